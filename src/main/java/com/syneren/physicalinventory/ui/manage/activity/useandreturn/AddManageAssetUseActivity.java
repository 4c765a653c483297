/*
 * Builds and submits an asset-use order. A header view collects the receiving employee, use date,
 * company, department, area, address, expected return date, remarks and custom fields, and the
 * inherited asset list holds the chosen assets. Each picker opens a chooser screen with
 * startActivityForResult. onActivityResult writes the choice back into the shown text and into the
 * id and code fields that submission reads later. The submit button checks the required inputs,
 * copies everything into the shared useSendOrder and posts it as JSON. The reply can open an
 * over-use warning that resubmits with the check ignored, or lead to a signature screen, event-bus
 * refreshes and closing the screen.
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
import android.widget.Toast;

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
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.NewEmployee;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyAssetDetailModel;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.approve.ApplyUseSendOrder;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.adapter.autocomplete.StringAutoCompleteAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.customfield.EncodeCustomFieldUtils;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.interfaces.OnChooseListener;
import com.syneren.physicalinventory.ui.manage.base.BaseManageAssetsActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAddressTypeActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseCompanyActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseDepartmentActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseEmployeeOtherActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetUseFragment;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetUseSignatureActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.util.UsageCheckResultUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for creating an asset-use order. assetList, sumList, mRvAdapter, progress, gson and the
 * delete and choose hooks are inherited fields and methods, not declared here. Signature-setting
 * results come back through the SignatureSettingCallback implementation.
 */
public class AddManageAssetUseActivity extends BaseManageAssetsActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {


    /**
     * 添加资产使用
     */

    private TextView tvAssetUserName;
    private TextView tvUseAssetDate;
    private TextView tvUseUseCompany;
    private TextView tvUseUseDep;
    private TextView tvUseArea;
    private TextView tvExpectCancleDate;
    /**
     * Kept in step with the list's selection: ticking it selects or clears every asset, and each
     * choice on a single item sets it again from isAllChoosed.
     */
    private CheckBox cbAllChoose;
    /**
     * Free-text address with server suggestions; its text is sent as typed, and the suggestions
     * only help fill it in.
     */
    private AutoCompleteTextView tvUseAddress;
    private EditText etExplain;

    //搜索公司用id
    private Long filterCompanyId;
    //选择的资产使用人
    private NewEmployee employee;
    //选择的公司
    private NewCompany useCompany;
    //选择的部门
    private NewDepartment useDepartment;
    //选择的区域
    private NewAddressType addressType;
    //使用地址自动补全提示数据
    private List<String> useAddressDatas = new ArrayList<>();
    //使用地址自动补全adapter
    private StringAutoCompleteAdapter useAddressAutoCompleteAdapter;
    //记录是否有手动改变过公司
    private boolean isHandChange = false;
    //选择的用户编号
    private String useEmployeeNo = "";
    //选择的areaname
    private String addressTypeName = "";
    /**
     * Code of the chosen area, sent together with addressTypeName; both become empty when the area
     * chooser returns no selection.
     */
    private String addressTypeCode = "";
    //选择的公司code
    private String companyCode = "";
    //选中的部门code
    private String departmentCode = "";
    //自定义字段
    private String customFields;
    /**
     * One order object reused across submissions. The submit button overwrites every field it sets
     * on each click, but the ignore-usage-check flag is set only by the over-use warning dialog
     * and is never cleared here.
     */
    private ApplyUseSendOrder<ApplyAssetDetailModel> useSendOrder = new ApplyUseSendOrder<>();
    //签名属性
    SignatureSetting signatureSetting;

    //自定义必填字段
    private List<CustomField> requiredKeys = new ArrayList<>();

    /**
     * Shows assetList through the inherited adapter; its layout manager and adapter are attached
     * in initView.
     */
    @BindView(R.id.mListView)
    RecyclerView mListView;//资产列表

    @BindView(R.id.btnPublic)
    Button btnPublic;

    /**
     * Registers the delete hook each time the screen starts. When a removal leaves exactly one
     * asset, that asset's district fills the area, but only if no area is set yet.
     */
    @Override
    protected void onStart() {
        super.onStart();
        setDeleteListener(new DeleteListener() {
            @Override
            public void onDelete() {
                if (assetList.size() == 1) {
                    onlyOneAssetToSetAddressType(assetList.get(0));
                }
            }
        });
    }

    /**
     * Sets the screen's ActivityEnum tag, seeds the lists with an optional asset passed in the
     * intent, builds the views, then asks for the required custom fields of the form.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityIndex = ActivityEnum.AddUseAssetActivity;
        // Null when the screen opens without a preselected asset; both lists then start empty and
        // the count shows 0.
        ApplyChooseAsset applyChooseAsset = (ApplyChooseAsset) getIntent().getSerializableExtra("asset");
        if (applyChooseAsset != null) {
            // The same asset goes into both the shown list and the cumulative sumList, so later
            // merges of chosen assets still include it.
            assetList.add(applyChooseAsset);
            sumList.add(applyChooseAsset);
        }
        //初始化view
        initView();
        //获取自定义必填字段
        EncodeCustomFieldUtils.getUserDefined(mContext, "ec0669db-2e53-447c-8d76-22fe6da00ef8", "ec0669db-2e53-447c-8d76-22fe6da00ef8", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
            @Override
            public void onSuccess() {
                // Until this callback runs, requiredKeys is the empty list created with the field,
                // and the required check on submit receives that empty list.
                requiredKeys = EncodeCustomFieldUtils.customFields;
            }
        });
    }

    /**
     * Sets the title and submit button, asks for signature settings, attaches the asset list, and
     * puts the form header above the list.
     */
    private void initView() {
        tvTitle.setText(mContext.getString(R.string.add_asset_used_order));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));
        //签名
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        // The result arrives later through the signatureSetting callback below, which replaces
        // this instance only on success.
        signatureSetting.signatureSetting(mContext);
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);
        View headView = headView();

        // Index 0 places the header before all other children of parentLayout, so it appears above
        // the asset list.
        parentLayout.addView(headView, 0);
    }

    /**
     * Inflates the form header, binds its widgets and wires the click handler of each field. Each
     * chooser passes the current selection so it can be shown as selected, and its result returns
     * under a fixed request code.
     */
    private View headView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.headview_edit_manage_asset_use, null);
        tvAssetUserName = (TextView) view.findViewById(R.id.tvAssetUserName);
        tvUseAddress = (AutoCompleteTextView) view.findViewById(R.id.tvUseAddress);
        etExplain = (EditText) view.findViewById(R.id.etExplain);
        tvUseAssetDate = (TextView) view.findViewById(R.id.tvUseAssetDate);
        tvUseUseCompany = (TextView) view.findViewById(R.id.tvUseUseCompany);
        tvUseUseDep = (TextView) view.findViewById(R.id.tvUseUseDep);
        tvUseArea = (TextView) view.findViewById(R.id.tvUseArea);
        TextView tvOrderMaker = (TextView) view.findViewById(R.id.tvOrderMaker);
        tvExpectCancleDate = (TextView) view.findViewById(R.id.tvExpectCancleDate);
        tvAssetCount = (TextView) view.findViewById(R.id.tvAssetCount);
        cbAllChoose = (CheckBox) view.findViewById(R.id.cbAllChoose);
        LinearLayout layoutUserName = (LinearLayout) view.findViewById(R.id.layoutUserName);
        LinearLayout layoutUseAssetDate = (LinearLayout) view.findViewById(R.id.layoutUseAssetDate);
        LinearLayout layoutUseUseCompany = (LinearLayout) view.findViewById(R.id.layoutUseUseCompany);
        LinearLayout layoutUseUseDep = (LinearLayout) view.findViewById(R.id.layoutUseUseDep);
        LinearLayout layoutUseArea = (LinearLayout) view.findViewById(R.id.layoutUseArea);
        LinearLayout layoutExpectCancleDate = (LinearLayout) view.findViewById(R.id.layoutExpectCancleDate);
        LinearLayout linearCustomField = view.findViewById(R.id.rootOtherFeild);

        // tvAssetCount is an inherited field. Here it shows 1 when an asset came in through the
        // intent and 0 otherwise; later merges of chosen assets update it.
        tvAssetCount.setText(String.valueOf(assetList.size()));

        linearCustomField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the editor in editable mode with the current custom-field JSON, which is
                // null until edited once; the edited JSON returns under request code 0x2728.
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "ec0669db-2e53-447c-8d76-22fe6da00ef8");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 0x2728);
            }
        });

        layoutUseAssetDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker writes straight into the TextView. On submit that text is parsed back
                // into a time value.
                DateFormatUtil.dateDialog(mContext, tvUseAssetDate).show();
            }
        });

        layoutUseUseCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toCompany = new Intent(mContext, ChooseCompanyActivity.class);
                // The current company goes in as a one-element list; the reply comes back under
                // 0x2711 as a list too.
                if (useCompany != null) {
                    List<NewCompany> listCompany = new ArrayList<>();
                    listCompany.add(useCompany);
                    toCompany.putExtra("company", (Serializable) listCompany);
                }
                startActivityForResult(toCompany, 0x2711);
            }
        });
        layoutUseUseDep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a company first. It checks the shown company text, not useCompany, so a
                // company filled in from the chosen employee also counts.
                if (TextUtils.isEmpty(tvUseUseCompany.getText().toString().trim())) {
                    Toast.makeText(mContext, mContext.getString(R.string.toast_pormpt_select_company), Toast.LENGTH_LONG).show();
                } else {
                    Intent toDep = new Intent(mContext, ChooseDepartmentActivity.class);
                    // The company id is sent as a string, or as an empty string when no id is
                    // known.
                    toDep.putExtra("companyId", filterCompanyId == null ? "" : String.valueOf(filterCompanyId));
                    toDep.putExtra("companyCode", companyCode);

                    if (useDepartment != null) {
                        List<NewDepartment> listDep = new ArrayList<>();
                        listDep.add(useDepartment);
                        toDep.putExtra("department", (Serializable) listDep);
                    }
                    startActivityForResult(toDep, 0x2712);
                }
            }
        });
        layoutUseArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toArea = new Intent(mContext, ChooseAddressTypeActivity.class);
                // The current area goes in as a one-element ArrayList; the reply comes back under
                // 0x2715.
                if (addressType != null) {
                    ArrayList<NewAddressType> list = new ArrayList<>();
                    list.add(addressType);
                    toArea.putExtra("addressType", list);
                }
                startActivityForResult(toArea, 0x2715);
            }
        });
        // The order maker is the stored user name and is display-only; it is never copied into the
        // order.
        tvOrderMaker.setText(SharedPreferencesUtil.getName(mContext));
        // The use date defaults to the current date, in the format that getTimeByDateStr later
        // parses on submit.
        tvUseAssetDate.setText(DateFormatUtil.getCurrentDoubleDate());
        layoutExpectCancleDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFormatUtil.dateDialog(mContext, tvExpectCancleDate).show();
            }
        });
        layoutUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toEmployee = new Intent(mContext, ChooseEmployeeOtherActivity.class);
                // Company, department and employee are passed as single objects, not lists, so the
                // employee chooser can narrow its search and mark the current pick; the result
                // returns under 0xC352.
                if (useCompany != null) {
                    toEmployee.putExtra("company", useCompany);
                }
                if(useDepartment != null) {
                    toEmployee.putExtra("department", useDepartment);
                }
                if (employee != null) {
                    toEmployee.putExtra("employee", employee);
                }
                mActivity.startActivityForResult(toEmployee, 0xC352);
            }
        });
        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                chooseAll(cb.isChecked());
            }
        });

        setOnChooseListener(new OnChooseListener() {
            @Override
            public void onChoose() {
                // After each single-item choice, the select-all box shows whether every asset is
                // now chosen.
                cbAllChoose.setChecked(isAllChoosed());
            }
        });

        useAddressAutoCompleteAdapter = new StringAutoCompleteAdapter(mContext);
        useAddressAutoCompleteAdapter.setDatas(useAddressDatas);
        tvUseAddress.setAdapter(useAddressAutoCompleteAdapter);
        // Suggestions appear after one typed character; the dropdown is the screen width minus
        // 20dp.
        tvUseAddress.setThreshold(1);
        tvUseAddress.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20));
        tvUseAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change, including one made by picking a suggestion, starts a new
                // server lookup.
                autoCompleteUseAddress(s.toString());
            }
        });
        return view;
    }

    /**
     * 地址自动补全
     */

    private void autoCompleteUseAddress(String address) {
        String url;
        // Quick-experience mode sends the request to the demo server over http, and normal mode to
        // the configured server over https. The typed address is URL-encoded and sent with
        // length=5.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/Asset/Address/AutoComplete?addressContains=" + Uri.encode(address) + "&length=5";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/Asset/Address/AutoComplete?addressContains=" + Uri.encode(address) + "&length=5";
        }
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

            // Errors are ignored, so the previous suggestions stay in the dropdown.
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(boolean isSuccess, AutoCompleteResponse response) {
                L.e(response.toString());
                if (isSuccess) {
                    // Each successful reply replaces the suggestion list wholesale and refreshes
                    // the adapter.
                    useAddressDatas = response.getAddresses();
                    useAddressAutoCompleteAdapter.setDatas(useAddressDatas);
                    useAddressAutoCompleteAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Checks the receiver, use date, company, at least one asset and then the required custom
     * fields, in that order. The first failure shows a message and stops. Otherwise it fills
     * useSendOrder from the form and calls submit.
     */
    @Override
    @OnClick({R.id.btnPublic})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPublic:
                if (TextUtils.isEmpty(tvAssetUserName.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_use_people_not_null));
                    return;
                } else if (TextUtils.isEmpty(tvUseAssetDate.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_use_date_not_null));
                    return;
                } else if (TextUtils.isEmpty(tvUseUseCompany.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_used_use_company_not_null));
                    return;
                } else if (assetList.size() == 0) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
                    return;
                } else {
                    //判断是否有自定义必填字段
                    if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "", "ec0669db-2e53-447c-8d76-22fe6da00ef8", "")) {
                        return;
                    }

                    List<ApplyAssetDetailModel> assetDetailModels = new ArrayList<>();
                    StringBuilder barcodes = new StringBuilder();
                    for (int i = 0; i < assetList.size(); i++) {
                        ApplyChooseAsset applyChooseAsset = assetList.get(i);

                        if (i < assetList.size() - 1) {
                            barcodes.append(applyChooseAsset.getId());
                            barcodes.append(",");
                        } else {
                            barcodes.append(applyChooseAsset.getId());
                        }

                        // Only each chosen asset's barcode goes into the order's asset details;
                        // all other asset data stays on the screen.
                        ApplyAssetDetailModel detailModel = new ApplyAssetDetailModel();
                        detailModel.setBarcode(applyChooseAsset.getBarcode());
                        assetDetailModels.add(detailModel);
                    }
                    // The parsed time value is integer-divided by 1000 and sent as a string, e.g.
                    // 1700000000000 becomes "1700000000".
                    useSendOrder.setBorrowDate(String.valueOf(DateFormatUtil.getTimeByDateStr(tvUseAssetDate.getText().toString()) / 1000));
                    // An empty expected return date is sent as an empty string instead of being
                    // parsed.
                    useSendOrder.setExpectRevertDate(!TextUtils.isEmpty(tvExpectCancleDate.getText()) ? String.valueOf(DateFormatUtil.getTimeByDateStr(tvExpectCancleDate.getText().toString()) / 1000) : "");
                    // The number stays empty when no employee was chosen through the chooser; the
                    // receiver is the shown name.
                    useSendOrder.setApplyEmployeeNo(useEmployeeNo);
                    useSendOrder.setReceiver(tvAssetUserName.getText().toString());
                    useSendOrder.setDistrictName(addressTypeName);
                    useSendOrder.setDistrictCode(addressTypeCode);
                    useSendOrder.setCompanyCode(companyCode);
                    useSendOrder.setDepartmentCode(departmentCode);
                    // The address is sent as typed, whether or not it matches a suggestion.
                    useSendOrder.setAddress(tvUseAddress.getText().toString());
                    useSendOrder.setComment(etExplain.getText().toString());
                    useSendOrder.setDataJson(customFields);
                    useSendOrder.setAssets(assetDetailModels);

                    submit();
                }
                break;
        }
    }

    /**
     * Posts useSendOrder as JSON to the requisition endpoint. It is called from the submit button
     * and again from the over-use warning after the ignore flag is set, so the second call sends
     * the same order with that flag on.
     */
    private void submit() {
        String url;

        //提交领用单
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/Issue/Requisition/put?_clienttype=2";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/Issue/Requisition/put?_clienttype=2";
        }

        L.e(url);
        L.e(gson.toJson(useSendOrder));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(useSendOrder), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The progress dialog shown here is closed in both onError and onResponse.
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
                    // A non-empty usage-check list means the server flagged over-use. The screen
                    // then stays open, and the signature and refresh steps below are skipped.
                    if (response.getUsageCheckResult() != null && response.getUsageCheckResult().size() > 0) {
                        // getWarnType turns the results into a warning type. Its callback gets the
                        // flagged barcodes, and each asset whose barcode matches is marked as
                        // over-used so the adapter can highlight it. Every asset is compared with
                        // every code, e.g. 3 assets and 2 codes make 6 comparisons.
                        int warnType = UsageCheckResultUtils.getWarnType(response.getUsageCheckResult(), new UsageCheckResultUtils.UsageCheckResultsRefreshDetailsCallBack() {
                            @Override
                            public void onRefresh(List<String> overUseCodes) {
                                if (assetList != null) {
                                    for (int i = 0; i < assetList.size(); i++) {
                                        ApplyChooseAsset curAsset = assetList.get(i);

                                        for (int j = 0; j < overUseCodes.size(); j++) {
                                            String curOverUseCode = overUseCodes.get(j);


                                            if (curAsset.getBarcode().equals(curOverUseCode)) {
                                                curAsset.setShowOverUse(true);
                                            }
                                        }
                                    }
                                    mRvAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                        // Type 1 is a warning: the confirming button sets ignoreUsageCheck and
                        // resubmits, and cancel only closes the dialog.
                        if (warnType == 1) {
                            final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.over_use_warn_text), false);
                            dialogPublic.setCancleListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogPublic.dismiss();
                                }
                            });
                            dialogPublic.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    useSendOrder.setIgnoreUsageCheck(true);
                                    submit();
                                    dialogPublic.dismiss();
                                }
                            });
                            dialogPublic.show();
                        } else if (warnType == 2) {
                            final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.over_use_forbidden_text), true);
                            dialogPublic.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogPublic.dismiss();
                                }
                            });
                            dialogPublic.show();
                        }
                    } else {
                        // The signature screen opens only when the setting equals 1 and the reply
                        // has a nonzero signature id and a serial number. In every success case
                        // the refresh events are posted and the screen finishes.
                        if (signatureSetting.getAssetUseIsSignature() == 1) {
                            //需签名
                            if (response.getSignatureId() != 0 && !TextUtils.isEmpty(response.getSerialNo())) {
                                Intent toSignatureReturn = new Intent(mContext, ManageAssetUseSignatureActivity.class);
                                toSignatureReturn.putExtra("unSignatureId", response.getSignatureId());
                                toSignatureReturn.putExtra("serialNo", response.getSerialNo());
                                toSignatureReturn.putExtra("billType", SignatureState.BILLTYPE_USE_RETURN);
                                mContext.startActivity(toSignatureReturn);
                            }
                        }
                        // Tells the asset detail, the global search and both list fragments, named
                        // by their simple class name, to reload.
                        EventBus.getDefault().post(new UpdateManageAssetDetail());
                        EventBus.getDefault().post(new UpdateGlobalSearch());
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetUseFragment.class.getSimpleName()));
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                        finish();
                    }
                } else {
                    // On failure the server's status message is shown and the form stays as it was
                    // for another try.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * 只有当前资产列表只有一个资产且未选择区域的时候，用该资产的区域设置区域
     */

    private void onlyOneAssetToSetAddressType(ApplyChooseAsset chooseAsset) {
        // Never overwrites an area that is already chosen or prefilled. The area object is built
        // from the asset's district id, code and name, so the area chooser can later show it
        // selected.
        if (addressType == null) {
            addressType = new NewAddressType();
            addressType.setId(chooseAsset.getDistrictId());
            addressType.setCode(chooseAsset.getDistrictCode());
            addressType.setName(chooseAsset.getDistrictName());

            addressTypeCode = addressType.getCode();
            addressTypeName = addressType.getName();
            tvUseArea.setText(addressType.getName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Each case updates both the shown text and the fields
        // that submission reads.
        if (resultCode == RESULT_OK) {
            ArrayList<ApplyChooseAsset> oldList = null;
            switch (requestCode) {
                case 0x65:
                    //扫码
                    String barcode = data.getStringExtra("ScanBarcode");
                    // The scanned barcode is handed to scanBarcodeCheck to be matched and added.
                    scanBarcodeCheck(barcode);
                    break;
                case 0x2711:
                    ArrayList<NewCompany> chooseCompanies = (ArrayList<NewCompany>) data.getSerializableExtra("company");
                    // Marked as chosen by hand even when the chooser returns no company. This
                    // decides how a later employee choice treats the company.
                    isHandChange = true;
                    if (chooseCompanies != null && chooseCompanies.size() > 0) {
                        useCompany = chooseCompanies.get(0);
                        // The department is cleared when no company id was known before or the id
                        // differs from the new company's, so a department of another company is
                        // not kept.
                        if (filterCompanyId == null || filterCompanyId != useCompany.getId()) {
                            useDepartment = null;
                            tvUseUseDep.setText("");
                            departmentCode = "";
                        }
                        filterCompanyId = useCompany.getId();
                        tvUseUseCompany.setText(useCompany.getName());
                        companyCode = useCompany.getCode();
                    } else {
                        useCompany = null;
                        filterCompanyId = null;
                        tvUseUseCompany.setText("");
                        useDepartment = null;
                        tvUseUseDep.setText("");
                        companyCode = "";
                        departmentCode = "";
                    }
                    break;
                case 0x2712:
                    ArrayList<NewDepartment> chooseDeps = (ArrayList<NewDepartment>) data.getSerializableExtra("department");
                    isHandChange = true;
                    // An empty selection clears the department; the company stays.
                    if (chooseDeps != null && chooseDeps.size() > 0) {
                        useDepartment = chooseDeps.get(0);
                        tvUseUseDep.setText(useDepartment.getName());
                        departmentCode = useDepartment.getCode();
                    } else {
                        useDepartment = null;
                        tvUseUseDep.setText("");
                        departmentCode = "";
                    }
                    break;
                case 0x2715:
                    ArrayList<NewAddressType> chooseArea = (ArrayList<NewAddressType>) data.getSerializableExtra("addressType");
                    // An empty selection clears the area object, its code, name and text. A later
                    // single-asset merge or delete can then prefill it again.
                    if (chooseArea != null && chooseArea.size() > 0) {
                        addressType = chooseArea.get(0);
                        addressTypeCode = addressType.getCode();
                        addressTypeName = addressType.getName();
                        tvUseArea.setText(addressType.getName());
                    } else {
                        addressType = null;
                        tvUseArea.setText("");
                        addressTypeCode = "";
                        addressTypeName = "";
                    }
                    break;
                case 0x4E21:
                    // Newly chosen assets are added to sumList. After removeDuplicate, the count,
                    // adapter and select-all box are refreshed from assetList, and a single
                    // remaining asset prefills the area.
                    oldList = (ArrayList<ApplyChooseAsset>) data.getSerializableExtra("choosedAssets");
                    sumList.addAll(oldList);
                    removeDuplicate();
                    tvAssetCount.setText(String.valueOf(assetList.size()));
                    mRvAdapter.setAssetList(assetList);
                    mRvAdapter.notifyDataSetChanged();
                    if (assetList.size() == 1) {
                        onlyOneAssetToSetAddressType(assetList.get(0));
                    }
                    if (cbAllChoose != null) {
                        cbAllChoose.setChecked(isAllChoosed());
                    }
                    break;
                // With a company shown and picked by hand, the company is kept, and the employee's
                // department fills in only if the employee is in that company and no department is
                // set. For example, a hand-picked company 3 and an employee of company 5 leave
                // both untouched. Otherwise the employee's company and department replace the
                // current ones.
                case 0xC352:
                    employee = (NewEmployee) data.getSerializableExtra("employee");
                    if (employee != null) {
                        tvAssetUserName.setText(employee.getEmployeeName());
                        useEmployeeNo = employee.getEmployeeNo();

                        if (!TextUtils.isEmpty(tvUseUseCompany.getText()) && isHandChange) {
                            if (filterCompanyId == employee.getCompanyId() && TextUtils.isEmpty(tvUseUseDep.getText())) {
                                tvUseUseDep.setText(employee.getDepartmentName());
                                departmentCode = employee.getDepartmentCode();

                                // useDepartment is replaced only when the employee has both a
                                // department code and a name.
                                if (!TextUtils.isEmpty(departmentCode) && !TextUtils.isEmpty(employee.getDepartmentName())) {
                                    useDepartment = new NewDepartment();
                                    useDepartment.setCode(departmentCode);
                                    useDepartment.setName(employee.getDepartmentName());
                                }
                            }
                        } else {
                            // isHandChange stays false here, so choosing another employee later
                            // replaces the company and department again.
                            filterCompanyId = employee.getCompanyId();
                            tvUseUseCompany.setText(employee.getCompanyName());
                            companyCode = employee.getCompanyCode();
                            useCompany = new NewCompany();
                            useCompany.setId(employee.getCompanyId());
                            useCompany.setCode(companyCode);
                            useCompany.setName(employee.getCompanyName());

                            tvUseUseDep.setText(employee.getDepartmentName());
                            departmentCode = employee.getDepartmentCode();

                            if (!TextUtils.isEmpty(departmentCode) && !TextUtils.isEmpty(employee.getDepartmentName())) {
                                useDepartment = new NewDepartment();
                                useDepartment.setCode(departmentCode);
                                useDepartment.setName(employee.getDepartmentName());
                            }
                        }
                    } else {
                        // Clearing the employee clears only the receiver and employee number; the
                        // company and department stay.
                        tvAssetUserName.setText("");
                        useEmployeeNo = "";
                    }
                    break;
                case 0x2728:
                    // This JSON is sent as the order's dataJson and passed back into the editor
                    // the next time it opens.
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
        // Layout the inherited base screen inflates for this activity.
        return R.layout.activity_add_manage_asset_use;
    }


    /**
     * On success, replaces the instance made in initView and saves it. On failure the earlier
     * instance stays, and its getAssetUseIsSignature still decides whether signing follows a
     * submit.
     */
    @Override
    public void signatureSetting(boolean isSuccess, SignatureSetting setting) {
        if (isSuccess) {
            this.signatureSetting = setting;
            SharedPreferencesUtil.saveSignature(mContext, setting);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN, closes the keyboard when KeyBoardUtils judges the touch to be away
        // from the focused view, then dispatches as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = AddManageAssetUseActivity.this.getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to onTouchEvent when the window does
        // not consume them.
        if (AddManageAssetUseActivity.this.getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return AddManageAssetUseActivity.this.onTouchEvent(ev);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消进度框
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }
}
