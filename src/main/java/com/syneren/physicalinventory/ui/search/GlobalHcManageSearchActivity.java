/*
 * Runs a keyword search across orders, assets and employees and shows the hits in one grouped,
 * pull-to-refresh list, with a tag cloud of saved searches shown while the box is empty. The IME
 * search key, a history tag, a camera or hardware scan, a hand-typed barcode result and an
 * UpdateGlobalSearch event each post message 0 to mHandler, which starts the refresh and so
 * checkGlobalSearch; all but the event first set keyWord. That call fetches up to three hits per
 * group, rebuilds the per-group lists and flattens them into mDatas through group(). Each group's
 * load-more row then calls a scoped request that pages 20 rows at a time into mDatas in place.
 * Asset rows can also be printed: the adapter's print callback stores the asset, then the
 * Bluetooth permission and enable checks run before print() picks a printer from the stored
 * setting.
 */
package com.syneren.physicalinventory.ui.search;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.SPUtils;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.scanbarcode.ActivityCallBack;
import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.fenrofen.baseutils.scanbarcode.IScanModuleCallBack;
import com.fenrofen.baseutils.scanbarcode.QrScan;
import com.fenrofen.baseutils.scanbarcode.SwitchHandInputCallBack;
import com.fenrofen.flowlayout.FlowLayout;
import com.fenrofen.flowlayout.TagAdapter;
import com.fenrofen.flowlayout.TagFlowLayout;
import com.fenrofen.statusbar.StatusBar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recycleview.FloatTitleRecycleView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.SearchHistoryDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.NewEmployee;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.search.GlobalSearchItemModel;
import com.syneren.physicalinventory.model.search.GlobalSearchModel;
import com.syneren.physicalinventory.model.search.SearchHistory;
import com.syneren.physicalinventory.ui.interfaces.IBarcodeResult;
import com.syneren.physicalinventory.ui.interfaces.PrintCallBack;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetDetailH5Activity;
import com.syneren.physicalinventory.ui.print.PrintAssetActivity;
import com.syneren.physicalinventory.ui.print.IxvodorPrintActivity;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.sysmanage.employeemanage.EmployeeMessageActivity;
import com.syneren.physicalinventory.util.OEMHongWaiScanUtils;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SettingUtilsOther;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GlobalHcManageSearchActivity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * Search box. The text watcher and every scan path copy its trimmed text into keyWord, and the
     * scan button hands it to the hardware scanners as their target view.
     */
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.imgClear)
    ImageButton imgClear;
    @BindView(R.id.btnCancle)
    TextView btnCancle;
    @BindView(R.id.mListView)
    FloatTitleRecycleView mListView;
    /**
     * Toggled against mListView by the text watcher. resetSearchRecord hides it again when no
     * history rows are stored.
     */
    @BindView(R.id.layoutSearchHistory)
    LinearLayout layoutSearchHistory;
    @BindView(R.id.flSearchHistory)
    TagFlowLayout flSearchHistory;
    @BindView(R.id.imgClearRecord)
    ImageView imgClearRecord;
    /**
     * Shown after a successful full search only when mDatas ends up empty.
     */
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.btnScan)
    ImageView btnScan;

    private Context mContext;
    private MyProgressDialog progress;
    private InputMethodManager imm;
    /**
     * Launch intent; onCreate reads the menu list from it. print() declares local intents that
     * hide this field.
     */
    private Intent intent;
    /**
     * Asset picked through the adapter's print callback. It is kept in a field so print() can
     * still read it after the permission request or the Bluetooth enable screen returns.
     */
    ApplyChooseAsset asset;
    SearchHistoryDao searchHistoryDao;
    private SignatureSetting signatureSetting;
    /**
     * Trimmed query used by every request. It starts empty, and the IME search key posts a search
     * only when it is non-empty.
     */
    private String keyWord = "";
    private GlobalSearchRvAdapter mAdapter;
    private ItemHeaderDecoration mHeaderDecoration;
    /**
     * Page counters for the three load-more requests. A full search resets them to 0, each
     * load-more tap raises one before its request, and a failed request lowers it again. Page n
     * asks for skip (n-1)*PageSize, so the first tap gives page 1, skip 0, take 20, and the second
     * gives page 2, skip 20.
     */
    private int AssetPageIndex = 0;
    private int EmployeePageIndex = 0;
    private int OrderPageIndex = 0;
    private int PageSize = 20;
    /**
     * Parallel to groupCounts: one label and one total per non-empty group. checkGlobalSearch adds
     * them in the order orders, assets, employees, and group() reads them.
     */
    private List<String> groupNames = new ArrayList<>();
    private List<Integer> groupCounts = new ArrayList<>();
    private List<SearchHistory> searchList = new ArrayList<>();//搜索历史数据
    /**
     * Rows of each group from the last full search, with a trailing load-more row when the group's
     * total exceeds three. group() copies these lists into mDatas.
     */
    private List<GlobalSearchItemModel> globalSearchAssets = new ArrayList<>();
    private List<GlobalSearchItemModel> globalSearchEmployeeModels = new ArrayList<>();
    private List<GlobalSearchItemModel> globalSearchOrderModels = new ArrayList<>();
    /**
     * Flat list shown by the adapter: for each group a header row followed by that group's rows.
     * It is handed to the adapter in initView and afterwards changed only in place, each change
     * followed by notifyDataSetChanged. The click listeners index into it by adapter position.
     */
    private List<GlobalSearchItemModel> mDatas = new ArrayList<>();
    private Gson gson = new Gson();
    private ArrayList<Menus> assetManageMneus = new ArrayList<>();
    /**
     * Built in onCreate. onResume attaches its scan callback, and the scan button points it at
     * etSearch.
     */
    OEMHongWaiScanUtils oemHongWaiScanUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding has to happen before initView, which touches every bound view.
        ButterKnife.bind(this);
        mContext = this;
        intent = getIntent();
        // Read now because initView passes its asset-signature flag to the adapter.
        signatureSetting = SharedPreferencesUtil.getSignature(mContext);

        // Receives the NewEmployee and UpdateGlobalSearch events handled below. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        // One dialog, shared by the three load-more requests. Each request shows it in onBefore
        // and dismisses it in onAfter.
        progress = MyProgressDialog.createDialog(mContext);

        //状态栏浅色模式
        StatusBar.setStatusBarLightMode(GlobalHcManageSearchActivity.this, ContextCompat.getColor(mContext, R.color.main_white_color), true);

        // searchHistoryDao and imm must be set before initView, because resetSearchRecord and the
        // editor listener use them.
        searchHistoryDao = MyApplication.getInstance().getDaoSession().getSearchHistoryDao();
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Passed to the adapter in initView. getSerializableExtra yields null when the extra is
        // absent.
        assetManageMneus = (ArrayList<Menus>) intent.getSerializableExtra("assetManageMenus");

        // Created here so the scan button and onResume can use it.
        oemHongWaiScanUtils = new OEMHongWaiScanUtils(mContext);
        initView();
    }

    /**
     * 判断权限
     *
     * @param permission
     * @return 权限是否打开
     */
    private boolean hasPermission(String permission) {
        // Below Android 6 permissions are granted at install time, so the method reports true
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * First step of printing. With no Bluetooth adapter it shows a toast and stops. Otherwise it
     * goes to openBluetooth either directly or after the runtime permission request, whose answer
     * arrives in onRequestPermissionsResult under code 10001.
     */
    private void checkBluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            T.showShort(mContext, mContext.getString(R.string.toast_no_bluetooth));
            return;
        }

        /**
         * 判断权限
         * Android 12 及以上需要动态申请 BLUETOOTH_CONNECT、BLUETOOTH_SCAN 权限
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (hasPermission(Manifest.permission.BLUETOOTH_CONNECT) && hasPermission(Manifest.permission.BLUETOOTH_SCAN)) {
                openBluetooth();
            } else {
                //说明暂时没有权限
                String[] permissions = {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};
                // The answer comes back in onRequestPermissionsResult, which calls openBluetooth
                // only when both permissions are granted.
                requestPermissions(permissions, 10001);
            }
        } else {
            //不需要动态申请权限
            openBluetooth();
        }
    }

    /**
     * Prints at once when Bluetooth is already on. Otherwise it asks the system to enable
     * Bluetooth, and onActivityResult prints under request code 1 once the user agrees.
     */
    private void openBluetooth() {
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            try {
                //请求打开蓝牙
                Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
                // resolveActivity returns null when no activity can handle the request. In that
                // case the no-Bluetooth toast is shown instead of starting the request.
                if (discoverableIntent.resolveActivity(mContext.getPackageManager()) == null) {
                    T.showShort(mContext.getApplicationContext(), mContext.getString(R.string.toast_no_bluetooth));
                } else {
                    // Request code 1 is matched in onActivityResult, which calls print() on
                    // RESULT_OK. If the user declines, the asset is not printed and no message is
                    // shown.
                    startActivityForResult(discoverableIntent, 1);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                T.showShort(mContext, mContext.getString(R.string.open_bluetool_fail));
            }
        } else {
            print();
        }
    }

    /**
     * Prints the label of the asset chosen through the adapter's print callback. The printer brand
     * comes from the stored setting and defaults to ixvodor. A connected printer prints directly;
     * otherwise the matching print screen opens with the asset list.
     */
    private void print() {
        ArrayList<ApplyChooseAsset> allAssets = new ArrayList<>();
        // Wraps the single stored asset in a list, because the printer helpers and the print
        // screens take a list.
        allAssets.add(asset);
        if (allAssets.size() > 0) {
            // Each branch reads the setting again with the same key and default. A stored value
            // that matches none of the three brand strings prints nothing.
            if (SPUtils.get(mContext, "appPrinterDevice;", mContext.getString(R.string.ixvodor)).equals(mContext.getString(R.string.jingchen))) {//精臣打印机
                if (SettingUtilsOther.isJingChenPrinterConnected()) {//如果已经连接精臣打印机
                    SettingUtilsOther.JingChen jingChen = new SettingUtilsOther.JingChen(mContext);
                    // Both callbacks are empty, so a finished or failed print shows nothing on
                    // this screen.
                    jingChen.setPrintLabelCallBack(new SettingUtilsOther.PrintLabelCallBack() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
                    jingChen.printAssetLabel(allAssets);
                } else {
                    // Printer not connected: the print screen opens with the list under the extra
                    // "asset".
                    Intent intent = new Intent(mContext, PrintAssetActivity.class);
                    intent.putExtra("asset", allAssets);
                    mContext.startActivity(intent);
                }
            } else if (SPUtils.get(mContext, "appPrinterDevice;", mContext.getString(R.string.ixvodor)).equals(mContext.getString(R.string.ixvodor))) {
                // This branch checks only that Bluetooth is on, not that a printer is connected.
                // With no adapter it returns without a message.
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter == null) {
                    return;
                }
                if (adapter.isEnabled()) {
                    SettingUtilsOther.IxvoDor ixvoDor = new SettingUtilsOther.IxvoDor(mContext);
                    ixvoDor.setPrintLabelCallBack(new SettingUtilsOther.PrintLabelCallBack() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                        }
                    });
                    ixvoDor.printAssetLabel(allAssets);
                } else {
                    // With Bluetooth off, this brand's own print screen receives the list instead.
                    Intent intent = new Intent(mContext, IxvodorPrintActivity.class);
                    intent.putExtra("asset", allAssets);
                    mContext.startActivity(intent);
                }
            } else if (SPUtils.get(mContext, "appPrinterDevice;", mContext.getString(R.string.ixvodor)).equals(mContext.getString(R.string.detong))) {//德佟打印机
                // Same pattern as the first brand: print directly when connected, otherwise open
                // PrintAssetActivity.
                if (SettingUtilsOther.isDeTongPrinterConnected()) {//如果已经连接德佟打印机
                    SettingUtilsOther.DeTong deTong = new SettingUtilsOther.DeTong(mContext);
                    deTong.setPrintLabelCallBack(new SettingUtilsOther.PrintLabelCallBack() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
                    deTong.printAssetLabel(allAssets);
                } else {
                    Intent intent = new Intent(mContext, PrintAssetActivity.class);
                    intent.putExtra("asset", allAssets);
                    mContext.startActivity(intent);
                }
            }
        } else {
            T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
        }
    }

    /**
     * Wires up the search box, the history tags, the pull-to-refresh list and the adapter
     * callbacks. onCreate calls it once, after the fields it needs are set.
     */
    private void initView() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // keyWord is trimmed, but the visibility below uses the raw length. A box holding
                // only spaces therefore shows the list area while keyWord stays empty.
                keyWord = s.toString().trim();

                if (s.length() > 0) {
                    imgClear.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.VISIBLE);
                    layoutSearchHistory.setVisibility(View.GONE);
                } else {
                    imgClear.setVisibility(View.INVISIBLE);
                    mListView.setVisibility(View.GONE);
                    layoutSearchHistory.setVisibility(View.VISIBLE);
                }
            }
        });

        // The keyboard's search action saves the query to history and starts the search.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    // An empty keyWord closes the keyboard but starts no search. The key press is
                    // still reported as handled.
                    if (!TextUtils.isEmpty(keyWord)) {
                        // Looks up an existing row by content alone, so a repeated query keeps a
                        // single entry. The user id is stored with new rows but is not part of
                        // this lookup.
                        SearchHistory searchHistory = searchHistoryDao.queryBuilder().where(SearchHistoryDao.Properties.SearchContent.eq(keyWord)).unique();
                        if (searchHistory == null) {
                            SearchHistory searchHistoryNow = new SearchHistory();
                            searchHistoryNow.setSearchContent(keyWord);
                            searchHistoryNow.setUserId(SharedPreferencesUtil.getUserId(mContext));
                            searchHistoryDao.insert(searchHistoryNow);
                        }
                        // The search runs through mHandler after 500 ms, which triggers the
                        // refresh and so checkGlobalSearch. The new history row appears among the
                        // tags only after resetSearchRecord runs again.
                        mHandler.sendEmptyMessageDelayed(0, 500L);
                    }
                    return true;
                }
                // Other editor actions are left to the default handling.
                return false;
            }
        });

        //拿到所有被记录的历史数据
        resetSearchRecord();

        // 设置下拉刷新模式
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        //下拉刷新 事件可传递
        mListView.setScrollingWhileRefreshingEnabled(false);
        //用于控制RecyclerView item的摆放
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        //设置布局管理器  方向
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//默认为竖直方向
        // The vertical layout manager goes on the RecyclerView inside the pull-to-refresh wrapper,
        // not on the wrapper itself.
        mListView.getRefreshableView().setLayoutManager(mLayoutManager);
        mListView.getRefreshableView().setHasFixedSize(true);
        // PullListView 拉动监听
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Both a user's pull and mHandler's setRefreshing call end up here, so every full
                // search goes through checkGlobalSearch.
                checkGlobalSearch();
            }
        });

        mAdapter = new GlobalSearchRvAdapter(mContext);
        // The stored asset-signature flag: 1 means a signature is needed, and any other value
        // means it is not.
        mAdapter.setNeedSignature(signatureSetting.getAssetIsSignature() == 1 ? true : false);
        // Hands over mDatas. Later code edits mDatas in place rather than passing a new list; only
        // the employee update event passes it again.
        mAdapter.setGlobalSearchItemModels(mDatas);
        mAdapter.setAssetManageMneus(assetManageMneus);
        mAdapter.setPrintCallBack(new PrintCallBack() {
            @Override
            public void onPrint(ApplyChooseAsset asset) {
                // Stored in the field because printing may wait on the permission request and the
                // Bluetooth enable screen.
                GlobalHcManageSearchActivity.this.asset = asset;
                checkBluetooth();
            }
        });
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.setOnAssetItemClickListener(new GlobalSearchRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes mDatas directly, so adapter positions must equal list
                // indexes.
                ApplyChooseAsset asset = mDatas.get(position).getAsset();
                Intent intent = new Intent(mContext, ManageAssetDetailH5Activity.class);
                intent.putExtra("assetId", asset.getId());
                intent.putExtra("assetBarcode", asset.getBarcode());
                // Opens the asset detail screen with editing of attachments enabled.
                intent.putExtra("AttachmentIsEnableEdit", true);
                startActivity(intent);
            }
        });

        mAdapter.setOnEmployeeItemClickListener(new GlobalSearchRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Employee rows pass the row's NewEmployee object itself to the detail screen.
                NewEmployee employee = mDatas.get(position).getEmployee();
                Intent intent = new Intent(mContext, EmployeeMessageActivity.class);
                intent.putExtra("employee", employee);
                startActivity(intent);
            }
        });

        mAdapter.setOnAssetLoadMoreListener(new GlobalSearchRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The page number goes up before the request, and checkGlobalSearchAssets lowers
                // it again on failure. The tapped position is not used.
                AssetPageIndex++;
                checkGlobalSearchAssets();
            }
        });

        mAdapter.setOnEmployeeLoadMoreListener(new GlobalSearchRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Same paging step for employees.
                EmployeePageIndex++;
                checkGlobalSearchEmployees();
            }
        });

        mAdapter.setOnOrderLoadMoreListener(new GlobalSearchRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Same paging step for orders.
                OrderPageIndex++;
                checkGlobalSearchOrders();
            }
        });
    }

    /**
     * 刷新搜索记录显示
     */
    private void resetSearchRecord() {
        MyApplication.getInstance().getDaoSession().clear();//重新加载数据，不然数据不准确
        // Loads every stored history row, whatever its user id.
        searchList = searchHistoryDao.queryBuilder().list();
        if (searchList != null && searchList.size() > 0) {
            layoutSearchHistory.setVisibility(View.VISIBLE);
        } else {
            layoutSearchHistory.setVisibility(View.GONE);
        }
        // Tag clicks are handled by the listener set on each TextView below, not through the
        // layout's selection.
        flSearchHistory.setMaxSelectCount(3);
        flSearchHistory.setAdapter(new TagAdapter<SearchHistory>(searchList) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHistory history) {
                // Reads searchList by position rather than using the history argument. Both come
                // from the same list given to the tag adapter.
                final SearchHistory searchHistory = searchList.get(position);
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_flow, flSearchHistory, false);
                TextView tvSearchContent = (TextView) view.findViewById(R.id.tvSearchContent);
                tvSearchContent.setText(searchHistory.getSearchContent());
                tvSearchContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                        // Setting the text fires the watcher, which switches to the result list.
                        // keyWord is then taken from the box and the delayed search is posted.
                        etSearch.setText(searchHistory.getSearchContent());
                        etSearch.setSelection(etSearch.getText().length());
                        keyWord = etSearch.getText().toString().trim();
                        mHandler.sendEmptyMessageDelayed(0, 500L);
                    }
                });
                return view;
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 101 comes from the scan button's camera request and 10001 from checkBluetooth.
        switch (requestCode) {
            case 101:
                // Only the first result, the camera permission, decides. The phone-state result is
                // not read.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanBarcode(101);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            case 10001:
                // Both Bluetooth permissions must be granted. On denial nothing happens and no message
                // is shown.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openBluetooth();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Opens the camera scanner. A decoded result fills the box and posts a search. Switching to
     * hand input starts ScanBarcodeHandInputActivity with RequestCode, and onActivityResult reads
     * its result under code 101.
     */
    private void scanBarcode(int RequestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(final Context activity, String strResult) {
                // scanBarcodeHandleResult may return null. The box is then left as it was, but the
                // scanner screen still closes below.
                String barcoderesult = ScanBarcodeResultHandle.scanBarcodeHandleResult(strResult);
                if (barcoderesult != null) {
                    etSearch.setText(barcoderesult);
                    etSearch.setSelection(etSearch.getText().length());
                    keyWord = etSearch.getText().toString().trim();
                    mHandler.sendEmptyMessageDelayed(0, 500L);
                }
                // The callback's context is cast to CaptureActivity so finishScan can close it.
                final CaptureActivity context = (CaptureActivity) activity;
                QrScan.getInstance().finishScan(context);
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {

            }
        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity activity) {
                Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                // With FLAG_ACTIVITY_NO_HISTORY the hand-input screen is not kept in the back
                // stack once the user leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivityForResult(intent, RequestCode);
            }
        });
    }

    @OnClick({R.id.btnCancle, R.id.btnScan, R.id.imgClear, R.id.imgClearRecord})
    @Override
    public void onClick(View v) {
        // Handles the four views named in the @OnClick list above.
        switch (v.getId()) {
            case R.id.btnCancle:
                finish();
                break;
            case R.id.btnScan:
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Two device types have built-in scanners that are pointed at etSearch. All other
                // devices fall back to the camera scanner, which needs the camera permission on
                // Android 6 and later.
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan(etSearch);
                } else if (MyApplication.getInstance().isYouBoXun()) {
                    oemHongWaiScanUtils.setView(etSearch);
                    MyApplication.mScanManager.startDecode();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String[] permissions = {
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_PHONE_STATE};
                        // Only the camera permission is checked, although both permissions are
                        // requested when it is missing.
                        if (ContextCompat.checkSelfPermission(mContext, permissions[0]) !=
                                PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(permissions, 101);
                        } else {
                            scanBarcode(101);
                        }
                    } else {
                        scanBarcode(101);
                    }
                }
                break;
            case R.id.imgClear:
                // Clearing the text fires the watcher, which shows the history area.
                // resetSearchRecord then reloads the tags and hides the area if no history is
                // stored.
                etSearch.setText("");
                resetSearchRecord();
                break;
            case R.id.imgClearRecord:
                // Deletes every history row, whatever its user id, before the tags are rebuilt.
                searchHistoryDao.deleteAll();
                resetSearchRecord();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanner callbacks are attached here and detached in onPause, so hardware scans reach
        // this screen only while it is in front.
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {
                @Override
                public void getBarcode(View view, String strResult) {
                    String barcoderesult = ScanBarcodeResultHandle.scanBarcodeHandleResult(strResult);
                    if (barcoderesult != null) {
                        EditText editText = (EditText) view;
                        editText.setText(barcoderesult);
                        editText.setSelection(editText.getText().length());
                        // keyWord is read from etSearch rather than from the view, so the search
                        // uses etSearch's text.
                        keyWord = etSearch.getText().toString().trim();
                        mHandler.sendEmptyMessageDelayed(0, 500L);
                    }
                }

                // The overloads without a view are not used by this screen.
                @Override
                public void getBarcode(String strResult) {

                }

                @Override
                public void getBarcode(int requestCode, String strResult) {

                }
            });
        }
        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.setOemHongWaiScanBarcodeCallBack(new OEMHongWaiScanUtils.OEMHongWaiScanBarcodeCallBack() {

                @Override
                public void onScanSuccess(View view, String strResult) {
                    String barcoderesult = ScanBarcodeResultHandle.scanBarcodeHandleResult(strResult);
                    if (barcoderesult != null) {
                        EditText editText = (EditText) view;
                        editText.setText(barcoderesult);
                        editText.setSelection(editText.getText().length());
                        keyWord = etSearch.getText().toString().trim();
                        mHandler.sendEmptyMessageDelayed(0, 500L);
                    }
                }

                @Override
                public void onScanSuccess(String barcode) {

                }

                @Override
                public void onScanSuccess(int requestCode, String barcode) {

                }
            });
            // Paired with registerReceiver(false) in onPause.
            oemHongWaiScanUtils.registerReceiver(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (MyApplication.getInstance().isChengWei()) {
            // Stops the built-in scanner when the screen leaves the front.
            MyApplication.getInstance().getBarcode2D().stopScan();
        }
        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.registerReceiver(false);
        }
    }

    /**
     * Main-thread handler that turns message 0 into a programmatic pull-to-refresh. Every search
     * trigger posts 0 with a 500 ms delay. setRefreshing shows the spinner and fires the refresh
     * listener set in initView, which calls checkGlobalSearch.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg1) {
            super.handleMessage(msg1);
            switch (msg1.what) {
                case 0:
                    if (mListView != null) {
                        // The mode is set to pull-from-start before refreshing, matching the mode
                        // set in initView.
                        mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        mListView.setRefreshing();
                    }
                    break;
            }
        }
    };

    /**
     * Full search: one request asks for the first three hits of every group, and the response
     * rebuilds everything shown. It runs only from the refresh listener. onAfter closes the pull
     * spinner whatever the outcome.
     */
    private void checkGlobalSearch() {
        String site;
        // Quick-experience mode uses the demo server over http, otherwise the configured server
        // over https. The three paging methods build the host the same way.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            site = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            site = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        try {
            // The keyword is URL-encoded so spaces and symbols survive in the query. scope=7 with
            // take=3 returns the preview hits. The paging requests use scopes 1, 2 and 4 for
            // assets, employees and orders, each with take=PageSize.
            site += "/v1/Search" + "?" + "Keyword=" + URLEncoder.encode(keyWord, "UTF-8") + "&scope=7&skip=0&take=" + 3 + "&include=total";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        L.e(site);

        OkHttp3ClientManager.getAsyn(mContext, site, new OkHttp3MyResultCallback<GlobalSearchModel>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (mListView != null) {
                    // Closes the spinner started by setRefreshing or by the user's pull.
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Network errors are only logged; the list keeps its previous content.
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean success, GlobalSearchModel globalSearchModel) {
                L.e(globalSearchModel.toString());
                if (success) {
                    // A successful response replaces every group and resets the three page
                    // counters, so the next load-more tap starts again at page 1.
                    groupNames.clear();
                    groupCounts.clear();
                    globalSearchAssets.clear();
                    globalSearchEmployeeModels.clear();
                    globalSearchOrderModels.clear();
                    AssetPageIndex = 0;
                    EmployeePageIndex = 0;
                    OrderPageIndex = 0;
                    int totalOrderCount = 0;
                    GlobalSearchModel.ReceiptModel orderReceiptModel = globalSearchModel.getReceipts();
                    GlobalSearchModel.ReceiptModel consumableReceiptModel = globalSearchModel.getConsumableOutStorageReceipts();
                    int totalOutConsumableOrderCount = consumableReceiptModel.getTotal();
                    // The order group count adds the receipts total to the
                    // consumable receipts total reported by the server.
                    totalOrderCount = orderReceiptModel.getTotal() + totalOutConsumableOrderCount;
                    List<JsonElement> orderPickupReceipts = orderReceiptModel.getData();
                    List<JsonElement> consumableOutStoreReceipts = consumableReceiptModel.getData();
                    // A group whose total is 0 gets no header and no rows.
                    if (totalOrderCount > 0) {
                        groupNames.add(mContext.getString(R.string.order_of));
                        groupCounts.add(totalOrderCount);
                        for (int i = 0; i < orderPickupReceipts.size(); i++) {
                            JsonElement orderPickupReceipt = orderPickupReceipts.get(i);
                            GlobalSearchItemModel model = new GlobalSearchItemModel();
                            model.setOrder(orderPickupReceipt);
                            // Each order row takes its receipt type as both bill type and item
                            // type, so order rows have no fixed item type of their own.
                            // checkGlobalSearchOrders finds them by ruling out the other known
                            // types.
                            model.setBillType(orderReceiptModel.getReceiptType());
                            model.setItemType(orderReceiptModel.getReceiptType());
                            model.setLabelName(mContext.getString(R.string.order_of));
                            // Every row carries its group's total, not its own index.
                            model.setCount(totalOrderCount);
                            globalSearchOrderModels.add(model);
                        }
                        for (int i = 0; i < consumableOutStoreReceipts.size(); i++) {
                            JsonElement consumableOutStoreReceipt = consumableOutStoreReceipts.get(i);
                            GlobalSearchItemModel model = new GlobalSearchItemModel();
                            model.setOrder(consumableOutStoreReceipt);
                            model.setBillType(consumableReceiptModel.getReceiptType());
                            model.setItemType(consumableReceiptModel.getReceiptType());
                            model.setLabelName(mContext.getString(R.string.order_of));
                            model.setCount(totalOrderCount);
                            globalSearchOrderModels.add(model);
                        }

                        // Compared with the preview size of three asked for in the query. The
                        // load-more row is added only when the server reports more orders than
                        // that.
                        if (totalOrderCount > 3) {
                            // 单据"加载更多"项
                            GlobalSearchItemModel model = new GlobalSearchItemModel();
                            model.setLabelName(mContext.getString(R.string.order_of));
                            model.setCount(totalOrderCount);
                            model.setItemType(GlobalSearchItemModel.ORDER_LOAD_MORE);
                            globalSearchOrderModels.add(model);
                        }
                    }

                    GlobalSearchModel.AssetModel assetModel = globalSearchModel.getAssets();
                    int totalAssetsCount = assetModel.getTotal();
                    List<ApplyChooseAsset> assets = assetModel.getData();
                    if (totalAssetsCount > 0) {
                        groupNames.add(mContext.getString(R.string.asset_of));
                        groupCounts.add(totalAssetsCount);
                        for (int i = 0; i < assets.size(); i++) {
                            ApplyChooseAsset asset = assets.get(i);
                            GlobalSearchItemModel model = new GlobalSearchItemModel();
                            model.setAsset(asset);
                            model.setItemType(GlobalSearchItemModel.ASSET_ITEM_TYPE);
                            model.setLabelName(mContext.getString(R.string.asset_of));
                            model.setCount(totalAssetsCount);
                            globalSearchAssets.add(model);
                        }
                        // Example: a total of 5 assets gives three asset rows plus this row. A
                        // total of 3 gives the three rows and no load-more row.
                        if (totalAssetsCount > 3) {
                            // 资产"加载更多"项
                            GlobalSearchItemModel model = new GlobalSearchItemModel();
                            model.setLabelName(mContext.getString(R.string.asset_of));
                            model.setCount(totalAssetsCount);
                            model.setItemType(GlobalSearchItemModel.ASSET_LOAD_MORE);
                            globalSearchAssets.add(model);
                        }
                    }

                    GlobalSearchModel.EmployeeModel employeeModel = globalSearchModel.getEmployees();
                    int totalEmployeeCount = employeeModel.getTotal();
                    List<NewEmployee> employees = employeeModel.getData();
                    if (totalEmployeeCount > 0) {
                        groupNames.add(mContext.getString(R.string.employee_of));
                        groupCounts.add(totalEmployeeCount);
                        for (int i = 0; i < employees.size(); i++) {
                            NewEmployee employee = employees.get(i);
                            GlobalSearchItemModel model = new GlobalSearchItemModel();
                            model.setEmployee(employee);
                            model.setItemType(GlobalSearchItemModel.EMPLOYEE_ITEM_TYPE);
                            model.setLabelName(mContext.getString(R.string.employee_of));
                            model.setCount(totalEmployeeCount);
                            globalSearchEmployeeModels.add(model);
                        }

                        if (totalEmployeeCount > 3) {
                            // 员工"加载更多"项
                            GlobalSearchItemModel model = new GlobalSearchItemModel();
                            model.setLabelName(mContext.getString(R.string.employee_of));
                            model.setCount(totalEmployeeCount);
                            model.setItemType(GlobalSearchItemModel.EMPLOYEE_LOAD_MORE);
                            globalSearchEmployeeModels.add(model);
                        }
                    }

                    // group() flattens the three lists into mDatas as header-then-rows.
                    group();
                    if (tvNoRecode != null) {
                        // mDatas is empty only when all three totals were 0.
                        if (mDatas == null || mDatas.size() == 0) {
                            tvNoRecode.setVisibility(View.VISIBLE);
                        } else {
                            tvNoRecode.setVisibility(View.GONE);
                        }
                    }

                    if (mListView != null) {
                        // The old decoration is removed before a new one is built from mDatas.
                        // Otherwise each search would stack one more header decoration on the
                        // list.
                        if (mHeaderDecoration != null) {
                            mListView.getRefreshableView().removeItemDecoration(mHeaderDecoration);
                        }
                        mHeaderDecoration = new ItemHeaderDecoration(mContext, mDatas);
                        mListView.getRefreshableView().addItemDecoration(mHeaderDecoration);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // The server's message is shown, and the list keeps its previous content.
                    T.showShort(mContext, globalSearchModel.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Rebuilds mDatas from the parallel groupNames and groupCounts. Each group gets a header row
     * with its label and total, then its rows, picked by comparing the label with the three string
     * resources. checkGlobalSearch adds groups as orders, assets, employees, so that is also the
     * order here, and the paging methods' insert positions rely on it. Example: 2 orders, 5 assets
     * and no employees give [order header, 2 order rows, asset header, 3 asset rows, asset
     * load-more].
     */
    private void group() {
        mDatas.clear();
        for (int i = 0; i < groupCounts.size(); i++) {
            int count = groupCounts.get(i);
            String labelName = groupNames.get(i);
            // 分组标题项
            GlobalSearchItemModel model = new GlobalSearchItemModel();
            model.setItemType(GlobalSearchItemModel.SEARCH_GROUP_TYPE);
            model.setLabelName(labelName);
            model.setCount(count);
            mDatas.add(model);
            if (labelName.equals(mContext.getString(R.string.order_of))) {
                mDatas.addAll(globalSearchOrderModels);
            } else if (labelName.equals(mContext.getString(R.string.asset_of))) {
                mDatas.addAll(globalSearchAssets);
            } else if (labelName.equals(mContext.getString(R.string.employee_of))) {
                mDatas.addAll(globalSearchEmployeeModels);
            }
        }
    }

    /**
     * 获取插入资产第一个位置
     *
     * @return
     */
    private int getAssetFirstPosition() {
        // Finds where asset rows go back in after the old ones are removed. It returns the index
        // of the last row that is not an asset row (18), employee row (19) or their load-more rows
        // (21, 22). In the layout group() builds, with an employee group present, that row is the
        // employee header, so inserting there puts the assets just above it and below the asset
        // header. Without an employee group that row is the asset header, so the position moves
        // one past it.
        int position = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            GlobalSearchItemModel model = mDatas.get(i);
            if (model.getItemType() != GlobalSearchItemModel.ASSET_ITEM_TYPE && model.getItemType() != GlobalSearchItemModel.ASSET_LOAD_MORE
                    && model.getItemType() != GlobalSearchItemModel.EMPLOYEE_ITEM_TYPE
                    && model.getItemType() != GlobalSearchItemModel.EMPLOYEE_LOAD_MORE) {
                position = i;
            }
        }
        // Example: with [order header, order row, asset header] the loop yields 2. That is the
        // last index and a header, so the position becomes 3 and the new rows are appended at the
        // end.
        if (position == mDatas.size() - 1 && mDatas.get(position).getItemType() == GlobalSearchItemModel.SEARCH_GROUP_TYPE) {
            position++;
        }
        return position;
    }

    /**
     * Load-more for assets. It fetches page AssetPageIndex with scope=1 and merges it into mDatas
     * in place while the progress dialog is shown.
     */
    private void checkGlobalSearchAssets() {
        String site;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            site = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            site = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        try {
            // skip is (AssetPageIndex - 1) * PageSize, so page 1 asks for rows 0-19 and page 2 for
            // rows 20-39.
            site += "/v1/Search" + "?" + "Keyword=" + URLEncoder.encode(keyWord, "UTF-8") + "&scope=1&skip=" + (AssetPageIndex - 1) * PageSize + "&take=" + PageSize + "&include=total";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        L.e(site);

        OkHttp3ClientManager.getAsyn(mContext, site, new OkHttp3MyResultCallback<GlobalSearchModel>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // Undoes the increment from the load-more tap, so the next tap asks for the same
                // page again.
                AssetPageIndex--;
            }

            @Override
            public void onResponse(boolean success, GlobalSearchModel globalSearchModel) {
                L.e(globalSearchModel.toString());
                if (success) {
                    GlobalSearchItemModel loadMoreModel = null;
                    List<GlobalSearchItemModel> priviousAssetModels = new ArrayList<>();
                    int lastAssetPosition = 0;
                    int firstAssetPosition = 0;
                    // A single pass finds the asset rows, remembering the index of the last one,
                    // and the asset load-more row.
                    for (int i = 0; i < mDatas.size(); i++) {
                        GlobalSearchItemModel model = mDatas.get(i);
                        if (model.getItemType() == GlobalSearchItemModel.ASSET_ITEM_TYPE) {
                            priviousAssetModels.add(model);
                            lastAssetPosition = i;
                        }
                        if (model.getItemType() == GlobalSearchItemModel.ASSET_LOAD_MORE) {
                            loadMoreModel = model;
                        }
                    }

                    // The load-more row always sits right after the last asset row. Removing it
                    // therefore leaves lastAssetPosition pointing at the same row.
                    if (loadMoreModel != null) {
                        mDatas.remove(loadMoreModel);
                    }

                    // Page 1 starts at skip 0 and so repeats the three preview rows. Those rows
                    // are removed before the page is inserted, and the insert point is taken from
                    // the shortened list.
                    if (AssetPageIndex == 1) {
                        mDatas.removeAll(priviousAssetModels);
                        firstAssetPosition = getAssetFirstPosition();
                    }

                    GlobalSearchModel.AssetModel assetModel = globalSearchModel.getAssets();
                    int totalAssetsCount = assetModel.getTotal();
                    List<ApplyChooseAsset> assets = assetModel.getData();
                    // If the total is now 0, nothing is inserted. On page 1 the preview rows are
                    // already gone, so only the asset header remains.
                    if (totalAssetsCount > 0) {
                        List<GlobalSearchItemModel> models = new ArrayList<>();
                        for (int i = 0; i < assets.size(); i++) {
                            ApplyChooseAsset asset = assets.get(i);
                            GlobalSearchItemModel model = new GlobalSearchItemModel();
                            model.setAsset(asset);
                            model.setItemType(GlobalSearchItemModel.ASSET_ITEM_TYPE);
                            model.setLabelName(mContext.getString(R.string.asset_of));
                            model.setCount(totalAssetsCount);
                            models.add(model);
                        }
                        // A new load-more row is added only while hits remain beyond this page.
                        // With 45 assets, pages 1 and 2 reach 20 and 40 and keep the row; page 3
                        // reaches 60 and drops it.
                        if (AssetPageIndex * PageSize < totalAssetsCount) {
                            GlobalSearchItemModel moreRow = new GlobalSearchItemModel();
                            moreRow.setLabelName(mContext.getString(R.string.asset_of));
                            moreRow.setCount(totalAssetsCount);
                            moreRow.setItemType(GlobalSearchItemModel.ASSET_LOAD_MORE);
                            models.add(moreRow);
                        }

                        // Page 1 goes where the preview rows were. Later pages go right after the
                        // last asset row already shown.
                        if (AssetPageIndex == 1) {
                            mDatas.addAll(firstAssetPosition, models);
                        } else {
                            mDatas.addAll(lastAssetPosition + 1, models);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    T.showShort(mContext, globalSearchModel.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * 获取插入Employee第一个位置
     *
     * @return
     */
    private int getEmployeeFirstPosition() {
        // Returns the index of the last row that is neither an employee row nor the employee
        // load-more row. Once the employee rows are removed and employees are the last group, that
        // row is the employee header, and the caller inserts one past it. Example: [asset header,
        // asset row, employee header] returns 2, so the employees go in at 3.
        int position = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            GlobalSearchItemModel model = mDatas.get(i);
            if (model.getItemType() != GlobalSearchItemModel.EMPLOYEE_ITEM_TYPE && model.getItemType() != GlobalSearchItemModel.EMPLOYEE_LOAD_MORE) {
                position = i;
            }
        }
        return position;
    }

    /**
     * Employee counterpart of checkGlobalSearchAssets, with scope=2 and EmployeePageIndex. The
     * merge steps are the same.
     */
    private void checkGlobalSearchEmployees() {
        String site;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            site = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            site = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        try {
            site += "/v1/Search" + "?" + "Keyword=" + URLEncoder.encode(keyWord, "UTF-8") + "&scope=2&skip=" + (EmployeePageIndex - 1) * PageSize + "&take=" + PageSize + "&include=total";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        L.e(site);

        OkHttp3ClientManager.getAsyn(mContext, site, new OkHttp3MyResultCallback<GlobalSearchModel>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // Undoes the tap's increment so the same page is requested next time.
                EmployeePageIndex--;
            }

            @Override
            public void onResponse(boolean success, GlobalSearchModel globalSearchModel) {
                L.e(globalSearchModel.toString());
                if (success) {
                    GlobalSearchItemModel loadMoreModel = null;
                    List<GlobalSearchItemModel> priviousEmployeeModels = new ArrayList<>();
                    int lastEmployeePosition = 0;
                    int firstEmployeePosition = 0;

                    // Collects the current employee rows, remembering the index of the last one,
                    // and finds the employee load-more row.
                    for (int i = 0; i < mDatas.size(); i++) {
                        GlobalSearchItemModel model = mDatas.get(i);
                        if (model.getItemType() == GlobalSearchItemModel.EMPLOYEE_ITEM_TYPE) {
                            priviousEmployeeModels.add(model);
                            lastEmployeePosition = i;
                        }

                        if (model.getItemType() == GlobalSearchItemModel.EMPLOYEE_LOAD_MORE) {
                            loadMoreModel = model;
                        }
                    }

                    if (loadMoreModel != null) {
                        mDatas.remove(loadMoreModel);
                    }

                    // Page 1 repeats the three preview rows from skip 0, so those rows are dropped
                    // first.
                    if (EmployeePageIndex == 1) {
                        mDatas.removeAll(priviousEmployeeModels);
                        // Adding one places the page just below the employee header that
                        // getEmployeeFirstPosition finds.
                        firstEmployeePosition = getEmployeeFirstPosition() + 1;
                    }

                    GlobalSearchModel.EmployeeModel employeeModel = globalSearchModel.getEmployees();
                    int totalEmployeeCount = employeeModel.getTotal();
                    List<NewEmployee> employees = employeeModel.getData();
                    List<GlobalSearchItemModel> models = new ArrayList<>();
                    if (totalEmployeeCount > 0) {
                        for (int i = 0; i < employees.size(); i++) {
                            NewEmployee employee = employees.get(i);
                            GlobalSearchItemModel model = new GlobalSearchItemModel();
                            model.setEmployee(employee);
                            model.setItemType(GlobalSearchItemModel.EMPLOYEE_ITEM_TYPE);
                            model.setLabelName(mContext.getString(R.string.employee_of));
                            model.setCount(totalEmployeeCount);
                            models.add(model);
                        }

                        // Same rule as for assets: the row stays while EmployeePageIndex * 20 is
                        // below the total.
                        if (EmployeePageIndex * PageSize < totalEmployeeCount) {
                            GlobalSearchItemModel moreRow = new GlobalSearchItemModel();
                            moreRow.setLabelName(mContext.getString(R.string.employee_of));
                            moreRow.setCount(totalEmployeeCount);
                            moreRow.setItemType(GlobalSearchItemModel.EMPLOYEE_LOAD_MORE);
                            models.add(moreRow);
                        }

                        if (EmployeePageIndex == 1) {
                            mDatas.addAll(firstEmployeePosition, models);
                        } else {
                            // Later pages are appended after the last employee row. The load-more
                            // row removed above sat after it, so that index is unchanged.
                            mDatas.addAll(lastEmployeePosition + 1, models);
                        }
                    }

                    mAdapter.notifyDataSetChanged();
                } else {
                    T.showShort(mContext, globalSearchModel.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Order counterpart of the asset paging, with scope=4 and OrderPageIndex. Each page merges the
     * receipts list and the consumable receipts list, and the group total is the sum of their
     * totals.
     */
    private void checkGlobalSearchOrders() {
        String site;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            site = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            site = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        try {
            site += "/v1/Search" + "?" + "Keyword=" + URLEncoder.encode(keyWord, "UTF-8") + "&scope=4&skip=" + (OrderPageIndex - 1) * PageSize + "&take=" + PageSize + "&include=total";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        L.e(site);

        OkHttp3ClientManager.getAsyn(mContext, site, new OkHttp3MyResultCallback<GlobalSearchModel>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // Undoes the tap's increment so the same page is requested next time.
                OrderPageIndex--;
            }

            @Override
            public void onResponse(boolean success, GlobalSearchModel globalSearchModel) {
                L.e(globalSearchModel.toString());
                if (success) {
                    GlobalSearchItemModel loadMoreModel = null;
                    List<GlobalSearchItemModel> priviousOrderModels = new ArrayList<>();
                    int firstOrderPosition = 0;
                    int lastOrderPosition = 0;

                    for (int i = 0; i < mDatas.size(); i++) {
                        GlobalSearchItemModel model = mDatas.get(i);
                        // Any row that is not a header (17) and not an asset or employee row or
                        // their load-more rows is treated as an order. Order rows carry the
                        // receipt type as their item type; the order load-more row (23) is
                        // matched separately below.
                        if (model.getItemType() != GlobalSearchItemModel.ASSET_ITEM_TYPE && model.getItemType() != GlobalSearchItemModel.ASSET_LOAD_MORE
                                && model.getItemType() != GlobalSearchItemModel.EMPLOYEE_ITEM_TYPE && model.getItemType() != GlobalSearchItemModel.EMPLOYEE_LOAD_MORE
                                && model.getItemType() != GlobalSearchItemModel.SEARCH_GROUP_TYPE && model.getItemType() != GlobalSearchItemModel.ORDER_LOAD_MORE) {
                            priviousOrderModels.add(model);
                            lastOrderPosition = i;
                        }

                        if (model.getItemType() == GlobalSearchItemModel.ORDER_LOAD_MORE) {
                            loadMoreModel = model;
                        }
                    }

                    if (loadMoreModel != null) {
                        mDatas.remove(loadMoreModel);
                    }

                    // Page 1 repeats the preview rows from skip 0, so every order row shown is
                    // dropped first.
                    if (OrderPageIndex == 1) {
                        mDatas.removeAll(priviousOrderModels);
                        // Index 1 is right after the order header, which sits at 0 because group()
                        // puts the order group first whenever it exists.
                        firstOrderPosition = 1;
                    }

                    int totalOrderCount = 0;
                    GlobalSearchModel.ReceiptModel orderReceiptModel = globalSearchModel.getReceipts();
                    GlobalSearchModel.ReceiptModel consumableReceiptModel = globalSearchModel.getConsumableOutStorageReceipts();
                    int totalOutConsumableOrderCount = consumableReceiptModel.getTotal();
                    totalOrderCount = orderReceiptModel.getTotal() + totalOutConsumableOrderCount;
                    List<JsonElement> orderPickupReceipts = orderReceiptModel.getData();
                    List<JsonElement> consumableOutStoreReceipts = consumableReceiptModel.getData();
                    List<GlobalSearchItemModel> models = new ArrayList<>();
                    // If both totals are now 0, nothing is inserted. On page 1 the previous rows
                    // are already gone.
                    if (totalOrderCount > 0) {
                        for (int i = 0; i < orderPickupReceipts.size(); i++) {
                            JsonElement orderPickupReceipt = orderPickupReceipts.get(i);
                            GlobalSearchItemModel model = new GlobalSearchItemModel();
                            model.setOrder(orderPickupReceipt);
                            model.setBillType(orderReceiptModel.getReceiptType());
                            model.setItemType(orderReceiptModel.getReceiptType());
                            model.setLabelName(mContext.getString(R.string.order_of));
                            model.setCount(totalOrderCount);
                            models.add(model);
                        }
                        for (int i = 0; i < consumableOutStoreReceipts.size(); i++) {
                            JsonElement consumableOutStoreReceipt = consumableOutStoreReceipts.get(i);
                            GlobalSearchItemModel model = new GlobalSearchItemModel();
                            model.setOrder(consumableOutStoreReceipt);
                            model.setBillType(consumableReceiptModel.getReceiptType());
                            model.setItemType(consumableReceiptModel.getReceiptType());
                            model.setLabelName(mContext.getString(R.string.order_of));
                            model.setCount(totalOrderCount);
                            models.add(model);
                        }

                        // Example: a receipts total of 30 plus a consumable total of 12 gives 42.
                        // Page 2 reaches 40 and keeps the row; page 3 reaches 60 and drops it.
                        if (OrderPageIndex * PageSize < totalOrderCount) {
                            GlobalSearchItemModel moreRow = new GlobalSearchItemModel();
                            moreRow.setLabelName(mContext.getString(R.string.order_of));
                            moreRow.setCount(totalOrderCount);
                            moreRow.setItemType(GlobalSearchItemModel.ORDER_LOAD_MORE);
                            models.add(moreRow);
                        }

                        if (OrderPageIndex == 1) {
                            mDatas.addAll(firstOrderPosition, models);
                        } else {
                            // Later pages are appended after the last order row. The removed
                            // load-more row sat after it, so the index still holds.
                            mDatas.addAll(lastOrderPosition + 1, models);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    T.showShort(mContext, globalSearchModel.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Keeps the employee rows shown in line with employee changes posted on the EventBus,
     * delivered on the main thread. Type 2 replaces the employee in the matching row and type 3
     * removes that row; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewEmployee employee) {
        int messageType = employee.getEventBusMessageType();
        switch (messageType) {
            case 2:
                GlobalSearchItemModel employeeModel = null;
                int position = -1;
                for (int i = 0; i < mDatas.size(); i++) {
                    GlobalSearchItemModel model = mDatas.get(i);
                    // Rows are matched by employee id. If several rows match, the last one found
                    // is used.
                    if (model.getItemType() == GlobalSearchItemModel.EMPLOYEE_ITEM_TYPE && model.getEmployee().getId().equals(employee.getId())) {
                        position = i;
                        employeeModel = model;
                    }
                }
                if (position >= 0) {
                    employeeModel.setEmployee(employee);
                    mDatas.set(position, employeeModel);
                    // The list is handed to the adapter again before the refresh.
                    mAdapter.setGlobalSearchItemModels(mDatas);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 3:
                GlobalSearchItemModel deletedRow = null;
                for (int i = 0; i < mDatas.size(); i++) {
                    GlobalSearchItemModel model = mDatas.get(i);
                    if (model.getItemType() == GlobalSearchItemModel.EMPLOYEE_ITEM_TYPE && model.getEmployee().getId().equals(employee.getId())) {
                        deletedRow = model;
                    }
                }

                if (deletedRow != null) {
                    // Only the matching row is removed. The adapter is refreshed even when no row
                    // matched.
                    mDatas.remove(deletedRow);
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Reruns the full search with the current keyWord through the same delayed refresh as the
     * other triggers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateGlobalSearch updateGlobalSearch) {
        mHandler.sendEmptyMessageDelayed(0, 500L);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Code 1 is the Bluetooth enable request from
        // openBluetooth, and code 101 is the hand-input barcode started from scanBarcode.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1: // 蓝牙打开后打印资产标签
                        print();
                        break;
                    case 101:
                        // A result without an Intent ends here without a search.
                        if (data == null) {
                            return;
                        }
                        // A missing extra yields null, which setText shows as an empty box.
                        // keyWord is then empty, but the search is still posted.
                        String barcode = data.getStringExtra("ScanBarcode");
                        etSearch.setText(barcode);
                        etSearch.setSelection(etSearch.getText().length());
                        keyWord = etSearch.getText().toString().trim();
                        mHandler.sendEmptyMessageDelayed(0, 500L);
                        break;
                }
                break;
        }
    }

    /**
     * On each touch-down the keyboard closes when KeyBoardUtils decides the touch falls outside
     * the focused view, and normal dispatch then continues. Other actions go to the window first
     * and fall back to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(view, ev)) {
                KeyBoardUtils.closeKeybord(view, mContext);
            }
            return super.dispatchTouchEvent(ev);
        } else if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        } else {
            return onTouchEvent(ev);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no events reach the activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
