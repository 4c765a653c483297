/*
 * Displays transfer asset orders as RecyclerView rows, inflating one item layout per order.
 * onBindViewHolder turns each order's transfer status into a display state, which sets the state
 * text, colour and icon and decides which action buttons appear. For the two pending states, that
 * choice also depends on whether the stored user id matches the outgoing or incoming supervisor
 * and whether the user is an admin. Clicks on the cancel button, the confirm-in button and the
 * whole row go to three optional listeners as the row's position. setList replaces the orders, and
 * ButterKnife binds each row's views in ViewHolder.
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
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the raw RecyclerView.Adapter type, so holders arrive as the base class and onBindViewHolder
 * casts them back to ViewHolder.
 */
public class NewManageAssetTransferAllRvAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Starts empty so the adapter can be attached before any data arrives. setList may later
     * replace it with null, which getItemCount treats as zero rows.
     */
    private List<TransferAssetOrder> list = new ArrayList<>();

    /**
     * Each listener is optional, and a click on the matching view with no listener set does
     * nothing.
     */
    private NewManageAssetTransferAllRvAdapter.OnItemClickListener onCancleTransferListener;
    private NewManageAssetTransferAllRvAdapter.OnItemClickListener onTransferInListener;
    private NewManageAssetTransferAllRvAdapter.OnItemClickListener onItemClickListener;

    public NewManageAssetTransferAllRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the caller's list object itself and sends no change notification, so the caller must
     * notify the adapter for the RecyclerView to redraw with it.
     */
    public void setList(List<TransferAssetOrder> list) {
        this.list = list;
    }

    public void setOnCancleTransferListener(OnItemClickListener onCancleTransferListener) {
        this.onCancleTransferListener = onCancleTransferListener;
    }

    public void setOnTransferInListener(OnItemClickListener onTransferInListener) {
        this.onTransferInListener = onTransferInListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // still passed so the root's layout parameters are applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_manage_asset_all_transfer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransferAssetOrder transferAssetOrder = list.get(position);
        // The cast holds because onCreateViewHolder only ever returns this class's ViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Map the order's transfer status to the display state handled below
        int transferState = -1;
        // String.valueOf turns the status into text so it can match the string case labels. For
        // example, a status of 3 becomes "3", maps to state 0 and takes the under_review branch. A
        // status outside 0 to 5 leaves the value at -1, which no case below matches, so the state
        // text, icon and buttons are left untouched.
        switch (String.valueOf(transferAssetOrder.getTransferStatus())){
            case "0":
                transferState = 3;
                break;
            case "1":
                transferState = 4;
                break;
            case "2":
                transferState = 5;
                break;
            case "3":
                transferState = 0;
                break;
            case "4":
                transferState = 1;
                break;
            case "5":
                transferState = 2;
                break;
        }
        // States are handled out of numeric order. Each case sets the state label, colour and icon
        // and the visibility of the two action buttons and their dividers.
        switch (transferState) {
            // The under_review state offers no actions, so both buttons and both dividers are
            // hidden.
            case 0:
                // under review

                viewHolder.tvAssetTransferState.setVisibility(View.VISIBLE);
                viewHolder.tvAssetTransferState.setText(mContext.getString(R.string.under_review));
                viewHolder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.transfer_approveing_color));
                viewHolder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_transfer_under_view));

                viewHolder.layoutCancleTransfer.setVisibility(View.GONE);
                viewHolder.lineTransferButtonTop.setVisibility(View.GONE);
                viewHolder.line.setVisibility(View.GONE);
                viewHolder.layoutConfirmTransferIn.setVisibility(View.GONE);
                break;
            // Status 0 arrives here. A finished transfer offers no actions, and unlike the
            // under-review branch this one leaves the state text's visibility as it was.
            case 3:
                // completed
                viewHolder.lineTransferButtonTop.setVisibility(View.GONE);
                viewHolder.layoutCancleTransfer.setVisibility(View.GONE);
                viewHolder.layoutConfirmTransferIn.setVisibility(View.GONE);
                viewHolder.line.setVisibility(View.GONE);

                viewHolder.tvAssetTransferState.setText(mContext.getString(R.string.transfer_done));
                viewHolder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext,R.color.transfer_completed_color));
                viewHolder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_transfer_complete_state));
                break;
            // Status 1 arrives here. Four exclusive branches compare the stored user id with the
            // outgoing and incoming supervisor ids: both match, only outgoing matches, only
            // incoming matches, or neither. A null id never counts as a match.
            case 4:
                //unfinished

                if(transferAssetOrder.getOutSupervisorId() != null && transferAssetOrder.getOutSupervisorId() == SharedPreferencesUtil.getUserId(mContext)
                        && transferAssetOrder.getInSupervisorId() != null && transferAssetOrder.getInSupervisorId() == SharedPreferencesUtil.getUserId(mContext)){
                    // Supervising both sides shows cancel and confirm-in side by side, with the
                    // divider between them.
                    viewHolder.lineTransferButtonTop.setVisibility(View.VISIBLE);
                    viewHolder.layoutCancleTransfer.setVisibility(View.VISIBLE);
                    viewHolder.line.setVisibility(View.VISIBLE);
                    viewHolder.layoutConfirmTransferIn.setVisibility(View.VISIBLE);

                    viewHolder.tvAssetTransferState.setText(mContext.getString(R.string.transfer_un_done));
                    viewHolder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_transfer_out_state));
                } else if (transferAssetOrder.getOutSupervisorId() != null && transferAssetOrder.getOutSupervisorId() == SharedPreferencesUtil.getUserId(mContext)
                        && (transferAssetOrder.getInSupervisorId() == null || transferAssetOrder.getInSupervisorId() != SharedPreferencesUtil.getUserId(mContext))){
                    // As outgoing supervisor only, the user may cancel but not confirm receipt, so
                    // the divider between the buttons is hidden too.
                    viewHolder.lineTransferButtonTop.setVisibility(View.VISIBLE);
                    viewHolder.layoutCancleTransfer.setVisibility(View.VISIBLE);
                    viewHolder.line.setVisibility(View.GONE);
                    viewHolder.layoutConfirmTransferIn.setVisibility(View.GONE);

                    viewHolder.tvAssetTransferState.setText(mContext.getString(R.string.transfer_un_done));
                    viewHolder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_transfer_out_state));
                } else if (transferAssetOrder.getInSupervisorId() != null && transferAssetOrder.getInSupervisorId() == SharedPreferencesUtil.getUserId(mContext)
                        && (transferAssetOrder.getOutSupervisorId() == null || transferAssetOrder.getOutSupervisorId() != SharedPreferencesUtil.getUserId(mContext))){
                    // As incoming supervisor only, the user is always offered confirm-in, while
                    // cancel and its divider appear only for an admin. This branch uses a
                    // different icon from the other three.
                    viewHolder.lineTransferButtonTop.setVisibility(View.VISIBLE);
                    if (SharedPreferencesUtil.getIsAdmin(mContext)){
                        viewHolder.layoutCancleTransfer.setVisibility(View.VISIBLE);
                        viewHolder.line.setVisibility(View.VISIBLE);
                    }else {
                        viewHolder.layoutCancleTransfer.setVisibility(View.GONE);
                        viewHolder.line.setVisibility(View.GONE);
                    }

                    viewHolder.layoutConfirmTransferIn.setVisibility(View.VISIBLE);

                    viewHolder.tvAssetTransferState.setText(mContext.getString(R.string.transfer_un_done));
                    viewHolder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_transfer_in_state));
                } else {
                    // A user tied to neither side gets the cancel button and top divider only as
                    // an admin, and confirm-in is never shown here.
                    if (SharedPreferencesUtil.getIsAdmin(mContext)){
                        viewHolder.lineTransferButtonTop.setVisibility(View.VISIBLE);
                        viewHolder.layoutCancleTransfer.setVisibility(View.VISIBLE);
                    }else {
                        viewHolder.lineTransferButtonTop.setVisibility(View.GONE);
                        viewHolder.layoutCancleTransfer.setVisibility(View.GONE);
                    }
                    viewHolder.line.setVisibility(View.GONE);
                    viewHolder.layoutConfirmTransferIn.setVisibility(View.GONE);

                    viewHolder.tvAssetTransferState.setText(mContext.getString(R.string.transfer_un_done));
                    viewHolder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_transfer_out_state));
                }
                // Applied after the role branches so all four share the unfinished colour.
                viewHolder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext,R.color.transfer_un_complete_color));
                break;
            // Status 5 arrives here. A rejected order hides every action and forces the state text
            // visible.
            case 2:
                // rejected

                viewHolder.tvAssetTransferState.setVisibility(View.VISIBLE);
                viewHolder.tvAssetTransferState.setText(mContext.getString(R.string.dismissed));
                viewHolder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext,R.color.transfer_reject_color));
                viewHolder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_transfer_reject));

                viewHolder.layoutCancleTransfer.setVisibility(View.GONE);
                viewHolder.lineTransferButtonTop.setVisibility(View.GONE);
                viewHolder.line.setVisibility(View.GONE);
                viewHolder.layoutConfirmTransferIn.setVisibility(View.GONE);
                break;
            // Status 2 arrives here, and a cancelled order offers no further actions.
            case 5:
                // canceled
                viewHolder.lineTransferButtonTop.setVisibility(View.GONE);
                viewHolder.layoutCancleTransfer.setVisibility(View.GONE);
                viewHolder.layoutConfirmTransferIn.setVisibility(View.GONE);
                viewHolder.line.setVisibility(View.GONE);
                viewHolder.tvAssetTransferState.setText(mContext.getString(R.string.canceled));
                viewHolder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext,R.color.transfer_cancel_color));
                viewHolder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_transfer_cancel_state));
                break;
            // Status 4 arrives here. The text matches the unfinished state, but this state has its
            // own icon.
            case 1:
                // waiting to be received
                viewHolder.tvAssetTransferState.setVisibility(View.VISIBLE);
                viewHolder.tvAssetTransferState.setText(mContext.getString(R.string.transfer_un_done));
                viewHolder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.transfer_un_complete_color));
                viewHolder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_transfer_un_complete));

                // This is the same role test as the unfinished state, except that an incoming-only
                // supervisor never gets cancel, even as admin. When the user supervises neither
                // side, all the buttons and dividers are hidden.
                if(transferAssetOrder.getOutSupervisorId() != null && transferAssetOrder.getOutSupervisorId() == SharedPreferencesUtil.getUserId(mContext)
                        && transferAssetOrder.getInSupervisorId() != null && transferAssetOrder.getInSupervisorId() == SharedPreferencesUtil.getUserId(mContext)){
                    viewHolder.lineTransferButtonTop.setVisibility(View.VISIBLE);
                    viewHolder.layoutCancleTransfer.setVisibility(View.VISIBLE);
                    viewHolder.line.setVisibility(View.VISIBLE);
                    viewHolder.layoutConfirmTransferIn.setVisibility(View.VISIBLE);
                } else if (transferAssetOrder.getOutSupervisorId() != null && transferAssetOrder.getOutSupervisorId() == SharedPreferencesUtil.getUserId(mContext)
                        && (transferAssetOrder.getInSupervisorId() == null || transferAssetOrder.getInSupervisorId() != SharedPreferencesUtil.getUserId(mContext))){
                    viewHolder.lineTransferButtonTop.setVisibility(View.VISIBLE);
                    viewHolder.layoutCancleTransfer.setVisibility(View.VISIBLE);
                    viewHolder.line.setVisibility(View.GONE);
                    viewHolder.layoutConfirmTransferIn.setVisibility(View.GONE);
                } else if (transferAssetOrder.getInSupervisorId() != null && transferAssetOrder.getInSupervisorId() == SharedPreferencesUtil.getUserId(mContext)
                        && (transferAssetOrder.getOutSupervisorId() == null || transferAssetOrder.getOutSupervisorId() != SharedPreferencesUtil.getUserId(mContext))){
                    viewHolder.lineTransferButtonTop.setVisibility(View.VISIBLE);
                    viewHolder.layoutCancleTransfer.setVisibility(View.GONE);
                    viewHolder.line.setVisibility(View.GONE);
                    viewHolder.layoutConfirmTransferIn.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.lineTransferButtonTop.setVisibility(View.GONE);
                    viewHolder.layoutCancleTransfer.setVisibility(View.GONE);
                    viewHolder.line.setVisibility(View.GONE);
                    viewHolder.layoutConfirmTransferIn.setVisibility(View.GONE);
                }

                break;
        }

        // These fields are filled for every order, whatever its state, so a recycled row never
        // keeps another order's details here.
        viewHolder.tvAssetTransferNo.setText(transferAssetOrder.getSerialNo());
        viewHolder.tvAssetTransferOutManager.setText(transferAssetOrder.getOutHandleUserName());
        // The count is the size of the order's asset list, and a null list would throw here.
        viewHolder.tvAssetTransferOutCount.setText(String.valueOf(transferAssetOrder.getAssets().size()));
        // The stored handle date is multiplied by 1000 before formatting, so a value of 2 is
        // passed as 2000. The result is shown as year-month-day.
        viewHolder.tvTransferChangeDate.setText(DateFormatUtil.longToString(transferAssetOrder.getOutHandleDate() * 1000, "yyyy-MM-dd"));
        viewHolder.tvTransferInManager.setText(transferAssetOrder.getInSupervisor());
        viewHolder.tvTransferInUseCompany.setText(transferAssetOrder.getInUseCompanyName());

        // Listeners are set again on every bind, and each passes the position captured at bind
        // time rather than looking it up at click time.
        viewHolder.layoutCancleTransfer.setOnClickListener(view -> {
            if (onCancleTransferListener != null) {
                onCancleTransferListener.onClick(position);
            }
        });

        // Confirm-in clicks go to the transfer-in listener and handle the position the same way as
        // cancel.
        viewHolder.layoutConfirmTransferIn.setOnClickListener(view -> {
            if (onTransferInListener != null) {
                onTransferInListener.onClick(position);
            }
        });

        // A tap anywhere on the row root reports to the general item listener.
        viewHolder.rootLayout.setOnClickListener(v -> {
            if(onItemClickListener != null){
                onItemClickListener.onClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A list set to null through setList counts as empty, so no row is bound.
        return (null == list) ? 0 : list.size();
    }

    /**
     * ButterKnife fills these fields from the generated binding class using the annotated ids.
     * They must stay non-private for that class to assign them.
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

        /**
         * The two dividers are plain views, and onBindViewHolder only changes their visibility.
         */
        @BindView(R.id.lineTransferButtonTop)
        View lineTransferButtonTop;
        @BindView(R.id.layoutCancleTransfer)
        LinearLayout layoutCancleTransfer;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.layoutConfirmTransferIn)
        LinearLayout layoutConfirmTransferIn;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        @BindView(R.id.layoutTransferState)
        LinearLayout layoutTransferState;

        ViewHolder(View view) {
            super(view);
            // Binding runs in the constructor, so every field is set before the holder reaches
            // onBindViewHolder. A missing id throws here.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One callback type serves all three listeners and receives only the row position, so the
     * receiver must map that position back to an order itself.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
