package com.syneren.physicalinventory.jobs.stocktaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.huawei.hms.hmsscankit.RemoteView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.AssetsDao;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.model.Inventory;
import com.syneren.physicalinventory.ui.inventory.AssetCheckDetailActivity;
import com.syneren.physicalinventory.ui.inventory.PhysicalOtherActivity;
import com.syneren.physicalinventory.ui.main.assetcheck.AssetCheckOverFragment;
import com.syneren.physicalinventory.ui.main.assetcheck.AssetCheckingFragment;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;

/** The asset check lists (in progress, finished) and counting on a phone: camera scan and a typed code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckListTest {

    @Test
    public void listsThenCountByCameraAndByTypedCode() {
        AppHost host = new AppHost("check-list");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        String prefix = "Shelf audit " + System.nanoTime();
        String a = prefix + " A";
        String b = prefix + " B";
        String done = prefix + " done";
        for (String name : new String[]{a, b, done}) {
            Map<String, Object> body = new HashMap<>();
            body.put("AuditName", name);
            body.put("supportAdminCheck", true);
            body.put("supportAdminScanCheck", true);
            body.put("supportManualInventory", true);
            Stocktaking.createAssetCheckOrder(host, body);
        }
        JsonObject finished = AssetCheckTest.record("inventory", "name", done);
        finished.addProperty("isCompleted", true); // closed at the back office
        finished.add("completedTime", finished.get("createdTime"));

        Stocktaking.openStocktaking(host, main);
        PullToRefreshListView open = Stocktaking.fragment(main, AssetCheckingFragment.class).getView().findViewById(R.id.mListView);
        assertTrue(host.idleUntil(() -> Stocktaking.hasRow(open, a) && Stocktaking.hasRow(open, b), 8000));
        host.screenshot("open-orders");
        assertFalse(Stocktaking.hasRow(open, done));

        main.findViewById(R.id.rbAssetChecked).performClick();
        host.idle(1500);
        PullToRefreshListView closed = Stocktaking.fragment(main, AssetCheckOverFragment.class).getView().findViewById(R.id.mListView);
        assertTrue(host.idleUntil(() -> Stocktaking.hasRow(closed, done), 8000));
        assertFalse(Stocktaking.hasRow(closed, a));
        host.screenshot("finished");

        main.findViewById(R.id.rbAssetChecking).performClick();
        host.idle(800);
        Stocktaking.tapRow(host, open, o -> a.equals(((Inventory) o).getName()));
        assertTrue(host.idleUntil(() -> host.top() instanceof AssetCheckDetailActivity, 15000));
        host.idle(1500);
        Activity detail = host.top();
        long checkId = Long.parseLong(AssetCheckTest.str(AssetCheckTest.record("inventory", "name", a), "id"));

        // the camera sees a label
        detail.findViewById(R.id.imgScanBarcode).performClick();
        assertTrue(host.idleUntil(() -> host.top() instanceof CaptureActivity, 5000));
        host.idle(300);
        RemoteView.feedCode("ZC0003");
        assertTrue(host.idleUntil(() -> host.top() instanceof PhysicalOtherActivity, 5000));
        host.idle(300);
        Activity count = host.top();
        count.findViewById(R.id.btnSure).performClick();
        assertTrue(host.idleUntil(() -> host.top() == detail || host.top() instanceof CaptureActivity, 5000));
        if (host.top() instanceof CaptureActivity) { // scanning goes on after a count: step back out of it
            host.top().finish();
            assertTrue(host.idleUntil(() -> host.top() == detail, 5000));
        }

        // a worn label: the code is typed in (in lower case)
        detail.findViewById(R.id.imgScanBarcode).performClick();
        assertTrue(host.idleUntil(() -> host.top() instanceof CaptureActivity, 5000));
        host.idle(300);
        host.top().findViewById(R.id.btnSwitchInput).performClick();
        assertTrue(host.idleUntil(() -> host.top() instanceof ScanBarcodeHandInputActivity, 5000));
        Activity typed = host.top();
        ((EditText) typed.findViewById(R.id.etAssetBarcode)).setText("zc0004");
        typed.findViewById(R.id.btnSure).performClick();
        assertTrue(host.idleUntil(() -> host.top() instanceof PhysicalOtherActivity, 5000));
        host.idle(300);
        host.top().findViewById(R.id.btnSure).performClick();
        host.idle(1000);

        AssetsDao dao = MyApplication.getInstance().getDaoSession().getAssetsDao();
        dao.detachAll();
        assertEquals(1, dao.queryBuilder().where(AssetsDao.Properties.CheckId.eq(checkId), AssetsDao.Properties.Barcode.eq("ZC0003")).unique().getCheckState());
        assertEquals(1, dao.queryBuilder().where(AssetsDao.Properties.CheckId.eq(checkId), AssetsDao.Properties.Barcode.eq("ZC0004")).unique().getCheckState());
        assertEquals(0, dao.queryBuilder().where(AssetsDao.Properties.CheckId.eq(checkId), AssetsDao.Properties.Barcode.eq("ZC0001")).unique().getCheckState());
    }
}
