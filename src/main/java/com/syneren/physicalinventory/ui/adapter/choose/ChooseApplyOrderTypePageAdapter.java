/*
 * Shows a list of ApplyOrderType entries as check box rows and keeps each entry's selected flag in
 * step with the user's taps. The caller hands over the list with setApplyOrderTypes and picks
 * single or multiple choice with setMoreChoose. The adapter writes the selection straight into
 * those objects, so the caller's list holds the shared selection state. A tap on the row goes to
 * the click listener. A tap on the check box updates the flags and redraws every row.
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
import com.syneren.physicalinventory.model.state.ApplyOrderType;

import java.util.List;

public class ChooseApplyOrderTypePageAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<ApplyOrderType> applyOrderTypes;

    private boolean isMoreChoose;//是否可以多选

    public ChooseApplyOrderTypePageAdapter(Context context) {
        mContext = context;
    }

    public void setMoreChoose(boolean moreChoose) {
        isMoreChoose = moreChoose;
    }

    public void setApplyOrderTypes(List<ApplyOrderType> applyOrderTypes) {
        // This setter does not refresh the view, so a new list shows only once the caller notifies
        // the adapter.
        this.applyOrderTypes = applyOrderTypes;
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so no row is bound before setApplyOrderTypes.
        return applyOrderTypes == null ? 0 : applyOrderTypes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_asset_source_page, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both click handlers below close over this position and this entry object.
        ApplyOrderType applyOrderType = applyOrderTypes.get(position);
        ViewHolder vh = (ViewHolder) holder;
        vh.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSourceItemClickListener != null) {
                    mOnSourceItemClickListener.onClick(position);
                }
            }
        });
        vh.cbChoose.setText(applyOrderType.getName());
        vh.cbChoose.setChecked(applyOrderType.isSelected());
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
                applyOrderType.setSelected(cb.isChecked());
                // A full redraw is needed because clearing other entries changed rows other than
                // the tapped one.
                notifyDataSetChanged();
            }
        });
    }

    private void onlyChoose() {
        if (applyOrderTypes != null) {
            for (int i = 0; i < applyOrderTypes.size(); i++) {
                applyOrderTypes.get(i).setSelected(false);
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
        // Each position gets its own view type, so a holder is reused only for the same position.
        return position;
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
