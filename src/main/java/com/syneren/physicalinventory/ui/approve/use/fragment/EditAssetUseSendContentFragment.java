/*
 * Edits the content of an asset-use send order, starting from the order detail and the send order
 * passed in the fragment arguments. initView fills the header views and rebuilds two parallel
 * lists on a background thread: one row per asset in applyAssetDetails and one barcode entry per
 * asset in selectedBarcodes. It then posts message 0 to mHandler, which builds the adapter on the
 * main thread. Area, date, custom fields and replacement assets are picked in other screens
 * through startActivityForResult, and onActivityResult writes each pick back into the shared
 * fields. submit checks the result and copies it into useSendOrder, returning false when a check
 * fails.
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
import com.syneren.physicalinventory.model.approve.ApplyUseOrderAssetDetail;
import com.syneren.physicalinventory.model.approve.ApplyUseOrderDetail;
import com.syneren.physicalinventory.model.approve.ApplyUseSendOrder;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyOrderUseAssetDetailAdapter;
import com.syneren.physicalinventory.ui.approve.use.BaseEditAssetUseApplyFragment;
import com.syneren.physicalinventory.ui.choose.ChooseApplySendOrderAssetActivity;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.customfield.EncodeCustomFieldUtils;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAddressTypeActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class EditAssetUseSendContentFragment extends BaseEditAssetUseApplyFragment implements View.OnClickListener {
    /**
     * Shared by the area and custom-field launches in onClick; the asset chooser in mHandler
     * builds its own local Intent instead.
     */
    private Intent intent;

    @BindView(R.id.mlSendAsset)
    CustomListView mlSendAsset;
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;

    /**
     * JSON string of custom field values, first taken from the order detail and replaced by the
     * CustomFieldActivity result; submit validates it and writes it to the send order.
     */
    private String customFields;

    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;

    /**
     * Set only when an area is picked through request 10005; initView never sets it, so an area
     * loaded from the order detail alone is submitted with a null id.
     */
    private Long addressTypeId;

    /**
     * An empty string means no area; it is reset to "" when the area chooser returns an empty
     * list.
     */
    private String addressTypeCode = "";

    /**
     * Index i here is adapter position i; rows are replaced in place, never inserted or removed,
     * so positions stay aligned.
     */
    private List<ApplyAssetDetailModel> applyAssetDetails = new ArrayList<>();
    /**
     * Barcodes currently bound to rows, passed to the chooser; initView adds one entry per asset,
     * and request 60001 swaps the old row's entry for the chosen asset.
     */
    private ArrayList<ApplyChooseAsset> selectedBarcodes = new ArrayList<>();
    /**
     * Stays empty until the getUserDefined callback fires, so a submit before that validates
     * against an empty list.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();
    private ApplyOrderUseAssetDetailAdapter mAdapter;

    private ApplyUseOrderDetail useOrderDetail;
    private ApplyUseSendOrder<ApplyAssetDetailModel> useSendOrder;
    /**
     * Current area, sent back to the chooser as its preselection.
     */
    private NewAddressType addressType;


    @BindView(R.id.tvAssetUserName)
    TextView tvAssetUserName;
    @BindView(R.id.layoutUserName)
    LinearLayout layoutUserName;
    @BindView(R.id.tvUseAssetDate)
    TextView tvUseAssetDate;
    @BindView(R.id.layoutUseAssetDate)
    LinearLayout layoutUseAssetDate;
    @BindView(R.id.tvUseUseCompany)
    TextView tvUseUseCompany;
    @BindView(R.id.layoutUseUseCompany)
    LinearLayout layoutUseUseCompany;
    @BindView(R.id.tvUseUseDep)
    TextView tvUseUseDep;
    @BindView(R.id.layoutUseUseDep)
    LinearLayout layoutUseUseDep;
    @BindView(R.id.tvUseArea)
    TextView tvUseArea;
    @BindView(R.id.layoutUseArea)
    LinearLayout layoutUseArea;
    @BindView(R.id.tvUseAddress)
    AutoCompleteTextView tvUseAddress;
    @BindView(R.id.layoutUseAddress)
    LinearLayout layoutUseAddress;
    @BindView(R.id.tvExpectCancleDate)
    TextView tvExpectCancleDate;
    @BindView(R.id.layoutExpectCancleDate)
    LinearLayout layoutExpectCancleDate;
    @BindView(R.id.tvOrderMaker)
    TextView tvOrderMaker;
    @BindView(R.id.etExplain)
    EditText etExplain;

    /**
     * initView writes into the bound views, so it runs after super.onCreateView; super's return
     * value is ignored and the base-class field mView is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Both argument keys must be present, since initView and submit dereference these objects
        // without null checks.
        useOrderDetail = (ApplyUseOrderDetail) getArguments().getSerializable("applyOrderDetail");
        useSendOrder = (ApplyUseSendOrder<ApplyAssetDetailModel>) getArguments().getSerializable("applySendOrder");
        initView();
        // 自定义字段集合
        EncodeCustomFieldUtils.getUserDefined(mContext,"ec0669db-2e53-447c-8d76-22fe6da00ef8","ec0669db-2e53-447c-8d76-22fe6da00ef8",EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
            @Override
            public void onSuccess() {
                // Copies the utility's static customFields list at callback time, which is later
                // than onCreateView returns.
                requiredKeys = EncodeCustomFieldUtils.customFields;
            }
        });
        return mView;
    }

    private void initView() {
        // 资产属性字段
        customFields = useOrderDetail.getDataJson();

        tvAssetUserName.setText(useOrderDetail.getReceiver());
        tvUseUseCompany.setText(useOrderDetail.getCompanyName());
        tvUseUseDep.setText(useOrderDetail.getDepartmentName());
        tvOrderMaker.setText(SharedPreferencesUtil.getName(mContext));
        // The area is preloaded only when both code and name are non-empty; otherwise addressType
        // stays null and tvUseArea keeps its layout text.
        if (!TextUtils.isEmpty(useOrderDetail.getDistrictCode()) && !TextUtils.isEmpty(useOrderDetail.getDistrictName())) {
            addressType = new NewAddressType();
            addressTypeCode = useOrderDetail.getDistrictCode();
            addressType.setCode(useOrderDetail.getDistrictCode());
            addressType.setName(useOrderDetail.getDistrictName());
            tvUseArea.setText(useOrderDetail.getDistrictName());
        }
        // operatedDate is in seconds and is scaled by 1000L to milliseconds for formatting, for
        // example 1,000,000 s becomes 1,000,000,000 ms; submit divides by 1000 to reverse this.
        tvUseAssetDate.setText(DateFormatUtil.longToString(useOrderDetail.getOperatedDate() * 1000L, "yyyy-MM-dd"));
        tvUseAddress.setText(useOrderDetail.getAddress());
        etExplain.setText(useOrderDetail.getComment());

        // The lists are filled on this thread and read by the adapter only after message 0 reaches
        // the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Clearing first means a rebuild never keeps rows from an earlier pass.
                applyAssetDetails.clear();
                selectedBarcodes.clear();
                // With no assets, both lists stay empty and the count shows 0.
                if (useOrderDetail.getAssets() != null) {
                    for (int i = 0; i < useOrderDetail.getAssets().size(); i++) {
                        ApplyUseOrderAssetDetail useOrderAssetDetail = useOrderDetail.getAssets().get(i);
                        ApplyAssetDetailModel model = new ApplyAssetDetailModel();
                        model.setBarcode(useOrderAssetDetail.getBarcode());
                        model.setApplyBarcode(useOrderAssetDetail.getApplyBarcode());
                        model.setAssetSpecsId(useOrderAssetDetail.getSpecsId());
                        model.setApplicationSpecsId(useOrderAssetDetail.getApplicationSpecsId());
                        model.setAssetOldAssetTypeName(useOrderAssetDetail.getAssetType());
                        model.setAssetOldName(useOrderAssetDetail.getName());
                        model.setAssetOldSNNo(useOrderAssetDetail.getSn());
                        model.setAssetOldSpecs(useOrderAssetDetail.getSpecs());
                        model.setMeasureUnit(useOrderAssetDetail.getMeasureUnit());
                        model.setAssetOldOwnCompanyName(useOrderAssetDetail.getOwnCompanyName());
                        model.setAssetOldUseCompanyName(useOrderAssetDetail.getUseCompanyName());
                        model.setPicturePath(useOrderAssetDetail.getPicturePath());
                        model.setThumbnailPath(useOrderAssetDetail.getThumbnailPath());
                        model.setAssetTypeId(useOrderAssetDetail.getAssetTypeId());
                        model.setApplyAssetTypeId(useOrderAssetDetail.getApplyAssetTypeId());
                        applyAssetDetails.add(model);

                        // Only the barcode is recorded, which is all the removal loop in
                        // onActivityResult compares.
                        ApplyChooseAsset applyChooseAsset = new ApplyChooseAsset();
                        applyChooseAsset.setBarcode(useOrderAssetDetail.getBarcode());
                        selectedBarcodes.add(applyChooseAsset);
                    }
                }
                // Hands control to mHandler on the main looper, where the adapter is created.
                mHandler.sendEmptyMessage(0);

            }
        }).start();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_asset_use_send_content;
    }

    /**
     * ButterKnife wires these three ids to this method through the binding class.
     */
    @OnClick({R.id.layoutUseArea, R.id.layoutUseAssetDate, R.id.rootOtherFeild})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutUseArea:
                // 选择区域
                intent = new Intent(mContext, ChooseAddressTypeActivity.class);
                // The preselection extra is added only when an area already exists.
                if (addressType != null) {
                    ArrayList<NewAddressType> chooseAddressType = new ArrayList<>();
                    chooseAddressType.add(addressType);
                    intent.putExtra("addressType", chooseAddressType);
                }
                // Request code 10005 is matched in onActivityResult to apply the picked area.
                startActivityForResult(intent, 10005);
                break;
            case R.id.layoutUseAssetDate:
                // 领用日期
                DateFormatUtil.dateDialog(mContext, tvUseAssetDate).show();
                break;
            case R.id.rootOtherFeild:
                // 其他字段
                intent = new Intent(mContext, CustomFieldActivity.class);
                // The same form id is used by getUserDefined and judgRequired, so the fields
                // edited here are the ones validated.
                intent.putExtra("AssetFormId", "ec0669db-2e53-447c-8d76-22fe6da00ef8");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
                break;
            default:
                break;
        }
    }

    /**
     * Bound to the main looper, so the adapter and views are touched only on the UI thread even
     * though the lists are built elsewhere.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // mAdapter exists only after this message is handled; before then it is null.
                mAdapter = new ApplyOrderUseAssetDetailAdapter(mContext);
                mAdapter.setShowButton(true);
                mAdapter.setAssetList(applyAssetDetails);
                mlSendAsset.setAdapter(mAdapter);
                mlSendAsset.addFooterView(new View(mContext));
                mAdapter.setOnChooseAssetButtonOnClickListener(new ApplyOrderUseAssetDetailAdapter.OnChooseAssetButtonOnClickListener() {
                    @Override
                    public void onClick(int position) {
                        // position comes from the adapter and indexes applyAssetDetails directly,
                        // because rows and positions are kept aligned.
                        ApplyAssetDetailModel model = applyAssetDetails.get(position);
                        Intent intent = new Intent(mContext, ChooseApplySendOrderAssetActivity.class);
                        intent.putExtra("assetState", getResources().getInteger(R.integer.AssetHandleType_USE_TYPE));
                        // The full barcode list goes to the chooser, together with the row
                        // position, which comes back in the result.
                        intent.putExtra("applyChooseAsset", selectedBarcodes);
                        intent.putExtra("applyChooseAssetPosition", position);
                        // The StandardSpecId extra is added only when applicationSpecsId is
                        // non-empty, but the value sent is assetSpecsId.
                        if (!TextUtils.isEmpty(model.getApplicationSpecsId())) {
                            intent.putExtra("StandardSpecId", model.getAssetSpecsId());
                        }
                        intent.putExtra("assetTypeId", model.getAssetTypeId());
                        // Request code 60001 returns the chosen asset to onActivityResult.
                        startActivityForResult(intent, 60001);
                    }
                });
                tvAssetCount.setText(String.valueOf(applyAssetDetails.size()));
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored, so a cancelled screen leaves all state
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10005:// 区域
                    List<NewAddressType> chooseAddressType = (ArrayList<NewAddressType>) data.getSerializableExtra("addressType");
                    // A missing or empty list clears the area, so the chooser can also unset it.
                    if (chooseAddressType != null && chooseAddressType.size() > 0) {
                        addressType = chooseAddressType.get(0);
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
                case 10024:// 自定义字段
                    customFields = data.getStringExtra("CustomFields");
                    break;
                case 60001:// 匹配到的可用资产
                    // Defaults to 0 when the extra is absent.
                    int assetAdapterPosition = data.getIntExtra("applyChooseAssetPosition", 0);
                    ApplyChooseAsset applyChooseAsset = (ApplyChooseAsset) data.getSerializableExtra("applyChooseAsset");
                    // 0L when StandardSpecId is absent; it then keeps the old apply barcode below.
                    long applicationSpecsId = data.getLongExtra("StandardSpecId", 0L);
                    if (assetAdapterPosition >= 0) {
                        ApplyAssetDetailModel bean = applyAssetDetails.get(assetAdapterPosition);

                        // 删除绑定的垫帐barcode
                        if (selectedBarcodes != null) {
                            // The loop does not break, so the last match wins; with selected
                            // barcodes [A, B, A] and row barcode A, index becomes 2.
                            int index = -1;
                            for (int i = 0; i < selectedBarcodes.size(); i++) {
                                ApplyChooseAsset asset = selectedBarcodes.get(i);
                                if ((bean.getBarcode() != null) && bean.getBarcode().equals(asset.getBarcode())) {
                                    index = i;
                                }
                            }
                            if (index >= 0) {
                                selectedBarcodes.remove(index);
                            }
                        }

                        // A fresh model is built: type and spec ids come from the old row, and
                        // descriptive fields such as name, SN and address come from the chosen
                        // asset.
                        ApplyAssetDetailModel detailModel = new ApplyAssetDetailModel();
                        detailModel.setBarcode(applyChooseAsset.getBarcode());
                        //如果规格id为0的话，申请条码还是原来的
                        if (applicationSpecsId == 0) {
                            // When the spec id is non-zero, the new model is left without an apply
                            // barcode.
                            detailModel.setApplyBarcode(bean.getApplyBarcode());
                        }
                        detailModel.setAssetTypeId(bean.getAssetTypeId());
                        detailModel.setApplyAssetTypeId(bean.getApplyAssetTypeId());
                        detailModel.setApplicationSpecsId(bean.getApplicationSpecsId());
                        detailModel.setAssetSpecsId(bean.getAssetSpecsId());
                        detailModel.setAssetOldOwnCompanyName(applyChooseAsset.getOwnCompanyName());
                        detailModel.setMeasureUnit(applyChooseAsset.getMeasureUnit());
                        detailModel.setAssetOldAssetTypeName(applyChooseAsset.getAssetTypeName());
                        detailModel.setAssetOldUseCompanyName(applyChooseAsset.getUseCompanyName());
                        detailModel.setAssetOldSpecs(applyChooseAsset.getSpecs());
                        detailModel.setAssetOldName(applyChooseAsset.getName());
                        detailModel.setAssetOldSNNo(applyChooseAsset.getSn());
                        detailModel.setApplyAssetId(applyChooseAsset.getId());
                        detailModel.setAssetOldAddress(applyChooseAsset.getAddress());
                        detailModel.setAssetOldAddressTypeName(applyChooseAsset.getDistrictName());
                        detailModel.setAssetOldDepartmentName(applyChooseAsset.getUseDepartmentName());
                        detailModel.setAssetOldManager(applyChooseAsset.getSupervisor());
                        detailModel.setPicturePath(applyChooseAsset.getPicturePath());
                        detailModel.setThumbnailPath(applyChooseAsset.getThumbnailPath());
                        // Replacing at the same index keeps the row aligned with its adapter
                        // position.
                        applyAssetDetails.set(assetAdapterPosition, detailModel);

                        // The chosen asset is added so the next chooser launch sees it as
                        // selected.
                        selectedBarcodes.add(applyChooseAsset);
                    }
                    mAdapter.setAssetList(applyAssetDetails);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }

    }


    /**
     * Flags every row whose barcode appears in usedBarcodes, comparing each row with each entry;
     * flags are only set here, never cleared.
     */
    public void refreshOverUse(List<String> usedBarcodes) {
        if (applyAssetDetails != null) {
            for (int i = 0; i < applyAssetDetails.size(); i++) {
                ApplyAssetDetailModel applyAssetDetail = applyAssetDetails.get(i);
                for (int j = 0; j < usedBarcodes.size(); j++) {
                    String usedBarcode = usedBarcodes.get(j);
                    if ((applyAssetDetail.getBarcode() != null) && applyAssetDetail.getBarcode().equals(usedBarcode)) {
                        applyAssetDetail.setShowOverUse(true);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true only when at least one row has a barcode, a date is set and judgRequired
     * returns false; only then is useSendOrder filled in.
     */
    public boolean submit() {
        List<ApplyAssetDetailModel> applyAssetDetailsResult = new ArrayList<>();
        for (int i = 0; i < applyAssetDetails.size(); i++) {
            ApplyAssetDetailModel detailModel = applyAssetDetails.get(i);
            // Rows with an empty barcode are left out of the submitted list.
            if (!TextUtils.isEmpty(detailModel.getBarcode())) {
                applyAssetDetailsResult.add(detailModel);
            }
        }
        if (applyAssetDetailsResult.size() > 0) {
            if(TextUtils.isEmpty(tvUseAssetDate.getText())){
                T.showShort(mContext,mContext.getString(R.string.please_first_choose)+mContext.getString(R.string.use_asset_date));
                return false;
            }
            // A true result from judgRequired stops the submit; this method shows no message of
            // its own on that path.
            if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "","ec0669db-2e53-447c-8d76-22fe6da00ef8",""))
                return false;

            // The displayed date is parsed to milliseconds and divided by 1000 to seconds, for
            // example 1,700,000,000,000 ms becomes "1700000000".
            useSendOrder.setBorrowDate(String.valueOf(DateFormatUtil.getTimeByDateStr(tvUseAssetDate.getText().toString()) / 1000));
            // May be null when the area came only from the order detail or was cleared.
            useSendOrder.setDistrictId(addressTypeId);
            useSendOrder.setDistrictCode(addressTypeCode);
            // The district name is read from the view text rather than from addressType.
            useSendOrder.setDistrictName(tvUseArea.getText().toString());
            useSendOrder.setAddress(tvUseAddress.getText().toString());
            useSendOrder.setComment(etExplain.getText().toString());
            useSendOrder.setDataJson(customFields);

            // Only the filtered rows with barcodes are sent.
            useSendOrder.setAssets(applyAssetDetailsResult);
            return true;
        } else {
            T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
            return false;
        }
    }
}
