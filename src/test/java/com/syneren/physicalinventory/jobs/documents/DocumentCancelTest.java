/*
 * Tests that cancelling a transfer or restoring a scrap order, from a list row or from the detail
 * screen, puts each asset back to the state it had before the order, and that the order is then
 * marked or removed in the Backend. orderDoc writes each order straight into the Backend: it moves
 * every asset into the order's state and records the earlier state on the order line, so no create
 * screen runs first. Each test then opens the asset tab through an AppHost and finds the list with
 * transferPage or DocSteps.pageList. It undoes the order with undoFromRow, or with the detail's
 * button followed by sure, and polls the Backend with idleUntil until the asset states change
 * back.
 */
package com.syneren.physicalinventory.jobs.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetClearScrapDetailActivity;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetTransferDetailActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetClearScrapFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetTransferFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.transfer.ManageAssetAllTransferFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.transfer.ManageAssetTransferOutFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The asset documents that can be undone: a transfer is cancelled from the All and Out lists or its detail,
 * a scrap order is restored from its list or its detail. The assets go back to what they were before.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentCancelTest {

    /**
     * Appended to every serial so that two orders made in the same run always get different
     * numbers; it is shared by all tests in the JVM and never reset.
     */
    private static int counter;

    /**
     * An order the stand-in keeps as its own create would have left it: the assets in the order's state, each line
     * remembering the state before. The admin (id 1) made it and supervises both sides of a transfer.
     */
    static String order(String collection, int assetState, String... barcodes) {
        // Only the serial is handed back, because list rows and Backend.find are both matched by
        // serialNo.
        return DocSteps.str(orderDoc(collection, assetState, barcodes), "serialNo");
    }

    /**
     * Unlike order, it returns the whole document that Backend.add gives back, and
     * DocumentFilterTest edits fields on it afterwards.
     */
    static JsonObject orderDoc(String collection, int assetState, String... barcodes) {
        // Started before DocSteps.asset and Backend.add below read or write it.
        Backend.start();
        // Dates are whole seconds since the epoch, the same unit that DocumentFilterTest.day
        // produces.
        long now = System.currentTimeMillis() / 1000;
        JsonObject d = new JsonObject();
        // Example: "transfer", with nanoTime ending in 123456 and the counter reaching 7, gives
        // "TRQ1234567"; the collection name needs at least two characters or substring throws.
        String serial = collection.substring(0, 2).toUpperCase() + "Q" + System.nanoTime() % 1000000 + (++counter);
        d.addProperty("serialNo", serial);
        d.addProperty("createDate", now);
        d.addProperty("createUserId", 1);
        JsonArray lines = new JsonArray();
        for (String b : barcodes) {
            JsonObject a = DocSteps.asset(b);
            // The line is copied before the asset's state is changed below, so the copy still
            // holds the old state.
            JsonObject l = a.deepCopy();
            l.add("assetId", a.get("id"));
            // This is the value the cancel or restore must put back; for example, an asset made
            // with state 1 must return to 1, not to 0.
            l.add("prevState", a.get("state"));
            l.addProperty("tranStatus", 0);
            lines.add(l);
            a.addProperty("state", assetState);
        }
        d.add("assets", lines);
        // Every collection other than "transfer" gets the scrap fields; the tests here pass only
        // "transfer" and "clear".
        if (collection.equals("transfer")) {
            // The cancel test expects this value to read 2 once the transfer has been cancelled.
            d.addProperty("transferStatus", 1);
            d.addProperty("outDate", now);
            d.addProperty("outSupervisorId", 1);
            d.addProperty("outSupervisor", "admin");
            d.addProperty("outHandleUserId", 1);
            d.addProperty("outHandleUserName", "admin");
            d.addProperty("inSupervisorId", 1);
            d.addProperty("inManagerId", 1);
            d.addProperty("inSupervisor", "admin");
        } else {
            d.addProperty("clearDate", now);
            d.addProperty("clearUser", "admin");
            // signed: the order can now only be undone
            d.addProperty("signatureStatus", 1);
        }
        return Backend.add(collection, d);
    }

    /**
     * The All, In and Out pages are children of ManageAssetTransferFragment, which is itself a
     * child of the asset tab, so the search goes two levels down. It searches only attached
     * fragments, so the Transfer tab must already be open, or the AssertionError below names the
     * missing class.
     */
    private static Fragment transferPage(AssetManageFragment f, Class<? extends Fragment> c) {
        for (Fragment p : f.getChildFragmentManager().getFragments()) {
            if (p instanceof ManageAssetTransferFragment) {
                for (Fragment x : p.getChildFragmentManager().getFragments()) {
                    if (c.isInstance(x)) {
                        return x;
                    }
                }
            }
        }
        throw new AssertionError("no page " + c.getSimpleName());
    }

    /** Taps the row's cancel/restore button, then "sure" in the dialog that asks. */
    private static void undoFromRow(AppHost host, RecyclerView rv, String serial, int button) {
        // The list loads asynchronously, so the row is polled for up to 6000 ms; rowOf is then
        // called again without a null check.
        assertTrue("the list shows " + serial, host.idleUntil(() -> DocSteps.rowOf(rv, serial) != null, 6000));
        View b = DocSteps.rowOf(rv, serial).findViewById(button);
        // Fails here rather than tapping a hidden button, which could never bring up the dialog.
        assertEquals("the row offers it", View.VISIBLE, b.getVisibility());
        Views.tap(b);
        sure(host);
    }

    private static void sure(AppHost host) {
        // The confirm dialog appears after the tap; 300 ms lets it show before the latest dialog
        // is checked and its btnSure is tapped.
        host.idle(300);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
    }

    @Test
    public void aTransferOthersAwaitOffersTheAdminNoButtonInTheAllList() {
        String t1 = DocSteps.newAsset("DX", 0);
        String serial = order("transfer", 3, t1);
        // sent out and waiting to be received, both sides supervised by a colleague
        JsonObject d = Backend.find("transfer", "serialNo", serial);
        // The found document is edited in place, with no further Backend call before the host
        // starts.
        d.addProperty("transferStatus", 4);
        d.addProperty("outSupervisorId", 2);
        d.addProperty("inSupervisorId", 2);
        // The host is created only after all order data is set, so the tab's first load already
        // sees it.
        AppHost host = new AppHost("doc-transfer-others");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.TRANSFER);
        // The radio buttons live in the Transfer fragment's view, which is reached as the parent
        // of the All page.
        Views.tap(transferPage(f, ManageAssetAllTransferFragment.class).getParentFragment().getView().findViewById(R.id.rbTransferAll));
        RecyclerView all = transferPage(f, ManageAssetAllTransferFragment.class).getView().findViewById(R.id.mListView);
        assertTrue("the list shows " + serial, host.idleUntil(() -> DocSteps.rowOf(all, serial) != null, 6000));
        View row = DocSteps.rowOf(all, serial);
        assertEquals(View.GONE, row.findViewById(R.id.layoutCancleTransfer).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.layoutConfirmTransferIn).getVisibility());
    }

    @Test
    public void cancelTransfersFromTheListsAndTheDetail() {
        String t1 = DocSteps.newAsset("DX", 0);
        String t2 = DocSteps.newAsset("DX", 1);
        String t3 = DocSteps.newAsset("DX", 0);
        // The two assets start in different states, 0 and 1, so the test checks that each line
        // returns to its own earlier state.
        String fromAll = order("transfer", 3, t1, t2);
        String fromOut = order("transfer", 3, t3);
        String t4 = DocSteps.newAsset("DX", 1);
        String fromDetail = order("transfer", 3, t4);
        AppHost host = new AppHost("doc-cancel-transfer");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.TRANSFER);

        // the Transfer page opens on In: the user switches to All
        Views.tap(transferPage(f, ManageAssetAllTransferFragment.class).getParentFragment().getView().findViewById(R.id.rbTransferAll));
        RecyclerView all = transferPage(f, ManageAssetAllTransferFragment.class).getView().findViewById(R.id.mListView);
        undoFromRow(host, all, fromAll, R.id.layoutCancleTransfer);
        // Only t1 is polled; t2 is then checked at once, because the same cancel restores every
        // line of the order.
        assertTrue("the assets come back", host.idleUntil(() -> DocSteps.state(t1) == 0, 6000));
        assertEquals(1, DocSteps.state(t2));
        // The cancelled transfer stays in the Backend with its status changed, whereas a restored
        // scrap order is deleted.
        assertEquals(2, Backend.find("transfer", "serialNo", fromAll).get("transferStatus").getAsInt());
        // the list reloads: the cancelled order offers no cancel any more
        assertTrue(host.idleUntil(() -> DocSteps.rowOf(all, fromAll).findViewById(R.id.layoutCancleTransfer)
                .getVisibility() != View.VISIBLE, 5000));
        // The row's state label must show the canceled string from the app's resources.
        assertEquals(host.app().getString(R.string.canceled),
                ((TextView) DocSteps.rowOf(all, fromAll).findViewById(R.id.tvAssetTransferState)).getText().toString());

        Views.tap(transferPage(f, ManageAssetAllTransferFragment.class).getParentFragment().getView().findViewById(R.id.rbTransferOut));
        // The Out page is looked up only after its radio button has been tapped.
        RecyclerView out = transferPage(f, ManageAssetTransferOutFragment.class).getView().findViewById(R.id.mListView);
        undoFromRow(host, out, fromOut, R.id.layoutCancleTransfer);
        assertTrue("the asset comes back", host.idleUntil(() -> DocSteps.state(t3) == 0, 6000));
        assertEquals(2, Backend.find("transfer", "serialNo", fromOut).get("transferStatus").getAsInt());

        // the detail offers the cancel too
        Views.tap(transferPage(f, ManageAssetAllTransferFragment.class).getParentFragment().getView().findViewById(R.id.rbTransferAll));
        // The all RecyclerView found earlier is reused after switching back from Out.
        assertTrue(host.idleUntil(() -> DocSteps.rowOf(all, fromDetail) != null, 6000));
        // DocSteps.clickable gives the part of the row that opens the detail.
        Views.tap(DocSteps.clickable(DocSteps.rowOf(all, fromDetail)));
        assertTrue(host.idleUntil(() -> host.top() instanceof ManageAssetTransferDetailActivity, 4000));
        Activity detail = host.top();
        // Waits until the detail has loaded the asset, so the button's visibility is read on a
        // filled screen.
        assertTrue("the detail lists the asset", host.idleUntil(() -> DocSteps.shows(detail.getWindow().getDecorView(), t4), 5000));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnCancleTransfer).getVisibility());
        host.screenshot("transfer-detail");
        Views.tap(detail.findViewById(R.id.btnCancleTransfer));
        sure(host);
        // t4 was made with state 1, so it must return to 1.
        assertTrue("the asset comes back", host.idleUntil(() -> DocSteps.state(t4) == 1, 6000));
        assertEquals(2, Backend.find("transfer", "serialNo", fromDetail).get("transferStatus").getAsInt());
    }

    @Test
    public void restoreScrapOrdersFromTheListAndTheDetail() {
        String c1 = DocSteps.newAsset("DY", 0);
        String c2 = DocSteps.newAsset("DY", 1);
        String c3 = DocSteps.newAsset("DY", 1);
        // Two lines whose assets start at 0 and 1, as in the transfer test.
        String fromList = order("clear", 5, c1, c2);
        String fromDetail = order("clear", 5, c3);
        AppHost host = new AppHost("doc-restore-clear");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.CLEAR);

        RecyclerView rv = DocSteps.pageList(f, ManageAssetClearScrapFragment.class);
        undoFromRow(host, rv, fromList, R.id.layoutCancleClearScrap);
        assertTrue("the assets come back", host.idleUntil(() -> DocSteps.state(c1) == 0, 6000));
        assertEquals(1, DocSteps.state(c2));
        // Restoring deletes the scrap order, so Backend.find no longer finds it.
        assertNull("the order is gone", Backend.find("clear", "serialNo", fromList));
        assertTrue("the list drops it", host.idleUntil(() -> DocSteps.rowOf(rv, fromList) == null, 5000));

        // DocSteps.openFromList opens the detail of fromDetail from the scrap list and waits until
        // c3 is shown.
        Activity detail = DocSteps.openFromList(host, f, ManageAssetClearScrapFragment.class, fromDetail,
                ManageAssetClearScrapDetailActivity.class, c3);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnCancleClearScrap).getVisibility());
        Views.tap(detail.findViewById(R.id.btnCancleClearScrap));
        sure(host);
        assertTrue("the asset comes back", host.idleUntil(() -> DocSteps.state(c3) == 1, 6000));
        assertNull(Backend.find("clear", "serialNo", fromDetail));
        // After the restore the detail activity leaves the top of the stack.
        assertTrue("the detail closes", host.idleUntil(() -> !(host.top() instanceof ManageAssetClearScrapDetailActivity), 4000));
    }
}
