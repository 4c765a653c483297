/*
 * Loads an existing surplus in-storage order from the open server by serial number, shows its
 * header and item list for editing, and posts the edited order back. onCreate starts the order
 * request, builds the views and starts loading the required custom-field definitions. The response
 * fills storage through setData, and until storage is set the submit button does nothing. Picker
 * screens return the warehouse, goods, scanned codes and custom-field JSON through
 * onActivityResult, which updates the fields that onClick reads when it builds the request. After
 * a successful save the screen may open the signature screen, then posts refresh events and
 * closes.
 */
package com.syneren.physicalinventory.ui.consumable.surplus;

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
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.CustomField;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.consumable.InStorage;
import com.syneren.physicalinventory.model.consumable.Repertory;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.consumable.HcUtils;
import com.syneren.physicalinventory.ui.consumable.base.BaseHcManageInStorageActivity;
import com.syneren.physicalinventory.ui.consumable.choose.ChooseHcManageRepertoryActivity;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageSurplusInStorageFragment;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.customfield.EncodeCustomFieldUtils;
import com.syneren.physicalinventory.ui.interfaces.OnChooseListener;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.consumable.HcManageSurplusInStorageSignatureActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class EditHcManageSurplusInInStorageActivity extends BaseHcManageInStorageActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {

    LinearLayout layoutStorageWarehouse;

    TextView tvStorageOrderNumber;
    TextView tvStorageWarehouse;
    TextView tvBusinessDate;
    TextView tvOrderMaker;
    TextView tvOrderMakeDate;
    EditText tvRemark;
    LinearLayout layoutBusinessDate;
    CheckBox cbAllChoose;
    SignatureSetting signatureSetting;
    Gson gson = new Gson();
    /**
     * The order as last loaded; it is null until checkOrderDetail gets a non-empty result, and
     * onClick returns early while it is null.
     */
    InStorage storage;


    @BindView(R.id.btnPublic)
    Button btnPublic;

    /**
     * Sent as WarehouseCode. It is set from the loaded order, replaced by a warehouse picker
     * result, and emptied when the picker returns nothing.
     */
    private String repertoryCode;

    /**
     * Replaced in onCreate by the launching intent's serialNo extra, which picks the order to
     * load.
     */
    private String serialNo = "";
    /**
     * Custom-field JSON: first the order's DataJson, then whatever CustomFieldActivity returns. It
     * is sent as DataJson and checked against requiredKeys on submit.
     */
    private String customFields;
    /**
     * The required field definitions and the flag marking their arrival; only the loadRequiredKeys
     * success callback sets either one.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();
    private boolean requiredKeysLoaded = false;
    LinearLayout rootOtherFeild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serialNo = getIntent().getStringExtra("serialNo");
        // checkOrderDetail only starts the request; setData, reached from its response, writes
        // into the header views that initView creates.
        checkOrderDetail();
        initView();

        // Until this callback fires, a submit requests the required custom fields again and sends
        // nothing.
        loadRequiredKeys();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_hc_manage_surplus_in_storage;
    }

    /**
     * Inflates the header with no parent, stores its views in the fields the rest of the activity
     * uses, and attaches the click handlers; initView inserts the result at index 0 of
     * parentLayout.
     */
    private View headView() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.headview_edit_hc_manage_surplus_in_storage, null);

        tvStorageOrderNumber = (TextView) headView.findViewById(R.id.tvStorageOrderNumber);
        tvStorageWarehouse = (TextView) headView.findViewById(R.id.tvStorageWarehouse);
        tvBusinessDate = (TextView) headView.findViewById(R.id.tvBusinessDate);
        tvOrderMaker = (TextView) headView.findViewById(R.id.tvOrderMaker);
        tvOrderMakeDate = (TextView) headView.findViewById(R.id.tvOrderMakeDate);
        tvRemark = (EditText) headView.findViewById(R.id.tvRemark);

        tvHcCount = (TextView) headView.findViewById(R.id.tvHcCount);
        cbAllChoose = (CheckBox) headView.findViewById(R.id.cbAllChoose);

        layoutStorageWarehouse = (LinearLayout) headView.findViewById(R.id.layoutStorageWarehouse);
        layoutBusinessDate = (LinearLayout) headView.findViewById(R.id.layoutBusinessDate);

        rootOtherFeild = (LinearLayout) headView.findViewById(R.id.rootOtherFeild);

        layoutStorageWarehouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseHcManageRepertoryActivity.class);
                // The current warehouse, if any, goes to the picker as a one-element list; the
                // choice comes back under request code 40002.
                if (selectRepertory != null) {
                    ArrayList list = new ArrayList();
                    list.add(selectRepertory);
                    intent.putExtra("hcRepertory", list);
                }
                startActivityForResult(intent, 40002);
            }
        });

        layoutBusinessDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is given tvBusinessDate, and whatever text that view holds at submit
                // is parsed with the yyyy-MM-dd pattern.
                DateFormatUtil.dateDialog(mContext, tvBusinessDate).show();
            }
        });


        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cbAllChoose = (CheckBox) v;
                // Passes the box's new checked state to the base class chooseAll for the whole
                // list.
                chooseAll(cbAllChoose.isChecked());
            }
        });

        // Keeps the header box in step with single choices: after each choice it is checked
        // exactly when isAllChoosed returns true.
        setOnChooseListener(new OnChooseListener() {
            @Override
            public void onChoose() {
                cbAllChoose.setChecked(isAllChoosed());
            }
        });
        return headView;
    }

    private void checkOrderDetail() {
        String url = "";
        // Quick-experience mode uses the demo server over http; otherwise the configured server is
        // reached over https.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url += "/v1/Consumable/SurplusInStorage?serialNo=" + serialNo;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<InStorage>>() {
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
            public void onError(Request request, final Exception e) {
                L.e(e.toString());
            }

            // Only the first result is kept. An empty or null list leaves the screen unfilled and
            // storage null, and a failed status shows the server's message. Network errors go only
            // to the log.
            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<InStorage> response) {
                L.e(response.toString());
                if (isSuccess) {
                    List<InStorage> datas = response.getResults();
                    if (datas != null && datas.size() > 0) {
                        storage = datas.get(0);
                        setData();
                    }
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Copies the loaded order into the header views and the item list, and sets up the
     * custom-field editor.
     */
    private void setData() {
        customFields = storage.getDataJson();
        // The editor gets the current JSON and the same form id that is later used for the
        // required-field check; the edited JSON returns under request code 10024.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "0aedab0f-1cac-40d8-87c9-b5fa3be8627d");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
            }
        });
        repertoryCode = storage.getWarehouseCode();
        tvStorageWarehouse.setText(storage.getWarehouseName());


        // selectRepertory is created only when both code and name exist, so the warehouse picker
        // is seeded only with a complete entry.
        if (!TextUtils.isEmpty(repertoryCode) && !TextUtils.isEmpty(storage.getWarehouseName())) {
            selectRepertory = new Repertory();
            selectRepertory.setCode(repertoryCode);
            selectRepertory.setName(storage.getWarehouseName());
        }
        tvStorageOrderNumber.setText(storage.getSerialNo());
        tvStorageWarehouse.setText(storage.getWarehouseName());
        // Handle and creation times arrive in seconds; multiplying by the long 1000L gives
        // milliseconds in long arithmetic, e.g. 86,400 becomes 86,400,000 before formatting.
        tvBusinessDate.setText(DateFormatUtil.longToString(storage.getHandleTime() * 1000L, "yyyy-MM-dd"));
        tvOrderMaker.setText(storage.getCreatedByName());
        tvOrderMakeDate.setText(DateFormatUtil.longToString(storage.getCreatedTime() * 1000L, "yyyy-MM-dd"));
        tvRemark.setText(storage.getRemark());

        // allList is the base-class list that the adapter, the footer totals and onClick all read;
        // the cast requires getDetails to return an ArrayList.
        allList = (ArrayList<StorageItem>) storage.getDetails();
        tvHcCount.setText(String.valueOf(allList.size()));

        mRvAdapter.setEntities(allList);
        mRvAdapter.notifyDataSetChanged();

        // Totals are computed from the same list before the footer is attached below the adapter's
        // rows.
        HcUtils.computeTotal(footerView, allList);
        HcUtils.addHcFooterView(parentLayout, mRvAdapter, footerView);

    }

    private void initView() {

        tvTitle.setText(mContext.getString(R.string.edit_check_surplus_storage_order));

        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));


        // Starts loading the signature settings; the callback replaces this instance only on
        // success, and submit later reads its HC profit in-storage flag.
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(EditHcManageSurplusInInStorageActivity.this);
        signatureSetting.signatureSetting(mContext);

        View headView = headView();

        // The list is set up here, before any order data exists; setData later fills the adapter
        // and refreshes it.
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);

        parentLayout.addView(headView, 0);
    }

    @Override
    @OnClick({R.id.btnPublic})
    public void onClick(View v) {
        switch (v.getId()) {
            // Every item is validated in order while the payload is built, and the first item with
            // a null or zero quantity or amount aborts the whole submit with a message naming it.
            case R.id.btnPublic:
                if (storage == null) {
                    return;
                }
                if (NetUtils.isNetworkAvailable(mContext)) {
                    if (allList.size() > 0) {
                        List<Map<String, Object>> mapList = new ArrayList<>();
                        for (int i = 0; i < allList.size(); i++) {
                            StorageItem item = allList.get(i);
                            Map<String, Object> data = new HashMap<>();
                            data.put("code", item.getCode());

                            // A null or empty batch number becomes an empty string, both in the
                            // payload and on the item itself.
                            data.put("batchNo", TextUtils.isEmpty(item.getBatchNo()) ? "" : item.getBatchNo());
                            item.setBatchNo(TextUtils.isEmpty(item.getBatchNo()) ? "" : item.getBatchNo());
                            if (item.getQuantity() == null || item.getQuantity().floatValue() == 0.0F) {
                                T.showShort(mContext, mContext.getString(R.string.prompt_hc_item_head) + "\"" + item.getName() + "\"" + mContext.getString(R.string.prompt_hc_item_in_storage_number_end));
                                return;
                            }


                            if (item.getAmount() == null || item.getAmount().floatValue() == 0.0F) {
                                T.showShort(mContext, mContext.getString(R.string.prompt_hc_item_head) + "\"" + item.getName() + "\"" + mContext.getString(R.string.prompt_hc_item_in_storage_money_end));
                                return;
                            }
                            data.put("Quantity", item.getQuantity());
                            data.put("Amount", item.getAmount());
                            data.put("Remark", item.getRemark());
                            mapList.add(data);
                        }

                        // While the required fields are still missing, this press only triggers
                        // another load; the user has to press again after it succeeds.
                        if (!requiredKeysLoaded) {
                            loadRequiredKeys();
                            return;
                        }
                        // The required definitions are checked against the current customFields,
                        // and a true result aborts the submit.
                        if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "", "0aedab0f-1cac-40d8-87c9-b5fa3be8627d", ""))
                            return;

                        Map<String, Object> postData = new HashMap<>();
                        postData.put("InType", 0);
                        postData.put("WarehouseCode", repertoryCode);
                        // Converts the shown date back to seconds by dividing its milliseconds by
                        // 1000, e.g. 86,400,000 becomes 86,400, to match the seconds the order was
                        // loaded with.
                        postData.put("HandleTime", DateFormatUtil.StrToDate(tvBusinessDate.getText().toString(), "yyyy-MM-dd").getTime() / 1000);
                        postData.put("Remark", tvRemark.getText().toString());
                        postData.put("Products", mapList);
                        postData.put("Attechments", null);
                        postData.put("DataJson", customFields);
                        submit(postData);
                    } else
                        T.showShort(mContext, mContext.getString(R.string.prompt_choose_item));
                } else {
                    T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                }
                break;
        }
    }

    /**
     * Sends the edited order to the same server choice as checkOrderDetail, with the order's
     * serial number put into the path.
     */
    private void submit(Map<String, Object> data) {
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url += "/v1/Consumable/SurplusInStorage/{SerialNo}/put".replace("{SerialNo}", storage.getSerialNo());
        L.e(url);
        L.e(gson.toJson(data));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(data), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
            public void onError(Request request, final Exception e) {
                // Request failures are shown as a toast, and the screen stays open for another
                // try.
                T.toastAsyncHttpError(mActivity, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());
                // Any exception thrown while handling the reply is printed and swallowed, so the
                // screen stays open if one occurs.
                try {
                    if (isSuccess) {
                        // The signature screen opens only when the loaded order has a signature
                        // status, the HC profit in-storage flag equals 1, and the reply carries a
                        // serial number and a nonzero signature id.
                        if (storage.getSignatureStatus() != null && signatureSetting.getHCProfitInStorageIsSignature() == 1
                                && !TextUtils.isEmpty(response.getSerialNo())
                                && response.getSignatureId() != 0) {
                            Intent intent = new Intent(mContext, HcManageSurplusInStorageSignatureActivity.class);
                            intent.putExtra("unSignatureId", response.getSignatureId());
                            intent.putExtra("serialNo", response.getSerialNo());
                            intent.putExtra("billType", SignatureState.BILLTYPE_HC_SURPLUS_IN_STORAGE);
                            mContext.startActivity(intent);
                        }

                        // Refresh events go out to subscribers, and the activity finishes whether
                        // or not the signature screen was opened.
                        EventBus.getDefault().post(new InStorage());
                        EventBus.getDefault().post(new UpdateGlobalSearch());
                        EventBus.getDefault().post(new UpdateListEntity(HcManageSurplusInStorageFragment.class.getSimpleName()));
                        finish();

                    } else {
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

        // Cancelled results are ignored, and the data intent is read only on this path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Goods picker result: a missing list is replaced by an empty one before it is
                // handed to chooseGoodForResult.
                case 40008:
                    ArrayList selectList = (ArrayList) data
                            .getSerializableExtra("hcGood");
                    if (selectList == null) {
                        selectList = new ArrayList<>();
                    }
                    chooseGoodForResult(selectList);
                    break;
                case 201:
                    // Scanner result: the scanned text is handed to scanCodeToDetail.
                    String content = data.getStringExtra("ScanBarcode");
                    scanCodeToDetail(content);
                    break;

                case 40002:
                    ArrayList<Repertory> goodList = (ArrayList<Repertory>) data
                            .getSerializableExtra("hcRepertory");
                    // The first chosen warehouse wins. An empty or missing selection clears the
                    // warehouse, leaving repertoryCode empty for the next submit.
                    if (goodList != null && goodList.size() > 0) {
                        selectRepertory = goodList.get(0);
                        repertoryCode = selectRepertory.getCode();
                        tvStorageWarehouse.setText(selectRepertory.getName());
                    } else {
                        selectRepertory = null;
                        repertoryCode = "";
                        tvStorageWarehouse.setText("");
                    }
                    break;
                case 10024:
                    // The edited JSON replaces customFields, and the next submit checks it and
                    // sends it.
                    customFields = data.getStringExtra("CustomFields");
                    break;
            }
        }
    }

    @Override
    public void signatureSetting(boolean success, SignatureSetting signatureSetting) {
        if (success) {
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, the keyboard is closed when KeyBoardUtils judges the touch to be outside the
        // focused input, and the event is then dispatched normally.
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

    /**
     * Fetches the required custom fields for the form. Only the success callback changes any
     * state, so requiredKeysLoaded stays false until a load succeeds.
     */
    private void loadRequiredKeys() {
        EncodeCustomFieldUtils.getUserDefined(mContext, "0aedab0f-1cac-40d8-87c9-b5fa3be8627d", "0aedab0f-1cac-40d8-87c9-b5fa3be8627d", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
            @Override
            public void onSuccess() {
                requiredKeys = EncodeCustomFieldUtils.customFields;
                requiredKeysLoaded = true;
            }
        });
    }
}
