/*
 * Lets the user connect a Bluetooth label printer and print labels for the assets passed in
 * through the intent extra "asset". onCreate binds the views, registers mCallback with the
 * IDzPrinter singleton and starts the storage and Bluetooth permission flow, which leads to
 * openBluetooth and, after a successful enable request, to firstConnect. Printer state and print
 * progress arrive through mCallback and are posted via mHandler to the onPrinter and onPrint
 * methods, which update tvPrinterConnect and the one shared stateAlertDialog. A successful label
 * print reported by the jingChen helper stores one PrintAssetRecord per selected asset and posts
 * an EventBus refresh event.
 */
package com.syneren.physicalinventory.ui.print;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.FileHelper;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.SPUtils;
import com.fenrofen.baseutils.T;
import com.fenrofen.statusbar.StatusBar;
import com.dothantech.lpapi.IAtBitmap;
import com.dothantech.printer.IDzPrinter;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.PrintAssetRecordDao;
import com.syneren.physicalinventory.model.PrintAssetRecord;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.ui.dialog.DialogBluePrinterShow;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.util.OneBarcodeUtil;
import com.syneren.physicalinventory.util.SettingUtilsOther;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class PrintAssetActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.imgBarcode)
    ImageView imgBarcode;
    @BindView(R.id.tvPrinter)
    TextView tvPrinter;
    @BindView(R.id.tvPrinterConnect)
    TextView tvPrinterConnect;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.btnPrintBitmap)
    Button btnPrintBitmap;

    /**
     * Request code for the storage permission; onRequestPermissionsResult matches on it, next to
     * the literal 10001 used for the Bluetooth permissions.
     */
    private static final int STORAGE_CODE = 2001;

    /**
     * Page size fed to IAtBitmap.startJob after multiplying by UNIT: 60 * 100 = 6000 wide and 38 *
     * 100 = 3800 high.
     */
    private static double PAGE_WIDTH = 60;
    private static double PAGE_HEIGHT = 38;
    private static final int UNIT = 100;
    private static final int MAGIN = 4;
    private static final int TEXT_SIZE = 4;

    private Context mContext;
    /**
     * Created with the activity, so its posts run on the thread that built the activity; mCallback
     * uses it to get printer events onto that thread before touching views.
     */
    private final Handler mHandler = new Handler();
    private BluetoothAdapter bluetoothAdapter;
    private DialogBluePrinterShow dialog;
    private PrintAssetActivity mActivity;

    private PrintAssetRecordDao printAssetRecordDao;
    /**
     * Read by DeviceListAdapter and DeviceListItemClicker, which both index it by list position,
     * so the two must see the same list contents.
     */
    private List<IDzPrinter.PrinterAddress> pairedPrinters = new ArrayList<>();
    /**
     * Last printer address tried or reported connected; set by firstConnect, the dialog pick, the
     * connect click and onPrinterConnected.
     */
    private IDzPrinter.PrinterAddress mPrinterAddress = null;
    /**
     * Single modal status dialog; showStateAlertDialog retitles it while it shows, and
     * clearAlertDialog dismisses it and drops the reference.
     */
    private AlertDialog stateAlertDialog = null;

    /**
     * Replaced in onCreate by the intent extra; the print button prints this whole list and the
     * success callback records one row per entry.
     */
    ArrayList<ApplyChooseAsset> selectList = new ArrayList<>();
    private SettingUtilsOther.JingChen jingChen;
    /**
     * Passed to OneBarcodeUtil.creatBarcode to pick the label layout; the shown code keeps it at
     * 1.
     */
    private int labelType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jingchen_print);
        // Views must be bound before initView and the connect handlers write to them.
        ButterKnife.bind(this);
        mActivity = this;
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);

        selectList = (ArrayList<ApplyChooseAsset>) getIntent().getSerializableExtra("asset");

        printAssetRecordDao = MyApplication.getInstance().getDaoSession().getPrintAssetRecordDao();

        // mContext has to be set above, since the helper is built from it.
        jingChen = new SettingUtilsOther.JingChen(mContext);
        jingChen.setPrintLabelCallBack(new SettingUtilsOther.PrintLabelCallBack() {
            @Override
            public void onSuccess() {
                // Builds one record per selected asset with its barcode and the current user id,
                // then inserts all of them in a single transaction.
                List<PrintAssetRecord> printAssetRecords = new ArrayList<>();
                for (final ApplyChooseAsset asset : selectList) {
                    PrintAssetRecord printAssetRecord = new PrintAssetRecord();
                    printAssetRecord.setBarcode(asset.getBarcode());
                    printAssetRecord.setDownUserId(SharedPreferencesUtil.getUserId(mContext));
                    printAssetRecords.add(printAssetRecord);
                }
                printAssetRecordDao.insertInTx(printAssetRecords);
                //通知打印记录刷新的
                EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
            }

            @Override
            public void onError() {

            }
        });

        initDeviceList();
        initView();

        // mCallback is a field initializer, so it already exists here; every later connect and
        // print result comes back through it.
        IDzPrinter.Factory.getInstance().init(mActivity, mCallback);

        requestPermission();

        // Fetched after the permission request and before checkBluetooth, which reads this field
        // and finishes the activity when it is null.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mPrinterAddress != null) {
            // connect returning true means an attempt started; the outcome arrives later in
            // onStateChange, so only the connecting label is set now, without a modal.
            if(IDzPrinter.Factory.getInstance().connect(mPrinterAddress)) {
                onPrinterConnecting(mPrinterAddress, false);
            }
        } else {
            checkBluetooth();
        }
    }

    private void firstConnect(){
        // Scans bonded devices for a name containing a fixed fragment; each match overwrites
        // mPrinterAddress, so with several matches the last one in iteration order is used.
        Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
        for (BluetoothDevice bluetoothDevice : bondedDevices) {
            if(bluetoothDevice.getName() != null && bluetoothDevice.getName().contains("B50")){
                mPrinterAddress = new IDzPrinter.PrinterAddress(bluetoothDevice.getName(), bluetoothDevice.getAddress(), IDzPrinter.AddressType.SPP);
            }
        }
        if(mPrinterAddress!=null){
            if(IDzPrinter.Factory.getInstance().connect(mPrinterAddress)) {
                onPrinterConnecting(mPrinterAddress, false);
            }
        }
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.text_print));
        // The stored printer choice is compared with one brand string; any other value, including
        // the default, shows the other brand label, which onPrinterConnecting later reads back.
        Object device = SPUtils.get(mContext, "appPrinterDevice;", mContext.getString(R.string.ixvodor));
        if(device.equals(mContext.getString(R.string.detong))){
            tvPrinter.setText(mContext.getString(R.string.detong));
        }else{
            tvPrinter.setText(mContext.getString(R.string.jingchen));
        }
    }

    private void showBondedDevices() {
        try {
            // The dialog lists deviceList, so a picked position indexes that same list; the
            // address is built as an SPP connection before the dialog is dismissed.
            dialog = DialogBluePrinterShow.showDialog(mActivity, mContext.getString(R.string.text_title_bluetooth_dialog), deviceList, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    BluetoothDevice device = deviceList.get(position);
                    mPrinterAddress = new IDzPrinter.PrinterAddress(device.getName(), device.getAddress(), IDzPrinter.AddressType.SPP);
                    dialog.dismiss();
                    if (IDzPrinter.Factory.getInstance().connect(mPrinterAddress)) {
                        onPrinterConnecting(mPrinterAddress, false);
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean hasPermission(String permission){
        // Runtime permissions only exist from API 23, so older versions count every permission as
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return checkSelfPermission(permission)== PackageManager.PERMISSION_GRANTED;
        }
    }

    private void checkBluetooth() {
        // Without an adapter there is nothing to connect to, so the activity shows a toast and
        // closes.
        if (bluetoothAdapter == null) {
            T.showShort(mContext, mContext.getString(R.string.toast_no_bluetooth));
            mActivity.finish();
        } else {
            // From API 31 both connect and scan permissions are needed; the explanation dialog's
            // button asks for them with code 10001, and a grant continues in
            // onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (hasPermission(Manifest.permission.BLUETOOTH_CONNECT) && hasPermission(Manifest.permission.BLUETOOTH_SCAN)) {
                    openBluetooth();
                } else {
                    String[] permissions = new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};
                    DialogRequestPermission.showDialog(mContext, permissions, view -> requestPermissions(permissions,10001));
                }
            } else {
                openBluetooth();
            }
        }
    }

    private void openBluetooth(){
        // Only a disabled adapter triggers the enable request; when it is already on nothing
        // starts here, so firstConnect is not reached through onActivityResult.
        if (!bluetoothAdapter.isEnabled()) {
            try{
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                enableBtIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);

                // With no activity able to handle the enable intent, a toast is shown instead of
                // starting it.
                if(enableBtIntent.resolveActivity(mContext.getPackageManager())==null){
                    T.showShort(mContext.getApplicationContext(), mContext.getString(R.string.toast_no_bluetooth));
                }else{
                    // Request code 1 is what onActivityResult checks before calling firstConnect.
                    startActivityForResult(enableBtIntent, 1);
                }
            }catch (RuntimeException e) {
                e.printStackTrace();
                T.showShort(mContext, mContext.getString(R.string.open_bluetool_fail));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as the user declining to enable Bluetooth, returns
        // before the request code is checked.
        switch (resultCode) {
            case RESULT_OK:
                break;
            default:
                return;
        }

        switch (requestCode) {
            case 1:
                firstConnect();
                break;
            default:
                break;
        }
    }

    public void printBitmap(ApplyChooseAsset asset) {
        if (asset == null) return;

        // Renders the asset as a 450 by 250 bitmap in the layout chosen by labelType; a null asset
        // or bitmap ends the call with no message.
        Bitmap bitmap = OneBarcodeUtil.creatBarcode(mActivity, asset, 450, 250, true, labelType);
        if (bitmap == null) return;
        Log.e("printBitmap",bitmap.getWidth()+"====="+bitmap.getHeight());
        printBitmap(bitmap);
    }

    public void printBitmap(Bitmap bitmap) {
        if (bitmap == null) return;

        // Nothing happens while the printer is not connected; otherwise a started job opens the
        // printing modal, which stays until mCallback reports Success or Failed.
        if(SettingUtilsOther.isJingChenPrinterConnected()) {
            if (printBitmap(bitmap, jingChen.getPrintParam(1, 90))) {
                onPrintStart();
            } else {
                onPrintFailed();
            }
        }
    }

    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The upload directory is created only once write access is known; if the user is
            // asked first, creation moves to onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                DialogRequestPermission.showDialog(mContext, permissions, view -> ActivityCompat.requestPermissions(PrintAssetActivity.this, permissions, STORAGE_CODE));
            } else {
                FileHelper.createUploadDir();
            }
        } else {
            FileHelper.createUploadDir();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 10001:
                // Both entries must be granted, in the order requested (connect, then scan); the
                // device list is rebuilt first because initDeviceList returns early without the
                // connect permission.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    initDeviceList();
                    openBluetooth();
                }
                break;
            case STORAGE_CODE:
                // An empty result array, as from a cancelled request, counts as a denial and shows
                // the toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    FileHelper.createUploadDir();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_autoupdate_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }

    private String getImagePath() {
        String imgPath = "";
        // Returns an empty string when external storage is not mounted; otherwise a timestamped
        // .png path under the SD folder, returned even if createNewFile threw.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path = FileHelper.instance(this).getSDPATH() + "/" + System.currentTimeMillis() + ".png";
            File file = new File(path);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            imgPath = file.getAbsolutePath();
        }
        return imgPath;
    }

    @OnClick({R.id.btnBack, R.id.btnPrintBitmap, R.id.tvPrinterConnect})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPrintBitmap:
                if(SettingUtilsOther.isJingChenPrinterConnected()) {
                    // Hands the whole selection to the helper; recording happens later in the
                    // onSuccess callback set up in onCreate.
                    jingChen.printAssetLabel(selectList);
                }
                break;
            case R.id.tvPrinterConnect:
                // Tries each listed device whose name starts with either prefix (indexOf equal to
                // 0) and stops at the first whose connect attempt starts; a refused attempt moves
                // on to the next candidate.
                if(!SettingUtilsOther.isJingChenPrinterConnected()&&deviceList!=null) {
                    for (int i = 0; i < deviceList.size(); i++) {
                        BluetoothDevice device = deviceList.get(i);
                        if (device.getName() != null && (device.getName().indexOf("B50") == 0||device.getName().indexOf("DT") == 0)) {
                            mPrinterAddress = new IDzPrinter.PrinterAddress(device.getName(), device.getAddress(), IDzPrinter.AddressType.SPP);
                            if (IDzPrinter.Factory.getInstance().connect(mPrinterAddress)) {
                                onPrinterConnecting(mPrinterAddress, false);
                                return;
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 打印一维条码
     *
     * @param Bundle    打印方向、浓度、速度、标签尺寸、标签间隔等打印选项，可为null值
     */
    @SuppressWarnings("UnusedReturnValue")
    private boolean printText1DBarcode(String title, String text, Bundle Bundle) {
        IAtBitmap job = IAtBitmap.Factory.createInstance(); // 创建位图格式的示签任务
        job.setItemHorizontalAlignment(1);
        // Both casts are exact here: 6000 by 3800 from the page constants.
        job.startJob((int) (PAGE_WIDTH * UNIT), (int) (PAGE_HEIGHT * UNIT));
        Log.e("printText1DBarcode",text+"=======");
        // 绘制一维码条码
        job.draw1DBarcode(text, 28, 1000, 1500, 4000, 1000, 200);
        job.setItemHorizontalAlignment(1);
        job.endJob();   // 结束示签任务
        return IDzPrinter.Factory.getInstance().print(job, Bundle);
    }

    /**
     * 打印二维条码
     */
    @SuppressWarnings("UnusedReturnValue")
    private boolean print2dBarcode(String text, Bundle Bundle) {
        IAtBitmap job = IAtBitmap.Factory.createInstance();
        job.startJob((int) (PAGE_WIDTH * UNIT), (int) (PAGE_HEIGHT * UNIT));
        // 绘制二维码
        job.draw2DQRCode(text, 400, 400, 3000);
        job.endJob();
        return IDzPrinter.Factory.getInstance().print(job, Bundle);
    }

    /**
     * 打印图片
     */
    @SuppressWarnings("UnusedReturnValue")
    private boolean printBitmap(Bitmap bitmap, Bundle Bundle) {
        return IDzPrinter.Factory.getInstance().print(bitmap, Bundle);
    }

    /**
     * 打印图片文件
     */
    @SuppressWarnings("UnusedReturnValue")
    private boolean printImage(String file) {
        // An empty or null path returns false before any job is created.
        if (TextUtils.isEmpty(file)) {
            return false;
        }
        IAtBitmap job = IAtBitmap.Factory.createInstance(); // 创建位图格式的示签任务
        job.startJob((int) (PAGE_WIDTH * UNIT), (int) (PAGE_HEIGHT * UNIT));
        // 绘制图片(图片绝对路径，左边位置，顶边位置，矩形宽度，矩形高度)
        job.drawImage(file, 0, 0, (int) (PAGE_WIDTH * UNIT), (int) (PAGE_HEIGHT * UNIT));
        job.endJob();   // 结束示签任务
        return IDzPrinter.Factory.getInstance().print(job, jingChen.getPrintParam(1, 90));
    }

    /**
     * Filled by initDeviceList and read by showBondedDevices and the connect click, both of which
     * index it by position.
     */
    private List<BluetoothDevice> deviceList = new ArrayList<>();

    public void initDeviceList(){
        BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mAdapter == null) {
            T.showShort(mContext, R.string.unsupportedbluetooth);
            return;
        }
        // When Bluetooth is off the list is left as it was, not cleared.
        if(!mAdapter.isEnabled()){
            T.showShort(mContext, R.string.unenablebluetooth);
            return;
        }

        // Returns silently without the connect permission; the grant path in
        // onRequestPermissionsResult calls this method again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
            return;
        }

        Set<BluetoothDevice> pairedDevices = mAdapter.getBondedDevices();
        // Cleared only after every check passes, then refilled with bonded devices whose major
        // class is 1536; devices with no class are skipped.
        deviceList.clear();
        for (BluetoothDevice bluetoothDevice : pairedDevices) {
            if(bluetoothDevice.getBluetoothClass() != null && bluetoothDevice.getBluetoothClass().getMajorDeviceClass()==1536) {
                deviceList.add(bluetoothDevice);
            }
        }
    }

    private final IDzPrinter.IDzPrinterCallback mCallback = new IDzPrinter.IDzPrinterCallback() {
        @Override
        public void onPrinterDiscovery(IDzPrinter.PrinterAddress printerAddress, IDzPrinter.PrinterInfo printerInfo) {
        }

        @Override
        public void onPrintProgress(final IDzPrinter.PrinterAddress printer, Object Job,
                                    IDzPrinter.PrintProgress printProgress, Object printProgressObj) {
            // 回调线程是打印队列线程，需要挂到主线程去处理
            switch (printProgress) {
                case Success: // 打印成功
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onPrintSuccess();
                        }
                    });
                    break;
                case Failed: // 打印失败
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onPrintFailed();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
        @Override
        public void onProgressInfo(IDzPrinter.ProgressInfo progressInfo, Object obj) {
        }
        @Override
        public void onStateChange(IDzPrinter.PrinterAddress printer, IDzPrinter.PrinterState printerState) {
            // Both connected states lead to onPrinterConnected, which stores the reporting
            // printer's address; states not listed here change nothing.
            switch (printerState) {
                case Disconnected: // 已断开
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onPrinterDisconnected();
                        }
                    });
                    break;
                case Connected: // 已连接
                case Connected2:
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onPrinterConnected(printer);
                        }
                    });
                    break;
            }
        }
    };


    private class DeviceListAdapter extends BaseAdapter {
        private TextView tv_name = null;
        private TextView tv_mac = null;

        @Override
        public int getCount() {
            return pairedPrinters.size();
        }

        @Override
        public Object getItem(int position) {
            return pairedPrinters.get(position);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.printer_item, null);
            }
            tv_name = convertView.findViewById(R.id.tv_device_name);
            tv_mac = convertView.findViewById(R.id.tv_macaddress);
            if (pairedPrinters == null || pairedPrinters.size() <= position) {
                return convertView;
            }
            IDzPrinter.PrinterAddress printer = pairedPrinters.get(position);
            tv_name.setText(printer.shownName);
            tv_mac.setText(printer.macAddress);
            return convertView;
        }
    }

    private class DeviceListItemClicker implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int pos) {
            // A null entry or a refused connect both put the screen into the disconnected state; a
            // started connect shows the modal because first is true.
            IDzPrinter.PrinterAddress printer = pairedPrinters.get(pos);
            if (printer != null) {
                if (IDzPrinter.Factory.getInstance().connect(printer)) {  // 开始连接到打印机
                    onPrinterConnecting(printer, true);
                } else {
                    onPrinterDisconnected();
                }
            } else {
                onPrinterDisconnected();
            }
        }
    }

    private void onPrinterConnecting(final IDzPrinter.PrinterAddress printer, boolean first) {
        // The brand text comes from tvPrinter as set in initView; the modal is shown only when
        // first is true, while the status label is always updated.
        String brand = tvPrinter.getText().toString();
        String prefix = getResources().getString(R.string.nowisconnectingprinter) + "[" + brand + "]";
        String msg = prefix + getResources().getString(R.string.printer);

        if (first)
            showStateAlertDialog(msg);
        tvPrinterConnect.setText(mContext.getString(R.string.nowisconnectingprinter));
    }

    private void onPrinterConnected(IDzPrinter.PrinterAddress printer) {
        // Dismisses any connecting modal before storing the address that actually connected.
        clearAlertDialog();
        mPrinterAddress = printer;
        tvPrinterConnect.setText(mContext.getString(R.string.connectprintersuccess));
    }

    private void onPrinterDisconnected() {
        clearAlertDialog();
        tvPrinterConnect.setText(mContext.getString(R.string.connectprinterfailed));
    }

    private void onPrintStart() {
        // 显示一个模态窗口，等待回调
        showStateAlertDialog(R.string.nowisprinting);
    }

    private void onPrintSuccess() {
        clearAlertDialog();
        // 显示打印成功
        T.showShort(mContext, R.string.printsuccess);
    }

    private void onPrintFailed() {
        clearAlertDialog();
        // 显示打印失败
        T.showShort(mContext, R.string.printfailed);
    }

    private void showStateAlertDialog(int res) {
        showStateAlertDialog(getResources().getString(res));
    }

    private void showStateAlertDialog(String tips) {
        if (stateAlertDialog != null && stateAlertDialog.isShowing()) {
            stateAlertDialog.setTitle(tips);
        } else {
            // Built non-cancelable so the user cannot dismiss it while waiting for a printer
            // callback; a second call while it shows only changes the title.
            stateAlertDialog = new AlertDialog.Builder(mActivity).setCancelable(false).setTitle(tips).show();
        }
    }

    private void clearAlertDialog() {
        if(stateAlertDialog!=null&&stateAlertDialog.isShowing()) stateAlertDialog.dismiss();
        // The reference is dropped even when the dialog was not showing, so the next show always
        // builds a new one.
        stateAlertDialog = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Logs before handing over to the superclass teardown.
        L.e("=======onDestroy======");
        super.onDestroy();
    }

}
