/*
 * Shows a read-only summary of a use-application order taken from the fragment arguments:
 * applicant details, three lists (standard specifications, asset types and single assets), and
 * counts per section plus a total. A section's header is hidden when its list is null or empty.
 * The top margin of the assets header depends on whether any specifications exist. onCreateView
 * calls the base first, then reads the order, and then initView fills every view. Tapping the
 * other-fields row opens CustomFieldActivity read-only with the order's JSON data.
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
import com.syneren.physicalinventory.model.approve.ApplyOrderAssetType;
import com.syneren.physicalinventory.model.approve.ApplyUseOrder;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyAssetTypeAdapter;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyOrderAssetAdapter;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyStandardSpecAdapter;
import com.syneren.physicalinventory.ui.approve.use.BaseAddAssetUseApplyFragment;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;

import java.util.List;

public class AddAssetUseApplyContentFragment extends BaseAddAssetUseApplyFragment {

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
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;
    @BindView(R.id.layoutStandardSpecTitle)
    LinearLayout layoutStandardSpecTitle;
    @BindView(R.id.layoutAssetTitle)
    LinearLayout layoutAssetTitle;
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;
    @BindView(R.id.tvAssetTypeCount)
    TextView tvAssetTypeCount;
    @BindView(R.id.mlAssetType)
    CustomListView mlAssetType;
    @BindView(R.id.layoutAssetTypeTitle)
    LinearLayout layoutAssetTypeTitle;
    /**
     * Set in onCreateView and read again later by the other-fields click listener, so it must stay
     * assigned while the view lives.
     */
    private ApplyUseOrder applyUseOrder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first: initView uses the bound view fields, mView and mContext, and this class
        // never assigns any of them itself.
        super.onCreateView(inflater, container, savedInstanceState);

        // Precondition: the fragment needs arguments that hold an ApplyUseOrder under
        // "applyOrder", or getArguments() or initView fails with a null dereference.
        applyUseOrder = (ApplyUseOrder) getArguments().getSerializable("applyOrder");
        initView();
        return mView;
    }

    private void initView() {

        tvApplyPeople.setText(applyUseOrder.getApplyEmployeeName());
        tvApplyPeopleCompany.setText(applyUseOrder.getCompanyName());
        tvApplyPeopleDep.setText(applyUseOrder.getDepartmentName());
        // The L suffix makes the product a long, so a large time value cannot overflow int while
        // it is scaled by 1000 before formatting.
        tvApplyTime.setText(DateFormatUtil.longToString(applyUseOrder.getApplyTime() * 1000L, "yyyy-MM-dd HH:mm"));
        tvApplyExplain.setText(applyUseOrder.getApplyRemark());

        // Adds up each specification's quantity rather than counting entries: quantities 2 and 3
        // give 5. It stays 0 when the list is null or empty.
        int standardSpecCount = 0;
        List<ApplyOrderAssetSpec> applyOrderAssetSpecs = applyUseOrder.getSpecifications();
        if (applyOrderAssetSpecs == null || applyOrderAssetSpecs.size() == 0) {
            layoutStandardSpecTitle.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < applyOrderAssetSpecs.size(); i++) {
                standardSpecCount += applyOrderAssetSpecs.get(i).getQuantity();
            }
        }
        // The adapter is created and attached even for a null or empty list, so each list view
        // always has an adapter.
        ApplyStandardSpecAdapter applyStandardSpecAdapter = new ApplyStandardSpecAdapter(mContext);
        applyStandardSpecAdapter.setApplyOrderAssetSpecs(applyOrderAssetSpecs);
        mlStandardAssetSpec.setAdapter(applyStandardSpecAdapter);
        // An empty View is added as a footer after setAdapter, and the same step is repeated for
        // the other two lists.
        mlStandardAssetSpec.addFooterView(new View(mContext));
        applyStandardSpecAdapter.notifyDataSetChanged();

        // Same quantity sum as for specifications, applied to asset types.
        int assetTypeCount = 0;
        List<ApplyOrderAssetType> applyOrderAssetTypes = applyUseOrder.getAssetTypes();
        if (applyOrderAssetTypes == null || applyOrderAssetTypes.size() == 0) {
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


        // Single assets are counted by list size, not by quantity.
        List<ApplyOrderAsset> applyOrderAssets = applyUseOrder.getAssets();
        if (applyOrderAssets == null || applyOrderAssets.size() == 0) {
            layoutAssetTitle.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The assets header sits flush when specifications appear above it. Otherwise it gets
            // a 10dp top margin, converted to pixels for the device density.
            if (applyOrderAssetSpecs != null && applyOrderAssetSpecs.size() > 0) {
                params.setMargins(0, 0, 0, 0);
            } else {
                params.setMargins(0, DensityUtils.dp2px(mContext, 10.0F), 0, 0);
            }
            layoutAssetTitle.setLayoutParams(params);
        }
        ApplyOrderAssetAdapter applyOrderAssetAdapter = new ApplyOrderAssetAdapter(mContext);
        applyOrderAssetAdapter.setSendOrReturn(true);
        applyOrderAssetAdapter.setApplyOrderAssets(applyOrderAssets);
        mlAssetMessage.setAdapter(applyOrderAssetAdapter);
        mlAssetMessage.addFooterView(new View(mContext));
        applyOrderAssetAdapter.notifyDataSetChanged();

        // The total mixes both quantity sums with the asset count: specs 2+3, types 4 and three
        // assets show 12.
        tvApplyNumber.setText(String.valueOf(standardSpecCount + assetTypeCount + (applyOrderAssets == null ? 0 : applyOrderAssets.size())));
        tvStandardSpecCount.setText(String.valueOf(standardSpecCount));
        tvAssetCount.setText(String.valueOf(applyOrderAssets != null ? applyOrderAssets.size() : 0));
        tvAssetTypeCount.setText(String.valueOf(assetTypeCount));

        // The listener reads applyUseOrder when tapped, not when registered.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                // A fixed form id and the order's JSON are passed, and ReadOnly=true opens the
                // custom fields only for viewing.
                intent.putExtra("AssetFormId", "d4903a6c-a27e-41bb-becb-891deb48f64a");
                intent.putExtra("CustomFields", applyUseOrder.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivityForResult(intent, 10024);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_asset_use_apply_content;
    }
}
