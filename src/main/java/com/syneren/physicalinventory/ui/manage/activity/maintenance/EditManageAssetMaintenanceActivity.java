/*
 * Edits an existing asset-maintenance change order. onCreate reads a serial number from the
 * launching intent and requests that order from the server, and setData copies its header values
 * into an inflated header view and its assets into the inherited list adapter. The user can change
 * the dates, supplier, contact, maintainer, custom fields and the asset set. Whenever the asset
 * list changes through delete, scan or a returned selection, showDataWithOnlyOne refills the
 * header from the single remaining asset or clears it. The submit button validates the form,
 * builds a parameter map and posts it as JSON; on success it may open a signature screen, posts
 * EventBus refresh events and finishes. The maintainer fields manager, maintenancePersonId and
 * MaintenanceUserName are written by setData, the picker result and showDataWithOnlyOne, and are
 * read at submit.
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
import android.widget.ImageView;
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
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.ManagerDao;
import com.syneren.physicalinventory.enums.ActivityEnum;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.AutoCompleteResponse;
import com.syneren.physicalinventory.model.CustomField;
import com.syneren.physicalinventory.model.MaintenanceAssetOrder;
import com.syneren.physicalinventory.model.Manager;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.OrderAsset;
import com.syneren.physicalinventory.model.OwnCompany;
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
import com.syneren.physicalinventory.ui.interfaces.OnChooseListener;
import com.syneren.physicalinventory.ui.manage.base.BaseManageAssetsActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseManagerActivity;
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
 * Relies on inherited members such as assetList, sumList, mRvAdapter, progress, gson and
 * parentLayout, and receives the signature configuration through SignatureSettingCallback.
 */
public class EditManageAssetMaintenanceActivity extends BaseManageAssetsActivity implements SignatureSetting.SignatureSettingCallback, View.OnClickListener {

    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.mListView)
    RecyclerView mListView;
    /**
     * Holds the business date as "yyyy-MM-dd" text; submit parses this text back into seconds, so
     * it must stay in that format.
     */
    TextView tvBusinessDate;
    /**
     * Nullable maintainer id, overwritten by setData, the picker result (10006) and
     * showDataWithOnlyOne.
     */
    private Long maintenancePersonId;
    /**
     * Taken from the "serialNo" intent extra; used in the detail request URL and as the submit
     * fallback when no order was loaded.
     */
    private String serialNo;
    /**
     * Current maintainer; when non-null it is handed to the picker as the preselected entry, and
     * null means no maintainer.
     */
    private Manager manager;
    /**
     * Built in setData only when both the owner company code and name are non-empty.
     */
    private OwnCompany ownCompany;
    /**
     * Shared intent field; the custom-field click handler replaces it with a new
     * CustomFieldActivity intent each time.
     */
    private Intent intent;
    /**
     * First order returned by the detail request; stays null until that request succeeds, which
     * changes the serial number and the events posted at submit.
     */
    private MaintenanceAssetOrder maintenanceChange;
    /**
     * Starts as the instance created in initView and is replaced only when the callback reports
     * the setting as open; submit reads its maintenance-signature flag.
     */
    SignatureSetting signatureSetting;
    /**
     * Sent as MaintenanceUserName at submit; an empty string stands for no maintainer.
     */
    private String MaintenanceUserName = "";
    /**
     * Custom-field data string: loaded from the order's DataJson, replaced by the
     * CustomFieldActivity result, checked by judgRequired and sent back as DataJson.
     */
    private String customFields;
    /**
     * Defaults to empty and is set only from the loaded order; it is sent unchanged as
     * ownerCompanyCode.
     */
    private String ownCompanyCode = "";

    private View headView;
    /**
     * The supplier adapter and the item-click handler both read the providers list, which is
     * replaced on each successful suggestion response.
     */
    private ProviderAutoCompleteAdapter providerAutoCompleteAdapter;
    private StringAutoCompleteAdapter linkManAutoCompleteAdapter;
    private StringAutoCompleteAdapter connectWayAutoCompleteAdapter;
    private List<Provider> providers = new ArrayList<>();
    private List<String> linkManDatas = new ArrayList<>();
    private List<String> connectWayDatas = new ArrayList<>();
    AutoCompleteTextView etSupplier;
    AutoCompleteTextView etLinkMan;
    AutoCompleteTextView etContactWay;
    TextView tvLeader;
    TextView tvMaintenanceExpiredDate;
    EditText etMaintenanceMemo;
    CheckBox cbAllChoose;
    LinearLayout layoutBusinessDate;
    LinearLayout layoutLeader;
    LinearLayout layoutMaintenanceExpiredDate;
    LinearLayout rootOtherFeild;
    LinearLayout layoutBusinessOwnCompany;
    TextView tvBusinessOwnCompany;
    TextView tvRequired;
    ImageView imgArrow;

    /**
     * Local database access used by showDataWithOnlyOne to resolve a maintainer by id or by user
     * name.
     */
    private ManagerDao managerDao;

    private List<CustomField> requiredKeys = new ArrayList<>();//自定义字段必填项

    /**
     * Registers the delete and scan listeners on every start, so after either event the header is
     * refilled from the single remaining asset or cleared.
     */
    @Override
    protected void onStart() {
        super.onStart();
        setDeleteListener(new DeleteListener() {
            @Override
            public void onDelete() {
                showDataWithOnlyOne();
            }
        });

        setOnScanAssetListener(new OnScanAssetListener() {
            @Override
            public void onScanAsset(boolean b) {
                showDataWithOnlyOne();
            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_manage_asset_maintenance;
    }

    /**
     * checkMaintenanceDetail runs before initView, but setData, which it reaches through the
     * response callback, writes header views that initView creates through headView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityIndex = ActivityEnum.EditManageAssetMaintenanceActivity;

        intent = getIntent();
        serialNo = intent.getStringExtra("serialNo");

        managerDao = MyApplication.getInstance().getDaoSession().getManagerDao();
        checkMaintenanceDetail();
        initView();
        // Loads the custom-field definitions for this form id; on success requiredKeys takes the
        // list held in the utility's static customFields, which submit then checks with
        // judgRequired.
        EncodeCustomFieldUtils.getUserDefined(mContext, "fd83ed96-a746-4eb5-9788-a1007603a78a",
                "fd83ed96-a746-4eb5-9788-a1007603a78a", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {

                    @Override
                    public void onSuccess() {
                        requiredKeys = EncodeCustomFieldUtils.customFields;
                    }
                });
    }

    /**
     * The signature lookup started here reports back through the signatureSetting callback. The
     * header is inserted at index 0 of parentLayout so it sits above the asset list.
     */
    private void initView() {
        tvTitle.setText(mContext.getString(R.string.edit_maintenance_change_order));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));

        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        signatureSetting.signatureSetting(mContext);

        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);
        headView = headView();
        parentLayout.addView(headView, 0);


    }

    /**
     * Inflates with a null parent, so layout parameters on the root element of the header layout
     * are not applied. Keeps each child view in a field for setData, showDataWithOnlyOne and
     * submit.
     */
    private View headView() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.headview_edit_manage_asset_maintenance, null);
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

        tvRequired = view.findViewById(R.id.tvRequired);//自定义字段提示必填部分
        imgArrow = view.findViewById(R.id.imgArrow);//自定义字段箭头
        rootOtherFeild = view.findViewById(R.id.rootOtherFeild);//自定义字段父布局


        // The custom-field row starts without its required marker, its arrow and the owner company
        // hint.
        tvRequired.setVisibility(View.GONE);
        imgArrow.setVisibility(View.GONE);
        tvBusinessOwnCompany.setHint(null);

        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current customFields so the editor opens with the existing values;
                // the edited string comes back under request code 10024.
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "fd83ed96-a746-4eb5-9788-a1007603a78a");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);

            }
        });

        layoutBusinessDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the target TextView, so the chosen date goes straight into
                // the business date text that submit later parses.
                DateFormatUtil.dateDialog(mContext, tvBusinessDate).show();
            }
        });

        layoutMaintenanceExpiredDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFormatUtil.dateDialog(mContext, tvMaintenanceExpiredDate).show();
            }
        });

        layoutLeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A current maintainer is passed as a one-element list under "manager"; the
                // picker's reply arrives in onActivityResult under 10006.
                Intent intent = new Intent(mContext, ChooseManagerActivity.class);
                if (manager != null) {
                    ArrayList<Manager> managers = new ArrayList<>();
                    managers.add(manager);
                    intent.putExtra("manager", managers);
                }
                mActivity.startActivityForResult(intent, 10006);
            }
        });

        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                // Applies the box's new checked state to every asset in the list.
                chooseAll(checkBox.isChecked());
            }
        });

        setOnChooseListener(new OnChooseListener() {
            @Override
            public void onChoose() {
                // Keeps the select-all box in step with individual selections: checked only when
                // isAllChoosed reports every item chosen.
                cbAllChoose.setChecked(isAllChoosed());
            }
        });

        providerAutoCompleteAdapter = new ProviderAutoCompleteAdapter(mContext);
        providerAutoCompleteAdapter.setDatas(providers);
        etSupplier.setAdapter(providerAutoCompleteAdapter);
        // Suggestions appear after one typed character, and the drop-down is the screen width
        // minus 20 dp.
        etSupplier.setThreshold(1);
        etSupplier.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20));
        etSupplier.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change of the supplier text fires a suggestion request, including the text
                // changes made by setText in setData, showDataWithOnlyOne and the item-click
                // handler.
                String input = s.toString();
                autoCompleteProvider(input);
            }
        });
        etSupplier.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes the providers field, which holds the list the adapter was last given.
                // Only the supplier and contact person are filled; the contact way is left as it
                // is.
                Provider provider = providers.get(position);
                etSupplier.setText(provider.getName());
                etLinkMan.setText(provider.getContacts());
            }
        });

        // The contact-person and contact-way adapters are bound to lists that this class never
        // fills, and their text watchers do nothing.
        linkManAutoCompleteAdapter = new StringAutoCompleteAdapter(mContext);
        linkManAutoCompleteAdapter.setDatas(linkManDatas);
        etLinkMan.setAdapter(linkManAutoCompleteAdapter);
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

        connectWayAutoCompleteAdapter = new StringAutoCompleteAdapter(mContext);
        connectWayAutoCompleteAdapter.setDatas(connectWayDatas);
        etContactWay.setAdapter(connectWayAutoCompleteAdapter);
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
     * Quick-experience mode uses plain HTTP to the demo server; otherwise HTTPS to the configured
     * server. The input is URI-encoded, so "a b" is sent as "a%20b", and the length parameter
     * requests five entries. Errors are ignored, leaving the previous suggestions in place.
     */
    private void autoCompleteProvider(String input) {
        String protocol = SharedPreferencesUtil.getIsQuickExperience(mContext) ?
                "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) :
                "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String url = protocol + "/v1/Asset/Vendor/AutoComplete" + "?nameContains=" + Uri.encode(input) + "&length=" + 5;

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

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(boolean isSuccess, AutoCompleteResponse response) {
                L.e(response.toString());
                if (isSuccess) {
                    // Replaces the list instead of filling it in place, so both the adapter and
                    // the item-click handler must use the new reference.
                    providers = response.getVendors();
                    providerAutoCompleteAdapter.setDatas(providers);
                    providerAutoCompleteAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Fetches the order by serial number with the progress dialog shown for the request. Only the
     * first result is used. An empty result leaves the form blank without a message, and a failed
     * status shows the server's message.
     */
    private void checkMaintenanceDetail() {
        String protocol = SharedPreferencesUtil.getIsQuickExperience(mContext) ?
                "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) :
                "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String url = protocol + "/v1/Receipt/Maintenance?serialNo=" + serialNo;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<MaintenanceAssetOrder>>() {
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
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<MaintenanceAssetOrder> response) {
                L.e(response.toString());
                if (isSuccess) {
                    List<MaintenanceAssetOrder> maintenanceAssetOrders = response.getResults();
                    if (maintenanceAssetOrders != null && maintenanceAssetOrders.size() > 0) {
                        maintenanceChange = maintenanceAssetOrders.get(0);
                        setData();
                    }
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Order timestamps are in seconds and are multiplied by 1000L for the formatter. For example,
     * 86400 becomes 86400000 ms before being formatted as "yyyy-MM-dd".
     */
    private void setData() {
        customFields = maintenanceChange.getDataJson();
        tvBusinessDate.setText(DateFormatUtil.longToString(maintenanceChange.getChangeDate() * 1000L, "yyyy-MM-dd"));

        ownCompanyCode = maintenanceChange.getOwnerCompanyCode();
        tvBusinessOwnCompany.setText(maintenanceChange.getOwnerCompanyName());
        if (!TextUtils.isEmpty(ownCompanyCode)
                && !TextUtils.isEmpty(maintenanceChange.getOwnerCompanyName())) {
            ownCompany = new OwnCompany();
            ownCompany.setCode(ownCompanyCode);
            ownCompany.setName(maintenanceChange.getOwnerCompanyName());
        }

        etSupplier.setText(maintenanceChange.getProvider());
        etLinkMan.setText(maintenanceChange.getProviderLinker());
        etContactWay.setText(maintenanceChange.getContactWay());
        maintenancePersonId = maintenanceChange.getMaintenancePersonId();
        MaintenanceUserName = maintenanceChange.getMaintenancePersonUserName();
        tvLeader.setText(maintenanceChange.getMaintenancePerson());
        // Builds a Manager from the order only when both an id and a display name exist, so the
        // picker can preselect it.
        if (maintenancePersonId != null && !TextUtils.isEmpty(maintenanceChange.getMaintenancePerson())) {
            manager = new Manager();
            manager.setId(maintenancePersonId);
            manager.setUserName(MaintenanceUserName);
            manager.setName(maintenanceChange.getMaintenancePerson());
        }
        // A null expiry date becomes empty text, which makes submit leave out
        // MaintenanceExpiredDate.
        tvMaintenanceExpiredDate.setText(maintenanceChange.getMaintenanceExpiredDate() != null ?
                DateFormatUtil.longToString(maintenanceChange.getMaintenanceExpiredDate() * 1000L, "yyyy-MM-dd") : "");
        etMaintenanceMemo.setText(maintenanceChange.getMaintenanceMemo());

        // Each order asset becomes an ApplyChooseAsset. The hierarchy fields get the plain company
        // and type names. The asset's old vendor and maintenance values go into the vendor and
        // maintainer fields that showDataWithOnlyOne reads.
        List<OrderAsset> assets = maintenanceChange.getAssets();
        if (assets != null) {
            for (int i = 0; i < assets.size(); i++) {
                OrderAsset asset = assets.get(i);
                ApplyChooseAsset applyChooseAsset = new ApplyChooseAsset();

                applyChooseAsset.setAddress(asset.getAddress());
                applyChooseAsset.setDistrictName(asset.getDistrict());
                applyChooseAsset.setBarcode(asset.getBarcode());
                applyChooseAsset.setId(asset.getAssetId());
                applyChooseAsset.setPicturePath(asset.getPicturePath());
                applyChooseAsset.setThumbnailPath(asset.getThumbnailPath());
                applyChooseAsset.setName(asset.getName());
                applyChooseAsset.setSpecs(asset.getSpecs());
                applyChooseAsset.setSpecificationId(asset.getSpecsId());
                applyChooseAsset.setOwnCompanyName(asset.getOwnCompanyName());
                applyChooseAsset.setOwnCompanyHierarchy(asset.getOwnCompanyName());
                applyChooseAsset.setUseCompanyHierarchy(asset.getUseCompanyName());
                applyChooseAsset.setUseCompanyName(asset.getUseCompanyName());
                applyChooseAsset.setMeasureUnit(asset.getMeasureUnit());
                applyChooseAsset.setAssetTypeHierarchy(asset.getAssetType());
                applyChooseAsset.setAssetTypeName(asset.getAssetType());
                applyChooseAsset.setAmount(asset.getAmount());

                applyChooseAsset.setVendor(asset.getOldProvider());
                applyChooseAsset.setVendorContacts(asset.getOldProviderLinker());
                applyChooseAsset.setVendorPhoneNumber(asset.getOldContactWay());
                applyChooseAsset.setMaintainer(asset.getOldMaintenancePersonId());
                applyChooseAsset.setMaintenancePersonUserName(asset.getOldMaintenancePersonUserName());
                applyChooseAsset.setMaintainerName(asset.getOldMaintenancePerson());
                applyChooseAsset.setMaintenanceMemo(asset.getOldMaintenanceMemo());
                applyChooseAsset.setMaintenanceExpiredDate(asset.getOldMaintenanceExpiredDate());

                assetList.add(applyChooseAsset);
            }
            // sumList receives the same items, so assets added later under 20001 are merged and
            // de-duplicated against the loaded ones.
            sumList.addAll(assetList);
            tvAssetCount.setText(String.valueOf(assetList.size()));
            mRvAdapter.setAssetList(assetList);
            mRvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Any result other than RESULT_OK is ignored, so a cancelled picker or editor leaves the
     * current values unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10006:
                ArrayList<Manager> managers = (ArrayList<Manager>) data.getSerializableExtra("manager");
                // A returned empty or null list clears the maintainer completely: object, id, user
                // name and label.
                if (managers != null && managers.size() > 0) {
                    manager = managers.get(0);
                    maintenancePersonId = manager.getId();
                    MaintenanceUserName = manager.getUserName();
                    tvLeader.setText(manager.getName());
                } else {
                    manager = null;
                    maintenancePersonId = null;
                    MaintenanceUserName = "";
                    tvLeader.setText("");
                }
                break;
            case 10024://自定义字段
                customFields = data.getStringExtra("CustomFields");
                break;
            case 20001:
                ArrayList<ApplyChooseAsset> resultList = (ArrayList<ApplyChooseAsset>) data.getSerializableExtra("choosedAssets");
                // The new selection is merged into sumList before removeDuplicate, and the count
                // and adapter read assetList only after that call.
                sumList.addAll(resultList);
                removeDuplicate();
                tvAssetCount.setText(String.valueOf(assetList.size()));
                mRvAdapter.setAssetList(assetList);
                mRvAdapter.notifyDataSetChanged();

                // Runs after the list update, so a result that leaves exactly one asset refills
                // the header from that asset.
                showDataWithOnlyOne();
                if (cbAllChoose != null) {
                    cbAllChoose.setChecked(isAllChoosed());
                }
                break;
        }
    }

    /**
     * With exactly one asset, the header copies that asset's vendor and maintenance data; with
     * zero or several assets, every header field and the maintainer are cleared.
     */
    private void showDataWithOnlyOne() {
        if (assetList.size() == 1) {
            ApplyChooseAsset applyChooseAsset = assetList.get(0);

            etSupplier.setText(applyChooseAsset.getVendor());
            etLinkMan.setText(applyChooseAsset.getVendorContacts());
            etContactWay.setText(applyChooseAsset.getVendorPhoneNumber());
            maintenancePersonId = applyChooseAsset.getMaintainer();
            tvLeader.setText(applyChooseAsset.getMaintainerName());
            // Because && binds tighter than ||, the maintainer is dropped when both id and user
            // name are missing, or when the display name is empty. For example, id 5 with a name
            // goes to the database lookup; id 0 with user name "u" falls through to the user-name
            // lookup.
            if (maintenancePersonId == null && TextUtils.isEmpty(applyChooseAsset.getMaintenancePersonUserName())
                    || TextUtils.isEmpty(applyChooseAsset.getMaintainerName())) {
                manager = null;
                MaintenanceUserName = "";
            } else {
                if (maintenancePersonId != null && maintenancePersonId != 0) {
                    // Looks the maintainer up by id; manager becomes null when no matching row
                    // exists.
                    manager = managerDao.queryBuilder().where(ManagerDao.Properties.Id.eq(maintenancePersonId)).build().unique();
                } else {
                    manager = null;
                    if (!TextUtils.isEmpty(applyChooseAsset.getMaintenancePersonUserName())) {
                        manager = managerDao.queryBuilder().where(ManagerDao.Properties.UserName.eq(applyChooseAsset.getMaintenancePersonUserName())).build().unique();
                    }

                }
                // The user name comes from the database row, not from the asset, and is empty when
                // no row matched.
                MaintenanceUserName = manager != null ? manager.getUserName() : "";
            }
            tvMaintenanceExpiredDate.setText(applyChooseAsset.getMaintenanceExpiredDate() != null ?
                    DateFormatUtil.longToString(applyChooseAsset.getMaintenanceExpiredDate() * 1000L, "yyyy-MM-dd") : "");
            etMaintenanceMemo.setText(applyChooseAsset.getMaintenanceMemo());
        } else {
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

    /**
     * When the setting is closed, the instance from initView stays in place, so submit still reads
     * its maintenance flag.
     */
    @Override
    public void signatureSetting(boolean signatureSettingOpen, SignatureSetting setting) {
        if (signatureSettingOpen) {
            signatureSetting = setting;
            SharedPreferencesUtil.saveSignature(mContext, setting);
        }
    }

    @OnClick({R.id.btnPublic})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPublic:
                // Validation order: at least one asset is required, then at least one of the six
                // maintenance fields must be non-blank (for example, a memo alone passes), then
                // the required custom fields must be filled.
                if (assetList.size() == 0) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
                    return;
                }
                if (TextUtils.isEmpty(etSupplier.getText().toString().trim())
                        && TextUtils.isEmpty(etLinkMan.getText().toString().trim())
                        && TextUtils.isEmpty(etContactWay.getText().toString().trim())
                        && TextUtils.isEmpty(tvLeader.getText().toString().trim())
                        && TextUtils.isEmpty(tvMaintenanceExpiredDate.getText().toString().trim())
                        && TextUtils.isEmpty(etMaintenanceMemo.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_maintenance_least_edit_one));
                    return;
                }
                //判断必填项是否填写了，true 为没有填写,false 为已填写
                if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields,
                        "", "fd83ed96-a746-4eb5-9788-a1007603a78a", "")) {
                    return;
                }
                // Only barcodes are sent for the assets, in the order they appear in the list.
                List<String> assetBarcodes = new ArrayList<>();

                for (int i = 0; i < assetList.size(); i++) {
                    assetBarcodes.add(assetList.get(i).getBarcode());
                }

                Map<String, Object> params = new HashMap<>();
                params.put("ownerCompanyCode", ownCompanyCode);//资产归属公司
                // The serial number comes from the loaded order, or from the intent when the
                // detail request failed.
                params.put("SerialNo", maintenanceChange != null ? maintenanceChange.getSerialNo() : serialNo);//单号
                // Converts the shown date back to seconds, the reverse of setData. For example,
                // 86400000 ms becomes 86400.
                params.put("ChangeDate", DateFormatUtil.getTimeByDateStr(tvBusinessDate.getText().toString()) / 1000L);//日期
                params.put("Provider", etSupplier.getText().toString().trim());//供应商
                params.put("ProviderLinker", etLinkMan.getText().toString().trim());//联系人
                params.put("ContactWay", etContactWay.getText().toString().trim());//联系方式
                params.put("MaintenanceUserName", MaintenanceUserName);//资产维保人
                params.put("MaintenancePerson", tvLeader.getText().toString());//维保工作人员
                // Leaves the key out when no expiry date is shown, instead of sending an empty
                // value.
                if (!TextUtils.isEmpty(tvMaintenanceExpiredDate.getText())) {//维保过期日期
                    params.put("MaintenanceExpiredDate", DateFormatUtil.getTimeByDateStr(tvMaintenanceExpiredDate.getText().toString()) / 1000L);
                }
                params.put("MaintenanceMemo", etMaintenanceMemo.getText().toString().trim());//维保说明
                params.put("AssetBarcodes", assetBarcodes);//资产条码
                params.put("DataJson", customFields);//自定义字段

                submit(params);
                break;
        }
    }

    /**
     * Posts the map as JSON to the maintenance-change endpoint with the client type query
     * parameter, showing the progress dialog while the request runs.
     */
    private void submit(Map<String, Object> params) {
        String protocol = SharedPreferencesUtil.getIsQuickExperience(mContext) ?
                "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) :
                "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String url = protocol + "/v1/Issue/Asset/MaintenanceChange/put" + "?_clienttype=2";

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
                L.e(e.toString());
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (isSuccess) {
                    // The signature screen opens only when maintenance signing is enabled, the
                    // response has a non-zero signature id and it carries a serial number. The
                    // refresh events and finish still follow either way.
                    if (signatureSetting.getAssetMaintenanceIsSignature() == 1 && response.getSignatureId() != 0 && !TextUtils.isEmpty(response.getSerialNo())) {
                        Intent intent = new Intent(mContext, ManageAssetMaintenanceChangeSignatureActivity.class);
                        intent.putExtra("unSignatureId", response.getSignatureId());
                        intent.putExtra("serialNo", response.getSerialNo());
                        intent.putExtra("billType", SignatureState.BILLTYPE_ASSET_MAINTENANCE);
                        mContext.startActivity(intent);
                    }
                    EventBus.getDefault().post(new UpdateManageAssetDetail());
                    // The loaded order itself is posted, then an empty MaintenanceAssetOrder, so
                    // subscribers to that type can receive two events.
                    if (maintenanceChange != null)
                        EventBus.getDefault().post(maintenanceChange);
                    EventBus.getDefault().post(new MaintenanceAssetOrder());
                    EventBus.getDefault().post(new UpdateGlobalSearch());
                    // The list-refresh event is tagged with the maintenance-change fragment's
                    // simple class name.
                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetMaintenanceChangeFragment.class.getSimpleName()));

                    finish();
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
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
     * On a finger-down event, the keyboard is closed when KeyBoardUtils decides the touch falls
     * outside the focused input, and the event then follows normal dispatch. Other events go to
     * the window first and fall back to onTouchEvent when the window does not consume them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹球依然能让其他View获得焦点 ）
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
