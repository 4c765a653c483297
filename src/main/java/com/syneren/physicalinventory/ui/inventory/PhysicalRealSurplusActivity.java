/*
 * Edits one real-surplus asset record of a stock-take: a new record when no oldAsset extra
 * arrives, otherwise the passed asset. onCreate reads the intent, fills the form from oldAsset or
 * from the barCode and rfid extras, and wires chooser screens whose picks come back through
 * onActivityResult as a code, an id and an object per field. Barcode, SN and RFID values come from
 * camera scanning, the hand-input screen, or device readers that post into mHandler or a callback.
 * On confirm, save() validates the form and checks barcode and RFID uniqueness locally, and the
 * barcode also on the server when online. It may upload the photo pair, writes through greenDAO
 * and posts EventBus updates before finishing.
 */
package com.syneren.physicalinventory.ui.inventory;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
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
import android.view.KeyEvent;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.AppUtils;
import com.fenrofen.baseutils.BitmapUtil;
import com.fenrofen.baseutils.CashierInputFilter;
import com.fenrofen.baseutils.DensityUtils;
import com.fenrofen.baseutils.DialogPhotoShow;
import com.fenrofen.baseutils.FileHelper;
import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.PhotoUtils;
import com.fenrofen.baseutils.ScreenUtils;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.network.NetUtils;
import com.fenrofen.baseutils.scanbarcode.ActivityCallBack;
import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.fenrofen.baseutils.scanbarcode.IScanModuleCallBack;
import com.fenrofen.baseutils.scanbarcode.QrScan;
import com.fenrofen.baseutils.scanbarcode.SwitchHandInputCallBack;
import com.fenrofen.flowlayout.FlowLayout;
import com.fenrofen.flowlayout.TagAdapter;
import com.fenrofen.flowlayout.TagFlowLayout;
import com.fenrofen.statusbar.StatusBar;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.AssetsDao;
import com.syneren.physicalinventory.db.CheckTagDao;
import com.syneren.physicalinventory.db.InventoryDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.Assets;
import com.syneren.physicalinventory.model.AutoCompleteResponse;
import com.syneren.physicalinventory.model.CheckTag;
import com.syneren.physicalinventory.model.CustomField;
import com.syneren.physicalinventory.model.Inventory;
import com.syneren.physicalinventory.model.NewAddressType;
import com.syneren.physicalinventory.model.NewAssetType;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.NewEmployee;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.OwnCompany;
import com.syneren.physicalinventory.model.Tag;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.CheckToContinueScanBarcode;
import com.syneren.physicalinventory.model.eventbus.UpdateAssetCheckDatas;
import com.syneren.physicalinventory.ui.adapter.autocomplete.StringAutoCompleteAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.customfield.EncodeCustomFieldUtils;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
import com.syneren.physicalinventory.ui.interfaces.IBarcodeResult;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAddressTypeActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAssetTypeActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseCompanyActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseDepartmentActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseEmployeeOtherActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseOwnCompanyActivity;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.ui.setting.LabelManageActivity;
import com.syneren.physicalinventory.util.ChengWeiUHFReaderUtils;
import com.syneren.physicalinventory.util.MediaResourceType;
import com.syneren.physicalinventory.util.MediaUtils;
import com.syneren.physicalinventory.util.OEMHongWaiScanUtils;
import com.syneren.physicalinventory.util.OEMRfidUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * The whole form is held as activity state. The views bound by ButterKnife, the chosen reference
 * data, the tag list and the photo paths are all read back when the record is written. A field
 * that a chooser sets is only persisted if both saveRealSurplusAsset and updateSurplusAsset write
 * it.
 */
public class PhysicalRealSurplusActivity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * Message codes for mHandler. ERROR and SHOW_PIC are handled there, and
     * ChengWeiUHFReaderUtils.MESSAGE_WHAT shares the same switch, so any new code has to differ
     * from it or the switch will not compile.
     */
    public static final int NEXT = 1;
    public static final int ERROR = 2;
    public static final int SHOW_PIC = 3;
    public static final int OLD_NULL_NEXT = 4;
    public static final int OLD_NOT_NULL_NEXT = 5;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.etAssetBarcode)
    EditText etAssetBarcode;
    @BindView(R.id.tvOwnCompany)
    TextView tvOwnCompany;
    @BindView(R.id.etAssetSN)
    EditText etAssetSN;
    @BindView(R.id.imgSnNoCamera)
    ImageView imgSnNoCamera;
    @BindView(R.id.tvAssetType)
    TextView tvAssetType;
    @BindView(R.id.flAssetLabels)
    TagFlowLayout flAssetLabels;
    @BindView(R.id.tvNoLabel)
    TextView tvNoLabel;
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;
    @BindView(R.id.etAssetName)
    AutoCompleteTextView etAssetName;
    @BindView(R.id.etAssetSpace)
    AutoCompleteTextView etAssetSpace;
    @BindView(R.id.etAssetUnit)
    EditText etAssetUnit;
    @BindView(R.id.tvAssetUseCompany)
    TextView tvAssetUseCompany;
    @BindView(R.id.tvAssetUseDep)
    TextView tvAssetUseDep;
    @BindView(R.id.tvAssetUserName)
    TextView tvAssetUserName;
    @BindView(R.id.tvAssetAddressType)
    TextView tvAssetAddressType;
    @BindView(R.id.etAssetRFID)
    EditText etAssetRFID;
    @BindView(R.id.etAssetAddress)
    AutoCompleteTextView etAssetAddress;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.cameraAssetPhoto)
    ImageView cameraAssetPhoto;
    @BindView(R.id.imgDelete)
    ImageButton imgDelete;
    @BindView(R.id.layoutCameraPhoto)
    LinearLayout layoutCameraPhoto;
    @BindView(R.id.imgBarcodeCamera)
    ImageView imgBarcodeCamera;
    @BindView(R.id.layoutAssetUserName)
    LinearLayout layoutAssetUserName;
    @BindView(R.id.layoutAssetUseDep)
    LinearLayout layoutAssetUseDep;
    @BindView(R.id.layoutAssetType)
    LinearLayout layoutAssetType;
    @BindView(R.id.layoutOwnCompany)
    LinearLayout layoutOwnCompany;
    @BindView(R.id.layoutAssetAddressType)
    LinearLayout layoutAssetAddressType;
    @BindView(R.id.layoutAssetUseCompany)
    LinearLayout layoutAssetUseCompany;
    @BindView(R.id.cbSign)
    CheckBox cbSign;
    private CheckTagDao checkTagDao;
    private Context mContext;
    private PhysicalRealSurplusActivity mActivity;
    private MyProgressDialog progress;
    private Intent intent;
    /**
     * The record being edited; null means a new surplus record is being created. This null check
     * picks the title, the prefill source in initView and the save path in save(). It also decides
     * whether SHOW_PIC and photo deletion update the record too.
     */
    private Assets oldAsset;
    private AssetsDao assetsDao;
    private InventoryDao inventoryDao;
    /**
     * Id of the stock-take from the assetCheckId extra, or 0 when the extra is absent. It scopes
     * the inventory lookup, the tag queries, both uniqueness checks and the saved record, where it
     * is narrowed to int.
     */
    private long checkId;
    private Inventory inventory;
    /**
     * Each chosen reference value is kept three ways: a code, an id and the chooser object. Codes
     * start as "" and ids as null. initView rebuilds the object only when an id or code exists and
     * a display name is known, and onActivityResult resets all three together when a chooser
     * returns nothing.
     */
    private String assetTypeCode = "";
    private Long assetTypeId;
    /**
     * Service life copied from the chosen asset type in case 10004. It is zero until a type is
     * picked and is reset to zero when the type is cleared.
     */
    private int assetUseYear;
    private NewAssetType assetType;
    private String ownCompanyCode = "";
    private Long ownCompanyId;
    private OwnCompany ownCompany;
    private String addressTypeCode = "";
    private Long addressTypeId;
    private NewAddressType addressType;
    private String useCompanyCode = "";
    private Long useCompanyId;
    private NewCompany useCompany;
    private String useDepartmentCode = "";
    private Long useDepId;
    private NewDepartment useDepartment;
    /**
     * Barcode from the barCode extra; it only prefills the barcode field of a new record.
     */
    private String code = "";
    private ChengWeiUHFReaderUtils uhfReaderUtils;
    private OEMRfidUtils oemRfidUtils;
    /**
     * Runs on the main looper, so reader threads and callbacks can post results that touch views.
     * ERROR only closes the progress dialog; failed uploads and failed required-field checks end
     * the spinner this way.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ERROR:
                    progress.dismiss();
                    break;
                // The UHF reader utility was built with this handler. Each tag it reads arrives
                // here as msg.obj, replaces the RFID text and moves the cursor to the end.
                case ChengWeiUHFReaderUtils.MESSAGE_WHAT:
                    String uhfCode = msg.obj.toString();
                    etAssetRFID.setText(uhfCode);
                    etAssetRFID.setSelection(etAssetRFID.getText().length());
                    break;
                case SHOW_PIC:
                    if (!TextUtils.isEmpty(compressImageUrl)) {
                        cameraAssetPhoto.setImageBitmap(ImageUtil.decodeFile(compressImageUrl));
                        imgDelete.setVisibility(View.VISIBLE);
                    }
                    // When editing, the new photo is also written into the record with upload
                    // status 1. save() takes the photo paths from oldAsset rather than from the
                    // fields, so without this a new photo would be dropped on save.
                    if (oldAsset != null) {
                        oldAsset.setAssetPicUrl(compressImageUrl);
                        oldAsset.setAssetThumbUrl(thumbCompressImageUrl);
                        oldAsset.setPicUploadStatus(1);
                    }
                    break;
            }
        }
    };
    /**
     * Employee id and number of the chosen user. They are filled from oldAsset, set or cleared by
     * the employee chooser (case 50002), and written unchanged into the record.
     */
    private String UserEmployeeId = "";
    private String UserEmployeeNo = "";
    private NewEmployee employee;
    private PhotoUtils.CamearAndAlbum camearAndAlbum;
    /**
     * Local paths of the full photo and its thumbnail; empty means there is no photo. Camera or
     * album results set them, and deleting or pressing back clears them. A value containing http
     * is treated as a remote image when the photo is tapped.
     */
    private String compressImageUrl = "";
    private String thumbCompressImageUrl = "";
    /**
     * Comes from the isState extra. When it is true, initView hides the confirm button, so this
     * button cannot save the form.
     */
    boolean isState;

    private StringAutoCompleteAdapter assetNameAutoCompleteAdapter;
    private StringAutoCompleteAdapter assetSpaceAutoCompleteAdapter;
    private StringAutoCompleteAdapter addressAutoCompleteAdapter;
    /**
     * Suggestion lists for the three autocomplete fields. Each successful response replaces its
     * list and pushes it into the matching adapter.
     */
    private List<String> assetNameDatas = new ArrayList<>();
    private List<String> addressDatas = new ArrayList<>();
    private List<String> assetSpaceDatas = new ArrayList<>();
    /**
     * Tags attached to this record. Type null or 1 marks a shown tag and type 0 a removed one.
     * Removed tags stay in the list and are stored with type 0 when the record is updated.
     */
    private ArrayList<CheckTag> tags = new ArrayList<>();
    /**
     * Custom-field values as one string. They are loaded from oldAsset's data JSON and replaced by
     * the CustomFieldActivity result (case 10024). save() checks them against requiredKeys, and
     * they are stored as the record's data JSON.
     */
    private String customFields;
    /**
     * Required custom fields, filled asynchronously in onCreate. Until that callback runs, this
     * stays the empty list created here.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();
    private OEMHongWaiScanUtils oemHongWaiScanUtils;
    /**
     * Inventory method from the CheckMethod extra, defaulting to the app_manual_value integer
     * resource; it is stored on the record unchanged.
     */
    private int checkMethod;
    /**
     * RFID from the rfid extra, or "" when the extra is absent; only a new record is prefilled
     * with it.
     */
    private String rfid;
    /**
     * Plays the beep when a new record is opened; it is created in onCreate and released in
     * onDestroy.
     */
    private SoundPool sp;


    /**
     * Setup order matters. ButterKnife binds views before anything touches them, and the DAOs
     * exist before getIntentData queries the inventory. getIntentData runs before initView, which
     * reads oldAsset, code and rfid. The custom-field definitions load last and asynchronously,
     * and their callback copies the shared EncodeCustomFieldUtils.customFields list into
     * requiredKeys.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_check_edit_real_surplus);
        ButterKnife.bind(this);
        mActivity = this;
        mContext = mActivity;
        StatusBar.setStatusBarLightMode(this,
                ContextCompat.getColor(this, R.color.main_white_color), true);
        // The UHF reader utility posts each tag it reads to mHandler under its MESSAGE_WHAT code.
        uhfReaderUtils = new ChengWeiUHFReaderUtils(mHandler);
        camearAndAlbum = new PhotoUtils.CamearAndAlbum(mActivity);
        sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 100);
        // Clearing the greenDAO session drops its cached entities, so the queries below load fresh
        // rows instead of objects cached earlier in the same session.
        MyApplication.getInstance().getDaoSession().clear();
        assetsDao = MyApplication.getInstance().getDaoSession().getAssetsDao();
        checkTagDao = MyApplication.getInstance().getDaoSession().getCheckTagDao();
        inventoryDao = MyApplication.getInstance().getDaoSession().getInventoryDao();
        progress = MyProgressDialog.createDialog(mContext);
        oemHongWaiScanUtils = new OEMHongWaiScanUtils(mContext);
        oemRfidUtils = new OEMRfidUtils(mContext);
        // initRFID needs oemRfidUtils from the line above. It registers the reader callback that
        // onDestroy unregisters.
        initRFID();
        getIntentData();
        initView();
        showDialog();
        // The same form id string is also passed to CustomFieldActivity and to judgRequired in
        // save(), so changing it means changing all three places.
        EncodeCustomFieldUtils.getUserDefined(mContext, "ec2826ca-08ac-4eba-a629-ac2ce7b4f2a5", "ec2826ca-08ac-4eba-a629-ac2ce7b4f2a5", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
            @Override
            public void onSuccess() {
                requiredKeys = EncodeCustomFieldUtils.customFields;
            }
        });

    }

    /**
     * Reads the launch extras. The inventory is looked up by both checkId and the logged-in user
     * id. greenDAO's unique() returns null when no row matches, and the later code guards this
     * with its inventory != null checks.
     */
    private void getIntentData() {
        intent = getIntent();
        isState = intent.getBooleanExtra("isState", false);
        oldAsset = (Assets) intent.getSerializableExtra("oldAsset");
        code = intent.getStringExtra("barCode");
        checkId = intent.getLongExtra("assetCheckId", 0);
        QueryBuilder<Inventory> qb = inventoryDao.queryBuilder();
        inventory = qb.where(InventoryDao.Properties.Id.eq(checkId)
                , InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).build().unique();
        rfid = intent.getStringExtra("rfid") == null ? "" : intent.getStringExtra("rfid");
        checkMethod = intent.getIntExtra("CheckMethod", getResources().getInteger(R.integer.app_manual_value));
    }

    /**
     * Time in milliseconds of the last accepted OEM RFID read. It starts at 0, so the first read
     * is always accepted.
     */
    public long currentTime;

    /**
     * Returns true and restarts the window when more than 3000 ms have passed since the last
     * accepted read, and false otherwise. Example: a read is accepted at 10000 ms. A read at 11500
     * gives 1500 and is ignored, while a read at 13001 gives 3001, is accepted and moves
     * currentTime forward.
     */
    private boolean isDoubleRead() {
        if (System.currentTimeMillis() - currentTime > 3000) {
            currentTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    /**
     * Hooks the OEM reader. A tag result must pass the 3-second filter, then has its spaces
     * removed, e.g. "E2 00 34" becomes "E20034". The result is posted to the main looper, so the
     * view update runs on the main thread whichever thread delivers the callback.
     */
    private void initRFID() {
        oemRfidUtils.setInventoryTagCallBack(new OEMRfidUtils.InventoryTagCallBack() {
            @Override
            public void onInventoryTag(String result) {
                if (isDoubleRead()) {
                    L.d(result);
                    String e = result.replace(" ", "");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            etAssetRFID.setText(e);
                            etAssetRFID.setSelection(etAssetRFID.getText().length());
                        }
                    });
                }
            }
        });
        oemRfidUtils.registerCallback();
        // The other reader, when present, runs at minimum power while this screen is open;
        // onDestroy sets it back to maximum.
        if (MyApplication.getInstance().mUHFReader != null) {
            MyApplication.getInstance().mUHFReader.setPower(ChengWeiUHFReaderUtils.MIN_POWER);
        }
    }

    /**
     * Fills the form. When editing, every field and chooser selection is copied from oldAsset and
     * the barcode is locked. When creating, only the barcode and RFID are prefilled and the beep
     * plays. Then the tag strip, its add-chip handler and the three autocomplete fields are set
     * up.
     */
    private void initView() {
        tvTitle.setText(oldAsset == null ? mContext.getString(R.string.new_add_surplus) : mContext.getString(R.string.edit_surplus));
        if (isState) {
            btnSure.setVisibility(View.GONE);
        }
        // The money field receives input through CashierInputFilter; saveRealSurplusAsset and
        // updateSurplusAsset parse its text with Double.parseDouble.
        InputFilter[] filters = {new CashierInputFilter()};
        etMoney.setFilters(filters);
        if (oldAsset != null) {
            customFields = oldAsset.getDataJson();
            QueryBuilder<CheckTag> qb = checkTagDao.queryBuilder();
            // Loads the tag rows stored for this check, this barcode and this user.
            tags = (ArrayList<CheckTag>) qb.where(CheckTagDao.Properties.CheckId.eq(checkId),
                    CheckTagDao.Properties.Barcode.eq(oldAsset.getBarcode()),
                    CheckTagDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))
            ).build().list();
            etAssetRFID.setText(TextUtils.isEmpty(oldAsset.getRFID()) ? "" : oldAsset.getRFID());
            cbSign.setChecked(oldAsset.getIsMarked());
            etAssetBarcode.setText(oldAsset.getBarcode());
            // The barcode keys both the tag rows and the record, so it cannot be changed while
            // editing, and its scan button is hidden.
            etAssetBarcode.setEnabled(false);
            imgBarcodeCamera.setVisibility(View.GONE);
            assetTypeId = oldAsset.getCheckAssetTypeId();
            assetTypeCode = oldAsset.getRevisedAssetTypeCode();
            tvAssetType.setText(oldAsset.getCheckAssetTypeName());
            // A chooser object is rebuilt only when an id or a code exists and the name is
            // non-empty; otherwise the chooser opens with no preselection. The same rule repeats
            // below for own company, use company, department, employee and address type.
            if ((assetTypeId != null || !TextUtils.isEmpty(assetTypeCode)) && !TextUtils.isEmpty(oldAsset.getCheckAssetTypeName())) {
                assetType = new NewAssetType();
                assetType.setId(assetTypeId);
                assetType.setCode(assetTypeCode);
                assetType.setUseYear(oldAsset.getCheckUseYear());
                assetType.setName(oldAsset.getCheckAssetTypeName());
            }
            // A null amount shows as an empty field; otherwise the Double's text is shown, e.g.
            // 12.5 shows as "12.5".
            etMoney.setText(String.valueOf(oldAsset.getProfitAmount() == null ? "" : oldAsset.getProfitAmount()));
            etAssetName.setText(oldAsset.getAssetName());
            etAssetSpace.setText(oldAsset.getSpecs());
            etAssetSN.setText(oldAsset.getSNNo());
            etAssetUnit.setText(oldAsset.getMeasureUnit());
            ownCompanyId = oldAsset.getCheckOwnCompanyId();
            ownCompanyCode = oldAsset.getRevisedOwnCompanyCode();
            tvOwnCompany.setText(oldAsset.getCheckOwnCompanyName());
            if ((ownCompanyId != null || !TextUtils.isEmpty(ownCompanyCode)) && !TextUtils.isEmpty(oldAsset.getCheckOwnCompanyName())) {
                ownCompany = new OwnCompany();
                ownCompany.setId(ownCompanyId);
                ownCompany.setCode(oldAsset.getRevisedOwnCompanyCode());
                ownCompany.setName(oldAsset.getCheckOwnCompanyName());
            }
            useCompanyId = oldAsset.getCheckUseCompanyId();
            useCompanyCode = oldAsset.getRevisedUseCompanyCode();
            tvAssetUseCompany.setText(oldAsset.getCheckManageDepartment());
            if ((useCompanyId != null || !TextUtils.isEmpty(useCompanyCode)) && !TextUtils.isEmpty(oldAsset.getCheckManageDepartment())) {
                useCompany = new NewCompany();
                useCompany.setId(useCompanyId);
                useCompany.setCode(oldAsset.getRevisedUseCompanyCode());
                useCompany.setName(oldAsset.getCheckManageDepartment());
            }
            useDepId = oldAsset.getCheckUseDepartmentId();
            useDepartmentCode = oldAsset.getRevisedUseDepartmentCode();
            tvAssetUseDep.setText(oldAsset.getCheckUseDepartment());
            if ((useDepId != null || !TextUtils.isEmpty(useDepartmentCode)) && !TextUtils.isEmpty(oldAsset.getCheckUseDepartment())) {
                useDepartment = new NewDepartment();
                useDepartment.setId(useDepId);
                useDepartment.setCode(useDepartmentCode);
                useDepartment.setName(oldAsset.getCheckUseDepartment());
            }
            UserEmployeeId = oldAsset.getCheckUserEmployeeId();
            UserEmployeeNo = oldAsset.getRevisedUserEmployeeNo();
            tvAssetUserName.setText(oldAsset.getCheckUser());
            if ((!TextUtils.isEmpty(UserEmployeeId) || !TextUtils.isEmpty(UserEmployeeNo)) && !TextUtils.isEmpty(oldAsset.getCheckUser())) {
                employee = new NewEmployee();
                employee.setId(UserEmployeeId);
                employee.setEmployeeNo(UserEmployeeNo);
                employee.setEmployeeName(oldAsset.getCheckUser());
            }
            addressTypeId = oldAsset.getCheckAddressTypeId();
            addressTypeCode = oldAsset.getRevisedDistrictCode();
            tvAssetAddressType.setText(oldAsset.getCheckAddressType());
            if ((addressTypeId != null || !TextUtils.isEmpty(addressTypeCode)) && !TextUtils.isEmpty(oldAsset.getCheckAddressType())) {
                addressType = new NewAddressType();
                addressType.setId(addressTypeId);
                addressType.setCode(oldAsset.getRevisedDistrictCode());
                addressType.setName(oldAsset.getCheckAddress());
            }
            etAssetRFID.setText(TextUtils.isEmpty(oldAsset.getRFID()) ? "" : oldAsset.getRFID());
            etAssetAddress.setText(oldAsset.getCheckAddress());
            etRemark.setText(oldAsset.getComment());
            // A stored photo path is reused as compressImageUrl and shown with the delete button.
            // The thumbnail path is not loaded here, because save() reads both paths back from
            // oldAsset.
            if (!TextUtils.isEmpty(oldAsset.getAssetPicUrl())) {
                compressImageUrl = oldAsset.getAssetPicUrl();
                cameraAssetPhoto.setImageBitmap(ImageUtil.decodeFile(oldAsset.getAssetPicUrl()));
                imgDelete.setVisibility(View.VISIBLE);
            }
        } else {
            // A new record starts with no tags.
            tags = new ArrayList<CheckTag>();
            // InitSound sleeps for 500 ms, so it runs on its own thread instead of blocking the
            // main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    InitSound(mContext, sp);
                }
            }).start();
            etAssetBarcode.setText(code);
            etAssetRFID.setText(rfid);
        }
        // Only tags of type null or 1 are shown. The same filter is repeated wherever the strip or
        // LabelManageActivity receives tags.
        ArrayList<CheckTag> temp = new ArrayList<>();
        for (CheckTag checkTag : tags) {
            if (checkTag.getType() == null || checkTag.getType() == 1) {
                temp.add(checkTag);
            }
        }
        showTags(temp);
        flAssetLabels.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                List<CheckTag> temp = new ArrayList<>();
                for (CheckTag checkTag : tags) {
                    if (checkTag.getType() == null || checkTag.getType() == 1) {
                        temp.add(checkTag);
                    }
                }
                // The strip ends with one extra chip after the shown tags, built in the else
                // branch of getView in showTags. So a position equal to the shown count is that
                // add chip, and it opens LabelManageActivity with the current tags; the answer
                // returns as request 30008. Example: with two shown tags, positions 0 and 1 are
                // tags and position 2 opens the manager.
                if (position == temp.size()) {
                    intent = new Intent(mContext, LabelManageActivity.class);
                    intent.putExtra("Tags", CheckTagConvertTagUtils.checkTagConvertTag(temp));
                    intent.putExtra("IsFromCheck", true);
                    startActivityForResult(intent, 30008);
                }
                return false;
            }
        });
        // Each autocomplete field offers suggestions from the first typed character (threshold 1).
        // Its drop-down is as wide as the screen minus 20 dp, and every text change sends a new
        // request to the server.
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
                autoCompleteAssetName(s.toString());
            }
        });
        assetSpaceAutoCompleteAdapter = new StringAutoCompleteAdapter(mContext);
        assetSpaceAutoCompleteAdapter.setDatas(assetSpaceDatas);
        etAssetSpace.setAdapter(assetSpaceAutoCompleteAdapter);
        etAssetSpace.setThreshold(1);
        etAssetSpace.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20));
        etAssetSpace.addTextChangedListener(new TextWatcher() {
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
        addressAutoCompleteAdapter = new StringAutoCompleteAdapter(mContext);
        addressAutoCompleteAdapter.setDatas(addressDatas);
        etAssetAddress.setAdapter(addressAutoCompleteAdapter);
        etAssetAddress.setThreshold(1);
        etAssetAddress.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20));
        etAssetAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                autoCompleteAddress(s.toString());
            }
        });
    }

    /**
     * Asks the server for up to five specification values containing key. Quick-experience mode
     * uses http with the demo server address; otherwise https with the configured server. The key
     * is URL-encoded, e.g. "A 4" goes out as specsContains=A%204. On success the list and adapter
     * are replaced; errors are ignored and the old suggestions stay.
     */
    private void autoCompleteAssetSpace(String key) {
        String IP = SharedPreferencesUtil.getIsQuickExperience(mContext) ?
                "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) :
                "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String ACTION_URL = IP + "/v1/Asset/Specs/AutoComplete";
        String url = ACTION_URL + "?specsContains=" + Uri.encode(key) + "&length=5";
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
     * Same request as autoCompleteAssetSpace, sent to the asset-name endpoint; it fills the name
     * suggestions from getNames().
     */
    private void autoCompleteAssetName(String key) {
        String IP = SharedPreferencesUtil.getIsQuickExperience(mContext) ?
                "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) :
                "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String ACTION_URL = IP + "/v1/Asset/Name/AutoComplete";
        String url = ACTION_URL + "?nameContains=" + Uri.encode(key) + "&length=5";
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
     * Same request sent to the address endpoint; it fills the address suggestions from
     * getAddresses().
     */
    private void autoCompleteAddress(String key) {
        String IP = SharedPreferencesUtil.getIsQuickExperience(mContext) ?
                "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) :
                "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String ACTION_URL = IP + "/v1/Asset/Address/AutoComplete";
        String url = ACTION_URL + "?addressContains=" + Uri.encode(key) + "&length=5";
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
                    addressDatas = response.getAddresses();
                    addressAutoCompleteAdapter.setDatas(addressDatas);
                    addressAutoCompleteAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }


    /**
     * Resumes the flow that asked for a permission. Code 99 opens the camera, 98 the album, 100
     * the SN scanner and 101 the barcode scanner. Only the first grant result is checked; for 99,
     * 100 and 101 that is CAMERA, because the requests list it first.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 99:// 这里的requestCode就是申请时设置的requestCode
                // 接下来就可以判断requestCode和grantResults
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhotoForCamera();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_camera_denied));
                }
                break;
            case 98:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhotoForAlbum();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_album_denied));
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
                break;
        }
    }

    /**
     * Wires the chooser rows. Each row passes the current selection, if any, as a one-element list
     * and starts its chooser under a request code that onActivityResult matches: 10004 asset type,
     * 10003 own company, 10005 address type, 10001 use company, 10002 department.
     */
    public void showDialog() {
        layoutAssetType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseAssetTypeActivity.class);
                if (assetType != null) {
                    ArrayList<NewAssetType> datas = new ArrayList<NewAssetType>();
                    datas.add(assetType);
                    intent.putExtra("assetType", datas);
                }
                startActivityForResult(intent, 10004);
            }
        });
        layoutOwnCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseOwnCompanyActivity.class);
                if (ownCompany != null) {
                    ArrayList<OwnCompany> datas = new ArrayList<OwnCompany>();
                    datas.add(ownCompany);
                    intent.putExtra("company", datas);
                }
                startActivityForResult(intent, 10003);
            }
        });
        layoutAssetAddressType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseAddressTypeActivity.class);
                if (addressType != null) {
                    ArrayList<NewAddressType> datas = new ArrayList<NewAddressType>();
                    datas.add(addressType);
                    intent.putExtra("addressType", datas);
                }
                startActivityForResult(intent, 10005);
            }
        });
        layoutAssetUseCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseCompanyActivity.class);
                if (useCompany != null) {
                    ArrayList<NewCompany> datas = new ArrayList<NewCompany>();
                    datas.add(useCompany);
                    intent.putExtra("company", datas);
                }
                startActivityForResult(intent, 10001);
            }
        });
        layoutAssetUseDep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A department can only be chosen after a use company. That is detected through
                // the displayed company text, and the company id and code go to the department
                // chooser as string extras.
                if (TextUtils.isEmpty(tvAssetUseCompany.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.toast_pormpt_select_company));
                } else {
                    Intent intent = new Intent(mContext, ChooseDepartmentActivity.class);
                    intent.putExtra("companyId", String.valueOf(useCompanyId));
                    intent.putExtra("companyCode", useCompanyCode);
                    if (useDepartment != null) {
                        ArrayList<NewDepartment> datas = new ArrayList<NewDepartment>();
                        datas.add(useDepartment);
                        intent.putExtra("department", datas);
                    }
                    startActivityForResult(intent, 10002);
                }
            }
        });
    }

    /**
     * Loads the beep into the pool and waits 500 ms, because SoundPool.load returns before loading
     * finishes and play on an unloaded sound does nothing. It then plays the beep once, with no
     * loop, at normal rate. Both channel volumes are taken from the stream's maximum volume.
     */
    public void InitSound(Context context, SoundPool sp) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float curVolume = (float) am.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = (float) am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        curVolume = maxVolume;


        final Map<Integer, Integer> musicId = new HashMap<Integer, Integer>();
        musicId.put(1, sp.load(context, R.raw.beep, 1));//加载声音资源到SoundPool中


        try {
            Thread.sleep(500); // 停顿500毫秒
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        sp.play(musicId.get(1), curVolume, curVolume, 1, 0, 1);
    }

    /**
     * 调取摄像头拍照
     */
    private void takePhotoForCamera() {
        // Request code 1 is matched in onActivityResult, which reads the captured photo.
        camearAndAlbum.openCamera(mActivity, 1);
    }

    /**
     * 调取相册选择
     */
    private void takePhotoForAlbum() {
        // Request code 2 is matched in onActivityResult, which reads the picked image.
        camearAndAlbum.openAlbum(mActivity, 2);
    }

    /**
     * Applies the result of each screen started from here, but only when it returns RESULT_OK; a
     * cancelled screen leaves the form unchanged. Request codes are 100 and 101 for a hand-typed
     * SN or barcode, 10024 for custom fields, 30008 for tags, 50002 for the employee, and 1 and 2
     * for camera and album. The chooser codes come from showDialog. Each case catches its own
     * exceptions, so a malformed result leaves the rest of the form alone.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The hand-input screen opened from setBarcode returns its text under the
                // ScanBarcode extra.
                case 101:
                    try {
                        if (data == null) {
                            return;
                        }
                        String resultString = data.getStringExtra("ScanBarcode");
                        etAssetBarcode.setText(resultString);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The hand-input screen opened from setSNNum returns its text the same way, into
                // the SN field.
                case 100:
                    try {
                        if (data == null) {
                            return;
                        }
                        String resultString = data.getStringExtra("ScanBarcode");
                        etAssetSN.setText(resultString);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 10024:
                    try {
                        customFields = data.getStringExtra("CustomFields");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Merges the label manager's answer into tags. Returned tags of type 1 are kept,
                // tags of type 0 are removed, and others are ignored. Existing entries named like
                // a kept tag are replaced by freshly converted ones, and entries named like a
                // removed tag get type 0. Example: with tags A and B and the answer A(1), C(1),
                // B(0), the list becomes B with type 0 followed by new A and C.
                case 30008:
                    try {
                        ArrayList<Tag> resultTags = (ArrayList<Tag>) data.getSerializableExtra("Tags");
                        if (resultTags != null && resultTags.size() > 0) {
                            List<Tag> selectedTags = new ArrayList<>();
                            List<Tag> removedTags = new ArrayList<>();
                            for (Tag tag : resultTags) {
                                if (tag.getType() != null && tag.getType() == 1) {
                                    selectedTags.add(tag);
                                } else if (tag.getType() != null && tag.getType() == 0) {
                                    removedTags.add(tag);
                                }
                            }
                            List<CheckTag> replacedTags = new ArrayList<>();
                            for (CheckTag checkTag : tags) {
                                for (Tag tag : selectedTags) {
                                    if (tag.getName().equals(checkTag.getName())) {
                                        replacedTags.add(checkTag);
                                    }
                                }
                            }
                            for (CheckTag checkTag : tags) {
                                for (Tag tag : removedTags) {
                                    if (tag.getName().equals(checkTag.getName())) {
                                        checkTag.setType(0);
                                    }
                                }
                            }
                            tags.removeAll(replacedTags);
                            // New CheckTags take the check id, the record's barcode (empty for a
                            // new record) and the user id; saveRealSurplusAsset later passes the
                            // final barcode again through checkTagAddField.
                            tags.addAll(CheckTagConvertTagUtils.tagConvertCheckTag(selectedTags, checkId,
                                    oldAsset != null ? oldAsset.getBarcode() : "", SharedPreferencesUtil.getUserId(mContext)));
                        } else {
                            // An empty or missing answer marks every tag as removed instead of
                            // clearing the list, so the removals are still written on update.
                            for (CheckTag checkTag : tags) {
                                checkTag.setType(0);
                            }
                        }
                        ArrayList<CheckTag> temp = new ArrayList<>();
                        for (CheckTag checkTag : tags) {
                            if (checkTag.getType() == null || checkTag.getType() == 1) {
                                temp.add(checkTag);
                            }
                        }
                        showTags(temp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Handles the employee chooser result. A returned employee also fills the use
                // company and department when no use company is shown yet, so an existing company
                // choice is never overwritten. A null employee only clears the user fields.
                case 50002:
                    try {
                        employee = (NewEmployee) data.getSerializableExtra("employee");
                        if (employee != null) {
                            tvAssetUserName.setText(employee.getEmployeeName());
                            UserEmployeeId = employee.getId();
                            UserEmployeeNo = employee.getEmployeeNo();
                            if (TextUtils.isEmpty(tvAssetUseCompany.getText())) {
                                useCompanyId = employee.getCompanyId();
                                useCompanyCode = employee.getCompanyCode();
                                tvAssetUseCompany.setText(employee.getCompanyName());
                                useCompany = new NewCompany();
                                useCompany.setId(employee.getCompanyId());
                                useCompany.setCode(employee.getCompanyCode());
                                useCompany.setName(employee.getCompanyName());
                                useDepId = employee.getDepartmentId();
                                useDepartmentCode = employee.getDepartmentCode();
                                tvAssetUseDep.setText(employee.getDepartmentName());
                                if ((useDepId != null || !TextUtils.isEmpty(useDepartmentCode)) && !TextUtils.isEmpty(employee.getDepartmentName())) {
                                    useDepartment = new NewDepartment();
                                    useDepartment.setId(employee.getDepartmentId());
                                    useDepartment.setCode(employee.getDepartmentCode());
                                    useDepartment.setName(employee.getDepartmentName());
                                }
                            }
                        } else {
                            tvAssetUserName.setText("");
                            UserEmployeeId = "";
                            UserEmployeeNo = "";
                        }
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        // The full photo path and the thumbnail path both come from the same
                        // result, with the flag selecting which one. The picture is then shown
                        // through SHOW_PIC in mHandler, which also stores it in oldAsset when
                        // editing.
                        compressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 1, data, false);
                        thumbCompressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 1, data, true);
                        mHandler.sendEmptyMessage(SHOW_PIC);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        compressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 2, data, false);
                        thumbCompressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 2, data, true);
                        mHandler.sendEmptyMessage(SHOW_PIC);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // An empty or missing asset-type list clears the type object, id, code, text and
                // service life together.
                case 10004:
                    List<NewAssetType> assetTypes = null;
                    try {
                        assetTypes = (List<NewAssetType>) data.getSerializableExtra("assetType");
                        if (assetTypes != null && assetTypes.size() > 0) {
                            assetType = assetTypes.get(0);
                            assetTypeId = assetType.getId();
                            assetTypeCode = assetType.getCode();
                            tvAssetType.setText(assetType.getName());
                            assetUseYear = assetType.getServiceLife();
                        } else {
                            assetType = null;
                            assetTypeId = null;
                            assetTypeCode = "";
                            tvAssetType.setText("");
                            assetUseYear = 0;
                        }
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 10003:
                    List<OwnCompany> companys = null;
                    try {
                        companys = (List<OwnCompany>) data.getSerializableExtra("company");
                        if (companys != null && companys.size() > 0) {
                            ownCompany = companys.get(0);
                            ownCompanyId = ownCompany.getId();
                            ownCompanyCode = ownCompany.getCode();
                            tvOwnCompany.setText(ownCompany.getName());
                        } else {
                            ownCompany = null;
                            ownCompanyId = null;
                            ownCompanyCode = "";
                            tvOwnCompany.setText("");
                        }
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 10005:
                    List<NewAddressType> addressTypes = null;
                    try {
                        addressTypes = (List<NewAddressType>) data.getSerializableExtra("addressType");
                        if (addressTypes != null && addressTypes.size() > 0) {
                            addressType = addressTypes.get(0);
                            addressTypeId = addressType.getId();
                            addressTypeCode = addressType.getCode();
                            tvAssetAddressType.setText(addressType.getName());
                        } else {
                            addressType = null;
                            addressTypeId = null;
                            addressTypeCode = "";
                            tvAssetAddressType.setText("");
                        }
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 10001:
                    List<NewCompany> useCompanys = null;
                    try {
                        useCompanys = (List<NewCompany>) data.getSerializableExtra("company");
                        if (useCompanys != null && useCompanys.size() > 0) {
                            useCompany = useCompanys.get(0);
                            // The department is cleared when no use company was set before or when
                            // the chosen company differs by id, or by code when no id is set. This
                            // keeps a department from outliving the company it belongs to.
                            // Re-selecting the same company keeps the department.
                            if (useCompanyId == null && (TextUtils.isEmpty(useCompanyCode) || !useCompanyCode.equals(useCompany.getCode()))
                                    || useCompanyId != null && useCompanyId.longValue() != useCompany.getId()) {
                                // Example: with a previous company id of 5 and a chosen id of 7, 5
                                // != 7, so the department is cleared; choosing id 5 again keeps
                                // it. With no previous id and code "", the department is always
                                // cleared.
                                useDepartment = null;
                                useDepId = null;
                                useDepartmentCode = "";
                                tvAssetUseDep.setText("");
                            }
                            useCompanyId = useCompany.getId();
                            useCompanyCode = useCompany.getCode();
                            tvAssetUseCompany.setText(useCompany.getName());
                        } else {
                            useCompany = null;
                            useCompanyId = null;
                            useCompanyCode = "";
                            tvAssetUseCompany.setText("");
                            useDepartment = null;
                            useDepId = null;
                            useDepartmentCode = "";
                            tvAssetUseDep.setText("");
                        }
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Department result: one department is kept, and an empty result clears only the
                // department fields.
                case 10002:
                    List<NewDepartment> departments = null;
                    try {
                        departments = (List<NewDepartment>) data.getSerializableExtra("department");
                        if (departments != null && departments.size() > 0) {
                            useDepartment = departments.get(0);
                            useDepId = useDepartment.getId();
                            useDepartmentCode = useDepartment.getCode();
                            tvAssetUseDep.setText(useDepartment.getName());
                        } else {
                            useDepartment = null;
                            useDepId = null;
                            useDepartmentCode = "";
                            tvAssetUseDep.setText("");
                        }
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Rebuilds the strip adapter from temp, the shown subset of tags. getView builds a colored
     * chip with a delete icon for positions inside temp, and the add chip for the position after
     * them.
     */
    private void showTags(final ArrayList<CheckTag> temp) {
        TagAdapter tagAdapter = new TagAdapter<CheckTag>(temp) {
            @Override
            public View getView(FlowLayout parent, int position, final CheckTag checkTag) {
                if (temp != null && position < temp.size()) {
                    String label = checkTag.getName();
                    View view = LayoutInflater.from(mContext)
                            .inflate(R.layout.item_asset_label_manage_flow, flAssetLabels, false);
                    ImageView imgDel = (ImageView) view.findViewById(R.id.imgDel);
                    imgDel.setVisibility(View.VISIBLE);
                    Drawable mDrawable = imgDel.getDrawable();
                    // Color.parseColor needs a leading '#'. A stored value without one gets it
                    // added and written back into the tag, e.g. "FF8800" becomes "#FF8800"; the
                    // background color below is handled the same way.
                    if (!TextUtils.isEmpty(checkTag.getForeColor())) {
                        if (!checkTag.getForeColor().contains("#")) {
                            checkTag.setForeColor("#" + checkTag.getForeColor());
                        }
                        mDrawable.setTint(Color.parseColor(checkTag.getForeColor()));
                    }
                    imgDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deleting a tag sets its type to 0 instead of removing it. temp holds
                            // the same CheckTag objects as tags, so the change reaches tags and is
                            // saved. The strip is then rebuilt from temp, filtered to shown tags.
                            checkTag.setType(0);
                            for (CheckTag existing : temp) {
                                if (existing.getName().equals(checkTag.getName())) {
                                    existing.setType(0);
                                }
                            }
                            ArrayList<CheckTag> array = new ArrayList<>();
                            for (CheckTag tag : temp) {
                                if (tag.getType() == null || tag.getType() == 1) {
                                    array.add(tag);
                                }
                            }
                            showTags(array);
                        }
                    });
                    LinearLayout parentLayout = (LinearLayout) view.findViewById(R.id.parentLayout);
                    TextView text = (TextView) view.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                    // Tints the chip background and text from the tag's colors; with no color
                    // stored, the layout's own colors stay.
                    GradientDrawable myGrad = (GradientDrawable) parentLayout.getBackground();
                    if (!TextUtils.isEmpty(checkTag.getBackgroundColor())) {
                        if (!checkTag.getBackgroundColor().contains("#")) {
                            checkTag.setBackgroundColor("#" + checkTag.getBackgroundColor());
                        }
                        myGrad.setTint(Color.parseColor(checkTag.getBackgroundColor()));
                    }
                    if (!TextUtils.isEmpty(checkTag.getForeColor())) {
                        if (!checkTag.getForeColor().contains("#")) {
                            checkTag.setForeColor("#" + checkTag.getForeColor());
                        }
                        text.setTextColor(Color.parseColor(checkTag.getForeColor()));
                    }
                    text.setText(label);
                    return view;
                } else {
                    final String label = mContext.getString(R.string.add_label);
                    View view = LayoutInflater.from(mContext)
                            .inflate(R.layout.item_add_asset_label_flow_other, flAssetLabels, false);
                    TextView text = (TextView) view.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                    text.setText(label);
                    return view;
                }
            }
        };
        // Turns on the trailing add chip that the else branch of getView builds.
        tagAdapter.setShowAddTag(true);
        flAssetLabels.setAdapter(tagAdapter);
        if (temp != null && temp.size() > 0) {
            flAssetLabels.setVisibility(View.VISIBLE);
            tvNoLabel.setVisibility(View.GONE);
        } else {
            flAssetLabels.setVisibility(View.VISIBLE);
            tvNoLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Back clears the photo paths and the scan-continue flag before the normal back handling. Key
     * codes 280 and 293 start a single-step read on the UHF reader, whose tag arrives in mHandler.
     * Key code 523 starts a single-mode read on the OEM reader, whose tag arrives in the initRFID
     * callback. Only the first press counts (repeat count 0), and handled keys return true so the
     * event stops here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            compressImageUrl = "";
            thumbCompressImageUrl = "";
            MyApplication.isScanCode = false;
            return super.onKeyDown(keyCode, event);
        }
        if ((keyCode == 280 || keyCode == 293) && event.getRepeatCount() == 0) {
            uhfReaderUtils.read(true, ChengWeiUHFReaderUtils.InventoryFlag.SINGLE_STEP);
            return true;
        }
        if (keyCode == 523 && event.getRepeatCount() == 0) {
            // 单步读取RFID
            oemRfidUtils.setSingleMode(true);
            oemRfidUtils.startStop(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles the buttons bound by ButterKnife. For scan buttons, isChengWei() devices scan into
     * the target field with getBarcode2D(). isYouBoXun() devices point oemHongWaiScanUtils at the
     * field before mScanManager decodes, and both results land through the callbacks set in
     * onResume. Other devices use the camera scanner after a CAMERA check.
     */
    @Override
    @OnClick({R.id.btnBack, R.id.btnSure, R.id.layoutCameraPhoto, R.id.imgSnNoCamera, R.id.imgDelete, R.id.flAssetLabels, R.id.tvAddLabel, R.id.rootOtherFeild, R.id.layoutAssetUserName, R.id.imgBarcodeCamera})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBarcodeCamera://商码扫码
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan(etAssetBarcode);
                } else if (MyApplication.getInstance().isYouBoXun()) {
                    oemHongWaiScanUtils.setView(etAssetBarcode);
                    MyApplication.mScanManager.startDecode();
                } else {
                    // Runtime permissions exist from API 23 (M); below that the scanner starts
                    // directly. When CAMERA is missing, an explanation dialog comes first. Its
                    // confirm asks for CAMERA and READ_PHONE_STATE under code 101, and
                    // onRequestPermissionsResult continues from there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) !=
                                PackageManager.PERMISSION_GRANTED) {
                            final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                            DialogRequestPermission.showDialog(mContext, permissions, dialogView -> requestPermissions(permissions, 101));
                        } else {
                            setBarcode(101);
                        }
                    } else {
                        setBarcode(101);
                    }
                }
                break;
            case R.id.imgSnNoCamera:
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan(etAssetSN);
                } else if (MyApplication.getInstance().isYouBoXun()) {
                    oemHongWaiScanUtils.setView(etAssetSN);
                    MyApplication.mScanManager.startDecode();
                } else {
                    // Same permission flow as the barcode button, but under code 100, which leads
                    // to setSNNum.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) !=
                                PackageManager.PERMISSION_GRANTED) {
                            final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                            DialogRequestPermission.showDialog(mContext, permissions, dialogView -> requestPermissions(permissions, 100));
                        } else {
                            setSNNum(100);
                        }
                    } else {
                        setSNNum(100);
                    }
                }
                break;
            case R.id.layoutAssetUserName:
                // Opens the employee chooser with the company, department and employee already
                // chosen; its answer returns as 50002.
                intent = new Intent(mActivity, ChooseEmployeeOtherActivity.class);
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
                break;
            case R.id.rootOtherFeild:
                // Opens the custom-field editor with the current values and the asset type code,
                // editable; the edited values return as 10024.
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "ec2826ca-08ac-4eba-a629-ac2ce7b4f2a5");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("AssetTypeCode", assetTypeCode);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
                break;
            case R.id.flAssetLabels:
            case R.id.tvAddLabel:
                // Sends only the shown tags to the label manager; its answer is merged in case
                // 30008.
                List<CheckTag> temp = new ArrayList<CheckTag>();
                for (CheckTag checkTag : tags) {
                    if (checkTag.getType() == null || checkTag.getType() == 1) {
                        temp.add(checkTag);
                    }
                }
                intent = new Intent(mContext, LabelManageActivity.class);
                intent.putExtra("Tags", CheckTagConvertTagUtils.checkTagConvertTag(temp));
                intent.putExtra("IsFromCheck", true);
                startActivityForResult(intent, 30008);
                break;
            case R.id.imgDelete:
                // Asks before deleting the photo. Confirming removes both files, ignoring delete
                // failures, and clears the paths. When editing, it also blanks the record's photo
                // paths and media numbers and sets upload status 0, so save() skips the upload.
                DialogPublic dialog = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_pic), false);
                dialog.setCancleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cameraAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_takephoto_dotted));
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
                        if (oldAsset != null) {
                            oldAsset.setAssetPicUrl(compressImageUrl);
                            oldAsset.setAssetThumbUrl(thumbCompressImageUrl);
                            oldAsset.setThumbnailMediaResourceNo("");
                            oldAsset.setPictureMediaResourceNo("");
                            oldAsset.setPicUploadStatus(0);
                        }
                        imgDelete.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.layoutCameraPhoto:
                // With a photo, tapping shows it full size. A path containing http is loaded by
                // ImageUtil with the progress dialog; a local file is decoded and shown in a photo
                // dialog, with the stream closed by try-with-resources. Without a photo, the
                // capture flow starts instead.
                if (!TextUtils.isEmpty(compressImageUrl)) {
                    if (compressImageUrl.contains("http")) {
                        ImageUtil.loadImage(compressImageUrl, progress, MyApplication.displayImageOptions, mContext);
                    } else {
                        try (FileInputStream fis = new FileInputStream(compressImageUrl)) {
                            Bitmap bitmap = BitmapFactory.decodeStream(fis);
                            DialogPhotoShow.createBigPhoto(mContext, bitmap).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // When the inventory allows camera photos only, the pop-up is skipped and the
                    // camera flow starts directly.
                    if (inventory != null && inventory.getPhotoFromCameraOnly()) {
                        cameraPhoto();
                    } else {
                        PublicPopupWindow pop = new PublicPopupWindow(mActivity);
                        pop.setCameraListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pop.dismiss();
                                cameraPhoto();
                            }
                        });
                        pop.setAlbumListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pop.dismiss();
                                albumPhoto();
                            }
                        });
                        pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    }
                }
                break;
            case R.id.btnSure:
                onClickSureBtn();
                break;
            case R.id.btnBack:
                MyApplication.isScanCode = false;
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Album picking needs READ_EXTERNAL_STORAGE from API 23. A missing permission goes through the
     * explanation dialog and request code 98.
     */
    private void albumPhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int check = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (check != PackageManager.PERMISSION_GRANTED) {
                final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
                DialogRequestPermission.showDialog(mContext, permissions, v -> ActivityCompat.requestPermissions(mActivity, permissions, 98));
            } else {
                takePhotoForAlbum();
            }
        } else {
            takePhotoForAlbum();
        }
    }

    /**
     * Camera capture needs CAMERA from API 23. A missing permission goes through the explanation
     * dialog and request code 99, which also asks for READ_PHONE_STATE.
     */
    private void cameraPhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int check = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
            if (check != PackageManager.PERMISSION_GRANTED) {
                final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                DialogRequestPermission.showDialog(mContext, permissions, v -> ActivityCompat.requestPermissions(mActivity, permissions, 99));
            } else {
                takePhotoForCamera();
            }
        } else {
            takePhotoForCamera();
        }
    }

    /**
     * Validates and saves. Required fields are checked in this order: barcode, asset type, name,
     * own company, use company, address type; the first empty one stops the save. Then the
     * progress dialog opens and the custom fields are checked. Every later exit closes the dialog,
     * either directly, through ERROR or through onConfirm.
     */
    private void save() {
        if (TextUtils.isEmpty(etAssetBarcode.getText().toString().trim())) {
            T.showShort(mContext, mContext.getString(R.string.asset_barcode) + mContext.getString(R.string.text_no_null));
        } else if (TextUtils.isEmpty(tvAssetType.getText().toString().trim())) {
            T.showShort(mContext, mContext.getString(R.string.prompt_asset_type_not_null));
        } else if (TextUtils.isEmpty(etAssetName.getText().toString().trim())) {
            T.showShort(mContext, mContext.getString(R.string.prompt_asset_name_not_null));
        } else if (TextUtils.isEmpty(tvOwnCompany.getText().toString().trim())) {
            T.showShort(mContext, mContext.getString(R.string.prompt_owncompany_not_null));
        } else if (TextUtils.isEmpty(tvAssetUseCompany.getText().toString().trim())) {
            T.showShort(mContext, mContext.getString(R.string.prompt_use_company_not_null));
        } else if (TextUtils.isEmpty(tvAssetAddressType.getText().toString().trim())) {
            T.showShort(mContext, mContext.getString(R.string.prompt_area_not_null));
        } else {
            progress.show();
            boolean isCheck = EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, assetTypeCode, "ec2826ca-08ac-4eba-a629-ac2ce7b4f2a5", "");
            //在提交数据的时候检验必填，不通过
            if (isCheck) {
                mHandler.sendEmptyMessage(ERROR);
            } else {
                // Editing path: the photo paths are reloaded from oldAsset, which SHOW_PIC and
                // photo deletion keep in step with the form.
                if (oldAsset != null) {
                    compressImageUrl = oldAsset.getAssetPicUrl() == null ? "" : oldAsset.getAssetPicUrl();
                    thumbCompressImageUrl = oldAsset.getAssetThumbUrl() == null ? "" : oldAsset.getAssetThumbUrl();
                    // Counts other records in this check and for this user with the same RFID,
                    // excluding this record by AssetsId. An empty RFID skips the query and counts
                    // 0. Any match blocks the save.
                    long rfidUsed = !TextUtils.isEmpty(etAssetRFID.getText().toString().trim()) ? assetsDao.queryBuilder().where(AssetsDao.Properties.RFID.eq(etAssetRFID.getText().toString())
                            , AssetsDao.Properties.CheckId.eq(checkId), AssetsDao.Properties.AssetsId.notEq(oldAsset.getAssetsId())
                            , AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).count() : 0;
                    if (!TextUtils.isEmpty(etAssetRFID.getText().toString().trim()) && rfidUsed != 0) {
                        T.showShort(mContext, mContext.getString(R.string.prompt_rfid_used));
                        progress.dismiss();
                    } else {
                        // Status 1 means the photo still has to be uploaded. With a path and a
                        // network, the photo is uploaded first and the record is saved in the
                        // callback. Offline, the record is saved with status 1 kept. With status
                        // 0, the record is saved without uploading.
                        if (oldAsset.getPicUploadStatus() == 1) {
                            if (!TextUtils.isEmpty(compressImageUrl)) {
                                if (NetUtils.isNetworkAvailable(mContext)) {
                                    // There are two upload modes. When isDiffentPackageName
                                    // returns true, the files go as base64 through the PRIVATE
                                    // upload; otherwise they go as file paths through the OSS
                                    // upload. Each list holds the full image and then the
                                    // thumbnail, with the file sizes in the same order.
                                    if (AppUtils.isDiffentPackageName(mContext, "com.syneren.physicalinventory")) {
                                        List<Map<String, Object>> files = new ArrayList<>();
                                        List<Long> fileSizes = new ArrayList<>();
                                        Map<String, Object> file = new HashMap<>();
                                        file.put("isThumb", false);
                                        file.put("base64", BitmapUtil.getBase64(compressImageUrl));
                                        files.add(file);
                                        fileSizes.add(new File(compressImageUrl).length());
                                        Map<String, Object> thumbFile = new HashMap<>();
                                        thumbFile.put("isThumb", true);
                                        thumbFile.put("base64", BitmapUtil.getBase64(thumbCompressImageUrl));
                                        files.add(thumbFile);
                                        fileSizes.add(new File(thumbCompressImageUrl).length());
                                        MediaUtils mediaUtils = new MediaUtils(mContext);
                                        mediaUtils.setPrivateCallBack(new MediaUtils.UploadPrivateCloudSuccessCallBack() {
                                            @Override
                                            public void successTo(List<Map<String, Object>> data) {
                                                // Each returned entry's serialNo goes to the
                                                // thumbnail or the picture media number, chosen by
                                                // its isThumb flag. The status drops to 0 only when
                                                // the thumbnail entry arrives. Example: the entries
                                                // isThumb=false with serialNo P1 and isThumb=true
                                                // with serialNo T1 give picture P1, thumbnail T1 and
                                                // status 0.
                                                for (int i = 0; i < data.size(); i++) {
                                                    Map<String, Object> temp = data.get(i);
                                                    boolean isThumb = (boolean) temp.get("isThumb");
                                                    String string = temp.get("serialNo").toString();
                                                    if (isThumb) {
                                                        oldAsset.setThumbnailMediaResourceNo(string);
                                                        oldAsset.setPicUploadStatus(0);
                                                    } else {
                                                        oldAsset.setPictureMediaResourceNo(string);
                                                    }
                                                }
                                                Assets asset = updateSurplusAsset(oldAsset);
                                                Intent intent = new Intent();
                                                intent.putExtra("asset", asset);
                                                setResult(RESULT_OK, intent);
                                                onConfirm();

                                            }

                                            // A failed upload still saves the record and keeps
                                            // status 1, so a later save uploads the photo again;
                                            // the progress closes through ERROR.
                                            @Override
                                            public void errorTo() {
                                                mHandler.sendEmptyMessage(ERROR);
                                                oldAsset.setPicUploadStatus(1);
                                                Assets asset = updateSurplusAsset(oldAsset);
                                                Intent intent = new Intent();
                                                intent.putExtra("asset", asset);
                                                setResult(RESULT_OK, intent);
                                                onConfirm();
                                            }
                                        });
                                        mediaUtils.getOSSMessage(MediaResourceType.ASSET_CHECK_TYPE, MediaUtils.MediaUploadType.PRIVATE, files, fileSizes);
                                    } else {
                                        MediaUtils mediaUtils = new MediaUtils(mContext);
                                        List<Map<String, Object>> value = new ArrayList<>();
                                        List<Long> fileSize = new ArrayList<>();
                                        Map<String, Object> temp = new HashMap<>();
                                        temp.put("isThumb", false);
                                        temp.put("picUrl", compressImageUrl);
                                        value.add(temp);
                                        fileSize.add(new File(compressImageUrl).length());
                                        Map<String, Object> thumb = new HashMap<>();
                                        thumb.put("isThumb", true);
                                        thumb.put("picUrl", thumbCompressImageUrl);
                                        value.add(thumb);
                                        fileSize.add(new File(thumbCompressImageUrl).length());
                                        mediaUtils.setCallBack(new MediaUtils.UploadSuccessCallBack() {
                                            @Override
                                            public void successTo(List<Map<String, Object>> temp) {
                                                for (int i = 0; i < temp.size(); i++) {
                                                    Map<String, Object> result = temp.get(i);
                                                    boolean isThumb = (boolean) result.get("isThumb");
                                                    Object serialNo = result.get("serialNo");
                                                    String string = serialNo.toString();
                                                    if (isThumb) {
                                                        oldAsset.setThumbnailMediaResourceNo(string);
                                                        oldAsset.setPicUploadStatus(0);
                                                    } else {
                                                        oldAsset.setPictureMediaResourceNo(string);
                                                    }
                                                }
                                                Assets asset = updateSurplusAsset(oldAsset);
                                                Intent intent = new Intent();
                                                intent.putExtra("asset", asset);
                                                setResult(RESULT_OK, intent);
                                                onConfirm();

                                            }

                                            @Override
                                            public void errorTo() {
                                                mHandler.sendEmptyMessage(ERROR);
                                                oldAsset.setPicUploadStatus(1);
                                                Assets asset = updateSurplusAsset(oldAsset);
                                                Intent intent = new Intent();
                                                intent.putExtra("asset", asset);
                                                setResult(RESULT_OK, intent);
                                                onConfirm();
                                            }
                                        });
                                        mediaUtils.getOSSMessage(MediaResourceType.ASSET_CHECK_TYPE, MediaUtils.MediaUploadType.OSS, value, fileSize);
                                    }
                                } else {
                                    // Offline, the record is saved with status 1, so the next save
                                    // with a network uploads the photo.
                                    oldAsset.setPicUploadStatus(1);
                                    Assets asset = updateSurplusAsset(oldAsset);
                                    Intent intent = new Intent();
                                    intent.putExtra("asset", asset);
                                    setResult(RESULT_OK, intent);
                                    onConfirm();
                                }
                            } else {
                                // A pending status with no photo path saves without uploading.
                                Assets asset = updateSurplusAsset(oldAsset);
                                Intent intent = new Intent();
                                intent.putExtra("asset", asset);
                                setResult(RESULT_OK, intent);
                                onConfirm();
                            }
                        } else {
                            Assets asset = updateSurplusAsset(oldAsset);
                            Intent intent = new Intent();
                            intent.putExtra("asset", asset);
                            setResult(RESULT_OK, intent);
                            onConfirm();
                        }
                    }
                } else {
                    // New-record path: the barcode must not already exist locally for this check
                    // and user. When online, the server is asked as well, and the confirm button
                    // stays disabled until it answers. When offline, the record is created at
                    // once.
                    if (assetsDao.queryBuilder().where(AssetsDao.Properties.Barcode.eq(etAssetBarcode.getText().toString())
                            , AssetsDao.Properties.CheckId.eq(checkId), AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))
                    ).count() == 0) {
                        if (NetUtils.isNetworkAvailable(mContext)) {
                            btnSure.setEnabled(false);
                            isBarcodeExist(etAssetBarcode.getText().toString().trim());
                        } else {
                            newCreateSave();
                        }
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.barcode_existed));
                        progress.dismiss();
                    }
                }
            }
        }
    }

    /**
     * Asks the server for assets matching the barcode. Any match opens a dialog naming the barcode
     * and stops the save. No match or an unsuccessful response goes on to newCreateSave. A request
     * error re-enables the button and closes the progress without saving.
     */
    private void isBarcodeExist(final String barcode) {
        String IP = SharedPreferencesUtil.getIsQuickExperience(mContext) ?
                "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) :
                "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String ACTION_URL = IP + "/v1/private/Fuzzy/Asset";
        String url = ACTION_URL + "?Barcode=" + Uri.encode(barcode);
        L.e(url);

        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyChooseAsset>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<ApplyChooseAsset> response) {
                L.e("scanBarcodeCheck", response.toString());
                // The button is re-enabled before the result is handled, so it stays usable even
                // if the handling below throws.
                btnSure.setEnabled(true);
                try {
                    if (success) {
                        List<ApplyChooseAsset> newAssets = response.getResults();
                        // Any returned asset means the barcode is already used on the server, so
                        // nothing is created and the progress is closed.
                        if (newAssets != null && newAssets.size() > 0) {
                            progress.dismiss();
                            DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.real_asset_check_barcode_exist_head) + barcode + mContext.getString(R.string.real_asset_check_barcode_exist_end), true);
                            dialogPublic.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogPublic.dismiss();
                                }
                            });
                            dialogPublic.show();
                        } else {
                            newCreateSave();
                        }
                    } else {
                        newCreateSave();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                btnSure.setEnabled(true);
                progress.dismiss();
            }
        });
    }

    /**
     * Creates the new record after the barcode checks. The RFID must be unused among all records
     * of this check and user; no record is excluded here, because the new one is not stored yet.
     * When online, the photo is uploaded first, as in save(). Every outcome saves the record, sets
     * the result and calls onConfirm.
     */
    private void newCreateSave() {
        long rfidUsed = !TextUtils.isEmpty(etAssetRFID.getText().toString().trim()) ? assetsDao.queryBuilder().where(AssetsDao.Properties.RFID.eq(etAssetRFID.getText().toString())
                , AssetsDao.Properties.CheckId.eq(checkId), AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).count() : 0;
        final Assets newAssets = new Assets();
        if (!TextUtils.isEmpty(etAssetRFID.getText().toString().trim()) && rfidUsed != 0) {
            T.showShort(mContext, mContext.getString(R.string.prompt_rfid_used));
            progress.dismiss();
        } else {
            if (!TextUtils.isEmpty(compressImageUrl)) {
                // Status 1 marks the photo as pending. Only a successful thumbnail upload sets it
                // back to 0; an error or no network keeps it at 1.
                newAssets.setPicUploadStatus(1);
                if (NetUtils.isNetworkAvailable(mContext)) {
                    progress.show();
                    if (AppUtils.isDiffentPackageName(mContext, "com.syneren.physicalinventory")) {
                        List<Map<String, Object>> files = new ArrayList<>();
                        List<Long> fileSizes = new ArrayList<>();
                        Map<String, Object> file = new HashMap<>();
                        file.put("isThumb", false);
                        file.put("base64", BitmapUtil.getBase64(compressImageUrl));
                        files.add(file);
                        fileSizes.add(new File(compressImageUrl).length());
                        Map<String, Object> thumbFile = new HashMap<>();
                        thumbFile.put("isThumb", true);
                        thumbFile.put("base64", BitmapUtil.getBase64(thumbCompressImageUrl));
                        files.add(thumbFile);
                        fileSizes.add(new File(thumbCompressImageUrl).length());
                        MediaUtils mediaUtils = new MediaUtils(mContext);
                        mediaUtils.setPrivateCallBack(new MediaUtils.UploadPrivateCloudSuccessCallBack() {
                            @Override
                            public void successTo(List<Map<String, Object>> data) {
                                for (int i = 0; i < data.size(); i++) {
                                    Map<String, Object> temp = data.get(i);
                                    boolean isThumb = (boolean) temp.get("isThumb");
                                    String string = temp.get("serialNo").toString();
                                    if (isThumb) {
                                        newAssets.setThumbnailMediaResourceNo(string);
                                        newAssets.setPicUploadStatus(0);
                                    } else {
                                        newAssets.setPictureMediaResourceNo(string);
                                    }
                                }
                                Assets asset = saveRealSurplusAsset(newAssets);
                                Intent intent = new Intent();
                                intent.putExtra("asset", asset);
                                setResult(RESULT_OK, intent);
                                onConfirm();

                            }

                            // A failed upload still stores the record, with status 1 kept, and the
                            // progress closes through ERROR.
                            @Override
                            public void errorTo() {
                                mHandler.sendEmptyMessage(ERROR);
                                Assets asset = saveRealSurplusAsset(newAssets);
                                Intent intent = new Intent();
                                intent.putExtra("asset", asset);
                                setResult(RESULT_OK, intent);
                                onConfirm();
                            }
                        });
                        mediaUtils.getOSSMessage(MediaResourceType.ASSET_CHECK_TYPE, MediaUtils.MediaUploadType.PRIVATE, files, fileSizes);
                    } else {
                        MediaUtils mediaUtils = new MediaUtils(mContext);
                        List<Map<String, Object>> value = new ArrayList<>();
                        List<Long> fileSize = new ArrayList<>();
                        Map<String, Object> temp = new HashMap<>();
                        temp.put("isThumb", false);
                        temp.put("picUrl", compressImageUrl);
                        value.add(temp);
                        fileSize.add(new File(compressImageUrl).length());
                        Map<String, Object> thumb = new HashMap<>();
                        thumb.put("isThumb", true);
                        thumb.put("picUrl", thumbCompressImageUrl);
                        value.add(thumb);
                        fileSize.add(new File(thumbCompressImageUrl).length());
                        mediaUtils.setCallBack(new MediaUtils.UploadSuccessCallBack() {
                            @Override
                            public void successTo(List<Map<String, Object>> temp) {
                                for (int i = 0; i < temp.size(); i++) {
                                    Map<String, Object> result = temp.get(i);
                                    boolean isThumb = (boolean) result.get("isThumb");
                                    Object serialNo = result.get("serialNo");
                                    String string = serialNo.toString();
                                    if (isThumb) {
                                        newAssets.setThumbnailMediaResourceNo(string);
                                        newAssets.setPicUploadStatus(0);
                                    } else {
                                        newAssets.setPictureMediaResourceNo(string);
                                    }
                                }
                                Assets asset = saveRealSurplusAsset(newAssets);
                                Intent intent = new Intent();
                                intent.putExtra("asset", asset);
                                setResult(RESULT_OK, intent);
                                onConfirm();

                            }

                            @Override
                            public void errorTo() {
                                mHandler.sendEmptyMessage(ERROR);
                                Assets asset = saveRealSurplusAsset(newAssets);
                                Intent intent = new Intent();
                                intent.putExtra("asset", asset);
                                setResult(RESULT_OK, intent);
                                onConfirm();
                            }
                        });
                        mediaUtils.getOSSMessage(MediaResourceType.ASSET_CHECK_TYPE, MediaUtils.MediaUploadType.OSS, value, fileSize);
                    }
                } else {
                    newAssets.setPicUploadStatus(1);
                    Assets asset = saveRealSurplusAsset(newAssets);
                    Intent intent = new Intent();
                    intent.putExtra("asset", asset);
                    setResult(RESULT_OK, intent);
                    onConfirm();
                }
            } else {
                Assets asset = saveRealSurplusAsset(newAssets);
                Intent intent = new Intent();
                intent.putExtra("asset", asset);
                setResult(RESULT_OK, intent);
                onConfirm();
            }
        }
    }

    /**
     * Before saving, a new record must have a photo when the inventory requires photographs.
     * Edited records, and inventories without that flag, skip this rule.
     */
    private void onClickSureBtn() {
        if (inventory != null && inventory.getNeedPhotograph() && oldAsset == null && TextUtils.isEmpty(this.compressImageUrl)) {
            T.showShort(mContext, mContext.getString(R.string.please_take_picture_first));
        } else {
            save();
        }
    }

    /**
     * Fills newAssets from the form and inserts it. The amount is parsed from the money text, or
     * null when the text is empty, e.g. "12.50" becomes 12.5. The original-value fields are
     * blanked and the checked values come from the form and choosers. Both the paper count and the
     * actual count are 1, and the check date and buy date are the current time in whole seconds.
     */
    private Assets saveRealSurplusAsset(Assets newAssets) {
        //实时盘盈数据
        newAssets.setProfitAmount(TextUtils.isEmpty(etMoney.getText()) ? null : Double.parseDouble(etMoney.getText().toString()));
        newAssets.setCheckManagerId(Long.valueOf(SharedPreferencesUtil.getUserId(mContext)));
        newAssets.setCheckUseYear(assetUseYear);
        newAssets.setCheckSource(1);
        newAssets.setRFID(etAssetRFID.getText().toString());
        newAssets.setDownUserId(SharedPreferencesUtil.getUserId(mContext));
        newAssets.setCheckState(mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK));
        newAssets.setActualCheckAmount(1);
        //以下是非必填字段设置为空
        newAssets.setAddress("");
        newAssets.setCheckCompany("");
        newAssets.setAddressType("");
        newAssets.setManageDepartment("");
        newAssets.setUseDepartment("");
        newAssets.setUser("");
        newAssets.setCheckCompanyNumber("");
        newAssets.setManager("");
        //页面关联字段
        newAssets.setSNNo(etAssetSN.getText().toString().trim());
        newAssets.setSpecs(etAssetSpace.getText().toString());
        newAssets.setMeasureUnit(etAssetUnit.getText().toString());
        newAssets.setAssetCode(etAssetBarcode.getText().toString());
        newAssets.setAssetName(etAssetName.getText().toString());
        newAssets.setAssetType(tvAssetType.getText().toString());
        newAssets.setBarcode(etAssetBarcode.getText().toString());
        newAssets.setCheckAddressType(tvAssetAddressType.getText().toString());
        newAssets.setCheckAddress(etAssetAddress.getText().toString());
        // Epoch time in whole seconds as text: 12345678 ms gives "12345".
        newAssets.setCheckDate(String.valueOf(System.currentTimeMillis() / 1000));
        // checkId is a long and is narrowed to int here.
        newAssets.setCheckId((int) checkId);
        newAssets.setCheckPerson(SharedPreferencesUtil.getName(mContext));
        newAssets.setCheckManageDepartment(tvAssetUseCompany.getText().toString());
        newAssets.setCheckUseDepartment(tvAssetUseDep.getText().toString());
        newAssets.setCheckUserEmployeeId(UserEmployeeId);
        newAssets.setRevisedUserEmployeeNo(UserEmployeeNo);
        newAssets.setCheckUser(tvAssetUserName.getText().toString());
        newAssets.setComment(etRemark.getText().toString());
        newAssets.setPaperAmount(1);
        newAssets.setAssetPicUrl(compressImageUrl == null ? "" : compressImageUrl);
        newAssets.setAssetThumbUrl(thumbCompressImageUrl == null ? "" : thumbCompressImageUrl);
        newAssets.setIsChange(1);
        newAssets.setIsMarked(cbSign.isChecked());
        newAssets.setCheckAssetTypeId(assetTypeId);
        newAssets.setRevisedAssetTypeCode(assetTypeCode);
        // This later call decides the stored use year, replacing the assetUseYear value set above.
        newAssets.setCheckUseYear(assetType.getUseYear());
        newAssets.setCheckAssetTypeName(tvAssetType.getText().toString());
        newAssets.setCheckBuyDate(String.valueOf(System.currentTimeMillis() / 1000));
        newAssets.setCheckOwnCompanyId(ownCompanyId);
        newAssets.setRevisedOwnCompanyCode(ownCompanyCode);
        newAssets.setCheckOwnCompanyName(tvOwnCompany.getText().toString());
        newAssets.setCheckAddressTypeId(addressTypeId);
        newAssets.setRevisedDistrictCode(addressTypeCode);
        newAssets.setCheckUseCompanyId(useCompanyId);
        newAssets.setRevisedUseCompanyCode(useCompanyCode);
        newAssets.setCheckUseDepartmentId(useDepId);
        newAssets.setRevisedUseDepartmentCode(useDepartmentCode);
        newAssets.setSubmittedSupervisorId(SharedPreferencesUtil.getUserId(mContext));
        newAssets.setDataJson(customFields);
        newAssets.setInventoryMethod(checkMethod);
        // greenDAO's insert assigns newAssets its key. The tags are then written with
        // insertOrReplaceInTx, so stored rows with the same key are replaced.
        assetsDao.insert(newAssets);
        //保存标签
        checkTagDao.insertOrReplaceInTx(CheckTagConvertTagUtils.checkTagAddField(tags, checkId, newAssets.getBarcode(), SharedPreferencesUtil.getUserId(mContext)));
        return newAssets;
    }

    /**
     * Copies the form into the edited record and updates it in one transaction. The photo paths
     * come from the fields, which save() has just reloaded from the record. Tags are rewritten
     * only when the list is non-empty: every row for this check, barcode and user is deleted, then
     * the whole list, type 0 entries included, is inserted.
     */
    private Assets updateSurplusAsset(Assets oldAsset) {
        oldAsset.setProfitAmount(TextUtils.isEmpty(etMoney.getText()) ? null : Double.parseDouble(etMoney.getText().toString()));
        oldAsset.setRFID(etAssetRFID.getText().toString());
        oldAsset.setCheckState(mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK));
        oldAsset.setBarcode(etAssetBarcode.getText().toString());
        oldAsset.setIsChange(1);
        oldAsset.setIsMarked(cbSign.isChecked());
        oldAsset.setSNNo(etAssetSN.getText().toString().trim());
        oldAsset.setCheckPerson(SharedPreferencesUtil.getName(mContext));
        oldAsset.setCheckDate(String.valueOf(System.currentTimeMillis() / 1000));
        oldAsset.setCheckAddress(etAssetAddress.getText().toString());
        oldAsset.setCheckManageDepartment(tvAssetUseCompany.getText().toString());
        oldAsset.setCheckUser(tvAssetUserName.getText().toString());
        oldAsset.setCheckUseDepartment(tvAssetUseDep.getText().toString());
        oldAsset.setComment(etRemark.getText().toString());
        oldAsset.setAssetPicUrl(compressImageUrl);
        oldAsset.setAssetThumbUrl(thumbCompressImageUrl);
        oldAsset.setCheckAddressTypeId(addressTypeId);
        oldAsset.setRevisedDistrictCode(addressTypeCode);
        oldAsset.setCheckAddressType(tvAssetAddressType.getText().toString());
        oldAsset.setCheckAssetTypeId(assetTypeId);
        oldAsset.setRevisedAssetTypeCode(assetTypeCode);
        oldAsset.setCheckAssetTypeName(tvAssetType.getText().toString());
        // Keeps the stored use year when no asset type object exists.
        oldAsset.setCheckUseYear(assetType != null ? assetType.getUseYear() : oldAsset.getCheckUseYear());
        oldAsset.setCheckBuyDate(String.valueOf(System.currentTimeMillis() / 1000));
        oldAsset.setCheckOwnCompanyId(ownCompanyId);
        oldAsset.setRevisedOwnCompanyCode(ownCompanyCode);
        oldAsset.setCheckOwnCompanyName(tvOwnCompany.getText().toString());
        oldAsset.setCheckUseCompanyId(useCompanyId);
        oldAsset.setRevisedUseCompanyCode(useCompanyCode);
        oldAsset.setCheckUseDepartmentId(useDepId);
        oldAsset.setRevisedUseDepartmentCode(useDepartmentCode);
        // These keep the old name, specs and unit only when the type name is empty.
        // setCheckAssetTypeName has just stored the type text and save() rejects an empty type, so
        // on the save path the form values are used.
        oldAsset.setAssetName(TextUtils.isEmpty(oldAsset.getCheckAssetTypeName()) ? oldAsset.getAssetName() : etAssetName.getText().toString());
        oldAsset.setSpecs(TextUtils.isEmpty(oldAsset.getCheckAssetTypeName()) ? oldAsset.getSpecs() : etAssetSpace.getText().toString());
        oldAsset.setMeasureUnit(TextUtils.isEmpty(oldAsset.getCheckAssetTypeName()) ? oldAsset.getMeasureUnit() : etAssetUnit.getText().toString());
        oldAsset.setCheckUserEmployeeId(UserEmployeeId);
        oldAsset.setRevisedUserEmployeeNo(UserEmployeeNo);
        oldAsset.setDataJson(customFields);
        oldAsset.setInventoryMethod(checkMethod);
        assetsDao.updateInTx(oldAsset);
        if (tags != null && tags.size() > 0) {
            // Deletes the matching rows in SQL without detaching cached entities from the session;
            // the insert that follows then writes the current list.
            checkTagDao.queryBuilder().where(CheckTagDao.Properties.CheckId.eq(checkId),
                    CheckTagDao.Properties.Barcode.eq(oldAsset.getBarcode()),
                    CheckTagDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))
            ).buildDelete().executeDeleteWithoutDetachingEntities();
            checkTagDao.insertOrReplaceInTx(tags);
        }
        return oldAsset;
    }

    /**
     * Ends a successful save. It posts UpdateAssetCheckDatas through EventBus and closes the
     * progress if it is open. When MyApplication.isScanCode is set, it also posts a
     * CheckToContinueScanBarcode event carrying AssetCheckDetailActivity's simple name and request
     * code 101, and then this screen finishes.
     */
    private void onConfirm() {
        EventBus.getDefault().post(new UpdateAssetCheckDatas());
        if (progress.isShowing()) {
            progress.dismiss();
        }
        if (MyApplication.isScanCode) {
            CheckToContinueScanBarcode toContinueScanBarcode = new CheckToContinueScanBarcode();
            toContinueScanBarcode.setSimpleName(AssetCheckDetailActivity.class.getSimpleName());
            toContinueScanBarcode.setRequestCode(101);
            EventBus.getDefault().post(toContinueScanBarcode);
        }
        finish();
    }

    /**
     * Starts the camera scanner for the SN field. A decode closes the scan screen and writes the
     * result of scanBarcodeHandleResult, ignoring a null result. Switching to hand input opens
     * ScanBarcodeHandInputActivity without history; its text returns to onActivityResult under
     * RequestCode, which is 100 here.
     */
    private void setSNNum(final int RequestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String result) {
                CaptureActivity activity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(activity);
                String key = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                if (key != null) {
                    etAssetSN.setText(key);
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
                startActivityForResult(intent, RequestCode);
            }
        });
    }

    /**
     * Same flow as setSNNum, but for the barcode field; the hand-typed value returns under code
     * 101.
     */
    private void setBarcode(final int RequestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String result) {
                CaptureActivity activity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(activity);
                String key = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                if (key != null) {
                    etAssetBarcode.setText(key);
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
                startActivityForResult(intent, RequestCode);
            }
        });
    }

    /**
     * Attaches the device readers while the screen is visible. The isChengWei() scanner gets a
     * callback that writes the processed result into whichever EditText the scan was started for.
     * The isYouBoXun() scanner gets the same kind of callback, and its receiver is registered.
     * onPause stops or unregisters both.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {
                @Override

                public void getBarcode(int requestCode, String resultStr) {

                }

                @Override
                public void getBarcode(String resultStr) {

                }

                @Override
                public void getBarcode(View view, String result) {
                    String key = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                    if (key != null) {
                        EditText editText = (EditText) view;
                        editText.setText(key);
                    }
                }
            });
        }

        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.setOemHongWaiScanBarcodeCallBack(new OEMHongWaiScanUtils.OEMHongWaiScanBarcodeCallBack() {
                @Override
                public void onScanSuccess(int requestCode, String resultStr) {

                }

                @Override
                public void onScanSuccess(String resultStr) {

                }

                @Override
                public void onScanSuccess(View view, String result) {
                    String key = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                    if (key != null) {
                        EditText editText = (EditText) view;
                        editText.setText(key);
                    }
                }
            });
            oemHongWaiScanUtils.registerReceiver(true);
        }
    }

    /**
     * Stops the isChengWei() scanner and unregisters the isYouBoXun() receiver that onResume set
     * up.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().stopScan();
        }
        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.registerReceiver(false);
        }
    }

    /**
     * On a touch-down, hides the keyboard when KeyBoardUtils judges the touch to be outside the
     * focused input, then dispatches as usual. Other touch events go to the window first and then
     * to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {//点击空白输入法隐藏
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(view, ev)) {
                KeyBoardUtils.closeKeybord(view, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Restores the reader power lowered in initRFID, unregisters the OEM reader callback and
     * releases the sound pool before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (MyApplication.getInstance().mUHFReader != null) {
            MyApplication.getInstance().mUHFReader.setPower(ChengWeiUHFReaderUtils.MAX_POWER);
        }
        oemRfidUtils.unRegisterCallback();
        sp.release();
        super.onDestroy();
    }
}
