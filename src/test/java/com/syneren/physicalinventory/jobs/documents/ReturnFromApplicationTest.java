/*
 * Tests return orders made from return applications on the Return tab. The first test runs under
 * the return signature setting. It builds two assets in state 1 and an "applicationrevert" record
 * naming them, requires the owner company before the order is saved, and checks the revert record
 * and the assets back in state 0. It then edits the order's note from its detail. The second test
 * rebuilds the form from its saved state, as on a screen turn, and checks that submitting still
 * asks for the owner company. ci reads a record field regardless of its first letter's case, and
 * sendPage reaches the send fragment's view by reflection.
 */
package com.syneren.physicalinventory.jobs.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.approve.revert.AddAssetRevertSendOrderActivity;
import com.syneren.physicalinventory.ui.approve.revert.AssetReturnSendOrderDetailActivity;
import com.syneren.physicalinventory.ui.approve.revert.EditAssetRevertSendOrderActivity;
import com.syneren.physicalinventory.ui.choose.ChooseApplyOrderActivity;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetReturnFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;

/** Assets › Return "+" › from application: take back the assets a return application names, then edit the order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReturnFromApplicationTest {

    @Test
    public void returnTheAssetsOfAnApprovedReturnApplicationThenEditTheNote() {
        DocSteps.withSigning("AssetRevertIsSignature", () -> returnAndEdit());
    }

    private static void returnAndEdit() {
        // Assets taken back start in state 1 and are expected to be in state 0 after the return.
        String r1 = DocSteps.newAsset("DV", 1);
        String r2 = DocSteps.newAsset("DV", 1);
        // "TH" plus r1 makes the return application's serial unique per run and is the text tapped
        // in its list.
        String serial = "TH" + r1;
        JsonObject app = DocSteps.application(serial, "Returning two laptops " + r1);
        // nameAssets returns the entries it added for r1 and r2, and each gets a type name and an
        // employee name.
        for (JsonElement l : DocSteps.nameAssets(app, r1, r2)) {
            l.getAsJsonObject().addProperty("assetTypeName", "Laptop");
            l.getAsJsonObject().addProperty("userEmployeeName", "Zhang San");
        }
        // Return applications go to "applicationrevert", not the "applicationrequisition"
        // collection the use tests add to.
        Backend.add("applicationrevert", app);
        String appId = DocSteps.str(app, "id");

        AppHost host = new AppHost("doc-return-from-application");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.RETURN);
        DocSteps.tapCreate(host, f, true);
        assertTrue(host.top() instanceof ChooseApplyOrderActivity);
        DocSteps.tapListRow(host, host.top(), serial);
        assertTrue(host.idleUntil(() -> host.top() instanceof AddAssetRevertSendOrderActivity, 4000));
        Activity form = host.top();
        assertTrue("the named assets are listed to take back",
                host.idleUntil(() -> DocSteps.shows(form.getWindow().getDecorView(), r2), 4000));

        // the owner company is asked for first
        DocSteps.clearToasts();
        // Submitted before a company is chosen, so the toast must be please_choose followed
        // directly by business_own_company.
        Views.tap(form.findViewById(R.id.btnSubmit));
        host.idle(500);
        assertEquals(form.getString(R.string.please_choose) + form.getString(R.string.business_own_company), DocSteps.toast());
        // The company field lives in the send page fragment's view, so it is looked up there
        // rather than on the activity.
        DocSteps.chooseCompany(host, sendPage(form).findViewById(R.id.layoutBusinessOwnCompany), "Head Office");
        host.screenshot("return");
        Views.tap(form.findViewById(R.id.btnSubmit));
        // Polls up to 6000 ms for a revert record holding r1.
        assertTrue("the stand-in keeps the order", host.idleUntil(() -> DocSteps.docWith("revert", r1) != null, 6000));
        JsonObject doc = DocSteps.docWith("revert", r1);
        String docSerial = DocSteps.str(doc, "serialNo");
        assertEquals(new HashSet<>(Arrays.asList(r1, r2)), new HashSet<>(DocSteps.barcodes(doc)));
        assertEquals(appId, DocSteps.str(doc, "applicationId"));
        // Returning moves both assets from state 1 to 0.
        assertEquals(0, DocSteps.state(r1));
        assertEquals(0, DocSteps.state(r2));

        // edit from the detail: a note on the return
        host.idleUntil(() -> !(host.top() instanceof AddAssetRevertSendOrderActivity), 4000);
        // Opens the new order's detail from the Return list, by its serial and r1.
        DocSteps.openFromList(host, f, ManageAssetReturnFragment.class, docSerial, AssetReturnSendOrderDetailActivity.class, r1);
        Activity edit = DocSteps.tapTo(host, R.id.btnEdit, EditAssetRevertSendOrderActivity.class);
        assertTrue("the edit form lists the order's assets",
                host.idleUntil(() -> sendPage(edit) != null && DocSteps.shows(sendPage(edit), r2), 5000));
        String note = "Both back in the store " + r1;
        ((EditText) sendPage(edit).findViewById(R.id.etReturnExplain)).setText(note);
        host.screenshot("edit");
        Views.tap(edit.findViewById(R.id.btnSubmit));
        assertTrue("the edited order is kept under the same serial",
                host.idleUntil(() -> note.equals(ci(DocSteps.docWith("revert", r1), "revertComment")), 6000));
        JsonObject edited = DocSteps.docWith("revert", r1);
        assertEquals(docSerial, DocSteps.str(edited, "serialNo"));
        assertEquals(new HashSet<>(Arrays.asList(r1, r2)), new HashSet<>(DocSteps.barcodes(edited)));
        // Editing the note leaves the assets as they are, and r1 stays in state 0.
        assertEquals(0, DocSteps.state(r1));
    }

    @Test
    public void theFormTurnedWithTheScreenStillChecksItsSendPage() {
        // This test makes a single asset in state 1 and does not change the signature setting.
        String r1 = DocSteps.newAsset("DV", 1);
        String serial = "TH" + r1;
        JsonObject app = DocSteps.application(serial, "Returning a laptop " + r1);
        DocSteps.nameAssets(app, r1);
        Backend.add("applicationrevert", app);

        AppHost host = new AppHost("doc-return-turned");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.RETURN);
        DocSteps.tapCreate(host, f, true);
        DocSteps.tapListRow(host, host.top(), serial);
        assertTrue(host.idleUntil(() -> host.top() instanceof AddAssetRevertSendOrderActivity, 4000));
        Activity form = host.top();
        assertTrue(host.idleUntil(() -> DocSteps.shows(form.getWindow().getDecorView(), r1), 4000));

        // the screen turns: the system saves the form and builds it again from what it saved
        Bundle saved = new Bundle();
        // onSaveInstanceState is called by reflection to fill the bundle, as the system does
        // before rebuilding the activity.
        ReflectionHelpers.callInstanceMethod(form, "onSaveInstanceState",
                ReflectionHelpers.ClassParameter.from(Bundle.class, saved));
        // A new activity is built from the same intent, and setup(saved) creates, starts, restores
        // and resumes it from that bundle.
        Activity turned = Robolectric.buildActivity(AddAssetRevertSendOrderActivity.class, form.getIntent())
                .setup(saved).get();
        // The rebuilt form must list r1 again.
        assertTrue(host.idleUntil(() -> DocSteps.shows(turned.getWindow().getDecorView(), r1), 4000));
        DocSteps.clearToasts();
        Views.tap(turned.findViewById(R.id.btnSubmit));
        host.idle(300);
        // The same owner-company toast as in a fresh form shows that the rebuilt activity's submit
        // still reaches its send page checks.
        assertEquals(turned.getString(R.string.please_choose) + turned.getString(R.string.business_own_company),
                DocSteps.toast());
    }

    /** A field of a record of the stand-in, whatever the case of its first letter. */
    static String ci(JsonObject o, String key) {
        // Returns the first key, in keySet order, that equals the given key ignoring case, e.g.
        // "RevertComment" for "revertComment"; if none matches, the result is null.
        for (String k : o.keySet()) {
            if (k.equalsIgnoreCase(key)) {
                return DocSteps.str(o, k);
            }
        }
        return null;
    }

    /** The view of the form's send page. */
    private static android.view.View sendPage(Activity form) {
        // The field name must match the activity's own, and getView() is null until the fragment's
        // view has been created.
        Fragment send = ReflectionHelpers.getField(form, "revertSendContentFragment");
        return send.getView();
    }
}
