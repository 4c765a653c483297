/*
 * Builds the content page of a send order for a use application. It fills the header from the
 * serialized apply order in the arguments, keeps the chosen assets in applyAssetDetails, and shows
 * them through mAdapter. The date, area and custom field values come from a dialog and from child
 * activities whose results return through onActivityResult. Add, scan, delete and select-all
 * actions go to listeners and methods on mActivity. submit copies the gathered values into the
 * send order object from the arguments. It returns false after a toast when no asset has a
 * barcode, the date is empty or the required custom field check fails.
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
import com.syneren.physicalinventory.model.approve.ApplyUseOrder;
import com.syneren.physicalinventory.model.approve.ApplyUseSendOrder;
import com.syneren.physicalinventory.ui.adapter.UnAssetCreateSendAssetOrderAdapter;
import com.syneren.physicalinventory.ui.approve.use.BaseAddUnAssetUseApplyFragment;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.customfield.EncodeCustomFieldUtils;
import com.syneren.physicalinventory.ui.interfaces.OnChooseListener;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAddressTypeActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class AddUnAssetUseSendContentFragment extends BaseAddUnAssetUseApplyFragment implements View.OnClickListener {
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
    /**
     * Last area returned by the area picker; null until one is picked or after an empty result.
     * addressTypeId and addressTypeCode mirror it, and submit sends them.
     */
    private NewAddressType addressType;
    private String addressTypeCode = "";
    private Long addressTypeId;
    /**
     * Reused for both child activities; each click case builds a fresh Intent before starting one.
     */
    private Intent intent;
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
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;
    @BindView(R.id.mlSendAsset)
    CustomListView mlSendAsset;
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;
    /**
     * Public; its checked state is set from mActivity.isAllChoosed after every choice made in the
     * adapter.
     */
    @BindView(R.id.cbAllChoose)
    public
    CheckBox cbAllChoose;
    @BindView(R.id.tvSearchAdd)
    TextView tvSearchAdd;
    @BindView(R.id.tvScanAdd)
    TextView tvScanAdd;
    @BindView(R.id.tvDelete)
    TextView tvDelete;

    private ApplyUseOrder applyUseOrder;
    /**
     * Taken from the arguments and filled in place by submit, so the caller reads the results from
     * this same object.
     */
    private ApplyUseSendOrder<ApplyAssetDetailModel> useSendOrder;
    public UnAssetCreateSendAssetOrderAdapter mAdapter;

    /**
     * Handed to the adapter by setAssetList in the handler and on each 60001 result; entries are
     * only ever appended here.
     */
    public ArrayList<ApplyChooseAsset> applyAssetDetails = new ArrayList<>();
    /**
     * Custom field values as one string from CustomFieldActivity; null until that activity
     * returns. It is passed back when the page is reopened, checked by submit and stored as the
     * order's data JSON.
     */
    private String customFields;
    /**
     * Stays an empty list until the custom field lookup in onCreateView succeeds, then holds the
     * list that lookup filled.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Both argument keys must be present, because initView reads applyUseOrder at once and
        // submit writes into useSendOrder.
        applyUseOrder = (ApplyUseOrder) getArguments().getSerializable("applyOrder");
        useSendOrder = (ApplyUseSendOrder) getArguments().getSerializable("applySendOrder");
        // Runs after the arguments are read, since it fills the header from applyUseOrder.
        initView();
        // Fetches the custom field definitions for this form id; the callback copies the result
        // into requiredKeys, so submit only sees them once this request has succeeded.
        EncodeCustomFieldUtils.getUserDefined(mContext, "ec0669db-2e53-447c-8d76-22fe6da00ef8",
                "ec0669db-2e53-447c-8d76-22fe6da00ef8", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {

                    @Override
                    public void onSuccess() {
                        requiredKeys = EncodeCustomFieldUtils.customFields;
                    }
                });

        return mView;
    }

    private void initView() {
        tvAssetUserName.setText(applyUseOrder.getReceiveEmployeeName());
        tvUseUseCompany.setText(applyUseOrder.getCompanyName());
        tvUseUseDep.setText(applyUseOrder.getDepartmentName());
        tvOrderMaker.setText(SharedPreferencesUtil.getName(mContext));
        // Defaults to the current date; submit turns this text back into a timestamp, so a date
        // picked later in the dialog replaces it.
        tvUseAssetDate.setText(DateFormatUtil.getCurrentDoubleDate());
        mAdapter = new UnAssetCreateSendAssetOrderAdapter(mContext);
        mAdapter.setOnChooseListener(new OnChooseListener() {
            @Override
            public void onChoose() {
                // Keeps the select-all box in step after each single choice, for example
                // unchecking it when one asset is deselected.
                cbAllChoose.setChecked(mActivity.isAllChoosed());
            }
        });
        mlSendAsset.setAdapter(mAdapter);
        // Posting message 0 instead of refreshing directly runs the list and count refresh on the
        // main looper after this setup returns.
        mHandler.sendEmptyMessage(0);
        tvSearchAdd.setOnClickListener(mActivity.handListener);
        tvScanAdd.setOnClickListener(mActivity.scanListener);
        tvDelete.setOnClickListener(mActivity.delListener);
        // A click listener runs after the box has toggled, so isChecked is the new state passed to
        // chooseAll.
        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox b = (CheckBox) v;
                mActivity.chooseAll(b.isChecked());
            }
        });
    }

    @OnClick({R.id.layoutUseAssetDate, R.id.layoutUseArea, R.id.rootOtherFeild})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutUseAssetDate:
                DateFormatUtil.dateDialog(mContext, tvUseAssetDate).show();
                break;
            case R.id.layoutUseArea:
                intent = new Intent(mContext, ChooseAddressTypeActivity.class);
                // Passes the current area to the picker as a one-element list so it can show what
                // is already chosen.
                if (addressType != null) {
                    ArrayList<NewAddressType> data = new ArrayList<>();
                    data.add(addressType);
                    intent.putExtra("addressType", data);
                }
                // Request code 10005 is matched in onActivityResult to read the picked area.
                startActivityForResult(intent, 10005);
                break;
            case R.id.rootOtherFeild:
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "ec0669db-2e53-447c-8d76-22fe6da00ef8");
                intent.putExtra("CustomFields", this.customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or failed results are ignored, so the previous area, custom fields and assets
        // stay as they were.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 10005:
                ArrayList<NewAddressType> mData = (ArrayList<NewAddressType>) data.getSerializableExtra("addressType");
                // Only the first element is used. A missing or empty list clears the area, its id
                // and code, and the label.
                if (mData != null && mData.size() > 0) {
                    addressType = mData.get(0);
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
                // Replaces the whole custom field string with the one returned.
                this.customFields = data.getStringExtra("CustomFields");
                break;
            case 60001:
                // The position is read but its value is not kept.
                data.getIntExtra("applyChooseAssetPosition", 0);
                ApplyChooseAsset applyAssetDetail = (ApplyChooseAsset) data.getSerializableExtra("applyChooseAsset");
                // Appended even if the same asset is already listed, so each result raises the
                // count by one.
                applyAssetDetails.add(applyAssetDetail);
                mAdapter.setAssetList(applyAssetDetails);
                mAdapter.notifyDataSetChanged();
                tvAssetCount.setText(String.valueOf(applyAssetDetails.size()));
                break;
        }
    }

    /**
     * Bound to the main looper so the adapter and count view are touched on the UI thread; only
     * message 0 is handled.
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
     * Compares every asset with every reported barcode. For example, assets with barcodes A, B and
     * null and an input of [B] flag only B. Assets with a null barcode are skipped. Flags are only
     * set, never cleared, so an asset flagged earlier stays flagged.
     */
    public void refreshOverUse(List<String> overUseAssets) {
        if (applyAssetDetails != null) {
            for (int i = 0; i < applyAssetDetails.size(); i++) {
                ApplyChooseAsset applyAsset = applyAssetDetails.get(i);
                for(int j=0;j<overUseAssets.size();j++){
                    String overUseAsset = overUseAssets.get(j);
                    if (applyAsset.getBarcode()!=null&&applyAsset.getBarcode().equals(overUseAsset)) {
                        applyAsset.setShowOverUse(true);
                    }
                }
            }
            // One refresh after all flags are set, instead of one per match.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_un_asset_use_send_content;
    }

    /**
     * Returns true only when at least one asset has a non-empty barcode, the date text is set and
     * the required-field check passes. Only then are all fields written to useSendOrder.
     */
    public boolean submit() {
        List<ApplyAssetDetailModel> details = new ArrayList<>();
        for (int i = 0; i < applyAssetDetails.size(); i++) {
            ApplyChooseAsset applyAssetDetail = applyAssetDetails.get(i);
            ApplyAssetDetailModel applyAssetDetailModel = new ApplyAssetDetailModel();
            // Assets without a barcode are dropped from the submitted list; if every asset lacks
            // one, the choose-asset prompt is shown.
            if(!TextUtils.isEmpty(applyAssetDetail.getBarcode())){
                applyAssetDetailModel.setBarcode(applyAssetDetail.getBarcode());
                details.add(applyAssetDetailModel);
            }
        }
        if (details.size() > 0) {
            if (TextUtils.isEmpty(tvUseAssetDate.getText())) {
                T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.use_asset_date));
                return false;
            }
            // A true result from this check aborts submission before anything is written to the
            // order.
            if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "",
                    "ec0669db-2e53-447c-8d76-22fe6da00ef8", "")) {
                return false;
            }
            // The parsed time is divided by 1000 and sent as a string; for example, 1500000000000
            // becomes "1500000000".
            useSendOrder.setBorrowDate(String.valueOf(DateFormatUtil.getTimeByDateStr(tvUseAssetDate.getText().toString()) / 1000));
            // Null id and empty code when no area was picked or the picker returned nothing.
            useSendOrder.setDistrictId(addressTypeId);
            useSendOrder.setDistrictCode(addressTypeCode);
            useSendOrder.setDistrictName(tvUseArea.getText().toString());
            useSendOrder.setAddress(tvUseAddress.getText().toString());
            useSendOrder.setComment(etExplain.getText().toString());
            useSendOrder.setDataJson(customFields);
            useSendOrder.setAssets(details);
            return true;
        } else {
            T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
            return false;
        }
    }
}
