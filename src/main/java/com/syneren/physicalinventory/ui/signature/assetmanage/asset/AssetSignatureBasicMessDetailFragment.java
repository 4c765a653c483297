package com.syneren.physicalinventory.ui.signature.assetmanage.asset;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.ExtensionField;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.source.Source;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a read-only view of an asset's basic fields from the "asset" argument. onCreateView runs
 * the base inflation, reads the asset, binds the views in initView and fills them in initData.
 * Tapping the other-fields row opens CustomFieldActivity with the asset's id, custom-field JSON
 * and type code. addPropertyView inflates one name/value row for an extension field and appends it
 * to layoutProperty.
 */
public class AssetSignatureBasicMessDetailFragment extends BaseAssetSignatureMessDetailFragment {
    private TextView tvMoney;
    private TextView tvOwnCompany;
    private TextView tvUseCompany;
    private TextView tvUseDep;
    private TextView tvUsePeople;
    private TextView tvAddressType;
    private TextView tvAddress;
    private TextView tvUseYear;
    private TextView tvSource;
    private LinearLayout layoutProperty;
    private TextView tvRemark;
    private TextView tvRFID;
    private ApplyChooseAsset asset;
    /**
     * Reassigned with a new Intent on every tap of the other-fields row.
     */
    private Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_asset_signature_basic_mess_detail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null){
            asset = (ApplyChooseAsset) arguments.getSerializable("asset");
        }
        initView(mView);
        initData();
        return mView;
    }
    private void initView(View mView) {
        tvMoney = (TextView) mView.findViewById(R.id.tvMoney);
        tvOwnCompany = (TextView) mView.findViewById(R.id.tvOwnCompany);
        tvUseCompany = (TextView) mView.findViewById(R.id.tvUseCompany);
        tvUseDep = (TextView) mView.findViewById(R.id.tvUseDep);
        tvUsePeople = (TextView) mView.findViewById(R.id.tvUsePeople);
        tvAddressType = (TextView) mView.findViewById(R.id.tvAddressType);
        tvAddress = (TextView) mView.findViewById(R.id.tvAddress);
        tvUseYear = (TextView) mView.findViewById(R.id.tvUseYear);
        tvSource = (TextView) mView.findViewById(R.id.tvSource);
        layoutProperty = (LinearLayout) mView.findViewById(R.id.layoutProperty);
        tvRemark = (TextView) mView.findViewById(R.id.tvRemark);
        tvRFID = (TextView) mView.findViewById(R.id.tvRFID);
        LinearLayout rootOhterFeild = (LinearLayout) mView.findViewById(R.id.rootOtherFeild);
        // The listener reads asset when the row is tapped, not when it is bound. It assumes the
        // "asset" argument was supplied, because it dereferences asset without a check.
        rootOhterFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "ec2826ca-08ac-4eba-a629-ac2ce7b4f2a5");
                // The extras pass true for ReadOnly and AssetExt and false for AssetRequired, so
                // CustomFieldActivity gets the same flags on every tap.
                intent.putExtra("ReadOnly", true);
                intent.putExtra("assetId", asset.getId());
                intent.putExtra("CustomFields", asset.getDataJson());
                intent.putExtra("AssetTypeCode", asset.getAssetTypeCode());
                intent.putExtra("AssetExt", true);
                intent.putExtra("AssetRequired",false);
                startActivity(intent);
            }
        });
    }
    private void initData() {
        // With no asset, every text view keeps its layout default.
        if (asset == null) return;
        // A null or zero amount shows as blank instead of "0". Any other amount is shown through
        // String.valueOf.
        tvMoney.setText(asset.getAmount() == null ||asset.getAmount() == 0 ? "" : String.valueOf(asset.getAmount()));
        tvOwnCompany.setText(asset.getOwnCompanyName());
        tvUseCompany.setText(asset.getUseCompanyName());
        tvUseDep.setText(asset.getUseDepartmentName());
        // The user text is preferred. The employee name is used only when the user text is null or
        // empty.
        tvUsePeople.setText(TextUtils.isEmpty(asset.getUser()) ? asset.getUserEmployeeName() : asset.getUser());
        tvAddressType.setText(asset.getDistrictName());
        tvAddress.setText(asset.getAddress());
        // Unlike the amount, service life is always rendered, so a zero shows as "0".
        tvUseYear.setText(String.valueOf(asset.getServiceLife()));
        // Source ids 1 to 5 map to localized labels. For example, an asset source of 3 selects the
        // lease label.
        List<Source> sources = new ArrayList<>();
        sources.add(new Source(1L,getResources().getString(R.string.buy_in)));
        sources.add(new Source(2L,getResources().getString(R.string.self_built)));
        sources.add(new Source(3L,getResources().getString(R.string.lease)));
        sources.add(new Source(4L,getResources().getString(R.string.donate)));
        sources.add(new Source(5L,getResources().getString(R.string.other)));
        // If no id matches, sourceName stays "" and the source field is blank.
        String sourceName = "";
        for (int i = 0; i < sources.size(); i++) {
            Source source = sources.get(i);
            if(source.getId() == asset.getSource()){
                sourceName =  source.getSourceName();
            }
        }
        tvSource.setText(sourceName);
        tvRemark.setText(asset.getComment());
        tvRFID.setText(asset.getRfid());


    }
    private void addPropertyView(ExtensionField property) {
        View view;
        // The vertical row layout is used for field type 1 or for a value longer than 20
        // characters. A 25-character value gets item_signature_property_v. A 10-character value of
        // any other type, or a null value, gets the horizontal item_signature_property.
        if (property.getFieldType() == 1 || (property.getValue() != null && property.getValue().length() > 20)){
            // Inflating with attachToRoot false keeps the parent's layout params. The row is added
            // explicitly with addView at the end.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_signature_property_v, layoutProperty, false);
        }else{
            view = LayoutInflater.from(mContext).inflate(R.layout.item_signature_property, layoutProperty, false);
        }
        TextView tvFieldName = (TextView) view.findViewById(R.id.tvFieldName);
        TextView tvFieldValue = (TextView) view.findViewById(R.id.tvFieldValue);
        tvFieldName.setText(property.getName());
        tvFieldValue.setText(property.getValue());
        layoutProperty.addView(view);
    }
}
