/*
 * Shows a form for creating or editing one consumable warehouse under an optional parent, then
 * sends it to the server. onCreate reads the parent and current Repertory from the launching
 * Intent. A missing current Repertory selects add mode, and otherwise initView fills the fields
 * for editing. The owning company comes back from ChooseOwnCompanyActivity through
 * onActivityResult, which keeps ownCompany, ownCompanyId, ownCompanyCode and the label in step.
 * The confirm button validates the form, copies it into a Repertory and hands it to submit; on
 * success submit posts that Repertory on EventBus, tagged 1 for add or 2 for edit, and closes the
 * screen.
 */
package com.syneren.physicalinventory.ui.more.hcrepertory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.fenrofen.statusbar.StatusBar;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.OwnCompany;
import com.syneren.physicalinventory.model.consumable.Repertory;
import com.syneren.physicalinventory.ui.manage.choose.ChooseOwnCompanyActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

//编辑消耗品仓库
public class EditHcRepertoryActivity extends SwipeBackActivity implements View.OnClickListener {

    //消耗品仓库编号 EditText
    @BindView(R.id.etHcRepertoryCode)
    EditText etHcRepertoryCode;

    //消耗品仓库名称 EditText
    @BindView(R.id.etHcRepertoryName)
    EditText etHcRepertoryName;

    // 返回 ImageButton
    @BindView(R.id.btnBack)
    ImageButton btnBack;

    // 标题栏 TextView
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.btnPublic)
    Button btnPublic;

    // 确定 Button
    @BindView(R.id.btnSure)
    Button btnSure;

    // 关闭 TextView
    @BindView(R.id.btnClose)
    TextView btnClose;

    @BindView(R.id.toolbarLine)
    View toolbarLine;

    //所属公司 TextView
    @BindView(R.id.tvOwnCompany)
    TextView tvOwnCompany;

    //是否共享 CheckBox
    @BindView(R.id.cbIsShare)
    CheckBox cbIsShare;

    //上级仓库编号 TextView
    @BindView(R.id.tvParentRepertoryCode)
    TextView tvParentRepertoryCode;

    //上级仓库名称 TextView
    @BindView(R.id.tvParentRepertoryName)
    TextView tvParentRepertoryName;

    private Context mContext;
    private MyProgressDialog progress;
    /**
     * Starts as the launching Intent; tapping the company label replaces it with the picker
     * Intent, so the extras are read only in onCreate, before that can happen.
     */
    private Intent intent;

    //上级仓库
    private Repertory parentRepertory;

    //当前仓库
    private Repertory currentRepertory;

    //true表示添加, false表示编辑
    private boolean isAddOrEdit;

    /**
     * Turns the Repertory into both the JSON request body and the logged text in submit.
     */
    private Gson gson = new Gson();

    /**
     * Code of the warehouse as loaded for editing; submit builds the edit URL from it, so the URL
     * names the warehouse by its loaded code even if the code field was changed. It stays empty in
     * add mode, where the URL does not use it.
     */
    private String code = "";

    /**
     * Company handed to the picker as its preselection; when null, the picker Intent gets no
     * "company" extra.
     */
    private OwnCompany ownCompany;

    //所属公司ID
    private long ownCompanyId;

    //所属公司Code
    private String ownCompanyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_hc_repertory);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; every @BindView field is null before this call.
        ButterKnife.bind(this);
        mContext = this;
        intent = getIntent();
        progress = MyProgressDialog.createDialog(mContext);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);

        parentRepertory = (Repertory) intent.getSerializableExtra("ParentHcRepertory");
        currentRepertory = (Repertory) intent.getSerializableExtra("hcRepertory");
        //如果currentRepertory为空, 则表示是添加, 否则是编辑
        isAddOrEdit = currentRepertory == null;

        // initView runs only after both extras are read, because it fills the form from them.
        initView();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.text_warehouse_manage));
        if (parentRepertory != null) {
            tvParentRepertoryCode.setText(parentRepertory.getCode());
            tvParentRepertoryName.setText(parentRepertory.getName());
        }
        if (currentRepertory != null) {
            code = currentRepertory.getCode();
            etHcRepertoryCode.setText(currentRepertory.getCode());
            etHcRepertoryName.setText(currentRepertory.getName());
            ownCompanyId = currentRepertory.getOwnCompanyId();
            ownCompanyCode = currentRepertory.getOwnCompanyCode();
            tvOwnCompany.setText(currentRepertory.getOwnCompanyName());
            // Only a company with a nonzero id and a non-empty name is rebuilt as ownCompany, so
            // the picker is preselected only with a complete entry. The label, id and code are
            // still taken from the record either way.
            if(ownCompanyId!=0 && !TextUtils.isEmpty(currentRepertory.getOwnCompanyName())){
                ownCompany = new OwnCompany();
                ownCompany.setId(ownCompanyId);
                ownCompany.setCode(ownCompanyCode);
                ownCompany.setName(currentRepertory.getOwnCompanyName());
            }
            cbIsShare.setChecked(currentRepertory.getIsShared());
        }
    }

    @OnClick({R.id.btnBack, R.id.btnSure, R.id.tvOwnCompany})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tvOwnCompany:
                intent = new Intent(mContext, ChooseOwnCompanyActivity.class);
                if(ownCompany != null){
                    ArrayList<OwnCompany> ownCompanies = new ArrayList<>();
                    ownCompanies.add(ownCompany);
                    intent.putExtra("company", ownCompanies);
                }
                // Request code 10003 pairs this launch with the matching branch in
                // onActivityResult.
                startActivityForResult(intent, 10003);
                break;
            case R.id.btnSure:
                // This local code shadows the field, so the typed value goes into the request body
                // while submit still builds the edit URL from the field.
                String code = etHcRepertoryCode.getText().toString().trim();
                String name = etHcRepertoryName.getText().toString().trim();
                // Checks run in the order code, name, company; the first empty one shows its toast
                // and nothing is sent. Because of trim, whitespace-only input counts as empty.
                if (TextUtils.isEmpty(code)) {
                    com.fenrofen.baseutils.T.showShort(mContext, mContext.getString(R.string.prompt_warehouse_code_not_null));
                } else if (TextUtils.isEmpty(name)) {
                    com.fenrofen.baseutils.T.showShort(mContext, mContext.getString(R.string.prompt_warehouse_name_not_null));
                } else if(TextUtils.isEmpty(tvOwnCompany.getText())){
                    com.fenrofen.baseutils.T.showShort(mContext, mContext.getString(R.string.please_choose) + mContext.getString(R.string.manage_company));
                } else {
                    // Add mode makes a fresh Repertory. Edit mode overwrites the loaded one field
                    // by field, so any fields the form does not show keep their loaded values.
                    if (isAddOrEdit) {
                        currentRepertory = new Repertory();
                    }
                    currentRepertory.setOwnCompanyId(ownCompanyId);
                    currentRepertory.setOwnCompanyCode(ownCompanyCode);
                    currentRepertory.setOwnCompanyName(tvOwnCompany.getText().toString());
                    currentRepertory.setIsShared(cbIsShare.isChecked());
                    currentRepertory.setCode(code);
                    currentRepertory.setName(name);
                    // With no parent, both parent fields are sent as null.
                    currentRepertory.setParentCode(parentRepertory != null ? parentRepertory.getCode() : null);
                    currentRepertory.setParentName(parentRepertory != null ? parentRepertory.getName() : null);
                    submit(currentRepertory);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current company untouched.
        if(resultCode != RESULT_OK){
            return;
        }

        switch (requestCode) {
            case 10003:
                ArrayList<OwnCompany> ownCompanies = (ArrayList<OwnCompany>) data.getSerializableExtra("company");
                // Only the first returned company is used. A null or empty list clears the
                // company, and the empty label then blocks confirming.
                if (ownCompanies != null && ownCompanies.size() > 0) {
                    ownCompany = ownCompanies.get(0);
                    ownCompanyId = ownCompany.getId();
                    ownCompanyCode = ownCompany.getCode();
                    tvOwnCompany.setText(ownCompany.getName());
                } else {
                    ownCompany = null;
                    ownCompanyId = 0;
                    ownCompanyCode = "";
                    tvOwnCompany.setText("");
                }
                break;
        }
    }

    private void submit(final Repertory createRepertory) {
        String baseUrl;
        // Quick-experience mode uses plain HTTP to the demo host, and normal mode uses HTTPS to
        // the configured host; both stored hosts are read without a scheme.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            baseUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            baseUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }

        String url;
        // Add posts to the collection path and edit posts to the per-code put path; for example,
        // code W01 gives baseUrl + /v1/warehouse/W01/put.
        if (isAddOrEdit) {
            url = baseUrl + "/v1/warehouse";
        } else {
            url = baseUrl + "/v1/warehouse/{code}/put";
            url = url.replace("{code}", code);
        }

        // 打印请求地址和提交的仓库对象
        L.e(url);
        L.e(gson.toJson(createRepertory));

        // The callback shows the progress dialog before the request and dismisses it in onAfter,
        // so both success and error paths close it.
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(createRepertory), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
            public void onError(Request request, Exception e) {
                // Failures are logged and shown. The progress dialog is still dismissed by onAfter.
                L.e(e.toString());
                com.fenrofen.baseutils.T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse newOrganBaseResponse) {
                L.e(newOrganBaseResponse.toString());
                // On success the same object that was sent is posted, so subscribers receive
                // exactly the values the user entered.
                if (isSuccess) {
                    // 1: 添加, 2: 修改
                    if (isAddOrEdit) {
                        createRepertory.setEventBusMessageType(1);
                    } else {
                        createRepertory.setEventBusMessageType(2);
                    }
                    EventBus.getDefault().post(createRepertory);
                    finish();
                } else {
                    // On failure the server's message is shown and the screen stays open for
                    // correction.
                    com.fenrofen.baseutils.T.showShort(mContext, newOrganBaseResponse.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each touch-down the keyboard is closed when KeyBoardUtils.isShouldHideInput judges
        // the touch to be away from the focused view; normal dispatch then follows.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, event)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(event);
        }
        // Other actions go straight to the window, and fall back to onTouchEvent when no view
        // consumes them.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }


}
