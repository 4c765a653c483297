/*
 * Drives two consumables flows under Robolectric, surplus in-storage and loss out-storage, each
 * with the company's signature flag switched on through setting and switched back off in a finally
 * block. Each test opens the consumables module and works through the form with the Steps helpers.
 * It then checks the result in Backend: the saved document, found by its unique remark; a waiting
 * sign task, keyed by the document's serial number; and the stock ledger, read through
 * Fixtures.stock.
 */
package com.syneren.physicalinventory.jobs.consumables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.ui.consumable.lossoutstorage.AddHcManageLossOutStorageActivity;
import com.syneren.physicalinventory.ui.consumable.surplus.AddHcManageSurplusInInStorageActivity;
import com.syneren.physicalinventory.ui.signature.consumable.HcManageLossOutStorageSignatureActivity;
import com.syneren.physicalinventory.ui.signature.consumable.HcManageSurplusInStorageSignatureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Surplus in-storage and loss out-storage, with the company asking for a signature on each. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GainAndLossTest {

    /**
     * Sets the value of the named record in Backend's settings collection. Backend.start() runs
     * first so that the lookup can happen before any screen has been opened. The tests pass "1" to
     * turn a signature requirement on and "0" to turn it off again.
     */
    private static void setting(String name, String value) {
        Backend.start();
        Backend.find("settings", "name", name).addProperty("value", value);
    }

    /** Consumables › Surplus in › "+": two goods found in the north store; the signature screen follows. */
    @Test
    public void surplusOfTwoGoodsLeadsToTheSignature() {
        setting("HCProfitInStorageIsSignature", "1");
        try {
            AppHost host = new AppHost("surplus");
            // The nanosecond suffix makes the batch unique to this run, so Fixtures.stock with
            // this batch counts only the lines this test books and none left by earlier runs.
            String batch = "S" + System.nanoTime();
            Activity main = Steps.openConsumables(host);
            Steps.tab(host, main, R.string.text_check_surplus_storage_order);
            Steps.tap(host, main.findViewById(R.id.btnNewCreate));
            host.idle(1000);
            Activity add = host.top();
            assertTrue(add instanceof AddHcManageSurplusInInStorageActivity);
            // getEllipsisCount(0) is 0 when the first line of the title is laid out without being
            // cut short.
            assertEquals("the title reads whole", 0, ((TextView) add.findViewById(R.id.tvTitle)).getLayout().getEllipsisCount(0));
            Steps.tap(host, add.findViewById(R.id.layoutStorageWarehouse));
            Steps.pickWarehouse(host, "North store");
            Steps.tap(host, add.findViewById(R.id.btnPublic));
            // Publishing with a warehouse chosen but no goods is refused with the choose-item
            // prompt.
            assertEquals(add.getString(R.string.prompt_choose_item), ShadowToast.getTextOfLatestToast());

            Steps.tap(host, add.findViewById(R.id.layoutHandlerAdd));
            host.idle(1500);
            Steps.tick(host, host.top().getWindow().getDecorView(), "A4 paper");
            Steps.tick(host, host.top().getWindow().getDecorView(), "Hand soap");
            Steps.tap(host, host.top().findViewById(R.id.btnConfirm));
            host.idle(1500);
            View root = add.getWindow().getDecorView();
            // The quantity and batch are typed into the row found by the goods name: 2 of A4 paper
            // and 3 of hand soap, both under the one batch.
            Steps.fieldBy(root, "A4 paper", R.id.tvInStorageNum).setText("2");
            Steps.fieldBy(root, "A4 paper", R.id.tvBatch).setText(batch);
            Steps.fieldBy(root, "Hand soap", R.id.tvInStorageNum).setText("3");
            Steps.fieldBy(root, "Hand soap", R.id.tvBatch).setText(batch);
            ((EditText) add.findViewById(R.id.tvRemark)).setText("found " + batch);
            Steps.tap(host, add.findViewById(R.id.btnPublic));
            // idleUntil returns whether the signature screen came up within 8000 ms. The latest
            // toast goes into the message, so a refusal shows its reason.
            assertTrue("the signature screen follows: " + ShadowToast.getTextOfLatestToast(),
                    host.idleUntil(() -> host.top() instanceof HcManageSurplusInStorageSignatureActivity, 8000));
            host.screenshot("signature");

            JsonObject doc = Backend.find("hcSurplusInStorage", "remark", "found " + batch);
            assertNotNull(doc);
            // A freshly saved order carries signatureStatus 0, and its sign task is found by a
            // billNo equal to the order's serialNo.
            assertEquals(0, doc.get("signatureStatus").getAsInt());
            assertNotNull("a sign task waits", Backend.find("signTask", "billNo", doc.get("serialNo").getAsString()));
            // The test expects the North store choice to book under W02, with A4 paper and hand
            // soap under G001 and G003.
            assertEquals(2, Fixtures.stock("W02", "G001", batch), 0.001);
            assertEquals(3, Fixtures.stock("W02", "G003", batch), 0.001);
        } finally {
            // The finally block turns the flag off whatever the outcome, so the signature
            // requirement does not outlast this test.
            setting("HCProfitInStorageIsSignature", "0");
        }
    }

    /** Consumables › Loss out › "+": more than the stock is refused; two goods written off; the signature follows. */
    @Test
    public void lossOfTwoGoodsLeadsToTheSignature() {
        setting("HCLossOutStorageIsSignature", "1");
        try {
            AppHost host = new AppHost("loss");
            // The remark is unique per run, which is how Backend.find picks out the loss document
            // this test saves.
            String remark = "lost " + System.nanoTime();
            Activity main = Steps.openConsumables(host);
            // Totals across all batches are taken before any loss, and the later checks compare
            // against them.
            double paper = Fixtures.stock("W01", "G001", null);
            double pens = Fixtures.stock("W01", "G002", null);
            Steps.tab(host, main, R.string.text_check_loss_outbound_order);
            Steps.tap(host, main.findViewById(R.id.btnNewCreate));
            host.idle(1000);
            Activity add = host.top();
            assertTrue(add instanceof AddHcManageLossOutStorageActivity);
            assertEquals("the title reads whole", 0, ((TextView) add.findViewById(R.id.tvTitle)).getLayout().getEllipsisCount(0));
            Steps.tap(host, add.findViewById(R.id.layoutOutStorageWarehouse));
            Steps.pickWarehouse(host, "Main warehouse");
            OutStorageTest.chooseGoods(host, add, "A4 paper", "Ballpoint pen");
            View root = add.getWindow().getDecorView();
            // 100000 of A4 paper is meant to exceed what W01 holds. The first publish must
            // therefore be refused with a not-enough-stock toast, leaving the form on top and the
            // ledger total unchanged.
            Steps.fieldBy(root, "A4 paper", R.id.tvOutStorageNum).setText("100000");
            Steps.fieldBy(root, "Ballpoint pen", R.id.tvOutStorageNum).setText("1");
            ((EditText) add.findViewById(R.id.tvRemark)).setText(remark);
            Steps.tap(host, add.findViewById(R.id.btnPublic));
            host.idle(2000);
            assertTrue("more than the stock is refused", host.top() == add);
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Not enough stock"));
            assertEquals(paper, Fixtures.stock("W01", "G001", null), 0.001);

            // Paper is lowered to 2 and the pen line stays at 1. After publishing, the totals drop
            // by exactly those counts; for example, 40 of paper becomes 38.
            Steps.fieldBy(root, "A4 paper", R.id.tvOutStorageNum).setText("2");
            Steps.tap(host, add.findViewById(R.id.btnPublic));
            assertTrue("the signature screen follows: " + ShadowToast.getTextOfLatestToast(),
                    host.idleUntil(() -> host.top() instanceof HcManageLossOutStorageSignatureActivity, 8000));
            JsonObject doc = Backend.find("hcLossOutStorage", "remark", remark);
            assertNotNull(doc);
            assertNotNull("a sign task waits", Backend.find("signTask", "billNo", doc.get("serialNo").getAsString()));
            assertEquals(paper - 2, Fixtures.stock("W01", "G001", null), 0.001);
            assertEquals(pens - 1, Fixtures.stock("W01", "G002", null), 0.001);
        } finally {
            setting("HCLossOutStorageIsSignature", "0");
        }
    }
}
