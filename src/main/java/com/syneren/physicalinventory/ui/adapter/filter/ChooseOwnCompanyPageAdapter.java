/*
 * Shows OwnCompany rows in a RecyclerView with a name, a first-character badge, an arrow for
 * companies with children, and a checkbox that mirrors each company's selected flag. A tap on a
 * row with children drills in through the company click listener. A tap on a leaf row, the badge
 * or the checkbox changes selection through checkBoxClick. In single-choice mode that clears every
 * company, posts an EventBusForOnlyChoose on the default EventBus and notifies the choose
 * listener, then marks the tapped company. All rows are then redrawn.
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
import com.syneren.physicalinventory.model.OwnCompany;
import com.syneren.physicalinventory.model.eventbus.EventBusForOnlyChoose;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseOwnCompanyPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<OwnCompany> companyList;
    /**
     * Starts false, so the adapter is single choice unless setMoreChoose(true) is called.
     */
    private boolean isMoreChoose;

    public ChooseOwnCompanyPageAdapter(Context context) {
        mContext = context;
    }

    public void setMoreChoose(boolean moreChoose) {
        isMoreChoose = moreChoose;
    }

    public void setCompanyList(List<OwnCompany> companyList) {
        this.companyList = companyList;
    }

    @Override
    public int getItemCount() {
        return companyList == null ? 0 : companyList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_rv_company_page, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final OwnCompany company = companyList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvCompanyName.setText(company.getName());
        viewHolder.tvFirstLetter.setText(LanguageConvent.getFirstChar(company.getName()));
        viewHolder.rootCompanyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows with children navigate instead of selecting. Only leaf rows toggle
                // selection from a row tap, using the inverse of the current checkbox state.
                if (company.getHasChildren()) {
                    if (mOnCompanyItemClickListener != null) {
                        mOnCompanyItemClickListener.onClick(position);
                    }
                } else {
                    checkBoxClick(company,!viewHolder.cbChoose.isChecked(),position);
                }
            }
        });
        viewHolder.imgArrow.setVisibility(company.getHasChildren() ? View.VISIBLE : View.GONE);
        viewHolder.cbChoose.setChecked(company.isSelected());
        viewHolder.tvFirstLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The badge is not the checkbox, so it requests the opposite of the checkbox's
                // current state.
                checkBoxClick(company, !viewHolder.cbChoose.isChecked(), position);
            }
        });
        viewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                // The checkbox has already toggled when this runs, so its state is the new value;
                // row and badge taps invert it instead.
                checkBoxClick(company, viewHolder.cbChoose.isChecked(), position);
            }
        });
    }

    private void checkBoxClick(OwnCompany company, boolean isChecked, int position) {
        if (!isMoreChoose) {
            onlyChoose();
            // This event carries isMoreChoose, which is false whenever this branch runs. It is
            // posted even when no choose listener is set.
            EventBus.getDefault().post(new EventBusForOnlyChoose(isMoreChoose));
            if (mOnItemChooseListener != null) {
                mOnItemChooseListener.onChoose(position, isChecked);
            }
        }
        // This is set after the clear so the tapped company ends in the requested state. Example:
        // company 1 selected, tap company 3; all become false, the event is posted, the listener
        // gets (3, true), then company 3 is set true.
        company.setSelected(isChecked);
        // A full refresh redraws every row that onlyChoose cleared.
        notifyDataSetChanged();
    }

    private void onlyChoose() {
        // The null guard makes clearing a no-op before setCompanyList has been called.
        if (companyList != null) {
            for (int i = 0; i < companyList.size(); i++) {
                companyList.get(i).setSelected(false);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    private OnItemClickListener mOnCompanyItemClickListener;
    private OnItemChooseListener mOnItemChooseListener;

    public void setmOnCompanyItemClickListener(OnItemClickListener mOnCompanyItemClickListener) {
        this.mOnCompanyItemClickListener = mOnCompanyItemClickListener;
    }

    public void setmOnItemChooseListener(OnItemChooseListener mOnItemChooseListener) {
        this.mOnItemChooseListener = mOnItemChooseListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.tvCompanyName)
        TextView tvCompanyName;
        @BindView(R.id.tvFirstLetter)
        TextView tvFirstLetter;
        @BindView(R.id.rootCompanyLayout)
        LinearLayout rootCompanyLayout;
        @BindView(R.id.imgArrow)
        ImageView imgArrow;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    public interface OnItemChooseListener {
        void onChoose(int position, boolean isChecked);
    }

}
