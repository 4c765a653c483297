/*
 * Lets the user edit the basic fields of an existing asset. onCreateView reads an ApplyChooseAsset
 * and a NewManageAsset from the arguments and fills the form from the first; submitBasicMess later
 * validates the form and copies it into the second. Each picker row opens a chooser activity under
 * its own request code. onActivityResult matches that code and keeps the chosen object, its id or
 * code field and its label in step, because submit reads the ids and codes while validation reads
 * the labels. The name, spec and address fields ask the server for suggestions as the user types.
 * A new photo is decoded for display, uploaded on submit, and its files are deleted in
 * onDestroyView.
 */
package com.syneren.physicalinventory.ui.manage.activity.asset;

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
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fenrofen.baseutils.AppUtils;
import com.fenrofen.baseutils.BitmapUtil;
import com.fenrofen.baseutils.CashierInputFilter;
import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.DensityUtils;
import com.fenrofen.baseutils.FileHelper;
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
import com.syneren.physicalinventory.db.NewAssetTypeDao;
import com.syneren.physicalinventory.db.StandardSpecDao;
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
import com.syneren.physicalinventory.model.NewManageAsset;
import com.syneren.physicalinventory.model.OwnCompany;
import com.syneren.physicalinventory.model.StandardSpec;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.source.Source;
import com.syneren.physicalinventory.ui.adapter.autocomplete.StringAutoCompleteAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.customfield.EncodeCustomFieldUtils;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
import com.syneren.physicalinventory.ui.interfaces.AddPropertyCallBack;
import com.syneren.physicalinventory.ui.interfaces.IBarcodeResult;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAddressTypeActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAssetSourceActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAssetTypeActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseCompanyActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseDepartmentActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseEmployeeOtherActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseManagerActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseOwnCompanyActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseStandardSpecActivity;
import com.syneren.physicalinventory.ui.manage.dialogfragment.AddPorpertyFragment;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.util.MediaResourceType;
import com.syneren.physicalinventory.util.MediaUtils;
import com.syneren.physicalinventory.util.OEMHongWaiScanUtils;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.weight.pop.PublicPopupWindow;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Serves as the click listener for every picker row that initView wires up, and funnels all
 * chooser, scanner and photo results back through onActivityResult and onRequestPermissionsResult.
 * Host signals go through the inherited mActivity.mHandler: -1 for a failed check or upload, 2 for
 * a finished submit.
 */
public class EditAssetBasicMessageFragment extends BaseEditAssetMessageFragment implements AddPropertyCallBack, View.OnClickListener {

    private TextView tvAssetBarcode;
    private TextView tvAssetType;
    private AutoCompleteTextView etAssetname;
    private AutoCompleteTextView etAssetspecs;
    private EditText etSNNum;
    private EditText etMeasureunit;
    private TextView tvManagePeople;
    private TextView tvBuyDate;
    private TextView tvUseCompany;
    private TextView tvUseDep;
    private TextView tvUsePeople;
    private TextView tvAddressType;
    private AutoCompleteTextView etAddress;
    private EditText etUseYear;
    private TextView tvSource;
    private TextView tvOwnCompany;
    private LinearLayout layoutCameraPhoto;
    private ImageView imgAssetPhoto;
    private EditText etRemark;
    private LinearLayout layoutProperty;
    private LinearLayout layoutAssetType;
    private EditText etMoney;

    /**
     * Current asset type. initData loads it from the local table by id, and later the type or
     * standard-spec chooser replaces it. It is passed to both choosers as the preselection and
     * stays null when the id has no row.
     */
    private NewAssetType assetType;
    private NewAssetTypeDao assetTypeDao;
    /**
     * Set only from a type-chooser result, so it stays empty while the type still comes from
     * initData. The add-property dialog receives this value.
     */
    private String assetTypeName = "";
    private long assetTypeId;
    /**
     * The value 0 means no manager. It is written to newAsset.setSupervisorId as is.
     */
    private long managerId = 0;
    private String assetTypeCode = "";
    private String ownCompanyCode = "";
    /**
     * Employee id as a string, unlike the long ids of the other pickers. Empty means no user was
     * picked.
     */
    private String UserEmployeeId = "";
    private String useCompanyCode = "";
    private String departmentCode = "";
    private String addressTypeCode = "";
    /**
     * Created in initData. openCamera uses request code 1 and openAlbum uses 2, and
     * onActivityResult sends both codes back to this object to get the file paths.
     */
    private PhotoUtils.CamearAndAlbum camearAndAlbum;
    /**
     * Full-size photo decoded from compressImageUrl, and the only bitmap the handler shows.
     * thumbBitmap is decoded too but used only to build the thumbnail base64.
     */
    private Bitmap bitmap;
    private Bitmap thumbBitmap;
    /**
     * Paths of the full image and the thumbnail from the last photo result. A non-empty
     * compressImageUrl is what makes submitBasicMess upload, and onDestroyView deletes both files.
     */
    private String compressImageUrl = "";
    private String thumbCompressImageUrl = "";
    /**
     * Filled only when AppUtils.isDiffentPackageName returns true. The upload in that same branch
     * reads these strings instead of the file paths.
     */
    private String photoBase64 = "";
    private String thumbPhotoBase64 = "";
    /**
     * Holds a source id from the built-in list of 1 to 5 in initData, or the id the source chooser
     * returns. Null means none.
     */
    private Long sourceID;
    private NewManageAsset newAsset;
    private ApplyChooseAsset asset;
    private Source source;
    private Map<Long, View> propertyMap = new HashMap<>();
    /**
     * Suggestion lists. Each successful response replaces the list reference and hands it to the
     * adapter again.
     */
    private List<String> assetNameDatas = new ArrayList<>();
    private List<String> assetSpaceDatas = new ArrayList<>();
    private List<String> assetAddressDatas = new ArrayList<>();
    private StringAutoCompleteAdapter assetNameAutoCompleteAdapter;
    private StringAutoCompleteAdapter assetSpaceAutoCompleteAdapter;
    private StringAutoCompleteAdapter assetAddressAutoCompleteAdapter;
    /**
     * Becomes true once the use-company or department chooser returns OK. The employee result
     * (code 50002) reads it to decide whether picking a person may overwrite the company and
     * department.
     */
    private boolean isHandChange = false;
    /**
     * When non-null, the asset type row, name, spec, unit and photo are disabled. Its id is saved
     * as the specification id.
     */
    private StandardSpec standardSpec;
    private StandardSpecDao standardSpecDao;
    private TextView tvStandardSpec;
    private NewCompany useCompany;
    private long ownCompanyId;
    private NewDepartment useDepartment;
    private TextView tvAddPhoto;
    /**
     * Created in onCreateView. Its receiver is registered in onResume and unregistered in onPause,
     * only when isYouBoXun is true.
     */
    OEMHongWaiScanUtils oemHongWaiScanUtils;
    private NewAddressType addressType;
    private NewEmployee employee;
    private OwnCompany ownCompany;
    private Long addressTypeId;
    private Long useDepId;
    private Manager manager;
    /**
     * Id of the use company, with 0 meaning none. The department chooser gets it as its companyId
     * extra, and the employee result compares against it.
     */
    private long filterCompanyId;
    /**
     * Starts empty and is replaced asynchronously when the custom-field fetch succeeds. Until then
     * judgRequired in submitBasicMess receives the empty list.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();
    private LinearLayout rootOtherFeild;
    /**
     * Custom-field JSON, first taken from the asset. It is replaced wholesale by the string
     * CustomFieldActivity returns, and is sent back to that activity and saved into newAsset.
     */
    private String customFields;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_asset_basic_mess;
    }

    /**
     * The arguments must carry both "asset" and "newAsset". initView must run before initData,
     * because initData writes into the views that initView looks up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        asset = (ApplyChooseAsset) getArguments().getSerializable("asset");
        newAsset = (NewManageAsset) getArguments().getSerializable("newAsset");
        assetTypeDao = MyApplication.getInstance().getDaoSession().getNewAssetTypeDao();
        standardSpecDao = MyApplication.getInstance().getDaoSession().getStandardSpecDao();
        oemHongWaiScanUtils = new OEMHongWaiScanUtils(mContext);
        initView(mView);
        initData();
        // Fetches the required custom-field definitions for the fixed form id, which is also used
        // in onClick and submitBasicMess. On success requiredKeys points at the same static list
        // EncodeCustomFieldUtils.customFields, not a copy, so later changes to that list show
        // through here.
        EncodeCustomFieldUtils.getUserDefined(mContext, "ec2826ca-08ac-4eba-a629-ac2ce7b4f2a5", "ec2826ca-08ac-4eba-a629-ac2ce7b4f2a5", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
            @Override
            public void onSuccess() {
                requiredKeys = EncodeCustomFieldUtils.customFields;
            }
        });
        return mView;
    }

    /**
     * Starts hardware scanning while the fragment is visible; onPause undoes each branch. The
     * barcode-with-view overload writes the cleaned result into the view that onClick chose as the
     * target. The other overloads are left empty because this screen never starts a scan that
     * reports through them.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {
                @Override
                public void getBarcode(String s) {

                }

                @Override
                public void getBarcode(View view, String barcode) {
                    // ScanBarcodeHandleResult may return null. In that case the field keeps its
                    // text.
                    String result = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    if (result != null) {
                        ((EditText) view).setText(result);
                    }
                }

                @Override
                public void getBarcode(int requestCode, String s) {

                }
            });
        }

        if (MyApplication.getInstance().isYouBoXun()) {
            // The callback is set again on every resume, so it always writes into the view that
            // oemHongWaiScanUtils.setView last received in onClick.
            oemHongWaiScanUtils.setOemHongWaiScanBarcodeCallBack(new OEMHongWaiScanUtils.OEMHongWaiScanBarcodeCallBack() {
                @Override
                public void onScanSuccess(String s) {

                }

                @Override
                public void onScanSuccess(View view, String barcode) {
                    String result = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    if (result != null) {
                        ((EditText) view).setText(result);
                    }
                }

                @Override
                public void onScanSuccess(int requestCode, String barcode) {

                }
            });
            // Registration here is paired with registerReceiver(false) in onPause. Scans are
            // received only between resume and pause.
            oemHongWaiScanUtils.registerReceiver(true);
        }
    }

    /**
     * Mirrors onResume: the getBarcode2D scanner is stopped for isChengWei, and the receiver is
     * unregistered for isYouBoXun.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().stopScan();
        }
        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.registerReceiver(false);
        }
    }

    /**
     * Only views that later code reads or changes are kept in fields. The two camera icons and
     * most layout rows stay local because they only need this fragment as their click listener.
     */
    private void initView(View v) {
        tvAssetBarcode = (TextView) v.findViewById(R.id.tvAssetBarcode);
        ImageView imgBarcodeCamera = (ImageView) v.findViewById(R.id.imgBarcodeCamera);
        tvAssetType = (TextView) v.findViewById(R.id.tvAssetType);
        etAssetname = (AutoCompleteTextView) v.findViewById(R.id.etAssetName);
        etAssetspecs = (AutoCompleteTextView) v.findViewById(R.id.etAssetSpace);
        etSNNum = (EditText) v.findViewById(R.id.etSNNum);
        ImageView imgSnNoCamera = (ImageView) v.findViewById(R.id.imgSnNoCamera);
        etMeasureunit = (EditText) v.findViewById(R.id.etMeasureUnit);
        tvManagePeople = (TextView) v.findViewById(R.id.tvManagePeople);
        tvBuyDate = (TextView) v.findViewById(R.id.tvBuyDate);
        tvUseCompany = (TextView) v.findViewById(R.id.tvUseCompany);
        tvUseDep = (TextView) v.findViewById(R.id.tvUseDep);
        tvUsePeople = (TextView) v.findViewById(R.id.tvUsePeople);
        tvAddressType = (TextView) v.findViewById(R.id.tvAddressType);
        etAddress = (AutoCompleteTextView) v.findViewById(R.id.etAddress);
        etUseYear = (EditText) v.findViewById(R.id.etUseYear);
        tvSource = (TextView) v.findViewById(R.id.tvSource);
        etMoney = (EditText) v.findViewById(R.id.etMoney);
        tvOwnCompany = (TextView) v.findViewById(R.id.tvOwnCompany);
        layoutCameraPhoto = (LinearLayout) v.findViewById(R.id.layoutCameraPhoto);
        imgAssetPhoto = (ImageView) v.findViewById(R.id.imgAssetPhoto);
        etRemark = (EditText) v.findViewById(R.id.etRemark);
        layoutProperty = (LinearLayout) v.findViewById(R.id.layoutProperty);
        LinearLayout layoutAddProperty = (LinearLayout) v.findViewById(R.id.layoutAddProperty);
        layoutAssetType = (LinearLayout) v.findViewById(R.id.layoutAssetType);
        LinearLayout layoutOwnCompany = (LinearLayout) v.findViewById(R.id.layoutOwnCompany);
        LinearLayout layoutManagePeople = (LinearLayout) v.findViewById(R.id.layoutManagePeople);
        LinearLayout layoutBuyDate = (LinearLayout) v.findViewById(R.id.layoutBuyDate);
        LinearLayout layoutUseCompany = (LinearLayout) v.findViewById(R.id.layoutUseCompany);
        LinearLayout layoutUseDep = (LinearLayout) v.findViewById(R.id.layoutUseDep);
        LinearLayout layoutUsePeople = (LinearLayout) v.findViewById(R.id.layoutUsePeople);
        LinearLayout layoutAddressType = (LinearLayout) v.findViewById(R.id.layoutAddressType);
        LinearLayout layoutSource = (LinearLayout) v.findViewById(R.id.layoutSource);
        tvStandardSpec = (TextView) v.findViewById(R.id.tvStandardSpec);
        LinearLayout layoutStandardSpec = (LinearLayout) v.findViewById(R.id.layoutStandardSpec);
        tvAddPhoto = (TextView) v.findViewById(R.id.tvAddPhoto);
        rootOtherFeild = (LinearLayout) v.findViewById(R.id.rootOtherFeild);

        imgSnNoCamera.setOnClickListener(this);
        imgBarcodeCamera.setOnClickListener(this);
        layoutCameraPhoto.setOnClickListener(this);
        layoutAssetType.setOnClickListener(this);
        layoutUseCompany.setOnClickListener(this);
        layoutUseDep.setOnClickListener(this);
        layoutAddressType.setOnClickListener(this);
        layoutManagePeople.setOnClickListener(this);
        layoutBuyDate.setOnClickListener(this);
        layoutSource.setOnClickListener(this);
        layoutAddProperty.setOnClickListener(this);
        layoutUsePeople.setOnClickListener(this);
        layoutOwnCompany.setOnClickListener(this);
        layoutStandardSpec.setOnClickListener(this);
        rootOtherFeild.setOnClickListener(this);
    }

    /**
     * Copies every asset field into the form and rebuilds the chosen objects (own company,
     * manager, company, department, employee, address type, source) so each chooser can show the
     * current pick. The text watchers are added after the setText calls, so filling the form does
     * not fire suggestion requests.
     */
    private void initData() {
        customFields = asset.getDataJson();
        camearAndAlbum = new PhotoUtils.CamearAndAlbum(mActivity);
        // Moves the initial focus to the name field.
        etAssetname.setFocusable(true);
        etAssetname.setFocusableInTouchMode(true);
        etAssetname.requestFocus();
        InputFilter[] filters = {new CashierInputFilter()};
        etMoney.setFilters(filters);
        tvAssetBarcode.setText(asset.getBarcode());
        etAssetname.setText(asset.getName());
        etAssetspecs.setText(asset.getSpecs());
        etSNNum.setText(asset.getSn());
        etMeasureunit.setText(asset.getMeasureUnit());
        // A null or zero amount shows an empty field instead of "0.0". An amount of 1500.0 shows
        // as "1500.0".
        etMoney.setText(asset.getAmount() != null && asset.getAmount() != 0 ? String.valueOf(asset.getAmount()) : "");
        // The purchase date is stored in seconds. It is multiplied by 1000L to get milliseconds
        // before formatting as yyyy-MM-dd, and the long literal keeps the product from overflowing
        // int.
        tvBuyDate.setText(DateFormatUtil.longToString(asset.getPurchasedDate() * 1000L, "yyyy-MM-dd"));
        tvAssetType.setText(asset.getAssetTypeName());
        etUseYear.setText(String.valueOf(asset.getServiceLife()));
        assetTypeId = asset.getAssetTypeId();
        assetTypeCode = asset.getAssetTypeCode();
        // A greenDAO unique() query on the local type table. It yields null when no row has this
        // id.
        assetType = assetTypeDao.queryBuilder().where(NewAssetTypeDao.Properties.Id.eq(assetTypeId)).build().unique();

        tvOwnCompany.setText(asset.getOwnCompanyName());
        ownCompanyId = asset.getOwnCompanyId();
        ownCompanyCode = asset.getOwnCompanyCode();
        // The chooser preselects from this object, so it is built even when the asset's own
        // company fields are empty.
        ownCompany = new OwnCompany();
        ownCompany.setId(ownCompanyId);
        ownCompany.setCode(ownCompanyCode);
        ownCompany.setName(asset.getOwnCompanyName());

        tvManagePeople.setText(asset.getSupervisor());
        managerId = asset.getSupervisorId();

        // Built unconditionally, so a manager id of 0 with an empty name still gets a preselection
        // object.
        manager = new Manager();
        manager.setId(managerId);
        manager.setName(asset.getSupervisor());


        tvUseCompany.setText(asset.getUseCompanyName());
        filterCompanyId = asset.getUseCompanyId();
        useCompanyCode = asset.getUseCompanyCode();

        useCompany = new NewCompany();
        useCompany.setId(filterCompanyId);
        useCompany.setCode(useCompanyCode);
        useCompany.setName(asset.getUseCompanyName());

        tvUseDep.setText(asset.getUseDepartmentName());
        useDepId = asset.getUseDepartmentId();
        departmentCode = asset.getUseDepartmentCode();


        // A department object is built only when both an id and a name exist. Otherwise
        // useDepartment stays null and the department chooser opens with nothing preselected.
        if (useDepId != null && !TextUtils.isEmpty(asset.getUseDepartmentName())) {
            useDepartment = new NewDepartment();
            useDepartment.setId(asset.getUseDepartmentId());
            useDepartment.setCode(departmentCode);
            useDepartment.setName(asset.getUseDepartmentName());
        }

        tvUsePeople.setText(asset.getUser());
        UserEmployeeId = asset.getUserEmployeeId();

        // The employee object is built only with both an id and a name, for the same preselection
        // reason as the department.
        if (!TextUtils.isEmpty(UserEmployeeId) && !TextUtils.isEmpty(asset.getUser())) {
            employee = new NewEmployee();
            employee.setId(UserEmployeeId);
            employee.setEmployeeName(asset.getUser());
        }

        tvAddressType.setText(asset.getDistrictName());
        addressTypeId = asset.getDistrictId();
        addressTypeCode = asset.getDistrictCode();

        if (addressTypeId != null && !TextUtils.isEmpty(asset.getDistrictName())) {
            addressType = new NewAddressType();
            addressType.setId(asset.getDistrictId());
            addressType.setName(asset.getDistrictName());
            addressType.setCode(asset.getDistrictCode());
        }

        etAddress.setText(asset.getAddress());

        // Fixed list of asset sources with ids 1 to 5 and localized names. The loop takes the name
        // whose id equals asset.getSource(). For example, source 3 yields the lease string, and an
        // id outside 1 to 5 leaves the name empty.
        List<Source> sources = new ArrayList<>();
        sources.add(new Source(1l, getResources().getString(R.string.buy_in)));
        sources.add(new Source(2l, getResources().getString(R.string.self_built)));
        sources.add(new Source(3l, getResources().getString(R.string.lease)));
        sources.add(new Source(4l, getResources().getString(R.string.donate)));
        sources.add(new Source(5l, getResources().getString(R.string.other)));
        String sourceName = "";
        for (int i = 0; i < sources.size(); i++) {
            // This loop variable shadows the source field. The field itself is set only after the
            // loop, and only when a name was found.
            Source source = sources.get(i);
            if (source.getId() == asset.getSource()) {
                sourceName = source.getSourceName();
            }
        }

        tvSource.setText(sourceName);
        sourceID = asset.getSource();

        if (!TextUtils.isEmpty(sourceName)) {
            source = new Source();
            source.setId(sourceID);
            source.setSourceName(sourceName);
        }

        etRemark.setText(asset.getComment());

        // A picture path that contains "http" is used as is. Any other path is appended to the
        // fixed image host prefix before ImageLoader loads it.
        if (!TextUtils.isEmpty(asset.getPicturePath())) {
            String imgUrl = asset.getPicturePath().contains("http") ? asset.getPicturePath() : "https://pictures.example" + asset.getPicturePath();
            ImageLoader.getInstance().displayImage(imgUrl, imgAssetPhoto, MyApplication.displayImageOptions);
        }

        // A non-zero specification id that exists locally locks the same fields as a standard-spec
        // result (code 50003) would. The name, spec and unit keep the asset's own values here, and
        // only the spec label comes from the table.
        if (asset.getSpecificationId() != null && asset.getSpecificationId() != 0) {
            standardSpec = standardSpecDao.queryBuilder().where(StandardSpecDao.Properties.Id.eq(asset.getSpecificationId())).build().unique();
            if (standardSpec != null) {
                tvStandardSpec.setText(standardSpec.getSpecs());
                layoutAssetType.setEnabled(false);
                etAssetname.setEnabled(false);
                etAssetspecs.setEnabled(false);
                etMeasureunit.setEnabled(false);
                layoutCameraPhoto.setEnabled(false);
            }
        }
        // All three suggestion fields share one setup: an adapter over an initially empty list,
        // suggestions from the first typed character, and a drop-down 20dp narrower than the
        // screen.
        assetNameAutoCompleteAdapter = new StringAutoCompleteAdapter(mContext);
        assetNameAutoCompleteAdapter.setDatas(assetNameDatas);
        etAssetname.setAdapter(assetNameAutoCompleteAdapter);
        etAssetname.setThreshold(1);
        etAssetname.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20));

        // Fires for every text change, including setText from code such as the standard-spec
        // result. Each change sends one request.
        etAssetname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                autoCompleteAssetName(s.toString());
            }
        });

        assetSpaceAutoCompleteAdapter = new StringAutoCompleteAdapter(mContext);
        assetSpaceAutoCompleteAdapter.setDatas(assetSpaceDatas);
        etAssetspecs.setAdapter(assetSpaceAutoCompleteAdapter);
        etAssetspecs.setThreshold(1);
        etAssetspecs.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20));

        etAssetspecs.addTextChangedListener(new TextWatcher() {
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
    }

    /**
     * Chooses the plain-http demo server when quick experience is on, and the https server
     * otherwise, then asks for up to five names containing the text. Uri.encode escapes the input,
     * so "pump A" becomes nameContains=pump%20A. Responses can return in any order, so whichever
     * arrives last sets the list.
     */
    private void autoCompleteAssetName(String name) {
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url += "/v1/Asset/Name/AutoComplete?nameContains=" + Uri.encode(name) + "&length=5";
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
            public void onResponse(boolean isSuccess, AutoCompleteResponse response) {
                L.e(response.toString());
                if (isSuccess) {
                    // The list field is replaced with the server's list and handed to the adapter,
                    // then notifyDataSetChanged refreshes the drop-down.
                    assetNameDatas = response.getNames();
                    assetNameAutoCompleteAdapter.setDatas(assetNameDatas);
                    assetNameAutoCompleteAdapter.notifyDataSetChanged();
                }


            }

            // Errors are ignored, so the previous suggestions stay in place.
            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    /**
     * Same flow as autoCompleteAssetName, using the specs endpoint with the specsContains
     * parameter and reading response.getSpecs().
     */
    private void autoCompleteAssetSpace(String specs) {
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url += "/v1/Asset/Specs/AutoComplete?specsContains=" + Uri.encode(specs) + "&length=5";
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
            public void onResponse(boolean isSuccess, AutoCompleteResponse response) {
                L.e(response.toString());
                if (isSuccess) {
                    assetSpaceDatas = response.getSpecs();
                    assetSpaceAutoCompleteAdapter.setDatas(assetSpaceDatas);
                    assetSpaceAutoCompleteAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    /**
     * Same flow for addresses, reading response.getAddresses(). Clearing the address in onClick
     * also reaches here, with an empty string.
     */
    private void autoCompleteAssetAddress(String addressContains) {
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url += "/v1/Asset/Address/AutoComplete?addressContains=" + Uri.encode(addressContains) + "&length=5";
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
            public void onResponse(boolean isSuccess, AutoCompleteResponse response) {
                L.e(response.toString());
                if (isSuccess) {
                    assetAddressDatas = response.getAddresses();
                    assetAddressAutoCompleteAdapter.setDatas(assetAddressDatas);
                    assetAddressAutoCompleteAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    /**
     * Any result other than RESULT_OK returns at once, so a cancelled chooser or scan leaves every
     * field and label as it was. Each case then reads its own extra key and updates the object,
     * the id or code, and the label together.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        ArrayList<?> result;
        switch (requestCode) {
            case 1:
                // Called twice: with false it returns the full image path, and with true the
                // thumbnail path. Both files are decoded, and a failure only prints the stack
                // trace, leaving the earlier bitmap in place.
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
                // Base64 strings are built only in this branch. submitBasicMess checks the same
                // condition and sends them instead of the file paths.
                if (AppUtils.isDiffentPackageName(mContext, "com.syneren.physicalinventory")) {
                    photoBase64 = BitmapUtil.urlToBitmapBase64(bitmap);
                    thumbPhotoBase64 = BitmapUtil.urlToBitmapBase64(thumbBitmap);
                }
                // Message 1 makes mHandler show the decoded bitmap.
                mHandler.sendEmptyMessage(1);
                break;
            // The album result follows the same steps as the camera case, with request code 2.
            case 2:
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

                mHandler.sendEmptyMessage(1);
                break;
            // When the new company's id differs from filterCompanyId, the department is cleared
            // because it belonged to the old company. For example, with 7 stored, picking 9 clears
            // the department and picking 7 keeps it. An empty result clears both company and
            // department.
            case 10001: //使用公司
                result = (ArrayList<?>) data.getSerializableExtra("company");
                isHandChange = true;
                if (result != null && result.size() > 0) {
                    useCompany = (NewCompany) result.get(0);
                    if (filterCompanyId != useCompany.getId()) {
                        useDepartment = null;
                        useDepId = null;
                        departmentCode = "";
                        tvUseDep.setText("");
                    }
                    filterCompanyId = useCompany.getId();
                    tvUseCompany.setText(useCompany.getName());
                    useCompanyCode = useCompany.getCode();
                } else {
                    useCompany = null;
                    filterCompanyId = 0;
                    useCompanyCode = "";
                    tvUseCompany.setText("");
                    useDepartment = null;
                    useDepId = null;
                    tvUseDep.setText("");
                    departmentCode = "";
                }
                break;
            // An empty result clears the department but leaves the company alone.
            case 10002: //使用部门
                result = (ArrayList<?>) data.getSerializableExtra("department");
                isHandChange = true;
                if (result != null && result.size() > 0) {
                    useDepartment = (NewDepartment) result.get(0);
                    useDepId = useDepartment.getId();
                    departmentCode = useDepartment.getCode();
                    tvUseDep.setText(useDepartment.getName());
                } else {
                    useDepartment = null;
                    useDepId = null;
                    departmentCode = "";
                    tvUseDep.setText("");
                }
                break;
            // Only the owning company changes here. The use company is separate.
            case 10003: //拥有公司
                result = (ArrayList<?>) data.getSerializableExtra("company");
                if (result != null && result.size() > 0) {
                    ownCompany = (OwnCompany) result.get(0);
                    ownCompanyId = ownCompany.getId();
                    ownCompanyCode = ownCompany.getCode();
                    tvOwnCompany.setText(ownCompany.getName());
                } else {
                    ownCompany = null;
                    ownCompanyId = 0;
                    ownCompanyCode = "";
                    tvOwnCompany.setText("");
                }
                break;
            // A chosen type also resets the service life to the type's default. An empty result
            // clears the type and service life and removes every view in layoutProperty.
            case 10004: //资产类型
                result = (ArrayList<?>) data.getSerializableExtra("assetType");
                if (result != null && result.size() > 0) {
                    assetType = (NewAssetType) result.get(0);
                    assetTypeName = assetType.getName();
                    assetTypeId = assetType.getId();
                    assetTypeCode = assetType.getCode();
                    tvAssetType.setText(assetType.getName());
                    etUseYear.setText(String.valueOf(assetType.getServiceLife()));
                } else {
                    assetType = null;
                    assetTypeName = "";
                    assetTypeId = 0;
                    assetTypeCode = "";
                    tvAssetType.setText("");
                    etUseYear.setText("");
                    layoutProperty.removeAllViews();
                }
                break;
            // Sets the type only. The address text itself was already cleared in onClick before
            // the chooser opened.
            case 10005: //地址类型
                result = (ArrayList<?>) data.getSerializableExtra("addressType");
                if (result != null && result.size() > 0) {
                    addressType = (NewAddressType) result.get(0);
                    addressTypeId = addressType.getId();
                    addressTypeCode = addressType.getCode();
                    tvAddressType.setText(addressType.getName());
                } else {
                    addressType = null;
                    addressTypeId = null;
                    addressTypeCode = "";
                    tvAddressType.setText("");
                }
                break;
            // A cleared manager sets managerId to 0, the same value as none in initData.
            case 10006: //管理人
                result = (ArrayList<?>) data.getSerializableExtra("manager");
                if (result != null && result.size() > 0) {
                    manager = (Manager) result.get(0);
                    managerId = manager.getId();
                    tvManagePeople.setText(manager.getName());
                } else {
                    manager = null;
                    managerId = 0;
                    tvManagePeople.setText("");
                }
                break;
            // The source id is kept as a Long, and an empty result sets it to null.
            case 10011:
                result = (ArrayList<?>) data.getSerializableExtra("assetSource");
                if (result != null && result.size() > 0) {
                    source = (Source) result.get(0);
                    sourceID = source.getId();
                    tvSource.setText(source.getSourceName());
                } else {
                    source = null;
                    sourceID = null;
                    tvSource.setText("");
                }
                break;
            // The editor returns the whole custom-field JSON, which replaces the previous string.
            case 10024:
                customFields = data.getStringExtra("CustomFields");
                break;
            // With a company shown and isHandChange true, the person's department fills the
            // department only when the person is in that company and no department is set.
            // Otherwise the person's company and department overwrite the current ones. For
            // example, before any manual company pick, choosing someone in company 12 switches the
            // company to 12. The NewCompany built here has only an id and a name; its code is held
            // in useCompanyCode.
            case 50002:
                employee = (NewEmployee) data.getSerializableExtra("employee");
                if (employee != null) {
                    tvUsePeople.setText(employee.getEmployeeName());
                    UserEmployeeId = employee.getId();
                    if (!TextUtils.isEmpty(tvUseCompany.getText()) && isHandChange) {
                        if (employee.getCompanyId() == filterCompanyId) {
                            if (TextUtils.isEmpty(tvUseDep.getText())) {
                                useDepId = employee.getDepartmentId();
                                tvUseDep.setText(employee.getDepartmentName());
                                departmentCode = employee.getDepartmentCode();
                                if (useDepId != null && !TextUtils.isEmpty(employee.getDepartmentName())) {
                                    useDepartment = new NewDepartment();
                                    useDepartment.setId(employee.getDepartmentId());
                                    useDepartment.setName(employee.getDepartmentName());
                                    useDepartment.setCode(departmentCode);
                                }
                            }
                        }
                    } else {
                        filterCompanyId = employee.getCompanyId();
                        useCompanyCode = employee.getCompanyCode();
                        tvUseCompany.setText(employee.getCompanyName());

                        useCompany = new NewCompany();
                        useCompany.setId(employee.getCompanyId());
                        useCompany.setName(employee.getCompanyName());

                        useDepId = employee.getDepartmentId();
                        departmentCode = employee.getDepartmentCode();
                        tvUseDep.setText(employee.getDepartmentName());
                        if (useDepId != null && !TextUtils.isEmpty(employee.getDepartmentName())) {
                            useDepartment = new NewDepartment();
                            useDepartment.setId(employee.getDepartmentId());
                            useDepartment.setCode(departmentCode);
                            useDepartment.setName(employee.getDepartmentName());
                        }
                    }
                } else {
                    tvUsePeople.setText("");
                    UserEmployeeId = "";
                }
                break;
            // A spec fills the type, name, specs, unit, amount and service life, and disables
            // their editing. It also clears any new photo so submitBasicMess skips the upload. The
            // asset type is looked up locally from the spec's type id. An empty result unlocks and
            // clears all of these fields and removes the property views.
            case 50003:
                result = (ArrayList<?>) data.getSerializableExtra("StandardSpecs");
                if (result != null && result.size() > 0) {
                    standardSpec = (StandardSpec) result.get(0);
                    tvStandardSpec.setText(standardSpec.getSpecs());
                    tvAssetType.setText(standardSpec.getAssetTypeName());
                    layoutAssetType.setEnabled(false);
                    assetTypeId = standardSpec.getAssetTypeId();
                    assetType = assetTypeDao.queryBuilder().where(NewAssetTypeDao.Properties.Id.eq(assetTypeId)).build().unique();
                    assetTypeCode = assetType.getCode();
                    // This setText, like the specs one below, fires the suggestion watcher and
                    // sends a request.
                    etAssetname.setText(standardSpec.getAssetName());
                    etAssetname.setEnabled(false);
                    etAssetspecs.setText(standardSpec.getSpecs());
                    etAssetspecs.setEnabled(false);
                    etMeasureunit.setText(standardSpec.getMeasureUnit());
                    etMeasureunit.setEnabled(false);
                    etMoney.setText(String.valueOf(standardSpec.getMoney()));
                    etUseYear.setText(String.valueOf(assetType.getServiceLife()));
                    tvAddPhoto.setVisibility(View.GONE);
                    // The spec picture is shown only when both its thumbnail and full paths are
                    // set. Otherwise the default placeholder image is shown.
                    if (!TextUtils.isEmpty(standardSpec.getThumbPath()) && !TextUtils.isEmpty(standardSpec.getPicPath())) {
                        ImageLoader.getInstance().displayImage(standardSpec.getPicPath(), imgAssetPhoto, MyApplication.displayImageOptions);
                    } else {
                        imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
                    }
                    // With the image path empty, submitBasicMess skips the upload and keeps the
                    // asset's earlier media resource numbers.
                    photoBase64 = "";
                    thumbPhotoBase64 = "";
                    compressImageUrl = "";
                    thumbCompressImageUrl = "";
                    layoutCameraPhoto.setEnabled(false);
                } else {
                    standardSpec = null;
                    assetType = null;
                    tvStandardSpec.setText("");
                    tvAssetType.setText("");
                    layoutAssetType.setEnabled(true);
                    assetTypeId = 0;
                    assetTypeCode = "";
                    etAssetname.setText("");
                    etAssetname.setEnabled(true);
                    etAssetspecs.setText("");
                    etAssetspecs.setEnabled(true);
                    etMeasureunit.setText("");
                    etMeasureunit.setEnabled(true);
                    etMoney.setText("");
                    etUseYear.setText("");
                    tvAddPhoto.setVisibility(View.VISIBLE);
                    imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_takephoto_dotted));
                    layoutProperty.removeAllViews();
                    layoutCameraPhoto.setEnabled(true);
                }
                break;
            // Hand-entered SN from ScanBarcodeHandInputActivity, started by setSNNum under this
            // same request code.
            case 100:
                if (data == null) return;
                String scanNewSNNo = data.getStringExtra("ScanBarcode");
                etSNNum.setText(scanNewSNNo);
                break;
            // Hand-entered asset barcode, started by setBarcode under code 101.
            case 101:
                if (data == null) return;
                String scanBarcode = data.getStringExtra("ScanBarcode");
                tvAssetBarcode.setText(scanBarcode);
                break;
        }

    }

    /**
     * Request code 2 must match the album case in onActivityResult.
     */
    public void takePhotoForAlbum() {
        camearAndAlbum.openAlbum(this, 2);
    }

    /**
     * Request code 1 must match the camera case in onActivityResult.
     */
    private void takePhotoForCamera() {
        camearAndAlbum.openCamera(this, 1);
    }

    @Override
    public void addProperty(ExtensionField filed) {

    }

    /**
     * Opens the camera scanner. A decoded result closes the capture screen and writes the cleaned
     * code into etSNNum directly, so it never passes through onActivityResult. Switching to hand
     * input starts ScanBarcodeHandInputActivity from this fragment with the given request code.
     * FLAG_ACTIVITY_NO_HISTORY keeps that screen off the back stack.
     */
    private void setSNNum(int requestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String result) {
                // The callback's context is cast to CaptureActivity so finishScan can close the
                // scanner screen.
                CaptureActivity mActivity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(mActivity);
                String newBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                if (newBarcode != null) {
                    etSNNum.setText(newBarcode);
                }
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {

            }
        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity activity) {
                Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivityForResult(intent, requestCode);
            }
        });
    }

    /**
     * Same flow as setSNNum, but the result goes to tvAssetBarcode and hand input returns under
     * code 101.
     */
    private void setBarcode(int requestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String result) {
                CaptureActivity mActivity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(mActivity);
                String newBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                if (newBarcode != null) {
                    tvAssetBarcode.setText(newBarcode);
                }
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {

            }
        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity activity) {
                Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivityForResult(intent, requestCode);
            }
        });
    }

    /**
     * Sends each clicked view to its scanner, popup, dialog or chooser. Every chooser gets the
     * current pick so it can preselect, and its result returns under the request code named here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // There are three scan paths. The isChengWei device scans straight into etSNNum. The
            // isYouBoXun path sets the target view and starts decoding, with the result arriving
            // in the callback set in onResume. Any other device uses the camera scan, which on
            // Android 6 and later asks for camera and phone-state permissions first, under code
            // 100.
            case R.id.imgSnNoCamera:
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan(etSNNum);
                } else if (MyApplication.getInstance().isYouBoXun()) {
                    oemHongWaiScanUtils.setView(etSNNum);
                    MyApplication.mScanManager.startDecode();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                            // The dialog's button calls requestPermissions with code 100.
                            // onRequestPermissionsResult then starts setSNNum(100) when the camera
                            // was granted.
                            DialogRequestPermission.showDialog(mContext, permissions, view -> requestPermissions(permissions, 100));
                        } else {
                            setSNNum(100);
                        }
                    } else {
                        setSNNum(100);
                    }
                }
                break;
            // Same three paths as the SN icon, targeting tvAssetBarcode with code 101.
            case R.id.imgBarcodeCamera:
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan(tvAssetBarcode);
                } else if (MyApplication.getInstance().isYouBoXun()) {
                    oemHongWaiScanUtils.setView(tvAssetBarcode);
                    MyApplication.mScanManager.startDecode();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                            DialogRequestPermission.showDialog(mContext, permissions, view -> requestPermissions(permissions, 101));
                        } else {
                            setBarcode(101);
                        }
                    } else {
                        setBarcode(101);
                    }
                }
                break;
            // A bottom popup offers camera or album. Camera asks for permission under code 99 and
            // album under code 98, and each listener dismisses the popup before anything else.
            case R.id.layoutCameraPhoto:
                PublicPopupWindow pop = new PublicPopupWindow(mActivity);
                pop.setCameraListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        pop.dismiss();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                                DialogRequestPermission.showDialog(mContext, permissions, dialogView -> requestPermissions(permissions, 99));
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
                    public void onClick(View view) {

                        pop.dismiss();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                                DialogRequestPermission.showDialog(mContext, permissions, dialogView -> requestPermissions(permissions, 98));
                            } else {
                                takePhotoForAlbum();
                            }
                        } else {
                            takePhotoForAlbum();
                        }
                    }
                });
                pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            // The current type is passed as a one-element list under "assetType", the same key the
            // result is read from.
            case R.id.layoutAssetType:
                Intent assetType = new Intent(mContext, ChooseAssetTypeActivity.class);
                if (this.assetType != null) {
                    List<NewAssetType> assetTypes = new ArrayList<>();
                    assetTypes.add(this.assetType);
                    assetType.putExtra("assetType", (Serializable) assetTypes);
                }
                startActivityForResult(assetType, 10004);
                break;
            case R.id.layoutUseCompany:
                Intent useCompany = new Intent(mContext, ChooseCompanyActivity.class);
                if (this.useCompany != null) {
                    List<NewCompany> companies = new ArrayList<>();
                    companies.add(this.useCompany);
                    useCompany.putExtra("company", (Serializable) companies);
                }
                startActivityForResult(useCompany, 10001);
                break;
            // A department can be picked only after a use company is shown. The company id goes as
            // a string, so 9 is sent as "9".
            case R.id.layoutUseDep:
                if (TextUtils.isEmpty(tvUseCompany.getText().toString().trim())) {
                    Toast.makeText(mContext, mContext.getString(R.string.toast_pormpt_select_company), Toast.LENGTH_LONG).show();
                    return;
                }
                Intent department = new Intent(mContext, ChooseDepartmentActivity.class);
                department.putExtra("companyId", String.valueOf(filterCompanyId));
                if (this.useDepartment != null) {
                    List<NewDepartment> departments = new ArrayList<>();
                    departments.add(this.useDepartment);
                    department.putExtra("department", (Serializable) departments);
                }
                startActivityForResult(department, 10002);
                break;
            case R.id.layoutManagePeople:
                Intent people = new Intent(mContext, ChooseManagerActivity.class);
                if (this.manager != null) {
                    List<Manager> managers = new ArrayList<>();
                    managers.add(this.manager);
                    people.putExtra("manager", (Serializable) managers);
                }
                startActivityForResult(people, 10006);
                break;
            // The date dialog writes straight into tvBuyDate. submitBasicMess later saves that
            // text as the purchase date.
            case R.id.layoutBuyDate:
                DateFormatUtil.dateDialog(mContext, tvBuyDate).show();
                break;
            case R.id.layoutOwnCompany:
                Intent ownCompany = new Intent(mContext, ChooseOwnCompanyActivity.class);
                if (this.ownCompany != null) {
                    List<OwnCompany> companies = new ArrayList<>();
                    companies.add(this.ownCompany);
                    ownCompany.putExtra("company", (Serializable) companies);
                }
                startActivityForResult(ownCompany, 10003);
                break;
            // The address text is cleared before the chooser opens, so it stays cleared even if
            // the chooser is cancelled, and the address watcher fires with an empty string.
            case R.id.layoutAddressType:
                etAddress.setText("");
                Intent addressType = new Intent(mContext, ChooseAddressTypeActivity.class);
                if (this.addressType != null) {
                    List<NewAddressType> addressTypes = new ArrayList<>();
                    addressTypes.add(this.addressType);
                    addressType.putExtra("addressType", (Serializable) addressTypes);
                }
                startActivityForResult(addressType, 10005);
                break;
            // Unlike the other choosers, this one gets company, department and employee as single
            // objects, not lists. The result is read in case 50002.
            case R.id.layoutUsePeople:
                Intent usePeople = new Intent(mContext, ChooseEmployeeOtherActivity.class);
                if (this.useCompany != null)
                    usePeople.putExtra("company", this.useCompany);
                if (this.useDepartment != null)
                    usePeople.putExtra("department", this.useDepartment);
                if (this.employee != null)
                    usePeople.putExtra("employee", this.employee);
                startActivityForResult(usePeople, 50002);
                break;
            // The dialog gets the type name and id. The name is empty until the type chooser has
            // returned.
            case R.id.layoutAddProperty:
                Bundle bundle = new Bundle();
                bundle.putString("typeName", assetTypeName);
                bundle.putLong("typeId", assetTypeId);
                AddPorpertyFragment addPorpertyFragment = new AddPorpertyFragment();
                addPorpertyFragment.setArguments(bundle);
                addPorpertyFragment.show(getChildFragmentManager(), AddPorpertyFragment.class.getSimpleName());
                break;
            case R.id.layoutSource:
                Intent source = new Intent(mContext, ChooseAssetSourceActivity.class);
                if (this.source != null) {
                    List<Source> sources = new ArrayList<>();
                    sources.add(this.source);
                    source.putExtra("assetSource", (Serializable) sources);
                }
                startActivityForResult(source, 10011);
                break;
            // The current asset type, possibly null, goes to the spec chooser, and any current
            // spec is passed as a one-element list.
            case R.id.layoutStandardSpec:
                Intent standardSpec = new Intent(mContext, ChooseStandardSpecActivity.class);
                standardSpec.putExtra("assetType", this.assetType);
                if (this.standardSpec != null) {
                    List<StandardSpec> standardSpecs = new ArrayList<>();
                    standardSpecs.add(this.standardSpec);
                    standardSpec.putExtra("StandardSpec", (Serializable) standardSpecs);
                }
                startActivityForResult(standardSpec, 50003);
                break;
            // Opens the custom-field editor with the fixed form id, the asset id, the current JSON
            // and type code, in editable mode. Its result comes back under 10024.
            case R.id.rootOtherFeild:
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "ec2826ca-08ac-4eba-a629-ac2ce7b4f2a5");
                intent.putExtra("assetId", asset.getId());
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("AssetTypeCode", assetTypeCode);
                intent.putExtra("ReadOnly", false);
                intent.putExtra("AssetExt", true);
                startActivityForResult(intent, 10024);
                break;
        }
    }


    /**
     * Only the first grant result is checked. For codes 99, 100 and 101 that is CAMERA, so
     * phone-state alone does not block the action. Unknown codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 98:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhotoForAlbum();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_album_denied));
                }
                break;
            case 99:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhotoForCamera();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_camera_denied));
                }
                break;
            case 100:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setSNNum(100);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            case 101:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setBarcode(101);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Bound to the main looper, so the bitmap is set on the UI thread. A null or empty bitmap
     * leaves the current image unchanged.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (bitmap != null && bitmap.getByteCount() > 0) {
                        imgAssetPhoto.setImageBitmap(bitmap);
                    }
                    break;
            }
        }
    };

    /**
     * Checks the required labels and fields in a fixed order. The first one that is empty shows a
     * toast, sends -1 to the host and stops. Service life above 1200 is rejected, so "1201" fails
     * and "1200" passes. When judgRequired returns true, the method returns before newAsset is
     * touched.
     */
    public void submitBasicMess() {
        if (TextUtils.isEmpty(tvAssetType.getText())) {
            T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.text_asset_category_item));
            mActivity.mHandler.sendEmptyMessage(-1);
            return;
        } else if (TextUtils.isEmpty(etAssetname.getText().toString().trim())) {
            T.showShort(mContext, mContext.getString(R.string.asset_name) + mContext.getString(R.string.text_no_null));
            mActivity.mHandler.sendEmptyMessage(-1);
            return;
        } else if (TextUtils.isEmpty(tvOwnCompany.getText())) {
            T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.manage_company));
            mActivity.mHandler.sendEmptyMessage(-1);
            return;
        } else if (TextUtils.isEmpty(tvBuyDate.getText())) {
            T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.buy_date));
            mActivity.mHandler.sendEmptyMessage(-1);
            return;
        } else if (TextUtils.isEmpty(tvUseCompany.getText())) {
            T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.use_company));
            mActivity.mHandler.sendEmptyMessage(-1);
            return;
        } else if (TextUtils.isEmpty(tvAddressType.getText())) {
            T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.address_type));
            mActivity.mHandler.sendEmptyMessage(-1);
            return;
        } else if (TextUtils.isEmpty(tvManagePeople.getText())) {
            T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.manage_people));
            mActivity.mHandler.sendEmptyMessage(-1);
            return;
        } else if (TextUtils.isEmpty(tvSource.getText())) {
            T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.source));
            mActivity.mHandler.sendEmptyMessage(-1);
            return;
        } else if (TextUtils.isEmpty(etUseYear.getText())) {
            T.showShort(mContext, mContext.getString(R.string.please_input) + mContext.getString(R.string.use_limit));
            mActivity.mHandler.sendEmptyMessage(-1);
            return;
        } else if (!TextUtils.isEmpty(etUseYear.getText().toString().trim()) && Integer.parseInt(etUseYear.getText().toString().trim()) > 1200) {
            T.showShort(mContext, mContext.getString(R.string.prompt_use_year_too_big));
            mActivity.mHandler.sendEmptyMessage(-1);
            return;
        }

        if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, assetTypeCode, "ec2826ca-08ac-4eba-a629-ac2ce7b4f2a5", "")) {
            return;
        }

        // The form is copied into newAsset. The purchase date is stored as the yyyy-MM-dd text of
        // the label, not as seconds.
        newAsset.setBarcode(tvAssetBarcode.getText().toString());
        newAsset.setAssetTypeCode(assetTypeCode);
        newAsset.setName(etAssetname.getText().toString());
        newAsset.setSpecs(etAssetspecs.getText().toString());
        newAsset.setSn(etSNNum.getText().toString());
        newAsset.setMeasureUnit(etMeasureunit.getText().toString());
        // An empty money field becomes null; "12.5" becomes 12.5.
        Double newAmount = TextUtils.isEmpty(etMoney.getText()) ? null : Double.parseDouble(etMoney.getText().toString());
        newAsset.setAmount(newAmount);
        newAsset.setOwnCompanyCode(ownCompanyCode);
        newAsset.setSupervisorId(managerId);
        newAsset.setPurchasedDate(tvBuyDate.getText().toString());
        newAsset.setUseCompanyCode(useCompanyCode);
        newAsset.setUseDepartmentCode(departmentCode);
        newAsset.setUserEmployeeId(UserEmployeeId);
        newAsset.setDistrictCode(addressTypeCode);
        newAsset.setAddress(etAddress.getText().toString());
        // Empty text maps to 0, though the checks above have already rejected an empty field.
        int serviceLift = Integer.parseInt(etUseYear.getText().toString().length() > 0 ? etUseYear.getText().toString() : "0");
        newAsset.setServiceLife(serviceLift);
        newAsset.setSource(sourceID.intValue());
        // Saves the specification id only while a standard spec is set, and null otherwise.
        newAsset.setSpecificationId(standardSpec != null ? standardSpec.getId() : null);
        newAsset.setDataJson(customFields);
        newAsset.setComment(etRemark.getText().toString());

        // The asset's existing media numbers are kept first, so saving without a new photo keeps
        // the old picture. The upload callbacks overwrite them.
        newAsset.setPictureMediaResourceNo(asset.getPictureMediaResourceNo());
        newAsset.setThumbnailMediaResourceNo(asset.getThumbnailMediaResourceNo());


        // The upload runs only with a new photo. The maps and fileLengths lists are in the same
        // order: full image first, then thumbnail. The package-check branch sends base64 as
        // MediaUploadType.PRIVATE, and the other branch sends file paths as OSS. Success sends 2
        // and failure sends -1.
        if (!TextUtils.isEmpty(compressImageUrl)) {
            if (AppUtils.isDiffentPackageName(mContext, "com.syneren.physicalinventory")) {
                List<Map<String, Object>> maps = new ArrayList<>();
                List<Long> fileLengths = new ArrayList<>();
                Map<String, Object> map = new HashMap<>();
                map.put("isThumb", false);
                map.put("base64", photoBase64);
                maps.add(map);
                fileLengths.add(new File(compressImageUrl).length());
                Map<String, Object> thumbMap = new HashMap<>();
                thumbMap.put("isThumb", true);
                thumbMap.put("base64", thumbPhotoBase64);
                maps.add(thumbMap);
                fileLengths.add(new File(thumbCompressImageUrl).length());
                MediaUtils mediaUtils = new MediaUtils(mContext);
                mediaUtils.setPrivateCallBack(new MediaUtils.UploadPrivateCloudSuccessCallBack() {
                    @Override
                    public void successTo(List<Map<String, Object>> maps) {
                        // Each returned map's isThumb picks which pair of fields to set. An entry
                        // with isThumb true, objectKey k and serialNo s sets the thumbnail path to
                        // k and its resource number to s.
                        for (int i = 0; i < maps.size(); i++) {
                            Map<String, Object> map = maps.get(i);
                            boolean isThumb = (boolean) map.get("isThumb");
                            String objectKey = map.get("objectKey").toString();
                            String serialNo = map.get("serialNo").toString();
                            if (isThumb) {
                                newAsset.setThumbnailPath(objectKey);
                                newAsset.setThumbnailMediaResourceNo(serialNo);
                            } else {
                                newAsset.setPicturePath(objectKey);
                                newAsset.setPictureMediaResourceNo(serialNo);
                            }
                        }
                        mActivity.mHandler.sendEmptyMessage(2);
                    }

                    @Override
                    public void errorTo() {
                        mActivity.mHandler.sendEmptyMessage(-1);
                    }
                });
                mediaUtils.getOSSMessage(MediaResourceType.ASSET_IN_STORAGE, MediaUtils.MediaUploadType.PRIVATE, maps, fileLengths);
            } else {
                MediaUtils mediaUtils = new MediaUtils(mContext);
                List<Map<String, Object>> maps = new ArrayList<>();
                List<Long> fileLengths = new ArrayList<>();
                Map<String, Object> map = new HashMap<>();
                map.put("isThumb", false);
                map.put("picUrl", compressImageUrl);
                maps.add(map);
                fileLengths.add(new File(compressImageUrl).length());
                Map<String, Object> thumbMap = new HashMap<>();
                thumbMap.put("isThumb", true);
                thumbMap.put("picUrl", thumbCompressImageUrl);
                maps.add(thumbMap);
                fileLengths.add(new File(thumbCompressImageUrl).length());
                mediaUtils.setCallBack(new MediaUtils.UploadSuccessCallBack() {
                    @Override
                    public void successTo(List<Map<String, Object>> maps) {
                        // This branch gets only serial numbers back, so only the media resource
                        // numbers change and the picture paths keep their values.
                        for (int i = 0; i < maps.size(); i++) {
                            Map<String, Object> map = maps.get(i);
                            boolean isThumb = (boolean) map.get("isThumb");
                            String serialNo = map.get("serialNo").toString();
                            if (isThumb) {
                                newAsset.setThumbnailMediaResourceNo(serialNo);
                            } else {
                                newAsset.setPictureMediaResourceNo(serialNo);
                            }
                        }
                        mActivity.mHandler.sendEmptyMessage(2);
                    }

                    @Override
                    public void errorTo() {
                        mActivity.mHandler.sendEmptyMessage(-1);
                    }
                });
                mediaUtils.getOSSMessage(MediaResourceType.ASSET_IN_STORAGE, MediaUtils.MediaUploadType.OSS, maps, fileLengths);
            }
        } else {
            // With no new photo, success is signalled at once, without any upload.
            mActivity.mHandler.sendEmptyMessage(2);
        }
    }

    /**
     * Deletes the temporary image files once the view is gone. A failed delete only prints its
     * stack trace.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
    }

}
