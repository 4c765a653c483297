/*
 * Shows consumable loss-out orders in a RecyclerView, one row per order, and passes row taps to a
 * listener set by the caller. The caller supplies the data with setList and may register an
 * OnItemClickListener. onCreateViewHolder inflates the row layout and builds a holder whose views
 * ButterKnife binds. onBindViewHolder then fills that holder from the order at the given position.
 * setList only stores the reference and does not notify the RecyclerView, so the caller must
 * request a refresh after changing data.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.DateFormatUtil;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.HcLossOutOrder;
import com.syneren.physicalinventory.model.state.WorkStateShow;

import java.util.List;

public class HcManageLossOutStorageRvAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Null until setList runs; getItemCount then reports 0, so no row is bound against a null
     * list.
     */
    private List<HcLossOutOrder> list;

    public HcManageLossOutStorageRvAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<HcLossOutOrder> list) {
        this.list = list;
    }

    /**
     * Receives the adapter position that was current when the tapped row was last bound.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int v) {
        // attachToRoot is false: the parent only supplies layout params, because RecyclerView
        // attaches the returned view itself.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hc_manage_loss_out_storage, p, false);
        return new ViewHolder(convertView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvHcSignatureState)
        TextView tvHcSignatureState;
        @BindView(R.id.tvOutStorageOrderNumber)
        TextView tvOutStorageOrderNumber;
        @BindView(R.id.tvOrderMaker)
        TextView tvOrderMaker;
        @BindView(R.id.tvOrderMakeDate)
        TextView tvOrderMakeDate;
        @BindView(R.id.tvOutStorageWarehouse)
        TextView tvOutStorageWarehouse;
        @BindView(R.id.tvOutStorageDate)
        TextView tvOutStorageDate;
        @BindView(R.id.tvOutStorageComment)
        TextView tvOutStorageComment;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; every bound id must exist in
            // item_hc_manage_loss_out_storage or binding throws.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Reached only after setList, since getItemCount returns 0 while list is null.
        HcLossOutOrder hcLossOutOrder = list.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.tvOutStorageOrderNumber.setText(hcLossOutOrder.getSerialNo());
        viewHolder.tvOutStorageWarehouse.setText(hcLossOutOrder.getWarehouseName());
        // The stored time is scaled by 1000 as seconds to milliseconds, using a long multiplier;
        // for example, 86400 becomes 86400000 before being formatted as yyyy-MM-dd.
        viewHolder.tvOutStorageDate.setText(DateFormatUtil.longToString(hcLossOutOrder.getHandleTime() * 1000L, "yyyy-MM-dd"));

        viewHolder.tvOrderMaker.setText(hcLossOutOrder.getCreatedByName());
        viewHolder.tvOrderMakeDate.setText(DateFormatUtil.longToString(hcLossOutOrder.getCreatedTime() * 1000L, "yyyy-MM-dd"));
        // TextUtils.isEmpty is true for null and for "", so both show the default_content
        // placeholder.
        viewHolder.tvOutStorageComment.setText(TextUtils.isEmpty(hcLossOutOrder.getRemark()) ? mContext.getString(R.string.default_content) : hcLossOutOrder.getRemark());

        // Holders are reused across rows, so both branches set visibility explicitly; GONE also
        // removes the tag's space when the status is null.
        if (hcLossOutOrder.getSignatureStatus() != null) {
            viewHolder.tvHcSignatureState.setVisibility(View.VISIBLE);
            // The status is passed on as its string form, and WorkStateShow decides the tag's text
            // and look from it.
            WorkStateShow.showWorkState(mContext, String.valueOf(hcLossOutOrder.getSignatureStatus()), viewHolder.tvHcSignatureState);
        } else {
            viewHolder.tvHcSignatureState.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind, replacing the one left from the item this
        // holder showed before; onItemClickListener is read at click time, so registering it after
        // binding still works.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no list has been set.
        return list == null ? 0 : list.size();
    }
}
