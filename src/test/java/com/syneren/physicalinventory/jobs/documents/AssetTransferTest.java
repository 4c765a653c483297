/*
 * Tests asset transfer between companies. The admin picks the out-company, in-company and
 * in-manager and sends two assets. Then, as that manager, he finds the order under Transfer › In,
 * sets the receiving user of one asset through its row dialog and confirms both assets in. Asset
 * state, use company and employee number are then checked. A second test seeds 45 transfer orders
 * and checks that the Out list loads in pages of 20, both before and after a pull-down refresh.
 * Both tests reach the inner In or Out page by walking the child fragment managers below the
 * Assets tab fragment.
 */
package com.syneren.physicalinventory.jobs.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import com.fenrofen.baseutils.DateFormatUtil;
import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.activity.transfer.AddManageAssetTransferActivity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syneren.physicalinventory.ui.manage.activity.transfer.ManageAssetTransferInConfirmActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetTransferFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.transfer.ManageAssetTransferInFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.transfer.ManageAssetTransferOutFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Assets › Transfer: hand assets over to another company and its supervisor, who confirms them in, naming the
 * receiving user of one asset on its row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetTransferTest {

    @Test
    public void transferTwoAssetsOutThenConfirmThemIn() {
        String t1 = DocSteps.newAsset("DT", 0);
        // t1 and t2 start in different states, 0 and 1. Both read 3 once sent and 1 once
        // confirmed.
        String t2 = DocSteps.newAsset("DT", 1);
        AppHost host = new AppHost("doc-transfer");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.TRANSFER);
        DocSteps.tapCreate(host, f, false);
        assertTrue(host.top() instanceof AddManageAssetTransferActivity);
        Activity form = host.top();

        // assets can only be picked once the company they leave is known
        DocSteps.scan(host, t1);
        assertEquals(form.getString(R.string.please_first_choose) + form.getString(R.string.transfer_out_use_company), DocSteps.toast());
        DocSteps.chooseCompany(host, form.findViewById(R.id.layoutAllocationOutUseCompany), "Head Office");
        DocSteps.chooseBySearch(host, form.findViewById(R.id.layoutAllocationInUseCompany), "Example Trading");
        // A one-second idle follows the in-company pick before the in-manager chooser is opened.
        host.idle(1000);
        DocSteps.chooseBySearch(host, form.findViewById(R.id.layoutAllocationInManager), "Admin");
        DocSteps.scan(host, t1);
        DocSteps.chooseAssetsFromList(host, t2);
        assertEquals("2", ((TextView) form.findViewById(R.id.tvAssetCount)).getText().toString());
        host.screenshot("filled");
        Views.tap(form.findViewById(R.id.btnPublic));
        assertTrue("the stand-in keeps the order", host.idleUntil(() -> DocSteps.docWith("transfer", t2) != null, 6000));
        JsonObject doc = DocSteps.docWith("transfer", t1);
        assertEquals(new HashSet<>(Arrays.asList(t1, t2)), new HashSet<>(DocSteps.barcodes(doc)));
        // Both assets read 3 once the transfer is sent, whatever state they were made with.
        assertEquals(3, DocSteps.state(t1));
        assertEquals(3, DocSteps.state(t2));
        String serial = DocSteps.str(doc, "serialNo");

        // the supervisor chosen (the admin himself) finds it under Transfer › In and confirms it
        assertTrue(host.idleUntil(() -> !(host.top() instanceof AddManageAssetTransferActivity), 4000));
        // The loop looks for the In page inside ManageAssetTransferFragment inside the tab's
        // children. If either is missing, page stays null and getView below throws.
        Fragment page = null;
        for (Fragment p : f.getChildFragmentManager().getFragments()) {
            if (p instanceof ManageAssetTransferFragment) {
                for (Fragment c : p.getChildFragmentManager().getFragments()) {
                    if (c instanceof ManageAssetTransferInFragment) {
                        page = c;
                    }
                }
            }
        }
        RecyclerView in = page.getView().findViewById(R.id.mListView);
        assertTrue("the In list shows " + serial, host.idleUntil(() -> DocSteps.rowOf(in, serial) != null, 6000));
        // The expected date is today formatted as yyyy-MM-dd from the current clock, so the row
        // must show the day the order was sent.
        assertEquals("the row shows the day it was made", DateFormatUtil.longToString(System.currentTimeMillis(), "yyyy-MM-dd"),
                ((TextView) DocSteps.rowOf(in, serial).findViewById(R.id.tvTransferChangeDate)).getText().toString());
        Views.tap(DocSteps.rowOf(in, serial).findViewById(R.id.layoutConfirmTransferIn));
        assertTrue(host.idleUntil(() -> host.top() instanceof ManageAssetTransferInConfirmActivity, 4000));
        Activity confirm = host.top();
        // Waits until t2's barcode appears anywhere in the confirm window, so the asset rows have
        // loaded before t1's row is used.
        assertTrue(host.idleUntil(() -> DocSteps.shows(confirm.getWindow().getDecorView(), t2), 5000));
        assertEquals("the in-company", "Example Trading Co.",
                ((TextView) confirm.findViewById(R.id.tvTransferInUseCompany)).getText().toString());
        // the row of one asset: its handling dialog names the receiving user
        RecyclerView lines = confirm.findViewById(R.id.mListView);
        Views.tap(DocSteps.rowOf(lines, t1).findViewById(R.id.layoutUpdate));
        host.idle(300);
        Dialog handle = ShadowDialog.getLatestDialog();
        assertTrue("the asset's dialog opens", handle.isShowing());
        GridView quick = handle.findViewById(R.id.gvAssetQuickBtn);
        // This scans the dialog's quick-button grid for the update_user label. It stays -1 if the
        // label is absent, which fails the assert below; if the label appears more than once, the
        // last match is used.
        int updateUser = -1;
        for (int i = 0; i < quick.getAdapter().getCount(); i++) {
            if (confirm.getString(R.string.update_user).equals(quick.getAdapter().getItem(i))) {
                updateUser = i;
            }
        }
        assertTrue("the dialog offers to change the user", updateUser >= 0);
        // The index is copied to a local that never changes, so the lambda passed to
        // chooseEmployeeVia can use it.
        int item = updateUser;
        DocSteps.chooseEmployeeVia(host, () -> Views.tapItem(quick, item), "Li Si");
        Views.tap(handle.findViewById(R.id.btnClose));
        assertTrue(DocSteps.shows(DocSteps.rowOf(lines, t1), "Li Si"));
        // nothing ticked: nothing to confirm
        Views.tap(confirm.findViewById(R.id.btnPublic)); // the confirm and reject buttons show
        host.idle(100);
        Views.tap(confirm.findViewById(R.id.btnConfirmTransferIn));
        host.idle(300);
        // Confirming with no asset ticked is refused with
        // prompt_choose_transfer_confirm_or_repluse_asset.
        assertEquals(confirm.getString(R.string.prompt_choose_transfer_confirm_or_repluse_asset), DocSteps.toast());
        Views.tap(confirm.findViewById(R.id.cbAllChoose));
        host.idle(100);
        Views.tap(confirm.findViewById(R.id.btnConfirmTransferIn));
        host.idle(300);
        host.screenshot("confirm");
        // btnSure on the latest dialog answers the confirmation raised by btnConfirmTransferIn
        // once cbAllChoose had ticked every row.
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        // The wait ends when t1 leaves 3, the state it held while the transfer was pending.
        assertTrue("the assets arrive", host.idleUntil(() -> DocSteps.state(t1) != 3, 6000));
        assertEquals("in use by the receiving user", 1, DocSteps.state(t1));
        // t1 carries Li Si's employee number E003 and the in-company's code OC01, while t2,
        // untouched in the dialog, only changes state.
        assertEquals("E003", DocSteps.str(DocSteps.asset(t1), "userEmployeeNo"));
        assertEquals(1, DocSteps.state(t2));
        assertEquals("OC01", DocSteps.str(DocSteps.asset(t1), "useCompanyCode"));
    }

    @Test
    public void theOutListStillPagesAfterARefresh() {
        // A single asset t appears on all 45 orders. Only the order count matters for paging.
        String t = DocSteps.newAsset("DP", 0);
        // 45 orders the admin sent out to a colleague: more than two pages of his Out list, none in his In list
        for (int i = 0; i < 45; i++) {
            // Each order is made by DocumentCancelTest.orderDoc with kind "transfer", 3 and t. It
            // is then given inManagerId 2, which the comment above describes as a colleague,
            // keeping it out of the admin's In list.
            DocumentCancelTest.orderDoc("transfer", 3, t).addProperty("inManagerId", 2);
        }
        AppHost host = new AppHost("doc-transfer-pages");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.TRANSFER);
        Fragment out = null;
        for (Fragment p : f.getChildFragmentManager().getFragments()) {
            if (p instanceof ManageAssetTransferFragment) {
                // The Out radio button is tapped before the children are searched, so the Out
                // fragment is among them.
                Views.tap(p.getView().findViewById(R.id.rbTransferOut));
                for (Fragment c : p.getChildFragmentManager().getFragments()) {
                    if (c instanceof ManageAssetTransferOutFragment) {
                        out = c;
                    }
                }
            }
        }
        RecyclerView list = out.getView().findViewById(R.id.mListView);
        // 45 orders give a first page of 20. Scrolling to row 19, the last one shown, loads the
        // second page to 40. The last 5 would need a third page, which is not reached.
        assertTrue("the first page shows", host.idleUntil(() -> list.getAdapter().getItemCount() == 20, 6000));
        list.scrollToPosition(19);
        assertTrue("scrolling down brings the second page", host.idleUntil(() -> list.getAdapter().getItemCount() == 40, 6000));
        // back at the top and pulled down: the first page again, and scrolling down brings the second page again
        list.scrollToPosition(0);
        host.idle(300);
        ((SmartRefreshLayout) out.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        assertTrue("the refresh shows the first page", host.idleUntil(() -> list.getAdapter().getItemCount() == 20, 6000));
        list.scrollToPosition(19);
        // Reaching 40 again shows paging restarts at page two after the refresh, rather than
        // asking for a page past the end.
        assertTrue("the second page comes after the refresh too", host.idleUntil(() -> list.getAdapter().getItemCount() == 40, 6000));
    }
}
