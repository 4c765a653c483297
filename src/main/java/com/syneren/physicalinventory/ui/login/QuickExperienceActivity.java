/*
 * Runs a phone-and-SMS-code sign-in for a demo mode, then opens ModuleOtherActivity with the
 * signed-in user's menus. Text watchers enable the start button only when both fields hold text,
 * and the send-code button starts a 60-second countdown while posting a PIN request. Starting
 * checks the SMS code, switches the stored server and token URLs to the quick-experience ones,
 * fetches a token, loads the current user and runs a SignatureSetting check whose callback decides
 * the outcome. Every async result reaches the UI through mHandler: message 0 navigates away, 1
 * shows the busy button and -1 undoes the stored mode and URLs and restores the button.
 */
package com.syneren.physicalinventory.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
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

import com.fenrofen.baseutils.CountDownTimerUtils;
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.VerifyUtil;
import com.fenrofen.baseutils.encrypt.DES3;
import com.fenrofen.baseutils.encrypt.MD5;
import com.fenrofen.baseutils.network.NetUtils;
import com.fenrofen.statusbar.StatusBar;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.User;
import com.syneren.physicalinventory.model.ValidationCodeResponse;
import com.syneren.physicalinventory.model.token.Token;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.util.rotation.DisplayNextView;
import com.syneren.physicalinventory.util.rotation.RotationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 快速体验
 */
public class QuickExperienceActivity extends SwipeBackActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {

    @BindView(R.id.rootLayout)
    public LinearLayout rootLayout;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.etTelePhone)
    EditText etTelePhone;
    @BindView(R.id.btnSendCode)
    Button btnSendCode;
    @BindView(R.id.etCaptcha)
    EditText etCaptcha;
    @BindView(R.id.btnStartExperience)
    Button btnStartExperience;

    private Context mContext;
    private Gson gson = new Gson();
    /**
     * Starts as an empty list so message 0 has something to pass; login() replaces it with the
     * user's menus, which may be null if getMenus returns null.
     */
    ArrayList<Menus> menusList = new ArrayList<Menus>();
    /**
     * Holds the "Activity" extra read in showView(); it stays "" when the intent has no extras.
     */
    String tag = "";
    /**
     * Static, so it keeps the value from the most recent onCreate of any instance;
     * updateGeTuiClientId sends it to the server.
     */
    public static String pushClientId;

    RotationHelper rotateHelper;
    /**
     * Created on each valid send-code tap and cancelled in onDestroy if one was ever created.
     */
    CountDownTimerUtils mCountDownTimerUtils;

    /**
     * Bound to the main looper so network callbacks can post messages here and the UI changes and
     * activity start run on the main thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Success: the menus go in the intent under "userMenus", and finish() removes this
            // screen so going back does not return to it.
            if (msg.what == 0) {
                Intent intent = new Intent(mContext, ModuleOtherActivity.class);
                intent.putExtra("userMenus", menusList);
                mContext.startActivity(intent);
                finish();
            } else if (msg.what == 1) {
                btnStartExperience.setEnabled(false);
                btnStartExperience.setText(mContext.getString(R.string.logining));
                btnStartExperience.setBackground(ContextCompat.getDrawable(mContext, R.drawable.main_button_un_click_shadow_bg));
                btnStartExperience.setTextColor(ContextCompat.getColor(mContext, R.color.main_button_un_enable_click_text_color));
            } else if (msg.what == -1) {
                SharedPreferencesUtil.saveIsQuickExperience(mContext, false);
                SharedPreferencesUtil.saveServerUrl(mContext, null);
                SharedPreferencesUtil.saveTokenUrl(mContext, null);
                btnStartExperience.setText(mContext.getString(R.string.start_experience));
                btnStartExperience.setBackground(ContextCompat.getDrawable(mContext, R.drawable.main_button_click_style));
                btnStartExperience.setTextColor(ContextCompat.getColor(mContext, R.color.main_button_text_color));
                btnStartExperience.setEnabled(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_experience);
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        // The push client id is fetched only when the user has accepted the privacy policy and the
        // push-message setting equals 1; otherwise it is set to the empty string.
        if (SharedPreferencesUtil.getUserAgreePrivacyPolicy(mContext) && SharedPreferencesUtil.getUserAgreeReceivePushMessage(mContext) == 1) {
            pushClientId = PushManager.getInstance().getClientid(this);
        } else {
            pushClientId = "";
        }
        L.e("pushClientId", pushClientId);
        initView();
        showView();
    }

    /**
     * When the caller passed "Login" as the "Activity" extra, the root layout is rotated from 90
     * to 0 degrees so this screen turns into view; any other value, or no extras, shows it without
     * rotation.
     */
    public void showView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tag = bundle.getString("Activity");
        }
        System.out.println("bundle =" + tag);
        if ("Login".equals(tag)) {
            rotateHelper = new RotationHelper(this, DisplayNextView.KEY_SECOND_INVERSE);
            rotateHelper.applyLastRotation(rootLayout, 90, 0);
        }
    }

    /**
     * Opens LoginActivity, tagging the intent with "QuickExperience" so LoginActivity can tell
     * where it came from. overridePendingTransition(0, 0) turns off the system animation, and
     * finish() removes this screen from the back stack.
     */
    public void jumpToLogin() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("Activity", "QuickExperience");
        intent.putExtras(bundle);
        this.startActivity(intent);
        this.overridePendingTransition(0, 0);
        this.finish();
    }

    /**
     * Both watchers run the same enable check, so the start button reflects both fields whichever
     * one is edited.
     */
    private void initView() {
        tvTitle.setText(mContext.getString(R.string.quick_experience));
        etTelePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed text is tested, so a field holding only spaces counts as empty; for
                // example, phone "13800000000" with an empty code keeps the button disabled.
                if (TextUtils.isEmpty(etTelePhone.getText().toString().trim()) || TextUtils.isEmpty(etCaptcha.getText().toString().trim())) {
                    setNetButtonStyle(false);
                } else {
                    setNetButtonStyle(true);
                }
                // The send-code colour uses the untrimmed length, so a single space already turns
                // it blue even though sending would be rejected as empty.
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
                if (TextUtils.isEmpty(etTelePhone.getText().toString().trim()) || TextUtils.isEmpty(etCaptcha.getText().toString().trim())) {
                    setNetButtonStyle(false);
                } else {
                    setNetButtonStyle(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Each of the three buttons validates its own inputs and shows a short prompt instead of
     * acting when the check fails.
     */
    @Override
    @OnClick({R.id.btnBack, R.id.btnSendCode, R.id.btnStartExperience})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                // Rotates the layout from 0 to 90 degrees, the reverse of the entry rotation in
                // showView().
                rotateHelper = new RotationHelper(this, DisplayNextView.KEY_SECOND_CLOCKWISE);
                rotateHelper.applyFirstRotation(rootLayout, 0, 90);
                break;
            case R.id.btnSendCode:
                if (TextUtils.isEmpty(etTelePhone.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_phone_not_null));
                } else if (!VerifyUtil.isPhoneNumberValid(etTelePhone.getText().toString())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_phone_error));
                } else {
                    // Countdown of 60 * 1000 ms ticking every 1000 ms on btnSendCode. It starts
                    // before the request is sent, and obtainCaptcha's callbacks never touch it.
                    mCountDownTimerUtils = new CountDownTimerUtils(mContext, btnSendCode, 60 * 1000, 1000);
                    mCountDownTimerUtils.start();
                    obtainCaptcha(etTelePhone.getText().toString().trim());
                }
                break;
            case R.id.btnStartExperience:
                // Checks run in order: empty phone, then phone format (on the untrimmed text),
                // then empty code. Only the first failure is shown.
                if (TextUtils.isEmpty(etTelePhone.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_phone_not_null));
                } else if (!VerifyUtil.isPhoneNumberValid(etTelePhone.getText().toString())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_phone_error));
                } else if (TextUtils.isEmpty(etCaptcha.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_smscode_not_null));
                } else {
                    // The busy state is shown before the request starts; every failure branch down
                    // the chain sends -1 to undo it.
                    mHandler.sendEmptyMessage(1);
                    validationCode(etTelePhone.getText().toString().trim(), etCaptcha.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is consumed and turned into the exit rotation. Repeat
        // events from a held key, and all other keys, go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            rotateHelper = new RotationHelper(this, DisplayNextView.KEY_SECOND_CLOCKWISE);
            rotateHelper.applyFirstRotation(rootLayout, 0, 90);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * First step of the sign-in chain: a GET that checks the SMS code, and on success hands over
     * to getToken(). Every failure, including no network, sends -1.
     */
    private void validationCode(String phoneNumber, String captcha) {
        String urlStr = "";
        // The scheme follows the stored quick-experience flag. Within this class the flag is set
        // true by getToken() and cleared by message -1, so a first attempt normally uses https.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            urlStr = "http://" + SharedPreferencesUtil.getTokenUrl(mContext);
        } else {
            urlStr = "https://" + SharedPreferencesUtil.getTokenUrl(mContext);
        }
        // The phone and code travel as query parameters, with source fixed to "appdemo".
        urlStr += "/api/SmsCodeCache/App?phone=" + phoneNumber + "&code=" + captcha + "&source=appdemo";
        L.e(urlStr);
        if (NetUtils.isNetworkAvailable(mContext)) {
            OkHttp3ClientManager.getAsyn(mContext, urlStr, new OkHttp3MyResultCallback<ValidationCodeResponse>() {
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
                    mHandler.sendEmptyMessage(-1);
                }

                @Override
                public void onResponse(boolean success, ValidationCodeResponse response) {
                    L.e(response.toString());
                    // Only proceeds when both the transport and the response body report success;
                    // otherwise the server's status message is shown.
                    if (success && response.isSuccess()) {
                        getToken();
                    } else {
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                        mHandler.sendEmptyMessage(-1);
                    }
                }
            });
        } else {
            mHandler.sendEmptyMessage(-1);
            T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
        }
    }

    /**
     * Switches storage into quick-experience mode before any request. The quick-experience server
     * and token URLs replace the current ones, so later URL builders read the demo hosts, and a -1
     * reverts all three values.
     */
    public void getToken() {
        SharedPreferencesUtil.saveIsQuickExperience(mContext, true);
        SharedPreferencesUtil.saveServerUrl(mContext, SharedPreferencesUtil.getQuickExperienceServerUrl(mContext));
        SharedPreferencesUtil.saveTokenUrl(mContext, SharedPreferencesUtil.getQuickExperienceTokenUrl(mContext));
        if (NetUtils.isNetworkAvailable(mContext)) {
            // The token endpoint is always built with http here, regardless of the flag, from the
            // token URL just saved.
            String urlStr = "http://" + SharedPreferencesUtil.getTokenUrl(mContext) + "/connect/token";
            L.e(urlStr);
            Map<String, String> params = new HashMap<String, String>();
            params.put("UserName", SharedPreferencesUtil.getQuickExperienceUserName(mContext));
            params.put("Password", SharedPreferencesUtil.getQuickExperiencePassword(mContext));
            params.put("client_id", "YOUR_CLIENT_ID");
            params.put("EnterpriseKey", "YOUR_ENTERPRISE_KEY");
            params.put("grant_type", "password");
            OkHttp3ClientManager.postAsyn(mContext, urlStr, params, new OkHttp3MyResultCallback<Token>() {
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
                    mHandler.sendEmptyMessage(-1);
                }

                @Override
                public void onResponse(boolean success, Token response) {
                    if (success) {
                        if (TextUtils.isEmpty(response.getAccess_token())) {
                            T.showShort(mContext, response.getError_description());
                            mHandler.sendEmptyMessage(-1);
                        } else {
                            // Stored as the token type, a space and the access token; for example,
                            // type "Bearer" and token "abc" become "Bearer abc".
                            SharedPreferencesUtil.saveToken(mContext, response.getToken_type() + " " + response.getAccess_token());
                            requestServer();
                            // Started right after login() is queued, so both requests are in
                            // flight together and their completion order is not fixed; this one's
                            // outcome never reaches mHandler.
                            updateGeTuiClientId();
                        }
                    } else {
                        mHandler.sendEmptyMessage(-1);
                    }
                }
            }, mContext);
        } else {
            mHandler.sendEmptyMessage(-1);
            T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
        }
    }

    /**
     * Reports the push client id for the current user. Because getToken() has set the
     * quick-experience flag just before, the demo open-server URL over http is chosen on this
     * path.
     */
    private void updateGeTuiClientId() {
        String urlStr = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            urlStr += "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            urlStr += "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        urlStr += "/v1/User/Current/Message/Setting/put";
        L.e(urlStr);
        // The body is JSON such as {"PushClientId":"","_clientType":2}, with an empty id when push
        // consent was not given in onCreate.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("PushClientId", QuickExperienceActivity.pushClientId);
        params.put("_clientType", 2);
        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(mContext, urlStr, gson.toJson(params), new OkHttp3MyResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean success, String response) {
                L.e(response);
            }
        });
    }


    /**
     * Re-sends message 1 so the button stays in the busy state while the user request runs.
     */
    public void requestServer() {
        if (NetUtils.isNetworkAvailable(mContext)) {
            mHandler.sendEmptyMessage(1);
            login();
        } else {
            // Without a network the switched URLs are cleared at once; message -1 then also clears
            // the quick-experience flag.
            SharedPreferencesUtil.saveServerUrl(mContext, null);
            SharedPreferencesUtil.saveTokenUrl(mContext, null);
            mHandler.sendEmptyMessage(-1);
            T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
        }
    }

    /**
     * Final request: loads the current user. A user object leads to the signature check, whose
     * callback sends 0 or -1. A missing user, a failed response or any exception in handling sends
     * -1.
     */
    public void login() {
        String urlStr = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            urlStr += "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            urlStr += "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        urlStr += "/v1/User/Current";
        L.e(urlStr);
        OkHttp3ClientManager.getAsyn(mContext, urlStr, new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
                mHandler.sendEmptyMessage(-1);
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse response) {
                L.e(response.toString());
                try {
                    if (success) {
                        User mUser = response.getUser();
                        if (mUser != null) {
                            menusList = mUser.getMenus();
                            // The employee-management permission is worked out off the main
                            // thread. A null or empty menu list saves false, and any menu matching
                            // EMPLOYEE_MANAGE_MENU_ID saves true.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // 查询是否有员工管理模块
                                    boolean isStaffFile = false;
                                    if ((menusList != null) && (menusList.size() > 0)) {
                                        for (int i = 0; i < menusList.size(); i++) {
                                            // The loop does not stop at a match; once found, the
                                            // flag stays true.
                                            if (menusList.get(i).getMenuId() == Menus.EMPLOYEE_MANAGE_MENU_ID) {
                                                isStaffFile = true;
                                            }
                                        }
                                    }
                                    SharedPreferencesUtil.saveEmployeeManagePermission(mContext, isStaffFile);
                                }
                            }).start();

                            // Saved before the signature check, so the user record stays in
                            // storage even if that check later fails.
                            SharedPreferencesUtil.saveUser(mContext, mUser);
                            SignatureSetting signatureSetting = new SignatureSetting();
                            signatureSetting.setCallback(QuickExperienceActivity.this);
                            signatureSetting.signatureSetting(mContext);
                            // Set as soon as the check starts, before its callback reports success
                            // or failure.
                            SharedPreferencesUtil.saveIsVerifyQuickExperience(mContext, true);
                        } else {
                            mHandler.sendEmptyMessage(-1);
                            T.showShort(mContext, mContext.getString(R.string.check_user_error));
                        }
                    } else {
                        mHandler.sendEmptyMessage(-1);
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(-1);
                }
            }
        }, mContext);
    }

    /**
     * Toggles only the enabled state, background and text colour. The button text is left as it
     * is, unlike the busy and reset paths in mHandler.
     */
    private void setNetButtonStyle(boolean flag) {
        if (flag) {
            btnStartExperience.setEnabled(true);
            btnStartExperience.setBackground(ContextCompat.getDrawable(mContext, R.drawable.main_button_click_style));
            btnStartExperience.setTextColor(ContextCompat.getColor(mContext, R.color.main_button_text_color));
        } else {
            btnStartExperience.setEnabled(false);
            btnStartExperience.setBackground(ContextCompat.getDrawable(mContext, R.drawable.main_button_un_click_shadow_bg));
            btnStartExperience.setTextColor(ContextCompat.getColor(mContext, R.color.main_button_un_enable_click_text_color));
        }
    }

    /**
     * Requests an SMS PIN for the phone number, posting JSON with LoginAs and PhoneNumber. The
     * response body is ignored.
     */
    private void obtainCaptcha(String phoneNumber) {
        String urlStr = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            urlStr += "http://" + SharedPreferencesUtil.getTokenUrl(mContext);
        } else {
            urlStr += "https://" + SharedPreferencesUtil.getTokenUrl(mContext);
        }
        urlStr += "/api/Credential/PinCode";
        L.e(urlStr);
        Map<String, String> params = new HashMap<String, String>();
        // Current time in whole seconds as a decimal string; for example, 1234567 ms becomes
        // "1234".
        String loginAs = String.valueOf(System.currentTimeMillis() / 1000);
        // The seconds string is replaced by its DES3.encode result, keyed with MD5.generateHash of
        // the constant, and that encoded value is sent as LoginAs.
        loginAs = DES3.encode(loginAs, MD5.generateHash("YOUR_SMS_AUTH_KEY"));
        params.put("LoginAs", loginAs);
        params.put("PhoneNumber", phoneNumber);
        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(mContext, urlStr, gson.toJson(params), new OkHttp3MyResultCallback<String>() {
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
            public void onResponse(boolean success, String response) {

            }
        });
    }

    /**
     * Callback from SignatureSetting, started in login(). A positive result stores the setting and
     * then navigates; a negative one resets through -1.
     */
    @Override
    public void signatureSetting(boolean isSafe, SignatureSetting signatureSetting) {
        if (isSafe) {
            SharedPreferencesUtil.saveSignature(mContext, signatureSetting);
            mHandler.sendEmptyMessage(0);
        } else {
            mHandler.sendEmptyMessage(-1);
        }
    }

    /**
     * On ACTION_DOWN the keyboard is closed when KeyBoardUtils.isShouldHideInput says so, and the
     * event is then dispatched normally. Other actions skip that check.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, event)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(event);
        }
        // Same order as the default Activity dispatch: the window's views get the event first, and
        // onTouchEvent runs only if none of them consumed it.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        // Cancels the pending requests tagged with mContext, so their callbacks do not post to
        // this finished screen.
        OkHttp3ClientManager.cancelTag(mContext);
    }

}
