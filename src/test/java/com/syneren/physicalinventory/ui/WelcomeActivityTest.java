/*
 * Runs WelcomeActivity under Robolectric through its start-up paths: the two consent dialogs and
 * the permission explanation on first start, refusing the privacy policy, the privacy link, and
 * three update offers. The update tests share offerUpdate. It raises the Backend version record
 * one above the installed versionCode, stores consent, launches, and waits for the offer dialog.
 * Each test's function then acts on the dialog and returns the check to run against the host. The
 * record's original fields are written back in a finally block so later tests see them. The
 * install test shadows the package manager with ArchiveSigner so the downloaded archive reports a
 * signer.
 */
package com.syneren.physicalinventory.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.android.apksig.ApkVerifier;
import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.dialog.DialogPrivacyPolicyDesPrompt;
import com.syneren.physicalinventory.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import server.Certs;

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
        // getLatestDialog returns the dialog shown last; after the 600 ms idle that must be the
        // privacy prompt.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof DialogPrivacyPolicyDesPrompt);
        host.screenshot("privacy");
        Views.tap(((Button) privacy.findViewById(R.id.btnAgree)));
        host.idle(100);
        Dialog sdk = ShadowDialog.getLatestDialog();
        // The latest dialog must be a different one and showing, which proves agreeing led on to
        // the SDK prompt.
        assertTrue(sdk != privacy && sdk.isShowing());
        host.screenshot("third-party-sdk");
        Views.tap(sdk.findViewById(R.id.btnAgree));
        host.idle(100);
        // The third dialog explains the permissions; its confirm button leads to the permission
        // request answered below.
        Dialog explain = ShadowDialog.getLatestDialog();
        host.screenshot("permissions");
        Views.tap(explain.findViewById(R.id.btnSure));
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
        Views.tap(((Button) privacy.findViewById(R.id.btnDisAgree)));
        host.idle(100);
        // Either state is accepted, since the finish may not have reached destroy within the 100
        // ms idle.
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
        // The prompt text must hold exactly one link; its onClick is called directly with the text
        // view as the widget.
        assertEquals(1, links.length);
        links[0].onClick(content);
        assertTrue(host.idleUntil(() -> host.top() instanceof PrivacyPolicyActivity, 5000));
        // The shadow records the URL the page's WebView was asked to load.
        String page = shadowOf((WebView) host.top().findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(page, page.startsWith("https://") && page.contains("privacy"));
        host.screenshot("privacy-policy");
    }

    @Test
    public void anOlderAppIsOfferedTheForcedUpdate() {
        offerUpdate("welcome-update", true, offer -> {
            // forced: no "later", and the app does not go on to the login screen
            View later = offer.getButton(DialogInterface.BUTTON_NEGATIVE);
            // A missing button and a hidden one both mean there is no way to postpone.
            assertTrue(later == null || later.getVisibility() != View.VISIBLE);
            // The returned consumer runs after offerUpdate's own checks, with the same host.
            return host -> {
                // Three seconds give start-up time to move on if it were going to.
                host.idle(3000);
                assertTrue(host.top() instanceof WelcomeActivity);
            };
        });
    }

    @Test
    public void decliningAnOptionalUpdateGoesOnToLogin() {
        offerUpdate("welcome-update-later", false, offer -> {
            Views.tap(offer.getButton(DialogInterface.BUTTON_NEGATIVE));
            return host -> assertTrue(host.idleUntil(() -> host.top() instanceof LoginActivity, 8000));
        });
    }

    @Test
    @Config(shadows = ArchiveSigner.class)
    public void aForcedUpdateDownloadsTheNewBuildAndHandsItToTheInstaller() {
        offerUpdate("welcome-update-install", true, offer -> {
            Application app = (Application) offer.getContext().getApplicationContext();
            // on a device the installed app carries the release signature: the key the stand-in signs its builds with
            try {
                // The installed package's signature is replaced with the certificate of
                // Certs.keyEntry(), so it equals the signer ArchiveSigner reports for an archive
                // signed with that key.
                shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                        new Signature[]{new Signature(Certs.keyEntry().getCertificate().getEncoded())};
            } catch (Exception e) {
                // The lambda is a Function and cannot throw checked exceptions, so failures are
                // rethrown as AssertionError.
                throw new AssertionError(e);
            }
            Views.tap(offer.getButton(DialogInterface.BUTTON_POSITIVE));
            return host -> {
                // the looper is run here, not by host.idle, which would take the installer's intent away
                long end = System.currentTimeMillis() + 15000;
                Intent install;
                // peekNextStartedActivity leaves the intent in place; the main looper is advanced
                // in 50 ms steps until an intent appears or 15 s pass.
                while ((install = shadowOf(app).peekNextStartedActivity()) == null && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                }
                assertNotNull("the installer is started", install);
                assertEquals(Intent.ACTION_VIEW, install.getAction());
                assertEquals("application/vnd.android.package-archive", install.getType());
                // The installer must be granted read access to the URI of the file it is handed.
                assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
                assertTrue(install.getData().getPath().endsWith("/YDAsset.apk"));
                // The saved file is looked up in the external files directory when storage is
                // mounted, otherwise in the cache directory.
                File saved = new File(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                        ? app.getExternalFilesDir(null) : app.getCacheDir(), "YDAsset.apk");
                try {
                    assertArrayEquals("the build the stand-in serves", Files.readAllBytes(Certs.updateApk().toPath()),
                            Files.readAllBytes(saved.toPath()));
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            };
        });
    }

    /**
     * Robolectric cannot read an APK's signer (Android's verifiers need its native zip reader and
     * memory-mapped buffers), so the downloaded archive's signer is read and checked with apksig's verifier,
     * as the platform would; the rest of the archive's package info is Robolectric's own parse.
     */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    public static class ArchiveSigner extends ShadowApplicationPackageManager {
        @Implementation
        @Override
        protected PackageInfo getPackageArchiveInfo(String path, int flags) {
            // GET_SIGNATURES is cleared for Robolectric's own parse, which cannot read signers;
            // apksig runs only if the caller asked for signatures.
            PackageInfo info = super.getPackageArchiveInfo(path, flags & ~PackageManager.GET_SIGNATURES);
            if (info != null && (flags & PackageManager.GET_SIGNATURES) != 0) {
                try {
                    // Verification treats the archive as platform versions 24 and up would check
                    // it.
                    ApkVerifier.Result signed = new ApkVerifier.Builder(new File(path)).setMinCheckedPlatformVersion(24).build().verify();
                    if (signed.isVerified()) {
                        // Only the first signer certificate is reported; an unverified archive
                        // keeps no signatures.
                        info.signatures = new Signature[]{new Signature(signed.getSignerCertificates().get(0).getEncoded())};
                    }
                } catch (Exception e) {
                    // not a signed archive: no signatures
                }
            }
            // A null from the parse is passed on unchanged.
            return info;
        }
    }

    /** Publishes a newer version on the stand-in, starts the app, and hands the offer dialog to the check. */
    private void offerUpdate(String name, boolean forced,
                             java.util.function.Function<AlertDialog, java.util.function.Consumer<AppHost>> check) {
        Backend.start();
        JsonObject version = Backend.records("appVersion").get(0);
        // The first appVersion record is changed in place, so a deep copy is kept to restore it.
        JsonObject before = version.deepCopy();
        try {
            AppHost host = new AppHost(name);
            int installed;
            try {
                installed = host.app().getPackageManager().getPackageInfo(host.app().getPackageName(), 0).versionCode;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // One above the installed versionCode makes the published build newer.
            version.addProperty("Version", installed + 1);
            version.addProperty("Name", "9.9.9");
            version.addProperty("IsForceUpdate", forced);
            version.addProperty("Update", true);
            // 86400000 ms is 24 hours, so the version took effect a day ago.
            version.addProperty("effectiveDate", System.currentTimeMillis() - 86400000L);
            Session.consentGiven(host);
            host.launch(WelcomeActivity.class, null);
            // The dialog must exist and be showing; an earlier dialog from another test could
            // exist but be closed.
            assertTrue("the update is offered", host.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 8000));
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            host.screenshot("update");
            // The offer must name the published version, 9.9.9.
            assertTrue(shadowOf(offer).getMessage().toString().contains("9.9.9"));
            check.apply(offer).accept(host);
        } finally {
            // Each original key is written back over the value the test set.
            for (String k : before.keySet()) {
                version.add(k, before.get(k));
            }
        }
    }
}
