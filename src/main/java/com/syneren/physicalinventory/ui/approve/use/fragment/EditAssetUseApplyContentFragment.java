/*
 * Shows a read-only summary of one use-application order, taken from the fragment arguments under
 * the key "applyOrder". onCreateView calls the base onCreateView before any bound field is
 * touched, stores the order, runs initView and returns the base class's mView. initView fills the
 * applicant text fields and gives each of the three lists (standard specs, asset types, individual
 * assets) its own adapter. It hides the title row of any list that is null or empty and writes
 * per-section and overall counts. Tapping the other-fields row opens CustomFieldActivity read-only
 * with the order's JSON data.
 */
package com.syneren.physicalinventory.ui.approve.use.fragment;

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
import com.syneren.physicalinventory.model.approve.ApplyOrderAsset;
import com.syneren.physicalinventory.model.approve.ApplyOrderAssetSpec;
import com.syneren.physicalinventory.model.approve.ApplyOrderAssetType;
import com.syneren.physicalinventory.model.approve.ApplyUseOrder;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyAssetTypeAdapter;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyOrderAssetAdapter;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyStandardSpecAdapter;
import com.syneren.physicalinventory.ui.approve.use.BaseEditAssetUseApplyFragment;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;

import java.util.List;

public class EditAssetUseApplyContentFragment extends BaseEditAssetUseApplyFragment {

    /**
     * Set once in onCreateView; the click listener built in initView reads it again later, so it
     * must stay assigned while the view exists.
     */
    private ApplyUseOrder applyUseOrder;

    @BindView(R.id.tvApplyPeople)
    TextView tvApplyPeople;
    @BindView(R.id.tvApplyTime)
    TextView tvApplyTime;
    @BindView(R.id.tvApplyPeopleCompany)
    TextView tvApplyPeopleCompany;
    @BindView(R.id.tvApplyPeopleDep)
    TextView tvApplyPeopleDep;
    @BindView(R.id.tvApplyUseTime)
    TextView tvApplyUseTime;
    @BindView(R.id.tvApplyExplain)
    TextView tvApplyExplain;
    @BindView(R.id.mlStandardAssetSpec)
    CustomListView mlStandardAssetSpec;
    @BindView(R.id.mlAssetMessage)
    CustomListView mlAssetMessage;
    @BindView(R.id.tvApplyNumber)
    TextView tvApplyNumber;
    @BindView(R.id.tvStandardSpecCount)
    TextView tvStandardSpecCount;
    @BindView(R.id.layoutStandardSpecTitle)
    LinearLayout layoutStandardSpecTitle;
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;
    @BindView(R.id.layoutAssetTitle)
    LinearLayout layoutAssetTitle;
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;
    @BindView(R.id.tvAssetTypeCount)
    TextView tvAssetTypeCount;
    @BindView(R.id.mlAssetType)
    CustomListView mlAssetType;
    @BindView(R.id.layoutAssetTypeTitle)
    LinearLayout layoutAssetTypeTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // The argument must be put under exactly this key; if it is missing, getSerializable
        // returns null and initView leaves every view unfilled.
        applyUseOrder = (ApplyUseOrder) getArguments().getSerializable("applyOrder");
        initView();
        return mView;
    }

    private void initView() {
        // With no order there is nothing to show, so adapters, counts and the click listener are
        // all skipped.
        if(applyUseOrder==null)
            return;
        // Any exception below is only printed, so a failure partway leaves the views set so far
        // filled and the rest untouched.
        try {
            tvApplyPeople.setText(applyUseOrder.getApplyEmployeeName());
            tvApplyPeopleCompany.setText(applyUseOrder.getCompanyName());
            tvApplyPeopleDep.setText(applyUseOrder.getDepartmentName());

            // The stored apply time is multiplied by 1000 before formatting, so a stored value of
            // 1 becomes 1000; the long multiply avoids int overflow.
            tvApplyTime.setText(DateFormatUtil.longToString(applyUseOrder.getApplyTime()*1000L,
                    "yyyy-MM-dd HH:mm"));

            tvApplyExplain.setText(applyUseOrder.getApplyRemark());

            // Sums the quantity field of each spec entry, not the number of entries: quantities 2
            // and 3 give 5.
            int specNumber = 0;
            List<ApplyOrderAssetSpec> applyOrderAssetSpecList = applyUseOrder.getSpecifications();
            if (applyOrderAssetSpecList == null || applyOrderAssetSpecList.size() == 0) {
                layoutStandardSpecTitle.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < applyOrderAssetSpecList.size(); i++) {
                    specNumber += applyOrderAssetSpecList.get(i).getQuantity();
                }
            }
            // The adapter is attached even when the list is null or empty; only the section title
            // is hidden in that case.
            ApplyStandardSpecAdapter applyStandardSpecAdapter = new ApplyStandardSpecAdapter(mContext);
            applyStandardSpecAdapter.setApplyOrderAssetSpecs(applyOrderAssetSpecList);
            mlStandardAssetSpec.setAdapter(applyStandardSpecAdapter);
            mlStandardAssetSpec.addFooterView(new View(mContext));
            applyStandardSpecAdapter.notifyDataSetChanged();

            // Same rule as the spec section: the type count is the sum of each entry's quantity.
            int typeNumber = 0;
            List<ApplyOrderAssetType> applyOrderAssetTypeList = applyUseOrder.getAssetTypes();
            if(applyOrderAssetTypeList==null||applyOrderAssetTypeList.size()==0) {
                layoutAssetTypeTitle.setVisibility(View.GONE);
            }else{
                for(int i=0;i<applyOrderAssetTypeList.size();i++){
                    typeNumber+=applyOrderAssetTypeList.get(i).getQuantity();
                }
            }
            ApplyAssetTypeAdapter applyAssetTypeAdapter = new ApplyAssetTypeAdapter(mContext);
            applyAssetTypeAdapter.setApplyOrderAssetTypes(applyOrderAssetTypeList);
            mlAssetType.setAdapter(applyAssetTypeAdapter);
            mlAssetType.addFooterView(new View(mContext));
            applyAssetTypeAdapter.notifyDataSetChanged();

            List<ApplyOrderAsset> applyOrderAssetList = applyUseOrder.getAssets();
            if(applyOrderAssetList==null||applyOrderAssetList.size()==0) {
                layoutAssetTitle.setVisibility(View.GONE);
            }else {
                // When standard specs exist the asset title sits flush below them; otherwise it
                // gets a 10dp top margin, converted to pixels for the current screen density.
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if(applyOrderAssetSpecList!=null&&applyOrderAssetSpecList.size()>0){
                    linearLayoutParams.setMargins(0,0,0,0);
                }else{
                    linearLayoutParams.setMargins(0, DensityUtils.dp2px(mContext,10), 0, 0);
                }
                layoutAssetTitle.setLayoutParams(linearLayoutParams);
            }
            ApplyOrderAssetAdapter applyOrderAssetAdapter = new ApplyOrderAssetAdapter(mContext);
            // Called before the data is handed over and the adapter is attached.
            applyOrderAssetAdapter.setSendOrReturn(true);
            applyOrderAssetAdapter.setApplyOrderAssets(applyOrderAssetList);
            mlAssetMessage.setAdapter(applyOrderAssetAdapter);
            mlAssetMessage.addFooterView(new View(mContext));
            applyOrderAssetAdapter.notifyDataSetChanged();

            // The grand total mixes summed quantities with a plain asset count: spec quantities 2
            // and 3, one type of quantity 1 and a list of 4 assets give 5 + 1 + 4 = 10.
            tvApplyNumber.setText(String.valueOf(specNumber + typeNumber + (applyOrderAssetList == null ? 0 : applyOrderAssetList.size())));
            tvStandardSpecCount.setText(String.valueOf(specNumber));

            // Individual assets are counted by list size, with null treated as zero.
            tvAssetCount.setText(String.valueOf(applyOrderAssetList == null ? 0 : applyOrderAssetList.size()));
            tvAssetTypeCount.setText(String.valueOf(typeNumber));

            // Registered even when the order has no custom data; the JSON is read only when the
            // row is tapped.
            rootOtherFeild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent customFieldsIntent = new Intent(mContext, CustomFieldActivity.class);
                    customFieldsIntent.putExtra("AssetFormId","d4903a6c-a27e-41bb-becb-891deb48f64a");
                    customFieldsIntent.putExtra("CustomFields",applyUseOrder.getDataJson());
                    // The read-only flag and the two extras must match the keys
                    // CustomFieldActivity reads.
                    customFieldsIntent.putExtra("ReadOnly", true);
                    // Started for a result, but this class overrides no result handler.
                    startActivityForResult(customFieldsIntent, 10024);
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The layout the base class is given for this fragment; it must contain every id bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_asset_use_apply_content;
    }
}
