/*
 * Exercises the Stock page of the consumables module. One test checks a line against the Fixtures
 * ledger and follows its in and out buttons into new orders that already carry the goods. The
 * other narrows the list through the filter drawer, first by name and warehouse, then by a code
 * scanned into the code field, and opens an item's detail dialog. Rows are found by climbing from
 * a view to the child of the RecyclerView, and filter fields by the label beside them, so both
 * tests depend on those layouts. The drawer moves only while the window draws, which is why each
 * drawer action is followed by Steps.frames.
 */
package com.syneren.physicalinventory.jobs.consumables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.consumable.instorage.AddHcManageInStorageActivity;
import com.syneren.physicalinventory.ui.consumable.outstorage.AddHcManageOutStorageActivity;

import com.huawei.hms.hmsscankit.RemoteView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StockTest {

    /** Consumables › Stock: the lines show what the ledger holds; a line's "in" / "out" starts an in- / out-storage of that goods. */
    @Test
    public void stockLinesShowTheLedgerAndStartInAndOutStorage() {
        AppHost host = new AppHost("stock");
        Activity main = Steps.openConsumables(host);
        View root = main.getWindow().getDecorView();
        // The list fills asynchronously; the wait ends when the hand soap line is drawn.
        assertTrue(host.idleUntil(() -> Views.text(root, "Hand soap") != null, 5000));
        host.screenshot("stock");
        // row climbs from the name text to the list item holding it, so later lookups stay within
        // that one line.
        View row = row(Views.text(root, "Hand soap"));
        assertEquals("North store", ((TextView) row.findViewById(R.id.tvWarehouse)).getText().toString());
        // The shown remaining quantity is parsed as a double and must match the ledger for G003 in
        // W02 within 0.001.
        assertEquals(Fixtures.stock("W02", "G003", ""),
                Double.parseDouble(((TextView) row.findViewById(R.id.tvResidueQuantity)).getText().toString()), 0.001);

        // The tap is scoped to this row, so it is the hand soap line's in button that gets used.
        Steps.tap(host, row, main.getString(R.string.hc_in_storage));
        host.idle(1500);
        Activity add = host.top();
        assertTrue(add instanceof AddHcManageInStorageActivity);
        assertTrue("the goods is on the new order", host.idleUntil(() -> Views.text(add.getWindow().getDecorView(), "Hand soap") != null, 5000));
        host.screenshot("in-from-stock");
        // Closing the in-storage form returns to the stock page so the same row can be tapped
        // again.
        add.finish();
        host.idle(500);

        Steps.tap(host, row, main.getString(R.string.out_storage));
        assertTrue(host.idleUntil(() -> host.top() instanceof AddHcManageOutStorageActivity, 5000));
        Activity out = host.top();
        assertTrue("the goods is on the new out-storage order",
                host.idleUntil(() -> Views.text(out.getWindow().getDecorView(), "Hand soap") != null, 5000));
        host.screenshot("out-from-stock");
    }

    /** The rows of the stock list (one per goods line), by the view that shows the goods name. */
    private static List<View> rows(View root) {
        List<View> out = new ArrayList<>();
        for (TextView t : Views.all(root, TextView.class)) {
            // Each shown remaining-quantity view marks one line, so rows kept off screen do not
            // count.
            if (t.getId() == R.id.tvResidueQuantity && t.isShown()) {
                out.add(row(t));
            }
        }
        return out;
    }

    /** The list row that holds the view. */
    private static View row(View v) {
        // Precondition: v sits inside a RecyclerView. Otherwise the climb reaches a null parent
        // and throws NullPointerException.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static String shown(View row, int id) {
        // Throws if the row has no view with the id or if that view is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Stock › filter by name and warehouse; then by a scanned barcode; a goods name opens the item's detail. */
    @Test
    public void filterTheStockAndOpenAnItem() {
        AppHost host = new AppHost("stock-filter");
        Activity main = Steps.openConsumables(host);
        View root = main.getWindow().getDecorView();
        assertTrue(host.idleUntil(() -> Views.text(root, "A4 paper") != null, 5000));

        Steps.tap(host, main.findViewById(R.id.layoutFilter));
        // Twenty drawn frames let the drawer finish sliding open before its fields are used.
        Steps.frames(host, main, 20);
        View drawer = main.findViewById(R.id.layoutFilterParent);
        fieldUnder(drawer, main.getString(R.string.item_name)).setText("soap");
        // Child 1 of the row labelled warehouse is tapped to open the chooser that pickWarehouse
        // then drives.
        Steps.tap(host, labelled(drawer, main.getString(R.string.warehouse)).getChildAt(1));
        Steps.pickWarehouse(host, "North store");
        host.screenshot("filters");
        Steps.tap(host, main.findViewById(R.id.drawer_sure));
        Steps.frames(host, main, 20);
        host.idle(1500);
        host.screenshot("filtered");
        List<View> rows = rows(root);
        // An empty result would let the loop below pass without checking anything, so emptiness is
        // asserted first.
        assertFalse("the filtered list is not empty", rows.isEmpty());
        for (View r : rows) {
            assertEquals("Hand soap", shown(r, R.id.tvItemName));
            assertEquals("North store", shown(r, R.id.tvWarehouse));
        }

        // reset, then the code field's scan button: the camera reads the A4 paper's barcode
        Steps.tap(host, main.findViewById(R.id.layoutFilter));
        Steps.frames(host, main, 20);
        // The drawer is opened, reset, then opened once more for the code filter.
        Steps.tap(host, main.findViewById(R.id.drawer_reset));
        Steps.frames(host, main, 20);
        host.idle(1500);
        Steps.tap(host, main.findViewById(R.id.layoutFilter));
        Steps.frames(host, main, 20);
        LinearLayout code = labelled(drawer, main.getString(R.string.item_code));
        List<ImageView> scan = Views.all(code, ImageView.class);
        // The scan button is taken to be the last image in the code row.
        Steps.tap(host, scan.get(scan.size() - 1));
        host.idle(1000);
        // feedCode must report true; the code it hands over is then expected in the code field.
        assertTrue("the camera is reading", RemoteView.feedCode("6900000000011"));
        host.idle(1000);
        assertEquals("6900000000011", fieldUnder(drawer, main.getString(R.string.item_code)).getText().toString());
        Steps.tap(host, main.findViewById(R.id.drawer_sure));
        Steps.frames(host, main, 20);
        host.idle(1500);
        rows = rows(root);
        assertFalse(rows.isEmpty());
        // Every remaining line must be the goods with that code.
        for (View r : rows) {
            assertEquals("A4 paper", shown(r, R.id.tvItemName));
        }

        // the goods name opens the item's detail
        Steps.tap(host, rows.get(0).findViewById(R.id.tvItemName));
        // The detail opens in a dialog; Robolectric's latest dialog is polled until it is on
        // screen.
        assertTrue(host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog d = ShadowDialog.getLatestDialog();
        host.screenshot("item");
        assertEquals("500 sheets", ((TextView) d.findViewById(R.id.tvItemSpecs)).getText().toString());
        assertEquals("6900000000011", ((TextView) d.findViewById(R.id.tvGoodCode)).getText().toString());
    }

    private static LinearLayout labelled(View drawer, String label) {
        for (TextView t : Views.all(drawer, TextView.class)) {
            // EditTexts are skipped so a field that happens to hold the label text is not taken
            // for the label.
            if (label.contentEquals(t.getText()) && !(t instanceof EditText)) {
                // The label's parent is the filter row; a parent of another type throws
                // ClassCastException.
                return (LinearLayout) t.getParent();
            }
        }
        throw new AssertionError("no filter " + label);
    }

    private static EditText fieldUnder(View drawer, String label) {
        // The first EditText in the labelled row is the filter field; a row without one fails the
        // assert.
        List<EditText> e = Views.all(labelled(drawer, label), EditText.class);
        assertFalse(e.isEmpty());
        return e.get(0);
    }
}
