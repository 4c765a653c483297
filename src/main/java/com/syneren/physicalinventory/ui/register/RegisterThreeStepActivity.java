/*
 * Shows the finished last step of registration and offers two actions: go on to log in, or dial
 * the support number. onCreate inflates the layout, binds the views, reads the Register passed
 * under the "register" extra, and then initView marks all three step indicators as checked in
 * blue. The login tap finishes every tracked activity except this one and LoginActivity, then
 * opens LoginActivity with the registered email and password as extras. The back key is swallowed,
 * so this screen cannot be left that way.
 */
package com.syneren.physicalinventory.ui.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.statusbar.StatusBar;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.Register;
import com.syneren.physicalinventory.ui.login.LoginActivity;

public class RegisterThreeStepActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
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
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.tvCustomerServiceTelephone)
    TextView tvCustomerServiceTelephone;

    /**
     * This is simply this activity, set in onCreate and used wherever a Context is needed.
     */
    private Context mContext;
    /**
     * This is the account data from the earlier step. Only the login branch of onClick reads it,
     * for the email and password.
     */
    private Register register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_three);
        // Binding must follow setContentView, because the lookups run against the inflated window
        // content.
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);

        // The caller must have put a Serializable Register under the key "register".
        register = (Register) getIntent().getSerializableExtra("register");

        initView();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.register));
        // The back button is hidden on this final step.
        btnBack.setVisibility(View.GONE);
        toolbarLine.setVisibility(View.INVISIBLE);
        // Making the third line visible, together with the checks below, shows all three steps as
        // done.
        lineThreeStep.setVisibility(View.VISIBLE);
        imgFirstStep.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_checked));
        tvCreateAccount.setTextColor(ContextCompat.getColor(mContext, R.color.blue_color));
        imgSecondStep.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_checked));
        tvSetPassword.setTextColor(ContextCompat.getColor(mContext, R.color.blue_color));
        imgThreeStep.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_checked));
        tvCompleteRegister.setTextColor(ContextCompat.getColor(mContext, R.color.blue_color));
    }

    @OnClick({R.id.btnBack, R.id.tvCustomerServiceTelephone, R.id.btnLogin})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnLogin:
                // This closes the earlier register screens and other tracked activities. Any
                // LoginActivity is kept so that the intent below can reach it.
                finishAllActivitys();
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("loginUserName", register.getEmail());
                intent.putExtra("loginUserPassword", register.getPassword());
                // If a LoginActivity is already in the task, CLEAR_TOP removes the activities
                // above it, and login is started with these extras.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
                // This activity closes itself here, because finishAllActivitys skips it.
                finish();
                break;
            case R.id.tvCustomerServiceTelephone:
                // Whatever text the view currently shows is dialed as the number.
                callPhone(tvCustomerServiceTelephone.getText().toString());
                break;
        }
    }

    // 手机的返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back stops a return to the earlier register steps. Every other key returns
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    private void finishAllActivitys() {
        // The loop walks the list held by MyApplication by index, and reads its size again on each
        // pass.
        for (int i = 0; i < MyApplication.getInstance().mActivitys.size(); i++) {
            Activity act = MyApplication.getInstance().mActivitys.get(i);
            // This screen is finished by onClick itself, and LoginActivity must survive to receive
            // the new intent.
            if (act instanceof RegisterThreeStepActivity ||
                    act instanceof LoginActivity) {
                continue;
            }
            act.finish();
        }
    }

    public void callPhone(String phoneNum) {
        Intent intent = new Intent();
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }
}
