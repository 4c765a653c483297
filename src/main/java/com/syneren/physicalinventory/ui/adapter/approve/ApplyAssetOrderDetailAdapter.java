/*
 * Feeds an AdapterView with one row per ApplyUseOrderAssetDetail. The caller sets the asset list
 * and two display flags, then getView inflates or reuses a row and fills its texts, thumbnail and
 * click handlers from the asset at that position. A ViewHolder finds a row's views once, and the
 * holder is cached in the row's tag. Tapping the thumbnail loads the full picture through the
 * shared progress dialog, and tapping the detail icon opens ManageAssetDetailH5Activity with the
 * asset's barcode. The flags and list are read only while binding, so changes show when rows are
 * next drawn.
 */
package com.syneren.physicalinventory.ui.adapter.approve;

import android.content.Context;
import android.content.Intent;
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
import com.syneren.physicalinventory.model.approve.ApplyUseOrderAssetDetail;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetDetailH5Activity;

import java.util.List;

public class ApplyAssetOrderDetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<ApplyUseOrderAssetDetail> assets;
    /**
     * Created once in the constructor and shared by every row's photo click handler, which passes
     * it to ImageUtil.loadImage.
     */
    private MyProgressDialog progress;
    /**
     * When true, each bound row shows its original-user line, and when false that line is hidden.
     */
    private boolean isShowOriginalUser;
    /**
     * Picks the label of the user line: the current-user string when true, the original-user
     * string otherwise.
     */
    private boolean isEditOrder;

    public ApplyAssetOrderDetailAdapter(Context mContext) {
        this.mContext = mContext;
        progress = MyProgressDialog.createDialog(mContext);
    }

    public void setShowOriginalUser(boolean showOriginalUser) {
        isShowOriginalUser = showOriginalUser;
    }

    public void setEditOrder(boolean editOrder) {
        isEditOrder = editOrder;
    }

    public void setAssets(List<ApplyUseOrderAssetDetail> assets) {
        // The list is kept as given and not copied, and a null list yields zero rows.
        this.assets = assets;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows before setAssets.
        return assets == null ? 0 : assets.size();
    }

    @Override
    public Object getItem(int position) {
        return assets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position rather than the asset, so they change whenever the list order
        // does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final ApplyUseOrderAssetDetail asset = assets.get(position);
        // A null convertView means there is no row to recycle: inflate one, bind its views once
        // and store the holder in the tag. A recycled row reuses the holder kept there.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_asset_detail, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The image view's tag holds the thumbnail path last requested for it. If a recycled row
        // already shows this asset's path, for example "/a.jpg" equal to the tag, nothing reloads.
        // A different non-empty path starts a new load.
        if (!TextUtils.isEmpty(asset.getThumbnailPath()) && !asset.getThumbnailPath().equals(viewHolder.imgPhoto.getTag())) {
            // A path containing "http" anywhere is used as a full URL. Any other path, such as
            // "/p/1.jpg", gets the fixed base prefix put before it.
            String url = asset.getThumbnailPath().contains("http") ? asset.getThumbnailPath() : "https://images.example" + asset.getThumbnailPath();
            ImageLoader.getInstance().displayImage(url, viewHolder.imgPhoto, MyApplication.displayImageOptions);
            viewHolder.imgPhoto.setTag(asset.getThumbnailPath());
        } else if (TextUtils.isEmpty(asset.getThumbnailPath())) {
            // No thumbnail: drop any pending load and the previous asset's photo.
            ImageLoader.getInstance().displayImage(null, viewHolder.imgPhoto, MyApplication.displayImageOptions);
            viewHolder.imgPhoto.setTag(null);
        }
        // A new listener is set on each bind so the tap uses the asset of this position, not the
        // asset the recycled row showed before.
        viewHolder.imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty full-picture path makes the tap do nothing. Otherwise the URL is built
                // by the same rule as the thumbnail's.
                if (!TextUtils.isEmpty(asset.getPicturePath())) {
                    String url = asset.getPicturePath().contains("http") ? asset.getPicturePath() : "https://images.example" + asset.getPicturePath();
                    ImageUtil.loadImage(url, progress, MyApplication.displayImageOptions, mContext);
                }
            }
        });
        // Hidden on every bind, whatever state a recycled row had.
        viewHolder.cbChoose.setVisibility(View.GONE);
        viewHolder.tvAssetBarcode.setText(asset.getBarcode());
        viewHolder.tvAssetName.setText(asset.getName());
        viewHolder.tvAssetSpace.setText(asset.getSpecs());
        viewHolder.tvAssetUseCompany.setText(asset.getUseCompanyName());
        viewHolder.tvAssetSN.setText(asset.getSn());
        viewHolder.tvAssetAddress.setText(asset.getAddress());
        viewHolder.tvAssetOriginalUser.setText(asset.getUserEmployeeName());
        // Visibility and label are both set on every bind, because a recycled row otherwise keeps
        // whatever the previous asset left.
        viewHolder.layoutOriginalUser.setVisibility(isShowOriginalUser ? View.VISIBLE : View.GONE);
        viewHolder.tvLableOriginalUser.setText(isEditOrder ? mContext.getString(R.string.current_user) : mContext.getString(R.string.original_user));

        // Opens the detail screen for this asset, passing its barcode under the extra key
        // "assetBarcode".
        viewHolder.imgCheckDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ManageAssetDetailH5Activity.class);
                intent.putExtra("assetBarcode", asset.getBarcode());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.layoutOriginalUser)
        LinearLayout layoutOriginalUser;
        @BindView(R.id.layoutItem)
        LinearLayout layoutItem;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.tvAssetAddress)
        TextView tvAssetAddress;
        @BindView(R.id.tvAssetOriginalUser)
        TextView tvAssetOriginalUser;
        @BindView(R.id.tvLableOriginalUser)
        TextView tvLableOriginalUser;
        @BindView(R.id.tvAssetUseCompany)
        TextView tvAssetUseCompany;
        @BindView(R.id.tvAssetSpace)
        TextView tvAssetSpace;
        @BindView(R.id.tvAssetSN)
        TextView tvAssetSN;
        @BindView(R.id.tvAssetName)
        TextView tvAssetName;
        @BindView(R.id.tvAssetBarcode)
        TextView tvAssetBarcode;
        @BindView(R.id.imgPhoto)
        ImageView imgPhoto;
        @BindView(R.id.imgCheckDetail)
        ImageView imgCheckDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
