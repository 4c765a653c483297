/*
 * Runs the screen for one inventory-check order, which arrives in the launching intent. The screen
 * shows the order's header, four pager tabs of assets split by check state with a live count on
 * each tab, and a filter drawer plus a three-column drop-down menu that narrow every tab. Every
 * filter source ends in setSureBtnFilter, which rebuilds filterList; sql() turns that list into a
 * WHERE fragment that updateData passes to the fragments and that count() uses for the tab badges.
 * Barcodes come from device scanners, the camera scanner or manual entry and reach updateUI, which
 * finds the asset locally or asks the server. Sync uploads changed assets, then downloads the
 * order page by page through mHandler messages.
 */
package com.syneren.physicalinventory.ui.inventory;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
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
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.SPUtils;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.dropdownmenu.DropDownMenu;
import com.fenrofen.baseutils.dropdownmenu.DropDownMenuHelper;
import com.fenrofen.baseutils.dropdownmenu.OnMenuSelectedListener;
import com.fenrofen.baseutils.network.NetUtils;
import com.fenrofen.baseutils.scanbarcode.ActivityCallBack;
import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.fenrofen.baseutils.scanbarcode.IScanModuleCallBack;
import com.fenrofen.baseutils.scanbarcode.QrScan;
import com.fenrofen.baseutils.scanbarcode.SwitchHandInputCallBack;
import com.fenrofen.droppopmenu.popmenu.DropPopMenu;
import com.fenrofen.flowlayout.FlowLayout;
import com.fenrofen.flowlayout.TagAdapter;
import com.fenrofen.flowlayout.TagFlowLayout;
import com.fenrofen.guideview.Guide;
import com.fenrofen.guideview.GuideBuilder;
import com.fenrofen.statusbar.StatusBar;
import com.fenrofen.statusbar.StatusBarCompat;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.AssetCheckFilterDao;
import com.syneren.physicalinventory.db.AssetsDao;
import com.syneren.physicalinventory.db.CheckTagDao;
import com.syneren.physicalinventory.db.InventoryDao;
import com.syneren.physicalinventory.db.NewAddressTypeDao;
import com.syneren.physicalinventory.db.TagDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.AssetCheckFilter;
import com.syneren.physicalinventory.model.AssetCheckOrderFilterModel;
import com.syneren.physicalinventory.model.Assets;
import com.syneren.physicalinventory.model.CheckTag;
import com.syneren.physicalinventory.model.Inventory;
import com.syneren.physicalinventory.model.NewAddressType;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.Tag;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.AssetCheckAmountFilter;
import com.syneren.physicalinventory.model.eventbus.CheckToContinueScanBarcode;
import com.syneren.physicalinventory.model.eventbus.UpdateAssetCheckDatas;
import com.syneren.physicalinventory.model.state.AssetState;
import com.syneren.physicalinventory.ui.adapter.AssetCheckFilterAdapter;
import com.syneren.physicalinventory.ui.component.AssetCheckDetailCheckboxComponent;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
import com.syneren.physicalinventory.ui.interfaces.IBarcodeResult;
import com.syneren.physicalinventory.ui.inventory.fragment.AssetCheckedFragment;
import com.syneren.physicalinventory.ui.inventory.fragment.AssetLossCheckFragment;
import com.syneren.physicalinventory.ui.inventory.fragment.AssetSurplusFragment;
import com.syneren.physicalinventory.ui.inventory.fragment.AssetUnCheckFragment;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAddressTypeActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAssetCheckOrderFilterActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAssetStateActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseLabelsActivity;
import com.syneren.physicalinventory.ui.rfid.SettingRFIDAssetAreaActivity;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.util.OEMHongWaiScanUtils;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SettingUtilsOther;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 盘点单详情
 */
public class AssetCheckDetailActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.tvOrderName)
    TextView tvOrderName;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layoutToolBar)
    RelativeLayout layoutToolBar;
    @BindView(R.id.imgCheckOrderState)
    ImageView imgCheckOrderState;
    @BindView(R.id.tvCheckOrderName)
    TextView tvCheckOrderName;
    @BindView(R.id.tvCheckOrderState)
    TextView tvCheckOrderState;
    @BindView(R.id.tvCheckOrderCheckState)
    TextView tvCheckOrderCheckState;
    @BindView(R.id.tvCreateUser)
    TextView tvCreateUser;
    @BindView(R.id.tvCheckSum)
    TextView tvCheckSum;
    @BindView(R.id.tvCreateDate)
    TextView tvCreateDate;
    @BindView(R.id.tvCompleteDate)
    TextView tvCompleteDate;
    /**
     * Switches every tab between compact and detailed item display; initView restores its checked
     * state from SharedPreferencesUtil and saves each later change.
     */
    @BindView(R.id.cbSwitchStyle)
    CheckBox cbSwitchStyle;
    @BindView(R.id.layoutOrderOverview)
    LinearLayout layoutOrderOverview;
    /**
     * Always made visible in initView; a click uploads changed assets first when there are any,
     * otherwise it goes straight to the download through mHandler.
     */
    @BindView(R.id.btnSyncData)
    Button btnSyncData;
    @BindView(R.id.lineSyncScanBarcode)
    View lineSyncScanBarcode;
    @BindView(R.id.imgScanBarcode)
    ImageButton imgScanBarcode;
    @BindView(R.id.lineScanBarcodeNewSurplus)
    View lineScanBarcodeNewSurplus;
    @BindView(R.id.btnNewSurplus)
    Button btnNewSurplus;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.myViewPager)
    ViewPager myViewPager;
    @BindView(R.id.layoutFilter)
    LinearLayout layoutFilter;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.btnReset)
    Button btnReset;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    /**
     * Barcode filter field of the drawer; scans started with request code 104 write into it,
     * whether from a device scanner callback, the camera scanner or the hand-input screen through
     * onActivityResult.
     */
    @BindView(R.id.etBarcode)
    EditText etBarcode;
    @BindView(R.id.imgFilterScanBarcode)
    ImageView imgFilterScanBarcode;
    @BindView(R.id.etAssetName)
    EditText etAssetName;
    /**
     * Serial-number filter field; request code 103 routes scan results here in the same way that
     * 104 routes them to etBarcode.
     */
    @BindView(R.id.etSNNum)
    EditText etSNNum;
    @BindView(R.id.imgFilterScanSnNo)
    ImageView imgFilterScanSnNo;
    @BindView(R.id.tvArea)
    TextView tvArea;
    /**
     * Its value becomes a CheckPerson clause only when sql() is built for page 1, which is why
     * initControls shows this row only while the checked tab is selected.
     */
    @BindView(R.id.etCheckUser)
    EditText etCheckUser;
    @BindView(R.id.layoutCheckUser)
    LinearLayout layoutCheckUser;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etSpecs)
    EditText etSpecs;
    /**
     * An EditText despite its name; sql() matches its text against both the Address and
     * CheckAddress columns.
     */
    @BindView(R.id.tvAddress)
    EditText tvAddress;
    @BindView(R.id.tvUseDep)
    TextView tvUseDep;
    @BindView(R.id.tvAssetType)
    TextView tvAssetType;
    @BindView(R.id.tvAssetState)
    TextView tvAssetState;
    @BindView(R.id.tvUseCompany)
    TextView tvUseCompany;
    @BindView(R.id.tvOwnCompany)
    TextView tvOwnCompany;
    /**
     * Strip of removable chips, one per filterList entry; updateHorizontalPageView rebinds it
     * after every rebuild of the list.
     */
    @BindView(R.id.hvFilter)
    HorizontalPageView hvFilter;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tvAssetCheckAssetCount)
    TextView tvAssetCheckAssetCount;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.layoutFilterChildRoot)
    LinearLayout layoutFilterChildRoot;
    @BindView(R.id.layoutFilterParent)
    LinearLayout layoutFilterParent;
    @BindView(R.id.layoutSecondTitle)
    LinearLayout layoutSecondTitle;
    @BindView(R.id.layoutTabLayoutParent)
    LinearLayout layoutTabLayoutParent;
    @BindView(R.id.layoutHeader)
    FrameLayout layoutHeader;
    /**
     * Second copy of the tab strip, shown only while the app bar is fully collapsed; both strips
     * are bound to the same ViewPager, so they stay in step.
     */
    @BindView(R.id.tabLayout1)
    TabLayout tabLayout1;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_layout)
    CollapsingToolbarLayout collapsing_layout;
    @BindView(R.id.layoutAssetCheckRoot)
    CoordinatorLayout layoutAssetCheckRoot;
    @BindView(R.id.layoutChooseTags)
    LinearLayout layoutChooseTags;
    @BindView(R.id.flAssetLabels)
    TagFlowLayout flAssetLabels;
    @BindView(R.id.tvChooseTags)
    TextView tvChooseTags;
    @BindView(R.id.layoutBarcode)
    LinearLayout layoutBarcode;
    /**
     * Row of action buttons that changeBtnVisible slides out when the header collapses and back in
     * when it leaves the collapsed state.
     */
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    @BindView(R.id.lineCheckUser)
    View lineCheckUser;
    @BindView(R.id.imgArrowLabel)
    ImageView imgArrowLabel;
    @BindView(R.id.layoutRightFilter)
    LinearLayout layoutRightFilter;
    @BindView(R.id.imgFilter)
    ImageView imgFilter;
    @BindView(R.id.lineFilterTop)
    View lineFilterTop;
    /**
     * Last collapse state the offset listener acted on. It starts null, so the first offset
     * callback always applies its branch, and later callbacks act only on a change of state.
     */
    private CollapsingToolbarLayoutState state;
    /**
     * Tab to open first, read from the intent extra "checkDetailPageIndex" with 0 as default, and
     * applied at the end of initControls.
     */
    private int tabPageIndex;
    public Map<String, String> map = new HashMap<>();
    /**
     * Active filters, each a single-entry map from a key such as "Barcode" or "UseCompany" to its
     * display text. Insertion order is both the chip order and the clause order in sql();
     * setSureBtnFilter clears and rebuilds the list, while chip deletion and the
     * AssetCheckAmountFilter event change it in place.
     */
    public List<Map<String, String>> filterList = new ArrayList<>();
    private Context mContext;
    private AssetCheckDetailActivity mActivity;
    private Inventory inventory;
    private Intent intent;
    private MyProgressDialog progress;
    private InventoryDao inventoryDao;
    private AssetsDao assetsDao;
    /**
     * Option labels of the three drop-down columns. When an array is not empty, index 0 holds the
     * "all" entry, so a menu position indexes straight into it. useCompanyIds and useDepIds run
     * parallel to the label arrays with 0 at index 0 and are filled only under the new filter
     * interface.
     */
    private String[] useCompanys, useDeps, addressTypes;
    private long[] useCompanyIds, useDepIds;
    /**
     * Under the new interface, while this is true the department column is built empty and onUnion
     * lets it open without a company; when false, the department column refuses to open until a
     * company is chosen.
     */
    private boolean isDepDefalutNull = true;
    /**
     * Picker results kept so that each picker can reopen with the current choice preselected;
     * setSureBtnFilter nulls each one whose drawer text field has been emptied.
     */
    private AssetCheckFilter areaFilter;
    private AssetCheckFilter signFilter;
    private AssetCheckFilter typeFilter;
    private AssetCheckFilter manageDepartFilter;
    private AssetCheckFilter depFilter;
    private AssetCheckFilter ownCompanyFilter;
    /**
     * sql() writes this state's id, not its displayed name, into the ChangeState clause, so a
     * drawer text without this object adds no clause.
     */
    private AssetState selectedAssetState;
    private TagAdapter<Tag> addTagAdapter;
    private AssetCheckFilterAdapter adapter;
    private AssetCheckFilterDao filterDao;
    /**
     * Server filter response; under the old interface the drop-down labels are copied from its
     * plain string arrays.
     */
    private AssetCheckOrderFilterModel filterModel;
    /**
     * Company and department lists from the new filter interface; departments carry a company id
     * that resetUseDepFilter uses to show only those of the chosen company.
     */
    private List<NewCompany> filterUseCompanys = new ArrayList<>();
    private List<NewDepartment> filterUseDepartments = new ArrayList<>();
    private List<String> filterUseDeps = new ArrayList<>();
    /**
     * Option lists written to the filter table in requestFilterData, one per picker type;
     * filterDepList holds only the departments of the chosen company and is what the new-interface
     * department picker receives.
     */
    private ArrayList<AssetCheckFilter> manageDepartList = new ArrayList<>();
    private ArrayList<AssetCheckFilter> ownCompanyList = new ArrayList<>();
    private ArrayList<AssetCheckFilter> typeList = new ArrayList<>();
    private ArrayList<AssetCheckFilter> depList = new ArrayList<>();
    private ArrayList<AssetCheckFilter> filterDepList = new ArrayList<>();
    private InputMethodManager imm;
    private ArrayList<AssetCheckFilter> areaList = new ArrayList<>();
    private ArrayList<AssetCheckFilter> signList = new ArrayList<>();
    /**
     * Start page of the sync download triggered by message 3; downAssetDatas itself counts pages
     * up from here.
     */
    private int pageIndex = 0;
    /**
     * Assets per download page; the download ends when (page + 1) times this size reaches the
     * total the helper reports.
     */
    private int pageSize = 1000;
    /**
     * Download time of the order, taken on the first page of a refresh and reused for every
     * following page, so all pages of one sync share one timestamp.
     */
    private String downLoadTime = "";
    /**
     * Created here, not by the pager, so that initControls can give them arguments and updateData
     * can reach all four at any time.
     */
    private AssetSurplusFragment surplusFragment = new AssetSurplusFragment();
    private AssetUnCheckFragment unCheckFragment = new AssetUnCheckFragment();
    private AssetCheckedFragment checkedFragment = new AssetCheckedFragment();
    private AssetLossCheckFragment lossCheckFragment = new AssetLossCheckFragment();
    private TagDao tagDao;
    /**
     * Tags chosen in ChooseLabelsActivity; the result of request 60005 replaces the whole list,
     * and count() and updateData turn the chosen names into barcode matches.
     */
    private ArrayList<Tag> selectedTags = new ArrayList<>();
    private CheckTagDao checkTagDao;
    private String[] filterTitles;
    /**
     * True when the server returned a non-empty company list; it makes the company and department
     * columns carry ids and ties departments to the chosen company.
     */
    private boolean isNewFilterInterface;
    /**
     * Where dropDownMenu.subTitle cuts a long option title; all three columns use START.
     */
    private DropDownMenu.InterceptPosition[] interceptPositions;
    private NewAddressTypeDao addressTypeDao;
    /**
     * Area chosen either in ChooseAddressTypeActivity or by name from the drop-down; it is passed
     * back to the area picker as the current selection.
     */
    private NewAddressType addressTypeFilter;
    /**
     * Created by the sync button; mHandler's message 0 calls checkDataToSubmit on it for the next
     * upload step, so that message must only arrive after a sync has started.
     */
    private SyncCheckOrderHelper.UploadAssetDatas uploadAssetDatas;
    /**
     * Labels of the three drop-down columns in the order company, department, area, matching
     * filterTitles; resetUseDepFilter swaps out index 1 alone.
     */
    private List<String[]> items = new ArrayList<>();
    /**
     * Used only when MyApplication reports isYouBoXun; onResume gives it the scan callback and
     * registers its receiver, and onPause unregisters it.
     */
    OEMHongWaiScanUtils oemHongWaiScanUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below run in a fixed order. Views are bound before anything touches them, the
        // filter table is emptied before initSignList and requestFilterData fill it, and the
        // inventory extra is read before any init method that dereferences it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_check_detail_main);
        ButterKnife.bind(this);
        mContext = this;
        this.mActivity = this;
        // Registers the three @Subscribe handlers; onDestroy unregisters them, so events can only
        // reach a living screen.
        EventBus.getDefault().register(this);
        StatusBarCompat.translucentStatusBar(mActivity, true);
        StatusBarCompat.setStatusBarDarkMode(mActivity);
        // The status bar is made translucent above, so the toolbar and the right-hand filter panel
        // are padded by its height to keep their content below it.
        StatusBar.topViewHeight(mContext, layoutToolBar);
        StatusBar.topViewHeight(mContext, layoutRightFilter);
        oemHongWaiScanUtils = new OEMHongWaiScanUtils(mContext);
        filterDao = MyApplication.getInstance().getDaoSession().getAssetCheckFilterDao();
        // Filter options left from an earlier screen are dropped here. initSignList and the
        // requestFilterData response insert this order's options afterwards, so moving this delete
        // below them would leave the pickers empty.
        filterDao.deleteAll();
        tagDao = MyApplication.getInstance().getDaoSession().getTagDao();
        checkTagDao = MyApplication.getInstance().getDaoSession().getCheckTagDao();
        addressTypeDao = MyApplication.getInstance().getDaoSession().getNewAddressTypeDao();
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the header is fully open and reaches minus the total
                // scroll range when it is fully collapsed. With a range of 300, an offset of -300
                // is collapsed, -120 is in between, and 0 is expanded.
                if (verticalOffset == 0) {
                    //展开状态
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                        StatusBarCompat.translucentStatusBar(mActivity, true);//恢复状态栏透明
                        StatusBarCompat.setStatusBarDarkMode(mActivity);
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    //折叠状态
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        // When fully collapsed, the second tab strip is pinned under the now
                        // opaque status bar, padded by its height, and the action buttons are slid
                        // away.
                        tabLayout1.setVisibility(View.VISIBLE);
                        tabLayout1.setPadding(0, StatusBar.getStatusHeight(mContext), 0, 0);
                        changeBtnVisible(false);
                        //动态设置状态栏背景色
                        StatusBarCompat.setStatusBarColor(mActivity, ContextCompat.getColor(mContext, R.color.main_white_color));
                        StatusBarCompat.setStatusBarLightMode(mActivity);//修改状态栏字体颜色为灰色
                        state = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                    }
                } else {
                    //中间状态
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        // Only a move out of the collapsed state undoes the collapsed changes; a
                        // move from expanded into the middle leaves the views as they are.
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                            tabLayout1.setVisibility(View.GONE);
                            changeBtnVisible(true);
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                    }
                }
            }
        });

        inventoryDao = MyApplication.getInstance().getDaoSession().getInventoryDao();
        assetsDao = MyApplication.getInstance().getDaoSession().getAssetsDao();
        progress = MyProgressDialog.createDialog(this);
        intent = getIntent();
        // The order being shown; almost every method below reads its id or flags, so the activity
        // relies on this extra being present.
        inventory = (Inventory) intent.getSerializableExtra("inventory");
        tabPageIndex = intent.getIntExtra("checkDetailPageIndex", 0);
        imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        // initSignList needs the emptied filter table. requestFilterData runs asynchronously and
        // builds the drop-down only when its response arrives. initControls builds the fragments
        // and tab counts with an empty filterList, so the first counts cover the whole order.
        // initFilterLayout must run before any filter rebuild uses the chip adapter.
        initSignList();
        requestFilterData();
        initDrawerLayout();
        initControls();
        initView();
        initHighFilter();
        initFilterLayout();
        initRFID();
        if (inventory != null) {
            // The IDataScan scanner is set up only for orders that are still open; onDestroy
            // repeats the same orderState test before finishing it.
            if (orderState(inventory)) {
                iDataScan = new IDataScan(this);
                iDataScan.initScanner();
                iDataScan.setOnScanSuccessCallBack(new IDataScan.OnScanSuccessCallBack() {
                    @Override
                    public void onScanSuccess(String barCode) {
                        // A null SupportAdminScanCheck counts as allowed; only an explicit false
                        // blocks scanning, and shows a dialog instead.
                        if (inventory.getSupportAdminScanCheck() != null && !inventory.getSupportAdminScanCheck()) {
                            final DialogPublic dp = DialogPublic.showDialog(mContext, mContext.getString(R.string.no_scan_inventroy), true);
                            dp.setNegativeListener(v -> dp.dismiss());
                            dp.show();
                        } else {
                            if (!TextUtils.isEmpty(barCode)) {
                                // scanBarcodeHandleResult can return null, and such a code is
                                // dropped without any message.
                                String code = ScanBarcodeResultHandle.scanBarcodeHandleResult(barCode);
                                if (code != null) {
                                    updateUI(code);
                                }
                            }
                        }
                    }

                    @Override
                    public void onScanSuccess(View v, String barcode) {
                    }
                });
            }
        }
        // Refreshes the local tag table in the background; the tag picker and tag filters read
        // that table.
        checkTags();
        // Asks for fine location on Android 6 and later; request code 106 is handled in
        // onRequestPermissionsResult, which asks again on each denial.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                final String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
                DialogRequestPermission.showDialog(this, permissions, view -> ActivityCompat.requestPermissions(this, permissions, 106));
            }
        }
    }

    /**
     * Same check as the end of onCreate; onRequestPermissionsResult calls it after a denial of
     * code 106, so the request dialog reappears until location is granted.
     */
    private void checkLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                final String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
                DialogRequestPermission.showDialog(this, permissions, view -> ActivityCompat.requestPermissions(this, permissions, 106));
            }
        }
    }

    /**
     * True means the order is still open: initView shows "un_complete" for true, and open orders
     * get the scan and new-surplus buttons. A null OrderState falls back to the State flag, where
     * false means open. OrderState 0 or 3 counts as open and any other number as completed; for
     * example, null with State true gives false, and 3 gives true.
     */
    private boolean orderState(Inventory inventory) {
        return (inventory.getOrderState() == null && !inventory.getState()) ||
                (inventory.getOrderState() != null && (inventory.getOrderState() == 0 || inventory.getOrderState() == 3));
    }

    /**
     * With no network, nothing happens and the local tag table stays as it is. The host is the
     * demo server over http in quick-experience mode and the configured server over https
     * otherwise.
     */
    private void checkTags() {
        if (NetUtils.isNetworkAvailable(mContext)) {
            String location;
            if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
                location = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
            } else {
                location = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
            }
            final String baseUrl = location + "/v1/Tag";
            L.e(baseUrl);
            OkHttp3ClientManager.getAsyn(mContext, baseUrl, new OkHttp3MyResultCallback<NewOrganBaseResponse<Tag>>() {
                @Override
                public void onResponse(boolean isSuccess, NewOrganBaseResponse<Tag> response) {
                    L.e(response.toString());
                    if (isSuccess) {
                        ArrayList<Tag> tags = (ArrayList<Tag>) response.getResults();
                        // The table is replaced as a whole: all rows are deleted, then the
                        // server's list is inserted in one transaction. A failed response leaves
                        // the old rows in place.
                        tagDao.deleteAll();
                        tagDao.insertInTx(tags);
                    } else {
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                }

                @Override
                public void onError(Request request, Exception e) {
                }
            });
        }
    }

    /**
     * Binds the tag chips of the drawer. Positions inside the list are normal chips tinted from
     * each tag's colours, and any later position gets the "add label" layout. The placeholder text
     * shows instead of the chips when the list is null or empty.
     */
    private void showTags(ArrayList<Tag> tags) {
        addTagAdapter = new TagAdapter<Tag>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, Tag Tag) {
                if (tags != null && position < tags.size()) {
                    //普通Item
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_asset_label_manage_flow, flAssetLabels, false);
                    LinearLayout parentLayout = (LinearLayout) view.findViewById(R.id.parentLayout);
                    TextView tvFlowAssetCheckUsedMessage = (TextView) view.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                    GradientDrawable myGrad = (GradientDrawable) parentLayout.getBackground();

                    // Colours must reach Color.parseColor with a leading '#'. A stored "FF8800"
                    // becomes "#FF8800", and the tag object itself is changed, so later binds of
                    // the same tag skip the prefix.
                    if (!TextUtils.isEmpty(Tag.getBackgroundColor())) {
                        if (!Tag.getBackgroundColor().contains("#")) {
                            Tag.setBackgroundColor("#" + Tag.getBackgroundColor());
                        }
                        myGrad.setTint(Color.parseColor(Tag.getBackgroundColor()));
                    }
                    if (!TextUtils.isEmpty(Tag.getForeColor())) {
                        if (!Tag.getForeColor().contains("#")) {
                            Tag.setForeColor("#" + Tag.getForeColor());
                        }
                        tvFlowAssetCheckUsedMessage.setTextColor(Color.parseColor(Tag.getForeColor()));
                    }
                    tvFlowAssetCheckUsedMessage.setText(Tag.getName());
                    return view;
                } else {
                    //最后一个Item
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_asset_label_flow, flAssetLabels, false);
                    TextView tvFlowAssetCheckUsedMessage = (TextView) view.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                    tvFlowAssetCheckUsedMessage.setText(mContext.getString(R.string.add_label));
                    return view;
                }
            }
        };
        // The trailing add chip is turned off, and isUnflod decides whether the full set is shown
        // or a shortened one; the arrow click flips it.
        addTagAdapter.setShowAddTag(false);
        addTagAdapter.setUnShowDatasAll(isUnflod);
        addTagAdapter.setIncreaseSpacing(true);
        flAssetLabels.setAdapter(addTagAdapter);
        // A tap on any chip opens the label picker with the current selection; its result comes
        // back as request 60005 and replaces selectedTags.
        flAssetLabels.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                intent = new Intent(mContext, ChooseLabelsActivity.class);
                intent.putExtra("Tags", selectedTags);
                startActivityForResult(intent, 60005);
                return false;
            }
        });
        if (tags != null && tags.size() > 0) {
            tvChooseTags.setVisibility(View.GONE);
            flAssetLabels.setVisibility(View.VISIBLE);
        } else {
            tvChooseTags.setVisibility(View.VISIBLE);
            flAssetLabels.setVisibility(View.GONE);
        }
    }

    /**
     * Slides the action button row in or out. Showing makes the row visible as the animation
     * starts, and hiding sets it to GONE only when the animation ends. In both cases
     * clearAnimation at the end leaves the view at its real layout state and not the animated one.
     */
    private void changeBtnVisible(boolean isShow) {
        Animation animation;
        if (isShow) {
            animation = AnimationUtils.loadAnimation(mContext, R.anim.buttons_slide_in_bottom);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    layoutButtons.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    layoutButtons.clearAnimation();
                    layoutButtons.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            animation = AnimationUtils.loadAnimation(mContext, R.anim.buttons_slide_out_bottom);
            animation.setAnimationListener(new Animation.AnimationListener() {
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
        layoutButtons.startAnimation(animation);
    }

    /**
     * Runs only when the application holds an RFID reader. It writes the fixed power value 0x21 to
     * that reader under its own read id, then reads the power back.
     */
    private void initRFID() {
        //初始化ＲＦＩＤ
        if (MyApplication.getInstance().mReader != null) {
            L.e("setOutputPower====" + MyApplication.getInstance().mReader.setOutputPower(MyApplication.getInstance().mReader.getReadId(), (byte) 0x21));
            L.e("getOutPower====" + MyApplication.getInstance().mReader.getOutputPower(MyApplication.getInstance().mReader.getReadId()));
        }
    }

    //硬件监听
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For these key codes, and only on the first press without auto-repeat, the RFID area
        // screen opens with the order id and the filter interface flag. An explicit false for
        // SupportAdminRFIDCheck shows a dialog instead. This branch still falls through to
        // super.onKeyDown.
        if ((keyCode == 134 || keyCode == 280 || keyCode == 293) && event.getRepeatCount() == 0) {
            if (inventory.getSupportAdminRFIDCheck() != null && !inventory.getSupportAdminRFIDCheck()) {
                final DialogPublic dp = DialogPublic.showDialog(mContext, mContext.getString(R.string.no_rfid_inventroy), true);
                dp.setNegativeListener(v -> dp.dismiss());
                dp.show();
            } else {
                //固定页面
                Intent intent = new Intent(mContext, SettingRFIDAssetAreaActivity.class);
                intent.putExtra("assetCheckId", inventory.getId());
                intent.putExtra("assetCheckFilterIsNewInterface",isNewFilterInterface);
                startActivity(intent);
            }
        } else if (keyCode == 139 && event.getRepeatCount() == 0) {
            if (MyApplication.getInstance().isChengWei()) {
                MyApplication.getInstance().getBarcode2D().startScan(101);
            }
        } else if (keyCode == 523 && event.getRepeatCount() == 0) {
            if (inventory.getSupportAdminRFIDCheck() != null && !inventory.getSupportAdminRFIDCheck()) {
                final DialogPublic dp = DialogPublic.showDialog(mContext, mContext.getString(R.string.no_rfid_inventroy), true);
                dp.setNegativeListener(v -> dp.dismiss());
                dp.show();
            } else {
                Intent intent = new Intent(mContext, SettingRFIDAssetAreaActivity.class);
                intent.putExtra("assetCheckId", inventory.getId());
                intent.putExtra("assetCheckFilterIsNewInterface",isNewFilterInterface);
                startActivity(intent);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume hands a fresh result callback to the device's scanner. Request code 101
        // checks the asset through updateUI, and 104 and 103 fill the barcode and serial-number
        // filter fields. onPause stops the scanner again.
        if (MyApplication.getInstance().isChengWei()) {
            try {
                MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {
                    @Override
                    public void getBarcode(int requestCode, String barCode) {
                        if (!TextUtils.isEmpty(barCode)) {
                            String code = ScanBarcodeResultHandle.scanBarcodeHandleResult(barCode);
                            if (code != null) {
                                // The request code passed when the scan started decides where the
                                // code goes, so hongWaiScanBarcode and setRequestCode must use
                                // these same numbers.
                                if (requestCode == 101) {
                                    if (inventory.getSupportAdminScanCheck() != null && !inventory.getSupportAdminScanCheck()) {
                                        final DialogPublic dp = DialogPublic.showDialog(mContext, mContext.getString(R.string.no_scan_inventroy), true);
                                        dp.setNegativeListener(v -> dp.dismiss());
                                        dp.show();
                                    } else {
                                        updateUI(code);
                                    }
                                } else if (requestCode == 104) {
                                    etBarcode.setText(code);
                                } else if (requestCode == 103) {
                                    etSNNum.setText(code);
                                }
                            }
                        }
                    }

                    @Override
                    public void getBarcode(String barCode) {

                    }

                    @Override
                    public void getBarcode(View view, String barCode) {

                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (MyApplication.getInstance().isYouBoXun()) {
            // For isYouBoXun devices, the callback form taking a View writes the code straight
            // into that EditText, and the form taking a request code follows the same 101, 104,
            // 103 routing as above.
            oemHongWaiScanUtils.setOemHongWaiScanBarcodeCallBack(new OEMHongWaiScanUtils.OEMHongWaiScanBarcodeCallBack() {
                @Override
                public void onScanSuccess(View view, String barcode) {
                    String code = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    if (code != null) {
                        ((EditText) view).setText(code);
                    }
                }

                @Override
                public void onScanSuccess(int requestCode, String barCode) {
                    if (!TextUtils.isEmpty(barCode)) {
                        String code = ScanBarcodeResultHandle.scanBarcodeHandleResult(barCode);
                        if (code != null) {
                            if (requestCode == 101) {
                                if (inventory.getSupportAdminScanCheck() != null && !inventory.getSupportAdminScanCheck()) {
                                    final DialogPublic dp = DialogPublic.showDialog(mContext, mContext.getString(R.string.no_scan_inventroy), true);
                                    dp.setNegativeListener(v -> dp.dismiss());
                                    dp.show();
                                } else {
                                    updateUI(code);
                                }
                            } else if (requestCode == 104) {
                                etBarcode.setText(code);
                            } else if (requestCode == 103) {
                                etSNNum.setText(code);
                            }
                        }
                    }
                }

                @Override
                public void onScanSuccess(String barCode) {

                }
            });
            // Registering the receiver in onResume and unregistering it in onPause keeps scans
            // from reaching this screen while it is in the background.
            oemHongWaiScanUtils.registerReceiver(true);
        }
    }

    @Override
    protected void onPause() {
        // Balances onResume: the isChengWei scanner is stopped and the isYouBoXun receiver
        // unregistered.
        super.onPause();
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().stopScan();
        }
        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.registerReceiver(false);
        }
    }

    /**
     * The two sign options are stored in the filter table with MARK_TYPE, the type id that the
     * tvSign picker is launched with; "only unsigned" is inserted first, then "only signed".
     */
    private void initSignList() {
        signList.clear();
        signList.add(new AssetCheckFilter(mContext.getString(R.string.only_un_sign), AssetCheckFilter.MARK_TYPE, AssetCheckFilter.FILTERED_DATA_ALL_TYPE));
        signList.add(new AssetCheckFilter(mContext.getString(R.string.only_signed), AssetCheckFilter.MARK_TYPE, AssetCheckFilter.FILTERED_DATA_ALL_TYPE));
        filterDao.insertInTx(signList);
    }

    /**
     * Creates a new chip adapter over filterList. Calling it again, as the AssetCheckAmountFilter
     * event does, replaces the adapter and its delete listener.
     */
    public void initFilterLayout() {
        adapter = new AssetCheckFilterAdapter(mActivity);
        adapter.setList(filterList);
        adapter.setOnDeleteListener(new AssetCheckFilterAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position, Map<String, String> map) {
                // On a chip deletion, every drawer field is cleared first. The deleted map's key
                // then resets the matching drop-down column, and the fields are refilled from
                // whatever entries filterList holds at that point.
                resetTextView();
                Iterator iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
                    String key = entry.getKey();
                    // Under the new interface the department column depends on the company, so
                    // removing the company chip also resets the department column, drops its chip
                    // and rebuilds the department options for no company.
                    if (key.equals("UseCompany")) {
                        dropDownMenu.getmRowSelecteds()[0] = 0;
                        dropDownMenu.getmMenuAdapters().get(0).setSelectIndex(0);
                        dropDownMenu.getmTvMenuTitles().get(0).setText(filterTitles[0]);
                        manageDepartFilter = null;
                        if (isNewFilterInterface) {
                            dropDownMenu.getmRowSelecteds()[1] = 0;
                            dropDownMenu.getmMenuAdapters().get(1).setSelectIndex(0);
                            dropDownMenu.getmTvMenuTitles().get(1).setText(filterTitles[1]);
                            removeMapFromKey(filterList, "UseDepartment");
                            resetUseDepFilter(null);
                        }
                    } else if (key.equals("UseDepartment")) {
                        dropDownMenu.getmRowSelecteds()[1] = 0;
                        dropDownMenu.getmMenuAdapters().get(1).setSelectIndex(0);
                        dropDownMenu.getmTvMenuTitles().get(1).setText(filterTitles[1]);
                    } else if (key.equals("AddressType")) {
                        dropDownMenu.getmRowSelecteds()[2] = 0;
                        dropDownMenu.getmMenuAdapters().get(2).setSelectIndex(0);
                        dropDownMenu.getmTvMenuTitles().get(2).setText(filterTitles[2]);
                    } else if (key.equals("Tags")) {
                        // Removing the tag chip empties the selection, redraws the chips with the
                        // placeholder text, and drops the Tags entry from filterList.
                        selectedTags.clear();
                        showTags(selectedTags);
                        removeMapFromKey(filterList, "Tags");
                    }
                }
                dropDownMenu.invalidate();
                for (int i = 0; i < filterList.size(); i++) {
                    Map<String, String> filter = filterList.get(i);
                    Iterator keys = filter.keySet().iterator();
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        switch (key) {
                            case "Barcode":
                                etBarcode.setText(filter.get(key));
                                break;
                            case "AssetName":
                                etAssetName.setText(filter.get(key));
                                break;
                            case "SNNo":
                                etSNNum.setText(filter.get(key));
                                break;
                            case "User":
                                etUserName.setText(filter.get(key));
                                break;
                            case "Specs":
                                etSpecs.setText(filter.get(key));
                                break;
                            case "Address":
                                tvAddress.setText(filter.get(key));
                                break;
                            case "AssetType":
                                tvAssetType.setText(filter.get(key));
                                break;
                            case "AssetState":
                                tvAssetState.setText(filter.get(key));
                                break;
                            case "UseCompany":
                                tvUseCompany.setText(filter.get(key));
                                break;
                            case "UseDepartment":
                                tvUseDep.setText(filter.get(key));
                                break;
                            case "CheckCompany":
                                tvOwnCompany.setText(filter.get(key));
                                break;
                            case "AddressType":
                                tvArea.setText(filter.get(key));
                                break;
                            // The stored value "1" maps to the "only signed" label, and any other
                            // value maps to "only unsigned".
                            case "IsMarked":
                                if (filter.get(key).equals("1")) {
                                    tvSign.setText(mContext.getString(R.string.only_signed));
                                } else {
                                    tvSign.setText(mContext.getString(R.string.only_un_sign));
                                }
                                break;
                            case "CheckPerson":
                                etCheckUser.setText(filter.get(key));
                                break;
                        }
                    }
                }
                // After 500 ms, setSureBtnFilter rebuilds filterList from the refilled fields and
                // queries again, so the chips, counts and fragments all follow the deletion.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setSureBtnFilter();
                    }
                }, 500);
            }
        });
        hvFilter.setChildMargin(10, 0, 10, 0);
        hvFilter.setAdapter(adapter);
    }

    /**
     * Removes at most one entry: the last map in the list that holds the key. For example, with
     * [{Barcode}, {UseCompany}, {Tags}] and the key "Tags", index 2 is removed; when no map holds
     * the key, the list is left unchanged.
     */
    private void removeMapFromKey(List<Map<String, String>> filterList, String key) {
        int flag = -1;
        for (int i = 0; i < filterList.size(); i++) {
            Iterator keys = filterList.get(i).keySet().iterator();
            while (keys.hasNext()) {
                String candidate = (String) keys.next();
                if (key.equals(candidate)) {
                    flag = i;
                    break;
                }
            }
        }
        if (flag >= 0) {
            filterList.remove(flag);
        }
    }

    /**
     * Clears the text of all fourteen drawer fields; the picker result objects and the drop-down
     * columns are left as they are.
     */
    public void resetTextView() {
        etBarcode.setText("");
        etAssetName.setText("");
        etSNNum.setText("");
        tvArea.setText("");
        etUserName.setText("");
        etSpecs.setText("");
        tvAddress.setText("");
        tvUseDep.setText("");
        tvAssetType.setText("");
        tvAssetState.setText("");
        tvUseCompany.setText("");
        tvOwnCompany.setText("");
        tvSign.setText("");
        etCheckUser.setText("");
    }

    /**
     * Drops every kept picker result, so that each picker reopens with nothing preselected.
     */
    private void resetFilterModel() {
        typeFilter = null;
        selectedAssetState = null;
        manageDepartFilter = null;
        depFilter = null;
        ownCompanyFilter = null;
        areaFilter = null;
        signFilter = null;
        addressTypeFilter = null;
    }

    /**
     * filterTitles stays null until initDropDownMenu runs on the server filter response, and fewer
     * than three title views means the menu is not drawn yet; in both cases there is nothing to
     * reset.
     */
    private void resetDropDownMenu() {
        if (filterTitles == null || dropDownMenu.getmTvMenuTitles().size() < 3) {
            return;
        }
        dropDownMenu.getmTvMenuTitles().get(0).setText(filterTitles[0]);
        dropDownMenu.getmRowSelecteds()[0] = 0;
        dropDownMenu.getmMenuAdapters().get(0).setSelectIndex(0);

        dropDownMenu.getmTvMenuTitles().get(1).setText(filterTitles[1]);
        dropDownMenu.getmRowSelecteds()[1] = 0;
        dropDownMenu.getmMenuAdapters().get(1).setSelectIndex(0);

        dropDownMenu.getmTvMenuTitles().get(2).setText(filterTitles[2]);
        dropDownMenu.getmRowSelecteds()[2] = 0;
        dropDownMenu.getmMenuAdapters().get(2).setSelectIndex(0);
    }

    private void initDrawerLayout() {
        // While the drawer is open, swipe-back is turned off, so a horizontal swipe inside the
        // drawer cannot finish the activity.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.open, R.string.close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                mSwipeBackHelper.setSwipeBackEnable(false);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Closing the drawer is the point where drawer edits take effect: the keyboard is
                // hidden, swipe-back comes back, and setSureBtnFilter rebuilds and applies the
                // filters.
                super.onDrawerClosed(drawerView);
                imm.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
                mSwipeBackHelper.setSwipeBackEnable(true);
                setSureBtnFilter();
            }
        };
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
    }

    private void initHighFilter() {
        // The sure button does not apply anything itself; it toggles the drawer, and the close
        // callback runs setSureBtnFilter.
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                toogleDrawerLayout();
            }
        });
        btnReset.setOnClickListener(new View.OnClickListener() {
            // Reset clears fields, tags, kept picker results and drop-down columns, rebuilds the
            // empty department column under the new interface, then toggles the drawer. If the
            // drawer was open, it closes and the empty filter set is applied.
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                resetTextView();
                selectedTags.clear();
                showTags(selectedTags);
                resetFilterModel();
                resetDropDownMenu();
                if (isNewFilterInterface) {
                    resetUseDepFilter(null);
                }
                toogleDrawerLayout();
            }
        });
    }

    private void resetTags() {
        if (selectedTags != null) {
            for (Tag tag : selectedTags) {
                tag.setChoose(false);
            }
            addTagAdapter.notifyDataChanged();
        }
    }

    public void setSureBtnFilter() {
        // Rebuilds filterList from the current field texts and the chosen tags. Each non-empty
        // trimmed field adds one single-key map in fixed order, from CheckPerson through IsMarked
        // and then Tags. An empty field also nulls its kept picker result and, for the three
        // drop-down keys, resets that column to its title.
        filterList.clear();
        boolean hasKey = false;
        if (!TextUtils.isEmpty(etCheckUser.getText().toString().trim())) {
            hasKey = true;
            Map<String, String> map = new HashMap<>();
            map.put("CheckPerson", etCheckUser.getText().toString().trim());
            filterList.add(map);
        }
        if (!TextUtils.isEmpty(etBarcode.getText().toString().trim())) {
            hasKey = true;
            Map<String, String> map = new HashMap<>();
            map.put("Barcode", etBarcode.getText().toString().trim());
            filterList.add(map);
        }
        if (!TextUtils.isEmpty(etAssetName.getText().toString().trim())) {
            hasKey = true;
            Map<String, String> map = new HashMap<>();
            map.put("AssetName", etAssetName.getText().toString().trim());
            filterList.add(map);
        }
        if (!TextUtils.isEmpty(etSNNum.getText().toString().trim())) {
            hasKey = true;
            Map<String, String> map = new HashMap<>();
            map.put("SNNo", etSNNum.getText().toString().trim());
            filterList.add(map);
        }
        if (!TextUtils.isEmpty(tvAddress.getText().toString().trim())) {
            hasKey = true;
            Map<String, String> map = new HashMap<>();
            map.put("Address", tvAddress.getText().toString().trim());
            filterList.add(map);
        }
        if (!TextUtils.isEmpty(tvAssetType.getText().toString().trim())) {
            hasKey = true;
            Map<String, String> map = new HashMap<>();
            map.put("AssetType", tvAssetType.getText().toString().trim());
            filterList.add(map);
        } else {
            typeFilter = null;
        }
        if (!TextUtils.isEmpty(tvAssetState.getText().toString().trim())) {
            hasKey = true;
            Map<String, String> map = new HashMap<>();
            map.put("AssetState", tvAssetState.getText().toString().trim());
            filterList.add(map);
        } else {
            selectedAssetState = null;
        }
        if (!TextUtils.isEmpty(tvOwnCompany.getText().toString().trim())) {
            hasKey = true;
            Map<String, String> map = new HashMap<>();
            map.put("CheckCompany", tvOwnCompany.getText().toString().trim());
            filterList.add(map);
        } else {
            ownCompanyFilter = null;
        }
        if (!TextUtils.isEmpty(tvUseCompany.getText().toString().trim())) {
            hasKey = true;
            Map<String, String> map = new HashMap<>();
            map.put("UseCompany", tvUseCompany.getText().toString().trim());
            filterList.add(map);
        } else {
            manageDepartFilter = null;

            // The title view count guards the case where the drop-down has not been built yet,
            // because the server filter response has not arrived.
            if (dropDownMenu.getmTvMenuTitles().size() > 0) {
                dropDownMenu.getmTvMenuTitles().get(0).setText(filterTitles[0]);
                dropDownMenu.getmMenuAdapters().get(0).setSelectIndex(0);
                dropDownMenu.getmRowSelecteds()[0] = 0;
                dropDownMenu.invalidate();
            }
        }
        if (!TextUtils.isEmpty(tvUseDep.getText().toString().trim())) {
            hasKey = true;
            Map<String, String> map = new HashMap<>();
            map.put("UseDepartment", tvUseDep.getText().toString().trim());
            filterList.add(map);
        } else {
            depFilter = null;
            if (dropDownMenu.getmTvMenuTitles().size() > 1) {
                dropDownMenu.getmTvMenuTitles().get(1).setText(filterTitles[1]);
                dropDownMenu.getmMenuAdapters().get(1).setSelectIndex(0);
                dropDownMenu.getmRowSelecteds()[1] = 0;
                dropDownMenu.invalidate();
            }
        }
        if (!TextUtils.isEmpty(tvArea.getText().toString().trim())) {
            hasKey = true;
            Map<String, String> map = new HashMap<>();
            map.put("AddressType", tvArea.getText().toString().trim());
            filterList.add(map);
        } else {
            areaFilter = null;
            addressTypeFilter = null;
            if (dropDownMenu.getmTvMenuTitles().size() > 2) {
                dropDownMenu.getmTvMenuTitles().get(2).setText(filterTitles[2]);
                dropDownMenu.getmMenuAdapters().get(2).setSelectIndex(0);
                dropDownMenu.getmRowSelecteds()[2] = 0;
                dropDownMenu.invalidate();
            }
        }
        if (!TextUtils.isEmpty(etUserName.getText().toString().trim())) {
            hasKey = true;
            Map<String, String> map = new HashMap<>();
            map.put("User", etUserName.getText().toString().trim());
            filterList.add(map);
        }
        if (!TextUtils.isEmpty(etSpecs.getText().toString().trim())) {
            hasKey = true;
            Map<String, String> map = new HashMap<>();
            map.put("Specs", etSpecs.getText().toString().trim());
            filterList.add(map);
        }
        // The displayed sign text is stored untrimmed; sql() compares it with the "only signed"
        // label to choose 1 or 0.
        if (!TextUtils.isEmpty(tvSign.getText().toString().trim())) {
            hasKey = true;
            Map<String, String> map = new HashMap<>();
            map.put("IsMarked", tvSign.getText().toString());
            filterList.add(map);
        } else {
            signFilter = null;
        }
        // The Tags entry holds the names of the chosen tags, with the full-width comma after every
        // non-last position. Chosen tags A and B give "A，B". The entry is added whenever the list
        // is non-empty, even with no tag chosen.
        if (selectedTags != null) {
            StringBuilder sb = new StringBuilder();
            if (selectedTags.size() > 0) {
                for (int i = 0; i < selectedTags.size(); i++) {
                    Tag tag = selectedTags.get(i);
                    if (tag.isChoose()) {
                        if (i < selectedTags.size() - 1) {
                            sb.append(tag.getName());
                            sb.append("，");
                        } else {
                            sb.append(tag.getName());
                        }
                    }
                }
                L.e(sb.toString());
                hasKey = true;
                Map<String, String> map = new HashMap<>();
                map.put("Tags", sb.toString());
                filterList.add(map);
            }
        }
        // The data is refreshed before the chip strip, and the filter icon turns blue when at
        // least one entry was added.
        updateData();
        updateHorizontalPageView();
        imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, hasKey ? R.drawable.icon_filter_blue : R.drawable.icon_filter));
    }

    private void updateHorizontalPageView() {
        adapter.setList(filterList);
        hvFilter.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Pushes the current filters everywhere. The filtered total is counted on a worker thread and
     * posted back through mHandler, because views may only be touched on the main thread. The
     * unfiltered order total, the four fragments and both tab strips' badges are updated on the
     * calling thread.
     */
    public void updateData() {
        final String sql = sql(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long count = assetsDao.queryBuilder().where(
                        AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)),
                        new WhereCondition.StringCondition(sql)).count();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        tvAssetCheckAssetCount.setText(String.valueOf(count));
                    }
                });
            }
        }).start();
        // sumCount ignores filters, so this header figure stays the full size of the order for the
        // current user.
        tvCheckSum.setText(String.valueOf(sumCount(inventory.getId())));
        // The checked tab receives sql(1), which alone carries the CheckPerson clause; the other
        // three tabs share sql(0).
        unCheckFragment.updateData(sql, CheckTagConvertTagUtils.tagConvertCheckTag(selectedTags, inventory.getId(), "", SharedPreferencesUtil.getUserId(mContext)));
        String checkedSql = sql(1);
        checkedFragment.updateData(checkedSql, CheckTagConvertTagUtils.tagConvertCheckTag(selectedTags, inventory.getId(), "", SharedPreferencesUtil.getUserId(mContext)));
        surplusFragment.updateData(sql, CheckTagConvertTagUtils.tagConvertCheckTag(selectedTags, inventory.getId(), "", SharedPreferencesUtil.getUserId(mContext)));
        lossCheckFragment.updateData(sql, CheckTagConvertTagUtils.tagConvertCheckTag(selectedTags, inventory.getId(), "", SharedPreferencesUtil.getUserId(mContext)));
        resetTabLayout();
    }

    /**
     * Counts every asset of the order that was downloaded by the current user, with no filter
     * applied.
     */
    private long sumCount(long checkId) {
        long count = assetsDao.queryBuilder().where(AssetsDao.Properties.CheckId.eq(checkId),
                AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))
        ).count();
        return count;
    }

    /**
     * Fills the header from the inventory. Completed orders hide the scan and new-surplus buttons
     * and show the completed icon, and the sync button stays visible in both cases.
     */
    private void initView() {
        tvTitle.setText(mContext.getString(R.string.check_order_detail));
        tvCheckOrderCheckState.setText(inventory.getIsAllCheck() ? mContext.getString(R.string.all_check_order) : mContext.getString(R.string.check_order));
        tvCheckOrderState.setText(orderState(inventory) ? mContext.getString(R.string.un_complete) : mContext.getString(R.string.completed));
        tvCheckOrderName.setText(inventory.getName());
        tvCreateUser.setText(inventory.getUserName());
        tvCheckSum.setText(String.valueOf(sumCount(inventory.getId())));
        tvCreateDate.setText(inventory.getCreateTime());
        tvCompleteDate.setText(TextUtils.isEmpty(inventory.getCompleteDate()) ? mContext.getString(R.string.default_content) : inventory.getCompleteDate());
        btnSyncData.setVisibility(View.VISIBLE);
        if (!orderState(inventory)) {
            lineSyncScanBarcode.setVisibility(View.GONE);
            imgScanBarcode.setVisibility(View.GONE);
            lineScanBarcodeNewSurplus.setVisibility(View.GONE);
            btnNewSurplus.setVisibility(View.GONE);
            imgCheckOrderState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_check_completed));
        } else {
            lineSyncScanBarcode.setVisibility(View.VISIBLE);
            imgScanBarcode.setVisibility(View.VISIBLE);
            lineScanBarcodeNewSurplus.setVisibility(View.VISIBLE);
            btnNewSurplus.setVisibility(View.VISIBLE);
            imgCheckOrderState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_check_un_complete));
        }
        // The saved state is set before the listener is attached, so restoring it does not fire
        // the listener or save it again.
        cbSwitchStyle.setChecked(SharedPreferencesUtil.getAssetCheckDetailShowDetail(mContext));
        cbSwitchStyle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                assetCheckFragmetsShowDetail(isChecked);
                SharedPreferencesUtil.saveAssetCheckDetailShowDetail(mContext, isChecked);
            }
        });
        // The guide is shown only until it is first dismissed. The 500 ms delay lets the decor
        // view lay out, so the target checkbox has a position on screen.
        if (SharedPreferencesUtil.isAssetCheckFirstShow(mContext)) {
            View mDecorView = getWindow().getDecorView();
            try {
                mDecorView.postDelayed(new Runnable() {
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
     * Builds the labels of the three drop-down columns. Under the new interface, the company and
     * department names get parallel id arrays; under the old one, the server's string arrays are
     * copied in behind "all". With companies X and Y, useCompanys becomes ["all", X, Y] and
     * useCompanyIds becomes [0, idX, idY].
     */
    private void resetDropDownMenuDatas() {
        items.clear();
        if (isNewFilterInterface) {
            if (filterUseCompanys != null) {
                useCompanys = new String[filterUseCompanys.size() + 1];
                useCompanyIds = new long[filterUseCompanys.size() + 1];
                useCompanys[0] = mContext.getString(R.string.filter_all);
                useCompanyIds[0] = 0;
                for (int i = 0; i < filterUseCompanys.size(); i++) {
                    NewCompany newCompany = filterUseCompanys.get(i);
                    useCompanys[i + 1] = newCompany.getName();
                    useCompanyIds[i + 1] = newCompany.getId();
                }
            } else {
                useCompanys = new String[]{mContext.getString(R.string.filter_all)};
                useCompanyIds = new long[]{0};
            }
        } else if (filterModel != null && filterModel.getManageDepartment() != null) {
            useCompanys = new String[filterModel.getManageDepartment().length + 1];
            useCompanys[0] = mContext.getString(R.string.filter_all);
            System.arraycopy(filterModel.getManageDepartment(), 0, useCompanys, 1, filterModel.getManageDepartment().length);
        } else {
            useCompanys = new String[]{mContext.getString(R.string.filter_all)};
        }
        if (isNewFilterInterface) {
            if (isDepDefalutNull) {
                useDeps = new String[]{};
                useDepIds = new long[]{};
            } else {
                if (filterUseDepartments != null) {
                    useDeps = new String[filterUseDepartments.size() + 1];
                    useDepIds = new long[filterUseDepartments.size() + 1];
                    useDeps[0] = mContext.getString(R.string.filter_all);
                    useDepIds[0] = 0;
                    for (int i = 0; i < filterUseDepartments.size(); i++) {
                        NewDepartment newDepartment = filterUseDepartments.get(i);
                        useDeps[i + 1] = newDepartment.getName();
                        useDepIds[i + 1] = newDepartment.getId();
                    }
                } else {
                    useDeps = new String[]{mContext.getString(R.string.filter_all)};
                    useDepIds = new long[]{0};
                }
            }
        } else {
            if (filterModel != null && filterModel.getUseDepart() != null) {
                useDeps = new String[filterModel.getUseDepart().length + 1];
                useDeps[0] = mContext.getString(R.string.filter_all);
                System.arraycopy(filterModel.getUseDepart(), 0, useDeps, 1, filterModel.getUseDepart().length);
            } else {
                useDeps = new String[]{mContext.getString(R.string.filter_all)};
            }
        }
        // Area labels come from the local address type table, not from the server response; only
        // leaf areas are offered.
        getLastLevelAddressTypes();
        // The column order here must match filterTitles and the column numbers used in
        // setFilterStatus and onActivityResult.
        items.add(useCompanys);
        items.add(useDeps);
        items.add(addressTypes);
    }

    /**
     * Index 0 is "all", followed by the names of the leaf areas in query order.
     */
    private void getLastLevelAddressTypes() {
        List<NewAddressType> lastLevelAddressTypes = findLastLevelAreas();
        addressTypes = new String[lastLevelAddressTypes.size() + 1];
        addressTypes[0] = mContext.getString(R.string.filter_all);
        for (int i = 0; i < lastLevelAddressTypes.size(); i++) {
            NewAddressType newAddressType = lastLevelAddressTypes.get(i);
            addressTypes[i + 1] = newAddressType.getName();
        }
    }

    /**
     * Loads the enabled address types, marks which of them are parents, and keeps only those with
     * no children. With areas P and C where C's parent code is P, only C is returned.
     */
    private List<NewAddressType> findLastLevelAreas() {
        List<NewAddressType> areas = addressTypeDao.queryBuilder().where(NewAddressTypeDao.Properties.Disabled.eq(false)).build().list();
        tidyArea(areas);
        List<NewAddressType> lastLevelAreas = new ArrayList<>();
        for (NewAddressType area : areas) {
            if (!area.getHasChildren()) {
                lastLevelAreas.add(area);
            }
        }
        return lastLevelAreas;
    }

    /**
     * The hasChildren flag is recomputed only in memory on the loaded objects; nothing here writes
     * it back to the table.
     */
    private void tidyArea(List<NewAddressType> areas) {
        if (areas != null) {
            for (NewAddressType area : areas) {
                area.setHasChildren(false);
                findChilds(area, areas);
            }
        }
    }

    /**
     * Compares the area with every loaded area, so the work grows with the square of the list
     * size. An area becomes a parent when any other area names its code as parent district code.
     */
    private void findChilds(NewAddressType orgItem, List<NewAddressType> areas) {
        for (NewAddressType area : areas) {
            if (!TextUtils.isEmpty(area.getParentDistrictCode()) && orgItem.getCode().equals(area.getParentDistrictCode())) {
                orgItem.setHasChildren(true);
            }

        }
    }

    private void initDropDownMenu() {
        // Labels must exist before the menu is shown. All three columns start on row 0, the "all"
        // entry.
        resetDropDownMenuDatas();
        filterTitles = new String[]{
                mContext.getString(R.string.use_company_sort), mContext.getString(R.string.use_department_sort),
                mContext.getString(R.string.address_type)
        };
        interceptPositions = new DropDownMenu.InterceptPosition[]{
                DropDownMenu.InterceptPosition.START,
                DropDownMenu.InterceptPosition.START,
                DropDownMenu.InterceptPosition.START
        };
        dropDownMenu.setmColumnSelecteds(new int[]{0, 1, 2});
        dropDownMenu.setmRowSelecteds(new int[]{0, 0, 0});
        dropDownMenu.setmIsEnableClickSelected(0);
        dropDownMenu.setEnableClick(true);
        dropDownMenu.setInterceptPositions(interceptPositions);
        showDropDownMenu();
    }

    private void showDropDownMenu() {
        // After each redraw, a column title turns blue when its selected row is not 0, so a chosen
        // filter stays visible after the menu is rebuilt.
        dropDownMenu.setOnViewDrawCompleteListener(new DropDownMenu.OnViewDrawCompleteListener() {
            @Override
            public void onDrawComplete() {
                for (int i = 0; i < filterTitles.length; i++) {
                    final TextView tv = dropDownMenu.getmTvMenuTitles().get(i);
                    if (dropDownMenu.getmRowSelecteds()[i] != 0) {
                        tv.setTextColor(ContextCompat.getColor(mContext, R.color.main_blue_color));
                    } else {
                        tv.setTextColor(ContextCompat.getColor(mContext, R.color.dropdownmenu_title_view_default_text_color));
                    }
                }
            }
        });
        DropDownMenuHelper.showDropDownMenu(mActivity, dropDownMenu, imm, items, filterTitles, new OnMenuSelectedListener() {
            @Override
            public void onSelected(View tabView, int position, int column) {
                final TextView tv = dropDownMenu.getmTvMenuTitles().get(column);
                // With invert-select enabled, every position except -1 counts as a choice;
                // otherwise every position except 0, the "all" row, does.
                if (dropDownMenu.isEnableInvertSelect() && position != -1 || !dropDownMenu.isEnableInvertSelect() && position != 0) {
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.main_blue_color));
                } else {
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.dropdownmenu_title_view_default_text_color));
                }
                AssetCheckDetailActivity.this.setFilterStatus(tv, column, position);
            }
        }, new DropDownMenuHelper.OnIsUnionListener() {
            @Override
            public boolean onUnion(int column) {
                // Under the new interface, the department column will not open while a company is
                // required (isDepDefalutNull false) and none is chosen; a short message asks for a
                // company instead.
                if (isNewFilterInterface && column == 1) {
                    if (!isDepDefalutNull && manageDepartFilter == null) {
                        T.showShort(mContext, mContext.getString(R.string.choose_company));
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Rebuilds the department column from the departments whose company id equals the chosen
     * company's id. For departments A (company 1), B (company 2) and C (company 1) with company 1
     * chosen, useDeps becomes ["all", A, C] and useDepIds becomes [0, idA, idC]. With no company,
     * or no match, both arrays are empty. The callback runs after the menu is rebuilt.
     */
    private void resetUseDepFilter(OnCompanyFilterChange onCompanyFilterChange) {
        filterDepList.clear();
        filterUseDeps.clear();
        if (manageDepartFilter != null) {
            if (filterUseDepartments != null) {
                ArrayList<Long> useDepartmentIds = new ArrayList<>();
                for (int i = 0; i < filterUseDepartments.size(); i++) {
                    NewDepartment newDepartment = filterUseDepartments.get(i);
                    if (newDepartment.getCompanyId() == manageDepartFilter.getId()) {
                        AssetCheckFilter filter = new AssetCheckFilter(newDepartment.getId(), newDepartment.getName(), AssetCheckFilter.USE_DEPARTMENT_TYPE, AssetCheckFilter.FILTERED_DATA_ASSETCHECK_TYPE);
                        filter.setPId(manageDepartFilter.getId());
                        filterDepList.add(filter);
                        filterUseDeps.add(newDepartment.getName());
                        useDepartmentIds.add(newDepartment.getId());
                    }
                }
                if (filterUseDeps.size() > 0) {
                    useDeps = new String[filterUseDeps.size() + 1];
                    useDeps[0] = mContext.getString(R.string.filter_all);
                    String[] depArray = filterUseDeps.toArray(new String[filterUseDeps.size()]);
                    System.arraycopy(depArray, 0, useDeps, 1, depArray.length);
                    useDepIds = listToArray(useDepartmentIds);
                } else {
                    useDeps = new String[]{};
                    useDepIds = new long[]{};
                }
                // The menu is reset and redrawn with the new department labels, because the menu
                // holds its own copy of the columns once shown.
                dropDownMenu.resetMenu();
                items.set(1, useDeps);
                dropDownMenu.setUpdateItems(true);
                showDropDownMenu();
                if (onCompanyFilterChange != null) {
                    onCompanyFilterChange.onChangeSuccess();
                }
            }
        } else {
            // With no company chosen, the department column is emptied, which matches the empty
            // start under the new interface.
            useDeps = new String[]{};
            useDepIds = new long[]{};
            dropDownMenu.resetMenu();
            items.set(1, useDeps);
            dropDownMenu.setUpdateItems(true);
            showDropDownMenu();
            if (onCompanyFilterChange != null) {
                onCompanyFilterChange.onChangeSuccess();
            }
        }
    }

    /**
     * Prepends 0 so that ids line up with labels that have "all" at index 0; for example, [7, 9]
     * becomes [0, 7, 9].
     */
    private long[] listToArray(ArrayList<Long> arrayLong) {
        long[] result = new long[arrayLong.size() + 1];
        result[0] = 0;
        for (int i = 0; i < arrayLong.size(); i++) {
            result[i + 1] = arrayLong.get(i);
        }
        return result;
    }

    private void setFilterStatus(TextView selectTv, int column, int position) {
        if (filterTitles != null) {
            // The column is recognised by comparing its title with fixed label strings, so these
            // strings and filterTitles decide which branch runs.
            String userCompany = filterTitles[column];
            if (userCompany.equals(mContext.getString(R.string.use_company))) {
                if (position > 0) {
                    Map<String, String> map = new HashMap<>();
                    String useCompanyName = "";
                    if (useCompanys != null && useCompanys.length > position) {
                        useCompanyName = useCompanys[position];
                    }
                    long useCompanyId = 0;
                    // Only the new interface has an id for the company; otherwise the filter is
                    // built with id 0 and the name alone.
                    if (isNewFilterInterface) {
                        useCompanyId = useCompanyIds[position];
                    }
                    map.put("UseCompany", useCompanyName);
                    tvUseCompany.setText(useCompanyName);
                    manageDepartFilter = new AssetCheckFilter(useCompanyId, useCompanyName, AssetCheckFilter.USE_COMPANY_TYPE, AssetCheckFilter.FILTERED_DATA_ASSETCHECK_TYPE);
                    selectTv.setText(dropDownMenu.subTitle(interceptPositions[column], useCompanys[position]));
                    if (isNewFilterInterface) {
                        resetUseDepFilter(null);
                    }
                } else {
                    // Choosing "all" clears the company and, under the new interface, the
                    // department too, because the department only makes sense within a company.
                    tvUseCompany.setText("");
                    manageDepartFilter = null;
                    selectTv.setText(filterTitles[column]);
                    removeMapFromKey(filterList, "UseCompany");
                    if (isNewFilterInterface) {
                        tvUseDep.setText("");
                        depFilter = null;
                        dropDownMenu.getmRowSelecteds()[1] = 0;
                        dropDownMenu.getmMenuAdapters().get(1).setSelectIndex(0);
                        dropDownMenu.getmTvMenuTitles().get(1).setText(filterTitles[1]);
                        removeMapFromKey(filterList, "UseDepartment");
                        resetUseDepFilter(null);
                    }
                }
            } else if (userCompany.equals(mContext.getString(R.string.use_dep))) {
                if (position > 0) {
                    String depName = "";
                    if (useDeps != null && useDeps.length > position) {
                        depName = useDeps[position];
                    }
                    long useDepId = 0;
                    if (isNewFilterInterface) {
                        useDepId = useDepIds[position];
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("UseDepartment", depName);
                    tvUseDep.setText(depName);
                    depFilter = new AssetCheckFilter(useDepId, depName, AssetCheckFilter.USE_DEPARTMENT_TYPE, AssetCheckFilter.FILTERED_DATA_ASSETCHECK_TYPE);
                    // Under the new interface, the department filter records its company id as
                    // parent; this needs a company already chosen, which onUnion enforces before
                    // the column opens.
                    if (isNewFilterInterface) {
                        depFilter.setPId(manageDepartFilter.getId());
                    }
                    selectTv.setText(dropDownMenu.subTitle(interceptPositions[column], useDeps[position]));
                } else {
                    tvUseDep.setText("");
                    depFilter = null;
                    selectTv.setText(filterTitles[column]);
                }
            } else if (filterTitles[column].equals(mContext.getString(R.string.address_type))) {
                if (position > 0) {
                    String addressTypeName = "";
                    if (addressTypes != null && addressTypes.length > position) {
                        addressTypeName = addressTypes[position];
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("AddressType", addressTypeName);
                    tvArea.setText(addressTypeName);
                    areaFilter = new AssetCheckFilter(addressTypeName, AssetCheckFilter.AREA_TYPE, AssetCheckFilter.FILTERED_DATA_ASSETCHECK_TYPE);
                    // The address type object is looked up by name so that the area picker can
                    // later be opened with it preselected.
                    addressTypeFilter = addressTypeDao.queryBuilder().where(NewAddressTypeDao.Properties.Name.eq(addressTypeName)).unique();
                    selectTv.setText(dropDownMenu.subTitle(interceptPositions[column], addressTypes[position]));
                } else {
                    tvArea.setText("");
                    areaFilter = null;
                    addressTypeFilter = null;
                    selectTv.setText(filterTitles[column]);
                }
            }
        }
        // Every menu choice, recognised or not, schedules a rebuild of the filters 500 ms later.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setSureBtnFilter();
            }
        }, 500);
    }

    private void showAssetCheckButtonGuideView() {
        // The guide highlights the style switch with a dimmed overlay. Dismissing it stores the
        // flag that stops initView from showing it again.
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
                SharedPreferencesUtil.updateIsAssetCheckFirstShow(mContext, false);
            }
        });
        builder.addComponent(new AssetCheckDetailCheckboxComponent());
        Guide guide = builder.createGuide();
        guide.setMoveMeasureStatusBarHeight(false);
        guide.setShouldCheckLocInWindow(true);
        guide.show(this);
    }

    /**
     * Passes the display mode to all four tabs at once, so that they stay in step.
     */
    private void assetCheckFragmetsShowDetail(boolean isSelected) {
        unCheckFragment.switchUsedMessage(isSelected);
        checkedFragment.switchUsedMessage(isSelected);
        surplusFragment.switchUsedMessage(isSelected);
        lossCheckFragment.switchUsedMessage(isSelected);
    }

    private void showPromptPopWindow() {
        DropPopMenu dropPopMenu = new DropPopMenu(this);
        dropPopMenu.setTriangleIndicatorViewColor(Color.WHITE);
        dropPopMenu.setLayoutId(R.layout.layout_component_hc_check_detail_checkbox);
        dropPopMenu.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
        dropPopMenu.show(cbSwitchStyle);
    }

    /**
     * 不同tab页面，显示不同sql筛选
     *
     * @param pageIndex
     * @return
     */
    public String sql(int pageIndex) {
        // Builds a WHERE fragment that always starts with the order id; each filterList entry then
        // adds an "and" clause. Exact matches are used for type, company, department, check
        // company and area, and LIKE '%…%' for the free-text fields. Keys with no case here, such
        // as "Tags", add nothing.
        StringBuilder sb = new StringBuilder();
        sb.append("CheckId = '");
        sb.append(inventory.getId());
        sb.append("'");
        for (int i = 0; i < filterList.size(); i++) {
            Map<String, String> map = filterList.get(i);
            for (String key : map.keySet()) {
                // Single quotes are doubled so that the value stays inside its SQL string literal;
                // for example, a'b becomes a''b.
                String value = map.get(key).trim().replace("'", "''");
                switch (key) {
                    case "AssetName":
                        sb.append(" and AssetName like '%");
                        sb.append(value);
                        sb.append("%'");
                        break;
                    case "AssetType":
                        sb.append(" and AssetType = '");
                        sb.append(value);
                        sb.append("'");
                        break;
                    case "Address":
                        sb.append(" and ( Address like '%");
                        sb.append(value);
                        sb.append("%' or CheckAddress like '%");
                        sb.append(value);
                        sb.append("%' )");
                        break;
                    case "AssetState":
                        if (selectedAssetState != null) {
                            sb.append(" and ChangeState in( ");
                            sb.append(selectedAssetState.getId());
                            sb.append(")");
                        }
                        break;
                    case "UseCompany":
                        sb.append(" and ( ManageDepartment = '");
                        sb.append(value);
                        sb.append("' )");
                        break;
                    case "UseDepartment":
                        sb.append(" and ( UseDepartment = '");
                        sb.append(value);
                        sb.append("' )");
                        break;
                    case "CheckCompany":
                        sb.append(" and CheckCompany = '");
                        sb.append(value);
                        sb.append("'");
                        break;
                    case "SNNo":
                        sb.append(" and SNNo like '%");
                        sb.append(value);
                        sb.append("%'");
                        break;
                    case "Barcode":
                        sb.append(" and Barcode like '%");
                        sb.append(value);
                        sb.append("%'");
                        break;
                    case "User":
                        sb.append(" and User like '%");
                        sb.append(value);
                        sb.append("%'");
                        break;
                    case "Specs":
                        sb.append(" and Specs like '%");
                        sb.append(value);
                        sb.append("%'");
                        break;
                    case "AddressType":
                        sb.append(" and ( AddressType = '");
                        sb.append(value);
                        sb.append("' )");
                        break;
                    // The stored value is the displayed label, so it is compared with the "only
                    // signed" text; a match gives IsMarked = 1 and anything else gives 0.
                    case "IsMarked":
                        sb.append(" and IsMarked = ");
                        sb.append(value.equals(mContext.getString(R.string.only_signed)) ? "1" : "0");
                        break;
                    case "CheckPerson":
                        // The check person applies only to page 1, the checked tab. The value is
                        // split on the first separator found in the order ASCII comma, full-width
                        // comma, space. "A,B C" splits on the comma into "A" and "B C" and becomes
                        // ( CheckPerson like '%A%' or  CheckPerson like '%B C%').
                        if (pageIndex == 1) {
                            String[] checkUserItem;
                            if (value.contains(",")) {
                                checkUserItem = value.split(",");
                            } else if (value.contains("，")) {
                                checkUserItem = value.split("，");
                            } else if (value.contains(" ")) {
                                checkUserItem = value.split(" ");
                            } else {
                                checkUserItem = new String[]{value};
                            }
                            StringBuilder builder = new StringBuilder(" and (");
                            for (int index = 0; index < checkUserItem.length; index++) {
                                if (index < checkUserItem.length - 1) {
                                    builder.append(" CheckPerson like '%");
                                    builder.append(checkUserItem[index]);
                                    builder.append("%' or ");
                                } else {
                                    builder.append(" CheckPerson like '%");
                                    builder.append(checkUserItem[index]);
                                    builder.append("%')");
                                }
                            }
                            sb.append(builder.toString());
                        }
                        break;
                }

            }
        }
        L.e("AssetCheckDetailActivity==sql: " + sb);
        return sb.toString();
    }

    private void initControls() {
        // Uses sql(0) while filterList is still empty, so the first figure is the whole order for
        // the current user.
        String sql = sql(0);
        long count = assetsDao.queryBuilder().where(AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)),
                new WhereCondition.StringCondition(sql)).count();
        tvAssetCheckAssetCount.setText(String.valueOf(count));
        // All four fragments get the same bundle: the order id, whether the order is completed,
        // the starting SQL and the chosen tags.
        Bundle bundle = new Bundle();
        bundle.putLong("checkID", inventory.getId());
        bundle.putBoolean("isState", !orderState(inventory));
        bundle.putString("sql", sql);
        bundle.putSerializable("Tags", selectedTags);
        unCheckFragment.setArguments(bundle);
        checkedFragment.setArguments(bundle);
        surplusFragment.setArguments(bundle);
        lossCheckFragment.setArguments(bundle);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(unCheckFragment);
        fragmentList.add(checkedFragment);
        fragmentList.add(surplusFragment);
        fragmentList.add(lossCheckFragment);
        List<String> titles = new ArrayList<>();
        titles.add(mContext.getString(R.string.un_check));
        titles.add(mContext.getString(R.string.checked));
        titles.add(mContext.getString(R.string.surplus_check));
        titles.add(mContext.getString(R.string.loss_check));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout1.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(2)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(3)));
        tabLayout1.addTab(tabLayout1.newTab().setText(titles.get(0)));
        tabLayout1.addTab(tabLayout1.newTab().setText(titles.get(1)));
        tabLayout1.addTab(tabLayout1.newTab().setText(titles.get(2)));
        tabLayout1.addTab(tabLayout1.newTab().setText(titles.get(3)));
        AssetCheckViewPagerAdapter adapter = new AssetCheckViewPagerAdapter(mContext, getSupportFragmentManager(), fragmentList, titles);
        // All pages stay alive, because updateData and assetCheckFragmetsShowDetail call into
        // every fragment directly.
        myViewPager.setOffscreenPageLimit(adapter.getCount());
        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.getTabAt(position).select();
                tabLayout1.getTabAt(position).select();
                myViewPager.requestLayout();
                // The check-person field is shown only on the checked tab, the only page whose SQL
                // uses it.
                if (position == 1) {
                    layoutCheckUser.setVisibility(View.VISIBLE);
                    lineCheckUser.setVisibility(View.VISIBLE);
                } else {
                    layoutCheckUser.setVisibility(View.GONE);
                    lineCheckUser.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        myViewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds each strip's tabs from the adapter, so the custom tab views
        // are attached only after both calls.
        tabLayout.setupWithViewPager(myViewPager);
        tabLayout1.setupWithViewPager(myViewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            //获取convertView用于自定义tab布局
            View view = adapter.getTabView(i);
            ImageView imgArrow = view.findViewById(R.id.imgArrow);
            TextView tvNum = view.findViewById(R.id.tvNum);
            ImageView imgCheckLimit = view.findViewById(R.id.imgCheckLimit);
            // Tab 0 starts styled as selected; the surplus and loss tabs get their marker icons.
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
            // Each badge is computed separately for both strips, so every count query runs twice.
            tvNum.setText(count(i));
            if (tab != null) {
                //设置自定义的布局
                tab.setCustomView(view);
            }
        }
        for (int i = 0; i < tabLayout1.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout1.getTabAt(i);
            //获取convertView用于自定义tab布局
            View view = adapter.getTabView(i);
            ImageView imgArrow = view.findViewById(R.id.imgArrow);
            TextView tvNum = view.findViewById(R.id.tvNum);
            ImageView imgCheckLimit = view.findViewById(R.id.imgCheckLimit);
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
            if (tab != null) {
                //设置自定义的布局
                tab.setCustomView(view);
            }
        }

        // Selection listeners restyle the custom views: blue arrow and number for the selected
        // tab, grey arrow and black number for the one left.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                L.e(tab.getPosition() + "----------onTabSelected");
                //选中后设置选中自定义的布局
                View view = tab.getCustomView();
                if (view != null) {
                    ImageView imgArrow = view.findViewById(R.id.imgArrow);
                    TextView tvNum = view.findViewById(R.id.tvNum);
                    imgArrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.arrow_right_blue_min));
                    tvNum.setTextColor(ContextCompat.getColor(mContext, R.color.blue_color));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                L.e(tab.getPosition() + "----------onTabUnselected");
                View view = tab.getCustomView();
                if (view != null) {
                    ImageView imgArrow = view.findViewById(R.id.imgArrow);
                    TextView tvNum = view.findViewById(R.id.tvNum);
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
                //选中后设置选中自定义的布局
                View view = tab.getCustomView();
                if (view != null) {
                    ImageView imgArrow = view.findViewById(R.id.imgArrow);
                    TextView tvNum = view.findViewById(R.id.tvNum);
                    imgArrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.arrow_right_blue_min));
                    tvNum.setTextColor(ContextCompat.getColor(mContext, R.color.blue_color));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                L.e(tab.getPosition() + "----------onTabUnselected");
                View view = tab.getCustomView();
                if (view != null) {
                    ImageView imgArrow = view.findViewById(R.id.imgArrow);
                    TextView tvNum = view.findViewById(R.id.tvNum);
                    imgArrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.arrow_right_gray_min));
                    tvNum.setTextColor(ContextCompat.getColor(mContext, R.color.main_black_color));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                L.e("onPageScrolled");
            }

            @Override
            public void onPageSelected(int i) {
                L.e("onPageSelected");
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                L.e("onPageScrollStateChanged");
            }
        });
        // Opens the tab requested by the caller once pager, strips and listeners are all in place.
        myViewPager.setCurrentItem(tabPageIndex);
    }

    private String count(int pageIndex) {
        // Returns the badge number for a tab. The filter SQL is combined with the current user and
        // with the check state of that tab: unchecked, checked, either surplus state, or loss.
        // When tags are chosen, the result is also limited to barcodes that have one of those tag
        // names in this order's CheckTag rows. Any other index gives "0".
        String sql = sql(pageIndex);
        List<String> barcodes = new ArrayList<>();
        if (selectedTags != null && selectedTags.size() > 0) {
            List<String> tagNames = new ArrayList<>();
            for (Tag tag : selectedTags) {
                tagNames.add(tag.getName());
            }
            List<CheckTag> checkTags = checkTagDao.queryBuilder().where(CheckTagDao.Properties.CheckId.eq(inventory.getId()),
                    CheckTagDao.Properties.Name.in(tagNames)).build().list();
            for (CheckTag checkTag : checkTags) {
                barcodes.add(checkTag.getBarcode());
            }
        }
        long count;
        if (pageIndex == 0) {
            if (selectedTags != null && selectedTags.size() > 0) {
                count = assetsDao.queryBuilder().where(
                        new WhereCondition.StringCondition(sql),
                        AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)),
                        AssetsDao.Properties.Barcode.in(barcodes),
                        AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK))).count();
            } else {
                count = assetsDao.queryBuilder().where(
                        new WhereCondition.StringCondition(sql),
                        AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)),
                        AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK))).count();
            }
        } else if (pageIndex == 1) {
            if (selectedTags != null && selectedTags.size() > 0) {
                count = assetsDao.queryBuilder().where(
                        new WhereCondition.StringCondition(sql),
                        AssetsDao.Properties.Barcode.in(barcodes),
                        AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)),
                        AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_CHECKED))).count();
            } else {
                count = assetsDao.queryBuilder().where(
                        new WhereCondition.StringCondition(sql),
                        AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)),
                        AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_CHECKED))).count();
            }
        } else if (pageIndex == 2) {
            if (selectedTags != null && selectedTags.size() > 0) {
                // whereOr adds its alternatives as one OR group, combined by AND with the
                // conditions in where, so both surplus states count.
                count = assetsDao.queryBuilder().where(
                        new WhereCondition.StringCondition(sql),
                        AssetsDao.Properties.Barcode.in(barcodes),
                        AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                        .whereOr(AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK)),
                                AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK))).count();
            } else {
                count = assetsDao.queryBuilder().where(
                        new WhereCondition.StringCondition(sql),
                        AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                        .whereOr(AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK)),
                                AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK))).count();
            }
        } else if (pageIndex == 3) {
            if (selectedTags != null && selectedTags.size() > 0) {
                count = assetsDao.queryBuilder().where(
                        new WhereCondition.StringCondition(sql),
                        AssetsDao.Properties.Barcode.in(barcodes),
                        AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)),
                        AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_LOSS_CHECK))).count();
            } else {
                count = assetsDao.queryBuilder().where(
                        new WhereCondition.StringCondition(sql),
                        AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)),
                        AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_LOSS_CHECK))).count();
            }
        } else {
            count = 0;
        }
        return String.valueOf(count);
    }

    /**
     * Recomputes the badge of each tab that has a custom view, on both strips, with the filters
     * currently active.
     */
    private void resetTabLayout() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvNum = view.findViewById(R.id.tvNum);
                    tvNum.setText(count(i));
                }
            }
        }
        for (int i = 0; i < tabLayout1.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout1.getTabAt(i);
            if (tab != null) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvNum = view.findViewById(R.id.tvNum);
                    tvNum.setText(count(i));
                }
            }
        }
    }

    /**
     * Only events that name this class are taken. The extra filter map is appended, the chip
     * adapter is rebuilt and the data refreshed; the drawer fields stay untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final AssetCheckAmountFilter filter) {
        if (filter.getSimpleName().equals(AssetCheckDetailActivity.class.getSimpleName())) {
            filterList.add(filter.getFilterMap());
            initFilterLayout();
            updateData();
        }
    }

    /**
     * 跳转到新的过滤界面
     */
    private void jumpToChooseAssetCheckOrderFilterActivity(ArrayList<AssetCheckFilter> listItem) {
        // The picker is given only this list: the session cache is cleared and the rows of the
        // check-order type are deleted before the new list is inserted, so no stale or cached rows
        // remain. The result returns as request 30003.
        intent = new Intent(mContext, ChooseAssetCheckOrderFilterActivity.class);
        MyApplication.getInstance().getDaoSession().clear();
        filterDao.queryBuilder().where(AssetCheckFilterDao.Properties.FilterTypeId.eq(AssetCheckFilter.FILTERED_DATA_ASSETCHECK_TYPE)).buildDelete().executeDeleteWithoutDetachingEntities();
        filterDao.insertInTx(listItem);
        if (depFilter != null) {
            intent.putExtra("AssetCheckOrderFilterSelected", depFilter);
        }
        intent.putExtra("NormalOrRfidCheckType", 0);
        intent.putExtra("AssetCheckOrderFilterTypeId", AssetCheckFilter.USE_DEPARTMENT_TYPE);
        startActivityForResult(intent, 30003);
    }

    /**
     * Whether the tag chips are unfolded; each arrow tap flips it and the chip adapter uses the
     * new value.
     */
    private boolean isUnflod = false;

    private void clickLabelArrow(boolean unflod) {
        if (unflod) {
            imgArrowLabel.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.arrow_down_gray));
        } else {
            imgArrowLabel.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.arrow_up_gray));
        }
    }

    /**
     * Each scan icon tries the device scanners first: isChengWei, then isYouBoXun, and only then
     * the camera. The camera permission request reuses the scan's own request code, so that
     * onRequestPermissionsResult can restart the same scan after a grant.
     */
    @OnClick({R.id.btnBack, R.id.btnSyncData, R.id.btnNewSurplus, R.id.imgArrowLabel,
            R.id.imgScanBarcode, R.id.layoutChooseTags, R.id.imgFilterScanBarcode, R.id.tvSign,
            R.id.tvArea, R.id.tvUseDep, R.id.tvOwnCompany, R.id.tvAssetState, R.id.tvUseCompany,
            R.id.tvAssetType, R.id.layoutFilter, R.id.imgFilterScanSnNo})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutChooseTags:
                intent = new Intent(mContext, ChooseLabelsActivity.class);
                intent.putExtra("Tags", selectedTags);
                startActivityForResult(intent, 60005);
                break;
            case R.id.imgArrowLabel:
                isUnflod = !isUnflod;
                clickLabelArrow(isUnflod);
                addTagAdapter.setUnShowDatasAll(isUnflod);
                addTagAdapter.notifyDataChanged();
                break;
            case R.id.imgFilterScanBarcode:
                if (MyApplication.getInstance().isChengWei()) {
                    hongWaiScanBarcode(104);
                } else if (MyApplication.getInstance().isYouBoXun()) {
                    oemHongWaiScanUtils.setRequestCode(104);
                    MyApplication.mScanManager.startDecode();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //判断是否需要 向用户解释，为什么要申请该权限
                    int cameraPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
                    if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                        //申请拍照权限
                        final String[] permission = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                        DialogRequestPermission.showDialog(mContext, permission, dialogView -> ActivityCompat.requestPermissions(mActivity, permission, 104));
                    } else {
                        scanFilterBarcode(104);
                    }
                } else {
                    scanFilterBarcode(104);
                }
                break;
            case R.id.imgFilterScanSnNo:
                if (MyApplication.getInstance().isChengWei()) {
                    hongWaiScanBarcode(103);
                } else if (MyApplication.getInstance().isYouBoXun()) {
                    oemHongWaiScanUtils.setRequestCode(103);
                    MyApplication.mScanManager.startDecode();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //判断是否需要 向用户解释，为什么要申请该权限
                    int cameraPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
                    if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                        //申请拍照权限
                        final String[] permission = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                        DialogRequestPermission.showDialog(mContext, permission, dialogView -> ActivityCompat.requestPermissions(mActivity, permission, 103));
                    } else {
                        scanFilterSnNo(103);
                    }
                } else {
                    scanFilterSnNo(103);
                }
                break;
            case R.id.layoutFilter:
                drawerLayout.openDrawer(Gravity.END);
                break;
            case R.id.tvAssetType://资产类型
                intent = new Intent(mContext, ChooseAssetCheckOrderFilterActivity.class);
                if (typeFilter != null) {
                    intent.putExtra("AssetCheckOrderFilterSelected", typeFilter);
                }
                intent.putExtra("NormalOrRfidCheckType", 0);
                intent.putExtra("AssetCheckOrderFilterTypeId", AssetCheckFilter.ASSET_TYPE_TYPE);
                startActivityForResult(intent, 30004);
                break;
            // Under the new interface, the department list is rebuilt for the chosen company
            // before the picker opens, through the callback. Under the old interface, every
            // department is copied with a cleared filterId and marked as check-order data before
            // it is handed over.
            case R.id.tvUseDep:
                if (isNewFilterInterface) {
                    resetUseDepFilter(new OnCompanyFilterChange() {
                        @Override
                        public void onChangeSuccess() {
                            jumpToChooseAssetCheckOrderFilterActivity(filterDepList);
                        }
                    });
                } else {
                    if (depList != null) {
                        ArrayList<AssetCheckFilter> listItem = new ArrayList<>();
                        try {
                            for (int i = 0; i < depList.size(); i++) {
                                // Clones are passed on, so the stored originals in depList keep
                                // their filterId and type.
                                AssetCheckFilter filter = (AssetCheckFilter) depList.get(i).clone();
                                filter.setFilterId(null);
                                filter.setFilterTypeId(AssetCheckFilter.FILTERED_DATA_ASSETCHECK_TYPE);
                                listItem.add(filter);
                            }
                            jumpToChooseAssetCheckOrderFilterActivity(listItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.tvUseCompany:
                intent = new Intent(mContext, ChooseAssetCheckOrderFilterActivity.class);
                if (manageDepartFilter != null) {
                    intent.putExtra("AssetCheckOrderFilterSelected", manageDepartFilter);
                }
                intent.putExtra("NormalOrRfidCheckType", 0);
                intent.putExtra("AssetCheckOrderFilterTypeId", AssetCheckFilter.USE_COMPANY_TYPE);
                startActivityForResult(intent, 30002);
                break;
            // The state picker runs in single-choice mode and receives the current state as a
            // one-element list.
            case R.id.tvAssetState:
                intent = new Intent(mContext, ChooseAssetStateActivity.class);
                if (selectedAssetState != null) {
                    List<AssetState> list = new ArrayList<>();
                    list.add(selectedAssetState);
                    intent.putExtra("assetState", (ArrayList<AssetState>) list);
                }
                intent.putExtra("IsMoreChoose", false);
                startActivityForResult(intent, 10023);
                break;
            case R.id.tvOwnCompany:
                intent = new Intent(mContext, ChooseAssetCheckOrderFilterActivity.class);
                if (ownCompanyFilter != null) {
                    intent.putExtra("AssetCheckOrderFilterSelected", ownCompanyFilter);
                }
                intent.putExtra("NormalOrRfidCheckType", 0);
                intent.putExtra("AssetCheckOrderFilterTypeId", AssetCheckFilter.OWN_COMPANY_TYPE);
                startActivityForResult(intent, 30001);
                break;
            case R.id.tvArea://区域
                intent = new Intent(mContext, ChooseAddressTypeActivity.class);
                if (addressTypeFilter != null) {
                    ArrayList<NewAddressType> list = new ArrayList<>();
                    list.add(addressTypeFilter);
                    intent.putExtra("addressType", list);
                }
                intent.putExtra("IsMoreChoose", false);
                startActivityForResult(intent, 30005);
                break;
            case R.id.tvSign:
                intent = new Intent(mContext, ChooseAssetCheckOrderFilterActivity.class);
                if (signFilter != null) {
                    intent.putExtra("AssetCheckOrderFilterSelected", signFilter);
                }
                intent.putExtra("NormalOrRfidCheckType", 0);
                intent.putExtra("AssetCheckOrderFilterTypeId", AssetCheckFilter.MARK_TYPE);
                startActivityForResult(intent, 30007);
                break;
            // A null SupportAdminScanCheck counts as allowed. The scan uses request code 101,
            // whose results always go to updateUI.
            case R.id.imgScanBarcode:
                if (inventory.getSupportAdminScanCheck() != null && !inventory.getSupportAdminScanCheck()) {
                    final DialogPublic dp = DialogPublic.showDialog(mContext, mContext.getString(R.string.no_scan_inventroy), true);
                    dp.setNegativeListener(v -> dp.dismiss());
                    dp.show();
                } else {
                    if (MyApplication.getInstance().isChengWei()) {
                        hongWaiScanBarcode(101);
                    } else if (MyApplication.getInstance().isYouBoXun()) {
                        oemHongWaiScanUtils.setRequestCode(101);
                        MyApplication.mScanManager.startDecode();
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //判断是否需要 向用户解释，为什么要申请该权限
                        int cameraPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
                        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                            //申请拍照权限
                            final String[] permission = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                            DialogRequestPermission.showDialog(mContext, permission, dialogView -> ActivityCompat.requestPermissions(mActivity, permission, 101));
                        } else {
                            scanBarcode(101);
                        }
                    } else {
                        scanBarcode(101);
                    }
                }
                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnNewSurplus:
                // A null IsManualCheck counts as allowed. The surplus screen gets the manual
                // check-method value, while the scan paths pass the scan value.
                if (inventory.getIsManualCheck() != null && !inventory.getIsManualCheck()) {
                    final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.no_manual_inventroy), true);
                    dialogPublic.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogPublic.dismiss();
                        }
                    });
                    dialogPublic.show();
                } else {
                    intent = new Intent(mContext, PhysicalRealSurplusActivity.class);
                    intent.putExtra("isState", !orderState(inventory));
                    intent.putExtra("assetCheckId", inventory.getId());
                    intent.putExtra("CheckMethod", mContext.getResources().getInteger(R.integer.app_manual_value));
                    mContext.startActivity(intent);
                }
                break;
            case R.id.btnSyncData:
                // Counts assets of this order and user that have a check state other than 0 and
                // are marked changed; only these need uploading.
                long count = assetsDao.queryBuilder().where(AssetsDao.Properties.CheckId.eq(inventory.getId()),
                        AssetsDao.Properties.CheckState.notEq(0), AssetsDao.Properties.IsChange.eq(1),
                        AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                        .count();
                if (count > 0) {
                    uploadAssetDatas = new SyncCheckOrderHelper.UploadAssetDatas(mContext, progress, mHandler, inventory.getId(), inventory);
                    uploadAssetDatas.uploadData();
                } else {
                    // With nothing to upload, message 3 is posted with percent 0, which starts the
                    // download at once.
                    Message message = new Message();
                    message.what = 3;
                    Map<String, Object> map = new HashMap<>();
                    map.put("assetCheckId", inventory.getId());
                    map.put("percent", 0);
                    message.obj = map;
                    mHandler.sendMessage(message);
                }
                break;
        }
    }

    private IDataScan iDataScan;

    /**
     * 红外扫描条码
     */
    public void hongWaiScanBarcode(final int requestCode) {
        // Only isChengWei devices start a scan here; the code comes back through the callback
        // registered in onResume with the same request code.
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().startScan(requestCode);
        }
    }

    /**
     * Main-thread handler for the sync steps, and also passed to SyncCheckOrderHelper. What 0
     * reports upload progress, 1 means nothing could be submitted, 3 starts the download, and 4
     * loads the page after the one in the message.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // When the upload is complete, its percent is carried into message 3 and the download
            // begins; otherwise the next upload step runs.
            if (msg.what == 0) {
                Map<String, Object> map = (Map<String, Object>) msg.obj;
                String message = map.get("message").toString();
                boolean isComplete = (boolean) map.get("isComplete");
                int percent = (int) map.get("percent");
                if (isComplete) {
                    Message message1 = new Message();
                    message1.what = 3;
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("assetCheckId", inventory.getId());
                    map1.put("percent", percent);
                    message1.obj = map1;
                    mHandler.sendMessage(message1);
                } else {
                    uploadAssetDatas.checkDataToSubmit();
                }
            } else if (msg.what == 1) {
                progress.dismiss();
                final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.no_sumbit_data), true);
                dialogPublic.show();
            } else if (msg.what == 3) {
                Map<String, Object> map = (Map<String, Object>) msg.obj;
                long assetCheckId = (long) map.get("assetCheckId");
                int percent = (int) map.get("percent");
                Inventory inventory = inventoryDao.queryBuilder().where(InventoryDao.Properties.Id.eq(assetCheckId),
                        InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
                progress.setTextMessage(mContext.getString(R.string.progress_sync) + percent + "%");
                downAssetDatas(inventory, pageIndex, true);
            } else if (msg.what == 4) {
                Map<String, Object> map = (Map<String, Object>) msg.obj;
                long assetCheckId = (long) map.get("assetCheckId");
                // The message holds the page just loaded, so one is added before the next request.
                int index = (int) map.get("pageIndex") + 1;
                Inventory inventory = inventoryDao.queryBuilder().where(InventoryDao.Properties.Id.eq(assetCheckId),
                        InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
                downAssetDatas(inventory, index, true);
            }
        }
    };

    /**
     * Downloads one page of the order. On a refresh, page 0 takes the download time from the
     * inventory, and every later page reuses it. The progress dialog is shown if it is not already
     * showing.
     */
    private void downAssetDatas(Inventory inventory, int index, boolean refresh) {
        if (refresh && index == 0) {
            downLoadTime = inventory.getDownLoadTime();
        }
        if (!progress.isShowing()) {
            progress.show();
        }
        SyncCheckOrderHelper.downCheckOrderDatas(mContext, progress, inventory, index, pageSize, downLoadTime,
                refresh, mHandler, new SyncCheckOrderHelper.SyncSuccessfulCallBack() {
                    @Override
                    public void onSyncSuccesssful(int amount) {
                        int percent = 0;
                        if (amount == 0) {
                            percent = 0;
                        } else {
                            // Amount 0 shows 0. Otherwise the loaded share, up to the end of this
                            // page, is halved and raised by 50, so the download fills the upper
                            // half of the bar after the upload.
                            percent = SyncCheckOrderHelper.downLoadProgressBar((index + 1) * pageSize, amount) / 2 + 50;
                        }
                        progress.setTextMessage(mContext.getString(R.string.progress_sync) + percent + "%");
                        // With pageSize 1000 and amount 2500: page 0 reaches 1000, page 1 reaches
                        // 2000, and page 2 reaches 3000, which is at least 2500, so the download
                        // ends. Each unfinished page posts message 4 for the next one.
                        if ((index + 1) * pageSize >= amount) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // After 2 s, the order is marked downloaded and saved, and
                                    // UpdateAssetCheckDatas is posted, which reaches this screen's
                                    // onEvent and refreshes everything.
                                    inventory.setIsDown(1);
                                    inventoryDao.update(inventory);
                                    progress.setTextMessage(mContext.getString(R.string.progress_sync));
                                    progress.dismiss();
                                    EventBus.getDefault().post(new UpdateAssetCheckDatas());
                                    SettingUtilsOther.openAyncService(mContext);
                                    final DialogPublic dp = DialogPublic.showDialog(mContext, mContext.getString(R.string.sync_data_complete), true);
                                    dp.show();
                                }
                            }, 2000);

                        } else {
                            Message message = new Message();
                            message.what = 4;
                            Map<String, Object> map = new HashMap<>();
                            map.put("assetCheckId", inventory.getId());
                            map.put("pageIndex", index);
                            message.obj = map;
                            mHandler.sendMessage(message);

                        }
                    }

                    @Override
                    public void onSyncError() {

                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each grant restarts the action that asked for it. Only the first result is checked,
        // which is the camera for codes 101, 103 and 104 and fine location for 106; a location
        // denial asks again.
        switch (requestCode) {
            case 101: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanBarcode(101);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            }
            case 103: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanFilterSnNo(103);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            }
            case 104: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanFilterBarcode(104);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            }
            case 106: {
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    T.showShort(mContext, mContext.getString(R.string.permissions_location_denied));
                    checkLocationPermission();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Camera scan into the barcode filter field. Switching to hand input starts
     * ScanBarcodeHandInputActivity under the same request code, so its result reaches
     * onActivityResult as 104.
     */
    public void scanFilterBarcode(final int requestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String code) {
                CaptureActivity activity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(activity);
                String result = ScanBarcodeResultHandle.scanBarcodeHandleResult(code);
                if (result != null) {
                    etBarcode.setText(result);
                }
            }
        }, new ActivityCallBack() {
                    @Override
                    public void callBack() {
                        //相机页面返回时调用
                        MyApplication.isScanCode = false;
                    }
                }, true,
                new SwitchHandInputCallBack() {
                    @Override
                    public void onSwitchHandInput(Activity activity) {
                        Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivityForResult(intent, requestCode);
                    }
                });
    }

    /**
     * Same flow as scanFilterBarcode, but the result goes to the serial-number field, and hand
     * input returns as request 103.
     */
    public void scanFilterSnNo(final int requestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String code) {
                CaptureActivity activity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(activity);
                String result = ScanBarcodeResultHandle.scanBarcodeHandleResult(code);
                if (result != null) {
                    etSNNum.setText(result);
                }
            }
        }, new ActivityCallBack() {
                    @Override
                    public void callBack() {
                        //相机页面返回时调用
                        MyApplication.isScanCode = false;
                    }
                }, true, new SwitchHandInputCallBack() {
                    @Override
                    public void onSwitchHandInput(Activity activity) {
                        Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivityForResult(intent, requestCode);
                    }
                });
    }

    /**
     * Camera scan for checking an asset; a decoded code goes to updateUI. Hand input is offered
     * only when IsManualCheck is null or true. isScanCode is set when a code is decoded or hand
     * input opens, and cleared when the camera screen returns.
     */
    public void scanBarcode(final int requestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String code) {
                //扫码页面
                MyApplication.isScanCode = true;
                CaptureActivity activity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(activity);
                String result = ScanBarcodeResultHandle.scanBarcodeHandleResult(code);
                if (result != null) {
                    updateUI(result);
                }
            }
        }, new ActivityCallBack() {
                    @Override
                    public void callBack() {
                        //相机页面返回时调用
                        MyApplication.isScanCode = false;
                    }
                }, inventory.getIsManualCheck() == null || inventory.getIsManualCheck(),
                new SwitchHandInputCallBack() {
                    @Override
                    public void onSwitchHandInput(Activity activity) {
                        //补录页面
                        MyApplication.isScanCode = true;
                        Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivityForResult(intent, requestCode);
                    }
                });
    }

    /**
     * 继续扫码
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckToContinueScanBarcode event) {
        // Only events that name this class restart the camera scan, using the request code carried
        // by the event.
        if (event.getSimpleName().equals(AssetCheckDetailActivity.class.getSimpleName())) {
            scanBarcode(event.getRequestCode());
        }
    }

    /**
     * Opens the edit screen for the asset with the scan check method. isFromCheck is true only for
     * an asset built from the server lookup and not found in the local order.
     */
    public void jumpPhysicalOtherActivity(Assets assets, boolean isFromCheck) {
        Intent intent = new Intent(mContext, PhysicalOtherActivity.class);
        intent.putExtra("isState", !orderState(inventory));
        intent.putExtra("oldAsset", assets);
        intent.putExtra("isUpdateType", true);
        intent.putExtra("assetCheckId", inventory.getId());
        intent.putExtra("IsFromCheck", isFromCheck);
        intent.putExtra("CheckMethod", mContext.getResources().getInteger(R.integer.app_scan_value));
        mContext.startActivity(intent);
    }

    /**
     * Opens the surplus screen with the scanned barcode; the asset may be null when the code
     * matched nothing.
     */
    public void jumpPhysicalRealSurplusActivity(Assets assets, String barCode) {
        Intent intent = new Intent(mContext, PhysicalRealSurplusActivity.class);
        intent.putExtra("isState", !orderState(inventory));
        intent.putExtra("oldAsset", assets);
        intent.putExtra("barCode", barCode);
        intent.putExtra("isUpdateType", true);
        intent.putExtra("assetCheckId", inventory.getId());
        intent.putExtra("CheckMethod", mContext.getResources().getInteger(R.integer.app_scan_value));
        mContext.startActivity(intent);
    }

    public void updateUI(final String barcode) {
        // Looks the code up in this order for the current user, ignoring case and surrounding
        // spaces, with quotes doubled. unique() expects at most one matching row.
        final Assets assetInCheck = assetsDao.queryBuilder().where(
                AssetsDao.Properties.CheckId.eq(inventory.getId()),
                AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)),
                new WhereCondition.StringCondition("LOWER(Barcode)= '" + barcode.trim().toLowerCase()
                        .replace("'", "''") + "'")).unique();
        if (assetInCheck != null) {
            // An unchecked asset opens the edit screen directly. Checked, loss and
            // not-really-surplus assets first ask for confirmation, and real-surplus assets ask
            // before opening the surplus screen. Any other state does nothing.
            if (assetInCheck.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK)
                    || assetInCheck.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_CHECKED)
                    || assetInCheck.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_LOSS_CHECK)
                    || assetInCheck.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK)) {
                if (assetInCheck.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK)) {
                    jumpPhysicalOtherActivity(assetInCheck, false);
                } else {
                    final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.check_scan_checked_prompt), false);
                    dialogPublic.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogPublic.dismiss();
                            jumpPhysicalOtherActivity(assetInCheck, false);
                        }
                    });
                    dialogPublic.setCancleListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogPublic.dismiss();
                        }
                    });
                    dialogPublic.show();
                }
            } else if (assetInCheck.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK)) {
                final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.check_scan_checked_prompt), false);
                dialogPublic.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogPublic.dismiss();
                        jumpPhysicalRealSurplusActivity(assetInCheck, barcode);
                    }
                });
                dialogPublic.setCancleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogPublic.dismiss();
                    }
                });
                dialogPublic.show();
            }
        } else {
            // An unknown code is checked on the server when online; offline, the only offer is to
            // record it as a new surplus.
            if (NetUtils.isNetworkAvailable(mContext)) {
                scanBarcodeCheck(barcode);
            } else {
                final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_no_scan_asset_to_new_surplus), false);
                dialogPublic.setNegativeListener(mContext.getString(R.string.surplus), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogPublic.dismiss();
                        jumpPhysicalRealSurplusActivity(assetInCheck, barcode);
                    }
                });
                dialogPublic.show();
            }
        }
    }

    /**
     * Asks the server for assets matching the barcode, limited by the user's permissions. A hit
     * becomes an Assets object that is not saved here, attached to this order and marked
     * not-really-surplus, and is opened for editing after a notice. No hit, or a failed response,
     * offers a new surplus instead.
     */
    public void scanBarcodeCheck(final String barcode) {
        String location;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            location = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            location = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        String baseUrl = location + "/v1/private/Fuzzy/Asset";
        // The barcode is URL-encoded, so characters such as '&' or spaces cannot break the query
        // string.
        final String params = baseUrl + "?Barcode=" + Uri.encode(barcode) + "&FilterByPermission=1";
        L.e(params);
        OkHttp3ClientManager.getAsyn(mContext,
                params, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyChooseAsset>>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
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
                                List<ApplyChooseAsset> managementAssetsList = response.getResults();
                                // Only the first result is used when the search returns several.
                                if (managementAssetsList != null && managementAssetsList.size() > 0) {
                                    ApplyChooseAsset assetDto = managementAssetsList.get(0);
                                    final Assets assets = new Assets();
                                    assets.setId(assetDto.getId());
                                    assets.setDownUserId(SharedPreferencesUtil.getUserId(mContext));
                                    assets.setAddress(assetDto.getAddress());
                                    assets.setAddressType(assetDto.getDistrictName());
                                    assets.setAssetPicPath(assetDto.getPicturePath());
                                    assets.setAssetThumbPath(assetDto.getThumbnailPath());
                                    assets.setBarcode(assetDto.getBarcode());
                                    assets.setAssetType(assetDto.getAssetTypeName());
                                    assets.setAssetName(assetDto.getName());
                                    assets.setSpecs(assetDto.getSpecs());
                                    assets.setMeasureUnit(assetDto.getMeasureUnit());
                                    assets.setManageDepartment(assetDto.getUseCompanyName());
                                    assets.setUseDepartment(assetDto.getUseDepartmentName());
                                    assets.setUser(assetDto.getUser());
                                    assets.setUserEmployeeId(assetDto.getUserEmployeeId());
                                    assets.setManager(assetDto.getSupervisor());
                                    assets.setCheckCompany(assetDto.getOwnCompanyName());
                                    assets.setCheckId((int) inventory.getId());
                                    assets.setCheckState(mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK));
                                    assets.setRFID(assetDto.getRfid());
                                    assets.setSNNo(assetDto.getSn());
                                    // The purchase date is in seconds; multiplying by 1000L
                                    // converts it to milliseconds in long arithmetic before
                                    // formatting as yyyy-MM-dd.
                                    assets.setBuyDate(DateFormatUtil.longToString(assetDto.getPurchasedDate() * 1000L, "yyyy-MM-dd"));
                                    assets.setProfitAmount(assetDto.getAmount());
                                    String state = "";
                                    // The server's state number is mapped to a display label; a
                                    // number with no match leaves the label empty.
                                    if (assetDto.getState() == mContext.getResources().getInteger(R.integer.USED_VALUE)
                                            || assetDto.getState() == mContext.getResources().getInteger(R.integer.USE_USED_VALUE)) {
                                        state = mContext.getResources().getString(R.string.asset_useing);
                                    } else if (assetDto.getState() == mContext.getResources().getInteger(R.integer.UNUSED_VALUE)) {
                                        state = mContext.getResources().getString(R.string.asset_idle);
                                    } else if (assetDto.getState() == mContext.getResources().getInteger(R.integer.BORROW_VALUE)) {
                                        state = mContext.getResources().getString(R.string.asset_borrow);
                                    } else if (assetDto.getState() == mContext.getResources().getInteger(R.integer.SCRAP_VALUE)) {
                                        state = mContext.getResources().getString(R.string.asset_scrap);
                                    } else if (assetDto.getState() == mContext.getResources().getInteger(R.integer.TRANSFER_VALUE)) {
                                        state = mContext.getResources().getString(R.string.asset_transfering);
                                    } else if (assetDto.getState() == mContext.getResources().getInteger(R.integer.REPAIR_VALUE)) {
                                        state = mContext.getResources().getString(R.string.asset_repairing);
                                    }
                                    assets.setChangeState(state);
                                    if (assetDto.getTags() != null) {
                                        for (Tag tag : assetDto.getTags()) {
                                            // Tags of a server asset are marked with type 1, then
                                            // converted into check tags for this order and
                                            // barcode.
                                            tag.setType(1);
                                        }
                                        assets.setTags(CheckTagConvertTagUtils.tagConvertCheckTag(assetDto.getTags(), inventory.getId(), assetDto.getBarcode(), SharedPreferencesUtil.getUserId(mContext)));
                                    }
                                    final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.asset_exist_no_in_order), false);
                                    dialogPublic.setNegativeListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialogPublic.dismiss();
                                            jumpPhysicalOtherActivity(assets, true);
                                        }
                                    });
                                    dialogPublic.show();
                                } else {
                                    final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_no_scan_asset_to_new_surplus), false);
                                    dialogPublic.setNegativeListener(mContext.getString(R.string.surplus), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogPublic.dismiss();
                                            jumpPhysicalRealSurplusActivity(null, barcode);
                                        }
                                    });
                                    dialogPublic.show();
                                }
                            } else {
                                final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_no_scan_asset_to_new_surplus), false);
                                dialogPublic.setNegativeListener(mContext.getString(R.string.surplus), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogPublic.dismiss();
                                        jumpPhysicalRealSurplusActivity(null, barcode);
                                    }
                                });
                                dialogPublic.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the filter options of this order, by its serial number. The answer decides the
     * filter interface, fills the option lists and the filter table, and finally builds the
     * drop-down menu. With no network, only a message is shown and the drop-down is never built.
     */
    public void requestFilterData() {
        if (NetUtils.isNetworkAvailable(mContext)) {
            String location;
            if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
                location = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
            } else {
                location = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
            }
            location += "/v1/Asset/Inventory/{SerialNo}/Filters".replace("{SerialNo}", inventory.getNumber());
            OkHttp3ClientManager.getAsyn(mContext,
                    location, new OkHttp3MyResultCallback<AssetCheckOrderFilterModel>() {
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
                            T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                        }

                        @Override
                        public void onResponse(boolean isSuccess, AssetCheckOrderFilterModel response) {
                            L.e("GetConditionById=" + response.toString());
                            try {
                                if (isSuccess) {
                                    filterModel = response;
                                    filterUseCompanys = filterModel.getUseCompanyList();
                                    filterUseDepartments = filterModel.getUseDepartmentList();
                                    // A non-empty company list with ids selects the new interface.
                                    // Otherwise a non-null plain company array selects the old
                                    // one; if both are missing, the flag is left as it was.
                                    if (filterUseCompanys != null && filterUseCompanys.size() > 0) {
                                        isNewFilterInterface = true;
                                        manageDepartList.clear();
                                        for (int index = 0; index < filterUseCompanys.size(); index++) {
                                            NewCompany newCompany = filterUseCompanys.get(index);
                                            AssetCheckFilter filter = new AssetCheckFilter(newCompany.getId(), newCompany.getName(), AssetCheckFilter.USE_COMPANY_TYPE, AssetCheckFilter.FILTERED_DATA_ALL_TYPE);
                                            manageDepartList.add(filter);
                                        }
                                    } else {
                                        if (filterModel.getManageDepartment() != null) {
                                            isNewFilterInterface = false;
                                            manageDepartList.clear();
                                            for (int index = 0; index < filterModel.getManageDepartment().length; index++) {
                                                AssetCheckFilter filter = new AssetCheckFilter(filterModel.getManageDepartment()[index], AssetCheckFilter.USE_COMPANY_TYPE, AssetCheckFilter.FILTERED_DATA_ALL_TYPE);
                                                manageDepartList.add(filter);
                                            }
                                        }
                                    }
                                    // Departments from the id list carry their company id as
                                    // parent, which the company-bound department column needs. The
                                    // plain array form has no ids.
                                    if (filterUseDepartments != null && filterUseDepartments.size() > 0) {
                                        depList.clear();
                                        for (int index = 0; index < filterUseDepartments.size(); index++) {
                                            NewDepartment newDepartment = filterUseDepartments.get(index);
                                            AssetCheckFilter filter = new AssetCheckFilter(newDepartment.getId(), newDepartment.getName(), AssetCheckFilter.USE_DEPARTMENT_TYPE, AssetCheckFilter.FILTERED_DATA_ALL_TYPE);
                                            filter.setPId(newDepartment.getCompanyId());
                                            depList.add(filter);
                                        }
                                    } else {
                                        if (filterModel.getUseDepart() != null) {
                                            depList.clear();
                                            for (int index = 0; index < filterModel.getUseDepart().length; index++) {
                                                AssetCheckFilter filter = new AssetCheckFilter(filterModel.getUseDepart()[index], AssetCheckFilter.USE_DEPARTMENT_TYPE, AssetCheckFilter.FILTERED_DATA_ALL_TYPE);
                                                depList.add(filter);
                                            }
                                        }
                                    }

                                    if (filterModel.getCheckCompany() != null) {
                                        ownCompanyList.clear();
                                        for (int index = 0; index < filterModel.getCheckCompany().length; index++) {
                                            AssetCheckFilter filter = new AssetCheckFilter(filterModel.getCheckCompany()[index], AssetCheckFilter.OWN_COMPANY_TYPE, AssetCheckFilter.FILTERED_DATA_ALL_TYPE);
                                            ownCompanyList.add(filter);
                                        }
                                    }
                                    if (filterModel.getAddressType() != null) {
                                        areaList.clear();
                                        for (int index = 0; index < filterModel.getAddressType().length; index++) {
                                            AssetCheckFilter filter = new AssetCheckFilter(filterModel.getAddressType()[index], AssetCheckFilter.AREA_TYPE, AssetCheckFilter.FILTERED_DATA_ALL_TYPE);
                                            areaList.add(filter);
                                        }
                                    }
                                    if (filterModel.getAssetType() != null) {
                                        typeList.clear();
                                        for (int index = 0; index < filterModel.getAssetType().length; index++) {
                                            AssetCheckFilter filter = new AssetCheckFilter(filterModel.getAssetType()[index], AssetCheckFilter.ASSET_TYPE_TYPE, AssetCheckFilter.FILTERED_DATA_ALL_TYPE);
                                            typeList.add(filter);
                                        }
                                    }
                                    // Every list is stored with the all-data type;
                                    // jumpToChooseAssetCheckOrderFilterActivity later swaps in
                                    // check-order-type rows for the department picker.
                                    filterDao.insertInTx(manageDepartList);
                                    filterDao.insertInTx(depList);
                                    filterDao.insertInTx(ownCompanyList);
                                    filterDao.insertInTx(areaList);
                                    filterDao.insertInTx(typeList);
                                }
                                // Runs for failed responses too, so the menu is built with only
                                // "all" entries when the server sends no options; a network error
                                // skips it.
                                initDropDownMenu();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            T.showShort(mContext, mContext.getString(R.string.toast_no_filter));
        }
    }

    /**
     * States of the collapsing header as tracked by the app bar offset listener.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED, COLLAPSED, INTERNEDIATE
    }

    /**
     * Opens or closes the end drawer; closing it through here still triggers the filter rebuild in
     * the drawer listener.
     */
    public void toogleDrawerLayout() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Picker results only change fields, kept choices and
        // the drop-down here; the filters take effect when the drawer closes.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 30002:
                        AssetCheckFilter business = (AssetCheckFilter) data.getSerializableExtra("AssetCheckOrderFilter");
                        manageDepartFilter = business;
                        if (business != null) {
                            String useCompany = business.getFilterName();
                            tvUseCompany.setText(useCompany);
                            Map<String, String> map = new HashMap<>();
                            map.put("useCompany", manageDepartFilter.getFilterName());
                            // The menu row is found by name in the current labels. Under the new
                            // interface, the department is then cleared and its column rebuilt for
                            // the new company.
                            int position = binarySearch(useCompanys, manageDepartFilter.getFilterName());
                            L.e("usecompany_position====" + position);
                            if (isNewFilterInterface) {
                                tvUseDep.setText("");
                                depFilter = null;
                            }
                            dropDownMenu.getmMenuAdapters().get(0).setSelectIndex(position);
                            dropDownMenu.getmRowSelecteds()[0] = position;
                            dropDownMenu.getmTvMenuTitles().get(0).setText(dropDownMenu.subTitle(interceptPositions[0], useCompanys[position]));
                            if (isNewFilterInterface) {
                                dropDownMenu.getmMenuAdapters().get(1).setSelectIndex(0);
                                dropDownMenu.getmRowSelecteds()[1] = 0;
                                dropDownMenu.getmTvMenuTitles().get(1).setText(filterTitles[1]);
                            }
                            dropDownMenu.invalidate();
                        } else {
                            tvUseCompany.setText("");
                            if (isNewFilterInterface) {
                                tvUseDep.setText("");
                                depFilter = null;
                            }
                            dropDownMenu.getmMenuAdapters().get(0).setSelectIndex(0);
                            dropDownMenu.getmRowSelecteds()[0] = 0;
                            dropDownMenu.getmTvMenuTitles().get(0).setText(filterTitles[0]);
                            if (isNewFilterInterface) {
                                dropDownMenu.getmMenuAdapters().get(1).setSelectIndex(0);
                                dropDownMenu.getmRowSelecteds()[1] = 0;
                                dropDownMenu.getmTvMenuTitles().get(1).setText(filterTitles[1]);
                            }
                            dropDownMenu.invalidate();
                        }
                        if (isNewFilterInterface) {
                            resetUseDepFilter(null);
                        }
                        break;
                    case 30003:
                        AssetCheckFilter department = (AssetCheckFilter) data.getSerializableExtra("AssetCheckOrderFilter");
                        depFilter = department;
                        if (depFilter != null) {
                            String useDep = depFilter.getFilterName();
                            tvUseDep.setText(useDep);
                            Map<String, String> map = new HashMap<>();
                            map.put("useDep", depFilter.getFilterName());
                            // The department row is looked up by name in the current department
                            // labels, which under the new interface belong only to the chosen
                            // company.
                            int position = binarySearch(useDeps, depFilter.getFilterName());
                            dropDownMenu.getmMenuAdapters().get(1).setSelectIndex(position);
                            dropDownMenu.getmRowSelecteds()[1] = position;
                            dropDownMenu.getmTvMenuTitles().get(1).setText(dropDownMenu.subTitle(interceptPositions[0], useDeps[position]));
                            dropDownMenu.invalidate();
                        } else {
                            tvUseDep.setText("");
                            dropDownMenu.getmMenuAdapters().get(1).setSelectIndex(0);
                            dropDownMenu.getmRowSelecteds()[1] = 0;
                            dropDownMenu.getmTvMenuTitles().get(1).setText(dropDownMenu.subTitle(interceptPositions[0], filterTitles[1]));
                            dropDownMenu.invalidate();
                        }
                        break;
                    case 30001:
                        ownCompanyFilter = (AssetCheckFilter) data.getSerializableExtra("AssetCheckOrderFilter");
                        if (ownCompanyFilter != null) {
                            tvOwnCompany.setText(ownCompanyFilter.getFilterName());
                        } else {
                            tvOwnCompany.setText("");
                        }
                        break;
                    case 30004:
                        typeFilter = (AssetCheckFilter) data.getSerializableExtra("AssetCheckOrderFilter");
                        if (typeFilter != null) {
                            tvAssetType.setText(typeFilter.getFilterName());
                        } else {
                            tvAssetType.setText("");
                        }
                        break;
                    case 10023:
                        List<AssetState> assetStates = (List<AssetState>) data.getSerializableExtra("assetState");
                        if (assetStates != null && assetStates.size() > 0) {
                            selectedAssetState = assetStates.get(0);
                            tvAssetState.setText(selectedAssetState.getName());
                        } else {
                            selectedAssetState = null;
                            tvAssetState.setText("");
                        }
                        break;
                    case 30007:
                        signFilter = (AssetCheckFilter) data.getSerializableExtra("AssetCheckOrderFilter");
                        if (signFilter != null) {
                            tvSign.setText(signFilter.getFilterName());
                        } else {
                            tvSign.setText("");
                        }
                        break;
                    // Hand-input results for the filter fields return under the codes the scans
                    // were started with: 103 for serial number and 104 for barcode.
                    case 103:
                        String orderBarcode = data.getStringExtra("ScanBarcode");
                        etSNNum.setText(orderBarcode);
                        break;
                    case 104:
                        String barcode = data.getStringExtra("ScanBarcode");
                        etBarcode.setText(barcode);
                        break;
                    case 30005: // address type filter
                        List<NewAddressType> addressType = (List<NewAddressType>) data.getSerializableExtra("addressType");
                        if (addressType != null && addressType.size() > 0) {
                            addressTypeFilter = addressType.get(0);
                            tvArea.setText(addressType.get(0).getName());
                            Map<String, String> map = new HashMap<>();
                            map.put("addressType", addressTypeFilter.getName());
                            // The row is found by name among the leaf areas, so the drop-down
                            // shows the same area as the picker.
                            int position = binarySearch(addressTypes, addressTypeFilter.getName());
                            dropDownMenu.getmMenuAdapters().get(2).setSelectIndex(position);
                            dropDownMenu.getmTvMenuTitles().get(2).setText(dropDownMenu.subTitle(interceptPositions[2], addressTypeFilter.getName()));
                            dropDownMenu.getmRowSelecteds()[2] = position;
                            dropDownMenu.invalidate();
                        } else {
                            addressTypeFilter = null;
                            tvArea.setText("");
                            dropDownMenu.getmMenuAdapters().get(2).setSelectIndex(0);
                            dropDownMenu.getmTvMenuTitles().get(2).setText(filterTitles[2]);
                            dropDownMenu.getmRowSelecteds()[2] = 0;
                            dropDownMenu.invalidate();
                        }
                        break;
                    case 60005:
                        selectedTags = (ArrayList<Tag>) data.getSerializableExtra("Tags");
                        showTags(selectedTags);
                        break;
                    case 101:
                        // Hand input for the check scan returns as 101; a missing extra becomes an
                        // empty code before updateUI.
                        String result = data.getStringExtra("ScanBarcode");
                        if (result == null) {
                            result = "";
                        }
                        updateUI(result);
                        break;
                }
                break;
        }
    }

    /**
     * Scans the whole array from the start and returns the index of the last entry equal to
     * search, or -1 when there is none or the array is null. For ["all", "A", "B"] and "B" it
     * returns 2.
     */
    private int binarySearch(String[] source, String search) {
        int index = -1;
        if (source != null) {
            for (int i = 0; i < source.length; i++) {
                if (source[i].equals(search)) {
                    index = i;
                }
            }
        }
        return index;
    }

    /**
     * Posted when a download finishes, and possibly by other screens; it reruns the full refresh
     * with the current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateAssetCheckDatas event) {
        updateData();
    }

    /**
     * Back closes the filter drawer first and leaves the screen only when the drawer is already
     * shut.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch down outside the focused input hides the keyboard, then follows normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = this.getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (this.getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return this.onTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // EventBus is unregistered, and the scanner is finished under the same open-order test
        // that created it. The two RFID scan preference keys are reset to empty strings.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (inventory != null) {
            if (orderState(inventory)) {
                if (iDataScan != null) {
                    iDataScan.finishScanner();
                }
            }
        }
        SPUtils.put(mContext, "areaOfRFIDScan", "");
        SPUtils.put(mContext, "addressOfRFIDScan", "");
    }

    /**
     * Called after resetUseDepFilter has rebuilt the department column, so the caller can continue
     * with the fresh filterDepList.
     */
    public interface OnCompanyFilterChange {
        void onChangeSuccess();
    }
}
