/*
 * Shows one asset transfer order, loaded by the serial number passed in the intent, and lets the
 * receiving side confirm or reject its assets. checkTransferDetail fetches the order, and setData
 * fills the header and hands the order's own asset list to the RecyclerView adapter, so every
 * later edit changes those same OrderAsset objects. Header choices of department, user, area and
 * address are copied into each still-unconfirmed asset, while per-asset edits go through a dialog
 * and come back through onActivityResult against currentAsset. Chosen assets are posted to the
 * confirm or cancel endpoint; on success their status changes locally and EventBus events are
 * posted. A right-hand drawer filters the list, and camera or device scanners feed barcodes either
 * into that filter (request code 101) or into scan-confirm (request code 102).
 */
package com.syneren.physicalinventory.ui.manage.activity.transfer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.CustomListView;
import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.DensityUtils;
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.ScreenUtils;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.scanbarcode.ActivityCallBack;
import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.fenrofen.baseutils.scanbarcode.IScanModuleCallBack;
import com.fenrofen.baseutils.scanbarcode.QrScan;
import com.fenrofen.baseutils.scanbarcode.SwitchHandInputCallBack;
import com.fenrofen.statusbar.StatusBar;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.AutoCompleteResponse;
import com.syneren.physicalinventory.model.NewAddressType;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.NewEmployee;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.OrderAsset;
import com.syneren.physicalinventory.model.TransferAssetOrder;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
import com.syneren.physicalinventory.model.state.AssetModuleState;
import com.syneren.physicalinventory.model.state.TransferState;
import com.syneren.physicalinventory.ui.adapter.assetmanage.NewTransferConfirmAssetDetailEditRvAdapter;
import com.syneren.physicalinventory.ui.adapter.autocomplete.StringAutoCompleteAdapter;
import com.syneren.physicalinventory.ui.adapter.homepage.NewAssetTransferConfirmOrderAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
import com.syneren.physicalinventory.ui.dialog.transfer.NewDialogAssetTransferHandle;
import com.syneren.physicalinventory.ui.interfaces.IBarcodeResult;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAddressTypeActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAssetTransferAssetStateActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseDepartmentActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseEmployeeOtherActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetTransferFragment;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.util.OEMHongWaiScanUtils;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.util.UsageCheckResultUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class ManageAssetTransferInConfirmActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.mListView)
    RecyclerView mListView;
    @BindView(R.id.imgBarcodeCamera)
    ImageView imgBarcodeCamera;
    @BindView(R.id.etAssetBarcode)
    EditText etAssetBarcode;
    @BindView(R.id.etAssetName)
    EditText etAssetName;
    @BindView(R.id.tvAssetState)
    TextView tvAssetState;
    @BindView(R.id.btnConfirmTransferIn)
    Button btnConfirmTransferIn;
    @BindView(R.id.btnRepulse)
    Button btnRepulse;
    @BindView(R.id.drawer_reset)
    Button drawerReset;
    @BindView(R.id.drawer_sure)
    Button drawerSure;
    @BindView(R.id.parentLayout)
    LinearLayout parentLayout;
    @BindView(R.id.cbAllChoose)
    CheckBox cbAllChoose;
    @BindView(R.id.tvAssetChoosedCount)
    TextView tvAssetChoosedCount;
    @BindView(R.id.tvAssetCountUnit)
    TextView tvAssetCountUnit;
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    @BindView(R.id.btnScanConfirm)
    LinearLayout btnScanConfirm;
    @BindView(R.id.layoutScanConfirm)
    LinearLayout layoutScanConfirm;
    @BindView(R.id.drawerAssetName)
    LinearLayout drawerAssetName;
    @BindView(R.id.drawerAssetBarcode)
    LinearLayout drawerAssetBarcode;
    @BindView(R.id.drawerAssetState)
    LinearLayout drawerAssetState;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    private Context mContext;
    private Activity mActivity;

    private InputMethodManager imm;
    private Intent intent;
    private MyProgressDialog progress;

    /**
     * Area code chosen in the header (request 10005). It is sent as the order-level InDistrictCode
     * and is reset to "" when the picker returns no selection.
     */
    private String inDistrictCode = "";

    /**
     * Header-level selections, each kept so the matching picker can be opened with the current
     * choice preselected; the department and employee are also passed to the employee picker.
     */
    private NewAddressType addressType;
    private NewDepartment useDepartment;
    private NewEmployee employee;
    private Gson gson = new Gson();
    /**
     * Starts as an empty list so the header listeners, counters and filters can run before the
     * order arrives. setData replaces it with transferAsset.getAssets(), so edits to a row change
     * the objects held by the loaded order itself.
     */
    private List<OrderAsset> manageAssetList = new ArrayList<>();
    /**
     * State chosen in the drawer filter. tvAssetState shows its name, and the two are set and
     * cleared together (resetDrawerLayout, onActivityResult 20005), which findAssetsByFilter
     * relies on when it parses the state id whenever the text is non-empty.
     */
    private TransferState selectedTransferState;
    /**
     * Holds at most one order, the loaded transferAsset, because the order summary adapter takes a
     * list; it is cleared and refilled on each successful load.
     */
    private List<TransferAssetOrder> transferAssetList = new ArrayList<>();
    /**
     * Subset of manageAssetList that the adapter shows while any filter field has text. It is
     * rebuilt only when the drawer closes, so onUpdate positions index into it only after that
     * point.
     */
    private ArrayList<OrderAsset> filterAssets = new ArrayList<>();
    /**
     * True while selection mode is on: row checkboxes shown, confirm and reject buttons visible
     * and the scan-confirm bar hidden. isConfirmInOrRepulse flips it.
     */
    private boolean isConfirmOrRepulse;
    private NewAssetTransferConfirmOrderAdapter mOrderAdapter;
    /**
     * Order serial number read from the "serialNo" intent extra in onCreate and appended to the
     * detail query.
     */
    private String serialNo;
    /**
     * Stays false until the order loads; checkTransferDetail then sets it by comparing the out and
     * in company ids, or the codes when ids are missing.
     */
    private boolean isSameOutAndInCompany;
    /**
     * Id of the header department; only the scan-confirm path sends it, as InUseDeprtId.
     */
    private Long useDepId;
    private String inUseCompanyCode = "";
    private String inUseDepartmentCode = "";
    /**
     * In-company id and code from the loaded order; they feed the department and employee pickers
     * and the per-asset dialog, and the code is sent in every confirm body.
     */
    private Long transferInCompanyId;
    NewTransferConfirmAssetDetailEditRvAdapter mRvAdapter;
    /**
     * The loaded order; null until checkTransferDetail succeeds with at least one result. Confirm
     * and reject bodies read its serial number.
     */
    private TransferAssetOrder transferAsset;
    /**
     * The asset a per-asset dialog or scan-confirm is working on. onActivityResult cases 10012 to
     * 10015 write their results into it.
     */
    private OrderAsset currentAsset;
    private StringAutoCompleteAdapter addressAutoCompleteAdapter;
    /**
     * Suggestions for the address box; replaced wholesale by each successful autocomplete
     * response.
     */
    private List<String> addressDatas = new ArrayList<>();
    /**
     * Helper for the isYouBoXun() scanner; its request code decides whether a scan fills the
     * filter (101) or runs scan-confirm (102).
     */
    OEMHongWaiScanUtils oemHongWaiScanUtils;

    TextView tvTransferOutUseCompany;
    TextView tvTransferOutManager;
    TextView tvTransferInUseCompany;
    TextView tvClearUser;
    TextView tvTransferInUseDep;
    TextView tvAssetCount;
    TextView tvAssetTotalMoney;
    TextView tvTransferInAddressType;
    AutoCompleteTextView etTransferInAddress;
    TextView tvTransferInDate;
    EditText etTransferInRemark;
    CustomListView lvAssetTransferOrder;
    ImageView imgFilter;
    LinearLayout layoutTransferInAddressType;
    TextView tvTransferInUser;
    LinearLayout layoutTransferInUser;
    LinearLayout layoutTransferInUseDep;
    LinearLayout rootOtherFeild;

    /**
     * Binds views, prepares shared helpers, builds the header and list, then starts loading the
     * order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_asset_transfer_in_confirm_main);
        mContext = this;
        mActivity = this;
        ButterKnife.bind(this);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);

        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        progress = MyProgressDialog.createDialog(mContext);
        // Missing extra leaves serialNo null, which is then appended as-is to the detail URL.
        serialNo = getIntent().getStringExtra("serialNo");

        oemHongWaiScanUtils = new OEMHongWaiScanUtils(mContext);

        // initEvent and initView use ButterKnife-bound views, so they must run after bind;
        // initView must also come before checkTransferDetail, because the response writes into
        // header views and mRvAdapter that initView creates.
        initEvent();
        initView();

        checkTransferDetail();
    }

    /**
     * The header is inflated separately and later added to parentLayout, so ButterKnife.bind in
     * onCreate does not reach its views; each one is looked up here by hand and stored in the
     * unannotated fields. Listeners that need the loaded order read fields at click time, not at
     * build time.
     */
    private View headView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.headview_manage_asset_transfer_in_confirm, null);
        tvTransferOutUseCompany = view.findViewById(R.id.tvTransferOutUseCompany);
        tvTransferOutManager = view.findViewById(R.id.tvTransferOutManager);
        tvTransferInUseCompany = view.findViewById(R.id.tvTransferInUseCompany);
        tvClearUser = view.findViewById(R.id.tvClearUser);
        tvTransferInUseDep = view.findViewById(R.id.tvTransferInUseDep);
        tvAssetCount = view.findViewById(R.id.tvAssetCount);
        tvAssetTotalMoney = view.findViewById(R.id.tvAssetTotalMoney);
        tvTransferInAddressType = view.findViewById(R.id.tvTransferInAddressType);
        etTransferInAddress = view.findViewById(R.id.etTransferInAddress);
        tvTransferInDate = view.findViewById(R.id.tvTransferInDate);
        etTransferInRemark = view.findViewById(R.id.etTransferInRemark);
        lvAssetTransferOrder = view.findViewById(R.id.lvAssetTransferOrder);
        imgFilter = view.findViewById(R.id.imgFilter);
        layoutTransferInUseDep = view.findViewById(R.id.layoutTransferInUseDep);
        layoutTransferInAddressType = view.findViewById(R.id.layoutTransferInAddressType);
        rootOtherFeild = view.findViewById(R.id.rootOtherFeild);
        layoutTransferInUser = view.findViewById(R.id.layoutTransferInUser);
        tvTransferInUser = view.findViewById(R.id.tvTransferInUser);

        // First of two watchers on the address box; both run on every change. This one copies the
        // text into the assets, the second one below asks the server for suggestions.
        etTransferInAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each keystroke writes the whole current text into every unconfirmed asset,
                // replacing any per-asset address set earlier through request 10015.
                setListAddress(s.toString());
            }
        });

        layoutTransferInUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns until the order has loaded, because the company handed to the employee
                // picker is built from transferAsset's in-company id and code.
                if (transferAsset == null) {
                    return;
                }
                intent = new Intent(mActivity, ChooseEmployeeOtherActivity.class);
                NewCompany company = new NewCompany();
                company.setId(transferAsset.getInUseCompanyId());
                company.setCode(transferAsset.getInUseCompanyCode());
                intent.putExtra("company", company);
                intent.putExtra("department", useDepartment);
                intent.putExtra("employee", employee);
                // Result comes back as onActivityResult case 50002, which updates the header label
                // and all unconfirmed assets.
                mActivity.startActivityForResult(intent, 50002);
            }
        });

        layoutTransferInUseDep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseDepartmentActivity.class);
                // String.valueOf on a null Long yields the text "null", which is what this extra
                // carries if tapped before the order loads.
                intent.putExtra("companyId", String.valueOf(transferInCompanyId));
                intent.putExtra("companyCode", inUseCompanyCode);

                // The current department is passed as a one-element list so the picker can show it
                // preselected; result arrives as case 10002.
                if (useDepartment != null) {
                    ArrayList<NewDepartment> list = new ArrayList<>();
                    list.add(useDepartment);
                    intent.putExtra("department", list);
                }
                startActivityForResult(intent, 10002);
            }
        });

        layoutTransferInAddressType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseAddressTypeActivity.class);

                // Same one-element-list convention as the department picker; result arrives as
                // case 10005.
                if (addressType != null) {
                    ArrayList<NewAddressType> list = new ArrayList<>();
                    list.add(addressType);
                    intent.putExtra("addressType", list);
                }
                startActivityForResult(intent, 10005);
            }
        });

        // Starts at today's date from DateFormatUtil; tapping opens a date dialog that writes the
        // chosen date back into this same TextView.
        tvTransferInDate.setText(DateFormatUtil.getCurrentDoubleDate());
        tvTransferInDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DateFormatUtil.dateDialog(mContext, tvTransferInDate).show();
            }
        });

        tvClearUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The negative listener carries the clearing action; as elsewhere in this class,
                // that button is the one that performs the action.
                final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.clear_user_prompt), false);
                dialogPublic.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPublic.dismiss();

                        // Clears the user fields on unconfirmed assets only; confirmed and
                        // rejected rows keep theirs.
                        clearUser();
                    }
                });
                dialogPublic.show();
            }
        });

        imgFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                toggleNav();
            }
        });

        // The adapter starts with the shared addressDatas list, and autoCompleteAddress swaps in
        // new lists as responses arrive.
        addressAutoCompleteAdapter = new StringAutoCompleteAdapter(mContext);
        addressAutoCompleteAdapter.setDatas(addressDatas);
        etTransferInAddress.setAdapter(addressAutoCompleteAdapter);
        // A threshold of 1 lets the dropdown appear after a single typed character.
        etTransferInAddress.setThreshold(1);
        // Dropdown spans the screen width minus 20dp, converted to pixels for this device.
        etTransferInAddress.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20f));

        etTransferInAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every change, including a suggestion being picked into the box, starts another
                // request.
                autoCompleteAddress(s.toString());
            }
        });

        return view;
    }

    /**
     * Requests up to five stored addresses containing the typed text and shows them as
     * suggestions. There is no debounce, so fast typing sends one request per change, and
     * responses are applied in whatever order they arrive.
     */
    private void autoCompleteAddress(String address) {
        String url;
        // Quick-experience mode uses the demo server over http; otherwise the configured server
        // over https. The same choice is repeated in every request method here.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        // The text is URI-encoded, so typing "Room 3" sends addressContains=Room%203&length=5.
        url += "/v1/Asset/Address/AutoComplete?addressContains=" + Uri.encode(address) + "&length=5";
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

            // Failures are silent and the previous suggestions stay in place.
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(boolean isSuccess, AutoCompleteResponse response) {
                L.e(response.toString());
                if (isSuccess) {
                    // The adapter receives the new list object itself, then is told to redraw.
                    addressDatas = response.getAddresses();
                    addressAutoCompleteAdapter.setDatas(addressDatas);
                    addressAutoCompleteAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Hooks the filter drawer's open and close events; closing the drawer is the single point
     * where filters are applied.
     */
    private void initEvent() {
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(mActivity,
                drawerLayout, R.string.open, R.string.close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Swipe-back is turned off while the drawer is open and turned back on when it
                // closes.
                mSwipeBackHelper.setSwipeBackEnable(false);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Hides the keyboard that may still be up from typing in the barcode or name
                // filter.
                imm.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
                mSwipeBackHelper.setSwipeBackEnable(true);

                // Blue icon marks that at least one filter is active, using the same test as
                // isHaveFilter.
                if (isHaveFilter()) {
                    imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter_blue));
                } else {
                    imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter));
                }

                // drawer_sure and drawer_reset both only close the drawer, so the list is
                // refiltered here for either button, as well as for a back press or swipe that
                // closes it.
                findAssetsByFilter();
            }
        };

        // 添加抽屉监听器
        drawerLayout.removeDrawerListener(actionBarDrawerToggle);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
    }

    /**
     * The drawer sits at Gravity.END; this opens it when closed and closes it when open.
     */
    public void toggleNav() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * Clears all three filter fields and the chosen state together, keeping tvAssetState and
     * selectedTransferState in step; the list itself is refreshed only when the drawer then
     * closes.
     */
    private void resetDrawerLayout() {

        etAssetBarcode.setText("");
        etAssetName.setText("");
        tvAssetState.setText("");
        selectedTransferState = null;
    }

    /**
     * True when any filter field has text. The barcode and name fields are checked trimmed here.
     */
    private boolean isHaveFilter() {
        boolean isHave = false;
        // The state text is not trimmed because it only ever holds a chosen state name or "".
        if (!TextUtils.isEmpty(etAssetBarcode.getText().toString().trim()) || !TextUtils.isEmpty(etAssetName.getText().toString().trim())
                || !TextUtils.isEmpty(tvAssetState.getText().toString())) {
            isHave = true;
        }

        return isHave;
    }

    /**
     * Sets the title and the mode button, builds the header, and wires both adapters and the row
     * callbacks.
     */
    private void initView() {

        tvTitle.setText(mContext.getString(R.string.transfer_confirm));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.transfer_in_confirm_or_repulse));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        View headView = headView();
        mOrderAdapter = new NewAssetTransferConfirmOrderAdapter(mContext);
        lvAssetTransferOrder.setAdapter(mOrderAdapter);

        mRvAdapter = new NewTransferConfirmAssetDetailEditRvAdapter(mContext);
        // isSameOutAndInCompany is still false here; setData passes the real value once the order
        // loads.
        mRvAdapter.setSameOutAndInCompany(isSameOutAndInCompany);
        // Row checkboxes stay hidden until btnPublic turns selection mode on.
        mRvAdapter.setShowChoose(false);
        mRvAdapter.setAssetList(manageAssetList);
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);

        // Index 0 puts the header above the RecyclerView inside parentLayout.
        parentLayout.addView(headView, 0);

        mRvAdapter.setOnUpdateListener(new NewTransferConfirmAssetDetailEditRvAdapter.OnUpdateListener() {
            @Override
            public void onUpdate(int position) {

                // The position refers to whichever list the adapter currently shows, which is
                // filterAssets once a filter was applied on drawer close and manageAssetList
                // otherwise.
                if (isHaveFilter()) {
                    currentAsset = filterAssets.get(position);
                } else {
                    currentAsset = manageAssetList.get(position);
                }

                // Opens the per-asset dialog with false where the scan-confirm path passes true,
                // and with no reject or confirm listeners, so edits made here only change the
                // asset locally.
                NewDialogAssetTransferHandle.showDialog(ManageAssetTransferInConfirmActivity.this, currentAsset,
                        transferInCompanyId, inUseCompanyCode, isSameOutAndInCompany, false, new DateFormatUtil.ChooseDateCallBack() {
                            @Override
                            public void onChoose(String date) {

                                // An empty date clears inDate to null; otherwise it stores the
                                // value from getTimeByDateStr divided by 1000, truncated by long
                                // division.
                                currentAsset.setInDate(TextUtils.isEmpty(date) ? null : DateFormatUtil.getTimeByDateStr(date) / 1000);
                                mRvAdapter.notifyDataSetChanged();
                            }
                        }, null, null).show();
            }
        });

        mRvAdapter.setOnChooseListener(new NewTransferConfirmAssetDetailEditRvAdapter.OnChooseListener() {
            @Override
            public void onChoose(int position, boolean isCheck) {

                // Any row toggle recounts from scratch instead of adjusting the count by one.
                countChooseds();
            }
        });

        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // By the time onClick runs the checkbox has already toggled, so isChecked is the
                // new state to apply.
                CheckBox cb = (CheckBox) v;
                boolean isChecked = cb.isChecked();
                chooseDatas(isChecked);
            }
        });
    }

    /**
     * Returns the unconfirmed assets in list order, or an empty list when manageAssetList is null.
     * It sizes select-all, decides the scan-confirm bar's visibility and detects when nothing is
     * left to handle after a submit.
     */
    private ArrayList<OrderAsset> filterUnHandleList() {
        ArrayList<OrderAsset> assets = new ArrayList<>();
        if (manageAssetList != null) {
            for (int i = 0; i < manageAssetList.size(); i++) {
                OrderAsset orderAsset = manageAssetList.get(i);
                if (orderAsset.getTranStatus() == AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_UN_CONFIRM_STATUS) {
                    assets.add(orderAsset);
                }
            }
        }

        return assets;
    }

    /**
     * Select-all touches only unconfirmed assets, ignoring any active filter. With five assets of
     * which three are unconfirmed, checking flags those three and shows "3"; unchecking clears
     * them and shows "0".
     */
    public void chooseDatas(boolean isChecked) {

        ArrayList<OrderAsset> assets = filterUnHandleList();

        if (isChecked) {

            for (int i = 0; i < assets.size(); i++) {
                OrderAsset orderAsset = assets.get(i);
                orderAsset.setChoose(true);
            }

            tvAssetChoosedCount.setText(String.valueOf(assets.size()));
        } else {
            for (int i = 0; i < assets.size(); i++) {
                OrderAsset orderAsset = assets.get(i);
                orderAsset.setChoose(false);
            }

            tvAssetChoosedCount.setText("0");
        }

        mRvAdapter.notifyDataSetChanged();
    }

    /**
     * Counts chosen assets among the unconfirmed ones and syncs the select-all box. With three
     * unconfirmed and two chosen it shows "2" and unchecks the box.
     */
    public void countChooseds() {

        ArrayList<OrderAsset> assets = filterUnHandleList();

        int choosedAmount = 0;
        for (int i = 0; i < assets.size(); i++) {
            OrderAsset orderAsset = assets.get(i);
            if (orderAsset.isChoose()) {
                ++choosedAmount;
            }
        }

        tvAssetChoosedCount.setText(String.valueOf(choosedAmount));

        // With no unconfirmed assets both counts are 0, so the select-all box ends up checked.
        if (choosedAmount == assets.size()) {
            cbAllChoose.setChecked(true);
        } else {
            cbAllChoose.setChecked(false);
        }
    }

    /**
     * Rebuilds the shown list from the drawer fields: barcode and name match by substring, the
     * state by exact status id, and all non-empty conditions must hold together.
     */
    private void findAssetsByFilter() {

        // All three fields blank (barcode and name after trimming) shows the full list and leaves
        // filterAssets as it was.
        if (TextUtils.isEmpty(etAssetBarcode.getText().toString().trim()) && TextUtils.isEmpty(etAssetName.getText().toString().trim())
                && TextUtils.isEmpty(tvAssetState.getText().toString())) {

            mRvAdapter.setAssetList(manageAssetList);
        } else {
            filterAssets.clear();
            if (manageAssetList != null) {
                for (int i = 0; i < manageAssetList.size(); i++) {
                    OrderAsset orderAsset = manageAssetList.get(i);

                    // The emptiness test uses the raw text while the match uses the trimmed text,
                    // so a barcode field of only spaces becomes contains(""), which every barcode
                    // passes. Matching is case-sensitive.
                    if ((TextUtils.isEmpty(etAssetBarcode.getText()) || orderAsset.getBarcode().contains(etAssetBarcode.getText().toString().trim()))
                            && (TextUtils.isEmpty(etAssetName.getText()) || orderAsset.getName().contains(etAssetName.getText().toString().trim()))
                            && (TextUtils.isEmpty(tvAssetState.getText().toString()) || orderAsset.getTranStatus() ==
                            Integer.parseInt(selectedTransferState.getId()))) {

                        filterAssets.add(orderAsset);
                    }
                }
            }

            // The adapter now holds filterAssets, which onUpdate uses to map row positions back to
            // assets.
            mRvAdapter.setAssetList(filterAssets);
        }

        mRvAdapter.notifyDataSetChanged();
    }

    /**
     * Finds the first asset in the full list whose barcode equals the scanned code exactly,
     * ignoring filters; returns null when none match. With duplicate barcodes only the first is
     * found.
     */
    private OrderAsset filterAssets(String code) {
        OrderAsset filterOrderAsset = null;
        if (manageAssetList != null) {
            for (int i = 0; i < manageAssetList.size(); i++) {
                OrderAsset orderAsset = manageAssetList.get(i);

                if (orderAsset.getBarcode().equals(code)) {

                    filterOrderAsset = orderAsset;
                    break;
                }
            }
        }

        return filterOrderAsset;
    }

    @Override
    @OnClick({R.id.btnBack, R.id.imgBarcodeCamera, R.id.drawer_sure, R.id.btnPublic,
            R.id.btnConfirmTransferIn, R.id.btnRepulse, R.id.tvAssetState, R.id.drawer_reset, R.id.btnScanConfirm})
    public void onClick(View view) {

        // Dispatches the ButterKnife-bound clicks; the header views have their own listeners set
        // in headView.
        switch (view.getId()) {

            case R.id.btnBack:

                finish();

                break;

            case R.id.imgBarcodeCamera:

                // Picks the scanner by device: isChengWei() scans with Barcode2D under code 101,
                // isYouBoXun() tags the helper with 101 before decoding, and any other device
                // falls back to the camera.
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan(101);
                } else if (MyApplication.getInstance().isYouBoXun()) {

                    oemHongWaiScanUtils.setRequestCode(101);
                    MyApplication.mScanManager.startDecode();
                } else {

                    // On Android M and later without camera permission, an explanation dialog is
                    // shown first; its button requests CAMERA and READ_PHONE_STATE under code 101,
                    // and the scan resumes in onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) !=
                                PackageManager.PERMISSION_GRANTED) {

                            final String[] needPermission = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};

                            DialogRequestPermission.showDialog(mActivity, needPermission, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //申请权限
                                    requestPermissions(needPermission, 101);
                                }
                            });
                            // Returns instead of breaking so the camera scan is not started before
                            // permission is granted.
                            return;
                        }
                    }

                    scanBarcode(101);
                }

                break;

            case R.id.btnScanConfirm:

                // Same scanner selection as above but under code 102, so the result goes to
                // scan-confirm instead of the barcode filter.
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan(102);
                } else if (MyApplication.getInstance().isYouBoXun()) {

                    oemHongWaiScanUtils.setRequestCode(102);
                    MyApplication.mScanManager.startDecode();
                } else {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) !=
                                PackageManager.PERMISSION_GRANTED) {

                            final String[] needPermission = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};

                            DialogRequestPermission.showDialog(mActivity, needPermission, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //申请权限
                                    requestPermissions(needPermission, 102);
                                }
                            });
                            return;
                        }
                    }

                    scanBarcode(102);
                }

                break;

            case R.id.drawer_reset:

                // Clears the filter and closes the drawer; the close callback then reapplies the
                // now empty filter and resets the icon.
                resetDrawerLayout();
                toggleNav();

                break;

            case R.id.drawer_sure:

                toggleNav();

                break;

            case R.id.tvAssetState:

                // Passes the current state so the picker can preselect it; the result is handled
                // as case 20005.
                Intent intent = new Intent(mContext, ChooseAssetTransferAssetStateActivity.class);
                if (selectedTransferState != null) {
                    intent.putExtra("transferAssetState", selectedTransferState);
                }
                startActivityForResult(intent, 20005);

                break;

            case R.id.btnConfirmTransferIn: {

                // Collects chosen assets from the full list, not the filtered one, so chosen rows
                // hidden by a filter are submitted too.
                final ArrayList<OrderAsset> transferInSelecteds = new ArrayList<>();
                if (manageAssetList != null) {
                    for (int i = 0; i < manageAssetList.size(); i++) {
                        OrderAsset orderAsset = manageAssetList.get(i);

                        if (orderAsset.isChoose()) {
                            transferInSelecteds.add(orderAsset);
                        }
                    }
                }

                if (transferInSelecteds.size() > 0) {

                    // Every chosen asset needs a destination district id, code and name. With two
                    // chosen assets where one lacks a district code, the loop stops at that one, a
                    // toast is shown and nothing is sent.
                    boolean isNoAddress = false;
                    for (int i = 0; i < transferInSelecteds.size(); i++) {
                        OrderAsset tr = transferInSelecteds.get(i);
                        if (tr.getInDistrictId() != null && !TextUtils.isEmpty(tr.getInDistrictCode())
                                && !TextUtils.isEmpty(tr.getInDistrict())) {

                        } else {
                            isNoAddress = true;
                            break;
                        }
                    }

                    if (isNoAddress) {
                        T.showShort(mContext, mContext.getString(R.string.please_set_area_for_choosed_asset));
                        return;
                    }

                    // The negative listener carries the confirmation; the body is built only after
                    // the user agrees.
                    final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_transfer_confirm_in_assets), false);
                    dialogPublic.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogPublic.dismiss();

                            StringBuilder strSerialNos = new StringBuilder();
                            List<Map<String, Object>> assetList = new ArrayList<>();
                            for (int i = 0; i < transferInSelecteds.size(); i++) {
                                OrderAsset orderAsset = transferInSelecteds.get(i);
                                if (i < transferInSelecteds.size() - 1) {
                                    strSerialNos.append(orderAsset.getAssetId()).append(",");
                                } else {
                                    strSerialNos.append(orderAsset.getAssetId());
                                }

                                // Per-asset entry built from each asset's own destination fields,
                                // with the order's in-company code added to every entry.
                                Map<String, Object> map = new HashMap<>();
                                map.put("Barcode", orderAsset.getBarcode());
                                map.put("inUseCompanyCode", inUseCompanyCode);
                                map.put("InUseDepartmentCode", orderAsset.getInUseDepartmentCode());
                                map.put("InUserEmployeeNo", orderAsset.getInUserEmployeeNo());
                                map.put("InUserEmployeeName", orderAsset.getInUserEmployeeName());
                                map.put("InDistrictCode", orderAsset.getInDistrictCode());
                                map.put("InAddress", orderAsset.getInAddress());
                                map.put("inDate", orderAsset.getInDate());
                                assetList.add(map);
                            }

                            // Order-level body: the single order serial number, the header
                            // department, area and address, the remark, and a completed status
                            // with its localized name.
                            Map<String, Object> map = new HashMap<>();
                            map.put("SerialNos", new String[]{transferAsset.getSerialNo()});
                            map.put("InUseCompanyCode", inUseCompanyCode);
                            map.put("InUseDepartmentCode", inUseDepartmentCode);
                            map.put("assets", assetList);
                            map.put("InDistrictCode", inDistrictCode);
                            map.put("InAddress", etTransferInAddress.getText().toString());
                            map.put("TransferStatus", 0); //完成
                            map.put("TransferStatusName", mContext.getString(R.string.completed));
                            map.put("InComment", etTransferInRemark.getText().toString());

                            confirmTransferIn(map, transferInSelecteds);
                        }
                    });
                    dialogPublic.show();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_transfer_confirm_or_repluse_asset));
                }

                break;
            }

            case R.id.btnRepulse: {

                // Reject uses the same chosen-asset collection as confirm but checks no district
                // fields.
                final ArrayList<OrderAsset> repulseSelecteds = new ArrayList<>();
                if (manageAssetList != null) {
                    for (int i = 0; i < manageAssetList.size(); i++) {
                        OrderAsset orderAsset = manageAssetList.get(i);
                        if (orderAsset.isChoose()) {
                            repulseSelecteds.add(orderAsset);
                        }
                    }
                }

                if (repulseSelecteds.size() > 0) {
                    final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_transfer_cancle_assets), false);
                    dialogPublic.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogPublic.dismiss();

                            StringBuilder strSerialNos = new StringBuilder();
                            List<Map<String, String>> assetList = new ArrayList<>();
                            for (int i = 0; i < repulseSelecteds.size(); i++) {
                                OrderAsset orderAsset = repulseSelecteds.get(i);
                                if (i < repulseSelecteds.size() - 1) {
                                    strSerialNos.append(orderAsset.getAssetId()).append(",");
                                } else {
                                    strSerialNos.append(orderAsset.getAssetId());
                                }

                                // Each asset is identified only by its barcode in the reject body.
                                Map<String, String> map = new HashMap<>();
                                map.put("barcode", orderAsset.getBarcode());
                                assetList.add(map);
                            }

                            Map<String, Object> map = new HashMap<>();
                            map.put("SerialNos", new String[]{transferAsset.getSerialNo()});
                            // The reject body names the order serial and the chosen barcodes, and
                            // sets fromDetails to true.
                            map.put("fromDetails", true);
                            map.put("assets", assetList);

                            repulseTransfer(map, repulseSelecteds);
                        }
                    });
                    dialogPublic.show();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_transfer_confirm_or_repluse_asset));
                }

                break;
            }

            case R.id.btnPublic:

                // Toggles selection mode; see isConfirmInOrRepulse.
                isConfirmInOrRepulse();

                break;
        }
    }

    /**
     * Resumes the camera scan that was waiting on permission for codes 101 and 102. Only
     * grantResults[0], the CAMERA result since it is requested first, decides; a READ_PHONE_STATE
     * denial does not block scanning.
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

            case 102:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanBarcode(102);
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
     * Opens the camera scanner; a decoded code is cleaned by ScanBarcodeResultHandle and passed on
     * with the request code given here, so the caller chooses between the filter (101) and
     * scan-confirm (102).
     */
    private void scanBarcode(final int requestCode) {

        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
                    @Override
                    public void OnReceiveDecodeResult(Context mContext, String msg) {

                        // The Context handed to this callback is the capture screen, so it is cast
                        // and closed before the result is handled.
                        CaptureActivity captureActivity = (CaptureActivity) mContext;
                        QrScan.getInstance().finishScan(captureActivity);
                        String result = ScanBarcodeResultHandle.scanBarcodeHandleResult(msg);
                        // A null result from ScanBarcodeResultHandle is dropped without a message.
                        if (result != null) {
                            scanBarcodeResult(requestCode, result);
                        }
                    }
                }, new ActivityCallBack() {
                    @Override
                    public void callBack() {

                    }
                },
                true, new SwitchHandInputCallBack() {
                    @Override
                    public void onSwitchHandInput(Activity mActivity) {

                        // Hand input is started with the same request code; NO_HISTORY keeps that
                        // screen out of the back stack once the user leaves it. Cases 101 and 102
                        // in onActivityResult read its "ScanBarcode" extra.
                        Intent intent = new Intent(mActivity, ScanBarcodeHandInputActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        mActivity.startActivityForResult(intent, requestCode);
                    }
                }
        );
    }

    /**
     * Routes a cleaned barcode: code 101 fills the drawer's barcode field (applied when the drawer
     * next closes), and code 102 looks the barcode up in the order and opens the per-asset dialog
     * for confirming or rejecting that one asset.
     */
    private void scanBarcodeResult(int requestCode, String result) {
        if (requestCode == 101) {
            etAssetBarcode.setText(result);
        } else if (requestCode == 102) {

            currentAsset = filterAssets(result);
            if (currentAsset == null) {
                T.showShort(mContext, mContext.getString(R.string.scan_confirm_asset_no_in_order));
            } else {

                // Already rejected or already confirmed assets only get a toast; only unconfirmed
                // assets reach the dialog.
                if (currentAsset.getTranStatus() == AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_REPULSED_STATUS) {
                    T.showShort(mActivity, mActivity.getString(R.string.current_asset_transfer_repulsed));
                } else if (currentAsset.getTranStatus() == AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_CONFIRMED_STATUS) {
                    T.showShort(mActivity, mActivity.getString(R.string.current_asset_transfer_confirmed));
                } else {

                    NewDialogAssetTransferHandle.showDialog(ManageAssetTransferInConfirmActivity.this, currentAsset,
                            transferInCompanyId, inUseCompanyCode, isSameOutAndInCompany, true, new DateFormatUtil.ChooseDateCallBack() {
                                @Override
                                public void onChoose(String date) {

                                    // Same date conversion as in onUpdate: empty clears inDate,
                                    // otherwise the value from getTimeByDateStr divided by 1000.
                                    currentAsset.setInDate(TextUtils.isEmpty(date) ? null : DateFormatUtil.getTimeByDateStr(date) / 1000);
                                    mRvAdapter.notifyDataSetChanged();
                                }
                            },
                            new NewDialogAssetTransferHandle.OnRepulseTransferListener() {
                                @Override
                                public void onRepulse(List<Map<String, Object>> assetList, NewDialogAssetTransferHandle dialog) {

                                    dialog.dismiss();
                                    Map<String, Object> map = new HashMap<>();
                                    // The dialog supplies the asset list and has already marked
                                    // the scanned asset rejected, so null is passed as the local
                                    // list.
                                    map.put("SerialNos", new String[]{transferAsset.getSerialNo()});
                                    map.put("fromDetails", true);
                                    map.put("assets", assetList);

                                    repulseTransfer(map, null);
                                }
                            },
                            new NewDialogAssetTransferHandle.OnConfirmTransferListener() {
                                @Override
                                public void onConfirm(final OrderAsset currentAsset, final NewDialogAssetTransferHandle dialog) {

                                    // A one-element list lets this path reuse the district check
                                    // and body building used for the button-driven confirm.
                                    final ArrayList<OrderAsset> transferInSelecteds = new ArrayList<>();
                                    transferInSelecteds.add(currentAsset);

                                    if (transferInSelecteds.size() > 0) {

                                        boolean isNoAddress = false;
                                        for (int i = 0; i < transferInSelecteds.size(); i++) {
                                            OrderAsset tr = transferInSelecteds.get(i);
                                            if (tr.getInDistrictId() != null && !TextUtils.isEmpty(tr.getInDistrictCode())
                                                    && !TextUtils.isEmpty(tr.getInDistrict())) {

                                            } else {
                                                isNoAddress = true;
                                                break;
                                            }
                                        }

                                        // When the district is incomplete, the area picker opens
                                        // under code 10014 and this confirm stops; the dialog
                                        // stays open, and the user must confirm again once case
                                        // 10014 has filled the district.
                                        if (isNoAddress) {
                                            Intent intent = new Intent(mActivity, ChooseAddressTypeActivity.class);
                                            // Preselects the current district only when its name
                                            // is present together with an id or a code; otherwise
                                            // the picker opens without a selection.
                                            if (!TextUtils.isEmpty(currentAsset.getInDistrict()) && (currentAsset.getInDistrictId() != null ||
                                                    !TextUtils.isEmpty(currentAsset.getInDistrictCode()))) {
                                                NewAddressType addressType = new NewAddressType();
                                                addressType.setId(currentAsset.getInDistrictId());
                                                addressType.setCode(currentAsset.getInDistrictCode());
                                                addressType.setName(currentAsset.getInDistrict());

                                                ArrayList<NewAddressType> addressTypes = new ArrayList<>();
                                                addressTypes.add(addressType);
                                                intent.putExtra("addressType", addressTypes);
                                            }
                                            mActivity.startActivityForResult(intent, 10014);
                                            return;
                                        }

                                        final DialogPublic dialogPublic =
                                                DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_transfer_confirm_in_assets), false);
                                        dialogPublic.setNegativeListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Both the confirmation prompt and the per-asset
                                                // dialog are closed before sending.
                                                dialog.dismiss();
                                                dialogPublic.dismiss();

                                                StringBuilder strSerialNos = new StringBuilder();
                                                List<Map<String, Object>> assetList = new ArrayList<>();
                                                for (int i = 0; i < transferInSelecteds.size(); i++) {
                                                    OrderAsset orderAsset = transferInSelecteds.get(i);
                                                    if (i < transferInSelecteds.size() - 1) {
                                                        strSerialNos.append(orderAsset.getAssetId()).append(",");
                                                    } else {
                                                        strSerialNos.append(orderAsset.getAssetId());
                                                    }

                                                    Map<String, Object> map = new HashMap<>();
                                                    map.put("Barcode", orderAsset.getBarcode());
                                                    map.put("InUseCompanyCode", inUseCompanyCode);
                                                    map.put("InUseDepartmentCode", orderAsset.getInUseDepartmentCode());
                                                    map.put("InUserEmployeeName", orderAsset.getInUserEmployeeName());
                                                    map.put("InUserEmployeeNo", orderAsset.getInUserEmployeeNo());
                                                    map.put("InDistrictCode", orderAsset.getInDistrictCode());
                                                    map.put("InAddress", orderAsset.getInAddress());
                                                    map.put("inDate", orderAsset.getInDate());
                                                    assetList.add(map);
                                                }

                                                // This order-level body adds InUseDeprtId and leaves
                                                // out TransferStatus and TransferStatusName, unlike
                                                // the body built by the confirm button.
                                                Map<String, Object> map = new HashMap<>();
                                                map.put("SerialNos", new String[]{transferAsset.getSerialNo()});
                                                map.put("InUseCompanyCode", inUseCompanyCode);
                                                map.put("InUseDeprtId", useDepId);
                                                map.put("InUseDepartmentCode", inUseDepartmentCode);
                                                map.put("assets", assetList);
                                                map.put("InDistrictCode", inDistrictCode);
                                                map.put("InAddress", etTransferInAddress.getText().toString());
                                                map.put("InComment", etTransferInRemark.getText().toString());

                                                confirmTransferIn(map, transferInSelecteds);
                                            }
                                        });
                                        dialogPublic.show();
                                    } else {
                                        T.showShort(mContext, mContext.getString(R.string.prompt_choose_transfer_confirm_or_repluse_asset));
                                    }
                                }
                            }).show();
                }
            }

        }
    }

    /**
     * Toggles selection mode. Entering sets the button to cancel and shows the confirm and reject
     * buttons; leaving restores the label, hides them and shows the scan-confirm bar only while
     * unconfirmed assets remain. The adapter is told to show or hide row checkboxes to match.
     */
    public void isConfirmInOrRepulse() {
        if (isConfirmOrRepulse) {
            btnPublic.setText(mContext.getString(R.string.transfer_in_confirm_or_repulse));
            isConfirmOrRepulse = false;

            layoutButtons.setVisibility(View.GONE);
            layoutScanConfirm.setVisibility(filterUnHandleList().size() > 0 ? View.VISIBLE : View.GONE);
        } else {
            btnPublic.setText(mContext.getString(R.string.cancel));
            isConfirmOrRepulse = true;

            layoutButtons.setVisibility(View.VISIBLE);
            layoutScanConfirm.setVisibility(View.GONE);
        }

        mRvAdapter.setShowChoose(isConfirmOrRepulse);
        mRvAdapter.notifyDataSetChanged();
    }

    /**
     * 驳回物品
     */
    private void repulseTransfer(Map<String, Object> map, final ArrayList<OrderAsset> repulseSelecteds) {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/Asset/CancelTransfer/put?_clienttype=2";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/Asset/CancelTransfer/put?_clienttype=2";
        }
        L.e(url);

        L.e(gson.toJson(map));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(map), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The shared progress dialog is shown before the request and dismissed in onAfter.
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
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());

                try {
                    if (isSuccess) {

                        // Null when called from the scan dialog, in which case no local rows are
                        // updated here.
                        if (repulseSelecteds != null) {
                            for (int i = 0; i < repulseSelecteds.size(); i++) {
                                OrderAsset asset = repulseSelecteds.get(i);
                                // Choose flags are cleared along with setting the rejected status,
                                // so the chosen count can be reset to "0" below.
                                asset.setChoose(false);
                                asset.setTranStatus(AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_REPULSED_STATUS);
                            }
                        }

                        // Posts the loaded order object itself, followed by a detail update event
                        // and list update events tagged with the simple names of the transfer and
                        // asset list fragments.
                        EventBus.getDefault().post(transferAsset);
                        EventBus.getDefault().post(new UpdateManageAssetDetail());
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetTransferFragment.class.getSimpleName()));
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));

                        mRvAdapter.notifyDataSetChanged();

                        tvAssetChoosedCount.setText("0");

                        // Once no unconfirmed asset remains there is nothing left to scan or
                        // choose, so the scan bar and the mode button are hidden.
                        if (filterUnHandleList().size() == 0) {
                            layoutScanConfirm.setVisibility(View.GONE);

                            if (isConfirmOrRepulse) {
                                // performClick runs isConfirmInOrRepulse to leave selection mode,
                                // restoring layoutButtons and the row checkboxes, before the
                                // button is hidden.
                                btnPublic.performClick();
                            }

                            btnPublic.setVisibility(View.GONE);
                        }
                    } else {
                        // A failed response shows the server's status message; the rows keep their
                        // state and choose flags.
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 确认资产物品
     */
    private void confirmTransferIn(Map<String, Object> map, final ArrayList<OrderAsset> transferInSelecteds) {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/Asset/ConfirmTransfer/put?_clienttype=2";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/Asset/ConfirmTransfer/put?_clienttype=2";
        }
        L.e(url);

        L.e(gson.toJson(map));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(map), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());

                try {
                    if (isSuccess) {

                        if (response.getUsageCheckResult() != null && response.getUsageCheckResult().size() > 0) {
                            // The utility turns the usage results into a warning type and may
                            // report barcodes through onRefresh; the matching rows in the full
                            // list are flagged with setShowOverUse and redrawn.
                            int warnType = UsageCheckResultUtils.getWarnType(response.getUsageCheckResult(), new UsageCheckResultUtils.UsageCheckResultsRefreshDetailsCallBack() {
                                @Override
                                public void onRefresh(List<String> barcodeLists) {
                                    if (manageAssetList != null) {
                                        for (int i = 0; i < manageAssetList.size(); i++) {
                                            OrderAsset orderAsset = manageAssetList.get(i);

                                            for (int j = 0; j < barcodeLists.size(); j++) {
                                                String barcode = barcodeLists.get(j);
                                                if (orderAsset.getBarcode().equals(barcode)) {
                                                    orderAsset.setShowOverUse(true);
                                                }
                                            }
                                        }
                                        mRvAdapter.notifyDataSetChanged();
                                    }
                                }
                            });

                            // Type 1 is a warning: agreeing resends the same map with
                            // ignoreUsageCheck set to true, and cancelling just closes the prompt.
                            // The rows are marked only when a later response carries no usage
                            // check results.
                            if (warnType == 1) {
                                final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.over_use_warn_text), false);
                                dialogPublic.setCancleListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogPublic.dismiss();
                                    }
                                });
                                dialogPublic.setNegativeListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        map.put("ignoreUsageCheck", true);
                                        confirmTransferIn(map, transferInSelecteds);
                                        dialogPublic.dismiss();
                                    }
                                });
                                dialogPublic.show();
                            } else if (warnType == 2) {
                                DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.over_use_forbidden_text), true);
                                dialogPublic.setNegativeListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        dialogPublic.dismiss();
                                    }
                                });
                                dialogPublic.show();
                            }
                        } else {

                            // Null-guarded so a caller may skip local updates; every caller here
                            // passes a list.
                            if (transferInSelecteds != null) {
                                for (int i = 0; i < transferInSelecteds.size(); i++) {
                                    OrderAsset asset = transferInSelecteds.get(i);
                                    asset.setChoose(false);
                                    asset.setTranStatus(AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_CONFIRMED_STATUS);
                                }
                            }

                            EventBus.getDefault().post(transferAsset);
                            EventBus.getDefault().post(new UpdateManageAssetDetail());
                            EventBus.getDefault().post(new UpdateListEntity(ManageAssetTransferFragment.class.getSimpleName()));
                            EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));

                            mRvAdapter.notifyDataSetChanged();

                            // Choose flags were cleared in the loop above, so the count is reset
                            // directly.
                            tvAssetChoosedCount.setText("0");

                            if (filterUnHandleList().size() == 0) {
                                layoutScanConfirm.setVisibility(View.GONE);

                                if (isConfirmOrRepulse) {
                                    // Leaves selection mode before hiding the button, as in
                                    // repulseTransfer.
                                    btnPublic.performClick();
                                }

                                btnPublic.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the order by serial number and fills the screen from the first result.
     */
    private void checkTransferDetail() {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }

        // serialNo is appended exactly as received from the intent.
        url += "/v1/Receipt/Transfer?serialNo=" + serialNo;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<TransferAssetOrder>>() {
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
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<TransferAssetOrder> response) {
                L.e(response.toString());

                // Success with an empty result list clears transferAssetList but leaves the screen
                // unfilled and transferAsset unchanged.
                if (isSuccess) {
                    transferAssetList.clear();
                    List<TransferAssetOrder> results = response.getResults();
                    if (results != null && results.size() > 0) {
                        transferAsset = results.get(0);

                        transferInCompanyId = transferAsset.getInUseCompanyId();
                        inUseCompanyCode = transferAsset.getInUseCompanyCode();

                        // Ids are compared through longValue() so two equal boxed Longs count as
                        // the same company; for example out id 7 and in id 7 give true. Codes are
                        // compared only when an id is missing, and if both ids and codes are
                        // missing the earlier value (false by default) stays.
                        if (transferAsset.getOutUseCompanyId() != null && transferAsset.getInUseCompanyId() != null) {
                            isSameOutAndInCompany = transferAsset.getOutUseCompanyId().longValue() == transferAsset.getInUseCompanyId().longValue();
                        } else if (!TextUtils.isEmpty(transferAsset.getOutUseCompanyCode()) && !TextUtils.isEmpty(transferAsset.getInUseCompanyCode())) {
                            isSameOutAndInCompany = transferAsset.getOutUseCompanyCode().equals(transferAsset.getInUseCompanyCode());
                        }

                        transferAssetList.add(transferAsset);

                        // setData must run after transferAsset, the company fields and
                        // isSameOutAndInCompany are set, because it reads all of them.
                        setData();
                    }
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Fills the header and the list from transferAsset and prepares the unconfirmed rows with
     * default destination values.
     */
    private void setData() {

        // Opens the order's custom fields in read-only mode, passing the order's data JSON.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "34c16246-3881-4ffb-94dd-4175d650fee4");
                intent.putExtra("CustomFields", transferAsset.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivity(intent);
            }
        });

        tvTransferOutUseCompany.setText(transferAsset.getOutUseCompanyName());
        tvTransferOutManager.setText(transferAsset.getOutSupervisor());
        tvTransferInUseCompany.setText(transferAsset.getInUseCompanyName());

        mOrderAdapter.setTransferAssets(transferAssetList);
        mOrderAdapter.notifyDataSetChanged();

        // From here on the list shown, filtered, counted and edited is the order's own asset list.
        manageAssetList = transferAsset.getAssets();

        // Unconfirmed assets start with the destination area equal to their current area, so an
        // asset that already has a complete district passes the confirm check without extra input.
        for (int i = 0; i < manageAssetList.size(); i++) {
            OrderAsset asset = manageAssetList.get(i);
            if (asset.getTranStatus() == AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_UN_CONFIRM_STATUS) {
                asset.setInDistrictId(asset.getDistrictId());
                asset.setInDistrictCode(asset.getDistrictCode());
                asset.setInDistrict(asset.getDistrict());
            }
        }

        // The scan-confirm bar is shown only while at least one unconfirmed asset exists.
        layoutScanConfirm.setVisibility(filterUnHandleList().size() > 0 ? View.VISIBLE : View.GONE);

        tvAssetCount.setText(String.valueOf(manageAssetList.size()));

        // Total of all asset amounts in the order, regardless of their status.
        tvAssetTotalMoney.setText(String.valueOf(totalMonay(manageAssetList)));

        // The adapter gets the final company comparison before it receives the list.
        mRvAdapter.setSameOutAndInCompany(isSameOutAndInCompany);
        mRvAdapter.setAssetList(manageAssetList);
        mRvAdapter.notifyDataSetChanged();
    }

    /**
     * Sums the amounts, counting null as 0, and passes the sum through
     * DateFormatUtil.parseDecimalDouble2. Amounts 10.5, null and 2.25 sum to 12.75.
     */
    private double totalMonay(List<OrderAsset> manageAssetList) {
        double total = 0.0;
        if (manageAssetList != null) {
            for (int i = 0; i < manageAssetList.size(); i++) {
                OrderAsset asset = manageAssetList.get(i);
                total += asset.getAmount() == null ? 0.0 : asset.getAmount().doubleValue();
            }
        }

        return DateFormatUtil.parseDecimalDouble2(total);
    }

    /**
     * Applies results from pickers and scanners by request code. Anything other than RESULT_OK is
     * ignored, so cancelling a picker leaves the current choices untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {

            case 20005:

                // A null state clears the label, keeping tvAssetState and selectedTransferState in
                // step for the filter.
                TransferState transferState = (TransferState) data.getSerializableExtra("transferAssetState");
                selectedTransferState = transferState;
                if (selectedTransferState != null) {
                    tvAssetState.setText(transferState.getName());
                } else {
                    tvAssetState.setText("");
                }

                break;

            case 10002:

                // Header department: the first entry is used, and an empty or missing list clears
                // the department, its id and code. setListDepartment then applies it to every
                // unconfirmed asset.
                ArrayList<NewDepartment> deparments = (ArrayList<NewDepartment>) data.getSerializableExtra("department");

                if (deparments != null && deparments.size() > 0) {
                    useDepartment = deparments.get(0);
                    useDepId = useDepartment.getId();
                    inUseDepartmentCode = useDepartment.getCode();
                    tvTransferInUseDep.setText(useDepartment.getName());
                } else {
                    useDepartment = null;
                    useDepId = null;
                    inUseDepartmentCode = "";
                    tvTransferInUseDep.setText("");
                }

                setListDepartment(useDepartment);

                break;

            case 50002:

                // Header user: a null employee clears the label, and setListEmployee then clears
                // or sets the user on every unconfirmed asset.
                employee = (NewEmployee) data.getSerializableExtra("employee");

                if (employee != null) {
                    tvTransferInUser.setText(employee.getEmployeeName());
                } else {
                    tvTransferInUser.setText("");
                }

                setListEmployee(employee);

                break;

            case 10005:

                // Header area: the first entry sets inDistrictCode and the label; none clears
                // both, and setListAddressType then applies the choice to unconfirmed assets.
                ArrayList<NewAddressType> addressType = (ArrayList<NewAddressType>) data.getSerializableExtra("addressType");

                if (addressType != null && addressType.size() > 0) {
                    this.addressType = addressType.get(0);
                    inDistrictCode = this.addressType.getCode();
                    tvTransferInAddressType.setText(this.addressType.getName());
                } else {
                    this.addressType = null;
                    inDistrictCode = "";
                    tvTransferInAddressType.setText("");
                }

                setListAddressType(this.addressType);

                break;

            // Cases 10012, 10013 and 10015 edit only currentAsset; with no current asset the
            // result is dropped but the list is still redrawn.
            case 10012:

                ArrayList<NewDepartment> currentDepartments = (ArrayList<NewDepartment>) data.getSerializableExtra("department");

                if (currentAsset != null) {
                    if (currentDepartments != null && currentDepartments.size() > 0) {
                        NewDepartment currentDep = currentDepartments.get(0);
                        currentAsset.setInUseDepartId(currentDep.getId());
                        currentAsset.setInUseDepartmentCode(currentDep.getCode());
                        currentAsset.setInUseDepartmentName(currentDep.getName());
                    } else {
                        // A cleared department sets the id to null and the code and name to "".
                        currentAsset.setInUseDepartId(null);
                        currentAsset.setInUseDepartmentCode("");
                        currentAsset.setInUseDepartmentName("");
                    }
                }

                mRvAdapter.notifyDataSetChanged();

                break;

            case 10013:

                NewEmployee currentEmployee = (NewEmployee) data.getSerializableExtra("employee");

                if (currentAsset != null) {
                    if (currentEmployee != null) {
                        currentAsset.setInUserEmployeeId(currentEmployee.getId());
                        currentAsset.setInUserEmployeeNo(currentEmployee.getEmployeeNo());
                        currentAsset.setInUserEmployeeName(currentEmployee.getEmployeeName());
                    } else {
                        // A cleared employee sets the id to "" as well as the number and name.
                        currentAsset.setInUserEmployeeId("");
                        currentAsset.setInUserEmployeeNo("");
                        currentAsset.setInUserEmployeeName("");
                    }
                }

                mRvAdapter.notifyDataSetChanged();

                break;

            case 10015:

                // Per-asset address, stored as returned, which may be null.
                String currentAddress = data.getStringExtra("address");

                if (currentAsset != null) {
                    currentAsset.setInAddress(currentAddress);
                }

                mRvAdapter.notifyDataSetChanged();

                break;

            // Area chosen for the asset stopped by the scan-confirm district check; after this the
            // user confirms again from the still-open dialog.
            case 10014:

                ArrayList<NewAddressType> currentAddressType = (ArrayList<NewAddressType>) data.getSerializableExtra("addressType");

                if (currentAddressType != null && currentAddressType.size() > 0) {
                    NewAddressType currentDistrict = currentAddressType.get(0);
                    currentAsset.setInDistrictId(currentDistrict.getId());
                    currentAsset.setInDistrictCode(currentDistrict.getCode());
                    currentAsset.setInDistrict(currentDistrict.getName());
                } else {
                    currentAsset.setInDistrictId(null);
                    currentAsset.setInDistrictCode("");
                    currentAsset.setInDistrict("");
                }

                mRvAdapter.notifyDataSetChanged();

                break;

            // Barcode from a scan screen for the filter; it goes into the drawer field and takes
            // effect when the drawer next closes.
            case 101:

                if (data == null) {
                    return;
                }

                String xmBarcode = "";
                xmBarcode = data.getStringExtra("ScanBarcode");
                etAssetBarcode.setText(xmBarcode);

                break;

            case 102:

                // Barcode for scan-confirm, handled with the same lookup, status checks and dialog
                // as code 102 in scanBarcodeResult.
                String xmBarcode2 = data.getStringExtra("ScanBarcode");
                currentAsset = filterAssets(xmBarcode2);
                if (currentAsset == null) {
                    T.showShort(mContext, mContext.getString(R.string.scan_confirm_asset_no_in_order));
                } else {

                    if (currentAsset.getTranStatus() == AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_REPULSED_STATUS) {
                        T.showShort(mActivity, mActivity.getString(R.string.current_asset_transfer_repulsed));
                    } else if (currentAsset.getTranStatus() == AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_CONFIRMED_STATUS) {
                        T.showShort(mActivity, mActivity.getString(R.string.current_asset_transfer_confirmed));
                    } else {
                        NewDialogAssetTransferHandle.showDialog(ManageAssetTransferInConfirmActivity.this, currentAsset, transferInCompanyId,
                                inUseCompanyCode, isSameOutAndInCompany, true, new DateFormatUtil.ChooseDateCallBack() {
                                    @Override
                                    public void onChoose(String date) {

                                        // Same date conversion as the other dialogs: empty clears
                                        // inDate, otherwise the value from getTimeByDateStr
                                        // divided by 1000.
                                        currentAsset.setInDate(TextUtils.isEmpty(date) ? null : DateFormatUtil.getTimeByDateStr(date) / 1000);
                                        mRvAdapter.notifyDataSetChanged();
                                    }
                                },
                                new NewDialogAssetTransferHandle.OnRepulseTransferListener() {
                                    @Override
                                    public void onRepulse(List<Map<String, Object>> assetList, NewDialogAssetTransferHandle dialog) {

                                        dialog.dismiss();
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("SerialNos", new String[]{transferAsset.getSerialNo()});
                                        map.put("fromDetails", true);
                                        map.put("assets", assetList);

                                        // Null because the rejected asset list comes from the
                                        // dialog, not from local selection.
                                        repulseTransfer(map, null);
                                    }
                                },
                                new NewDialogAssetTransferHandle.OnConfirmTransferListener() {
                                    @Override
                                    public void onConfirm(final OrderAsset currentAsset, final NewDialogAssetTransferHandle dialog) {

                                        final ArrayList<OrderAsset> transferInSelecteds = new ArrayList<>();
                                        transferInSelecteds.add(currentAsset);

                                        if (transferInSelecteds.size() > 0) {

                                            boolean isNoAddress = false;
                                            for (int i = 0; i < transferInSelecteds.size(); i++) {
                                                OrderAsset tr = transferInSelecteds.get(i);
                                                if (tr.getInDistrictId() != null && !TextUtils.isEmpty(tr.getInDistrictCode())
                                                        && !TextUtils.isEmpty(tr.getInDistrict())) {

                                                } else {
                                                    isNoAddress = true;
                                                    break;
                                                }
                                            }

                                            // An incomplete district opens the area picker under
                                            // code 10014 and ends this confirm attempt, leaving
                                            // the dialog open.
                                            if (isNoAddress) {
                                                Intent intent = new Intent(mActivity, ChooseAddressTypeActivity.class);
                                                if (!TextUtils.isEmpty(currentAsset.getInDistrict()) && (currentAsset.getInDistrictId() != null ||
                                                        !TextUtils.isEmpty(currentAsset.getInDistrictCode()))) {
                                                    NewAddressType addressType = new NewAddressType();
                                                    addressType.setId(currentAsset.getInDistrictId());
                                                    addressType.setCode(currentAsset.getInDistrictCode());
                                                    addressType.setName(currentAsset.getInDistrict());

                                                    ArrayList<NewAddressType> addressTypes = new ArrayList<>();
                                                    addressTypes.add(addressType);
                                                    intent.putExtra("addressType", addressTypes);
                                                }
                                                mActivity.startActivityForResult(intent, 10014);
                                                return;
                                            }

                                            final DialogPublic dialogPublic =
                                                    DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_transfer_confirm_in_assets), false);
                                            dialogPublic.setNegativeListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog.dismiss();
                                                    dialogPublic.dismiss();

                                                    StringBuilder strSerialNos = new StringBuilder();
                                                    List<Map<String, Object>> assetList = new ArrayList<>();
                                                    for (int i = 0; i < transferInSelecteds.size(); i++) {
                                                        OrderAsset orderAsset = transferInSelecteds.get(i);
                                                        if (i < transferInSelecteds.size() - 1) {
                                                            strSerialNos.append(orderAsset.getAssetId()).append(",");
                                                        } else {
                                                            strSerialNos.append(orderAsset.getAssetId());
                                                        }

                                                        Map<String, Object> map = new HashMap<>();
                                                        map.put("Barcode", orderAsset.getBarcode());
                                                        map.put("InUseCompanyCode", inUseCompanyCode);
                                                        map.put("InUseDepartmentCode", orderAsset.getInUseDepartmentCode());
                                                        map.put("InUserEmployeeNo", orderAsset.getInUserEmployeeNo());
                                                        map.put("InUserEmployeeName", orderAsset.getInUserEmployeeName());
                                                        map.put("InDistrictCode", orderAsset.getInDistrictCode());
                                                        map.put("InAddress", orderAsset.getInAddress());
                                                        map.put("inDate", orderAsset.getInDate());
                                                        assetList.add(map);
                                                    }

                                                    // Same order-level body as the earlier scan-confirm
                                                    // path, but without InUseDeprtId.
                                                    Map<String, Object> map = new HashMap<>();
                                                    map.put("SerialNos", new String[]{transferAsset.getSerialNo()});
                                                    map.put("InUseCompanyCode", inUseCompanyCode);
                                                    map.put("InUseDepartmentCode", inUseDepartmentCode);
                                                    map.put("assets", assetList);
                                                    map.put("InDistrictCode", inDistrictCode);
                                                    map.put("InAddress", etTransferInAddress.getText().toString());
                                                    map.put("InComment", etTransferInRemark.getText().toString());

                                                    confirmTransferIn(map, transferInSelecteds);
                                                }
                                            });
                                            dialogPublic.show();
                                        } else {
                                            T.showShort(mContext, mContext.getString(R.string.prompt_choose_transfer_confirm_or_repluse_asset));
                                        }
                                    }
                                }).show();
                    }
                }

                break;

        }
    }

    /**
     * Applies the header department to every unconfirmed asset, writing both the In-department and
     * the plain use-department fields; null clears them. setInit(false) is called on every asset,
     * whatever its status.
     */
    private void setListDepartment(NewDepartment department) {
        for (int i = 0; i < manageAssetList.size(); i++) {
            OrderAsset orderAsset = manageAssetList.get(i);
            orderAsset.setInit(false);
            if (orderAsset.getTranStatus() == AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_UN_CONFIRM_STATUS) {

                if (department != null) {
                    orderAsset.setInUseDepartId(department.getId());
                    orderAsset.setInUseDepartmentName(department.getName());
                    orderAsset.setInUseDepartmentCode(department.getCode());

                    orderAsset.setUseDepartmentId(department.getId());
                    orderAsset.setUseDepartmentName(department.getName());
                    orderAsset.setUseDepartmentCode(department.getCode());
                } else {
                    orderAsset.setInUseDepartId(null);
                    orderAsset.setInUseDepartmentName("");
                    orderAsset.setInUseDepartmentCode("");

                    orderAsset.setUseDepartmentId(null);
                    orderAsset.setUseDepartmentName("");
                    orderAsset.setUseDepartmentCode("");
                }
            }
        }
        mRvAdapter.notifyDataSetChanged();
    }

    /**
     * Applies the header area to unconfirmed assets only, overwriting any district set per asset;
     * null clears the id to null and the code and name to "".
     */
    private void setListAddressType(NewAddressType addressType) {
        for (int i = 0; i < manageAssetList.size(); i++) {
            OrderAsset orderAsset = manageAssetList.get(i);
            if (orderAsset.getTranStatus() == AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_UN_CONFIRM_STATUS) {
                if (addressType != null) {
                    orderAsset.setInDistrictId(addressType.getId());
                    orderAsset.setInDistrictCode(addressType.getCode());
                    orderAsset.setInDistrict(addressType.getName());
                } else {
                    orderAsset.setInDistrictId(null);
                    orderAsset.setInDistrictCode("");
                    orderAsset.setInDistrict("");
                }
            }
        }
        mRvAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the typed header address into every unconfirmed asset; called on each text change.
     */
    private void setListAddress(String address) {
        for (int i = 0; i < manageAssetList.size(); i++) {
            OrderAsset orderAsset = manageAssetList.get(i);
            if (orderAsset.getTranStatus() == AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_UN_CONFIRM_STATUS) {
                orderAsset.setInAddress(address);
            }
        }
        mRvAdapter.notifyDataSetChanged();
    }

    /**
     * Clears both the In-user and the plain user fields on unconfirmed assets, using "" for the id
     * as well.
     */
    private void clearUser() {
        for (int i = 0; i < manageAssetList.size(); i++) {
            OrderAsset orderAsset = manageAssetList.get(i);
            if (orderAsset.getTranStatus() == AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_UN_CONFIRM_STATUS) {
                orderAsset.setInUserEmployeeId("");
                orderAsset.setInUserEmployeeName("");
                orderAsset.setInUserEmployeeNo("");

                orderAsset.setUserEmployeeId("");
                orderAsset.setUserEmployeeName("");
                orderAsset.setUserEmployeeNo("");
            }
        }
        mRvAdapter.notifyDataSetChanged();
    }

    /**
     * Applies the header employee to unconfirmed assets, writing both the In-user and plain user
     * fields; null clears them all to "".
     */
    private void setListEmployee(NewEmployee employee) {
        for (int i = 0; i < manageAssetList.size(); i++) {
            OrderAsset orderAsset = manageAssetList.get(i);
            if (orderAsset.getTranStatus() == AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_UN_CONFIRM_STATUS) {
                if (employee != null) {
                    orderAsset.setInUserEmployeeId(employee.getId());
                    orderAsset.setInUserEmployeeName(employee.getEmployeeName());
                    orderAsset.setInUserEmployeeNo(employee.getEmployeeNo());

                    orderAsset.setUserEmployeeId(employee.getId());
                    orderAsset.setUserEmployeeName(employee.getEmployeeName());
                    orderAsset.setUserEmployeeNo(employee.getEmployeeNo());
                } else {

                    orderAsset.setInUserEmployeeId("");
                    orderAsset.setInUserEmployeeName("");
                    orderAsset.setInUserEmployeeNo("");

                    orderAsset.setUserEmployeeId("");
                    orderAsset.setUserEmployeeName("");
                    orderAsset.setUserEmployeeNo("");
                }
            }
        }
        mRvAdapter.notifyDataSetChanged();
    }

    /**
     * A back press first closes an open filter drawer; the close callback then applies the filter,
     * and only a second press leaves the screen.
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
     * Connects the device scanner callbacks each time the screen resumes; onPause stops them, so
     * hardware scans are handled only while this screen is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {

                @Override
                public void getBarcode(int requestCode, String result) {

                    // Scans tagged with a request code go through the same routing as camera
                    // scans: 101 to the filter, 102 to scan-confirm.
                    String divertyBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                    if (divertyBarcode != null) {
                        scanBarcodeResult(requestCode, divertyBarcode);
                    }
                }

                @Override
                public void getBarcode(View view, String result) {

                    String divertyBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                    if (divertyBarcode != null) {
                        EditText editText = (EditText) view;
                        editText.setText(divertyBarcode);
                    }
                }

                @Override
                public void getBarcode(String result) {

                }
            });
        }

        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.setOemHongWaiScanBarcodeCallBack(new OEMHongWaiScanUtils.OEMHongWaiScanBarcodeCallBack() {
                @Override
                public void onScanSuccess(View view, String result) {

                    String divertyBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                    if (divertyBarcode != null) {
                        EditText editText = (EditText) view;
                        editText.setText(divertyBarcode);
                    }
                }

                @Override
                public void onScanSuccess(int requestCode, String result) {

                    String divertyBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                    if (divertyBarcode != null) {
                        scanBarcodeResult(requestCode, divertyBarcode);
                    }
                }

                @Override
                public void onScanSuccess(String result) {

                }
            });
            // The broadcast receiver is registered here and unregistered in onPause, pairing each
            // resume with a pause.
            oemHongWaiScanUtils.registerReceiver(true);
        }
    }

    /**
     * Stops the Barcode2D scan and unregisters the isYouBoXun() receiver so scans are not
     * delivered while paused.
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
     * On each touch down, closes the keyboard when KeyBoardUtils decides the touch falls outside
     * the focused input, then dispatches normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            View view = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(view, event)) {
                KeyBoardUtils.closeKeybord(view, mContext);
            }
            return super.dispatchTouchEvent(event);
        }
        // Other events go to the window first and then to onTouchEvent, the same order Activity
        // uses for events other than touch down.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }

        return onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
