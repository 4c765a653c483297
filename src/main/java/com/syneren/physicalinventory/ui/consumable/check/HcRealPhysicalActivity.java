/*
 * Shows one consumable stock-check record for viewing, editing or creating, and saves it to the
 * local HcCheckItem table. The caller passes rows that share a product in the "items" extra: each
 * row adds its batch ID to the batch picker, and the first row fills the form. With no rows, a
 * blank "surplus" form opens, prefilled with the "barCode" extra. The check state decides which
 * fields can be edited. Confirm checks the input, may upload a new photo, and then `save` writes
 * the row, posts `UpdateHcCheckDatas` on EventBus and closes the screen. Barcode input comes from
 * a camera scan screen or from hardware scanners that are hooked up in onResume and released in
 * onPause.
 */
package com.syneren.physicalinventory.ui.consumable.check;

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
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.AppUtils;
import com.fenrofen.baseutils.BitmapUtil;
import com.fenrofen.baseutils.DateFormatUtil;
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
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.HcCheckItemDao;
import com.syneren.physicalinventory.model.CustomField;
import com.syneren.physicalinventory.model.consumable.HcCategory;
import com.syneren.physicalinventory.model.consumable.HcCheckItem;
import com.syneren.physicalinventory.model.eventbus.UpdateHcCheckDatas;
import com.syneren.physicalinventory.ui.consumable.choose.ChooseHcManageCategoryActivity;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.customfield.EncodeCustomFieldUtils;
import com.syneren.physicalinventory.ui.dialog.DialogFilterShow;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.interfaces.IBarcodeResult;
import com.syneren.physicalinventory.util.MediaResourceType;
import com.syneren.physicalinventory.util.MediaUtils;
import com.syneren.physicalinventory.util.OEMHongWaiScanUtils;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.weight.pop.PublicPopupWindow;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HcRealPhysicalActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Message codes for `mHandler`: SHOW_PIC shows a newly taken photo, ERROR closes the progress
     * dialog after a failed upload, and NEXT is accepted but does nothing.
     */
    public static final int NEXT = 1;
    public static final int ERROR = 2;
    public static final int SHOW_PIC = 3;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    /**
     * Tapping this row opens the custom-field editor (request 10024), which returns the edited
     * JSON in `customFields`.
     */
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;
    /**
     * Filled from `getStockNum()`. The real-amount watcher divides by the same number.
     */
    @BindView(R.id.tvStockNum)
    TextView tvStockNum;
    @BindView(R.id.cameraAssetPhoto)
    ImageView cameraAssetPhoto;
    @BindView(R.id.imgDelete)
    ImageButton imgDelete;
    @BindView(R.id.cbSign)
    CheckBox cbSign;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.layoutCameraPhoto)
    LinearLayout layoutCameraPhoto;
    @BindView(R.id.layoutItemType)
    LinearLayout layoutItemType;
    @BindView(R.id.tvItemType)
    TextView tvItemType;
    @BindView(R.id.etItemCode)
    EditText etItemCode;
    @BindView(R.id.etGoodCode)
    EditText etGoodCode;
    @BindView(R.id.etItemName)
    EditText etItemName;
    @BindView(R.id.imgItemCodeCamera)
    ImageView imgItemCodeCamera;
    @BindView(R.id.imgGoodCodeCamera)
    ImageView imgGoodCodeCamera;
    @BindView(R.id.etTrademark)
    EditText etTrademark;
    @BindView(R.id.etSpecs)
    EditText etSpecs;
    @BindView(R.id.etUnit)
    EditText etUnit;
    @BindView(R.id.etStorageUpper)
    EditText etStorageUpper;
    @BindView(R.id.etStorageLower)
    EditText etStorageLower;
    @BindView(R.id.lineBatch)
    View lineBatch;
    @BindView(R.id.layoutBatch)
    LinearLayout layoutBatch;
    @BindView(R.id.etRealNum)
    EditText etRealNum;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.etRealMoney)
    EditText etRealMoney;
    @BindView(R.id.tvBatch)
    TextView tvBatch;
    /**
     * `mContext` and `mActivity` are both set to this activity in onCreate. Helpers and listeners
     * use them instead of `this`.
     */
    private Context mContext;
    /**
     * JSON of custom field values. It is loaded from `getDataJson()`, replaced by the custom-field
     * editor result, checked against `requiredKeys` on confirm and written back in `save`.
     */
    private String customFields;
    private PhotoUtils.CamearAndAlbum camearAndAlbum;
    private Activity mActivity;
    private Intent intent;
    /**
     * Category currently chosen. It is passed to the category chooser so the chooser can show it
     * as selected, and it is cleared when the chooser returns an empty list.
     */
    private HcCategory selectedCategory;
    /**
     * Kept apart from `selectedCategory` so that `save` can write the ID and code even when the
     * category came from an existing row. In `save` it is cast to int.
     */
    private long categoryID;
    private String categoryCode = "";
    /**
     * One batch ID per row in `items`, in order. The batch dialog opens only when there are at
     * least two.
     */
    private List<String> batchs = new ArrayList<>();
    /**
     * Rows handed over by the caller. `null` or empty means a new surplus record is being created.
     */
    private List<HcCheckItem> items;
    /**
     * `isNewSurplus` is true when no row was passed, so the duplicate queries do not need to
     * exclude the edited row. `isNewPic` is true once a photo has been picked in this session, and
     * only then does confirm try an upload.
     */
    private boolean isNewSurplus, isNewPic;
    /**
     * Row being edited (the first of `items`), or `null` until confirm creates a new one. Upload
     * callbacks and `save` write into this object.
     */
    private HcCheckItem item;
    private HcCheckItemDao itemDao;
    /**
     * Local path (or an existing URL) of the full photo, and local path of its thumbnail. Both
     * come from the camera or album result and are cleared when the photo is deleted.
     */
    private String compressImageUrl = "", thumbCompressImageUrl = "";
    /**
     * 1 after a new photo is picked. It is reset to 0 when a thumbnail upload returns a serial
     * number or when the photo is deleted. `save` stores it with `setPicUploadStatus`, so an
     * offline save or a failed upload keeps 1.
     */
    private int uploadStatus;
    /**
     * Copied from the edited row. A new record gets CheckState_NO_REAL_SURPLUS_CHECK on confirm.
     * `save` writes it back unchanged otherwise.
     */
    private int checkState;
    private long checkID;
    /**
     * Progress dialog shown during a photo upload. `save` or the ERROR message closes it.
     */
    MyProgressDialog progress;
    /**
     * Set by the code focus listeners when a duplicate product or goods code is found. Confirm
     * reads it once and resets it, so the warning blocks only one attempt.
     */
    private boolean isRepeart;
    /**
     * Scanned code from the caller. It prefills only the goods code, and only for a new record.
     */
    private String barcode="";
    /**
     * From the "isState" extra. When true, initView hides the confirm button and both scan icons,
     * so the form cannot be saved from here.
     */
    private boolean state;
    /**
     * Required custom fields. The list stays empty until the asynchronous load in onCreate
     * returns, so a confirm before then checks against an empty list.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();

    /**
     * Setup order matters: views are bound first, then the DAO, dialog and intent extras are read,
     * and only then does `initView` fill the form. The required-field load starts last and
     * finishes later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hc_real_physical);
        ButterKnife.bind(this);
        mActivity = this;
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        camearAndAlbum = new PhotoUtils.CamearAndAlbum(mActivity);
        itemDao = MyApplication.getInstance().getDaoSession().getHcCheckItemDao();
        progress = MyProgressDialog.createDialog(mContext);
        intent = getIntent();
        // Unchecked cast. A missing extra gives `null`, which `initView` treats as a new record.
        items = (ArrayList<HcCheckItem>) intent.getSerializableExtra("items");
        barcode=intent.getStringExtra("barCode");
        // Check ID the record belongs to. It scopes the duplicate-code queries and is written to
        // the row in `save`. It defaults to 0.
        checkID = intent.getLongExtra("checkID", 0);
        state=intent.getBooleanExtra("isState",false);
        // Created before `onResume` runs, because `onResume` registers this helper's receiver and
        // `onClick` hands it the target field.
        oemHongWaiScanUtils= new OEMHongWaiScanUtils(mContext);
        initView();

        /**
         * 获取必填字段参数
         */
        EncodeCustomFieldUtils.getUserDefined(mContext, "10022094-3cc9-48e4-88b9-cb981e08257b", "10022094-3cc9-48e4-88b9-cb981e08257b", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
            @Override
            public void onSuccess() {
                // The callback copies the shared static list that `EncodeCustomFieldUtils` filled
                // for the form ID given above.
                requiredKeys = EncodeCustomFieldUtils.customFields;
            }
        });
    }

    /**
     * Collects every batch ID and then makes the first row the one being edited. For rows with
     * batches A, B and C, `batchs` becomes [A, B, C] and `item` ends up as row A.
     */
    private void initView() {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                item = items.get(i);
                batchs.add(item.getBatchID());
            }
            item = items.get(0);

        }
        // The title reflects whether a row exists: new surplus when `item` is null, edit surplus
        // otherwise.
        tvTitle.setText(item == null ? mContext.getString(R.string.new_add_surplus) : mContext.getString(R.string.edit_surplus));
        // Data must be set before `setingUI`, because the enable rules and the amount watcher in
        // `haveInventoryView` read `item`.
        setViewData(item,barcode);
        setingUI(item);
        // Read-only mode hides the controls after the normal setup, so field enable states still
        // follow the check state.
        if(state){
            btnConfirm.setVisibility(View.GONE);
            imgItemCodeCamera.setVisibility(View.GONE);
            imgGoodCodeCamera.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the edit mode from the row's check state. Unchecked, in-progress and loss states lock
     * the product fields, show the batch row and lock the amount, which is then derived from the
     * quantity. Both surplus states hide the batch row and unlock the amount. A missing row means
     * a new surplus with everything editable. A state outside these five leaves the layout
     * defaults and `haveInventoryView` is not called.
     */
    private void setingUI(HcCheckItem item) {
        if (item != null) {
            isNewSurplus = false;
            if (item.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK)) {//未盘点
                haveInventoryView(false, true);
                etRealMoney.setEnabled(false);
            } else if (item.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_CHECKED)) {//在盘
                haveInventoryView(false, true);
                etRealMoney.setEnabled(false);
            } else if (item.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_LOSS_CHECK)) {//报损盘亏
                haveInventoryView(false, true);
                etRealMoney.setEnabled(false);
            } else if (item.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK) ||
                    item.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK)) {//未录入真实盘盈/真实盘盈（系统账内）
                // For the two surplus states, the product fields can be edited only when
                // `getIsHave()` is false.
                haveInventoryView(!item.getIsHave(), false);
                etRealMoney.setEnabled(true);
            }
        } else {
            isNewSurplus = true;
            haveInventoryView(true, false);
            etRealMoney.setEnabled(true);
        }
        /**
         * 显示已有图片
         */
        if (null != item && !TextUtils.isEmpty(item.getPicUrl())) {
            // Shows the saved picture from `getPicUrl()` and reveals the delete button so the
            // photo can be removed.
            cameraAssetPhoto.setImageBitmap(ImageUtil.decodeFile(item.getPicUrl()));
            imgDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param isRealInventory true时耗材信息可编辑
     * @param isBatchVisible 是否显示批号
     */
    private void haveInventoryView(boolean isRealInventory, boolean isBatchVisible) {
        // The first flag unlocks the product description fields and attaches the duplicate-code
        // focus listeners. The second flag only toggles the batch row and its divider.
        tvItemType.setEnabled(isRealInventory);//耗材类别
        etItemCode.setEnabled(isRealInventory);//耗材代码
        etItemName.setEnabled(isRealInventory);//耗材名称
        etGoodCode.setEnabled(isRealInventory);//商品信息代码
        layoutBatch.setVisibility(isBatchVisible ? View.VISIBLE : View.GONE);
        lineBatch.setVisibility(isBatchVisible ? View.VISIBLE : View.GONE);
        // Batch choice is the inverse of editability: it can be picked only when the product
        // fields are locked.
        tvBatch.setEnabled(!isRealInventory);//批号
        etTrademark.setEnabled(isRealInventory);//商标
        etSpecs.setEnabled(isRealInventory);//规格型号
        etUnit.setEnabled(isRealInventory);//计量单位
        etStorageUpper.setEnabled(isRealInventory);//安全库存上限
        etStorageLower.setEnabled(isRealInventory);//安全库存下限

        // Duplicate checks run only when codes can be typed. Locked mode removes the listeners and
        // empties the hints so the read-only fields show no placeholder text.
        if (isRealInventory) {
            etItemCode.setOnFocusChangeListener(itemCodeOnFocusChangeListener);
            etGoodCode.setOnFocusChangeListener(goodCodeOnFocusChangeListener);
        } else {
            etGoodCode.setHint("");//商品条码
            etTrademark.setHint("");//商标
            etSpecs.setHint("");//规格
            etUnit.setHint("");//计量单位
            etItemCode.setOnFocusChangeListener(null);//耗材代码
            etGoodCode.setOnFocusChangeListener(null);//商品条码
        }

        // Caps the typed quantity at 8 characters, decimal point included.
        etRealNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});//真实盘点数量8位
        /**
         * 输入数量后实际金额需要同步显示为  实际金额=库存金额/库存数量*实际数量
         */
        etRealNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Normalises input that starts with a decimal point through
                // `StringUtils.pointStartFormat` before it is parsed.
                String text = StringUtils.pointStartFormat(s.toString());
                // The amount is recomputed only in locked mode, where an existing row supplies the
                // stock figures. In editable mode the user types the amount.
                if (!isRealInventory) {
                    float stockMoney = 0f;
                    // A zero stock count skips the division and leaves the amount at 0. Example:
                    // stock money 100, stock count 4, typed 3 gives 100 / 4 * 3 = 75. An empty
                    // field counts as 0.
                    if (item.getStockNum() != 0) {
                        stockMoney = item.getStockMoney() / item.getStockNum() * Float.parseFloat(TextUtils.isEmpty(text.trim()) ? "0" : text);
                    }
                    L.e("stockMoney=====" + DateFormatUtil.parseDecimalFloat(stockMoney) + "===========");
                    // The shown amount is the value after `DateFormatUtil.parseDecimalFloat`.
                    // `save` later parses this text back into the row.
                    etRealMoney.setText(String.valueOf(DateFormatUtil.parseDecimalFloat(stockMoney)));
                }


            }
        });


    }

    /**
     * 设置界面数据
     */
    private void setViewData(HcCheckItem item, String barCode) {
        // Copies every editable field from the row and rebuilds `selectedCategory` from its
        // category ID, code and name so the chooser can preselect it. For a new record, only the
        // goods code is prefilled from the scanned barcode.
        if (item != null) {
            customFields = item.getDataJson();
            this.categoryID = item.getCategoryId();
            this.categoryCode = item.getCategoryCode();
            tvItemType.setText(item.getCategoryName());//设置类别
            selectedCategory = new HcCategory();
            selectedCategory.setId(categoryID);
            selectedCategory.setCode(item.getCategoryCode());
            selectedCategory.setName(item.getCategoryName());

            tvBatch.setText(item.getBatchID());//批号
            etItemCode.setText(item.getProductCode());//代码
            etItemName.setText(item.getProductName());//名称
            etGoodCode.setText(item.getCommodityCode());//商品条码
            etTrademark.setText(item.getLogo());//商标
            etSpecs.setText(item.getSpecs());//规格型号
            etUnit.setText(item.getMeasureUnit());//计量单位
            etStorageUpper.setText(String.valueOf(item.getSSLimit()));//安全库存上限
            etStorageLower.setText(String.valueOf(item.getSSLower()));//安全库存下限
            tvStockNum.setText(String.valueOf(item.getStockNum()));//库存数量
            // A stored 0 is shown as an empty field, so confirm's "must not be empty" check fires
            // instead of accepting 0.
            etRealNum.setText(item.getRealNum() == 0 ? "" : String.valueOf(item.getRealNum()));//真实盘点数量
            etRealMoney.setText(item.getRealMoney() == 0 ? "" : String.valueOf(item.getRealMoney()));//真实金额
            etRemark.setText(item.getRemarks());//备注
            cbSign.setChecked(item.getIsMarked());
            // The stored photo path, upload status and check state are copied into fields here so
            // `save` writes them back unchanged unless a new photo or a new state replaces them.
            compressImageUrl = item.getPicUrl();
            uploadStatus = item.getPicUploadStatus();
            checkState = item.getCheckState();
        } else {
            etGoodCode.setText(barCode);
        }
    }

    /**
     * When the product code field loses focus, this looks it up among rows of the same check. When
     * editing, the edited row is excluded by `HcCheckItemId`. A match clears the field and sets
     * `isRepeart`.
     */
    View.OnFocusChangeListener itemCodeOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                String itemCode=etItemCode.getText().toString();
                // New records query every row of the check. Existing records add a `notEq` on the
                // current row's ID so the row does not count as its own duplicate.
                List<HcCheckItem> list =isNewSurplus?itemDao.queryBuilder().where(HcCheckItemDao.Properties.ProductCode.eq(itemCode),
                        HcCheckItemDao.Properties.CheckId.eq(checkID)).build().list():
                        itemDao.queryBuilder().where(HcCheckItemDao.Properties.ProductCode.eq(itemCode),
                                HcCheckItemDao.Properties.CheckId.eq(checkID), HcCheckItemDao.Properties.HcCheckItemId.notEq(item.getHcCheckItemId())).
                                build().list();
                if (list != null && list.size() > 0) {//校验重复
                    isRepeart = true;
                    T.showShort(mContext, mContext.getString(R.string.hc_item_code_exist));
                    etItemCode.setText("");//耗材代码
                } else {
                    // When the goods code is still empty and a product code was typed, the product
                    // code is checked as a goods code. If it is free, it is copied into the goods
                    // code field. If it is taken, `isRepeart` is set but the field is left as it
                    // is.
                    if (TextUtils.isEmpty(etGoodCode.getText().toString().trim()) && !TextUtils.isEmpty(itemCode.trim())) {
                        List<HcCheckItem> list2 =isNewSurplus?itemDao.queryBuilder().where(HcCheckItemDao.Properties.CommodityCode.eq(itemCode),
                                HcCheckItemDao.Properties.CheckId.eq(checkID)).build().list():
                                itemDao.queryBuilder().where(HcCheckItemDao.Properties.CommodityCode.eq(itemCode),
                                        HcCheckItemDao.Properties.CheckId.eq(checkID), HcCheckItemDao.Properties.HcCheckItemId.notEq(item.getHcCheckItemId())).
                                        build().list();
                        if (list2 != null && list2.size() > 0) {
                            isRepeart = true;
                            T.showShort(mContext, mContext.getString(R.string.hc_good_code_exist));

                        } else {
                            etGoodCode.setText(itemCode);//自动赋值
                        }
                    }

                }
            }
        }
    };
    /**
     * 当用户输入商品信息条码完成后，需要在此检查是否存在，如果存在，将不允许进行下一步操作并提示“该商品信息代码已存在”
     */
    View.OnFocusChangeListener goodCodeOnFocusChangeListener = new View.OnFocusChangeListener() {
        // Goods code check on blur. It is like the product code check but excludes the current row
        // by `Id` rather than `HcCheckItemId`, and it clears the field when a duplicate is found.
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                String goodCode=etGoodCode.getText().toString();
                // An empty goods code is also queried. A match on an empty value would also set
                // `isRepeart`.
                List<HcCheckItem> list =isNewSurplus?itemDao.queryBuilder().where(HcCheckItemDao.Properties.CommodityCode.eq(goodCode),
                        HcCheckItemDao.Properties.CheckId.eq(checkID)).build().list():
                        itemDao.queryBuilder().where(HcCheckItemDao.Properties.CommodityCode.eq(goodCode),
                                HcCheckItemDao.Properties.CheckId.eq(checkID), HcCheckItemDao.Properties.Id.notEq(item.getId())).
                                build().list();
                if (list != null && list.size() > 0) {
                    isRepeart = true;
                    T.showShort(mContext, mContext.getString(R.string.hc_good_code_exist));
                    etGoodCode.setText("");//商品条码
                }
            }
        }
    };

    /**
     * 扫描耗材代码
     */
    private void scanItemBarcode() {
        // Opens the camera scan screen. The decode callback closes that screen itself before
        // writing the result, so the user comes back to this form.
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
                    @Override
                    public void OnReceiveDecodeResult(Context context, String result) {
                        CaptureActivity mCaptureActivity = (CaptureActivity) context;
                        /*---【结束扫描界面】--*/
                        QrScan.getInstance().finishScan(mCaptureActivity);
                        // The raw result goes through `ScanBarcodeResultHandle`, and a `null`
                        // return leaves the field unchanged.
                        String r = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                        if (r != null) {
                            etItemCode.setText(r);
                        }
                    }
                }, new ActivityCallBack() {
                    @Override
                    public void callBack() {
                    }
                }, false, new SwitchHandInputCallBack() {
                    @Override
                    public void onSwitchHandInput(Activity context) {
                    }
                }
        );
    }

    /**
     * 扫描商品信息条码
     */
    private void scanGoodBarcode() {
        // Same flow as `scanItemBarcode`, but the decoded value goes to the goods code field.
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
                    @Override
                    public void OnReceiveDecodeResult(Context context, String result) {
                        CaptureActivity mCaptureActivity = (CaptureActivity) context;
                        /*---【结束扫描界面】--*/
                        QrScan.getInstance().finishScan(mCaptureActivity);
                        String r = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                        if (r != null) {
                            etGoodCode.setText(r);
                        }
                    }
                }, new ActivityCallBack() {
                    @Override
                    public void callBack() {
                    }
                }, false, new SwitchHandInputCallBack() {
                    @Override
                    public void onSwitchHandInput(Activity context) {
                    }
                }
        );
    }

    /**
     * Request codes pair with the launchers in `onClick`: 98 album, 99 camera photo, 201 product
     * code scan, 202 goods code scan. Only the first result in the grant array is checked, which
     * is the camera or storage permission requested first.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 98://打开图库
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhotoForAlbum();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_album_denied));
                }
                break;
            case 99:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhotoForCamera();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_camera_denied));
                }
                break;
            case 201:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanItemBarcode();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            case 202:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanGoodBarcode();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Every bound id ends up here. Confirm is the only branch that saves, and it does so through
     * `save`, either directly or from an upload callback.
     */
    @Override
    @OnClick({R.id.imgItemCodeCamera, R.id.imgGoodCodeCamera, R.id.tvBatch, R.id.btnConfirm, R.id.layoutCameraPhoto, R.id.imgDelete, R.id.layoutItemType, R.id.btnBack, R.id.rootOtherFeild})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutItemType:
                // Reuses the `intent` field for the category chooser. The result arrives under
                // request 40001.
                intent = new Intent(mContext, ChooseHcManageCategoryActivity.class);
                if (selectedCategory != null)
                    intent.putExtra("hcCategory", selectedCategory);
                startActivityForResult(intent, 40001);
                break;
            case R.id.layoutCameraPhoto:
                // With a photo present, tapping previews it: a path containing "http" is loaded
                // remotely, and anything else is read as a local file into a full-screen dialog.
                // Without a photo, a camera/album popup opens instead.
                if (!TextUtils.isEmpty(compressImageUrl)) {
                    if (compressImageUrl.contains("http")) {
                        ImageUtil.loadImage(compressImageUrl, progress, MyApplication.displayImageOptions, mContext);
                    } else {
                        Bitmap bitmap = null;
                        // try-with-resources closes the stream even if decoding or showing the
                        // dialog throws. A missing file is only logged.
                        try (FileInputStream fis = new FileInputStream(compressImageUrl)) {
                            bitmap = BitmapFactory.decodeStream(fis);
                            DialogPhotoShow.createBigPhoto(mContext, bitmap).show();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    PublicPopupWindow pop = new PublicPopupWindow(mActivity);
                    pop.setCameraListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            // The runtime permission check applies only from API level 23 (M).
                            // Older versions launch directly. A denied request comes back through
                            // request 99 or 98.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, 99);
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
                                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 98);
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
                break;
            case R.id.imgDelete:
                // Asks for confirmation before removing the photo. The negative button is the one
                // that actually deletes it.
                DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_pic), false);
                dialogPublic.setCancleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPublic.dismiss();
                    }
                });
                dialogPublic.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cameraAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_takephoto_dotted));
                        // Deletion errors are swallowed, so the in-memory reset below always runs
                        // even if a file cannot be removed.
                        try {
                            if (!TextUtils.isEmpty(compressImageUrl)) {
                                FileHelper.deleteFile(new File(compressImageUrl));
                            }
                            if (!TextUtils.isEmpty(thumbCompressImageUrl)) {
                                FileHelper.deleteFile(new File(thumbCompressImageUrl));
                            }
                        } catch (Exception e) {

                        }
                        // Clears paths, upload flag and status, and both stored media serial
                        // numbers, so the next save writes a row with no picture.
                        compressImageUrl = "";
                        thumbCompressImageUrl = "";
                        isNewPic = false;
                        uploadStatus = 0;
                        if (item != null) {
                            item.setThumbnailMediaResourceNo("");
                            item.setPictureMediaResourceNo("");
                        }
                        imgDelete.setVisibility(View.GONE);
                        dialogPublic.dismiss();
                    }
                });
                dialogPublic.show();
                break;
            case R.id.tvBatch:
                // The batch picker opens only when the caller passed two or more rows. `tvBatch`
                // is handed to the dialog for the selection.
                if (batchs != null && batchs.size() > 1) {
                    DialogFilterShow dialog = DialogFilterShow.showDialog(mContext, mContext.getString(R.string.batch), batchs, tvBatch);
                    dialog.show();
                }
                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnConfirm:
                // Clearing focus first makes whichever code field was being edited fire its blur
                // check now, so `isRepeart` is up to date before the checks below.
                etGoodCode.clearFocus();
                etItemCode.clearFocus();
                // Checks run in screen order and stop at the first failure with a toast. Empty
                // product or goods codes also reset `isRepeart`, so a stale duplicate flag cannot
                // block the next attempt.
                if (TextUtils.isEmpty(tvItemType.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_item_type_not_null));
                    return;
                }
                if (TextUtils.isEmpty(etItemCode.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_item_code_not_null));
                    isRepeart = false;
                    return;
                }
                if (TextUtils.isEmpty(etItemName.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_item_name_not_null));
                    return;
                }
                if (TextUtils.isEmpty(etGoodCode.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_good_code_not_null));
                    isRepeart = false;
                    return;
                }
                if (TextUtils.isEmpty(etRealNum.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_real_check_number_not_null));
                    return;
                }
                // Zero or negative quantities are rejected. Example: "0" or "-2" stops here, while
                // "0.5" passes.
                if (Float.parseFloat(etRealNum.getText().toString().trim())<=0) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_real_surplus_check_number_less_zero));
                    return;
                }
                if (TextUtils.isEmpty(etRealMoney.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_real_check_money_not_null));
                    return;
                }
                if (Float.parseFloat(etRealMoney.getText().toString().trim())<=0) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_real_surplus_check_money_less_zero));
                    return;
                }
                // A duplicate found by a focus listener blocks this attempt once and is reset
                // here, so pressing confirm again without changing the code goes on.
                if (isRepeart) {
                    isRepeart = false;
                    T.showShort(mContext, mContext.getString(R.string.itemcode_goodcode_exist));
                    return;
                }

                /**
                 * 校验必填自定义字段必填
                 */
                if (EncodeCustomFieldUtils.judgRequired(mContext,requiredKeys,
                        customFields,
                        "", "10022094-3cc9-48e4-88b9-cb981e08257b", "")) {
                    return;
                }

                // A new record is created only after every check has passed, so a failed confirm
                // leaves `item` null and the title logic unchanged.
                if (item == null) {
                    item = new HcCheckItem();
                    checkState = mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK);
                    item.setDownUserId(SharedPreferencesUtil.getUserId(mContext));
                }
                // An upload is tried only for a photo picked in this session, with a path, while
                // the network is available. In every other case the row is saved at once with the
                // local paths and `uploadStatus` as they are.
                if (isNewPic) {
                    if (!TextUtils.isEmpty(compressImageUrl)) {
                        if (NetUtils.isNetworkAvailable(mContext)) {
                            progress.show();
                            if (AppUtils.isDiffentPackageName(mContext, "com.syneren.physicalinventory")) {//其他包名的定制项目图片使用私有云
                                // The private-cloud branch sends each image as base64 with an
                                // isThumb flag. The original comes first and the thumbnail second,
                                // with matching byte sizes in `sizes`.
                                List<Map<String, Object>> pathMap = new ArrayList<>();
                                List<Long> sizes = new ArrayList<>();
                                Map<String, Object> picMap = new HashMap<>();
                                picMap.put("isThumb", false);
                                picMap.put("base64", BitmapUtil.getBase64(compressImageUrl));
                                pathMap.add(picMap);
                                sizes.add(new File(compressImageUrl).length());
                                Map<String, Object> thumbPicMap = new HashMap<>();
                                thumbPicMap.put("isThumb", true);
                                thumbPicMap.put("base64", BitmapUtil.getBase64(thumbCompressImageUrl));
                                pathMap.add(thumbPicMap);
                                sizes.add(new File(thumbCompressImageUrl).length());


                                MediaUtils mediaUtils = new MediaUtils(mContext);
                                mediaUtils.setPrivateCallBack(new MediaUtils.UploadPrivateCloudSuccessCallBack() {
                                    @Override
                                    public void successTo(List<Map<String, Object>> resourceNoLists) {
                                        // Each returned map carries isThumb and serialNo. The
                                        // thumbnail number also resets `uploadStatus` to 0,
                                        // marking the picture as uploaded. The original only
                                        // stores its number.
                                        for (int i = 0; i < resourceNoLists.size(); i++) {
                                            Map<String, Object> map = resourceNoLists.get(i);
                                            boolean isThumb = (boolean) map.get("isThumb");
                                            String resourceNo = map.get("serialNo").toString();
                                            if (isThumb) {
                                                item.setThumbnailMediaResourceNo(resourceNo);
                                                uploadStatus = 0;
                                            } else {
                                                item.setPictureMediaResourceNo(resourceNo);
                                            }
                                        }
                                        // Runs inside the upload callback, so the save and the
                                        // `finish` happen only after the upload answers.
                                        save(compressImageUrl, thumbCompressImageUrl);

                                    }

                                    @Override
                                    public void errorTo() {
                                        // On failure, ERROR closes the progress dialog and the row
                                        // is still saved locally. `uploadStatus` stays at 1
                                        // because no thumbnail number came back.
                                        mHandler.sendEmptyMessage(ERROR);
                                        save(compressImageUrl, thumbCompressImageUrl);
                                    }
                                });
                                mediaUtils.getOSSMessage(MediaResourceType.HC_CHECK_PIC_TYPE, MediaUtils.MediaUploadType.PRIVATE, pathMap, sizes);
                            } else {
                                // The OSS branch sends file paths under "picUrl" instead of
                                // base64. Otherwise the request layout and the callback handling
                                // are the same as the private-cloud branch.
                                MediaUtils mediaUtils = new MediaUtils(mContext);
                                List<Map<String, Object>> pathMap = new ArrayList<>();
                                List<Long> sizes = new ArrayList<>();
                                Map<String, Object> picMap = new HashMap<>();
                                picMap.put("isThumb", false);
                                picMap.put("picUrl", compressImageUrl);
                                pathMap.add(picMap);
                                sizes.add(new File(compressImageUrl).length());
                                Map<String, Object> thumbPicMap = new HashMap<>();
                                thumbPicMap.put("isThumb", true);
                                thumbPicMap.put("picUrl", thumbCompressImageUrl);
                                pathMap.add(thumbPicMap);
                                sizes.add(new File(thumbCompressImageUrl).length());

                                mediaUtils.setCallBack(new MediaUtils.UploadSuccessCallBack() {
                                    @Override
                                    public void successTo(List<Map<String, Object>> resourceNoLists) {
                                        for (int i = 0; i < resourceNoLists.size(); i++) {
                                            Map<String, Object> map = resourceNoLists.get(i);
                                            boolean isThumb = (boolean) map.get("isThumb");
                                            String resourceNo = map.get("serialNo").toString();
                                            if (isThumb) {
                                                item.setThumbnailMediaResourceNo(resourceNo);
                                                uploadStatus = 0;
                                            } else {
                                                item.setPictureMediaResourceNo(resourceNo);
                                            }
                                        }
                                        save(compressImageUrl, thumbCompressImageUrl);

                                    }

                                    @Override
                                    public void errorTo() {
                                        mHandler.sendEmptyMessage(ERROR);
                                        save(compressImageUrl, thumbCompressImageUrl);
                                    }
                                });
                                mediaUtils.getOSSMessage(MediaResourceType.HC_CHECK_PIC_TYPE, MediaUtils.MediaUploadType.OSS, pathMap, sizes);
                            }

                        } else {
                            save(compressImageUrl, thumbCompressImageUrl);
                        }
                    } else {
                        save(compressImageUrl, thumbCompressImageUrl);
                    }

                } else {
                    save(compressImageUrl, thumbCompressImageUrl);
                }
                break;
            case R.id.imgItemCodeCamera:
                // Three scan paths: the `isChengWei` device scanner writes into the field given to
                // `startScan`, the `isYouBoXun` device uses `oemHongWaiScanUtils` with the target
                // field, and other devices use the camera scanner after a permission check.
                // Results from the first two come back through the callbacks registered in
                // `onResume`.
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan(etItemCode);
                }else if(MyApplication.getInstance().isYouBoXun()){
                    oemHongWaiScanUtils.setView(etItemCode);
                    MyApplication.mScanManager.startDecode();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // Unlike the photo branch, this uses the activity's own
                            // `requestPermissions`. The answer comes back with code 201.
                            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, 201);
                        } else {
                            scanItemBarcode();
                        }
                    } else {
                        scanItemBarcode();
                    }
                }
                break;
            case R.id.imgGoodCodeCamera:
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan(etGoodCode);
                }else if(MyApplication.getInstance().isYouBoXun()){
                    oemHongWaiScanUtils.setView(etGoodCode);
                    MyApplication.mScanManager.startDecode();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, 202);
                        } else {
                            scanGoodBarcode();
                        }
                    } else {
                        scanGoodBarcode();
                    }
                }
                break;
            case R.id.rootOtherFeild:
                // The form ID string sent here matches the one used for the required-field load
                // and check, so the editor and the validation use the same field set.
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "10022094-3cc9-48e4-88b9-cb981e08257b");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
                break;
        }
    }

    /**
     * Copies the form into `item`, writes it with `insertOrReplace` and closes the screen. It
     * needs `item` to be non-null, which confirm ensures. The parameters are the photo paths,
     * which may be empty after a delete.
     */
    private void save(String picUrl, String thumbPicUrl) {
        // State and upload status come from fields. The form values below come from the widgets,
        // so any edit since loading is saved.
        item.setCheckState(checkState);
        item.setPicUploadStatus(uploadStatus);
        // Empty quantity or amount is stored as 0. Confirm has already rejected those cases, but
        // this guards `parseFloat`.
        item.setRealNum(TextUtils.isEmpty(etRealNum.getText().toString().trim()) ? 0 : Float.parseFloat(etRealNum.getText().toString().trim()));
        item.setRealMoney(!TextUtils.isEmpty(etRealMoney.getText().toString().trim()) ? Float.parseFloat(etRealMoney.getText().toString().trim()) : 0);
        item.setRemarks(etRemark.getText().toString());//备注
        item.setChange(true);
        item.setPicUrl(picUrl);
        item.setThumbUrl(thumbPicUrl);
        // Creation and check times are Unix seconds stored as text. Example: 5,000 ms becomes "5".
        // Both are reset on every save, edits included.
        item.setCreateTime(String.valueOf(System.currentTimeMillis() / 1000));
        item.setCheckId(checkID);

        item.setCheckDate(String.valueOf(System.currentTimeMillis() / 1000));
        item.setUserId(SharedPreferencesUtil.getUserId(mContext));
        item.setUserName(SharedPreferencesUtil.getName(mContext));
        // The category ID is narrowed to int for the row. A chooser that was cleared gives ID 0
        // and an empty code.
        item.setCategoryId((int) categoryID);
        item.setCategoryCode(categoryCode);
        item.setCategoryName(tvItemType.getText().toString());//耗材类别名称

        item.setProductCode(etItemCode.getText().toString());//代码
        item.setProductName(etItemName.getText().toString());//名称
        item.setCommodityCode(etGoodCode.getText().toString());//商品条码
        item.setLogo(etTrademark.getText().toString());//商标
        item.setSpecs(etSpecs.getText().toString());//规格型号
        item.setMeasureUnit(etUnit.getText().toString());//计量单位
        // Empty safety-stock bounds become 0. Non-empty text goes through `Integer.parseInt`.
        item.setSSLimit(TextUtils.isEmpty(etStorageUpper.getText()) ? 0 : Integer.parseInt(etStorageUpper.getText().toString().trim()));//安全库存上限
        item.setSSLower(!TextUtils.isEmpty(etStorageLower.getText()) ? Integer.parseInt(etStorageLower.getText().toString().trim()) : 0);//安全库存下限
        /**
         * 是否标记
         */
        item.setIsMarked(cbSign.isChecked());
        /**
         * 获取自定义字段
         */
        item.setDataJson(customFields);

        // Insert-or-replace makes the same call create a new surplus row and update an edited one.
        itemDao.insertOrReplace(item);
        progress.dismiss();
        // Records a surplus-changed flag in preferences and posts `UpdateHcCheckDatas`, so
        // listening screens can reload before this one finishes.
        SharedPreferencesUtil.saveHcCheckSurplusStatus(mContext, true);
        EventBus.getDefault().post(new UpdateHcCheckDatas());
        finish();
    }

    /**
     * Request code 1 is handled in `onActivityResult` as a camera result.
     */
    private void takePhotoForCamera() {
        camearAndAlbum.openCamera(mActivity, 1);
    }

    /**
     * Request code 2 is handled in `onActivityResult` as an album result.
     */
    private void takePhotoForAlbum() {
        camearAndAlbum.openAlbum(mActivity, 2);
    }

    /**
     * Cancelled results are ignored, so backing out of the camera, album, chooser or editor keeps
     * the previous values.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                try {
                    // The same result is processed twice: false gives the compressed full image
                    // path, true gives the thumbnail path. Display is then handed to `mHandler`.
                    compressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 1, data, false);
                    thumbCompressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 1, data, true);
                    mHandler.sendEmptyMessage(SHOW_PIC);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    compressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 2, data, false);
                    thumbCompressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 2, data, true);
                    mHandler.sendEmptyMessage(SHOW_PIC);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 40001:
                try {
                    // The chooser returns a list, and only its first entry is used. An empty or
                    // missing list clears the category, which then fails confirm's category check.
                    ArrayList<HcCategory> list = (ArrayList<HcCategory>) data.getSerializableExtra("hcCategory");
                    if (list != null && list.size() > 0) {
                        selectedCategory = list.get(0);
                        tvItemType.setText(selectedCategory.getName());//设置类别名称
                        categoryID = selectedCategory.getId();
                        categoryCode = selectedCategory.getCode();
                    } else {
                        selectedCategory = null;
                        tvItemType.setText("");//设置类别名称
                        categoryID = 0;
                        categoryCode = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 10024://自定义字段返回
                try {
                    // Replaces the custom-field JSON with whatever the editor returned, even if it
                    // is `null`.
                    customFields = data.getStringExtra("CustomFields");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Runs on the main looper, so the view updates posted from results and upload callbacks happen
     * on the UI thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SHOW_PIC) {
                // Marks a new photo: confirm will now try to upload it, and `uploadStatus` 1
                // records it as pending.
                isNewPic = true;
                uploadStatus = 1;
                // `&&` binds tighter than `||`, so the image is decoded when the row already had a
                // picture or a new path exists. In both cases `compressImageUrl` is the path that
                // gets decoded.
                if (item != null && !TextUtils.isEmpty(item.getPicUrl()) || !TextUtils.isEmpty(compressImageUrl)) {
                    cameraAssetPhoto.setImageBitmap(ImageUtil.decodeFile(compressImageUrl));
                }

                // The delete button becomes visible even when no image was decoded above.
                imgDelete.setVisibility(View.VISIBLE);

            } else if (msg.what == ERROR) {
                // Only closes the dialog. The upload callback then goes on to save.
                progress.dismiss();
            } else if (msg.what == NEXT) {
            }
        }
    };

    /**
     * No cleanup beyond the superclass. The scanner receivers are released in `onPause`.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Helper for the `isYouBoXun` scanner. `onClick` sets its target field before `startDecode`,
     * and its callback writes the result into that field.
     */
    OEMHongWaiScanUtils oemHongWaiScanUtils;
    /**
     * Scanner hooks are registered on every resume and paired with the release in `onPause`, so a
     * scan arrives only while this screen is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {
                @Override
                public void getBarcode(String s) {
                }
                @Override
                public void getBarcode(int requestCode, String barcode) {
                }

                // Only the view-carrying callback is used. It writes the handled result into
                // whichever `EditText` started the scan. A `null` result is ignored.
                @Override
                public void getBarcode(View view,String s) {
                    String r = ScanBarcodeResultHandle.scanBarcodeHandleResult(s);
                    if (r != null) {
                        ((EditText) view).setText(r);
                    }
                }
            });
        }
        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.setOemHongWaiScanBarcodeCallBack(new OEMHongWaiScanUtils.OEMHongWaiScanBarcodeCallBack() {
                @Override
                public void onScanSuccess(String barcode) {

                }

                @Override
                public void onScanSuccess(int requestCode, String barcode) {

                }

                @Override
                public void onScanSuccess(View view, String barcode) {
                    String r = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    if (r != null) {
                        ((EditText) view).setText(r);
                    }
                }

            });
            // Registers the broadcast receiver that delivers `isYouBoXun` scans. `onPause` passes
            // false to undo it.
            oemHongWaiScanUtils.registerReceiver(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the device scanner when leaving, so a pending scan does not write into a hidden
        // field.
        if(MyApplication.getInstance().isChengWei())
        MyApplication.getInstance().getBarcode2D().stopScan();
        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.registerReceiver(false);
        }
    }

    /**
     * Hides the soft keyboard when a press lands outside the focused input.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN checks the keyboard. It then uses normal dispatch so the touched view
        // still gets the press.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // `KeyBoardUtils` decides from the focused view and the event whether the press is
            // outside the input.
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            // The window consumed the event, so it stops here.
            return true;
        }
        // Unconsumed events go to the activity's own `onTouchEvent`.
        return onTouchEvent(ev);
    }
}
