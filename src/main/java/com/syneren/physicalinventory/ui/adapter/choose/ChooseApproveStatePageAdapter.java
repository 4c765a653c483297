/*
 * Shows a list of ApproveState entries as check box rows and keeps each entry's selected flag in
 * step with the user's taps. The caller hands over the list with setApproveStates and picks single
 * or multiple choice with setMoreChoose. The adapter writes the selection straight into those
 * objects, so the caller's list holds the shared selection state. A tap on the row goes to the
 * click listener. A tap on the check box updates the flags and redraws every row.
 */
package com.syneren.physicalinventory.ui.adapter.choose;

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
import com.syneren.physicalinventory.model.state.ApproveState;

import java.util.List;

public class ChooseApproveStatePageAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<ApproveState> approveStates;

    private boolean isMoreChoose;//是否可以多选

    public ChooseApproveStatePageAdapter(Context context) {
        mContext = context;
    }

    public void setMoreChoose(boolean moreChoose) {
        isMoreChoose = moreChoose;
    }

    public void setApproveStates(List<ApproveState> approveStates) {
        // This setter does not refresh the view, so a new list shows only once the caller notifies
        // the adapter.
        this.approveStates = approveStates;
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so no row is bound before setApproveStates.
        return approveStates == null ? 0 : approveStates.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_asset_source_page, parent, false);
        return new ChooseApproveStatePageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both click handlers below close over this position and this entry object.
        ApproveState approveState = approveStates.get(position);
        ViewHolder vh = (ViewHolder) holder;
        vh.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSourceItemClickListener != null) {
                    mOnSourceItemClickListener.onClick(position);
                }
            }
        });
        vh.cbChoose.setText(approveState.getName());
        vh.cbChoose.setChecked(approveState.isSelected());
        vh.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox flips its own checked state before its click listener runs, so
                // isChecked already holds the new value.
                CheckBox cb = (CheckBox) v;
                // In single choice every flag is cleared first and only the tapped entry is set
                // below. With A selected and B tapped, A and B are cleared, the listener gets (1,
                // true), and B is set true, so only B stays checked. Tapping a checked B leaves
                // nothing selected. The choose listener is told only in this mode.
                if (!isMoreChoose) {
                    onlyChoose();
                    if (mOnItemChooseListener != null) {
                        mOnItemChooseListener.onChoose(position, cb.isChecked());
                    }
                }
                approveState.setSelected(cb.isChecked());
                // A full redraw is needed because clearing other entries changed rows other than
                // the tapped one.
                notifyDataSetChanged();
            }
        });
    }

    private void onlyChoose() {
        if (approveStates != null) {
            for (int i = 0; i < approveStates.size(); i++) {
                approveStates.get(i).setSelected(false);
            }
        }
    }

    private OnItemClickListener mOnSourceItemClickListener;

    public interface OnItemClickListener {
        void onLongClick(int position);

        void onClick(int position);
    }

    public void setmOnSourceItemClickListener(OnItemClickListener onSourceItemClickListener) {
        this.mOnSourceItemClickListener = onSourceItemClickListener;
    }

    private OnItemChooseListener mOnItemChooseListener;

    public interface OnItemChooseListener {
        void onChoose(int position, boolean isChoose);
    }

    public void setmOnItemChooseListener(OnItemChooseListener onItemChooseListener) {
        this.mOnItemChooseListener = onItemChooseListener;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type, so any holder can be recycled for any position; binding
        // resets text, check state and both listeners each time.
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
