/*
 * Builds and submits a new clear-scrap order for one or more assets. Assets come in through the
 * launch intent and later through chosen-asset results, and are held in the inherited assetList
 * and sumList, which the header count and the list adapter read. A header view inflated here
 * collects the clear date, user, explanation, owning company and custom fields. The pickers it
 * opens report back through onActivityResult, which updates the fields that submit later reads.
 * Pressing submit checks the inputs in order, posts them as JSON, and on success broadcasts
 * refresh events, may open the signature screen, and closes.
 */
package com.syneren.physicalinventory.ui.manage.activity.clearscrap;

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
import com.syneren.physicalinventory.model.ClearAssetOrder;
import com.syneren.physicalinventory.model.CustomField;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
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
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetClearScrapFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetClearScrapSignatureActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class AddManageAssetClearScrapActivity extends BaseManageAssetsActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {

    /**
     * Select-all box in the header, kept in step with the per-row choices through the
     * OnChooseListener set in headView.
     */
    private CheckBox cbAllChoose;
    /**
     * Holds the launch intent in onCreate, but is overwritten with the custom-field intent when
     * that row is tapped, so it cannot be read back as the launch intent after that.
     */
    private Intent intent;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.mListView)
    RecyclerView mListView;
    private TextView tvBusinessOwnCompany;//业务所有单位
    /**
     * An empty string means no company is chosen, and onActivityResult resets it to empty when the
     * picker returns none.
     */
    private String ownCompanyCode = "";//业务所有单位Code
    private NewCompany ownCompany;//业务所有单位对象

    /**
     * Starts as the object built in initView and is replaced when the settings callback reports
     * success. A successful submit reads it to decide whether to open signing.
     */
    SignatureSetting signatureSetting;
    /**
     * Stays null until the custom-field screen returns a result, and is passed back to that screen
     * each time it is opened.
     */
    private String customFields;//自定义字段，传递给Api

    EditText etClearExplain;
    TextView tvClearDate;
    TextView tvClearUser;
    LinearLayout layoutClearDate;

    /**
     * Empty until the asynchronous lookup in onCreate succeeds, so a submit made before then
     * checks against an empty list.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityIndex = ActivityEnum.AddClearScrapActivity;
        intent = getIntent();
        // A single asset and a list may both be supplied, and each one found is added to both
        // assetList and sumList.
        ApplyChooseAsset asset = (ApplyChooseAsset) intent.getSerializableExtra("asset");
        ArrayList<ApplyChooseAsset> assetList = (ArrayList<ApplyChooseAsset>) intent.getSerializableExtra("assetList");
        if (asset != null) {
            this.assetList.add(asset);
            sumList.add(asset);
        }
        if (assetList != null) {
            this.assetList.addAll(assetList);
            sumList.addAll(assetList);
        }

        // The lists are filled before initView because the header reads assetList.size() for its
        // count.
        initView();


        // Only onSuccess is overridden here, so requiredKeys keeps its empty list if the lookup
        // does not succeed.
        EncodeCustomFieldUtils.getUserDefined(mContext, "bdbf225e-22b0-43b4-b8fe-4a593e715c79", "bdbf225e-22b0-43b4-b8fe-4a593e715c79", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
            @Override
            public void onSuccess() {
                // Takes whatever the utility's static customFields holds at the moment the
                // callback runs.
                requiredKeys = EncodeCustomFieldUtils.customFields;
            }
        });
    }


    /**
     * Inflates the header, stores its views in fields, sets defaults (the saved user name and the
     * current date) and wires its click handlers. It must run before any handler reads
     * tvClearDate, tvBusinessOwnCompany or etClearExplain.
     */
    private View headView() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.headview_edit_manage_asset_clearscrap, null);

        tvClearDate = headView.findViewById(R.id.tvClearDate);
        tvClearUser = headView.findViewById(R.id.tvClearUser);
        etClearExplain = headView.findViewById(R.id.etClearExplain);
        tvAssetCount = headView.findViewById(R.id.tvAssetCount);
        cbAllChoose = headView.findViewById(R.id.cbAllChoose);
        layoutClearDate = headView.findViewById(R.id.layoutClearDate);
        LinearLayout layoutBusinessOwnCompany = headView.findViewById(R.id.layoutBusinessOwnCompany);
        tvBusinessOwnCompany = headView.findViewById(R.id.tvBusinessOwnCompany);

        View rootOtherFeild = headView.findViewById(R.id.rootOtherFeild);
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reassigns the activity's intent field. Request code 10024 routes the returned
                // CustomFields string into customFields.
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "bdbf225e-22b0-43b4-b8fe-4a593e715c79");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
            }
        });

        tvAssetCount.setText(String.valueOf(this.assetList.size()));
        layoutBusinessOwnCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses a local intent, unlike the custom-field handler. The current company, if
                // any, is sent as a one-element list under "company", the same key the result is
                // read from.
                Intent intent = new Intent(mContext, ChooseCompanyActivity.class);
                if (ownCompany != null) {
                    ArrayList<NewCompany> companies = new ArrayList<>();
                    companies.add(ownCompany);
                    intent.putExtra("company", companies);
                }
                startActivityForResult(intent, 10003);
            }
        });
        tvClearUser.setText(SharedPreferencesUtil.getName(mContext));
        tvClearDate.setText(DateFormatUtil.getCurrentDoubleDate());
        layoutClearDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands tvClearDate to the date dialog, and submit later parses the date back from
                // that view's text.
                DateFormatUtil.dateDialog(mContext, tvClearDate).show();
            }
        });
        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the box's checked state after the click to chooseAll.
                chooseAll(((CheckBox) v).isChecked());
            }
        });

        // Every row choice recomputes isAllChoosed(), so the select-all box mirrors the rows.
        setOnChooseListener(new OnChooseListener() {
            @Override
            public void onChoose() {
                cbAllChoose.setChecked(isAllChoosed());
            }
        });

        return headView;
    }


    /**
     * Sets the title and submit button and starts loading signature settings. It then attaches the
     * inherited layout manager and adapter, and inserts the header at index 0 of parentLayout so
     * it sits above the other children.
     */
    private void initView() {
        tvTitle.setText(mContext.getString(R.string.add_clear_scrap_order));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));

        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        // The outcome arrives through signatureSetting(boolean, SignatureSetting) below.
        signatureSetting.signatureSetting(mContext);

        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);


        View headView = headView();
        parentLayout.addView(headView, 0);
    }

    @OnClick(R.id.btnPublic)
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnPublic) {
            if (TextUtils.isEmpty(tvClearDate.getText().toString().trim())) {
                T.showShort(mContext, mContext.getString(R.string.prompt_clear_date_not_null));
                return;
            }

            if (TextUtils.isEmpty(tvBusinessOwnCompany.getText())) {
                T.showShort(mContext, mContext.getString(R.string.please_choose) + mContext.getString(R.string.business_own_company));
                return;
            }

            if (assetList.size() == 0) {
                T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
                return;
            }

            // A true result means a required field is missing, so nothing is sent.
            if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "",
                    "bdbf225e-22b0-43b4-b8fe-4a593e715c79", "")) {
                return;
            }

            // Only barcodes are sent, so three chosen assets give a three-element AssetBarcodes
            // list.
            List<String> barcodelist = new ArrayList<>();
            for (int i = 0; i < assetList.size(); i++) {
                barcodelist.add(assetList.get(i).getBarcode());
            }

            Map<String, Object> params = new HashMap<>();
            params.put("OwnerCompanyCode", ownCompanyCode);
            // The parsed time is divided by 1000 before sending, so a value of 86400000 is sent as
            // 86400.
            params.put("ClearDate", DateFormatUtil.getTimeByDateStr(tvClearDate.getText().toString()) / 1000);
            params.put("Comment", etClearExplain.getText().toString());
            params.put("AssetBarcodes", barcodelist);
            // Null if the custom-field screen never returned a result.
            params.put("DataJson", customFields);
            submit(params);

        }
    }


    /**
     * Only RESULT_OK results are handled, so a cancelled picker leaves every field unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 101://扫码结果
                    String result = data.getStringExtra("ScanBarcode");
                    scanBarcodeCheck(result);
                    break;
                case 20001://选择资产
                    // New choices are added to sumList, and the count and adapter read assetList
                    // only after removeDuplicate has run.
                    ArrayList<ApplyChooseAsset> assetList = (ArrayList<ApplyChooseAsset>) data.getSerializableExtra("choosedAssets");
                    sumList.addAll(assetList);
                    removeDuplicate();

                    tvAssetCount.setText(String.valueOf(this.assetList.size()));

                    mRvAdapter.setAssetList(this.assetList);
                    mRvAdapter.notifyDataSetChanged();

                    if (cbAllChoose != null)
                        cbAllChoose.setChecked(isAllChoosed());//选择资产后，判断是否需要全选按钮右侧图标状态改变
                    break;
                case 10024://自定义字段
                    customFields = data.getStringExtra("CustomFields");
                    break;
                case 10003://业务所有单位
                    ArrayList<NewCompany> companies = (ArrayList<NewCompany>) data.getSerializableExtra("company");
                    // A null or empty list clears the company, after which the company check in
                    // onClick stops submission.
                    if (companies != null && companies.size() > 0) {
                        ownCompany = companies.get(0);
                        ownCompanyCode = ownCompany.getCode();
                        tvBusinessOwnCompany.setText(ownCompany.getName());
                    } else {
                        ownCompany = null;
                        ownCompanyCode = "";
                        tvBusinessOwnCompany.setText("");
                    }
                    break;
            }


        }
    }

    /**
     * Chooses the server base from preferences: the demo server over http when quick experience is
     * on, otherwise the configured server over https. It then appends the clear-asset path and
     * posts the params map as JSON.
     */
    private void submit(Map<String, Object> params) {
        String httpUrl = "";

        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            httpUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            httpUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }

        httpUrl = httpUrl + "/v1/Issue/Asset/Clear/put?_clienttype=2";
        L.e(httpUrl);
        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(mContext, httpUrl, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The progress dialog shown here is dismissed in onAfter.
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                // Errors are logged and shown. The screen stays open, so the user can submit again.
                L.e(e.toString());
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse result) {
                L.e(result.toString());
                // An exception raised before finish() is caught and printed, leaving the screen
                // open with no message.
                try {
                    if (isSuccess) {

                        // Signing opens only when the settings value is 1, the server returned a
                        // nonzero signature id and the serial number is non-empty. Otherwise the
                        // order is saved without it.
                        if (signatureSetting.getAssetClearIsSignature() == 1 && result.getSignatureId() != 0 && !TextUtils.isEmpty(result.getSerialNo())) {
                                Intent intent = new Intent(mContext, ManageAssetClearScrapSignatureActivity.class);
                                intent.putExtra("unSignatureId", result.getSignatureId() );
                                intent.putExtra("serialNo", result.getSerialNo() );
                                intent.putExtra("billType", SignatureState.BILLTYPE_CLEAR_SCRAP);
                                mContext.startActivity(intent);
                        }

                        // Refresh events are posted whether or not the signature screen was
                        // started, and then this screen closes.
                        EventBus.getDefault().post(new UpdateManageAssetDetail());
                        EventBus.getDefault().post(new UpdateGlobalSearch());
                        EventBus.getDefault().post(new ClearAssetOrder());
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetClearScrapFragment.class.getSimpleName()));
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                        finish();
                    } else {
                        // The server's message is shown and the screen stays open for another
                        // attempt.
                        T.showShort(mContext, result.getResponseStatus().getMessage());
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
     * On failure the earlier settings object is kept and nothing is saved.
     */
    @Override
    public void signatureSetting(boolean result, SignatureSetting signatureSetting) {
        if (result) {
            this.signatureSetting = signatureSetting;
            SharedPreferencesUtil.saveSignature(mContext, signatureSetting);
        }
    }

    /**
     * On a touch-down, closes the soft keyboard when KeyBoardUtils judges the touch to be outside
     * the focused input, then dispatches normally. Other actions go to the window first and fall
     * back to onTouchEvent when the window does not consume them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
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

    /**
     * Layout id supplied to the base class. The binding requires btnPublic and mListView to be in
     * it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_manage_asset_clearscrap;
    }

}
