/*
 * Drives the asset borrow screens end to end under Robolectric, each test starting its own
 * AppHost, opening the Borrow tab of AssetManageFragment and filling the create form through
 * DocSteps helpers. After each submit the tests poll the backend with host.idleUntil for the
 * stored borrow document and read asset states through DocSteps.state, so the screens and the
 * recorded data are checked together. The first test lends, edits and returns by camera scan under
 * the signing setting. The second returns from the list row with no signing asked. The third
 * leaves the form while the server never answers and checks the app stays up.
 */
package com.syneren.physicalinventory.jobs.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.approve.borrow.AssetBorrowSendOrderDetailActivity;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;

import androidx.recyclerview.widget.RecyclerView;
import com.syneren.physicalinventory.ui.manage.activity.borrow.AddManageAssetBorrowActivity;
import com.syneren.physicalinventory.ui.manage.activity.borrow.EditManageAssetBorrowActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetBorrowRevertFragment;

import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.huawei.hms.hmsscankit.RemoteView;
import com.syneren.physicalinventory.ui.manage.activity.borrow.RevertBorrowedManageAssetActivity;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Assets › Borrow: lend assets to an employee, see the order in the list, edit it while it awaits signing, return
 * them by scanning; with no signing asked, return an order from the list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetBorrowOrderTest {

    @Test
    public void lendTwoAssetsAddAThirdByEditingThenReturnThemAll() {
        // Assets are created before the signing steps run. The second argument is the starting
        // state as DocSteps.state reports it: r1 to r3 start at 0 and lent at 2, the same value a
        // lend sets below.
        String r1 = DocSteps.newAsset("DB", 0);
        String r2 = DocSteps.newAsset("DB", 0);
        String r3 = DocSteps.newAsset("DB", 0);
        String lent = DocSteps.newAsset("DB", 2);
        // Everything after asset creation runs inside withSigning for the borrow key. The later
        // checks for an Edit button and for no signature image depend on the order being left
        // unsigned.
        DocSteps.withSigning("AssetBorrowIsSignature", () -> lendEditAndReturn(r1, r2, r3, lent));
    }

    /**
     * Runs as one sequence because each stage needs the previous one's result: the serial read
     * after the first submit finds the order in the list, and the final return expects all three
     * assets lent under that one order.
     */
    private static void lendEditAndReturn(String r1, String r2, String r3, String lent) {
        AppHost host = new AppHost("doc-borrow");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.BORROW);
        DocSteps.tapCreate(host, f, false);
        assertTrue(host.top() instanceof AddManageAssetBorrowActivity);
        Activity form = host.top();

        // the borrower is asked for first
        Views.tap(form.findViewById(R.id.btnPublic));
        // Submitting the empty form shows a toast; the 300 ms idle lets it post before
        // DocSteps.toast reads it.
        host.idle(300);
        assertEquals(form.getString(R.string.prompt_borrower_not_null), DocSteps.toast());
        // Choosing the employee sets the borrower; the stored order later carries applyEmployeeNo
        // E003 from this choice.
        DocSteps.chooseEmployee(host, form.findViewById(R.id.layoutBorrowUser), "Li Si");
        // an asset lent already cannot be lent again
        DocSteps.scan(host, lent);
        assertEquals(form.getString(R.string.prompt_asset_borrow_no_handle), DocSteps.toast());
        // One asset comes by scan and one by the list chooser, so both entry paths feed the same
        // asset list. The refused lent asset is not counted, as the count of 2 below confirms.
        DocSteps.scan(host, r1);
        DocSteps.chooseAssetsFromList(host, r2);
        assertEquals("2", ((TextView) form.findViewById(R.id.tvAssetCount)).getText().toString());
        host.screenshot("filled");
        Views.tap(form.findViewById(R.id.btnPublic));
        // Polls for up to 6000 ms for a borrow document holding r2, the last asset added; once it
        // appears, the document is read again by r1.
        assertTrue("the stand-in keeps the order", host.idleUntil(() -> DocSteps.docWith("borrow", r2) != null, 6000));
        JsonObject doc = DocSteps.docWith("borrow", r1);
        String serial = DocSteps.str(doc, "serialNo");
        // Compared as sets, so the order of barcodes in the document does not matter.
        assertEquals(new HashSet<>(Arrays.asList(r1, r2)), new HashSet<>(DocSteps.barcodes(doc)));
        assertEquals("E003", DocSteps.str(doc, "applyEmployeeNo"));
        assertEquals(2, DocSteps.state(r1));
        assertEquals(2, DocSteps.state(r2));
        // r3 is not on any order yet and stays at 0, so the lend changed only the listed assets.
        assertEquals(0, DocSteps.state(r3));

        // The create form closes on success. Waiting for that keeps the list lookup from running
        // while the form is still on top.
        assertTrue(host.idleUntil(() -> !(host.top() instanceof AddManageAssetBorrowActivity), 4000));
        // The serial locates the row in the borrow list fragment, and r1 is passed along to
        // identify the order's detail.
        DocSteps.openFromList(host, f, ManageAssetBorrowRevertFragment.class, serial, AssetBorrowSendOrderDetailActivity.class, r1);
        assertTrue("the detail offers Edit", host.top().findViewById(R.id.btnEdit).isShown());
        assertFalse("the unsigned order shows no signature", host.top().findViewById(R.id.imgSignaturePhoto).isShown());
        // Edit opens the edit form with the order's assets loaded. Scanning r3 adds to them rather
        // than replacing them, as the three-element set check below shows.
        DocSteps.tapTo(host, R.id.btnEdit, EditManageAssetBorrowActivity.class);
        DocSteps.scan(host, r3);
        host.screenshot("edit");
        Views.tap(host.top().findViewById(R.id.btnPublic));
        // Polls until the document found by r1 also lists r3, so the edit updated the existing
        // order; the unchanged serialNo next confirms it.
        assertTrue("the edit reaches the stand-in",
                host.idleUntil(() -> DocSteps.barcodes(DocSteps.docWith("borrow", r1)).contains(r3), 6000));
        assertEquals(serial, DocSteps.str(DocSteps.docWith("borrow", r3), "serialNo"));
        assertEquals("the edit keeps the loaded assets", new HashSet<>(Arrays.asList(r1, r2, r3)),
                new HashSet<>(DocSteps.barcodes(DocSteps.docWith("borrow", r3))));
        // The asset added by editing gets the lent state 2, as r1 and r2 did through the create
        // form.
        assertEquals(2, DocSteps.state(r3));

        // back on the Borrow page (past the screens opened to sign), the camera reads a lent asset: the app
        // offers to return its order
        for (int i = 0; i < 5 && !(host.top() instanceof ModuleOtherActivity); i++) {
            host.top().finish();
            host.idle(300);
        }
        assertTrue(host.idleUntil(() -> host.top() instanceof ModuleOtherActivity, 6000));
        host.idle(500);
        // The Borrow page's scan button opens CaptureActivity; RemoteView.feedCode then hands it
        // r2 as a camera read, and its result is asserted true.
        Views.tap(f.btnScanBarcode);
        assertTrue(host.idleUntil(() -> host.top() instanceof CaptureActivity, 4000));
        host.idle(500);
        assertTrue(RemoteView.feedCode(r2));
        // The return prompt is a dialog, found as ShadowDialog's latest and checked to be showing
        // before its confirm button is tapped.
        assertTrue("the app asks to return", host.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        assertTrue(host.idleUntil(() -> host.top() instanceof RevertBorrowedManageAssetActivity, 5000));
        Activity revert = host.top();
        // Only r2 was scanned, yet the return screen must also list r3, so it loads the whole
        // order and not just the scanned asset.
        assertTrue(host.idleUntil(() -> DocSteps.shows(revert.getWindow().getDecorView(), r3), 5000));
        host.screenshot("return-borrowed");
        Views.tap(revert.findViewById(R.id.btnConfirmRevert));
        // Returning sets all three assets back to state 0; the wait is on r1, and the other two
        // are then checked directly.
        assertTrue("the lent assets come back", host.idleUntil(() -> DocSteps.state(r1) == 0, 6000));
        assertEquals(0, DocSteps.state(r2));
        assertEquals(0, DocSteps.state(r3));
    }

    @Test
    public void returnAnOrderFromTheBorrowList() {
        // Made outside withSigning, which is why the order's list row offers the return directly.
        String b = DocSteps.newAsset("DR", 0);
        AppHost host = new AppHost("doc-borrow-return");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.BORROW);
        DocSteps.tapCreate(host, f, false);
        Activity form = host.top();
        DocSteps.chooseEmployee(host, form.findViewById(R.id.layoutBorrowUser), "Li Si");
        DocSteps.scan(host, b);
        Views.tap(form.findViewById(R.id.btnPublic));
        assertTrue("the stand-in keeps the order", host.idleUntil(() -> DocSteps.docWith("borrow", b) != null, 6000));
        assertEquals(2, DocSteps.state(b));
        String serial = DocSteps.str(DocSteps.docWith("borrow", b), "serialNo");
        assertTrue(host.idleUntil(() -> !(host.top() instanceof AddManageAssetBorrowActivity), 4000));

        // no signing is asked: the order's row offers the return
        RecyclerView rv = DocSteps.pageList(f, ManageAssetBorrowRevertFragment.class);
        // The list fills asynchronously, so the row is polled for up to 6000 ms before it is read.
        assertTrue("the list shows " + serial, host.idleUntil(() -> DocSteps.rowOf(rv, serial) != null, 6000));
        View row = DocSteps.rowOf(rv, serial);
        // tvGoToRevert is checked for visibility, but the tap goes to layoutGoToRevert.
        assertEquals("the row offers the return", View.VISIBLE, row.findViewById(R.id.tvGoToRevert).getVisibility());
        Views.tap(row.findViewById(R.id.layoutGoToRevert));
        assertTrue(host.idleUntil(() -> host.top() instanceof RevertBorrowedManageAssetActivity, 5000));
        Activity revert = host.top();
        assertTrue(host.idleUntil(() -> DocSteps.shows(revert.getWindow().getDecorView(), b), 5000));
        host.screenshot("return-from-list");
        Views.tap(revert.findViewById(R.id.btnConfirmRevert));
        assertTrue("the asset comes back", host.idleUntil(() -> DocSteps.state(b) == 0, 6000));
        // A returned borrow document stays in the backend with its isBorrow flag turned false,
        // whereas a restored scrap order is deleted.
        assertFalse(Backend.find("borrow", "serialNo", serial).get("isBorrow").getAsBoolean());
    }

    /**
     * Leaves the create form while its submit waits on a server that never answers, then checks
     * that the app is still on ModuleOtherActivity after the request fails.
     */
    @Test
    public void leavingTheFormWhileTheOrderIsUnansweredLeavesTheAppRunning() throws Exception {
        String b = DocSteps.newAsset("DB", 0);
        AppHost host = new AppHost("doc-borrow-leave");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.BORROW);
        DocSteps.tapCreate(host, f, false);
        Activity form = host.top();
        DocSteps.chooseEmployee(host, form.findViewById(R.id.layoutBorrowUser), "Li Si");
        DocSteps.scan(host, b);
        // the order goes to a server that has not answered when the user leaves the form
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The OPENAPI entry in SAVE_GUES_INFO is pointed at the silent port before the submit,
            // so this request targets it; commit writes the entry synchronously.
            host.app().getSharedPreferences("SAVE_GUES_INFO", Context.MODE_PRIVATE).edit()
                    .putString("OPENAPI", "127.0.0.1:" + silent.getLocalPort()).commit();
            Views.tap(form.findViewById(R.id.btnPublic));
            // The form is finished right after the tap while the request is still pending, so the
            // failure arrives after its activity is destroyed.
            form.finish();
            host.idle(300);
            assertTrue(form.isDestroyed());
        }
        // the request then fails
        host.idle(1500);
        // The 1500 ms idle lets the failed request's callback run. Finding ModuleOtherActivity on
        // top afterwards means the failure did not bring the app down.
        assertTrue(host.top() instanceof ModuleOtherActivity);
    }
}
