/*
 * Exercises the asset scrap screens of the Scrap tab: creating an order through the form, editing
 * it under the signing setting, showing one asset's photo in a long order detail, and restoring an
 * order from the list. As in the borrow tests, each test uses its own AppHost and checks results
 * both on screen and in the backend. Scrapping sets an asset's state to 5, and restoring brings
 * back the state it had before. Backend documents are looked up by the clear type and a barcode,
 * and the serial read from them finds the order's row in the list.
 */
package com.syneren.physicalinventory.jobs.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetClearScrapDetailActivity;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.activity.clearscrap.AddManageAssetClearScrapActivity;
import com.syneren.physicalinventory.ui.manage.activity.clearscrap.EditManageAssetClearScrapActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetClearScrapFragment;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

/** Assets › Scrap: retire assets, see the order in the list, edit it while it awaits signing; restore one with no signing asked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetClearScrapOrderTest {

    @Test
    public void scrapTwoAssetsThenAddAThirdByEditing() {
        // All assets start at state 0 except lent, which starts at 2. The form refuses the lent
        // one, so here only r1 to r3 reach state 5.
        String r1 = DocSteps.newAsset("DC", 0);
        String r2 = DocSteps.newAsset("DC", 0);
        String r3 = DocSteps.newAsset("DC", 0);
        String lent = DocSteps.newAsset("DC", 2);
        // Runs the scrap steps with the clear signing key, so the order stays unsigned and still
        // offers Edit.
        DocSteps.withSigning("AssetClearIsSignature", () -> scrapAndEdit(r1, r2, r3, lent));
    }

    private static void scrapAndEdit(String r1, String r2, String r3, String lent) {
        AppHost host = new AppHost("doc-clear");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.CLEAR);
        DocSteps.tapCreate(host, f, false);
        assertTrue(host.top() instanceof AddManageAssetClearScrapActivity);
        Activity form = host.top();

        // the owner company is asked for first
        Views.tap(form.findViewById(R.id.btnPublic));
        // The idle lets the toast post. Its text is the please_choose string joined to the owner
        // company label.
        host.idle(300);
        assertEquals(form.getString(R.string.please_choose) + form.getString(R.string.business_own_company), DocSteps.toast());
        DocSteps.chooseCompany(host, form.findViewById(R.id.layoutBusinessOwnCompany), "Head Office");
        // a lent asset cannot be scrapped
        DocSteps.scan(host, lent);
        // This is the same refusal message the borrow form gives, so a lent asset blocks scrapping
        // as well.
        assertEquals(form.getString(R.string.prompt_asset_borrow_no_handle), DocSteps.toast());
        DocSteps.scan(host, r1);
        DocSteps.chooseAssetsFromList(host, r2);
        assertEquals("2", ((TextView) form.findViewById(R.id.tvAssetCount)).getText().toString());
        host.screenshot("filled");
        Views.tap(form.findViewById(R.id.btnPublic));
        // Polled for up to 6000 ms on r2, the last asset added; the document is then read again by
        // r1.
        assertTrue("the stand-in keeps the order", host.idleUntil(() -> DocSteps.docWith("clear", r2) != null, 6000));
        JsonObject doc = DocSteps.docWith("clear", r1);
        String serial = DocSteps.str(doc, "serialNo");
        assertEquals(new HashSet<>(Arrays.asList(r1, r2)), new HashSet<>(DocSteps.barcodes(doc)));
        // Scrapping puts both assets into state 5, while r3, not yet on any order, stays at 0.
        assertEquals(5, DocSteps.state(r1));
        assertEquals(5, DocSteps.state(r2));
        assertEquals(0, DocSteps.state(r3));

        assertTrue(host.idleUntil(() -> !(host.top() instanceof AddManageAssetClearScrapActivity), 4000));
        // The serial locates the row in the scrap list, and r1 is passed along to identify the
        // detail opened from it.
        DocSteps.openFromList(host, f, ManageAssetClearScrapFragment.class, serial, ManageAssetClearScrapDetailActivity.class, r1);
        assertTrue("the detail offers Edit", host.top().findViewById(R.id.btnEdit).isShown());
        assertFalse("the unsigned order shows no signature", host.top().findViewById(R.id.imgSignaturePhoto).isShown());
        DocSteps.tapTo(host, R.id.btnEdit, EditManageAssetClearScrapActivity.class);
        DocSteps.scan(host, r3);
        host.screenshot("edit");
        // Submitting the edit updates the existing document: r3 appears in the document found by
        // r1, the serial is unchanged, and all three assets are listed.
        Views.tap(host.top().findViewById(R.id.btnPublic));
        assertTrue("the edit reaches the stand-in",
                host.idleUntil(() -> DocSteps.barcodes(DocSteps.docWith("clear", r1)).contains(r3), 6000));
        assertEquals(serial, DocSteps.str(DocSteps.docWith("clear", r3), "serialNo"));
        assertEquals("the edit keeps the loaded assets", new HashSet<>(Arrays.asList(r1, r2, r3)),
                new HashSet<>(DocSteps.barcodes(DocSteps.docWith("clear", r3))));
        // The asset added by editing is scrapped too.
        assertEquals(5, DocSteps.state(r3));
    }

    /** A scrap order of one photographed asset and ten without a photo: scrolling its detail, no row shows that photo but its own. */
    @Test
    public void theDetailShowsAPhotoOnlyOnItsAssetsRow() throws Exception {
        // Only this asset gets a picture. A 60 by 60 solid blue bitmap is compressed to PNG and
        // stored under a path built from its barcode.
        String photographed = DocSteps.newAsset("DP", 0);
        String path = "/dp/" + photographed + ".png";
        Bitmap photo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The picture is uploaded with an HTTP PUT, and the 200 reply confirms it is stored before
        // the asset points at it.
        HttpURLConnection put = (HttpURLConnection) new URL("https://pictures.example" + path).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(png.toByteArray());
        assertEquals(200, put.getResponseCode());
        // Sets thumbnailPath on the asset's JsonObject as DocSteps.asset returns it.
        DocSteps.asset(photographed).addProperty("thumbnailPath", path);
        // Ten more assets without a photo make the detail list longer, so rows further down are
        // reached by scrolling.
        String[] others = new String[10];
        for (int i = 0; i < others.length; i++) {
            others[i] = DocSteps.newAsset("DP", 0);
        }
        // lines holds 11 barcodes in all: the photographed one at index 0, and the ten others
        // copied in from index 1 onward.
        String[] lines = new String[others.length + 1];
        lines[0] = photographed;
        System.arraycopy(others, 0, lines, 1, others.length);
        // The order is created directly with state 5 rather than through the form, so this test
        // covers only the detail view.
        String serial = DocumentCancelTest.order("clear", 5, lines);
        AppHost host = new AppHost("doc-clear-photo");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.CLEAR);
        Activity detail = DocSteps.openFromList(host, f, ManageAssetClearScrapFragment.class, serial,
                ManageAssetClearScrapDetailActivity.class, photographed);
        // getRefreshableView returns the ListView inside the PullToRefreshListView, and the row
        // lookups run on that list.
        ListView list = ((PullToRefreshListView) detail.findViewById(R.id.mListView)).getRefreshableView();
        // Waits for up to 6000 ms until the photographed row exists and its image has loaded.
        assertTrue("the photo shows on its row", host.idleUntil(() -> DocSteps.rowOf(list, photographed) != null
                && Views.picture(DocSteps.rowOf(list, photographed).findViewById(R.id.imgPhoto)) != null, 6000));
        // Each other row is checked after a 300 ms idle, giving a wrongly placed picture time to
        // appear; a null picture means the row shows no photo.
        for (String b : others) {
            View row = DocSteps.rowOf(list, b);
            host.idle(300);
            assertNull(b + " shows no photo", Views.picture(row.findViewById(R.id.imgPhoto)));
        }
    }

    @Test
    public void restoreAScrapOrderFromTheListWithoutSigning() {
        // Starts at state 1 rather than 0, so the restore must bring back that earlier state and
        // not a default one.
        String c = DocSteps.newAsset("DS", 1);
        AppHost host = new AppHost("doc-clear-restore");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.CLEAR);
        DocSteps.tapCreate(host, f, false);
        Activity form = host.top();
        DocSteps.chooseCompany(host, form.findViewById(R.id.layoutBusinessOwnCompany), "Head Office");
        DocSteps.scan(host, c);
        Views.tap(form.findViewById(R.id.btnPublic));
        assertTrue("the stand-in keeps the order", host.idleUntil(() -> DocSteps.docWith("clear", c) != null, 6000));
        assertEquals(5, DocSteps.state(c));
        String serial = DocSteps.str(DocSteps.docWith("clear", c), "serialNo");
        assertTrue(host.idleUntil(() -> !(host.top() instanceof AddManageAssetClearScrapActivity), 4000));

        // no signing is asked: the order's row offers Restore
        RecyclerView rv = DocSteps.pageList(f, ManageAssetClearScrapFragment.class);
        assertTrue("the list shows " + serial, host.idleUntil(() -> DocSteps.rowOf(rv, serial) != null, 6000));
        // layoutCancleClearScrap is the row's Restore control. It is checked visible, tapped, and
        // then confirmed in the dialog.
        View restore = DocSteps.rowOf(rv, serial).findViewById(R.id.layoutCancleClearScrap);
        assertEquals("the row offers Restore", View.VISIBLE, restore.getVisibility());
        Views.tap(restore);
        // The 300 ms idle lets the confirm dialog show before ShadowDialog looks it up.
        host.idle(300);
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        // The asset returns to state 1, its state before scrapping.
        assertTrue("the asset comes back", host.idleUntil(() -> DocSteps.state(c) == 1, 6000));
        // Restoring deletes the scrap document, so looking it up by serial gives null.
        assertNull("the order is gone", Backend.find("clear", "serialNo", serial));
    }
}
