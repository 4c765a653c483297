/*
 * Shows one asset return order read-only on a signature screen. onCreate sets the title and calls
 * getDetail. getDetail checks connectivity, requests the order by serialNo from the stored server
 * address and hands the first result to setData. setData fills the header fields, sorts the
 * returned assets by type name and lists them. It also makes the custom-field row open
 * CustomFieldActivity in read-only mode. onDestroy cancels requests registered under mContext.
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

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Request;

public class ManageAssetReturnSignatureActivity extends BaseSignatureOtherActivity {

    @BindView(R.id.tvAssetReturnNo)
    TextView tvAssetReturnNo;
    @BindView(R.id.tvReturnAssetDate)
    TextView tvReturnAssetDate;
    @BindView(R.id.tvReturnUseCompany)
    TextView tvReturnUseCompany;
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
    @BindView(R.id.tvBusinessOwnCompany)
    TextView tvBusinessOwnCompany;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(mContext.getString(R.string.return_warehouse_order));

        getDetail();
    }

    /**
     * The parameter is final so the click listener can read its data JSON after setData returns.
     */
    private void setData(final ApplyRevertOrderDetail<ApplyUseOrderAssetDetail> detail) {
        tvBusinessOwnCompany.setText(detail.getOwnerCompanyName());
        tvAssetReturnNo.setText(detail.getSerialNo());
        // An actual return date of 0 shows as empty text. Other values are seconds; for example,
        // 1700000000 becomes 1700000000000 ms before formatting as yyyy-MM-dd.
        tvReturnAssetDate.setText(detail.getActualRevertDate() != 0L ? DateFormatUtil.longToString(detail.getActualRevertDate() * 1000L, "yyyy-MM-dd") : "");
        tvReturnUseCompany.setText(detail.getCompanyName());
        tvReturnArea.setText(detail.getDistrictName());
        tvReturnAddress.setText(detail.getAddress());
        tvReturnExplain.setText(detail.getRevertComment());
        tvOrderMaker.setText(detail.getRevertedBy());
        // This is the order's own list, so the sort below reorders the assets inside detail
        // itself.
        List<ApplyUseOrderAssetDetail> applyUseOrderAssetDetailList = detail.getAssets();
        //资产类型排序
        Collections.sort(applyUseOrderAssetDetailList, new Comparator<ApplyUseOrderAssetDetail>() {
            @Override
            public int compare(ApplyUseOrderAssetDetail o1, ApplyUseOrderAssetDetail o2) {
                // Assets whose type name is null sort after all named ones.
                if (null != o1.getAssetTypeName() && null != o2.getAssetTypeName()) {
                    return o1.getAssetTypeName().compareTo(o2.getAssetTypeName());
                }
                // Worked cases: o1 null and o2 "A" gives 1, so o1 goes after. o1 "A" and o2 null
                // gives -1. Both null gives 0, which keeps the comparator consistent.
                return null == o1.getAssetTypeName() ? (null == o2.getAssetTypeName() ? 0 : 1) : -1;
            }
        });
        // The count is taken after sorting and equals the number of rows given to the adapter.
        tvAssetCount.setText(String.valueOf(applyUseOrderAssetDetailList.size()));
        ApplyAssetOrderDetailAdapter adapter = new ApplyAssetOrderDetailAdapter(mContext);
        adapter.setShowOriginalUser(true);
        adapter.setAssets(applyUseOrderAssetDetailList);
        mListView.setAdapter(adapter);

        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                // The form id is a fixed constant passed unchanged. CustomFields carries this
                // order's stored JSON, and ReadOnly is true.
                intent.putExtra("AssetFormId", "de20db59-6ac7-44a1-9db3-a098767f8520");
                intent.putExtra("CustomFields", detail.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivity(intent);
            }
        });
    }

    private void getDetail() {
        // Without a network no request is sent and the progress dialog never appears; a short
        // toast is shown instead.
        if (NetUtils.isNetworkAvailable(mContext)) {
            // In quick-experience mode the demo server address is used with http; otherwise the
            // configured address is used with https.
            String openUrl = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
            String url = openUrl + "/v1/Receipt/Revert" + "?serialNo=" + serialNo;
            L.e(url);
            // mContext is passed again as the last argument; it is the same object that onDestroy
            // later passes to OkHttp3ClientManager.cancelTag.
            OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyRevertOrderDetail<ApplyUseOrderAssetDetail>>>() {
                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                    progress.show();
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    // Dismiss is skipped once the activity is finishing, since the response can
                    // arrive after the user has left.
                    if (!isFinishing()) {
                        progress.dismiss();
                    }
                }

                @Override
                public void onError(Request request, Exception e) {
                    L.e(e.toString());
                    T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                }

                @Override
                public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyRevertOrderDetail<ApplyUseOrderAssetDetail>> response) {
                    L.e(response.toString());
                    if (isSuccess) {
                        List<ApplyRevertOrderDetail<ApplyUseOrderAssetDetail>> resultes = response.getResults();
                        // Only the first result is used. A success with a null or empty list
                        // leaves the screen blank, with no message.
                        if (resultes != null && resultes.size() > 0) {
                            setData(resultes.get(0));
                        }
                    } else {
                        // A failed response shows the server's status message as a short toast.
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                }
            }, mContext);
        } else {
            T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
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
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests registered under mContext, which is the object the detail request was
        // given.
        OkHttp3ClientManager.cancelTag(mContext);
    }

    @Override
    public int getLayoutId() {
        // Supplies this screen's layout, which must contain every id bound for this activity.
        return R.layout.activity_signature_manage_asset_return;
    }
}
