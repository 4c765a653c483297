/*
 * Tests the signing screens built on BaseSignatureOtherActivity. Documents are posted through
 * Stand.post, with a signature setting at 1 around the posts that should create sign tasks. Their
 * screens are reached three ways: from the notification centre's list through openTask, by
 * launching a screen class with a serialNo extra, or by the app itself after a new asset or scrap
 * order is saved. stroke draws on the signature view, and results are read from the backend:
 * signatureStatus 1 after confirming, 2 after refusing, a media record at signaturePicPath and no
 * signTask left.
 */
package com.syneren.physicalinventory.jobs.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.android.material.tabs.TabLayout;
import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.huawei.hms.hmsscankit.RemoteView;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.manage.activity.asset.AddManageAssetH5Activity;
import com.syneren.physicalinventory.ui.manage.activity.clearscrap.AddManageAssetClearScrapActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseCompanyActivity;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetClearScrapDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.notification.NotificationCenterActivity;
import com.syneren.physicalinventory.ui.signature.BaseSignatureOtherActivity;
import com.syneren.physicalinventory.ui.signature.SignEnlargeActivity;
import com.syneren.physicalinventory.ui.signature.bean.UnSignature;
import com.syneren.physicalinventory.ui.signature.assetmanage.EmployeeBorrowAssetSignatureActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.EmployeeReturnAssetSignatureActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.EmployeeUseAssetSignatureActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetAddSignatureActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetBorrowSignatureActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetClearScrapSignatureActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetEntityChangeSignatureActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetFinanceSignatureActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetMaintenanceChangeSignatureActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetRepairSignatureActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetReturnSignatureActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetUseSignatureActivity;
import com.syneren.physicalinventory.ui.signature.consumable.HcManageInStorageSignatureActivity;
import com.syneren.physicalinventory.ui.signature.consumable.HcManageLossOutStorageSignatureActivity;
import com.syneren.physicalinventory.ui.signature.consumable.HcManageOutStorageSignatureActivity;
import com.syneren.physicalinventory.ui.signature.consumable.HcManageReturnOutStorageSignatureActivity;
import com.syneren.physicalinventory.ui.signature.consumable.HcManageReversalInStorageSignatureActivity;
import com.syneren.physicalinventory.ui.signature.consumable.HcManageSurplusInStorageSignatureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Signing: the pad of BaseSignatureOtherActivity, reached from the sign-task list, and the 18 document screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureTest {



    /**
     * Posts a T01 asset with amount 100 and returns the barcode from the response.
     */
    private static String newAsset(AppHost host, String name) {
        JsonObject a = Stand.post(host, "/v1/Asset", "{\"name\":\"" + name + "\",\"assetTypeCode\":\"T01\",\"amount\":100}");
        return a.get("barcode").getAsString();
    }

    /**
     * Posts a maintenance change for one barcode, with provider Sign Co, and returns its serialNo.
     */
    private static String maintenanceChange(AppHost host, String barcode, String memo) {
        JsonObject d = Stand.post(host, "/v1/Issue/MaintenanceChange/put",
                "{\"assetBarcodes\":[\"" + barcode + "\"],\"maintenanceMemo\":\"" + memo + "\",\"provider\":\"Sign Co\"}");
        return d.get("serialNo").getAsString();
    }

    /**
     * Draws one stroke as a DOWN, a MOVE and an UP sharing the same down time, 20 ms apart, with
     * meta state 0. The MOVE sits at the midpoint pushed 15 px down, so (20,20) to (200,80) passes
     * through (110,65) and the line bends.
     */
    private static void stroke(View pad, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2 + 15, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Opens the notification centre from the bell of the main screen and taps the sign task of the document. */
    private static BaseSignatureOtherActivity openTask(AppHost host, ModuleOtherActivity main, String serialNo) {
        Views.tap(main.findViewById(R.id.layoutNotification));
        assertTrue(host.idleUntil(() -> host.top() instanceof NotificationCenterActivity, 3000));
        Activity centre = host.top();
        // The refreshable view is the plain ListView inside the pull-to-refresh wrapper, and its
        // items are read by position.
        ListView list = ((PullToRefreshListView) centre.findViewById(R.id.mListView)).getRefreshableView();
        assertTrue("the sign task is listed", host.idleUntil(() -> Stand.shows(list, serialNo), 8000));
        host.screenshot("sign-tasks");
        int pos = -1;
        // Scans every position for an UnSignature whose bill number equals the serial. The last
        // match wins, and pos stays -1 if there is none.
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof UnSignature && serialNo.equals(((UnSignature) item).getBillNo())) {
                pos = i;
            }
        }
        assertTrue(pos >= 0);
        Views.tapItem(list, pos);
        // Tapping the item must open some subclass of BaseSignatureOtherActivity within 3000 ms.
        assertTrue(host.idleUntil(() -> host.top() instanceof BaseSignatureOtherActivity, 3000));
        return (BaseSignatureOtherActivity) host.top();
    }

    @Test
    public void signsAndRefusesSignTasksOnThePad() {
        AppHost host = new AppHost("sign-pad");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        // Signing is on only while the two maintenance changes are posted, so each gets a sign
        // task, as the signTask lookup confirms.
        Stand.setting("AssetMaintenanceIsSignature", "1");
        String bc = newAsset(host, "Sign pad projector");
        String signed = maintenanceChange(host, bc, "Yearly service sys1");
        String refused = maintenanceChange(host, bc, "Yearly service sys2");
        Stand.setting("AssetMaintenanceIsSignature", "0");
        assertNotNull(Backend.find("signTask", "billNo", signed));

        // sign: the screen shows the document, confirm without a signature is refused
        BaseSignatureOtherActivity sign = openTask(host, main, signed);
        // A maintenance-change sign task opens the matching signing screen class.
        assertTrue(sign instanceof ManageAssetMaintenanceChangeSignatureActivity);
        assertTrue(host.idleUntil(() -> Stand.shows(sign, "Yearly service sys1"), 5000));
        // Confirming with an empty pad shows the please_signature toast, and the sign task stays.
        Views.tap(sign.findViewById(R.id.btnSignatureConfirm));
        host.idle(100);
        assertEquals(sign.getString(R.string.please_signature), ShadowToast.getTextOfLatestToast());
        assertNotNull(Backend.find("signTask", "billNo", signed));

        // the enlarged pad: strokes there come back to the screen's pad
        Views.tap(sign.findViewById(R.id.imgEnlargeArea));
        assertTrue(host.idleUntil(() -> host.top() instanceof SignEnlargeActivity, 3000));
        Activity enlarge = host.top();
        View bigPad = enlarge.findViewById(R.id.signatureView);
        stroke(bigPad, 20, 20, 200, 80);
        stroke(bigPad, 40, 90, 220, 30);
        host.screenshot("enlarged-pad");
        Views.tap(enlarge.findViewById(R.id.tvComplete));
        assertTrue(host.idleUntil(() -> host.top() == sign, 3000));

        // then one more stroke on the screen's own pad, and confirm
        View pad = sign.findViewById(R.id.signatureView);
        stroke(pad, 10, 10, 150, 60);
        // A single stroke on the screen's own pad is enough to hide tvSignaturePrompt.
        assertEquals(View.GONE, sign.findViewById(R.id.tvSignaturePrompt).getVisibility());
        host.screenshot("signed");
        Views.tap(sign.findViewById(R.id.btnSignatureConfirm));
        // Confirm gets up to 10000 ms to finish the screen. The document then has signatureStatus
        // 1, its signaturePicPath names a stored media record, and the sign task is gone.
        assertTrue("the screen closes once the stand-in took the signature", host.idleUntil(sign::isFinishing, 10000));
        JsonObject doc = Backend.find("maintenance", "serialNo", signed);
        assertEquals(1, doc.get("signatureStatus").getAsInt());
        String pic = doc.get("signaturePicPath").getAsString();
        assertNotNull(Backend.find("media", "savePath", pic));
        assertNull("the sign task is done", Backend.find("signTask", "billNo", signed));

        // the list reloads without the signed task; refuse the other one
        Activity centre = host.top();
        // Closing the signing screen leaves the centre on top, and its list must drop the signed
        // serial while keeping the other.
        assertTrue(centre instanceof NotificationCenterActivity);
        ListView list = ((PullToRefreshListView) centre.findViewById(R.id.mListView)).getRefreshableView();
        assertTrue(host.idleUntil(() -> !Stand.shows(list, signed) && Stand.shows(list, refused), 5000));
        // The centre is finished so that openTask starts a new one from the bell.
        centre.finish();
        host.idle(200);
        BaseSignatureOtherActivity refuse = openTask(host, main, refused);
        // btnSignatureReturn asks through an AlertDialog, and its positive button refuses:
        // signatureStatus becomes 2 and the sign task is removed.
        Views.tap(refuse.findViewById(R.id.btnSignatureReturn));
        host.idle(100);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        Views.tap(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(host.idleUntil(refuse::isFinishing, 8000));
        assertEquals(2, Backend.find("maintenance", "serialNo", refused).get("signatureStatus").getAsInt());
        assertNull(Backend.find("signTask", "billNo", refused));
    }

    /** Every bill type of the sign-task list opens its screen, and that screen shows the stand-in's document. */
    @Test
    public void eachOfTheEighteenSignScreensLoadsItsDocument() {
        AppHost host = new AppHost("sign-screens");
        Session.loginAsAdmin(host);
        String bc = newAsset(host, "Sign sweep camera");
        // A JSON fragment shared by the consumable documents: warehouse W01 and one product line
        // of quantity 1 and amount 25.
        String hcLine = "\"warehouseCode\":\"W01\",\"products\":[{\"code\":\"G001\",\"quantity\":1,\"amount\":25}]";
        Backend.records("payment").get(0).addProperty("isPaidHc", true); // the consumables module is bought
        // Each array holds the bill type, the screen class, the serial and, optionally, the text
        // to wait for.
        List<Object[]> cases = new ArrayList<>();
        String assetDoc = "{\"assetBarcodes\":[\"" + bc + "\"],\"comment\":\"sweep\"}";
        // use, back and borrow each serve two cases, with the manage and employee screens sharing
        // one document: types 2 and 15, 14 and 17, 3 and 16.
        String use = Stand.post(host, "/v1/Issue/Requisition/put", assetDoc).get("serialNo").getAsString();
        String back = Stand.post(host, "/v1/Issue/Revert/put", assetDoc).get("serialNo").getAsString();
        String borrow = Stand.post(host, "/v1/Issue/Borrow/put", assetDoc).get("serialNo").getAsString();
        // Type 1 uses the asset's barcode as its serial number.
        cases.add(new Object[]{1, ManageAssetAddSignatureActivity.class, bc});
        cases.add(new Object[]{2, ManageAssetUseSignatureActivity.class, use});
        cases.add(new Object[]{3, ManageAssetBorrowSignatureActivity.class, borrow});
        cases.add(new Object[]{4, ManageAssetEntityChangeSignatureActivity.class,
                Stand.post(host, "/v1/Issue/OtherChange/put", assetDoc).get("serialNo").getAsString()});
        cases.add(new Object[]{5, ManageAssetFinanceSignatureActivity.class,
                Stand.post(host, "/v1/Issue/FinanceChange/put", assetDoc).get("serialNo").getAsString()});
        cases.add(new Object[]{6, ManageAssetRepairSignatureActivity.class,
                Stand.post(host, "/v1/Issue/Repair/put", assetDoc).get("serialNo").getAsString()});
        cases.add(new Object[]{14, ManageAssetReturnSignatureActivity.class, back});
        cases.add(new Object[]{15, EmployeeUseAssetSignatureActivity.class, use});
        cases.add(new Object[]{16, EmployeeBorrowAssetSignatureActivity.class, borrow});
        cases.add(new Object[]{17, EmployeeReturnAssetSignatureActivity.class, back});
        // the maintenance-change screen shows no serial number: its memo tells the document
        cases.add(new Object[]{18, ManageAssetMaintenanceChangeSignatureActivity.class, maintenanceChange(host, bc, "sweep memo 18"), "sweep memo 18"});
        cases.add(new Object[]{7, ManageAssetClearScrapSignatureActivity.class,
                Stand.post(host, "/v1/Issue/Clear/put", assetDoc).get("serialNo").getAsString()});
        String in = Stand.post(host, "/v1/Consumable/InStorage", "{" + hcLine + "}").get("serialNo").getAsString();
        cases.add(new Object[]{8, HcManageInStorageSignatureActivity.class, in});
        cases.add(new Object[]{9, HcManageSurplusInStorageSignatureActivity.class,
                Stand.post(host, "/v1/Consumable/SurplusInStorage", "{" + hcLine + "}").get("serialNo").getAsString()});
        String out = Stand.post(host, "/v1/Consumable/OutStorage", "{" + hcLine + "}").get("serialNo").getAsString();
        cases.add(new Object[]{10, HcManageOutStorageSignatureActivity.class, out});
        cases.add(new Object[]{11, HcManageLossOutStorageSignatureActivity.class,
                Stand.post(host, "/v1/Consumable/LossOutStorage", "{" + hcLine + "}").get("serialNo").getAsString()});
        cases.add(new Object[]{12, HcManageReversalInStorageSignatureActivity.class,
                Stand.post(host, "/v1/Consumable/AntiInStorage", "{\"serialNo\":\"" + in + "\"," + hcLine + "}").get("serialNo").getAsString()});
        cases.add(new Object[]{13, HcManageReturnOutStorageSignatureActivity.class,
                Stand.post(host, "/v1/Consumable/AntiOutStorage", "{\"serialNo\":\"" + out + "\"," + hcLine + "}").get("serialNo").getAsString()});
        // Eighteen cases, one for each bill type from 1 to 18.
        assertEquals(18, cases.size());

        List<String> failed = new ArrayList<>();
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) c[1];
            String no = (String) c[2];
            // The text waited for is the fourth element when present, otherwise the serial.
            String shown = c.length > 3 ? (String) c[3] : no;
            Intent i = new Intent();
            i.putExtra("serialNo", no);
            i.putExtra("billType", (int) c[0]);
            // Each screen is launched directly with the serialNo and billType extras.
            Activity a = host.launch(cls, i);
            boolean loaded = host.idleUntil(() -> Stand.shows(a, shown), 5000);
            host.screenshot("type" + c[0]);
            // A screen that shows nothing within 5000 ms is recorded and the loop goes on, so one
            // run names every failing screen.
            if (!loaded) {
                failed.add(c[0] + " " + cls.getSimpleName() + " " + no);
            }
            // Finishing the screen and idling before the next launch keeps the screens from
            // overlapping.
            a.finish();
            host.idle(100);
        }
        assertTrue("screens that did not show their document: " + failed, failed.isEmpty());
        assertFalse(cases.isEmpty());
    }

    /** A signing screen whose document cannot be fetched from the server says so instead of staying blank. */
    @Test
    public void aSignScreenThatCannotReachTheServerSaysSo() {
        AppHost host = new AppHost("sign-screens-offline");
        Session.loginAsAdmin(host);
        // OPENAPI in the SAVE_GUES_INFO preferences is pointed at a host and port that do not
        // answer. commit writes it before any screen is launched.
        host.app().getSharedPreferences("SAVE_GUES_INFO", Context.MODE_PRIVATE).edit()
                .putString("OPENAPI", "openapi.assetapp.example:9").commit();
        // The expected toast text is the fenrofen_http_connect_fail string.
        String unreachable = host.app().getString(R.string.fenrofen_http_connect_fail);
        List<String> silent = new ArrayList<>();
        for (Class<? extends Activity> cls : Arrays.asList(ManageAssetAddSignatureActivity.class, ManageAssetUseSignatureActivity.class,
                ManageAssetBorrowSignatureActivity.class, ManageAssetEntityChangeSignatureActivity.class, ManageAssetFinanceSignatureActivity.class,
                ManageAssetRepairSignatureActivity.class, ManageAssetReturnSignatureActivity.class, EmployeeUseAssetSignatureActivity.class,
                EmployeeBorrowAssetSignatureActivity.class, EmployeeReturnAssetSignatureActivity.class, ManageAssetMaintenanceChangeSignatureActivity.class,
                ManageAssetClearScrapSignatureActivity.class, HcManageInStorageSignatureActivity.class, HcManageSurplusInStorageSignatureActivity.class,
                HcManageOutStorageSignatureActivity.class, HcManageLossOutStorageSignatureActivity.class,
                HcManageReversalInStorageSignatureActivity.class, HcManageReturnOutStorageSignatureActivity.class)) {
            // Toasts are reset for each screen, so an earlier screen's toast cannot satisfy the
            // check.
            ShadowToast.reset();
            // Only serialNo ZC0001 is passed, with no billType.
            Activity a = host.launch(cls, new Intent().putExtra("serialNo", "ZC0001"));
            // A screen that has not shown the failure toast within 5000 ms is listed as silent.
            if (!host.idleUntil(() -> unreachable.equals(ShadowToast.getTextOfLatestToast()), 5000)) {
                silent.add(cls.getSimpleName());
            }
            a.finish();
            host.idle(100);
        }
        assertTrue("screens that said nothing: " + silent, silent.isEmpty());
    }

    /** An asset put in storage, when the enterprise asks for it to be signed, is signed on the screen's own pad. */
    @Test
    public void signsANewAssetOnThePadAfterPuttingItInStorage() {
        AppHost host = new AppHost("sign-in-storage");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        // AssetIsSignature is 1 while the asset is posted, so a sign task keyed by its barcode
        // exists.
        Stand.setting("AssetIsSignature", "1");
        Session.menu(host, main, R.id.layoutAssetManage);
        // The new-asset button must exist and be shown before the guides are closed and the button
        // is tapped.
        assertTrue(host.idleUntil(() -> main.findViewById(R.id.btnNewCreate) != null
                && main.findViewById(R.id.btnNewCreate).isShown(), 5000));
        Session.closeGuides(host, main);
        Views.tap(main.findViewById(R.id.btnNewCreate));
        assertTrue(host.idleUntil(() -> host.top() instanceof AddManageAssetH5Activity, 3000));
        AddManageAssetH5Activity add = (AddManageAssetH5Activity) host.top();
        // the hosted form saves the asset, then asks the app for its signature
        String bc = newAsset(host, "Sign in-storage scanner");
        Stand.setting("AssetIsSignature", "0");
        assertNotNull(Backend.find("signTask", "billNo", bc));
        add.appToSign(bc, 1);
        assertTrue(host.idleUntil(() -> host.top() instanceof ManageAssetAddSignatureActivity, 3000));
        BaseSignatureOtherActivity sign = (BaseSignatureOtherActivity) host.top();
        assertTrue(host.idleUntil(() -> Stand.shows(sign, "Sign in-storage scanner"), 5000));

        // the pad beside the asset's details has room to sign in
        View pad = sign.findViewById(R.id.signatureView);
        // The pad must be taller than 100 px, and the message carries the actual height.
        assertTrue("pad height " + pad.getHeight(), pad.getHeight() > 100);
        stroke(pad, 15, 15, 180, 70);
        assertEquals(View.GONE, sign.findViewById(R.id.tvSignaturePrompt).getVisibility());
        host.screenshot("in-storage-signed");
        Views.tap(sign.findViewById(R.id.btnSignatureConfirm));
        assertTrue(host.idleUntil(sign::isFinishing, 10000));
        // The asset record gets signatureStatus 1 and a media record at its signaturePicPath, and
        // its sign task is removed.
        JsonObject asset = Backend.find("asset", "barcode", bc);
        assertEquals(1, asset.get("signatureStatus").getAsInt());
        assertNotNull(Backend.find("media", "savePath", asset.get("signaturePicPath").getAsString()));
        assertNull(Backend.find("signTask", "billNo", bc));
    }

    /** A new scrap order, when the enterprise asks scrap orders to be signed, goes straight to its signing screen. */
    @Test
    public void signsANewScrapOrderRightAfterSavingIt() {
        AppHost host = new AppHost("sign-new-document");
        // In this test the backend is started explicitly, before login.
        Backend.start();
        Stand.setting("AssetClearIsSignature", "1");
        // The finally block sets AssetClearIsSignature back to 0 even when a check in scrapAndSign
        // fails.
        try {
            scrapAndSign(host);
        } finally {
            Stand.setting("AssetClearIsSignature", "0");
        }
    }

    /**
     * Saves a scrap order for a new asset through the order screen, company chooser and barcode
     * scan. It then signs it on the screen the app opens and checks that the order's detail shows
     * the signature picture.
     */
    private static void scrapAndSign(AppHost host) {
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        String bc = newAsset(host, "Sign scrap shredder");

        // Assets › Scrap → "+"
        Session.menu(host, main, R.id.layoutAssetManage);
        // The 1000 ms idle lets the asset page load before the guides are closed.
        host.idle(1000);
        Session.closeGuides(host, main);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Selects the tab whose text matches clear_scrap. contentEquals compares the string with
        // the tab's CharSequence.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (main.getString(R.string.clear_scrap).contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        host.idle(800);
        Views.tap(main.findViewById(R.id.btnNewCreate));
        assertTrue(host.idleUntil(() -> host.top() instanceof AddManageAssetClearScrapActivity, 3000));
        Activity add = host.top();

        // the owning company, then the asset by camera scan
        Views.tap(add.findViewById(R.id.layoutBusinessOwnCompany));
        assertTrue(host.idleUntil(() -> host.top() instanceof ChooseCompanyActivity, 3000));
        Activity pick = host.top();
        assertTrue(host.idleUntil(() -> Stand.row(pick.getWindow().getDecorView(), "Head Office") != null, 5000));
        Views.tap(Stand.row(pick.getWindow().getDecorView(), "Head Office").findViewById(R.id.cbChoose)); // one company: the tick closes
        assertTrue(host.idleUntil(() -> host.top() == add, 3000));
        host.idle(100);
        Views.tap(add.findViewById(R.id.tvScanAdd));
        assertTrue(host.idleUntil(() -> host.top() instanceof CaptureActivity, 3000));
        host.idle(300);
        // feedCode hands the barcode to the scan view and must report true. The order screen then
        // returns with the barcode listed.
        assertTrue(RemoteView.feedCode(bc));
        assertTrue(host.idleUntil(() -> host.top() == add && Stand.shows(add, bc), 5000));
        host.screenshot("scrap-order");
        // btnPublic saves the order, after which the app opens its signing screen by itself.
        Views.tap(add.findViewById(R.id.btnPublic));

        assertTrue("the signing screen follows the saved order",
                host.idleUntil(() -> host.top() instanceof ManageAssetClearScrapSignatureActivity, 8000));
        BaseSignatureOtherActivity sign = (BaseSignatureOtherActivity) host.top();
        JsonObject doc = null;
        // The saved order is found as the clear record whose JSON text contains the barcode, with
        // the last such record winning.
        for (JsonObject d : Backend.records("clear")) {
            if (d.toString().contains(bc)) {
                doc = d;
            }
        }
        assertNotNull(doc);
        String serialNo = doc.get("serialNo").getAsString();
        assertTrue(host.idleUntil(() -> Stand.shows(sign, serialNo), 5000));
        stroke(sign.findViewById(R.id.signatureView), 15, 15, 180, 70);
        host.idle(50);
        host.screenshot("scrap-signed");
        Views.tap(sign.findViewById(R.id.btnSignatureConfirm));
        assertTrue(host.idleUntil(sign::isFinishing, 10000));
        // The order fetched before signing now reads signatureStatus 1, and its sign task is gone.
        assertEquals(1, doc.get("signatureStatus").getAsInt());
        assertNull(Backend.find("signTask", "billNo", serialNo));

        // the order's detail shows the signature picture from the picture host, not the fail image
        assertTrue(host.idleUntil(() -> host.top() == main && Stand.row(main.getWindow().getDecorView(), serialNo) != null, 5000));
        // A one-element array lets the lambda pass the found row out.
        View[] row = new View[1];
        // Only a RecyclerView whose left edge sits at x 0 in the window is searched. For lists
        // placed elsewhere, row[0] is set to null and their rows are ignored.
        assertTrue("the scrap page's row is in sight", host.animateUntil(main, () -> {
            for (RecyclerView list : Views.all(main.getWindow().getDecorView(), RecyclerView.class)) {
                int[] at = new int[2];
                list.getLocationInWindow(at);
                row[0] = at[0] == 0 ? Stand.row(list, serialNo) : null;
                if (row[0] != null) {
                    return true;
                }
            }
            return false;
        }, 5000));
        // Tapping the row's rootLayout opens the order's detail.
        Views.tap(row[0].findViewById(R.id.rootLayout));
        assertTrue(host.idleUntil(() -> host.top() instanceof ManageAssetClearScrapDetailActivity, 4000));
        Activity detail = host.top();
        // imgSignaturePhoto must exist, hold a picture and be shown within 6000 ms.
        assertTrue("the detail shows the signature", host.idleUntil(() -> detail.findViewById(R.id.imgSignaturePhoto) != null
                && Views.picture(detail.findViewById(R.id.imgSignaturePhoto)) != null && detail.findViewById(R.id.imgSignaturePhoto).isShown(), 6000));
        host.screenshot("scrap-detail-signature");
    }
}
