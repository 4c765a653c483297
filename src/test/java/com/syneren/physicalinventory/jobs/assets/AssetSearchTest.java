/*
 * Exercises the global search screens opened from the asset and consumables modules, with data
 * held by Backend. It checks that searches for nothing or for an unknown keyword show no results,
 * that search history appears as chips, that a result can be printed or opened to its process
 * record, and that grouped results page correctly. Grouped results are checked by adapter view
 * type: each group is a header row followed by its item rows and, while more remain, a load-more
 * row. Tests that add records call Backend.start and build keywords from System.nanoTime, so a
 * search matches only the records that run added. types reads the row types in order and runs
 * builds the expected sequence to compare against.
 */
package com.syneren.physicalinventory.jobs.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.extras.recycleview.FloatTitleRecycleView;
import cn.com.ixvodor.extapi.universal.WwCommon;
import cn.com.ixvodor.extapi.universal.WwPrintUtils;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.jobs.home.Find;
import com.syneren.physicalinventory.jobs.home.Rows;
import com.syneren.physicalinventory.ui.consumable.hcmanage.HcManageFragment;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetProcessRecordActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.search.GlobalAssetManageSearchActivity;
import com.syneren.physicalinventory.ui.search.GlobalHcManageSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetSearchTest {

    /**
     * Returns the barcodes of backend assets named "Office desk", in record order.
     */
    private static List<String> desks() {
        List<String> out = new ArrayList<>();
        for (JsonObject a : Backend.records("asset")) {
            if ("Office desk".equals(a.get("name").getAsString())) {
                out.add(a.get("barcode").getAsString());
            }
        }
        return out;
    }

    private static RecyclerView results(Activity search) {
        // The result rows live in the RecyclerView wrapped by FloatTitleRecycleView, which the
        // Rows helpers read.
        return ((FloatTitleRecycleView) search.findViewById(R.id.mListView)).getRefreshableView();
    }

    /** The search-history chips shown. */
    private static List<android.widget.TextView> chips(Activity search) {
        List<android.widget.TextView> out = new ArrayList<>();
        collect(search.findViewById(R.id.flSearchHistory), out);
        return out;
    }

    /**
     * Depth-first walk that keeps each TextView with id tvSearchContent in layout order, so
     * chips(...).get(0) is the first chip shown.
     */
    private static void collect(android.view.View v, List<android.widget.TextView> out) {
        if (v.getId() == R.id.tvSearchContent && v instanceof android.widget.TextView) {
            out.add((android.widget.TextView) v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Setting the text and firing IME_ACTION_SEARCH takes the same path as the keyboard's search
     * key; the short idle lets the request start.
     */
    private static void search(AppHost host, Activity search, String text) {
        EditText et = search.findViewById(R.id.etSearch);
        et.setText(text);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.idle(100);
    }

    @Test
    public void printsTheLabelOfASearchResultFromItsQuickHandle() {
        AppHost host = new AppHost("asset-search-print");
        shadowOf(host.app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ModuleOtherActivity main = AssetListTest.toAssetList(host);
        Views.tap(Find.fragment(main, AssetManageFragment.class).getView().findViewById(R.id.layoutSearch));
        assertTrue(host.idleUntil(() -> host.top() instanceof GlobalAssetManageSearchActivity, 3000));
        Activity search = host.top();
        host.idle(300);
        android.view.View noRecords = search.findViewById(R.id.tvNoRecode);
        host.screenshot("before-search");
        // Before any search, the "No records" view must be hidden.
        assertFalse("no search yet, so no \"No records\"", noRecords.isShown());
        // A keyword built from nanoTime matches no record.
        search(host, search, "Qz" + System.nanoTime());
        assertTrue("a search that finds nothing says so", host.idleUntil(noRecords::isShown, 6000));
        host.screenshot("no-records");
        search(host, search, "ZC0003");
        assertTrue(host.idleUntil(() -> Rows.find(results(search), R.id.tvAssetBarcode, "ZC0003") != null, 6000));
        // A later search that does find rows hides "No records" again.
        assertFalse(noRecords.isShown());
        int before = WwPrintUtils.printedLabels().size();
        Views.tap(Rows.find(results(search), R.id.tvAssetBarcode, "ZC0003").findViewById(R.id.tvAssetManage));
        host.idle(100);
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnPrint));
        assertTrue("the printer gets the label", host.idleUntil(() -> WwPrintUtils.printedLabels().size() == before + 1, 10000));
        // the asset's label: the stand-in draws the barcode's bits as bars, 3 px apart
        android.graphics.Bitmap label = WwPrintUtils.printedLabels().get(before);
        // Bar i stands for bit i%8 of character i/8, lowest bit first, so six characters give 48
        // bars. For example, i = 9 is bit 1 of 'C' (67 = 1000011 in binary), which is 1, so the
        // pixel at x = 21 + 3·9 = 48, y = 180 must be dark, with red below 128.
        for (int i = 0; i < "ZC0003".length() * 8; i++) {
            boolean bar = (("ZC0003".charAt(i / 8) >> (i % 8)) & 1) == 1;
            assertEquals("bar " + i, bar, android.graphics.Color.red(label.getPixel(21 + 3 * i, 180)) < 128);
        }
        // Answering completes the print job that the label started.
        assertTrue(WwPrintUtils.feedPrintAnswer(WwCommon.PrintResult.Success));
    }

    @Test
    public void globalSearchKeepsHistoryAndOpensAnAssetsHistory() {
        AppHost host = new AppHost("asset-search");
        ModuleOtherActivity main = AssetListTest.toAssetList(host);
        ManageAssetListFragment list = Find.fragment(main, ManageAssetListFragment.class);

        // a second desk (a copy, which the asset's history records)
        int before = desks().size();
        Views.tap(Rows.find(AssetListTest.rows(list), R.id.tvAssetBarcode, "ZC0004").findViewById(R.id.tvAssetCopyCreate));
        host.idle(100);
        Dialog copy = ShadowDialog.getLatestDialog();
        ((EditText) copy.findViewById(R.id.edit_copy_number)).setText("1");
        Views.tap(copy.findViewById(R.id.dialog_sure));
        assertTrue(host.idleUntil(() -> desks().size() == before + 1, 5000));
        List<String> desks = desks();
        // The test takes the last desk in record order as the copy's barcode.
        String copyBarcode = desks.get(desks.size() - 1);

        // search from the asset module's search bar
        Views.tap(Find.fragment(main, AssetManageFragment.class).getView().findViewById(R.id.layoutSearch));
        assertTrue(host.idleUntil(() -> host.top() instanceof GlobalAssetManageSearchActivity, 3000));
        Activity search = host.top();
        host.idle(300);
        // an empty keyword searches nothing and keeps no history
        search(host, search, "   ");
        host.idle(1000);
        assertTrue(Rows.texts(results(search), R.id.tvAssetBarcode).isEmpty());
        assertTrue(chips(search).isEmpty());

        search(host, search, "Office desk");
        // Only the first three desks, or fewer if there are fewer, are required; Math.min keeps
        // subList in range.
        assertTrue(host.idleUntil(() -> Rows.texts(results(search), R.id.tvAssetBarcode).containsAll(desks.subList(0, Math.min(3, desks.size()))), 6000));
        host.screenshot("results");
        assertFalse("the history and its clear icon hide while results show", search.findViewById(R.id.imgClearRecord).isShown());

        // the keyword is in the history; tapping it searches again
        Views.tap(search.findViewById(R.id.imgClear));
        host.idle(300);
        List<android.widget.TextView> chips = chips(search);
        assertEquals(1, chips.size());
        android.widget.TextView chipText = chips.get(0);
        assertEquals("Office desk", chipText.getText().toString());
        host.screenshot("history");
        // Tapping a chip both fills the field and runs the search again; finding the copy's
        // barcode shows that fresh results arrived.
        Views.tap(chipText);
        assertTrue(host.idleUntil(() -> "Office desk".equals(((EditText) search.findViewById(R.id.etSearch)).getText().toString())
                && Rows.texts(results(search), R.id.tvAssetBarcode).contains(copyBarcode), 6000));

        // the copy's history, from its search result
        Views.tap(Rows.find(results(search), R.id.tvAssetBarcode, copyBarcode).findViewById(R.id.tvProcessRecord));
        assertTrue(host.idleUntil(() -> host.top() instanceof ManageAssetProcessRecordActivity, 3000));
        Activity record = host.top();
        ListView log = ((PullToRefreshListView) record.findViewById(R.id.mListView)).getRefreshableView();
        // The copy's process record holds a single entry, made by Admin.
        assertTrue(host.idleUntil(() -> Rows.count(log) == 1, 6000));
        assertEquals("Admin", Rows.texts(log, R.id.tvProcesser).get(0));
        host.screenshot("process-record");
    }

    /** Taps the "load more" row of a result group (22 employees, 23 documents: the adapter's row types). */
    private static void loadMore(AppHost host, RecyclerView rv, int rowType) {
        // Taps only the first row of the given type, then idles; if no row has that type, it fails
        // the test with the type in the message.
        for (int i = 0; i < Rows.count(rv); i++) {
            if (rv.getAdapter().getItemViewType(i) == rowType) {
                Views.tap(Rows.at(rv, i).findViewById(R.id.tvLoadMore));
                host.idle(100);
                return;
            }
        }
        throw new AssertionError("no load-more row of type " + rowType);
    }

    @Test
    public void globalSearchFindsEmployeesAndDocumentsAndLoadsMoreOfEach() {
        Backend.start();
        // The tag is the nanoTime remainder below 1,000,000 written in base 36, at most four
        // characters since 36^4 = 1,679,616.
        String tag = "Gs" + Long.toString(System.nanoTime() % 1000000, 36);
        long now = System.currentTimeMillis() / 1000;
        List<String> scraps = new ArrayList<>();
        // Adds four employees and four scrap orders, each with a copy of ZC0004 as its only asset
        // line.
        for (int i = 1; i <= 4; i++) {
            JsonObject e = new JsonObject();
            e.addProperty("employeeNo", tag + i);
            e.addProperty("employeeName", tag + " Row " + i);
            e.addProperty("status", 1);
            e.addProperty("companyCode", "C01");
            e.addProperty("departmentCode", "D01");
            Backend.add("employee", e);
            // a scrap order of the desk, as the stand-in keeps one
            JsonObject d = new JsonObject();
            d.addProperty("serialNo", "QL" + tag + i);
            d.addProperty("clearDate", now);
            d.addProperty("clearUser", "Admin");
            com.google.gson.JsonArray lines = new com.google.gson.JsonArray();
            lines.add(Backend.find("asset", "barcode", "ZC0004").deepCopy());
            d.add("assets", lines);
            Backend.add("clear", d);
            scraps.add("QL" + tag + i);
        }
        // One out-storage order with no details brings the document total to five.
        JsonObject out = new JsonObject();
        out.addProperty("serialNo", "CK" + tag);
        out.addProperty("handleTime", now);
        out.addProperty("createdTime", now);
        out.add("details", new com.google.gson.JsonArray());
        Backend.add("hcOutStorage", out);

        AppHost host = new AppHost("asset-search-groups");
        ModuleOtherActivity main = AssetListTest.toAssetList(host);
        Views.tap(Find.fragment(main, AssetManageFragment.class).getView().findViewById(R.id.layoutSearch));
        assertTrue(host.idleUntil(() -> host.top() instanceof GlobalAssetManageSearchActivity, 3000));
        Activity search = host.top();
        host.idle(300);
        search(host, search, tag);
        RecyclerView rv = results(search);
        // three of each group, each document in a row of its kind
        assertTrue(host.idleUntil(() -> Rows.texts(rv, R.id.tvEmployeeName).size() == 3, 6000));
        assertEquals(scraps.subList(0, 3), Rows.texts(rv, R.id.tvClearScrapOrderNo));
        assertEquals(java.util.Collections.singletonList("CK" + tag), Rows.texts(rv, R.id.tvOutStorageOrderNumber));
        // the documents header counts all five: the four scrap orders and the out-storage order
        assertEquals("5", Find.text(Rows.find(rv, R.id.tvLableName, "Documents"), R.id.tvCount));
        host.screenshot("groups");

        // Loading more employees adds the fourth employee.
        loadMore(host, rv, 22);
        assertTrue("the employee page", host.idleUntil(() -> Rows.texts(rv, R.id.tvEmployeeName).size() == 4, 6000));
        assertTrue(Rows.texts(rv, R.id.tvEmployeeName).contains(tag + " Row 4"));
        // Loading more documents then brings all four scrap orders, while the employee group stays
        // at four rows.
        loadMore(host, rv, 23);
        assertTrue("the document page", host.idleUntil(() -> Rows.texts(rv, R.id.tvClearScrapOrderNo).equals(scraps), 6000));
        assertEquals(4, Rows.texts(rv, R.id.tvEmployeeName).size());
        host.screenshot("more");
    }

    /** Scrap orders (row type 9) whose numbers hold the tag, each of the desk ZC0004. */
    private static void scraps(String tag, int n) {
        // Serial numbers run from QL<tag>101 to QL<tag>(100+n); with n = 21 that is QL<tag>101
        // through QL<tag>121.
        for (int i = 101; i < 101 + n; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("serialNo", "QL" + tag + i);
            d.addProperty("clearDate", System.currentTimeMillis() / 1000);
            d.addProperty("clearUser", "Admin");
            com.google.gson.JsonArray lines = new com.google.gson.JsonArray();
            lines.add(Backend.find("asset", "barcode", "ZC0004").deepCopy());
            d.add("assets", lines);
            Backend.add("clear", d);
        }
    }

    /** The row types in order: a header (17), then its group's rows (9 scrap orders, 18 assets; 21, 23 load more). */
    private static List<Integer> types(RecyclerView rv) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < Rows.count(rv); i++) {
            out.add(rv.getAdapter().getItemViewType(i));
        }
        return out;
    }

    /** The row types expected, as (type, how many) pairs. */
    private static List<Integer> runs(int... typeAndCount) {
        // Expands each (type, count) pair in order; for example, runs(17, 1, 9, 3, 23, 1) gives
        // [17, 9, 9, 9, 23].
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < typeAndCount.length; i += 2) {
            out.addAll(Collections.nCopies(typeAndCount[i + 1], typeAndCount[i]));
        }
        return out;
    }

    @Test
    public void documentsWithNoEmployeesLoadPageByPageUnderTheirHeader() {
        Backend.start();
        String tag = "Gd" + Long.toString(System.nanoTime() % 1000000, 36);
        // With 21 scrap orders, the documents group shows 3 rows and a load-more row, then 20 rows
        // with load-more still present, then all 21 with the load-more row gone.
        scraps(tag, 21);
        AppHost host = new AppHost("asset-search-documents");
        ModuleOtherActivity main = AssetListTest.toAssetList(host);
        Views.tap(Find.fragment(main, AssetManageFragment.class).getView().findViewById(R.id.layoutSearch));
        assertTrue(host.idleUntil(() -> host.top() instanceof GlobalAssetManageSearchActivity, 3000));
        Activity search = host.top();
        host.idle(300);
        search(host, search, tag);
        RecyclerView rv = results(search);
        // Only the header, three scrap rows and the load-more row appear at first, since no
        // employees match the tag.
        assertTrue(host.idleUntil(() -> runs(17, 1, 9, 3, 23, 1).equals(types(rv)), 6000));
        loadMore(host, rv, 23);
        assertTrue("the first page, under its header", host.idleUntil(() -> runs(17, 1, 9, 20, 23, 1).equals(types(rv)), 6000));
        loadMore(host, rv, 23);
        assertTrue("the second page, after the first", host.idleUntil(() -> runs(17, 1, 9, 21).equals(types(rv)), 6000));
    }

    @Test
    public void consumablesSearchCountsEveryDocumentAndKeepsEachGroupUnderItsHeader() {
        Backend.start();
        String tag = "Gh" + Long.toString(System.nanoTime() % 1000000, 36);
        scraps(tag, 21);
        for (int i = 1; i <= 4; i++) {
            // Adds four lamp assets copied from ZC0004; each drops its id and gets a tagged
            // barcode and name and an empty rfid, so the asset group has four matches.
            JsonObject a = Backend.find("asset", "barcode", "ZC0004").deepCopy();
            a.remove("id");
            a.addProperty("barcode", "L" + tag + i);
            a.addProperty("name", tag + " lamp");
            a.addProperty("rfid", "");
            Backend.add("asset", a);
        }
        AppHost host = new AppHost("hc-search-groups");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        // Marks the first payment record as paid for consumables before the consumables menu is
        // opened.
        Backend.records("payment").get(0).addProperty("isPaidHc", true);
        Session.menu(host, main, R.id.layoutHcManage);
        host.idle(1500);
        Session.closeGuides(host, main);
        Views.tap(Find.fragment(main, HcManageFragment.class).getView().findViewById(R.id.layoutSearch));
        assertTrue(host.idleUntil(() -> host.top() instanceof GlobalHcManageSearchActivity, 3000));
        Activity search = host.top();
        host.idle(300);
        search(host, search, tag);
        RecyclerView rv = results(search);
        assertTrue(host.idleUntil(() -> Rows.count(rv) > 0, 6000));
        // the documents group comes first and counts all 21, with a load-more row
        assertEquals("21", Find.text(Rows.at(rv, 0), R.id.tvCount));
        // The asset group shows three of the four lamps, followed by a load-more row of type 21.
        assertEquals(runs(17, 1, 9, 3, 23, 1, 17, 1, 18, 3, 21, 1), types(rv));
        loadMore(host, rv, 23);
        assertTrue(host.idleUntil(() -> runs(17, 1, 9, 20, 23, 1, 17, 1, 18, 3, 21, 1).equals(types(rv)), 6000));
        loadMore(host, rv, 23);
        assertTrue("both document pages stay above the assets", host.idleUntil(() -> runs(17, 1, 9, 21, 17, 1, 18, 3, 21, 1).equals(types(rv)), 6000));
        // Loading more assets shows the fourth lamp and removes the asset group's load-more row,
        // while the documents above stay as they were.
        loadMore(host, rv, 21);
        assertTrue("the asset page, under its header", host.idleUntil(() -> runs(17, 1, 9, 21, 17, 1, 18, 4).equals(types(rv)), 6000));
    }
}
