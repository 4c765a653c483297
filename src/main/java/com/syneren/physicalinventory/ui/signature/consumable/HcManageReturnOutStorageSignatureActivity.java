/*
 * Shows a consumable return order read-only on a signature screen, loading it from the server by
 * the inherited serial number. onCreate sets the title and calls checkOrderDetail, which picks the
 * scheme and host from saved preferences and requests the order from the out-storage endpoint. On
 * success the first result is kept in outStorage and initView is called. initView passes that
 * order to showData for the header fields, lists the consumables with their count, and makes the
 * custom-field row open a read-only field screen.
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
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.OutAndReturnHcOrder;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.model.state.OutStorageType;
import com.syneren.physicalinventory.ui.adapter.hcmanage.HcManageGoodOutStorageOrderOtherDetailAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.signature.BaseSignatureOtherActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.List;

import okhttp3.Request;

public class HcManageReturnOutStorageSignatureActivity extends BaseSignatureOtherActivity {
    @BindView(R.id.tvHcReturnOrderNo)
    TextView tvHcReturnOrderNo;
    @BindView(R.id.tvRefundWarehouse)
    TextView tvRefundWarehouse;
    @BindView(R.id.tvRefundDate)
    TextView tvRefundDate;
    @BindView(R.id.tvRefundCompany)
    TextView tvRefundCompany;
    @BindView(R.id.tvRefundDep)
    TextView tvRefundDep;
    @BindView(R.id.tvRefunder)
    TextView tvRefunder;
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
    @BindView(R.id.tvCheckInType)
    TextView tvCheckInType;
    @BindView(R.id.tvAllocateAsset)
    TextView tvAllocateAsset;
    @BindView(R.id.lineAllocateAsset)
    View lineAllocateAsset;
    @BindView(R.id.layoutAllocateAsset)
    LinearLayout layoutAllocateAsset;
    /**
     * Rebuilt on each initView call.
     */
    HcManageGoodOutStorageOrderOtherDetailAdapter mAdapter;
    /**
     * Loaded order; null until a successful response has at least one result, and read by
     * initView, showData and the row's click listener.
     */
    OutAndReturnHcOrder outStorage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set before loading begins, so it is visible during the request.
        tvTitle.setText(mContext.getString(R.string.return_warehouse_order));
        checkOrderDetail();
    }
    /**
     * Every call sends a new request; on success it replaces outStorage, builds a new adapter and
     * resets the row listener.
     */
    public void checkOrderDetail() {
        // When the quick-experience flag is set, http and the demo server URL are used; otherwise
        // https and the regular server URL. Each line reads the flag separately, so both must keep
        // the same condition.
        String demoStr = SharedPreferencesUtil.getIsQuickExperience(HcManageReturnOutStorageSignatureActivity.this.mContext) ? "http://" : "https://";
        String requestUrl = SharedPreferencesUtil.getIsQuickExperience(HcManageReturnOutStorageSignatureActivity.this.mContext) ?
                SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : SharedPreferencesUtil.getOpenSererUrl(mContext);
        String url = demoStr + requestUrl + "/v1/Consumable/OutStorage?serialNo=" + serialNo;

        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url,
                new OkHttp3MyResultCallback<NewOrganBaseResponse<OutAndReturnHcOrder>>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // Paired with the dismissal in onAfter.
                        progress.show();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Nothing is dismissed once the activity is finishing, so the dialog is
                        // left alone during teardown.
                        if (!HcManageReturnOutStorageSignatureActivity.this.isFinishing()) {
                            progress.dismiss();
                        }
                    }

                    // Errors are logged and shown as a short toast; the screen stays unfilled.
                    @Override
                    public void onError(Request request, Exception e) {
                        L.e(e.toString());
                        com.fenrofen.baseutils.T.toastAsyncHttpError(HcManageReturnOutStorageSignatureActivity.this.mContext, e.fillInStackTrace());
                    }

                    @Override
                    public void onResponse(boolean isOK, NewOrganBaseResponse<OutAndReturnHcOrder> response) {
                        L.e(response.toString());
                        if (isOK) {
                            // A null or empty results list leaves outStorage as it was and shows
                            // nothing.
                            List<OutAndReturnHcOrder> outStorageList = response.getResults();
                            if (outStorageList != null && outStorageList.size() > 0) {
                                outStorage = outStorageList.get(0);
                                initView();

                            }
                        } else {
                            // On a failed status the server message is shown as a short toast and
                            // the screen stays unfilled.
                            com.fenrofen.baseutils.T.showShort(HcManageReturnOutStorageSignatureActivity.this.mContext, response.getResponseStatus().getMessage());
                        }

                    }
                });

    }


    private void initView() {
        // Null guard; the callback assigns outStorage right before calling here.
        if (outStorage != null) {
            showData(outStorage);
            List<StorageItem> goodList = outStorage.getConsumables();
            // The count label is the list size as text, e.g. five items show "5".
            tvHcCount.setText(String.valueOf(goodList.size()));
            // The adapter receives the warehouse name and the items before it is set on the list.
            mAdapter = new HcManageGoodOutStorageOrderOtherDetailAdapter(mContext);
            mAdapter.setRepertoryName(outStorage.getWarehouseName());
            mAdapter.setEntities(goodList);
            mListView.setAdapter(mAdapter);
            rootOtherFeild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CustomFieldActivity.class);
                    // A fixed form id, the order's data JSON as the field values and the ReadOnly
                    // flag set to true are passed to the custom-field screen.
                    intent.putExtra("AssetFormId", "214ff2e3-e863-4ded-a876-6fe249c7e833");
                    intent.putExtra("CustomFields", outStorage.getDataJson());
                    intent.putExtra("ReadOnly", true);
                    HcManageReturnOutStorageSignatureActivity.this.startActivity(intent);
                }
            });
        }
    }

    /**
     * The parameter shadows the field of the same name; initView passes the field itself, so both
     * refer to the same order.
     */
    private void showData(OutAndReturnHcOrder outStorage) {

        String checkInOutType = "";
        // The type-based label uses the check-in strings, not the out-storage ones; types other
        // than the two compared here leave it empty.
        if (outStorage.getOutStorageType() == OutStorageType.USE_OUT_STORAGE) {
            checkInOutType = getResources().getString(R.string.check_out_type_check_in);
        } else if (outStorage.getOutStorageType() == OutStorageType.ACCESSORY_OUT_STORAGE) {
            checkInOutType = getResources().getString(R.string.accssory_check_in);
            // The allocated-asset row and its divider become visible only for the accessory type,
            // and nothing here hides them again.
            lineAllocateAsset.setVisibility(View.VISIBLE);
            layoutAllocateAsset.setVisibility(View.VISIBLE);
        }
        tvCheckInType.setText(checkInOutType);
        // The asset name is written for every type, including when its row stays hidden.
        tvAllocateAsset.setText(outStorage.getAllocatedAssetName());
        tvHcReturnOrderNo.setText(outStorage.getSerialNo());
        tvRefundWarehouse.setText(outStorage.getWarehouseName());
        // Seconds from the order are scaled to milliseconds with a long multiply, e.g. 90 becomes
        // 90,000, then formatted as year-month-day.
        tvRefundDate.setText(DateFormatUtil.longToString(outStorage.getHandleTime() * 1000L, "yyyy-MM-dd"));
        tvRefundCompany.setText(outStorage.getCompanyName());
        tvRefundDep.setText(outStorage.getDepartmentName());
        // The refunder label shows the order's receive-by name.
        tvRefunder.setText(outStorage.getReceiveByName());
        tvOrderMaker.setText(outStorage.getCreatedByName());
        // Same seconds-to-milliseconds scaling as the refund date.
        tvOrderMakeDate.setText(DateFormatUtil.longToString(outStorage.getCreatedTime() * 1000L, "yyyy-MM-dd"));
        tvRemark.setText(outStorage.getRemark());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signature_hc_manage_return_out_storage;
    }

    /**
     * Only delegates to the superclass.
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
