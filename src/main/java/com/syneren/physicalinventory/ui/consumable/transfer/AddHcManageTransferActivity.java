/*
 * Builds and submits a consumable transfer order from one warehouse to another. On create it
 * requests the warehouse list and the required custom-field definitions at the same time; the list
 * and header view are built only when the warehouse list arrives. Warehouse, custom-field, barcode
 * and goods pickers report back through onActivityResult and update the outRepertory/inRepertory
 * codes and the selecteds list held by the base class. Submitting checks the network, the
 * selection, non-zero quantities, that the two warehouses differ and the required custom fields,
 * then posts JSON to the transfer endpoint. On success it posts two EventBus refresh events and
 * finishes.
 */
package com.syneren.physicalinventory.ui.consumable.transfer;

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
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.ui.consumable.HcUtils;
import com.syneren.physicalinventory.ui.consumable.base.BaseHcManageTransferActivity;
import com.syneren.physicalinventory.ui.consumable.choose.ChooseHcManageRepertoryActivity;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageTransferFragment;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.customfield.EncodeCustomFieldUtils;
import com.syneren.physicalinventory.ui.interfaces.OnChooseListener;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增转移单
 */
public class AddHcManageTransferActivity extends BaseHcManageTransferActivity implements View.OnClickListener {

    /**
     * Warehouses from the server, ordered by code. getRepertorys replaces the whole list with the
     * response, and headView uses its first entry as the default for both pickers.
     */
    List<Repertory> repertoryList = new ArrayList<>();

    /**
     * The header views are assigned only in headView, which runs once from initView after the
     * warehouse list loads, so they stay null until then.
     */
    TextView tvTransferOrderNumber;
    TextView tvTransferOutWarehouse;
    TextView tvTransferOutDate;
    TextView tvTransferInWarehouse;
    TextView tvOrderMaker;
    TextView tvOrderMakeDate;
    EditText tvTransferOutRemark;
    CheckBox cbAllChoose;

    LinearLayout layoutTransferOutWarehouse;
    LinearLayout layoutTransferOutDate;
    LinearLayout layoutTransferInWarehouse;
    LinearLayout rootOtherFeild;

    @BindView(R.id.btnPublic)
    Button btnPublic;

    /**
     * Goods passed in under the "hcGood" extra. When present, its warehouse becomes the
     * out-warehouse and the item is preselected once the warehouse list loads.
     */
    private StorageItem item;
    /**
     * Custom-field JSON returned by CustomFieldActivity under request 10024. It is passed back
     * into that screen when reopened and sent as DataJson on submit, and it is null until the
     * first return.
     */
    private String customFields;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hcState = 6;

        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        intent = getIntent();
        item = (StorageItem) intent.getSerializableExtra("hcGood");
        // Both requests are asynchronous and independent; neither waits for the other.
        getRepertorys();
        loadRequiredKeys();
    }

    /**
     * 顶部headview
     */
    private View headView() {
        // The header is inflated with a null parent, so its root layout attributes are not applied
        // until initView adds it to parentLayout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.headview_edit_hc_manage_transfer, null);

        tvTransferOrderNumber = view.findViewById(R.id.tvTransferOrderNumber);
        tvTransferOutWarehouse = view.findViewById(R.id.tvTransferOutWarehouse);
        tvTransferOutDate = view.findViewById(R.id.tvTransferOutDate);
        tvTransferInWarehouse = view.findViewById(R.id.tvTransferInWarehouse);
        tvOrderMaker = view.findViewById(R.id.tvOrderMaker);
        tvOrderMakeDate = view.findViewById(R.id.tvOrderMakeDate);
        tvTransferOutRemark = view.findViewById(R.id.tvTransferOutRemark);
        // tvHcCount is a base-class field, bound here to the header's view.
        tvHcCount = view.findViewById(R.id.tvHcCount);

        cbAllChoose = view.findViewById(R.id.cbAllChoose);
        layoutTransferOutWarehouse = view.findViewById(R.id.layoutTransferOutWarehouse);
        layoutTransferOutDate = view.findViewById(R.id.layoutTransferOutDate);
        layoutTransferInWarehouse = view.findViewById(R.id.layoutTransferInWarehouse);

        rootOtherFeild = view.findViewById(R.id.rootOtherFeild);
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, CustomFieldActivity.class);
                // The same form id string is used here, in loadRequiredKeys and in judgRequired,
                // so all three refer to one custom-field form.
                intent.putExtra("AssetFormId", "5421f69b-25fb-4074-9d3a-6f48a2ab3946");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
            }
        });

        // The out date and the order date both default to today. On submit HandleTime is parsed
        // from the out-date text with pattern yyyy-MM-dd, so that text has to stay in that format.
        tvTransferOutDate.setText(DateFormatUtil.getCurrentDoubleDate());
        tvOrderMakeDate.setText(DateFormatUtil.getCurrentDoubleDate());
        tvOrderMaker.setText(SharedPreferencesUtil.getName(mContext));

        layoutTransferOutDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFormatUtil.dateDialog(mContext, tvTransferOutDate).show();
            }
        });

        layoutTransferOutWarehouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ChooseHcManageRepertoryActivity.class);
                // The current choice is sent as a one-element list under "hcRepertory"; when
                // nothing is chosen the extra is left off.
                if (outRepertory != null) {
                    ArrayList<Repertory> repertories = new ArrayList<>();
                    repertories.add(outRepertory);
                    intent.putExtra("hcRepertory", repertories);
                }
                startActivityForResult(intent, 40006);
            }
        });

        layoutTransferInWarehouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ChooseHcManageRepertoryActivity.class);
                if (inRepertory != null) {
                    ArrayList<Repertory> repertories = new ArrayList<>();
                    repertories.add(inRepertory);
                    intent.putExtra("hcRepertory", repertories);
                }
                // Only the in-warehouse picker gets this flag, and its result comes back under
                // request 40007.
                intent.putExtra("IsHcTransferInWareHouse", true);
                startActivityForResult(intent, 40007);
            }
        });

        // Both sides default to the first warehouse. Because the codes are then equal, submit
        // refuses until one side is changed. With an empty list both stay unset. getRepertorys may
        // then replace the out side with the passed-in goods' warehouse.
        if (repertoryList.size() > 0) {
            outRepertory = repertoryList.get(0);
            inRepertory = repertoryList.get(0);
            outRepertoryCode = outRepertory.getCode();
            inRepertoryCode = inRepertory.getCode();
            tvTransferOutWarehouse.setText(outRepertory.getName());
            tvTransferInWarehouse.setText(inRepertory.getName());
        }

        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                // Android has already toggled the box when this listener fires, so isChecked gives
                // the new state.
                chooseAll(checkBox.isChecked());
            }
        });

        setOnChooseListener(new OnChooseListener() {
            @Override
            public void onChoose() {
                // Keeps the select-all box in step when single rows change their selection.
                cbAllChoose.setChecked(isAllChoosed());
            }
        });
        return view;
    }

    private void initView() {
        // Called only from a successful warehouse-list response with a non-null result.
        tvTitle.setText(mContext.getString(R.string.add_transfer_order));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));

        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);

        View headView = headView();
        // Index 0 places the header above whatever parentLayout already holds.
        parentLayout.addView(headView, 0);
    }

    /**
     * Required custom-field definitions, filled by loadRequiredKeys; the list is empty until then.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();

    private boolean requiredKeysLoaded = false;

    @Override
    @OnClick({R.id.btnPublic})
    public void onClick(View view) {
        if (view.getId() == R.id.btnPublic) {
            if (NetUtils.isNetworkAvailable(mContext)) {
                if (selecteds.size() > 0) {
                    List<Map<String, Object>> details = new ArrayList<>();
                    // One detail map is built per selected good, in list order. A blank batch
                    // number becomes "" both in the map and on the item itself.
                    for (int i = 0; i < selecteds.size(); i++) {
                        StorageItem good = selecteds.get(i);
                        Map<String, Object> detail = new HashMap<>();
                        detail.put("code", good.getCode());
                        detail.put("batchNo", TextUtils.isEmpty(good.getBatchNo())?"":good.getBatchNo());
                        good.setBatchNo(TextUtils.isEmpty(good.getBatchNo())?"":good.getBatchNo());
                        // Quantity is compared as a float, so 0.00 becomes 0.0F and is rejected,
                        // while 0.5 passes. The first zero-quantity good stops the loop and its
                        // name is shown, so nothing is sent.
                        if (good.getQuantity().floatValue() == 0.0F) {
                            T.showShort(mContext, mContext.getString(R.string.prompt_hc_item_head) + "\"" + good.getName() + "\"" + mContext.getString(R.string.prompt_hc_item_out_storage_number_end));
                            return;
                        }
                        detail.put("Quantity", good.getQuantity());
                        detail.put("Amount", good.getAmount());
                        detail.put("Remark", good.getRemark());
                        details.add(detail);
                    }
                    // Equal codes are rejected. The check is skipped when either code is null.
                    if (outRepertoryCode != null && inRepertoryCode != null && outRepertoryCode.equals(inRepertoryCode)) {
                        T.showShort(mContext, mContext.getString(R.string.transfer_in_different_out));
                        return;
                    }

                    // If the definitions have not arrived yet, this requests them again and drops
                    // the tap, so the user has to tap submit again once they load.
                    if (!requiredKeysLoaded) {
                        loadRequiredKeys();
                        return;
                    }
                    // A true result from judgRequired ends the submit here.
                    if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "", "5421f69b-25fb-4074-9d3a-6f48a2ab3946", "")) {
                        return;
                    }

                    Map<String, Object> params = new HashMap<>();
                    params.put("OutWarehouseCode", outRepertoryCode);
                    params.put("InWarehouseCode", inRepertoryCode);
                    // HandleTime is in whole seconds: the parsed date's milliseconds are divided
                    // by 1000 with truncation. For example, 1700000000123 ms becomes 1700000000.
                    params.put("HandleTime", DateFormatUtil.StrToDate(tvTransferOutDate.getText().toString(), "yyyy-MM-dd").getTime() / 1000);
                    params.put("Remark", tvTransferOutRemark.getText().toString());
                    params.put("Products", details);
                    params.put("Attechments", null);
                    params.put("DataJson", customFields);

                    submit(params);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_item));
                }
            } else {
                T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
            }
        }
    }

    /**
     * 提交
     */
    private void submit(Map<String, Object> params) {
        // In quick-experience mode the request goes to the demo server over http; otherwise it
        // goes to the configured server over https. getRepertorys uses the same base-URL rule.
        String url = (SharedPreferencesUtil.getIsQuickExperience(mContext) == true ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)) + "/v1/Consumable/transfer";
        L.e(url);
        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);

                // The progress dialog is shown in onBefore and dismissed in onAfter, bracketing
                // the request.
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();

                progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                // Logged here, and a toast is shown.
                L.e(e.toString());
                T.toastAsyncHttpError(mActivity, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (isSuccess) {

                    // One refresh event goes to global search and one is tagged with
                    // HcManageTransferFragment's simple class name; after both are posted the
                    // screen closes.
                    EventBus.getDefault().post(new UpdateGlobalSearch());
                    EventBus.getDefault().post(new UpdateListEntity(HcManageTransferFragment.class.getSimpleName()));
                    AddHcManageTransferActivity.this.finish();
                } else {
                    // On failure the server's message is shown and the screen stays open with its
                    // inputs intact.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored for every request code, including the
        // custom-field screen.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 40006:
                List<Repertory> outRepertories = (ArrayList<Repertory>) data.getSerializableExtra("hcRepertory");
                if (outRepertories != null && outRepertories.size() > 0) {
                    Repertory r = outRepertories.get(0);
                    // Picking a different out-warehouse, compared by code, or picking one after the
                    // picker was cleared, empties the chosen goods and resets the total. Picking
                    // the same one keeps them.
                    if (outRepertory == null || !TextUtils.equals(outRepertory.getCode(), r.getCode())) {
                        selecteds.clear();
                        HcUtils.computeTotal(footerView, selecteds);
                        chooseGoodForResult(new ArrayList<StorageItem>(), false);
                    }
                    outRepertory = r;
                    outRepertoryCode = outRepertory.getCode();
                    tvTransferOutWarehouse.setText(outRepertory.getName());
                } else {
                    // An empty result clears the out side but leaves the goods as they are. The
                    // next non-empty pick then clears them, because outRepertory is null.
                    outRepertory = null;
                    outRepertoryCode = "";
                    tvTransferOutWarehouse.setText("");
                }
                break;
            case 40007:
                // Unlike the out side, changing the in-warehouse keeps the chosen goods.
                List<Repertory> inRepertories = (ArrayList<Repertory>) data.getSerializableExtra("hcRepertory");
                if (inRepertories != null && inRepertories.size() > 0) {
                    inRepertory = inRepertories.get(0);
                    inRepertoryCode = inRepertory.getCode();
                    tvTransferInWarehouse.setText(inRepertory.getName());
                } else {
                    inRepertory = null;
                    inRepertoryCode = "";
                    tvTransferInWarehouse.setText("");
                }
                break;
            case 201://搜索标签获取
                // The barcode from the search screen is handed to the base class's
                // scanCodeToDetail.
                scanCodeToDetail(data.getStringExtra("ScanBarcode"));
                break;
            case 10024:
                // This overwrites the stored JSON; if the extra is missing, getStringExtra returns
                // null and the earlier value is lost.
                this.customFields = data.getStringExtra("CustomFields");
                break;
            case 40008:
                // Picked goods go to the base class's chooseGoodForResult with false, the same
                // call this class uses to clear the goods and to preselect the passed-in item.
                chooseGoodForResult((ArrayList<StorageItem>) data.getSerializableExtra("hcGood"), false);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // The base class inflates this layout, and it must contain btnPublic because the view
        // binding requires it.
        return R.layout.activity_add_hc_manage_transfer;
    }

    /**
     * 获取仓库列表
     */
    private void getRepertorys() {
        String url = (SharedPreferencesUtil.getIsQuickExperience(mContext) == true ? "http://" + SharedPreferencesUtil
                .getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext))
                + "/v1/Warehouse?orderBy=code";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<Repertory>>() {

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
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<Repertory> response) {
                L.e(response.toString());
                // Any exception while building the view or applying the item is printed and
                // swallowed, and the screen is left as it is.
                try {
                    if (isSuccess) {
                        // A null result leaves the screen without its list and header.
                        repertoryList = response.getResults();
                        if (repertoryList != null) {
                            initView();
                            if (item != null) {
                                // The code and label come from the passed-in item. outRepertory is
                                // rebuilt only when both the code and the name are non-empty;
                                // otherwise it keeps the headView default while outRepertoryCode
                                // holds the item's code.
                                outRepertoryCode = item.getWarehouseCode();
                                tvTransferOutWarehouse.setText(item.getWarehouseName());
                                if (!TextUtils.isEmpty(outRepertoryCode) && !TextUtils.isEmpty(item.getWarehouseName())) {
                                    outRepertory = new Repertory();
                                    outRepertory.setCode(outRepertoryCode);
                                    outRepertory.setName(item.getWarehouseName());
                                }
                                ArrayList<StorageItem> goodItems = new ArrayList<>();
                                goodItems.add(item);
                                // Preselects the passed-in item as the only chosen good.
                                chooseGoodForResult(goodItems, false);
                            }
                        }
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a finger-down that KeyBoardUtils.isShouldHideInput judges to be outside the focused
        // input, the soft keyboard is closed. The event still goes through normal dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, event)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        // Events the window does not consume fall back to the activity's own onTouchEvent.
        return onTouchEvent(event);
    }

    private void loadRequiredKeys() {
        // Fetches this form's definitions filtered by REQUIRED_NO_DEFAULT_FIELD. It is called on
        // create and again from submit while the definitions are not yet loaded.
        EncodeCustomFieldUtils.getUserDefined(mContext, "5421f69b-25fb-4074-9d3a-6f48a2ab3946", "5421f69b-25fb-4074-9d3a-6f48a2ab3946", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
            @Override
            public void onSuccess() {
                // Replaces the list checked by judgRequired on submit. Until this callback fires,
                // a submit requests the definitions again and sends nothing.
                requiredKeys = EncodeCustomFieldUtils.customFields;
                requiredKeysLoaded = true;
            }
        });
    }
}
