/*
 * Drives the drawer's hand-over entry under Robolectric against backend records that the tests
 * edit in place and put back in finally blocks. The first test clears the admin's related
 * employee, checks that the bind dialog refuses an empty choice, and picks E003 through the
 * chooser. It then types a phone and expects the employee client to load with the session token
 * and to turn back to the main screen. The second test blanks E001's phone and checks that the
 * number typed in the phone dialog is stored. The third opens the unconfirmed hand-over list from
 * the home report and checks its title and batch button.
 */
package com.syneren.physicalinventory.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.jobs.home.Find;
import com.syneren.physicalinventory.ui.homepage.AssetReportFragment;
import com.syneren.physicalinventory.ui.homepage.asset.handover.AssetHandOverActivity;
import com.syneren.physicalinventory.ui.dialog.DialogBindEmployee;
import com.syneren.physicalinventory.ui.employeeclient.EmployeeClientActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseEmployeeOtherActivity;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Drawer → hand-over: the account is bound to an employee, then the employee client opens (and turns back). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HandOverTest {

    /**
     * Returns the live users record whose userName equals Session.ADMIN, so the test can edit it
     * and later read back what the app wrote into it; fails the test with an AssertionError when
     * no such record exists.
     */
    private static JsonObject admin() {
        for (JsonObject u : Backend.records("users")) {
            if (Session.ADMIN.equals(u.get("userName").getAsString())) {
                return u;
            }
        }
        throw new AssertionError("no admin in the stand-in");
    }

    /**
     * Gives "" when the member is absent or JSON null, so comparisons and the saved phone never
     * hold null; e.g. "phoneNumber": null reads as "".
     */
    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    @Test
    public void anAccountWithoutEmployeeIsBoundToTheChosenOneAndOpensTheEmployeeClient() {
        // The backend is started before its records are read and edited, and the edits are made
        // before AppHost logs in, so the login already sees the cleared binding.
        Backend.start();
        JsonObject admin = admin();
        // The deep copy is taken before any edit, so the finally block can restore the three
        // relation fields exactly, including a field that was originally absent.
        JsonObject before = admin.deepCopy();
        JsonObject e003 = Backend.find("employee", "employeeNo", "E003");
        String phone = str(e003, "phoneNumber");
        // With the number emptied and the name and id removed, the account has no related
        // employee, which is the state in which the bind dialog is expected.
        admin.addProperty("relatedEmployeeNo", "");
        admin.remove("relatedEmployeeName");
        admin.remove("relatedEmployeeId");
        try {
            AppHost host = new AppHost("handover-bind");
            ModuleOtherActivity main = Session.loginAsAdmin(host);
            Session.menu(host, main, R.id.layoutHandoverEmployeeClient);
            assertTrue("the bind dialog opens", host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogBindEmployee
                    && ShadowDialog.getLatestDialog().isShowing(), 8000));
            Dialog bind = ShadowDialog.getLatestDialog();
            // Before any choice, the name line shows the "Handed to" placeholder instead of an
            // employee.
            assertEquals("Handed to", ((TextView) bind.findViewById(R.id.tvBingingEmployee)).getText().toString());
            host.screenshot("bind-dialog");

            // no employee chosen yet: refused
            Views.tap(bind.findViewById(R.id.btnSure));
            // The short idle lets the toast post before it is read.
            host.idle(50);
            assertEquals(main.getString(R.string.choose_employee), ShadowToast.getTextOfLatestToast());
            // The refusal leaves the dialog open, so the same dialog object is used for the rest
            // of the test.
            assertTrue(bind.isShowing());

            Views.tap(bind.findViewById(R.id.tvBingingEmployee)); // the line above the phone field
            assertTrue(host.idleUntil(() -> host.top() instanceof ChooseEmployeeOtherActivity, 5000));
            ((EditText) host.top().findViewById(R.id.etSearch)).setText("E003");
            // Typing the number alone is enough: with a single match the chooser finishes and the
            // main activity is back on top.
            assertTrue("the only match is chosen", host.idleUntil(() -> host.top() == main, 8000));
            // The chosen employee's name now replaces the placeholder in the same dialog.
            assertEquals("Li Si", ((TextView) bind.findViewById(R.id.tvBingingEmployee)).getText().toString());
            ((EditText) bind.findViewById(R.id.etBingingEmployeePhone)).setText("13900000003");

            Views.tap(bind.findViewById(R.id.btnSure));
            assertTrue("the employee client opens", host.idleUntil(() -> host.top() instanceof EmployeeClientActivity, 10000));
            host.idle(300);
            host.screenshot("employee-client");
            // The app wrote the binding into the same admin object edited above, so it can be read
            // here directly.
            assertEquals("E003", str(admin, "relatedEmployeeNo"));
            // The phone from the dialog is saved into E003's record, which is why the finally
            // block restores it.
            assertEquals("the phone typed in the dialog is kept", "13900000003", str(e003, "phoneNumber"));
            // The client status flag is on while the employee client is open and must be off again
            // after gotoApp.
            assertTrue(SharedPreferencesUtil.getClientStatus(main));
            EmployeeClientActivity client = (EmployeeClientActivity) host.top();
            android.webkit.WebView web = client.findViewById(R.id.webView);
            String url = shadowOf(web).getLastLoadedUrl();
            // The token is stored with a "Bearer " prefix, while the URL carries it bare at its
            // end; e.g. "Bearer abc" must give a URL ending in "token=abc".
            String token = SharedPreferencesUtil.getToken(main).replace("Bearer ", "");
            assertTrue(url, url.endsWith("token=" + token));

            // the web app's "go to app" turns back to the admin screens
            client.gotoApp();
            assertTrue("back to the main screen", host.idleUntil(() -> host.top() instanceof ModuleOtherActivity, 5000));
            assertTrue(!SharedPreferencesUtil.getClientStatus(main));
        } finally {
            // This runs even when an assertion fails. Each key is removed first and re-added only
            // if the copy had it, so a key absent at the start stays absent.
            e003.addProperty("phoneNumber", phone);
            for (String k : new String[]{"relatedEmployeeNo", "relatedEmployeeName", "relatedEmployeeId"}) {
                admin.remove(k);
                if (before.has(k)) {
                    admin.add(k, before.get(k));
                }
            }
        }
    }

    @Test
    public void aBoundEmployeeWithoutPhoneGivesOneThenOpensTheEmployeeClient() {
        Backend.start();
        // The loop keeps the last record numbered E001.
        JsonObject e001 = null;
        for (JsonObject e : Backend.records("employee")) {
            if ("E001".equals(str(e, "employeeNo"))) {
                e001 = e;
            }
        }
        String phone = str(e001, "phoneNumber");
        // The binding is kept and only the phone is blanked, so the phone dialog is expected
        // instead of the bind dialog.
        e001.addProperty("phoneNumber", "");
        try {
            AppHost host = new AppHost("handover-phone");
            ModuleOtherActivity main = Session.loginAsAdmin(host);
            Session.menu(host, main, R.id.layoutHandoverEmployeeClient);
            assertTrue("the phone dialog opens", host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof
                    com.syneren.physicalinventory.ui.dialog.DialogBindEmployeePhone && ShadowDialog.getLatestDialog().isShowing(), 8000));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The dialog names the employee already bound, here "Admin".
            assertEquals("Admin", ((TextView) dialog.findViewById(R.id.tvBingingEmployee)).getText().toString());
            Views.tap(dialog.findViewById(R.id.btnSure));
            host.idle(50);
            // An empty phone is refused with the prompt_phone_not_null toast, and the dialog stays
            // up for the next try.
            assertEquals(main.getString(R.string.prompt_phone_not_null), ShadowToast.getTextOfLatestToast());
            ((EditText) dialog.findViewById(R.id.etBingingEmployeePhone)).setText("13900000001");
            host.idle(50);
            Views.tap(dialog.findViewById(R.id.btnSure));
            assertTrue("the employee client opens", host.idleUntil(() -> host.top() instanceof EmployeeClientActivity, 10000));
            // The confirmed number is kept in shared preferences as the employee's phone.
            assertEquals("13900000001", SharedPreferencesUtil.getEmployeePhoneNumber(main));
        } finally {
            // Restores E001's original phone even if an assertion failed.
            e001.addProperty("phoneNumber", phone);
        }
    }

    /** Home › unconfirmed hand-overs: the list's title reads whole beside its batch button. */
    @Test
    public void theHandOverListsTitleReadsWhole() {
        AppHost host = new AppHost("handover-list");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        // The report fragment is looked up inside the main activity, and its view holds the
        // hand-over entry.
        AssetReportFragment report = Find.fragment(main, AssetReportFragment.class);
        Views.tap(report.getView().findViewById(R.id.layoutHandOverConfirm));
        assertTrue(host.idleUntil(() -> host.top() instanceof AssetHandOverActivity, 3000));
        android.app.Activity list = host.top();
        host.idle(300);
        host.screenshot("handover-list");
        assertEquals(main.getString(R.string.batch_hand), ((TextView) list.findViewById(R.id.btnPublic)).getText().toString());
        // isShown also requires every parent to be visible, so the button is really on screen and
        // not only set visible.
        assertTrue(list.findViewById(R.id.btnPublic).isShown());
        Views.readsWhole(list.findViewById(R.id.tvTitle), main.getString(R.string.un_confirm_hand_over_order));
    }
}
