/*
 * Shows a read-only clear/scrap order for signing. onCreate sets the title and starts an
 * asynchronous GET for the order named by the inherited serialNo. The response callback hands the
 * first result to setData, which fills the header fields, the asset count and the asset list, and
 * wires the extra-fields row. A progress dialog is shown before the request and hidden after it
 * unless the activity is finishing.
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
import com.syneren.physicalinventory.model.ClearAssetOrder;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.OrderAsset;
import com.syneren.physicalinventory.ui.adapter.assetmanage.NewManageAssetOrderDetailAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.signature.BaseSignatureOtherActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.List;

import okhttp3.Request;

public class ManageAssetClearScrapSignatureActivity extends BaseSignatureOtherActivity {
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.tvClearScrapOrderNo)
    TextView tvClearScrapOrderNo;
    @BindView(R.id.tvClearDate)
    TextView tvClearDate;
    @BindView(R.id.tvClearUser)
    TextView tvClearUser;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;
    @BindView(R.id.tvBusinessOwnCompany)
    TextView tvBusinessOwnCompany;
    @BindView(R.id.mListView)
    CustomListView mListView;
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // tvTitle, mContext, progress and serialNo are not declared in this class; they are
        // inherited.
        tvTitle.setText(mContext.getString(R.string.clear_scrap));

        // Runs after the title is set; the order's data arrives later, on the request callback.
        getClearScrapDetails();
    }

    /**
     * Precondition: getAssets() must return a non-null list, because its size is read directly; an
     * empty list shows a count of 0 and an empty list view.
     */
    private void setData(final ClearAssetOrder clearAsset) {
        showData(clearAsset);
        List<OrderAsset> assets = clearAsset.getAssets();
        tvAssetCount.setText(String.valueOf(assets.size()));

        // A new adapter is built on each call, so a repeated response replaces the list rather
        // than adding to it.
        NewManageAssetOrderDetailAdapter adapter = new NewManageAssetOrderDetailAdapter(mContext);
        adapter.setShowBuyDate(true);
        adapter.setUseAssetsList(assets);
        mListView.setAdapter(adapter);

        // The listener captures clearAsset, so the custom-field screen opens with this order's
        // data JSON and the ReadOnly extra set to true.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //拓展字段点击事件
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "bdbf225e-22b0-43b4-b8fe-4a593e715c79");
                intent.putExtra("CustomFields", clearAsset.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signature_manage_asset_clearscrap;
    }

    private void showData(ClearAssetOrder assetOrder) {

        tvBusinessOwnCompany.setText(assetOrder.getOwnerCompanyName());
        tvClearScrapOrderNo.setText(assetOrder.getSerialNo());
        // The clear date is in seconds; the 1000L factor makes the multiplication long and gives
        // milliseconds, e.g. 86400 becomes 86400000, before formatting as yyyy-MM-dd.
        tvClearDate.setText(DateFormatUtil.longToString(assetOrder.getClearDate() * 1000L, "yyyy-MM-dd"));
        tvClearUser.setText(assetOrder.getClearUser());
        tvRemark.setText(assetOrder.getComment());
    }

    private void getClearScrapDetails() {

        StringBuilder strUrl = new StringBuilder();
        // Quick-experience mode targets the demo host over http; otherwise the configured host is
        // used over https.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            strUrl.append("http://");
            strUrl.append(SharedPreferencesUtil.getDemoOpenSererUrl(mContext));
        } else {
            strUrl.append("https://");
            strUrl.append(SharedPreferencesUtil.getOpenSererUrl(mContext));
        }

        // serialNo is appended directly, so a serial of A1 gives a URL ending in
        // /v1/Receipt/Clear?serialNo=A1.
        strUrl.append("/v1/Receipt/Clear?serialNo=" + serialNo);
        L.e(strUrl.toString());

        OkHttp3ClientManager.getAsyn(mContext, strUrl.toString(), new OkHttp3MyResultCallback<NewOrganBaseResponse<ClearAssetOrder>>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The callback can arrive after the user has left the screen, so the dialog is
                // only dismissed while the activity is not finishing.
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
            public void onResponse(boolean isFromCache, NewOrganBaseResponse<ClearAssetOrder> clearAssetOrderOrganBaseResponse) {
                L.e(clearAssetOrderOrganBaseResponse.toString());

                // Only a response with isFromCache true fills the screen, and only from its first
                // result; any other response just toasts the message from getResponseStatus().
                if (isFromCache) {
                    List<ClearAssetOrder> clearAssets = clearAssetOrderOrganBaseResponse.getResults();
                    if (clearAssets != null && clearAssets.size() > 0) {
                        setData(clearAssets.get(0));
                    }
                } else {
                    T.showShort(mContext, clearAssetOrderOrganBaseResponse.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }
}
