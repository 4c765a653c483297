/*
 * Lets the user add a child asset type under a parent type, or edit an existing one, and saves it
 * to the server. onCreate reads the parent and current types from the launching intent, and a
 * missing current type puts the screen in add mode. The confirm button validates the three inputs,
 * copies them onto the type and calls submit. In edit mode a changed code first goes through
 * updateCode, which calls submit only after the server accepts the rename. On success, submit
 * posts the type over EventBus with a message type and closes the screen.
 */
package com.syneren.physicalinventory.ui.more.assettype;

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
import com.syneren.physicalinventory.model.NewAssetType;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.eventbus.UpdateStandardSpecs;
import com.syneren.physicalinventory.model.system.NewOrganUtils;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class EditAssetTypeActivity extends SwipeBackActivity implements View.OnClickListener {
    private Context mContext;

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.tvParentTypeCode)
    TextView tvParentTypeCode;
    @BindView(R.id.tvParentTypeName)
    TextView tvParentTypeName;
    @BindView(R.id.tvParentLimitYear)
    TextView tvParentLimitYear;
    @BindView(R.id.etTypeCode)
    EditText etTypeCode;
    @BindView(R.id.etTypeName)
    EditText etTypeName;
    @BindView(R.id.etLimitYear)
    EditText etLimitYear;
    @BindView(R.id.btnSure)
    Button btnSure;
    private Intent intent;
    private MyProgressDialog progress;
    private Gson gson = new Gson();
    /**
     * Set once in onCreate. Creating currentAssetType later in onClick does not change it, so
     * submit keeps choosing the endpoint from the mode the screen opened in.
     */
    private boolean isAddOrEdit;//true为新增状态，false为编辑状态
    /**
     * May be null. In that case the parent labels stay empty and no pid or parent code is copied
     * onto the saved type.
     */
    private NewAssetType parentAssetType;
    private NewAssetType currentAssetType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_asset_type);
        ButterKnife.bind(this);
        mContext = this;
        intent = getIntent();
        progress = MyProgressDialog.createDialog(mContext);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        // Either extra may be absent, which leaves the field null; the keys must match the
        // sender's exactly, including case.
        parentAssetType = (NewAssetType) intent.getSerializableExtra("ParentAssetType");
        currentAssetType = (NewAssetType) intent.getSerializableExtra("assetType");
        isAddOrEdit = currentAssetType == null ? true : false;

        initView();
    }

    private void initView() {

        tvTitle.setText(mContext.getString(R.string.asset_type));//H标题
        if (parentAssetType != null) {
            tvParentTypeCode.setText(parentAssetType.getCode());
            tvParentTypeName.setText(parentAssetType.getName());
            // Service life is shown as its integer text, so 5 becomes "5".
            tvParentLimitYear.setText(String.valueOf(parentAssetType.getServiceLife()));
        }
        if (currentAssetType != null) {
            etTypeCode.setText(currentAssetType.getCode());
            etTypeName.setText(currentAssetType.getName());
            etLimitYear.setText(String.valueOf(currentAssetType.getServiceLife()));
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
                // The checks run in order and only the first failing field is reported. Text is
                // trimmed first, so a field holding only spaces counts as empty.
                if (TextUtils.isEmpty(etTypeCode.getText().toString().trim())) {
                    //编码为空
                    T.showShort(mContext, mContext.getString(R.string.type_code) + mContext.getString(R.string.text_no_null));
                } else if (TextUtils.isEmpty(etTypeName.getText().toString().trim())) {
                    //名称为空
                    T.showShort(mContext, mContext.getString(R.string.type_name) + mContext.getString(R.string.text_no_null));
                } else if (TextUtils.isEmpty(etLimitYear.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.use_limit_year) + mContext.getString(R.string.text_no_null));
                    //使用年限为空
                } else if (!TextUtils.isEmpty(etLimitYear.getText().toString().trim())
                        && Integer.parseInt(etLimitYear.getText().toString().trim()) > 1200) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_use_limit_too_big));
                } else {
                    // In add mode the first confirm creates the object, and a retry after a failed
                    // request reuses the same one.
                    if (currentAssetType == null) {
                        currentAssetType = new NewAssetType();
                    }
                    // The parent id and code are written onto the type on every confirm, in both
                    // modes.
                    if (parentAssetType != null) {
                        currentAssetType.setPid(parentAssetType.getId());
                        currentAssetType.setParentTypeCode(parentAssetType.getCode());
                    }
                    if (isAddOrEdit) {
                        // Code and name are stored untrimmed, although validation looked at the
                        // trimmed text. The limit year is trimmed before parsing and fills both
                        // ServiceLife and UseYear.
                        currentAssetType.setCode(etTypeCode.getText().toString());
                        currentAssetType.setName(etTypeName.getText().toString());
                        currentAssetType.setServiceLife(Integer.parseInt(etLimitYear.getText().toString().trim()));
                        currentAssetType.setUseYear(Integer.parseInt(etLimitYear.getText().toString().trim()));
                        submit(currentAssetType, false);
                    } else {
                        // The old code must be read before setCode overwrites it, otherwise the
                        // comparison below could never detect a rename.
                        String oldCode = currentAssetType.getCode();
                        String newCode = etTypeCode.getText().toString();
                        currentAssetType.setCode(etTypeCode.getText().toString());
                        currentAssetType.setName(etTypeName.getText().toString());
                        currentAssetType.setServiceLife(Integer.parseInt(etLimitYear.getText().toString().trim()));
                        currentAssetType.setUseYear(Integer.parseInt(etLimitYear.getText().toString().trim()));
                        // For example, old "A01" and new "A02" send a rename request first; submit
                        // then runs from its success callback with isUpdateCode true.
                        if (!oldCode.equals(newCode)) {
                            updateCode(newCode, oldCode, currentAssetType);
                        } else {
                            submit(currentAssetType, false);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Asks the server to change a type's code from currentCode to newCode. No progress dialog is
     * shown for this request. On success the already-updated type is saved through submit; on
     * failure the server's message is toasted and nothing is saved.
     */
    private void updateCode(String newCode, String currentCode, NewAssetType newAssetType) {
        String url;
        // The demo server is used over plain http in quick-experience mode, otherwise the
        // configured server over https; submit makes the same choice.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url += "/v1/Asset/Type/Code/put";

        L.e(url);
        // The JSON body carries the NewCode and CurrentCode keys.
        Map<String, String> map = new HashMap<>();
        map.put("NewCode", newCode);
        map.put("CurrentCode", currentCode);
        L.e(gson.toJson(map));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(map), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (isSuccess) {
                    // isUpdateCode true makes submit announce the result with message type 1 and
                    // an UpdateStandardSpecs event.
                    submit(newAssetType, true);
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Posts the type to the add endpoint or the put endpoint, depending on the mode fixed in
     * onCreate. isUpdateCode only changes which events are posted on success. The progress dialog
     * is shown in onBefore and dismissed in onAfter.
     */
    private void submit(NewAssetType newAssetType, boolean isUpdateCode) {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        if (isAddOrEdit) {
            //新增
            url += "/v1/Asset/Type";
        } else {
            url += "/v1/Asset/Type/put";
        }

        L.e(url);
        // Only these four fields are sent; pid and UseYear stay local to the object.
        Map<String, Object> map = new HashMap<>();
        map.put("Code", newAssetType.getCode());
        map.put("Name", newAssetType.getName());
        map.put("ServiceLife", newAssetType.getServiceLife());
        map.put("SuperiorAssetTypeCode", newAssetType.getParentTypeCode());
        L.e(gson.toJson(map));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(map), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
                L.e(e.toString());
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (isSuccess) {
                    // Message type 1, with an UpdateStandardSpecs event, follows an add or a code
                    // change. Message type 2 follows a plain edit and also updates the type
                    // through NewOrganUtils.
                    if (isAddOrEdit || isUpdateCode) {
                        newAssetType.setEventBusMessageType(1);
                        EventBus.getDefault().post(new UpdateStandardSpecs());
                    } else {
                        newAssetType.setEventBusMessageType(2);
                        NewOrganUtils.updateAssetType(newAssetType);
                    }
                    // The type itself is posted to every subscriber for its class, and the screen
                    // is then closed.
                    EventBus.getDefault().post(newAssetType);
                    finish();
                } else {
                    // On failure the screen stays open with its inputs intact, so the user can
                    // correct and confirm again.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * On ACTION_DOWN, hides the soft keyboard when KeyBoardUtils judges that the touch should hide
     * it, then dispatches as usual. Other actions go to the window first and then to onTouchEvent,
     * as the Activity's own dispatch does for them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        } else {
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            return onTouchEvent(ev);
        }

    }
}
