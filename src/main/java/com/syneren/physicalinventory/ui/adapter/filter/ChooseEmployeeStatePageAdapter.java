/*
 * Shows a list of employee states as checkbox rows and keeps at most one of them selected. Row
 * taps and checkbox taps go to two separate listeners by position. A checkbox tap clears every
 * state, sets the clicked one to the box's new value and redraws the list. The list is held by
 * reference and set from outside, so the caller must notify the adapter after replacing it.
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
import com.syneren.physicalinventory.model.state.EmployeeState;

import java.util.List;

public class ChooseEmployeeStatePageAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Held by reference from the caller; selection flags are written into its entries.
     */
    private List<EmployeeState> employeeStateList;
    private OnItemClickListener mOnEmployeeStateItemClickListener;
    private OnItemChooseListener mOnItemChooseListener;

    public ChooseEmployeeStatePageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setEmployeeStateList(List<EmployeeState> employeeStateList) {
        this.employeeStateList = employeeStateList;
    }

    @Override
    public int getItemCount() {
        // If no list has been set, there are no rows.
        return employeeStateList == null ? 0 : employeeStateList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so there is one view type.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_employee_state_page, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final EmployeeState employeeState = employeeStateList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The checkbox carries the state's name as its text, so there is no separate label view.
        viewHolder.cbChoose.setText(employeeState.getName());
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnEmployeeStateItemClickListener != null){
                    mOnEmployeeStateItemClickListener.onClick(position);
                }
            }
        });
        // setChecked does not fire the click listener, so binding leaves the selection as it is.
        viewHolder.cbChoose.setChecked(employeeState.isSelected());
        viewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                // Clears first, then stores. If A is selected and B is tapped, A becomes false and
                // B true; tapping a selected A unchecks it and leaves none selected.
                onlyChoose();
                employeeState.setSelected(checkBox.isChecked());
                if(mOnItemChooseListener != null){
                    mOnItemChooseListener.onChoose(position,checkBox.isChecked());
                }
                // Redraws every row so that a box cleared by onlyChoose shows as unchecked.
                notifyDataSetChanged();
            }
        });
    }

    private void onlyChoose() {
        // Skipped when no list has been set.
        if(employeeStateList != null) {
            for (int i = 0; i < employeeStateList.size(); i++) {
                employeeStateList.get(i).setSelected(false);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    public interface OnItemChooseListener{
        void onChoose(int position, boolean choose);
    }


    public void setmOnEmployeeStateItemClickListener(OnItemClickListener mOnEmployeeStateItemClickListener) {
        this.mOnEmployeeStateItemClickListener = mOnEmployeeStateItemClickListener;
    }

    public void setmOnItemChooseListener(OnItemChooseListener mOnItemChooseListener) {
        this.mOnItemChooseListener = mOnItemChooseListener;
    }

}
