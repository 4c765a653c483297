/*
 * Loads an existing consumable out-storage order by its serial number, lets the user edit its
 * header fields and item list, and posts the changes to the order's /put endpoint. onCreate starts
 * the detail request, and the header views are built (initView, headView) and filled (setData)
 * only when that request succeeds with at least one result. Pickers are opened with
 * startActivityForResult and their choices come back through onActivityResult. That method keeps
 * the shown text, the chosen objects and the code strings (companyCode, departmentCode,
 * employeeNo, repertoryCode) in step. The submit button validates the form and builds a parameter
 * map from those codes and the items, and submit() posts it and handles over-use warnings,
 * signatures and list-refresh events.
 */
package com.syneren.physicalinventory.ui.consumable.outstorage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.CustomField;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.NewEmployee;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.OutAndReturnHcOrder;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.approve.ApplyHcOutSendOrder;
import com.syneren.physicalinventory.model.approve.ApplyHcProductSendModel;
import com.syneren.physicalinventory.model.consumable.Repertory;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.state.HcState;
import com.syneren.physicalinventory.model.state.OutStorageType;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.choose.ChooseOutStorageTypeActivity;
import com.syneren.physicalinventory.ui.consumable.HcUtils;
import com.syneren.physicalinventory.ui.consumable.base.BaseHcManageOutStorageActivity;
import com.syneren.physicalinventory.ui.consumable.choose.ChooseHcManageRepertoryActivity;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageOutAndReturnStorageFragment;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.customfield.EncodeCustomFieldUtils;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.manage.choose.ChooseCompanyActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseDepartmentActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseEmployeeOtherActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseNewApiManageAssetActivity;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.consumable.HcManageOutStorageSignatureActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.util.UsageCheckResultUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：修改出库
 */
public class EditHcManageOutStorageActivity extends BaseHcManageOutStorageActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {
    /**
     * These header views are looked up with findViewById in headView() from the inflated header
     * layout, not bound by annotation, so they stay null until the order detail has loaded and
     * initView has run.
     */
    LinearLayout layoutOutStorageWarehouse;
    TextView tvOutStorageWarehouse;
    LinearLayout layoutBusinessDate;
    TextView tvBusinessDate;
    LinearLayout layoutUseCompany;
    TextView tvUseCompany;
    CheckBox cbAllChoose;
    LinearLayout layoutUseDep;
    TextView tvUseDep;
    EditText tvRemark;
    LinearLayout layoutUser;
    TextView tvUser;
    TextView tvOrderMaker;
    TextView tvOrderMakeDate;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    TextView tvOutStorageOrderNumber;
    LinearLayout rootOtherFeild;
    /**
     * The current company, department and user selections, passed back to the pickers as
     * preselected values. setData rebuilds them from the order with only a code and a name.
     */
    private NewCompany outCompany;
    private NewDepartment outDepartment;
    private NewEmployee employee;
    /**
     * The loaded order; submit reads its serial number for the request body and the URL.
     */
    private OutAndReturnHcOrder detail;
    //其他字段
    private String customFields;

    /**
     * Set only from a company picker result or from the chosen employee's company, and compared
     * against a newly picked company to decide whether the department must be cleared.
     */
    private long companyId;//公司id
    /**
     * Becomes true after any company or department picker result; the employee result then keeps
     * the shown company instead of replacing it with the employee's.
     */
    private boolean isHandChange = false;//记录用户有没有操作修改（公司机构和用户）

    TextView tvOutStorageType;
    LinearLayout layoutOutStorageType;
    LinearLayout layoutAllocateAsset;
    View lineAllocateAsset;
    TextView tvAllocateAsset;
    private ApplyChooseAsset asset;

    /**
     * Filled in onClick from the same values that go into the request map.
     */
    private ApplyHcOutSendOrder<ApplyHcProductSendModel> hcOutSendOrder = new ApplyHcOutSendOrder<>();
    /**
     * The chosen out-storage type; its string value is parsed as an int, and value 1 shows the
     * allocated-asset row and makes an asset required on submit.
     */
    private OutStorageType outStorageType;

    //基本信息
    private String companyCode = "";//公司
    /**
     * Codes sent on submit; each is reset to an empty string when its picker returns no selection.
     */
    private String departmentCode = "";//部门
    private String employeeNo = "";//用户

    /**
     * Taken from the launching intent's "serialNo" extra and appended to the detail URL as a query
     * parameter.
     */
    private String serialNo = "";
    /**
     * Created in initView, replaced when the callback reports a saved setting, and read in submit
     * to decide whether to open the signature screen.
     */
    SignatureSetting signatureSetting;
    /**
     * requiredKeysLoaded guards submission: the required-field check runs only after
     * loadRequiredKeys has succeeded once.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();//必填字段集合
    private boolean requiredKeysLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serialNo = getIntent().getStringExtra("serialNo");
        hcState = 3;
        // The request is asynchronous; all view setup happens in its callback, not here.
        checkOrderDetail();
        // The custom-field definitions load alongside the order detail. requiredKeys is replaced
        // only on success; until then a submit requests them again and sends nothing.
        loadRequiredKeys();

    }

    /**
     * 获取出库单详情
     */
    public void checkOrderDetail() {
        // Quick-experience mode uses the demo host over http, every other case the configured host
        // over https; the same base is built again in submit.
        String url = (SharedPreferencesUtil.getIsQuickExperience(mContext)
                ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)) + "/v1/Consumable/OutStorage?serialNo=" + serialNo;
        L.e(url);
        // The progress dialog is shown in onBefore and dismissed in onAfter, so it covers both the
        // success and the error path.
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<OutAndReturnHcOrder>>() {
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
                T.showShort(mContext, e.toString());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<OutAndReturnHcOrder> response) {
                L.e(response.toString());
                // A successful reply with a null or empty result list does nothing, leaving the
                // screen without its header.
                if (isSuccess) {
                    List<OutAndReturnHcOrder> results = response.getResults();
                    if (results != null && results.size() > 0) {
                        detail = results.get(0);
                        // initView must run before setData, because setData writes into views that
                        // headView (called from initView) creates.
                        initView();
                        setData();
                    }
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }

        });
    }

    /**
     * Inflates the header, looks up its views and attaches the picker listeners. Each picker
     * receives the current selection wrapped in a one-element list as its preselection, plus a
     * request code that onActivityResult switches on.
     */
    private View headView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.headview_edit_hc_manage_out_storage, null);
        tvOutStorageOrderNumber = (TextView) view.findViewById(R.id.tvOutStorageOrderNumber);
        tvOutStorageWarehouse = (TextView) view.findViewById(R.id.tvOutStorageWarehouse);
        tvBusinessDate = (TextView) view.findViewById(R.id.tvBusinessDate);
        tvUseCompany = (TextView) view.findViewById(R.id.tvUseCompany);
        tvUseDep = (TextView) view.findViewById(R.id.tvUseDep);
        tvUser = (TextView) view.findViewById(R.id.tvUser);
        tvOrderMaker = (TextView) view.findViewById(R.id.tvOrderMaker);
        tvOrderMakeDate = (TextView) view.findViewById(R.id.tvOrderMakeDate);
        tvRemark = (EditText) view.findViewById(R.id.tvRemark);
        tvHcCount = (TextView) view.findViewById(R.id.tvHcCount);
        cbAllChoose = (CheckBox) view.findViewById(R.id.cbAllChoose);
        layoutOutStorageWarehouse = (LinearLayout) view.findViewById(R.id.layoutOutStorageWarehouse);
        layoutBusinessDate = (LinearLayout) view.findViewById(R.id.layoutBusinessDate);
        layoutUseCompany = (LinearLayout) view.findViewById(R.id.layoutUseCompany);
        layoutUseDep = (LinearLayout) view.findViewById(R.id.layoutUseDep);
        layoutUser = (LinearLayout) view.findViewById(R.id.layoutUser);
        rootOtherFeild = (LinearLayout) view.findViewById(R.id.rootOtherFeild);
        tvOutStorageType = (TextView) view.findViewById(R.id.tvOutStorageType);
        layoutOutStorageType = (LinearLayout) view.findViewById(R.id.layoutOutStorageType);
        layoutAllocateAsset = (LinearLayout) view.findViewById(R.id.layoutAllocateAsset);
        lineAllocateAsset = view.findViewById(R.id.lineAllocateAsset);
        tvAllocateAsset = (TextView) view.findViewById(R.id.tvAllocateAsset);

        layoutAllocateAsset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转选择固定资产页面，单选
                intent = new Intent(mContext, ChooseNewApiManageAssetActivity.class);
                //单选
                intent.putExtra("IsMoreChoose", false);
                if (asset != null) {
                    ArrayList<ApplyChooseAsset> assetList = new ArrayList<>();
                    assetList.add(asset);
                    intent.putExtra("assetList", assetList);
                }
                // The asset picker is filtered by a handle-type integer read from resources; its
                // choice returns under request code 20001.
                intent.putExtra("assetState", getResources().getInteger(R.integer.AssetHandleType_USE_TYPE));
                startActivityForResult(intent, 20001);
            }
        });

        layoutOutStorageType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转选择出库类型页面，单选
                intent = new Intent(mContext, ChooseOutStorageTypeActivity.class);
                //已经选中的值
                if (outStorageType != null) {
                    ArrayList<OutStorageType> outStorageTypes = new ArrayList<>();
                    outStorageTypes.add(outStorageType);
                    intent.putExtra("outStorageType", outStorageTypes);
                }
                // The selected type returns under request code 40009.
                startActivityForResult(intent, 40009);
            }
        });

        layoutOutStorageWarehouse.setOnClickListener(v -> {
            //跳转选择仓库页面，单选
            Intent intent = new Intent(mContext, ChooseHcManageRepertoryActivity.class);
            //已经选中的值
            if (selectRepertory != null) {
                ArrayList<Repertory> hcRepertories = new ArrayList<>();
                hcRepertories.add(selectRepertory);
                intent.putExtra("hcRepertory", hcRepertories);
            }
            // The chosen warehouse returns under request code 40002, where a changed warehouse
            // code empties the item list.
            startActivityForResult(intent, 40002);
        });

        layoutBusinessDate.setOnClickListener(v -> {
            //日期选择器
            DateFormatUtil.dateDialog(mContext, tvBusinessDate).show();
        });

        layoutUseCompany.setOnClickListener(v -> {
            //跳转选择公司页面，单选
            Intent intent = new Intent(mContext, ChooseCompanyActivity.class);
            //已经选中的值
            if (outCompany != null) {
                ArrayList<NewCompany> companies = new ArrayList<>();
                companies.add(outCompany);
                intent.putExtra("company", companies);
            }
            startActivityForResult(intent, 10001);
        });

        layoutUseDep.setOnClickListener(v -> {
            String useCompany = tvUseCompany.getText().toString().trim();
            // A department can only be picked once a company is shown, because the department
            // picker is scoped by companyId and companyCode.
            if (TextUtils.isEmpty(useCompany)) {
                T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.use_asset_company));
            } else {
                //选择部门页面，单选
                Intent intent = new Intent(mContext, ChooseDepartmentActivity.class);
                intent.putExtra("companyId", String.valueOf(companyId));
                intent.putExtra("companyCode", companyCode);
                //已经选中的值
                if (outDepartment != null) {
                    ArrayList<NewDepartment> departments = new ArrayList<>();
                    departments.add(outDepartment);
                    intent.putExtra("department", departments);
                }
                startActivityForResult(intent, 10002);
            }
        });

        layoutUser.setOnClickListener(v -> {
            //跳转选择用户页面，单选
            Intent intent = new Intent(mContext, ChooseEmployeeOtherActivity.class);
            //可能已经选择了公司和机构
            if (outCompany != null) {
                intent.putExtra("company", outCompany);
            }
            if (outDepartment != null) {
                intent.putExtra("department", outDepartment);
            }
            if (employee != null) {
                intent.putExtra("employee", employee);
            }
            // Unlike the other pickers, this passes the company, department and employee as single
            // objects rather than lists, and its result comes back as request code 50002.
            mActivity.startActivityForResult(intent, 50002);
        });

        cbAllChoose.setOnClickListener(v -> {
            CheckBox childBox = (CheckBox) v;
            // The select-all box pushes its state to every item through chooseAll.
            chooseAll(childBox.isChecked());
        });

        setOnChooseListener(() -> {
            // When an item's choice changes, the select-all box is re-evaluated so it is ticked
            // only while every item is chosen.
            cbAllChoose.setChecked(isAllChoosed());
        });

        return view;
    }

    /**
     * Copies the loaded order into the header views, the selection objects and the item list, so
     * edits start from the stored values.
     */
    private void setData() {
        //调拨资产
        if (detail.getAssetId() != null) {
            asset = new ApplyChooseAsset();
            asset.setId(detail.getAssetId());
            asset.setName(detail.getAllocatedAssetName());
            tvAllocateAsset.setText(detail.getAllocatedAssetName());
        }
        //出库类型
        String outStorageTypeText = "";
        // Only the two known types get a label; any other type leaves the label empty, which the
        // submit check then rejects until the user picks a type.
        if (detail.getOutStorageType() == OutStorageType.USE_OUT_STORAGE) {
            outStorageTypeText = getResources().getString(R.string.out_storage_type_use);
        } else if (detail.getOutStorageType() == OutStorageType.ACCESSORY_OUT_STORAGE) {
            outStorageTypeText = getResources().getString(R.string.out_storage_type_accessory);
            // Only this type shows the allocated-asset row when the order is first loaded.
            lineAllocateAsset.setVisibility(View.VISIBLE);
            layoutAllocateAsset.setVisibility(View.VISIBLE);
        }
        tvOutStorageType.setText(outStorageTypeText);
        // The type object is rebuilt with its value only, so submit can send it and the type
        // picker can mark it as preselected.
        outStorageType = new OutStorageType();
        outStorageType.setValue(String.valueOf(detail.getOutStorageType()));

        //其他字段
        customFields = detail.getDataJson();
        // The custom-field screen receives the current JSON and is editable; its result under
        // 10024 replaces customFields, which is sent as DataJson.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "214ff2e3-e863-4ded-a876-6fe249c7e833");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
            }
        });

        // storageId and repertoryCode belong to the base class, which uses them for item lookups
        // against this order and warehouse.
        storageId = detail.getSerialNo();
        repertoryCode = detail.getWarehouseCode();
        tvOutStorageOrderNumber.setText(detail.getSerialNo());
        tvOutStorageWarehouse.setText(detail.getWarehouseName());
        // selectRepertory is built only when both code and name are present; if it stays null, a
        // later warehouse change does not empty the item list.
        if (!TextUtils.isEmpty(repertoryCode) && !TextUtils.isEmpty(detail.getWarehouseName())) {
            selectRepertory = new Repertory();
            selectRepertory.setCode(repertoryCode);
            selectRepertory.setName(detail.getWarehouseName());
        }
        // Handle time is stored in seconds and converted to milliseconds for formatting, e.g. 90
        // becomes 90000.
        tvBusinessDate.setText(DateFormatUtil.longToString(detail.getHandleTime() * 1000L, "yyyy-MM-dd"));

        companyCode = detail.getCompanyCode();
        tvUseCompany.setText(detail.getCompanyName());
        if (!TextUtils.isEmpty(companyCode) && !TextUtils.isEmpty(detail.getCompanyName())) {
            outCompany = new NewCompany();
            outCompany.setCode(companyCode);
            outCompany.setName(detail.getCompanyName());
        }

        departmentCode = detail.getDepartmentCode();
        tvUseDep.setText(detail.getDepartmentName());
        if (!TextUtils.isEmpty(departmentCode) && !TextUtils.isEmpty(detail.getDepartmentName())) {
            outDepartment = new NewDepartment();
            outDepartment.setCode(departmentCode);
            outDepartment.setName(detail.getDepartmentName());
        }

        employeeNo = detail.getUserEmployeeNo();
        tvUser.setText(detail.getReceiveByName());
        if (!TextUtils.isEmpty(employeeNo) && !TextUtils.isEmpty(detail.getReceiveByName())) {
            employee = new NewEmployee();
            employee.setEmployeeNo(employeeNo);
            employee.setEmployeeName(detail.getReceiveByName());
        }

        tvOrderMaker.setText(detail.getCreatedByName());
        tvOrderMakeDate.setText(DateFormatUtil.longToString(detail.getCreatedTime() * 1000L, "yyyy-MM-dd"));
        tvRemark.setText(detail.getRemark());

        // The item count, adapter contents, footer totals and footer view are all refreshed from
        // the order's consumables.
        allList = (ArrayList<StorageItem>) detail.getConsumables();
        tvHcCount.setText(String.valueOf(allList.size()));
        mRvAdapter.setList(allList);
        mRvAdapter.notifyDataSetChanged();
        HcUtils.computeTotal(footerView, allList);
        HcUtils.addHcFooterView(parentLayout, mRvAdapter, footerView);
    }

    /**
     * Sets the title and the submit button, starts loading the signature setting, and inserts the
     * header at index 0 of parentLayout so it sits above the item list.
     */
    private void initView() {
        tvTitle.setText(mContext.getString(R.string.edit_hc_out_storage));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        // Its outcome is reported through the SignatureSettingCallback implemented below.
        signatureSetting.signatureSetting(mContext);

        View headView = headView();
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);
        parentLayout.addView(headView, 0);
    }

    @Override
    @OnClick({R.id.btnPublic})
    public void onClick(View v) {
        // Checks run in a fixed order (company, department, user, type, asset for type 1,
        // non-empty items, item quantities, required custom fields), and the first failure shows a
        // toast and stops without sending.
        if (v.getId() == R.id.btnPublic) {//提交
            String useCompany = tvUseCompany.getText().toString().trim();
            if (TextUtils.isEmpty(useCompany)) {
                T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.use_asset_company));
            } else {
                String useDepartment = tvUseDep.getText().toString().trim();
                if (TextUtils.isEmpty(useDepartment)) {
                    T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.use_asset_dep));
                } else {
                    String userName = tvUser.getText().toString().trim();
                    if (TextUtils.isEmpty(userName)) {
                        T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.use_asset_people));
                    } else {
                        String outStorageType = tvOutStorageType.getText().toString().trim();
                        if (TextUtils.isEmpty(outStorageType)) {
                            T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.out_storage_type));
                        } else {
                            // Reached only with a non-empty type label, so an empty label never
                            // gets this far.
                            if (this.outStorageType != null && Integer.parseInt(this.outStorageType.getValue()) == 1) {
                                String allocateAssetText = tvAllocateAsset.getText().toString().trim();
                                if (TextUtils.isEmpty(allocateAssetText)) {
                                    T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.allocate_asset));
                                    return;
                                }
                            }
                            if (allList.size() > 0) {
                                List<ApplyHcProductSendModel> products = new ArrayList<>();
                                List<Map<String, Object>> paramsList = new ArrayList<>();
                                for (int i = 0; i < allList.size(); i++) {
                                    StorageItem hc = allList.get(i);
                                    // Null or empty batch numbers become an empty string before
                                    // they go into both the product model and the request map.
                                    hc.setBatchNo(TextUtils.isEmpty(hc.getBatchNo()) ? "" : hc.getBatchNo());

                                    // A missing or zero quantity on any item aborts the whole
                                    // submission and names that item; items checked before it have
                                    // already been normalised, but nothing is sent.
                                    if (hc.getQuantity() == null || hc.getQuantity().floatValue() == 0.0F) {
                                        T.showShort(mContext, mContext.getString(R.string.prompt_hc_item_head)
                                                + "\"" + hc.getName() + "\"" + mContext.getString(R.string.prompt_hc_item_out_storage_number_end));
                                        return;
                                    }
                                    ApplyHcProductSendModel currentProduct = new ApplyHcProductSendModel();
                                    currentProduct.setBatchId(hc.getBatchNo());
                                    currentProduct.setCode(hc.getCode());
                                    currentProduct.setIssueQuantity(hc.getQuantity().floatValue());
                                    currentProduct.setSumMoney(hc.getAmount().floatValue());
                                    currentProduct.setRemark(hc.getRemark());
                                    products.add(currentProduct);

                                    // Each item also goes into a map holding the raw quantity and
                                    // amount objects, which gson serialises into the Products
                                    // list.
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("code", hc.getCode());
                                    params.put("Quantity", hc.getQuantity());
                                    params.put("Amount", hc.getAmount());
                                    params.put("BatchNo", hc.getBatchNo());
                                    params.put("Remark", hc.getRemark());
                                    paramsList.add(params);
                                }

                                if (!requiredKeysLoaded) {
                                    loadRequiredKeys();
                                    return;
                                }
                                //判断其他属性是否全部必填
                                if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "", "214ff2e3-e863-4ded-a876-6fe249c7e833", "")) {
                                    return;
                                }
                                hcOutSendOrder.setSerialNo(detail.getSerialNo());
                                hcOutSendOrder.setOutType(HcState.HcOutStorageState.OUT_STORAGE_TYPE);
                                // The business date text is parsed back into a Date, and its
                                // milliseconds are divided by 1000 to get seconds.
                                hcOutSendOrder.setHandleTime(String.valueOf(DateFormatUtil.StrToDate(tvBusinessDate.getText().toString()).getTime() / 1000));
                                hcOutSendOrder.setCompanyCode(companyCode);
                                hcOutSendOrder.setDepartmentCode(departmentCode);
                                hcOutSendOrder.setUserEmployeeNo(employeeNo);
                                hcOutSendOrder.setWarehouseCode(repertoryCode);
                                hcOutSendOrder.setProducts(products);
                                hcOutSendOrder.setRemark(tvRemark.getText().toString());


                                // This map, not hcOutSendOrder, is what submit serialises and
                                // posts.
                                Map<String, Object> params = new HashMap<>();
                                params.put("OutType", 0);
                                params.put("WarehouseCode", repertoryCode);
                                params.put("CompanyCode", companyCode);
                                params.put("DepartmentCode", departmentCode);
                                params.put("UserEmployeeNo", employeeNo);
                                params.put("HandleTime", DateFormatUtil.StrToDate(tvBusinessDate.getText().toString()).getTime() / 1000);
                                params.put("Remark", tvRemark.getText().toString());
                                params.put("Products", paramsList);
                                params.put("Attechments", null);
                                params.put("DataJson", customFields);

                                // Every shown path that sets a non-empty type label also sets
                                // outStorageType, so the value is available here.
                                params.put("outStorageType", this.outStorageType.getValue());
                                // assetId is sent only while an asset is selected; choosing a type
                                // other than 1 clears the asset in onActivityResult.
                                if (asset != null) {
                                    params.put("assetId", asset.getId());
                                }
                                submit(params);
                            } else {
                                T.showShort(mContext, mContext.getString(R.string.prompt_choose_item));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts the map as JSON to the order's /put URL, with the serial number substituted into the
     * path. A successful reply is then handled in one of three ways: an over-use check, a finished
     * save, or a message.
     */
    private void submit(Map<String, Object> params) {
        String url = (SharedPreferencesUtil.getIsQuickExperience(mContext)
                ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext))
                + "/v1/Consumable/OutStorage/{SerialNo}/put".replace("{SerialNo}", detail.getSerialNo());
        L.e(url);
        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params),
                new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
                        T.showShort(mContext, e.toString());
                    }

                    @Override
                    public void onResponse(boolean isSuccess, NewOrganBaseResponse orderResult) {
                        L.e(orderResult.toString());
                        if (isSuccess) {

                            //判断超领情况
                            if (orderResult.getUsageCheckResult() != null && orderResult.getUsageCheckResult().size() > 0) {
                                int warnType = UsageCheckResultUtils.getWarnType(orderResult.getUsageCheckResult(), new UsageCheckResultUtils.UsageCheckResultsRefreshDetailsCallBack() {
                                    @Override
                                    public void onRefresh(List<String> usageCheckResults) {
                                        // Every item whose code appears in the reported list is
                                        // flagged for over-use display, and the list is redrawn
                                        // once after all items are checked.
                                        if (allList != null) {
                                            for (int i = 0; i < allList.size(); i++) {
                                                StorageItem hcItem = allList.get(i);
                                                for (int j = 0; j < usageCheckResults.size(); j++) {
                                                    String code = usageCheckResults.get(j);
                                                    if (hcItem.getCode().equals(code)) {
                                                        hcItem.setShowOverUse(true);
                                                    }
                                                }
                                            }
                                            mRvAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });

                                //1：超领警告，2：禁止超领
                                if (warnType == 1) {
                                    // On a warning, confirming adds ignoreUsageCheck to the same
                                    // map and resubmits, so the second request carries every
                                    // original field plus that flag.
                                    DialogPublic dialogOverUse = DialogPublic.showDialog(mContext, mContext.getString(R.string.over_use_hc_warn_text), false);
                                    dialogOverUse.setCancleListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialogOverUse.dismiss();
                                        }
                                    });
                                    dialogOverUse.setNegativeListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            params.put("ignoreUsageCheck", true);
                                            submit(params);
                                            dialogOverUse.dismiss();
                                        }
                                    });
                                    dialogOverUse.show();
                                } else if (warnType == 2) {
                                    // When over-use is forbidden, the dialog only dismisses and
                                    // nothing is resubmitted.
                                    DialogPublic dialogOverUse = DialogPublic.showDialog(mContext, mContext.getString(R.string.over_use_hc_forbidden_text), true);
                                    dialogOverUse.setNegativeListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialogOverUse.dismiss();
                                        }
                                    });
                                    dialogOverUse.show();
                                }
                            } else {
                                // A true isPaid finishes the edit; otherwise the serial number
                                // from the reply is shown as a toast and the screen stays open.
                                if (orderResult.isPaid()) {
                                    // The signature screen opens only when signing is enabled
                                    // (setting 1), the reply has a serial number and the signature
                                    // id is non-zero; the events and finish follow in either case.
                                    if (signatureSetting.getHCOutStorageIsSignature() == 1 && !TextUtils.isEmpty(orderResult.getSerialNo()) && orderResult.getSignatureId() != 0) {
                                        Intent intent = new Intent(mContext, HcManageOutStorageSignatureActivity.class);
                                        intent.putExtra("unSignatureId", orderResult.getSignatureId());
                                        intent.putExtra("serialNo", orderResult.getSerialNo());
                                        intent.putExtra("billType", SignatureState.BILLTYPE_HC_OUT_STORAGE);
                                        mContext.startActivity(intent);
                                    }
                                    //刷新列表
                                    EventBus.getDefault().post(new OutAndReturnHcOrder());
                                    EventBus.getDefault().post(new UpdateGlobalSearch());
                                    EventBus.getDefault().post(new UpdateListEntity(HcManageOutAndReturnStorageFragment.class.getSimpleName()));
                                    finish();
                                } else {
                                    T.showShort(mContext, orderResult.getSerialNo());
                                }
                            }
                        } else {
                            T.showShort(mContext, orderResult.getResponseStatus().getMessage());
                        }
                    }

                });
    }

    /**
     * Only a saved setting replaces the instance created in initView and is persisted to shared
     * preferences.
     */
    @Override
    public void signatureSetting(boolean isSave, SignatureSetting signatureSetting) {
        if (isSave) {
            this.signatureSetting = signatureSetting;
            SharedPreferencesUtil.saveSignature(mContext, signatureSetting);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker returns early, so the previous selection stays in place.
        if (resultCode != mActivity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 201:
                // The scanned barcode is handed to the base class to look up and add the matching
                // item.
                String barCode = data.getStringExtra("ScanBarcode");
                //处理扫描结果
                scanCodeToDetail(barCode);
                break;
            // The department is cleared whenever the picked company id differs from companyId;
            // e.g. with companyId 5, picking 7 clears it and picking 5 keeps it.
            case 10001:
                ArrayList<NewCompany> companys = (ArrayList<NewCompany>) data.getSerializableExtra("company");
                isHandChange = true;
                if (companys != null && companys.size() > 0) {
                    outCompany = companys.get(0);
                    if (companyId != outCompany.getId()) {
                        outDepartment = null;
                        tvUseDep.setText("");
                        departmentCode = "";
                    }
                    companyId = outCompany.getId();
                    tvUseCompany.setText(outCompany.getName());
                    companyCode = outCompany.getCode();
                } else {
                    outCompany = null;
                    companyId = 0;
                    tvUseCompany.setText("");
                    outDepartment = null;
                    tvUseDep.setText("");
                    companyCode = "";
                    departmentCode = "";
                }
                break;
            case 10002:
                ArrayList<NewDepartment> departments = (ArrayList<NewDepartment>) data.getSerializableExtra("department");
                isHandChange = true;
                if (departments != null && departments.size() > 0) {
                    outDepartment = departments.get(0);
                    tvUseDep.setText(outDepartment.getName());
                    departmentCode = outDepartment.getCode();
                } else {
                    outDepartment = null;
                    tvUseDep.setText("");
                    departmentCode = "";
                }
                break;
            case 10024: {//更新自定义字段
                customFields = data.getStringExtra("CustomFields");
                break;
            }
            case 20001: {//调拨资产
                ArrayList<ApplyChooseAsset> assets = (ArrayList<ApplyChooseAsset>) data.getSerializableExtra("choosedAssets");
                if (assets != null && assets.size() > 0) {
                    asset = assets.get(0);
                    tvAllocateAsset.setText(asset.getName());
                } else {
                    asset = null;
                    tvAllocateAsset.setText("");
                }
                break;
            }
            case 40008: {//选择物品
                // The chosen items are handed to the base class, which updates allList and the
                // adapter.
                ArrayList<StorageItem> hcs = (ArrayList<StorageItem>) data.getSerializableExtra("hcGood");
                chooseGoodForResult(hcs, false, false);
                break;
            }
            case 40009: {
                ArrayList<OutStorageType> outStorageTypes = (ArrayList<OutStorageType>) data.getSerializableExtra("outStorageType");
                if (outStorageTypes != null && outStorageTypes.size() > 0) {
                    outStorageType = outStorageTypes.get(0);
                    tvOutStorageType.setText(outStorageType.getName());
                    // Type value 1 shows the allocated-asset row; any other value clears the asset
                    // and hides the row, so no stale assetId is submitted.
                    if (Integer.parseInt(outStorageType.getValue()) == 1) {
                        lineAllocateAsset.setVisibility(View.VISIBLE);
                        layoutAllocateAsset.setVisibility(View.VISIBLE);
                    } else {
                        asset = null;
                        tvAllocateAsset.setText("");
                        lineAllocateAsset.setVisibility(View.GONE);
                        layoutAllocateAsset.setVisibility(View.GONE);
                    }
                } else {
                    outStorageType = null;
                    tvOutStorageType.setText("");
                    lineAllocateAsset.setVisibility(View.GONE);
                    layoutAllocateAsset.setVisibility(View.GONE);
                }
                break;
            }
            case 40002: {//选择仓库
                ArrayList<Repertory> hcRepertories = (ArrayList<Repertory>) data.getSerializableExtra("hcRepertory");
                if (hcRepertories != null && hcRepertories.size() > 0) {
                    Repertory nowSelect = hcRepertories.get(0);
                    // The item list is emptied only when a warehouse was already selected and the
                    // new one has a different code. The totals are then recomputed for the empty
                    // list.
                    if (selectRepertory != null && !TextUtils.equals(selectRepertory.getCode(), nowSelect.getCode())) {
                        allList.clear();
                        HcUtils.computeTotal(footerView, allList);
                        chooseGoodForResult(new ArrayList<>(), false, true);
                    }
                    selectRepertory = nowSelect;
                    repertoryCode = selectRepertory.getCode();
                    tvOutStorageWarehouse.setText(selectRepertory.getName());
                } else {
                    selectRepertory = null;
                    tvOutStorageWarehouse.setText("");
                    repertoryCode = "";
                }
                break;
            }
            case 50002: {//选择用户
                // The employee result may also fill the company and department fields, depending
                // on isHandChange.
                employee = (NewEmployee) data.getSerializableExtra("employee");
                if (employee != null) {
                    tvUser.setText(employee.getEmployeeName());
                    employeeNo = employee.getEmployeeNo();
                    // When a company is shown and was chosen by hand, it is kept; the department
                    // is filled from the employee only if the employee belongs to that same
                    // company and no department is shown yet.
                    if (!TextUtils.isEmpty(tvUseCompany.getText()) && isHandChange) {
                        if (companyId == employee.getCompanyId()) {
                            if (TextUtils.isEmpty(tvUseDep.getText())) {
                                tvUseDep.setText(employee.getDepartmentName());
                                departmentCode = employee.getDepartmentCode();
                                if (!TextUtils.isEmpty(departmentCode) && !TextUtils.isEmpty(employee.getDepartmentName())) {
                                    outDepartment = new NewDepartment();
                                    outDepartment.setCode(departmentCode);
                                    outDepartment.setName(employee.getDepartmentName());
                                }
                            }
                        }
                    } else {
                        // Otherwise the employee's company and department replace the current
                        // ones, e.g. right after loading (isHandChange still false), picking a
                        // user from another company switches the company to theirs.
                        companyId = employee.getCompanyId();
                        tvUseCompany.setText(employee.getCompanyName());
                        companyCode = employee.getCompanyCode();
                        outCompany = new NewCompany();
                        outCompany.setId(employee.getCompanyId());
                        outCompany.setCode(companyCode);
                        outCompany.setName(employee.getCompanyName());

                        tvUseDep.setText(employee.getDepartmentName());
                        departmentCode = employee.getDepartmentCode();
                        if (!TextUtils.isEmpty(departmentCode) && !TextUtils.isEmpty(employee.getDepartmentName())) {
                            outDepartment = new NewDepartment();
                            outDepartment.setId(employee.getDepartmentId());
                            outDepartment.setCode(departmentCode);
                            outDepartment.setName(employee.getDepartmentName());
                        }
                    }
                } else {
                    tvUser.setText("");
                    employeeNo = "";
                }
                break;
            }
            default:
                break;
        }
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
     * Hides the soft keyboard when a touch starts outside the focused input, as decided by
     * KeyBoardUtils.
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
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public int getLayoutId() {
        // The base class inflates this layout, which also provides the list, parent layout and
        // title views used here.
        return R.layout.activity_edit_hc_manage_out_return_storage;
    }

    /**
     * Fetches the required custom-field definitions for the form id, asking for fields without
     * defaults. On success the callback takes the utility's static customFields list as
     * requiredKeys and sets the loaded flag. No failure callback is registered, so a failed load
     * leaves the flag false.
     */
    private void loadRequiredKeys() {
        EncodeCustomFieldUtils.getUserDefined(mContext, "214ff2e3-e863-4ded-a876-6fe249c7e833", "214ff2e3-e863-4ded-a876-6fe249c7e833", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
            @Override
            public void onSuccess() {
                requiredKeys = EncodeCustomFieldUtils.customFields;
                requiredKeysLoaded = true;
            }
        });
    }
}
