/*
 * Edits an existing borrow order: onCreate reads the order id from the intent, builds the list
 * header, fetches the order and loads the required custom fields of the borrow form. initData
 * fills the header and the shared assetList and sumList from the fetched detail. The header's
 * pickers and onActivityResult then change the borrower, dates, custom fields and assets in place.
 * Submitting checks the header, copies the values into borrowSendOrder and posts it; on success it
 * may open the signature screen, broadcasts refresh events and closes.
 */
package com.syneren.physicalinventory.ui.manage.activity.borrow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
import com.syneren.physicalinventory.model.approve.ApplyBorrowOrderAssetDetail;
import com.syneren.physicalinventory.model.approve.ApplyBorrowOrderDetail;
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

/**
 * 用途： 借用订单编辑界面(记录本地用户录入的数据给后台)
 * */
public class EditManageAssetBorrowActivity extends BaseManageAssetsActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {
    /*头部*/
    TextView tvBorrowUser;
    /**
     * Header views live in the layout inflated by headView, so they are looked up there rather
     * than bound with annotations.
     */
    TextView tvOrderMaker;
    TextView tvAssetBorrowDate;
    TextView tvExpectRevertDate;
    EditText etExplain;

    /*尾部*/
    CheckBox cbAllChoose;

    /**
     * Order id from the "BorrowRevertId" extra, 0 when the extra is absent; it is used only to
     * build the detail URL.
     */
    private int id;
    /**
     * btnPublic and mListView are bound by EditManageAssetBorrowActivity_ViewBinding, unlike the
     * header views, which headView assigns itself.
     */
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.mListView)
    RecyclerView mListView;

    /**
     * Id of the current borrower, set from the detail or from the employee chooser, and emptied
     * when the chooser returns no employee.
     */
    private String UserEmployeeId = "";
    /**
     * Handed to the chooser so it can preselect; initData builds it only when both the id and the
     * name are present.
     */
    private NewEmployee employee;//借用人

    /**
     * Order fetched from the server; its serial number identifies the order on submit, so onClick
     * relies on the fetch having succeeded.
     */
    private ApplyBorrowOrderDetail detail;

    /**
     * Sent as the apply employee number; it comes from the detail or the chosen employee.
     */
    private String employeeNo = "";//员工工号

    /**
     * Reused request body, overwritten field by field on each submit attempt.
     */
    private ApplyBorrowSendOrder<ApplyAssetDetailModel> borrowSendOrder = new ApplyBorrowSendOrder<>();

    /**
     * Starts as a fresh instance in initView and is replaced by the loaded settings in the
     * signatureSetting callback; submit reads its borrow signature flag.
     */
    private SignatureSetting signatureSetting;

    /**
     * JSON text of the custom field values, first from the detail's data JSON and then from
     * CustomFieldActivity, sent unchanged as the order's data JSON.
     */
    private String customFields;
    /**
     * Empty until the custom field request succeeds, so a submit made before then checks no
     * required fields.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();
    LinearLayout layoutBorrowUser;
    LinearLayout layoutBorrowDate;
    LinearLayout layoutExpectRevertDate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityIndex = ActivityEnum.EditRevertAssetActivity;
        // Falls back to 0 when no id is passed.
        id = getIntent().getIntExtra("BorrowRevertId", 0);
        initView();
        getDetailById();

        // The same fixed form id is used here, when opening the custom field screen and in the
        // required check on submit; on success the helper's shared customFields list becomes the
        // required keys.
        EncodeCustomFieldUtils.getUserDefined(mContext, "b64e5d68-3f08-4a91-b7a6-ab36e6807b41", "b64e5d68-3f08-4a91-b7a6-ab36e6807b41", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
            @Override
            public void onSuccess() {
                requiredKeys = EncodeCustomFieldUtils.customFields;
            }
        });

    }

    /**
     * 根据ID获取详情
     */
    private void getDetailById() {
        String url;
        // Quick experience mode talks to the demo server over plain HTTP; otherwise the configured
        // server is reached over HTTPS.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url = url + "/v1/Receipt/Borrow" + "?id=" + id;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyBorrowOrderDetail>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The progress dialog shown here is dismissed in onError or onResponse; onAfter
                // adds nothing of its own.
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
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyBorrowOrderDetail> response) {
                L.e(response.toString());
                progress.dismiss();
                // Only the first result is used; a failed or empty response leaves the form blank
                // and detail null.
                if (isSuccess) {
                    List<ApplyBorrowOrderDetail> result = response.getResults();
                    if (result != null && result.size() > 0) {
                        detail = result.get(0);
                        initData(detail);
                    }
                }
            }
        });
    }

    /**
     * 头部
     *
     * @return 头部
     */
    private View headView() {
        // Inflated without a parent because initView inserts it at index 0 of parentLayout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.headview_edit_manage_asset_borrow, null);
        /*头部*/
        tvBorrowUser = view.findViewById(R.id.tvBorrowUser);
        tvOrderMaker = view.findViewById(R.id.tvOrderMaker);
        tvAssetBorrowDate = view.findViewById(R.id.tvAssetBorrowDate);
        tvExpectRevertDate = view.findViewById(R.id.tvExpectRevertDate);
        etExplain = view.findViewById(R.id.etExplain);
        /*尾部*/
        tvAssetCount = view.findViewById(R.id.tvAssetCount);
        cbAllChoose = view.findViewById(R.id.cbAllChoose);

        layoutBorrowUser=view.findViewById(R.id.layoutBorrowUser);
        layoutBorrowDate=view.findViewById(R.id.layoutBorrowDate);
        layoutExpectRevertDate=view.findViewById(R.id.layoutExpectRevertDate);

        LinearLayout rootOtherFeild = view.findViewById(R.id.rootOtherFeild);
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 10024 is handled in onActivityResult, which replaces customFields
                // with the edited JSON.
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "b64e5d68-3f08-4a91-b7a6-ab36e6807b41");//borrowId
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
            }
        });
        layoutBorrowDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//选日期时间
                // Option 5 falls to the default case of createDialog, giving display type 4; the
                // chosen value is written as yyyy-MM-dd HH:mm, the pattern onClick parses.
                createDialog(5, tvAssetBorrowDate);
            }
        });
        layoutExpectRevertDate.setOnClickListener(new View.OnClickListener() {//选日期
            @Override
            public void onClick(View view) {
                // The expected return date is picked as a date only; onClick converts it with
                // getTimeByDateStr.
                DateFormatUtil.dateDialog(mContext, tvExpectRevertDate).show();
            }
        });

        layoutBorrowUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//选借用人
                Intent intent = new Intent(mContext, ChooseEmployeeOtherActivity.class);
                if (null != employee) {
                    intent.putExtra("employee", employee);
                }
                // Started from mActivity with code 50002; the result sets or clears the borrower
                // in onActivityResult.
                mActivity.startActivityForResult(intent, 50002);
            }
        });
        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//全选
                CheckBox cbAll = (CheckBox) v;
                // Checks or unchecks every listed asset to match the box's new state.
                chooseAll(cbAll.isChecked());
            }
        });
        setOnChooseListener(new OnChooseListener() {
            @Override
            public void onChoose() {//选中回调
                // Keeps the select-all box in step when single items are toggled.
                cbAllChoose.setChecked(isAllChoosed());
            }
        });
        return view;
    }


    /**
     * 界面初始化数据
     *
     * @param detail model
     */
    private void initData(ApplyBorrowOrderDetail detail) {
        // Keeping the server JSON lets the custom field screen open with the stored values.
        customFields = detail.getDataJson();
        UserEmployeeId = detail.getUserEmployeeId();
        tvBorrowUser.setText(detail.getBorrowUser());
        employeeNo = detail.getUserEmployeeNo();
        // Without both an id and a name no employee is built, and employee keeps its previous
        // value.
        if (!TextUtils.isEmpty(UserEmployeeId) && !TextUtils.isEmpty(detail.getBorrowUser())) {
            employee = new NewEmployee();
            employee.setId(UserEmployeeId);
            employee.setEmployeeName(detail.getBorrowUser());
        }
        tvOrderMaker.setText(detail.getBorrowOperator());
        // Server times are epoch seconds, so they are multiplied by 1000 to get milliseconds, for
        // example 90 becomes 90000; the 1000L literal makes the multiplication long-valued.
        tvAssetBorrowDate.setText(DateFormatUtil.longToString(detail.getBorrowDate() * 1000L, "yyyy-MM-dd HH:mm"));
        // A value of 0 means no expected return date and shows empty text, which onClick then
        // sends as an empty string.
        tvExpectRevertDate.setText(detail.getExpectRevertDate() != 0 ? DateFormatUtil.longToString(detail.getExpectRevertDate() * 1000L, "yyyy-MM-dd") : "");
        etExplain.setText(detail.getComment());
        List<ApplyBorrowOrderAssetDetail> assets = detail.getAssets();
        if (null != assets) {
            // Only display fields and the barcode are copied; each asset's id stays unset.
            for (int i = 0; i < assets.size(); i++) {//无法取得借用订单之前的ID
                ApplyChooseAsset applyChooseAsset = new ApplyChooseAsset();
                ApplyBorrowOrderAssetDetail asset = assets.get(i);
                applyChooseAsset.setBarcode(asset.getBarcode());
                applyChooseAsset.setName(asset.getName());
                applyChooseAsset.setSpecs(asset.getSpecs());
                applyChooseAsset.setMeasureUnit(asset.getMeasureUnit());
                applyChooseAsset.setOwnCompanyName(asset.getOwnCompanyName());
                applyChooseAsset.setUseCompanyName(asset.getUseCompanyName());
                applyChooseAsset.setAddress(asset.getAddress());
                applyChooseAsset.setThumbnailPath(asset.getThumbnailPath());
                applyChooseAsset.setPicturePath(asset.getPicturePath());
                assetList.add(applyChooseAsset);
            }
            // The loaded assets also go into sumList so that assets chosen later are merged with
            // them by removeDuplicate.
            sumList.addAll(assetList);
            tvAssetCount.setText(String.valueOf(assetList.size()));
            mRvAdapter.setAssetList(assetList);
            mRvAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        /*标题*/
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));
        // Starts loading the signature settings; the result arrives through the signatureSetting
        // callback.
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        signatureSetting.signatureSetting(mContext);

        tvTitle.setText(mContext.getString(R.string.edit_asset_borrow_order));
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);
        View headView = headView();
        parentLayout.addView(headView, 0);
    }

    @Override
    @OnClick({R.id.btnPublic})
    public void onClick(View view) {
        // This local id hides the order id field inside this method.
        int id = view.getId();
        if (id == R.id.btnPublic) {
            // Checks run in the order borrower, borrow date, asset count, and only the first
            // failing one is shown.
            if (TextUtils.isEmpty(tvBorrowUser.getText().toString().trim())) {
                T.showShort(mContext, mContext.getString(R.string.prompt_borrower_not_null));
            } else if (TextUtils.isEmpty(tvAssetBorrowDate.getText().toString().trim())) {
                T.showShort(mContext, mContext.getString(R.string.prompt_borrow_date_not_null));
            } else if (assetList.size() == 0) {
                T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
            } else {
                // A true result stops the submit and leaves the form as it is.
                if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "", "b64e5d68-3f08-4a91-b7a6-ab36e6807b41", "")) {
                    return;
                }
                List<ApplyAssetDetailModel> modelList = new ArrayList<>();
                StringBuilder barcode = new StringBuilder();
                for (int i = 0; i < assetList.size(); i++) {
                    ApplyChooseAsset asset = assetList.get(i);
                    if (i < assetList.size() - 1) {
                        barcode.append(asset.getId()).append(",");
                    } else {
                        barcode.append(asset.getId());
                    }

                    ApplyAssetDetailModel model = new ApplyAssetDetailModel();
                    // Each asset is sent by its barcode only.
                    model.setBarcode(asset.getBarcode());
                    modelList.add(model);
                }
                // Needs detail to have been loaded by getDetailById.
                borrowSendOrder.setSerialNo(detail.getSerialNo());

                borrowSendOrder.setApplyEmployeeNo(employeeNo);
                borrowSendOrder.setBorrowUser(tvBorrowUser.getText().toString());
                borrowSendOrder.setCompanyCode("");
                borrowSendOrder.setDepartmentCode("");
                // Parses the borrow date text with the same pattern used to write it and divides
                // by 1000 to get epoch seconds, dropping any milliseconds, for example 1500 ms
                // becomes "1".
                String time = DateFormatUtil.StrToDate(tvAssetBorrowDate.getText().toString(), "yyyy-MM-dd HH:mm").getTime() / 1000 + "";
                borrowSendOrder.setBorrowDate(time);
                borrowSendOrder.setComment(etExplain.getText().toString());
                // An unset expected return date is sent as an empty string; a set one is converted
                // to epoch seconds.
                borrowSendOrder.setExpectRevertDate(TextUtils.isEmpty(tvExpectRevertDate.getText()) ? ""
                        : DateFormatUtil.getTimeByDateStr(tvExpectRevertDate.getText().toString()) / 1000 + "");
                borrowSendOrder.setAssets(modelList);
                borrowSendOrder.setDataJson(customFields);
                submit();
            }
        }
    }

    private void createDialog(int optionType, TextView textView) {
        // The lower bound is the present moment: the year comes from DateFormatUtil.getYear and
        // the other fields are set back to their own current values.
        Calendar miniCalendar = Calendar.getInstance();
        miniCalendar.set(Calendar.YEAR, Integer.parseInt(DateFormatUtil.getYear(new Date())));
        miniCalendar.set(Calendar.MONTH, miniCalendar.get(Calendar.MONTH));
        miniCalendar.set(Calendar.DATE, miniCalendar.get(Calendar.DATE));
        miniCalendar.set(Calendar.HOUR_OF_DAY, miniCalendar.get(Calendar.HOUR_OF_DAY));
        miniCalendar.set(Calendar.MINUTE, miniCalendar.get(Calendar.MINUTE));

        Date miniDate = miniCalendar.getTime();

        Calendar maxCalendar = Calendar.getInstance();
        // The upper bound is 23:59 on 31 December, ten years after the current year.
        maxCalendar.set(Calendar.YEAR, Integer.parseInt(DateFormatUtil.getYear(new Date())) + 10);
        maxCalendar.set(Calendar.MONTH, Calendar.DECEMBER);
        maxCalendar.set(Calendar.DATE, 31);
        maxCalendar.set(Calendar.HOUR_OF_DAY, 23);
        maxCalendar.set(Calendar.MINUTE, 59);
        Date maxDate = maxCalendar.getTime();

        DateTimeWheelDialog dialog = new DateTimeWheelDialog(mContext);
        dialog.show();
        dialog.setTitle(mContext.getString(R.string.choose_date_time));

        // Options 1 to 4 map to display types 0 to 3; any other value, such as the 5 used for the
        // borrow date, gives type 4.
        int type = 0;
        switch (optionType) {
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
        dialog.configShowUI(type);

        dialog.setCancelButton(mContext.getString(R.string.cancel), null);
        dialog.setOKButton(mContext.getString(R.string.sure), new DateTimeWheelDialog.OnClickCallBack() {

            @Override
            public boolean callBack(View btnOKView, Date date) {
                // Same pattern as the parse in onClick, so the chosen minute survives the round
                // trip.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                String str = sdf.format(date);
                textView.setText(str);
                return false;
            }
        });

        dialog.setDateArea(miniDate, maxDate, true);
        // The picker opens on the current time, which is also its lower bound.
        dialog.updateSelectedDate(new Date());
    }

    /**
     * 发送数据给后台
     */
    private void submit() {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        // The edited order goes to the borrow put endpoint with client type 2.
        url = url + "/v1/Issue/Borrow/put" + "?_clienttype=" + 2;
        L.e(url);
        L.e(gson.toJson(borrowSendOrder));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(borrowSendOrder), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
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
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());
                progress.dismiss();
                if (isSuccess) {
                    // The signature screen opens only when borrow signature is enabled with flag 1
                    // and the server returned a non-zero signature id and a serial number; the
                    // form closes after any success.
                    if (signatureSetting.getAssetBorrowIsSignature() == 1 && 0 != response.getSignatureId() && !TextUtils.isEmpty(response.getSerialNo())) {
                        Intent intent = new Intent(mContext, ManageAssetBorrowSignatureActivity.class);
                        intent.putExtra("unSignatureId", response.getSignatureId());
                        intent.putExtra("serialNo", response.getSerialNo());
                        intent.putExtra("billType", SignatureState.BILLTYPE_BORROW_REVERT);
                        mContext.startActivity(intent);
                    }
                    // Refresh events for asset details, borrow details, global search and the
                    // borrow and asset list fragments, identified by their simple class names.
                    EventBus.getDefault().post(new UpdateManageAssetDetail());
                    EventBus.getDefault().post(new ApplyBorrowOrderDetail());
                    EventBus.getDefault().post(new UpdateGlobalSearch());
                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetBorrowRevertFragment.class.getSimpleName()));
                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                    finish();
                } else {
                    // On failure the server's message is shown and the form stays open for another
                    // try.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    // The scanned barcode is handed to the inherited scanBarcodeCheck.
                    String barcode = data.getStringExtra("ScanBarcode");
                    scanBarcodeCheck(barcode);
                    break;
                case 20001:
                    List<ApplyChooseAsset> choosedAssets = (ArrayList<ApplyChooseAsset>) data.getSerializableExtra("choosedAssets");
                    // New picks are appended to sumList and deduplicated; the count, adapter and
                    // select-all box are then refreshed from assetList.
                    sumList.addAll(choosedAssets);
                    removeDuplicate();
                    tvAssetCount.setText(String.valueOf(assetList.size()));
                    mRvAdapter.setAssetList(assetList);
                    mRvAdapter.notifyDataSetChanged();
                    // cbAllChoose only exists once headView has run.
                    if (cbAllChoose != null)
                        cbAllChoose.setChecked(isAllChoosed());
                    break;
                case 50002:
                    // A null employee clears the borrower name, id and number, so submit then
                    // stops at the borrower check.
                    employee = (NewEmployee) data.getSerializableExtra("employee");
                    if (null != employee) {
                        tvBorrowUser.setText(employee.getEmployeeName());
                        UserEmployeeId = employee.getId();
                        employeeNo = employee.getEmployeeNo();
                    } else {
                        tvBorrowUser.setText("");
                        UserEmployeeId = "";
                        employeeNo = "";
                    }
                    break;
                case 10024:
                    // Replaces the whole custom field JSON with the edited one.
                    customFields = data.getStringExtra("CustomFields");
                    break;
            }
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
    public int getLayoutId() {
        return R.layout.activity_edit_manage_asset_borrow;
    }

    @Override
    public void signatureSetting(boolean isSuccess, SignatureSetting setting) {
        if (isSuccess) {
            // On failure the current instance is kept; on success the loaded settings become the
            // source of the signature flag and are stored in shared preferences.
            signatureSetting = setting;
            SharedPreferencesUtil.saveSignature(mContext, setting);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press start can hide the keyboard, when KeyBoardUtils decides the touch falls
        // outside the focused input; the event then follows normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other events go to the window first and fall back to onTouchEvent when the window does
        // not handle them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when its activity is destroyed would leak its window.
        if (null != progress && progress.isShowing()) {
            progress.dismiss();
        }
    }
}
