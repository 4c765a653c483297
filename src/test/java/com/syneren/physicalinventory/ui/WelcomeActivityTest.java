package com.syneren.physicalinventory.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.ui.dialog.DialogPrivacyPolicyDesPrompt;
import com.syneren.physicalinventory.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelcomeActivityTest {

    @Test
    public void firstStartAsksForConsentThenGoesToLogin() {
        Backend.start();
        AppHost host = new AppHost("welcome");
        host.launch(WelcomeActivity.class, null);
        assertTrue(host.app() instanceof MyApplication);
        host.idle(600);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof DialogPrivacyPolicyDesPrompt);
        host.screenshot("privacy");
        ((Button) privacy.findViewById(R.id.btnAgree)).performClick();
        host.idle(100);
        Dialog sdk = ShadowDialog.getLatestDialog();
        assertTrue(sdk != privacy && sdk.isShowing());
        host.screenshot("third-party-sdk");
        sdk.findViewById(R.id.btnAgree).performClick();
        host.idle(100);
        Dialog explain = ShadowDialog.getLatestDialog();
        host.screenshot("permissions");
        explain.findViewById(R.id.btnSure).performClick();
        assertTrue(host.answerPermissions(true));
        assertTrue(host.idleUntil(() -> host.top() instanceof LoginActivity, 8000));
        host.screenshot("login");
    }

    @Test
    public void refusingThePrivacyPolicyClosesTheApp() {
        AppHost host = new AppHost("welcome-refuse");
        WelcomeActivity welcome = host.launch(WelcomeActivity.class, null);
        host.idle(600);
        Dialog privacy = ShadowDialog.getLatestDialog();
        ((Button) privacy.findViewById(R.id.btnDisAgree)).performClick();
        host.idle(100);
        assertTrue(welcome.isFinishing() || welcome.isDestroyed());
        assertEquals(null, host.top());
    }
}
