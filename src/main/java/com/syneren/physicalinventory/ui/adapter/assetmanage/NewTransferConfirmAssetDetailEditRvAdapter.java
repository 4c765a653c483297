/*
 * Shows the assets of a transfer order as rows in a RecyclerView: photo, identity fields,
 * destination department, user and location, transfer-in date and a status label. The caller
 * supplies the list with setAssetList and the same-company, order-status and choose-mode flags.
 * onBindViewHolder reads those flags on every bind, so they must be set before the list is
 * refreshed. Binding also writes to the assets: the first bind of an unconfirmed asset may fill
 * its destination fields and clears its init flag, and checkbox taps set its chosen flag. Row
 * actions reach the caller through OnChooseListener and OnUpdateListener with the row position.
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

import androidx.core.content.ContextCompat;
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
import com.syneren.physicalinventory.model.state.AssetModuleState;

import java.util.List;

public class NewTransferConfirmAssetDetailEditRvAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * The caller's list itself. Binding changes its elements in place, so the caller sees the
     * edited assets afterwards.
     */
    private List<OrderAsset> assetList;
    private OnUpdateListener onUpdateListener;
    private OnChooseListener onChooseListener;
    /**
     * Created once from the adapter's context and handed to ImageUtil.loadImage on each photo tap.
     */
    private MyProgressDialog progress;
    /**
     * Starts true. When false, no row shows a checkbox.
     */
    private boolean isShowChoose = true;
    /**
     * True means the out and in companies are the same. Only then does the first bind of an
     * unconfirmed asset copy its current placement into the in-fields.
     */
    private boolean isSameOutAndInCompany;
    private int transferStatus;//调拨单状态（2：已作废）

    public NewTransferConfirmAssetDetailEditRvAdapter(Context mContext) {
        this.mContext = mContext;
        progress = MyProgressDialog.createDialog(mContext);
    }

    public void setSameOutAndInCompany(boolean sameOutAndInCompany) {
        isSameOutAndInCompany = sameOutAndInCompany;
    }

    public void setTransferStatus(int transferStatus) {
        this.transferStatus = transferStatus;
    }

    public void setShowChoose(boolean showChoose) {
        isShowChoose = showChoose;
    }

    /**
     * Keeps the reference and notifies nothing, so the caller must refresh the adapter after
     * setting a list.
     */
    public void setAssetList(List<OrderAsset> assetList) {
        this.assetList = assetList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters but not attached, as RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_transfer_confirm_asset_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // assetList is non-null here, because getItemCount reports zero while it is null.
        final OrderAsset assets = assetList.get(position);

        ViewHolder itemHolder = (ViewHolder) holder;
        // The image view's tag holds the thumbnail path last loaded into it, so a recycled view
        // already showing this path is not reloaded. If the path is non-empty and equals the tag,
        // neither branch runs and the current image stays.
        if (!TextUtils.isEmpty(assets.getThumbnailPath()) && !assets.getThumbnailPath().equals(itemHolder.imgPhoto.getTag())) {
            // Paths containing "http" are used as given. Any other path is appended to a fixed
            // host prefix.
            ImageLoader.getInstance().displayImage(assets.getThumbnailPath().contains("http") ? assets.getThumbnailPath() : "https://asset-pictures.example" + assets.getThumbnailPath(), itemHolder.imgPhoto, MyApplication.displayImageOptions);
            itemHolder.imgPhoto.setTag(assets.getThumbnailPath());
        } else if (TextUtils.isEmpty(assets.getThumbnailPath())) {
            // With no thumbnail, the loader gets a null URI. The tag is cleared so that a later
            // non-empty path on this view loads.
            ImageLoader.getInstance().displayImage(null, itemHolder.imgPhoto, MyApplication.displayImageOptions);
            itemHolder.imgPhoto.setTag(null);
        }
        // A tap opens the full picture path rather than the thumbnail, using the same prefix rule
        // and the adapter's progress dialog. An empty picture path makes the tap do nothing.
        itemHolder.imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(assets.getPicturePath())) {
                    ImageUtil.loadImage(assets.getPicturePath().contains("http") ? assets.getPicturePath() : "https://asset-pictures.example" + assets.getPicturePath(), progress, MyApplication.displayImageOptions, mContext);
                }
            }
        });
        itemHolder.tvAssetBarcode.setText(assets.getBarcode());
        itemHolder.tvAssetName.setText(assets.getName());
        itemHolder.tvAssetSpace.setText(assets.getSpecs());
        itemHolder.tvAssetSN.setText(assets.getSn());
        itemHolder.tvAssetUseCompany.setText(assets.getUseCompanyName());
        // These two texts are set again in every branch below.
        itemHolder.tvAssetAddressType.setText(assets.getInDistrict());
        itemHolder.tvAssetAddress.setText(assets.getInAddress());

        // inDate is taken as seconds. Multiplying by 1000L turns 86400 into 86400000 ms before
        // formatting, and a null date shows empty text.
        itemHolder.tvAssetTransferInDate.setText(assets.getInDate() != null ? DateFormatUtil.longToString(assets.getInDate() * 1000L, "yyyy-MM-dd") : "");

        // Runs once per asset. setInit(false) below stops later binds from repeating the defaults,
        // so they show the in-fields as they then stand.
        if (assets.isInit() && assets.getTranStatus() == AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_UN_CONFIRM_STATUS) {
            if (isSameOutAndInCompany) {//跨公司则不赋值
                itemHolder.tvAssetUseDep.setText(assets.getUseDepartmentName());
                itemHolder.tvAssetUser.setText(assets.getUserEmployeeName());
                itemHolder.tvAssetAddressType.setText(assets.getDistrict());
                itemHolder.tvAssetAddress.setText(assets.getAddress());

                // The current department, user, district and address are copied into the
                // in-fields, so what the row displays is also what the asset carries afterwards.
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
                // The in-fields are shown as they are, without copying.
                itemHolder.tvAssetUseDep.setText(assets.getInUseDepartmentName());
                itemHolder.tvAssetUser.setText(assets.getInUserEmployeeName());
                itemHolder.tvAssetAddressType.setText(assets.getInDistrict());
                itemHolder.tvAssetAddress.setText(assets.getInAddress());
            }
            assets.setInit(false);
        } else {
            // Assets already initialised, or not unconfirmed, show the in-fields.
            itemHolder.tvAssetUseDep.setText(assets.getInUseDepartmentName());
            itemHolder.tvAssetUser.setText(assets.getInUserEmployeeName());
            itemHolder.tvAssetAddressType.setText(assets.getInDistrict());
            itemHolder.tvAssetAddress.setText(assets.getInAddress());
        }

        // This visibility is replaced by the choose-mode check below in both of its branches.
        itemHolder.cbChoose.setVisibility(View.VISIBLE);
        itemHolder.cbChoose.setChecked(assets.isChoose());
        // position is captured at bind time. The checked state is written to the asset before the
        // listener hears of it, and notifyDataSetChanged rebinds every row so each one reflects
        // the chosen flags.
        itemHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                if (checkBox.isChecked()) {
                    assets.setChoose(true);
                } else {
                    assets.setChoose(false);
                }
                if (onChooseListener != null) {
                    onChooseListener.onChoose(position, checkBox.isChecked());
                }
                notifyDataSetChanged();
            }
        });

        // The checkbox and photo take turns. An unconfirmed asset in choose mode shows the
        // checkbox and hides the photo, and every other row shows the photo.
        if (isShowChoose && assets.getTranStatus() == AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_UN_CONFIRM_STATUS) {
            itemHolder.cbChoose.setVisibility(View.VISIBLE);
            itemHolder.imgPhoto.setVisibility(View.GONE);
        } else {
            itemHolder.cbChoose.setVisibility(View.GONE);
            itemHolder.imgPhoto.setVisibility(View.VISIBLE);
        }

        // A voided order labels each row as canceled, whatever the asset's own status.
        if (transferStatus == 2) {
            itemHolder.tvAssetTransferState.setText(mContext.getString(R.string.canceled));
            itemHolder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.main_white_color));
            itemHolder.tvAssetTransferState.setBackground(ContextCompat.getDrawable(mContext, R.color.notification_header_date_bg_color));
        } else {
            // A status other than unconfirmed, confirmed or repulsed sets nothing here.
            switch (assets.getTranStatus()) {
                case AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_UN_CONFIRM_STATUS:
                    itemHolder.tvAssetTransferState.setText(mContext.getString(R.string.un_confirm));
                    itemHolder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.name_tag_text_color));
                    itemHolder.tvAssetTransferState.setBackground(ContextCompat.getDrawable(mContext, R.color.name_tag_bg_color));
                    break;
                case AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_CONFIRMED_STATUS:
                    itemHolder.tvAssetTransferState.setText(mContext.getString(R.string.confirmed));
                    itemHolder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color));
                    itemHolder.tvAssetTransferState.setBackground(ContextCompat.getDrawable(mContext, R.color.confirmed_unenable_handle_tag_bg_color));
                    break;
                case AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_REPULSED_STATUS:
                    itemHolder.tvAssetTransferState.setText(mContext.getString(R.string.repulsed));
                    itemHolder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.warning_tab_text_color));
                    itemHolder.tvAssetTransferState.setBackground(ContextCompat.getDrawable(mContext, R.color.warning_tab_bg_color));
                    break;
            }
        }
        // The update area and its separator appear only for unconfirmed assets, so onUpdate can
        // only come from those rows.
        if (assets.getTranStatus() == AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_UN_CONFIRM_STATUS) {
            itemHolder.line.setVisibility(View.VISIBLE);
            itemHolder.layoutUpdate.setVisibility(View.VISIBLE);
        } else {
            itemHolder.line.setVisibility(View.GONE);
            itemHolder.layoutUpdate.setVisibility(View.GONE);
        }

        if (assets.isShowOverUse()) {
            itemHolder.tvOverUse.setVisibility(View.VISIBLE);
        } else {
            itemHolder.tvOverUse.setVisibility(View.GONE);
        }

        // The listener is read at click time, so one set after binding still receives the call.
        itemHolder.layoutUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onUpdateListener != null) {
                    onUpdateListener.onUpdate(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list never set counts as empty.
        return assetList == null ? 0 : assetList.size();
    }

    /**
     * ButterKnife.bind fills the annotated fields from the inflated row. Each id must exist in the
     * item layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.imgPhoto)
        ImageView imgPhoto;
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
        @BindView(R.id.tvOverUse)
        TextView tvOverUse;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called from a tap on the update area of an unconfirmed row, with that row's bind-time
     * position.
     */
    public interface OnUpdateListener {
        void onUpdate(int position);
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    /**
     * Called after a checkbox tap has already written the asset's chosen flag. checked is the
     * checkbox's new state.
     */
    public interface OnChooseListener {
        void onChoose(int position, boolean checked);
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
