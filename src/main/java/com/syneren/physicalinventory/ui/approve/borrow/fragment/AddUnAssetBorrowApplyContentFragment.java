/*
 * Shows a read-only summary of a borrow application taken from the fragment arguments: applicant,
 * company, department, apply date, remark, a list of standard specifications and a list of
 * individual assets, with their counts. onCreateView lets the base class build mView, reads the
 * order, then calls initView, which fills every bound view from that one order object. Both lists
 * may be null or empty; in that case their title rows are hidden and their counts show zero.
 * Tapping the other-fields row opens CustomFieldActivity in read-only mode with the order's stored
 * data JSON.
 */
package com.syneren.physicalinventory.ui.approve.borrow.fragment;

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
import com.syneren.physicalinventory.model.approve.ApplyBorrowOrder;
import com.syneren.physicalinventory.model.approve.ApplyOrderAsset;
import com.syneren.physicalinventory.model.approve.ApplyOrderAssetSpec;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyOrderAssetAdapter;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyStandardSpecAdapter;
import com.syneren.physicalinventory.ui.approve.borrow.BaseAddUnAssetBorrowApplyFragment;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;

import java.util.List;

public class AddUnAssetBorrowApplyContentFragment extends BaseAddUnAssetBorrowApplyFragment {
    @BindView(R.id.tvApplyPeople)
    TextView tvApplyPeople;
    @BindView(R.id.tvApplyTime)
    TextView tvApplyTime;
    @BindView(R.id.tvApplyPeopleCompany)
    TextView tvApplyPeopleCompany;
    @BindView(R.id.tvApplyPeopleDep)
    TextView tvApplyPeopleDep;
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

    private ApplyBorrowOrder applyBorrowOrder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call runs first because initView writes into the bound views and the method
        // returns the mView that the base class provides.
        super.onCreateView(inflater, container, savedInstanceState);
        // Arguments must hold an ApplyBorrowOrder under "applyOrder"; a missing bundle or key
        // leaves the field null and initView then fails on its first getter.
        applyBorrowOrder = (ApplyBorrowOrder) getArguments().getSerializable("applyOrder");
        initView();
        return mView;
    }

    private void initView() {
        tvApplyPeople.setText(applyBorrowOrder.getApplyEmployeeName());
        tvApplyPeopleCompany.setText(applyBorrowOrder.getCompanyName());
        tvApplyPeopleDep.setText(applyBorrowOrder.getDepartmentName());
        // The apply time is in seconds and is scaled to milliseconds as a long, so large values do
        // not overflow int; for example 86400 becomes 86,400,000.
        tvApplyTime.setText(DateFormatUtil.longToString(applyBorrowOrder.getApplyTime() * 1000L, "yyyy-MM-dd"));
        tvApplyExplain.setText(applyBorrowOrder.getApplyRemark());
        List<ApplyOrderAssetSpec> applyOrderAssetSpecs = applyBorrowOrder.getSpecifications();
        // specCount is the sum of the quantities, not the number of spec rows; specs with
        // quantities 2 and 3 give 5.
        int specCount = 0;
        if (applyOrderAssetSpecs != null && applyOrderAssetSpecs.size() != 0) {
            for (int i = 0; i < applyOrderAssetSpecs.size(); i ++) {
                specCount = specCount + applyOrderAssetSpecs.get(i).getQuantity();
            }
        } else  {
            //无条资产数量
            layoutStandardSpecTitle.setVisibility(View.GONE);
        }
        ApplyStandardSpecAdapter mSpecAdapter = new ApplyStandardSpecAdapter(mContext);
        // The adapter is given the list even when it is null or empty; only the title row is
        // hidden in that case.
        mSpecAdapter.setApplyOrderAssetSpecs(applyOrderAssetSpecs);
        mlStandardAssetSpec.setAdapter(mSpecAdapter);
        mlStandardAssetSpec.addFooterView(new View(mContext));
        mSpecAdapter.notifyDataSetChanged();

        List<ApplyOrderAsset> applyOrderAssets = applyBorrowOrder.getAssets();
        if (applyOrderAssets == null || applyOrderAssets.size() == 0) {
            layoutAssetTitle.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The asset title gets a 10dp top margin, converted to pixels, only when no spec
            // section sits above it; otherwise its margin is zero.
            if (applyOrderAssetSpecs != null && applyOrderAssetSpecs.size() > 0) {
                params.setMargins(0, 0, 0, 0);
            } else {
                params.setMargins(0, DensityUtils.dp2px(mContext, 10), 0, 0);
            }
            layoutAssetTitle.setLayoutParams(params);
        }
        ApplyOrderAssetAdapter mAapter = new ApplyOrderAssetAdapter(mContext);
        mAapter.setSendOrReturn(true);
        mAapter.setApplyOrderAssets(applyOrderAssets);
        mlAssetMessage.setAdapter(mAapter);
        mlAssetMessage.addFooterView(new View(mContext));
        mAapter.notifyDataSetChanged();

        // The total is the asset row count plus the summed spec quantity, with a null asset list
        // counted as zero; 3 assets and specCount 5 show 8.
        tvApplyNumber.setText(String.valueOf((applyOrderAssets == null ? 0 : applyOrderAssets.size()) + specCount));
        tvStandardSpecCount.setText(String.valueOf(specCount));
        tvAssetCount.setText(String.valueOf(applyOrderAssets == null ? 0 : applyOrderAssets.size()));

        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                // ReadOnly true opens the fields for viewing only, filled from this order's data
                // JSON under a fixed form id.
                intent.putExtra("AssetFormId", "e3a4f820-67fe-4104-b124-1812bf8c43d9");
                intent.putExtra("CustomFields", applyBorrowOrder.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivityForResult(intent, 10024);
            }
        });

    }

    /**
     * The base class inflates this layout, which must contain every id bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_asset_borrow_apply_content;
    }
}
