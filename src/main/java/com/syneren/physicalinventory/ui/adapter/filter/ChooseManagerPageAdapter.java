/*
 * Shows Manager entries as checkbox rows labelled with either the related employee name or the
 * manager name, depending on showEmpName. Each row's checked state lives in its Manager object. A
 * checkbox tap updates those flags in single- or multiple-choice mode and redraws all rows, while
 * a row tap is passed on by position. A null list counts as empty.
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
import com.syneren.physicalinventory.model.Manager;

import java.util.List;

public class ChooseManagerPageAdapter extends RecyclerView.Adapter<ChooseManagerPageAdapter.ViewHolder> {

    private Context mContext;

    /**
     * The setter stores the caller's list itself, so selection flags written here change the
     * caller's Manager objects.
     */
    private List<Manager> managerList;


    private OnItemClickListener mOnManagerItemClickListener;

    private OnItemChooseListener mOnItemChooseListener;

    private boolean isMoreChoose;

    /**
     * Read on every bind, so a change shows only on rows bound afterwards. It is false by default,
     * so the manager name is shown unless showEmpName(true) is called.
     */
    boolean showEmpName;

    public ChooseManagerPageAdapter(Context context) {
        this.mContext = context;
    }

    public void showEmpName(boolean showEmpName) {
        this.showEmpName = showEmpName;
    }

    public void setMoreChoose(boolean moreChoose) {
        isMoreChoose = moreChoose;
    }

    public void setManagerList(List<Manager> managerList) {
        this.managerList = managerList;
    }

    @Override
    public int getItemCount() {
        return managerList == null ? 0 : managerList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_manager_page,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final Manager manager = managerList.get(position);
        holder.rootManagerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnManagerItemClickListener !=null){
                    mOnManagerItemClickListener.onClick(position);
                }
            }
        });

        if (showEmpName)
            holder.cbChoose.setText(manager.getRelatedEmployeeName());
        else
            holder.cbChoose.setText(manager.getName());
        // Reset from the model on each bind, because holders are reused for other positions.
        holder.cbChoose.setChecked(manager.isSelected());
        holder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;

                // Single choice clears every manager, reports the box's new state, then marks this
                // one. For example, with the first of three checked, tapping the second calls
                // onChoose(1, true) and leaves only the second selected. Multiple choice changes
                // only this manager's flag and does not call the listener.
                if(!isMoreChoose){
                    onlyChoose();
                    if(mOnItemChooseListener !=null){
                        mOnItemChooseListener.onChoose(position,checkBox.isChecked());
                    }
                }
                manager.setSelected(checkBox.isChecked());
                // Redraws every row so that a manager cleared by single choice shows unchecked.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 如果不是多选模式，将其他选项的选中状态都置为false
     */
    private void onlyChoose() {
        if(managerList !=null){
            for (int j = 0; j<managerList.size(); j++){
                managerList.get(j).setSelected(false);
            }
        }
    }

    public void setmOnManagerItemClickListener(OnItemClickListener onManagerItemClickListener) {
        this.mOnManagerItemClickListener = onManagerItemClickListener;
    }

    public void setmOnItemChooseListener(OnItemChooseListener onItemChooseListener) {
        this.mOnItemChooseListener = onItemChooseListener;
    }

    @Override
    public int getItemViewType(int position) {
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
