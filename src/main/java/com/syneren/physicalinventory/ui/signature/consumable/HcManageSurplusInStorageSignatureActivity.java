/*
 * Shows one consumable surplus inbound order, read-only, on a signature screen. onCreate sets the
 * title and calls checkOrderDetail. That method builds the request URL from the stored server
 * settings and the inherited serialNo, then fetches the order asynchronously. On success the first
 * returned InStorage is kept in storage, and initView fills the header through showData and lists
 * the line items. Tapping the extra-fields row then opens CustomFieldActivity with the order's
 * data. A progress dialog covers the request; failures only log and show a message.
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

/**
 * 耗材盘盈入库人工签字
 */

public class HcManageSurplusInStorageSignatureActivity extends BaseSignatureOtherActivity {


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
    @BindView(R.id.mListView)
    CustomListView mListView;
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;
    /**
     * Created only after the order has loaded, so it stays null until then.
     */
    HcManageGoodInStorageOrderDetailOtherAdapter mAdapter;
    /**
     * Set from the first result and read by initView and the click listener; it stays null if the
     * request fails or returns nothing.
     */
    InStorage storage;

    @Override
    public int getLayoutId() {
        // This layout must contain every view id bound by the fields above, because each binding
        // is required.
        return R.layout.activity_signature_hc_manage_surplus_in_storage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set before the request starts so it is visible while loading.
        tvTitle.setText(mContext.getString(R.string.text_check_surplus_storage_order));

        checkOrderDetail();

    }

    /**
     * Called only from onCreate, so the order is fetched once per activity instance.
     */
    private void checkOrderDetail(){
        String openServerUrl = "";
        // In quick-experience mode the demo host is used over plain http; otherwise the configured
        // host is used over https. The scheme is joined straight to the stored host value.
        if(SharedPreferencesUtil.getIsQuickExperience(mContext)){
            openServerUrl = "http://"+ SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        }else {
            openServerUrl = "https://"+ SharedPreferencesUtil.getOpenSererUrl(mContext);
        }

        // For serialNo S001 the path and query become
        // /v1/Consumable/SurplusInStorage?serialNo=S001 after the host.
        String url = openServerUrl+"/v1/Consumable/SurplusInStorage?serialNo="+serialNo;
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
                // The dismiss is skipped once the activity is finishing, because the request may
                // outlive the screen.
                if (!isFinishing()) {
                    progress.dismiss();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Transport errors are logged and shown to the user. The fields stay blank.
                L.e(e.toString());
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<InStorage> response) {
                L.e(response.toString());
                // A failure shows the server's status message. A success with a null or empty
                // result list leaves the screen blank and shows nothing.
                if(isSuccess){
                    List<InStorage> results = response.getResults();
                    if(results!=null && results.size()>0){
                        // Only the first order is used, and any further results are ignored.
                        storage = results.get(0);
                        initView();
                    }
                }else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }

            }
        });

    }

    private void initView() {
        if (storage != null) {
            showData(storage);
            List<StorageItem> details = storage.getDetails();
            // Shows the number of line items; for example, five details display 5.
            tvHcCount.setText(String.valueOf(details.size()));
            mAdapter = new HcManageGoodInStorageOrderDetailOtherAdapter(mContext);
            // The warehouse name is given to the adapter before its entities are set.
            mAdapter.setWarehouseName(storage.getWarehouseName());
            mAdapter.setEntities(details);
            mListView.setAdapter(mAdapter);

            // The listener is attached only once storage is set, so the click handler can read it.
            rootOtherFeild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, CustomFieldActivity.class);
                    // Passes a fixed form id, the order's data JSON and a read-only flag set to
                    // true under these exact keys.
                    intent.putExtra("AssetFormId", "0aedab0f-1cac-40d8-87c9-b5fa3be8627d");
                    intent.putExtra("CustomFields", storage.getDataJson());
                    intent.putExtra("ReadOnly", true);
                    startActivity(intent);
                }
            });
        }
    }

    private void showData(InStorage storage) {
        tvStorageOrderNumber.setText(storage.getSerialNo());//入库单
        tvStorageWarehouse.setText(storage.getWarehouseName());
        // handleTime is in seconds, so it is multiplied by 1000 to get milliseconds; 3600 becomes
        // 3600000. Only year, month and day are shown.
        tvStorageDate.setText(DateFormatUtil.longToString(storage.getHandleTime()*1000L,"yyyy-MM-dd"));
        tvSupplier.setText(storage.getVendor());
        tvOrderMaker.setText(storage.getCreatedByName());
        // createdTime is converted from seconds in the same way.
        tvOrderMakeDate.setText(DateFormatUtil.longToString(storage.getCreatedTime()*1000L,"yyyy-MM-dd"));
        tvStorageComment.setText(storage.getRemark());
    }

    /**
     * Both lifecycle overrides only forward to the base class.
     */
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
