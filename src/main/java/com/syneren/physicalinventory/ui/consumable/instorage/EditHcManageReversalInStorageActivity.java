/*
 * Lets the user edit an existing consumable reversal in-storage order and submit the changes.
 * onCreate reads the order's serial number from the intent, builds a header with warehouse and
 * date pickers and a select-all box, then loads the order and fills the header and item list.
 * Submitting needs that order to have loaded; it checks every item, builds a JSON body and posts
 * it to the AntiInStorage endpoint. On success it may open a signature screen, posts refresh
 * events and closes. Picker and chooser results return through onActivityResult and update the
 * shared fields allList, repertoryCode and selectRepertory.
 */
package com.syneren.physicalinventory.ui.consumable.instorage;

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
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.consumable.InStorage;
import com.syneren.physicalinventory.model.consumable.Repertory;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.consumable.HcUtils;
import com.syneren.physicalinventory.ui.consumable.base.BaseHcManageReversalInStorageActivity;
import com.syneren.physicalinventory.ui.consumable.choose.ChooseHcManageRepertoryActivity;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageInStorageFragment;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.consumable.HcManageReversalInStorageSignatureActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class EditHcManageReversalInStorageActivity extends BaseHcManageReversalInStorageActivity
        implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {


    /**
     * The order returned by checkHcInStorageDetail. It stays null until that response arrives, so
     * onClick ignores submit until then. Its signature status also decides whether the signature
     * screen opens after a successful submit.
     */
    InStorage storage;
    LinearLayout layoutStorageWarehouse;
    LinearLayout layoutBusinessDate;
    TextView tvStorageOrderNumber;
    TextView tvStorageWarehouse;
    TextView tvBusinessDate;
    EditText tvSupplier;
    TextView tvOrderMaker;
    TextView tvOrderMakeDate;
    EditText tvRemark;
    CheckBox cbAllChoose;
    @BindView(R.id.btnPublic)
    Button btnPublic;

    /**
     * Created in initView and replaced by the settings callback when a load succeeds. submit's
     * success handler reads getHCInStorageIsSignature from it.
     */
    SignatureSetting signatureSetting;

    /**
     * Overwritten in onCreate by the "serialNo" intent extra. It feeds both the detail query
     * string and the {SerialNo} segment of the submit URL.
     */
    private String serialNo = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_hc_manage_reversal_in_storage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The serial number must be read before the fetch that uses it. initView must run before
        // the fetch because the response writes into the header views that initView creates.
        serialNo = getIntent().getStringExtra("serialNo");
        initView();
        checkHcInStorageDetail();
    }

    /**
     * These views live in a separately inflated header layout rather than the activity layout, so
     * they are looked up here by hand. initView adds the returned view to parentLayout.
     */
    private View headView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.headview_edit_hc_manage_reversal_in_storage, null);
        tvStorageOrderNumber = (TextView) view.findViewById(R.id.tvStorageOrderNumber);
        tvStorageWarehouse = (TextView) view.findViewById(R.id.tvStorageWarehouse);
        tvBusinessDate = (TextView) view.findViewById(R.id.tvBusinessDate);
        tvSupplier = (EditText) view.findViewById(R.id.tvSupplier);
        tvOrderMaker = (TextView) view.findViewById(R.id.tvOrderMaker);
        tvOrderMakeDate = (TextView) view.findViewById(R.id.tvOrderMakeDate);
        tvRemark = (EditText) view.findViewById(R.id.tvRemark);
        tvHcCount = (TextView) view.findViewById(R.id.tvHcCount);
        cbAllChoose = (CheckBox) view.findViewById(R.id.cbAllChoose);

        layoutStorageWarehouse = view.findViewById(R.id.layoutStorageWarehouse);
        layoutBusinessDate = view.findViewById(R.id.layoutBusinessDate);
        // Any current warehouse goes to the picker as a one-element list so it appears
        // preselected. The choice comes back in onActivityResult under request code 40002.
        layoutStorageWarehouse.setOnClickListener(v -> {
            //选仓库
            Intent intent = new Intent(mContext, ChooseHcManageRepertoryActivity.class);
            if (selectRepertory != null) {
                ArrayList<Repertory> hcRepertory = new ArrayList<>();
                hcRepertory.add(selectRepertory);
                intent.putExtra("hcRepertory", hcRepertory);
            }
            startActivityForResult(intent, 40002);
        });

        layoutBusinessDate.setOnClickListener(v -> {
            //选日期
            DateFormatUtil.dateDialog(mContext, tvBusinessDate).show();
        });

        // Ticking or unticking the box applies that state to every item through chooseAll.
        cbAllChoose.setOnClickListener(v -> {
            chooseAll(((CheckBox) v).isChecked());
        });
        // Whenever an item's selection changes, the box is re-synced so it is ticked only while
        // isAllChoosed() holds.
        setOnChooseListener(() -> cbAllChoose.setChecked(isAllChoosed()));
        return view;
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.edit_reversal_order));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        // The loaded settings arrive through this activity's signatureSetting(boolean,
        // SignatureSetting) callback registered on the line above.
        signatureSetting.signatureSetting(mContext);
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);
        View headerView = headView();
        // Index 0 places the header above the list inside parentLayout.
        parentLayout.addView(headerView, 0);
    }


    // ====================================== View Click ================================================
    @Override
    @OnClick({R.id.btnPublic})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPublic:
                // A tap before the order has loaded does nothing.
                if (storage == null) {
                    return;
                }
                if (NetUtils.isNetworkAvailable(mContext)) {
                    if (allList.size() > 0) {
                        List<Map<String, Object>> list = new ArrayList<>();
                        // Items are checked in list order, and the first invalid one stops the
                        // whole submission with a toast naming that item. An empty batch number is
                        // sent as "" and also written back onto the item.
                        for (StorageItem storageItem : allList) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("code", storageItem.getCode());
                            map.put("batchNo", TextUtils.isEmpty(storageItem.getBatchNo()) ? "" : storageItem.getBatchNo());
                            storageItem.setBatchNo(TextUtils.isEmpty(storageItem.getBatchNo()) ? "" : storageItem.getBatchNo());
                            // Quantity is checked before amount, so an item with both at zero
                            // reports the quantity message. For example, 0.0 is rejected and 0.5
                            // passes.
                            if (storageItem.getQuantity() != null && storageItem.getQuantity().floatValue() != 0.0F) {
                                if (storageItem.getAmount() != null && storageItem.getAmount().floatValue() != 0.0F) {
                                    map.put("Quantity", storageItem.getQuantity());
                                    map.put("Remark", storageItem.getRemark());
                                    map.put("Amount", storageItem.getAmount());
                                    list.add(map);
                                } else {
                                    T.showShort(mContext, mContext.getString(R.string.prompt_hc_item_head) + "\"" + storageItem.getName() + "\"" + mContext.getString(R.string.prompt_hc_item_reversal_money_end));
                                    return;
                                }
                            } else {
                                T.showShort(mContext, mContext.getString(R.string.prompt_hc_item_head) + "\"" + storageItem.getName() + "\"" + mContext.getString(R.string.prompt_hc_item_reversal_number_end));
                                return;
                            }
                        }
                        // Order-level fields: the warehouse code from the picker or the loaded
                        // order, the supplier and remark texts, and the validated product list.
                        Map<String, Object> map = new HashMap<>();
                        map.put("InType", 1);
                        map.put("WarehouseCode", repertoryCode);
                        // The business date text is parsed as yyyy-MM-dd into milliseconds, then
                        // divided by 1000 because the server takes seconds. For example,
                        // 1,600,000,000,000 ms becomes 1,600,000,000.
                        map.put("HandleTime", DateFormatUtil.StrToDate(tvBusinessDate.getText().toString(), "yyyy-MM-dd").getTime() / 1000);
                        map.put("Vendor", tvSupplier.getText().toString());
                        map.put("Remark", tvRemark.getText().toString());
                        map.put("Products", list);
                        map.put("Attechments", null);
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

    /**
     * Uses the demo host over http in quick-experience mode and the configured host over https
     * otherwise. The serial number is substituted into the path, and the map is sent as Gson JSON.
     */
    private void submit(Map<String, Object> map) {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/Consumable/AntiInStorage/{SerialNo}/put";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/Consumable/AntiInStorage/{SerialNo}/put";
        }
        url = url.replace("{SerialNo}", serialNo);

        L.e(url);
        L.e(gson.toJson(map));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(map), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The progress dialog spans the request: it is shown before it starts and
                // dismissed in onAfter.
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
            public void onResponse(boolean success, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (success) {
                    // The signature screen opens only when all four hold: the order has a
                    // signature status, the setting equals 1, the response carries a serial
                    // number, and the signature id is non-zero.
                    if (storage.getSignatureStatus() != null && signatureSetting.getHCInStorageIsSignature() == 1 && !TextUtils.isEmpty(response.getSerialNo()) && response.getSignatureId() != 0) {
                        Intent intent = new Intent(mContext, HcManageReversalInStorageSignatureActivity.class);
                        intent.putExtra("unSignatureId", response.getSignatureId());
                        intent.putExtra("serialNo", response.getSerialNo());
                        intent.putExtra("billType", SignatureState.BILLTYPE_HC_REFUND);
                        mContext.startActivity(intent);
                    }
                    // These events let list and search screens refresh. They are posted, and the
                    // activity finishes, whether or not the signature screen was started.
                    EventBus.getDefault().post(new InStorage());
                    EventBus.getDefault().post(new UpdateGlobalSearch());
                    EventBus.getDefault().post(new UpdateListEntity(HcManageInStorageFragment.class.getSimpleName()));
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
        // A cancelled or failed result changes nothing, so backing out of the warehouse picker
        // keeps the previous warehouse.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 201:
                // Request 201 carries a scanned barcode under "ScanBarcode".
                scanCodeToDetail(data.getStringExtra("ScanBarcode"));
                break;
            case 40002:
                ArrayList<Repertory> hcRepertory = (ArrayList<Repertory>) data.getSerializableExtra("hcRepertory");
                // An empty or missing list clears the warehouse, leaving repertoryCode as "" for
                // the next submit.
                if (hcRepertory != null && hcRepertory.size() > 0) {
                    selectRepertory = hcRepertory.get(0);
                    repertoryCode = selectRepertory.getCode();
                    tvStorageWarehouse.setText(selectRepertory.getName());
                } else {
                    selectRepertory = null;
                    repertoryCode = "";
                    tvStorageWarehouse.setText("");
                }
                break;
            case 40008:
                ArrayList<StorageItem> hcGood = (ArrayList<StorageItem>) data.getSerializableExtra("hcGood");
                // A missing "hcGood" extra is treated as an empty selection rather than passing
                // null to chooseGoodForResult.
                if (hcGood == null) {
                    hcGood = new ArrayList<>();
                }
                chooseGoodForResult(hcGood);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the order with a GET, passing serialNo as a query parameter. No progress dialog is
     * shown, and errors are only logged, so the screen stays empty on failure.
     */
    private void checkHcInStorageDetail() {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/Consumable/InStorage";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/Consumable/InStorage";
        }
        url += "?serialNo=" + serialNo;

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
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<InStorage> response) {
                L.e(response.toString());
                if (success) {
                    List<InStorage> storageList = response.getResults();
                    // Only the first returned order is used.
                    if (storageList != null) {
                        storage = storageList.get(0);
                        // After setData fills the header, the adapter is attached again, totals
                        // are computed into footerView, and the footer is added below the list.
                        allList = (ArrayList<StorageItem>) storage.getDetails();
                        setData(storage);
                        tvHcCount.setText(String.valueOf(allList.size()));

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

    /**
     * Copies the order into the header views and the item adapter. selectRepertory is rebuilt only
     * when both the warehouse code and name are non-empty; otherwise the picker opens with nothing
     * preselected.
     */
    private void setData(InStorage storage) {
        tvStorageOrderNumber.setText(storage.getSerialNo());
        repertoryCode = storage.getWarehouseCode();
        tvStorageWarehouse.setText(storage.getWarehouseName());
        if (!TextUtils.isEmpty(repertoryCode) && !TextUtils.isEmpty(storage.getWarehouseName())) {
            selectRepertory = new Repertory();
            selectRepertory.setCode(repertoryCode);
            selectRepertory.setName(storage.getWarehouseName());
        }

        // The server sends times in seconds, so they are multiplied by 1000L in long arithmetic
        // before formatting. For example, 1,600,000,000 becomes 1,600,000,000,000 ms.
        tvBusinessDate.setText(DateFormatUtil.longToString(storage.getHandleTime() * 1000L, "yyyy-MM-dd"));
        tvSupplier.setText(storage.getVendor());
        tvOrderMaker.setText(storage.getCreatedByName());
        tvOrderMakeDate.setText(DateFormatUtil.longToString(storage.getCreatedTime() * 1000L, "yyyy-MM-dd"));
        tvRemark.setText(storage.getRemark());
        allList = (ArrayList<StorageItem>) storage.getDetails();
        tvHcCount.setText(String.valueOf(allList.size()));

        mRvAdapter.setEntities(allList);
        mRvAdapter.notifyDataSetChanged();
    }

    @Override
    public void signatureSetting(boolean success, SignatureSetting signatureSetting) {
        // On success the new settings replace the current ones and are saved to preferences. On
        // failure the instance created in initView stays in use.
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

    /**
     * Only ACTION_DOWN is inspected. When KeyBoardUtils judges that the touch falls outside the
     * focused input, the soft keyboard is closed before normal dispatch. Other actions go to the
     * window first and then to onTouchEvent.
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

}
