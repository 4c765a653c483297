/*
 * Runs a keyword search over assets, orders and employees on the server and shows the results as
 * one grouped, pageable list, with saved search history, barcode input and label printing for an
 * asset row. Typed, history-tag, scanned and hand-entered keywords all end in keyWord and a
 * delayed handler message that starts a pull-to-refresh, and its listener sends the first request,
 * which asks for three rows per group. That response rebuilds the per-group lists, and group()
 * flattens them with header rows into mDatas, the list shared with the adapter and the header
 * decoration. Each group's load-more row raises that group's page index and asks for 20 rows of
 * one scope, splicing them into mDatas in place. Printing goes through a Bluetooth and permission
 * check before choosing among three printer paths from a stored setting.
 */
package com.syneren.physicalinventory.ui.search;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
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

//现有资产页面查询
@SuppressLint("NewApi")
public class GlobalAssetManageSearchActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Holds the search text; its watcher keeps keyWord in step and swaps the result list with the
     * history panel.
     */
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.btnScan)
    ImageView btnScan;
    @BindView(R.id.btnCancle)
    TextView btnCancle;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.mListView)
    FloatTitleRecycleView mListView;
    @BindView(R.id.imgClear)
    ImageButton imgClear;
    /**
     * Shows saved search history as tags; its adapter is rebuilt each time resetSearchRecord runs.
     */
    @BindView(R.id.flSearchHistory)
    TagFlowLayout flSearchHistory;
    @BindView(R.id.layoutSearchHistory)
    LinearLayout layoutSearchHistory;
    @BindView(R.id.imgClearRecord)
    ImageView imgClearRecord;
    private InputMethodManager imm;
    private Context mContext;
    private MyProgressDialog progress;
    /**
     * Trimmed search text read by every request; each input path sets it before posting the search
     * message, and it is URL-encoded into the query.
     */
    private String keyWord = "";
    /**
     * Page indexes for the load-more requests, one per group. A new full search resets them to 0,
     * a load-more click raises one before its request, and a failed request lowers it again so the
     * same page is asked for on retry.
     */
    private int AssetPageIndex = 0;
    private int EmployeePageIndex = 0;
    private int OrderPageIndex = 0;
    /**
     * Rows per load-more page; page n asks for skip (n-1)*20 and take 20, so page 1 starts at row
     * 0 and page 2 at row 20.
     */
    private int PageSize = 20;
    private Intent intent;
    /**
     * Parallel lists: index i of groupNames pairs with index i of groupCounts; both are filled in
     * the order assets, orders, employees and read together by group().
     */
    private List<String> groupNames = new ArrayList<String>();
    private List<Integer> groupCounts = new ArrayList<Integer>();
    private List<SearchHistory> searchList = new ArrayList<>();
    /**
     * Rows of each group from the latest full search, including any load-more row, kept apart so
     * group() can place them under their headers.
     */
    private List<GlobalSearchItemModel> globalSearchAssets = new ArrayList<>();
    private List<GlobalSearchItemModel> globalSearchEmployeeModels = new ArrayList<>();
    private List<GlobalSearchItemModel> globalSearchOrderModels = new ArrayList<>();
    /**
     * Flat list that the adapter and the header decoration both read; it is cleared and refilled
     * in place rather than replaced, so the adapter keeps the same reference and
     * notifyDataSetChanged is enough.
     */
    private List<GlobalSearchItemModel> mDatas = new ArrayList<>();
    private SignatureSetting signatureSetting;
    private Gson gson = new Gson();
    private GlobalSearchRvAdapter mAdapter;
    private ItemHeaderDecoration mHeaderDecoration;
    /**
     * Search history table; IME searches add to it and the clear-record button empties it.
     */
    SearchHistoryDao searchHistoryDao;
    /**
     * Menus passed in by the caller under the assetManageMenus extra and handed on to the adapter
     * unchanged.
     */
    private ArrayList<Menus> assetManageMneus = new ArrayList<>();


    /**
     * Order matters here: ButterKnife binding must come before initView, and the DAO, keyboard
     * service, signature setting and menus must be loaded before initView hands them to listeners
     * and the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        mContext = this;
        intent = getIntent();
        //注册EventBus
        EventBus.getDefault().register(this);
        signatureSetting = SharedPreferencesUtil.getSignature(mContext);
        progress = MyProgressDialog.createDialog(mContext);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        searchHistoryDao = MyApplication.getInstance().getDaoSession().getSearchHistoryDao();
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSerializableExtra returns null when the caller sent no menus, and that null is what
        // the adapter then receives.
        assetManageMneus = (ArrayList<Menus>) intent.getSerializableExtra("assetManageMenus");
        // Created here because both the scan button and onResume use it.
        oemHongWaiScanUtils = new OEMHongWaiScanUtils(mContext);

        initView();
    }

    /**
     * Runtime permissions only exist from Android M, so below that any permission counts as held.
     */
    private boolean hasPermission(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Entry point for printing an asset row: with no Bluetooth hardware it shows a message and
     * stops. From Android S the connect and scan permissions must both be held; if not, a dialog
     * explains them and requestPermissions uses code 10001, whose result calls openBluetooth only
     * when both are granted. Earlier versions go straight on.
     */
    private void checkBluetooth() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            T.showShort(mContext, getString(R.string.toast_no_bluetooth));
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (hasPermission(Manifest.permission.BLUETOOTH_CONNECT) && hasPermission(Manifest.permission.BLUETOOTH_SCAN)) {
                openBluetooth();
            } else {
                String[] permissions = {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};
                DialogRequestPermission.showDialog(mContext, permissions, v -> requestPermissions(permissions, 10001));
            }
        } else {
            openBluetooth();
        }
    }

    @SuppressLint("MissingPermission")
    private void openBluetooth() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!mBluetoothAdapter.isEnabled()) {
            try {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                intent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);

                // resolveActivity is checked first because startActivityForResult throws when no
                // activity can handle the intent.
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    startActivityForResult(intent, 1);
                } else {
                    T.showShort(mContext.getApplicationContext(), mContext.getString(R.string.toast_no_bluetooth));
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
     * Prints the asset last set by the adapter's print callback, wrapped in a one-item list. The
     * printer choice is read from SPUtils, falling back to the thermal option's string when
     * nothing is stored; a stored value that matches none of the three strings prints nothing.
     * Each branch prints directly when its printer is ready, otherwise it opens a print activity
     * with the list under the extra asset.
     */
    private void print() {
        ApplyChooseAsset applyChooseAsset = asset;
        ArrayList<ApplyChooseAsset> applyChooseAssets = new ArrayList<>();
        applyChooseAssets.add(applyChooseAsset);
        if (applyChooseAssets.size() > 0) {
            // The key includes a trailing semicolon; reading or writing under a key without it
            // would not see this setting and would get only the default.
            Object printerSpace = SPUtils.get(mContext, "appPrinterDevice;", getString(R.string.ixvodor));

            if (printerSpace.equals(getString(R.string.jingchen))) {//使用 JingChen A4 打印

                // Connected printer: prints in place with empty callbacks, so success or failure
                // shows nothing here. Not connected: PrintAssetActivity takes over with the list.
                if (SettingUtilsOther.isJingChenPrinterConnected()) {//如果JingChenA4打印机已经连接
                    SettingUtilsOther.JingChen jingChen = new SettingUtilsOther.JingChen(mContext);
                    jingChen.setPrintLabelCallBack(new SettingUtilsOther.PrintLabelCallBack() {
                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
                    jingChen.printAssetLabel(applyChooseAssets);

                } else {
                    Intent intent = new Intent(mContext, PrintAssetActivity.class);
                    intent.putExtra("asset", applyChooseAssets);
                    mContext.startActivity(intent);
                }

            } else if (printerSpace.equals(getString(R.string.ixvodor))) {//使用热敏打印

                // With no Bluetooth adapter this branch returns without printing and without a
                // message.
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // Device not support Bluetooth
                if (null == mBluetoothAdapter) {
                    return;
                }

                // The thermal path needs Bluetooth on; otherwise IxvodorPrintActivity gets the
                // asset.
                if (mBluetoothAdapter.isEnabled()) {//如果蓝牙已经打开
                    SettingUtilsOther.IxvoDor ixvoDor = new SettingUtilsOther.IxvoDor(mContext);
                    ixvoDor.setPrintLabelCallBack(new SettingUtilsOther.PrintLabelCallBack() {
                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
                    ixvoDor.printAssetLabel(applyChooseAssets);

                } else {
                    Intent intent = new Intent(mContext, IxvodorPrintActivity.class);
                    intent.putExtra("asset", applyChooseAssets);
                    mContext.startActivity(intent);
                }


            } else if (printerSpace.equals(getString(R.string.detong))) {
                // Same pattern as the first branch: a direct print when connected, otherwise
                // PrintAssetActivity.
                if (SettingUtilsOther.isDeTongPrinterConnected()) {
                    SettingUtilsOther.DeTong deTong = new SettingUtilsOther.DeTong(mContext);
                    deTong.setPrintLabelCallBack(new SettingUtilsOther.PrintLabelCallBack() {
                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
                    deTong.printAssetLabel(applyChooseAssets);

                } else {
                    Intent intent = new Intent(mContext, PrintAssetActivity.class);
                    intent.putExtra("asset", applyChooseAssets);
                    mContext.startActivity(intent);
                }

            }

        } else {
            T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
        }
    }

    /**
     * Wires the text box, the history tags, the pull-to-refresh list and the adapter callbacks.
     * Pull-to-refresh is the only way into the full search: every trigger, whether a manual pull
     * or the handler message, reaches checkGlobalSearch through the refresh listener.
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
                // keyWord is trimmed but the visibility test below uses the raw length, so text of
                // only spaces shows the result list while keyWord is empty.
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

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is consumed; returning false for other actions leaves them
                // to the system. An empty keyword hides the keyboard and does nothing else.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                    if (!TextUtils.isEmpty(keyWord)) {
                        // History is looked up and saved by the trimmed keyword. greenDAO's
                        // unique() fails if more than one row matches.
                        SearchHistory existingHistory = searchHistoryDao.queryBuilder().where(SearchHistoryDao.Properties.SearchContent.eq(keyWord)).unique();
                        // A row is inserted only when none has this text, so repeated searches for
                        // the same keyword keep one history entry.
                        if (existingHistory == null) {
                            SearchHistory searchHistory = new SearchHistory();
                            searchHistory.setSearchContent(keyWord);
                            searchHistory.setUserId(SharedPreferencesUtil.getUserId(mContext));
                            searchHistoryDao.insert(searchHistory);
                        }

                        // The search goes through the handler rather than being called directly,
                        // so it starts as a visible refresh on the list.
                        mHandler.sendEmptyMessageDelayed(0, 500);
                    }
                    return true;
                }
                return false;
            }
        });
        // History is loaded before the list setup so the history panel is filled on first open.
        resetSearchRecord();
        // Only pull-from-start is enabled; later pages come from the in-list load-more rows, not
        // from a pull at the end.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Scrolling is blocked while refreshing, the time in which the response clears and
        // rebuilds mDatas.
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(linearLayoutManager);
        mListView.getRefreshableView().setHasFixedSize(true);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {

                checkGlobalSearch();
            }

        });
        mAdapter = new GlobalSearchRvAdapter(mContext);
        // A signature is required when the stored asset signature setting equals 1.
        mAdapter.setNeedSignature(signatureSetting.getAssetIsSignature() == 1);
        // The adapter gets mDatas itself, so later in-place edits of mDatas show after
        // notifyDataSetChanged.
        mAdapter.setGlobalSearchItemModels(mDatas);
        mAdapter.setAssetManageMneus(assetManageMneus);
        mAdapter.setPrintCallBack(new PrintCallBack() {
            @Override
            public void onPrint(ApplyChooseAsset asset) {
                // Stores the row's asset in the field that print() reads, because the Bluetooth
                // and permission steps in between may come back later through
                // onRequestPermissionsResult or onActivityResult.
                GlobalAssetManageSearchActivity.this.asset = asset;
                checkBluetooth();
            }
        });

        mListView.getRefreshableView().setAdapter(mAdapter);

        mAdapter.setOnAssetItemClickListener(new GlobalSearchRvAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // The position indexes mDatas directly, which holds because the adapter works on
                // the same list.
                ApplyChooseAsset asset = mDatas.get(position).getAsset();
                Intent intent = new Intent(mContext, ManageAssetDetailH5Activity.class);
                intent.putExtra("assetId", asset.getId());
                intent.putExtra("assetBarcode", asset.getBarcode());
                intent.putExtra("AttachmentIsEnableEdit", true);
                startActivity(intent);

            }
        });


        mAdapter.setOnEmployeeItemClickListener(new GlobalSearchRvAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                NewEmployee employee = mDatas.get(position).getEmployee();
                Intent intent = new Intent(mContext, EmployeeMessageActivity.class);
                intent.putExtra("employee", employee);
                startActivity(intent);

            }
        });


        mAdapter.setOnAssetLoadMoreListener(new GlobalSearchRvAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // The page is raised before the request; the first click after a full search turns
                // 0 into 1, asking for skip 0 and take 20, and that page replaces the preview
                // rows.
                AssetPageIndex++;
                checkGlobalSearchAssets();
            }
        });

        mAdapter.setOnEmployeeLoadMoreListener(new GlobalSearchRvAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Same page scheme as the asset group, for employees.
                EmployeePageIndex++;
                checkGlobalSearchEmployees();
            }
        });

        mAdapter.setOnOrderLoadMoreListener(new GlobalSearchRvAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Same page scheme as the asset group, for orders.
                OrderPageIndex++;
                checkGlobalSearchOrders();
            }
        });

    }

    /**
     * Re-reads all history rows and rebuilds the tag adapter. Clearing the DAO session first drops
     * cached entities, so rows deleted by deleteAll or inserted since then show in the fresh
     * query. The panel is shown only when at least one row exists.
     */
    private void resetSearchRecord() {

        MyApplication.getInstance().getDaoSession().clear();
        searchList = searchHistoryDao.queryBuilder().list();
        if (searchList != null && searchList.size() > 0) {
            layoutSearchHistory.setVisibility(View.VISIBLE);
        } else {
            layoutSearchHistory.setVisibility(View.GONE);

        }

        // Allows up to three tags selected at once in the flow layout; clicks are handled by each
        // tag's own listener below.
        flSearchHistory.setMaxSelectCount(3);
        flSearchHistory.setAdapter(new TagAdapter<SearchHistory>(searchList) {
            @Override
            public View getView(FlowLayout parent, int position, final SearchHistory s) {
                // Reads from searchList by position, the same list the TagAdapter was built on.
                final SearchHistory searchHistory = searchList.get(position);
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_flow,
                        flSearchHistory, false);
                TextView tvSearchContent = (TextView) view.findViewById(R.id.tvSearchContent);
                tvSearchContent.setText(searchHistory.getSearchContent());
                tvSearchContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A history tag starts a search with its text but adds no history row;
                        // only the IME search path inserts.
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                        etSearch.setText(searchHistory.getSearchContent());
                        etSearch.setSelection(etSearch.getText().length());
                        keyWord = etSearch.getText().toString().trim();
                        mHandler.sendEmptyMessageDelayed(0, 500);
                    }
                });
                return view;
            }
        });
    }

    /**
     * Code 101 comes from the camera request on the scan button; only the first result, the
     * camera, decides whether scanning starts. Code 10001 comes from checkBluetooth and needs both
     * Bluetooth permissions granted; a denial there ends with no message. Other codes go to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanBarcode(101);
                } else {
                    T.showShort(mContext, getString(R.string.permissions_scan_denied));
                }
                break;
            case 10001:
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openBluetooth();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Launches the camera scanner. A decoded code is passed through ScanBarcodeResultHandle; a
     * null result skips the search, but the capture screen is still closed. The hand-input switch
     * starts ScanBarcodeHandInputActivity for a result under RequestCode, and onActivityResult
     * reads its ScanBarcode extra.
     */
    private void scanBarcode(final int RequestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {

            @Override
            public void OnReceiveDecodeResult(Context mContext, String scanBarcode) {
                scanBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(scanBarcode);
                if (scanBarcode != null) {
                    etSearch.setText(scanBarcode);
                    etSearch.setSelection(etSearch.getText().length());
                    keyWord = etSearch.getText().toString().trim();
                    mHandler.sendEmptyMessageDelayed(0, 500);
                }
                QrScan.getInstance().finishScan((CaptureActivity) mContext);
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {

            }

        }, true, new SwitchHandInputCallBack() {//给扫描组件设置手输回调函数，
            @Override
            public void onSwitchHandInput(Activity activity) {
                Intent handInputI = new Intent(activity, ScanBarcodeHandInputActivity.class);
                // NO_HISTORY keeps the hand-input screen off the back stack once the user leaves
                // it.
                handInputI.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivityForResult(handInputI, RequestCode);
            }
        });
    }

    /**
     * Bound by ButterKnife to four views. The scan button uses a built-in device scanner when
     * MyApplication reports one, otherwise the camera scanner after the camera permission check.
     */
    @Override
    @OnClick({R.id.btnScan, R.id.btnCancle, R.id.imgClear, R.id.imgClearRecord})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btnScan:
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                // The built-in scanners write into etSearch and then search through the callbacks
                // registered in onResume.
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan(etSearch);
                } else if (MyApplication.getInstance().isYouBoXun()) {
                    oemHongWaiScanUtils.setView(etSearch);
                    MyApplication.mScanManager.startDecode();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Only CAMERA is checked here although READ_PHONE_STATE is requested with it;
                    // the result handler also looks only at the first grant.
                    if (ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                        DialogRequestPermission.showDialog(mContext, permissions, dialogView -> requestPermissions(
                                permissions, 101));
                        return;
                    }
                    scanBarcode(101);
                } else {
                    scanBarcode(101);
                }

                break;
            case R.id.btnCancle:
                finish();
                break;
            case R.id.imgClear:
                // Emptying the text fires the watcher, which hides the result list and shows
                // history; the reload then refreshes the tags.
                etSearch.setText("");
                resetSearchRecord();
                break;
            case R.id.imgClearRecord:
                // Deletes every history row; resetSearchRecord then hides the panel because its
                // query comes back empty.
                searchHistoryDao.deleteAll();
                resetSearchRecord();
                break;
            default:
                break;
        }
    }
    /**
     * Helper for one built-in scanner: created in onCreate, given the target view before each
     * decode, and with its receiver registered only between onResume and onPause.
     */
    OEMHongWaiScanUtils oemHongWaiScanUtils;

    /**
     * Attaches the built-in scanner callbacks while the screen is in front; onPause undoes each
     * one. Both callbacks clean the barcode, write it into the view the scan was started for, and
     * schedule the search.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {
                @Override
                public void getBarcode(View view, String s) {
                    s = ScanBarcodeResultHandle.scanBarcodeHandleResult(s);
                    if (s != null) {
                        EditText editText = (EditText) view;
                        editText.setText(s);
                        editText.setSelection(editText.getText().length());
                        // keyWord is read from etSearch rather than from the view written above;
                        // they are the same view because the scan was started with etSearch.
                        keyWord = etSearch.getText().toString().trim();
                        mHandler.sendEmptyMessageDelayed(0, 500);
                    }
                }

                @Override
                public void getBarcode(int requestCode, String s) {

                }

                @Override
                public void getBarcode(String s) {

                }
            });
        }


        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.setOemHongWaiScanBarcodeCallBack(new OEMHongWaiScanUtils.OEMHongWaiScanBarcodeCallBack() {
                @Override
                public void onScanSuccess(View view, String barcodeStr) {
                    barcodeStr = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcodeStr);
                    if (barcodeStr != null) {
                        EditText editText = (EditText) view;
                        editText.setText(barcodeStr);
                        editText.setSelection(editText.getText().length());
                        keyWord = etSearch.getText().toString().trim();
                        mHandler.sendEmptyMessageDelayed(0, 500);
                    }

                }

                @Override
                public void onScanSuccess(int requestCode, String barcodeStr) {

                }

                @Override
                public void onScanSuccess(String barcodeStr) {

                }
            });

            // Registered here and unregistered in onPause, so the scanner's broadcasts reach this
            // screen only while it is visible.
            oemHongWaiScanUtils.registerReceiver(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().stopScan();
        }

        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.registerReceiver(false);

        }

    }


    /**
     * Main-thread handler that turns message 0 into a list refresh, whose listener runs
     * checkGlobalSearch. Every input path posts with a 500 ms delay; each send queues its own
     * message, so two quick triggers give two refreshes. The null check covers a message that
     * arrives after the views are gone.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (mListView != null) {
                        // The mode is reset before setRefreshing so the refresh shows from the top
                        // of the list.
                        mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        mListView.setRefreshing();
                    }
                    break;

                default:
                    break;
            }
        }

        ;
    };

    /**
     * Full search for the current keyWord: one request with skip 0 and take 3 returns totals and
     * preview rows for assets, receipts, consumable out-storage receipts and employees. On success
     * it rebuilds the three group lists in the order assets, orders, employees, flattens them with
     * group() and swaps the header decoration. Refresh completion runs in onAfter whether the call
     * succeeds or fails.
     */
    private void checkGlobalSearch() {
        String url = "";
        // Quick-experience mode uses the demo server over http; otherwise the stored server is
        // used over https.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil
                    .getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        try {
            // UTF-8 is a charset every Java platform must support, so the catch is not reached in
            // practice. Encoding keeps spaces or an ampersand in the keyword inside the Keyword
            // value.
            url = url + "/v1/Search?Keyword=" + URLEncoder.encode(keyWord, "UTF-8") + "&scope=7&skip=" + 0 + "&take=" + 3 + "&include=total";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        L.e(url);

        OkHttp3ClientManager.getAsyn(mContext,url, new OkHttp3MyResultCallback<GlobalSearchModel>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            // Stops the refresh spinner; the null check covers a callback that arrives after the
            // views are gone.
            @Override
            public void onAfter() {
                super.onAfter();
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(boolean isSuccess, GlobalSearchModel mean) {
                L.e(mean.toString());
                if (isSuccess) {
                    groupNames.clear();
                    groupCounts.clear();
                    globalSearchAssets.clear();
                    globalSearchEmployeeModels.clear();
                    globalSearchOrderModels.clear();
                    // The page indexes go back to 0 so the first load-more click after this search
                    // asks for page 1.
                    AssetPageIndex = 0;
                    EmployeePageIndex = 0;
                    OrderPageIndex = 0;
                    GlobalSearchModel.AssetModel assetModel = mean.getAssets();
                    int assetTotal = assetModel.getTotal();

                    List<ApplyChooseAsset> assets = assetModel.getData();
                    // A group gets a header entry only when its total is positive; an empty group
                    // adds no rows at all.
                    if (assetTotal > 0) {
                        groupNames.add(mContext.getString(R.string.asset_of));
                        groupCounts.add(assetTotal);
                        for (int i = 0; i < assets.size(); i++) {

                            ApplyChooseAsset asset = assets.get(i);
                            GlobalSearchItemModel item = new GlobalSearchItemModel();
                            item.setAsset(asset);
                            item.setItemType(GlobalSearchItemModel.ASSET_ITEM_TYPE);
                            item.setLabelName(mContext.getString(R.string.asset_of));
                            item.setCount(assetTotal);
                            globalSearchAssets.add(item);
                        }
                        // The request asked for three rows, so a total above 3 adds a load-more
                        // row, and a total of 3 or fewer does not.
                        if (assetTotal > 3) {
                            //展示查看更多按钮
                            GlobalSearchItemModel moreRow = new GlobalSearchItemModel();
                            moreRow.setLabelName(mContext.getString(R.string.asset_of));
                            moreRow.setCount(assetTotal);
                            moreRow.setItemType(GlobalSearchItemModel.ASSET_LOAD_MORE);
                            globalSearchAssets.add(moreRow);

                        }

                    }

                    GlobalSearchModel.ReceiptModel receiptModel = mean.getReceipts();
                    GlobalSearchModel.ReceiptModel consumableOutStorageModel = mean.getConsumableOutStorageReceipts();
                    // Same derivation as in the paging request: a receipt total of 2 plus a
                    // consumable total of 5 gives an order count of 7 for the header.
                    int orderTotal = receiptModel.getTotal() + consumableOutStorageModel.getTotal();

                    List<JsonElement> orders = receiptModel.getData();
                    List<JsonElement> consumable = consumableOutStorageModel.getData();
                    if (orderTotal > 0) {
                        groupNames.add(mContext.getString(R.string.order_of));
                        groupCounts.add(orderTotal);
                        for (int i = 0; i < orders.size(); i++) {

                            JsonElement order = orders.get(i);

                            GlobalSearchItemModel item = new GlobalSearchItemModel();
                            item.setOrder(order);
                            item.setBillType(receiptModel.getReceiptType());
                            // An order row's item type is the receipt type the server reports, not
                            // a fixed constant, which is why the order paging code finds order
                            // rows by excluding other types.
                            item.setItemType(receiptModel.getReceiptType());
                            item.setLabelName(mContext.getString(R.string.order_of));
                            item.setCount(orderTotal);
                            globalSearchOrderModels.add(item);
                        }

                        // Consumable out-storage receipts are appended after the ordinary receipts
                        // under the same order header.
                        for (int i = 0; i < consumable.size(); i++) {

                            JsonElement order = consumable.get(i);


                            GlobalSearchItemModel item = new GlobalSearchItemModel();
                            item.setOrder(order);
                            item.setBillType(consumableOutStorageModel.getReceiptType());
                            item.setItemType(consumableOutStorageModel.getReceiptType());
                            item.setLabelName(mContext.getString(R.string.order_of));
                            item.setCount(orderTotal);
                            globalSearchOrderModels.add(item);
                        }
                        // The more test uses the combined total, not either part alone.
                        if (orderTotal > 3) {
                            //展示查看更多按钮
                            GlobalSearchItemModel moreRow = new GlobalSearchItemModel();
                            moreRow.setLabelName(mContext.getString(R.string.order_of));
                            moreRow.setCount(orderTotal);
                            moreRow.setItemType(GlobalSearchItemModel.ORDER_LOAD_MORE);
                            globalSearchOrderModels.add(moreRow);
                        }

                    }

                    GlobalSearchModel.EmployeeModel employeeModel = mean.getEmployees();
                    int employeeTotal = employeeModel.getTotal();
                    List<NewEmployee> employees = employeeModel.getData();

                    if (employeeTotal > 0) {
                        groupNames.add(mContext.getString(R.string.employee_of));
                        groupCounts.add(employeeTotal);
                        for (int i = 0; i < employees.size(); i++) {

                            NewEmployee employee = employees.get(i);

                            GlobalSearchItemModel item = new GlobalSearchItemModel();
                            item.setEmployee(employee);
                            item.setItemType(GlobalSearchItemModel.EMPLOYEE_ITEM_TYPE);
                            item.setLabelName(mContext.getString(R.string.employee_of));
                            item.setCount(employeeTotal);
                            globalSearchEmployeeModels.add(item);
                        }
                        if (employeeTotal > 3) {
                            //展示查看更多按钮
                            GlobalSearchItemModel moreRow = new GlobalSearchItemModel();
                            moreRow.setLabelName(mContext.getString(R.string.employee_of));
                            moreRow.setCount(employeeTotal);
                            moreRow.setItemType(GlobalSearchItemModel.EMPLOYEE_LOAD_MORE);
                            globalSearchEmployeeModels.add(moreRow);
                        }

                    }
                    // group() rebuilds mDatas from the lists filled above, so it must run after
                    // all three groups are built.
                    group();
                    if (tvNoRecode != null) {
                        // The empty-state text shows when no group had a positive total.
                        if (mDatas == null || mDatas.size() == 0) {
                            tvNoRecode.setVisibility(View.VISIBLE);
                        } else {
                            tvNoRecode.setVisibility(View.GONE);
                        }
                    }

                    if (mListView != null) {
                        // The old decoration is removed before the new one is added; otherwise
                        // each search would stack another header decoration on the list.
                        if (mHeaderDecoration != null) {
                            mListView.getRefreshableView().removeItemDecoration(mHeaderDecoration);
                        }
                        mHeaderDecoration = new ItemHeaderDecoration(mContext, mDatas);
                        mListView.getRefreshableView().addItemDecoration(mHeaderDecoration);
                    }
                    mAdapter.notifyDataSetChanged();


                } else {
                    // A failed response leaves the previous results and page indexes as they were
                    // and shows the server's message.
                    T.showShort(mContext, mean.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Flattens the groups into mDatas: for each index of groupCounts it adds a header row with the
     * name and total, then that group's rows. Groups are matched by their display string, so
     * groupNames must hold exactly the strings compared here. Example: 12 assets with three rows
     * returned and 2 employees give header, 3 assets, load-more, header, 2 employees, eight rows
     * in all.
     */
    private void group() {
        mDatas.clear();
        for (int i = 0; i < groupCounts.size(); i++) {
            int groupCount = groupCounts.get(i);
            String groupName = groupNames.get(i);

            GlobalSearchItemModel item = new GlobalSearchItemModel();
            item.setItemType(GlobalSearchItemModel.SEARCH_GROUP_TYPE);
            item.setLabelName(groupName);
            item.setCount(groupCount);
            mDatas.add(item);

            if (groupName.equals(mContext.getString(R.string.asset_of))) {
                mDatas.addAll(globalSearchAssets);
            } else if (groupName.equals(mContext.getString(R.string.employee_of))) {
                mDatas.addAll(globalSearchEmployeeModels);
            } else if (groupName.equals(mContext.getString(R.string.order_of))) {
                mDatas.addAll(globalSearchOrderModels);
            }
        }
    }

    /**
     * Loads one page of assets for the current keyWord at page AssetPageIndex and splices it into
     * mDatas. Page 1 replaces the preview rows after the asset header; later pages go after the
     * last asset row already shown. The old load-more row is always removed and a new one added
     * only while rows remain. A progress dialog covers the request.
     */
    private void checkGlobalSearchAssets() {
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil
                    .getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        try {
            url = url + "/v1/Search?Keyword=" + URLEncoder.encode(keyWord, "UTF-8") + "&scope=1&skip=" + (AssetPageIndex - 1) * PageSize + "&take=" + PageSize + "&include=total";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        L.e(url);

        OkHttp3ClientManager.getAsyn(mContext,url, new OkHttp3MyResultCallback<GlobalSearchModel>() {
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
                // Undoes the increment from the click, so the next click asks for the same page
                // again.
                AssetPageIndex--;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(boolean isSuccess, GlobalSearchModel mean) {
                L.e(mean.toString());
                if (isSuccess) {
                    GlobalSearchItemModel oldMoreRow = null;
                    List<GlobalSearchItemModel> removeAssets = new ArrayList<>();
                    int position = 0;
                    // One pass records every asset row, the index of the last one, and the
                    // load-more row if present.
                    for (int i = 0; i < mDatas.size(); i++) {
                        GlobalSearchItemModel row = mDatas.get(i);
                        if (row.getItemType() == GlobalSearchItemModel.ASSET_ITEM_TYPE) {
                            removeAssets.add(row);
                            position = i;
                        }
                        if (row.getItemType() == GlobalSearchItemModel.ASSET_LOAD_MORE) {
                            oldMoreRow = row;
                        }
                    }

                    // Only page 1 drops the preview rows, because its request starts again from
                    // skip 0 and would repeat them.
                    if (AssetPageIndex == 1) {
                        mDatas.removeAll(removeAssets);
                    }
                    // The load-more row sits after the last asset, so removing it leaves position
                    // pointing at the last asset.
                    if (oldMoreRow != null) {
                        mDatas.remove(oldMoreRow);
                    }

                    GlobalSearchModel.AssetModel assetModel = mean.getAssets();
                    int assetTotal = assetModel.getTotal();

                    List<ApplyChooseAsset> assets = assetModel.getData();
                    if (assetTotal > 0) {
                        List<GlobalSearchItemModel> insertDatas = new ArrayList<>();

                        for (int i = 0; i < assets.size(); i++) {

                            ApplyChooseAsset asset = assets.get(i);
                            GlobalSearchItemModel item = new GlobalSearchItemModel();
                            item.setAsset(asset);
                            item.setItemType(GlobalSearchItemModel.ASSET_ITEM_TYPE);
                            item.setLabelName(mContext.getString(R.string.asset_of));
                            item.setCount(assetTotal);
                            insertDatas.add(item);
                        }
                        // A load-more row stays while the rows fetched so far fall short of the
                        // total: with 45 assets, page 2 reaches 40, which is less than 45, and
                        // keeps it; page 3 reaches 60 and drops it.
                        if (AssetPageIndex * PageSize < assetTotal) {
                            //展示查看更多按钮
                            GlobalSearchItemModel moreRow = new GlobalSearchItemModel();
                            moreRow.setLabelName(mContext.getString(R.string.asset_of));
                            moreRow.setCount(assetTotal);
                            moreRow.setItemType(GlobalSearchItemModel.ASSET_LOAD_MORE);
                            insertDatas.add(moreRow);
                        }

                        if (AssetPageIndex == 1) {
                            // Index 1 is just after the asset header, which group() puts at 0
                            // whenever assets are present.
                            mDatas.addAll(1, insertDatas);
                        } else {
                            mDatas.addAll(position + 1, insertDatas);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    T.showShort(mContext, mean.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Same page scheme as assets, for employees. Page 1 removes the employee rows and inserts
     * after the position found by getEmployeeFirstPosition; later pages insert after the last
     * employee row shown.
     */
    private void checkGlobalSearchEmployees() {
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil
                    .getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        try {
            url = url + "/v1/Search?Keyword=" + URLEncoder.encode(keyWord, "UTF-8") + "&scope=2&skip=" + (EmployeePageIndex - 1) * PageSize + "&take=" + PageSize + "&include=total";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        L.e(url);

        OkHttp3ClientManager.getAsyn(mContext,url, new OkHttp3MyResultCallback<GlobalSearchModel>() {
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
                EmployeePageIndex--;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(boolean isSuccess, GlobalSearchModel mean) {
                L.e(mean.toString());
                if (isSuccess) {
                    GlobalSearchItemModel oldMoreRow = null;
                    List<GlobalSearchItemModel> removeEmployees = new ArrayList<>();
                    int position = 0;
                    for (int i = 0; i < mDatas.size(); i++) {
                        GlobalSearchItemModel row = mDatas.get(i);
                        if (row.getItemType() == GlobalSearchItemModel.EMPLOYEE_ITEM_TYPE) {
                            removeEmployees.add(row);
                            position = i;
                        }
                        if (row.getItemType() == GlobalSearchItemModel.EMPLOYEE_LOAD_MORE) {
                            oldMoreRow = row;
                        }

                    }
                    // Removed before the page-1 position search, so getEmployeeFirstPosition does
                    // not count it.
                    if (oldMoreRow != null) {
                        mDatas.remove(oldMoreRow);
                    }

                    int index = 0;
                    if (EmployeePageIndex == 1) {
                        mDatas.removeAll(removeEmployees);
                        // Once the employee rows are gone, the last row that passes
                        // getEmployeeFirstPosition's test is taken as the row just before the new
                        // ones.
                        index = getEmployeeFirstPosition() + 1;
                    }

                    GlobalSearchModel.EmployeeModel employeeModel = mean.getEmployees();
                    int employeeTotal = employeeModel.getTotal();
                    List<NewEmployee> employees = employeeModel.getData();
                    List<GlobalSearchItemModel> insertDatas = new ArrayList<>();

                    if (employeeTotal > 0) {
                        for (int i = 0; i < employees.size(); i++) {

                            NewEmployee employee = employees.get(i);

                            GlobalSearchItemModel item = new GlobalSearchItemModel();
                            item.setEmployee(employee);
                            item.setItemType(GlobalSearchItemModel.EMPLOYEE_ITEM_TYPE);
                            item.setLabelName(mContext.getString(R.string.employee_of));
                            item.setCount(employeeTotal);
                            insertDatas.add(item);
                        }
                        // Same remaining-rows test as for assets: with 30 employees, page 1
                        // reaches 20 and keeps the more row.
                        if (EmployeePageIndex * PageSize < employeeTotal) {
                            //展示查看更多按钮
                            GlobalSearchItemModel moreRow = new GlobalSearchItemModel();
                            moreRow.setLabelName(mContext.getString(R.string.employee_of));
                            moreRow.setCount(employeeTotal);
                            moreRow.setItemType(GlobalSearchItemModel.EMPLOYEE_LOAD_MORE);
                            insertDatas.add(moreRow);
                        }

                        if (EmployeePageIndex == 1) {
                            mDatas.addAll(index, insertDatas);
                        } else {
                            mDatas.addAll(position + 1, insertDatas);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    T.showShort(mContext, mean.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Returns the index of the last row in mDatas whose item type is none of 18, 21, 20 or
     * ORDER_LOAD_MORE, or 0 when no row passes. The empty branch is how those types are skipped,
     * and the loop runs to the end so later matches overwrite earlier ones.
     */
    private int getEmployeeFirstPosition() {
        int index = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            GlobalSearchItemModel row = mDatas.get(i);
            if (row.getItemType() == 18 || row.getItemType() == 21 || row.getItemType() == 20
                    || row.getItemType() == GlobalSearchItemModel.ORDER_LOAD_MORE) {
            } else {
                index = i;
            }
        }
        return index;
    }

    /**
     * Same page scheme, for orders. Because order rows carry server-given types, rows are picked
     * by exclusion: every row whose type is none of 18, 21, 19, 22 or the group header type is
     * collected, and position records the last of them. Page 1 reinserts at the index of the first
     * collected row; later pages insert after position.
     */
    private void checkGlobalSearchOrders() {
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil
                    .getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        try {
            url = url + "/v1/Search?Keyword=" + URLEncoder.encode(keyWord, "UTF-8") + "&scope=4&skip=" + (OrderPageIndex - 1) * PageSize + "&take=" + PageSize + "&include=total";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        L.e(url);

        OkHttp3ClientManager.getAsyn(mContext,url, new OkHttp3MyResultCallback<GlobalSearchModel>() {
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
                OrderPageIndex--;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(boolean isSuccess, GlobalSearchModel mean) {
                L.e(mean.toString());
                if (isSuccess) {
                    GlobalSearchItemModel oldMoreRow = null;
                    List<GlobalSearchItemModel> removeOrders = new ArrayList<>();
                    int position = 0;
                    for (int i = 0; i < mDatas.size(); i++) {
                        GlobalSearchItemModel row = mDatas.get(i);
                        if (row.getItemType() == 18 || row.getItemType() == 21 ||
                                row.getItemType() == 19 || row.getItemType() == 22 ||
                                row.getItemType() == GlobalSearchItemModel.SEARCH_GROUP_TYPE) {

                        } else {
                            removeOrders.add(row);
                            position = i;
                        }

                        if (row.getItemType() == GlobalSearchItemModel.ORDER_LOAD_MORE) {
                            oldMoreRow = row;
                        }
                    }
                    if (oldMoreRow != null) {
                        mDatas.remove(oldMoreRow);
                        // Moves position back one after the more row is removed, for the case
                        // where that row was the last one collected.
                        position--;
                    }

                    int index = 0;
                    if (OrderPageIndex == 1) {
                        // The first collected row's index is read before removal, because
                        // removeAll shifts the rows after it.
                        index = mDatas.indexOf(removeOrders.get(0));
                        mDatas.removeAll(removeOrders);
                    }

                    GlobalSearchModel.ReceiptModel receiptModel = mean.getReceipts();
                    GlobalSearchModel.ReceiptModel consumableOutStorageModel = mean.getConsumableOutStorageReceipts();
                    // The order count adds the reported total of receipts to the reported
                    // total of consumable out-storage receipts. For example, 2 receipts and a
                    // total of 5 give 7, and that number drives both the "more" test and the count
                    // on each row.
                    int orderTotal = receiptModel.getTotal() + consumableOutStorageModel.getTotal();

                    List<JsonElement> orders = receiptModel.getData();
                    List<JsonElement> consumable = consumableOutStorageModel.getData();
                    List<GlobalSearchItemModel> insertDatas = new ArrayList<>();

                    if (orderTotal > 0) {
                        for (int i = 0; i < orders.size(); i++) {

                            JsonElement order = orders.get(i);

                            GlobalSearchItemModel item = new GlobalSearchItemModel();
                            item.setOrder(order);
                            item.setBillType(receiptModel.getReceiptType());
                            item.setItemType(receiptModel.getReceiptType());
                            item.setLabelName(mContext.getString(R.string.order_of));
                            item.setCount(orderTotal);
                            insertDatas.add(item);
                        }

                        for (int i = 0; i < consumable.size(); i++) {

                            JsonElement order = consumable.get(i);

                            GlobalSearchItemModel item = new GlobalSearchItemModel();
                            item.setOrder(order);
                            item.setBillType(consumableOutStorageModel.getReceiptType());
                            item.setItemType(consumableOutStorageModel.getReceiptType());
                            item.setLabelName(mContext.getString(R.string.order_of));
                            item.setCount(orderTotal);
                            insertDatas.add(item);
                        }
                        // The remaining-rows test uses the combined receipt total.
                        if (OrderPageIndex * PageSize < orderTotal) {
                            //展示查看更多按钮
                            GlobalSearchItemModel moreRow = new GlobalSearchItemModel();
                            moreRow.setLabelName(mContext.getString(R.string.order_of));
                            moreRow.setCount(orderTotal);
                            moreRow.setItemType(GlobalSearchItemModel.ORDER_LOAD_MORE);
                            insertDatas.add(moreRow);

                        }

                        if (OrderPageIndex == 1) {
                            mDatas.addAll(index, insertDatas);
                        } else {
                            mDatas.addAll(position + 1, insertDatas);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    T.showShort(mContext, mean.getResponseStatus().getMessage());
                }
            }
        });
    }


    /**
     * Keeps employee rows in step with edits made on other screens, matched by employee id. Type 2
     * puts the new employee into the last matching row; type 3 removes the last matching row.
     * Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewEmployee newEmployee) {
        GlobalSearchItemModel model = null;
        int position = -1;
        int messageType = newEmployee.getEventBusMessageType();
        switch (messageType) {
            //更新
            case 2:

                for (int i = 0; i < mDatas.size(); i++) {
                    GlobalSearchItemModel row = mDatas.get(i);
                    if (row.getItemType() == GlobalSearchItemModel.EMPLOYEE_ITEM_TYPE) {
                        String id = row.getEmployee().getId();
                        if (id.equals(newEmployee.getId())) {
                            model = row;
                            position = i;
                        }
                    }
                }

                // position stays -1 when no shown row has this id, for example when the employee
                // is not in the loaded pages.
                if (position >= 0) {
                    model.setEmployee(newEmployee);


                    mDatas.set(position, model);

                    // mDatas is already the adapter's list, so this call passes the same reference
                    // back.
                    mAdapter.setGlobalSearchItemModels(mDatas);
                    mAdapter.notifyDataSetChanged();
                }

                break;
            //删除
            case 3:
                for (int i = 0; i < mDatas.size(); i++) {
                    GlobalSearchItemModel row = mDatas.get(i);
                    if (row.getItemType() == GlobalSearchItemModel.EMPLOYEE_ITEM_TYPE) {
                        String id = row.getEmployee().getId();
                        if (id.equals(newEmployee.getId())) {
                            model = row;
                        }
                    }
                }

                // Nothing is removed when no row matched, but the adapter is refreshed either way.
                if (model != null) {
                    mDatas.remove(model);
                }
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Any UpdateGlobalSearch event reruns the full search with the current keyWord after the same
     * 500 ms delay, which also resets every page index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateGlobalSearch updateGlobalSearch) {
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Asset chosen by the last print callback; print() reads it once Bluetooth is ready.
     */
    ApplyChooseAsset asset;

    /**
     * Any result other than RESULT_OK is ignored, so declining Bluetooth or backing out of hand
     * input does nothing. Code 1 is the Bluetooth enable request and goes on to print; code 101 is
     * the hand-input screen, whose ScanBarcode extra becomes the search text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1:
                print();
                break;

            case 101:
                if (data == null) {
                    return;
                }

                String getResult = data.getStringExtra("ScanBarcode");
                etSearch.setText(getResult);
                etSearch.setSelection(etSearch.getText().length());
                keyWord = etSearch.getText().toString().trim();
                mHandler.sendEmptyMessageDelayed(0, 500);
                break;

            default:
                break;
        }
    }


    /**
     * On a finger down, closes the keyboard when KeyBoardUtils reports the touch falls outside the
     * focused input, then dispatches normally. Other events go to the window first and fall back
     * to onTouchEvent only when the window does not consume them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否則所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    /**
     * Unregisters from EventBus to pair with the registration in onCreate; without it the bus
     * would keep delivering events to, and holding, this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销EventBus
        EventBus.getDefault().unregister(this);
    }
}
