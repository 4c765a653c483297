/*
 * Shows a consumable loss out-storage order read-only on a signature screen. On creation it sets
 * the title and fetches the order by the inherited serialNo. The callback keeps the first returned
 * order in outStorage and only then calls initView, which fills the header fields, the item count
 * and the item list, and wires the extra-fields row. Until the reply arrives, the views stay empty
 * and the extra-fields row has no click handler. The progress dialog is shown before the request
 * and hidden after it unless the activity is finishing.
 */
package com.syneren.physicalinventory.ui.signature.consumable;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrofen.baseutils.CustomListView;
import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.HcLossOutOrder;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.ui.adapter.hcmanage.HcManageGoodOutStorageOrderOtherDetailAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.signature.BaseSignatureOtherActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.List;

import okhttp3.Request;

public class HcManageLossOutStorageSignatureActivity extends BaseSignatureOtherActivity {

    @BindView(R.id.tvOutStorageOrderNumber)
    TextView tvOutStorageOrderNumber;
    @BindView(R.id.tvOutStorageWarehouse)
    TextView tvOutStorageWarehouse;
    @BindView(R.id.tvOutStorageDate)
    TextView tvOutStorageDate;
    @BindView(R.id.tvOrderMaker)
    TextView tvOrderMaker;
    @BindView(R.id.tvOrderMakeDate)
    TextView tvOrderMakeDate;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvHcCount)
    TextView tvHcCount;
    @BindView(R.id.mListView)
    CustomListView mListView;
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;

    /**
     * Created in initView only once the order has loaded, so it is null before that.
     */
    HcManageGoodOutStorageOrderOtherDetailAdapter mAdapter;
    /**
     * The first order in the reply. The extra-fields click handler reads it, so it is set before
     * that handler is attached.
     */
    HcLossOutOrder outStorage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_signature_hc_manage_loss_out_storage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tvTitle and mContext are inherited from the base class and are used here only after
        // super.onCreate has run.
        tvTitle.setText(mContext.getString(R.string.text_check_loss_outbound_order));
        checkDetail();
    }

    private void checkDetail() {
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url += "/v1/Consumable/LossOutStorage?serialNo=" + serialNo;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<HcLossOutOrder>>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The dismiss is skipped once the activity is finishing.
                if (!isFinishing()) {
                    progress.dismiss();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Failures are logged and shown to the user, and the form stays blank.
                L.e(e.toString());
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<HcLossOutOrder> response) {
                L.e(response.toString());
                if (success) {
                    List<HcLossOutOrder> orders = response.getResults();
                    // Only the first order is shown. A null or empty list leaves the form blank
                    // and shows no message.
                    if (orders != null && orders.size() > 0) {
                        outStorage = orders.get(0);
                        initView();
                    }
                } else {
                    // When success is false, the server's own status message is shown as a short
                    // toast.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }

        });

    }

    private void initView() {
        if (outStorage != null) {
            showData(outStorage);
            List<StorageItem> entities = outStorage.getDetails();
            // The count is the number of detail lines, not a sum of their quantities.
            tvHcCount.setText(String.valueOf(entities.size()));
            mAdapter = new HcManageGoodOutStorageOrderOtherDetailAdapter(mContext);
            mAdapter.setRepertoryName(outStorage.getWarehouseName());
            mAdapter.setEntities(entities);
            mListView.setAdapter(mAdapter);

            // The handler reads outStorage at click time and opens the order's custom fields with
            // ReadOnly set, so they can be viewed but not edited.
            rootOtherFeild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent it = new Intent(mContext, CustomFieldActivity.class);
                    // 耗材盘亏出库的 AssetFormId
                    it.putExtra("AssetFormId", "03deb610-bf37-42a6-9443-0a93a0872051");
                    it.putExtra("CustomFields", outStorage.getDataJson());
                    it.putExtra("ReadOnly", true);
                    startActivity(it);
                }
            });
        }
    }

    private void showData(HcLossOutOrder order) {
        tvOutStorageOrderNumber.setText(order.getSerialNo());
        tvOutStorageWarehouse.setText(order.getWarehouseName());
        // Times come in seconds and are multiplied by 1000 for the millisecond formatter. The L
        // suffix keeps the product in long arithmetic: 1,600,000,000 s becomes 1,600,000,000,000
        // ms, which would overflow an int.
        tvOutStorageDate.setText(DateFormatUtil.longToString(order.getHandleTime() * 1000L, "yyyy-MM-dd"));
        tvOrderMaker.setText(order.getCreatedByName());
        tvOrderMakeDate.setText(DateFormatUtil.longToString(order.getCreatedTime() * 1000L, "yyyy-MM-dd"));
        tvRemark.setText(order.getRemark());
    }

    /**
     * Both lifecycle overrides only defer to the base class.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
