/*
 * Loads one consumable out-storage order from the server by the inherited serial number and fills
 * a read-only signature screen with it. onCreate sets the title and calls checkOrderDetail, which
 * builds the request URL from saved preferences and fetches the order asynchronously. The callback
 * shows and hides the progress dialog, keeps the first returned order in detail and calls
 * initView. initView fills the header fields through showData, lists and counts the consumables
 * through an adapter, and makes the custom-field row open a read-only field screen.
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
import com.syneren.physicalinventory.ui.adapter.approve.HcOutSendDetailProductAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.signature.BaseSignatureOtherActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.List;

import okhttp3.Request;

public class HcManageOutStorageSignatureActivity extends BaseSignatureOtherActivity {
    @BindView(R.id.tvOutStorageOrderNumber)
    TextView tvOutStorageOrderNumber;
    @BindView(R.id.tvOutStorageWarehouse)
    TextView tvOutStorageWarehouse;
    @BindView(R.id.tvBusinessDate)
    TextView tvBusinessDate;
    @BindView(R.id.tvUseCompany)
    TextView tvUseCompany;
    @BindView(R.id.tvUseDep)
    TextView tvUseDep;
    @BindView(R.id.tvUser)
    TextView tvUser;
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
    @BindView(R.id.tvOutStorageType)
    TextView tvOutStorageType;
    @BindView(R.id.tvAllocateAsset)
    TextView tvAllocateAsset;
    @BindView(R.id.lineAllocateAsset)
    View lineAllocateAsset;
    @BindView(R.id.layoutAllocateAsset)
    LinearLayout layoutAllocateAsset;
    /**
     * Order shown on screen; null until a successful response has at least one result, and read
     * later by initView, showData and the click listener on the custom-field row.
     */
    OutAndReturnHcOrder detail;
    /**
     * Created anew on each initView call and set on the list.
     */
    HcOutSendDetailProductAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set before the request starts, so it shows while the order is loading.
        tvTitle.setText(mContext.getString(R.string.hc_out_storage_order));
        checkOrderDetail();
    }
    /**
     * Each call sends a fresh request and, on success, replaces detail, builds a new adapter and
     * resets the row listener, so calling it again reloads the screen.
     */
    public void checkOrderDetail() {
        // The quick-experience flag picks both scheme and host: when set, plain http with the demo
        // server URL; otherwise https with the regular server URL. The flag is read separately on
        // each line, so both lines must keep the same condition.
        String demoStr = SharedPreferencesUtil.getIsQuickExperience(HcManageOutStorageSignatureActivity.this.mContext) ? "http://" : "https://";
        String requestUrl = SharedPreferencesUtil.getIsQuickExperience(HcManageOutStorageSignatureActivity.this.mContext) ?
                SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : SharedPreferencesUtil.getOpenSererUrl(mContext);
        String url = demoStr + requestUrl + "/v1/Consumable/OutStorage?serialNo=" + serialNo;
        L.e(url);
        // The request runs asynchronously, and the response type wraps a list of orders.
        OkHttp3ClientManager.getAsyn(mContext, url,
                new OkHttp3MyResultCallback<NewOrganBaseResponse<OutAndReturnHcOrder>>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // Progress is shown when the request starts and is paired with the
                        // dismissal in onAfter.
                        progress.show();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // The dismissal is skipped once the activity is finishing, so the dialog
                        // is left alone while the screen is being torn down.
                        if (!HcManageOutStorageSignatureActivity.this.isFinishing()) {
                            progress.dismiss();
                        }
                    }

                    // Failures are logged and shown as a short toast; the screen stays unfilled.
                    @Override
                    public void onError(Request request, Exception e) {
                        L.e(e.toString());
                        com.fenrofen.baseutils.T.toastAsyncHttpError(HcManageOutStorageSignatureActivity.this.mContext, e.fillInStackTrace());
                    }

                    @Override
                    public void onResponse(boolean isOK, NewOrganBaseResponse<OutAndReturnHcOrder> response) {
                        L.e(response.toString());
                        if (isOK) {
                            // Only the first order in the results is used; a null or empty list
                            // leaves detail unchanged and the screen unfilled, with no message.
                            List<OutAndReturnHcOrder> detail = response.getResults();
                            if (detail != null && detail.size() > 0) {
                                HcManageOutStorageSignatureActivity.this.detail = detail.get(0);
                                initView();

                            }
                        } else {
                            // On a failed status the server's message is shown as a short toast
                            // and nothing is filled in.
                            com.fenrofen.baseutils.T.showShort(HcManageOutStorageSignatureActivity.this.mContext, response.getResponseStatus().getMessage());
                        }

                    }
                });
    }


    private void initView() {
        // Null guard; in the current flow the callback assigns detail just before calling here.
        if (detail != null) {
            showData();

            // The list size drives the count label, e.g. three consumables show "3"; the same list
            // goes to the adapter together with the warehouse name.
            List<StorageItem> goodList = detail.getConsumables();
            tvHcCount.setText(String.valueOf(goodList.size()));
            mAdapter = new HcOutSendDetailProductAdapter(mContext);
            mAdapter.setRepertoryName(detail.getWarehouseName());
            mAdapter.setEntities(goodList);
            mListView.setAdapter(mAdapter);
            // The listener is attached only after an order has loaded, and it reads detail at
            // click time.
            rootOtherFeild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CustomFieldActivity.class);
                    // The form id is a fixed string; the order's data JSON is passed as the field
                    // values, with the ReadOnly flag set to true.
                    intent.putExtra("AssetFormId", "214ff2e3-e863-4ded-a876-6fe249c7e833");
                    intent.putExtra("CustomFields", detail.getDataJson());
                    intent.putExtra("ReadOnly", true);
                    HcManageOutStorageSignatureActivity.this.startActivity(intent);
                }
            });
        }
    }

    private void showData() {
        String outStorageType = "";
        // The label depends on the order's type; any type other than the two compared here leaves
        // the label empty.
        if (detail.getOutStorageType() == OutStorageType.USE_OUT_STORAGE) {
            outStorageType = getResources().getString(R.string.out_storage_type_use);
        } else if (detail.getOutStorageType() == OutStorageType.ACCESSORY_OUT_STORAGE) {
            outStorageType = getResources().getString(R.string.out_storage_type_accessory);
            // The allocated-asset row and its divider are made visible only for accessory
            // out-storage; nothing here hides them again, so for other types they keep the
            // visibility set in the layout.
            lineAllocateAsset.setVisibility(View.VISIBLE);
            layoutAllocateAsset.setVisibility(View.VISIBLE);
        }
        tvOutStorageType.setText(outStorageType);
        // The asset name is set for every type, even when its row stays hidden.
        tvAllocateAsset.setText(detail.getAllocatedAssetName());
        tvOutStorageOrderNumber.setText(detail.getSerialNo());
        tvOutStorageWarehouse.setText(detail.getWarehouseName());
        // Times from the order are in seconds and are scaled to milliseconds before formatting as
        // year-month-day; the 1000L literal keeps the product in long arithmetic, e.g. 90 seconds
        // becomes 90,000 ms.
        tvBusinessDate.setText(DateFormatUtil.longToString(detail.getHandleTime() * 1000L, "yyyy-MM-dd"));
        tvUseCompany.setText(detail.getCompanyName());
        tvUseDep.setText(detail.getDepartmentName());
        tvUser.setText(detail.getReceiveByName());
        tvOrderMaker.setText(detail.getCreatedByName());

        // Same seconds-to-milliseconds scaling as the business date.
        tvOrderMakeDate.setText(DateFormatUtil.longToString(detail.getCreatedTime() * 1000L, "yyyy-MM-dd"));
        tvRemark.setText(detail.getRemark());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signature_hc_manage_out_storage;
    }

    /**
     * The lifecycle overrides only delegate to the superclass.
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
