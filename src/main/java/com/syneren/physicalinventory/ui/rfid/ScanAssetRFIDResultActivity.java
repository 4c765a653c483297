/*
 * Shows the result of one RFID scan for an inventory check. Scanned tags are matched to the
 * check's local assets, tags with no local match are looked up on the server, and everything is
 * sorted into three tabs: assets in the scanned area, assets outside it, and tags or assets that
 * are not bound to this check. onCreate reads the intent extras and the stored filter lists, then
 * checkAssetsOfRFID matches the tags on a worker thread and posts back to build the pager. Filters
 * set in the drop-down menu, the side drawer, the chooser activities and the address fields all
 * end in updateDatas, which filters allAssets and unFindRFIDAssetOfServerList again and pushes the
 * three lists to the fragments. Confirming writes the checked state of matched assets to the local
 * database, posts an UpdateAssetCheckDatas event and closes the screen.
 */
package com.syneren.physicalinventory.ui.rfid;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.DensityUtils;
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.ListStringDifferenceSetUtil;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.SPUtils;
import com.fenrofen.baseutils.ScreenUtils;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.dropdownmenu.DropDownMenu;
import com.fenrofen.baseutils.dropdownmenu.DropDownMenuHelper;
import com.fenrofen.baseutils.dropdownmenu.OnMenuSelectedListener;
import com.fenrofen.baseutils.network.NetUtils;
import com.fenrofen.flowlayout.FlowLayout;
import com.fenrofen.flowlayout.TagAdapter;
import com.fenrofen.flowlayout.TagFlowLayout;
import com.fenrofen.statusbar.StatusBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.AssetCheckFilterDao;
import com.syneren.physicalinventory.db.AssetsDao;
import com.syneren.physicalinventory.db.CheckTagDao;
import com.syneren.physicalinventory.db.InventoryDao;
import com.syneren.physicalinventory.db.NewAddressTypeDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.AssetCheckFilter;
import com.syneren.physicalinventory.model.Assets;
import com.syneren.physicalinventory.model.AutoCompleteResponse;
import com.syneren.physicalinventory.model.CheckTag;
import com.syneren.physicalinventory.model.Inventory;
import com.syneren.physicalinventory.model.NewAddressType;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.Tag;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateAssetCheckDatas;
import com.syneren.physicalinventory.ui.adapter.autocomplete.StringAutoCompleteAdapter;
import com.syneren.physicalinventory.ui.inventory.AssetCheckDetailActivity;
import com.syneren.physicalinventory.ui.inventory.AssetCheckScanRFIDViewPagerAdapter;
import com.syneren.physicalinventory.ui.inventory.CheckTagConvertTagUtils;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAddressTypeActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAssetCheckOrderFilterActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseLabelsActivity;
import com.syneren.physicalinventory.ui.rfid.fragment.RFIDInAreaAssetFragment;
import com.syneren.physicalinventory.ui.rfid.fragment.RFIDOutAreaAssetFragment;
import com.syneren.physicalinventory.ui.rfid.fragment.RFIDUnBoundAssetFragment;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class ScanAssetRFIDResultActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.btnReset)
    Button btnReset;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnSettingArea)
    ImageButton btnSettingArea;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_layout)
    CollapsingToolbarLayout collapsingLayout;
    @BindView(R.id.myViewPager)
    ViewPager myViewPager;

    @BindView(R.id.tvChooseTags)
    TextView tvChooseTags;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layoutScanRFIDResultSpace)
    View layoutScanRFIDResultSpace;
    @BindView(R.id.layoutScanRFIDResultSetting)
    LinearLayout layoutScanRFIDResultSetting;
    @BindView(R.id.layoutAssetCheckFilter)
    LinearLayout layoutAssetCheckFilter;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.imgFilterScanBarcode)
    ImageView imgFilterScanBarcode;
    @BindView(R.id.etBarcode)
    EditText etBarcode;
    @BindView(R.id.layoutBarcode)
    LinearLayout layoutBarcode;
    @BindView(R.id.layoutChooseTags)
    LinearLayout layoutChooseTags;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.cbSwitchStyle)
    CheckBox cbSwitchStyle;

    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.imgFilterScanSnNo)
    ImageView imgFilterScanSnNo;
    @BindView(R.id.etSNNum)
    EditText etSNNum;
    @BindView(R.id.etAssetName)
    EditText etAssetName;
    @BindView(R.id.tvAssetType)
    TextView tvAssetType;
    @BindView(R.id.tvUseDep)
    TextView tvUseDep;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.tvOwnCompany)
    TextView tvOwnCompany;
    @BindView(R.id.tvUseCompany)
    TextView tvUseCompany;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.tvAssetFilterCount)
    TextView tvAssetFilterCount;

    @BindView(R.id.etAddress)
    AutoCompleteTextView etAddress;
    @BindView(R.id.imgDel)
    ImageView imgDel;
    @BindView(R.id.layoutAddress)
    LinearLayout layoutAddress;

    @BindView(R.id.tvRFIDAssetAddressType)
    TextView tvRFIDAssetAddressType;
    @BindView(R.id.layoutRFIDAssetAddressType)
    LinearLayout layoutRFIDAssetAddressType;

    @BindView(R.id.layoutFilter)
    LinearLayout layoutFilter;
    @BindView(R.id.imgFilter)
    ImageView imgFilter;
    //资产地址自动完成
    private StringAutoCompleteAdapter assetAddressAutoCompleteAdapter;//资产地址适配器
    /**
     * The four DAOs come from the application's shared session in onCreate, after that session's
     * cache has been cleared.
     */
    private CheckTagDao checkTagDao;
    private AssetCheckFilterDao filterDao;
    private AssetsDao assetsDao;
    private NewAddressTypeDao addressTypeDao;
    @BindView(R.id.layoutAssetCheckRoot)
    CoordinatorLayout layoutAssetCheckRoot;
    @BindView(R.id.flAssetLabels)
    TagFlowLayout flAssetLabels;
    /**
     * Check order loaded by id and current user. initView and initControls call getState on it, so
     * a matching local row must exist for this user.
     */
    private Inventory inventory;
    @BindView(R.id.imgArrowLabel)
    ImageView imgArrowLabel;
    private Context mContext;
    private ScanAssetRFIDResultActivity mActivity;
    /**
     * Shown when matching starts and dismissed either in the posted main-thread runnable or in the
     * server callback's onAfter.
     */
    private MyProgressDialog progress;
    /**
     * Filters picked in the drawer or the drop-down menu. A null filter means no restriction;
     * resetTextView sets all of them except areaFilter back to null.
     */
    private AssetCheckFilter typeFilter;
    private AssetCheckFilter manageDepartFilter;
    private AssetCheckFilter ownCompanyFilter;
    private AssetCheckFilter depFilter;
    private AssetCheckFilter areaFilter;
    private AssetCheckFilter signFilter;

    /**
     * Last known position of the collapsing app bar, so that resetTabItemStyle runs only when the
     * bar moves between states and not on every offset change.
     */
    private static enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * Builds the row labels for drop-down columns 1 (use company) and 2 (use department). Index 0
     * is always the "all" label, so row i+1 maps to list item i. For example, three companies give
     * useCompanys of length 4, and useCompanys[2] with useCompanyIds[2] hold the second company's
     * name and id. Must run before initDropDownMenu, which adds these arrays to items.
     */
    private void tidy() {
        if (manageDepartList != null) {
            useCompanys = new String[manageDepartList.size() + 1];
            useCompanys[0] = mContext.getString(R.string.filter_all);
            // Id arrays are built only for the new interface, the only case in which
            // setFilterStatus reads useCompanyIds.
            if (isNewInterface) {
                useCompanyIds = new long[manageDepartList.size() + 1];
                useCompanyIds[0] = 0;
            }
            for (int i = 0; i < manageDepartList.size(); i++) {
                AssetCheckFilter assetCheckOrderFilter = manageDepartList.get(i);
                useCompanys[i + 1] = assetCheckOrderFilter.getFilterName();
                if (isNewInterface) {
                    useCompanyIds[i + 1] = assetCheckOrderFilter.getId();
                }
            }
        } else {
            useCompanys = new String[]{mContext.getString(R.string.filter_all)};
            if (isNewInterface) {
                useCompanyIds = new long[]{0L};
            }
        }
        if (isNewInterface) {
            // With isFilterDefaultNull set, the department column starts empty and is filled only
            // by resetUseDepFilter once a company is chosen.
            if (isFilterDefaultNull) {
                useDeps = new String[0];
                useDepIds = new long[0];
            } else {
                if (depList != null) {
                    useDeps = new String[depList.size() + 1];
                    useDeps[0] = mContext.getString(R.string.filter_all);
                    useDepIds = new long[depList.size() + 1];
                    useDepIds[0] = 0;
                    for (int i = 0; i < depList.size(); i++) {
                        AssetCheckFilter assetCheckOrderFilter = depList.get(i);
                        useDeps[i + 1] = assetCheckOrderFilter.getFilterName();
                        useDepIds[i + 1] = assetCheckOrderFilter.getId();
                    }
                } else {
                    useDeps = new String[]{mContext.getString(R.string.filter_all)};
                    useDepIds = new long[]{0};
                }
            }
        } else {
            if (depList != null) {
                useDeps = new String[depList.size() + 1];
                useDeps[0] = mContext.getString(R.string.filter_all);
                for (int i = 0; i < depList.size(); i++) {
                    AssetCheckFilter assetCheckOrderFilter = depList.get(i);
                    useDeps[i + 1] = assetCheckOrderFilter.getFilterName();
                }
            } else {
                useDeps = new String[]{mContext.getString(R.string.filter_all)};
            }
        }
    }

    /**
     * Sets up the three columns in a fixed order: check state, use company, use department. items,
     * filterTitles and interceptPositions are indexed by that column position, and setFilterStatus
     * and resetDropDownMenu depend on that order.
     */
    private void initDropDownMenu() {
        items.clear();
        assetCheckStateNames = new String[]{mContext.getString(R.string.filter_all), mContext.getString(R.string.un_check), mContext.getString(R.string.checked)};
        // Values run parallel to the names: "" means no filter, "0" unchecked, "1" checked.
        // resetAssetsFromFilter compares filterAssetCheckState with entries 1 and 2.
        assetCheckStateValues = new String[]{"", "0", "1"};
        items.add(assetCheckStateNames);
        items.add(useCompanys);
        items.add(useDeps);

        filterTitles = new String[]{mContext.getString(R.string.check_state), mContext.getString(R.string.use_company),
                mContext.getString(R.string.use_dep)};
        // With distinct labels the lookup returns 1, so filterAssetCheckState becomes "0" and row
        // 1 (unchecked) is marked as selected in column 0.
        int binarySearch = binarySearch(assetCheckStateNames, mContext.getString(R.string.un_check));
        filterAssetCheckState = assetCheckStateValues[binarySearch];
        interceptPositions = new DropDownMenu.InterceptPosition[]{DropDownMenu.InterceptPosition.START, DropDownMenu.InterceptPosition.START, DropDownMenu.InterceptPosition.START};
        // Column 0 starts at the unchecked row; columns 1 and 2 start at row 0, the "all" entry.
        dropDownMenu.setmColumnSelecteds(new int[]{0, 1, 2});
        dropDownMenu.setmRowSelecteds(new int[]{binarySearch, 0, 0});

        dropDownMenu.setmIsEnableClickSelected(0);
        dropDownMenu.setEnableClick(true);
        dropDownMenu.setInterceptPositions(interceptPositions);
        showDropDownMenu();
    }

    /**
     * Registers a draw-complete listener and hands the current items to the menu helper. This is
     * called again by resetUseDepFilter after column 2 has been replaced, so the listeners and
     * data are attached again each time the department rows change.
     */
    private void showDropDownMenu() {
        dropDownMenu.setOnViewDrawCompleteListener(new DropDownMenu.OnViewDrawCompleteListener() {
            @Override
            public void onDrawComplete() {
                // After each redraw, any column whose selected row is not 0 gets a blue title. For
                // example, row selections {1, 0, 0} colour only the check-state title.
                for (int i = 0; i < filterTitles.length; i++) {
                    TextView mTvMenuTitle = dropDownMenu.getmTvMenuTitles().get(i);
                    if (dropDownMenu.getmRowSelecteds()[i] != 0) {
                        mTvMenuTitle.setTextColor(ContextCompat.getColor(mContext, R.color.main_blue_color));
                    } else {
                        mTvMenuTitle.setTextColor(ContextCompat.getColor(mContext, R.color.dropdownmenu_title_view_default_text_color));
                    }
                }
            }
        });

        DropDownMenuHelper.showDropDownMenu(mActivity, dropDownMenu, imm, items, filterTitles, new OnMenuSelectedListener() {
            @Override
            public void onSelected(View view, int sizeIdRowPosition, int columnPosition) {
                TextView mTvMenuTitle = dropDownMenu.getmTvMenuTitles().get(columnPosition);
                // With invert-select enabled, -1 means nothing is selected; otherwise row 0 is
                // "all". Either way the title turns blue only for a real choice.
                if ((dropDownMenu.isEnableInvertSelect() && sizeIdRowPosition != -1) || (!dropDownMenu.isEnableInvertSelect() && sizeIdRowPosition != 0)) {
                    mTvMenuTitle.setTextColor(ContextCompat.getColor(mContext, R.color.main_blue_color));
                } else {
                    mTvMenuTitle.setTextColor(ContextCompat.getColor(mContext, R.color.dropdownmenu_title_view_default_text_color));
                }
                // The text colour is settled here, and setFilterStatus turns the row into filter
                // values and the title text.
                setFilterStatus(mTvMenuTitle, columnPosition, sizeIdRowPosition);
            }
        }, new DropDownMenuHelper.OnIsUnionListener() {
            @Override
            public boolean onUnion(int columnPosition) {
                // The department column (2) is refused in the new interface while no company is
                // selected, and the user is asked to pick a company. While isFilterDefaultNull is
                // true the inner test is false, so this returns true.
                if (isNewInterface && columnPosition == 2) {
                    if (!isFilterDefaultNull && manageDepartFilter == null) {
                        T.showShort(mContext, mContext.getString(R.string.choose_company));
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /**
     * One String[] of row labels per column, indexed by column position. resetUseDepFilter
     * replaces index 2.
     */
    private List<String[]> items = new ArrayList<>();
    private DropDownMenu.InterceptPosition[] interceptPositions;
    private String[] filterTitles = null;
    private String[] assetCheckStateNames;
    private String[] assetCheckStateValues;
    /**
     * "" means no check-state filter; otherwise it holds "0" or "1" from assetCheckStateValues.
     */
    private String filterAssetCheckState = "";
    /**
     * These empty lists are replaced in onCreate by query results holding the stored filter rows
     * of each category.
     */
    private ArrayList<AssetCheckFilter> manageDepartList= new ArrayList<>();
    private ArrayList<AssetCheckFilter> ownCompanyList= new ArrayList<>();
    private ArrayList<AssetCheckFilter> typeList= new ArrayList<>();
    private ArrayList<AssetCheckFilter> depList= new ArrayList<>();
    private ArrayList<AssetCheckFilter> areaList= new ArrayList<>();
    private ArrayList<AssetCheckFilter> signList= new ArrayList<>();

    /**
     * Row labels for columns 1 and 2, each with "all" at index 0. The id arrays run parallel, with
     * 0 for "all", and are used only by the new interface.
     */
    private String[] useCompanys;
    private String[] useDeps;
    private long[] useCompanyIds;
    private long[] useDepIds;
    /**
     * Departments whose parent is the selected company. The names feed column 2, and the models
     * are copies retyped to the RFID-check filter type, which are written to the database before
     * the department chooser opens.
     */
    private ArrayList<String> filterUseDeps=new ArrayList<>();
    private ArrayList<AssetCheckFilter> filterUseDepModels = new ArrayList<>();
    /**
     * Only assigned here. While true, the new interface starts with an empty department column,
     * and the company check in the union listener is skipped.
     */
    private boolean isFilterDefaultNull=true;
    /**
     * Read from the intent. When true, the department choices depend on the selected company, and
     * choosing a company clears the department.
     */
    private boolean isNewInterface;

    private Gson gson = new Gson();

    /**
     * Created up front so that updateDatas and assetCheckFragmetsShowDetail can reach them before
     * the pager has attached them.
     */
    private RFIDInAreaAssetFragment inAreaAssetFragment = new RFIDInAreaAssetFragment();
    private RFIDOutAreaAssetFragment outAreaAssetFragment = new RFIDOutAreaAssetFragment();
    private RFIDUnBoundAssetFragment unBoundAssetFragment = new RFIDUnBoundAssetFragment();

    /**
     * Position of the selected tab, used by resetTabItemStyle to style that tab.
     */
    private int selectedIndex = 0;
    /**
     * Holds the launching intent in onCreate; several click handlers later overwrite it with
     * outgoing intents.
     */
    private Intent intent;

    private long assetCheckId;
    /**
     * Scan area set by the caller and later by the address fields. differentInOrOutAreaAssets
     * compares assets against these values; an empty value matches any asset.
     */
    private String addressTypeOfScanRFID = "";
    private String addressTypeCodeOfScanRFID = "";
    private String addressOfScanRFID = "";
    private ScanAssetRFIDResultActivity.CollapsingToolbarLayoutState state;
    private boolean isExpand;
    /**
     * Scanned tags from the intent. checkAssetsOfRFID iterates over it, so the caller must supply
     * the extra.
     */
    private ArrayList<String> rfids = new ArrayList<>();
    /**
     * Scanned tags with no local asset in this check for this user.
     */
    public ArrayList<String> unFindRfidList = new ArrayList<>();
    /**
     * Result of comparing the unmatched tags with the tags the server returned; each entry becomes
     * an unbound placeholder.
     */
    public ArrayList<String> unFindRFIDOfServerList = new ArrayList<>();
    /**
     * Source of the third tab: placeholders flagged unBoundAssetRFID for unknown tags, plus server
     * assets that are not part of this check.
     */
    public ArrayList<Assets> unFindRFIDAssetOfServerList = new ArrayList<>();
    /**
     * The third-tab list after filtering, rebuilt by resetAssetsFromFilter and shown in the
     * unbound fragment.
     */
    public ArrayList<Assets> filterUnFindRFIDAssetOfServerList = new ArrayList<>();
    /**
     * Assets of this check matched by tag, plus local assets found by barcode after the server
     * lookup. This is the only list saved when the check is confirmed.
     */
    public ArrayList<Assets> allAssets = new ArrayList<>();
    public ArrayList<Assets> inAreaRFIDBoundedAssets = new ArrayList<>();//区域内RFID绑定资产
    public ArrayList<Assets> outAreaRFIDBoundedAssets = new ArrayList<>();//区域外RFID绑定资产
    /**
     * Tab counts in tab order: in area, out of area, unbound.
     */
    private List<Integer> counts;
    public ArrayList<Assets> filteredAssets = new ArrayList<>();//筛选后的资产列表

    /**
     * Count passed by the caller and shown as is; it is not recalculated from the scan here.
     */
    private int scanRFIDBoundedAssetCount;
    private boolean isUnflod = false;
    private InputMethodManager imm;

    private ArrayList<Tag> selectedTags = new ArrayList<>();
    private TagAdapter<Tag> addTagAdapter;
    private List<String> assetAddressDatas = new ArrayList<>();
    /**
     * Address type last chosen, sent back to the chooser so it opens with this entry selected.
     */
    private NewAddressType addressTypeFilter;

    /**
     * Active filter strings; an empty string means no restriction. They are written by
     * setSureBtnFilter, setFilterStatus and onActivityResult, and read by resetAssetsFromFilter.
     */
    private String filterUseCompany = "";
    private String filterUseDepartment = "";
    private String filterBarcode = "";
    private String filterAssetName = "";
    private String filterAssetSnNo = "";
    private String filterAssetType = "";
    private String filterOwnCompany = "";
    private String filterUserName = "";

    private String filterSign = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_asset_rfid_result_main);
        ButterKnife.bind(this);
        mContext = this;
        mActivity = this;
        intent = getIntent();
        imm = (InputMethodManager) getSystemService(mContext.INPUT_METHOD_SERVICE);
        progress = MyProgressDialog.createDialog(mContext);
        // Clears the shared session's cached entities, so the queries below read the stored rows
        // rather than objects cached by earlier screens.
        MyApplication.getInstance().getDaoSession().clear();
        assetsDao = MyApplication.getInstance().getDaoSession().getAssetsDao();
        filterDao = MyApplication.getInstance().getDaoSession().getAssetCheckFilterDao();
        checkTagDao = MyApplication.getInstance().getDaoSession().getCheckTagDao();
        addressTypeDao = MyApplication.getInstance().getDaoSession().getNewAddressTypeDao();
        InventoryDao inventoryDao = MyApplication.getInstance().getDaoSession().getInventoryDao();
        StatusBar.setStatusBarLightMode(mActivity, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        // Defaults to 0 when the extra is missing, which then matches no check order.
        assetCheckId = intent.getLongExtra("assetCheckId", 0);//本单的id
        rfids = (ArrayList<String>) intent.getSerializableExtra("rfids");
        addressTypeOfScanRFID = intent.getStringExtra("assetCheckFilterAddressType");
        addressTypeCodeOfScanRFID = intent.getStringExtra("assetCheckFilterAddressTypeCode");
        addressOfScanRFID = intent.getStringExtra("assetCheckFilterAddress");
        scanRFIDBoundedAssetCount = intent.getIntExtra("boundAssetCount", 0);
        // Each query loads the stored filter rows of one category marked FILTERED_DATA_ALL_TYPE;
        // these lists feed the drop-down menu and the choosers.
        manageDepartList = (ArrayList<AssetCheckFilter>) filterDao.queryBuilder().where(
                AssetCheckFilterDao.Properties.TypeId.eq(AssetCheckFilter.USE_COMPANY_TYPE),
                AssetCheckFilterDao.Properties.FilterTypeId.eq(AssetCheckFilter.FILTERED_DATA_ALL_TYPE)).build().list();
        ownCompanyList = (ArrayList<AssetCheckFilter>) filterDao.queryBuilder().where(
                AssetCheckFilterDao.Properties.TypeId.eq(AssetCheckFilter.OWN_COMPANY_TYPE),
                AssetCheckFilterDao.Properties.FilterTypeId.eq(AssetCheckFilter.FILTERED_DATA_ALL_TYPE)).build().list();
        depList= (ArrayList<AssetCheckFilter>) filterDao.queryBuilder().where(
                AssetCheckFilterDao.Properties.TypeId.eq(AssetCheckFilter.USE_DEPARTMENT_TYPE),
                AssetCheckFilterDao.Properties.FilterTypeId.eq(AssetCheckFilter.FILTERED_DATA_ALL_TYPE)).build().list();
        typeList= (ArrayList<AssetCheckFilter>) filterDao.queryBuilder().where(
                AssetCheckFilterDao.Properties.TypeId.eq(AssetCheckFilter.ASSET_TYPE_TYPE),
                AssetCheckFilterDao.Properties.FilterTypeId.eq(AssetCheckFilter.FILTERED_DATA_ALL_TYPE)).build().list();
        areaList= (ArrayList<AssetCheckFilter>) filterDao.queryBuilder().where(
                AssetCheckFilterDao.Properties.TypeId.eq(AssetCheckFilter.AREA_TYPE),
                AssetCheckFilterDao.Properties.FilterTypeId.eq(AssetCheckFilter.FILTERED_DATA_ALL_TYPE)).build().list();
        signList= (ArrayList<AssetCheckFilter>) filterDao.queryBuilder().where(
                AssetCheckFilterDao.Properties.TypeId.eq(AssetCheckFilter.MARK_TYPE),
                AssetCheckFilterDao.Properties.FilterTypeId.eq(AssetCheckFilter.FILTERED_DATA_ALL_TYPE)).build().list();

        // Read before tidy, which needs it to decide whether to build the id arrays.
        isNewInterface = intent.getBooleanExtra("assetCheckFilterIsNewInterface", false);

        //通过id获取到Inventory
        inventory = inventoryDao.queryBuilder().where(InventoryDao.Properties.Id.eq(assetCheckId), InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
        // Starts the background matching before the views are set up. When it finishes, it builds
        // the tabs again on the main thread through initControls.
        checkAssetsOfRFID();

        // Order matters: the views and tabs are set up first, tidy builds the row labels, and
        // initDropDownMenu then puts those labels into the menu.
        initDrawerLayout();
        initHighFilter();
        initView();
        initControls();
        tidy();
        initDropDownMenu();
    }

    /**
     * Bottom buttons of the filter drawer. Neither button applies filters itself; closing the
     * drawer runs setSureBtnFilter, which reads the fields.
     */
    private void initHighFilter() {
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                toogleDrawerLayout();
            }
        });
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Fields and drop-down columns 1 and 2 are cleared before the drawer closes, so
                // the setSureBtnFilter run on close sees only empty values.
                resetTextView();
                resetDropDownMenu();
                toogleDrawerLayout();
            }
        });
    }

    /**
     * Clears the drawer's text fields, filter objects and selected tags. The filter strings follow
     * on the next setSureBtnFilter, which reads these now empty views. The check-state column and
     * the address fields are left as they are.
     */
    public void resetTextView() {
        etBarcode.setText("");
        etAssetName.setText("");
        etSNNum.setText("");
        etUserName.setText("");
        tvUseDep.setText("");
        tvAssetType.setText("");
        tvUseCompany.setText("");
        tvOwnCompany.setText("");
        tvSign.setText("");

        typeFilter = null;
        ownCompanyFilter = null;
        manageDepartFilter = null;
        depFilter = null;
        signFilter = null;

        selectedTags.clear();
        showTags(selectedTags);
    }

    /**
     * Returns columns 1 and 2 to their "all" row and default titles. Column 0 and
     * filterAssetCheckState are not touched.
     */
    private void resetDropDownMenu() {
        dropDownMenu.getmTvMenuTitles().get(1).setText(filterTitles[1]);
        dropDownMenu.getmMenuAdapters().get(1).setSelectIndex(0);
        dropDownMenu.getmRowSelecteds()[1] = 0;
        dropDownMenu.getmTvMenuTitles().get(2).setText(filterTitles[2]);
        dropDownMenu.getmMenuAdapters().get(2).setSelectIndex(0);
        dropDownMenu.getmRowSelecteds()[2] = 0;

        dropDownMenu.invalidate();
    }

    /**
     * The drawer sits on the END edge; the filter button, Sure and Reset all go through this edge.
     */
    public void toogleDrawerLayout() {
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    /**
     * While the drawer is open, swipe-back is disabled. Closing it hides the keyboard, re-enables
     * swipe-back and applies the drawer's filters through setSureBtnFilter.
     */
    private void initDrawerLayout() {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.open, R.string.close) {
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
        drawerLayout.addDrawerListener(toggle);
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.scan_result));
        // The confirm button shows only while the check order's state is false; otherwise the list
        // can be viewed but not confirmed.
        if (!inventory.getState()) {
            btnPublic.setVisibility(View.VISIBLE);
            btnPublic.setText(mContext.getString(R.string.confirm_check));
        }

        // Fixes the spacer at 60 dp high.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 60));
        layoutScanRFIDResultSpace.setLayoutParams(layoutParams);

        // An offset of 0 means fully expanded, and an offset whose absolute value is at least the
        // total scroll range means fully collapsed. isExpand is set to true in the collapsed
        // state. For example, with a range of 300 an offset of -300 collapses the bar and
        // resetTabItemStyle(true) shows btnSettingArea.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    if (state != ScanAssetRFIDResultActivity.CollapsingToolbarLayoutState.EXPANDED) {
                        state = ScanAssetRFIDResultActivity.CollapsingToolbarLayoutState.EXPANDED;
                        isExpand = false;
                        resetTabItemStyle(isExpand);
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != ScanAssetRFIDResultActivity.CollapsingToolbarLayoutState.COLLAPSED) {
                        state = ScanAssetRFIDResultActivity.CollapsingToolbarLayoutState.COLLAPSED;
                        isExpand = true;
                        resetTabItemStyle(isExpand);
                    }
                } else {
                    // Moving from collapsed into the middle range restores the expanded styling
                    // right away; moving there from expanded changes nothing but the state.
                    if (state != ScanAssetRFIDResultActivity.CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if (state == ScanAssetRFIDResultActivity.CollapsingToolbarLayoutState.COLLAPSED) {
                            isExpand = false;
                            resetTabItemStyle(isExpand);
                        }
                        state = ScanAssetRFIDResultActivity.CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                    }
                }
            }
        });

        // When the caller gave an address type, the matching NewAddressType is looked up by both
        // name and code so that the chooser can open with it selected.
        if (TextUtils.isEmpty(addressTypeOfScanRFID)) {
            tvRFIDAssetAddressType.setText("");
        } else {
            tvRFIDAssetAddressType.setText(addressTypeOfScanRFID);
            areaFilter = new AssetCheckFilter(addressTypeOfScanRFID, AssetCheckFilter.AREA_TYPE, AssetCheckFilter.FILTERED_DATA_RFIDCHECK_TYPE);
            addressTypeFilter = addressTypeDao.queryBuilder()
                    .where(NewAddressTypeDao.Properties.Name.eq(addressTypeOfScanRFID),
                            NewAddressTypeDao.Properties.Code.eq(addressTypeCodeOfScanRFID))
                    .unique();
        }
        // The address is set before the TextWatcher below is added, so restoring it sends no
        // autocomplete request and no updateDatas call.
        if (TextUtils.isEmpty(addressOfScanRFID)) {
            etAddress.setText("");
        } else {
            etAddress.setText(addressOfScanRFID);
            // Puts the cursor after the restored text.
            etAddress.setSelection(etAddress.getText().length());
            imgDel.setVisibility(View.VISIBLE);
        }
        tvAssetFilterCount.setText(String.valueOf(scanRFIDBoundedAssetCount));

        //资产地址自动完成框
        assetAddressAutoCompleteAdapter = new StringAutoCompleteAdapter(mContext);
        assetAddressAutoCompleteAdapter.setDatas(assetAddressDatas);
        etAddress.setAdapter(assetAddressAutoCompleteAdapter);
        // Suggestions may show after the first typed character.
        etAddress.setThreshold(1);
        etAddress.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20));
        // Each edit requests suggestions, shows or hides the delete icon, saves the address in
        // preferences under "addressOfRFIDScan" and filters and splits the lists again, so every
        // keystroke re-sorts the tabs.
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                autoCompleteAssetAddress(s.toString());
                if (s.length() > 0) {
                    imgDel.setVisibility(View.VISIBLE);
                } else {
                    imgDel.setVisibility(View.INVISIBLE);
                }
                addressOfScanRFID = s.toString();
                SPUtils.put(mContext, "addressOfRFIDScan", addressOfScanRFID);
                updateDatas();
            }
        });

        // Fires when the address-type label changes, including the setText from the chooser
        // result. The value is saved under "areaOfRFIDScan" and the lists are rebuilt.
        tvRFIDAssetAddressType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                addressTypeOfScanRFID = s.toString();
                SPUtils.put(mContext, "areaOfRFIDScan", addressTypeOfScanRFID);
                updateDatas();
            }
        });

        // Switches the detail view only in the in-area and out-of-area fragments; the unbound
        // fragment is not told.
        cbSwitchStyle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                assetCheckFragmetsShowDetail(isChecked);
            }
        });
    }

    /**
     * Both fragments are created at field declaration, so the null checks pass here.
     */
    private void assetCheckFragmetsShowDetail(boolean isShowDetail) {
        if (inAreaAssetFragment != null) {
            inAreaAssetFragment.switchUsedMessage(isShowDetail);
        }
        if (outAreaAssetFragment != null) {
            outAreaAssetFragment.switchUsedMessage(isShowDetail);
        }
    }

    /**
     * Asks the server for up to 5 addresses containing the typed text. Quick-experience mode uses
     * the demo host over http; otherwise the configured host over https. Errors are ignored, and
     * only a successful response replaces the adapter data.
     */
    private void autoCompleteAssetAddress(String addressContains) {
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        // The text is URI-encoded, so "Room 3" is sent as "Room%203".
        url += "/v1/Asset/Address/AutoComplete?addressContains=" + Uri.encode(addressContains) + "&length=5";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<AutoCompleteResponse>() {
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

            }

            @Override
            public void onResponse(boolean isSuccess, AutoCompleteResponse response) {
                L.e(response.toString());
                if (isSuccess) {
                    assetAddressDatas = response.getAddresses();
                    assetAddressAutoCompleteAdapter.setDatas(assetAddressDatas);
                    assetAddressAutoCompleteAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Writes the current list sizes into the custom tab views in tab order. Tabs without a custom
     * view are skipped. It is reached through differentInOrOutAreaAssets, which posts it to the
     * main thread.
     */
    private void resetTablayoutCount() {
        //tab的title显示
        counts = new ArrayList<>();
        counts.add(inAreaRFIDBoundedAssets.size());
        counts.add(outAreaRFIDBoundedAssets.size());
        counts.add(filterUnFindRFIDAssetOfServerList.size());

        for (int i = 0; i < tabLayout.getTabCount(); i++) {//遍历tab
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            View view = tabAt.getCustomView();
            if (view != null) {
                TextView tvTablayoutExpandCount = view.findViewById(R.id.tvTablayoutExpandCount);
                tvTablayoutExpandCount.setText(String.valueOf(counts.get(i)));
            }
        }
    }

    /**
     * Hands each fragment its list, the check id and the check order's state, then builds the
     * tabs, the pager adapter and the custom tab views. It runs once from onCreate and again after
     * matching finishes, when the lists hold the results.
     */
    private void initControls() {
        Bundle inAreaBundle = new Bundle();
        inAreaBundle.putSerializable("inAreaRFIDAssets", inAreaRFIDBoundedAssets);
        inAreaBundle.putLong("assetCheckId", assetCheckId);
        inAreaBundle.putBoolean("isState", inventory.getState());
        inAreaAssetFragment.setArguments(inAreaBundle);

        Bundle outAreaBundle = new Bundle();
        outAreaBundle.putSerializable("outAreaRFIDAssets", outAreaRFIDBoundedAssets);
        outAreaBundle.putLong("assetCheckId", assetCheckId);
        outAreaBundle.putBoolean("isState", inventory.getState());
        outAreaAssetFragment.setArguments(outAreaBundle);

        // The unbound tab gets the filtered third-tab list, not the unfiltered source.
        Bundle unBoundBundle = new Bundle();
        unBoundBundle.putSerializable("unBoundRFIDs", filterUnFindRFIDAssetOfServerList);
        unBoundBundle.putLong("assetCheckId", assetCheckId);
        unBoundBundle.putBoolean("isState", inventory.getState());
        unBoundAssetFragment.setArguments(unBoundBundle);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(inAreaAssetFragment);
        fragments.add(outAreaAssetFragment);
        fragments.add(unBoundAssetFragment);

        List<String> titles = new ArrayList<>();
        titles.add(mContext.getString(R.string.count_in_area_scan_rfid_asset));
        titles.add(mContext.getString(R.string.count_out_area_scan_rfid_asset));
        titles.add(mContext.getString(R.string.count_out_order_scan_rfid_count));
        //tab的title显示
        counts = new ArrayList<>();
        counts.add(inAreaRFIDBoundedAssets.size());
        counts.add(outAreaRFIDBoundedAssets.size());
        counts.add(filterUnFindRFIDAssetOfServerList.size());
        //给tablayout添加文本title
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(0)));//设置标题，均匀分配
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(1)));//设置标题，均匀分配
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(2)));//设置标题，均匀分配

        //给viewpager设置适配器
        AssetCheckScanRFIDViewPagerAdapter viewPagerAdapter = new AssetCheckScanRFIDViewPagerAdapter(mContext, getSupportFragmentManager(), fragments, titles, counts);
        // The offscreen limit equals the page count, so all three fragments are kept alive and
        // each one receives updateDatas.
        myViewPager.setOffscreenPageLimit(viewPagerAdapter.getCount());//设置预加载数量
        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe between pages selects the matching tab so the custom tab styling
                // follows.
                tabLayout.getTabAt(position).select();
                myViewPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        myViewPager.setAdapter(viewPagerAdapter);

        //将viewpager和 tablayout 进行绑定
        tabLayout.setupWithViewPager(myViewPager);

        //设置自定义的view
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // The adapter supplies each tab's custom view. The first tab gets the selected styling
            // because selectedIndex starts at 0.
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            View view = viewPagerAdapter.getTabView(i);
            TextView mTvTablayoutExpandCount = view.findViewById(R.id.tvTablayoutExpandCount);
            View mViewTabLayoutExpandIndicator = view.findViewById(R.id.vTabLayoutExpandIndicator);
            if (i == 0) {
                //设置默认选择状态
                mTvTablayoutExpandCount.setTextColor(ContextCompat.getColor(mContext, R.color.asset_check_setting_value_text_color));
                mViewTabLayoutExpandIndicator.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                mTvTablayoutExpandCount.setTextColor(ContextCompat.getColor(mContext, R.color.main_black_color));
                mViewTabLayoutExpandIndicator.setVisibility(View.INVISIBLE);
            } else if (i == 2) {
                mTvTablayoutExpandCount.setTextColor(ContextCompat.getColor(mContext, R.color.main_black_color));
                mViewTabLayoutExpandIndicator.setVisibility(View.INVISIBLE);
            }
            tabAt.setCustomView(view);
        }
        // Selecting a tab records its position and restyles every tab for the current collapsed or
        // expanded state.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                L.e(tab.getPosition() + "----------onTabSelected");
                selectedIndex = tabLayout.getSelectedTabPosition();
                resetTabItemStyle(isExpand);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                L.e(tab.getPosition() + "----------onTabUnselected");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // This second page listener only writes log lines.
        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                L.e("onPageScrolled");
            }

            @Override
            public void onPageSelected(int position) {
                L.e("onPageSelected");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                L.e("onPageScrollStateChanged");
            }
        });
        myViewPager.setCurrentItem(selectedIndex);
    }

    /**
     * true means collapsed: the settings button shows, the tab bar takes the RFID drawable, the
     * selected tab is white and the others are dimmed. false means expanded: the button is hidden,
     * the tab bar is white, the filter area gets the gradient, and only the selected count and
     * indicator use the accent colour.
     */
    public void resetTabItemStyle(boolean isExpand) {
        if (isExpand) {
            //收缩后
            btnSettingArea.setVisibility(View.VISIBLE);
            tabLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_rfid_scan_result_tablayout));
            layoutAssetCheckFilter.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_white_color));
            for (int i = 0; i < tabLayout.getTabCount(); i++) {//遍历tab
                View tabView = tabLayout.getTabAt(i).getCustomView();
                if (tabView != null) {
                    TextView mTvTablayoutExpandTitle = tabView.findViewById(R.id.tvTablayoutExpandTitle);
                    TextView mTvTablayoutExpandCount = tabView.findViewById(R.id.tvTablayoutExpandCount);
                    View mViewTabLayoutExpandIndicator = tabView.findViewById(R.id.vTabLayoutExpandIndicator);
                    if (i == selectedIndex) {
                        mTvTablayoutExpandTitle.setTextColor(ContextCompat.getColor(mContext, R.color.main_white_color));
                        mTvTablayoutExpandCount.setTextColor(ContextCompat.getColor(mContext, R.color.main_white_color));//设置默认选择状态
                        mViewTabLayoutExpandIndicator.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_white_color));
                        mViewTabLayoutExpandIndicator.setVisibility(View.VISIBLE);
                    } else {//默认
                        mTvTablayoutExpandTitle.setTextColor(ContextCompat.getColor(mContext, R.color.assetcheck_scan_rfid_result_tablayout_close_item_no_selected_text_color));
                        mTvTablayoutExpandCount.setTextColor(ContextCompat.getColor(mContext, R.color.assetcheck_scan_rfid_result_tablayout_close_item_no_selected_text_color));
                        mViewTabLayoutExpandIndicator.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else {
            //展开状态
            btnSettingArea.setVisibility(View.INVISIBLE);
            // The drawable set in the collapsed state is removed before the plain white colour is
            // applied.
            tabLayout.setBackground(null);
            tabLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_white_color));
            layoutAssetCheckFilter.setBackground(ContextCompat.getDrawable(mContext, R.drawable.assetcheck_gradient_bg));
            for (int i = 0; i < tabLayout.getTabCount(); i++) {//遍历tab
                View tabView = tabLayout.getTabAt(i).getCustomView();
                if (tabView != null) {
                    TextView mTvTablayoutExpandTitle = tabView.findViewById(R.id.tvTablayoutExpandTitle);
                    TextView mTvTablayoutExpandCount = tabView.findViewById(R.id.tvTablayoutExpandCount);
                    View mViewTabLayoutExpandIndicator = tabView.findViewById(R.id.vTabLayoutExpandIndicator);

                    mTvTablayoutExpandTitle.setTextColor(ContextCompat.getColor(mContext, R.color.assetcheck_scan_rfid_result_tablayout_expand_item_text_color));
                    if (i == selectedIndex) {

                        mTvTablayoutExpandCount.setTextColor(ContextCompat.getColor(mContext, R.color.asset_check_setting_value_text_color));//设置默认选择状态
                        mViewTabLayoutExpandIndicator.setBackgroundColor(ContextCompat.getColor(mContext, R.color.asset_check_setting_value_text_color));
                        mViewTabLayoutExpandIndicator.setVisibility(View.VISIBLE);
                    } else {
                        mTvTablayoutExpandCount.setTextColor(ContextCompat.getColor(mContext, R.color.main_black_color));
                        mViewTabLayoutExpandIndicator.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * The worker thread looks up each scanned tag locally; a found asset goes to allAssets and a
     * missing one to unFindRfidList. With unmatched tags and a network, the server lookup takes
     * over and ends the flow in its callback. Offline, every unmatched tag becomes an unbound
     * placeholder. The other branches split the lists and post progress dismissal and initControls
     * to the main thread.
     */
    private void checkAssetsOfRFID() {
        progress.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                allAssets.clear();
                unFindRfidList.clear();
                for (int i = 0; i < rfids.size(); i++) {
                    String rfid = rfids.get(i);
                    L.e(rfid);
                    Assets asset = findAssetByRFID(rfid);
                    if (asset != null) {
                        allAssets.add(asset);
                    } else {
                        unFindRfidList.add(rfid);
                    }
                }
                if (unFindRfidList.size() > 0) {
                    if (NetUtils.isNetworkAvailable(mContext)) {
                        // Joins the tags with commas and no trailing comma; for example ["A", "B",
                        // "C"] becomes "A,B,C".
                        StringBuilder rfidLists = new StringBuilder();
                        for (int i = 0; i < unFindRfidList.size(); i++) {
                            String unFindRfid = unFindRfidList.get(i);
                            if (i < unFindRfidList.size() - 1) {
                                rfidLists.append(unFindRfid).append(",");
                            } else {
                                rfidLists.append(unFindRfid);
                            }
                        }
                        // The number of unmatched tags is sent as take, and the request goes out
                        // from this worker thread.
                        checkAssetsByRFID(rfidLists.toString(), unFindRfidList.size());//在线查询未找到的rfid资产列表
                    } else {
                        // Offline, each unmatched tag gets an entry carrying the check id narrowed
                        // to int, the user id and the tag, flagged as unbound so that filtering
                        // keeps it.
                        for (int i = 0; i < unFindRfidList.size(); i++) {
                            String unFindRfid = unFindRfidList.get(i);
                            Assets assets = new Assets();
                            assets.setCheckId((int) assetCheckId);
                            assets.setDownUserId(SharedPreferencesUtil.getUserId(mContext));
                            assets.setRFID(unFindRfid);//rfid
                            assets.setUnBoundAssetRFID(true);//未绑定资产
                            unFindRFIDAssetOfServerList.add(assets);
                        }
                        // Runs on the worker thread; it posts its own tab-count update to the main
                        // looper.
                        differentInOrOutAreaAssets();
                        // Views are touched only from the main looper.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                progress.dismiss();
                                initControls();
                            }
                        });
                    }

                } else {
                    differentInOrOutAreaAssets();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            progress.dismiss();
                            initControls();
                        }
                    });

                }

            }
        }).start();
    }

    /**
     * Filters first through resetAssetsFromFilter, then splits filteredAssets. An asset with
     * neither a check address type nor a check address is compared by its registered address type
     * (exact) and address (substring). Otherwise its check address type and check address are
     * compared. For example, with scan type "Office" and address "3F", an asset checked at type
     * "Office", address "Bldg A 3F" is in the area, and one checked at type "Lab" is out.
     */
    private void differentInOrOutAreaAssets() {
        resetAssetsFromFilter();
        inAreaRFIDBoundedAssets.clear();
        outAreaRFIDBoundedAssets.clear();
        for (int i = 0; i < filteredAssets.size(); i++) {
            Assets assets = filteredAssets.get(i);

            if (TextUtils.isEmpty(assets.getCheckAddressType()) && TextUtils.isEmpty(assets.getCheckAddress())) {
                // An empty scan value matches any asset, so with no type and no address every
                // unchecked asset lands in the area tab.
                if ((TextUtils.isEmpty(addressTypeOfScanRFID) || (!TextUtils.isEmpty(addressTypeOfScanRFID) && (assets.getAddressType() != null && assets.getAddressType().equals(addressTypeOfScanRFID))))
                        && (TextUtils.isEmpty(addressOfScanRFID) || (!TextUtils.isEmpty(addressOfScanRFID) && (assets.getAddress() != null && assets.getAddress().contains(addressOfScanRFID))))) {
                    inAreaRFIDBoundedAssets.add(assets);
                } else {
                    outAreaRFIDBoundedAssets.add(assets);
                }
            } else
                if ((TextUtils.isEmpty(addressTypeOfScanRFID) || (!TextUtils.isEmpty(addressTypeOfScanRFID) && (assets.getCheckAddressType() != null && assets.getCheckAddressType().equals(addressTypeOfScanRFID))))) {
                // The check address type has matched; the check address must still contain the
                // scanned address.
                if ((TextUtils.isEmpty(addressOfScanRFID) || (!TextUtils.isEmpty(addressOfScanRFID) && (assets.getCheckAddress() != null && assets.getCheckAddress().contains(addressOfScanRFID))))) {
                    inAreaRFIDBoundedAssets.add(assets);
                } else {
                    outAreaRFIDBoundedAssets.add(assets);
                }
            } else {
                // A check address type that differs from the scanned type sends the asset out of
                // the area whatever its address.
                outAreaRFIDBoundedAssets.add(assets);
            }
        }
        // Posted because this method also runs on the matching worker thread, while tab views may
        // change only on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                resetTablayoutCount();
            }
        });
    }

    /**
     * Looks up the asset of this check and user with the given tag. Any query exception is printed
     * and null is returned, so the tag is then treated as unmatched.
     */
    private Assets findAssetByRFID(String rfid) {
        Assets assets = null;
        try {
            assets = assetsDao.queryBuilder().where(AssetsDao.Properties.CheckId.eq(assetCheckId),
                    AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)),
                    AssetsDao.Properties.RFID.eq(rfid)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return assets;
    }

    /**
     * Same lookup by barcode; it tells whether a server asset already belongs to this check.
     */
    private Assets findAssetByBarcode(String barcodeOfServer) {
        Assets assets = null;
        try {
            assets = assetsDao.queryBuilder().where(AssetsDao.Properties.CheckId.eq(assetCheckId),
                    AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)),
                    AssetsDao.Properties.Barcode.eq(barcodeOfServer)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return assets;
    }

    /**
     * Posts a fuzzy asset query with the unmatched tags in RFIDIn. Both error and response end by
     * splitting the lists and calling initControls, and onAfter dismisses the progress dialog.
     */
    private void checkAssetsByRFID(String rfids, final int take) {
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url = url + "/v1/private/Fuzzy/Asset";
        L.e(url);
        Map<String, String> params = new HashMap<>();
        params.put("take", String.valueOf(take));
        params.put("include", "total");
        params.put("RFIDIn", rfids);

        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(mContext, url, params, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyChooseAsset>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                progress.dismiss();
            }

            // After an error, only the local matches are shown; unmatched tags get no placeholder
            // entries on this path.
            @Override
            public void onError(Request request, Exception e) {
                differentInOrOutAreaAssets();
                initControls();
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyChooseAsset> response) {
                L.e(response.toString());
                if (isSuccess) {
                    List<ApplyChooseAsset> assets = response.getResults();
                    List<String> rfidsOfServerList = new ArrayList<>();
                    if (assets != null) {
                        for (int i = 0; i < assets.size(); i++) {
                            ApplyChooseAsset applyChooseAsset = assets.get(i);
                            rfidsOfServerList.add(applyChooseAsset.getRfid());
                        }
                    }
                    // getDiffrent is given the locally unmatched tags and the tags the server
                    // returned; each tag it returns becomes an unbound placeholder below.
                    unFindRFIDOfServerList = ListStringDifferenceSetUtil.getDiffrent(unFindRfidList, rfidsOfServerList);

                    for (int i = 0; i < unFindRFIDOfServerList.size(); i++) {
                        String unFindRfid = unFindRFIDOfServerList.get(i);
                        Assets assetsOfRFID = new Assets();
                        assetsOfRFID.setCheckId((int) assetCheckId);
                        assetsOfRFID.setDownUserId(SharedPreferencesUtil.getUserId(mContext));
                        assetsOfRFID.setRFID(unFindRfid);
                        assetsOfRFID.setUnBoundAssetRFID(true);//未绑定资产
                        unFindRFIDAssetOfServerList.add(assetsOfRFID);
                    }

                    // A returned asset whose barcode exists in this check is a local asset
                    // carrying a new tag, so it joins allAssets. Any other asset becomes a surplus
                    // entry for the third tab.
                    if (assets != null) {
                        for (int i = 0; i < assets.size(); i++) {
                            ApplyChooseAsset applyChooseAsset = assets.get(i);
                            Assets assetsOfBarCode = findAssetByBarcode(applyChooseAsset.getBarcode());
                            if (assetsOfBarCode == null) {
                                Assets asset = new Assets();
                                asset.setId(applyChooseAsset.getId());
                                asset.setCheckId((int) assetCheckId);
                                // Maps the server's state code to a display string through integer
                                // resources; an unknown code gives an empty string.
                                if (applyChooseAsset.getState() == mContext.getResources().getInteger(R.integer.USED_VALUE)
                                        || applyChooseAsset.getState() == mContext.getResources().getInteger(R.integer.USE_USED_VALUE)) {
                                    asset.setChangeState(mContext.getResources().getString(R.string.asset_useing));//变更资产状态：使用中
                                } else if (applyChooseAsset.getState() == mContext.getResources().getInteger(R.integer.UNUSED_VALUE)) {
                                    asset.setChangeState(mContext.getResources().getString(R.string.asset_idle));//变更资产状态：闲置
                                } else if (applyChooseAsset.getState() == mContext.getResources().getInteger(R.integer.BORROW_VALUE)) {
                                    asset.setChangeState(mContext.getResources().getString(R.string.asset_borrow));//变更资产状态：借用
                                } else if (applyChooseAsset.getState() == mContext.getResources().getInteger(R.integer.SCRAP_VALUE)) {
                                    asset.setChangeState(mContext.getResources().getString(R.string.asset_scrap));//变更资产状态：报废
                                } else if (applyChooseAsset.getState() == mContext.getResources().getInteger(R.integer.TRANSFER_VALUE)) {
                                    asset.setChangeState(mContext.getResources().getString(R.string.asset_transfering));//变更资产状态：移交中
                                } else if (applyChooseAsset.getState() == mContext.getResources().getInteger(R.integer.REPAIR_VALUE)) {
                                    asset.setChangeState(mContext.getResources().getString(R.string.asset_repairing));//变更资产状态：维修
                                } else {
                                    asset.setChangeState("");
                                }
                                // The server date is in seconds; multiplying by 1000 gives
                                // milliseconds before formatting as yyyy-MM-dd.
                                asset.setBuyDate(DateFormatUtil.longToString(applyChooseAsset.getPurchasedDate() * 1000L, "yyyy-MM-dd"));
                                asset.setDownUserId(SharedPreferencesUtil.getUserId(mContext));
                                asset.setAddress(applyChooseAsset.getAddress());
                                asset.setAddressType(applyChooseAsset.getDistrictName());
                                asset.setBarcode(applyChooseAsset.getBarcode());
                                asset.setAssetType(applyChooseAsset.getAssetTypeName());
                                asset.setAssetName(applyChooseAsset.getName());
                                asset.setSpecs(applyChooseAsset.getSpecs());
                                asset.setMeasureUnit(applyChooseAsset.getMeasureUnit());
                                asset.setManageDepartment(applyChooseAsset.getUseCompanyName());
                                asset.setUseDepartment(applyChooseAsset.getUseDepartmentName());
                                asset.setUser(applyChooseAsset.getUser());
                                asset.setUserEmployeeId(applyChooseAsset.getUserEmployeeId());
                                asset.setSNNo(applyChooseAsset.getSn());
                                asset.setAssetThumbPath(applyChooseAsset.getThumbnailPath());
                                asset.setAssetPicPath(applyChooseAsset.getPicturePath());
                                asset.setRFID(applyChooseAsset.getRfid());
                                asset.setManager(applyChooseAsset.getSupervisor());
                                asset.setCheckCompany(applyChooseAsset.getOwnCompanyName());
                                // This state together with the surplus flag is what the
                                // "unchecked" branch of the check-state filter matches.
                                asset.setCheckState(mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK));
                                asset.setAssetPicUrl("");
                                asset.setAssetPic("");
                                asset.setOrderUnHaveNoRealSurplus(true);//所有非本盘点单的 全部为本单的盘盈
                                asset.setAssetInOrderStatus(0);
                                asset.setUnBoundAssetRFID(false);

                                // Server tags are set to type 1 and converted to CheckTags keyed
                                // by this check, the barcode and the user; the tag filter for the
                                // third tab reads these.
                                if (applyChooseAsset.getTags() != null) {
                                    for (Tag tag : applyChooseAsset.getTags()) {
                                        tag.setType(1);
                                    }
                                    List<CheckTag> checkTags = CheckTagConvertTagUtils.tagConvertCheckTag(applyChooseAsset.getTags(), inventory.getId(), applyChooseAsset.getBarcode(), SharedPreferencesUtil.getUserId(mContext));
                                    asset.setTags(checkTags);
                                }
                                unFindRFIDAssetOfServerList.add(asset);
                            } else {
                                // The local asset keeps its own data and only takes the server's
                                // tag value; nothing is saved until the check is confirmed.
                                assetsOfBarCode.setRFID(applyChooseAsset.getRfid());
                                allAssets.add(assetsOfBarCode);
                            }
                        }
                    }


                } else {
                    // On failure the server message is shown, and the lists are still split below
                    // with the local matches only.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }

                differentInOrOutAreaAssets();
                initControls();
            }
        });
    }

    @OnClick({R.id.btnBack,
            R.id.btnSettingArea,
            R.id.layoutChooseTags,
            R.id.tvUseCompany,
            R.id.tvUseDep,
            R.id.tvOwnCompany,
            R.id.tvAssetType,
            R.id.tvSign,
            R.id.imgDel,
            R.id.layoutRFIDAssetAddressType,
            R.id.btnPublic,
            R.id.layoutFilter})
    @Override
    public void onClick(View view) {
        // Request codes: 30001 own company, 30002 use company, 30003 department, 30004 asset type,
        // 30005 address type, 30007 mark, 60005 labels. onActivityResult switches on the same
        // numbers.
        switch (view.getId()) {
            case R.id.btnPublic://完成
                // Check time in whole seconds, shared by every asset saved in this pass.
                String currentTimeStr = String.valueOf(System.currentTimeMillis() / 1000);
                // Unchecked assets become checked and other states are kept. Every matched asset
                // records the checker, the time, the change flag, the RFID-check flag and the
                // inventory method, then all are written in one transaction. Third-tab entries are
                // not saved.
                if (allAssets.size() > 0) {
                    for (int i = 0; i < allAssets.size(); i++) {
                        Assets assets = allAssets.get(i);
                        if (assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK)) {
                            assets.setCheckState(mContext.getResources().getInteger(R.integer.CheckState_CHECKED));
                        }
                        assets.setCheckPerson(SharedPreferencesUtil.getLoginName(mContext));
                        assets.setCheckDate(currentTimeStr);
                        assets.setIsChange(1);
                        assets.setIsRFIDCheck(true);
                        assets.setInventoryMethod(mActivity.getResources().getInteger(R.integer.rfid_check));
                    }
                    assetsDao.insertOrReplaceInTx(allAssets);
                }

                // The update event is posted even when no asset was saved.
                EventBus.getDefault().post(new UpdateAssetCheckDatas());
                finish();
                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSettingArea:
                // The settings button is visible only while the bar is collapsed; pressing it
                // expands the bar again.
                appBarLayout.setExpanded(true, true);
                break;
            case R.id.layoutChooseTags:
                intent = new Intent(mContext, ChooseLabelsActivity.class);
                intent.putExtra("Tags", selectedTags);
                startActivityForResult(intent, 60005);
                break;
            case R.id.layoutFilter:
                drawerLayout.openDrawer(GravityCompat.END);
                break;
            case R.id.tvUseCompany:
                // The current selection goes along so the chooser can mark it.
                // NormalOrRfidCheckType 1 and the type id tell the chooser which filter rows to
                // list.
                if (manageDepartList != null) {
                    Intent intent = new Intent(mContext, ChooseAssetCheckOrderFilterActivity.class);
                    if (manageDepartFilter != null) {
                        intent.putExtra("AssetCheckOrderFilterSelected", manageDepartFilter);
                    }
                    intent.putExtra("NormalOrRfidCheckType", 1);
                    intent.putExtra("AssetCheckOrderFilterTypeId", AssetCheckFilter.USE_COMPANY_TYPE);
                    startActivityForResult(intent, 30002);
                }
                break;
            case R.id.tvUseDep:
                // In the new interface the department rows for the selected company are rebuilt
                // first. The callback then swaps the stored RFID-check filter rows for those
                // copies and opens the chooser.
                if (isNewInterface) {
                    resetUseDepFilter(new AssetCheckDetailActivity.OnCompanyFilterChange() {
                        @Override
                        public void onChangeSuccess() {
                            intent = new Intent(mContext, ChooseAssetCheckOrderFilterActivity.class);
                            // The session cache is cleared because the delete below runs without
                            // detaching cached entities.
                            MyApplication.getInstance().getDaoSession().clear();
                            filterDao.queryBuilder().where(AssetCheckFilterDao.Properties.FilterTypeId.eq(AssetCheckFilter.FILTERED_DATA_RFIDCHECK_TYPE))
                                    .buildDelete().executeDeleteWithoutDetachingEntities();
                            List<AssetCheckFilter> filters = filterUseDepModels;
                            filterDao.insertInTx(filters);
                            if (depFilter != null) {
                                intent.putExtra("AssetCheckOrderFilterSelected", depFilter);
                            }
                            intent.putExtra("NormalOrRfidCheckType", 1);
                            intent.putExtra("AssetCheckOrderFilterTypeId", AssetCheckFilter.USE_DEPARTMENT_TYPE);
                            startActivityForResult(intent, 30003);
                        }
                    });
                } else {
                    // Old interface: every department is offered, copied as new rows with
                    // FilterTypeId 2, the type that the RFID chooser reads.
                    intent = new Intent(mContext, ChooseAssetCheckOrderFilterActivity.class);
                    ArrayList<AssetCheckFilter> filters = new ArrayList<>();
                    try {
                        for (int i = 0; i < depList.size(); i++) {
                            // A clone failure ends the copying, and the rows copied so far are
                            // still inserted below. A null filter id lets insertInTx create new
                            // rows instead of reusing the originals' keys.
                            AssetCheckFilter assetCheckFilter = (AssetCheckFilter) depList.get(i).clone();
                            assetCheckFilter.setFilterId(null);
                            assetCheckFilter.setFilterTypeId(AssetCheckFilter.FILTERED_DATA_RFIDCHECK_TYPE);
                            filters.add(assetCheckFilter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MyApplication.getInstance().getDaoSession().clear();
                    // Old RFID-check filter rows are removed before the copies are inserted, so
                    // the chooser sees only the current set.
                    filterDao.queryBuilder().where(AssetCheckFilterDao.Properties.FilterTypeId.eq(AssetCheckFilter.FILTERED_DATA_RFIDCHECK_TYPE)).buildDelete().executeDeleteWithoutDetachingEntities();
                    filterDao.insertInTx(filters);
                    if (depFilter != null) {
                        intent.putExtra("AssetCheckOrderFilterSelected", depFilter);
                    }
                    intent.putExtra("NormalOrRfidCheckType", 1);
                    intent.putExtra("AssetCheckOrderFilterTypeId", AssetCheckFilter.USE_DEPARTMENT_TYPE);
                    startActivityForResult(intent, 30003);
                }
                break;
            case R.id.tvOwnCompany:
                if (ownCompanyList != null) {
                    Intent intent = new Intent(mContext, ChooseAssetCheckOrderFilterActivity.class);
                    if (ownCompanyFilter != null) {
                        intent.putExtra("AssetCheckOrderFilterSelected", ownCompanyFilter);
                    }
                    intent.putExtra("NormalOrRfidCheckType", 1);
                    intent.putExtra("AssetCheckOrderFilterTypeId", AssetCheckFilter.OWN_COMPANY_TYPE);
                    startActivityForResult(intent, 30001);
                }
                break;
            case R.id.tvAssetType:
                if (typeList != null) {
                    Intent intent = new Intent(mContext, ChooseAssetCheckOrderFilterActivity.class);
                    if (typeFilter != null) {
                        intent.putExtra("AssetCheckOrderFilterSelected", typeFilter);
                    }
                    intent.putExtra("NormalOrRfidCheckType", 1);
                    intent.putExtra("AssetCheckOrderFilterTypeId", AssetCheckFilter.ASSET_TYPE_TYPE);
                    startActivityForResult(intent, 30004);
                }
                break;
            case R.id.tvSign: {
                // Unlike the other choosers, this one opens without checking for a loaded list.
                Intent intent = new Intent(mContext, ChooseAssetCheckOrderFilterActivity.class);
                if (signFilter != null) {
                    intent.putExtra("AssetCheckOrderFilterSelected", signFilter);
                }
                intent.putExtra("NormalOrRfidCheckType", 1);
                intent.putExtra("AssetCheckOrderFilterTypeId", AssetCheckFilter.MARK_TYPE);
                startActivityForResult(intent, 30007);
                break;
            }
            case R.id.imgDel:
                // Clearing the text fires the address watcher, which saves the empty address and
                // rebuilds the lists.
                etAddress.setText("");
                break;
            case R.id.layoutRFIDAssetAddressType:
                // Single-choice chooser; the current type is passed as a one-element list so it
                // shows as selected.
                intent = new Intent(mContext, ChooseAddressTypeActivity.class);
                if (addressTypeFilter != null) {
                    ArrayList<NewAddressType> aa = new ArrayList<>();
                    aa.add(addressTypeFilter);
                    intent.putExtra("addressType", aa);
                }
                intent.putExtra("IsMoreChoose", false);
                startActivityForResult(intent, 30005);
                break;
        }
    }

    /**
     * Builds the label strip. A position inside the list gets a coloured label view; any other
     * position gets the "add label" view. A colour lacking '#' is given one and stored back on the
     * Tag, so "FF0000" becomes "#FF0000" before parsing. Tapping a label reopens the chooser, and
     * an empty list shows the placeholder text instead of the strip.
     */
    private void showTags(ArrayList<Tag> selectedTags) {
        addTagAdapter = new TagAdapter<Tag>(selectedTags) {
            @Override
            public View getView(FlowLayout parent, int position, Tag s) {
                if (selectedTags != null && position < selectedTags.size()) {

                    View v = LayoutInflater.from(mContext).inflate(R.layout.item_asset_label_manage_flow,
                            flAssetLabels, false);
                    LinearLayout parentLayout = v.findViewById(R.id.parentLayout);
                    TextView mTvFlowAssetCheckUsedMessage = v.findViewById(R.id.tvFlowAssetCheckUsedMessage);

                    // The label layout's background must be a GradientDrawable for this cast and
                    // the tint.
                    GradientDrawable background = (GradientDrawable) parentLayout.getBackground();
                    if (!TextUtils.isEmpty(s.getBackgroundColor())) {
                        if (!s.getBackgroundColor().contains("#")) {
                            s.setBackgroundColor("#" + s.getBackgroundColor());
                        }
                        background.setTint(Color.parseColor(s.getBackgroundColor()));
                    }
                    if (!TextUtils.isEmpty(s.getForeColor())) {
                        if (!s.getForeColor().contains("#")) {
                            s.setForeColor("#" + s.getForeColor());
                        }
                        mTvFlowAssetCheckUsedMessage.setTextColor(Color.parseColor(s.getForeColor()));
                    }
                    mTvFlowAssetCheckUsedMessage.setText(s.getName());
                    return v;
                } else {
                    View v = LayoutInflater.from(mContext).inflate(R.layout.item_add_asset_label_flow,
                            flAssetLabels, false);
                    TextView mTvFlowAssetCheckUsedMessage = v.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                    mTvFlowAssetCheckUsedMessage.setText(mContext.getString(R.string.add_label));
                    return v;
                }
            }
        };
        // Add-tag and collapse options for the strip; isUnflod is passed through as is.
        addTagAdapter.setShowAddTag(false);

        addTagAdapter.setUnShowDatasAll(isUnflod);
        addTagAdapter.setIncreaseSpacing(true);
        flAssetLabels.setAdapter(addTagAdapter);

        flAssetLabels.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                intent = new Intent(mContext, ChooseLabelsActivity.class);
                intent.putExtra("Tags", ScanAssetRFIDResultActivity.this.selectedTags);
                startActivityForResult(intent, 60005);
                return false;
            }
        });

        // Shows either the strip or the "choose labels" placeholder, never both.
        if (selectedTags != null && selectedTags.size() > 0) {
            tvChooseTags.setVisibility(View.GONE);
            flAssetLabels.setVisibility(View.VISIBLE);
        } else {
            tvChooseTags.setVisibility(View.VISIBLE);
            flAssetLabels.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {//请求未成功，认为无内容返回
            return;
        }
        switch (requestCode) {
            // A returned asset with in-order status 1 replaces the allAssets entry with the same
            // barcode (or is appended) and leaves the third tab. Otherwise it replaces its
            // allAssets entry if one exists, or else replaces the third-tab entry with the same
            // tag, or is appended there.
            case 20001:
                Assets assets = (Assets) data.getSerializableExtra("asset");
                EventBus.getDefault().post(new UpdateAssetCheckDatas());

                if (assets.getAssetInOrderStatus() == 1) {
                    int index = -1;
                    for (int i = 0; i < allAssets.size(); i++) {
                        Assets myAssets = allAssets.get(i);
                        // The loop keeps the last match, so a barcode listed twice replaces only
                        // its last entry.
                        if (myAssets.getBarcode().equals(assets.getBarcode())) {
                            index = i;
                        }
                    }
                    if (index >= 0) {
                        allAssets.remove(index);
                    }
                    allAssets.add(assets);

                    int unBoundRFIDIndex = -1;
                    for (int i = 0; i < unFindRFIDAssetOfServerList.size(); i++) {
                        Assets unboundAssets = unFindRFIDAssetOfServerList.get(i);
                        // Placeholders with no tag cannot match and are skipped.
                        if (TextUtils.isEmpty(unboundAssets.getRFID())) {
                            continue;
                        }
                        if (unboundAssets.getRFID().equals(assets.getRFID())) {
                            unBoundRFIDIndex = i;
                        }
                    }
                    if (unBoundRFIDIndex >= 0) {
                        unFindRFIDAssetOfServerList.remove(unBoundRFIDIndex);
                    }
                } else {
                    int index = -1;
                    for (int i = 0; i < allAssets.size(); i++) {
                        Assets myAssets = allAssets.get(i);
                        if (myAssets.getBarcode().equals(assets.getBarcode())) {
                            index = i;
                        }
                    }
                    if (index >= 0) {
                        allAssets.remove(index);
                        allAssets.add(assets);
                    } else {
                        int unBoundRFIDIndex = -1;
                        for (int i = 0; i < unFindRFIDAssetOfServerList.size(); i++) {
                            Assets unboundAssets = unFindRFIDAssetOfServerList.get(i);
                            if (TextUtils.isEmpty(unboundAssets.getRFID())) {
                                continue;
                            }
                            if (unboundAssets.getRFID().equals(assets.getRFID())) {
                                unBoundRFIDIndex = i;
                            }
                        }
                        if (unBoundRFIDIndex >= 0) {
                            unFindRFIDAssetOfServerList.remove(unBoundRFIDIndex);
                            unFindRFIDAssetOfServerList.add(assets);
                        } else {
                            unFindRFIDAssetOfServerList.add(assets);
                        }
                    }
                }

                // Filters and splits again so the changed asset moves to its new tab.
                updateDatas();
                break;
            // Keeps the drawer text and drop-down column 1 in step. The row index comes from
            // looking up the name in useCompanys, which is -1 when absent. The new interface also
            // clears the department and rebuilds its column for the new company.
            case 30002: {//使用公司
                AssetCheckFilter fil2 = (AssetCheckFilter) data.
                        getSerializableExtra("AssetCheckOrderFilter");
                manageDepartFilter = fil2;
                if (fil2 != null) {
                    tvUseCompany.setText(fil2.getFilterName());
                    int binarySearch = binarySearch(useCompanys, manageDepartFilter.getFilterName());

                    if (isNewInterface) {
                        tvUseDep.setText("");
                        depFilter = null;
                    }
                    dropDownMenu.getmMenuAdapters().get(1).setSelectIndex(binarySearch);
                    dropDownMenu.getmTvMenuTitles().get(1).setText(dropDownMenu.subTitle(interceptPositions[1], manageDepartFilter.getFilterName()));
                    dropDownMenu.getmRowSelecteds()[1] = binarySearch;
                    if (isNewInterface) {
                        dropDownMenu.getmMenuAdapters().get(2).setSelectIndex(0);
                        dropDownMenu.getmTvMenuTitles().get(2).setText(filterTitles[2]);
                        dropDownMenu.getmRowSelecteds()[2] = 0;
                    }
                    dropDownMenu.invalidate();
                    filterUseCompany = manageDepartFilter.getFilterName();

                } else {
                    tvUseCompany.setText("");
                    filterUseCompany = "";
                    if (isNewInterface) {
                        tvUseDep.setText("");
                        depFilter = null;
                    }
                    dropDownMenu.getmMenuAdapters().get(1).setSelectIndex(0);
                    dropDownMenu.getmTvMenuTitles().get(1).setText(filterTitles[1]);
                    dropDownMenu.getmRowSelecteds()[1] = 0;
                    if (isNewInterface) {
                        dropDownMenu.getmMenuAdapters().get(2).setSelectIndex(0);
                        dropDownMenu.getmTvMenuTitles().get(2).setText(filterTitles[2]);
                        dropDownMenu.getmRowSelecteds()[2] = 0;
                    }
                    dropDownMenu.invalidate();
                }
                if (isNewInterface) {
                    // A null listener only rebuilds the department column; no chooser is opened.
                    resetUseDepFilter(null);
                }
                break;
            }
            case 30001://所属公司
                AssetCheckFilter fil1 = (AssetCheckFilter) data.
                        getSerializableExtra("AssetCheckOrderFilter");
                // Stores the returned filter, including null, which clears the own-company
                // restriction.
                ownCompanyFilter = fil1;
                if (fil1 != null) {
                    tvOwnCompany.setText(fil1.getFilterName());
                    filterOwnCompany = ownCompanyFilter.getFilterName();
                } else {
                    tvOwnCompany.setText("");
                    filterOwnCompany = "";
                }
                break;
            case 30007://标记
                AssetCheckFilter fil = (AssetCheckFilter) data.
                        getSerializableExtra("AssetCheckOrderFilter");
                // A mark value is kept as its label; resetAssetsFromFilter compares that label
                // with the "only signed" string.
                signFilter = fil;
                if (fil != null) {
                    tvSign.setText(signFilter.getFilterName());
                    filterSign = signFilter.getFilterName();
                } else {
                    tvSign.setText("");
                    filterSign = "";
                }
                break;
            case 30003: {//使用部门
                AssetCheckFilter fil3 = (AssetCheckFilter) data.
                        getSerializableExtra("AssetCheckOrderFilter");
                // Syncs the drawer and column 2, finding the row by name in useDeps, so a name
                // missing from the current department rows gives -1.
                depFilter = fil3;
                if (fil3 != null) {
                    tvUseDep.setText(depFilter.getFilterName());
                    int binarySearch = binarySearch(useDeps, depFilter.getFilterName());
                    dropDownMenu.getmMenuAdapters().get(2).setSelectIndex(binarySearch);
                    dropDownMenu.getmTvMenuTitles().get(2).setText(dropDownMenu.subTitle(interceptPositions[2], depFilter.getFilterName()));
                    dropDownMenu.getmRowSelecteds()[2] = binarySearch;
                    dropDownMenu.invalidate();
                    filterUseDepartment = depFilter.getFilterName();
                } else {
                    tvUseDep.setText("");
                    filterUseDepartment = "";
                    dropDownMenu.getmMenuAdapters().get(2).setSelectIndex(0);
                    dropDownMenu.getmTvMenuTitles().get(2).setText(filterTitles[2]);
                    dropDownMenu.getmRowSelecteds()[2] = 0;
                    dropDownMenu.invalidate();
                }
                break;
            }
            case 30005://地点类型
                // Setting the label text fires its watcher, which saves the type and rebuilds the
                // lists; the type code passed to the next scan is not changed here.
                ArrayList<NewAddressType> addressTypeArrayList = (ArrayList<NewAddressType>) data.
                        getSerializableExtra("addressType");
                if (addressTypeArrayList != null && addressTypeArrayList.size() > 0) {
                    addressTypeFilter = addressTypeArrayList.get(0);
                    tvRFIDAssetAddressType.setText(addressTypeFilter.getName());
                } else {
                    addressTypeFilter = null;
                    tvRFIDAssetAddressType.setText("");
                }

                break;
            case 30004://资产类型
                AssetCheckFilter filter4 = (AssetCheckFilter) data.
                        getSerializableExtra("AssetCheckOrderFilter");
                typeFilter = filter4;
                if (filter4 != null) {
                    tvAssetType.setText(filter4.getFilterName());
                    filterAssetType = typeFilter.getFilterName();
                } else {
                    tvAssetType.setText("");
                    filterAssetType = "";
                }
                break;
            case 60005:
                // A null result is turned into an empty list. The new tags affect the lists when
                // setSureBtnFilter next runs.
                selectedTags = (ArrayList<Tag>) data.getSerializableExtra("Tags");
                if (selectedTags == null) {
                    selectedTags = new ArrayList<>();
                }
                showTags(selectedTags);
                break;
        }
    }

    /**
     * Rebuilds column 2 from the departments whose parent id equals the selected company's id:
     * "all" plus names, with ids in parallel. With no company, or a company without departments,
     * the column is emptied. The menu is reset, items[2] is replaced and the helper is rebound
     * before the optional listener runs. When depList is null with a company selected, nothing
     * changes and the listener is not called.
     */
    private void resetUseDepFilter(final AssetCheckDetailActivity.OnCompanyFilterChange onFilterCompanyChangeListener) {
        filterUseDepModels.clear();
        filterUseDeps.clear();
        if (manageDepartFilter != null) {
            if (depList != null) {
                ArrayList<Long> filterDepIds = new ArrayList<>();
                for (int i = 0; i < depList.size(); i++) {
                    AssetCheckFilter assetCheckFilter = depList.get(i);
                    // keep only the departments of the selected company
                    if (assetCheckFilter.getPId() == manageDepartFilter.getId()) {
                        try {
                            // Copies get a null key and the RFID-check filter type, matching the
                            // rows the chooser reads.
                            AssetCheckFilter depModel = (AssetCheckFilter) assetCheckFilter.clone();
                            depModel.setFilterId(null);
                            depModel.setFilterTypeId(AssetCheckFilter.FILTERED_DATA_RFIDCHECK_TYPE);
                            filterUseDepModels.add(depModel);
                            filterUseDeps.add(assetCheckFilter.getFilterName());
                            filterDepIds.add(assetCheckFilter.getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (filterUseDeps.size() > 0) {
                    useDeps = new String[filterUseDeps.size() + 1];
                    useDeps[0] = mContext.getString(R.string.filter_all);

                    String[] filterUseDepartmentArrays = new String[filterUseDeps.size()];
                    filterUseDeps.toArray(filterUseDepartmentArrays);
                    // Copies the names after the "all" entry; names [Sales, IT] give ["all",
                    // "Sales", "IT"] and ids [0, idSales, idIT].
                    System.arraycopy(filterUseDepartmentArrays, 0, useDeps, 1, filterUseDepartmentArrays.length);
                    useDepIds = listToArray(filterDepIds);
                } else {
                    useDeps = new String[0];
                    useDepIds=new long[0];
                }
                dropDownMenu.resetMenu();
                items.set(2, useDeps);
                dropDownMenu.setUpdateItems(true);
                showDropDownMenu();
                if (onFilterCompanyChangeListener!=null) {
                    onFilterCompanyChangeListener.onChangeSuccess();
                }
            }
        } else {
            useDeps = new String[0];
            useDepIds=new long[0];
            dropDownMenu.resetMenu();
            items.set(2, useDeps);
            dropDownMenu.setUpdateItems(true);
            showDropDownMenu();
            if (onFilterCompanyChangeListener!=null) {
                onFilterCompanyChangeListener.onChangeSuccess();
            }
        }
    }

    /**
     * Puts 0 in front for the "all" row; [12, 15] becomes [0, 12, 15].
     */
    private long[] listToArray(ArrayList<Long> filterDepIds) {
        long[] array=new long[filterDepIds.size() + 1];
        array[0]=0;
        for (int i = 0; i < filterDepIds.size(); i++) {
            long aLong = filterDepIds.get(i);
            array[i+1]=aLong;
        }
        return array;
    }

    /**
     * Finds the column by comparing its title with the known title strings, then turns the chosen
     * row into filter state and title text. Row 0 clears that column's filter. About 500 ms later
     * setSureBtnFilter reads the drawer fields again and rebuilds the lists.
     */
    private void setFilterStatus(TextView mTvMenuTitle, int columnPosition, int sizeIdRowPosition) {

        if (filterTitles != null) {
            String filterTitle = filterTitles[columnPosition];
            if (filterTitle.equals(mContext.getString(R.string.check_state))) {
                if (sizeIdRowPosition > 0) {
                    // Row 2 gives "1", so only checked, non-surplus assets pass.
                    filterAssetCheckState = assetCheckStateValues[sizeIdRowPosition];
                    mTvMenuTitle.setText(dropDownMenu.subTitle(interceptPositions[columnPosition], assetCheckStateNames[sizeIdRowPosition]));
                } else {
                    filterAssetCheckState = "";
                    mTvMenuTitle.setText(filterTitles[columnPosition]);
                }
            } else if (filterTitle.equals(mContext.getString(R.string.use_company))) {
                if (sizeIdRowPosition > 0) {
                    // A row outside the label array gives an empty company name instead of an
                    // index error.
                    if (useCompanys != null && useCompanys.length > sizeIdRowPosition) {
                        filterUseCompany = useCompanys[sizeIdRowPosition];
                    } else {
                        filterUseCompany = "";
                    }
                    tvUseCompany.setText(filterUseCompany);
                    long companyId=0;

                    // Only the new interface has company ids; the old interface uses 0, and there
                    // the department choice is kept.
                    if (isNewInterface) {
                        companyId=useCompanyIds[sizeIdRowPosition];
                        tvUseDep.setText("");
                        depFilter = null;
                    }
                    manageDepartFilter = new AssetCheckFilter(companyId,filterUseCompany, AssetCheckFilter.USE_COMPANY_TYPE, AssetCheckFilter.FILTERED_DATA_RFIDCHECK_TYPE);
                    mTvMenuTitle.setText(dropDownMenu.subTitle(interceptPositions[columnPosition], useCompanys[sizeIdRowPosition]));
                    if (isNewInterface) {
                        dropDownMenu.getmTvMenuTitles().get(2).setText(filterTitles[2]);
                        dropDownMenu.getmMenuAdapters().get(2).setSelectIndex(0);
                        dropDownMenu.getmRowSelecteds()[2] = 0;
                        // Column 2 is reset to "all" and rebuilt for the newly chosen company.
                        resetUseDepFilter(null);
                    }

                } else {
                    tvUseCompany.setText("");
                    manageDepartFilter = null;
                    mTvMenuTitle.setText(filterTitles[columnPosition]);
                    if (isNewInterface) {
                        tvUseDep.setText("");
                        depFilter = null;
                        dropDownMenu.getmTvMenuTitles().get(2).setText(filterTitles[2]);
                        dropDownMenu.getmMenuAdapters().get(2).setSelectIndex(0);
                        dropDownMenu.getmRowSelecteds()[2] = 0;
                        resetUseDepFilter(null);
                    }
                }
            } else if (filterTitle.equals(mContext.getString(R.string.use_dep))) {
                if (sizeIdRowPosition > 0) {
                    if (useDeps != null && useDeps.length > sizeIdRowPosition) {
                        filterUseDepartment = useDeps[sizeIdRowPosition];
                    } else {
                        filterUseDepartment = "";
                    }
                    tvUseDep.setText(filterUseDepartment);
                    // Built without an id; only its name is used when matching assets.
                    depFilter = new AssetCheckFilter(filterUseDepartment, AssetCheckFilter.USE_DEPARTMENT_TYPE, AssetCheckFilter.FILTERED_DATA_RFIDCHECK_TYPE);
                    mTvMenuTitle.setText(dropDownMenu.subTitle(interceptPositions[columnPosition], useDeps[sizeIdRowPosition]));
                } else {
                    tvUseDep.setText("");
                    depFilter = null;
                    mTvMenuTitle.setText(filterTitles[columnPosition]);
                }
            }
        }

        // The delay lets the drawer views take the new text before setSureBtnFilter reads them;
        // the Handler is bound to the thread running this callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setSureBtnFilter();
            }
        }, 500);
    }

    /**
     * Treats the drawer views as the source of truth. Each trimmed non-empty field sets its filter
     * string and marks the filter as active; an empty field clears the string, and an empty
     * company or department also resets that drop-down column. The lists are rebuilt and the
     * filter icon turns blue if any field or tag is set. The check-state column and the address do
     * not affect the icon.
     */
    public void setSureBtnFilter() {
        //是否高亮过滤按钮
        boolean isFilter = false;
        if (!TextUtils.isEmpty(etBarcode.getText().toString().trim())) {
            filterBarcode = etBarcode.getText().toString().trim();
            isFilter = true;
        } else {
            filterBarcode = "";
        }
        if (!TextUtils.isEmpty(etAssetName.getText().toString().trim())) {
            filterAssetName = etAssetName.getText().toString().trim();
            isFilter = true;
        } else {
            filterAssetName = "";
        }
        if (!TextUtils.isEmpty(etSNNum.getText().toString().trim())) {
            filterAssetSnNo = etSNNum.getText().toString().trim();
            isFilter = true;
        } else {
            filterAssetSnNo = "";
        }
        if (!TextUtils.isEmpty(tvAssetType.getText().toString().trim())) {
            filterAssetType = tvAssetType.getText().toString().trim();
            isFilter = true;
        } else {
            filterAssetType = "";
        }

        if (!TextUtils.isEmpty(tvUseDep.getText().toString().trim())) {
            filterUseDepartment = tvUseDep.getText().toString().trim();
            isFilter = true;
        } else {
            filterUseDepartment = "";
            // An empty department field also puts column 2 back on its "all" row.
            dropDownMenu.getmMenuAdapters().get(2).setSelectIndex(0);
            dropDownMenu.invalidate();
        }
        if (!TextUtils.isEmpty(tvOwnCompany.getText().toString().trim())) {
            filterOwnCompany = tvOwnCompany.getText().toString().trim();
            isFilter = true;
        } else {
            filterOwnCompany = "";
        }

        if (!TextUtils.isEmpty(tvUseCompany.getText().toString().trim())) {
            filterUseCompany = tvUseCompany.getText().toString().trim();
            isFilter = true;
        } else {
            filterUseCompany = "";
            dropDownMenu.getmMenuAdapters().get(1).setSelectIndex(0);
            dropDownMenu.invalidate();
        }

        if (!TextUtils.isEmpty(etUserName.getText().toString().trim())) {
            filterUserName = etUserName.getText().toString().trim();
            isFilter = true;
        } else {
            filterUserName = "";
        }
        if (!TextUtils.isEmpty(tvSign.getText().toString().trim())) {
            filterSign = tvSign.getText().toString().trim();
            isFilter = true;
        } else {
            filterSign = "";
        }

        if (selectedTags != null && selectedTags.size() > 0) {
            isFilter = true;
        }
        // Rebuilds the tabs before the icon is updated, using the strings just set.
        updateDatas();
        imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, isFilter ? R.drawable.icon_filter_blue : R.drawable.icon_filter));
    }

    /**
     * First pass: each asset in allAssets must pass the check state and every field filter to
     * reach filteredAssets. With tags selected, the asset also needs a CheckTag row in this check
     * with one of the chosen names and its barcode. Second pass: third-tab entries are filtered
     * into filterUnFindRFIDAssetOfServerList, where unbound placeholders skip the field filters
     * but still face the tag filter.
     */
    private void resetAssetsFromFilter() {
        filteredAssets.clear();
        for (int i = 0; i < allAssets.size(); i++) {
            Assets assets = allAssets.get(i);

            // "" lets every asset pass. "0" passes unchecked assets and surplus entries in the
            // no-real-surplus state. "1" passes non-surplus assets in any state other than
            // unchecked. For example, with "1" a surplus entry is skipped, while a normal checked
            // asset passes.
            if (!(TextUtils.isEmpty(filterAssetCheckState) || (!TextUtils.isEmpty(filterAssetCheckState)
                    && filterAssetCheckState.equals(assetCheckStateValues[1])
                    && ((assets.isOrderUnHaveNoRealSurplus() && assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK))
                    || assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK))
                    || (filterAssetCheckState.equals(assetCheckStateValues[2])
                    && !assets.isOrderUnHaveNoRealSurplus()//未盘盈
                    && assets.getCheckState() != mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK)))//已盘点
            )) {
                continue;
            }

            // Barcode, name, type, company, department and own company need an exact match; no
            // substring match is done.
            if (!(TextUtils.isEmpty(filterBarcode) || (!TextUtils.isEmpty(filterBarcode) && assets.getBarcode().equals(filterBarcode)))) {
                continue;
            }
            if (!(TextUtils.isEmpty(filterAssetSnNo) || (!TextUtils.isEmpty(filterAssetSnNo) && filterAssetSnNo.equals(assets.getSNNo())))) {
                continue;
            }
            if (!(TextUtils.isEmpty(filterAssetName) || (!TextUtils.isEmpty(filterAssetName) && assets.getAssetName().equals(filterAssetName)))) {
                continue;
            }
            if (!(TextUtils.isEmpty(filterUserName) || (!TextUtils.isEmpty(filterUserName) && filterUserName.equals(assets.getUser())))) {
                continue;
            }
            if (!(TextUtils.isEmpty(filterAssetType) || (!TextUtils.isEmpty(filterAssetType) && assets.getAssetType().equals(filterAssetType)))) {
                continue;
            }
            if (!(TextUtils.isEmpty(filterUseCompany) || (!TextUtils.isEmpty(filterUseCompany) && assets.getManageDepartment().equals(filterUseCompany)))) {
                continue;
            }
            if (!(TextUtils.isEmpty(filterUseDepartment) || (!TextUtils.isEmpty(filterUseDepartment) && assets.getUseDepartment().equals(filterUseDepartment)))) {
                continue;
            }
            if (!(TextUtils.isEmpty(filterOwnCompany) || (!TextUtils.isEmpty(filterOwnCompany) && assets.getCheckCompany().equals(filterOwnCompany)))) {
                continue;
            }
            // Selecting the "only signed" label keeps marked assets, and any other mark label
            // keeps unmarked ones; with "only signed" chosen, an unmarked asset compares false
            // against true and is skipped.
            if (!(TextUtils.isEmpty(filterSign) || (!TextUtils.isEmpty(filterSign) && filterSign.equals(mContext.getString(R.string.only_signed)) == assets.getIsMarked()))) {
                continue;
            }
            if (selectedTags != null && selectedTags.size() > 0) {
                List<String> tagstrs = new ArrayList<>();
                for (Tag s : selectedTags) {
                    tagstrs.add(s.getName());
                }

                // The query returns tag rows for every asset carrying a chosen name and is run
                // again for each asset; one row with this barcode is enough.
                List<CheckTag> checkTags = checkTagDao.queryBuilder().where(
                        CheckTagDao.Properties.CheckId.eq(assetCheckId),
                        CheckTagDao.Properties.Name.in(tagstrs)//所有定义了所选择的标签的的资产都查找出来，后面做进一步筛选
                ).build().list();

                for (CheckTag s : checkTags) {
                    if (assets.getBarcode().equals(s.getBarcode())) {
                        filteredAssets.add(assets);
                        break;
                    }
                }
            } else {
                filteredAssets.add(assets);
            }
        }

        filterUnFindRFIDAssetOfServerList.clear();
        for (int i = 0; i < unFindRFIDAssetOfServerList.size(); i++) {
            Assets assets = unFindRFIDAssetOfServerList.get(i);
            boolean isAddUndBingAssets = false;
            // Unbound placeholders carry only a tag, so they skip the field tests.
            if (assets.isUnBoundAssetRFID()) {
                isAddUndBingAssets=true;
            } else {
                // Here the check-state test is the only step that can set the flag; the field
                // tests below can only clear it.
                if ((TextUtils.isEmpty(filterAssetCheckState) || (!TextUtils.isEmpty(filterAssetCheckState)
                        && filterAssetCheckState.equals(assetCheckStateValues[1])
                        && ((assets.isOrderUnHaveNoRealSurplus() && assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK))
                        || assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK))
                        || (filterAssetCheckState.equals(assetCheckStateValues[2])
                        && !assets.isOrderUnHaveNoRealSurplus()//未盘盈
                        && assets.getCheckState() != mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK)))//已盘点
                )) {
                    isAddUndBingAssets = true;
                }

                if (!(TextUtils.isEmpty(filterBarcode) || (!TextUtils.isEmpty(filterBarcode) && assets.getBarcode().equals(filterBarcode)))) {
                    isAddUndBingAssets = false;
                }
                if (!(TextUtils.isEmpty(filterAssetSnNo) || (!TextUtils.isEmpty(filterAssetSnNo) && filterAssetSnNo.equals(assets.getSNNo())))) {
                    isAddUndBingAssets = false;
                }
                if (!(TextUtils.isEmpty(filterAssetName) || (!TextUtils.isEmpty(filterAssetName) && assets.getAssetName().equals(filterAssetName)))) {
                    isAddUndBingAssets = false;
                }

                if (!(TextUtils.isEmpty(filterUserName) || (!TextUtils.isEmpty(filterUserName) && filterUserName.equals(assets.getUser())))) {
                    isAddUndBingAssets = false;
                }
                if (!(TextUtils.isEmpty(filterAssetType) || (!TextUtils.isEmpty(filterAssetType) && assets.getAssetType().equals(filterAssetType)))) {
                    isAddUndBingAssets = false;
                }
                if (!(TextUtils.isEmpty(filterUseCompany) || (!TextUtils.isEmpty(filterUseCompany) && assets.getManageDepartment().equals(filterUseCompany)))) {
                    isAddUndBingAssets = false;
                }
                if (!(TextUtils.isEmpty(filterUseDepartment) || (!TextUtils.isEmpty(filterUseDepartment) && assets.getUseDepartment().equals(filterUseDepartment)))) {
                    isAddUndBingAssets = false;
                }
                if (!(TextUtils.isEmpty(filterOwnCompany) || (!TextUtils.isEmpty(filterOwnCompany) && assets.getCheckCompany().equals(filterOwnCompany)))) {
                    isAddUndBingAssets = false;
                }
                if (!(TextUtils.isEmpty(filterSign) || (!TextUtils.isEmpty(filterSign) && filterSign.equals(mContext.getString(R.string.only_signed)) == assets.getIsMarked()))) {
                    isAddUndBingAssets = false;
                }
            }

            if (isAddUndBingAssets) {
                if (selectedTags != null && selectedTags.size() > 0) {
                    List<String> tagstrs = new ArrayList<>();
                    for (Tag s : selectedTags) {
                        tagstrs.add(s.getName());
                    }

                    if (assets.getTags() != null) {
                        // The labelled break stops at the first matching tag, so an entry is added
                        // at most once.
                        tagLoop:
                        for (CheckTag s : assets.getTags()) {
                            for (String str : tagstrs) {
                                if (str.equals(s.getName())) {
                                    filterUnFindRFIDAssetOfServerList.add(assets);
                                    break tagLoop;
                                }
                            }

                        }
                    }
                } else {
                    filterUnFindRFIDAssetOfServerList.add(assets);
                }
            }
        }
    }

    /**
     * Scans the whole array and returns the index of the last equal entry, or -1 when the array is
     * null or has no match. For example, ["all", "A", "B"] with "B" gives 2. Callers use the
     * result as a row index.
     */
    private int binarySearch(String[] array, String target) {
        int resultIndex = -1;
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                if (array[i].equals(target)) {
                    resultIndex = i;
                }
            }
        }
        return resultIndex;
    }

    /**
     * 更新数据
     */
    public void updateDatas() {
        // Splitting runs the filters first, so the three lists pushed to the fragments reflect
        // every current filter.
        differentInOrOutAreaAssets();
        if (inAreaAssetFragment != null) {
            inAreaAssetFragment.updateData(inAreaRFIDBoundedAssets);
        }
        if (outAreaAssetFragment != null) {
            outAreaAssetFragment.updateData(outAreaRFIDBoundedAssets);
        }

        if (unBoundAssetFragment != null) {
            unBoundAssetFragment.updateData(filterUnFindRFIDAssetOfServerList);
        }
    }

    /**
     * Starts a new scan with the current check id, address type label, type code and trimmed
     * address, then closes this screen so the new result replaces it. Only the first key-up
     * counts, because repeats are ignored.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // device-specific scan key
        if (keyCode == 523 && event.getRepeatCount() == 0) {
            Intent intent = new Intent(mContext, ScanRFIDToSearchActivity.class);
            intent.putExtra("assetCheckId", inventory.getId());
            intent.putExtra("assetCheckFilterAddressType", tvRFIDAssetAddressType.getText().toString());
            intent.putExtra("assetCheckFilterAddressTypeCode", addressTypeCodeOfScanRFID);
            intent.putExtra("assetCheckFilterAddress", etAddress.getText().toString().trim());
            startActivity(intent);
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Same hand-off on key-down for these codes, again on the first press only; the event still
     * goes to the default handling afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // device-specific scan keys
        if ((keyCode == 134 || keyCode == 139 || keyCode == 280 || keyCode == 293) && event.getRepeatCount() == 0) {
            Intent intent = new Intent(mContext, ScanRFIDToSearchActivity.class);
            intent.putExtra("assetCheckId", inventory.getId());
            intent.putExtra("assetCheckFilterAddressType", tvRFIDAssetAddressType.getText().toString());
            intent.putExtra("assetCheckFilterAddressTypeCode", addressTypeCodeOfScanRFID);
            intent.putExtra("assetCheckFilterAddress", etAddress.getText().toString().trim());
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * On a press, the keyboard is closed when KeyBoardUtils.isShouldHideInput reports it for the
     * focused view, and the default dispatch follows. Other actions go to the window first and
     * then to the activity's onTouchEvent.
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
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
