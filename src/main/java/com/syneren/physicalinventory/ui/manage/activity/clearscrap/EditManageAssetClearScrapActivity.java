/*
 * Edits an existing clear/scrap order on a screen built from a header view above a RecyclerView of
 * assets. On creation the activity reads the order's serial number from the launching intent and
 * builds the header. It then fetches the order from the server and fills the header fields and the
 * inherited asset list from it. Separately, it loads the required custom-field definitions. The
 * submit button checks the date, the asset count and the required custom fields, then posts a JSON
 * body built from the header state and the barcodes in assetList. On success it may open a
 * signature screen, posts refresh events on the default EventBus and finishes; customFields is
 * shared by the loaded order, the custom-field editor's result and the submit body.
 */
package com.syneren.physicalinventory.ui.manage.activity.clearscrap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.enums.ActivityEnum;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.ClearAssetOrder;
import com.syneren.physicalinventory.model.CustomField;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.OrderAsset;
import com.syneren.physicalinventory.model.OwnCompany;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.customfield.EncodeCustomFieldUtils;
import com.syneren.physicalinventory.ui.interfaces.OnChooseListener;
import com.syneren.physicalinventory.ui.manage.base.BaseManageAssetsActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetClearScrapFragment;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetClearScrapSignatureActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * The signature-settings callback can replace the signatureSetting field, and that field decides
 * in submit whether the signature screen is opened after a successful save.
 */
public class EditManageAssetClearScrapActivity extends BaseManageAssetsActivity implements View.OnClickListener,
        SignatureSetting.SignatureSettingCallback {

    @BindView(R.id.btnPublic)
    Button btnPublic;

    /**
     * Taken from the intent extra "serialNo"; used in the detail URL and as the fallback SerialNo
     * when the order never loaded.
     */
    private String serialNo;
    /**
     * Stays null until the detail request returns a non-empty result list, so submit and its
     * success handler both check it.
     */
    private ClearAssetOrder clearAsset;
    private TextView tvClearDate,
            tvClearUser;
    private EditText etClearExplain;
    private CheckBox cbAllChoose;
    LinearLayout layoutBusinessOwnCompany,
            layoutClearDate,
            rootOtherFeild;
    TextView tvBusinessOwnCompany,
            tvRequired;
    ImageView imgArrow;
    @BindView(R.id.mListView)
    RecyclerView mListView;

    List<OrderAsset> clearList = new ArrayList<>();

    /**
     * Starts as an empty string and is replaced by the loaded order's code, whatever it is, before
     * being sent as OwnerCompanyCode.
     */
    private String ownCompanyCode = "";

    /**
     * Built only when the loaded order has both a non-empty code and a non-empty name.
     */
    private OwnCompany ownCompany;
    /**
     * Custom-field JSON: set from the loaded order, replaced by the CustomFieldActivity result,
     * checked for required entries and sent as DataJson.
     */
    private String customFields;
    /**
     * Starts as an empty list so the required-field check in onClick has something to check even
     * before the definitions arrive.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();
    SignatureSetting signatureSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityIndex = ActivityEnum.EditClearScrapActivity;
        serialNo = intent.getStringExtra("serialNo");
        progress = MyProgressDialog.createDialog(mContext);
        // initView must run before getClearScrapDetails, because setData writes into the header
        // views that headView creates.
        initView();
        getClearScrapDetails();
        // Loads the custom-field definitions asynchronously; on success requiredKeys takes the
        // static EncodeCustomFieldUtils.customFields list, so a submit before then is checked
        // against the empty list.
        EncodeCustomFieldUtils.getUserDefined(mContext, "bdbf225e-22b0-43b4-b8fe-4a593e715c79", "bdbf225e-22b0-43b4-b8fe-4a593e715c79"
                , EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {

                    @Override
                    public void onSuccess() {
                        requiredKeys = EncodeCustomFieldUtils.customFields;
                    }
                });
    }

    /**
     * Quick-experience mode uses the demo host over http, otherwise the configured host over
     * https; serialNo is appended to the query as is.
     */
    private void getClearScrapDetails() {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/Receipt/Clear?" + "serialNo=" + serialNo;
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/Receipt/Clear?" + "serialNo=" + serialNo;
        }
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ClearAssetOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                progress.dismiss();
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<ClearAssetOrder> response) {
                L.e(response.toString());
                try {
                    // Only the first result is used; a null or empty list leaves the header
                    // defaults from headView (current user and current date) in place.
                    if (isSuccess) {
                        List<ClearAssetOrder> list = response.getResults();
                        if (list != null && list.size() > 0) {
                            clearAsset = list.get(0);
                            setData(clearAsset);
                        }
                    } else {
                        // On a failed response the server's status message is shown and the form
                        // is left unchanged.
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies the order into the header views and turns each OrderAsset into an ApplyChooseAsset
     * for the shared list and adapter.
     */
    private void setData(ClearAssetOrder clearAsset) {
        customFields = clearAsset.getDataJson();
        // The custom-fields row gets its listener only after the order loads, so tapping it
        // earlier does nothing; request code 10024 matches the case in onActivityResult.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "bdbf225e-22b0-43b4-b8fe-4a593e715c79");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
            }
        });
        ownCompanyCode = clearAsset.getOwnerCompanyCode();
        tvBusinessOwnCompany.setText(clearAsset.getOwnerCompanyName());
        if (!TextUtils.isEmpty(ownCompanyCode) && !TextUtils.isEmpty(clearAsset.getOwnerCompanyName())) {
            ownCompany = new OwnCompany();
            ownCompany.setCode(ownCompanyCode);
            ownCompany.setName(clearAsset.getOwnerCompanyName());
        }
        // The server date is in seconds and is scaled to milliseconds for formatting; submit
        // reverses this by dividing by 1000.
        tvClearDate.setText(DateFormatUtil.longToString(clearAsset.getClearDate() * 1000, "yyyy-MM-dd"));
        tvClearUser.setText(clearAsset.getClearUser());
        etClearExplain.setText(clearAsset.getComment());
        clearList = clearAsset.getAssets();
        // A null asset list from the server leaves the list, count and adapter untouched.
        if (clearList != null) {
            for (int i = 0; i < clearList.size(); i++) {
                OrderAsset asset = clearList.get(i);
                ApplyChooseAsset chooseAsset = new ApplyChooseAsset();
                chooseAsset.setAddress(asset.getAddress());
                chooseAsset.setDistrictName(asset.getDistrict());
                chooseAsset.setBarcode(asset.getBarcode());
                chooseAsset.setId(asset.getAssetId());
                chooseAsset.setPicturePath(asset.getPicturePath());
                chooseAsset.setThumbnailPath(asset.getThumbnailPath());
                chooseAsset.setName(asset.getName());
                chooseAsset.setSpecs(asset.getSpecs());
                chooseAsset.setSpecificationId(asset.getSpecsId());
                chooseAsset.setOwnCompanyName(asset.getOwnCompanyName());
                chooseAsset.setOwnCompanyHierarchy(asset.getOwnCompanyName());
                chooseAsset.setUseCompanyHierarchy(asset.getUseCompanyName());
                chooseAsset.setUseCompanyName(asset.getUseCompanyName());
                chooseAsset.setUseCompanyHierarchy(asset.getUseCompanyName());
                chooseAsset.setMeasureUnit(asset.getMeasureUnit());
                chooseAsset.setAssetTypeHierarchy(asset.getAssetType());
                chooseAsset.setAssetTypeName(asset.getAssetType());
                chooseAsset.setAssetTypeHierarchy(asset.getAssetType());
                chooseAsset.setAmount(asset.getAmount());
                chooseAsset.setPurchasedDate(asset.getPurchasedDate());
                // Appends rather than replaces, so the list only matches the order if this runs
                // once per screen.
                assetList.add(chooseAsset);
            }
            // sumList receives the same objects so that assets added later in onActivityResult are
            // merged with the loaded ones.
            sumList.addAll(assetList);
            tvAssetCount.setText(String.valueOf(assetList.size()));
            mRvAdapter.setAssetList(assetList);
            mRvAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Inflates the header, looks up its views, sets defaults and wires the date picker, the
     * select-all box and the item-choice listener; the defaults are overwritten by setData when
     * the order loads.
     */
    private View headView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.headview_edit_manage_asset_clearscrap, null);
        tvClearDate = view.findViewById(R.id.tvClearDate);
        tvClearUser = view.findViewById(R.id.tvClearUser);
        etClearExplain = view.findViewById(R.id.etClearExplain);
        tvAssetCount = view.findViewById(R.id.tvAssetCount);
        cbAllChoose = view.findViewById(R.id.cbAllChoose);
        layoutClearDate = view.findViewById(R.id.layoutClearDate);
        layoutBusinessOwnCompany = view.findViewById(R.id.layoutBusinessOwnCompany);
        tvBusinessOwnCompany = view.findViewById(R.id.tvBusinessOwnCompany);
        tvRequired = view.findViewById(R.id.tvRequired);
        imgArrow = view.findViewById(R.id.imgArrow);
        rootOtherFeild = view.findViewById(R.id.rootOtherFeild);

        // No listener is attached to layoutBusinessOwnCompany, so hiding the required marker, the
        // arrow and the hint leaves the owning company as a display-only row.
        tvRequired.setVisibility(View.GONE);
        imgArrow.setVisibility(View.GONE);
        tvBusinessOwnCompany.setHint(null);
        tvClearUser.setText(SharedPreferencesUtil.getName(mContext));
        tvClearDate.setText(DateFormatUtil.getCurrentDoubleDate());
        layoutClearDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFormatUtil.dateDialog(mContext, tvClearDate).show();
            }
        });
        // The box's new checked state is passed to chooseAll so every item follows it.
        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                chooseAll(checkBox.isChecked());
            }
        });
        // Each change to an item's choice re-derives the select-all box from isAllChoosed, keeping
        // the two in sync.
        setOnChooseListener(new OnChooseListener() {
            @Override
            public void onChoose() {
                cbAllChoose.setChecked(isAllChoosed());
            }
        });
        return view;
    }


    /**
     * The adapter is attached before the header is inserted at index 0 of parentLayout, which puts
     * the header above the existing content; the signature settings request finishes later through
     * the callback.
     */
    private void initView() {
        tvTitle.setText(mContext.getString(R.string.edit_clear_scrap_order));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        signatureSetting.signatureSetting(mContext);
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);
        View headView = headView();
        parentLayout.addView(headView, 0);
    }

    @OnClick(R.id.btnPublic)
    @Override
    public void onClick(View v) {
        // Only btnPublic is handled; the checks run in order (date, at least one asset, required
        // custom fields) and the first failure stops the submit.
        switch (v.getId()) {
            case R.id.btnPublic:
                if (TextUtils.isEmpty(tvClearDate.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_clear_date_not_null));
                    return;
                }
                if (assetList.size() == 0) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
                    return;
                }
                // A true result from judgRequired means a required field is missing, so nothing is
                // sent.
                if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "", "bdbf225e-22b0-43b4-b8fe-4a593e715c79", "")) {
                    return;
                }
                // Barcodes are collected in the order of assetList, which is the list the adapter
                // shows.
                List<String> barcodes = new ArrayList<>();
                for (int i = 0; i < assetList.size(); i++) {
                    barcodes.add(assetList.get(i).getBarcode());
                }
                Map<String, Object> params = new HashMap<>();
                params.put("OwnerCompanyCode", ownCompanyCode);
                // Falls back to the intent's serial number when the detail request never produced
                // an order.
                params.put("SerialNo", clearAsset != null ? clearAsset.getSerialNo() : serialNo);
                // The shown date string is converted to milliseconds and then to whole seconds by
                // integer division, the same unit the server sent.
                params.put("ClearDate", DateFormatUtil.getTimeByDateStr(tvClearDate.getText().toString()) / 1000L);
                params.put("Comment", etClearExplain.getText().toString());
                params.put("AssetBarcodes", barcodes);
                params.put("DataJson", customFields);
                submit(params);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 101:// 扫一扫
                String barCode = data.getStringExtra("ScanBarcode");
                scanBarcodeCheck(barCode);
                break;
            case 20001://添加资产
                // Selected assets are merged into sumList, and removeDuplicate then rebuilds
                // assetList; the count, adapter and select-all box are refreshed from that list.
                List<ApplyChooseAsset> applyChooseAssetList = (List<ApplyChooseAsset>) data.getSerializableExtra("choosedAssets");
                sumList.addAll(applyChooseAssetList);
                removeDuplicate();
                tvAssetCount.setText(String.valueOf(assetList.size()));
                mRvAdapter.setAssetList(assetList);
                mRvAdapter.notifyDataSetChanged();
                if (cbAllChoose != null)
                    cbAllChoose.setChecked(isAllChoosed());
                break;
            case 10024://扩展字段
                // Replaces the whole JSON string, and that string is what the required check and
                // DataJson use on the next submit.
                customFields = data.getStringExtra("CustomFields");
                break;
        }
    }

    private void submit(Map<String, Object> params) {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/Issue/Asset/Clear/put" + "?" + "_clienttype=2";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/Issue/Asset/Clear/put" + "?" + "_clienttype=2";
        }
        L.e(url);
        L.e(gson.toJson(params));
        // The params map is serialized with gson and sent as the request body.
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse newOrganBaseResponse) {
                L.e(newOrganBaseResponse.toString());
                try {
                    if (isSuccess) {
                        // The signature screen opens only when the settings flag equals 1, the
                        // response has a non-zero signature id and the response has a non-empty
                        // serial number; this activity still finishes afterwards.
                        if (signatureSetting.getAssetClearIsSignature() == 1 && newOrganBaseResponse.getSignatureId() != 0 && !TextUtils.isEmpty(newOrganBaseResponse.getSerialNo())) {
                            //单据需要签收
                            Intent intent = new Intent(mContext, ManageAssetClearScrapSignatureActivity.class);
                            intent.putExtra("unSignatureId", newOrganBaseResponse.getSignatureId());
                            intent.putExtra("serialNo", newOrganBaseResponse.getSerialNo());
                            intent.putExtra("billType", SignatureState.BILLTYPE_CLEAR_SCRAP);
                            mContext.startActivity(intent);
                        }
                        // Refresh events follow: asset detail, the loaded order itself (when there
                        // is one), global search, an empty ClearAssetOrder, and a list update
                        // keyed by the fragment's simple class name.
                        EventBus.getDefault().post(new UpdateManageAssetDetail());
                        if (clearAsset != null)
                            EventBus.getDefault().post(clearAsset);
                        EventBus.getDefault().post(new UpdateGlobalSearch());
                        EventBus.getDefault().post(new ClearAssetOrder());
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetClearScrapFragment.class.getSimpleName()));
                        mActivity.finish();
                    } else {
                        T.showShort(mContext, newOrganBaseResponse.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Only a successful result replaces the field and saves it to preferences; a failure keeps the
     * instance created in initView.
     */
    @Override
    public void signatureSetting(boolean isSuccess, SignatureSetting signatureSetting) {
        if (isSuccess) {
            this.signatureSetting = signatureSetting;
            SharedPreferencesUtil.saveSignature(mContext, signatureSetting);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_manage_asset_clearscrap;
    }

    /**
     * On ACTION_DOWN the keyboard is closed when KeyBoardUtils says the touch should hide it, then
     * normal dispatch runs; other actions go to the window first and fall back to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(view, ev)) {
                KeyBoardUtils.closeKeybord(view, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
