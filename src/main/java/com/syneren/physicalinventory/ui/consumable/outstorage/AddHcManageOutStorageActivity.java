/*
 * Builds and submits a new consumable out-storage order: the user picks a warehouse, a receiving
 * company, department and employee, an out-storage type and, for type value 1, an allocated asset,
 * then lists consumable items with quantities. Picker screens are started with request codes from
 * the header click handlers, and onActivityResult writes each picked value into both the header
 * text views and the code fields. The submit handler checks the form in a fixed order, builds a
 * JSON map and posts it asynchronously. The response then leads to a usage warning, a signature
 * screen or closing the activity. Required custom fields load in the background, and a submit made
 * before they arrive only starts another load.
 */
package com.syneren.physicalinventory.ui.consumable.outstorage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.syneren.physicalinventory.ui.interfaces.OnChooseListener;
import com.syneren.physicalinventory.ui.manage.choose.ChooseCompanyActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseDepartmentActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseEmployeeOtherActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseNewApiManageAssetActivity;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.consumable.HcManageOutStorageSignatureActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.util.UsageCheckResultUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * The header rows and their click handlers are created in headView rather than in the activity
 * layout. The activity itself is the click listener for the submit button and the callback for the
 * signature settings query.
 */
public class AddHcManageOutStorageActivity extends BaseHcManageOutStorageActivity implements OnClickListener, SignatureSetting.SignatureSettingCallback {
    @BindView(R.id.btnPublic)
    Button btnPublic;
    /**
     * Unlike btnPublic, these views are not bound by annotation. headView assigns them from the
     * inflated header, so they are null until initView has run.
     */
    CheckBox cbAllChoose;
    LinearLayout layoutAllocateAsset;
    LinearLayout layoutBusinessDate;
    LinearLayout layoutOutStorageType;
    LinearLayout layoutOutStorageWarehouse;
    LinearLayout layoutUseCompany;
    LinearLayout layoutUseDep;
    LinearLayout layoutUser;
    View lineAllocateAsset;
    LinearLayout rootOtherFeild;
    SignatureSetting signatureSetting;
    TextView tvAllocateAsset;
    TextView tvBusinessDate;
    TextView tvOrderMakeDate;
    TextView tvOrderMaker;
    TextView tvOutStorageOrderNumber;
    TextView tvOutStorageType;
    TextView tvOutStorageWarehouse;
    EditText tvRemark;
    TextView tvUseCompany;
    TextView tvUseDep;
    TextView tvUser;
    /**
     * Current picks made through the picker screens. Each is also sent back to its picker as the
     * preselected value, and a null means nothing is picked.
     */
    private NewEmployee employee;
    private NewCompany outCompany;
    private NewDepartment outDepartment;
    /**
     * Custom field values as the string returned by CustomFieldActivity. The same string is sent
     * as DataJson and passed to the required-field check.
     */
    private String customFields;
    private List<CustomField> requiredKeys = new ArrayList<>();
    /**
     * Set only by loadRequiredKeys once the load succeeds. The submit handler checks it before
     * running the required-field test.
     */
    private boolean requiredKeysLoaded = false;
    /**
     * Filled by initFilterModels with two entries whose values are "0" and "1". initView picks
     * index 0 as the default type.
     */
    private List<OutStorageType> outStorageTypes = new ArrayList<>();
    private OutStorageType outStorageType;
    private ApplyHcOutSendOrder<ApplyHcProductSendModel> hcOutSendOrder = new ApplyHcOutSendOrder<>();
    /**
     * Asset chosen for the value-1 out-storage type. When present it is sent as assetId, and
     * choosing any other type resets it to null.
     */
    private ApplyChooseAsset asset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hcState, intent, repertoryCode and selectRepertory are not declared here. They are
        // fields this activity uses from its base class.
        hcState = 3;
        intent = getIntent();
        StorageItem storageItem = (StorageItem) intent.getSerializableExtra("hcGood");
        // initFilterModels must run before initView, because initView reads outStorageTypes.get(0)
        // and would fail on an empty list.
        initFilterModels();
        initView();

        // The optional "hcGood" extra opens the form for one item. Its warehouse becomes the
        // preselected warehouse, and the item becomes the first line.
        if (storageItem != null) {
            // The warehouse code and name may hold several comma-separated entries, and only the
            // first is used. For example, codes "W1,W2" with names "Main,Spare" give code W1 and
            // name Main.
            repertoryCode = storageItem.getWarehouseCode().split(",")[0];
            tvOutStorageWarehouse.setText(storageItem.getWarehouseName().split(",")[0]);
            // A Repertory is built only when both the code and the name are non-empty. Otherwise
            // the text is shown but selectRepertory stays unset.
            if (!TextUtils.isEmpty(repertoryCode) && !TextUtils.isEmpty(storageItem.getWarehouseName())) {
                selectRepertory = new Repertory();
                selectRepertory.setCode(repertoryCode);
                selectRepertory.setName(storageItem.getWarehouseName().split(",")[0]);
            }
            ArrayList<StorageItem> list = new ArrayList<>();
            list.add(storageItem);
            chooseGoodForResult(list, false, false);
        }
        // Fills requiredKeys asynchronously. Until onSuccess runs, a submit requests the fields
        // again and sends nothing. The same form id string is passed to
        // CustomFieldActivity and judgRequired and must match in all three places.
        loadRequiredKeys();

    }

    /**
     * Inflates the order header and assigns every header view field. It wires each row to its
     * picker screen with a request code that onActivityResult matches, and it fills the default
     * maker and dates. It is inflated with a null parent so that initView can insert it into
     * parentLayout itself.
     */
    private View headView() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.headview_edit_hc_manage_out_storage, null);
        tvOutStorageOrderNumber = headView.findViewById(R.id.tvOutStorageOrderNumber);
        tvOutStorageWarehouse = headView.findViewById(R.id.tvOutStorageWarehouse);
        tvBusinessDate = headView.findViewById(R.id.tvBusinessDate);
        tvUseCompany = headView.findViewById(R.id.tvUseCompany);
        tvUseDep = headView.findViewById(R.id.tvUseDep);
        tvUser = headView.findViewById(R.id.tvUser);
        tvOrderMaker = headView.findViewById(R.id.tvOrderMaker);
        tvOrderMakeDate = headView.findViewById(R.id.tvOrderMakeDate);
        tvRemark = headView.findViewById(R.id.tvRemark);
        tvHcCount = headView.findViewById(R.id.tvHcCount);

        cbAllChoose = headView.findViewById(R.id.cbAllChoose);

        layoutOutStorageWarehouse = headView.findViewById(R.id.layoutOutStorageWarehouse);
        layoutBusinessDate = headView.findViewById(R.id.layoutBusinessDate);
        layoutUseCompany = headView.findViewById(R.id.layoutUseCompany);
        layoutUseDep = headView.findViewById(R.id.layoutUseDep);
        layoutUser = headView.findViewById(R.id.layoutUser);

        rootOtherFeild = headView.findViewById(R.id.rootOtherFeild);

        tvOutStorageType = headView.findViewById(R.id.tvOutStorageType);
        layoutOutStorageType = headView.findViewById(R.id.layoutOutStorageType);

        layoutAllocateAsset = headView.findViewById(R.id.layoutAllocateAsset);
        lineAllocateAsset = headView.findViewById(R.id.lineAllocateAsset);
        tvAllocateAsset = headView.findViewById(R.id.tvAllocateAsset);
        // Request code 20001 comes back to the asset branch of onActivityResult. Single-choice
        // mode is used, and any current asset is sent as a one-element list so the picker can mark
        // it.
        layoutAllocateAsset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, ChooseNewApiManageAssetActivity.class);
                intent.putExtra("IsMoreChoose", false);
                if (asset != null) {
                    List<ApplyChooseAsset> chooseAssets = new ArrayList<>();
                    chooseAssets.add(asset);
                    intent.putExtra("assetList", (Serializable) chooseAssets);
                }
                intent.putExtra("assetState", getResources().getInteger(R.integer.AssetHandleType_USE_TYPE));
                startActivityForResult(intent, 20001);
            }
        });
        layoutOutStorageType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, ChooseOutStorageTypeActivity.class);
                if (outStorageType != null) {
                    // The current type is sent as an untyped one-element list. The 40009 branch
                    // reads the picked types back under the same "outStorageType" key.
                    ArrayList list = new ArrayList();
                    list.add(outStorageType);
                    intent.putExtra("outStorageType", list);
                }
                startActivityForResult(intent, 40009);
            }
        });
        rootOtherFeild.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, CustomFieldActivity.class);
                // The same form id string is used in judgRequired and in loadRequiredKeys. The
                // current customFields string is sent so the editor opens with the values already
                // entered.
                intent.putExtra("AssetFormId", "214ff2e3-e863-4ded-a876-6fe249c7e833");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
            }
        });
        // The maker name comes from stored preferences. Both dates start as the current date, but
        // only the business date can be changed, through the date dialog below. The business date
        // text is parsed again at submit to produce HandleTime.
        tvOrderMaker.setText(SharedPreferencesUtil.getName(mContext));
        tvOrderMakeDate.setText(DateFormatUtil.getCurrentDoubleDate());
        tvBusinessDate.setText(DateFormatUtil.getCurrentDoubleDate());
        layoutBusinessDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFormatUtil.dateDialog(mContext, tvBusinessDate).show();
            }
        });

        layoutOutStorageWarehouse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseHcManageRepertoryActivity.class);
                if (selectRepertory != null) {
                    List<Repertory> repertories = new ArrayList<>();
                    repertories.add(selectRepertory);
                    intent.putExtra("hcRepertory", (Serializable) repertories);
                }
                startActivityForResult(intent, 40002);
            }
        });

        layoutUseCompany.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseCompanyActivity.class);
                if (outCompany != null) {
                    List<NewCompany> newCompanyList = new ArrayList<>();
                    newCompanyList.add(outCompany);
                    intent.putExtra("company", (Serializable) newCompanyList);
                }
                startActivityForResult(intent, 10001);
            }
        });
        layoutUseDep.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A department can only be picked after a company, because the department picker
                // is limited by companyCode. Without a company the user sees a prompt and no
                // screen opens.
                if (TextUtils.isEmpty(tvUseCompany.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.use_asset_company));
                } else {
                    Intent intent = new Intent(mContext, ChooseDepartmentActivity.class);
                    intent.putExtra("companyCode", companyCode);
                    if (outDepartment != null) {
                        List<NewDepartment> newDepartmentList = new ArrayList<>();
                        newDepartmentList.add(outDepartment);
                        intent.putExtra("department", (Serializable) newDepartmentList);
                    }
                    startActivityForResult(intent, 10002);
                }
            }
        });
        layoutUser.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Company, department and current employee are each passed only when set, so the
                // employee picker can filter and preselect. Request code 50002 matches the
                // employee branch of onActivityResult.
                Intent intent = new Intent(mContext, ChooseEmployeeOtherActivity.class);
                if (outCompany != null) {
                    intent.putExtra("company", outCompany);
                }
                if (outDepartment != null) {
                    intent.putExtra("department", outDepartment);
                }
                if (employee != null) {
                    intent.putExtra("employee", employee);
                }
                mActivity.startActivityForResult(intent, 50002);
            }
        });

        // Checking or unchecking the box selects or clears every item through chooseAll. The
        // OnChooseListener below keeps the box in sync when single items change, by checking it
        // only when isAllChoosed reports all items selected.
        cbAllChoose.setOnClickListener(new OnClickListener() {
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
     * Sets up the title and submit button, and starts the signature settings query whose result
     * arrives in signatureSetting(). It then attaches the item list and inserts the header at
     * index 0 of parentLayout so it sits above the rest, and selects the first out-storage type as
     * the default.
     */
    private void initView() {
        tvTitle.setText(mContext.getString(R.string.add_hc_out_storage));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));

        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        signatureSetting.signatureSetting(mContext);

        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);

        View headView = headView();
        parentLayout.addView(headView, 0);

        // The default type is index 0, value "0". The allocate-asset row is not made visible here,
        // and only the 40009 result branch shows it for value 1.
        outStorageType = outStorageTypes.get(0);
        tvOutStorageType.setText(outStorageType.getName());
    }

    /**
     * Rebuilds the out-storage type choices from scratch: value "0" for the use type and value "1"
     * for the accessory type. Clearing first keeps the list at exactly two entries if this method
     * is called again.
     */
    private void initFilterModels() {
        outStorageTypes.clear();

        OutStorageType outStorageTypeUse = new OutStorageType();
        outStorageTypeUse.setName(getResources().getString(R.string.out_storage_type_use));
        outStorageTypeUse.setValue(String.valueOf(0));
        outStorageTypes.add(outStorageTypeUse);

        OutStorageType outStorageTypeAccessory = new OutStorageType();
        outStorageTypeAccessory.setName(getResources().getString(R.string.out_storage_type_accessory));
        outStorageTypeAccessory.setValue(String.valueOf(1));
        outStorageTypes.add(outStorageTypeAccessory);
    }

    /**
     * Submit handler. Checks run in this order: company, department, user, out-storage type, the
     * allocated asset when the type value is 1, then a non-empty item list. The first failing
     * check shows a prompt and stops. After that, each item is checked and converted, the required
     * custom fields are tested, and the request map is posted.
     */
    @OnClick({R.id.btnPublic})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPublic:
                if (TextUtils.isEmpty(tvUseCompany.getText().toString())) {
                    T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.use_asset_company));
                } else if (TextUtils.isEmpty(tvUseDep.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.use_asset_dep));
                } else if (TextUtils.isEmpty(tvUser.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.use_asset_people));
                } else if (TextUtils.isEmpty(tvOutStorageType.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.out_storage_type));
                } else if (outStorageType != null && Integer.parseInt(outStorageType.getValue()) == 1 && TextUtils.isEmpty(tvAllocateAsset.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.allocate_asset));
                } else if (allList.size() > 0) {
                    List<ApplyHcProductSendModel> productSendModelList = new ArrayList<>();
                    //构建上传所需数据
                    List<Map<String, Object>> mapProducts = new ArrayList<>();
                    // The first item with a null or zero quantity ends the whole submit with a
                    // prompt naming that item. For example, a quantity of 0.0 stops the loop, and
                    // lines already built for earlier items are dropped because nothing is sent.
                    for (int i = 0; i < allList.size(); i++) {
                        StorageItem storageItem = allList.get(i);
                        // A null or empty batch number becomes "" before either model reads it, so
                        // BatchNo in the posted map is never null.
                        storageItem.setBatchNo(TextUtils.isEmpty(storageItem.getBatchNo()) ? "" : storageItem.getBatchNo());
                        if (storageItem.getQuantity() == null || storageItem.getQuantity().floatValue() == 0) {
                            T.showShort(mContext, mContext.getString(R.string.prompt_hc_item_head) + "\"" + storageItem.getName() + "\"" + mContext.getString(R.string.prompt_hc_item_out_storage_number_end));
                            return;
                        }
                        ApplyHcProductSendModel applyHcProductSendModel = new ApplyHcProductSendModel();
                        applyHcProductSendModel.setBatchId(storageItem.getBatchNo());
                        applyHcProductSendModel.setCode(storageItem.getCode());
                        applyHcProductSendModel.setIssueQuantity(storageItem.getQuantity().floatValue());
                        applyHcProductSendModel.setSumMoney(storageItem.getAmount().floatValue());
                        applyHcProductSendModel.setRemark(storageItem.getRemark());
                        productSendModelList.add(applyHcProductSendModel);

                        Map<String, Object> map = new HashMap<>();
                        map.put("code", storageItem.getCode());
                        map.put("Quantity", storageItem.getQuantity());
                        map.put("Amount", storageItem.getAmount());
                        map.put("BatchNo", storageItem.getBatchNo());
                        map.put("Remark", storageItem.getRemark());
                        mapProducts.add(map);
                    }

                    // This check runs only after every item has passed. If the required fields
                    // have not arrived yet, the tap starts another load and sends nothing, so the
                    // user has to submit again once loading succeeds.
                    if (!requiredKeysLoaded) {
                        loadRequiredKeys();
                        return;
                    }
                    // A true result from judgRequired means a required custom field is missing,
                    // and the submit stops there.
                    if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "", "214ff2e3-e863-4ded-a876-6fe249c7e833", "")) {
                        return;
                    }

                    hcOutSendOrder.setOutType(HcState.HcOutStorageState.OUT_STORAGE_TYPE);
                    hcOutSendOrder.setHandleTime(String.valueOf(DateFormatUtil.StrToDate(tvBusinessDate.getText().toString()).getTime() / 1000));
                    hcOutSendOrder.setCompanyCode(companyCode);
                    hcOutSendOrder.setDepartmentCode(departmentCode);
                    hcOutSendOrder.setUserEmployeeNo(employeeNo);
                    hcOutSendOrder.setWarehouseCode(repertoryCode);
                    hcOutSendOrder.setProducts(productSendModelList);
                    hcOutSendOrder.setRemark(tvRemark.getText().toString());

                    // This map is the body that gets posted. Its keys must match the server's
                    // out-storage fields. OutType is always 0, and the chosen type travels
                    // separately as the string value under outStorageType.
                    Map<String, Object> map = new HashMap<>();
                    map.put("OutType", 0);
                    map.put("WarehouseCode", repertoryCode);
                    map.put("CompanyCode", companyCode);
                    map.put("DepartmentCode", departmentCode);
                    map.put("UserEmployeeNo", employeeNo);
                    // HandleTime is the business date in whole seconds, found by dividing the
                    // milliseconds by 1000 with integer division. For example, 86,400,123 ms
                    // becomes 86,400.
                    map.put("HandleTime", DateFormatUtil.StrToDate(tvBusinessDate.getText().toString()).getTime() / 1000);
                    map.put("Remark", tvRemark.getText().toString());
                    map.put("outStorageType", outStorageType.getValue());
                    if (asset != null)
                        map.put("assetId", asset.getId());
                    map.put("Products", mapProducts);
                    map.put("Attechments", null);
                    map.put("DataJson", customFields);
                    submit(map);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_item));
                }
                break;
        }
    }

    /**
     * Posts the map as JSON to the consumable out-storage endpoint. The quick-experience flag
     * chooses between the demo server over http and the configured server over https. A progress
     * indicator is shown in onBefore and dismissed in onAfter. Success with usage check results
     * leads to a warning, success without them to the signature step or the end of the activity,
     * and failure to a message.
     */
    private void submit(Map<String, Object> map) {
        String url = (SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)) + "/v1/Consumable/OutStorage";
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
                L.e(e.toString());
                T.showShort(mContext, e.toString());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse newOrganBaseResponse) {
                L.e(newOrganBaseResponse.toString());
                if (isSuccess) {

                    // A non-empty usage check result list means some items exceed their usage
                    // limits. The order is then not treated as finished, and the user gets a
                    // dialog instead.
                    if (newOrganBaseResponse.getUsageCheckResult() != null && newOrganBaseResponse.getUsageCheckResult().size() > 0) {
                        // Marks with the over-use flag every local item whose code is in
                        // hasOverItems, then redraws the list so those items are shown as over the
                        // limit. For example, items A, B, C with hasOverItems [B] mark only B.
                        UsageCheckResultUtils.UsageCheckResultsRefreshDetailsCallBack usageCheckResultsRefreshDetailsCallBack = new UsageCheckResultUtils.UsageCheckResultsRefreshDetailsCallBack() {
                            @Override
                            public void onRefresh(List<String> hasOverItems) {
                                // 标记超出用量的耗材
                                if (allList != null) {
                                    for (int i = 0; i < allList.size(); i++) {
                                        StorageItem localItem = allList.get(i);
                                        for (int j = 0; j < hasOverItems.size(); j++) {
                                            String ahead_code = hasOverItems.get(j);
                                            if (localItem.getCode().equals(ahead_code)) {
                                                localItem.setShowOverUse(true);
                                            }
                                        }
                                    }
                                    mRvAdapter.notifyDataSetChanged();
                                }
                            }
                        };

                        int warnType = UsageCheckResultUtils.getWarnType(newOrganBaseResponse.getUsageCheckResult(), usageCheckResultsRefreshDetailsCallBack);
                        // Warn type 1 is a warning the user can override. Confirming adds
                        // ignoreUsageCheck=true to the same map and posts it again through this
                        // method, while cancelling only closes the dialog.
                        if (warnType == 1) {
                            DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.over_use_hc_warn_text), false);
                            dialogPublic.setCancleListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogPublic.dismiss();
                                }
                            });
                            dialogPublic.setNegativeListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    map.put("ignoreUsageCheck", true);
                                    submit(map);
                                    dialogPublic.dismiss();
                                }
                            });
                            dialogPublic.show();
                        } else if (warnType == 2) {
                            DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.over_use_hc_forbidden_text), true);
                            dialogPublic.setNegativeListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogPublic.dismiss();
                                }
                            });
                            dialogPublic.show();
                        }
                    } else {
                        // When the order is paid, the signature screen opens only if out-storage
                        // signing is enabled with value 1, a serial number is present and the
                        // signature id is non-zero. The activity then tells the global search and
                        // the out-storage list fragment to refresh, and closes either way.
                        if (newOrganBaseResponse.isPaid()) {
                            if (signatureSetting.getHCOutStorageIsSignature() == 1 && !TextUtils.isEmpty(newOrganBaseResponse.getSerialNo()) && newOrganBaseResponse.getSignatureId() != 0) {
                                Intent intent = new Intent(mContext, HcManageOutStorageSignatureActivity.class);
                                intent.putExtra("unSignatureId", newOrganBaseResponse.getSignatureId());
                                intent.putExtra("serialNo", newOrganBaseResponse.getSerialNo());
                                intent.putExtra("billType", SignatureState.BILLTYPE_HC_OUT_STORAGE);
                                mContext.startActivity(intent);
                            }
                            EventBus.getDefault().post(new UpdateGlobalSearch());
                            EventBus.getDefault().post(new UpdateListEntity(HcManageOutAndReturnStorageFragment.class.getSimpleName()));
                            finish();
                        } else {
                            // When isPaid is false, the serial number field is shown as the
                            // message and the form stays open.
                            T.showShort(mContext, newOrganBaseResponse.getSerialNo());
                        }
                    }

                } else {
                    // A failed response reports the server's status message. Transport errors go
                    // to onError, which logs them and shows the error text to the user.
                    T.showShort(mContext, newOrganBaseResponse.getResponseStatus().getMessage());
                }
            }

        });
    }


    /******弹出键盘的时候点击空白部分隐藏键盘**********************************/
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {//用来判断焦点，隐藏键盘

        // On a finger press outside the focused input, the soft keyboard is closed before normal
        // dispatch. Other touch events skip the activity's own dispatch: they go straight to the
        // window, and only fall back to onTouchEvent when the window does not take them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(view, ev)) {
                KeyBoardUtils.closeKeybord(view, mContext);
            }
            return super.dispatchTouchEvent(ev);
        } else {
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            return onTouchEvent(ev);
        }
    }

    /**
     * These codes start as empty strings rather than null, so the equals calls on companyCode in
     * onActivityResult cannot fail on the field side. They are sent unchanged as CompanyCode,
     * DepartmentCode and UserEmployeeNo.
     */
    private String companyCode = "";
    private String departmentCode = "";
    private String employeeNo = "";
    /**
     * Set to true once the user picks a company or department directly. After that, choosing an
     * employee no longer overwrites the company unless the company text is empty.
     */
    private boolean isHandChange = false;


    /**
     * Only RESULT_OK results are handled, so a cancelled picker leaves every pick unchanged. Each
     * request code matches one launcher in headView, except 201 and 40008. Those codes are started
     * elsewhere and handle a scanned barcode and a list of chosen items.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 10024:
                        customFields = data.getStringExtra("CustomFields");
                        break;
                    case 50002:
                        employee = (NewEmployee) data.getSerializableExtra("employee");
                        if (employee != null) {
                            tvUser.setText(employee.getEmployeeName());
                            employeeNo = employee.getEmployeeNo();
                            // With no company shown, or none picked by hand, the employee's
                            // company and department replace the current ones. outDepartment is
                            // rebuilt only when both the department code and name are present. For
                            // example, picking company A by hand and then an employee from company
                            // B changes only the user.
                            if (TextUtils.isEmpty(tvUseCompany.getText()) || !isHandChange) {
                                tvUseCompany.setText(employee.getCompanyName());
                                outCompany = new NewCompany();
                                outCompany.setId(employee.getCompanyId());
                                outCompany.setCode(employee.getCompanyCode());
                                outCompany.setName(employee.getCompanyName());
                                companyCode = employee.getCompanyCode();
                                departmentCode = employee.getDepartmentCode();
                                tvUseDep.setText(employee.getDepartmentName());
                                if (!TextUtils.isEmpty(departmentCode) && !TextUtils.isEmpty(employee.getDepartmentName())) {
                                    outDepartment = new NewDepartment();
                                    outDepartment.setId(employee.getDepartmentId());
                                    outDepartment.setCode(employee.getDepartmentCode());
                                    outDepartment.setName(employee.getDepartmentName());
                                }
                            } else if (companyCode.equals(employee.getCompanyCode()) && TextUtils.isEmpty(tvUseDep.getText())) {
                                departmentCode = employee.getDepartmentCode();
                                tvUseDep.setText(employee.getDepartmentName());
                                if (!TextUtils.isEmpty(departmentCode) && !TextUtils.isEmpty(employee.getDepartmentName())) {
                                    outDepartment = new NewDepartment();
                                    outDepartment.setId(employee.getDepartmentId());
                                    outDepartment.setCode(employee.getDepartmentCode());
                                    outDepartment.setName(employee.getDepartmentName());
                                }
                            }
                        } else {
                            tvUser.setText("");
                            employeeNo = "";
                        }
                        break;
                    case 40002://选择仓库
                        ArrayList<Repertory> repertoryList = (ArrayList<Repertory>) data.getSerializableExtra("hcRepertory");
                        if (repertoryList != null && repertoryList.size() > 0) {
                            Repertory tempRepertory = repertoryList.get(0);
                            // Switching to a warehouse with a different code empties the item list
                            // and totals, because the items belong to the old warehouse. The items
                            // are kept when no warehouse was selected before or when the code is
                            // unchanged.
                            if (selectRepertory != null && !TextUtils.equals(selectRepertory.getCode(), tempRepertory.getCode())) {
                                allList.clear();
                                HcUtils.computeTotal(footerView, allList);
                                chooseGoodForResult(new ArrayList<StorageItem>(), false, true);
                            }
                            selectRepertory = tempRepertory;
                            repertoryCode = selectRepertory.getCode();
                            tvOutStorageWarehouse.setText(selectRepertory.getName());
                        } else {
                            // Clearing the warehouse also empties the items and recomputes the
                            // footer totals, since the items cannot stay without a warehouse.
                            selectRepertory = null;
                            repertoryCode = "";
                            tvOutStorageWarehouse.setText("");
                            repertoryCode = "";
                            allList.clear();
                            HcUtils.computeTotal(footerView, allList);
                            chooseGoodForResult(new ArrayList<StorageItem>(), false, true);
                        }

                        break;
                    case 10001://选择公司
                        ArrayList<NewCompany> companies = (ArrayList<NewCompany>) data.getSerializableExtra("company");
                        isHandChange = true;
                        if (companies != null && companies.size() > 0) {
                            outCompany = companies.get(0);
                            // Switching to a company with a different code clears the department,
                            // because that department belongs to the old company. Picking the same
                            // company again keeps it.
                            if (!companyCode.equals(outCompany.getCode())) {
                                outDepartment = null;
                                tvUseDep.setText("");
                                departmentCode = "";
                            }
                            companyCode = outCompany.getCode();
                            tvUseCompany.setText(outCompany.getName());
                        } else {
                            outCompany = null;
                            tvUseCompany.setText("");
                            outDepartment = null;
                            tvUseDep.setText("");
                            companyCode = "";
                            departmentCode = "";
                        }
                        break;
                    case 10002://选择部门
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
                    case 201://扫描条码
                        String barCode = data.getStringExtra("ScanBarcode");
                        scanCodeToDetail(barCode);
                        break;
                    case 40008://选择耗材条目
                        // The picked items are handed to chooseGoodForResult with the same flags
                        // used for the item passed in at startup.
                        ArrayList<StorageItem> selectedList = (ArrayList<StorageItem>) data.getSerializableExtra("hcGood");
                        chooseGoodForResult(selectedList, false, false);
                        break;
                    case 40009:
                        ArrayList<OutStorageType> outStorageTypeList = (ArrayList<OutStorageType>) data.getSerializableExtra("outStorageType");
                        if (outStorageTypeList != null && outStorageTypeList.size() > 0) {
                            outStorageType = outStorageTypeList.get(0);
                            tvOutStorageType.setText(outStorageType.getName());
                            // Type value 1 shows the allocate-asset row so an asset can be chosen.
                            // Any other value drops the chosen asset and hides the row, so no
                            // assetId is sent.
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
                    case 20001://选择领用资产
                        ArrayList<ApplyChooseAsset> assetList = (ArrayList<ApplyChooseAsset>) data.getSerializableExtra("choosedAssets");
                        if (assetList != null && assetList.size() > 0) {
                            asset = assetList.get(0);
                            tvAllocateAsset.setText(asset.getName());
                        } else {
                            asset = null;
                            tvAllocateAsset.setText("");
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_hc_manage_out_storage;
    }

    @Override
    public void signatureSetting(boolean isReady, SignatureSetting signatureSetting) {
        if (isReady) {
            this.signatureSetting = signatureSetting;
            SharedPreferencesUtil.saveSignature(mContext, signatureSetting);
        }
    }

    /**
     * Requests the required custom fields for the form id. On success it takes the list held in
     * EncodeCustomFieldUtils.customFields and marks loading done. No failure path is shown, so
     * requiredKeysLoaded stays false until a load succeeds.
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
