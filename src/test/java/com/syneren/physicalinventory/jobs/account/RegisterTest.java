/*
 * Walks enterprise registration from the login screen. It reads the terms and agrees, then fills
 * step one with contact, phone, SMS code and company name, where a special character is refused.
 * Step two takes e-mail and passwords, where a mismatch is refused. From step three the enterprise
 * record is checked and login is tapped. Names, phone and e-mail come from one nanoTime stamp, so
 * each run registers a new enterprise. The second test launches step two directly with an empty
 * Register to check a short password padded with spaces.
 */
package com.syneren.physicalinventory.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.model.Register;
import com.syneren.physicalinventory.ui.login.LoginActivity;
import com.syneren.physicalinventory.ui.login.WebClauseActivity;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.register.RegisterFirstStepActivity;
import com.syneren.physicalinventory.ui.register.RegisterSecondStepActivity;
import com.syneren.physicalinventory.ui.register.RegisterThreeStepActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Login → "Register": company and phone with SMS code, terms, e-mail and password, done → logged in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterTest {

    /**
     * Sets the text only, without idling; callers idle afterwards when the screen must react
     * first.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void newEnterpriseRegistersInThreeStepsAndIsLoggedIn() {
        AppHost host = new AppHost("register");
        LoginActivity login = Session.toLogin(host);
        Views.tap(login.findViewById(R.id.tvRegister));
        assertTrue(host.idleUntil(() -> host.top() instanceof RegisterFirstStepActivity, 5000));
        Activity first = host.top();

        // the terms: read, agree, back on step 1
        Views.tap(first.findViewById(R.id.tvClause));
        assertTrue(host.idleUntil(() -> host.top() instanceof WebClauseActivity, 5000));
        Activity clause = host.top();
        String page = shadowOf((WebView) clause.findViewById(R.id.webView)).getLastLoadedUrl();
        // The terms page must be loaded over https and its address must contain "agreement".
        assertTrue(page, page.startsWith("https://") && page.contains("agreement"));
        host.screenshot("terms");
        Views.tap(clause.findViewById(R.id.btnAgree));
        assertTrue(host.idleUntil(() -> host.top() == first, 5000));
        ((CheckBox) first.findViewById(R.id.cbClause)).setChecked(true);

        long stamp = System.nanoTime() % 100000000L;
        StringBuilder letters = new StringBuilder();
        for (char c : String.valueOf(stamp).toCharArray()) {
            letters.append((char) ('a' + (c - '0')));
        }
        String enterprise = "Acme Tools " + letters;
        String phone = "137" + String.format("%08d", stamp);
        String email = "owner" + stamp + "@acme.example";
        type(first, R.id.etLinkMan, "Wang Wu");
        type(first, R.id.etTelePhone, phone);
        host.idle(50);
        Views.tap(first.findViewById(R.id.btnSendCode));
        assertTrue("an SMS code is sent", host.idleUntil(() -> QuickExperienceTest.smsCode(phone) != null, 5000));
        // The code is read back from the backend's sms records through the shared helper.
        type(first, R.id.etCaptcha, QuickExperienceTest.smsCode(phone));

        // a name with a special character is refused
        type(first, R.id.etEnterpriseName, "Acme Tools Co.");
        host.idle(50);
        Views.tap(first.findViewById(R.id.btnNext));
        host.idle(50);
        assertEquals(first.getString(R.string.prompt_business_name_not_special), ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() == first);

        type(first, R.id.etEnterpriseName, enterprise);
        host.idle(50);
        host.screenshot("step-1");
        Views.tap(first.findViewById(R.id.btnNext));
        assertTrue(host.idleUntil(() -> host.top() instanceof RegisterSecondStepActivity, 8000));
        Activity second = host.top();
        type(second, R.id.etEmail, email);
        type(second, R.id.etPassword, "Owner@123");
        // The confirmation differs only in its last character; the toast is read straight after
        // the tap with no idle.
        type(second, R.id.etConfirmPassword, "Owner@124");
        host.idle(50);
        Views.tap(second.findViewById(R.id.btnNext));
        assertEquals(second.getString(R.string.prompt_two_password_different), ShadowToast.getTextOfLatestToast());
        type(second, R.id.etConfirmPassword, "Owner@123");
        host.idle(50);
        host.screenshot("step-2");
        Views.tap(second.findViewById(R.id.btnNext));
        assertTrue(host.idleUntil(() -> host.top() instanceof RegisterThreeStepActivity, 8000));
        host.screenshot("step-3");

        // kept is ORed over every enterprise record, so it ends true if any record has the new
        // name.
        boolean kept = false;
        for (JsonObject e : Backend.records("enterprise")) {
            kept |= enterprise.equals(e.get("name").getAsString());
        }
        assertTrue("the enterprise is registered", kept);
        // The login button on step three signs in with the account just created.
        Views.tap(host.top().findViewById(R.id.btnLogin));
        assertTrue("logged in with the new account", host.idleUntil(() -> host.top() instanceof ModuleOtherActivity, 15000));
        Activity main = host.top();
        // the drawer header shows the new enterprise
        assertTrue(host.idleUntil(() -> enterprise.equals(((TextView) main.findViewById(R.id.tvLoginEmail)).getText().toString()), 8000));
        host.screenshot("main");
    }

    @Test
    public void aPasswordUnderSixLettersBetweenSpacesIsRefused() {
        AppHost host = new AppHost("register-short-password");
        Session.toLogin(host);
        // Step two is launched directly with an empty Register, skipping step one.
        Activity second = host.launch(RegisterSecondStepActivity.class, new Intent().putExtra("register", new Register()));
        type(second, R.id.etEmail, "owner@acme.example");
        // "  abc  " has three letters between spaces, and the length prompt for fewer than six is
        // expected, so the spaces are not counted.
        type(second, R.id.etPassword, "  abc  ");
        type(second, R.id.etConfirmPassword, "  abc  ");
        host.idle(50);
        Views.tap(second.findViewById(R.id.btnNext));
        host.idle(50);
        assertEquals(second.getString(R.string.prompt_password_length_not_less_six), ShadowToast.getTextOfLatestToast());
    }
}
