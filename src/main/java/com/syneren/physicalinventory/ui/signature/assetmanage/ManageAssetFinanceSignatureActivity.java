/*
 * Shows a finance change receipt, read-only, on a signature screen. onCreate sets the title and
 * starts one asynchronous GET for the receipt whose serial number the inherited serialNo holds. On
 * success the first result goes to setData, which fills the header text fields through showData
 * and fills the asset list with a new adapter. The custom-field row opens CustomFieldActivity in
 * read-only mode with the receipt's JSON. A progress dialog from the base class is shown while the
 * request runs.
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
import com.syneren.physicalinventory.model.FinanceAssetOrder;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.OrderAsset;
import com.syneren.physicalinventory.ui.adapter.assetmanage.NewManageAssetOrderDetailAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.signature.BaseSignatureOtherActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.List;

import okhttp3.Request;

public class ManageAssetFinanceSignatureActivity extends BaseSignatureOtherActivity {

    /**
     * Views bound by ManageAssetFinanceSignatureActivity_ViewBinding; their ids must exist in the
     * layout returned by getLayoutId.
     */
    @BindView(R.id.tvChangeOrderNo)
    TextView tvChangeOrderNo;
    @BindView(R.id.tvChangeDate)
    TextView tvChangeDate;
    @BindView(R.id.tvOwnCompany)
    TextView tvOwnCompany;
    @BindView(R.id.tvOwnDep)
    TextView tvOwnDep;
    @BindView(R.id.tvTaxMoney)
    TextView tvTaxMoney;
    @BindView(R.id.tvOriginalValue)
    TextView tvOriginalValue;
    @BindView(R.id.tvTax)
    TextView tvTax;
    @BindView(R.id.tvResidualRate)
    TextView tvResidualRate;
    @BindView(R.id.tvInAccountDate)
    TextView tvInAccountDate;
    @BindView(R.id.tvOrderMaker)
    TextView tvOrderMaker;
    @BindView(R.id.tvChangeExplain)
    TextView tvChangeExplain;
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;
    @BindView(R.id.mListView)
    CustomListView mListView;
    @BindView(R.id.tvBusinessOwnCompany)
    TextView tvBusinessOwnCompany;
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(mContext.getString(R.string.finance_mess_change));
        // The receipt is fetched only here, so it loads once per creation and not again on resume.
        getFinances();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signature_manage_asset_finance;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Expects the receipt to carry an asset list. The count shows its size, for example three
     * assets display "3", and each call builds a fresh adapter over that list.
     */
    private void setData(FinanceAssetOrder financeAssetOrder) {
        showData(financeAssetOrder);
        List<OrderAsset> assets = financeAssetOrder.getAssets();
        tvAssetCount.setText(String.valueOf(assets.size()));
        NewManageAssetOrderDetailAdapter assetOrderDetailAdapter = new NewManageAssetOrderDetailAdapter(mContext);
        assetOrderDetailAdapter.setUseAssetsList(assets);
        mListView.setAdapter(assetOrderDetailAdapter);
    }

    //设置数据
    private void showData(final FinanceAssetOrder maintenanceChange) {
        tvBusinessOwnCompany.setText(maintenanceChange.getOwnerCompanyName());
        tvChangeOrderNo.setText(maintenanceChange.getSerialNo());
        // The date is multiplied by 1000 to turn seconds into milliseconds before formatting; the
        // L suffix keeps the product in long arithmetic.
        tvChangeDate.setText(DateFormatUtil.longToString(maintenanceChange.getUseDate() * 1000L, "yyyy-MM-dd"));
        tvOwnCompany.setText(maintenanceChange.getCompanyName());
        tvOrderMaker.setText(maintenanceChange.getUser());
        // A null amount shows an empty string rather than the text "null" that String.valueOf
        // would produce for a null object.
        tvTaxMoney.setText(maintenanceChange.getAmount() != null ? String.valueOf(maintenanceChange.getAmount()):"");
        tvChangeExplain.setText(maintenanceChange.getComment());

        // The listener captures the receipt passed in, so a click always opens that receipt's
        // custom fields.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                // Fixed form id under the AssetFormId key, sent together with the receipt's JSON
                // and a true ReadOnly flag.
                intent.putExtra("AssetFormId", "c44dd9f5-a921-4b48-96a2-11fb7d28b96d");
                intent.putExtra("CustomFields", maintenanceChange.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivity(intent);
            }
        });
    }

    private void getFinances() {
        String baseUrl;
        // Quick experience mode uses the stored demo server over http; otherwise the stored server
        // is reached over https.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            baseUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            baseUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        // serialNo is appended to the query string as it is.
        String url = baseUrl + "/v1/Receipt/Finance?serialNo=" + serialNo;
        L.e(url);

        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<FinanceAssetOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Shown before the request and dismissed in onAfter.
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Skipped once the activity is finishing, so a response arriving after the user
                // leaves does not touch its dialog.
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
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<FinanceAssetOrder> response) {
                L.e(response.toString());
                // Any exception while reading the response or filling views, such as a receipt
                // with no asset list, is printed and swallowed, leaving the screen partly filled.
                try {
                    if (isSuccess) {
                        List<FinanceAssetOrder> data = response.getResults();
                        // Only the first result is shown; null or empty results leave the screen
                        // as it is.
                        if (data != null && data.size() > 0) {
                            setData(data.get(0));
                        }
                    } else {
                        // On failure the server's status message is shown as a short toast.
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
