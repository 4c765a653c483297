package com.syneren.physicalinventory.jobs.approvals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.igexin.sdk.PushManager;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.service.DemoIntentService;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.notification.NotifyToastActivity;
import com.syneren.physicalinventory.ui.workflow.WorkFlowApproveFragment;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drawer → Process: the hosted workflow app logs in with the user's token and reaches the app through its bridge;
 * a push about an application opens the page. (Home → "pending approvals" is covered by jobs/home/HomeDashboardTest.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProcessManagementTest {

    @Test
    public void processPageLogsInWithTheTokenAndOpensFromAPush() {
        AppHost host = new AppHost("workflow-process");
        ModuleOtherActivity main = Session.firstVisitAsAdmin(host);
        // first visit: the user agrees to receive pushes
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.btnAgree) != null) {
                Views.tap(d.findViewById(R.id.btnAgree));
            }
        }
        // drawer → Process: the workflow web app, logged in with the session's token
        Session.menu(host, main, R.id.layoutApproveManage);
        host.idle(1000);
        WorkFlowApproveFragment process = main.workFlowApproveFragment;
        assertTrue(host.idleUntil(() -> process.isVisible(), 3000));
        WebView web = process.getView().findViewById(R.id.mWebView);
        Uri page = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("/ap/autologin", page.getPath());
        String token = SharedPreferencesUtil.getToken(main).replace("Bearer ", "");
        assertFalse(token.isEmpty());
        assertEquals(token, page.getQueryParameter("token"));
        host.screenshot("process");

        // the page reaches the app through its bridge (callBack asks Home to reload its counters)
        assertNotNull("the page reaches the app as WorkFlowJS", shadowOf(web).getJavascriptInterface("WorkFlowJS"));

        // back on Home, a push about a new application, in the foreground: the in-app note opens the process page
        Session.menu(host, main, R.id.layoutHomePage);
        assertTrue(host.idleUntil(() -> !process.isVisible(), 3000));
        Intent push = PushManager.feedPayload("{\"MessageType\":8,\"MessageContent\":\"use application\"}");
        assertNotNull("the push stand-in hands the message to the app's service", push);
        Robolectric.buildService(DemoIntentService.class, push).create().startCommand(0, 1);
        assertTrue("the in-app note shows", host.idleUntil(() -> host.top() instanceof NotifyToastActivity, 3000));
        assertEquals(true, SharedPreferencesUtil.getNotificationState(host.app()).get("is_pull_new"));
        assertEquals("applyApprove", SharedPreferencesUtil.getNotificationState(host.app()).get("pull_type"));
        Activity shown = host.top();
        assertEquals(main.getString(R.string.new_asset_use_apply_to_handle),
                ((TextView) shown.findViewById(R.id.tvNotifyContent)).getText().toString());
        Views.tap(shown.findViewById(R.id.layoutNotify));
        assertTrue("the process page opens", host.idleUntil(() -> process.isVisible(), 3000));
        assertEquals(false, SharedPreferencesUtil.getNotificationState(host.app()).get("is_pull_new"));
        assertEquals(token, Uri.parse(shadowOf((WebView) process.getView().findViewById(R.id.mWebView)).getLastLoadedUrl())
                .getQueryParameter("token"));
    }

    @Test
    public void onTheListPageTheMenuButtonOpensTheDrawer() {
        AppHost host = new AppHost("workflow-list-menu");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        Session.menu(host, main, R.id.layoutApproveManage);
        WorkFlowApproveFragment process = main.workFlowApproveFragment;
        assertTrue(host.idleUntil(() -> process.isVisible(), 3000));
        // the autologin page goes on to the list page, as the hosted app does
        WebView web = process.getView().findViewById(R.id.mWebView);
        String list = "https://work.inventory.example/ap/myApply";
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(list);
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        web.loadUrl(list);
        host.idle(100);
        Views.tap(process.getView().findViewById(R.id.btnMenu));
        assertTrue(host.animateUntil(main, () -> main.drawerLayout.isDrawerOpen(GravityCompat.START), 3000));
    }
}
