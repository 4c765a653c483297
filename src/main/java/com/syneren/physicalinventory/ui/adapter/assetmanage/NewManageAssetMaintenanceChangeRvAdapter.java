/*
 * Displays MaintenanceAssetOrder records as RecyclerView rows built from
 * item_manage_asset_maintenance_change. The host provides the list and an optional click listener;
 * getItemCount and onBindViewHolder read the list when RecyclerView asks. Each bind fills serial
 * number, asset count, business date, creator name and memo, shows the signature label only when a
 * status exists, and wires a row click that returns the bound position.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.DateFormatUtil;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.MaintenanceAssetOrder;
import com.syneren.physicalinventory.model.state.WorkStateShow;

import java.util.List;

public class NewManageAssetMaintenanceChangeRvAdapter extends RecyclerView.Adapter {

    /**
     * Null before setMaintenanceChangeList is called, which getItemCount turns into zero rows.
     */
    private List<MaintenanceAssetOrder> maintenanceChangeList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public NewManageAssetMaintenanceChangeRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the given reference unchanged and does not notify the RecyclerView; a caller changing
     * data must request the refresh.
     */
    public void setMaintenanceChangeList(List<MaintenanceAssetOrder> maintenanceChangeList) {
        this.maintenanceChangeList = maintenanceChangeList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row; the parent supplies layout
        // params for the inflated root.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_manage_asset_maintenance_change, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MaintenanceAssetOrder maintenanceAsset = maintenanceChangeList.get(position);
        // The cast is valid because this adapter creates only one ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvChangeOrderNo.setText(maintenanceAsset.getSerialNo());
        // Shows how many assets the order lists, taken from the asset list size.
        viewHolder.tvAssetChangeCount.setText(String.valueOf(maintenanceAsset.getAssets().size()));
        // The change date is multiplied by 1000, so 7200 becomes 7200000, before formatting as
        // yyyy-MM-dd; the 1000L literal keeps the arithmetic in long.
        viewHolder.tvBusinessDate.setText(DateFormatUtil.longToString(maintenanceAsset.getChangeDate() * 1000L, "yyyy-MM-dd"));
        // The maker column shows the creator's user name for maintenance orders.
        viewHolder.tvMaker.setText(maintenanceAsset.getCreateUserName());
        // A null or empty memo is replaced by the default_content string.
        viewHolder.tvMaintenanceMemo.setText(TextUtils.isEmpty(maintenanceAsset.getMaintenanceMemo()) ? mContext.getString(R.string.default_content) : maintenanceAsset.getMaintenanceMemo());
        //判断有无签名
        if (maintenanceAsset.getSignatureStatus() != null) {
            // Setting visibility in both branches matters because holders are reused; otherwise a
            // row could keep a signature label from an earlier order.
            viewHolder.tvAssetSignatureState.setVisibility(View.VISIBLE);
            // The status is passed as a string to WorkStateShow, which fills the label from it.
            WorkStateShow.showWorkState(mContext, String.valueOf(maintenanceAsset.getSignatureStatus()), viewHolder.tvAssetSignatureState);
        } else {
            viewHolder.tvAssetSignatureState.setVisibility(View.GONE);
        }
        // The listener is looked up on each tap, so it may be set after binding; the position
        // reported is the one captured in this bind.
        viewHolder.rootLayout.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so RecyclerView never calls onBindViewHolder before the
        // list is set.
        return maintenanceChangeList == null ? 0 : maintenanceChangeList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvAssetSignatureState)
        TextView tvAssetSignatureState;
        @BindView(R.id.tvChangeOrderNo)
        TextView tvChangeOrderNo;
        @BindView(R.id.tvMaker)
        TextView tvMaker;
        @BindView(R.id.tvAssetChangeCount)
        TextView tvAssetChangeCount;
        @BindView(R.id.tvBusinessDate)
        TextView tvBusinessDate;
        @BindView(R.id.tvMaintenanceMemo)
        TextView tvMaintenanceMemo;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the fields annotated above from itemView through the matching _ViewBinding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the position that the tapped row had when it was bound.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
