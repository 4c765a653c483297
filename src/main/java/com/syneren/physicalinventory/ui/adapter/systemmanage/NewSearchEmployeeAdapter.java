/*
 * Adapter for a ListView that shows employees as rows with code, name, company and department
 * paths, phone and email, plus a single-choice checkbox in edit mode. Callers set the list and the
 * edit flag, then the list view calls getCount and getView, and getView reuses rows through the
 * holder stored as the view's tag. Company and department text is built from the '|'-separated id
 * chain on the related entity: each id is looked up in the database, and names are joined from the
 * last id to the first with "/". When nothing is found, the employee's stored name is used
 * instead. Row and detail taps are reported only outside edit mode.
 */
package com.syneren.physicalinventory.ui.adapter.systemmanage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.L;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.NewCompanyDao;
import com.syneren.physicalinventory.db.NewDepartmentDao;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.NewEmployee;

import java.util.List;

public class NewSearchEmployeeAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Caller's list, kept by reference; the checkbox handler writes choice flags straight into its
     * items.
     */
    private List<NewEmployee> employeeList;
    /**
     * When true, rows show the checkbox instead of the head photo, and row and detail taps are
     * ignored.
     */
    private boolean isEdit;

    public NewSearchEmployeeAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * No redraw is triggered here, so callers must call notifyDataSetChanged after replacing the
     * list.
     */
    public void setEmployeeList(List<NewEmployee> employeeList) {
        this.employeeList = employeeList;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView and getItem are not reached before a list is
        // set.
        return employeeList == null ? 0 : employeeList.size();
    }

    @Override
    public Object getItem(int position) {
        return employeeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final NewEmployee employee = employeeList.get(position);
        ViewHolder viewHolder;
        // A row is inflated only when there is no recycled view; the holder kept as its tag spares
        // later binds the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_rv_employee_page, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvEmployeeCode.setText(employee.getEmployeeNo());
        viewHolder.tvEmployeeName.setText(employee.getEmployeeName());

        NewCompany company = employee.getCompany();
        if (company != null) {
            String companyHierarchy = company.getHierarchy();
            L.e(companyHierarchy);
            if (!TextUtils.isEmpty(companyHierarchy)) {
                // The regex "[|]" matches a literal pipe, since a bare | is alternation; for
                // example, "1|5|9" splits into "1", "5" and "9".
                String[] companyIds = companyHierarchy.split("[|]");
                // A string made only of separators splits to an empty array, and that case falls
                // back to the stored company name.
                if (companyIds.length > 0) {
                    String companyName = "";
                    // The walk runs from the last id to the first; with ids 1, 5 and 9 naming A, B
                    // and C, the text becomes "C/B/A".
                    int count = companyIds.length - 1;
                    for (int i = count; i >= 0; i--) {
                        String companyId = companyIds[i];
                        L.e("companyId====" + companyId);

                        // One database query runs per id on every bind of the row.
                        NewCompanyDao newCompanyDao = MyApplication.getInstance().getDaoSession().getNewCompanyDao();
                        // Each piece must parse as a long, so an empty or non-numeric piece throws
                        // NumberFormatException out of getView; unique() gives null when no row
                        // matches, and that id is skipped.
                        NewCompany newCompany = newCompanyDao.queryBuilder().where(NewCompanyDao.Properties.Id.eq(Long.parseLong(companyId))).unique();
                        if (newCompany != null) {
                            if (i == count) {
                                companyName = companyName + newCompany.getName();
                            } else {
                                companyName = companyName + "/" + newCompany.getName();
                            }
                        }
                    }
                    // If no id resolved to a name, the stored company name is shown.
                    if (!TextUtils.isEmpty(companyName)) {
                        viewHolder.tvEmployeeCompany.setText(companyName);
                    } else {
                        viewHolder.tvEmployeeCompany.setText(employee.getCompanyName());
                    }
                } else {
                    viewHolder.tvEmployeeCompany.setText(employee.getCompanyName());
                }
            } else {
                viewHolder.tvEmployeeCompany.setText(employee.getCompanyName());
            }
        } else {
            viewHolder.tvEmployeeCompany.setText(employee.getCompanyName());
        }

        NewDepartment department = employee.getDepartment();
        if (department != null) {
            String departmentHierarchy = department.getHierarchy();
            if (!TextUtils.isEmpty(departmentHierarchy)) {
                // Department ids are handled the same way as company ids: split on a literal pipe,
                // resolved from last to first, and joined with "/".
                String[] departmentIds = departmentHierarchy.split("[|]");
                if (departmentIds.length > 0) {
                    String departmentName = "";
                    int count = departmentIds.length - 1;
                    for (int i = count; i >= 0; i--) {
                        String departmentId = departmentIds[i];
                        L.e("departmentId===" + departmentId);

                        NewDepartmentDao newDepartmentDao = MyApplication.getInstance().getDaoSession().getNewDepartmentDao();
                        NewDepartment newDepartment = newDepartmentDao.queryBuilder().where(NewDepartmentDao.Properties.Id.eq(Long.parseLong(departmentId))).unique();
                        if (newDepartment != null) {
                            if (i == count) {
                                departmentName = departmentName + newDepartment.getName();
                            } else {
                                departmentName = departmentName + "/" + newDepartment.getName();
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(departmentName)) {
                        viewHolder.tvEmployeeDep.setText(departmentName);
                    } else {
                        viewHolder.tvEmployeeDep.setText(employee.getDepartmentName());
                    }
                } else {
                    viewHolder.tvEmployeeDep.setText(employee.getDepartmentName());
                }
            } else {
                viewHolder.tvEmployeeDep.setText(employee.getDepartmentName());
            }
        } else {
            viewHolder.tvEmployeeDep.setText(employee.getDepartmentName());
        }

        viewHolder.tvEmployeeEmail.setText(employee.getEmail());
        viewHolder.tvEmployeePhone.setText(employee.getPhoneNumber());

        // Edit mode swaps the head photo for the checkbox in the same row.
        if (isEdit) {
            viewHolder.cbChoose.setVisibility(View.VISIBLE);
            viewHolder.imgHeadPhoto.setVisibility(View.GONE);
        } else {
            viewHolder.cbChoose.setVisibility(View.GONE);
            viewHolder.imgHeadPhoto.setVisibility(View.VISIBLE);
        }
        // The checked state is reset from the model on every bind, since a recycled row still
        // shows its previous employee's state.
        viewHolder.cbChoose.setChecked(employee.isChoose());
        // Handlers are attached again on every bind so that they capture this row's position and
        // employee.
        viewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                // Every flag is cleared first, so at most one employee stays chosen. For example,
                // if employee 2 is chosen and employee 4 is tapped, 2 becomes false and 4 true;
                // unchecking 4 leaves none chosen.
                onlyChoose(employeeList);
                employee.setChoose(checkBox.isChecked());
                if (mOnItemChooseListener != null) {
                    mOnItemChooseListener.onClick(position, checkBox.isChecked());
                }
                // Redrawing refreshes the other visible rows, whose checkboxes still show the
                // flags cleared above.
                notifyDataSetChanged();
            }
        });
        viewHolder.rootEmployeeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEdit) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(position);
                    }
                }
            }
        });
        viewHolder.imgDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEdit) {
                    if (mOnItemDetailClickListener != null) {
                        mOnItemDetailClickListener.onClick(position);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Only called from a checkbox tap, which needs a bound row, so the list is non-null here.
     */
    private void onlyChoose(List<NewEmployee> employeeList) {
        for (int i = 0; i < employeeList.size(); i++) {
            employeeList.get(i).setChoose(false);
        }
    }

    /**
     * Receives the tapped row's position and the checkbox's new state.
     */
    public interface OnItemChooseListener {
        void onClick(int position, boolean isChecked);
    }

    private OnItemChooseListener mOnItemChooseListener;

    public void setmOnItemChooseListener(OnItemChooseListener mOnItemChooseListener) {
        this.mOnItemChooseListener = mOnItemChooseListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Detail-icon taps reuse OnItemClickListener but go to a listener of their own.
     */
    private OnItemClickListener mOnItemDetailClickListener;

    public void setmOnItemDetailClickListener(OnItemClickListener mOnItemDetailClickListener) {
        this.mOnItemDetailClickListener = mOnItemDetailClickListener;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor from the ids in the row layout.
     */
    static class ViewHolder {
        @BindView(R.id.rootEmployeeLayout)
        LinearLayout rootEmployeeLayout;
        @BindView(R.id.imgHeadPhoto)
        ImageView imgHeadPhoto;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.imgDetail)
        ImageView imgDetail;
        @BindView(R.id.tvEmployeeCode)
        TextView tvEmployeeCode;
        @BindView(R.id.tvEmployeeStatus)
        TextView tvEmployeeStatus;
        @BindView(R.id.tvEmployeeName)
        TextView tvEmployeeName;
        @BindView(R.id.tvEmployeeDep)
        TextView tvEmployeeDep;
        @BindView(R.id.tvEmployeeCompany)
        TextView tvEmployeeCompany;
        @BindView(R.id.tvEmployeePhone)
        TextView tvEmployeePhone;
        @BindView(R.id.tvEmployeeEmail)
        TextView tvEmployeeEmail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
