package com.syneren.physicalinventory.ui.signature.assetmanage.asset;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.FinanceInfoResponse;
import com.syneren.physicalinventory.model.FinancialInformation;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import okhttp3.Request;

/**
 * Shows an asset's financial details, fetched from the server by barcode. onCreateView binds the
 * views first, then reads the "asset" argument and, when it is present, starts checkAssetFinance.
 * On success the callback stores the returned FinancialInformation in a field and calls initData,
 * which fills the views. Both money fields come from the asset itself, and the rest come from the
 * response. Several numeric fields show blank when they are zero.
 */
public class AssetSignatureFinanceMessDetailFragment extends BaseAssetSignatureMessDetailFragment {
    private ApplyChooseAsset asset;
    private TextView tvOwnCompany;
    private TextView tvOwnDep;
    private TextView tvMoney;
    private TextView tvOriginalValue;
    private TextView tvTax;
    private TextView tvResidualRate;
    private TextView tvInAccountDate;
    private TextView tvRemark;
    private TextView tvTaxMoney;
    private TextView tvNetWorth;
    private TextView tvPeriodAccount;
    private TextView tvAccumulateDepreciation;
    private TextView tvUseLimit;
    private TextView tvFinanceStatus;
    /**
     * Stays null until a successful response arrives. initData falls back to the asset's own data
     * while it is null.
     */
    private FinancialInformation financialInformation;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_asset_signature_finance_mess_detail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        // Views are bound before the request starts, so the response callback always finds them
        // set.
        initView(mView);
        Bundle arguments = getArguments();
        if (arguments != null){
            asset = (ApplyChooseAsset) arguments.getSerializable("asset");
            // Without an asset no request is made, and the views keep their layout text.
            if (asset != null){
                checkAssetFinance(asset.getBarcode());
            }
        }
        return mView;
    }

    private void initView(View mView) {
        tvOwnCompany = (TextView) mView.findViewById(R.id.tvOwnCompany);
        tvOwnDep = (TextView) mView.findViewById(R.id.tvOwnDep);
        tvMoney = (TextView) mView.findViewById(R.id.tvMoney);
        tvOriginalValue = (TextView) mView.findViewById(R.id.tvOriginalValue);
        tvTax = (TextView) mView.findViewById(R.id.tvTax);
        tvResidualRate = (TextView) mView.findViewById(R.id.tvResidualRate);
        tvInAccountDate = (TextView) mView.findViewById(R.id.tvInAccountDate);
        tvRemark = (TextView) mView.findViewById(R.id.tvRemark);
        tvTaxMoney = (TextView) mView.findViewById(R.id.tvTaxMoney);
        tvNetWorth = (TextView) mView.findViewById(R.id.tvNetWorth);
        tvPeriodAccount = (TextView) mView.findViewById(R.id.tvPeriodAccount);
        tvAccumulateDepreciation = (TextView) mView.findViewById(R.id.tvAccumulateDepreciation);
        tvUseLimit = (TextView) mView.findViewById(R.id.tvUseLimit);
        tvFinanceStatus = (TextView) mView.findViewById(R.id.tvFinanceStatus);
    }
    private void initData() {
        // Any exception stops filling at the failing field and is only printed. Fields set before
        // that point keep their new text.
        try {
            // Both money and original value show the asset amount, and both are blank when the
            // amount is null or zero.
            tvMoney.setText(asset.getAmount() == null ||asset.getAmount() == 0 ? "" : String.valueOf(asset.getAmount()));
            tvOriginalValue.setText(asset.getAmount() == null ||asset.getAmount() == 0 ? "" : String.valueOf(asset.getAmount()));
            if (financialInformation != null){
                tvOwnCompany.setText(financialInformation.getCompanyName());
                tvOwnDep.setText(financialInformation.getApportionDepartment());
                // Tax, residual rate, after-tax amount, net value and accumulated depreciation
                // each render a zero as blank.
                tvTax.setText(financialInformation.getTex() == 0 ? "" : String.valueOf(financialInformation.getTex()));
                tvResidualRate.setText(financialInformation.getResidualsRate() == 0 ? "" : String.valueOf(financialInformation.getResidualsRate()));
                // Entered time is in seconds and is scaled to milliseconds before formatting as
                // yyyy-MM-dd. For example, 86400 becomes 86400000.
                tvInAccountDate.setText(DateFormatUtil.longToString(financialInformation.getEnteredTime() * 1000L,"yyyy-MM-dd"));
                tvTaxMoney.setText(financialInformation.getAfterTexAmount() == 0 ? "" : String.valueOf(financialInformation.getAfterTexAmount()));
                tvNetWorth.setText(financialInformation.getNetValue() == 0 ? "" : String.valueOf(financialInformation.getNetValue()));
                tvPeriodAccount.setText(financialInformation.getEnterPeriod());
                tvAccumulateDepreciation.setText(financialInformation.getAccumulatedDepreciation() == 0 ? "" : String.valueOf(financialInformation.getAccumulatedDepreciation()));
                // Service life has no zero check, so a zero shows as "0".
                tvUseLimit.setText(String.valueOf(financialInformation.getServiceLife()));
                // Any status other than IN_ACCOUNT or DIS_POSALED leaves the status field blank.
                String status = "";
                if (financialInformation.getFinancialStatus() == FinancialInformation.FinanceStatus.IN_ACCOUNT){
                    status = mContext.getString(R.string.in_account);
                }else if (financialInformation.getFinancialStatus() == FinancialInformation.FinanceStatus.DIS_POSALED){
                    status = mContext.getString(R.string.disposaled);
                }
                tvFinanceStatus.setText(status);
            }else {
                // Without financial data, only the owning company is filled, using the asset's
                // company hierarchy.
                tvOwnCompany.setText(asset.getOwnCompanyHierarchy());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void checkAssetFinance(String barcode) {
        // Quick-experience mode uses plain http to the demo server. Otherwise https is used with
        // the configured server.
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ?
                "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) :
                "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url = url + "/v1/Asset/Financial";
        // The barcode is URI-encoded so spaces or ampersands can't break the query. For example,
        // "A B&1" becomes "A%20B%261".
        url = url + "?Barcode=" + Uri.encode(barcode);
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext,url,new OkHttp3MyResultCallback<FinanceInfoResponse>(){
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            // Errors are logged and shown to the user, and the screen keeps its empty fields.
            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean success, FinanceInfoResponse response) {
                // response.toString() is called before success is checked, so this assumes the
                // callback always gets a non-null response.
                L.e(response.toString());
                if (success) {
                    // initData runs only after the field is set, so it reads the fresh financial
                    // data.
                    financialInformation = response.getFinancialInformation();
                    initData();
                } else {
                    // On failure the server's message is shown as a short toast, and the fields
                    // keep whatever they had.
                    T.showShort(mContext,response.getResponseStatus().getMessage());
                }
            }
        });
    }
}
