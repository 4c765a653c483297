/*
 * Lets a user load an existing asset-use order, edit it and submit it again. onCreate reads the
 * order's serial number from the launching intent, builds the header form and then fetches the
 * order. When the fetch returns, initData fills the header fields and the asset list that the base
 * activity holds. Picker screens return their choices through onActivityResult, which keeps each
 * field's displayed text, its code and its selected model object in step. Pressing submit
 * validates the form, copies it into useSendOrder and posts it. The response can lead to an
 * over-use dialog, a signature screen, or refresh events followed by finish.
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
import com.syneren.physicalinventory.model.approve.ApplyUseOrderAssetDetail;
import com.syneren.physicalinventory.model.approve.ApplyUseOrderDetail;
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
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetUseFragment;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetUseSignatureActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.util.UsageCheckResultUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Most form values are kept twice: as the text of a header TextView and as a code or model field.
 * Validation reads the text, and the request body takes codes from the fields. A handler that
 * changes one must also change the other.
 */
public class EditManageAssetUseActivity extends BaseManageAssetsActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {

    @BindView(R.id.btnPublic)
    Button btnPublic;
    /**
     * Shows the order's assets, using the layout manager and adapter from the base activity.
     */
    @BindView(R.id.mListView)
    RecyclerView mListView;
    private TextView tvUseUseCompany;
    /**
     * Selected use company, passed to the company and employee pickers as a preselection. It is
     * null when no complete company is known. Objects built by initData carry only a code and a
     * name, with no id.
     */
    private NewCompany useCompany;
    private TextView tvUseUseDep;
    private NewDepartment useDepartment;
    private TextView tvUseArea;
    private NewAddressType addressType;
    private TextView tvUseAssetDate;
    private TextView tvOrderMaker;
    private TextView tvAssetUserName;
    private TextView tvExpectCancleDate;
    private AutoCompleteTextView tvUseAddress;
    private EditText etExplain;
    private CheckBox cbAllChoose;
    /**
     * Id of the receiving employee. It comes from the loaded order or from the employee picker,
     * and it is reset to an empty string when the picker returns no employee.
     */
    private String UserEmployeeId = "";
    /**
     * JSON text of the form's custom field values. It starts as the order's DataJson, is replaced
     * by the CustomFieldActivity result, and is sent back as DataJson on submit.
     */
    private String customFields;
    private StringAutoCompleteAdapter useAddressAutoCompleteAdapter;
    /**
     * Address suggestions for the autocomplete box. Each successful autocomplete response replaces
     * this list.
     */
    private List<String> useAddressDatas = new ArrayList<>();
    /**
     * Id of the company picked by hand or taken from an employee. It stays null after initData
     * because the loaded order gives no company id. It is sent as the department picker's
     * companyId filter and compared to detect a change of company.
     */
    private Long filterCompanyId;
    private NewEmployee employee;
    /**
     * Becomes true once a company or department is picked by hand. While it is true and a company
     * is shown, choosing an employee no longer overwrites the company.
     */
    private boolean isHandChange = false;

    /**
     * Codes sent in the request body. Each is reset to an empty string whenever its selection is
     * cleared.
     */
    private String companyCode = "";
    private String departmentCode = "";
    private String addressTypeCode = "";

    /**
     * Order loaded by getDetailById, which stays null until that request succeeds. Only its serial
     * number is reused when submitting.
     */
    ApplyUseOrderDetail useOrderDetail;
    private String employeeNo = "";
    /**
     * Request body for submit, kept as a field so that the over-use dialog can resend the same
     * body with IgnoreUsageCheck set.
     */
    private ApplyUseSendOrder<ApplyAssetDetailModel> useSendOrder = new ApplyUseSendOrder<>();

    /**
     * Custom field definitions checked by judgRequired before submitting. The list stays empty
     * until the asynchronous load in onCreate calls back.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();
    /**
     * Serial number from the intent extra "serialNo". It selects the order to load.
     */
    String serialNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityIndex = ActivityEnum.EditUseAssetActivity;
        serialNo = getIntent().getStringExtra("serialNo");
        // initView must run before getDetailById, because the response handler writes into header
        // views that headView creates inside initView.
        initView();
        getDetailById();
        // Loads the form's custom field definitions; the same form id is given for both id
        // arguments. On success, requiredKeys is pointed at the static list kept by
        // EncodeCustomFieldUtils.
        EncodeCustomFieldUtils.getUserDefined(mContext, "ec0669db-2e53-447c-8d76-22fe6da00ef8", "ec0669db-2e53-447c-8d76-22fe6da00ef8", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD,
                new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
                    @Override
                    public void onSuccess() {
                        requiredKeys = EncodeCustomFieldUtils.customFields;
                    }
                });

    }

    /**
     * Fetches the order by serial number. If the response is ok with at least one result, the
     * first result becomes useOrderDetail and is shown through initData. A response that is not ok
     * is only logged.
     */
    private void getDetailById() {
        // Demo (quick experience) mode uses plain http with the demo server host; otherwise https
        // is used with the configured server host. autoCompleteUseAddress and submit build their
        // base URL the same way.
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext)
                ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        // serialNo is appended as the query value just as the intent supplied it.
        url += "/v1/Receipt/Requisition?serialNo=" + serialNo;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url,
                new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyUseOrderDetail>>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // The progress dialog is only shown or dismissed while the activity is not
                        // finishing, so a closing window is not touched.
                        if (!isFinishing()) {
                            progress.show();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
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
                    public void onResponse(boolean ok, NewOrganBaseResponse<ApplyUseOrderDetail> innerResponse) {
                        L.e(innerResponse.toString());
                        if (ok) {
                            List<ApplyUseOrderDetail> details = innerResponse.getResults();
                            // A null or empty result list leaves the form with the defaults that
                            // headView set.
                            if (details != null && details.size() > 0) {
                                useOrderDetail = details.get(0);
                                initData(useOrderDetail);
                            }
                        }
                    }
                });
    }

    /**
     * Inflates the header form that sits above the asset list and binds its views. It wires each
     * row to a picker screen: 10024 custom fields, 10001 company, 10002 department, 10005 area,
     * 50002 employee. The results come back through onActivityResult under those request codes.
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
        tvOrderMaker = (TextView) view.findViewById(R.id.tvOrderMaker);
        tvExpectCancleDate = (TextView) view.findViewById(R.id.tvExpectCancleDate);
        tvAssetCount = (TextView) view.findViewById(R.id.tvAssetCount);
        cbAllChoose = (CheckBox) view.findViewById(R.id.cbAllChoose);

        LinearLayout layoutUserName = (LinearLayout) view.findViewById(R.id.layoutUserName);
        LinearLayout layoutUseAssetDate = (LinearLayout) view.findViewById(R.id.layoutUseAssetDate);
        LinearLayout layoutUseUseCompany = (LinearLayout) view.findViewById(R.id.layoutUseUseCompany);
        LinearLayout layoutUseUseDep = (LinearLayout) view.findViewById(R.id.layoutUseUseDep);
        LinearLayout layoutUseArea = (LinearLayout) view.findViewById(R.id.layoutUseArea);
        LinearLayout layoutExpectCancleDate = (LinearLayout) view.findViewById(R.id.layoutExpectCancleDate);
        LinearLayout rootOtherFeild = (LinearLayout) view.findViewById(R.id.rootOtherFeild);
        // Opens the custom field editor in editable mode with the current JSON and the form id.
        // The edited JSON returns as request 10024.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "ec0669db-2e53-447c-8d76-22fe6da00ef8");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
            }
        });

        // These defaults (the saved user name and today's date) are replaced by initData once the
        // order loads.
        tvOrderMaker.setText(SharedPreferencesUtil.getName(mContext));
        tvUseAssetDate.setText(DateFormatUtil.getCurrentDoubleDate());

        // The date dialog writes the picked date straight into the TextView, and onClick later
        // parses that text back into a timestamp.
        layoutUseAssetDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateFormatUtil.dateDialog(mContext, tvUseAssetDate).show();
            }
        });

        layoutExpectCancleDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateFormatUtil.dateDialog(mContext, tvExpectCancleDate).show();
            }
        });

        // The current company is wrapped in a one-element list so the picker can show it as
        // selected.
        layoutUseUseCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseCompanyActivity.class);
                if (useCompany != null) {
                    ArrayList<NewCompany> companies = new ArrayList<>();
                    companies.add(useCompany);
                    intent.putExtra("company", companies);
                }
                startActivityForResult(intent, 10001);
            }
        });

        layoutUseUseDep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A department can only be chosen after a company. The check reads the displayed
                // company text, not useCompany.
                if (TextUtils.isEmpty(tvUseUseCompany.getText().toString().trim())) {
                    Toast.makeText(mContext, mContext.getString(R.string.toast_pormpt_select_company),
                            Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(mContext, ChooseDepartmentActivity.class);
                // After a load with no hand-picked company, filterCompanyId is null and an empty
                // companyId is sent; companyCode is still passed alongside.
                intent.putExtra("companyId", filterCompanyId == null ? "" : String.valueOf(filterCompanyId));
                intent.putExtra("companyCode", companyCode);
                if (useDepartment != null) {
                    ArrayList<NewDepartment> departments = new ArrayList<>();
                    departments.add(useDepartment);
                    intent.putExtra("department", departments);
                }
                startActivityForResult(intent, 10002);
            }
        });

        layoutUseArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseAddressTypeActivity.class);
                if (addressType != null) {
                    ArrayList<NewAddressType> addressTypes = new ArrayList<>();
                    addressTypes.add(addressType);
                    intent.putExtra("addressType", addressTypes);
                }
                startActivityForResult(intent, 10005);
            }
        });

        // Passes the current company, department and employee to the picker as filters or
        // preselection. The result arrives as request 50002.
        layoutUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseEmployeeOtherActivity.class);
                if (useCompany != null) {
                    intent.putExtra("company", useCompany);
                }
                if (useDepartment != null) {
                    intent.putExtra("department", useDepartment);
                }
                if (employee != null) {
                    intent.putExtra("employee", employee);
                }
                mActivity.startActivityForResult(intent, 50002);
            }
        });

        // Checking the box selects or clears every asset through the base activity's chooseAll.
        // The listener below works the other way, ticking the box only when isAllChoosed reports
        // that all assets are chosen.
        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                chooseAll(checkBox.isChecked());
            }
        });

        setOnChooseListener(new OnChooseListener() {
            @Override
            public void onChoose() {
                cbAllChoose.setChecked(isAllChoosed());
            }
        });

        useAddressAutoCompleteAdapter = new StringAutoCompleteAdapter(mContext);
        useAddressAutoCompleteAdapter.setDatas(useAddressDatas);
        tvUseAddress.setAdapter(useAddressAutoCompleteAdapter);
        // With a threshold of 1, suggestions appear after the first typed character. The dropdown
        // is as wide as the screen minus 20 dp.
        tvUseAddress.setThreshold(1);
        tvUseAddress.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20.0F));
        tvUseAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change triggers a server query, including the setText call in
                // initData.
                autoCompleteUseAddress(s.toString());
            }
        });
        return view;
    }

    /**
     * Asks the server for at most 5 addresses containing the typed text, which is URL-encoded with
     * Uri.encode. An ok response replaces the suggestion list and refreshes the adapter. Failures
     * leave the earlier suggestions in place.
     */
    private void autoCompleteUseAddress(String address) {
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext)
                ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url += "/v1/Asset/Address/AutoComplete?addressContains=" + Uri.encode(address) + "&length=5";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url,
                new OkHttp3MyResultCallback<AutoCompleteResponse>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }

                    @Override
                    public void onResponse(boolean ok, AutoCompleteResponse innerResponse) {
                        L.e(innerResponse.toString());
                        if (ok) {
                            useAddressDatas = innerResponse.getAddresses();
                            useAddressAutoCompleteAdapter.setDatas(useAddressDatas);
                            useAddressAutoCompleteAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {

                    }
                });
    }

    /**
     * Sets the title, shows the toolbar button as "submit", attaches the shared adapter to the
     * list and inserts the header at index 0 of parentLayout so it sits above the list.
     */
    private void initView() {
        tvTitle.setText(mContext.getString(R.string.edit_asset_used_order));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));
        // Starts loading the signature settings with this activity as the callback. submit reads
        // the result to decide whether to open the signature screen.
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        signatureSetting.signatureSetting(mContext);
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);
        View view = headView();
        parentLayout.addView(view, 0);
    }

    /**
     * Copies the loaded order into the form. The employee, company, department and area objects
     * are only created when both the code (or id) and the name are non-empty, so the pickers only
     * get a preselection for complete values. The codes and text views are set even when the
     * values are empty.
     */
    private void initData(ApplyUseOrderDetail useOrderDetail) {
        customFields = useOrderDetail.getDataJson();

        UserEmployeeId = useOrderDetail.getUserEmployeeId();
        tvAssetUserName.setText(useOrderDetail.getReceiver());
        employeeNo = useOrderDetail.getUserEmployeeNo();
        if (!TextUtils.isEmpty(UserEmployeeId) && !TextUtils.isEmpty(useOrderDetail.getReceiver())) {
            employee = new NewEmployee();
            employee.setId(UserEmployeeId);
            employee.setEmployeeName(useOrderDetail.getReceiver());
        }
        companyCode = useOrderDetail.getCompanyCode();
        tvUseUseCompany.setText(useOrderDetail.getCompanyName());
        if (!TextUtils.isEmpty(companyCode) && !TextUtils.isEmpty(useOrderDetail.getCompanyName())) {
            useCompany = new NewCompany();
            useCompany.setCode(companyCode);
            useCompany.setName(useOrderDetail.getCompanyName());
        }
        departmentCode = useOrderDetail.getDepartmentCode();
        tvUseUseDep.setText(useOrderDetail.getDepartmentName());
        if (!TextUtils.isEmpty(departmentCode) && !TextUtils.isEmpty(useOrderDetail.getDepartmentName())) {
            useDepartment = new NewDepartment();
            useDepartment.setCode(departmentCode);
            useDepartment.setName(useOrderDetail.getDepartmentName());
        }
        addressTypeCode = useOrderDetail.getDistrictCode();
        tvUseArea.setText(useOrderDetail.getDistrictName());
        if (!TextUtils.isEmpty(addressTypeCode) && !TextUtils.isEmpty(useOrderDetail.getDistrictName())) {
            addressType = new NewAddressType();
            addressType.setId(useOrderDetail.getDistrictId());
            addressType.setCode(addressTypeCode);
            addressType.setName(useOrderDetail.getDistrictName());
        }
        // The server stores times in seconds, so the value is multiplied by 1000 to get
        // milliseconds before formatting. For example, 5 becomes 5000.
        tvUseAssetDate.setText(DateFormatUtil.longToString(useOrderDetail.getOperatedDate() * 1000L, "yyyy-MM-dd"));
        tvUseAddress.setText(useOrderDetail.getAddress());
        // An expected return time of 0 means none was set. The field is then left blank, and
        // submit sends an empty string for it.
        tvExpectCancleDate.setText(useOrderDetail.getExpectRevertDate() != 0L ? DateFormatUtil.longToString(useOrderDetail.getExpectRevertDate() * 1000L, "yyyy-MM-dd") : "");
        tvOrderMaker.setText(useOrderDetail.getOperatedBy());
        etExplain.setText(useOrderDetail.getComment());

        // Each asset of the order becomes an ApplyChooseAsset. Only display fields and the barcode
        // are copied.
        List<ApplyUseOrderAssetDetail> assetDetails = useOrderDetail.getAssets();
        if (assetDetails != null) {
            for (int i = 0; i < assetDetails.size(); i++) {
                ApplyChooseAsset asset = new ApplyChooseAsset();
                ApplyUseOrderAssetDetail assetDetail = assetDetails.get(i);
                asset.setBarcode(assetDetail.getBarcode());
                asset.setThumbnailPath(assetDetail.getThumbnailPath());
                asset.setPicturePath(assetDetail.getPicturePath());
                asset.setName(assetDetail.getName());
                asset.setSpecs(assetDetail.getSpecs());
                asset.setSn(assetDetail.getSn());
                asset.setMeasureUnit(assetDetail.getMeasureUnit());
                asset.setOwnCompanyName(assetDetail.getOwnCompanyName());
                asset.setUseCompanyName(assetDetail.getUseCompanyName());
                asset.setAddress(assetDetail.getAddress());
                assetList.add(asset);
            }
            tvAssetCount.setText(String.valueOf(assetList.size()));
            // sumList receives the same items so that assets added later under request 20001 are
            // merged with these and deduplicated.
            sumList.addAll(assetList);
            mRvAdapter.setAssetList(assetList);
            mRvAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.btnPublic)
    @Override
    public void onClick(View view) {
        // The checks run in order, and only the first failing one shows its message: receiver, use
        // date, use company, at least one asset, then required custom fields. judgRequired
        // returning true stops the submission.
        switch (view.getId()) {
            case R.id.btnPublic:
                if (TextUtils.isEmpty(tvAssetUserName.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_use_people_not_null));
                } else if (TextUtils.isEmpty(tvUseAssetDate.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_use_date_not_null));
                } else if (TextUtils.isEmpty(tvUseUseCompany.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_used_use_company_not_null));
                } else if (assetList.size() == 0) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
                } else if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "",
                        "ec0669db-2e53-447c-8d76-22fe6da00ef8", ""))
                    return;
                else {
                    List<ApplyAssetDetailModel> assetDetails = new ArrayList<>();
                    StringBuilder assetIds = new StringBuilder();
                    // Joins asset ids with commas, adding a comma after every id but the last. Ids
                    // a, b and c give "a,b,c".
                    for (int i = 0; i < assetList.size(); i++) {
                        ApplyChooseAsset asset = assetList.get(i);
                        if (i < assetList.size() - 1) {
                            assetIds.append(asset.getId());
                            assetIds.append(",");
                        } else {
                            assetIds.append(asset.getId());
                        }
                        // Only the barcode is sent for each asset.
                        ApplyAssetDetailModel assetDetailModel = new ApplyAssetDetailModel();
                        assetDetailModel.setBarcode(asset.getBarcode());
                        assetDetails.add(assetDetailModel);
                    }
                    useSendOrder.setSerialNo(useOrderDetail.getSerialNo());
                    // The displayed date is parsed to milliseconds and divided by 1000, matching
                    // the seconds format read in initData.
                    useSendOrder.setBorrowDate(String.valueOf(DateFormatUtil.getTimeByDateStr(tvUseAssetDate.getText().toString()) / 1000));
                    // A blank expected return date is sent as an empty string instead of a
                    // timestamp.
                    useSendOrder.setExpectRevertDate(!TextUtils.isEmpty(tvExpectCancleDate.getText()) ? String.valueOf(DateFormatUtil.getTimeByDateStr(tvExpectCancleDate.getText().toString()) / 1000) : "");
                    useSendOrder.setApplyEmployeeNo(employeeNo);
                    useSendOrder.setReceiver(tvAssetUserName.getText().toString());
                    useSendOrder.setDistrictName(tvUseArea.getText().toString());
                    useSendOrder.setDistrictCode(addressTypeCode);
                    useSendOrder.setCompanyCode(companyCode);
                    useSendOrder.setDepartmentCode(departmentCode);
                    useSendOrder.setAddress(tvUseAddress.getText().toString());
                    useSendOrder.setComment(etExplain.getText().toString());
                    useSendOrder.setDataJson(customFields);
                    useSendOrder.setAssets(assetDetails);

                    submit();
                }
                break;
        }
    }

    /**
     * Results that are not RESULT_OK are ignored, so cancelling a picker keeps the earlier
     * selection. Each request code updates its own text, code and model fields.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10001:
                ArrayList<NewCompany> companyArrayList = (ArrayList<NewCompany>) data.getSerializableExtra("company");
                // Marks the company as picked by hand, which stops a later employee choice from
                // replacing it.
                isHandChange = true;
                if (companyArrayList != null && companyArrayList.size() > 0) {
                    useCompany = companyArrayList.get(0);
                    // The department is cleared whenever the company id differs from the last
                    // known one, or none is known. With filterCompanyId 5, picking company 5 keeps
                    // the department and picking 7 clears it. Right after loading, filterCompanyId
                    // is null, so the first pick always clears it.
                    if (filterCompanyId == null || filterCompanyId.longValue() != useCompany.getId()) {
                        useDepartment = null;
                        tvUseUseDep.setText("");
                        departmentCode = "";
                    }
                    filterCompanyId = useCompany.getId();
                    companyCode = useCompany.getCode();
                    tvUseUseCompany.setText(useCompany.getName());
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
            case 10002:
                ArrayList<NewDepartment> departmentArrayList = (ArrayList<NewDepartment>) data.getSerializableExtra("department");
                isHandChange = true;
                if (departmentArrayList != null && departmentArrayList.size() > 0) {
                    useDepartment = departmentArrayList.get(0);
                    tvUseUseDep.setText(useDepartment.getName());
                    departmentCode = useDepartment.getCode();
                } else {
                    useDepartment = null;
                    tvUseUseDep.setText("");
                    departmentCode = "";
                }
                break;
            case 10005:
                ArrayList<NewAddressType> addressTypesList = (ArrayList<NewAddressType>) data.getSerializableExtra("addressType");
                if (addressTypesList != null && addressTypesList.size() > 0) {
                    addressType = addressTypesList.get(0);
                    tvUseArea.setText(addressType.getName());
                    addressTypeCode = addressType.getCode();
                } else {
                    addressType = null;
                    tvUseArea.setText("");
                    addressTypeCode = "";
                }
                break;
            case 50002:
                // If no company is shown or nothing was picked by hand, the employee's company and
                // department replace the current ones. Otherwise the employee's department is only
                // copied when the employee belongs to the selected company and no department is
                // shown yet.
                employee = (NewEmployee) data.getSerializableExtra("employee");
                if (employee != null) {
                    tvAssetUserName.setText(employee.getEmployeeName());
                    UserEmployeeId = employee.getId();
                    employeeNo = employee.getEmployeeNo();
                    if (TextUtils.isEmpty(tvUseUseCompany.getText()) || !isHandChange) {
                        filterCompanyId = employee.getCompanyId();
                        tvUseUseCompany.setText(employee.getCompanyName());
                        companyCode = employee.getCompanyCode();
                        // The company object built here carries an id, so filterCompanyId and
                        // useCompany agree.
                        useCompany = new NewCompany();
                        useCompany.setId(employee.getCompanyId());
                        useCompany.setCode(companyCode);
                        useCompany.setName(employee.getCompanyName());
                        tvUseUseDep.setText(employee.getDepartmentName());
                        departmentCode = employee.getDepartmentCode();
                        if (employee.getDepartmentId() != null && !TextUtils.isEmpty(employee.getDepartmentName())) {
                            useDepartment = new NewDepartment();
                            useDepartment.setId(employee.getDepartmentId());
                            useDepartment.setCode(departmentCode);
                            useDepartment.setName(employee.getDepartmentName());
                        }
                    } else {
                        if (filterCompanyId != null && filterCompanyId.longValue() == employee.getCompanyId() && TextUtils.isEmpty(tvUseUseDep.getText())) {
                            tvUseUseDep.setText(employee.getDepartmentName());
                            departmentCode = employee.getDepartmentCode();
                            if (employee.getDepartmentId() != null && !TextUtils.isEmpty(employee.getDepartmentName())) {
                                useDepartment = new NewDepartment();
                                useDepartment.setId(employee.getDepartmentId());
                                useDepartment.setCode(departmentCode);
                                useDepartment.setName(employee.getDepartmentName());
                            }
                        }
                    }
                } else {
                    // A null employee clears only the receiver fields; company and department stay
                    // as they are.
                    tvAssetUserName.setText("");
                    UserEmployeeId = "";
                    employeeNo = "";
                }
                break;
            case 10024:
                // Stores the JSON returned by the custom field editor, which is checked and sent
                // on submit.
                customFields = data.getStringExtra("CustomFields");
                break;
            case 101:
                // Request 101 hands the scanned barcode to the base activity's scanBarcodeCheck.
                String scanBarcode = data.getStringExtra("ScanBarcode");
                scanBarcodeCheck(scanBarcode);
                break;
            case 20001:
                // Chosen assets are appended to sumList, and removeDuplicate from the base
                // activity runs next. The count, adapter and select-all box are then refreshed
                // from assetList.
                ArrayList<ApplyChooseAsset> assets = (ArrayList<ApplyChooseAsset>) data.getSerializableExtra("choosedAssets");
                sumList.addAll(assets);
                removeDuplicate();
                tvAssetCount.setText(String.valueOf(assetList.size()));
                mRvAdapter.setAssetList(assetList);
                mRvAdapter.notifyDataSetChanged();
                if (cbAllChoose != null)
                    cbAllChoose.setChecked(isAllChoosed());
                break;
        }
    }

    /**
     * Posts useSendOrder as JSON. An ok response with usage check results leads to over-use
     * handling and keeps the screen open. An ok response without them may open the signature
     * screen, then posts refresh events and finishes. A response that is not ok shows the server's
     * message.
     */
    private void submit() {
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext)
                ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url += "/v1/Issue/Requisition/put?_clienttype=2";
        L.e(url);
        L.e(gson.toJson(useSendOrder));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(useSendOrder), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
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
            public void onResponse(boolean ok, NewOrganBaseResponse innerResponse) {
                L.e(innerResponse.toString());
                if (ok) {
                    if (innerResponse.getUsageCheckResult() != null && innerResponse.getUsageCheckResult().size() > 0) {
                        // getWarnType also calls back with the barcodes to flag. Each asset whose
                        // barcode equals one of them is marked to show the over-use marker.
                        int type = UsageCheckResultUtils.getWarnType(innerResponse.getUsageCheckResult(), new UsageCheckResultUtils.UsageCheckResultsRefreshDetailsCallBack() {
                            @Override
                            public void onRefresh(List<String> assetIdCodes) {
                                if (assetList != null) {
                                    for (int i = 0; i < assetList.size(); i++) {
                                        ApplyChooseAsset asset = assetList.get(i);
                                        for (int j = 0; j < assetIdCodes.size(); j++) {
                                            String id = assetIdCodes.get(j);
                                            if (asset.getBarcode().equals(id)) {
                                                asset.setShowOverUse(true);
                                            }
                                        }
                                    }
                                    mRvAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                        // Type 1 is a warning: the user can cancel, or confirm to resend the same
                        // body with IgnoreUsageCheck set to true. Type 2 forbids the submission
                        // and only offers dismissal.
                        if (type == 1) {
                            DialogPublic dialog = DialogPublic.showDialog(mContext, mContext.getString(R.string.over_use_warn_text), false);
                            dialog.setCancleListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    useSendOrder.setIgnoreUsageCheck(true);
                                    submit();
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else if (type == 2) {
                            DialogPublic dialog = DialogPublic.showDialog(mContext, mContext.getString(R.string.over_use_forbidden_text), true);
                            dialog.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    } else {
                        // The signature screen opens only when asset-use signing is set to 1 and
                        // the server returned a non-zero signature id and a serial number. It is
                        // started before finish so that it stays on screen.
                        if (signatureSetting.getAssetUseIsSignature() == 1 && innerResponse.getSignatureId() != 0 && !TextUtils.isEmpty(innerResponse.getSerialNo())) {
                            Intent intent = new Intent(mContext, ManageAssetUseSignatureActivity.class);
                            intent.putExtra("unSignatureId", innerResponse.getSignatureId());
                            intent.putExtra("serialNo", innerResponse.getSerialNo());
                            intent.putExtra("billType", SignatureState.BILLTYPE_USE_RETURN);
                            mContext.startActivity(intent);
                        }

                        // Tells the use-order list fragment, the asset detail, the global search
                        // and any ApplyUseOrderDetail subscriber to refresh, then closes this
                        // editor.
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetUseFragment.class.getSimpleName()));
                        EventBus.getDefault().post(new UpdateManageAssetDetail());
                        EventBus.getDefault().post(new UpdateGlobalSearch());
                        EventBus.getDefault().post(new ApplyUseOrderDetail());
                        finish();
                    }
                } else {
                    T.showShort(mContext, innerResponse.getResponseStatus().getMessage());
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
     * Layout that the base activity inflates for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_manage_asset_use;
    }

    /**
     * Created in initView and replaced when the callback reports loaded settings. submit reads it
     * after a successful submission.
     */
    SignatureSetting signatureSetting;

    /**
     * When the settings load (b is true), they replace the current instance and are saved with
     * SharedPreferencesUtil. Otherwise the instance from initView is kept.
     */
    @Override
    public void signatureSetting(boolean b, SignatureSetting signatureSetting) {
        if (b) {
            EditManageAssetUseActivity.this.signatureSetting = signatureSetting;
            SharedPreferencesUtil.saveSignature(mContext, signatureSetting);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down, the soft keyboard is closed when KeyBoardUtils reports that the touch
        // falls outside the focused input. Normal dispatch then follows.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to onTouchEvent when the window does
        // not consume them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
