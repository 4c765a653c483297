/*
 * Supplies rows of order assets to a list view and can also show each asset's purchase date. The
 * caller sets the list with setUseAssetsList and the flag with setShowBuyDate, then the list view
 * calls getCount and getView. getView reuses a row's cached ViewHolder, loads the thumbnail only
 * when its path changed, and fills the text fields. A tap on the thumbnail opens the full picture
 * through ImageUtil with the shared progress dialog.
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

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.MyProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.OrderAsset;

import java.util.List;

public class NewManageAssetOrderDetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderAsset> useAssetsList;
    /**
     * False until setShowBuyDate is called, so the buy-date row starts hidden.
     */
    private boolean isShowBuyDate;
    private MyProgressDialog progress;

    public NewManageAssetOrderDetailAdapter(Context context) {
        this.mContext = context;
        progress = MyProgressDialog.createDialog(context);
    }

    public void setUseAssetsList(List<OrderAsset> useAssetsList) {
        this.useAssetsList = useAssetsList;
    }

    /**
     * Only read in getView, so rows already on screen change only when the list view redraws them.
     */
    public void setShowBuyDate(boolean showBuyDate) {
        isShowBuyDate = showBuyDate;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, which keeps the list view from calling getView or
        // getItem.
        return useAssetsList == null ? 0 : useAssetsList.size();
    }

    @Override
    public Object getItem(int position) {
        return useAssetsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Captured as final so the click listener below opens the picture of this position's
        // asset.
        final OrderAsset useAsset = useAssetsList.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_asset_detail, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The thumbnail path is kept in the image view's tag, so a recycled row already showing
        // this path skips the reload. An empty path clears the previous image and tag.
        if (!TextUtils.isEmpty(useAsset.getThumbnailPath()) && !useAsset.getThumbnailPath().equals(viewHolder.imgPhoto.getTag())) {
            ImageLoader.getInstance().displayImage(useAsset.getThumbnailPath().contains("http") ? useAsset.getThumbnailPath() : "https://pictures.example" + useAsset.getThumbnailPath(), viewHolder.imgPhoto, MyApplication.displayImageOptions);
            viewHolder.imgPhoto.setTag(useAsset.getThumbnailPath());
        } else if (TextUtils.isEmpty(useAsset.getThumbnailPath())) {
            ImageLoader.getInstance().displayImage(null, viewHolder.imgPhoto, MyApplication.displayImageOptions);
            viewHolder.imgPhoto.setTag(null);
        }
        // Re-set on every bind, so a recycled row's listener always refers to the current asset.
        viewHolder.imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(useAsset.getPicturePath())) {
                    // URL rule as for the thumbnail: paths containing "http" are used as they are,
                    // all others get the host prefixed.
                    ImageUtil.loadImage(useAsset.getPicturePath().contains("http") ? useAsset.getPicturePath() : "https://pictures.example" + useAsset.getPicturePath(), progress, MyApplication.displayImageOptions, mContext);
                }
            }
        });
        // This list never offers selection, so the checkbox is hidden on every bind.
        viewHolder.cbChoose.setVisibility(View.GONE);
        viewHolder.tvAssetBarcode.setText(useAsset.getBarcode());
        viewHolder.tvAssetName.setText(useAsset.getName());
        viewHolder.tvAssetSpace.setText(useAsset.getSpecs());
        viewHolder.tvAssetUseCompany.setText(useAsset.getUseCompanyName());
        viewHolder.tvAssetSN.setText(useAsset.getSn());
        viewHolder.tvAssetAddress.setText(useAsset.getAddress());
        // The purchase date is taken as seconds and multiplied by 1000 to give the milliseconds
        // that longToString formats. For example, 86400 becomes 86400000 and prints as a
        // yyyy-MM-dd day. A null date sets empty text, which also clears the date a recycled row
        // showed before.
        viewHolder.tvAssetBuyDate.setText(useAsset.getPurchasedDate() != null ? DateFormatUtil.longToString(useAsset.getPurchasedDate().longValue() * 1000L, "yyyy-MM-dd") : "");
        // The date text is filled even when it is hidden, so changing the flag only needs a
        // redraw.
        viewHolder.layoutBuyDate.setVisibility(isShowBuyDate ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Caches the row's views, including the original-user and buy-date rows this adapter's layout
     * carries.
     */
    static class ViewHolder {
        @BindView(R.id.imgPhoto)
        ImageView imgPhoto;
        @BindView(R.id.tvAssetBarcode)
        TextView tvAssetBarcode;
        @BindView(R.id.tvAssetName)
        TextView tvAssetName;
        @BindView(R.id.tvAssetSpace)
        TextView tvAssetSpace;
        @BindView(R.id.tvAssetSN)
        TextView tvAssetSN;
        @BindView(R.id.tvAssetUseCompany)
        TextView tvAssetUseCompany;
        @BindView(R.id.tvAssetAddress)
        TextView tvAssetAddress;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.layoutItem)
        LinearLayout layoutItem;
        @BindView(R.id.layoutOriginalUser)
        LinearLayout layoutOriginalUser;
        @BindView(R.id.tvAssetOriginalUser)
        TextView tvAssetOriginalUser;
        @BindView(R.id.layoutBuyDate)
        LinearLayout layoutBuyDate;
        @BindView(R.id.tvAssetBuyDate)
        TextView tvAssetBuyDate;

        /**
         * Fills the annotated fields through the generated binding. It throws if the inflated
         * layout lacks any of the bound ids.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
