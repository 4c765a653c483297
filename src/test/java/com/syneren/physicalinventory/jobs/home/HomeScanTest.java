package com.syneren.physicalinventory.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.huawei.hms.hmsscankit.RemoteView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.consumable.hcmanage.HcManageParentFragment;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
import com.syneren.physicalinventory.ui.homepage.HomePageManageFragment;
import com.syneren.physicalinventory.ui.manage.activity.asset.AddManageAssetH5Activity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.manage.otherparentfragment.AssetManageParentFragment;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.weight.ScanBarcodeNoResultDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScanTest {

    /** Scans with the camera from Home: the code is what the camera sees. */
    private static void scan(AppHost host, HomePageManageFragment home, String code) {
        Views.tap(home.getView().findViewById(R.id.btnScanBarcode));
        assertTrue("the camera scan opens", host.idleUntil(() -> host.top() instanceof CaptureActivity, 3000));
        host.idle(300);
        assertTrue(RemoteView.feedCode(code));
        assertTrue(host.idleUntil(() -> host.top() instanceof ModuleOtherActivity, 3000));
    }

    @Test
    public void unknownCodeOffersANewAssetAndKnownCodesOpenTheirLists() throws InterruptedException {
        AppHost host = new AppHost("home-scan");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        HomePageManageFragment home = main.homePageManageFragment;

        // an unknown code: the app offers to put a new asset in storage with the code as its barcode
        scan(host, home, "NOSUCH-4711");
        assertTrue(host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ScanBarcodeNoResultDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        host.screenshot("unknown");
        Dialog d = ShadowDialog.getLatestDialog();
        ((android.widget.CheckBox) d.findViewById(R.id.cbFillAssetBarcode)).setChecked(true); // "use it as the barcode"
        Views.tap(d.findViewById(R.id.btnSure));
        assertTrue(host.idleUntil(() -> host.top() instanceof AddManageAssetH5Activity, 3000));
        AddManageAssetH5Activity add = (AddManageAssetH5Activity) host.top();
        host.idle(300);
        // the hosted add form is loaded with the code as the new asset's barcode
        android.webkit.WebView web = Find.view(add.getWindow().getDecorView(), R.id.webView,
                com.tencent.smtt.sdk.WebView.class).getSystemWebView();
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("/admin/#/addasset?token=") && url.contains("&isToBarcode=true")
                && url.endsWith("&barcode=NOSUCH-4711"));
        assertSame(add, shadowOf(web).getJavascriptInterface("EmployeClientJS"));
        // the form asks the app to scan a code into a field: the camera's answer goes back to the page
        add.scanBarcode();
        assertTrue(host.idleUntil(() -> host.top() instanceof CaptureActivity, 3000));
        host.idle(300);
        assertTrue(RemoteView.feedCode("SN-NEW-77"));
        assertTrue(host.idleUntil(() -> host.top() == add, 3000));
        assertEquals("javascript:scanBarcodeResult(\"SN-NEW-77\")", shadowOf(web).getLastLoadedUrl());
        add.onActivityResult(101, android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("ScanBarcode", "SN-HAND-8"));
        assertEquals("a code typed by hand goes there too", "javascript:scanBarcodeResult(\"SN-HAND-8\")", shadowOf(web).getLastLoadedUrl());
        // the form asks for the position (on the web view's own thread) before location is allowed: the app says why
        shadowOf(host.app()).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Thread bridge = new Thread(add::getLocation);
        bridge.setUncaughtExceptionHandler((t, e) -> e.printStackTrace()); // a throw there fails the check below
        bridge.start();
        bridge.join();
        assertTrue(host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogRequestPermission
                && ShadowDialog.getLatestDialog().isShowing(), 3000));
        ShadowDialog.getLatestDialog().dismiss();
        // the form is saved by the web app; its "back" closes the screen
        add.h5GoBack();
        assertTrue(host.idleUntil(() -> host.top() == main, 3000));

        // a known asset, its SN typed in by hand on the scanner: the asset list opens, filtered to it
        Views.tap(home.getView().findViewById(R.id.btnScanBarcode));
        assertTrue(host.idleUntil(() -> host.top() instanceof CaptureActivity, 3000));
        host.idle(300);
        Views.tap(host.top().findViewById(R.id.btnSwitchInput));
        assertTrue(host.idleUntil(() -> host.top() instanceof ScanBarcodeHandInputActivity, 3000));
        android.app.Activity typed = host.top();
        ((android.widget.EditText) typed.findViewById(R.id.etAssetBarcode)).setText("SN-P-0001");
        Views.tap(typed.findViewById(R.id.btnSure));
        assertTrue(host.idleUntil(() -> Find.fragment(main, AssetManageParentFragment.class) != null, 5000));
        ManageAssetListFragment list = Find.fragment(main, ManageAssetListFragment.class);
        assertNotNull(list);
        assertTrue(host.idleUntil(() -> list.mRvAdapter.getItemCount() > 0, 8000));
        host.idle(500);
        host.screenshot("asset-list");
        java.util.List<String> shown = Rows.texts((androidx.recyclerview.widget.RecyclerView) list.getView().findViewById(R.id.mListView), R.id.tvAssetBarcode);
        assertTrue(shown.contains("ZC0003"));
        assertFalse(shown.contains("ZC0001") || shown.contains("ZC0002") || shown.contains("ZC0004"));

        // back to Home through the drawer, switch to the consumable report, scan a goods barcode
        Session.menu(host, main, R.id.layoutHomePage);
        assertTrue(host.idleUntil(() -> home.isAdded() && home.getView() != null, 5000));
        host.idle(1000);
        Views.tap(home.getView().findViewById(R.id.rbHcReport));
        host.idle(300);
        // a code no goods carry: the app says so and stays on Home
        scan(host, home, "NO-GOODS-5");
        assertTrue(host.idleUntil(() -> main.getString(R.string.scan_barcode_no_good).equals(ShadowToast.getTextOfLatestToast()), 5000));
        host.idle(2500);
        assertTrue(home.isVisible());
        scan(host, home, "G002");
        assertTrue(host.idleUntil(() -> Find.fragment(main, HcManageParentFragment.class) != null, 6000));
        assertEquals("G002", Find.fragment(main, HcManageParentFragment.class).getArguments().getString("hcGoodBarcode"));
        host.idle(1000);
        host.screenshot("consumables");
    }
}
