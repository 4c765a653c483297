/*
 * Lists assets from the server in a paged, filterable list so the user can pick one and bind it to
 * the RFID passed in the launching intent, or open the surplus screen instead. Drawer fields,
 * chosen tags, the type, company and department codes and the sort value in compareId all feed
 * checkAssets, which rebuilds the query URL on each load. Refreshes go through mHandler, which
 * sets the pull-to-refresh list refreshing; its listener resets pageIndex and calls checkAssets,
 * while scrolling near the end calls loadMore for the next page. Confirming runs isRFIDExist and
 * then submit, which saves a local Assets row for the current check and returns it to the caller
 * with RESULT_OK. Device scanners are hooked in onResume and released in onPause, while camera
 * scans go through QrScan.
 */
package com.syneren.physicalinventory.ui.rfid;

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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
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
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.AssetsDao;
import com.syneren.physicalinventory.db.InventoryDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.Assets;
import com.syneren.physicalinventory.model.Inventory;
import com.syneren.physicalinventory.model.NewAssetType;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.Tag;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
import com.syneren.physicalinventory.ui.adapter.check.RFIDToBoundChooseAssetListAdapter;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
import com.syneren.physicalinventory.ui.interfaces.IBarcodeResult;
import com.syneren.physicalinventory.ui.inventory.PhysicalRealSurplusActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAssetTypeActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseCompanyActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseDepartmentActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseLabelsActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.util.OEMHongWaiScanUtils;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class RFIDToBoundChooseAssetActivity extends AppCompatActivity
        implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.btnNewSurplus)
    Button btnNewSurplus;
    @BindView(R.id.cbSwitchStyle)
    CheckBox cbSwitchStyle;

    @BindView(R.id.layoutFilter)
    LinearLayout layoutFilter;
    @BindView(R.id.imgFilter)
    ImageView imgFilter;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.drawer_sure)
    Button drawerSure;
    @BindView(R.id.drawer_reset)
    Button drawerReset;

    @BindView(R.id.drawerAssetBarcode)
    LinearLayout drawerAssetBarcode;
    @BindView(R.id.etAssetBarcode)
    EditText etAssetBarcode;
    @BindView(R.id.imgBarcodeCamera)
    ImageView imgBarcodeCamera;

    @BindView(R.id.drawerAssetName)
    LinearLayout drawerAssetName;
    @BindView(R.id.etAssetName)
    EditText etAssetName;

    @BindView(R.id.drawerAssetSN)
    LinearLayout drawerAssetSN;
    @BindView(R.id.etAssetSN)
    EditText etAssetSN;
    @BindView(R.id.imgSnNoCamera)
    ImageView imgSnNoCamera;

    @BindView(R.id.drawerAssetUser)
    LinearLayout drawerAssetUser;
    @BindView(R.id.etAssetUser)
    EditText etAssetUser;

    @BindView(R.id.drawerAssetAddress)
    LinearLayout drawerAssetAddress;
    @BindView(R.id.etAssetAddress)
    EditText etAssetAddress;

    @BindView(R.id.drawerAssetType)
    LinearLayout drawerAssetType;
    @BindView(R.id.tvAssetType)
    TextView tvAssetType;

    @BindView(R.id.drawerAssetUseCompany)
    LinearLayout drawerAssetUseCompany;
    @BindView(R.id.tvUseCompany)
    TextView tvUseCompany;

    @BindView(R.id.drawerAssetUseDep)
    LinearLayout drawerAssetUseDep;
    @BindView(R.id.tvUseDep)
    TextView tvUseDep;

    @BindView(R.id.drawerAssetDate)
    LinearLayout drawerAssetDate;
    @BindView(R.id.tvAssetStartDate)
    TextView tvAssetStartDate;
    @BindView(R.id.tvAssetEndDate)
    TextView tvAssetEndDate;

    @BindView(R.id.layoutChooseTags)
    LinearLayout layoutChooseTags;
    @BindView(R.id.tvChooseTags)
    TextView tvChooseTags;
    @BindView(R.id.flAssetLabels)
    TagFlowLayout flAssetLabels;
    @BindView(R.id.imgArrowLabel)
    ImageView imgArrowLabel;
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    @BindView(R.id.btnConfirmBound)
    Button btnConfirmBound;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;

    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;


    private RFIDToBoundChooseAssetActivity mActivity;
    private Context mContext;
    /**
     * Holds the launching intent in onCreate and is then reused for each outgoing intent, so after
     * the first navigation it no longer holds the extras read at start.
     */
    private Intent intent;
    private InputMethodManager imm;
    private AssetsDao assetsDao;


    private MyProgressDialog progress;
    /**
     * Id of the inventory check from the intent, 0 when the extra is absent; it loads the
     * Inventory, tags new Assets rows and scopes findAssetByBarcode.
     */
    private long assetCheckId;
    /**
     * Zero-based page of 20 rows; checkAssets turns it into skip = pageIndex * 20, so page 3 asks
     * for rows 60 to 79.
     */
    private int pageIndex = 0;
    /**
     * True while a request replaces the whole list (pull or handler refresh), false while loadMore
     * appends a page; it also picks which pageIndex rollback runs on failure.
     */
    private boolean isRefresh;
    private String[] filterTitles;
    /**
     * Sort value sent as orderBy, taken from R.array.newValue at the row index chosen in the
     * drop-down menu.
     */
    private String compareId;
    /**
     * One intercept position per menu column, used by subTitle to shorten the label of a chosen
     * row.
     */
    private DropDownMenu.InterceptPosition[] interceptPositions;
    /**
     * Passed to the tag adapter's setUnShowDatasAll each time showTags builds a new adapter.
     */
    private boolean isUnflod=false;
    private RFIDToBoundChooseAssetListAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; a refresh swaps in the response's list object, so
     * mAdapter.setList has to follow any reassignment.
     */
    private List<ApplyChooseAsset> assetList = new ArrayList<>();
    /**
     * Tags chosen as a filter; sent to ChooseLabelsActivity as the current selection and to the
     * server as TagIn. onActivityResult replaces a null result with an empty list.
     */
    private ArrayList<Tag> selectedTags = new ArrayList<>();
    private NewAssetType assetType;
    private NewCompany useCompany;
    private NewDepartment useDepartment;
    private TagAdapter<Tag> addTagAdapter;
    /**
     * RFID to bind, read from the "rfid" extra in onCreate, which replaces this empty default and
     * leaves null when the extra is missing.
     */
    private String rfid = "";

    /**
     * Codes of the chosen type, company and department; an empty string means that filter is not
     * sent. Each is set with its object and display text in onActivityResult and cleared in
     * resetDrawerLayout.
     */
    private String assetTypeCode = "";
    private String companyCode = "";
    private String departmentCode = "";
    private Gson gson = new Gson();
    /**
     * Check record for assetCheckId owned by the current user; its state is forwarded to the
     * surplus screen.
     */
    private Inventory inventory;
    /**
     * Built in onCreate; onResume and onPause register and unregister its receiver when
     * isYouBoXun() is true.
     */
    OEMHongWaiScanUtils oemHongWaiScanUtils;

    /*** 总数量 */
    private int totalDataCount;
    /**
     * Prefetch distance in rows from the end of the list, used by onScroll.
     */
    private int ScrollTag = 5;
    /*** 已加载的条目 */
    private int oldTotalItemCount = -1;
    /**
     * Last scroll state reported by onScrollStateChanged, read by onScroll to decide whether to
     * load more.
     */
    private int scrollState;

    /**
     * Views are bound before any field touches them, mHandler is a field so it exists before
     * onCreate posts to it, and the first refresh is queued only after the list, drawer and sort
     * menu listeners are set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rfid_to_bound_choose_asset_main);
        ButterKnife.bind(this);
        mContext = this;
        mActivity = this;
        // Default sort value matches row 0, which initDropDownMenu preselects.
        compareId = this.getResources().getStringArray(R.array.newValue)[0];
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        imm = (InputMethodManager) mContext.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        progress = MyProgressDialog.createDialog(mContext);
        InventoryDao inventoryDao = MyApplication.getInstance()
                .getDaoSession().getInventoryDao();
        assetsDao = MyApplication.getInstance()
                .getDaoSession().getAssetsDao();

        intent = getIntent();
        assetCheckId = intent.getLongExtra("assetCheckId", 0);
        rfid = intent.getStringExtra("rfid");
        // greenDAO's unique() yields null when no row has this id for the current user.
        inventory = inventoryDao.queryBuilder().where(InventoryDao.Properties.Id.eq(assetCheckId)
                , InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
        oemHongWaiScanUtils = new OEMHongWaiScanUtils(mContext);
        initEvent();
        initView();
        initDropDownMenu();
        // First load: after 500 ms the handler marks the list refreshing, which runs onRefresh and
        // so checkAssets with page 0.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Watches the filter drawer. Closing it hides the keyboard, shows the blue filter icon when
     * isHaveFilter finds any criterion and the plain one otherwise, and queues a list refresh so
     * the new filters take effect.
     */
    private void initEvent() {
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(mActivity, drawerLayout, R.string.open, R.string.close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                imm.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
                if(isHaveFilter()){
                    imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_filter_blue));
                }else {
                    imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_filter));
                }
                mHandler.sendEmptyMessageDelayed(0, 500);
            }
        };
        drawerLayout.removeDrawerListener(mDrawerToggle);
        drawerLayout.addDrawerListener(mDrawerToggle);
    }

    /**
     * Returns false only when all ten text views are empty and no tag is selected; one non-empty
     * field or one tag makes it true. It reads display text, so a chosen type counts through
     * tvAssetType even though checkAssets sends only its code.
     */
    private boolean isHaveFilter() {
        if(TextUtils.isEmpty(etAssetBarcode.getText()) && TextUtils.isEmpty(etAssetName.getText())
                && TextUtils.isEmpty(etAssetSN.getText())
                && TextUtils.isEmpty(etAssetUser.getText()) && TextUtils.isEmpty(etAssetAddress.getText())
                && TextUtils.isEmpty(tvAssetType.getText()) && TextUtils.isEmpty(tvUseCompany.getText())
                && TextUtils.isEmpty(tvUseDep.getText()) && TextUtils.isEmpty(tvAssetStartDate.getText())
                && TextUtils.isEmpty(tvAssetEndDate.getText())){
            if(selectedTags==null || selectedTags.size()<=0){
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a new tag adapter from Tags on each call. Positions inside the list get a coloured
     * chip, others get the add-label chip. A colour without '#' is prefixed and written back into
     * the Tag, so "3A7BD5" becomes "#3A7BD5" before Color.parseColor reads it.
     */
    private void showTags(final ArrayList<Tag> Tags) {
        addTagAdapter = new TagAdapter<Tag>(Tags) {
            @Override
            public View getView(FlowLayout parent, int position, Tag tag) {
                if (Tags!=null && position < Tags.size()) {
                    View view = LayoutInflater.from(mContext)
                            .inflate(R.layout.item_asset_label_manage_flow,
                                    flAssetLabels, false);
                    LinearLayout parentLayout = view.findViewById(R.id.parentLayout);
                    TextView tvFlowAssetCheckUsedMessage = view.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                    // The item layout's background must be a GradientDrawable for this cast to
                    // succeed and for setTint to colour the chip.
                    GradientDrawable drawable = (GradientDrawable) parentLayout.getBackground();
                    if(!TextUtils.isEmpty(tag.getBackgroundColor())){
                        if(!tag.getBackgroundColor().contains("#")){
                            tag.setBackgroundColor("#"+tag.getBackgroundColor());
                        }
                        drawable.setTint(Color.parseColor(tag.getBackgroundColor()));
                    }

                    if(!TextUtils.isEmpty(tag.getForeColor())){
                        if(!tag.getForeColor().contains("#")){
                            tag.setForeColor("#"+tag.getForeColor());
                        }
                        tvFlowAssetCheckUsedMessage.setTextColor(Color.parseColor(tag.getForeColor()));
                    }
                    tvFlowAssetCheckUsedMessage.setText(tag.getName());
                    return view;
                } else {
                    View view = LayoutInflater.from(mContext)
                            .inflate(R.layout.item_add_asset_label_flow,
                                    flAssetLabels, false);

                    TextView tvFlowAssetCheckUsedMessage = view.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                    tvFlowAssetCheckUsedMessage.setText(mContext.getString(R.string.add_label));
                    return view;
                }
            }
        };
        addTagAdapter.setShowAddTag(false);
        addTagAdapter.setUnShowDatasAll(isUnflod);
        addTagAdapter.setIncreaseSpacing(true);
        flAssetLabels.setAdapter(addTagAdapter);
        // Tapping any chip opens the label chooser with the whole current selection; its answer
        // comes back to onActivityResult under 60005.
        flAssetLabels.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                intent = new Intent(mContext, ChooseLabelsActivity.class);
                intent.putExtra("Tags", selectedTags);
                startActivityForResult(intent, 60005);
                return false;
            }
        });

        // The placeholder text and the chip layout swap visibility, so a null or empty list shows
        // tvChooseTags instead of chips.
        if (Tags != null && Tags.size() > 0) {
            tvChooseTags.setVisibility(View.GONE);
            flAssetLabels.setVisibility(View.VISIBLE);
        } else {
            tvChooseTags.setVisibility(View.VISIBLE);
            flAssetLabels.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the toolbar buttons not used here, allows pulling only from the top, blocks scrolling
     * during a refresh, and wires the refresh and scroll listeners that drive paging.
     */
    private void initView() {

        tvTitle.setText(mContext.getString(R.string.prompt_choose_asset));
        btnPublic.setVisibility(View.GONE);
        cbSwitchStyle.setVisibility(View.GONE);

        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(false);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page 0 and -1 reset the paging state, so the scroll check cannot match an item
                // count left from the previous list.
                pageIndex = 0;
                oldTotalItemCount = -1;
                isRefresh = true;
                checkAssets();
            }
        });

        // The adapter receives the same list instance that checkAssets fills.
        mAdapter = new RFIDToBoundChooseAssetListAdapter(mContext);
        mAdapter.setList(assetList);

        mListView.setAdapter(mAdapter);
        mListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                RFIDToBoundChooseAssetActivity.this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Prefetch fires when the last visible row sits ScrollTag rows or fewer before the
                // end. Example: 20 rows loaded, first visible 10, 5 visible, so 10 + 5 == 20 - 5
                // and the next page is requested. The oldTotalItemCount check allows only one
                // request per list size, because onScroll repeats for every scroll step at that
                // position.
                if ((totalItemCount - ScrollTag <= (firstVisibleItem + visibleItemCount))
                        && oldTotalItemCount != totalItemCount) {

                    // The three scroll states take the same branch, so a prefetch runs whenever
                    // the threshold is met for a new list size.
                    switch (scrollState) {
                        case SCROLL_STATE_IDLE :
                        case SCROLL_STATE_TOUCH_SCROLL :
                        case SCROLL_STATE_FLING :
                            // Recorded before the request, so further onScroll calls at this size
                            // are ignored until a failure resets it to -1.
                            oldTotalItemCount = totalItemCount;
                            // Asks for the next page only while the server total is larger than
                            // the item count the list reports.
                            if (totalDataCount > oldTotalItemCount) {
                                loadMore();
                            }
                            break;

                        default :
                            break;
                    }
                }

            }
        });
    }

    /**
     * Moves one page forward and appends; checkAssets steps pageIndex back if the request fails.
     */
    private void loadMore() {
        pageIndex++;
        isRefresh = false;
        checkAssets();
    }

    /**
     * Any message, whatever its what, switches the list to pull-from-start and marks it
     * refreshing, which fires the onRefresh listener from initView. It runs on the main looper so
     * it can touch views, and the null check covers a message arriving when the views are not
     * bound.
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

    /** 初始化数据和下拉菜单 */
    private void initDropDownMenu() {
        // init data
        filterTitles = new String[]{getResources().getString(R.string.default_sort_short)};
        // One sort column whose rows come from R.array.name; setFilterStatus maps the same row
        // index into R.array.newValue, so the two arrays must line up index for index.
        List<String[]> source = new ArrayList<>();
        source.add(getResources().getStringArray(R.array.name));
        interceptPositions = new DropDownMenu.InterceptPosition[]{
                DropDownMenu.InterceptPosition.END};
        // Column 0 and row 0 are preselected, matching the compareId set in onCreate.
        dropDownMenu.setmColumnSelecteds(new int[]{0});
        dropDownMenu.setmRowSelecteds(new int[]{0});
        dropDownMenu.setmIsEnableClickSelected(0);
        dropDownMenu.setEnableClick(true);
        dropDownMenu.setInterceptPositions(interceptPositions);
        dropDownMenu.setOnViewDrawCompleteListener(new DropDownMenu.OnViewDrawCompleteListener() {

            @Override
            public void onDrawComplete() {
                // A title whose selected row is not 0 is drawn in the accent colour; row 0 keeps
                // the default colour.
                for (int i = 0; i < filterTitles.length; i++) {
                    TextView textView = dropDownMenu.getmTvMenuTitles().get(i);
                    if (0 != (dropDownMenu.getmRowSelecteds())[i]) {
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_blue_color));
                    } else {
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.dropdownmenu_title_view_default_text_color));
                    }
                }
            }
        });

        DropDownMenuHelper.showDropDownMenu(mActivity, dropDownMenu, imm, source, filterTitles, new
                OnMenuSelectedListener() {

                    @Override
                    public void onSelected(View parentView, int selectedView, int menuIndex) {
                        TextView textView = dropDownMenu.getmTvMenuTitles().get(menuIndex);
                        if (0 != selectedView) {
                            textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_blue_color));
                        } else {
                            textView.setTextColor(ContextCompat.getColor(mContext, R.color.dropdownmenu_title_view_default_text_color));

                        }
                        setFilterStatus(textView, menuIndex, selectedView);
                    }
                }, null);
    }
    /** 设置菜单的显示内容 */
    private void setFilterStatus(TextView textView, int menuIndex,
                                 int selectedView) {
        if (filterTitles != null) {
            if (filterTitles[menuIndex].equals(getResources()
                    .getString(R.string.default_sort_short))) {
                if (0 < selectedView) {
                    textView.setText(dropDownMenu.subTitle(
                            interceptPositions[menuIndex], getResources()
                                    .getStringArray(R.array.name)[selectedView]));
                } else {
                    textView.setText(filterTitles[menuIndex]);

                }
                compareId = this.getResources().getStringArray(R.array.newValue)[selectedView];
            }
        }
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Every chooser launched here uses a request code that onActivityResult handles: 60005 tags,
     * 10004 type, 10001 company, 10002 department, 20001 new surplus, and 101 and 100 for typed
     * barcode and serial number.
     */
    @OnClick({R.id.btnBack,R.id.btnNewSurplus,R.id.btnConfirmBound, R.id.imgBarcodeCamera, R.id.imgSnNoCamera, R.id.drawer_sure, R.id.drawer_reset, R.id.layoutChooseTags
            , R.id.tvAssetType, R.id.tvUseCompany, R.id.tvUseDep, R.id.tvAssetStartDate, R.id.tvAssetEndDate
            , R.id.layoutFilter})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            // Sends the RFID, the check id, the check's state and the RFID check method; the asset
            // that screen returns under 20001 is passed straight back to this screen's caller.
            case R.id.btnNewSurplus:
                intent = new Intent(mContext, PhysicalRealSurplusActivity.class);
                intent.putExtra("rfid", rfid);
                intent.putExtra("assetCheckId", assetCheckId);
                intent.putExtra("isState", inventory.getState());
                intent.putExtra("CheckMethod", mContext.getResources().getInteger(R.integer.rfid_check));
                startActivityForResult(intent, 20001);
                break;
            case R.id.btnConfirmBound:
                // If several rows are flagged, the loop keeps the last one; with none flagged the
                // user is prompted and nothing is bound.
                ApplyChooseAsset asset = null;
                if (assetList != null) {
                    for (int i = 0; i < assetList.size(); i++) {
                        ApplyChooseAsset indexAsset = assetList.get(i);
                        if (indexAsset.isChoose()) {
                            asset = indexAsset;
                        }
                    }
                }

                if (asset != null) {
                    isRFIDExist(rfid, asset);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
                }
                break;

            // Three scan paths: when isChengWei() is true the built-in engine scans into
            // etAssetBarcode, when isYouBoXun() is true the OEM decoder starts with that field as
            // target, and otherwise the camera scanner opens after the permission check.
            case R.id.imgBarcodeCamera:
                if(MyApplication.getInstance().isChengWei()){
                    MyApplication.getInstance().getBarcode2D().startScan(etAssetBarcode);
                }else if(MyApplication.getInstance().isYouBoXun()){
                    oemHongWaiScanUtils.setView(etAssetBarcode);
                    MyApplication.mScanManager.startDecode();
                }else {
                    // On Android M and later the camera scan waits for permission. The dialog
                    // requests CAMERA and READ_PHONE_STATE under code 101, and
                    // onRequestPermissionsResult starts the scan if CAMERA, the first entry, is
                    // granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(mContext,
                                Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            String[] PERMISSIONS_STORAGE = {
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_PHONE_STATE,
                            };
                            DialogRequestPermission.showDialog(mContext, PERMISSIONS_STORAGE,
                                    dialogView -> requestPermissions(PERMISSIONS_STORAGE, 101));
                            return;
                        }
                    }
                    scanBarcode(101);
                }
                break;
            // Same flow for the serial number field, with request code 100 and etAssetSN as the
            // target.
            case R.id.imgSnNoCamera:
                if(MyApplication.getInstance().isChengWei()){
                    MyApplication.getInstance().getBarcode2D().startScan(etAssetSN);
                }else if(MyApplication.getInstance().isYouBoXun()){
                    oemHongWaiScanUtils.setView(etAssetSN);
                    MyApplication.mScanManager.startDecode();
                }else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(mContext,
                                Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            String[] PERMISSIONS_STORAGE = {
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_PHONE_STATE,
                            };
                            DialogRequestPermission.showDialog(mContext, PERMISSIONS_STORAGE,
                                    dialogView -> requestPermissions(PERMISSIONS_STORAGE, 100));
                            return;
                        }
                    }
                    scanSnNo(100);
                }
                break;
            // Closing the drawer fires onDrawerClosed, which queues the refresh with the current
            // filters.
            case R.id.drawer_sure:
                toggleNav();
                break;
            // Clears every filter first, so the refresh queued when the drawer closes runs without
            // filters.
            case R.id.drawer_reset:
                resetDrawerLayout();
                toggleNav();
                break;
            case R.id.layoutChooseTags:
                intent = new Intent(mContext, ChooseLabelsActivity.class);
                intent.putExtra("Tags", selectedTags);
                startActivityForResult(intent, 60005);
                break;
            // The current choice, if any, goes to the chooser as a one-item list so it can be
            // shown as selected.
            case R.id.tvAssetType:
                intent = new Intent(mContext, ChooseAssetTypeActivity.class);
                if (assetType != null) {
                    ArrayList<NewAssetType> temp = new ArrayList<>();
                    temp.add(assetType);
                    intent.putExtra("assetType", temp);
                }
                startActivityForResult(intent, 10004);
                break;
            case R.id.tvUseCompany:
                intent = new Intent(mContext, ChooseCompanyActivity.class);
                if (useCompany != null) {
                    ArrayList<NewCompany> temp = new ArrayList<>();
                    temp.add(useCompany);
                    intent.putExtra("company", temp);
                }
                startActivityForResult(intent, 10001);
                break;
            // The department depends on the company. With no company text the user is asked to
            // pick one first; otherwise companyCode scopes the department chooser.
            case R.id.tvUseDep:
                if (TextUtils.isEmpty(tvUseCompany.getText().toString().trim())){
                    T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.use_company));
                } else {
                    intent = new Intent(mContext, ChooseDepartmentActivity.class);
                    intent.putExtra("companyCode", companyCode);
                    if (useDepartment != null) {
                        ArrayList<NewDepartment> temp = new ArrayList<>();
                        temp.add(useDepartment);
                        intent.putExtra("department", temp);
                    }
                    startActivityForResult(intent, 10002);
                }
                break;
            // The start picker cannot go past a chosen end date; the end text is parsed as
            // yyyy-MM-dd to get that limit.
            case R.id.tvAssetStartDate:
                DatePickerDialog startDialog = DateFormatUtil.dateDialog(mContext, tvAssetStartDate);
                DatePicker startDatePicker = startDialog.getDatePicker();
                if (!TextUtils.isEmpty(tvAssetEndDate.getText())) {
                    startDatePicker.setMaxDate(DateFormatUtil.StrToDate(tvAssetEndDate.
                            getText().toString(), "yyyy-MM-dd").getTime());
                }

                startDialog.show();
                break;
            // Mirror rule: the end picker cannot go before a chosen start date.
            case R.id.tvAssetEndDate:
                DatePickerDialog endDialog = DateFormatUtil.dateDialog(mContext, tvAssetEndDate);
                DatePicker endDatePicker = endDialog.getDatePicker();
                if (!TextUtils.isEmpty(tvAssetStartDate.getText())) {
                    endDatePicker.setMinDate(DateFormatUtil.StrToDate(tvAssetStartDate.
                            getText().toString(), "yyyy-MM-dd").getTime());
                }
                endDialog.show();
                break;
            case R.id.layoutFilter:
                toggleNav();
                break;
        }
    }

    /**
     * 绑定之前先查询改RFID是否已经和资产关联
     */
    private void isRFIDExist(String rfid,ApplyChooseAsset asset) {
        String url;
        // Quick-experience mode targets the demo server over http, otherwise the configured server
        // over https; submit and checkAssets make the same choice.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/private/Fuzzy/Asset?skip=" + (pageIndex * 20) + "&take=20&include=total";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/private/Fuzzy/Asset?skip=" + (pageIndex * 20) + "&take=20&include=total";
        }

        if (!TextUtils.isEmpty(rfid)) {
            url += "&rfid=" + rfid;
        }
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url,
                new OkHttp3MyResultCallback<NewOrganBaseResponse>() {

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        progress.show();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }

                    @Override
                    public void onError(Request request, Exception error) {
                        progress.dismiss();
                        T.toastAsyncHttpError(mContext, error.fillInStackTrace());
                    }

                    @Override
                    public void onResponse(boolean success, NewOrganBaseResponse response) {
                        L.e(response.toString());
                        progress.dismiss();
                        if (success) {
                            if (response.getTotal() > 0) {
                                T.showShort(mContext, mContext.getString(R.string.bound_rfid_to_exist));
                            } else {
                                submit(asset, rfid);
                            }
                        } else {
                            T.showShort(mContext, response.getResponseStatus().getMessage());
                        }
                    }
                });
    }

    /**
     * Posts Barcode and Rfid as a JSON map. The path depends on the asset's current RFID: none
     * uses /v1/Asset/{Barcode}/RFID, an existing one uses the /RFID/put form. On success it posts
     * EventBus updates for the managed asset list and the asset detail, saves the asset locally
     * and ends this screen with it as the result.
     */
    public void submit(final ApplyChooseAsset asset, final String rfid) {
        String url;

        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);

        }
        if (TextUtils.isEmpty(asset.getRfid())) {
            url += "/v1/Asset/{Barcode}/RFID".replace("{Barcode}", asset.getBarcode());
        } else {
            url += "/v1/Asset/{Barcode}/RFID/put".replace("{Barcode}", asset.getBarcode());
        }
        L.e(url);
        Map<String, String> map = new HashMap<>();
        map.put("Barcode",asset.getBarcode());
        map.put("Rfid",rfid);
        L.e(gson.toJson(map));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(map),
                new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }

                    @Override
                    public void onError(okhttp3.Request request, Exception e) {
                        L.e(e.toString());
                        T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                    }

                    @Override
                    public void onResponse(boolean success, NewOrganBaseResponse response) {
                        L.e(response.toString());
                        if (success) {
                            EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                            EventBus.getDefault().post(new UpdateManageAssetDetail());
                            // Set before copying, so a newly built local row carries the bound
                            // RFID.
                            asset.setRfid(rfid);
                            // Looks for this barcode within the current check and user. A miss
                            // builds a new row with the no-real-surplus check state and the server
                            // fields copied over; a hit only gets the RFID and in-order status 1.
                            Assets assets = findAssetByBarcode(asset.getBarcode());
                            if(assets == null){
                                assets = new Assets();
                                assets.setId(asset.getId());
                                assets.setDownUserId(SharedPreferencesUtil.getUserId(mContext));
                                assets.setAddress(asset.getAddress());
                                assets.setAddressType(asset.getDistrictName());
                                assets.setAssetPicPath(asset.getPicturePath());
                                assets.setAssetThumbPath(asset.getThumbnailPath());
                                assets.setBarcode(asset.getBarcode());
                                assets.setAssetType(asset.getAssetTypeName());
                                assets.setAssetName(asset.getName());
                                assets.setSpecs(asset.getSpecs());
                                assets.setMeasureUnit(asset.getMeasureUnit());
                                assets.setManageDepartment(asset.getUseCompanyName());
                                assets.setUseDepartment(asset.getUseDepartmentName());
                                assets.setUser(asset.getUser());
                                assets.setManager(asset.getSupervisor());
                                assets.setCheckCompany(asset.getOwnCompanyName());
                                assets.setRFID(asset.getRfid());
                                assets.setCheckId((int) assetCheckId);
                                assets.setCheckState(mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK));
                                assets.setAssetPicUrl("");
                                assets.setAssetPic("");
                                assets.setProfitAmount(asset.getAmount());
                                assets.setOrderUnHaveNoRealSurplus(true);
                                assets.setUnBoundAssetRFID(false);//绑定new_surplus_result_asset
                            }else{
                                assets.setRFID(asset.getRfid());
                                assets.setAssetInOrderStatus(1);
                            }

                            // insertOrReplace returns the row id, which is stored back in assetsId
                            // so the caller receives a record that can be found again.
                            long assetId = assetsDao.insertOrReplace(assets);
                            assets.setAssetsId(assetId);
                            Intent intent = new Intent();
                            intent.putExtra("asset", assets);
                            setResult(RESULT_OK, intent);
                            finish();

                        } else {
                            T.showShort(mContext, response.getResponseStatus().getMessage());
                        }
                    }
                });
    }

    /**
     * Matches barcode, check id and current user together; returns null when no row matches.
     */
    private Assets findAssetByBarcode(String barcode) {
        return assetsDao.queryBuilder()
                .where(AssetsDao.Properties.Barcode.eq(barcode)
                        , AssetsDao.Properties.CheckId.eq(assetCheckId)
                        , AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).build().unique();
    }

    /**
     * Clears texts, codes and chosen objects together, so isHaveFilter and checkAssets both find
     * no filter; showTags with the emptied list brings the placeholder back.
     */
    private void resetDrawerLayout() {
        etAssetBarcode.setText("");
        etAssetName.setText("");
        etAssetSN.setText("");
        etAssetUser.setText("");
        etAssetAddress.setText("");
        tvAssetType.setText("");
        tvUseCompany.setText("");
        tvUseDep.setText("");
        tvAssetStartDate.setText("");
        tvAssetEndDate.setText("");
        assetTypeCode = "";
        companyCode = "";
        departmentCode = "";
        assetType = null;
        useCompany = null;
        useDepartment = null;
        selectedTags.clear();
        showTags(selectedTags);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    scanSnNo(100);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            case 101:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    scanBarcode(101);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Opens the QrScan camera screen. A decoded value closes that screen, is normalised by
     * ScanBarcodeResultHandle and, when not null, fills etAssetBarcode. Switching to hand input
     * starts ScanBarcodeHandInputActivity from the scan screen with RequestCode and no history.
     */
    private void scanBarcode(final int RequestCode) {
        QrScan.getInstance().launchScan(mContext,
                new IScanModuleCallBack() {
                    @Override
                    public void OnReceiveDecodeResult(Context captureActivity, String result) {
                        CaptureActivity activity = (CaptureActivity) captureActivity;
                        QrScan.getInstance().finishScan(activity);
                        String strbarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                        if (strbarcode != null) {
                            etAssetBarcode.setText(strbarcode);
                        }
                    }
                },
                new ActivityCallBack() {
                    @Override
                    public void callBack() {

                    }
                },
                true,
                new SwitchHandInputCallBack() {
                    @Override
                    public void onSwitchHandInput(Activity activity) {
                        Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        activity.startActivityForResult(intent, RequestCode);
                    }
                });
    }

    /**
     * Same as scanBarcode, but the decoded value fills etAssetSN.
     */
    private void scanSnNo(final int REQUEST_SCAN_ASSETSN) {
        QrScan.getInstance().launchScan(mContext,
                new IScanModuleCallBack() {
                    @Override
                    public void OnReceiveDecodeResult(Context captureActivity, String result) {
                        CaptureActivity activity = (CaptureActivity) captureActivity;
                        QrScan.getInstance().finishScan(activity);
                        String strbarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                        if (strbarcode != null) {
                            etAssetSN.setText(strbarcode);
                        }
                    }
                },
                new ActivityCallBack() {
                    @Override
                    public void callBack() {

                    }
                },
                true,
                new SwitchHandInputCallBack() {
                    @Override
                    public void onSwitchHandInput(Activity activity) {
                        Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        activity.startActivityForResult(intent, REQUEST_SCAN_ASSETSN);
                    }
                });
    }

    /**
     * Opens or closes the right-hand (END) filter drawer depending on whether it is open now.
     */
    public void toggleNav() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled chooser leaves the filters as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 60005:
                        // A null extra becomes an empty list, so selectedTags stays non-null for
                        // isHaveFilter and checkAssets.
                        selectedTags = (ArrayList<Tag>) data.getSerializableExtra("Tags");
                        if (selectedTags == null) {
                            selectedTags = new ArrayList<>();
                        }
                        showTags(selectedTags);
                        break;
                    case 10004:
                        // Only the first entry of the returned list is used; a missing or empty
                        // list clears the type filter, its code and its text.
                        ArrayList<NewAssetType> Types = (ArrayList<NewAssetType>) data.getSerializableExtra("assetType");
                        if (Types != null && Types.size() > 0) {
                            assetType = Types.get(0);
                            assetTypeCode = assetType.getCode();
                            tvAssetType.setText(assetType.getName());
                        } else {
                            assetType = null;
                            assetTypeCode = "";
                            tvAssetType.setText("");
                        }
                        break;
                    case 10001:
                        ArrayList<NewCompany> Companys = (ArrayList<NewCompany>) data.getSerializableExtra("company");
                        if (Companys != null && Companys.size() > 0) {
                            useCompany = Companys.get(0);
                            companyCode = useCompany.getCode();
                            tvUseCompany.setText(useCompany.getName());
                        } else {
                            useCompany = null;
                            companyCode = "";
                            tvUseCompany.setText("");

                        }
                        break;
                    case 10002:
                        ArrayList<NewDepartment> Departments = (ArrayList<NewDepartment>) data.getSerializableExtra("department");
                        if (Departments != null && Departments.size() > 0) {
                            useDepartment = Departments.get(0);
                            departmentCode = useDepartment.getCode();
                            tvUseDep.setText(useDepartment.getName());
                        } else {
                            useDepartment = null;
                            departmentCode = "";
                            tvUseDep.setText("");
                        }
                        break;
                    // Barcode typed on the hand-input screen; a missing result intent ends
                    // handling.
                    case 101:
                        if (data == null) {
                            return;
                        }

                        String strbarcode = data.getStringExtra("ScanBarcode");
                        etAssetBarcode.setText(strbarcode);

                        break;
                    case 100:
                        if (data == null) {
                            return;
                        }
                        String strSnNo = data.getStringExtra("ScanBarcode");
                        etAssetSN.setText(strSnNo);
                        break;
                    // A surplus asset returned by the surplus screen has its flags set to not
                    // bound, not in an order and order status 0, then goes back to this screen's
                    // caller without calling submit.
                    case 20001:
                        Assets asset = (Assets) data.getSerializableExtra("asset");
                        if (asset != null) {
                            asset.setUnBoundAssetRFID(false);//绑定new_surplus_result_asset
                            asset.setOrderUnHaveNoRealSurplus(false);//是否生成了订单没有真盘  orderUnHaveNoRealSurplusAssets
                            asset.setAssetInOrderStatus(0);//资产是否在订单中
                            Intent intent = new Intent();
                            intent.putExtra("asset", asset);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds one query URL from paging, sort and every filter, then loads a page of 20. For
     * example, pageIndex 1 with the name "desk" gives skip=20&take=20 plus NameContains=desk.
     * Free-text fields are trimmed and Uri-encoded; codes, dates and tag names are appended as
     * they are.
     */
    private void checkAssets() {
        String url;

        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/private/Fuzzy/Asset?skip=" + (pageIndex * 20) + "&take=20&include=total" + "&orderBy=" + compareId + "&state!=" + this.getResources().getInteger(R.integer.SCRAP_VALUE) + "&hasSigned=1&FilterByPermission=1";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/private/Fuzzy/Asset?skip=" + (pageIndex * 20) + "&take=20&include=total" + "&orderBy=" + compareId + "&state!=" + this.getResources().getInteger(R.integer.SCRAP_VALUE) + "&hasSigned=1&FilterByPermission=1";
        }
        if (!TextUtils.isEmpty(etAssetBarcode.getText().toString().trim())) {
            url += "&BarcodeOr=" + Uri.encode(etAssetBarcode.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(etAssetName.getText().toString().trim())) {
            url += "&NameContains=" + Uri.encode(etAssetName.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(etAssetSN.getText().toString().trim())) {
            url += "&SNOr=" + Uri.encode(etAssetSN.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(etAssetUser.getText().toString().trim())) {
            url += "&userContains=" + Uri.encode(etAssetUser.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(etAssetAddress.getText().toString().trim())) {
            url += "&AddressContains=" + Uri.encode(etAssetAddress.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(assetTypeCode)) {
            url += "&AssetTypeCodeIn=" + assetTypeCode;
        }

        if (!TextUtils.isEmpty(companyCode)) {
            url += "&UseCompanyCodeIn=" + companyCode;
        }

        if (!TextUtils.isEmpty(departmentCode)) {
            url += "&useDepartmentCodeIn=" + departmentCode;
        }

        // Dates are sent as shown in the text views, as inclusive bounds on purchasedDate.
        if (!TextUtils.isEmpty(tvAssetStartDate.getText().toString())) {
            url += "&purchasedDate>=" + tvAssetStartDate.getText().toString();
        }

        if (!TextUtils.isEmpty(tvAssetEndDate.getText().toString())) {
            url += "&purchasedDate<=" + tvAssetEndDate.getText().toString();
        }

        // Tag names are joined by commas without a trailing comma: Red, Blue and Old give
        // TagIn=Red,Blue,Old.
        if (selectedTags != null && selectedTags.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < selectedTags.size(); i++) {
                Tag tag = selectedTags.get(i);
                if (i < selectedTags.size() - 1) {
                    sb.append(tag.getName());
                    sb.append(",");
                } else {
                    sb.append(tag.getName());
                }
            }
            url += "&TagIn=" + sb.toString();
        }

        url += "&rfid=";//绑定资产时，展示未绑定RFID的资产
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url,
                new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyChooseAsset>>() {


                    // Ends the pull-to-refresh animation; the null check covers views that are no
                    // longer bound.
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (mListView != null) {
                            mListView.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onError(okhttp3.Request request, Exception e) {
                        L.e(e.toString());
                        // Undoes the page increment from loadMore, or after a failed refresh goes
                        // back to the last page still shown. Clearing oldTotalItemCount to -1 lets
                        // the same scroll position trigger the request again.
                        pageIndex = isRefresh ? (assetList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                        oldTotalItemCount = -1;
                    }

                    @Override
                    public void onResponse(boolean success, NewOrganBaseResponse<ApplyChooseAsset> response) {
                        L.e("ManageAssetListFragment", response.toString());
                        try {

                            if (success) {
                                // The server total feeds the check in onScroll that decides
                                // whether more pages exist.
                                totalDataCount = response.getTotal();
                                List<ApplyChooseAsset> assetChecks = response.getResults();
                                if (assetChecks != null) {
                                    // A refresh replaces the list object with the response list,
                                    // so the adapter is pointed at it again below; paging appends
                                    // to the current list. A null result list leaves the rows as
                                    // they were.
                                    if (isRefresh) {
                                        assetList.clear();
                                        assetList = assetChecks;
                                    } else {
                                        assetList.addAll(assetChecks);
                                    }
                                }
                                if (tvNoRecode != null) {
                                    if (assetList.size() > 0) {
                                        tvNoRecode.setVisibility(View.GONE);
                                    } else {
                                        tvNoRecode.setVisibility(View.VISIBLE);
                                    }
                                }
                                mAdapter.setList(assetList);
                            } else {
                                // Rollback example: a failed refresh with 45 rows shown sets
                                // pageIndex to (45 + 19) / 20 - 1 = 2, the last page held; with no
                                // rows it becomes -1, so the next loadMore asks for page 0. A
                                // failed page load steps back one page and never goes below 0.
                                pageIndex = isRefresh ? (assetList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                                oldTotalItemCount = -1;

                                T.showShort(mContext, response.getResponseStatus().getMessage());
                            }
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            pageIndex = isRefresh ? (assetList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                            oldTotalItemCount = -1;
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {

                @Override
                public void getBarcode(String s) {

                }

                @Override
                public void getBarcode(View v, String barcode) {
                    String str = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    if (str != null) {
                        ((EditText) v).setText(str);
                    }
                }

                @Override
                public void getBarcode(int requestCode, String barcode) {

                }
            });

        }
        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.setOemHongWaiScanBarcodeCallBack(new OEMHongWaiScanUtils.OEMHongWaiScanBarcodeCallBack() {
                @Override
                public void onScanSuccess(View view, String barcode) {
                    String str = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    if(str !=null){
                        ((EditText)view).setText(str);
                    }
                }
                @Override
                public void onScanSuccess(int requestCode, String barcode) {
                }
                @Override
                public void onScanSuccess(String barcode) {
                }
            });
            oemHongWaiScanUtils.registerReceiver(true);
        }
    }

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
    protected void onDestroy() {
        super.onDestroy();
    }
}
