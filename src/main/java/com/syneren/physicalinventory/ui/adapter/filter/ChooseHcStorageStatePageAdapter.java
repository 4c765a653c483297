/*
 * Shows HcStorageState entries as checkbox rows labelled with each entry's name, and keeps the
 * checked state in the entry objects. A row tap is passed to the click listener as a position. A
 * checkbox tap always acts as single choice: it clears every entry, marks the tapped one from the
 * box's new state, tells the choose listener and redraws all rows. A null list counts as empty.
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
import com.syneren.physicalinventory.model.state.HcStorageState;

import java.util.List;

public class ChooseHcStorageStatePageAdapter extends RecyclerView.Adapter<ChooseHcStorageStatePageAdapter.ViewHolder> {

    private Context mContext;

    /**
     * The setter stores the caller's list itself, so the selection flags written here change the
     * caller's HcStorageState objects.
     */
    private List<HcStorageState> hcStorageStateList;


    private OnItemClickListener mOnHcStorageStateItemClickListener;

    private OnItemChooseListener mOnItemChooseListener;



    public ChooseHcStorageStatePageAdapter(Context context) {
        this.mContext = context;
    }

    public void setHcStorageStateList(List<HcStorageState> hcStorageStateList) {
        this.hcStorageStateList = hcStorageStateList;
    }

    @Override
    public int getItemCount() {
        return hcStorageStateList == null ? 0 : hcStorageStateList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_hc_storage_state_page,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final HcStorageState hcStorageState = hcStorageStateList.get(position);
        holder.rootManagerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnHcStorageStateItemClickListener !=null){
                    mOnHcStorageStateItemClickListener.onClick(position);
                }
            }
        });

        holder.cbChoose.setText(hcStorageState.getName());
        // Reset on each bind, because a reused holder may still show another entry's checked
        // state.
        holder.cbChoose.setChecked(hcStorageState.isSelected());
        holder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                //都是单选
                onlyChoose();
                hcStorageState.setSelected(checkBox.isChecked());
                if(mOnItemChooseListener !=null){
                    mOnItemChooseListener.onChoose(position,checkBox.isChecked());
                }
                // Needed so the previously checked row is redrawn unchecked after the clear.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 将所有选项的选中状态都置为false
     */
    private void onlyChoose() {
        if(hcStorageStateList !=null){
            for (int j = 0; j<hcStorageStateList.size(); j++){
                hcStorageStateList.get(j).setSelected(false);
            }
        }
    }

    public void setmOnHcStorageStateItemClickListener(OnItemClickListener onHcStorageStateItemClickListener) {
        this.mOnHcStorageStateItemClickListener = onHcStorageStateItemClickListener;
    }

    public void setmOnItemChooseListener(OnItemChooseListener onItemChooseListener) {
        this.mOnItemChooseListener = onItemChooseListener;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one layout, so a single view type is returned.
        return 0;
    }

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    public interface OnItemChooseListener {
        void onChoose(int position, boolean ischoose);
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
}
