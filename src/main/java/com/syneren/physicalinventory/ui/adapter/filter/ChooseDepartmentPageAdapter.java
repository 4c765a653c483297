/*
 * Shows a list of NewDepartment entries as checkbox rows with a switchable single-choice or
 * multi-choice mode. Binding sets the name, the first character from LanguageConvent, the arrow
 * for entries with children and the checkbox from the selected flag. Taps on the checkbox, on the
 * first-letter text, or on the row of a leaf entry go to checkBoxClick, which updates the shared
 * model objects and redraws the list. A row tap on an entry with children goes to the click
 * listener instead. Only single-choice mode clears the other entries, posts an
 * EventBusForOnlyChoose event and calls the choose listener.
 */
package com.syneren.physicalinventory.ui.adapter.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.LanguageConvent;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.eventbus.EventBusForOnlyChoose;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseDepartmentPageAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Held by reference, so selected flags written here change the caller's objects. The setter
     * does not refresh the view.
     */
    private List<NewDepartment> departmentList;
    private OnItemClickListener mOnDepartmentItemClickListener;
    private OnItemChooseListener mOnItemChooseListener;
    /**
     * false by default, so the adapter starts in single-choice mode.
     */
    private boolean isMoreChoose; //是否多选，单选时选中一项会清除其它选中状态

    public ChooseDepartmentPageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setDepartmentList(List<NewDepartment> departmentList) {
        this.departmentList = departmentList;
    }

    public void setMoreChoose(boolean moreChoose) {
        isMoreChoose = moreChoose;
    }

    @Override
    public int getItemCount() {
        // Zero rows for a null list, so binding never reads an unset list.
        return departmentList == null ? 0 : departmentList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_department_page, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position is captured by the listeners below and used as captured when they fire.
        NewDepartment newDepartment = departmentList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvDepartmentName.setText(newDepartment.getName());
        viewHolder.tvFirstLetter.setText(LanguageConvent.getFirstChar(newDepartment.getName()));
        // GONE keeps leaf rows from reserving arrow space.
        viewHolder.imgArrow.setVisibility(newDepartment.isHasChildren() ? View.VISIBLE : View.GONE);
        viewHolder.rootCompanyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (newDepartment.isHasChildren()) {
                    if (mOnDepartmentItemClickListener != null) {
                        mOnDepartmentItemClickListener.onClick(position);
                    }
                } else {//如果是最底层的数据，则切换选中状态
                    // The layout tap does not toggle the CheckBox, so the target state is computed
                    // as the inverse of its current state.
                    checkBoxClick(newDepartment, !viewHolder.cbChoose.isChecked(), position);
                }
            }
        });
        viewHolder.tvFirstLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first-letter text toggles selection even for entries with children, unlike
                // the row tap.
                checkBoxClick(newDepartment, !viewHolder.cbChoose.isChecked(), position);
            }
        });
        // Restored from the model because a recycled CheckBox keeps the last row's state.
        viewHolder.cbChoose.setChecked(newDepartment.isSelected());
        viewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                // CompoundButton has already toggled before onClick, so isChecked is the state to
                // store.
                checkBoxClick(newDepartment, viewHolder.cbChoose.isChecked(), position);
            }
        });
    }

    /**
     * Takes the state the entry should end in. In multi-choice mode only that entry changes and
     * the list redraws, with no event and no listener call.
     */
    private void checkBoxClick(NewDepartment newDepartment, boolean check, int position) {
        if (!isMoreChoose) { //如果是单选，则清除其它选中状态，并发送事件通知其它页面
            // Runs before setSelected so the tapped entry's new state survives. Example: P is
            // selected and Q is tapped. Both are cleared, then Q becomes true.
            onlyChoose();
            EventBus.getDefault().post(new EventBusForOnlyChoose(false));
        }
        newDepartment.setSelected(check);
        // The listener is told only in single-choice mode, and only after the flag has been
        // written, so it sees the updated model.
        if (!isMoreChoose) {
            if (mOnItemChooseListener != null) {
                mOnItemChooseListener.onChoose(position, check);
            }
        }
        // A full redraw is required since onlyChoose may have changed other rows.
        notifyDataSetChanged();
    }

    /**
     * Sets every entry's selected flag to false; with a null list it does nothing.
     */
    private void onlyChoose() {
        if (departmentList != null) {
            for (int i = 0; i < departmentList.size(); i++) {
                departmentList.get(i).setSelected(false);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rootCompanyLayout)
        LinearLayout rootCompanyLayout;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.tvDepartmentName)
        TextView tvDepartmentName;
        @BindView(R.id.tvFirstLetter)
        TextView tvFirstLetter;
        @BindView(R.id.imgArrow)
        ImageView imgArrow;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setmOnDepartmentItemClickListener(OnItemClickListener mOnDepartmentItemClickListener) {
        this.mOnDepartmentItemClickListener = mOnDepartmentItemClickListener;
    }

    public void setmOnItemChooseListener(OnItemChooseListener mOnItemChooseListener) {
        this.mOnItemChooseListener = mOnItemChooseListener;
    }

    public interface OnItemClickListener {
        void onClick(int pos);

        void onLongClick(int pos);
    }

    public interface OnItemChooseListener {
        /**
         * result is the selected state just written to the entry at pos.
         */
        void onChoose(int pos, boolean result);
    }
}
