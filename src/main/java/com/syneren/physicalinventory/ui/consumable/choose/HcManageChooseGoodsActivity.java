/*
 * Shows a paged, filterable list of consumable storage items that the user ticks and returns to
 * the caller as a result list. Every reload goes through the main-thread handler, which puts the
 * pull-to-refresh list into refreshing state; the refresh listener then resets paging and calls
 * getStorageAssets, and scrolling near the bottom calls loadMore for the next page of 20. The
 * filter drawer, the category picker and the barcode inputs only change filter state; the reload
 * happens when the drawer closes or a hardware scan arrives. The entities list is shared with the
 * adapter and holds the choice flags that the counters and the confirm button read.
 */
package com.syneren.physicalinventory.ui.consumable.choose;

import android.Manifest;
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
import android.view.Gravity;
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
import androidx.core.content.ContextCompat;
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
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.ui.adapter.hcmanage.HcManageChooseGoodAdapter;
import com.syneren.physicalinventory.ui.interfaces.IBarcodeResult;
import com.syneren.physicalinventory.ui.inventory.IDataScan;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.util.OEMHongWaiScanUtils;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Hosted in a swipe-back activity, so the drawer callbacks switch swipe-back off and on to keep
 * the two gestures apart.
 */
public class HcManageChooseGoodsActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;//返回
    @BindView(R.id.tvTitle)
    TextView tvTitle;//标题
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.cbSwitchStyle)
    CheckBox cbSwitchStyle;//列表切换样式
    @BindView(R.id.imgFilter)
    ImageView imgFilter;//过滤
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.layoutFilter)
    LinearLayout layoutFilter;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.cbAllChoose)
    CheckBox cbAllChoose;//全选
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;//已选择资产数量
    @BindView(R.id.tvAssetCountUnit)
    TextView tvAssetCountUnit;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;//确定
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;

    @BindView(R.id.drawerHcBarcode)
    LinearLayout drawerHcBarcode;
    @BindView(R.id.etItemCode)
    EditText etItemCode;//物品编号
    @BindView(R.id.imgBarcodeCamera)
    ImageButton imgBarcodeCamera;
    @BindView(R.id.drawerHcItemName)
    LinearLayout drawerHcItemName;
    @BindView(R.id.etItemName)
    EditText etItemName;//物品名称
    @BindView(R.id.drawerHcType)
    LinearLayout drawerHcType;
    @BindView(R.id.tvItemType)
    TextView tvItemType;//物品类型
    @BindView(R.id.drawer_reset)
    Button drawerReset;//重置
    @BindView(R.id.drawer_sure)
    Button drawerSure;//确定
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    private Context mContext;
    private Activity mActivity;
    /**
     * Holds the same list object as entities after each setEntities call, so flag changes made
     * here show up after notifyDataSetChanged.
     */
    HcManageChooseGoodAdapter mAdapter;
    private Intent intent;
    private InputMethodManager imm;
    /**
     * Zero-based page number; the request skips PageIndex * 20 rows.
     */
    private int PageIndex = 0;
    /**
     * Empty means no category filter; set from the picker result and cleared by the drawer reset.
     */
    private String categoryCode = "";
    /**
     * Rows loaded so far; a refresh replaces the list object and load-more appends to it.
     */
    private List<StorageItem> entities = new ArrayList<>();
    /**
     * Load-more fires when this many or fewer rows remain below the last visible row.
     */
    private int ScrollTag = 5;//预加载行数
    /**
     * Value of totalItemCount that last triggered a load, kept so one list length starts at most
     * one load; -1 lets the next near-bottom scroll fire.
     */
    private int oldTotalItemCount = -1;
    private int scrollState;
    /**
     * Server-side total from the last successful response, compared with the row count to decide
     * whether more pages exist.
     */
    private int totalDataCount;
    /**
     * True for page-0 reloads, false for load-more; picks replace versus append and the page to
     * fall back to on failure.
     */
    private boolean isRefresh;//是否刷新
    /**
     * Every message, whatever its contents, starts a full reload by putting the list into
     * refreshing state, which calls the refresh listener; senders post with a 500 ms delay.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skipped when the list view is not bound, which keeps a late message from touching a
            // missing view.
            if (mListView != null) {
                mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mListView.setRefreshing();// 自动进入刷新状态
            }
        }
    };
    /**
     * Sent as WarehouseCode only when isCheckOrderChooseGood is true.
     */
    private String warehouseCode="";
    private IDataScan iDataScan;
    private HcCategory hcCategory;
    private boolean isCheckOrderChooseGood;//出入库单据选择货物是否是验收

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hc_manage_choose_good_main);
        ButterKnife.bind(this);
        mActivity = this;
        mContext = this;
        iDataScan = new IDataScan(this);
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        // When true, requests are limited to the warehouse passed in as repertoryCode.
        isCheckOrderChooseGood = getIntent().getBooleanExtra("isCheckOrderChooseGood", false);
        warehouseCode = getIntent().getStringExtra("repertoryCode");
        // Built here, before the first onResume, which registers its receiver when isYouBoXun.
        oemHongWaiScanUtils = new OEMHongWaiScanUtils(mContext);
        // initEvent and initView must run before the first handler message, because the refresh
        // listener and adapter are set up in initView.
        initEvent();
        initView();
        // First load, delayed so the list is laid out before it enters refreshing state.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    private void initEvent() {
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(mActivity, drawerLayout, R.string.open, R.string.close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Switches off swipe-back while the filter drawer is open.
                mSwipeBackHelper.setSwipeBackEnable(false);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                imm.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
                mSwipeBackHelper.setSwipeBackEnable(true);
                // Blue filter icon when any of code, name or category is set, plain icon when all
                // three are empty.
                if (TextUtils.isEmpty(etItemCode.getText()) && TextUtils.isEmpty(etItemName.getText()) && TextUtils.isEmpty(tvItemType.getText())) {
                    imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter));
                } else {
                    imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter_blue));
                }
                // Closing the drawer by any means reloads page 0 with the current filter fields.
                mHandler.sendEmptyMessageDelayed(0, 500);
            }
        };
        drawerLayout.removeDrawerListener(drawerToggle);
        drawerLayout.addDrawerListener(drawerToggle);
    }

    /**
     * Opens or closes the end-side drawer; a close leads to a reload through onDrawerClosed.
     */
    public void toggleNav() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    //重置抽屉布局
    private void resetDrawerLayout() {
        etItemCode.setText("");
        etItemName.setText("");
        categoryCode = "";
        tvItemType.setText("");
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.choose_item));
        // The shared toolbar's extra button and style switch are hidden on this screen.
        btnPublic.setVisibility(View.GONE);
        btnPublic.setText(mContext.getString(R.string.sure));
        cbSwitchStyle.setVisibility(View.GONE);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//设置刷新模式
        // Scrolling is blocked during a refresh, so no load-more can start in the middle of a
        // page-0 reload.
        mListView.setScrollingWhileRefreshingEnabled(false);//设置刷新期间禁止滚动，默认允许
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A refresh always restarts at page 0 and clears the repeat guard so load-more
                // works again on the new list.
                PageIndex = 0;
                oldTotalItemCount = -1;
                isRefresh = true;
                getStorageAssets();
            }
        });
        mAdapter = new HcManageChooseGoodAdapter(mContext);
        mAdapter.setEntities(entities);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemChooseListener(new HcManageChooseGoodAdapter.OnItemChooseListener() {
            // Recounts the ticked rows on every change, so the count never drifts from the flags.
            // For 20 rows with 20 ticked the select-all box is checked; with 19 it is cleared. An
            // empty list counts as all chosen, since 0 equals 0.
            @Override
            public void onChoose(boolean isChoose) {
                List<StorageItem> assets = new ArrayList<>();
                if (entities != null) {
                    for (int i = 0; i < entities.size(); i++) {
                        StorageItem assetsEntity = entities.get(i);
                        if (assetsEntity.isChoosed()) {
                            assets.add(assetsEntity);
                        }
                    }
                    if (assets.size() == entities.size()) {
                        cbAllChoose.setChecked(true);
                    } else {
                        cbAllChoose.setChecked(false);
                    }
                    int cnt = assets.size();
                    tvAssetCount.setText(String.valueOf(cnt));
                    btnConfirm.setText(mContext.getString(R.string.confirm) + "(" + cnt + ")");
                }
            }
        });
        mListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                scrollState = i;
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //当前界面可见的Item数目+第一个Item的位置=总的Item数目-预加载行数,表示ListView即将滚动到底部
                if ((totalItemCount - ScrollTag) <= (firstVisibleItem + visibleItemCount)) {
                    if (oldTotalItemCount != totalItemCount) {//防止重复触发
                        switch (scrollState) {
                            case SCROLL_STATE_FLING://惯性滚动
                            case SCROLL_STATE_IDLE://空闲状态
                            case SCROLL_STATE_TOUCH_SCROLL://触摸滚动
                                oldTotalItemCount = totalItemCount;
                                // Example: total 45 and 40 rows loaded fetches one more page; at
                                // 45 rows nothing more is asked for.
                                if (totalDataCount > oldTotalItemCount) {//当本地总记录数小于服务器总数时才加载数据
                                    loadMore();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

        });
        //获取扫描结果
        iDataScan.initScanner();
        // Scans from IDataScan fill the code filter and reload at once, without opening the
        // drawer.
        iDataScan.setOnScanSuccessCallBack(new IDataScan.OnScanSuccessCallBack() {
            @Override
            public void onScanSuccess(String barcode) {
                if (!TextUtils.isEmpty(barcode)) {
                    // A null result from the barcode handler leaves the field and the list as they
                    // are.
                    String dataBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    if (dataBarcode != null) {
                        etItemCode.setText(dataBarcode);
                        if (TextUtils.isEmpty(etItemCode.getText()) && TextUtils.isEmpty(etItemName.getText()) && TextUtils.isEmpty(tvItemType.getText())) {
                            imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter));
                        } else {
                            imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter_blue));
                        }
                        mHandler.sendEmptyMessageDelayed(0, 500);
                    }
                }
            }

            @Override
            public void onScanSuccess(View view, String barcode) {

            }
        });
    }

    /**
     * Advances one page and appends; the page step is undone on failure.
     */
    private void loadMore() {
        PageIndex += 1;
        isRefresh = false;
        getStorageAssets();
    }


    /**
     * Builds the query from the paging state and filters and fetches one page. Quick-experience
     * mode uses http and the demo server, otherwise https and the configured server. Example:
     * PageIndex 2 gives skip=40&take=20, newest first by the -id order.
     */
    private void getStorageAssets() {
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url = url + "/v1/private/fuzzy/consumable?skip=" + PageIndex * 20 + "&take=20&include=total&disabled=false&orderBy=-id";
        if (!TextUtils.isEmpty(categoryCode)) {
            // The category code is appended as stored, while the code and name text are trimmed
            // and URI-encoded.
            url += "&categoryCode=" + categoryCode;
        }
        if (!TextUtils.isEmpty(etItemCode.getText().toString().trim())) {
            url += "&codeContains=" + Uri.encode(etItemCode.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etItemName.getText().toString().trim())) {
            url += "&nameContains=" + Uri.encode(etItemName.getText().toString().trim());
        }
        if (isCheckOrderChooseGood){
            url+="&WarehouseCode="+warehouseCode;
        }
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<StorageItem>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the pull-to-refresh indicator in onAfter, so it does not stay spinning
                // after either outcome.
                mListView.onRefreshComplete();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // Undoes the page step, or after a failed refresh goes back to the last page still
                // shown, and clears the repeat guard, so scrolling asks for the next page again.
                PageIndex = isRefresh ? (entities.size() + 19) / 20 - 1 : PageIndex - 1;
                oldTotalItemCount = -1;
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<StorageItem> response) {
                L.e(response.toString());
                if (isSuccess) {
                    // Total rows on the server for these filters, used by the scroll listener's
                    // more-pages check.
                    totalDataCount = response.getTotal();
                    List<StorageItem> array = response.getResults();
                    if (array != null) {
                        if (isRefresh) {
                            // A refresh takes the response list itself as the new backing list,
                            // dropping the old rows and their choice flags; a null results list
                            // leaves the current rows.
                            entities = array;
                        } else {
                            entities.addAll(array);
                        }
                    }
                    // Rebinds because a refresh replaces the list object the adapter held.
                    mAdapter.setEntities(entities);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Same recovery as onError. Example after a failed refresh with 45 rows shown:
                    // (45 + 19) / 20 - 1 = 2, so the next load-more asks for page 3, which is skip
                    // 60; with no rows it gives -1, so the next load-more asks for page 0.
                    PageIndex = isRefresh ? (entities.size() + 19) / 20 - 1 : PageIndex - 1;
                    oldTotalItemCount = -1;
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Opens the camera capture screen; a decoded code only fills the code field, and the list
     * reloads when the drawer closes.
     */
    private void scanBarcode(final int requestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String infoResult) {
                // The callback context is taken to be the capture activity, which is closed before
                // the result is handled.
                CaptureActivity activity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(activity);
                String dataBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(infoResult);
                if (dataBarcode != null) {
                    etItemCode.setText(dataBarcode);
                }
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {
            }
        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity activity) {
                // Manual entry is started for result with the same request code, so its text
                // arrives in onActivityResult under 201.
                Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("IsScanAssetBarcode", false);
                startActivityForResult(intent, requestCode);
            }
        });
    }

    /**
     * Only the first grant result is checked, which belongs to CAMERA, the first permission
     * requested.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 201:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanBarcode(201);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @OnClick({R.id.btnBack, R.id.layoutFilter, R.id.drawer_reset, R.id.drawer_sure, R.id.tvItemType, R.id.btnConfirm, R.id.cbAllChoose, R.id.imgBarcodeCamera})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBarcodeCamera:
                // Devices for which MyApplication reports isChengWei or isYouBoXun start their
                // built-in scanner; results come back through the callbacks set in onResume. Other
                // devices use the camera screen after the runtime permission check.
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan();
                } else if (MyApplication.getInstance().isYouBoXun()) {
                    MyApplication.mScanManager.startDecode();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int hasCameraPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
                        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                            //申请相机权限
                            requestPermissions(new String[]{Manifest.permission.CAMERA
                                    , Manifest.permission.READ_PHONE_STATE}, 201);
                            return;
                        }
                        scanBarcode(201);
                    } else {
                        scanBarcode(201);
                    }
                }
                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.layoutFilter:
            // Both open and close go through toggleNav, so the confirm button in the drawer
            // reloads by closing it.
            case R.id.drawer_sure:
                toggleNav();
                break;
            case R.id.drawer_reset:
                resetDrawerLayout();
                toggleNav();
                break;
            case R.id.tvItemType:
                intent = new Intent(mContext, ChooseHcManageCategoryActivity.class);
                // The current category is passed so the picker can show it as already chosen.
                if (hcCategory != null) {
                    intent.putExtra("hcCategory", hcCategory);
                }
                startActivityForResult(intent, 40001);
                break;
            case R.id.cbAllChoose:
                // The checkbox has already toggled by the time the click arrives, so its new state
                // is applied to every row.
                chooseAllData(cbAllChoose.isChecked());
                break;
            case R.id.btnConfirm:
                // Collects the ticked rows in list order; with none ticked the screen stays open
                // and a prompt shows.
                ArrayList<StorageItem> foundChooses = new ArrayList<>();
                for (int i = 0; i < entities.size(); i++) {
                    StorageItem assetsEntity = entities.get(i);
                    if (assetsEntity.isChoosed()) {
                        foundChooses.add(assetsEntity);
                    }
                }
                if (foundChooses.size() == 0) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_item));
                    return;
                }
                Intent intent = new Intent();
                // The ticked rows go back under hcGood as a serializable ArrayList with RESULT_OK.
                intent.putExtra("hcGood", foundChooses);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    //选择所有数据
    private void chooseAllData(boolean choose) {
        cbAllChoose.setChecked(choose);
        if (entities != null) {
            for (int i = 0; i < entities.size(); i++) {
                StorageItem assetsEntity = entities.get(i);
                assetsEntity.setChoosed(choose);
            }
        } else {
            entities = new ArrayList<>();
        }
        mAdapter.setEntities(entities);
        mAdapter.notifyDataSetChanged();
        if (choose) {
            int cnt = entities.size();
            tvAssetCount.setText(String.valueOf(cnt));
            btnConfirm.setText(mContext.getString(R.string.confirm) + "(" + cnt + ")");
        } else {
            tvAssetCount.setText("0");
            btnConfirm.setText(mContext.getString(R.string.confirm) + "(0)");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //如果没数据返回
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            //扫描二维码Activity 返回的数据
            case 201:
                if (data == null) {
                    return;
                }
                // Fills the code field from the manual-entry screen; no reload starts here.
                String barcode = data.getStringExtra("ScanBarcode");
                etItemCode.setText(barcode);
                break;
            case 40001:
                // Only the first returned category is used; a null or empty list clears the
                // category filter.
                ArrayList<HcCategory> categories = (ArrayList<HcCategory>) data.getSerializableExtra("hcCategory");
                if (categories != null && categories.size() > 0) {
                    hcCategory = categories.get(0);
                    categoryCode = hcCategory.getCode();
                    tvItemType.setText(hcCategory.getName());
                } else {
                    hcCategory = null;
                    categoryCode = "";
                    tvItemType.setText("");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, which also reloads through onDrawerClosed, and leaves
        // the screen only when the drawer is closed.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else
            super.onBackPressed();
    }

    //成为手机 按键扫描回调
    IBarcodeResult iBarcodeResult = new IBarcodeResult() {
        @Override
        public void getBarcode(String barcode) {
            //扫描的结果
            String dataBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
            if (dataBarcode != null) {
                etItemCode.setText(dataBarcode);
            }
        }

        @Override
        public void getBarcode(View view, String s) {

        }

        @Override
        public void getBarcode(int requestCode, String s) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Scanner callbacks are attached in onResume and released in onPause, so scans only reach
        // this screen while it is in the foreground.
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().open(iBarcodeResult);
        }
        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.setOemHongWaiScanBarcodeCallBack(new OEMHongWaiScanUtils.OEMHongWaiScanBarcodeCallBack() {

                @Override
                public void onScanSuccess(String barcode) {
                    String dataBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    if (dataBarcode != null) {
                        etItemCode.setText(dataBarcode);
                    }
                }

                @Override
                public void onScanSuccess(View v, String barcode) {

                }

                @Override
                public void onScanSuccess(int requestCode, String barcode) {

                }

            });
            // Registers the scan-result receiver with the callback set just above; onPause passes
            // false to unregister it.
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
     * Created in onCreate and used by onResume and onPause when isYouBoXun.
     */
    OEMHongWaiScanUtils oemHongWaiScanUtils;

    //点击屏幕，隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch-down, hides the keyboard when KeyBoardUtils decides the touch is outside the
        // focused input, then dispatches as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions are sent to the window first and fall back to onTouchEvent when no view
        // takes them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the scanner that initView set up through IDataScan.
        iDataScan.finishScanner();
    }
}
