/*
 * Shows a paged, filterable list of assets fetched from a server and lets the user tick some of
 * them, returning the ticked ones to the caller as "choosedAssets" with RESULT_OK. Filters live in
 * an end-side drawer and a one-column sort menu. Closing the drawer, picking a sort option, a
 * hardware scan or the start-up delay each post a message to mHandler, which starts a
 * pull-to-refresh that resets paging and calls checkAssets. checkAssets builds the query URL from
 * the filter views and from the state that onActivityResult stores after each picker returns, then
 * replaces or extends assetList and drops assets the caller already holds. Scrolling near the end
 * loads the next page of 20, and failures roll pageIndex back so that page is asked for again.
 */
package com.syneren.physicalinventory.ui.manage.choose;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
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

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.dropdownmenu.DropDownMenu;
import com.fenrofen.baseutils.dropdownmenu.DropDownMenuHelper;
import com.fenrofen.baseutils.dropdownmenu.OnMenuSelectedListener;
import com.fenrofen.baseutils.scanbarcode.ActivityCallBack;
import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.fenrofen.baseutils.scanbarcode.IScanModuleCallBack;
import com.fenrofen.baseutils.scanbarcode.QrScan;
import com.fenrofen.baseutils.scanbarcode.SwitchHandInputCallBack;
import com.fenrofen.flowlayout.FlowLayout;
import com.fenrofen.flowlayout.TagAdapter;
import com.fenrofen.flowlayout.TagFlowLayout;
import com.fenrofen.statusbar.StatusBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewAssetType;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.StandardSpec;
import com.syneren.physicalinventory.model.Tag;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.datasetting.Organization;
import com.syneren.physicalinventory.ui.adapter.assetmanage.ChooseManageAssetListAdapter;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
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
 * Handles every bound click in its own onClick. The view fields below are filled by
 * ButterKnife.bind in onCreate and are null before that call.
 */
public class ChooseNewApiManageAssetActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.imgBarcodeCamera)
    ImageView imgBarcodeCamera;
    @BindView(R.id.etAssetBarcode)
    EditText etAssetBarcode;
    @BindView(R.id.imgSnNoCamera)
    ImageView imgSnNoCamera;
    @BindView(R.id.etAssetSN)
    EditText etAssetSN;
    @BindView(R.id.etAssetName)
    EditText etAssetName;
    @BindView(R.id.tvAssetType)
    TextView tvAssetType;
    @BindView(R.id.tvUseCompany)
    TextView tvUseCompany;
    @BindView(R.id.imgArrowLabel)
    ImageView imgArrowLabel;
    @BindView(R.id.tvChooseTags)
    TextView tvChooseTags;
    @BindView(R.id.layoutChooseTags)
    LinearLayout layoutChooseTags;
    @BindView(R.id.flAssetLabels)
    TagFlowLayout flAssetLabels;
    @BindView(R.id.tvUseDep)
    TextView tvUseDep;
    @BindView(R.id.etAssetUser)
    EditText etAssetUser;
    @BindView(R.id.etAssetAddress)
    EditText etAssetAddress;
    @BindView(R.id.tvAssetStartDate)
    TextView tvAssetStartDate;
    @BindView(R.id.tvAssetEndDate)
    TextView tvAssetEndDate;
    @BindView(R.id.drawer_sure)
    Button drawerSure;
    @BindView(R.id.drawer_reset)
    Button drawerReset;
    @BindView(R.id.drawerAssetBarcode)
    LinearLayout drawerAssetBarcode;
    @BindView(R.id.drawerAssetSN)
    LinearLayout drawerAssetSN;
    @BindView(R.id.drawerAssetName)
    LinearLayout drawerAssetName;
    @BindView(R.id.drawerAssetType)
    LinearLayout drawerAssetType;
    @BindView(R.id.drawerAssetUseCompany)
    LinearLayout drawerAssetUseCompany;
    @BindView(R.id.drawerAssetUseDep)
    LinearLayout drawerAssetUseDep;
    @BindView(R.id.drawerAssetUser)
    LinearLayout drawerAssetUser;
    @BindView(R.id.drawerAssetAddress)
    LinearLayout drawerAssetAddress;
    @BindView(R.id.drawerAssetDate)
    LinearLayout drawerAssetDate;
    @BindView(R.id.drawerOrderState)
    LinearLayout drawerOrderState;
    @BindView(R.id.tvOrderState)
    TextView tvOrderState;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.layoutFilter)
    LinearLayout layoutFilter;
    @BindView(R.id.tvStandardSpec)
    TextView tvStandardSpec;
    @BindView(R.id.drawerStandardSpec)
    LinearLayout drawerStandardSpec;
    @BindView(R.id.imgFilter)
    ImageView imgFilter;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.cbSwitchStyle)
    CheckBox cbSwitchStyle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.cbAllChoose)
    CheckBox cbAllChoose;
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;
    @BindView(R.id.tvAssetCountUnit)
    TextView tvAssetCountUnit;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    /**
     * Used to hide the soft keyboard when the filter drawer closes, and handed to
     * DropDownMenuHelper for the sort menu.
     */
    private InputMethodManager imm;
    /**
     * Scanner helper for the isYouBoXun branch: the target EditText is set with setView before
     * startDecode, and the callback registered in onResume writes the cleaned result into that
     * view.
     */
    OEMHongWaiScanUtils oemHongWaiScanUtils;

    /**
     * The last company, department and organization picked in the drawer. They pre-select the
     * matching picker when it is reopened, and resetDrawerLayout sets all three to null.
     */
    private NewCompany useCompany;
    private NewDepartment useDepartment;
    private Organization useDepOrgan;
    private long specTypeId;
    private StandardSpec standardSpec;
    /**
     * Titles of the sort menu columns; there is one column, and setFilterStatus compares its title
     * to decide how to rename it.
     */
    private String[] filterTitles;
    /**
     * True when the running request should replace assetList (pull-to-refresh), false when it
     * should append (loadMore). It also picks which rollback formula restores pageIndex after a
     * failure.
     */
    private boolean isRefresh = false;
    /**
     * Zero-based page number; each request skips pageIndex * 20 rows and takes 20, so page 3 asks
     * for rows 60 to 79.
     */
    private int pageIndex = 0;
    /**
     * An empty string means "no company filter". For the transfer bill type it is fixed from the
     * launching intent and kept across resets.
     */
    private String companyCode = "";
    /**
     * When not empty this wins over companyCode in checkAssets, which then sends only the
     * department filter.
     */
    private String departmentCode = "";
    /**
     * The rows shown by mAdapter. A refresh swaps in the response list object itself, which is why
     * onResponse calls mAdapter.setList again every time.
     */
    private List<ApplyChooseAsset> assetList = new ArrayList<>();
    private ChooseManageAssetListAdapter mAdapter;
    private Context mContext;
    /**
     * Assets the caller already holds, read from the "assetList" extra. They are removed from
     * every response; the field is null when the extra is absent, and onResponse checks for that.
     */
    private ArrayList<ApplyChooseAsset> selectedList = new ArrayList<>();
    /**
     * Codes of the picked asset types joined with ASCII commas; null or empty means no type filter
     * is sent.
     */
    private StringBuilder assetTypeCode;
    /**
     * The picked asset types themselves, passed back to the type picker so it opens with them
     * selected.
     */
    private ArrayList<NewAssetType> selecteds;
    /**
     * Whether several assets may be ticked; "select all" only works when this is true.
     */
    private boolean isMoreChoose;
    private DropDownMenu.InterceptPosition[] interceptPositions;
    /**
     * Bill type from the "assetState" extra. It is sent as the billtype parameter and compared
     * with AssetHandleType_TRANSFER_TYPE to fix the company filter.
     */
    private int BillType;

    private TagAdapter<Tag> addTagAdapter;
    private Intent intent;
    /**
     * Tags used as a filter; kept non-null because isHaveFilter, checkAssets and showTags read it
     * after every reset or tag pick.
     */
    private ArrayList<Tag> selectedTags = new ArrayList<>();

    private IDataScan iDataScan;
    /**
     * The orderBy value, taken from R.array.newValue at the index of the chosen sort option.
     */
    private String compareId;
    /**
     * Always appended to the query as "true" or "false".
     */
    private boolean onlyShowNullMainAsset;
    /**
     * Item layout style, stored in shared preferences. Its checkbox is hidden, so the stored value
     * is what takes effect.
     */
    private boolean isSwitchStyle;
    private ChooseNewApiManageAssetActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, and bind must run before any view field
        // is touched below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_manage_asset_main);
        ButterKnife.bind(this);
        mContext = this;
        mActivity = this;

        // Created here, initialised in initView and released in onDestroy.
        iDataScan = new IDataScan(this);

        // Starts with the first order value so that it matches row 0, which initDropDownMenu marks
        // as selected.
        compareId = getResources().getStringArray(R.array.newValue)[0];

        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);

        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        oemHongWaiScanUtils = new OEMHongWaiScanUtils(mContext);

        intent = getIntent();
        // Caller-supplied assets to hide from the list; the cast gives null if the extra is
        // missing.
        selectedList = (ArrayList<ApplyChooseAsset>) intent.getSerializableExtra("assetList");
        BillType = intent.getIntExtra("assetState", 0);
        onlyShowNullMainAsset = intent.getBooleanExtra("onlyShowNullMainAsset", false);

        // Defaults to multi-select when the caller does not say otherwise.
        isMoreChoose = getIntent().getBooleanExtra("IsMoreChoose", true);

        // For the transfer bill type the company comes from the caller and the company view is
        // disabled, so the user can only narrow by department.
        if (BillType == getResources().getInteger(R.integer.AssetHandleType_TRANSFER_TYPE)) {// 调拨
            companyCode = intent.getStringExtra("companyCode");
            tvUseCompany.setText(intent.getStringExtra("CompanyName"));
            tvUseCompany.setEnabled(false);
        }

        // initView creates mAdapter, which the scroll and refresh callbacks use, before any data
        // request can happen.
        initEvent();
        initView();
        initDropDownMenu();

        // The first load is not called directly: the delayed message makes the list show its
        // refresh state, and that refresh performs the request.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Wires the list, the hidden style switch, the item-choice callback, the load-more scroll
     * listener and the hardware scanner callback.
     */
    private void initView() {
        tvTitle.setText(mContext.getString(R.string.prompt_choose_asset));
        btnPublic.setVisibility(View.GONE);

        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(false);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A refresh starts again from page 0 and clears the load-more guard so the scroll
                // listener can fire again at any list size.
                pageIndex = 0;
                oldTotalItemCount = -1;
                isRefresh = true;
                checkAssets();
            }
        });

        isSwitchStyle = SharedPreferencesUtil.getAssetListItemStyle(mContext);
        cbSwitchStyle.setChecked(SharedPreferencesUtil.getAssetListItemStyle(mContext));
        // Switching style re-renders the existing rows and persists the choice; no request is
        // made.
        cbSwitchStyle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSwitchStyle = isChecked;
                mAdapter.setSwitchStyle(isSwitchStyle);
                mAdapter.notifyDataSetChanged();
                SharedPreferencesUtil.saveAssetListItemStyle(mContext, isSwitchStyle);
            }
        });
        cbSwitchStyle.setVisibility(View.GONE);

        // The adapter must know isMoreChoose before the first rows arrive, since it controls
        // whether several rows can be ticked.
        mAdapter = new ChooseManageAssetListAdapter(mContext);
        mAdapter.setMoreChoose(isMoreChoose);
        mAdapter.setList(assetList);
        mAdapter.setSwitchStyle(isSwitchStyle);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemChooseListener(new ChooseManageAssetListAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(boolean isChoose) {
                List<ApplyChooseAsset> chooseList = new ArrayList<>();
                for (int i = 0; i < assetList.size(); i++) {
                    ApplyChooseAsset myAsset = assetList.get(i);
                    if (myAsset.isChoose()) {
                        chooseList.add(myAsset);
                    }
                }
                if (chooseList.size() == assetList.size()) {
                    cbAllChoose.setChecked(true);
                } else {
                    cbAllChoose.setChecked(false);
                }

                tvAssetCount.setText(String.valueOf(chooseList.size()));
                btnConfirm.setText(mContext.getString(R.string.confirm) + "(" + chooseList.size() + ")");
            }
        });

        // Tracks the scroll state and, on each scroll, decides whether to request the next page.
        mListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 接口实现，判断滑动状态
                setScrollState(scrollState);
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 接口实现，实时获取当前页面可见区域第一个和最后一个Item数
                if (totalItemCount - ScrollTag <= firstVisibleItem + visibleItemCount) {
                    // oldTotalItemCount stops a second request while the list size has not
                    // changed. It is reset to -1 on refresh and on every failure so the same size
                    // can trigger again.
                    if (oldTotalItemCount != totalItemCount && (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING)) {//当ListView的item数量有变化时，加载数据
                        //修改当前的item数量
                        oldTotalItemCount = totalItemCount;
                        // Only loads when the server reported more rows than the list holds. With
                        // a total of 45 and 40 items shown, page 2 is requested.
                        if (totalDataCount > oldTotalItemCount) {//当服务端数据总数超过ListView的item数量时，加载数据
                            loadMore();
                        }

                    }
                }
            }
        });

        // Hardware scanner results go straight into the barcode filter.
        iDataScan.initScanner();
        iDataScan.setOnScanSuccessCallBack(new IDataScan.OnScanSuccessCallBack() {
            @Override
            public void onScanSuccess(String content) {
                if (!TextUtils.isEmpty(content)) {
                    // A null result from ScanBarcodeResultHandle means the scan is ignored
                    // entirely: no text, no icon change, no reload.
                    String barcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(content);
                    if (barcode != null) {
                        etAssetBarcode.setText(barcode);
                        if (isHaveFilter()) {
                            imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter_blue));
                        } else {
                            imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter));
                        }
                        // Unlike the camera scan, a hardware scan reloads the list at once with
                        // the new barcode filter.
                        mHandler.sendEmptyMessageDelayed(0, 500);
                    }
                }
            }

            @Override
            public void onScanSuccess(View view, String content) {

            }
        });
    }

    /**
     * Runs on the main looper and ignores the message contents. Every delayed message starts a
     * refresh whose listener resets paging and calls checkAssets. Nothing removes pending
     * messages, so two posts within 500 ms give two refreshes.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skips the refresh when the list view is not bound.
            if (mListView != null) {
                mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mListView.setRefreshing();
            }
        }
    };
    /**
     * How many items before the end of the list the next page starts loading.
     */
    private int ScrollTag = 5;

    /**
     * Advances to the next page in append mode; if the request fails, the callbacks in checkAssets
     * step pageIndex back.
     */
    private void loadMore() {
        pageIndex = pageIndex + 1;
        isRefresh = false;
        checkAssets();
    }

    /**
     * Registers a drawer listener that hides the keyboard, turns swipe-back off while the drawer
     * is open and reloads the list every time the drawer closes.
     */
    private void initEvent() {
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(mActivity, drawerLayout,
                R.string.open, R.string.close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                imm.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
                // Swipe-back is enabled again only after the drawer has fully closed;
                // onDrawerOpened turns it off so the swipe gesture cannot finish the activity
                // while the drawer is open.
                mSwipeBackHelper.setSwipeBackEnable(true);

                // The filter icon turns blue whenever any filter is set, so the user can see that
                // the list is narrowed.
                if (isHaveFilter()) {
                    imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter_blue));
                } else {
                    imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter));
                }
                // Each close reloads, so "sure", "reset" and a plain close all apply the current
                // drawer values.
                mHandler.sendEmptyMessageDelayed(0, 500);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                mSwipeBackHelper.setSwipeBackEnable(false);
            }
        };
        drawerLayout.removeDrawerListener(actionBarDrawerToggle);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);

    }

    /**
     * True when any text filter or date view has text, or at least one tag is selected. For the
     * transfer bill type the company name set in onCreate keeps this true unless that name is
     * empty.
     */
    private boolean isHaveFilter() {
        if (TextUtils.isEmpty(etAssetBarcode.getText())
                && TextUtils.isEmpty(etAssetName.getText())
                && TextUtils.isEmpty(etAssetSN.getText())
                && TextUtils.isEmpty(etAssetUser.getText())
                && TextUtils.isEmpty(etAssetAddress.getText())
                && TextUtils.isEmpty(tvAssetType.getText())
                && TextUtils.isEmpty(tvUseCompany.getText())
                && TextUtils.isEmpty(tvUseDep.getText())
                && TextUtils.isEmpty(tvAssetStartDate.getText())
                && TextUtils.isEmpty(tvStandardSpec.getText())
                && TextUtils.isEmpty(tvAssetEndDate.getText())) {
            if (selectedTags == null || selectedTags.size() <= 0) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Builds a single sort column whose options come from R.array.name. The option index also
     * indexes R.array.newValue in setFilterStatus, so both arrays must list entries in the same
     * order.
     */
    private void initDropDownMenu() {
        filterTitles = new String[]{getResources().getString(R.string.default_sort_short)};
        List<String[]> list = new ArrayList<>();
        list.add(getResources().getStringArray(R.array.name));

        interceptPositions = new DropDownMenu.InterceptPosition[]{DropDownMenu.InterceptPosition.END};

        // Column 0, row 0 selected at start, matching the default compareId chosen in onCreate.
        dropDownMenu.setmColumnSelecteds(new int[]{0});
        dropDownMenu.setmRowSelecteds(new int[]{0});
        dropDownMenu.setmIsEnableClickSelected(0);
        dropDownMenu.setEnableClick(true);
        dropDownMenu.setOnViewDrawCompleteListener(new DropDownMenu.OnViewDrawCompleteListener() {
            @Override
            public void onDrawComplete() {
                // After drawing, colours each title blue if its selected row is not the default
                // row 0, and uses the default colour otherwise.
                for (int i = 0; i < filterTitles.length; i++) {
                    TextView textView = dropDownMenu.getmTvMenuTitles().get(i);
                    if (dropDownMenu.getmRowSelecteds()[i] != 0) {
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_blue_color));
                    } else {
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.dropdownmenu_title_view_default_text_color));
                    }
                }
            }
        });

        DropDownMenuHelper.showDropDownMenu(mActivity, dropDownMenu, imm, list, filterTitles,
                new OnMenuSelectedListener() {
                    @Override
                    public void onSelected(View v, int optionIndex, int mMenuIndex) {
                        TextView textView = dropDownMenu.getmTvMenuTitles().get(mMenuIndex);
                        // Any option other than index 0 counts as an active sort and is shown in
                        // blue.
                        if (optionIndex != 0) {
                            textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_blue_color));
                        } else {
                            textView.setTextColor(ContextCompat.getColor(mContext, R.color.dropdownmenu_title_view_default_text_color));
                        }
                        setFilterStatus(textView, mMenuIndex, optionIndex);
                    }
                }, null);
    }

    /**
     * Renames the sort title and updates compareId, then schedules a reload. For option 2 the
     * title becomes that option's name shortened at the end by subTitle, and compareId becomes
     * newValue[2]. Option 0 restores the original title.
     */
    private void setFilterStatus(TextView textView, int mMenuIndex, int optionIndex) {
        if (filterTitles != null && filterTitles[mMenuIndex].equals(getResources().getString(R.string.default_sort_short))) {
            if (optionIndex > 0) {
                textView.setText(dropDownMenu.subTitle(interceptPositions[mMenuIndex],
                        getResources().getStringArray(R.array.name)[optionIndex]));
            } else {
                textView.setText(filterTitles[mMenuIndex]);
            }
            compareId = getResources().getStringArray(R.array.newValue)[optionIndex];
        }
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Ticks or unticks every loaded row and updates the count and confirm button. Only rows
     * already loaded are affected; pages fetched later arrive as the server sends them.
     */
    private void chooseAllData(boolean isCheck) {
        if (isMoreChoose) {
            cbAllChoose.setChecked(isCheck);
            if (assetList != null) {
                for (int i = 0; i < assetList.size(); i++) {
                    ApplyChooseAsset myAsset = assetList.get(i);
                    myAsset.setChoose(isCheck);
                }
            }
            mAdapter.setList(assetList);
            mAdapter.notifyDataSetChanged();

            if (isCheck) {
                tvAssetCount.setText(String.valueOf(assetList.size()));
                btnConfirm.setText(mContext.getString(R.string.confirm) + "(" + assetList.size() + ")");
            } else {
                tvAssetCount.setText("0");
                btnConfirm.setText(mContext.getString(R.string.confirm) + "(0)");
            }
        } else {
            // In single-choice mode "select all" is refused by unticking the box again.
            cbAllChoose.setChecked(false);
        }
    }

    @Override
    @OnClick({R.id.btnBack, R.id.btnConfirm, R.id.cbAllChoose, R.id.drawer_reset, R.id.drawer_sure, R.id.imgBarcodeCamera,
            R.id.imgSnNoCamera, R.id.tvUseDep, R.id.tvAssetStartDate,
            R.id.tvAssetEndDate, R.id.tvAssetType, R.id.tvStandardSpec,
            R.id.tvUseCompany, R.id.layoutFilter, R.id.layoutChooseTags})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAssetStartDate:
                // The start date picker cannot go past an end date that has already been chosen;
                // both dates use the yyyy-MM-dd text shown in the views.
                DatePickerDialog dateDialog = DateFormatUtil.dateDialog(mContext, tvAssetStartDate);
                DatePicker datePicker = dateDialog.getDatePicker();
                if (!TextUtils.isEmpty(tvAssetEndDate.getText())) {
                    datePicker.setMaxDate(DateFormatUtil.StrToDate(tvAssetEndDate.getText().toString(), "yyyy-MM-dd").getTime());
                }
                dateDialog.show();
                break;
            case R.id.tvAssetEndDate:
                // The end date picker cannot go before a start date that has already been chosen.
                DatePickerDialog dateDialog1 = DateFormatUtil.dateDialog(mContext, tvAssetEndDate);
                DatePicker datePicker1 = dateDialog1.getDatePicker();
                if (!TextUtils.isEmpty(tvAssetStartDate.getText())) {
                    datePicker1.setMinDate(DateFormatUtil.StrToDate(tvAssetStartDate.getText().toString(), "yyyy-MM-dd").getTime());
                }
                dateDialog1.show();
                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnConfirm: {
                // Only ticked rows are returned. With none ticked, the activity stays open and a
                // prompt is shown.
                ArrayList<ApplyChooseAsset> myAssets = new ArrayList<>();
                if (assetList != null) {
                    for (int i = 0; i < assetList.size(); i++) {
                        ApplyChooseAsset myAsset = assetList.get(i);
                        if (myAsset.isChoose()) {
                            myAssets.add(myAsset);
                        }
                    }
                }
                if (myAssets.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("choosedAssets", myAssets);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
                }
                break;
            }
            case R.id.cbAllChoose:
                chooseAllData(cbAllChoose.isChecked());
                break;
            // Clears every filter, then toggles the drawer; when it is open this closes it, and
            // the close listener reloads the unfiltered list.
            case R.id.drawer_reset:
                resetDrawerLayout();
                toggleNav();
                break;
            // Only toggles the drawer; the filter is applied by the reload that the close listener
            // triggers.
            case R.id.drawer_sure:
                toggleNav();
                break;
            case R.id.tvUseCompany:
                // Opens the company picker with the current company preselected; the result comes
                // back as request 10001.
                intent = new Intent(mContext, ChooseCompanyActivity.class);
                if (useCompany != null) {
                    ArrayList<NewCompany> myCompanies = new ArrayList<>();
                    myCompanies.add(useCompany);
                    intent.putExtra("company", myCompanies);
                }
                startActivityForResult(intent, 10001);
                break;
            case R.id.tvUseDep:
                // With no company chosen, departments are picked from the organization tree in
                // single-choice, department-only mode (result 10008). Otherwise they are picked
                // within companyCode (result 10002).
                if (TextUtils.isEmpty(tvUseCompany.getText().toString().trim())) {
                    Intent intent = new Intent(mContext, ChooseOrganOtherActivity.class);
                    intent.putExtra("IsMoreChoose", false);
                    if (useDepOrgan != null) {
                        ArrayList<Organization> myOrgan = new ArrayList<>();
                        // Passes a copy carrying only id, name, code and a non-company flag as the
                        // preselection.
                        Organization organization = new Organization();
                        organization.setId(useDepOrgan.getId());
                        organization.setName(useDepOrgan.getName());
                        organization.setCode(useDepOrgan.getCode());
                        organization.setIsCompany(false);
                        myOrgan.add(organization);
                        intent.putExtra("organ", myOrgan);
                    }
                    intent.putExtra("IsOnlyChooseDep", true);
                    startActivityForResult(intent, 10008);
                } else {
                    intent = new Intent(mContext, ChooseDepartmentActivity.class);
                    intent.putExtra("companyCode", companyCode);
                    if (useDepartment != null) {
                        ArrayList<NewDepartment> myDepartments = new ArrayList<>();
                        myDepartments.add(useDepartment);
                        intent.putExtra("department", myDepartments);
                    }
                    startActivityForResult(intent, 10002);
                }
                break;
            case R.id.tvAssetType:
                // Opens the type picker in multi-select mode with the current types preselected;
                // the result comes back as request 10004.
                intent = new Intent(mContext, ChooseAssetTypeActivity.class);
                intent.putExtra("assetType", selecteds);
                intent.putExtra("IsMoreChoose", true);
                startActivityForResult(intent, 10004);
                break;
            case R.id.imgBarcodeCamera:
                // The device decides the scanner: the isChengWei scanner writes into the field
                // given to startScan, the isYouBoXun scanner into the view set with setView, and
                // other devices use the camera.
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan(etAssetBarcode);
                } else if (MyApplication.getInstance().isYouBoXun()) {
                    oemHongWaiScanUtils.setView(etAssetBarcode);
                    MyApplication.mScanManager.startDecode();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        // From Android 6.0 the camera permission is checked at run time. A request
                        // that is granted continues in onRequestPermissionsResult with the same
                        // code 101.
                        if (ContextCompat.checkSelfPermission(mContext,
                                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                            // An explanation dialog is shown first, and the system request is made
                            // from its button callback.
                            DialogRequestPermission.showDialog(mActivity, permissions, requestView -> requestPermissions(permissions, 101));
                        } else {
                            scanBarcode(101);
                        }
                    } else {
                        scanBarcode(101);
                    }
                }
                break;
            case R.id.imgSnNoCamera:
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan(etAssetSN);
                } else if (MyApplication.getInstance().isYouBoXun()) {
                    oemHongWaiScanUtils.setView(etAssetSN);
                    MyApplication.mScanManager.startDecode();
                } else {
                    // Same flow as the barcode scan, but with code 100 and the result written into
                    // the serial number field.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(mContext,
                                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                            DialogRequestPermission.showDialog(mActivity, permissions, requestView -> requestPermissions(permissions, 100));
                        } else {
                            scanSnNo(100);
                        }
                    } else {
                        scanSnNo(100);
                    }
                }
                break;
            case R.id.tvStandardSpec:
                // Opens the standard-spec picker with the current spec preselected; the result
                // comes back as request 50003.
                intent = new Intent(mContext, ChooseStandardSpecActivity.class);
                if (standardSpec != null) {
                    ArrayList<StandardSpec> standardSpecs = new ArrayList<>();
                    standardSpecs.add(standardSpec);
                    intent.putExtra("StandardSpec", standardSpecs);
                }
                startActivityForResult(intent, 50003);
                break;
            case R.id.layoutFilter:
                toggleNav();
                break;
            case R.id.layoutChooseTags:
                // Opens the label picker with the current tags preselected; the result comes back
                // as request 60005.
                intent = new Intent(mContext, ChooseLabelsActivity.class);
                intent.putExtra("Tags", selectedTags);
                startActivityForResult(intent, 60005);
                break;
        }
    }

    /**
     * Clears every drawer filter and the state behind it. For the transfer bill type the company
     * text and code stay, because the caller fixed them.
     */
    private void resetDrawerLayout() {
        etAssetBarcode.setText("");
        etAssetName.setText("");
        etAssetSN.setText("");
        etAssetUser.setText("");
        etAssetAddress.setText("");
        tvAssetType.setText("");
        assetTypeCode = null;
        if (BillType != getResources().getInteger(R.integer.AssetHandleType_TRANSFER_TYPE)) {// 调拨
            tvUseCompany.setText("");
            companyCode = "";
        }
        tvUseDep.setText("");
        departmentCode = "";
        tvAssetStartDate.setText("");
        tvAssetEndDate.setText("");
        selecteds = null;
        useCompany = null;
        useDepartment = null;
        useDepOrgan = null;
        // Redraws the tag area so the "choose tags" prompt appears again.
        selectedTags.clear();
        showTags(selectedTags);

        standardSpec = null;
        tvStandardSpec.setText("");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        // The codes match those passed to requestPermissions in onClick: 101 for the barcode
        // field, 100 for the serial number field.
        switch (requestCode) {
            case 101:
                // Only the first result, the camera permission, is checked. An empty result array,
                // as when the request is interrupted, is treated as denied.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Permission Granted
                        scanBarcode(101);
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                    }
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            case 100:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Permission Granted
                        scanSnNo(100);
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                    }
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Launches the camera scanner; a decoded result closes the capture screen and fills the
     * barcode field. Nothing reloads until the drawer is closed.
     */
    private void scanBarcode(final int RequestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String result) {
                // The callback context is the capture screen, so it is cast in order to close it.
                CaptureActivity activity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(activity);
                String barcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                if (barcode != null) {
                    etAssetBarcode.setText(barcode);
                }
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {
            }
        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity activity) {
                // Manual input is started from the capture screen with the given request code and
                // no history entry.
                Intent dialogIntent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                activity.startActivityForResult(dialogIntent, RequestCode);
            }
        });
    }

    /**
     * Same as scanBarcode, but the decoded text fills the serial number field.
     */
    private void scanSnNo(final int RequestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String result) {
                CaptureActivity activity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(activity);
                String sn = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                if (sn != null) {
                    etAssetSN.setText(sn);
                }
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {
            }
        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity activity) {
                Intent dialogIntent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                activity.startActivityForResult(dialogIntent, RequestCode);
            }
        });
    }

    /**
     * Opens or closes the drawer on the end side, depending on its current state.
     */
    public void toggleNav() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * Rebuilds the tag adapter for the given list and shows either the tags or the "choose tags"
     * prompt.
     */
    private void showTags(ArrayList<Tag> mTags) {
        addTagAdapter = new TagAdapter<Tag>(mTags) {
            @Override
            public View getView(FlowLayout parent, int position, Tag myTag) {
                // Positions inside the list show a coloured tag; any position beyond it shows the
                // "add label" item.
                if (mTags != null && position < mTags.size()) {
                    View view = LayoutInflater.from(mContext).inflate(
                            R.layout.item_asset_label_manage_flow, flAssetLabels, false);
                    LinearLayout parentLayout = view.findViewById(R.id.parentLayout);
                    TextView message = view
                            .findViewById(R.id.tvFlowAssetCheckUsedMessage);
                    GradientDrawable myGrad = (GradientDrawable) parentLayout.getBackground();

                    // Colours without a leading "#" get one before parsing, so "FF0000" becomes
                    // "#FF0000". The Tag object itself is changed, so later draws find the prefix
                    // already there.
                    if (!TextUtils.isEmpty(myTag.getBackgroundColor())) {
                        if (!myTag.getBackgroundColor().contains("#")) {
                            myTag.setBackgroundColor("#" + myTag.getBackgroundColor());
                        }
                        myGrad.setTint(Color.parseColor(myTag.getBackgroundColor()));
                    }
                    if (!TextUtils.isEmpty(myTag.getForeColor())) {
                        if (!myTag.getForeColor().contains("#")) {
                            myTag.setForeColor("#" + myTag.getForeColor());
                        }
                        message.setTextColor(Color.parseColor(myTag.getForeColor()));
                    }
                    message.setText(myTag.getName());
                    return view;
                } else {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_asset_label_flow,
                            flAssetLabels, false);
                    TextView addLabel = view
                            .findViewById(R.id.tvFlowAssetCheckUsedMessage);
                    addLabel.setText(mContext.getString((R.string.add_label)));
                    return view;
                }
            }
        };
        // No add item is shown, the full list is not collapsed (isUnflod is false) and wider
        // spacing is used.
        addTagAdapter.setShowAddTag(false);
        addTagAdapter.setUnShowDatasAll(isUnflod);
        addTagAdapter.setIncreaseSpacing(true);
        flAssetLabels.setAdapter(addTagAdapter);

        // Tapping any tag reopens the label picker with the current selection.
        flAssetLabels.setOnTagClickListener((view, position, parent) -> {
            intent = new Intent(mContext, ChooseLabelsActivity.class);
            intent.putExtra("Tags", selectedTags);
            startActivityForResult(intent, 60005);
            return false;
        });
        // An empty or null list hides the flow layout and shows the prompt text instead.
        if (mTags != null && mTags.size() > 0) {
            tvChooseTags.setVisibility(View.GONE);
            flAssetLabels.setVisibility(View.VISIBLE);
        } else {
            tvChooseTags.setVisibility(View.VISIBLE);
            flAssetLabels.setVisibility(View.GONE);
        }
    }

    /**
     * Passed to the tag adapter as setUnShowDatasAll; it stays false here.
     */
    private boolean isUnflod = false;

    /**
     * Stores what each picker or scan returned. A cancelled result leaves every filter unchanged.
     * Nothing reloads here; the reload happens when the drawer closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        ArrayList<NewCompany> company;
        ArrayList<Organization> organ;
        ArrayList<NewDepartment> department;
        ArrayList<StandardSpec> standardSpecs;

        switch (requestCode) {
            // Manual barcode entry returns its text in "ScanBarcode".
            case 101: // Barcode
                // 处理扫描结果（在界面上显示）
                if (data == null) {
                    return;
                }
                String barcode = data.getStringExtra("ScanBarcode");
                etAssetBarcode.setText(barcode);
                break;
            // Manual serial number entry returns its text in the same "ScanBarcode" extra.
            case 100: // SN
                if (data == null) {
                    return;
                }
                barcode = data.getStringExtra("ScanBarcode");
                etAssetSN.setText(barcode);
                break;
            case 10004:
                // Codes are joined with ASCII commas for the query and names with full-width
                // commas for display. Types with codes "01" and "02" give "01,02". An empty result
                // clears the type filter.
                ArrayList<NewAssetType> assetTypes = (ArrayList<NewAssetType>) data
                        .getSerializableExtra("assetType");
                if (assetTypes != null && assetTypes.size() > 0) {
                    selecteds = assetTypes;
                    StringBuilder sb = new StringBuilder();
                    assetTypeCode = new StringBuilder();
                    for (int i = 0; i < selecteds.size(); i++) {
                        NewAssetType myAssetType = selecteds.get(i);
                        if (i < selecteds.size() - 1) {
                            assetTypeCode.append(myAssetType.getCode()).append(",");
                            sb.append(myAssetType.getName()).append("，");
                        } else {
                            assetTypeCode.append(myAssetType.getCode());
                            sb.append(myAssetType.getName());
                        }
                    }
                    tvAssetType.setText(sb.toString());
                } else {
                    selecteds = null;
                    assetTypeCode = null;
                    tvAssetType.setText("");
                }
                break;
            case 10001:
                company = (ArrayList<NewCompany>) data
                        .getSerializableExtra("company");
                // Only the first company returned is used. An empty result clears the company
                // filter.
                if (company != null && company.size() > 0) {
                    useCompany = company.get(0);
                    companyCode = useCompany.getCode();
                    tvUseCompany.setText(useCompany.getName());
                } else {
                    useCompany = null;
                    companyCode = "";
                    tvUseCompany.setText("");
                }
                // A new company invalidates the department, so its text, code and useDepOrgan are
                // cleared.
                useDepOrgan = null;
                departmentCode = "";
                tvUseDep.setText("");
                break;
            case 10002:
                department = (ArrayList<NewDepartment>) data
                        .getSerializableExtra("department");
                // Only the first department returned is used; its code becomes the department
                // filter.
                if (department != null && department.size() > 0) {
                    useDepartment = department.get(0);
                    departmentCode = useDepartment.getCode();
                    tvUseDep.setText(useDepartment.getName());
                } else {
                    useDepartment = null;
                    departmentCode = "";
                    tvUseDep.setText("");
                }
                break;
            case 10008:
                organ = (ArrayList<Organization>) data.getSerializableExtra("organ");
                // Only the first organization returned is used; its code fills departmentCode, the
                // same filter as a company department.
                if (organ != null && organ.size() > 0) {
                    useDepOrgan = organ.get(0);
                    departmentCode = useDepOrgan.getCode();
                    tvUseDep.setText(useDepOrgan.getName());
                } else {
                    useDepOrgan = null;
                    departmentCode = "";
                    tvUseDep.setText("");
                }
                break;
            case 50003:
                standardSpecs = (ArrayList<StandardSpec>) data
                        .getSerializableExtra("StandardSpecs");
                // Only the first spec returned is used, shown by its asset name and sent by id.
                if (standardSpecs != null && standardSpecs.size() > 0) {
                    standardSpec = standardSpecs.get(0);
                    tvStandardSpec.setText(standardSpec.getAssetName());
                } else {
                    standardSpec = null;
                    tvStandardSpec.setText("");
                }
                break;
            case 60005:
                // The returned tag list replaces the current one; a null result becomes an empty list.
                selectedTags = (ArrayList<Tag>) data.getSerializableExtra("Tags");
                if (selectedTags == null) {
                    selectedTags = new ArrayList<>();
                }
                showTags(selectedTags);
                break;
        }
    }

    /**
     * Builds the asset query from the current page, sort and filters, sends it asynchronously and
     * applies the result to assetList. The callbacks also finish the refresh animation and roll
     * paging back on failure.
     */
    private void checkAssets() {

        // The quick-experience flag switches to the demo server over http; otherwise the
        // configured server is used over https. The fixed parameters ask for 20 rows from
        // pageIndex * 20 with the total count, the sort, the bill type and a state other than
        // SCRAP_VALUE.
        String url = (SharedPreferencesUtil.getIsQuickExperience(mContext) ? ("http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)) : ("https://" + SharedPreferencesUtil.getOpenSererUrl(mContext))) +
                "/v1/private/Fuzzy/Asset" + "?" + "skip=" + pageIndex * 20 + "&take=" + 20 + "&include=total" + "&orderBy=" + compareId + "&billtype=" + BillType +
                "&IncludedInBill=" + "&requireHierarchies=true&state!=" + getResources().getInteger(R.integer.SCRAP_VALUE) +
                "&hasSigned=1" + "&FilterByPermission=1";
        if (!TextUtils.isEmpty(etAssetBarcode.getText())) {
            // Free-text filters are trimmed and URL-encoded before they are appended.
            url = url + "&BarcodeOr=" + Uri.encode(etAssetBarcode.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etAssetName.getText())) {
            url = url + "&NameContains=" + Uri.encode(etAssetName.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etAssetSN.getText())) {
            url = url + "&SNOr=" + Uri.encode(etAssetSN.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etAssetUser.getText())) {
            // A list of names separated by ASCII or full-width commas becomes an exact-match
            // "userIn" filter, with full-width commas converted. "A，B" is sent as "A,B". A single
            // name becomes a "contains" match instead.
            if (etAssetUser.getText().toString().trim().contains(",") ||
                    etAssetUser.getText().toString().trim().contains("，")) {
                url = url + "&userIn=" + Uri.encode(etAssetUser.getText().toString().trim().replace("，", ","));
            } else {
                url = url + "&userContains=" + Uri.encode(etAssetUser.getText().toString().trim());
            }
        }
        if (!TextUtils.isEmpty(etAssetAddress.getText())) {
            url = url + "&AddressContains=" + Uri.encode(etAssetAddress.getText().toString().trim());
        }
        // Dates are sent as Unix seconds. The start date takes 00:00:00 and the end date 23:59:59,
        // so the whole end day is included: 2020-01-01 as a start becomes that day's midnight in
        // seconds.
        if (!TextUtils.isEmpty((tvAssetStartDate.getText().toString().trim()))) {
            url = url
                    + "&>purchasedDate="
                    + DateFormatUtil.StrToDate(tvAssetStartDate.getText().toString() + " 00:00:00",
                    "yyyy-MM-dd HH:mm:ss").getTime()
                    / 1000;
        }
        if (!TextUtils.isEmpty((tvAssetEndDate.getText().toString().trim()))) {
            url = url
                    + "&purchasedDate<="
                    + DateFormatUtil.StrToDate(tvAssetEndDate.getText().toString() + " 23:59:59",
                    "yyyy-MM-dd HH:mm:ss").getTime()
                    / 1000;
        }
        if (assetTypeCode != null && !TextUtils.isEmpty(assetTypeCode.toString())) {
            url = url
                    + "&AssetTypeCodeIn="
                    + assetTypeCode.toString();
        }
        // A department filter replaces the company filter. Without one, the company filter (if
        // any) is sent and assets held by departments are included as well.
        if (!TextUtils.isEmpty(departmentCode)) {
            url = url + "&UseDepartmentCodeIn=" + departmentCode;
        } else {
            if (!TextUtils.isEmpty(companyCode)) {
                url = url + "&UseCompanyCodeIn=" + companyCode;
            }
            url = url + "&IncludeDepartmentAsset=1";
        }
        if (specTypeId != 0) {
            url = url + "&assetSpecsId=" + specTypeId;
        }
        // Tags are sent by name, joined with commas.
        if (selectedTags != null && selectedTags.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < selectedTags.size(); i++) {
                Tag tag = selectedTags.get(i);
                if (i < selectedTags.size() - 1) {
                    sb.append(tag.getName()).append(",");
                } else {
                    sb.append(tag.getName());
                }
            }
            url = url + "&TagIn=" + sb.toString();
        }
        if (standardSpec != null) {
            url = url + "&SpecificationId=" + standardSpec.getId();
        }
        url = url + "&OnlyShowNullMainAsset=" + onlyShowNullMainAsset;

        L.e(url);
        // The callback runs on completion, and onAfter stops the pull-to-refresh animation
        // whatever the outcome.
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyChooseAsset>>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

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
                // Undoes the page increment made before the request so the same page is asked for
                // again, or after a failed refresh goes back to the last page still shown.
                // Resetting oldTotalItemCount lets the scroll listener fire at the same list size.
                pageIndex = isRefresh ? (assetList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                oldTotalItemCount = -1;
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyChooseAsset> baseResponse) {
                L.e("ManageAssetListFragment", baseResponse.toString());
                try {
                    if (isSuccess) {
                        // The server total drives the load-more check in the scroll listener.
                        totalDataCount = baseResponse.getTotal();
                        List<ApplyChooseAsset> _list = baseResponse.getResults();
                        if (_list != null) {
                            // A refresh swaps in the new list; load-more appends to the rows
                            // already shown. A null result list leaves assetList unchanged.
                            if (isRefresh) {
                                assetList.clear();
                                assetList = _list;
                            } else {
                                assetList.addAll(_list);
                            }
                        }

                        //排除已选中的资产
                        List<ApplyChooseAsset> myAssets = new ArrayList<>();
                        // Every row already held by the caller, matched by id or by barcode, is
                        // collected and removed. Because this runs over the whole list after each
                        // page, the excluded rows never show, but they still count toward the
                        // server total.
                        if (selectedList != null) {
                            for (int i = 0; i < selectedList.size(); i++) {
                                ApplyChooseAsset myAsset = selectedList.get(i);
                                for (int j = 0; j < assetList.size(); j++) {
                                    ApplyChooseAsset applyChooseAsset = assetList.get(j);
                                    if (applyChooseAsset.getId() == myAsset.getId() ||
                                            applyChooseAsset.getBarcode().equals(myAsset.getBarcode())) {
                                        myAssets.add(applyChooseAsset);
                                    }
                                }
                            }
                        }
                        assetList.removeAll(myAssets);

                        // The empty-state text shows when nothing is left after exclusion.
                        if (tvNoRecode != null) {
                            if (assetList.size() > 0) {
                                tvNoRecode.setVisibility(View.GONE);
                            } else {
                                tvNoRecode.setVisibility(View.VISIBLE);
                            }
                        }
                        mAdapter.setList(assetList);
                    } else {
                        // A server-side failure rolls paging back. Load-more steps back one page,
                        // and a failed refresh points at the last page already shown: with 45
                        // rows, (45 + 19) / 20 - 1 = 2, and with 0 rows it is -1, so the next
                        // loadMore asks for page 0.
                        pageIndex = isRefresh ? (assetList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                        oldTotalItemCount = -1;
                        T.showShort(mContext, baseResponse.getResponseStatus().getMessage());
                    }
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception while applying the response also rolls back paging, so the next
                    // scroll or refresh asks for this page again; after a refresh, the next scroll
                    // asks the page after the last one shown.
                    pageIndex = isRefresh ? (assetList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                    oldTotalItemCount = -1;
                }
            }
        });
    }

    /**
     * Total row count reported by the last successful response.
     */
    private int totalDataCount;
    /**
     * Latest scroll state from the list, checked in onScroll before loading more.
     */
    private int scrollState;
    /**
     * 上一次的itemcount
     */
    private int oldTotalItemCount = -1;

    private void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }

    /**
     * Back first closes an open filter drawer, and only finishes the activity when the drawer is
     * already closed.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Hooks up the device scanner while the screen is visible. In each case the decoded text is
     * cleaned by ScanBarcodeResultHandle and written into whichever EditText the scan was started
     * for.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.getInstance().isChengWei()) {
            IBarcodeResult iBarcodeResult = new IBarcodeResult() {
                @Override
                public void getBarcode(String res) {

                }

                @Override
                public void getBarcode(View view, String res) {
                    String barcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(res);
                    if (barcode != null) {
                        ((EditText) view).setText(barcode);
                    }
                }

                @Override
                public void getBarcode(int requestCode, String res) {

                }
            };
            // The isChengWei scanner gets the callback here; onPause stops scanning.
            MyApplication.getInstance().getBarcode2D().open(iBarcodeResult);
        }
        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.setOemHongWaiScanBarcodeCallBack(new OEMHongWaiScanUtils.OEMHongWaiScanBarcodeCallBack() {
                @Override
                public void onScanSuccess(String barcode) {

                }

                @Override
                public void onScanSuccess(View view, String barcode) {
                    String scanBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    if (scanBarcode != null) {
                        ((EditText) view).setText(scanBarcode);
                    }
                }

                @Override
                public void onScanSuccess(int requestCode, String barcode) {

                }
            });
            // The isYouBoXun receiver is registered here and unregistered in onPause, so scans
            // only arrive while this screen is in front.
            oemHongWaiScanUtils.registerReceiver(true);
        }
    }

    /**
     * Stops device scanning when the screen leaves the foreground, matching the setup done in
     * onResume.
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
     * On each touch-down, hides the keyboard when KeyBoardUtils.isShouldHideInput says the touch
     * is away from the focused input. Other events go through the window and then onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //获得当前得到焦点的View
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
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
        // Events the window does not consume fall back to the activity's own touch handling.
        return onTouchEvent(ev);
    }

    /**
     * Releases the scanner set up by iDataScan.initScanner in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        iDataScan.finishScanner();
    }
}
