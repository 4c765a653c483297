/*
 * Shows the basic details of one ApplyChooseAsset: amount, owning and using company, department,
 * user, location, address, source, service life, remark and an optional signature photo. The views
 * are looked up once in onCreateView through initView. Later the host pushes an asset through
 * updateData, which stores it and refills the views in initData. onClick also reads the stored
 * asset, so tapping the other-fields row opens CustomFieldActivity for the last asset given.
 * Extension-field rows are built by addPropertyView into layoutProperty, and initData empties that
 * layout on each refresh.
 */
package com.syneren.physicalinventory.ui.manage.otherdetail.asset;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.ExtensionField;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.source.Source;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;

import java.util.ArrayList;
import java.util.List;

public class AssetBasicMessDetailFragment extends BaseAssetMessDetailFragment implements View.OnClickListener {

    private TextView tvMoney;
    private TextView tvOwnCompany;
    private TextView tvUseCompany;
    private TextView tvUseDep;
    private TextView tvUsePeople;
    private TextView tvSource;
    private TextView tvAddressType;
    private TextView tvAddress;
    private TextView tvRemark;
    private TextView tvUseYear;
    private LinearLayout layoutProperty;
    private ImageView imgSignaturePhoto;
    private LinearLayout layoutSiganturePhoto;
    private TextView tvNoLabel;

    /**
     * Last asset passed to updateData. It is null until then, and onClick checks it before
     * building the intent.
     */
    private ApplyChooseAsset asset;

    private LinearLayout rootOtherFeild;

    private Intent intent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call inflates the layout into mView, so initView must come after it; run
        // earlier, every lookup would be made on a null view.
        super.onCreateView(inflater, container, savedInstanceState);
        initView(mView);
        return mView;
    }

    private void initView(View view) {

        tvMoney = view.findViewById(R.id.tvMoney);
        tvOwnCompany = view.findViewById(R.id.tvOwnCompany);
        tvUseCompany = view.findViewById(R.id.tvUseCompany);
        tvUseDep = view.findViewById(R.id.tvUseDep);
        tvUsePeople = view.findViewById(R.id.tvUsePeople);
        tvAddressType = view.findViewById(R.id.tvAddressType);
        tvAddress = view.findViewById(R.id.tvAddress);
        tvUseYear = view.findViewById(R.id.tvUseYear);
        tvSource = view.findViewById(R.id.tvSource);
        layoutProperty = view.findViewById(R.id.layoutProperty);
        tvRemark = view.findViewById(R.id.tvRemark);
        imgSignaturePhoto = view.findViewById(R.id.imgSignaturePhoto);
        layoutSiganturePhoto = view.findViewById(R.id.layoutSiganturePhoto);
        tvNoLabel = view.findViewById(R.id.tvNoLabel);
        rootOtherFeild = view.findViewById(R.id.rootOtherFeild);
        // Only this row gets the fragment as its click listener, so onClick handles just this id.
        rootOtherFeild.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rootOtherFeild:
                // Before updateData there is no asset, so the tap is ignored.
                if (asset == null) {
                    break;
                }

                intent = new Intent(mContext, CustomFieldActivity.class);
                // Every extra comes from the stored asset except the fixed form id string and the
                // three boolean flags.
                intent.putExtra("AssetFormId", "ec2826ca-08ac-4eba-a629-ac2ce7b4f2a5");//AssetFormId
                intent.putExtra("ReadOnly", true);
                intent.putExtra("assetId", asset.getId());
                intent.putExtra("CustomFields", asset.getDataJson());
                intent.putExtra("AssetRequired", false);
                intent.putExtra("AssetExt", true);
                intent.putExtra("AssetTypeCode", asset.getAssetTypeCode());
                startActivity(intent);
                break;
        }
    }

    /**
     * Must be called after onCreateView, because initData writes straight into the views found in
     * initView.
     */
    public void updateData(ApplyChooseAsset asset) {
        this.asset = asset;

        initData();
    }

    private void initData() {
        // Any exception, including one from a null asset or from views not yet found, is printed
        // and stops the refill at that step. Views set before it keep their new values and later
        // ones keep their old text.
        try {

            tvMoney.setText(asset.getAmount() != null ? String.valueOf(asset.getAmount()) : "");
            tvOwnCompany.setText(asset.getOwnCompanyHierarchy());
            // Each using-side field prefers the hierarchy text and falls back to the plain name
            // when the hierarchy is null or empty. For example, an empty hierarchy with the name X
            // shows X.
            tvUseCompany.setText(!TextUtils.isEmpty(asset.getUseCompanyHierarchy()) ? asset.getUseCompanyHierarchy() : asset.getUseCompanyName());
            tvUseDep.setText(!TextUtils.isEmpty(asset.getUseDepartmentHierarchy()) ? asset.getUseDepartmentHierarchy() : asset.getUseDepartmentName());
            tvUsePeople.setText(!TextUtils.isEmpty(asset.getUser()) ? asset.getUser() : asset.getUserEmployeeName());

            tvAddressType.setText(!TextUtils.isEmpty(asset.getDistrictHierarchy()) ? asset.getDistrictHierarchy() : asset.getDistrictName());
            tvAddress.setText(asset.getAddress());

            // A fresh listener is set on every refresh, so its flag starts at true again. The
            // first tap sets flag false, clears the ellipsis and turns off single line to show the
            // full address. The next tap restores single line with an end ellipsis.
            tvAddress.setOnClickListener(new View.OnClickListener() {
                boolean flag = true;

                @Override
                public void onClick(View v) {
                    if (flag) {
                        flag = false;
                        tvAddress.setEllipsize(null);
                    } else {
                        flag = true;
                        tvAddress.setEllipsize(TextUtils.TruncateAt.END);
                    }
                    // Runs after setEllipsize in both branches; flag true means single line.
                    tvAddress.setSingleLine(flag);
                }
            });
            tvUseYear.setText(String.valueOf(asset.getServiceLife()));

            // Maps the numeric source code to a localized name: 1 buy in, 2 self built, 3 lease, 4
            // donate, 5 other. A code of 3 yields the lease string, and a code outside 1..5 leaves
            // the text empty.
            String sourceName = "";
            List<Source> sList = new ArrayList<>();
            sList.add(new Source(1, getResources().getString(R.string.buy_in)));
            sList.add(new Source(2, getResources().getString(R.string.self_built)));
            sList.add(new Source(3, getResources().getString(R.string.lease)));
            sList.add(new Source(4, getResources().getString(R.string.donate)));
            sList.add(new Source(5, getResources().getString(R.string.other)));

            for (int i = 0; i < sList.size(); i++) {
                Source source = sList.get(i);
                if (source.getId() == asset.getSource()){
                    sourceName = source.getSourceName();
                }
            }
            tvSource.setText(sourceName);

            tvRemark.setText(asset.getComment());

            // Clears the shared extension-field list and its row views, so a new asset does not
            // show the previous asset's fields.
            showPropertys.clear();
            layoutProperty.removeAllViews();

            // When isShowSignaturePic accepts the status and path, the photo row is shown and the
            // image loaded; otherwise the row is hidden.
            if (SignatureState.isShowSignaturePic(asset.getSignatureStatus(), asset.getSignaturePicturePath())) {
                layoutSiganturePhoto.setVisibility(View.VISIBLE);
                // A path containing http anywhere is loaded as it is; any other path is prefixed
                // with a fixed image host. Loading uses the app-wide display options.
                ImageLoader.getInstance().displayImage(
                        asset.getSignaturePicturePath().contains("http") ?
                                asset.getSignaturePicturePath() :
                                "https://images.example" + asset.getSignaturePicturePath()
                        , imgSignaturePhoto, MyApplication.displayImageOptions);

            } else {
                layoutSiganturePhoto.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one name/value row and appends it to layoutProperty. Field type 1, or a value longer
     * than 20 characters, uses the _v item layout, so a 21-character value of any type does. Null
     * or shorter values of other types use the plain item layout.
     */
    private void addPropertyView(ExtensionField property) {

        View root;
        if (property.getFieldType() == 1 || (property.getValue() != null && property.getValue().length() > 20)) {
            // Inflated against layoutProperty to get layout params but not attached, so the
            // explicit addView below adds the row exactly once.
            root = LayoutInflater.from(mContext).inflate(R.layout.item_asset_property_show_v, layoutProperty, false);
        } else {
            root = LayoutInflater.from(mContext).inflate(R.layout.item_asset_property_show, layoutProperty, false);
        }
        TextView tvFieldName = root.findViewById(R.id.tvFieldName);
        TextView tvFieldValue = root.findViewById(R.id.tvFieldValue);
        tvFieldName.setText(property.getName());
        tvFieldValue.setText(property.getValue());
        layoutProperty.addView(root);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_asset_basic_mess_detail;
    }
}
