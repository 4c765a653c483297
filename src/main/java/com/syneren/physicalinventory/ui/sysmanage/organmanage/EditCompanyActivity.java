/*
 * Screen for adding a company or editing one, chosen by whether the intent carries an "organ"
 * Organization. The confirm button validates the code and name, then starts a chain of
 * asynchronous POSTs. An existing company whose code changed first goes through updateCode, whose
 * success calls editCompany. A new company goes through editCompany and then setSuper, which
 * places it under the optional "ParentOrganization". One progress dialog stays up across the
 * chain, and the last successful step posts the Organization on the EventBus and finishes the
 * activity.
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
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.datasetting.Organization;
import com.syneren.physicalinventory.model.system.NewOrganUtils;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class EditCompanyActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.etCompanyName)
    EditText etCompanyName;
    @BindView(R.id.etCompanyCode)
    EditText etCompanyCode;
    private Context mContext;

    /**
     * Turns each request body map into JSON; the same object produces the logged body.
     */
    private Gson gson = new Gson();

    /**
     * Shared by all three requests: it is shown when the first request starts and dismissed by
     * whichever step ends the chain.
     */
    private MyProgressDialog progress;
    private Intent intent;
    /**
     * The company being edited, or null when adding. editCompany creates it on a successful add,
     * and setSuper resets it to null when that step fails.
     */
    private Organization company;
    /**
     * Optional parent; only its company id and code are read, both when adding.
     */
    private Organization parentCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_company);
        // Binding must come before initView, which writes into the bound text fields.
        ButterKnife.bind(this);
        mContext = this;
        progress = MyProgressDialog.createDialog(this);
        intent = getIntent();
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);//状态栏白底黑字
        // Both extras may be absent; a missing "organ" puts the screen in add mode.
        company = (Organization) intent.getSerializableExtra("organ");
        parentCompany = (Organization) intent.getSerializableExtra("ParentOrganization");
        initView();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.company_manage));
        // In edit mode the fields start with the current code and name.
        if(company != null){
            etCompanyCode.setText(company.getCode());
            etCompanyName.setText(company.getName());
        }
    }

    @OnClick({R.id.btnBack, R.id.btnSure})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSure:
                // Both fields must be non-blank after trimming; otherwise a toast names the empty
                // field and no request is sent.
                if(TextUtils.isEmpty(etCompanyCode.getText().toString().trim())){
                    T.showShort(mContext, mContext.getString(R.string.company_code) + mContext.getString(R.string.text_no_null));
                    return;
                }
                if(TextUtils.isEmpty(etCompanyName.getText().toString().trim())){
                    T.showShort(mContext, mContext.getString(R.string.company_name) + mContext.getString(R.string.text_no_null));
                    return;
                }

                if(company == null){
                    // The parent's company id, or 0 with no parent, is passed as id; editCompany
                    // reads id only on its update path, so it is not sent for an add.
                    long mParentCompanyId = 0L;
                    if(parentCompany != null){
                        mParentCompanyId = parentCompany.getCompanyId();
                    }
                    editCompany(mParentCompanyId, etCompanyName.getText().toString(),etCompanyCode.getText().toString(),true);
                }else {
                    // Compared after trimming. An unchanged code skips the code request and saves
                    // directly, while a changed code calls updateCode with the old and new codes.
                    if(company.getCode().equals(etCompanyCode.getText().toString().trim())){
                        editCompany(company.getCompanyId(), etCompanyName.getText().toString(),etCompanyCode.getText().toString(),false);
                    }else {
                        updateCode(company.getCode(), etCompanyCode.getText().toString().trim(), company.getCompanyId(), etCompanyName.getText().toString().trim(), etCompanyCode.getText().toString().trim(), false);
                    }
                }

                break;
        }
    }

    /**
     * 修改编号
     */
    public void updateCode(String currentCode, String newCode, final long id, final String name, final String code, final boolean isAdd) {
        // Quick-experience mode uses plain HTTP to the demo server, otherwise HTTPS to the
        // configured server; the other two requests repeat this choice.
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url += "/v1/Company/code/put";

        L.e(url);

        Map<String, String> map = new HashMap<>();
        map.put("CurrentCode", currentCode);
        map.put("NewCode", newCode);

        L.e(gson.toJson(map));

        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(map), new OkHttp3MyResultCallback<NewOrganBaseResponse>(){
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Shows the dialog that editCompany and setSuper go on using.
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                progress.dismiss();
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse result) {

                L.e(result.toString());

                // The edit request is sent only after the code change succeeds; on failure the
                // name request never goes out.
                if (success) {
                    editCompany(id, name, code, isAdd);
                } else {
                    progress.dismiss();
                    T.showShort(mContext, result.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * 编辑公司
     * @param code
     * @param name
     */
    public void editCompany(long id, String name, String code, boolean isAdd) {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }

        // isAdd selects the create or the update endpoint; the body carries only Code and Name in
        // both cases.
        if (isAdd) {
            url += "/v1/Company";
        } else {
            url += "/v1/Company/put";
        }

        Map<String, String> map = new HashMap<>();
        map.put("Code", code);
        map.put("Name", name);

        L.e(gson.toJson(map));
        L.e(url);

        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(map), new OkHttp3MyResultCallback<NewOrganBaseResponse>(){
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Checked because updateCode may already have shown the dialog.
                if(!progress.isShowing()){
                    progress.show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                progress.dismiss();
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse result) {

                L.e(result.toString());

                try {
                    if (success) {
                        // On success a missing company is created and flagged with setNull(true),
                        // while an edited one gets setNull(false).
                        if (company == null) {
                            company = new Organization();
                            company.setNull(true);
                        } else {
                            company.setNull(false);
                        }

                        // An add isn't finished yet: the dialog stays up while setSuper posts the
                        // Organization and closes the screen. An empty parent code is sent when
                        // there is no parent.
                        if (isAdd) {
                            setSuper(company, (parentCompany == null ? "" : parentCompany.getCode()), code);
                        } else {
                            // For an update, the cached company is refreshed through
                            // NewOrganUtils, and the Organization takes the new name and code.
                            // Subscribers receive it before the screen closes.
                            progress.dismiss();

                            NewCompany newCompany = new NewCompany();
                            newCompany.setId(id);
                            newCompany.setName(name);
                            newCompany.setCode(code);

                            NewOrganUtils.updateCompany(newCompany);


                            company.setName(name);
                            company.setCode(code);
                            EventBus.getDefault().post(company);
                            finish();
                        }


                    } else {
                        progress.dismiss();
                        T.showShort(mContext, result.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progress.dismiss();
                }
            }
        });
    }

    /**
     * 设置上级
     * @param organization
     * @param company_code 上级
     * @param code 公司编号
     */
    public void setSuper(final Organization organization, String company_code, String code) {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            // The company code goes into the path as well as into the body.
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + ("/v1/company/{code}/superior/put").replace("{code}", code);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + ("/v1/company/{code}/superior/put").replace("{code}", code);
        }
        L.e(url);

        Map<String, String> map = new HashMap<>();
        map.put("SuperiorCompanyCode", company_code);
        map.put("Code", code);

        L.e(gson.toJson(map));

        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(map), new OkHttp3MyResultCallback<NewOrganBaseResponse>(){
            @Override
            public void onBefore(Request request) {
                // No dialog is shown here, because setSuper runs only after editCompany's add,
                // which left the dialog up.
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                progress.dismiss();
                // Resetting company to null on either failure sends the next confirm through the
                // add path again; otherwise the company created by editCompany would switch the
                // screen to edit mode.
                company = null;
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse result) {
                progress.dismiss();
                L.e(result.toString());

                if (success) {
                    // Posts the Organization passed in, which editCompany supplies as company.
                    EventBus.getDefault().post(organization);
                    finish();
                } else {
                    company = null;
                    T.showShort(mContext, result.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch-down, the keyboard is closed when KeyBoardUtils.isShouldHideInput accepts the
        // focused view and event; the event is then dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);

            }
            return super.dispatchTouchEvent(ev);
        }
        // Other events go straight to the window and fall back to onTouchEvent when no view
        // consumes them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
