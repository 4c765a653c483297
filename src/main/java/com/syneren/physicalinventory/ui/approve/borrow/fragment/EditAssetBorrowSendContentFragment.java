/*
 * Shows an existing borrow order's send form for editing and writes the edited values back into a
 * send-order object passed in through the arguments. onCreateView reads three serialized arguments
 * and fills the header fields. initView then turns the order's assets, on a background thread,
 * into list rows plus a parallel list of chosen barcodes, and posts message 0 to the main-thread
 * handler, which builds the list adapter. A replacement asset picked for a row comes back through
 * onActivityResult under request code 60001, and edited custom fields come back under 10024.
 * submit checks required custom fields and the asset list. Only when both pass does it copy dates,
 * comment, custom-field JSON and the assets that have a barcode into borrowSendOrder.
 */
package com.syneren.physicalinventory.ui.approve.borrow.fragment;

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
import com.syneren.physicalinventory.model.approve.ApplyAssetDetailModel;
import com.syneren.physicalinventory.model.approve.ApplyBorrowOrder;
import com.syneren.physicalinventory.model.approve.ApplyBorrowOrderAssetDetail;
import com.syneren.physicalinventory.model.approve.ApplyBorrowOrderDetail;
import com.syneren.physicalinventory.model.approve.ApplyBorrowSendOrder;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyOrderUseAssetDetailAdapter;
import com.syneren.physicalinventory.ui.approve.borrow.BaseEditAssetBorrowApplyFragment;
import com.syneren.physicalinventory.ui.choose.ChooseApplySendOrderAssetActivity;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.customfield.EncodeCustomFieldUtils;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

/**
 * Implements View.OnClickListener so one onClick serves both the borrow-date row and the
 * custom-field row that the binding class wires up.
 */
public class EditAssetBorrowSendContentFragment extends BaseEditAssetBorrowApplyFragment implements View.OnClickListener {
    @BindView(R.id.tvBorrowUser)
    TextView tvBorrowUser;
    @BindView(R.id.layoutBorrowUser)
    LinearLayout layoutBorrowUser;
    @BindView(R.id.tvAssetBorrowDate)
    TextView tvAssetBorrowDate;
    @BindView(R.id.layoutBorrowDate)
    LinearLayout layoutBorrowDate;
    @BindView(R.id.tvExpectRevertDate)
    TextView tvExpectRevertDate;
    @BindView(R.id.tvOrderMaker)
    TextView tvOrderMaker;
    @BindView(R.id.etExplain)
    EditText etExplain;
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;
    @BindView(R.id.mlSendAsset)
    CustomListView mlSendAsset;
    @BindView(R.id.layoutExpectRevertDate)
    LinearLayout layoutExpectRevertDate;
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;

    /**
     * Source order; only its expected revert time, in seconds, is read here, for display.
     */
    private ApplyBorrowOrder borrowOrder;
    /**
     * Output object handed in by the host; submit fills it in place, and nothing here replaces the
     * reference.
     */
    private ApplyBorrowSendOrder<ApplyAssetDetailModel> borrowSendOrder;
    /**
     * Detail whose user, borrow date, comment, custom-field JSON and assets seed the form.
     */
    private ApplyBorrowOrderDetail borrowOrderDetail;

    /**
     * Rows shown in the list; an index here is the same position the adapter passes back through
     * request 60001.
     */
    private List<ApplyAssetDetailModel> applyAssetDetails = new ArrayList<>();
    /**
     * Barcodes currently assigned to rows, sent whole to the chooser activity with each pick;
     * onActivityResult keeps it in step with applyAssetDetails.
     */
    private ArrayList<ApplyChooseAsset> selectedBarcodes = new ArrayList<>();
    /**
     * Required custom fields, empty until the lookup in onCreateView succeeds; submit checks
     * against whatever it holds at that moment.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();

    /**
     * Custom-field JSON; it starts as the detail's dataJson and is replaced by each
     * CustomFieldActivity result.
     */
    private String customFields;
    private Intent intent;
    private ApplyOrderUseAssetDetailAdapter mAdapter;

    /**
     * Bound to the main looper so the adapter and list are set up on the UI thread after
     * initView's worker thread finishes; only message 0 is handled.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                mAdapter = new ApplyOrderUseAssetDetailAdapter(mContext);
                mAdapter.setShowButton(true);
                mAdapter.setAssetList(applyAssetDetails);
                mlSendAsset.setAdapter(mAdapter);

                mlSendAsset.addFooterView(new View(mContext));

                // Each row's choose button opens the asset chooser with that row's position, so
                // the result can be written back into the same row.
                mAdapter.setOnChooseAssetButtonOnClickListener(new ApplyOrderUseAssetDetailAdapter.OnChooseAssetButtonOnClickListener() {
                    @Override
                    public void onClick(int position) {
                        ApplyAssetDetailModel model = applyAssetDetails.get(position);
                        Intent intent = new Intent(mContext, ChooseApplySendOrderAssetActivity.class);
                        intent.putExtra("assetState", getResources().getInteger(R.integer.AssetHandleType_BORROW_REVERT_TYPE));
                        intent.putExtra("applyChooseAsset", selectedBarcodes);
                        intent.putExtra("applyChooseAssetPosition", position);
                        // When the row has an application spec id, its asset spec id is sent as
                        // StandardSpecId; otherwise that extra is absent and the result reads it
                        // as 0.
                        if (!TextUtils.isEmpty(model.getApplicationSpecsId())) {
                            intent.putExtra("StandardSpecId", model.getAssetSpecsId());
                        }
                        intent.putExtra("assetTypeId", model.getAssetTypeId());
                        // Request code 60001 routes the result to the replacement branch of
                        // onActivityResult.
                        startActivityForResult(intent, 60001);
                    }
                });
                // Shows how many rows were loaded from the detail.
                tvAssetCount.setText(String.valueOf(applyAssetDetails.size()));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The arguments are read before initView, which dereferences borrowOrder and
        // borrowOrderDetail, so both must be present.
        borrowOrder = (ApplyBorrowOrder) getArguments().getSerializable("applyOrder");
        borrowSendOrder = (ApplyBorrowSendOrder) getArguments().getSerializable("applySendOrder");
        borrowOrderDetail = (ApplyBorrowOrderDetail) getArguments().getSerializable("applyOrderDetail");
        initView();

        // Loads the form's required fields asynchronously; until onSuccess runs, requiredKeys
        // stays an empty list.
        EncodeCustomFieldUtils.getUserDefined(mContext, "b64e5d68-3f08-4a91-b7a6-ab36e6807b41",
                "b64e5d68-3f08-4a91-b7a6-ab36e6807b41", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD,
                new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
                    @Override
                    public void onSuccess() {
                        // Assigns the utility's static customFields list by reference.
                        requiredKeys = EncodeCustomFieldUtils.customFields;
                    }
                });
        return mView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_asset_borrow_send_content;
    }

    private void initView() {
        customFields = borrowOrderDetail.getDataJson();
        tvBorrowUser.setText(borrowOrderDetail.getBorrowUser());
        // The borrow date is held in seconds; multiplying by 1000L keeps the product in long
        // arithmetic and gives the milliseconds the formatter takes, shown to the minute.
        tvAssetBorrowDate.setText(DateFormatUtil.longToString(borrowOrderDetail.getBorrowDate() * 1000L, "yyyy-MM-dd HH:mm"));
        // An expected revert time of 0 means none and shows an empty string; submit relies on that
        // empty text to send an empty revert date.
        tvExpectRevertDate.setText(borrowOrder.getExpectedRevertTime() != 0 ?
                DateFormatUtil.longToString(borrowOrder.getExpectedRevertTime() * 1000L, "yyyy-MM-dd") : "");
        // The order maker shown is the name stored in shared preferences, not a value from the
        // order.
        tvOrderMaker.setText(SharedPreferencesUtil.getName(mContext));
        etExplain.setText(borrowOrderDetail.getComment());

        // Builds the rows off the UI thread; both lists are cleared first so a repeated call does
        // not duplicate rows.
        new Thread(new Runnable() {
            @Override
            public void run() {
                applyAssetDetails.clear();
                selectedBarcodes.clear();
                List<ApplyBorrowOrderAssetDetail> assets = borrowOrderDetail.getAssets();
                // A null asset list yields zero rows but still posts message 0, so the adapter is
                // built and the count shows 0.
                if (assets != null) {
                    for (int i = 0; i < assets.size(); i++) {
                        ApplyBorrowOrderAssetDetail assetDetail = assets.get(i);
                        ApplyAssetDetailModel assetModel = new ApplyAssetDetailModel();
                        assetModel.setAssetSpecsId(assetDetail.getSpecsId());
                        assetModel.setApplicationSpecsId(assetDetail.getApplicationSpecsId());
                        assetModel.setBarcode(assetDetail.getBarcode());
                        assetModel.setApplyBarcode(assetDetail.getApplyBarcode());
                        assetModel.setAssetOldAssetTypeName(assetDetail.getAssetType());
                        assetModel.setAssetOldName(assetDetail.getName());
                        assetModel.setAssetOldSNNo(assetDetail.getSn());
                        assetModel.setAssetOldSpecs(assetDetail.getSpecs());
                        assetModel.setMeasureUnit(assetDetail.getMeasureUnit());
                        assetModel.setAssetOldOwnCompanyName(assetDetail.getOwnCompanyName());
                        assetModel.setAssetOldUseCompanyName(assetDetail.getUseCompanyName());
                        assetModel.setAssetOldAddress(assetDetail.getAddress());
                        assetModel.setPicturePath(assetDetail.getPicturePath());
                        assetModel.setThumbnailPath(assetDetail.getThumbnailPath());
                        assetModel.setAssetTypeId(assetDetail.getAssetTypeId());
                        assetModel.setApplyAssetTypeId(assetDetail.getApplyAssetTypeId());
                        applyAssetDetails.add(assetModel);

                        // Only the barcode goes into the parallel selection list; at this point
                        // entry i matches row i.
                        ApplyChooseAsset chooseAsset = new ApplyChooseAsset();
                        chooseAsset.setBarcode(assetDetail.getBarcode());
                        selectedBarcodes.add(chooseAsset);
                    }
                }
                // Hands control to mHandler so the adapter work happens on the main thread.
                mHandler.sendEmptyMessage(0);
            }
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        int index;
        int position;
        switch (requestCode) {
            case 10024:
                // Request 10024 comes from the custom-field row; the returned JSON replaces the
                // old one and is what submit checks and sends.
                customFields = data.getStringExtra("CustomFields");
                break;
            case 60001:
                // index is the slot in selectedBarcodes that holds the row's old barcode, or -1 if
                // there is none.
                index = -1;
                // A missing position defaults to 0, so a result without it replaces the first row.
                position = data.getIntExtra("applyChooseAssetPosition", 0);
                ApplyChooseAsset chooseAsset = (ApplyChooseAsset) data.getSerializableExtra("applyChooseAsset");
                long standardSpecId = data.getLongExtra("StandardSpecId", 0);
                if (position >= 0) {
                    ApplyAssetDetailModel applyAssetDetailModel = applyAssetDetails.get(position);
                    if (selectedBarcodes != null) {
                        // Scans the whole list; if the same barcode appears more than once, only
                        // the last match is removed.
                        for (int i = 0; i < selectedBarcodes.size(); i++) {
                            ApplyChooseAsset choose = selectedBarcodes.get(i);
                            if (applyAssetDetailModel.getBarcode() != null && applyAssetDetailModel.getBarcode().equals(choose.getBarcode())) {
                                index = i;
                            }
                        }
                        if (index >= 0) {
                            selectedBarcodes.remove(index);
                        }
                    }
                    // A fresh model replaces the row: type and spec ids carry over from the old
                    // row, and all other asset data comes from the chosen asset. Example: a pick
                    // for position 2 removes row 2's old barcode from selectedBarcodes, sets the
                    // new model at position 2 and appends the chosen asset to the end of
                    // selectedBarcodes.
                    ApplyAssetDetailModel assetDetailModel = new ApplyAssetDetailModel();
                    assetDetailModel.setBarcode(chooseAsset.getBarcode());
                    // The original apply barcode is kept only when the chooser returned no
                    // StandardSpecId, read as 0.
                    if (standardSpecId == 0) {
                        assetDetailModel.setApplyBarcode(applyAssetDetailModel.getApplyBarcode());
                    }
                    assetDetailModel.setAssetTypeId(applyAssetDetailModel.getAssetTypeId());
                    assetDetailModel.setApplyAssetTypeId(applyAssetDetailModel.getApplyAssetTypeId());
                    assetDetailModel.setApplicationSpecsId(applyAssetDetailModel.getApplicationSpecsId());
                    assetDetailModel.setAssetSpecsId(applyAssetDetailModel.getAssetSpecsId());
                    assetDetailModel.setAssetOldOwnCompanyName(chooseAsset.getOwnCompanyName());
                    assetDetailModel.setMeasureUnit(chooseAsset.getMeasureUnit());
                    assetDetailModel.setAssetOldAssetTypeName(chooseAsset.getAssetTypeName());
                    assetDetailModel.setAssetOldUseCompanyName(chooseAsset.getUseCompanyName());
                    assetDetailModel.setAssetOldSpecs(chooseAsset.getSpecs());
                    assetDetailModel.setAssetOldName(chooseAsset.getName());
                    assetDetailModel.setAssetOldSNNo(chooseAsset.getSn());
                    assetDetailModel.setApplyAssetId(chooseAsset.getId());
                    assetDetailModel.setAssetOldAddress(chooseAsset.getAddress());
                    assetDetailModel.setAssetOldAddressTypeName(chooseAsset.getDistrictName());
                    assetDetailModel.setAssetOldDepartmentName(chooseAsset.getUseDepartmentName());
                    assetDetailModel.setAssetOldManager(chooseAsset.getSupervisor());
                    assetDetailModel.setPicturePath(chooseAsset.getPicturePath());
                    assetDetailModel.setThumbnailPath(chooseAsset.getThumbnailPath());
                    applyAssetDetails.set(position, assetDetailModel);

                    selectedBarcodes.add(chooseAsset);
                }
                // Also runs when position is negative, refreshing the list with no change.
                mAdapter.setAssetList(applyAssetDetails);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * The binding class wires both rows to this method through debouncing listeners.
     */
    @OnClick({R.id.layoutBorrowDate, R.id.rootOtherFeild})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutBorrowDate:
                // Type 5 falls to the default case in createDialog and becomes wheel mode 4.
                createDialog(5, tvAssetBorrowDate);
                break;
            case R.id.rootOtherFeild:
                intent = new Intent(mContext, CustomFieldActivity.class);
                // Same form id string as in the required-field lookup and in submit's check, so
                // the fields edited here are the ones that get validated.
                intent.putExtra("AssetFormId", "b64e5d68-3f08-4a91-b7a6-ab36e6807b41");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
                break;
        }
    }

    /**
     * Opens a date-time wheel dialog whose range runs from now to the end of the tenth year after
     * the current one and preselects now. On OK it writes the chosen value into tvDate as
     * yyyy-MM-dd HH:mm, the pattern submit parses the borrow date with.
     */
    private void createDialog(int type, final TextView tvDate) {

        Calendar defaultCal = Calendar.getInstance();
        defaultCal.set(Calendar.YEAR, Integer.parseInt(DateFormatUtil.getYear(new Date())));

        defaultCal.set(Calendar.MONTH, defaultCal.get(Calendar.MONTH));
        defaultCal.set(Calendar.DAY_OF_MONTH, defaultCal.get(Calendar.DAY_OF_MONTH));
        defaultCal.set(Calendar.HOUR_OF_DAY, defaultCal.get(Calendar.HOUR_OF_DAY));
        defaultCal.set(Calendar.MINUTE, defaultCal.get(Calendar.MINUTE));

        Date startDate = defaultCal.getTime();

        Calendar endCal = Calendar.getInstance();
        // Example: if the current year is Y, the last selectable moment is 23:59 on December 31 of
        // Y+10.
        endCal.set(Calendar.YEAR, Integer.parseInt(DateFormatUtil.getYear(new Date())) + 10);
        endCal.set(Calendar.MONTH, Calendar.DECEMBER);
        endCal.set(Calendar.DAY_OF_MONTH, 31);
        endCal.set(Calendar.HOUR_OF_DAY, 23);
        endCal.set(Calendar.MINUTE, 59);
        Date endDate = endCal.getTime();

        DateTimeWheelDialog ddc = new DateTimeWheelDialog(mContext);
        ddc.show();
        ddc.setTitle(mContext.getString(R.string.choose_date_time));

        // Map the requested type to the wheel dialog's display mode
        switch (type) {
            case 1:
                type = 0;
                break;
            case 2:
                type = 1;
                break;
            case 3:
                type = 2;
                break;
            case 4:
                type = 3;
                break;
            default:
                // Any type other than 1 to 4, including the 5 passed for the borrow date, gives
                // mode 4.
                type = 4;
                break;
        }

        ddc.configShowUI(type);
        ddc.setCancelButton(mContext.getString(R.string.cancel), null);
        ddc.setOKButton(mContext.getString(R.string.sure), new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View v, Date newSelectedDate) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                tvDate.setText(sdf.format(newSelectedDate));
                return false;
            }
        });
        ddc.setDateArea(startDate, endDate, true);
        ddc.updateSelectedDate(new Date());
    }

    /**
     * Returns true only when the required custom fields pass and at least one row has a barcode.
     * Only then is borrowSendOrder changed; a false result leaves it as it was.
     */
    public boolean submit() {
        // A true result from judgRequired stops the submit with false; the check is given the
        // current customFields JSON.
        if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "",
                "b64e5d68-3f08-4a91-b7a6-ab36e6807b41", "")) {
            return false;
        }
        List<ApplyAssetDetailModel> submitAssets = new ArrayList<>();
        ApplyAssetDetailModel assetDetailModel;
        for (int i = 0; i < applyAssetDetails.size(); i++) {
            assetDetailModel = applyAssetDetails.get(i);
            // Rows whose barcode is null or empty are left out of the submission.
            if (!TextUtils.isEmpty(assetDetailModel.getBarcode())) {
                submitAssets.add(assetDetailModel);
            }
        }
        if (submitAssets.size() > 0) {
            // Parses the displayed text back to milliseconds and divides by 1000, so the borrow
            // date is sent in whole seconds, the same unit initView read it in.
            borrowSendOrder.setBorrowDate(String.valueOf(DateFormatUtil.StrToDate(tvAssetBorrowDate.getText().toString(),
                    "yyyy-MM-dd HH:mm").getTime() / 1000));
            // An empty revert text sends an empty string; otherwise the text is parsed with
            // DateFormatUtil's one-argument form and converted to seconds.
            borrowSendOrder.setExpectRevertDate(!TextUtils.isEmpty(tvExpectRevertDate.getText()) ?
                    String.valueOf(DateFormatUtil.StrToDate(tvExpectRevertDate.getText().toString()).getTime() / 1000) : "");
            borrowSendOrder.setComment(etExplain.getText().toString());
            borrowSendOrder.setDataJson(customFields);
            borrowSendOrder.setAssets(submitAssets);
            return true;
        } else {
            // No row has a barcode, so a short toast asks for an asset and the order is left
            // untouched.
            T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
            return false;
        }
    }
}
