/*
 * Shows one employee borrow bill for signing. On creation it requests the bill by serialNo and
 * fills the header fields, the asset list and a link to the bill's custom fields. The request goes
 * to the demo server over http in quick-experience mode and to the configured server over https
 * otherwise. A progress dialog brackets the request, and only the first result returned is shown.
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
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyBorrowOrderAssetDetail;
import com.syneren.physicalinventory.model.approve.ApplyBorrowOrderDetail;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyOrderBorrowAssetDetailAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.signature.BaseSignatureOtherActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.List;

import okhttp3.Request;

/**
 * 员工借用申请
 * 签名页面
 */
public class EmployeeBorrowAssetSignatureActivity extends BaseSignatureOtherActivity {

    @BindView(R.id.tvBorrowOrderNo)
    TextView tvBorrowOrderNo;
    @BindView(R.id.tvBorrowUser)
    TextView tvBorrowUser;
    @BindView(R.id.tvAssetBorrowDate)
    TextView tvAssetBorrowDate;
    @BindView(R.id.tvExpectRevertDate)
    TextView tvExpectRevertDate;
    @BindView(R.id.tvOrderMaker)
    TextView tvOrderMaker;
    @BindView(R.id.tvExplain)
    TextView tvExplain;
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;
    @BindView(R.id.mListView)
    CustomListView mListView;
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;
    /**
     * Holds the last intent built by the custom-field click; each click replaces it.
     */
    private Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_signature_employee_borrow_asset;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(mContext.getString(R.string.borrow_order));
        getDetailById();
    }

    private void setData(final ApplyBorrowOrderDetail borrowOrderDetail){
        List<ApplyBorrowOrderAssetDetail> assetList = borrowOrderDetail.getAssets();
        tvBorrowOrderNo.setText(borrowOrderDetail.getSerialNo());
        tvBorrowUser.setText(borrowOrderDetail.getBorrowUser());
        // The value is scaled by 1000, treating the server value as seconds: 1700000000 becomes
        // 1700000000000 before it is formatted down to minutes.
        tvAssetBorrowDate.setText(DateFormatUtil.longToString(borrowOrderDetail.getBorrowDate() * 1000,
                "yyyy-MM-dd HH:mm"));
        // Zero means no expected return date, so the field is left empty instead of formatting the
        // epoch; otherwise only the day is shown.
        tvExpectRevertDate.setText(borrowOrderDetail.getExpectRevertDate()!=0?
                DateFormatUtil.longToString(borrowOrderDetail.getExpectRevertDate() * 1000, "yyyy-MM-dd")
                :"");
        tvOrderMaker.setText(borrowOrderDetail.getBorrowOperator());
        tvExplain.setText(borrowOrderDetail.getComment());
        // The count shown is the size of the same list handed to the adapter below.
        tvAssetCount.setText(String.valueOf(assetList.size()));
        ApplyOrderBorrowAssetDetailAdapter applyOrderBorrowAssetDetailAdapter = new ApplyOrderBorrowAssetDetailAdapter(mContext);
        applyOrderBorrowAssetDetailAdapter.setAssetList(assetList);
        mListView.setAdapter(applyOrderBorrowAssetDetailAdapter);
        // The click captures this bill, so the custom-field page opens read-only with the bill's
        // data JSON and this page's fixed form id.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "b64e5d68-3f08-4a91-b7a6-ab36e6807b41");
                intent.putExtra("CustomFields", borrowOrderDetail.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取待审核的具体信息
     */
    private void getDetailById() {
        String url;
        // Quick-experience mode points at the demo server over plain http; otherwise the
        // configured server is used over https.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {//快速体验
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url += "/v1/Receipt/Borrow?serialNo=" + serialNo;
        L.e(url);
        // Unlike the return page, no network check comes before this request.
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyBorrowOrderDetail>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The dialog is dismissed only while the activity is still open, since the reply
                // may arrive after the user has left.
                if (!isFinishing()) {
                    progress.dismiss();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // A failed request is logged and reported to the user. The page keeps its layout defaults.
                L.e(e.toString());
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyBorrowOrderDetail> response) {
                L.e(response.toString());
                if (isSuccess) {
                    List<ApplyBorrowOrderDetail> vos = response.getResults();
                    // Only the first result is used; a null or empty list leaves the fields
                    // untouched.
                    if (vos != null && vos.size() > 0) {
                        setData(vos.get(0));
                    }
                } else {
                    // When the call fails at the service level, the server's own message is shown.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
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
