/*
 * Issues use orders from an application whose single specifications entry names a spec and an
 * asset type but no asset, running under the use signature setting through DocSteps.withSigning.
 * Three new assets in state 0 are built, and the application gets a specifications entry plus a
 * type entry from nameLaptopType, so the issue form shows at least two rows. The test checks that
 * an empty submit is refused and that the spec row's chooser offers ZC0001 but not ZC0003. It
 * picks a1 and a2 for the two rows and checks the saved requisition. It then edits the order from
 * its detail, swaps a1 for a3, and checks that the serial is kept and a1 returns to state 0.
 */
package com.syneren.physicalinventory.jobs.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.approve.use.AddAssetUseSendOrderActivity;
import com.syneren.physicalinventory.ui.approve.use.AssetUseSendOrderDetailActivity;
import com.syneren.physicalinventory.ui.approve.use.EditAssetUseSendOrderActivity;
import com.syneren.physicalinventory.ui.choose.ChooseApplyOrderActivity;
import com.syneren.physicalinventory.ui.choose.ChooseApplySendOrderAssetActivity;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetUseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Assets › Use "+" › from application, for an application that names a spec and an asset type but no
 * asset: each row of the order is filled by choosing an asset of that spec/type; later the order is
 * edited from its detail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IssueByTypeFromApplicationTest {

    @Test
    public void issueAssetsChosenForTheSpecAndTypeOfAnApplicationThenSwapOne() {
        // The flow runs inside withSigning with the same setting name DocumentSignatureTest
        // switches on for use orders.
        DocSteps.withSigning("AssetUseIsSignature", () -> issueAndSwap());
    }

    private static void issueAndSwap() {
        String a1 = DocSteps.newAsset("DT", 0);
        String a2 = DocSteps.newAsset("DT", 0);
        String a3 = DocSteps.newAsset("DT", 0);
        // The application serial is "SQ" plus a1, so it is unique per run and is the text tapped
        // in the application list.
        String serial = "SQ" + a1;
        JsonObject app = DocSteps.application(serial, "A laptop and a printer " + a1);
        // A single specifications entry; together with the type entry added by nameLaptopType, it
        // is why the form is expected to show two rows.
        JsonArray specs = new JsonArray();
        JsonObject spec = new JsonObject();
        spec.addProperty("id", "S" + a1);
        spec.addProperty("assetSpecsId", 71);
        spec.addProperty("quantity", 1);
        spec.addProperty("issueQuantity", 0);
        spec.addProperty("assetTypeName", "Laptop");
        spec.addProperty("assetName", "Laptop");
        spec.addProperty("specs", "14 inch i5");
        specs.add(spec);
        app.add("specifications", specs);
        // The type entry's id is "T" plus a1, like the spec id "S" plus a1, so neither clashes
        // across runs.
        DocSteps.nameLaptopType(app, "T" + a1, 1);
        Backend.add("applicationrequisition", app);
        // The id is read back so the saved order's applicationId can be compared with it.
        String appId = DocSteps.str(app, "id");

        AppHost host = new AppHost("doc-by-type-from-application");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.USE);
        // true takes the from-application path, which puts ChooseApplyOrderActivity on top.
        DocSteps.tapCreate(host, f, true);
        assertTrue(host.top() instanceof ChooseApplyOrderActivity);
        DocSteps.tapListRow(host, host.top(), serial);
        assertTrue(host.idleUntil(() -> host.top() instanceof AddAssetUseSendOrderActivity, 4000));
        Activity form = host.top();
        // Waits for the list, its adapter and at least two rows; below, row 0 is the spec row and
        // row 1 the type row.
        assertTrue("a row for the spec and one for the type",
                host.idleUntil(() -> DocSteps.sendLines(form) != null && DocSteps.sendLines(form).getAdapter() != null
                        && DocSteps.sendLines(form).getAdapter().getCount() >= 2, 4000));

        // nothing chosen yet: the order is not sent
        DocSteps.clearToasts();
        // No asset is chosen in any row, so submitting must show prompt_choose_asset and leave the
        // form on top.
        Views.tap(form.findViewById(R.id.btnSubmit));
        host.idle(1000);
        assertEquals(form.getString(R.string.prompt_choose_asset), DocSteps.toast());
        assertTrue(host.top() == form);

        // the spec row offers the idle assets of that spec only: a laptop, not the idle printer
        Activity chooser = DocSteps.openLineChooser(host, form, 0);
        assertTrue(chooser instanceof ChooseApplySendOrderAssetActivity);
        // The chooser's list sits inside a pull-to-refresh wrapper; getRefreshableView gives the
        // inner ListView that rowOf searches.
        ListView offered = ((com.handmark.pulltorefresh.library.PullToRefreshListView) chooser.findViewById(R.id.mListView))
                .getRefreshableView();
        // The wait for ZC0001 comes first, so the absence check for ZC0003 cannot pass only
        // because the list has not loaded yet.
        assertTrue("the chooser lists ZC0001", host.idleUntil(() -> DocSteps.rowOf(offered, "ZC0001") != null, 5000));
        assertNull("the chooser leaves out ZC0003", DocSteps.rowOf(offered, "ZC0003"));
        // Filters the chooser by a1 and takes its row; null means a1 was not offered for this
        // spec.
        View r = DocSteps.filterChooser(host, chooser, a1);
        assertNotNull("the chooser lists " + a1, r);
        // Ticking the checkbox alone must return to the form within 4000 ms.
        Views.tap(((CheckBox) r.findViewById(R.id.cbChoose)));
        assertTrue("the chooser returns", host.idleUntil(() -> host.top() == form, 4000));
        host.idle(500);
        // The type row, index 1, gets a2.
        DocSteps.pickForLine(host, form, 1, a2);
        assertTrue(DocSteps.shows(DocSteps.sendLines(form), a2));
        host.screenshot("issue");
        Views.tap(form.findViewById(R.id.btnSubmit));
        // Polls up to 6000 ms for a requisition record holding a1.
        assertTrue("the stand-in keeps the order", host.idleUntil(() -> DocSteps.docWith("requisition", a1) != null, 6000));
        JsonObject doc = DocSteps.docWith("requisition", a1);
        String docSerial = DocSteps.str(doc, "serialNo");
        // Both sides are sets, so the order of barcodes in the record does not matter.
        assertEquals(new HashSet<>(Arrays.asList(a1, a2)), new HashSet<>(DocSteps.barcodes(doc)));
        assertEquals(appId, DocSteps.str(doc, "applicationId"));
        // Issuing moves both assets from state 0 to 1.
        assertEquals(1, DocSteps.state(a1));
        assertEquals(1, DocSteps.state(a2));
        // No area was chosen on the form, so the record may have districtName missing or empty,
        // but nothing else.
        String area = DocSteps.str(doc, "districtName");
        assertTrue("no area chosen, none sent: " + area, area == null || area.isEmpty());

        // edit from the detail: the first row gets another asset
        host.idleUntil(() -> !(host.top() instanceof AddAssetUseSendOrderActivity), 4000);
        DocSteps.openFromList(host, f, ManageAssetUseFragment.class, docSerial, AssetUseSendOrderDetailActivity.class, a1);
        Activity edit = DocSteps.tapTo(host, R.id.btnEdit, EditAssetUseSendOrderActivity.class);
        assertTrue("the edit form lists the order's assets",
                host.idleUntil(() -> DocSteps.sendLines(edit) != null && DocSteps.shows(DocSteps.sendLines(edit), a1), 5000));
        // The row is found by its content rather than assumed to be 0, since the edit form loads
        // its rows from the saved order.
        DocSteps.pickForLine(host, edit, DocSteps.lineIndex(DocSteps.sendLines(edit), a1), a3);
        assertTrue(DocSteps.shows(DocSteps.sendLines(edit), a3));
        host.screenshot("edit");
        Views.tap(edit.findViewById(R.id.btnSubmit));
        // Polls for a record holding a3; the next lines check it is the same order.
        assertTrue("the edited order is kept under the same serial",
                host.idleUntil(() -> DocSteps.docWith("requisition", a3) != null, 6000));
        JsonObject edited = DocSteps.docWith("requisition", a3);
        assertEquals(docSerial, DocSteps.str(edited, "serialNo"));
        assertEquals(new HashSet<>(Arrays.asList(a3, a2)), new HashSet<>(DocSteps.barcodes(edited)));
        // a1, swapped out, returns to state 0, while a3 takes its place in state 1.
        assertEquals(0, DocSteps.state(a1));
        assertEquals(1, DocSteps.state(a3));
    }
}
