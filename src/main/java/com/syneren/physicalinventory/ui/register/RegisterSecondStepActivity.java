/*
 * Runs the second step of registration: collecting an email and a password twice, checking them,
 * and posting the registration to the server. The "register" object comes in through the intent
 * from the earlier step. It is filled with the email, password and fixed ids, sent as JSON, and
 * handed on to RegisterThreeStepActivity on success. Text watchers on all three inputs keep the
 * next button enabled only while none is blank. Eye checkboxes switch each password field between
 * hidden and shown. A tap outside a focused input closes the soft keyboard.
 */
package com.syneren.physicalinventory.ui.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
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

import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.VerifyUtil;
import com.fenrofen.statusbar.StatusBar;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.Register;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import okhttp3.Request;

public class RegisterSecondStepActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.lineBackground)
    View lineBackground;
    @BindView(R.id.lineThreeStep)
    View lineThreeStep;
    @BindView(R.id.lineSecondStep)
    View lineSecondStep;
    @BindView(R.id.lineFirstStep)
    View lineFirstStep;
    @BindView(R.id.imgFirstStep)
    ImageView imgFirstStep;
    @BindView(R.id.tvCreateAccount)
    TextView tvCreateAccount;
    @BindView(R.id.imgSecondStep)
    ImageView imgSecondStep;
    @BindView(R.id.tvSetPassword)
    TextView tvSetPassword;
    @BindView(R.id.imgThreeStep)
    ImageView imgThreeStep;
    @BindView(R.id.tvCompleteRegister)
    TextView tvCompleteRegister;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.cbEyePassword)
    CheckBox cbEyePassword;
    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;
    @BindView(R.id.cbEyeConfirmPassword)
    CheckBox cbEyeConfirmPassword;
    @BindView(R.id.btnNext)
    Button btnNext;
    /**
     * The activity itself, stored so the anonymous listeners and callbacks can reach resources and
     * show toasts.
     */
    private Context mContext;
    /**
     * Progress dialog shown while the register request is running; it is created once in onCreate
     * and reused.
     */
    private MyProgressDialog progress;
    /**
     * Registration data read from the intent's "register" extra; this step adds email, password
     * and ids to it and forwards the same object.
     */
    private Register register;
    /**
     * Serializes register into the JSON body of the POST.
     */
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_second);
        // Binding must follow setContentView so the ids exist, and must come before initView,
        // which uses the bound fields.
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        // The dialog is built here, before initView, so it exists by the time any submit callback
        // can show it.
        progress = MyProgressDialog.createDialog(mContext);
        register = (Register) getIntent().getSerializableExtra("register");
        initView();
    }

    /**
     * Marks the first step as done and the second as current in the step indicator, then wires the
     * eye toggles and the text watchers that enable the next button.
     */
    private void initView() {
        tvTitle.setText(mContext.getString(R.string.register));
        toolbarLine.setVisibility(View.INVISIBLE);
        lineSecondStep.setVisibility(View.VISIBLE);
        imgFirstStep.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_checked));
        tvCreateAccount.setTextColor(ContextCompat.getColor(mContext, R.color.blue_color));
        imgSecondStep.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_registering));
        tvSetPassword.setTextColor(ContextCompat.getColor(mContext, R.color.blue_color));

        cbEyePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The cursor position is read before the type change and put back afterwards, so
                // the cursor stays where the user left it.
                int i = etPassword.getSelectionStart();
                // The toggle ignores isChecked and flips on the current input type: if it is
                // exactly text plus password it becomes visible-password, and any other value
                // becomes hidden, so the first tap's effect depends on the type the layout set.
                if (etPassword.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    //设置内容不可见
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                } else {
                    //设置内容可见
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                }
                etPassword.setSelection(i);
            }
        });
        cbEyeConfirmPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int i = etConfirmPassword.getSelectionStart();
                if (etConfirmPassword.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    //设置内容不可见
                    etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                } else {
                    //设置内容可见
                    etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                }
                etConfirmPassword.setSelection(i);
            }
        });

        // All three watchers run the same check, so the button state always reflects every field
        // no matter which one changed.
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(etEmail.getText().toString().trim()) || TextUtils.isEmpty(etPassword.getText().toString().trim()) || TextUtils.isEmpty(etConfirmPassword.getText().toString().trim())) {
                    setNetButtonStyle(false);
                } else {
                    setNetButtonStyle(true);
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
                if (TextUtils.isEmpty(etEmail.getText().toString().trim()) || TextUtils.isEmpty(etPassword.getText().toString().trim()) || TextUtils.isEmpty(etConfirmPassword.getText().toString().trim())) {
                    setNetButtonStyle(false);
                } else {
                    setNetButtonStyle(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(etEmail.getText().toString().trim()) || TextUtils.isEmpty(etPassword.getText().toString().trim()) || TextUtils.isEmpty(etConfirmPassword.getText().toString().trim())) {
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
     * Changes the enabled state, background and text colour together, so the disabled look always
     * matches a button that ignores taps.
     */
    private void setNetButtonStyle(boolean isEnable) {
        if (isEnable) {
            btnNext.setEnabled(true);
            btnNext.setBackground(ContextCompat.getDrawable(mContext, R.drawable.main_button_click_style));
            btnNext.setTextColor(ContextCompat.getColor(mContext, R.color.main_button_text_color));
        } else {
            btnNext.setEnabled(false);
            btnNext.setBackground(ContextCompat.getDrawable(mContext, R.drawable.main_button_un_click_shadow_bg));
            btnNext.setTextColor(ContextCompat.getColor(mContext, R.color.main_button_un_enable_click_text_color));
        }
    }

    @Override
    @OnClick({R.id.btnBack, R.id.btnNext})
    public void onClick(View view) {
        // Only the back and next ids reach this switch, through the @OnClick binding.
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnNext:
                // The checks run in order and only the first failure is reported; for example, a
                // valid email with password "12345" stops at the length check, since 5 is less
                // than 6, and never reaches the match check.
                if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_email_not_null));
                } else if (!VerifyUtil.isEmail(etEmail.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_email_error));
                } else if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_password_not_null));
                } else if (etPassword.getText().toString().trim().length() < 6) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_password_length_not_less_six));
                } else if (TextUtils.isEmpty(etConfirmPassword.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_confirm_password_not_null));
                } else if (!etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_two_password_different));
                } else {
                    // The trimmed email and password are written into the object received from the
                    // previous step before it is serialized.
                    register.setEmail(etEmail.getText().toString().trim());
                    register.setPassword(etPassword.getText().toString().trim());
                    register.setEnterpriseKey("YOUR_ENTERPRISE_KEY");
                    register.setClient_id("YOUR_CLIENT_ID");
                    register.setRegisterId("YOUR_REGISTER_ID");
                    submit();
                }
                break;
        }
    }

    private void submit() {
        // The host comes from the stored token URL, and the scheme depends on the quick-experience
        // flag: plain http when it is set, https otherwise, with the same register path in both
        // cases.
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getTokenUrl(mContext) + "/api/User/auth/register" : "https://" + SharedPreferencesUtil.getTokenUrl(mContext) + "/api/User/auth/register";
        L.e(url);
        // The POST is asynchronous; the dialog is shown in onBefore and dismissed in onAfter, so
        // it spans the whole request.
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(register), new OkHttp3MyResultCallback<String>() {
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
                // Network or transport failures end here and are shown as a toast; no screen
                // change happens.
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean success, String response) {
                L.e(response.toString());
                try {
                    if (success) {
                        // On success the updated register object goes to the third step, and this
                        // activity finishes so Back does not return to the password form.
                        Intent intent = new Intent(mContext, RegisterThreeStepActivity.class);
                        intent.putExtra("register", register);
                        mContext.startActivity(intent);
                        finish();
                    } else {
                        // On failure the server's response text itself is shown to the user.
                        T.showShort(mContext, response);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down, the soft keyboard is closed if KeyBoardUtils decides the touch falls
        // outside the focused input; the event is then still handled normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前获得焦点的View
            View view = getCurrentFocus();
            //调用方法判断是否需要隐藏键盘
            if (KeyBoardUtils.isShouldHideInput(view, ev)) {
                KeyBoardUtils.closeKeybord(view, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other touch actions skip super.dispatchTouchEvent: they go straight to the window's view
        // hierarchy, and only if no view consumes them do they reach onTouchEvent.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


}
