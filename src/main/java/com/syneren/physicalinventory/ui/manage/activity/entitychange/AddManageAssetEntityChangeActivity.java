/*
 * Builds and submits an entity-change order for one or more chosen assets. A header view collects
 * the business date, owner company, new asset attributes, use company, department and user, area,
 * source, supervisor, standard spec, photo and two sets of custom fields, and the base class
 * supplies the asset list below it. Each picker screen answers through onActivityResult by request
 * code, which updates the shown text together with the stored id and code fields. With exactly one
 * asset the form is prefilled from it; otherwise it is cleared. Submitting validates, uploads any
 * photo, then posts the shared data map through the Handler into submit().
 */
package com.syneren.physicalinventory.ui.manage.activity.entitychange;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrofen.baseutils.AppUtils;
import com.fenrofen.baseutils.BitmapUtil;
import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.DensityUtils;
import com.fenrofen.baseutils.DialogPhotoShow;
import com.fenrofen.baseutils.FileHelper;
import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.PhotoUtils;
import com.fenrofen.baseutils.ScreenUtils;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.scanbarcode.ActivityCallBack;
import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.fenrofen.baseutils.scanbarcode.IScanModuleCallBack;
import com.fenrofen.baseutils.scanbarcode.QrScan;
import com.fenrofen.baseutils.scanbarcode.SwitchHandInputCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.ManagerDao;
import com.syneren.physicalinventory.db.NewAssetTypeDao;
import com.syneren.physicalinventory.db.StandardSpecDao;
import com.syneren.physicalinventory.enums.ActivityEnum;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.AutoCompleteResponse;
import com.syneren.physicalinventory.model.CustomField;
import com.syneren.physicalinventory.model.ExtensionField;
import com.syneren.physicalinventory.model.Manager;
import com.syneren.physicalinventory.model.NewAddressType;
import com.syneren.physicalinventory.model.NewAssetType;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.NewEmployee;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.StandardSpec;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
import com.syneren.physicalinventory.model.source.Source;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.adapter.autocomplete.StringAutoCompleteAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.customfield.EncodeCustomFieldUtils;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
import com.syneren.physicalinventory.ui.interfaces.OnChooseListener;
import com.syneren.physicalinventory.ui.manage.base.BaseManageAssetsActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAddressTypeActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAssetSourceActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAssetTypeActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseCompanyActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseDepartmentActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseEmployeeOtherActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseManagerActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseStandardSpecActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetEntityChangeFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetEntityChangeSignatureActivity;
import com.syneren.physicalinventory.util.MediaResourceType;
import com.syneren.physicalinventory.util.MediaUtils;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.util.UsageCheckResultUtils;
import com.syneren.physicalinventory.weight.pop.PublicPopupWindow;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增实体异动单
 */

public class AddManageAssetEntityChangeActivity extends BaseManageAssetsActivity implements View.OnClickListener, BaseManageAssetsActivity.DeleteListener, SignatureSetting.SignatureSettingCallback {
    /**
     * Header rows and their value views: tapping a layout row opens a picker or a date dialog, the
     * paired TextView shows the chosen name, and the ids and codes actually sent are kept in
     * separate fields further down.
     */
    LinearLayout layoutChangeDate, layoutCategory, layoutBuyTime, layoutArea, layoutManager, layoutSource;
    TextView tvChangeDate, tvCategory, tvBuyTime, tvBusinessOwnCompany, tvOrderMaker, tvUseCompany, tvUseDep, tvUseName, tvArea, tvManagerName, tvSource, tvStandardSpec;
    TextView tvAddPhoto;
    View lineManager;
    /**
     * These three inputs drive server autocomplete; every text change, including text set by code,
     * sends a request and replaces that field's dropdown list.
     */
    AutoCompleteTextView etAssetName, etSpecs, etAddress;
    EditText etSNNum, etMeasureUnit, etSupplier, etUseLimit, etChangeExplain;
    ImageView imgAssetPhoto, imgSnNoCamera;
    CheckBox cbAllChoose;
    ImageButton imgDelete;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    /**
     * Read once in onCreate and used only to show or hide the supervisor row; the all-empty check
     * in onClick reads the admin flag again from preferences.
     */
    private boolean isAdmin;
    /**
     * Starts as a fresh instance whose request is started in initView, is replaced by the server
     * result in the signatureSetting callback, and is read after a successful submit to decide
     * whether to open the signing screen.
     */
    SignatureSetting signatureSetting;
    /**
     * JSON strings returned by CustomFieldActivity: customFields comes from request 10024 for the
     * order form and assetCustomFields from request 10025 for the asset form; both go into the
     * request body unchanged as dataJson and assetDataJson.
     */
    private String assetCustomFields, customFields;
    /**
     * Filled asynchronously by the fetch started in onCreate; until that fetch succeeds the
     * required check in onClick works on an empty list.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();//新增时后台定义的字段
    /**
     * Asset form field definitions, refetched by getAssetFields each time the asset selection
     * changes; only the all-empty check on submit reads them.
     */
    private List<CustomField> assetRequirdKeys = new ArrayList<>();
    LinearLayout rootOtherFeild;//所有自定义字段的父布局
    LinearLayout rootAssetOtherFeild;//资产时所有自定义字段的父布局
    @BindView(R.id.mListView)
    RecyclerView mListView;
    LinearLayout layoutBusinessOwnCompany, layoutUseCompany, layoutUseDep, layoutUseName, layoutManagerName, layoutStandardSpec;
    LinearLayout layoutCameraPhoto, layoutProperty;
    /**
     * Current picker selections, kept so each picker can be reopened with the existing choice
     * preselected; they are passed to the pickers as one-element lists or single extras.
     */
    private NewCompany ownCompany, useCompany;
    private NewDepartment useDepartment;
    private NewEmployee employee;
    private NewAddressType addressType;
    private Manager manager;//责任人
    private Source source;
    private StandardSpec standardSpec;//新增标准规格
    private NewAssetType assetType;
    /**
     * Used to load an asset type or supervisor from the local tables by id when a single asset or
     * a standard spec fills the form.
     */
    private NewAssetTypeDao assetTypeDao;
    private ManagerDao managerDao;
    /**
     * Ids paired with the selection objects; companyId also decides whether a newly chosen use
     * company clears the department and whether an employee's department may be filled in.
     */
    private Long companyId, useDepId, managerId, addressTypeId, sourceID, assetTypeId;
    /**
     * Codes default to an empty string rather than null, so the request body carries "" for any
     * company, department, area or type that was never chosen.
     */
    private String ownCompanyCode = "";
    private String useCompanyCode = "";
    private String useDepartmentCode = "";
    private String districtCode = "";
    private String assetTypeCode = "";
    /**
     * Supervisor login name taken from Manager.getUserName and sent as SupervisorUserName, while
     * tvManagerName shows the display name.
     */
    private String userName = "";//责任人
    private String sourceName = "";
    private String UserEmployeeId = "";//使用人Id
    private String userEmployeeNo = "";//使用人工号
    /**
     * Decoded full-size and thumbnail images from the latest camera or album result; bitmap is
     * what the SHOW_PIC message displays, and both are turned into base64 only on the base64
     * upload path.
     */
    private Bitmap bitmap, thumbBitmap;
    /**
     * A non-empty compressImageUrl is what makes onClick upload a picture before submitting; the
     * photo delete dialog and onDestroy both delete the files at these two paths.
     */
    private String compressImageUrl = "";//照片地址
    private String thumbCompressImageUrl = "";//缩略图
    private PhotoUtils.CamearAndAlbum camearAndAlbum;//相机、相册调起器
    /**
     * Filled in onActivityResult only when the package-name check passes, and sent in the private
     * upload list; choosing a standard spec resets both to empty.
     */
    private String photoBase64 = "";
    private String thumbPhotoBase64 = "";

    /**
     * Suggestion lists for the three autocomplete fields; each successful response assigns a new
     * list object, so it is handed to the adapter again before notifying, since reassigning the
     * field alone would leave the adapter on the old list.
     */
    private List<String> assetNameDatas = new ArrayList<>();
    private StringAutoCompleteAdapter assetNameAutoCompleteAdapter;

    private List<String> assetSpaceDatas = new ArrayList<>();
    private StringAutoCompleteAdapter assetSpaceAutoCompleteAdapter;

    private List<String> assetAddressDatas = new ArrayList<>();
    private StringAutoCompleteAdapter assetAddressAutoCompleteAdapter;
    private boolean isHandChange = false;//公司和部门是否手动修改,不是则自动填充
    /**
     * Request body shared by onClick, the upload callbacks and submit(); it is cleared at the
     * start of every submit tap so keys from an earlier attempt are dropped, and upload callbacks
     * add the media serial numbers before sending SUBMIT.
     */
    Map<String, Object> data = new HashMap<>();

    @Override
    protected void onStart() {
        super.onStart();
        setDeleteListener(this);
        setOnScanAssetListener(new OnScanAssetListener() {
            @Override
            public void onScanAsset(boolean isScanAdd) {
                initShowProperty();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this screen; it must contain btnPublic and mListView for the
        // @BindView fields to bind.
        return R.layout.activity_add_manage_asset_entitychange;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityIndex = ActivityEnum.AddEntityChangeActivity;
        camearAndAlbum = new PhotoUtils.CamearAndAlbum(mActivity);
        isAdmin = SharedPreferencesUtil.getIsAdmin(mContext);
        // An asset handed in by the caller under "asset" preselects it; without that extra the
        // order starts with no assets and the form cleared.
        ApplyChooseAsset asset = (ApplyChooseAsset) this.getIntent().getSerializableExtra("asset");
        // Clears the DAO session's cached entities so the type, manager and spec lookups made
        // later read current rows from the database.
        MyApplication.getInstance().getDaoSession().clear();
        assetTypeDao = MyApplication.getInstance().getDaoSession().getNewAssetTypeDao();
        managerDao = MyApplication.getInstance().getDaoSession().getManagerDao();

        // initView has to run before the asset list is applied, because initShowProperty writes
        // into header views that only exist after headView has been inflated.
        initView();

        if (asset != null) {
            // The asset goes into both assetList and sumList, the two lists the base class keeps;
            // later additions go into sumList and are reduced into assetList by removeDuplicate.
            assetList.add(asset);
            sumList.add(asset);
        }
        // With the passed asset this copies its current values into the form; with none it resets
        // every field.
        initShowProperty();

        // Form id under which the order's own custom fields are defined; the same id is sent to
        // CustomFieldActivity and to the required check in onClick.
        String formId = "136cb87e-0b56-44f2-aaa4-2da33653435d";//实体异动单自定义字段
        EncodeCustomFieldUtils.getUserDefined(mContext, formId, formId, EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
            @Override
            public void onSuccess() {
                // Copies the shared static field at the moment this fetch succeeds; getAssetFields
                // writes results into the same static field, so each callback takes its copy right
                // away.
                requiredKeys = EncodeCustomFieldUtils.customFields;
            }
        });
    }

    /**
     * Inflates the header with no parent, binds every header view, and wires all row listeners;
     * initView inserts the returned view at index 0 of parentLayout so it sits above the asset
     * list. Every header field is null until this has run.
     */
    private View headView() {
        View head_noclicked = LayoutInflater.from(mContext).inflate(R.layout.headview_edit_manage_asset_entitychange, null);
        tvChangeDate = (TextView) head_noclicked.findViewById(R.id.tvChangeDate);
        tvCategory = (TextView) head_noclicked.findViewById(R.id.tvCategory);
        etAssetName = (AutoCompleteTextView) head_noclicked.findViewById(R.id.etAssetName);
        etSpecs = (AutoCompleteTextView) head_noclicked.findViewById(R.id.etSpecs);
        etSNNum = (EditText) head_noclicked.findViewById(R.id.etSNNum);
        imgSnNoCamera = (ImageView) head_noclicked.findViewById(R.id.imgSnNoCamera);
        etMeasureUnit = (EditText) head_noclicked.findViewById(R.id.etMeasureUnit);
        tvBuyTime = (TextView) head_noclicked.findViewById(R.id.tvBuyTime);
        etSupplier = (EditText) head_noclicked.findViewById(R.id.etSupplier);
        tvUseCompany = (TextView) head_noclicked.findViewById(R.id.tvUseCompany);
        tvUseDep = (TextView) head_noclicked.findViewById(R.id.tvUseDep);
        tvUseName = (TextView) head_noclicked.findViewById(R.id.tvUseName);
        tvArea = (TextView) head_noclicked.findViewById(R.id.tvArea);
        etAddress = (AutoCompleteTextView) head_noclicked.findViewById(R.id.etAddress);
        etUseLimit = (EditText) head_noclicked.findViewById(R.id.etUseLimit);
        tvSource = (TextView) head_noclicked.findViewById(R.id.tvSource);

        imgAssetPhoto = (ImageView) head_noclicked.findViewById(R.id.imgAssetPhoto);
        layoutProperty = (LinearLayout) head_noclicked.findViewById(R.id.layoutProperty);

        tvOrderMaker = (TextView) head_noclicked.findViewById(R.id.tvOrderMaker);

        etChangeExplain = (EditText) head_noclicked.findViewById(R.id.etChangeExplain);
        tvAssetCount = (TextView) head_noclicked.findViewById(R.id.tvAssetCount);
        layoutManager = (LinearLayout) head_noclicked.findViewById(R.id.layoutManager);
        lineManager = head_noclicked.findViewById(R.id.lineManager);
        tvManagerName = (TextView) head_noclicked.findViewById(R.id.tvManagerName);
        layoutCameraPhoto = (LinearLayout) head_noclicked.findViewById(R.id.layoutCameraPhoto);
        cbAllChoose = (CheckBox) head_noclicked.findViewById(R.id.cbAllChoose);

        layoutChangeDate = (LinearLayout) head_noclicked.findViewById(R.id.layoutChangeDate);
        layoutCategory = (LinearLayout) head_noclicked.findViewById(R.id.layoutCategory);
        layoutBuyTime = (LinearLayout) head_noclicked.findViewById(R.id.layoutBuyTime);
        layoutUseCompany = (LinearLayout) head_noclicked.findViewById(R.id.layoutUseCompany);
        layoutUseDep = (LinearLayout) head_noclicked.findViewById(R.id.layoutUseDep);
        layoutUseName = (LinearLayout) head_noclicked.findViewById(R.id.layoutUseName);
        layoutManagerName = (LinearLayout) head_noclicked.findViewById(R.id.layoutManagerName);
        layoutArea = (LinearLayout) head_noclicked.findViewById(R.id.layoutArea);
        layoutSource = (LinearLayout) head_noclicked.findViewById(R.id.layoutSource);

        tvStandardSpec = (TextView) head_noclicked.findViewById(R.id.tvStandardSpec);
        layoutStandardSpec = (LinearLayout) head_noclicked.findViewById(R.id.layoutStandardSpec);
        tvAddPhoto = (TextView) head_noclicked.findViewById(R.id.tvAddPhoto);

        layoutBusinessOwnCompany = (LinearLayout) head_noclicked.findViewById(R.id.layoutBusinessOwnCompany);
        tvBusinessOwnCompany = (TextView) head_noclicked.findViewById(R.id.tvBusinessOwnCompany);

        rootOtherFeild = (LinearLayout) head_noclicked.findViewById(R.id.rootOtherFeild);
        rootAssetOtherFeild = (LinearLayout) head_noclicked.findViewById(R.id.rootAssetOtherFeild);
        imgDelete = (ImageButton) head_noclicked.findViewById(R.id.imgDelete);

        // Only admins see the supervisor row, so only they can set SupervisorUserName from this
        // screen.
        if (isAdmin) {
            lineManager.setVisibility(View.VISIBLE);
            layoutManager.setVisibility(View.VISIBLE);
        } else {
            lineManager.setVisibility(View.GONE);
            layoutManager.setVisibility(View.GONE);
        }
        // Count at inflate time; the 20001 case in onActivityResult updates it when assets are
        // added.
        tvAssetCount.setText(String.valueOf(assetList.size()));
        etUseLimit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A value of 0 is cleared at once, so a zero use year never stays in the field;
                // for example, choosing an asset type whose service life is 0 writes "0" and the
                // field ends up empty.
                if (!TextUtils.isEmpty(etUseLimit.getText()) && Integer.parseInt(etUseLimit.getText().toString()) == 0) {
                    etUseLimit.setText("");
                }
            }
        });
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the order's custom field editor with the current JSON and asset type code;
                // the asset id is added only when exactly one asset is chosen, and the edited JSON
                // returns under request 10024.
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "136cb87e-0b56-44f2-aaa4-2da33653435d");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                intent.putExtra("AssetTypeCode", assetTypeCode);
                if (assetList.size() == 1) {
                    intent.putExtra("assetId", assetList.get(0).getId());
                }
                startActivityForResult(intent, 10024);

            }
        });

        rootAssetOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the asset custom field editor, whose result returns under request 10025
                // into assetCustomFields.
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "ec2826ca-08ac-4eba-a629-ac2ce7b4f2a5");
                intent.putExtra("AssetRequired", false);
                intent.putExtra("ReadOnly", false);
                // With one asset the editor starts from that asset's stored dataJson until edits
                // have been saved once, after which the saved JSON is reused; with several assets
                // only the saved JSON, possibly null, is passed.
                if (assetList.size() == 1) {
                    String json;
                    if (TextUtils.isEmpty(assetCustomFields)) {
                        json = assetList.get(0).getDataJson();
                    } else {
                        json = assetCustomFields;
                    }
                    intent.putExtra("CustomFields", json);
                    intent.putExtra("AssetTypeCode", assetTypeCode);
                    intent.putExtra("assetId", assetList.get(0).getId());
                } else {
                    intent.putExtra("CustomFields", assetCustomFields);
                }
                intent.putExtra("AssetExt", true);
                startActivityForResult(intent, 10025);

            }
        });
        tvOrderMaker.setText(SharedPreferencesUtil.getName(mContext));
        layoutCategory.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each picker is given the current choice as a one-element ArrayList so it can
                // show it as selected; the answer arrives in onActivityResult under the same
                // request code, here 10004 for the asset type.
                Intent intent = new Intent(mContext, ChooseAssetTypeActivity.class);
                if (assetType != null) {
                    ArrayList<NewAssetType> assetTypeListName = new ArrayList<NewAssetType>();
                    assetTypeListName.add(assetType);
                    intent.putExtra("assetType", assetTypeListName);
                }
                startActivityForResult(intent, 10004);
            }
        });
        layoutBusinessOwnCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Owner company picker under 10003; its code is the only value sent for it.
                Intent intent = new Intent(mContext, ChooseCompanyActivity.class);
                if (ownCompany != null) {
                    ArrayList<NewCompany> companyName = new ArrayList<NewCompany>();
                    companyName.add(ownCompany);
                    intent.putExtra("company", companyName);
                }
                startActivityForResult(intent, 10003);
            }
        });
        layoutUseCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Use company picker under 10001; its result may clear the department when the
                // company changes.
                Intent intent = new Intent(mContext, ChooseCompanyActivity.class);
                if (useCompany != null) {
                    ArrayList<NewCompany> company = new ArrayList<NewCompany>();
                    company.add(useCompany);
                    intent.putExtra("company", company);
                }
                startActivityForResult(intent, 10001);
            }
        });
        layoutUseDep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The department picker needs the use company's id, so it is refused while the use
                // company text is empty.
                if (TextUtils.isEmpty(tvUseCompany.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_company));
                } else {
                    Intent intent = new Intent(mContext, ChooseDepartmentActivity.class);
                    intent.putExtra("companyId", String.valueOf(companyId));
                    if (useDepartment != null) {
                        ArrayList<NewDepartment> department = new ArrayList<NewDepartment>();
                        department.add(useDepartment);
                        intent.putExtra("department", department);
                    }
                    startActivityForResult(intent, 10002);
                }
            }
        });
        layoutArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Area picker under 10005; its code is sent as DistrictCode.
                Intent intent = new Intent(mContext, ChooseAddressTypeActivity.class);
                if (addressType != null) {
                    ArrayList<NewAddressType> addressName = new ArrayList<NewAddressType>();
                    addressName.add(addressType);
                    intent.putExtra("addressType", addressName);
                }
                startActivityForResult(intent, 10005);
            }
        });
        layoutManagerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Supervisor picker under 10006, reachable only when the row is visible for
                // admins.
                Intent intent = new Intent(mContext, ChooseManagerActivity.class);
                if (manager != null) {
                    ArrayList<Manager> managerName = new ArrayList<Manager>();
                    managerName.add(manager);
                    intent.putExtra("manager", managerName);
                }
                startActivityForResult(intent, 10006);
            }
        });
        // Defaults the business date to today; the date dialog writes back into the same TextView,
        // which onClick parses into epoch seconds.
        tvChangeDate.setText(DateFormatUtil.getCurrentDoubleDate());//默认显示当前日期
        layoutChangeDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFormatUtil.dateDialog(mContext, tvChangeDate).show();
            }
        });
        layoutBuyTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFormatUtil.dateDialog(mContext, tvBuyTime).show();
            }
        });
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirming action is wired through setNegativeListener: it restores the
                // placeholder, deletes both compressed files and empties their paths so onClick
                // uploads no picture. Errors while deleting are ignored.
                final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_pic), false);
                dialogPublic.setCancleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPublic.dismiss();
                    }
                });
                dialogPublic.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_takephoto_dotted));
                        try {
                            if (!TextUtils.isEmpty(compressImageUrl)) {
                                FileHelper.deleteFile(new File(compressImageUrl));
                            }
                            if (!TextUtils.isEmpty(thumbCompressImageUrl)) {
                                FileHelper.deleteFile(new File(thumbCompressImageUrl));
                            }
                        } catch (Exception e) {
                        }
                        compressImageUrl = "";
                        thumbCompressImageUrl = "";
                        imgDelete.setVisibility(View.GONE);
                        dialogPublic.dismiss();
                    }
                });
                dialogPublic.show();
            }
        });
        layoutCameraPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a picture already chosen, tapping shows it large instead of picking again:
                // a path containing "http" is loaded remotely, anything else is decoded from the
                // local file and shown in a dialog.
                if (!TextUtils.isEmpty(compressImageUrl)) {
                    if (compressImageUrl.contains("http")) {
                        ImageUtil.loadImage(compressImageUrl, progress, MyApplication.displayImageOptions, mContext);
                    } else {
                        try (FileInputStream fis = new FileInputStream(compressImageUrl)) {
                            Bitmap bm = BitmapFactory.decodeStream(fis);
                            DialogPhotoShow.createBigPhoto(mContext, bm).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // No picture yet: a popup offers camera or album. On Android 6.0 and later a
                    // missing permission first shows an explanation dialog and then requests it
                    // under code 99 for the camera or 98 for the album, and
                    // onRequestPermissionsResult resumes the action.
                    final PublicPopupWindow pop = new PublicPopupWindow(mActivity);
                    pop.setCameraListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                                    DialogRequestPermission.showDialog(mContext, permissions,
                                            dialogView -> ActivityCompat.requestPermissions(mActivity, permissions, 99));
                                } else {
                                    takePhotoForCamera();
                                }
                            } else {
                                takePhotoForCamera();
                            }
                        }
                    });
                    pop.setAlbumListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
                                    DialogRequestPermission.showDialog(mContext, permissions,
                                            dialogView -> ActivityCompat.requestPermissions(mActivity, permissions, 98));
                                } else {
                                    takePhotoForAlbum();
                                }
                            } else {
                                takePhotoForAlbum();
                            }
                        }
                    });

                    pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                }
            }
        });
        layoutSource.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Source picker under 10011; the current source, if any, is passed for
                // preselection.
                Intent intent = new Intent(mContext, ChooseAssetSourceActivity.class);
                if (source != null) {
                    ArrayList<Source> assetSoures = new ArrayList<Source>();
                    assetSoures.add(source);
                    intent.putExtra("assetSource", assetSoures);
                }

                startActivityForResult(intent, 10011);
            }
        });
        layoutUseName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The employee picker receives the current company, department and employee so it
                // can filter or preselect; its answer under 50002 may also fill company and
                // department.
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
        imgSnNoCamera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Fills the SN field by scanning: on the two devices detected here a built-in
                // scanner writes straight into etSNNum; any other device uses the camera scanner,
                // first requesting the camera permission under code 100 when it is missing.
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan(etSNNum);
                } else if (MyApplication.getInstance().isYouBoXun()) {
                    oemHongWaiScanUtils.setView(etSNNum);
                    MyApplication.mScanManager.startDecode();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                            DialogRequestPermission.showDialog(mContext, permissions,
                                    dialogView -> requestPermissions(permissions, 100));
                        } else {
                            setSNNum(100);
                        }
                    } else {
                        setSNNum(100);
                    }
                }
            }
        });

        layoutStandardSpec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The standard spec picker is given the current asset type; picking a spec under
                // 50003 locks type, name, specs, unit and photo to that spec.
                intent = new Intent(mContext, ChooseStandardSpecActivity.class);
                intent.putExtra("assetType", assetType);
                if (standardSpec != null) {
                    ArrayList<StandardSpec> standardSpecs = new ArrayList<>();
                    standardSpecs.add(standardSpec);
                    intent.putExtra("StandardSpec", standardSpecs);
                }
                startActivityForResult(intent, 50003);
            }
        });

        // The select-all box calls chooseAll with its new state, and each single choice resyncs
        // the box through isAllChoosed.
        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                boolean isChecked = cb.isChecked();
                chooseAll(isChecked);
            }
        });
        setOnChooseListener(new OnChooseListener() {
            @Override
            public void onChoose() {
                cbAllChoose.setChecked(isAllChoosed());
            }
        });
        // The three autocomplete fields share one setup: suggestions appear from the first typed
        // character, and the dropdown is 20 dp narrower than the screen.
        assetNameAutoCompleteAdapter = new StringAutoCompleteAdapter(mContext);
        assetNameAutoCompleteAdapter.setDatas(assetNameDatas);
        etAssetName.setAdapter(assetNameAutoCompleteAdapter);
        etAssetName.setThreshold(1);
        etAssetName.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20));
        etAssetName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, including text written by onlyShowAssetValue or a chosen
                // spec, so filling the form also triggers a request.
                autoCompleteAssetName(s.toString());
            }
        });
        assetSpaceAutoCompleteAdapter = new StringAutoCompleteAdapter(mContext);
        assetSpaceAutoCompleteAdapter.setDatas(assetSpaceDatas);
        etSpecs.setAdapter(assetSpaceAutoCompleteAdapter);
        etSpecs.setThreshold(1);
        etSpecs.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20));
        etSpecs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                autoCompleteAssetSpace(s.toString());
            }
        });
        assetAddressAutoCompleteAdapter = new StringAutoCompleteAdapter(mContext);
        assetAddressAutoCompleteAdapter.setDatas(assetAddressDatas);
        etAddress.setAdapter(assetAddressAutoCompleteAdapter);
        etAddress.setThreshold(1);
        etAddress.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20));
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                autoCompleteAssetAddress(s.toString());
            }
        });
        return head_noclicked;
    }

    private void autoCompleteAssetName(String name) {
        // Asks the server for up to five asset names containing the text, using http for the demo
        // server and https otherwise; Uri.encode escapes the text, so "A B" is sent as "A%20B".
        // Errors are ignored and the previous suggestions stay.
        String url = (SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)) + "/v1/Asset/Name/AutoComplete?nameContains=" + Uri.encode(name) + "&length=5";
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
            public void onResponse(boolean isSuccess, AutoCompleteResponse result) {
                L.e(result.toString());
                if (isSuccess) {
                    // A new list object arrives with each response, so it is handed to the adapter
                    // before notifying.
                    assetNameDatas = result.getNames();
                    assetNameAutoCompleteAdapter.setDatas(assetNameDatas);
                    assetNameAutoCompleteAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
            }
        });
    }

    private void autoCompleteAssetSpace(String spaces) {
        // Same request shape as the name lookup, against the specs endpoint, reading getSpecs from
        // the response.
        String url = (SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)) + "/v1/Asset/Specs/AutoComplete?specsContains=" + Uri.encode(spaces) + "&length=5";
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
            public void onResponse(boolean isSuccess, AutoCompleteResponse result) {
                L.e(result.toString());
                if (isSuccess) {
                    assetSpaceDatas = result.getSpecs();
                    assetSpaceAutoCompleteAdapter.setDatas(assetSpaceDatas);
                    assetSpaceAutoCompleteAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
            }
        });
    }

    private void autoCompleteAssetAddress(String addresss) {
        // Same request shape again, against the address endpoint, reading getAddresses from the
        // response.
        String url = (SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)) + "/v1/Asset/Address/AutoComplete?addressContains=" + Uri.encode(addresss) + "&length=5";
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
            public void onResponse(boolean isSuccess, AutoCompleteResponse result) {
                L.e(result.toString());
                if (isSuccess) {
                    assetAddressDatas = result.getAddresses();
                    assetAddressAutoCompleteAdapter.setDatas(assetAddressDatas);
                    assetAddressAutoCompleteAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
            }
        });
    }

    private void setSNNum(final int barCode) {
        // Launches the camera scanner; a decoded result closes the capture screen and, when the
        // result handler returns a barcode, writes it into the SN field. Switching to hand input
        // starts the input screen with NO_HISTORY under request code barCode, whose "ScanBarcode"
        // result is read in onActivityResult case 100.
        QrScan.getInstance().launchScan(mContext,
                new IScanModuleCallBack() {

                    @Override
                    public void OnReceiveDecodeResult(Context context, String decodeResult) {
                        CaptureActivity activity = (CaptureActivity) context;
                        QrScan.getInstance().finishScan(activity);
                        String barcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(decodeResult);
                        if (barcode != null) {
                            etSNNum.setText(barcode);
                        }
                    }

                }, new ActivityCallBack() {

                    @Override
                    public void callBack() {
                    }
                },
                true,
                new SwitchHandInputCallBack() {
                    @Override
                    public void onSwitchHandInput(Activity activity) {
                        Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivityForResult(intent, barCode);
                    }
                });
    }

    private void initView() {
        // Sets the title and submit button, starts the signature-setting request with this
        // activity as its callback, attaches the base class's adapter to the list and inserts the
        // header view.
        tvTitle.setText(mContext.getString(R.string.add_entity_change_order));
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

    @OnClick({R.id.btnPublic})
    @Override
    public void onClick(View v) {
        // Checks run in order and stop at the first failure: business date, owner company, at
        // least one asset, the admin all-empty rule and the use year range. After the custom
        // required check the body is built, then either a photo upload or a direct SUBMIT follows.
        switch (v.getId()) {
            case R.id.btnPublic:
                try {
                    if (TextUtils.isEmpty(tvChangeDate.getText().toString().trim())) {
                        T.showShort(mContext, mContext.getString(R.string.prompt_business_date_not_null));
                    } else if (TextUtils.isEmpty(tvBusinessOwnCompany.getText())) {
                        T.showShort(mContext, mContext.getString(R.string.please_choose) + mContext.getString(R.string.business_own_company));
                    } else if (assetList.size() == 0) {
                        T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
                    } else if (SharedPreferencesUtil.getIsAdmin(mContext) && TextUtils.isEmpty(tvManagerName.getText())
                            && TextUtils.isEmpty(tvCategory.getText().toString().trim())
                            && TextUtils.isEmpty(etAssetName.getText().toString().trim())
                            && TextUtils.isEmpty(etSNNum.getText().toString().trim())
                            && TextUtils.isEmpty(etSpecs.getText().toString().trim())
                            && TextUtils.isEmpty(etMeasureUnit.getText().toString().trim())
                            && TextUtils.isEmpty(tvBuyTime.getText().toString().trim())
                            && TextUtils.isEmpty(etSupplier.getText().toString().trim())
                            && TextUtils.isEmpty(tvUseCompany.getText().toString().trim())
                            && TextUtils.isEmpty(tvUseDep.getText().toString().trim())
                            && TextUtils.isEmpty(tvUseName.getText().toString().trim())
                            && TextUtils.isEmpty(tvArea.getText().toString().trim())
                            && TextUtils.isEmpty(etAddress.getText().toString().trim())
                            && TextUtils.isEmpty(etUseLimit.getText().toString().trim())
                            && (photoBase64 == null || photoBase64.length() == 0)
                            && TextUtils.isEmpty(tvSource.getText().toString().trim())
                            && EncodeCustomFieldUtils.isAllUnValue(assetRequirdKeys, assetCustomFields)) {
                        // Reached only for admins whose supervisor, text fields, photo, source and
                        // asset custom fields are all empty; non-admins may submit with nothing
                        // filled.
                        T.showShort(mContext, mContext.getString(R.string.prompt_all_not_null));
                    } else if (!TextUtils.isEmpty(etUseLimit.getText().toString().trim()) && Integer.parseInt(etUseLimit.getText().toString().trim()) <= 0) {
                        T.showShort(mContext, mContext.getString(R.string.prompt_use_year_greater_zero));
                    } else if (!TextUtils.isEmpty(etUseLimit.getText().toString().trim()) && Integer.parseInt(etUseLimit.getText().toString().trim()) > 1200) {
                        T.showShort(mContext, mContext.getString(R.string.prompt_use_year_too_big));
                    } else {
                        String formId = "136cb87e-0b56-44f2-aaa4-2da33653435d";
                        // judgRequired returns true when a required custom field is missing, and
                        // submission stops there; the barcode is passed only when a single asset
                        // is chosen.
                        if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, assetTypeCode, formId,assetList.size() == 1 ? assetList.get(0).getBarcode() : "")) {
                            return;
                        }
                        List<String> assetBarcodes = new ArrayList<>();
                        // Only barcodes identify the chosen assets in the request body.
                        for (int i = 0; i < assetList.size(); i++) {
                            assetBarcodes.add(assetList.get(i).getBarcode());
                        }
                        data.clear();
                        data.put("OwnerCompanyCode", ownCompanyCode);
                        // UseDate is the business date in epoch seconds: the millisecond value
                        // from getTimeByDateStr divided by 1000, so 1,700,000,000,000 ms becomes
                        // 1,700,000,000.
                        data.put("UseDate", DateFormatUtil.getTimeByDateStr(tvChangeDate.getText().toString()) / 1000);
                        data.put("AssetTypeCode", assetTypeCode);
                        data.put("AssetName", etAssetName.getText().toString());
                        data.put("Specs", etSpecs.getText().toString());
                        data.put("SNNo", etSNNum.getText().toString());
                        data.put("MeasureUnit", etMeasureUnit.getText().toString());
                        // An empty purchase date is sent as an empty string instead of a number.
                        data.put("BuyDate", TextUtils.isEmpty(tvBuyTime.getText()) ? "" : (DateFormatUtil.getTimeByDateStr(tvBuyTime.getText().toString()) / 1000));
                        data.put("Provider", etSupplier.getText().toString());
                        data.put("Comment", etChangeExplain.getText().toString());
                        data.put("Operator", SharedPreferencesUtil.getName(mContext));
                        data.put("UseCompanyCode", useCompanyCode);
                        data.put("UseDepartmentCode", useDepartmentCode);
                        data.put("AssetUser", tvUseName.getText().toString());
                        data.put("UserEmployeeNo", userEmployeeNo);
                        data.put("DistrictCode", districtCode);
                        data.put("Address", etAddress.getText().toString());
                        // An empty use year is sent as null; any text here is already a number
                        // from 1 to 1200 because the checks above passed.
                        data.put("UseYear", TextUtils.isEmpty(etUseLimit.getText()) ? null : Integer.parseInt(etUseLimit.getText().toString()));
                        data.put("Source", sourceID);
                        data.put("SourceName", sourceName);
                        data.put("SupervisorUserName", userName);
                        // Only the spec id is sent for the standard spec; name, specs and unit
                        // already hold the spec's values.
                        data.put("AssetSpecsId", standardSpec != null ? standardSpec.getId() : null);
                        data.put("AssetBarcodes", assetBarcodes);
                        data.put("dataJson", customFields);
                        data.put("assetDataJson", assetCustomFields);
                        // A chosen photo is uploaded first and the order is posted only after its
                        // serial numbers are known; without a photo SUBMIT is sent directly.
                        if (!TextUtils.isEmpty(compressImageUrl)) {
                            // When the package-name check passes, both images go as base64 with
                            // the private upload type; otherwise their file paths go with the OSS
                            // upload type. Both lists hold the full image first and the thumbnail
                            // second, with file sizes in the same order.
                            if (AppUtils.isDiffentPackageName(mContext, "com.syneren.physicalinventory")) {
                                List<Map<String, Object>> list = new ArrayList<>();
                                List<Long> fileSizes = new ArrayList<>();
                                Map<String, Object> map1 = new HashMap<>();
                                map1.put("isThumb", false);
                                map1.put("base64", photoBase64);
                                list.add(map1);
                                fileSizes.add(new File(compressImageUrl).length());
                                Map<String, Object> map2 = new HashMap<>();
                                map2.put("isThumb", true);
                                map2.put("base64", thumbPhotoBase64);
                                list.add(map2);
                                fileSizes.add(new File(thumbCompressImageUrl).length());
                                MediaUtils mediaUtils = new MediaUtils(mContext);
                                mediaUtils.setPrivateCallBack(new MediaUtils.UploadPrivateCloudSuccessCallBack() {
                                    @Override
                                    public void successTo(List<Map<String, Object>> datas) {
                                        // Each returned entry carries its own isThumb flag, so its
                                        // serial number lands in the thumbnail or picture key
                                        // whatever order the entries come back in.
                                        for (int i = 0; i < datas.size(); i++) {
                                            Map<String, Object> map = datas.get(i);
                                            boolean isThumb = (boolean) map.get("isThumb");
                                            String serialNo = map.get("serialNo").toString();
                                            if (isThumb) {
                                                data.put("ThumbnailMediaResourceNo", serialNo);
                                            } else {
                                                data.put("PictureMediaResourceNo", serialNo);
                                            }
                                        }
                                        // Posting through the main-looper Handler runs submit() on
                                        // the UI thread whatever thread the upload callback
                                        // arrived on.
                                        mHandler.sendEmptyMessage(SUBMIT);
                                    }

                                    @Override
                                    public void errorTo() {
                                        // ERROR is not one of the codes handleMessage acts on, so
                                        // after a failed upload submit() is not called.
                                        mHandler.sendEmptyMessage(ERROR);
                                    }
                                });
                                mediaUtils.getOSSMessage(MediaResourceType.ASSET_ENTITY_CHANGE_TYPE, MediaUtils.MediaUploadType.PRIVATE, list, fileSizes);
                            } else {
                                MediaUtils mediaUtils = new MediaUtils(mContext);
                                List<Map<String, Object>> list = new ArrayList<>();
                                List<Long> fileSizes = new ArrayList<>();
                                Map<String, Object> map1 = new HashMap<>();
                                map1.put("isThumb", false);
                                map1.put("picUrl", compressImageUrl);
                                list.add(map1);
                                fileSizes.add(new File(compressImageUrl).length());
                                Map<String, Object> map2 = new HashMap<>();
                                map2.put("isThumb", true);
                                map2.put("picUrl", thumbCompressImageUrl);
                                list.add(map2);
                                fileSizes.add(new File(thumbCompressImageUrl).length());
                                mediaUtils.setCallBack(new MediaUtils.UploadSuccessCallBack() {
                                    @Override
                                    public void successTo(List<Map<String, Object>> datas) {
                                        for (int i = 0; i < datas.size(); i++) {
                                            Map<String, Object> map = datas.get(i);
                                            boolean isThumb = (boolean) map.get("isThumb");
                                            String serialNo = map.get("serialNo").toString();
                                            if (isThumb) {
                                                data.put("ThumbnailMediaResourceNo", serialNo);
                                            } else {
                                                data.put("PictureMediaResourceNo", serialNo);
                                            }
                                        }
                                        mHandler.sendEmptyMessage(SUBMIT);
                                    }

                                    @Override
                                    public void errorTo() {
                                        mHandler.sendEmptyMessage(ERROR);
                                    }
                                });
                                mediaUtils.getOSSMessage(MediaResourceType.ASSET_ENTITY_CHANGE_TYPE, MediaUtils.MediaUploadType.OSS, list, fileSizes);
                            }
                        } else {
                            mHandler.sendEmptyMessage(SUBMIT);
                        }
                    }
                } catch (NumberFormatException e) {
                    // Parsing errors, mainly from the use year, show a number error prompt; any
                    // other exception is only printed.
                    e.printStackTrace();
                    T.showShort(mContext, mContext.getString(R.string.prompt_number_error));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void submit() {
        // Posts the data map as JSON to the other-change endpoint, showing the progress dialog for
        // the duration of the request unless the activity is finishing. On success the server may
        // answer with usage-check results instead of completing the order.
        String url = (SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext))
                + "/v1/Issue/Asset/OtherChange/put?_clienttype=2";
        L.e(url);
        L.e(gson.toJson(data));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(data), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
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
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse result) {
                L.e(result.toString());
                try {
                    if (isSuccess) {
                        // Non-empty usage-check results mean the order was not completed;
                        // getWarnType classifies them and, through the callback, reports which
                        // barcodes are over-used.
                        if (result.getUsageCheckResult() != null && result.getUsageCheckResult().size() > 0) {
                            int warnType = UsageCheckResultUtils.getWarnType(result.getUsageCheckResult(), new UsageCheckResultUtils.UsageCheckResultsRefreshDetailsCallBack() {
                                @Override
                                public void onRefresh(List<String> barcodes) {
                                    // Marks every chosen asset whose barcode appears in the list
                                    // so the adapter shows its over-use state, then redraws the
                                    // list.
                                    if (assetList != null) {
                                        for (int i = 0; i < assetList.size(); i++) {
                                            ApplyChooseAsset asset = assetList.get(i);
                                            for (int j = 0; j < barcodes.size(); j++) {
                                                String barcode = barcodes.get(j);
                                                if (asset.getBarcode().equals(barcode)) {
                                                    asset.setShowOverUse(true);
                                                }
                                            }
                                        }
                                        mRvAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                            // Type 1 is a warning: confirming adds ignoreUsageCheck to the same
                            // map and calls submit() again. Type 2 is a refusal: the dialog only
                            // closes and nothing is resent.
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
                                        data.put("ignoreUsageCheck", true);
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
                            // The signing screen opens only when signing is enabled for this order
                            // type and the server returned both a non-zero signature id and a
                            // serial number.
                            if (signatureSetting.getAssetOtherIsSignature() == 1 && result.getSignatureId() != 0 && !TextUtils.isEmpty(result.getSerialNo())) {
                                Intent intent = new Intent(mContext, ManageAssetEntityChangeSignatureActivity.class);
                                intent.putExtra("unSignatureId", result.getSignatureId());
                                intent.putExtra("serialNo", result.getSerialNo());
                                intent.putExtra("billType", SignatureState.BILLTYPE_ENTITY_CHANGE);//4实体异动单
                                mContext.startActivity(intent);
                            }
                            // Tells the asset detail, global search and both list screens to
                            // refresh, then closes this screen even when the signing screen was
                            // opened.
                            EventBus.getDefault().post(new UpdateManageAssetDetail());
                            EventBus.getDefault().post(new UpdateGlobalSearch());
                            EventBus.getDefault().post(new UpdateListEntity(ManageAssetEntityChangeFragment.class.getSimpleName()));
                            EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                            finish();
                        }
                    } else {
                        // A failed response shows the server's message and leaves the form as it
                        // is for another try.
                        T.showShort(mContext, result.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns here, so earlier choices stay. Each picker case takes the
        // first element of the returned list or, when the list is missing or empty, clears the
        // shown text together with the stored id and code.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 1:
                // Camera result (request 1): the helper is called twice, once for the compressed
                // image and once for its thumbnail, then both files are decoded; a decode failure
                // is printed and leaves the earlier bitmaps.
                compressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 1, data, false);
                thumbCompressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 1, data, true);
                try {
                    try (FileInputStream in = new FileInputStream(compressImageUrl)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    try (FileInputStream thumbIn = new FileInputStream(thumbCompressImageUrl)) {
                        thumbBitmap = BitmapFactory.decodeStream(thumbIn);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Base64 is made only under the same package-name check that selects the base64
                // upload path in onClick.
                if (AppUtils.isDiffentPackageName(mContext, "com.syneren.physicalinventory")) {
                    photoBase64 = BitmapUtil.urlToBitmapBase64(bitmap);
                    thumbPhotoBase64 = BitmapUtil.urlToBitmapBase64(thumbBitmap);
                }
                imgDelete.setVisibility(View.VISIBLE);
                // The handler's SHOW_PIC branch dismisses the progress dialog and shows the
                // decoded bitmap.
                mHandler.sendEmptyMessage(SHOW_PIC);
                break;
            case 2:
                // Album result (request 2) follows the same steps as the camera result.
                compressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 2, data, false);
                thumbCompressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 2, data, true);
                try {
                    try (FileInputStream in = new FileInputStream(compressImageUrl)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    try (FileInputStream thumbIn = new FileInputStream(thumbCompressImageUrl)) {
                        thumbBitmap = BitmapFactory.decodeStream(thumbIn);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (AppUtils.isDiffentPackageName(mContext, "com.syneren.physicalinventory")) {
                    photoBase64 = BitmapUtil.urlToBitmapBase64(bitmap);
                    thumbPhotoBase64 = BitmapUtil.urlToBitmapBase64(thumbBitmap);
                }
                imgDelete.setVisibility(View.VISIBLE);
                mHandler.sendEmptyMessage(SHOW_PIC);
                break;
            case 10003:
                // Owner company (10003): only its code is kept for the request, as
                // OwnerCompanyCode.
                ArrayList<NewCompany> companyName = (ArrayList<NewCompany>) data.getSerializableExtra("company");
                if (companyName != null && companyName.size() > 0) {
                    ownCompany = companyName.get(0);
                    ownCompanyCode = ownCompany.getCode();
                    tvBusinessOwnCompany.setText(ownCompany.getName());
                } else {
                    ownCompany = null;
                    ownCompanyCode = "";
                    tvBusinessOwnCompany.setText("");
                }
                break;
            case 10001:
                // Use company (10001) counts as a hand change, so a later employee choice on a
                // single asset no longer overwrites company and department. A different company
                // clears the department, e.g. switching from id 5 to id 7 empties it.
                isHandChange = true;
                ArrayList<NewCompany> company = (ArrayList<NewCompany>) data.getSerializableExtra("company");
                if (company != null && company.size() > 0) {
                    useCompany = company.get(0);
                    if (companyId == null || companyId != useCompany.getId()) {
                        useDepartment = null;
                        useDepId = null;
                        useDepartmentCode = "";
                        tvUseDep.setText("");
                    }
                    companyId = useCompany.getId();
                    useCompanyCode = useCompany.getCode();
                    tvUseCompany.setText(useCompany.getName());
                } else {
                    useCompany = null;
                    companyId = null;
                    useCompanyCode = "";
                    tvUseCompany.setText("");
                    useDepartment = null;
                    useDepId = null;
                    useDepartmentCode = "";
                    tvUseDep.setText("");
                }
                break;
            case 10002:
                // Choosing a department also counts as a hand change.
                isHandChange = true;
                ArrayList<NewDepartment> department = (ArrayList<NewDepartment>) data.getSerializableExtra("department");
                if (department != null && department.size() > 0) {
                    useDepartment = department.get(0);
                    useDepId = useDepartment.getId();
                    useDepartmentCode = useDepartment.getCode();
                    tvUseDep.setText(useDepartment.getName());
                } else {
                    useDepartment = null;
                    useDepId = null;
                    useDepartmentCode = "";
                    tvUseDep.setText("");
                }
                break;
            case 10005:
                // Area (10005): id, code and name are taken from the first returned entry.
                ArrayList<NewAddressType> addressName = (ArrayList<NewAddressType>) data.getSerializableExtra("addressType");
                if (addressName != null && addressName.size() > 0) {
                    addressType = addressName.get(0);
                    addressTypeId = addressType.getId();
                    districtCode = addressType.getCode();
                    tvArea.setText(addressType.getName());
                } else {
                    addressType = null;
                    addressTypeId = null;
                    districtCode = "";
                    tvArea.setText("");
                }
                break;
            case 10011:
                // Source (10011): both the numeric id and the name are sent.
                ArrayList<Source> assetSoureceName = (ArrayList<Source>) data.getSerializableExtra("assetSource");
                if (assetSoureceName != null && assetSoureceName.size() > 0) {
                    source = assetSoureceName.get(0);
                    sourceID = source.getId();
                    sourceName = source.getSourceName();
                    tvSource.setText(sourceName);
                } else {
                    source = null;
                    sourceID = null;
                    sourceName = "";
                    tvSource.setText(sourceName);
                }
                break;
            case 10004:
                // Asset type (10004) resets the use year to the type's service life; an empty
                // result also removes the property rows.
                ArrayList<NewAssetType> assetTypeListName = (ArrayList<NewAssetType>) data.getSerializableExtra("assetType");
                if (assetTypeListName != null && assetTypeListName.size() > 0) {
                    assetType = assetTypeListName.get(0);
                    assetTypeId = assetType.getId();
                    assetTypeCode = assetType.getCode();
                    tvCategory.setText(assetType.getName());
                    etUseLimit.setText(String.valueOf(assetType.getServiceLife()));
                } else {
                    assetType = null;
                    assetTypeId = null;
                    assetTypeCode = "";
                    tvCategory.setText("");
                    etUseLimit.setText("");
                    layoutProperty.removeAllViews();
                }
                break;
            case 20001:
                // Added assets (20001) are merged into sumList and deduplicated into assetList
                // before the count, list, form and select-all box are refreshed.
                ArrayList<ApplyChooseAsset> list = (ArrayList<ApplyChooseAsset>) data.getSerializableExtra("choosedAssets");
                sumList.addAll(list);
                removeDuplicate();
                tvAssetCount.setText(String.valueOf(assetList.size()));
                mRvAdapter.setAssetList(assetList);
                mRvAdapter.notifyDataSetChanged();
                initShowProperty();
                if (cbAllChoose != null)
                    cbAllChoose.setChecked(isAllChoosed());
                break;
            case 100:
                // SN typed on the hand-input screen opened from the scanner (request 100).
                String mScanResult = data.getStringExtra("ScanBarcode");
                etSNNum.setText(mScanResult);

                break;
            case 101:
                // Request 101 hands the returned barcode to scanBarcodeCheck.
                mScanResult = data.getStringExtra("ScanBarcode");
                scanBarcodeCheck(mScanResult);
                break;
            case 10006:
                // Supervisor (10006): the login name goes into userName and the display name into
                // the view.
                ArrayList<Manager> managerName = (ArrayList<Manager>) data.getSerializableExtra("manager");
                if (managerName != null && managerName.size() > 0) {
                    manager = managerName.get(0);
                    managerId = manager.getId();
                    userName = manager.getUserName();
                    tvManagerName.setText(manager.getName());
                } else {
                    manager = null;
                    managerId = null;
                    userName = "";
                    tvManagerName.setText("");
                }
                break;
            case 10024:
                // The editor's JSON replaces the earlier value wholesale; a missing extra sets it
                // to null.
                customFields = data.getStringExtra("CustomFields");
                break;
            case 10025:
                assetCustomFields = data.getStringExtra("CustomFields");
                break;
            case 50002:
                // Employee (50002) sets the user. With one asset and no hand change, the
                // employee's company and department overwrite the form; after a hand change only
                // an empty department of the same company is filled. With several assets an empty
                // company takes the employee's company and department, and otherwise the
                // same-company, empty-department rule applies.
                NewEmployee employee = (NewEmployee) data.getSerializableExtra("employee");
                this.employee = employee;
                if (employee != null) {
                    tvUseName.setText(employee.getEmployeeName());
                    UserEmployeeId = this.employee.getId();
                    userEmployeeNo = this.employee.getEmployeeNo();
                    if (assetList.size() == 1) {//单个资产时自动带入
                        if (!isHandChange) {
                            companyId = this.employee.getCompanyId();
                            useCompanyCode = this.employee.getCompanyCode();
                            tvUseCompany.setText(this.employee.getCompanyName());
                            useCompany = new NewCompany();
                            useCompany.setId(this.employee.getCompanyId());
                            useCompany.setCode(this.employee.getCompanyCode());
                            useCompany.setName(this.employee.getCompanyName());

                            useDepId = this.employee.getDepartmentId();
                            useDepartmentCode = this.employee.getDepartmentCode();
                            tvUseDep.setText(this.employee.getDepartmentName());
                            // The department object is built only when the employee has a
                            // department id and name, so the department picker is not preselected
                            // with an empty entry.
                            if (useDepId != null && !TextUtils.isEmpty(this.employee.getDepartmentName())) {
                                useDepartment = new NewDepartment();
                                useDepartment.setId(this.employee.getDepartmentId());
                                useDepartment.setCode(this.employee.getDepartmentCode());
                                useDepartment.setName(this.employee.getDepartmentName());
                            }
                        } else {
                            if (companyId != null && companyId == this.employee.getCompanyId() && TextUtils.isEmpty(tvUseDep.getText())) {//已经填写并且相等
                                useDepId = this.employee.getDepartmentId();
                                useDepartmentCode = this.employee.getDepartmentCode();
                                tvUseDep.setText(this.employee.getDepartmentName());
                                if (useDepId != null && !TextUtils.isEmpty(this.employee.getDepartmentName())) {
                                    useDepartment = new NewDepartment();
                                    useDepartment.setId(this.employee.getDepartmentId());
                                    useDepartment.setCode(this.employee.getDepartmentCode());
                                    useDepartment.setName(this.employee.getDepartmentName());
                                }
                            }
                        }
                    } else {//多选三者未填充时则自动带入先选择的数据
                        if (TextUtils.isEmpty(tvUseCompany.getText())) {
                            companyId = this.employee.getCompanyId();
                            useCompanyCode = this.employee.getCompanyCode();
                            tvUseCompany.setText(this.employee.getCompanyName());
                            useCompany = new NewCompany();
                            useCompany.setId(this.employee.getCompanyId());
                            useCompany.setCode(this.employee.getCompanyCode());
                            useCompany.setName(this.employee.getCompanyName());

                            useDepId = this.employee.getDepartmentId();
                            useDepartmentCode = this.employee.getDepartmentCode();
                            tvUseDep.setText(this.employee.getDepartmentName());
                            if (useDepId != null && !TextUtils.isEmpty(this.employee.getDepartmentName())) {
                                useDepartment = new NewDepartment();
                                useDepartment.setId(this.employee.getDepartmentId());
                                useDepartment.setCode(this.employee.getDepartmentCode());
                                useDepartment.setName(this.employee.getDepartmentName());
                            }
                        } else {//已经填写并且相等
                            if (companyId == this.employee.getCompanyId() && TextUtils.isEmpty(tvUseDep.getText())) {
                                useDepId = this.employee.getDepartmentId();
                                useDepartmentCode = this.employee.getDepartmentCode();
                                tvUseDep.setText(this.employee.getDepartmentName());
                                if (useDepId != null && !TextUtils.isEmpty(this.employee.getDepartmentName())) {
                                    useDepartment = new NewDepartment();
                                    useDepartment.setId(this.employee.getDepartmentId());
                                    useDepartment.setCode(this.employee.getDepartmentCode());
                                    useDepartment.setName(this.employee.getDepartmentName());
                                }
                            }
                        }
                    }
                } else {
                    // A null employee clears only the user fields; company and department keep
                    // their values.
                    tvUseName.setText("");
                    UserEmployeeId = "";
                    userEmployeeNo = "";
                }
                break;
            case 50003:
                // Standard spec (50003) copies type, name, specs and unit from the spec and
                // disables their inputs; the type object is loaded locally by the spec's type id.
                ArrayList<StandardSpec> standardSpecs = (ArrayList<StandardSpec>) data.getSerializableExtra("StandardSpecs");
                if (standardSpecs != null && standardSpecs.size() > 0) {
                    standardSpec = standardSpecs.get(0);
                    tvStandardSpec.setText(standardSpec.getSpecs());
                    tvCategory.setText(standardSpec.getAssetTypeName());
                    layoutCategory.setEnabled(false);
                    assetTypeId = standardSpec.getAssetTypeId();
                    assetTypeCode = standardSpec.getAssetTypeCode();
                    assetType = assetTypeDao.queryBuilder().where(NewAssetTypeDao.Properties.Id.eq(assetTypeId)).build().unique();
                    etAssetName.setText(standardSpec.getAssetName());
                    etAssetName.setEnabled(false);
                    etSpecs.setText(standardSpec.getSpecs());
                    etSpecs.setEnabled(false);
                    etMeasureUnit.setText(standardSpec.getMeasureUnit());
                    etMeasureUnit.setEnabled(false);
                    tvAddPhoto.setVisibility(View.GONE);
                    // The spec's picture is shown only when both thumbnail and picture paths
                    // exist; a path without "http" gets the image host put in front.
                    if (!TextUtils.isEmpty(standardSpec.getThumbPath()) && !TextUtils.isEmpty(standardSpec.getPicPath())) {
                        ImageLoader.getInstance().displayImage(standardSpec.getPicPath().contains("http") ? standardSpec.getPicPath() : "https://images.example" + standardSpec.getPicPath(), imgAssetPhoto, MyApplication.displayImageOptions);
                    } else {
                        imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
                    }
                    // Any photo taken earlier is dropped: paths and base64 are emptied and the
                    // photo row is disabled, so onClick uploads no picture of its own.
                    imgDelete.setVisibility(View.GONE);
                    layoutCameraPhoto.setEnabled(false);
                    photoBase64 = "";
                    thumbPhotoBase64 = "";
                    compressImageUrl = "";
                    thumbCompressImageUrl = "";
                } else {
                    // Clearing the spec unlocks every input it locked, empties them and restores
                    // the photo placeholder.
                    standardSpec = null;
                    assetType = null;
                    tvStandardSpec.setText("");
                    tvCategory.setText("");
                    layoutCategory.setEnabled(true);
                    assetTypeId = null;
                    assetTypeCode = "";
                    etAssetName.setText("");
                    etAssetName.setEnabled(true);
                    etSpecs.setText("");
                    etSpecs.setEnabled(true);
                    etMeasureUnit.setText("");
                    etMeasureUnit.setEnabled(true);
                    tvAddPhoto.setVisibility(View.VISIBLE);
                    imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_takephoto_dotted));
                    imgDelete.setVisibility(View.GONE);
                    layoutProperty.removeAllViews();
                    layoutCameraPhoto.setEnabled(true);
                }
                break;
            default:
                break;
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 99:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    takePhotoForCamera();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_camera_denied));
                }
                break;
            case 98:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    takePhotoForAlbum();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_album_denied));
                }
                break;
            case 100:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    setSNNum(100); //扫码
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Handler message codes: SUBMIT runs submit() and SHOW_PIC shows the picked photo.
     */
    public final int ERROR = -1;
    public final int SHOW_PIC = 1;
    public final int SUBMIT = 0;

    /**
     * Bound to the main looper so upload callbacks can hand their follow-up work to the UI thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SUBMIT) {
                submit();
            } else if (msg.what == SHOW_PIC) {
                progress.dismiss();
                imgAssetPhoto.setImageBitmap(bitmap);
            }
        }
    };

    public void takePhotoForAlbum() {
        // Request codes 2 and 1 used here must match the album and camera cases in
        // onActivityResult.
        camearAndAlbum.openAlbum(mActivity, 2);
    }

    private void takePhotoForCamera() {
        camearAndAlbum.openCamera(mActivity, 1);
    }

    /**
     * Adds one editable property row to layoutProperty; field type 1 or a value longer than 20
     * characters uses the vertical layout, e.g. a 25-character value. Edits are written straight
     * back into the property object, empty text as "", and the row is tagged with the property id.
     */
    private void addPropertyView(final ExtensionField property) {
        View view;
        if (property.getFieldType() == 1 || (property.getValue() != null && property.getValue().length() > 20)) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_property_add_entitychange_v, layoutProperty, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_property_add_entitychange, layoutProperty, false);
        }
        TextView tvFieldName = (TextView) view.findViewById(R.id.tvFieldName);
        EditText editFieldValue = (EditText) view.findViewById(R.id.editFieldValue);
        tvFieldName.setText(property.getName());
        editFieldValue.setHint(mContext.getString(R.string.input));
        editFieldValue.setText(property.getValue());
        editFieldValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                property.setValue(TextUtils.isEmpty(value) ? "" : value);
            }
        });
        view.setTag(property.getId());
        layoutProperty.addView(view);
    }

    /**
     * With isOnlyShow true, copies one asset's current values into every form field and rebuilds
     * the selection objects so pickers open preselected; with false, empties every field, id, code
     * and selection and unlocks the spec-locked inputs. The asset argument is read only in the
     * true branch, so null is passed with false.
     */
    private void onlyShowAssetValue(boolean isOnlyShow, ApplyChooseAsset applyChooseAsset) {
        if (isOnlyShow) {
            tvCategory.setText(applyChooseAsset.getAssetTypeName());
            assetTypeId = applyChooseAsset.getAssetTypeId();
            assetTypeCode = applyChooseAsset.getAssetTypeCode();
            etUseLimit.setText(String.valueOf(applyChooseAsset.getServiceLife()));
            // The type object is loaded from the local table by id, falling back to the code when
            // the id is null or 0.
            if (!TextUtils.isEmpty(applyChooseAsset.getAssetTypeName())) {
                if ((assetTypeId != null) && (assetTypeId != 0)) {
                    assetType = assetTypeDao.queryBuilder().where(NewAssetTypeDao.Properties.Id.eq(assetTypeId)).build().unique();
                } else if (!TextUtils.isEmpty(assetTypeCode)) {
                    assetType = assetTypeDao.queryBuilder().where(NewAssetTypeDao.Properties.Code.eq(assetTypeCode)).build().unique();
                }
            }
            etAssetName.setText(applyChooseAsset.getName());
            etSpecs.setText(applyChooseAsset.getSpecs());
            etSNNum.setText(applyChooseAsset.getSn());
            etMeasureUnit.setText(applyChooseAsset.getMeasureUnit());
            // The purchase date is stored in seconds; multiplying by 1000 gives milliseconds for
            // formatting, so 1,600,000,000 becomes 1,600,000,000,000 ms.
            tvBuyTime.setText(DateFormatUtil.longToString(applyChooseAsset.getPurchasedDate() * 1000L, "yyyy-MM-dd"));
            etSupplier.setText(applyChooseAsset.getVendor());

            tvUseCompany.setText(applyChooseAsset.getUseCompanyName());
            companyId = applyChooseAsset.getUseCompanyId();
            useCompanyCode = applyChooseAsset.getUseCompanyCode();
            // Selection objects are built only when an id or code exists and the name is
            // non-empty, so pickers are never preselected with a nameless entry.
            if ((companyId != null || !TextUtils.isEmpty(useCompanyCode)) && !TextUtils.isEmpty(applyChooseAsset.getUseCompanyName())) {
                useCompany = new NewCompany();
                useCompany.setId(companyId);
                useCompany.setCode(applyChooseAsset.getUseCompanyCode());
                useCompany.setName(applyChooseAsset.getUseCompanyName());
            }
            tvUseDep.setText(applyChooseAsset.getUseDepartmentName());
            useDepId = applyChooseAsset.getUseDepartmentId();
            useDepartmentCode = applyChooseAsset.getUseDepartmentCode();
            if ((useDepId != null || !TextUtils.isEmpty(useDepartmentCode)) && !TextUtils.isEmpty(applyChooseAsset.getUseDepartmentName())) {
                useDepartment = new NewDepartment();
                useDepartment.setId(useDepId);
                useDepartment.setCode(applyChooseAsset.getUseDepartmentCode());
                useDepartment.setName(applyChooseAsset.getUseDepartmentName());
            }
            tvUseName.setText(applyChooseAsset.getUser());

            UserEmployeeId = applyChooseAsset.getUserEmployeeId();
            userEmployeeNo = applyChooseAsset.getUserEmployeeNo();
            if (!TextUtils.isEmpty(UserEmployeeId) && !TextUtils.isEmpty(applyChooseAsset.getUser())) {
                employee = new NewEmployee();
                employee.setId(UserEmployeeId);
                employee.setEmployeeNo(applyChooseAsset.getUserEmployeeNo());
                employee.setEmployeeName(applyChooseAsset.getUser());
            }
            tvArea.setText(applyChooseAsset.getDistrictName());
            addressTypeId = applyChooseAsset.getDistrictId();
            districtCode = applyChooseAsset.getDistrictCode();
            if ((addressTypeId != null || !TextUtils.isEmpty(districtCode)) && !TextUtils.isEmpty(applyChooseAsset.getDistrictName())) {
                addressType = new NewAddressType();
                addressType.setId(addressTypeId);
                addressType.setCode(applyChooseAsset.getDistrictCode());
                addressType.setName(applyChooseAsset.getDistrictName());
            }
            etAddress.setText(applyChooseAsset.getAddress());
            // Maps the asset's numeric source onto the fixed ids 1 to 5 with bought, self-built,
            // lease, donation and other labels, e.g. source 3 shows the lease label; an unmatched
            // value leaves the label empty and builds no Source, while sourceID still takes the
            // raw value.
            String sourceStr = "";
            List<Source> sourceList = new ArrayList<>();
            sourceList.add(new Source(1L, getResources().getString(R.string.buy_in)));
            sourceList.add(new Source(2L, getResources().getString(R.string.self_built)));
            sourceList.add(new Source(3L, getResources().getString(R.string.lease)));
            sourceList.add(new Source(4L, getResources().getString(R.string.donate)));
            sourceList.add(new Source(5L, getResources().getString(R.string.other)));
            for (int i = 0; i < sourceList.size(); i++) {
                Source s = sourceList.get(i);
                if (s.getId() == applyChooseAsset.getSource()) {
                    sourceStr = s.getSourceName();
                }
            }
            tvSource.setText(sourceStr);
            sourceName = sourceStr;
            sourceID = applyChooseAsset.getSource();
            if (!TextUtils.isEmpty(sourceStr)) {
                source = new Source();
                source.setId(sourceID);
                source.setSourceName(sourceStr);
            }
            etChangeExplain.setText(applyChooseAsset.getComment());

            // A supervisor id of 0 is stored as null; the login name comes from the local manager
            // table and keeps its earlier value when no row matches.
            managerId = applyChooseAsset.getSupervisorId() != 0 ? applyChooseAsset.getSupervisorId() : null;
            tvManagerName.setText(applyChooseAsset.getSupervisor());
            if ((managerId != null) && !TextUtils.isEmpty(applyChooseAsset.getSupervisor())) {
                manager = managerDao.queryBuilder().where(ManagerDao.Properties.Id.eq(managerId)).build().unique();
                if (manager != null) {
                    userName = manager.getUserName();
                }
            }

            // When the asset references a standard spec found locally, the spec-controlled inputs
            // and the photo row are locked as after choosing a spec, and the asset's own picture
            // is shown when both its paths exist.
            StandardSpecDao standardSpecDao = MyApplication.getInstance().getDaoSession().getStandardSpecDao();
            if (applyChooseAsset.getSpecificationId() != null) {
                standardSpec = standardSpecDao.queryBuilder().where(StandardSpecDao.Properties.Id.eq(applyChooseAsset.getSpecificationId())).build().unique();
            }
            if (standardSpec != null) {//自动关联标准规格
                tvStandardSpec.setText(standardSpec.getSpecs());
                layoutCategory.setEnabled(false);
                etAssetName.setEnabled(false);
                etSpecs.setEnabled(false);
                etMeasureUnit.setEnabled(false);
                if (!TextUtils.isEmpty(applyChooseAsset.getThumbnailPath()) && !TextUtils.isEmpty(applyChooseAsset.getPicturePath())) {
                    ImageLoader.getInstance().displayImage(applyChooseAsset.getPicturePath().contains("http") ? applyChooseAsset.getPicturePath() : "https://images.example" + applyChooseAsset.getPicturePath(), imgAssetPhoto, MyApplication.displayImageOptions);
                }
                layoutCameraPhoto.setEnabled(false);
                imgDelete.setVisibility(View.GONE);
            }

        } else {
            // Clearing resets every selection object so no picker opens with a stale preselection.
            assetType = null;
            useCompany = null;
            useDepartment = null;
            employee = null;
            addressType = null;
            source = null;
            manager = null;

            tvCategory.setText("");
            assetTypeId = null;
            assetTypeCode = "";
            etAssetName.setText("");
            etSpecs.setText("");
            etSNNum.setText("");
            etMeasureUnit.setText("");
            tvBuyTime.setText("");
            etSupplier.setText("");

            tvUseCompany.setText("");
            companyId = null;
            useCompanyCode = "";
            tvUseDep.setText("");
            useDepId = null;
            useDepartmentCode = "";
            tvUseName.setText("");
            UserEmployeeId = "";
            userEmployeeNo = "";

            tvArea.setText("");
            addressTypeId = null;
            districtCode = "";
            etAddress.setText("");
            etUseLimit.setText("");
            tvSource.setText("");
            sourceID = null;
            sourceName = "";
            etChangeExplain.setText("");
            managerId = null;
            userName = "";
            tvManagerName.setText("");

            standardSpec = null;
            tvStandardSpec.setText("");
            layoutCategory.setEnabled(true);
            etAssetName.setEnabled(true);
            etSpecs.setEnabled(true);
            etMeasureUnit.setEnabled(true);

            imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_takephoto_dotted));
            layoutCameraPhoto.setEnabled(true);
            imgDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the form for the current asset count and refetches the asset custom field
     * definitions; called after creation, scans, additions and deletions. Exactly one asset also
     * resets isHandChange, so employee choices may again fill company and department.
     */
    private void initShowProperty() {
        layoutProperty.removeAllViews();
        if (assetList == null || assetList.size() == 0) {
            onlyShowAssetValue(false, null);
        } else if (assetList.size() == 1) {
            isHandChange = false;
            onlyShowAssetValue(true, assetList.get(0));
        } else {
            onlyShowAssetValue(false, null);
        }
        getAssetFields();
    }

    private void getAssetFields() {
        // Fetches the asset form's field definitions, with one mode for a single asset and another
        // for several, and copies the shared static result into assetRequirdKeys when the fetch
        // succeeds.
        if (assetList.size() == 1) {
            EncodeCustomFieldUtils.getUserDefined(mContext, "ec2826ca-08ac-4eba-a629-ac2ce7b4f2a5", "136cb87e-0b56-44f2-aaa4-2da33653435d", EncodeCustomFieldUtils.ASSET_HAVE_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
                @Override
                public void onSuccess() {
                    assetRequirdKeys = EncodeCustomFieldUtils.customFields;
                }
            });
        } else {
            EncodeCustomFieldUtils.getUserDefined(mContext, "ec2826ca-08ac-4eba-a629-ac2ce7b4f2a5", "136cb87e-0b56-44f2-aaa4-2da33653435d", EncodeCustomFieldUtils.GLOBAL_HAVE_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
                @Override
                public void onSuccess() {
                    assetRequirdKeys = EncodeCustomFieldUtils.customFields;
                }
            });
        }
    }

    @Override
    public void onDelete() {
        initShowProperty();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with onStart, so the delete listener is set only while the activity is started.
        setDeleteListener(null);
    }


    @Override
    public void signatureSetting(boolean isSuccess, SignatureSetting result) {
        if (isSuccess) {   // 签字设置
            signatureSetting = result;
            SharedPreferencesUtil.saveSignature(mContext, result);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        L.e("onLowMemory");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        L.e("onTrimMemory" + level);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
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

    @Override
    protected void onDestroy() {
        // A still-showing progress dialog is dismissed before the window goes away, then the
        // temporary compressed photo files are deleted.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }

        if (!TextUtils.isEmpty(compressImageUrl)) {
            try {
                FileHelper.deletefile(compressImageUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(thumbCompressImageUrl)) {
            try {
                FileHelper.deletefile(thumbCompressImageUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
