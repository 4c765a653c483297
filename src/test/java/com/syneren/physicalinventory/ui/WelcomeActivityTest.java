package com.syneren.physicalinventory.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.ui.dialog.DialogPrivacyPolicyDesPrompt;
import com.syneren.physicalinventory.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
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

    @Test
    public void privacyLinkOpensThePrivacyPolicy() {
        Backend.start();
        AppHost host = new AppHost("welcome-privacy-link");
        host.launch(WelcomeActivity.class, null);
        host.idle(600);
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView content = privacy.findViewById(R.id.tvContent);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(content);
        assertTrue(host.idleUntil(() -> host.top() instanceof PrivacyPolicyActivity, 5000));
        String page = shadowOf((WebView) host.top().findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(page, page.startsWith("https://") && page.contains("privacy"));
        host.screenshot("privacy-policy");
    }

    @Test
    public void anOlderAppIsOfferedTheForcedUpdate() {
        offerUpdate("welcome-update", true, offer -> {
            // forced: no "later", and the app does not go on to the login screen
            View later = offer.getButton(DialogInterface.BUTTON_NEGATIVE);
            assertTrue(later == null || later.getVisibility() != View.VISIBLE);
            return host -> {
                host.idle(3000);
                assertTrue(host.top() instanceof WelcomeActivity);
            };
        });
    }

    @Test
    public void decliningAnOptionalUpdateGoesOnToLogin() {
        offerUpdate("welcome-update-later", false, offer -> {
            offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            return host -> assertTrue(host.idleUntil(() -> host.top() instanceof LoginActivity, 8000));
        });
    }

    /** Publishes a newer version on the stand-in, starts the app, and hands the offer dialog to the check. */
    private void offerUpdate(String name, boolean forced,
                             java.util.function.Function<AlertDialog, java.util.function.Consumer<AppHost>> check) {
        Backend.start();
        JsonObject version = Backend.records("appVersion").get(0);
        JsonObject before = version.deepCopy();
        try {
            AppHost host = new AppHost(name);
            int installed;
            try {
                installed = host.app().getPackageManager().getPackageInfo(host.app().getPackageName(), 0).versionCode;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            version.addProperty("Version", installed + 1);
            version.addProperty("Name", "9.9.9");
            version.addProperty("IsForceUpdate", forced);
            version.addProperty("Update", true);
            version.addProperty("effectiveDate", System.currentTimeMillis() - 86400000L);
            Session.consentGiven(host);
            host.launch(WelcomeActivity.class, null);
            assertTrue("the update is offered", host.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 8000));
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            host.screenshot("update");
            assertTrue(shadowOf(offer).getMessage().toString().contains("9.9.9"));
            check.apply(offer).accept(host);
        } finally {
            for (String k : before.keySet()) {
                version.add(k, before.get(k));
            }
        }
    }
}
