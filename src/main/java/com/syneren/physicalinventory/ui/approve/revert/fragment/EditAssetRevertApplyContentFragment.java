/*
 * Shows a read-only summary of a return application. It reads an ApplyReturnOrder from the
 * fragment arguments, fills the applicant, date and remark labels, and lists the order's assets
 * sorted by type name. initView writes into the @BindView fields, so it runs only after
 * super.onCreateView, which must inflate getLayoutId's layout into mView and bind those views.
 * Tapping the other-fields row opens CustomFieldActivity with the order's custom-field JSON and
 * the ReadOnly flag set.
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
import com.syneren.physicalinventory.ui.approve.revert.BaseEditAssetRevertApplyFragment;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EditAssetRevertApplyContentFragment extends BaseEditAssetRevertApplyFragment {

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
     * Set once in onCreateView from the "applyOrder" argument. Both initView and the click
     * listener read it, so it must be set before either of them runs.
     */
    private ApplyReturnOrder applyReturnOrder;

    /**
     * This layout must contain every ID bound above, because the required lookups fail on any ID
     * that is missing.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_asset_revert_apply_content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The argument must be present and must be an ApplyReturnOrder: a missing key gives null,
        // and initView then throws at its first getter call.
        applyReturnOrder = (ApplyReturnOrder) getArguments().getSerializable("applyOrder");
        initView();
        return mView;
    }

    private void initView() {
        tvApplyPeople.setText(applyReturnOrder.getApplyEmployeeName());
        tvApplyPeopleCompany.setText(applyReturnOrder.getCompanyName());
        tvApplyPeopleDep.setText(applyReturnOrder.getDepartmentName());
        // The value is multiplied by 1000, so getApplyTime() is treated as seconds; for example,
        // 1700000000 becomes 1700000000000 ms before formatting. The L suffix keeps the product in
        // long arithmetic even if the getter returns an int.
        tvApplyTime.setText(DateFormatUtil.longToString(applyReturnOrder.getApplyTime() * 1000L, "yyyy-MM-dd"));
        tvApplyExplain.setText(applyReturnOrder.getApplyRemark());

        List<ApplyOrderAsset> assets = applyReturnOrder.getAssets();

        // Sorts by asset type name, ascending, in place on the list the order returns. Assets
        // whose name is null sort after all named assets. getAssets() must not return null, because
        // the sort and size() both dereference it.
        Collections.sort(assets, new Comparator<ApplyOrderAsset>() {
            @Override
            public int compare(ApplyOrderAsset applyOrderAsset, ApplyOrderAsset t1) {
                if (applyOrderAsset.getAssetTypeName() != null && t1.getAssetTypeName() != null) {
                    return applyOrderAsset.getAssetTypeName().compareTo(t1.getAssetTypeName());
                }
                // Example: names "B", null and "A" sort to "A", "B", null. Two null names compare
                // as 0, and Collections.sort is stable, so null-named assets keep the order they
                // had before.
                return applyOrderAsset.getAssetTypeName() == null ? (t1.getAssetTypeName() == null ? 0 : 1) : -1;
            }
        });
        ApplyOrderAssetAdapter orderAssetAdapter = new ApplyOrderAssetAdapter(mContext);
        orderAssetAdapter.setSendOrReturn(false);
        orderAssetAdapter.setApplyOrderAssets(assets);
        mlAssetMessage.setAdapter(orderAssetAdapter);

        mlAssetMessage.addFooterView(new View(mContext));
        orderAssetAdapter.notifyDataSetChanged();
        // Both count labels show the size of the sorted list, so an order with no assets shows 0
        // in each.
        tvApplyNumber.setText(String.valueOf(assets.size()));
        tvCount.setText(String.valueOf(assets.size()));
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //查看自定义字段明细
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                // The form ID is a fixed string, and the custom fields are passed straight from
                // the order's DataJson. The activity therefore sees the values this order was
                // loaded with.
                intent.putExtra("AssetFormId", "c9e65817-01f0-4099-acdc-9a461c637d0f");
                intent.putExtra("CustomFields", applyReturnOrder.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivityForResult(intent, 10024);
            }
        });
    }
}
