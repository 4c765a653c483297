/*
 * Lists asset states as checkboxes that work in single- or multi-choice mode, storing each choice
 * in the state's choosed flag on the caller's list. In single mode a tick clears every flag,
 * notifies the choose listener and then marks the clicked state; in multi mode only that state is
 * flipped and no listener is told. Every tick ends with a full redraw, while a tap on the row just
 * passes its position to the click listener.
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
import com.syneren.physicalinventory.model.state.AssetState;

import java.util.List;

public class ChooseAssetStatePageAdapter extends RecyclerView.Adapter {

    private List<AssetState> assetStateList;

    private Context mContext;

    /**
     * This starts false, so the list is single-choice unless setMoreChoose(true) is called.
     */
    private boolean isMoreChoose;

    private OnItemClickListener mOnAssetStateItemClickListener;

    private OnItemChooseListener mOnItemChooseListener;

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    public interface OnItemChooseListener {
        void onChoose(int position, boolean checked);
    }

    public ChooseAssetStatePageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setAssetStateList(List<AssetState> assetStateList) {
        this.assetStateList = assetStateList;
    }

    public void setMoreChoose(boolean moreChoose) {
        isMoreChoose = moreChoose;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which keeps onBindViewHolder from reading an unset list.
        return assetStateList == null ? 0 : assetStateList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_asset_state_page, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AssetState assetState = assetStateList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.cbChoose.setText(assetState.getName());

        viewHolder.rootLayout.setOnClickListener(v -> {
            if (mOnAssetStateItemClickListener != null) {
                mOnAssetStateItemClickListener.onClick(position);
            }
        });

        // The box is set from the model on each bind, so recycled rows match their item.
        viewHolder.cbChoose.setChecked(assetState.isChoosed());
        viewHolder.cbChoose.setOnClickListener(v -> {
            CheckBox cb = (CheckBox) v;
            // With X chosen, ticking Y clears X, reports Y's position with true while no flag is
            // set, then marks Y; unticking Y reports false and leaves nothing chosen.
            if (!isMoreChoose) {
                onlyChoose();
                if (mOnItemChooseListener != null) {
                    mOnItemChooseListener.onChoose(position, cb.isChecked());
                }
            }
            assetState.setChoosed(cb.isChecked());
            // This is needed because other rows' flags may have changed while their boxes still
            // show the old state.
            notifyDataSetChanged();
        });
    }

    /**
     * Clears the choosed flag on every item, and skips a null list.
     */
    private void onlyChoose() {
        if (assetStateList != null) {
            for (int i = 0; i < assetStateList.size(); i++) {
                assetStateList.get(i).setChoosed(false);
            }
        }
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

    public void setmOnAssetStateItemClickListener(OnItemClickListener mOnAssetStateItemClickListener) {
        this.mOnAssetStateItemClickListener = mOnAssetStateItemClickListener;
    }

    public void setmOnItemChooseListener(OnItemChooseListener mOnItemChooseListener) {
        this.mOnItemChooseListener = mOnItemChooseListener;
    }

}
