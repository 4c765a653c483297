/*
 * Shows a borrow receipt for signing. onCreate sets the title and requests the receipt by the
 * inherited serialNo. The callback passes the first result to setData, which fills the header
 * fields, the asset count and the asset list. A tap on the custom-field row opens
 * CustomFieldActivity read-only with the receipt's stored field data. Beyond the bound views no
 * fields hold state; the receipt lives only in setData's parameter and the click listener that
 * captures it.
 */
package com.syneren.physicalinventory.ui.signature.assetmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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

import java.text.MessageFormat;
import java.util.List;

import okhttp3.Request;

/**
 * 资产管理-单据管理-资产借用 borrow
 */
public class ManageAssetBorrowSignatureActivity extends BaseSignatureOtherActivity {
    @BindView(R.id.btnPublic)
    Button btnPublic;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(mContext.getString(R.string.borrow_order));

        getDetailById();
    }

    /**
     * 填充借用单详情
     */
    private void setData(ApplyBorrowOrderDetail borrowOrderDetail) {
        // getAssets must return a non-null list, since its size is read below for the asset count.
        List<ApplyBorrowOrderAssetDetail> listAsset = borrowOrderDetail.getAssets();

        tvBorrowOrderNo.setText(borrowOrderDetail.getSerialNo());//单号
        tvBorrowUser.setText(borrowOrderDetail.getBorrowUser());//借用人
        // Dates arrive in seconds and are scaled to milliseconds. The borrow date shows hours and
        // minutes, while the expected return date shows only the day.
        tvAssetBorrowDate.setText(DateFormatUtil.longToString(borrowOrderDetail.getBorrowDate() * 1000L, "yyyy-MM-dd HH:mm"));
        // An expected return date of 0 means none was set, and it shows as empty text instead of a
        // formatted 0.
        tvExpectRevertDate.setText(borrowOrderDetail.getExpectRevertDate() != 0 ?
                DateFormatUtil.longToString(borrowOrderDetail.getExpectRevertDate() * 1000L, "yyyy-MM-dd") : "");//有可能为0
        tvOrderMaker.setText(borrowOrderDetail.getBorrowOperator());
        tvExplain.setText(borrowOrderDetail.getComment());
        tvAssetCount.setText(String.valueOf(listAsset.size()));

        // The adapter gets the same list that was counted above, so the count and the rows agree.
        ApplyOrderBorrowAssetDetailAdapter assetDetailAdapter = new ApplyOrderBorrowAssetDetailAdapter(mContext);
        assetDetailAdapter.setAssetList(listAsset);
        mListView.setAdapter(assetDetailAdapter);

        //自定义字段
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures borrowOrderDetail, so each tap sends the data of the
                // receipt on screen. AssetFormId is the fixed form id for borrow receipts, and
                // ReadOnly true opens the fields for viewing only.
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                //借用单的formId
                intent.putExtra("AssetFormId", "b64e5d68-3f08-4a91-b7a6-ab36e6807b41");
                intent.putExtra("CustomFields", borrowOrderDetail.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivity(intent);
            }
        });
    }

    /**
     * 通过单据编号获取借用单详情-单据管理
     */
    private void getDetailById() {
        String beforeUrl = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" +
                SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String firstUrl = MessageFormat.format("{0}/v1/Receipt/Borrow", beforeUrl);
        // The inherited serial number is sent as the serialNo query value.
        String completeUrl = firstUrl + MessageFormat.format("?serialNo={0}", serialNo);

        L.e(completeUrl);
        // The progress dialog shows before the request and is dismissed after it unless the
        // activity is finishing.
        OkHttp3ClientManager.getAsyn(mContext, completeUrl, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyBorrowOrderDetail>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (!isFinishing()) {
                    progress.dismiss();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // Transport or parse errors only log and toast, and the screen stays blank.
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyBorrowOrderDetail> response) {
                L.e(response.toString());
                if (isSuccess) {
                    List<ApplyBorrowOrderDetail> list = response.getResults();
                    // An empty result list returns silently; when several receipts come back, only
                    // the first is shown.
                    if (list == null || list.size() <= 0) {
                        return;
                    }

                    //填充借用单信息
                    setData(list.get(0));

                } else {
                    // A failed response shows the server's status message as a short toast, which
                    // needs getResponseStatus to be non-null.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The layout must hold every view bound on this activity.
        return R.layout.activity_signature_manage_asset_borrow;
    }

    @Override
    protected void onResume() {
        // Only delegates to the superclass.
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
