/*
 * Checks the push path from a delivered event to what the user sees. After the first-visit consent
 * dialog is accepted, a client-id event is passed to DemoIntentService and must end up as the
 * admin user's pushClientId in the backend. A sign message delivered while an activity is open
 * starts NotifyToastActivity and records pull_type and is_pull_new. A message delivered after
 * every activity has finished must instead post a status-bar notification that opens
 * WelcomeActivity. Events enter only through deliver.
 */
package com.syneren.physicalinventory.jobs.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.service.DemoIntentService;
import com.syneren.physicalinventory.ui.WelcomeActivity;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.notification.NotificationCenterActivity;
import com.syneren.physicalinventory.ui.notification.NotifyToastActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Push: the client id is reported; a message shows in the app in the foreground and as a notification in the background. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest {



    /**
     * Runs DemoIntentService's onStartCommand directly with the given intent, flags 0 and start id
     * 1. A null intent fails the assertion before the service is built.
     */
    private static void deliver(Intent intent) {
        assertNotNull("the push stand-in hands the event to the app's service", intent);
        Robolectric.buildService(DemoIntentService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void reportsTheClientIdAndShowsPushesInAndOutOfTheApp() {
        AppHost host = new AppHost("push");
        ModuleOtherActivity main = Session.firstVisitAsAdmin(host);
        // first visit: the user agrees to receive pushes
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.btnAgree) != null) {
                Views.tap(d.findViewById(R.id.btnAgree));
            }
        }
        host.idle(100);
        assertEquals(1, SharedPreferencesUtil.getUserAgreeReceivePushMessage(main));

        deliver(PushManager.feedClientId("cid-sys-4711"));
        assertTrue("the client id reaches the backend",
                host.idleUntil(() -> "cid-sys-4711".equals(Backend.find("users", "userName", "admin").get("pushClientId").getAsString()), 5000));

        // in the foreground: the in-app toast; a tap on a sign message opens the notification centre
        shadowOf(host.app()).clearNextStartedActivities();
        deliver(PushManager.feedPayload("{\"MessageType\":1,\"MessageContent\":\"sign SYS-1\"}"));
        host.idle(100);
        Intent toast = shadowOf(host.app()).getNextStartedActivity();
        assertNotNull(toast);
        assertEquals(NotifyToastActivity.class.getName(), toast.getComponent().getClassName());
        // MessageType 1 is stored as pull_type signature with is_pull_new true. MessageType 20,
        // later on, gives applyApprove.
        assertEquals("signature", SharedPreferencesUtil.getNotificationState(host.app()).get("pull_type"));
        assertEquals(true, SharedPreferencesUtil.getNotificationState(host.app()).get("is_pull_new"));
        // the new-message dot sits on the bell: the main page keeps its title
        assertTrue(main.findViewById(R.id.imgNewMessage).isShown() && main.findViewById(R.id.tvTitle).getWidth() > 100);
        // Robolectric only records the started intent, so the toast screen is launched here with
        // that same intent.
        Activity shown = host.launch(NotifyToastActivity.class, toast);
        assertEquals(main.getString(R.string.new_sign_task_to_handle), ((TextView) shown.findViewById(R.id.tvNotifyContent)).getText().toString());
        host.screenshot("toast");
        Views.tap(shown.findViewById(R.id.layoutNotify));
        assertTrue(host.idleUntil(() -> host.top() instanceof NotificationCenterActivity, 3000));

        // in the background (no activity started): a status-bar notification that reopens the app
        while (host.top() != null) {
            host.top().finish();
            host.idle(100);
        }
        assertEquals(0, MyApplication.getInstance().activityCounter);
        deliver(PushManager.feedPayload("{\"MessageType\":20,\"MessageContent\":\"approve SYS-2\"}"));
        NotificationManager nm = (NotificationManager) host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification posted with id 0 must carry the message text. Its content intent must
        // open WelcomeActivity with notifyToStartApp set to true.
        Notification n = shadowOf(nm).getNotification(0);
        assertNotNull(n);
        assertEquals("approve SYS-2", shadowOf(n).getContentText().toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(WelcomeActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("notifyToStartApp", false));
        assertEquals("applyApprove", SharedPreferencesUtil.getNotificationState(host.app()).get("pull_type"));
    }
}
