/*
 * Covers the System areas screen. The first test adds, edits, deletes and disables areas through
 * the UI and checks each step against the Backend's district records found by code. The choose
 * helper waits for a named row and ticks it before the edit, delete and disable actions. The
 * second test checks that two NewAddressType objects sharing their first constructor argument, but
 * with a different code and name, are equal and share a hash set slot.
 */
package com.syneren.physicalinventory.jobs.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.model.NewAddressType;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.more.AddressTypeManageActivity;
import com.syneren.physicalinventory.ui.more.addresstype.EditAddressTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** System › Areas: add, edit with a new code, disable, delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AreaTest {



    /**
     * Waits up to 5 seconds for the row with that name to appear, then looks it up again to tick
     * its checkbox, because the value found inside the wait is not kept.
     */
    private static void choose(AppHost host, Activity a, String name) {
        assertTrue(name + " is listed", host.idleUntil(() -> Stand.row(a.getWindow().getDecorView(), name) != null, 5000));
        Views.tap(Stand.row(a.getWindow().getDecorView(), name).findViewById(R.id.cbChoose));
        host.idle(100);
    }

    @Test
    public void addsEditsDisablesAndDeletesAreas() {
        AppHost host = new AppHost("areas");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        Activity areas = OrganisationTest.openSystemEntry(host, main, R.id.layoutAddressType, AddressTypeManageActivity.class);
        // Building A is expected to be listed already, which shows the list has loaded before
        // anything is added.
        assertTrue(host.idleUntil(() -> Stand.shows(areas, "Building A"), 5000));

        // Each pair is {code, name}. The first has an empty code and must be refused; the other
        // two are saved.
        for (String[] a : new String[][]{{"", "Sys Yard"}, {"SYSA1", "Sys Yard"}, {"SYSA2", "Sys Depot"}}) {
            Views.tap(areas.findViewById(R.id.layoutAddAddressType));
            assertTrue(host.idleUntil(() -> host.top() instanceof EditAddressTypeActivity, 3000));
            Activity edit = host.top();
            ((EditText) edit.findViewById(R.id.etAddressTypeCode)).setText(a[0]);
            ((EditText) edit.findViewById(R.id.etAddressTypeName)).setText(a[1]);
            host.idle(50);
            Views.tap(edit.findViewById(R.id.btnSure));
            if (a[0].isEmpty()) {
                // the code may not be empty
                host.idle(100);
                // The refusal toast is the area-code label followed by the not-empty text.
                assertEquals(edit.getString(R.string.area_code) + edit.getString(R.string.text_no_null), ShadowToast.getTextOfLatestToast());
                // The refused editor stays open, so it is finished by hand, and the next pass taps
                // add from the areas screen again.
                edit.finish();
                host.idle(200);
                continue;
            }
            // A successful save finishes the editor. After a short idle, the backend record with
            // that code must carry the typed name.
            assertTrue(host.idleUntil(edit::isFinishing, 5000));
            host.idle(300);
            assertEquals(a[1], Backend.find("district", "code", a[0]).get("name").getAsString());
        }
        // Sys Depot is saved last, so waiting for it covers the refreshed list.
        assertTrue(host.idleUntil(() -> Stand.shows(areas, "Sys Depot"), 5000));
        host.screenshot("areas");

        Views.tap(areas.findViewById(R.id.btnPublic));
        host.idle(200);
        choose(host, areas, "Sys Yard");
        Views.tap(areas.findViewById(R.id.btnEdit));
        assertTrue(host.idleUntil(() -> host.top() instanceof EditAddressTypeActivity, 3000));
        Activity edit = host.top();
        ((EditText) edit.findViewById(R.id.etAddressTypeCode)).setText("SYSA1X");
        ((EditText) edit.findViewById(R.id.etAddressTypeName)).setText("Sys Yard North");
        host.idle(50);
        Views.tap(edit.findViewById(R.id.btnSure));
        assertTrue(host.idleUntil(edit::isFinishing, 5000));
        // Changing the code renames the record: SYSA1 is gone and SYSA1X holds the new name, with
        // no second record left behind.
        assertNull(Backend.find("district", "code", "SYSA1"));
        assertEquals("Sys Yard North", Backend.find("district", "code", "SYSA1X").get("name").getAsString());
        assertTrue(host.idleUntil(() -> Stand.shows(areas, "Sys Yard North"), 5000));

        // a disabled area offers only Enable, so the other one is deleted first
        choose(host, areas, "Sys Depot");
        Views.tap(areas.findViewById(R.id.btnDelete));
        OrganisationTest.confirm(host);
        // The wait needs the delete to reach the backend before the next area is chosen.
        assertTrue(host.idleUntil(() -> Backend.find("district", "code", "SYSA2") == null, 5000));
        choose(host, areas, "Sys Yard North");
        Views.tap(areas.findViewById(R.id.btnDisable));
        OrganisationTest.confirm(host);
        // Disabling keeps the record under SYSA1X and sets its disabled flag.
        assertTrue(host.idleUntil(() -> Backend.find("district", "code", "SYSA1X").get("disabled").getAsBoolean(), 5000));
    }

    @Test
    public void anAreaWithANewCodeIsStillFoundInAHashSet() {
        // The two objects share the first argument 7 but differ in code and name.
        NewAddressType before = new NewAddressType(7, "SYSA1", "Sys Yard", false, null, null, 0, null, null, null, null, false);
        NewAddressType after = new NewAddressType(7, "SYSA1X", "Sys Yard North", false, null, null, 0, null, null, null, null, false);
        assertEquals(before, after); // the same id
        // A HashSet looks up by hashCode before equals, so this holds only if equal objects also
        // hash alike.
        assertTrue(new java.util.HashSet<>(java.util.Collections.singleton(before)).contains(after));
    }
}
