/*
 * Shows a mixed list of organization rows and employee rows, picking the row layout from each
 * entry's item type, and lets the user choose at most one employee. Organization rows report
 * clicks on their detail area. Employee rows show code, name, a company and department path built
 * from database lookups, phone, e-mail and a job-status tag, and report row, detail and checkbox
 * clicks by position. The list, the edit flag and the listeners are set from outside and only
 * stored, so the caller must notify the adapter after changing them. A checkbox click clears the
 * choose flag on every employee, sets it on the clicked one and redraws the whole list.
 */
package com.syneren.physicalinventory.ui.adapter.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.LanguageConvent;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.NewCompanyDao;
import com.syneren.physicalinventory.db.NewDepartmentDao;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.NewEmployee;
import com.syneren.physicalinventory.model.datasetting.Organization;
import com.syneren.physicalinventory.model.eventbus.EventBusForOnlyChoose;
import com.syneren.physicalinventory.model.system.OrganAndEmployee;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseEmployeePageAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate row layouts and to resolve strings, colors and drawables.
     */
    private Context mContext;
    /**
     * Held by reference from the caller; choose flags are written straight into its employees.
     */
    private List<OrganAndEmployee> organList;
    private OnItemClickListener mOnOrganItemClickListener;
    private OnItemClickListener mOnEmployeeItemClickListener;
    private OnItemClickListener mOnEmployeeDetailClickListener;
    private OnItemChooseListener mOnEmployeeChooseListener;
    /**
     * When true, employee rows show the checkbox instead of the head photo.
     */
    private boolean isEdit;

    public ChooseEmployeePageAdapter(Context context) {
        this.mContext = context;
    }

    public void setOrganList(List<OrganAndEmployee> organList) {
        // Stores the reference only; nothing is redrawn until a notify call.
        this.organList = organList;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so the adapter shows no rows.
        return organList == null ? 0 : organList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the entry's own type: 0 is bound as an organization row and 1 as an employee
        // row.
        return organList.get(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_organ_of_choose_employee_page, viewGroup, false);
            return new OrganViewHolder(view);
        } else if (i == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_employee_page, viewGroup, false);
            return new EmployeeViewHolder(view);
        }
        // Any other view type gets no holder.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final OrganAndEmployee organAndEmployee = organList.get(i);
        // Copied to a final local so the click listeners below can capture it. They report the
        // position as it was at bind time.
        final int position = i;
        if (getItemViewType(position) == 0) {
            OrganViewHolder holder = (OrganViewHolder) viewHolder;
            Organization organization = organAndEmployee.getOrgan();
            holder.tvOrganName.setText(organization.getName());
            // The arrow appears only for organizations that have children.
            holder.imgArrow.setVisibility(organization.isHasChildren() ? View.VISIBLE : View.GONE);
            holder.tvFirstLetter.setText(LanguageConvent.getFirstChar(organization.getName()));
            // Only the detail area, not the whole row, triggers the organization click.
            holder.layoutDetial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnOrganItemClickListener != null) {
                        mOnOrganItemClickListener.onClick(position);
                    }
                }
            });
        } else if (getItemViewType(position) == 1) {
            EmployeeViewHolder holder = (EmployeeViewHolder) viewHolder;
            final NewEmployee employee = organAndEmployee.getEmployee();
            holder.tvEmployeeCode.setText(employee.getEmployeeNo());
            holder.tvEmployeeName.setText(employee.getEmployeeName());
            NewCompany newCompany = employee.getCompany();
            // Without a company object, or with an empty or unusable hierarchy, the row falls back
            // to the employee's stored company name.
            if(newCompany != null){
                String companyHierarchy = newCompany.getHierarchy();
                if (!TextUtils.isEmpty(companyHierarchy)) {
                    L.e(companyHierarchy);
                    // The hierarchy is a '|'-separated list of company ids. A value made only of
                    // separators, such as "|", splits to an empty array because trailing empty
                    // strings are dropped, and this leads to the fallback below.
                    String[] ids = companyHierarchy.split("\\|");
                    if (ids.length > 0) {
                        int length = ids.length - 1;
                        String companyName = "";
                        // Walks the ids from last to first and joins each found name with '/'. For
                        // "3|7|12" it queries 12, then 7, then 3, and builds "C12/C7/C3", where Cn
                        // is the name stored for id n.
                        for (int k = length; k >= 0; k--) {
                            String id = ids[k];
                            L.e("companyId====" + id);
                            // Runs one database query per id each time the row is bound. Each
                            // segment must parse as a long, or Long.parseLong throws
                            // NumberFormatException.
                            NewCompany unique = MyApplication.getInstance().getDaoSession().getNewCompanyDao().queryBuilder().where(NewCompanyDao.Properties.Id.eq(Long.parseLong(id))).unique();
                            // An id with no matching company is skipped, so the path may have
                            // gaps.
                            if (unique != null) {
                                // The first name found is added without a leading slash.
                                if (TextUtils.isEmpty(companyName)) {
                                    companyName = companyName + unique.getName();
                                } else {
                                    companyName = companyName + "/" + unique.getName();
                                }
                            }
                        }
                        // If no id matched, the stored company name is shown instead of an empty
                        // path.
                        if(!TextUtils.isEmpty(companyName)){
                            holder.tvEmployeeCompany.setText(companyName);
                        }else {
                            holder.tvEmployeeCompany.setText(employee.getCompanyName());
                        }
                    } else {
                        holder.tvEmployeeCompany.setText(employee.getCompanyName());
                    }
                } else {
                    holder.tvEmployeeCompany.setText(employee.getCompanyName());
                }
            }else {
                holder.tvEmployeeCompany.setText(employee.getCompanyName());
            }
            NewDepartment newDepartment = employee.getDepartment();
            // The department path is built the same way: ids from the department hierarchy, read
            // last to first, names joined with '/'. It falls back to the employee's department
            // name when nothing is found.
            if(newDepartment != null){
                String departmentHierarchy = newDepartment.getHierarchy();
                if (!TextUtils.isEmpty(departmentHierarchy)) {
                    L.e(departmentHierarchy);
                    String[] ids = departmentHierarchy.split("\\|");
                    if (ids.length > 0) {
                        String departmentName = "";
                        int length = ids.length - 1;
                        for (int k = length; k >= 0; k--) {
                            String id = ids[k];
                            L.e("departmentId===" + id);
                            NewDepartment unique = MyApplication.getInstance().getDaoSession().getNewDepartmentDao().queryBuilder().where(NewDepartmentDao.Properties.Id.eq(Long.parseLong(id))).unique();
                            if (unique != null) {
                                if (TextUtils.isEmpty(departmentName)) {
                                    departmentName = departmentName + unique.getName();
                                } else {
                                    departmentName = departmentName + "/" + unique.getName();
                                }
                            }
                        }
                        if(!TextUtils.isEmpty(departmentName)){
                            holder.tvEmployeeDep.setText(departmentName);
                        }else {
                            holder.tvEmployeeDep.setText(employee.getDepartmentName());
                        }
                    } else {
                        holder.tvEmployeeDep.setText(employee.getDepartmentName());
                    }
                } else {
                    holder.tvEmployeeDep.setText(employee.getDepartmentName());
                }
            }else {
                holder.tvEmployeeDep.setText(employee.getDepartmentName());
            }
            holder.tvEmployeePhone.setText(employee.getPhoneNumber());
            holder.tvEmployeeEmail.setText(employee.getEmail());
            // Status "1" gets the on-job text with a green tag, while "0" and "2" both get the
            // leave-office text with a gray tag. Any other value changes none of the tag's text or
            // colors.
            if (employee.getStatus().equals("1")) {
                holder.tvEmployeeStatus.setText(mContext.getString(R.string.on_job));
                holder.tvEmployeeStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.corners_small_light_green_tag_bg));
                holder.tvEmployeeStatus.setTextColor(ContextCompat.getColor(mContext, R.color.corners_tag_deep_green_color));
            } else if (employee.getStatus().equals("0") || employee.getStatus().equals("2")) {
                holder.tvEmployeeStatus.setText(mContext.getString(R.string.leave_office));
                holder.tvEmployeeStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.corners_small_light_gray_tag_bg));
                holder.tvEmployeeStatus.setTextColor(ContextCompat.getColor(mContext, R.color.corner_tag_text_gray_color));
            }
            // Edit mode swaps the head photo for the checkbox. The swap is applied on each bind,
            // so recycled rows follow the current flag.
            if(isEdit){
                holder.cbChoose.setVisibility(View.VISIBLE);
                holder.imgHeadPhoto.setVisibility(View.GONE);
            }else {
                holder.cbChoose.setVisibility(View.GONE);
                holder.imgHeadPhoto.setVisibility(View.VISIBLE);
            }
            // Tapping anywhere on the row and tapping the detail icon report to separate
            // listeners, each only if it is set.
            holder.rootEmployeeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnEmployeeItemClickListener != null) {
                        mOnEmployeeItemClickListener.onClick(position);
                    }
                }
            });
            holder.imgDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnEmployeeDetailClickListener != null) {
                        mOnEmployeeDetailClickListener.onClick(position);
                    }
                }
            });
            // Reflects the stored flag. setChecked does not call the click listener, so binding
            // never changes the selection.
            holder.cbChoose.setChecked(employee.isChoose());
            holder.cbChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // By the time onClick runs the box has already toggled, so isChecked gives the
                    // new state.
                    CheckBox checkBox = (CheckBox) view;
                    // Clearing every employee first and then storing the new state keeps at most
                    // one employee chosen; the reverse order would wipe the clicked one. Tapping
                    // an already checked box leaves no employee chosen.
                    onlyChoose();
                    // Posted on the default EventBus before the new state is stored.
                    EventBus.getDefault().post(new EventBusForOnlyChoose(false));
                    employee.setChoose(checkBox.isChecked());
                    if(mOnEmployeeChooseListener != null){
                        mOnEmployeeChooseListener.onChoose(position,checkBox.isChecked());
                    }
                    // A full redraw is needed because clearing may have unchecked rows other than
                    // this one.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Sets choose to false on every employee entry and leaves organization entries alone.
     * organList must be non-null here, which holds because this is only called from a bound row.
     */
    private void onlyChoose() {
        for (int i = 0; i < organList.size(); i++) {
            OrganAndEmployee organAndEmployee = organList.get(i);
            if (organAndEmployee.getItemType() == OrganAndEmployee.EMPLOYEE_TYPE) {
                NewEmployee employee = organAndEmployee.getEmployee();
                employee.setChoose(false);
            }
        }
    }

    /**
     * Holder for organization rows; ButterKnife.bind fills its annotated fields from the row view.
     */
    static class OrganViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rootOrganLayout)
        FrameLayout rootOrganLayout;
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

        OrganViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Holder for employee rows. Every annotated view must exist in the row layout, or bind fails.
     */
    static class EmployeeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvEmployeeStatus)
        TextView tvEmployeeStatus;
        @BindView(R.id.tvEmployeeCode)
        TextView tvEmployeeCode;
        @BindView(R.id.imgDetail)
        ImageView imgDetail;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.tvEmployeeName)
        TextView tvEmployeeName;
        @BindView(R.id.tvEmployeeCompany)
        TextView tvEmployeeCompany;
        @BindView(R.id.tvEmployeeDep)
        TextView tvEmployeeDep;
        @BindView(R.id.tvEmployeePhone)
        TextView tvEmployeePhone;
        @BindView(R.id.tvEmployeeEmail)
        TextView tvEmployeeEmail;
        @BindView(R.id.imgHeadPhoto)
        ImageView imgHeadPhoto;
        @BindView(R.id.rootEmployeeLayout)
        LinearLayout rootEmployeeLayout;

        EmployeeViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }


    /**
     * Receives the adapter position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    /**
     * Receives the clicked employee's position and the checkbox's new state.
     */
    public interface OnItemChooseListener{
        void onChoose(int position,boolean choose);
    }

    /**
     * Listeners may be left unset, since each click handler checks for null before calling.
     */
    public void setmOnOrganItemClickListener(OnItemClickListener mOnOrganItemClickListener) {
        this.mOnOrganItemClickListener = mOnOrganItemClickListener;
    }

    public void setmOnEmployeeItemClickListener(OnItemClickListener mOnEmployeeItemClickListener) {
        this.mOnEmployeeItemClickListener = mOnEmployeeItemClickListener;
    }

    public void setmOnEmployeeDetailClickListener(OnItemClickListener mOnEmployeeDetailClickListener) {
        this.mOnEmployeeDetailClickListener = mOnEmployeeDetailClickListener;
    }

    public void setmOnEmployeeChooseListener(OnItemChooseListener mOnEmployeeChooseListener) {
        this.mOnEmployeeChooseListener = mOnEmployeeChooseListener;
    }
}
