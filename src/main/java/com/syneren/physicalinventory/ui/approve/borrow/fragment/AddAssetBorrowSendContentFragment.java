/*
 * Builds the form for sending out assets against a borrow application. It reads the borrow order
 * and send order passed as arguments, turns each outstanding specification, type or barcode line
 * into one row per asset still to send, and lets the user pick a real asset for each row. A worker
 * thread builds the rows and then hands off to a main-looper Handler, which installs the list
 * adapter. Picks and custom-field edits come back through onActivityResult. submit() needs those
 * rows: it checks required custom fields, keeps only rows with a barcode, and writes the dates,
 * comment, custom-field JSON and kept rows into the send order.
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
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.CustomField;
import com.syneren.physicalinventory.model.approve.ApplyAssetDetailModel;
import com.syneren.physicalinventory.model.approve.ApplyBorrowOrder;
import com.syneren.physicalinventory.model.approve.ApplyBorrowSendOrder;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.approve.ApplyOrderAsset;
import com.syneren.physicalinventory.model.approve.ApplyOrderAssetSpec;
import com.syneren.physicalinventory.model.approve.ApplyOrderAssetType;
import com.syneren.physicalinventory.model.state.ApproveState;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyOrderUseAssetDetailAdapter;
import com.syneren.physicalinventory.ui.approve.borrow.BaseAddAssetBorrowApplyFragment;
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
 * Its view fields are filled by AddAssetBorrowSendContentFragment_ViewBinding. onClick serves both
 * the OnClick annotation and the View.OnClickListener interface.
 */
public class AddAssetBorrowSendContentFragment extends BaseAddAssetBorrowApplyFragment implements View.OnClickListener {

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
    @BindView(R.id.layoutExpectRevertDate)
    LinearLayout layoutExpectRevertDate;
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
     * Created only when the Handler handles message 0. onActivityResult calls it for request
     * 60001, so that path expects the rows to have been built.
     */
    private ApplyOrderUseAssetDetailAdapter mAdapter;
    private ApplyBorrowOrder borrowOrder;
    /**
     * Received as an argument and filled in place by submit(), which returns only a success flag.
     */
    private ApplyBorrowSendOrder<ApplyAssetDetailModel> borrowSendOrder;
    /**
     * One row per asset to send. A row's index here is the position sent to the chooser and read
     * back from its result.
     */
    private List<ApplyAssetDetailModel> applyAssetDetails = new ArrayList<>();
    /**
     * Barcodes already taken, passed to the chooser as applyChooseAsset. initView seeds it with
     * every asset line of the borrow order, whatever its status.
     */
    private ArrayList<ApplyChooseAsset> selectedBarcodes = new ArrayList<ApplyChooseAsset>();
    private Intent intent;

    /**
     * 自定义字段数据
     */
    private String customFields;

    /**
     * Stays empty until the fetch in onCreateView calls onSuccess. A submit before that checks
     * against an empty list.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // If there are no arguments, getArguments() returns null and this line throws. A missing
        // applyOrder key leaves borrowOrder null, and initView then throws.
        borrowOrder = (ApplyBorrowOrder) getArguments().getSerializable("applyOrder");
        // Unchecked cast to the parameterised type. It succeeds for any ApplyBorrowSendOrder,
        // whatever its element type.
        borrowSendOrder = (ApplyBorrowSendOrder) getArguments().getSerializable("applySendOrder");

        // Must come after both fields are read, because initView dereferences borrowOrder at once.
        initView();

        // When the fetch succeeds, the callback makes requiredKeys refer to the utility's static
        // list itself, not a copy of it.
        EncodeCustomFieldUtils.getUserDefined(mContext, "b64e5d68-3f08-4a91-b7a6-ab36e6807b41", "b64e5d68-3f08-4a91-b7a6-ab36e6807b41", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
            @Override
            public void onSuccess() {
                requiredKeys = EncodeCustomFieldUtils.customFields;
            }
        });

        return mView;
    }

    private void initView() {
        tvBorrowUser.setText(borrowOrder.getReceiveEmployeeName());
        tvAssetBorrowDate.setText(DateFormatUtil.getCurrentMinute());

        // The expected revert time is held in seconds and multiplied by 1000 for milliseconds. A
        // value of 0 means unset and shows empty text. submit() parses the text back with
        // StrToDate's default pattern.
        tvExpectRevertDate.setText(borrowOrder.getExpectedRevertTime() != 0 ? DateFormatUtil.longToString(borrowOrder.getExpectedRevertTime() * 1000, "yyyy-MM-dd") : "");
        tvOrderMaker.setText(SharedPreferencesUtil.getName(mContext));

        // Builds the rows off the main thread and posts message 0 to the Handler when it is done.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Clearing first makes each run replace the lists rather than add to them.
                applyAssetDetails.clear();
                selectedBarcodes.clear();
                if (borrowOrder.getSpecifications() != null) {
                    for (int i = 0; i < borrowOrder.getSpecifications().size(); i++) {
                        ApplyOrderAssetSpec assetSpec = borrowOrder.getSpecifications().get(i);
                        // Outstanding count is requested minus already issued. For example,
                        // quantity 3 with 1 issued gives 2 placeholder rows, and a result of zero
                        // or less gives none.
                        int quantity = assetSpec.getQuantity() - assetSpec.getIssueQuantity();
                        for (int j = 0; j < quantity; j++) {
                            // A placeholder has no barcode, so submit() skips it until a pick
                            // fills one in.
                            ApplyAssetDetailModel applyAssetDetailModel = new ApplyAssetDetailModel();
                            applyAssetDetailModel.setAssetSpecsId(assetSpec.getAssetSpecsId());
                            applyAssetDetailModel.setApplicationSpecsId(assetSpec.getId());
                            applyAssetDetailModel.setAssetOldAssetTypeName(assetSpec.getAssetTypeName());
                            applyAssetDetailModel.setAssetOldName(assetSpec.getAssetName());
                            applyAssetDetailModel.setAssetOldSpecs(assetSpec.getSpecs());
                            applyAssetDetailModel.setMeasureUnit(assetSpec.getMeasureUnit());
                            applyAssetDetailModel.setPicturePath(assetSpec.getPicturePath());
                            applyAssetDetailModel.setThumbnailPath(assetSpec.getThumbnailPath());
                            applyAssetDetails.add(applyAssetDetailModel);
                        }
                    }
                }

                if (borrowOrder.getAssetTypes() != null) {
                    for (int i = 0; i < borrowOrder.getAssetTypes().size(); i++) {
                        ApplyOrderAssetType assetType = borrowOrder.getAssetTypes().get(i);
                        // Same arithmetic as for specifications. These rows carry only the type
                        // ids and name, so the chooser gets an assetTypeId but no spec id.
                        int quantity = assetType.getQuantity() - assetType.getIssueQuantity();
                        for (int j = 0; j < quantity; j++) {
                            ApplyAssetDetailModel applyAssetDetailModel = new ApplyAssetDetailModel();
                            applyAssetDetailModel.setAssetTypeId(assetType.getAssetTypeId());
                            applyAssetDetailModel.setApplyAssetTypeId(assetType.getId());
                            applyAssetDetailModel.setAssetOldAssetTypeName(assetType.getAssetTypeName());
                            applyAssetDetails.add(applyAssetDetailModel);
                        }
                    }
                }

                if (borrowOrder.getAssets() != null) {
                    for (int i = 0; i < borrowOrder.getAssets().size(); i++) {
                        ApplyOrderAsset asset = borrowOrder.getAssets().get(i);
                        // Only assets in the un-sent state become rows. They are prefilled with
                        // their barcode, so they count at submit without a pick.
                        if (asset.getStatus() == ApproveState.APPROVE_DETAIL_UN_SEND_VALUE) {
                            ApplyAssetDetailModel applyAssetDetailModel = new ApplyAssetDetailModel();
                            applyAssetDetailModel.setBarcode(asset.getBarcode());
                            applyAssetDetailModel.setApplyBarcode(asset.getBarcode());
                            applyAssetDetailModel.setAssetOldName(asset.getAssetName());
                            applyAssetDetailModel.setAssetOldSNNo(asset.getSn());
                            applyAssetDetailModel.setAssetOldSpecs(asset.getSpecs());
                            applyAssetDetailModel.setAssetOldAssetTypeName(asset.getAssetTypeName());
                            applyAssetDetailModel.setAssetOldOwnCompanyName(asset.getOwnCompanyName());
                            applyAssetDetailModel.setAssetOldUseCompanyName(asset.getUseCompanyName());
                            applyAssetDetailModel.setMeasureUnit(asset.getMeasureUnit());
                            applyAssetDetailModel.setThumbnailPath(asset.getThumbnailPath());
                            applyAssetDetailModel.setPicturePath(asset.getPicturePath());
                            applyAssetDetails.add(applyAssetDetailModel);
                        }

                        // Every asset's barcode is marked taken, including assets already sent, so
                        // the chooser sees all of them.
                        ApplyChooseAsset applyChooseBarcode = new ApplyChooseAsset();
                        applyChooseBarcode.setBarcode(asset.getBarcode());
                        selectedBarcodes.add(applyChooseBarcode);
                    }
                }

                // The UI update happens in the main-looper Handler, not on this thread.
                mHandler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * Bound to the main looper, so the adapter and views below are touched on the UI thread.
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
                // tvAssetCount below counts every row, placeholders without a barcode included.
                mlSendAsset.addFooterView(new View(mContext));

                mAdapter.setOnChooseAssetButtonOnClickListener(new ApplyOrderUseAssetDetailAdapter.OnChooseAssetButtonOnClickListener() {
                    @Override
                    public void onClick(int position) {
                        // The row being filled. Its spec and type ids go to the chooser, and its
                        // position comes back so the result replaces the same row.
                        ApplyAssetDetailModel oldAsset = applyAssetDetails.get(position);

                        Intent intent = new Intent(mContext, ChooseApplySendOrderAssetActivity.class);
                        intent.putExtra("assetState", getResources().getInteger(R.integer.AssetHandleType_BORROW_REVERT_TYPE));
                        intent.putExtra("applyChooseAsset", selectedBarcodes);
                        intent.putExtra("applyChooseAssetPosition", position);
                        intent.putExtra("StandardSpecId", oldAsset.getAssetSpecsId());
                        intent.putExtra("assetTypeId", oldAsset.getAssetTypeId());
                        // Matched by the 60001 case in onActivityResult.
                        startActivityForResult(intent,
                                60001);
                    }
                });

                tvAssetCount.setText(String.valueOf(applyAssetDetails.size()));
            }

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK, including cancel, leaves all state unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            case 10024:
                // Stored as returned. It is passed back into the custom-field screen on the next
                // open and set as the send order's dataJson in submit().
                customFields = data.getStringExtra("CustomFields");
                break;
            case 60001:
                // Defaults to 0 when the extra is missing, in which case the first row is
                // replaced.
                int index = data.getIntExtra("applyChooseAssetPosition", 0);
                ApplyChooseAsset applyChooseAsset = null;
                applyChooseAsset = (ApplyChooseAsset) data.getSerializableExtra("applyChooseAsset");
                // Defaults to 0 when absent. Below, it decides whether the new row keeps the old
                // row's applyBarcode.
                long StandardSpecId = data.getLongExtra("StandardSpecId", 0);
                if (index >= 0) {
                    // Looks for the row's previous pick in selectedBarcodes so it can be released.
                    // If there are several matches, the last one found is removed.
                    int indexOfApplyChooseOne = -1;
                    ApplyAssetDetailModel oldChooseAssetModel = applyAssetDetails.get(index);
                    if (selectedBarcodes != null) {
                        for (int i = 0; i < selectedBarcodes.size(); i++) {
                            ApplyChooseAsset applyChooseOne = selectedBarcodes.get(i);
                            // Placeholder rows have a null barcode, so their first pick releases
                            // nothing.
                            if (oldChooseAssetModel.getBarcode() != null) {
                                if (oldChooseAssetModel.getBarcode().equals(applyChooseOne.getBarcode())) {
                                    indexOfApplyChooseOne = i;
                                }
                            }
                        }
                        if (indexOfApplyChooseOne >= 0) {
                            selectedBarcodes.remove(indexOfApplyChooseOne);
                        }
                    }

                    // A new model replaces the row. It keeps the old row's application and spec
                    // ids and takes its descriptive fields from the picked asset.
                    ApplyAssetDetailModel currentApplyAssetModel = new ApplyAssetDetailModel();
                    currentApplyAssetModel.setBarcode(applyChooseAsset.getBarcode());
                    // The requested barcode is carried over only when StandardSpecId is 0.
                    if (StandardSpecId == 0) {
                        currentApplyAssetModel.setApplyBarcode(oldChooseAssetModel.getApplyBarcode());
                    }

                    currentApplyAssetModel.setAssetTypeId(oldChooseAssetModel.getAssetTypeId());
                    currentApplyAssetModel.setApplyAssetTypeId(oldChooseAssetModel.getApplyAssetTypeId());
                    currentApplyAssetModel.setApplicationSpecsId(oldChooseAssetModel.getApplicationSpecsId());
                    currentApplyAssetModel.setAssetSpecsId(oldChooseAssetModel.getAssetSpecsId());
                    currentApplyAssetModel.setAssetOldOwnCompanyName(applyChooseAsset.getOwnCompanyName());
                    currentApplyAssetModel.setMeasureUnit(applyChooseAsset.getMeasureUnit());
                    currentApplyAssetModel.setAssetOldAssetTypeName(applyChooseAsset.getAssetTypeName());
                    currentApplyAssetModel.setAssetOldUseCompanyName(applyChooseAsset.getUseCompanyName());
                    currentApplyAssetModel.setAssetOldSpecs(applyChooseAsset.getSpecs());
                    currentApplyAssetModel.setAssetOldName(applyChooseAsset.getName());
                    currentApplyAssetModel.setAssetOldSNNo(applyChooseAsset.getSn());
                    currentApplyAssetModel.setApplyAssetId(applyChooseAsset.getId());
                    currentApplyAssetModel.setAssetOldAddress(applyChooseAsset.getAddress());
                    currentApplyAssetModel.setAssetOldAddressTypeName(applyChooseAsset.getDistrictName());
                    currentApplyAssetModel.setAssetOldDepartmentName(applyChooseAsset.getUseDepartmentName());
                    currentApplyAssetModel.setAssetOldManager(applyChooseAsset.getSupervisor());
                    currentApplyAssetModel.setThumbnailPath(applyChooseAsset.getThumbnailPath());
                    currentApplyAssetModel.setPicturePath(applyChooseAsset.getPicturePath());

                    // Replacing at the same index keeps the row order and the positions used by
                    // the adapter.
                    applyAssetDetails.set(index, currentApplyAssetModel);

                    // Together with the release above, swapping asset A for B leaves B, not A, in
                    // the taken list.
                    selectedBarcodes.add(applyChooseAsset);
                }
                mAdapter.setAssetList(applyAssetDetails);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Reached from the bound click listeners for the borrow-date row and the custom-field row.
     */
    @Override
    @OnClick({R.id.layoutBorrowDate, R.id.rootOtherFeild})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutBorrowDate:
                // A flag of 5 falls to the default case of createDialog, so configShowUI receives
                // 4. The chosen date is written into tvAssetBorrowDate.
                createDialog(5, tvAssetBorrowDate);
                break;
            case R.id.rootOtherFeild:
                // Opens the custom-field editor with the current JSON. Its result arrives as
                // request 10024.
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "b64e5d68-3f08-4a91-b7a6-ab36e6807b41");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
                break;
        }
    }

    /**
     * Only view is written, on OK. The selectable range runs from the current moment up to 23:59
     * on 31 December ten years later.
     */
    private void createDialog(int flag, final TextView view) {
        Calendar startDate = Calendar.getInstance();
        // Only the year comes from DateFormatUtil. The other fields are set to their own current
        // values, so the start stays at the current moment.
        startDate.set(Calendar.YEAR,
                Integer.parseInt(DateFormatUtil.getYear(new Date())));
        startDate.set(Calendar.MONTH, startDate.get(Calendar.MONTH));
        startDate.set(Calendar.DAY_OF_MONTH,
                startDate.get(Calendar.DAY_OF_MONTH));
        startDate.set(Calendar.HOUR_OF_DAY,
                startDate.get(Calendar.HOUR_OF_DAY));
        startDate.set(Calendar.MINUTE, startDate.get(Calendar.MINUTE));
        Date minFlagDate = startDate.getTime();

        Calendar endDate = Calendar.getInstance();
        // For example, in year Y the latest selectable time is Y+10, 31 December, 23:59.
        endDate.set(Calendar.YEAR,
                Integer.parseInt(DateFormatUtil.getYear(new Date())) + 10);
        endDate.set(Calendar.MONTH, Calendar.DECEMBER);
        endDate.set(Calendar.DAY_OF_MONTH, 31);
        endDate.set(Calendar.HOUR_OF_DAY, 23);
        endDate.set(Calendar.MINUTE, 59);

        Date maxFlagDate = endDate.getTime();

        DateTimeWheelDialog dialog = new DateTimeWheelDialog(mContext);
        dialog.show();
        dialog.setTitle(mContext.getString(R.string.choose_date_time));

        int flagTime;
        // Maps flags 1 to 4 onto 0 to 3, and any other value onto 4.
        switch (flag) {
            case 1:
                flagTime = 0;
                break;
            case 2:
                flagTime = 1;
                break;
            case 3:
                flagTime = 2;
                break;
            case 4:
                flagTime = 3;
                break;
            default:
                flagTime = 4;
                break;
        }

        dialog.configShowUI(flagTime);

        dialog.setCancelButton(mContext.getString(R.string.cancel), null);
        dialog.setOKButton(mContext.getString(R.string.sure),
                new DateTimeWheelDialog.OnClickCallBack() {

                    @Override
                    public boolean callBack(View button, Date selectedDate) {
                        // This pattern must match the one submit() uses to parse the borrow date.
                        // Change both together.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                        String timeEnd = "";
                        timeEnd = sdf.format(selectedDate);
                        view.setText(timeEnd);
                        return false;
                    }
                });

        dialog.setDateArea(minFlagDate, maxFlagDate, true);
        // The wheel opens on the current time.
        dialog.updateSelectedDate((new Date()));
    }

    /**
     * Returns false and leaves the send order untouched if a check fails. Returns true after
     * filling it.
     */
    public boolean submit() {
        // A true result from judgRequired stops submission before any field of the send order is
        // set.
        if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "", "b64e5d68-3f08-4a91-b7a6-ab36e6807b41", "")) {
            return false;
        }
        List<ApplyAssetDetailModel> applyAssetDetailModels = new ArrayList<>();
        for (int i = 0; i < applyAssetDetails.size(); i++) {
            ApplyAssetDetailModel applyAssetDetailModel = applyAssetDetails.get(i);
            // Rows without a barcode, meaning placeholders not yet picked, are dropped. For
            // example, 3 rows with 1 picked send 1 asset.
            if (TextUtils.isEmpty(applyAssetDetailModel.getBarcode())) {
                continue;
            } else {
                applyAssetDetailModels.add(applyAssetDetailModel);
            }
        }

        // If no row has a barcode, a short toast is shown and nothing is written.
        if (applyAssetDetailModels.size() <= 0) {
            com.fenrofen.baseutils.T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
            return false;
        }

        // The text is parsed with the same pattern the dialog writes. Milliseconds are divided by
        // 1000 to give seconds, and the remainder is truncated.
        borrowSendOrder.setBorrowDate(String.valueOf(DateFormatUtil.StrToDate(tvAssetBorrowDate.getText().toString(), "yyyy-MM-dd HH:mm").getTime() / 1000));
        // Empty text stays an empty string. Otherwise the date is parsed with StrToDate's default
        // pattern and converted to seconds.
        borrowSendOrder.setExpectRevertDate(!TextUtils.isEmpty(tvExpectRevertDate.getText()) ? String.valueOf(DateFormatUtil.StrToDate(tvExpectRevertDate.getText().toString()).getTime() / 1000) : "");
        borrowSendOrder.setComment(etExplain.getText().toString());
        // Stays null unless the custom-field screen has returned OK at least once.
        borrowSendOrder.setDataJson(customFields);
        borrowSendOrder.setAssets(applyAssetDetailModels);

        return true;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id that the ViewBinding class looks up.
        return R.layout.fragment_asset_borrow_send_content;
    }
}
