/*
 * Supplies RecyclerView rows for a list of Transfer records, using the same row layout as the list
 * adapter plus a click callback that reports the row position. onCreateViewHolder only inflates
 * the row and binds its views. onBindViewHolder fills them from the Transfer at that position,
 * deriving the status label from the signature status and, where that defers, from the transfer
 * status. The list and the listener are set from outside and read when rows bind, so a new list
 * needs a separate notify call before the rows change. A null list counts as empty.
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

import com.fenrofen.baseutils.DateFormatUtil;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.consumable.Transfer;

import java.util.List;

public class HcManageTransferRvAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<Transfer> list;

    /**
     * Callback that receives the adapter position of a tapped row.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * May stay null, in which case clicks are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public HcManageTransferRvAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<Transfer> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(mContext).inflate(R.layout.item_hc_manage_transfer, parent, false);
        // viewType is ignored, so every row uses this one holder type.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Transfer transfer = list.get(position);

        // The cast holds because onCreateViewHolder returns only this ViewHolder type.
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.tvTransferOrderNumber.setText(transfer.getSerialNo());


        // Resets the text and background first, so a recycled holder does not keep the previous
        // item's label when no branch below sets one. The text color is not reset here.
        holder.tvHcTransferState.setText(null);
        holder.tvHcTransferState.setBackground(null);
        // With no signature status, a transfer status of 0 shows un_confirm and 1 shows completed.
        // Any other value leaves the label blank.
        if (transfer.getSignatureStatus()==null) {
            if (transfer.getTransferStatus() == 0) {
                holder.tvHcTransferState.setText(mContext.getString(R.string.un_confirm));
                holder.tvHcTransferState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_bg_color));
                holder.tvHcTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_text_color));
            } else if (transfer.getTransferStatus() == 1) {
                holder.tvHcTransferState.setText(mContext.getString(R.string.completed));
                holder.tvHcTransferState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_bg_color));
                holder.tvHcTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color));
            }
        }else{
            // With a signature status, 4 shows under_review, 5 defers to the transfer status as
            // above, and 6 shows dismissed in the warning colors. Other values leave the label
            // blank.
            if (transfer.getSignatureStatus().intValue()== Integer.parseInt("4")){
                holder.tvHcTransferState.setText(mContext.getString(R.string.under_review));
                holder.tvHcTransferState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_bg_color));
                holder.tvHcTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_text_color));
            }else if (transfer.getSignatureStatus().intValue()== Integer.parseInt("5")){
                if (transfer.getTransferStatus()==0){
                    holder.tvHcTransferState.setText(mContext.getString(R.string.un_confirm));
                    holder.tvHcTransferState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_bg_color));
                    holder.tvHcTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_text_color));
                }else if (transfer.getTransferStatus()==1){
                    holder.tvHcTransferState.setText(mContext.getString(R.string.completed));
                    holder.tvHcTransferState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_bg_color));
                    holder.tvHcTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color));
                }
            }else if (transfer.getSignatureStatus().intValue()==Integer.parseInt("6")){
                holder.tvHcTransferState.setText(mContext.getString(R.string.dismissed));
                holder.tvHcTransferState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.warning_tab_bg_color));
                holder.tvHcTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.warning_tab_text_color));
            }
        }

        holder.tvTransferOuter.setText(transfer.getOutOperUserName());
        holder.tvTransferOutWarehouse.setText(transfer.getOutWarehouseName());
        holder.tvTransferInWarehouse.setText(transfer.getInWarehouseName());
        // The out time is multiplied by 1000 to get milliseconds and is formatted as yyyy-MM-dd.
        // For example, 86400 becomes 86,400,000 ms, one day after the epoch.
        holder.tvTransferOutDate.setText(DateFormatUtil.longToString(transfer.getOutBusinessTime() * 1000L, "yyyy-MM-dd"));
        // A null or empty in-operator name shows the default content string.
        holder.tvTransferInConfirmer.setText(TextUtils.isEmpty(transfer.getInOperUserName()) ?
                mContext.getString(R.string.default_content) : transfer.getInOperUserName());
        // A null in time shows the default content string. Otherwise the in time is scaled by 1000
        // like the out time.
        holder.tvTransferInConfirmDate.setText(transfer.getInBusinessTime() == null ?
                mContext.getString(R.string.default_content) : DateFormatUtil.longToString(transfer.getInBusinessTime().longValue() * 1000L, "yyyy-MM-dd"));

        // A new listener replaces the old one on every bind. It captures the position of this
        // bind, so a click reports the position the row had when it was last bound.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after the rows were bound
                // still receives clicks.
                if (onItemClickListener != null)
                    onItemClickListener.onClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setList is
        // called.
        return list == null ? 0 : list.size();
    }

    /**
     * Row views filled by ButterKnife. rootLayout is the click target for the whole row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvHcTransferState)
        TextView tvHcTransferState;
        @BindView(R.id.tvTransferOrderNumber)
        TextView tvTransferOrderNumber;
        @BindView(R.id.tvTransferOuter)
        TextView tvTransferOuter;
        @BindView(R.id.tvTransferOutWarehouse)
        TextView tvTransferOutWarehouse;
        @BindView(R.id.tvTransferInWarehouse)
        TextView tvTransferInWarehouse;
        @BindView(R.id.tvTransferOutDate)
        TextView tvTransferOutDate;
        @BindView(R.id.tvTransferInConfirmDate)
        TextView tvTransferInConfirmDate;
        @BindView(R.id.tvTransferInConfirmer)
        TextView tvTransferInConfirmer;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;

        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields and fails if the inflated row lacks any of the ids,
            // rootLayout included.
            ButterKnife.bind(this, view);
        }
    }
}
