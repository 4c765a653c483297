/*
 * Loads one consumable transfer order by its serial number, shows it in an editable header above
 * the item list, and sends the edited order back to the server. onCreate builds the header views
 * first, then starts both the detail fetch and the load of required custom-field definitions; the
 * fetch's callback fills the header and the shared item list through setData. Warehouse choices,
 * custom fields, scanned codes and picked goods come back through onActivityResult and update the
 * fields that the submit button reads. Submitting checks items, warehouses and required custom
 * fields, posts a JSON body and, on success, posts three EventBus events and closes.
 */
package com.syneren.physicalinventory.ui.consumable.transfer;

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

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.network.NetUtils;
import com.fenrofen.statusbar.StatusBar;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.CustomField;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.consumable.Repertory;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.model.consumable.Transfer;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.ui.consumable.HcUtils;
import com.syneren.physicalinventory.ui.consumable.base.BaseHcManageTransferActivity;
import com.syneren.physicalinventory.ui.consumable.choose.ChooseHcManageRepertoryActivity;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageTransferFragment;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.customfield.EncodeCustomFieldUtils;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Uses state that is not declared here (selecteds, mRvAdapter, outRepertory, inRepertory and their
 * codes) to share data between the header, the result handling and submit.
 */
public class EditHcManageTransferActivity extends BaseHcManageTransferActivity implements View.OnClickListener {

    @BindView(R.id.btnPublic)
    Button btnPublic;
    /**
     * Header views, assigned in headView, so they stay null until initView has run.
     */
    LinearLayout layoutTransferOutWarehouse;
    LinearLayout layoutTransferInWarehouse;
    LinearLayout rootOtherFeild;
    TextView tvTransferOrderNumber;
    TextView tvTransferOutWarehouse;
    TextView tvTransferInWarehouse;
    TextView tvOrderMaker;
    EditText tvTransferOutRemark;
    TextView tvOrderMakeDate;
    CheckBox cbAllChoose;
    TextView tvTransferOutDate;
    LinearLayout layoutTransferOutDate;
    /**
     * Order loaded by checkOrderDetail; it stays null until a successful, non-empty response, and
     * while it is null the submit button does nothing.
     */
    Transfer transfer;
    /**
     * Custom-field values as a JSON string: first the order's DataJson, then whatever the
     * custom-field screen returns, and sent back as DataJson on submit.
     */
    private String customFields;

    /**
     * Filled from the launching intent's "serialNo" extra and used as the query value when
     * fetching the order.
     */
    private String serialNo = "";
    private List<CustomField> requiredKeys = new ArrayList<>();
    /**
     * Set only by the loadRequiredKeys callback; submit checks it before validating required
     * fields.
     */
    private boolean requiredKeysLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        serialNo = getIntent().getStringExtra("serialNo");
        hcState = 6;
        // initView must run before checkOrderDetail, because setData writes into the header views
        // that initView creates through headView.
        initView();
        checkOrderDetail();
        loadRequiredKeys();
    }

    private void checkOrderDetail() {
        // Quick-experience mode uses http with the demo server host; otherwise https with the
        // configured open server host.
        String url = (SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" +
                SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)) + "/v1/Consumable/Transfer?serialNo=" + serialNo;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<Transfer>>() {
            @Override public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override public void onAfter() {
                super.onAfter();
                progress.dismiss();
            }

            @Override public void onError(Request request, Exception e) {
                L.e(e.toString());
                T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
            }

            // Only the first result is used; a success with an empty list leaves the screen
            // unfilled and transfer null.
            @Override public void onResponse(boolean success, NewOrganBaseResponse<Transfer> response) {
                L.e(response.toString());
                if (success) {
                    List<Transfer> results = response.getResults();
                    if (results != null && results.size() > 0) {
                        transfer = results.get(0);
                        setData();
                    }
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    private View headView() {
        // Inflated without a parent; initView then inserts it at index 0 of parentLayout, above
        // the list.
        View view = LayoutInflater.from(mContext).inflate(R.layout.headview_edit_hc_manage_transfer, null);
        tvTransferOrderNumber = (TextView) view.findViewById(R.id.tvTransferOrderNumber);
        tvTransferOutWarehouse = (TextView) view.findViewById(R.id.tvTransferOutWarehouse);
        tvTransferOutDate = (TextView) view.findViewById(R.id.tvTransferOutDate);
        tvTransferInWarehouse = (TextView) view.findViewById(R.id.tvTransferInWarehouse);
        tvOrderMaker = (TextView) view.findViewById(R.id.tvOrderMaker);
        tvOrderMakeDate = (TextView) view.findViewById(R.id.tvOrderMakeDate);
        tvTransferOutRemark = (EditText) view.findViewById(R.id.tvTransferOutRemark);
        // tvHcCount is declared outside this class but assigned here; setData later shows the item
        // count in it.
        tvHcCount = (TextView) view.findViewById(R.id.tvHcCount);
        cbAllChoose = (CheckBox) view.findViewById(R.id.cbAllChoose);
        layoutTransferOutWarehouse = (LinearLayout) view.findViewById(R.id.layoutTransferOutWarehouse);
        layoutTransferOutDate = (LinearLayout) view.findViewById(R.id.layoutTransferOutDate);
        layoutTransferInWarehouse = (LinearLayout) view.findViewById(R.id.layoutTransferInWarehouse);
        rootOtherFeild = (LinearLayout) view.findViewById(R.id.rootOtherFeild);

        // Both warehouse pickers pass the current choice, if any, as a one-element list under
        // "hcRepertory"; request codes 40006 (out) and 40007 (in) route the answer in
        // onActivityResult.
        layoutTransferOutWarehouse.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ChooseHcManageRepertoryActivity.class);
            if (outRepertory != null) {
                ArrayList<Repertory> repertoryList = new ArrayList<>();
                repertoryList.add(outRepertory);
                intent.putExtra("hcRepertory", repertoryList);
            }
            startActivityForResult(intent, 40006);
        });
        layoutTransferInWarehouse.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ChooseHcManageRepertoryActivity.class);
            if (inRepertory != null) {
                ArrayList<Repertory> repertoryList = new ArrayList<>();
                repertoryList.add(inRepertory);
                intent.putExtra("hcRepertory", repertoryList);
            }
            startActivityForResult(intent, 40007);
        });
        layoutTransferOutDate.setOnClickListener(v -> {
            // The dialog writes into tvTransferOutDate, which submit later parses with the pattern
            // yyyy-MM-dd.
            DateFormatUtil.dateDialog(mContext, tvTransferOutDate).show();
        });
        cbAllChoose.setOnClickListener(v -> {
            CheckBox cb_checkBox = (CheckBox) v;
            boolean checked = cb_checkBox.isChecked();
            chooseAll(checked);
        });
        // Keeps the select-all box in step with single-item choices: it is checked exactly when
        // isAllChoosed returns true.
        setOnChooseListener(() -> {
            cbAllChoose.setChecked(isAllChoosed());
        });
        return view;
    }

    private void setData() {
        customFields = transfer.getDataJson();
        // Set here rather than in headView, so the custom-field screen can only be opened once an
        // order has loaded; it opens editable (ReadOnly false) and answers with request code
        // 10024.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "5421f69b-25fb-4074-9d3a-6f48a2ab3946");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
            }
        });

        tvTransferOrderNumber.setText(transfer.getSerialNo());
        // Server times are in seconds and longToString takes milliseconds, so a stored 86400
        // becomes 86400000 before formatting.
        tvTransferOutDate.setText(
            DateFormatUtil.longToString(transfer.getOutBusinessTime() * 1000L, "yyyy-MM-dd"));
        tvOrderMakeDate.setText(DateFormatUtil.longToString(transfer.getOutOperTime() * 1000L, "yyyy-MM-dd"));
        tvOrderMaker.setText(transfer.getOutOperUserName());
        tvTransferOutRemark.setText(transfer.getOutRemark());

        outRepertoryCode = transfer.getOutWarehouseCode();
        inRepertoryCode = transfer.getInWarehouseCode();

        tvTransferOutWarehouse.setText(transfer.getOutWarehouseName());
        tvTransferInWarehouse.setText(transfer.getInWarehouseName());

        // A Repertory is built only when both code and name are non-empty; otherwise it is left as
        // it was, and the picker is started without the "hcRepertory" extra.
        if (!TextUtils.isEmpty(outRepertoryCode) && !TextUtils.isEmpty(transfer.getOutWarehouseName())) {
            outRepertory = new Repertory();
            outRepertory.setCode(outRepertoryCode);
            outRepertory.setName(transfer.getOutWarehouseName());
        }
        if (!TextUtils.isEmpty(inRepertoryCode) && !TextUtils.isEmpty(transfer.getInWarehouseName())) {
            inRepertory = new Repertory();
            inRepertory.setCode(inRepertoryCode);
            inRepertory.setName(transfer.getInWarehouseName());
        }

        // The order's details become the shared selection list that the adapter shows, the footer
        // totals and submit reads.
        selecteds = (ArrayList<StorageItem>) transfer.getDetails();
        tvHcCount.setText(String.valueOf(selecteds.size()));

        mRvAdapter.setList(selecteds);
        mRvAdapter.notifyDataSetChanged();
        // Totals are computed from the same list before the footer is attached to the adapter.
        HcUtils.computeTotal(footerView, selecteds);
        HcUtils.addHcFooterView(parentLayout, mRvAdapter, footerView);
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.edit_transfer_order));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);

        View view = headView();
        parentLayout.addView(view, 0);
    }

    /**
     * Reached through the binding's debounced listener on btnPublic.
     */
    @Override
    @OnClick({ R.id.btnPublic }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPublic:
                if (transfer == null) {
                    return;
                }
                // Checks run in a fixed order: network, non-empty list, per-item quantity,
                // distinct warehouses, loaded definitions, required custom fields; the first
                // failure stops the submit.
                if (NetUtils.isNetworkAvailable(mContext)) {
                    if (selecteds.size() > 0) {
                        // Each item becomes a map of code, batchNo, Quantity, Amount and Remark; a
                        // null or empty batch number is sent as "" and also written back into the
                        // item.
                        List<Map<String, Object>> details = new ArrayList<>();
                        for (int i = 0; i < selecteds.size(); i++) {
                            StorageItem storageItem = selecteds.get(i);
                            Map<String, Object> map = new HashMap<>();
                            map.put("code", storageItem.getCode());
                            map.put("batchNo", TextUtils.isEmpty(storageItem.getBatchNo()) ? "" :
                                storageItem.getBatchNo());
                            storageItem.setBatchNo(TextUtils.isEmpty(storageItem.getBatchNo()) ? "" :
                                storageItem.getBatchNo());
                            // Any item with quantity 0 stops the whole submit with a toast naming
                            // that item, and nothing is sent.
                            if (storageItem.getQuantity().floatValue() == 0.0f) {
                                T.showShort(mContext, mContext.getString(R.string.prompt_hc_item_head) +
                                    "\"" +
                                    storageItem.getName()
                                    + "\"" +
                                    mContext.getString(R.string.prompt_hc_item_out_storage_number_end));
                                return;
                            }
                            map.put("Quantity", storageItem.getQuantity());
                            map.put("Amount", storageItem.getAmount());
                            map.put("Remark", storageItem.getRemark());
                            details.add(map);
                        }

                        // Equal out and in codes block the submit; after both pickers were cleared
                        // both codes are "", which also counts as equal.
                        if (outRepertoryCode != null && inRepertoryCode != null && outRepertoryCode.equals(inRepertoryCode)) {
                            T.showShort(mContext, mContext.getString(R.string.transfer_in_different_out));
                            return;
                        }
                        // If the definitions have not arrived yet, the tap only restarts their
                        // load and has to be repeated.
                        if (!requiredKeysLoaded) {
                            loadRequiredKeys();
                            return;
                        }
                        // A true result from judgRequired means a required custom field is not
                        // filled, so the submit stops.
                        if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "", "5421f69b-25fb-4074-9d3a-6f48a2ab3946", "")) {
                            return;
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("OutWarehouseCode", outRepertoryCode);
                        map.put("InWarehouseCode", inRepertoryCode);
                        // The picked date is parsed back and sent in seconds, the reverse of the
                        // multiplication by 1000 in setData.
                        map.put("HandleTime",
                            DateFormatUtil.StrToDate(tvTransferOutDate.getText().toString(), "yyyy-MM-dd").getTime() / 1000L);
                        map.put("Remark", tvTransferOutRemark.getText().toString());
                        map.put("Products", details);
                        map.put("Attechments", null);
                        map.put("DataJson", customFields);
                        submit(map);
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.prompt_choose_item));
                    }
                } else {
                    T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Chooses the host the same way checkOrderDetail does and puts the loaded order's serial
     * number into the {SerialNo} slot of the path, so it needs transfer to be non-null.
     */
    private void submit(Map<String, Object> params) {
        boolean quick = SharedPreferencesUtil.getIsQuickExperience(mContext);
        String url = (quick ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) :
                "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)) +
            "/v1/Consumable/transfer/{SerialNo}/put".replace("{SerialNo}", transfer.getSerialNo());
        L.e(url);
        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params),
            new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
                @Override public void onBefore(Request request) {
                    super.onBefore(request);
                    progress.show();
                }

                @Override public void onAfter() {
                    super.onAfter();
                    progress.dismiss();
                }

                @Override public void onError(Request request, Exception e) {
                    L.e(e.toString());
                }

                @Override public void onResponse(boolean success, NewOrganBaseResponse response) {
                    L.e(response.toString());
                    // On success it posts a blank Transfer, an UpdateGlobalSearch and an
                    // UpdateListEntity tagged with HcManageTransferFragment's simple name, then
                    // closes the screen; on failure the server message is shown and the screen
                    // stays open.
                    if (success) {
                        EventBus.getDefault().post(new Transfer());
                        EventBus.getDefault().post(new UpdateGlobalSearch());
                        EventBus.getDefault()
                            .post(new UpdateListEntity(HcManageTransferFragment.class.getSimpleName()));
                        finish();
                    } else {
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                }
            });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, so backing out of a picker keeps the current
        // choices.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request 201 hands a scanned barcode to scanCodeToDetail.
            case 201:
                String barCode = data.getStringExtra("ScanBarcode");
                scanCodeToDetail(barCode);
                break;
            case 40006:
                ArrayList<Repertory> outRepertoryList =
                    (ArrayList<Repertory>) data.getSerializableExtra("hcRepertory");
                // A missing or empty list clears the choice and leaves the code as "" rather than
                // null.
                if (outRepertoryList != null && outRepertoryList.size() > 0) {
                    outRepertory = outRepertoryList.get(0);
                    outRepertoryCode = outRepertory.getCode();
                    tvTransferOutWarehouse.setText(outRepertory.getName());
                } else {
                    outRepertory = null;
                    outRepertoryCode = "";
                    tvTransferOutWarehouse.setText("");
                }
                break;
            case 40007:
                ArrayList<Repertory> inRepertoryList =
                    (ArrayList<Repertory>) data.getSerializableExtra("hcRepertory");
                if (inRepertoryList != null && inRepertoryList.size() > 0) {
                    inRepertory = inRepertoryList.get(0);
                    inRepertoryCode = inRepertory.getCode();
                    tvTransferInWarehouse.setText(inRepertory.getName());
                } else {
                    inRepertory = null;
                    inRepertoryCode = "";
                    tvTransferInWarehouse.setText("");
                }
                break;
            case 40008:
                // Request 40008 passes the picked goods to chooseGoodForResult with false.
                ArrayList goods = (ArrayList) data.getSerializableExtra("hcGood");
                chooseGoodForResult(goods, false);
                break;
            case 10024:
                // Replaces the stored JSON; the new value is what the required-field check and the
                // submit body use.
                customFields = data.getStringExtra("CustomFields");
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
        return R.layout.activity_edit_hc_manage_transfer;
    }

    /**
     * On ACTION_DOWN the keyboard is closed when KeyBoardUtils.isShouldHideInput says so for the
     * focused view, then normal dispatch runs. Other actions skip the activity's own dispatch and
     * go straight to the window, falling back to onTouchEvent when the window does not consume
     * them.
     */
    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(view, ev)) {
                KeyBoardUtils.closeKeybord(view, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Fetches definitions for the same form id used by the custom-field screen, with
     * REQUIRED_NO_DEFAULT_FIELD; they arrive through the static customFields list of
     * EncodeCustomFieldUtils.
     */
    private void loadRequiredKeys() {
        EncodeCustomFieldUtils.getUserDefined(mContext, "5421f69b-25fb-4074-9d3a-6f48a2ab3946", "5421f69b-25fb-4074-9d3a-6f48a2ab3946", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
            @Override
            public void onSuccess() {
                // Until this callback fires, a submit requests the definitions again and sends
                // nothing.
                requiredKeys = EncodeCustomFieldUtils.customFields;
                requiredKeysLoaded = true;
            }
        });
    }
}
