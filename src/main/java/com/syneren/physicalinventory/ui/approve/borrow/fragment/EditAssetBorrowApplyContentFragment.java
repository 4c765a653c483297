/*
 * Shows one borrow application read-only: the order comes from the fragment arguments, fills the
 * applicant text fields, and fills three lists with their counts. initView uses the bound fields
 * and the order, so it runs only after super.onCreateView and after the order is read. Standard
 * specifications and asset types count by summed quantity, while individual assets count by list
 * size, and the total is the sum of the three. A null or empty list hides that section's title and
 * counts as 0. Tapping the other-field row opens CustomFieldActivity read-only with the order's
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
import com.syneren.physicalinventory.model.approve.ApplyOrderAssetType;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyAssetTypeAdapter;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyOrderAssetAdapter;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyStandardSpecAdapter;
import com.syneren.physicalinventory.ui.approve.borrow.BaseEditAssetBorrowApplyFragment;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;

import java.util.List;

public class EditAssetBorrowApplyContentFragment extends BaseEditAssetBorrowApplyFragment
{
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
    @BindView(R.id.tvApplyNumber)
    TextView tvApplyNumber;
    @BindView(R.id.tvStandardSpecCount)
    TextView tvStandardSpecCount;
    @BindView(R.id.mlStandardAssetSpec)
    CustomListView mlStandardAssetSpec;
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;
    @BindView(R.id.mlAssetMessage)
    CustomListView mlAssetMessage;
    @BindView(R.id.tvAssetTypeCount)
    TextView tvAssetTypeCount;
    @BindView(R.id.layoutAssetTitle)
    LinearLayout layoutAssetTitle;
    @BindView(R.id.mlAssetType)
    CustomListView mlAssetType;
    @BindView(R.id.layoutAssetTypeTitle)
    LinearLayout layoutAssetTypeTitle;
    @BindView(R.id.layoutStandardSpecTitle)
    LinearLayout layoutStandardSpecTitle;
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;

    /**
     * Set in onCreateView and read again when the other-field row is tapped, so it must stay set
     * while the view exists.
     */
    private ApplyBorrowOrder applyBorrowOrder;

    @Override
    public int getLayoutId() {
        // The ids in this layout must match the @BindView annotations above, or binding fails.
        return R.layout.fragment_asset_borrow_apply_content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The cast expects the "applyOrder" argument to hold an ApplyBorrowOrder; any other
        // Serializable type throws ClassCastException here.
        applyBorrowOrder = (ApplyBorrowOrder) getArguments().getSerializable("applyOrder");
        // initView writes into the bound fields, so it must come after super.onCreateView.
        initView();
        return mView;
    }

    private void initView()
    {
        tvApplyPeople.setText(applyBorrowOrder.getApplyEmployeeName());
        tvApplyPeopleCompany.setText(applyBorrowOrder.getCompanyName());
        tvApplyPeopleDep.setText(applyBorrowOrder.getDepartmentName());
        // applyTime is taken as seconds and multiplied by 1000L before formatting; the long
        // literal keeps the product a long, so 1,600,000,000 becomes 1,600,000,000,000 instead of
        // overflowing int.
        tvApplyTime.setText(DateFormatUtil.longToString(applyBorrowOrder.getApplyTime() * 1000L, "yyyy-MM-dd"));
        tvApplyExplain.setText(applyBorrowOrder.getApplyRemark());

        List<ApplyOrderAssetSpec> applyOrderAssetSpecs = applyBorrowOrder.getSpecifications();
        int standardSpecCount = 0;
        // Null and empty are handled alike: the title is hidden and the count stays 0, but the
        // adapter still receives the list as it is.
        if(applyOrderAssetSpecs==null || applyOrderAssetSpecs.size()==0)
        {
            layoutStandardSpecTitle.setVisibility(View.GONE);
        }
        else
        {
            // Quantities are added, not entries: two specifications with quantities 2 and 3 give
            // 5.
            for(int i=0;i<applyOrderAssetSpecs.size();i++)
            {
                standardSpecCount += applyOrderAssetSpecs.get(i).getQuantity();
            }
        }
        ApplyStandardSpecAdapter standardSpecAdapter = new ApplyStandardSpecAdapter(mContext);
        standardSpecAdapter.setApplyOrderAssetSpecs(applyOrderAssetSpecs);
        mlStandardAssetSpec.setAdapter(standardSpecAdapter);
        mlStandardAssetSpec.addFooterView(new View(mContext));
        standardSpecAdapter.notifyDataSetChanged();

        List<ApplyOrderAssetType> applyOrderAssetTypes = applyBorrowOrder.getAssetTypes();
        int assetTypeCount = 0;
        if(applyOrderAssetTypes==null || applyOrderAssetTypes.size()==0)
        {
            layoutAssetTypeTitle.setVisibility(View.GONE);
        }
        else
        {
            // Same rule as the specifications: types with quantities 1 and 4 give 5.
            for(int i=0;i<applyOrderAssetTypes.size();i++)
            {
                assetTypeCount += applyOrderAssetTypes.get(i).getQuantity();
            }
        }
        ApplyAssetTypeAdapter applyAssetTypeAdapter = new ApplyAssetTypeAdapter(mContext);
        applyAssetTypeAdapter.setApplyOrderAssetTypes(applyOrderAssetTypes);
        mlAssetType.setAdapter(applyAssetTypeAdapter);
        mlAssetType.addFooterView(new View(mContext));
        applyAssetTypeAdapter.notifyDataSetChanged();

        List<ApplyOrderAsset> applyOrderAssets = applyBorrowOrder.getAssets();
        // With no assets the asset title is hidden; otherwise its top margin depends only on
        // whether specifications exist: 10dp when they are absent, 0 when present, whatever the
        // asset types hold.
        if(applyOrderAssets==null || applyOrderAssets.size()==0)
        {
            layoutAssetTitle.setVisibility(View.GONE);
        }
        else if(applyOrderAssetSpecs==null || applyOrderAssetSpecs.size()==0)
        {
            LinearLayout.LayoutParams assetParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            assetParams.setMargins(0,DensityUtils.dp2px(mContext,10f),0,0);
            layoutAssetTitle.setLayoutParams(assetParams);
        }
        else
        {
            LinearLayout.LayoutParams assetParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            assetParams.setMargins(0,0,0,0);
            layoutAssetTitle.setLayoutParams(assetParams);
        }
        ApplyOrderAssetAdapter applyOrderAssetAdapter = new ApplyOrderAssetAdapter(mContext);
        applyOrderAssetAdapter.setSendOrReturn(true);
        applyOrderAssetAdapter.setApplyOrderAssets(applyOrderAssets);
        mlAssetMessage.setAdapter(applyOrderAssetAdapter);
        mlAssetMessage.addFooterView(new View(mContext));
        applyOrderAssetAdapter.notifyDataSetChanged();

        // 申领数量 = 标准资产明细求和 + 资产类别求和 + 单个标准资产数量
        int applyCount = standardSpecCount + assetTypeCount;
        // Individual assets add one each, by list size; specification quantities 5, type
        // quantities 3 and two assets give 10.
        applyCount += applyOrderAssets==null?0:applyOrderAssets.size();
        tvApplyNumber.setText(String.valueOf(applyCount));
        tvStandardSpecCount.setText(String.valueOf(standardSpecCount));
        // Uses the same null guard as the total, so a missing list shows 0.
        tvAssetCount.setText(String.valueOf(applyOrderAssets==null?0:applyOrderAssets.size()));
        tvAssetTypeCount.setText(String.valueOf(assetTypeCount));

        // 展开自定义字段
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads applyBorrowOrder at tap time, not when it is set.
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                // The form id is a fixed string; the activity gets it with the order's data JSON
                // and ReadOnly true, so the fields can only be viewed.
                intent.putExtra("AssetFormId","e3a4f820-67fe-4104-b124-1812bf8c43d9");
                intent.putExtra("CustomFields",applyBorrowOrder.getDataJson());
                intent.putExtra("ReadOnly",true);
                // Started for a result with request code 10024; this class itself has no result
                // handling.
                startActivityForResult(intent, 10024);
            }
        });
    }
}
