/*
 * Shows one asset's maintenance data: vendor, vendor contact and phone, maintainer, maintenance
 * expiry date and memo. Views are found in onCreateView, and each updateData call stores the asset
 * and rewrites them all in initData, so updateData must follow onCreateView.
 */
package com.syneren.physicalinventory.ui.manage.otherdetail.asset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrofen.baseutils.DateFormatUtil;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;

public class AssetMaintenanceDetailFragment extends BaseAssetMessDetailFragment {

    private TextView tvSupplier;
    private TextView tvLinkMan;
    private TextView tvContactWay;
    private TextView tvRepairManager;
    private TextView tvRepairDueDate;
    private TextView tvRepairRemark;

    private ApplyChooseAsset asset;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        initView(mView);
        return mView;
    }

    private void initView(View view) {
        tvSupplier = view.findViewById(R.id.tvSupplier);
        tvLinkMan = view.findViewById(R.id.tvLinkMan);
        tvContactWay = view.findViewById(R.id.tvContactWay);
        tvRepairManager = view.findViewById(R.id.tvRepairManager);
        tvRepairDueDate = view.findViewById(R.id.tvRepairDueDate);
        tvRepairRemark = view.findViewById(R.id.tvRepairRemark);
    }

    public void updateData(ApplyChooseAsset asset) {
        this.asset = asset;

        initData();
    }

    private void initData() {
        // A null asset or unset views throw on the first line. The exception is printed and the
        // remaining views keep their old text.
        try {
            tvSupplier.setText(asset.getVendor());
            tvLinkMan.setText(asset.getVendorContacts());
            tvContactWay.setText(asset.getVendorPhoneNumber());

            tvRepairManager.setText(asset.getMaintainerName());
            // The expiry is stored in seconds and multiplied by 1000L as a long before formatting;
            // a null expiry shows as empty.
            tvRepairDueDate.setText(asset.getMaintenanceExpiredDate() != null ? DateFormatUtil.longToString(asset.getMaintenanceExpiredDate().longValue() * 1000L,"yyyy-MM-dd") : "");
            tvRepairRemark.setText(asset.getMaintenanceMemo());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_asset_maintenance_detail;
    }
}
