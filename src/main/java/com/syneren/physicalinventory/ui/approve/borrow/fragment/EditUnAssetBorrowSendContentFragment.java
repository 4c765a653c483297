/*
 * Edits the send step of a borrow order using three Serializable arguments: the order, its detail
 * and the send order that submit fills. initView shows the borrower, dates, maker and comment, and
 * wires add, scan and delete to listeners owned by the activity. A worker thread converts the
 * detail's assets into ApplyChooseAsset rows, then posts to the main thread to refill the shared
 * applyAssetDetails list and signal mHandler with message 0 to refresh. Custom-field edits come
 * back through request 10024 and added assets through 60001. submit checks required fields and
 * barcodes, then writes everything into the send order and returns true.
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
import com.syneren.physicalinventory.model.approve.ApplyAssetDetailModel;
import com.syneren.physicalinventory.model.approve.ApplyBorrowOrder;
import com.syneren.physicalinventory.model.approve.ApplyBorrowOrderAssetDetail;
import com.syneren.physicalinventory.model.approve.ApplyBorrowOrderDetail;
import com.syneren.physicalinventory.model.approve.ApplyBorrowSendOrder;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.ui.adapter.UnAssetCreateSendAssetOrderAdapter;
import com.syneren.physicalinventory.ui.approve.borrow.BaseEditUnAssetBorrowApplyFragment;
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
 * 非IT 领用 内容界面
 */

public class EditUnAssetBorrowSendContentFragment extends BaseEditUnAssetBorrowApplyFragment implements View.OnClickListener {

    /**
     * ButterKnife assigns these from views with the same ids, so the fields cannot be private.
     */
    @BindView(R.id.tvBorrowUser)
    TextView tvBorrowUser;                  //领用人
    @BindView(R.id.tvOrderMaker)
    TextView tvOrderMaker;                 //制单人
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;                   //领用数量
    @BindView(R.id.tvSearchAdd)
    TextView tvSearchAdd;                 //单笔录入
    @BindView(R.id.tvScanAdd)
    TextView tvScanAdd;                   //扫码添加
    @BindView(R.id.tvDelete)
    TextView tvDelete;                   //删除

    @BindView(R.id.cbAllChoose)
    public CheckBox cbAllChoose;
    @BindView(R.id.mlSendAsset)
    CustomListView mlSendAsset;
    @BindView(R.id.layoutBorrowUser)
    LinearLayout layoutBorrowUser;
    @BindView(R.id.layoutBorrowDate)
    LinearLayout layoutBorrowDate;          //领用时间
    @BindView(R.id.tvAssetBorrowDate)
    TextView tvAssetBorrowDate;
    @BindView(R.id.layoutExpectRevertDate)
    LinearLayout layoutExpectRevertDate;    //预计归还时间
    @BindView(R.id.tvExpectRevertDate)
    TextView tvExpectRevertDate;
    @BindView(R.id.etExplain)
    EditText etExplain;                 //说明
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;             //其他字段
    /**
     * The three objects are read from arguments in onCreateView; submit writes its results into
     * borrowSendOrder.
     */
    private ApplyBorrowOrder borrowOrder;
    private ApplyBorrowOrderDetail borrowOrderDetail;
    private ApplyBorrowSendOrder<ApplyAssetDetailModel> borrowSendOrder;

    public UnAssetCreateSendAssetOrderAdapter mAdapter;
    /**
     * This single list is what the adapter displays, what the worker result refills, what request
     * 60001 appends to, and what submit reads.
     */
    public ArrayList<ApplyChooseAsset> applyAssetDetails = new ArrayList<>();
    private ArrayList<ApplyChooseAsset> selectedBarcodes = new ArrayList<>();
    /**
     * Stays an empty list until the custom-field callback in onCreateView assigns it.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();

    private Intent intent;
    /**
     * Starts as the detail's stored JSON, is replaced by each 10024 result, and is sent by submit.
     */
    private String customFields;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_un_asset_borrow_send_content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first, since initView uses the views and the context that the base setup
        // provides.
        super.onCreateView(inflater, container, savedInstanceState);
        borrowOrder = (ApplyBorrowOrder) getArguments().getSerializable("applyOrder");
        // The generic cast is unchecked; the element type of the send order is not verified at
        // runtime.
        borrowSendOrder = (ApplyBorrowSendOrder<ApplyAssetDetailModel>) getArguments().getSerializable("applySendOrder");
        borrowOrderDetail = (ApplyBorrowOrderDetail) getArguments().getSerializable("applyOrderDetail");
        initView();
        // onSuccess copies the reference to the utility's static customFields list, so a submit
        // before that callback runs checks against the empty default list.
        EncodeCustomFieldUtils.getUserDefined(mContext, "b64e5d68-3f08-4a91-b7a6-ab36e6807b41", "b64e5d68-3f08-4a91-b7a6-ab36e6807b41", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
            @Override
            public void onSuccess() {
                requiredKeys = EncodeCustomFieldUtils.customFields;
            }
        });
        return mView;
    }

    private void initView() {
        customFields = borrowOrderDetail.getDataJson();
        tvBorrowUser.setText(borrowOrderDetail.getBorrowUser());
        // The borrow date is stored in seconds and shown to the minute with the same pattern that
        // submit parses back.
        tvAssetBorrowDate.setText(DateFormatUtil.longToString(borrowOrderDetail.getBorrowDate() * 1000L, "yyyy-MM-dd HH:mm"));
        // A zero expected-revert time shows as empty text, which submit then sends as an empty
        // string.
        tvExpectRevertDate.setText(borrowOrder.getExpectedRevertTime() == 0 ? "" : DateFormatUtil.longToString(borrowOrder.getExpectedRevertTime() * 1000L, "yyyy-MM-dd"));
        // The order maker comes from SharedPreferencesUtil, not from the order data.
        tvOrderMaker.setText(SharedPreferencesUtil.getName(mContext));
        etExplain.setText(borrowOrderDetail.getComment());

        // The fragment only attaches these listeners; the behaviour of add, scan and delete lives
        // in the activity.
        tvSearchAdd.setOnClickListener(mActivity.handListener);
        tvScanAdd.setOnClickListener(mActivity.scanListener);
        tvDelete.setOnClickListener(mActivity.delListener);

        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox c = (CheckBox) v;
                // Passes the box's new checked state to the activity, which applies it to the
                // rows.
                mActivity.chooseAll(c.isChecked());
            }
        });
        mAdapter = new UnAssetCreateSendAssetOrderAdapter(mContext);
        // The adapter holds the same list instance the main thread fills from the worker's
        // results. The visible refresh comes through mHandler message 0.
        mAdapter.setAssetList(applyAssetDetails);
        mlSendAsset.setAdapter(mAdapter);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Converted into a local list first. On the main thread the shared list is cleared
                // so it holds only this detail's assets, and each converted asset is also appended
                // to the activity's sumList.
                final List<ApplyChooseAsset> converted = new ArrayList<>();
                List<ApplyBorrowOrderAssetDetail> orderAssetDetails = borrowOrderDetail.getAssets();
                ApplyChooseAsset applyChooseAsset;
                // A null asset list gives zero iterations, so the shared list is emptied and the
                // count later shows 0.
                for (int i = 0; i < (orderAssetDetails == null ? 0 : orderAssetDetails.size()); i++) {
                    ApplyBorrowOrderAssetDetail orderAssetDetail = orderAssetDetails.get(i);
                    applyChooseAsset = new ApplyChooseAsset();
                    applyChooseAsset.setBarcode(orderAssetDetail.getBarcode());
                    applyChooseAsset.setAssetTypeName(orderAssetDetail.getAssetType());
                    applyChooseAsset.setName(orderAssetDetail.getName());
                    applyChooseAsset.setSpecs(orderAssetDetail.getSpecs());
                    applyChooseAsset.setMeasureUnit(orderAssetDetail.getMeasureUnit());
                    applyChooseAsset.setOwnCompanyName(orderAssetDetail.getOwnCompanyName());
                    applyChooseAsset.setUseCompanyName(orderAssetDetail.getUseCompanyName());
                    applyChooseAsset.setAddress(orderAssetDetail.getAddress());
                    applyChooseAsset.setPicturePath(orderAssetDetail.getPicturePath());
                    applyChooseAsset.setThumbnailPath(orderAssetDetail.getThumbnailPath());
                    converted.add(applyChooseAsset);
                }
                // mHandler uses the main looper, so the list changes below run on the UI thread
                // the adapter is drawn from.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        applyAssetDetails.clear();
                        applyAssetDetails.addAll(converted);
                        mActivity.sumList.addAll(converted);
                        // Message 0 triggers the adapter refresh and count update in
                        // handleMessage.
                        mHandler.sendEmptyMessage(0);
                    }
                });
            }
        }).start();
    }


    /**
     * Bound to the main looper. Only what == 0 is acted on, which rebinds the list, redraws it and
     * sets the count; any other what value is ignored.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                mAdapter.setAssetList(applyAssetDetails);
                mAdapter.notifyDataSetChanged();
                tvAssetCount.setText(String.valueOf(applyAssetDetails.size()));
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled result leaves both the custom fields and the list
        // unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 10024:
                        // The edited JSON replaces the previous value and is what submit later
                        // stores.
                        customFields = data.getStringExtra("CustomFields");
                        break;
                    case 60001:
                        int applyChooseAssetPosition = data.getIntExtra("applyChooseAssetPosition", 0);
                        // The returned asset is appended to the end of the shared list and the
                        // adapter is redrawn.
                        ApplyChooseAsset applyChooseAsset = (ApplyChooseAsset) data.getSerializableExtra("applyChooseAsset");
                        applyAssetDetails.add(applyChooseAsset);
                        mAdapter.setAssetList(applyAssetDetails);
                        mAdapter.notifyDataSetChanged();
                        break;
                }
        }
    }

    @Override
    @OnClick({R.id.layoutBorrowDate,R.id.rootOtherFeild})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutBorrowDate:
                // Type 5 gives a year-to-minute picker, matching the minute pattern that submit
                // parses.
                createDialog(5, tvAssetBorrowDate);
                break;
            case R.id.rootOtherFeild:
                // Opens the editor in editable mode with the current JSON; its result comes back
                // through case 10024 above.
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "b64e5d68-3f08-4a91-b7a6-ab36e6807b41");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
                break;
        }
    }

    /**
     * type
     * 1——年
     * 2——年月
     * 3——年月日
     * 4——年月日时
     * 5——年月日时分
     *
     * @param type
     * @param tvDate
     */
    private void createDialog(int type, final TextView tvDate) {
        // The lower bound is the current moment to the minute, because each field is set to its
        // own current value. The upper bound is December 31, 23:59, ten years after the current
        // year.
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.set(Calendar.YEAR, Integer.parseInt(DateFormatUtil.getYear(new Date())));
        calendarStart.set(Calendar.MONTH, calendarStart.get(Calendar.MONTH));
        calendarStart.set(Calendar.DAY_OF_MONTH, calendarStart.get(Calendar.DAY_OF_MONTH));
        calendarStart.set(Calendar.HOUR_OF_DAY, calendarStart.get(Calendar.HOUR_OF_DAY));
        calendarStart.set(Calendar.MINUTE, calendarStart.get(Calendar.MINUTE));
        Date minDate = calendarStart.getTime();

        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.set(Calendar.YEAR, Integer.parseInt(DateFormatUtil.getYear(new Date())) + 10);
        calendarEnd.set(Calendar.MONTH, Calendar.DECEMBER);
        calendarEnd.set(Calendar.DAY_OF_MONTH, 31);
        calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
        calendarEnd.set(Calendar.MINUTE, 59);
        Date maxDate = calendarEnd.getTime();

        DateTimeWheelDialog dateTimePicker = new DateTimeWheelDialog(mContext);
        dateTimePicker.show();
        dateTimePicker.setTitle(mContext.getString(R.string.choose_date_time));

        // Maps type 1..5 to showMode 0..4, and any other value to 4; for example, type 3 gives
        // mode 2.
        int showMode = 0;
        switch (type) {
            case 1:
                showMode = 0;
                break;
            case 2:
                showMode = 1;
                break;
            case 3:
                showMode = 2;
                break;
            case 4:
                showMode = 3;
                break;
            case 5:
                showMode = 4;
                break;
            default:
                showMode = 4;
        }
        dateTimePicker.configShowUI(showMode);

        dateTimePicker.setCancelButton(mContext.getString(R.string.cancel), null);
        dateTimePicker.setOKButton(mContext.getString(R.string.sure), new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View v, Date selectDate) {
                // The text always uses the minute pattern, whatever showMode was, so submit can
                // parse it back.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                tvDate.setText(df.format(selectDate));
                return false; //return true to prevent close dialog
            }
        });

        // The allowed range is set before the initial selection is moved to now.
        dateTimePicker.setDateArea(minDate, maxDate, true);
        dateTimePicker.updateSelectedDate(new Date());//update ui to selected date.
    }

    public boolean submit() {

        // A true result from judgRequired means the required-field check failed, so submit stops
        // and returns false.
        if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "", "b64e5d68-3f08-4a91-b7a6-ab36e6807b41", "")) {
            return false;
        }

        // Only rows with a non-empty barcode are sent; 3 rows with one blank barcode give 2
        // models.
        List<ApplyAssetDetailModel> assetDetailModels = new ArrayList<>();
        for (int i = 0; i < applyAssetDetails.size(); i++) {
            ApplyChooseAsset asset = applyAssetDetails.get(i);
            if (!TextUtils.isEmpty(asset.getBarcode())) {
                ApplyAssetDetailModel applyAssetDetailModel = new ApplyAssetDetailModel();
                applyAssetDetailModel.setBarcode(asset.getBarcode());
                assetDetailModels.add(applyAssetDetailModel);
            }
        }
        if (assetDetailModels.size() > 0) {
            // The shown date is parsed with the minute pattern and the millisecond value is
            // divided by 1000 to get seconds, sent as a string.
            borrowSendOrder.setBorrowDate(String.valueOf((DateFormatUtil.StrToDate(tvAssetBorrowDate.getText().toString(), "yyyy-MM-dd HH:mm").getTime() / 1000)));
            // An empty expected-revert text is sent as an empty string instead of being parsed.
            borrowSendOrder.setExpectRevertDate(TextUtils.isEmpty(tvExpectRevertDate.getText()) ? "" : String.valueOf(DateFormatUtil.StrToDate(tvExpectRevertDate.getText().toString()).getTime() / 1000));
            borrowSendOrder.setComment(etExplain.getText().toString());
            borrowSendOrder.setDataJson(customFields);
            borrowSendOrder.setAssets(assetDetailModels);
            return true;
        } else {
            // When no row has a barcode, a short toast asks the user to choose an asset, and
            // nothing is written to the send order.
            T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
            return false;
        }
    }
}
