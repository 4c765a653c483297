/*
 * Drives the notification centre in one test. With AssetMaintenanceIsSignature set to 1, it posts
 * two maintenance changes, opens the centre from the main screen and checks the sign-task list,
 * its unread badge, the office and system tabs and the all-read button. It then adds an office
 * record to the backend's signTask collection and reopens the centre to see that the read marks
 * were kept. Finally it follows that record's row to the approvals fragment.
 */
package com.syneren.physicalinventory.jobs.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.notification.NotificationCenterActivity;
import com.syneren.physicalinventory.ui.workflow.WorkFlowApproveFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The notification centre: sign tasks with unread marks, office tasks, system messages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationCentreTest {



    /**
     * Posts a maintenance change for one barcode and returns the serialNo from the response.
     * Barcode and memo go into the JSON text as they are, so callers pass values without quote
     * characters.
     */
    private static String task(AppHost host, String barcode, String memo) {
        return Stand.post(host, "/v1/Issue/MaintenanceChange/put",
                "{\"assetBarcodes\":[\"" + barcode + "\"],\"maintenanceMemo\":\"" + memo + "\"}").get("serialNo").getAsString();
    }

    /**
     * Waits up to 3000 ms for the centre to become the top activity and fails the test otherwise.
     * The cast below relies on that assertion having passed.
     */
    private static NotificationCenterActivity open(AppHost host, ModuleOtherActivity main) {
        Views.tap(main.findViewById(R.id.layoutNotification));
        assertTrue(host.idleUntil(() -> host.top() instanceof NotificationCenterActivity, 3000));
        return (NotificationCenterActivity) host.top();
    }

    @Test
    public void listsTasksAndMarksThemRead() {
        AppHost host = new AppHost("notification-centre");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        String bc = Stand.post(host, "/v1/Asset", "{\"name\":\"Centre test lamp\",\"assetTypeCode\":\"T01\"}").get("barcode").getAsString();
        // Signing is on only around the two posts, so both documents become sign tasks for the
        // centre to list.
        Stand.setting("AssetMaintenanceIsSignature", "1");
        String first = task(host, bc, "centre 1");
        String second = task(host, bc, "centre 2");
        Stand.setting("AssetMaintenanceIsSignature", "0");

        NotificationCenterActivity centre = open(host, main);
        assertTrue(host.idleUntil(() -> Stand.shows(centre, first) && Stand.shows(centre, second), 8000));
        TextView signBadge = centre.findViewById(R.id.tvSignTaskBadge);
        assertEquals(View.VISIBLE, signBadge.getVisibility());
        // Using >= 2 rather than == 2 leaves room for unread sign tasks beyond the two made here.
        assertTrue(Integer.parseInt(signBadge.getText().toString()) >= 2);
        host.screenshot("unread");

        // office tasks are another kind of message: the sign tasks are not listed there
        Views.tap(centre.findViewById(R.id.tvOfficeTask));
        host.idle(800);
        ViewPager pager = centre.findViewById(R.id.mViewPager);
        assertEquals(1, pager.getCurrentItem());
        // The pager's second child view is read as the office page, and the first sign task must
        // not appear in it.
        View office = pager.getChildAt(1);
        assertFalse(Stand.shows(office, first));
        assertEquals(View.GONE, centre.findViewById(R.id.tvOfficeTaskBadge).getVisibility());

        // system messages: no "all read" there
        Views.tap(centre.findViewById(R.id.tvSystemNotify));
        host.idle(800);
        // btnPublic, the all-read button, is hidden on the system tab.
        assertEquals(View.GONE, centre.findViewById(R.id.btnPublic).getVisibility());

        // back to the sign tasks: all read
        Views.tap(centre.findViewById(R.id.tvSignTask));
        host.idle(300);
        // On the sign tab btnPublic shows again. Tapping it marks the tasks read, which hides the
        // badge view fetched earlier from this same centre.
        Views.tap(centre.findViewById(R.id.btnPublic));
        host.idle(200);
        assertEquals(View.GONE, signBadge.getVisibility());
        // The centre is closed before the office record is added, so the next open loads a list
        // that includes it.
        centre.finish();
        host.idle(300);
        // an office task: a reminder of an approval (bill type 8)
        JsonObject remind = new JsonObject();
        // The bill number is REMIND- followed by the first serial, and the row is found by that
        // text later. createDate is whole seconds (currentTimeMillis divided by 1000), and readed
        // false makes the record unread.
        remind.addProperty("billNo", "REMIND-" + first);
        remind.addProperty("billType", 8);
        remind.addProperty("billTypeName", "approval");
        remind.addProperty("billHandleUser", "admin");
        remind.addProperty("messageType", "2");
        remind.addProperty("messageTypeName", "office");
        remind.addProperty("createDate", System.currentTimeMillis() / 1000);
        remind.addProperty("readed", false);
        Backend.add("signTask", remind);

        // the read marks stay when the centre is opened again
        Activity again = open(host, main);
        assertTrue(host.idleUntil(() -> Stand.shows(again, second), 8000));
        host.idle(500);
        // A new centre instance still shows no sign badge, so the read marks outlived the first
        // instance.
        assertEquals(View.GONE, again.findViewById(R.id.tvSignTaskBadge).getVisibility());

        // tapping the office task's row closes the centre and opens the approvals
        Views.tap(again.findViewById(R.id.tvOfficeTask));
        View pages = again.findViewById(R.id.mViewPager);
        assertTrue(host.idleUntil(() -> Stand.row(pages, "REMIND-" + first) != null, 8000));
        Views.tap(Stand.row(pages, "REMIND-" + first).findViewById(R.id.layoutContent));
        // Within 5000 ms the centre must be finishing and the main activity must hold a
        // WorkFlowApproveFragment under that tag.
        assertTrue(host.idleUntil(() -> again.isFinishing()
                && main.getSupportFragmentManager().findFragmentByTag("WorkFlowApproveFragment") instanceof WorkFlowApproveFragment, 5000));
    }
}
