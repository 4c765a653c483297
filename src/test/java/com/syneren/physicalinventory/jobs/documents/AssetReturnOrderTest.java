/*
 * Tests the asset return order. The add form refuses an idle asset. Returning two assets in use
 * puts them at state 0 while a third stays at 1, and editing the same order adds the third. The
 * other test rewrites the OPENAPI preference just before submitting, so the server cannot be
 * reached, and then expects a toast, the form still on top and no document. The three returnable
 * assets are made with second argument 1 and the idle one with 0.
 */
package com.syneren.physicalinventory.jobs.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.approve.revert.AssetReturnSendOrderDetailActivity;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.activity.useandreturn.AddManageAssetReturnActivity;
import com.syneren.physicalinventory.ui.manage.activity.useandreturn.EditManageAssetReturnActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetReturnFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashSet;

/** Assets › Return: take assets in use back to stock, see the order in the list, edit it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetReturnOrderTest {

    @Test
    public void returnTwoAssetsThenAddAThirdByEditing() {
        // returnAndEdit runs inside withSigning with the key AssetRevertIsSignature.
        DocSteps.withSigning("AssetRevertIsSignature", () -> returnAndEdit());
    }

    private static void returnAndEdit() {
        String r1 = DocSteps.newAsset("DR", 1);
        String r2 = DocSteps.newAsset("DR", 1);
        String r3 = DocSteps.newAsset("DR", 1);
        // idle, made with 0, is used only to trigger the refusal toast.
        String idle = DocSteps.newAsset("DR", 0);
        AppHost host = new AppHost("doc-return");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.RETURN);
        DocSteps.tapCreate(host, f, false);
        assertTrue(host.top() instanceof AddManageAssetReturnActivity);
        Activity form = host.top();

        // the owner company is asked for first
        Views.tap(form.findViewById(R.id.btnPublic));
        host.idle(300);
        assertEquals(form.getString(R.string.please_choose) + form.getString(R.string.business_own_company), DocSteps.toast());
        DocSteps.chooseCompany(host, form.findViewById(R.id.layoutBusinessOwnCompany), "Head Office");
        // an idle asset has nothing to return
        DocSteps.scan(host, idle);
        assertEquals(form.getString(R.string.prompt_asset_no_used_no_return), DocSteps.toast());
        DocSteps.scan(host, r1);
        DocSteps.chooseAssetsFromList(host, r2);
        assertEquals("2", ((TextView) form.findViewById(R.id.tvAssetCount)).getText().toString());
        host.screenshot("filled");
        Views.tap(form.findViewById(R.id.btnPublic));
        // Return orders are looked up under the kind "revert". The wait ends once one holds r2.
        assertTrue("the stand-in keeps the order", host.idleUntil(() -> DocSteps.docWith("revert", r2) != null, 6000));
        JsonObject doc = DocSteps.docWith("revert", r1);
        String serial = DocSteps.str(doc, "serialNo");
        assertEquals(new HashSet<>(Arrays.asList(r1, r2)), new HashSet<>(DocSteps.barcodes(doc)));
        assertEquals(0, DocSteps.state(r1));
        assertEquals(0, DocSteps.state(r2));
        // r3, not yet on the order, is untouched and stays at 1.
        assertEquals(1, DocSteps.state(r3));

        assertTrue(host.idleUntil(() -> !(host.top() instanceof AddManageAssetReturnActivity), 4000));
        // The return detail opened from the list is AssetReturnSendOrderDetailActivity, from the
        // approve package. Its Edit button leads to EditManageAssetReturnActivity.
        DocSteps.openFromList(host, f, ManageAssetReturnFragment.class, serial, AssetReturnSendOrderDetailActivity.class, r1);
        DocSteps.tapTo(host, R.id.btnEdit, EditManageAssetReturnActivity.class);
        DocSteps.scan(host, r3);
        host.screenshot("edit");
        // The edit screen is not kept from tapTo, so its submit button is taken from host.top().
        Views.tap(host.top().findViewById(R.id.btnPublic));
        assertTrue("the edit reaches the stand-in",
                host.idleUntil(() -> DocSteps.barcodes(DocSteps.docWith("revert", r1)).contains(r3), 6000));
        assertEquals(serial, DocSteps.str(DocSteps.docWith("revert", r3), "serialNo"));
        assertEquals("the edit keeps the loaded assets", new HashSet<>(Arrays.asList(r1, r2, r3)),
                new HashSet<>(DocSteps.barcodes(DocSteps.docWith("revert", r3))));
        // r3 moves from 1 to 0 once the edit is applied, as r1 and r2 did on adding.
        assertEquals(0, DocSteps.state(r3));
    }

    @Test
    public void aReturnThatCannotBeSentTellsTheUser() {
        String r = DocSteps.newAsset("DR", 1);
        AppHost host = new AppHost("doc-return-unsent");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.RETURN);
        DocSteps.tapCreate(host, f, false);
        Activity form = host.top();
        DocSteps.chooseCompany(host, form.findViewById(R.id.layoutBusinessOwnCompany), "Head Office");
        DocSteps.scan(host, r);
        // the server can no longer be reached when the order is sent
        host.app().getSharedPreferences("SAVE_GUES_INFO", Context.MODE_PRIVATE).edit()
                .putString("OPENAPI", "127.0.0.1:9").commit();
        // Toasts are cleared first, so the wait below only succeeds on a toast raised after the
        // submit.
        DocSteps.clearToasts();
        Views.tap(form.findViewById(R.id.btnPublic));
        assertTrue("the user is told the order was not sent", host.idleUntil(() -> DocSteps.toast() != null, 6000));
        // assertSame checks that the very same form instance is still on top, not a new one.
        assertSame("the form stays open", form, host.top());
        assertNull(DocSteps.docWith("revert", r));
    }
}
