/*
 * Loads an existing consumable out-storage order by the serial number passed in the intent, and
 * shows it as an editable return-to-storage form: warehouse, date, company, department, returning
 * employee, check-in type, allocated asset and the list of goods. The detail response must arrive
 * before anything is built, because `initView` creates the header views and `setData` then fills
 * them and hands the goods to the inherited list adapter. Each picker row starts a chooser screen
 * with its own request code, and `onActivityResult` writes the pick back into the shared selection
 * fields and labels. Submit checks every item and header field, posts one JSON map, and may open a
 * signature screen before broadcasting refresh events and closing.
 */
package com.syneren.physicalinventory.ui.consumable.outstorage;

import android.app.Activity;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.network.NetUtils;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.NewEmployee;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.OutAndReturnHcOrder;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.consumable.OutStorage;
import com.syneren.physicalinventory.model.consumable.Repertory;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.state.OutStorageType;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.choose.ChooseOutStorageTypeActivity;
import com.syneren.physicalinventory.ui.consumable.base.BaseHcManageReturnOutStorageActivity;
import com.syneren.physicalinventory.ui.consumable.choose.ChooseHcManageRepertoryActivity;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageOutAndReturnStorageFragment;
import com.syneren.physicalinventory.ui.manage.choose.ChooseCompanyActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseDepartmentActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseEmployeeOtherActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseNewApiManageAssetActivity;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.consumable.HcManageReturnOutStorageSignatureActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class AddHcManageReturnStorageActivity extends BaseHcManageReturnOutStorageActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {
    /**
     * The only view bound through ButterKnife; the header views below are looked up by hand in
     * `headView()` once the order detail has loaded.
     */
    @BindView(R.id.btnPublic)
    Button btnPublic;
    /**
     * Header widgets stay null until `headView()` runs from `initView()`, so nothing may touch
     * them before the detail request succeeds.
     */
    TextView tvOutStorageOrderNumber;
    TextView tvRefundWarehouse;
    TextView tvRefundDate;
    TextView tvRefundCompany;
    TextView tvRefundDep;
    TextView tvRefunder;
    TextView tvOrderMaker;
    TextView tvOrderMakeDate;
    EditText tvRemark;

    CheckBox cbAllChoose;
    //退入仓库；退入日期；退入公司；退入部门；退入人；
    LinearLayout layoutRefundWarehouse, layoutRefundDate, layoutRefundCompany, layoutRefundDep, layoutRefunder;
    //入库类型
    TextView tvCheckInType;
    //入库类型选择
    LinearLayout layoutCheckInType;
    // 分配给资产；两个资产的布局
    LinearLayout layoutAllocateAsset;
    TextView tvAllocateAsset;
    View lineAllocateAsset;

    /**
     * Codes sent on submit. They start empty, but `setData` copies them from the server order, so
     * they may become null if the order has no value.
     */
    private String companyCode = "";
    private String departmentCode = "";
    // 退入部门
    private NewDepartment returnDepartment;
    //退入公司
    private NewCompany returnCompany;
    //    退入人;
    private NewEmployee employee;
    /**
     * Employee number sent as UserEmployeeNo; it is set from the loaded order or from the employee
     * picker, and cleared when the picker returns nothing.
     */
    private String employeeNo = "";
    //分配给资产就是outStorageType的值为1的入库类型
    private ApplyChooseAsset asset;
    // 选择的入库类型
    private OutStorageType outStorageType;

    /**
     * First result of the detail request; it is the only source of the prefilled fields and is
     * never changed after loading.
     */
    private OutAndReturnHcOrder outStorage;
    /**
     * Becomes true once the user picks a company or department by hand; the employee result
     * (50002) then no longer overwrites the company and department.
     */
    private boolean isHandChange = false;
    /**
     * Replaced by the instance passed to the settings callback when that callback reports success;
     * submit reads its return-signature flag.
     */
    SignatureSetting signatureSetting;

    /**
     * Serial number of the order to load, taken from the "serialNo" intent extra; it is not the
     * serial number sent back by submit.
     */
    private String serialNo = "";
    /**
     * Holds two entries, value "0" and value "1"; only value "1" turns on the allocate-to-asset
     * row.
     */
    private List<OutStorageType> outStorageTypes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The types list must be filled before the detail request, because `initView` reads
        // `outStorageTypes.get(0)` when the response arrives.
        super.onCreate(savedInstanceState);
        serialNo = getIntent().getStringExtra("serialNo");
        //设置入库类型
        initFilterModels();
        checkOrderDetail();
    }

    /**
     * 设置入库类型
     */
    private void initFilterModels() {
        // Clearing first keeps the list at exactly two entries if this runs again.
        outStorageTypes.clear();
        OutStorageType outStorageType = new OutStorageType();
        outStorageType.setName(getResources().getString(R.string.check_out_type_check_in));
        // Values are kept as strings and parsed back with `Integer.parseInt` when a type is picked
        // and on submit.
        outStorageType.setValue(String.valueOf(0));
        outStorageTypes.add(outStorageType);

        OutStorageType outStorageType2 = new OutStorageType();
        outStorageType2.setName(getResources().getString(R.string.accssory_check_in));
        outStorageType2.setValue(String.valueOf(1));
        outStorageTypes.add(outStorageType2);
    }

    /**
     * 获取退货入库的详情
     */
    public void checkOrderDetail() {
        String url;
        // Quick-experience mode uses the demo server over plain http; otherwise the configured
        // server is used over https.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        // The serial number is appended as a query parameter, so the request fetches a single
        // order.
        url += "/v1/Consumable/OutStorage?serialNo=" + serialNo;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<OutAndReturnHcOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The progress dialog shown here is dismissed in `onAfter`.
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
                // Network failures only show a toast; the form stays unbuilt because `initView`
                // runs only from a successful response.
                T.toastAsyncHttpError(mActivity, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isOk, NewOrganBaseResponse<OutAndReturnHcOrder> baseResponse) {
                L.e(baseResponse.toString());
                if (isOk) {
                    List<OutAndReturnHcOrder> results = baseResponse.getResults();
                    // An empty or null result list leaves the screen with no header and no items,
                    // and shows no message.
                    if (results != null && results.size() > 0) {
                        outStorage = results.get(0);
                        // `initView` must come first: it inflates the header views that `setData`
                        // writes into.
                        initView();
                        setData();
                    }
                } else {
                    T.showShort(mContext, baseResponse.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Inflates the header, looks up its widgets, sets default dates and the maker name, and wires
     * every picker row to its chooser screen. The caller inserts the returned view above the list.
     */
    private View headView() {
        //初始化退货入库view
        View headView = LayoutInflater.from(mContext).inflate(R.layout.headview_edit_hc_manage_return_out_storage, null);
        tvOutStorageOrderNumber = (TextView) headView.findViewById(R.id.tvOutStorageOrderNumber);
        tvRefundWarehouse = (TextView) headView.findViewById(R.id.tvRefundWarehouse);
        tvRefundDate = (TextView) headView.findViewById(R.id.tvRefundDate);
        tvRefundCompany = (TextView) headView.findViewById(R.id.tvRefundCompany);
        tvRefundDep = (TextView) headView.findViewById(R.id.tvRefundDep);
        tvRefunder = (TextView) headView.findViewById(R.id.tvRefunder);
        tvOrderMaker = (TextView) headView.findViewById(R.id.tvOrderMaker);
        tvOrderMakeDate = (TextView) headView.findViewById(R.id.tvOrderMakeDate);
        tvRemark = (EditText) headView.findViewById(R.id.tvRemark);
        tvHcCount = (TextView) headView.findViewById(R.id.tvHcCount);

        cbAllChoose = (CheckBox) headView.findViewById(R.id.cbAllChoose);
//退入仓库；退入日期；退入公司；退入部门；退入人；
        layoutRefundWarehouse = (LinearLayout) headView.findViewById(R.id.layoutRefundWarehouse);
        layoutRefundDate = (LinearLayout) headView.findViewById(R.id.layoutRefundDate);
        layoutRefundCompany = (LinearLayout) headView.findViewById(R.id.layoutRefundCompany);
        layoutRefundDep = (LinearLayout) headView.findViewById(R.id.layoutRefundDep);
        layoutRefunder = (LinearLayout) headView.findViewById(R.id.layoutRefunder);
        //入库类型
        tvCheckInType = (TextView) headView.findViewById(R.id.tvCheckInType);
        //入库类型选择
        layoutCheckInType = (LinearLayout) headView.findViewById(R.id.layoutCheckInType);
        // 分配给资产；两个资产的布局
        layoutAllocateAsset = (LinearLayout) headView.findViewById(R.id.layoutAllocateAsset);
        lineAllocateAsset = headView.findViewById(R.id.lineAllocateAsset);
        tvAllocateAsset = (TextView) headView.findViewById(R.id.tvAllocateAsset);
        // 设置时间和下单人
        tvRefundDate.setText(DateFormatUtil.getCurrentDoubleDate());
        tvOrderMaker.setText(SharedPreferencesUtil.getName(mContext));
        tvOrderMakeDate.setText(DateFormatUtil.getCurrentDoubleDate());
        layoutAllocateAsset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single-choice asset picker; the current asset, if any, is passed as a one-item
                // list so the picker can show it as selected, and the result returns under request
                // code 20001.
                intent = new Intent(mContext, ChooseNewApiManageAssetActivity.class);
                intent.putExtra("IsMoreChoose", false);
                if (asset != null) {
                    ArrayList<ApplyChooseAsset> assets = new ArrayList<>();
                    assets.add(asset);
                    intent.putExtra("assetList", assets);

                }
                intent.putExtra("assetState", getResources().getInteger(R.integer.AssetHandleType_USE_TYPE));
                startActivityForResult(intent, 20001);
            }
        });
        layoutCheckInType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current type goes in as a one-item list; "isOutStorageType" false asks the
                // chooser for check-in types, and the result returns under 40009.
                intent = new Intent(mContext, ChooseOutStorageTypeActivity.class);
                if (outStorageType != null) {
                    ArrayList<OutStorageType> storageTypes = new ArrayList<>();
                    storageTypes.add(outStorageType);
                    intent.putExtra("outStorageType", storageTypes);
                }
                intent.putExtra("isOutStorageType", false);
                startActivityForResult(intent, 40009);

            }
        });
        // The date dialog writes straight into `tvRefundDate`; submit later parses that text as
        // yyyy-MM-dd.
        layoutRefundDate.setOnClickListener(v -> DateFormatUtil.dateDialog(mContext, tvRefundDate).show());
        layoutRefundCompany.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ChooseCompanyActivity.class);
            if (returnCompany != null) {
                ArrayList<NewCompany> companies = new ArrayList<>();
                companies.add(returnCompany);
                intent.putExtra("company", companies);
            }
            startActivityForResult(intent, 10001);
        });
        layoutRefundDep.setOnClickListener(v -> {
            // Department choice depends on the company: with an empty company label a toast asks
            // for a company first and no picker opens.
            if (TextUtils.isEmpty(tvRefundCompany.getText().toString().trim())) {
                Toast.makeText(mContext, mContext.getString(R.string.toast_pormpt_select_company), Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(mContext, ChooseDepartmentActivity.class);
                // The current company code is passed so the department picker can scope its list
                // to that company.
                intent.putExtra("companyCode", companyCode);
                if (returnDepartment != null) {
                    ArrayList<NewDepartment> departments = new ArrayList<>();
                    departments.add(returnDepartment);
                    intent.putExtra("department", departments);
                }
                startActivityForResult(intent, 10002);
            }
        });

        layoutRefunder.setOnClickListener(v -> {
            // Company and department are passed as single objects here, unlike the company and
            // department pickers, which take one-item lists.
            Intent intent = new Intent(mContext, ChooseEmployeeOtherActivity.class);
            if (returnCompany != null) {
                intent.putExtra("company", returnCompany);
            }
            if (returnDepartment != null) {
                intent.putExtra("department", returnDepartment);
            }
            if (employee != null) {
                intent.putExtra("employee", employee);
            }
            mActivity.startActivityForResult(intent, 50002);
        });
        layoutRefundWarehouse.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ChooseHcManageRepertoryActivity.class);
            // `selectRepertory` and `repertoryCode` are fields of the base class; the current
            // warehouse is passed as a one-item list under "hcRepertory".
            if (selectRepertory != null) {
                ArrayList<Repertory> repertories = new ArrayList<Repertory>();
                repertories.add(selectRepertory);
                intent.putExtra("hcRepertory", repertories);

            }
            startActivityForResult(intent, 40002);
        });
        // Checking or unchecking the header box selects or clears every item through the base
        // class.
        cbAllChoose.setOnClickListener(v -> {
            CheckBox checkBox = (CheckBox) v;
            chooseAll(checkBox.isChecked());
        });
        // 全选
        setOnChooseListener(() -> {
            cbAllChoose.setChecked(isAllChoosed());
        });
        return headView;
    }

    /**
     * 设置界面的数据
     */
    private void setData() {
        if (outStorage != null) {
            //退掉仓库
            repertoryCode = outStorage.getWarehouseCode();
            tvRefundWarehouse.setText(outStorage.getWarehouseName());
            if (!TextUtils.isEmpty(repertoryCode) && !TextUtils.isEmpty(outStorage.getWarehouseName())) {
                selectRepertory = new Repertory();
                selectRepertory.setCode(repertoryCode);
                selectRepertory.setName(outStorage.getWarehouseName());
            }
            //退掉公司
            companyCode = outStorage.getCompanyCode();
            tvRefundCompany.setText(outStorage.getCompanyName());
            if (!TextUtils.isEmpty(companyCode) && !TextUtils.isEmpty(outStorage.getCompanyName())) {
                returnCompany = new NewCompany();
                returnCompany.setCode(companyCode);
                returnCompany.setName(outStorage.getCompanyName());
            }
            // 退掉部门
            departmentCode = outStorage.getDepartmentCode();
            tvRefundDep.setText(outStorage.getDepartmentName());
            if (!TextUtils.isEmpty(departmentCode) && !TextUtils.isEmpty(outStorage.getDepartmentName())) {
                returnDepartment = new NewDepartment();
                returnDepartment.setCode(departmentCode);
                returnDepartment.setName(outStorage.getDepartmentName());
            }
            tvOutStorageOrderNumber.setText(outStorage.getSerialNo());
            // The returning person's label comes from ReceiveByName, while the employee number
            // comes from UserEmployeeNo.
            tvRefunder.setText(outStorage.getReceiveByName());
            //经手人，退入人
            employeeNo = outStorage.getUserEmployeeNo();
            if (!TextUtils.isEmpty(employeeNo) && !TextUtils.isEmpty(outStorage.getReceiveByName())) {
                employee = new NewEmployee();
                employee.setEmployeeNo(employeeNo);
                employee.setEmployeeName(outStorage.getReceiveByName());
            }
            // 所有商品
            storageItems = outStorage.getConsumables();
            if (storageItems != null) {
                tvHcCount.setText(String.valueOf(storageItems.size()));
                mRvAdapter.setEntities(storageItems);
                mRvAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initView() {
        // Builds the screen once the order has loaded: title, submit button, signature settings,
        // list wiring and the header. It must run before `setData`.
        tvTitle.setText(mContext.getString(R.string.add_hc_return_storage));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));
        //设置签名相关
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        signatureSetting.signatureSetting(mContext);
        View headView = headView();
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);
        // Index 0 puts the header above the goods list inside the parent layout.
        parentLayout.addView(headView, 0);
        // The check-in type defaults to the first entry (value "0") on every load; the type in the
        // loaded order is not read.
        outStorageType = outStorageTypes.get(0);
        tvCheckInType.setText(outStorageType.getName());
        //设置分配给资产
        if (outStorage.getAssetId() != null) {
            asset = new ApplyChooseAsset();
            asset.setId(outStorage.getAssetId());
            asset.setName(outStorage.getAllocatedAssetName());
            tvAllocateAsset.setText(outStorage.getAllocatedAssetName());
        }
    }

    /**
     * 切换回到这个页面是传回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return nothing, so every branch below runs only on RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Warehouse picker: an empty result clears the selection, the code and the label
                // together.
                case 40002: {
                    //仓库选择，设置了仓库,退货入库
                    ArrayList<Repertory> repertories = (ArrayList<Repertory>) data.getSerializableExtra("hcRepertory");
                    //选择了一个仓库
                    if (repertories != null && repertories.size() > 0) {
                        selectRepertory = repertories.get(0);
                        repertoryCode = selectRepertory.getCode();
                        tvRefundWarehouse.setText(selectRepertory.getName());
                    } else {
                        selectRepertory = null;
                        repertoryCode = "";
                        tvRefundWarehouse.setText("");
                    }
                    break;
                }
                // Goods picker: a missing list is passed on as an empty list, so the base class
                // never gets null.
                case 40008: {
                    //商品选择，选择了退掉商品
                    ArrayList<StorageItem> items = (ArrayList<StorageItem>) data.getSerializableExtra("hcGood");
                    if (items == null) {
                        items = new ArrayList<>();
                    }
                    chooseGoodForResult(items);
                    break;
                }
                case 10001: {
                    //选择公司
                    ArrayList<NewCompany> companies = (ArrayList<NewCompany>) data.getSerializableExtra("company");
                    //            修改手动修改为true
                    isHandChange = true;
                    if (companies != null && companies.size() > 0) {
                        returnCompany = companies.get(0);
                        // The department belongs to the old company, so it is cleared only when
                        // the code really changes. For example, moving from code "A" to "B" clears
                        // the department, while picking "A" again keeps it. A null `companyCode`
                        // from the server skips the clearing.
                        if (companyCode != null && !companyCode.equals(returnCompany.getCode())) {
                            returnDepartment = null;
                            departmentCode = "";
                            tvRefundDep.setText("");
                        }
                        companyCode = returnCompany.getCode();
                        tvRefundCompany.setText(returnCompany.getName());
                    } else {
                        // An empty pick clears both the company and the department that depended
                        // on it.
                        returnCompany = null;
                        companyCode = "";
                        tvRefundCompany.setText("");
                        returnDepartment = null;
                        departmentCode = "";
                        tvRefundDep.setText("");
                    }
                    break;
                }
                case 10002: {
                    //部门
                    ArrayList<NewDepartment> departments = (ArrayList<NewDepartment>) data.getSerializableExtra("department");
                    // 修改手动修改为true
                    isHandChange = true;
                    if (departments != null && departments.size() > 0) {
                        returnDepartment = departments.get(0);
                        departmentCode = returnDepartment.getCode();
                        tvRefundDep.setText(returnDepartment.getName());
                    } else {
                        returnDepartment = null;
                        departmentCode = "";
                        tvRefundDep.setText("");
                    }
                    break;
                }
                case 20001: {
                    // 分配给资产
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
                case 50002: {
                    // 选择退入人
                    employee = (NewEmployee) data.getSerializableExtra("employee");
                    if (employee != null) {
                        tvRefunder.setText(employee.getEmployeeName());
                        employeeNo = employee.getEmployeeNo();
                        // When a company is showing and was picked by hand, the employee only
                        // fills an empty department, and only if the employee belongs to that same
                        // company. Otherwise the employee's company and department replace
                        // whatever was there.
                        if (!TextUtils.isEmpty(tvRefundCompany.getText()) && isHandChange) {
                            if (companyCode != null && companyCode.equals(employee.getCompanyCode())) {
                                if (TextUtils.isEmpty(tvRefundDep.getText())) {
                                    departmentCode = employee.getDepartmentCode();
                                    tvRefundDep.setText(employee.getDepartmentName());
                                    // Here the department object is rebuilt when its code is
                                    // non-null, while the branch below needs a non-empty code;
                                    // both need a non-empty name.
                                    if (departmentCode != null && !TextUtils.isEmpty(employee.getDepartmentName())) {
                                        returnDepartment = new NewDepartment();
                                        returnDepartment.setCode(employee.getDepartmentCode());
                                        returnDepartment.setName(employee.getDepartmentName());
                                    }
                                }
                            }
                        } else {
                            companyCode = employee.getCompanyCode();
                            tvRefundCompany.setText(employee.getCompanyName());
                            //退入公司
                            returnCompany = new NewCompany();
                            returnCompany.setId(employee.getCompanyId());
                            returnCompany.setName(employee.getCompanyName());
                            departmentCode = employee.getDepartmentCode();
                            tvRefundDep.setText(employee.getDepartmentName());
                            // If the employee has no department, the label is set to the
                            // employee's value but `returnDepartment` keeps its previous object.
                            if (!TextUtils.isEmpty(departmentCode) && !TextUtils.isEmpty(employee.getDepartmentName())) {
                                returnDepartment = new NewDepartment();
                                returnDepartment.setCode(departmentCode);
                                returnDepartment.setName(employee.getDepartmentName());
                            }
                        }
                    } else {
                        // A null employee clears only the label and number; the `employee` field
                        // itself becomes null through the assignment above.
                        tvRefunder.setText("");
                        employeeNo = "";
                    }
                    break;
                }
                case 40009: {
                    // 选择入库类型
                    ArrayList<OutStorageType> storageTypes = (ArrayList<OutStorageType>) data.getSerializableExtra("outStorageType");
                    if (storageTypes != null && storageTypes.size() > 0) {
                        outStorageType = storageTypes.get(0);
                        tvCheckInType.setText(outStorageType.getName());
                        // Only value "1" shows the asset row; any other type hides it and drops
                        // the chosen asset, so no assetId is sent.
                        if (Integer.parseInt(outStorageType.getValue()) == 1) {
                            lineAllocateAsset.setVisibility(View.VISIBLE);
                            layoutAllocateAsset.setVisibility(View.VISIBLE);
                        } else {
                            asset = null;
                            lineAllocateAsset.setVisibility(View.GONE);
                            layoutAllocateAsset.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty type pick clears the label, which makes submit stop at the
                        // check-in type check before `outStorageType` is dereferenced.
                        outStorageType = null;
                        tvCheckInType.setText("");
                        lineAllocateAsset.setVisibility(View.GONE);
                        layoutAllocateAsset.setVisibility(View.GONE);
                    }
                    break;
                }
                case 201: {
                    //扫描条码
                    String codeString = data.getStringExtra("ScanBarcode");
                    scanCodeToDetail(codeString);
                    break;
                }

            }
        }

    }

    @OnClick({R.id.btnPublic})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnPublic) {
            if (NetUtils.isNetworkAvailable(mContext)) {
                if (storageItems != null && storageItems.size() > 0) {
                    List<Map<String, Object>> items = new ArrayList<>();
                    for (int i = 0; i < storageItems.size(); i++) {
                        StorageItem item = storageItems.get(i);
                        Map<String, Object> id = new HashMap<>();
                        id.put("code", item.getCode());
                        // A missing batch number becomes "" both in the request map and on the
                        // item itself.
                        id.put("batchNo", TextUtils.isEmpty(item.getBatchNo()) ? "" : item.getBatchNo());
                        item.setBatchNo(TextUtils.isEmpty(item.getBatchNo()) ? "" : item.getBatchNo());
                        // Null or zero quantity stops the whole submit at the first bad item,
                        // before any header field is checked; the amount check below works the
                        // same way.
                        if (item.getQuantity() == null || item.getQuantity().floatValue() == 0f) {
                            T.showShort(mContext, mContext.getString(R.string.prompt_hc_item_head) + "\"" + item.getName() + "\"" + mContext.getString(R.string.prompt_hc_item_return_storage_number_end));
                            return;
                        }
                        if (item.getAmount() == null || item.getAmount().floatValue() == 0f) {
                            T.showShort(mContext, mContext.getString(R.string.prompt_hc_item_head) + "\"" + item.getName() + "\"" + mContext.getString(R.string.prompt_hc_item_return_storage_money_end));
                            return;
                        }
                        id.put("Quantity", item.getQuantity());
                        id.put("Amount", item.getAmount());
                        id.put("Remark", item.getRemark());
                        items.add(id);
                    }
                    // Header checks read the visible labels, not the code fields, so a label with
                    // text but a null code passes.
                    if (TextUtils.isEmpty(tvRefundCompany.getText().toString().trim())) {
                        T.showShort(mContext, mContext.getString(R.string.prompt_return_company_not_null));
                    } else if (TextUtils.isEmpty(tvRefundDep.getText().toString().trim())) {
                        T.showShort(mContext, mContext.getString(R.string.prompt_return_dep_not_null));
                    } else if (TextUtils.isEmpty(tvRefunder.getText().toString().trim())) {
                        T.showShort(mContext, mContext.getString(R.string.prompt_return_people_not_null));
                    } else if (TextUtils.isEmpty(tvCheckInType.getText().toString().trim())) {
                        T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.check_in_type));
                    } else if (outStorageType != null && Integer.parseInt(outStorageType.getValue()) == 1 && TextUtils.isEmpty(tvAllocateAsset.getText().toString().trim())) {
                        // 分配给资产
                        T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.allocate_asset));
                    } else {
                        Map<String, Object> outStorageMap = new HashMap<>();
                        // OutType is always 1 for this return screen, whatever check-in type was
                        // chosen.
                        outStorageMap.put("OutType", 1);
                        outStorageMap.put("WarehouseCode", repertoryCode);
                        outStorageMap.put("CompanyCode", companyCode);
                        outStorageMap.put("DepartmentCode", departmentCode);
                        outStorageMap.put("UserEmployeeNo", employeeNo);
                        // The date label is parsed as yyyy-MM-dd in milliseconds and divided down
                        // to whole seconds, for example 1,700,000,000,123 ms becomes
                        // 1,700,000,000.
                        long unixTimestamp = DateFormatUtil.StrToDate(tvRefundDate.getText().toString(), "yyyy-MM-dd").getTime() / 1000L;
                        outStorageMap.put("HandleTime", unixTimestamp);
                        outStorageMap.put("Remark", tvRemark.getText().toString());
                        outStorageMap.put("Products", items);
                        // The attachment key is sent with a null value and spelled as the server
                        // field "Attechments".
                        outStorageMap.put("Attechments", null);
                        // Cannot be null here: a null type leaves the type label empty, which the
                        // checks above reject.
                        outStorageMap.put("outStorageType", outStorageType.getValue());
                        if (asset != null) {
                            outStorageMap.put("assetId", asset.getId());

                        }
                        submit(outStorageMap);
                    }
                } else {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_item));
                }
            } else {
                T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
            }
        }
    }

    /**
     * 提交退货数据
     *
     * @param outStorageMap
     */
    private void submit(Map<String, Object> outStorageMap) {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url += "/v1/Consumable/AntiOutStorage";
        L.e(url);
        L.e(gson.toJson(outStorageMap));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(outStorageMap), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {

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
                T.toastAsyncHttpError(mActivity, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isOk, NewOrganBaseResponse baseResponse) {
                L.e(baseResponse.toString());
                if (isOk) {
                    // The signature screen opens only when the return-storage signature setting is
                    // 1 and the response carries both a serial number and a non-zero signature id.
                    if (signatureSetting.getHCTKOutStorageIsSignature() == 1 && !TextUtils.isEmpty(baseResponse.getSerialNo()) && baseResponse.getSignatureId() != 0) {
                        Intent intent = new Intent(mContext, HcManageReturnOutStorageSignatureActivity.class);
                        intent.putExtra("unSignatureId", baseResponse.getSignatureId());
                        intent.putExtra("serialNo", baseResponse.getSerialNo());
                        // The bill type is passed unchanged to the signature screen.
                        intent.putExtra("billType", SignatureState.BILLTYPE_HC_RETURN_STORAGE);
                        mContext.startActivity(intent);
                    }
                    // The three events go out on every successful submit, whether or not a
                    // signature screen was opened, so listening lists and search can refresh.
                    EventBus.getDefault().post(new OutStorage());
                    EventBus.getDefault().post(new UpdateGlobalSearch());
                    EventBus.getDefault().post(new UpdateListEntity(HcManageOutAndReturnStorageFragment.class.getSimpleName()));
                    // The form closes after any successful submit; on failure it stays open with
                    // the server message.
                    finish();
                } else {
                    T.showShort(mContext, baseResponse.getResponseStatus().getMessage());
                }

            }
        });
    }

    @Override
    public void signatureSetting(boolean isSuccess, SignatureSetting setting) {
        if (isSuccess) {
            signatureSetting = setting;
            SharedPreferencesUtil.saveSignature(mContext, setting);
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = AddHcManageReturnStorageActivity.this.getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            // Down events return the superclass result directly; only the other events take the
            // window and `onTouchEvent` path below.
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有 TouchEvent 了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public int getLayoutId() {
        // Layout for the base class to inflate; it holds `parentLayout` and the list into which
        // the header is inserted.
        return R.layout.activity_add_hc_manage_return_storage;
    }
}
