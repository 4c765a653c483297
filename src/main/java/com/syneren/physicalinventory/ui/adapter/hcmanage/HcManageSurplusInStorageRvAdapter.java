/*
 * Feeds a RecyclerView with surplus inbound storage records (InStorage), showing the same fields
 * as the ListView adapter for this data. Here the signature label goes to
 * WorkStateShow.showWorkState, and a tap on a row reports its position. The caller supplies data
 * with setList and a callback with setOnItemClickListener.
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
import com.syneren.physicalinventory.model.consumable.InStorage;
import com.syneren.physicalinventory.model.state.WorkStateShow;

import java.util.List;

public class HcManageSurplusInStorageRvAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<InStorage> list;
    private HcManageSurplusInStorageRvAdapter.OnItemClickListener onItemClickListener;

    public HcManageSurplusInStorageRvAdapter(Context context) {
        mContext = context;
    }

    /**
     * Only replaces the reference; the caller must issue a RecyclerView notify for the change to
     * show.
     */
    public void setList(List<InStorage> data) {
        this.list = data;
    }

    public void setOnItemClickListener(HcManageSurplusInStorageRvAdapter.OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }

    /**
     * Uses the same row layout as HcManageSurplusInStorageAdapter; this holder also binds
     * rootLayout, so that layout must contain it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_hc_manage_surplus_storage, parent, false);
        return new HcManageSurplusInStorageRvAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InStorage item = list.get(position);
        HcManageSurplusInStorageRvAdapter.ViewHolder viewHolder = (HcManageSurplusInStorageRvAdapter.ViewHolder) holder;

        viewHolder.tvStorageOrderNumber.setText(item.getSerialNo());
        viewHolder.tvStorageWarehouse.setText(item.getWarehouseName());
        // Times are scaled by 1000 as seconds before formatting; for example 86400 becomes
        // 86400000, computed as a long because of 1000L.
        viewHolder.tvStorageDate.setText(DateFormatUtil.longToString(item.getHandleTime() * 1000L, "yyyy-MM-dd"));
        viewHolder.tvOrderMaker.setText(item.getCreatedByName());
        viewHolder.tvOrderMakeDate.setText(DateFormatUtil.longToString(item.getCreatedTime() * 1000L, "yyyy-MM-dd"));
        viewHolder.tvStorageComment.setText(
                TextUtils.isEmpty(item.getRemark()) ? mContext.getString(R.string.default_content) : item.getRemark()
        );

        // Visibility is set on both branches so a recycled row never keeps the previous item's
        // label state.
        if (item.getSignatureStatus() != null) {
            viewHolder.tvHcSignatureState.setVisibility(View.VISIBLE);
            // Passes the status in string form along with the label view, so the text and colours
            // for each status are chosen by WorkStateShow, not here.
            WorkStateShow.showWorkState(
                    mContext, String.valueOf(item.getSignatureStatus()), viewHolder.tvHcSignatureState
            );
        } else {
            // A null status hides the label and removes its space.
            viewHolder.tvHcSignatureState.setVisibility(View.GONE);
        }
        // Rebound on every bind; the listener field is read at click time, and the callback gets
        // the position captured at bind time.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
                }
            }
        });
    }

    /**
     * Returns 0 while no list has been set, so the adapter can be attached before data arrives.
     */
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Caches the row views, including the root layout that takes the click listener;
     * ButterKnife.bind fills the fields.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvHcSignatureState)
        TextView tvHcSignatureState;
        @BindView(R.id.tvStorageOrderNumber)
        TextView tvStorageOrderNumber;
        @BindView(R.id.tvOrderMaker)
        TextView tvOrderMaker;
        @BindView(R.id.tvOrderMakeDate)
        TextView tvOrderMakeDate;
        @BindView(R.id.tvStorageWarehouse)
        TextView tvStorageWarehouse;
        @BindView(R.id.tvStorageDate)
        TextView tvStorageDate;
        @BindView(R.id.tvStorageComment)
        TextView tvStorageComment;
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
}
