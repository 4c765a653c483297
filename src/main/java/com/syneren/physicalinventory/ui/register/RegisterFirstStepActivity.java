/*
 * Runs the first registration step, which collects a contact name, an enterprise name, a phone
 * number and an SMS code, plus a checkbox for accepting the clause. Text watchers and a checkbox
 * listener keep the Next button enabled only while all four fields are non-blank and the box is
 * checked. Send code checks the phone number, starts a countdown on the button and posts a PIN
 * code request. Next runs local checks, then asks the server to verify the enterprise name; only
 * an OK reply fills a Register object and opens the second step. Creation clears the stored
 * quick-experience settings, and leaving restores them when the IsQuickExperienceToRegister extra
 * was set.
 */
package com.syneren.physicalinventory.ui.register;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.CountDownTimerUtils;
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.VerifyUtil;
import com.fenrofen.baseutils.encrypt.DES3;
import com.fenrofen.baseutils.encrypt.MD5;
import com.fenrofen.statusbar.StatusBar;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.Register;
import com.syneren.physicalinventory.ui.login.WebClauseActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

/**
 * The views are bound by ButterKnife in onCreate, so none of these fields may be touched before
 * the bind call.
 */
public class RegisterFirstStepActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvCompleteRegister)
    TextView tvCompleteRegister;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.tvCreateAccount)
    TextView tvCreateAccount;
    @BindView(R.id.lineSecondStep)
    View lineSecondStep;
    @BindView(R.id.lineBackground)
    View lineBackground;
    @BindView(R.id.imgSecondStep)
    ImageView imgSecondStep;
    @BindView(R.id.tvSetPassword)
    TextView tvSetPassword;
    @BindView(R.id.lineFirstStep)
    View lineFirstStep;
    @BindView(R.id.imgFirstStep)
    ImageView imgFirstStep;
    @BindView(R.id.lineThreeStep)
    View lineThreeStep;
    @BindView(R.id.imgThreeStep)
    ImageView imgThreeStep;
    @BindView(R.id.etLinkMan)
    EditText etLinkMan;
    @BindView(R.id.etEnterpriseName)
    EditText etEnterpriseName;
    @BindView(R.id.etTelePhone)
    EditText etTelePhone;
    @BindView(R.id.etCaptcha)
    EditText etCaptcha;
    @BindView(R.id.btnSendCode)
    Button btnSendCode;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.cbClause)
    CheckBox cbClause;
    @BindView(R.id.tvClause)
    TextView tvClause;
    Context mContext;
    /**
     * Filled with the four field values only after the server accepts the enterprise name, then
     * passed whole to the second step as an intent extra.
     */
    Register register = new Register();
    private MyProgressDialog progress;
    /**
     * Holds the most recently created countdown, so onDestroy can cancel it; it stays null until
     * Send code passes validation.
     */
    CountDownTimerUtils mCountDownTimerUtils;
    private Gson gson = new Gson();
    /**
     * Read once from the launching intent and defaults to false, so a plain launch never restores
     * the quick-experience settings when the screen closes.
     */
    private boolean isQuickExperienceToRegister;


    /**
     * Sets up the status bar, loading dialog and views, then stores the quick-experience flag as
     * false and clears the server and token URLs, so later requests on this screen read those
     * cleared values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_first);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        progress = MyProgressDialog.createLoadingDialog(mContext);
        isQuickExperienceToRegister = getIntent().getBooleanExtra("IsQuickExperienceToRegister", false);
        // Must run before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initView();
        SharedPreferencesUtil.saveIsQuickExperience(mContext, false);
        SharedPreferencesUtil.saveServerUrl(mContext, null);
        SharedPreferencesUtil.saveTokenUrl(mContext, null);
    }

    /**
     * Marks the first step as current in the step indicator and wires the listeners that keep the
     * Next button in step with the form.
     */
    private void initView() {
        tvTitle.setText(mContext.getString(R.string.register));
        toolbarLine.setVisibility(View.INVISIBLE);
        lineFirstStep.setVisibility(View.VISIBLE);
        tvCreateAccount.setTextColor(ContextCompat.getColor(mContext, R.color.blue_color));

        etEnterpriseName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every watcher repeats this full check instead of looking only at its own field,
                // so the button state always reflects all four fields and the checkbox; for
                // example, filling the captcha while the box is unchecked still leaves Next
                // disabled.
                if (TextUtils.isEmpty(etEnterpriseName.getText().toString().trim())
                        || TextUtils.isEmpty(etLinkMan.getText().toString().trim())
                        || TextUtils.isEmpty(etTelePhone.getText().toString().trim())
                        || TextUtils.isEmpty(etCaptcha.getText().toString().trim())
                        || !cbClause.isChecked()) {
                    setNetButtonStyle(false);
                } else {
                    setNetButtonStyle(true);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etLinkMan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(etEnterpriseName.getText().toString().trim())
                        || TextUtils.isEmpty(etLinkMan.getText().toString().trim())
                        || TextUtils.isEmpty(etTelePhone.getText().toString().trim())
                        || TextUtils.isEmpty(etCaptcha.getText().toString().trim())
                        || !cbClause.isChecked()) {
                    setNetButtonStyle(false);
                } else {
                    setNetButtonStyle(true);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etTelePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(etEnterpriseName.getText().toString().trim())
                        || TextUtils.isEmpty(etLinkMan.getText().toString().trim())
                        || TextUtils.isEmpty(etTelePhone.getText().toString().trim())
                        || TextUtils.isEmpty(etCaptcha.getText().toString().trim())
                        || !cbClause.isChecked()) {
                    setNetButtonStyle(false);
                } else {
                    setNetButtonStyle(true);

                }
                // Only the phone watcher recolours the Send code button, and it tests the raw
                // length, so a phone field holding just spaces still shows the active colour even
                // though sending would be refused.
                if (s.length() > 0) {
                    btnSendCode.setTextColor(ContextCompat.getColor(mContext, R.color.blue_color));
                } else {
                    btnSendCode.setTextColor(ContextCompat.getColor(mContext, R.color.un_phone_send_yzm_color));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(etEnterpriseName.getText().toString().trim())
                        || TextUtils.isEmpty(etLinkMan.getText().toString().trim())
                        || TextUtils.isEmpty(etTelePhone.getText().toString().trim())
                        || TextUtils.isEmpty(etCaptcha.getText().toString().trim())
                        || !cbClause.isChecked()) {
                    setNetButtonStyle(false);
                } else {
                    setNetButtonStyle(true);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cbClause.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the isChecked argument rather than reading the checkbox, which gives the
                // new state that this callback reports.
                if (TextUtils.isEmpty(etEnterpriseName.getText().toString().trim())
                        || TextUtils.isEmpty(etLinkMan.getText().toString().trim())
                        || TextUtils.isEmpty(etTelePhone.getText().toString().trim())
                        || TextUtils.isEmpty(etCaptcha.getText().toString().trim())
                        || !isChecked) {
                    setNetButtonStyle(false);
                } else {
                    setNetButtonStyle(true);
                }
            }
        });
    }

    /**
     * Enabling also swaps the background and text colour, so the disabled look and the ignored
     * taps always go together.
     */
    private void setNetButtonStyle(boolean isClickStyle) {
        if (isClickStyle) {
            btnNext.setEnabled(true);
            btnNext.setBackground(ContextCompat.getDrawable(mContext, R.drawable.main_button_click_style));
            btnNext.setTextColor(ContextCompat.getColor(mContext, R.color.main_button_text_color));
        } else {
            btnNext.setEnabled(false);
            btnNext.setBackground(ContextCompat.getDrawable(mContext, R.drawable.main_button_un_click_shadow_bg));
            btnNext.setTextColor(ContextCompat.getColor(mContext, R.color.main_button_un_enable_click_text_color));
        }
    }

    // 正则判断内容是否全为数字，全为数字时返回false
    private boolean verify(EditText editText) {
        String strs = editText.getText().toString();
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(strs);
        // An empty string also matches, but the Next handler rejects a blank name before calling
        // this; "12345" returns false while "12a45" returns true.
        if (matcher.matches()) {
            return false;
        } else {
            return true;
        }
    }

    // 正则判断内容中是否包含特殊字符，包含时返回false
    private boolean special(EditText editText) {
        String strs = editText.getText().toString();
        // Covers both ASCII and full-width punctuation, and find() fails the name on a single
        // match anywhere, so "Acme, Ltd" is rejected because of the comma.
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(strs);
        if (matcher.find()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Runs the default back handling first and then applies the same restore logic as the toolbar
     * back button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onFinish();
    }

    /**
     * Restores the quick-experience flag and copies the saved quick-experience server and token
     * URLs back into the active ones, undoing what onCreate cleared, before closing.
     */
    private void onFinish() {
        if (isQuickExperienceToRegister) {
            SharedPreferencesUtil.saveIsQuickExperience(mContext, true);
            SharedPreferencesUtil.saveServerUrl(mContext, SharedPreferencesUtil.getQuickExperienceServerUrl(mContext));
            SharedPreferencesUtil.saveTokenUrl(mContext, SharedPreferencesUtil.getQuickExperienceTokenUrl(mContext));
        }
        finish();
    }

    /**
     * The ButterKnife annotation routes these four views here, so no explicit setOnClickListener
     * calls are needed.
     */
    @OnClick({R.id.btnBack, R.id.btnNext, R.id.tvClause, R.id.btnSendCode})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onFinish();
                break;
            case R.id.btnNext:
                // The checks run in a fixed order and stop at the first failure, so the user sees
                // one toast per tap; the enterprise name must pass the blank, all-digit,
                // special-character and length checks before the phone is looked at.
                if (TextUtils.isEmpty(etLinkMan.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_linkman_not_null));
                } else if (TextUtils.isEmpty(etEnterpriseName.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_business_name_not_null));
                } else if (!verify(etEnterpriseName)) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_business_name_not_nubmer));
                } else if (!special(etEnterpriseName)) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_business_name_not_special));
                } else if (etEnterpriseName.length() < 2) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_business_name_length_not_loss_two));
                } else if (TextUtils.isEmpty(etTelePhone.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_phone_not_null));
                } else if (!VerifyUtil.isPhoneNumberValid(etTelePhone.getText().toString())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_phone_error));
                } else if (TextUtils.isEmpty(etCaptcha.getText())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_smscode_not_null));
                } else {
                    // The second step opens only after this request succeeds, so all local checks
                    // have to pass before any network call is made.
                    verifyEnterpriseName(etEnterpriseName.getText().toString().trim());
                }
                break;
            case R.id.btnSendCode:
                if (TextUtils.isEmpty(etTelePhone.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_phone_not_null));
                } else if (!VerifyUtil.isPhoneNumberValid(etTelePhone.getText().toString())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_phone_error));
                } else {
                    // Starts the button countdown with 60000 ms in total and 1000 ms per tick
                    // before the request is sent, so the countdown runs whether or not the request
                    // succeeds.
                    mCountDownTimerUtils = new CountDownTimerUtils(mContext, btnSendCode, 60000L, 1000L);
                    mCountDownTimerUtils.start();
                    obtainCaptcha(etTelePhone.getText().toString().trim());
                }
                break;
            case R.id.tvClause:
                Intent intent = new Intent(mContext, WebClauseActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }

    private void obtainCaptcha(String phoneNumber) {
        // The scheme depends on the stored quick-experience flag, which is http when it is set and
        // https otherwise, and the host comes from the stored token URL.
        String servicePath = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getTokenUrl(mContext) : "https://" + SharedPreferencesUtil.getTokenUrl(mContext);
        String requestUrl = servicePath + "/api/Credential/PinCode";
        L.e(requestUrl);
        Map<String, String> params = new HashMap<>();
        // LoginAs is the current Unix time in whole seconds, 3DES-encoded with an MD5 hash of a
        // fixed string as the key; for example, 12345678 ms becomes the text "12345" before
        // encoding.
        params.put("LoginAs", DES3.encode(String.valueOf(System.currentTimeMillis() / 1000), MD5.generateHash("SMS_AUTH_KEY_PLACEHOLDER")));
        params.put("PhoneNumber", phoneNumber);
        L.e(gson.toJson(params));
        // The request body is the JSON of the map, so the two keys above become the JSON property
        // names.
        OkHttp3ClientManager.postAsyn(mContext, requestUrl, gson.toJson(params), new OkHttp3MyResultCallback<String>() {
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
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isOk, String response) {
                // Only failures produce feedback, as a toast of the server's response text; a
                // successful send shows nothing.
                if (!isOk) {
                    T.showShort(mContext, response);
                }
            }
        });
    }

    private void verifyEnterpriseName(String enterpriseName) {
        String servicePath = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getTokenUrl(mContext) : "https://" + SharedPreferencesUtil.getTokenUrl(mContext);
        // The name is URL-encoded into the query string, so spaces and non-ASCII characters
        // survive the GET request.
        String requestUrl = servicePath + "/api/User/Enterprise/VerifyName?name=" + Uri.encode(enterpriseName);
        L.e(requestUrl);
        OkHttp3ClientManager.getAsyn(mContext, requestUrl, new OkHttp3MyResultCallback<String>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The dialog shows in onBefore and closes in onAfter, so it covers the whole
                // request while the user waits for the name check.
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
            public void onResponse(boolean isOk, String response) {
                // The values are read from the fields again at this point, not taken from the
                // earlier checks, so edits made while the request was in flight are what gets
                // stored.
                try {
                    if (isOk) {
                        register.setEnterpriseName(etEnterpriseName.getText().toString());
                        register.setUserName(etLinkMan.getText().toString());
                        register.setEnterprisePhone(etTelePhone.getText().toString());
                        register.setSMSCode(etCaptcha.getText().toString());
                        Intent intent = new Intent(mContext, RegisterSecondStepActivity.class);
                        // Register must be Serializable or Parcelable for putExtra to accept it;
                        // the second step reads it back under the "register" key.
                        intent.putExtra("register", register);
                        mContext.startActivity(intent);
                    } else {
                        T.showShort(mContext, response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not go on updating the button after the activity is gone;
        // it is skipped when no code was ever sent.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, this hides the soft keyboard when KeyBoardUtils decides the touch falls
        // outside the focused input, then dispatches the event as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);           //隐藏软键盘的方法
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go straight to the window and fall back to onTouchEvent when nothing there
        // consumes them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

}
