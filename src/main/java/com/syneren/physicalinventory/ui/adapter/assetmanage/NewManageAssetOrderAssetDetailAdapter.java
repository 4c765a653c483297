/*
 * Supplies the rows of a read-only list of order assets to a list view, one inflated row per
 * OrderAsset. A caller sets the list with setAssetList, then the list view asks for getCount and
 * getView. Each row shows the asset's text fields and a thumbnail. Tapping the thumbnail opens the
 * full picture through ImageUtil, using the progress dialog created in the constructor. Rows are
 * recycled: the ViewHolder stored in a row's tag is reused, and the image view's own tag keeps the
 * path it last loaded.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.MyProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.OrderAsset;

import java.util.List;

public class NewManageAssetOrderAssetDetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderAsset> assetList;
    /**
     * Created once per adapter and shared by every row's picture-click handler.
     */
    private MyProgressDialog progress;

    public NewManageAssetOrderAssetDetailAdapter(Context context) {
        this.mContext = context;
        progress = MyProgressDialog.createDialog(context);
    }

    /**
     * Stores the list by reference and does not notify the list view, so the caller must still
     * trigger a refresh to show the change.
     */
    public void setAssetList(List<OrderAsset> assetList) {
        this.assetList = assetList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so a list view shows no rows and never asks getView or
        // getItem for a position.
        return assetList == null ? 0 : assetList.size();
    }

    @Override
    public Object getItem(int position) {
        return assetList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Reading the asset before the row is recycled lets the click handler below capture this
        // position's asset.
        final OrderAsset asset = assetList.get(position);
        ViewHolder viewHolder;
        // A fresh row is inflated and its holder is saved in the row's tag. A recycled row gets
        // its holder back from that tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_asset_detail, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The thumbnail path is kept in the image view's tag, so a recycled row already showing
        // this path skips the reload. When the path is empty, any pending load is cancelled, the
        // placeholder is shown and the tag is cleared.
        if (TextUtils.isEmpty(asset.getThumbnailPath())) {
            ImageLoader.getInstance().displayImage(null, viewHolder.imgPhoto, MyApplication.displayImageOptions);
            viewHolder.imgPhoto.setTag(null);
        } else if (!asset.getThumbnailPath().equals(viewHolder.imgPhoto.getTag())) {
            ImageLoader.getInstance().displayImage(asset.getThumbnailPath().contains("http") ? asset.getThumbnailPath() : "https://pictures.example" + asset.getThumbnailPath(), viewHolder.imgPhoto, MyApplication.displayImageOptions);
            viewHolder.imgPhoto.setTag(asset.getThumbnailPath());
        }
        // A new listener replaces the old one on every bind, so a recycled row never opens the
        // picture of the asset it showed before.
        viewHolder.imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty picture path makes the tap do nothing. Otherwise the URL is built the
                // same way as for the thumbnail.
                if (!TextUtils.isEmpty(asset.getPicturePath())) {
                    ImageUtil.loadImage(asset.getPicturePath().contains("http") ? asset.getPicturePath() : "https://pictures.example" + asset.getPicturePath(), progress, MyApplication.displayImageOptions, mContext);
                }
            }
        });
        // Selection is not offered in this list, so the checkbox from the shared row layout is
        // hidden on every bind.
        viewHolder.cbChoose.setVisibility(View.GONE);
        // Every text field is set on each bind, so recycled rows keep no text from the asset they
        // showed before.
        viewHolder.tvAssetBarcode.setText(asset.getBarcode());
        viewHolder.tvAssetName.setText(asset.getName());
        viewHolder.tvAssetSpace.setText(asset.getSpecs());
        viewHolder.tvAssetUseCompany.setText(asset.getUseCompanyName());
        viewHolder.tvAssetSN.setText(asset.getSn());
        viewHolder.tvAssetAddress.setText(asset.getAddress());

        return convertView;
    }

    /**
     * Caches the row's views so getView does not look them up again for a recycled row.
     */
    static class ViewHolder {
        @BindView(R.id.imgPhoto)
        ImageView imgPhoto;//资产图片
        @BindView(R.id.tvAssetBarcode)
        TextView tvAssetBarcode;//资产编码
        @BindView(R.id.tvAssetName)
        TextView tvAssetName;//资产名称
        @BindView(R.id.tvAssetSpace)
        TextView tvAssetSpace;//规格
        @BindView(R.id.tvAssetSN)
        TextView tvAssetSN;//SN
        @BindView(R.id.tvAssetUseCompany)
        TextView tvAssetUseCompany;//使用公司
        @BindView(R.id.tvAssetAddress)
        TextView tvAssetAddress;//地址
        /**
         * Part of the shared layout; always hidden by this adapter.
         */
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.layoutItem)
        LinearLayout layoutItem;

        /**
         * Fills the annotated fields from the row view through the generated binding class.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
