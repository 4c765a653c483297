/*
 * Drives RFID stocktaking end to end under Robolectric. An order is opened through the Stocktaking
 * helpers, and the reader's trigger key leads to the area screen. A sweep over tags fed to the
 * reader then opens a result screen with in-area, out-of-area and unbound tabs. An unbound tag is
 * bound to an asset and the counts are confirmed into the local database. Two more tests point the
 * open-API setting at a server that cannot be reached: known tags must still be sorted and
 * filtered by user, and a failed bind must show the connection-failure toast.
 */
package com.syneren.physicalinventory.jobs.stocktaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.rfid.RFIDReaderHelper;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.AssetsDao;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.jobs.home.Rows;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.Assets;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.rfid.RFIDToBoundChooseAssetActivity;
import com.syneren.physicalinventory.ui.rfid.ScanAssetRFIDResultActivity;
import com.syneren.physicalinventory.ui.rfid.ScanRFIDToSearchActivity;
import com.syneren.physicalinventory.ui.rfid.SettingRFIDAssetAreaActivity;
import com.syneren.physicalinventory.ui.rfid.fragment.RFIDInAreaAssetFragment;
import com.syneren.physicalinventory.ui.rfid.fragment.RFIDOutAreaAssetFragment;
import com.syneren.physicalinventory.ui.rfid.fragment.RFIDUnBoundAssetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RfidCheckTest {

    @Test
    public void countByAreaWithTheReaderAndBindAnUnboundTag() {
        ShadowBuild.setBrand("Selderix"); // a PDA with the built-in UHF reader (trigger key 523)
        AppHost host = new AppHost("rfid-check");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        com.google.gson.JsonArray tags = new com.google.gson.JsonArray();
        // deepCopy puts a separate copy of the tag record into the array, so the tag record itself
        // stays as it was when the array goes onto ZC0001's asset record.
        tags.add(AssetCheckTest.record("tag", "name", "Fragile").deepCopy());
        AssetCheckTest.record("asset", "barcode", "ZC0001").add("tags", tags); // the asset in the area carries a red tag
        JsonObject order = Stocktaking.openNewAssetOrder(host, main, Collections.<String, Object>emptyMap());
        // The order id is kept as a long for the CheckId condition of the database queries at the
        // end.
        long checkId = Long.parseLong(AssetCheckTest.str(order, "id"));
        Activity detail = host.top();

        // A quick press and release on the order screen opens the area setting screen instead of
        // starting a sweep.
        press(detail, 523);
        assertTrue(host.idleUntil(() -> host.top() instanceof SettingRFIDAssetAreaActivity, 5000));
        Activity area = host.top();
        ((EditText) area.findViewById(R.id.etAddress)).setText("");
        // The address was just set to an empty string, so confirming must be refused with the area
        // prompt and the screen must stay.
        Views.tap(area.findViewById(R.id.btnSure));
        // The idle lets the toast be posted before the latest toast is read.
        host.idle(100);
        assertEquals("an area is needed", area.getString(R.string.prompt_setting_asset_check_rfid_area), ShadowToast.getTextOfLatestToast());
        ((EditText) area.findViewById(R.id.etAddress)).setText("Room 101");
        host.idle(50);
        Views.tap(area.findViewById(R.id.btnSure));
        assertTrue(host.idleUntil(() -> host.top() instanceof ScanRFIDToSearchActivity, 5000));
        Activity sweep = host.top();
        host.idle(300);

        // hold the trigger while three tags are in the field: one in the area, one elsewhere, one on nothing
        String stray = "E2FF" + (System.nanoTime() % 100000000L);
        // The tags are queued before the trigger goes down, so the held key reads all three during
        // the 1500 ms idle that follows.
        RFIDReaderHelper.feedTags(Arrays.asList("E2000001", "E2000002", stray));
        sweep.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 523));
        host.idle(1500);
        host.screenshot("sweeping");
        // Releasing the trigger ends the sweep, and the result screen is expected within 8
        // seconds.
        sweep.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, 523));
        assertTrue(host.idleUntil(() -> host.top() instanceof ScanAssetRFIDResultActivity, 8000));
        Activity result = host.top();
        host.idle(1500);
        host.screenshot("result");
        // One row per tab: the asset in the area, the asset elsewhere and the stray tag that is on
        // no asset.
        assertEquals(1, rows(result, RFIDInAreaAssetFragment.class));
        assertEquals(1, rows(result, RFIDOutAreaAssetFragment.class));
        assertEquals(1, rows(result, RFIDUnBoundAssetFragment.class));
        // each tab's name and count read whole inside the tab
        TabLayout strip = result.findViewById(R.id.tabLayout);
        // For each tab, the title's measured text must fit its view width, and the visible part
        // must be as wide as the view. A title cut off by the strip or by its own width fails with
        // its text as the message.
        for (int i = 0; i < strip.getTabCount(); i++) {
            TextView name = strip.getTabAt(i).getCustomView().findViewById(R.id.tvTablayoutExpandTitle);
            android.graphics.Rect seen = new android.graphics.Rect();
            assertTrue(name.getText().toString(), name.getPaint().measureText(name.getText().toString()) <= name.getWidth()
                    && name.getGlobalVisibleRect(seen) && seen.width() == name.getWidth());
        }
        // the tag's red stays on its own chip; the other row's plain chip keeps its grey
        android.view.View tagged = list(result, RFIDInAreaAssetFragment.class).findViewHolderForAdapterPosition(0).itemView;
        // The first in-area row is ZC0001, and the chip inside its labels layout must carry the
        // tag's colour.
        assertEquals(0xE53935, AssetCheckTest.chipColour(tagged.findViewById(R.id.flAssetLabels).findViewById(R.id.tvFlowAssetCheckUsedMessage)));
        android.view.View other = list(result, RFIDOutAreaAssetFragment.class).findViewHolderForAdapterPosition(0).itemView;
        // The out-of-area row's chip sits under the used-message layout instead and must keep
        // 0xEFEFEF.
        assertEquals(0xEFEFEF, AssetCheckTest.chipColour(other.findViewById(R.id.flAssetUsedMessage).findViewById(R.id.tvFlowAssetCheckUsedMessage)));

        // bind the stray tag to an asset that has none
        RecyclerView unbound = list(result, RFIDUnBoundAssetFragment.class);
        ((TabLayout) result.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // The unbound list is taken from its fragment before its tab is selected. Tapping the
        // bound layout of its only row opens the asset chooser for the stray tag.
        Views.tap(unbound.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutRFIDBound));
        assertTrue(host.idleUntil(() -> host.top() instanceof RFIDToBoundChooseAssetActivity, 5000));
        Activity bind = host.top();
        // Confirming with no asset ticked must be refused with the choose-asset prompt.
        Views.tap(bind.findViewById(R.id.btnConfirmBound));
        host.idle(100);
        assertEquals(bind.getString(R.string.prompt_choose_asset), ShadowToast.getTextOfLatestToast());
        ListView assets = ((PullToRefreshListView) bind.findViewById(R.id.mListView)).getRefreshableView();
        // The chooser loads its list asynchronously, so the test waits until ZC0003 shows up
        // before looking for anything else.
        assertTrue(host.idleUntil(() -> position(assets, "ZC0003") >= 0, 8000));
        assertTrue("assets with a tag are not offered", position(assets, "ZC0001") < 0);
        int at = position(assets, "ZC0003");
        // Rows.at gives the row view for a list position; ticking its cbChoose selects ZC0003.
        Views.tap(Rows.at(assets, at).findViewById(R.id.cbChoose));
        Views.tap(bind.findViewById(R.id.btnConfirmBound));
        // A successful bind closes the chooser and brings back the same result screen instance.
        assertTrue(host.idleUntil(() -> host.top() == result, 8000));
        // ZC0003's record now holds the stray code as its rfid.
        assertEquals(stray, AssetCheckTest.str(AssetCheckTest.record("asset", "barcode", "ZC0003"), "rfid"));

        // confirm: the assets the sweep found are counted
        Views.tap(result.findViewById(R.id.btnPublic));
        // The 1000 ms idle gives the confirm time to write the check states before the database is
        // read.
        host.idle(1000);
        AssetsDao dao = MyApplication.getInstance().getDaoSession().getAssetsDao();
        // detachAll clears greenDAO's identity scope, so the queries below build entities from the
        // stored rows and not from objects cached earlier.
        dao.detachAll();
        // unique returns null when no row matches, so a missing asset fails on the next line with
        // a NullPointerException.
        Assets found = dao.queryBuilder().where(AssetsDao.Properties.CheckId.eq(checkId), AssetsDao.Properties.Barcode.eq("ZC0001")).unique();
        assertEquals(1, found.getCheckState());
        assertTrue(found.getIsRFIDCheck());
        Assets elsewhere = dao.queryBuilder().where(AssetsDao.Properties.CheckId.eq(checkId), AssetsDao.Properties.Barcode.eq("ZC0002")).unique();
        // Finding an asset outside the chosen area still counts it, with state 1.
        assertEquals(1, elsewhere.getCheckState());
        Assets unseen = dao.queryBuilder().where(AssetsDao.Properties.CheckId.eq(checkId), AssetsDao.Properties.Barcode.eq("ZC0004")).unique();
        // ZC0004 was never swept, so it keeps state 0.
        assertEquals(0, unseen.getCheckState());
    }

    @Test
    public void withTheLookupOutOfReachFoundTagsAreSortedAndFilteredByUser() {
        ShadowBuild.setBrand("Selderix");
        AppHost host = new AppHost("rfid-check-offline");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        // The same way in as the first test, down to the sweep screen, without the empty-address
        // refusal.
        Stocktaking.openNewAssetOrder(host, main, Collections.<String, Object>emptyMap());
        press(host.top(), 523);
        assertTrue(host.idleUntil(() -> host.top() instanceof SettingRFIDAssetAreaActivity, 5000));
        ((EditText) host.top().findViewById(R.id.etAddress)).setText("Room 101");
        host.idle(50);
        Views.tap(host.top().findViewById(R.id.btnSure));
        assertTrue(host.idleUntil(() -> host.top() instanceof ScanRFIDToSearchActivity, 5000));
        Activity sweep = host.top();
        host.idle(300);

        // the server cannot be reached for the tag that is on no asset of the order
        sweep.getSharedPreferences("SAVE_GUES_INFO", android.content.Context.MODE_PRIVATE).edit().putString("OPENAPI", "openapi.assetapp.example:9").commit();
        // The third code matches no asset of the order, so resolving it needs the server that was
        // just made unreachable.
        RFIDReaderHelper.feedTags(Arrays.asList("E2000001", "E2000002", "E2FF" + (System.nanoTime() % 100000000L)));
        sweep.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 523));
        host.idle(1500);
        sweep.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, 523));
        assertTrue(host.idleUntil(() -> host.top() instanceof ScanAssetRFIDResultActivity, 8000));
        Activity result = host.top();
        host.idle(1500);
        assertEquals(1, rows(result, RFIDInAreaAssetFragment.class));
        // Even without the lookup, the two tags that belong to the order's assets still land in
        // their tabs.
        assertEquals(1, rows(result, RFIDOutAreaAssetFragment.class));

        // filter by the user of the asset elsewhere; the asset in the area has no user
        Views.tap(result.findViewById(R.id.layoutFilter));
        androidx.drawerlayout.widget.DrawerLayout drawer = result.findViewById(R.id.drawer_layout);
        // animateUntil runs the drawer's animation until the end-side drawer reports open, waiting
        // at most 3 seconds.
        assertTrue(host.animateUntil(result, () -> drawer.isDrawerOpen(android.view.Gravity.END), 3000));
        ((EditText) result.findViewById(R.id.etUserName)).setText("Zhang San");
        Views.tap(result.findViewById(R.id.btnSure));
        assertTrue(host.animateUntil(result, () -> !drawer.isDrawerOpen(android.view.Gravity.END), 3000));
        host.idle(1000);
        // The asset in the area has no user, so filtering by the name typed above leaves its tab
        // empty while the other asset's row stays.
        assertEquals(0, rows(result, RFIDInAreaAssetFragment.class));
        assertEquals(1, rows(result, RFIDOutAreaAssetFragment.class));
    }

    @Test
    public void aBindThatCannotReachTheServerSaysSo() {
        AppHost host = new AppHost("rfid-bind-offline");
        Session.loginAsAdmin(host);
        // The chooser is launched directly with the tag in an "rfid" extra, so no sweep is needed.
        Activity bind = host.launch(RFIDToBoundChooseAssetActivity.class, new android.content.Intent().putExtra("rfid", "E2FF0001"));
        ListView assets = ((PullToRefreshListView) bind.findViewById(R.id.mListView)).getRefreshableView();
        assertTrue(host.idleUntil(() -> position(assets, "ZC0004") >= 0, 8000));
        Views.tap(Rows.at(assets, position(assets, "ZC0004")).findViewById(R.id.cbChoose));
        // The server address is changed only after the list has loaded, so only the bind request
        // fails.
        bind.getSharedPreferences("SAVE_GUES_INFO", android.content.Context.MODE_PRIVATE).edit().putString("OPENAPI", "openapi.assetapp.example:9").commit();
        Views.tap(bind.findViewById(R.id.btnConfirmBound));
        String unreachable = bind.getString(R.string.fenrofen_http_connect_fail);
        // The connection-failure string must become the latest toast within 8 seconds.
        assertTrue(host.idleUntil(() -> unreachable.equals(ShadowToast.getTextOfLatestToast()), 8000));
    }

    /**
     * Down and up are sent with no idle between them, which the screens take as a single press,
     * unlike the held trigger in the sweeps.
     */
    private static void press(Activity a, int key) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
    }

    /**
     * Returns the index of the first ApplyChooseAsset with the barcode, or -1 if there is none.
     * Items of any other type in the list are skipped.
     */
    private static int position(ListView lv, String barcode) {
        for (int i = 0; i < lv.getCount(); i++) {
            Object o = lv.getItemAtPosition(i);
            if (o instanceof ApplyChooseAsset && barcode.equals(((ApplyChooseAsset) o).getBarcode())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Stocktaking.fragment also searches child fragment managers. If the tab's fragment is absent,
     * the null leads to a NullPointerException that fails the test.
     */
    private static RecyclerView list(Activity a, Class<? extends androidx.fragment.app.Fragment> tab) {
        androidx.fragment.app.Fragment f = Stocktaking.fragment(a, tab);
        return ((PullToRefreshRecyclerView) f.getView().findViewById(R.id.mListView)).getRefreshableView();
    }

    /**
     * Counts the adapter's items, so rows that are scrolled off screen count as well.
     */
    private static int rows(Activity a, Class<? extends androidx.fragment.app.Fragment> tab) {
        return list(a, tab).getAdapter().getItemCount();
    }
}
