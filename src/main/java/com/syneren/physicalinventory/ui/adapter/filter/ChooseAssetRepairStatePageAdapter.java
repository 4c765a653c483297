/*
 * Shows a list of repair states as a single-choice checkbox list. The owner sets the list, which
 * the adapter keeps by reference and changes in place through each item's selected flag. Ticking a
 * box clears every flag, sets the ticked item to the box's new state, tells the choose listener,
 * and redraws all rows so the others show unticked. Tapping the row itself only forwards the
 * position to the click listener.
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
import com.syneren.physicalinventory.model.AssetRepairState;

import java.util.List;

public class ChooseAssetRepairStatePageAdapter extends RecyclerView.Adapter {

    /**
     * This is the caller's list, and checkbox clicks write the selection straight into its items'
     * flags.
     */
    private List<AssetRepairState> repairStateList;

    private Context mContext;

    private OnItemClickListener mOnAssetRepairStateItemClickListener;

    private OnItemChooseListener mOnItemChooseListener;

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    public interface OnItemChooseListener {
        void onChoose(int position, boolean checked);
    }

    public ChooseAssetRepairStatePageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setRepairStateList(List<AssetRepairState> repairStateList) {
        this.repairStateList = repairStateList;
    }

    @Override
    public int getItemCount() {
        // A list never set, or set to null, yields zero rows, which keeps onBindViewHolder from
        // reading a null list.
        return repairStateList == null ? 0 : repairStateList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_asset_repair_state_page, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AssetRepairState assetRepairState = repairStateList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.cbChoose.setText(assetRepairState.getName());

        viewHolder.rootManagerLayout.setOnClickListener(v -> {
            if (mOnAssetRepairStateItemClickListener != null) {
                mOnAssetRepairStateItemClickListener.onClick(position);
            }
        });

        // The box state comes from the model on every bind, so a recycled view never keeps the
        // previous row's tick.
        viewHolder.cbChoose.setChecked(assetRepairState.isSelected());
        viewHolder.cbChoose.setOnClickListener(v -> {
            CheckBox cb = (CheckBox) v;

            // Clearing comes first so the clicked item ends with the box's own state: with A
            // selected, tapping B leaves only B selected, and tapping a ticked B again leaves
            // nothing selected.
            onlyChoose();

            assetRepairState.setSelected(cb.isChecked());
            if (mOnItemChooseListener != null) {
                mOnItemChooseListener.onChoose(position, cb.isChecked());
            }
            // A full refresh is needed because onlyChoose changed other rows whose boxes may still
            // be drawn ticked.
            notifyDataSetChanged();
        });
    }

    /**
     * Resets the selected flag of every item, and does nothing when no list has been set.
     */
    private void onlyChoose() {
        if (repairStateList != null) {
            for (int i = 0; i < repairStateList.size(); i++) {
                repairStateList.get(i).setSelected(false);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.rootManagerLayout)
        LinearLayout rootManagerLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setmOnAssetRepairStateItemClickListener(OnItemClickListener mOnAssetRepairStateItemClickListener) {
        this.mOnAssetRepairStateItemClickListener = mOnAssetRepairStateItemClickListener;
    }

    public void setmOnItemChooseListener(OnItemChooseListener mOnItemChooseListener) {
        this.mOnItemChooseListener = mOnItemChooseListener;
    }

}
