/*
 * Builds the issue form for an approved use request and fills its send order. Header fields come
 * from the "applyOrder" argument. A worker thread expands that order's specifications, asset types
 * and unsent assets into one row per unit still to issue, then signals the main-thread handler,
 * which binds the list adapter. Each row's choose button opens an asset picker, and its result
 * replaces that row and updates the shared selectedBarcodes list that the next picker launch
 * receives. submit() keeps only rows that have a barcode, validates the date and required custom
 * fields, and copies the form into the "applySendOrder" argument.
 */
package com.syneren.physicalinventory.ui.approve.use.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import com.syneren.physicalinventory.model.approve.ApplyAssetDetailModel;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.approve.ApplyOrderAsset;
import com.syneren.physicalinventory.model.approve.ApplyOrderAssetSpec;
import com.syneren.physicalinventory.model.approve.ApplyOrderAssetType;
import com.syneren.physicalinventory.model.approve.ApplyUseOrder;
import com.syneren.physicalinventory.model.approve.ApplyUseSendOrder;
import com.syneren.physicalinventory.model.state.ApproveState;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyOrderUseAssetDetailAdapter;
import com.syneren.physicalinventory.ui.approve.use.BaseAddAssetUseApplyFragment;
import com.syneren.physicalinventory.ui.choose.ChooseApplySendOrderAssetActivity;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.customfield.EncodeCustomFieldUtils;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAddressTypeActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 资产领用发放内容页面
 *
 */
public class AddAssetUseSendContentFragment extends BaseAddAssetUseApplyFragment implements View.OnClickListener {
    @BindView(R.id.tvAssetUserName)
    TextView tvAssetUserName;
    @BindView(R.id.tvUseUseCompany)
    TextView tvUseUseCompany;
    @BindView(R.id.tvUseUseDep)
    TextView tvUseUseDep;
    @BindView(R.id.tvUseArea)
    TextView tvUseArea;
    @BindView(R.id.layoutUseArea)
    LinearLayout layoutUseArea;
    @BindView(R.id.tvUseAddress)
    AutoCompleteTextView tvUseAddress;
    @BindView(R.id.tvUseAssetDate)
    TextView tvUseAssetDate;
    @BindView(R.id.layoutUseAssetDate)
    LinearLayout layoutUseAssetDate;
    @BindView(R.id.tvExpectCancleDate)
    TextView tvExpectCancleDate;
    @BindView(R.id.layoutExpectCancleDate)
    LinearLayout layoutExpectCancleDate;
    @BindView(R.id.tvOrderMaker)
    TextView tvOrderMaker;
    @BindView(R.id.mlSendAsset)
    CustomListView mlSendAsset;
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;
    @BindView(R.id.etExplain)
    EditText etExplain;
    @BindView(R.id.layoutUserName)
    LinearLayout layoutUserName;
    @BindView(R.id.layoutUseUseCompany)
    LinearLayout layoutUseUseCompany;
    @BindView(R.id.layoutUseUseDep)
    LinearLayout layoutUseUseDep;
    @BindView(R.id.layoutUseAddress)
    LinearLayout layoutUseAddress;
    /**
     * District code of the chosen area; it holds "" whenever no area is chosen or the picker
     * returns an empty list, and submit sends it as is.
     */
    private String addressTypeCode = "";

    /**
     * Reused by onClick for every picker launch; only the latest launch's intent is kept.
     */
    private Intent intent;
    private ApplyUseOrder applyUseOrder;
    private ApplyUseSendOrder<ApplyAssetDetailModel> useSendOrder;
    private NewAddressType addressType;
    /**
     * One row per unit to issue; only rows that carry a barcode are sent by submit. The worker
     * thread, the handler and onActivityResult all read or replace entries in this same list.
     */
    private List<ApplyAssetDetailModel> applyAssetDetails = new ArrayList<>();
    private ApplyOrderUseAssetDetailAdapter mAdapter;

    /**
     * Barcodes on the order plus those picked since, passed to the asset picker under
     * "applyChooseAsset"; every order asset is added whatever its status.
     */
    private ArrayList<ApplyChooseAsset> selectedBarcodes = new ArrayList<>();
    /**
     * Raw custom-field string returned by CustomFieldActivity; it is passed back to prefill that
     * screen, checked by judgRequired and sent as the data JSON. It stays null until that screen
     * returns.
     */
    private String customFields;
    /**
     * Id of the chosen area, or null when none is chosen, and sent unchanged as the district id.
     */
    private Long addressTypeId;

    /**
     * Replaced by the fetched list once getUserDefined reports success; until then submit checks
     * against this empty list.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();

    /**
     * Bound to the main looper so the adapter and list view are touched on the UI thread after the
     * worker thread finishes; only message 0 is acted on.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // A fresh adapter is built on every message 0, with the choose button shown on
                // each row.
                mAdapter = new ApplyOrderUseAssetDetailAdapter(mContext);
                mAdapter.setShowButton(true);
                mAdapter.setAssetList(applyAssetDetails);
                mlSendAsset.setAdapter(mAdapter);
                mlSendAsset.addFooterView(new View(mContext));
                mAdapter.setOnChooseAssetButtonOnClickListener(new ApplyOrderUseAssetDetailAdapter.OnChooseAssetButtonOnClickListener() {
                    @Override
                    public void onClick(int position) {
                        // The tapped row's spec id and type id are forwarded so the picker can
                        // work from the row's specification or type.
                        ApplyAssetDetailModel applyAssetDetail = applyAssetDetails.get(position);
                        Intent intent = new Intent(mContext, ChooseApplySendOrderAssetActivity.class);
                        intent.putExtra("assetState", getResources().getInteger(R.integer.AssetHandleType_USE_TYPE));
                        intent.putExtra("applyChooseAsset", selectedBarcodes);
                        intent.putExtra("applyChooseAssetPosition", position);
                        intent.putExtra("StandardSpecId", applyAssetDetail.getAssetSpecsId());
                        intent.putExtra("assetTypeId", applyAssetDetail.getAssetTypeId());
                        // The chosen asset comes back in onActivityResult under request 60001,
                        // with the same position.
                        startActivityForResult(intent, 60001);
                    }
                });
                // Counts every row, including rows that have not yet been given a barcode.
                tvAssetCount.setText(String.valueOf(applyAssetDetails.size()));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Both arguments are read without a null check, so the fragment must be created with
        // "applyOrder" and "applySendOrder" in its arguments.
        applyUseOrder = (ApplyUseOrder) getArguments().getSerializable("applyOrder");
        useSendOrder = (ApplyUseSendOrder) getArguments().getSerializable("applySendOrder");
        initView();
        // Loads the required custom fields asynchronously; the same form id is used when opening
        // CustomFieldActivity and in submit's judgRequired call.
        EncodeCustomFieldUtils.getUserDefined(mContext, "ec0669db-2e53-447c-8d76-22fe6da00ef8", "ec0669db-2e53-447c-8d76-22fe6da00ef8", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
            @Override
            public void onSuccess() {
                requiredKeys = EncodeCustomFieldUtils.customFields;
            }
        });
        return mView;
    }

    private void initView() {

        // Header text comes straight from the approved order; the order maker is the name stored
        // in shared preferences.
        tvAssetUserName.setText(applyUseOrder.getReceiveEmployeeName());
        tvUseUseCompany.setText(applyUseOrder.getCompanyName());
        tvUseUseDep.setText(applyUseOrder.getDepartmentName());
        tvOrderMaker.setText(SharedPreferencesUtil.getName(mContext));
        // Defaults the use date to today; the date dialog in onClick can overwrite it.
        tvUseAssetDate.setText(DateFormatUtil.getCurrentDoubleDate());

        // Rows are built off the UI thread, and the handler is signalled only after all three
        // sources have been added.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both lists are cleared first so a rebuild never duplicates rows or barcodes.
                applyAssetDetails.clear();
                selectedBarcodes.clear();
                if (applyUseOrder.getSpecifications() != null) {
                    for (int i = 0; i < applyUseOrder.getSpecifications().size(); i++) {
                        ApplyOrderAssetSpec assetSpec = applyUseOrder.getSpecifications().get(i);
                        // Rows still to issue are quantity minus issued quantity, e.g. 5 requested
                        // with 2 issued gives 3 placeholder rows; zero or a negative result adds
                        // none.
                        int remainingAssetNum = assetSpec.getQuantity() - assetSpec.getIssueQuantity();
                        for (int j = 0; j < remainingAssetNum; j++) {
                            ApplyAssetDetailModel assetDetail = new ApplyAssetDetailModel();
                            assetDetail.setAssetSpecsId(assetSpec.getAssetSpecsId());
                            assetDetail.setApplicationSpecsId(assetSpec.getId());
                            assetDetail.setAssetOldAssetTypeName(assetSpec.getAssetTypeName());
                            assetDetail.setAssetOldName(assetSpec.getAssetName());
                            assetDetail.setAssetOldSpecs(assetSpec.getSpecs());
                            assetDetail.setMeasureUnit(assetSpec.getMeasureUnit());
                            assetDetail.setThumbnailPath(assetSpec.getThumbnailPath());
                            assetDetail.setPicturePath(assetSpec.getPicturePath());
                            applyAssetDetails.add(assetDetail);
                        }
                    }
                }
                // Type rows carry only the type ids and type name, so the picker result must
                // supply everything else.
                if (applyUseOrder.getAssetTypes() != null) {
                    for (int i = 0; i < applyUseOrder.getAssetTypes().size(); i++) {
                        ApplyOrderAssetType assetType = applyUseOrder.getAssetTypes().get(i);
                        int remainingType = assetType.getQuantity() - assetType.getIssueQuantity();
                        for (int j = 0; j < remainingType; j++) {
                            ApplyAssetDetailModel assetDetail = new ApplyAssetDetailModel();
                            assetDetail.setAssetTypeId(assetType.getAssetTypeId());
                            assetDetail.setApplyAssetTypeId(assetType.getId());
                            assetDetail.setAssetOldAssetTypeName(assetType.getAssetTypeName());
                            applyAssetDetails.add(assetDetail);
                        }
                    }
                }
                if (applyUseOrder.getAssets() != null) {
                    for (int i = 0; i < applyUseOrder.getAssets().size(); i++) {
                        ApplyOrderAsset applyOrderAsset = applyUseOrder.getAssets().get(i);
                        // Only assets still in the unsent state get a row; their barcode is copied
                        // into both barcode and apply barcode, so they count for submit without
                        // being picked.
                        if (applyOrderAsset.getStatus() == ApproveState.APPROVE_DETAIL_UN_SEND_VALUE) {
                            ApplyAssetDetailModel assetDetail = new ApplyAssetDetailModel();
                            assetDetail.setBarcode(applyOrderAsset.getBarcode());
                            assetDetail.setApplyBarcode(applyOrderAsset.getBarcode());
                            assetDetail.setAssetOldName(applyOrderAsset.getAssetName());
                            assetDetail.setAssetOldSNNo(applyOrderAsset.getSn());
                            assetDetail.setAssetOldSpecs(applyOrderAsset.getSpecs());
                            assetDetail.setAssetOldAssetTypeName(applyOrderAsset.getAssetTypeName());
                            assetDetail.setAssetOldOwnCompanyName(applyOrderAsset.getOwnCompanyName());
                            assetDetail.setAssetOldUseCompanyName(applyOrderAsset.getUseCompanyName());
                            assetDetail.setMeasureUnit(applyOrderAsset.getMeasureUnit());
                            assetDetail.setPicturePath(applyOrderAsset.getPicturePath());
                            assetDetail.setThumbnailPath(applyOrderAsset.getThumbnailPath());
                            applyAssetDetails.add(assetDetail);
                        }
                        // Every order asset, sent or not, is recorded here so the picker is told
                        // about it.
                        ApplyChooseAsset applyChooseAsset = new ApplyChooseAsset();
                        applyChooseAsset.setBarcode(applyOrderAsset.getBarcode());
                        selectedBarcodes.add(applyChooseAsset);
                    }
                }
                mHandler.sendEmptyMessage(0);
            }
        }).start();

    }

    @OnClick({R.id.layoutUseArea, R.id.layoutUseAssetDate, R.id.rootOtherFeild})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutUseArea:
                intent = new Intent(mContext, ChooseAddressTypeActivity.class);
                // The previously chosen area is passed back as a one-item list.
                if (addressType != null) {
                    ArrayList<NewAddressType> list = new ArrayList<>();
                    list.add(addressType);
                    intent.putExtra("addressType", list);
                }
                startActivityForResult(intent, 10005);
                break;
            case R.id.layoutUseAssetDate:
                // The dialog writes the picked date directly into tvUseAssetDate, which submit
                // later parses.
                DateFormatUtil.dateDialog(mContext, tvUseAssetDate).show();
                break;
            case R.id.rootOtherFeild:
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "ec0669db-2e53-447c-8d76-22fe6da00ef8");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed picker leaves every field and row unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 10005:
                // Only the first returned area is used; a missing or empty list clears the id,
                // code, object and shown name together.
                ArrayList<NewAddressType> newAddressTypes = (ArrayList<NewAddressType>) data.getSerializableExtra("addressType");
                if (newAddressTypes != null && newAddressTypes.size() > 0) {
                    addressType = newAddressTypes.get(0);
                    addressTypeId = addressType.getId();
                    addressTypeCode = addressType.getCode();
                    tvUseArea.setText(addressType.getName());
                } else {
                    addressType = null;
                    addressTypeId = null;
                    addressTypeCode = "";
                    tvUseArea.setText("");
                }
                break;
            case 60001:
                // A missing position falls back to 0 and a missing spec id to 0.
                int position = data.getIntExtra("applyChooseAssetPosition", 0);
                ApplyChooseAsset chooseAsset = (ApplyChooseAsset) data.getSerializableExtra("applyChooseAsset");
                long standardSpecId = data.getLongExtra("StandardSpecId", 0);
                if (position >= 0) {
                    ApplyAssetDetailModel assetDetailModel = applyAssetDetails.get(position);
                    if (selectedBarcodes != null) {
                        // Finds the barcode the row held before; the loop keeps the last match,
                        // and only that one entry is removed from selectedBarcodes.
                        int pos = -1;
                        for (int i = 0; i < selectedBarcodes.size(); i++) {
                            ApplyChooseAsset asset = selectedBarcodes.get(i);
                            if (assetDetailModel.getBarcode() != null && assetDetailModel.getBarcode().equals(asset.getBarcode())) {
                                pos = i;
                            }
                        }
                        if (pos >= 0) {
                            selectedBarcodes.remove(pos);
                        }
                    }

                    // A new model replaces the row: order-link ids (type, apply type, application
                    // spec, spec) come from the old row, while names, codes, address and images
                    // come from the picked asset.
                    ApplyAssetDetailModel applyAssetDetailModel = new ApplyAssetDetailModel();
                    applyAssetDetailModel.setBarcode(chooseAsset.getBarcode());
                    // The apply barcode is carried over only when the picker returns spec id 0; a
                    // row built from an order asset keeps its link, while a returned non-zero spec
                    // id leaves it unset.
                    if (standardSpecId == 0) {
                        applyAssetDetailModel.setApplyBarcode(assetDetailModel.getApplyBarcode());
                    }
                    applyAssetDetailModel.setAssetTypeId(assetDetailModel.getAssetTypeId());
                    applyAssetDetailModel.setApplyAssetTypeId(assetDetailModel.getApplyAssetTypeId());
                    applyAssetDetailModel.setApplicationSpecsId(assetDetailModel.getApplicationSpecsId());
                    applyAssetDetailModel.setAssetSpecsId(assetDetailModel.getAssetSpecsId());
                    applyAssetDetailModel.setAssetOldOwnCompanyName(chooseAsset.getOwnCompanyName());
                    applyAssetDetailModel.setMeasureUnit(chooseAsset.getMeasureUnit());
                    applyAssetDetailModel.setAssetOldAssetTypeName(chooseAsset.getAssetTypeName());
                    applyAssetDetailModel.setAssetOldUseCompanyName(chooseAsset.getUseCompanyName());
                    applyAssetDetailModel.setAssetOldSpecs(chooseAsset.getSpecs());
                    applyAssetDetailModel.setAssetOldName(chooseAsset.getName());
                    applyAssetDetailModel.setAssetOldSNNo(chooseAsset.getSn());
                    applyAssetDetailModel.setApplyAssetId(chooseAsset.getId());
                    applyAssetDetailModel.setAssetOldAddress(chooseAsset.getAddress());
                    applyAssetDetailModel.setAssetOldAddressTypeName(chooseAsset.getDistrictName());
                    applyAssetDetailModel.setAssetOldDepartmentName(chooseAsset.getUseDepartmentName());
                    applyAssetDetailModel.setAssetOldManager(chooseAsset.getSupervisor());
                    applyAssetDetailModel.setThumbnailPath(chooseAsset.getThumbnailPath());
                    applyAssetDetailModel.setPicturePath(chooseAsset.getPicturePath());
                    // The row is replaced and the picked asset recorded, so the next picker launch
                    // receives its barcode.
                    applyAssetDetails.set(position, applyAssetDetailModel);
                    selectedBarcodes.add(chooseAsset);
                }
                // Refreshes the adapter for every result under this request, including one with a
                // negative position.
                mAdapter.setAssetList(applyAssetDetails);
                mAdapter.notifyDataSetChanged();
                break;
            case 10024:
                // Stores the returned string as is; it is validated only at submit time.
                customFields = data.getStringExtra("CustomFields");
                break;
        }
    }

    /**
     * Flags each row whose barcode equals any scanned barcode. Rows without a barcode are skipped,
     * and flags set earlier are never cleared here.
     */
    public void refreshOverUse(List<String> scanBarcodes) {
        if (applyAssetDetails != null) {
            for (int i = 0; i < applyAssetDetails.size(); i++) {
                ApplyAssetDetailModel applyAssetDetail = applyAssetDetails.get(i);
                for (int j = 0; j < scanBarcodes.size(); j++) {
                    String barcode = scanBarcodes.get(j);
                    if (applyAssetDetail.getBarcode() != null && applyAssetDetail.getBarcode().equals(barcode)) {
                        applyAssetDetail.setShowOverUse(true);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_asset_use_send_content;
    }

    /**
     * Returns true only when the send order was filled. Rows without a barcode are dropped, e.g. 4
     * rows with 1 picked sends 1 asset.
     */
    public boolean submit() {
        List<ApplyAssetDetailModel> addApplyAssetDetails = new ArrayList<>();
        for (int i = 0; i < applyAssetDetails.size(); i++) {
            ApplyAssetDetailModel applyAssetDetail = applyAssetDetails.get(i);
            if (!TextUtils.isEmpty(applyAssetDetail.getBarcode())) {
                addApplyAssetDetails.add(applyAssetDetail);
            }
        }
        if (addApplyAssetDetails.size() > 0) {
            // A use date is required whenever at least one asset is being sent.
            if (TextUtils.isEmpty(tvUseAssetDate.getText())) {
                T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.use_asset_date));
                return false;
            }
            // A true result from judgRequired stops submission with false, and the send order is
            // left unchanged.
            if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "", "ec0669db-2e53-447c-8d76-22fe6da00ef8", "")) {
                return false;
            }
            // Parsed date in milliseconds divided by 1000 gives seconds as a string, e.g.
            // 86,400,000 becomes "86400".
            useSendOrder.setBorrowDate(String.valueOf(DateFormatUtil.getTimeByDateStr(tvUseAssetDate.getText().toString()) / 1000));
            // The district fields are null, "" and the shown text when no area was picked.
            useSendOrder.setDistrictId(addressTypeId);
            useSendOrder.setDistrictCode(addressTypeCode);
            useSendOrder.setDistrictName(tvUseArea.getText().toString());
            useSendOrder.setAddress(tvUseAddress.getText().toString());
            useSendOrder.setComment(etExplain.getText().toString());
            useSendOrder.setDataJson(customFields);
            // Only the barcoded rows collected above are attached to the order.
            useSendOrder.setAssets(addApplyAssetDetails);
            return true;
        } else {
            // Reached when no row has a barcode; the send order is left untouched.
            T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
            return false;
        }
    }
}
