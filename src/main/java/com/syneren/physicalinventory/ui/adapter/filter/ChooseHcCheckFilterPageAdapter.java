/*
 * Lists HcCheckFilter entries as check-box rows where at most one filter is chosen at a time. Each
 * box shows getFilterName and isChoose, and box taps write the new state straight into the list
 * passed to setHcCheckFilters. A row tap only forwards its position to the click listener. A box
 * tap clears all filters, sets the tapped one, informs the choose listener and redraws the list.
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
import com.syneren.physicalinventory.model.HcCheckFilter;

import java.util.List;

public class ChooseHcCheckFilterPageAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private List<HcCheckFilter> hcCheckFilters;
    private OnItemClickListener mOnHcStorageStateItemClickListener;
    private OnItemChooseListener mOnItemChooseListener;


    public ChooseHcCheckFilterPageAdapter(Context mContext){
        this.mContext = mContext;
    }

    /**
     * The list is kept by reference and no redraw is started, so a replaced list appears only
     * after notifyDataSetChanged.
     */
    public void setHcCheckFilters(List<HcCheckFilter> hcCheckFilters) {
        this.hcCheckFilters = hcCheckFilters;
    }

    @Override
    public int getItemCount() {
        return hcCheckFilters == null ? 0 : hcCheckFilters.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_hc_check_filter_page,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HcCheckFilter hcCheckFilter = hcCheckFilters.get(position);

        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.rootManagerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnHcStorageStateItemClickListener != null){
                    mOnHcStorageStateItemClickListener.onClick(position);
                }
            }
        });


        viewHolder.cbChoose.setText(hcCheckFilter.getFilterName());
        viewHolder.cbChoose.setChecked(hcCheckFilter.isChoose());
        viewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox box = (CheckBox) v;

                // There is no multi-choice mode here: every box tap clears all filters. Tapping an
                // unchecked filter makes it the only choice, and tapping the chosen one leaves
                // none chosen.
                onlyChoose();

                // The flag is stored before the listener runs, so a listener reading the list
                // already sees the new choice. box.isChecked is the state after the tap's toggle.
                hcCheckFilter.setChoose(box.isChecked());

                if (mOnItemChooseListener != null){
                    mOnItemChooseListener.onChoose(position,box.isChecked());
                }

                // Redraws every row, since the clearing above may have unchecked a row other than
                // the tapped one.
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Sets isChoose to false on every entry, and does nothing when no list was set.
     */
    private void onlyChoose(){
        if (hcCheckFilters != null){
            for (int i = 0; i < hcCheckFilters.size(); i++) {
                hcCheckFilters.get(i).setChoose(false);
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setmOnHcStorageStateItemClickListener(OnItemClickListener mOnHcStorageStateItemClickListener) {
        this.mOnHcStorageStateItemClickListener = mOnHcStorageStateItemClickListener;
    }

    public void setmOnItemChooseListener(OnItemChooseListener mOnItemChooseListener) {
        this.mOnItemChooseListener = mOnItemChooseListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.rootManagerLayout)
        LinearLayout rootManagerLayout;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener{
        void onClick(int position);
        void onLongClick(int position);
    }

    public interface OnItemChooseListener{
        void onChoose(int position,boolean isChoose);
    }
}
