/*
 * Shows one consumable stock-check order, picked by the "checkID" extra and limited to the
 * signed-in user. The screen has a collapsible header with the order's details, four tabbed
 * fragment lists (unchecked, checked, surplus, loss) with a count on each tab, and a right-side
 * filter drawer. Filter inputs are gathered into filterList by setSureBtnFilter and turned into a
 * SQL WHERE fragment by sql(). That same fragment goes to every fragment and to every count query.
 * Barcodes from device scanners, the camera, hand input or onNewIntent all end in updateUI, which
 * looks up local items and falls back to a network lookup. onCreate must load inventory before the
 * init methods run, because each of them reads it.
 */
package com.syneren.physicalinventory.ui.consumable.check;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.HorizontalPageView;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.network.NetUtils;
import com.fenrofen.baseutils.scanbarcode.ActivityCallBack;
import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.fenrofen.baseutils.scanbarcode.IScanModuleCallBack;
import com.fenrofen.baseutils.scanbarcode.QrScan;
import com.fenrofen.baseutils.scanbarcode.SwitchHandInputCallBack;
import com.fenrofen.droppopmenu.popmenu.DropPopMenu;
import com.fenrofen.guideview.Guide;
import com.fenrofen.guideview.GuideBuilder;
import com.fenrofen.statusbar.StatusBar;
import com.fenrofen.statusbar.StatusBarCompat;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.HcCategoryDao;
import com.syneren.physicalinventory.db.HcCheckInventoryDao;
import com.syneren.physicalinventory.db.HcCheckItemDao;
import com.syneren.physicalinventory.db.RepertoryDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.HcCheckFilter;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.consumable.HcCategory;
import com.syneren.physicalinventory.model.consumable.HcCheckInventory;
import com.syneren.physicalinventory.model.consumable.HcCheckItem;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.model.eventbus.UpdateHcCheckDatas;
import com.syneren.physicalinventory.ui.adapter.HcCheckFilterAdapter;
import com.syneren.physicalinventory.ui.component.HcCheckDetailCheckboxComponent;
import com.syneren.physicalinventory.ui.consumable.check.fragment.CheckUploadDialogFragment;
import com.syneren.physicalinventory.ui.consumable.check.fragment.HcCheckDetailManageAdapter;
import com.syneren.physicalinventory.ui.consumable.check.fragment.HcCheckedFragment;
import com.syneren.physicalinventory.ui.consumable.check.fragment.HcLossCheckFragment;
import com.syneren.physicalinventory.ui.consumable.check.fragment.HcSurplusCheckFragment;
import com.syneren.physicalinventory.ui.consumable.check.fragment.HcUnCheckFragment;
import com.syneren.physicalinventory.ui.consumable.choose.ChooseHcCheckFilterActivity;
import com.syneren.physicalinventory.ui.consumable.choose.ChooseHcManageCategoryActivity;
import com.syneren.physicalinventory.ui.consumable.choose.HcManageChooseGoodsActivity;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.interfaces.IBarcodeResult;
import com.syneren.physicalinventory.ui.interfaces.ShowUploadDialogListener;
import com.syneren.physicalinventory.ui.inventory.IDataScan;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.util.OEMHongWaiScanUtils;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.weight.SubmitCheckDetailDialog;
import com.syneren.physicalinventory.weight.pop.CheckOrderNewSurplusPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Gets mSwipeBackHelper from SwipeBackActivity, which the drawer toggle turns off while the filter
 * drawer is open. As a ShowUploadDialogListener it receives showDialog from
 * CheckUploadDialogFragment, and that call starts the upload.
 */
public class HcCheckDetailOtherActivity extends SwipeBackActivity implements View.OnClickListener, ShowUploadDialogListener {
    @BindView(R.id.imgCheckOrderState)
    ImageView imgCheckOrderState;
    @BindView(R.id.tvHcOrderName)
    TextView tvHcOrderName;
    @BindView(R.id.tvHcCheckLeader)
    TextView tvHcCheckLeader;
    @BindView(R.id.tvCreateDate)
    TextView tvCreateDate;
    @BindView(R.id.tvCompleteDate)
    TextView tvCompleteDate;
    @BindView(R.id.tvHcCheckRepertory)
    TextView tvHcCheckRepertory;
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.myViewPager)
    ViewPager myViewPager;
    @BindView(R.id.btnNewSurplus)
    Button btnNewSurplus;
    @BindView(R.id.btnSyncData)
    Button btnSyncData;
    @BindView(R.id.imgScanBarcode)
    ImageButton imgScanBarcode;
    @BindView(R.id.btnHighFilter)
    ImageView btnHighFilter;
    @BindView(R.id.layoutFilter)
    LinearLayout layoutFilter;
    @BindView(R.id.imgFilter)
    ImageView imgFilter;
    @BindView(R.id.hvFilter)
    HorizontalPageView hvFilter;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imgCheckCompleteDate)
    ImageView imgCheckCompleteDate;
    @BindView(R.id.imgCheckCreateDate)
    ImageView imgCheckCreateDate;
    @BindView(R.id.layoutCheckCreateDate)
    LinearLayout layoutCheckCreateDate;
    @BindView(R.id.layoutCheckCompleteDate)
    LinearLayout layoutCheckCompleteDate;
    @BindView(R.id.lineScanBarcodeNewSurplus)
    View lineScanBarcodeNewSurplus;
    @BindView(R.id.cbSwitch)
    CheckBox cbSwitch;
    @BindView(R.id.cbSwitchStyle)
    CheckBox cbSwitchStyle;
    @BindView(R.id.lineSyncScanBarcode)
    View lineSyncScanBarcode;
    @BindView(R.id.layoutIntervalPrice)
    LinearLayout layoutIntervalPrice;
    @BindView(R.id.layoutLessThanPrice)
    LinearLayout layoutLessThanPrice;
    @BindView(R.id.layoutGreaterEqualPrice)
    LinearLayout layoutGreaterEqualPrice;
    @BindView(R.id.layoutLessPrice)
    LinearLayout layoutLessPrice;
    @BindView(R.id.layoutGreaterPrice)
    LinearLayout layoutGreaterPrice;
    @BindView(R.id.layoutEqualPrice)
    LinearLayout layoutEqualPrice;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.etGoodCode)
    EditText etGoodCode;
    @BindView(R.id.imgFilterScanGoodCode)
    ImageView imgFilterScanGoodCode;
    @BindView(R.id.layoutItemCode)
    LinearLayout layoutItemCode;
    @BindView(R.id.etItemCode)
    EditText etItemCode;
    @BindView(R.id.imgFilterScanItemCode)
    ImageView imgFilterScanItemCode;
    @BindView(R.id.etItemName)
    EditText etItemName;
    @BindView(R.id.etBrandTradeMark)
    EditText etBrandTradeMark;
    @BindView(R.id.etSpecs)
    EditText etSpecs;
    @BindView(R.id.etUnit)
    EditText etUnit;
    @BindView(R.id.tvItemType)
    TextView tvItemType;
    @BindView(R.id.etEqual)
    EditText etEqual;
    @BindView(R.id.etGreater)
    EditText etGreater;
    @BindView(R.id.etLess)
    EditText etLess;
    @BindView(R.id.etGreaterOrEqual)
    EditText etGreaterOrEqual;
    @BindView(R.id.etLessOrEqual)
    EditText etLessOrEqual;
    @BindView(R.id.etIntervalStart)
    EditText etIntervalStart;
    @BindView(R.id.etIntervalEnd)
    EditText etIntervalEnd;
    @BindView(R.id.drawerManage)
    DrawerLayout drawerManage;
    @BindView(R.id.tvItemPriceFilter)
    TextView tvItemPriceFilter;
    @BindView(R.id.layoutItemPriceFilter)
    LinearLayout layoutItemPriceFilter;
    @BindView(R.id.layoutToolBar)
    RelativeLayout layoutToolBar;
    @BindView(R.id.layoutRightFilter)
    LinearLayout layoutRightFilter;
    @BindView(R.id.drawer_sure)
    Button drawerSure;
    @BindView(R.id.drawer_reset)
    Button drawerReset;
    @BindView(R.id.collapsing_layout)
    CollapsingToolbarLayout collapsingLayout;
    @BindView(R.id.tabLayout1)
    TabLayout tabLayout1;
    @BindView(R.id.tvHcCheckHcCount)
    TextView tvHcCheckHcCount;
    @BindView(R.id.tvHcCheckSumNum)
    TextView tvHcCheckSumNum;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvOrderName)
    TextView tvOrderName;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tvCheckOrderState)
    TextView tvCheckOrderState;
    @BindView(R.id.layoutSecondTitle)
    LinearLayout layoutSecondTitle;
    @BindView(R.id.layoutOrderOverview)
    LinearLayout layoutOrderOverview;
    @BindView(R.id.layoutTabLayoutParent)
    LinearLayout layoutTabLayoutParent;
    @BindView(R.id.layoutHeader)
    FrameLayout layoutHeader;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.lineFilterTop)
    View lineFilterTop;
    @BindView(R.id.layoutFilterChildRoot)
    LinearLayout layoutFilterChildRoot;
    @BindView(R.id.layoutFilterParent)
    LinearLayout layoutFilterParent;
    /**
     * Created in initFilterLayout, so it is null until onCreate reaches that call. It renders
     * filterList as removable chips inside hvFilter, and its delete callback rebuilds the drawer
     * inputs.
     */
    private HcCheckFilterAdapter adapter;
    @BindView(R.id.layoutItemType)
    LinearLayout layoutItemType;
    private Context mContext;
    private HcCheckDetailOtherActivity mActivity;
    /**
     * Tracks the app bar position so that onOffsetChanged restyles views only on a transition
     * between bands, not on every scroll pixel.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }
    /**
     * Copied from inventory.getState() once in onCreate. True means the order is finished; in that
     * case no IDataScan scanner is created, and onDestroy uses the same flag to skip
     * finishScanner.
     */
    boolean checkState;
    /**
     * Read from the "checkID" extra with a default of 0. It keys the inventory lookup, the item
     * queries in updateUI and the extras passed to the count and surplus screens.
     */
    long checkID;
    /**
     * Starts as null, so the first offset callback always differs from every band and applies that
     * band's styling. For example, at offset 0 it sets EXPANDED and makes the status bar
     * translucent.
     */
    private CollapsingToolbarLayoutState state;
    HcCategoryDao hcCategoryDao;
    IDataScan iDataScan;
    HcCheckInventoryDao inventoryDao;
    HcCheckItemDao itemDao;
    RepertoryDao repertoryDao;
    MyProgressDialog progressDialog;
    SubmitCheckDetailDialog uploadProgress;
    OEMHongWaiScanUtils oemHongWaiScanUtils;
    HcCheckInventory inventory;
    int repertoryId;
    /**
     * The page the ViewPager opens on, taken from the "checkDetailPageIndex" extra (default 0, the
     * unchecked tab) and applied at the end of initControls.
     */
    private int tabPageIndex;
    private Intent intent;
    /**
     * The price comparison picked in ChooseHcCheckFilterActivity. Its id 1 to 6 selects which
     * price input setSureBtnFilter reads and which key it stores: Equal, Greater, Less,
     * Greater_Equal, Less_Equal or Interval. Null means no price filter is applied.
     */
    private HcCheckFilter priceTypeFilter;
    /**
     * The sign filter picked for result code 60004. Only its display name reaches the query,
     * through tvSign's text. The object itself is kept so it can be passed back as the current
     * selection when the chooser is reopened.
     */
    private HcCheckFilter signFilter;
    /**
     * The category picked for result code 40001. setSureBtnFilter stores it as "id,name": sql()
     * uses the id part and the chip delete handler shows the name part.
     */
    private HcCategory hcCategory;
    /**
     * Each map holds exactly one key/value pair, one per active filter, in the fixed order
     * setSureBtnFilter adds them. sql() and the chip adapter both read this list, so every key
     * used here needs a matching case in sql().
     */
    public List<Map<String, String>> filterList = new ArrayList<>();
    private InputMethodManager imm;

    /**
     * The four page fragments are created with the activity and reused by the pager adapter, by
     * updateData and by hcCheckFragmetsShowDetail. Their order matches the tab titles and the
     * index used by count().
     */
    private HcUnCheckFragment unCheckFragment = new HcUnCheckFragment();
    private HcCheckedFragment checkedFragment = new HcCheckedFragment();
    private HcSurplusCheckFragment surplusCheckFragment = new HcSurplusCheckFragment();
    private HcLossCheckFragment lossCheckFragment = new HcLossCheckFragment();
    /**
     * Set in showDialog when an upload starts. mHandler's message 0 calls checkDataToSubmit on it,
     * so that message must only arrive after showDialog has run.
     */
    private SyncHcCheckOrderHelper.UploadHcItemDatas uploadHcItemDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hc_check_detail_main);
        // Binds every @BindView field and the @OnClick handler. Nothing below may touch a view
        // before this call.
        ButterKnife.bind(this);

        mContext = this;
        mActivity = this;
        intent = getIntent();
        // Registration is paired with unregister in onDestroy. While registered,
        // UpdateHcCheckDatas events reach onEvent on the main thread.
        EventBus.getDefault().register(this);
        StatusBarCompat.translucentStatusBar(mActivity, true);
        StatusBarCompat.setStatusBarDarkMode(mActivity);
        // Adds status-bar height to the toolbar and to the right filter panel, because the status
        // bar is made translucent and content would otherwise sit under it.
        StatusBar.topViewHeight(mContext, layoutToolBar);
        StatusBar.topViewHeight(mContext, layoutRightFilter);

        oemHongWaiScanUtils = new OEMHongWaiScanUtils(mContext);

        // Splits the scroll offset into three bands. Suppose getTotalScrollRange is 400: offset 0
        // is EXPANDED, -400 or less is COLLAPSED, and -150 is the intermediate band. When
        // collapsed, the pinned tabLayout1 and the toolbar appear, the header tabLayout hides, and
        // the buttons slide out. When leaving collapsed, that swap is reversed.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;
                        StatusBarCompat.translucentStatusBar(mActivity, true);
                        StatusBarCompat.setStatusBarDarkMode(mActivity);
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        toolbar.setVisibility(View.VISIBLE);
                        tabLayout1.setVisibility(View.VISIBLE);
                        // Pads the pinned tabs by the status-bar height so they sit below the
                        // translucent status bar once the header is gone.
                        tabLayout1.setPadding(0, StatusBar.getStatusHeight(mContext), 0, 0);
                        tabLayout.setVisibility(View.GONE);
                        changeBtnVisible(false);
                        StatusBarCompat.setStatusBarColor(mActivity, ContextCompat.getColor(mContext, R.color.main_white_color));
                        StatusBarCompat.setStatusBarLightMode(mActivity);
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if ((state == CollapsingToolbarLayoutState.COLLAPSED)) {
                            toolbar.setVisibility(View.GONE);
                            tabLayout1.setVisibility(View.GONE);
                            tabLayout.setVisibility(View.VISIBLE);
                            changeBtnVisible(true);
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
            }
        });

        // Missing extras fall back to 0. The inventory query below needs a real id, though.
        tabPageIndex = intent.getIntExtra("checkDetailPageIndex", 0);
        checkID = intent.getLongExtra("checkID", 0L);
        repertoryId = intent.getIntExtra("repertoryID", 0);

        inventoryDao = MyApplication.getInstance().getDaoSession().getHcCheckInventoryDao();
        itemDao = MyApplication.getInstance().getDaoSession().getHcCheckItemDao();
        hcCategoryDao = MyApplication.getInstance().getDaoSession().getHcCategoryDao();
        repertoryDao = MyApplication.getInstance().getDaoSession().getRepertoryDao();
        // Looks up the order by id and by the current user id, so the order must have been
        // downloaded for this user. Both the header and the rest of onCreate depend on this row.
        inventory = inventoryDao.queryBuilder().where(HcCheckInventoryDao.Properties.Id.eq(checkID),
                HcCheckInventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
        checkState = inventory.getState();

        progressDialog = MyProgressDialog.createDialog(mContext);
        uploadProgress = SubmitCheckDetailDialog.createDialog(mContext);
        // The IDataScan scanner is only set up for orders that are still open. Its callback
        // ignores empty barcodes, runs each barcode through ScanBarcodeResultHandle and drops a
        // null result before calling updateUI.
        if (!checkState) {
            iDataScan = new IDataScan(this);
            iDataScan.initScanner();
            iDataScan.setOnScanSuccessCallBack(new IDataScan.OnScanSuccessCallBack() {
                @Override
                public void onScanSuccess(String Barcode) {
                    if (!TextUtils.isEmpty(Barcode)) {
                        String s = ScanBarcodeResultHandle.scanBarcodeHandleResult(Barcode);
                        if (s != null) {
                            updateUI(s);
                        }
                    }
                }

                @Override
                public void onScanSuccess(View v, String Barcode) {

                }
            });
        }

        // Locked closed so an edge swipe cannot open the filter drawer. DrawerLayout still allows
        // programmatic opening, which is how the layoutFilter click and toogleDrawerLayout show
        // it.
        drawerManage.setEnabled(false);
        drawerManage.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Order matters. initView reads inventory, and initDrawerLayout wires the buttons.
        // initFilterLayout creates the chip adapter that setSureBtnFilter later needs.
        // initControls builds the fragments and tab counts from sql().
        initView();
        initDrawerLayout();
        initFilterLayout();
        initControls();
    }

    /**
     * Ids 0 and 1 only tell the chooser which row is selected. The query side matches the chosen
     * display name against only_signed in sql(), not this id.
     */
    private ArrayList<HcCheckFilter> initSignFilterModels() {
        ArrayList<HcCheckFilter> hcCheckFilterArrayList = new ArrayList<>();
        HcCheckFilter checkFilter1 = new HcCheckFilter();
        checkFilter1.setFilterName(mContext.getString(R.string.only_un_sign));
        checkFilter1.setId(0);
        hcCheckFilterArrayList.add(checkFilter1);
        HcCheckFilter checkFilter2 = new HcCheckFilter();
        checkFilter2.setFilterName(mContext.getString(R.string.only_signed));
        checkFilter2.setId(1);
        hcCheckFilterArrayList.add(checkFilter2);
        return hcCheckFilterArrayList;
    }

    /**
     * Ids 1 to 6 must stay in step with the branches in setSureBtnFilter and in the 60003 result
     * handler. Each id picks one price input row and one filter key.
     */
    private ArrayList<HcCheckFilter> initPirceFilterModels() {
        ArrayList<HcCheckFilter> hcCheckFilterArrayList = new ArrayList<>();
        HcCheckFilter checkFilter = new HcCheckFilter();
        checkFilter.setFilterName(mContext.getString(R.string.equal));
        checkFilter.setId(1);
        hcCheckFilterArrayList.add(checkFilter);
        HcCheckFilter checkFilter1 = new HcCheckFilter();
        checkFilter1.setFilterName(mContext.getString(R.string.greater));
        checkFilter1.setId(2);
        hcCheckFilterArrayList.add(checkFilter1);
        HcCheckFilter checkFilter2 = new HcCheckFilter();
        checkFilter2.setFilterName(mContext.getString(R.string.less));
        checkFilter2.setId(3);
        hcCheckFilterArrayList.add(checkFilter2);
        HcCheckFilter checkFilter3 = new HcCheckFilter();
        checkFilter3.setFilterName(mContext.getString(R.string.greater_or_equal));
        checkFilter3.setId(4);
        hcCheckFilterArrayList.add(checkFilter3);
        HcCheckFilter checkFilter4 = new HcCheckFilter();
        checkFilter4.setFilterName(mContext.getString(R.string.less_or_equal));
        checkFilter4.setId(5);
        hcCheckFilterArrayList.add(checkFilter4);
        HcCheckFilter checkFilter5 = new HcCheckFilter();
        checkFilter5.setFilterName(mContext.getString(R.string.interval));
        checkFilter5.setId(6);
        hcCheckFilterArrayList.add(checkFilter5);
        return hcCheckFilterArrayList;
    }

    /**
     * Opening the drawer turns off swipe-back so that horizontal gestures inside the drawer do not
     * finish the activity. Closing hides the keyboard, turns swipe-back on again and calls
     * setSureBtnFilter. Because of this, every close applies the filters: the confirm button,
     * reset, a back press or a programmatic close.
     */
    private void initDrawerLayout() {
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerManage, R.string.open, R.string.close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                mSwipeBackHelper.setSwipeBackEnable(false);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                imm.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
                mSwipeBackHelper.setSwipeBackEnable(true);
                setSureBtnFilter();
            }

        };
        drawerManage.addDrawerListener(mDrawerToggle);
        initHighFilter();
    }

    /**
     * The confirm button only closes the drawer, and the close callback does the filtering. Reset
     * clears the inputs and model fields first, so the close that follows builds an empty
     * filterList and the lists return to the plain check filter.
     */
    private void initHighFilter() {
        drawerSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                toogleDrawerLayout();
            }
        });
        drawerReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                resetTextView();
                resetFilterModel();
                toogleDrawerLayout();
            }
        });
    }

    /**
     * 切换筛选侧滑菜单的显示,隐藏
     */
    public void toogleDrawerLayout() {
        if (drawerManage.isDrawerOpen(Gravity.END)) {
            drawerManage.closeDrawer(Gravity.END);
        } else {
            drawerManage.openDrawer(Gravity.END);
        }
    }

    /**
     * Always starts with the CheckId clause, so the result is never empty. Each map in filterList
     * then adds one "and" clause. For example, id 7 with [{ProductName:"glove"}, {Less:"10"}]
     * gives "CheckId = '7' and ProductName like '%glove%' and StockPrice <'10'". Unknown keys add
     * nothing.
     */
    public String sql() {
        StringBuilder sqlSb = new StringBuilder();
        sqlSb.append("CheckId = '").append(inventory.getId()).append("'");
        Map<String, String> map = null;
        for (int i = 0; i < filterList.size(); i++) {
            map = filterList.get(i);
            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Trims each value and doubles any single quote before it is placed in a quoted
                // literal. For example, O'Neil becomes 'O''Neil', which SQLite reads back as the
                // original text.
                String value = map.get(key).trim().replace("'", "''");
                switch (key) {
                    case "ProductCode":
                        sqlSb.append(" and ProductCode = '").append(value).append("'");
                        break;
                    case "CommodityCode":
                        sqlSb.append(" and CommodityCode = '").append(value).append("'");
                        break;
                    case "ProductName":
                        sqlSb.append(" and ProductName like '%").append(value).append("%'");
                        break;
                    case "Logo":
                        sqlSb.append(" and Logo like '%").append(value).append("%'");
                        break;
                    case "Specs":
                        sqlSb.append(" and Specs like '%").append(value).append("%'");
                        break;
                    case "MeasureUnit":
                        sqlSb.append(" and MeasureUnit like '%").append(value).append("%'");
                        break;
                    case "CategoryId":
                        // CategoryId values have the form "id,name" and need a comma. Only the
                        // part before the first comma goes into the SQL, so "12,Gloves" gives
                        // CategoryId ='12'.
                        sqlSb.append(" and CategoryId ='").append(value.substring(0, value.indexOf(","))).append("'");
                        break;
                    case "Equal":
                        sqlSb.append(" and StockPrice ='").append(value).append("'");
                        break;
                    case "Greater":
                        sqlSb.append(" and StockPrice >'").append(value).append("'");
                        break;
                    case "Less":
                        sqlSb.append(" and StockPrice <'").append(value).append("'");
                        break;
                    case "Greater_Equal":
                        sqlSb.append(" and StockPrice >='").append(value).append("'");
                        break;
                    case "Less_Equal":
                        sqlSb.append(" and StockPrice <='").append(value).append("'");
                        break;
                    case "Interval":
                        // An Interval value is "start,end", split at the last comma, and an empty
                        // side adds no clause. "5,20" gives ">= '5'" and "<= '20'", "5," gives
                        // only the lower bound, and ",20" gives only the upper bound.
                        sqlSb.append(TextUtils.isEmpty(value.substring(0, value.lastIndexOf(","))) ? "" : " and StockPrice >= '" + value.substring(0, value.lastIndexOf(",")) + "'");
                        sqlSb.append(TextUtils.isEmpty(value.substring(value.lastIndexOf(",") + 1, value.length())) ? "" : " and StockPrice <= '" + value.substring(value.lastIndexOf(",") + 1, value.length()) + "'");
                        break;
                    case "IsMarked":
                        // Compares the stored label text with the only_signed string. That label
                        // gives IsMarked = 1, and any other text, including the only_un_sign
                        // label, gives IsMarked = 0.
                        sqlSb.append(" and IsMarked = ").append(value.equals(mContext.getString(R.string.only_signed)) ? "1" : "0");
                        break;
                }
            }
        }

        L.e("HcCheckDetailActivity==sql: " + sqlSb.toString());
        return sqlSb.toString();
    }

    /**
     * Rebuilds filterList from scratch out of the current drawer inputs, so the inputs are the
     * source of truth. Each non-empty field adds one single-key map. Afterwards it re-queries the
     * lists, redraws the chips, turns the filter icon blue when at least one filter exists, and
     * recounts both tab rows.
     */
    private void setSureBtnFilter() {
        filterList.clear();
        boolean isFilter = false;
        if (!TextUtils.isEmpty(etItemCode.getText().toString().trim())) {
            Map<String, String> map = new HashMap<>();
            map.put("ProductCode", etItemCode.getText().toString().trim());
            filterList.add(map);
            isFilter = true;
        }
        if (!TextUtils.isEmpty(etGoodCode.getText().toString().trim())) {
            Map<String, String> map = new HashMap<>();
            map.put("CommodityCode", etGoodCode.getText().toString().trim());
            filterList.add(map);
            isFilter = true;
        }

        if (!TextUtils.isEmpty(etItemName.getText().toString().trim())) {
            Map<String, String> map = new HashMap<>();
            map.put("ProductName", etItemName.getText().toString().trim());
            filterList.add(map);
            isFilter = true;
        }
        if (!TextUtils.isEmpty(etBrandTradeMark.getText().toString().trim())) {
            Map<String, String> map = new HashMap<>();
            map.put("Logo", etBrandTradeMark.getText().toString().trim());
            filterList.add(map);
            isFilter = true;
        }
        if (!TextUtils.isEmpty(etSpecs.getText().toString().trim())) {
            Map<String, String> map = new HashMap<>();
            map.put("Specs", etSpecs.getText().toString().trim());
            filterList.add(map);
            isFilter = true;
        }
        if (!TextUtils.isEmpty(etUnit.getText().toString().trim())) {
            Map<String, String> map = new HashMap<>();
            map.put("MeasureUnit", etUnit.getText().toString().trim());
            filterList.add(map);
            isFilter = true;
        }

        // tvItemType only decides whether a category filter exists. The stored value comes from
        // hcCategory as "id,name", e.g. a category with id 12 named Gloves gives "12,Gloves".
        if (!TextUtils.isEmpty(tvItemType.getText().toString().trim())) {
            Map<String, String> map = new HashMap<>();
            map.put("CategoryId", hcCategory != null ? hcCategory.getId() + "," + hcCategory.getName() : "");
            filterList.add(map);
            isFilter = true;
        }
        // Needs a chosen price type and at least one non-empty price input. Picking a type in the
        // 60003 handler clears every price input, so normally only the input belonging to that
        // type holds text. An interval is stored as "start,end" even when one side is blank.
        if (priceTypeFilter != null && (!TextUtils.isEmpty(etEqual.getText().toString()) || !TextUtils.isEmpty(etGreater.getText().toString()) || !TextUtils.isEmpty(etLess.getText().toString()) ||
                !TextUtils.isEmpty(etGreaterOrEqual.getText().toString()) || !TextUtils.isEmpty(etLessOrEqual.getText().toString()) || !TextUtils.isEmpty(etIntervalStart.getText().toString()) ||
                !TextUtils.isEmpty(etIntervalEnd.getText().toString()))) {
            Map<String, String> map = new HashMap<>();
            if (priceTypeFilter.getId() == 1) {
                map.put("Equal", etEqual.getText().toString());
            } else if (priceTypeFilter.getId() == 2) {
                map.put("Greater", etGreater.getText().toString());
            } else if (priceTypeFilter.getId() == 3) {
                map.put("Less", etLess.getText().toString());
            } else if (priceTypeFilter.getId() == 4) {
                map.put("Greater_Equal", etGreaterOrEqual.getText().toString());
            } else if (priceTypeFilter.getId() == 5) {
                map.put("Less_Equal", etLessOrEqual.getText().toString());
            } else if (priceTypeFilter.getId() == 6) {
                map.put("Interval", etIntervalStart.getText().toString() + "," + etIntervalEnd.getText().toString());
            }
            filterList.add(map);
            isFilter = true;
        }
        // When the sign text is blank, signFilter is dropped as well, so that reopening the
        // chooser shows no preselected entry.
        if (!TextUtils.isEmpty(tvSign.getText().toString().trim())) {
            Map<String, String> map = new HashMap<>();
            map.put("IsMarked", tvSign.getText().toString());
            filterList.add(map);
            isFilter = true;
        } else {
            signFilter = null;
        }
        updateData();
        updateHorizontalPageView();
        imgFilter.setImageDrawable(isFilter ? ContextCompat.getDrawable(mContext, R.drawable.icon_filter_blue) :
                ContextCompat.getDrawable(mContext, R.drawable.icon_filter));
        resetTabLayout();
    }


    /**
     * Sets the adapter on hvFilter again as well as notifying it, so the horizontal view lays out
     * the chips afresh for the new filterList.
     */
    private void updateHorizontalPageView() {
        adapter.setList(filterList);
        hvFilter.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears every drawer input and hides all six price rows. Model fields are left alone. The
     * reset button pairs this with resetFilterModel, while the chip delete handler refills the
     * inputs from filterList afterwards.
     */
    private void resetTextView() {
        tvSign.setText("");
        etItemCode.setText("");
        etGoodCode.setText("");
        etItemName.setText("");
        etBrandTradeMark.setText("");
        etSpecs.setText("");
        etUnit.setText("");
        tvItemType.setText("");
//        hcCategory 不做处理
        tvItemPriceFilter.setText("");
        etEqual.setText("");
        etGreater.setText("");
        etLess.setText("");
        etGreaterOrEqual.setText("");
        etLessOrEqual.setText("");
        etIntervalStart.setText("");
        etIntervalEnd.setText("");
        layoutEqualPrice.setVisibility(View.GONE);
        layoutGreaterPrice.setVisibility(View.GONE);
        layoutLessPrice.setVisibility(View.GONE);
        layoutGreaterEqualPrice.setVisibility(View.GONE);
        layoutLessThanPrice.setVisibility(View.GONE);
        layoutIntervalPrice.setVisibility(View.GONE);
    }

    //重置过滤模型
    private void resetFilterModel() {
        signFilter = null;
        hcCategory = null;
        priceTypeFilter = null;
    }

    /**
     * Builds the SQL on the main thread before starting the worker. The worker only counts rows
     * and posts the number back through mHandler, which runs on the main looper, so
     * tvHcCheckHcCount is only touched on the UI thread. All four fragments get the same SQL
     * string.
     */
    private void updateData() {
        final String mSql = sql();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long itemsCount = itemDao.queryBuilder().where(HcCheckItemDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)),
                        new WhereCondition.StringCondition(mSql)).count();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        tvHcCheckHcCount.setText(String.valueOf(itemsCount));
                    }
                });
            }
        }).start();
        unCheckFragment.updateData(mSql);
        checkedFragment.updateData(mSql);
        lossCheckFragment.updateData(mSql);
        surplusCheckFragment.updateData(mSql);
    }

    /**
     * When a chip is deleted, the handler clears the inputs and drops the model field of the
     * deleted filter's group. It then refills the inputs from whatever filterList holds at that
     * point. After 500 ms setSureBtnFilter rebuilds filterList from those inputs, so the list,
     * chips, lists and counts all follow the refilled drawer.
     */
    public void initFilterLayout() {
        adapter = new HcCheckFilterAdapter(mActivity);
        adapter.setList(filterList);
        adapter.setOnDeleteListener(new HcCheckFilterAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int index, Map<String, String> map) {
                resetTextView();
                for (Map.Entry<String, String> next : map.entrySet()) {
                    String key = next.getKey();
                    // Category, any of the six price keys and IsMarked each own a model field.
                    // Clearing it keeps a later chooser or rebuild from bringing the deleted
                    // filter back.
                    if (key.equals("CategoryId")) {
                        hcCategory = null;
                    } else if (key.equals("Equal") || key.equals("Greater") || key.equals("Less") || key.equals("Greater_Equal") || key.equals("Less_Equal")
                            || key.equals("Interval")) {
                        priceTypeFilter = null;
                    } else if (key.equals("IsMarked")) {
                        signFilter = null;
                    }
                }
                adapter.notifyDataSetChanged();

                Map<String, String> map2 = null;
                for (int i = 0; i < filterList.size(); i++) {
                    map2 = filterList.get(i);
                    Iterator<String> iterator = map2.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        switch (key) {
                            case "ProductCode":
                                etItemCode.setText(map2.get(key));
                                break;
                            case "CommodityCode":
                                etGoodCode.setText(map2.get(key));
                                break;
                            case "ProductName":
                                etItemName.setText(map2.get(key));
                                break;
                            case "Logo":
                                etBrandTradeMark.setText(map2.get(key));
                                break;
                            case "Specs":
                                etSpecs.setText(map2.get(key));
                                break;
                            case "MeasureUnit":
                                etUnit.setText(map2.get(key));
                                break;
                            case "CategoryId":
                                // Shows only the name part after the first comma of "id,name".
                                tvItemType.setText(map2.get(key).substring(map2.get(key).indexOf(",") + 1));
                                break;
                            case "Equal":
                                etEqual.setText(map2.get(key));
                                // The price type label comes from priceTypeFilter. If the deleted
                                // chip was the price filter itself, that field is already null
                                // here and the label stays blank.
                                tvItemPriceFilter.setText(priceTypeFilter != null ? priceTypeFilter.getFilterName() : "");
                                layoutEqualPrice.setVisibility(View.VISIBLE);
                                break;
                            case "Greater":
                                etGreater.setText(map2.get(key));
                                tvItemPriceFilter.setText(priceTypeFilter != null ? priceTypeFilter.getFilterName() : "");
                                layoutGreaterPrice.setVisibility(View.VISIBLE);
                                break;
                            case "Less":
                                etLess.setText(map2.get(key));
                                tvItemPriceFilter.setText(priceTypeFilter != null ? priceTypeFilter.getFilterName() : "");
                                layoutLessPrice.setVisibility(View.VISIBLE);
                                break;
                            case "Greater_Equal":
                                etGreaterOrEqual.setText(map2.get(key));
                                tvItemPriceFilter.setText(priceTypeFilter != null ? priceTypeFilter.getFilterName() : "");
                                layoutGreaterEqualPrice.setVisibility(View.VISIBLE);
                                break;
                            case "Less_Equal":
                                etLessOrEqual.setText(map2.get(key));
                                tvItemPriceFilter.setText(priceTypeFilter != null ? priceTypeFilter.getFilterName() : "");
                                layoutLessThanPrice.setVisibility(View.VISIBLE);
                                break;
                            case "Interval":
                                // Splits "start,end" at the last comma back into the two interval
                                // inputs, the reverse of the join in setSureBtnFilter. For
                                // example, "5,20" fills 5 and 20.
                                etIntervalStart.setText(map2.get(key).substring(0, map2.get(key).lastIndexOf(",")));
                                etIntervalEnd.setText(map2.get(key).substring(map2.get(key).lastIndexOf(",") + 1));
                                tvItemPriceFilter.setText(priceTypeFilter != null ? priceTypeFilter.getFilterName() : "");
                                layoutEqualPrice.setVisibility(View.GONE);
                                layoutIntervalPrice.setVisibility(View.VISIBLE);
                                break;
                            case "IsMarked":
                                // Maps the stored text back to one of the two sign labels.
                                // Anything other than the only_signed label comes back as
                                // only_un_sign.
                                tvSign.setText(map2.get(key).equals(mContext.getString(R.string.only_signed)) ? mContext.getString(R.string.only_signed) : mContext.getString(R.string.only_un_sign));
                                break;
                        }
                    }
                }
                // 使用mSql查询一次未盘点
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setSureBtnFilter();
                    }
                }, 500);

            }
        });
        // Sets the chip spacing once. The same adapter is shared with updateHorizontalPageView,
        // which replaces its list on each apply.
        hvFilter.setChildMargin(10, 0, 10, 0);
        hvFilter.setAdapter(adapter);
    }

    /**
     * 根据key删除list中最后一个包含该key的map对象,如果没有匹配到,则什么也不删除
     *
     * @param list
     * @param key
     */
    private void removeMapFromKey(List<Map<String, String>> list, String key) {
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            Map<String, String> map = list.get(i);
            Set<String> keys = map.keySet();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                if (key.equals(next)) {
                    index = i;
                    break;
                }
            }
        }
        if (index >= 0) {
            list.remove(index);
        }
    }

    /**
     * Sliding in only makes the buttons visible while the order is not finished, which is checked
     * both at the start and at the end of the animation. Sliding out always ends GONE.
     * clearAnimation runs before the visibility change so the final state is not overridden by the
     * animation.
     */
    private void changeBtnVisible(boolean show) {
        Animation outToBottom;
        if (show) {
            outToBottom = AnimationUtils.loadAnimation(mContext, R.anim.buttons_slide_in_bottom);
            outToBottom.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (!inventory.getState()) {
                        layoutButtons.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!inventory.getState()) {
                        layoutButtons.clearAnimation();
                        layoutButtons.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            outToBottom = AnimationUtils.loadAnimation(mContext, R.anim.buttons_slide_out_bottom);
            outToBottom.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    layoutButtons.clearAnimation();
                    layoutButtons.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        layoutButtons.startAnimation(outToBottom);
    }

    /**
     * Fills the header from inventory. A digits-only date is read as seconds and multiplied by
     * 1000 into milliseconds, so "1000" becomes 1000000 ms before it is formatted as yyyy-MM-dd.
     * Other strings are shown as they are. An empty finish time shows default_content.
     */
    private void initView() {
        tvTitle.setText(mContext.getString(R.string.check_order_detail));
        tvHcOrderName.setText(inventory.getName());
        tvHcCheckLeader.setText(inventory.getCreateUserName());
        String startTime = inventory.getCreateTime();
        String finishTime = inventory.getEndTime();
        tvCreateDate.setText(TextUtils.isDigitsOnly(startTime) ? DateFormatUtil.longToString(Long.parseLong(startTime) * 1000, "yyyy-MM-dd") : startTime);
        tvCompleteDate.setText(TextUtils.isEmpty(finishTime) ? mContext.getString(R.string.default_content) : (TextUtils.isDigitsOnly(finishTime) ?
                DateFormatUtil.longToString(Long.parseLong(finishTime) * 1000, "yyyy-MM-dd") : finishTime));
        tvHcCheckRepertory.setText(inventory.getRepertoryName());
        btnHighFilter.setVisibility(View.GONE);
        // A finished order hides the action buttons and drops the ViewPager's padding and child
        // clipping, because nothing overlays the list any more.
        if (inventory.getState()) {
            layoutButtons.setVisibility(View.GONE);
            imgCheckOrderState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_hc_check_completed));
            myViewPager.setClipChildren(false);
            myViewPager.setPadding(0, 0, 0, 0);
        } else {
            layoutButtons.setVisibility(View.VISIBLE);
            imgCheckOrderState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_hc_check_un_complete));
        }

        // The popup offers two ways to record surplus. Create-new opens HcRealPhysicalActivity
        // with the checkID. Choose-existing opens HcManageChooseGoodsActivity for result 40008,
        // which onActivityResult turns into a new HcCheckItem.
        btnNewSurplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CheckOrderNewSurplusPopupWindow orderNewSurplusPopupWindow = new CheckOrderNewSurplusPopupWindow(mActivity);
                orderNewSurplusPopupWindow.setNewCreateGoodListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderNewSurplusPopupWindow.dismiss();
                        Intent intent = new Intent(mContext, HcRealPhysicalActivity.class);
                        intent.putExtra("checkID", checkID);
                        mContext.startActivity(intent);
                    }
                });
                orderNewSurplusPopupWindow.setChooseGoodListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderNewSurplusPopupWindow.dismiss();
                        Intent intent = new Intent(mContext, HcManageChooseGoodsActivity.class);
                        intent.putExtra("isCheckOrderChooseGood", true);
                        // When the order has no repertory code, it takes the warehouse code of the
                        // first item of this check for this user. It then saves that code into the
                        // inventory row so later taps skip the query. If the check has no items,
                        // the extra is left out.
                        if (TextUtils.isEmpty(inventory.getRepertoryCode())) {

                            List<HcCheckItem> items = itemDao.queryBuilder().where(HcCheckItemDao.Properties.CheckId.eq(inventory.getId()),
                                    HcCheckItemDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).limit(1).build().list();
                            if (items != null && items.size() > 0) {
                                HcCheckItem checkItem = items.get(0);
                                inventory.setRepertoryCode(checkItem.getWarehouseCode());
                                inventoryDao.insertOrReplace(inventory);
                                intent.putExtra("repertoryCode", checkItem.getWarehouseCode());
                            }
                        } else {
                            intent.putExtra("repertoryCode", inventory.getRepertoryCode());
                        }
                        startActivityForResult(intent, 40008);
                    }
                });
                orderNewSurplusPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
        // On the isChengWei or isYouBoXun branch the device scanner starts, and its result arrives
        // through the callbacks registered in onResume. Otherwise it uses the camera, asking for
        // permission first on Android M and later. Request code 101 ties this to
        // onRequestPermissionsResult.
        imgScanBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan();
                } else if (MyApplication.getInstance().isYouBoXun()) {
                    MyApplication.mScanManager.startDecode();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, 101);
                        } else {
                            scanBarcode(101);
                        }
                    } else {
                        scanBarcode(101);
                    }
                }
            }
        });
        // Looks for items of this check, for this user, whose CheckState is not 0 and whose Change
        // flag is set. If there are any, the upload dialog fragment opens and later calls
        // showDialog through its listener. If there are none, message 1 shows the no-data dialog.
        btnSyncData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<HcCheckItem> list = itemDao.queryBuilder().where(HcCheckItemDao.Properties.CheckId.eq(inventory.getId()), HcCheckItemDao.Properties.CheckState.notEq(0),
                        HcCheckItemDao.Properties.Change.eq(true), HcCheckItemDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).build().list();
                if (list != null && list.size() > 0) {
                    CheckUploadDialogFragment uploadDialogFragment = new CheckUploadDialogFragment();
                    uploadDialogFragment.setListener(HcCheckDetailOtherActivity.this);
                    uploadDialogFragment.setInventory(inventory);
                    uploadDialogFragment.show(getSupportFragmentManager(), CheckUploadDialogFragment.class.getSimpleName());
                    list.clear();
                } else
                    mHandler.sendEmptyMessage(1);
            }
        });
        cbSwitch.setVisibility(View.GONE);

        // The switch starts from the saved preference. Each toggle both saves it and switches all
        // four fragments between detail and list style.
        cbSwitchStyle.setChecked(SharedPreferencesUtil.getHcCheckDetailShowDetail(mContext));
        cbSwitchStyle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                hcCheckFragmetsShowDetail(b);
                SharedPreferencesUtil.saveHcCheckDetailShowDetail(mContext, b);
            }
        });


        // The first-run guide is posted 500 ms later on the decor view. It runs afterwards on the
        // UI thread, once layout has had time to place cbSwitchStyle, which the guide highlights.
        if (SharedPreferencesUtil.isHcCheckFirstShow(mContext)) {
            View decorView = getWindow().getDecorView();
            try {
                decorView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAssetCheckButtonGuideView();
                    }
                }, 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dims the screen around cbSwitchStyle with a rounded, padded highlight and blocks outside
     * touches. Only dismissing the guide clears the first-show flag, so it appears again on the
     * next visit until it has been dismissed.
     */
    private void showAssetCheckButtonGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(cbSwitchStyle)
                .setAlpha(150)
                .setHighTargetCorner(10)
                .setHighTargetPadding(5)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                SharedPreferencesUtil.updateIsHcCheckFirstShow(mContext, false);
            }
        });
        builder.addComponent(new HcCheckDetailCheckboxComponent());
        Guide guide = builder.createGuide();
        guide.setMoveMeasureStatusBarHeight(false);
        guide.setShouldCheckLocInWindow(true);
        guide.show(this);
    }

    /**
     * 各fragment显示详细或非详细列表
     *
     * @param isShowDetail 是否显示详细列表,否则为列表样式
     */
    private void hcCheckFragmetsShowDetail(boolean isShowDetail) {
        unCheckFragment.switchCheckMessage(isShowDetail);
        checkedFragment.switchCheckMessage(isShowDetail);
        surplusCheckFragment.switchCheckMessage(isShowDetail);
        lossCheckFragment.switchCheckMessage(isShowDetail);
    }

    private void showPromptPopWindow() {
        DropPopMenu dropPopMenu = new DropPopMenu(this);
        dropPopMenu.setTriangleIndicatorViewColor(Color.WHITE);
        dropPopMenu.setLayoutId(R.layout.layout_component_hc_check_detail_checkbox);
        dropPopMenu.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
        dropPopMenu.show(cbSwitchStyle);
    }

    /**
     * Opens the camera scanner. A decoded result closes the capture activity and goes through
     * ScanBarcodeResultHandle to updateUI. Switching to hand input starts
     * ScanBarcodeHandInputActivity for RequestCode, and its "ScanBarcode" result comes back
     * through onActivityResult case 101 to receiveMessage.
     */
    private void scanBarcode(final int RequestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context mContext, String resultString) {
                CaptureActivity mScanActivity = (CaptureActivity) mContext;
                QrScan.getInstance().finishScan(mScanActivity);

                String s = ScanBarcodeResultHandle.scanBarcodeHandleResult(resultString);
                if (s != null) {
                    updateUI(s);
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
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("IsScanAssetBarcode", false);
                startActivityForResult(intent, RequestCode);
            }
        });
    }

    /**
     * Matches the code case-insensitively by lowering both sides and doubling quotes, e.g. "AB'1"
     * becomes LOWER(CommodityCode)= 'ab''1'. One match opens HcPhysicalOtherActivity with the
     * barcode. Several matches open ScanItemListActivity so the user can pick one. No match falls
     * through to the network lookup.
     */
    public void updateUI(String s) {
        List<HcCheckItem> checkItems = itemDao.queryBuilder().where(HcCheckItemDao.Properties.CheckId.eq(checkID),
                HcCheckItemDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)),
                new WhereCondition.StringCondition("LOWER(CommodityCode)= '" + s.trim().toLowerCase().replace("'", "''") + "'")).build().list();
        if (checkItems != null && checkItems.size() > 0) {
            if (checkItems.size() == 1) {
                Intent intent = new Intent(mContext, HcPhysicalOtherActivity.class);
                intent.putExtra("items", (ArrayList<HcCheckItem>) checkItems);
                intent.putExtra("barCode", s);
                intent.putExtra("checkID", checkID);
                intent.putExtra("isState", inventory.getState());
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, ScanItemListActivity.class);
                intent.putExtra("items", (ArrayList<HcCheckItem>) checkItems);
                intent.putExtra("checkID", checkID);
                intent.putExtra("isState", inventory.getState());
                mContext.startActivity(intent);
            }
        } else {
            requestNetWorkItem(s);
        }
    }

    /**
     * Builds the lookup URL from saved preferences: quick-experience mode uses http with the demo
     * host, otherwise https with the open host. The barcode is URI-encoded as the code parameter.
     * The progress dialog is shown in onBefore and dismissed in onAfter. Without a network it goes
     * straight to the surplus prompt.
     */
    private void requestNetWorkItem(final String barcode) {
        if (NetUtils.isNetworkAvailable(mContext)){
            String url = (SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext))
                    + "/v1/private/fuzzy/consumable?code=" + Uri.encode(barcode);
            L.e(url);
            OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<StorageItem>>() {
                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                    progressDialog.show();
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    progressDialog.dismiss();
                }

                @Override
                public void onError(Request request, Exception e) {
                    T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                }

                @Override
                public void onResponse(boolean isSuccess, NewOrganBaseResponse<StorageItem> objectNewOrganBaseResponse) {
                    L.e(objectNewOrganBaseResponse.toString());
                    // No results offers a surplus entry carrying the barcode. Results are turned
                    // into HcCheckItem objects marked NO_REAL_SURPLUS and IsHave. A single item
                    // opens the count screen directly, and several items open a picker list.
                    if (isSuccess) {
                        ArrayList<StorageItem> items = (ArrayList<StorageItem>) objectNewOrganBaseResponse.getResults();
                        if (null == items || items.size() <= 0) {
                            final DialogPublic dp = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_no_scan_good_to_new_surplus), false);
                            dp.setNegativeListener(mContext.getString(R.string.surplus), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dp.dismiss();
                                    Intent intent = new Intent(mContext, HcRealPhysicalActivity.class);
                                    intent.putExtra("checkID", checkID);
                                    intent.putExtra("barCode", barcode);
                                    intent.putExtra("isState", inventory.getState());
                                    mContext.startActivity(intent);
                                }
                            });
                            dp.show();
                        } else {
                            ArrayList<HcCheckItem> checkItems = new ArrayList<>();
                            for (int i = 0; i < items.size(); i++) {
                                StorageItem object = items.get(i);
                                HcCheckItem checkItem = new HcCheckItem();
                                checkItem.setPicPath(object.getPicturePath());
                                checkItem.setSmallPicPath(object.getThumbnailPath());
                                checkItem.setBatchID(object.getBatchNo());
                                checkItem.setCategoryCode(object.getCategoryCode());
                                // The category id is resolved from the local category table by
                                // code. When no local category has that code, the item keeps only
                                // the category code and name from the response.
                                HcCategory category = hcCategoryDao.queryBuilder().where(HcCategoryDao.Properties.Code.eq(object.getCategoryCode())).build().unique();
                                if (category != null) {
                                    checkItem.setCategoryId(category.getId().intValue());
                                }
                                checkItem.setCategoryName(object.getCategoryName());
                                checkItem.setProductId(object.getConsumableId());
                                checkItem.setSpecs(object.getSpecification());
                                checkItem.setCommodityCode(object.getBarcode());
                                checkItem.setProductCode(object.getCode());
                                checkItem.setProductName(object.getName());
                                checkItem.setSSLimit(object.getSafeStockUpperLimit());
                                checkItem.setSSLower(object.getSafeStockLowerLimit());
                                checkItem.setLogo(object.getLogo());
                                checkItem.setMeasureUnit(object.getMeasureUnit());
                                checkItem.setCheckState(mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK));
                                checkItem.setIsHave(true);
                                checkItem.setDownUserId(SharedPreferencesUtil.getUserId(mContext));
                                checkItems.add(checkItem);
                            }

                            if (checkItems.size() == 1) {
                                Intent intent = new Intent(mContext, HcPhysicalOtherActivity.class);
                                intent.putExtra("items", checkItems);
                                intent.putExtra("checkID", checkID);
                                intent.putExtra("barCode", barcode);
                                intent.putExtra("isState", inventory.getState());
                                mContext.startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, ScanItemListActivity.class);
                                intent.putExtra("items", checkItems);
                                intent.putExtra("checkID", checkID);
                                intent.putExtra("isState", inventory.getState());
                                mContext.startActivity(intent);
                            }
                        }
                    } else {
                        T.showShort(mContext, objectNewOrganBaseResponse.getResponseStatus().getMessage());
                    }
                }
            });
        }else {
            final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_no_scan_good_to_new_surplus), false);
            dialogPublic.setNegativeListener(mContext.getString(R.string.surplus), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogPublic.dismiss();
                    Intent intent = new Intent(mContext, HcRealPhysicalActivity.class);
                    intent.putExtra("checkID", checkID);
                    intent.putExtra("barCode", barcode);
                    intent.putExtra("isState", inventory.getState());
                    mContext.startActivity(intent);
                }
            });
            dialogPublic.show();
        }
    }

    /**
     * Each request code resumes the scan that asked for permission: 101 the main scan, 103 the
     * goods-code filter scan (result 202), and 104 the item-code filter scan (result 201). Only
     * the first grant result, the CAMERA permission, decides.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanBarcode(101);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            case 103:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanFilterGoodCode(202);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            case 104:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanFilterItemCode(201);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Runs on the main thread during onCreate. filterList is still empty, so the SQL is just the
     * CheckId clause. One Bundle carries checkID, state and SQL to all four fragments. Two
     * TabLayouts are driven by the same pager: one in the header and one pinned while the header
     * is collapsed.
     */
    private void initControls() {
        final String mSql = sql();
        final long itemsCount = itemDao.queryBuilder().where(new WhereCondition.StringCondition(mSql),
                HcCheckItemDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).count();
        tvHcCheckHcCount.setText(String.valueOf(itemsCount));
        Bundle bundle = new Bundle();
        bundle.putLong("checkID", checkID);
        bundle.putBoolean("isState", inventory.getState());
        bundle.putString("sql", mSql);
        unCheckFragment.setArguments(bundle);
        checkedFragment.setArguments(bundle);
        surplusCheckFragment.setArguments(bundle);
        lossCheckFragment.setArguments(bundle);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(unCheckFragment);
        fragments.add(checkedFragment);
        fragments.add(surplusCheckFragment);
        fragments.add(lossCheckFragment);

        List<String> titles = new ArrayList<>();
        titles.add(mContext.getString(R.string.un_check));
        titles.add(mContext.getString(R.string.checked));
        titles.add(mContext.getString(R.string.surplus_check));
        titles.add(mContext.getString(R.string.loss_check));

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout1.setTabMode(TabLayout.MODE_FIXED);

        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
            tabLayout1.addTab(tabLayout1.newTab().setText(titles.get(i)));
        }
        HcCheckDetailManageAdapter manageAdapter = new HcCheckDetailManageAdapter(mContext, getSupportFragmentManager(), fragments, titles);
        // A limit equal to the page count keeps all four fragments alive instead of destroying
        // off-screen ones.
        myViewPager.setOffscreenPageLimit(titles.size());
        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selects the same tab in both layouts so that whichever one is visible matches
                // the pager, then recounts every tab.
                tabLayout.getTabAt(position).select();
                tabLayout1.getTabAt(position).select();
                resetTabLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        myViewPager.setAdapter(manageAdapter);
        tabLayout.setupWithViewPager(myViewPager);
        tabLayout1.setupWithViewPager(myViewPager);

        // Each TabLayout asks the adapter for its own tab views. Tab 0 starts styled as selected,
        // and tabs 2 and 3 get the surplus and loss icons. The counts come from count(i), using
        // the same index as the fragment order.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View tabView = manageAdapter.getTabView(i);
                ImageView imgArrow = tabView.findViewById(R.id.imgArrow);
                TextView tvNum = tabView.findViewById(R.id.tvNum);
                ImageView imgCheckLimit = tabView.findViewById(R.id.imgCheckLimit);

                if (i == 0) {
                    imgArrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.arrow_right_blue_min));
                    tvNum.setTextColor(ContextCompat.getColor(mContext, R.color.blue_color));
                    imgCheckLimit.setVisibility(View.GONE);
                } else if (i == 1) {
                    imgCheckLimit.setVisibility(View.GONE);
                } else if (i == 2) {
                    imgCheckLimit.setVisibility(View.VISIBLE);
                    imgCheckLimit.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_check_surplus));
                } else if (i == 3) {
                    imgCheckLimit.setVisibility(View.VISIBLE);
                    imgCheckLimit.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_check_loss));
                }
                tvNum.setText(count(i));
                tab.setCustomView(tabView);
            }
        }
        for (int i = 0; i < tabLayout1.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout1.getTabAt(i);
            if (tab != null) {
                View tabView = manageAdapter.getTabView(i);
                ImageView imgArrow = tabView.findViewById(R.id.imgArrow);
                TextView tvNum = tabView.findViewById(R.id.tvNum);
                ImageView imgCheckLimit = tabView.findViewById(R.id.imgCheckLimit);
                if (i == 0) {
                    imgArrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.arrow_right_blue_min));
                    tvNum.setTextColor(ContextCompat.getColor(mContext, R.color.blue_color));
                    imgCheckLimit.setVisibility(View.GONE);
                } else if (i == 1) {
                    imgCheckLimit.setVisibility(View.GONE);
                } else if (i == 2) {
                    imgCheckLimit.setVisibility(View.VISIBLE);
                    imgCheckLimit.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_check_surplus));
                } else if (i == 3) {
                    imgCheckLimit.setVisibility(View.VISIBLE);
                    imgCheckLimit.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_check_loss));
                }
                tvNum.setText(count(i));
                tab.setCustomView(tabView);
            }
        }
        // Selected tabs get the blue arrow and count, and unselected tabs turn gray and black. The
        // second listener does the same for the pinned tab row.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                L.e(tab.getPosition() + "----------onTabSelected");
                View customView = tab.getCustomView();
                if (customView != null) {
                    ImageView imgArrow = customView.findViewById(R.id.imgArrow);
                    TextView tvNum = customView.findViewById(R.id.tvNum);
                    imgArrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.arrow_right_blue_min));
                    tvNum.setTextColor(ContextCompat.getColor(mContext, R.color.blue_color));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                L.e(tab.getPosition() + "----------onTabUnselected");
                View customView = tab.getCustomView();
                if (customView != null) {
                    ImageView imgArrow = customView.findViewById(R.id.imgArrow);
                    TextView tvNum = customView.findViewById(R.id.tvNum);
                    imgArrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.arrow_right_gray_min));
                    tvNum.setTextColor(ContextCompat.getColor(mContext, R.color.main_black_color));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                L.e(tab.getPosition() + "----------onTabSelected");
                View customView = tab.getCustomView();
                if (customView != null) {
                    ImageView imgArrow = customView.findViewById(R.id.imgArrow);
                    TextView tvNum = customView.findViewById(R.id.tvNum);
                    imgArrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.arrow_right_blue_min));
                    tvNum.setTextColor(ContextCompat.getColor(mContext, R.color.blue_color));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                L.e(tab.getPosition() + "----------onTabUnselected");
                View customView = tab.getCustomView();
                if (customView != null) {
                    ImageView imgArrow = customView.findViewById(R.id.imgArrow);
                    TextView tvNum = customView.findViewById(R.id.tvNum);
                    imgArrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.arrow_right_gray_min));
                    tvNum.setTextColor(ContextCompat.getColor(mContext, R.color.main_black_color));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // 跳转到指定页
        myViewPager.setCurrentItem(tabPageIndex);
    }

    /**
     * Maps the tab index to check states: 0 UN_CHECK, 1 CHECKED, 2 either surplus state, 3 LOSS.
     * Any other index gives "0". For tab 2 the whereOr group is ANDed with the SQL and user
     * conditions. The SQL is rebuilt on every call, so the current filters always apply.
     */
    private String count(int i) {
        long count = 0;
        final String mSql = sql();
        if (i == 0) {
            count = itemDao.queryBuilder().
                    where(new WhereCondition.StringCondition(mSql),
                            HcCheckItemDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK)),
                            HcCheckItemDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                    .count();
        } else if (i == 1) {
            count = itemDao.queryBuilder().
                    where(new WhereCondition.StringCondition(mSql),
                            HcCheckItemDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_CHECKED)),
                            HcCheckItemDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                    .count();
        } else if (i == 2) {
            count = itemDao.queryBuilder().
                    where(new WhereCondition.StringCondition(mSql), HcCheckItemDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                    .whereOr(HcCheckItemDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK)),
                            HcCheckItemDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK)))
                    .count();
        } else if (i == 3) {
            count = itemDao.queryBuilder().
                    where(new WhereCondition.StringCondition(mSql),
                            HcCheckItemDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_LOSS_CHECK)),
                            HcCheckItemDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                    .count();
        }
        return String.valueOf(count);
    }

    /**
     * 输出过滤条件结果
     */
    private void resetTabLayout() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvNum = customView.findViewById(R.id.tvNum);
                    tvNum.setText(count(i));
                }
            }
        }
        for (int i = 0; i < tabLayout1.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout1.getTabAt(i);
            if (tab != null) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvNum = customView.findViewById(R.id.tvNum);
                    tvNum.setText(count(i));
                }
            }
        }
    }

    /**
     * A "chatStr" extra is handled as a scanned code. Intents without it are ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String stringExtra = intent.getStringExtra("chatStr");
        if (stringExtra == null) {
            return;
        }
        receiveMessage(stringExtra);
    }

    /**
     * Counts every item in this check for this user, ignoring filters. onResume refreshes it, so
     * the total is up to date after returning from a count or surplus screen.
     */
    private void sumCount() {
        long count = itemDao.queryBuilder().where(HcCheckItemDao.Properties.CheckId.eq(inventory.getId()),
                HcCheckItemDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).count();
        tvHcCheckSumNum.setText(String.valueOf(count));
    }

    /**
     * The first press of key 139 starts the scanner on the isChengWei branch, and key 523 does the
     * same on the isYouBoXun branch. Repeats from a held key are skipped. The event always goes on
     * to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 139 && event.getRepeatCount() == 0) {
            if (MyApplication.getInstance().isChengWei()) {
                MyApplication.getInstance().getBarcode2D().startScan();
            }
        } else if (keyCode == 523 && event.getRepeatCount() == 0) {
            if (MyApplication.getInstance().isYouBoXun()) {
                MyApplication.mScanManager.startDecode();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Scanner callbacks are registered on every resume and released in onPause, so only the screen
     * in front receives scans. The view-taking callback writes into the EditText passed to
     * startScan by the filter scan buttons. The plain one goes to updateUI.
     */
    @Override
    public void onResume() {
        super.onResume();
        sumCount();
        // 如果是成微设备
        if (MyApplication.getInstance().isChengWei()) {
            try {
                MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {
                    @Override
                    public void getBarcode(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            String code = ScanBarcodeResultHandle.scanBarcodeHandleResult(s);
                            if (code != null) {
                                updateUI(code);
                            }
                        }
                    }

                    @Override
                    public void getBarcode(View v, String s) {
                        String code = ScanBarcodeResultHandle.scanBarcodeHandleResult(s);
                        if (code != null) {
                            ((EditText) v).setText(code);
                        }
                    }

                    @Override
                    public void getBarcode(int requestCode, String s) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The view-taking callback fills the EditText named earlier through setView by a filter
        // scan button. A plain scan goes to updateUI.
        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.setOemHongWaiScanBarcodeCallBack(new OEMHongWaiScanUtils.OEMHongWaiScanBarcodeCallBack() {
                @Override
                public void onScanSuccess(View v, String Barcode) {
                    String code = ScanBarcodeResultHandle.scanBarcodeHandleResult(Barcode);
                    if (code != null) {
                        ((EditText) v).setText(code);
                    }
                }

                @Override
                public void onScanSuccess(String barcode) {
                    if (!TextUtils.isEmpty(barcode)) {
                        String code = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                        if (code != null) {
                            updateUI(code);
                        }
                    }
                }

                @Override
                public void onScanSuccess(int requestCode, String resultString) {

                }

            });
            oemHongWaiScanUtils.registerReceiver(true);
        }
    }

    /**
     * Results other than RESULT_OK are ignored. Each request code pairs with the
     * startActivityForResult call that used it: 101 hand-input scan, 201 and 202 filter code
     * fields, 40008 chosen goods, 40001 category, 60003 price type, 60004 sign filter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        List<StorageItem> list;
        switch (requestCode) {
            case 101:
                if (data != null) {
                    receiveMessage(data.getStringExtra("ScanBarcode"));
                }

                break;
            case 201:
                String ScanBarcode = data.getStringExtra("ScanBarcode");
                etItemCode.setText(ScanBarcode);
                break;
            case 202:
                String BarcodeResult = data.getStringExtra("ScanBarcode");
                etGoodCode.setText(BarcodeResult);
                break;
            case 40008:
                // Only the first chosen goods item is used. It becomes a new HcCheckItem for this
                // check, marked NO_REAL_SURPLUS and IsHave, with the category id resolved locally
                // by code, and is then opened for counting.
                list = (List<StorageItem>) data.getSerializableExtra("hcGood");
                if (list != null && list.size() > 0) {
                    StorageItem object = list.get(0);
                    HcCheckItem checkItem = new HcCheckItem();
                    checkItem.setCheckId(checkID);
                    checkItem.setPicPath(object.getPicturePath());
                    checkItem.setSmallPicPath(object.getThumbnailPath());
                    checkItem.setBatchID(object.getBatchNo());
                    checkItem.setCategoryCode(object.getCategoryCode());
                    HcCategory category = hcCategoryDao.queryBuilder().where(HcCategoryDao.Properties.Code.eq(object.getCategoryCode())).build().unique();
                    if (category != null) {
                        checkItem.setCategoryId(category.getId().intValue());
                    }
                    checkItem.setCategoryName(object.getCategoryName());
                    checkItem.setProductId(object.getConsumableId());
                    checkItem.setSpecs(object.getSpecification());
                    checkItem.setCommodityCode(object.getBarcode());
                    checkItem.setProductCode(object.getCode());
                    checkItem.setProductName(object.getName());
                    checkItem.setSSLimit(object.getSafeStockUpperLimit());
                    checkItem.setSSLower(object.getSafeStockLowerLimit());
                    checkItem.setLogo(object.getLogo());
                    checkItem.setMeasureUnit(object.getMeasureUnit());
                    checkItem.setCheckState(mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK));
                    checkItem.setIsHave(true);
                    checkItem.setDownUserId(SharedPreferencesUtil.getUserId(mContext));
                    ArrayList<HcCheckItem> checkItems = new ArrayList<>();
                    checkItems.add(checkItem);
                    Intent intent;
                    if (checkItem.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK)) {
                        intent = new Intent(mContext, HcRealPhysicalActivity.class);
                    } else {
                        intent = new Intent(mContext, HcPhysicalOtherActivity.class);
                    }
                    intent.putExtra("items", checkItems);
                    intent.putExtra("checkID", checkItem.getCheckId());
                    mContext.startActivity(intent);
                }
                break;
            case 40001:
                List<HcCategory> categories = (List<HcCategory>) data.getSerializableExtra("hcCategory");
                if (categories != null && categories.size() > 0) {
                    hcCategory = categories.get(0);
                    tvItemType.setText(hcCategory.getName());
                } else {
                    tvItemType.setText("");
                }
                break;
            case 60003:
                // Choosing a price type clears every price input and shows only the row for its
                // id, e.g. id 6 shows the interval pair. A null result clears the label and all
                // inputs and hides every price row.
                priceTypeFilter = (HcCheckFilter) data.getSerializableExtra("HcCheckFilterType");
                if (priceTypeFilter != null) {
                    tvItemPriceFilter.setText(priceTypeFilter.getFilterName());
                    etEqual.setText("");
                    etGreater.setText("");
                    etLess.setText("");
                    etGreaterOrEqual.setText("");
                    etLessOrEqual.setText("");
                    etIntervalStart.setText("");
                    etIntervalEnd.setText("");
                    if (priceTypeFilter.getId() == 1) {
                        layoutEqualPrice.setVisibility(View.VISIBLE);
                        layoutGreaterPrice.setVisibility(View.GONE);
                        layoutLessPrice.setVisibility(View.GONE);
                        layoutGreaterEqualPrice.setVisibility(View.GONE);
                        layoutLessThanPrice.setVisibility(View.GONE);
                        layoutIntervalPrice.setVisibility(View.GONE);
                    } else if (priceTypeFilter.getId() == 2) {
                        layoutEqualPrice.setVisibility(View.GONE);
                        layoutGreaterPrice.setVisibility(View.VISIBLE);
                        layoutLessPrice.setVisibility(View.GONE);
                        layoutGreaterEqualPrice.setVisibility(View.GONE);
                        layoutLessThanPrice.setVisibility(View.GONE);
                        layoutIntervalPrice.setVisibility(View.GONE);
                    } else if (priceTypeFilter.getId() == 3) {
                        layoutEqualPrice.setVisibility(View.GONE);
                        layoutGreaterPrice.setVisibility(View.GONE);
                        layoutLessPrice.setVisibility(View.VISIBLE);
                        layoutGreaterEqualPrice.setVisibility(View.GONE);
                        layoutLessThanPrice.setVisibility(View.GONE);
                        layoutIntervalPrice.setVisibility(View.GONE);
                    } else if (priceTypeFilter.getId() == 4) {
                        layoutEqualPrice.setVisibility(View.GONE);
                        layoutGreaterPrice.setVisibility(View.GONE);
                        layoutLessPrice.setVisibility(View.GONE);
                        layoutGreaterEqualPrice.setVisibility(View.VISIBLE);
                        layoutLessThanPrice.setVisibility(View.GONE);
                        layoutIntervalPrice.setVisibility(View.GONE);
                    } else if (priceTypeFilter.getId() == 5) {
                        layoutEqualPrice.setVisibility(View.GONE);
                        layoutGreaterPrice.setVisibility(View.GONE);
                        layoutLessPrice.setVisibility(View.GONE);
                        layoutGreaterEqualPrice.setVisibility(View.GONE);
                        layoutLessThanPrice.setVisibility(View.VISIBLE);
                        layoutIntervalPrice.setVisibility(View.GONE);
                    } else if (priceTypeFilter.getId() == 6) {
                        layoutEqualPrice.setVisibility(View.GONE);
                        layoutGreaterPrice.setVisibility(View.GONE);
                        layoutLessPrice.setVisibility(View.GONE);
                        layoutGreaterEqualPrice.setVisibility(View.GONE);
                        layoutLessThanPrice.setVisibility(View.GONE);
                        layoutIntervalPrice.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvItemPriceFilter.setText("");
                    etEqual.setText("");
                    etGreater.setText("");
                    etLess.setText("");
                    etGreaterOrEqual.setText("");
                    etLessOrEqual.setText("");
                    etIntervalStart.setText("");
                    etIntervalEnd.setText("");
                    layoutEqualPrice.setVisibility(View.GONE);
                    layoutGreaterPrice.setVisibility(View.GONE);
                    layoutLessPrice.setVisibility(View.GONE);
                    layoutGreaterEqualPrice.setVisibility(View.GONE);
                    layoutLessThanPrice.setVisibility(View.GONE);
                    layoutIntervalPrice.setVisibility(View.GONE);
                }
                break;
            case 60004:
                // Only the display name is shown in tvSign. The object is kept so that reopening
                // the chooser preselects it.
                signFilter = (HcCheckFilter) data.getSerializableExtra("HcCheckFilterType");
                if (signFilter != null) {
                    tvSign.setText(signFilter.getFilterName());
                } else
                    tvSign.setText("");
                break;
        }
    }

    /**
     * Sends codes from hand input and from onNewIntent through the same lookup as scanner results.
     */
    public void receiveMessage(String mScanCode) {
        updateUI(mScanCode);
    }

    /**
     * ButterKnife binds these ids to this handler. The two filter scan icons send a device scan
     * into their own EditText, or fall back to the camera with codes 104/201 and 103/202. Both
     * choosers reuse ChooseHcCheckFilterActivity, passing the current choice and the option list,
     * and are told apart by result codes 60003 and 60004.
     */
    @Override
    @OnClick({R.id.btnBack, R.id.imgFilterScanItemCode, R.id.imgFilterScanGoodCode, R.id.layoutFilter,
            R.id.layoutItemType, R.id.tvSign, R.id.layoutItemPriceFilter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.imgFilterScanItemCode:
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan(etItemCode);
                } else if (MyApplication.getInstance().isYouBoXun()) {
                    oemHongWaiScanUtils.setView(etItemCode);
                    MyApplication.mScanManager.startDecode();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, 104);
                        } else {
                            scanFilterItemCode(201);
                        }
                    } else {
                        scanFilterItemCode(201);
                    }
                }
                break;
            case R.id.imgFilterScanGoodCode:
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan(etGoodCode);
                } else if (MyApplication.getInstance().isYouBoXun()) {
                    oemHongWaiScanUtils.setView(etGoodCode);
                    MyApplication.mScanManager.startDecode();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, 103);
                        } else {
                            scanFilterGoodCode(202);
                        }
                    } else {
                        scanFilterGoodCode(202);
                    }
                }
                break;
            case R.id.layoutFilter:
                drawerManage.openDrawer(Gravity.END);
                break;
            case R.id.layoutItemPriceFilter:
                intent = new Intent(mContext, ChooseHcCheckFilterActivity.class);
                if (priceTypeFilter != null) {
                    intent.putExtra("HcCheckFilterType", priceTypeFilter);
                }
                intent.putExtra("HcCheckFilterTypes", initPirceFilterModels());
                startActivityForResult(intent, 60003);
                break;
            case R.id.layoutItemType:
                intent = new Intent(mContext, ChooseHcManageCategoryActivity.class);
                if (hcCategory != null)
                    intent.putExtra("hcCategory", hcCategory);
                startActivityForResult(intent, 40001);
                break;
            case R.id.tvSign:
                intent = new Intent(mContext, ChooseHcCheckFilterActivity.class);
                if (signFilter != null) {
                    intent.putExtra("HcCheckFilterType", signFilter);
                }
                intent.putExtra("HcCheckFilterTypes", initSignFilterModels());
                startActivityForResult(intent, 60004);
                break;
        }
    }


    /**
     * Camera scan for the item-code filter field. The decoded text goes through
     * ScanBarcodeResultHandle into etItemCode. The closing callback clears
     * MyApplication.isScanCode, and hand input returns through onActivityResult with RequestCode.
     */
    public void scanFilterItemCode(final int RequestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context mContext, String resultString) {
                CaptureActivity mScanActivity = (CaptureActivity) mContext;
                QrScan.getInstance().finishScan(mScanActivity);
                etItemCode.setText(ScanBarcodeResultHandle.scanBarcodeHandleResult(resultString));
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {
                MyApplication.isScanCode = false;
            }
        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity activity) {
                Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("IsScanAssetBarcode", false);
                startActivityForResult(intent, RequestCode);
            }
        });
    }

    /**
     * Same flow as the item-code scan, but the result fills etGoodCode, and hand input returns
     * with the goods-code request code.
     */
    public void scanFilterGoodCode(final int RequestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context mContext, String resultString) {
                CaptureActivity mScanActivity = (CaptureActivity) mContext;
                QrScan.getInstance().finishScan(mScanActivity);
                etGoodCode.setText(ScanBarcodeResultHandle.scanBarcodeHandleResult(resultString));
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {
                MyApplication.isScanCode = false;
            }
        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity activity) {
                Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("IsScanAssetBarcode", false);
                startActivityForResult(intent, RequestCode);
            }
        });
    }

    /**
     * Delivered on the main thread whenever another screen posts UpdateHcCheckDatas. It re-queries
     * the four lists with the current filters and recounts both tab rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateHcCheckDatas mData) {
        updateData();
        resetTabLayout();
    }

    /**
     * Uses the main looper, so updateData's worker and the upload helper can post UI work here.
     * Message 0 carries a map with "message" and "isComplete". Until isComplete is true it calls
     * checkDataToSubmit again, one round per message. Message 1 means nothing was waiting to be
     * uploaded.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                Map<String, Object> m = (Map<String, Object>) msg.obj;
                final String message = m.get("message").toString();
                boolean isComplete = (boolean) m.get("isComplete");
                if (isComplete) {
                    //提交完毕--无需再去调用
                    uploadProgress.dismiss();
                    final DialogPublic dialog = DialogPublic.showDialog(mContext, message, true);
                    dialog.show();
                } else {
                    //其他情况均需要再次调用提交方法
                    uploadHcItemDatas.checkDataToSubmit();
                }
            } else if (msg.what == 1) {
                uploadProgress.dismiss();
                final DialogPublic dialog = DialogPublic.showDialog(mContext, mContext.getString(R.string.no_sumbit_data), true);
                dialog.show();
            }
        }
    };

    /**
     * Called by CheckUploadDialogFragment through the listener. Each upload gets a new helper that
     * shares uploadProgress and mHandler, so its progress and its repeated rounds come back
     * through message 0.
     */
    @Override
    public void showDialog(HcCheckInventory inventory) {
        uploadHcItemDatas = new SyncHcCheckOrderHelper.UploadHcItemDatas(mContext, uploadProgress, mHandler, checkID);
        uploadHcItemDatas.uploadData();
    }

    /**
     * Mirrors onResume: stops the isChengWei scanner or unregisters the isYouBoXun receiver so
     * that scans are not delivered while another screen is in front.
     */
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
     * Back first closes an open filter drawer. Because onDrawerClosed applies the filters, this
     * also filters the lists before the user can press back again to leave.
     */
    @Override
    public void onBackPressed() {
        if (drawerManage.isDrawerOpen(Gravity.END)) {
            drawerManage.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Unregisters from EventBus to match onCreate. The IDataScan scanner exists only for open
     * orders, so it is finished under the same checkState guard that created it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (!checkState) {
            if (iDataScan != null)
                iDataScan.finishScanner();
        }
    }
}
