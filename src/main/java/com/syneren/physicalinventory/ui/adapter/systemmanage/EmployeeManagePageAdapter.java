/*
 * Feeds a RecyclerView with a mixed list of organization header rows and employee rows, all taken
 * from one shared list of OrganAndEmployee entries. Each entry's item type decides which layout
 * onCreateViewHolder inflates and which branch onBindViewHolder fills. Employee rows build their
 * company and department text from database lookups along stored hierarchy id chains. An edit flag
 * switches employee rows between single-choice check boxes and detail clicks, and the choice is
 * written back into the employee objects of the shared list. Clicks are reported by position
 * through optional listeners.
 */
package com.syneren.physicalinventory.ui.adapter.systemmanage;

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
import com.syneren.physicalinventory.model.system.OrganAndEmployee;

import java.util.List;

public class EmployeeManagePageAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference: choosing an employee changes the choose flag on the caller's objects.
     * setOrganList does not notify, so after replacing the list the caller must refresh the view.
     */
    private List<OrganAndEmployee> organList;
    private Context mContext;
    /**
     * When true, employee rows show a check box instead of the head photo and ignore row and
     * detail clicks. setEdit changes only this flag, so rows already on screen keep their old mode
     * until they are bound again.
     */
    private boolean isEdit;

    public EmployeeManagePageAdapter(Context context) {
        mContext = context;
    }

    public void setOrganList(List<OrganAndEmployee> list) {
        this.organList = list;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView requests no positions and the list is
        // never indexed while it is null.
        return organList == null ? 0 : organList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entry itself decides its row kind; onCreateViewHolder inflates a layout only for
        // ORGAN_TYPE and EMPLOYEE_TYPE.
        return organList.get(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == OrganAndEmployee.ORGAN_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_organ_of_employee_page, parent, false);
            return new OrganViewHolder(view);
        }
        if (viewType == OrganAndEmployee.EMPLOYEE_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_employee_page, parent, false);
            return new EmployeeViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OrganAndEmployee itemEntity = organList.get(position);
        // Each branch casts the holder to the class created for that type in onCreateViewHolder; a
        // type other than 0 or 1 leaves the holder untouched.
        if (getItemViewType(position) == 0) {
            //绑定公司
            OrganViewHolder organHolder = (OrganViewHolder) holder;
            final Organization organ = itemEntity.getOrgan();
            organHolder.tvOrganName.setText(organ.getName());
            organHolder.tvFirstLetter.setText(LanguageConvent.getFirstChar(organ.getName()));
            // The listener captures the position passed to this bind, and that value is what the
            // organization click listener receives.
            organHolder.rootOrganLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnOrganItemClickListener != null) {
                        mOnOrganItemClickListener.onClick(position);
                    }
                }
            });
        } else if (getItemViewType(position) == 1) {
            //绑定用户
            EmployeeViewHolder employeeHolder = (EmployeeViewHolder) holder;
            final NewEmployee employee = itemEntity.getEmployee();
            employeeHolder.tvEmployeeCode.setText(employee.getEmployeeNo());
            employeeHolder.tvEmployeeName.setText(employee.getEmployeeName());

            // The company text is built from the hierarchy chain when it resolves; otherwise, and
            // when the employee has no company object, the employee's own company name is used.
            NewCompany company = employee.getCompany();
            String company_Name = "";
            if (company != null) {
                String com_HierarchyS = company.getHierarchy();
                if (!TextUtils.isEmpty(com_HierarchyS)) {
                    L.e(com_HierarchyS);
                    //分割字符串
                    String[] companyIds = com_HierarchyS.split("[|]");
                    if (companyIds.length > 0) {
                        int length = companyIds.length - 1;
                        // Walking from the last id to the first turns, for example, hierarchy
                        // 1|5|9 whose companies are named A, B and C into C/B/A. Ids with no
                        // stored company are skipped, and each id costs one database query on
                        // every bind.
                        for (int i = length; i >= 0; i--) {
                            String companyId = companyIds[i];
                            L.e("companyId====" + companyId);
                            // Long.parseLong throws NumberFormatException on any piece that is not
                            // a decimal number, such as the empty piece produced by a leading
                            // pipe.
                            NewCompany chainCompany = MyApplication.getInstance().getDaoSession().getNewCompanyDao().queryBuilder().where(NewCompanyDao.Properties.Id.eq(Long.parseLong(companyId))).unique();
                            if (chainCompany != null) {
                                // Only the first name found is added without a slash, so the
                                // joined text never starts with one.
                                if (TextUtils.isEmpty(company_Name)) {
                                    company_Name += chainCompany.getName();
                                } else {
                                    company_Name += "/" + chainCompany.getName();
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(company_Name)) {
                            employeeHolder.tvEmployeeCompany.setText(company_Name);
                        } else {
                            employeeHolder.tvEmployeeCompany.setText(employee.getCompanyName());
                        }
                    } else {
                        employeeHolder.tvEmployeeCompany.setText(employee.getCompanyName());
                    }

                } else {
                    employeeHolder.tvEmployeeCompany.setText(employee.getCompanyName());
                }
            } else {
                employeeHolder.tvEmployeeCompany.setText(employee.getCompanyName());
            }

            // Department text follows the same steps as company text. Ids from the hierarchy are
            // looked up from last to first and joined with slashes. The employee's own department
            // name is shown when the department object or its hierarchy is missing, or when no
            // lookup finds a department.
            NewDepartment department = employee.getDepartment();
            String department_Name = "";
            if (department != null) {
                String dep_HierarchyS = department.getHierarchy();
                if (!TextUtils.isEmpty(dep_HierarchyS)) {
                    L.e(dep_HierarchyS);
                    //分割字符串
                    String[] departmentIds = dep_HierarchyS.split("[|]");
                    if (departmentIds.length > 0) {
                        int length = departmentIds.length - 1;
                        for (int i = length; i >= 0; i--) {
                            String departmentId = departmentIds[i];
                            L.e("departmentId===" + departmentId);
                            NewDepartment chainDepartment = MyApplication.getInstance().getDaoSession().getNewDepartmentDao().queryBuilder().where(NewDepartmentDao.Properties.Id.eq(Long.parseLong(departmentId))).unique();
                            if (chainDepartment != null) {
                                if (TextUtils.isEmpty(department_Name)) {
                                    department_Name += chainDepartment.getName();
                                } else {
                                    department_Name += "/" + chainDepartment.getName();
                                }
                            }
                        }

                        if (!TextUtils.isEmpty(department_Name)) {
                            employeeHolder.tvEmployeeDep.setText(department_Name);
                        } else {
                            employeeHolder.tvEmployeeDep.setText(employee.getDepartmentName());
                        }

                    } else {
                        employeeHolder.tvEmployeeDep.setText(employee.getDepartmentName());
                    }
                } else {
                    employeeHolder.tvEmployeeDep.setText(employee.getDepartmentName());
                }
            } else {
                employeeHolder.tvEmployeeDep.setText(employee.getDepartmentName());
            }

            employeeHolder.tvEmployeePhone.setText(employee.getPhoneNumber());
            employeeHolder.tvEmployeeEmail.setText(employee.getEmail());
            //1显示在职，0和2显示离职
            if (employee.getStatus().equals("1")) {
                // A status other than 1, 0 or 2 changes none of the tag's text, background or
                // colour, so the tag keeps whatever the reused view showed before.
                employeeHolder.tvEmployeeStatus.setText(mContext.getString(R.string.on_job));
                employeeHolder.tvEmployeeStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.corners_small_light_green_tag_bg));
                employeeHolder.tvEmployeeStatus.setTextColor(ContextCompat.getColor(mContext, R.color.corners_tag_deep_green_color));
            } else if (employee.getStatus().equals("0") || employee.getStatus().equals("2")) {
                employeeHolder.tvEmployeeStatus.setText(mContext.getString(R.string.leave_office));
                employeeHolder.tvEmployeeStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.corners_small_light_gray_tag_bg));
                employeeHolder.tvEmployeeStatus.setTextColor(ContextCompat.getColor(mContext, R.color.corner_tag_text_gray_color));
            }

            if (isEdit) {
                employeeHolder.cbChoose.setVisibility(View.VISIBLE);
                employeeHolder.imgHeadPhoto.setVisibility(View.GONE);
            } else {
                employeeHolder.cbChoose.setVisibility(View.GONE);
                employeeHolder.imgHeadPhoto.setVisibility(View.VISIBLE);
            }
            // The box uses a click listener, not a checked-change listener, so setting its state
            // here during binding triggers no choice change.
            employeeHolder.cbChoose.setChecked(employee.isChoose());
            employeeHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    // Clearing every employee first and then applying this box's new state leaves
                    // at most one employee chosen, and unchecking the chosen box leaves none.
                    // Swapping the two steps would wipe out the new choice.
                    onlyChoose(organList);
                    employee.setChoose(cb.isChecked());
                    // A full refresh is needed because other rows' check boxes must be redrawn
                    // unchecked, not only this one.
                    notifyDataSetChanged();
                }
            });
            employeeHolder.rootEmployeeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode the row and the detail icon do nothing. Otherwise both report
                    // the same bind-time position to the detail listener.
                    if (!isEdit) {
                        if (mOnEmployeeDetailClickListener != null) {
                            mOnEmployeeDetailClickListener.onClick(position);
                        }
                    }
                }
            });

            employeeHolder.imgDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEdit) {
                        if (mOnEmployeeDetailClickListener != null) {
                            mOnEmployeeDetailClickListener.onClick(position);
                        }
                    }
                }
            });

        }
    }

    /**
     * 只选中一项
     */
    private void onlyChoose(List<OrganAndEmployee> list) {
        // Only employee entries carry a choose flag, so organization entries are skipped; an empty
        // list changes nothing.
        for (int j = 0; j < list.size(); j++) {
            OrganAndEmployee organ = list.get(j);
            if (organ.getItemType() == OrganAndEmployee.EMPLOYEE_TYPE) {
                NewEmployee employee = organ.getEmployee();
                employee.setChoose(false);
            }
        }
    }

    /**
     * Holds an organization row's views; ButterKnife.bind fills the annotated fields from the row
     * view, through the matching _ViewBinding class, when the holder is constructed.
     */
    static class OrganViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvOrganName)
        TextView tvOrganName;
        @BindView(R.id.tvFirstLetter)
        TextView tvFirstLetter;
        @BindView(R.id.rootOrganLayout)
        FrameLayout rootOrganLayout;

        OrganViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds an employee row's views; the annotated fields are package-private so the binding class
     * can assign them when the constructor calls ButterKnife.bind.
     */
    static class EmployeeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvEmployeeStatus)
        TextView tvEmployeeStatus;
        @BindView(R.id.imgHeadPhoto)
        ImageView imgHeadPhoto;
        @BindView(R.id.tvEmployeeCode)
        TextView tvEmployeeCode;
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
        @BindView(R.id.rootEmployeeLayout)
        LinearLayout rootEmployeeLayout;
        @BindView(R.id.imgDetail)
        ImageView imgDetail;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;


        EmployeeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks receive the adapter position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onClick(int pos);

        void onLongClick(int pos);
    }

    /**
     * Each listener is optional: the organization and detail handlers check for null before
     * calling, so a tap with no listener set does nothing.
     */
    private OnItemClickListener mOnOrganItemClickListener;
    private OnItemClickListener mOnEmployeeItemClickListener;
    private OnItemClickListener mOnEmployeeDetailClickListener;

    /**
     * 公司或部门点击事件
     */
    public void setmOnOrganItemClickListener(OnItemClickListener mOnOrganItemClickListener) {
        this.mOnOrganItemClickListener = mOnOrganItemClickListener;
    }

    public void setmOnEmployeeItemClickListener(OnItemClickListener mOnEmployeeItemClickListener) {
        this.mOnEmployeeItemClickListener = mOnEmployeeItemClickListener;
    }

    /**
     * 用户详情
     */
    public void setmOnEmployeeDetailClickListener(OnItemClickListener mOnEmployeeDetailClickListener) {
        this.mOnEmployeeDetailClickListener = mOnEmployeeDetailClickListener;
    }

}
