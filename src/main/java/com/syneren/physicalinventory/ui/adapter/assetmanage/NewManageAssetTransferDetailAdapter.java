/*
 * Fills an AdapterView list with one row per asset of a transfer order, showing a photo,
 * identifying text, a transfer-in date and a coloured status tag. Callers pass in the asset list
 * and the order's transfer status through the setters. getView then inflates or reuses a row,
 * binds it through the ButterKnife holder and picks the status tag. The order status comes first:
 * status 2 marks every row canceled, and otherwise each asset's own tranStatus chooses the tag.
 * Tapping a thumbnail loads the full picture behind a progress dialog that all rows share, and the
 * checkbox writes the selection back into the asset object.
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

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.MyProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.OrderAsset;
import com.syneren.physicalinventory.model.state.AssetModuleState;

import java.util.List;

public class NewManageAssetTransferDetailAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Backing list. It may stay null, which getCount reports as zero rows.
     */
    private List<OrderAsset> assetList;
    /**
     * Order-level status. A value of 2 overrides the per-asset tags in getView; any other value
     * defers to each asset.
     */
    private int transferStatus;
    /**
     * A single dialog built from the context and reused by every photo click.
     */
    private MyProgressDialog progress;

    public NewManageAssetTransferDetailAdapter(Context context) {
        mContext = context;
        progress = MyProgressDialog.createDialog(mContext);
    }

    /**
     * Stores the reference only; the rows shown change once notifyDataSetChanged is called.
     */
    public void setAssetList(List<OrderAsset> assetList) {
        this.assetList = assetList;
    }

    public void setTransferStatus(int transferStatus) {
        this.transferStatus = transferStatus;
    }

    @Override
    public int getCount() {
        return assetList == null ? 0 : assetList.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not guard against a null list, so it is only valid for
        // positions below getCount.
        return assetList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids do not follow an asset when the list changes.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final OrderAsset asset = assetList.get(i);
        ViewHolder viewHolder = null;
        // A null view means a fresh row. It is inflated without attaching, since the list attaches
        // it, and the holder is parked in the view tag. A recycled row just reads the holder back.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_order_asset_transfer_detail, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The ImageView tag remembers which thumbnail path it last showed, so a recycled row
        // already showing this path is not reloaded. A path containing "http" is loaded as is; a
        // relative one such as "/x.jpg" is appended to the fixed image host.
        if (!TextUtils.isEmpty(asset.getThumbnailPath()) && !asset.getThumbnailPath().equals(viewHolder.imgPhoto.getTag())) {
            ImageLoader.getInstance().displayImage(asset.getThumbnailPath().contains("http")?asset.getThumbnailPath():"https://asset-pictures.example" + asset.getThumbnailPath(), viewHolder.imgPhoto, MyApplication.displayImageOptions);
            viewHolder.imgPhoto.setTag(asset.getThumbnailPath());
        } else if (TextUtils.isEmpty(asset.getThumbnailPath())) {
            ImageLoader.getInstance().displayImage(null, viewHolder.imgPhoto, MyApplication.displayImageOptions);
            viewHolder.imgPhoto.setTag(null);
        }
        // A tap opens the full-size picture path rather than the thumbnail. With no picture path
        // the tap does nothing.
        viewHolder.imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(asset.getPicturePath())) {
                    ImageUtil.loadImage(asset.getPicturePath(), progress, MyApplication.displayImageOptions, mContext);
                }
            }
        });

        // The checkbox stays hidden, yet its checked state is still restored from the asset so
        // that recycled rows match their data.
        viewHolder.cbChoose.setVisibility(View.GONE);
        viewHolder.cbChoose.setChecked(asset.isChoose());
        // Copies the box's new checked state into the asset, then redraws every row so anything
        // derived from the selection updates.
        viewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                if (checkBox.isChecked()) {
                    asset.setChoose(true);
                } else {
                    asset.setChoose(false);
                }
                notifyDataSetChanged();
            }
        });
        viewHolder.tvAssetBarcode.setText(asset.getBarcode());
        viewHolder.tvAssetName.setText(asset.getName());
        viewHolder.tvAssetSpace.setText(asset.getSpecs());
        viewHolder.tvAssetSN.setText(asset.getSn());
        viewHolder.tvAssetUseCompany.setText(asset.getUseCompanyName());
        viewHolder.tvAssetUseDep.setText(asset.getUseDepartmentName());
        viewHolder.tvAssetUserName.setText(asset.getInUserEmployeeName());
        viewHolder.tvAssetAddressType.setText(asset.getDistrict());
        viewHolder.tvAssetAddress.setText(asset.getAddress());
        // inDate is in seconds and is scaled to milliseconds for formatting, e.g. 1,500 becomes
        // 1,500,000. A null date shows an empty string.
        viewHolder.tvAssetTransferInDate.setText(asset.getInDate() != null ? DateFormatUtil.longToString(asset.getInDate() * 1000L, "yyyy-MM-dd") : "");

        // Status 2 on the whole order takes precedence over every asset's own tranStatus.
        if (transferStatus == 2) {
            viewHolder.tvAssetTransferState.setText(mContext.getString(R.string.canceled));
            viewHolder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.main_white_color));
            viewHolder.tvAssetTransferState.setBackground(ContextCompat.getDrawable(mContext, R.color.notification_header_date_bg_color));
        } else {
            // A tranStatus matching none of the three cases leaves the tag with whatever text and
            // colours the recycled row last held.
            switch (asset.getTranStatus()) {
                case AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_UN_CONFIRM_STATUS:
                    viewHolder.tvAssetTransferState.setText(mContext.getString(R.string.un_confirm));
                    viewHolder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.name_tag_text_color));
                    viewHolder.tvAssetTransferState.setBackground(ContextCompat.getDrawable(mContext, R.color.name_tag_bg_color));
                    break;
                case AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_CONFIRMED_STATUS:
                    viewHolder.tvAssetTransferState.setText(mContext.getString(R.string.confirmed));
                    viewHolder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color));
                    viewHolder.tvAssetTransferState.setBackground(ContextCompat.getDrawable(mContext, R.color.confirmed_unenable_handle_tag_bg_color));
                    break;
                case AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_REPULSED_STATUS:
                    viewHolder.tvAssetTransferState.setText(mContext.getString(R.string.repulsed));
                    viewHolder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.warning_tab_text_color));
                    viewHolder.tvAssetTransferState.setBackground(ContextCompat.getDrawable(mContext, R.color.warning_tab_bg_color));
                    break;
            }
        }

        return view;
    }

    /**
     * Holds the row's views so getView avoids repeated id lookups. ButterKnife.bind fills the
     * annotated fields.
     */
    static class ViewHolder {
        @BindView(R.id.tvAssetName)
        TextView tvAssetName;
        @BindView(R.id.tvAssetBarcode)
        TextView tvAssetBarcode;
        @BindView(R.id.tvAssetSpace)
        TextView tvAssetSpace;
        @BindView(R.id.tvAssetSN)
        TextView tvAssetSN;
        @BindView(R.id.tvAssetUseCompany)
        TextView tvAssetUseCompany;
        @BindView(R.id.tvAssetUseDep)
        TextView tvAssetUseDep;
        @BindView(R.id.tvAssetUserName)
        TextView tvAssetUserName;
        @BindView(R.id.tvAssetAddressType)
        TextView tvAssetAddressType;
        @BindView(R.id.tvAssetAddress)
        TextView tvAssetAddress;
        @BindView(R.id.imgPhoto)
        ImageView imgPhoto;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.layoutItem)
        LinearLayout layoutItem;
        @BindView(R.id.tvAssetTransferInDate)
        TextView tvAssetTransferInDate;
        @BindView(R.id.tvAssetTransferState)
        TextView tvAssetTransferState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
