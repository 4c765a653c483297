/*
 * Feeds a RecyclerView with outbound and return storage orders (OutStorage). Each row shows the
 * order fields, a coloured signature-status tag and, for return orders only, a type label. The
 * caller supplies data with setList and a click callback with setOnItemClickListener; the adapter
 * only reads that list. Row views come from the item layout and are reached through the
 * ButterKnife-bound ViewHolder.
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

import com.fenrofen.baseutils.StringUtils;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.consumable.OutStorage;
import com.syneren.physicalinventory.model.state.HcState;

import java.util.List;

public class HcManageOutAndReturnStorageRvAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows and to resolve strings and colours during binding.
     */
    private Context mContext;
    /**
     * Caller-owned data; it stays null until setList is called, which getItemCount treats as an
     * empty list.
     */
    private List<OutStorage> list;
    private HcManageOutAndReturnStorageRvAdapter.OnItemClickListener onItemClickListener;

    public HcManageOutAndReturnStorageRvAdapter(Context context) {
        mContext = context;
    }

    /**
     * Only swaps the reference; nothing here calls a notify method, so the caller must trigger one
     * for the RecyclerView to redraw.
     */
    public void setList(List<OutStorage> data) {
        this.list = data;
    }

    /**
     * May be set or replaced at any time, because the row click handler reads this field when the
     * click happens, not when the row is bound.
     */
    public void setOnItemClickListener(HcManageOutAndReturnStorageRvAdapter.OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }

    /**
     * Inflating with attachToRoot false takes layout params from the parent while leaving the
     * RecyclerView to attach the row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_hc_manage_out_and_return_storage_list, parent, false);
        return new HcManageOutAndReturnStorageRvAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Throws if position is outside the list, so the list must not shrink without the adapter
        // being told.
        OutStorage item = list.get(position);
        HcManageOutAndReturnStorageRvAdapter.ViewHolder viewHolder = (HcManageOutAndReturnStorageRvAdapter.ViewHolder) holder;

        viewHolder.tvOutStorageOrderNumber.setText(item.getOutStorageID());
        viewHolder.tvOutStorageWarehouse.setText(item.getRepertoryName());
        viewHolder.tvOutStorageDate.setText(item.getBusinessTime());
        viewHolder.tvUseCompany.setText(item.getCompanyName());
        viewHolder.tvUseDep.setText(item.getDepartmentName());
        viewHolder.tvUser.setText(item.getUseMan());
        viewHolder.tvOrderMaker.setText(item.getCreateUser());
        viewHolder.tvOrderMakeDate.setText(item.getCreateTime());
        // A null or empty remark shows the default_content string instead of a blank line.
        viewHolder.tvOutStorageComment.setText(
                TextUtils.isEmpty(item.getRemark()) ? mContext.getString(R.string.default_content) : item.getRemark()
        );

        // Both branches set visibility, because a recycled row may still show the tag from the
        // item it held before.
        if (!StringUtils.isEmpty(item.getSignatureStatus())) {
            viewHolder.tvHcSignatureState.setVisibility(View.VISIBLE);
            String targetResult = item.getSignatureStatus();
            // Only "0", "1" and "2" are styled; with no default branch, any other value leaves the
            // label's text and colours as set by this view's previous binding.
            switch (targetResult) {
                case "0":
                    viewHolder.tvHcSignatureState.setText(mContext.getString(R.string.pending));
                    viewHolder.tvHcSignatureState.setBackgroundColor(
                            ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_bg_color)
                    );
                    viewHolder.tvHcSignatureState.setTextColor(
                            ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_text_color)
                    );
                    break;
                case "1":
                    viewHolder.tvHcSignatureState.setText(mContext.getString(R.string.signatured));
                    viewHolder.tvHcSignatureState.setBackgroundColor(
                            ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_bg_color)
                    );
                    viewHolder.tvHcSignatureState.setTextColor(
                            ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color)
                    );
                    break;
                case "2":
                    viewHolder.tvHcSignatureState.setText(mContext.getString(R.string.repulse));
                    viewHolder.tvHcSignatureState.setBackgroundColor(
                            ContextCompat.getColor(mContext, R.color.warning_tab_bg_color)
                    );
                    viewHolder.tvHcSignatureState.setTextColor(
                            ContextCompat.getColor(mContext, R.color.warning_tab_text_color)
                    );
                    break;
            }
        } else {
            // A null or empty status hides the tag and frees its space in the layout.
            viewHolder.tvHcSignatureState.setVisibility(View.GONE);
        }

        // The type label appears only when outType equals
        // HcState.HcOutStorageState.RETURN_STORAGE_TYPE; otherwise it is hidden so a recycled row
        // does not show it.
        if (item.getOutType() == HcState.HcOutStorageState.RETURN_STORAGE_TYPE) {
            viewHolder.tvOrderState.setVisibility(View.VISIBLE);
            viewHolder.tvOrderState.setText(item.getOutTypeTxt());
            viewHolder.tvOrderState.setTextColor(
                    ContextCompat.getColor(mContext, R.color.un_use_asset_tab_text_color)
            );
        } else {
            viewHolder.tvOrderState.setVisibility(View.GONE);
        }
        // A new listener replaces the row's old one on every bind, and it reports the position
        // this row had when it was bound.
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
     * Returns 0 before setList is called, so the adapter can be attached to a RecyclerView before
     * data arrives.
     */
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Caches the row's views; the field values come from the generated _ViewBinding class through
     * ButterKnife.bind.
     */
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

    /**
     * Receives the position of the tapped row; mapping it back to an OutStorage is up to the
     * caller.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
