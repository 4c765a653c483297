/*
 * Shows a paged, filterable list of assets from the server and returns the one the user taps to
 * the calling screen. onCreate reads the caller's extras (already chosen assets, bill type, row
 * position, spec id and type id), builds the views, then posts a delayed handler message. That
 * message starts a pull-to-refresh, which resets paging and calls checkAssets. checkAssets builds
 * the query URL from the drawer fields, picker codes, tags and sort value, then replaces or
 * extends assetList and marks rows whose barcode matches an already chosen asset. Scrolling near
 * the end loads the next page of 20. Closing the filter drawer or changing the sort queues a fresh
 * refresh, while picker screens and scanners only fill the filter fields.
 */
package com.syneren.physicalinventory.ui.choose;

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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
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
import com.syneren.physicalinventory.model.Tag;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.ui.adapter.approve.ChooseApplyAssetListAdapter;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
import com.syneren.physicalinventory.ui.interfaces.IBarcodeResult;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAssetTypeActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseCompanyActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseDepartmentActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseLabelsActivity;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.util.OEMHongWaiScanUtils;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Extends SwipeBackActivity, so the screen can be closed by swiping; the inherited
 * mSwipeBackHelper is switched off while the filter drawer is open. Clicks on the listed views
 * arrive through the ButterKnife-bound onClick.
 */
public class ChooseApplySendOrderAssetActivity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * Every view field below is filled by ButterKnife.bind in onCreate and is null until then.
     */
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.btnClose)
    TextView btnClose;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.cbSwitchStyle)
    CheckBox cbSwitchStyle;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.layoutFilterRoot)
    FrameLayout layoutFilterRoot;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    @BindView(R.id.layoutFilter)
    LinearLayout layoutFilter;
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
    @BindView(R.id.drawerOrderState)
    LinearLayout drawerOrderState;
    @BindView(R.id.layoutChooseTags)
    LinearLayout layoutChooseTags;
    @BindView(R.id.tvChooseTags)
    TextView tvChooseTags;
    @BindView(R.id.flAssetLabels)
    TagFlowLayout flAssetLabels;
    @BindView(R.id.tvOrderState)
    TextView tvOrderState;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.drawer_reset)
    Button drawerReset;
    @BindView(R.id.drawer_sure)
    Button drawerSure;
    @BindView(R.id.imgArrowLabel)
    ImageView imgArrowLabel;
    @BindView(R.id.imgFilter)
    ImageView imgFilter;

    /**
     * Used to hide the keyboard when the drawer closes, and handed to the drop-down helper.
     */
    private InputMethodManager imm;
    private ChooseApplySendOrderAssetActivity mActivity;
    private Context mContext;
    /**
     * Zero-based page number; the request skips pageIndex * 20 rows, so page 2 starts at row 40.
     */
    private int pageIndex = 0;
    /**
     * The orderBy value sent to the server, taken from R.array.newValue at the index of the chosen
     * sort row; it starts at entry 0 to match the preselected row.
     */
    private String compareId;
    /**
     * This code and the two below are empty when no filter is set, and checkAssets appends them
     * only when they are non-empty.
     */
    private String assetTypeCode = "";
    private String companyCode = "";
    private String departmentCode = "";
    /**
     * Rows backing the adapter: a refresh replaces the list object and a load-more appends to it.
     */
    private List<ApplyChooseAsset> assetList = new ArrayList<>();
    /**
     * Assets the caller has already chosen, read from the "applyChooseAsset" extra; may be null,
     * and is used only to flag matching rows by barcode.
     */
    private ArrayList<ApplyChooseAsset> selectedList = new ArrayList<>();
    /**
     * True while the current request came from pull-to-refresh; it decides whether results replace
     * or extend assetList and how pageIndex is rolled back on failure.
     */
    private boolean isRefresh;
    /**
     * Server-side total from the last successful response; the scroll listener loads more only
     * while this exceeds the list's item count.
     */
    private int totalDataCount;
    private ChooseApplyAssetListAdapter mAdapter;
    private String[] filterTitles;
    /**
     * Item layout style read from shared preferences; the checkbox that changes it is hidden, so
     * it keeps the stored value on this screen.
     */
    private boolean isSwitchStyle;
    /**
     * This field and the two below hold the single chosen type, company and department; each is
     * passed back to its picker to preselect it, and null means none is set.
     */
    private NewAssetType assetType;
    private NewCompany useCompany;
    private NewDepartment useDepartment;
    /**
     * position is the caller's row index and is echoed back unchanged in the result; BillType
     * comes from "assetState", is sent as billtype and, for the transfer type, keeps the company
     * when the drawer is reset.
     */
    private int position, BillType;
    /**
     * Fixed type filter from the caller; 0 means it is left out of the query.
     */
    private long assetTypeId;
    private ArrayList<Tag> selectedTags = new ArrayList<>();
    private TagAdapter<Tag> addTagAdapter;
    /**
     * Holds the launching intent during onCreate, then is reused to start each picker screen.
     */
    private Intent intent;
    /**
     * Read from "StandardSpecId" with 0 as default; sent as assetSpecsId when non-zero and
     * returned to the caller with the chosen asset.
     */
    private Long specTypeId;
    /**
     * The next page is requested when this many or fewer rows remain below the last visible one.
     */
    private int ScrollTag = 5;

    /**
     * Item count at which the last load-more fired; -1 means none, so each list length triggers at
     * most one load-more until a refresh or a failure resets it.
     */
    private int oldTotalItemCount = -1;

    /**
     * The barcode and SN camera icons choose a scanner: the device scanner when isChengWei, the
     * broadcast scanner through oemHongWaiScanUtils when isYouBoXun, otherwise a camera scan once
     * permission is granted. Code 101 stands for the barcode field and 100 for the SN field, in
     * both the permission callback and onActivityResult.
     */
    @Override
    @OnClick({R.id.btnBack, R.id.drawer_reset, R.id.drawer_sure, R.id.imgBarcodeCamera, R.id.imgSnNoCamera,
            R.id.layoutChooseTags, R.id.layoutFilter, R.id.tvAssetType, R.id.tvUseCompany, R.id.tvUseDep})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.imgBarcodeCamera:
                // The device scanner writes straight into the given EditText through the callback
                // opened in onResume; no activity result is involved.
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan(etAssetBarcode);
                } else if (MyApplication.getInstance().isYouBoXun()) {
                    // setView marks which field receives the next decoded value; the callback
                    // registered in onResume writes it there.
                    oemHongWaiScanUtils.setView(etAssetBarcode);
                    MyApplication.mScanManager.startDecode();
                } else {
                    // Runtime permission checks apply only from API 23; older versions grant at
                    // install.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int checkSelfPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
                        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                            // The dialog shows first, and the system request is made only from the
                            // dialog's confirm action; the answer arrives in
                            // onRequestPermissionsResult under code 101.
                            String[] permissionArray = new String[2];
                            permissionArray[0] = Manifest.permission.CAMERA;
                            permissionArray[1] = Manifest.permission.READ_PHONE_STATE;
                            DialogRequestPermission.showDialog(this, permissionArray, view -> {
                                ChooseApplySendOrderAssetActivity.this.requestPermissions(permissionArray, 101);
                            });
                        } else {
                            scanBarcode(101);
                        }
                    } else {
                        scanBarcode(101);
                    }
                }

                break;
            case R.id.imgSnNoCamera:
                // Same scanner choice as the barcode icon, but targeting etAssetSN and using code
                // 100.
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan(etAssetSN);
                } else if (MyApplication.getInstance().isYouBoXun()) {
                    oemHongWaiScanUtils.setView(etAssetSN);
                    MyApplication.mScanManager.startDecode();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int checkSelfPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
                        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                            String[] permissionArray = new String[2];
                            permissionArray[0] = Manifest.permission.CAMERA;
                            permissionArray[1] = Manifest.permission.READ_PHONE_STATE;
                            DialogRequestPermission.showDialog(this, permissionArray, view -> {
                                ChooseApplySendOrderAssetActivity.this.requestPermissions(permissionArray, 100);
                            });
                        } else {
                            scanSnNo(100);
                        }
                    } else {
                        scanSnNo(100);
                    }
                }
                break;
            // The current type goes in as a one-element list so the picker can show it as
            // selected; the answer comes back under 10004.
            case R.id.tvAssetType:
                intent = new Intent(mContext, ChooseAssetTypeActivity.class);
                if (assetType != null) {
                    ArrayList<NewAssetType> types = new ArrayList<>();
                    types.add(assetType);
                    intent.putExtra("assetType", types);
                }
                startActivityForResult(intent, 10004);
                break;
            case R.id.tvUseCompany:
                intent = new Intent(mContext, ChooseCompanyActivity.class);
                if (useCompany != null) {
                    ArrayList<NewCompany> types = new ArrayList<>();
                    types.add(useCompany);
                    intent.putExtra("company", types);
                }
                startActivityForResult(intent, 10001);
                break;
            case R.id.tvUseDep:
                // The department list depends on the company, so this is blocked with a message
                // until a company is shown; companyCode is then passed to limit the departments
                // offered.
                if (TextUtils.isEmpty(tvUseCompany.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.use_company));
                    break;
                }
                intent = new Intent(mContext, ChooseDepartmentActivity.class);
                intent.putExtra("companyCode", companyCode);
                if (useDepartment != null) {
                    ArrayList<NewDepartment> types = new ArrayList<>();
                    types.add(useDepartment);
                    intent.putExtra("department", types);
                }
                startActivityForResult(intent, 10002);
                break;
            // Clears the filters and then closes the drawer; the close triggers the refresh.
            case R.id.drawer_reset:
                resetDrawerLayout();
                toggleNav();
                break;
            // Only closes the drawer; the query is rerun by onDrawerClosed, not here.
            case R.id.drawer_sure:
                toggleNav();
                break;
            case R.id.layoutFilter:
                toggleNav();
                break;
            // Passes the current tags so the picker starts from them; the result returns under
            // 60005.
            case R.id.layoutChooseTags:
                intent = new Intent(mContext, ChooseLabelsActivity.class);
                intent.putExtra("Tags", selectedTags);
                startActivityForResult(intent, 60005);
                break;
        }
    }

    /**
     * Clears the text fields, type, department and tags, and the company too unless BillType is
     * the transfer type, in which case the company code stays in the query. It does not start a
     * refresh itself.
     */
    private void resetDrawerLayout() {
        etAssetBarcode.setText("");
        etAssetName.setText("");
        etAssetSN.setText("");
        etAssetUser.setText("");
        etAssetAddress.setText("");
        tvAssetType.setText("");
        assetTypeCode = "";
        if (BillType != getResources().getInteger(R.integer.AssetHandleType_TRANSFER_TYPE)) {
            tvUseCompany.setText("");
            companyCode = "";
        }
        tvUseDep.setText("");
        departmentCode = "";
        departmentCode = "";
        assetType = null;
        useCompany = null;
        useDepartment = null;
        // An empty list makes showTags show the "choose tags" prompt and hide the tag flow.
        selectedTags.clear();
        showTags(selectedTags);
    }


    /**
     * Starts the camera scan module. On decode it closes the capture screen and writes the
     * normalized result into etAssetBarcode; the hand-input option opens
     * ScanBarcodeHandInputActivity from the capture screen with the given request code, which
     * matches the code onActivityResult maps to the barcode field.
     */
    private void scanBarcode(final int RequestCode) {//扫描条码
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String result) {
                CaptureActivity mActivity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(mActivity);
                // A null result from ScanBarcodeResultHandle leaves the field unchanged.
                String resultScan = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                if (resultScan != null) {
                    etAssetBarcode.setText(resultScan);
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
                // NO_HISTORY keeps the hand-input screen out of the back stack once the user
                // leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                activity.startActivityForResult(intent, RequestCode);
            }
        });
    }

    /**
     * Only the first grant, the camera, is checked; the READ_PHONE_STATE answer is ignored. On a
     * grant the scan that asked for permission starts right away, and unknown codes go to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 已获取相机权限
                    scanSnNo(100);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 已获取相机权限
                    scanBarcode(101);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Same flow as scanBarcode, except the result goes into etAssetSN.
     */
    private void scanSnNo(final int RequestCode) {//扫描序列号
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String result) {
                CaptureActivity mActivity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(mActivity);
                String resultScan = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                if (resultScan != null) {
                    etAssetSN.setText(resultScan);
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
                activity.startActivityForResult(intent, RequestCode);
            }
        });
    }

    /**
     * The filter drawer sits on the END edge; this opens it when closed and closes it when open.
     */
    public void toggleNav() {//筛选配置
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    /**
     * Results other than RESULT_OK are ignored, so a cancelled picker leaves its filter as it was.
     * Each picker returns a list and only the first item is used; an empty or missing list clears
     * that filter. Nothing is queried here: the new filters apply at the next refresh, usually
     * when the drawer closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 100:
                if (data == null) {
                    return;
                }
                // The hand-input screen returns its text in "ScanBarcode".
                String scanResult = data.getStringExtra("ScanBarcode");
                etAssetSN.setText(scanResult);
                break;
            case 101:
                if (data == null) {
                    return;
                }
                String barcodeResult = data.getStringExtra("ScanBarcode");
                etAssetBarcode.setText(barcodeResult);
                break;
            case 10001:
                // The chosen company's code becomes UseCompanyCodeIn in the next query and its
                // name fills the label that isHaveFilter checks.
                ArrayList<NewCompany> company = (ArrayList<NewCompany>) data.getSerializableExtra("company");
                if (company != null && company.size() > 0) {
                    useCompany = company.get(0);
                    companyCode = useCompany.getCode();
                    tvUseCompany.setText(useCompany.getName());
                } else {
                    useCompany = null;
                    tvUseCompany.setText("");
                    companyCode = "";
                }
                break;
            case 10002:
                // The department code becomes UseDepartmentCodeIn in the next query.
                ArrayList<NewDepartment> department = (ArrayList<NewDepartment>) data.getSerializableExtra("department");
                if (department != null && department.size() > 0) {
                    useDepartment = department.get(0);
                    departmentCode = useDepartment.getCode();
                    tvUseDep.setText(useDepartment.getName());
                } else {
                    useDepartment = null;
                    tvUseDep.setText("");
                    departmentCode = "";
                }
                break;
            case 10004:
                // The type code becomes AssetTypeCodeIn in the next query.
                ArrayList<NewAssetType> assetTypes = (ArrayList<NewAssetType>) data.getSerializableExtra("assetType");
                if (assetTypes != null && assetTypes.size() > 0) {
                    assetType = assetTypes.get(0);
                    assetTypeCode = assetType.getCode();
                    tvAssetType.setText(assetType.getName());
                } else {
                    assetType = null;
                    assetTypeCode = "";
                    tvAssetType.setText("");
                }
                break;
            case 60005:
                ArrayList<Tag> tag = (ArrayList<Tag>) data.getSerializableExtra("Tags");
                // The returned list replaces the selection; a null result becomes an empty list.
                selectedTags = tag != null ? tag : new ArrayList<>();
                showTags(tag);
                break;
        }
    }

    /**
     * The page is advanced before the request is sent, so every failure path in checkAssets steps
     * pageIndex back down again.
     */
    private void loadMore() {
        pageIndex++;
        isRefresh = false;
        checkAssets();
    }

    /**
     * Last state reported by the list; the scroll listener accepts all three standard states, so
     * it does not narrow when loading happens.
     */
    private int scrollState;
    /**
     * Passed to the tag adapter as setUnShowDatasAll; this class never changes it.
     */
    private boolean isUnflod = false;

    /**
     * Views are bound before any field reads them, the extras are read before the list is built,
     * and oemHongWaiScanUtils is created before onResume registers its receiver. The delayed
     * message at the end starts the first load only after the list view and adapter exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_apply_send_order_asset_main);
        ButterKnife.bind(this);
        mContext = this;
        mActivity = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        // Entry 0 matches the drop-down row preselected in initDropDownMenu.
        compareId = getResources().getStringArray(R.array.newValue)[0];
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        intent = getIntent();
        // Null when the extra is absent; onResponse checks for that before marking rows.
        selectedList = (ArrayList<ApplyChooseAsset>) intent.getSerializableExtra("applyChooseAsset");
        BillType = intent.getIntExtra("assetState", 0);
        position = intent.getIntExtra("applyChooseAssetPosition", 0);
        // getLongExtra returns a primitive that is boxed into the Long field, 0 when absent.
        specTypeId = intent.getLongExtra("StandardSpecId", 0);
        assetTypeId = intent.getLongExtra("assetTypeId", 0);
        oemHongWaiScanUtils = new OEMHongWaiScanUtils(mContext);
        initEvent();
        initView();
        initDropDownMenu();
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * The list only pulls from the top; loading at the bottom is driven by the scroll listener
     * below.
     */
    private void initView() {
        tvTitle.setText(mContext.getString(R.string.prompt_choose_asset));
        btnPublic.setVisibility(View.GONE);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(false);
        // Resetting the page and the scroll guard before the request makes the response replace
        // the list from page 0.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 0;
                oldTotalItemCount = -1;
                isRefresh = true;
                checkAssets();
            }
        });
        isSwitchStyle = SharedPreferencesUtil.getAssetListItemStyle(mContext);
        // The listener is attached after setChecked, so setting the stored value does not write it
        // back.
        cbSwitchStyle.setChecked(SharedPreferencesUtil.getAssetListItemStyle(mContext));
        cbSwitchStyle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSwitchStyle = isChecked;
                mAdapter.setSwitchStyle(isSwitchStyle);
                mAdapter.notifyDataSetChanged();
                SharedPreferencesUtil.saveAssetListItemStyle(mContext, isSwitchStyle);
            }
        });
        cbSwitchStyle.setVisibility(View.GONE);
        mAdapter = new ChooseApplyAssetListAdapter(mContext);
        mAdapter.setList(assetList);
        mAdapter.setSwitchStyle(isSwitchStyle);
        mListView.setAdapter(mAdapter);
        // Picking an item that becomes checked ends the screen with that asset; unchecking does
        // nothing. The index is into assetList, which is the same list the adapter was given.
        mAdapter.setOnItemChooseListener(new ChooseApplyAssetListAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(int selectedPosition, boolean isChecked) {
                ApplyChooseAsset applyChooseAsset = assetList.get(selectedPosition);
                if (isChecked) {
                    chooseAsset(applyChooseAsset);
                }
            }
        });
        mListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                scrollState = i;
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // i is the first visible row, i1 the visible count and i2 the item count. With i2
                // = 20 and ScrollTag = 5 this fires once i + i1 >= 15, for example first 8 with 7
                // visible. A load follows only when totalDataCount > i2: a total of 45 loads page
                // 1 at 20 rows and page 2 at 40, and stops at 45.
                if (i2 - ScrollTag <= i + i1 && oldTotalItemCount != i2) {
                    switch (scrollState) {
                        case SCROLL_STATE_IDLE:
                        case SCROLL_STATE_TOUCH_SCROLL:
                        case SCROLL_STATE_FLING:
                            oldTotalItemCount = i2;
                            //滑到最底部触发网络请求
                            if (totalDataCount > oldTotalItemCount) {
                                loadMore();
                            }
                            break;
                    }

                }
            }
        });
    }

    /**
     * The caller's position and spec id are sent back with the asset so the caller can place it;
     * the screen finishes at once, so one asset is returned per visit.
     */
    private void chooseAsset(ApplyChooseAsset applyChooseAsset) {
        Intent intent = new Intent();
        intent.putExtra("applyChooseAsset", applyChooseAsset);
        intent.putExtra("applyChooseAssetPosition", position);
        intent.putExtra("StandardSpecId", specTypeId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The toggle serves only as a drawer listener. While the drawer is open, swipe-back is off so
     * swipes inside the drawer don't close the screen. On close it hides the keyboard, turns
     * swipe-back on again, shows the blue filter icon when any filter is set, and queues a refresh
     * in 500 ms.
     */
    private void initEvent() {
        final ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                mActivity, drawerLayout,
                R.string.open, R.string.close) {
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
                if (isHaveFilter()) {
                    imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter_blue));
                } else {
                    imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter));
                }
                mHandler.sendEmptyMessageDelayed(0, 500);
            }
        };
        drawerLayout.removeDrawerListener(drawerToggle);
        drawerLayout.addDrawerListener(drawerToggle);
    }

    /**
     * True when any text field, the type, company or department label, or a tag is set. The
     * caller's fixed spec and type ids and the sort order are not counted.
     */
    private boolean isHaveFilter() {
        if (TextUtils.isEmpty(etAssetBarcode.getText()) && TextUtils.isEmpty(etAssetName.getText()) && TextUtils.isEmpty(etAssetSN.getText())
                && TextUtils.isEmpty(etAssetUser.getText()) && TextUtils.isEmpty(etAssetAddress.getText()) && TextUtils.isEmpty(tvAssetType.getText())
                && TextUtils.isEmpty(tvUseCompany.getText()) && TextUtils.isEmpty(tvUseDep.getText()) && (selectedTags == null || selectedTags.size() <= 0)
                ) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Every message, whatever its code, switches the list to pull-from-start and shows it
     * refreshing, which runs the refresh listener and so checkAssets. Messages come delayed from
     * onCreate, from drawer close and from sort changes.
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
     * Builds a new adapter from the given list each time. A position beyond the list gets the "add
     * label" item, and setShowAddTag(false) turns that extra item off. The visibility at the end
     * swaps the tag flow and the "choose tags" prompt depending on whether the list has items.
     */
    private void showTags(ArrayList<Tag> tags) {
        addTagAdapter = new TagAdapter<Tag>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, Tag t) {
                if (tags == null || !(position < tags.size())) {
                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_add_asset_label_flow, flAssetLabels, false);
                    TextView textView = (TextView) inflate.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                    textView.setText(mContext.getString(R.string.add_label));
                    return inflate;
                }

                View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_asset_label_manage_flow, flAssetLabels, false);
                LinearLayout parentLayout = (LinearLayout) inflate.findViewById(R.id.parentLayout);
                TextView textView = (TextView) inflate.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                // Each tag gets its own inflated background, and that background is tinted with
                // the tag's colour.
                GradientDrawable drawable = (GradientDrawable) parentLayout.getBackground();
                if (!TextUtils.isEmpty(t.getBackgroundColor())) {
                    // A colour without "#" is prefixed and written back into the Tag, so "FF0000"
                    // becomes "#FF0000" before Color.parseColor reads it.
                    if (!t.getBackgroundColor().contains("#")) {
                        t.setBackgroundColor("#" + t.getBackgroundColor());
                    }
                    drawable.setTint(Color.parseColor(t.getBackgroundColor()));
                }
                if (!TextUtils.isEmpty(t.getForeColor())) {
                    if (!t.getForeColor().contains("#")) {
                        t.setForeColor("#" + t.getForeColor());
                    }
                    textView.setTextColor(Color.parseColor(t.getForeColor()));
                }
                textView.setText(t.getName());
                return inflate;
            }
        };
        addTagAdapter.setShowAddTag(false);
        addTagAdapter.setUnShowDatasAll(isUnflod);
        addTagAdapter.setIncreaseSpacing(true);
        flAssetLabels.setAdapter(addTagAdapter);

        // Tapping any tag reopens the label picker with the current selection.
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
     * Builds one sort column whose options come from R.array.name. The chosen row index also
     * indexes R.array.newValue to get the orderBy value, and row 0 is preselected.
     */
    private void initDropDownMenu() {
        filterTitles = new String[]{getResources().getString(R.string.default_sort_short)};
        List<String[]> itemArrays = new ArrayList<String[]>();
        itemArrays.add(getResources().getStringArray(R.array.name));
        // END is used when the chosen option is shortened to fit the column title.
        interceptPositions = new DropDownMenu.InterceptPosition[]{DropDownMenu.InterceptPosition.END};
        dropDownMenu.setmColumnSelecteds(new int[]{0});
        dropDownMenu.setmRowSelecteds(new int[]{0});//设置默认的状态(已经被选中的状态)
        dropDownMenu.setmIsEnableClickSelected(0);
        dropDownMenu.setEnableClick(true);//是否可以点击状态栏, 让他收起下拉
        // After drawing, a column title turns blue when a row other than the default is selected.
        dropDownMenu.setOnViewDrawCompleteListener(new DropDownMenu.OnViewDrawCompleteListener() {
            @Override
            public void onDrawComplete() {
                for (int i = 0; i < filterTitles.length; i++) {
                    TextView title = dropDownMenu.getmTvMenuTitles().get(i);
                    int[] mRowSelecteds = dropDownMenu.getmRowSelecteds();
                    if (mRowSelecteds[i] != 0) {
                        title.setTextColor(ContextCompat.getColor(mContext, R.color.main_blue_color));
                    } else {
                        title.setTextColor(ContextCompat.getColor(mContext, R.color.dropdownmenu_title_view_default_text_color));
                    }
                }
            }
        });
        // Each selection recolours the column title and then applies the sort through
        // setFilterStatus.
        DropDownMenuHelper.showDropDownMenu(mActivity, dropDownMenu, imm, itemArrays, filterTitles, new OnMenuSelectedListener() {
            @Override
            public void onSelected(View mRootView, int viewIndex, int menuIndex) {
                TextView title = dropDownMenu.getmTvMenuTitles().get(menuIndex);
                if (viewIndex != 0) {
                    title.setTextColor(ContextCompat.getColor(mContext, R.color.main_blue_color));
                } else {
                    title.setTextColor(ContextCompat.getColor(mContext, R.color.dropdownmenu_title_view_default_text_color));
                }
                setFilterStatus(title, menuIndex, viewIndex);
            }
        }, null);
    }

    private DropDownMenu.InterceptPosition[] interceptPositions;

    /**
     * Acts only on the default-sort column, the only column here. Row 0 restores the default
     * title; any other row shows the shortened option text. compareId becomes newValue[viewIndex],
     * so row 2 sorts by newValue[2], and a refresh is queued in every case.
     */
    private void setFilterStatus(TextView title, int menuIndex, int viewIndex) {
        if (filterTitles != null && filterTitles[menuIndex].equals(getResources().getString(R.string.default_sort_short))) {
            if (viewIndex > 0) {
                String subTitle = dropDownMenu.subTitle(interceptPositions[menuIndex], getResources().getStringArray(R.array.name)[viewIndex]);
                title.setText(subTitle);
            } else {
                title.setText(filterTitles[menuIndex]);
            }
            compareId = getResources().getStringArray(R.array.newValue)[viewIndex];
        }
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Builds the query URL: the demo host over http in quick-experience mode, otherwise the
     * configured host over https. Pages are 20 rows, so pageIndex 3 sends skip=60&take=20.
     * Scrapped assets are excluded by state!=. The request runs asynchronously and its callbacks
     * update the list and paging state.
     */
    private void checkAssets() {
        String httpUrl = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            httpUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            httpUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        httpUrl = httpUrl + "/v1/Asset?skip=" + pageIndex * 20 + "&take=20&include=total&orderBy=" + compareId + "&billtype=" + BillType
                + "&IncludedInBill=&requireHierarchies=true&state!=" + getResources().getInteger(R.integer.SCRAP_VALUE)
                + "&hasSigned=1&FilterByPermission=1&IncludeDepartmentAsset=1";
        // Emptiness is checked on the raw text, but the value sent is trimmed and URI-encoded.
        if (!TextUtils.isEmpty(etAssetBarcode.getText())) {
            httpUrl += "&Barcode=" + Uri.encode(etAssetBarcode.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etAssetName.getText())) {
            httpUrl += "&Name=" + Uri.encode(etAssetName.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etAssetSN.getText())) {
            httpUrl += "&sn=" + Uri.encode(etAssetSN.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etAssetUser.getText())) {
            httpUrl += "&user=" + Uri.encode(etAssetUser.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etAssetAddress.getText())) {
            httpUrl += "&Address=" + Uri.encode(etAssetAddress.getText().toString().trim());
        }
        // Picker codes and tag names are appended as they are, without encoding.
        if (!TextUtils.isEmpty(assetTypeCode)) {
            httpUrl += "&AssetTypeCodeIn=" + assetTypeCode;
        }
        if (!TextUtils.isEmpty(companyCode)) {
            httpUrl += "&UseCompanyCodeIn=" + companyCode;
        }
        if (!TextUtils.isEmpty(departmentCode)) {
            httpUrl += "&UseDepartmentCodeIn=" + departmentCode;
        }
        // The Long is unboxed for the comparison with 0.
        if (specTypeId != 0) {
            httpUrl += "&assetSpecsId=" + specTypeId;
        }
        if (assetTypeId != 0) {
            httpUrl += "&assetTypeId=" + assetTypeId;
        }
        // Tag names are joined with commas, without a trailing comma: two tags A and B send
        // TagIn=A,B.
        if (selectedTags != null && selectedTags.size() > 0) {
            StringBuilder tagName = new StringBuilder();
            for (int i = 0; i < selectedTags.size(); i++) {
                Tag tag = selectedTags.get(i);
                if (i < selectedTags.size() - 1) {
                    tagName.append(tag.getName());
                    tagName.append(",");
                } else {
                    tagName.append(tag.getName());
                }
            }
            httpUrl += "&TagIn=" + tagName.toString();
        }
        L.e(httpUrl);
        OkHttp3ClientManager.getAsyn(mContext, httpUrl,
                new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyChooseAsset>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        L.e(e.toString());
                        // Rolls back the page step and clears the scroll guard, so the next scroll
                        // retries the same page; after a failed refresh it goes back to the last
                        // page still shown.
                        pageIndex = isRefresh ? (assetList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                        oldTotalItemCount = -1;
                    }

                    @Override
                    public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyChooseAsset> response) {
                        L.e(response.toString());
                        try {
                            if (isSuccess) {
                                totalDataCount = response.getTotal();
                                List<ApplyChooseAsset> datas = response.getResults();
                                if (datas != null) {
                                    if (isRefresh) {
                                        // assetList then points to the new response list, which is
                                        // why the adapter is handed it again through setList.
                                        assetList.clear();
                                        assetList = datas;
                                    } else {
                                        assetList.addAll(datas);
                                    }
                                }
                                if (null != selectedList && selectedList.size() > 0) {
                                    for (int i = 0; i < selectedList.size(); i++) {
                                        ApplyChooseAsset allocationAsset = selectedList.get(i);
                                        for (int j = 0; j < assetList.size(); j++) {
                                            ApplyChooseAsset asset = assetList.get(j);
                                            if (asset.getBarcode().equals(allocationAsset.getBarcode())) {
                                                asset.setChoose(true);
                                            }
                                        }
                                    }
                                }
                                // The "no record" label shows only when the merged list is empty.
                                if (tvNoRecode != null) {
                                    if (assetList.size() > 0) {
                                        tvNoRecode.setVisibility(View.GONE);
                                    } else {
                                        tvNoRecode.setVisibility(View.VISIBLE);
                                    }
                                }
                                mAdapter.setList(assetList);
                            } else {
                                // Same rollback as onError: a failed refresh with 45 rows shown
                                // gives (45 + 19) / 20 - 1 = 2, the last page shown; a failed
                                // load-more of page 3 returns to 2.
                                pageIndex = isRefresh ? (assetList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                                oldTotalItemCount = -1;
                                T.showShort(mContext, response.getResponseStatus().getMessage());
                            }
                            // Runs in both branches, so the adapter redraws even when the server
                            // reports a failure.
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            pageIndex = isRefresh ? (assetList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                            oldTotalItemCount = -1;
                        }
                    }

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
                });
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter drawer first and leaves the screen only when the drawer is
        // shut.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Connects the hardware scanners while in the foreground. For isChengWei the open callback
     * writes into the view given to startScan; for isYouBoXun the callback writes into the view
     * given to setView and the receiver is registered. Only the variants that take a view do
     * anything here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {
                @Override
                public void getBarcode(View view, String barcode) {
                    String resultScan = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    if (resultScan != null) {
                        // The cast relies on the scanners only ever being given EditTexts, which
                        // is all this class passes.
                        EditText editText = (EditText) view;
                        editText.setText(resultScan);
                    }
                }

                @Override
                public void getBarcode(String barcode) {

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
                    String resultScan = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    if (resultScan != null) {
                        EditText editText = (EditText) view;
                        editText.setText(resultScan);
                    }
                }

                @Override
                public void onScanSuccess(String barcode) {

                }

                @Override
                public void onScanSuccess(int requestCode, String barcode) {

                }
            });
            oemHongWaiScanUtils.registerReceiver(true);
        }

    }

    /**
     * Mirrors onResume: stops the device scanner and unregisters the receiver, so neither writes
     * into fields while the screen is not in the foreground.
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
     * 点击edittext之外的地方隐藏软键盘
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // On a press it hides the keyboard when KeyBoardUtils judges the touch to be outside the
        // focused input. Other events go through the same window-then-onTouchEvent steps as the
        // default Activity dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();//获取当前获得焦点的View
            if (KeyBoardUtils.isShouldHideInput(v, event)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Created in onCreate; setView chooses the target field, and onResume and onPause register and
     * unregister its receiver.
     */
    OEMHongWaiScanUtils oemHongWaiScanUtils;
}
