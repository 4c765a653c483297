package com.syneren.physicalinventory.jobs.stocktaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;

import com.google.gson.JsonObject;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.AssetsDao;
import com.syneren.physicalinventory.db.InventoryDao;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.model.Assets;
import com.syneren.physicalinventory.ui.inventory.AssetCheckDetailActivity;
import com.syneren.physicalinventory.ui.inventory.PhysicalOtherActivity;
import com.syneren.physicalinventory.ui.inventory.fragment.AssetCheckedFragment;
import com.syneren.physicalinventory.ui.inventory.fragment.AssetUnCheckFragment;
import com.syneren.physicalinventory.ui.inventory.PhysicalRealSurplusActivity;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetCheckTest {

    @Test
    public void downloadCountByScanAndUpload() {
        ShadowBuild.setBrand("Selderix"); // a PDA with the built-in scanner
        AppHost host = new AppHost("asset-check");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        Map<String, Object> photos = new HashMap<>();
        photos.put("NeedPhotograph", true);
        photos.put("PhotoFromCameraOnly", true);
        JsonObject order = Stocktaking.openNewAssetOrder(host, main, photos);
        host.screenshot("order");

        long checkId = Long.parseLong(order.get("id").getAsString());
        AssetsDao dao = MyApplication.getInstance().getDaoSession().getAssetsDao();
        List<Assets> local = dao.queryBuilder().where(AssetsDao.Properties.CheckId.eq(checkId)).list();
        int items = Backend.records("inventoryItem").stream().mapToInt(i -> i.get("inventoryId").getAsString().equals(order.get("id").getAsString()) ? 1 : 0).sum();
        assertTrue(items > 1);
        assertEquals(items, local.size());

        // scan the first asset on the PDA's scanner
        Activity detail = host.top();
        detail.findViewById(R.id.imgScanBarcode).performClick();
        host.idle(50);
        android.device.ScanManager.feedBarcode("ZC0001");
        assertTrue(host.idleUntil(() -> host.top() instanceof PhysicalOtherActivity, 5000));
        host.idle(500);
        Activity count = host.top();
        ((EditText) count.findViewById(R.id.etRemark)).setText("behind the door");
        ((EditText) count.findViewById(R.id.etNewAssetAddress)).setText("Room 305");
        count.findViewById(R.id.btnSure).performClick();
        host.idle(300);
        assertEquals("the order wants a photo", count.getString(R.string.please_take_picture_first), ShadowToast.getTextOfLatestToast());
        assertTrue(count == host.top());
        Stocktaking.takePhoto(host, count, count.findViewById(R.id.layoutCameraPhoto));
        count.findViewById(R.id.btnSure).performClick();
        assertTrue(host.idleUntil(() -> host.top() == detail, 5000));

        // a second asset is counted the same way
        detail.findViewById(R.id.imgScanBarcode).performClick();
        host.idle(50);
        android.device.ScanManager.feedBarcode("ZC0002");
        assertTrue(host.idleUntil(() -> host.top() instanceof PhysicalOtherActivity, 5000));
        host.idle(500);
        count = host.top();
        Stocktaking.takePhoto(host, count, count.findViewById(R.id.layoutCameraPhoto));
        count.findViewById(R.id.btnSure).performClick();
        assertTrue(host.idleUntil(() -> host.top() == detail, 5000));

        dao.detachAll();
        Assets first = dao.queryBuilder().where(AssetsDao.Properties.CheckId.eq(checkId), AssetsDao.Properties.Barcode.eq("ZC0001")).unique();
        assertEquals(1, first.getCheckState());
        assertEquals("behind the door", first.getComment());
        assertEquals("Room 305", first.getCheckAddress());
        assertTrue(first.getAssetPicUrl(), new java.io.File(first.getAssetPicUrl()).isFile());

        // a code that is in no order: the app offers to record it as surplus
        String stray = "NEW-" + System.nanoTime();
        detail.findViewById(R.id.imgScanBarcode).performClick();
        host.idle(50);
        android.device.ScanManager.feedBarcode(stray);
        assertTrue(host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        host.screenshot("not-in-order");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        assertTrue(host.idleUntil(() -> host.top() instanceof PhysicalRealSurplusActivity, 5000));
        host.idle(500);
        Activity surplus = host.top();
        EditText barcode = surplus.findViewById(R.id.etAssetBarcode);
        assertEquals(stray, barcode.getText().toString());
        ((EditText) surplus.findViewById(R.id.etAssetName)).setText("Standing desk");
        Stocktaking.pick(host, surplus, surplus.findViewById(R.id.layoutAssetType), "Furniture");
        Stocktaking.pick(host, surplus, surplus.findViewById(R.id.layoutOwnCompany), "Example");
        Stocktaking.pick(host, surplus, surplus.findViewById(R.id.layoutAssetUseCompany), "Head");
        Stocktaking.pick(host, surplus, surplus.findViewById(R.id.layoutAssetAddressType), "Floor 1");
        Stocktaking.takePhoto(host, surplus, surplus.findViewById(R.id.layoutCameraPhoto));
        barcode.setText("ZC0001"); // already in this order
        surplus.findViewById(R.id.btnSure).performClick();
        host.idle(300);
        assertEquals(surplus.getString(R.string.barcode_existed), ShadowToast.getTextOfLatestToast());
        barcode.setText(stray);
        host.screenshot("surplus");
        surplus.findViewById(R.id.btnSure).performClick();
        assertTrue(host.idleUntil(() -> host.top() == detail, 8000));
        dao.detachAll();
        Assets found = local(dao, checkId, stray);
        assertEquals(3, found.getCheckState());
        assertEquals("Standing desk", found.getAssetName());

        // upload: photos first, then the results
        int media = Backend.records("media").size();
        detail.findViewById(R.id.btnSyncData).performClick();
        assertTrue(host.idleUntil(() -> "1".equals(str(item(order, "ZC0001"), "inventoryState")), 15000));
        host.idle(2000);
        host.screenshot("uploaded");
        JsonObject up = item(order, "ZC0001");
        assertEquals("behind the door", str(up, "comment"));
        assertEquals("1", str(item(order, "ZC0002"), "inventoryState"));
        assertEquals("0", str(item(order, "ZC0003"), "inventoryState"));
        assertEquals("3", str(item(order, stray), "inventoryState"));
        assertTrue(up.toString(), str(up, "pictureMediaResourceNo") != null);
        dao.detachAll();
        assertEquals(0, dao.queryBuilder().where(AssetsDao.Properties.CheckId.eq(checkId), AssetsDao.Properties.IsChange.eq(1)).count());
        ShadowDialog.getLatestDialog().dismiss();

        // result tabs: counted and not yet counted
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(1).select();
        host.idle(1500);
        assertEquals(2, rows(detail, AssetCheckedFragment.class));
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(0).select();
        host.idle(1500);
        assertEquals(items - 2, rows(detail, AssetUnCheckFragment.class));

        // a later sync fetches only what changed on the server since the last download (its Date header)
        InventoryDao orders = MyApplication.getInstance().getDaoSession().getInventoryDao();
        orders.detachAll();
        long since = Long.parseLong(orders.queryBuilder().where(InventoryDao.Properties.Id.eq(checkId)).unique().getDownLoadTime());
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - since) < 120);
        item(order, "ZC0003").addProperty("inventoryState", 2);   // counted as lost by a colleague just now
        item(order, "ZC0003").addProperty("updatedTime", since + 1);
        item(order, "ZC0004").addProperty("inventoryState", 2);   // a change older than our download
        item(order, "ZC0004").addProperty("updatedTime", since - 3600);
        detail.findViewById(R.id.btnSyncData).performClick();
        host.idle(4000);
        dao.detachAll();
        assertEquals(2, local(dao, checkId, "ZC0003").getCheckState());
        assertEquals(0, local(dao, checkId, "ZC0004").getCheckState());
    }

    private static Assets local(AssetsDao dao, long checkId, String barcode) {
        return dao.queryBuilder().where(AssetsDao.Properties.CheckId.eq(checkId), AssetsDao.Properties.Barcode.eq(barcode)).unique();
    }

    /** Rows the result tab's list shows. */
    private static int rows(Activity detail, Class<?> tab) {
        for (Fragment f : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                PullToRefreshRecyclerView list = f.getView().findViewById(R.id.mListView);
                return list.getRefreshableView().getAdapter().getItemCount();
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    private static JsonObject item(JsonObject order, String barcode) {
        for (JsonObject o : Backend.records("inventoryItem")) {
            if (str(o, "inventoryId").equals(str(order, "id")) && barcode.equals(str(o, "barcode"))) {
                return o;
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    static JsonObject record(String coll, String key, String value) {
        for (JsonObject o : Backend.records(coll)) {
            if (o.has(key) && value.equals(o.get(key).getAsString())) {
                return o;
            }
        }
        return null;
    }
}
