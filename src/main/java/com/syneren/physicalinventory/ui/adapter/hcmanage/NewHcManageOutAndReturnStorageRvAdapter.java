/*
 * Shows out-of-storage and return orders in a RecyclerView, one row per OutAndReturnHcOrder.
 * setList swaps in the data. onBindViewHolder copies each order's fields into the row and formats
 * its two timestamps as dates. It shows a signature badge only when a status exists, and a return
 * label only for return-type orders. Row taps are passed on as the list position to the listener
 * set through setOnItemClickListener.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.DateFormatUtil;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.OutAndReturnHcOrder;
import com.syneren.physicalinventory.model.state.HcState;
import com.syneren.physicalinventory.model.state.WorkStateShow;

import java.util.List;

/**
 * 物品出入库- 出库退库单
 */
public class NewHcManageOutAndReturnStorageRvAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Null until setList is called; getItemCount treats null as an empty list.
     */
    private List<OutAndReturnHcOrder> list;

    public NewHcManageOutAndReturnStorageRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list reference. The RecyclerView redraws only after the adapter is
     * notified.
     */
    public void setList(List<OutAndReturnHcOrder> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hc_manage_out_and_return_storage_list, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OutAndReturnHcOrder entity = list.get(position);
        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvOutStorageOrderNumber.setText(entity.getSerialNo());//单号
        viewHolder.tvOutStorageWarehouse.setText(entity.getWarehouseName());//主仓
        // The handle time is taken as seconds and scaled to milliseconds for formatting, so 86400
        // becomes 86,400,000. The 1000L literal makes the product a long.
        viewHolder.tvOutStorageDate.setText(DateFormatUtil.longToString(entity.getHandleTime() * 1000L, "yyyy-MM-dd"));//出库日期时间
        viewHolder.tvUseCompany.setText(entity.getCompanyName());//使用公司
        viewHolder.tvUseDep.setText(entity.getDepartmentName());//使用部门
        viewHolder.tvUser.setText(entity.getReceiveByName());//使用者
        viewHolder.tvOrderMaker.setText(entity.getCreatedByName());//制单人
        viewHolder.tvOrderMakeDate.setText(DateFormatUtil.longToString(entity.getCreatedTime() * 1000L, "yyyy-MM-dd"));//制单时间
        // A null or empty remark shows the default_content string instead.
        viewHolder.tvOutStorageComment.setText(TextUtils.isEmpty(entity.getRemark()) ? mContext.getString(R.string.default_content) :
                entity.getRemark());//备注
        // Visibility is set in both branches because a recycled row keeps the badge state of the
        // order it showed before.
        if (entity.getSignatureStatus() != null) {
            viewHolder.tvHcSignatureState.setVisibility(View.VISIBLE);
            WorkStateShow.showWorkState(mContext, String.valueOf(entity.getSignatureStatus()), viewHolder.tvHcSignatureState);
        } else {
            viewHolder.tvHcSignatureState.setVisibility(View.GONE);
        }
        // Only return-type orders get the visible red-tab label. Every other out type hides it.
        if (entity.getOutType() == HcState.HcOutStorageState.RETURN_STORAGE_TYPE) {//退库
            viewHolder.tvOrderState.setVisibility(View.VISIBLE);
            viewHolder.tvOrderState.setText(mContext.getString(R.string.return_warehouse_order));
            viewHolder.tvOrderState.setTextColor(ContextCompat.getColor(mContext, R.color.un_use_asset_tab_text_color));
        } else {
            viewHolder.tvOrderState.setVisibility(View.GONE);
        }
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored. The position passed is the one
                // this row was bound with.
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvHcSignatureState)
        TextView tvHcSignatureState;
        @BindView(R.id.tvOutStorageOrderNumber)
        TextView tvOutStorageOrderNumber;
        @BindView(R.id.tvOrderState)
        TextView tvOrderState;
        @BindView(R.id.tvOrderMaker)
        TextView tvOrderMaker;
        @BindView(R.id.tvUser)
        TextView tvUser;
        @BindView(R.id.tvOutStorageWarehouse)
        TextView tvOutStorageWarehouse;
        @BindView(R.id.tvUseCompany)
        TextView tvUseCompany;
        @BindView(R.id.tvUseDep)
        TextView tvUseDep;
        @BindView(R.id.tvOutStorageDate)
        TextView tvOutStorageDate;
        @BindView(R.id.tvOrderMakeDate)
        TextView tvOrderMakeDate;
        @BindView(R.id.tvOutStorageComment)
        TextView tvOutStorageComment;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Optional receiver for row taps; it may stay null.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
