/*
 * Drives the System › Employees screens under Robolectric as an administrator and checks results
 * on screen and in Backend's records. The main test drills into an organisation and inspects an
 * employee's detail, including an asset and a consumables issue posted through Stand.post. It then
 * checks the add form's validation, adds two employees, searches, renumbers and moves one, and
 * deletes the other. It ends by confirming that the old number's issue still shows on the
 * renumbered detail. Two shorter tests cover Back clearing a search and deleting from the detail
 * screen. Helpers wrap entering an organisation, filling the add form and gathering the detail's
 * shown counts.
 */
package com.syneren.physicalinventory.jobs.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.employee.AddEmployeeActivity;
import com.syneren.physicalinventory.ui.employee.EditEmployeeActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseDepartmentActivity;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.sysmanage.EmployeeManageActivity;
import com.syneren.physicalinventory.ui.sysmanage.employeemanage.EmployeeMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** System › Employees: browse by organisation, add, search, edit and renumber, delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmployeeTest {



    /** The shown group counts (tvCount) of the employee's detail. */
    private static void shownCounts(android.view.View v, java.util.List<String> out) {
        // isShown is true only when this view and every ancestor are visible and attached, so
        // counts in hidden groups are left out.
        if (v.getId() == R.id.tvCount && v.isShown()) {
            out.add(((android.widget.TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                shownCounts(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Waits up to five seconds for the organisation row, taps its rootOrganLayout to enter it,
     * then idles so the next level can load.
     */
    private static void enter(AppHost host, Activity a, String organ) {
        assertTrue(organ + " is listed", host.idleUntil(() -> Stand.row(a.getWindow().getDecorView(), organ) != null, 5000));
        Views.tap(Stand.row(a.getWindow().getDecorView(), organ).findViewById(R.id.rootOrganLayout));
        host.idle(500);
    }

    /**
     * Fills the add form with a fixed valid phone and the given code, name and e-mail, submits
     * with btnPublic, and returns only once the form finishes, so Backend can be queried straight
     * after.
     */
    private static void add(AppHost host, Activity staff, String no, String name, String email) {
        Views.tap(staff.findViewById(R.id.btnAddEmployee));
        assertTrue(host.idleUntil(() -> host.top() instanceof AddEmployeeActivity, 3000));
        Activity add = host.top();
        ((EditText) add.findViewById(R.id.etEmployeeCode)).setText(no);
        ((EditText) add.findViewById(R.id.etEmployeeName)).setText(name);
        ((EditText) add.findViewById(R.id.etEmployeePhone)).setText("13900000077");
        ((EditText) add.findViewById(R.id.etEmployeeMail)).setText(email);
        host.idle(50);
        Views.tap(add.findViewById(R.id.btnPublic));
        assertTrue(host.idleUntil(add::isFinishing, 5000));
        host.idle(300);
    }

    @Test
    public void addsSearchesRenumbersAndDeletesEmployees() {
        AppHost host = new AppHost("employees");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        Activity staff = OrganisationTest.openSystemEntry(host, main, R.id.layoutEmployeeManage, EmployeeManageActivity.class);
        // Entering Head Office and then IT goes one level at a time; IT is only listed once Head
        // Office is open.
        enter(host, staff, "Head Office");
        enter(host, staff, "IT");
        assertTrue(host.idleUntil(() -> Stand.shows(staff, "Zhang San"), 5000));
        host.screenshot("it-department");
        // the department's page has the screen: no search list beside it, no Edit/Delete outside edit mode
        assertTrue("the page is not squeezed", staff.findViewById(R.id.container).getHeight() > staff.getWindow().getDecorView().getHeight() / 2);
        // Outside edit mode both the search list and the Delete button must be hidden.
        assertTrue(!staff.findViewById(R.id.mListView).isShown() && !staff.findViewById(R.id.btnDelete).isShown());
        // the row names the employee's company and department
        android.view.View zhang = Stand.row(staff.getWindow().getDecorView(), "Zhang San");
        assertEquals("Head Office", ((android.widget.TextView) zhang.findViewById(R.id.tvEmployeeCompany)).getText().toString());
        assertEquals("IT", ((android.widget.TextView) zhang.findViewById(R.id.tvEmployeeDep)).getText().toString());

        // an employee's detail shows the assets in their use and the consumables issued to them
        String bc = Stand.post(host, "/v1/Asset", "{\"name\":\"Sys detail monitor\",\"assetTypeCode\":\"T01\",\"userEmployeeNo\":\"E002\"}")
                .get("barcode").getAsString();
        // HandleTime is sent in whole seconds; for example 1,000,000,999 ms becomes 1,000,000 s,
        // and the day check below multiplies it back by 1000.
        long day = System.currentTimeMillis() / 1000;
        // Setting isPaidHc on the first payment record marks the consumables module as bought.
        Backend.records("payment").get(0).addProperty("isPaidHc", true); // the consumables module is bought
        // Issues one unit of G002 to E002 from warehouse W01 and keeps the returned serial number
        // to look for on the detail screen.
        String issue = Stand.post(host, "/v1/Consumable/OutStorage", "{\"WarehouseCode\":\"W01\",\"CompanyCode\":\"C01\",\"DepartmentCode\":\"D02\","
                + "\"UserEmployeeNo\":\"E002\",\"HandleTime\":" + day + ",\"Products\":[{\"code\":\"G002\",\"batchNo\":\"\",\"Quantity\":1,\"Amount\":2}]}")
                .get("serialNo").getAsString();
        Views.tap(Stand.row(staff.getWindow().getDecorView(), "Zhang San").findViewById(R.id.rootEmployeeLayout));
        assertTrue(host.idleUntil(() -> host.top() instanceof EmployeeMessageActivity, 3000));
        Activity detail = host.top();
        // The result is kept and asserted after the screenshot, so the screenshot is taken whether
        // or not the detail filled in.
        boolean shown = host.idleUntil(() -> Stand.shows(detail, "E002") && Stand.shows(detail, bc) && Stand.shows(detail, issue), 5000);
        host.screenshot("employee-detail");
        assertTrue(shown);
        // The issue must show the day formatted as yyyy-MM-dd from the seconds sent above.
        assertTrue("the issue's day", Stand.shows(detail, new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(day * 1000))));
        // 1970-01-01 is what a zero timestamp formats to, so its absence shows the handle time
        // reached the screen.
        assertTrue(!Stand.shows(detail, "1970-01-01"));
        java.util.List<String> counts = new java.util.ArrayList<>();
        shownCounts(detail.getWindow().getDecorView(), counts);
        // The counts use full-width brackets; exactly one document is expected because one issue
        // was posted for E002.
        assertTrue(counts.toString(), counts.contains(" （1 documents）"));
        assertTrue(counts.toString(), counts.stream().anyMatch(c -> c.endsWith(" items）")));
        for (String count : counts) {
            // Every shown count must match this form, for example " （3 items）"; any other text
            // fails with that string as the message.
            assertTrue(count, count.matches(" （\\d+ (items|documents)）"));
        }
        detail.finish();
        host.idle(300);

        // the add screen checks the e-mail's form before it sends anything
        Views.tap(staff.findViewById(R.id.btnAddEmployee));
        assertTrue(host.idleUntil(() -> host.top() instanceof AddEmployeeActivity, 3000));
        Activity bad = host.top();
        ((EditText) bad.findViewById(R.id.etEmployeeName)).setText("Sys Nobody");
        ((EditText) bad.findViewById(R.id.etEmployeePhone)).setText("123");
        host.idle(50);
        Views.tap(bad.findViewById(R.id.btnPublic));
        host.idle(100);
        // A three-digit phone is refused with a toast before anything is saved.
        assertEquals("Phone number has the wrong format", ShadowToast.getTextOfLatestToast());
        ((EditText) bad.findViewById(R.id.etEmployeePhone)).setText("");
        ((EditText) bad.findViewById(R.id.etEmployeeMail)).setText("not-an-address");
        // With the phone emptied, the next tap passes the phone check and reaches the e-mail
        // check.
        host.idle(50);
        Views.tap(bad.findViewById(R.id.btnPublic));
        host.idle(100);
        assertEquals(bad.getString(R.string.employee_email) + bad.getString(R.string.format_error), ShadowToast.getTextOfLatestToast());
        // Both assertions read the same toast, so the two resource strings must join to exactly
        // this English text.
        assertEquals("Email has the wrong format", ShadowToast.getTextOfLatestToast());
        // No employee named Sys Nobody may exist after the refused submits.
        assertNull(Backend.find("employee", "employeeName", "Sys Nobody"));
        bad.finish();
        host.idle(200);

        add(host, staff, "SYSE1", "Sys Wang Wu", "wangwu@sys.example");
        add(host, staff, "SYSE2", "Sys Zhao Liu", "zhaoliu@sys.example");
        JsonObject wang = Backend.find("employee", "employeeNo", "SYSE1");
        assertEquals("Sys Wang Wu", wang.get("employeeName").getAsString());
        // Added while inside IT, the new employee takes that department and its company: D02 and
        // C01.
        assertEquals("D02", wang.get("departmentCode").getAsString());
        assertEquals("C01", wang.get("companyCode").getAsString());
        assertNotNull(Backend.find("employee", "employeeNo", "SYSE2"));
        // This issue is made under SYSE1, before the renumbering, so the end of the test can find
        // it on the renumbered employee's detail.
        String wangIssue = Stand.post(host, "/v1/Consumable/OutStorage", "{\"WarehouseCode\":\"W01\",\"UserEmployeeNo\":\"SYSE1\","
                + "\"Products\":[{\"code\":\"G002\",\"batchNo\":\"\",\"Quantity\":1,\"Amount\":2}]}").get("serialNo").getAsString();

        // search by name
        EditText search = staff.findViewById(R.id.etSearch);
        search.setText("Sys Wang");
        // The editor action IME_ACTION_SEARCH runs the search the same way the keyboard's search
        // key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(host.idleUntil(() -> Stand.shows(staff, "SYSE1"), 5000));
        host.screenshot("search");
        // Clearing the text and idling returns the list to the department view for the next step.
        search.setText("");
        host.idle(500);

        // edit mode: renumber and rename one
        Views.tap(staff.findViewById(R.id.btnPublic));
        // btnPublic on this list screen switches to edit mode, which shows the choose boxes; on
        // the add and edit forms the same id submits.
        host.idle(200);
        assertTrue(host.idleUntil(() -> Stand.row(staff.getWindow().getDecorView(), "Sys Wang Wu") != null, 5000));
        Views.tap(Stand.row(staff.getWindow().getDecorView(), "Sys Wang Wu").findViewById(R.id.cbChoose));
        host.idle(100);
        Views.tap(staff.findViewById(R.id.btnEdit));
        assertTrue(host.idleUntil(() -> host.top() instanceof EditEmployeeActivity, 3000));
        Activity edit = host.top();
        ((EditText) edit.findViewById(R.id.etEmployeeCode)).setText("SYSE1X");
        ((EditText) edit.findViewById(R.id.etEmployeeName)).setText("Sys Wang Wei");
        // and move them to Administration in the same submit
        Views.tap(edit.findViewById(R.id.layoutUseDepartment));
        // Waits for both the department chooser and its Administration row, since the rows load
        // after the screen opens.
        assertTrue(host.idleUntil(() -> host.top() instanceof ChooseDepartmentActivity
                && Stand.row(host.top().getWindow().getDecorView(), "Administration") != null, 5000));
        Activity departments = host.top();
        Views.tap(Stand.row(departments.getWindow().getDecorView(), "Administration").findViewById(R.id.cbChoose));
        // Ticking Administration returns to the edit form, which must now show the chosen
        // department before submitting.
        assertTrue(host.idleUntil(() -> host.top() == edit && Stand.shows(edit, "Administration"), 5000));
        Views.tap(edit.findViewById(R.id.btnPublic));
        assertTrue(host.idleUntil(edit::isFinishing, 8000));
        assertNull(Backend.find("employee", "employeeNo", "SYSE1"));
        assertEquals("Sys Wang Wei", Backend.find("employee", "employeeNo", "SYSE1X").get("employeeName").getAsString());
        // One submit must apply the new code, the new name and the move to Administration, D01.
        assertEquals("D01", Backend.find("employee", "employeeNo", "SYSE1X").get("departmentCode").getAsString());
        assertTrue(host.idleUntil(() -> Stand.shows(staff, "Sys Wang Wei"), 5000));

        // delete the other
        assertTrue(host.idleUntil(() -> Stand.row(staff.getWindow().getDecorView(), "Sys Zhao Liu") != null, 5000));
        Views.tap(Stand.row(staff.getWindow().getDecorView(), "Sys Zhao Liu").findViewById(R.id.cbChoose));
        host.idle(100);
        // Delete is checked through Backend: SYSE2 must vanish while SYSE1X stays.
        Views.tap(staff.findViewById(R.id.btnDelete));
        assertTrue(host.idleUntil(() -> Backend.find("employee", "employeeNo", "SYSE2") == null, 5000));
        assertNotNull(Backend.find("employee", "employeeNo", "SYSE1X"));

        // the renumbered employee's detail lists the issue made under the old number
        Views.tap(staff.findViewById(R.id.btnPublic));
        // The renamed employee is found again by searching for the new name.
        search.setText("Sys Wang Wei");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(host.idleUntil(() -> Stand.row(staff.getWindow().getDecorView(), "Sys Wang Wei") != null, 5000));
        Views.tap(Stand.row(staff.getWindow().getDecorView(), "Sys Wang Wei").findViewById(R.id.rootEmployeeLayout));
        assertTrue(host.idleUntil(() -> host.top() instanceof EmployeeMessageActivity, 3000));
        Activity renumbered = host.top();
        // The detail must show the new number and also the issue posted under SYSE1.
        boolean listed = host.idleUntil(() -> Stand.shows(renumbered, "SYSE1X") && Stand.shows(renumbered, wangIssue), 5000);
        host.screenshot("renumbered-detail");
        assertTrue(listed);
    }

    @Test
    public void backClearsASearchBeforeLeaving() {
        AppHost host = new AppHost("employees-back");
        Activity staff = OrganisationTest.openSystemEntry(host, Session.loginAsAdmin(host), R.id.layoutEmployeeManage, EmployeeManageActivity.class);
        assertTrue(host.idleUntil(() -> Stand.row(staff.getWindow().getDecorView(), "Head Office") != null, 5000));
        EditText search = staff.findViewById(R.id.etSearch);
        search.setText("Zhang");
        // With a search typed, btnBack must clear the text and show the container instead of
        // closing the screen.
        Views.tap(staff.findViewById(R.id.btnBack));
        host.idle(200);
        assertTrue("the button clears the search", !staff.isFinishing() && search.length() == 0 && staff.findViewById(R.id.container).isShown());
        search.setText("Zhang");
        // The hardware Back key must behave the same way as the button.
        staff.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.idle(200);
        assertTrue("the key clears the search", !staff.isFinishing() && search.length() == 0);
        // With the search empty, the same button now closes the screen.
        Views.tap(staff.findViewById(R.id.btnBack));
        assertTrue(host.idleUntil(staff::isFinishing, 3000));
    }

    @Test
    public void deletingFromTheDetailClosesIt() {
        AppHost host = new AppHost("employee-delete");
        // The employee is added to Backend before login, so it is there when the list is searched.
        Backend.add("employee", new JsonParser().parse("{\"employeeNo\":\"SYSE9\",\"employeeName\":\"Sys Short Stay\",\"status\":1,"
                + "\"companyCode\":\"C01\",\"departmentCode\":\"D01\"}").getAsJsonObject());
        Activity staff = OrganisationTest.openSystemEntry(host, Session.loginAsAdmin(host), R.id.layoutEmployeeManage, EmployeeManageActivity.class);
        EditText search = staff.findViewById(R.id.etSearch);
        search.setText("Sys Short Stay");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(host.idleUntil(() -> Stand.row(staff.getWindow().getDecorView(), "Sys Short Stay") != null, 5000));
        Views.tap(Stand.row(staff.getWindow().getDecorView(), "Sys Short Stay").findViewById(R.id.rootEmployeeLayout));
        assertTrue(host.idleUntil(() -> host.top() instanceof EmployeeMessageActivity, 3000));
        Activity detail = host.top();
        assertTrue(host.idleUntil(() -> Stand.shows(detail, "SYSE9"), 5000));
        Views.tap(detail.findViewById(R.id.btnDelete));
        OrganisationTest.confirm(host);
        // The confirmed delete must remove SYSE9 from Backend, and then the detail screen must
        // close by itself.
        assertTrue(host.idleUntil(() -> Backend.find("employee", "employeeNo", "SYSE9") == null, 5000));
        assertTrue("the deleted employee's detail closes", host.idleUntil(detail::isFinishing, 3000));
    }
}
