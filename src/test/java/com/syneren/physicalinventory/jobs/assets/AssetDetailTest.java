/*
 * Drives the asset detail screen under Robolectric. Each test opens an asset from the asset list,
 * calls the screen's bridge methods directly as the hosted page would, and checks the outcome
 * against the backend's JSON records. The helpers read tag names from those records and walk view
 * trees to find a tag chip, and pullTrigger feeds the RFID reader helper and presses its trigger
 * key. The first test is one long sequence whose steps depend on their order: the tag it creates
 * early is recoloured and deleted later, and the RFID code it binds near the end is what the list
 * search finds at the close.
 */
package com.syneren.physicalinventory.jobs.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rfid.RFIDReaderHelper;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.jobs.home.Find;
import com.syneren.physicalinventory.jobs.home.Rows;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.ui.manage.activity.useandreturn.AddManageAssetUseActivity;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetDetailH5Activity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.rfid.AssetRFIDBoundActivity;
import com.syneren.physicalinventory.ui.setting.LabelManageActivity;
import com.syneren.physicalinventory.weight.ChooseTagColorDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetDetailTest {

    /**
     * Collects the name of each entry in the asset's "tags" array, in array order. The record must
     * carry a "tags" key, because Gson's getAsJsonArray returns null for a missing key and the
     * loop would then throw.
     */
    private static List<String> tagNames(JsonObject a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray("tags")) {
            out.add(e.getAsJsonObject().get("name").getAsString());
        }
        return out;
    }

    /**
     * Linear search of the backend's "tag" records by exact, case-sensitive name, returning the
     * first match. A null result is how the catalogue step detects that a tag was deleted.
     */
    private static JsonObject catalogueTag(String name) {
        for (JsonObject t : Backend.records("tag")) {
            if (name.equals(t.get("name").getAsString())) {
                return t;
            }
        }
        return null;
    }

    /** The tag chip (the view holding its delete and colour buttons) showing this name. */
    private static android.view.View chip(android.view.View container, String name) {
        // Works in two phases. A breadth-first search from the container finds the first tvTag
        // label whose text equals the name, then a climb through its parents finds the nearest
        // view that holds an imgDel. If no label matches, t stays null, the climb never runs, and
        // null is returned.
        TextView t = null;
        java.util.ArrayDeque<android.view.View> todo = new java.util.ArrayDeque<>();
        todo.add(container);
        // The search stops at the first match, so a second chip with the same name further into
        // the tree is never reached.
        while (!todo.isEmpty() && t == null) {
            android.view.View v = todo.poll();
            if (v.getId() == R.id.tvTag && name.equals(((TextView) v).getText().toString())) {
                t = (TextView) v;
            } else if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    todo.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        android.view.View v = t;
        // findViewById also searches v's own subtree. The first ancestor whose subtree contains a
        // delete button is therefore taken as the chip, and its colour button can be reached
        // through it.
        while (v != null && v.findViewById(R.id.imgDel) == null) {
            v = (android.view.View) v.getParent();
        }
        return v;
    }

    /** The RFID reader's trigger (key 523) with these tags in its field. */
    private static void pullTrigger(AppHost host, AssetRFIDBoundActivity bind, String epc) {
        // The EPC is queued in the reader helper before the key press, so the read started by the
        // key has this tag in its field.
        RFIDReaderHelper.feedTags(Collections.singletonList(epc));
        bind.onKeyDown(523, new KeyEvent(KeyEvent.ACTION_DOWN, 523));
        TextView code = bind.findViewById(R.id.tvAssetRFIDCode);
        // Waits up to 4 s for the bound screen to show this exact code. This confirms the read
        // reached the screen, not just that the key was sent.
        assertTrue(host.idleUntil(() -> epc.equals(code.getText().toString()), 4000));
    }

    @Test
    public void detailPageBridgeEditsTagsBindsRfidAndStartsADocument() throws Exception {
        // Set before the host is created, so anything the app reads from Build during this test
        // sees this brand.
        ShadowBuild.setBrand("Selderix"); // a PDA with a UHF RFID reader
        AppHost host = new AppHost("asset-detail");
        ModuleOtherActivity main = AssetListTest.toAssetList(host);
        ManageAssetListFragment list = Find.fragment(main, ManageAssetListFragment.class);
        // Opening the row by its barcode rather than by position keeps the test independent of the
        // list's order.
        Views.tap(Rows.find(AssetListTest.rows(list), R.id.tvAssetBarcode, "ZC0004").findViewById(R.id.rootLayout));
        assertTrue(host.idleUntil(() -> host.top() instanceof ManageAssetDetailH5Activity, 3000));
        ManageAssetDetailH5Activity detail = (ManageAssetDetailH5Activity) host.top();
        // Gives the hosted page time to load before its URL and bridge are inspected.
        host.idle(1000);

        // the hosted page is loaded for this asset, with the user's token, and has the bridge
        android.webkit.WebView web = Find.view(detail.getWindow().getDecorView(), R.id.webView,
                com.tencent.smtt.sdk.WebView.class).getSystemWebView();
        // The detail screen wraps a system WebView, and the shadow records the last URL passed to
        // it.
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL must carry the user's token and the tapped row's barcode, ZC0004. The URL itself
        // is the failure message, so a mismatch prints it.
        assertTrue(url, url.contains("/admin/#/assetDetail?token=") && url.contains("&barcode=ZC0004"));
        // assertSame shows the activity itself is registered under this bridge name. This is why
        // the page's calls can be simulated by calling its methods directly below.
        assertSame(detail, shadowOf(web).getJavascriptInterface("EmployeClientJS"));
        // a barcode typed by hand instead of scanned goes to the page like a scanned one
        detail.onActivityResult(101, android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("ScanBarcode", "ZC0001"));
        // Request code 101 with RESULT_OK and a ScanBarcode extra is forwarded as a JavaScript
        // call with the code quoted, so ZC0001 becomes scanBarcodeResult("ZC0001").
        assertEquals("javascript:scanBarcodeResult(\"ZC0001\")", shadowOf(web).getLastLoadedUrl());

        // the page asks to edit the tags: one from the catalogue is kept and a new one is typed in
        String newTag = "Home-" + System.currentTimeMillis() % 100000;
        // The JSON mirrors what the page sends: the barcode plus the asset's current tags, with
        // type and colours. It opens the tag editor with Fragile already selected. The typed name
        // takes its suffix from the clock modulo 100000, for example Home-12345, so it is unlikely
        // to match an existing catalogue entry.
        detail.appAddTag("{\"barcode\":\"ZC0004\",\"tags\":[{\"name\":\"Fragile\",\"type\":1,"
                + "\"foreColor\":\"#FFFFFF\",\"backgroundColor\":\"#E53935\"}]}");
        assertTrue(host.idleUntil(() -> host.top() instanceof LabelManageActivity, 3000));
        LabelManageActivity labels = (LabelManageActivity) host.top();
        // Gives the editor time to lay out before the screenshot.
        host.idle(300);
        host.screenshot("tags");
        ((EditText) labels.findViewById(R.id.etAddTag)).setText(newTag);
        // btnPublic saves the selection, and the wait polls the backend until the asset lists the
        // typed name.
        Views.tap(labels.findViewById(R.id.btnPublic));
        assertTrue(host.idleUntil(() -> tagNames(Backend.find("asset", "barcode", "ZC0004")).contains(newTag), 6000));
        // Exactly two tags: Fragile, kept from the request, and the new one.
        assertEquals(2, tagNames(Backend.find("asset", "barcode", "ZC0004")).size());
        assertTrue(tagNames(Backend.find("asset", "barcode", "ZC0004")).contains("Fragile"));
        boolean inCatalogue = false;
        // ORs over every catalogue record, so the check passes if any record carries the new name.
        for (JsonObject t : Backend.records("tag")) {
            inCatalogue |= newTag.equals(t.get("name").getAsString());
        }
        assertTrue("the new tag joins the catalogue", inCatalogue);
        // After saving, the editor has closed and the detail screen is on top again.
        assertSame(detail, host.top());

        // the page asks to edit them again and backspace takes both off: the asset keeps no tag
        host.idle(50);
        // Both tags are sent this time, without colours, so the editor opens with two selected
        // chips.
        detail.appAddTag("{\"barcode\":\"ZC0004\",\"tags\":[{\"name\":\"Fragile\",\"type\":1},{\"name\":\"" + newTag + "\",\"type\":1}]}");
        assertTrue(host.idleUntil(() -> host.top() instanceof LabelManageActivity && host.top().findViewById(R.id.etAddTag) != null, 3000));
        EditText input = host.top().findViewById(R.id.etAddTag);
        // Four presses for two chips. As the second test shows with one chip and two presses, one
        // backspace marks the last chip and the next takes it off.
        for (int i = 0; i < 4; i++) {
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
        Views.tap(host.top().findViewById(R.id.btnPublic));
        // Saving an empty selection must leave the asset's tags array empty in the backend.
        assertTrue(host.idleUntil(() -> tagNames(Backend.find("asset", "barcode", "ZC0004")).isEmpty(), 6000));
        assertSame(detail, host.top());

        // the tag catalogue: the new tag gets another colour, then is deleted from the catalogue
        host.idle(50);
        // An empty tags array opens the editor with nothing selected. The new tag can then only be
        // found in the catalogue container, historyTagContainer.
        detail.appAddTag("{\"barcode\":\"ZC0004\",\"tags\":[]}");
        assertTrue(host.idleUntil(() -> host.top() instanceof LabelManageActivity, 3000));
        LabelManageActivity catalogue = (LabelManageActivity) host.top();
        host.idle(300);
        // chip finds the new tag among the catalogue entries, and it must exist after being
        // created above.
        android.view.View chip = chip(catalogue.findViewById(R.id.historyTagContainer), newTag);
        assertNotNull(chip);
        Views.tap(chip.findViewById(R.id.imgChooseColor));
        // The colour chooser is a PopupWindow, not a Dialog, so it is fetched from the application
        // shadow's latest popup.
        android.widget.PopupWindow colours = shadowOf(host.app()).getLatestPopupWindow();
        assertTrue(colours instanceof ChooseTagColorDialog);
        host.idle(100);
        // Tapping a swatch saves a new colour. The wait checks only that the record's background
        // no longer equals the compared value (case ignored), not which colour was picked.
        Views.tap(colours.getContentView().findViewById(R.id.img3));
        assertTrue(host.idleUntil(() -> !"#577eff".equalsIgnoreCase(catalogueTag(newTag).get("backgroundColor").getAsString()), 5000));
        // A fresh lookup is used instead of the earlier chip reference, so the tap goes to the
        // view currently in the container.
        Views.tap(chip(catalogue.findViewById(R.id.historyTagContainer), newTag).findViewById(R.id.imgDel));
        host.idle(100);
        // Deleting asks for confirmation. btnSure confirms it, and the wait then expects
        // catalogueTag to return null.
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        assertTrue(host.idleUntil(() -> catalogueTag(newTag) == null, 5000));
        host.screenshot("catalogue");
        host.idle(50);
        // btnBack leaves the editor, and the detail screen must come back on top.
        Views.tap(catalogue.findViewById(R.id.btnBack));
        assertTrue(host.idleUntil(() -> host.top() == detail, 3000));

        // the page asks to bind an RFID tag: a tag already on another asset is refused, a new one is bound
        detail.makeRFID("");
        // makeRFID opens the bind screen for this asset.
        assertTrue(host.idleUntil(() -> host.top() instanceof AssetRFIDBoundActivity, 3000));
        AssetRFIDBoundActivity bind = (AssetRFIDBoundActivity) host.top();
        host.idle(300);
        assertEquals("Hold the tag near the reader to bind it", Find.text(bind.getWindow().getDecorView(), R.id.tvBoundPrompt));
        // Before any read, the code row is not shown, so its later text comes from the trigger.
        assertTrue("the code row waits for the trigger", !bind.findViewById(R.id.tvAssetRFIDCode).isShown());
        // E2000001 is already bound to another asset, so the bind that follows must be refused
        // with a dialog.
        pullTrigger(host, bind, "E2000001");
        Views.tap(bind.findViewById(R.id.tvRFIDAutoBound));
        assertTrue(host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString()
                .contains("already bound"), 5000));
        host.screenshot("rfid-refused");
        ShadowDialog.getLatestDialog().dismiss();
        // The refused bind leaves this asset's rfid field as an empty string.
        assertEquals("", Backend.find("asset", "barcode", "ZC0004").get("rfid").getAsString());
        host.idle(3100); // the reader ignores a second read within 3 s
        // A fresh EPC: "E200" plus up to eight digits from the clock, so it is unlikely to be
        // bound elsewhere.
        String epc = "E200" + System.currentTimeMillis() % 100000000;
        pullTrigger(host, bind, epc);
        host.screenshot("rfid");
        host.idle(50);
        Views.tap(bind.findViewById(R.id.tvRFIDAutoBound));
        // The binding counts only once the backend record carries this EPC.
        assertTrue(host.idleUntil(() -> epc.equals(Backend.find("asset", "barcode", "ZC0004").get("rfid").getAsString()), 5000));

        // the page starts a use order for the asset
        assertTrue(host.idleUntil(() -> host.top() == detail, 5000));
        // docType 1, with the asset's barcode and name, makes the detail screen open the use-order
        // form.
        detail.assetManageMenusClick("{\"docType\":1,\"asset\":{\"barcode\":\"ZC0004\",\"name\":\"Office desk\"}}");
        assertTrue(host.idleUntil(() -> host.top() instanceof AddManageAssetUseActivity, 3000));
        // The form receives the asset as a Serializable extra under "asset", carrying the same
        // barcode.
        ApplyChooseAsset handed = (ApplyChooseAsset) host.top().getIntent().getSerializableExtra("asset");
        assertNotNull(handed);
        assertEquals("ZC0004", handed.getBarcode());

        // back on the list, the reader's trigger finds an asset by its RFID tag
        host.top().finish();
        host.idle(200);
        // Closing the form and then the detail screen returns to the main activity, where the list
        // fragment still lives.
        detail.finish();
        assertTrue(host.idleUntil(() -> host.top() == main, 3000));
        // The key goes through dispatchKeyEvent as a down and an up 300 ms apart, a held trigger,
        // with the bound EPC in the reader's field.
        RFIDReaderHelper.feedTags(Collections.singletonList(epc));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 523));
        host.idle(300);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, 523));
        // The search succeeds when the list shrinks to exactly the asset just bound, ZC0004.
        assertTrue(host.idleUntil(() -> AssetListTest.barcodes(list).equals(Collections.singletonList("ZC0004")), 6000));
        host.screenshot("found-by-rfid");
    }

    @Test
    public void backspaceTakesOffTheLastChipAfterAnotherWasDeleted() {
        // Uses ZC0003 so this test's tag edits do not touch the asset used by the first test.
        AppHost host = new AppHost("asset-detail-tags");
        ModuleOtherActivity main = AssetListTest.toAssetList(host);
        ManageAssetListFragment list = Find.fragment(main, ManageAssetListFragment.class);
        Views.tap(Rows.find(AssetListTest.rows(list), R.id.tvAssetBarcode, "ZC0003").findViewById(R.id.rootLayout));
        assertTrue(host.idleUntil(() -> host.top() instanceof ManageAssetDetailH5Activity, 3000));
        ManageAssetDetailH5Activity detail = (ManageAssetDetailH5Activity) host.top();
        host.idle(1000);
        String both = "{\"barcode\":\"ZC0003\",\"tags\":[{\"name\":\"Fragile\",\"type\":1},{\"name\":\"Shared\",\"type\":1}]}";
        detail.appAddTag(both);
        assertTrue(host.idleUntil(() -> host.top() instanceof LabelManageActivity && host.top().findViewById(R.id.etAddTag) != null, 3000));
        Views.tap(host.top().findViewById(R.id.btnPublic));
        // The first save gives the asset both tags, so the second edit starts from two selected
        // chips.
        assertTrue(host.idleUntil(() -> tagNames(Backend.find("asset", "barcode", "ZC0003")).size() == 2, 6000));

        // Fragile is deleted with its icon, then backspace marks and takes off Shared: the asset keeps no tag
        host.idle(50);
        detail.appAddTag(both);
        assertTrue(host.idleUntil(() -> host.top() instanceof LabelManageActivity && host.top().findViewById(R.id.etAddTag) != null, 3000));
        // tagContainer holds the selected chips, unlike historyTagContainer, which holds the
        // catalogue.
        android.view.View fragile = chip(host.top().findViewById(R.id.tagContainer), "Fragile");
        Views.tap(fragile.findViewById(R.id.tvTag));
        // Fragile is selected first and then removed with its delete icon, leaving Shared as the
        // only chip.
        Views.tap(fragile.findViewById(R.id.imgDel));
        EditText input = host.top().findViewById(R.id.etAddTag);
        // Two presses: the first marks Shared and the second takes it off, after the other chip
        // was already removed by its icon.
        for (int i = 0; i < 2; i++) {
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
        Views.tap(host.top().findViewById(R.id.btnPublic));
        // Both removals must reach the backend as an empty tag list.
        assertTrue(host.idleUntil(() -> tagNames(Backend.find("asset", "barcode", "ZC0003")).isEmpty(), 6000));
    }
}
