/*
 * Shows Organization rows in a RecyclerView with a name, a first-character badge, an arrow when
 * the organization has children, and a selection checkbox. The owner sets the list, the single or
 * multiple choice mode and the department-only mode. The adapter keeps the caller's list as given,
 * so selection is written straight onto the shared Organization objects. A row tap reports its
 * position to the item click listener. Checkbox and badge taps go through checkBoxClick, which in
 * single-choice mode can first clear every item and then redraws the whole list.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.LanguageConvent;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.datasetting.Organization;

import java.util.List;

public class ChooseOrganPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<Organization> organList;
    /**
     * Starts false, so a new adapter behaves as single choice until setMoreChoose(true) is called.
     */
    private boolean isMoreChoose;
    private boolean isOnlyChooseDep; //是否只能选择部门

    public ChooseOrganPageAdapter(Context context) {
        mContext = context;
    }

    public void setMoreChoose(boolean moreChoose) {
        isMoreChoose = moreChoose;
    }

    public void setOrganList(List<Organization> organList) {
        this.organList = organList;
    }

    public void setOnlyChooseDep(boolean isOnlyChooseDep) {
        this.isOnlyChooseDep = isOnlyChooseDep;
    }

    @Override
    public int getItemCount() {
        // A null list, as before setOrganList is called, shows as an empty list.
        return organList == null ? 0 : organList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_rv_choose_organ_page, parent, false);
        return new OrganViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final Organization organ = organList.get(position);
        final OrganViewHolder organViewHolder = (OrganViewHolder) holder;
        organViewHolder.tvOrganName.setText(organ.getName());
        organViewHolder.tvFirstLetter.setText(LanguageConvent.getFirstChar(organ.getName()));
        // The arrow shows only for a non-empty child list; a null or empty list hides it.
        organViewHolder.imgArrow.setVisibility(organ.getChildList() != null && organ.getChildList().size() > 0 ? View.VISIBLE : View.GONE);
        organViewHolder.rootOrganLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOrganItemClickListener != null) {
                    mOnOrganItemClickListener.onClick(position);
                }
            }
        });
        organViewHolder.tvFirstLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The badge toggles to the opposite of the current checkbox state, since the
                // checkbox itself was not clicked. In department-only mode, company rows ignore
                // the tap, matching their hidden checkbox below.
                if (isOnlyChooseDep && organ.isIsCompany()) {
                    return;
                }
                checkBoxClick(organ, !organViewHolder.cbChoose.isChecked(), position);
            }
        });
        organViewHolder.cbChoose.setChecked(organ.isSelected());
        organViewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                // When this listener runs the checkbox has already toggled itself, so its current
                // state is the new value; the badge path inverts it instead.
                checkBoxClick(organ, organViewHolder.cbChoose.isChecked(), position);
            }
        });
        if (isOnlyChooseDep) {
            // INVISIBLE hides the checkbox on company rows but keeps its space in the row.
            organViewHolder.cbChoose.setVisibility(organ.isIsCompany() ? View.INVISIBLE : View.VISIBLE);
        } else {
            organViewHolder.cbChoose.setVisibility(View.VISIBLE);
        }
    }

    private void checkBoxClick(Organization organ, boolean isChecked, int position) {
        // Other selections are cleared and the choose callback fires only in single-choice mode
        // and only when a choose listener is set. The listener is called after all items are
        // cleared but before the tapped item is marked. Example: item 0 selected, tap item 2's
        // checkbox; items 0 and 2 become false, the listener gets (2, true), then item 2 is set
        // true.
        if (!isMoreChoose && mOnItemChooseListener != null) {
            onlyChoose();
            mOnItemChooseListener.onClick(position, isChecked);
        }
        organ.setSelected(isChecked);
        // A full refresh is needed so rows cleared by onlyChoose redraw their checkboxes, not only
        // the tapped row.
        notifyDataSetChanged();
    }

    private void onlyChoose() {
        // Assumes the list is set, which holds when this is reached from a bound row's click.
        for (int i = 0; i < organList.size(); i++) {
            organList.get(i).setSelected(false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    private OnItemClickListener mOnOrganItemClickListener;
    private OnItemChooseListener mOnItemChooseListener;

    public void setmOnOrganItemClickListener(OnItemClickListener mOnOrganItemClickListener) {
        this.mOnOrganItemClickListener = mOnOrganItemClickListener;
    }

    public void setmOnItemChooseListener(OnItemChooseListener mOnItemChooseListener) {
        this.mOnItemChooseListener = mOnItemChooseListener;
    }

    static class OrganViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.tvOrganName)
        TextView tvOrganName;
        @BindView(R.id.rootOrganLayout)
        LinearLayout rootOrganLayout;
        @BindView(R.id.imgArrow)
        ImageView imgArrow;
        @BindView(R.id.tvFirstLetter)
        TextView tvFirstLetter;

        OrganViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public interface OnItemChooseListener {
        void onClick(int position, boolean isChecked);
    }
}
