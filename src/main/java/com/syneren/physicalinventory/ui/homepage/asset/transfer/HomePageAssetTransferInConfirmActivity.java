/*
 * Shows one or more incoming asset transfer orders, passed in as a serializable list extra, and
 * lets the user confirm or repulse the assets in them. A header is inflated into parentLayout
 * above a RecyclerView. The header holds the first order's companies, the totals, and defaults for
 * department, user, district, address and remark. The list shows every asset of every order,
 * flattened into manageAssetList, and the side drawer narrows it into filterAssets when the drawer
 * closes. Header choices come back through onActivityResult and are copied onto each asset whose
 * tranStatus is 0, the unhandled state. Assets are handled in bulk after btnPublic turns on choose
 * mode, or one at a time by scanning (request code 102). Each action ends in confirmTransferIn or
 * repulseTransfer, which mark the sent assets and post EventBus refresh events.
 */
package com.syneren.physicalinventory.ui.homepage.asset.transfer;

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
import android.view.KeyEvent;
import android.view.LayoutInflater;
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

import androidx.annotation.NonNull;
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

/**
 * 转移单位转入待确认页面
 */
public class HomePageAssetTransferInConfirmActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Views from the activity layout, filled in by ButterKnife.bind in onCreate. They are null
     * before that call, so no code that touches them may run earlier.
     */
    @BindView(R.id.drawerAssetBarcode)
    LinearLayout drawerAssetBarcode;
    @BindView(R.id.drawerAssetName)
    LinearLayout drawerAssetName;
    @BindView(R.id.drawerAssetState)
    LinearLayout drawerAssetState;
    @BindView(R.id.drawer_reset)
    Button drawerReset;
    @BindView(R.id.drawer_sure)
    Button drawerSure;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    /**
     * Barcode criterion of the drawer filter, matched as a substring of each asset's barcode. Scan
     * request 101 only writes its text. The list is filtered again when the drawer next closes.
     */
    @BindView(R.id.etAssetBarcode)
    EditText etAssetBarcode;
    @BindView(R.id.imgBarcodeCamera)
    ImageView imgBarcodeCamera;
    @BindView(R.id.etAssetName)
    EditText etAssetName;
    /**
     * A non-empty text here counts as an active state filter, and findAssetsByFilter then reads
     * selectedTransferState. The text and that field must therefore be set and cleared together,
     * as the 20005 result and resetDrawerLayout do.
     */
    @BindView(R.id.tvAssetState)
    TextView tvAssetState;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    /**
     * Holds the repulse and confirm buttons. It is visible only while choose mode
     * (isConfirmOrRepulse) is on.
     */
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    @BindView(R.id.btnScanConfirm)
    LinearLayout btnScanConfirm;
    /**
     * Holds btnScanConfirm. It is shown only while choose mode is off and filterUnHandleList still
     * finds at least one asset with tranStatus 0.
     */
    @BindView(R.id.layoutScanConfirm)
    LinearLayout layoutScanConfirm;
    @BindView(R.id.mListView)
    RecyclerView mListView;
    @BindView(R.id.cbAllChoose)
    CheckBox cbAllChoose;
    /**
     * Number of chosen unhandled assets, kept by chooseDatas and countChooseds. It is reset to "0"
     * after each successful post.
     */
    @BindView(R.id.tvAssetChoosedCount)
    TextView tvAssetChoosedCount;
    @BindView(R.id.btnRepulse)
    Button btnRepulse;
    @BindView(R.id.btnConfirmTransferIn)
    Button btnConfirmTransferIn;
    @BindView(R.id.parentLayout)
    LinearLayout parentLayout;
    @BindView(R.id.tvAssetCountUnit)
    TextView tvAssetCountUnit;


    /*********************************头部布局*************************************/
    TextView tvTransferOutUseCompany, tvTransferOutManager, tvTransferInUseCompany, tvTransferOrderNo, tvTransferInUseDep, tvTransferAssetCount,
            tvAssetCount, tvAssetTotalMoney, tvTransferInAddressType, tvAssetTransferOrderNumber, tvAssetTransferAssetNumber,
            tvTransferInDate, tvTransferInUser, tvClearUser;
    /**
     * Header views, found by id in headView() from a separately inflated layout rather than bound
     * by ButterKnife. They stay null until initView calls headView(), so setData must run after
     * initView.
     */
    AutoCompleteTextView etTransferInAddress;
    EditText etTransferInRemark;
    ImageView imgFilter;
    CustomListView lvAssetTransferOrder;
    LinearLayout layoutTransferInUser, layoutTransferInUseDep, layoutTransferInAddressType, rootOtherFeild, layoutAssetTransferSumCount;

    /**
     * Suggestion adapter for the header address field. Each successful autoCompleteAddress
     * response replaces its data with the server's address list.
     */
    private StringAutoCompleteAdapter addressAutoCompleteAdapter;

    private Gson gson = new Gson();

    private Context mContext;
    private Activity mActivity;
    private InputMethodManager imm;
    private MyProgressDialog progress;

    /**
     * First order of the incoming list. Its companies, serial number and custom-field JSON stand
     * for the whole screen, and it stays null when the extra is missing or empty.
     */
    private TransferAssetOrder transferAsset;
    /**
     * Asset that per-asset results apply to. It is set by the row update listener and by scan
     * lookups, and read by the 10012 to 10015 results and the date callbacks.
     */
    private OrderAsset currentAsset;
    /**
     * True when the first order's out and in companies match. It is passed to the row adapter and
     * to every NewDialogAssetTransferHandle, and it stays false when neither the ids nor the codes
     * are both present.
     */
    private boolean isSameOutAndInCompany;
    /**
     * Choose mode flag, flipped only by isConfirmInOrRepulse. While it is true, rows show check
     * boxes and the repulse and confirm buttons replace the scan button.
     */
    private boolean isConfirmOrRepulse;
    /**
     * Receiving company id, copied from the first order in onCreate. It goes to the department
     * picker as a string, so a null id becomes the text "null".
     */
    private Long transferInCompanyId;
    private String inUseCompanyCode = "";
    /**
     * Header department code, sent as InUseDepartmentCode at order level. It is reset to "" when
     * the department picker returns an empty selection.
     */
    private String inUseDepartmentCode = "";
    /**
     * Id of the header department. Only the scan-confirm path in scanBarcodeResult sends it, as
     * InUseDeprtId.
     */
    private Long useDepId;
    private NewDepartment useDepartment;
    private NewEmployee employee;
    private NewAddressType selectedAddressType;
    /**
     * Code of the header district, sent at order level as InDistrictCode. It is "" until a
     * district is picked through request 10005.
     */
    private String inDistrictCode = "";

    private NewAssetTransferConfirmOrderAdapter mOrderAdapter;
    NewTransferConfirmAssetDetailEditRvAdapter mRvAdapter;

    /**
     * State picked for the drawer filter. Its id is parsed as an int and compared with each
     * asset's tranStatus.
     */
    private TransferState selectedTransferState;
    private List<TransferAssetOrder> transferAssetList = new ArrayList<>();
    /**
     * Every asset of every order, in order and then asset order. filterAssets holds the same
     * objects, so a change made through either list shows in both.
     */
    private List<OrderAsset> manageAssetList = new ArrayList<>();
    /**
     * Filtered view of manageAssetList, cleared and rebuilt on each filtered findAssetsByFilter
     * run. It is the adapter's list only while a filter is set, so row positions refer to it only
     * then.
     */
    private ArrayList<OrderAsset> filterAssets = new ArrayList<>();
    /**
     * Scanner helper for the isYouBoXun() branch. Its request code is set just before each decode,
     * and the result arrives through the callback installed in onResume.
     */
    OEMHongWaiScanUtils oemHongWaiScanUtils;
    private List<String> addressDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page_asset_transfer_in_confirm_main);

        mContext = this;
        mActivity = this;
        ButterKnife.bind(this);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing extra leaves this null, and setData then skips all filling. The cast holds
        // only if the sender put an ArrayList.
        transferAssetList = (ArrayList<TransferAssetOrder>) getIntent().getSerializableExtra("AssetTransferOrderList");
        progress = MyProgressDialog.createDialog(mContext);
        oemHongWaiScanUtils = new OEMHongWaiScanUtils(mContext);

        // Only the first order supplies the company ids, codes and the same-company test. Later
        // orders add just their assets.
        if (transferAssetList != null && transferAssetList.size() > 0) {
            transferAsset = transferAssetList.get(0);
            transferInCompanyId = transferAsset.getInUseCompanyId();
            inUseCompanyCode = transferAsset.getInUseCompanyCode();
            // Ids win over codes. For example, ids 5 and 5 give true even if the codes differ.
            // With a null id, non-empty codes "A1" and "A1" give true. With a null id and an empty
            // code, the flag keeps its default false.
            if (transferAsset.getOutUseCompanyId() != null && transferAsset.getInUseCompanyId() != null) {
                isSameOutAndInCompany = transferAsset.getOutUseCompanyId().longValue() == transferAsset.getInUseCompanyId().longValue() ? true : false;
            } else if (!TextUtils.isEmpty(transferAsset.getOutUseCompanyCode()) && !TextUtils.isEmpty(transferAsset.getInUseCompanyCode())){
                isSameOutAndInCompany = transferAsset.getOutUseCompanyCode().equals(transferAsset.getInUseCompanyCode());
            }
        }

        // The order matters. initView builds the adapters and calls headView(), and setData then
        // writes into those header views and adapters. isSameOutAndInCompany must already be
        // computed here because initView passes it to the row adapter.
        initEvent();
        initView();
        setData();
    }

    /**
     * Inflates the header with no parent and wires its pickers and fields. The caller inserts the
     * returned view at the top of parentLayout.
     */
    private View headView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.headview_home_page_asset_transfer_in_confirm, null);
        tvTransferOutUseCompany = (TextView) view.findViewById(R.id.tvTransferOutUseCompany);
        tvTransferOutManager = (TextView) view.findViewById(R.id.tvTransferOutManager);
        tvTransferInUseCompany = (TextView) view.findViewById(R.id.tvTransferInUseCompany);
        tvClearUser = (TextView) view.findViewById(R.id.tvClearUser);
        tvTransferOrderNo = (TextView) view.findViewById(R.id.tvTransferOrderNo);
        tvTransferInUseDep = (TextView) view.findViewById(R.id.tvTransferInUseDep);
        tvTransferAssetCount = (TextView) view.findViewById(R.id.tvTransferAssetCount);
        tvAssetCount = (TextView) view.findViewById(R.id.tvAssetCount);
        tvAssetTotalMoney = (TextView) view.findViewById(R.id.tvAssetTotalMoney);
        tvTransferInAddressType = (TextView) view.findViewById(R.id.tvTransferInAddressType);
        etTransferInAddress = (AutoCompleteTextView) view.findViewById(R.id.etTransferInAddress);
        lvAssetTransferOrder = (CustomListView) view.findViewById(R.id.lvAssetTransferOrder);
        tvAssetTransferOrderNumber = (TextView) view.findViewById(R.id.tvAssetTransferOrderNumber);
        tvAssetTransferAssetNumber = (TextView) view.findViewById(R.id.tvAssetTransferAssetNumber);
        layoutAssetTransferSumCount = view.findViewById(R.id.layoutAssetTransferSumCount);
        tvTransferInDate = (TextView) view.findViewById(R.id.tvTransferInDate);
        etTransferInRemark = (EditText) view.findViewById(R.id.etTransferInRemark);
        imgFilter = (ImageView) view.findViewById(R.id.imgFilter);
        layoutTransferInUseDep = (LinearLayout) view.findViewById(R.id.layoutTransferInUseDep);
        layoutTransferInAddressType = (LinearLayout) view.findViewById(R.id.layoutTransferInAddressType);
        rootOtherFeild = (LinearLayout) view.findViewById(R.id.rootOtherFeild);
        layoutTransferInUser = (LinearLayout) view.findViewById(R.id.layoutTransferInUser);
        tvTransferInUser = (TextView) view.findViewById(R.id.tvTransferInUser);

        // Each edit of the header address is copied at once into inAddress of every unhandled
        // asset, so the per-asset addresses follow the header text as it is typed.
        etTransferInAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setListAddress(s.toString());
            }
        });

        // Opens the employee picker for the receiving company, with the current department and
        // employee preselected. The result returns under request 50002 and is applied to all
        // unhandled assets.
        layoutTransferInUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ChooseEmployeeOtherActivity.class);
                NewCompany company = new NewCompany();
                company.setId(transferAsset.getInUseCompanyId());
                company.setCode(transferAsset.getInUseCompanyCode());
                intent.putExtra("company", company);
                intent.putExtra("department", useDepartment);
                intent.putExtra("employee", employee);
                mActivity.startActivityForResult(intent, 50002);
            }
        });

        // Opens the department picker limited to the receiving company. The current choice is
        // passed as a one-element list, and the result returns under 10002.
        layoutTransferInUseDep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ChooseDepartmentActivity.class);
                intent.putExtra("companyId", String.valueOf(transferInCompanyId));
                intent.putExtra("companyCode", inUseCompanyCode);
                if (useDepartment != null) {
                    ArrayList<NewDepartment> departments = new ArrayList<>();
                    departments.add(useDepartment);
                    intent.putExtra("department", departments);
                }
                startActivityForResult(intent, 10002);
            }
        });

        // Opens the address type picker. The current choice is passed as a one-element list, and
        // the result returns under 10005 to fill the header district and every unhandled asset's
        // district.
        layoutTransferInAddressType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseAddressTypeActivity.class);
                if (selectedAddressType != null) {
                    ArrayList<NewAddressType> addressTypes = new ArrayList<>();
                    addressTypes.add(selectedAddressType);
                    intent.putExtra("addressType", addressTypes);
                }
                startActivityForResult(intent, 10005);
            }
        });

        // Starts with the current date from DateFormatUtil, and a tap opens a date dialog that
        // writes straight into this view.
        tvTransferInDate.setText(DateFormatUtil.getCurrentDoubleDate());
        tvTransferInDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFormatUtil.dateDialog(mContext, tvTransferInDate).show();
            }
        });

        // Asks first. The dialog's negative listener carries the confirm action, and only then
        // does clearUser wipe the user fields of unhandled assets.
        tvClearUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.clear_user_prompt), false);
                dialogPublic.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPublic.dismiss();
                        clearUser();
                    }
                });
                dialogPublic.show();
            }
        });

        imgFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleNav();
            }
        });


        // With threshold 1, suggestions show from the first typed character. The dropdown is the
        // screen width less 20 dp.
        addressAutoCompleteAdapter = new StringAutoCompleteAdapter(mContext);
        addressAutoCompleteAdapter.setDatas(addressDatas);
        etTransferInAddress.setAdapter(addressAutoCompleteAdapter);
        etTransferInAddress.setThreshold(1);
        etTransferInAddress.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20));
        // A second watcher on the same field. Every change also sends an autocomplete request, in
        // addition to the address copy done by the first watcher.
        etTransferInAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                autoCompleteAddress(s.toString());
            }
        });

        return view;
    }

    /**
     * Picks the plain http demo host when quick experience is on, otherwise the https server. The
     * typed text is URI-encoded and at most five matches are asked for.
     */
    private void autoCompleteAddress(String contains){
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/Asset/Address/AutoComplete?addressContains="+Uri.encode(contains)+"&length=5"
                : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/Asset/Address/AutoComplete?addressContains="+Uri.encode(contains)+"&length=5";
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
            public void onResponse(boolean success, AutoCompleteResponse response) {
                // Only a successful response replaces the suggestions. An error or failure keeps
                // the previous list.
                L.e(response.toString());
                if (success){
                    addressDatas = response.getAddresses();
                    addressAutoCompleteAdapter.setDatas(addressDatas);
                    addressAutoCompleteAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Installs a drawer listener that turns swipe-back off while the drawer is open, so the back
     * swipe cannot act under the open filter panel.
     */
    private void initEvent() {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(mActivity, drawerLayout, R.string.open, R.string.close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                mSwipeBackHelper.setSwipeBackEnable(false);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // On close, hides the keyboard, turns the filter icon blue when any criterion is
                // set, and applies the filter. Closing the drawer is the only step that refilters
                // the list.
                imm.hideSoftInputFromWindow(drawerView.getWindowToken(), 0); //强制隐藏键盘
                mSwipeBackHelper.setSwipeBackEnable(true);
                if (isHaveFilter()){
                    imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter_blue));
                } else {
                    imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter));
                }
                findAssetsByFilter();
            }
        };
        drawerLayout.removeDrawerListener(toggle);
        drawerLayout.addDrawerListener(toggle);
    }

    private boolean isHaveFilter(){
        // Text is trimmed here as in findAssetsByFilter, so a field holding only spaces counts as empty.
        if (!TextUtils.isEmpty(etAssetBarcode.getText().toString().trim()) || !TextUtils.isEmpty(etAssetName.getText().toString().trim()) || !TextUtils.isEmpty(tvAssetState.getText().toString())){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens or closes the end drawer. Because closing runs findAssetsByFilter, both drawer buttons
     * end in a refilter through this method.
     */
    public void toggleNav() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * Sets the title, shows btnPublic for entering choose mode, and builds both adapters. Rows
     * start with check boxes hidden.
     */
    private void initView() {
        tvTitle.setText(mContext.getString(R.string.transfer_confirm));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.transfer_in_confirm_or_repulse));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mOrderAdapter = new NewAssetTransferConfirmOrderAdapter(mContext);

        mRvAdapter = new NewTransferConfirmAssetDetailEditRvAdapter(mContext);
        // Must be set before any row binds, because the adapter receives only this one value and
        // is not told again.
        mRvAdapter.setSameOutAndInCompany(isSameOutAndInCompany);
        mRvAdapter.setShowChoose(false);
        mRvAdapter.setAssetList(manageAssetList);
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);
        View headView = headView();
        // Index 0 places the header above the RecyclerView inside parentLayout.
        parentLayout.addView(headView, 0);

        mRvAdapter.setOnUpdateListener(new NewTransferConfirmAssetDetailEditRvAdapter.OnUpdateListener() {
            @Override
            public void onUpdate(int position) {
                // The row position is resolved against filterAssets while any filter field is
                // set, otherwise against manageAssetList. Both lists hold the same OrderAsset
                // objects, so edits made through the dialog reach the master list.
                if (isHaveFilter()) {
                    currentAsset = filterAssets.get(position);
                } else {
                    currentAsset = manageAssetList.get(position);
                }
                NewDialogAssetTransferHandle.showDialog(HomePageAssetTransferInConfirmActivity.this, currentAsset, transferInCompanyId, inUseCompanyCode, isSameOutAndInCompany, false, new DateFormatUtil.ChooseDateCallBack() {
                    @Override
                    public void onChoose(String date) {
                        // An empty date clears inDate to null. Otherwise the parsed time is
                        // divided by 1000 before it is stored. For example, a parse result of
                        // 1,000,000 is stored as 1,000.
                        currentAsset.setInDate(!TextUtils.isEmpty(date) ? DateFormatUtil.getTimeByDateStr(date) / 1000 : null);
                        mRvAdapter.notifyDataSetChanged();
                    }
                }, null, null).show();
            }
        });

        // Any row check change recounts across all unhandled assets, not just the visible rows.
        mRvAdapter.setOnChooseListener(new NewTransferConfirmAssetDetailEditRvAdapter.OnChooseListener() {
            @Override
            public void onChoose(int position, boolean isCheck) {
                countChooseds();
            }
        });

        // Uses the box's state after the click. The change applies to every unhandled asset,
        // including those the filter hides.
        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                chooseDatas(checkBox.isChecked());
            }
        });

        // Opens the custom fields of the first order in read-only mode, with a fixed form id and
        // that order's data JSON.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "34c16246-3881-4ffb-94dd-4175d650fee4");
                intent.putExtra("CustomFields", transferAsset.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivity(intent);
            }
        });

    }

    /**
     * Fills the header and lists from the orders and prepares unhandled assets for confirmation.
     * It does nothing when the extra was missing.
     */
    private void setData() {
        if (transferAssetList != null) {
            // The order and asset sum row appears only when more than one order was passed in.
            if (transferAssetList.size() == 1) {
                layoutAssetTransferSumCount.setVisibility(View.GONE);
            } else {
                layoutAssetTransferSumCount.setVisibility(View.VISIBLE);
            }

            tvAssetTransferOrderNumber.setText(String.valueOf(transferAssetList.size()));

            int asstAllCount = 0;
            // For example, two orders of 3 and 4 assets give asstAllCount 7 and a manageAssetList
            // of 7. That is why tvAssetCount and tvAssetTransferAssetNumber show the same number.
            for (int i = 0; i < transferAssetList.size(); i++) {
                TransferAssetOrder transferAssetOrder = transferAssetList.get(i);
                asstAllCount += transferAssetOrder.getAssets().size();
                manageAssetList.addAll(transferAssetOrder.getAssets());
            }

            if (transferAsset != null) {
                tvTransferOutUseCompany.setText(transferAsset.getOutUseCompanyName());
                tvTransferOutManager.setText(transferAsset.getOutSupervisor());
                tvTransferInUseCompany.setText(transferAsset.getInUseCompanyName());
            }

            tvAssetTransferAssetNumber.setText(String.valueOf(asstAllCount));

            mOrderAdapter.setTransferAssets(transferAssetList);
            lvAssetTransferOrder.setAdapter(mOrderAdapter);

            tvAssetCount.setText(String.valueOf(manageAssetList.size()));
            tvAssetTotalMoney.setText(String.valueOf(totalMoney(manageAssetList)));

            // Unhandled assets (status 0) get their receiving district prefilled from their
            // current district. The confirm check therefore passes unless the asset had no
            // district before.
            for (int i = 0; i < manageAssetList.size(); i++) {
                OrderAsset transferAssetBean = manageAssetList.get(i);
                if (transferAssetBean.getTranStatus().intValue() == 0) {
                    transferAssetBean.setInDistrictId(transferAssetBean.getDistrictId());
                    transferAssetBean.setInDistrictCode(transferAssetBean.getDistrictCode());
                    transferAssetBean.setInDistrict(transferAssetBean.getDistrict());
                }
            }
            // With no first order, the adapter gets 0 as the transfer status.
            mRvAdapter.setTransferStatus(transferAsset != null ? transferAsset.getTransferStatus() : 0);
            mRvAdapter.setAssetList(manageAssetList);
            mRvAdapter.notifyDataSetChanged();
            // The scan button row appears only while at least one asset is still unhandled.
            layoutScanConfirm.setVisibility(filterUnHandleList().size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Adds amounts and counts a null amount as 0.0, then passes the sum through
     * DateFormatUtil.parseDecimalDouble2. For example, 10.5, null and 3.25 sum to 13.75. A null
     * list yields the rounded 0.0.
     */
    private double totalMoney(List<OrderAsset> list) {
        double money = 0.0;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                OrderAsset transferAssetBean = list.get(i);
                money += (transferAssetBean.getAmount() == null ? 0.0 : transferAssetBean.getAmount().doubleValue());
            }
        }
        return DateFormatUtil.parseDecimalDouble2(money);
    }

    /**
     * With all three criteria empty after trimming, the adapter shows the full list again.
     * Otherwise filterAssets is rebuilt from manageAssetList and shown.
     */
    private void findAssetsByFilter() {
        if (TextUtils.isEmpty(etAssetBarcode.getText().toString().trim()) && TextUtils.isEmpty(etAssetName.getText().toString().trim())
                && TextUtils.isEmpty(tvAssetState.getText().toString())) {
            mRvAdapter.setAssetList(manageAssetList);
        } else {
            filterAssets.clear();
            if (manageAssetList != null) {
                for (int i = 0; i < manageAssetList.size(); i++) {
                    OrderAsset orderAsset = manageAssetList.get(i);
                    // Every given criterion must match. For example, barcode "12" and name "Desk"
                    // keep an asset coded "A123" named "Desk lamp". Because the emptiness test
                    // here is not trimmed, a barcode of only spaces checks contains(""), which
                    // always matches.
                    if ((TextUtils.isEmpty(etAssetBarcode.getText()) ? true : orderAsset.getBarcode().contains(etAssetBarcode.getText().toString().trim())) &&
                            (TextUtils.isEmpty(etAssetName.getText()) ? true : orderAsset.getName().contains(etAssetName.getText().toString().trim())) &&
                            (TextUtils.isEmpty(tvAssetState.getText().toString()) ? true : orderAsset.getTranStatus().intValue() == Integer.parseInt(selectedTransferState.getId()))) {
                        filterAssets.add(orderAsset);
                    }
                }
            }
            mRvAdapter.setAssetList(filterAssets);
        }
        mRvAdapter.notifyDataSetChanged();
    }

    /*
    筛选掉已处理的资产
     */
    private ArrayList<OrderAsset> filterUnHandleList() {
        // Builds a new list on each call, holding the shared asset objects with tranStatus 0.
        // Callers may change the list itself without touching manageAssetList.
        ArrayList<OrderAsset> unhandled = new ArrayList<>();
        if (manageAssetList != null) {
            for (int i = 0; i < manageAssetList.size(); i++) {
                OrderAsset orderAssetBean = manageAssetList.get(i);
                if (orderAssetBean.getTranStatus().intValue() == 0) {
                    unhandled.add(orderAssetBean);
                }
            }
        }
        return unhandled;
    }

    /**
     * Returns the first asset whose barcode equals the scanned code exactly, or null when none
     * matches. Scan-confirm treats null as not in this order.
     */
    private OrderAsset filterAssets(String barcode) {
        if (manageAssetList != null) {
            for (int i = 0; i < manageAssetList.size(); i++) {
                OrderAsset orderAsset = manageAssetList.get(i);
                if (orderAsset.getBarcode().equals(barcode)) {
                    return orderAsset;
                }
            }
        }
        return null;
    }

    /**
     * Sets the choose flag on every unhandled asset, shown or hidden, and sets the count to their
     * number or to "0". Assets with status 1 or 2 are never chosen.
     */
    public void chooseDatas(boolean isChoose) {
        ArrayList<OrderAsset> list = filterUnHandleList();
        if (isChoose) {
            for (int i = 0; i < list.size(); i++) {
                OrderAsset transferAssetBean = list.get(i);
                transferAssetBean.setChoose(true);
            }
            tvAssetChoosedCount.setText(String.valueOf(list.size()));
        } else {
            for (int i = 0; i < list.size(); i++) {
                OrderAsset transferAssetBean = list.get(i);
                transferAssetBean.setChoose(false);
            }
            tvAssetChoosedCount.setText("0");
        }
        mRvAdapter.notifyDataSetChanged();
    }


    /**
     * Counts chosen assets among the unhandled ones and ticks select-all when all are chosen. For
     * example, 3 unhandled with 2 chosen shows "2" and an unticked box. With no unhandled assets,
     * 0 equals 0, so the box is ticked.
     */
    public void countChooseds() {
        ArrayList<OrderAsset> list = filterUnHandleList();
        int countStatus = 0;
        for (int i = 0; i < list.size(); i++) {
            OrderAsset transferAssetBean = list.get(i);
            if (transferAssetBean.isChoose()) {
                countStatus++;
            }
        }
        tvAssetChoosedCount.setText(String.valueOf(countStatus));
        if (countStatus == list.size()) {
            cbAllChoose.setChecked(true);
        } else {
            cbAllChoose.setChecked(false);
        }
    }

    @OnClick({R.id.btnBack, R.id.btnPublic, R.id.imgBarcodeCamera, R.id.drawer_reset, R.id.drawer_sure, R.id.tvAssetState, R.id.btnScanConfirm, R.id.btnRepulse, R.id.btnConfirmTransferIn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPublic:
                // Switches between browse mode and choose mode.
                isConfirmInOrRepulse();
                break;
            case R.id.btnScanConfirm:
                // Request code 102 marks a scan-confirm. The first two branches start a hardware
                // scanner whose result returns through the callbacks set in onResume. Otherwise
                // the camera scanner is used once the CAMERA permission is held.
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan(102);
                } else if (MyApplication.getInstance().isYouBoXun()) {
                    oemHongWaiScanUtils.setRequestCode(102);
                    MyApplication.mScanManager.startDecode();
                } else {
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
                            String[] perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                            // Only after the explanation dialog are the permissions requested. The
                            // outcome comes back under the same code in
                            // onRequestPermissionsResult.
                            DialogRequestPermission.showDialog(mContext, perms, dialogView -> requestPermissions(perms, 102));
                        }else {
                            scanBarcode(102);
                        }
                    }else {
                        scanBarcode(102);
                    }
                }
                break;
            // Clears the criteria and then closes the drawer. The close refilters, so the full
            // list returns.
            case R.id.drawer_reset:
                resetDrawerLayout();
                toggleNav();
                break;
            case R.id.drawer_sure:
                // Only closes the drawer. The filter itself is applied by the drawer close
                // listener.
                toggleNav();
                break;
            case R.id.imgBarcodeCamera:
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan(101);
                } else if (MyApplication.getInstance().isYouBoXun()) {
                    oemHongWaiScanUtils.setRequestCode(101);
                    MyApplication.mScanManager.startDecode();
                } else {
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
                            String[] perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                            DialogRequestPermission.showDialog(mContext, perms, dialogView -> requestPermissions(perms, 101));
                        }else {
                            scanBarcode(101);
                        }
                    }else {
                        scanBarcode(101);
                    }
                }
                break;
            // Opens the transfer state picker with the current state preselected. The result
            // returns under 20005 and only takes effect when the drawer closes.
            case R.id.tvAssetState:
                Intent intent = new Intent(mContext, ChooseAssetTransferAssetStateActivity.class);
                if (selectedTransferState != null)
                    intent.putExtra("transferAssetState", selectedTransferState);
                startActivityForResult(intent, 20005);
                break;
            case R.id.btnRepulse:
                // Gathers chosen assets from the full list, so chosen assets hidden by the filter
                // are included.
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
                    // The dialog's negative listener carries the confirm action. Only then is the
                    // request built.
                    dialogPublic.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogPublic.dismiss();
                            StringBuilder stringBuilder = new StringBuilder();
                            List<Map<String, Object>> assets = new ArrayList<Map<String, Object>>();
                            for (int j = 0; j < repulseSelecteds.size(); j++) {
                                OrderAsset orderAsset = repulseSelecteds.get(j);
                                if (j < repulseSelecteds.size() - 1) {
                                    stringBuilder.append(orderAsset.getAssetId());
                                    stringBuilder.append(",");
                                } else {
                                    stringBuilder.append(orderAsset.getAssetId());
                                }
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("barcode", orderAsset.getBarcode());
                                assets.add(map);
                            }
                            Map<String, Object> content = new HashMap<String, Object>();
                            // Each asset is sent by barcode under a lowercase "barcode" key. Only
                            // the first order's serial number goes in SerialNos, along with
                            // fromDetails true.
                            content.put("SerialNos", new String[]{transferAsset.getSerialNo()});
                            content.put("fromDetails", true);
                            content.put("assets", assets);
                            repulseTransfer(content, repulseSelecteds);
                        }
                    });
                    dialogPublic.show();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_transfer_confirm_or_repluse_asset));
                }
                break;
            case R.id.btnConfirmTransferIn:
                // Gathers chosen assets from the full list, including those hidden by the filter.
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
                    boolean isHaveNone = false;
                    // Every chosen asset needs a district id, code and name. One missing part
                    // shows a toast and stops the whole confirmation, with nothing sent.
                    for (int i = 0; i < transferInSelecteds.size(); i++) {
                        OrderAsset orderAsset = transferInSelecteds.get(i);
                        if (orderAsset.getInDistrictId() == null || TextUtils.isEmpty(orderAsset.getInDistrictCode()) || TextUtils.isEmpty(orderAsset.getInDistrict())) {
                            isHaveNone = true;
                            break;
                        }
                    }

                    if (isHaveNone) {
                        T.showShort(mContext, mContext.getString(R.string.please_set_area_for_choosed_asset));
                        return;
                    }
                    final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_transfer_confirm_in_assets), false);
                    dialogPublic.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogPublic.dismiss();
                            StringBuilder stringBuilder = new StringBuilder();
                            List<Map<String, Object>> assets = new ArrayList<Map<String, Object>>();
                            for (int j = 0; j < transferInSelecteds.size(); j++) {
                                OrderAsset orderAsset = transferInSelecteds.get(j);
                                if (j < transferInSelecteds.size() - 1) {
                                    stringBuilder.append(orderAsset.getAssetId());
                                    stringBuilder.append(",");
                                } else {
                                    stringBuilder.append(orderAsset.getAssetId());
                                }

                                // Each asset carries its own receiving department, user, district,
                                // address and inDate. The order-level values added below are sent
                                // alongside.
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("Barcode", orderAsset.getBarcode());
                                map.put("inUseCompanyCode", inUseCompanyCode);
                                map.put("InUseDepartmentCode", orderAsset.getInUseDepartmentCode());
                                map.put("InUserEmployeeNo", orderAsset.getInUserEmployeeNo());
                                map.put("InUserEmployeeName", orderAsset.getInUserEmployeeName());
                                map.put("InDistrictCode", orderAsset.getInDistrictCode());
                                map.put("InAddress", orderAsset.getInAddress());
                                map.put("inDate", orderAsset.getInDate());
                                assets.add(map);
                            }
                            // Order-level values come from the header fields. InDistrictCode is ""
                            // when no header district was picked.
                            Map<String, Object> content = new HashMap<String, Object>();
                            content.put("SerialNos", new String[]{transferAsset.getSerialNo()});
                            content.put("InUseCompanyCode", inUseCompanyCode);
                            content.put("InUseDepartmentCode", inUseDepartmentCode);
                            content.put("assets", assets);
                            content.put("InDistrictCode", inDistrictCode);
                            content.put("InAddress", etTransferInAddress.getText().toString());
                            // TransferStatus is sent as 0, with the localized "completed" text as
                            // its name.
                            content.put("TransferStatus", 0);
                            content.put("TransferStatusName", mContext.getString(R.string.completed));
                            content.put("InComment", etTransferInRemark.getText().toString());
                            confirmTransferIn(content, transferInSelecteds);

                        }
                    });
                    dialogPublic.show();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_transfer_confirm_or_repluse_asset));
                }
                break;
        }
    }

    /**
     * Only the first grant result is checked, and CAMERA is first in the array asked for. A grant
     * resumes the scan that asked for it. Other request codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case 101:{
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanBarcode(101);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
            }
            break;
            case 102:{
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanBarcode(102);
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
     * Opens the camera scanner. The request code passes through unchanged, so the decode callback
     * knows whether to fill the filter field (101) or run scan-confirm (102).
     */
    private void scanBarcode(final int RequestCode){
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String barcode) {
                CaptureActivity ca = (CaptureActivity) context;
                QrScan.getInstance().finishScan(ca);
                // The capture screen is closed before handling. A raw code that
                // ScanBarcodeResultHandle turns into null is dropped with no message.
                String scanBarcodeLastNo = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                if (scanBarcodeLastNo != null){
                    scanBarcodeResult(RequestCode, scanBarcodeLastNo);
                }
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {
            }
        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity activity) {
                // Switching to hand input starts the input screen from the capture activity with
                // the same request code. FLAG_ACTIVITY_NO_HISTORY keeps it off the back stack.
                Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                activity.startActivityForResult(intent, RequestCode);
            }
        });
    }

    /**
     * The common handler for scan results from the camera and both hardware scanners. 101 fills
     * the barcode filter, and 102 looks the asset up in the full list.
     */
    private void scanBarcodeResult(int RequestCode, String scanLastNo){
        if (RequestCode == 101){
            etAssetBarcode.setText(scanLastNo);
        }else if (RequestCode == 102){
            // Status 2 means already repulsed and status 1 already confirmed, as the toasts say.
            // Only other statuses open the handle dialog.
            currentAsset = filterAssets(scanLastNo);
            if (currentAsset != null) {
                if (currentAsset.getTranStatus().intValue() == 2) {
                    T.showShort(mActivity, mActivity.getString(R.string.current_asset_transfer_repulsed));
                } else if (currentAsset.getTranStatus().intValue() == 1) {
                    T.showShort(mActivity, mActivity.getString(R.string.current_asset_transfer_confirmed));
                } else {
                    // Opens the handle dialog for this one asset with repulse and confirm
                    // callbacks. A date picked in the dialog is stored on currentAsset.
                    NewDialogAssetTransferHandle dialogAssetTransferHandle = NewDialogAssetTransferHandle.showDialog(HomePageAssetTransferInConfirmActivity.this, currentAsset, transferInCompanyId, inUseCompanyCode, isSameOutAndInCompany, true, new DateFormatUtil.ChooseDateCallBack() {
                        @Override
                        public void onChoose(String date) {
                            currentAsset.setInDate(!TextUtils.isEmpty(date) ? DateFormatUtil.getTimeByDateStr(date) / 1000 : null);
                            mRvAdapter.notifyDataSetChanged();
                        }
                    }, new NewDialogAssetTransferHandle.OnRepulseTransferListener() {
                                @Override
                                public void onRepulse(List<Map<String, Object>> assets, NewDialogAssetTransferHandle dialog) {
                                    // Repulses with the asset maps the dialog built. A null
                                    // selection list means no asset is marked locally after
                                    // success.
                                    dialog.dismiss();
                                    Map<String, Object> content = new HashMap<String, Object>();
                                    content.put("SerialNos", new String[]{transferAsset.getSerialNo()});
                                    content.put("fromDetails", true);
                                    content.put("assets", assets);
                                    repulseTransfer(content, null);
                                }
                            }, new NewDialogAssetTransferHandle.OnConfirmTransferListener() {
                                @Override
                                public void onConfirm(OrderAsset asset, NewDialogAssetTransferHandle dialog) {
                                    // Confirms one asset, applying the same district rule as the
                                    // bulk path.
                                    final ArrayList<OrderAsset> transferInSelecteds = new ArrayList<>();
                                    transferInSelecteds.add(asset);
                                    if (transferInSelecteds.size() > 0) {
                                        boolean isHaveNone = false;
                                        for (int i = 0; i < transferInSelecteds.size(); i++) {
                                            OrderAsset orderAsset = transferInSelecteds.get(i);
                                            if (orderAsset.getInDistrictId() == null || TextUtils.isEmpty(orderAsset.getInDistrictCode()) || TextUtils.isEmpty(orderAsset.getInDistrict())) {
                                                isHaveNone = true;
                                                break;
                                            }
                                        }

                                        // With any part of the district missing, the address type
                                        // picker opens under 10014 instead of confirming. The user
                                        // must confirm again after the district is set.
                                        if (isHaveNone){
                                            Intent intent = new Intent(mActivity, ChooseAddressTypeActivity.class);
                                            // Prefills the picker when a name and an id or code
                                            // exist. For example, name "Floor 2" with a code but
                                            // no id is passed. A missing name passes nothing.
                                            if (!TextUtils.isEmpty(asset.getInDistrict()) && (asset.getInDistrictId() != null || !TextUtils.isEmpty(asset.getInDistrictCode()))){
                                                ArrayList<NewAddressType> addressTypes = new ArrayList<>();
                                                NewAddressType newAddressType = new NewAddressType();
                                                newAddressType.setId(asset.getInDistrictId());
                                                newAddressType.setCode(asset.getInDistrictCode());
                                                newAddressType.setName(asset.getInDistrict());
                                                addressTypes.add(newAddressType);
                                                intent.putExtra("addressType", addressTypes);
                                            }
                                            mActivity.startActivityForResult(intent, 10014);
                                            return;
                                        }

                                        final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_transfer_confirm_in_assets), false);
                                        dialogPublic.setNegativeListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                dialogPublic.dismiss();
                                                StringBuilder stringBuilder = new StringBuilder();
                                                List<Map<String, Object>> assets = new ArrayList<Map<String, Object>>();
                                                for (int j = 0; j < transferInSelecteds.size(); j++) {
                                                    OrderAsset orderAsset = transferInSelecteds.get(j);
                                                    if (j < transferInSelecteds.size() - 1) {
                                                        stringBuilder.append(orderAsset.getAssetId());
                                                        stringBuilder.append(",");
                                                    } else {
                                                        stringBuilder.append(orderAsset.getAssetId());
                                                    }

                                                    Map<String, Object> map = new HashMap<String, Object>();
                                                    map.put("Barcode", orderAsset.getBarcode());
                                                    map.put("InUseCompanyCode", inUseCompanyCode);
                                                    map.put("InUseDepartmentCode", orderAsset.getInUseDepartmentCode());
                                                    map.put("InUserEmployeeName", orderAsset.getInUserEmployeeName());
                                                    map.put("InUserEmployeeNo", orderAsset.getInUserEmployeeNo());
                                                    map.put("InDistrictCode", orderAsset.getInDistrictCode());
                                                    map.put("InAddress", orderAsset.getInAddress());
                                                    map.put("inDate", orderAsset.getInDate());
                                                    assets.add(map);
                                                }
                                                // Same payload as the bulk confirm, plus
                                                // InUseDeprtId from the header department and
                                                // without TransferStatus fields.
                                                Map<String, Object> content = new HashMap<String, Object>();
                                                content.put("SerialNos", new String[]{transferAsset.getSerialNo()});
                                                content.put("InUseCompanyCode", inUseCompanyCode);
                                                content.put("InUseDeprtId", useDepId);
                                                content.put("InUseDepartmentCode", inUseDepartmentCode);
                                                content.put("assets", assets);
                                                content.put("InDistrictCode", inDistrictCode);
                                                content.put("InAddress", etTransferInAddress.getText().toString());
                                                content.put("InComment", etTransferInRemark.getText().toString());
                                                confirmTransferIn(content, transferInSelecteds);

                                            }
                                        });
                                        dialogPublic.show();
                                    } else {
                                        T.showShort(mContext, mContext.getString(R.string.prompt_choose_transfer_confirm_or_repluse_asset));
                                    }
                                }
                            });
                    dialogAssetTransferHandle.show();
                }
            } else {
                T.showShort(mContext, mContext.getString(R.string.scan_confirm_asset_no_in_order));
            }
        }
    }

    /**
     * Clears all three criteria together with selectedTransferState, keeping the state text and
     * its object in step.
     */
    private void resetDrawerLayout() {
        etAssetBarcode.setText("");
        etAssetName.setText("");
        tvAssetState.setText("");
        selectedTransferState = null;
    }

    /**
     * Leaving choose mode brings back the scan row if unhandled assets remain. Entering it hides
     * the scan row and shows the action buttons. Chosen flags are not touched either way.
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
     * Posts the repulse. When repulseSelecteds is not null, those assets are marked on success.
     */
    private void repulseTransfer(Map<String, Object> content, final ArrayList<OrderAsset> repulseSelecteds) {
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/Asset/CancelTransfer/put"
                : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/Asset/CancelTransfer/put";
        L.e(url);
        L.e(gson.toJson(content));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(content), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The progress dialog spans the request, shown in onBefore and dismissed in
                // onAfter.
                progress.show();

            }

            @Override
            public void onAfter() {
                super.onAfter();
                progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                // Network failure only shows a toast. Choose flags and statuses stay as they were.
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());
                try {
                    if (isSuccess) {
                        // Chosen assets are unchosen and set to the repulsed status, so they leave
                        // filterUnHandleList.
                        if (repulseSelecteds != null) {
                            for (int i = 0; i < repulseSelecteds.size(); i++) {
                                OrderAsset orderAsset = repulseSelecteds.get(i);
                                orderAsset.setChoose(false);
                                orderAsset.setTranStatus(AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_REPULSED_STATUS);
                            }
                        }
                        // Posts four events: the first order object, an UpdateManageAssetDetail,
                        // and UpdateListEntity events tagged with the simple class names of
                        // ManageAssetTransferFragment and ManageAssetListFragment.
                        EventBus.getDefault().post(transferAsset);
                        EventBus.getDefault().post(new UpdateManageAssetDetail());
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetTransferFragment.class.getSimpleName()));
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                        mRvAdapter.notifyDataSetChanged();
                        tvAssetChoosedCount.setText("0");
                        // Once no unhandled asset remains, choose mode is left by the same toggle
                        // a tap on btnPublic runs. btnPublic is then hidden, since nothing is left
                        // to act on.
                        if (filterUnHandleList().size() == 0) {
                            layoutScanConfirm.setVisibility(View.GONE);
                            if (isConfirmOrRepulse) {
                                btnPublic.performClick();
                            }
                            btnPublic.setVisibility(View.GONE);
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
     * Posts the confirmation. A usage check result in the response can stop the marking and ask
     * the user first.
     */
    private void confirmTransferIn(Map<String, Object> content, final ArrayList<OrderAsset> transferInSelecteds) {
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/Asset/ConfirmTransfer/put"
                : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/Asset/ConfirmTransfer/put";
        L.e(url);
        L.e(gson.toJson(content));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(content), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
                        // A non-empty usage check result means the assets were not marked
                        // confirmed. getWarnType chooses between a warning (1) and a block (2).
                        if (response.getUsageCheckResult() != null && response.getUsageCheckResult().size() > 0){
                            // 1=提醒，2=禁止
                            int warnType = UsageCheckResultUtils.getWarnType(response.getUsageCheckResult(), new UsageCheckResultUtils.UsageCheckResultsRefreshDetailsCallBack() {
                                // Flags each listed asset whose barcode matches one of the
                                // returned barcodes, for display in the rows.
                                @Override
                                public void onRefresh(List<String> barcodes) {
                                    if (manageAssetList != null){
                                        for (int i = 0; i < manageAssetList.size(); i++) {
                                            OrderAsset orderAsset = manageAssetList.get(i);
                                            for (int j = 0; j < barcodes.size(); j++) {
                                                String barcode = barcodes.get(j);
                                                if (orderAsset.getBarcode().equals(barcode)){
                                                    orderAsset.setShowOverUse(true);
                                                }
                                            }
                                        }
                                        mRvAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                            if (warnType == 1){
                                final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.over_use_warn_text), false);
                                dialogPublic.setCancleListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogPublic.dismiss();
                                    }
                                });
                                dialogPublic.setNegativeListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Accepting the warning sends the same content again, now
                                        // with ignoreUsageCheck true. The flag stays in the map
                                        // for that second call.
                                        content.put("ignoreUsageCheck", true);
                                        confirmTransferIn(content, transferInSelecteds);
                                        dialogPublic.dismiss();
                                    }
                                });
                                dialogPublic.show();
                            } else if (warnType == 2){
                                // A block allows only dismissal, and the content is not sent
                                // again.
                                final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.over_use_forbidden_text), true);
                                dialogPublic.setNegativeListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogPublic.dismiss();
                                    }
                                });
                                dialogPublic.show();
                            }
                            // Returns in every usage check case, so no asset is marked confirmed
                            // and no event is posted.
                            return;
                        }

                        // Confirmed assets are unchosen and set to the confirmed status, so they
                        // leave filterUnHandleList.
                        if (transferInSelecteds != null) {
                            for (int i = 0; i < transferInSelecteds.size(); i++) {
                                OrderAsset orderAsset = transferInSelecteds.get(i);
                                orderAsset.setChoose(false);
                                orderAsset.setTranStatus(AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_CONFIRMED_STATUS);
                            }
                        }
                        EventBus.getDefault().post(transferAsset);
                        EventBus.getDefault().post(new UpdateManageAssetDetail());
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetTransferFragment.class.getSimpleName()));
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                        mRvAdapter.notifyDataSetChanged();
                        tvAssetChoosedCount.setText("0");
                        if (filterUnHandleList().size() == 0) {
                            layoutScanConfirm.setVisibility(View.GONE);
                            if (isConfirmOrRepulse) {
                                btnPublic.performClick();
                            }
                            btnPublic.setVisibility(View.GONE);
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
     * Results that are not RESULT_OK are ignored, so a cancelled picker keeps the previous choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            // Hand-entered barcode for the filter field. It takes effect when the drawer next
            // closes.
            case 101:
                if (data == null){
                    return;
                }
                String barcode = data.getStringExtra("ScanBarcode");
                etAssetBarcode.setText(barcode);
                break;
            // Hand-entered barcode for scan-confirm. It runs the same lookup and dialog as
            // scanBarcodeResult, except that the confirm content here has no InUseDeprtId.
            case 102:
                currentAsset = filterAssets(data.getStringExtra("ScanBarcode"));
                if (currentAsset != null) {
                    if (currentAsset.getTranStatus().intValue() == 2) {
                        T.showShort(mActivity, mActivity.getString(R.string.current_asset_transfer_repulsed));
                    } else if (currentAsset.getTranStatus().intValue() == 1) {
                        T.showShort(mActivity, mActivity.getString(R.string.current_asset_transfer_confirmed));
                    } else {
                        NewDialogAssetTransferHandle dialogAssetTransferHandle = NewDialogAssetTransferHandle.showDialog(HomePageAssetTransferInConfirmActivity.this, currentAsset, transferInCompanyId, inUseCompanyCode, isSameOutAndInCompany, true, new DateFormatUtil.ChooseDateCallBack() {
                            @Override
                            public void onChoose(String date) {
                                currentAsset.setInDate(!TextUtils.isEmpty(date) ? DateFormatUtil.getTimeByDateStr(date) / 1000 : null);
                                mRvAdapter.notifyDataSetChanged();
                            }
                        }, new NewDialogAssetTransferHandle.OnRepulseTransferListener() {
                                    @Override
                                    public void onRepulse(List<Map<String, Object>> assets, NewDialogAssetTransferHandle dialog) {
                                        dialog.dismiss();
                                        Map<String, Object> content = new HashMap<String, Object>();
                                        content.put("SerialNos", new String[]{transferAsset.getSerialNo()});
                                        content.put("fromDetails", true);
                                        content.put("assets", assets);
                                        repulseTransfer(content, null);
                                    }
                                }, new NewDialogAssetTransferHandle.OnConfirmTransferListener() {
                                    @Override
                                    public void onConfirm(OrderAsset asset, NewDialogAssetTransferHandle dialog) {
                                        final ArrayList<OrderAsset> transferInSelecteds = new ArrayList<>();
                                        transferInSelecteds.add(asset);
                                        if (transferInSelecteds.size() > 0) {
                                            boolean isHaveNone = false;
                                            for (int i = 0; i < transferInSelecteds.size(); i++) {
                                                OrderAsset orderAsset = transferInSelecteds.get(i);
                                                if (orderAsset.getInDistrictId() == null || TextUtils.isEmpty(orderAsset.getInDistrictCode()) || TextUtils.isEmpty(orderAsset.getInDistrict())) {
                                                    isHaveNone = true;
                                                    break;
                                                }
                                            }

                                            if (isHaveNone){
                                                Intent intent = new Intent(mActivity, ChooseAddressTypeActivity.class);
                                                if (!TextUtils.isEmpty(asset.getInDistrict()) && (asset.getInDistrictId() != null || !TextUtils.isEmpty(asset.getInDistrictCode()))){
                                                    ArrayList<NewAddressType> addressTypes = new ArrayList<>();
                                                    NewAddressType newAddressType = new NewAddressType();
                                                    newAddressType.setId(asset.getInDistrictId());
                                                    newAddressType.setCode(asset.getInDistrictCode());
                                                    newAddressType.setName(asset.getInDistrict());
                                                    addressTypes.add(newAddressType);
                                                    intent.putExtra("addressType", addressTypes);
                                                }
                                                mActivity.startActivityForResult(intent, 10014);
                                                return;
                                            }

                                            final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_transfer_confirm_in_assets), false);
                                            dialogPublic.setNegativeListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                    dialogPublic.dismiss();
                                                    StringBuilder stringBuilder = new StringBuilder();
                                                    List<Map<String, Object>> assets = new ArrayList<Map<String, Object>>();
                                                    for (int j = 0; j < transferInSelecteds.size(); j++) {
                                                        OrderAsset orderAsset = transferInSelecteds.get(j);
                                                        if (j < transferInSelecteds.size() - 1) {
                                                            stringBuilder.append(orderAsset.getAssetId());
                                                            stringBuilder.append(",");
                                                        } else {
                                                            stringBuilder.append(orderAsset.getAssetId());
                                                        }

                                                        Map<String, Object> map = new HashMap<String, Object>();
                                                        map.put("Barcode", orderAsset.getBarcode());
                                                        map.put("InUseCompanyCode", inUseCompanyCode);
                                                        map.put("InUseDepartmentCode", orderAsset.getInUseDepartmentCode());
                                                        map.put("InUserEmployeeNo", orderAsset.getInUserEmployeeNo());
                                                        map.put("InUserEmployeeName", orderAsset.getInUserEmployeeName());
                                                        map.put("InDistrictCode", orderAsset.getInDistrictCode());
                                                        map.put("InAddress", orderAsset.getInAddress());
                                                        map.put("inDate", orderAsset.getInDate());
                                                        assets.add(map);
                                                    }
                                                    Map<String, Object> content = new HashMap<String, Object>();
                                                    content.put("SerialNos", new String[]{transferAsset.getSerialNo()});
                                                    content.put("InUseCompanyCode", inUseCompanyCode);
                                                    content.put("InUseDepartmentCode", inUseDepartmentCode);
                                                    content.put("assets", assets);
                                                    content.put("InDistrictCode", inDistrictCode);
                                                    content.put("InAddress", etTransferInAddress.getText().toString());
                                                    content.put("InComment", etTransferInRemark.getText().toString());
                                                    confirmTransferIn(content, transferInSelecteds);

                                                }
                                            });
                                            dialogPublic.show();
                                        } else {
                                            T.showShort(mContext, mContext.getString(R.string.prompt_choose_transfer_confirm_or_repluse_asset));
                                        }
                                    }
                                });
                        dialogAssetTransferHandle.show();
                    }
                } else {
                    T.showShort(mContext, mContext.getString(R.string.scan_confirm_asset_no_in_order));
                }
                break;
            // A null employee clears the label. Either way, setListEmployee then applies the
            // choice to all unhandled assets.
            case 50002:
                employee = (NewEmployee) data.getSerializableExtra("employee");
                if (employee != null) {
                    tvTransferInUser.setText(employee.getEmployeeName());
                } else {
                    tvTransferInUser.setText("");
                }
                setListEmployee(employee);
                break;
            // Only the first returned department is used, and an empty list clears the header
            // department. The choice is then applied to all unhandled assets.
            case 10002:
                ArrayList<NewDepartment> departments = (ArrayList<NewDepartment>) data.getSerializableExtra("department");
                if (departments != null && departments.size() > 0) {
                    useDepartment = departments.get(0);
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
            // Only the first returned address type is used, and an empty list clears it. The
            // per-asset districts of unhandled assets follow this choice.
            case 10005:
                ArrayList<NewAddressType> addressTypes = (ArrayList<NewAddressType>) data.getSerializableExtra("addressType");
                if (addressTypes != null && addressTypes.size() > 0) {
                    selectedAddressType = addressTypes.get(0);
                    inDistrictCode = selectedAddressType.getCode();
                    tvTransferInAddressType.setText(selectedAddressType.getName());
                } else {
                    selectedAddressType = null;
                    inDistrictCode = "";
                    tvTransferInAddressType.setText("");
                }
                setListAddressType(selectedAddressType);
                break;
            // Only stores the state and its text. The filter is applied when the drawer closes.
            case 20005:
                selectedTransferState = (TransferState) data.getSerializableExtra("transferAssetState");
                if (selectedTransferState != null) {
                    tvAssetState.setText(selectedTransferState.getName());
                } else {
                    tvAssetState.setText("");
                }
                break;
            // Department result for currentAsset alone. No header value changes, and nothing is
            // stored when currentAsset is null.
            case 10012://设置当前资产的使用部门
                ArrayList<NewDepartment> newDepartments = (ArrayList<NewDepartment>) data.getSerializableExtra("department");
                if (currentAsset != null) {
                    if (newDepartments != null && newDepartments.size() > 0) {
                        NewDepartment newDepartment = newDepartments.get(0);
                        currentAsset.setInUseDepartId(newDepartment.getId());
                        currentAsset.setInUseDepartmentCode(newDepartment.getCode());
                        currentAsset.setInUseDepartmentName(newDepartment.getName());
                    } else {
                        currentAsset.setInUseDepartId(null);
                        currentAsset.setInUseDepartmentCode("");
                        currentAsset.setInUseDepartmentName("");
                    }
                }
                mRvAdapter.notifyDataSetChanged();
                break;
            // Employee result for currentAsset alone, cleared to empty strings when no employee is
            // returned.
            case 10013://设置当前资产的使用人员
                NewEmployee newEmployee = (NewEmployee) data.getSerializableExtra("employee");
                if (currentAsset != null) {
                    if (newEmployee != null) {
                        currentAsset.setInUserEmployeeId(newEmployee.getId());
                        currentAsset.setInUserEmployeeNo(newEmployee.getEmployeeNo());
                        currentAsset.setInUserEmployeeName(newEmployee.getEmployeeName());
                    } else {
                        currentAsset.setInUserEmployeeId("");
                        currentAsset.setInUserEmployeeNo("");
                        currentAsset.setInUserEmployeeName("");
                    }
                }
                mRvAdapter.notifyDataSetChanged();
                break;
            // District result for currentAsset, often reached from the confirm step after a
            // missing district. An empty list clears the district, so confirmation stays blocked.
            case 10014://设置资产地址编码
                ArrayList<NewAddressType> addressTypeArrayList = (ArrayList<NewAddressType>) data.getSerializableExtra("addressType");
                if (addressTypeArrayList != null && addressTypeArrayList.size() > 0) {
                    NewAddressType newAddressType = addressTypeArrayList.get(0);
                    currentAsset.setInDistrictId(newAddressType.getId());
                    currentAsset.setInDistrictCode(newAddressType.getCode());
                    currentAsset.setInDistrict(newAddressType.getName());
                } else {
                    currentAsset.setInDistrictId(null);
                    currentAsset.setInDistrictCode("");
                    currentAsset.setInDistrict("");
                }
                mRvAdapter.notifyDataSetChanged();
                break;
            // Address result for currentAsset. It overwrites the address that the header field
            // copied in.
            case 10015://设置资产地址
                String address = data.getStringExtra("address");
                if (currentAsset != null) {
                    currentAsset.setInAddress(address);
                }
                mRvAdapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * Writes the department into both the in-use and the use department fields of each unhandled
     * asset. Null clears ids to null and texts to "".
     */
    private void setListDepartment(NewDepartment newDepartment) {
        for (int i = 0; i < manageAssetList.size(); i++) {
            OrderAsset orderItemTransferAssetEntity = manageAssetList.get(i);
            if (orderItemTransferAssetEntity.getTranStatus().intValue() == 0) {
                if (newDepartment != null) {
                    orderItemTransferAssetEntity.setInUseDepartId(newDepartment.getId());
                    orderItemTransferAssetEntity.setInUseDepartmentName(newDepartment.getName());
                    orderItemTransferAssetEntity.setInUseDepartmentCode(newDepartment.getCode());

                    orderItemTransferAssetEntity.setUseDepartmentId(newDepartment.getId());
                    orderItemTransferAssetEntity.setUseDepartmentName(newDepartment.getName());
                    orderItemTransferAssetEntity.setUseDepartmentCode(newDepartment.getCode());
                } else {
                    orderItemTransferAssetEntity.setInUseDepartId(null);
                    orderItemTransferAssetEntity.setInUseDepartmentName("");
                    orderItemTransferAssetEntity.setInUseDepartmentCode("");

                    orderItemTransferAssetEntity.setUseDepartmentId(null);
                    orderItemTransferAssetEntity.setUseDepartmentName("");
                    orderItemTransferAssetEntity.setUseDepartmentCode("");
                }
            }
        }
        mRvAdapter.notifyDataSetChanged();
    }

    /**
     * Sets or clears the receiving district of each unhandled asset. A null type leaves them
     * without a district, which blocks the confirm check.
     */
    private void setListAddressType(NewAddressType newAddressType) {
        for (int i = 0; i < manageAssetList.size(); i++) {
            OrderAsset orderItemTransferAssetEntity = manageAssetList.get(i);
            if (orderItemTransferAssetEntity.getTranStatus().intValue() == 0) {
                if (newAddressType != null) {
                    orderItemTransferAssetEntity.setInDistrictId(newAddressType.getId());
                    orderItemTransferAssetEntity.setInDistrictCode(newAddressType.getCode());
                    orderItemTransferAssetEntity.setInDistrict(newAddressType.getName());
                } else {
                    orderItemTransferAssetEntity.setInDistrictId(null);
                    orderItemTransferAssetEntity.setInDistrictCode("");
                    orderItemTransferAssetEntity.setInDistrict("");
                }
            }
        }
        mRvAdapter.notifyDataSetChanged();
    }

    /**
     * Overwrites inAddress of each unhandled asset with the header text, including "" when the
     * field is emptied.
     */
    private void setListAddress(String address) {
        for (int i = 0; i < manageAssetList.size(); i++) {
            OrderAsset orderItemTransferAssetEntity = manageAssetList.get(i);
            if (orderItemTransferAssetEntity.getTranStatus().intValue() == 0) {
                orderItemTransferAssetEntity.setInAddress(address);
            }
        }
        mRvAdapter.notifyDataSetChanged();
    }


    /**
     * Empties both the in-user and the user employee fields of unhandled assets. The header
     * tvTransferInUser text and employee are not changed here.
     */
    private void clearUser() {
        for (int i = 0; i < manageAssetList.size(); i++) {
            OrderAsset orderItemTransferAssetEntity = manageAssetList.get(i);
            if (orderItemTransferAssetEntity.getTranStatus().intValue() == 0) {
                orderItemTransferAssetEntity.setInUserEmployeeId("");
                orderItemTransferAssetEntity.setInUserEmployeeName("");
                orderItemTransferAssetEntity.setInUserEmployeeNo("");

                orderItemTransferAssetEntity.setUserEmployeeId("");
                orderItemTransferAssetEntity.setUserEmployeeName("");
                orderItemTransferAssetEntity.setUserEmployeeNo("");
            }
        }
        mRvAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the employee into both the in-user and the user fields of each unhandled asset, or
     * empties them when employee is null.
     */
    private void setListEmployee(NewEmployee newEmployee) {
        for (int i = 0; i < manageAssetList.size(); i++) {
            OrderAsset orderItemTransferAssetEntity = manageAssetList.get(i);
            if (orderItemTransferAssetEntity.getTranStatus().intValue() == 0) {
                if (newEmployee != null) {
                    orderItemTransferAssetEntity.setInUserEmployeeId(newEmployee.getId());
                    orderItemTransferAssetEntity.setInUserEmployeeName(newEmployee.getEmployeeName());
                    orderItemTransferAssetEntity.setInUserEmployeeNo(newEmployee.getEmployeeNo());

                    orderItemTransferAssetEntity.setUserEmployeeId(newEmployee.getId());
                    orderItemTransferAssetEntity.setUserEmployeeName(newEmployee.getEmployeeName());
                    orderItemTransferAssetEntity.setUserEmployeeNo(newEmployee.getEmployeeNo());
                } else {
                    orderItemTransferAssetEntity.setInUserEmployeeId("");
                    orderItemTransferAssetEntity.setInUserEmployeeName("");
                    orderItemTransferAssetEntity.setInUserEmployeeNo("");

                    orderItemTransferAssetEntity.setUserEmployeeId("");
                    orderItemTransferAssetEntity.setUserEmployeeName("");
                    orderItemTransferAssetEntity.setUserEmployeeNo("");
                }
            }
        }
        mRvAdapter.notifyDataSetChanged();
    }

    /**
     * Back first closes an open filter drawer, which also refilters, and leaves the screen only
     * when the drawer is shut.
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
     * Key codes 139 and 523, on their first press only, start a scan-confirm under request 102 for
     * the matching hardware branch. The event is then passed on to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 139 && event.getRepeatCount() == 0){
            if (MyApplication.getInstance().isChengWei()) {
                MyApplication.getInstance().getBarcode2D().startScan(102);
            }
        } else if (keyCode == 523 && event.getRepeatCount() == 0){
            if (MyApplication.getInstance().isYouBoXun()) {
                oemHongWaiScanUtils.setRequestCode(102);
                MyApplication.mScanManager.startDecode();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Attaches the hardware scanner callbacks each time the screen resumes. Scans carrying a
     * request code go to scanBarcodeResult.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {

                @Override
                public void getBarcode(String s) {

                }

                @Override
                public void getBarcode(int requestCode, String barcode) {
                    // A code that ScanBarcodeResultHandle turns into null is dropped with no
                    // message.
                    String scanBarcodeLastNo = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    if (scanBarcodeLastNo != null){
                        scanBarcodeResult(requestCode, scanBarcodeLastNo);
                    }
                }

                @Override
                public void getBarcode(View view, String barcode) {
                    String scanBarcodeLastNo = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    if (scanBarcodeLastNo != null){
                        ((EditText)view).setText(scanBarcodeLastNo);
                    }
                }
            });
        }
        if (MyApplication.getInstance().isYouBoXun()){
            oemHongWaiScanUtils.setOemHongWaiScanBarcodeCallBack(new OEMHongWaiScanUtils.OEMHongWaiScanBarcodeCallBack() {
                @Override
                public void onScanSuccess(String barcode) {

                }

                @Override
                public void onScanSuccess(int requestCode, String barcode) {
                    String scanBarcodeLastNo = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    if (scanBarcodeLastNo != null){
                        scanBarcodeResult(requestCode, scanBarcodeLastNo);
                    }
                }

                @Override
                public void onScanSuccess(View view, String barcode) {
                    String mBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    if (mBarcode != null){
                        ((EditText)view).setText(mBarcode);
                    }
                }
            });
            // The receiver is registered here and unregistered in onPause, so scans reach this
            // screen only while it is resumed.
            oemHongWaiScanUtils.registerReceiver(true);
        }
    }

    /**
     * Stops the scanner of the isChengWei() branch and unregisters the isYouBoXun() receiver,
     * undoing what onResume set up.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
