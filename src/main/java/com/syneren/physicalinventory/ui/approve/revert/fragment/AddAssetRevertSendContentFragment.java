/*
 * Builds the editable form for sending back the assets of a return application. Both the
 * application and an order object to fill are read from the fragment arguments. initView turns
 * each application asset into a display row and collects its barcode. Tapping a row opens a date
 * dialog or another screen, whose result returns to onActivityResult under a request code and is
 * stored, with its code, in fields. Required custom-field definitions are fetched asynchronously
 * at creation. submit validates the form and, on success, copies the fields into revertSendOrder.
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
import com.syneren.physicalinventory.model.approve.ApplyAssetDetailModel;
import com.syneren.physicalinventory.model.approve.ApplyOrderAsset;
import com.syneren.physicalinventory.model.approve.ApplyReturnOrder;
import com.syneren.physicalinventory.model.approve.ApplyRevertSendOrder;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyOrderUseAssetDetailAdapter;
import com.syneren.physicalinventory.ui.approve.revert.BaseAddAssetRevertApplyFragment;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.customfield.EncodeCustomFieldUtils;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAddressTypeActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseCompanyActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AddAssetRevertSendContentFragment extends BaseAddAssetRevertApplyFragment implements View.OnClickListener {

    @BindView(R.id.tvOrderMaker)
    TextView tvOrderMaker;
    @BindView(R.id.layoutBusinessOwnCompany)
    LinearLayout layoutBusinessOwnCompany;
    @BindView(R.id.tvBusinessOwnCompany)
    TextView tvBusinessOwnCompany;
    @BindView(R.id.layoutReturnUseCompany)
    LinearLayout layoutReturnUseCompany;
    @BindView(R.id.tvReturnUseCompany)
    TextView tvReturnUseCompany;
    @BindView(R.id.layoutReturnAssetDate)
    LinearLayout layoutReturnAssetDate;
    @BindView(R.id.tvReturnAssetDate)
    TextView tvReturnAssetDate;
    @BindView(R.id.layoutReturnArea)
    LinearLayout layoutReturnArea;
    @BindView(R.id.tvReturnArea)
    TextView tvReturnArea;
    @BindView(R.id.layoutReturnAddress)
    LinearLayout layoutReturnAddress;
    @BindView(R.id.tvReturnAddress)
    AutoCompleteTextView tvReturnAddress;
    @BindView(R.id.mlSendAsset)
    CustomListView mlSendAsset;
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;
    @BindView(R.id.etReturnExplain)
    EditText etReturnExplain;
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;

    /**
     * Last chosen companies. Each is passed back to the picker so it can show the current
     * selection, and is reset to null when a picker returns an empty list.
     */
    private NewCompany ownCompany, returnCompany;

    /**
     * Reused by each click case; only the last built Intent is kept.
     */
    private Intent intent;

    private ApplyReturnOrder applyReturnOrder;

    /**
     * Filled in place by submit rather than rebuilt.
     */
    private ApplyRevertSendOrder<String> revertSendOrder;
    /**
     * JSON text returned by the custom field screen. It is null until that screen returns OK, and
     * it is passed back to that screen on each open.
     */
    private String customFields;
    /**
     * Codes start as empty strings, so submit sends "" for any choice never made or later cleared.
     */
    private String ownCompanyCode = "";
    private String returnCompanyCode = "";
    private String addressTypeCode = "";
    private NewAddressType addressType;
    /**
     * Barcodes in the application's original order. The sort in initView reorders only the display
     * rows, not this list.
     */
    private List<String> barcodes = new ArrayList<>();

    /**
     * Empty until the custom-field fetch succeeds; submit checks against whatever this holds at
     * that moment.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        applyReturnOrder = (ApplyReturnOrder) getArguments().getSerializable("applyOrder");
        // Unchecked cast: the argument must be an ApplyRevertSendOrder, and its type parameter is
        // not checked at run time.
        revertSendOrder = (ApplyRevertSendOrder<String>) getArguments().getSerializable("applySendOrder");
        initView();
        // The same form id is passed for both id arguments. On success, requiredKeys is made to
        // refer to the utility's static customFields list itself.
        EncodeCustomFieldUtils.getUserDefined(mContext, "de20db59-6ac7-44a1-9db3-a098767f8520", "de20db59-6ac7-44a1-9db3-a098767f8520", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD,
                new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
                    @Override
                    public void onSuccess() {
                        requiredKeys = EncodeCustomFieldUtils.customFields;
                    }
                });
        return mView;
    }

    private void initView() {
        tvOrderMaker.setText(SharedPreferencesUtil.getName(mContext));
        // The return date defaults to today, so the date check in submit passes unless the text is
        // cleared.
        tvReturnAssetDate.setText(DateFormatUtil.getCurrentDoubleDate());

        List<ApplyAssetDetailModel> assets = new ArrayList<>();
        List<ApplyOrderAsset> applyOrderAssets = applyReturnOrder.getAssets();
        // Cleared first so the barcode list matches the current asset list even if initView ran
        // before.
        barcodes.clear();
        // A null asset list yields zero rows, a count of 0 and no barcodes.
        if (applyOrderAssets != null) {
            for (int i = 0; i < applyOrderAssets.size(); i++) {
                ApplyOrderAsset applyOrderAsset = applyOrderAssets.get(i);
                // Each application asset is copied into an ApplyAssetDetailModel as its "old"
                // values, plus barcode, unit and picture paths, which is the shape the detail
                // adapter displays.
                ApplyAssetDetailModel applyAsset = new ApplyAssetDetailModel();
                applyAsset.setBarcode(applyOrderAsset.getBarcode());
                applyAsset.setAssetOldName(applyOrderAsset.getAssetName());
                applyAsset.setAssetOldSNNo(applyOrderAsset.getSn());
                applyAsset.setAssetOldSpecs(applyOrderAsset.getSpecs());
                applyAsset.setAssetOldAssetTypeCode(applyOrderAsset.getAssetTypeCode());
                applyAsset.setAssetOldAssetTypeName(applyOrderAsset.getAssetTypeName());
                applyAsset.setAssetOldOwnCompanyName(applyOrderAsset.getOwnCompanyName());
                applyAsset.setAssetOldUseCompanyName(applyOrderAsset.getUseCompanyName());
                applyAsset.setMeasureUnit(applyOrderAsset.getMeasureUnit());
                applyAsset.setPicturePath(applyOrderAsset.getPicturePath());
                applyAsset.setThumbnailPath(applyOrderAsset.getThumbnailPath());
                applyAsset.setAssetOldUser(applyOrderAsset.getUserEmployeeName());
                assets.add(applyAsset);

                barcodes.add(applyOrderAsset.getBarcode());
            }
        }
        // Groups display rows by old type name. Null names sort after all others.
        Collections.sort(assets, new Comparator<ApplyAssetDetailModel>() {
            @Override
            public int compare(ApplyAssetDetailModel o1, ApplyAssetDetailModel o2) {
                if (o1.getAssetOldAssetTypeName() == null || o2.getAssetOldAssetTypeName() == null) {
                    return o1.getAssetOldAssetTypeName() == null ? (o2.getAssetOldAssetTypeName() == null ? 0 : 1) : -1;
                }
                // For example, "Monitor", null and "Laptop" sort to "Laptop", "Monitor", null.
                return o1.getAssetOldAssetTypeName().compareTo(o2.getAssetOldAssetTypeName());
            }
        });

        ApplyOrderUseAssetDetailAdapter applyOrderUseAssetDetailAdapter = new ApplyOrderUseAssetDetailAdapter(mContext);
        applyOrderUseAssetDetailAdapter.setShowOriginalUser(true);
        applyOrderUseAssetDetailAdapter.setEditOrder(true);
        applyOrderUseAssetDetailAdapter.setAssetList(assets);
        mlSendAsset.setAdapter(applyOrderUseAssetDetailAdapter);
        mlSendAsset.addFooterView(new View(mContext));
        // The count reflects the rows built here, which equals the number of barcodes sent on
        // submit.
        tvAssetCount.setText(String.valueOf(assets.size()));
    }


    /**
     * Each picker case passes the current choice as a one-element list under the same extra key
     * its result is read from. Each uses its own request code so onActivityResult can tell the
     * results apart.
     */
    @Override
    @OnClick({R.id.layoutBusinessOwnCompany, R.id.layoutReturnUseCompany, R.id.layoutReturnAssetDate, R.id.layoutReturnArea, R.id.rootOtherFeild})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutBusinessOwnCompany:
                intent = new Intent(mContext, ChooseCompanyActivity.class);
                if (ownCompany != null) {
                    ArrayList<NewCompany> newCompanies = new ArrayList<>();
                    newCompanies.add(ownCompany);
                    intent.putExtra("company", newCompanies);
                }
                startActivityForResult(intent, 10003);
                break;
            case R.id.layoutReturnUseCompany:
                intent = new Intent(mContext, ChooseCompanyActivity.class);
                if (returnCompany != null) {
                    ArrayList<NewCompany> newCompanies = new ArrayList<>();
                    newCompanies.add(returnCompany);
                    intent.putExtra("company", newCompanies);
                }
                startActivityForResult(intent, 10001);
                break;
            case R.id.layoutReturnAssetDate:
                // No field tracks the date; submit parses it from tvReturnAssetDate's text.
                DateFormatUtil.dateDialog(mContext, tvReturnAssetDate).show();
                break;
            case R.id.layoutReturnArea:
                intent = new Intent(mContext, ChooseAddressTypeActivity.class);
                if(addressType != null){
                    ArrayList<NewAddressType> addressTypeList = new ArrayList<>();
                    addressTypeList.add(addressType);
                    intent.putExtra("addressType", addressTypeList);
                }
                startActivityForResult(intent, 10005);
                break;
            case R.id.rootOtherFeild:
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "de20db59-6ac7-44a1-9db3-a098767f8520");
                intent.putExtra("CustomFields", customFields);
                // ReadOnly false lets the user edit; the edited JSON comes back under request code
                // 10024.
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return here, leaving earlier choices untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10003:
                List<NewCompany> newCompanies = (List<NewCompany>) data.getSerializableExtra("company");
                // An OK result with a missing or empty list clears the choice: the object becomes
                // null, the code "", and the label blank. Only the first company is kept when
                // several come back.
                if (newCompanies != null && newCompanies.size() > 0) {
                    ownCompany = newCompanies.get(0);
                    ownCompanyCode = ownCompany.getCode();
                    tvBusinessOwnCompany.setText(ownCompany.getName());
                } else {
                    ownCompany = null;
                    ownCompanyCode = "";
                    tvBusinessOwnCompany.setText("");
                }
                break;
            case 10001:
                List<NewCompany> returnCompanies = (List<NewCompany>) data.getSerializableExtra("company");
                if (returnCompanies != null && returnCompanies.size() > 0) {
                    returnCompany = returnCompanies.get(0);
                    returnCompanyCode = returnCompany.getCode();
                    tvReturnUseCompany.setText(returnCompany.getName());

                } else {
                    returnCompany = null;
                    returnCompanyCode = "";
                    tvReturnUseCompany.setText("");
                }
                break;
            case 10005:

                List<NewAddressType> addressTypes = (List<NewAddressType>) data.getSerializableExtra("addressType");
                if (addressTypes != null && addressTypes.size() > 0) {
                    addressType = addressTypes.get(0);
                    tvReturnArea.setText(addressType.getName());
                    addressTypeCode = addressType.getCode();
                } else {
                    addressType = null;
                    tvReturnArea.setText("");
                    addressTypeCode = "";
                }
                break;
            case 10024:
                // Replaced with whatever came back, including null when the extra is absent.
                customFields = data.getStringExtra("CustomFields");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_asset_revert_send_content;
    }

    public boolean submit() {
        // Checks run in this order: owner company, return date, required custom fields. The first
        // failure shows a short message and returns false without touching revertSendOrder.
        if (TextUtils.isEmpty(tvBusinessOwnCompany.getText())) {
            T.showShort(mContext, mContext.getString(R.string.please_choose) + mContext.getString(R.string.business_own_company));
            return false;
        }

        if (TextUtils.isEmpty(tvReturnAssetDate.getText())) {
            T.showShort(mContext, mContext.getString(R.string.please_choose) + mContext.getString(R.string.text_actual_cancle_date));
            return false;
        }

        // judgRequired returning true is treated as a failed check, after which nothing is
        // written.
        if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "", "de20db59-6ac7-44a1-9db3-a098767f8520", "")) {
            return false;
        }

        // Using company, area, address and remark are not validated, so their values may be empty
        // strings.
        revertSendOrder.setOwnerCompanyCode(ownCompanyCode);
        revertSendOrder.setCompanyCode(returnCompanyCode);
        // The date text is parsed and divided by 1000L before being stored as text; a parsed value
        // of 1700000000000 gives "1700000000".
        revertSendOrder.setActualRevertDate(String.valueOf(DateFormatUtil.getTimeByDateStr(tvReturnAssetDate.getText().toString()) / 1000L));
        // The application's serial number links this send order to its application.
        revertSendOrder.setApplicationNo(applyReturnOrder.getSerialNo());
        revertSendOrder.setAddress(tvReturnAddress.getText().toString());
        revertSendOrder.setDistrictCode(addressTypeCode);
        revertSendOrder.setRevertComment(etReturnExplain.getText().toString());
        revertSendOrder.setAssets(barcodes);
        return true;
    }

}
