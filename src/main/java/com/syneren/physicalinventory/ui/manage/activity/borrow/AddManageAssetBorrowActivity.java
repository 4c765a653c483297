/*
 * Screen for creating an asset borrow order: it gathers a borrower, a borrow date, an optional
 * expected return date, a comment, custom-field JSON and a list of chosen assets, then posts them
 * as one JSON order. Child screens for picking an employee, picking assets, scanning and editing
 * custom fields report back through onActivityResult, which fills the fields that the submit
 * button later reads. Submitting validates in a fixed order, copies the form into the shared
 * sendOrder, and posts it asynchronously. A successful reply may open a signature screen, then
 * broadcasts refresh events and closes this screen.
 */
package com.syneren.physicalinventory.ui.manage.activity.borrow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.enums.ActivityEnum;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.CustomField;
import com.syneren.physicalinventory.model.NewEmployee;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyAssetDetailModel;
import com.syneren.physicalinventory.model.approve.ApplyBorrowSendOrder;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.customfield.EncodeCustomFieldUtils;
import com.syneren.physicalinventory.ui.interfaces.OnChooseListener;
import com.syneren.physicalinventory.ui.manage.base.BaseManageAssetsActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseEmployeeOtherActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetBorrowRevertFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.SignatureSetting.SignatureSettingCallback;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetBorrowSignatureActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

//资产借用 新增 租借单
public class AddManageAssetBorrowActivity extends BaseManageAssetsActivity implements OnClickListener, SignatureSettingCallback {

    EditText etExplain;
    TextView tvBorrowUser, tvOrderMaker, tvAssetBorrowDate, tvExpectRevertDate;
    CheckBox cbAllChoose;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.mListView)
    RecyclerView mListView;
    LinearLayout layoutBorrowUser, layoutBorrowDate, layoutExpectRevertDate;
    private NewEmployee employee;
    /**
     * These start empty rather than null, so an order sent before any employee is picked carries
     * empty strings; the 50002 result resets them to empty when no employee comes back.
     */
    private String employeeNo = "", companyCode = "", departmentCode = "";
    /**
     * Custom-field JSON from CustomFieldActivity; null until that screen returns once. It is
     * handed back to that screen for editing and sent as the order's data JSON.
     */
    private String customFields;
    /**
     * Replaced when the asynchronous lookup in onCreate succeeds; until then the required check at
     * submit time sees this empty list.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();
    private SignatureSetting signatureSetting;
    /**
     * One order object is reused for every submit, and each submit overwrites every field it sets
     * before posting.
     */
    private ApplyBorrowSendOrder<ApplyAssetDetailModel> sendOrder = new ApplyBorrowSendOrder<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_manage_asset_borrow;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityIndex = ActivityEnum.AddRevertAssetActivity;

        // An asset passed in by the caller is preloaded into both the visible list and the
        // accumulated list, so later picks merge with it.
        ApplyChooseAsset choosedAsset = (ApplyChooseAsset) getIntent().getSerializableExtra("asset");
        if (choosedAsset != null) {
            assetList.add(choosedAsset);
        }
        if (choosedAsset != null) {
            sumList.add(choosedAsset);
        }

        // initView uses btnPublic and mListView and inserts the header, so it must run after
        // super.onCreate.
        initView();

        //获取必填自定义字段
        EncodeCustomFieldUtils.getUserDefined(mContext, "b64e5d68-3f08-4a91-b7a6-ab36e6807b41",
                "b64e5d68-3f08-4a91-b7a6-ab36e6807b41", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD,
                new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
                    @Override
                    public void onSuccess() {
                        // Takes the utility's shared list as it stands when the callback fires.
                        requiredKeys = EncodeCustomFieldUtils.customFields;
                    }
                });
    }

    private View headView() {
        // Inflated without a parent because initView inserts it at the top of parentLayout itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.headview_edit_manage_asset_borrow, null);

        tvBorrowUser = view.findViewById(R.id.tvBorrowUser);
        tvOrderMaker = view.findViewById(R.id.tvOrderMaker);
        tvAssetBorrowDate = view.findViewById(R.id.tvAssetBorrowDate);
        tvExpectRevertDate = view.findViewById(R.id.tvExpectRevertDate);
        etExplain = view.findViewById(R.id.etExplain);
        tvAssetCount = view.findViewById(R.id.tvAssetCount);
        cbAllChoose = view.findViewById(R.id.cbAllChoose);
        layoutBorrowUser = view.findViewById(R.id.layoutBorrowUser);
        layoutBorrowDate = view.findViewById(R.id.layoutBorrowDate);
        layoutExpectRevertDate = view.findViewById(R.id.layoutExpectRevertDate);
        LinearLayout rootOtherFeild = view.findViewById(R.id.rootOtherFeild);
        rootOtherFeild.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the inherited intent field; the result arrives under request code 10024
                // and stores the edited JSON in customFields.
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "b64e5d68-3f08-4a91-b7a6-ab36e6807b41");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
            }
        });

        // The count reflects the asset passed in onCreate, if any, because headView runs after
        // that asset is added.
        tvAssetCount.setText(String.valueOf(assetList.size()));
        tvOrderMaker.setText(SharedPreferencesUtil.getName(mContext));
        // The borrow date starts at the current minute, so the required-date check passes unless
        // the text is cleared.
        tvAssetBorrowDate.setText(DateFormatUtil.getCurrentMinute());
        layoutBorrowDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 5 falls to the switch default, which configures the dialog with value 4.
                createDialog(5, tvAssetBorrowDate);
            }
        });
        layoutExpectRevertDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFormatUtil.dateDialog(mContext, tvExpectRevertDate).show();
            }
        });
        layoutBorrowUser.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseEmployeeOtherActivity.class);
                // The current pick is passed along so the chooser can show it; the answer comes
                // back as request 50002.
                if (employee != null) {
                    intent.putExtra("employee", employee);
                }
                mActivity.startActivityForResult(intent, 50002);
            }
        });
        cbAllChoose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseAll(((CheckBox) v).isChecked());
            }
        });

        // Keeps the select-all box in step with single-row picks made in the list.
        setOnChooseListener(new OnChooseListener() {
            @Override
            public void onChoose() {
                cbAllChoose.setChecked(isAllChoosed());
            }
        });

        return view;
    }

    // type selects which wheels the dialog shows
    private void createDialog(final int type, final TextView tvDate) {

        // The start bound is now: the year comes from DateFormatUtil and the other fields are set
        // back to their own current values, so the dialog cannot go earlier than the present
        // minute.
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, Integer.parseInt(DateFormatUtil.getYear(new Date())));
        startDate.set(Calendar.MONTH, startDate.get(Calendar.MONTH));
        startDate.set(Calendar.DAY_OF_MONTH, startDate.get(Calendar.DAY_OF_MONTH));
        startDate.set(Calendar.HOUR_OF_DAY, startDate.get(Calendar.HOUR_OF_DAY));
        startDate.set(Calendar.MINUTE, startDate.get(Calendar.MINUTE));
        Date startDates = startDate.getTime();

        Calendar endDate = Calendar.getInstance();
        // The end bound is 23:59 on 31 December, ten years after the current year.
        endDate.set(Calendar.YEAR, Integer.parseInt(DateFormatUtil.getYear(new Date())) + 10);
        endDate.set(Calendar.MONTH, Calendar.DECEMBER);
        endDate.set(Calendar.DAY_OF_MONTH, 31);
        endDate.set(Calendar.HOUR_OF_DAY, 23);
        endDate.set(Calendar.MINUTE, 59);
        Date endDates = endDate.getTime();

        DateTimeWheelDialog dialog = new jsc.kit.wheel.dialog.DateTimeWheelDialog(mContext);
        dialog.show();

        dialog.setTitle(mContext.getString(R.string.choose_date_time));
        int sSetWheel1Visible;
        switch (type) {
            case 1:
                sSetWheel1Visible = 0;
                break;
            case 2:
                sSetWheel1Visible = 1;
                break;
            case 3:
                sSetWheel1Visible = 2;
                break;
            case 4:
                sSetWheel1Visible = 3;
                break;
            default:
                sSetWheel1Visible = 4;
                break;
        }
        dialog.configShowUI(sSetWheel1Visible);
        dialog.setCancelButton(mContext.getString(R.string.cancel), null);
        dialog.setOKButton(mContext.getString(R.string.sure),
                new jsc.kit.wheel.dialog.DateTimeWheelDialog.OnClickCallBack() {
                    @Override
                    public boolean callBack(View v, Date date) {
                        // The format matches the pattern the submit handler uses to parse the
                        // borrow date back, so the two must stay in step.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                        tvDate.setText(simpleDateFormat.format(date));
                        return false;
                    }
                });
        dialog.setDateArea(startDates, endDates, true);
        // The selected date is set after setDateArea, so it opens on the present moment within the
        // allowed range.
        dialog.updateSelectedDate(new Date());
    }

    private void initView() {
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));
        // A fresh default setting is used until the asynchronous signatureSetting callback
        // replaces it; submit reads whichever instance is current when the server replies.
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        signatureSetting.signatureSetting(mContext);

        tvTitle.setText(mContext.getString(R.string.add_asset_borrow_order));
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);

        View headView = headView();
        // Index 0 puts the form header above the views already in parentLayout.
        parentLayout.addView(headView, 0);
    }

    @Override
    @OnClick({R.id.btnPublic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPublic:
                // Checks run in this order and stop at the first failure: borrower, borrow date,
                // at least one asset, then the required custom fields.
                if (TextUtils.isEmpty(tvBorrowUser.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_borrower_not_null));
                    return;
                }
                if (TextUtils.isEmpty(tvAssetBorrowDate.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_borrow_date_not_null));
                    return;
                }
                if (assetList.size() == 0) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
                    return;
                }
                // judgRequired returning true means a required field is missing, and submission
                // stops.
                if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "", "b64e5d68-3f08-4a91-b7a6-ab36e6807b41", "")) {//保存时的必填判断
                    return;
                }
                List<ApplyAssetDetailModel> applyAssetDetailModels = new ArrayList<>();
                StringBuilder cfdsIdBuilder = new StringBuilder();
                // Each chosen asset becomes a detail model that carries only its barcode.
                for (int i = 0; i < assetList.size(); i++) {
                    ApplyChooseAsset asset = assetList.get(i);
                    if (i < assetList.size() - 1) {
                        cfdsIdBuilder.append(asset.getId());
                        cfdsIdBuilder.append(",");
                    } else {
                        cfdsIdBuilder.append(asset.getId());
                    }

                    ApplyAssetDetailModel model = new ApplyAssetDetailModel();
                    model.setBarcode(asset.getBarcode());
                    applyAssetDetailModels.add(model);
                }

                sendOrder.setApplyEmployeeNo(employeeNo);
                sendOrder.setBorrowUser(tvBorrowUser.getText().toString());
                sendOrder.setCompanyCode(companyCode);
                sendOrder.setDepartmentCode(departmentCode);
                // Parsed with the dialog's pattern and sent as whole seconds, for example
                // 90,061,000 ms becomes "90061"; integer division drops any leftover milliseconds.
                sendOrder.setBorrowDate(String.valueOf(DateFormatUtil.StrToDate(tvAssetBorrowDate.getText().toString(), "yyyy-MM-dd HH:mm").getTime() / 1000));
                sendOrder.setComment(etExplain.getText().toString());
                // The expected return date is optional; if its text is empty the field is sent as
                // an empty string instead of being parsed.
                sendOrder.setExpectRevertDate(!TextUtils.isEmpty(tvExpectRevertDate.getText())
                        ? String.valueOf(DateFormatUtil.getTimeByDateStr(tvExpectRevertDate.getText().toString()) / 1000)
                        : "");
                sendOrder.setAssets(applyAssetDetailModels);
                sendOrder.setDataJson(customFields);

                submit();

                break;
        }
    }

    private void submit() {
        String url = "";
        // Quick-experience mode posts over plain HTTP to the demo server; otherwise it posts over
        // HTTPS to the configured server, and both use the same borrow path.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url += "/v1/Issue/Borrow/put?_clienttype=2";

        L.e(url);
        L.e(gson.toJson(sendOrder));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(sendOrder), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The progress dialog opens before the request and is dismissed in both onError
                // and onResponse, not in onAfter.
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                progress.dismiss();
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse response) {
                L.e(response.toString());
                progress.dismiss();
                if (success) {

                    // The signature screen opens only when signing is enabled for borrowing (value
                    // 1) and the reply carries both a nonzero signature id and a serial number.
                    if (signatureSetting.getAssetBorrowIsSignature() == 1 && response.getSignatureId() != 0
                            && !TextUtils.isEmpty(response.getSerialNo())) {
                        Intent intent = new Intent(mContext, ManageAssetBorrowSignatureActivity.class);
                        intent.putExtra("unSignatureId", response.getSignatureId());
                        intent.putExtra("serialNo", response.getSerialNo());
                        intent.putExtra("billType", SignatureState.BILLTYPE_BORROW_REVERT);
                        mContext.startActivity(intent);
                    }
                    // These events ask the asset detail, global search, borrow/return list and
                    // asset list screens to refresh before this screen closes.
                    EventBus.getDefault().post(new UpdateManageAssetDetail());
                    EventBus.getDefault().post(new UpdateGlobalSearch());
                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetBorrowRevertFragment.class.getSimpleName()));
                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                    finish();
                } else {
                    // On failure the screen stays open with the form intact, so the user can fix
                    // it and submit again.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens leave all state unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 101:
                String barCode = data.getStringExtra("ScanBarcode");
                scanBarcodeCheck(barCode);
                break;
            case 20001:
                // New picks are added to the accumulated list and deduplicated, after which
                // assetList drives the count, the adapter and the select-all box.
                ArrayList<ApplyChooseAsset> choosedAssets = (ArrayList<ApplyChooseAsset>) data.getSerializableExtra("choosedAssets");
                sumList.addAll(choosedAssets);
                removeDuplicate();
                tvAssetCount.setText(String.valueOf(assetList.size()));
                mRvAdapter.setAssetList(assetList);
                mRvAdapter.notifyDataSetChanged();
                // Guarded because the header holding the checkbox is the only place it is
                // assigned.
                if (cbAllChoose != null) {
                    cbAllChoose.setChecked(isAllChoosed());
                }
                break;
            case 50002:
                // A null employee clears the borrower and all three codes, so a stale pick never
                // stays in the form.
                employee = (NewEmployee) data.getSerializableExtra("employee");
                if (employee != null) {
                    tvBorrowUser.setText(employee.getEmployeeName());
                    employeeNo = employee.getEmployeeNo();
                    companyCode = employee.getCompanyCode();
                    departmentCode = employee.getDepartmentCode();
                } else {
                    tvBorrowUser.setText("");
                    employeeNo = "";
                    companyCode = "";
                    departmentCode = "";
                }
                break;
            case 10024:
                customFields = data.getStringExtra("CustomFields");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void signatureSetting(boolean success, SignatureSetting signatureSetting) {
        // A failed load keeps the current setting and saves nothing.
        if (success) {
            this.signatureSetting = signatureSetting;
            SharedPreferencesUtil.saveSignature(mContext, signatureSetting);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN the keyboard is hidden when the touch falls outside the focused input,
        // and the event then goes through normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(view, ev)) {
                KeyBoardUtils.closeKeybord(view, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and reach onTouchEvent only when no view consumed
        // them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog still showing from outliving the activity. progress is
        // kept, so a request that answers later can still dismiss it.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

}
