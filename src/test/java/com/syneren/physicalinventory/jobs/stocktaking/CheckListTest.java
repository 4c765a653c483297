/*
 * Robolectric tests for the stocktaking order lists on a phone, with no hardware scanner. Orders
 * are created on a fake backend and then edited there to set a finished flag or an older creation
 * date. The first test checks which list each order appears in and how the tab titles read. It
 * then opens an order and counts one asset through the camera scanner and one through typed input.
 * The second test narrows the in-progress lists with the drawer's name and date filters. It shows
 * that the filters work together and apply to the consumable lists too. The third test cuts off
 * the server and checks that the list then shows only downloaded orders and that a tap opens the
 * order its row shows.
 */
package com.syneren.physicalinventory.jobs.stocktaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.huawei.hms.hmsscankit.RemoteView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.AssetsDao;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.model.Inventory;
import com.syneren.physicalinventory.ui.inventory.AssetCheckDetailActivity;
import com.syneren.physicalinventory.ui.inventory.PhysicalOtherActivity;
import com.syneren.physicalinventory.ui.main.CheckManageFragment;
import com.syneren.physicalinventory.ui.main.assetcheck.AssetCheckOverFragment;
import com.syneren.physicalinventory.ui.main.assetcheck.AssetCheckingFragment;
import com.syneren.physicalinventory.ui.main.hccheck.HcCheckingFragment;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/** The check lists (in progress, finished; name and date filters) and counting on a phone: camera scan and a typed code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckListTest {

    @Test
    public void listsThenCountByCameraAndByTypedCode() {
        AppHost host = new AppHost("check-list");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        // The nanoTime suffix makes the names unique, so rows are matched only against this test's
        // orders.
        String prefix = "Shelf audit " + System.nanoTime();
        String a = prefix + " A";
        String b = prefix + " B";
        String done = prefix + " done";
        for (String name : new String[]{a, b, done}) {
            Map<String, Object> body = new HashMap<>();
            body.put("AuditName", name);
            // These flags are sent with each order, so the order can be counted by scan on the
            // phone.
            body.put("supportAdminCheck", true);
            body.put("supportAdminScanCheck", true);
            body.put("supportManualInventory", true);
            Stocktaking.createAssetCheckOrder(host, body);
        }
        JsonObject finished = AssetCheckTest.record("inventory", "name", done);
        // Editing the backend record makes the next list load see this order as finished.
        finished.addProperty("isCompleted", true); // closed at the back office
        // The completion time is copied from the creation time, so the record has a value there.
        finished.add("completedTime", finished.get("createdTime"));

        Stocktaking.openStocktaking(host, main);
        PullToRefreshListView open = Stocktaking.fragment(main, AssetCheckingFragment.class).getView().findViewById(R.id.mListView);
        assertTrue(host.idleUntil(() -> Stocktaking.hasRow(open, a) && Stocktaking.hasRow(open, b), 8000));
        host.screenshot("open-orders");
        // A completed order must not appear in the in-progress list.
        assertFalse(Stocktaking.hasRow(open, done));
        tabReadsWhole(main.findViewById(R.id.rbAssetChecking), main.getString(R.string.under_way));
        tabReadsWhole(main.findViewById(R.id.rbAssetChecked), main.getString(R.string.finished));

        Views.tap(main.findViewById(R.id.rbAssetChecked));
        host.idle(1500);
        PullToRefreshListView closed = Stocktaking.fragment(main, AssetCheckOverFragment.class).getView().findViewById(R.id.mListView);
        assertTrue(host.idleUntil(() -> Stocktaking.hasRow(closed, done), 8000));
        assertFalse(Stocktaking.hasRow(closed, a));
        host.screenshot("finished");

        Views.tap(main.findViewById(R.id.rbAssetChecking));
        host.idle(800);
        // Picks the row whose Inventory item has the name of order a.
        Stocktaking.tapRow(host, open, o -> a.equals(((Inventory) o).getName()));
        assertTrue(host.idleUntil(() -> host.top() instanceof AssetCheckDetailActivity, 15000));
        host.idle(1500);
        Activity detail = host.top();
        Session.closeGuides(host, detail);
        // The order's id comes from the backend record, as a string, for the local queries below.
        long checkId = Long.parseLong(AssetCheckTest.str(AssetCheckTest.record("inventory", "name", a), "id"));

        // the camera sees a label
        Views.tap(detail.findViewById(R.id.imgScanBarcode));
        assertTrue(host.idleUntil(() -> host.top() instanceof CaptureActivity, 5000));
        host.idle(300);
        // Hands the code to the shadowed camera scan view, as if the camera had read a label.
        RemoteView.feedCode("ZC0003");
        assertTrue(host.idleUntil(() -> host.top() instanceof PhysicalOtherActivity, 5000));
        host.idle(300);
        Activity count = host.top();
        Views.tap(count.findViewById(R.id.btnSure));
        assertTrue(host.idleUntil(() -> host.top() == detail || host.top() instanceof CaptureActivity, 5000));
        // Some flows return to the camera after a count; finishing it brings the test back to the
        // detail screen either way.
        if (host.top() instanceof CaptureActivity) { // scanning goes on after a count: step back out of it
            host.top().finish();
            assertTrue(host.idleUntil(() -> host.top() == detail, 5000));
        }

        // a worn label: the code is typed in (in lower case)
        Views.tap(detail.findViewById(R.id.imgScanBarcode));
        assertTrue(host.idleUntil(() -> host.top() instanceof CaptureActivity, 5000));
        host.idle(300);
        Views.tap(host.top().findViewById(R.id.btnSwitchInput));
        assertTrue(host.idleUntil(() -> host.top() instanceof ScanBarcodeHandInputActivity, 5000));
        Activity typed = host.top();
        ((EditText) typed.findViewById(R.id.etAssetBarcode)).setText("zc0004");
        Views.tap(typed.findViewById(R.id.btnSure));
        assertTrue(host.idleUntil(() -> host.top() instanceof PhysicalOtherActivity, 5000));
        host.idle(300);
        Views.tap(host.top().findViewById(R.id.btnSure));
        host.idle(1000);

        AssetsDao dao = MyApplication.getInstance().getDaoSession().getAssetsDao();
        dao.detachAll();
        // Both codes, the scanned one and the typed one, are stored with check state 1.
        assertEquals(1, dao.queryBuilder().where(AssetsDao.Properties.CheckId.eq(checkId), AssetsDao.Properties.Barcode.eq("ZC0003")).unique().getCheckState());
        assertEquals(1, dao.queryBuilder().where(AssetsDao.Properties.CheckId.eq(checkId), AssetsDao.Properties.Barcode.eq("ZC0004")).unique().getCheckState());
        // An asset that was not scanned stays at state 0, so the counts above came only from the
        // two codes.
        assertEquals(0, dao.queryBuilder().where(AssetsDao.Properties.CheckId.eq(checkId), AssetsDao.Properties.Barcode.eq("ZC0001")).unique().getCheckState());
    }

    @Test
    public void filterTheListsByNameAndCreationDate() {
        AppHost host = new AppHost("check-filter");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        String prefix = "Wing " + System.nanoTime();
        String old = prefix + " old";
        String recent = prefix + " recent";
        String other = "Yard " + System.nanoTime();
        for (String name : new String[]{old, recent, other}) {
            Map<String, Object> body = new HashMap<>();
            body.put("AuditName", name);
            Stocktaking.createAssetCheckOrder(host, body);
            // Each asset order gets a consumable order named with " paper" appended, for the check
            // at the end.
            Stocktaking.createHcCheckOrder(host, name + " paper");
        }
        // Unix seconds for 40 days ago, well outside the ten-day window used below.
        long weeksAgo = System.currentTimeMillis() / 1000 - 40 * 86400L; // these two were made weeks ago
        AssetCheckTest.record("inventory", "name", old).addProperty("createdTime", weeksAgo);
        // Consumable orders keep their date under createTime as a string, unlike the numeric
        // createdTime of asset orders.
        AssetCheckTest.record("hcInventory", "name", old + " paper").addProperty("createTime", String.valueOf(weeksAgo));

        Stocktaking.openStocktaking(host, main);
        PullToRefreshListView open = Stocktaking.fragment(main, AssetCheckingFragment.class).getView().findViewById(R.id.mListView);
        assertTrue(host.idleUntil(() -> Stocktaking.hasRow(open, old) && Stocktaking.hasRow(open, recent) && Stocktaking.hasRow(open, other), 8000));

        // by name: a part of it
        View page = Stocktaking.fragment(main, CheckManageFragment.class).getView();
        DrawerLayout drawer = page.findViewById(R.id.drawer_layout);
        Views.tap(page.findViewById(R.id.imgFilter));
        // the drawer slides while the screen is drawn: draw frames as a screen would
        assertTrue(host.animateUntil(main, () -> drawer.isDrawerOpen(Gravity.END), 3000));
        ((EditText) page.findViewById(R.id.etCheckOrderName)).setText(prefix);
        Views.tap(page.findViewById(R.id.drawer_sure));
        assertTrue(host.animateUntil(main, () -> !drawer.isDrawerOpen(Gravity.END), 3000));
        // Waits for the order whose name lacks the prefix to drop out; both prefixed orders must
        // stay.
        assertTrue(host.idleUntil(() -> !Stocktaking.hasRow(open, other), 8000));
        assertTrue(Stocktaking.hasRow(open, old) && Stocktaking.hasRow(open, recent));
        host.screenshot("by-name");

        // and made within the last ten days
        host.idle(50);
        Views.tap(page.findViewById(R.id.imgFilter));
        assertTrue(host.animateUntil(main, () -> drawer.isDrawerOpen(Gravity.END), 3000));
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -10);
        // The range runs from ten days ago to today, so only the recent order's creation date
        // falls inside it.
        pickDate(host, page.findViewById(R.id.tvStartCreateTime), from);
        pickDate(host, page.findViewById(R.id.tvEndCreateTime), Calendar.getInstance());
        host.screenshot("dates");
        Views.tap(page.findViewById(R.id.drawer_sure));
        assertTrue(host.animateUntil(main, () -> !drawer.isDrawerOpen(Gravity.END), 3000));
        assertTrue(host.idleUntil(() -> !Stocktaking.hasRow(open, old), 8000));
        assertTrue(Stocktaking.hasRow(open, recent));
        // The name filter still applies alongside the date range, so the two filters combine.
        assertFalse(Stocktaking.hasRow(open, other));
        host.screenshot("by-date");

        // the consumable check list is filtered the same way (its orders call the day createTime)
        Views.tap(main.findViewById(R.id.rbHcCheck));
        host.idle(1500);
        PullToRefreshListView hc = Stocktaking.fragment(main, HcCheckingFragment.class).getView().findViewById(R.id.mListView);
        // The consumable list keeps only the recent order's paper counterpart.
        assertTrue(host.idleUntil(() -> HcCheckTest.hasRow(hc, recent + " paper"), 8000));
        assertFalse(HcCheckTest.hasRow(hc, old + " paper"));
        assertFalse(HcCheckTest.hasRow(hc, other + " paper"));
        host.screenshot("hc-filtered");
        tabReadsWhole(main.findViewById(R.id.rbHcChecking), main.getString(R.string.under_way));
        tabReadsWhole(main.findViewById(R.id.rbHcChecked), main.getString(R.string.finished));
    }

    @Test
    public void afterAFailedRefreshATapOpensTheOrderItsRowShows() {
        AppHost host = new AppHost("check-list-offline");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        String kept = "Basement " + System.nanoTime();
        String other = kept + " annex";
        for (String name : new String[]{kept, other}) {
            Map<String, Object> body = new HashMap<>();
            body.put("AuditName", name);
            body.put("supportAdminCheck", true);
            Stocktaking.createAssetCheckOrder(host, body);
        }
        Stocktaking.openStocktaking(host, main);
        PullToRefreshListView open = Stocktaking.fragment(main, AssetCheckingFragment.class).getView().findViewById(R.id.mListView);
        assertTrue(host.idleUntil(() -> Stocktaking.hasRow(open, kept) && Stocktaking.hasRow(open, other), 8000));
        // one order is downloaded to the phone, then the user goes back to the list
        Stocktaking.tapRow(host, open, o -> kept.equals(((Inventory) o).getName()));
        assertTrue(host.idleUntil(() -> host.top() instanceof AssetCheckDetailActivity, 15000));
        host.idle(1500);
        host.top().finish();
        assertTrue(host.idleUntil(() -> host.top() == main, 5000));

        // the server cannot be reached now: the list falls back to the orders on the phone
        main.getSharedPreferences("SAVE_GUES_INFO", Context.MODE_PRIVATE).edit().putString("OPENAPI", "openapi.assetapp.example:9").commit();
        Views.tap(main.findViewById(R.id.rbAssetChecked));
        host.idle(1500);
        // Switching to Finished and back makes the in-progress list load again, this time against
        // the unreachable address.
        Views.tap(main.findViewById(R.id.rbAssetChecking));
        // Only the order opened earlier was downloaded, so it is the only one the phone can show.
        assertTrue("the list shows only the downloaded order", host.idleUntil(() -> !Stocktaking.hasRow(open, other), 5000));
        assertTrue(Stocktaking.hasRow(open, kept));
        Stocktaking.tapRow(host, open, o -> kept.equals(((Inventory) o).getName()));
        assertTrue(host.idleUntil(() -> host.top() instanceof AssetCheckDetailActivity, 5000));
        // The order opened must be the one its row showed, checked through the Inventory passed in
        // the intent's "inventory" extra.
        assertEquals(kept, ((Inventory) host.top().getIntent().getSerializableExtra("inventory")).getName());
    }

    /** The tab's word is drawn whole in the large size; the small part is " (count items)". */
    private static void tabReadsWhole(TextView tab, String word) {
        // The tab text must be a Spanned with exactly one AbsoluteSizeSpan, which marks the
        // smaller count part.
        Spanned text = (Spanned) tab.getText();
        AbsoluteSizeSpan[] small = text.getSpans(0, text.length(), AbsoluteSizeSpan.class);
        assertEquals(1, small.length);
        // Everything before the span must equal the word, so the word is not in the small size.
        assertEquals(word, text.subSequence(0, text.getSpanStart(small[0])).toString());
        // The rest after the word must read like " (12 items)": a space, then a count in brackets.
        assertTrue(text.toString(), text.toString().substring(word.length()).matches(" \\(\\d+ items\\)"));
    }

    /** Taps a date field and picks the day in the date picker that pops up. */
    private static void pickDate(AppHost host, View field, Calendar day) {
        host.idle(50);
        Views.tap(field);
        host.idle(300);
        // The tap opens a DatePickerDialog, taken here as the latest dialog shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, the same as DatePickerDialog.updateDate expects, so it is
        // passed as it is.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Tapping the positive button sends the picked day to the field.
        Views.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        host.idle(100);
    }
}
