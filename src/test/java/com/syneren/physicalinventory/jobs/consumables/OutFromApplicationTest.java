/*
 * Issues consumables against an approved application and then edits the issue, under Robolectric.
 * The test first adds an application record with two granted products to Backend. It then goes to
 * the Out tab, opens the create popup, chooses to create from an application and picks it by
 * serial number, then fills the send page of the resulting form and submits. The hcOutStorage
 * record, found by applicationNo, and the W01 totals are checked at three points: after a refused
 * over-issue, after the issue, and after an edit that lowers the paper quantity. sendPage reaches
 * the send page of both the add and the edit forms.
 */
package com.syneren.physicalinventory.jobs.consumables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.approve.consumable.AddHcOutSendOrderActivity;
import com.syneren.physicalinventory.ui.approve.consumable.EditHcOutSendOrderActivity;
import com.syneren.physicalinventory.ui.choose.ChooseApplyOrderActivity;
import com.syneren.physicalinventory.ui.consumable.hcdetail.HcOutSendOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Consumables › Out "+" › from application: issue the goods an approved consumable application grants, then edit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OutFromApplicationTest {

    @Test
    public void issueTheGoodsOfAnApprovedApplicationThenLowerOneQuantity() {
        // Backend is started before Backend.add, since the application has to exist before any
        // screen can list it.
        Backend.start();
        String serial = "HY" + System.nanoTime();
        JsonObject app = new JsonObject();
        app.addProperty("serialNo", serial);
        app.addProperty("status", 1);
        app.addProperty("applyEmployeeName", "Zhang San");
        app.addProperty("applyEmployeeNo", "E002");
        // applyTime is in seconds since the epoch: the millisecond clock divided by 1000.
        app.addProperty("applyTime", System.currentTimeMillis() / 1000);
        app.addProperty("applyRemark", "Paper and pens " + serial);
        app.addProperty("companyCode", "C01");
        app.addProperty("companyName", "Head Office");
        app.addProperty("departmentCode", "D02");
        app.addProperty("departmentName", "IT");
        app.addProperty("receiveEmployeeName", "Zhang San");
        app.addProperty("dataJson", "{}");
        JsonArray products = new JsonArray();
        // Paper is granted 3 at a price of 25, and pens 2 at a price of 2. product sets both the
        // applied and the approved count to its last argument.
        products.add(product("G001", "A4 paper", 25, 3));
        products.add(product("G002", "Ballpoint pen", 2, 2));
        app.add("products", products);
        Backend.add("applicationconsumable", app);
        // The id is read after Backend.add has put it on the object, and the saved issue must
        // point back to it.
        String appId = app.get("id").getAsString();
        double paper = Fixtures.stock("W01", "G001", null);
        double pens = Fixtures.stock("W01", "G002", null);

        AppHost host = new AppHost("out-from-application");
        Activity main = Steps.openConsumables(host);
        Steps.tab(host, main, R.string.text_outbound_order);
        Steps.tap(host, main.findViewById(R.id.btnNewCreate));
        // On this tab, btnNewCreate opens a popup of create choices, which is read through the
        // application's shadow as the latest popup window.
        PopupWindow pop = shadowOf(host.app()).getLatestPopupWindow();
        assertNotNull("the create choice pops up", pop);
        Steps.tap(host, pop.getContentView().findViewById(R.id.btnFromApplyOrderCreate));
        host.idle(1000);
        assertTrue(host.top() instanceof ChooseApplyOrderActivity);
        Activity choose = host.top();
        assertTrue("the application is listed",
                host.idleUntil(() -> Views.text(choose.getWindow().getDecorView(), serial) != null, 6000));
        Steps.tap(host, choose.getWindow().getDecorView(), serial);
        assertTrue(host.idleUntil(() -> host.top() instanceof AddHcOutSendOrderActivity, 4000));
        Activity form = host.top();
        host.idle(1000);
        // The goods lines and the warehouse field sit inside the send page fragment, so they are
        // searched for under its view rather than the activity's.
        View send = sendPage(form);
        assertTrue("the granted goods are listed", Views.text(send, "Ballpoint pen") != null);

        // the warehouse is asked for first
        ShadowToast.reset();
        Steps.tap(host, form.findViewById(R.id.btnSubmit));
        assertEquals(form.getString(R.string.please_first_choose) + form.getString(R.string.warehouse),
                ShadowToast.getTextOfLatestToast());
        Steps.tap(host, send.findViewById(R.id.layoutOutStorageWarehouse));
        Steps.pickWarehouse(host, "Main warehouse");
        assertTrue(host.top() == form);

        // more paper than the warehouse holds: the stand-in refuses, nothing is booked
        Steps.fieldBy(send, "A4 paper", R.id.tvOutStorageNum).setText(String.valueOf((int) paper + 1));
        Steps.tap(host, form.findViewById(R.id.btnSubmit));
        host.idle(1500);
        // The refusal names the goods code and the warehouse code. No hcOutStorage record appears,
        // and the paper total stays as it was.
        assertEquals("Not enough stock of G001 in W01", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.find("hcOutStorage", "applicationNo", serial));
        assertEquals(paper, Fixtures.stock("W01", "G001", null), 0.001);

        // 3 equals the approved count for paper, and the pen line keeps the 2 the application
        // granted.
        Steps.fieldBy(send, "A4 paper", R.id.tvOutStorageNum).setText("3");
        host.screenshot("issue");
        Steps.tap(host, form.findViewById(R.id.btnSubmit));
        assertTrue("saved: " + ShadowToast.getTextOfLatestToast(),
                host.idleUntil(() -> Backend.find("hcOutStorage", "applicationNo", serial) != null, 6000));
        JsonObject doc = Backend.find("hcOutStorage", "applicationNo", serial);
        String docSerial = doc.get("serialNo").getAsString();
        assertEquals(appId, doc.get("applicationId").getAsString());
        assertEquals(3, Fixtures.line(doc, "G001").get("quantity").getAsDouble(), 0.001);
        assertEquals(2, Fixtures.line(doc, "G002").get("quantity").getAsDouble(), 0.001);
        assertEquals(paper - 3, Fixtures.stock("W01", "G001", null), 0.001);
        assertEquals(pens - 2, Fixtures.stock("W01", "G002", null), 0.001);

        // edit from the detail: one ream of paper less
        assertTrue(host.idleUntil(() -> host.top() == main, 4000));
        assertTrue(host.idleUntil(() -> Views.text(main.getWindow().getDecorView(), docSerial) != null, 5000));
        Steps.tap(host, main.getWindow().getDecorView(), docSerial);
        assertTrue(host.idleUntil(() -> host.top() instanceof HcOutSendOrderDetailActivity, 4000));
        host.idle(1500);
        // btnNoSigantureEdit opens the edit form of this unsigned issue.
        Steps.tap(host, host.top().findViewById(R.id.btnNoSigantureEdit));
        assertTrue(host.idleUntil(() -> host.top() instanceof EditHcOutSendOrderActivity, 4000));
        Activity edit = host.top();
        assertTrue("the edit form lists the issued goods",
                host.idleUntil(() -> sendPage(edit) != null && Views.text(sendPage(edit), "A4 paper") != null, 5000));
        Steps.fieldBy(sendPage(edit), "A4 paper", R.id.tvOutStorageNum).setText("1");
        host.screenshot("edit");
        Steps.tap(host, edit.findViewById(R.id.btnSubmit));
        // Waits until the stored paper line reads exactly 1, since the save can finish after the
        // tap returns.
        assertTrue("the edit reaches the stand-in: " + ShadowToast.getTextOfLatestToast(), host.idleUntil(() ->
                Fixtures.line(Backend.find("hcOutStorage", "serialNo", docSerial), "G001").get("quantity").getAsDouble() == 1, 6000));
        JsonObject edited = Backend.find("hcOutStorage", "serialNo", docSerial);
        assertEquals(serial, edited.get("applicationNo").getAsString());
        assertEquals(2, Fixtures.line(edited, "G002").get("quantity").getAsDouble(), 0.001);
        // Editing 3 down to 1 gives 2 back to stock: for example, 40 at the start, 37 after the
        // issue, 39 after the edit. Pens stay 2 lower.
        assertEquals(paper - 1, Fixtures.stock("W01", "G001", null), 0.001);
        assertEquals(pens - 2, Fixtures.stock("W01", "G002", null), 0.001);
    }

    /**
     * Builds one granted product line of the application, with issueQuantity starting at 0, as
     * nothing has been issued before the form.
     */
    private static JsonObject product(String code, String name, float price, int approved) {
        JsonObject p = new JsonObject();
        p.addProperty("code", code);
        p.addProperty("name", name);
        p.addProperty("unitPrice", price);
        p.addProperty("applyQuantity", approved);
        p.addProperty("approveQuantity", approved);
        p.addProperty("issueQuantity", 0);
        p.addProperty("measureUnit", "pcs");
        return p;
    }

    /** The view of the form's send page. */
    private static View sendPage(Activity form) {
        // Reads the form's private sendContentFragment field by reflection. The view returned can
        // be null until the fragment has created it.
        Fragment send = ReflectionHelpers.getField(form, "sendContentFragment");
        return send.getView();
    }
}
