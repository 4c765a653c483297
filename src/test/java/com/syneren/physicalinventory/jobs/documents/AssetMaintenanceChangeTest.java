/*
 * Exercises the asset maintenance change flow. One test adds an order that sets a warranty vendor
 * and a maintainer, then opens it from the list and edits it. The other tests cover the maintainer
 * field when an asset carries its own maintainer, and when rows are deleted until one asset is
 * left. Assets come from DocSteps.newAsset, and some have their JSON record altered with
 * addProperty before any screen loads them. Each test walks the add form, list, detail and edit
 * screens through DocSteps helpers, then reads the resulting maintenance document and asset
 * records. pickAMaintainerThenDrop holds the pick, tick, delete and confirm sequence that
 * dropDownToAnAssetWithoutMaintainer uses on both the add and the edit form.
 */
package com.syneren.physicalinventory.jobs.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.activity.maintenance.AddManageAssetMaintenaceActivity;
import com.syneren.physicalinventory.ui.manage.activity.maintenance.EditManageAssetMaintenanceActivity;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetMaintenanceDetailActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetMaintenanceChangeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

/** Assets › Maintenance: change the warranty vendor of assets, see the order in the list, edit it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetMaintenanceChangeTest {

    @Test
    public void changeTheVendorOfTwoAssetsThenOfAThirdByEditing() {
        // changeAndEdit runs inside withSigning with the maintenance key
        // AssetMaintenanceIsSignature.
        DocSteps.withSigning("AssetMaintenanceIsSignature", () -> changeAndEdit());
    }

    @Test
    public void changeAnAssetWhoseMaintainerIsNoLongerAUser() {
        String m = DocSteps.newAsset("DL", 0);
        // The maintainer id 990001 and its name are written straight onto the asset record before
        // the screen opens. Per the test name, this id belongs to no current user.
        DocSteps.asset(m).addProperty("maintainer", 990001);
        DocSteps.asset(m).addProperty("maintainerName", "Former Staff");
        AppHost host = new AppHost("doc-maintenance-left");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.MAINTENANCE);
        DocSteps.tapCreate(host, f, false);
        Activity form = host.top();
        DocSteps.chooseCompany(host, form.findViewById(R.id.layoutBusinessOwnCompany), "Head Office");
        DocSteps.chooseAssetsFromList(host, m);
        // With this single asset chosen, the leader field shows the asset's stored maintainerName,
        // even though its maintainer id belongs to no current user.
        assertEquals("Former Staff", ((TextView) form.findViewById(R.id.tvLeader)).getText().toString());
        ((TextView) form.findViewById(R.id.etSupplier)).setText("Care Co " + m);
        Views.tap(form.findViewById(R.id.btnPublic));
        // The document existing is what shows the submission was not refused because of the stored
        // maintainer id. Only the vendor is then compared.
        assertTrue("the stand-in keeps the order", host.idleUntil(() -> DocSteps.docWith("maintenance", m) != null, 6000));
        assertEquals("Care Co " + m, DocSteps.str(DocSteps.asset(m), "vendor"));
    }

    /** Editing, a maintainer is picked for two assets, then one is dropped: the other's own maintainer, who has no user name, is kept. */
    @Test
    public void editDownToAnAssetWhoseMaintainerHasNoUserName() {
        DocSteps.withSigning("AssetMaintenanceIsSignature", () -> {
            String m1 = DocSteps.newAsset("DN", 0);
            String m2 = DocSteps.newAsset("DN", 0);
            // m2 gets maintainer 0 together with a name, the case of a maintainer who has no user
            // name.
            DocSteps.asset(m2).addProperty("maintainer", 0);
            DocSteps.asset(m2).addProperty("maintainerName", "Outside Care");
            AppHost host = new AppHost("doc-maintenance-outside");
            AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.MAINTENANCE);
            DocSteps.tapCreate(host, f, false);
            Activity form = host.top();
            DocSteps.chooseCompany(host, form.findViewById(R.id.layoutBusinessOwnCompany), "Head Office");
            DocSteps.scan(host, m1);
            ((TextView) form.findViewById(R.id.etSupplier)).setText("Care Co " + m1);
            Views.tap(form.findViewById(R.id.btnPublic));
            assertTrue(host.idleUntil(() -> DocSteps.docWith("maintenance", m1) != null, 6000));
            // The serial is read so that openFromList can find this order's row in the maintenance
            // list.
            String serial = DocSteps.str(DocSteps.docWith("maintenance", m1), "serialNo");
            assertTrue(host.idleUntil(() -> !(host.top() instanceof AddManageAssetMaintenaceActivity), 4000));
            DocSteps.openFromList(host, f, ManageAssetMaintenanceChangeFragment.class, serial, ManageAssetMaintenanceDetailActivity.class, m1);
            Activity edit = DocSteps.tapTo(host, R.id.btnEdit, EditManageAssetMaintenanceActivity.class);
            DocSteps.scan(host, m2);
            // Zhang San is picked while both m1 and m2 are on the form, so the pick applies to the
            // order as a whole.
            DocSteps.chooseBySearch(host, edit.findViewById(R.id.layoutLeader), "Zhang San");
            RecyclerView lines = edit.findViewById(R.id.mListView);
            // This leaves only m1 ticked. A box is tapped only when its state differs from "is
            // m1". For example, m1 unticked gives false != true and is tapped, and m2 ticked gives
            // true != false and is tapped. A box already right is left alone, whatever state the
            // rows start in.
            for (String m : new String[]{m1, m2}) {
                CheckBox tick = DocSteps.rowOf(lines, m).findViewById(R.id.cbChoose);
                if (tick.isChecked() != m.equals(m1)) {
                    Views.tap(tick);
                }
            }
            // tvDelete removes the ticked row m1 after the dialog is confirmed. The 300 ms idle
            // lets the dialog show before getLatestDialog reads it.
            Views.tap(edit.findViewById(R.id.tvDelete));
            host.idle(300);
            Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
            host.idle(300);
            // With m1 gone, the leader falls back to m2's own maintainer name and replaces the
            // earlier pick of Zhang San.
            assertEquals("Outside Care", ((TextView) edit.findViewById(R.id.tvLeader)).getText().toString());
            Views.tap(edit.findViewById(R.id.btnPublic));
            // The wait needs m2's document to exist and no longer list m1, which only holds once
            // the edit, not the original add, has been applied.
            assertTrue(host.idleUntil(() -> DocSteps.docWith("maintenance", m2) != null
                    && !DocSteps.barcodes(DocSteps.docWith("maintenance", m2)).contains(m1), 6000));
            assertEquals("Outside Care", DocSteps.str(DocSteps.asset(m2), "maintainerName"));
            // An outside maintainer has no user name to expect, so the check only rules out the
            // user name of the maintainer picked before.
            assertFalse("not the maintainer picked before", "zhangsan".equals(DocSteps.str(DocSteps.asset(m2), "maintenancePersonUserName")));
        });
    }

    /** A maintainer is picked for two assets, then the one left has none of its own: no maintainer is sent, on adding and on editing. */
    @Test
    public void dropDownToAnAssetWithoutMaintainer() {
        DocSteps.withSigning("AssetMaintenanceIsSignature", () -> {
            String m1 = DocSteps.newAsset("DP", 0);
            String m2 = DocSteps.newAsset("DP", 0);
            AppHost host = new AppHost("doc-maintenance-none");
            AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.MAINTENANCE);
            DocSteps.tapCreate(host, f, false);
            Activity form = host.top();
            DocSteps.chooseCompany(host, form.findViewById(R.id.layoutBusinessOwnCompany), "Head Office");
            DocSteps.scan(host, m1);
            DocSteps.scan(host, m2);
            // On the add form m2 is dropped and m1 kept. m1 was made without a maintainer of its
            // own.
            pickAMaintainerThenDrop(host, form, m2, m1);
            Views.tap(form.findViewById(R.id.btnPublic));
            assertTrue(host.idleUntil(() -> DocSteps.docWith("maintenance", m1) != null, 6000));
            // This only rules out zhangsan. Whether another value or nothing is stored for the
            // user name is not checked.
            assertFalse("no maintainer on adding", "zhangsan".equals(DocSteps.str(DocSteps.asset(m1), "maintenancePersonUserName")));
            String serial = DocSteps.str(DocSteps.docWith("maintenance", m1), "serialNo");
            assertTrue(host.idleUntil(() -> !(host.top() instanceof AddManageAssetMaintenaceActivity), 4000));
            DocSteps.openFromList(host, f, ManageAssetMaintenanceChangeFragment.class, serial, ManageAssetMaintenanceDetailActivity.class, m1);
            Activity edit = DocSteps.tapTo(host, R.id.btnEdit, EditManageAssetMaintenanceActivity.class);
            DocSteps.scan(host, m2);
            // The roles swap on the edit form: m2 is scanned back in and then kept, while m1 is
            // ticked and dropped.
            pickAMaintainerThenDrop(host, edit, m1, m2);
            Views.tap(edit.findViewById(R.id.btnPublic));
            assertTrue(host.idleUntil(() -> DocSteps.docWith("maintenance", m2) != null
                    && !DocSteps.barcodes(DocSteps.docWith("maintenance", m2)).contains(m1), 6000));
            assertFalse("no maintainer on editing", "zhangsan".equals(DocSteps.str(DocSteps.asset(m2), "maintenancePersonUserName")));
        });
    }

    /**
     * Picks Zhang San as leader for every loaded asset, ticks only the drop row, deletes it
     * through the confirmation dialog, and expects the leader field to be empty afterwards. The
     * tick loop taps a box only when its checked state differs from "is drop". For example, keep
     * already ticked gives true != false, so it is tapped off. The sequence therefore works
     * whether rows start ticked or not. It expects keep to be an asset without a maintainer of its
     * own.
     */
    private static void pickAMaintainerThenDrop(AppHost host, Activity form, String drop, String keep) {
        DocSteps.chooseBySearch(host, form.findViewById(R.id.layoutLeader), "Zhang San");
        RecyclerView lines = form.findViewById(R.id.mListView);
        for (String m : new String[]{drop, keep}) {
            CheckBox tick = DocSteps.rowOf(lines, m).findViewById(R.id.cbChoose);
            if (tick.isChecked() != m.equals(drop)) {
                Views.tap(tick);
            }
        }
        Views.tap(form.findViewById(R.id.tvDelete));
        host.idle(300);
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        host.idle(300);
        // An empty leader shows that the maintainer picked for the order is cleared once the only
        // asset left has no maintainer of its own.
        assertEquals("", ((TextView) form.findViewById(R.id.tvLeader)).getText().toString());
    }

    private static void changeAndEdit() {
        // m1 and m2 are made with second argument 0 and m3 with 1. m3 is only scanned in the edit
        // form.
        String m1 = DocSteps.newAsset("DM", 0);
        String m2 = DocSteps.newAsset("DM", 0);
        String m3 = DocSteps.newAsset("DM", 1);
        // Both vendor strings embed m1's barcode, so the values checked below belong to this run's
        // assets.
        String vendor = "Care Co " + m1;
        String vendor2 = "Care Two " + m1;
        AppHost host = new AppHost("doc-maintenance");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.MAINTENANCE);
        DocSteps.tapCreate(host, f, false);
        assertTrue(host.top() instanceof AddManageAssetMaintenaceActivity);
        Activity form = host.top();

        // An empty form is refused first for the business own company, before the assets or vendor
        // fields are checked.
        Views.tap(form.findViewById(R.id.btnPublic));
        host.idle(300);
        assertEquals(form.getString(R.string.please_choose) + form.getString(R.string.business_own_company), DocSteps.toast());
        DocSteps.chooseCompany(host, form.findViewById(R.id.layoutBusinessOwnCompany), "Head Office");
        DocSteps.scan(host, m1);
        DocSteps.chooseAssetsFromList(host, m2);
        assertEquals("2", ((TextView) form.findViewById(R.id.tvAssetCount)).getText().toString());
        // with two assets the vendor fields start empty, and a change must change something
        Views.tap(form.findViewById(R.id.btnPublic));
        host.idle(300);
        // With company and assets set but no vendor or maintainer, submission is refused with
        // prompt_maintenance_least_edit_one.
        assertEquals(form.getString(R.string.prompt_maintenance_least_edit_one), DocSteps.toast());
        ((TextView) form.findViewById(R.id.etSupplier)).setText(vendor);
        DocSteps.chooseBySearch(host, form.findViewById(R.id.layoutLeader), "Zhang San");
        host.screenshot("filled");
        Views.tap(form.findViewById(R.id.btnPublic));
        assertTrue("the stand-in keeps the order", host.idleUntil(() -> DocSteps.docWith("maintenance", m2) != null, 6000));
        JsonObject doc = DocSteps.docWith("maintenance", m1);
        String serial = DocSteps.str(doc, "serialNo");
        assertEquals(new HashSet<>(Arrays.asList(m1, m2)), new HashSet<>(DocSteps.barcodes(doc)));
        assertEquals(vendor, DocSteps.str(DocSteps.asset(m1), "vendor"));
        assertEquals(vendor, DocSteps.str(DocSteps.asset(m2), "vendor"));
        // The leader picked by the display name "Zhang San" is stored on the asset under the user
        // name "zhangsan".
        assertEquals("the maintainer's user name", "zhangsan", DocSteps.str(DocSteps.asset(m2), "maintenancePersonUserName"));

        assertTrue(host.idleUntil(() -> !(host.top() instanceof AddManageAssetMaintenaceActivity), 4000));
        // The detail activity returned by openFromList is checked directly, and tapTo then uses
        // its Edit button.
        assertFalse("the unsigned order shows no signature", DocSteps.openFromList(host, f, ManageAssetMaintenanceChangeFragment.class, serial, ManageAssetMaintenanceDetailActivity.class, m1)
                .findViewById(R.id.imgSignaturePhoto).isShown());
        Activity edit = DocSteps.tapTo(host, R.id.btnEdit, EditManageAssetMaintenanceActivity.class);
        DocSteps.scan(host, m3);
        ((TextView) edit.findViewById(R.id.etSupplier)).setText(vendor2);
        host.screenshot("edit");
        Views.tap(edit.findViewById(R.id.btnPublic));
        // The edit counts as sent once the document found by m1 lists m3.
        assertTrue("the edit reaches the stand-in",
                host.idleUntil(() -> DocSteps.barcodes(DocSteps.docWith("maintenance", m1)).contains(m3), 6000));
        assertEquals(serial, DocSteps.str(DocSteps.docWith("maintenance", m3), "serialNo"));
        assertEquals("the edit keeps the loaded assets", new HashSet<>(Arrays.asList(m1, m2, m3)),
                new HashSet<>(DocSteps.barcodes(DocSteps.docWith("maintenance", m3))));
        assertEquals(vendor2, DocSteps.str(DocSteps.asset(m3), "vendor"));
        // vendor2 reaches m1, an asset loaded from the saved order, as well as the added m3.
        assertEquals(vendor2, DocSteps.str(DocSteps.asset(m1), "vendor"));
    }
}
