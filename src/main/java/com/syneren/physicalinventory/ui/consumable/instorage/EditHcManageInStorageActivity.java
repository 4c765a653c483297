/*
 * Loads one consumable in-storage order by the serial number passed in the intent and lets the
 * user edit its header and item rows. The header covers warehouse, business date, vendor, remark
 * and custom fields; the item rows come from the base activity. It then sends the edited order to
 * that order's put endpoint. onCreate reads the serial number, builds the header and starts the
 * detail request. The storage field stays null until that request succeeds, and submit does
 * nothing while it is null. The warehouse picker, scanner, item picker and custom-field form all
 * report back through onActivityResult by request code. After a successful submit, the activity
 * may open the signature screen, posts three EventBus events and then finishes.
 */
package com.syneren.physicalinventory.ui.consumable.instorage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.DensityUtils;
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.ScreenUtils;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.network.NetUtils;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.AutoCompleteResponse;
import com.syneren.physicalinventory.model.CustomField;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.Provider;
import com.syneren.physicalinventory.model.consumable.InStorage;
import com.syneren.physicalinventory.model.consumable.Repertory;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.adapter.autocomplete.ProviderAutoCompleteAdapter;
import com.syneren.physicalinventory.ui.consumable.HcUtils;
import com.syneren.physicalinventory.ui.consumable.base.BaseHcManageInStorageActivity;
import com.syneren.physicalinventory.ui.consumable.choose.ChooseHcManageRepertoryActivity;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageInStorageFragment;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.customfield.EncodeCustomFieldUtils;
import com.syneren.physicalinventory.ui.interfaces.OnChooseListener;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.consumable.HcManageInStorageSignatureActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Only btnPublic is bound through the generated binding class. The other header views live in an
 * inflated header, so headView looks them up itself.
 */
public class EditHcManageInStorageActivity extends BaseHcManageInStorageActivity implements
        View.OnClickListener, SignatureSetting.SignatureSettingCallback {
    @BindView(R.id.btnPublic)
    Button btnPublic;
    /**
     * These header views are null until headView runs, and setData fills them only after the
     * detail reply arrives.
     */
    TextView tvStorageOrderNumber;
    TextView tvStorageWarehouse;
    TextView tvBusinessDate;
    AutoCompleteTextView tvSupplier;
    TextView tvOrderMaker;
    TextView tvOrderMakeDate;
    EditText tvRemark;
    CheckBox cbAllChoose;
    LinearLayout layoutStorageWarehouse;
    LinearLayout layoutBusinessDate;
    SignatureSetting signatureSetting;
    /**
     * This is the order from the detail reply. The submit path reads its serial number for the URL
     * and its signature status afterwards.
     */
    InStorage storage;
    LinearLayout rootOtherFeild;
    Gson gson = new Gson();
    /**
     * This warehouse code is sent as WarehouseCode. It starts from the loaded order, and the
     * warehouse picker result replaces or clears it.
     */
    private String repertoryCode = "";
    private String serialNo = "";
    /**
     * These are the vendor suggestions from the latest autocomplete reply. A dropdown click uses
     * its position as an index into this list.
     */
    private List<Provider> providers = new ArrayList<>();
    private List<CustomField> requiredKeys = new ArrayList<>();
    /**
     * This flag becomes true only in loadRequiredKeys' onSuccess callback, and submit refuses to
     * build a request until then.
     */
    private boolean requiredKeysLoaded = false;
    private ProviderAutoCompleteAdapter providerAutoCompleteAdapter;
    /**
     * This is the custom-form JSON. It starts as the order's DataJson, is replaced by the form
     * screen's result and is sent back as DataJson.
     */
    private String customFields;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The serial number must be read before initView, because initView starts the request that
        // puts it in the query string.
        serialNo = getIntent().getStringExtra("serialNo");
        initView();
        // The required custom fields load asynchronously. Until onSuccess runs, a submit requests
        // them again and sends nothing. The same form
        // id is used at 174 and 339 and must match there.
        loadRequiredKeys();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.edit_in_storage_order));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));
        // Submit checks this fresh setting object. The signatureSetting callback replaces it only
        // when it reports isOpen as true.
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        signatureSetting.signatureSetting(mContext);
        View headerView = headView();
        // The header goes in at index 0, so it stays above the list and above the footer that the
        // detail reply adds later.
        parentLayout.addView(headerView, 0);
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);
        checkInStorageDetail();//获取数据
    }

    //头部
    private View headView() {
        // The header is inflated with a null root because parentLayout.addView attaches it
        // afterwards.
        View view = LayoutInflater.from(mContext).inflate(R.layout.headview_edit_hc_manage_in_storage, null);
        tvStorageOrderNumber = (TextView) view.findViewById(R.id.tvStorageOrderNumber);
        tvStorageWarehouse = (TextView) view.findViewById(R.id.tvStorageWarehouse);
        tvBusinessDate = (TextView) view.findViewById(R.id.tvBusinessDate);
        tvSupplier = (AutoCompleteTextView) view.findViewById(R.id.tvSupplier);
        tvOrderMaker = (TextView) view.findViewById(R.id.tvOrderMaker);
        tvOrderMakeDate = (TextView) view.findViewById(R.id.tvOrderMakeDate);
        tvRemark = (EditText) view.findViewById(R.id.tvRemark);
        // tvHcCount is an inherited field. It is looked up here because the view exists only
        // inside this header.
        tvHcCount = (TextView) view.findViewById(R.id.tvHcCount);
        cbAllChoose = (CheckBox) view.findViewById(R.id.cbAllChoose);
        layoutStorageWarehouse = (LinearLayout) view.findViewById(R.id.layoutStorageWarehouse);
        layoutBusinessDate = (LinearLayout) view.findViewById(R.id.layoutBusinessDate);
        rootOtherFeild = (LinearLayout) view.findViewById(R.id.rootOtherFeild);
        layoutStorageWarehouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent chooseRepertoryIntent = new Intent(mContext, ChooseHcManageRepertoryActivity.class);
                // The current warehouse is passed as a one-element list so the picker can show it
                // as chosen. With no warehouse chosen, the extra is left out.
                if (selectRepertory != null){
                    ArrayList<Repertory> chooseRepertory = new ArrayList<>();
                    chooseRepertory.add(selectRepertory);
                    chooseRepertoryIntent.putExtra("hcRepertory", chooseRepertory);
                }
                // Request code 40002 is handled by the warehouse branch of onActivityResult.
                startActivityForResult(chooseRepertoryIntent, 40002);
            }
        });
        layoutBusinessDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog writes straight into tvBusinessDate. Submit later parses that text
                // back with the yyyy-MM-dd pattern.
                DateFormatUtil.dateDialog(mContext, tvBusinessDate).show();
            }
        });
        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                chooseAll(checkBox.isChecked());
            }
        });
        // This keeps the select-all box in step when single rows are toggled: it is checked only
        // while isAllChoosed returns true.
        setOnChooseListener(new OnChooseListener() {
            @Override
            public void onChoose() {
                cbAllChoose.setChecked(isAllChoosed());
            }
        });
        return view;
    }

    private void setData(InStorage storage) {
        customFields = storage.getDataJson();
        // The listener is attached only once the order is loaded, so the form always opens with
        // the current customFields value.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId",
                        "c9865aa9-93fe-4121-83d1-479f6c656503");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                // Request code 10024 is handled by onActivityResult, which stores the edited JSON
                // back into customFields.
                startActivityForResult(intent, 10024);
            }
        });
        tvHcCount.setText(String.valueOf(storage.getDetails().size()));
        tvStorageOrderNumber.setText(storage.getSerialNo());
        repertoryCode = storage.getWarehouseCode();
        tvStorageWarehouse.setText(storage.getWarehouseName());
        // A Repertory is rebuilt only when both the code and the name are present. Otherwise
        // selectRepertory keeps its previous value and the picker gets no preselection.
        if (!TextUtils.isEmpty(repertoryCode) && !TextUtils.isEmpty(storage.getWarehouseName())) {
            selectRepertory = new Repertory();
            selectRepertory.setCode(repertoryCode);
            selectRepertory.setName(storage.getWarehouseName());
        }
        // Server times are in seconds, so multiplying by 1000L gives milliseconds. For example,
        // 1500000000 becomes 1500000000000 before formatting.
        tvBusinessDate.setText(DateFormatUtil.longToString(storage.getHandleTime() * 1000L, "yyyy-MM-dd"));
        tvSupplier.setText(storage.getVendor());
        tvOrderMaker.setText(storage.getCreatedByName());
        tvOrderMakeDate.setText(DateFormatUtil.longToString(storage.getCreatedTime() * 1000L, "yyyy-MM-dd"));
        tvRemark.setText(storage.getRemark());
        // The adapter starts with the providers list as it is now, which is empty until the first
        // autocomplete reply.
        providerAutoCompleteAdapter = new ProviderAutoCompleteAdapter(mContext);
        providerAutoCompleteAdapter.setDatas(providers);
        tvSupplier.setAdapter(providerAutoCompleteAdapter);
        // With a threshold of 1, suggestions can show after a single typed character.
        tvSupplier.setThreshold(1);
        // The dropdown spans the screen width minus 20dp.
        tvSupplier.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20));
        // The watcher is added after the vendor text is set, so loading the order sends no query.
        // Every later edit sends one, including the text set by picking a suggestion.
        tvSupplier.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                autoCompleteProvider(s.toString());
            }
        });
        tvSupplier.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is taken as an index into providers, which the latest reply
                // replaced along with the adapter data.
                Provider selectProvider = providers.get(position);
                tvSupplier.setText(selectProvider.getName());
            }
        });
    }

    /**
     * The host rule here is shared with submit and checkInStorageDetail. Quick-experience mode
     * uses the demo host over http, and otherwise the configured host over https.
     */
    private void autoCompleteProvider(String name) {
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        // Uri.encode escapes the typed name, so characters like spaces or & stay inside the
        // nameContains value. The query also sends length=5.
        url = url + "/v1/Asset/Vendor/AutoComplete?nameContains=" + Uri.encode(name) + "&length=5";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<AutoCompleteResponse>() {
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
            }

            @Override
            public void onResponse(boolean success, AutoCompleteResponse response) {
                L.e(response.toString());
                if (success) {
                    // The whole list is replaced, not merged, so the adapter and the item-click
                    // index see the same vendors.
                    providers = response.getVendors();
                    providerAutoCompleteAdapter.setDatas(providers);
                    providerAutoCompleteAdapter.notifyDataSetChanged();
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped for every request code, so backing out of the warehouse
        // picker keeps the old warehouse.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // A scanned barcode comes back under request code 201 and is passed to the base class
            // lookup.
            case 201:
                String scanResult = data.getStringExtra("ScanBarcode");//扫一扫返回
                scanCodeToDetail(scanResult);
                break;
            case 40002://选择仓库
                List<Repertory> repertorys = (List<Repertory>) data.getSerializableExtra("hcRepertory");
                // A missing or empty list clears the warehouse. That then blocks submit, because
                // the warehouse text is empty.
                if (repertorys != null && repertorys.size() > 0) {
                    selectRepertory = repertorys.get(0);
                    repertoryCode = selectRepertory.getCode();
                    tvStorageWarehouse.setText(selectRepertory.getName());
                }else {
                    selectRepertory = null;
                    repertoryCode = "";
                    tvStorageWarehouse.setText("");
                }
                break;
            case 40008://选择物品返回
                ArrayList goods = (ArrayList) data.getSerializableExtra("hcGood");
                // A null result is swapped for an empty list, so chooseGoodForResult always
                // receives a list.
                if (null == goods) {
                    goods = new ArrayList<>();
                }
                chooseGoodForResult(goods);
                break;
            case 10024://自定义表单返回
                customFields = data.getStringExtra("CustomFields");
                break;
        }
    }

    @OnClick({R.id.btnPublic})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPublic:                                       /**提交*/
                // A null storage means the detail request has not succeeded, so there is no serial
                // number to build the URL from.
                if (storage == null) {
                    return;
                }
                // The check uses the displayed warehouse name, which the picker result sets and
                // clears together with repertoryCode.
                if (TextUtils.isEmpty(tvStorageWarehouse.getText())) {
                    T.showShort(mContext, mContext.getString(R.string.please_first_choose)
                            + mContext.getString(R.string.warehouse));
                    return;
                }
                if (!NetUtils.isNetworkAvailable(mContext)) {
                    T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                    return;
                }
                // Each row needs a non-zero quantity and a non-zero amount. The first row that
                // fails shows a toast naming the item and aborts the whole submit. For example,
                // quantity 3 with amount 0 stops at the amount message.
                if (allList.size() > 0) {
                    List<Map<String, Object>> Products = new ArrayList<>();
                    for (int i = 0; i < allList.size(); i++) {
                        StorageItem item = allList.get(i);
                        Map<String, Object> map = new HashMap<>();
                        map.put("code", item.getCode());
                        // A blank batch number is sent as "" and also written back to the item.
                        map.put("batchNo", TextUtils.isEmpty(item.getBatchNo()) ? "" : item.getBatchNo());
                        item.setBatchNo(TextUtils.isEmpty(item.getBatchNo()) ? "" : item.getBatchNo());
                        if (item.getQuantity() != null && item.getQuantity().floatValue() != 0) {
                            if (item.getAmount() != null && item.getAmount().floatValue() != 0) {
                                map.put("Quantity", item.getQuantity());
                                map.put("Amount", item.getAmount());
                                map.put("Remark", item.getRemark());
                            } else {
                                T.showShort(mContext, mContext.getString(R.string.prompt_hc_item_head) + "\""
                                        + item.getName() + "\""
                                        + mContext.getString(R.string.prompt_hc_item_in_storage_money_end));
                                return;
                            }
                        } else {
                            T.showShort(mContext, mContext.getString(R.string.prompt_hc_item_head) + "\""
                                    + item.getName() + "\""
                                    + mContext.getString(R.string.prompt_hc_item_in_storage_number_end));
                            return;
                        }
                        Products.add(map);
                    }
                    // The item checks run before this one. If the required fields are still
                    // loading, the load restarts and the user has to tap submit again.
                    if (!requiredKeysLoaded) {
                        loadRequiredKeys();
                        return;
                    }
                    // A true result from judgRequired stops the submit, so nothing is sent while
                    // required custom fields fail its check.
                    if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys,
                            customFields, "", "c9865aa9-93fe-4121-83d1-479f6c656503", ""))
                        return;
                    Map<String, Object> objectMap = new HashMap<>();
                    objectMap.put("InType", 0);//入库类型
                    objectMap.put("WarehouseCode", repertoryCode);
                    // The shown date is parsed as yyyy-MM-dd and divided by 1000 to send seconds,
                    // which matches the seconds read in setData.
                    objectMap.put("HandleTime", DateFormatUtil.StrToDate(tvBusinessDate.getText().toString(), "yyyy-MM-dd").getTime() / 1000);
                    objectMap.put("Vendor", tvSupplier.getText().toString());
                    objectMap.put("Remark", tvRemark.getText().toString());
                    objectMap.put("Products", Products);
                    objectMap.put("Attechments", null);
                    objectMap.put("DataJson", customFields);
                    submit(objectMap);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_item));
                }
                break;
        }
    }

    private void submit(Map<String, Object> objectMap) {
        String url = "";
        if(SharedPreferencesUtil.getIsQuickExperience(mContext)){
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        }else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        // The SerialNo placeholder is replaced with the loaded order's serial number, so edits
        // always target the order that was fetched.
        url = url + "/v1/Consumable/InStorage/{SerialNo}/put".replace("{SerialNo}", storage.getSerialNo());
        L.e(url);
        L.e(gson.toJson(objectMap));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(objectMap), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The progress dialog covers the request, from onBefore until onAfter dismisses
                // it.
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
                try {
                    if (success) {
                        // The signature screen opens only under four conditions: the loaded order
                        // has a signature status, the in-storage signature switch is 1, the reply
                        // has a serial number, and its signature id is non-zero. On success, the
                        // events and finish run either way.
                        if (storage.getSignatureStatus() != null && signatureSetting.getHCInStorageIsSignature() == 1) {
                            if (!TextUtils.isEmpty(response.getSerialNo()) && response.getSignatureId() != 0) {
                                Intent intent = new Intent(EditHcManageInStorageActivity.this.mContext, HcManageInStorageSignatureActivity.class);
                                int signatureId = response.getSignatureId();
                                intent.putExtra("unSignatureId", signatureId);
                                intent.putExtra("serialNo", response.getSerialNo());
                                intent.putExtra("billType", SignatureState.BILLTYPE_HC_IN_STORAGE);
                                EditHcManageInStorageActivity.this.mContext.startActivity(intent);
                            }
                        }
                        // These three events tell other screens to refresh; one of them is
                        // addressed by the in-storage list fragment's class name.
                        EventBus.getDefault().post(new InStorage());
                        EventBus.getDefault().post(new UpdateGlobalSearch());
                        EventBus.getDefault().post(new UpdateListEntity(HcManageInStorageFragment.class.getSimpleName()));
                        finish();
                    }
                    else {
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void checkInStorageDetail() {
        String url = "";
        if(SharedPreferencesUtil.getIsQuickExperience(mContext)){
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        }else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        // The serial number from the intent is appended as the serialNo query value.
        url = url + "/v1/Consumable/InStorage" + "?serialNo=" + serialNo;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<InStorage>>() {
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
                T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<InStorage> response) {
                L.e(response.toString());
                if (success) {
                    List<InStorage> storageOrders = response.getResults();
                    if (storageOrders != null && !storageOrders.isEmpty()) {
                        // Only the first order in the results is used. An empty or missing list
                        // leaves storage null, which keeps submit disabled.
                        storage = storageOrders.get(0);
                        // allList now holds the order's detail rows, and the rows and the submit
                        // loop both read this list.
                        allList = (ArrayList<StorageItem>) storage.getDetails();
                        setData(storage);
                        // The totals are computed into footerView before HcUtils attaches the
                        // footer to the layout.
                        mRvAdapter.setEntities(allList);
                        mListView.setAdapter(mRvAdapter);
                        HcUtils.computeTotal(footerView, allList);
                        HcUtils.addHcFooterView(parentLayout, mRvAdapter, footerView);
                    }
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Override
    public void signatureSetting(boolean isOpen, SignatureSetting signatureSetting) {
        // Only an open setting replaces the field and is saved to preferences. Otherwise the
        // object created in initView stays in use.
        if (isOpen) {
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
     * 点击空白处收起虚拟键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, the keyboard is closed if KeyBoardUtils judges the touch to be outside
        // the focused input, and dispatch then continues as normal.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other events go to the window first, and reach onTouchEvent only when the window does
        // not consume them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_hc_manage_in_storage;
    }

    /**
     * This is called from onCreate and again from submit while the keys are unloaded. On success
     * it takes the list held in the static EncodeCustomFieldUtils.customFields.
     */
    private void loadRequiredKeys() {
        EncodeCustomFieldUtils.getUserDefined(mContext, "c9865aa9-93fe-4121-83d1-479f6c656503",
                "c9865aa9-93fe-4121-83d1-479f6c656503", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD,
                new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
                    @Override
                    public void onSuccess() {
                        requiredKeys = EncodeCustomFieldUtils.customFields;
                        requiredKeysLoaded = true;
                    }
                });
    }
}
