/*
 * Shows one asset requisition order, read-only, on a signature screen. onCreate sets the title and
 * starts getDetailById, which builds the URL from the stored server setting and the inherited
 * serialNo and fetches the order asynchronously. On success, the first result goes to setData,
 * which fills the text views, the asset list adapter and the click handler for the custom fields.
 * onDestroy cancels the request and closes the progress dialog, so a late reply does not reach a
 * torn-down screen.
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
import com.fenrofen.baseutils.network.NetUtils;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyUseOrderAssetDetail;
import com.syneren.physicalinventory.model.approve.ApplyUseOrderDetail;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyAssetOrderDetailAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.signature.BaseSignatureOtherActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 领用单详细
 *
 */

public class ManageAssetUseSignatureActivity extends BaseSignatureOtherActivity {

    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.tvUseOrderNo)
    TextView tvUseOrderNo;
    @BindView(R.id.tvAssetUserName)
    TextView tvAssetUserName;
    @BindView(R.id.tvUseAssetDate)
    TextView tvUseAssetDate;
    @BindView(R.id.tvUseUseCompany)
    TextView tvUseUseCompany;
    @BindView(R.id.tvUseUseDep)
    TextView tvUseUseDep;
    @BindView(R.id.tvUseArea)
    TextView tvUseArea;
    @BindView(R.id.tvUseAddress)
    TextView tvUseAddress;
    @BindView(R.id.tvExpectCancleDate)
    TextView tvExpectCancleDate;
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

        // The title is set before the request starts, so it shows while the order loads.
        tvTitle.setText(mContext.getString(R.string.use_order));

        getDetailById();
    }

    /**
     * Fills every view from one order; detail must be non-null, and the order is held by the click
     * handler set at the end.
     */
    private void setData(final ApplyUseOrderDetail detail) {
        List<ApplyUseOrderAssetDetail> tempBackAssetsList;
        // A null asset list becomes an empty one, so the count shows 0 and the adapter never gets
        // null.
        if (detail.getAssets() == null) {
            tempBackAssetsList = new ArrayList<>();
        } else {
            tempBackAssetsList = detail.getAssets();
        }

        tvUseOrderNo.setText(detail.getSerialNo());
        tvAssetUserName.setText(detail.getReceiver());
        // The operated date comes in seconds and is multiplied by 1000 for milliseconds before it
        // is formatted as year-month-day; for example, 86400 becomes 86400000.
        tvUseAssetDate.setText(DateFormatUtil.longToString(detail.getOperatedDate() * 1000, "yyyy-MM-dd"));
        tvUseUseCompany.setText(detail.getCompanyName());
        tvUseUseDep.setText(detail.getDepartmentName());
        tvUseArea.setText(detail.getDistrictName());
        tvUseAddress.setText(detail.getAddress());
        // A zero expected return date means none was set, so the field is left blank instead of
        // formatting a zero time.
        tvExpectCancleDate.setText(detail.getExpectRevertDate() != 0 ? DateFormatUtil.longToString(detail.getExpectRevertDate() * 1000, "yyyy-MM-dd") : "");
        tvOrderMaker.setText(detail.getOperatedBy());
        tvExplain.setText(detail.getComment());
        tvAssetCount.setText(String.valueOf(tempBackAssetsList.size()));

        // A new adapter is built on each call, so a reload replaces the list instead of adding to
        // it.
        ApplyAssetOrderDetailAdapter applyAssetOrderDetailAdapter = new ApplyAssetOrderDetailAdapter(mContext);
        applyAssetOrderDetailAdapter.setAssets(tempBackAssetsList);
        mListView.setAdapter(applyAssetOrderDetailAdapter);

        // The click opens CustomFieldActivity read-only with this order's stored field JSON and a
        // fixed form id, so the fields can be viewed but not edited.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "ec0669db-2e53-447c-8d76-22fe6da00ef8");
                intent.putExtra("CustomFields", detail.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends no request without a network; it shows the no-network message and leaves the views
     * empty.
     */
    private void getDetailById() {
        if (NetUtils.isNetworkAvailable(mContext)) {
            String url;
            // The quick-experience setting chooses between the demo server over plain HTTP and the
            // configured server over HTTPS.
            if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
                url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
            } else {
                url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
            }
            // The order is looked up by the serialNo the base screen holds.
            url += "/v1/Receipt/Requisition?serialNo=" + serialNo;
            L.e(url);
            OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyUseOrderDetail>>() {
                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                    // The progress dialog opens when the request starts and is closed in onError
                    // or onResponse.
                    progress.show();
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                }

                @Override
                public void onError(Request request, Exception e) {
                    // An error is logged and shown to the user as the progress closes.
                    L.e(e.toString());
                    // The dialog is only dismissed while the activity is not finishing, which
                    // avoids touching a window that is going away.
                    if (!isFinishing()) {
                        progress.dismiss();
                    }
                    T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                }

                @Override
                public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyUseOrderDetail> response) {
                    L.e(response.toString());
                    if (!isFinishing()) {
                        progress.dismiss();
                    }
                    // The request can complete but still fail; then the server's status message is
                    // shown instead of data.
                    if (isSuccess) {
                        List<ApplyUseOrderDetail> tempResponses = response.getResults();
                        // Only the first result is displayed; a null or empty result list leaves
                        // the screen unchanged.
                        if (tempResponses != null && tempResponses.size() > 0) {
                            setData(tempResponses.get(0));
                        }
                    } else {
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
        // Pending requests tagged with this context are cancelled, so their callbacks do not
        // update views after destruction.
        OkHttp3ClientManager.cancelTag(mContext);
        // The dialog is closed and dropped only if it exists and is still showing.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
            progress = null;
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must hold every id bound by ManageAssetUseSignatureActivity_ViewBinding, or
        // binding fails.
        return R.layout.activity_signature_manage_asset_use;
    }

}
