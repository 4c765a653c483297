/*
 * Feeds a scrolling list of assets in a transfer confirmation, showing each asset's identity, its
 * transfer-in placement and a status tag. getView reuses rows through ViewHolder. On the first
 * bind of an unconfirmed asset that is still flagged init, it may copy the asset's current
 * department, user, district and address into its transfer-in fields, so binding a row can change
 * the model. Callers set the list and the flags (same company, order transfer status, show-choose)
 * before the list is drawn. Checkbox taps update the asset's choose flag and report through
 * OnChooseListener, and taps on the update area report through OnUpdateListener.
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

public class NewTransferConfirmAssetDetailEditAdapter extends BaseAdapter {

    /**
     * Used for inflation, strings, colours and the picture viewer, and to create the progress
     * dialog.
     */
    private Context mContext;
    /**
     * Kept by reference: getView writes the choose and transfer-in fields back into these same
     * OrderAsset objects, so the caller's list sees those changes.
     */
    private List<OrderAsset> assetList;
    /**
     * Read only during an asset's one-time initialisation, so changing it later does not affect
     * assets that have already been initialised.
     */
    private boolean isSameOutAndInCompany;
    /**
     * Created once here and passed to ImageUtil.loadImage whenever a row's photo is tapped.
     */
    private MyProgressDialog progress;

    public void setSameOutAndInCompany(boolean sameOutAndInCompany) {
        isSameOutAndInCompany = sameOutAndInCompany;
    }

    /**
     * Order-level status; when it equals 2, every row shows the canceled tag whatever the asset's
     * own status is.
     */
    private int transferStatus;

    public void setTransferStatus(int transferStatus) {
        this.transferStatus = transferStatus;
    }

    /**
     * When false, every row hides the checkbox and shows the photo instead.
     */
    public void setShowChoose(boolean showChoose) {
        isShowChoose = showChoose;
    }

    /**
     * Defaults to true, so unconfirmed rows offer the checkbox unless a caller turns it off.
     */
    private boolean isShowChoose = true;

    public NewTransferConfirmAssetDetailEditAdapter(Context mContext) {
        this.mContext = mContext;
        progress = MyProgressDialog.createDialog(mContext);
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must notify after replacing the list.
     */
    public void setAssetList(List<OrderAsset> assetList) {
        this.assetList = assetList;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setAssetList is
        // called.
        return assetList == null ? 0 : assetList.size();
    }

    @Override
    public Object getItem(int position) {
        // Assumes the list is set and that position is below getCount().
        return assetList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final OrderAsset assets = assetList.get(position);
        ViewHolder holder;
        // A new row is inflated and its holder stored in the tag; a recycled row gets its holder
        // back from that tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_transfer_confirm_asset_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The photo's tag remembers which thumbnail path it shows, so a recycled row already
        // showing this path is not reloaded, while a different non-empty path is loaded and
        // tagged.
        if (!TextUtils.isEmpty(assets.getThumbnailPath()) && !assets.getThumbnailPath().equals(holder.imgPhoto.getTag())) {
            // A path containing "http" is used as is; any other path gets the fixed image-host
            // prefix.
            ImageLoader.getInstance().displayImage(assets.getThumbnailPath().contains("http") ? assets.getThumbnailPath() : ("https://images.example" + assets.getThumbnailPath()), holder.imgPhoto, MyApplication.displayImageOptions);
            holder.imgPhoto.setTag(assets.getThumbnailPath());
        } else if (TextUtils.isEmpty(assets.getThumbnailPath())) {
            ImageLoader.getInstance().displayImage(null, holder.imgPhoto, MyApplication.displayImageOptions);
            holder.imgPhoto.setTag(null);
        }
        // The listener is replaced on each bind to capture the current asset; it opens the full
        // picture path, not the thumbnail, and does nothing when that path is empty.
        holder.imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(assets.getPicturePath())) {
                    ImageUtil.loadImage(assets.getPicturePath().contains("http") ? assets.getPicturePath() : ("https://images.example" + assets.getPicturePath()), progress, MyApplication.displayImageOptions, mContext);
                }
            }
        });
        holder.tvAssetBarcode.setText(assets.getBarcode());
        holder.tvAssetName.setText(assets.getName());
        holder.tvAssetSpace.setText(assets.getSpecs());
        holder.tvAssetSN.setText(assets.getSn());

        holder.tvAssetUseCompany.setText(assets.getUseCompanyName());
        holder.tvAssetAddressType.setText(assets.getInDistrict());
        holder.tvAssetAddress.setText(assets.getInAddress());
        // inDate holds seconds and is scaled to milliseconds, so 86400 becomes 86400000 before
        // formatting; a null date shows as empty text.
        holder.tvAssetTransferInDate.setText(assets.getInDate() != null ? DateFormatUtil.longToString(assets.getInDate() * 1000, "yyyy-MM-dd") : "");
        // Runs at most once per asset: only while init is true and the asset is unconfirmed, and
        // setInit(false) below makes later binds show the stored transfer-in values.
        if (assets.isInit() && assets.getTranStatus() == AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_UN_CONFIRM_STATUS) {
            if (isSameOutAndInCompany) {
                // Same company on both sides: prefill the transfer-in fields with the current ones
                holder.tvAssetUseDep.setText(assets.getUseDepartmentName());
                holder.tvAssetUser.setText(assets.getUserEmployeeName());
                holder.tvAssetAddressType.setText(assets.getDistrict());
                holder.tvAssetAddress.setText(assets.getAddress());

                // These writes go into the model, so the prefilled placement is what the asset
                // carries from now on, not just what the row displays.
                assets.setInUseDepartId(assets.getUseDepartmentId());
                assets.setInUseDepartmentCode(assets.getUseDepartmentCode());
                assets.setInUseDepartmentName(assets.getUseDepartmentName());
                assets.setInUserEmployeeId(assets.getUserEmployeeId());
                assets.setInUserEmployeeNo(assets.getUserEmployeeNo());
                assets.setInUserEmployeeName(assets.getUserEmployeeName());
                assets.setInDistrictId(assets.getDistrictId());
                assets.setInDistrictCode(assets.getDistrictCode());
                assets.setInDistrict(assets.getDistrict());
                assets.setInAddress(assets.getAddress());
            } else {
                holder.tvAssetUseDep.setText(assets.getInUseDepartmentName());
                holder.tvAssetUser.setText(assets.getInUserEmployeeName());
                holder.tvAssetAddressType.setText(assets.getInDistrict());
                holder.tvAssetAddress.setText(assets.getInAddress());
            }
            assets.setInit(false);
        } else {
            holder.tvAssetUseDep.setText(assets.getInUseDepartmentName());
            holder.tvAssetUser.setText(assets.getInUserEmployeeName());
            holder.tvAssetAddressType.setText(assets.getInDistrict());
            holder.tvAssetAddress.setText(assets.getInAddress());
        }
        holder.cbChoose.setVisibility(View.VISIBLE);
        // The checked state is reapplied from the model on each bind because a recycled checkbox
        // keeps the previous row's state.
        holder.cbChoose.setChecked(assets.isChoose());
        // A click listener is used rather than a checked-change listener, so setChecked during
        // binding does not fire it; it updates the model, reports the captured position and then
        // redraws all rows.
        holder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox chk = (CheckBox) v;
                if (chk.isChecked()) {
                    assets.setChoose(true);
                } else {
                    assets.setChoose(false);
                }
                if (onChooseListener != null) {
                    onChooseListener.onChoose(position, chk.isChecked());
                }
                notifyDataSetChanged();
            }
        });
        // Checkbox and photo take turns in the same spot: unconfirmed rows with choosing enabled
        // show the checkbox, and all other rows show the photo.
        if (isShowChoose && assets.getTranStatus() == AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_UN_CONFIRM_STATUS) {
            holder.cbChoose.setVisibility(View.VISIBLE);
            holder.imgPhoto.setVisibility(View.GONE);
        } else {
            holder.cbChoose.setVisibility(View.GONE);
            holder.imgPhoto.setVisibility(View.VISIBLE);
        }

        if (transferStatus == 2) {
            holder.tvAssetTransferState.setText(mContext.getString(R.string.canceled));
            holder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.main_white_color));
            holder.tvAssetTransferState.setBackground(ContextCompat.getDrawable(mContext, R.color.notification_header_date_bg_color));
        } else {
            // A status outside these three cases leaves the tag as the recycled row last set it.
            switch (assets.getTranStatus()) {
                case AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_UN_CONFIRM_STATUS:
                    holder.tvAssetTransferState.setText(mContext.getString(R.string.un_confirm));
                    holder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.name_tag_text_color));
                    holder.tvAssetTransferState.setBackground(ContextCompat.getDrawable(mContext, R.color.name_tag_bg_color));
                    break;
                case AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_CONFIRMED_STATUS:
                    holder.tvAssetTransferState.setText(mContext.getString(R.string.confirmed));
                    holder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color));
                    holder.tvAssetTransferState.setBackground(ContextCompat.getDrawable(mContext, R.color.confirmed_unenable_handle_tag_bg_color));
                    break;
                case AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_REPULSED_STATUS:
                    holder.tvAssetTransferState.setText(mContext.getString(R.string.repulsed));
                    holder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.warning_tab_text_color));
                    holder.tvAssetTransferState.setBackground(ContextCompat.getDrawable(mContext, R.color.warning_tab_bg_color));
                    break;
            }
        }

        // Only unconfirmed assets show the divider and the update area.
        if (assets.getTranStatus() == AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_UN_CONFIRM_STATUS) {
            holder.line.setVisibility(View.VISIBLE);
            holder.layoutUpdate.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);
            holder.layoutUpdate.setVisibility(View.GONE);
        }

        // Reports only the row position, and nothing happens when no listener is set.
        holder.layoutUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUpdateListener != null) {
                    onUpdateListener.onUpdate(position);
                }
            }
        });

        return convertView;
    }

    private OnUpdateListener onUpdateListener;

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    /**
     * Receives the position of the row whose update area was tapped.
     */
    public interface OnUpdateListener {
        void onUpdate(int pos);
    }

    private OnChooseListener onChooseListener;

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    /**
     * flag is the checkbox's new checked state, and the asset's choose flag has already been set
     * to match it before the call.
     */
    public interface OnChooseListener {
        void onChoose(int pos, boolean flag);
    }

    /**
     * Fields are filled by ButterKnife.bind from the annotated ids, so each id must exist in the
     * row layout.
     */
    class ViewHolder {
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
        @BindView(R.id.tvAssetAddressType)
        TextView tvAssetAddressType;
        @BindView(R.id.tvAssetAddress)
        TextView tvAssetAddress;
        /**
         * Divider that is shown and hidden together with layoutUpdate.
         */
        @BindView(R.id.line)
        View line;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.layoutItem)
        LinearLayout layoutItem;
        @BindView(R.id.layoutUpdate)
        LinearLayout layoutUpdate;
        @BindView(R.id.tvAssetUseDep)
        TextView tvAssetUseDep;
        @BindView(R.id.tvAssetUser)
        TextView tvAssetUser;
        @BindView(R.id.tvAssetTransferState)
        TextView tvAssetTransferState;
        @BindView(R.id.tvAssetTransferInDate)
        TextView tvAssetTransferInDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
