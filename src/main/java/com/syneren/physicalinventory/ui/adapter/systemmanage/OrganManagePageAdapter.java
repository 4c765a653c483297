/*
 * RecyclerView adapter for organization rows showing the name, its first character, a disabled
 * label, and in edit mode a single-choice checkbox in place of the detail area. Callers set the
 * list and the edit flag; onCreateViewHolder inflates a row and onBindViewHolder fills it from the
 * item at that position. A checkbox tap clears the selected flag on every organization, sets it on
 * the tapped one, reports the change and redraws the list.
 */
package com.syneren.physicalinventory.ui.adapter.systemmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.LanguageConvent;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.datasetting.Organization;

import java.util.List;

public class OrganManagePageAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Caller's list, kept by reference; selection flags are written into its items.
     */
    private List<Organization> organList;
    private boolean isEdit;

    public OrganManagePageAdapter(Context context) {
        this.mContext = context;
    }

    public void setOrganList(List<Organization> organList) {
        this.organList = organList;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so no binding happens before a list is set.
        return organList == null ? 0 : organList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_organ_page, parent, false);
        return new OrganViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Organization organ = organList.get(position);
        OrganViewHolder organViewHolder = (OrganViewHolder) holder;
        organViewHolder.tvOrganName.setText(organ.getName());
        // LanguageConvent.getFirstChar derives the letter from the organization's name.
        organViewHolder.tvFirstLetter.setText(LanguageConvent.getFirstChar(organ.getName()));
        // The handler calls its listener with no null check, so setmOnOrganItemClickListener must
        // be called before rows can be tapped; position is fixed at bind time.
        organViewHolder.rootOrganLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnOrganItemClickListener.onClick(position);
            }
        });

        organViewHolder.cbChoose.setText(organ.getName());
        if (isEdit) {
            // INVISIBLE keeps the hidden view's space, so the row layout does not shift when edit
            // mode toggles.
            organViewHolder.layoutDetial.setVisibility(View.INVISIBLE);
            organViewHolder.cbChoose.setVisibility(View.VISIBLE);
        } else {
            organViewHolder.layoutDetial.setVisibility(View.VISIBLE);
            organViewHolder.cbChoose.setVisibility(View.INVISIBLE);
        }

        if (organ.isDisabled()) {
            organViewHolder.tvIsDisable.setVisibility(View.VISIBLE);
            organViewHolder.tvIsDisable.setText(mContext.getString(R.string.disabled));
        } else {
            organViewHolder.tvIsDisable.setVisibility(View.GONE);
        }

        // The checked state is reset on every bind so that recycled rows do not keep stale checks.
        organViewHolder.cbChoose.setChecked(organ.isSelected());
        organViewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                // Clearing every flag first keeps at most one organization selected; unchecking
                // leaves none selected.
                onlyChoose(organList);
                organ.setSelected(checkBox.isChecked());
                if (mOnOrganItemChooseListener != null) {
                    mOnOrganItemChooseListener.onChoose(checkBox.isChecked(), position);
                }
                // The full redraw updates the checkboxes of rows whose flags were just cleared.
                notifyDataSetChanged();
            }
        });
    }

    private void onlyChoose(List<Organization> organList) {
        // A null list is tolerated here, and nothing is cleared.
        if (organList != null) {
            for (int i = 0; i < organList.size(); i++) {
                organList.get(i).setSelected(false);
            }
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    private OnItemClickListener mOnOrganItemClickListener;

    public void setmOnOrganItemClickListener(OnItemClickListener mOnOrganItemClickListener) {
        this.mOnOrganItemClickListener = mOnOrganItemClickListener;
    }

    public interface OnItemChooseListener {
        void onChoose(boolean isChecked, int position);
    }

    private OnItemChooseListener mOnOrganItemChooseListener;

    public void setmOnOrganItemChooseListener(OnItemChooseListener mOnOrganItemChooseListener) {
        this.mOnOrganItemChooseListener = mOnOrganItemChooseListener;
    }

    static class OrganViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvOrganName)
        TextView tvOrganName;
        @BindView(R.id.imgArrow)
        ImageView imgArrow;
        @BindView(R.id.tvFirstLetter)
        TextView tvFirstLetter;
        @BindView(R.id.layoutDetial)
        LinearLayout layoutDetial;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.rootOrganLayout)
        FrameLayout rootOrganLayout;
        @BindView(R.id.tvIsDisable)
        TextView tvIsDisable;

        OrganViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
