/*
 * Lets the user pick in-stock consumable items from a paged, filterable server list and hands the
 * picked rows back to the caller. onCreate reads the warehouse code, product code and flags from
 * the launching intent, wires the drawer, list and scanners, then either starts a camera scan or
 * posts a handler message. That message forces a pull-to-refresh, whose listener calls
 * checkHcOutStorageGoods. The request callback replaces entityList on refresh, or appends to it
 * when loadMore is reached from the scroll listener. Closing the filter drawer and a scan through
 * IDataScan both post the same message to reload from page 0, while Confirm returns the checked
 * rows under "hcGood" with RESULT_OK.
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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.app.ActivityCompat;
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

public class HcManageChooseOutStorageGoodActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.drawerHcItemName)
    LinearLayout drawerHcItemName;
    @BindView(R.id.drawerHcBarcode)
    LinearLayout drawerHcBarcode;
    @BindView(R.id.tvItemType)
    TextView tvItemType;
    @BindView(R.id.drawerHcType)
    LinearLayout drawerHcType;
    @BindView(R.id.etItemCode)
    EditText etItemCode;
    @BindView(R.id.etItemName)
    EditText etItemName;

    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.cbSwitchStyle)
    CheckBox cbSwitchStyle;
    @BindView(R.id.imgBarcodeCamera)
    ImageButton imgBarcodeCamera;
    @BindView(R.id.layoutFilterRoot)
    FrameLayout layoutFilterRoot;
    @BindView(R.id.imgFilter)
    ImageView imgFilter;
    @BindView(R.id.layoutFilter)
    LinearLayout layoutFilter;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.drawer_reset)
    Button drawerReset;
    @BindView(R.id.drawer_sure)
    Button drawerSure;
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;

    private Context mContext;
    private Activity mActivity;
    /**
     * Starts as the launching intent; onClick later overwrites it with the category chooser
     * intent, so the launch extras must be read in onCreate before that happens.
     */
    private Intent intent;
    private IDataScan iDataScan;
    private InputMethodManager imm;
    /**
     * Warehouse code from the "repertoryCode" extra, sent as the warehouseCode filter when
     * non-empty. It is null if the extra is absent, which TextUtils.isEmpty treats as empty.
     */
    private String RepertoryCode = "";

    /**
     * Category filter code, set from the chooser result (request 40001) and cleared by
     * resetDrawerLayout or an empty chooser result.
     */
    private String categoryCode = "";

    /**
     * Last category picked; it is passed back to the chooser as the "hcCategory" extra when the
     * category field is tapped again.
     */
    private HcCategory hcCategory;

    /**
     * When true, initView hides the filter entry and pre-fills the code filter with productCode,
     * so every query is limited to that code.
     */
    private boolean isHcSendOrder;
    private String productCode = "";

    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;
    @BindView(R.id.cbAllChoose)
    CheckBox cbAllChoose;
    @BindView(R.id.tvAssetCountUnit)
    TextView tvAssetCountUnit;

    HcManageChooseReversalGoodAdapter mAdapter;
    /**
     * Tells the request callback whether to replace entityList (pull-to-refresh) or append to it
     * (loadMore).
     */
    private boolean isRefresh = false;
    /**
     * Zero-based page number; each page is 20 rows, so the request skips PageIndex * 20.
     */
    private int PageIndex = 0;
    /**
     * Server-side total from the last successful response, compared with the loaded row count to
     * decide whether loadMore may run.
     */
    private int totalDataCount;
    /**
     * Last state reported by onScrollStateChanged, read by onScroll.
     */
    private int scrollState;

    OEMHongWaiScanUtils oemHongWaiScanUtils;

    /**
     * Rows shown in the list. A refresh swaps in a new list object, so the adapter is handed the
     * reference again after every load.
     */
    List<StorageItem> entityList = new ArrayList<>();

    ArrayList<StorageItem> addedList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hc_manage_choose_out_storage_goods_main);
        ButterKnife.bind(this);
        mActivity = this;
        mContext = this;
        iDataScan = new IDataScan(this);
        intent = getIntent();
        // The input method manager is taken from the application context; the drawer-close handler
        // later uses it to hide the keyboard.
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);

        RepertoryCode = intent.getStringExtra("repertoryCode");
        boolean isScan = intent.getBooleanExtra("isScan", false);
        addedList = (ArrayList<StorageItem>) intent.getSerializableExtra("list");
        productCode = intent.getStringExtra("hcProductCode");
        isHcSendOrder = intent.getBooleanExtra("isHcSendOrder", false);
        oemHongWaiScanUtils = new OEMHongWaiScanUtils(mContext);

        initEvent();
        initView();

        // Request code 201 is shared by the permission request, onRequestPermissionsResult and the
        // hand-input result in onActivityResult. If permission is missing, the scan starts only
        // after the grant callback.
        if (isScan) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // 申请权限
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, 201);
                } else {
                    scanBarcode(201);
                }
            } else {
                scanBarcode(201);
            }
        } else {
            // 这里直接去查询第一页的数据
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    /**
     * Installs the drawer listener that ties the filter drawer to reloading: closing the drawer is
     * what applies the filters.
     */
    private void initEvent() {

        ActionBarDrawerToggle myDrawerToggle = new ActionBarDrawerToggle(mActivity, drawerLayout, R.string.open, R.string.close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Swipe-back is turned off while the drawer is open, so horizontal drags act on
                // the drawer instead of closing the activity.
                mSwipeBackHelper.setSwipeBackEnable(false);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                imm.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
                mSwipeBackHelper.setSwipeBackEnable(true);

                // The filter icon turns blue when any of code, name or category is non-empty, and
                // plain otherwise.
                if (TextUtils.isEmpty(etItemCode.getText()) && TextUtils.isEmpty(etItemName.getText()) && TextUtils.isEmpty(tvItemType.getText())) {
                    imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter));
                } else {
                    imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter_blue));
                }
                // Every close, even with unchanged filters, reloads from page 0 after 500 ms
                // through mHandler.
                mHandler.sendEmptyMessageDelayed(0, 500);
            }
        };
        // Removing before adding keeps one registration of this toggle if the method is run again.
        drawerLayout.removeDrawerListener(myDrawerToggle);
        drawerLayout.addDrawerListener(myDrawerToggle);
    }

    /**
     * The drawer sits at the END edge. The filter icon, reset and sure buttons all go through
     * here, and a close then triggers the reload in onDrawerClosed.
     */
    public void toggleNav() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * Clears the three filter fields and categoryCode but leaves hcCategory, so the chooser still
     * receives the previous pick. The caller closes the drawer, which reloads.
     */
    private void resetDrawerLayout() {
        etItemCode.setText("");
        etItemName.setText("");
        categoryCode = "";
        tvItemType.setText("");
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.choose_item));
        // The shared toolbar button is hidden; confirming uses btnConfirm instead.
        btnPublic.setVisibility(View.GONE);
        btnPublic.setText(mContext.getString(R.string.sure));

        if (isHcSendOrder) {
            layoutFilterRoot.setVisibility(View.GONE);
            etItemCode.setText(productCode);
        }

        cbSwitchStyle.setVisibility(View.GONE);

        // Only pull-down refresh is enabled on the widget; further pages come from the scroll
        // listener below.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//上拉加载不可用
        mListView.setScrollingWhileRefreshingEnabled(false);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A refresh restarts at page 0 and resets oldTotalItemCount to -1, so the scroll
                // trigger can fire again once the new rows arrive.
                PageIndex = 0;
                oldTotalItemCount = -1;
                isRefresh = true;
                checkHcOutStorageGoods();
            }
        });
        mAdapter = new HcManageChooseReversalGoodAdapter(mContext);
        mAdapter.setEntities(entityList);
        mListView.setAdapter(mAdapter);

        mAdapter.setOnItemChooseListener(new HcManageChooseReversalGoodAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(boolean isChoose) {
                // Recounts checked rows across entityList after each tap. For example, 3 checked
                // out of 5 shows 3, sets the button to confirm(3) and unchecks select-all.
                // Select-all is checked only when every row is checked, and 0 of 0 counts as all.
                List<StorageItem> chooseList = new ArrayList<StorageItem>();
                if (entityList != null) {
                    for (int i = 0; i < entityList.size(); i++) {
                        StorageItem data = entityList.get(i);
                        if (data.isChoosed()) {
                            chooseList.add(data);
                        }
                    }

                    if (chooseList.size() == entityList.size()) {
                        cbAllChoose.setChecked(true);
                    } else {
                        cbAllChoose.setChecked(false);
                    }

                    tvAssetCount.setText(String.valueOf(chooseList.size()));
                    btnConfirm.setText(mContext.getString(R.string.confirm) + "(" + chooseList.size() + ")");
                }

            }
        });

        mListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Stored for onScroll to read.
                HcManageChooseOutStorageGoodActivity.this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Loads the next page once ScrollTag rows or fewer remain below the last visible
                // row. With 20 rows loaded, first visible 10 and 5 visible, 20 - 5 = 15 = 10 + 5,
                // so page 1 is requested if the server total exceeds 20.
                if (totalItemCount - ScrollTag <= firstVisibleItem + visibleItemCount) {
                    // Fires at most once per list length, so the many onScroll calls made while
                    // the bottom stays in view don't repeat the request. An error resets this to
                    // -1 so the same length can trigger again.
                    if (oldTotalItemCount != totalItemCount) {
                        int visiblelastscrollstate = scrollState;
                        // All three scroll-state constants pass this test, so the state stored
                        // earlier does not hold back loading.
                        if (visiblelastscrollstate == SCROLL_STATE_IDLE || visiblelastscrollstate == SCROLL_STATE_TOUCH_SCROLL || visiblelastscrollstate == SCROLL_STATE_FLING) {
                            // 到了最底部有行数据未显示
                            oldTotalItemCount = totalItemCount;
                            // Loads the next page only if the server reported more rows than are
                            // loaded. For example, 40 loaded with a total of 40 stops here.
                            if (totalDataCount > oldTotalItemCount) {
                                loadMore();
                            }
                        }
                    }
                }
            }
        });

        // Opens the scanner; onDestroy releases it with finishScanner.
        iDataScan.initScanner();

        iDataScan.setOnScanSuccessCallBack(new IDataScan.OnScanSuccessCallBack() {
            @Override
            public void onScanSuccess(String barcode) {
                // Empty scans are dropped, and ScanBarcodeResultHandle returning null also rejects
                // the barcode. An accepted code becomes the code filter, updates the filter icon
                // and reloads from page 0.
                if (TextUtils.isEmpty(barcode)) {
                    return;
                }
                String barcodeStr = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                if (barcodeStr != null) {
                    etItemCode.setText(barcodeStr);

                    if (TextUtils.isEmpty(etItemCode.getText()) && TextUtils.isEmpty(etItemName.getText()) && TextUtils.isEmpty(tvItemType.getText())) {
                        imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter));

                    } else {
                        imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter_blue));

                    }

                    mHandler.sendEmptyMessageDelayed(0, 500);
                }
            }

            @Override
            public void onScanSuccess(View barcodeView, String barcode) {

            }
        });
    }

    /**
     * The page is advanced before the request; both failure paths step it back so the page is
     * asked for again.
     */
    private void loadMore() {
        PageIndex++;
        isRefresh = false;
        checkHcOutStorageGoods();
    }

    /**
     * Builds the stock query from the current page and filters and posts it; the response feeds
     * entityList and the adapter.
     */
    private void checkHcOutStorageGoods() {

        String baseUrl = "";
        // Quick-experience mode uses the demo server over http; otherwise the configured server is
        // used over https.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            baseUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            baseUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        // Fixed window of 20 rows with the total included, in-stock and not disabled. For example,
        // PageIndex 2 gives skip=40&take=20.
        String url = baseUrl + "/v1/private/fuzzy/consumable/stock?skip=" + PageIndex * 20 + "&take=20&include=total&InStock=1&disabled=false";
        if (!TextUtils.isEmpty(RepertoryCode)) {
            url = url + "&warehouseCode=" + RepertoryCode;
        }
        if (!TextUtils.isEmpty(etItemCode.getText().toString().trim())) {
            // Code and name text are trimmed and URI-encoded; the warehouse and category codes are
            // appended as they are.
            url = url + "&codeContains=" + Uri.encode(etItemCode.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etItemName.getText().toString().trim())) {
            url = url + "&nameContains=" + Uri.encode(etItemName.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(categoryCode)) {
            url = url + "&categoryCode=" + categoryCode;
        }
        L.e(url);
        // The filters travel in the query string, so the POST body is empty.
        OkHttp3ClientManager.postAsyn(mContext, url, "", new OkHttp3MyResultCallback<NewOrganBaseResponse<Immediate>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                // Stops the refresh spinner after success or failure; the null check covers a view
                // already unbound.
                super.onAfter();
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // Steps the page back so the next loadMore asks for the same page again; after a
                // failed refresh it goes back to the last page still shown.
                PageIndex = isRefresh ? (entityList.size() + 19) / 20 - 1 : PageIndex - 1;
                // Allows the scroll listener to trigger again at the same row count after the
                // failure.
                oldTotalItemCount = -1;
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<Immediate> response) {
                L.e(response.toString());
                if (isSuccess) {
                    // Total from include=total, used by the scroll listener as the upper bound.
                    totalDataCount = response.getTotal();
                    List<Immediate> results = response.getResults();
                    // A null results list leaves entityList as it was, though the adapter is still
                    // refreshed.
                    if (results != null) {
                        List<StorageItem> list = new ArrayList<StorageItem>();
                        for (int i = 0; i < results.size(); i++) {
                            list.add(ModelUtils.immediateToStorageItem(results.get(i)));
                        }

                        if (isRefresh) {
                            // A refresh drops earlier pages and any row selections in them.
                            entityList = list;
                        } else {
                            entityList.addAll(list);
                        }
                    }

                    // The adapter must get the list again because a refresh replaced the
                    // reference.
                    mAdapter.setEntities(entityList);
                    mAdapter.notifyDataSetChanged();

                } else {
                    // Same step-back as onError. For example, a failed refresh with 45 rows shown
                    // gives (45 + 19) / 20 - 1 = 2, the last page held. With no rows it gives -1,
                    // so the next loadMore asks for page 0.
                    PageIndex = isRefresh ? (entityList.size() + 19) / 20 - 1 : PageIndex - 1;
                    oldTotalItemCount = -1;
                    // Shows the server's status message for a request the server rejected.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Runs on the main looper and ignores the message contents. Any message switches the list to
     * pull-from-start and calls setRefreshing, which fires the OnRefreshListener and reloads page
     * 0.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
            mListView.setRefreshing();
        }
    };

    /**
     * Lookahead, in rows, for the scroll listener: the next page is requested when this many rows
     * or fewer remain below the last visible one.
     */
    private int ScrollTag = 5;//这个标记 意思是练忽滚动了 ScrollTag 个之后加载

    // 上次触发加载时的列表总行数，请求失败时重置为 -1
    private int oldTotalItemCount = -1;

    /**
     * Camera scan through QrScan. A decoded result closes the capture screen and fills the code
     * filter without reloading. Choosing hand input opens ScanBarcodeHandInputActivity for a
     * result under requestCode, which onActivityResult reads as "ScanBarcode".
     */
    private void scanBarcode(final int requestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String result) {
                CaptureActivity captureActivity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(captureActivity);
                String barcodeStr = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                if (barcodeStr != null) {
                    etItemCode.setText(barcodeStr);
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
                // NO_HISTORY keeps the hand-input screen off the back stack once the user leaves
                // it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("IsScanAssetBarcode", false);
                startActivityForResult(intent, requestCode);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 201:
                // Only the first result is checked, which is CAMERA because it comes first in the
                // requested array.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 如果权限被允许，就直接启动相机
                    scanBarcode(201);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 201:
                if (data == null) {
                    return;
                }
                // A hand-typed barcode fills the code filter; it is applied at the next reload.
                String ScanBarcode = data.getStringExtra("ScanBarcode");
                etItemCode.setText(ScanBarcode);

                break;
            case 40001:
                // Only the first chosen category is used. A null or empty list clears the category
                // filter and its label.
                ArrayList<HcCategory> hclist = (ArrayList<HcCategory>) data.getSerializableExtra("hcCategory");
                if (hclist != null && hclist.size() > 0) {
                    hcCategory = hclist.get(0);
                    categoryCode = hcCategory.getCode();
                    tvItemType.setText(hcCategory.getName());
                } else {
                    hcCategory = null;
                    categoryCode = "";
                    tvItemType.setText("");
                }

                break;
            default:
                break;


        }

    }

    @OnClick({R.id.btnBack, R.id.btnConfirm, R.id.cbAllChoose, R.id.imgBarcodeCamera, R.id.tvItemType, R.id.layoutFilter, R.id.drawer_reset, R.id.drawer_sure})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            // Collects checked rows. With none checked, a prompt is shown and the screen stays
            // open.
            case R.id.btnConfirm:
                List<StorageItem> chooseList = new ArrayList<StorageItem>();
                for (int i = 0; i < entityList.size(); i++) {
                    StorageItem data = entityList.get(i);
                    if (data.isChoosed()) {
                        chooseList.add(data);
                    }
                }
                if (chooseList.size() == 0) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_item));
                    return;
                }

                Intent intent = new Intent();
                // The cast holds because chooseList was built as an ArrayList, so it can go in as
                // a Serializable extra.
                intent.putExtra("hcGood", (ArrayList<StorageItem>) chooseList);
                setResult(RESULT_OK, intent);
                finish();

                break;
            case R.id.cbAllChoose:
                // The checkbox has already toggled itself, so its new state is applied to every
                // row.
                chooseAllData(cbAllChoose.isChecked());

                break;

            case R.id.tvItemType:
                // Reuses the intent field, replacing the launch intent kept there.
                this.intent = new Intent(mContext, ChooseHcManageCategoryActivity.class);
                if (hcCategory != null) {
                    this.intent.putExtra("hcCategory", hcCategory);
                }

                startActivityForResult(this.intent, 40001);
                break;

            case R.id.layoutFilter:
                toggleNav();
                break;
            case R.id.drawer_reset:
                resetDrawerLayout();
                toggleNav();
                break;

            // Only closes the drawer; the reload comes from onDrawerClosed.
            case R.id.drawer_sure:

                toggleNav();
                break;
            case R.id.imgBarcodeCamera:
                // Device scanners checked through isChengWei and isYouBoXun are used first; the
                // camera path runs only when neither applies.
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan();
                    return;
                }
                if (MyApplication.getInstance().isYouBoXun()) {
                    MyApplication.mScanManager.startDecode();
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // 申请权限
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, 201);
                        return;
                    } else {
                        scanBarcode(201);
                    }
                } else {
                    scanBarcode(201);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the same flag on every loaded row, rebinds the adapter and sets both counters to the
     * row count or 0. A null list is replaced by an empty one first.
     */
    private void chooseAllData(boolean isChecked) {
        cbAllChoose.setChecked(isChecked);
        if (entityList != null) {
            for (int i = 0; i < entityList.size(); i++) {
                entityList.get(i).setChoosed(isChecked);
            }
        } else {
            entityList = new ArrayList<>();
        }

        mAdapter.setEntities(entityList);
        mAdapter.notifyDataSetChanged();

        if (isChecked) {
            int assetsCount = entityList.size();
            tvAssetCount.setText(String.valueOf(assetsCount));
            btnConfirm.setText(mContext.getString(R.string.confirm) + "(" + assetsCount + ")");
        } else {
            tvAssetCount.setText("0");
            btnConfirm.setText(mContext.getString(R.string.confirm) + "(0)");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanner callbacks are registered on every resume and stopped in onPause, so only the
        // screen in front receives barcodes. Results fill the code filter without reloading.
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {
                @Override
                public void getBarcode(String s) {
                    String barcodeStr = ScanBarcodeResultHandle.scanBarcodeHandleResult(s);
                    if (barcodeStr != null) {
                        etItemCode.setText(barcodeStr);
                    }
                }

                @Override
                public void getBarcode(int requestCode, String s) {

                }

                @Override
                public void getBarcode(View view, String s) {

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
            // The broadcast receiver is registered here and unregistered in onPause; the two calls
            // must stay paired.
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

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and its close triggers the reload, before back leaves
        // the screen.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获得当前得到焦点的View
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // On touch-down, the keyboard is closed when KeyBoardUtils reports the touch should
            // hide it for the focused view, and the event then goes through normal dispatch.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the scanner opened in initView.
        iDataScan.finishScanner();
    }

}
