/*
 * Shows a list of assets in a RecyclerView, one row per list entry, with a thumbnail, barcode,
 * name, specs, user company, serial number, address and an optional purchase date. The owner
 * creates it with a context, then supplies a list through setUseAssetsList and a flag through
 * setShowBuyDate. RecyclerView then calls onCreateViewHolder and onBindViewHolder. Rows are
 * inflated from one layout and filled through ViewHolder. Tapping a thumbnail loads the full
 * picture through a progress dialog that all rows share.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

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

public class NewManageAssetOrderDetailRvAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Held by reference, not copied. Null means an empty list, as getItemCount shows.
     */
    private List<OrderAsset> useAssetsList;
    private boolean isShowBuyDate;

    private MyProgressDialog progress;

    public NewManageAssetOrderDetailRvAdapter(Context mContext) {
        this.mContext = mContext;
        // One dialog is created here and passed to every thumbnail click.
        progress = MyProgressDialog.createDialog(mContext);
    }

    public void setUseAssetsList(List<OrderAsset> useAssetsList) {
        // Only stores the list, so rows already on screen change only after the caller notifies
        // the adapter.
        this.useAssetsList = useAssetsList;
    }

    public void setShowBuyDate(boolean showBuyDate) {
        // Read during binding, so a change shows only on rows bound afterwards.
        isShowBuyDate = showBuyDate;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_asset_detail, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Sets every field on each bind, including hiding the choose box and the date layout's
     * visibility. This way a recycled holder keeps nothing from its previous asset except an
     * unchanged thumbnail. A null purchase date shows as empty. Otherwise the value is multiplied
     * by 1000 before formatting, so 5 becomes 5000.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final OrderAsset useAsset = useAssetsList.get(position);
        // The imgPhoto tag holds the thumbnail path last loaded into that view, so a recycled
        // holder with the same path skips the reload. An empty path clears the view's image and tag.
        if (TextUtils.isEmpty(useAsset.getThumbnailPath())) {
            ImageLoader.getInstance().displayImage(null, ((ViewHolder) holder).imgPhoto, MyApplication.displayImageOptions);
            ((ViewHolder) holder).imgPhoto.setTag(null);
        } else if (!TextUtils.isEmpty(useAsset.getThumbnailPath())
                && !useAsset.getThumbnailPath().equals(((ViewHolder) holder).imgPhoto.getTag())) {
            // A path containing "http" is used as is, and any other path gets the fixed host
            // prefix. The tag keeps the raw path, not the full address, because the check above
            // compares against the raw path.
            ImageLoader.getInstance().displayImage(useAsset.getThumbnailPath().contains("http") ? useAsset.getThumbnailPath() : "https://assetpictures.example" + useAsset.getThumbnailPath(), ((ViewHolder) holder).imgPhoto, MyApplication.displayImageOptions);
            ((ViewHolder) holder).imgPhoto.setTag(useAsset.getThumbnailPath());
        }
        ((ViewHolder) holder).imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(useAsset.getPicturePath())) {
                    // Uses the full picture path rather than the thumbnail, with the same prefix
                    // rule. An empty path makes the tap do nothing.
                    ImageUtil.loadImage(useAsset.getPicturePath().contains("http") ? useAsset.getPicturePath() : "https://assetpictures.example" + useAsset.getPicturePath(), progress, MyApplication.displayImageOptions, mContext);
                }
            }
        });
        ((ViewHolder) holder).cbChoose.setVisibility(View.GONE);
        ((ViewHolder) holder).tvAssetBarcode.setText(useAsset.getBarcode());
        ((ViewHolder) holder).tvAssetName.setText(useAsset.getName());
        ((ViewHolder) holder).tvAssetSpace.setText(useAsset.getSpecs());
        ((ViewHolder) holder).tvAssetUseCompany.setText(useAsset.getUseCompanyName());
        ((ViewHolder) holder).tvAssetSN.setText(useAsset.getSn());
        ((ViewHolder) holder).tvAssetAddress.setText(useAsset.getAddress());
        ((ViewHolder) holder).tvAssetBuyDate.setText(useAsset.getPurchasedDate()!=null?DateFormatUtil.longToString(useAsset.getPurchasedDate()*1000,"yyyy-MM-dd"):"");
        ((ViewHolder) holder).layoutBuyDate.setVisibility(isShowBuyDate?View.VISIBLE:View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setUseAssetsList is
        // called.
        return useAssetsList == null ? 0 : useAssetsList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an asset's id changes when items before it are added or removed.
        return position;
    }

    /**
     * Static, so it holds no reference to the adapter. Its annotated fields are filled by
     * ButterKnife.bind through the matching ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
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

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView and throws if the layout lacks any of their
            // ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
