/*
 * Shows an existing return application as an editable form and writes the edits back into a
 * send-order object. onCreateView reads three serialized arguments, then initView fills the views
 * and the code fields from the detail and builds a display list and a barcode list from the
 * order's assets. onClick opens a date dialog or a picker screen under request codes 10001, 10005
 * and 10024, and onActivityResult stores each picker's result back into those same fields. submit
 * validates the date and the required custom fields, then copies every field into revertSendOrder.
 * The required custom fields arrive asynchronously, so submit checks whatever list requiredKeys
 * holds when it runs.
 */
package com.syneren.physicalinventory.ui.approve.revert.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrofen.baseutils.CustomListView;
import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.T;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.CustomField;
import com.syneren.physicalinventory.model.NewAddressType;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.OwnCompany;
import com.syneren.physicalinventory.model.approve.ApplyAssetDetailModel;
import com.syneren.physicalinventory.model.approve.ApplyOrderAsset;
import com.syneren.physicalinventory.model.approve.ApplyReturnOrder;
import com.syneren.physicalinventory.model.approve.ApplyRevertOrderDetail;
import com.syneren.physicalinventory.model.approve.ApplyRevertSendOrder;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyOrderUseAssetDetailAdapter;
import com.syneren.physicalinventory.ui.approve.revert.BaseEditAssetRevertApplyFragment;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.customfield.EncodeCustomFieldUtils;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAddressTypeActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseCompanyActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 修改申请单-退还
 */
public class EditAssetRevertSendContentFragment extends BaseEditAssetRevertApplyFragment implements View.OnClickListener {

    @BindView(R.id.tvReturnAssetDate)
    TextView tvReturnAssetDate;     // 实际退还日期
    @BindView(R.id.layoutReturnAssetDate)
    LinearLayout layoutReturnAssetDate;
    @BindView(R.id.tvReturnUseCompany)
    TextView tvReturnUseCompany;    // 退还使用公司
    @BindView(R.id.layoutReturnUseCompany)
    LinearLayout layoutReturnUseCompany;
    @BindView(R.id.tvReturnArea)
    TextView tvReturnArea;    // 地址类型
    @BindView(R.id.layoutReturnArea)
    LinearLayout layoutReturnArea;
    @BindView(R.id.tvReturnAddress)
    AutoCompleteTextView tvReturnAddress;   // 地址
    @BindView(R.id.layoutReturnAddress)
    LinearLayout layoutReturnAddress;

    @BindView(R.id.tvOrderMaker)
    TextView tvOrderMaker;
    @BindView(R.id.etReturnExplain)
    EditText etReturnExplain;   // 退还说明
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;
    @BindView(R.id.mlSendAsset)
    CustomListView mlSendAsset; // 物品列表
    @BindView(R.id.layoutBusinessOwnCompany)
    LinearLayout layoutBusinessOwnCompany;
    @BindView(R.id.tvBusinessOwnCompany)
    TextView tvBusinessOwnCompany;
    @BindView(R.id.tvRequired)
    TextView tvRequired;
    @BindView(R.id.imgArrow)
    ImageView imgArrow; // 箭头
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;

    /**
     * Reused for every picker launch in onClick; only the most recent intent is kept.
     */
    private Intent intent;
    /**
     * Selected using company, passed to the company picker as a one-element list so it can be
     * preselected; it is null when the detail lacked a code or a name, or after the picker
     * returned nothing.
     */
    private NewCompany returnCompany;
    /**
     * Selected district, handled the same way as returnCompany but with the district picker and
     * request code 10005.
     */
    private NewAddressType addressType;

    /**
     * Taken from the detail and never changed on this screen; submit sends it back unchanged.
     */
    private String ownCompanyCode = "";
    /**
     * The code fields start as "" and are reset to "" rather than null when a picker returns no
     * selection, so submit always sends a non-null string.
     */
    private String companyCode = "";
    private String addressTypeCode = "";


    /**
     * Supplies the asset list and the serial number that submit uses as the application number.
     */
    private ApplyReturnOrder applyReturnOrder;

    /**
     * Only read in initView, as the source of the initial form values.
     */
    private ApplyRevertOrderDetail detail;

    /**
     * Display rows built from applyReturnOrder's assets and sorted by type name.
     */
    private List<ApplyAssetDetailModel> assetDetailModels = new ArrayList<>();

    // 附属字段自定义
    private String customFields;
    /**
     * Empty until the request in onCreateView succeeds; a submit before then validates against no
     * required fields.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();

    /**
     * Filled in place by submit, and only after every validation step has passed.
     */
    private ApplyRevertSendOrder<String> revertSendOrder; // 修改申请单


    /**
     * Barcodes are collected before the sort, so they stay in the order's original asset order,
     * not the displayed order.
     */
    private List<String> barcodes = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before initView, which reads the bound views; mView, returned at the end, comes
        // from the base class.
        super.onCreateView(inflater, container, savedInstanceState);
        // All three argument keys must be present: a missing order or detail fails in initView,
        // and a missing send-order fails in submit.
        applyReturnOrder = (ApplyReturnOrder) getArguments().getSerializable("applyOrder");
        detail = (ApplyRevertOrderDetail) getArguments().getSerializable("applyOrderDetail");
        revertSendOrder = (ApplyRevertSendOrder<String>) getArguments().getSerializable("applySendOrder");
        initView();


        // 请求自定义字段必输项
        EncodeCustomFieldUtils.getUserDefined(mContext, "de20db59-6ac7-44a1-9db3-a098767f8520", "de20db59-6ac7-44a1-9db3-a098767f8520", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
            @Override
            public void onSuccess() {
                // Stores a reference to the utility's shared static list, not a copy.
                requiredKeys = EncodeCustomFieldUtils.customFields;
            }
        });

        return mView;
    }


    /**
     * Picker state is created only when both the code and the name are non-empty, so a picker is
     * never preselected with a half-filled entry.
     */
    private void initView() {
        tvRequired.setVisibility(View.GONE);
        imgArrow.setVisibility(View.GONE);
        tvBusinessOwnCompany.setHint(null);

        // 自定义字段
        customFields = detail.getDataJson();

        // 申请人
        tvOrderMaker.setText(detail.getRevertedBy());

        // 实际退还日期
        tvReturnAssetDate.setText(DateFormatUtil.longToString(detail.getActualRevertDate() * 1000L, "yyyy-MM-dd"));

        // 退还所属地区
        tvReturnArea.setText(detail.getDistrictName());
        // The detail stores the return date in seconds, and the line above multiplies it by 1000L
        // to get milliseconds; the long literal keeps the product from overflowing int.
        addressTypeCode = detail.getDistrictCode();
        if (!TextUtils.isEmpty(addressTypeCode) && !TextUtils.isEmpty(detail.getDistrictName())) {
            addressType = new NewAddressType();
            addressType.setCode(addressTypeCode);
            addressType.setName(detail.getDistrictName());
        }

        // 业务所属公司
        ownCompanyCode = detail.getOwnerCompanyCode();
        tvBusinessOwnCompany.setText(detail.getOwnerCompanyName());
        if (!TextUtils.isEmpty(ownCompanyCode) && !TextUtils.isEmpty(detail.getOwnerCompanyName())) {
            OwnCompany ownCompany = new OwnCompany();
            ownCompany.setCode(ownCompanyCode);
            ownCompany.setName(detail.getOwnerCompanyName());
        }

        // 退还使用部门
        tvReturnUseCompany.setText(detail.getCompanyName());
        companyCode = detail.getCompanyCode();
        if (!TextUtils.isEmpty(companyCode) && !TextUtils.isEmpty(detail.getCompanyName())) {
            returnCompany = new NewCompany();
            returnCompany.setCode(companyCode);
            returnCompany.setName(detail.getCompanyName());
        }


        // 退还地址
        tvReturnAddress.setText(detail.getAddress());

        // 退还说明
        etReturnExplain.setText(detail.getRevertComment());

        // 添加的物品
        assetDetailModels.clear();
        // Both lists are cleared first so that calling initView again does not duplicate rows.
        barcodes.clear();
        // If getAssets is null, both lists stay empty and the count shows 0.
        List<ApplyOrderAsset> assets = applyReturnOrder.getAssets();
        if (assets != null) {
            for (int i = 0; i < assets.size(); i++) {
                ApplyOrderAsset asset = assets.get(i);
                ApplyAssetDetailModel assetDetailModel = new ApplyAssetDetailModel();
                assetDetailModel.setBarcode(asset.getBarcode());
                assetDetailModel.setAssetOldName(asset.getAssetName());
                assetDetailModel.setAssetOldSNNo(asset.getSn());
                assetDetailModel.setAssetOldSpecs(asset.getSpecs());
                assetDetailModel.setAssetOldAssetTypeCode(asset.getAssetTypeCode());
                assetDetailModel.setAssetOldAssetTypeName(asset.getAssetTypeName());
                assetDetailModel.setAssetOldOwnCompanyName(asset.getOwnCompanyName());
                assetDetailModel.setAssetOldUseCompanyName(asset.getUseCompanyName());
                assetDetailModel.setMeasureUnit(asset.getMeasureUnit());
                assetDetailModel.setThumbnailPath(asset.getThumbnailPath());
                assetDetailModel.setPicturePath(asset.getPicturePath());
                assetDetailModel.setAssetOldUser(asset.getUserEmployeeName());

                assetDetailModels.add(assetDetailModel);
                // Each asset adds exactly one display row and one barcode, so both lists have the
                // same length.
                barcodes.add(asset.getBarcode());
            }
        }


        // 根据物品种类名称 ，升序
        Collections.sort(assetDetailModels, new Comparator<ApplyAssetDetailModel>() {
            @Override
            public int compare(ApplyAssetDetailModel o1, ApplyAssetDetailModel o2) {
                // Assets whose type name is null sort after all named ones.
                if (o1.getAssetOldAssetTypeName() != null && o2.getAssetOldAssetTypeName() != null) {
                    return o1.getAssetOldAssetTypeName().compareTo(o2.getAssetOldAssetTypeName());
                } else {
                    return o1.getAssetOldAssetTypeName() == null ? (o2.getAssetOldAssetTypeName() == null ? 0 : 1) : -1;
                }
            }
        });

        ApplyOrderUseAssetDetailAdapter assetAdapter = new ApplyOrderUseAssetDetailAdapter(mContext);
        assetAdapter.setShowOriginalUser(true);
        assetAdapter.setEditOrder(true);
        assetAdapter.setAssetList(assetDetailModels);
        mlSendAsset.setAdapter(assetAdapter);
        mlSendAsset.addFooterView(new View(mContext));
        // The count is the total number of assets, including those with no type name.
        tvAssetCount.setText(String.valueOf(assetDetailModels.size()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_asset_revert_send_content;
    }

    /**
     * The binding class routes clicks on these four layouts here; each case is chosen by view id.
     */
    @OnClick({R.id.layoutReturnAssetDate, R.id.layoutReturnUseCompany, R.id.layoutReturnArea, R.id.rootOtherFeild})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutReturnAssetDate: // 实际退还日期
                // The dialog writes the picked date into tvReturnAssetDate, which submit later
                // parses back.
                DateFormatUtil.dateDialog(mContext, tvReturnAssetDate).show();
                break;
            case R.id.layoutReturnUseCompany:  // 退还使用部门
                intent = new Intent(mContext, ChooseCompanyActivity.class);
                if (returnCompany != null) {
                    ArrayList<NewCompany> newCompanies = new ArrayList<>();
                    newCompanies.add(returnCompany);
                    intent.putExtra("company", newCompanies);
                }
                // The request code 10001 must match the case in onActivityResult that reads the
                // "company" extra.
                startActivityForResult(intent, 10001);
                break;
            case R.id.layoutReturnArea: // 退还所属地区
                intent = new Intent(mContext, ChooseAddressTypeActivity.class);
                if (addressType != null) {
                    ArrayList<NewAddressType> newAddressTypes = new ArrayList<>();
                    newAddressTypes.add(addressType);
                    intent.putExtra("addressType", newAddressTypes);
                }
                startActivityForResult(intent, 10005);
                break;
            case R.id.rootOtherFeild:
                // The editor receives the current custom-field JSON string and returns the edited
                // string under the same "CustomFields" key.
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "de20db59-6ac7-44a1-9db3-a098767f8520");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed picker leaves all selections unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {

            case 10001: // 退还使用部门
                List<NewCompany> newCompanies = (List<NewCompany>) data.getSerializableExtra("company");
                // A null or empty list clears the selection, its text and its code, so submit then
                // sends "" for it.
                if (newCompanies != null && newCompanies.size() > 0) {
                    // Only the first element is used, even if the picker returns several.
                    returnCompany = newCompanies.get(0);
                    companyCode = returnCompany.getCode();
                    tvReturnUseCompany.setText(returnCompany.getName());
                } else {
                    returnCompany = null;
                    tvReturnUseCompany.setText("");
                    companyCode = "";
                }
                break;
            case 10005: // 退还所属地区
                List<NewAddressType> newAddressTypes = (List<NewAddressType>) data.getSerializableExtra("addressType");
                if (newAddressTypes != null && newAddressTypes.size() > 0) {
                    addressType = newAddressTypes.get(0);
                    tvReturnArea.setText(addressType.getName());
                    addressTypeCode = addressType.getCode();
                } else {
                    addressType = null;
                    tvReturnArea.setText("");
                    addressTypeCode = "";
                }
                break;

            case 10024:  // 自定义字段返回
                // Replaces the whole string; if the extra is absent, customFields becomes null.
                customFields = data.getStringExtra("CustomFields");
                break;
        }
    }


    /**
     * Returns false after showing a message, leaving revertSendOrder untouched, if validation
     * fails; otherwise it overwrites all the order's fields and returns true.
     */
    public boolean submit() {

        // 实际退还日期
        if (TextUtils.isEmpty(tvReturnAssetDate.getText())) {
            T.showShort(mContext, mContext.getString(R.string.please_choose) + mContext.getString(R.string.text_actual_cancle_date));
            return false;
        }

        // 自定义字段
        boolean result = EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "", "de20db59-6ac7-44a1-9db3-a098767f8520", "");
        // A true result means a required custom field is missing; the utility is passed the
        // current JSON and the required list.
        if (result) {
            return false;
        }

        revertSendOrder.setOwnerCompanyCode(ownCompanyCode);
        revertSendOrder.setCompanyCode(companyCode);
        // Converts the date text back to seconds, the inverse of initView: 86,400,000 ms divided
        // by 1000L becomes "86400".
        revertSendOrder.setActualRevertDate(String.valueOf(DateFormatUtil.getTimeByDateStr(tvReturnAssetDate.getText().toString()) / 1000L));
        revertSendOrder.setApplicationNo(applyReturnOrder.getSerialNo());  // 申请单编号
        revertSendOrder.setAddress(tvReturnAddress.getText().toString());  // 退还地址
        revertSendOrder.setDistrictCode(addressTypeCode);  // 退还所在地区
        revertSendOrder.setRevertComment(etReturnExplain.getText().toString());
        revertSendOrder.setDataJson(customFields);
        // Sends the barcodes in the order's original asset order, not the sorted display order.
        revertSendOrder.setAssets(barcodes);
        return true;
    }

}
