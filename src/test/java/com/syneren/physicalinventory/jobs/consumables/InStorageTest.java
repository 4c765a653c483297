/*
 * Exercises the consumables in-storage order under Robolectric. It covers receiving goods with and
 * without the signature flag, the check for the paid module, the detail of a signed order, and the
 * reversal form with its stock checks. Each test builds its order through the screens, with a
 * nanosecond-based batch and remark so that this run's records and ledger lines can be told apart.
 * Results are read back through Backend.find on the stored order and through Fixtures.stock on
 * W01, the code the Main warehouse choice books under. The signature flag is turned on only inside
 * try blocks and set back to "0" in finally.
 */
package com.syneren.physicalinventory.jobs.consumables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.jobs.home.Find;
import com.syneren.physicalinventory.ui.consumable.choose.HcManageChooseGoodsActivity;
import com.syneren.physicalinventory.ui.consumable.hcdetail.HcManageInStorageOrderDetailActivity;
import com.syneren.physicalinventory.ui.consumable.instorage.AddHcManageInStorageActivity;
import com.syneren.physicalinventory.ui.consumable.instorage.AddHcManageReversalInStorageActivity;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.signature.consumable.HcManageInStorageSignatureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InStorageTest {

    /** Consumables › In › "+": two goods into the main warehouse, each with its own batch; the signature follows. */
    @Test
    public void receiveTwoGoodsIntoAWarehouse() {
        AppHost host = new AppHost("in-storage");
        String batch = "B" + System.nanoTime();
        String remark = "receipt " + batch;
        Activity main = Steps.openConsumables(host);
        // the company asks for a signature on in-storage orders
        Backend.find("settings", "name", "HCInStorageIsSignature").addProperty("value", "1");
        // receive runs inside try, so the flag returns to "0" even when one of its assertions
        // fails.
        try {
            receive(host, main, batch, remark);
        } finally {
            Backend.find("settings", "name", "HCInStorageIsSignature").addProperty("value", "0");
        }
    }

    /**
     * Walks the whole in-storage form in order. It checks validation before a warehouse is chosen,
     * picks two goods and fills their lines, publishes once while the module is unpaid (refused),
     * then publishes again successfully, which opens the signature screen. The caller must already
     * have switched the signature flag on, because the final wait expects
     * HcManageInStorageSignatureActivity.
     */
    private static void receive(AppHost host, Activity main, String batch, String remark) {
        Steps.tab(host, main, R.string.hc_in_storage_order);
        Steps.tap(host, main.findViewById(R.id.btnNewCreate));
        host.idle(1000);
        Activity add = host.top();
        assertTrue(add instanceof AddHcManageInStorageActivity);

        // goods before a warehouse: the screen asks for the warehouse first
        Steps.tap(host, add.findViewById(R.id.layoutHandlerAdd));
        assertEquals(add.getString(R.string.choose_hc_repertory), ShadowToast.getTextOfLatestToast());
        // Publishing without a warehouse gives its own toast, built from two strings, which
        // differs from the one the goods button gives.
        Steps.tap(host, add.findViewById(R.id.btnPublic));
        assertEquals(add.getString(R.string.please_first_choose) + add.getString(R.string.warehouse),
                ShadowToast.getTextOfLatestToast());

        Steps.tap(host, add.findViewById(R.id.layoutStorageWarehouse));
        Steps.pickWarehouse(host, "Main warehouse");
        // The chosen warehouse name shows on the form before goods can be added.
        assertEquals("Main warehouse", ((android.widget.TextView) add.findViewById(R.id.tvStorageWarehouse)).getText().toString());

        Steps.tap(host, add.findViewById(R.id.layoutHandlerAdd));
        host.idle(1500);
        Activity choose = host.top();
        assertTrue(choose instanceof HcManageChooseGoodsActivity);
        Steps.tick(host, choose.getWindow().getDecorView(), "A4 paper");
        Steps.tick(host, choose.getWindow().getDecorView(), "Ballpoint pen");
        host.screenshot("goods-chosen");
        Steps.tap(host, choose.findViewById(R.id.btnConfirm));
        host.idle(1500);
        // Confirming the pick returns to the same form instance, whose decor view now holds the
        // new lines.
        assertTrue(host.top() == add);
        View root = add.getWindow().getDecorView();
        host.screenshot("lines");

        Steps.fieldBy(root, "A4 paper", R.id.tvInStorageNum).setText("5");
        Steps.fieldBy(root, "A4 paper", R.id.tvBatch).setText(batch);
        Steps.fieldBy(root, "Ballpoint pen", R.id.tvInStorageNum).setText("7");
        Steps.fieldBy(root, "Ballpoint pen", R.id.tvBatch).setText(batch);
        ((android.widget.EditText) add.findViewById(R.id.tvRemark)).setText(remark);
        host.idle(300);
        host.screenshot("filled");
        // without the consumables module bought the form stays open with the message and nothing is saved
        int orders = Backend.records("hcInStorage").size();
        // The order count is taken before this publish so the test can show that none was added.
        // With isPaidHc false on the first payment record, the assertions below expect the publish
        // to be refused.
        Backend.records("payment").get(0).addProperty("isPaidHc", false);
        Steps.tap(host, add.findViewById(R.id.btnPublic));
        host.idle(1500);
        assertTrue(host.top() == add && !add.isFinishing());
        assertEquals("The consumables module is not activated; nothing was saved", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, Backend.records("hcInStorage").size());
        // isPaidHc is restored before the second publish. The same filled form is reused, so
        // nothing has to be entered again.
        Backend.records("payment").get(0).addProperty("isPaidHc", true);
        Steps.tap(host, add.findViewById(R.id.btnPublic));
        assertTrue("the order is saved and the signature follows: " + ShadowToast.getTextOfLatestToast() + " " + host.top(),
                host.idleUntil(() -> host.top() instanceof HcManageInStorageSignatureActivity, 8000));
        assertTrue("the form has closed", add.isFinishing() || add.isDestroyed());

        JsonObject doc = Backend.find("hcInStorage", "remark", remark);
        assertNotNull("the stand-in keeps the in-storage order", doc);
        // The successful publish adds exactly one order to the count taken earlier.
        assertEquals(orders + 1, Backend.records("hcInStorage").size());
        assertEquals("W01", doc.get("warehouseCode").getAsString());
        assertEquals(2, doc.getAsJsonArray("details").size());
        // Each line lands in W01 under this run's batch: 5 of G001 and 7 of G002.
        assertEquals(5, Fixtures.stock("W01", "G001", batch), 0.001);
        assertEquals(7, Fixtures.stock("W01", "G002", batch), 0.001);
        // No price was typed, and the amount is quantity times the list price: 5 × 25 = 125.
        assertEquals(125, Fixtures.line(doc, "G001").get("amount").getAsDouble(), 0.001);
        assertEquals(0, doc.get("signatureStatus").getAsInt());
    }

    /** In-storage › "+": a form for the main warehouse with the goods picked by hand. */
    private static Activity newOrderForm(AppHost host, Activity main, String... goods) {
        // No signature flag is set here. Callers that leave it off wait for ModuleOtherActivity
        // after publishing; the caller fills the quantities and publishes.
        Steps.tab(host, main, R.string.hc_in_storage_order);
        Steps.tap(host, main.findViewById(R.id.btnNewCreate));
        host.idle(1000);
        Activity add = host.top();
        Steps.tap(host, add.findViewById(R.id.layoutStorageWarehouse));
        Steps.pickWarehouse(host, "Main warehouse");
        Steps.tap(host, add.findViewById(R.id.layoutHandlerAdd));
        host.idle(1500);
        // Each name is ticked on whatever screen is on top, which is the goods picker the tap
        // above opened.
        for (String g : goods) {
            Steps.tick(host, host.top().getWindow().getDecorView(), g);
        }
        Steps.tap(host, host.top().findViewById(R.id.btnConfirm));
        host.idle(1500);
        return add;
    }

    /** In-storage detail of an order the receiver has signed: no Edit or Delete, only the reversal. */
    @Test
    public void aSignedOrderOffersNoEditOrDelete() {
        AppHost host = new AppHost("in-storage-signed");
        String batch = "S" + System.nanoTime();
        Activity main = Steps.openConsumables(host);
        Backend.find("settings", "name", "HCInStorageIsSignature").addProperty("value", "1");
        try {
            Activity add = newOrderForm(host, main, "A4 paper");
            View root = add.getWindow().getDecorView();
            Steps.fieldBy(root, "A4 paper", R.id.tvInStorageNum).setText("2");
            Steps.fieldBy(root, "A4 paper", R.id.tvBatch).setText(batch);
            ((android.widget.EditText) add.findViewById(R.id.tvRemark)).setText("signed " + batch);
            Steps.tap(host, add.findViewById(R.id.btnPublic));
            assertTrue(host.idleUntil(() -> host.top() instanceof HcManageInStorageSignatureActivity, 8000));
        } finally {
            Backend.find("settings", "name", "HCInStorageIsSignature").addProperty("value", "0");
        }
        // Closing the signature screen brings the module list back, and the short idle lets it
        // settle before the list is searched.
        host.top().finish();
        host.idle(500);
        // the receiver signs on their own device
        JsonObject doc = Backend.find("hcInStorage", "remark", "signed " + batch);
        // Writing signatureStatus 1 straight into the stored order marks it as signed without
        // going through any signing screen.
        doc.addProperty("signatureStatus", 1);
        String serialNo = doc.get("serialNo").getAsString();

        // The list must show the serial number within 5000 ms before it can be tapped.
        assertTrue(Steps.shows(host, main.getWindow().getDecorView(), serialNo, 5000));
        Steps.tap(host, main.getWindow().getDecorView(), serialNo);
        assertTrue(host.idleUntil(() -> host.top() instanceof HcManageInStorageOrderDetailActivity, 3000));
        Activity detail = host.top();
        // Waiting for the goods name ensures the detail has loaded before the buttons are checked.
        assertTrue(host.idleUntil(() -> Views.text(detail.getWindow().getDecorView(), "A4 paper") != null, 5000));
        host.screenshot("signed-detail");
        // Both the need-signature and the no-signature variants of Edit and Delete are checked, so
        // none of them may be visible, whichever set this detail uses.
        for (int id : new int[]{R.id.btnNeedSigantureEdit, R.id.btnNeedSigantureDelete, R.id.btnNoSigantureEdit, R.id.btnNoSigantureDelete}) {
            assertTrue("no Edit or Delete on a signed order", !detail.findViewById(id).isShown());
        }
        android.widget.TextView reversal = detail.findViewById(R.id.btnReversal);
        assertTrue("the reversal is offered", reversal.isShown());
        assertEquals(detail.getString(R.string.reversal), reversal.getText().toString());
    }

    /** In-storage detail → "reverse": part of a received order goes back; more than is left is refused. */
    @Test
    public void reversePartOfAReceivedOrder() {
        AppHost host = new AppHost("reversal");
        String batch = "R" + System.nanoTime();
        Activity main = Steps.openConsumables(host);
        Activity add = newOrderForm(host, main, "A4 paper", "Ballpoint pen");
        View root = add.getWindow().getDecorView();
        Steps.fieldBy(root, "A4 paper", R.id.tvInStorageNum).setText("5");
        // paid 130 for the five (the list price is 25)
        Steps.fieldBy(root, "A4 paper", R.id.tvInStorageMoney).setText("130");
        Steps.fieldBy(root, "A4 paper", R.id.tvBatch).setText(batch);
        Steps.fieldBy(root, "Ballpoint pen", R.id.tvInStorageNum).setText("7");
        Steps.fieldBy(root, "Ballpoint pen", R.id.tvBatch).setText(batch);
        ((android.widget.EditText) add.findViewById(R.id.tvRemark)).setText("to reverse " + batch);
        // With the flag left off, the publish ends on ModuleOtherActivity. The serial number is
        // then read from the stored order so the list can be searched for it.
        Steps.tap(host, add.findViewById(R.id.btnPublic));
        assertTrue(host.idleUntil(() -> host.top() instanceof ModuleOtherActivity, 8000));
        String serialNo = Backend.find("hcInStorage", "remark", "to reverse " + batch).get("serialNo").getAsString();

        // the list refreshes with the new order; its detail offers the reversal
        assertTrue(Steps.shows(host, main.getWindow().getDecorView(), serialNo, 5000));
        Steps.tap(host, main.getWindow().getDecorView(), serialNo);
        host.idle(1500);
        Activity detail = host.top();
        assertTrue(detail instanceof HcManageInStorageOrderDetailActivity);
        assertEquals("In-storage order details", Find.text(detail.getWindow().getDecorView(), R.id.tvTitle));
        host.screenshot("detail");
        // The signature photo is hidden because the order was never signed.
        assertFalse("the unsigned order shows no signature", detail.findViewById(R.id.imgSignaturePhoto).isShown());
        // the line's unit price is what was paid for it
        assertTrue(host.idleUntil(() -> Views.text(detail.getWindow().getDecorView(), "A4 paper") != null, 5000));
        View paper = Views.text(detail.getWindow().getDecorView(), "A4 paper");
        // Climbs from the label through its parents until a view contains the price field, that
        // is, the row of this line.
        while (paper.findViewById(R.id.tvItemPrice) == null) {
            paper = (View) paper.getParent();
        }
        // The unit price shown is the money paid divided by the quantity, 130 / 5 = 26.0, not the
        // list price of 25.
        assertEquals("26.0", ((android.widget.TextView) paper.findViewById(R.id.tvItemPrice)).getText().toString());
        // btnNoSigantureReversal is the reversal button used on an unsigned order.
        Steps.tap(host, detail.findViewById(R.id.btnNoSigantureReversal));
        host.idle(1500);
        Activity rev = host.top();
        assertTrue(rev instanceof AddHcManageReversalInStorageActivity);
        View rroot = rev.getWindow().getDecorView();
        // Waiting for the pen line ensures that both lines have loaded before their fields are
        // filled.
        assertTrue(host.idleUntil(() -> Views.text(rroot, "Ballpoint pen") != null, 5000));
        host.screenshot("reversal");

        // 6 of A4 paper is one more than the 5 this batch holds. The whole publish is refused even
        // though the 3 pens would fit, and the batch stays at 5.
        Steps.fieldBy(rroot, "A4 paper", R.id.tvInStorageNum).setText("6");
        Steps.fieldBy(rroot, "Ballpoint pen", R.id.tvInStorageNum).setText("3");
        ((android.widget.EditText) rev.findViewById(R.id.tvRemark)).setText("reversal " + batch);
        Steps.tap(host, rev.findViewById(R.id.btnPublic));
        host.idle(2000);
        assertTrue("more than the batch holds is refused", host.top() == rev);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Not enough stock"));
        assertEquals(5, Fixtures.stock("W01", "G001", batch), 0.001);

        // After paper is lowered to 2, the same form is published again. The wait ends once the
        // reversal form is no longer on top.
        Steps.fieldBy(rroot, "A4 paper", R.id.tvInStorageNum).setText("2");
        Steps.tap(host, rev.findViewById(R.id.btnPublic));
        assertTrue(host.idleUntil(() -> host.top() != rev, 8000));
        JsonObject anti = Backend.find("hcAntiInStorage", "remark", "reversal " + batch);
        assertNotNull("the stand-in keeps the reversal", anti);
        assertEquals(1, anti.get("inType").getAsInt());
        // The batch drops by the reversed counts: paper 5 − 2 = 3 and pens 7 − 3 = 4.
        assertEquals(3, Fixtures.stock("W01", "G001", batch), 0.001);
        assertEquals(4, Fixtures.stock("W01", "G002", batch), 0.001);
    }

    /** Reversal form: a line set to 0 is refused, not reversed at the count it showed before. */
    @Test
    public void aReversalLineSetToZeroIsNotReversed() {
        AppHost host = new AppHost("reversal-zero");
        String batch = "Z" + System.nanoTime();
        Activity main = Steps.openConsumables(host);
        Activity add = newOrderForm(host, main, "A4 paper");
        View root = add.getWindow().getDecorView();
        Steps.fieldBy(root, "A4 paper", R.id.tvInStorageNum).setText("5");
        Steps.fieldBy(root, "A4 paper", R.id.tvBatch).setText(batch);
        ((android.widget.EditText) add.findViewById(R.id.tvRemark)).setText("zero " + batch);
        Steps.tap(host, add.findViewById(R.id.btnPublic));
        assertTrue(host.idleUntil(() -> host.top() instanceof ModuleOtherActivity, 8000));
        String serialNo = Backend.find("hcInStorage", "remark", "zero " + batch).get("serialNo").getAsString();
        assertTrue(Steps.shows(host, main.getWindow().getDecorView(), serialNo, 5000));
        Steps.tap(host, main.getWindow().getDecorView(), serialNo);
        assertTrue(host.idleUntil(() -> host.top() instanceof HcManageInStorageOrderDetailActivity, 3000));
        Activity detail = host.top();
        assertTrue(host.idleUntil(() -> Views.text(detail.getWindow().getDecorView(), "A4 paper") != null, 5000));
        Steps.tap(host, detail.findViewById(R.id.btnNoSigantureReversal));
        assertTrue(host.idleUntil(() -> host.top() instanceof AddHcManageReversalInStorageActivity, 3000));
        Activity rev = host.top();
        View rroot = rev.getWindow().getDecorView();
        assertTrue(host.idleUntil(() -> Views.text(rroot, "A4 paper") != null, 5000));

        // A count of 0 must be refused outright. The toast names the goods in quotes between two
        // resource strings: the head, then "A4 paper", then the end.
        Steps.fieldBy(rroot, "A4 paper", R.id.tvInStorageNum).setText("0");
        ((android.widget.EditText) rev.findViewById(R.id.tvRemark)).setText("reversal " + batch);
        Steps.tap(host, rev.findViewById(R.id.btnPublic));
        host.idle(2000);
        assertTrue("the form stays open", host.top() == rev);
        assertEquals(rev.getString(R.string.prompt_hc_item_head) + "\"A4 paper\"" + rev.getString(R.string.prompt_hc_item_reversal_number_end),
                ShadowToast.getTextOfLatestToast());
        // No reversal with this remark was stored, and the batch still holds all 5.
        assertNull(Backend.find("hcAntiInStorage", "remark", "reversal " + batch));
        assertEquals(5, Fixtures.stock("W01", "G001", batch), 0.001);
    }
}
