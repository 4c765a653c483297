/*
 * Issues a use order from an application that names no asset, spec or type, under the use
 * signature setting through DocSteps.withSigning. Such an application opens
 * AddUnAssetUseSendOrderActivity. There, an empty submit and a scan of an asset already in state 1
 * must each be refused with their own toast. Then u1 is scanned and u2 picked from a list, and the
 * saved requisition must hold both, linked to the application, with both assets in state 1. The
 * order is then edited from its detail by scanning u3, and the record must keep its serial and
 * hold all three assets.
 */
package com.syneren.physicalinventory.jobs.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.approve.use.AddUnAssetUseSendOrderActivity;
import com.syneren.physicalinventory.ui.approve.use.AssetUseSendOrderDetailActivity;
import com.syneren.physicalinventory.ui.approve.use.EditUnAssetUseSendOrderActivity;
import com.syneren.physicalinventory.ui.choose.ChooseApplyOrderActivity;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetUseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Assets › Use "+" › from application, for an application that names no asset, spec or type: the assets
 * are scanned or picked freely, and one more is scanned in when the order is edited from its detail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IssueUnnamedFromApplicationTest {

    @Test
    public void issueScannedAndPickedAssetsForAnApplicationThenScanOneMore() {
        DocSteps.withSigning("AssetUseIsSignature", () -> issueAndEdit());
    }

    private static void issueAndEdit() {
        String u1 = DocSteps.newAsset("DN", 0);
        String u2 = DocSteps.newAsset("DN", 0);
        String u3 = DocSteps.newAsset("DN", 0);
        // This asset starts in state 1, the state issuing leaves assets in, so scanning it on the
        // issue form must be refused.
        String inUse = DocSteps.newAsset("DN", 1);
        String serial = "SQ" + u1;
        JsonObject app = DocSteps.application(serial, "Whatever fits " + u1);
        // The application gets no asset, spec or type entries, so its form is
        // AddUnAssetUseSendOrderActivity rather than AddAssetUseSendOrderActivity.
        Backend.add("applicationrequisition", app);
        String appId = DocSteps.str(app, "id");

        AppHost host = new AppHost("doc-unnamed-from-application");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.USE);
        DocSteps.tapCreate(host, f, true);
        assertTrue(host.top() instanceof ChooseApplyOrderActivity);
        DocSteps.tapListRow(host, host.top(), serial);
        assertTrue(host.idleUntil(() -> host.top() instanceof AddUnAssetUseSendOrderActivity, 4000));
        Activity form = host.top();
        // A 1000 ms idle lets the form finish loading before the empty submit.
        host.idle(1000);

        DocSteps.clearToasts();
        Views.tap(form.findViewById(R.id.btnSubmit));
        host.idle(500);
        // With nothing scanned or picked, submitting shows prompt_choose_asset.
        assertEquals(form.getString(R.string.prompt_choose_asset), DocSteps.toast());
        // an asset in use can't be issued again
        DocSteps.scan(host, inUse);
        // The in-use asset's scan must raise prompt_asset_no_unused_no_use.
        assertEquals(form.getString(R.string.prompt_asset_no_unused_no_use), DocSteps.toast());
        // Two ways of adding an asset: u1 by scan, u2 chosen from the asset list.
        DocSteps.scan(host, u1);
        DocSteps.chooseAssetsFromList(host, u2);
        assertTrue(DocSteps.shows(form.getWindow().getDecorView(), u1));
        assertTrue(DocSteps.shows(form.getWindow().getDecorView(), u2));
        host.screenshot("issue");
        Views.tap(form.findViewById(R.id.btnSubmit));
        // Polls up to 6000 ms for a requisition record holding u1.
        assertTrue("the stand-in keeps the order", host.idleUntil(() -> DocSteps.docWith("requisition", u1) != null, 6000));
        JsonObject doc = DocSteps.docWith("requisition", u1);
        String docSerial = DocSteps.str(doc, "serialNo");
        assertEquals(new HashSet<>(Arrays.asList(u1, u2)), new HashSet<>(DocSteps.barcodes(doc)));
        assertEquals(appId, DocSteps.str(doc, "applicationId"));
        // Both issued assets move from state 0 to 1.
        assertEquals(1, DocSteps.state(u1));
        assertEquals(1, DocSteps.state(u2));

        // edit from the detail: one more asset scanned in
        host.idleUntil(() -> !(host.top() instanceof AddUnAssetUseSendOrderActivity), 4000);
        DocSteps.openFromList(host, f, ManageAssetUseFragment.class, docSerial, AssetUseSendOrderDetailActivity.class, u1);
        // the detail picks the edit screen by the application it loads after the order
        Activity detail = host.top();
        // Polls, up to 5000 ms, the detail's "applyUseOrder" field by reflection, and taps btnEdit
        // only once it is non-null; the field name must match the activity's.
        assertTrue(host.idleUntil(() -> ReflectionHelpers.getField(detail, "applyUseOrder") != null, 5000));
        // With the application loaded, btnEdit must open EditUnAssetUseSendOrderActivity.
        Activity edit = DocSteps.tapTo(host, R.id.btnEdit, EditUnAssetUseSendOrderActivity.class);
        assertTrue("the edit form lists the order's assets",
                host.idleUntil(() -> DocSteps.shows(edit.getWindow().getDecorView(), u2), 5000));
        // Scanning on the edit form adds u3 to the two assets already listed.
        DocSteps.scan(host, u3);
        assertTrue(DocSteps.shows(edit.getWindow().getDecorView(), u3));
        host.screenshot("edit");
        Views.tap(edit.findViewById(R.id.btnSubmit));
        // Polls for a record holding u3; the serial check below shows it is the same order edited.
        assertTrue("the edited order is kept under the same serial",
                host.idleUntil(() -> DocSteps.docWith("requisition", u3) != null, 6000));
        JsonObject edited = DocSteps.docWith("requisition", u3);
        assertEquals(docSerial, DocSteps.str(edited, "serialNo"));
        // All three must be present, so the edit added u3 rather than replacing an asset.
        assertEquals(new HashSet<>(Arrays.asList(u1, u2, u3)), new HashSet<>(DocSteps.barcodes(edited)));
        assertEquals(1, DocSteps.state(u3));
    }
}
