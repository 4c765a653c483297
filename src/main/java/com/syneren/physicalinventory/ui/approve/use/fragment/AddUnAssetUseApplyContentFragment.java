/*
 * Fills a read-only detail view of a use application from an ApplyUseOrder passed in the fragment
 * arguments. onCreateView lets the base class build the view, reads the order, then initView
 * copies the applicant fields into text views, hands the specification list and the asset list to
 * two list adapters, and computes the counts shown in the headers. Each section title is hidden
 * when its list is null or empty, and the asset title's top margin depends on whether the spec
 * section is present. A tap on the extra-fields row opens CustomFieldActivity with the order's
 * JSON data.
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
import com.syneren.physicalinventory.model.approve.ApplyUseOrder;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyOrderAssetAdapter;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyStandardSpecAdapter;
import com.syneren.physicalinventory.ui.approve.use.BaseAddUnAssetUseApplyFragment;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;

import java.util.List;

public class AddUnAssetUseApplyContentFragment extends BaseAddUnAssetUseApplyFragment {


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

    /**
     * Set once in onCreateView and read both by initView and later by the click listener, so it
     * must be non-null before either runs.
     */
    private ApplyUseOrder applyUseOrder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Requires arguments holding an ApplyUseOrder under "applyOrder"; without them initView
        // fails on the null order. The super call comes first because initView depends on the
        // bound view fields and mView being ready.
        applyUseOrder = (ApplyUseOrder) getArguments().getSerializable("applyOrder");
        initView();
        return mView;
    }

    private void initView() {

        tvApplyPeople.setText(applyUseOrder.getApplyEmployeeName());
        tvApplyPeopleCompany.setText(applyUseOrder.getCompanyName());
        tvApplyPeopleDep.setText(applyUseOrder.getDepartmentName());
        // Scaling by 1000L treats the stored time as seconds, and the long literal keeps the
        // product in long arithmetic so large values cannot overflow int.
        tvApplyTime.setText(DateFormatUtil.longToString(applyUseOrder.getApplyTime() * 1000L, "yyyy-MM-dd HH:mm"));
        tvApplyExplain.setText(applyUseOrder.getApplyRemark());

        List<ApplyOrderAssetSpec> applyOrderAssetSpecs = applyUseOrder.getSpecifications();

        // Sum of each spec line's quantity, not the number of lines: quantities 2 and 3 give 5.
        // Stays 0 when the list is null or empty.
        int specCount = 0;
        if (applyOrderAssetSpecs == null || applyOrderAssetSpecs.size() == 0) {
            layoutStandardSpecTitle.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < applyOrderAssetSpecs.size(); i++) {
                specCount += applyOrderAssetSpecs.get(i).getQuantity();
            }
        }

        // The adapter is attached even when the spec list is null or empty; only the title is
        // hidden in that case.
        ApplyStandardSpecAdapter applyStandardSpecAdapter = new ApplyStandardSpecAdapter(mContext);
        applyStandardSpecAdapter.setApplyOrderAssetSpecs(applyOrderAssetSpecs);
        mlStandardAssetSpec.setAdapter(applyStandardSpecAdapter);
        // An empty footer view is appended after the last row of the list.
        mlStandardAssetSpec.addFooterView(new View(mContext));
        applyStandardSpecAdapter.notifyDataSetChanged();
        List<ApplyOrderAsset> applyOrderAssets = applyUseOrder.getAssets();
        if (applyOrderAssets == null || applyOrderAssets.size() == 0) {
            layoutAssetTitle.setVisibility(View.GONE);
        } else {
            // Replaces the title's layout params outright, so margins set in the layout file are
            // dropped in favour of these.
            LinearLayout.LayoutParams layoutCondition = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // only offset the asset title when no spec section sits above it
            if (applyOrderAssetSpecs != null && applyOrderAssetSpecs.size() > 0) {
                layoutCondition.setMargins(0, 0, 0, 0);
            } else {
                // 10 dp converted to pixels for the current screen density.
                layoutCondition.setMargins(0, DensityUtils.dp2px(mContext, 10.0F), 0, 0);
            }
            layoutAssetTitle.setLayoutParams(layoutCondition);
        }


        ApplyOrderAssetAdapter applyOrderAssetAdapter = new ApplyOrderAssetAdapter(mContext);
        applyOrderAssetAdapter.setSendOrReturn(true);
        applyOrderAssetAdapter.setApplyOrderAssets(applyOrderAssets);
        mlAssetMessage.setAdapter(applyOrderAssetAdapter);
        mlAssetMessage.addFooterView(new View(mContext));
        applyOrderAssetAdapter.notifyDataSetChanged();

        // The two integers are added before the string concatenation because evaluation runs left
        // to right: 4 assets and a spec total of 5 show "9", not "45". The total mixes asset rows
        // with summed spec quantities.
        tvApplyNumber.setText((applyOrderAssets == null ? 0 : applyOrderAssets.size()) + specCount + "");

        tvStandardSpecCount.setText(specCount + "");
        // The conditional binds looser than +, so a null list shows "0" and otherwise the list
        // size.
        tvAssetCount.setText(applyOrderAssets == null ? 0 + "" : applyOrderAssets.size() + "");

        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                // The form id is a fixed constant, while the custom fields are read from
                // applyUseOrder at tap time rather than when the listener is created.
                intent.putExtra("AssetFormId", "d4903a6c-a27e-41bb-becb-891deb48f64a");
                intent.putExtra("CustomFields", applyUseOrder.getDataJson());
                intent.putExtra("ReadOnly", true);
                // Request code 10024 identifies this launch in any result callback.
                startActivityForResult(intent, 10024);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_asset_use_apply_content;
    }

}
