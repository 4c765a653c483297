/*
 * Loads one consumable return-to-storage order by the serial number passed in the launching
 * Intent, lets the user edit it and sends the edited order back to the server. The editable fields
 * are warehouse, date, company, department, handler, type, allocated asset and remark. onCreate
 * requests the order, and initView and setData run only in the success callback, so the header
 * views and their listeners exist only after a non-empty reply. Each header row opens a picker
 * with startActivityForResult, and onActivityResult stores the picked value as both a code field
 * and a model object, which the submit button later reads. After a successful save the activity
 * may open a signature screen, then posts EventBus refresh events and finishes.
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
import com.syneren.physicalinventory.model.consumable.Repertory;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.state.OutStorageType;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.choose.ChooseOutStorageTypeActivity;
import com.syneren.physicalinventory.ui.consumable.HcUtils;
import com.syneren.physicalinventory.ui.consumable.base.BaseHcManageReturnOutStorageActivity;
import com.syneren.physicalinventory.ui.consumable.choose.ChooseHcManageRepertoryActivity;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageOutAndReturnStorageFragment;
import com.syneren.physicalinventory.ui.interfaces.OnChooseListener;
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

/**
 * Edits an existing consumable return order. The item list, adapter, selected warehouse, warehouse
 * code and footer are inherited, while this class owns the header form and both server
 * round-trips.
 */
public class EditHcManageReturnStorageActivity extends BaseHcManageReturnOutStorageActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {

    @BindView(R.id.btnPublic)
    Button btnPublic;

    /**
     * These header views carry no BindView annotation. headView looks them up inside the inflated
     * header, so they stay null until the order detail has loaded and initView has run.
     */
    TextView tvOutStorageOrderNumber;
    TextView tvRefundWarehouse;
    TextView tvRefundDate;
    TextView tvRefundCompany;
    TextView tvRefundDep;
    TextView tvRefunder;
    EditText tvRemark;
    TextView tvOrderMaker;
    TextView tvOrderMakeDate, tvCheckInType, tvAllocateAsset;
    CheckBox cbAllChoose;
    LinearLayout layoutRefundWarehouse, layoutAllocateAsset;
    LinearLayout layoutRefundDate;
    LinearLayout layoutRefundCompany, layoutCheckInType;
    LinearLayout layoutRefundDep;
    LinearLayout layoutRefunder;
    View lineAllocateAsset;

    /**
     * Codes placed in the submit body. They are kept beside the matching model objects so that a
     * reopened picker can show the current choice. setData may overwrite them with empty or null
     * values taken from the loaded order.
     */
    private String companyCode = "";
    private String departmentCode = "";
    private String employeeNo = "";
    private NewCompany returnCompany;
    private NewDepartment returnDepartment;
    private NewEmployee employee;
    /**
     * Order returned by the detail request. Its serial number builds the submit URL, and its
     * signature status helps decide whether a signature screen follows the save.
     */
    private OutAndReturnHcOrder outStorage;
    /**
     * Currently chosen type. Its value string is parsed as an integer, and the value 1 shows the
     * allocated-asset row and makes an asset required on submit.
     */
    private OutStorageType outStorageType;
    private ApplyChooseAsset asset;
    SignatureSetting signatureSetting;

    /**
     * Set once the user picks a company or department by hand. While it is false, picking a
     * handler overwrites company and department with the handler's own, as traced in
     * onActivityResult under 50002.
     */
    private boolean isHandChange = false;//公司，部门，人员手动选中
    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_hc_manage_out_return_storage;
    }

    /**
     * Serial number of the order to edit, read from the launching Intent's "serialNo" extra and
     * appended to the detail query.
     */
    private String serialNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serialNo = getIntent().getStringExtra("serialNo");
        // The detail request must come first, because the header form is built only in its
        // response callback.
        checkOrderDetail();
    }

    /**
     * 查询出库单明细
     */
    public void checkOrderDetail() {
        // The base address depends on the quick-experience flag: the demo server over http when it
        // is set, otherwise the configured server over https. submit builds its URL the same way.
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url += "/v1/Consumable/OutStorage" + "?serialNo=" + serialNo;
        L.e(url);
        // Asynchronous GET; the progress dialog is shown in onBefore and dismissed in onAfter.
        OkHttp3ClientManager.getAsyn(mContext, url,
                new OkHttp3MyResultCallback<NewOrganBaseResponse<OutAndReturnHcOrder>>() {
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
                        T.toastAsyncHttpError(mActivity, e.fillInStackTrace());
                    }

                    @Override
                    public void onResponse(boolean isSuccess, NewOrganBaseResponse<OutAndReturnHcOrder> response) {
                        L.e(response.toString());
                        if (isSuccess) {
                            List<OutAndReturnHcOrder> data = response.getResults();
                            // Only the first result is used. A null or empty list skips initView
                            // and setData, leaving the screen without a header form.
                            if (data != null && data.size() > 0) {
                                outStorage = data.get(0);
                                // initView must run before setData, because setData writes into
                                // the views that initView creates through headView.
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
     * Inflates the header above the item list, looks up its views and wires each row to its
     * picker. Each picker receives the current selection wrapped in a one-element list so it can
     * preselect it. Its answer returns through onActivityResult under the request code passed
     * here.
     */
    private View headView() {
        LayoutInflater inflater =LayoutInflater.from(mContext);
        View headView = inflater.inflate(R.layout.headview_edit_hc_manage_return_out_storage, null);
        tvOutStorageOrderNumber = headView.findViewById(R.id.tvOutStorageOrderNumber);
        tvRefundWarehouse = headView.findViewById(R.id.tvRefundWarehouse);
        tvRefundDate = headView.findViewById(R.id.tvRefundDate);
        tvRefundCompany = headView.findViewById(R.id.tvRefundCompany);
        tvRefundDep = headView.findViewById(R.id.tvRefundDep);
        tvRefunder = headView.findViewById(R.id.tvRefunder);
        tvOrderMaker = headView.findViewById(R.id.tvOrderMaker);
        tvOrderMakeDate = headView.findViewById(R.id.tvOrderMakeDate);
        tvRemark = headView.findViewById(R.id.tvRemark);
        tvHcCount = headView.findViewById(R.id.tvHcCount);
        cbAllChoose = headView.findViewById(R.id.cbAllChoose);
        layoutRefundWarehouse = headView.findViewById(R.id.layoutRefundWarehouse);
        layoutRefundDate = headView.findViewById(R.id.layoutRefundDate);
        layoutRefundCompany = headView.findViewById(R.id.layoutRefundCompany);
        layoutRefundDep = headView.findViewById(R.id.layoutRefundDep);

        layoutRefunder = headView.findViewById(R.id.layoutRefunder);
        tvCheckInType = headView.findViewById(R.id.tvCheckInType);
        layoutCheckInType = headView.findViewById(R.id.layoutCheckInType);
        layoutAllocateAsset = headView.findViewById(R.id.layoutAllocateAsset);
        lineAllocateAsset = headView.findViewById(R.id.lineAllocateAsset);
        tvAllocateAsset = headView.findViewById(R.id.tvAllocateAsset);
        // Opens the asset picker in single-choice mode, filtered by the use handle type. Its
        // result returns under 20001 as "choosedAssets".
        layoutAllocateAsset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, ChooseNewApiManageAssetActivity.class);
                intent.putExtra("IsMoreChoose", false);
                if(asset != null) {
                    ArrayList<ApplyChooseAsset> assets = new ArrayList<>();
                    assets.add(asset);
                    intent.putExtra("assetList", assets);
                }
                intent.putExtra("assetState", getResources().getInteger(R.integer.AssetHandleType_USE_TYPE));
                startActivityForResult(intent, 20001);
            }
        });

        // Opens the type picker with "isOutStorageType" set to false; the result returns under
        // 40009.
        layoutCheckInType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, ChooseOutStorageTypeActivity.class);
                if (outStorageType != null) {
                    ArrayList<OutStorageType> outStorageTypes = new ArrayList<>();
                    outStorageTypes.add(outStorageType);
                    intent.putExtra("outStorageType", outStorageTypes);
                }
                intent.putExtra("isOutStorageType", false);
                startActivityForResult(intent, 40009);
            }
        });
        // Opens the warehouse picker with the current warehouse preselected; the result returns
        // under 40002 as "hcRepertory".
        layoutRefundWarehouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseHcManageRepertoryActivity.class);
                if (selectRepertory != null) {
                    ArrayList<Repertory> repertories = new ArrayList<>();
                    repertories.add(selectRepertory);
                    intent.putExtra("hcRepertory", repertories);
                }
                startActivityForResult(intent, 40002);
            }
        });

        // The date dialog writes straight into tvRefundDate, and submit later parses that text
        // with the pattern yyyy-MM-dd.
        layoutRefundDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFormatUtil.dateDialog(mContext, tvRefundDate).show();
            }
        });

        layoutRefundCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseCompanyActivity.class);
                if (returnCompany != null) {
                    ArrayList<NewCompany> companies = new ArrayList<>();
                    companies.add(returnCompany);
                    intent.putExtra("company", companies);
                }
                startActivityForResult(intent, 10001);
            }
        });

        layoutRefundDep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A department can be chosen only after a company. The check reads the displayed
                // company name rather than companyCode, and companyCode is then passed to scope
                // the department picker.
                String companyName = tvRefundCompany.getText().toString().trim();
                if (TextUtils.isEmpty(companyName)) {
                    Toast.makeText(mContext, mContext.getString(R.string.toast_pormpt_select_company), Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(mContext, ChooseDepartmentActivity.class);
                    intent.putExtra("companyCode", companyCode);
                    if (returnDepartment != null) {
                        ArrayList<NewDepartment> departments = new ArrayList<>();
                        departments.add(returnDepartment);
                        intent.putExtra("department", departments);
                    }
                    startActivityForResult(intent, 10002);
                }
            }
        });

        // The handler picker receives the current company, department and employee as single
        // objects rather than lists. Its result returns under 50002.
        layoutRefunder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseEmployeeOtherActivity.class);
                if(returnCompany != null){
                    intent.putExtra("company", returnCompany);
                }
                if(returnDepartment != null){
                    intent.putExtra("department", returnDepartment);
                }
                if (employee != null) {
                    intent.putExtra("employee", employee);
                }
                mActivity.startActivityForResult(intent, 50002);
            }
        });

        // Clicking the header checkbox selects or clears every item through chooseAll. The
        // listener set below works the other way, re-syncing the checkbox from isAllChoosed
        // whenever one item's choice changes.
        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                chooseAll(checkBox.isChecked());
            }
        });

        setOnChooseListener(new OnChooseListener() {
            @Override
            public void onChoose() {
                cbAllChoose.setChecked(isAllChoosed());
            }
        });
        return headView;
    }

    /**
     * Copies the loaded order into the header fields and the list. Each preselection object
     * (warehouse, company, department, employee) is rebuilt only when both its code and its name
     * are non-empty, so a picker never opens with a half-filled choice. The code fields themselves
     * are copied even when empty or null.
     */
    private void setData(){
        if (outStorage != null) {
            // The allocated asset is rebuilt only when the order carries an asset id; otherwise
            // asset stays null.
            if (outStorage.getAssetId() != null) {
                asset = new ApplyChooseAsset();
                asset.setId(outStorage.getAssetId());
                asset.setName(outStorage.getAllocatedAssetName());
                tvAllocateAsset.setText(outStorage.getAllocatedAssetName());
            }
            String string = "";
            // The type label comes from comparing the order's type with two OutStorageType
            // constants. Any other type leaves the label empty, and only the accessory type shows
            // the allocated-asset row.
            if(outStorage.getOutStorageType() == OutStorageType.USE_OUT_STORAGE){
                string = getResources().getString(R.string.check_out_type_check_in);
            }else if(outStorage.getOutStorageType() == OutStorageType.ACCESSORY_OUT_STORAGE){
                string = getResources().getString(R.string.accssory_check_in);
                lineAllocateAsset.setVisibility(View.VISIBLE);
                layoutAllocateAsset.setVisibility(View.VISIBLE);
            }
            tvCheckInType.setText(string);
            // Rebuilt from the numeric type as a string holding only the value, no name, so the
            // submit check on value 1 works before any re-pick.
            outStorageType = new OutStorageType();
            outStorageType.setValue(String.valueOf(outStorage.getOutStorageType()));

            tvOutStorageOrderNumber.setText(outStorage.getSerialNo());
            tvRefundWarehouse.setText(outStorage.getWarehouseName());
            repertoryCode = outStorage.getWarehouseCode();
            if(!TextUtils.isEmpty(repertoryCode) && !TextUtils.isEmpty(outStorage.getWarehouseName())){
                selectRepertory = new Repertory();
                selectRepertory.setCode(repertoryCode);
                selectRepertory.setName(outStorage.getWarehouseName());
            }
            tvRefundCompany.setText(outStorage.getCompanyName());
            companyCode = outStorage.getCompanyCode();
            if(!TextUtils.isEmpty(companyCode) && !TextUtils.isEmpty(outStorage.getCompanyName())){
                returnCompany = new NewCompany();
                returnCompany.setCode(companyCode);
                returnCompany.setName(outStorage.getCompanyName());
            }
            tvRefundDep.setText(outStorage.getDepartmentName());
            departmentCode = outStorage.getDepartmentCode();
            if(!TextUtils.isEmpty(departmentCode) && !TextUtils.isEmpty(outStorage.getDepartmentName())){
                returnDepartment = new NewDepartment();
                returnDepartment.setCode(departmentCode);
                returnDepartment.setName(outStorage.getDepartmentName());
            }
            tvRefunder.setText(outStorage.getReceiveByName());
            employeeNo = outStorage.getUserEmployeeNo();
            if(!TextUtils.isEmpty(employeeNo) && !TextUtils.isEmpty(outStorage.getReceiveByName())){
                employee = new NewEmployee();
                employee.setEmployeeNo(employeeNo);
                employee.setEmployeeName(outStorage.getReceiveByName());
            }
            tvRemark.setText(outStorage.getRemark());
            storageItems = outStorage.getConsumables();
            // HandleTime is stored in seconds, and multiplying by 1000L gives milliseconds as a
            // long before formatting. For example, 86400 seconds becomes 86400000 ms, which is one
            // day after the epoch.
            tvRefundDate.setText(DateFormatUtil.longToString(outStorage.getHandleTime() * 1000L, "yyyy-MM-dd"));
            // Maker and make date show the current user and today, not values stored on the order.
            tvOrderMaker.setText(SharedPreferencesUtil.getName(mContext));
            tvOrderMakeDate.setText(DateFormatUtil.getCurrentDoubleDate());
            // The item count, adapter contents, footer totals and footer attachment are refreshed
            // only when the order carries a consumables list.
            if (storageItems != null) {
                for (int i = 0; i < storageItems.size(); i++) {
                    StorageItem temp = storageItems.get(i);
                    temp.setCode(temp.getCode());
                }
                String s = String.valueOf(storageItems.size());
                tvHcCount.setText(s);
                mRvAdapter.setEntities(storageItems);
                mRvAdapter.notifyDataSetChanged();
                // Totals are computed into footerView before it is attached below the list.
                HcUtils.computeTotal(footerView, storageItems);
                HcUtils.addHcFooterView(parentLayout, mRvAdapter, footerView);
            }

        }
    }

    /**
     * Shows the submit button, sets the title and starts loading signature settings, whose result
     * arrives later through signatureSetting. It then builds the header and inserts it at index 0
     * of parentLayout so it sits above the list.
     */
    private void initView() {
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));
        tvTitle.setText(mContext.getString(R.string.edit_hc_return_storage));
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        signatureSetting.signatureSetting(mContext);
        View headView = headView();
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);
        parentLayout.addView(headView, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns early, so the previous selection stays unchanged.
        if (resultCode != RESULT_OK) return;
        ArrayList<NewCompany> companies;
        ArrayList<NewDepartment> departments;
        ArrayList<Repertory> hcRepertories;
        Repertory hcRepertory;
        ArrayList<OutStorageType> outStorageTypes;
        ArrayList<ApplyChooseAsset> assets;
        switch (requestCode) {
            // A scanned barcode read from "ScanBarcode" is handed to scanCodeToDetail.
            case 201:
                String serialNo = data.getStringExtra("ScanBarcode");
                scanCodeToDetail(serialNo);
                break;
            // An empty result clears the type and hides the asset row. A chosen type with value 1
            // shows the row. Any other value hides the row and drops the asset so that no assetId
            // is sent.
            case 40009:// 入库类型
                outStorageTypes = (ArrayList<OutStorageType>) data.getSerializableExtra("outStorageType");
                if(outStorageTypes != null && outStorageTypes.size() > 0){
                    outStorageType = outStorageTypes.get(0);
                    tvCheckInType.setText(outStorageType.getName());
                    if(Integer.parseInt(outStorageType.getValue()) == 1) {
                        lineAllocateAsset.setVisibility(View.VISIBLE);
                        layoutAllocateAsset.setVisibility(View.VISIBLE);
                    } else {
                        asset = null;
                        lineAllocateAsset.setVisibility(View.GONE);
                        layoutAllocateAsset.setVisibility(View.GONE);
                    }
                }else {
                    outStorageType = null;
                    tvCheckInType.setText("");
                    lineAllocateAsset.setVisibility(View.GONE);
                    layoutAllocateAsset.setVisibility(View.GONE);
                }
                break;
            // Switching to a different company clears the department, since the old companyCode is
            // compared before it is overwritten. Example: old "A" and new "B" clears the
            // department, while re-picking "A" keeps it. An empty result clears both company and
            // department.
            case 10001:// 退库公司
                companies = (ArrayList<NewCompany>) data.getSerializableExtra("company");
                isHandChange = true;
                if (companies != null && companies.size() > 0) {
                    returnCompany = companies.get(0);

                    if (companyCode != null && !companyCode.equals(returnCompany.getCode())) {
                        returnDepartment = null;
                        departmentCode = "";
                        tvRefundDep.setText("");
                    }
                    companyCode = returnCompany.getCode();
                    tvRefundCompany.setText(returnCompany.getName());
                } else {
                    returnCompany = null;
                    companyCode = "";
                    tvRefundCompany.setText("");

                    returnDepartment = null;
                    departmentCode = "";
                    tvRefundDep.setText("");
                }
                break;
            // Replaces or clears the department and marks the choice as made by hand.
            case 10002:// 退库部门
                departments = (ArrayList<NewDepartment>) data.getSerializableExtra("department");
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
            // Keeps the picked warehouse both as the preselection object and as repertoryCode,
            // which goes into the submit body. An empty result clears both.
            case 40002:// 退库仓库
                hcRepertories = (ArrayList<Repertory>) data.getSerializableExtra("hcRepertory");
                if (hcRepertories != null && hcRepertories.size() > 0) {
                    hcRepertory = hcRepertories.get(0);
                    selectRepertory = hcRepertory;
                    repertoryCode = hcRepertory.getCode();
                    tvRefundWarehouse.setText(hcRepertory.getName());
                } else {
                    selectRepertory = null;
                    repertoryCode = "";
                    tvRefundWarehouse.setText("");
                }
                break;
            // A missing "hcGood" extra becomes an empty list, so chooseGoodForResult always
            // receives a list.
            case 40008:
                ArrayList hcGoods = (ArrayList) data.getSerializableExtra("hcGood");
                if(hcGoods == null) {
                    hcGoods = new ArrayList<>();
                }
                chooseGoodForResult(hcGoods);
                break;
            // Stores the first chosen asset, or clears the asset when none came back.
            case 20001:
                assets = (ArrayList<ApplyChooseAsset>) data.getSerializableExtra("choosedAssets");
                if (assets != null && assets.size() > 0) {
                    asset = assets.get(0);
                    tvAllocateAsset.setText(asset.getName());
                } else {
                    asset = null;
                    tvAllocateAsset.setText("");
                }
                break;
            // If a company is shown and was chosen by hand, the handler only fills the department.
            // That happens only when the handler belongs to the same company and no department is
            // shown yet. Otherwise company and department are overwritten with the handler's own.
            // Example: company "A" picked by hand, department empty, handler in "A" fills the
            // department; a handler in "B" changes nothing else. A null employee clears only the
            // handler name and number.
            case 50002:// 经手人
                NewEmployee employee = (NewEmployee) data.getSerializableExtra("employee");
                this.employee = employee;
                if (employee != null) {
                    tvRefunder.setText(employee.getEmployeeName());
                    employeeNo = employee.getEmployeeNo();
                    if(!TextUtils.isEmpty(tvRefundCompany.getText()) && isHandChange){
                        if(companyCode != null && companyCode.equals(employee.getCompanyCode())
                                && TextUtils.isEmpty(tvRefundDep.getText())){
                            departmentCode = employee.getDepartmentCode();
                            tvRefundDep.setText(employee.getDepartmentName());
                            if(!TextUtils.isEmpty(departmentCode) && !TextUtils.isEmpty(employee.getDepartmentName())){
                                returnDepartment = new NewDepartment();
                                returnDepartment.setCode(departmentCode);
                                returnDepartment.setName(employee.getDepartmentName());
                            }
                        }

                    }else{
                        companyCode = employee.getCompanyCode();
                        tvRefundCompany.setText(employee.getCompanyName());
                        returnCompany = new NewCompany();
                        returnCompany.setId(employee.getCompanyId());
                        returnCompany.setName(employee.getCompanyName());

                        departmentCode = employee.getDepartmentCode();
                        tvRefundDep.setText(employee.getDepartmentName());
                        if(!TextUtils.isEmpty(departmentCode) && !TextUtils.isEmpty(employee.getDepartmentName())){
                            returnDepartment = new NewDepartment();
                            returnDepartment.setCode(departmentCode);
                            returnDepartment.setName(employee.getDepartmentName());
                        }
                    }
                } else {
                    tvRefunder.setText("");
                    employeeNo = "";
                }
                break;
        }
    }

    @OnClick(R.id.btnPublic)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPublic:
                if (NetUtils.isNetworkAvailable(mContext)) {
                    if (storageItems != null && storageItems.size() > 0) {
                        List<Map<String, Object>> mapList = new ArrayList<>();
                        for (int i = 0; i < storageItems.size(); i++) {
                            StorageItem temp = storageItems.get(i);
                            Map<String, Object> map = new HashMap<>();
                            map.put("code", temp.getCode());
                            // A null or empty batch number becomes "" in both the request map and
                            // the item itself.
                            map.put("batchNo", TextUtils.isEmpty(temp.getBatchNo()) ? "" : temp.getBatchNo());
                            temp.setBatchNo(TextUtils.isEmpty(temp.getBatchNo()) ? "" : temp.getBatchNo());
                            // A null or zero quantity or amount stops submission, and the toast
                            // names the item.
                            if(temp.getQuantity() == null || temp.getQuantity()== 0) {
                                T.showShort(mContext, mContext.getString(R.string.prompt_hc_item_head) + "\""
                                        + temp.getName() + "\"" + mContext.getString(R.string.prompt_hc_item_return_storage_number_end));
                                return;
                            }
                            if(temp.getAmount()== null || temp.getAmount()== 0) {
                                T.showShort(mContext, mContext.getString(R.string.prompt_hc_item_head) + "\""
                                        + temp.getName() + "\"" + mContext.getString(R.string.prompt_hc_item_return_storage_money_end));
                                return;
                            }
                            map.put("Quantity", temp.getQuantity());
                            map.put("Amount", temp.getAmount());
                            map.put("Remark", temp.getRemark());
                            mapList.add(map);
                        }
                        // The header checks read the displayed text, not the stored codes.
                        if (TextUtils.isEmpty(tvRefundCompany.getText().toString().trim())) {
                            T.showShort(mContext, mContext.getString(R.string.prompt_return_company_not_null));
                        } else if (TextUtils.isEmpty(tvRefundDep.getText().toString().trim())) {
                            T.showShort(mContext, mContext.getString(R.string.prompt_return_dep_not_null));
                        } else if (TextUtils.isEmpty(tvRefunder.getText().toString().trim())) {
                            T.showShort(mContext, mContext.getString(R.string.prompt_return_people_not_null));
                        }
                        else if (TextUtils.isEmpty(tvCheckInType.getText().toString().trim())) {
                            T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.check_in_type));
                        }else if (outStorageType != null && Integer.parseInt(outStorageType.getValue()) == 1 && TextUtils.isEmpty(tvAllocateAsset.getText().toString().trim())) {
                            T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.allocate_asset));
                        }else {
                            // OutType is fixed at 1. HandleTime is the date text parsed with
                            // yyyy-MM-dd and divided by 1000, giving seconds, the same unit
                            // setData multiplied back to milliseconds. assetId is added only when
                            // an asset is set.
                            final Map<String, Object> parms = new HashMap<>();
                            parms.put("OutType", 1);
                            parms.put("WarehouseCode", repertoryCode);
                            parms.put("CompanyCode", companyCode);
                            parms.put("DepartmentCode", departmentCode);
                            parms.put("UserEmployeeNo", employeeNo);
                            parms.put("HandleTime", DateFormatUtil.StrToDate(tvRefundDate.getText().toString(), "yyyy-MM-dd").getTime() / 1000);
                            parms.put("Remark", tvRemark.getText().toString());
                            parms.put("Products", mapList);
                            parms.put("Attechments", null);
                            parms.put("outStorageType", outStorageType.getValue());
                            if( asset != null ) {
                                parms.put("assetId",asset.getId());
                            }
                            submit(parms);
                        }
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.prompt_choose_item));
                    }
                } else {
                    T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                }

                break;
        }
    }

    /**
     * 提交服务器
     */
    private void submit(Map<String, Object> parms) {
        // Posts the edited order as JSON to the AntiOutStorage put endpoint, keyed by the loaded
        // order's serial number rather than any serial scanned later.
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url += "/v1/Consumable/AntiOutStorage/{SerialNo}/put".replace("{SerialNo}", outStorage.getSerialNo());
        L.e(url);
        L.e(gson.toJson(parms));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(parms),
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
                        T.toastAsyncHttpError(mActivity, e.fillInStackTrace());
                    }

                    @Override
                    public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                        L.e(response.toString());
                        if (isSuccess) {
                            // A signature screen opens only when the loaded order has a signature
                            // status and the loaded settings return 1 for this bill kind. The
                            // response must also carry a serial number and a non-zero signature
                            // id. Otherwise the screen simply closes.
                            if(outStorage.getSignatureStatus() != null && signatureSetting.getHCTKOutStorageIsSignature() == 1){
                                if(!TextUtils.isEmpty(response.getSerialNo()) && response.getSignatureId() != 0){
                                    Intent intent = new Intent(mContext, HcManageReturnOutStorageSignatureActivity.class);
                                    intent.putExtra("unSignatureId", response.getSignatureId());
                                    intent.putExtra("serialNo", response.getSerialNo());
                                    intent.putExtra("billType", SignatureState.BILLTYPE_HC_RETURN_STORAGE);
                                    mContext.startActivity(intent);
                                }
                            }
                            // These events ask other screens and lists to refresh. finish runs
                            // after them, on every successful save, whether or not a signature
                            // screen was started.
                            EventBus.getDefault().post(new OutAndReturnHcOrder());
                            EventBus.getDefault().post(new UpdateGlobalSearch());
                            EventBus.getDefault().post(new UpdateListEntity(HcManageOutAndReturnStorageFragment.class.getSimpleName()));
                            finish();
                        } else {
                            T.showShort(mContext, response.getResponseStatus().getMessage());
                        }
                    }
                });
    }

    @Override
    public void signatureSetting(boolean isSuccess, SignatureSetting signatureSetting) {
        if(isSuccess){
            this.signatureSetting = signatureSetting;
            SharedPreferencesUtil.saveSignature(mContext, signatureSetting);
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
     * 点击EditText之外的地方输入法消失
     *
     * @param ev 事件触摸
     * @return 消耗事件与否
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, hides the keyboard when KeyBoardUtils judges the touch to be outside
        // the focused input, then dispatches normally. Other actions go straight to the window and
        // fall back to onTouchEvent when the window does not consume them.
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
}
