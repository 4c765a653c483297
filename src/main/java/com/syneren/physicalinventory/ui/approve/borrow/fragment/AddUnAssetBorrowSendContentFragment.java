/*
 * Builds a borrow send order from a borrow application: it reads the application and an empty send
 * order from the arguments, shows receiver, borrow time, expected return date and the current
 * user, and keeps a list of chosen assets. That list is public and is filled by the host
 * activity's listeners and by results with request code 60001; message 0 on mHandler redraws the
 * list, the count and the select-all box. Custom field values come back from CustomFieldActivity
 * into customFields, while the required-field list is fetched asynchronously at creation. submit
 * checks required fields and that at least one asset has a barcode, then writes dates, comment,
 * field JSON and assets into the send order and returns true only in that case.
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
import com.syneren.physicalinventory.model.approve.ApplyBorrowSendOrder;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.ui.adapter.UnAssetCreateSendAssetOrderAdapter;
import com.syneren.physicalinventory.ui.approve.borrow.BaseAddUnAssetBorrowApplyFragment;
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

public class AddUnAssetBorrowSendContentFragment extends BaseAddUnAssetBorrowApplyFragment implements View.OnClickListener  {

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
    @BindView(R.id.mlSendAsset)
    CustomListView mlSendAsset;
    @BindView(R.id.cbAllChoose)
    public CheckBox cbAllChoose;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvSearchAdd)
    TextView tvSearchAdd;
    @BindView(R.id.tvScanAdd)
    TextView tvScanAdd;
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;
    /**
     * Shared with the host activity, which adds, removes and selects entries; after a change it
     * must post message 0 to mHandler for the screen to update.
     */
    public ArrayList<ApplyChooseAsset> applyAssetDetails = new ArrayList<>();

    private UnAssetCreateSendAssetOrderAdapter mAdapter;
    /**
     * Filled in by submit and read by the caller after submit returns true.
     */
    private ApplyBorrowSendOrder<ApplyAssetDetailModel> borrowSendOrder;
    private ApplyBorrowOrder borrowOrder;
    private Intent intent;
    private String customFields;
    /**
     * Stays empty until the fetch callback runs, so a submit before then checks against no
     * required fields.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        borrowOrder = (ApplyBorrowOrder) getArguments().getSerializable("applyOrder");
        borrowSendOrder = (ApplyBorrowSendOrder<ApplyAssetDetailModel>) getArguments().getSerializable("applySendOrder");
        initView();
        // The fetch is asynchronous; onCreateView returns before requiredKeys is set.
        EncodeCustomFieldUtils.getUserDefined(mContext, "b64e5d68-3f08-4a91-b7a6-ab36e6807b41", "b64e5d68-3f08-4a91-b7a6-ab36e6807b41", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {

            @Override
            public void onSuccess() {
                // This copies the reference to the shared static list, so later changes that class
                // makes to that list are seen here.
                requiredKeys = EncodeCustomFieldUtils.customFields;
            }
        });

        return mView;
    }

    private void initView() {

        tvBorrowUser.setText(borrowOrder.getReceiveEmployeeName());
        // submit parses this text with "yyyy-MM-dd HH:mm", so whatever is shown here must follow
        // that pattern.
        tvAssetBorrowDate.setText(DateFormatUtil.getCurrentMinute());
        // Zero means no expected return time and shows blank, which submit turns into an empty
        // string.
        tvExpectRevertDate.setText(borrowOrder.getExpectedRevertTime() == 0 ? "" : DateFormatUtil.longToString(borrowOrder.getExpectedRevertTime() * 1000L, "yyyy-MM-dd"));
        tvOrderMaker.setText(SharedPreferencesUtil.getName(mContext));

        mAdapter = new UnAssetCreateSendAssetOrderAdapter(mContext);
        mAdapter.setAssetList(applyAssetDetails);
        mlSendAsset.setAdapter(mAdapter);
        mlSendAsset.addFooterView(new View(mContext));
        // The first refresh also goes through the handler, so the count and select-all state come
        // from the same path as later updates.
        mHandler.sendEmptyMessage(0);

        tvSearchAdd.setOnClickListener(mActivity.handListener);
        tvScanAdd.setOnClickListener(mActivity.scanListener);
        tvDelete.setOnClickListener(mActivity.delListener);
        // The checkbox has already toggled itself when the click arrives, so its new state is
        // passed to the activity as the target selection.
        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                mActivity.chooseAll(checkBox.isChecked());
            }
        });
    }

    /**
     * Bound to the main looper so other threads can post refreshes; any message other than 0 is
     * ignored.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                mAdapter.setAssetList(applyAssetDetails);
                mAdapter.notifyDataSetChanged();
                tvAssetCount.setText(String.valueOf(applyAssetDetails.size()));
                // The check guards against a message handled after the views were unbound.
                if (null != cbAllChoose) {
                    cbAllChoose.setChecked(mActivity.isAllChoosed());
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored; for accepted ones data is assumed non-null.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 10024:
                customFields = data.getStringExtra("CustomFields");
                break;
            case 60001:
                ApplyChooseAsset applyChooseAsset = (ApplyChooseAsset) data.getSerializableExtra("applyChooseAsset");
                // The returned asset is appended to the shared list; the count text and select-all
                // box change only when mHandler handles message 0.
                applyAssetDetails.add(applyChooseAsset);
                mAdapter.setAssetList(applyAssetDetails);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    @OnClick({R.id.layoutBorrowDate, R.id.rootOtherFeild})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutBorrowDate:
                // Type 5 falls into createDialog's default branch, which maps it to 4.
                createDialog(5, tvAssetBorrowDate);
                break;
            case R.id.rootOtherFeild:
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "b64e5d68-3f08-4a91-b7a6-ab36e6807b41");
                // The current values are sent back in, so a second edit resumes from the last
                // result; ReadOnly false allows editing.
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
                break;
        }
    }

    private void createDialog(int type, final TextView tvDate) {
        Calendar cal = Calendar.getInstance();
        // Every field is set to its own current value, so defaultDate is simply the current moment
        // with the year taken from DateFormatUtil.
        cal.set(Calendar.YEAR, Integer.parseInt(DateFormatUtil.getYear(new Date())));
        cal.set(Calendar.MONTH, cal.get(Calendar.MONTH));
        cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE));
        Date defaultDate = cal.getTime();

        Calendar maxCal = Calendar.getInstance();
        // The upper limit is 23:59 on December 31st, ten years after the current year.
        maxCal.set(Calendar.YEAR, Integer.parseInt(DateFormatUtil.getYear(new Date())) + 10);
        maxCal.set(Calendar.MONTH, Calendar.DECEMBER);
        maxCal.set(Calendar.DAY_OF_MONTH, 31);
        maxCal.set(Calendar.HOUR_OF_DAY, 23);
        maxCal.set(Calendar.MINUTE, 59);

        Date maxDate = maxCal.getTime();

        final DateTimeWheelDialog dateTimeDialog = new DateTimeWheelDialog(mContext);
        dateTimeDialog.show();

        dateTimeDialog.setTitle(mContext.getString(R.string.choose_date_time));

        // Types 1 to 4 map to 0 to 3, and anything else, including 5, maps to 4.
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
                type = 4;
                break;
        }

        dateTimeDialog.configShowUI(type);

        dateTimeDialog.setCancelButton(mContext.getString(R.string.cancel), null);
        dateTimeDialog.setOKButton(mContext.getString(R.string.sure), new DateTimeWheelDialog.OnClickCallBack() {

            @Override
            public boolean callBack(View button, Date selectDate) {
                // The chosen time is written in the same pattern that submit later parses.
                SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                tvDate.setText(myFmt.format(selectDate));
                return false;
            }
        });

        // The selectable range runs from defaultDate to maxDate, and the wheel starts at the
        // current time.
        dateTimeDialog.setDateArea(defaultDate, maxDate, true);
        dateTimeDialog.updateSelectedDate(new Date());
    }

    public boolean submit() {
        // judgRequired returning true means a required custom field is unfilled, so submit stops
        // without touching the send order.
        if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "", "b64e5d68-3f08-4a91-b7a6-ab36e6807b41", "")) {
            return false;
        }
        List<ApplyAssetDetailModel> assets = new ArrayList<>();
        for (int i = 0; i < applyAssetDetails.size(); i ++) {
            ApplyChooseAsset asset = applyAssetDetails.get(i);
            // Entries without a barcode are left out of the order entirely.
            if (!TextUtils.isEmpty(asset.getBarcode())) {
                ApplyAssetDetailModel model = new ApplyAssetDetailModel();
                model.setBarcode(asset.getBarcode());
                assets.add(model);
            }
        }
        // The order is filled only when at least one barcoded asset remains; otherwise a prompt is
        // shown and false is returned.
        if (assets.size() > 0) {

            // Milliseconds are divided by 1000 and sent as a seconds string; 90,000 ms becomes
            // "90".
            borrowSendOrder.setBorrowDate(String.valueOf(DateFormatUtil.StrToDate(tvAssetBorrowDate.getText().toString(), "yyyy-MM-dd HH:mm").getTime() / 1000));
            // A blank expected date becomes an empty string; otherwise it is parsed with
            // StrToDate's one-argument form and sent in seconds.
            borrowSendOrder.setExpectRevertDate(TextUtils.isEmpty(tvExpectRevertDate.getText()) ? "" : String.valueOf(DateFormatUtil.StrToDate(tvExpectRevertDate.getText().toString()).getTime() / 1000));
            borrowSendOrder.setComment(etExplain.getText().toString());
            borrowSendOrder.setDataJson(customFields);
            borrowSendOrder.setAssets(assets);
            return true;
        } else {
            T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
            return false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_un_asset_borrow_send_content;
    }
}
