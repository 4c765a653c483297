/*
 * Tests the entity change screens, which apply a new name, address, service life, area, supervisor
 * and photo to the assets on an order. The single test fills the create form and checks that the
 * values land on the assets in the backend. It then reopens the order from the list and edits it,
 * adding an asset and a new name. anyShown scans a screen's text views for a visible one with a
 * given id, and showsAreaSupervisorAndPhoto checks the fields that the detail and edit screens
 * share.
 */
package com.syneren.physicalinventory.jobs.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.jobs.stocktaking.Stocktaking;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.activity.entitychange.AddManageAssetEntityChangeActivity;
import com.syneren.physicalinventory.ui.manage.activity.entitychange.EditManageAssetEntityChangeActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseStandardSpecActivity;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetEntityChangeDetailActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetEntityChangeFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

/** Assets › Entity change: rename assets, change their service life and address, see the order, edit it while it awaits signing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetEntityChangeTest {

    @Test
    public void renameTwoAssetsThenAThirdByEditing() {
        // e2 starts at state 1 and is still 1 after the change, so this order leaves asset states
        // alone.
        String e1 = DocSteps.newAsset("DE", 0);
        String e2 = DocSteps.newAsset("DE", 1);
        String e3 = DocSteps.newAsset("DE", 0);
        String name = "Workstation " + e1;
        String name2 = "Server " + e1;
        // Both names end with e1's barcode; name is applied by the create form and name2 by the
        // edit.
        DocSteps.withSigning("AssetOtherIsSignature", () -> changeAndEdit(e1, e2, e3, name, name2));
    }

    private static void changeAndEdit(String e1, String e2, String e3, String name, String name2) {
        AppHost host = new AppHost("doc-entity");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.ENTITY);
        DocSteps.tapCreate(host, f, false);
        assertTrue(host.top() instanceof AddManageAssetEntityChangeActivity);
        Activity form = host.top();

        // Submitting before a company is chosen yields the please_choose plus owner company toast;
        // the 300 ms idle lets it post.
        Views.tap(form.findViewById(R.id.btnPublic));
        host.idle(300);
        assertEquals(form.getString(R.string.please_choose) + form.getString(R.string.business_own_company), DocSteps.toast());
        DocSteps.chooseCompany(host, form.findViewById(R.id.layoutBusinessOwnCompany), "Head Office");
        // The chosen company is shown back on the form.
        assertEquals("Head Office", ((TextView) form.findViewById(R.id.tvBusinessOwnCompany)).getText().toString());
        // the standard spec chooser lists the asset types without marking them disabled
        Views.tap(form.findViewById(R.id.layoutStandardSpec));
        assertTrue(host.idleUntil(() -> host.top() instanceof ChooseStandardSpecActivity, 3000));
        Activity specs = host.top();
        // anyShown is polled because the type list fills after the screen opens. Once a type name
        // is visible, no tvIsDisable view may be shown.
        assertTrue("the types are listed", host.idleUntil(() -> anyShown(specs, R.id.tvAssetTypeName), 5000));
        host.screenshot("standard-spec");
        assertFalse(anyShown(specs, R.id.tvIsDisable));
        Views.tap(specs.findViewById(R.id.btnClose));
        // Closing the chooser must return to the same form instance, because the later views are
        // still read from form.
        assertTrue(host.idleUntil(() -> host.top() == form, 3000));
        DocSteps.scan(host, e1);
        DocSteps.chooseAssetsFromList(host, e2);
        assertEquals("2", ((TextView) form.findViewById(R.id.tvAssetCount)).getText().toString());
        // Area and supervisor are picked by search. The detail and edit screens later show these
        // same two values through showsAreaSupervisorAndPhoto.
        DocSteps.chooseBySearch(host, form.findViewById(R.id.layoutArea), "Warehouse Yard");
        DocSteps.chooseBySearch(host, form.findViewById(R.id.layoutManagerName), "Zhang San");
        ((TextView) form.findViewById(R.id.etAssetName)).setText(name);
        ((TextView) form.findViewById(R.id.etAddress)).setText("Room 7");
        // a service life over 1200 months is refused
        ((TextView) form.findViewById(R.id.etUseLimit)).setText("1300");
        // Earlier toasts are cleared, so the toast read after this submit is the refusal for 1300
        // and not an older message.
        DocSteps.clearToasts();
        Views.tap(form.findViewById(R.id.btnPublic));
        host.idle(300);
        assertEquals(form.getString(R.string.prompt_use_year_too_big), DocSteps.toast());
        ((TextView) form.findViewById(R.id.etUseLimit)).setText("48");
        // The photo is taken after the valid service life of 48 is entered.
        // Stocktaking.isTakenPhoto later recognises this picture on both the order and the asset.
        Stocktaking.takePhoto(host, form, form.findViewById(R.id.layoutCameraPhoto));
        host.screenshot("filled");
        Views.tap(form.findViewById(R.id.btnPublic));
        // The document is found by e2 first, then read again by e1.
        assertTrue("the stand-in keeps the order", host.idleUntil(() -> DocSteps.docWith("otherchange", e2) != null, 6000));
        JsonObject doc = DocSteps.docWith("otherchange", e1);
        String serial = DocSteps.str(doc, "serialNo");
        assertEquals(new HashSet<>(Arrays.asList(e1, e2)), new HashSet<>(DocSteps.barcodes(doc)));
        // Both assets carry the new name. The address check on e1 and the service life check on e2
        // show those fields were written too, with 48 stored as an integer serviceLife.
        assertEquals(name, DocSteps.str(DocSteps.asset(e1), "name"));
        assertEquals(name, DocSteps.str(DocSteps.asset(e2), "name"));
        assertEquals("Room 7", DocSteps.str(DocSteps.asset(e1), "address"));
        assertEquals(48, DocSteps.asset(e2).get("serviceLife").getAsInt());
        assertEquals(1, DocSteps.state(e2));

        assertTrue(host.idleUntil(() -> !(host.top() instanceof AddManageAssetEntityChangeActivity), 4000));
        // signLater runs after the form closes and leaves the order unsigned; the detail below is
        // still expected to offer Edit.
        DocSteps.signLater(host);
        // the photo is the assets' own now: the reloaded asset list's quick-handle dialog shows it
        TabLayout tabs = f.getView().findViewById(R.id.tabLayout);
        // Tab 0 is the asset list. The row is polled until it shows the new name, which means the
        // list has reloaded after the change.
        tabs.getTabAt(0).select();
        RecyclerView assets = DocSteps.pageList(f, ManageAssetListFragment.class);
        assertTrue(host.idleUntil(() -> DocSteps.rowOf(assets, e1) != null && DocSteps.hasText(DocSteps.rowOf(assets, e1), name), 6000));
        // tvAssetManage opens the quick-handle dialog, which is taken as ShadowDialog's latest and
        // dismissed after the check, before switching back.
        Views.tap(DocSteps.rowOf(assets, e1).findViewById(R.id.tvAssetManage));
        ImageView photo = ShadowDialog.getLatestDialog().findViewById(R.id.imgAssetPhoto);
        assertTrue("the quick-handle dialog shows the asset's photo", host.idleUntil(() -> Stocktaking.isTakenPhoto(Views.picture(photo)), 6000));
        host.screenshot("quick-handle-photo");
        ShadowDialog.getLatestDialog().dismiss();
        // DocSteps.ENTITY serves as the tab index here, as in openAssetTab. The 1500 ms idle gives
        // the tab's list time to load before openFromList.
        tabs.getTabAt(DocSteps.ENTITY).select();
        host.idle(1500);
        Activity detail = DocSteps.openFromList(host, f, ManageAssetEntityChangeFragment.class, serial, ManageAssetEntityChangeDetailActivity.class, e1);
        // The detail shows the area, supervisor and photo that were set on the create form.
        showsAreaSupervisorAndPhoto(host, detail);
        assertTrue("the photo shows on the order awaiting its signature", detail.findViewById(R.id.imgAssetPhoto).isShown());
        assertTrue("the detail offers Edit", detail.findViewById(R.id.btnEdit).isShown());
        // tapTo returns the edit activity once it is on top, and that screen shows the same three
        // values as the detail.
        Activity edit = DocSteps.tapTo(host, R.id.btnEdit, EditManageAssetEntityChangeActivity.class);
        showsAreaSupervisorAndPhoto(host, edit);
        // the edit screen lists the order's assets
        assertEquals("2", ((TextView) edit.findViewById(R.id.tvAssetCount)).getText().toString());
        // shows searches the edit screen's whole view tree for each barcode, confirming the loaded
        // assets before e3 is added.
        assertTrue(DocSteps.shows(edit.getWindow().getDecorView(), e1));
        assertTrue(DocSteps.shows(edit.getWindow().getDecorView(), e2));
        DocSteps.scan(host, e3);
        // The count rises from 2 to 3 because the scan adds to the loaded list.
        assertEquals("3", ((TextView) edit.findViewById(R.id.tvAssetCount)).getText().toString());
        ((TextView) edit.findViewById(R.id.etAssetName)).setText(name2);
        // a field left empty leaves the assets as they are
        ((TextView) edit.findViewById(R.id.etAddress)).setText("");
        host.screenshot("edit");
        Views.tap(edit.findViewById(R.id.btnPublic));
        // e3 appears in a document only once the edit is stored, and its serial matching the first
        // one shows that the same order was updated.
        assertTrue("the edit reaches the stand-in", host.idleUntil(() -> DocSteps.docWith("otherchange", e3) != null, 6000));
        JsonObject edited = DocSteps.docWith("otherchange", e3);
        assertEquals(serial, DocSteps.str(edited, "serialNo"));
        assertEquals(new HashSet<>(Arrays.asList(e1, e2, e3)), new HashSet<>(DocSteps.barcodes(edited)));
        // The new name reaches the earlier asset e1 and the added e3 alike, while the emptied
        // address leaves e1's Room 7 unchanged.
        assertEquals(name2, DocSteps.str(DocSteps.asset(e1), "name"));
        assertEquals(name2, DocSteps.str(DocSteps.asset(e3), "name"));
        assertEquals("the earlier change stays", "Room 7", DocSteps.str(DocSteps.asset(e1), "address"));
    }

    /**
     * Views.all collects every TextView under the decor view. The method returns true at the first
     * one whose id matches and is shown, and false when none does, including a screen with no such
     * view.
     */
    private static boolean anyShown(Activity screen, int id) {
        for (TextView t : Views.all(screen.getWindow().getDecorView(), TextView.class)) {
            if (t.getId() == id && t.isShown()) {
                return true;
            }
        }
        return false;
    }

    /** The order's area, supervisor and photo, as the detail and the edit form show them. */
    private static void showsAreaSupervisorAndPhoto(AppHost host, Activity screen) {
        assertEquals("Warehouse Yard", ((TextView) screen.findViewById(R.id.tvArea)).getText().toString());
        assertEquals("Zhang San", ((TextView) screen.findViewById(R.id.tvManagerName)).getText().toString());
        ImageView photo = screen.findViewById(R.id.imgAssetPhoto);
        // The photo is polled for up to 6000 ms while the two text values are read straight away;
        // the same check serves both the detail and the edit screen.
        assertTrue("the order's photo shows", host.idleUntil(() -> Stocktaking.isTakenPhoto(Views.picture(photo)), 6000));
    }
}
