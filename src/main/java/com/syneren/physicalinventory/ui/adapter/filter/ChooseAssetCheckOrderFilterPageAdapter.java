/*
 * Lists asset check-order filters as checkbox rows that only ever allow one choice. A checkbox tap
 * clears every filter in the shared list, marks the tapped one with the checkbox's new state,
 * reports it to the choose listener and redraws all rows. Taps on the row outside the checkbox go
 * to the click listener instead. The list must be set before rows bind. The adapter keeps no
 * selection of its own, only the flags on the filter objects.
 */
package com.syneren.physicalinventory.ui.adapter.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.AssetCheckFilter;

import java.util.List;

/**
 * @Description 选择盘点单过滤器适配器
 */
public class ChooseAssetCheckOrderFilterPageAdapter extends RecyclerView.Adapter<ChooseAssetCheckOrderFilterPageAdapter.ViewHolder> {

    private Context mContext;
    /**
     * This is the caller's own list, and selection flags are written straight into its objects.
     */
    private List<AssetCheckFilter> assetCheckFilters;


    /**
     * Does not redraw the view; the caller must refresh after setting a new list.
     */
    public void setAssetCheckFilters(List<AssetCheckFilter> assetCheckFilters) {
        this.assetCheckFilters = assetCheckFilters;
    }

    public ChooseAssetCheckOrderFilterPageAdapter(Context context) {
        this.mContext = context;

    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // A list that was never set shows no rows.
        return assetCheckFilters == null ? 0 : assetCheckFilters.size();
    }

    @NonNull
    @Override
    public ChooseAssetCheckOrderFilterPageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_asset_check_order_filter_page, viewGroup, false);
        return new ChooseAssetCheckOrderFilterPageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseAssetCheckOrderFilterPageAdapter.ViewHolder viewHolder, int position) {
        final AssetCheckFilter assetCheckFilter = assetCheckFilters.get(position);
        // The filter name is the checkbox's own label, so tapping the text toggles the box as
        // well.
        viewHolder.cbChoose.setText(assetCheckFilter.getFilterName());
        viewHolder.rootAddressTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAssetCheckOrderFilterItemClickListener != null) {
                    mOnAssetCheckOrderFilterItemClickListener.onClick(position);
                }
            }
        });

        viewHolder.cbChoose.setChecked(assetCheckFilter.isSelected());
        viewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cbFilterChoose = (CheckBox) v;
                // Unchecking is allowed: onlyChoose clears every filter, and the tapped one then
                // gets false, so none stays selected. Example: B is selected and tapped off, so
                // all flags end false and the listener gets (B's position, false).
                onlyChoose();
                assetCheckFilter.setSelected(cbFilterChoose.isChecked());
                if (mOnItemChooseListener != null) {
                    mOnItemChooseListener.onChoose(position, cbFilterChoose.isChecked());
                }
                // A full redraw makes the cleared state of the other rows visible.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Resets every filter before the new choice is applied; a null list makes this a no-op.
     */
    private void onlyChoose() {
        if (assetCheckFilters == null) {
            return;
        }
        for (int j = 0; j < assetCheckFilters.size(); j++) {
            assetCheckFilters.get(j).setSelected(false);
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cbChoose)
        CheckBox cbChoose;


        @BindView(R.id.rootAddressTypeLayout)
        LinearLayout rootAddressTypeLayout;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Item 点击或者点击监听事件
     */
    public void setmOnAssetCheckOrderFilterItemClickListener(OnItemClickListener onAssetCheckOrderFilterItemClickListener) {
        mOnAssetCheckOrderFilterItemClickListener = onAssetCheckOrderFilterItemClickListener;
    }

    private OnItemClickListener mOnAssetCheckOrderFilterItemClickListener;



    public void setmOnItemChooseListener(OnItemChooseListener onItemChooseListener) {
        mOnItemChooseListener = onItemChooseListener;
    }

    /**
     * Null until it is set, and choices still change the flags without it.
     */
    private OnItemChooseListener mOnItemChooseListener;

    public interface OnItemClickListener {
        void onClick(int pos);

        void onLongClick(int pos);
    }

    public interface OnItemChooseListener {
        void onChoose(int pos, boolean isChecked);
    }

}
