/*
 * Shows the finance section of the asset editor. The base class inflates the layout, and then this
 * fragment looks up the owning company and department, amount, original value, tax, residual rate,
 * in-account date and remark views, along with their container rows. The fragment itself is the
 * click listener only for the owning-company row. No field here is filled from an asset or written
 * back to one.
 */
package com.syneren.physicalinventory.ui.manage.activity.asset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syneren.physicalinventory.R;

public class EditAssetFinanceMessageFragment extends BaseEditAssetMessageFragment implements View.OnClickListener{

    private TextView tvOwnCompany,tvOwnDep;
    private Long ownCompanyId;
    private EditText etMoney,etOriginalValue,etTax,etResidualRate,etRemark;
    private TextView tvInAccountDate;
    private LinearLayout layoutProperty;
    private LinearLayout layoutAddProperty;
    private LinearLayout layoutOwnCompany, layoutOwnDep;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_asset_finance_mess;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run before initView, because the base call is what inflates mView and loads
        // the lookup lists.
        super.onCreateView(inflater, container, savedInstanceState);
        initView(mView);
        return mView;
    }

    private void initView(View v){
        tvOwnCompany = (TextView) v.findViewById(R.id.tvOwnCompany);
        tvOwnDep= (TextView) v.findViewById(R.id.tvOwnDep);
        etMoney= (EditText) v.findViewById(R.id.etMoney);
        etOriginalValue= (EditText) v.findViewById(R.id.etOriginalValue);
        etTax= (EditText) v.findViewById(R.id.etTax);
        etResidualRate= (EditText) v.findViewById(R.id.etResidualRate);
        tvInAccountDate= (TextView) v.findViewById(R.id.tvInAccountDate);
        etRemark= (EditText) v.findViewById(R.id.etRemark);
        layoutProperty= (LinearLayout) v.findViewById(R.id.layoutProperty);
        layoutAddProperty= (LinearLayout) v.findViewById(R.id.layoutAddProperty);
        layoutOwnCompany= (LinearLayout) v.findViewById(R.id.layoutOwnCompany);
        // Only this row is routed to onClick; the department and property rows get no listener
        // here.
        layoutOwnCompany.setOnClickListener(this);
        layoutOwnDep= (LinearLayout) v.findViewById(R.id.layoutOwnDep);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
        }
    }



}
