/*
 * Builds and submits a consumable loss-out-storage order from a header form (warehouse,
 * out-storage date, maker, remark, extension fields) placed above the inherited item list.
 * onCreate can seed the warehouse and one item from an optional StorageItem extra, then starts
 * loading the required custom-field definitions. Header clicks open pickers with
 * startActivityForResult, and onActivityResult writes their results back into repertoryCode,
 * selectRepertory, mCustomFieldsJson or the item list. The submit button checks the selected items
 * and required fields, builds a JSON body and posts it. On success it may open a signature screen,
 * posts three EventBus events and finishes.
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
import com.syneren.physicalinventory.ui.interfaces.OnChooseListener;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.consumable.HcManageLossOutStorageSignatureActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * selecteds, repertoryCode, selectRepertory, hcState, intent, the list views and the progress
 * dialog are inherited rather than declared here; this class also receives the signature-setting
 * callback that replaces mSignatureSetting.
 */
public class AddHcManageLossOutStorageActivity extends BaseHcManageLossOutStorageActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {

    /**
     * Bound by the companion binding class, whose debouncing click listener forwards presses to
     * onClick.
     */
    @BindView(R.id.btnPublic)
    Button btnPublic;

    /**
     * These header views live in the layout inflated by headView and are looked up there, so they
     * stay null until initView has run.
     */
    CheckBox cbAllChoose;
    TextView tvOutStorageOrderNumber;
    TextView tvOutStorageWarehouse;
    TextView tvOutStorageDate;
    TextView tvOrderMaker;
    TextView tvOrderMakeDate;
    EditText tvRemark;
    LinearLayout layoutOutStorageWarehouse;
    LinearLayout layoutOutStorageDate;

    /**
     * Starts as a fresh object in initView and is replaced only when the fetch reports success;
     * submit reads its loss-out signature flag.
     */
    SignatureSetting mSignatureSetting;

    /**
     * Null until the custom-field screen returns for request 10024; the same text is handed back
     * to that screen on the next visit and sent as DataJson.
     */
    private String mCustomFieldsJson;// 扩展字段
    /**
     * Filled and flagged only by the success callback of loadRequiredKeys; while the flag is
     * false, submit never sends anything.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();
    private boolean requiredKeysLoaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_hc_manage_loss_out_storage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigned before initView and before any chooseGoodForResult call, so the inherited code
        // sees the value from the first item onward.
        hcState = 5;

        intent = getIntent();
        StorageItem hcGood = (StorageItem) intent.getSerializableExtra("hcGood");

        // Must run before the hcGood block because it inflates the header that creates
        // tvOutStorageWarehouse; calling setText earlier would throw NullPointerException.
        initView();

        if (hcGood != null) {
            // 上一页过来的库存
            repertoryCode = hcGood.getWarehouseCode();
            tvOutStorageWarehouse.setText(hcGood.getWarehouseName());

            // 以传入物品的仓库作为已选仓库
            if (!TextUtils.isEmpty(repertoryCode) && !TextUtils.isEmpty(hcGood.getWarehouseName())) {
                // The picker is preselected only when both the code and the name are non-empty,
                // although the warehouse label above is set either way.
                selectRepertory = new Repertory();
                selectRepertory.setCode(repertoryCode);
                selectRepertory.setName(hcGood.getWarehouseName());
            }

            ArrayList<StorageItem> chooseGoods = new ArrayList<>();
            chooseGoods.add(hcGood);
            // The single passed item goes through the same list-filling routine that the 40008
            // picker result uses.
            chooseGoodForResult(chooseGoods, false);
        }

        //获取自定义字段
        loadRequiredKeys();
    }

    /**
     * Inflates the header with no parent, wires its click listeners, and prefills the maker name
     * and the current date in both date labels.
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

        LinearLayout rootOtherFeild = view.findViewById(R.id.rootOtherFeild);//扩展字段
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, CustomFieldActivity.class);
                // This form id string is also used by judgRequired and loadRequiredKeys, so all
                // three calls refer to the same field definitions.
                intent.putExtra("AssetFormId", "03deb610-bf37-42a6-9443-0a93a0872051");
                intent.putExtra("CustomFields", mCustomFieldsJson);
                intent.putExtra("ReadOnly", false);
                // Request code 10024 matches the onActivityResult case that stores the returned
                // CustomFields text.
                startActivityForResult(intent, 10024);
            }
        });

        tvOrderMaker.setText(SharedPreferencesUtil.getName(mContext));

        tvOrderMakeDate.setText(DateFormatUtil.getCurrentDoubleDate());
        // Submit parses this label with the pattern yyyy-MM-dd, so whatever the date dialog writes
        // here has to match that pattern.
        tvOutStorageDate.setText(DateFormatUtil.getCurrentDoubleDate());

        layoutOutStorageDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFormatUtil.dateDialog(mContext, tvOutStorageDate).show();
            }
        });

        layoutOutStorageWarehouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local intent hides the inherited field. The current selection is passed as
                // a one-element list, and request 40002 handles the reply.
                Intent intent = new Intent(mContext, ChooseHcManageRepertoryActivity.class);
                if (selectRepertory != null) {
                    ArrayList<Repertory> repertories = new ArrayList<>();
                    repertories.add(selectRepertory);
                    intent.putExtra("hcRepertory", repertories);
                }
                startActivityForResult(intent, 40002);
            }
        });

        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox cb = (CheckBox) view;
                // Applies the new checkbox state to every row. The listener below keeps the box in
                // sync in the other direction.
                chooseAll(cb.isChecked());
            }
        });

        setOnChooseListener(new OnChooseListener() {
            @Override
            public void onChoose() {
                // After any change to a single row, the master box becomes checked only if every
                // row is chosen.
                cbAllChoose.setChecked(isAllChoosed());
            }
        });

        return view;
    }

    private void initView() {
        // Sets the title, shows the submit button, starts the signature-setting fetch, attaches
        // the list, and inserts the header at index 0 so it sits above parentLayout's other
        // children.
        tvTitle.setText(mContext.getString(R.string.add_hc_loss_out_storage));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));

        mSignatureSetting = new SignatureSetting();
        mSignatureSetting.setCallback(this);
        mSignatureSetting.signatureSetting(mContext);

        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);

        View view = headView();

        parentLayout.addView(view, 0);
    }

    @Override
    @OnClick({R.id.btnPublic})
    public void onClick(View view) {
        // The checks run in this order: network, a non-empty selection, each item's quantity,
        // loaded definitions, then required fields. Only when all pass does submit run. For
        // example, items A with quantity 2 and B with quantity 0 produce a toast naming B, and
        // nothing is sent.
        switch (view.getId()) {
            case R.id.btnPublic:
                if (NetUtils.isNetworkAvailable(mContext)) {
                    if (selecteds.size() > 0) {
                        List<Map<String, Object>> orderProducts = new ArrayList<>();

                        for (int i = 0; i < selecteds.size(); i++) {
                            StorageItem good = selecteds.get(i);
                            Map<String, Object> pro = new HashMap<>();
                            pro.put("code", good.getCode());
                            // A blank batch number becomes "" both in the request map and on the
                            // item itself, so the selected item is changed too.
                            pro.put("batchNo", TextUtils.isEmpty(good.getBatchNo()) ? "" : good.getBatchNo());
                            good.setBatchNo(TextUtils.isEmpty(good.getBatchNo()) ? "" : good.getBatchNo());

                            // The first item whose quantity is null or zero ends the whole
                            // submission. Negative values pass this check.
                            if (good.getQuantity() == null || good.getQuantity().floatValue() == 0) {
                                T.showShort(mContext, mContext.getString(R.string.prompt_hc_item_head) + "\"" + good.getName() + "\"" + mContext.getString(R.string.prompt_hc_item_out_storage_number_end));
                                return;
                            }
                            pro.put("Quantity", good.getQuantity());
                            pro.put("Amount", good.getAmount());
                            pro.put("Remark", good.getRemark());
                            orderProducts.add(pro);
                        }
                        // The user has to press submit again after this load finishes.
                        if (!requiredKeysLoaded) {
                            loadRequiredKeys();
                            return;
                        }
                        // A true result stops the submission before any request body is built.
                        if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, mCustomFieldsJson, "",
                                "03deb610-bf37-42a6-9443-0a93a0872051", "")) {
                            return;
                        }
                        Map<String, Object> params = new HashMap<>();
                        params.put("WarehouseCode", repertoryCode);// 仓库
                        // Turns the chosen day into epoch seconds by integer division, so
                        // 1,000,000,500 ms becomes 1,000,000.
                        params.put("HandleTime", DateFormatUtil.StrToDate(tvOutStorageDate.getText().toString(), "yyyy-MM-dd").getTime() / 1000);// 出库时间
                        params.put("Remark", tvRemark.getText().toString());// 备注
                        params.put("Products", orderProducts);// 出库物品
                        params.put("Attechments", null);
                        params.put("DataJson", mCustomFieldsJson);// 自定义字段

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
     * Picks the base address from the quick-experience flag (plain http on the demo host, https on
     * the regular host), appends the loss-out path and posts the JSON body. The progress dialog
     * shows in onBefore and is dismissed in onAfter.
     */
    private void submit(Map<String, Object> params) {
        String verifyUrl;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            verifyUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            verifyUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }

        verifyUrl += "/v1/Consumable/LossOutStorage";

        L.e(verifyUrl);
        L.e(gson.toJson(params));

        OkHttp3ClientManager.postAsyn(mContext, verifyUrl, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
                T.toastAsyncHttpError(mActivity, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse organBaseResponse) {
                L.e(organBaseResponse.toString());
                if (isSuccess) {
                    // The signature screen opens only when the flag equals 1, a serial number came
                    // back and the signature id is non-zero. Note that getPendingSignatureId, not
                    // getSignatureId, is passed as unSignatureId.
                    if (mSignatureSetting.getHCLossOutStorageIsSignature() == 1 && !TextUtils.isEmpty(organBaseResponse.getSerialNo()) && organBaseResponse.getSignatureId() != 0) {
                        Intent intent = new Intent(mContext, HcManageLossOutStorageSignatureActivity.class);
                        intent.putExtra("unSignatureId", organBaseResponse.getPendingSignatureId());
                        intent.putExtra("serialNo", organBaseResponse.getSerialNo());
                        intent.putExtra("billType", SignatureState.BILLTYPE_HC_LOSS_OUT_STORAGE);
                        mContext.startActivity(intent);
                    }

                    // These events, and finish, run on every success whether or not the signature
                    // screen was started, so that screen opens as this one closes.
                    EventBus.getDefault().post(new HcLossOutOrder());// 更新耗材盘亏出库单
                    EventBus.getDefault().post(new UpdateGlobalSearch());// 更新全局搜索
                    EventBus.getDefault().post(new UpdateListEntity(HcManageLossOutStorageFragment.class.getSimpleName()));// 更新耗材盘亏出库状态
                    finish();
                } else {
                    // A failed response shows the server's message, and the screen stays open so
                    // the user can retry.
                    T.showShort(mContext, organBaseResponse.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Override
    public void signatureSetting(boolean isSuccess, SignatureSetting signatureSetting) {
        if (isSuccess) {
            mSignatureSetting = signatureSetting;

            SharedPreferencesUtil.saveSignature(mContext, signatureSetting);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker returns early, which leaves the warehouse, extension fields and items
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 201:
                // Result of the barcode scan request; the inherited scanCodeToDetail looks up the
                // code.
                String ScanBarcode = data.getStringExtra("ScanBarcode");
                scanCodeToDetail(ScanBarcode);
                break;
            case 10024://自定义字段
                mCustomFieldsJson = data.getStringExtra("CustomFields");
                break;
            case 40002:
                ArrayList<Repertory> selectRepertorys = (ArrayList<Repertory>) data.getSerializableExtra("hcRepertory");

                if (selectRepertorys != null && selectRepertorys.size() > 0) {
                    Repertory repertory = selectRepertorys.get(0);

                    // 修改了仓库之后清除已选的物品
                    if (selectRepertory != null && !TextUtils.equals(selectRepertory.getCode(), repertory.getCode())) {
                        selecteds.clear();
                        HcUtils.computeTotal(footerView, selecteds);
                        chooseGoodForResult(new ArrayList<StorageItem>(), false);
                    }

                    selectRepertory = repertory;

                    repertoryCode = selectRepertory.getCode();
                    tvOutStorageWarehouse.setText(selectRepertory.getName());
                } else {
                    // An empty result clears the warehouse and sets the code to "" but keeps the
                    // chosen items.
                    selectRepertory = null;

                    repertoryCode = "";
                    tvOutStorageWarehouse.setText("");
                }
                break;
            case 40008:
                // Result of the item picker; the returned list goes through the same list-filling
                // routine as the extra in onCreate.
                chooseGoodForResult((ArrayList<StorageItem>) data.getSerializableExtra("hcGood"), false);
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
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, the keyboard closes when KeyBoardUtils judges the touch to be outside
        // the focused input, and then normal dispatch follows.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to onTouchEvent, the same order
        // Activity uses by default.
        if (this.getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Called from onCreate and again from submit while the definitions are still missing. Only a
     * success callback is handled, so a failed load leaves requiredKeysLoaded false.
     */
    private void loadRequiredKeys() {
        EncodeCustomFieldUtils.getUserDefined(mContext,
                "03deb610-bf37-42a6-9443-0a93a0872051",
                "03deb610-bf37-42a6-9443-0a93a0872051", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {

                    @Override
                    public void onSuccess() {
                        // This assigns the shared static list itself, not a copy. Until this
                        // callback runs, a submit requests the definitions again and sends nothing.
                        requiredKeys = EncodeCustomFieldUtils.customFields;
                        requiredKeysLoaded = true;
                    }
                });
    }
}
