/*
 * Drives the warehouse management screen under Robolectric as a logged-in admin and checks each
 * step against both the Backend records and the visible list. The test adds two warehouses through
 * the edit screen, renames one, deletes the other and disables the renamed one. The add and choose
 * helpers carry the screen handling. The steps must run in this order, because later taps rely on
 * the tick state and the records left by earlier ones.
 */
package com.syneren.physicalinventory.jobs.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.manage.choose.ChooseOwnCompanyActivity;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.more.HcRepertoryManageActivity;
import com.syneren.physicalinventory.ui.more.hcrepertory.EditHcRepertoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** System › Warehouses: add (with its managing company), edit, disable, delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WarehouseTest {



    /**
     * Waits up to 5 s for a list row showing the name, then taps that row's own cbChoose box.
     * Stand.row looks only at children of list or recycler views, so the same text in a title does
     * not match. The row is looked up again after the wait because the lambda's result is not
     * kept.
     */
    private static void choose(AppHost host, Activity a, String name) {
        assertTrue(name + " is listed", host.idleUntil(() -> Stand.row(a.getWindow().getDecorView(), name) != null, 5000));
        Views.tap(Stand.row(a.getWindow().getDecorView(), name).findViewById(R.id.cbChoose));
        host.idle(100);
    }

    /**
     * Opens the add screen and fills in code and name. With company false, it taps Sure without a
     * managing company, expects the refusal toast and closes the screen, so nothing is saved. With
     * company true, it picks the company and waits for the save to close the screen.
     */
    private static void add(AppHost host, Activity stores, String code, String name, boolean company) {
        Views.tap(stores.findViewById(R.id.layoutAddHcRepertory));
        assertTrue(host.idleUntil(() -> host.top() instanceof EditHcRepertoryActivity, 3000));
        Activity edit = host.top();
        ((EditText) edit.findViewById(R.id.etHcRepertoryCode)).setText(code);
        ((EditText) edit.findViewById(R.id.etHcRepertoryName)).setText(name);
        host.idle(50);
        if (!company) {
            Views.tap(edit.findViewById(R.id.btnSure));
            host.idle(100);
            // The expected toast is built from the two string resources, so the check holds in
            // whatever locale the app runs.
            assertEquals(edit.getString(R.string.please_choose) + edit.getString(R.string.manage_company), ShadowToast.getTextOfLatestToast());
            edit.finish();
            host.idle(200);
            return;
        }
        Views.tap(edit.findViewById(R.id.tvOwnCompany));
        assertTrue(host.idleUntil(() -> host.top() instanceof ChooseOwnCompanyActivity, 3000));
        Activity pick = host.top();
        choose(host, pick, "Example Trading Co."); // one company: the tick closes
        // Continues only once the picker has closed itself; tapping Sure earlier would hit a
        // screen that is not on top.
        assertTrue(host.idleUntil(() -> host.top() == edit, 3000));
        host.idle(50);
        Views.tap(edit.findViewById(R.id.btnSure));
        // The edit screen finishing is the sign that the save went through; if it stays open, the
        // assertion fails after 5 s.
        assertTrue(host.idleUntil(edit::isFinishing, 5000));
        host.idle(300);
    }

    @Test
    public void addsEditsDisablesAndDeletesWarehouses() {
        AppHost host = new AppHost("warehouses");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        Activity stores = OrganisationTest.openSystemEntry(host, main, R.id.layoutHcRepertory, HcRepertoryManageActivity.class);
        assertTrue(host.idleUntil(() -> Stand.shows(stores, "Main warehouse"), 5000));

        add(host, stores, "SYSW1", "Sys Cold Store", false);
        // The refused attempt left no record, so the next call can reuse the code SYSW1.
        assertNull(Backend.find("warehouse", "code", "SYSW1"));
        add(host, stores, "SYSW1", "Sys Cold Store", true);
        add(host, stores, "SYSW2", "Sys Spare Store", true);
        // OC01 is the code the backend stored for the company ticked in add.
        assertEquals("OC01", Backend.find("warehouse", "code", "SYSW1").get("ownCompanyCode").getAsString());
        assertNotNull(Backend.find("warehouse", "code", "SYSW2"));
        assertTrue(host.idleUntil(() -> Stand.shows(stores, "Sys Spare Store"), 5000));
        host.screenshot("warehouses");

        Views.tap(stores.findViewById(R.id.btnPublic));
        host.idle(200);
        choose(host, stores, "Sys Cold Store");
        Views.tap(stores.findViewById(R.id.btnEdit));
        assertTrue(host.idleUntil(() -> host.top() instanceof EditHcRepertoryActivity, 3000));
        Activity edit = host.top();
        ((EditText) edit.findViewById(R.id.etHcRepertoryName)).setText("Sys Cold Store East");
        host.idle(50);
        Views.tap(edit.findViewById(R.id.btnSure));
        assertTrue(host.idleUntil(edit::isFinishing, 5000));
        // The rename is checked on the backend record first, then in the list once it refreshes.
        assertEquals("Sys Cold Store East", Backend.find("warehouse", "code", "SYSW1").get("name").getAsString());
        assertTrue(host.idleUntil(() -> Stand.shows(stores, "Sys Cold Store East"), 5000));

        // a disabled warehouse offers only Enable, so the other one is deleted first
        choose(host, stores, "Sys Spare Store");
        Views.tap(stores.findViewById(R.id.btnDelete));
        OrganisationTest.confirm(host);
        // A null lookup means the SYSW2 record was removed after the dialog was confirmed.
        assertTrue(host.idleUntil(() -> Backend.find("warehouse", "code", "SYSW2") == null, 5000));
        Views.tap(stores.findViewById(R.id.btnDisable)); // Sys Cold Store East stays ticked since its edit
        OrganisationTest.confirm(host);
        // The disable counts as done when the disabled flag on the SYSW1 record turns true.
        assertTrue(host.idleUntil(() -> Backend.find("warehouse", "code", "SYSW1").get("disabled").getAsBoolean(), 5000));
    }
}
