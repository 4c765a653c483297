/*
 * Shows a read-only summary of one return application taken from the fragment arguments:
 * applicant, company, department, apply date, remark, and the order's assets sorted by type name
 * in a list. The asset count is shown in two places. Tapping the extra-fields row opens the custom
 * field screen read-only with the order's stored data JSON. All views are filled once, when the
 * view is created.
 */
package com.syneren.physicalinventory.ui.approve.revert.fragment;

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
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.approve.ApplyOrderAsset;
import com.syneren.physicalinventory.model.approve.ApplyReturnOrder;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyOrderAssetAdapter;
import com.syneren.physicalinventory.ui.approve.revert.BaseAddAssetRevertApplyFragment;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AddAssetRevertApplyContentFragment extends BaseAddAssetRevertApplyFragment {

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
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.mlStandardAssetSpec)
    CustomListView mlStandardAssetSpec;
    @BindView(R.id.mlAssetMessage)
    CustomListView mlAssetMessage;
    @BindView(R.id.tvApplyNumber)
    TextView tvApplyNumber;
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;

    /**
     * Deserialized from the "applyOrder" argument; every label and the asset list are read from
     * it.
     */
    private ApplyReturnOrder applyReturnOrder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The fragment must be created with an "applyOrder" Serializable argument. Without it this
        // is null and initView fails on its first getter.
        applyReturnOrder = (ApplyReturnOrder) getArguments().getSerializable("applyOrder");
        initView();
        return mView;
    }

    private void initView() {
        tvApplyPeople.setText(applyReturnOrder.getApplyEmployeeName());
        tvApplyPeopleCompany.setText(applyReturnOrder.getCompanyName());
        tvApplyPeopleDep.setText(applyReturnOrder.getDepartmentName());
        // Apply time is multiplied by 1000L so the product is computed as a long; a value such as
        // 1700000000 becomes 1700000000000 instead of overflowing int. Only the year-month-day
        // part is shown.
        tvApplyTime.setText(DateFormatUtil.longToString(applyReturnOrder.getApplyTime() * 1000L, "yyyy-MM-dd"));
        tvApplyExplain.setText(applyReturnOrder.getApplyRemark());

        List<ApplyOrderAsset> applyOrderAssets = applyReturnOrder.getAssets();
        // Sorts the order's own asset list in place by type name so assets of one type sit
        // together. Assets without a type name are placed after all named ones.
        Collections.sort(applyOrderAssets, new Comparator<ApplyOrderAsset>() {
            @Override
            public int compare(ApplyOrderAsset o1, ApplyOrderAsset o2) {
                if (o1.getAssetTypeName() == null || o2.getAssetTypeName() == null) {
                    return o1.getAssetTypeName() == null ? (o2.getAssetTypeName() == null ? 0 : 1) : -1;
                }
                // When both names are present this is plain String order, which is case-sensitive:
                // "Chair" sorts before "Desk", and "Desk" sorts before "desk".
                return o1.getAssetTypeName().compareTo(o2.getAssetTypeName());
            }
        });
        ApplyOrderAssetAdapter applyOrderAssetAdapter = new ApplyOrderAssetAdapter(mContext);
        applyOrderAssetAdapter.setSendOrReturn(false);
        applyOrderAssetAdapter.setApplyOrderAssets(applyOrderAssets);
        mlAssetMessage.setAdapter(applyOrderAssetAdapter);
        mlAssetMessage.addFooterView(new View(mContext));
        applyOrderAssetAdapter.notifyDataSetChanged();

        // Both count labels show the same number, the size of the sorted list.
        tvApplyNumber.setText(String.valueOf(applyOrderAssets.size()));
        tvCount.setText(String.valueOf(applyOrderAssets.size()));

        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                // Passes the fixed form id, the order's data JSON and ReadOnly true. Request code
                // 10024 identifies any result that comes back.
                intent.putExtra("AssetFormId", "c9e65817-01f0-4099-acdc-9a461c637d0f");
                intent.putExtra("CustomFields", applyReturnOrder.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivityForResult(intent, 10024);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_asset_revert_apply_content;
    }

}
