/*
 * Screen for creating a consumable surplus in-storage order, with a header (warehouse, business
 * date, remark, custom fields) above the item list held by the base class. Child screens return
 * their choices to onActivityResult by request code: 40002 for the warehouse, 10024 for custom
 * fields, 40008 for goods and 201 for a scan. These fill repertoryCode, customFields and the base
 * list. Pressing btnPublic checks the items and the required custom fields, then POSTs the order
 * as JSON to /v1/Consumable/SurplusInStorage. On success it may open the signature screen, posts
 * three EventBus events so other screens refresh, and closes.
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

public class AddHcManageSurplusInInStorageActivity extends BaseHcManageInStorageActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {

    @BindView(R.id.btnPublic)
    Button btnPublic;
    TextView tvStorageOrderNumber;
    TextView tvStorageWarehouse;
    TextView tvBusinessDate;
    TextView tvOrderMaker;
    TextView tvOrderMakeDate;
    CheckBox cbAllChoose;
    LinearLayout layoutStorageWarehouse;
    LinearLayout layoutBusinessDate;
    EditText tvRemark;
    LinearLayout rootOtherFeild;

    /**
     * Code of the chosen warehouse, sent as WarehouseCode. It is null until the chooser first
     * returns, and an empty string when the chooser returns no warehouse.
     */
    private String repertoryCode;

    /**
     * Starts as a new SignatureSetting in initView and is replaced by the fetched one in the
     * signatureSetting callback. onResponse reads its HC profit flag.
     */
    SignatureSetting signatureSetting;

    Gson gson = new Gson();

    /**
     * JSON text returned by the custom field editor. It is sent as DataJson and passed back to the
     * editor when the editor is reopened. It is null until the editor first returns.
     */
    private String customFields;
    private List<CustomField> requiredKeys = new ArrayList<>();
    /**
     * Set only in the loadRequiredKeys success callback. While it is false, a submit fetches the
     * definitions again instead of sending.
     */
    private boolean requiredKeysLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        StorageItem goodItem = (StorageItem) intent.getSerializableExtra("hcGood");
        // initView must run first, because it inflates the header and assigns tvHcCount, which the
        // branch below writes to.
        initView();
        if (goodItem != null) {
            tvHcCount.setText("1");
            if (NetUtils.isNetworkAvailable(mContext)) {
                List<String> encoded = new ArrayList<>();
                encoded.add(goodItem.getCode());
                // The passed item's details are fetched only when a network is available.
                getInStorageItems(encoded);
            }
        }

        //自定义字段
        loadRequiredKeys();

    }

    private View headView() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.headview_edit_hc_manage_surplus_in_storage, null);
        tvStorageOrderNumber = headView.findViewById(R.id.tvStorageOrderNumber);
        tvStorageWarehouse = headView.findViewById(R.id.tvStorageWarehouse);
        tvBusinessDate = headView.findViewById(R.id.tvBusinessDate);
        tvOrderMaker = headView.findViewById(R.id.tvOrderMaker);
        tvOrderMakeDate = headView.findViewById(R.id.tvOrderMakeDate);
        tvRemark = headView.findViewById(R.id.tvRemark);
        tvHcCount = headView.findViewById(R.id.tvHcCount);
        cbAllChoose = headView.findViewById(R.id.cbAllChoose);
        layoutStorageWarehouse = headView.findViewById(R.id.layoutStorageWarehouse);
        layoutBusinessDate = headView.findViewById(R.id.layoutBusinessDate);
        rootOtherFeild = headView.findViewById(R.id.rootOtherFeild);

        // The maker and both dates start as the signed-in name and today's date. Only the business
        // date can change, through the date dialog.
        tvOrderMaker.setText(SharedPreferencesUtil.getName(mContext));
        tvOrderMakeDate.setText(DateFormatUtil.getCurrentDoubleDate());
        tvBusinessDate.setText(DateFormatUtil.getCurrentDoubleDate());

        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Overwrites the activity's intent field. The current customFields are passed
                // along so the editor opens with earlier entries, and the edited JSON comes back
                // under request 10024.
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "0aedab0f-1cac-40d8-87c9-b5fa3be8627d");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
            }
        });

        layoutBusinessDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateFormatUtil.dateDialog(mContext, tvBusinessDate).show();
            }
        });

        layoutStorageWarehouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ChooseHcManageRepertoryActivity.class);
                // The current warehouse, if any, is passed to the chooser, and the pick comes back
                // under request 40002.
                if (selectRepertory != null) {
                    List<Repertory> repertories = new ArrayList<>();
                    repertories.add(selectRepertory);
                    intent.putExtra("hcRepertory", (ArrayList) repertories);
                }
                startActivityForResult(intent, 40002);
            }
        });

        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox cb = (CheckBox) view;
                chooseAll(cb.isChecked());
            }
        });

        // Runs when items are toggled one by one, keeping the select-all box in line with
        // isAllChoosed().
        setOnChooseListener(new OnChooseListener() {
            @Override
            public void onChoose() {
                cbAllChoose.setChecked(isAllChoosed());
            }
        });
        return headView;
    }


    private void initView() {
        tvTitle.setText(mContext.getString(R.string.add_check_surplus_storage_order));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));
        // The setting is fetched asynchronously and arrives in signatureSetting(). Until then, a
        // submit reads the values of this new object.
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        signatureSetting.signatureSetting(mContext);

        // The list is set up before the header is added at index 0, placing the header first in
        // parentLayout.
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);

        View headView = headView();
        parentLayout.addView(headView, 0);
    }

    @OnClick({R.id.btnPublic})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPublic:
                if (NetUtils.isNetworkAvailable(mContext)) {
                    // An empty list only shows a prompt, and nothing is sent.
                    if (allList.size() > 0) {
                        List<Map> items = new ArrayList<>();
                        for (int i = 0; i < allList.size(); i++) {
                            StorageItem storageItem = allList.get(i);
                            Map<String, Object> productsItem = new HashMap<>();
                            productsItem.put("code", storageItem.getCode());
                            // A missing batch number becomes an empty string both in the request
                            // and on the item itself.
                            productsItem.put("batchNo", TextUtils.isEmpty(storageItem.getBatchNo()) ? "" : storageItem.getBatchNo());
                            storageItem.setBatchNo(TextUtils.isEmpty(storageItem.getBatchNo()) ? "" : storageItem.getBatchNo());
                            // The null test must come first, because comparing a null boxed value
                            // with 0 would throw. The first item lacking a quantity or amount
                            // stops the loop with a toast naming it, and the items built so far
                            // are dropped.
                            if (storageItem.getQuantity() == null || storageItem.getQuantity() == 0) {
                                T.showShort(mContext, mContext.getString(R.string.prompt_hc_item_head) + "\"" + storageItem.getName() + "\"" + mContext.getString(R.string.prompt_hc_item_in_storage_number_end));
                                return;
                            } else if (storageItem.getAmount() == null || storageItem.getAmount() == 0) {
                                T.showShort(mContext, mContext.getString(R.string.prompt_hc_item_head) + "\"" + storageItem.getName() + "\"" + mContext.getString(R.string.prompt_hc_item_in_storage_money_end));
                                return;
                            }
                            productsItem.put("Quantity", storageItem.getQuantity());
                            productsItem.put("Amount", storageItem.getAmount());
                            productsItem.put("Remark", storageItem.getRemark());
                            items.add(productsItem);
                        }

                        // Item checks run before this step. A tap made before the definitions
                        // arrive still checks the items, then sends nothing, so the user must tap
                        // again.
                        if (!requiredKeysLoaded) {
                            loadRequiredKeys();
                            return;
                        }
                        // A true result stops the submit. The same form id is used here as in the
                        // custom field editor and in loadRequiredKeys.
                        if(EncodeCustomFieldUtils.judgRequired(mContext,requiredKeys,customFields,"","0aedab0f-1cac-40d8-87c9-b5fa3be8627d","")){
                            return;
                        }

                        Map<String, Object> params = new HashMap<>();
                        // InType is always 0 on this screen.
                        params.put("InType", 0);
                        params.put("WarehouseCode", repertoryCode);
                        // The business date text is parsed as yyyy-MM-dd and sent in whole
                        // seconds: a Date of 1,700,000,000,123 ms becomes 1,700,000,000.
                        params.put("HandleTime", DateFormatUtil.StrToDate(tvBusinessDate.getText().toString(), "yyyy-MM-dd").getTime() / 1000L);
                        params.put("Remark", tvRemark.getText().toString());
                        params.put("Products", items);
                        params.put("Attechments", null);
                        params.put("DataJson", customFields);

                        submit(params);
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.prompt_choose_item));
                    }
                } else {
                    T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                }
                break;
        }
    }

    private void submit(Map<String, Object> params) {
        String url = "";
        // In quick experience mode the request goes to the demo server over plain http; otherwise
        // it goes to the configured server over https.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url += "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url += "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url += "/v1/Consumable/SurplusInStorage";
        L.e(url);
        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The progress dialog shows before the request and is dismissed in onAfter, so it
                // stays up for the whole call.
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                // Errors are logged and a toast is shown. The screen stays open.
                L.e(e.toString());
                T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (isSuccess) {
                    // The signature screen opens only when the HC profit signature flag is 1, the
                    // response has a serial number and signatureId is non-zero. The screen
                    // receives the pending signature id, not signatureId.
                    if (signatureSetting.getHCProfitInStorageIsSignature() == 1 &&
                            !TextUtils.isEmpty(response.getSerialNo()) && response.getSignatureId() != 0) {
                        Intent intent = new Intent(mContext, HcManageSurplusInStorageSignatureActivity.class);
                        intent.putExtra("unSignatureId", response.getPendingSignatureId());
                        intent.putExtra("serialNo", response.getSerialNo());
                        intent.putExtra("billType", SignatureState.BILLTYPE_HC_SURPLUS_IN_STORAGE);
                        mContext.startActivity(intent);
                    }
                    // These events are posted whether or not signing started, so listeners refresh
                    // and this screen closes behind any signature screen.
                    EventBus.getDefault().post(new InStorage());
                    EventBus.getDefault().post(new UpdateGlobalSearch());
                    EventBus.getDefault().post(new UpdateListEntity(HcManageSurplusInStorageFragment.class.getSimpleName()));
                    finish();
                } else {
                    // On a failed result the server's message is shown, and the entered order
                    // stays on screen for another try.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 201:
                    // Request 201 carries a scanned code, which scanCodeToDetail resolves.
                    String qrCode = data.getStringExtra("ScanBarcode");
                    scanCodeToDetail(qrCode);
                    break;
                case 40002:
                    ArrayList<Repertory> repertoryList = (ArrayList<Repertory>) data.getSerializableExtra("hcRepertory");

                    // An empty or missing selection clears the warehouse and leaves repertoryCode
                    // as an empty string.
                    if (repertoryList != null && repertoryList.size() > 0) {
                        selectRepertory = repertoryList.get(0);
                        repertoryCode = selectRepertory.getCode();
                        tvStorageWarehouse.setText(selectRepertory.getName());
                    } else {
                        selectRepertory = null;
                        repertoryCode = "";
                        tvStorageWarehouse.setText("");
                    }
                    break;
                case 10024:
                    // Replaces any earlier custom field JSON with the editor's text as returned.
                    customFields = data.getStringExtra("CustomFields");
                    break;
                case 40008:
                    ArrayList<StorageItem> hcManages = (ArrayList<StorageItem>) data.getSerializableExtra("hcGood");
                    // A null goods list is treated as an empty selection and is still passed to
                    // chooseGoodForResult.
                    if (hcManages == null) {
                        hcManages = new ArrayList<>();
                    }

                    chooseGoodForResult(hcManages);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void signatureSetting(boolean isSuccess, SignatureSetting signatureSetting) {
        // A failed fetch keeps the current setting. A successful one replaces it and is also saved
        // through SharedPreferencesUtil.
        if (isSuccess) {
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
        // A touch-down outside the focused input closes the keyboard before the event is
        // dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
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
        // Other events follow the usual order: the window first, then onTouchEvent if the window
        // did not consume the event.
        return onTouchEvent(ev);
    }

    @Override
    public int getLayoutId() {
        // The base class inflates this layout, and headView's header is inserted into its
        // parentLayout.
        return R.layout.activity_add_hc_manage_surplus_instorage;
    }

    private void loadRequiredKeys() {
        // Requests definitions with the same form id in both arguments and
        // REQUIRED_NO_DEFAULT_FIELD. The callback reads the shared static
        // EncodeCustomFieldUtils.customFields, so it takes whatever that list holds when onSuccess
        // runs. A load that never succeeds leaves requiredKeysLoaded false.
        EncodeCustomFieldUtils.getUserDefined(mContext, "0aedab0f-1cac-40d8-87c9-b5fa3be8627d", "0aedab0f-1cac-40d8-87c9-b5fa3be8627d", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
            @Override
            public void onSuccess() {
                // This is filled asynchronously. Until it runs, a submit requests the definitions
                // again and sends nothing.
                requiredKeys = EncodeCustomFieldUtils.customFields;
                requiredKeysLoaded = true;
            }
        });
    }
}
