/*
 * Loads an existing consumable in-storage order by serial number, shows it in an editable header
 * form and item list, and posts the edited data as a reversal order to the AntiInStorage endpoint.
 * onCreate builds the header through initView before it starts the detail request, so the header
 * views exist when the asynchronous response reaches setData. The inherited repertoryCode and
 * selectRepertory are shared by setData, the warehouse picker result and onClick, and allList is
 * replaced by setData and read by onClick to build the request. After a successful submit it may
 * open a signature screen, posts three EventBus events so other screens can refresh, and closes
 * itself.
 */
package com.syneren.physicalinventory.ui.consumable.instorage;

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
import com.syneren.physicalinventory.ui.interfaces.OnChooseListener;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.consumable.HcManageReversalInStorageSignatureActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class AddHcManageReversalInStorageActivity extends BaseHcManageReversalInStorageActivity implements View.OnClickListener,SignatureSetting.SignatureSettingCallback {

    @BindView(R.id.btnPublic)
    Button btnPublic;

    /**
     * Holds the first result of the detail query; it stays null until a successful response
     * arrives, and setData does nothing while it is null.
     */
    InStorage inStorage;
    TextView tvStorageOrderNumber;

    TextView tvStorageWarehouse;
    LinearLayout layoutStorageWarehouse;
    TextView tvBusinessDate;
    LinearLayout layoutBusinessDate;
    EditText tvSupplier;
    TextView tvOrderMaker;
    TextView tvOrderMakeDate;
    EditText tvRemark;
    CheckBox cbAllChoose;
    LinearLayout rootOtherFeild;

    /**
     * Replaced in onCreate by the "serialNo" intent extra, which selects the order that
     * checkHcInStorageDetail loads.
     */
    private String serialNo="";

    /**
     * Created in initView and replaced by the callback when the settings fetch succeeds; submit
     * reads getHCInStorageIsSignature from it to decide whether to open the signature screen.
     */
    SignatureSetting signatureSetting;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_hc_manage_reversal_in_storage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before checkHcInStorageDetail, because setData writes into the header views
        // that headView() creates here.
        initView();
        serialNo=getIntent().getStringExtra("serialNo");
        checkHcInStorageDetail();
    }

    /**
     * In quick-experience mode the base URL uses http with the demo server address, otherwise
     * https with the configured server. A GET is then sent with the serial number as a query
     * parameter. Request errors and unsuccessful responses are shown as toasts, and the progress
     * dialog is shown and dismissed around the call.
     */
    private void checkHcInStorageDetail() {
        String url;
        if(SharedPreferencesUtil.getIsQuickExperience(mContext)){
            url="http://"+SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        }else {
            url="https://"+ SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url=url+"/v1/Consumable/InStorage?serialNo="+serialNo;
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
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                T.showShort(mContext, e.toString());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<InStorage> baseResponse) {
                L.e(baseResponse.toString());
                if(isSuccess){
                    List<InStorage> results=baseResponse.getResults();
                    // Only the first element is used; a null or empty result list leaves the
                    // header with the defaults that headView filled in.
                    if(results!=null&&results.size()>0){
                        inStorage=results.get(0);
                        setData();
                    }
                }else {
                    T.showShort(mContext, baseResponse.getResponseStatus().getMessage());
                }
            }
        });
    }

    private void setData() {
        if(inStorage!=null){
            tvStorageOrderNumber.setText(inStorage.getSerialNo());
            tvOrderMaker.setText(inStorage.getCreatedByName());
            // Server times are in seconds, so they are multiplied by 1000 to get milliseconds
            // before formatting; the long literal keeps the product in long arithmetic. For
            // example, 1600000000 becomes 1600000000000.
            tvOrderMakeDate.setText(DateFormatUtil.longToString(inStorage.getCreatedTime()*1000L,"yyyy-MM-dd"));
            tvBusinessDate.setText(DateFormatUtil.longToString(inStorage.getHandleTime()*1000L,"yyyy-MM-dd"));
            tvSupplier.setText(inStorage.getVendor());
            tvStorageWarehouse.setText(inStorage.getWarehouseName());
            // repertoryCode is taken even when empty, but selectRepertory is built only when both
            // the code and the name are non-empty, so the picker is preselected only with a
            // complete warehouse.
            repertoryCode=inStorage.getWarehouseCode();
            if(!TextUtils.isEmpty(repertoryCode)&&!TextUtils.isEmpty(inStorage.getWarehouseName())){
                selectRepertory=new Repertory();
                selectRepertory.setCode(repertoryCode);
                selectRepertory.setName(inStorage.getWarehouseName());
            }
            tvRemark.setText(inStorage.getRemark());

            // The whole list is replaced by the order's details; the cast relies on getDetails
            // returning an ArrayList.
            allList = (ArrayList<StorageItem>) inStorage.getDetails();

            // The count label, adapter contents, totals footer and footer view are all refreshed
            // from the new list, so they stay consistent with allList.
            tvHcCount.setText(String.valueOf(allList.size()));
            mRvAdapter.setEntities(allList);
            mListView.setAdapter(mRvAdapter);
            mRvAdapter.notifyDataSetChanged();
            HcUtils.computeTotal(footerView, allList);
            HcUtils.addHcFooterView(parentLayout,mRvAdapter,footerView);
        }
    }

    /**
     * Inflates the header, caches its child views in fields, and fills defaults (the current
     * user's name and today's date for both dates) that setData later overwrites. It also wires
     * the date picker, warehouse picker and select-all listeners.
     */
    private View headView() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.headview_edit_hc_manage_reversal_in_storage, null);
        tvStorageOrderNumber = (TextView) headView.findViewById(R.id.tvStorageOrderNumber);
        tvStorageWarehouse = (TextView) headView.findViewById(R.id.tvStorageWarehouse);
        tvBusinessDate = (TextView) headView.findViewById(R.id.tvBusinessDate);
        tvSupplier = (EditText) headView.findViewById(R.id.tvSupplier);
        tvOrderMaker = (TextView) headView.findViewById(R.id.tvOrderMaker);
        tvOrderMakeDate = (TextView) headView.findViewById(R.id.tvOrderMakeDate);
        tvRemark = (EditText) headView.findViewById(R.id.tvRemark);
        tvHcCount = (TextView) headView.findViewById(R.id.tvHcCount);
        cbAllChoose = (CheckBox) headView.findViewById(R.id.cbAllChoose);
        layoutStorageWarehouse = (LinearLayout) headView.findViewById(R.id.layoutStorageWarehouse);
        layoutBusinessDate = (LinearLayout) headView.findViewById(R.id.layoutBusinessDate);
        rootOtherFeild=(LinearLayout)headView.findViewById(R.id.rootOtherFeild);

        tvOrderMaker.setText(SharedPreferencesUtil.getName(mContext));
        tvOrderMakeDate.setText(DateFormatUtil.getCurrentDoubleDate());
        tvBusinessDate.setText(DateFormatUtil.getCurrentDoubleDate());

        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        layoutBusinessDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateFormatUtil.dateDialog(mContext, tvBusinessDate).show();
            }
        });

        // Passes the current selection as a one-element list under "hcRepertory" so the picker can
        // mark it. The chosen result returns through onActivityResult with request code 40002.
        layoutStorageWarehouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseHcManageRepertoryActivity.class);
                if (selectRepertory != null) {
                    ArrayList<Repertory> selectRepertories = new ArrayList<>();
                    selectRepertories.add(selectRepertory);
                    intent.putExtra("hcRepertory", selectRepertories);
                }
                startActivityForResult(intent, 40002);
            }
        });

        // The header checkbox selects or clears every item. The OnChooseListener below keeps the
        // checkbox in sync when single items change: it is checked only when isAllChoosed reports
        // that all are chosen.
        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox cb = (CheckBox) view;
                chooseAll(cb.isChecked());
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
     * Shows the submit button, starts the signature-setting fetch with this activity as its
     * callback, sets the title, attaches the list and adapter, and inserts the header at index 0
     * so that it sits above the list.
     */
    private void initView() {
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));
        signatureSetting=new SignatureSetting();
        signatureSetting.setCallback(this);
        signatureSetting.signatureSetting(mContext);
        tvTitle.setText(mContext.getString(R.string.add_reversal_order));
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);
        View headView = headView();
        parentLayout.addView(headView, 0);
    }

    @OnClick( R.id.btnPublic)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPublic:
                if (NetUtils.isNetworkAvailable(mContext)) {
                    if (allList.size() > 0) {
                        List<Map<String, Object>> mapList = new ArrayList<>();
                        for (int i = 0; i < allList.size(); i++) {
                            StorageItem cItem = allList.get(i);
                            Map<String, Object> mapItem = new HashMap<>();
                            mapItem.put("code", cItem.getCode());
                            mapItem.put("batchNo", TextUtils.isEmpty(cItem.getBatchNo()) ? "" : cItem.getBatchNo());
                            // The normalized batch number is written back to the item, so blank
                            // values stay "" even if a later validation stops the loop.
                            cItem.setBatchNo(TextUtils.isEmpty(cItem.getBatchNo()) ? "" : cItem.getBatchNo());

                            // Comparing floatValue() with 0f rejects both 0 and 0.0; negative
                            // values pass this check.
                            if (cItem.getQuantity() == null || cItem.getQuantity().floatValue() == 0f) {
                                T.showShort(mContext, mContext.getString(R.string.prompt_hc_item_head) + "\"" + cItem.getName() + "\"" + mContext.getString(R.string.prompt_hc_item_reversal_number_end));
                                return;
                            }
                            if (cItem.getAmount() == null || cItem.getAmount().floatValue() == 0f) {
                                T.showShort(mContext, mContext.getString(R.string.prompt_hc_item_head) + "\"" + cItem.getName() + "\"" + mContext.getString(R.string.prompt_hc_item_reversal_money_end));
                                return;
                            }
                            mapItem.put("Quantity", cItem.getQuantity());
                            mapItem.put("Remark", cItem.getRemark());
                            mapItem.put("Amount", cItem.getAmount());
                            mapList.add(mapItem);
                        }

                        Map<String, Object> params = new HashMap<>();
                        // InType is always sent as 1.
                        params.put("InType",1);
                        params.put("WarehouseCode", repertoryCode);
                        // The business-date text is parsed as yyyy-MM-dd, and the millisecond time
                        // is divided by 1000 to give seconds, the same unit the server sent in
                        // setData.
                        params.put("HandleTime", DateFormatUtil.StrToDate(tvBusinessDate.getText().toString(), "yyyy-MM-dd").getTime() / 1000L);
                        params.put("Vendor", tvSupplier.getText().toString());
                        params.put("Remark", tvRemark.getText().toString());
                        params.put("Products", mapList);
                        params.put("Attechments", null);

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

    /**
     * Uses the same base-URL choice as checkHcInStorageDetail and posts the parameters as a JSON
     * body. A request error is only logged, so the activity stays open with no message; a failure
     * response is shown as a toast.
     */
    private void submit(Map<String, Object> params) {
        String url;
        if(SharedPreferencesUtil.getIsQuickExperience(mContext)){
            url="http://"+SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        }else {
            url="https://"+ SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url=url+"/v1/Consumable/AntiInStorage";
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
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse baseResponse) {
                L.e(baseResponse.toString());
                if (isSuccess) {
                    // The signature screen opens only when the setting equals 1, the response
                    // carries a non-empty serial number and the signature id is non-zero.
                    // Otherwise it is skipped, and the events and finish still run.
                    if(signatureSetting.getHCInStorageIsSignature()==1&&!TextUtils.isEmpty(baseResponse.getSerialNo())&&baseResponse.getSignatureId()!=0){
                        Intent intent=new Intent(mContext, HcManageReversalInStorageSignatureActivity.class);
                        intent.putExtra("unSignatureId",baseResponse.getSignatureId());
                        intent.putExtra("serialNo",baseResponse.getSerialNo());
                        intent.putExtra("billType",SignatureState.BILLTYPE_HC_REFUND);
                        mContext.startActivity(intent);
                    }
                    // An empty InStorage, an UpdateGlobalSearch and an UpdateListEntity keyed by
                    // the fragment's simple class name tell EventBus subscribers to reload their
                    // data.
                    EventBus.getDefault().post(new InStorage());
                    EventBus.getDefault().post(new UpdateGlobalSearch());
                    EventBus.getDefault().post(new UpdateListEntity(HcManageInStorageFragment.class.getSimpleName()));
                    finish();
                } else {
                    T.showShort(mContext, baseResponse.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 201:
                String barcode = data.getStringExtra("ScanBarcode");
                scanCodeToDetail(barcode);
                break;
            case 40002:
                ArrayList<Repertory> selectRepertories = (ArrayList<Repertory>) data.getSerializableExtra("hcRepertory");
                if (selectRepertories != null && selectRepertories.size() > 0) {
                    selectRepertory = selectRepertories.get(0);
                    repertoryCode = selectRepertory.getCode();
                    tvStorageWarehouse.setText(selectRepertory.getName());
                } else {
                    // An empty or missing selection clears the warehouse, leaving an empty
                    // repertoryCode for the next submit.
                    selectRepertory = null;
                    repertoryCode="";
                    tvStorageWarehouse.setText("");
                }
                break;
            case 40008:
                ArrayList goods = (ArrayList) data.getSerializableExtra("hcGood");
                if (goods == null) {
                    goods = new ArrayList<>();
                }
                chooseGoodForResult(goods);
                break;
        }
    }

    @Override
    public void signatureSetting(boolean success, SignatureSetting signatureSetting) {
        if(success){
            this.signatureSetting=signatureSetting;
            SharedPreferencesUtil.saveSignature(mContext,signatureSetting);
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
    @Override
    protected void onDestroy() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        super.onDestroy();
    }

}
