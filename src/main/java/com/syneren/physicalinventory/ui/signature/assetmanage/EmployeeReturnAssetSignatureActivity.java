/*
 * Shows one employee return bill for signing. On creation it checks for a network, requests the
 * bill by serialNo and fills the return fields, the asset list and a link to the bill's custom
 * fields. The server is chosen as on the borrow page: the demo server over http, or the configured
 * one over https. Without a network only a toast appears; with one, a progress dialog brackets the
 * request, and the first result, if any, fills the page.
 */
package com.syneren.physicalinventory.ui.signature.assetmanage;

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
import com.fenrofen.baseutils.network.NetUtils;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyRevertOrderDetail;
import com.syneren.physicalinventory.model.approve.ApplyUseOrderAssetDetail;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyAssetOrderDetailAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.signature.BaseSignatureOtherActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.List;

import okhttp3.Request;

/**
 * 员工归还申请
 * 签名页面
 */
public class EmployeeReturnAssetSignatureActivity extends BaseSignatureOtherActivity {
    @BindView(R.id.tvAssetReturnNo)
    TextView tvAssetReturnNo;
    @BindView(R.id.tvReturnUseCompany)
    TextView tvReturnUseCompany;
    @BindView(R.id.tvReturnAssetDate)
    TextView tvReturnAssetDate;
    @BindView(R.id.tvReturnArea)
    TextView tvReturnArea;
    @BindView(R.id.tvReturnAddress)
    TextView tvReturnAddress;
    @BindView(R.id.tvReturnExplain)
    TextView tvReturnExplain;
    @BindView(R.id.tvOrderMaker)
    TextView tvOrderMaker;
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;
    @BindView(R.id.mListView)
    CustomListView mListView;
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;

    @Override
    public int getLayoutId() {
        return R.layout.activity_signature_employee_return_asset;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is the return order string, and the detail request starts right after it is
        // set.
        tvTitle.setText(mContext.getString(R.string.return_warehouse_order));
        getDetail();
    }

    private void setData(final ApplyRevertOrderDetail<ApplyUseOrderAssetDetail> detail) {
        tvAssetReturnNo.setText(detail.getSerialNo());
        // Zero means no actual return date yet and leaves the field empty; otherwise the value is
        // multiplied by 1000 as seconds, so 1700000000 becomes 1700000000000, and is shown as a
        // day.
        tvReturnAssetDate.setText(detail.getActualRevertDate() != 0 ? DateFormatUtil.longToString(detail.getActualRevertDate() * 1000,
                "yyyy-MM-dd") : "");
        tvReturnUseCompany.setText(detail.getCompanyName());
        tvReturnArea.setText(detail.getDistrictName());
        tvReturnAddress.setText(detail.getAddress());
        tvReturnExplain.setText(detail.getRevertComment());

        tvOrderMaker.setText(detail.getRevertedBy());

        List<ApplyUseOrderAssetDetail> assetList = detail.getAssets();
        // The count comes from the same list that is given to the adapter.
        tvAssetCount.setText(String.valueOf(assetList.size()));
        ApplyAssetOrderDetailAdapter applyAssetOrderDetailAdapter = new ApplyAssetOrderDetailAdapter(mContext);
        // This page enables the adapter's original-user option before the assets are handed over.
        applyAssetOrderDetailAdapter.setShowOriginalUser(true);
        applyAssetOrderDetailAdapter.setAssets(assetList);
        mListView.setAdapter(applyAssetOrderDetailAdapter);
        // The click captures this bill, so the custom-field page opens read-only with its data
        // JSON and this page's fixed form id.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "de20db59-6ac7-44a1-9db3-a098767f8520");
                intent.putExtra("CustomFields", detail.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取待审核的具体信息
     */
    private void getDetail() {
        // Without a network no request is made; the no-network toast is shown instead.
        if (NetUtils.isNetworkAvailable(mContext)) {
            String url;
            // Quick-experience mode uses the demo server over plain http; otherwise the configured
            // server is used over https.
            if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {//快速体验
                url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
            } else {
                url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
            }
            url += "/v1/Receipt/Revert?serialNo=" + serialNo;
            L.e(url);
            OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyRevertOrderDetail<ApplyUseOrderAssetDetail>>>() {
                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                    progress.show();
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    // Dismissed only while the activity is open, since the reply may come after it
                    // closes.
                    if (!isFinishing()) {
                        progress.dismiss();
                    }
                }

                @Override
                public void onError(Request request, Exception e) {
                    // A failed request is logged and reported to the user. The fields keep their
                    // layout defaults.
                    L.e(e.toString());
                    T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                }

                @Override
                public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyRevertOrderDetail<ApplyUseOrderAssetDetail>> response) {
                    L.e(response.toString());
                    if (isSuccess) {//返回信息正确执行操作
                        List<ApplyRevertOrderDetail<ApplyUseOrderAssetDetail>> vos = response.getResults();
                        // Only the first result fills the page; null or empty results leave it
                        // unchanged.
                        if (vos != null && vos.size() > 0) {
                            setData(vos.get(0));
                        }
                    } else {
                        // When the call fails at the service level, the server's own message is
                        // shown.
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                }
            }, mContext);
        } else {
            String err = mContext.getString(R.string.toast_no_net_work);
            T.showShort(mContext, err);
        }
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
