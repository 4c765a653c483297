/*
 * Lets the user edit an existing consumable loss out-storage order, identified by the serial
 * number passed in the intent. onCreate fetches the order from the server. When the order arrives,
 * initView builds the header and setData fills the item list and footer totals from the order's
 * details. The custom field definitions load at the same time. onActivityResult feeds warehouse,
 * custom field, scan and item picks back into shared state: selecteds, selectRepertory,
 * repertoryCode and customFields. The submit button validates that state, builds a request map and
 * posts it to the order's put endpoint; on success the screen may open a signature screen, posts
 * refresh events and finishes.
 */
package com.syneren.physicalinventory.ui.consumable.lossoutstorage;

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
import com.fenrofen.baseutils.network.NetUtils;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.CustomField;
import com.syneren.physicalinventory.model.HcLossOutOrder;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.consumable.Repertory;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.consumable.HcUtils;
import com.syneren.physicalinventory.ui.consumable.base.BaseHcManageLossOutStorageActivity;
import com.syneren.physicalinventory.ui.consumable.choose.ChooseHcManageRepertoryActivity;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageLossOutStorageFragment;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.customfield.EncodeCustomFieldUtils;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.consumable.HcManageLossOutStorageSignatureActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class EditHcManageLossOutStorageActivity extends BaseHcManageLossOutStorageActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {
    @BindView(R.id.btnPublic)
    Button btnPublic;

    /**
     * Read from the intent extra "serialNo" in onCreate. It fills the query of the detail request
     * and the path of the submit request.
     */
    private String serialNo = "";
    /**
     * Null until checkDetail's response arrives; headView, setData and submit's success path all
     * dereference it, so they only run after a successful load.
     */
    HcLossOutOrder outStorage;
    LinearLayout layoutOutStorageWarehouse, layoutOutStorageDate, rootOtherFeild;
    TextView tvOutStorageOrderNumber, tvOutStorageWarehouse, tvOutStorageDate, tvOrderMaker, tvOrderMakeDate;
    EditText tvRemark;
    CheckBox cbAllChoose;
    /**
     * JSON text of custom field values. It starts as the order's DataJson, is replaced by the
     * CustomFieldActivity result (request 10024) and is sent back as DataJson.
     */
    private String customFields;
    SignatureSetting signatureSetting;
    private List<CustomField> requiredKeys = new ArrayList<>();
    /**
     * Set to true only by loadRequiredKeys' success callback; while false, onClick refuses to
     * submit.
     */
    private boolean requiredKeysLoaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_hc_manage_loss_out_storage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serialNo = getIntent().getStringExtra("serialNo");
        hcState = 5;
        checkDetail();
        // The custom field definitions load separately from the order. Until this callback runs,
        // a submit requests them again and sends nothing. The form id must be the same one
        // passed to CustomFieldActivity and to judgRequired.
        loadRequiredKeys();
    }

    /**
     * The base URL is http with the demo server in quick experience mode, otherwise https with the
     * configured server. The same rule is repeated in submit.
     */
    private void checkDetail() {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url += "/v1/Consumable/LossOutStorage?serialNo=" + serialNo;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<HcLossOutOrder>>() {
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
                // Any request failure, not only a missing connection, shows the no-network toast.
                T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<HcLossOutOrder> response) {
                L.e(response.toString());
                if (success) {
                    List<HcLossOutOrder> list = response.getResults();
                    // A successful response with a null or empty result list builds no header and
                    // shows no message, so the screen stays blank.
                    if (list != null && list.size() > 0) {
                        outStorage = list.get(0);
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
     * Inflates the header, binds its views (including the inherited tvHcCount) and fills them from
     * outStorage, so it must run after the order has loaded.
     */
    private View headView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.headview_edit_hc_manage_loss_out_storage, null);
        tvOutStorageOrderNumber = view.findViewById(R.id.tvOutStorageOrderNumber);
        tvOutStorageWarehouse = view.findViewById(R.id.tvOutStorageWarehouse);
        tvOutStorageDate = view.findViewById(R.id.tvOutStorageDate);
        tvOrderMaker = view.findViewById(R.id.tvOrderMaker);
        tvOrderMakeDate = view.findViewById(R.id.tvOrderMakeDate);
        tvRemark = view.findViewById(R.id.tvRemark);
        tvHcCount = view.findViewById(R.id.tvHcCount);
        cbAllChoose = view.findViewById(R.id.cbAllChoose);
        layoutOutStorageWarehouse = view.findViewById(R.id.layoutOutStorageWarehouse);
        layoutOutStorageDate = view.findViewById(R.id.layoutOutStorageDate);
        rootOtherFeild = view.findViewById(R.id.rootOtherFeild);

        tvOutStorageOrderNumber.setText(outStorage.getSerialNo());
        tvOutStorageWarehouse.setText(outStorage.getWarehouseName());
        repertoryCode = outStorage.getWarehouseCode();
        // selectRepertory is set only when both code and name are present; otherwise it stays
        // unset, and a later warehouse pick then keeps the current items.
        if (!TextUtils.isEmpty(repertoryCode) && !TextUtils.isEmpty(outStorage.getWarehouseName())) {
            selectRepertory = new Repertory();
            selectRepertory.setCode(repertoryCode);
            selectRepertory.setName(outStorage.getWarehouseName());
        }
        tvOrderMaker.setText(outStorage.getCreatedByName());
        // The server sends times in seconds; the L suffix makes the product a long, so 1700000000
        // becomes 1700000000000 ms without int overflow.
        tvOrderMakeDate.setText(DateFormatUtil.longToString(outStorage.getCreatedTime() * 1000L, "yyyy-MM-dd"));
        tvOutStorageDate.setText(DateFormatUtil.longToString(outStorage.getHandleTime() * 1000L, "yyyy-MM-dd"));
        tvRemark.setText(outStorage.getRemark());

        // The current warehouse, if any, is passed as a one-element list under "hcRepertory"; the
        // pick returns through onActivityResult with request code 40002.
        layoutOutStorageWarehouse.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ChooseHcManageRepertoryActivity.class);
            if (selectRepertory != null) {
                ArrayList<Repertory> selects = new ArrayList<>();
                selects.add(selectRepertory);
                intent.putExtra("hcRepertory", selects);
            }
            startActivityForResult(intent, 40002);
        });
        // The dialog writes straight into tvOutStorageDate, whose text onClick later parses with
        // the same yyyy-MM-dd pattern.
        layoutOutStorageDate.setOnClickListener(v -> DateFormatUtil.dateDialog(mContext, tvOutStorageDate).show());
        // These two listeners keep the select-all box and the per-item choices in step in both
        // directions.
        cbAllChoose.setOnClickListener(v -> chooseAll(((CheckBox) v).isChecked()));
        setOnChooseListener(() -> cbAllChoose.setChecked(isAllChoosed()));
        return view;
    }


    /**
     * Replaces selecteds with the order's details, refreshes the adapter, recomputes the footer
     * totals and then attaches the footer below the list.
     */
    private void setData() {
        customFields = outStorage.getDataJson();
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, CustomFieldActivity.class);
                // This form id must match the one used by loadRequiredKeys and judgRequired, or
                // the required checks would test a different form.
                intent.putExtra("AssetFormId", "03deb610-bf37-42a6-9443-0a93a0872051");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
            }
        });
        // The cast requires getDetails to return an ArrayList.
        selecteds = (ArrayList<StorageItem>) outStorage.getDetails();
        tvHcCount.setText(String.valueOf(selecteds.size()));
        mRvAdapter.setList(selecteds);
        mRvAdapter.notifyDataSetChanged();
        HcUtils.computeTotal(footerView, selecteds);
        HcUtils.addHcFooterView(parentLayout, mRvAdapter, footerView);
    }


    /**
     * Runs once per successful load. The header is inserted at index 0 of parentLayout so that it
     * sits above the list.
     */
    private void initView() {
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));
        tvTitle.setText(mContext.getString(R.string.edit_hc_loss_out_storage));
        // The settings are fetched asynchronously; the callback replaces this instance only on
        // success, and submit reads whichever instance is held when its response arrives.
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        signatureSetting.signatureSetting(mContext);
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);
        View v = headView();
        parentLayout.addView(v, 0);
    }

    /**
     * The checks run in this order: network, a non-empty selection, a nonzero quantity for every
     * item, loaded definitions, then required custom fields. The first failure stops the submit.
     */
    @OnClick({R.id.btnPublic})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPublic: {
                if (NetUtils.isNetworkAvailable(mContext)) {
                    if (selecteds.size() > 0) {
                        List<Map<String, Object>> products = new ArrayList<>();
                        for (int i = 0; i < selecteds.size(); i++) {
                            StorageItem item = selecteds.get(i);
                            Map<String, Object> map = new HashMap<>();
                            map.put("code", item.getCode());
                            map.put("batchNo", TextUtils.isEmpty(item.getBatchNo()) ? "" : item.getBatchNo());
                            // A missing batch number is stored back on the item as "", not only in
                            // the request map.
                            item.setBatchNo(TextUtils.isEmpty(item.getBatchNo()) ? "" : item.getBatchNo());
                            // A null or 0 quantity aborts the whole submit with a toast naming the
                            // item, and the products built so far are discarded.
                            if (item.getQuantity() == null || item.getQuantity() == 0) {
                                T.showShort(mContext, mContext.getString(R.string.prompt_hc_item_head) + "\"" + item.getName() + "\"" + mContext.getString(R.string.prompt_hc_item_out_storage_number_end));
                                return;
                            }
                            map.put("Quantity", item.getQuantity());
                            map.put("Amount", item.getAmount());
                            map.put("Remark", item.getRemark());
                            products.add(map);
                        }
                        // If the definitions are not loaded yet, another load starts and the tap
                        // does nothing else; the user must tap again after it finishes.
                        if (!requiredKeysLoaded) {
                            loadRequiredKeys();
                            return;
                        }
                        // A true result stops the submit.
                        if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "", "03deb610-bf37-42a6-9443-0a93a0872051", "")) {
                            return;
                        }
                        Map<String, Object> order = new HashMap<>();
                        order.put("WarehouseCode", repertoryCode);
                        // The chosen date is converted from milliseconds to seconds to match the
                        // server's unit; for example, 1700000000000 becomes 1700000000.
                        order.put("HandleTime", DateFormatUtil.StrToDate(tvOutStorageDate.getText().toString(), "yyyy-MM-dd").getTime() / 1000);
                        order.put("Remark", tvRemark.getText().toString());
                        order.put("Products", products);
                        order.put("Attechments", null);
                        order.put("DataJson", customFields);
                        submit(order);
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.prompt_choose_item));
                    }
                } else {
                    T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                }
            }
            break;
        }
    }

    /**
     * Posts the order map as Gson JSON to the put path, with serialNo substituted for {SerialNo}.
     */
    private void submit(Map<String, Object> map) {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url += "/v1/Consumable/LossOutStorage/{SerialNo}/put".replace("{SerialNo}", serialNo);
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
                T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (success) {
                    // The signature screen opens only when the loaded order had a signature
                    // status, the loss out-storage signature flag is 1, and the response carries a
                    // serial number and a nonzero signature id.
                    if (outStorage.getSignatureStatus() != null && (signatureSetting.getHCLossOutStorageIsSignature() == 1 && !TextUtils.isEmpty(response.getSerialNo()) && response.getSignatureId() != 0)) {
                        Intent intent = new Intent(mContext, HcManageLossOutStorageSignatureActivity.class);
                        intent.putExtra("unSignatureId", response.getSignatureId());
                        intent.putExtra("serialNo", response.getSerialNo());
                        intent.putExtra("billType", SignatureState.BILLTYPE_HC_LOSS_OUT_STORAGE);
                        mContext.startActivity(intent);
                    }
                    // These three events are posted whether or not the signature screen opened, so
                    // that other lists and the global search refresh before this screen closes.
                    EventBus.getDefault().post(new HcLossOutOrder());
                    EventBus.getDefault().post(new UpdateGlobalSearch());
                    EventBus.getDefault().post(new UpdateListEntity(HcManageLossOutStorageFragment.class.getSimpleName()));
                    finish();
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Any result other than RESULT_OK is ignored, so a cancelled picker leaves all state
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 201:
                // Request 201 carries a scanned barcode, which is handed to the inherited
                // scanCodeToDetail.
                scanCodeToDetail(data.getStringExtra("ScanBarcode"));
                break;
            case 10024:
                customFields = data.getStringExtra("CustomFields");
                break;
            case 40002: {
                ArrayList<Repertory> selects = (ArrayList<Repertory>) data.getSerializableExtra("hcRepertory");
                if (selects != null && selects.size() > 0) {
                    Repertory tmp = selects.get(0);
                    // Moving to a warehouse with a different code empties the chosen items and
                    // totals. A first pick with no prior selection keeps them.
                    if (selectRepertory != null && !TextUtils.equals(selectRepertory.getCode(), tmp.getCode())) {
                        selecteds.clear();
                        HcUtils.computeTotal(footerView, selecteds);
                        ArrayList<StorageItem> inList = new ArrayList<>();
                        // Called with an empty list right after selecteds is cleared and the
                        // totals are reset to match.
                        chooseGoodForResult(inList, false);

                    }
                    selectRepertory = tmp;
                    repertoryCode = selectRepertory.getCode();
                    tvOutStorageWarehouse.setText(selectRepertory.getName());
                } else {
                    selectRepertory = null;
                    repertoryCode = "";
                    tvOutStorageWarehouse.setText("");
                }
            }
            break;
            case 40008:
                // Request 40008 returns picked items, which go to the inherited
                // chooseGoodForResult.
                chooseGoodForResult((ArrayList) data.getSerializableExtra("hcGood"), false);
                break;
        }
    }

    @Override
    public void signatureSetting(boolean signatureSettingState, SignatureSetting signatureSetting) {
        if (signatureSettingState) {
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
     * A touch-down first hides the keyboard when KeyBoardUtils judges the touch to be outside the
     * focused input, then dispatches normally. Other actions go to the window first and fall back
     * to onTouchEvent.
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
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Loads the definitions for the form and, on success, copies the static
     * EncodeCustomFieldUtils.customFields. No failure callback is handled here, so a failed load
     * leaves requiredKeysLoaded false and each submit tap retries.
     */
    private void loadRequiredKeys() {
        EncodeCustomFieldUtils.getUserDefined(mContext, "03deb610-bf37-42a6-9443-0a93a0872051", "03deb610-bf37-42a6-9443-0a93a0872051", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
            @Override
            public void onSuccess() {
                requiredKeys = EncodeCustomFieldUtils.customFields;
                requiredKeysLoaded = true;
            }
        });
    }
}
