/*
 * Shows a borrow application read-only, taking the order from the fragment arguments under
 * "applyOrder". The order fills the applicant fields and three lists: standard specifications,
 * asset types and individual assets. Each list has its own count, and a grand total is shown as
 * well. A section's title is hidden when its list is null or empty. The assets title's top margin
 * depends on whether the spec section has entries. Tapping the other-fields row opens the
 * custom-field screen with the order's data JSON, marked ReadOnly. initView relies on the bound
 * fields and mView being ready once super.onCreateView returns.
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
import com.syneren.physicalinventory.model.approve.ApplyOrderAssetType;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyAssetTypeAdapter;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyOrderAssetAdapter;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyStandardSpecAdapter;
import com.syneren.physicalinventory.ui.approve.borrow.BaseAddAssetBorrowApplyFragment;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;

import java.util.List;

public class AddAssetBorrowApplyContentFragment extends BaseAddAssetBorrowApplyFragment {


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
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;
    @BindView(R.id.tvAssetTypeCount)
    TextView tvAssetTypeCount;
    @BindView(R.id.layoutStandardSpecTitle)
    LinearLayout layoutStandardSpecTitle;
    @BindView(R.id.layoutAssetTitle)
    LinearLayout layoutAssetTitle;
    @BindView(R.id.layoutAssetTypeTitle)
    LinearLayout layoutAssetTypeTitle;
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;
    @BindView(R.id.mlAssetType)
    CustomListView mlAssetType;

    /**
     * Set in onCreateView and read again later by the other-fields click listener.
     */
    private ApplyBorrowOrder applyBorrowOrder;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A value of another type under this key throws ClassCastException here.
        applyBorrowOrder = (ApplyBorrowOrder) getArguments().getSerializable("applyOrder");
        initView();
        return mView;
    }

    private void initView() {
        tvApplyPeople.setText(applyBorrowOrder.getApplyEmployeeName());
        tvApplyPeopleCompany.setText(applyBorrowOrder.getCompanyName());
        tvApplyPeopleDep.setText(applyBorrowOrder.getDepartmentName());
        // getApplyTime is scaled from seconds to milliseconds before formatting. Using 1000L makes
        // the product long, so large second counts cannot overflow int.
        tvApplyTime.setText(DateFormatUtil.longToString(applyBorrowOrder.getApplyTime() * 1000L, "yyyy-MM-dd"));
        tvApplyExplain.setText(applyBorrowOrder.getApplyRemark());
        List<ApplyOrderAssetSpec> applyOrderAssetSpecs = applyBorrowOrder.getSpecifications();
        // Holds the sum of quantities, not the row count: specs with quantities 2 and 3 give 5.
        int asseSpecCount = 0;
        if (applyOrderAssetSpecs == null||applyOrderAssetSpecs.size()==0) {
            layoutStandardSpecTitle.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < applyOrderAssetSpecs.size(); i++) {
                asseSpecCount += applyOrderAssetSpecs.get(i).getQuantity();
            }
        }
        // The adapter is set even when the list is null or empty; only the section title is
        // hidden.
        ApplyStandardSpecAdapter standardSpecAdapter = new ApplyStandardSpecAdapter(mContext);
        standardSpecAdapter.setApplyOrderAssetSpecs(applyOrderAssetSpecs);
        mlStandardAssetSpec.setAdapter(standardSpecAdapter);
        mlStandardAssetSpec.addFooterView(new View(mContext));
        standardSpecAdapter.notifyDataSetChanged();

        List<ApplyOrderAssetType> applyOrderAssetTypes = applyBorrowOrder.getAssetTypes();
        // Also counts quantities: types with quantities 1 and 4 give 5.
        int assetTypeCount = 0;
        if (applyOrderAssetTypes == null||applyOrderAssetTypes.size()==0) {
            layoutAssetTypeTitle.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < applyOrderAssetTypes.size(); i++) {
                assetTypeCount += applyOrderAssetTypes.get(i).getQuantity();
            }
        }
        ApplyAssetTypeAdapter applyAssetTypeAdapter = new ApplyAssetTypeAdapter(mContext);
        applyAssetTypeAdapter.setApplyOrderAssetTypes(applyOrderAssetTypes);
        mlAssetType.setAdapter(applyAssetTypeAdapter);
        mlAssetType.addFooterView(new View(mContext));
        applyAssetTypeAdapter.notifyDataSetChanged();

        // Individual assets are counted by entries, not by any quantity.
        List<ApplyOrderAsset> applyOrderAssets = applyBorrowOrder.getAssets();
        if (applyOrderAssets == null||applyOrderAssets.size()==0) {
            layoutAssetTitle.setVisibility(View.GONE);
        }else{
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // With a spec section present, the assets title sits flush. Otherwise it gets a 10dp
            // top margin, converted to pixels for the current density.
            if(applyOrderAssetSpecs!=null&&applyOrderAssetSpecs.size()>0) {
                layoutParams.setMargins(0,0,0,0);
            }else{
                layoutParams.setMargins(0, DensityUtils.dp2px(mContext,10),0,0);
            }
            layoutAssetTitle.setLayoutParams(layoutParams);
        }
        ApplyOrderAssetAdapter applyOrderAssetAdapter = new ApplyOrderAssetAdapter(mContext);
        applyOrderAssetAdapter.setSendOrReturn(true);
        applyOrderAssetAdapter.setApplyOrderAssets(applyOrderAssets);
        mlAssetMessage.setAdapter(applyOrderAssetAdapter);
        mlAssetMessage.addFooterView(new View(mContext));
        applyOrderAssetAdapter.notifyDataSetChanged();

        // Mixes quantities and entries: spec quantities 5, type quantities 5 and 3 assets give a
        // total of 13. A null assets list counts as 0.
        int count = asseSpecCount + assetTypeCount + (applyOrderAssets == null ? 0 : applyOrderAssets.size());
        tvApplyNumber.setText(String.valueOf(count));
        tvStandardSpecCount.setText(String.valueOf(asseSpecCount));
        tvAssetCount.setText(String.valueOf(applyOrderAssets == null ? 0 : applyOrderAssets.size()));
        tvAssetTypeCount.setText(String.valueOf(assetTypeCount));

        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form id is a fixed value, and the custom fields are the order's JSON as
                // stored.
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId","e3a4f820-67fe-4104-b124-1812bf8c43d9");
                intent.putExtra("CustomFields",applyBorrowOrder.getDataJson());
                intent.putExtra("ReadOnly", true);
                // Started for a result with request code 10024, although the screen is flagged
                // ReadOnly.
                startActivityForResult(intent, 10024);
            }
        });
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_asset_borrow_apply_content;
    }
}
