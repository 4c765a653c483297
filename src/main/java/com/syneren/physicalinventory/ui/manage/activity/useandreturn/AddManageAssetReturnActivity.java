/*
 * Screen for creating a return-to-warehouse order. It shows a header form above the asset list
 * from the base class and collects the owning company, returning company, area, address, date,
 * remarks and custom fields. The pickers are opened for a result, and onActivityResult stores each
 * choice as both a label and a code. The submit click checks the form, copies those codes and
 * texts into revertSendOrder, and posts it as JSON. On success the screen may open a signature
 * screen, then it posts refresh events and finishes.
 */
package com.syneren.physicalinventory.ui.manage.activity.useandreturn;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.DensityUtils;
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.ScreenUtils;
import com.fenrofen.baseutils.T;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.enums.ActivityEnum;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.AutoCompleteResponse;
import com.syneren.physicalinventory.model.CustomField;
import com.syneren.physicalinventory.model.NewAddressType;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.approve.ApplyRevertSendOrder;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.adapter.autocomplete.StringAutoCompleteAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.customfield.EncodeCustomFieldUtils;
import com.syneren.physicalinventory.ui.interfaces.OnChooseListener;
import com.syneren.physicalinventory.ui.manage.base.BaseManageAssetsActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAddressTypeActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseCompanyActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetReturnFragment;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetReturnSignatureActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增退仓单
 */
public class AddManageAssetReturnActivity extends BaseManageAssetsActivity implements View.OnClickListener,
        SignatureSetting.SignatureSettingCallback {

    /**
     * Drop-down source for the address box; its data is replaced by each autocomplete response.
     */
    private StringAutoCompleteAdapter assetAddressAutoCompleteAdapter;

    //资产地址列表
    private List<String> assetAddressDatas = new ArrayList<>();

    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.mListView)
    RecyclerView mListView;


    /**
     * Select-all checkbox in the header, kept in step with item choices by the choose listener and
     * after new assets are added.
     */
    private CheckBox cbAllChoose;

    private TextView tvReturnAssetDate, tvReturnUseCompany, tvReturnArea;
    private AutoCompleteTextView tvReturnAddress;
    private EditText etReturnExplain;

    /**
     * Its text, not ownCompany, is what the submit click checks, so an empty label blocks
     * submission.
     */
    private TextView tvBusinessOwnCompany;
    //归属公司
    private NewCompany ownCompany;
    //归还公司
    private NewCompany useCompany;

    /**
     * Last chosen area, sent back to the area picker as the preselected entry.
     */
    private NewAddressType addressType;

    /**
     * Code of the returning company; reset to "" when the picker returns an empty choice, and sent
     * as-is at submit.
     */
    private String companyCode = "";
    /**
     * Code of the owning company, cleared to "" together with its label.
     */
    private String ownCompanyCode = "";
    /**
     * Area code, sent as the order's district code.
     */
    private String addressTypeCode = "";

    //自定义字段
    private String customFields;

    /**
     * One request body reused across submit clicks; every field is overwritten before each post.
     */
    private ApplyRevertSendOrder<String> revertSendOrder = new ApplyRevertSendOrder<>();

    /**
     * Built in initView and replaced by the callback when settings arrive; read after a successful
     * post to decide on signing.
     */
    SignatureSetting signatureSetting;

    /**
     * Empty until the custom-field fetch succeeds, so a submit before that checks against an empty
     * list.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the base class's screen identifier before any base behaviour reads it.
        activityIndex = ActivityEnum.AddReturnAssetActivity;
        // An optional asset from the caller goes into both assetList and sumList so the screen
        // opens with it already listed.
        ApplyChooseAsset asset = (ApplyChooseAsset) getIntent().getSerializableExtra("asset");
        if (asset != null) {
            assetList.add(asset);
            sumList.add(asset);
        }
        // Header views must exist before the custom-field callback or any result handler touches
        // them.
        initView();
        // Fetches field definitions for the same form id used by the custom-field editor and by
        // judgRequired.
        EncodeCustomFieldUtils.getUserDefined(mContext,
                "de20db59-6ac7-44a1-9db3-a098767f8520", "de20db59-6ac7-44a1-9db3-a098767f8520",
                EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
                    @Override
                    public void onSuccess() {
                        // Keeps a reference to the shared static list filled by the fetch.
                        requiredKeys = EncodeCustomFieldUtils.customFields;
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_manage_asset_return;
    }

    /**
     * Builds the header and wires each picker to its request code: 10003 owning company, 10001
     * returning company, 10005 area and 10024 custom fields. onActivityResult reads each result
     * under the matching code.
     */
    private View headView() {
        // Inflated without a parent; initView inserts it at the top of parentLayout.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.headview_edit_manage_asset_return, null);
        TextView tvOrderMaker;
        LinearLayout layoutBusinessOwnCompany;
        LinearLayout layoutReturnAssetDate;
        LinearLayout layoutReturnUseCompany;
        LinearLayout layoutReturnArea;
        tvOrderMaker = (TextView) headView.findViewById(R.id.tvOrderMaker);
        tvReturnAssetDate = (TextView) headView.findViewById(R.id.tvReturnAssetDate);
        tvReturnUseCompany = (TextView) headView.findViewById(R.id.tvReturnUseCompany);
        tvReturnArea = (TextView) headView.findViewById(R.id.tvReturnArea);
        tvReturnAddress = (AutoCompleteTextView) headView.findViewById(R.id.tvReturnAddress);
        etReturnExplain = (EditText) headView.findViewById(R.id.etReturnExplain);
        // tvAssetCount is a base-class field; it is updated again when chosen assets return under
        // 20001.
        tvAssetCount = (TextView) headView.findViewById(R.id.tvAssetCount);
        cbAllChoose = (CheckBox) headView.findViewById(R.id.cbAllChoose);
        layoutReturnAssetDate = (LinearLayout) headView.findViewById(R.id.layoutReturnAssetDate);
        layoutReturnUseCompany = (LinearLayout) headView.findViewById(R.id.layoutReturnUseCompany);
        layoutReturnArea = (LinearLayout) headView.findViewById(R.id.layoutReturnArea);
        layoutBusinessOwnCompany = (LinearLayout) headView.findViewById(R.id.layoutBusinessOwnCompany);
        tvBusinessOwnCompany = (TextView) headView.findViewById(R.id.tvBusinessOwnCompany);
        LinearLayout rootOtherFeild = (LinearLayout) headView.findViewById(R.id.rootOtherFeild);
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the inherited intent field rather than a local.
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "de20db59-6ac7-44a1-9db3-a098767f8520");
                // Passes the current custom-field JSON so the editor reopens with earlier values;
                // it is null before the first edit.
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
            }
        });
        // At this point the count covers only the asset passed in the intent, so it is 0 or 1.
        tvAssetCount.setText(String.valueOf(assetList.size()));
        tvOrderMaker.setText(SharedPreferencesUtil.getName(mContext));
        //添加业务归属公司
        layoutBusinessOwnCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseCompanyActivity.class);
                // The current choice is sent as a one-element list so the picker can preselect it.
                if (null != ownCompany) {
                    ArrayList<NewCompany> companies = new ArrayList<>();
                    companies.add(ownCompany);
                    intent.putExtra("company", companies);
                }
                startActivityForResult(intent, 10003);
            }
        });

        //添加归还公司
        layoutReturnUseCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseCompanyActivity.class);
                if (null != useCompany) {
                    ArrayList<NewCompany> companies = new ArrayList<>();
                    companies.add(useCompany);
                    intent.putExtra("company", companies);
                }
                startActivityForResult(intent, 10001);
            }
        });

        //添加归还区域
        layoutReturnArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseAddressTypeActivity.class);
                if (null != addressType) {
                    ArrayList<NewAddressType> addressTypes = new ArrayList<>();
                    addressTypes.add(addressType);
                    intent.putExtra("addressType", addressTypes);
                }
                startActivityForResult(intent, 10005);
            }
        });

        // The date defaults to today, so the submit check for an empty date passes unless the
        // dialog clears it.
        tvReturnAssetDate.setText(DateFormatUtil.getCurrentDoubleDate());
        layoutReturnAssetDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFormatUtil.dateDialog(mContext, tvReturnAssetDate).show();
            }
        });


        //全选按钮点击事件
        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled when the click arrives, so its new state drives
                // chooseAll.
                boolean isChecked = ((CheckBox) v).isChecked();
                chooseAll(isChecked);
            }
        });
        // When a single item changes, the header checkbox is recomputed rather than toggled.
        setOnChooseListener(new OnChooseListener() {
            @Override
            public void onChoose() {
                cbAllChoose.setChecked(isAllChoosed());
            }
        });


        //资产地址自动完成框
        assetAddressAutoCompleteAdapter = new StringAutoCompleteAdapter(mContext);
        assetAddressAutoCompleteAdapter.setDatas(assetAddressDatas);
        tvReturnAddress.setAdapter(assetAddressAutoCompleteAdapter);
        tvReturnAddress.setThreshold(1);//设置输入一个字母就开始出现匹配项
        // For example, a 1080 px screen at density 3 gives 1080 − 60 = 1020 px, leaving a 10 dp
        // margin each side.
        tvReturnAddress.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20));
        tvReturnAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit fires a request, so the drop-down shows whichever response arrives
                // last.
                autoCompleteAssetAddress(editable.toString());
            }
        });
        return headView;
    }

    /**
     * Sets the title and submit button, starts loading the signature settings, and attaches the
     * list adapter and the header.
     */
    private void initView() {
        tvTitle.setText(mContext.getString(R.string.add_return_warehouse_order));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        // The settings come back through signatureSetting(boolean, SignatureSetting) further down.
        signatureSetting.signatureSetting(mContext);

        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);
        View headView = headView();
        // Index 0 places the header above the list in parentLayout.
        parentLayout.addView(headView, 0);
    }

    /**
     * 自动完成资产地址请求
     *
     * @param address 查询条件
     */
    private void autoCompleteAssetAddress(String address) {
        // Quick-experience mode uses http with the demo host; otherwise https with the configured
        // host. submit picks its base in the same way.
        String openSererUrl;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            openSererUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            openSererUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }

        // The typed text is URL-encoded, so "A 1" becomes "A%201". length=5 limits the reply to
        // five addresses.
        String url = openSererUrl + "/v1/Asset/Address/AutoComplete?addressContains=" + Uri.encode(address) + "&length=5"; //最多返回五条数据

        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<AutoCompleteResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            // Errors are ignored, so the drop-down keeps its previous suggestions.
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(boolean isSuccess, AutoCompleteResponse autoCompleteResponse) {
                L.e(autoCompleteResponse.toString());
                if (isSuccess) {
                    // Replaces the list reference, then hands the new list to the adapter and
                    // redraws it.
                    assetAddressDatas = autoCompleteResponse.getAddresses();
                    assetAddressAutoCompleteAdapter.setDatas(assetAddressDatas);
                    assetAddressAutoCompleteAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Checks in order: owning company, date, a non-empty asset list, then required custom fields.
     * The first failure shows a toast and stops. Only then does it fill revertSendOrder and call
     * submit.
     */
    @OnClick(R.id.btnPublic)
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnPublic) {

            if (TextUtils.isEmpty(tvBusinessOwnCompany.getText())) {
                T.showShort(mContext, mContext.getString(R.string.please_choose) + mContext.getString(R.string.business_own_company));
                return;
            }

            if (TextUtils.isEmpty(tvReturnAssetDate.getText().toString().trim())) {
                T.showShort(mContext, mContext.getString(R.string.prompt_real_return_date_not_null));
                return;
            }

            if (assetList.size() == 0) {
                T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
                return;
            }


            // A true result from judgRequired stops the submit.
            if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys,
                    customFields, "",
                    "de20db59-6ac7-44a1-9db3-a098767f8520", "")) {
                return;
            }


            List<String> assetCodes = new ArrayList<>();

            StringBuilder builder = new StringBuilder();

            // Gathers each listed asset's barcode; barcodes, not ids, are what the order carries.
            for (int i = 0; i < assetList.size(); i++) {
                ApplyChooseAsset asset = assetList.get(i);
                if (i < assetList.size() - 1) {
                    builder.append(asset.getId() + ",");
                } else {
                    builder.append(asset.getId());
                }
                assetCodes.add(asset.getBarcode());
            }

            revertSendOrder.setOwnerCompanyCode(ownCompanyCode);
            revertSendOrder.setCompanyCode(companyCode);
            // The date text is parsed to milliseconds and sent as whole seconds, so 86,400,000 ms
            // becomes "86400".
            revertSendOrder.setActualRevertDate(String.valueOf(DateFormatUtil.getTimeByDateStr(tvReturnAssetDate.getText().toString()) / 1000));
            // Free text, so the address need not match any suggestion.
            revertSendOrder.setAddress(tvReturnAddress.getText().toString());
            revertSendOrder.setDistrictCode(addressTypeCode);
            revertSendOrder.setRevertComment(etReturnExplain.getText().toString());
            // This is null if the custom-field editor was never confirmed.
            revertSendOrder.setDataJson(customFields);
            revertSendOrder.setAssets(assetCodes);

            submit();
        }
    }

    /**
     * 创建退仓单请求
     */
    private void submit() {
        String openSererUrl;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            openSererUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            openSererUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        String url = openSererUrl + "/v1/Issue/Asset/Revert/put?_clienttype=2";
        L.e(url);
        L.e(gson.toJson(revertSendOrder));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(revertSendOrder), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // onResponse may already have called finish(), and then the dialog is not
                // dismissed.
                if (!isFinishing()) {
                    progress.dismiss();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse newOrganBaseResponse) {
                L.e(newOrganBaseResponse.toString());
                if (isSuccess) {
                    // Opens the signature screen only when the setting equals 1, the response
                    // carries a non-zero signature id and the serial number is non-empty.
                    if (signatureSetting.getAssetRevertIsSignature() == 1 &&
                            newOrganBaseResponse.getSignatureId() != 0 && !TextUtils.isEmpty(newOrganBaseResponse.getSerialNo())) {
                        Intent intent = new Intent(mContext, ManageAssetReturnSignatureActivity.class);
                        intent.putExtra("unSignatureId", newOrganBaseResponse.getSignatureId());
                        intent.putExtra("serialNo", newOrganBaseResponse.getSerialNo());
                        intent.putExtra("billType", SignatureState.BILLTYPE_ASSET_RETURN);
                        // Started from mContext; this screen still finishes right after.
                        mContext.startActivity(intent);
                    }
                    // Refreshes the asset detail, the global search and the two lists identified
                    // by their fragment class names.
                    EventBus.getDefault().post(new UpdateManageAssetDetail());
                    EventBus.getDefault().post(new UpdateGlobalSearch());
                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetReturnFragment.class.getSimpleName()));
                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                    finish();
                } else {
                    // Shows the server message and keeps the form open so the user can retry.
                    T.showShort(mContext, newOrganBaseResponse.getResponseStatus().getMessage());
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
     * Only RESULT_OK results are handled. A picker result keeps its first element, or clears both
     * the label and the code when the list is empty or missing.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10005:
                // A null or empty list sends "" as the district code at the next submit.
                ArrayList<NewAddressType> addressTypes = (ArrayList<NewAddressType>) data.getSerializableExtra("addressType");
                if (addressTypes != null && addressTypes.size() > 0) {
                    addressType = addressTypes.get(0);
                    tvReturnArea.setText(addressType.getName());
                    addressTypeCode = addressType.getCode();
                } else {
                    addressType = null;
                    tvReturnArea.setText("");
                    addressTypeCode = "";
                }
                break;
            case 10001:
                ArrayList<NewCompany> companies = (ArrayList<NewCompany>) data.getSerializableExtra("company");
                if (companies != null && companies.size() > 0) {
                    useCompany = companies.get(0);
                    tvReturnUseCompany.setText(useCompany.getName());
                    companyCode = useCompany.getCode();
                } else {
                    useCompany = null;
                    tvReturnUseCompany.setText("");
                    companyCode = "";
                }
                break;
            case 10003:
                ArrayList<NewCompany> ownCompanies = (ArrayList<NewCompany>) data.getSerializableExtra("company");
                if (ownCompanies != null && ownCompanies.size() > 0) {
                    ownCompany = ownCompanies.get(0);
                    ownCompanyCode = ownCompany.getCode();
                    tvBusinessOwnCompany.setText(ownCompany.getName());
                } else {
                    ownCompany = null;
                    ownCompanyCode = "";
                    tvBusinessOwnCompany.setText("");
                }
                break;
            // A scanned barcode is passed to the base-class check.
            case 101:
                String barCode = data.getStringExtra("ScanBarcode");
                scanBarcodeCheck(barCode);
                break;
            case 20001:
                // Chosen assets are appended to sumList, and after removeDuplicate the count, the
                // adapter and the select-all box are refreshed from assetList.
                sumList.addAll((ArrayList<ApplyChooseAsset>) data.getSerializableExtra("choosedAssets"));
                removeDuplicate();
                tvAssetCount.setText(String.valueOf(assetList.size()));
                mRvAdapter.setAssetList(assetList);
                mRvAdapter.notifyDataSetChanged();
                // Guards against the header not having been built yet.
                if (null != cbAllChoose) {
                    cbAllChoose.setChecked(isAllChoosed());
                }
                break;
            case 10024:
                // Replaces the custom-field JSON used by the next editor launch and by submit.
                customFields = data.getStringExtra("CustomFields");
                break;
        }
    }

    /**
     * Only a true isSetting replaces and saves the settings; otherwise the instance made in
     * initView stays.
     */
    @Override
    public void signatureSetting(boolean isSetting, SignatureSetting signatureSetting) {
        if (isSetting) {
            this.signatureSetting = signatureSetting;
            SharedPreferencesUtil.saveSignature(mContext, signatureSetting);
        }
    }

    /**
     * On ACTION_DOWN it hides the keyboard when isShouldHideInput allows, then dispatches
     * normally. Other actions go to the window first and fall back to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获得当前得到焦点的View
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
        // Reached only when no window view consumed the event.
        return onTouchEvent(ev);
    }
}
