/*
 * Drives one asset count on a device whose brand is set to the handheld's, through two input
 * paths. One is a barcode fed to the scanner after the scan key. The other is a tag sweep started
 * and stopped with the trigger key after the area step is skipped. Keys reach the screens through
 * press, and the outcome is read back from the local asset table with local, keyed by the order's
 * id and a barcode.
 */
package com.syneren.physicalinventory.jobs.stocktaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;

import com.barcode.BarcodeUtility;
import com.google.gson.JsonObject;
import com.rscja.deviceapi.RFIDWithUHFUART;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.AssetsDao;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.model.Assets;
import com.syneren.physicalinventory.ui.inventory.PhysicalOtherActivity;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.rfid.ScanAssetRFIDResultActivity;
import com.syneren.physicalinventory.ui.rfid.ScanRFIDToSearchActivity;
import com.syneren.physicalinventory.ui.rfid.SettingRFIDAssetAreaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;

import java.util.Arrays;
import java.util.Collections;

/** The same counting on the other handheld the app knows: its 2D scanner and its UHF reader. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HandheldCheckTest {

    @Test
    public void countWithTheHandheldsScannerAndReader() {
        // Set before the host is built and the user logs in, so every later screen runs under this
        // brand.
        ShadowBuild.setBrand("Handheld");
        AppHost host = new AppHost("handheld-check");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        JsonObject order = Stocktaking.openNewAssetOrder(host, main, Collections.<String, Object>emptyMap());
        // The order's id arrives as text in the backend record; it is the CheckId that the local
        // asset rows carry, and every lookup at the end uses it.
        long checkId = Long.parseLong(AssetCheckTest.str(order, "id"));
        // Kept so the later waits can tell when the app is back on this exact screen instance.
        Activity detail = host.top();

        // the scan key, then a code read by the 2D scanner
        press(detail, 139);
        // The barcode is fed after the key press; the wait that follows passes only once a count
        // screen has opened for it.
        BarcodeUtility.feedBarcode("ZC0002");
        assertTrue(host.idleUntil(() -> host.top() instanceof PhysicalOtherActivity, 5000));
        // A short idle lets the new screen finish its setup before the remark field is filled.
        host.idle(300);
        Activity count = host.top();
        ((EditText) count.findViewById(R.id.etRemark)).setText("in the meeting room");
        Views.tap(count.findViewById(R.id.btnSure));
        // Confirming must return to the same order screen, which the RFID part starts from.
        assertTrue(host.idleUntil(() -> host.top() == detail, 5000));

        // the RFID trigger: no area set this time, two tags in the field
        press(detail, 280);
        assertTrue(host.idleUntil(() -> host.top() instanceof SettingRFIDAssetAreaActivity, 5000));
        // Skipping leaves the sweep without an area, the case this part covers.
        Views.tap(host.top().findViewById(R.id.tvSkipSetting));
        assertTrue(host.idleUntil(() -> host.top() instanceof ScanRFIDToSearchActivity, 5000));
        Activity sweep = host.top();
        host.idle(300);
        // Tags are queued before the start press so the reader has them to report during the
        // sweep.
        RFIDWithUHFUART.feedTags(Arrays.asList("E2000001", "E2000002"));
        press(sweep, 280);  // start
        // The sweep runs for 1.5 s between the two trigger presses; the second press opens the
        // results.
        host.idle(1500);
        press(sweep, 280);  // stop: the results open
        assertTrue(host.idleUntil(() -> host.top() instanceof ScanAssetRFIDResultActivity, 8000));
        Activity result = host.top();
        host.idle(1500);
        host.screenshot("result");
        // btnPublic saves the swept results, and only 1 s is allowed before the database is read.
        Views.tap(result.findViewById(R.id.btnPublic));
        host.idle(1000);

        AssetsDao dao = MyApplication.getInstance().getDaoSession().getAssetsDao();
        // greenDAO keeps loaded entities in an identity cache; detaching them makes the queries
        // below return rows as the app wrote them, not stale cached objects.
        dao.detachAll();
        Assets scanned = local(dao, checkId, "ZC0002");
        // The scanned and the swept asset both end with check state 1, while ZC0003, touched by
        // neither path, keeps 0.
        assertEquals(1, scanned.getCheckState());
        assertEquals("in the meeting room", scanned.getComment());
        Assets swept = local(dao, checkId, "ZC0001");
        assertEquals(1, swept.getCheckState());
        // The RFID flag tells the swept asset apart from the scanned one.
        assertTrue(swept.getIsRFIDCheck());
        assertEquals(0, local(dao, checkId, "ZC0003").getCheckState());
    }

    /**
     * Finds the one local row for an order and barcode; greenDAO's unique() gives null when none
     * matches and throws when several do, so each barcode must appear once per order.
     */
    private static Assets local(AssetsDao dao, long checkId, String barcode) {
        return dao.queryBuilder().where(AssetsDao.Properties.CheckId.eq(checkId), AssetsDao.Properties.Barcode.eq(barcode)).unique();
    }

    /**
     * Sends a full press, down then up, straight to the activity, as a hardware key would arrive.
     */
    private static void press(Activity a, int key) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
    }
}
