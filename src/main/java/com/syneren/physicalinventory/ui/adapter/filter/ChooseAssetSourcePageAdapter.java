/*
 * Shows a list of asset sources as checkboxes, in single- or multi-choice mode. The adapter keeps
 * the caller's list and records choices in each source's selected flag. In single mode a tick
 * clears all flags, calls the choose listener, then sets the clicked source; in multi mode it only
 * flips that source and the listener is not called. Tapping the row itself only forwards the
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
import com.syneren.physicalinventory.model.source.Source;

import java.util.List;

public class ChooseAssetSourcePageAdapter extends RecyclerView.Adapter {

    private Context mContext;

    private List<Source> sourceList;

    private OnItemClickListener mOnSourceItemClickListener;

    private OnItemChooseListener mOnItemChooseListener;

    /**
     * This is false by default, which gives single-choice behaviour until setMoreChoose(true) is
     * called.
     */
    private boolean isMoreChoose;

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    public interface OnItemChooseListener {
        void onChoose(int position, boolean checked);
    }

    public ChooseAssetSourcePageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setMoreChoose(boolean moreChoose) {
        isMoreChoose = moreChoose;
    }

    public void setSourceList(List<Source> sourceList) {
        this.sourceList = sourceList;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is only reached once a list is set.
        return sourceList == null ? 0 : sourceList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_asset_source_page, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Source source = sourceList.get(position);

        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.rootLayout.setOnClickListener(v -> {
            if (mOnSourceItemClickListener != null) {
                mOnSourceItemClickListener.onClick(position);
            }
        });
        viewHolder.cbChoose.setText(source.getSourceName());
        // The box is reset from the model on every bind so a recycled row does not keep an old
        // tick.
        viewHolder.cbChoose.setChecked(source.isSelected());

        viewHolder.cbChoose.setOnClickListener(v -> {
            CheckBox cb = (CheckBox) v;
            // In single mode the listener runs after all flags are cleared but before this
            // source's flag is set, so during the callback no source is marked selected.
            if (!isMoreChoose) {
                onlySource();
                if (mOnItemChooseListener != null) {
                    mOnItemChooseListener.onChoose(position, cb.isChecked());
                }
            }

            source.setSelected(cb.isChecked());

            // Every row is redrawn, since single mode may have unticked others.
            notifyDataSetChanged();
        });
    }

    /**
     * Clears the selected flag on every source, and skips the work when the list is null.
     */
    private void onlySource() {
        if (sourceList != null) {
            for (int i = 0; i < sourceList.size(); i++) {
                sourceList.get(i).setSelected(false);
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

    public void setmOnSourceItemClickListener(OnItemClickListener mOnSourceItemClickListener) {
        this.mOnSourceItemClickListener = mOnSourceItemClickListener;
    }

    public void setmOnItemChooseListener(OnItemChooseListener mOnItemChooseListener) {
        this.mOnItemChooseListener = mOnItemChooseListener;
    }

}
