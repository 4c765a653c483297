/*
 * Shows a list of transfer states as checkbox rows in a RecyclerView and keeps at most one of them
 * selected. The list given to setTransferStateList is held by reference, so the selected flags the
 * adapter writes land on the caller's TransferState objects. Tapping a checkbox clears every flag,
 * sets the tapped item to the box's new state, tells the choose listener and redraws all rows.
 * Tapping the row layout only forwards the position to the click listener.
 */
package com.syneren.physicalinventory.ui.adapter.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.state.TransferState;

import java.util.List;

/**
 * 选择TransferState的页面adapter（单选）
 *
 */
public class ChooseTransferStatePageAdapter extends RecyclerView.Adapter {

    /**
     * Receives the row position when the row layout is tapped; this adapter calls only onClick,
     * never onLongClick.
     */
    private OnItemClickListener mOnTransferStateItemClickListener;

    private Context mContext;
    private OnItemChooseListener mOnItemChooseListener;
    private List<TransferState> transferStateList;//数据

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the view after replacing the
     * list.
     */
    public void setTransferStateList(List<TransferState> transferStateList) {
        this.transferStateList = transferStateList;
    }

    public ChooseTransferStatePageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }


    @Override
    public int getItemCount() {
        // A null list shows as empty, so the adapter can be attached before setTransferStateList
        // is called.
        return transferStateList == null ? 0 : transferStateList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_transfer_state_page, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final TransferState transferState = transferStateList.get(position);
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.rootManagerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTransferStateItemClickListener != null) {
                    mOnTransferStateItemClickListener.onClick(position);
                }
            }
        });
        holder.cbChoose.setText(transferState.getName());
        holder.cbChoose.setChecked(transferState.isSelected());
        holder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                // Clearing every flag first is what keeps the choice single. With A selected,
                // tapping B leaves only B selected. Tapping A again unchecks it and leaves none
                // selected.
                onlyChoose();
                transferState.setSelected(checkBox.isChecked());
                if (mOnItemChooseListener != null) {
                    mOnItemChooseListener.onChoose(position, checkBox.isChecked());
                }
                // Rebinds every row, so boxes unchecked by onlyChoose are drawn unchecked too.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Resets the selected flag of every item; a null list is skipped.
     */
    private void onlyChoose() {
        if (transferStateList != null) {
            for (int i = 0; i < transferStateList.size(); i++) {
                TransferState transferState = transferStateList.get(i);
                transferState.setSelected(false);
            }
        }
    }


    public void setmOnTransferStateItemClickListener(OnItemClickListener mOnTransferStateItemClickListener) {
        this.mOnTransferStateItemClickListener = mOnTransferStateItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.rootManagerLayout)
        LinearLayout rootManagerLayout;


        ViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public interface OnItemChooseListener {
        void onChoose(int position, boolean isChoosed);
    }

    public void setmOnItemChooseListener(OnItemChooseListener mOnItemChooseListener) {
        this.mOnItemChooseListener = mOnItemChooseListener;
    }

}
