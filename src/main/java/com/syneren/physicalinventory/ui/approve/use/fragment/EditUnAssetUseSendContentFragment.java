/*
 * Edits a send order for a use application: initView fills the form from the "applyOrderDetail"
 * argument, and the user can change area, use date and custom fields. Chosen assets are kept in
 * applyAssetDetails, and each is also added to the host activity's sumList. Asset rows from the
 * detail are built on a worker thread and handed to the main thread, where message 0 refreshes the
 * adapter and the count. Pickers report back through onActivityResult, keyed by request code.
 * submit validates the form and, only on success, writes it into the "applySendOrder" object taken
 * from the arguments.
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
import android.widget.CheckBox;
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
import com.syneren.physicalinventory.ui.adapter.UnAssetCreateSendAssetOrderAdapter;
import com.syneren.physicalinventory.ui.approve.use.BaseEditUnAssetUseApplyFragment;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.customfield.EncodeCustomFieldUtils;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAddressTypeActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditUnAssetUseSendContentFragment extends BaseEditUnAssetUseApplyFragment implements
        View.OnClickListener {
    private ApplyUseOrderDetail useOrderDetail;
    /**
     * Written by submit only when it returns true; otherwise left as received.
     */
    private ApplyUseSendOrder<ApplyAssetDetailModel> useSendOrder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        useOrderDetail = (ApplyUseOrderDetail) getArguments().getSerializable("applyOrderDetail");
        useSendOrder = (ApplyUseSendOrder) getArguments().getSerializable("applySendOrder");
        initView();
        // Loads field definitions for a fixed form id. On success the shared
        // EncodeCustomFieldUtils.customFields list becomes requiredKeys, which submit checks;
        // until then requiredKeys is its initial empty list.
        EncodeCustomFieldUtils.getUserDefined(mContext, "ec0669db-2e53-447c-8d76-22fe6da00ef8", "ec0669db-2e53-447c-8d76-22fe6da00ef8", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
            @Override
            public void onSuccess() {
                requiredKeys = EncodeCustomFieldUtils.customFields;
            }
        });
        return mView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_un_asset_use_send_content;
    }

    @BindView(R.id.tvAssetUserName)
    TextView tvAssetUserName;
    @BindView(R.id.layoutUserName)
    LinearLayout layoutUserName;
    @BindView(R.id.tvUseUseCompany)
    TextView tvUseUseCompany;
    @BindView(R.id.layoutUseUseCompany)
    LinearLayout layoutUseUseCompany;
    @BindView(R.id.tvUseUseDep)
    TextView tvUseUseDep;
    @BindView(R.id.layoutUseUseDep)
    LinearLayout layoutUseUseDep;
    @BindView(R.id.tvOrderMaker)
    TextView tvOrderMaker;
    @BindView(R.id.tvUseArea)
    TextView tvUseArea;
    @BindView(R.id.layoutUseArea)
    LinearLayout layoutUseArea;
    @BindView(R.id.tvUseAssetDate)
    TextView tvUseAssetDate;
    @BindView(R.id.layoutUseAssetDate)
    LinearLayout layoutUseAssetDate;
    @BindView(R.id.tvUseAddress)
    AutoCompleteTextView tvUseAddress;
    @BindView(R.id.layoutUseAddress)
    LinearLayout layoutUseAddress;
    @BindView(R.id.layoutExpectCancleDate)
    LinearLayout layoutExpectCancleDate;
    @BindView(R.id.etExplain)
    EditText etExplain;
    @BindView(R.id.tvSearchAdd)
    TextView tvSearchAdd;
    @BindView(R.id.tvScanAdd)
    TextView tvScanAdd;
    @BindView(R.id.cbAllChoose)
    public CheckBox cbAllChoose;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.mlSendAsset)
    CustomListView mlSendAsset;
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;
    @BindView(R.id.tvExpectCancleDate)
    TextView tvExpectCancleDate;
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;

    /**
     * Stays null until an area is chosen through the picker; prefilling from the detail sets only
     * the code and name.
     */
    private Long addressTypeId;
    private String addressTypeCode = "";
    private NewAddressType addressType;
    private Intent intent;
    /**
     * Custom field JSON, first taken from the detail, then replaced by what CustomFieldActivity
     * returns for request 10024; submit both validates and sends it.
     */
    private String customFields;
    /**
     * Assets on this send order, shown by mAdapter; each asset added here is also added to
     * mActivity.sumList as the same object.
     */
    public ArrayList<ApplyChooseAsset> applyAssetDetails = new ArrayList<>();
    private UnAssetCreateSendAssetOrderAdapter mAdapter;
    /**
     * Starts empty and is replaced when the field definitions load.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();

    /**
     * useOrderDetail must be non-null; it is dereferenced at once.
     */
    private void initView() {
        customFields = useOrderDetail.getDataJson();
        tvAssetUserName.setText(useOrderDetail.getReceiver());
        tvUseUseCompany.setText(useOrderDetail.getCompanyName());
        tvUseUseDep.setText(useOrderDetail.getDepartmentName());
        tvOrderMaker.setText(SharedPreferencesUtil.getName(mContext));
        // The area is prefilled only when both code and name are non-empty; addressTypeId stays
        // null in that case.
        if (!TextUtils.isEmpty(useOrderDetail.getDistrictCode()) && !TextUtils.isEmpty(useOrderDetail.getDistrictName())) {
            addressType = new NewAddressType();
            addressTypeCode = useOrderDetail.getDistrictCode();
            addressType.setCode(useOrderDetail.getDistrictCode());
            addressType.setName(useOrderDetail.getDistrictName());
            tvUseArea.setText(useOrderDetail.getDistrictName());
        }
        // The operated date is stored in seconds; multiplying by 1000 gives milliseconds for
        // formatting, and submit reverses this by dividing by 1000.
        tvUseAssetDate.setText(DateFormatUtil.longToString(useOrderDetail.getOperatedDate() * 1000L, "yyyy-MM-dd"));
        tvUseAddress.setText(useOrderDetail.getAddress());
        etExplain.setText(useOrderDetail.getComment());

        // The search-add, scan-add and delete views use listeners owned by the host activity.
        tvSearchAdd.setOnClickListener(mActivity.handListener);
        tvScanAdd.setOnClickListener(mActivity.scanListener);
        tvDelete.setOnClickListener(mActivity.delListener);
        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                // isChecked() already reflects the state after the tap toggled it, so chooseAll
                // receives the new state.
                mActivity.chooseAll(cb.isChecked());
            }
        });
        mAdapter = new UnAssetCreateSendAssetOrderAdapter(mContext);
        // The adapter is given the applyAssetDetails list itself, which the handler and
        // onActivityResult later change and set again.
        mAdapter.setAssetList(applyAssetDetails);
        mlSendAsset.setAdapter(mAdapter);
        // Builds the assets off the main thread, then on the main thread puts them into the list
        // and the activity's sumList and posts message 0 so the adapter and count are updated.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Rows are built in a local list, so the worker thread never touches
                // applyAssetDetails or sumList; a null asset list yields no rows.
                final List<ApplyChooseAsset> loaded = new ArrayList<>();
                if (useOrderDetail.getAssets() != null) {
                    for (int i = 0; i < useOrderDetail.getAssets().size(); i++) {
                        ApplyUseOrderAssetDetail assetDetails = useOrderDetail.getAssets().get(i);
                        // Only these display fields are copied; other ApplyChooseAsset values keep
                        // their defaults.
                        ApplyChooseAsset chooseAsset = new ApplyChooseAsset();
                        chooseAsset.setBarcode(assetDetails.getBarcode());
                        chooseAsset.setName(assetDetails.getName());
                        chooseAsset.setSpecs(assetDetails.getSpecs());
                        chooseAsset.setMeasureUnit(assetDetails.getMeasureUnit());
                        chooseAsset.setOwnCompanyName(assetDetails.getOwnCompanyName());
                        chooseAsset.setUseCompanyName(assetDetails.getUseCompanyName());
                        chooseAsset.setPicturePath(assetDetails.getPicturePath());
                        chooseAsset.setThumbnailPath(assetDetails.getThumbnailPath());
                        loaded.add(chooseAsset);
                    }
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first makes the fragment's list equal to the loaded rows, while
                        // sumList is appended to, not replaced.
                        applyAssetDetails.clear();
                        applyAssetDetails.addAll(loaded);
                        mActivity.sumList.addAll(loaded);
                        mHandler.sendEmptyMessage(0);
                    }
                });
            }
        }).start();
    }

    /**
     * Bound to the main looper, so its work runs on the UI thread; only what 0 is handled, and any
     * other value does nothing beyond the base handling.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    mAdapter.setAssetList(applyAssetDetails);
                    mAdapter.notifyDataSetChanged();
                    tvAssetCount.setText(String.valueOf(applyAssetDetails.size()));
                    break;
            }
        }
    };

    /**
     * Butter Knife routes clicks on these three ids here; the class also serves as a
     * View.OnClickListener.
     */
    @OnClick({R.id.layoutUseArea, R.id.layoutUseAssetDate, R.id.rootOtherFeild})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutUseArea:
                intent = new Intent(mContext, ChooseAddressTypeActivity.class);
                // The current area, if any, is sent as a one-element list under "addressType", the
                // same key and list form that onActivityResult reads back.
                if (addressType != null) {
                    List<NewAddressType> list = new ArrayList<>();
                    list.add(addressType);
                    intent.putExtra("addressType", (Serializable) list);
                }
                startActivityForResult(intent, 10005);
                break;
            case R.id.layoutUseAssetDate:
                // The dialog is given tvUseAssetDate; submit takes the date from that view's text.
                DateFormatUtil.dateDialog(mContext, tvUseAssetDate).show();
                break;
            case R.id.rootOtherFeild:
                intent = new Intent(mContext, CustomFieldActivity.class);
                // Uses the same form id as the definitions loaded in onCreateView, opened editable
                // with the current JSON; the result returns under request 10024.
                intent.putExtra("AssetFormId", "ec0669db-2e53-447c-8d76-22fe6da00ef8");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; for the handled request codes, data must be non-null because
        // each of them reads from it.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 60001:
                        // Request 60001 adds one asset to both lists and refreshes the adapter and
                        // count directly, without the handler.
                        ApplyChooseAsset chooseAsset = (ApplyChooseAsset) data.getSerializableExtra("applyChooseAsset");
                        applyAssetDetails.add(chooseAsset);
                        mActivity.sumList.add(chooseAsset);
                        mAdapter.setAssetList(applyAssetDetails);
                        mAdapter.notifyDataSetChanged();
                        tvAssetCount.setText(String.valueOf(applyAssetDetails.size()));
                        break;
                    case 10005:
                        List<NewAddressType> mAddressTypes = (List<NewAddressType>) data.getSerializableExtra("addressType");
                        // An empty or missing result clears the area: null id, empty code and
                        // empty text.
                        if (mAddressTypes != null && mAddressTypes.size() > 0) {
                            addressType = mAddressTypes.get(0);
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
                    case 10024:
                        // Replaces the JSON wholesale with what the custom field screen returned.
                        customFields = data.getStringExtra("CustomFields");
                }
        }
    }

    /**
     * Marks every asset whose barcode equals one of the given codes, e.g. assets A1 and A2 with
     * codes [A2] flag only A2. Flags are only set here, never cleared. Assets with a null barcode
     * are skipped, and overUseBarCodes must be non-null.
     */
    public void refreshOverUse(List<String> overUseBarCodes) {
        if (applyAssetDetails != null) {
            for (int i = 0; i < applyAssetDetails.size(); i++) {
                ApplyChooseAsset applyChooseAsset = applyAssetDetails.get(i);
                for (int j = 0; j < overUseBarCodes.size(); j++) {
                    String barcode = overUseBarCodes.get(j);
                    if (applyChooseAsset.getBarcode() != null) {
                        if (applyChooseAsset.getBarcode().equals(barcode)) {
                            applyChooseAsset.setShowOverUse(true);
                        }
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Checks in order: at least one barcoded asset, then a use date, then the custom fields. Any
     * failure returns false before useSendOrder is touched.
     */
    public boolean submit() {
        List<ApplyAssetDetailModel> assetDetailModels = new ArrayList<>();
        for (int i = 0; i < applyAssetDetails.size(); i++) {
            ApplyChooseAsset chooseAsset = applyAssetDetails.get(i);
            // Rows with a null or empty barcode are left out: three rows with one missing barcode
            // give two models, and zero models fails the check below.
            if (!TextUtils.isEmpty(chooseAsset.getBarcode())) {
                ApplyAssetDetailModel model = new ApplyAssetDetailModel();
                model.setBarcode(chooseAsset.getBarcode());
                assetDetailModels.add(model);
            }
        }
        if (assetDetailModels.size() > 0) {
            if (TextUtils.isEmpty(tvUseAssetDate.getText())) {
                T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.use_asset_date));
                return false;
            } else if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "", "ec0669db-2e53-447c-8d76-22fe6da00ef8", "")) {
                return false;
            } else {
                // Parses the shown date back to milliseconds and divides by 1000, so 86,400,000 ms
                // is sent as "86400".
                useSendOrder.setBorrowDate(String.valueOf(DateFormatUtil.getTimeByDateStr(tvUseAssetDate.getText().toString()) / 1000));
                // May be null when the area came only from the detail or was cleared; the code
                // then comes from addressTypeCode, which may be empty.
                useSendOrder.setDistrictId(addressTypeId);
                useSendOrder.setDistrictCode(addressTypeCode);
                useSendOrder.setDistrictName(tvUseArea.getText().toString());
                useSendOrder.setAddress(tvUseAddress.getText().toString());
                useSendOrder.setComment(etExplain.getText().toString());
                useSendOrder.setDataJson(customFields);
                useSendOrder.setAssets(assetDetailModels);
                return true;
            }
        } else {
            T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
            return false;
        }
    }
}
