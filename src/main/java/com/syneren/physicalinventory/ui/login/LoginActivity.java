/*
 * Runs the login screen. It checks the two input fields, then makes a chain of asynchronous HTTP
 * calls: get a bearer token, sort the user into administrator or employee, load the current user
 * with its menus, and fetch signature settings before opening the next screen. Two paths share
 * this chain. The login button uses the typed credentials over HTTPS, while the quick-experience
 * link uses stored demo credentials and plain-HTTP URLs. Steps report progress and failure by
 * posting integer codes to mHandler on the main looper, which locks or restores the form, counts
 * down the demo progress dialog and finally opens the module screen. Credentials accepted by the
 * server are saved AES-encrypted and flagged, so initView can refill them and log in again on the
 * next start.
 */
package com.syneren.physicalinventory.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.AppUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.SPUtils;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.encrypt.AesUtils;
import com.fenrofen.baseutils.network.NetUtils;
import com.fenrofen.statusbar.StatusBar;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.EmployeeToken;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.RequestToken;
import com.syneren.physicalinventory.model.RoleToken;
import com.syneren.physicalinventory.model.User;
import com.syneren.physicalinventory.model.UserInfo;
import com.syneren.physicalinventory.model.token.Token;
import com.syneren.physicalinventory.ui.dialog.DialogSetting;
import com.syneren.physicalinventory.ui.employeeclient.EmployeeClientActivity;
import com.syneren.physicalinventory.ui.interfaces.AutoLoginListener;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.register.RegisterFirstStepActivity;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.util.rotation.DisplayNextView;
import com.syneren.physicalinventory.util.rotation.RotationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * The view fields are bound by ButterKnife in onCreate, and the click handler is wired through the
 * OnClick annotation on onClick. This class is also the callback for auto-login requests and for
 * the SignatureSetting lookup that ends a successful login.
 */
public class LoginActivity extends SwipeBackActivity implements View.OnClickListener, AutoLoginListener, SignatureSetting.SignatureSettingCallback {

    @BindView(R.id.imgUseNameDel)
    ImageView imgUseNameDel;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.imgPasswordDel)
    ImageView imgPasswordDel;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.cbEye)
    CheckBox cbEye;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvQuickExperience)
    TextView tvQuickExperience;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.imgLogo)
    ImageView imgLogo;
    @BindView(R.id.tvSetting)
    TextView tvSetting;
    @BindView(R.id.rootLayout)
    public LinearLayout rootLayout;
    /**
     * Holds this activity. It is used as the context for every preference, toast and request, and
     * as the tag that onDestroy cancels.
     */
    private Context mContext;
    InputMethodManager imm;
    /**
     * One Gson instance serialises the JSON bodies of the credential calls.
     */
    private Gson gson = new Gson();
    /**
     * Progress dialog shown only while a quick-experience login runs. It is dismissed by message 2
     * once requestCount reaches zero, or at once by message -2.
     */
    private MyProgressDialog progress;
    /**
     * Menus of the current user. It is filled in login's response and later passed as the
     * userMenus extra when message 0 opens the module screen.
     */
    ArrayList<Menus> menusList = new ArrayList<>();
    /**
     * Chooses between the quick-experience path and the normal path in getToken, requestServer,
     * login and the handler's failure codes. login itself reads the persisted flag to pick its
     * URL, so both are set together in onClick.
     */
    private boolean isQuickExperience;
    /**
     * Countdown for the quick-experience dialog. It is reset to 3 before getToken, and each
     * message 2 takes one off. Example: token success (3 to 2), login onAfter (2 to 1) and the
     * signature callback (1 to 0) close the dialog.
     */
    private int requestCount = 3;
    RotationHelper rotateHelper;
    /**
     * Credentials passed in by the launching intent, for example after registration. They override
     * the stored user name and trigger an automatic login in initView.
     */
    private String registerUserName = "";
    private String registerPassword = "";
    private Intent intent;


    /**
     * Extras are read before initView runs, because initView uses the register credentials to fill
     * the form and may click login straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mContext = this;

        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        // The dialog is created once here and reused. getToken shows it, and the handler dismisses
        // it.
        progress = MyProgressDialog.createDialog(mContext, mContext.getString(R.string.logining));
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        intent = getIntent();
        registerUserName = intent.getStringExtra("loginUserName");
        registerPassword = intent.getStringExtra("loginUserPassword");
        initView();
        showView();
    }

    /**
     * Set by showView to the launching screen's Activity extra, or to an empty string when the
     * extra is absent.
     */
    String tag = "";

    /**
     * When this screen was opened from the quick-experience screen, this plays the second half of
     * a flip, rotating the root layout from -90 to 0 degrees. onClick plays the first half when
     * going the other way.
     */
    public void showView() {
        Bundle extras = getIntent().getExtras();
        // The assignment inside the condition stores the extra in tag as it is tested, and the
        // empty default keeps equals from running on null.
        if (extras != null && (tag = extras.getString("Activity", "")).equals("QuickExperience")) {
            rotateHelper = new RotationHelper(this, DisplayNextView.KEY_FIRST_CLOCKWISE);
            rotateHelper.applyLastRotation(rootLayout, -90, 0);
        }
    }

    /**
     * 跳转到快速体验
     */
    public void jumpToQuickExperience() {
        // Marks the caller as Login so the target screen can tell where it was opened from, the
        // same way showView reads QuickExperience here.
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, QuickExperienceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Activity", "Login");
        intent.putExtras(bundle);
        // Together with the zero-animation override and finish, this lets the rotation carry the
        // visual change instead of a window animation, and takes this screen off the back stack.
        startActivity(intent);        //无过渡动画
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * When the activity is brought back with a new intent, the credentials in that intent are
     * typed in and submitted through autoLogin. The form is not rebuilt.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        autoLogin(intent.getStringExtra("loginUserName"), intent.getStringExtra("loginUserPassword"));
    }

    /**
     * Sets up the listeners before filling the fields, so the text watchers see the prefilled text
     * and enable the login button. With a stored or passed password, it then submits at once.
     */
    public void initView() {
        tvSetting.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvSetting.getPaint().setAntiAlias(true);//抗锯齿

        // The checkbox ignores isChecked and toggles on the field's current input type. Any type
        // other than the exact hidden-password type is treated as visible, so the first toggle
        // hides the password.
        cbEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changing the input type can move the cursor, so the selection is saved here and
                // restored after the switch.
                int index = etPassword.getSelectionStart();
                if (etPassword.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    //当前显示密码时，隐藏密码
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    //否则显示密码
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                etPassword.setSelection(index);
            }
        });

        // Both watchers apply the same rule: the login button is enabled only while both fields
        // are non-empty, and each field's clear icon shows only while that field has text.
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    // Typing in one field enables the button only if the other field already has
                    // text. Clearing either field disables it, whatever the other holds.
                    if (!TextUtils.isEmpty(etPassword.getText())) {
                        btnLogin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.main_button_click_style));
                        btnLogin.setTextColor(ContextCompat.getColor(mContext, R.color.main_button_text_color));
                        btnLogin.setEnabled(true);
                    }
                    imgUseNameDel.setVisibility(View.VISIBLE);
                } else {
                    btnLogin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.main_button_un_click_shadow_bg));
                    btnLogin.setTextColor(ContextCompat.getColor(mContext, R.color.main_button_un_enable_click_text_color));
                    btnLogin.setEnabled(false);
                    imgUseNameDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    if (!TextUtils.isEmpty(etUserName.getText())) {
                        btnLogin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.main_button_click_style));
                        btnLogin.setTextColor(ContextCompat.getColor(mContext, R.color.main_button_text_color));
                        btnLogin.setEnabled(true);
                    }
                    imgPasswordDel.setVisibility(View.VISIBLE);
                } else {
                    btnLogin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.main_button_un_click_shadow_bg));
                    btnLogin.setTextColor(ContextCompat.getColor(mContext, R.color.main_button_un_enable_click_text_color));
                    btnLogin.setEnabled(false);
                    imgPasswordDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });

        // The keyboard's send action hides the keyboard and goes through the normal login click.
        // It returns true so the IME does nothing more; other actions return false and keep their
        // default behaviour.
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    btnLogin.performClick();
                    return true;
                }
                return false;
            }
        });

        // A user name passed by registration wins. Otherwise the stored name is used, decrypted
        // only when the isAesEncrypt flag says it was saved encrypted, which is true after any
        // successful login here.
        etUserName.setText((TextUtils.isEmpty(registerUserName) ? ((boolean) SPUtils.get(mContext, "isAesEncrypt", false) ? AesUtils.decrypt(SharedPreferencesUtil.getUserName(mContext)) : SharedPreferencesUtil.getUserName(mContext)) : registerUserName));
        // Puts the cursor after the prefilled name.
        etUserName.setSelection(etUserName.getText().length());
        // A saved password means an earlier login succeeded. It is restored, decrypted under the
        // same flag, and the login is started without user input.
        if (SharedPreferencesUtil.getPassword(mContext).length() > 0) {
            etPassword.setText((((boolean) SPUtils.get(mContext, "isAesEncrypt", false) ? AesUtils.decrypt(SharedPreferencesUtil.getPassword(mContext)) : SharedPreferencesUtil.getPassword(mContext))));
            btnLogin.performClick();
        } else if (!TextUtils.isEmpty(registerPassword)) {
            // With no saved password, a password passed by registration is used instead and
            // submitted right away.
            etPassword.setText(registerPassword);
            btnLogin.performClick();
        }
    }

    /**
     * One handler serves all six clickable views bound by the OnClick annotation, and the switch
     * is keyed on the view id.
     */
    @Override
    @OnClick({R.id.imgUseNameDel, R.id.imgPasswordDel, R.id.btnLogin, R.id.tvQuickExperience, R.id.tvRegister, R.id.tvSetting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgUseNameDel:
                etUserName.setText("");
                break;
            case R.id.imgPasswordDel:
                etPassword.setText("");
                break;
            case R.id.btnLogin:
                // Login switches the app to normal mode and clears the stored server and token
                // URLs. Any demo addresses left by quick experience are dropped before
                // requestToken builds its URL.
                isQuickExperience = false;
                SharedPreferencesUtil.saveIsQuickExperience(mContext, isQuickExperience);
                SharedPreferencesUtil.saveServerUrl(mContext, null);
                SharedPreferencesUtil.saveTokenUrl(mContext, null);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Input is trimmed before the check, so a field holding only spaces counts as
                // empty and shows the matching toast without any request.
                if (TextUtils.isEmpty(etUserName.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.toast_no_user_name));
                    return;
                } else if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.toast_no_password));
                    return;
                }
                // Message 1 locks the button, links and clear icons while the request chain runs.
                // A later message -1 unlocks them.
                mHandler.sendEmptyMessage(1);
                //请求Token
                requestToken();
                break;
            case R.id.tvQuickExperience:
                // Once quick experience is verified, the demo server and token URLs are copied
                // into the active URL slots. getToken then logs in with the demo credentials, and
                // requestCount is reset for the three steps that report back.
                if (SharedPreferencesUtil.getIsVerifyQuickExperience(mContext)) {
                    isQuickExperience = true;
                    SharedPreferencesUtil.saveIsQuickExperience(mContext, isQuickExperience);
                    SharedPreferencesUtil.saveServerUrl(mContext, SharedPreferencesUtil.getQuickExperienceServerUrl(mContext));
                    SharedPreferencesUtil.saveTokenUrl(mContext, SharedPreferencesUtil.getQuickExperienceTokenUrl(mContext));
                    requestCount = 3;
                    getToken();
                } else {
                    // Without verification, the screen flips away by rotating the root layout from
                    // 0 to -90 degrees. showView plays the reverse half when coming back.
                    rotateHelper = new RotationHelper(this, DisplayNextView.KEY_FIRST_INVERSE);
                    rotateHelper.applyFirstRotation(rootLayout, 0, -90);
                }
                break;
            case R.id.tvRegister:
                isQuickExperience = false;
                // The register screen is opened on top of this one, which stays on the back stack.
                Intent intent = new Intent(mContext, RegisterFirstStepActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.tvSetting:
                // Opens the settings dialog over this screen.
                DialogSetting.showDialog(mContext).show();
                break;
        }
    }

    /**
     * 登录请求 获取token
     */
    private void requestToken() {
        // The token host comes from preferences and always uses HTTPS here. The body is JSON built
        // from the trimmed fields plus fixed loginId and product values.
        String url = "https://" + SharedPreferencesUtil.getTokenUrl(mContext) + "/api/credential/login";

        L.e(url);

        Map<String, Object> params = new HashMap<>();
        params.put("UserName", etUserName.getText().toString().trim());
        params.put("Password", etPassword.getText().toString().trim());
        params.put("loginId", "YOUR_LOGIN_ID");
        params.put("product", "ASSET");

        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params), new OkHttp3MyResultCallback<RequestToken>() {
            @Override
            public void onResponse(boolean success, RequestToken result) {
                L.e(result.toString());

                // Three outcomes: a transport failure, a server rejection carrying its own
                // message, or success. Both failures post -1 to unlock the form.
                if (success) {
                    if (result.isSuccess()) {
                        // The flag is set before saving, so initView knows to decrypt these values
                        // next time. The token is stored with a Bearer prefix, ready to go into
                        // later request headers.
                        SPUtils.put(mContext, "isAesEncrypt", true);
                        SharedPreferencesUtil.saveUserName(mContext, AesUtils.encrypt(etUserName.getText().toString().trim()));
                        SharedPreferencesUtil.savePassword(mContext, AesUtils.encrypt(etPassword.getText().toString().trim()));
                        SharedPreferencesUtil.saveToken(mContext, "Bearer " + result.getAccessToken());
                        getUserInfo();

                    } else {
                        T.showShort(mContext, result.getMessage());
                        mHandler.sendEmptyMessage(-1);
                    }
                } else {
                    T.showShort(mContext, mContext.getString(R.string.toast_response_error));
                    mHandler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                mHandler.sendEmptyMessage(-1);
            }
        });
    }

    /**
     * Reads the user's claims with the token just saved. A role list containing SysUser continues
     * to the server lookup; any other role is treated as an employee and goes straight to the
     * employee client, and this screen finishes.
     */
    private void getUserInfo() {
        String url = "https://" + SharedPreferencesUtil.getTokenUrl(mContext) + "/connect/userinfo";
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<UserInfo>() {
            @Override
            public void onResponse(boolean success, UserInfo result) {

                L.e(result.toString());
                if (success) {
                    SPUtils.put(mContext, "isAesEncrypt", true);
                    if (result.getRole().contains("SysUser")) {
                        //企业管理员
                        requestServer();
                    } else {
                        //员工 跳转员工端
                        SharedPreferencesUtil.saveEmployeePhoneNumber(mContext, etUserName.getText().toString().trim());
                        // The employee path stores the login name as the phone number and resets
                        // the enterprise id to 0 before switching screens.
                        SharedPreferencesUtil.setEnterpriseId(mContext, 0);
                        Intent intent = new Intent(mContext, EmployeeClientActivity.class);
                        mContext.startActivity(intent);
                        finish();
                    }
                } else {
                    T.showShort(mContext, mContext.getString(R.string.toast_response_error));
                    mHandler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                mHandler.sendEmptyMessage(-1);
            }
        });
    }

    /**
     * 获取用户直属企业与身份
     */
    public void checkRole() {
        // Posts the trimmed credentials as JSON to the proxy endpoint. The response's subject type
        // decides the path: 0 goes on to requestServer, any other value opens the employee client.
        String url = "https://" + SharedPreferencesUtil.getTokenUrl(mContext) + "/api/credential/proxy";
        L.e(url);

        Map<String, Object> params = new HashMap<>();
        params.put("UserName", etUserName.getText().toString().trim());
        params.put("Password", etPassword.getText().toString().trim());

        // On success, the encrypted credentials, the subject type and a token built as token type
        // plus access token are all saved before branching. A failure shows the server message and
        // posts -1.
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params), new OkHttp3MyResultCallback<RoleToken>() {
            @Override
            public void onResponse(boolean success, RoleToken result) {
                L.e(result.toString());

                if (success) {
                    SPUtils.put(mContext, "isAesEncrypt", true);
                    SharedPreferencesUtil.saveUserName(mContext, AesUtils.encrypt(etUserName.getText().toString().trim()));
                    SharedPreferencesUtil.savePassword(mContext, AesUtils.encrypt(etPassword.getText().toString().trim()));

                    SharedPreferencesUtil.saveSubjectType(mContext, result.getSubjectType());
                    SharedPreferencesUtil.saveToken(mContext, result.getToken_type() + " " + result.getAccess_token());
                    if (result.getSubjectType() == 0) {
                        requestServer();
                    } else {
                        SharedPreferencesUtil.saveEmployeePhoneNumber(mContext, etUserName.getText().toString().trim());
                        SharedPreferencesUtil.setEnterpriseId(mContext, 0);
                        Intent intent = new Intent(mContext, EmployeeClientActivity.class);
                        mContext.startActivity(intent);
                        finish();
                    }
                } else {
                    T.showShort(mContext, result.getMessage());
                    mHandler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    /**
     * 员工端转换token
     *
     * @param id 员工id Sabject-ID
     */
    private void convertToken(String id) {
        // The id is appended to the query string as given. On success the employee number is saved
        // and the employee client opens; the returned token is only logged.
        String url = "https://" + SharedPreferencesUtil.getTokenUrl(mContext) + "/api/credential/token?id=" + id;
        L.e(url);

        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<EmployeeToken>() {
            @Override
            public void onResponse(boolean success, EmployeeToken result) {
                L.e(result.toString());

                if (success) {
                    SharedPreferencesUtil.saveEmployeePhoneNumber(mContext, etUserName.getText().toString().trim());
                    SharedPreferencesUtil.setEnterpriseId(mContext, 0);
                    Intent intent = new Intent(mContext, EmployeeClientActivity.class);
                    mContext.startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    /**
     * Requests an OAuth-style password grant as a form post. The quick-experience mode uses plain
     * HTTP and the stored demo credentials, while normal mode uses HTTPS and the typed ones. With
     * no network it posts -1 and shows a toast without sending anything.
     */
    public void getToken() {
        if (NetUtils.isNetworkAvailable(mContext)) {
            String url = "";
            if (isQuickExperience) {
                url = "http://" + SharedPreferencesUtil.getTokenUrl(mContext) + "/connect/token";
            } else {
                url = "https://" + SharedPreferencesUtil.getTokenUrl(mContext) + "/connect/token";
            }
            L.e(url);
            Map<String, String> params = new HashMap<>();

            if (isQuickExperience) {
                params.put("UserName", SharedPreferencesUtil.getQuickExperienceUserName(mContext));
                params.put("Password", SharedPreferencesUtil.getQuickExperiencePassword(mContext));
            } else {
                params.put("UserName", etUserName.getText().toString().trim());
                params.put("Password", etPassword.getText().toString().trim());
            }
            // client_id, EnterpriseKey and grant_type are sent with every token request alongside
            // the user name and password.
            params.put("client_id", "YOUR_CLIENT_ID");
            params.put("EnterpriseKey", "YOUR_ENTERPRISE_KEY");
            params.put("grant_type", "password");
            OkHttp3ClientManager.postAsyn(mContext, url, params, new OkHttp3MyResultCallback<Token>() {
                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                    // Only the demo path shows the progress dialog; the normal path shows progress
                    // through the disabled login button text.
                    if (isQuickExperience)
                        progress.show();
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                }

                @Override
                public void onError(Request request, Exception e) {
                    L.e(e.toString());
                    T.showShort(mContext, mContext.getString(R.string.get_token_error));
                    // Failures post -2 in demo mode, which clears the URLs and closes the dialog,
                    // or -1 in normal mode, which unlocks the form.
                    if (isQuickExperience) {
                        mHandler.sendEmptyMessage(-2);
                    } else {
                        mHandler.sendEmptyMessage(-1);
                    }
                }

                @Override
                public void onResponse(boolean success, Token result) {
                    L.e(result.toString());
                    // A usable token requires both a successful call and a non-empty access token.
                    // Demo mode counts this step with message 2, while normal mode saves the typed
                    // credentials encrypted. In both modes the token is stored as token type plus
                    // access token before requestServer.
                    if (success && !TextUtils.isEmpty(result.getAccess_token())) {
                        if (isQuickExperience) {
                            mHandler.sendEmptyMessage(2);
                        } else {
                            SPUtils.put(mContext, "isAesEncrypt", true);
                            SharedPreferencesUtil.saveUserName(mContext, AesUtils.encrypt(etUserName.getText().toString().trim()));
                            SharedPreferencesUtil.savePassword(mContext, AesUtils.encrypt(etPassword.getText().toString().trim()));

                        }
                        SharedPreferencesUtil.saveToken(mContext, result.getToken_type() + " " + result.getAccess_token());
                        //获取新的服务器地址
                        requestServer();
                    } else if (TextUtils.isEmpty(result.getAccess_token())) {
                        T.showShort(mContext, result.getError_description());
                        if (isQuickExperience) {
                            mHandler.sendEmptyMessage(-2);
                        } else {
                            mHandler.sendEmptyMessage(-1);
                        }
                    }
                }
            }, mContext);
        } else {
            mHandler.sendEmptyMessage(-1);
            T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
        }
    }

    public void requestServer() {
        // Checks connectivity before the user lookup. Normal mode locks the form again and logs in
        // with the typed name; demo mode uses the stored demo user name.
        if (NetUtils.isNetworkAvailable(mContext)) {
            if (!isQuickExperience) {
                mHandler.sendEmptyMessage(1);
                //请求服务器
                login(etUserName.getText().toString().trim());
            } else {
                login(SharedPreferencesUtil.getQuickExperienceUserName(mContext));
            }
        } else {
            // Without a network, the stored server and token URLs are cleared, so the next attempt
            // starts without them, and the failure code matching the mode is posted.
            SharedPreferencesUtil.saveServerUrl(mContext, null);
            SharedPreferencesUtil.saveTokenUrl(mContext, null);
            if (!isQuickExperience) {
                mHandler.sendEmptyMessage(-1);
            } else {
                mHandler.sendEmptyMessage(-2);
            }
            T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
        }

    }

    /**
     * Fetches the current user from the open server. The username argument is not used in the
     * request, which relies on the token already saved. On success it stores the user, computes
     * menu permissions and starts the signature lookup whose callback finishes the login.
     */
    public void login(String username) {
        String url = "";
        // The URL is chosen by the persisted quick-experience flag, not by the field. onClick sets
        // both, so they agree: the demo open server over HTTP, or the normal open server over
        // HTTPS.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url += "/v1/User/Current";

        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // In demo mode, the end of this request counts one step of requestCount. In normal
                // mode it re-enables only the login button, while the rest of the form stays as
                // the handler left it.
                if (isQuickExperience) {
                    mHandler.sendEmptyMessage(2);
                } else {
                    btnLogin.setEnabled(true);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (isQuickExperience) {
                    mHandler.sendEmptyMessage(-2);
                } else {
                    mHandler.sendEmptyMessage(-1);
                }
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse result) {
                L.e(result.toString());
                try {
                    // Any exception while reading the response, for example a missing user or
                    // response status, is caught below and posts the same failure code as the
                    // explicit failure branches.
                    if (success) {

                        // A null user in a successful response is treated as a failed login with
                        // its own toast.
                        User user = result.getUser();
                        if (user != null) {
                            //保存是否已经同意政策和协议
                            SharedPreferencesUtil.saveAgreePolicyAndAgreement(mContext, true);
                            //保存版本号 用来记录一个版本只出现一次引导页
                            SharedPreferencesUtil.saveVersionNum(mContext, AppUtils.getVersionNum(mContext));
                            // menusList is assigned before the thread starts, and message 0 later
                            // passes it to the module screen.
                            menusList = user.getMenus();
                            // Scans the menu list off the main thread and stores two permission
                            // flags. The employee-manage flag comes from the Menus constant, and
                            // the add-in-storage flag is set when a menu has id 502. An empty or
                            // null list stores both as false.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    boolean showEmployeeManage = false;
                                    boolean showAddInStorage = false;
                                    if (menusList != null && menusList.size() > 0) {
                                        for (int i = 0; i < menusList.size(); i++) {
                                            Menus menus = menusList.get(i);
                                            if (menus.getMenuId() == Menus.EMPLOYEE_MANAGE_MENU_ID)
                                                showEmployeeManage = true;
                                            if (menus.getMenuId() == 502)
                                                showAddInStorage = true;
                                        }
                                    }
                                    SharedPreferencesUtil.saveShowAddInStorage(mContext, showAddInStorage);
                                    SharedPreferencesUtil.saveEmployeeManagePermission(mContext, showEmployeeManage);
                                }
                            }).start();

                            // The user is saved right away on the main thread, independent of the
                            // background flag scan.
                            SharedPreferencesUtil.saveUser(mContext, user);

                            // The signature lookup reports back through signatureSetting below,
                            // which decides whether to open the module screen or unlock the form.
                            SignatureSetting settings = new SignatureSetting();
                            settings.setCallback(LoginActivity.this);
                            settings.signatureSetting(mContext);
                        } else {
                            if (isQuickExperience) {
                                mHandler.sendEmptyMessage(-2);
                            } else {
                                mHandler.sendEmptyMessage(-1);
                            }
                            T.showShort(mContext, mContext.getString(R.string.check_user_error));
                        }
                    } else {
                        if (isQuickExperience) {
                            mHandler.sendEmptyMessage(-2);
                        } else {
                            mHandler.sendEmptyMessage(-1);
                        }
                        T.showShort(mContext, result.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    // The catch ends the chain with the failure code for the current mode, instead
                    // of leaving the form locked.
                    e.printStackTrace();
                    if (isQuickExperience) {
                        mHandler.sendEmptyMessage(-2);
                    } else {
                        mHandler.sendEmptyMessage(-1);
                    }
                }
            }
        }, mContext);
    }

    /**
     * Runs on the main looper, so network callbacks can post codes from any thread and the view
     * changes still happen on the UI thread. The codes are: 0 opens the module screen, 1 locks the
     * form, -1 unlocks it, 2 counts a demo step, and -2 ends a failed demo run.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Passes the user's menus to the module screen and finishes this one, so back does not
            // return to the login form.
            if (msg.what == 0) {//成功返回用户信息获取成功后进入系统
                Intent intent = new Intent(mContext, ModuleOtherActivity.class);
                intent.putExtra("userMenus", menusList);
                mContext.startActivity(intent);
                finish();
            } else if (msg.what == 1) {//在请求登录时应该让按钮在加载动画时不能点击
                // The clear icons are made invisible rather than gone, so the field layout keeps
                // its size while the request runs.
                btnLogin.setEnabled(false);
                tvQuickExperience.setEnabled(false);
                tvRegister.setEnabled(false);
                imgUseNameDel.setVisibility(View.INVISIBLE);
                imgPasswordDel.setVisibility(View.INVISIBLE);
                btnLogin.setText(mContext.getString(R.string.logining));
                btnLogin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.main_button_un_click_shadow_bg));
                btnLogin.setTextColor(ContextCompat.getColor(mContext, R.color.main_button_un_enable_click_text_color));
            } else if (msg.what == -1) {//登录失败 按钮应该能再次点击
                // The button label is restored, but the button is re-enabled only when both fields
                // still hold non-blank text. This keeps the same rule as the text watchers.
                btnLogin.setText(mContext.getString(R.string.login));
                if (!TextUtils.isEmpty(etUserName.getText().toString().trim()) && !TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                    btnLogin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.main_button_click_style));
                    btnLogin.setTextColor(ContextCompat.getColor(mContext, R.color.main_button_text_color));
                    btnLogin.setEnabled(true);
                }
                imgUseNameDel.setVisibility(View.VISIBLE);
                imgPasswordDel.setVisibility(View.VISIBLE);
                tvQuickExperience.setEnabled(true);
                tvRegister.setEnabled(true);
            } else if (msg.what == 2) {
                // Closes the dialog only after the third counted step. Example: from 3, the token,
                // login and signature steps bring it to 0. Values below zero also close it.
                requestCount--;
                if (requestCount <= 0) {
                    progress.dismiss();
                }
            } else if (msg.what == -2) {
                //登录失败后，清除服务器地址
                SharedPreferencesUtil.saveServerUrl(mContext, null);
                // After a failed demo login, both URL slots are cleared, so a later normal login
                // does not reuse the demo server addresses.
                SharedPreferencesUtil.saveTokenUrl(mContext, null);
                progress.dismiss();
            }
        }

    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Fills both fields, which fires the text watchers, then locks the form and submits through
     * the login button. Nothing is submitted when either value is empty.
     */
    @Override
    public void autoLogin(String userName, String password) {
        etUserName.setText(userName);
        etPassword.setText(password);
        if (!TextUtils.isEmpty(etUserName.getText()) && !TextUtils.isEmpty(etPassword.getText())) {
            btnLogin.setEnabled(false);
            tvQuickExperience.setEnabled(false);
            tvRegister.setEnabled(false);
            btnLogin.setText(mContext.getString(R.string.logining));
            btnLogin.performClick();
        }

    }

    /**
     * Called when the signature lookup finishes. It first counts a step for the demo dialog, then
     * either saves the settings and opens the module screen with message 0, or unlocks the form
     * with message -1.
     */
    @Override
    public void signatureSetting(boolean isSuccess, SignatureSetting signatureSetting) {
        mHandler.sendEmptyMessage(2);
        if (isSuccess) {
            SharedPreferencesUtil.saveSignature(mContext, signatureSetting);
            mHandler.sendEmptyMessage(0);
        } else {
            mHandler.sendEmptyMessage(-1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests are issued with mContext, and the same context is passed to cancelTag here when
        // the activity is destroyed.
        OkHttp3ClientManager.cancelTag(mContext);
    }
}
