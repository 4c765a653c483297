/*
 * Creates a maintenance change order for a set of assets. A header view collects the owning
 * company, change date, supplier, contact, maintainer, expiry date, memo and custom fields, and
 * the inherited list shows the chosen assets. Assets come from the launching intent, from picker
 * or scan results, or from deletes. After each change, showDataWithOnlyOne either copies the
 * single asset's maintenance data into the header or clears it. The company, maintainer and
 * custom-field screens return through request codes 10003, 10006 and 10024, and each writes fields
 * that onClick later reads. onClick validates the form and builds a parameter map; submit posts it
 * and, on success, may open a signature screen, posts refresh events and finishes.
 */
package com.syneren.physicalinventory.ui.manage.activity.maintenance;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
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
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.ManagerDao;
import com.syneren.physicalinventory.enums.ActivityEnum;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.AutoCompleteResponse;
import com.syneren.physicalinventory.model.CustomField;
import com.syneren.physicalinventory.model.Manager;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.Provider;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.adapter.autocomplete.ProviderAutoCompleteAdapter;
import com.syneren.physicalinventory.ui.adapter.autocomplete.StringAutoCompleteAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.customfield.EncodeCustomFieldUtils;
import com.syneren.physicalinventory.ui.homepage.asset.maintenancedue.AssetMaintenanceDueRemindActivity;
import com.syneren.physicalinventory.ui.interfaces.OnChooseListener;
import com.syneren.physicalinventory.ui.manage.base.BaseManageAssetsActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseCompanyActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseManagerActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetMaintenanceChangeFragment;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetMaintenanceChangeSignatureActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the signature-setting callback, which learns whether maintenance orders need signing,
 * and the click listener that ButterKnife binds to the submit button.
 */
public class AddManageAssetMaintenaceActivity extends BaseManageAssetsActivity implements SignatureSetting.SignatureSettingCallback,View.OnClickListener {

    @BindView(R.id.btnPublic)
    Button btnPublic;
    /**
     * The header widgets below are assigned in headView from the inflated header layout, so they
     * stay null until initView has run.
     */
    AutoCompleteTextView etSupplier;
    AutoCompleteTextView etLinkMan;
    AutoCompleteTextView etContactWay;
    EditText etMaintenanceMemo;
    LinearLayout layoutBusinessDate;
    LinearLayout layoutLeader;
    LinearLayout layoutMaintenanceExpiredDate;
    LinearLayout layoutBusinessOwnCompany;
    TextView tvBusinessDate;
    TextView tvBusinessOwnCompany;
    TextView tvLeader;
    TextView tvMaintenanceExpiredDate;
    CheckBox cbAllChoose;
    @BindView(R.id.mListView)
    RecyclerView mListView;
    /**
     * Starts as a fresh instance in initView and is replaced when the signature callback succeeds;
     * submit reads its maintenance-signature flag to decide on the follow-up screen.
     */
    SignatureSetting signatureSetting;
    /**
     * User name of the chosen maintainer, sent as MaintenanceUserName; it is reset to "" whenever
     * no maintainer is known.
     */
    private String MaintenanceUserName = "";
    private Gson gson = new Gson();
    /**
     * Code of the chosen owning company, sent as OwnerCompanyCode; it stays "" until the company
     * picker returns a result.
     */
    private String ownCompanyCode = "";
    /**
     * Kept so the company picker can be opened with the current choice preselected.
     */
    private NewCompany ownCompany;
    /**
     * Set by the maintainer picker or by the local lookup in showDataWithOnlyOne, and passed back
     * to the picker for preselection.
     */
    private Manager manager;
    /**
     * Id of the maintainer, null when none is set; showDataWithOnlyOne uses it to look up the
     * matching local Manager row.
     */
    private Long maintenancePersonId;
    /**
     * Local database access, used only to resolve a maintainer id into a Manager with a user name.
     */
    private ManagerDao managerDao;
    private ProviderAutoCompleteAdapter providerAutoCompleteAdapter;
    /**
     * Replaced by each autocomplete response, and the item-click handler indexes into it by
     * position. It must therefore hold the same list the adapter was last given.
     */
    private List<Provider> providers = new ArrayList<>();
    private List<String> linkManDatas = new ArrayList<>();
    private List<String> connectWayDatas = new ArrayList<>();
    /**
     * Filled asynchronously once the custom-field definitions arrive; until then the
     * required-field check at submit runs against an empty list.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();
    /**
     * JSON string returned by the custom-field editor. It is null until that screen returns, is
     * handed back to the editor when it reopens, and is sent as DataJson.
     */
    private String customFields;

    /**
     * Registers the delete and scan listeners on each start. Both refresh the header, because
     * removing or adding an asset can change whether exactly one asset is listed.
     */
    @Override
    protected void onStart() {
        super.onStart();
        setDeleteListener(new BaseManageAssetsActivity.DeleteListener() {
            @Override
            public void onDelete() {
                showDataWithOnlyOne();
            }
        });
        setOnScanAssetListener(new OnScanAssetListener() {
            @Override
            public void onScanAsset(boolean isSuccess) {
                showDataWithOnlyOne();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The single asset passed by the caller goes into both sumList and assetList before the
        // views are built, so the list adapter sees it from the start.
        super.onCreate(savedInstanceState);
        activityIndex = ActivityEnum.AddManageAssetMaintenanceActivity;
        ApplyChooseAsset asset = (ApplyChooseAsset)getIntent().getSerializableExtra("asset");
        // managerDao must be set before any list change triggers showDataWithOnlyOne, which
        // queries it.
        managerDao = MyApplication.getInstance().getDaoSession().getManagerDao();

        if (asset!=null){
            assetList.add(asset);
            sumList.add(asset);
        }

        initView();

        // Fetches the required custom-field definitions for this form id. On success they are read
        // from the shared static list in EncodeCustomFieldUtils, not from a callback argument.
        EncodeCustomFieldUtils.getUserDefined(mContext, "fd83ed96-a746-4eb5-9788-a1007603a78a", "fd83ed96-a746-4eb5-9788-a1007603a78a", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
            @Override
            public void onSuccess() {
                requiredKeys = EncodeCustomFieldUtils.customFields;
            }
        });
    }

    /**
     * Sets up the title, the submit button and signature loading, attaches the list, then inserts
     * the header at index 0 of parentLayout so it sits above the asset list.
     */
    private void initView() {
        tvTitle.setText(mContext.getString(R.string.add_maintenance_change_order));

        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));

        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        // Starts loading the signature configuration; the result comes back through the
        // signatureSetting callback below.
        signatureSetting.signatureSetting(mContext);

        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);
        View head = headView();
        parentLayout.addView(head,0);
    }

    /**
     * Inflates the header, looks up its widgets and wires their listeners, the pickers and the
     * three autocomplete fields. It is called once from initView.
     */
    private View headView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.headview_edit_manage_asset_maintenance, null);

        tvBusinessDate = view.findViewById(R.id.tvBusinessDate);
        etSupplier = view.findViewById(R.id.etSupplier);
        etLinkMan = view.findViewById(R.id.etLinkMan);
        etContactWay = view.findViewById(R.id.etContactWay);
        tvLeader = view.findViewById(R.id.tvLeader);
        tvMaintenanceExpiredDate = view.findViewById(R.id.tvMaintenanceExpiredDate);
        etMaintenanceMemo = view.findViewById(R.id.etMaintenanceMemo);
        tvAssetCount = view.findViewById(R.id.tvAssetCount);
        cbAllChoose = view.findViewById(R.id.cbAllChoose);
        layoutBusinessDate = view.findViewById(R.id.layoutBusinessDate);
        layoutLeader = view.findViewById(R.id.layoutLeader);
        layoutMaintenanceExpiredDate = view.findViewById(R.id.layoutMaintenanceExpiredDate);
        layoutBusinessOwnCompany = view.findViewById(R.id.layoutBusinessOwnCompany);
        tvBusinessOwnCompany = view.findViewById(R.id.tvBusinessOwnCompany);
        LinearLayout rootOtherFeild = view.findViewById(R.id.rootOtherFeild);

        // Opens the custom-field editor with the current JSON in editable mode; the edited JSON
        // comes back under request code 10024.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "fd83ed96-a746-4eb5-9788-a1007603a78a");
                intent.putExtra("CustomFields",customFields);
                intent.putExtra("ReadOnly",false);
                startActivityForResult(intent, 10024);
            }
        });

        // The business date defaults to today and can be changed through the date dialog; onClick
        // converts it to seconds as ChangeDate.
        tvBusinessDate.setText(DateFormatUtil.getCurrentDoubleDate());
        layoutBusinessDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFormatUtil.dateDialog(mContext, tvBusinessDate).show();
            }
        });
        layoutMaintenanceExpiredDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFormatUtil.dateDialog(mContext, tvMaintenanceExpiredDate).show();
            }
        });
        // Passes the current company as a one-element list so the picker can show it as selected;
        // the result arrives under request code 10003.
        layoutBusinessOwnCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseCompanyActivity.class);
                if (ownCompany!=null){
                    ArrayList<NewCompany> companies = new ArrayList<>();
                    companies.add(ownCompany);
                    intent.putExtra("company", companies);
                }
                mActivity.startActivityForResult(intent, 10003);
            }
        });
        // Same pattern for the maintainer, returning under request code 10006.
        layoutLeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseManagerActivity.class);
                if (manager!= null){
                    ArrayList<Manager> managers = new ArrayList<>();
                    managers.add(manager);
                    intent.putExtra("manager",managers);
                }
                mActivity.startActivityForResult(intent, 10006);
            }
        });
        // Applies the checkbox state to every row; the choose listener below keeps the box in sync
        // when rows are toggled one by one.
        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox)v;
                chooseAll(checkBox.isChecked());
            }
        });

        setOnChooseListener(new OnChooseListener() {
            @Override
            public void onChoose() {
                cbAllChoose.setChecked(isAllChoosed());
            }
        });

        providerAutoCompleteAdapter = new ProviderAutoCompleteAdapter(mContext);
        providerAutoCompleteAdapter.setDatas(providers);
        etSupplier.setAdapter(providerAutoCompleteAdapter);
        // A threshold of 1 shows suggestions after the first character. The dropdown is the screen
        // width minus 20dp, as for the other two fields.
        etSupplier.setThreshold(1);
        etSupplier.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20));
        etSupplier.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each text change sends a new vendor request. This includes changes made by setText
            // in the item-click handler and in showDataWithOnlyOne.
            @Override
            public void afterTextChanged(Editable editable) {
                autoCompleteProvider(editable.toString());
            }
        });
        // Fills the supplier name and contact person from the chosen vendor. The contact way is
        // left as it was.
        etSupplier.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Provider provider = providers.get(position);
                etSupplier.setText(provider.getName());
                etLinkMan.setText(provider.getContacts());
            }
        });

        // The contact and contact-way suggestions use fixed lists handed to their adapters;
        // nothing in this screen adds to them.
        StringAutoCompleteAdapter linkManAdapter = new StringAutoCompleteAdapter(mContext);
        linkManAdapter.setDatas(linkManDatas);
        etLinkMan.setAdapter(linkManAdapter);
        etLinkMan.setThreshold(1);
        etLinkMan.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20));
        etLinkMan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        StringAutoCompleteAdapter connectWayAdapter = new StringAutoCompleteAdapter(mContext);
        connectWayAdapter.setDatas(connectWayDatas);
        etContactWay.setAdapter(connectWayAdapter);
        etContactWay.setThreshold(1);
        etContactWay.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20));
        etContactWay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }

    /**
     * Queries vendor names containing the keyword, asking for at most 5 results. Quick-experience
     * mode uses plain http to the demo server; otherwise https goes to the configured server. The
     * keyword is URI-encoded, so "ab c" becomes nameContains=ab%20c.
     */
    private void autoCompleteProvider(String keyword) {
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" +SharedPreferencesUtil.getDemoOpenSererUrl(mContext): "https://"+SharedPreferencesUtil.getOpenSererUrl(mContext);
        url = url + "/v1/Asset/Vendor/AutoComplete?nameContains="+Uri.encode(keyword)+"&length=5";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<AutoCompleteResponse>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onResponse(boolean success, AutoCompleteResponse response) {
                L.e(response.toString());
                // On success both the field and the adapter get the new vendor list, keeping
                // positions in item clicks aligned with what is shown.
                if (success){
                    providers = response.getVendors();
                    providerAutoCompleteAdapter.setDatas(providers);
                    providerAutoCompleteAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled picker leaves every field unchanged.
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case 101:{
                    // Passes a scanned barcode to the inherited scan check; the scan listener set
                    // in onStart then refreshes the header.
                    scanBarcodeCheck(data.getStringExtra("ScanBarcode"));
                    break;
                }
                case 20001:
                    // Merges the picked assets into sumList before removeDuplicate. After that,
                    // the count, the adapter, the header and the select-all box are all refreshed
                    // from assetList.
                    sumList.addAll((ArrayList<ApplyChooseAsset>)data.getSerializableExtra("choosedAssets"));
                    removeDuplicate();
                    tvAssetCount.setText(String.valueOf(assetList.size()));
                    mRvAdapter.setAssetList(assetList);
                    mRvAdapter.notifyDataSetChanged();
                    showDataWithOnlyOne();
                    if (cbAllChoose != null)
                        cbAllChoose.setChecked(isAllChoosed());
                    break;
                case 10003:
                    ArrayList<NewCompany> companies = (ArrayList<NewCompany>) data.getSerializableExtra("company");
                    // An empty or missing company list clears the company, so the submit check
                    // then asks for one again.
                    if (companies!=null&&companies.size()>0){
                        ownCompany = companies.get(0);
                        ownCompanyCode = ownCompany.getCode();
                        tvBusinessOwnCompany.setText(ownCompany.getName());
                    }else{
                        ownCompany = null;
                        ownCompanyCode = "";
                        tvBusinessOwnCompany.setText("");
                    }
                    break;
                case 10006:
                    ArrayList<Manager> managers = (ArrayList<Manager>)data.getSerializableExtra("manager");
                    // An empty result clears the id, the user name and the shown name together, so
                    // stale maintainer data is never submitted.
                    if (managers!=null&&managers.size()>0){
                        manager = managers.get(0);
                        maintenancePersonId = manager.getId();
                        MaintenanceUserName = manager.getUserName();
                        tvLeader.setText(manager.getName());
                    }else{
                        manager = null;
                        maintenancePersonId = null;
                        MaintenanceUserName = "";
                        tvLeader.setText("");
                    }
                    break;
                case 10024:
                    // Stored as returned, without parsing; the required-field check reads it at
                    // submit.
                    customFields = data.getStringExtra("CustomFields");
                    break;
            }
        }
    }

    /**
     * Prefills the header only when exactly one asset is listed. With zero or several assets every
     * maintenance field is cleared, so one asset's data is never applied to a mixed set.
     */
    private void showDataWithOnlyOne(){
        if (assetList.size()==1){
            ApplyChooseAsset asset = assetList.get(0);
            etSupplier.setText(asset.getVendor());
            etLinkMan.setText(asset.getVendorContacts());
            etContactWay.setText(asset.getVendorPhoneNumber());
            maintenancePersonId = asset.getMaintainer();
            tvLeader.setText(asset.getMaintainerName());
            // The asset stores its expiry date in seconds; multiplying by 1000L gives milliseconds
            // in long arithmetic before formatting as yyyy-MM-dd, and a null date shows as empty.
            tvMaintenanceExpiredDate.setText(asset.getMaintenanceExpiredDate()!=null?DateFormatUtil.longToString(asset.getMaintenanceExpiredDate()*1000L,"yyyy-MM-dd"):"");
            // The local Manager is looked up only when the asset has both a maintainer id and a
            // name. If unique() finds no row, the user name becomes "" while the shown name stays.
            if (maintenancePersonId!= null&&!TextUtils.isEmpty(asset.getMaintainerName())){
                manager = managerDao.queryBuilder().where(ManagerDao.Properties.Id.eq(maintenancePersonId)).build().unique();
                MaintenanceUserName = manager != null ? manager.getUserName() : "";
            }else {
                manager = null;
                MaintenanceUserName = "";
            }
            etMaintenanceMemo.setText(asset.getMaintenanceMemo());
        }else{
            etSupplier.setText("");
            etLinkMan.setText("");
            etContactWay.setText("");
            maintenancePersonId = null;
            MaintenanceUserName = "";
            tvLeader.setText("");
            tvMaintenanceExpiredDate.setText("");
            etMaintenanceMemo.setText("");
            manager = null;
        }
    }

    @Override
    public void signatureSetting(boolean success, SignatureSetting signatureSetting) {
        if (success){
            this.signatureSetting = signatureSetting;
            SharedPreferencesUtil.saveSignature(mContext, signatureSetting);
        }
    }

    @Override
    @OnClick({R.id.btnPublic})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btnPublic:
                if (TextUtils.isEmpty(tvBusinessOwnCompany.getText())){
                    T.showShort(mContext, mContext.getString(R.string.please_choose) + mContext.getString(R.string.business_own_company));
                    return;
                }
                if (assetList.size()==0){
                    T.showShort(mContext,mContext.getString(R.string.prompt_choose_asset));
                    return;
                }
                if (TextUtils.isEmpty(etSupplier.getText().toString().trim())
                        &&TextUtils.isEmpty(etLinkMan.getText().toString().trim())
                        &&TextUtils.isEmpty(etContactWay.getText().toString().trim())
                        &&TextUtils.isEmpty(tvLeader.getText().toString().trim())
                        &&TextUtils.isEmpty(tvMaintenanceExpiredDate.getText().toString().trim())
                        &&TextUtils.isEmpty(etMaintenanceMemo.getText().toString().trim())){
                    T.showShort(mContext,mContext.getString(R.string.prompt_maintenance_least_edit_one));
                    return;
                }
                // A true result from the required-field check means a required custom field is
                // missing, so nothing is sent.
                if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "", "fd83ed96-a746-4eb5-9788-a1007603a78a", "")) return;

                // Barcodes are collected in list order from assetList, the de-duplicated list, not
                // from sumList.
                List<String> barcodes = new ArrayList<>();
                for (int index = 0; index< assetList.size(); index++){
                    ApplyChooseAsset asset = assetList.get(index);
                    barcodes.add(asset.getBarcode());
                }

                Map<String, Object> params = new HashMap<>();
                params.put("OwnerCompanyCode", ownCompanyCode);
                // The date text is parsed to milliseconds and divided by 1000 to give seconds, the
                // same unit as the expiry dates read from assets.
                params.put("ChangeDate",DateFormatUtil.getTimeByDateStr(tvBusinessDate.getText().toString())/1000L);
                params.put("Provider", etSupplier.getText().toString().trim());
                params.put("ProviderLinker", etLinkMan.getText().toString().trim());
                params.put("ContactWay", etContactWay.getText().toString().trim());
                params.put("MaintenanceUserName", MaintenanceUserName);
                // MaintenancePerson is the displayed name text, while MaintenanceUserName carries
                // the picked or looked-up user name.
                params.put("MaintenancePerson", tvLeader.getText().toString());
                // The expiry date is included only when one is set, so an empty field omits the
                // key instead of sending zero.
                if (!TextUtils.isEmpty(tvMaintenanceExpiredDate.getText())){
                    params.put("MaintenanceExpiredDate", DateFormatUtil.getTimeByDateStr(tvMaintenanceExpiredDate.getText().toString())/1000L);
                }
                params.put("MaintenanceMemo", etMaintenanceMemo.getText().toString().trim());
                params.put("AssetBarcodes", barcodes);
                params.put("DataJson",customFields);
                submit(params);
                break;
        }
    }

    /**
     * Posts the parameter map as JSON to the maintenance-change endpoint, using the same http or
     * https base-URL choice as the vendor lookup.
     */
    private void submit(Map<String, Object> params){
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" +SharedPreferencesUtil.getDemoOpenSererUrl(mContext): "https://"+SharedPreferencesUtil.getOpenSererUrl(mContext);
        url += "/v1/Issue/Asset/MaintenanceChange/put?_clienttype=2";
        L.e(url);
        L.e(gson.toJson(params));

        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The progress dialog is shown before the request and dismissed in onAfter.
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
            public void onResponse(boolean success, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (success){
                    // A signature screen opens only when this order type requires signing and the
                    // response has a nonzero signature id and a serial number. The refresh events
                    // and finish() below run either way.
                    if (signatureSetting.getAssetMaintenanceIsSignature() ==1){
                        if (response.getSignatureId() != 0 && !TextUtils.isEmpty(response.getSerialNo())){
                            Intent intent = new Intent(mContext, ManageAssetMaintenanceChangeSignatureActivity.class);
                            intent.putExtra("unSignatureId", response.getSignatureId());
                            intent.putExtra("serialNo", response.getSerialNo());
                            intent.putExtra("billType",SignatureState.BILLTYPE_ASSET_MAINTENANCE);
                            mContext.startActivity(intent);
                        }
                    }
                    // Notifies the asset detail, global search, maintenance-due list,
                    // maintenance-change list and asset list screens to reload, then closes this
                    // screen.
                    EventBus.getDefault().post(new UpdateManageAssetDetail());
                    EventBus.getDefault().post(new UpdateGlobalSearch());
                    EventBus.getDefault().post(new UpdateListEntity(AssetMaintenanceDueRemindActivity.class.getSimpleName()));
                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetMaintenanceChangeFragment.class.getSimpleName()));
                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                    finish();
                }else{
                    // On failure the server's status message is shown and the form stays open for
                    // correction.
                    T.showShort(mContext,response.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each ACTION_DOWN the keyboard is closed when the touch falls outside the focused
        // input, and the event is then dispatched normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, event)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        // Events the window does not consume go to the activity's own onTouchEvent.
        return onTouchEvent(event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_manage_asset_maintenance;
    }
}
