/*
 * Exercises the consumable stock check against the test backend, Backend, through four tests. The
 * first walks a whole order: creation with its validation, opening it from the list, counting a
 * listed good by scan, adding an unlisted good as surplus, and uploading twice. It ends with a
 * server-side close that moves the order to the finished list. The others open a fresh order
 * through openNewOrder and check paging past 20 goods, a filter choice that survives the search
 * box being cleared, and an upload summary that survives the screen being recreated. Results are
 * read from backend records with item and num, and from local greenDAO tables.
 */
package com.syneren.physicalinventory.jobs.stocktaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import androidx.core.widget.NestedScrollView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.HcCheckInventoryDao;
import com.syneren.physicalinventory.db.HcCheckItemDao;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.jobs.home.Rows;
import com.syneren.physicalinventory.model.consumable.HcCheckInventory;
import com.syneren.physicalinventory.model.consumable.HcCheckItem;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.ui.consumable.check.HcCheckDetailOtherActivity;
import com.syneren.physicalinventory.ui.consumable.check.HcPhysicalOtherActivity;
import com.syneren.physicalinventory.ui.consumable.check.fragment.HcSurplusCheckFragment;
import com.syneren.physicalinventory.ui.consumable.check.fragment.HcUnCheckFragment;
import com.syneren.physicalinventory.ui.consumable.choose.ChooseHcCheckFilterActivity;
import com.syneren.physicalinventory.ui.consumable.choose.ChooseHcManageRepertoryActivity;
import com.syneren.physicalinventory.ui.consumable.choose.HcManageChooseGoodsActivity;
import com.syneren.physicalinventory.ui.main.CreateHcCheckOrderActivity;
import com.syneren.physicalinventory.ui.main.hccheck.HcCheckOverFragment;
import com.syneren.physicalinventory.ui.main.hccheck.HcCheckingFragment;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HcCheckTest {

    @Test
    public void createCountAndUploadAConsumableCheck() {
        ShadowBuild.setBrand("Selderix"); // a PDA with the built-in scanner
        AppHost host = new AppHost("hc-check");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        Stocktaking.openStocktaking(host, main);
        Views.tap(main.findViewById(R.id.rbHcCheck));
        host.idle(1000);
        Views.tap(main.findViewById(R.id.btnCreateCheckOrder));
        assertTrue(host.idleUntil(() -> host.top() instanceof CreateHcCheckOrderActivity, 5000));
        Activity create = host.top();

        // no name yet
        Views.tap(create.findViewById(R.id.btnSure));
        host.idle(100);
        // An empty name is refused with this toast and the screen stays open; the short idle lets
        // the toast be posted first.
        assertEquals(create.getString(R.string.check_order_name_not_null), ShadowToast.getTextOfLatestToast());

        // nanoTime makes the name unique, so lookups by name and hasRow match only this order even
        // when the backend holds earlier ones.
        String name = "Paper check " + System.nanoTime();
        ((EditText) create.findViewById(R.id.etHcCheckOrderName)).setText(name);
        Views.tap(create.findViewById(R.id.layoutHcRepertory));
        assertTrue(host.idleUntil(() -> host.top() instanceof ChooseHcManageRepertoryActivity, 5000));
        Activity picker = host.top();
        host.idle(1500);
        // Searching for "Main" and ticking it returns to the create screen with that repertory
        // set.
        Stocktaking.searchAndTick(host, picker, "Main");
        assertTrue(host.idleUntil(() -> host.top() == create, 3000));
        ((CheckBox) create.findViewById(R.id.cbIsEnableHandleCheck)).setChecked(true);
        Views.tap(create.findViewById(R.id.btnSure));
        // The result is kept rather than asserted at once, so the screenshot is taken first; the
        // assertion message then gathers the toast, the top screen, the repertory, the checkbox
        // and the backend record to explain a failure.
        boolean back = host.idleUntil(() -> host.top() == main, 10000);
        host.screenshot("created");
        assertTrue(ShadowToast.getTextOfLatestToast() + " " + host.top() + " " + ((android.widget.TextView) create.findViewById(R.id.tvHcRepertory)).getText()
                + " checked=" + ((CheckBox) create.findViewById(R.id.cbIsEnableHandleCheck)).isChecked() + " order=" + AssetCheckTest.record("hcInventory", "name", name), back);

        JsonObject order = AssetCheckTest.record("hcInventory", "name", name);
        assertNotNull(order);
        // W01 is the warehouse code the order must carry after "Main" was picked, and the ticked
        // box must arrive as isManualCheck; str returns both as text.
        assertEquals("W01", AssetCheckTest.str(order, "warehouseCode"));
        assertEquals("true", AssetCheckTest.str(order, "isManualCheck"));
        long id = Long.parseLong(AssetCheckTest.str(order, "id"));
        HcCheckItemDao items = MyApplication.getInstance().getDaoSession().getHcCheckItemDao();
        // Creating the order also stored two local items under its id.
        assertEquals(2, items.queryBuilder().where(HcCheckItemDao.Properties.CheckId.eq(id)).count());

        // the order is listed; open it
        HcCheckingFragment checking = Stocktaking.fragment(main, HcCheckingFragment.class);
        PullToRefreshListView list = checking.getView().findViewById(R.id.mListView);
        // Waits until the checking list holds a row for this order.
        assertTrue(host.idleUntil(() -> hasRow(list, name), 8000));
        host.screenshot("hc-list");
        Stocktaking.tapRow(host, list, o -> name.equals(((HcCheckInventory) o).getName()));
        assertTrue(host.idleUntil(() -> host.top() instanceof HcCheckDetailOtherActivity, 8000));
        Activity detail = host.top();
        host.idle(1000);
        host.screenshot("hc-order");
        Session.closeGuides(host, detail);
        // the tab strip shows near the top; an empty tab says so where its page begins
        TabLayout strip = detail.findViewById(R.id.tabLayout);
        int[] top = new int[2];
        strip.getLocationInWindow(top);
        // getLocationInWindow fills x then y, and the strip's bottom edge must lie in the upper
        // half of the root view: a top of 120 plus a height of 48 gives 168, which is within half
        // of an 800-pixel root.
        assertTrue("the strip shows near the top", AssetCheckTest.inSight(strip) && top[1] + strip.getHeight() <= strip.getRootView().getHeight() / 2);
        // Selects the third tab; the check after it looks at the surplus fragment's empty-record
        // view.
        Views.tap(strip.getTabAt(2).view);
        android.view.View pager = detail.findViewById(R.id.myViewPager);
        ((NestedScrollView) pager.getParent().getParent()).scrollTo(0, pager.getTop()); // the page's top scrolled up
        android.view.View none = Stocktaking.fragment(detail, HcSurplusCheckFragment.class).getView().findViewById(R.id.layoutNoRecord);
        assertTrue("No records shows", host.animateUntil(detail, () -> AssetCheckTest.inSight(none), 3000));
        int[] page = new int[2];
        int[] words = new int[2];
        pager.getLocationInWindow(page);
        none.getLocationInWindow(words);
        // The empty-record layout must start less than its own height below the page's top: a page
        // at y 300 and text at y 340 with height 120 gives 40 < 120, which passes.
        assertTrue("No records opens the empty page, not below a blank", words[1] - page[1] < none.getHeight());
        Views.tap(strip.getTabAt(0).view);
        // Back on the first tab before scanning.
        host.idle(1000);

        // count the paper by scan
        Activity count = Stocktaking.scan(host, detail, "6900000000011", HcPhysicalOtherActivity.class);
        ((EditText) count.findViewById(R.id.etRealNum)).setText("");
        // A blank count is refused with its own toast before anything is saved.
        Views.tap(count.findViewById(R.id.btnConfirm));
        host.idle(100);
        assertEquals(count.getString(R.string.prompt_real_check_number_not_null), ShadowToast.getTextOfLatestToast());
        ((EditText) count.findViewById(R.id.etRealNum)).setText("95");
        ((EditText) count.findViewById(R.id.etRemark)).setText("five packs wet");
        // The photo is taken here so the upload can carry it; it is checked later through
        // pictureMediaResourceNo.
        Stocktaking.takePhoto(host, count, count.findViewById(R.id.layoutCameraPhoto));
        host.screenshot("hc-count");
        Views.tap(count.findViewById(R.id.btnConfirm));
        assertTrue(host.idleUntil(() -> host.top() == detail, 5000));

        // a good the order does not list, scanned by its barcode: the server finds it by the barcode
        Activity scanned = Stocktaking.scan(host, detail, "6900000000035", HcPhysicalOtherActivity.class);
        // The order does not list this good, yet the count screen shows code G003, which the
        // server found from the scanned barcode.
        assertEquals("G003", ((TextView) scanned.findViewById(R.id.tvItemCode)).getText().toString());
        // Leaves without counting; the same good is added as surplus next.
        Views.tap(scanned.findViewById(R.id.btnBack));
        assertTrue(host.idleUntil(() -> host.top() == detail, 5000));

        // the same good found on the shelf: pick it and count it as surplus
        Views.tap(detail.findViewById(R.id.btnNewSurplus));
        host.idle(100);
        // The new-surplus button opens a popup, and its choose-good button leads to the goods
        // picker.
        Views.tap(Stocktaking.popup(detail).getContentView()
                .findViewById(R.id.btnChooseGood));
        assertTrue(host.idleUntil(() -> host.top() instanceof HcManageChooseGoodsActivity, 5000));
        Activity goods = host.top();
        ListView goodsList = ((PullToRefreshListView) goods.findViewById(R.id.mListView)).getRefreshableView();
        // The wait polls position, which returns -1 until a G003 row is present, then looks the
        // index up again to tap that row.
        assertTrue(host.idleUntil(() -> position(goodsList, "G003") >= 0, 8000));
        int at = position(goodsList, "G003");
        // Rows.at gives the row view at that index, so its own checkbox is ticked.
        Views.tap(Rows.at(goodsList, at).findViewById(R.id.cbChoose));
        Views.tap(goods.findViewById(R.id.btnConfirm));
        assertTrue(host.idleUntil(() -> host.top() instanceof HcPhysicalOtherActivity, 8000));
        host.idle(300);
        Activity extra = host.top();
        ((EditText) extra.findViewById(R.id.etRealNum)).setText("0");
        ((EditText) extra.findViewById(R.id.etRealMoney)).setText("24");
        Views.tap(extra.findViewById(R.id.btnConfirm));
        host.idle(100);
        assertEquals("surplus needs a count", extra.getString(R.string.prompt_real_surplus_check_number_less_zero), ShadowToast.getTextOfLatestToast());
        ((EditText) extra.findViewById(R.id.etRealNum)).setText("2");
        Views.tap(extra.findViewById(R.id.btnConfirm));
        assertTrue(host.idleUntil(() -> host.top() == detail, 5000));

        // upload
        Views.tap(detail.findViewById(R.id.btnSyncData));
        host.idle(500);
        host.screenshot("hc-upload-summary");
        // The upload summary is a DialogFragment found by its tag; its btnSure leads to a second,
        // plain dialog, and both confirmations are needed before the backend items change.
        androidx.fragment.app.DialogFragment summary = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("CheckUploadDialogFragment");
        assertTrue("the summary takes most of the screen's width", summary.getView().getWidth() > 300);
        Views.tap(summary.getView().findViewById(R.id.btnSure));
        host.idle(300);
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        // num strips a trailing ".0", so a stored 95.0 compares equal to "95"; the wait polls the
        // backend item until the upload lands.
        assertTrue(host.idleUntil(() -> "95".equals(num(item(id, "G001"), "realNum")), 10000));
        host.idle(1000);
        host.screenshot("hc-uploaded");
        assertEquals("five packs wet", AssetCheckTest.str(item(id, "G001"), "remarks"));
        // 95 counted against the books' 100 gives check state 2; the surplus line below gets 4.
        assertEquals("fewer than the books' 100: a loss", "2", num(item(id, "G001"), "checkState"));
        // G002 was never counted and is sent with a real count of 0.
        assertEquals("0", num(item(id, "G002"), "realNum"));
        assertTrue("the photo went up first", AssetCheckTest.str(item(id, "G001"), "pictureMediaResourceNo") != null);
        JsonObject surplus = item(id, "G003");
        assertNotNull("the surplus good is sent", surplus);
        assertEquals("2", num(surplus, "realNum"));
        assertEquals("4", num(surplus, "checkState"));
        // order was fetched before the upload yet shows the new profit, so it is the backend's own
        // object; setting state on it further down changes the server.
        assertEquals("the order counts the surplus", "1", num(order, "profit"));
        // After detaching, a fresh read must find no item of this order still flagged Change once
        // the upload has gone through.
        items.detachAll();
        List<HcCheckItem> unsent = items.queryBuilder().where(HcCheckItemDao.Properties.CheckId.eq(id), HcCheckItemDao.Properties.Change.eq(true)).list();
        assertEquals(0, unsent.size());
        // str gives the boolean state as text; "false" means the upload did not close the order.
        assertEquals("the upload leaves the order open", "false", AssetCheckTest.str(order, "state"));

        // the surplus recounted and sent again: its line is updated, not doubled
        ShadowDialog.getLatestDialog().dismiss();
        // Scanning G003's barcode again now opens its surplus line for a new count.
        Activity recount = Stocktaking.scan(host, detail, "6900000000035", HcPhysicalOtherActivity.class);
        ((EditText) recount.findViewById(R.id.etRealNum)).setText("3");
        Views.tap(recount.findViewById(R.id.btnConfirm));
        assertTrue(host.idleUntil(() -> host.top() == detail, 5000));
        Views.tap(detail.findViewById(R.id.btnSyncData));
        host.idle(500);
        Views.tap(((androidx.fragment.app.FragmentActivity) detail).getSupportFragmentManager()
                .findFragmentByTag("CheckUploadDialogFragment").getView().findViewById(R.id.btnSure));
        host.idle(300);
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        assertTrue(host.idleUntil(() -> "3".equals(num(item(id, "G003"), "realNum")), 10000));
        // A total of 3 means G001, G002 and G003 appear once each: the recount replaced the
        // surplus line rather than adding one, and profit stays 1.
        assertEquals("one line per good", "3", num(order, "total"));
        assertEquals("1", num(order, "profit"));

        // the back office closes the order (the app sends no completion): pulled down, the lists move it to finished
        ShadowDialog.getLatestDialog().dismiss();
        // The record is marked closed, then the detail screen is left, so the next list refresh
        // fetches the new state.
        order.addProperty("state", true);
        detail.onBackPressed();
        assertTrue(host.idleUntil(() -> host.top() == main, 5000));
        // setRefreshing starts the pull-down reload, after which the open list must drop the
        // order.
        list.setRefreshing();
        assertTrue(host.idleUntil(() -> !hasRow(list, name), 8000));
        Views.tap(main.findViewById(R.id.rbHcChecked));
        host.idle(1000);
        // The finished list needs its own refresh before the order shows there.
        PullToRefreshListView finished = Stocktaking.fragment(main, HcCheckOverFragment.class).getView().findViewById(R.id.mListView);
        finished.setRefreshing();
        assertTrue(host.idleUntil(() -> hasRow(finished, name), 8000));
        host.screenshot("hc-finished");
        HcCheckInventoryDao orders = MyApplication.getInstance().getDaoSession().getHcCheckInventoryDao();
        orders.detachAll();
        // The local copy is read after detachAll, so its state comes from the row the refresh
        // stored, not from a cached entity.
        assertTrue("the downloaded copy follows the server", orders.queryBuilder().where(HcCheckInventoryDao.Properties.Id.eq(id)).unique().getState());
    }

    @Test
    public void aLongOrderShowsEveryGoodOnItsUncheckedPage() {
        AppHost host = new AppHost("hc-check-long");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        // Each pass clones G001 into a new good with its own code, name and barcode: i = 0 gives
        // L100, "Label roll 0" and barcode 6910000010000.
        for (int i = 0; i < 25; i++) { // the main warehouse holds 27 goods: more than one page of 20
            String code = "L" + (100 + i);
            // deepCopy keeps G001's own record unchanged while the clone is edited.
            JsonObject good = Backend.find("consumable", "code", "G001").deepCopy();
            // All three id fields are dropped so the copy does not carry G001's ids into
            // Backend.add.
            good.remove("id");
            good.remove("Id");
            good.remove("consumableId");
            good.addProperty("code", code);
            good.addProperty("name", "Label roll " + i);
            good.addProperty("barcode", "69100000" + (10000 + i));
            Backend.add("consumable", good);
            // Id and consumableId are set to the id the record holds after Backend.add.
            good.add("Id", good.get("id"));
            good.add("consumableId", good.get("id"));
            // Each good gets one stock row in W01 with an empty batch, which places it in the main
            // warehouse.
            JsonObject stock = new JsonObject();
            stock.addProperty("warehouseCode", "W01");
            stock.addProperty("code", code);
            stock.addProperty("batchNo", "");
            stock.addProperty("quantity", 1);
            stock.addProperty("amount", 3);
            Backend.add("stock", stock);
        }
        Activity detail = openNewOrder(host, main);
        androidx.recyclerview.widget.RecyclerView rows = ((com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView)
                Stocktaking.fragment(detail, HcUnCheckFragment.class).getView().findViewById(R.id.mListView)).getRefreshableView();
        // The wait's result is not asserted itself; the assertEquals after the screenshot reports
        // the count that was reached.
        host.idleUntil(() -> rows.getAdapter().getItemCount() == 27, 8000);
        host.screenshot("hc-long-unchecked");
        assertEquals("the page after the first 20 comes too", 27, rows.getAdapter().getItemCount());
    }

    @Test
    public void searchedPriceTypeIsChosenThoughTheBoxIsClearedAtOnce() {
        AppHost host = new AppHost("hc-check-filter");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        Activity detail = openNewOrder(host, main);
        Views.tap(detail.findViewById(R.id.layoutFilter));
        // Waits for the filter drawer to open at the end edge before tapping inside it.
        host.animateUntil(detail, () -> ((androidx.drawerlayout.widget.DrawerLayout) detail.findViewById(R.id.drawerManage)).isDrawerOpen(android.view.Gravity.END), 3000);
        Views.tap(detail.findViewById(R.id.layoutItemPriceFilter));
        assertTrue(host.idleUntil(() -> host.top() instanceof ChooseHcCheckFilterActivity, 5000));
        Activity chooser = host.top();
        host.idle(500);
        EditText search = chooser.findViewById(R.id.etSearch);
        // The search text is the app's own interval string, so it matches whatever that resource
        // reads.
        search.setText(chooser.getString(R.string.interval));
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        androidx.recyclerview.widget.RecyclerView found = ((com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView)
                chooser.findViewById(R.id.mListView)).getRefreshableView();
        // Exactly one row must match before it is ticked.
        assertTrue(host.idleUntil(() -> found.getChildCount() == 1, 3000));
        Views.tap(found.getChildAt(0).findViewById(R.id.cbChoose));
        Views.tap(chooser.findViewById(R.id.imgClear)); // at once, before the choice goes back
        assertTrue(host.idleUntil(() -> host.top() == detail, 5000));
        // The order screen must show the chosen price type even though the box was cleared
        // straight after the tick.
        assertEquals(detail.getString(R.string.interval), ((TextView) detail.findViewById(R.id.tvItemPriceFilter)).getText().toString());
    }

    @Test
    public void theUploadSummaryOutlivesTheScreenBeingRecreated() {
        ShadowBuild.setBrand("Selderix");
        AppHost host = new AppHost("hc-check-rotate");
        Activity detail = openNewOrder(host, Session.loginAsAdmin(host));
        Activity count = Stocktaking.scan(host, detail, "6900000000011", HcPhysicalOtherActivity.class);
        ((EditText) count.findViewById(R.id.etRealNum)).setText("95");
        Views.tap(count.findViewById(R.id.btnConfirm));
        assertTrue(host.idleUntil(() -> host.top() == detail, 5000));
        Views.tap(detail.findViewById(R.id.btnSyncData));
        host.idle(500);
        detail.recreate(); // the screen turned while the summary shows
        host.idle(500);
        // host.top() is used because recreate replaces detail with a new activity instance, whose
        // fragment manager must have restored the summary under the same tag.
        androidx.fragment.app.Fragment summary = ((androidx.fragment.app.FragmentActivity) host.top()).getSupportFragmentManager().findFragmentByTag("CheckUploadDialogFragment");
        // The restored summary must still show a non-empty result text.
        assertTrue(((TextView) summary.getView().findViewById(R.id.tvCheckResult)).getText().length() > 0);
        Views.tap(summary.getView().findViewById(R.id.btnSure));
        host.idle(300);
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        // The order id comes from the old activity's checkID intent extra, with 0 as the fallback.
        assertTrue("the count goes up", host.idleUntil(() -> "95".equals(num(item(detail.getIntent().getLongExtra("checkID", 0L), "G001"), "realNum")), 10000));
    }

    /** Makes a consumable check order of the main warehouse and opens it from the list. */
    private static Activity openNewOrder(AppHost host, ModuleOtherActivity main) {
        // nanoTime keeps each order name unique, so the list row and the backend record found by
        // name belong to this call.
        String name = "Check " + System.nanoTime();
        Stocktaking.createHcCheckOrder(host, name);
        com.google.gson.JsonArray assignees = new com.google.gson.JsonArray();
        assignees.add("Admin"); // the back office names who counts
        // The assignees array goes onto the backend record before the stocktaking lists are
        // loaded.
        AssetCheckTest.record("hcInventory", "name", name).add("assignees", assignees);
        Stocktaking.openStocktaking(host, main);
        Views.tap(main.findViewById(R.id.rbHcCheck));
        host.idle(1000);
        PullToRefreshListView list = Stocktaking.fragment(main, HcCheckingFragment.class).getView().findViewById(R.id.mListView);
        assertTrue(host.idleUntil(() -> hasRow(list, name), 8000));
        Stocktaking.tapRow(host, list, o -> name.equals(((HcCheckInventory) o).getName()));
        assertTrue(host.idleUntil(() -> host.top() instanceof HcCheckDetailOtherActivity, 8000));
        Activity detail = host.top();
        host.idle(1000);
        Session.closeGuides(host, detail);
        // Returns the detail screen with any guides closed, ready for scans or taps.
        return detail;
    }

    /**
     * Walks every hcInventoryItem record and compares the order id as text, since str yields
     * strings; returns the first match, or null when none matches.
     */
    private static JsonObject item(long id, String code) {
        for (JsonObject o : Backend.records("hcInventoryItem")) {
            if (String.valueOf(id).equals(AssetCheckTest.str(o, "inventoryId")) && code.equals(AssetCheckTest.str(o, "consumableCode"))) {
                return o;
            }
        }
        return null;
    }

    /**
     * Removes one trailing ".0", so "20.0" becomes "20", while "2.50" and null pass through
     * unchanged.
     */
    private static String num(JsonObject o, String key) {
        String s = AssetCheckTest.str(o, key);
        return s == null ? null : s.replaceAll("\\.0$", "");
    }

    /**
     * Returns the first index holding a StorageItem with that code, skipping rows of other types,
     * or -1.
     */
    private static int position(ListView lv, String code) {
        for (int i = 0; i < lv.getCount(); i++) {
            Object o = lv.getItemAtPosition(i);
            if (o instanceof StorageItem && code.equals(((StorageItem) o).getCode())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Walks every adapter row of the inner ListView, not only the rows on screen, and is true when
     * any of them is an HcCheckInventory with exactly that name.
     */
    static boolean hasRow(PullToRefreshListView list, String name) {
        android.widget.ListView lv = list.getRefreshableView();
        for (int i = 0; i < lv.getCount(); i++) {
            Object o = lv.getItemAtPosition(i);
            if (o instanceof HcCheckInventory && name.equals(((HcCheckInventory) o).getName())) {
                return true;
            }
        }
        return false;
    }
}
