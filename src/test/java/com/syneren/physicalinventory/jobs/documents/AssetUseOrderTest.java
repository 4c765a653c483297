/*
 * Walks the Use tab as a user would, under Robolectric with native graphics. With signing switched
 * on for use orders, it seeds four assets into Backend, then fills and publishes a new use order.
 * It then reopens that order from the list, adds an asset through the edit screen and publishes
 * again. DocSteps performs every tap, scan and Backend lookup, and all of them read the one
 * AppHost's screen stack through host.top(), so each wait has to end before the next step touches
 * the top screen. Results are checked on the requisition records and on each asset's state field,
 * not only on screen.
 */
package com.syneren.physicalinventory.jobs.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.approve.use.AssetUseSendOrderDetailActivity;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.activity.useandreturn.AddManageAssetUseActivity;
import com.syneren.physicalinventory.ui.manage.activity.useandreturn.EditManageAssetUseActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetUseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

/** Assets › Use: issue assets to an employee, see the order in the list, edit it, follow its workflow. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetUseOrderTest {

    @Test
    public void issueTwoAssetsThenAddAThirdByEditing() {
        // withSigning sets AssetUseIsSignature to 1 before the run and back to 0 in a finally
        // block, so the setting is reset even when an assertion fails.
        DocSteps.withSigning("AssetUseIsSignature", () -> issueAndEdit());
    }

    private static void issueAndEdit() {
        String a1 = DocSteps.newAsset("DU", 0);
        String a2 = DocSteps.newAsset("DU", 0);
        String a3 = DocSteps.newAsset("DU", 0);
        // Three idle assets (state 0) to issue, and one created with state 1, which the form must
        // refuse as already in use.
        String used = DocSteps.newAsset("DU", 1);
        AppHost host = new AppHost("doc-use");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.USE);
        DocSteps.tapCreate(host, f, false);
        assertTrue(host.top() instanceof AddManageAssetUseActivity);
        AddManageAssetUseActivity form = (AddManageAssetUseActivity) host.top();

        // nothing filled: the receiver is asked for first
        Views.tap(form.findViewById(R.id.btnPublic));
        // The pause lets the toast post before DocSteps.toast reads the latest one.
        host.idle(300);
        assertEquals(form.getString(R.string.prompt_use_people_not_null), DocSteps.toast());

        DocSteps.chooseEmployee(host, form.findViewById(R.id.layoutUserName), "Zhang");
        // an asset already in use cannot be issued again
        DocSteps.scan(host, used);
        assertEquals(form.getString(R.string.prompt_asset_no_unused_no_use), DocSteps.toast());
        DocSteps.scan(host, a1);
        DocSteps.chooseAssetsFromList(host, a2);
        // one asset too many: on the form's list the asset taken from the list comes ticked; the user unticks it,
        // ticks the extra one and deletes it
        DocSteps.scan(host, a3);
        // Three lines at this point: a1 scanned, a2 picked from the list and a3 scanned.
        assertEquals("3", ((android.widget.TextView) form.findViewById(R.id.tvAssetCount)).getText().toString());
        RecyclerView lines = form.findViewById(R.id.mListView);
        Views.tap(DocSteps.rowOf(lines, a2).findViewById(R.id.cbChoose));
        Views.tap(DocSteps.rowOf(lines, a3).findViewById(R.id.cbChoose));
        Views.tap(form.findViewById(R.id.tvDelete));
        host.idle(300);
        // Deleting waits on a confirm dialog; tapping btnSure on the latest dialog confirms it,
        // which leaves a1 and a2.
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        host.idle(300);
        assertEquals("2", ((android.widget.TextView) form.findViewById(R.id.tvAssetCount)).getText().toString());
        host.screenshot("filled");
        Views.tap(form.findViewById(R.id.btnPublic));
        // Publishing is asynchronous, so the test polls Backend for up to 6000 ms until a
        // requisition lists a2.
        assertTrue("the stand-in keeps the order", host.idleUntil(() -> DocSteps.docWith("requisition", a2) != null, 6000));
        JsonObject doc = DocSteps.docWith("requisition", a1);
        String serial = DocSteps.str(doc, "serialNo");
        assertEquals(new HashSet<>(Arrays.asList(a1, a2)), new HashSet<>(DocSteps.barcodes(doc)));
        assertEquals("E002", DocSteps.str(doc, "applyEmployeeNo"));
        // Issued assets move to state 1, while a3, deleted from the form, stays at 0.
        assertEquals(1, DocSteps.state(a1));
        assertEquals(1, DocSteps.state(a2));
        assertEquals(0, DocSteps.state(a3));

        // the Use list shows the new order; its row opens the detail, whose Edit opens the edit screen
        assertTrue(host.idleUntil(() -> !(host.top() instanceof AddManageAssetUseActivity), 4000));
        // openFromList first backs out of any signature screen the save opened, then finds the row
        // by serial and waits for the detail to list a1.
        DocSteps.openFromList(host, f, ManageAssetUseFragment.class, serial, AssetUseSendOrderDetailActivity.class, a1);
        DocSteps.tapTo(host, R.id.btnEdit, EditManageAssetUseActivity.class);
        DocSteps.scan(host, a3);
        host.screenshot("edit");
        Views.tap(host.top().findViewById(R.id.btnPublic));
        assertTrue("the edit reaches the stand-in",
                host.idleUntil(() -> DocSteps.barcodes(DocSteps.docWith("requisition", a1)).contains(a3), 6000));
        // The record holding a3 carries the first order's serial, so the edit did not start a new
        // order.
        assertEquals(serial, DocSteps.str(DocSteps.docWith("requisition", a3), "serialNo"));
        assertEquals("the edit keeps the loaded assets", new HashSet<>(Arrays.asList(a1, a2, a3)),
                new HashSet<>(DocSteps.barcodes(DocSteps.docWith("requisition", a3))));
        assertEquals(1, DocSteps.state(a3));
    }
}
