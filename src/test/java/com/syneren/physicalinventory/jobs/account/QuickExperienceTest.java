/*
 * Tests the quick experience entry on the login screen. A phone is typed and a code requested; the
 * code is read back from the backend's sms records. A wrong code keeps the user on the screen with
 * the server's message, and the right code opens the demo account's main screen with the
 * quick-experience flags set. smsCode is shared with RegisterTest.
 */
package com.syneren.physicalinventory.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.login.LoginActivity;
import com.syneren.physicalinventory.ui.login.QuickExperienceActivity;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Login → "Quick experience": phone number and SMS code, then the demo account over plain HTTP. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuickExperienceTest {

    /** The last code the stand-in sent to this phone. */
    static String smsCode(String phone) {
        // Walks every sms record and keeps the last code sent to this phone, so when several were
        // sent the latest wins. It stays null while none has arrived, which the callers poll on.
        String code = null;
        for (JsonObject sms : Backend.records("sms")) {
            if (phone.equals(sms.get("phone").getAsString())) {
                code = sms.get("code").getAsString();
            }
        }
        return code;
    }

    @Test
    public void phoneWithSmsCodeEntersTheDemoAccount() {
        AppHost host = new AppHost("quick-experience");
        LoginActivity login = Session.toLogin(host);
        Views.tap(login.findViewById(R.id.tvQuickExperience));
        assertTrue("the screen flips to quick experience", host.idleUntil(() -> host.top() instanceof QuickExperienceActivity, 5000));
        Activity quick = host.top();
        // The phone is "139" plus nanoTime modulo 10^8 padded to eight digits; e.g. a remainder of
        // 42 gives "13900000042", so codes from earlier runs do not match.
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        ((EditText) quick.findViewById(R.id.etTelePhone)).setText(phone);
        host.idle(50);
        Views.tap(quick.findViewById(R.id.btnSendCode));
        assertTrue("an SMS code is sent", host.idleUntil(() -> smsCode(phone) != null, 5000));
        String code = smsCode(phone);

        // a wrong code: the server's message, still on this screen
        String wrong = code.equals("000000") ? "111111" : "000000";
        ((EditText) quick.findViewById(R.id.etCaptcha)).setText(wrong);
        host.idle(50);
        Views.tap(quick.findViewById(R.id.btnStartExperience));
        assertTrue(host.idleUntil(() -> "Wrong or expired verification code".equals(ShadowToast.getTextOfLatestToast()), 8000));
        // After the refusal the same activity is on top and its start button is enabled again.
        assertTrue(host.top() == quick && quick.findViewById(R.id.btnStartExperience).isEnabled());

        ((EditText) quick.findViewById(R.id.etCaptcha)).setText(code);
        host.idle(50);
        Views.tap(quick.findViewById(R.id.btnStartExperience));
        assertTrue("the demo account's main screen opens", host.idleUntil(() -> host.top() instanceof ModuleOtherActivity, 15000));
        // The long idle lets the demo main screen finish loading before the screenshot.
        host.idle(1000);
        host.screenshot("demo-main");
        Activity main = host.top();
        assertTrue(SharedPreferencesUtil.getIsQuickExperience(main));
        assertTrue("a later tap skips the SMS step", SharedPreferencesUtil.getIsVerifyQuickExperience(main));
        // During quick experience the active token URL is the quick-experience one.
        assertEquals(SharedPreferencesUtil.getQuickExperienceTokenUrl(main), SharedPreferencesUtil.getTokenUrl(main));
        // The stored user name is that of the demo account.
        assertEquals("the demo account", "Demo", SharedPreferencesUtil.getName(main));
    }
}
