package com.syneren.physicalinventory.ui.signature.assetmanage.asset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrofen.baseutils.DateFormatUtil;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;

/**
 * Shows an asset's maintenance details: vendor, vendor contact and phone, maintainer, maintenance
 * expiry date and memo. onCreateView binds the views first, then reads the asset from the "asset"
 * argument and fills the views in initData. Everything comes from that asset, and no request is
 * made.
 */
public class AssetSignatureMaintenanceDetailFragment extends BaseAssetSignatureMessDetailFragment {
    private TextView tvSupplier;
    private TextView tvLinkMan;
    private TextView tvContactWay;
    private TextView tvRepairManager;
    private TextView tvRepairDueDate;
    private TextView tvRepairRemark;
    private ApplyChooseAsset asset;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_asset_signature_maintenance_detail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        initView(mView);
        Bundle arguments = getArguments();
        if (arguments != null){
            asset = (ApplyChooseAsset) arguments.getSerializable("asset");
        }
        initData();
        return mView;
    }

    private void initView(View mView) {
        tvSupplier = (TextView) mView.findViewById(R.id.tvSupplier);
        tvLinkMan = (TextView) mView.findViewById(R.id.tvLinkMan);
        tvContactWay = (TextView) mView.findViewById(R.id.tvContactWay);
        tvRepairManager = (TextView) mView.findViewById(R.id.tvRepairManager);
        tvRepairDueDate = (TextView) mView.findViewById(R.id.tvRepairDueDate);
        tvRepairRemark = (TextView) mView.findViewById(R.id.tvRepairRemark);
    }
    private void initData() {
        // With no asset, every field keeps its layout text.
        if (asset == null) return;
        tvSupplier.setText(asset.getVendor());
        tvLinkMan.setText(asset.getVendorContacts());
        tvContactWay.setText(asset.getVendorPhoneNumber());
        tvRepairManager.setText(asset.getMaintainerName());
        // The expiry date is stored in seconds and is multiplied by 1000 before formatting as
        // yyyy-MM-dd. A null date shows as blank.
        tvRepairDueDate.setText(asset.getMaintenanceExpiredDate() == null ? "" :
                DateFormatUtil.longToString(asset.getMaintenanceExpiredDate().longValue()*1000L,"yyyy-MM-dd"));
        tvRepairRemark.setText(asset.getMaintenanceMemo());

    }
}
