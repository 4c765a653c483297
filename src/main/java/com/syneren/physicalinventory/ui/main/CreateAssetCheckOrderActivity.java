/*
 * Creates an asset check order on the server and then downloads its assets page by page. The
 * screen collects filters and check options through selection activities and date dialogs. On
 * confirm, onClick validates the form and packs it into one map. checkCreateOrder asks the server
 * how many assets match the filters, createOrder posts the map, checkInventory fetches the new
 * order, and downAssetDatas pulls its assets through SyncCheckOrderHelper. mHandler links these
 * steps: message -1 re-enables the confirm button and closes the progress dialog, and message 4
 * requests the next page. After the last page, the order's IsDown is set to 1 and saved, an
 * EventBus event is posted, and the screen finishes.
 */
package com.syneren.physicalinventory.ui.main;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.network.NetUtils;
import com.fenrofen.statusbar.StatusBar;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.InventoryDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.Inventory;
import com.syneren.physicalinventory.model.Manager;
import com.syneren.physicalinventory.model.NewAddressType;
import com.syneren.physicalinventory.model.NewAssetType;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.OwnCompany;
import com.syneren.physicalinventory.model.datasetting.Organization;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.state.AssetState;
import com.syneren.physicalinventory.ui.inventory.SyncCheckOrderHelper;
import com.syneren.physicalinventory.ui.main.assetcheck.AssetCheckingFragment;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAddressTypeActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAssetStateActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAssetTypeActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseManagerActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseOrganOtherActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseOwnCompanyActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 创建资产盘点单
 */

public class CreateAssetCheckOrderActivity extends SwipeBackActivity implements View.OnClickListener {

    private Context mContext;
    private Intent intent;
    /**
     * Request codes for the selection screens. onActivityResult dispatches only on these values,
     * so each one must stay distinct from the others.
     */
    private final int SELECT_OWN_COMPANY = 10003;//所属公司
    private final int SELECT_ASSET_TYPE = 10004;//资产类别
    private final int SELECT_AREA = 10005;//区域
    private final int SELECT_MANAGE_PEOPLE = 10006;//管理人
    private final int SELECT_ASSIGN_NAME = 10007;//盘点人
    private final int SELECT_USE_COMPANY_DEPARTMENT = 10008;//使用公司、部门
    private final int SELECT_ASSET_STATE = 10023;
    /**
     * These are the current selections. Each list is sent to its chooser as the preselected items
     * and is then replaced wholesale by the chooser's result. A result can set a list to null, so
     * every reader checks for null first. selectedAssignUsers starts with the signed-in user,
     * which initView adds.
     */
    private ArrayList<Manager> selectedAssignUsers = new ArrayList<>();
    private ArrayList<Manager> selectedManagers = new ArrayList<>();
    private ArrayList<OwnCompany> selectedOwnCompany = new ArrayList<>();
    private ArrayList<NewAddressType> selectedAddressTypes = new ArrayList<>();
    private ArrayList<AssetState> selectedAssetStates = new ArrayList<>();
    ArrayList<NewAssetType> selectedAssetTypeList = new ArrayList<>();
    Gson gson = new Gson();

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.layoutOwnCompany)
    LinearLayout layoutOwnCompany;
    @BindView(R.id.layoutArea)
    LinearLayout layoutArea;
    @BindView(R.id.layoutManagePeople)
    LinearLayout layoutManagePeople;
    @BindView(R.id.layoutAssetType)
    LinearLayout layoutAssetType;
    @BindView(R.id.layoutAssignUseName)
    LinearLayout layoutAssignUseName;
    @BindView(R.id.layoutStartBuyDate)
    LinearLayout layoutStartBuyDate;
    @BindView(R.id.layoutEndBuyDate)
    LinearLayout layoutEndBuyDate;
    @BindView(R.id.layoutUseCompanyAndDepartment)
    LinearLayout layoutUseCompanyAndDepartment;
    @BindView(R.id.tvOwnCompany)
    TextView tvOwnCompany;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvManagePeople)
    TextView tvManagePeople;
    @BindView(R.id.tvAssetType)
    TextView tvAssetType;
    @BindView(R.id.tvAssignUseName)
    TextView tvAssignUseName;
    @BindView(R.id.tvStartBuyDate)
    TextView tvStartBuyDate;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvEndBuyDate)
    TextView tvEndBuyDate;
    @BindView(R.id.tvUseCompanyAndDepartment)
    TextView tvUseCompanyAndDepartment;
    @BindView(R.id.tvAssetState)
    TextView tvAssetState;
    @BindView(R.id.layoutAssetState)
    LinearLayout layoutAssetState;
    @BindView(R.id.cbIsNeedPhotograph)
    CheckBox cbIsNeedPhotograph;
    @BindView(R.id.cbIsPhotoFromCmeraOnly)
    CheckBox cbIsPhotoFromCmeraOnly;
    @BindView(R.id.cbIsHaveTransfer)
    CheckBox cbIsHaveTransfer;
    @BindView(R.id.cbIsHaveAncillaryAssets)
    CheckBox cbIsHaveAncillaryAssets;
    @BindView(R.id.cbAdminIsAllowScan)
    CheckBox cbAdminIsAllowScan;
    @BindView(R.id.cbAdminIsAllowRfid)
    CheckBox cbAdminIsAllowRfid;
    @BindView(R.id.cbAdminArrowManual)
    CheckBox cbAdminArrowManual;
    @BindView(R.id.cbYgIsAllowScan)
    CheckBox cbYgIsAllowScan;
    @BindView(R.id.cbYgArrowManual)
    CheckBox cbYgArrowManual;
    @BindView(R.id.cbAdminCheck)
    CheckBox cbAdminCheck;
    @BindView(R.id.etAssetCheckOrderName)
    EditText etAssetCheckOrderName;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.cbIsAllCheck)
    CheckBox cbIsAllCheck;
    @BindView(R.id.llAll)
    LinearLayout llAll;

    /**
     * This Handler is created during activity construction, so it is bound to the main looper.
     * what -1 ends a create attempt by re-enabling the confirm button and closing the progress
     * dialog. what 4 carries a map holding the order id and the index of the page just stored, and
     * it requests the page after that one.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == -1) {
                btnSure.setEnabled(true);
                progress.dismiss();
            } else if (msg.what == 4) {
                // The casts unbox a Long and an Integer, so the sender must put exactly those
                // boxed types. For example, pageIndex 0 in the map continues with page 1.
                Map map = (Map) msg.obj;
                long inventoryId = (long) map.get("assetCheckId");
                int newPageIndex = ((int) map.get("pageIndex")) + 1;

                // The order is read back from the local table by its id and by the current user as
                // DownUserId, which is the value checkInventory set. Every later page then runs
                // with tag true, while the first page used false.
                Inventory InventoryBefore = inventoryDao.queryBuilder().where(InventoryDao.Properties.Id.eq(inventoryId), InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();

                downAssetDatas(InventoryBefore, newPageIndex, true);
            }
        }
    };
    /**
     * This single dialog is shared by the whole chain: it opens on confirm, shows sync percentages
     * during download, and is closed by message -1, by onSyncError or after the last page.
     */
    private MyProgressDialog progress;

    private InventoryDao inventoryDao;

    /**
     * The first page index passed by checkInventory; nothing here changes it, so downloads start
     * at page 0. Each page asks for pageSize rows, and downLoadTime is passed unchanged to every
     * page request.
     */
    private int pageIndex = 0;
    private int pageSize = 1000;
    private String downLoadTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout must be set before ButterKnife.bind fills the @BindView
        // fields, and initView reads those fields, so it runs last. inventoryDao and progress are
        // ready before any click, because the network callbacks and mHandler use both.
        setContentView(R.layout.activity_create_asset_check_order);

        mContext = this;

        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);

        inventoryDao = MyApplication.getInstance().getDaoSession().getInventoryDao();

        progress = MyProgressDialog.createDialog(mContext);

        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.create_inventory));

        // A Manager built from stored preferences stands for the signed-in user and becomes the
        // default assignee, so the assignee field is filled when the screen first opens. Its shown
        // name is the bound employee name, which is the same value later sent in Assignees.
        Manager assignManger = new Manager();
        assignManger.setId(SharedPreferencesUtil.getUserId(mContext));
        assignManger.setEId(SharedPreferencesUtil.getEId(mContext));
        assignManger.setName(SharedPreferencesUtil.getName(mContext));
        assignManger.setRelatedEmployeeId("" + SharedPreferencesUtil.getUserId(mContext));
        assignManger.setRelatedEmployeeName(SharedPreferencesUtil.getBindEmployeeName(mContext));
        assignManger.setRelatedEmployeeId(SharedPreferencesUtil.getBindEmployeeNo(mContext));

        tvAssignUseName.setText(assignManger.getRelatedEmployeeName());
        //默认设置为当前的用户名称的盘点任务
        selectedAssignUsers.add(assignManger);
        // llAll is visible only while cbIsAllCheck is checked. Validation and the request also
        // read the employee check boxes only in that state.
        cbIsAllCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            llAll.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        // The user can't toggle cbAdminCheck, so supportAdminCheck sends whatever checked state
        // the box starts with.
        cbAdminCheck.setEnabled(false);
        //部分客户默认选中RFID盘点
        if (MyApplication.getInstance().isChengWei() || MyApplication.getInstance().isYouBoXun()) {
            cbAdminIsAllowRfid.setChecked(true);
        }
    }

    @OnClick({R.id.btnBack, R.id.btnSure, R.id.layoutOwnCompany, R.id.layoutArea, R.id.layoutManagePeople, R.id.layoutAssetType,
            R.id.layoutAssignUseName, R.id.layoutStartBuyDate, R.id.layoutEndBuyDate, R.id.layoutUseCompanyAndDepartment,
            R.id.layoutAssetState})
    @Override
    public void onClick(View v) {
        // btnBack closes the screen, and btnSure validates the form and starts the create chain.
        // Every chooser gets the current selection and IsMoreChoose true, and is started with its
        // own request code so its result can be told apart.
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSure:
                // Validation stops at the first failure, shows a toast and returns before the
                // button is disabled. The order name is required and the assignee text must be
                // non-empty. Whole-staff checking needs at least one employee method, and at least
                // one admin method (manual, scan or RFID) is always required.
                if (TextUtils.isEmpty(etAssetCheckOrderName.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.inventory_order_name) + mContext.getString(R.string.text_no_null));
                    return;
                }
                if (TextUtils.isEmpty(tvAssignUseName.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.assign_user) + mContext.getString(R.string.text_no_null));
                    return;
                }
                if (cbIsAllCheck.isChecked() && !cbYgIsAllowScan.isChecked() && !cbYgArrowManual.isChecked()) {
                    T.showShort(mContext, mContext.getString(R.string.please_select_employee_check));
                    return;
                }
                if (!cbAdminArrowManual.isChecked() && !cbAdminIsAllowScan.isChecked() && !cbAdminIsAllowRfid.isChecked()) {
                    T.showShort(mContext, mContext.getString(R.string.please_select_admin_check));
                    return;
                }

                // The button is disabled before the first request, so repeated taps can't start
                // parallel orders. Message -1 or the transport error in checkCreateOrder turns it
                // back on.
                btnSure.setEnabled(false);
                Map<String, Object> mapPost = new HashMap<>();
                mapPost.put("AuditName", etAssetCheckOrderName.getText().toString());
                mapPost.put("AuditComment", etRemark.getText().toString());
                mapPost.put("ForAllPersonnel", cbIsAllCheck.isChecked());//是否全员盘点
                // With whole-staff checking off, both employee options are sent as false, whatever
                // the hidden boxes hold.
                if (cbIsAllCheck.isChecked()) {
                    mapPost.put("supportEmployeeScanCheck", cbYgIsAllowScan.isChecked());//是否允许员工盘点时扫码
                    mapPost.put("supportEmployeeManualCheck", cbYgArrowManual.isChecked());//是否允许员工盘点时手动盘
                } else {
                    mapPost.put("supportEmployeeScanCheck", false);//是否允许员工盘点时扫码
                    mapPost.put("supportEmployeeManualCheck", false);//是否允许员工盘点时手动盘
                }
                mapPost.put("supportAdminCheck", cbAdminCheck.isChecked());//是否管理员端盘点
                mapPost.put("supportManualInventory", cbAdminArrowManual.isChecked());//是否后台手工
                mapPost.put("supportAdminScanCheck", cbAdminIsAllowScan.isChecked());//是否后台扫描
                mapPost.put("supportAdminRFIDCheck", cbAdminIsAllowRfid.isChecked());//是否后台RFID盘点
                // The dates are the text of the date fields and are empty when no date was picked.
                // checkCreateOrder adds a purchase date bound only for a non-empty value, while
                // the POST body always carries both keys.
                mapPost.put("PurchasedFrom", tvStartBuyDate.getText().toString());
                mapPost.put("PurchasedTo", tvEndBuyDate.getText().toString());

                mapPost.put("NeedPhotograph", cbIsNeedPhotograph.isChecked());//是否拍照

                mapPost.put("PhotoFromCameraOnly", cbIsPhotoFromCmeraOnly.isChecked());//盘点时是否仅通过相机拍照

                // 盘点人
                List<String> assigneesIds = new ArrayList<>();
                // Assignees carries each selected user's related employee name, which is the same
                // text joined into tvAssignUseName. The key is left out when the list is null or
                // empty.
                if (selectedAssignUsers != null && selectedAssignUsers.size() > 0) {
                    for (int i = 0; i < selectedAssignUsers.size(); i++) {
                        assigneesIds.add(selectedAssignUsers.get(i).getRelatedEmployeeName());
                    }
                    mapPost.put("Assignees", assigneesIds);
                }

                // 使用人公司
                List<String> UseCompanyCodeIn = new ArrayList<>();
                // selectedsOrgan mixes companies and departments. isIsCompany sends each code
                // either to UseCompanyCodeIn here or to UseDepartmentCodeIn in the next loop. Each
                // key is added only when its list ends non-empty, so two departments and no
                // company give only UseDepartmentCodeIn.
                if (selectedsOrgan != null && selectedsOrgan.size() > 0) {
                    for (int i = 0; i < selectedsOrgan.size(); i++) {
                        Organization organanArray = selectedsOrgan.get(i);
                        if (organanArray.isIsCompany()) {
                            UseCompanyCodeIn.add(organanArray.getCode());
                        }
                    }
                    if (UseCompanyCodeIn.size() > 0) {
                        mapPost.put("UseCompanyCodeIn", UseCompanyCodeIn);
                    }
                }
                // 使用人部门
                List<String> useDepartmentCodeIn = new ArrayList<>();
                if (selectedsOrgan != null && selectedsOrgan.size() > 0) {
                    for (int i = 0; i < selectedsOrgan.size(); i++) {
                        Organization organanArray = selectedsOrgan.get(i);
                        if (!organanArray.isIsCompany()) {
                            useDepartmentCodeIn.add(organanArray.getCode());
                        }
                    }
                    if (useDepartmentCodeIn.size() > 0) {
                        mapPost.put("UseDepartmentCodeIn", useDepartmentCodeIn);
                    }
                }
                // 所属公司
                List<String> ownCompanyCodeIn = new ArrayList<>();
                // Own company, asset type and district each send the codes of their selected
                // items, and each key is omitted when nothing is selected.
                if (selectedOwnCompany != null && selectedOwnCompany.size() > 0) {
                    for (int i = 0; i < selectedOwnCompany.size(); i++) {
                        ownCompanyCodeIn.add(selectedOwnCompany.get(i).getCode());
                    }
                    mapPost.put("OwnCompanyCodeIn", ownCompanyCodeIn);
                }
                // 资产类别
                List<String> assetTypeCodeIn = new ArrayList<>();
                if (selectedAssetTypeList != null && selectedAssetTypeList.size() > 0) {
                    for (int i = 0; i < selectedAssetTypeList.size(); i++) {
                        assetTypeCodeIn.add(selectedAssetTypeList.get(i).getCode());
                    }
                    mapPost.put("AssetTypeCodeIn", assetTypeCodeIn);
                }
                // 区域
                List<String> districtCodeIn = new ArrayList<>();
                if (selectedAddressTypes != null && selectedAddressTypes.size() > 0) {
                    for (int i = 0; i < selectedAddressTypes.size(); i++) {
                        districtCodeIn.add(selectedAddressTypes.get(i).getCode());
                    }
                    mapPost.put("DistrictCodeIn", districtCodeIn);
                }
                // 管理人
                List<String> supervisorCodeIn = new ArrayList<>();
                // SupervisorIn sends each manager's name rather than a code. checkCreateOrder
                // URL-encodes these names for the count query.
                if (selectedManagers != null && selectedManagers.size() > 0) {
                    for (int i = 0; i < selectedManagers.size(); i++) {
                        supervisorCodeIn.add(selectedManagers.get(i).getName());
                    }
                    mapPost.put("SupervisorIn", supervisorCodeIn);
                }

                // 资产状态
                List<String> stateIn = new ArrayList<>();
                // Not every asset state goes into StateIn. An id with a comma adds its first two
                // comma-separated parts, so "a,b" gives two entries. The id equal to entry 5 of
                // stateAssetListValue instead sets IncludeTransferAssets from cbIsHaveTransfer,
                // and the id equal to SUB_ASSET_VALUE sets includeSubsidiary from
                // cbIsHaveAncillaryAssets. Those two flags are sent only when their state is
                // selected.
                if (selectedAssetStates != null && selectedAssetStates.size() > 0) {

                    for (int i = 0; i < selectedAssetStates.size(); i++) {
                        AssetState state = selectedAssetStates.get(i);
                        if (state.getId().contains(",")) {
                            String[] split = state.getId().split(",");
                            stateIn.add(split[0]);
                            stateIn.add(split[1]);
                        } else if (state.getId().equals(getResources().getStringArray(R.array.stateAssetListValue)[5])) {
                            mapPost.put("IncludeTransferAssets", cbIsHaveTransfer.isChecked());
                        } else if (state.getId().equals(String.valueOf(getResources().getInteger(R.integer.SUB_ASSET_VALUE)))) {
                            mapPost.put("includeSubsidiary", cbIsHaveAncillaryAssets.isChecked());
                        } else {
                            stateIn.add(state.getId());
                        }
                    }
                    mapPost.put("StateIn", stateIn);
                }
                // The network is checked before the dialog opens, and checkCreateOrder then runs
                // the first of three chained requests.
                if (NetUtils.isNetworkAvailable(mContext)) {
                    progress.show();

                    checkCreateOrder(mapPost);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                }


                break;
            case R.id.layoutOwnCompany:
                // The chooser gets the current list under the same extra key that onActivityResult
                // reads back, so reopening it shows the earlier choices.
                intent = new Intent(mContext, ChooseOwnCompanyActivity.class);
                intent.putExtra("IsMoreChoose", true);
                intent.putExtra("company", selectedOwnCompany);
                startActivityForResult(intent, SELECT_OWN_COMPANY);
                break;
            case R.id.layoutArea:
                intent = new Intent(mContext, ChooseAddressTypeActivity.class);
                intent.putExtra("IsMoreChoose", true);
                intent.putExtra("addressType", selectedAddressTypes);
                startActivityForResult(intent, SELECT_AREA);
                break;
            case R.id.layoutManagePeople:
                // Managers and assignees use the same chooser and the same "manager" extra. Only
                // the request code tells their results apart, and showEmpName is set only for
                // assignees.
                intent = new Intent(mContext, ChooseManagerActivity.class);
                intent.putExtra("manager", selectedManagers);
                intent.putExtra("IsMoreChoose", true);
                startActivityForResult(intent, SELECT_MANAGE_PEOPLE);
                break;
            case R.id.layoutAssetType:
                intent = new Intent(mContext, ChooseAssetTypeActivity.class);
                intent.putExtra("IsMoreChoose", true);
                intent.putExtra("assetType", selectedAssetTypeList);
                startActivityForResult(intent, SELECT_ASSET_TYPE);
                break;

            case R.id.layoutAssetState:
                intent = new Intent(mContext, ChooseAssetStateActivity.class);
                intent.putExtra("assetState", selectedAssetStates);
                intent.putExtra("IsMoreChoose", true);
                startActivityForResult(intent, SELECT_ASSET_STATE);
                break;
            case R.id.layoutAssignUseName:
                intent = new Intent(mContext, ChooseManagerActivity.class);
                intent.putExtra("manager", selectedAssignUsers);
                intent.putExtra("IsMoreChoose", true);
                intent.putExtra("showEmpName", true);
                startActivityForResult(intent, SELECT_ASSIGN_NAME);
                break;

            case R.id.layoutStartBuyDate:
                // The start picker's latest date is capped at the chosen end date, parsed as
                // yyyy-MM-dd, so the range can't be inverted. The end picker below does the same
                // in reverse, using the start date as its minimum.
                DatePickerDialog mStartDialog = DateFormatUtil.dateDialog(mContext, tvStartBuyDate);
                DatePicker mStartDatePicker = mStartDialog.getDatePicker();
                if (!TextUtils.isEmpty(tvEndBuyDate.getText())) {
                    mStartDatePicker.setMaxDate(DateFormatUtil.StrToDate(tvEndBuyDate.getText().toString(), "yyyy-MM-dd").getTime());
                }
                mStartDialog.show();
                break;

            case R.id.layoutEndBuyDate:
                DatePickerDialog mEndDialog = DateFormatUtil.dateDialog(mContext, tvEndBuyDate);
                DatePicker mEndDatePicker = mEndDialog.getDatePicker();
                if (!TextUtils.isEmpty(tvStartBuyDate.getText())) {
                    mEndDatePicker.setMinDate(DateFormatUtil.StrToDate(tvStartBuyDate.getText().toString(), "yyyy-MM-dd").getTime());
                }
                mEndDialog.show();
                break;

            case R.id.layoutUseCompanyAndDepartment:
                intent = new Intent(mContext, ChooseOrganOtherActivity.class);
                intent.putExtra("IsMoreChoose", true);
                intent.putExtra("organ", selectedsOrgan);
                startActivityForResult(intent, SELECT_USE_COMPANY_DEPARTMENT);
                break;
        }
    }

    /**
     * Holds the selected use companies and departments, as returned by ChooseOrganOtherActivity
     * under "organ". It starts empty like the other selection lists.
     */
    private ArrayList<Organization> selectedsOrgan = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser leaves the previous selection and its text as they were.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Each case replaces its list with the returned extra and shows the names joined by
        // commas, with no trailing comma: [A, B, C] gives "A,B,C". A null list clears the text,
        // and so does an empty one. A cleared assignee field is then rejected by the confirm
        // check.
        switch (requestCode) {
            case SELECT_ASSIGN_NAME:
                selectedAssignUsers = (ArrayList<Manager>) data.getSerializableExtra("manager");
                if (selectedAssignUsers != null) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < selectedAssignUsers.size(); i++) {
                        Manager manager = selectedAssignUsers.get(i);
                        if (i < selectedAssignUsers.size() - 1) {
                            sb.append(manager.getRelatedEmployeeName()).append(",");
                        } else {
                            sb.append(manager.getRelatedEmployeeName());
                        }
                    }
                    tvAssignUseName.setText(sb.toString());
                } else {
                    tvAssignUseName.setText("");
                }
                break;
            case SELECT_OWN_COMPANY:
                selectedOwnCompany = (ArrayList<OwnCompany>) data.getSerializableExtra("company");
                if (selectedOwnCompany != null) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < selectedOwnCompany.size(); i++) {
                        OwnCompany ownCompany = selectedOwnCompany.get(i);
                        if (i < selectedOwnCompany.size() - 1) {
                            sb.append(ownCompany.getName()).append(",");
                        } else {
                            sb.append(ownCompany.getName());
                        }
                    }
                    tvOwnCompany.setText(sb.toString());
                } else {
                    tvOwnCompany.setText("");
                }
                break;
            case SELECT_AREA:
                selectedAddressTypes = (ArrayList<NewAddressType>) data.getSerializableExtra("addressType");
                if (selectedAddressTypes != null) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < selectedAddressTypes.size(); i++) {
                        NewAddressType addressType = selectedAddressTypes.get(i);
                        if (i < selectedAddressTypes.size() - 1) {
                            sb.append(addressType.getName()).append(",");
                        } else {
                            sb.append(addressType.getName());
                        }
                    }
                    tvArea.setText(sb.toString());
                } else {
                    tvArea.setText("");
                }
                break;
            case SELECT_MANAGE_PEOPLE:
                selectedManagers = (ArrayList<Manager>) data.getSerializableExtra("manager");
                if (selectedManagers != null) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < selectedManagers.size(); i++) {
                        Manager manager = selectedManagers.get(i);
                        if (i < selectedManagers.size() - 1) {
                            sb.append(manager.getName()).append(",");
                        } else {
                            sb.append(manager.getName());
                        }
                    }
                    tvManagePeople.setText(sb.toString());
                } else {
                    tvManagePeople.setText("");
                }
                break;
            case SELECT_ASSET_TYPE:
                selectedAssetTypeList = (ArrayList<NewAssetType>) data.getSerializableExtra("assetType");
                if (selectedAssetTypeList != null) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < selectedAssetTypeList.size(); i++) {
                        NewAssetType assetType = selectedAssetTypeList.get(i);
                        if (i < selectedAssetTypeList.size() - 1) {
                            sb.append(assetType.getName()).append(",");
                        } else {
                            sb.append(assetType.getName());
                        }
                    }
                    tvAssetType.setText(sb.toString());
                } else {
                    tvAssetType.setText("");
                }
                break;
            case SELECT_ASSET_STATE:
                selectedAssetStates = (ArrayList<AssetState>) data.getSerializableExtra("assetState");
                if (selectedAssetStates != null && selectedAssetStates.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < selectedAssetStates.size(); i++) {
                        AssetState assetState = selectedAssetStates.get(i);
                        if (i < selectedAssetStates.size() - 1) {
                            sb.append(assetState.getName()).append(",");
                        } else {
                            sb.append(assetState.getName());
                        }
                    }

                    tvAssetState.setText(sb.toString());
                } else {
                    tvAssetState.setText("");
                }

                break;

            case SELECT_USE_COMPANY_DEPARTMENT:
                selectedsOrgan = (ArrayList<Organization>) data.getSerializableExtra("organ");

                if (selectedsOrgan != null && selectedsOrgan.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < selectedsOrgan.size(); i++) {
                        Organization organan = selectedsOrgan.get(i);
                        if (i < selectedsOrgan.size() - 1) {
                            sb.append(organan.getName()).append(",");
                        } else {
                            sb.append(organan.getName());
                        }
                    }

                    tvUseCompanyAndDepartment.setText(sb.toString());

                } else {
                    tvUseCompanyAndDepartment.setText("");
                }
                break;

        }
    }

    /**
     * Counts the matching assets before creating anything. It builds a GET query from the purchase
     * dates and five of the code lists in mapPost, and calls createOrder only when the server
     * reports a total above zero. State, assignee and flag entries don't affect this count.
     */
    private void checkCreateOrder(Map<String, Object> mapPost) {
        L.e(gson.toJson(mapPost));
        String openApiUrl = "";
        // The quick-experience flag picks the demo host over plain http; otherwise the configured
        // host is used over https. createOrder and checkInventory repeat this same choice.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            openApiUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            openApiUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }

        // include=total asks the server for the match count, which onResponse reads through
        // getTotal.
        String url = openApiUrl + "/v1/private/Fuzzy/Asset?include=total&FilterByPermission=1";
        // The dates become lower and upper bounds on purchasedDate, and each bound is added only
        // when its text is non-empty.
        if (mapPost.get("PurchasedFrom") != null && !TextUtils.isEmpty(mapPost.get("PurchasedFrom").toString())) {
            url += "&>purchasedDate=" + mapPost.get("PurchasedFrom").toString() + "";
        }

        if (mapPost.get("PurchasedTo") != null && !TextUtils.isEmpty(mapPost.get("PurchasedTo").toString())) {
            url += "&purchasedDate<=" + mapPost.get("PurchasedTo").toString() + "";
        }

        // Each code list becomes one comma-joined parameter: codes X and Y give
        // &UseCompanyCodeIn=X,Y. Codes are appended without encoding, and keys missing from
        // mapPost add nothing.
        if (mapPost.get("UseCompanyCodeIn") != null) {

            List<String> useCompanyIds = (ArrayList<String>) mapPost.get("UseCompanyCodeIn");
            if (useCompanyIds != null) {

                StringBuilder sbUseCompanyIds = new StringBuilder();
                for (int i1 = 0; i1 < useCompanyIds.size(); i1++) {
                    String st = useCompanyIds.get(i1);
                    if (i1 < useCompanyIds.size() - 1) {
                        sbUseCompanyIds.append(st).append(",");
                    } else {
                        sbUseCompanyIds.append(st);
                    }
                }
                url += "&UseCompanyCodeIn=" + sbUseCompanyIds.toString() + "";
            }
        }

        if (mapPost.get("OwnCompanyCodeIn") != null) {

            List<String> ownerCompanyIds = (ArrayList<String>) mapPost.get("OwnCompanyCodeIn");
            if (ownerCompanyIds != null) {

                StringBuilder sbOwnerCompanyIds = new StringBuilder();
                for (int i2 = 0; i2 < ownerCompanyIds.size(); i2++) {
                    String st = ownerCompanyIds.get(i2);
                    if (i2 < ownerCompanyIds.size() - 1) {
                        sbOwnerCompanyIds.append(st).append(",");
                    } else {
                        sbOwnerCompanyIds.append(st);
                    }
                }
                url += "&OwnCompanyCodeIn=" + sbOwnerCompanyIds.toString() + "";
            }
        }

        if (mapPost.get("UseDepartmentCodeIn") != null) {
            List<String> useDepartmentCodeIds = (ArrayList<String>) mapPost.get("UseDepartmentCodeIn");
            if (useDepartmentCodeIds != null) {
                StringBuilder sbUseDepartmentIds = new StringBuilder();
                for (int i3 = 0; i3 < useDepartmentCodeIds.size(); i3++) {
                    String st = useDepartmentCodeIds.get(i3);
                    if (i3 < useDepartmentCodeIds.size() - 1) {
                        sbUseDepartmentIds.append(st).append(",");
                    } else {
                        sbUseDepartmentIds.append(st);
                    }
                }
                url += "&UseDepartmentCodeIn=" + sbUseDepartmentIds.toString() + "";
            }
        }

        if (mapPost.get("DistrictCodeIn") != null) {
            List<String> districtCodeIds = (ArrayList<String>) mapPost.get("DistrictCodeIn");
            if (districtCodeIds != null) {
                StringBuilder sbDistrictCodeIds = new StringBuilder();
                for (int i4 = 0; i4 < districtCodeIds.size(); i4++) {
                    String st = districtCodeIds.get(i4);
                    if (i4 < districtCodeIds.size() - 1) {
                        sbDistrictCodeIds.append(st).append(",");
                    } else {
                        sbDistrictCodeIds.append(st);
                    }
                }
                url += "&DistrictCodeIn=" + sbDistrictCodeIds.toString() + "";
            }
        }

        if (mapPost.get("AssetTypeCodeIn") != null) {
            List<String> assetTypeCodeIds = (ArrayList<String>) mapPost.get("AssetTypeCodeIn");
            if (assetTypeCodeIds != null) {
                StringBuilder sbAssetTypeCodeIds = new StringBuilder();
                for (int i5 = 0; i5 < assetTypeCodeIds.size(); i5++) {
                    String st = assetTypeCodeIds.get(i5);
                    if (i5 < assetTypeCodeIds.size() - 1) {
                        sbAssetTypeCodeIds.append(st).append(",");
                    } else {
                        sbAssetTypeCodeIds.append(st);
                    }
                }
                url += "&AssetTypeCodeIn=" + sbAssetTypeCodeIds.toString() + "";
            }
        }

        if (mapPost.get("SupervisorIn") != null) {
            List<String> supervisorCodeIn = (ArrayList<String>) mapPost.get("SupervisorIn");
            if (supervisorCodeIn != null) {
                StringBuilder sbSupervisorCodeIn = new StringBuilder();
                for (int i6 = 0; i6 < supervisorCodeIn.size(); i6++) {
                    // Names, unlike codes, go through Uri.encode, so spaces or commas inside a
                    // name don't break the query or the comma separation.
                    String st = Uri.encode(supervisorCodeIn.get(i6));
                    if (i6 < supervisorCodeIn.size() - 1) {
                        sbSupervisorCodeIn.append(st).append(",");
                    } else {
                        sbSupervisorCodeIn.append(st);
                    }
                }
                url += "&SupervisorIn=" + sbSupervisorCodeIn.toString() + "";
            }
        }
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse>() {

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
                // A transport failure resets the button and dialog directly here, instead of going
                // through mHandler.
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                btnSure.setEnabled(true);
                progress.dismiss();
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse newOrganBaseResponse) {
                L.e(newOrganBaseResponse.toString());
                // A zero total stops with a no-asset toast. An unsuccessful response shows the
                // server's message, and any exception while handling the response ends with the
                // generic create-error toast. All three paths reset the form through message -1.
                try {
                    if (success) {
                        if (newOrganBaseResponse.getTotal() > 0) {
                            // The network is checked again before the POST, and a lost connection
                            // ends the attempt with a toast.
                            if (NetUtils.isNetworkAvailable(mContext)) {
                                createOrder(mapPost);
                            } else {
                                // 停止转圈 --- toast显示没网
                                mHandler.sendEmptyMessage(-1);
                                T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                            }
                        } else {
                            // 停止转圈 --- toast显示无数据
                            mHandler.sendEmptyMessage(-1);

                            T.showShort(mContext, mContext.getString(R.string.prompt_type_no_asset));
                        }

                    } else {
                        mHandler.sendEmptyMessage(-1);
                        T.showShort(mContext, newOrganBaseResponse.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(-1);
                    T.showShort(mContext, mContext.getString(R.string.prompt_create_check_order_error));
                }
            }
        });

    }

    /**
     * Posts the whole mapPost as a JSON body to create the order. On success, only the returned Id
     * and SerialNo are carried forward, into checkInventory.
     */
    private void createOrder(Map<String, Object> mapPost) {
        String openApiUrl = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            openApiUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            openApiUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }

        String url = openApiUrl + "/v1/Asset/Inventory?_clienttype=2";
        L.e(url);
        L.e(gson.toJson(mapPost));

        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(mapPost), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {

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
                // Here and in onResponse, every failure resets the form through message -1.
                mHandler.sendEmptyMessage(-1);
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse newOrganBaseResponse) {
                L.e("createOrder===" + newOrganBaseResponse.toString());
                try {
                    if (success) {
                        checkInventory(newOrganBaseResponse.getId(), newOrganBaseResponse.getSerialNo());
                    }
                    else {
                        // 停止转圈 --- toast显示创建盘点单失败
                        mHandler.sendEmptyMessage(-1);
                        T.showShort(mContext, mContext.getString(R.string.prompt_create_check_order_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(-1);
                    T.showShort(mContext, mContext.getString(R.string.prompt_create_check_order_error));
                }
            }
        });
    }

    /**
     * Fetches the new order by id and serial number and takes the first result as the Inventory to
     * fill locally. DownUserId is set to the current user, and mHandler later uses that value to
     * find the same row again between pages.
     */
    private void checkInventory(String inventoryId, String serialNo) {
        String openApiUrl = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            openApiUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            openApiUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }

        String url = openApiUrl + "/v1/Asset/Inventory?id=" + inventoryId + "&serialNo=" + serialNo;
        L.e(url);

        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<Inventory>>() {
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
                // A transport failure here only logs the error and resets the form, without a
                // toast.
                L.e(e.toString());
                mHandler.sendEmptyMessage(-1);
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<Inventory> response) {
                L.e(response.toString());
                if (success) {
                    List<Inventory> results = response.getResults();

                    if (results != null && results.size() > 0) {
                        Inventory inventory = results.get(0);
                        inventory.setDownUserId(SharedPreferencesUtil.getUserId(mContext));

                        if (NetUtils.isNetworkAvailable(mContext)) {
                            // IsDown is set to 2 before the first page and to 1 only after the
                            // last page is stored. The progress text restarts at 0%, and the
                            // download begins at page pageIndex (0) with tag false.
                            inventory.setIsDown(2);
                            progress.setTextMessage(mContext.getString(R.string.progress_sync) + "0%");
                            downAssetDatas(inventory, pageIndex, false);
                        } else {
                            // 停止转圈 --- toast显示没网
                            mHandler.sendEmptyMessage(-1);
                            T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                        }
                    } else {
                        mHandler.sendEmptyMessage(-1);
                        T.showShort(mContext, mContext.getString(R.string.prompt_create_check_order_error));
                    }
                } else {
                    // 停止转圈 --- toast显示创建盘点单失败
                    mHandler.sendEmptyMessage(-1);
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    //下载资产
    private void downAssetDatas(final Inventory inventory, final int pageIndex, boolean tag) {
        // The dialog is shown again on each page, because mHandler's what 4 path calls this method
        // again. The helper gets the shared dialog and mHandler along with the page, and its
        // callback decides between finishing and asking for the next page.
        progress.show();

        SyncCheckOrderHelper.downCheckOrderDatas(mContext, progress, inventory, pageIndex, pageSize, downLoadTime, tag, mHandler, new SyncCheckOrderHelper.SyncSuccessfulCallBack() {
            @Override
            public void onSyncSuccesssful(int total) {
                // Progress counts the rows up to the end of this page, stored already. With pageSize
                // 1000 and total 2500, page 1 reports on 2000 of 2500. A total of 0 skips the
                // helper call and shows 0%.
                int per = total == 0 ? 0 : SyncCheckOrderHelper.downLoadProgressBar((pageIndex + 1) * pageSize, total);
                progress.setTextMessage(mContext.getString(R.string.progress_sync) + per + "%");
                // The last page is the first one whose end, (pageIndex + 1) * pageSize, reaches
                // total. With total 1000, page 0 is the last; with total 1001, page 1 is still
                // fetched.
                if ((pageIndex + 1) * pageSize >= total) {
                    // After a 2000 ms delay on mHandler, IsDown becomes 1 and the row is written
                    // back through inventoryDao. An UpdateListEntity tagged with
                    // AssetCheckingFragment's simple name is then posted on EventBus, the dialog
                    // closes, this screen finishes, and toActivity is called with the order and 0.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            inventory.setIsDown(1);
                            inventoryDao.update(inventory);

                            EventBus.getDefault().post(new UpdateListEntity(AssetCheckingFragment.class.getSimpleName()));

                            progress.setTextMessage(mContext.getString(R.string.progress_sync));
                            progress.dismiss();
                            finish();
                            SyncCheckOrderHelper.toActivity(mContext, inventory, 0);
                        }
                    }, 2000);
                } else {
                    // Later pages are requested through mHandler instead of by a direct call.
                    // pageIndex here is the page just stored, and the handler adds one. Because
                    // the handler casts assetCheckId to long and pageIndex to int, these values
                    // must stay a Long and an Integer.
                    Message msg = new Message();
                    msg.what = 4;
                    Map map = new HashMap();
                    map.put("assetCheckId", inventory.getId());
                    map.put("pageIndex", pageIndex);
                    msg.obj = map;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onSyncError() {
                // A failed page closes the dialog without sending message -1.
                progress.dismiss();
            }
        });
    }

    /**
     * Both lifecycle overrides only call through to the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On touch-down, the soft keyboard closes when KeyBoardUtils judges the touch to be
        // outside the focused field, and the event then dispatches normally. Other actions go to
        // the window first and fall back to onTouchEvent.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 获得当前得到焦点的View
                View v = getCurrentFocus();
                if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                    KeyBoardUtils.closeKeybord(v, mContext);
                }
                return super.dispatchTouchEvent(ev);
            default:
                break;
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
