/*
 * Feeds a RecyclerView with one card per incoming asset transfer order. Each card shows the serial
 * number, handlers, asset count, date, and a status icon with coloured text. Callers supply the
 * order list and two optional listeners. onBindViewHolder picks the status look, decides whether
 * the confirm-transfer button and its separator appear, and wires taps on the button and on the
 * whole card back to the listeners by position. Statuses 1 and 4 show the confirm button; the
 * other listed statuses hide it.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.DateFormatUtil;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.TransferAssetOrder;

import java.util.ArrayList;
import java.util.List;

public class NewManageAssetTransferInRvAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Starts empty rather than null, though setList can still store null, which getItemCount
     * reports as zero.
     */
    private List<TransferAssetOrder> list = new ArrayList<>();
    /**
     * Both listeners are optional; taps are ignored while they are unset.
     */
    private OnConfirmTransferListener onConfirmTransferListener;
    private OnItemClickListener onItemClickListener;

    public NewManageAssetTransferInRvAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the reference without notifying the RecyclerView, so the caller must trigger the
     * refresh.
     */
    public void setList(List<TransferAssetOrder> list) {
        this.list = list;
    }

    public void setOnConfirmTransferListener(OnConfirmTransferListener onConfirmTransferListener) {
        this.onConfirmTransferListener = onConfirmTransferListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // it itself. The view type argument is ignored, so every row uses one layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_manage_asset_transfer_in, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final TransferAssetOrder transferAssetOrder = list.get(position);

        final ViewHolder holder = (ViewHolder) viewHolder;
        // The numeric status is turned into a string before matching. Every case sets both the
        // confirm button and its separator, because a recycled holder keeps the previous order's
        // visibility. A status outside these six keeps all of the old row's state.
        switch (String.valueOf(transferAssetOrder.getTransferStatus())) {
            case "3"://审核中
                holder.tvAssetTransferState.setText(mContext.getString(R.string.under_review));
                holder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.transfer_approveing_color));
                holder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_transfer_under_view));
                holder.layoutConfirmTransferIn.setVisibility(View.GONE);
                holder.lineCancleTransfer.setVisibility(View.GONE);
                break;
            // Status 4 shows the same text and colour as status 1 but a different icon, and both
            // expose the confirm button.
            case "4"://待接收
                holder.tvAssetTransferState.setText(mContext.getString(R.string.transfer_un_done));
                holder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.transfer_un_complete_color));
                holder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_transfer_un_complete));
                holder.layoutConfirmTransferIn.setVisibility(View.VISIBLE);
                holder.lineCancleTransfer.setVisibility(View.VISIBLE);
                break;
            case "5"://不同意
                holder.tvAssetTransferState.setText(mContext.getString(R.string.dismissed));
                holder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.transfer_reject_color));
                holder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_transfer_reject));
                holder.layoutConfirmTransferIn.setVisibility(View.GONE);
                holder.lineCancleTransfer.setVisibility(View.GONE);
                break;
            case "0"://已完成
                holder.lineCancleTransfer.setVisibility(View.GONE);
                holder.layoutConfirmTransferIn.setVisibility(View.GONE);
                holder.tvAssetTransferState.setText(mContext.getString(R.string.transfer_done));
                holder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.transfer_completed_color));
                holder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_transfer_complete_state));
                break;
            case "1"://未完成
                holder.lineCancleTransfer.setVisibility(View.VISIBLE);
                holder.layoutConfirmTransferIn.setVisibility(View.VISIBLE);
                holder.tvAssetTransferState.setText(mContext.getString(R.string.transfer_un_done));
                holder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.transfer_un_complete_color));
                holder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_transfer_in_state));
                break;
            case "2"://已取消
                holder.lineCancleTransfer.setVisibility(View.GONE);
                holder.layoutConfirmTransferIn.setVisibility(View.GONE);
                holder.tvAssetTransferState.setText(mContext.getString(R.string.canceled));
                holder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.transfer_cancel_color));
                holder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_transfer_cancel_state));
                break;
        }

        holder.tvAssetTransferNo.setText(transferAssetOrder.getSerialNo());
        holder.tvAssetTransferOutManager.setText(transferAssetOrder.getOutHandleUserName());
        // Shows how many assets the order lists, so getAssets must not return null.
        holder.tvAssetTransferOutCount.setText(String.valueOf(transferAssetOrder.getAssets().size()));
        // The out-handling date arrives in seconds and is scaled to milliseconds before
        // formatting, e.g. 2,000 becomes 2,000,000.
        holder.tvTransferChangeDate.setText(DateFormatUtil.longToString(transferAssetOrder.getOutHandleDate() * 1000L, "yyyy-MM-dd"));
        holder.tvTransferInManager.setText(transferAssetOrder.getInSupervisor());
        holder.tvTransferInUseCompany.setText(transferAssetOrder.getInUseCompanyName());
        // Passes on the position captured at bind time along with the tapped view. If the list
        // shifts without rebinding, this index is the old one.
        holder.layoutConfirmTransferIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onConfirmTransferListener != null) {
                    onConfirmTransferListener.onConfirmTransfer(position, view);
                }
            }
        });
        // A tap on the card reports the same bind-time position.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the card's views. ButterKnife.bind fills the annotated fields after the base
     * constructor stores itemView.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvAssetTransferNo)
        TextView tvAssetTransferNo;
        @BindView(R.id.tvAssetTransferOutManager)
        TextView tvAssetTransferOutManager;
        @BindView(R.id.tvAssetTransferOutCount)
        TextView tvAssetTransferOutCount;
        @BindView(R.id.imgAssetTransferState)
        ImageView imgAssetTransferState;
        @BindView(R.id.tvAssetTransferState)
        TextView tvAssetTransferState;
        @BindView(R.id.tvTransferChangeDate)
        TextView tvTransferChangeDate;
        @BindView(R.id.tvTransferInManager)
        TextView tvTransferInManager;
        @BindView(R.id.tvTransferInUseCompany)
        TextView tvTransferInUseCompany;
        @BindView(R.id.lineCancleTransfer)
        View lineCancleTransfer;
        @BindView(R.id.layoutTransferState)
        LinearLayout layoutTransferState;
        @BindView(R.id.layoutConfirmTransferIn)
        LinearLayout layoutConfirmTransferIn;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Raised when the confirm-transfer button of a card is tapped, with the card position and the
     * tapped view.
     */
    public interface OnConfirmTransferListener {
        void onConfirmTransfer(int position, View view);
    }

    /**
     * Raised when a card itself is tapped, with its bind-time position.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
