/*
 * Shows a consumable in-storage order read-only on a signature screen. On creation it sets the
 * title and fetches the order by the inherited serialNo. The callback keeps the first returned
 * order in storage and only then calls initView, which fills the header fields, the item count and
 * the item list, and wires the extra-fields row. Until the reply arrives, the views stay empty and
 * the extra-fields row has no click handler. The progress dialog is shown before the request and
 * hidden after it unless the activity is finishing.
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
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.consumable.InStorage;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.ui.adapter.hcmanage.HcManageGoodInStorageOrderDetailOtherAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.signature.BaseSignatureOtherActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.List;

import okhttp3.Request;

public class HcManageInStorageSignatureActivity extends BaseSignatureOtherActivity {


    @BindView(R.id.tvStorageOrderNumber)
    TextView tvStorageOrderNumber;
    @BindView(R.id.tvStorageWarehouse)
    TextView tvStorageWarehouse;
    @BindView(R.id.tvStorageDate)
    TextView tvStorageDate;
    @BindView(R.id.tvSupplier)
    TextView tvSupplier;
    @BindView(R.id.tvOrderMaker)
    TextView tvOrderMaker;
    @BindView(R.id.tvOrderMakeDate)
    TextView tvOrderMakeDate;
    @BindView(R.id.tvStorageComment)
    TextView tvStorageComment;
    @BindView(R.id.tvHcCount)
    TextView tvHcCount;
    @BindView(R.id.lvStorage)
    CustomListView lvStorage;
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;

    /**
     * Created in initView only once the order has loaded, so it is null before that.
     */
    HcManageGoodInStorageOrderDetailOtherAdapter mAdapter;
    /**
     * The first order in the reply. The extra-fields click handler reads it, so it is set before
     * that handler is attached.
     */
    InStorage storage;


    @Override
    public int getLayoutId() {
        return R.layout.activity_signature_hc_manage_in_storage;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tvTitle and mContext are inherited from the base class and are used here only after
        // super.onCreate has run.
        tvTitle.setText(mContext.getString(R.string.hc_in_storage_order));
        checkHcInStorageDetail();
    }

    private void checkHcInStorageDetail() {
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url += "/v1/Consumable/InStorage?serialNo=" + serialNo;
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
                // The null and finishing checks keep the dismiss from touching the dialog of an
                // activity that is closing.
                if (progress != null && !isFinishing()) {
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
            public void onResponse(boolean success, NewOrganBaseResponse<InStorage> response) {
                L.e(response.toString());
                if (success) {
                    List<InStorage> storages = response.getResults();
                    // Only the first order is shown. A null or empty list leaves the form blank
                    // and shows no message.
                    if (storages != null && storages.size() > 0) {
                        storage = storages.get(0);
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
        if (storage != null) {
            showData(storage);
            List<StorageItem> entities = storage.getDetails();
            // The count is the number of detail lines, not a sum of their quantities.
            tvHcCount.setText(String.valueOf(entities.size()));
            mAdapter = new HcManageGoodInStorageOrderDetailOtherAdapter(mContext);
            mAdapter.setWarehouseName(storage.getWarehouseName());
            mAdapter.setEntities(entities);
            lvStorage.setAdapter(mAdapter);


            // The handler reads storage at click time and opens the order's custom fields with
            // ReadOnly set, so they can be viewed but not edited.
            rootOtherFeild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent it = new Intent(mContext, CustomFieldActivity.class);
                    // 耗材入库的 AssetFormId
                    it.putExtra("AssetFormId", "c9865aa9-93fe-4121-83d1-479f6c656503");
                    it.putExtra("CustomFields", storage.getDataJson());
                    it.putExtra("ReadOnly", true);
                    startActivity(it);
                }
            });
        }
    }

    private void showData(InStorage storage) {
        tvStorageOrderNumber.setText(storage.getSerialNo());
        tvStorageWarehouse.setText(storage.getWarehouseName());
        // Times come in seconds and are multiplied by 1000 for the millisecond formatter. The L
        // suffix keeps the product in long arithmetic: 1,600,000,000 s becomes 1,600,000,000,000
        // ms, which would overflow an int.
        tvStorageDate.setText(DateFormatUtil.longToString(storage.getHandleTime() * 1000L, "yyyy-MM-dd"));
        tvSupplier.setText(storage.getVendor());
        tvOrderMaker.setText(storage.getCreatedByName());
        tvOrderMakeDate.setText(DateFormatUtil.longToString(storage.getCreatedTime() * 1000L, "yyyy-MM-dd"));
        tvStorageComment.setText(storage.getRemark());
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
