/*
 * Adds a new department or edits an existing one through server calls. Which case applies depends
 * on whether the intent carries an "organ" extra. On confirm, onClick checks both inputs and
 * derives the company code from the "ParentOrganization" extra, then starts a chain of requests. A
 * changed code goes through updateCode before editDepartment, and an add goes through
 * editDepartment and then setSuper. The shared progress dialog stays open across chained requests
 * and is closed on an error, a failure response or the last step. A successful result is posted on
 * EventBus as an Organization, and then the screen finishes.
 */
package com.syneren.physicalinventory.ui.sysmanage.organmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.NewCompanyDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.datasetting.Organization;
import com.syneren.physicalinventory.model.system.NewOrganUtils;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class EditDepartmentActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.etDepartmentCode)
    EditText etDepartmentCode;
    @BindView(R.id.etDepartmentName)
    EditText etDepartmentName;
    @BindView(R.id.btnSure)
    Button btnSure;

    private Intent intent;
    /**
     * This is the parent chosen by the caller and may be null. It is either a company
     * (isIsCompany) or a department, and it decides the company code and the superior code.
     */
    private Organization parentOrgan;
    /**
     * This is the department being edited. When it is null the screen is in add mode.
     */
    private Organization departOrgan;
    private Gson gson = new Gson();
    private MyProgressDialog progress;
    private Context mContext;
    /**
     * This DAO is used to turn a companyId into a company code from the local table.
     */
    private NewCompanyDao companyDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_department);
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        progress = MyProgressDialog.createDialog(mContext);
        companyDao = MyApplication.getInstance().getDaoSession().getNewCompanyDao();

        // Both extras are read before initView, because initView fills the inputs from
        // departOrgan.
        intent = getIntent();
        parentOrgan = (Organization) intent.getSerializableExtra("ParentOrganization");
        departOrgan = (Organization) intent.getSerializableExtra("organ");

        initView();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.depart_manage));
        if (departOrgan != null) {
            etDepartmentCode.setText(departOrgan.getCode());
            etDepartmentName.setText(departOrgan.getName());
        }
    }

    @OnClick({R.id.btnBack, R.id.btnSure})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSure:
                // Inputs are trimmed, so whitespace-only text counts as empty. The code field is
                // checked first, so only one message appears at a time.
                if (TextUtils.isEmpty(etDepartmentCode.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.depart_code) + mContext.getString(R.string.text_no_null));
                } else if (TextUtils.isEmpty(etDepartmentName.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.depart_name) + mContext.getString(R.string.text_no_null));
                } else {
                    // When no parent is given, the id stays 0 and the company code stays "".
                    long newOrganId = 0;
                    String pCode = "";
                    if (parentOrgan != null) {
                        // For a company parent, the parent's own code is the company code. For a
                        // department parent, the code comes from the local company row for its
                        // companyId, or "" if there is no such row.
                        if (parentOrgan.isIsCompany()) {
                            newOrganId = parentOrgan.getCompanyId();
                            pCode = parentOrgan.getCode();
                        } else {
                            newOrganId = parentOrgan.getId();
                            NewCompany newCompany = companyDao.queryBuilder().where(NewCompanyDao.Properties.Id.eq(parentOrgan.getCompanyId())).build().unique();
                            pCode = newCompany == null ? "" : newCompany.getCode();
                        }
                    }
                    // In add mode the final flag is true only for a company parent. setSuper then
                    // sends an empty superior code.
                    if (departOrgan == null) {
                        editDepartment(newOrganId, etDepartmentName.getText().toString().trim(), etDepartmentCode.getText().toString().trim(), pCode, parentOrgan==null?"":parentOrgan.getCode(), true,parentOrgan!=null&& parentOrgan.isIsCompany());
                    } else {
                        long departId = departOrgan.getId();
                        // In edit mode the company of the department itself wins. The
                        // parent-derived pCode is used only when no local row matches.
                        NewCompany newCompany = companyDao.queryBuilder().where(NewCompanyDao.Properties.Id.eq(departOrgan.getCompanyId())).build().unique();
                        pCode = newCompany == null ? pCode : newCompany.getCode();
                        // The stored code is compared with the trimmed input. If they match, only
                        // the put request runs; otherwise the code is renamed first and the put
                        // request follows.
                        if (departOrgan.getCode().equals(etDepartmentCode.getText().toString().trim())) {//未更改部门编码
                            editDepartment(departId, etDepartmentName.getText().toString().trim(), etDepartmentCode.getText().toString().trim(), pCode, parentOrgan==null?"":parentOrgan.getCode(), false,parentOrgan!=null&& parentOrgan.isIsCompany());
                        } else {//更改部门编码
                            updateCode(pCode, departOrgan.getCode(), etDepartmentCode.getText().toString().trim(), departId, etDepartmentName.getText().toString().trim(), etDepartmentCode.getText().toString().trim(), parentOrgan==null?"":parentOrgan.getCode(), false,parentOrgan!=null&& parentOrgan.isIsCompany());

                        }
                    }


                }
                break;
        }
    }

    /**
     * Renames a department code on the server, sending the company code, the current code and the
     * new code. Only on success does it pass the other arguments unchanged to editDepartment.
     */
    public void updateCode(final String companyCode, final String oldCode, final String newCode, final long id, final String name, final String code, final String parentCode, final boolean isAdd, final boolean isSuperCompanyOrDep) {
        String url;
        // Quick-experience mode targets the demo server over http; otherwise the configured server
        // is used over https. The same choice is made in the other two request methods.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                    + "/v1/department/code/put";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)
                    + "/v1/department/code/put";
        }
        L.e(url);
        Map<String, String> params = new HashMap<>();
        params.put("CompanyCode", companyCode);
        params.put("CurrentCode", oldCode);
        params.put("NewCode", newCode);

        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, final Exception e) {
                progress.dismiss();
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean success, final NewOrganBaseResponse response) {
                L.e(response.toString());
                if (success) {
                    // The dialog is not dismissed here, so it stays visible while editDepartment
                    // runs. Its onBefore sees that it is still showing.
                    editDepartment(id, name, code, companyCode, parentCode, isAdd,isSuperCompanyOrDep);
                } else {
                    progress.dismiss();
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Sends Code, Name and CompanyCode. With isAdd true the path is /v1/department; with false it
     * is /v1/department/put. The id is only used afterwards, on the edit path.
     */
    public void editDepartment(final long id, final String name, final String code, final String companyCode, final String parentCode, final boolean isAdd,final boolean isSuperCompanyOrDep) {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url += isAdd?"/v1/department": "/v1/department/put";

        L.e(url);
        Map<String, String> params = new HashMap<>();
        params.put("Code", code);
        params.put("Name", name);
        params.put("CompanyCode", companyCode);
        L.e(gson.toJson(params));

        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The dialog may still be open from updateCode, so it is shown only if it is not
                // already visible.
                if (!progress.isShowing()) {
                    progress.show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, final Exception e) {
                progress.dismiss();
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean success, final NewOrganBaseResponse response) {
                L.e(response.toString());
                try{
                    if (success) {
                        // In add mode a blank Organization marked setNull(true) stands in for the
                        // department. In edit mode the existing one is marked false.
                        Organization organ = departOrgan;
                        if (organ == null) {
                            organ = new Organization();
                            organ.setNull(true);
                        }else {
                            organ.setNull(false);
                        }
                        // Adding keeps the dialog open and hands the placeholder to setSuper,
                        // which posts it once the superior is set.
                        if (isAdd){
                            setSuper(organ, code, companyCode, parentCode,isSuperCompanyOrDep);
                        }else {
                            // isAdd is false only in edit mode, so departOrgan is non-null here.
                            // The local record is updated, and departOrgan is changed so the
                            // posted event carries the new name and code.
                            progress.dismiss();
                            NewDepartment department = new NewDepartment();
                            department.setId(id);
                            department.setCode(code);
                            department.setName(name);
                            NewOrganUtils.updateDepartment(department);
                            departOrgan.setName(name);
                            departOrgan.setCode(code);
                            EventBus.getDefault().post(departOrgan);
                            finish();
                        }

                    } else {
                        progress.dismiss();
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                }catch (Exception e){
                    progress.dismiss();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets the superior of the department whose code is placed in the path. For example, code
     * "D01" gives ".../v1/department/D01/Superior/put". The superior code is sent empty when the
     * parent is a company, and is the parent's code otherwise.
     */
    private void setSuper(final Organization department, final String code, String CompanyCode, String superiorCode, boolean isSuperCompanyOrDep) {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                    + "/v1/department/{code}/Superior/put".replace("{code}", code);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)
                    + "/v1/department/{code}/Superior/put".replace("{code}", code);
        }
        L.e(url);
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("CompanyCode", CompanyCode);
        params.put("SuperiorDepartmentCode", isSuperCompanyOrDep?"":superiorCode);

        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (!progress.isShowing()) {
                    progress.show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // This step dismisses the dialog in onAfter, unlike the other two requests.
                // onError and onResponse below do not dismiss it themselves.
                progress.dismiss();
            }

            @Override
            public void onError(Request request, final Exception e) {
                L.e(e.toString());
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean success, final NewOrganBaseResponse response) {
                L.e(response.toString());
                // On success it posts the Organization passed in, which is the placeholder from
                // editDepartment, and closes. On failure the screen stays open and shows the
                // server's message.
                if (success) {
                    EventBus.getDefault().post(department);
                    finish();
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, the soft keyboard is hidden when KeyBoardUtils judges that the touch falls
        // away from the focused input. The event is then dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
