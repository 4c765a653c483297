/*
 * Screen that collects a new employee's number, name, company, department, phone, e-mail and job
 * status, validates them and posts them as JSON to the employee endpoint. An Organization passed
 * in the launching intent can preset the company or the department. Company, department and status
 * can each be changed by starting a chooser activity, whose result returns through
 * onActivityResult under that chooser's request code. Company selection governs department: the
 * department chooser is refused until a company name is shown, and switching to a different
 * company clears the department. On a successful post the employee is broadcast on the default
 * EventBus and the screen closes.
 */
package com.syneren.physicalinventory.ui.employee;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.VerifyUtil;
import com.fenrofen.statusbar.StatusBar;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.NewCompanyDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.NewEmployee;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.datasetting.Organization;
import com.syneren.physicalinventory.model.state.EmployeeState;
import com.syneren.physicalinventory.ui.manage.choose.ChooseCompanyActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseDepartmentActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Click handling for the back button, submit button and the three chooser rows all goes through
 * the single onClick below, which switches on the view id.
 */
public class AddEmployeeActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.etEmployeeCode)
    EditText etEmployeeCode;
    @BindView(R.id.etEmployeeName)
    EditText etEmployeeName;
    @BindView(R.id.tvUseCompany)
    TextView tvUseCompany;
    @BindView(R.id.tvUseDepartment)
    TextView tvUseDepartment;
    @BindView(R.id.etEmployeePhone)
    EditText etEmployeePhone;
    @BindView(R.id.etEmployeeMail)
    EditText etEmployeeMail;
    @BindView(R.id.tvJobStatus)
    TextView tvJobStatus;
    @BindView(R.id.layoutUseCompany)
    LinearLayout layoutUseCompany;
    @BindView(R.id.layoutUseDepartment)
    LinearLayout layoutUseDepartment;
    @BindView(R.id.layoutJobStatus)
    LinearLayout layoutJobStatus;
    /**
     * Set to this activity in onCreate and used for toasts, string lookups and the progress
     * dialog.
     */
    private Context mContext;
    private MyProgressDialog progress;
    /**
     * Shared by every chooser launch and overwritten each time one of the chooser rows is clicked.
     */
    private Intent intent;
    /**
     * Status value sent to the server. It starts as the on-job value from initView and is replaced
     * by the chosen state's value, or by an empty string when the chooser returns no state.
     */
    private String status;

    private Gson gson = new Gson();

    private NewCompany company;
    private NewDepartment department;
    /**
     * These names are used only to prefill the two labels in onCreate; later label changes come
     * straight from the chosen objects.
     */
    private String companyName = "";
    private String departmentName = "";
    /**
     * companyId mirrors company's id and is 0 after the company is cleared. useDepId is boxed so
     * it can be null, which is what gets sent when no department is chosen.
     */
    private long companyId;
    private Long useDepId;

    /**
     * The last chosen state, handed back to the state chooser so it can show the current choice.
     */
    private EmployeeState employeeState;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_employee);
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        progress = MyProgressDialog.createDialog(mContext);
        // The DAO is needed only when the organ is a department, to find that department's company
        // locally.
        NewCompanyDao newCompanyDao = MyApplication.getInstance().getDaoSession().getNewCompanyDao();
        Organization organ = (Organization) getIntent().getSerializableExtra("organ");
        // With no organ extra both labels stay blank and the user must pick a company before
        // submitting.
        if (organ != null) {
            // A company organ presets only the company, built from the organ's own id, name and
            // code. A department organ presets the department from the organ and looks up its
            // company by the organ's companyId.
            if (organ.isIsCompany()) {
                companyId = organ.getId();
                this.company = new NewCompany();
                this.company.setId(companyId);
                companyName = organ.getName();
                this.company.setName(companyName);
                this.company.setCode(organ.getCode());
            } else {
                companyId = organ.getCompanyId();
                this.company = newCompanyDao.queryBuilder()
                        .where(NewCompanyDao.Properties.Id.eq(companyId)).build().unique();
                // If no local row matches, company stays null and the company label is blank, so
                // submit stops at the company check until one is chosen.
                companyName = this.company != null ? this.company.getName() : "";
                useDepId = organ.getId();
                departmentName = organ.getName();
                this.department = new NewDepartment();
                this.department.setId(useDepId);
                this.department.setName(departmentName);
                this.department.setCode(organ.getCode());
            }

            tvUseCompany.setText(companyName);
            tvUseDepartment.setText(departmentName);
        }
        initView();
    }

    private void initView() {
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));
        tvTitle.setText(mContext.getString(R.string.add_employee));
        tvJobStatus.setText(mContext.getResources().getString(R.string.on_job));
        // status and employeeState both start at the on-job entry, so the form can be submitted
        // without ever opening the status chooser.
        status = getResources().getString(R.string.JOBING_VALUE);
        employeeState = new EmployeeState();
        employeeState.setName(mContext.getResources().getString(R.string.on_job));
        employeeState.setValue(getResources().getString(R.string.JOBING_VALUE));
    }

    @OnClick({R.id.btnBack, R.id.layoutUseCompany, R.id.layoutUseDepartment, R.id.layoutJobStatus,R.id.btnPublic})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPublic:
                // Checks run in this order and only the first failure is shown. Name and company
                // are required. Phone and e-mail are format-checked only when they are not empty.
                // Status must not be blank.
                if (TextUtils.isEmpty(etEmployeeName.getText())) {
                    T.showShort(mContext, mContext.getString(R.string.employee_name) + mContext.getString(R.string.text_no_null));
                } else if (TextUtils.isEmpty(tvUseCompany.getText())) {
                    T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.use_company));
                } else if (!TextUtils.isEmpty(etEmployeePhone.getText()) && !VerifyUtil.isPhoneNumberValid(etEmployeePhone.getText().toString())) {
                    T.showShort(mContext, mContext.getString(R.string.employee_phone) + mContext.getString(R.string.format_error));
                } else if (!TextUtils.isEmpty(etEmployeeMail.getText()) && !VerifyUtil.isEmail(etEmployeeMail.getText().toString())) {
                    T.showShort(mContext, mContext.getString(R.string.employee_email) + mContext.getString(R.string.format_error));
                } else if (TextUtils.isEmpty(tvJobStatus.getText())) {
                    T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.job_status));
                } else {
                    NewEmployee newEmployee = new NewEmployee();
                    // An empty employee number is sent as null and a non-empty one is trimmed.
                    // Name, phone and e-mail are sent untrimmed, and blank phone or e-mail go out
                    // as empty strings.
                    newEmployee.setEmployeeNo(TextUtils.isEmpty(etEmployeeCode.getText()) ? null : etEmployeeCode.getText().toString().trim());
                    newEmployee.setEmployeeName(etEmployeeName.getText().toString());
                    newEmployee.setCompanyId(companyId);
                    newEmployee.setCompanyCode(company.getCode());
                    newEmployee.setCompanyName(tvUseCompany.getText().toString());
                    // With no department chosen, the id is null and the code falls back to an
                    // empty string.
                    newEmployee.setDepartmentId(useDepId);
                    newEmployee.setDepartmentCode(department != null ? department.getCode() : "");
                    newEmployee.setDepartmentName(tvUseDepartment.getText().toString());
                    newEmployee.setPhoneNumber(etEmployeePhone.getText().toString());
                    newEmployee.setEmail(etEmployeeMail.getText().toString());
                    newEmployee.setStatus(status);
                    newEmployee.setCulture("zh-CN");
                    addEmployee(newEmployee);
                }
                break;
            case R.id.layoutUseCompany:

                // The current company, if any, is passed as a one-element list under "company",
                // the same shape onActivityResult reads back.
                intent = new Intent(mContext, ChooseCompanyActivity.class);
                if(this.company!=null){
                    ArrayList<NewCompany> newCompanies=new ArrayList<>();
                    newCompanies.add(this.company);
                    intent.putExtra("company",newCompanies);
                }
                startActivityForResult(intent, 10001);

                break;
            case R.id.layoutUseDepartment:
                // Blocks the department chooser until a company label is shown, because
                // departments are listed for companyId.
                if (TextUtils.isEmpty(tvUseCompany.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.use_company));
                } else {
                    intent = new Intent(mContext, ChooseDepartmentActivity.class);
                    // companyId is passed as a string, so the value 0 after a clear would go
                    // through as "0".
                    intent.putExtra("companyId", String.valueOf(companyId));
                    if(this.department!=null){
                        ArrayList<NewDepartment> newDepartments=new ArrayList<>();
                        newDepartments.add(this.department);
                        intent.putExtra("department",newDepartments);
                    }
                    startActivityForResult(intent, 10002);

                }
                break;
            case R.id.layoutJobStatus:

                intent = new Intent(mContext, ChooseEmployeeStateActivity.class);
                if (employeeState != null) {
                    intent.putExtra("employeeState", employeeState);
                }
                startActivityForResult(intent, 50001);

                break;
        }
    }

    /**
     * 上传添加员工
     */
    private void addEmployee(NewEmployee newEmployee) {
        String addEmployee = "";
        // Quick-experience mode posts over plain http to the demo server address; otherwise the
        // post goes over https to the configured server. Both use the same path.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            addEmployee = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/employee";
        } else {
            addEmployee = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/employee";
        }
        L.e(addEmployee);
        L.e(gson.toJson(newEmployee));

        // onBefore shows the progress dialog and onAfter dismisses it, so the dialog covers the
        // whole request whatever the outcome.
        OkHttp3ClientManager.postAsyn(mContext, addEmployee, gson.toJson(newEmployee), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                progress.dismiss();
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (isSuccess) {
                    // The id and employee number returned by the server overwrite the local values
                    // before the object is handed on.
                    String employeeId = response.getId();
                    newEmployee.setId(employeeId);
                    newEmployee.setEmployeeNo(response.getEmployeeNo());
                    newEmployee.setEventBusMessageType(1);
                    // The caller gets RESULT_OK with the employee only when the status is "1" or
                    // the on-job value. For any other status the screen finishes without a result,
                    // though the EventBus post still goes out.
                    if (newEmployee.getStatus().equals("1") || newEmployee.getStatus().equals(getResources().getString(R.string.JOBING_VALUE))) {
                        Intent intent = new Intent();
                        intent.putExtra("employee", newEmployee);
                        setResult(RESULT_OK, intent);
                    }
                    EventBus.getDefault().post(newEmployee);
                    finish();
                } else {
                    // A rejected request shows the server's message and leaves the form open for
                    // correction.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // A request failure shows the exception text and keeps the screen open, so the
                // user can submit again.
                T.showShort(mContext, e.toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of a chooser, leaves every
        // selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10001:
                    ArrayList<NewCompany> newCompanies = (ArrayList<NewCompany>) data.getSerializableExtra("company");
                    if (newCompanies != null && newCompanies.size() > 0) {
                        this.company = newCompanies.get(0);
                        // Choosing a different company drops the department, which belonged to the
                        // old one, while re-choosing the same company keeps it. Example: companyId
                        // is 5 with a department set and the chooser returns company 7, so the
                        // department and its label are cleared and companyId becomes 7.
                        if (companyId != this.company.getId()) {
                            this.department = null;
                            this.useDepId = null;
                            tvUseDepartment.setText("");
                        }
                        companyId = this.company.getId();
                        tvUseCompany.setText(this.company.getName());
                    } else {
                        // An empty or missing list clears the company, resets companyId to 0 and
                        // clears the department with it.
                        this.company = null;
                        companyId = 0;
                        tvUseCompany.setText("");
                        this.department = null;
                        this.useDepId = null;
                        tvUseDepartment.setText("");
                    }
                    break;
                case 10002:
                    ArrayList<NewDepartment> newDepartments = (ArrayList<NewDepartment>) data.getSerializableExtra("department");
                    // Only the first element is used, and an empty list clears the department.
                    if (newDepartments != null && newDepartments.size() > 0) {
                        this.department = newDepartments.get(0);
                        this.useDepId = this.department.getId();
                        tvUseDepartment.setText(this.department.getName());
                    } else {
                        this.department = null;
                        this.useDepId = null;
                        tvUseDepartment.setText("");
                    }
                    break;
                case 50001:
                    // A null state clears status and the label, so submit will stop at the status
                    // check until a state is chosen again.
                    employeeState = (EmployeeState) data.getSerializableExtra("employeeState");
                    if (employeeState != null) {
                        this.status = employeeState.getValue();
                        tvJobStatus.setText(employeeState.getName());
                    } else {
                        this.status = "";
                        tvJobStatus.setText("");
                    }
                    break;
            }
        }
    }

    /**
     * Adds nothing beyond the superclass, like onPause below.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * On each press, hides the soft keyboard when KeyBoardUtils judges that the touch falls
     * outside the focused input.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            // After the keyboard check, a press is dispatched through the normal activity path.
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Events the window does not consume fall back to the activity's own onTouchEvent.
        return onTouchEvent(ev);
    }
}
