/*
 * Exercises the organisation screen reached from the System page. One test adds a company and two
 * departments under it, then in edit mode renames one, deletes the other and disables the first,
 * checking each step against the backend's company and department records. The other test checks
 * that Back first clears a search and only a second Back leaves the screen. openSystemEntry and
 * confirm are package-visible, choose ticks a listed row by its name, and every wait has a time
 * limit so a missing screen or row fails an assertion.
 */
package com.syneren.physicalinventory.jobs.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.jobs.home.Find;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.sysmanage.OrganManageActivity;
import com.syneren.physicalinventory.ui.sysmanage.SystemManageFragment;
import com.syneren.physicalinventory.ui.sysmanage.organmanage.EditCompanyActivity;
import com.syneren.physicalinventory.ui.sysmanage.organmanage.EditDepartmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** System › Organisation: companies and departments. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrganisationTest {



    /** Drawer → System, then the entry of the system page. */
    static Activity openSystemEntry(AppHost host, ModuleOtherActivity main, int entry, Class<? extends Activity> screen) {
        // Opens the drawer's System item and gives the page 800 ms. The entry must exist and the
        // SystemManageFragment title must read System before the tap. Once the target screen is on
        // top it idles 500 ms more and returns host.top().
        Session.menu(host, main, R.id.layoutSysManage);
        host.idle(800);
        View v = main.findViewById(entry);
        assertNotNull("the system page shows the entry", v);
        assertEquals("System", Find.text(Find.fragment(main, SystemManageFragment.class).getView(), R.id.tvTitle));
        Views.tap(v);
        assertTrue(host.idleUntil(() -> screen.isInstance(host.top()), 5000));
        host.idle(500);
        return host.top();
    }

    /** Confirms the app's DialogPublic question. */
    static void confirm(AppHost host) {
        host.idle(100);
        // Takes the most recent dialog Robolectric recorded, so the question must be the latest
        // dialog shown before its btnSure is tapped.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        Views.tap(d.findViewById(R.id.btnSure));
        host.idle(100);
    }

    /**
     * Waits up to 5000 ms for a row with that name anywhere in the window, then ticks its
     * cbChoose. The ticked rows are what btnEdit, btnDelete and btnDisable act on later.
     */
    private static void choose(AppHost host, Activity organs, String name) {
        assertTrue(name + " is listed", host.idleUntil(() -> Stand.row(organs.getWindow().getDecorView(), name) != null, 5000));
        Views.tap(Stand.row(organs.getWindow().getDecorView(), name).findViewById(R.id.cbChoose));
        host.idle(100);
    }

    @Test
    public void addsEditsDisablesAndDeletesCompaniesAndDepartments() {
        AppHost host = new AppHost("organisation");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        Activity organs = openSystemEntry(host, main, R.id.layoutOrganManage, OrganManageActivity.class);
        assertTrue(host.idleUntil(() -> Stand.shows(organs, "Head Office"), 5000));
        host.screenshot("organisation");
        // the pages have the screen (no search list beside them); no Edit/Delete outside edit mode
        assertTrue("the page is not squeezed", organs.findViewById(R.id.container).getHeight() > organs.getWindow().getDecorView().getHeight() / 2);
        assertTrue(!organs.findViewById(R.id.btnDelete).isShown());

        // a new top-level company; the code may not be empty
        Views.tap(organs.findViewById(R.id.btnNewSameLevelComapny));
        assertTrue(host.idleUntil(() -> host.top() instanceof EditCompanyActivity, 3000));
        Activity company = host.top();
        ((EditText) company.findViewById(R.id.etCompanyName)).setText("Sys Test Trading");
        // Saving with a name but no code must show a toast joining the company_code and
        // text_no_null strings, and the screen stays open.
        Views.tap(company.findViewById(R.id.btnSure));
        host.idle(100);
        assertEquals(company.getString(R.string.company_code) + company.getString(R.string.text_no_null), ShadowToast.getTextOfLatestToast());
        ((EditText) company.findViewById(R.id.etCompanyCode)).setText("SYSC1");
        host.idle(50);
        Views.tap(company.findViewById(R.id.btnSure));
        // With the code filled in, the screen finishes within 5000 ms and the company is stored
        // under code SYSC1.
        assertTrue(host.idleUntil(company::isFinishing, 5000));
        assertEquals("Sys Test Trading", Backend.find("company", "code", "SYSC1").get("name").getAsString());

        // two departments under it
        assertTrue(host.idleUntil(() -> Stand.row(organs.getWindow().getDecorView(), "Sys Test Trading") != null, 5000));
        // Tapping the company row's rootOrganLayout makes it the parent for the lower-level
        // departments, as the companyCode check in the loop confirms.
        Views.tap(Stand.row(organs.getWindow().getDecorView(), "Sys Test Trading").findViewById(R.id.rootOrganLayout));
        host.idle(500);
        // Each pair is a code then a name. Each department must save, close its screen and be
        // stored with companyCode SYSC1.
        for (String[] d : new String[][]{{"SYSD1", "Sys Sales"}, {"SYSD2", "Sys Stores"}}) {
            Views.tap(organs.findViewById(R.id.btnNewLowerLevelDepartment));
            assertTrue(host.idleUntil(() -> host.top() instanceof EditDepartmentActivity, 3000));
            Activity dep = host.top();
            ((EditText) dep.findViewById(R.id.etDepartmentCode)).setText(d[0]);
            ((EditText) dep.findViewById(R.id.etDepartmentName)).setText(d[1]);
            host.idle(50);
            Views.tap(dep.findViewById(R.id.btnSure));
            assertTrue(host.idleUntil(dep::isFinishing, 5000));
            host.idle(300);
            JsonObject rec = Backend.find("department", "code", d[0]);
            assertEquals(d[1], rec.get("name").getAsString());
            assertEquals("SYSC1", rec.get("companyCode").getAsString());
        }
        assertTrue(host.idleUntil(() -> Stand.shows(organs, "Sys Stores"), 5000));
        host.screenshot("departments");

        // edit mode: rename and renumber one department, disable then delete the other
        Views.tap(organs.findViewById(R.id.btnPublic));
        host.idle(200);
        choose(host, organs, "Sys Sales");
        Views.tap(organs.findViewById(R.id.btnEdit));
        assertTrue(host.idleUntil(() -> host.top() instanceof EditDepartmentActivity, 3000));
        Activity edit = host.top();
        ((EditText) edit.findViewById(R.id.etDepartmentCode)).setText("SYSD1X");
        ((EditText) edit.findViewById(R.id.etDepartmentName)).setText("Sys Sales East");
        host.idle(50);
        Views.tap(edit.findViewById(R.id.btnSure));
        assertTrue(host.idleUntil(edit::isFinishing, 5000));
        // Changing the code moves the record: nothing is left under SYSD1, and SYSD1X carries the
        // new name.
        assertNull(Backend.find("department", "code", "SYSD1"));
        assertEquals("Sys Sales East", Backend.find("department", "code", "SYSD1X").get("name").getAsString());
        assertTrue(host.idleUntil(() -> Stand.shows(organs, "Sys Sales East"), 5000));

        // a disabled department offers only Enable, so the other one is deleted first
        choose(host, organs, "Sys Stores");
        // Delete asks through the app's dialog, and after confirming, the record must be gone
        // within 5000 ms.
        Views.tap(organs.findViewById(R.id.btnDelete));
        confirm(host);
        assertTrue(host.idleUntil(() -> Backend.find("department", "code", "SYSD2") == null, 5000));
        choose(host, organs, "Sys Sales East");
        Views.tap(organs.findViewById(R.id.btnDisable));
        confirm(host);
        // Disable also asks first, and the record then carries disabled true.
        assertTrue(host.idleUntil(() -> Backend.find("department", "code", "SYSD1X").get("disabled").getAsBoolean(), 5000));
        host.screenshot("disabled");
    }

    @Test
    public void backClearsASearchBeforeLeaving() {
        AppHost host = new AppHost("organisation-back");
        Activity organs = openSystemEntry(host, Session.loginAsAdmin(host), R.id.layoutOrganManage, OrganManageActivity.class);
        assertTrue(host.idleUntil(() -> Stand.shows(organs, "Head Office"), 5000));
        // Back with text in the search field must only clear it: the screen stays, the field is
        // empty and the container shows.
        EditText search = organs.findViewById(R.id.etSearch);
        search.setText("Head");
        Views.tap(organs.findViewById(R.id.btnBack));
        host.idle(200);
        assertTrue("Back clears the search", !organs.isFinishing() && search.length() == 0 && organs.findViewById(R.id.container).isShown());
        // A second Back, with the field now empty, closes the screen.
        Views.tap(organs.findViewById(R.id.btnBack));
        assertTrue(host.idleUntil(organs::isFinishing, 3000));
    }
}
