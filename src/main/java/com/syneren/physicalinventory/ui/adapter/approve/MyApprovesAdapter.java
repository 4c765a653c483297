/*
 * Supplies rows for a list of approval requests, one item_approve_list row per Approve. The owner
 * sets the data with setApproves, a display mode with setSwitch and optional listeners. getView
 * then fills each new or recycled row with the type and status labels, serial number, applicant,
 * times and remark. It also shows company and department names, looked up by code in the local
 * database through DAOs taken from the application's session. Checking a row's box writes the
 * choice into the Approve itself and refreshes the list, and tapping a row reports its position.
 */
package com.syneren.physicalinventory.ui.adapter.approve;

import android.content.Context;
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
import com.fenrofen.flowlayout.FlowLayout;
import com.fenrofen.flowlayout.TagAdapter;
import com.fenrofen.flowlayout.TagFlowLayout;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.NewCompanyDao;
import com.syneren.physicalinventory.db.NewDepartmentDao;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.approve.Approve;
import com.syneren.physicalinventory.model.state.ApproveState;

import java.util.ArrayList;
import java.util.List;

public class MyApprovesAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts null, so setApproves must be called before the adapter is attached, because getCount
     * reads this list directly.
     */
    private List<Approve> approves;
    /**
     * When true, rows use the compact layout: the tags and the second time field show, and the
     * overview block and divider hide.
     */
    private boolean isSwitch;
    private OnItemChooseListener onItemChooseListener;
    private OnItemClickListener onItemClickListener;

    /**
     * Both DAOs are queried inside getView, so each bound row costs up to two database lookups,
     * one for the company and one for the department.
     */
    private NewCompanyDao companyDao;
    private NewDepartmentDao departmentDao;

    public MyApprovesAdapter(Context context) {
        this.mContext = context;
        companyDao = MyApplication.getInstance().getDaoSession().getNewCompanyDao();
        departmentDao = MyApplication.getInstance().getDaoSession().getNewDepartmentDao();
    }

    public void setApproves(List<Approve> approves) {
        // A null list becomes empty, so getCount returns 0 instead of failing. The given list is
        // kept as is, so later changes to it show after the next refresh. This setter does not
        // refresh the list itself.
        this.approves = approves == null ? new ArrayList<>() : approves;
    }

    public void setSwitch(boolean aSwitch) {
        // Takes effect only on rows bound afterwards, so visible rows change only after the list
        // is refreshed.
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
        return approves.size();
    }

    @Override
    public Object getItem(int i) {
        return approves.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids do not follow an item when the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {

        final Approve approve = approves.get(i);

        final ViewHolder holder;
        // A recycled row carries its holder in its tag, so only a new row is inflated and bound.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_approve_list, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.cbChoose.setChecked(approve.isChoose());
        // A new listener is set on each bind because a recycled row may now show another item. The
        // listener captures this row's position and item.
        holder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                approve.setChoose(checkBox.isChecked());
                if (onItemChooseListener != null) {
                    onItemChooseListener.onChoose(i, checkBox.isChecked());
                }
                // The choice is stored on the item, so refreshing keeps the new check state
                notifyDataSetChanged();
            }
        });

        // Type values come from integer resources and are compared in turn, and the first match
        // picks the label.
        if(approve.getApplicationType() == mContext.getResources().getInteger(R.integer.APPLY_USE_ORDER_VALUE)){
            holder.tvApplyType.setText(mContext.getString(R.string.asset_apply_use));
        } else if(approve.getApplicationType() == mContext.getResources().getInteger(R.integer.APPLY_BORROW_ORDER_VALUE)){
            holder.tvApplyType.setText(mContext.getString(R.string.asset_apply_borrow));
        } else if(approve.getApplicationType() == mContext.getResources().getInteger(R.integer.APPLY_RETURN_ORDER_VALUE)){
            holder.tvApplyType.setText(mContext.getString(R.string.asset_apply_return));
        } else if(approve.getApplicationType() == mContext.getResources().getInteger(R.integer.APPLY_HC_OUT_ORDER_VALUE)){
            holder.tvApplyType.setText(mContext.getString(R.string.hc_apply_out));
        }
        // The sending, sent and completed states use the same approved label and colours as
        // APPROVED_VALUE.
        switch (approve.getStatus()){
            case ApproveState.UN_APPROVE_VALUE:
                holder.tvApplyStatus.setText(mContext.getString(R.string.un_approve));
                holder.tvApplyStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_bg_color));
                holder.tvApplyStatus.setTextColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_text_color));
                break;
            case ApproveState.APPROVED_VALUE:
                holder.tvApplyStatus.setText(mContext.getString(R.string.approved));
                holder.tvApplyStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_bg_color));
                holder.tvApplyStatus.setTextColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color));
                break;
            case ApproveState.NO_APPROVED_VALUE:
                holder.tvApplyStatus.setText(mContext.getString(R.string.no_approved));
                holder.tvApplyStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.warning_tab_bg_color));
                holder.tvApplyStatus.setTextColor(ContextCompat.getColor(mContext, R.color.warning_tab_text_color));
                break;

            case ApproveState.SENDING_VALUE:
            case ApproveState.SENDED_VALUE:
            case ApproveState.COMPLETED_VALUE:
                holder.tvApplyStatus.setText(mContext.getString(R.string.approved));
                holder.tvApplyStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_bg_color));
                holder.tvApplyStatus.setTextColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color));
                break;

        }

        holder.tvApplyNo.setText(approve.getSerialNo());
        holder.tvApplyPeople.setText(approve.getEmployeeName());
        // The created time is in seconds and is scaled to milliseconds before formatting, for
        // example 90 becomes 90000. The same text fills both time fields, and the display mode
        // decides which one is visible.
        holder.tvApplyTime.setText(DateFormatUtil.longToString(approve.getCreatedTime() * 1000L, "yyyy-MM-dd HH:mm"));
        holder.tvHiddenApplyTime.setText(DateFormatUtil.longToString(approve.getCreatedTime() * 1000L, "yyyy-MM-dd HH:mm"));
        holder.tvApplyExplain.setText(approve.getApplyRemark());

        //会社
        List<NewCompany> companyList = null;
        // The company label is the first matching record's name. It falls back to the raw code
        // when no record matches, and to the placeholder when the item has no code. companyList
        // stays in scope so the tag list below reuses this result without a second query.
        if (!TextUtils.isEmpty(approve.getCompanyCode())) {
            companyList = companyDao.queryBuilder()
                    .where(NewCompanyDao.Properties.Code.eq(approve.getCompanyCode())).build().list();
            if (companyList != null && companyList.size() > 0) {
                NewCompany company = companyList.get(0);
                if (company != null) {
                    holder.tvApplyCompany.setText(company.getName());
                } else {
                    holder.tvApplyCompany.setText(approve.getCompanyCode());
                }
            } else {
                holder.tvApplyCompany.setText(approve.getCompanyCode());
            }
        } else {
            holder.tvApplyCompany.setText(mContext.getString(R.string.default_content));
        }

        // Tag texts for compact mode, in order: employee name, department name, then company name,
        // each added only when present. For example, an item with employee A, a department found
        // as Sales and a company found as Head gives the tags A, Sales, Head.
        final List<String> applyMessList = new ArrayList<>();
        if (!TextUtils.isEmpty(approve.getEmployeeName())) {
            applyMessList.add(approve.getEmployeeName());
        }

        //組織
        if (!TextUtils.isEmpty(approve.getDepartmentCode())) {
            List<NewDepartment> departmentList = departmentDao.queryBuilder()
                    .where(NewDepartmentDao.Properties.Code.eq(approve.getDepartmentCode())).build().list();
            if (departmentList != null && departmentList.size() > 0) {
                NewDepartment department = departmentList.get(0);
                applyMessList.add(department.getName());
                holder.tvApplyDep.setText(department.getName());
            } else {
                holder.tvApplyDep.setText(approve.getDepartmentCode());
            }
        } else {
            holder.tvApplyDep.setText(mContext.getString(R.string.default_content));
        }
        // This runs after the department step so that the company tag comes last.
        if (companyList != null && companyList.size() > 0) {
            NewCompany company = companyList.get(0);
            if (!TextUtils.isEmpty(approve.getCompanyCode())) {
                if (company != null) {
                    applyMessList.add(company.getName());
                }
            }
        }
        // A fresh tag adapter is built over this row's list on every bind. At most three tags can
        // be selected, which matches the three possible entries.
        holder.flApplyMessage.setMaxSelectCount(3);
        holder.flApplyMessage.setAdapter(new TagAdapter<String>(applyMessList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                String message = applyMessList.get(position);
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_asset_check_used_message_flow, holder.flApplyMessage, false);
                TextView tvApplyMessage = view.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                tvApplyMessage.setText(message);
                return view;
            }
        });

        // Both branches set all four visibilities and the checkbox layout, so a recycled row never
        // keeps the other mode's state.
        if (isSwitch) {
            holder.line.setVisibility(View.GONE);
            holder.layoutApplyOverview.setVisibility(View.GONE);

            holder.flApplyMessage.setVisibility(View.VISIBLE);
            holder.tvHiddenApplyTime.setVisibility(View.VISIBLE);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // In compact mode the checkbox is moved down by 2 dp, converted to pixels for the
            // current screen.
            layoutParams.setMargins(0, DensityUtils.dp2px(mContext, 2), 0, 0);
            layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            holder.cbChoose.setLayoutParams(layoutParams);
        } else {
            holder.line.setVisibility(View.VISIBLE);
            holder.layoutApplyOverview.setVisibility(View.VISIBLE);

            holder.flApplyMessage.setVisibility(View.GONE);
            holder.tvHiddenApplyTime.setVisibility(View.GONE);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            holder.cbChoose.setLayoutParams(layoutParams);
        }

        // Set again on each bind so a recycled row reports its current position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(i);
                }
            }
        });

        return view;
    }

    /**
     * Holds the row's views so getView can reach them without searching the layout again. The
     * constructor binds the fields to the row once, when the row is first inflated.
     */
    static class ViewHolder {
        @BindView(R.id.layoutApplyOverview)
        LinearLayout layoutApplyOverview;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tvApplyType)
        TextView tvApplyType;
        @BindView(R.id.tvApplyStatus)
        TextView tvApplyStatus;
        @BindView(R.id.tvApplyNo)
        TextView tvApplyNo;
        @BindView(R.id.tvApplyPeople)
        TextView tvApplyPeople;
        @BindView(R.id.tvApplyDep)
        TextView tvApplyDep;
        @BindView(R.id.tvApplyCompany)
        TextView tvApplyCompany;
        @BindView(R.id.tvApplyTime)
        TextView tvApplyTime;
        @BindView(R.id.tvHiddenApplyTime)
        TextView tvHiddenApplyTime;
        @BindView(R.id.tvApplyExplain)
        TextView tvApplyExplain;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.flApplyMessage)
        TagFlowLayout flApplyMessage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called with the position and the new check state after the item's choice has been updated
     * and before the list refreshes.
     */
    public interface OnItemChooseListener {
        void onChoose(int position, boolean isChecked);
    }

    /**
     * Receives the position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
