/*
 * Draws a list of apply orders that can be picked, one recycled row per order, with a colored
 * status badge, applicant, time, company, department and remark. Two paths change an order's
 * choice flag. Tapping the checkbox writes its state, and tapping the row writes the opposite of
 * the checkbox's current state, but the row tap acts only once an item click listener is set. Both
 * paths redraw the list at once and notify their listener 100 ms later through a Handler.
 * setSwitch selects a compact layout that hides the overview block and the divider.
 */
package com.syneren.physicalinventory.ui.adapter.approve;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.DensityUtils;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.approve.ApplyOrder;
import com.syneren.physicalinventory.model.state.ApproveState;

import java.util.ArrayList;
import java.util.List;

public class ChooseApplyOrderAdapter extends BaseAdapter {
    /**
     * Null until setApplyOrders is called, and getCount dereferences it, so data must be set
     * before the list queries the adapter. Setting it does not redraw.
     */
    private List<ApplyOrder> applyOrders;
    private Context mContext;
    /**
     * Compact mode. It is read only in getView, so a change takes effect at the next redraw.
     */
    private boolean isSwitch;
    private OnItemChooseListener onItemChooseListener;
    private OnItemClickListener onItemClickListener;

    public interface OnItemChooseListener {
        void onChoose(int position, boolean isChoose);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ChooseApplyOrderAdapter(Context mContext) {
        this.mContext = mContext;

    }

    public void setApplyOrders(List<ApplyOrder> applyOrders) {
        this.applyOrders = applyOrders;
    }

    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
    }

    public void setOnItemChooseListener(OnItemChooseListener onItemChooseListener) {
        this.onItemChooseListener = onItemChooseListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return applyOrders.size();
    }

    @Override
    public Object getItem(int i) {
        return applyOrders.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View v, ViewGroup viewGroup) {
        // Captured by both click listeners below, so each one changes this row's order object.
        final ApplyOrder useOrder = applyOrders.get(position);
        ViewHolder viewHolder;
        if (v == null) {
            v = LayoutInflater.from(mContext).inflate(R.layout.item_apply_order, viewGroup, false);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }
        // viewHolder is assigned in two branches, so the row click listener cannot capture it.
        // This final copy can.
        final ViewHolder holder = viewHolder;
        viewHolder.cbChoose.setChecked(useOrder.isChoose());
        viewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final CheckBox cbChoose = (CheckBox) view;
                // The model is updated before the redraw, so rebinding restores the same checked
                // state the user just set.
                useOrder.setChoose(cbChoose.isChecked());
                if (onItemChooseListener != null) {
                    // The delay lets the redraw from notifyDataSetChanged below run first. The
                    // Handler posts to the looper of the thread that handles the click.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onItemChooseListener.onChoose(position, cbChoose.isChecked());
                        }
                    }, 100);
                }
                notifyDataSetChanged();
            }
        });
        // Only four states get a badge. Any other status leaves whatever text and colors the
        // recycled row last had.
        switch (useOrder.getStatus()) {
            case ApproveState.UN_APPROVE_VALUE:
                viewHolder.tvApplyStatus.setText(mContext.getString(R.string.un_approve));
                viewHolder.tvApplyStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_bg_color));
                viewHolder.tvApplyStatus.setTextColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_text_color));
                break;
            case ApproveState.APPROVED_VALUE:
                viewHolder.tvApplyStatus.setText(mContext.getString(R.string.approved));
                viewHolder.tvApplyStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_bg_color));
                viewHolder.tvApplyStatus.setTextColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color));
                break;
            case ApproveState.SENDING_VALUE:
                viewHolder.tvApplyStatus.setText(mContext.getString(R.string.sending));
                viewHolder.tvApplyStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.warning_tab_bg_color));
                viewHolder.tvApplyStatus.setTextColor(ContextCompat.getColor(mContext, R.color.warning_tab_text_color));
                break;
            case ApproveState.NO_APPROVED_VALUE:
                viewHolder.tvApplyStatus.setText(mContext.getString(R.string.no_approved));
                viewHolder.tvApplyStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.warning_tab_bg_color));
                viewHolder.tvApplyStatus.setTextColor(ContextCompat.getColor(mContext, R.color.warning_tab_text_color));
                break;
        }
        viewHolder.tvApplyNo.setText(useOrder.getSerialNo());
        viewHolder.tvApplyPeople.setText(useOrder.getApplyEmployeeName());
        // The stored time is in seconds. The long multiplier keeps the product from overflowing
        // int, so 1,700,000,000 becomes 1,700,000,000,000 ms before formatting.
        viewHolder.tvApplyTime.setText(DateFormatUtil.longToString(1000L * useOrder.getApplyTime(), "yyyy-MM-dd HH:mm"));
        viewHolder.tvApplyExplain.setText(useOrder.getApplyRemark());
        viewHolder.tvApplyCompany.setText(useOrder.getCompanyName());
        viewHolder.tvApplyDep.setText(useOrder.getDepartmentName());
        List<String> messages = new ArrayList<>();
        if (!TextUtils.isEmpty(useOrder.getApplyEmployeeName())) {
            messages.add(useOrder.getApplyEmployeeName());
        }
        if (!TextUtils.isEmpty(useOrder.getDepartmentName())) {
            messages.add(useOrder.getDepartmentName());
        }
        if (!TextUtils.isEmpty(useOrder.getCompanyName())) {
            messages.add(useOrder.getCompanyName());
        }
        if (isSwitch) {
            // Compact mode keeps only the header visible and gives the checkbox a 2 dp top margin,
            // converted to pixels for this screen.
            viewHolder.line.setVisibility(View.GONE);
            viewHolder.layoutApplyOverview.setVisibility(View.GONE);
            // FrameLayout params assume the checkbox's parent is a FrameLayout. Both branches
            // build new params, so a recycled row never keeps the other mode's margin.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, DensityUtils.dp2px(mContext, 2), 0, 0);
            params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            viewHolder.cbChoose.setLayoutParams(params);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
            viewHolder.layoutApplyOverview.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            viewHolder.cbChoose.setLayoutParams(params);
        }
        // Replaced on each bind so it captures this row's order and position.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Flips the choice relative to what the checkbox shows, so a checked box makes
                    // the order unchosen. The redraw then updates the box before the delayed
                    // callback runs.
                    useOrder.setChoose(!holder.cbChoose.isChecked());
                    notifyDataSetChanged();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onItemClickListener.onItemClick(position);
                        }
                    }, 100);
                }
            }
        });
        return v;
    }

    /**
     * Kept in the row's tag. Its fields are filled by the generated binding class through
     * ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.tvApplyNo)
        TextView tvApplyNo;
        @BindView(R.id.tvApplyStatus)
        TextView tvApplyStatus;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tvApplyPeople)
        TextView tvApplyPeople;
        @BindView(R.id.tvApplyTime)
        TextView tvApplyTime;
        @BindView(R.id.tvApplyCompany)
        TextView tvApplyCompany;
        @BindView(R.id.tvApplyDep)
        TextView tvApplyDep;
        @BindView(R.id.tvApplyExplain)
        TextView tvApplyExplain;
        @BindView(R.id.layoutApplyOverview)
        LinearLayout layoutApplyOverview;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
