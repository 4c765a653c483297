/*
 * Edits one employee received as a serialized extra: the form is filled from it, the user can pick
 * a company, department and job status in other activities, and their results come back through
 * onActivityResult into the working fields. On submit, the form is compared with the original to
 * decide which of three separate requests are needed (employee number, company/department,
 * status). mHandler then runs those requests one at a time and finishes with a full employee
 * update. Each request's success callback clears its flag and posts to mHandler again. Phone and
 * email are changed through dialogs that only refresh the text views, which the final update reads
 * back.
 */
package com.syneren.physicalinventory.ui.employee;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import com.fenrofen.statusbar.StatusBar;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.NewEmployee;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.state.EmployeeState;
import com.syneren.physicalinventory.ui.dialog.DialogUpdateEmployeeEmail;
import com.syneren.physicalinventory.ui.dialog.DialogUpdateEmployeePhone;
import com.syneren.physicalinventory.ui.manage.choose.ChooseCompanyActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseDepartmentActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 功    能：编辑员工
 */
public class EditEmployeeActivity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * These view fields are injected by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etEmployeeCode)
    EditText etEmployeeCode;
    @BindView(R.id.etEmployeeName)
    EditText etEmployeeName;
    @BindView(R.id.tvUseCompany)
    TextView tvUseCompany;
    @BindView(R.id.layoutUseCompany)
    LinearLayout layoutUseCompany;
    @BindView(R.id.tvUseDepartment)
    TextView tvUseDepartment;
    @BindView(R.id.layoutUseDepartment)
    LinearLayout layoutUseDepartment;
    @BindView(R.id.tvJobStatus)
    TextView tvJobStatus;
    @BindView(R.id.layoutJobStatus)
    LinearLayout layoutJobStatus;
    @BindView(R.id.tvEmployeePhone)
    TextView tvEmployeePhone;
    @BindView(R.id.layoutUpdatePhone)
    LinearLayout layoutUpdatePhone;
    @BindView(R.id.tvEmployeeEmail)
    TextView tvEmployeeEmail;
    @BindView(R.id.layoutUpdateEmail)
    LinearLayout layoutUpdateEmail;
    @BindView(R.id.tvUpdatePhone)
    TextView tvUpdatePhone;
    @BindView(R.id.tvUpdateEmail)
    TextView tvUpdateEmail;
    private Context mContext;
    /**
     * Working company id for the form; 0 is used by onActivityResult when the company selection is
     * cleared.
     */
    private long filterCompanyId;//公司id
    /**
     * Working department id; null means no department is selected, and it is reset whenever the
     * company changes.
     */
    private Long useDepId;//部门id
    /**
     * Holds the JOBING_VALUE or LEAVE_VALUE resource string, or empty after the status chooser
     * returns nothing; it is turned into "1"/"0" only when compared or sent in the full update.
     */
    private String status;//在职状态
    /**
     * The employee passed in; it serves both as the baseline for change detection and as the
     * object sent in the final update, and the number step writes its new number into it.
     */
    NewEmployee employee;
    private Gson gson = new Gson();
    private MyProgressDialog progress;
    /**
     * Reused for each chooser launch; only the most recent intent is kept.
     */
    private Intent intent;
    /**
     * The selected company, department and status are sent back to the choosers as the current
     * selection and supply the codes used in the requests.
     */
    private NewCompany company;//公司
    private NewDepartment department;//部门
    private EmployeeState employeeState;//在职状态
    /**
     * These flags are set on submit and cleared one by one as each request succeeds; mHandler
     * reads them to pick the next step.
     */
    private boolean isNeedUpdateEmployeeNo;//是否需要更改员工编码
    private boolean isNeedUpdateCompanyAndDepartment;//是否需要更改公司和部门
    private boolean isNeedUpdateEmployeeStatus;//是否需要更改员工状态

    /**
     * The employee must be read from the intent before initView, because initView dereferences it
     * immediately.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_employee);
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this,
                R.color.main_white_color), true);//设置状态栏底色以及字体颜色
        progress = MyProgressDialog.createDialog(mContext);
        employee = (NewEmployee) getIntent().getSerializableExtra("employee");
        initView();
    }

    /**
     * Copies the employee into the form and the working selection fields, so the choosers and the
     * submit comparison start from the stored values.
     */
    private void initView() {
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));
        tvTitle.setText(mContext.getString(R.string.edit_employee));
        filterCompanyId = employee.getCompanyId();
        useDepId = employee.getDepartmentId();
        // Status "1" maps to JOBING_VALUE and anything else to LEAVE_VALUE, e.g. "0" gives
        // LEAVE_VALUE.
        status = employee.getStatus().equals("1") ? getResources().getString(R.string.JOBING_VALUE) : getResources().getString(R.string.LEAVE_VALUE);
        etEmployeeCode.setText(employee.getEmployeeNo());
        etEmployeeName.setText(employee.getEmployeeName());
        tvUseCompany.setText(employee.getCompanyName());
        tvUseDepartment.setText(employee.getDepartmentName());
        tvJobStatus.setText(employee.getStatus().equals("1") ? mContext.getString(R.string.on_job) : mContext.getString(R.string.leave_office));
        tvEmployeePhone.setText(employee.getPhoneNumber());
        tvEmployeeEmail.setText(employee.getEmail());
        // A preselected company is built only when the id is non-zero and the name is non-empty;
        // otherwise company stays null and the chooser opens with nothing selected.
        if (filterCompanyId != 0 && !TextUtils.isEmpty(employee.getCompanyName())) {
            company = new NewCompany();
            company.setId(filterCompanyId);
            company.setCode(employee.getCompanyCode());
            company.setName(employee.getCompanyName());
        }
        // The same rule applies to the department: it needs a non-null id and a non-empty name.
        if (useDepId != null && !TextUtils.isEmpty(employee.getDepartmentName())) {
            department = new NewDepartment();
            department.setId(useDepId);
            department.setCode(employee.getDepartmentCode());
            department.setName(employee.getDepartmentName());
        }
        // Built so the status chooser can show the current state as selected.
        employeeState = new EmployeeState();
        employeeState.setName(employee.getStatus().equals("1") ? mContext.getString(R.string.on_job) : mContext.getString(R.string.leave_office));
        employeeState.setValue(employee.getStatus().equals("1") ? getResources().getString(R.string.JOBING_VALUE) : getResources().getString(R.string.LEAVE_VALUE));
    }

    @OnClick({R.id.btnBack, R.id.btnPublic, R.id.layoutUseCompany, R.id.layoutUseDepartment, R.id.layoutJobStatus, R.id.layoutUpdatePhone, R.id.layoutUpdateEmail})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack://返回
                finish();
                break;
            case R.id.btnPublic://提交
                // Checks run in order (name, company, status), and only the first failure is
                // reported.
                if (TextUtils.isEmpty(etEmployeeName.getText())) {//员工姓名为空
                    T.showShort(mContext, mContext.getString(R.string.employee_name) + mContext.getString(R.string.text_no_null));
                } else if (TextUtils.isEmpty(tvUseCompany.getText())) {//使用公司为空
                    T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.use_company));
                } else if (TextUtils.isEmpty(tvJobStatus.getText())) {//在职状态为空
                    T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.job_status));
                } else {
                    // The trimmed text is compared, so adding spaces around an unchanged number
                    // does not trigger the number step.
                    if (!employee.getEmployeeNo().equals(etEmployeeCode.getText().toString().trim())) {//判断是否需要更改员工编码
                        isNeedUpdateEmployeeNo = true;
                    }
                    // Compares the boxed department ids without unboxing nulls: original 5 and new
                    // null sets the flag, both null does not, and 5 vs 5 compares by longValue
                    // rather than by reference.
                    if (employee.getCompanyId() != filterCompanyId || (employee.getDepartmentId() == null && useDepId != null) || (employee.getDepartmentId() != null && useDepId == null) || (employee.getDepartmentId() != null && useDepId != null && employee.getDepartmentId().longValue() != useDepId.longValue())) {//判断是否需要更改公司和部门
                        isNeedUpdateCompanyAndDepartment = true;
                    }
                    // Maps the working status back to "1"/"0" before comparing; e.g. status
                    // JOBING_VALUE gives "1", so an original "0" sets the flag.
                    if (!employee.getStatus().equals(status.equals(getResources().getString(R.string.JOBING_VALUE)) ? "1" : "0")) {//判断是否需要更改员工状态
                        isNeedUpdateEmployeeStatus = true;
                    }
                    // Starts the request chain; the handler ignores the message code and decides
                    // the step from the flags alone.
                    mHandler.sendEmptyMessage(0);
                }
                break;
            case R.id.layoutUseCompany://选择使用公司
                // The current company is passed as a one-element list under "company", the same
                // shape onActivityResult reads back.
                intent = new Intent(mContext, ChooseCompanyActivity.class);
                if (company != null) {
                    ArrayList<NewCompany> companyList = new ArrayList<>();
                    companyList.add(company);
                    intent.putExtra("company", companyList);
                }
                startActivityForResult(intent, 10001);
                break;
            case R.id.layoutUseDepartment://选择使用部门
                // A department can only be chosen after a company, and the company id is passed as
                // a string so the chooser can filter by it.
                if (TextUtils.isEmpty(tvUseCompany.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.use_company));
                } else {
                    intent = new Intent(mContext, ChooseDepartmentActivity.class);
                    intent.putExtra("companyId", String.valueOf(filterCompanyId));
                    if (department != null) {
                        ArrayList<NewDepartment> departList = new ArrayList<>();
                        departList.add(department);
                        intent.putExtra("department", departList);
                    }
                    startActivityForResult(intent, 10002);
                }
                break;
            case R.id.layoutJobStatus://在职状态
                intent = new Intent(mContext, ChooseEmployeeStateActivity.class);
                if (employeeState != null) {
                    intent.putExtra("employeeState", employeeState);
                }
                startActivityForResult(intent, 50001);
                break;
            case R.id.layoutUpdatePhone: //更改员工电话
                // Only the displayed phone changes here; editEmployee later copies tvEmployeePhone
                // into the employee.
                DialogUpdateEmployeePhone.showDialog(mContext, employee, new DialogUpdateEmployeePhone.OnUpdateEmployeePhoneListener() {
                    @Override
                    public void onUpdatePhoneSuccess(String phoneNumber) {
                        tvEmployeePhone.setText(phoneNumber);
                    }
                }).show();
                break;
            case R.id.layoutUpdateEmail: //更改员工邮箱
                // The email works the same way: the dialog callback updates tvEmployeeEmail, and
                // the final update reads it.
                DialogUpdateEmployeeEmail.showDialog(mContext, employee, new DialogUpdateEmployeeEmail.OnUpdateEmployeeEmailListener() {
                    @Override
                    public void onUpdateEmailSuccess(String email) {
                        tvEmployeeEmail.setText(email);
                    }
                }).show();
                break;
        }
    }

    /**
     * 编辑员工
     *
     * @param employee
     */
    private void editEmployee(NewEmployee employee) {
        // Last step of the chain: writes every form value into the employee and sends it whole.
        // The number is trimmed and the name is not.
        employee.setEmployeeNo(etEmployeeCode.getText().toString().trim());
        employee.setEmployeeName(etEmployeeName.getText().toString());
        employee.setCompanyId(filterCompanyId);
        // Dereferences company, so a company selection must exist when this runs.
        employee.setCompanyCode(company.getCode());
        employee.setCompanyName(tvUseCompany.getText().toString());
        employee.setDepartmentId(useDepId);
        employee.setDepartmentName(tvUseDepartment.getText().toString());
        // The department code comes from the selected department only when a department id is set;
        // otherwise it is cleared to null along with the id.
        if (useDepId != null) {
            employee.setDepartmentCode(department.getCode());
        } else {
            employee.setDepartmentCode(null);
        }
        employee.setPhoneNumber(tvEmployeePhone.getText().toString());
        employee.setEmail(tvEmployeeEmail.getText().toString());
        // The working status string is converted back to the "1"/"0" form the employee object
        // uses.
        employee.setStatus(status.equals(getResources().getString(R.string.JOBING_VALUE)) ? "1" : "0");
        String url = "";
        // The quick-experience setting selects the demo host over http, otherwise the regular host
        // over https; all four requests build their URLs this way.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/employee/put";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/employee/put";
        }
        L.e(url);
        L.e(gson.toJson(employee));
        // The employee is serialized with Gson as the request body.
        OkHttp3ClientManager.postAsyn(mContext,url, gson.toJson(employee), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Shows progress only if it is not already showing and the activity is still
                // alive; earlier steps in the chain may have left it open.
                if (!progress.isShowing() && !isFinishing()) {
                    progress.show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (!isFinishing()) {
                    progress.dismiss();
                }
                if (isSuccess) {
                    employee.setEventBusMessageType(2);
                    EventBus.getDefault().post(employee);
                    finish();
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                if (!isFinishing()) {
                    progress.dismiss();
                }
            }
        });
    }

    /**
     * 更改员工编码
     *
     * @param currentEmployeeNo
     * @param newEmployeeNo
     */
    private void updateEmployeeNo(String currentEmployeeNo, String newEmployeeNo) {
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/employee/no/put";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/employee/no/put";
        }
        L.e(url);
        Map<String, String> map = new HashMap<>();
        map.put("CurrentEmployeeNo", currentEmployeeNo);
        map.put("NewEmployeeNo", newEmployeeNo);
        L.e(gson.toJson(map));
        // Progress is not dismissed on success, so it stays visible across the chained steps.
        OkHttp3ClientManager.postAsyn(mContext,url, gson.toJson(map), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (!progress.isShowing() && !isFinishing()) {
                    progress.show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (isSuccess) {
                    isNeedUpdateEmployeeNo = false;
                    employee.setEmployeeNo(newEmployeeNo);
                    mHandler.sendEmptyMessage(0);
                } else {
                    if (!isFinishing()) {
                        progress.dismiss();
                    }
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (!isFinishing()) {
                    progress.dismiss();
                }
            }
        });
    }

    /**
     * 更改员工公司和部门
     *
     * @param employeeNo
     * @param newCompanyCode
     * @param newDepartmentCode
     */
    private void updateCompanyAndDepartOfEmployee(String employeeNo, String newCompanyCode, String newDepartmentCode) {
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/employee/{EmployeeNo}/organization/put".replace("{EmployeeNo}", employeeNo);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/employee/{EmployeeNo}/organization/put".replace("{EmployeeNo}", employeeNo);
        }
        L.e(url);
        Map<String, String> map = new HashMap<>();
        map.put("EmployeeNo", employeeNo);
        // An empty department code is sent when the department is unchanged or none is selected
        // (see the handler).
        map.put("NewCompanyCode", newCompanyCode);
        map.put("NewDepartmentCode", newDepartmentCode);
        L.e(gson.toJson(map));
        OkHttp3ClientManager.postAsyn(mContext,url, gson.toJson(map), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (!progress.isShowing() && !isFinishing()) {
                    progress.show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (isSuccess) {
                    isNeedUpdateCompanyAndDepartment = false;
                    mHandler.sendEmptyMessage(0);
                } else {
                    if (!isFinishing()) {
                        progress.dismiss();
                    }
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (!isFinishing()) {
                    progress.dismiss();
                }
            }
        });
    }

    /**
     * 更改员工状态
     *
     * @param employeeNo 工号
     * @param status     在职状态
     */
    private void setEmployeeStatus(String employeeNo, String status) {
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/employee/{EmployeeNo}/status/put".replace("{EmployeeNo}", employeeNo);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/employee/{EmployeeNo}/status/put".replace("{EmployeeNo}", employeeNo);
        }
        L.e(url);
        Map<String, String> map = new HashMap<>();
        map.put("Status", status);
        L.e(gson.toJson(map));
        OkHttp3ClientManager.postAsyn(mContext,url,gson.toJson(map), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (!progress.isShowing() && !isFinishing()) {
                    progress.show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                if (!isFinishing()) {
                    progress.dismiss();
                }
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (isSuccess) {
                    isNeedUpdateEmployeeStatus = false;
                    mHandler.sendEmptyMessage(0);
                } else {
                    if (!isFinishing()) {
                        progress.dismiss();
                    }
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    // 依次执行：更改员工编码 -> 更改公司和部门 -> 更改员工状态 -> 编辑员工
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isNeedUpdateEmployeeNo) {
                updateEmployeeNo(employee.getEmployeeNo(), etEmployeeCode.getText().toString().trim());
            } else if (isNeedUpdateCompanyAndDepartment) {
                // departCode stays empty unless a department is selected and its code differs from
                // the stored one; e.g. stored "D1" and selected "D1" give "", while stored null
                // and selected "D2" give "D2".
                String departCode = "";
                if (department != null && (employee.getDepartmentCode() == null || (employee.getDepartmentCode() != null && !employee.getDepartmentCode().equals(department.getCode())))) {
                    departCode = department.getCode();
                }
                updateCompanyAndDepartOfEmployee(employee.getEmployeeNo(), company.getCode(), departCode);
            } else if (isNeedUpdateEmployeeStatus) {
                setEmployeeStatus(employee.getEmployeeNo(), status);
            } else {
                editEmployee(employee);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10001: //公司返回值
                // Choosing a different company clears the department, because it belongs to the
                // old company; choosing the same id keeps it. An empty or missing list clears both
                // the company and the department.
                ArrayList<NewCompany> choosedCompanyList = (ArrayList<NewCompany>) data.getSerializableExtra("company");
                if (choosedCompanyList != null && choosedCompanyList.size() > 0) {
                    company = choosedCompanyList.get(0);
                    if (filterCompanyId != company.getId()) {
                        department = null;
                        useDepId = null;
                        tvUseDepartment.setText("");
                    }
                    filterCompanyId = company.getId();
                    tvUseCompany.setText(company.getName());
                } else {
                    company = null;
                    filterCompanyId = 0;
                    tvUseCompany.setText("");
                    department = null;
                    useDepId = null;
                    tvUseDepartment.setText("");
                }
                break;
            case 10002: //部门返回值
                // Takes the first selected department, or clears the department when the list is
                // empty or missing.
                ArrayList<NewDepartment> choosedDepartList = (ArrayList<NewDepartment>) data.getSerializableExtra("department");
                if (choosedDepartList != null && choosedDepartList.size() > 0) {
                    department = choosedDepartList.get(0);
                    useDepId = department.getId();
                    tvUseDepartment.setText(department.getName());
                } else {
                    department = null;
                    useDepId = null;
                    tvUseDepartment.setText("");
                }
                break;
            case 50001://在职状态返回值
                // A null state clears status to "", which the submit check on tvJobStatus then
                // rejects.
                employeeState = (EmployeeState) data.getSerializableExtra("employeeState");
                if (employeeState != null) {
                    status = employeeState.getValue();
                    tvJobStatus.setText(employeeState.getName());
                } else {
                    status = "";
                    tvJobStatus.setText("");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //点击空白处收起键盘
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);

    }
}
