/*
 * Exercises the asset list fragment under Robolectric against the backend's records: copying an
 * asset, sorting, filtering by name and by tag, scanning an unknown code, and the drop-down titles
 * when signing is on. toAssetList, rows and barcodes are package-level helpers that the detail
 * tests also use. barcodes reads the barcode text of every row after the head row. Tests that seed
 * data change backend records before toAssetList logs in, so the list loads the changed data, and
 * the signing test restores its setting in a finally block.
 */
package com.syneren.physicalinventory.jobs.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.google.gson.JsonObject;
import com.huawei.hms.hmsscankit.RemoteView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.jobs.home.Find;
import com.syneren.physicalinventory.jobs.home.Rows;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.choose.ChooseLabelsActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.manage.otherparentfragment.AssetManageParentFragment;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.weight.ScanBarcodeNoResultDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetListTest {

    /**
     * Logs in and opens the asset section from the drawer. It then waits for the list fragment and
     * for ZC0001 to be listed, which it treats as the first page having loaded, and closes the
     * guides before returning.
     */
    static ModuleOtherActivity toAssetList(AppHost host) {
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        Session.menu(host, main, R.id.layoutAssetManage);
        assertTrue(host.idleUntil(() -> Find.fragment(main, ManageAssetListFragment.class) != null, 5000));
        ManageAssetListFragment list = Find.fragment(main, ManageAssetListFragment.class);
        assertTrue(host.idleUntil(() -> barcodes(list).contains("ZC0001"), 8000));
        Session.closeGuides(host, main);
        return main;
    }

    /**
     * Requires the fragment's view to exist. mListView is the RecyclerView whose rows the helpers
     * read.
     */
    static RecyclerView rows(ManageAssetListFragment list) {
        return list.getView().findViewById(R.id.mListView);
    }

    /**
     * The index starts at 1 to skip the head row. A row that Rows.at cannot resolve adds null, so
     * entry i-1 still lines up with row i; for example, five counted rows give four entries.
     */
    static List<String> barcodes(ManageAssetListFragment list) {
        List<String> out = new ArrayList<>();
        for (int i = 1; i < Rows.count(rows(list)); i++) { // row 0 is the head (count and value)
            android.view.View row = Rows.at(rows(list), i);
            out.add(row == null ? null : Find.text(row, R.id.tvAssetBarcode));
        }
        return out;
    }

    /**
     * The barcode of every backend asset whose name equals the given one exactly. Copies share
     * their source's name, so this counts them.
     */
    private static List<String> serverBarcodes(String name) {
        List<String> out = new ArrayList<>();
        for (JsonObject a : Backend.records("asset")) {
            if (name.equals(a.get("name").getAsString())) {
                out.add(a.get("barcode").getAsString());
            }
        }
        return out;
    }

    @Test
    public void copyThenFilterByNameAndScan() {
        AppHost host = new AppHost("asset-list");
        ModuleOtherActivity main = toAssetList(host);
        ManageAssetListFragment list = Find.fragment(main, ManageAssetListFragment.class);
        host.screenshot("list");

        // copy an asset: an empty count is refused, then two copies are made
        int printersBefore = serverBarcodes("Laser printer").size();
        // The baseline count is taken first, so the later checks compare against it. The copy
        // button on ZC0003's row opens the copy dialog.
        Views.tap(Rows.find(rows(list), R.id.tvAssetBarcode, "ZC0003").findViewById(R.id.tvAssetCopyCreate));
        host.idle(100);
        Dialog copy = ShadowDialog.getLatestDialog();
        // Confirming with no count entered shows the empty-count toast, and the dialog stays open.
        Views.tap(copy.findViewById(R.id.dialog_sure));
        host.idle(100);
        assertEquals(main.getString(R.string.toast_null_number), ShadowToast.getTextOfLatestToast());
        assertTrue(copy.isShowing());
        // 100 copies or more are refused before anything is sent
        ((EditText) copy.findViewById(R.id.edit_copy_number)).setText("100");
        // A count of 100 is refused with its toast.
        Views.tap(copy.findViewById(R.id.dialog_sure));
        host.idle(300);
        assertEquals(main.getString(R.string.asset_copy_num_no_more_than), ShadowToast.getTextOfLatestToast());
        // The backend count is unchanged after the refusal, which shows no copy request was made.
        assertEquals(printersBefore, serverBarcodes("Laser printer").size());
        ((EditText) copy.findViewById(R.id.edit_copy_number)).setText("2");
        // With 2, the backend gains exactly two "Laser printer" records. The list must then show
        // every printer, the original included.
        Views.tap(copy.findViewById(R.id.dialog_sure));
        assertTrue(host.idleUntil(() -> serverBarcodes("Laser printer").size() == printersBefore + 2, 5000));
        List<String> printers = serverBarcodes("Laser printer");
        assertTrue(host.idleUntil(() -> barcodes(list).containsAll(printers), 5000));

        // sort by barcode from the sort menu
        AssetManageFragment tabs = Find.fragment(main, AssetManageFragment.class);
        // The first drop-down title opens the sort options in a PopupWindow, whose content view is
        // the ListView of choices.
        Views.tap(((com.fenrofen.baseutils.dropdownmenu.DropDownMenu) tabs.getView().findViewById(R.id.dropDownMenu))
                .getmTvMenuTitles().get(0));
        host.idle(100);
        android.widget.ListView options = (android.widget.ListView) shadowOf(host.app()).getLatestPopupWindow().getContentView();
        // The sort option's position is looked up from the same string array the menu uses, by its
        // text "Barcode", rather than hard-coded.
        int byBarcode = java.util.Arrays.asList(main.getResources().getStringArray(R.array.name)).indexOf("Barcode");
        Views.tapItem(options, byBarcode);
        // Passes when the shown barcodes already equal their own natural String sort. More than
        // three rows are required so that a nearly empty list cannot pass trivially.
        assertTrue(host.idleUntil(() -> {
            List<String> shown = barcodes(list);
            List<String> sorted = new ArrayList<>(shown);
            java.util.Collections.sort(sorted);
            return shown.size() > 3 && shown.equals(sorted);
        }, 5000));
        host.screenshot("sorted");

        // filter by name in the filter drawer: only the printers stay
        Views.tap(tabs.getView().findViewById(R.id.layoutFilter));
        // The filter drawer belongs to the parent fragment and opens from the end side.
        AssetManageParentFragment parent = Find.fragment(main, AssetManageParentFragment.class);
        androidx.drawerlayout.widget.DrawerLayout drawer = parent.getView().findViewById(R.id.drawerManage);
        assertTrue(host.animateUntil(main, () -> drawer.isDrawerOpen(android.view.Gravity.END), 3000));
        ((EditText) parent.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), 3).getValueTextView()).setText("printer");
        // Filter 3's value is set to "printer" before confirming. The list must then hold exactly
        // as many rows as the backend has printers, and all of them.
        Views.tap(parent.getView().findViewById(R.id.drawer_sure));
        assertTrue(host.animateUntil(main, () -> !drawer.isDrawerOpen(android.view.Gravity.END), 3000));
        assertTrue(host.idleUntil(() -> barcodes(list).size() == printers.size(), 5000));
        assertTrue(barcodes(list).containsAll(printers));
        host.screenshot("filtered");

        // scan an unknown code on the list: the app offers to put it in storage
        Views.tap(tabs.getView().findViewById(R.id.btnScanBarcode));
        // The scan button opens the capture screen, and feedCode returning true means the code was
        // handed to it.
        assertTrue(host.idleUntil(() -> host.top() instanceof CaptureActivity, 3000));
        host.idle(300);
        assertTrue(RemoteView.feedCode("NO-SUCH-CODE-9"));
        // An unknown code makes the app show the no-result dialog, which offers to put the code
        // into storage.
        assertTrue(host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ScanBarcodeNoResultDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        host.screenshot("scan-miss");
        // Cancel must dismiss the dialog.
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnCancle));
        host.idle(100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** With asset signing on, the list's drop-down menu has a sign status column; each title reads whole. */
    @Test
    public void theDropDownTitlesReadWholeWithSigningOn() {
        AppHost host = new AppHost("asset-list-signing");
        Backend.start();
        // The setting record is changed in place before login, and its old value is restored in
        // finally even if an assertion fails, so later tests see the original setting.
        JsonObject signing = Backend.find("settings", "name", "AssetIsSignature");
        String before = signing.get("value").getAsString();
        signing.addProperty("value", "1");
        try {
            ModuleOtherActivity main = toAssetList(host);
            AssetManageFragment tabs = Find.fragment(main, AssetManageFragment.class);
            com.fenrofen.baseutils.dropdownmenu.DropDownMenu menu = tabs.getView().findViewById(R.id.dropDownMenu);
            // With signing on the menu has three titles, and the sign status column sits at index
            // 1.
            assertTrue(host.idleUntil(() -> menu.getmTvMenuTitles().size() == 3, 5000));
            host.screenshot("signing-titles");
            assertEquals(main.getString(R.string.sign_status), menu.getmTvMenuTitles().get(1).getText().toString());
            for (android.widget.TextView t : menu.getmTvMenuTitles()) {
                // Each title is checked to show its full text.
                Views.readsWhole(t, t.getText().toString());
            }
        } finally {
            signing.addProperty("value", before);
        }
    }

    @Test
    public void filterByTagChosenInThePicker() {
        AppHost host = new AppHost("asset-list-tags");
        Backend.start();
        // the asset ZC0002 carries the catalogue's tag "Fragile"
        com.google.gson.JsonArray tags = new com.google.gson.JsonArray();
        // deepCopy puts a separate copy of the catalogue record into the asset's tags array, so
        // the two JSON trees share no objects.
        tags.add(Backend.find("tag", "name", "Fragile").deepCopy());
        Backend.find("asset", "barcode", "ZC0002").add("tags", tags);
        ModuleOtherActivity main = toAssetList(host);
        ManageAssetListFragment list = Find.fragment(main, ManageAssetListFragment.class);
        AssetManageFragment tabs = Find.fragment(main, AssetManageFragment.class);
        Views.tap(tabs.getView().findViewById(R.id.layoutFilter));
        AssetManageParentFragment parent = Find.fragment(main, AssetManageParentFragment.class);
        androidx.drawerlayout.widget.DrawerLayout drawer = parent.getView().findViewById(R.id.drawerManage);
        assertTrue(host.animateUntil(main, () -> drawer.isDrawerOpen(android.view.Gravity.END), 3000));

        // the tag row opens the tag picker, which lists the catalogue's tags in their colours
        Views.tap(((android.view.View) parent.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), 51)
                .getValueTextView().getParent()));
        // Tapping the parent of filter 51's value view, the whole row, opens the tag picker.
        assertTrue(host.idleUntil(() -> host.top() instanceof ChooseLabelsActivity, 3000));
        ChooseLabelsActivity picker = (ChooseLabelsActivity) host.top();
        // The picker's list sits inside a pull-to-refresh wrapper, and getRefreshableView returns
        // the inner RecyclerView.
        RecyclerView tagRows = ((com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView)
                picker.findViewById(R.id.mListView)).getRefreshableView();
        assertTrue(host.idleUntil(() -> Rows.find(tagRows, R.id.tvTagName, "Fragile") != null, 5000));
        host.screenshot("tag-picker");
        // Tapping the row selects Fragile, and btnPublic confirms and returns to the main
        // activity.
        Views.tap(Rows.find(tagRows, R.id.tvTagName, "Fragile").findViewById(R.id.rootLayout));
        host.idle(100);
        Views.tap(picker.findViewById(R.id.btnPublic));
        assertTrue(host.idleUntil(() -> host.top() == main, 3000));

        // the drawer shows the chosen tag; confirming it leaves only the tagged asset in the list
        Views.tap(parent.getView().findViewById(R.id.drawer_sure));
        assertTrue(host.animateUntil(main, () -> !drawer.isDrawerOpen(android.view.Gravity.END), 3000));
        // After confirming the drawer, the list must hold only ZC0002, the one asset given that
        // tag.
        assertTrue(host.idleUntil(() -> barcodes(list).equals(java.util.Collections.singletonList("ZC0002")), 5000));
        host.screenshot("tag-filtered");
        // the tag's colour stays on its chip: the row around it keeps its own grey
        android.view.View row = Views.text(list.getView(), "Fragile");
        // Climbs from the Fragile label to the enclosing row root. This assumes such an ancestor
        // exists.
        while (row.getId() != R.id.rootLayout) {
            row = (android.view.View) row.getParent();
        }
        // Draws only the row's background drawable into a bitmap of the row's size and reads its
        // centre pixel; for a 300×100 row that is (150, 50). Masking with 0xFFFFFF drops alpha
        // before comparing with the grey.
        android.graphics.Bitmap bg = android.graphics.Bitmap.createBitmap(row.getWidth(), row.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        row.getBackground().draw(new android.graphics.Canvas(bg));
        assertEquals("the row keeps its grey", 0xEFEFEF, bg.getPixel(row.getWidth() / 2, row.getHeight() / 2) & 0xFFFFFF);
    }
}
