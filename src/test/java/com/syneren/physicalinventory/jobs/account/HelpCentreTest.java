/*
 * Logs in as admin, opens the help centre from the drawer, and checks that its web view loaded a
 * help-centre address with a language parameter. It then taps back and expects the main screen on
 * top again.
 */
package com.syneren.physicalinventory.jobs.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.HelpCenterActivity;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpCentreTest {

    @Test
    public void theDrawersHelpEntryOpensTheHelpPagesInTheAppsLanguage() {
        AppHost host = new AppHost("help-centre");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        Session.menu(host, main, R.id.layoutHelpCenter);
        assertTrue(host.idleUntil(() -> host.top() instanceof HelpCenterActivity, 5000));
        WebView page = host.top().findViewById(R.id.webView);
        String url = shadowOf(page).getLastLoadedUrl();
        host.screenshot("help");
        // Both parts are required; the URL is passed as the failure message so a mismatch shows
        // the full address.
        assertTrue(url, url.contains("/helpcenter/") && url.contains("lang="));
        Views.tap(host.top().findViewById(R.id.btnBack));
        // Compared by identity: back must return to the same main activity instance, not a new
        // one.
        assertTrue(host.idleUntil(() -> host.top() == main, 3000));
    }
}
