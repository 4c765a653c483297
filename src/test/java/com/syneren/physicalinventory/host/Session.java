package com.syneren.physicalinventory.host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.GravityCompat;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.WelcomeActivity;
import com.syneren.physicalinventory.ui.dialog.DialogPushMessagePrompt;
import com.syneren.physicalinventory.ui.login.LoginActivity;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import org.robolectric.shadows.ShadowDialog;

/**
 * A user's way into the app from its launcher, for the job tests: consent given earlier, permissions
 * granted, then the login screen with a user name and password.
 */
public final class Session {

    public static final String ADMIN = "admin";
    public static final String ADMIN_PASSWORD = "Admin@123";
    public static final String EMPLOYEE = "zhangsan";
    public static final String EMPLOYEE_PASSWORD = "Employee@123";

    private Session() {
    }

    /** Starts the app as on a later start (consent given, permissions granted) up to the login screen. */
    public static LoginActivity toLogin(AppHost host) {
        Backend.start();
        consentGiven(host);
        host.launch(WelcomeActivity.class, null);
        assertTrue("the login screen opens", host.idleUntil(() -> host.top() instanceof LoginActivity, 10000));
        return (LoginActivity) host.top();
    }

    /** As after an earlier start: privacy policy and third-party terms agreed, the permissions the app asks for granted. */
    public static void consentGiven(AppHost host) {
        SharedPreferencesUtil.saveUserAgreePrivacyPolicy(host.app(), true);
        SharedPreferencesUtil.saveUserAgreeThirdPartySdk(host.app(), true);
        shadowOf(host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.RECORD_AUDIO);
    }

    /** Types the user name and password on the login screen and taps Login. */
    public static void typeAndLogin(AppHost host, String user, String password) {
        Activity login = host.top();
        ((EditText) login.findViewById(R.id.etUserName)).setText(user);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        host.idle(50);
        Views.tap(login.findViewById(R.id.btnLogin));
    }

    /** Logs in as the stand-in's administrator, then declines the push prompt and taps the guides away, as a user does first. */
    public static ModuleOtherActivity loginAsAdmin(AppHost host) {
        ModuleOtherActivity main = firstVisitAsAdmin(host);
        declinePush(host);
        closeGuides(host, main);
        return main;
    }

    /** Turns down the push prompt that a first visit shows over the main screen. */
    public static void declinePush(AppHost host) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof DialogPushMessagePrompt && d.isShowing()) {
                Views.tap(d.findViewById(R.id.btnDisAgree));
            }
        }
        host.idle(100);
    }

    /** Logs in as the stand-in's administrator and waits for the main screen as a first visit shows it: the push prompt over the guides. */
    public static ModuleOtherActivity firstVisitAsAdmin(AppHost host) {
        toLogin(host);
        typeAndLogin(host, ADMIN, ADMIN_PASSWORD);
        assertTrue("the main screen opens", host.idleUntil(() -> host.top() instanceof ModuleOtherActivity, 15000));
        host.idle(1500);
        return (ModuleOtherActivity) host.top();
    }

    /** Opens the side menu with the shown page's menu button, as a finger does, and taps the entry. */
    public static void menu(AppHost host, ModuleOtherActivity main, int entry) {
        closeGuides(host, main);
        if (!main.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            View button = null;
            for (View b : Views.all(main.getWindow().getDecorView(), View.class)) {
                if (b.getId() == R.id.btnMenu && b.isShown()) {
                    button = b;
                }
            }
            Views.tap(button);
            host.animateUntil(main, () -> main.drawerLayout.isDrawerOpen(GravityCompat.START), 3000);
        }
        Views.tap(main.findViewById(entry));
        host.animateUntil(main, () -> !main.drawerLayout.isDrawerVisible(GravityCompat.START), 1500); // it slides back
        host.animateUntil(main, () -> false, 50); // and a frame more lifts its shade, which takes touches
    }

    /** The first-use guide's mask darkening the activity, or null. */
    public static View guide(Activity a) {
        return Views.all(a.getWindow().getDecorView(), View.class).stream()
                .filter(v -> v.isShown() && v.getClass().getName().endsWith("MaskView")).findFirst().orElse(null);
    }

    /** Taps away the first-use guides darkening the activity, as the user does (a touch anywhere closes one); returns how many. */
    public static int closeGuides(AppHost host, Activity a) {
        int n = 0;
        for (View mask; n < 5 && (mask = guide(a)) != null; n++) {
            Views.tap(mask);
            host.idle(300);
        }
        return n;
    }
}
