/*
 * Builds the screen for creating a consumable in-storage order. A header is inflated above the
 * inherited item list, holding the warehouse, business date, supplier, remark and custom-field
 * entry, and the submit button validates the form and posts it as JSON. The warehouse,
 * custom-field values, chosen goods and scanned codes come back through onActivityResult under
 * fixed request codes. They are kept in fields that onClick reads later. Supplier names are
 * suggested by querying a vendor autocomplete endpoint on each text change. After a successful
 * post, a signature screen may open depending on the signature setting, three EventBus events are
 * posted and the activity finishes.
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
 * Implements View.OnClickListener so the bound submit button reaches onClick, and
 * SignatureSettingCallback so the signature configuration requested in initView is delivered to
 * signatureSetting(boolean, SignatureSetting).
 */
public class AddHcManageInStorageActivity extends BaseHcManageInStorageActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {


    /**
     * Only btnPublic is bound through the generated binding; the header fields below are assigned
     * by hand in headView() from the separately inflated header layout.
     */
    @BindView(R.id.btnPublic)
    Button btnPublic;
    /**
     * These header views stay null until initView() calls headView() during onCreate, so onClick
     * and onActivityResult can only use them after that.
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

    /**
     * Read after a successful submit to decide whether the signature screen opens; the callback
     * replaces it when isCancel is true.
     */
    SignatureSetting signatureSetting;


    Gson gson = new Gson();
    /**
     * Current supplier suggestions. Each successful autocomplete response replaces it and the
     * adapter together, and item clicks index into it by position, so the two have to stay in
     * step.
     */
    private List<Provider> providers = new ArrayList<>();
    private ProviderAutoCompleteAdapter providerAutoCompleteAdapter;
    /**
     * Sent as WarehouseCode. It is null before any warehouse is chosen and an empty string after
     * the chooser returns no selection.
     */
    private String repertoryCode;
    private List<CustomField> requiredKeys = new ArrayList<>();
    /**
     * Set only in the success callback; while false, submit requests the definitions again instead
     * of sending.
     */
    private boolean requiredKeysLoaded = false;
    /**
     * Serialized custom-field values returned by CustomFieldActivity. They are passed back to that
     * screen for editing and sent as DataJson, and stay null until that screen first returns OK.
     */
    private String customFields;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_hc_manage_in_storage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        // initView() has to run before this branch because tvHcCount is assigned only when the
        // header is inflated. With a single item passed in, the count shows "1", and its details
        // are fetched by code only when the network is up.
        StorageItem hcGood = (StorageItem) intent.getSerializableExtra("hcGood");
        initView();
        if (hcGood != null) {
            tvHcCount.setText("1");
            if (NetUtils.isNetworkAvailable(mContext)) {
                List<String> codes = new ArrayList<>();
                codes.add(hcGood.getCode());
                getInStorageItems(codes);
            }
        }

        // Fetches the form's custom-field definitions in the background. requiredKeys is replaced
        // only on success; before that, a submit requests them again and sends nothing.
        loadRequiredKeys();
    }

    /**
     * Copies the shared EncodeCustomFieldUtils.customFields into requiredKeys at the moment
     * onSuccess fires. Only onSuccess is overridden, so without it requiredKeysLoaded stays false
     * and the next submit retries.
     */
    private void loadRequiredKeys() {
        EncodeCustomFieldUtils.getUserDefined(mContext, "c9865aa9-93fe-4121-83d1-479f6c656503"/*formId*/,
                "c9865aa9-93fe-4121-83d1-479f6c656503"/*relationId*/,
                1/*catagory*/, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {

                    @Override
                    public void onSuccess() {
                        requiredKeys = EncodeCustomFieldUtils.customFields;
                        requiredKeysLoaded = true;
                    }
                });
    }

    /**
     * Inflates the header with no parent, finds its views and wires their listeners. initView then
     * inserts the returned view at index 0 of parentLayout.
     */
    private View headView() {

        View headView = LayoutInflater.from(mContext).inflate(R.layout.headview_edit_hc_manage_in_storage, null);

        tvStorageOrderNumber = (TextView) headView.findViewById(R.id.tvStorageOrderNumber);
        tvStorageWarehouse = (TextView) headView.findViewById(R.id.tvStorageWarehouse);
        tvBusinessDate = (TextView) headView.findViewById(R.id.tvBusinessDate);
        tvSupplier = (AutoCompleteTextView) headView.findViewById(R.id.tvSupplier);
        tvOrderMaker = (TextView) headView.findViewById(R.id.tvOrderMaker);
        tvOrderMakeDate = (TextView) headView.findViewById(R.id.tvOrderMakeDate);
        tvRemark = (EditText) headView.findViewById(R.id.tvRemark);
        tvHcCount = (TextView) headView.findViewById(R.id.tvHcCount);
        cbAllChoose = (CheckBox) headView.findViewById(R.id.cbAllChoose);
        layoutStorageWarehouse = (LinearLayout) headView.findViewById(R.id.layoutStorageWarehouse);
        layoutBusinessDate = (LinearLayout) headView.findViewById(R.id.layoutBusinessDate);

        LinearLayout rootOtherFeild = (LinearLayout) headView.findViewById(R.id.rootOtherFeild);
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Overwrites the inherited intent field. The current values go in with editing
                // enabled, and the edited values return under request code 10024.
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "c9865aa9-93fe-4121-83d1-479f6c656503");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
            }
        });

        // The maker and make date are display only; neither is put into the submitted map.
        tvOrderMaker.setText(SharedPreferencesUtil.getName(mContext));
        tvOrderMakeDate.setText(DateFormatUtil.getCurrentDoubleDate());

        // Defaults to today. On submit this text is parsed with the pattern "yyyy-MM-dd", so both
        // this default and the date dialog have to produce text in that form.
        tvBusinessDate.setText(DateFormatUtil.getCurrentDoubleDate());
        layoutBusinessDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFormatUtil.dateDialog(mContext, tvBusinessDate).show();
            }
        });


        layoutStorageWarehouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current warehouse is sent as a one-element list under "hcRepertory"; the
                // chosen result comes back under 40002.
                Intent intent = new Intent(mContext, ChooseHcManageRepertoryActivity.class);
                if (selectRepertory != null) {
                    List<Repertory> repertories = new ArrayList<>();
                    repertories.add(selectRepertory);
                    intent.putExtra("hcRepertory", (ArrayList<Repertory>) repertories);
                }
                startActivityForResult(intent, 40002);
            }
        });


        // A click listener is used instead of a checked-change listener, so the setChecked call in
        // onChoose updates the box without calling chooseAll again.
        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cbAllChoose = (CheckBox) v;
                chooseAll(cbAllChoose.isChecked());
            }
        });

        setOnChooseListener(new OnChooseListener() {
            @Override
            public void onChoose() {
                // Keeps the select-all box in step when single items are toggled in the list.
                cbAllChoose.setChecked(isAllChoosed());
            }
        });

        providerAutoCompleteAdapter = new ProviderAutoCompleteAdapter(mContext);
        providerAutoCompleteAdapter.setDatas(providers);
        tvSupplier.setAdapter(providerAutoCompleteAdapter);
        // Suggestions appear after one typed character, in a dropdown 20dp narrower than the
        // screen.
        tvSupplier.setThreshold(1);
        tvSupplier.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20));

        tvSupplier.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires a request on each edit, including the setText from an item click, so
                // picking a supplier sends one more query with the full name.
                autoCompleteProvider(s.toString());
            }
        });

        tvSupplier.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the providers list, which matches the adapter only while no
                // newer response has replaced both.
                Provider provider = providers.get(position);
                // Only the supplier name is kept; the submit sends this text as Vendor, whether it
                // was picked or typed.
                tvSupplier.setText(provider.getName());
            }
        });

        return headView;
    }

    /**
     * Sets the title and submit label, requests signature settings with this activity as callback,
     * attaches the inherited list, then puts the header on top.
     */
    private void initView() {
        tvTitle.setText(mContext.getString(R.string.add_in_storage_order));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));

        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        signatureSetting.signatureSetting(mContext);
        mListView.setLayoutManager(linearLayoutManager);

        mListView.setAdapter(mRvAdapter);

        View headView = headView();
        parentLayout.addView(headView, 0);


    }


    /**
     * Uses an http demo host in quick-experience mode and an https host otherwise. The keyword is
     * URI-encoded, so "a b" is sent as nameContains=a%20b, and length=5 asks for at most five
     * vendors.
     */
    private void autoCompleteProvider(String keyword) {

        String interfacePrefix = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext))
            interfacePrefix = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        else
            interfacePrefix = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);

        String url = interfacePrefix + "/v1/Asset/Vendor/AutoComplete" + "?nameContains=" + Uri.encode(keyword) + "&length=5";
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

            // Errors are ignored, so the previous suggestions stay in place.
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(boolean isSuccess, AutoCompleteResponse autoCompleteResponse) {
                L.e(autoCompleteResponse.toString());
                if (isSuccess) {
                    providers = autoCompleteResponse.getVendors();
                    providerAutoCompleteAdapter.setDatas(providers);
                    providerAutoCompleteAdapter.notifyDataSetChanged();
                }
            }
        });


    }

    /**
     * Checks run in order: warehouse chosen, network available, at least one item, each item with
     * a nonzero quantity and then a nonzero amount, custom-field definitions loaded, required
     * fields filled. The first failure shows a toast and returns without sending.
     */
    @OnClick({R.id.btnPublic})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPublic:
                if (TextUtils.isEmpty(tvStorageWarehouse.getText())) {
                    T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.warehouse));
                    return;
                }
                if (NetUtils.isNetworkAvailable(mContext)) {

                    if (allList.size() > 0) {
                        List<Map<String, Object>> lists = new ArrayList<>();
                        for (int i = 0; i < allList.size(); i++) {
                            Map<String, Object> product = new HashMap<>();
                            StorageItem chooseHCManageItem = allList.get(i);
                            // Normalizes the item's own batch number to "" when it is empty, so
                            // the item changes even if a later check stops submission.
                            chooseHCManageItem.setBatchNo(TextUtils.isEmpty(chooseHCManageItem.getBatchNo()) ? "" : chooseHCManageItem.getBatchNo());
                            product.put("code", chooseHCManageItem.getCode());
                            product.put("batchNo", TextUtils.isEmpty(chooseHCManageItem.getBatchNo()) ? "" : chooseHCManageItem.getBatchNo());
                            // Only null and zero are rejected. Quantity is tested first, so an
                            // item with zero quantity and zero amount reports the quantity
                            // message.
                            if (chooseHCManageItem.getQuantity() != null && chooseHCManageItem.getQuantity().floatValue() != 0) {
                                if (chooseHCManageItem.getAmount() != null && chooseHCManageItem.getAmount().floatValue() != 0) {
                                    product.put("Quantity", chooseHCManageItem.getQuantity());
                                    product.put("Amount", chooseHCManageItem.getAmount());
                                    product.put("Remark", chooseHCManageItem.getRemark());
                                    lists.add(product);
                                } else {
                                    T.showShort(mContext, mContext.getString(R.string.prompt_hc_item_head) + "\"" + chooseHCManageItem.getName() + "\"" + mContext.getString(R.string.prompt_hc_item_in_storage_money_end));
                                    return;
                                }
                            } else {
                                T.showShort(mContext, mContext.getString(R.string.prompt_hc_item_head) + "\"" + chooseHCManageItem.getName() + "\"" + mContext.getString(R.string.prompt_hc_item_in_storage_number_end));
                                return;
                            }

                        }

                        // A true result from the required-field check stops submission. Until the
                        // field definitions have arrived, they are requested again and nothing is
                        // submitted.
                        if (!requiredKeysLoaded) {
                            loadRequiredKeys();
                            return;
                        }
                        boolean isOK = EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "", "c9865aa9-93fe-4121-83d1-479f6c656503", "");
                        if (isOK) {
                            return;
                        }

                        Map<String, Object> map = new HashMap<>();
                        map.put("InType", 0);
                        map.put("WarehouseCode", repertoryCode);
                        // The parsed date in milliseconds divided by 1000 gives whole Unix
                        // seconds.
                        map.put("HandleTime", DateFormatUtil.StrToDate(tvBusinessDate.getText().toString(), "yyyy-MM-dd").getTime() / 1000);
                        map.put("Vendor", tvSupplier.getText().toString());
                        map.put("Remark", tvRemark.getText().toString());
                        map.put("Products", lists);
                        map.put("Attechments", null);
                        // Null when the custom-field screen never returned OK.
                        map.put("DataJson", customFields);

                        submit(map);
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.prompt_choose_item));
                    }
                } else {
                    T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                }

                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as a cancel, leaves earlier selections unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 40002://选择仓库

                List<Repertory> hcManageRepertory = (List<Repertory>) data.getSerializableExtra("hcRepertory");
                // A missing or empty list clears the warehouse, so the next submit stops at the
                // warehouse check.
                if (hcManageRepertory == null || hcManageRepertory.size() <= 0) {
                    selectRepertory = null;
                    repertoryCode = "";
                    tvStorageWarehouse.setText("");
                } else {
                    selectRepertory = hcManageRepertory.get(0);
                    repertoryCode = selectRepertory.getCode();
                    tvStorageWarehouse.setText(selectRepertory.getName());
                }
                break;
            case 10024:
                customFields = data.getStringExtra("CustomFields");
                break;
            case 40008://选择货物

                List<StorageItem> items = (List<StorageItem>) data.getSerializableExtra("hcGood");
                ArrayList<StorageItem> storageItems = (ArrayList<StorageItem>) items;
                // A missing goods list is turned into an empty list before it is handed to
                // chooseGoodForResult.
                if (storageItems == null)
                    storageItems = new ArrayList<>();
                chooseGoodForResult(storageItems);

                break;

            case 201://扫码
                String qrCode = data.getStringExtra("ScanBarcode");
                // The scanned barcode text is passed to scanCodeToDetail.
                scanCodeToDetail(qrCode);
                break;
            default:
                break;
        }
    }


    /**
     * Posts the request body as JSON to the in-storage endpoint, choosing the base URL the same
     * way as the autocomplete. The progress dialog shows from onBefore until onAfter.
     */
    private void submit(Map<String, Object> params) {
        String interfacePrefix = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext))
            interfacePrefix = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        else
            interfacePrefix = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String url = interfacePrefix + "/v1/Consumable/InStorage";
        L.e(url);
        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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

                // Network or parse failures are shown as a toast and the screen stays open.
                T.toastAsyncHttpError(mActivity, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse organBaseResponse) {
                L.e(organBaseResponse.toString());
                if (isSuccess) {
                    // The signature screen opens only when the setting equals 1 and the server
                    // returned both a serial number and a nonzero signature id. This screen then
                    // finishes, leaving the signature screen in front.
                    if (signatureSetting.getHCInStorageIsSignature() == 1 && !TextUtils.isEmpty(organBaseResponse.getSerialNo())
                            && organBaseResponse.getSignatureId() != 0) {
                        Intent intent = new Intent(mContext, HcManageInStorageSignatureActivity.class);
                        intent.putExtra("unSignatureId", organBaseResponse.getSignatureId());//记录待签字的signatureId
                        intent.putExtra("serialNo", organBaseResponse.getSerialNo());//单据编号
                        intent.putExtra("billType", SignatureState.BILLTYPE_HC_IN_STORAGE);//单据类型
                        mContext.startActivity(intent);
                    }
                    // Tells other screens to refresh, with the in-storage list fragment identified
                    // by its simple class name.
                    EventBus.getDefault().post(new InStorage());
                    EventBus.getDefault().post(new UpdateGlobalSearch());
                    EventBus.getDefault().post(new UpdateListEntity(HcManageInStorageFragment.class.getSimpleName()));
                    finish();
                } else {
                    // On failure the server's status message is shown and the form stays filled
                    // for another try.
                    T.showShort(mContext, organBaseResponse.getResponseStatus().getMessage());
                }

            }
        });

    }


    @Override
    public void signatureSetting(boolean isCancel, SignatureSetting signatureSetting) {
        // Only when isCancel is true is the delivered setting kept and saved to preferences;
        // otherwise the instance created in initView stays.
        if (isCancel) {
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
        // On a touch-down, KeyBoardUtils decides from the focused view and the event whether to
        // close the soft keyboard, and normal dispatch follows.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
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


}
