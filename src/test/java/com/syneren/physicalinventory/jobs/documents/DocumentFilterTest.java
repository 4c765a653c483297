/*
 * Tests that the filter drawer narrows the asset document lists. Orders are written straight into
 * the Backend with chosen makers, dates and serials, and the lists are checked for them before and
 * after filtering. The filter helper opens the drawer from the shown page, runs the given filling
 * code and taps sure, and the page reloads as the drawer closes. The Scrap page is filtered first,
 * by maker and a March date range; then the Transfer page is filtered by number, and that one slot
 * must narrow both the All and the Out lists.
 */
package com.syneren.physicalinventory.jobs.documents;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetClearScrapFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetTransferFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.transfer.ManageAssetAllTransferFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.transfer.ManageAssetTransferOutFragment;
import com.syneren.physicalinventory.ui.manage.otherparentfragment.AssetManageParentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * The filter drawer of the asset document lists: the document pages read their slots of the shared drawer and
 * reload when it closes (Scrap: by maker and a date range); the Transfer page reloads its three lists (by number).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentFilterTest {

    /**
     * Returns seconds since the epoch at noon in the default time zone; m is 1-based and turned
     * into Calendar's 0-based month, and clear() zeroes the minutes, seconds and milliseconds left
     * over from now. Example: day(2025, 3, 10) is 10 March 2025 at 12:00 local time.
     */
    private static long day(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d, 12, 0);
        return c.getTimeInMillis() / 1000;
    }

    private static JsonObject clearOrder(String maker, long date) {
        // The order is made first, and its maker and date are then overwritten on the returned
        // document.
        JsonObject d = DocumentCancelTest.orderDoc("clear", 5, DocSteps.newAsset("DF", 0));
        d.addProperty("clearUser", maker);
        d.addProperty("clearDate", date);
        return d;
    }

    /** The view of a filter slot of the page in the drawer. */
    private static TextView slot(AssetManageParentFragment parent, Class<? extends Fragment> page, int type) {
        // A slot is found by the page's simple class name plus a type number, and its value
        // TextView is the one the filling writes into or taps.
        return parent.getAssetFilter(page.getSimpleName(), type).getValueTextView();
    }

    /** Opens the drawer of the page, lets the filling run, then taps "sure" (closing it reloads the page). */
    private static void filter(AppHost host, AssetManageFragment f, Runnable fill) {
        // The cast requires the asset tab fragment to sit inside an AssetManageParentFragment,
        // which owns the drawer.
        AssetManageParentFragment parent = (AssetManageParentFragment) f.getParentFragment();
        Views.tap(f.getView().findViewById(R.id.layoutFilter));
        DrawerLayout drawer = parent.getView().findViewById(R.id.drawerManage);
        // the drawer slides in and out as frames are drawn
        host.animateUntil(host.top(), () -> drawer.isDrawerOpen(GravityCompat.END), 3000);
        // Waits after the drawer opens so that the filling does not run while the open is still
        // settling.
        host.idle(500);
        fill.run();
        Views.tap(parent.getView().findViewById(R.id.drawer_sure));
        // Waits until the drawer is fully out of view, not just no longer open.
        host.animateUntil(host.top(), () -> !drawer.isDrawerVisible(GravityCompat.END), 3000);
        host.animateUntil(host.top(), () -> false, 50); // and a frame more lifts its shade, which takes touches
        // Gives the reload that the close starts 1500 ms before the caller looks at the list.
        host.idle(1500);
    }

    /** Taps a date field of the drawer and picks the day in the picker. */
    private static void pickDate(AppHost host, TextView field, int y, int m, int d) {
        Views.tap(field);
        host.idle(200);
        // The tap on the date field must bring up a DatePickerDialog; any other latest dialog
        // fails the cast.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based, so m - 1 again.
        picker.updateDate(y, m - 1, d);
        Views.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        host.idle(200);
    }

    @Test
    public void scrapOrdersByMakerAndDateThenTransfersByNumber() {
        // A per-run maker name keeps orders from earlier runs out of the filtered list.
        String ann = "ann" + System.nanoTime() % 100000;
        String march = DocSteps.str(clearOrder(ann, day(2025, 3, 10)), "serialNo");
        String june = DocSteps.str(clearOrder(ann, day(2025, 6, 20)), "serialNo");
        // This maker's name contains ann and its date falls inside March, so the test expects the
        // maker filter to exclude it even though a plain substring match would keep it.
        String other = DocSteps.str(clearOrder("bob" + ann, day(2025, 3, 12)), "serialNo");
        String wanted = DocumentCancelTest.order("transfer", 3, DocSteps.newAsset("DF", 0));
        // The two transfers differ only in their serials and their assets' starting states, so
        // only the number filter can tell them apart.
        String unwanted = DocumentCancelTest.order("transfer", 3, DocSteps.newAsset("DF", 1));
        AppHost host = new AppHost("doc-filter");
        AssetManageFragment f = DocSteps.openAssetTab(host, DocSteps.CLEAR);
        AssetManageParentFragment parent = (AssetManageParentFragment) f.getParentFragment();

        RecyclerView clear = DocSteps.pageList(f, ManageAssetClearScrapFragment.class);
        // Both orders that should later vanish must first be seen, so that their absence
        // afterwards comes from the filter and not from a slow load.
        assertTrue(host.idleUntil(() -> DocSteps.rowOf(clear, june) != null && DocSteps.rowOf(clear, other) != null, 6000));
        filter(host, f, () -> {
            slot(parent, ManageAssetClearScrapFragment.class, 9).setText(ann);
            // Slot 9 gets the maker, and slots 40 and 41 get the first and last days of March;
            // March 10 falls inside the range and June 20 does not.
            pickDate(host, slot(parent, ManageAssetClearScrapFragment.class, 40), 2025, 3, 1);
            pickDate(host, slot(parent, ManageAssetClearScrapFragment.class, 41), 2025, 3, 31);
        });
        // Once the reload has dropped this row, the march and june rows are checked at once,
        // without further polling.
        assertTrue("the other maker's order drops out", host.idleUntil(() -> DocSteps.rowOf(clear, other) == null, 6000));
        host.screenshot("scrap-filtered");
        assertNotNull("March's order by the maker stays", DocSteps.rowOf(clear, march));
        assertNull("June's order drops out", DocSteps.rowOf(clear, june));

        // the Transfer page: its drawer closes into a reload of the All, In and Out lists
        f.getView().<com.google.android.material.tabs.TabLayout>findViewById(R.id.tabLayout).getTabAt(DocSteps.TRANSFER).select();
        host.idle(1500);
        RecyclerView all = transferList(f, ManageAssetAllTransferFragment.class);
        RecyclerView out = transferList(f, ManageAssetTransferOutFragment.class);
        // the page opens on In: the user looks at Out, then All
        View transfer = (View) out.getParent();
        while (transfer.findViewById(R.id.rbTransferAll) == null) {
            transfer = (View) transfer.getParent();
        }
        // Showing Out and then All makes both lists load before filtering.
        Views.tap(transfer.findViewById(R.id.rbTransferOut));
        host.idle(1000);
        Views.tap(transfer.findViewById(R.id.rbTransferAll));
        // The unwanted transfer must appear in both lists first, so its later absence shows that
        // the filter applied.
        assertTrue(host.idleUntil(() -> DocSteps.rowOf(all, unwanted) != null && DocSteps.rowOf(out, unwanted) != null, 6000));
        // The whole serial of the wanted transfer goes into slot 5 of the Transfer page.
        filter(host, f, () -> slot(parent, ManageAssetTransferFragment.class, 5).setText(wanted));
        assertTrue("the All list narrows", host.idleUntil(() -> DocSteps.rowOf(all, unwanted) == null, 6000));
        assertNotNull(DocSteps.rowOf(all, wanted));
        // The Out list is checked as well, because closing the drawer must reload every list, not
        // only the one on screen.
        assertTrue("the Out list narrows", host.idleUntil(() -> DocSteps.rowOf(out, unwanted) == null, 6000));
        assertNotNull(DocSteps.rowOf(out, wanted));
        host.screenshot("transfer-filtered");
    }

    /**
     * Searches like DocumentCancelTest.transferPage, but returns the page's mListView instead of
     * the fragment.
     */
    private static RecyclerView transferList(AssetManageFragment f, Class<? extends Fragment> c) {
        for (Fragment p : f.getChildFragmentManager().getFragments()) {
            if (p instanceof ManageAssetTransferFragment) {
                for (Fragment x : p.getChildFragmentManager().getFragments()) {
                    if (c.isInstance(x)) {
                        return x.getView().findViewById(R.id.mListView);
                    }
                }
            }
        }
        throw new AssertionError("no page " + c.getSimpleName());
    }
}
