/*
 * Builds and submits an asset transfer order. The user picks the company the assets leave, the
 * receiving use company and its supervisor, optional custom fields and a list of assets. Each
 * picker screen is opened with startActivityForResult, and onActivityResult writes its answer into
 * the fields below and the header views. Changing the out company empties the asset list; changing
 * the in company clears the supervisor and reloads the supervisor list. Submit checks the choices
 * in a fixed order, posts a JSON body to the transfer endpoint and, on success, sends refresh
 * events and closes.
 */
package com.syneren.physicalinventory.ui.manage.activity.transfer;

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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.enums.ActivityEnum;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.CustomField;
import com.syneren.physicalinventory.model.Manager;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.OwnCompany;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.customfield.EncodeCustomFieldUtils;
import com.syneren.physicalinventory.ui.interfaces.OnChooseListener;
import com.syneren.physicalinventory.ui.manage.base.BaseManageAssetsActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseCompanyActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseManagerActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseOwnCompanyActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetTransferFragment;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建资产转移（调拨）单
 */
public class AddManageAssetTransferActivity extends BaseManageAssetsActivity implements
        View.OnClickListener, BaseManageAssetsActivity.DeleteListener, OnChooseListener {
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.mListView)
    RecyclerView mListView;
    /**
     * Header views are not bound by ButterKnife, because they live in a layout inflated by
     * headView; they stay null until initView has run.
     */
    LinearLayout layoutAllocationOutUseCompany;
    TextView tvAllocationOutUseCompany;
    LinearLayout layoutAllocationInUseCompany;
    TextView tvAllocationInUseCompany;
    LinearLayout layoutAllocationInManager;
    TextView tvAllocationInManager;
    TextView tvAllocationInDate;
    EditText etAllocationExplain;
    TextView tvAssetTotalMoney;
    CheckBox cbAllChoose;
    /**
     * The id and code of the current out company; request 10009 compares them with the newly
     * picked company to decide whether the asset list must be emptied.
     */
    private long transferOutUseCompanyId;
    private NewCompany outCompany;
    /**
     * The chosen receiving supervisor; its user name is copied into managerUserName, and that is
     * what gets submitted.
     */
    private Manager inManager;
    private OwnCompany inCompany;
    private String managerUserName = "";
    private String outUseCompanyCode = "";
    /**
     * Starts empty and is sent both as InUseCompanyCode and as the path segment of the supervisor
     * lookup URL.
     */
    private String inUseCompanyCode = "";
    Gson gson = new Gson();
    /**
     * JSON string returned by CustomFieldActivity (request 10024). It is passed back to that
     * screen when it reopens, and is sent as DataJson.
     */
    private String customFields;
    /**
     * Supervisors of the chosen in company, filled by checkManagersByTransferInUseCompany and
     * handed to the manager picker with selection flags set.
     */
    private ArrayList<Manager> inUseCompanyManagers = new ArrayList<>();
    /**
     * Replaced with EncodeCustomFieldUtils.customFields once the asynchronous load succeeds; until
     * then it is an empty list, and the required-field check runs against that.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here, after onCreate and therefore after headView has registered its own
        // anonymous choose listener; both only refresh the select-all checkbox from isAllChoosed.
        setDeleteListener(this);
        setOnChooseListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityIndex = ActivityEnum.AddTransferActivity;
        // An optional preselected asset. When present, its use company becomes the out company and
        // the asset is placed in both assetList and sumList, so the order starts with one item.
        ApplyChooseAsset asset = (ApplyChooseAsset) getIntent().getSerializableExtra("asset");
        if (asset != null) {
            outCompany = new NewCompany();
            transferOutUseCompanyId = asset.getUseCompanyId();
            outUseCompanyCode = asset.getUseCompanyCode();
            // The inherited out-company code is kept in step with outUseCompanyCode here and in
            // request 10009.
            assetTransferOutCompanyCode = asset.getUseCompanyCode();
            outCompany.setId(asset.getUseCompanyId());
            outCompany.setName(asset.getUseCompanyName());
            outCompany.setCode(asset.getUseCompanyCode());
            assetList.add(asset);
            sumList.add(asset);
        }
        // Must come after the asset block, so that headView sees outCompany and the initial asset
        // count and total.
        initView();

        //自定义字段的页面权限GUID
        String guid = "34c16246-3881-4ffb-94dd-4175d650fee4";
        // The same identifier is used for the form id, the package relation id and the
        // required-field check, and it must stay identical in all of them.
        String packageRelateId = "34c16246-3881-4ffb-94dd-4175d650fee4";//套餐关联ID
        int detailId = 1; //套餐关联详情ID
        //获取自定义字段
        EncodeCustomFieldUtils.getUserDefined(mContext, guid, packageRelateId, detailId, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
            @Override
            public void onSuccess() {
                requiredKeys = EncodeCustomFieldUtils.customFields;
            }
        });

    }

    /**
     * Inflates the form header that sits above the asset list, looks up its views and wires each
     * row to its picker. It is inflated with no parent, so initView adds it to parentLayout
     * itself.
     */
    private View headView() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.headview_edit_manage_asset_transfer, null);
        tvAllocationOutUseCompany = (TextView) v.findViewById(R.id.tvAllocationOutUseCompany);
        tvAllocationInManager = (TextView) v.findViewById(R.id.tvAllocationInManager);
        tvAllocationInUseCompany = (TextView) v.findViewById(R.id.tvAllocationInUseCompany);
        tvAllocationInDate = (TextView) v.findViewById(R.id.tvAllocationInDate);
        etAllocationExplain = (EditText) v.findViewById(R.id.etAllocationExplain);
        tvAssetCount = (TextView) v.findViewById(R.id.tvAssetCount);
        tvAssetTotalMoney = (TextView) v.findViewById(R.id.tvAssetTotalMoney);
        cbAllChoose = (CheckBox) v.findViewById(R.id.cbAllChoose);
        layoutAllocationOutUseCompany = (LinearLayout) v.findViewById(R.id.layoutAllocationOutUseCompany);
        layoutAllocationInUseCompany = (LinearLayout) v.findViewById(R.id.layoutAllocationInUseCompany);
        layoutAllocationInManager = (LinearLayout) v.findViewById(R.id.layoutAllocationInManager);

        LinearLayout root_OtherField = v.findViewById(R.id.rootOtherFeild);
        root_OtherField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored customFields string is handed back so the screen can prefill earlier
                // answers; the result comes back as request 10024.
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "34c16246-3881-4ffb-94dd-4175d650fee4");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
            }
        });

        // The header shows a count and total right away; with one preselected asset of amount 80,
        // it starts at 1 and 80.0.
        tvAssetCount.setText(String.valueOf(assetList.size()));
        tvAssetTotalMoney.setText(String.valueOf(totalMoney()));
        if (outCompany != null) {
            tvAllocationOutUseCompany.setText(outCompany.getName());
        }
        layoutAllocationOutUseCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, ChooseCompanyActivity.class);
                // The current selection is passed as a one-element list under the key company, the
                // same key the result is read from in request 10009.
                if (outCompany != null) {
                    ArrayList<NewCompany> companies = new ArrayList<>();
                    companies.add(outCompany);
                    intent.putExtra("company", companies);
                }
                startActivityForResult(intent, 10009);

            }
        });

        layoutAllocationInUseCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // This reuses the inherited intent field, while the out-company handler uses a
                // local variable; either way the picker result arrives as request 10003.
                intent = new Intent(mContext, ChooseOwnCompanyActivity.class);
                if (inCompany != null) {
                    ArrayList<OwnCompany> companies = new ArrayList<>();
                    companies.add(inCompany);
                    intent.putExtra("company", companies);
                }
                startActivityForResult(intent, 10003);

            }
        });

        layoutAllocationInManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The in company is tested through its label text, so the picker only opens after
                // request 10003 has set a name.
                if (TextUtils.isEmpty(tvAllocationInUseCompany.getText().toString())) {
                    T.showShort(mContext, mContext.getString(R.string.please_choose) + mContext.getString(R.string.transfer_in_use_company));
                } else {
                    if (inUseCompanyManagers != null && inUseCompanyManagers.size() > 0) {
                        if (inManager != null) {
                            // All selection flags are cleared and then only the current supervisor
                            // is marked, so the picker opens with exactly that entry checked.
                            // indexOf relies on Manager equality, and a return of -1 leaves
                            // nothing checked.
                            for (int i = 0; i < inUseCompanyManagers.size(); i++) {
                                Manager m = inUseCompanyManagers.get(i);
                                m.setSelected(false);
                            }

                            int position = inUseCompanyManagers.indexOf(inManager);
                            if (position >= 0) {
                                inUseCompanyManagers.get(position).setSelected(true);
                            }
                        }

                        Intent intent = new Intent(mContext, ChooseManagerActivity.class);
                        // The flag tells the shared manager picker that this transfer screen
                        // launched it; the result returns as request 10006.
                        intent.putExtra("manager", inUseCompanyManagers);
                        intent.putExtra("manageFromAssetTransfer", true);
                        startActivityForResult(intent, 10006);
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.no_managers_by_transfer_in_use_company));
                    }

                }


            }
        });

        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean checked = ((CheckBox) v).isChecked();
                chooseAll(checked);

            }
        });

        // Keeps the select-all checkbox in step when individual rows are toggled; onStart later
        // registers this activity as the listener as well.
        setOnChooseListener(new OnChooseListener() {
            @Override
            public void onChoose() {
                cbAllChoose.setChecked(isAllChoosed());
            }
        });
        return v;
    }

    private void initView() {
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));

        tvTitle.setText(mContext.getString(R.string.add_transfer_order));

        // The inherited layout manager and adapter drive the asset list; the header is placed at
        // index 0 of parentLayout, above it.
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);

        View head = headView();
        parentLayout.addView(head, 0);
    }

    @Override
    @OnClick(R.id.btnPublic)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPublic:
                // Checks run in order: out company, in company, supervisor, required custom
                // fields, then a non-empty asset list. The first one that fails shows a toast and
                // stops the submit.
                if (TextUtils.isEmpty(tvAllocationOutUseCompany.getText())) {
                    T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.transfer_out_use_company));
                } else if (TextUtils.isEmpty(tvAllocationInUseCompany.getText().toString())) {
                    T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.transfer_in_use_company));
                } else if (TextUtils.isEmpty(tvAllocationInManager.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.transfer_in_manager));
                } else {

                    // A true result means a required custom field is unfilled, so the submit is
                    // dropped here.
                    if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "", "34c16246-3881-4ffb-94dd-4175d650fee4", "")) {
                        return;
                    }

                    if (assetList.size() > 0) {
                        // Each asset goes in by barcode only; two assets with barcodes A1 and B2
                        // become [{"barcode":"A1"},{"barcode":"B2"}] under the key assets.
                        List<Map<String, String>> ass = new ArrayList<>();
                        for (int i = 0; i < assetList.size(); i++) {
                            ApplyChooseAsset as = assetList.get(i);
                            Map<String, String> asset = new HashMap<>();
                            asset.put("barcode", as.getBarcode());
                            ass.add(asset);
                        }

                        Map<String, Object> params = new HashMap<>();
                        params.put("OutCompanyCode", outUseCompanyCode);
                        params.put("InUseCompanyCode", inUseCompanyCode);
                        params.put("OutComment", etAllocationExplain.getText().toString());
                        params.put("InSupervisorUserName", managerUserName);
                        params.put("DataJson", customFields);
                        params.put("assets", ass);

                        submit(params);
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
                    }
                }
                break;
        }
    }

    /**
     * Serializes the parameter map with Gson and posts it asynchronously. The progress dialog is
     * shown before the request and dismissed after it.
     */
    private void submit(final Map<String, Object> barcodeList) {

        // In quick-experience mode the demo server is used over http; otherwise the configured
        // open server is used over https. The same rule is applied in the supervisor lookup.
        String openServiceUrl = SharedPreferencesUtil.getIsQuickExperience(mContext)
                ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);

        String url = openServiceUrl + "/v1/Asset/Transfer/put" + "?_clienttype=2";
        L.e(url);
        L.e(gson.toJson(barcodeList));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(barcodeList), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
            public void onResponse(boolean isOK, NewOrganBaseResponse response) {
                L.e(response.toString());

                try {

                    if (isOK) {
                        // On success, three events are posted so that global search, the transfer
                        // list and the asset list (identified by their fragment class simple
                        // names) reload. Then the screen closes.
                        EventBus.getDefault().post(new UpdateGlobalSearch());
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetTransferFragment.class.getSimpleName()));
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                        finish();
                    } else {
                        // On failure, the server's status message is shown and the form stays
                        // open, so the user can correct it and submit again.
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing; every case below assumes the picker finished with
        // RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 20001:
                ArrayList<ApplyChooseAsset> assets = (ArrayList<ApplyChooseAsset>) data.getSerializableExtra("choosedAssets");
                // New picks are appended to sumList. The count, total and adapter then read
                // assetList, so they reflect what removeDuplicate leaves there.
                sumList.addAll(assets);
                removeDuplicate();
                tvAssetCount.setText(String.valueOf(assetList.size()));
                tvAssetTotalMoney.setText(String.valueOf(totalMoney()));
                mRvAdapter.setAssetList(assetList);
                mRvAdapter.notifyDataSetChanged();
                if (cbAllChoose != null) {
                    cbAllChoose.setChecked(isAllChoosed());
                }
                break;
            case 10009:
                ArrayList<NewCompany> companies = (ArrayList<NewCompany>) data.getSerializableExtra("company");

                if (companies != null && companies.size() > 0) {

                    outCompany = companies.get(0);

                    // A different id or code means the assets picked so far belong to another
                    // company, so both lists are emptied. For example, starting from company id 5
                    // and choosing id 7 clears them, while choosing id 5 again with the same code
                    // keeps them.
                    if (transferOutUseCompanyId != outCompany.getId() || !outUseCompanyCode.equals(outCompany.getCode())) {
                        assetList.clear();
                        sumList.clear();
                        tvAssetCount.setText(String.valueOf(assetList.size()));
                        tvAssetTotalMoney.setText(String.valueOf(totalMoney()));
                        mRvAdapter.setAssetList(assetList);
                        mRvAdapter.notifyDataSetChanged();
                    }

                    transferOutUseCompanyId = outCompany.getId();
                    outUseCompanyCode = outCompany.getCode();
                    tvAllocationOutUseCompany.setText(outCompany.getName());
                    assetTransferOutCompanyCode = outCompany.getCode();
                    assetTransferOutCompanyName = outCompany.getName();

                } else {
                    // An empty result clears the out company and the inherited code and name, but
                    // leaves the asset lists untouched.
                    outCompany = null;
                    transferOutUseCompanyId = 0;
                    outUseCompanyCode = "";
                    tvAllocationOutUseCompany.setText("");
                    assetTransferOutCompanyCode = "";
                    assetTransferOutCompanyName = "";
                }


                break;
            case 10003:

                ArrayList<OwnCompany> checkCompanies = (ArrayList<OwnCompany>) data.getSerializableExtra("company");

                if (checkCompanies != null && checkCompanies.size() > 0) {

                    inCompany = checkCompanies.get(0);
                    // A supervisor belongs to one company, so a changed code drops the chosen
                    // supervisor. Because inUseCompanyCode starts empty, the first pick also takes
                    // this path.
                    if (inUseCompanyCode != null && !inUseCompanyCode.equals(inCompany.getCode())) {
                        managerUserName = "";
                        tvAllocationInManager.setText("");
                        inManager = null;
                    }

                    inUseCompanyCode = inCompany.getCode();
                    tvAllocationInUseCompany.setText(inCompany.getName());

                } else {
                    inCompany = null;
                    inUseCompanyCode = "";
                    tvAllocationInUseCompany.setText("");

                    inManager = null;
                    managerUserName = "";
                    tvAllocationInManager.setText("");
                }
                // Runs in both branches, so the supervisor list is always refetched for the
                // current inUseCompanyCode.
                checkManagersByTransferInUseCompany();

                break;
            case 10006:

                ArrayList<Manager> managers = (ArrayList<Manager>) data.getSerializableExtra("manager");
                if (managers != null && managers.size() > 0) {
                    // Only the first returned manager is used; its user name is what submit sends,
                    // and its display name is what the row shows.
                    inManager = managers.get(0);
                    managerUserName = inManager.getUserName();
                    tvAllocationInManager.setText(inManager.getName());
                } else {
                    inManager = null;
                    managerUserName = "";
                    tvAllocationInManager.setText("");
                }

                break;

            case 101:


                // The scan result is read only when data is present, and the barcode is passed to
                // scanBarcodeCheck.
                if (data == null) {
                    return;
                }
                String barcode = data.getStringExtra("ScanBarcode");
                scanBarcodeCheck(barcode);
                break;

            case 10024:
                customFields = data.getStringExtra("CustomFields");
                break;

        }
    }


    /**
     * Called when rows are toggled. It refreshes the total and the select-all state; the asset
     * count label is not touched here.
     */
    @Override
    public void onChoose() {
        tvAssetTotalMoney.setText(String.valueOf(totalMoney()));
        cbAllChoose.setChecked(isAllChoosed());
    }

    @Override
    public void onDelete() {
        tvAssetTotalMoney.setText(String.valueOf(totalMoney()));

    }


    /**
     * Sums the amounts of assetList, counting a null amount as 0, and passes the sum through
     * DateFormatUtil.parseDecimalDouble2. For example, amounts 10.5, null and 2.25 give 12.75.
     */
    private double totalMoney() {
        double total = 0;
        if (assetList != null) {
            for (int i = 0; i < assetList.size(); i++) {
                ApplyChooseAsset asset = assetList.get(i);
                total += (asset.getAmount() == null ? 0 : asset.getAmount().doubleValue());
            }
        }
        return DateFormatUtil.parseDecimalDouble2(total);
    }


    /**
     * Loads the supervisors of the current in company with a GET request and caches them in
     * inUseCompanyManagers for the manager picker.
     */
    private void checkManagersByTransferInUseCompany(){


        String openServiceUrl = SharedPreferencesUtil.getIsQuickExperience(mContext)
                ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);

        // The company code replaces the {CompanyCode} placeholder in the path, so code C01 yields
        // .../v1/Company/C01/Supervisor.
        String url = openServiceUrl + "/v1/Company/{CompanyCode}/Supervisor".replace("{CompanyCode}",inUseCompanyCode);
        L.e(url);
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url,new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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

            }

            @Override
            public void onResponse(boolean isOK, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (isOK) {
                    // Replaces the cached list outright. If the server gives no list, the manager
                    // row then shows the no-managers toast instead of opening the picker.
                    inUseCompanyManagers = (ArrayList<Manager>) response.getSupervisors();

                    // Marks by id whichever fetched supervisor matches the current choice, so a
                    // reopened picker shows it checked. When the company changed, inManager was
                    // cleared first and nothing is marked.
                    if (inUseCompanyManagers != null && inManager != null) {
                        for (int i = 0; i <inUseCompanyManagers.size() ; i++) {
                            Manager m = inUseCompanyManagers.get(i);
                            if (m.getId() == inManager.getId()) {
                                m.setSelected(true);
                            }
                        }

                    }

                }else{
                    // On a failed response the previous list is kept, and only the server message
                    // is shown.
                    T.showShort(mContext,response.getResponseStatus().getMessage());
                }

            }
        });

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
        return R.layout.activity_add_manage_asset_transfer;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On a touch down, the soft keyboard is hidden when KeyBoardUtils.isShouldHideInput
        // accepts the focused view and event; the event is then dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }

        // Other actions go straight to the window and fall back to onTouchEvent, the same path
        // Activity.dispatchTouchEvent takes for events that are not a touch down.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
