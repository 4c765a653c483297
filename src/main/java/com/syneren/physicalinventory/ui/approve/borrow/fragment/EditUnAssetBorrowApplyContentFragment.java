/*
 * Shows a read-only summary of one borrow application, taken from the Serializable "applyOrder"
 * argument. onCreateView lets the base class build the view, reads the order, then calls initView
 * once. initView fills the applicant fields, sums the specification quantities, and binds the
 * specification list and the asset list to their adapters. It then writes three counts and wires a
 * row that opens the custom-field screen read-only. The order is held in a field because that
 * click listener reads it later.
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
import com.syneren.physicalinventory.ui.approve.borrow.BaseEditUnAssetBorrowApplyFragment;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;

import java.util.List;

/**
 * 非IT 领用申请 内容界面
 */

public class EditUnAssetBorrowApplyContentFragment extends BaseEditUnAssetBorrowApplyFragment {

    /**
     * ButterKnife assigns these fields from the view with the same id, through the matching
     * _ViewBinding class, so they cannot be private.
     */
    @BindView(R.id.tvApplyPeople)
    TextView tvApplyPeople;              //申请人
    @BindView(R.id.tvApplyTime)
    TextView tvApplyTime;                //申请时间
    @BindView(R.id.tvApplyPeopleCompany)
    TextView tvApplyPeopleCompany;        //申请人所属公司
    @BindView(R.id.tvApplyPeopleDep)
    TextView tvApplyPeopleDep;           //申请人所属部门
    @BindView(R.id.tvApplyExplain)
    TextView tvApplyExplain;             //申请说明

    @BindView(R.id.mlStandardAssetSpec)
    CustomListView mlStandardAssetSpec;  //领用规格

    @BindView(R.id.mlAssetMessage)
    CustomListView mlAssetMessage;        //领用资产规格

    @BindView(R.id.tvApplyNumber)
    TextView tvApplyNumber;             //申请资产总数
    @BindView(R.id.tvStandardSpecCount)
    TextView tvStandardSpecCount;        //领用规格总数
    @BindView(R.id.layoutStandardSpecTitle)
    LinearLayout layoutStandardSpecTitle;
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;               //领用资产总数
    @BindView(R.id.layoutAssetTitle)
    LinearLayout layoutAssetTitle;

    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;

    /**
     * Set in onCreateView before initView runs; the custom-field click listener reads it again
     * when tapped.
     */
    private ApplyBorrowOrder applyBorrowOrder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_asset_borrow_apply_content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs first because the bound views and mView that initView and the return use come from
        // the base inflation.
        super.onCreateView(inflater, container, savedInstanceState);
        // getArguments() returns null when no arguments were set, so the caller must always supply
        // a Bundle holding an ApplyBorrowOrder under "applyOrder".
        applyBorrowOrder = (ApplyBorrowOrder) getArguments().getSerializable("applyOrder");
        initView();
        return mView;
    }

    private void initView() {
        tvApplyPeople.setText(applyBorrowOrder.getApplyEmployeeName());
        tvApplyPeopleCompany.setText(applyBorrowOrder.getCompanyName());
        tvApplyPeopleDep.setText(applyBorrowOrder.getDepartmentName());
        // applyTime is in seconds; the 1000L factor makes the product a long, so 1,700,000,000 s
        // becomes 1,700,000,000,000 ms with no int overflow. Only the day part is shown.
        tvApplyTime.setText(DateFormatUtil.longToString(applyBorrowOrder.getApplyTime() * 1000L, "yyyy-MM-dd"));
        tvApplyExplain.setText(applyBorrowOrder.getApplyRemark());
        int specCount = 0;
        List<ApplyOrderAssetSpec> applyOrderAssetSpecs = applyBorrowOrder.getSpecifications();

        // specCount is the summed quantity, not the row count: specs with quantities 2 and 3 give
        // 5. A null or empty list hides the spec title and leaves specCount at 0.
        if (applyOrderAssetSpecs != null && applyOrderAssetSpecs.size() != 0) {
            for (int i = 0; i < applyOrderAssetSpecs.size(); i++) {
                specCount += applyOrderAssetSpecs.get(i).getQuantity();
            }
        } else {
            layoutStandardSpecTitle.setVisibility(View.GONE);
        }

        // The adapter is bound even when the list is null or empty, so the list area simply shows
        // no rows.
        ApplyStandardSpecAdapter specAdapter = new ApplyStandardSpecAdapter(mContext);
        specAdapter.setApplyOrderAssetSpecs(applyOrderAssetSpecs);
        mlStandardAssetSpec.setAdapter(specAdapter);
        mlStandardAssetSpec.addFooterView(new View(mContext));
        specAdapter.notifyDataSetChanged();

        List<ApplyOrderAsset> applyOrderAssets = applyBorrowOrder.getAssets();
        if (applyOrderAssets != null && applyOrderAssets.size() != 0) {
            //当领用规格为空，领用资产标题栏为未申请物品的时候，设置距离上面为10dp
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Same null-or-empty test as above, so the 10dp gap appears exactly when the spec
            // title was hidden.
            if (applyOrderAssetSpecs != null && applyOrderAssetSpecs.size() > 0) {
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                layoutParams.setMargins(0, DensityUtils.dp2px(mContext, 10.0F), 0, 0);
            }
            // setLayoutParams replaces the whole params object, so only the width, height and
            // margins set here apply to the title row.
            layoutAssetTitle.setLayoutParams(layoutParams);
        } else {
            layoutAssetTitle.setVisibility(View.GONE);
        }

        ApplyOrderAssetAdapter assetAdapter = new ApplyOrderAssetAdapter(mContext);
        assetAdapter.setSendOrReturn(true);
        assetAdapter.setApplyOrderAssets(applyOrderAssets);
        mlAssetMessage.setAdapter(assetAdapter);
        mlAssetMessage.addFooterView(new View(mContext));
        assetAdapter.notifyDataSetChanged();
        // The total adds individual assets to the summed spec quantity. For example, 4 assets plus
        // specs summing to 5 gives 9; with no asset list it is just 5.
        tvApplyNumber.setText(String.valueOf(applyOrderAssets == null ? specCount : applyOrderAssets.size() + specCount));
        tvStandardSpecCount.setText(String.valueOf(specCount));
        // A null asset list counts as 0 rather than throwing.
        tvAssetCount.setText(String.valueOf(applyOrderAssets == null ? 0 : applyOrderAssets.size()));

        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the custom-field editor with the order's stored JSON and ReadOnly true,
                // under request code 10024, the same code the send fragment handles for custom
                // fields.
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                // A fixed form id string, different from the one the send fragment passes.
                intent.putExtra("AssetFormId", "e3a4f820-67fe-4104-b124-1812bf8c43d9");
                intent.putExtra("CustomFields", applyBorrowOrder.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivityForResult(intent, 10024);
            }
        });
    }
}
