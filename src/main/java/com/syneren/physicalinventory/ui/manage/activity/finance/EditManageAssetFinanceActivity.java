/*
 * Loads an existing finance change order by serial number, lets the user edit it and submits the
 * edited order. onCreate builds the header form first, then fetches the order; setData copies the
 * result into the header fields and turns its assets into the shared assetList, sumList and
 * mRvAdapter from the base class. Child screens return their results through onActivityResult: the
 * company picker, the asset picker, the barcode scan and the custom field screen. Those results
 * update the same fields that onClick later validates and packs into the request map. After a
 * successful submit the screen may open a signature screen, posts refresh events and finishes.
 */
package com.syneren.physicalinventory.ui.manage.activity.finance;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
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

import com.fenrofen.baseutils.CashierInputFilter;
import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.enums.ActivityEnum;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.CustomField;
import com.syneren.physicalinventory.model.FinanceAssetOrder;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.OrderAsset;
import com.syneren.physicalinventory.model.OwnCompany;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.customfield.EncodeCustomFieldUtils;
import com.syneren.physicalinventory.ui.interfaces.OnChooseListener;
import com.syneren.physicalinventory.ui.manage.base.BaseManageAssetsActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseOwnCompanyActivity;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetFinanceSignatureActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class EditManageAssetFinanceActivity extends BaseManageAssetsActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {

    /**
     * Starts as a default instance created in initView. The callback replaces it only when a
     * network signature setting exists, and submit reads it to decide whether to open the
     * signature screen.
     */
    SignatureSetting signatureSetting;

    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.mListView)
    RecyclerView mListView;
    /**
     * Header views are assigned in headView and stay null until initView has run.
     */
    TextView tvOrderMaker, tvOwnCompany, tvOwnDep;
    EditText etTaxMoney, etOriginalValue, etTax, etResidualRate;
    EditText etChangeExplain;
    TextView tvChangeDate, tvInAccountDate;
    LinearLayout layoutOwnCompany, layoutChangeDate, layoutBusinessOwnCompany;
    TextView tvBusinessOwnCompany, tvRequired;
    ImageView imgArrow;
    /**
     * Raw assets of the loaded order; setData converts each one into an ApplyChooseAsset in
     * assetList.
     */
    List<OrderAsset> financeList = new ArrayList<>();
    LinearLayout rootOtherFeild;
    /**
     * JSON string of custom field values. It is seeded from the order's DataJson and replaced by
     * the custom field screen's result. It is sent back as DataJson and checked against
     * requiredKeys before submitting.
     */
    private String customFields;
    /**
     * 全选按钮
     */
    CheckBox cbAllChoose;
    /**
     * Taken from the launching intent; used in the fetch URL and as the fallback serial number on
     * submit.
     */
    private String serialNo;
    /**
     * Current company selection, passed to the picker as its preselection; null when nothing is
     * chosen or the picker returns an empty list.
     */
    private OwnCompany ownCompany;
    /**
     * Sent as CompanyCode; reset to an empty string when the company is cleared.
     */
    private String companyCode = "";
    /**
     * Read from the loaded order and sent back unchanged, because nothing on this screen edits it.
     */
    private String ownerCompanyCode = "";
    /**
     * Null until the fetch succeeds; submit then falls back to serialNo and skips posting it as an
     * event.
     */
    private FinanceAssetOrder financeAsset;
    private Long companyId;
    /**
     * Empty until the custom field callback fires, so a submit made before that checks against an
     * empty list.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityIndex = ActivityEnum.EditFinanceActivity;
        serialNo = intent.getStringExtra("serialNo");
        // initView must run before getFinances, because setData writes into the header views that
        // initView creates.
        initView();
        getFinances();
        // Fetches the custom field definitions asynchronously; the callback reads the result from
        // the utility's static list.
        EncodeCustomFieldUtils.getUserDefined(mContext, "c44dd9f5-a921-4b48-96a2-11fb7d28b96d", "c44dd9f5-a921-4b48-96a2-11fb7d28b96d", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
            @Override
            public void onSuccess() {
                // Assigns a reference to the utility's shared list, so a later fetch that replaces
                // that static field is not seen here.
                requiredKeys = EncodeCustomFieldUtils.customFields;
            }
        });
    }

    private void getFinances() {
        // Quick-experience mode uses plain http to the demo server; otherwise it uses https to the
        // configured server.
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        // The serial number is appended as the only query parameter.
        url += "/v1/Receipt" + "/Finance?serialNo=" + serialNo;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<FinanceAssetOrder>>() {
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
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<FinanceAssetOrder> data) {
                L.e(data.toString());
                try {
                    if (isSuccess) {
                        List<FinanceAssetOrder> results = data.getResults();
                        // Only the first result is used; a null or empty list leaves the form
                        // blank and financeAsset null.
                        if (results != null && results.size() > 0) {
                            financeAsset = results.get(0);
                            setData(financeAsset);
                        }
                    } else {
                        T.showShort(mContext, data.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * recyclerView的head真实布局
     *
     * @return
     */
    private View headView() {
        // Inflated with no parent, so initView has to add it to parentLayout itself.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.headview_edit_manage_asset_finance, null);
        tvChangeDate = (TextView) mView.findViewById(R.id.tvChangeDate);
        tvOwnCompany = (TextView) mView.findViewById(R.id.tvOwnCompany);
        tvOwnDep = (TextView) mView.findViewById(R.id.tvOwnDep);
        tvOrderMaker = (TextView) mView.findViewById(R.id.tvOrderMaker);
        etTaxMoney = (EditText) mView.findViewById(R.id.etTaxMoney);
        etOriginalValue = (EditText) mView.findViewById(R.id.etOriginalValue);
        etTax = (EditText) mView.findViewById(R.id.etTax);
        etResidualRate = (EditText) mView.findViewById(R.id.etResidualRate);
        tvInAccountDate = (TextView) mView.findViewById(R.id.tvInAccountDate);
        etChangeExplain = (EditText) mView.findViewById(R.id.etChangeExplain);
        tvAssetCount = (TextView) mView.findViewById(R.id.tvAssetCount);
        cbAllChoose = (CheckBox) mView.findViewById(R.id.cbAllChoose);
        layoutOwnCompany = (LinearLayout) mView.findViewById(R.id.layoutOwnCompany);
        layoutChangeDate = (LinearLayout) mView.findViewById(R.id.layoutChangeDate);
        layoutBusinessOwnCompany = (LinearLayout) mView.findViewById(R.id.layoutBusinessOwnCompany);
        tvBusinessOwnCompany = (TextView) mView.findViewById(R.id.tvBusinessOwnCompany);
        tvRequired = (TextView) mView.findViewById(R.id.tvRequired);
        imgArrow = (ImageView) mView.findViewById(R.id.imgArrow);
        rootOtherFeild = (LinearLayout) mView.findViewById(R.id.rootOtherFeild);

        // The business owner company row has no click handler, so its required mark, arrow and
        // hint are hidden to present it as display-only.
        tvRequired.setVisibility(View.GONE);
        imgArrow.setVisibility(View.GONE);
        tvBusinessOwnCompany.setHint(null);

        layoutOwnCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*跳转选择所属公司的界面*/
                Intent intent = new Intent(mContext, ChooseOwnCompanyActivity.class);
                // Passes the current company as a one-element list so the picker opens
                // preselected; the choice comes back in case 10001.
                if (ownCompany != null) {
                    ArrayList<OwnCompany> companies = new ArrayList<>();
                    companies.add(ownCompany);
                    intent.putExtra("company", companies);
                }
                startActivityForResult(intent, 10001);
            }
        });
        layoutChangeDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog writes the picked date into tvChangeDate, which submit parses back
                // into a timestamp.
                DateFormatUtil.dateDialog(mContext, tvChangeDate).show();
            }
        });

        // A single filter array instance is shared by all four amount fields.
        InputFilter[] f = new InputFilter[]{new CashierInputFilter()};
        etTaxMoney.setFilters(f);
        etOriginalValue.setFilters(f);
        etTax.setFilters(f);
        etResidualRate.setFilters(f);

        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                // By the time the click fires, isChecked already holds the new state, so the whole
                // list follows the box.
                chooseAll(cb.isChecked());
            }
        });

        // Keeps the select-all box in step whenever a single item's selection changes.
        setOnChooseListener(new OnChooseListener() {
            @Override
            public void onChoose() {
                cbAllChoose.setChecked(isAllChoosed());
            }
        });
        return mView;
    }

    private void setData(FinanceAssetOrder financeAsset) {
        // The listener below reads customFields when it is clicked, so edits returned from the
        // custom field screen are shown on the next open.
        customFields = financeAsset.getDataJson();
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the inherited intent field instead of a local variable.
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "c44dd9f5-a921-4b48-96a2-11fb7d28b96d");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);

            }
        });
        // useDate is in seconds and is converted to milliseconds for formatting; for example,
        // 1600000000 becomes 1600000000000.
        tvChangeDate.setText(DateFormatUtil.longToString(financeAsset.getUseDate() * 1000L, "yyyy-MM-dd"));
        ownerCompanyCode = financeAsset.getOwnerCompanyCode();
        tvBusinessOwnCompany.setText(financeAsset.getOwnerCompanyName());
        if (!TextUtils.isEmpty(ownerCompanyCode) && !TextUtils.isEmpty(financeAsset.getOwnerCompanyName())) {
            OwnCompany company = new OwnCompany();
            company.setCode(ownerCompanyCode);
            company.setName(financeAsset.getOwnerCompanyName());
        }
        tvOwnCompany.setText(financeAsset.getCompanyName());
        companyId = financeAsset.getCompanyId();
        companyCode = financeAsset.getCompanyCode();
        // ownCompany is built only when there is an id or a code plus a name. Otherwise it stays
        // null, and the picker opens with no preselection.
        if ((companyId != null || !TextUtils.isEmpty(companyCode)) && !TextUtils.isEmpty(financeAsset.getCompanyName())) {
            ownCompany = new OwnCompany();
            ownCompany.setId(companyId);
            ownCompany.setCode(financeAsset.getCompanyCode());
            ownCompany.setName(financeAsset.getCompanyName());
        }
        tvOrderMaker.setText(financeAsset.getUser());
        // A null or zero amount shows an empty field; for example, 0.0 shows "" and 1250.5 shows
        // "1250.5". This matters because submit needs either a company or an amount.
        etTaxMoney.setText(financeAsset.getAmount() != null && financeAsset.getAmount() != 0 ? String.valueOf(financeAsset.getAmount()) : "");
        etChangeExplain.setText(financeAsset.getComment());

        // Each OrderAsset is mapped field by field into the ApplyChooseAsset type that the adapter
        // uses. The hierarchy fields take plain names because the order carries no hierarchy.
        financeList = financeAsset.getAssets();
        if (financeList != null) {
            for (int i = 0; i < financeList.size(); i++) {
                OrderAsset orderAsset = financeList.get(i);
                ApplyChooseAsset asset = new ApplyChooseAsset();
                asset.setAddress(orderAsset.getAddress());
                asset.setDistrictName(orderAsset.getDistrict());
                asset.setBarcode(orderAsset.getBarcode());
                asset.setId(orderAsset.getAssetId());
                asset.setPicturePath(orderAsset.getPicturePath());
                asset.setThumbnailPath(orderAsset.getThumbnailPath());
                asset.setName(orderAsset.getName());
                asset.setSpecs(orderAsset.getSpecs());
                asset.setSpecificationId(orderAsset.getSpecsId());
                asset.setOwnCompanyName(orderAsset.getOwnCompanyName());
                asset.setOwnCompanyHierarchy(orderAsset.getOwnCompanyName());
                asset.setUseCompanyHierarchy(orderAsset.getUseCompanyName());
                asset.setUseCompanyName(orderAsset.getUseCompanyName());
                asset.setMeasureUnit(orderAsset.getMeasureUnit());
                asset.setAssetTypeHierarchy(orderAsset.getAssetType());
                asset.setAssetTypeName(orderAsset.getAssetType());
                asset.setAssetTypeHierarchy(orderAsset.getAssetType());
                asset.setAmount(orderAsset.getAmount());
                // Appends without clearing, which relies on setData running once per screen.
                assetList.add(asset);
            }
            tvAssetCount.setText(String.valueOf(assetList.size()));
            // sumList gets the loaded assets too, so that assets picked in case 20001 are added on
            // top of them before removeDuplicate runs.
            sumList.addAll(assetList);
            mRvAdapter.setAssetList(assetList);
            mRvAdapter.notifyDataSetChanged();
        }

    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.edit_finance_change_order));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));
        // The setting is requested here and delivered asynchronously through the signatureSetting
        // callback.
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        signatureSetting.signatureSetting(mContext);

        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);
        View headerView = headView();
        // The header is inserted as the first child of parentLayout, above the list, rather than
        // as an adapter row.
        parentLayout.addView(headerView, 0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code. Clearing the company arrives as
        // RESULT_OK with an empty list.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 20001:
                ArrayList<ApplyChooseAsset> assets = (ArrayList<ApplyChooseAsset>) data.getSerializableExtra("choosedAssets");
                // Picked assets join sumList and are deduplicated; the count, the adapter and the
                // select-all box are then refreshed from assetList.
                sumList.addAll(assets);
                removeDuplicate();
                tvAssetCount.setText(String.valueOf(assetList.size()));
                mRvAdapter.setAssetList(assetList);
                mRvAdapter.notifyDataSetChanged();
                if (cbAllChoose != null) {
                    cbAllChoose.setChecked(isAllChoosed());
                }
                break;
            case 10001:
                ArrayList<OwnCompany> companies = (ArrayList<OwnCompany>) data.getSerializableExtra("company");
                // A missing or empty list clears the selection: companyId becomes null and
                // companyCode becomes "", so submit then needs an amount.
                if (companies != null && companies.size() > 0) {
                    ownCompany = companies.get(0);
                    companyId = ownCompany.getId();
                    companyCode = ownCompany.getCode();
                    tvOwnCompany.setText(ownCompany.getName());
                } else {
                    ownCompany = null;
                    companyId = null;
                    companyCode = "";
                    tvOwnCompany.setText("");
                }
                break;
            case 101:
                String barcode = data.getStringExtra("ScanBarcode");
                // The scanned barcode is handed to the base class check.
                scanBarcodeCheck(barcode);
                break;
            case 10024:
                // Replaces the whole JSON string; it becomes null if the extra is absent.
                customFields = data.getStringExtra("CustomFields");
                break;
        }
    }

    @Override
    @OnClick({R.id.btnPublic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPublic:
                // The checks run in this order: date, company or amount, at least one asset, then
                // required custom fields. The first failure stops submission.
                if (TextUtils.isEmpty(tvChangeDate.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_business_date_not_null));
                    return;
                }
                // Rejected only when both the company and the amount are empty; either one alone
                // is enough.
                if (TextUtils.isEmpty(tvOwnCompany.getText().toString().trim()) && TextUtils.isEmpty(etTaxMoney.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_company_or_money_not_null));
                    return;
                }
                if (assetList.size() == 0) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
                    return;
                }
                // A true result means a required custom field is unfilled, and submission stops.
                if(EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "", "c44dd9f5-a921-4b48-96a2-11fb7d28b96d", "")){
                    return;
                }
                List<String> barcodes = new ArrayList<>();
                for (int i = 0; i < assetList.size(); i++) {
                    ApplyChooseAsset asset = assetList.get(i);
                    barcodes.add(asset.getBarcode());
                }
                // An empty amount is sent as null rather than 0.
                Double money = TextUtils.isEmpty(etTaxMoney.getText()) ? null : Double.parseDouble(etTaxMoney.getText().toString());
                Map<String, Object> map = new HashMap<>();
                map.put("OwnerCompanyCode", ownerCompanyCode);
                // Prefers the serial number of the loaded order and falls back to the intent's
                // value when loading failed.
                map.put("SerialNo", financeAsset != null ? financeAsset.getSerialNo() : serialNo);
                // Converts the displayed date back to epoch seconds, mirroring the multiplication
                // by 1000 in setData.
                map.put("UseDate", DateFormatUtil.getTimeByDateStr(tvChangeDate.getText().toString()) / 1000L);
                map.put("CompanyCode", companyCode);
                map.put("Money", money);
                map.put("Comment", etChangeExplain.getText().toString());
                // Assets are identified to the server only by their barcodes.
                map.put("AssetBarcodes", barcodes);
                map.put("DataJson", customFields);
                submit(map);
                break;
        }
    }


    private void submit(Map<String, Object> map) {
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        // The _clienttype query value is sent on every submit.
        url += "/v1/Issue/Asset" +
                "/FinanceChange/put?_clienttype=2";
        L.e(url);
        L.e(gson.toJson(map));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(map), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse data) {
                L.e(data.toString());
                try {
                    if (isSuccess) {
                        // The signature screen opens only when the finance signature setting is 1
                        // and the response carries a non-zero signature id and a serial number.
                        // The code then carries on to finish either way.
                        if (signatureSetting.getAssetFinanceIsSignature() == 1 && data.getSignatureId() != 0 && !TextUtils.isEmpty(data.getSerialNo())) {
                            Intent intent = new Intent(mContext, ManageAssetFinanceSignatureActivity.class);
                            intent.putExtra("unSignatureId", data.getSignatureId());
                            intent.putExtra("serialNo", data.getSerialNo());
                            intent.putExtra("billType", SignatureState.BILLTYPE_FINANCE_CHANGE);
                            mContext.startActivity(intent);
                        }
                        // These events let other screens refresh; the loaded order itself is also
                        // posted when present.
                        EventBus.getDefault().post(new UpdateManageAssetDetail());
                        if (financeAsset != null)
                            EventBus.getDefault().post(financeAsset);
                        EventBus.getDefault().post(new UpdateGlobalSearch());
                        // Finishing after starting the signature screen means pressing Back from
                        // it skips this form.
                        finish();
                    } else {
                        T.showShort(mContext, data.getResponseStatus().getMessage());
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_manage_asset_finance;
    }

    @Override
    public void signatureSetting(boolean isExistNetSign, SignatureSetting signatureSetting) {
        // Without a network setting, the default instance from initView is kept and nothing is
        // saved.
        if (isExistNetSign) {
            this.signatureSetting = signatureSetting;
            SharedPreferencesUtil.saveSignature(mContext, signatureSetting);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On touch-down, the keyboard is closed when KeyBoardUtils judges that the touch falls
        // outside the focused input, and then normal dispatch runs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

}
