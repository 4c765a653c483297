/*
 * Shows a read-only summary of a use application order taken from the fragment arguments:
 * applicant, company, department, apply time and remark, a list of specification lines, a list of
 * individual assets, and their counts. onCreateView lets the base class run first and returns the
 * mView it leaves. Only then does it read the order and call initView, which writes into the bound
 * view fields. The grand total is the sum of all specification quantities plus the number of
 * assets. Tapping the other-fields row opens CustomFieldActivity with the order's data JSON and
 * ReadOnly set to true.
 */
package com.syneren.physicalinventory.ui.approve.use.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrofen.baseutils.CustomListView;
import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.DensityUtils;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.approve.ApplyOrderAsset;
import com.syneren.physicalinventory.model.approve.ApplyOrderAssetSpec;
import com.syneren.physicalinventory.model.approve.ApplyUseOrder;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyOrderAssetAdapter;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyStandardSpecAdapter;
import com.syneren.physicalinventory.ui.approve.use.BaseEditUnAssetUseApplyFragment;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;

import java.util.List;

public class EditUnAssetUseApplyContentFragment extends BaseEditUnAssetUseApplyFragment {

    /**
     * Read once per view creation; initView fills every view from it, and the click listener reads
     * it again at click time.
     */
    private ApplyUseOrder applyUseOrder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // getArguments() is dereferenced directly, so arguments must be set before the view is
        // created; a missing key only leaves the order null.
        applyUseOrder = (ApplyUseOrder) getArguments().getSerializable("applyOrder");
        initView();
        return mView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_asset_use_apply_content;
    }

    @BindView(R.id.tvApplyPeople)
    TextView tvApplyPeople;
    @BindView(R.id.tvApplyTime)
    TextView tvApplyTime;
    @BindView(R.id.tvApplyPeopleCompany)
    TextView tvApplyPeopleCompany;
    @BindView(R.id.tvApplyPeopleDep)
    TextView tvApplyPeopleDep;
    @BindView(R.id.tvApplyUseTime)
    TextView tvApplyUseTime;
    @BindView(R.id.tvApplyExplain)
    TextView tvApplyExplain;
    @BindView(R.id.mlStandardAssetSpec)
    CustomListView mlStandardAssetSpec;
    @BindView(R.id.mlAssetMessage)
    CustomListView mlAssetMessage;
    @BindView(R.id.tvApplyNumber)
    TextView tvApplyNumber;
    @BindView(R.id.tvStandardSpecCount)
    TextView tvStandardSpecCount;
    @BindView(R.id.layoutStandardSpecTitle)
    LinearLayout layoutStandardSpecTitle;
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;
    @BindView(R.id.layoutAssetTitle)
    LinearLayout layoutAssetTitle;

    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;

    private void initView() {
        // With no order, the views keep what the layout defines and the other-fields row gets no
        // click listener.
        if (applyUseOrder == null) {
            return;
        }
        // Any exception stops filling at that point and is only printed, so views set before it
        // keep their values and the rest stay at layout defaults.
        try {
            tvApplyPeople.setText(applyUseOrder.getApplyEmployeeName());
            tvApplyPeopleCompany.setText(applyUseOrder.getCompanyName());
            tvApplyPeopleDep.setText(applyUseOrder.getDepartmentName());
            // The apply time is in seconds; multiplying by the long 1000L keeps the product in
            // long arithmetic, e.g. 1,600,000,000 s becomes 1,600,000,000,000 ms, past the int
            // range.
            tvApplyTime.setText(DateFormatUtil.longToString(applyUseOrder.getApplyTime() * 1000L, "yyyy-MM-dd HH:mm"));
            tvApplyExplain.setText(applyUseOrder.getApplyRemark());

            List<ApplyOrderAssetSpec> assetSpecs = applyUseOrder.getSpecifications();
            // Sums quantities, not rows: specs with quantities 2 and 3 give 5. A null or empty
            // list hides the spec title and leaves the count at 0.
            int standardCount = 0;
            if (assetSpecs != null && assetSpecs.size() != 0) {
                for (int i = 0; i < assetSpecs.size(); i++) {
                    standardCount += assetSpecs.get(i).getQuantity();
                }
            } else {
                layoutStandardSpecTitle.setVisibility(View.GONE);
            }
            ApplyStandardSpecAdapter standardSpecAdapter = new ApplyStandardSpecAdapter(mContext);
            standardSpecAdapter.setApplyOrderAssetSpecs(assetSpecs);
            mlStandardAssetSpec.setAdapter(standardSpecAdapter);
            mlStandardAssetSpec.addFooterView(new View(mContext));
            standardSpecAdapter.notifyDataSetChanged();

            List<ApplyOrderAsset> applyOrderAssetList = applyUseOrder.getAssets();
            if (applyOrderAssetList != null && applyOrderAssetList.size() != 0) {
                LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The asset title gets no top margin when spec lines exist, and a 10 dp top margin
                // (converted to pixels) when there are none.
                if (assetSpecs != null && assetSpecs.size() > 0) {
                    lpTitle.setMargins(0, 0, 0, 0);
                } else {
                    lpTitle.setMargins(0, DensityUtils.dp2px(mContext, 10), 0, 0);
                }
                layoutAssetTitle.setLayoutParams(lpTitle);
            } else {
                // Without assets the title is hidden, but the adapter below is still installed
                // with the null or empty list.
                layoutAssetTitle.setVisibility(View.GONE);
            }
            ApplyOrderAssetAdapter applyOrderAssetAdapter = new ApplyOrderAssetAdapter(mContext);
            applyOrderAssetAdapter.setSendOrReturn(true);
            applyOrderAssetAdapter.setApplyOrderAssets(applyOrderAssetList);
            mlAssetMessage.setAdapter(applyOrderAssetAdapter);
            mlAssetMessage.addFooterView(new View(mContext));
            applyOrderAssetAdapter.notifyDataSetChanged();

            // Assets count one each while specs count by quantity: 3 assets plus spec quantities
            // totalling 5 show 8.
            int assetCount = applyOrderAssetList == null ? 0 : applyOrderAssetList.size();
            tvApplyNumber.setText(String.valueOf(assetCount + standardCount));
            tvStandardSpecCount.setText(String.valueOf(standardCount));
            tvAssetCount.setText(String.valueOf(applyOrderAssetList == null ? 0 : applyOrderAssetList.size()));

            rootOtherFeild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CustomFieldActivity.class);
                    // A fixed form id selects the fields to show; ReadOnly true asks for a
                    // view-only screen.
                    intent.putExtra("AssetFormId", "d4903a6c-a27e-41bb-becb-891deb48f64a");
                    intent.putExtra("CustomFields", applyUseOrder.getDataJson());
                    intent.putExtra("ReadOnly", true);
                    startActivityForResult(intent, 10024);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
