/*
 * Tests the asset tiles of the home report: assets due this month, maintenance due, and reported
 * repairs. Each test moves asset records in Backend before logging in as admin. It then taps a
 * tile and waits for its list, read through the Rows and Find helpers. Rows are muted through a
 * confirmation dialog, and the tests check that a follow-up order screen receives the chosen
 * asset. timePasses and reportedFault prepare the records, and confirmDialog handles the
 * confirmation each mute needs.
 */
package com.syneren.physicalinventory.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.ui.homepage.AssetReportFragment;
import com.syneren.physicalinventory.ui.homepage.asset.assetdue.AssetCurrentMonthDueFragment;
import com.syneren.physicalinventory.ui.homepage.asset.assetdue.AssetDueActivity;
import com.syneren.physicalinventory.ui.homepage.asset.maintenancedue.AssetMaintenanceDueRemindActivity;
import com.syneren.physicalinventory.ui.manage.activity.clearscrap.AddManageAssetClearScrapActivity;
import com.syneren.physicalinventory.ui.manage.activity.maintenance.AddManageAssetMaintenaceActivity;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.homepage.asset.reportrepair.AssetReportRepairActivity;
import com.syneren.physicalinventory.ui.manage.activity.repair.EditManageAssetRepairActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * NATIVE graphics mode has Robolectric lay out and draw views with its native graphics backend
 * instead of the legacy shadows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetReportTest {

    /** Two idle assets reach the end of their life and of their maintenance contract this month. */
    private static void timePasses() {
        // ZC0003 and ZC0004 get an expireDate one minute past and a maintenanceExpiredDate one
        // minute ahead, in epoch seconds. Both fall in the current month unless the run is within
        // a minute of a month boundary.
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject a : Backend.records("asset")) {
            String bc = a.get("barcode").getAsString();
            if (bc.equals("ZC0003") || bc.equals("ZC0004")) {
                a.addProperty("expireDate", now - 60);
                a.addProperty("maintenanceExpiredDate", now + 60);
            }
        }
    }

    private static ListView list(Activity a) {
        // getRefreshableView unwraps the pull-to-refresh wrapper to the ListView whose rows Rows
        // reads.
        return ((PullToRefreshListView) a.findViewById(R.id.mListView)).getRefreshableView();
    }

    private static ListView list(AssetCurrentMonthDueFragment f) {
        // This only works once the fragment's view exists; before that, getView() is null and the
        // call throws.
        return ((PullToRefreshListView) f.getView().findViewById(R.id.mListView)).getRefreshableView();
    }

    private static void confirmDialog(AppHost host) {
        // The dialog must already be showing. The 100 ms idles let it settle before its btnSure is
        // tapped and let the confirmed action start afterwards.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        host.idle(100);
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        host.idle(100);
    }

    @Test
    public void dueAndMaintenanceDueListsMuteAndStartDocuments() {
        AppHost host = new AppHost("home-due");
        Backend.start();
        timePasses();
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        AssetReportFragment report = Find.fragment(main, AssetReportFragment.class);
        assertNotNull(report);
        // The tile is looked up inside the report fragment's own view, and the test waits for it
        // to turn visible before tapping.
        View due = report.getView().findViewById(R.id.layoutCurrentMonthDueAsset);
        assertTrue(host.idleUntil(() -> due.getVisibility() == View.VISIBLE, 8000));
        host.screenshot("report");

        // end of life: both assets are listed; one is muted, the other goes to a scrap order
        Views.tap(due);
        assertTrue(host.idleUntil(() -> host.top() instanceof AssetDueActivity, 3000));
        AssetDueActivity dueScreen = (AssetDueActivity) host.top();
        AssetCurrentMonthDueFragment month = Find.fragment(dueScreen, AssetCurrentMonthDueFragment.class);
        // The rows are re-read from list(month) on every poll, so the check sees whatever the
        // adapter currently shows.
        assertTrue(host.idleUntil(() -> Rows.texts(list(month), R.id.tvAssetBarcode).contains("ZC0004")
                && Rows.texts(list(month), R.id.tvAssetBarcode).contains("ZC0003"), 8000));
        host.screenshot("due");
        Views.tap(Rows.find(list(month), R.id.tvAssetBarcode, "ZC0004").findViewById(R.id.btnNoRemind));
        confirmDialog(host);
        // After ZC0004 is muted, the list must drop it while still listing ZC0003.
        assertTrue(host.idleUntil(() -> !Rows.texts(list(month), R.id.tvAssetBarcode).contains("ZC0004"), 5000));
        assertTrue(Rows.texts(list(month), R.id.tvAssetBarcode).contains("ZC0003"));
        Views.tap(Rows.find(list(month), R.id.tvAssetBarcode, "ZC0003").findViewById(R.id.btnClearScrap));
        confirmDialog(host);
        assertTrue(host.idleUntil(() -> host.top() instanceof AddManageAssetClearScrapActivity, 3000));
        host.screenshot("scrap-order");
        // The scrap form receives the chosen asset as a Serializable ApplyChooseAsset under the
        // "asset" extra.
        assertEquals("ZC0003", ((ApplyChooseAsset) host.top().getIntent().getSerializableExtra("asset")).getBarcode());
        // The form is finished and the due screen closed, so the maintenance tile is tapped from
        // the main screen.
        host.top().finish();
        host.idle(300);
        Views.tap(dueScreen.findViewById(R.id.btnBack));
        assertTrue(host.idleUntil(() -> host.top() == main, 3000));

        // maintenance due: muting with nothing chosen is refused; a chosen one is muted, the other
        // goes to a maintenance change order
        View maint = report.getView().findViewById(R.id.layoutMaintenanceDueAsset);
        assertTrue(host.idleUntil(() -> maint.getVisibility() == View.VISIBLE, 3000));
        // the counter counts as the list it opens: the two due this month
        assertEquals("2", ((android.widget.TextView) report.getView().findViewById(R.id.tvMaintenanceDueAssetCount)).getText().toString());
        // The tile's first child holds its label text.
        assertEquals("Maintenance due", ((android.widget.TextView) ((android.view.ViewGroup) maint).getChildAt(0)).getText().toString());
        Views.tap(maint);
        assertTrue(host.idleUntil(() -> host.top() instanceof AssetMaintenanceDueRemindActivity, 3000));
        Activity remind = host.top();
        assertTrue(host.idleUntil(() -> Rows.texts(list(remind), R.id.tvAssetBarcode).contains("ZC0004")
                && Rows.texts(list(remind), R.id.tvAssetBarcode).contains("ZC0003"), 8000));
        Views.tap(remind.findViewById(R.id.btnPublic));
        host.idle(100);
        // Find.view only accepts a Button with this id, passing over row views that reuse
        // btnNoRemind. With no row chosen, the tap only raises the prompt_choose_asset toast.
        Views.tap(Find.view(remind.getWindow().getDecorView(), R.id.btnNoRemind, android.widget.Button.class));
        host.idle(100);
        assertEquals(remind.getString(R.string.prompt_choose_asset), ShadowToast.getTextOfLatestToast());
        // Checking ZC0004's cbChoose makes tvAssetCount read "1" before the batch mute is
        // confirmed.
        Views.tap(Rows.find(list(remind), R.id.tvAssetBarcode, "ZC0004").findViewById(R.id.cbChoose));
        host.idle(100);
        assertEquals("1", Find.text(remind.getWindow().getDecorView(), R.id.tvAssetCount));
        Views.tap(Find.view(remind.getWindow().getDecorView(), R.id.btnNoRemind, android.widget.Button.class));
        confirmDialog(host);
        assertTrue(host.idleUntil(() -> !Rows.texts(list(remind), R.id.tvAssetBarcode).contains("ZC0004"), 5000));
        host.screenshot("maintenance-due");
        Views.tap(remind.findViewById(R.id.btnPublic));
        host.idle(100);
        // The row's own btnMaintenanceChange opens the maintenance change form for ZC0003.
        Views.tap(Rows.find(list(remind), R.id.tvAssetBarcode, "ZC0003").findViewById(R.id.btnMaintenanceChange));
        assertTrue(host.idleUntil(() -> host.top() instanceof AddManageAssetMaintenaceActivity, 3000));
        assertEquals("ZC0003", ((ApplyChooseAsset) host.top().getIntent().getSerializableExtra("asset")).getBarcode());
        // The form must stay open rather than finish straight after starting.
        assertFalse(host.top().isFinishing());
        host.screenshot("maintenance-order");
    }

    /** An employee reports a fault on an asset from the self-service client: the asset carries the report. */
    private static String reportedFault(String comment) {
        // The report is built on a deep copy of ZC0001, so the seeded asset stays unchanged. If
        // several ZC0001 records exist, the last one wins; with none, a stays null and remove
        // throws.
        JsonObject a = null;
        for (JsonObject x : Backend.records("asset")) {
            if ("ZC0001".equals(x.get("barcode").getAsString())) {
                a = x.deepCopy();
            }
        }
        a.remove("id");
        // The barcode keeps the last seven digits of nanoTime; for example, 123456789 gives
        // "RR3456789". The info serial "WX" + barcode is what the repair form must receive later.
        String barcode = "RR" + System.nanoTime() % 10000000;
        a.addProperty("barcode", barcode);
        a.addProperty("rfid", "");
        a.addProperty("reportRepair", true);
        JsonObject info = new JsonObject();
        info.addProperty("serialNo", "WX" + barcode);
        info.addProperty("reportedBy", "Zhang San");
        info.addProperty("comment", comment);
        a.add("reportRepairInformation", info);
        Backend.add("asset", a);
        return barcode;
    }

    @Test
    public void reportedRepairsListMuteAndOpenTheRepairOrder() {
        AppHost host = new AppHost("home-repairs");
        Backend.start();
        String screen = reportedFault("Screen flickers");
        String keys = reportedFault("Keys stuck");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        AssetReportFragment report = Find.fragment(main, AssetReportFragment.class);
        View repairs = report.getView().findViewById(R.id.layoutReportRepairAsset);
        assertTrue(host.idleUntil(() -> repairs.getVisibility() == View.VISIBLE, 8000));
        Views.tap(repairs);
        assertTrue(host.idleUntil(() -> host.top() instanceof AssetReportRepairActivity, 3000));
        Activity list = host.top();
        // Both reports must be listed, matched by barcode because the comments differ.
        assertTrue(host.idleUntil(() -> Rows.texts(list(list), R.id.tvAssetBarcode).containsAll(java.util.Arrays.asList(screen, keys)), 6000));
        // The keys row must show its own fault comment in tvReportRepairContent.
        assertEquals("Keys stuck", Find.text(Rows.find(list(list), R.id.tvAssetBarcode, keys), R.id.tvReportRepairContent));
        host.screenshot("reported");
        Views.tap(Rows.find(list(list), R.id.tvAssetBarcode, keys).findViewById(R.id.btnNoRemind));
        confirmDialog(host);
        assertTrue(host.idleUntil(() -> !Rows.texts(list(list), R.id.tvAssetBarcode).contains(keys), 5000));
        Views.tap(Rows.find(list(list), R.id.tvAssetBarcode, screen).findViewById(R.id.btnEdit));
        assertTrue(host.idleUntil(() -> host.top() instanceof EditManageAssetRepairActivity, 3000));
        // Editing the remaining report passes the repair serial "WX" + barcode to
        // EditManageAssetRepairActivity.
        assertEquals("WX" + screen, host.top().getIntent().getStringExtra("serialNo"));
    }

    /** Two pages of reported repairs: after a reload (here for a muted one) the end of the list still brings the rest. */
    @Test
    public void reportedRepairsPageOnAfterAReload() {
        AppHost host = new AppHost("home-repairs-pages");
        Backend.start();
        // Forty reports are seeded so the list needs more than one page. The test reads the size
        // of the first page instead of assuming it.
        for (int i = 0; i < 40; i++) {
            reportedFault("Fault " + i);
        }
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        View repairs = Find.fragment(main, AssetReportFragment.class).getView().findViewById(R.id.layoutReportRepairAsset);
        assertTrue(host.idleUntil(() -> repairs.getVisibility() == View.VISIBLE, 8000));
        Views.tap(repairs);
        assertTrue(host.idleUntil(() -> host.top() instanceof AssetReportRepairActivity, 3000));
        ListView list = list(host.top());
        assertTrue(host.idleUntil(() -> Rows.count(list) > 0, 6000));
        int first = Rows.count(list);
        // Fetching the row at the last position of the first page, with header views counted in,
        // reaches the list's end. The test expects this to load the next page.
        Rows.at(list, list.getHeaderViewsCount() + first - 1);
        assertTrue("the end of the first page brings the second", host.idleUntil(() -> Rows.count(list) > first, 6000));
        int both = Rows.count(list);
        // A row at a position beyond the start is muted, so the list reloads after the
        // confirmation.
        Views.tap(Rows.at(list, list.getHeaderViewsCount() + 21).findViewById(R.id.btnNoRemind));
        confirmDialog(host);
        assertTrue(host.idleUntil(() -> Rows.count(list) < both, 5000));
        Rows.at(list, list.getHeaderViewsCount() + Rows.count(list) - 1);
        // Once the end of the reloaded list is reached again, every row but the muted one must
        // come back.
        assertTrue("the end of the reloaded list brings the rest", host.idleUntil(() -> Rows.count(list) >= both - 1, 6000));
    }
}
