/*
 * Checks the home dashboard after an admin login. The tests compare its counters with figures
 * computed from Backend records and follow the taps to the screens those counters open. The first
 * test covers the unapproved count, the due-this-month count against the rows of the due screen,
 * and the switches to the approval and check fragments. The second test edits and seeds consumable
 * records before login. It then follows the in-use asset figure to a filtered list and drills into
 * category usage and back. It also handles the safe-stock alarm screen by muting one alarm,
 * restocking another, and batch-muting the rest.
 */
package com.syneren.physicalinventory.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.homepage.AssetReportFragment;
import com.syneren.physicalinventory.ui.homepage.HomePageManageFragment;
import com.syneren.physicalinventory.ui.homepage.asset.assetdue.AssetCurrentMonthDueFragment;
import com.syneren.physicalinventory.ui.homepage.asset.assetdue.AssetDueActivity;
import com.syneren.physicalinventory.ui.main.CheckManageFragment;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.workflow.WorkFlowApproveFragment;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.ui.consumable.instorage.AddHcManageInStorageActivity;
import com.syneren.physicalinventory.ui.homepage.HcReportFragment;
import com.syneren.physicalinventory.ui.homepage.hc.HcSafelyInventoryAlarmActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeDashboardTest {

    @Test
    public void countersShowTheServersFiguresAndTapThrough() {
        AppHost host = new AppHost("home-counters");
        Backend.start();
        // end of life: ZC0004 this month; ZC0001 forty days ago, in another month (as ZC0002 and ZC0003)
        long now = System.currentTimeMillis() / 1000;
        // ZC0001 expires 40 × 86400 = 3,456,000 seconds earlier. Since no month has more than 31
        // days, that always falls in an earlier month, while ZC0004 expires right now.
        Backend.find("asset", "barcode", "ZC0004").addProperty("expireDate", now);
        Backend.find("asset", "barcode", "ZC0001").addProperty("expireDate", now - 40 * 86400L);
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        HomePageManageFragment home = main.homePageManageFragment;
        // Waits until the home fragment is visible and its unapproved count has text, which means
        // the figures have arrived.
        assertTrue(host.idleUntil(() -> home.isVisible()
                && !((TextView) home.getView().findViewById(R.id.tvUnApproveCount)).getText().toString().isEmpty(), 8000));
        host.idle(1500);
        host.screenshot("home");
        // The expected count is the number of records across the four application collections
        // whose status is 0, written out as the text the tile must show.
        int approve = 0;
        for (String c : new String[]{"applicationrequisition", "applicationborrow", "applicationrevert", "applicationconsumable"}) {
            for (JsonObject a : Backend.records(c)) {
                if (a.get("status").getAsInt() == 0) {
                    approve++;
                }
            }
        }
        assertEquals(String.valueOf(approve), text(home, R.id.tvUnApproveCount));
        // "Assets due this month" counts what the screen it opens lists
        AssetReportFragment report = Find.fragment(main, AssetReportFragment.class);
        View due = report.getView().findViewById(R.id.layoutCurrentMonthDueAsset);
        assertTrue(host.idleUntil(() -> due.getVisibility() == View.VISIBLE, 5000));
        // The count is read before tapping so it can be compared with the number of rows the due
        // screen lists.
        String dueCount = Find.text(report.getView(), R.id.tvDueAssetCount);
        Views.tap(due);
        assertTrue(host.idleUntil(() -> host.top() instanceof AssetDueActivity && dueRows((AssetDueActivity) host.top()) > 0, 8000));
        AssetDueActivity dueScreen = (AssetDueActivity) host.top();
        host.idle(500);
        assertEquals(String.valueOf(dueRows(dueScreen)), dueCount);
        Views.tap(dueScreen.findViewById(R.id.btnBack));
        assertTrue(host.idleUntil(() -> host.top() == main, 3000));
        Views.tap(home.getView().findViewById(R.id.layoutUnApproveTask));
        host.idle(1000);
        // Tapping the unapproved tile swaps in the fragment tagged "WorkFlowApproveFragment", with
        // approveStateValue set to "0".
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("WorkFlowApproveFragment") instanceof WorkFlowApproveFragment);
        assertEquals("0", main.approveStateValue);
        Session.menu(host, main, R.id.layoutHomePage);
        host.idle(1500);
        Views.tap(main.homePageManageFragment.getView().findViewById(R.id.layoutCheckTask));
        host.idle(1500);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("CheckManageFragment") instanceof CheckManageFragment);
        host.screenshot("check");
    }

    /** The rows the due screen lists as due this month. */
    private static int dueRows(AssetDueActivity a) {
        AssetCurrentMonthDueFragment f = Find.fragment(a, AssetCurrentMonthDueFragment.class);
        // Returns 0 while the fragment or its view is missing, so idleUntil can poll before the
        // due screen is built.
        return f == null || f.getView() == null ? 0 : Rows.count(((PullToRefreshListView) f.getView().findViewById(R.id.mListView)).getRefreshableView());
    }

    /** The usage list of the category page on top. */
    private static ListView usage(HcReportFragment hc) {
        // The last visible child page wins. The method returns null while no child page is
        // visible.
        ListView shown = null;
        for (androidx.fragment.app.Fragment f : hc.getChildFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView() != null) {
                shown = ((PullToRefreshListView) f.getView().findViewById(R.id.mListView)).getRefreshableView();
            }
        }
        return shown;
    }

    private static ListView alarmList(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.mListView)).getRefreshableView();
    }

    @Test
    public void statisticsOpenTheFilteredListAndSafeStockAlarmsMuteOrRestock() {
        AppHost host = new AppHost("home-stats");
        Backend.start();
        // hand soap now runs short too (40 in stock, alarm below 50), beside the pens (30, below 50)
        for (JsonObject c : Backend.records("consumable")) {
            if ("G003".equals(c.get("code").getAsString())) {
                c.addProperty("safeStockLowerLimit", 50);
            }
        }
        // goods were issued earlier: paper and pens (office supplies) and soap (cleaning)
        JsonObject out = new JsonObject();
        out.addProperty("serialNo", "CK" + System.nanoTime() % 100000000);
        JsonArray details = new JsonArray();
        // Each row lists code, name, category code, category name, quantity and amount. The last
        // two are parsed to ints for the detail line.
        String[][] goods = {{"G001", "A4 paper", "HC01", "Office supplies", "5", "125"},
                {"G002", "Ballpoint pen", "HC01", "Office supplies", "10", "20"}, {"G003", "Hand soap", "HC02", "Cleaning", "2", "24"}};
        for (String[] g : goods) {
            JsonObject l = new JsonObject();
            l.addProperty("code", g[0]);
            l.addProperty("name", g[1]);
            l.addProperty("categoryCode", g[2]);
            l.addProperty("categoryName", g[3]);
            l.addProperty("quantity", Integer.parseInt(g[4]));
            l.addProperty("amount", Integer.parseInt(g[5]));
            details.add(l);
        }
        out.add("details", details);
        Backend.add("hcOutStorage", out);
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        HomePageManageFragment home = main.homePageManageFragment;
        AssetReportFragment report = Find.fragment(main, AssetReportFragment.class);
        assertTrue(host.idleUntil(() -> !Find.text(report.getView(), R.id.tvAssetUseStateCount).isEmpty(), 8000));
        // Once the counts load, the pie is expected to show while layoutSegmentedBar is not shown.
        assertFalse("the pie shows, the histogram waits", report.getView().findViewById(R.id.layoutSegmentedBar).isShown());

        // tapping the "in use" figure opens the asset list filtered to assets in use
        Views.tap(report.getView().findViewById(R.id.layoutAssetUsedCount));
        assertTrue(host.idleUntil(() -> Find.fragment(main, ManageAssetListFragment.class) != null, 5000));
        ManageAssetListFragment list = Find.fragment(main, ManageAssetListFragment.class);
        RecyclerView rows = list.getView().findViewById(R.id.mListView);
        assertTrue(host.idleUntil(() -> Rows.texts(rows, R.id.tvAssetBarcode).contains("ZC0002"), 8000));
        List<String> shown = Rows.texts(rows, R.id.tvAssetBarcode);
        // Every asset record is checked: it must be listed exactly when its state is 1 or 6. The
        // barcode is the failure message, and the booleans are compared boxed.
        for (JsonObject a : Backend.records("asset")) {
            int state = a.get("state").getAsInt();
            String bc = a.get("barcode").getAsString();
            assertEquals(bc, state == 1 || state == 6, shown.contains(bc));
        }
        host.screenshot("in-use");

        // consumables report: the safe-stock alarm lists both; one is muted, the other restocked
        Session.menu(host, main, R.id.layoutHomePage);
        assertTrue(host.idleUntil(() -> home.getView() != null, 5000));
        host.idle(1000);
        // rbHcReport switches the home page to the consumables report, whose child fragments hold
        // the usage pages.
        Views.tap(home.getView().findViewById(R.id.rbHcReport));
        HcReportFragment hc = Find.fragment(main, HcReportFragment.class);
        // usage by category, then drilled down into the office supplies
        assertTrue(host.idleUntil(() -> Rows.texts(usage(hc), R.id.tvHcCategoryName).containsAll(Arrays.asList("Office supplies", "Cleaning")), 6000));
        host.screenshot("usage");
        // usage(hc) is re-evaluated on each poll because drilling down shows another child page.
        Views.tap(Rows.find(usage(hc), R.id.tvHcCategoryName, "Office supplies"));
        assertTrue(host.idleUntil(() -> Rows.texts(usage(hc), R.id.tvHcCategoryName).containsAll(Arrays.asList("A4 paper", "Ballpoint pen"))
                && !Rows.texts(usage(hc), R.id.tvHcCategoryName).contains("Hand soap"), 6000));
        host.screenshot("usage-office");
        Views.tap(hc.getView().findViewById(R.id.btnHcCategoryCountBack));
        assertTrue(host.idleUntil(() -> Rows.texts(usage(hc), R.id.tvHcCategoryName).contains("Cleaning"), 6000));
        // after going back, the next category's page hides the top level instead of lying over it
        Views.tap(Rows.find(usage(hc), R.id.tvHcCategoryName, "Cleaning"));
        assertTrue(host.idleUntil(() -> Rows.texts(usage(hc), R.id.tvHcCategoryName).contains("Hand soap"), 6000));
        // Exactly one child page may be visible at this point.
        assertEquals(1, hc.getChildFragmentManager().getFragments().stream().filter(androidx.fragment.app.Fragment::isVisible).count());
        Views.tap(hc.getView().findViewById(R.id.btnHcCategoryCountBack));
        assertTrue(host.idleUntil(() -> Rows.texts(usage(hc), R.id.tvHcCategoryName).contains("Cleaning"), 6000));
        View alarm = hc.getView().findViewById(R.id.layoutSafelyInventoryAlarm);
        assertTrue(host.idleUntil(() -> alarm.getVisibility() == View.VISIBLE, 5000));
        host.screenshot("hc-report");
        Views.tap(alarm);
        assertTrue(host.idleUntil(() -> host.top() instanceof HcSafelyInventoryAlarmActivity, 3000));
        Activity alarms = host.top();
        assertTrue(host.idleUntil(() -> Rows.texts(alarmList(alarms), R.id.tvItemCode).containsAll(Arrays.asList("G002", "G003")), 6000));
        assertFalse(Rows.texts(alarmList(alarms), R.id.tvItemCode).contains("G001"));
        // tvAssetCount stays empty before any alarm is chosen.
        assertEquals("", Find.text(alarms.getWindow().getDecorView(), R.id.tvAssetCount));
        host.screenshot("alarms");
        Views.tap(Rows.find(alarmList(alarms), R.id.tvItemCode, "G003").findViewById(R.id.btnNoRemind));
        host.idle(100);
        // The dialog is confirmed directly, without confirmDialog's check that it is showing.
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        assertTrue(host.idleUntil(() -> !Rows.texts(alarmList(alarms), R.id.tvItemCode).contains("G003"), 5000));
        // The restock button opens the in-storage form, which receives the good under the "hcGood"
        // extra.
        Views.tap(Rows.find(alarmList(alarms), R.id.tvItemCode, "G002").findViewById(R.id.btnHcInStorage));
        assertTrue(host.idleUntil(() -> host.top() instanceof AddHcManageInStorageActivity, 3000));
        assertNotNull(host.top().getIntent().getSerializableExtra("hcGood"));
        host.screenshot("in-storage");

        // back on the alarms, batch handling mutes every alarm shown
        host.top().finish();
        assertTrue(host.idleUntil(() -> host.top() == alarms, 3000));
        Views.tap(alarms.findViewById(R.id.btnPublic));
        host.idle(300);
        Views.tap(alarms.findViewById(R.id.cbAllChoose));
        host.idle(300);
        // The search is scoped to layoutButtons because rows have their own btnNoRemind, and an
        // activity-wide findViewById could return a row's button instead.
        Views.tap(alarms.findViewById(R.id.layoutButtons).findViewById(R.id.btnNoRemind));
        host.idle(100);
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        // After the batch mute, the alarm list must be empty.
        assertTrue(host.idleUntil(() -> Rows.texts(alarmList(alarms), R.id.tvItemCode).isEmpty(), 5000));
    }

    private static String text(androidx.fragment.app.Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }
}
