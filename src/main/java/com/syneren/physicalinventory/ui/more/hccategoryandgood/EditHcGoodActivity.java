/*
 * Lets the user create or edit one consumable item record (codes, name, brand, specs, unit, price,
 * stock limits, disabled flag, remark, custom fields and a photo) and submit it to the server.
 * onCreate reads an optional "hcGood" extra: when it is present, the form is filled from it and
 * submit goes to the edit endpoint keyed by its code; when it is absent, the category code from
 * "hcCategory" is used and submit goes to the add endpoint. Submitting fills the shared data map,
 * first uploads the main photo and its thumbnail through MediaUtils if a new photo was picked, and
 * then posts SUBMIT to mHandler, which calls saveItem on the main looper. Barcodes come from a
 * camera scanner, a hand-input screen, two device scanners chosen through MyApplication, or an
 * IDataScan scanner started in onResume and stopped in onPause.
 */
package com.syneren.physicalinventory.ui.more.hccategoryandgood;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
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
import com.fenrofen.baseutils.DialogPhotoShow;
import com.fenrofen.baseutils.FileHelper;
import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.PhotoUtils;
import com.fenrofen.baseutils.StringUtils;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.network.NetUtils;
import com.fenrofen.baseutils.scanbarcode.ActivityCallBack;
import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.fenrofen.baseutils.scanbarcode.IScanModuleCallBack;
import com.fenrofen.baseutils.scanbarcode.QrScan;
import com.fenrofen.baseutils.scanbarcode.SwitchHandInputCallBack;
import com.fenrofen.statusbar.StatusBar;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.CustomField;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.consumable.HcCategory;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.model.more.HcCategoryAndGood;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.customfield.EncodeCustomFieldUtils;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.interfaces.IBarcodeResult;
import com.syneren.physicalinventory.ui.inventory.IDataScan;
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

import org.greenrobot.eventbus.EventBus;

public class EditHcGoodActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.imgDelete)
    ImageButton imgDelete;
    @BindView(R.id.imgHcPhoto)
    ImageView imgHcPhoto;
    @BindView(R.id.layoutCameraPhoto)
    LinearLayout layoutCameraPhoto;
    @BindView(R.id.editItemCode)
    EditText editItemCode;
    @BindView(R.id.imgScanItemBarcode)
    ImageView imgScanItemBarcode;
    @BindView(R.id.editItemName)
    EditText editItemName;
    @BindView(R.id.editGoodCode)
    EditText editGoodCode;
    @BindView(R.id.imgScanGoodBarcode)
    ImageView imgScanGoodBarcode;
    @BindView(R.id.editBrandTrademark)
    EditText editBrandTrademark;
    @BindView(R.id.editSpecs)
    EditText editSpecs;
    @BindView(R.id.editUnit)
    EditText editUnit;
    @BindView(R.id.editItemPrice)
    EditText editItemPrice;
    @BindView(R.id.editStorageUpper)
    EditText editStorageUpper;
    @BindView(R.id.editStorageLowwer)
    EditText editStorageLowwer;
    @BindView(R.id.cbDisable)
    CheckBox cbDisable;
    @BindView(R.id.editRemark)
    EditText editRemark;
    /**
     * Tapping this row opens CustomFieldActivity, and the edited JSON comes back into
     * customFields.
     */
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;
    private Context mContext;
    private Intent intent;
    /**
     * True when no "hcGood" extra was passed, which means add mode. saveItem uses it to choose
     * between the add URL and the edit URL.
     */
    private boolean isAddOrEdit;
    /**
     * Decoded from the compressed photo file in onActivityResult. The SHOW_PIC handler branch
     * displays it, and it is the source of photoBase64.
     */
    private Bitmap bitmap;
    private Bitmap thumbBitmap;
    /**
     * Local paths of the compressed photo and thumbnail made by camearAndAlbum. A non-empty
     * compressImageUrl means a new photo must be uploaded on submit, and both files are deleted on
     * image removal or in onDestroy.
     */
    private String compressImageUrl = "";
    private String thumbCompressImageUrl = "";
    private PhotoUtils.CamearAndAlbum camearAndAlbum;
    /**
     * Server picture path of the record being edited. While it is non-empty, tapping the photo
     * area previews that picture instead of opening the camera/album picker.
     */
    private String oldCompressImageUrl = "";
    /**
     * These base64 strings are filled only when AppUtils.isDiffentPackageName returns true, and
     * only the private-cloud upload branch sends them.
     */
    private String photoBase64 = "";
    private String thumbPhotoBase64 = "";
    private Gson gson = new Gson();
    private MyProgressDialog progress;
    /**
     * The original item code from the passed record. saveItem puts it into the edit URL even if
     * the user changes the code field.
     */
    private String code = "";
    private String categoryCode = "";
    OEMHongWaiScanUtils oemHongWaiScanUtils;
    /**
     * Custom field JSON. It starts from good.getDataJson() in edit mode and is replaced by the
     * CustomFieldActivity result (request 10024). It is sent as "dataJson" and is checked by
     * judgRequired before submit.
     */
    private String customFields;
    private EditHcGoodActivity mActivity;
    /**
     * Starts empty and is replaced only when the asynchronous getUserDefined call in onCreate
     * succeeds. A submit before that runs judgRequired against this empty list.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();
    /**
     * A new scanner is created in every onResume and finished in onPause.
     */
    private IDataScan iDataScan;
    private StorageItem good;
    private HcCategory hcCategory;

    /**
     * The steps run in order: ButterKnife.bind before initView, because initView writes to the
     * bound views, and both extras are read before initView, because it branches on whether good
     * is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_hc_good);
        ButterKnife.bind(this);
        mContext = this;
        mActivity = this;
        intent = getIntent();
        camearAndAlbum = new PhotoUtils.CamearAndAlbum(this);
        progress = MyProgressDialog.createDialog(mContext);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        hcCategory = (HcCategory) intent.getSerializableExtra("hcCategory");
        good = (StorageItem) intent.getSerializableExtra("hcGood");
        // A record passed in means edit mode, and a missing one means add mode. For example,
        // opening from a category with no "hcGood" extra gives isAddOrEdit == true.
        isAddOrEdit = good == null;
        oemHongWaiScanUtils = new OEMHongWaiScanUtils(mContext);
        initView();
        // Loads the custom field definitions for this form id asynchronously. On success the
        // static EncodeCustomFieldUtils.customFields list is copied into requiredKeys. The same
        // form id is passed to judgRequired and to CustomFieldActivity.
        EncodeCustomFieldUtils.getUserDefined(mContext, "10022094-3cc9-48e4-88b9-cb981e08257b", "10022094-3cc9-48e4-88b9-cb981e08257b", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD,
                new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
                    @Override
                    public void onSuccess() {
                        requiredKeys = EncodeCustomFieldUtils.customFields;
                    }
                });
    }

    /**
     * In edit mode every field is filled from the passed StorageItem, and the code fields are
     * captured for later submission. In add mode only categoryCode is taken from the category. In
     * both modes the focus and price-filter behaviour is attached.
     */
    private void initView() {
        tvTitle.setText(mContext.getString(R.string.item_manage));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));
        if (good != null) {
            customFields = good.getDataJson();
            code = good.getCode();
            categoryCode = good.getCategoryCode();
            editItemCode.setText(good.getCode());
            editItemName.setText(good.getName());
            editGoodCode.setText(good.getBarcode());
            editBrandTrademark.setText(good.getLogo());
            editSpecs.setText(good.getSpecification());
            editUnit.setText(good.getMeasureUnit());
            // A null unit price shows as an empty field. On submit an empty field is sent back as
            // null, not 0.
            editItemPrice.setText(good.getUnitPrice() == null ? "" : String.valueOf(good.getUnitPrice()));
            // The stock limits are shown through String.valueOf, so whatever numeric value the
            // record holds appears as typed text.
            editStorageLowwer.setText(String.valueOf(good.getSafeStockLowerLimit()));
            editStorageUpper.setText(String.valueOf(good.getSafeStockUpperLimit()));
            cbDisable.setChecked(good.isDisabled());
            editRemark.setText(good.getRemark());
            if (!TextUtils.isEmpty(good.getPicturePath())) {
                // Paths that already contain "http" are used as they are. Any other path is
                // appended to the fixed picture host, so a relative path "/p/1.jpg" becomes host +
                // "/p/1.jpg".
                ImageLoader.getInstance().displayImage(good.getPicturePath().contains("http") ? good.getPicturePath() : "https://pictures.example" + good.getPicturePath(), imgHcPhoto, MyApplication.displayImageOptions);
                // Storing the server path switches the photo area to preview mode and makes the
                // delete button visible.
                oldCompressImageUrl = good.getPicturePath();
                imgDelete.setVisibility(View.VISIBLE);
            }
        } else {
            // In add mode only the category code comes from the caller. Every other field starts
            // empty.
            categoryCode = hcCategory.getCode();
        }
        // When the item code field loses focus with non-blank text and the barcode field is blank,
        // the untrimmed item code is copied into the barcode. For example, code "A01" with an
        // empty barcode gives barcode "A01", while an existing barcode "B9" stays as it is.
        editItemCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String itemCode = editItemCode.getText().toString();
                    if (!TextUtils.isEmpty(itemCode.trim())) {
                        String GoodCode = editGoodCode.getText().toString().trim();
                        if (TextUtils.isEmpty(GoodCode)) {
                            editGoodCode.setText(itemCode);
                        }
                    }
                }
            }
        });
        // CashierInputFilter is attached only to the price field. On submit this field is parsed
        // with Float.parseFloat.
        InputFilter[] filters = {new CashierInputFilter()};
        editItemPrice.setFilters(filters);
    }

    /**
     * Opens the camera scan screen for the item code field. On decode it closes the capture
     * activity, passes the text through ScanBarcodeResultHandle and writes any non-null result
     * into editItemCode. The hand-input option instead starts ScanBarcodeHandInputActivity for
     * reqCode.
     */
    private void scanItemBarcode(final int reqCode) {
        // 调用二维码扫描的Module呼出切换到二维码扫描界面 CaptureActivity
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {

            // 成功获得二维码解码后得数据之后回调
            @Override
            public void OnReceiveDecodeResult(Context context, String result) {
                final CaptureActivity captureActivity = (CaptureActivity) context;

                // 使用完毕扫描界面后，需要将其收回
                QrScan.getInstance().finishScan(captureActivity);

                //处理扫描结果
                String prefix = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                // A null result from ScanBarcodeResultHandle leaves the field unchanged.
                if (prefix != null) {
                    editItemCode.setText(prefix);
                }
            }

        }, new ActivityCallBack() {

            // Nothing extra runs when the scan screen calls back.
            @Override
            public void callBack() {

            }

        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity activity) {
                Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                // NO_HISTORY keeps the hand-input screen out of the back stack once the user
                // leaves it. Its result still comes back through onActivityResult under reqCode.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("IsScanAssetBarcode", false);
                startActivityForResult(intent, reqCode);
            }
        });
    }

    /**
     * Same flow as scanItemBarcode, but the decoded or hand-typed value goes to the barcode field.
     * Callers pass 202, which onActivityResult maps to editGoodCode.
     */
    private void scanGoodBarcode(final int reqCode) {
        // 调用二维码扫描的Module呼出切换到二维码扫描界面 CaptureActivity
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {

            // 成功获得二维码解码后得数据之后回调
            @Override
            public void OnReceiveDecodeResult(Context context, String result) {
                final CaptureActivity captureActivity = (CaptureActivity) context;

                // 使用完毕扫描界面后，需要将其收回
                QrScan.getInstance().finishScan(captureActivity);

                //处理扫描结果
                String prefix = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                if (prefix != null) {
                    editGoodCode.setText(prefix);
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
                intent.putExtra("IsScanAssetBarcode", false);
                startActivityForResult(intent, reqCode);
            }
        });
    }

    /**
     * Resumes the action that triggered a permission request. The codes are 99 for camera photo,
     * 98 for album, 201 for item-code scan and 202 for barcode scan. Only grantResults[0] is
     * checked, which for the scan requests is CAMERA, the first permission asked for.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 99:
                //相机
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhotoForCamera();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_camera_denied));
                }
                break;
            case 98:
                // 读SD卡
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhotoForAlbum();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_album_denied));
                }
                break;
            case 201://扫描
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanItemBarcode(201);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            case 202://扫描
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanGoodBarcode(202);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            // Request codes not listed here are handled by the superclass.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    @OnClick({R.id.layoutCameraPhoto, R.id.imgDelete, R.id.btnBack, R.id.btnPublic, R.id.imgScanItemBarcode, R.id.imgScanGoodBarcode, R.id.rootOtherFeild})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.imgScanItemBarcode:
                // The checks run in order: a ChengWei device scanner writes straight into the
                // given field, a YouBoXun scanner is pointed at the field and then started, and
                // any other device falls back to the camera scanner.
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan(editItemCode);
                } else if (MyApplication.getInstance().isYouBoXun()) {
                    // setView tells the receiver which field to fill. The onScanSuccess(View, ...)
                    // callback set in onResume writes the result into that view.
                    oemHongWaiScanUtils.setView(editItemCode);
                    MyApplication.mScanManager.startDecode();
                } else {
                    // Runtime permissions exist only from Android M. Below that the scan starts
                    // directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {// 没有权限
                            // Request code 201 must match the case in onRequestPermissionsResult,
                            // which calls scanItemBarcode(201) once permission is granted.
                            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, 201);
                        } else {// 有权限
                            scanItemBarcode(201);
                        }
                    } else {
                        scanItemBarcode(201);
                    }
                }
                break;
            case R.id.imgScanGoodBarcode:
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan(editGoodCode);
                } else if (MyApplication.getInstance().isYouBoXun()) {
                    oemHongWaiScanUtils.setView(editGoodCode);
                    MyApplication.mScanManager.startDecode();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {// 没有权限
                            // Request code 202 makes the permission callback resume
                            // scanGoodBarcode(202).
                            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, 202);
                        } else {// 有权限
                            scanGoodBarcode(202);
                        }
                    } else {
                        scanGoodBarcode(202);
                    }
                }
                break;
            case R.id.imgDelete:
                // Removing the photo asks for confirmation. The dialog's cancel listener only
                // closes it, and its negative listener does the removal.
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
                        imgHcPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_takephoto_dotted));
                        // Failures while deleting the temporary compressed files are ignored. The
                        // in-memory state below is cleared either way.
                        try {
                            if (!TextUtils.isEmpty(compressImageUrl)) {
                                FileHelper.deleteFile(new File(compressImageUrl));
                            }
                            if (!TextUtils.isEmpty(thumbCompressImageUrl)) {
                                FileHelper.deleteFile(new File(thumbCompressImageUrl));
                            }
                        } catch (Exception e) {

                        }
                        bitmap = null;
                        thumbBitmap = null;
                        compressImageUrl = "";
                        thumbCompressImageUrl = "";
                        // Clearing the old server path as well puts the photo area back into
                        // picker mode. The next tap then offers camera or album instead of a
                        // preview.
                        oldCompressImageUrl = "";
                        imgDelete.setVisibility(View.GONE);
                        dialogPublic.dismiss();
                    }
                });
                dialogPublic.show();
                break;
            case R.id.btnPublic:
                if (NetUtils.isNetworkAvailable(mContext)) {
                    // Checks run in order before any network work: connectivity, a non-blank item
                    // name, then required custom fields.
                    if (TextUtils.isEmpty(editItemName.getText().toString().trim())) {
                        T.showShort(mContext, mContext.getString(R.string.prompt_item_name_not_null));
                        return;
                    }
                    // A true result from judgRequired stops the submit before the progress dialog
                    // is shown.
                    if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "", "10022094-3cc9-48e4-88b9-cb981e08257b", "")) {
                        return;
                    }

                    // The progress dialog is closed in saveItem's onAfter, or by the ERROR handler
                    // branch if the photo upload fails.
                    progress.show();
                    // data is a field that lives for the whole activity. Each submit overwrites
                    // these keys, but picture resource numbers added by an earlier upload stay in
                    // the map.
                    data.put("categoryCode", categoryCode);
                    data.put("code", editItemCode.getText().toString().trim());
                    data.put("name", editItemName.getText().toString().trim());
                    data.put("barcode", editGoodCode.getText().toString().trim());
                    data.put("logo", editBrandTrademark.getText().toString().trim());
                    data.put("specification", editSpecs.getText().toString().trim());
                    data.put("measureUnit", editUnit.getText().toString().trim());
                    // An empty price field is sent as null. Otherwise the text is parsed, so
                    // "12.5" is sent as 12.5f.
                    data.put("unitPrice", TextUtils.isEmpty(editItemPrice.getText()) ? null : Float.parseFloat(editItemPrice.getText().toString()));
                    // A blank upper limit becomes "0" before StringUtils.pointStartFormat. Both
                    // limits are sent as strings, unlike unitPrice, which is sent as a number.
                    String alertStorageUpper = StringUtils.pointStartFormat(TextUtils.isEmpty(editStorageUpper.getText().toString().trim()) ? "0" : editStorageUpper.getText().toString().trim());
                    data.put("safeStockUpperLimit", alertStorageUpper);
                    String alertStorageLowwer = StringUtils.pointStartFormat(TextUtils.isEmpty(editStorageLowwer.getText().toString().trim()) ? "0" : editStorageLowwer.getText().toString().trim());
                    data.put("safeStockLowerLimit", alertStorageLowwer);
                    data.put("disabled", cbDisable.isChecked() ? 1 : 0);//状态 1禁用 0启动
                    data.put("remark", editRemark.getText().toString());//备注
                    // This may be null when the record has no custom field JSON and
                    // CustomFieldActivity was never used.
                    data.put("dataJson", customFields);
                    // Only a newly picked photo is uploaded. An unchanged server picture sends no
                    // picture keys from this submit.
                    if (!TextUtils.isEmpty(compressImageUrl)) {
                        // When isDiffentPackageName is true, the photo and thumbnail are sent as
                        // base64 strings through the PRIVATE upload type. Otherwise their file
                        // paths go through the OSS type.
                        if (AppUtils.isDiffentPackageName(mContext, "com.syneren.physicalinventory")) {
                            List<Map<String, Object>> maps = new ArrayList<>();
                            List<Long> sizeList = new ArrayList<>();
                            Map<String, Object> map = new HashMap<>();
                            map.put("isThumb", false);
                            map.put("base64", photoBase64);
                            maps.add(map);
                            File file = new File(compressImageUrl);
                            // sizeList follows the order of maps, main picture first and thumbnail
                            // second. File.length gives 0 for a file that does not exist.
                            sizeList.add(file.length());

                            Map<String, Object> thumbMap = new HashMap<>();//缩略图
                            thumbMap.put("isThumb", true);
                            thumbMap.put("base64", thumbPhotoBase64);
                            maps.add(thumbMap);
                            file = new File(thumbCompressImageUrl);
                            sizeList.add(file.length());
                            MediaUtils mediaUtils = new MediaUtils(mContext);
                            mediaUtils.setPrivateCallBack(new MediaUtils.UploadPrivateCloudSuccessCallBack() {
                                @Override
                                public void successTo(List<Map<String, Object>> objectList) {
                                    // Each returned entry's isThumb flag decides which key its
                                    // serialNo is stored under. Main and thumbnail results can
                                    // come back in any order.
                                    for (int i = 0; i < objectList.size(); i++) {
                                        Map<String, Object> map = objectList.get(i);
                                        boolean isThumb = (boolean) map.get("isThumb");
                                        String resourceNo = map.get("serialNo").toString();
                                        if (isThumb) {
                                            data.put("ThumbnailMediaResourceNo", resourceNo);
                                        } else {
                                            data.put("PictureMediaResourceNo", resourceNo);
                                        }
                                    }
                                    // saveItem runs only after both resource numbers are in
                                    // data. The handler runs it on the main looper whatever
                                    // thread this callback comes on.
                                    mHandler.sendEmptyMessage(SUBMIT);
                                }

                                @Override
                                public void errorTo() {
                                    // On upload failure only the progress dialog is closed through
                                    // the handler. saveItem is not called, so nothing is
                                    // submitted.
                                    mHandler.sendEmptyMessage(mActivity.ERROR);
                                }
                            });
                            mediaUtils.getOSSMessage(MediaResourceType.HC_GOOD_PIC_TYPE, MediaUtils.MediaUploadType.PRIVATE, maps, sizeList);
                        } else {
                            MediaUtils mediaUtils = new MediaUtils(mContext);
                            List<Map<String, Object>> maps = new ArrayList<>();
                            List<Long> sizeList = new ArrayList<>();
                            Map<String, Object> map = new HashMap<>();
                            map.put("isThumb", false);
                            map.put("picUrl", compressImageUrl);
                            maps.add(map);
                            File file = new File(compressImageUrl);
                            sizeList.add(file.length());

                            Map<String, Object> thumbMap = new HashMap<>();//缩略图
                            thumbMap.put("isThumb", true);
                            thumbMap.put("picUrl", thumbCompressImageUrl);
                            maps.add(thumbMap);
                            file = new File(thumbCompressImageUrl);
                            sizeList.add(file.length());
                            // The OSS branch maps the upload results to the same two data keys as
                            // the private branch.
                            mediaUtils.setCallBack(new MediaUtils.UploadSuccessCallBack() {
                                @Override
                                public void successTo(List<Map<String, Object>> objectList) {
                                    for (int i = 0; i < objectList.size(); i++) {
                                        Map<String, Object> map = objectList.get(i);
                                        boolean isThumb = (boolean) map.get("isThumb");
                                        String resourceNo = map.get("serialNo").toString();
                                        if (isThumb) {
                                            data.put("ThumbnailMediaResourceNo", resourceNo);
                                        } else {
                                            data.put("PictureMediaResourceNo", resourceNo);
                                        }
                                    }
                                    mHandler.sendEmptyMessage(SUBMIT);
                                }

                                @Override
                                public void errorTo() {
                                    mHandler.sendEmptyMessage(mActivity.ERROR);
                                }
                            });
                            mediaUtils.getOSSMessage(MediaResourceType.HC_GOOD_PIC_TYPE, MediaUtils.MediaUploadType.OSS, maps, sizeList);
                        }
                    } else {
                        // Without a new photo the submit still goes through the handler, so
                        // saveItem runs the same way in both paths.
                        mHandler.sendEmptyMessage(mActivity.SUBMIT);
                    }

                } else {
                    T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                }
                break;
            case R.id.layoutCameraPhoto:
                // With no photo, either on the server or newly picked, the tap offers camera or
                // album. Otherwise it previews the existing picture.
                if (TextUtils.isEmpty(oldCompressImageUrl) && TextUtils.isEmpty(compressImageUrl)) {
                    final PublicPopupWindow pop = new PublicPopupWindow(this);
                    pop.setCameraListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {// 没有权限
                                    // ActivityCompat and mActivity are used here because this code
                                    // runs inside an anonymous listener. Code 99 brings the user
                                    // back to takePhotoForCamera once permission is granted.
                                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, 99);
                                } else {// 有权限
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
                                // Picking from the album needs READ_EXTERNAL_STORAGE rather than
                                // CAMERA, under request code 98.
                                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {// 没有权限
                                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 98);
                                } else {// 有权限
                                    takePhotoForAlbum();
                                }
                            } else {
                                takePhotoForAlbum();
                            }
                        }
                    });
                    pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                } else {
                    if (!TextUtils.isEmpty(oldCompressImageUrl)) {
                        // The server picture is checked first and uses the same
                        // http-or-host-prefix rule as initView.
                        ImageUtil.loadImage(oldCompressImageUrl.contains("http") ? oldCompressImageUrl : "https://pictures.example" + oldCompressImageUrl, progress, MyApplication.displayImageOptions, mContext);
                    } else if (!TextUtils.isEmpty(compressImageUrl)) {
                        Bitmap bm = null;
                        // try-with-resources closes the stream. An IOException, such as a missing
                        // file, is only logged, and no preview appears.
                        try (FileInputStream fis = new FileInputStream(compressImageUrl)) {
                            bm = BitmapFactory.decodeStream(fis);
                            DialogPhotoShow dialogPhotoShow = DialogPhotoShow.createBigPhoto(mContext, bm);
                            dialogPhotoShow.show();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.rootOtherFeild:
                // This reassigns the intent field, so it no longer holds the intent the activity
                // was started with.
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "10022094-3cc9-48e4-88b9-cb981e08257b");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                // The edited JSON comes back under request code 10024 and replaces customFields.
                startActivityForResult(intent, 10024);
                break;
        }
    }

    /**
     * Shared by three steps: onClick fills the form values, the upload callbacks add picture
     * resource numbers, and the SUBMIT handler passes it to saveItem.
     */
    Map<String, Object> data = new HashMap<>();

    /**
     * Builds the base URL from the quick-experience flag, using http and the demo host, or https
     * and the configured host. It then posts the JSON of data to the add or edit endpoint.
     */
    private void saveItem(Map<String, Object> data) {
        String openServerUrl = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {//demo测试
            openServerUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {//正式
            openServerUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        String url = "";
        if (isAddOrEdit) {
            url = openServerUrl + "/v1/consumable";//添加物品
        } else {
            // The edit URL puts the original code into the path. For example, code "C001" gives
            // base + "/v1/consumable/C001/put".
            url = openServerUrl + "/v1/consumable/{code}/put".replace("{code}", code);//编辑物品
        }
        L.e(url);
        L.e(gson.toJson(data));
        // Both add and edit go through postAsyn with the map serialized by Gson as the request
        // body.
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(data), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                // onAfter closes the progress dialog for both success and error, so the other
                // callbacks do not need to.
                super.onAfter();
                progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                // Errors are logged and shown. The progress dialog is still closed in onAfter.
                L.e(e.toString());
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());
                // On success an HcCategoryAndGood event of GOOD_TYPE is posted on the default
                // EventBus before finishing, so subscribers can refresh their lists.
                if (isSuccess) {
                    HcCategoryAndGood hcCategoryAndGood = new HcCategoryAndGood();
                    hcCategoryAndGood.setItemType(HcCategoryAndGood.GOOD_TYPE);
                    EventBus.getDefault().post(hcCategoryAndGood);
                    finish();
                } else {
                    // On a server-side failure the message is shown and the form stays open, so
                    // the user can fix it and submit again.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Request code 1 is handled by the camera case of onActivityResult.
     */
    private void takePhotoForCamera() {
        camearAndAlbum.openCamera(this, 1);
    }

    /**
     * Request code 2 is handled by the album case of onActivityResult.
     */
    private void takePhotoForAlbum() {
        camearAndAlbum.openAlbum(this, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code, so the fields and photo
        // stay as they were.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 1://相机
                // The same result intent is processed twice: false gives the compressed full
                // picture and true gives the thumbnail.
                compressImageUrl = camearAndAlbum.onActivityForResult(this, 1, data, false);
                thumbCompressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 1, data, true);
                // The thumbnail is decoded only after the main file opens. An IOException leaves
                // the bitmaps unset by this result and is only logged.
                try (FileInputStream in = new FileInputStream(compressImageUrl)) {
                    bitmap = BitmapFactory.decodeStream(in);
                    try (FileInputStream thumbIn = new FileInputStream(thumbCompressImageUrl)) {
                        thumbBitmap = BitmapFactory.decodeStream(thumbIn);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Base64 is made only in the case where submit uses the private-cloud upload.
                if (AppUtils.isDiffentPackageName(mContext, "com.syneren.physicalinventory")) {
                    photoBase64 = BitmapUtil.urlToBitmapBase64(bitmap);
                    thumbPhotoBase64 = BitmapUtil.urlToBitmapBase64(thumbBitmap);
                }
                imgDelete.setVisibility(View.VISIBLE);
                // The picture is shown through the handler's SHOW_PIC branch, which also closes
                // any open progress dialog.
                mHandler.sendEmptyMessage(mActivity.SHOW_PIC);
                break;
            case 2://相册
                compressImageUrl = camearAndAlbum.onActivityForResult(this, 2, data, false);
                thumbCompressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 2, data, true);
                try (FileInputStream in = new FileInputStream(compressImageUrl)) {
                    bitmap = BitmapFactory.decodeStream(in);
                    try (FileInputStream thumbIn = new FileInputStream(thumbCompressImageUrl)) {
                        thumbBitmap = BitmapFactory.decodeStream(thumbIn);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (AppUtils.isDiffentPackageName(mContext, "com.syneren.physicalinventory")) {
                    photoBase64 = BitmapUtil.urlToBitmapBase64(bitmap);
                    thumbPhotoBase64 = BitmapUtil.urlToBitmapBase64(thumbBitmap);
                }
                imgDelete.setVisibility(View.VISIBLE);
                mHandler.sendEmptyMessage(mActivity.SHOW_PIC);
                break;
            case 201://手动输入物品编码
                if (data == null) {
                    return;
                }
                // Hand-typed codes are written as returned and are not passed through
                // ScanBarcodeResultHandle, unlike camera and device scans.
                String result = data.getStringExtra("ScanBarcode");
                editItemCode.setText(result);
                break;
            case 202://手动输入物品条码
                if (data == null) {
                    return;
                }
                String goodCode = data.getStringExtra("ScanBarcode");
                editGoodCode.setText(goodCode);
                break;
            case 10024://自定义字段
                // The edited custom field JSON replaces the stored one and is sent with the next
                // submit.
                customFields = data.getStringExtra("CustomFields");
                break;
        }
    }

    /**
     * Message codes for mHandler. They are instance fields, which is why callers write
     * mActivity.SUBMIT and mActivity.ERROR.
     */
    public final int SHOW_PIC = 1;
    public final int SUBMIT = 0;
    public final int ERROR = -1;
    /**
     * Bound to the main looper, so displaying the bitmap, closing the dialog and starting saveItem
     * all happen on the UI thread whoever sends the message.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SHOW_PIC) {
                progress.dismiss();
                // A failed decode leaves bitmap null. In that case the placeholder or previous
                // image stays.
                if (bitmap != null && bitmap.getByteCount() > 0) imgHcPhoto.setImageBitmap(bitmap);
            } else if (msg.what == SUBMIT) {
                saveItem(data);
            } else if (msg.what == ERROR) {
                progress.dismiss();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The scanner is created and set up on every resume. Scans without a target view go to the
        // item code field, and scans with a view go to that view.
        iDataScan = new IDataScan(mActivity);
        iDataScan.initScanner();
        iDataScan.setOnScanSuccessCallBack(new IDataScan.OnScanSuccessCallBack() {
            @Override
            public void onScanSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    String prefix = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                    if (prefix != null) {
                        editItemCode.setText(prefix);
                    }
                }
            }

            @Override
            public void onScanSuccess(View v, String result) {
                String prefix = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                if (prefix != null) {
                    ((EditText) v).setText(prefix);
                }
            }
        });

        if (MyApplication.getInstance().isChengWei()) {
            // For ChengWei devices only the view-targeted callback acts, writing into the field
            // that startScan was given in onClick.
            MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {
                @Override
                public void getBarcode(String s) {
                }

                @Override
                public void getBarcode(View view, String s) {
                    String prefix = ScanBarcodeResultHandle.scanBarcodeHandleResult(s);
                    if (prefix != null) {
                        ((EditText) view).setText(prefix);
                    }
                }

                @Override
                public void getBarcode(int requestCode, String s) {
                }
            });
        }
        // For YouBoXun devices the broadcast receiver is registered here and unregistered in
        // onPause, so scans only fill this form while it is in the foreground.
        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.setOemHongWaiScanBarcodeCallBack(new OEMHongWaiScanUtils.OEMHongWaiScanBarcodeCallBack() {
                @Override
                public void onScanSuccess(String barcode) {
                }

                @Override
                public void onScanSuccess(View v, String barcode) {
                    String prefix = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    if (prefix != null) {
                        ((EditText) v).setText(prefix);
                    }
                }

                @Override
                public void onScanSuccess(int requestCode, String barcode) {

                }

            });
            oemHongWaiScanUtils.registerReceiver(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every scanner started in onResume is stopped here, so each resume starts from a fresh
        // scanner.
        iDataScan.finishScanner();
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().stopScan();
        }
        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.registerReceiver(false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN the keyboard is closed when KeyBoardUtils.isShouldHideInput says so, and
        // the event is then dispatched normally. Other actions go to the window first and fall
        // back to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // 这里对EditText的所有的TouchEvent都分发，如果需要过滤指定的EditText需要传参进来指定判断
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The progress dialog is closed if it is still showing, since an async upload or request
        // may outlive the activity.
        if (progress != null && progress.isShowing()) progress.dismiss();
        if (null != bitmap) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
        }
        // Only the local compressed copies are deleted. The server picture path in
        // oldCompressImageUrl is left alone.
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
