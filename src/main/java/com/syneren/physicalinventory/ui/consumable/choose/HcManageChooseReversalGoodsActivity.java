/*
 * Shows the consumable stock that is in stock and lets the user tick items and return them to the
 * caller. Rows are fetched 20 per request from the stock endpoint and filtered by the warehouse
 * code passed in, the item code and name typed in the right-hand drawer, and a chosen category. A
 * pull, a drawer close or an IDataScan result posts a message to mHandler, whose refresh sets
 * PageIndex to 0 and replaces entityList. Scrolling near the end appends the next page while the
 * server total exceeds the rows shown. PageIndex, isRefresh, oldTotalItemCount and totalDataCount
 * are shared between the scroll listener, loadMore and the request callbacks, and a failed request
 * rolls PageIndex back. Barcodes from the camera, the IDataScan scanner or a device scanner fill
 * the item-code filter, and Confirm returns the ticked rows as the "hcGood" extra with RESULT_OK.
 */
package com.syneren.physicalinventory.ui.consumable.choose;

import android.app.Activity;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.dropdownmenu.DropDownMenu;
import com.fenrofen.baseutils.scanbarcode.ActivityCallBack;
import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.fenrofen.baseutils.scanbarcode.IScanModuleCallBack;
import com.fenrofen.baseutils.scanbarcode.QrScan;
import com.fenrofen.baseutils.scanbarcode.SwitchHandInputCallBack;
import com.fenrofen.statusbar.StatusBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.consumable.HcCategory;
import com.syneren.physicalinventory.model.consumable.Immediate;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.ui.adapter.hcmanage.HcManageChooseReversalGoodAdapter;
import com.syneren.physicalinventory.ui.interfaces.IBarcodeResult;
import com.syneren.physicalinventory.ui.inventory.IDataScan;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.util.ModelUtils;
import com.syneren.physicalinventory.util.OEMHongWaiScanUtils;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * HC盘点 选择冲销物品
 */
public class HcManageChooseReversalGoodsActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.cbSwitchStyle)
    CheckBox cbSwitchStyle;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.layoutFilter)
    LinearLayout layoutFilter;
    @BindView(R.id.imgFilter)
    ImageView imgFilter;
    @BindView(R.id.cbAllChoose)
    CheckBox cbAllChoose;
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;
    @BindView(R.id.tvAssetCountUnit)
    TextView tvAssetCountUnit;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.etItemCode)
    EditText etItemCode;
    @BindView(R.id.etItemName)
    EditText etItemName;
    @BindView(R.id.tvItemType)
    TextView tvItemType;
    @BindView(R.id.drawerHcBarcode)
    LinearLayout drawerHcBarcode;
    @BindView(R.id.drawerHcItemName)
    LinearLayout drawerHcItemName;
    @BindView(R.id.drawerHcType)
    LinearLayout drawerHcType;
    @BindView(R.id.drawer_reset)
    Button drawerReset;
    @BindView(R.id.drawer_sure)
    Button drawerSure;
    @BindView(R.id.imgBarcodeCamera)
    ImageButton imgBarcodeCamera;

    private Activity mActivity;
    private Context mContext;

    private Intent intent;
    /**
     * Warehouse code from the "repertoryCode" extra; it may be null when the extra is absent,
     * which TextUtils.isEmpty treats like empty, so no warehouseCode parameter is sent.
     */
    private String RepertoryCode = "";
    /**
     * Code of the category picked in the category screen (request 40001); the empty string means
     * no categoryCode filter.
     */
    private String CategoryCode = "";
    /**
     * Last category picked, sent back to the category screen so it can show the current choice.
     */
    private HcCategory hcCategory;

    /**
     * Zero-based page number; each request asks for skip = PageIndex * 20, so page 2 skips 40
     * rows.
     */
    private int PageIndex = 0;
    /**
     * Tells the response and error callbacks whether the running request replaces the list (pull
     * or refresh) or appends a page (loadMore).
     */
    private boolean isRefresh = false;

    OEMHongWaiScanUtils oemHongWaiScanUtils;
    HcManageChooseReversalGoodAdapter mAdapter;
    /**
     * The same list object is handed to the adapter and read by selection counting; a refresh
     * swaps in a new list, so every swap is followed by setEntities.
     */
    List<StorageItem> entityList = new ArrayList<>();

    private int scrollState;
    /**
     * How many rows from the end of the list the scroll listener starts loading the next page.
     */
    private int ScrollTag = 5;
    /**
     * Row count at which the last page load was started; it stops repeated onScroll calls at one
     * size from firing several loads, and -1 allows the next trigger.
     */
    private int oldTotalItemCount = -1;

    private IDataScan iDataScan;

    /**
     * 创建一个InputMethodManager 的引用
     */
    private InputMethodManager imm;

    /**
     * Server-side total from the include=total response, compared with the rows shown to decide
     * whether more pages exist.
     */
    private int totalDataCount;

    /**
     * Binds views, reads the launch extras and prepares the scanners. It then either starts a
     * camera scan or schedules the first list load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hc_manage_choose_reversal_goods_main);
        ButterKnife.bind(this);
        mActivity = this;
        mContext = this;

        // Must exist before initView, which calls initScanner and registers the scan callback on
        // it.
        iDataScan = new IDataScan(this);

        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);

        intent = getIntent();
        RepertoryCode = intent.getStringExtra("repertoryCode");
        // When true, the screen opens the camera scanner at once; that branch schedules no load,
        // so the list first fills on a pull, drawer close or IDataScan result.
        boolean isScan = intent.getBooleanExtra("isScan", false);

        oemHongWaiScanUtils = new OEMHongWaiScanUtils(mContext);

        initEvent();
        initView();

        if (isScan) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 201 is shared by the permission result and the hand-input scan
                    // result in onActivityResult.
                    ActivityCompat.requestPermissions(mActivity,
                            new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_PHONE_STATE},
                            201);
                } else {
                    scanBarcode(201);
                }
            } else {
                scanBarcode(201);
            }
        } else {
            // The delayed message reaches mHandler, which starts a pull-to-refresh and thereby the
            // page-0 request.
            mHandler.sendEmptyMessageDelayed(0, 500);
        }

    }

    /**
     * Hooks the drawer's open and close events; closing the drawer is what applies the filters.
     */
    private void initEvent() {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(mActivity, drawerLayout, R.string.open, R.string.close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Swipe-back is off while the drawer is open and turned back on when it closes.
                mSwipeBackHelper.setSwipeBackEnable(false);
            }

            //侧滑导航栏关闭后，一些操作
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

                //隐藏输入法
                imm.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);

                mSwipeBackHelper.setSwipeBackEnable(true);

                // The filter icon turns blue when any of code, name or category text is set, and
                // plain when all three are empty.
                if (TextUtils.isEmpty(etItemCode.getText()) && TextUtils.isEmpty(etItemName.getText()) && TextUtils.isEmpty(tvItemType.getText())) {
                    imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter));
                } else {
                    imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter_blue));
                }

                // Every close reloads from page 0, even when the filters did not change.
                mHandler.sendEmptyMessageDelayed(0, 500);
            }
        };
        drawerLayout.removeDrawerListener(toggle);
        drawerLayout.addDrawerListener(toggle);
    }

    /**
     * The filter drawer sits at the END edge; the filter button, Reset and OK all toggle it.
     */
    public void toggleNav() {
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    /**
     * Clears the filter fields only; the reload follows from the drawer close that Reset triggers.
     */
    private void resetDrawerLayout() {
        etItemCode.setText("");
        etItemName.setText("");
        CategoryCode = "";
        tvItemType.setText("");
    }

    /**
     * Sets up the list, its refresh and paging, the selection counter and the IDataScan listener.
     */
    private void initView() {
        tvTitle.setText(mContext.getString(R.string.choose_item));

        btnPublic.setVisibility(View.GONE);
        btnPublic.setText(mContext.getString(R.string.sure));

        cbSwitchStyle.setVisibility(View.GONE);

        // Only pull-down is enabled; further pages come from the scroll listener rather than a
        // pull-up.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(false);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A refresh restarts at page 0 and clears the load guard so paging can trigger
                // again on the new list.
                PageIndex = 0;
                oldTotalItemCount = -1;
                isRefresh = true;
                getReversalAssets();
            }
        });

        mAdapter = new HcManageChooseReversalGoodAdapter(mContext);
        mAdapter.setEntities(entityList);
        mListView.setAdapter(mAdapter);

        mAdapter.setOnItemChooseListener(new HcManageChooseReversalGoodAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(boolean isChoose) {
                // Recounts by scanning the whole list rather than using isChoose, so the counter
                // and the select-all box always match the rows' flags.
                List<StorageItem> chooseList = new ArrayList<>();
                if (entityList != null) {
                    for (int i = 0; i < entityList.size(); i++) {
                        StorageItem entity = entityList.get(i);
                        if (entity.isChoosed()) {
                            chooseList.add(entity);
                        }
                    }

                    // When every row is ticked the select-all box is checked; setChecked does not
                    // fire its click listener, so chooseAllData is not re-run.
                    if (chooseList.size() == entityList.size()) {
                        cbAllChoose.setChecked(true);
                    } else {
                        cbAllChoose.setChecked(false);
                    }

                    int chooseCount = chooseList.size();
                    tvAssetCount.setText(String.valueOf(chooseCount));
                    btnConfirm.setText(mContext.getString(R.string.confirm) + "(" + chooseCount + ")");
                }
            }
        });

        mListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                HcManageChooseReversalGoodsActivity.this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // load the next page once the list is ScrollTag items from its end
                if (totalItemCount - ScrollTag <= firstVisibleItem + visibleItemCount) {
                    // Example: with 40 rows and ScrollTag 5, a load can start once the first
                    // visible index plus the visible count reaches 35; oldTotalItemCount then
                    // stays 40, so more scrolling at 40 rows starts nothing.
                    if (oldTotalItemCount != totalItemCount && (scrollState == SCROLL_STATE_TOUCH_SCROLL ||
                            scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_IDLE)) {
                        oldTotalItemCount = totalItemCount;
                        // With a server total of 45 and 40 rows shown, page 2 (skip 40) is
                        // requested; at 45 rows the check fails and paging stops.
                        if (totalDataCount > oldTotalItemCount) {
                            loadMore();
                        }
                    }
                }
            }
        });

        // Paired with finishScanner in onDestroy.
        iDataScan.initScanner();

        iDataScan.setOnScanSuccessCallBack(new IDataScan.OnScanSuccessCallBack() {
            @Override
            public void onScanSuccess(String barcode) {
                if (!TextUtils.isEmpty(barcode)) {
                    // A null result from the barcode handler is ignored and leaves the filter
                    // unchanged.
                    String barcodeNum = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    if (barcodeNum != null) {
                        etItemCode.setText(barcodeNum);
                        if (TextUtils.isEmpty(etItemCode.getText()) && TextUtils.isEmpty(etItemName.getText()) && TextUtils.isEmpty(tvItemType.getText())) {
                            imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter));
                        } else {
                            imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter_blue));
                        }

                        // Unlike the camera and device-scanner paths, an IDataScan result reloads
                        // the list with the new code.
                        mHandler.sendEmptyMessageDelayed(0, 500);
                    }
                }
            }

            @Override
            public void onScanSuccess(View v, String barcode) {

            }
        });

    }

    /**
     * The page is advanced before the request; the error and failure branches step it back.
     */
    private void loadMore() {
        PageIndex++;
        isRefresh = false;
        getReversalAssets();
    }

    /**
     * 获取可以冲销的资产
     */
    private void getReversalAssets() {
        String url;
        // In quick-experience mode the demo server is called over plain http; otherwise the
        // configured server is called over https.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {// 快速体验
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }

        // take always matches the 20 used in skip and in the rollback formula; include=total asks
        // the server for the overall count read into totalDataCount.
        url += "/v1/private/fuzzy/consumable/stock?skip=" + PageIndex * 20 + "&take=20&include=total&InStock=1";

        if (!TextUtils.isEmpty(RepertoryCode)) {
            url += "&warehouseCode=" + RepertoryCode;
        }

        if (!TextUtils.isEmpty(etItemCode.getText().toString().trim())) {
            String itemCode = etItemCode.getText().toString().trim();
            // Uri.encode percent-encodes the typed text, so spaces or an ampersand cannot break
            // the query string.
            url += "&codeContains=" + Uri.encode(itemCode);
        }

        if (!TextUtils.isEmpty(etItemName.getText().toString().trim())) {
            String itemName = etItemName.getText().toString().trim();
            url += "&nameContains=" + Uri.encode(itemName);
        }

        if (!TextUtils.isEmpty(CategoryCode)) {
            url += "&categoryCode=" + CategoryCode;
        }

        L.e(url);

        OkHttp3ClientManager.postAsyn(mContext, url, "", new OkHttp3MyResultCallback<NewOrganBaseResponse<Immediate>>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The view may already be gone when the callback runs, so it is null-checked
                // before the refresh indicator is stopped.
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // This undoes the increment loadMore made, so the next scroll asks for the failed
                // page again; after a failed refresh it goes back to the last page still shown.
                PageIndex = isRefresh ? (entityList.size() + 19) / 20 - 1 : PageIndex - 1;
                oldTotalItemCount = -1;
            }

            @Override
            public void onResponse(boolean result, NewOrganBaseResponse<Immediate> response) {
                L.e(response.toString());
                if (result) {
                    // Updated on every successful page, so a change in the server count also
                    // changes where paging stops.
                    totalDataCount = response.getTotal();
                    List<Immediate> immediateList = response.getResults();
                    if (immediateList != null) {
                        List<StorageItem> storageItemList = new ArrayList<>();

                        for (int i = 0; i < immediateList.size(); i++) {
                            Immediate immediate = immediateList.get(i);
                            // Each server row is converted to the StorageItem type that the
                            // adapter and the result extra use.
                            StorageItem storageItem = ModelUtils.immediateToStorageItem(immediate);
                            storageItemList.add(storageItem);
                        }

                        if (isRefresh) {
                            // A refresh replaces the list, so rows and ticks from before the
                            // refresh are dropped.
                            entityList = storageItemList;
                        } else {
                            entityList.addAll(storageItemList);
                        }

                    }

                    // The adapter is re-given the list because a refresh replaced the object it
                    // held.
                    mAdapter.setEntities(entityList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Example: with 45 rows shown, (45 + 19) / 20 - 1 gives 2, the last page
                    // already loaded; with an empty list it gives -1, so the next loadMore asks
                    // for page 0.
                    PageIndex = isRefresh ? (entityList.size() + 19) / 20 - 1 : PageIndex - 1;
                    oldTotalItemCount = -1;
                    // The server's status message is shown as a toast.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Any message, whatever its contents, starts a pull-down refresh on the main thread, and that
     * refresh's listener sends the page-0 request.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (mListView != null) {
                mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mListView.setRefreshing();
            }
        }
    };

    /**
     * Opens the camera scanner; a decode closes it and fills the item-code field without
     * reloading. Switching to manual entry opens the hand-input screen, whose result returns
     * through onActivityResult under the same request code.
     */
    private void scanBarcode(int requestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context mContext, String result) {
                // The context given to the decode callback is cast to the scanner activity so it
                // can be closed.
                CaptureActivity mActivity = (CaptureActivity) mContext;
                QrScan.getInstance().finishScan(mActivity);//完成扫描
                String scanResult = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                if (scanResult != null) {
                    etItemCode.setText(scanResult);
                }
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {

            }
        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity activity) {
                Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                // With FLAG_ACTIVITY_NO_HISTORY the hand-input screen is not kept on the back
                // stack once the user leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("IsScanAssetBarcode", false);
                startActivityForResult(intent, requestCode);
            }
        });
    }

    /**
     * Only the first grant result, the camera, is checked; the phone-state result does not affect
     * whether scanning starts.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 201: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//允许权限
                    scanBarcode(201);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Handles toolbar, scan, filter, selection, confirm and drawer buttons.
     */
    @OnClick({R.id.btnBack, R.id.imgBarcodeCamera, R.id.layoutFilter, R.id.cbAllChoose, R.id.btnConfirm, R.id.drawer_reset, R.id.drawer_sure, R.id.tvItemType})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.imgBarcodeCamera:
                // ChengWei devices scan with their built-in engine, whose results arrive through
                // the callback set in onResume; YouBoXun devices use the scan manager, whose
                // results arrive through the receiver registered there; all other devices use the
                // camera.
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan();
                } else if (MyApplication.getInstance().isYouBoXun()) {
                    MyApplication.mScanManager.startDecode();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_PHONE_STATE},
                                    201);
                        } else {
                            scanBarcode(201);
                        }
                    } else {
                        scanBarcode(201);
                    }
                }
                break;
            case R.id.layoutFilter:
                toggleNav();
                break;
            case R.id.cbAllChoose:
                // The click has already flipped the box, so isChecked is the new state to apply to
                // every row.
                chooseAllData(cbAllChoose.isChecked());
                break;
            case R.id.btnConfirm: {
                List<StorageItem> chooseList = new ArrayList<>();
                for (int i = 0; i < entityList.size(); i++) {
                    StorageItem entity = entityList.get(i);
                    if (entity.isChoosed()) {
                        chooseList.add(entity);
                    }
                }
                // With nothing ticked, a prompt is shown and the screen stays open.
                if (chooseList.size() == 0) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_item));
                    return;
                }

                Intent intent = new Intent();
                // The list goes in through the Serializable overload, so every StorageItem in it
                // must be serializable.
                intent.putExtra("hcGood", (ArrayList) chooseList);
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
            case R.id.drawer_reset:
                resetDrawerLayout();
                toggleNav();
                break;
            case R.id.drawer_sure:
                // Only closes the drawer; the close listener performs the reload.
                toggleNav();
                break;
            case R.id.tvItemType:
                // Reuses the intent field, so after this it no longer refers to the launch intent.
                intent = new Intent(mContext, ChooseHcManageCategoryActivity.class);
                if (hcCategory != null) {
                    intent.putExtra("hcCategory", hcCategory);
                }
                startActivityForResult(intent, 40001);
                break;
        }
    }

    /**
     * Sets the tick on every loaded row and shows the matching count; only rows loaded so far are
     * affected.
     */
    private void chooseAllData(boolean isChoose) {
        cbAllChoose.setChecked(isChoose);
        if (entityList != null) {
            for (int i = 0; i < entityList.size(); i++) {
                StorageItem entity = entityList.get(i);
                entity.setChoosed(isChoose);
            }
        } else {
            entityList = new ArrayList<>();
        }
        mAdapter.setEntities(entityList);
        mAdapter.notifyDataSetChanged();

        if (isChoose) {
            int chooseCount = entityList.size();
            tvAssetCount.setText(String.valueOf(chooseCount));
            btnConfirm.setText(mContext.getString(R.string.confirm) + "(" + chooseCount + ")");
        } else {
            tvAssetCount.setText("0");
            btnConfirm.setText(mContext.getString(R.string.confirm) + "(0)");
        }
    }

    /**
     * Only RESULT_OK results are handled. 201 carries a hand-typed code and 40001 a chosen
     * category; neither starts a request, so the new filter applies on the next load.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case RESULT_OK:

                switch (requestCode) {
                    case 201:
                        if (data == null) {
                            return;
                        }

                        String scanResult = data.getStringExtra("ScanBarcode");
                        etItemCode.setText(scanResult);
                        break;
                    case 40001:
                        ArrayList<HcCategory> hcCategoryList = (ArrayList<HcCategory>) data.getSerializableExtra("hcCategory");
                        // Only the first category in the returned list is used; an empty or
                        // missing list clears the category filter.
                        if (hcCategoryList != null && hcCategoryList.size() > 0) {
                            hcCategory = hcCategoryList.get(0);
                            CategoryCode = hcCategory.getCode();
                            tvItemType.setText(hcCategory.getName());
                        } else {
                            hcCategory = null;
                            CategoryCode = "";
                            tvItemType.setText("");
                        }

                        break;
                }
                break;
        }
    }

    /**
     * Scanner hooks are set up on each resume and torn down in onPause, so device scans only reach
     * this screen while it is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {
                @Override
                public void getBarcode(String s) {
                    String scanResult = ScanBarcodeResultHandle.scanBarcodeHandleResult(s);
                    if (scanResult != null) {
                        etItemCode.setText(scanResult);
                    }
                }

                @Override
                public void getBarcode(View view, String s) {

                }

                @Override
                public void getBarcode(int requestCode, String s) {

                }
            });
        }

        if (MyApplication.getInstance().isYouBoXun()) {

            oemHongWaiScanUtils.setOemHongWaiScanBarcodeCallBack(new OEMHongWaiScanUtils.OEMHongWaiScanBarcodeCallBack() {
                @Override
                public void onScanSuccess(String barcode) {
                    String barcodeStr = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    if (barcodeStr != null) {
                        etItemCode.setText(barcodeStr);
                    }
                }

                @Override
                public void onScanSuccess(int requestCode, String barcode) {

                }

                @Override
                public void onScanSuccess(View view, String barcode) {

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
            MyApplication.getInstance().getBarcode2D().stopScan();
        }

        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.registerReceiver(false);
        }
    }

    /**
     * Back closes an open filter drawer first and leaves the screen only when the drawer is
     * closed.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * On a touch down the keyboard is closed when KeyBoardUtils.isShouldHideInput says so for the
     * focused view.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前获得到焦点的View
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }

        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Releases the scanner that initView set up.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        iDataScan.finishScanner();
    }
}
