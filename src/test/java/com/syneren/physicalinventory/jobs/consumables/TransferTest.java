/*
 * Walks a consumables transfer from creation to confirmed receipt: the form's same-warehouse
 * refusal, the saved hcTransfer record, an out-date edit through the detail screen, and the
 * confirmation screen that finally moves the stock. Stock of both goods in both warehouses is read
 * from Fixtures before anything happens, so each later assert compares against those baselines.
 * Together they show that stock stays put on save and moves only on confirmation. Goods are chosen
 * with OutStorageTest.chooseGoods and screens are driven through Steps, while openEdit reopens the
 * edit form and waits for it to show a given out date.
 */
package com.syneren.physicalinventory.jobs.consumables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.consumable.hcdetail.HcManageTransferDetailActivity;
import com.syneren.physicalinventory.ui.consumable.transfer.AddHcManageTransferActivity;
import com.syneren.physicalinventory.ui.consumable.transfer.EditHcManageTransferActivity;
import com.syneren.physicalinventory.ui.consumable.transfer.HcManageTransferConfirmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransferTest {

    /** Consumables › Transfer › "+": two goods from the main warehouse to the north store, its out date edited, then the receipt confirmed. */
    @Test
    public void transferTwoGoodsAndConfirmTheReceipt() {
        AppHost host = new AppHost("transfer");
        String remark = "move " + System.nanoTime();
        Activity main = Steps.openConsumables(host);
        // Four baselines: each goods in the sending warehouse W01 and in the receiving W02.
        double paperOut = Fixtures.stock("W01", "G001", null);
        double pensOut = Fixtures.stock("W01", "G002", null);
        double paperIn = Fixtures.stock("W02", "G001", null);
        double pensIn = Fixtures.stock("W02", "G002", null);
        // On the transfer tab the create button opens the new form directly, with no popup choice.
        Steps.tab(host, main, R.string.storage_transfer_order);
        Steps.tap(host, main.findViewById(R.id.btnNewCreate));
        host.idle(1000);
        Activity add = host.top();
        assertTrue(add instanceof AddHcManageTransferActivity);
        // both sides start at the first warehouse
        host.idleUntil(() -> "Main warehouse".contentEquals(((TextView) add.findViewById(R.id.tvTransferInWarehouse)).getText()), 5000);
        assertEquals("Main warehouse", ((TextView) add.findViewById(R.id.tvTransferOutWarehouse)).getText().toString());
        OutStorageTest.chooseGoods(host, add, "A4 paper", "Ballpoint pen");
        View root = add.getWindow().getDecorView();
        Steps.fieldBy(root, "A4 paper", R.id.tvOutStorageNum).setText("2");
        Steps.fieldBy(root, "Ballpoint pen", R.id.tvOutStorageNum).setText("4");
        ((TextView) add.findViewById(R.id.tvTransferOutRemark)).setText(remark);

        // into the warehouse it leaves: refused by the form
        Steps.tap(host, add.findViewById(R.id.btnPublic));
        // The form refuses a same-warehouse transfer with this toast and stays open.
        assertEquals("The receiving warehouse must differ from the sending warehouse", ShadowToast.getTextOfLatestToast());
        Steps.tap(host, add.findViewById(R.id.layoutTransferInWarehouse));
        Steps.pickWarehouse(host, "North store");
        host.screenshot("filled");
        Steps.tap(host, add.findViewById(R.id.btnPublic));
        // Leaving the form marks the save; on timeout the message shows the latest toast.
        assertTrue("saved: " + ShadowToast.getTextOfLatestToast(), host.idleUntil(() -> host.top() != add, 8000));

        JsonObject doc = Backend.find("hcTransfer", "remark", remark);
        assertNotNull("the stand-in keeps the transfer", doc);
        // W02 as the receiving code shows that the north store pick reached the record.
        assertEquals("W02", doc.get("inWarehouseCode").getAsString());
        // Saving alone leaves the sending stock untouched.
        assertEquals("stock moves only on confirmation", paperOut, Fixtures.stock("W01", "G001", null), 0.001);
        String serialNo = doc.get("serialNo").getAsString();

        // Steps.shows scrolls the lists until the serial number appears, since its row may be off
        // screen.
        assertTrue(Steps.shows(host, main.getWindow().getDecorView(), serialNo, 5000));
        Steps.tap(host, main.getWindow().getDecorView(), serialNo);
        host.idle(1500);
        Activity detail = host.top();
        assertTrue(detail instanceof HcManageTransferDetailActivity);
        host.screenshot("detail");
        // the day the transfer was sent out, as its maker's operation day
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // today uses the JVM default time zone and the same yyyy-MM-dd pattern the detail shows.
        assertTrue(host.idleUntil(() -> today.equals(((TextView) detail.findViewById(R.id.tvtvTransferOutAgentDate)).getText().toString()), 5000));

        // Edit: the out date moves to 10 March 2025; the detail and the edit form show it from then on
        Activity edit = openEdit(host, detail, today);
        Views.tap(edit.findViewById(R.id.layoutTransferOutDate));
        host.idle(300);
        // The latest dialog is the date picker the tap opened; the cast fails if another dialog
        // came up.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 2 means March.
        picker.updateDate(2025, 2, 10);
        // The positive button applies the picked date to the form.
        Views.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        host.idle(300);
        Steps.tap(host, edit.findViewById(R.id.btnPublic));
        // Saving the edit must return to the same detail activity instance.
        assertTrue("edited: " + ShadowToast.getTextOfLatestToast(), host.idleUntil(() -> host.top() == detail, 8000));
        assertTrue(host.idleUntil(() -> "2025-03-10".contentEquals(((TextView) detail.findViewById(R.id.tvTransferOutDate)).getText()), 5000));
        // Reopening edit checks that it now loads the new out date; btnBack then leaves without
        // saving.
        Steps.tap(host, openEdit(host, detail, "2025-03-10").findViewById(R.id.btnBack));
        assertTrue(host.idleUntil(() -> host.top() == detail, 3000));

        Steps.tap(host, detail.findViewById(R.id.btnTransferConfirm));
        host.idle(1500);
        Activity confirm = host.top();
        assertTrue(confirm instanceof HcManageTransferConfirmActivity);
        host.idleUntil(() -> Views.text(confirm.getWindow().getDecorView(), "Ballpoint pen") != null, 5000);
        assertEquals("2025-03-10", ((TextView) confirm.findViewById(R.id.tvTransferOutDate)).getText().toString());
        // the sum rows show their captions beside the sums
        for (int[] row : new int[][]{{R.id.tvTotalNum, R.string.label_total_num}, {R.id.tvTotalMoney, R.string.label_total_money}}) {
            TextView sum = confirm.findViewById(row[0]);
            TextView caption = Views.text((View) sum.getParent(), confirm.getString(row[1]));
            // Beside means the same parent, the same top, and the caption ending at or before the
            // sum's left edge, so the caption sits to its left on one line.
            assertTrue(confirm.getString(row[1]) + " beside " + sum.getText(), caption != null && caption != sum && caption.getParent() == sum.getParent()
                    && caption.getTop() == sum.getTop() && caption.getRight() <= sum.getLeft());
        }
        // The total of 6.0 is 2 paper plus 4 pens, shown as a double.
        assertEquals("6.0", ((TextView) confirm.findViewById(R.id.tvTotalNum)).getText().toString());
        ((TextView) confirm.findViewById(R.id.tvTransferInRemark)).setText("arrived");
        host.screenshot("confirm");
        Steps.tap(host, confirm.findViewById(R.id.btnTransferConfirm));
        assertTrue("confirmed: " + ShadowToast.getTextOfLatestToast(), host.idleUntil(() -> host.top() != confirm, 8000));

        doc = Backend.find("hcTransfer", "serialNo", serialNo);
        // transferStatus 1 marks the transfer as confirmed.
        assertEquals(1, doc.get("transferStatus").getAsInt());
        assertEquals("arrived", doc.get("inRemark").getAsString());
        // Now the stock moves. With 20 paper in W01 and 5 in W02 before, 18 and 7 remain.
        assertEquals(paperOut - 2, Fixtures.stock("W01", "G001", null), 0.001);
        assertEquals(pensOut - 4, Fixtures.stock("W01", "G002", null), 0.001);
        assertEquals(paperIn + 2, Fixtures.stock("W02", "G001", null), 0.001);
        assertEquals(pensIn + 4, Fixtures.stock("W02", "G002", null), 0.001);
    }

    /** Detail → Edit: the edit form, once it shows the order's out date. */
    private static Activity openEdit(AppHost host, Activity detail, String outDate) {
        // The detail's edit button opens the edit form.
        Steps.tap(host, detail.findViewById(R.id.btnEdit));
        assertTrue(host.idleUntil(() -> host.top() instanceof EditHcManageTransferActivity, 3000));
        Activity edit = host.top();
        // The form loads the order asynchronously; returning only once tvTransferOutDate shows
        // outDate lets callers use the loaded form right away.
        assertTrue("the edit form shows the out date " + outDate, host.idleUntil(() -> edit.findViewById(R.id.tvTransferOutDate) != null
                && outDate.contentEquals(((TextView) edit.findViewById(R.id.tvTransferOutDate)).getText()), 5000));
        return edit;
    }
}
