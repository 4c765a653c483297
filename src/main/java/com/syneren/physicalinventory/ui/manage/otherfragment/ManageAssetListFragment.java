/*
 * Shows a paged, filterable asset list loaded from the server, and lets the user print asset
 * labels and look up assets by scanned barcode. A refresh or scroll sets pageIndex and isRefresh.
 * getAssetsById then reads every filter from the grandparent fragment, builds the query URL, and
 * either replaces or extends asList before handing it to the adapter. Most reloads go through
 * mHandler: any message it receives calls autoRefresh, which runs the refresh listener set up in
 * initView. For printing, print() or the adapter's per-item callback fills printAssets, and
 * printList picks a printer from preferences. EventBus registration and request cancellation are
 * tied to onCreateView and onDestroyView.
 */
package com.syneren.physicalinventory.ui.manage.otherfragment;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.SPUtils;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.Utils;
import com.fenrofen.baseutils.scanbarcode.ActivityCallBack;
import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.fenrofen.baseutils.scanbarcode.IScanModuleCallBack;
import com.fenrofen.baseutils.scanbarcode.QrScan;
import com.fenrofen.baseutils.scanbarcode.SwitchHandInputCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.PrintAssetRecordDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.PrintAssetRecord;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.filter.assetfilter.AssetFilterModel;
import com.syneren.physicalinventory.ui.adapter.assetlist.ManageAssetListRvAdapter;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
import com.syneren.physicalinventory.ui.interfaces.PrintCallBack;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.activity.asset.AddManageAssetH5Activity;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetDetailH5Activity;
import com.syneren.physicalinventory.ui.manage.otherfragment.base.BaseAssetManageFragment;
import com.syneren.physicalinventory.ui.manage.otherparentfragment.AssetManageParentFragment;
import com.syneren.physicalinventory.ui.print.PrintAssetActivity;
import com.syneren.physicalinventory.ui.print.IxvodorPrintActivity;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SettingUtilsOther;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.weight.ScanBarcodeNoResultDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资产管理列表
 */
public class ManageAssetListFragment extends BaseAssetManageFragment {

    @BindView(R.id.mListView)
    RecyclerView mListView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    /**
     * Created in initView; the public setters below check for null because the host may call them
     * before the view exists.
     */
    public ManageAssetListRvAdapter mRvAdapter;
    /**
     * On refresh this field is replaced by the list object from the response, so the adapter must
     * be given it again through setList after each load.
     */
    private List<ApplyChooseAsset> asList = new ArrayList<>();
    private Menus assetManageMenu;
    private SignatureSetting signatureSetting;
    private PrintAssetRecordDao printAssetRecordDao;

    /**
     * Zero-based page of 20 rows, sent as skip = pageIndex * 20. For example, page 2 asks for rows
     * 40 to 59.
     */
    private int pageIndex = 0;
    /**
     * Last scanned or hand-typed barcode; the no-result dialog in getAssetsById passes it to the
     * add-asset screen.
     */
    public String scanBarcode = "";
    /**
     * Set by a scan and cleared in the list request's onAfter; while set, an empty page from
     * getAssetsById opens the no-result dialog.
     */
    public boolean isScanBarcode = false;
    /**
     * Total row count reported by the server; the scroll listener stops calling loadMore once the
     * adapter has at least this many items.
     */
    private int totalDataCount;
    private String totalMoney = "";
    private boolean isEnableCloneAsset;
    /**
     * Stored here so that initView can pass the style to an adapter created after the setter was
     * called.
     */
    private boolean switchStyle;
    private boolean isBatchPrint;
    /**
     * Menu list read from the fragment arguments in onCreateView and passed to the adapter.
     */
    private ArrayList<com.syneren.physicalinventory.model.Menus> assetManageMneus = new ArrayList<>();
    /**
     * The direct parent fragment, cast in onCreateView; its filter icon and style checkbox are
     * updated from here.
     */
    private AssetManageFragment parentFragment;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Next page is requested once the last visible row is within this many rows of the last loaded
     * item.
     */
    private int ScrollTag = 5;
    /**
     * Item index at which a page load was last triggered; -1 re-arms the trigger, so the same list
     * size never fires twice.
     */
    private int oldTotalItemCount = -1;


    /**
     * Keeps the value for later adapter creation and applies it at once if the adapter already
     * exists.
     */
    public void setSwitchStyle(boolean switchStyle) {
        this.switchStyle = switchStyle;
        if (mRvAdapter != null) {
            mRvAdapter.setSwitchStyle(switchStyle);
        }
    }

    /**
     * Turning batch mode off clears every asset's chosen flag, so a later print() collects nothing
     * from the old selection.
     */
    public void setBatchPrint(boolean batchPrint) {
        isBatchPrint = batchPrint;
        if (mRvAdapter != null) {
            mRvAdapter.setBatchPrint(isBatchPrint);
        }
        if (!isBatchPrint) {
            for (ApplyChooseAsset asset : asList) {
                asset.setChoose(false);
                mRvAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Prints the assets collected in printAssets with the printer saved in preferences, which
     * defaults to ixvodor. If the printer is connected, labels are printed here. Otherwise the
     * printer screen is opened with the assets. An empty selection only shows a toast, and a saved
     * printer matching none of the three branches does nothing.
     */
    private void printList() {
        if (printAssets.size() > 0) {
            // The printer name is read from preferences under the same key in each branch, with
            // ixvodor as the default.
            if (SPUtils.get(mContext, "appPrinterDevice;", mContext.getString(R.string.ixvodor)).equals(mContext.getString(R.string.jingchen))) {
                if (SettingUtilsOther.isJingChenPrinterConnected()) {
                    SettingUtilsOther.JingChen jingChen = new SettingUtilsOther.JingChen(mContext);
                    jingChen.setPrintLabelCallBack(new SettingUtilsOther.PrintLabelCallBack() {
                        @Override
                        public void onSuccess() {
                            // After a successful print, each printed asset is unselected and its
                            // barcode is stored with the current user id. All records go to the
                            // local database in one transaction.
                            List<PrintAssetRecord> recordList = new ArrayList<>();
                            for (ApplyChooseAsset assetChoose : printAssets) {
                                assetChoose.setChoose(false);
                                PrintAssetRecord record = new PrintAssetRecord();
                                record.setBarcode(assetChoose.getBarcode());
                                record.setDownUserId(SharedPreferencesUtil.getUserId(mContext));
                                recordList.add(record);
                            }
                            printAssetRecordDao.insertInTx(recordList);
                            mRvAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                    jingChen.printAssetLabel(printAssets);
                } else {
                    // If the printer is not connected, the selection is handed to the print screen
                    // under the "asset" extra instead.
                    Intent intent = new Intent(mContext, PrintAssetActivity.class);
                    intent.putExtra("asset", printAssets);
                    mContext.startActivity(intent);
                }
            } else if (SPUtils.get(mContext, "appPrinterDevice;", mContext.getString(R.string.ixvodor)).equals(mContext.getString(R.string.ixvodor))) {
                // With no Bluetooth adapter the ixvodor branch returns without any message. This
                // branch checks that Bluetooth is enabled, not that the printer is connected.
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter == null) {
                    //不支持蓝牙
                    return;
                } else {
                    // If Bluetooth is off, the ixvodor print screen is opened with the assets in
                    // the same "asset" extra.
                    if (adapter.isEnabled()) {
                        SettingUtilsOther.IxvoDor ixvoDor = new SettingUtilsOther.IxvoDor(mContext);
                        ixvoDor.setPrintLabelCallBack(new SettingUtilsOther.PrintLabelCallBack() {
                            @Override
                            public void onSuccess() {
                                List<PrintAssetRecord> recordList = new ArrayList<>();
                                for (ApplyChooseAsset assetChoose : printAssets) {
                                    assetChoose.setChoose(false);
                                    PrintAssetRecord record = new PrintAssetRecord();
                                    record.setBarcode(assetChoose.getBarcode());
                                    record.setDownUserId(SharedPreferencesUtil.getUserId(mContext));
                                    recordList.add(record);
                                }
                                printAssetRecordDao.insertInTx(recordList);
                                mRvAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError() {

                            }
                        });
                        ixvoDor.printAssetLabel(printAssets);
                    } else {
                        Intent intent = new Intent(mContext, IxvodorPrintActivity.class);
                        intent.putExtra("asset", printAssets);
                        mContext.startActivity(intent);
                    }
                }
            } else if (SPUtils.get(mContext, "appPrinterDevice;", mContext.getString(R.string.ixvodor)).equals(mContext.getString(R.string.detong))) {
                // Same flow as the jingchen branch, but with its own connection check; when not
                // connected it also falls back to PrintAssetActivity.
                if (SettingUtilsOther.isDeTongPrinterConnected()) {
                    SettingUtilsOther.DeTong deTong = new SettingUtilsOther.DeTong(mContext);
                    deTong.setPrintLabelCallBack(new SettingUtilsOther.PrintLabelCallBack() {
                        @Override
                        public void onSuccess() {
                            List<PrintAssetRecord> recordList = new ArrayList<>();
                            for (ApplyChooseAsset assetChoose : printAssets) {
                                assetChoose.setChoose(false);
                                PrintAssetRecord record = new PrintAssetRecord();
                                record.setBarcode(assetChoose.getBarcode());
                                record.setDownUserId(SharedPreferencesUtil.getUserId(mContext));
                                recordList.add(record);
                            }
                            printAssetRecordDao.insertInTx(recordList);
                            mRvAdapter.notifyDataSetChanged();

                        }

                        @Override
                        public void onError() {

                        }
                    });
                    deTong.printAssetLabel(printAssets);
                } else {
                    Intent intent = new Intent(mContext, PrintAssetActivity.class);
                    intent.putExtra("asset", printAssets);
                    mContext.startActivity(intent);


                }
            }
        } else {
            T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
        }
    }

    /**
     * Grandparent fragment that owns the filter models; every lookup passes this class's simple
     * name together with a filter type.
     */
    private AssetManageParentFragment assetManageParentFragment;
    /**
     * Scratch list that is rebuilt before each print: print() and the adapter's single-item
     * callback both clear it first.
     */
    private ArrayList<ApplyChooseAsset> printAssets = new ArrayList<>();

    /**
     * Collects chosen assets in list order and prints them directly, without the Bluetooth enable
     * and permission checks that the single-item path runs.
     */
    public void print() {
        printAssets.clear();
        for (ApplyChooseAsset assetChoose : asList) {
            if (assetChoose.isChoose()) {
                printAssets.add(assetChoose);
            }
        }
        printList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroyView; registering again without
        // that pair would throw.
        super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);
        // Assumes a fixed nesting: the parent is an AssetManageFragment whose own parent is an
        // AssetManageParentFragment; any other host fails the cast.
        parentFragment = (AssetManageFragment) getParentFragment();
        assetManageParentFragment = (AssetManageParentFragment) parentFragment.getParentFragment();
        // Fields read here (the DAO, signature setting and menus) must be set before initView,
        // which uses them when building the adapter.
        printAssetRecordDao = MyApplication.getInstance().getDaoSession().getPrintAssetRecordDao();
        signatureSetting = SharedPreferencesUtil.getSignature(mContext);
        if (getArguments() != null) {
            assetManageMenu = (Menus) getArguments().getSerializable("assetManageMenu");
        }
        assetManageMneus = (ArrayList<Menus>) getArguments().getSerializable("assetManageMenus");
        initView();
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the base class's isDestory flag is set, a list reload is scheduled 500 ms later
        // through mHandler.
        if (isDestory) {
            mHandler.sendEmptyMessageDelayed(1, 500);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manage_asset_list;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first load is not called directly. The delayed message makes mHandler call
        // autoRefresh, which fires the refresh listener and so refreshData.
        mHandler.sendEmptyMessageDelayed(1, 500);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    /**
     * 检查蓝牙权限
     */
    private boolean hasPermission(String permission) {
        // Below Android 6 permissions are granted at install time, so the check passes without a
        // runtime query.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * From Android 12, printing over Bluetooth needs both the connect and scan permissions. If
     * either is missing, an explanation dialog asks for both under request code 10001. Without a
     * Bluetooth adapter only a toast is shown.
     */
    private void checkBluetooth() {
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            T.showShort(mContext, mContext.getString(R.string.toast_no_bluetooth));
            return;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (hasPermission(Manifest.permission.BLUETOOTH_CONNECT)   &&hasPermission(Manifest.permission.BLUETOOTH_SCAN)) {
                    openBluetooth();
                } else {
                    String[] permissions = {Manifest.permission.BLUETOOTH_CONNECT,Manifest.permission.BLUETOOTH_SCAN};
                    // The request runs only when the dialog's button is pressed; its answer
                    // arrives in onRequestPermissionsResult.
                    DialogRequestPermission.showDialog(mContext, permissions, v -> {
                        requestPermissions(permissions, 10001);
                    });
                }
            } else {
                openBluetooth();
            }

        }
    }

    /**
     * If Bluetooth is already on, printing starts at once. Otherwise the system enable prompt is
     * started with request code 1, and onActivityResult prints only when the user accepts.
     */
    private void openBluetooth() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!mBluetoothAdapter.isEnabled()) {
            try {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                enableBtIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
                // A null result means no activity can handle the enable request, so a toast is
                // shown instead of starting it.
                if (enableBtIntent.resolveActivity(mContext.getPackageManager()) == null) {
                    T.showShort(mContext.getApplicationContext(), mContext.getString(R.string.toast_no_bluetooth));
                } else {
                    startActivityForResult(enableBtIntent, 1);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                T.showShort(mContext, mContext.getString(R.string.open_bluetool_fail));
            }
        } else {
            printList();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 10001:
                // Both grants are needed, indexed in the order the permissions were requested; any
                // denial leaves the print unstarted, without a message.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openBluetooth();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    public void initView() {
        //刷新加载监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        //rv线性布局
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);
        mRvAdapter = new ManageAssetListRvAdapter(mContext);
        mRvAdapter.setAssetManageMneus(assetManageMneus);
        // Asset handling in the adapter is enabled only when a menu was passed in the fragment
        // arguments.
        mRvAdapter.setEnableHandle(assetManageMenu != null ? true : false);
        mRvAdapter.setEnableCopyAsNew(SharedPreferencesUtil.isEnableCloneAsset(mContext));
        mRvAdapter.setList(asList);
        mRvAdapter.setSwitchStyle(switchStyle);
        mRvAdapter.setBatchPrint(isBatchPrint);
        // The signature column is shown only when the saved asset signature setting equals 1.
        mRvAdapter.setNeedSignature(signatureSetting.getAssetIsSignature() == 1);
        mRvAdapter.setCallBack(new PrintCallBack() {
            @Override
            public void onPrint(ApplyChooseAsset asset) {
                // A single-item print replaces the selection with that asset and goes through the
                // Bluetooth and permission checks before printList.
                printAssets.clear();
                printAssets.add(asset);
                checkBluetooth();
            }
        });
        mListView.setAdapter(mRvAdapter);
        mRvAdapter.setOnItemClickListener(new ManageAssetListRvAdapter.OnItemClickListener() {

            @Override
            public void onClick(int position) {
                // The position indexes asList directly, so the adapter must always hold the same
                // list; the loaders call setList after replacing it.
                ApplyChooseAsset asset = asList.get(position);
                Intent intent = new Intent(mContext, ManageAssetDetailH5Activity.class);
                intent.putExtra("assetId", asset.getId());
                intent.putExtra("assetBarcode", asset.getBarcode());
                intent.putExtra("AttachmentIsEnableEdit", true);
                mContext.startActivity(intent);
            }

        });
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Kept so onScrolled can see the latest scroll state.
                scrollState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both counts are reduced by one to get item indices. For example, with 20 items
                // loaded, totalItemCount is 19; with the first visible row at 10 and 6 children,
                // visibleCount is 5. Since 19 - 5 = 14 <= 10 + 5, the next page loads.
                int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                linearLayoutManager.findLastVisibleItemPosition();
                int visibleCount = linearLayoutManager.getChildCount() - 1;
                final int totalItemCount = linearLayoutManager.getItemCount() - 1;
                //接近列表底部时加载下一页
                if (totalItemCount - ScrollTag <=
                        firstVisiblePosition + visibleCount && oldTotalItemCount != totalItemCount) {
                    // All three states share one case, so any scroll state triggers the load; the
                    // oldTotalItemCount guard is what stops repeats at the same size.
                    switch (scrollState) {
                        //不滚动
                        case RecyclerView.SCROLL_STATE_IDLE:
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            // Records the trigger point before loading, so further scroll
                            // callbacks at this size are ignored until the list grows or the
                            // trigger is reset to -1.
                            oldTotalItemCount = totalItemCount;
                            if (totalDataCount > oldTotalItemCount) {
                                loadMore();
                            }
                            break;
                    }

                }
            }
        });

    }

    /**
     * Mode of the request about to be sent; getAssetsById copies it into a final local so the
     * callbacks use the mode that was in effect when the request was sent.
     */
    private boolean isRefresh;

    private void refreshData() {
        pageIndex = 0;//重置页面索引
        isRefresh = true;
        getAssetsById();
    }

    private int scrollState;

    /**
     * pageIndex is raised before the request; every failure path in getAssetsById lowers it again.
     */
    private void loadMore() {
        pageIndex++;
        isRefresh = false;
        getAssetsById();
    }

    /**
     * Puts the RFID into the filter model and its text view, turns the parent's filter icon blue,
     * and schedules a reload that then sends the rfid parameter.
     */
    public void rfidRefresh(String rfid) {
        AssetFilterModel assetFilter = assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetRFIDType);
        assetFilter.setFilterDataValue(rfid);
        assetFilter.getValueTextView().setText(rfid);
        parentFragment.imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter_blue));
        mHandler.sendEmptyMessageDelayed(1, 500);
    }

    public void hongWaiScanBarcode() {
        // Starts the built-in 2D scanner only when the application reports a ChengWei device;
        // otherwise nothing happens.
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().startScan();
        }
    }

    public void scanBarcode(int RequestCode) {
        // Camera scan: the decoded text is normalized by ScanBarcodeResultHandle; a null result is
        // ignored, and the capture screen is closed either way.
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String result) {
                scanBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                if (scanBarcode != null) {
                    isScanBarcode = true;
                    scanBarcodeCheck(scanBarcode);
                }
                // The context passed to the decode callback must be a CaptureActivity, or this
                // cast throws.
                CaptureActivity captureActivity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(captureActivity);
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {
            }
        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity activity) {
                // The hand-input screen reports back through onActivityResult, which handles only
                // code 101, so callers must pass 101 for typed barcodes to be processed.
                Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivityForResult(intent, RequestCode);
            }
        });

    }

    /**
     * Every message, whether its what is 0 or 1, just triggers autoRefresh on the main thread. The
     * null check covers the case where the refresh view is no longer bound.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results are dropped, so declining the Bluetooth prompt or leaving hand input
        // does nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Code 1 comes from the Bluetooth enable prompt in openBluetooth; code 101 comes from
            // hand input, which returns the typed barcode in the "ScanBarcode" extra.
            case 1:
                printList();
                break;
            case 101:
                scanResultCallBack(data.getStringExtra("ScanBarcode"));
                break;
            default:
                break;
        }
    }

    public void scanResultCallBack(String scanBarcode) {
        this.scanBarcode = scanBarcode;
        isScanBarcode = true;
        scanBarcodeCheck(scanBarcode);
    }

    /**
     * Runs a one-off server query with the code as both the barcode and the serial number. On a
     * match, it copies the code into the barcode and SN filters and schedules a full list reload.
     * With no match, it offers to create a new asset prefilled with the code.
     */
    public void scanBarcodeCheck(String barcode) {
        String openUrl;
        // Demo mode uses plain http and the demo server address; otherwise https and the
        // configured server address are used.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {//是否快速体验  选择演示环境
            openUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            openUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        String url = openUrl + "/v1/private/Fuzzy/Asset";
        String urls = url + "?BarcodeOr=" + Uri.encode(barcode) + "&SNOr=" + Uri.encode(barcode) + "&FilterByPermission=1";
        L.e(urls);
        OkHttp3ClientManager.getAsyn(mContext, urls, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyChooseAsset>>() {
            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onError(Request request, Exception e) {
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyChooseAsset> response) {
                L.e("scanBarcodeCheck", response.toString());
                try {
                    if (isSuccess) {
                        List<ApplyChooseAsset> results = response.getResults();
                        if (results != null && results.size() > 0) {
                            AssetFilterModel barcodeFilter = assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType);
                            barcodeFilter.setFilterDataValue(barcode);
                            barcodeFilter.getValueTextView().setText(barcode);
                            AssetFilterModel snFilter = assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType);
                            snFilter.setFilterDataValue(barcode);
                            snFilter.getValueTextView().setText(barcode);
                            parentFragment.imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter_blue));
                            // The reload filters the list by both barcode and SN, so the matching
                            // assets appear as a normal filtered page.
                            mHandler.sendEmptyMessageDelayed(0, 500);
                        } else {
                            ScanBarcodeNoResultDialog dialog = ScanBarcodeNoResultDialog.createDialog(mContext, mContext.getString(R.string.search_barcode_no_result), new ScanBarcodeNoResultDialog.OnSureClickListener() {
                                @Override
                                public void onSureClick(boolean fillAssetBarcode, boolean fillAssetSN) {
                                    Intent intent = new Intent(mContext, AddManageAssetH5Activity.class);
                                    intent.putExtra("isScanFillAssetBarcode", fillAssetBarcode);
                                    intent.putExtra("isScanFillAssetSN", fillAssetSN);
                                    intent.putExtra("scanBarcode", barcode);
                                    mContext.startActivity(intent);
                                }
                            });
                            dialog.setCancleListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    } else {
                        // A failed response shows the server's message; any exception while
                        // handling the response is printed and swallowed.
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 按筛选条件分页获取资产列表
     */
    public void getAssetsById() {
        // Each filter is looked up under this class's name and type. Missing text values become
        // "", and empty code values are also turned into "".
        String barcode = assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType).getFilterDataValue() == null ? "" : assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType).getFilterDataValue();
        String name = assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetNameType).getFilterDataValue() == null ? "" : assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetNameType).getFilterDataValue();
        String sn = assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType).getFilterDataValue() == null ? "" : assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType).getFilterDataValue();
        String user = assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.EditTextPeopleType).getFilterDataValue() == null ? "" : assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.EditTextPeopleType).getFilterDataValue();
        String supervisor = assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.EditTextSupervisorType).getFilterDataValue() == null ? "" : assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.EditTextSupervisorType).getFilterDataValue();
        String address = assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetAddressType).getFilterDataValue() == null ? "" : assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetAddressType).getFilterDataValue();
        String assetTypeCode = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetTypeType).getFilterCode()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetTypeType).getFilterCode();
        String userCompanyCode = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.SpinnerUseCompanyType).getFilterCode()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.SpinnerUseCompanyType).getFilterCode();
        String useDepartmentCode = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.SpinnerUseDepartmentType).getFilterCode()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.SpinnerUseDepartmentType).getFilterCode();
        String districtCode = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.SpinnerAddressTypeType).getFilterCode()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.SpinnerAddressTypeType).getFilterCode();
        // An empty sort or state choice falls back to the first entry of the matching resource
        // array, so these two parameters are never left unset.
        String orderBy = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetCompareType).getFilterDataId()) ? getResources().getStringArray(R.array.newValue)[0] : assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetCompareType).getFilterDataId();
        String state = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetStateType).getFilterDataId()) ? getResources().getStringArray(R.array.stateValue)[0] : assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetStateType).getFilterDataId();
        String isAuth = assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetSignatureStateType).getFilterDataId() == null ? "" : assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetSignatureStateType).getFilterDataId();
        String purchaseAssetTimeStart = assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.DateBuyStartType).getFilterDataValue() == null ? "" : assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.DateBuyStartType).getFilterDataValue();
        String purchaseAssetTimeEnd = assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.DateBuyEndType).getFilterDataValue() == null ? "" : assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.DateBuyEndType).getFilterDataValue();
        String rfid = assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetRFIDType).getFilterDataValue() == null ? "" : assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetRFIDType).getFilterDataValue();
        String assetTag = assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.SpinnerTagsType).getFilterDataValue() == null ? "" : assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.SpinnerTagsType).getFilterDataValue();
        String assetSpecification = assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.SpinnerStandedSpecType).getFilterDataId() == null ? "" : assetManageParentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.SpinnerStandedSpecType).getFilterDataId();
        String openUrl;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {//是否快速体验  选择演示环境
            openUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            openUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        String url = openUrl + "/v1/private/Fuzzy/Asset";
        // include=total asks the server for the full count, which feeds totalDataCount and the
        // scroll limit.
        String urls = url + "?skip=" + pageIndex * 20 + "&take=20&include=total&orderBy=" + orderBy + "&requireHierarchies=true&FilterByPermission=1";
        // Becomes true as soon as any condition is added; only when none was added does the
        // request add deleted=0.
        boolean filter = false;
        if (!TextUtils.isEmpty(isAuth)) {
            filter = true;
            urls += "&SignatureStatus=" + isAuth;
        }
        if (!TextUtils.isEmpty(state)) {
            filter = true;
            urls += ("&stateIn=" + state);
        }
        if (!TextUtils.isEmpty(barcode)) {
            filter = true;
            urls += ("&BarcodeOr=" + Uri.encode(barcode));
        }
        if (!TextUtils.isEmpty(name)) {
            filter = true;
            urls += ("&NameContains=" + Uri.encode(name));
        }
        if (!TextUtils.isEmpty(sn)) {
            filter = true;
            urls += ("&SNOr=" + Uri.encode(sn));
        }
        if (!TextUtils.isEmpty(user)) {
            filter = true;
            // Either an ASCII or a full-width comma turns the value into a list match: full-width
            // commas become ASCII ones and userIn is sent. A value without commas is sent as
            // userContains.
            if (user.contains(",") || user.contains("，")) {
                urls += ("&userIn=" + Uri.encode(user.replace("，", ",")));//传入多个人员，用逗号隔开
            } else {
                urls += ("&userContains=" + Uri.encode(user));
            }
        }
        if (!TextUtils.isEmpty(supervisor)) {
            filter = true;
            if (supervisor.contains(",") || supervisor.contains("，")) {
                urls += ("&supervisorIn=" + Uri.encode(supervisor.replace("，", ",")));//传入多个监督人，用逗号隔开
            } else {
                urls += ("&supervisorContains=" + Uri.encode(supervisor));
            }
        }
        if (!TextUtils.isEmpty(address)) {
            filter = true;
            urls += ("&AddressContains=" + Uri.encode(address));
        }
        if (!TextUtils.isEmpty(purchaseAssetTimeStart)) {
            filter = true;
            // The start day is widened to 00:00:00 and the end day to 23:59:59. Both are parsed
            // with the pattern shown and sent as epoch seconds, milliseconds divided by 1000.
            urls += ("&>purchasedDate=" + DateFormatUtil.StrToDate(purchaseAssetTimeStart + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime() / 1000);
        }
        if (!TextUtils.isEmpty(purchaseAssetTimeEnd)) {
            filter = true;
            urls += ("&purchasedDate<=" + DateFormatUtil.StrToDate(purchaseAssetTimeEnd + " 23:59:59", "yyyy-MM-dd HH:mm:ss").getTime() / 1000);
        }
        if (!TextUtils.isEmpty(assetTypeCode)) {
            filter = true;
            urls += ("&AssetTypeCodeIn=" + assetTypeCode);
        }
        if (!TextUtils.isEmpty(userCompanyCode)) {
            filter = true;
            urls += ("&UseCompanyCodeIn=" + userCompanyCode);
        }
        // Exactly one department parameter is always added: the chosen department code, or
        // IncludeDepartmentAsset=1 when none is set.
        String urlss;
        if (!TextUtils.isEmpty(useDepartmentCode)) {
            filter = true;
            urlss = urls + "&useDepartmentCodeIn=" + useDepartmentCode;
        } else {
            urlss = urls + "&IncludeDepartmentAsset=1";
        }
        if (!TextUtils.isEmpty(rfid)) {
            filter = true;
            urlss += ("&rfid=" + Uri.encode(rfid));
        }
        if (!TextUtils.isEmpty(assetTag)) {
            filter = true;
            urlss += ("&TagIn=" + assetTag);
        }
        if (!TextUtils.isEmpty(districtCode)) {
            filter = true;
            urlss += ("&districtCodeIn=" + districtCode);
        }
        if (!TextUtils.isEmpty(assetSpecification)) {
            filter = true;
            urlss += ("&SpecificationId=" + assetSpecification);
        }
        if (!filter) {
            urlss += ("&deleted=" + 0);
        }
        L.e(urlss);
        final boolean refresh = isRefresh;
        OkHttp3ClientManager.getAsyn(mContext, urlss, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyChooseAsset>>() {
            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the pull-down animation and clears the scan flag that onResponse reads to
                // decide whether to show the no-result dialog.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                isScanBarcode = false;
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // Undo the increment from loadMore so the next scroll asks for the same page
                // again, or after a failed refresh go back to the last page still shown.
                // Resetting oldTotalItemCount re-arms the scroll trigger at the current size.
                pageIndex = refresh ? (asList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);//请求失败，页面索引减1
                oldTotalItemCount = -1;
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyChooseAsset> response) {
                L.e("ManageAssetListFragment", response.toString());
                try {
                    if (isSuccess) {
                        // The meta block must contain totalAmount; if it does not, parsing throws
                        // and the catch below rolls the page back.
                        Map map = Utils.getMap(response.getMeta().toString());
                        totalDataCount = response.getTotal();
                        totalMoney = DateFormatUtil.formatPrice(Double.parseDouble(map.get("totalAmount").toString()), true);
                        mRvAdapter.setTotalCount(String.valueOf(totalDataCount));
                        mRvAdapter.setTotalMoney(totalMoney);
                        List<ApplyChooseAsset> list = response.getResults();
                        if (list != null) {
                            // A refresh replaces the whole list and re-arms the scroll trigger,
                            // while a next page is appended. A null result list leaves asList as
                            // it was.
                            if (refresh) {
                                asList.clear();
                                asList = list;
                                oldTotalItemCount = -1;//重置oldTotalItemCount
                            } else {
                                asList.addAll(list);
                            }
                        }
                        if (tvNoRecode != null) {
                            if (asList.size() > 0) {
                                tvNoRecode.setVisibility(View.GONE);
                            } else {
                                tvNoRecode.setVisibility(View.VISIBLE);
                            }
                        }
                        // Passed again because a refresh swapped in a new list object; the click
                        // handler and the adapter must index the same list.
                        mRvAdapter.setList(asList);
                        // Only an empty page loaded while a scan search is in progress opens the
                        // add-asset offer for the scanned code.
                        if (isScanBarcode && (list == null || list.size() == 0)) {
                            ScanBarcodeNoResultDialog dialog = ScanBarcodeNoResultDialog.createDialog(mContext, mContext.getString(R.string.search_barcode_no_result), new ScanBarcodeNoResultDialog.OnSureClickListener() {
                                @Override
                                public void onSureClick(boolean fillAssetBarcode, boolean fillAssetSN) {
                                    Intent intent = new Intent(mContext, AddManageAssetH5Activity.class);
                                    intent.putExtra("isScanFillAssetBarcode", fillAssetBarcode);
                                    intent.putExtra("isScanFillAssetSN", fillAssetSN);
                                    intent.putExtra("scanBarcode", scanBarcode);
                                    mContext.startActivity(intent);
                                }
                            });
                            dialog.setCancleListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    } else {
                        // After a failed refresh, the index goes back to the last page still
                        // shown. For example, 45 rows give (45 + 19) / 20 - 1 = 2; an empty list
                        // gives -1, so the next loadMore requests page 0.
                        pageIndex = refresh ? (asList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);//请求失败，页面索引减1
                        oldTotalItemCount = -1;//重置oldTotalItemCount
                        T.showShort(mContext, response.getResponseStatus().getMessage());

                    }
                    mRvAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception during handling, such as a missing totalAmount, is treated
                    // like a failed response.
                    pageIndex = refresh ? (asList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);//没有数据，页面索引减1
                    oldTotalItemCount = -1;//重置oldTotalItemCount
                }
            }
        }, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateListEntity entity) {
        // Only update events naming this class trigger the delayed reload; events for sibling
        // lists are ignored.
        if (entity.getSimpleName().equals(ManageAssetListFragment.class.getSimpleName())) {
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ApplyChooseAsset asset) {
        // The incoming asset is matched with indexOf, so by its equals; an asset not in the list
        // is ignored, and a match replaces the stored item in place.
        int index = asList.indexOf(asset);
        if (index >= 0) {
            asList.set(index, asset);
            mRvAdapter.setList(asList);
            mRvAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-reads the saved item style and applies it to both the parent's checkbox
        // and the adapter.
        parentFragment.cbSwitchStyle.setChecked(SharedPreferencesUtil.getAssetListItemStyle(mContext));
        setSwitchStyle(SharedPreferencesUtil.getAssetListItemStyle(mContext));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cancels pending requests tagged with this fragment; the list request passes this
        // fragment as its tag.
        OkHttp3ClientManager.cancelTag(this);
    }

}
