/*
 * Collects the basic fields of a new asset on one form and, on submit, copies them into the
 * NewManageAsset passed in the arguments. The user can type values, take server autocomplete
 * suggestions, scan codes, add a photo, or pick items in chooser activities. Each chooser starts
 * with startActivityForResult under its own request code, and onActivityResult writes the chosen
 * item into both a field and its TextView. Those TextViews are what submitBasicMess checks for
 * required values. Company, department and employee picks affect one another through
 * filterCompanyId and isHandChange. submitBasicMess posts 2 to the host activity's handler on
 * success, after any photo upload, and -1 when a check or an upload fails; a failed custom-field
 * check posts nothing.
 */
package com.syneren.physicalinventory.ui.manage.activity.asset;

import android.Manifest;
import android.annotation.SuppressLint;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Implements View.OnClickListener so that a single onClick switch handles every tappable row and
 * icon registered in initView.
 */
public class AddAssetBasicMessageFragment extends BaseAddAssetMessageFragment implements AddPropertyCallBack, View.OnClickListener {

    /**
     * Shows one of three things: the photo decoded after a camera or album result, a standard
     * spec's picture, or a placeholder drawable.
     */
    private ImageView imgAssetPhoto;
    private TextView tvAssetType, tvUseCompany, tvAddressType, tvSource, tvUseDep, tvBuyDate, tvOwnCompany, tvManagePeople, tvAddPhoto, tvUsePeople, tvStandardSpec;
    private EditText etAssetBarcode, etSNNum, etMeasureunit, etMoney, etUseYear, etRemark;
    /**
     * AutoCompleteTextViews whose suggestion lists are replaced by the server responses handled in
     * autoCompleteAssetName, autoCompleteAssetSpace and autoCompleteAssetAddress.
     */
    private AutoCompleteTextView etAssetname, etAssetspecs, etAddress;
    /**
     * Full-size and thumbnail images decoded from the two compressed files produced after a camera
     * or album result. The handler displays only the full one, and both feed the base64 strings
     * used on the private-cloud upload path.
     */
    private Bitmap bitmap, thumbBitmap;
    /**
     * layoutAssetType and layoutCameraPhoto are disabled while a standard spec is chosen and
     * enabled again when the spec is cleared.
     */
    private LinearLayout layoutProperty, layoutAssetType, layoutCameraPhoto,rootOtherFeild;
    /**
     * Created in initData with the host activity. It launches the camera (request 1) or the album
     * (request 2) and later resolves the returned data into compressed file paths, so it must
     * exist before any photo tap.
     */
    private PhotoUtils.CamearAndAlbum camearAndAlbum;
    private String assetTypeName = "";
    /**
     * assetTypeId is 0 when no type is chosen. managerId is 0 when no supervisor is chosen and is
     * what submitBasicMess sends as the supervisor id.
     */
    private long assetTypeId, managerId = 0;
    /**
     * Id of the current use company, or 0 after the company is cleared. It is sent as a string to
     * the department chooser and compared with a picked employee's company id to decide whether to
     * take over that employee's department.
     */
    private long filterCompanyId;//可使用公司
    /**
     * Code strings stay empty when nothing is chosen, and submitBasicMess copies them into the
     * asset as they are.
     */
    private String assetTypeCode = "";
    private String addressTypeCode = "";
    private String companyCode = "";
    private String departmentCode = "";
    private String ownCompanyCode = "";
    /**
     * Id of the chosen user employee, set from the employee chooser result and emptied when that
     * chooser returns no employee.
     */
    private String UserEmployeeId = "";
    /**
     * Paths of the compressed full and thumbnail photo files. A non-empty compressImageUrl is what
     * makes submitBasicMess upload a photo, and onDestroyView deletes both files. Choosing a
     * standard spec blanks both paths.
     */
    private String compressImageUrl = "", thumbCompressImageUrl = "";
    /**
     * Filled only when AppUtils.isDiffentPackageName returns true. That is the same condition
     * under which submitBasicMess takes the private-cloud branch that sends these strings.
     */
    private String photoBase64 = "", thumbPhotoBase64 = "";
    /**
     * Raw string returned by CustomFieldActivity under "CustomFields", null until that screen
     * returns OK. It is handed back to that screen when it reopens, checked by judgRequired and
     * stored through setDataJson.
     */
    private String customFields;
    /**
     * Local database access used to load the full NewAssetType by id when a standard spec is
     * chosen.
     */
    private NewAssetTypeDao assetTypeDao;
    private Map<Long, View> propertyMap = new HashMap<>();
    /**
     * Code passed in the arguments; initData puts it into the barcode box, the SN box, or both,
     * according to the two scan-fill flags.
     */
    private String scanBarcode = "";
    /**
     * Suggestion lists. Each successful server response replaces a list reference, and the new
     * list is handed to its adapter.
     */
    private List<String> assetNameDatas = new ArrayList<String>();
    private List<String> assetSpaceDatas = new ArrayList<String>();
    private List<String> assetAddressDatas = new ArrayList<String>();
    private StringAutoCompleteAdapter assetNameAutoCompleteAdapter;
    private StringAutoCompleteAdapter assetSpaceAutoCompleteAdapter;
    private StringAutoCompleteAdapter assetAddressAutoCompleteAdapter;
    /**
     * Object passed in under the "asset" argument. submitBasicMess fills it in place, and for
     * photo uploads also from the upload callbacks, so the host should read it only after message
     * 2 arrives.
     */
    private NewManageAsset asset;
    /**
     * Flags from the arguments that tell initData which box receives scanBarcode.
     */
    private boolean isScanFillAssetBarcode, isScanFillAssetSN;
    private LinearLayout layoutAddProperty, layoutAssetName, layoutAssetSpace, layoutOwnCompany, layoutManagePeople;
    private LinearLayout layoutBuyDate, layoutUseCompany, layoutUseDep, layoutUsePeople;
    private LinearLayout layoutAddressType, layoutAddress, layoutSource, layoutStandardSpec;
    /**
     * Becomes true once the user picks or clears a use company or department in a chooser, and
     * this class never sets it back to false. While it is false, picking an employee overwrites
     * the company and department with the employee's own.
     */
    private boolean isHandChange = false;
    /**
     * Stays an empty list until the custom-field fetch in onCreateView succeeds, so a submit
     * before then validates against no required custom fields.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();

    //选择的数据
    private NewAssetType assetType;
    /**
     * Current selections from the chooser activities. Each is sent back to its chooser so the
     * chooser can preselect it, and each becomes null when its chooser returns an empty list.
     */
    private Manager manager;
    private NewCompany useCompany;
    private NewDepartment useDepartment;
    private NewAddressType addressType;
    private Source source;
    /**
     * Boxed Long so that clearing the source can set it to null. initData defaults it to id 1, the
     * first of five local entries.
     */
    private Long sourceID;
    private OwnCompany ownCompany;
    private NewEmployee employee;
    private StandardSpec standardSpec;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call runs first because mView, mContext and mActivity, used below, are not
        // assigned anywhere in this class.
        super.onCreateView(inflater, container, savedInstanceState);
        assetTypeDao = MyApplication.getInstance().getDaoSession().getNewAssetTypeDao();
        // The arguments must be read before initView and initData, because initData places
        // scanBarcode according to these flags. getArguments() is dereferenced directly, so this
        // fragment must be created with a Bundle.
        asset = (NewManageAsset) getArguments().getSerializable("asset");
        isScanFillAssetBarcode = getArguments().getBoolean("isScanFillAssetBarcode");
        isScanFillAssetSN = getArguments().getBoolean("isScanFillAssetSN");
        scanBarcode = getArguments().getString("scanBarcode");
        // The scanner helper must exist before onResume registers its callback and before onClick
        // calls setView on it.
        oemHongWaiScanUtils = new OEMHongWaiScanUtils(mContext);
        initView(mView);
        initData();

        // Fetches the custom-field definitions for the form id passed here (twice) and replaces
        // requiredKeys asynchronously on success. The view is returned without waiting for the
        // fetch.
        EncodeCustomFieldUtils.getUserDefined(mContext, "ec2826ca-08ac-4eba-a629-ac2ce7b4f2a5", "ec2826ca-08ac-4eba-a629-ac2ce7b4f2a5", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD,
                new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
                    @Override
                    public void onSuccess() {
                        // Copies the static EncodeCustomFieldUtils.customFields rather than a
                        // callback argument, so requiredKeys gets whatever that shared field holds
                        // when this callback runs.
                        requiredKeys = EncodeCustomFieldUtils.customFields;
                    }
                });

        return mView;
    }

    /**
     * Created in onCreateView. It is used only when isYouBoXun() is true, to receive scan results
     * for the box set through setView in onClick.
     */
    OEMHongWaiScanUtils oemHongWaiScanUtils;

    @Override
    public void onResume() {
        super.onResume();
        // Scanner hooks are attached on every resume and detached in onPause, so scans reach this
        // form only while it is in the foreground. In this branch the callback's view is the
        // EditText that onClick passed to startScan.
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {
                @Override
                public void getBarcode(View view, String barcodeString) {
                    // A null result leaves the box unchanged. A non-null one replaces its text,
                    // which also fires that box's listeners.
                    String code = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcodeString);
                    if (code != null) {
                        ((EditText) view).setText(code);
                    }
                }

                @Override
                public void getBarcode(String barcodeString) {

                }

                @Override
                public void getBarcode(int requestCode, String barcodeString) {

                }
            });
        }
        if (MyApplication.getInstance().isYouBoXun()) {
            // The callback's view is the one last passed to setView in onClick, either etSNNum or
            // etAssetBarcode, which is why the cast to EditText holds.
            oemHongWaiScanUtils.setOemHongWaiScanBarcodeCallBack(new OEMHongWaiScanUtils.OEMHongWaiScanBarcodeCallBack() {
                @Override
                public void onScanSuccess(View view, String barcode) {
                    String scanBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    if (scanBarcode != null) {
                        ((EditText) view).setText(scanBarcode);
                    }
                }

                @Override
                public void onScanSuccess(int requestCode, String barcodeString) {

                }

                @Override
                public void onScanSuccess(String barcodeString) {

                }
            });
            // registerReceiver(true) here is paired with registerReceiver(false) in onPause, so
            // the receiver is active only between resume and pause.
            oemHongWaiScanUtils.registerReceiver(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (MyApplication.getInstance().isChengWei()) {
            // stopScan pairs with the open call made in onResume for the same device branch.
            MyApplication.getInstance().getBarcode2D().stopScan();
        }
        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.registerReceiver(false);
        }
    }

    /**
     * Binds every view from the layout and routes the clickable rows and icons to onClick. It must
     * run before initData, which writes into these views.
     */
    private void initView(View view) {
        etAssetBarcode = view.findViewById(R.id.etAssetBarcode);
        ImageView imgBarcodeCamera = view.findViewById(R.id.imgBarcodeCamera);
        layoutAssetName = view.findViewById(R.id.layoutAssetName);
        layoutAssetSpace = view.findViewById(R.id.layoutAssetSpace);
        layoutAddProperty = view.findViewById(R.id.layoutAddProperty);
        layoutOwnCompany = view.findViewById(R.id.layoutOwnCompany);
        layoutManagePeople = view.findViewById(R.id.layoutManagePeople);
        layoutBuyDate = view.findViewById(R.id.layoutBuyDate);
        layoutUseCompany = view.findViewById(R.id.layoutUseCompany);
        layoutUseDep = view.findViewById(R.id.layoutUseDep);
        layoutUsePeople = view.findViewById(R.id.layoutUsePeople);
        layoutAddressType = view.findViewById(R.id.layoutAddressType);
        layoutAddress = view.findViewById(R.id.layoutAddress);
        layoutSource = view.findViewById(R.id.layoutSource);
        tvAssetType = view.findViewById(R.id.tvAssetType);
        etAssetname = view.findViewById(R.id.etAssetName);
        layoutAssetType = view.findViewById(R.id.layoutAssetType);
        etAssetspecs = view.findViewById(R.id.etAssetSpace);
        etSNNum = view.findViewById(R.id.etSNNum);
        etMeasureunit = view.findViewById(R.id.etMeasureUnit);
        ImageView imgSnNoCamera = view.findViewById(R.id.imgSnNoCamera);
        tvManagePeople = view.findViewById(R.id.tvManagePeople);
        tvBuyDate = view.findViewById(R.id.tvBuyDate);
        tvUseCompany = view.findViewById(R.id.tvUseCompany);
        tvUseDep = view.findViewById(R.id.tvUseDep);
        tvUsePeople = view.findViewById(R.id.tvUsePeople);
        tvAddressType = view.findViewById(R.id.tvAddressType);
        etAddress = view.findViewById(R.id.etAddress);
        etUseYear = view.findViewById(R.id.etUseYear);
        tvSource = view.findViewById(R.id.tvSource);
        etMoney = view.findViewById(R.id.etMoney);
        tvOwnCompany = view.findViewById(R.id.tvOwnCompany);
        layoutCameraPhoto = view.findViewById(R.id.layoutCameraPhoto);
        imgAssetPhoto = view.findViewById(R.id.imgAssetPhoto);
        etRemark = view.findViewById(R.id.etRemark);
        layoutProperty = view.findViewById(R.id.layoutProperty);
        layoutStandardSpec = view.findViewById(R.id.layoutStandardSpec);
        tvStandardSpec = view.findViewById(R.id.tvStandardSpec);
        tvAddPhoto = view.findViewById(R.id.tvAddPhoto);
        rootOtherFeild = view.findViewById(R.id.rootOtherFeild);
        // The name, specs and address rows are not registered here, because their text boxes are
        // typed into directly.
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
     * Sets the defaults in this order: scanned code, money filter, photo helper, focus, today's
     * date, source id 1, first use company, first own company, the logged-in manager, and finally
     * the three autocomplete boxes. Each default goes into both the field and its TextView, since
     * submitBasicMess checks the TextViews.
     */
    private void initData() {
        if (isScanFillAssetBarcode) {
            //通过资产条码扫描进入资产简要信息
            etAssetBarcode.setText(scanBarcode);
        }
        if (isScanFillAssetSN) {
            etSNNum.setText(scanBarcode);
        }
        InputFilter[] filters = {new CashierInputFilter()};
        // Money input passes through CashierInputFilter. When the box is not empty,
        // submitBasicMess later parses its text with Double.parseDouble.
        etMoney.setFilters(filters);
        // The photo helper is built here, so any photo tap depends on initData having run.
        camearAndAlbum = new PhotoUtils.CamearAndAlbum(mActivity);
        etAssetname.setFocusable(true);
        etAssetname.setFocusableInTouchMode(true);
        etAssetname.requestFocus();
        //默认当前时间
        tvBuyDate.setText(DateFormatUtil.getCurrentDoubleDate());
        //资产来源模拟数据填充
        List<Source> list = new ArrayList<>();
        // Five fixed sources with ids 1 to 5 and localized names. Only the first is used, as the
        // default; the list is not kept, because the source chooser returns its own Source
        // objects.
        list.add(new Source(1L, getResources().getString(R.string.buy_in)));
        list.add(new Source(2L, getResources().getString(R.string.self_built)));
        list.add(new Source(3L, getResources().getString(R.string.lease)));
        list.add(new Source(4L, getResources().getString(R.string.donate)));
        list.add(new Source(5L, getResources().getString(R.string.other)));
        source = list.get(0);
        sourceID = source.getId();
        tvSource.setText(source.getSourceName());
        // A null or empty use-company list leaves the use company blank, which submitBasicMess
        // then reports as missing. Otherwise the first entry also sets filterCompanyId, which the
        // department chooser needs. isHandChange stays false, so a later employee pick can replace
        // this default.
        if (useCompanyList != null && useCompanyList.size() > 0) {
            useCompany = useCompanyList.get(0);
            filterCompanyId = useCompany.getId();
            companyCode = useCompany.getCode();
            tvUseCompany.setText(useCompany.getName());
        }

        if (ownCompanyList != null && ownCompanyList.size() > 0) {
            ownCompany = ownCompanyList.get(0);
            ownCompanyCode = ownCompany.getCode();
            tvOwnCompany.setText(ownCompany.getName());
        }

        //资产基础信息默认选了负责人
        if (managerList != null && managerList.size() > 0) {
            // The loop does not break, so if several managers carry the logged-in user id, the
            // last one wins; if none matches, the first manager is used. For manager ids [3, 8, 5]
            // and user 8, manager 8 is chosen; for user 9, manager 3 is chosen.
            for (Manager manager : managerList) {
                if (manager.getId() == SharedPreferencesUtil.getUserId(mContext)) {
                    this.manager = manager;
                }
            }
            if (this.manager == null) {
                this.manager = managerList.get(0);
            }
            tvManagePeople.setText(this.manager.getName());
            managerId = this.manager.getId();
        }

        //资产名称自动补全功能
        assetNameAutoCompleteAdapter = new StringAutoCompleteAdapter(mContext);
        assetNameAutoCompleteAdapter.setDatas(assetNameDatas);
        etAssetname.setAdapter(assetNameAutoCompleteAdapter);
        //从第一个字符开始触发自动完成
        etAssetname.setThreshold(1);
        //设置适配器弹框大小
        etAssetname.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20));
        // Every text change sends a server request, including setText from a scan, from a standard
        // spec or from clearing the box. setThreshold(1) controls only when the dropdown appears,
        // not when requests go out.
        etAssetname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                autoCompleteAssetName(editable.toString());
            }
        });

        //规格型号自动补全功能
        assetSpaceAutoCompleteAdapter = new StringAutoCompleteAdapter(mContext);
        assetSpaceAutoCompleteAdapter.setDatas(assetSpaceDatas);
        etAssetspecs.setAdapter(assetSpaceAutoCompleteAdapter);
        //从第一个字符开始触发自动完成
        etAssetspecs.setThreshold(1);
        //设置适配器弹框大小
        etAssetspecs.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20));
        // Same pattern as the name box, but calls the specs endpoint and keeps its own suggestion
        // list.
        etAssetspecs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                autoCompleteAssetSpace(editable.toString());
            }
        });

        //详细地址自动补全功能
        assetAddressAutoCompleteAdapter = new StringAutoCompleteAdapter(mContext);
        assetAddressAutoCompleteAdapter.setDatas(assetAddressDatas);
        etAddress.setAdapter(assetAddressAutoCompleteAdapter);
        //从第一个字符开始触发自动完成
        etAddress.setThreshold(1);
        //设置适配器弹框大小
        etAddress.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20));
        // Same pattern for the address. Because the address-type row clears this box before
        // opening its chooser, that tap also sends a request with an empty string.
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                autoCompleteAssetAddress(editable.toString());
            }
        });
    }

    /**
     * 资产名称自动补全请求，返回5条记录
     *
     * @param assetName
     */
    private void autoCompleteAssetName(String assetName) {
        // In quick-experience mode the demo host is used over http; otherwise the configured host
        // is used over https. Typing "desk a" gives
        // ".../v1/Asset/Name/AutoComplete?nameContains=desk%20a&length=5", because Uri.encode
        // escapes the space.
        String url = (SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)) + "/v1/Asset/Name/AutoComplete" + "?nameContains=" + Uri.encode(assetName) + "&length=5";
        L.e(url);
        // The request is asynchronous. Responses are applied in the order they arrive, with no
        // comparison against the text currently in the box.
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
            public void onResponse(boolean success, AutoCompleteResponse response) {
                L.e(response.toString());
                if (success) {
                    // Replaces the list reference and passes the new list to the adapter before
                    // notifying, so the adapter and this field always refer to the same list.
                    assetNameDatas = response.getNames();
                    assetNameAutoCompleteAdapter.setDatas(assetNameDatas);
                    assetNameAutoCompleteAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
            }
        });
    }

    /**
     * 资产规格自动补全请求，返回5条记录
     *
     * @param assetSpace
     */
    private void autoCompleteAssetSpace(String assetSpace) {
        // Same host rule as the name request. The text goes in as specsContains, with length 5
        // limiting the suggestions.
        String url = (SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)) + "/v1/Asset/Specs/AutoComplete" + "?specsContains=" + Uri.encode(assetSpace) + "&length=5";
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
            public void onResponse(boolean success, AutoCompleteResponse response) {
                L.e(response.toString());
                if (success) {
                    // Reads getSpecs from the shared AutoCompleteResponse type, whereas the name
                    // request reads getNames.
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
     * 资产地址自动补全请求，返回5条记录
     *
     * @param assetAddress
     */
    private void autoCompleteAssetAddress(String assetAddress) {
        // Same host rule. The text goes in as addressContains, and length=5 is sent.
        String url = (SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)) + "/v1/Asset/Address/AutoComplete" + "?addressContains=" + Uri.encode(assetAddress) + "&length=5";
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
            public void onResponse(boolean success, AutoCompleteResponse response) {
                L.e(response.toString());
                if (success) {
                    // Reads getAddresses from the shared response type and refreshes only the
                    // address adapter.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or any other non-OK result returns before the switch. The clearing branches
        // below therefore run only when a chooser reports OK with an empty list.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Case 1 follows the camera and case 2 the album. Both ask the helper twice for the
            // same data: once for the full compressed file and once, with the last argument true,
            // for the thumbnail.
            case 1: {
                compressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 1, data, false);
                thumbCompressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 1, data, true);
                // The thumbnail file is opened only inside the full image's try block. If the full
                // file cannot be opened, neither bitmap is updated and the previous ones remain;
                // the exception is only printed.
                try (FileInputStream in = new FileInputStream(compressImageUrl)) {
                    bitmap = BitmapFactory.decodeStream(in);
                    try (FileInputStream thumbIn = new FileInputStream(thumbCompressImageUrl)) {
                        thumbBitmap = BitmapFactory.decodeStream(thumbIn);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The base64 strings are built under the same AppUtils.isDiffentPackageName
                // condition that selects the private-cloud upload in submitBasicMess.
                if (AppUtils.isDiffentPackageName(mContext, "com.syneren.physicalinventory")) {
                    photoBase64 = BitmapUtil.urlToBitmapBase64(bitmap);
                    thumbPhotoBase64 = BitmapUtil.urlToBitmapBase64(thumbBitmap);
                }
                // Message 1 makes mHandler show the decoded bitmap on the main looper, after both
                // decodes have finished.
                mHandler.sendEmptyMessage(1);
            }
            break;
            // Same as the camera case, but for the album result started with request code 2.
            case 2: {
                compressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 2, data, false);
                thumbCompressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 2, data, true);
                try (FileInputStream in = new FileInputStream(compressImageUrl)) {
                    bitmap = BitmapFactory.decodeStream(in);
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
            }
            break;
            case 10002: {
                ArrayList<NewDepartment> departments = (ArrayList<NewDepartment>) data.getSerializableExtra("department");
                // Any department result, even an empty one, sets isHandChange. After that, picking
                // an employee no longer overwrites company and department.
                isHandChange = true;
                if (departments == null || departments.size() <= 0) {
                    useDepartment = null;
                    tvUseDep.setText("");
                    departmentCode = "";
                } else {
                    useDepartment = departments.get(0);
                    tvUseDep.setText(useDepartment.getName());
                    departmentCode = useDepartment.getCode();
                }
            }
            break;
            // If the new company differs from filterCompanyId, the department is dropped because
            // it belonged to the old company; picking the same company keeps it. With
            // filterCompanyId 7, choosing id 9 clears the department and choosing 7 keeps it. An
            // empty result clears the department too and resets filterCompanyId to 0.
            case 10001: {
                ArrayList<NewCompany> companys = (ArrayList<NewCompany>) data.getSerializableExtra("company");
                isHandChange = true;
                if (companys == null || companys.size() <= 0) {
                    useCompany = null;
                    filterCompanyId = 0L;
                    tvUseCompany.setText("");
                    useDepartment = null;
                    departmentCode = "";
                    tvUseDep.setText("");
                    companyCode = "";
                } else {
                    NewCompany newCompanyNext = companys.get(0);
                    if (filterCompanyId != newCompanyNext.getId()) {
                        useDepartment = null;
                        departmentCode = "";
                        tvUseDep.setText("");
                    }
                    useCompany = newCompanyNext;
                    filterCompanyId = useCompany.getId();
                    companyCode = useCompany.getCode();
                    tvUseCompany.setText(useCompany.getName());
                }
            }
            break;
            // An empty result also blanks the service-life box and removes the extension-property
            // views. Choosing a type fills the service life from getServiceLife, replacing any
            // typed value.
            case 10004: {
                ArrayList<NewAssetType> assetTypes = (ArrayList<NewAssetType>) data.getSerializableExtra("assetType");
                if (assetTypes == null || assetTypes.size() <= 0) {
                    assetType = null;
                    assetTypeName = "";
                    tvAssetType.setText("");
                    assetTypeId = 0L;
                    assetTypeCode = "";
                    etUseYear.setText("");
                    layoutProperty.removeAllViews();
                } else {
                    assetType = assetTypes.get(0);
                    assetTypeName = assetType.getName();
                    tvAssetType.setText(assetType.getName());
                    assetTypeId = assetType.getId();
                    assetTypeCode = assetType.getCode();
                    etUseYear.setText(String.valueOf(assetType.getServiceLife()));
                }
            }
            break;
            // Own-company result. The chooser returns a list under "company", the same key the
            // use-company chooser uses, but as OwnCompany objects.
            case 10003: {
                ArrayList<OwnCompany> companys = (ArrayList<OwnCompany>) data.getSerializableExtra("company");
                if (companys == null || companys.size() <= 0) {
                    ownCompany = null;
                    ownCompanyCode = "";
                    tvOwnCompany.setText("");
                } else {
                    ownCompany = companys.get(0);
                    ownCompanyCode = ownCompany.getCode();
                    tvOwnCompany.setText(ownCompany.getName());
                }
            }
            break;
            case 50002: {
                // Unlike the other choosers, this extra holds a single NewEmployee rather than a
                // list.
                employee = (NewEmployee) data.getSerializableExtra("employee");
                if (employee == null) {
                    tvUsePeople.setText("");
                    UserEmployeeId = "";
                } else {
                    tvUsePeople.setText(employee.getEmployeeName());
                    UserEmployeeId = employee.getId();
                    // The employee sets the company when the use-company box is empty or when the
                    // user has not picked a company or department in a chooser (isHandChange
                    // false). That second case includes the default company from initData. The
                    // NewCompany built here carries only an id, code and name.
                    if (TextUtils.isEmpty(tvUseCompany.getText()) || !isHandChange) {//当前没有选择公司或者没有改变过公司数据则根据人员获取数据
                        filterCompanyId = employee.getCompanyId();
                        tvUseCompany.setText(employee.getCompanyName());
                        companyCode = employee.getCompanyCode();
                        useCompany = new NewCompany();
                        useCompany.setId(employee.getCompanyId());
                        useCompany.setCode(companyCode);
                        useCompany.setName(employee.getCompanyName());
                        tvUseDep.setText(employee.getDepartmentName());
                        departmentCode = employee.getDepartmentCode();
                        // A department object is created only when the employee has both a
                        // department code and a name. The department box and departmentCode take
                        // the employee's values either way.
                        if (!TextUtils.isEmpty(departmentCode) && !TextUtils.isEmpty(employee.getDepartmentName())) {
                            useDepartment = new NewDepartment();
                            useDepartment.setCode(departmentCode);
                            useDepartment.setName(employee.getDepartmentName());
                        }
                    } else {
                        // After a hand-picked company, the employee fills only the department, and
                        // only if the employee belongs to that company and no department is shown.
                        // With filterCompanyId 7, an employee of company 7 and an empty department
                        // box fills it; an employee of company 9 changes nothing.
                        if (employee.getCompanyId() == filterCompanyId) {//有选择公司并且根据人员的公司和选择的公司匹配
                            if (TextUtils.isEmpty(tvUseDep.getText())) {
                                tvUseDep.setText(employee.getDepartmentName());
                                departmentCode = employee.getDepartmentCode();
                                if (!TextUtils.isEmpty(departmentCode) && !TextUtils.isEmpty(employee.getDepartmentName())) {
                                    useDepartment = new NewDepartment();
                                    useDepartment.setCode(departmentCode);
                                    useDepartment.setName(employee.getDepartmentName());
                                }
                            }
                        }
                    }
                }
            }
            break;
            case 10006: {
                ArrayList<Manager> manageres = (ArrayList<Manager>) data.getSerializableExtra("manager");
                if (manageres == null || manageres.size() <= 0) {
                    manager = null;
                    // managerId goes back to 0 together with the cleared manager and name.
                    managerId = 0;
                    tvManagePeople.setText("");
                } else {
                    manager = manageres.get(0);
                    managerId = manager.getId();
                    tvManagePeople.setText(manager.getName());
                }
            }
            break;
            case 10005: {
                // Address-type result. Only the code is kept for submit, where it is sent as the
                // district code.
                ArrayList<NewAddressType> addresstypes = (ArrayList<NewAddressType>) data.getSerializableExtra("addressType");
                if (addresstypes == null || addresstypes.size() <= 0) {
                    addressType = null;
                    addressTypeCode = "";
                    tvAddressType.setText("");
                } else {
                    addressType = addresstypes.get(0);
                    addressTypeCode = addressType.getCode();
                    tvAddressType.setText(addressType.getName());
                }
            }
            break;
            case 101: {
                // Codes 101 and 100 come back from ScanBarcodeHandInputActivity when the user
                // switches from camera scanning to typing. The typed code arrives under
                // "ScanBarcode".
                if (data == null) {
                    return;
                }
                String result = data.getStringExtra("ScanBarcode");
                etAssetBarcode.setText(result);
            }
            break;
            case 100: {
                if (data == null) {
                    return;
                }
                String result = data.getStringExtra("ScanBarcode");
                etSNNum.setText(result);
            }
            break;
            case 10011: {
                // Clearing empties tvSource as well, so submitBasicMess stops at the source check
                // before a null sourceID could be sent.
                ArrayList<Source> sourceList = (ArrayList<Source>) data.getSerializableExtra("assetSource");
                if (sourceList == null || sourceList.size() <= 0) {
                    source = null;
                    sourceID = null;
                    tvSource.setText("");
                } else {
                    source = sourceList.get(0);
                    sourceID = source.getId();
                    tvSource.setText(source.getSourceName());
                }
            }
            break;
            case 10024:
                // Stores the raw string from CustomFieldActivity without parsing it. judgRequired
                // and setDataJson in submitBasicMess consume it.
                customFields = data.getStringExtra("CustomFields");
                break;
            // Picking a spec fills the type, name, specs, unit, money and service life from it,
            // and locks those inputs together with the type row and the photo row. An empty result
            // empties all of them and unlocks them.
            case 50003: {
                ArrayList<StandardSpec> standardSpecs = (ArrayList<StandardSpec>) data.getSerializableExtra("StandardSpecs");
                if (standardSpecs == null || standardSpecs.size() <= 0) {
                    standardSpec = null;
                    assetType = null;
                    tvStandardSpec.setText("");
                    tvAssetType.setText("");
                    layoutAssetType.setEnabled(true);
                    assetTypeId = 0L;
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
                } else {
                    standardSpec = standardSpecs.get(0);
                    tvStandardSpec.setText(standardSpec.getSpecs());
                    tvAssetType.setText(standardSpec.getAssetTypeName());
                    layoutAssetType.setEnabled(false);
                    assetTypeId = standardSpec.getAssetTypeId();
                    // The spec carries only the type's id and name, so the full asset type is
                    // loaded by id from the local database to get its code and service life.
                    assetType = assetTypeDao.queryBuilder().where(NewAssetTypeDao.Properties.Id.eq(assetTypeId)).build().unique();
                    assetTypeCode = assetType.getCode();
                    etAssetname.setText(standardSpec.getAssetName());
                    etAssetname.setEnabled(false);
                    etAssetspecs.setText(standardSpec.getSpecs());
                    etAssetspecs.setEnabled(false);
                    etMeasureunit.setText(standardSpec.getMeasureUnit());
                    etMeasureunit.setEnabled(false);
                    etMoney.setText(String.valueOf(standardSpec.getMoney()));
                    etUseYear.setText(String.valueOf(assetType.getServiceLife()));
                    tvAddPhoto.setVisibility(View.GONE);
                    // The placeholder is shown when either the thumbnail or the picture path is
                    // empty. Otherwise the picture path is used directly if it contains "http", or
                    // is appended to a fixed image host.
                    if (TextUtils.isEmpty(standardSpec.getThumbPath()) || TextUtils.isEmpty(standardSpec.getPicPath())) {
                        imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
                    } else {
                        ImageLoader.getInstance().displayImage(standardSpec.getPicPath().contains("http") ?
                                standardSpec.getPicPath() : "https://images.example" + standardSpec.getPicPath(), imgAssetPhoto, MyApplication.displayImageOptions);
                    }
                    layoutCameraPhoto.setEnabled(false);//设置为不可拍照
                    // The photo paths and base64 strings are blanked, so submitBasicMess skips the
                    // upload. The spec is then referenced only through setSpecificationId.
                    photoBase64 = "";
                    thumbPhotoBase64 = "";
                    compressImageUrl = "";
                    thumbCompressImageUrl = "";
                }
            }
            break;
        }
    }

    /**
     * Main-looper handler that onActivityResult uses to show the decoded photo. Only message 1 is
     * handled, and a null or zero-byte bitmap leaves the image unchanged.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (bitmap != null) {
                        if (bitmap.getByteCount() > 0) {
                            imgAssetPhoto.setImageBitmap(bitmap);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Codes 98 and 99 come from the photo popup, and 100 and 101 from the SN and barcode scan
        // icons. Codes 100 and 101 share their numbers with the hand-input activity results but
        // arrive through this separate callback. Only grantResults[0] is checked, which is CAMERA
        // for the camera requests, so scanning proceeds even if READ_PHONE_STATE is denied.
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
                // Any other request code goes to the superclass unchanged.
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
        }
    }

    /**
     * Request code 2 ties the album result to case 2 in onActivityResult.
     */
    public void takePhotoForAlbum() {
        camearAndAlbum.openAlbum(AddAssetBasicMessageFragment.this,
                2);
    }

    /**
     * Request code 1 ties the camera result to case 1 in onActivityResult.
     */
    private void takePhotoForCamera() {
        camearAndAlbum.openCamera(AddAssetBasicMessageFragment.this,
                1);
    }

    /**
     * Opens the camera scanner. A successful decode closes the capture screen and writes the
     * parsed code into the SN box. Switching to typing starts ScanBarcodeHandInputActivity from
     * this fragment with RequestCode, so the typed code returns through onActivityResult under the
     * same number (100).
     */
    private void setSNNum(int RequestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @SuppressLint("ResourceType")
            @Override
            public void OnReceiveDecodeResult(final Context context, String barCodeResult) {
                // The callback context is cast to CaptureActivity, so this relies on the scanner
                // invoking it with its capture screen as the context.
                CaptureActivity captureActivity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(captureActivity);
                //将扫描出来的结果做解析
                String resultBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(barCodeResult);
                // The parsed result is written as it is returned, with no null check, unlike the
                // hardware scanner callbacks in onResume.
                etSNNum.setText(resultBarcode);
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {

            }
        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity activity) {
                Intent intent = new Intent(activity,
                        ScanBarcodeHandInputActivity.class);
                // FLAG_ACTIVITY_NO_HISTORY keeps the hand-input screen out of the back stack once
                // the user leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivityForResult(intent, RequestCode);
            }
        });
    }

    /**
     * Same flow as setSNNum, but the decoded or typed code goes into the asset barcode box. The
     * hand-input result returns under 101.
     */
    private void setBarcode(int RequestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @SuppressLint("ResourceType")
            @Override
            public void OnReceiveDecodeResult(final Context context, String barCodeResult) {
                CaptureActivity captureActivity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(captureActivity);
                //将扫描出来的结果做解析
                String resultBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(barCodeResult);
                etAssetBarcode.setText(resultBarcode);
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {

            }
        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity activity) {
                Intent intent = new Intent(activity,
                        ScanBarcodeHandInputActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivityForResult(intent, RequestCode);
            }
        });
    }

    @Override
    public void addProperty(ExtensionField field) {
    }

    /**
     * Each chooser row wraps the current selection in a one-element list so the chooser can
     * preselect it, then starts the chooser with the request code that onActivityResult switches
     * on.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutStandardSpec: {
                // The spec chooser receives the current asset type (null if none is chosen) and,
                // when one exists, the current spec.
                Intent intent = new Intent(mContext, ChooseStandardSpecActivity.class);
                intent.putExtra("assetType", assetType);
                if (standardSpec != null) {
                    ArrayList<StandardSpec> standardSpecs = new ArrayList<>();
                    standardSpecs.add(standardSpec);
                    intent.putExtra("StandardSpec", standardSpecs);
                }
                startActivityForResult(intent, 50003);
            }
            break;
            case R.id.layoutAddressType: {//地址
                // The address text is cleared before the chooser opens, so even a cancelled pick
                // leaves it empty.
                etAddress.setText("");
                Intent intent = new Intent(mContext, ChooseAddressTypeActivity.class);
                if (addressType != null) {
                    ArrayList<NewAddressType> managers = new ArrayList<>();
                    managers.add(addressType);
                    intent.putExtra("addressType", managers);
                }
                startActivityForResult(intent, 10005);
            }
            break;
            case R.id.layoutManagePeople: {
                Intent intent = new Intent(mContext, ChooseManagerActivity.class);
                if (manager != null) {
                    ArrayList<Manager> managers = new ArrayList<>();
                    managers.add(manager);
                    intent.putExtra("manager", managers);
                }
                startActivityForResult(intent, 10006);
            }
            break;
            case R.id.layoutUsePeople: {
                // Unlike the other choosers, the employee picker gets the company, department and
                // employee as single objects rather than lists.
                Intent intent = new Intent(mContext, ChooseEmployeeOtherActivity.class);
                if (this.useCompany != null) {
                    intent.putExtra("company", useCompany);
                }
                if (this.useDepartment != null) {
                    intent.putExtra("department", useDepartment);
                }
                if (this.employee != null) {
                    intent.putExtra("employee", employee);
                }
                startActivityForResult(intent, 50002);
            }
            break;
            case R.id.layoutUseDep: {//选择使用部门
                // The department chooser needs a company. It refuses to open while the use-company
                // box is blank, and otherwise receives filterCompanyId as a string along with
                // companyCode.
                if (TextUtils.isEmpty(tvUseCompany.getText().toString().trim())) {
                    Toast.makeText(mContext, mContext.getString(R.string.toast_pormpt_select_company), Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(mContext, ChooseDepartmentActivity.class);
                intent.putExtra("companyId", String.valueOf(filterCompanyId));
                intent.putExtra("companyCode", companyCode);
                if (this.useDepartment != null) {
                    ArrayList<NewDepartment> departments = new ArrayList<>();
                    departments.add(this.useDepartment);
                    intent.putExtra("department", departments);
                }
                startActivityForResult(intent, 10002);
            }
            break;
            case R.id.layoutUseCompany: {//选择使用公司
                Intent intent = new Intent(mContext, ChooseCompanyActivity.class);
                if (this.useCompany != null) {
                    ArrayList<NewCompany> companys = new ArrayList<>();
                    companys.add(this.useCompany);
                    intent.putExtra("company", companys);
                }
                startActivityForResult(intent, 10001);
            }
            break;
            case R.id.layoutCameraPhoto: {
                //弹出popupWindow
                PublicPopupWindow mPopupWindow = new PublicPopupWindow(mActivity);
                mPopupWindow.setCameraListener(popupView -> {
                    mPopupWindow.dismiss();
                    // Below API 23, permissions are granted at install, so the camera opens
                    // directly. From API 23 on, if CAMERA is missing, DialogRequestPermission is
                    // shown first and its callback requests both permissions under code 99.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            String[] permissions = new String[]{
                                    Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                            DialogRequestPermission.showDialog(mContext, permissions, dialogView -> {
                                requestPermissions(
                                        permissions,
                                        99);
                            });
                        } else {
                            takePhotoForCamera();
                        }
                    } else {
                        takePhotoForCamera();
                    }
                });
                mPopupWindow.setAlbumListener(popupView -> {
                    mPopupWindow.dismiss();
                    // Same flow for the album, asking only for READ_EXTERNAL_STORAGE under code
                    // 98.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            String[] permissions =
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                            DialogRequestPermission.showDialog(mContext, permissions, dialogView -> {
                                requestPermissions(
                                        permissions,
                                        98);
                            });
                        } else {
                            takePhotoForAlbum();
                        }
                    } else {
                        takePhotoForAlbum();
                    }
                });
                // The popup is anchored to the tapped view and shown at the bottom. Each choice
                // dismisses it before the permission check.
                mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
            break;
            case R.id.layoutBuyDate:
                // The date dialog writes straight into tvBuyDate, which is the value
                // submitBasicMess checks and sends as the purchase date.
                DateFormatUtil.dateDialog(mContext, tvBuyDate).show();
                break;
            case R.id.layoutSource: {//选择资产来源
                Intent intent = new Intent(mContext, ChooseAssetSourceActivity.class);
                if (this.source != null) {
                    ArrayList<Source> sourceList = new ArrayList<>();
                    sourceList.add(this.source);
                    intent.putExtra("assetSource", sourceList);
                }
                startActivityForResult(intent, 10011);
            }
            break;
            case R.id.imgSnNoCamera: {
                // Three scanner paths, tried in this order: the isChengWei device through
                // startScan with the target box; the isYouBoXun device through setView plus
                // MyApplication.mScanManager.startDecode; otherwise the camera scanner, after the
                // CAMERA permission under code 100. The first two deliver their results through
                // the callbacks registered in onResume.
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan(etSNNum);
                } else if (MyApplication.getInstance().isYouBoXun()) {
                    oemHongWaiScanUtils.setView(etSNNum);
                    MyApplication.mScanManager.startDecode();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            String[] permissions = new String[]{
                                    Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                            DialogRequestPermission.showDialog(mContext, permissions, (dialogView) -> {
                                requestPermissions(
                                        permissions,
                                        100);
                            });
                        } else {
                            setSNNum(100);
                        }
                    } else {
                        setSNNum(100);
                    }
                }
            }
            break;
            case R.id.imgBarcodeCamera: {
                // Same three paths as the SN icon, but targeting the asset barcode box and using
                // code 101 for the permission and hand-input result.
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan(etAssetBarcode);
                } else if (MyApplication.getInstance().isYouBoXun()) {
                    oemHongWaiScanUtils.setView(etAssetBarcode);
                    MyApplication.mScanManager.startDecode();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            String[] permissions = new String[]{
                                    Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                            DialogRequestPermission.showDialog(mContext, permissions, (dialogView) -> {
                                requestPermissions(
                                        permissions,
                                        101);
                            });
                        } else {
                            setBarcode(101);
                        }
                    } else {
                        setBarcode(101);
                    }
                }
            }
            break;
            case R.id.layoutAddProperty: {//资产类型下的扩展属性
                // The extension-property dialog receives the current type name and id. With no
                // type chosen these are "" and 0.
                Bundle bundle = new Bundle();
                bundle.putString("typeName", assetTypeName);
                bundle.putLong("typeId", assetTypeId);
                AddPorpertyFragment dialogFragment = new AddPorpertyFragment();
                dialogFragment.setArguments(bundle);
                dialogFragment.show(getChildFragmentManager(), AddPorpertyFragment.class.getSimpleName());
            }
            break;
            case R.id.layoutOwnCompany: {//选择所属公司
                Intent intent = new Intent(mContext, ChooseOwnCompanyActivity.class);
                if (this.ownCompany != null) {
                    ArrayList<OwnCompany> companys = new ArrayList<>();
                    companys.add(this.ownCompany);
                    intent.putExtra("company", companys);
                }
                startActivityForResult(intent, 10003);
            }
            break;
            case R.id.layoutAssetType: {//选择资产类型
                Intent intent = new Intent(mContext, ChooseAssetTypeActivity.class);
                if (assetType != null) {
                    ArrayList<NewAssetType> assetTypes = new ArrayList<>();
                    assetTypes.add(assetType);
                    intent.putExtra("assetType", assetTypes);
                }
                startActivityForResult(intent, 10004);
            }
            break;
            case R.id.rootOtherFeild: {
                // Opens the custom-field screen for the same form id used in onCreateView, passing
                // the current customFields string and type code in editable mode. Its result
                // returns as 10024.
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "ec2826ca-08ac-4eba-a629-ac2ce7b4f2a5");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("AssetTypeCode", assetTypeCode);
                intent.putExtra("ReadOnly", false);
                intent.putExtra("AssetExt", true);
                startActivityForResult(intent, 10024);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_asset_basic_mess;
    }

    /**
     * 基础信息中必填信息项验证
     */
    public void submitBasicMess() {
        // 监测必填项
        if (TextUtils.isEmpty(tvAssetType.getText())) {
            // Checks run in a fixed order and stop at the first failure. Emptiness is judged from
            // the on-screen TextViews, so anything a default or chooser wrote there counts as
            // chosen. Every failure here falls through to posting -1.
            T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.text_asset_category_item));
        } else if (TextUtils.isEmpty(etAssetname.getText().toString().trim())) {
            T.showShort(mContext, mContext.getString(R.string.asset_name) + mContext.getString(R.string.text_no_null));
        } else if (TextUtils.isEmpty(tvOwnCompany.getText())) {
            T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.manage_company));
        } else if (TextUtils.isEmpty(tvManagePeople.getText())) {
            T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.manage_people));
        } else if (TextUtils.isEmpty(tvBuyDate.getText())) {
            T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.buy_date));
        } else if (TextUtils.isEmpty(tvUseCompany.getText())) {
            T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.use_company));
        } else if (TextUtils.isEmpty(tvAddressType.getText())) {
            T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.address_type));
        } else if (TextUtils.isEmpty(tvSource.getText())) {
            T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.source));
        } else if (TextUtils.isEmpty(etUseYear.getText())) {
            T.showShort(mContext, mContext.getString(R.string.please_input) + mContext.getString(R.string.use_limit));
        } else if (!TextUtils.isEmpty(etUseYear.getText().toString().trim()) && Integer.parseInt(etUseYear.getText().toString().trim()) > 1200) {
            // A service life above 1200 is rejected: "1200" passes and "1201" fails. The box is
            // already known to be non-empty from the previous check.
            T.showShort(mContext, mContext.getString(R.string.prompt_use_year_too_big));
        } else {
            // 验证自定义字段必填项是否填写完整
            if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, assetTypeCode, "ec2826ca-08ac-4eba-a629-ac2ce7b4f2a5", "")) {
                // A true result means a required custom field is missing. The method returns here
                // without posting to the host handler.
                return;
            }

            // From here the form is copied into asset in place. Barcode, specs, SN, unit, address
            // and remark are copied as typed and may be empty.
            asset.setBarcode(etAssetBarcode.getText().toString());
            asset.setAssetTypeCode(assetTypeCode);
            asset.setName(etAssetname.getText().toString());
            asset.setSpecs(etAssetspecs.getText().toString());
            asset.setSn(etSNNum.getText().toString());
            asset.setMeasureUnit(etMeasureunit.getText().toString());
            // Money is null when the box is empty; otherwise it is parsed, so "12.50" becomes
            // 12.5.
            Double money = TextUtils.isEmpty(etMoney.getText()) ? null : Double.parseDouble(etMoney.getText().toString());
            asset.setAmount(money);
            asset.setOwnCompanyCode(ownCompanyCode);

            asset.setSupervisorId(managerId);
            asset.setPurchasedDate(tvBuyDate.getText().toString());
            asset.setUseCompanyCode(companyCode);
            asset.setUseDepartmentCode(departmentCode);
            asset.setUserEmployeeId(UserEmployeeId);
            asset.setDistrictCode(addressTypeCode);
            asset.setAddress(etAddress.getText().toString());

            // An empty box would map to "0", while "8" becomes 8.
            asset.setServiceLife(Integer.parseInt(etUseYear.getText().toString().length() > 0 ? etUseYear.getText().toString() : "0"));
            asset.setSource(sourceID);
            asset.setDataJson(customFields);
            asset.setComment(etRemark.getText().toString());
            // The specification id is null when no standard spec is chosen.
            asset.setSpecificationId(this.standardSpec != null ? this.standardSpec.getId() : null);
            // A non-empty compressImageUrl means the user took or picked a photo. The asset fields
            // are already set, but the success message waits for the upload callback.
            if (!TextUtils.isEmpty(compressImageUrl)) {//传过图
                // Both maps go into urlList, the full image first and the thumbnail second, and
                // fileSizes follows the same order with the two file lengths. The callback below
                // matches results by isThumb, not by position.
                if (AppUtils.isDiffentPackageName(mContext, "com.syneren.physicalinventory")) {//是私有云时，传递的是图片的base64，上传后返回objectKey
                    List<Map<String, Object>> urlList = new ArrayList<>();
                    List<Long> fileSizes = new ArrayList<>();
                    Map<String, Object> urlMap = new HashMap<>();
                    urlMap.put("isThumb", false);
                    urlMap.put("base64", photoBase64);
                    urlList.add(urlMap);
                    fileSizes.add(new File(compressImageUrl).length());
                    Map<String, Object> thumbUrlMap = new HashMap<>();
                    thumbUrlMap.put("isThumb", true);
                    thumbUrlMap.put("base64", thumbPhotoBase64);
                    urlList.add(thumbUrlMap);
                    fileSizes.add(new File(thumbCompressImageUrl).length());
                    MediaUtils mediaUtils = new MediaUtils(mContext);
                    mediaUtils.setPrivateCallBack(new MediaUtils.UploadPrivateCloudSuccessCallBack() {
                        @Override
                        public void successTo(List<Map<String, Object>> urlList) {
                            // Each returned map must carry isThumb, objectKey and serialNo. The
                            // thumbnail's values go to the thumbnail fields and the other map's to
                            // the picture fields, and message 2 is posted after all entries are
                            // applied.
                            for (int i = 0; i < urlList.size(); i++) {
                                Map<String, Object> urlMap = urlList.get(i);
                                boolean isThumb = (boolean) urlMap.get("isThumb");
                                String objectKey = urlMap.get("objectKey").toString();
                                String serialNo = urlMap.get("serialNo").toString();
                                if (isThumb) {
                                    asset.setThumbnailPath(objectKey);
                                    asset.setThumbnailMediaResourceNo(serialNo);
                                } else {
                                    asset.setPicturePath(objectKey);
                                    asset.setPictureMediaResourceNo(serialNo);
                                }
                            }
                            mActivity.mHandler.sendEmptyMessage(2);
                        }

                        @Override
                        public void errorTo() {
                            // An upload failure posts -1, the same message as a failed
                            // required-field check.
                            mActivity.mHandler.sendEmptyMessage(-1);
                        }
                    });
                    mediaUtils.getOSSMessage(MediaResourceType.ASSET_IN_STORAGE, MediaUtils.MediaUploadType.PRIVATE, urlList, fileSizes);
                } else {//外网，上传oss
                    // This branch sends file paths under "picUrl" rather than base64, and reads
                    // back only serialNo, so picturePath and thumbnailPath are not set here.
                    MediaUtils mediaUtils = new MediaUtils(mContext);
                    List<Map<String, Object>> urlList = new ArrayList<>();
                    List<Long> fileSizes = new ArrayList<>();
                    Map<String, Object> urlMap = new HashMap<>();
                    urlMap.put("isThumb", false);
                    urlMap.put("picUrl", compressImageUrl);
                    urlList.add(urlMap);
                    fileSizes.add(new File(compressImageUrl).length());
                    Map<String, Object> thumbUrlMap = new HashMap<>();
                    thumbUrlMap.put("isThumb", true);
                    thumbUrlMap.put("picUrl", thumbCompressImageUrl);
                    urlList.add(thumbUrlMap);
                    fileSizes.add(new File(thumbCompressImageUrl).length());
                    mediaUtils.setCallBack(new MediaUtils.UploadSuccessCallBack() {
                        @Override
                        public void successTo(List<Map<String, Object>> urlList) {
                            for (int i = 0; i < urlList.size(); i++) {
                                Map<String, Object> urlMap = urlList.get(i);
                                boolean isThumb = (boolean) urlMap.get("isThumb");
                                String serialNo = urlMap.get("serialNo").toString();
                                if (isThumb) {
                                    asset.setThumbnailMediaResourceNo(serialNo);
                                } else {
                                    asset.setPictureMediaResourceNo(serialNo);
                                }
                            }
                            mActivity.mHandler.sendEmptyMessage(2);
                        }

                        @Override
                        public void errorTo() {
                            mActivity.mHandler.sendEmptyMessage(-1);
                        }
                    });
                    // Same list layout as the private branch, but uploaded with the OSS type
                    // through the callback set just above.
                    mediaUtils.getOSSMessage(MediaResourceType.ASSET_IN_STORAGE, MediaUtils.MediaUploadType.OSS, urlList, fileSizes);
                }
            } else {//没传过图片
                // Without a photo, success is posted at once, since there is nothing to wait for.
                mActivity.mHandler.sendEmptyMessage(2);
            }
            // Returning here keeps the -1 below from following a success or an upload in progress.
            return;
        }
        // Reached only when one of the required-field checks above has failed.
        mActivity.mHandler.sendEmptyMessage(-1);
    }

    @Override
    public void onDestroyView() {
        // Deletes both compressed photo files when the view is destroyed, whether or not they were
        // uploaded. Blank paths, from no photo or from a standard spec clearing them, skip
        // deletion, and a failed delete is only printed.
        super.onDestroyView();
        //清空拍照内容
        if (!TextUtils.isEmpty(compressImageUrl)) {
            try {
                FileHelper.deletefile(compressImageUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //清空拍照内容
        if (!TextUtils.isEmpty(thumbCompressImageUrl)) {
            try {
                FileHelper.deletefile(thumbCompressImageUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
