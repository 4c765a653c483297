/*
 * Drives the app's paged lists with synthetic drags and checks what the server's pages add up to.
 * Each test seeds the backend with tagged records, opens a screen, and calls pull() to drag upward
 * until the next page is appended, or downward until page 0 replaces the list. Several tests also
 * point the saved server address somewhere unreachable, let a pull-down refresh fail, restore the
 * address, and require the next pull-up to bring the following page with no record repeated. Small
 * helpers count rows and collect names, codes or serials from the adapters, so gaps and duplicates
 * show.
 */
package com.syneren.physicalinventory.jobs.uilibs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.model.NewEmployee;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.model.more.HcCategoryAndGood;
import com.syneren.physicalinventory.ui.consumable.choose.HcManageChooseGoodsActivity;
import com.syneren.physicalinventory.ui.consumable.choose.HcManageChooseOutStorageGoodActivity;
import com.syneren.physicalinventory.ui.consumable.choose.HcManageChooseReversalGoodsActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseEmployeeOtherActivity;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.more.HcCategoryAndGoodManageActivity;
import com.syneren.physicalinventory.ui.more.hccategoryandgood.HcCategoryAndGoodPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * The pull-to-refresh lists as their screens use them: pulling up at the end of the list loads the
 * next page from the server and appends it; pulling down at the top starts over at page 0.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PullToRefreshTest {

    /**
     * Fractions for an upward drag from near the bottom of the list to near its top, which scrolls
     * to the end and pulls past it; downward pulls use 0.15 to 0.95 inline.
     */
    private static final float UP_FROM = 0.85f;
    private static final float UP_TO = 0.05f;

    @Test
    public void employeePickerPagesOnPullUpAndStartsOverOnPullDown() {
        AppHost host = new AppHost("ptr-employee-picker");
        Session.loginAsAdmin(host);
        // A per-run tag from the clock in base 36 that names every seeded employee, so typing it
        // in the search field narrows the list to this test's records.
        String tag = "Pgr" + Long.toString(System.nanoTime() % 1000000, 36);
        // Twelve employees give a full first page of 10 and a second page of 2.
        for (int i = 1; i <= 12; i++) {
            Backend.add("employee", employee(tag, i));
        }
        // the borrow/use forms open the picker like this when no one was chosen yet
        Activity picker = host.launch(ChooseEmployeeOtherActivity.class, null);
        host.idle(800);
        ((EditText) picker.findViewById(R.id.etSearch)).setText(tag);
        PullToRefreshListView ptr = picker.findViewById(R.id.layoutEmployee).findViewById(R.id.mListView);
        ListView list = ptr.getRefreshableView();
        assertTrue("the first page (10) shows", host.idleUntil(() -> rows(list) == 10, 8000));
        host.screenshot("page0");

        // the words above the list while it is pulled down past the mark, and once let go, are the app's English
        List<String> words = new ArrayList<>();
        // The header is the PullToRefreshListView's first child, and its first TextView carries
        // the pull hint.
        TextView label = Views.all(ptr.getChildAt(0), TextView.class).get(0);
        // Records the hint after each touch event of a downward drag from the top, so the list
        // holds every stage the header passed through.
        Touch.dragIn(host, ev -> {
            picker.dispatchTouchEvent(ev);
            words.add(label.getText().toString());
        }, list, 0.15f, 0.95f);
        // The hint must reach the release stage while pulled and end on the refreshing text once
        // the finger lifts.
        assertTrue(words.toString(), words.contains("Release to refresh") && words.get(words.size() - 1).equals("Refreshing..."));
        for (String w : words) {
            // \p{IsHan} matches Han ideographs, so any untranslated hint fails here.
            assertFalse(w, w.matches(".*\\p{IsHan}.*"));
        }
        // A header height of 0 means the refresh ended and the header collapsed; the list must
        // still hold page 0's 10 rows.
        assertTrue(host.idleUntil(() -> ptr.getChildAt(0).getLayoutParams().height == 0 && rows(list) == 10, 8000));

        assertTrue("pulling up at the end loads page 1", pull(host, picker, list, UP_FROM, UP_TO, () -> rows(list) > 10));
        assertEquals(12, rows(list));
        // Distinct names show that the 12 rows are 12 different records, with no page added twice.
        assertEquals("12 different employees", 12, names(list).size());
        host.screenshot("page1");

        // A 13th employee added after page 1 loaded. The pull-down must replace the list with page
        // 0's 10 rows rather than append, and page 1 then carries the other three, the new one
        // among them.
        Backend.add("employee", employee(tag, 13));
        assertTrue("pulling down at the top reloads page 0 in place of the list",
                pull(host, picker, list, 0.15f, 0.95f, () -> rows(list) == 10));
        assertTrue(pull(host, picker, list, UP_FROM, UP_TO, () -> rows(list) > 10));
        assertEquals("page 1 after the reload holds the rest, the new one too", 13, rows(list));
        assertTrue(names(list).contains(tag + " Row 13"));
    }

    @Test
    public void employeePickerOrganisationPageAddsEachPageOnce() {
        AppHost host = new AppHost("ptr-employee-organ-page");
        Session.loginAsAdmin(host);
        String tag = "Pgo" + Long.toString(System.nanoTime() % 1000000, 36);
        // 45 employees at another company with no department, so they are reached through the
        // organisation tree; pages hold 20.
        for (int i = 1; i <= 45; i++) {
            JsonObject e = employee(tag, i);
            e.addProperty("companyCode", "C03");
            e.addProperty("companyId", 23);
            e.remove("departmentCode");
            Backend.add("employee", e);
        }
        Activity picker = host.launch(ChooseEmployeeOtherActivity.class, null);
        // Each level of the organisation tree is tapped only after it has loaded.
        assertTrue(host.idleUntil(() -> organ(picker, "Head Office") != null, 8000));
        Views.tap(organ(picker, "Head Office"));
        assertTrue(host.idleUntil(() -> organ(picker, "South Branch") != null, 8000));
        Views.tap(organ(picker, "South Branch"));
        host.idle(500);
        // The branch page's list is the shown PullToRefreshRecyclerView in the container; the page
        // left behind may still be attached but hidden.
        RecyclerView list = Touch.shown(picker.findViewById(R.id.container), PullToRefreshRecyclerView.class).getRefreshableView();
        assertTrue("the first page (20) shows", host.idleUntil(() -> count(list) == 20, 8000));

        assertTrue("scrolling to the end loads page 1", pull(host, picker, list, UP_FROM, UP_TO, () -> count(list) > 20));
        // The extra second gives a second load of the same page time to land. Exactly 40, not 60,
        // proves page 1 was added once.
        host.idle(1000);
        assertEquals("page 1 once", 40, count(list));
        // After pull-down resets to page 0, the next pull-up must give exactly 40 again, so paging
        // restarted rather than going on to page 2.
        assertTrue(pull(host, picker, list, 0.15f, 0.95f, () -> count(list) == 20));
        assertTrue("scrolling to the end after a refresh loads page 1 again", pull(host, picker, list, UP_FROM, UP_TO, () -> count(list) == 40));
    }

    /** The organisation row's name, shown whole. */
    private static TextView organ(Activity a, String name) {
        // Only shown views count, so a same-named row on a page that slid away is skipped; it
        // returns null until the row has loaded, which callers poll for.
        for (TextView t : Views.all(a.findViewById(R.id.container), TextView.class)) {
            if (t.isShown() && name.contentEquals(t.getText())) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void goodsArchiveSearchPagesOnPullUpAndStartsOverOnPullDown() {
        AppHost host = new AppHost("ptr-goods-archive");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        String tag = "Pgd" + Long.toString(System.nanoTime() % 1000000, 36);
        // The records Backend.add returns are kept so they can be marked disabled at the end.
        java.util.List<com.google.gson.JsonObject> goods = new java.util.ArrayList<>();
        // 22 goods give page 0 of 20 and page 1 of 2.
        for (int i = 1; i <= 22; i++) {
            goods.add(Backend.add("consumable", good(tag, i)));
        }
        Session.menu(host, main, R.id.layoutSysManage);
        host.idle(1000);
        Views.tap(main.findViewById(R.id.layoutHcGoodArchives));
        assertTrue(host.idleUntil(() -> host.top() instanceof HcCategoryAndGoodManageActivity, 5000));
        Activity archive = host.top();
        host.idle(800);
        EditText search = archive.findViewById(R.id.etSearch);
        search.setText(tag);
        // Sends the search action as the keyboard's search key does.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.idle(100);
        // the search list (the category tree below it has lists of its own, hidden now)
        PullToRefreshRecyclerView ptr = Touch.shown(archive.getWindow().getDecorView(), PullToRefreshRecyclerView.class);
        RecyclerView list = ptr.getRefreshableView();
        assertTrue("the first page (20) shows", host.idleUntil(() -> count(list) == 20, 8000));
        host.screenshot("page0");

        assertTrue("pulling up at the end loads page 1", pull(host, archive, list, UP_FROM, UP_TO, () -> count(list) > 20));
        // 20 from page 0 plus 2 from page 1.
        assertEquals(22, count(list));
        host.screenshot("page1");

        assertTrue("pulling down at the top reloads page 0 in place of the list",
                pull(host, archive, list, 0.15f, 0.95f, () -> count(list) == 20));
        // out of the other tests' goods pickers (they list enabled goods, newest first)
        for (com.google.gson.JsonObject g : goods) {
            g.addProperty("disabled", true);
        }
    }

    @Test
    public void consumablePickersPageOnAfterARefreshAndAfterAFailedOne() {
        AppHost host = new AppHost("ptr-consumable-pickers");
        Session.loginAsAdmin(host);
        String tag = "Pgs" + Long.toString(System.nanoTime() % 1000000, 36);
        // 50 goods, each with one stock line in warehouse W01, so pickers opened for that
        // warehouse page through them 20, 20 and 10.
        for (int i = 1; i <= 50; i++) {
            JsonObject stock = new JsonObject();
            stock.addProperty("warehouseCode", "W01");
            stock.addProperty("code", Backend.add("consumable", good(tag, i)).get("code").getAsString());
            stock.addProperty("batchNo", "");
            stock.addProperty("quantity", 1);
            stock.addProperty("amount", 1);
            Backend.add("stock", stock);
        }
        // The app keeps its server address under "OPENAPI" in these preferences. It is read here
        // so it can be put back after each failed refresh.
        android.content.SharedPreferences prefs = host.app().getSharedPreferences("SAVE_GUES_INFO", android.content.Context.MODE_PRIVATE);
        String server = prefs.getString("OPENAPI", null);
        // The three goods pickers run the same sequence, and each is finished before the next is
        // launched.
        for (Class<? extends Activity> c : java.util.Arrays.asList(HcManageChooseGoodsActivity.class,
                HcManageChooseOutStorageGoodActivity.class, HcManageChooseReversalGoodsActivity.class)) {
            // The warehouse code in the extra chooses the stock the picker lists.
            Activity picker = host.launch(c, new android.content.Intent().putExtra("repertoryCode", "W01"));
            ((EditText) picker.findViewById(R.id.etItemName)).setText(tag);
            PullToRefreshListView ptr = picker.findViewById(R.id.mListView);
            ListView list = ptr.getRefreshableView();
            String name = c.getSimpleName();
            // The counts go 20, then 40 after a pull-up, 20 after a pull-down and 40 again, which
            // shows that a refresh restarts paging at page 0.
            assertTrue(name + ": the first page (20) shows", host.idleUntil(() -> rows(list) == 20, 8000));
            assertTrue(name, pull(host, picker, list, UP_FROM, UP_TO, () -> rows(list) == 40));
            assertTrue(name, pull(host, picker, list, 0.15f, 0.95f, () -> rows(list) == 20));
            assertTrue(name + ": pulling up after a refresh loads page 1 again", pull(host, picker, list, UP_FROM, UP_TO, () -> rows(list) == 40));

            // a refresh that cannot reach the server leaves the 40 rows shown
            prefs.edit().putString("OPENAPI", "openapi.assetapp.example:9").commit();
            // The address change uses commit(), which writes synchronously, so the next request
            // already sees it. A drag counts as a started refresh only when its ACTION_UP arrives
            // with the header still open. Up to 15 drags are tried, since an early one may only
            // scroll the list back to its top.
            android.view.View header = ptr.getChildAt(0);
            boolean[] refreshing = {false};
            for (int i = 0; i < 15 && !refreshing[0]; i++) {
                Touch.dragIn(host, ev -> {
                    picker.dispatchTouchEvent(ev);
                    refreshing[0] = ev.getActionMasked() == android.view.MotionEvent.ACTION_UP && header.getLayoutParams().height > 0;
                }, list, 0.15f, 0.95f);
            }
            // The failed refresh must still close the header within eight seconds.
            assertTrue(refreshing[0] && host.idleUntil(() -> header.getLayoutParams().height == 0, 8000));
            prefs.edit().putString("OPENAPI", server).commit();
            // The rows loaded before the failure must survive it.
            assertEquals(40, rows(list));
            // The next pull-up must fetch page 2, the last 10. Had the failure reset paging, it
            // would fetch page 1 again, and the list would hold 60 rows with only 40 distinct
            // codes.
            assertTrue(name + ": then pulling up loads page 2", pull(host, picker, list, UP_FROM, UP_TO, () -> rows(list) > 40));
            host.idle(1000);
            assertEquals(name + ": each of the 50 once", 50, codes(list).size());
            assertEquals(name, 50, rows(list));
            // Finishing and idling lets the next picker become the top activity.
            picker.finish();
            host.idle(500);
        }
    }

    @Test
    public void goodsCategoryPagePagesOnAfterAFailedRefresh() {
        AppHost host = new AppHost("ptr-goods-category");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        String tag = "Pgc" + Long.toString(System.nanoTime() % 1000000, 36);
        JsonObject category = new JsonObject();
        category.addProperty("code", tag);
        category.addProperty("name", tag + " category");
        category.addProperty("parentCode", "");
        category.addProperty("disabled", false);
        Backend.add("hccategory", category);
        // Gives the category record an "Id" equal to its "id".
        category.add("Id", category.get("id"));
        // 50 goods in the new category, listed on its page 20 at a time.
        for (int i = 1; i <= 50; i++) {
            JsonObject g = good(tag, i);
            g.addProperty("categoryCode", tag);
            Backend.add("consumable", g);
        }
        Session.menu(host, main, R.id.layoutSysManage);
        host.idle(1000);
        Views.tap(main.findViewById(R.id.layoutHcGoodArchives));
        assertTrue(host.idleUntil(() -> host.top() instanceof HcCategoryAndGoodManageActivity, 5000));
        Activity archive = host.top();
        // The category row shows once the tree loads, and tapping it opens the category's page of
        // goods.
        assertTrue(host.idleUntil(() -> Views.text(archive.getWindow().getDecorView(), tag + " category") != null, 8000));
        Views.tap(Views.text(archive.getWindow().getDecorView(), tag + " category"));
        host.idle(500);
        PullToRefreshRecyclerView ptr = Touch.shown(archive.getWindow().getDecorView(), PullToRefreshRecyclerView.class);
        RecyclerView list = ptr.getRefreshableView();
        assertTrue("the first page (20) shows", host.idleUntil(() -> count(list) == 20, 8000));
        assertTrue(pull(host, archive, list, UP_FROM, UP_TO, () -> count(list) == 40));

        // a refresh that cannot reach the server leaves the 40 goods shown
        android.content.SharedPreferences prefs = host.app().getSharedPreferences("SAVE_GUES_INFO", android.content.Context.MODE_PRIVATE);
        String server = prefs.getString("OPENAPI", null);
        prefs.edit().putString("OPENAPI", "openapi.assetapp.example:9").commit();
        android.view.View header = ptr.getChildAt(0);
        boolean[] refreshing = {false};
        for (int i = 0; i < 15 && !refreshing[0]; i++) {
            Touch.dragIn(host, ev -> {
                archive.dispatchTouchEvent(ev);
                refreshing[0] = ev.getActionMasked() == android.view.MotionEvent.ACTION_UP && header.getLayoutParams().height > 0;
            }, list, 0.15f, 0.95f);
        }
        assertTrue(refreshing[0] && host.idleUntil(() -> header.getLayoutParams().height == 0, 8000));
        prefs.edit().putString("OPENAPI", server).commit();
        assertEquals(40, count(list));
        assertTrue("then pulling up loads page 2", pull(host, archive, list, UP_FROM, UP_TO, () -> count(list) > 40));
        host.idle(1000);
        // Reads codes from the page fragment's own row list rather than the adapter. Fragments
        // with no parent category are skipped, which leaves the category page opened above.
        Set<String> codes = new HashSet<>();
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) archive).getSupportFragmentManager().getFragments()) {
            if (f instanceof HcCategoryAndGoodPageFragment && ((HcCategoryAndGoodPageFragment) f).parentHcCategory != null) {
                for (HcCategoryAndGood row : ((HcCategoryAndGoodPageFragment) f).getChildHcCategoryAndGoodList()) {
                    codes.add(row.getStorageItem().getCode());
                }
            }
        }
        assertEquals("each of the 50 once", 50, codes.size());
        assertEquals(50, count(list));
        // Backend.find looks up each good by its padded code so it can be disabled after the test.
        for (int i = 1; i <= 50; i++) {
            Backend.find("consumable", "code", tag + String.format("%02d", i)).addProperty("disabled", true);
        }
    }

    /**
     * Collects the codes of StorageItem rows; header and footer items are not StorageItems. The
     * set makes a row loaded twice count once.
     */
    private static Set<String> codes(ListView list) {
        Set<String> out = new HashSet<>();
        for (int i = 0; i < list.getCount(); i++) {
            Object o = list.getItemAtPosition(i);
            if (o instanceof StorageItem) {
                out.add(((StorageItem) o).getCode());
            }
        }
        return out;
    }

    /** Drags in the list as a user does (first scrolling it to the end it is pulled at) until the condition holds. */
    private static boolean pull(AppHost host, Activity a, android.view.View list, float from, float to, BooleanSupplier done) {
        // Each try drags once and waits up to 800 ms for the condition, for at most 15 tries. It
        // returns the condition's final value, so a test fails only through its own assert.
        for (int i = 0; i < 15 && !done.getAsBoolean(); i++) {
            Touch.dragIn(host, a::dispatchTouchEvent, list, from, to);
            host.idleUntil(done, 800);
        }
        return done.getAsBoolean();
    }

    private static int rows(ListView list) {
        // getCount includes header and footer views, which are subtracted to leave data rows.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static Set<String> names(ListView list) {
        // A set of names, so a repeated employee shrinks it below the row count.
        Set<String> out = new HashSet<>();
        for (int i = 0; i < list.getCount(); i++) {
            Object o = list.getItemAtPosition(i);
            if (o instanceof NewEmployee) {
                out.add(((NewEmployee) o).getEmployeeName());
            }
        }
        return out;
    }

    private static int count(RecyclerView list) {
        // Returns 0 before an adapter is set, so polling can start before the list is filled.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Indexes are zero-padded to two digits: i = 7 gives employee number tag + "07" and name tag +
     * " Row 07", the form the "Row 13" lookup relies on.
     */
    private static JsonObject employee(String tag, int i) {
        JsonObject e = new JsonObject();
        e.addProperty("employeeNo", tag + String.format("%02d", i));
        e.addProperty("employeeName", tag + " Row " + String.format("%02d", i));
        e.addProperty("phoneNumber", "139000000" + String.format("%02d", i));
        e.addProperty("status", 1);
        e.addProperty("companyCode", "C01");
        e.addProperty("departmentCode", "D01");
        return e;
    }

    /**
     * The code is the tag plus the two-digit index, which the category test rebuilds to find each
     * good; the name uses the unpadded index.
     */
    private static JsonObject good(String tag, int i) {
        JsonObject g = new JsonObject();
        g.addProperty("code", tag + String.format("%02d", i));
        g.addProperty("name", tag + " good " + i);
        g.addProperty("categoryCode", "HC01");
        g.addProperty("specification", "box");
        g.addProperty("measureUnit", "pcs");
        g.addProperty("unitPrice", 1);
        g.addProperty("disabled", false);
        g.addProperty("dataJson", "{}");
        return g;
    }

    @Test
    public void pickersAndManagementListsPageOnAfterAFailedRefresh() {
        AppHost host = new AppHost("ptr-employee-pages-failed-refresh");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        String tag = "Pgf" + Long.toString(System.nanoTime() % 1000000, 36);
        // 45 employees at a third company; with pages of 20, the last page brings 5.
        for (int i = 1; i <= 45; i++) {
            JsonObject e = employee(tag, i);
            e.addProperty("companyCode", "C02");
            e.addProperty("companyId", 22);
            e.remove("departmentCode");
            Backend.add("employee", e);
        }
        // the employee names the page's rows show, in order (the Sales department row above them left out)
        java.util.function.Function<RecyclerView, List<String>> staff = list -> {
            List<String> out = new ArrayList<>();
            @SuppressWarnings("unchecked")
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
            // Creates and binds a fresh holder for every employee row (view type 1) instead of
            // reading visible children, so rows scrolled out of sight are included.
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                if (adapter.getItemViewType(i) == 1) {
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 1);
                    adapter.bindViewHolder(holder, i);
                    out.add(((TextView) holder.itemView.findViewById(R.id.tvEmployeeName)).getText().toString());
                }
            }
            return out;
        };
        android.content.SharedPreferences prefs = host.app().getSharedPreferences("SAVE_GUES_INFO", android.content.Context.MODE_PRIVATE);
        String server = prefs.getString("OPENAPI", null);
        // Screen 0 is the employee picker, and screen 1 is employee management reached through the
        // system menu; both go to Head Office, then North Branch.
        for (int screen = 0; screen < 2; screen++) {
            if (screen == 0) {
                host.launch(ChooseEmployeeOtherActivity.class, null);
            } else {
                Session.menu(host, main, R.id.layoutSysManage);
                assertTrue(host.idleUntil(() -> main.findViewById(R.id.layoutEmployeeManage) != null, 5000));
                Views.tap(main.findViewById(R.id.layoutEmployeeManage));
                assertTrue(host.idleUntil(() -> host.top() instanceof com.syneren.physicalinventory.ui.sysmanage.EmployeeManageActivity, 5000));
            }
            Activity a = host.top();
            String name = a.getClass().getSimpleName();
            assertTrue(name, host.idleUntil(() -> organ(a, "Head Office") != null, 8000));
            Views.tap(organ(a, "Head Office"));
            assertTrue(name, host.idleUntil(() -> organ(a, "North Branch") != null, 8000));
            Views.tap(organ(a, "North Branch"));
            // the list shown once the Head Office page has slid out
            java.util.function.Supplier<PullToRefreshRecyclerView> page = () -> Touch.shown(a.findViewById(R.id.container), PullToRefreshRecyclerView.class);
            // Polls through the supplier because the branch page's list may be absent until its
            // slide ends.
            assertTrue(name + ": the first page (20) shows", host.idleUntil(() -> page.get() != null && staff.apply(page.get().getRefreshableView()).size() == 20, 8000));
            PullToRefreshRecyclerView ptr = page.get();
            RecyclerView list = ptr.getRefreshableView();
            assertTrue(name, pull(host, a, list, UP_FROM, UP_TO, () -> staff.apply(list).size() == 40));

            // a refresh that cannot reach the server leaves the 40 employees shown
            prefs.edit().putString("OPENAPI", "openapi.assetapp.example:9").commit();
            android.view.View header = ptr.getChildAt(0);
            boolean[] refreshing = {false};
            for (int i = 0; i < 15 && !refreshing[0]; i++) {
                Touch.dragIn(host, ev -> {
                    a.dispatchTouchEvent(ev);
                    refreshing[0] = ev.getActionMasked() == android.view.MotionEvent.ACTION_UP && header.getLayoutParams().height > 0;
                }, list, 0.15f, 0.95f);
            }
            assertTrue(name, refreshing[0] && host.idleUntil(() -> header.getLayoutParams().height == 0, 8000));
            prefs.edit().putString("OPENAPI", server).commit();
            // The failure must leave the 40 employees from pages 0 and 1 in place.
            assertEquals(name, 40, staff.apply(list).size());
            assertTrue(name + ": then scrolling to the end loads page 2", pull(host, a, list, UP_FROM, UP_TO, () -> staff.apply(list).size() > 40));
            host.idle(1000);
            List<String> shown = staff.apply(list);
            // The set is as large as the list only if no name repeats; 45 tagged names then show
            // that page 2 brought the last 5.
            assertEquals(name + ": each employee once " + shown, new HashSet<>(shown).size(), shown.size());
            assertEquals(name + ": each of the 45 shown", 45, shown.stream().filter(n -> n.startsWith(tag)).count());
            // Closing the screen lets the second pass start from the main activity.
            a.finish();
            host.idle(500);
        }
    }

    @Test
    public void assetDocumentListsPageOnAfterAFailedRefresh() {
        AppHost host = new AppHost("ptr-asset-documents");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        String tag = "Pdl" + Long.toString(System.nanoTime() % 1000000, 36);
        // 50 requisitions and 50 repairs with status 0; each record's dates grow with i.
        for (String kind : new String[]{"requisition", "repair"}) {
            for (int i = 1; i <= 50; i++) {
                JsonObject d = new JsonObject();
                // Serial numbers begin with the tag, which is how rows are picked out of the
                // adapter at the end.
                d.addProperty("serialNo", tag + kind.charAt(0) + String.format("%02d", i));
                d.addProperty("status", 0);
                d.addProperty("operatedDate", 1700000000L + i);
                d.addProperty("createDate", 1700000000L + i);
                d.add("assets", new com.google.gson.JsonArray());
                Backend.add(kind, d);
            }
        }
        Session.menu(host, main, R.id.layoutAssetManage);
        // The Assets fragment whose tabs are switched below.
        com.syneren.physicalinventory.ui.manage.AssetManageFragment f = main.assetManageFragment.assetManageFragment;
        android.content.SharedPreferences prefs = host.app().getSharedPreferences("SAVE_GUES_INFO", android.content.Context.MODE_PRIVATE);
        String server = prefs.getString("OPENAPI", null);
        // the Use (1) and Repair (5) tabs of Assets
        for (int tab : new int[]{1, 5}) {
            // Waits until the tab bar has the wanted tab before selecting it.
            assertTrue(host.idleUntil(() -> f.getView() != null
                    && ((com.google.android.material.tabs.TabLayout) f.getView().findViewById(R.id.tabLayout)).getTabCount() > tab, 8000));
            ((com.google.android.material.tabs.TabLayout) f.getView().findViewById(R.id.tabLayout)).getTabAt(tab).select();
            host.idle(1500);
            Session.closeGuides(host, main);
            Class<?> page = tab == 1 ? com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetUseFragment.class
                    : com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetRepairFragment.class;
            // Finds the tab's page among the fragment's children by class; its view holds the list
            // and the refresh layout whose first child is the header.
            android.view.View pageView = null;
            for (androidx.fragment.app.Fragment p : f.getChildFragmentManager().getFragments()) {
                if (page.isInstance(p)) {
                    pageView = p.getView();
                }
            }
            RecyclerView list = pageView.findViewById(R.id.mListView);
            android.view.View header = ((android.view.ViewGroup) pageView.findViewById(R.id.refreshLayout)).getChildAt(0);
            String name = page.getSimpleName();
            // the pager slides the page in as the screen draws
            int[] at = new int[2];
            // Steps animations until the list's left edge is at x = 0 in the window, so drags
            // aimed at the list land on it.
            assertTrue(name, host.animateUntil(main, () -> {
                list.getLocationInWindow(at);
                return at[0] == 0;
            }, 5000));
            assertTrue(name + ": the first page (20) shows", host.idleUntil(() -> count(list) == 20, 8000));
            assertTrue(name, pull(host, main, list, UP_FROM, UP_TO, () -> count(list) == 40));

            // a refresh that cannot reach the server leaves the 40 orders shown
            prefs.edit().putString("OPENAPI", "openapi.assetapp.example:9").commit();
            boolean[] refreshing = {false};
            for (int i = 0; i < 15 && !refreshing[0]; i++) {
                Touch.dragIn(host, ev -> {
                    main.dispatchTouchEvent(ev);
                    refreshing[0] = ev.getActionMasked() == android.view.MotionEvent.ACTION_UP && header.getLayoutParams().height > 0;
                }, list, 0.15f, 0.95f);
            }
            assertTrue(refreshing[0] && host.idleUntil(() -> header.getLayoutParams().height == 0, 8000));
            prefs.edit().putString("OPENAPI", server).commit();
            assertEquals(40, count(list));
            assertTrue(name + ": then scrolling to the end loads page 2", pull(host, main, list, UP_FROM, UP_TO, () -> count(list) > 40));
            host.idle(1000);
            Set<String> serials = new HashSet<>();
            // Binds a holder for every row and keeps texts that start with the tag, the serial
            // numbers. 50 distinct serials mean page 2 came with no gap and no repeat.
            RecyclerView.Adapter rows = list.getAdapter();
            for (int i = 0; i < rows.getItemCount(); i++) {
                RecyclerView.ViewHolder vh = rows.createViewHolder(list, rows.getItemViewType(i));
                rows.bindViewHolder(vh, i);
                for (TextView t : Views.all(vh.itemView, TextView.class)) {
                    if (t.getText().toString().startsWith(tag)) {
                        serials.add(t.getText().toString());
                    }
                }
            }
            assertEquals(name + ": each of the 50 once", 50, serials.size());
            assertEquals(name, 50, count(list));
        }
    }
}
