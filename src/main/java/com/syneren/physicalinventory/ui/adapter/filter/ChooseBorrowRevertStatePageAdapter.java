/*
 * Shows a list of BorrowState entries as checkbox rows where at most one entry can be selected.
 * The caller supplies the list and the two listeners through the setters. Binding reads each
 * entry's name and selected flag. A checkbox tap writes selected flags back into the same objects,
 * reports the choice and redraws every row. A tap elsewhere on the row only reports its position
 * to the click listener.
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
import com.syneren.physicalinventory.model.state.BorrowState;

import java.util.List;

public class ChooseBorrowRevertStatePageAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Stored as given, so selection changes made here land in the caller's objects. Setting a new
     * list does not refresh the view by itself.
     */
    private List<BorrowState> borrowStateList;
    private OnItemClickListener mOnBorrowStateItemClickListener;
    private OnItemChooseListener mOnItemChooseListener;

    public ChooseBorrowRevertStatePageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setBorrowStateList(List<BorrowState> borrowStateList) {
        this.borrowStateList = borrowStateList;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is not reached before a list is set.
        return borrowStateList == null ? 0 : borrowStateList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_borrow_revert_state_page, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position is captured by the listeners below and passed on unchanged when they fire.
        BorrowState borrowState = borrowStateList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.cbChoose.setText(borrowState.getName());
        // Listeners are replaced on every bind, so a recycled holder never reports its previous
        // row.
        viewHolder.rootManagerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnBorrowStateItemClickListener != null) {
                    mOnBorrowStateItemClickListener.onClick(position);
                }
            }
        });
        // Set from the model on each bind, because a recycled CheckBox keeps the checked state of
        // the row it last showed.
        viewHolder.cbChoose.setChecked(borrowState.isSelected());
        viewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CompoundButton toggles itself before calling onClick, so isChecked already holds
                // the new state.
                CheckBox checkBox = (CheckBox) view;
                // This must run before setSelected, or it would clear the flag just set. Example:
                // A is selected and B is tapped. Both are cleared, then B becomes true. If B is
                // tapped while checked, nothing stays selected.
                onlyChoose();
                borrowState.setSelected(checkBox.isChecked());
                if (mOnItemChooseListener != null) {
                    mOnItemChooseListener.onChoose(position, checkBox.isChecked());
                }
                // A full refresh is needed because onlyChoose also changed rows other than the
                // tapped one.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Sets every entry's selected flag to false; with a null list it does nothing.
     */
    private void onlyChoose() {
        if (borrowStateList != null) {
            for (int i = 0; i < borrowStateList.size(); i++) {
                borrowStateList.get(i).setSelected(false);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rootManagerLayout)
        LinearLayout rootManagerLayout;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setmOnBorrowStateItemClickListener(OnItemClickListener mOnBorrowStateItemClickListener) {
        this.mOnBorrowStateItemClickListener = mOnBorrowStateItemClickListener;
    }

    public void setmOnItemChooseListener(OnItemChooseListener mOnItemChooseListener) {
        this.mOnItemChooseListener = mOnItemChooseListener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the adapter position of a tapped row.
         */
        void onClick(int pos);

        void onLongClick(int pos);
    }

    public interface OnItemChooseListener {
        /**
         * result is the tapped checkbox's new checked state.
         */
        void onChoose(int pos, boolean result);
    }
}
