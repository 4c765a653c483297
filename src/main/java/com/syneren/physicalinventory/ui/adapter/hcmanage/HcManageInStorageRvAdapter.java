/*
 * Shows consumable in-storage orders in a RecyclerView, one expandable card per InStorage.
 * onCreateViewHolder inflates the row and onBindViewHolder fills it from the order at that
 * position. The expanded flag is stored on each InStorage item, and the check and hide buttons
 * toggle that flag and redraw the list, so a card keeps its state through scrolling and row reuse.
 * Row taps are reported by position to an optional OnItemClickListener.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.CustomListView;
import com.fenrofen.baseutils.DateFormatUtil;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.consumable.InStorage;
import com.syneren.physicalinventory.model.state.HcState;
import com.syneren.physicalinventory.model.state.WorkStateShow;

import java.util.ArrayList;
import java.util.List;

public class HcManageInStorageRvAdapter extends RecyclerView.Adapter {
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Starts empty, but setStorages may replace it with null, which getItemCount treats as zero
     * rows.
     */
    private List<InStorage> storages = new ArrayList<>();
    private Context mContext;

    public HcManageInStorageRvAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the given reference without notifying the RecyclerView, so new data appears only
     * after the caller triggers a notify call.
     */
    public void setStorages(List<InStorage> storages) {
        this.storages = storages;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // row root's layout params are applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hc_manage_in_storage, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final InStorage storage = storages.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvHcInStorageOrderNo.setText(storage.getSerialNo());
        viewHolder.tvHcInStorageWarehouse.setText(storage.getWarehouseName());
        // The handle time is multiplied by 1000L before formatting, so it is read as seconds and
        // converted to milliseconds in long arithmetic. For example, 1600000000 becomes
        // 1600000000000 ms; creation time below is handled the same way.
        viewHolder.tvHcInStorageDate.setText(DateFormatUtil.longToString(storage.getHandleTime()*1000L, "yyyy-MM-dd"));
        // A null or empty vendor is replaced by the default_content placeholder; the remark below
        // follows the same rule.
        viewHolder.tvProviderName.setText(TextUtils.isEmpty(storage.getVendor()) ? mContext.getString(R.string.default_content) : storage.getVendor());
        viewHolder.tvOrderMaker.setText(storage.getCreatedByName());
        viewHolder.tvOrderMakeDate.setText(DateFormatUtil.longToString(storage.getCreatedTime()*1000L, "yyyy-MM-dd"));
        viewHolder.tvHcInStorageRemark.setText(TextUtils.isEmpty(storage.getRemark()) ? mContext.getString(R.string.default_content) : storage.getRemark());

        // Both branches set visibility because holders are reused. A row without a status must
        // hide a tag that an earlier row may have shown.
        if (storage.getSignatureStatus() != null) {
            viewHolder.tvHcSignatureState.setVisibility(View.VISIBLE);

            // Text and styling of the tag are left to WorkStateShow, which gets the status
            // converted to a string.
            WorkStateShow.showWorkState(mContext, String.valueOf(storage.getSignatureStatus()), viewHolder.tvHcSignatureState);
        } else {
            viewHolder.tvHcSignatureState.setVisibility(View.GONE);
        }

        /**
         * 显示前两项
         */
        InStorageListShowItemsAdapter adapter = new InStorageListShowItemsAdapter(mContext);
        // At most two detail lines go to the nested list. With 5 details, subList(0, 2) passes
        // items 0 and 1; with 0 or 1 details, or null, the list is passed through unchanged.
        adapter.setItems(storage.getDetails()!=null&&storage.getDetails().size()>=2 ? storage.getDetails().subList(0, 2) : storage.getDetails());
        viewHolder.lvItems.setAdapter(adapter);

        // Reversal orders get a visible tag in the reversal colour; every other in-type hides it,
        // so a reused holder does not keep a tag from an earlier row.
        if (storage.getInType() == HcState.HcInStorageState.REVERSAL_STORAGE_TYPE){
            viewHolder.tvOrderState.setVisibility(View.VISIBLE);
            viewHolder.tvOrderState.setText(mContext.getString(R.string.reversal_order));
            viewHolder.tvOrderState.setTextColor(ContextCompat.getColor(mContext, R.color.un_use_asset_tab_text_color));
        }else {
            viewHolder.tvOrderState.setVisibility(View.GONE);
        }

        /**
         * 根据是否设置 isShowContent 显示全部内容或者前两项
         */
        if (storage.isShowContent()) {
            // The expanded state shows the hide button, the content block and its divider; the
            // collapsed state shows only the check button. Each branch sets all four views to undo
            // whatever the reused holder last showed.
            viewHolder.btnHiddenItems.setVisibility(View.VISIBLE);
            viewHolder.btnCheckItems.setVisibility(View.GONE);
            viewHolder.layoutItemContent.setVisibility(View.VISIBLE);
            viewHolder.lineItemContentAndManageTop.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btnHiddenItems.setVisibility(View.GONE);
            viewHolder.btnCheckItems.setVisibility(View.VISIBLE);
            viewHolder.layoutItemContent.setVisibility(View.GONE);
            viewHolder.lineItemContentAndManageTop.setVisibility(View.GONE);
        }

        /**
         * "查看项目" 按钮
         */
        viewHolder.btnCheckItems.setOnClickListener(view -> {
            // The flag lives on the data item rather than the holder, so it survives rebinding;
            // notifyDataSetChanged then rebinds every row, not just this one.
            storage.setShowContent(true);
            notifyDataSetChanged();
        });

        /**
         * "隐藏项目" 按钮
         */
        viewHolder.btnHiddenItems.setOnClickListener(view -> {
            storage.setShowContent(false);
            notifyDataSetChanged();
        });

        /**
         * 整个 item 点击
         */
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound.
                if (onItemClickListener != null)
                    onItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return storages == null ? 0 : storages.size();
    }

    /**
     * ButterKnife.bind fills the annotated fields from the row view once, when the holder is
     * created, so binding rows later needs no id lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvHcSignatureState)
        TextView tvHcSignatureState;
        @BindView(R.id.tvHcInStorageOrderNo)
        TextView tvHcInStorageOrderNo;
        @BindView(R.id.tvOrderState)
        TextView tvOrderState;
        @BindView(R.id.tvOrderMaker)
        TextView tvOrderMaker;
        @BindView(R.id.tvHcInStorageWarehouse)
        TextView tvHcInStorageWarehouse;
        @BindView(R.id.tvHcInStorageDate)
        TextView tvHcInStorageDate;
        @BindView(R.id.tvProviderName)
        TextView tvProviderName;
        @BindView(R.id.tvOrderMakeDate)
        TextView tvOrderMakeDate;
        @BindView(R.id.tvHcInStorageRemark)
        TextView tvHcInStorageRemark;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        @BindView(R.id.layoutItemContent)
        LinearLayout layoutItemContent;
        @BindView(R.id.lvItems)
        CustomListView lvItems;
        @BindView(R.id.lineItemContentAndManageTop)
        View lineItemContentAndManageTop;
        @BindView(R.id.btnCheckItems)
        LinearLayout btnCheckItems;
        @BindView(R.id.btnHiddenItems)
        LinearLayout btnHiddenItems;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
