/*
 * Shows the financial details of one asset, fetched from the server by barcode. updateData stores
 * the asset and, unless it is null, starts an asynchronous GET through checkAssetFinance. Only a
 * successful response stores financialInformation and calls initData, so the views stay as they
 * were until then and after a failure. initData fills the amount fields from the asset itself and
 * the rest from financialInformation. When no financial record came back, it falls back to the
 * asset's owning company.
 */
package com.syneren.physicalinventory.ui.manage.otherdetail.asset;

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

public class AssetFinanceMessDetailFragment extends BaseAssetMessDetailFragment {

    private TextView tvOwnCompany;
    private TextView tvOwnDep;
    private TextView tvMoney;
    private TextView tvTaxMoney;
    private TextView tvOriginalValue;
    private TextView tvTax;
    private TextView tvNetWorth;
    private TextView tvAccumulateDepreciation;
    private TextView tvResidualRate;
    private TextView tvUseLimit;
    private TextView tvPeriodAccount;
    private TextView tvInAccountDate;
    private TextView tvFinanceStatus;
    private TextView tvRemark;

    private ApplyChooseAsset asset;

    /**
     * Set only from a successful response. When it is null, initData shows just the owning
     * company.
     */
    private FinancialInformation financialInformation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        initView(mView);
        return mView;
    }

    private void initView(View view) {
        tvOwnCompany = view.findViewById(R.id.tvOwnCompany);
        tvOwnDep = view.findViewById(R.id.tvOwnDep);
        tvMoney = view.findViewById(R.id.tvMoney);
        tvTaxMoney = view.findViewById(R.id.tvTaxMoney);
        tvOriginalValue = view.findViewById(R.id.tvOriginalValue);
        tvTax = view.findViewById(R.id.tvTax);
        tvNetWorth = view.findViewById(R.id.tvNetWorth);
        tvAccumulateDepreciation = view.findViewById(R.id.tvAccumulateDepreciation);
        tvResidualRate = view.findViewById(R.id.tvResidualRate);
        tvUseLimit = view.findViewById(R.id.tvUseLimit);
        tvPeriodAccount = view.findViewById(R.id.tvPeriodAccount);
        tvInAccountDate = view.findViewById(R.id.tvInAccountDate);
        tvFinanceStatus = view.findViewById(R.id.tvFinanceStatus);
        tvRemark = view.findViewById(R.id.tvRemark);
    }

    public void updateData(ApplyChooseAsset asset) {
        this.asset = asset;
        // A null asset has no barcode to query, so nothing is requested and the views keep their
        // text.
        if (asset==null)
            return;
        checkAssetFinance(asset.getBarcode());

    }

    private void initData() {
        try {

            // Amount and original value both come from the asset amount. Null and 0 both show as
            // empty, so a real zero amount is blank too.
            tvMoney.setText(asset.getAmount() != null && asset.getAmount() != 0 ? String.valueOf(asset.getAmount()) : "");

            tvOriginalValue.setText(asset.getAmount() != null && asset.getAmount() != 0 ? String.valueOf(asset.getAmount()) : "");

            if (financialInformation != null) {
                tvOwnCompany.setText(financialInformation.getCompanyName());
                tvOwnDep.setText(financialInformation.getApportionDepartment());
                // Zero shows as blank for tax, residual rate, after-tax amount, net value and
                // accumulated depreciation. Service life below is printed even when it is 0.
                tvTax.setText(financialInformation.getTex() == 0 ? "" : String.valueOf(financialInformation.getTex()));
                tvResidualRate.setText(financialInformation.getResidualsRate() == 0 ? "" : String.valueOf(financialInformation.getResidualsRate()));
                // Entry time is stored in seconds and scaled to milliseconds before it is
                // formatted as year-month-day; for example, 86400 becomes 86400000 ms.
                tvInAccountDate.setText(DateFormatUtil.longToString(financialInformation.getEnteredTime() * 1000,"yyyy-MM-dd"));

                tvTaxMoney.setText(financialInformation.getAfterTexAmount() == 0 ? "" :String.valueOf(financialInformation.getAfterTexAmount()));
                tvNetWorth.setText(financialInformation.getNetValue() == 0 ? "" :String.valueOf(financialInformation.getNetValue()));
                tvPeriodAccount.setText(financialInformation.getEnterPeriod());
                tvAccumulateDepreciation.setText(financialInformation.getAccumulatedDepreciation() == 0 ? "" :String.valueOf(financialInformation.getAccumulatedDepreciation()));
                tvUseLimit.setText(String.valueOf(financialInformation.getServiceLife()));

                // Only the two known status values get a label; any other status shows empty text.
                String financeSubjectName = "";
                if (financialInformation.getFinancialStatus() == FinancialInformation.FinanceStatus.IN_ACCOUNT) {
                    financeSubjectName = mContext.getString(R.string.in_account);
                } else if (financialInformation.getFinancialStatus() == FinancialInformation.FinanceStatus.DIS_POSALED) {
                    financeSubjectName = mContext.getString(R.string.disposaled);
                }

                tvFinanceStatus.setText(financeSubjectName);
            } else {
                // Without financial data, the owning company falls back to the asset's hierarchy
                // text and every other view keeps its previous content.
                tvOwnCompany.setText(asset.getOwnCompanyHierarchy());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按条码查询资产财务信息
     */
    private void checkAssetFinance(String addressLabel) {
        // Quick-experience mode targets the demo server over http; otherwise the request goes to
        // the configured open server over https. The barcode is URL-encoded as the query value, so
        // A 1 is sent as A%201.
        String urlOpen;
        Boolean isQuickExperience = SharedPreferencesUtil.getIsQuickExperience(mContext);
        if (isQuickExperience) {
            urlOpen = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            urlOpen = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        String checkAssetUrl = urlOpen + "/v1/Asset/Financial";
        checkAssetUrl = checkAssetUrl + "?Barcode=" + Uri.encode(addressLabel);
        L.e(checkAssetUrl);
        // The request is asynchronous; fragment state is only changed in onResponse.
        OkHttp3ClientManager.getAsyn(mContext, checkAssetUrl, new OkHttp3MyResultCallback<FinanceInfoResponse>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                // Network errors are only logged; the user sees nothing and no data changes.
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean flag, FinanceInfoResponse financeInfoResponse) {
                // The whole response is logged before the flag is checked.
                L.e(financeInfoResponse.toString());
                // flag marks success. On true, the new financial record replaces any earlier one
                // and the views are refilled. On false, the server's status message is shown as a
                // short toast.
                if (flag) {
                    financialInformation = financeInfoResponse.getFinancialInformation();
                    initData();
                } else {
                    T.showShort(mContext, financeInfoResponse.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_asset_finance_mess_detail;
    }
}
