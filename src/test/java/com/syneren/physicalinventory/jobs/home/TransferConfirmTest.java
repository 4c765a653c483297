/*
 * Robolectric tests of receiving an asset transfer from the asset report on Home. Each test starts
 * Backend, seeds an open transfer order with incomingTransfer, logs in as admin, taps the
 * transfer-confirm entry and waits for the order's row, found by its serial number, before acting
 * on the order or its assets. Assertions check the screens (toasts, dialogs, row texts, button
 * visibility) and the Backend records, whose asset state and useCompanyCode show whether an asset
 * was taken in or sent back. Rows are read only once laid out, so each step polls with idleUntil
 * until they appear.
 */
package com.syneren.physicalinventory.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.huawei.hms.hmsscankit.RemoteView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.dialog.transfer.NewDialogAssetTransferHandle;
import com.syneren.physicalinventory.ui.homepage.AssetReportFragment;
import com.syneren.physicalinventory.ui.homepage.asset.transfer.AssetTransferConfirmActivity;
import com.syneren.physicalinventory.ui.homepage.asset.transfer.HomePageAssetTransferInConfirmActivity;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransferConfirmTest {

    /**
     * The North Branch sends some of its printers to the Head Office, whose manager is the admin: an
     * open transfer order, as the stand-in keeps one, with the assets marked in transfer.
     */
    private static String incomingTransfer(String... barcodes) {
        // The ZC0003 asset is the template: every new asset copies all its fields, so that record
        // must exist in the backend before any order is seeded.
        JsonObject seed = Backend.find("asset", "barcode", "ZC0003");
        JsonArray lines = new JsonArray();
        for (String bc : barcodes) {
            JsonObject a = seed.deepCopy();
            // Without an id, Backend.add gives the copy its own id; the object it returns is used
            // from here on, so the line below reads that id.
            a.remove("id");
            a.addProperty("barcode", bc);
            // Clearing rfid stops the copies from sharing the template's value; only the barcode
            // identifies each one.
            a.addProperty("rfid", "");
            a = Backend.add("asset", a);
            // The line copies the stored asset and adds assetId, prevState, district from
            // districtName and tranStatus 0. It is built before state 3 is set below, so prevState
            // holds the state the asset had before the transfer.
            JsonObject l = a.deepCopy();
            l.add("assetId", a.get("id"));
            l.add("prevState", a.get("state"));
            l.add("district", a.get("districtName"));
            l.addProperty("tranStatus", 0);
            lines.add(l);
            // State 3 is set after the line is copied; the main test later expects assets not yet
            // handled to still show state 3.
            a.addProperty("state", 3);
        }
        // The serial number is "DB" plus nanoTime modulo 100000000. For example, nanoTime
        // 123456789012 gives DB56789012. Tests find their own order's row by this text.
        String sn = "DB" + System.nanoTime() % 100000000;
        JsonObject t = new JsonObject();
        t.addProperty("serialNo", sn);
        t.addProperty("transferStatus", 1);
        // Out company C02 and in company C01. The main test expects an asset taken in to end with
        // useCompanyCode C01 and one sent back to keep C02.
        t.addProperty("outCompanyCode", "C02");
        t.addProperty("outUseCompanyCode", "C02");
        t.addProperty("inUseCompanyCode", "C01");
        t.addProperty("inManagerId", 1);
        t.addProperty("inSupervisor", "Admin");
        t.addProperty("outHandleUserName", "Admin");
        // Both dates are epoch seconds: milliseconds divided by 1000.
        t.addProperty("outDate", System.currentTimeMillis() / 1000);
        t.addProperty("createDate", System.currentTimeMillis() / 1000);
        // The order holds one line per barcode, in the order the barcodes were passed.
        t.add("assets", lines);
        Backend.add("transfer", t);
        return sn;
    }

    /** The row of the shown list whose text view of the id shows the text, or null. */
    private static View shownRow(ViewGroup list, int textId, String text) {
        // Only walks the rows currently laid out as children. Unlike Rows.find it never scrolls,
        // so a row off screen gives null, and callers poll until it shows.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && text.equals(t.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Asset rows on the confirm screen are matched by the text of their barcode view.
     */
    private static View row(RecyclerView rv, String barcode) {
        return shownRow(rv, R.id.tvAssetBarcode, barcode);
    }

    /** Without the transfer menu (27) the list shows no batch button beside its title; the title reads whole. */
    @Test
    public void theListsTitleReadsWholeForAUserWithoutTheTransferMenu() {
        AppHost host = new AppHost("home-transfer-title");
        // Backend must run before incomingTransfer writes into it.
        Backend.start();
        // Two assets with TT and TU prefixes and a nanoTime suffix, so their barcodes differ from
        // those the other tests seed.
        incomingTransfer("TT" + System.nanoTime() % 100000, "TU" + System.nanoTime() % 100000);
        JsonObject admin = Backend.find("users", "userName", Session.ADMIN);
        // The deep copy is taken before the edit, so the finally block can restore the full menu
        // list whatever the test outcome.
        JsonArray menus = admin.getAsJsonArray("menuIds").deepCopy();
        JsonArray without = new JsonArray();
        // Keeps every menu id except 27.
        menus.forEach(m -> {
            if (m.getAsInt() != 27) {
                without.add(m);
            }
        });
        admin.add("menuIds", without);
        try {
            ModuleOtherActivity main = Session.loginAsAdmin(host);
            View confirm = Find.fragment(main, AssetReportFragment.class).getView().findViewById(R.id.layoutTransferConfirm);
            // Waits up to 8000 ms for the entry to become visible before tapping it; tapping too
            // early would not open the orders screen.
            assertTrue(host.idleUntil(() -> confirm.getVisibility() == View.VISIBLE, 8000));
            Views.tap(confirm);
            assertTrue(host.idleUntil(() -> host.top() instanceof AssetTransferConfirmActivity, 3000));
            Activity orders = host.top();
            host.idle(300);
            host.screenshot("orders-without-27");
            // Without menu 27, the batch button is not shown. readsWhole then checks that the
            // title shows the unconfirmed-orders text in full.
            assertFalse(orders.findViewById(R.id.btnPublic).isShown());
            Views.readsWhole(orders.findViewById(R.id.tvTitle), orders.getString(R.string.un_confirm_transfer_order));
        } finally {
            admin.add("menuIds", menus);
        }
    }

    /** With the transfer menu (27) the list offers batch handling: a ticked order is taken in from there. */
    @Test
    public void aUserWithTheTransferMenuTakesInATickedOrder() {
        AppHost host = new AppHost("home-transfer-batch");
        Backend.start();
        String sn = incomingTransfer("TB" + System.nanoTime() % 100000);
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        View confirm = Find.fragment(main, AssetReportFragment.class).getView().findViewById(R.id.layoutTransferConfirm);
        assertTrue(host.idleUntil(() -> confirm.getVisibility() == View.VISIBLE, 8000));
        Views.tap(confirm);
        assertTrue(host.idleUntil(() -> host.top() instanceof AssetTransferConfirmActivity, 3000));
        Activity orders = host.top();
        // The order rows live in the list inside the pull-to-refresh wrapper, so shownRow searches
        // that inner ListView.
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.mListView)).getRefreshableView();
        assertTrue(host.idleUntil(() -> shownRow(list, R.id.tvTransferNo, sn) != null, 6000));
        TextView batch = orders.findViewById(R.id.btnPublic);
        assertTrue("batch handling is offered", batch.isShown());
        assertEquals(orders.getString(R.string.batch_hand), batch.getText().toString());
        // The batch tap puts the list into choosing mode, which gives the row a cbChoose box to
        // tick. The short idle lets that change lay out before the tick.
        Views.tap(batch);
        host.idle(100);
        Views.tap(shownRow(list, R.id.tvTransferNo, sn).findViewById(R.id.cbChoose));
        Views.tap(orders.findViewById(R.id.btnTransferIn));
        assertTrue(host.idleUntil(() -> host.top() instanceof HomePageAssetTransferInConfirmActivity, 3000));
    }

    @Test
    public void incomingTransferIsConfirmedForOneAssetAndRejectedForTheOther() {
        AppHost host = new AppHost("home-transfer");
        Backend.start();
        // One suffix is shared by the three barcodes, so their prefixes TI, TR and TS tell them
        // apart.
        long n = System.nanoTime() % 100000;
        String in = "TI" + n, back = "TR" + n, scanned = "TS" + n;
        // The three assets play different roles: in is taken in by its tick, back is sent back,
        // and scanned is handled through the scan dialog.
        String sn = incomingTransfer(in, back, scanned);
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        AssetReportFragment report = Find.fragment(main, AssetReportFragment.class);
        View confirm = report.getView().findViewById(R.id.layoutTransferConfirm);
        assertTrue(host.idleUntil(() -> confirm.getVisibility() == View.VISIBLE, 8000));
        Views.tap(confirm);
        assertTrue(host.idleUntil(() -> host.top() instanceof AssetTransferConfirmActivity, 3000));
        Activity orders = host.top();
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.mListView)).getRefreshableView();
        assertTrue(host.idleUntil(() -> shownRow(list, R.id.tvTransferNo, sn) != null, 6000));
        host.screenshot("orders");
        Views.tap(shownRow(list, R.id.tvTransferNo, sn).findViewById(R.id.btnConfirmTransferIn));
        assertTrue(host.idleUntil(() -> host.top() instanceof HomePageAssetTransferInConfirmActivity, 3000));
        Activity screen = host.top();
        RecyclerView assets = screen.findViewById(R.id.mListView);
        assertTrue(host.idleUntil(() -> row(assets, in) != null && row(assets, back) != null, 5000));
        host.screenshot("assets");
        // A single order shows no sum row.
        assertTrue("one order: no sum row", !screen.findViewById(R.id.tvAssetTransferOrderNumber).isShown());

        // nothing chosen: refused
        Views.tap(screen.findViewById(R.id.btnPublic)); // the confirm and reject buttons show
        host.idle(100);
        // The confirm button is looked up from the window's decor view, not from the activity's
        // content view.
        Views.tap(Find.view(screen.getWindow().getDecorView(), R.id.btnConfirmTransferIn, View.class));
        host.idle(100);
        // With nothing ticked, confirming only raises the prompt toast.
        assertEquals(screen.getString(R.string.prompt_choose_transfer_confirm_or_repluse_asset), ShadowToast.getTextOfLatestToast());

        // an asset's row opens its handling dialog
        Views.tap(row(assets, in).findViewById(R.id.layoutUpdate));
        host.idle(300);
        assertTrue("the asset's dialog opens", ShadowDialog.getLatestDialog().isShowing());
        // Closing this dialog first leaves the latest-dialog checks below to the scan flow's
        // dialogs.
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnClose));
        host.idle(100);

        // a scanned asset's dialog takes it in, with the remark; its reject asks first and is cancelled
        ((android.widget.EditText) screen.findViewById(R.id.etTransferInRemark)).setText("Arrived in good order");
        Views.tap(screen.findViewById(R.id.btnPublic)); // scanning is offered outside the choosing
        host.idle(100);
        Views.tap(screen.findViewById(R.id.btnScanConfirm));
        assertTrue(host.idleUntil(() -> host.top() instanceof CaptureActivity, 3000));
        host.idle(300);
        assertTrue(RemoteView.feedCode(scanned));
        // Waits for two things: the return to the confirm screen, and the handling dialog for the
        // scanned barcode.
        assertTrue(host.idleUntil(() -> host.top() == screen && ShadowDialog.getLatestDialog() instanceof NewDialogAssetTransferHandle
                && ShadowDialog.getLatestDialog().isShowing(), 3000));
        // The handling dialog is kept because each confirmation prompt becomes the latest dialog
        // in its place.
        Dialog handle = ShadowDialog.getLatestDialog();
        Views.tap(handle.findViewById(R.id.btnRepulse));
        host.idle(100);
        // Cancelling the reject prompt must leave the asset untouched: still state 3.
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnCancle));
        host.idle(100);
        assertEquals(3, Backend.find("asset", "barcode", scanned).get("state").getAsInt());
        Views.tap(handle.findViewById(R.id.btnConfirmIn));
        host.idle(100);
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        // Taken in means useCompanyCode is C01 and state is no longer 3. Both are polled, since
        // the update arrives asynchronously.
        assertTrue(host.idleUntil(() -> "C01".equals(Backend.find("asset", "barcode", scanned).get("useCompanyCode").getAsString())
                && Backend.find("asset", "barcode", scanned).get("state").getAsInt() != 3, 6000));
        assertFalse("the dialog closes", handle.isShowing());
        assertTrue(host.idleUntil(() -> row(assets, scanned) != null, 5000));
        assertEquals(screen.getString(R.string.confirmed),
                ((TextView) row(assets, scanned).findViewById(R.id.tvAssetTransferState)).getText().toString());
        // Handling the scanned asset leaves the other two lines in state 3.
        assertEquals(3, Backend.find("asset", "barcode", in).get("state").getAsInt());
        assertEquals(3, Backend.find("asset", "barcode", back).get("state").getAsInt());

        // one asset is taken in by its tick
        Views.tap(screen.findViewById(R.id.btnPublic));
        host.idle(100);
        // Choosing mode is turned on above, so the row's tick box can be tapped.
        Views.tap(row(assets, in).findViewById(R.id.cbChoose));
        host.idle(50);
        Views.tap(screen.findViewById(R.id.btnConfirmTransferIn));
        host.idle(100);
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        assertTrue(host.idleUntil(() -> "C01".equals(Backend.find("asset", "barcode", in).get("useCompanyCode").getAsString())
                && Backend.find("asset", "barcode", in).get("state").getAsInt() != 3, 6000));
        assertEquals(3, Backend.find("asset", "barcode", back).get("state").getAsInt());

        // the other is sent back
        assertTrue(host.idleUntil(() -> row(assets, back) != null, 5000));
        host.idle(100);
        // A tap toggles the box, so it is tapped only when unchecked; the test does not rely on
        // the box's state after the previous confirm.
        if (!((android.widget.CheckBox) row(assets, back).findViewById(R.id.cbChoose)).isChecked()) {
            Views.tap(row(assets, back).findViewById(R.id.cbChoose));
        }
        host.idle(50);
        Views.tap(screen.findViewById(R.id.btnRepulse));
        host.idle(100);
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        // Sent back means state leaves 3 while useCompanyCode stays C02.
        assertTrue(host.idleUntil(() -> Backend.find("asset", "barcode", back).get("state").getAsInt() != 3, 6000));
        assertEquals("C02", Backend.find("asset", "barcode", back).get("useCompanyCode").getAsString());
        // the order ends done, not cancelled, and keeps the receiving remark
        JsonObject order = Backend.find("transfer", "serialNo", sn);
        // With every line handled, the order's transferStatus is 0, and the remark typed earlier
        // is stored as inComment.
        assertEquals(0, order.get("transferStatus").getAsInt());
        assertEquals("Arrived in good order", order.get("inComment").getAsString());
        host.screenshot("done");
    }
    /** A barcode filter of only spaces filters nothing: the whole list shows, and a tapped asset opens its own dialog. */
    @Test
    public void aFilterOfSpacesKeepsTheListAndATappedAssetOpens() {
        AppHost host = new AppHost("home-transfer-spaces");
        Backend.start();
        long n = System.nanoTime() % 100000;
        String first = "TF" + n, second = "TG" + n;
        String sn = incomingTransfer(first, second);
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        View confirm = Find.fragment(main, AssetReportFragment.class).getView().findViewById(R.id.layoutTransferConfirm);
        assertTrue(host.idleUntil(() -> confirm.getVisibility() == View.VISIBLE, 8000));
        Views.tap(confirm);
        assertTrue(host.idleUntil(() -> host.top() instanceof AssetTransferConfirmActivity, 3000));
        ListView list = ((PullToRefreshListView) host.top().findViewById(R.id.mListView)).getRefreshableView();
        assertTrue(host.idleUntil(() -> shownRow(list, R.id.tvTransferNo, sn) != null, 6000));
        Views.tap(shownRow(list, R.id.tvTransferNo, sn).findViewById(R.id.btnConfirmTransferIn));
        assertTrue(host.idleUntil(() -> host.top() instanceof HomePageAssetTransferInConfirmActivity, 3000));
        Activity screen = host.top();
        RecyclerView assets = screen.findViewById(R.id.mListView);
        assertTrue(host.idleUntil(() -> row(assets, first) != null && row(assets, second) != null, 5000));
        // The filter panel is the drawer's end side; animateUntil runs the drawer animation until
        // it opens.
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        Views.tap(screen.findViewById(R.id.imgFilter));
        assertTrue(host.animateUntil(screen, () -> drawer.isDrawerOpen(Gravity.END), 3000));
        ((EditText) screen.findViewById(R.id.etAssetBarcode)).setText("  ");
        Views.tap(screen.findViewById(R.id.drawer_sure));
        // Pressing sure closes the drawer. The rows are checked only after the close animation
        // ends.
        assertTrue(host.animateUntil(screen, () -> !drawer.isDrawerOpen(Gravity.END), 3000));
        // Both seeded rows remain after the blank filter.
        assertTrue(row(assets, first) != null && row(assets, second) != null);
        Views.tap(row(assets, second).findViewById(R.id.layoutUpdate));
        host.idle(300);
        assertTrue("the asset's dialog opens", ShadowDialog.getLatestDialog().isShowing());
        // The dialog shows the barcode of the tapped row (the second asset), not the first row's.
        assertEquals(second, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvAssetBarCode)).getText().toString());
    }
}
