/*
 * Drives the asset list screen under Robolectric to check label printing. It covers the
 * quick-handle dialog's actions, single and batch printing on the WwPrintUtils printer, connecting
 * a bonded Detong printer from the print screen, and the toast shown when the server cannot be
 * reached. Each test builds its own AppHost, grants Bluetooth permissions and enables the shadow
 * adapter, then navigates with AssetListTest.toAssetList. Printing is checked in two steps: the
 * test waits for the printer's label list to grow, then feeds a print answer. Only after that does
 * it look for the barcode in the print records, which printedMarks reads back through the DAO.
 */
package com.syneren.physicalinventory.jobs.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import cn.com.ixvodor.extapi.universal.WwCommon;
import cn.com.ixvodor.extapi.universal.WwPrintUtils;

import com.dothantech.printer.IDzPrinter;
import com.fenrofen.baseutils.SPUtils;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.PrintAssetRecordDao;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.jobs.home.Find;
import com.syneren.physicalinventory.jobs.home.Rows;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.PrintAssetRecord;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.activity.repair.AddManageAssetRepairActivity;
import com.syneren.physicalinventory.ui.manage.activity.useandreturn.AddManageAssetUseActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.print.PrintAssetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetPrintTest {

    /**
     * Collects the barcode of every stored print record, which is how the tests decide whether an
     * asset counts as printed.
     */
    private static List<String> printedMarks() {
        List<String> out = new ArrayList<>();
        // Clearing the DAO session's identity cache first makes loadAll read the rows as they now
        // stand rather than entities cached by an earlier call, so records deleted by the reset
        // step really disappear from the result.
        MyApplication.getInstance().getDaoSession().clear();
        PrintAssetRecordDao dao = MyApplication.getInstance().getDaoSession().getPrintAssetRecordDao();
        for (PrintAssetRecord r : dao.loadAll()) {
            out.add(r.getBarcode());
        }
        return out;
    }

    private static View row(ManageAssetListFragment list, String barcode) {
        // Matches on the text of the row's tvAssetBarcode view, so the barcode must be exactly the
        // text the list shows.
        return Rows.find(AssetListTest.rows(list), R.id.tvAssetBarcode, barcode);
    }

    /** The position of the quick-handle button with the name, or -1. */
    private static int button(GridView grid, String name) {
        // Compares the name against the adapter's items, not the rendered views, and returns the
        // first matching position.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(grid.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /** The printer has the labels; it answers that they are printed. */
    private static void printerPrints(AppHost host, int before, int labels) {
        // Waits up to 10 s until exactly `labels` labels have been added beyond `before`, then
        // answers Success and asserts that the answer was accepted; the final idle gives the app
        // time to act on the answer, for example by writing print records.
        assertTrue(host.idleUntil(() -> WwPrintUtils.printedLabels().size() == before + labels, 10000));
        assertTrue(WwPrintUtils.feedPrintAnswer(WwCommon.PrintResult.Success));
        host.idle(300);
    }

    @Test
    public void quickHandleStartsADocumentAndPrintsLabelsOneAndInBatch() {
        AppHost host = new AppHost("asset-print");
        shadowOf(host.app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ModuleOtherActivity main = AssetListTest.toAssetList(host);
        ManageAssetListFragment list = Find.fragment(main, ManageAssetListFragment.class);

        // quick handle on an idle asset: "use" opens a use order for it
        Views.tap(row(list, "ZC0001").findViewById(R.id.tvAssetManage));
        // The quick-handle dialog is read as the latest dialog, so every step opens its dialog
        // just before reading it.
        Dialog quick = ShadowDialog.getLatestDialog();
        GridView grid = quick.findViewById(R.id.gvAssetQuickBtn);
        // Finds the button by its localized label rather than by position, so the check holds if
        // the grid's order changes.
        int use = button(grid, main.getString(R.string.used));
        assertTrue("the idle asset offers 'use'", use >= 0);
        host.screenshot("quick-handle");
        // every button's name shows whole in the dialog, the last row's too
        List<android.widget.TextView> names = Views.all(grid, android.widget.TextView.class);
        assertEquals(grid.getAdapter().getCount(), names.size());
        android.graphics.Rect seen = new android.graphics.Rect();
        // A name passes only if it has a visible rect, is visible to its full height and wraps to
        // at most two lines; a clipped name fails with its text in the message.
        for (android.widget.TextView name : names) {
            assertTrue(name.getText() + " is cut", name.getGlobalVisibleRect(seen) && seen.height() == name.getHeight() && name.getLineCount() <= 2);
        }
        Views.tapItem(grid, use);
        assertTrue(host.idleUntil(() -> host.top() instanceof AddManageAssetUseActivity, 3000));
        // The use screen receives the chosen asset as a serializable ApplyChooseAsset extra under
        // the key "asset".
        assertEquals("ZC0001", ((ApplyChooseAsset) host.top().getIntent().getSerializableExtra("asset")).getBarcode());
        // Finishing the screen and waiting until main is on top again puts the list back for the
        // next step.
        host.top().finish();
        assertTrue(host.idleUntil(() -> host.top() == main, 3000));

        // the whole dialog fits the screen: its close X closes it, its last buttons ("Repair order") are reached
        Views.tap(row(list, "ZC0001").findViewById(R.id.tvAssetManage));
        host.idle(100);
        // btnClose must dismiss the dialog, which is checked on the same latest-dialog instance.
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnClose));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Views.tap(row(list, "ZC0001").findViewById(R.id.tvAssetManage));
        host.idle(100);
        grid = ShadowDialog.getLatestDialog().findViewById(R.id.gvAssetQuickBtn);
        // The repair button is also looked up by name, since it sits in the last row of the grid.
        Views.tapItem(grid, button(grid, main.getString(R.string.repair_record_order)));
        assertTrue(host.idleUntil(() -> host.top() instanceof AddManageAssetRepairActivity, 3000));
        host.top().finish();
        assertTrue(host.idleUntil(() -> host.top() == main, 3000));

        // print one label from the quick handle
        int before = WwPrintUtils.printedLabels().size();
        Views.tap(row(list, "ZC0002").findViewById(R.id.tvAssetManage));
        host.idle(100);
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnPrint));
        printerPrints(host, before, 1);
        // The print record is written only after the print answer, hence the wait rather than a
        // direct check.
        assertTrue(host.idleUntil(() -> printedMarks().contains("ZC0002"), 3000));

        // batch print: nothing chosen is refused; a printed asset cannot be chosen; two are printed
        AssetManageFragment tabs = Find.fragment(main, AssetManageFragment.class);
        // Setting the batch-print box from code switches the list into choose mode; the idle lets
        // the rows redraw with their checkboxes.
        tabs.cbBatchPrint.setChecked(true);
        host.idle(300);
        Views.tap(tabs.getView().findViewById(R.id.btnBatchPrint));
        host.idle(100);
        // Batch print with nothing ticked only shows the "choose an asset" toast.
        assertEquals(main.getString(R.string.prompt_choose_asset), ShadowToast.getTextOfLatestToast());
        // ZC0002 was printed in the step above, so it offers no checkbox, while the unprinted
        // ZC0001 and ZC0004 can be ticked.
        assertEquals(View.GONE, row(list, "ZC0002").findViewById(R.id.cbChoose).getVisibility());
        for (String bc : new String[]{"ZC0001", "ZC0004"}) {
            CheckBox cb = row(list, bc).findViewById(R.id.cbChoose);
            assertEquals(View.VISIBLE, cb.getVisibility());
            Views.tap(cb);
        }
        host.screenshot("batch");
        before = WwPrintUtils.printedLabels().size();
        host.idle(100);
        Views.tap(tabs.getView().findViewById(R.id.btnBatchPrint));
        // Two ticked assets give two labels; afterwards the records hold the earlier ZC0002 plus
        // the two new ones.
        printerPrints(host, before, 2);
        assertTrue(host.idleUntil(() -> printedMarks().containsAll(java.util.Arrays.asList("ZC0001", "ZC0002", "ZC0004")), 3000));

        // reset the printed marks
        host.idle(100);
        // Reset asks for confirmation; once btnSure is tapped, every print record is gone and
        // ZC0002 can be chosen again.
        Views.tap(tabs.getView().findViewById(R.id.btnResetPrint));
        host.idle(100);
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        host.idle(300);
        assertTrue(printedMarks().isEmpty());
        assertEquals(View.VISIBLE, row(list, "ZC0002").findViewById(R.id.cbChoose).getVisibility());
    }

    @Test
    public void printScreenConnectsTheBondedPrinterAndTheListPrintsOnIt() {
        AppHost host = new AppHost("asset-print-detong");
        shadowOf(host.app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        Set<BluetoothDevice> bonded = new LinkedHashSet<>();
        // Builds two bonded devices whose addresses end in 00 and 01, because the suffix comes
        // from the set's size before each add.
        for (String name : new String[]{null, "B50-0002"}) { // the first one's name is not known yet
            BluetoothDevice d = adapter.getRemoteDevice("00:11:22:33:44:0" + bonded.size());
            shadowOf(d).setName(name);
            // BluetoothClass cannot be built with new from a test, so ReflectionHelpers calls its
            // int constructor with the IMAGING major class.
            shadowOf(d).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                    ReflectionHelpers.ClassParameter.from(int.class, BluetoothClass.Device.Major.IMAGING)));
            bonded.add(d);
        }
        shadowOf(adapter).setBondedDevices(bonded);
        ModuleOtherActivity main = AssetListTest.toAssetList(host);
        ManageAssetListFragment list = Find.fragment(main, ManageAssetListFragment.class);
        AssetManageFragment tabs = Find.fragment(main, AssetManageFragment.class);
        // Stores the Detong printer choice under this preference key; the rest of the test then
        // expects labels on IDzPrinter rather than WwPrintUtils.
        SPUtils.put(main, "appPrinterDevice;", main.getString(R.string.detong));

        // no printer is connected: batch print opens the print screen, which connects to the B50 printer
        tabs.cbBatchPrint.setChecked(true);
        host.idle(300);
        Views.tap(row(list, "ZC0001").findViewById(R.id.cbChoose));
        Views.tap(tabs.getView().findViewById(R.id.btnBatchPrint));
        assertTrue(host.idleUntil(() -> host.top() instanceof PrintAssetActivity, 3000));
        Activity print = host.top();
        // Tapping connect starts the connection, and feedConnectAnswer(true) reports success; the
        // connect label must then show the success text.
        Views.tap(print.findViewById(R.id.tvPrinterConnect));
        assertTrue(IDzPrinter.Factory.feedConnectAnswer(true));
        host.idle(300);
        assertEquals(print.getString(R.string.connectprintersuccess), Find.text(print.getWindow().getDecorView(), R.id.tvPrinterConnect));

        // the printer stays connected after the print screen: the list prints on it straight away
        Views.tap(print.findViewById(R.id.btnBack));
        assertTrue(host.idleUntil(() -> host.top() == main, 3000));
        // Leaves batch mode before using the row's quick handle.
        tabs.cbBatchPrint.setChecked(false);
        host.idle(300);
        // The baseline is taken from IDzPrinter.Factory because this print goes to the connected
        // Detong printer.
        int before = IDzPrinter.Factory.printedLabels().size();
        Views.tap(row(list, "ZC0002").findViewById(R.id.tvAssetManage));
        host.idle(100);
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnPrint));
        // No print screen opens this time: the label reaches the already connected printer, which
        // shows that the connection outlived the print screen.
        assertTrue(host.idleUntil(() -> IDzPrinter.Factory.printedLabels().size() == before + 1, 10000));
        assertTrue(IDzPrinter.Factory.feedPrintAnswer(true));
        assertTrue(host.idleUntil(() -> printedMarks().contains("ZC0002"), 3000));
    }

    @Test
    public void aPrintThatCannotReachTheServerTellsTheUser() {
        AppHost host = new AppHost("asset-print-unreached");
        shadowOf(host.app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ModuleOtherActivity main = AssetListTest.toAssetList(host);
        ManageAssetListFragment list = Find.fragment(main, ManageAssetListFragment.class);
        // Points the OPENAPI preference at a local address; commit writes it synchronously, so the
        // print request uses it, and the test expects the connect-fail toast within 6 s.
        host.app().getSharedPreferences("SAVE_GUES_INFO", Context.MODE_PRIVATE).edit()
                .putString("OPENAPI", "127.0.0.1:9").commit();
        // Resetting the toasts means the toast asserted next can only come from this print.
        ShadowToast.reset();
        Views.tap(row(list, "ZC0003").findViewById(R.id.tvAssetManage));
        host.idle(100);
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnPrint));
        assertTrue(host.idleUntil(() -> main.getString(R.string.fenrofen_http_connect_fail).equals(ShadowToast.getTextOfLatestToast()), 6000));
    }
}
