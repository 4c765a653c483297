/*
 * Fills a read-only view of an ApplyHcOutOrder received in the arguments under "applyOrder",
 * inside a BaseEditHcOutApplyFragment. onCreateView first lets the base class build the view, then
 * stores the order in hcOutOrder and calls initView to write applicant, company, department, apply
 * date, remark, product list and product count. The same hcOutOrder is read later by the
 * other-fields click listener, which opens CustomFieldActivity in read-only mode with the order's
 * custom-field data.
 */
package com.syneren.physicalinventory.ui.approve.consumable.fragment;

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
import com.syneren.physicalinventory.model.approve.ApplyHcOutOrder;
import com.syneren.physicalinventory.model.approve.ApplyHcProduct;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyHcOutProductAdapter;
import com.syneren.physicalinventory.ui.approve.consumable.BaseEditHcOutApplyFragment;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;

import java.util.List;

public class EditHcOutApplyContentFragment extends BaseEditHcOutApplyFragment implements View.OnClickListener {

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
    @BindView(R.id.mlHcOutMessage)
    CustomListView mlHcOutMessage;
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;

    /**
     * Assigned in onCreateView before initView runs; both the views and the click listener read
     * it.
     */
    private ApplyHcOutOrder hcOutOrder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hc_out_apply_content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A missing "applyOrder" entry gives null and initView then throws NullPointerException;
        // an entry of another type throws ClassCastException here.
        hcOutOrder = (ApplyHcOutOrder) getArguments().getSerializable("applyOrder");
        initView();
        return mView;
    }

    private void initView() {
        tvApplyPeople.setText(hcOutOrder.getApplyEmployeeName());
        tvApplyPeopleCompany.setText(hcOutOrder.getCompanyName());
        tvApplyPeopleDep.setText(hcOutOrder.getDepartmentName());
        // Multiplying by 1000L keeps the product in long range before formatting to
        // year-month-day; e.g. 86400 becomes 86400000.
        tvApplyTime.setText(DateFormatUtil.longToString(hcOutOrder.getApplyTime() * 1000L, "yyyy-MM-dd"));
        tvApplyExplain.setText(hcOutOrder.getApplyRemark());
        List<ApplyHcProduct> products = hcOutOrder.getProducts();
        ApplyHcOutProductAdapter productAdapter = new ApplyHcOutProductAdapter(mContext);
        productAdapter.setProducts(products);
        mlHcOutMessage.setAdapter(productAdapter);
        mlHcOutMessage.addFooterView(new View(mContext));
        // Shows the list size, so products must be non-null; an empty list shows 0.
        tvCount.setText(String.valueOf(products.size()));
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ReadOnly true is passed with a fixed form id and the order's dataJson as
                // CustomFields; any result arrives with request code 10024.
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "f0a0e41c-db93-42b9-8d72-b72cf5ab7b00");
                intent.putExtra("CustomFields", hcOutOrder.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivityForResult(intent, 10024);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
