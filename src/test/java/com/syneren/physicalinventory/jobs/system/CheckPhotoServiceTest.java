/*
 * Checks that AsyncService, started by the main screen after login, asks before uploading check
 * photos over a mobile network. The test captures the start intent the app issued and stores a
 * checked asset whose photo is marked for upload. It then reports a connected LTE network, runs a
 * fresh service instance with the captured intent, and waits for the GlobalDialogActivity it
 * starts. That dialog is launched and its text compared with the not-on-Wi-Fi prompt.
 */
package com.syneren.physicalinventory.jobs.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.model.Assets;
import com.syneren.physicalinventory.service.AsyncService;
import com.syneren.physicalinventory.ui.dialog.GlobalDialogActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

/** AsyncService, started with the main screen: on a mobile network it asks before uploading waiting check photos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckPhotoServiceTest {



    @Test
    public void asksOnAMobileNetworkBeforeUploadingCheckPhotos() {
        AppHost host = new AppHost("check-photo-service");
        Session.loginAsAdmin(host);
        Intent start = null;
        Intent next;
        // Drains every queued service start and keeps the last one aimed at AsyncService; the loop
        // ends when the queue returns null.
        while ((next = shadowOf(host.app()).getNextStartedService()) != null) {
            if (next.getComponent() != null && AsyncService.class.getName().equals(next.getComponent().getClassName())) {
                start = next;
            }
        }
        assertNotNull("the main screen starts the service", start);
        // The main screen's start intent must carry IsRunning set to true.
        assertTrue(start.getBooleanExtra("IsRunning", false));

        // a checked asset whose photo waits for upload, and a 4G connection
        Assets a = new Assets();
        a.setBarcode("SYSPIC1");
        a.setCheckState(1);
        a.setIsChange(1);
        a.setDownUserId(SharedPreferencesUtil.getUserId(host.app()));
        a.setAssetPicUrl("/sdcard/check/SYSPIC1.jpg");
        // The asset is checked, changed, owned by the logged-in user and has upload status 1, the
        // state this test expects the service to treat as a photo waiting for upload.
        a.setPicUploadStatus(1);
        MyApplication.getInstance().getDaoSession().getAssetsDao().insert(a);
        ConnectivityManager cm = (ConnectivityManager) host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected network of type TYPE_MOBILE with subtype LTE, so the device reports no
        // Wi-Fi.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));

        // Runs onCreate, then onStartCommand with the captured intent, flags 0 and start id 1.
        Robolectric.buildService(AsyncService.class, start).create().startCommand(0, 1);
        // A one-element array lets the lambda store the matching intent, since a captured local
        // must be effectively final.
        Intent[] dialog = new Intent[1];
        assertTrue("the service asks through the global dialog", host.idleUntil(() -> {
            // Each poll takes one started activity off the queue; any start that is not the dialog
            // is dropped.
            Intent i = shadowOf(host.app()).getNextStartedActivity();
            if (i != null && GlobalDialogActivity.class.getName().equals(i.getComponent().getClassName())) {
                dialog[0] = i;
            }
            return dialog[0] != null;
        }, 5000));
        // The dialog is launched with the very intent the service sent, so its extras decide the
        // text under test.
        GlobalDialogActivity ask = host.launch(GlobalDialogActivity.class, dialog[0]);
        assertEquals(host.app().getString(R.string.not_wifi_continue), ((TextView) ask.findViewById(R.id.tvContent)).getText().toString());
        host.screenshot("ask");
    }
}
