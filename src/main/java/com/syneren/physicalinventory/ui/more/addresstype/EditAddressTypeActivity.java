/*
 * Shows a form for adding or editing an address type (district), optionally under a parent passed
 * in the launching intent, and saves it to the server. onCreate reads the "ParentAddressType" and
 * "addressType" extras and fixes the mode: no "addressType" extra means add. Pressing sure
 * validates both inputs and fills the object. It then calls submit directly, or calls updateCode
 * first when an edit changes the code, and updateCode calls submit once the rename succeeds. On
 * success, submit posts the object on the default EventBus with a message type and closes the
 * screen.
 */
package com.syneren.physicalinventory.ui.more.addresstype;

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
import com.syneren.physicalinventory.model.NewAddressType;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.system.NewOrganUtils;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * The same onClick handles both buttons; the binding class wires btnBack and btnSure to it.
 */
public class EditAddressTypeActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.etAddressTypeCode)
    EditText etAddressTypeCode;
    @BindView(R.id.etAddressTypeName)
    EditText etAddressTypeName;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.btnClose)
    TextView btnClose;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.tvParentTypeCode)
    TextView tvParentTypeCode;
    @BindView(R.id.tvParentTypeName)
    TextView tvParentTypeName;

    private Intent intent;
    /**
     * addressType is the item being edited, or null in add mode until sure is pressed. parent is
     * the node the item sits under and may be null.
     */
    private NewAddressType addressType, parent;
    private Gson gson = new Gson();
    private Context mContext;
    private MyProgressDialog progress;

    /**
     * True when no "addressType" extra arrived, meaning add. It is set once in onCreate and stays
     * true even after onClick creates a new object, so submit still picks the add endpoint and
     * event type 1.
     */
    private boolean isAddOrEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address_type);
        // Must run after setContentView so the bound fields exist before initView reads them.
        ButterKnife.bind(this);
        mContext = this;
        progress = MyProgressDialog.createDialog(this);
        intent = getIntent();
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);

        parent = (NewAddressType) intent.getSerializableExtra("ParentAddressType");
        addressType = (NewAddressType) intent.getSerializableExtra("addressType");
        isAddOrEdit = addressType == null ? true : false;

        initView();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.area_manage));
        // With no parent, the parent labels keep whatever text the layout gives them.
        if (parent != null) {
            tvParentTypeCode.setText(parent.getCode());
            tvParentTypeName.setText(parent.getName());
        }
        // In edit mode the inputs start with the stored values, and onClick later compares the
        // typed code against the stored one.
        if (addressType != null) {
            etAddressTypeCode.setText(addressType.getCode());
            etAddressTypeName.setText(addressType.getName());
        }
    }

    @Override
    @OnClick({R.id.btnBack, R.id.btnSure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSure:
                // Values are trimmed before the empty check, so input made only of spaces counts
                // as empty, and the trimmed text is what gets saved.
                if (TextUtils.isEmpty(etAddressTypeCode.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.area_code) + mContext.getString(R.string.text_no_null));
                } else if (TextUtils.isEmpty(etAddressTypeName.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.area_name) + mContext.getString(R.string.text_no_null));
                } else {
                    if (addressType == null) {
                        addressType = new NewAddressType();
                    }
                    if (parent != null) {//如果parent为空，说明操作的是根地点
                        // The parent's code, name and id are copied onto the item, but submit
                        // sends only the parent code.
                        addressType.setParentDistrictCode(parent.getCode());
                        addressType.setParentDistrictName(parent.getName());
                        addressType.setPid(parent.getId());
                    }
                    // Add mode sets both fields and submits straight away, since there is no old
                    // code to rename.
                    if (isAddOrEdit) {
                        addressType.setCode(etAddressTypeCode.getText().toString().trim());
                        addressType.setName(etAddressTypeName.getText().toString().trim());
                        submit(addressType);
                    } else {
                        // The code is compared before any setCode. For example, an old code "A01"
                        // with "A02" typed goes through updateCode, while an unchanged "A01" goes
                        // straight to submit.
                        String oldCode = addressType.getCode();
                        String newCode = etAddressTypeCode.getText().toString().trim();
                        // The local object takes the new code only once the rename succeeds, so
                        // the later submit sends the new code, not the old one.
                        addressType.setName(etAddressTypeName.getText().toString().trim());
                        if (!oldCode.equals(newCode)) {
                            updateCode(newCode, oldCode, addressType);
                        } else {
                            submit(addressType);
                        }
                    }
                }
                break;
        }
    }


    /**
     * 修改code，成功后再提交数据
     *
     * @param addressType
     */
    public void updateCode(final String newCode, String oldCode, final NewAddressType addressType) {
        // In demo mode (quick experience) the base is plain http to the demo host, otherwise https
        // to the configured host. submit builds its base the same way.
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }

        url = url + "/v1/Asset/District/Code/put";
        L.e(url);
        // The body is JSON holding both codes, e.g. {"NewCode":"A02","CurrentCode":"A01"}.
        Map<String, String> params = new HashMap<String, String>();
        params.put("NewCode", newCode);
        params.put("CurrentCode", oldCode);
        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            // This request shows no progress dialog; the dialog appears only once submit starts.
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

                // Only on success does the item take the new code and go on to submit. On failure
                // the server message is shown and the screen stays open, so the user can try
                // again.
                if (isSuccess) {
                    addressType.setCode(newCode);
                    submit(addressType);
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * 提交编辑后的数据
     */
    private void submit(final NewAddressType addressType) {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        // Adds post to the plain district path, and edits post to the put path.
        if (isAddOrEdit) {
            url = url + "/v1/Asset/District";
        } else {
            url = url + "/v1/Asset/District/put";
        }

        L.e(url);
        // Only code, name and parent code are sent. Without a parent, parentDistrictCode is
        // whatever the object already held.
        Map<String, String> params = new HashMap<String, String>();
        params.put("DistrictCode", addressType.getCode());
        params.put("DistrictName", addressType.getName());
        params.put("parentDistrictCode", addressType.getParentDistrictCode());
        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            // The dialog opened in onBefore is closed in onAfter, and onResponse or onError
            // decides the outcome.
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
                    // Type 1 marks an added item and type 2 an edited one for EventBus
                    // subscribers. Edits also go through NewOrganUtils.updateAddressType before
                    // the post.
                    if (isAddOrEdit) {
                        addressType.setEventBusMessageType(1);
                    } else {
                        addressType.setEventBusMessageType(2);
                        NewOrganUtils.updateAddressType(addressType);
                    }
                    EventBus.getDefault().post(addressType);
                    // The screen closes only on success, so a failed save keeps the typed values.
                    finish();
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }


    //判断是否点击EditText以外的空白处收起键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, if KeyBoardUtils judges that the focused view should give up the
        // keyboard, the keyboard is closed. The event is then dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to the activity's onTouchEvent, the
        // same path Activity.dispatchTouchEvent takes.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
