/*
 * Collects an asset's finance fields and lets the user choose the owning company. The first entry
 * of the inherited ownCompanyList is preselected. Tapping the company row opens
 * ChooseCompanyActivity with request code 10003, and its result replaces the stored company id and
 * shown name. The edit and text fields are bound here, but this class reads no values back from
 * them.
 */
package com.syneren.physicalinventory.ui.manage.activity.asset;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.ui.manage.choose.ChooseCompanyActivity;

import java.util.ArrayList;

/**
 * 添加资产的财务信息
 */
public class AddAssetFinanceMessageFragment extends BaseAddAssetMessageFragment implements View.OnClickListener {

    private LinearLayout layoutOwnCompany;
    private LinearLayout layoutOwnDep;

    private EditText etMoney;
    private EditText etOriginalValue;
    private EditText etTax;
    private EditText etResidualRate;
    private TextView tvInAccountDate;
    private EditText etRemark;

    private LinearLayout layoutProperty;
    private LinearLayout layoutAddProperty;

    /**
     * Id of the selected owning company. It stays null until a company is preselected from
     * ownCompanyList or chosen in ChooseCompanyActivity.
     */
    private Long ownCompanyId;
    private TextView tvOwnCompany;
    private TextView tvOwnDep;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_asset_finance_mess;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        initView(mView);

        return mView;
    }

    private void initView(View view) {
        tvOwnCompany = (TextView) view.findViewById(R.id.tvOwnCompany);
        tvOwnDep= (TextView) view.findViewById(R.id.tvOwnDep);

        etMoney = (EditText) view.findViewById(R.id.etMoney);
        etOriginalValue = (EditText) view.findViewById(R.id.etOriginalValue);
        etTax = (EditText) view.findViewById(R.id.etTax);
        etResidualRate = (EditText) view.findViewById(R.id.etResidualRate);
        tvInAccountDate = (TextView) view.findViewById(R.id.tvInAccountDate);
        etRemark = (EditText) view.findViewById(R.id.etRemark);
        layoutProperty = (LinearLayout) view.findViewById(R.id.layoutProperty);
        layoutAddProperty = (LinearLayout) view.findViewById(R.id.layoutAddProperty);

        layoutOwnCompany = (LinearLayout) view.findViewById(R.id.layoutOwnCompany);
        layoutOwnDep = (LinearLayout) view.findViewById(R.id.layoutOwnDep);

        layoutOwnCompany.setOnClickListener(this);
        layoutOwnDep.setOnClickListener(this);

        // ownCompanyList comes from the base class. If it is null or empty, nothing is preselected
        // and the company row keeps its layout text.
        if (ownCompanyList != null && ownCompanyList.size() > 0) {
            ownCompanyId = ownCompanyList.get(0).getId();
            tvOwnCompany.setText(ownCompanyList.get(0).getName());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutOwnCompany:
                // Code 10003 routes the chosen company to the matching case in onActivityResult.
                startActivityForResult(new Intent(mContext, ChooseCompanyActivity.class), 10003);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK changes the selection. A cancelled choice keeps the current company id
        // and name.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode){
                    case 10003:
                        // The result extra "company" holds an ArrayList of NewCompany, and only
                        // its first element is used. A null or empty list leaves the current
                        // selection unchanged.
                        ArrayList<NewCompany> newCompanies= (ArrayList<NewCompany>) data.getSerializableExtra("company");
                        if(newCompanies!=null&&newCompanies.size()>0) {
                            NewCompany newCompany=newCompanies.get(0);
                            ownCompanyId=newCompany.getId();
                            tvOwnCompany.setText(newCompany.getName());
                        }
                        break;
                }
                break;
            case Activity.RESULT_CANCELED:

                break;
        }
    }
}
