/*
 * Feeds a RecyclerView with asset transfer-out orders, one row per order from the list handed to
 * setList. onCreateViewHolder inflates the row layout, and the ViewHolder binds its fields through
 * ButterKnife. onBindViewHolder then maps the order's transfer status to a label, colour, icon and
 * cancel-row visibility, fills the text fields and installs click handlers. Taps on the cancel
 * area and on the whole row are forwarded with the bound position to whichever listener is set at
 * tap time, and nothing happens when none is set. setList only swaps the list reference, so
 * callers must tell the RecyclerView about the change themselves.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.DateFormatUtil;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.TransferAssetOrder;

import java.util.ArrayList;
import java.util.List;

public class NewManageAssetTransferOutRvAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty rather than null so the adapter reports zero rows before setList. setList may
     * still replace it with null, which getItemCount treats as empty.
     */
    private List<TransferAssetOrder> list = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    /**
     * Receives taps on a row's cancel area. Only rows in status 1 or 4 show that area.
     */
    private OnCancleTransferListener onCancleTransferListener;


    public NewManageAssetTransferOutRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List<TransferAssetOrder> list) {
        // Keeps the caller's list object itself and calls no notify method, so rows change only
        // when the caller notifies the adapter.
        this.list = list;

    }


    public void setOnCancleTransferListener(OnCancleTransferListener onCancleTransferListener) {
        this.onCancleTransferListener = onCancleTransferListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_manage_asset_transfer_out, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final TransferAssetOrder transferAssetOrde = list.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Status is compared in its string form, so status 4 matches case "4". A status outside
        // these six cases changes none of the state views, so a recycled holder keeps the label,
        // icon and cancel visibility of the item it showed before.
        switch (String.valueOf(transferAssetOrde.getTransferStatus())) {
            case "3"://待审
                viewHolder.tvAssetTransferState.setVisibility(View.VISIBLE);
                viewHolder.tvAssetTransferState.setText(mContext.getString(R.string.under_review));
                viewHolder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.transfer_approveing_color));
                viewHolder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_transfer_under_view));
                viewHolder.layoutCancleTransfer.setVisibility(View.GONE);
                viewHolder.lineCancleTransfer.setVisibility(View.GONE);
                break;
            // Statuses 4 and 1 share the unfinished label and colour and both show the cancel
            // divider and area; they differ only in the icon.
            case "4"://未完成
                viewHolder.tvAssetTransferState.setVisibility(View.VISIBLE);
                viewHolder.tvAssetTransferState.setText(mContext.getString(R.string.transfer_un_done));
                viewHolder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.transfer_un_complete_color));
                viewHolder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_transfer_un_complete));
                viewHolder.layoutCancleTransfer.setVisibility(View.VISIBLE);
                viewHolder.lineCancleTransfer.setVisibility(View.VISIBLE);
                break;
            case "5"://被驳回
                viewHolder.tvAssetTransferState.setVisibility(View.VISIBLE);
                viewHolder.tvAssetTransferState.setText(mContext.getString(R.string.dismissed));
                viewHolder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.transfer_reject_color));
                viewHolder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_transfer_reject));
                viewHolder.layoutCancleTransfer.setVisibility(View.GONE);
                viewHolder.lineCancleTransfer.setVisibility(View.GONE);
                break;
            // Cases 0, 1 and 2 leave the label's visibility as it already is and set only its
            // text, colour and icon.
            case "0"://完成
                viewHolder.lineCancleTransfer.setVisibility(View.GONE);
                viewHolder.layoutCancleTransfer.setVisibility(View.GONE);
                viewHolder.tvAssetTransferState.setText(mContext.getString(R.string.transfer_done));
                viewHolder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.transfer_completed_color));
                viewHolder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_transfer_complete_state));
                break;
            case "1"://未完成
                viewHolder.lineCancleTransfer.setVisibility(View.VISIBLE);
                viewHolder.layoutCancleTransfer.setVisibility(View.VISIBLE);
                viewHolder.tvAssetTransferState.setText(mContext.getString(R.string.transfer_un_done));
                viewHolder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.transfer_un_complete_color));
                viewHolder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_transfer_out_state));
                break;
            case "2":// 取消
                viewHolder.lineCancleTransfer.setVisibility(View.GONE);
                viewHolder.layoutCancleTransfer.setVisibility(View.GONE);
                viewHolder.tvAssetTransferState.setText(mContext.getString(R.string.canceled));
                viewHolder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.transfer_cancel_color));
                viewHolder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_transfer_cancel_state));
                break;
        }

        viewHolder.tvAssetTransferNo.setText(transferAssetOrde.getSerialNo());
        // The out-side manager column shows the employee name when an employee id is present. It
        // falls back to the supervisor text when the id is null or empty.
        if (!TextUtils.isEmpty(transferAssetOrde.getOutManagerEmployeeId())) {
            viewHolder.tvAssetTransferOutManager.setText(transferAssetOrde.getOutManagerEmployeeName());
        } else {
            viewHolder.tvAssetTransferOutManager.setText(transferAssetOrde.getOutSupervisor());
        }

        // The count is the number of entries in the order's asset list; an order holding three
        // assets shows 3.
        viewHolder.tvAssetTransferOutCount.setText(String.valueOf(transferAssetOrde.getAssets().size()));

        // The handle date is in seconds. Multiplying by the long 1000L converts it to milliseconds
        // in long arithmetic before formatting, e.g. 86,400 becomes 86,400,000.
        viewHolder.tvTransferChangeDate.setText(DateFormatUtil.longToString(transferAssetOrde.getOutHandleDate() * 1000L, "yyyy-MM-dd"));
        viewHolder.tvTransferInManager.setText(transferAssetOrde.getInSupervisor());
        viewHolder.tvTransferInUseCompany.setText(transferAssetOrde.getInUseCompanyName());
        // Each bind installs a fresh listener that replaces the previous one. It captures the
        // position this row was bound at and reads the listener field only when tapped.
        viewHolder.layoutCancleTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancleTransferListener != null) {
                    onCancleTransferListener.onCancleTransfer(position, v);
                }
            }
        });
        viewHolder.rootLayout.setOnClickListener(v -> {
            if (onItemClickListener != null){
                onItemClickListener.onClick(position);
            }
        });
    }



    @Override
    public int getItemCount() {
        // A null list, possible after setList(null), counts as zero rows.
        return list == null ? 0 : list.size();
    }


    /**
     * Holds the row's views. Every annotated field is filled by ButterKnife.bind in the
     * constructor and must exist in the inflated layout.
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
        @BindView(R.id.layoutCancleTransfer)
        LinearLayout layoutCancleTransfer;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        @BindView(R.id.layoutTransferState)
        LinearLayout layoutTransferState;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Gets the bound position and the tapped cancel-area view.
     */
    public interface OnCancleTransferListener {

        void onCancleTransfer(int position, View view);

    }
    public interface OnItemClickListener {

        void onClick(int position);
    }
}
