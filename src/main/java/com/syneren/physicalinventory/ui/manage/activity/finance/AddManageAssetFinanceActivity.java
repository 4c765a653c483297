/*
 * Screen for creating a finance change order for one or more assets: the user picks a
 * business-owner company, optionally the company shown in tvOwnCompany, a change date, an amount
 * and remarks, adds assets and fills custom fields. headView inflates the form and initView places
 * it above the asset RecyclerView inherited from BaseManageAssetsActivity. Pickers started with
 * startActivityForResult return their choices to onActivityResult by request code, which stores
 * them in the code and object fields. onClick validates the form and builds the request map, and
 * submit posts it as JSON; on success it may open a signature screen, posts refresh events and
 * closes.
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
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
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
import com.syneren.physicalinventory.ui.manage.choose.ChooseCompanyActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseOwnCompanyActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetFinanceFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetFinanceSignatureActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class AddManageAssetFinanceActivity extends BaseManageAssetsActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {
    TextView tvChangeDate;//变更日期
    TextView tvOwnCompany;//使用公司
    TextView tvOwnDep;//使用部门
    TextView tvOrderMaker;//制单人
    TextView tvInAccountDate;//入账日期
    TextView tvBusinessOwnCompany;//业务所属公司
    EditText etOriginalValue;//原币金额
    EditText etTaxMoney;//税额
    EditText etTax;
    EditText etResidualRate;//残值率
    EditText etChangeExplain;//备注
    LinearLayout layoutOwnCompany;
    LinearLayout layoutChangeDate;
    LinearLayout layoutBusinessOwnCompany;
    CheckBox cbAllChoose;
    @BindView(R.id.btnPublic)
    Button btnPublic;

    @BindView(R.id.mListView)
    RecyclerView mListView;
    /**
     * Replaced by the loaded setting when the signatureSetting callback succeeds; submit reads
     * getAssetFinanceIsSignature from it.
     */
    SignatureSetting signatureSetting;
    /**
     * Code of the company picked under request 10003, sent as OwnerCompanyCode; reset to empty
     * when the picker returns no company.
     */
    private String ownerCompanyCode = "";
    /**
     * Code from the 10001 picker, sent as CompanyCode; onClick lets it stay empty only when an
     * amount is entered.
     */
    private String companyCode = "";
    /**
     * Raw string returned by CustomFieldActivity under 10024, passed back to that screen when
     * reopened and sent as DataJson; null until the user returns from it.
     */
    private String customFields;//自定义字段
    /**
     * The last picks are sent back to their pickers as one-item lists so the current choice can be
     * shown there.
     */
    private OwnCompany ownCompany;
    private NewCompany ownerCompany;
    /**
     * Starts empty and is replaced once the lookup in onCreate succeeds; a submit before then is
     * checked against the empty list.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityIndex = ActivityEnum.AddFinanceActivity;
        // An asset given in the "asset" extra is preselected by adding it to both assetList and
        // sumList; with no extra nothing is added.
        ApplyChooseAsset assetBean = (ApplyChooseAsset) getIntent().getSerializableExtra("asset");
        if (assetBean != null) {
            assetList.add(assetBean);
            sumList.add(assetBean);
        }
        // Must follow the add above, because headView sets tvAssetCount from assetList.size().
        initView();
        // The required-field lookup is asynchronous, and only its success callback updates
        // requiredKeys.
        EncodeCustomFieldUtils.getUserDefined(mContext, "c44dd9f5-a921-4b48-96a2-11fb7d28b96d",
                "c44dd9f5-a921-4b48-96a2-11fb7d28b96d", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
                    @Override
                    public void onSuccess() {
                        requiredKeys = EncodeCustomFieldUtils.customFields;
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_manage_asset_finance;
    }

    /**
     * Inflates the form header, finds its views, wires each picker and date field, and returns the
     * view for initView to insert. It also assigns tvAssetCount, which onActivityResult updates
     * after assets are chosen.
     */
    private View headView() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.headview_edit_manage_asset_finance, null);
        tvChangeDate = headView.findViewById(R.id.tvChangeDate);
        tvOwnCompany = headView.findViewById(R.id.tvOwnCompany);
        tvOwnDep = headView.findViewById(R.id.tvOwnDep);
        tvOrderMaker = headView.findViewById(R.id.tvOrderMaker);
        etTaxMoney = headView.findViewById(R.id.etTaxMoney);
        etOriginalValue = headView.findViewById(R.id.etOriginalValue);
        etTax = headView.findViewById(R.id.etTax);
        etResidualRate = headView.findViewById(R.id.etResidualRate);
        tvInAccountDate = headView.findViewById(R.id.tvInAccountDate);
        etChangeExplain = headView.findViewById(R.id.etChangeExplain);
        tvAssetCount = headView.findViewById(R.id.tvAssetCount);
        cbAllChoose = headView.findViewById(R.id.cbAllChoose);
        layoutOwnCompany = headView.findViewById(R.id.layoutOwnCompany);
        layoutChangeDate = headView.findViewById(R.id.layoutChangeDate);
        layoutBusinessOwnCompany = headView.findViewById(R.id.layoutBusinessOwnCompany);
        tvBusinessOwnCompany = headView.findViewById(R.id.tvBusinessOwnCompany);
        LinearLayout rootCustomFeildView = headView.findViewById(R.id.rootOtherFeild);
        rootCustomFeildView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the inherited intent field and passes the current customFields so earlier
                // input is shown; the result comes back under 10024.
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "c44dd9f5-a921-4b48-96a2-11fb7d28b96d");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
            }
        });

        // For example 1 when onCreate added one asset to an empty list.
        tvAssetCount.setText(String.valueOf(assetList.size()));
        layoutBusinessOwnCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseCompanyActivity.class);
                // An existing choice goes to the picker as a one-element list under "company"; the
                // answer returns under 10003, and under 10001 for the picker below.
                if (ownerCompany != null) {
                    ArrayList ownerCompanyList = new ArrayList();
                    ownerCompanyList.add(ownerCompany);
                    intent.putExtra("company", ownerCompanyList);
                }
                startActivityForResult(intent, 10003);
            }
        });
        layoutOwnCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseOwnCompanyActivity.class);
                if (ownCompany != null) {
                    ArrayList ownerCompanyList = new ArrayList();
                    ownerCompanyList.add(ownCompany);
                    intent.putExtra("company", ownerCompanyList);
                }
                startActivityForResult(intent, 10001);
            }
        });

        tvOrderMaker.setText(SharedPreferencesUtil.getName(mContext));

        // Both dates start at today; a tap opens a date dialog that is given the TextView to
        // update, and onClick later parses that text.
        tvChangeDate.setText(DateFormatUtil.getCurrentDoubleDate());
        layoutChangeDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFormatUtil.dateDialog(mContext, tvChangeDate).show();
            }
        });

        tvInAccountDate.setText(DateFormatUtil.getCurrentDoubleDate());
        // Here the listener sits on the text view itself, not on a wrapping layout.
        tvInAccountDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFormatUtil.dateDialog(mContext, tvInAccountDate).show();
            }
        });
        // One filter array is shared by all four amount fields, so each takes input through
        // CashierInputFilter.
        InputFilter[] filters = {new CashierInputFilter()};
        etTaxMoney.setFilters(filters);
        etOriginalValue.setFilters(filters);
        etTax.setFilters(filters);
        etResidualRate.setFilters(filters);


        // The box's state is read after the click has toggled it and then applied to every row
        // through chooseAll.
        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                chooseAll(cb.isChecked());
            }
        });

        // Keeps the header box in step when single rows change: it is checked only when
        // isAllChoosed reports every row chosen.
        setOnChooseListener(new OnChooseListener() {
            @Override
            public void onChoose() {
                cbAllChoose.setChecked(isAllChoosed());
            }
        });
        return headView;
    }

    /**
     * Sets the title and submit button, starts the signature-setting lookup, attaches the shared
     * adapter and layout manager, then puts the header at index 0 of parentLayout so it sits above
     * the list. btnPublic and mListView must already be bound here.
     */
    private void initView() {
        tvTitle.setText(mContext.getString(R.string.add_finance_change_order));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));
        // This fresh instance serves until the callback delivers the loaded setting.
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        signatureSetting.signatureSetting(mContext);
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);
        View headView = headView();
        parentLayout.addView(headView, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so data is read only for successful returns.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 101://条形码扫码结果
                String barcode = data.getStringExtra("ScanBarcode");
                scanBarcodeCheck(barcode);
                break;
            case 10001:
                // An empty or missing list clears the choice, code and label; the 10003 case does
                // the same for the business-owner company.
                ArrayList<OwnCompany> ownCompanys = (ArrayList<OwnCompany>) data.getSerializableExtra("company");
                if (ownCompanys != null && ownCompanys.size() > 0) {
                    ownCompany = ownCompanys.get(0);
                    companyCode = ownCompanys.get(0).getCode();
                    tvOwnCompany.setText(ownCompanys.get(0).getName());
                } else {
                    ownCompany = null;
                    companyCode = "";
                    tvOwnCompany.setText("");
                }
                break;
            case 10003:
                ArrayList<NewCompany> businessOwnCompanys = (ArrayList<NewCompany>) data.getSerializableExtra("company");
                if (businessOwnCompanys != null && businessOwnCompanys.size() > 0) {
                    ownerCompany = businessOwnCompanys.get(0);
                    ownerCompanyCode = businessOwnCompanys.get(0).getCode();
                    tvBusinessOwnCompany.setText(businessOwnCompanys.get(0).getName());
                } else {
                    ownerCompany = null;
                    ownerCompanyCode = "";
                    tvBusinessOwnCompany.setText("");
                }
                break;

            case 20001:
                // New picks are merged into sumList and removeDuplicate runs before the count,
                // adapter and select-all box are refreshed from assetList.
                ArrayList<ApplyChooseAsset> choosedAsset = (ArrayList<ApplyChooseAsset>) data.getSerializableExtra("choosedAssets");
                sumList.addAll(choosedAsset);
                removeDuplicate();
                tvAssetCount.setText(String.valueOf(assetList.size()));
                mRvAdapter.setAssetList(assetList);
                mRvAdapter.notifyDataSetChanged();
                if (cbAllChoose != null) {
                    cbAllChoose.setChecked(isAllChoosed());
                }
                break;

        case 10024:
            // Stored as returned; it is checked against requiredKeys and sent as DataJson on
            // submit.
            customFields = data.getStringExtra("CustomFields");
            break;
        }
    }

    @Override
    @OnClick(R.id.btnPublic)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPublic:
                if (TextUtils.isEmpty(tvChangeDate.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_business_date_not_null));
                    return;
                }
                if (TextUtils.isEmpty(tvBusinessOwnCompany.getText())) {
                    T.showShort(mContext, mContext.getString(R.string.please_choose) + mContext.getString(R.string.business_own_company));
                    return;
                }
                // A blank company passes only with an amount: both blank is rejected, and either
                // one filled is accepted.
                if (TextUtils.isEmpty(tvOwnCompany.getText().toString().trim())) {
                    if (TextUtils.isEmpty(etTaxMoney.getText().toString().trim())) {
                        T.showShort(mContext, mContext.getString(R.string.prompt_company_or_money_not_null));
                        return;
                    }
                }
                if (assetList.size() == 0) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
                    return;
                }

                // A true result from judgRequired stops submission.
                if (EncodeCustomFieldUtils.judgRequired(mContext,requiredKeys,customFields,"","c44dd9f5-a921-4b48-96a2-11fb7d28b96d","")){
                    return;
                }

                // Assets are sent only by barcode, in list order.
                List<String> barcodes = new ArrayList<>();
                for (int i = 0; i < assetList.size(); i++) {
                    barcodes.add(assetList.get(i).getBarcode());
                }
                // An empty amount is sent as null rather than 0; "12.5" becomes 12.5.
                Double money = TextUtils.isEmpty(etTaxMoney.getText()) ? null : Double.parseDouble(etTaxMoney.getText().toString());

                Map<String, Object> params = new HashMap<>();
                params.put("OwnerCompanyCode", ownerCompanyCode);
                // The parsed time is divided by 1000, so 1,700,000,000,000 is sent as
                // 1,700,000,000.
                params.put("UseDate", DateFormatUtil.getTimeByDateStr(tvChangeDate.getText().toString()) / 1000);
                params.put("CompanyCode", companyCode);
                params.put("Money", money);
                params.put("Comment", etChangeExplain.getText().toString());
                params.put("AssetBarcodes", barcodes);
                params.put("DataJson", customFields);
                submit(params);
                break;
        }
    }

    /**
     * Posts the map as JSON; the progress dialog is shown in onBefore and dismissed in onAfter
     * around the call.
     */
    private void submit(Map<String, Object> params) {
        // Quick-experience mode targets the demo server over http, otherwise the configured open
        // server over https; both get the same path appended.
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url += "/v1/Issue/Asset/FinanceChange/put?_clienttype=2";
        L.e(url);
        L.e(gson.toJson(params));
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
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse response) {
                L.e(response.toString());
                try {
                    if (success) {
                        // The signature screen opens only when signing is on (flag 1) and the
                        // response holds a non-zero signature id and a serial number; in every
                        // success case the events below are posted and the activity finishes.
                        if (signatureSetting.getAssetFinanceIsSignature()==1 && response.getSignatureId() != 0 && !TextUtils.isEmpty(response.getSerialNo())) {
                            Intent intent = new Intent(mContext, ManageAssetFinanceSignatureActivity.class);
                            intent.putExtra("unSignatureId", response.getSignatureId());
                            intent.putExtra("serialNo", response.getSerialNo());
                            intent.putExtra("billType", SignatureState.BILLTYPE_FINANCE_CHANGE);
                            mContext.startActivity(intent);
                        }
                        // Tells asset detail, global search and the finance and asset list
                        // fragments to reload.
                        EventBus.getDefault().post(new UpdateManageAssetDetail());
                        EventBus.getDefault().post(new UpdateGlobalSearch());
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetFinanceFragment.class.getSimpleName()));
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                        finish();
                    } else {
                        // On a failed response the server message is shown and the form stays
                        // open.
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    // Exceptions raised while handling the response are printed and not rethrown.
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
    public void signatureSetting(boolean isSuccess, SignatureSetting mSignatureSetting) {
        // Only a successful load replaces and saves the setting; otherwise the one made in
        // initView stays.
        if(isSuccess){
            signatureSetting = mSignatureSetting;
            SharedPreferencesUtil.saveSignature(mContext, signatureSetting);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On touch down the keyboard is closed when KeyBoardUtils.isShouldHideInput says so for
        // the focused view, then the normal Activity dispatch runs. Other events go to the window
        // first and fall back to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

}
