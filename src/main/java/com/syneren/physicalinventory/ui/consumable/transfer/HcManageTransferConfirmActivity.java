/*
 * Loads one consumable transfer order by its serial number, shows it for confirmation on the
 * receiving side, and sends the receipt date, remark and custom-field JSON back to the server.
 * onCreate reads the serial number from the launching Intent and starts the fetch. Only when the
 * fetch returns at least one result does initView build the item list, header and footer, so the
 * header fields stay null until then. The confirm button gathers the header inputs into a map, and
 * submit posts it as JSON; on success three EventBus events are posted and the screen closes.
 * Custom fields are edited in CustomFieldActivity and come back through onActivityResult into the
 * shared customFields string.
 */
package com.syneren.physicalinventory.ui.consumable.transfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.fenrofen.statusbar.StatusBar;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.CustomField;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.model.consumable.Transfer;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.ui.adapter.hcmanage.HcManageGoodOutStorageOrderOtherDetailRvAdapter;
import com.syneren.physicalinventory.ui.consumable.HcUtils;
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
 * 调拨确认界面
 */
public class HcManageTransferConfirmActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.mListView)
    RecyclerView mListView;
    @BindView(R.id.parentLayout)
    LinearLayout parentLayout;
    @BindView(R.id.btnCancle)
    Button btnCancle;
    @BindView(R.id.btnTransferConfirm)
    Button btnTransferConfirm;
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;

    /**
     * These header widgets are looked up in headView rather than bound in onCreate, so they stay
     * null until the order has loaded.
     */
    TextView tvTransferOrderNumber, tvTransferOutWarehouse, tvTransferOutDate, tvTransferInWarehouse,
            tvTransferOuter, tvTransferOutRemark, tvTransferInDate, tvTransferInConfirmer,
            tvHcCount;
    EditText tvTransferInRemark;
    LinearLayout layoutTransferInDate, rootOtherFeild;

    Context mContext;
    Activity mActivity;
    MyProgressDialog progress;

    HcManageGoodOutStorageOrderOtherDetailRvAdapter mRvAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Replaced by the order's detail list in initView; the adapter and the footer totals both use
     * that same list.
     */
    List<StorageItem> selecteds = new ArrayList<>();

    private Transfer transfer;
    Gson gson = new Gson();

    /**
     * Overwritten in onCreate by the "serialNo" Intent extra, which is the only key used to fetch
     * the order.
     */
    private String serialNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hc_manage_transfer_confirm);
        // Binding has to happen before any annotated field is used, and it also wires the back,
        // cancel and confirm buttons to onClick.
        ButterKnife.bind(this);
        mContext = this;
        mActivity = this;

        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        progress = MyProgressDialog.createDialog(mContext);

        serialNo = getIntent().getStringExtra("serialNo");

        // The layout manager is made here but attached to the list only in initView, once the
        // order has arrived.
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        checkOrderDetail();


        // Loads the required custom-field definitions for the same form id that
        // CustomFieldActivity is later opened with; the callback copies the loaded list into
        // requiredKeys.
        EncodeCustomFieldUtils.getUserDefined(mContext, "5421f69b-25fb-4074-9d3a-6f48a2ab3946", "5421f69b-25fb-4074-9d3a-6f48a2ab3946", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
            @Override
            public void onSuccess() {
                requiredKeys = EncodeCustomFieldUtils.customFields;
            }
        });
    }

    /**
     * Filled asynchronously by the callback registered in onCreate.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();

    private void checkOrderDetail() {
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url += "/v1/Consumable/Transfer" + "?serialNo=" + serialNo;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<Transfer>>() {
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
            public void onResponse(boolean success, NewOrganBaseResponse<Transfer> resp) {
                L.e(resp.toString());
                // Only the first result is used. A null or empty result list leaves the screen
                // without header or list, and the confirm button then does nothing because
                // tvTransferInDate is still null.
                if (success) {
                    List<Transfer> entities = resp.getResults();
                    if (entities != null && entities.size() > 0) {
                        transfer = entities.get(0);
                        initView();
                    }
                } else {
                    T.showShort(mContext, resp.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Inflates the header, stores its widgets into the fields and fills them from transfer, so
     * transfer must already be set. The receipt date starts as the current date and the confirmer
     * as the stored user name.
     */
    private View headView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.headview_hc_manage_transfer_confirm, null);
        tvTransferOrderNumber = (TextView) view.findViewById(R.id.tvTransferOrderNumber);
        tvTransferOutWarehouse = (TextView) view.findViewById(R.id.tvTransferOutWarehouse);
        tvTransferOutDate = (TextView) view.findViewById(R.id.tvTransferOutDate);
        tvTransferInWarehouse = (TextView) view.findViewById(R.id.tvTransferInWarehouse);
        tvTransferOuter = (TextView) view.findViewById(R.id.tvTransferOuter);
        tvTransferOutRemark = (TextView) view.findViewById(R.id.tvTransferOutRemark);
        tvTransferInDate = (TextView) view.findViewById(R.id.tvTransferInDate);
        tvTransferInConfirmer = (TextView) view.findViewById(R.id.tvTransferInConfirmer);
        tvTransferInRemark = (EditText) view.findViewById(R.id.tvTransferInRemark);
        tvHcCount = (TextView) view.findViewById(R.id.tvHcCount);
        layoutTransferInDate = (LinearLayout) view.findViewById(R.id.layoutTransferInDate);
        rootOtherFeild = (LinearLayout) view.findViewById(R.id.rootOtherFeild);

        tvTransferOrderNumber.setText(transfer.getSerialNo());
        tvTransferOutWarehouse.setText(transfer.getOutWarehouseName());
        tvTransferInWarehouse.setText(transfer.getInWarehouseName());
        // getOutBusinessTime is treated as seconds since the epoch and multiplied by 1000 before
        // formatting; for example, 86400 seconds becomes 86400000 ms, one day past the epoch.
        tvTransferOutDate.setText(DateFormatUtil.longToString(transfer.getOutBusinessTime() * 1000L, "yyyy-MM-dd"));
        tvTransferOuter.setText(transfer.getOutOperUserName());
        tvTransferOutRemark.setText(transfer.getOutRemark());
        tvTransferInDate.setText(DateFormatUtil.getCurrentDoubleDate());
        tvTransferInConfirmer.setText(SharedPreferencesUtil.getName(mContext));
        // Shows the number of detail lines, not a sum of their quantities.
        tvHcCount.setText(String.valueOf(transfer.getDetails().size()));
        layoutTransferInDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is given tvTransferInDate, and whatever text that view ends up
                // holding is parsed with the yyyy-MM-dd pattern when the transfer is confirmed.
                DateFormatUtil.dateDialog(mContext, tvTransferInDate).show();
            }
        });
        return view;
    }


    /**
     * Builds the screen from the loaded order and is called from checkOrderDetail's callback after
     * a successful fetch. customFields starts as the order's stored data JSON, so a confirm
     * without editing sends that same string back.
     */
    private void initView() {
        tvTitle.setText(mContext.getString(R.string.transfer_confirm_order));

        customFields = transfer.getDataJson();


        View footerView = HcUtils.initHcFooterView(mContext);

        selecteds = transfer.getDetails();
        mRvAdapter = new HcManageGoodOutStorageOrderOtherDetailRvAdapter(mActivity);
        mRvAdapter.setRepertoryName(transfer.getOutWarehouseName());
        mRvAdapter.setEntities(selecteds);
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);
        View headView = headView();

        // Inserted at index 0 so the header sits above the list inside parentLayout.
        parentLayout.addView(headView, 0);

        // Totals are computed from the same selecteds list that the adapter shows, before the
        // footer is attached.
        HcUtils.computeTotal(footerView, selecteds);
        HcUtils.addHcFooterView(parentLayout, mRvAdapter, footerView);
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "5421f69b-25fb-4074-9d3a-6f48a2ab3946");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                // Request code 10024 is matched in onActivityResult, which stores the edited JSON
                // back into customFields.
                startActivityForResult(intent, 10024);
            }
        });
    }

    /**
     * Back and cancel only close the screen, without sending anything. Confirm needs the header to
     * exist, which is the case only after a successful load.
     */
    @OnClick({R.id.btnBack, R.id.btnCancle, R.id.btnTransferConfirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnCancle:
                finish();
                break;
            case R.id.btnTransferConfirm:
                if (tvTransferInDate == null) break;
                Map<String, Object> map = new HashMap<>();
                // The date text is parsed as yyyy-MM-dd and sent as whole seconds; for example, a
                // parsed time of 86400000 ms is sent as 86400.
                map.put("InStoreTime", DateFormatUtil.StrToDate(tvTransferInDate.getText().toString(), "yyyy-MM-dd").getTime() / 1000);
                map.put("Remark", tvTransferInRemark.getText().toString());
                // Holds the order's original JSON unless CustomFieldActivity has returned an
                // edited one.
                map.put("DataJson", customFields);

                submit(map);
                break;
        }
    }

    /**
     * Posts the map as JSON to the confirm endpoint, with the order's serial number put in place
     * of {SerialNo} in the path. The host is chosen the same way as in checkOrderDetail.
     */
    private void submit(Map<String, Object> map) {
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url += "/v1/Consumable/transfer/confirm/{SerialNo}/put".replace("{SerialNo}", transfer.getSerialNo());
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
                T.showShort(mContext, e.toString());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse resp) {
                L.e(resp.toString());
                if (success) {
                    // These events let other screens refresh: an empty Transfer, a global search
                    // update, and a list update addressed by the transfer list fragment's simple
                    // class name. The screen closes only on success, so a failed confirm leaves
                    // the inputs in place for another try.
                    EventBus.getDefault().post(new Transfer());
                    EventBus.getDefault().post(new UpdateGlobalSearch());
                    EventBus.getDefault().post(new UpdateListEntity(HcManageTransferFragment.class.getSimpleName()));
                    HcManageTransferConfirmActivity.this.finish();
                } else {
                    T.showShort(mContext, resp.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Custom field values as a JSON string. It is set from the order in initView, replaced by
     * CustomFieldActivity's result, and sent as DataJson on confirm.
     */
    private String customFields;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result keeps the current customFields.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 10024:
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

    /**
     * On a touch down, closes the soft keyboard when KeyBoardUtils judges the touch should hide
     * it, then handles the touch as usual. Other actions go to the window first and fall back to
     * onTouchEvent when the window does not consume them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = this.getCurrentFocus();

            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }

        if (this.getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
