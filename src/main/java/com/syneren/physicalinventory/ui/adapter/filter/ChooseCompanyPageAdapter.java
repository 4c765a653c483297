/*
 * Shows a list of NewCompany entries as checkbox rows in either single-choice or multi-choice
 * mode. The mode is chosen through setMoreChoose. Binding fills the name, a first character
 * computed by LanguageConvent, and the arrow and checkbox state from each entry. Taps on the
 * checkbox, on the first-letter text, or on the row of an entry without children all go through
 * checkBoxClick, which writes the selected flag into the shared model and redraws. A row tap on an
 * entry with children only reports the position to the click listener. In single-choice mode a
 * selection also clears the other entries, posts an EventBusForOnlyChoose on the default EventBus
 * and calls the choose listener.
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
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.eventbus.EventBusForOnlyChoose;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseCompanyPageAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Stored by reference, so selected flags set here are visible to the caller. Setting a list
     * does not refresh the view.
     */
    private List<NewCompany> companyList;
    private OnItemClickListener mOnCompanyItemClickListener;
    private OnItemChooseListener mOnItemChooseListener;
    /**
     * Defaults to false, so single-choice is the starting mode.
     */
    private boolean isMoreChoose; //是否多选，单选时选中一项会清除其它选中状态

    public ChooseCompanyPageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setMoreChoose(boolean moreChoose) {
        isMoreChoose = moreChoose;
    }

    public void setCompanyList(List<NewCompany> companyList) {
        this.companyList = companyList;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, keeping onBindViewHolder from reading a missing list.
        return companyList == null ? 0 : companyList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_company_page, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewCompany newCompany = companyList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvCompanyName.setText(newCompany.getName());
        // Recomputed from the name on every bind.
        viewHolder.tvFirstLetter.setText(LanguageConvent.getFirstChar(newCompany.getName()));
        viewHolder.rootCompanyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only entries with children forward the tap. A leaf entry is toggled in place
                // instead.
                if (newCompany.isHasChildren()) {
                    if (mOnCompanyItemClickListener != null) {
                        mOnCompanyItemClickListener.onClick(position);
                    }
                } else {//如果是最底层的数据，则切换选中状态
                    // A tap on the layout does not toggle the CheckBox, so the new state is the
                    // inverse of the current one.
                    checkBoxClick(newCompany, !viewHolder.cbChoose.isChecked(), position);
                }
            }
        });
        // GONE rather than INVISIBLE, so leaf rows do not reserve space for the arrow.
        viewHolder.imgArrow.setVisibility(newCompany.isHasChildren() ? View.VISIBLE : View.GONE);
        // Restored from the model, since recycled holders keep the previous row's checked state.
        viewHolder.cbChoose.setChecked(newCompany.isSelected());
        viewHolder.tvFirstLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the same way as a leaf row tap, whether or not the entry has children.
                checkBoxClick(newCompany, !viewHolder.cbChoose.isChecked(), position);
            }
        });
        viewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                // The CheckBox has already toggled before onClick runs, so isChecked is the new
                // state and is passed as is.
                checkBoxClick(newCompany, viewHolder.cbChoose.isChecked(), position);
            }
        });
    }

    /**
     * Called with the state the entry should take. In multi-choice mode it only sets that entry
     * and redraws, with no event and no listener call.
     */
    private void checkBoxClick(NewCompany newCompany, boolean check, int postion) {
        if (!isMoreChoose) {
            // Example in single-choice mode: X is selected and Y is tapped. Both are cleared here,
            // then Y is set to true below. Unchecking Y leaves nothing selected.
            onlyChoose();
            // isMoreChoose is always false inside this branch, so the event always carries false.
            EventBus.getDefault().post(new EventBusForOnlyChoose(isMoreChoose));
            if (mOnItemChooseListener != null) {
                mOnItemChooseListener.onChoose(postion, check);
            }
        }
        // Runs after onlyChoose so that clearing does not undo this entry's new state.
        newCompany.setSelected(check);
        // Every row is redrawn because onlyChoose can change rows other than the tapped one.
        notifyDataSetChanged();
    }

    /**
     * Clears the selected flag of every entry; with a null list it does nothing.
     */
    private void onlyChoose() {
        if (companyList != null) {
            for (int i = 0; i < companyList.size(); i++) {
                companyList.get(i).setSelected(false);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rootCompanyLayout)
        LinearLayout rootCompanyLayout;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.tvCompanyName)
        TextView tvCompanyName;
        @BindView(R.id.tvFirstLetter)
        TextView tvFirstLetter;
        @BindView(R.id.imgArrow)
        ImageView imgArrow;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setmOnCompanyItemClickListener(OnItemClickListener mOnCompanyItemClickListener) {
        this.mOnCompanyItemClickListener = mOnCompanyItemClickListener;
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
         * result is the state just written to the entry at pos.
         */
        void onChoose(int pos, boolean result);
    }
}
