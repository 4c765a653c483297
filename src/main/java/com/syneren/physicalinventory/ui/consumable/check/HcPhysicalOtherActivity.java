/*
 * Shows one consumable check item passed in through the intent and lets the user enter the real
 * counted quantity, the real amount, a remark, a mark flag and an optional photo, then stores the
 * result in the local database. onCreate reads the intent extras. initView then takes the first
 * item, fills the views through setViewData and sets which fields can be edited through setingUI
 * and haveInventoryView. On confirm, onClick checks the inputs, may upload a new photo and its
 * thumbnail through MediaUtils, and every path that passes the checks ends in save. save works out
 * the new check state, writes the item with insertOrReplace, posts UpdateHcCheckDatas on EventBus
 * and closes the screen. Photo results arrive in onActivityResult and reach the views through
 * mHandler, which also sets the isNewPic and uploadStatus flags that confirm and save read.
 */
package com.syneren.physicalinventory.ui.consumable.check;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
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
import com.fenrofen.statusbar.StatusBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.HcCheckItemDao;
import com.syneren.physicalinventory.model.consumable.HcCheckItem;
import com.syneren.physicalinventory.model.eventbus.UpdateHcCheckDatas;
import com.syneren.physicalinventory.ui.dialog.DialogFilterShow;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.util.MediaResourceType;
import com.syneren.physicalinventory.util.MediaUtils;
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

/**
 * 盘点项目界面
 */
public class HcPhysicalOtherActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.tvItemType)
    TextView tvItemType;//物品类别
    @BindView(R.id.tvBatch)
    TextView tvBatch;//批次
    @BindView(R.id.tvItemCode)
    TextView tvItemCode;//物品编码
    @BindView(R.id.tvItemName)
    TextView tvItemName;//物品名称
    @BindView(R.id.tvSpecs)
    TextView tvSpecs;//规格型号
    @BindView(R.id.tvUnit)
    TextView tvUnit;//单位
    @BindView(R.id.tvGoodCode)
    TextView tvGoodCode;//商品编码
    @BindView(R.id.tvStockNum)
    TextView tvStockNum;//账面数量
    @BindView(R.id.tvPrice)
    TextView tvPrice;//账面单价
    @BindView(R.id.tvMoney)
    TextView tvMoney;//账面金额
    @BindView(R.id.etRealNum)
    EditText etRealNum;//实盘数量
    /**
     * For non-surplus states this field is read-only and filled by the etRealNum watcher. For
     * surplus states the user types it.
     */
    @BindView(R.id.etRealMoney)
    EditText etRealMoney;//实盘金额
    @BindView(R.id.etRemark)
    EditText etRemark;//备注
    @BindView(R.id.btnConfirm)
    Button btnConfirm;//提交
    @BindView(R.id.imgDelete)
    ImageButton imgDelete;//删除

    @BindView(R.id.imgHcPhoto)
    ImageView imgHcPhoto;
    @BindView(R.id.layoutBatch)
    LinearLayout layoutBatch;
    @BindView(R.id.layoutCameraPhoto)
    LinearLayout layoutCameraPhoto;
    @BindView(R.id.cameraAssetPhoto)
    ImageView cameraAssetPhoto;
    @BindView(R.id.cbSign)
    CheckBox cbSign;
    /**
     * Copied from the item in setViewData and written back unchanged in save.
     */
    private int categoryID;
    private String categoryCode = "";
    /**
     * The item being edited. It is the first entry of the intent list, or null when the list is
     * missing or empty. Every null check below guards against that second case.
     */
    private HcCheckItem item;
    private Activity mActivity;
    private Context mContext;
    /**
     * Set by the SHOW_PIC message and cleared by the delete dialog. Confirm only tries an upload
     * when it is true.
     */
    private boolean isNewPic;
    /**
     * Batch IDs of all passed items, in intent order. The batch picker opens only when it holds
     * more than one entry.
     */
    private List<String> batchs = new ArrayList<>();
    private HcCheckItemDao itemDao;
    private List<HcCheckItem> items;
    private long checkID;
    /**
     * Written to the item in save. SHOW_PIC sets it to 1. A successful thumbnail upload or a photo
     * delete sets it to 0, so a failed upload keeps the value 1.
     */
    private int uploadStatus;
    /**
     * Path of the full-size photo. setViewData fills it from the item's picUrl, and the camera or
     * album result fills it too. layoutCameraPhoto treats a value containing "http" as remote and
     * any other value as a local file.
     */
    private String compressImageUrl = "";
    private String thumbCompressImageUrl = "";
    private String barcode = "";
    MyProgressDialog progress;
    private PhotoUtils.CamearAndAlbum camearAndAlbum;
    /**
     * Filled from the "isState" extra. When true, initView hides the confirm button, so save can't
     * be reached.
     */
    private boolean state;//为true 只可查看

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hc_physical_other);
        ButterKnife.bind(this);
        mActivity = this;
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        camearAndAlbum = new PhotoUtils.CamearAndAlbum(mActivity);
        // The DAO is taken from the application-wide session, and save writes through it.
        itemDao = MyApplication.getInstance().getDaoSession().getHcCheckItemDao();
        progress = MyProgressDialog.createDialog(mContext);
        // The cast fails if the extra is any Serializable other than an ArrayList. A missing extra
        // gives null, which initView handles.
        items = (ArrayList<HcCheckItem>) getIntent().getSerializableExtra("items");
        Intent intent = this.getIntent();
        this.barcode = intent.getStringExtra("barCode");
        // checkID defaults to 0 when the extra is absent. save copies it onto items that are in
        // the no-real-surplus state.
        this.checkID = intent.getLongExtra("checkID", 0);
        this.state = intent.getBooleanExtra("isState", false);

        // initView needs all extras read and the butterknife views bound before it runs.
        initView();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.check_order_detail));
        // The loop gathers every item's batch ID for the picker and then resets item to the first
        // entry. As a result, the form always opens on index 0.
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                item = items.get(i);
                batchs.add(item.getBatchID());
            }
            item = items.get(0);
        }

        // setViewData has to run before setingUI. The etRealNum watcher is attached in
        // haveInventoryView, so filling etRealNum first keeps the stored real amount on screen. In
        // the reverse order, loading would recompute etRealMoney from the count.
        setViewData(item);
        setingUI(item);

        if (state) {
            btnConfirm.setVisibility(View.GONE);
        }
    }

    // 根据当前值 对不同状态进行判断从而引起界面改变
    private void setingUI(HcCheckItem item) {
        // Un-checked, checked and loss states show the batch row with the picker enabled. The two
        // surplus states hide it and enable tvBatch only when getIsHave is true. A state matching
        // none of these skips haveInventoryView, so no length filter or watcher is added.
        if (item != null) {
            if (item.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK)) {
                haveInventoryView(false, true);

            } else if (item.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_CHECKED)) {
                haveInventoryView(false, true);

            } else if (item.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_LOSS_CHECK)) {
                haveInventoryView(false, true);

            } else if (item.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK)
                    || item.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK)) {
                haveInventoryView(!item.getIsHave(), false);

            }

        } else {
            // With no item, the batch row is hidden and tvBatch disabled.
            haveInventoryView(true, false);

        }
    }

    // 获取批次行需要的操作
    private void haveInventoryView(boolean is, boolean isVisible) {
        // is is the inverse of tvBatch's enabled flag. isVisible controls the batch row. Because
        // this is only called once from initView, only one watcher is added.
        layoutBatch.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        tvBatch.setEnabled(!is);

        // Limits the real quantity to 8 characters, which also bounds what Float.parseFloat
        // receives later.
        etRealNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        etRealNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String realNum = StringUtils.pointStartFormat(s.toString()); // 这个是实盘数量
                // Only non-surplus items get an automatic amount. Surplus items keep whatever the
                // user typed in etRealMoney.
                if (item != null && item.getCheckState() != mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK) && item.getCheckState() != mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK)) {
                    float stockNum = item.getStockNum(); // 账面数量
                    float stockMoney = 0;

                    // With a book quantity of 0 the amount stays 0, which avoids a float division
                    // that would give Infinity or NaN.
                    if (stockNum == 0) {
                        L.e("stockMoney=====" + DateFormatUtil.parseDecimalFloat(0) + "===========");

                    } else {
                        // Despite its name, stockPrice holds the parsed real quantity. An empty
                        // field counts as 0.
                        float stockPrice = Float.parseFloat(TextUtils.isEmpty(realNum.trim()) ? "0" : realNum);
                        // The book unit price times the real quantity. For example, stock money 50
                        // and stock num 10 give 5 per unit, so a typed "4" gives 20.
                        stockMoney = item.getStockMoney() / item.getStockNum() * stockPrice;
                        L.e("stockMoney=====" + DateFormatUtil.parseDecimalFloat(stockMoney) + "===========");
                    }
                    // The derived value goes through DateFormatUtil.parseDecimalFloat before it is
                    // written as text.
                    etRealMoney.setText(String
                            .valueOf(DateFormatUtil
                                    .parseDecimalFloat(stockMoney)));
                }
            }
        });

        // The real amount can only be edited for the two surplus states, matching the watcher that
        // fills it for all other states.
        if (item != null && (item.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK) || item.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK))) {
            etRealMoney.setEnabled(true);
        } else {
            etRealMoney.setEnabled(false);
        }
    }

    // 数据处理
    private void setViewData(final HcCheckItem item) {
        if (item != null) {
            // Copies the stored item into the views. Nothing happens when item is null, so every
            // field keeps its layout default.
            cbSign.setChecked(item.getIsMarked());
            categoryID = item.getCategoryId();
            categoryCode = item.getCategoryCode();
            tvItemType.setText(item.getCategoryName());
            tvBatch.setText(item.getBatchID());
            tvItemCode.setText(item.getProductCode());
            tvItemName.setText(item.getProductName());
            tvGoodCode.setText(item.getCommodityCode());
            tvSpecs.setText(item.getSpecs());
            tvUnit.setText(item.getMeasureUnit());
            tvStockNum.setText(String.valueOf(item.getStockNum()));
            tvPrice.setText(String.valueOf(item.getStockPrice()));
            tvMoney.setText(String.valueOf(item.getStockMoney()));
            // A stored 0 shows as an empty field, so confirm asks for a value again instead of
            // accepting 0 silently.
            etRealNum.setText(item.getRealNum() == 0 ? "" : String.valueOf(item.getRealNum()));
            etRealMoney.setText(item.getRealMoney() == 0 ? "" : String.valueOf(item.getRealMoney()));
            etRemark.setText(item.getRemarks());

            // The path is used as a tag and then compared with itself. The condition therefore
            // passes whenever the small picture path is not empty.
            imgHcPhoto.setTag(item.getSmallPicPath());
            imgHcPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
            if (imgHcPhoto.getTag() != null && !TextUtils.isEmpty(item.getSmallPicPath()) && item.getSmallPicPath().equals(imgHcPhoto.getTag())) {
                // A path without "http" is treated as relative and prefixed with the fixed image
                // host before Universal Image Loader displays it.
                ImageLoader.getInstance().displayImage(item.getSmallPicPath().contains("http") ? item.getSmallPicPath() : "https://img-store.example" + item.getSmallPicPath(), imgHcPhoto, MyApplication
                        .displayImageOptions);
            }

            // Tapping the thumbnail opens the full picture from picPath, using the same prefix
            // rule. An empty picPath does nothing.
            imgHcPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(item.getPicPath()))
                        ImageUtil.loadImage(item.getPicPath().contains("http") ? item.getPicPath() : "https://img-store.example" + item.getPicPath(), progress, MyApplication.displayImageOptions, mContext);
                }
            });

            // Starts from the stored status, so a photo that was saved locally earlier keeps its
            // value until a new photo or a delete changes it.
            uploadStatus = item.getPicUploadStatus();

            // picUrl holds the compressed photo path that save last stored. It is decoded straight
            // into the camera tile, and the delete button is shown.
            if (!TextUtils.isEmpty(item.getPicUrl())) {
                compressImageUrl = item.getPicUrl();
                thumbCompressImageUrl = item.getThumbUrl();
                cameraAssetPhoto.setImageBitmap(ImageUtil.decodeFile(compressImageUrl));
                imgDelete.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request codes 98 and 99 match the album and camera requests made in onClick. Only the
        // first result is checked, which for code 99 is CAMERA, the first permission asked for.
        switch (requestCode) {
            case 98:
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
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    @OnClick({R.id.btnBack, R.id.tvBatch, R.id.btnConfirm, R.id.imgDelete, R.id.layoutCameraPhoto})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tvBatch:
                // With one batch or none, tapping the batch text does nothing.
                if (batchs != null && batchs.size() > 1)
                    DialogFilterShow.showDialog(mContext, mContext.getString(R.string.batch), batchs, tvBatch).show();
                break;
            case R.id.imgDelete:
                // Deletion happens in the negative listener. The cancel listener only closes the
                // dialog.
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
                        cameraAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_takephoto_dotted));
                        // Any failure while deleting a file is ignored, so the fields below are
                        // cleared even if the files remain.
                        try {
                            if (!TextUtils.isEmpty(compressImageUrl)) {
                                FileHelper.deleteFile(new File(compressImageUrl));
                            }
                            if (!TextUtils.isEmpty(thumbCompressImageUrl)) {
                                FileHelper.deleteFile(new File(thumbCompressImageUrl));
                            }
                        } catch (Exception e) {
                        }
                        // Clearing the paths, isNewPic and uploadStatus means the next confirm
                        // skips the upload and save stores empty photo paths. The media resource
                        // numbers on the item are blanked so the old upload is no longer
                        // referenced.
                        compressImageUrl = "";
                        thumbCompressImageUrl = "";
                        isNewPic = false;
                        uploadStatus = 0;
                        item.setPictureMediaResourceNo("");
                        item.setThumbnailMediaResourceNo("");
                        imgDelete.setVisibility(View.GONE);
                        dialogPublic.dismiss();
                    }
                });
                dialogPublic.show();
                break;
            case R.id.layoutCameraPhoto:
                // When a photo exists, the tile previews it. Otherwise it offers a camera or album
                // popup to take one.
                if (!TextUtils.isEmpty(compressImageUrl)) {
                    if (compressImageUrl.contains("http")) {
                        ImageUtil.loadImage(compressImageUrl, progress, MyApplication.displayImageOptions, mContext);
                    } else {
                        // A local path is decoded fully into a Bitmap and shown in a large-photo
                        // dialog. An unreadable file is only logged.
                        try (FileInputStream fis = new FileInputStream(compressImageUrl)) {
                            Bitmap bm = BitmapFactory.decodeStream(fis);
                            Dialog dialog = DialogPhotoShow.createBigPhoto(mContext, bm);
                            dialog.show();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    final PublicPopupWindow pop = new PublicPopupWindow(mActivity);
                    pop.setCameraListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            // From API 23 on, runtime permission is needed. Code 99 also asks for
                            // READ_PHONE_STATE, but only the camera result decides what happens
                            // next.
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
                            // The album path needs READ_EXTERNAL_STORAGE. A denial is reported in
                            // onRequestPermissionsResult with code 98.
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
                    pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.btnConfirm:
                // Checks run in order, and the first failure shows a message and returns without
                // saving.
                if (TextUtils.isEmpty(etRealNum.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_real_check_number_not_null));
                    return;
                }
                if (item != null) {
                    // Non-surplus items accept a real quantity of 0 or more. Surplus items need
                    // more than 0, since a surplus entry of nothing has no meaning.
                    if (item.getCheckState() != mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK) && item.getCheckState() != mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK)) {
                        // The text has passed the empty check but is parsed without a guard, so
                        // input such as "." would throw here.
                        if (Float.parseFloat(etRealNum.getText().toString().trim()) < 0) {
                            T.showShort(mContext, mContext.getString(R.string.prompt_real_check_number_less_zero));
                            return;
                        }
                    } else {
                        if (Float.parseFloat(etRealNum.getText().toString().trim()) <= 0) {
                            T.showShort(mContext, mContext.getString(R.string.prompt_real_surplus_check_number_less_zero));
                            return;
                        }
                    }
                }
                if (TextUtils.isEmpty(etRealMoney.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_real_check_money_not_null));
                    return;
                }
                // The real amount must also be above 0 for surplus items. Other states only need
                // it to be non-empty.
                if (item != null && (item.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK) || item.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK))) {
                    if (Float.parseFloat(etRealMoney.getText().toString().trim()) <= 0) {
                        T.showShort(mContext, mContext.getString(R.string.prompt_real_surplus_check_money_less_zero));
                        return;
                    }
                }

                // An upload is tried only for a photo taken since the screen opened, with a path
                // and a network. Every other case saves right away and keeps the local paths with
                // the current uploadStatus.
                if (isNewPic) {
                    if (!TextUtils.isEmpty(compressImageUrl)) {
                        if (NetUtils.isNetworkAvailable(mContext)) {
                            progress.show();
                            // AppUtils.isDiffentPackageName chooses the upload route. One route
                            // sends Base64 content with MediaUploadType.PRIVATE, the other sends
                            // file paths with MediaUploadType.OSS. Both list the full photo first
                            // and the thumbnail second, with their file sizes in the same order.
                            if (AppUtils.isDiffentPackageName(this, "com.syneren.physicalinventory")) {
                                List<Map<String, Object>> datas = new ArrayList<>();
                                List<Long> fileLength = new ArrayList<Long>();

                                Map<String, Object> map1 = new HashMap<>();
                                map1.put("isThumb", false);
                                map1.put("base64", BitmapUtil.getBase64(compressImageUrl));
                                datas.add(map1);
                                fileLength.add(new File(compressImageUrl).length());

                                Map<String, Object> map2 = new HashMap<>();
                                map2.put("isThumb", true);
                                map2.put("base64", BitmapUtil.getBase64(thumbCompressImageUrl));
                                datas.add(map2);
                                fileLength.add(new File(thumbCompressImageUrl).length());

                                MediaUtils mediaUtils = new MediaUtils(mContext);
                                mediaUtils.setPrivateCallBack(new MediaUtils.UploadPrivateCloudSuccessCallBack() {
                                    @Override
                                    public void successTo(List<Map<String, Object>> datas) {
                                        for (int i = 0; i < datas.size(); i++) {
                                            Map<String, Object> map = datas.get(i);
                                            boolean isThumb = (boolean) map.get("isThumb");
                                            String serialNo = map.get("serialNo").toString();
                                            if (isThumb) {
                                                item.setThumbnailMediaResourceNo(serialNo);
                                                uploadStatus = 0;
                                            } else {
                                                item.setPictureMediaResourceNo(serialNo);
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
                                mediaUtils.getOSSMessage(MediaResourceType.HC_CHECK_PIC_TYPE, MediaUtils.MediaUploadType.PRIVATE, datas, fileLength);
                            } else {
                                MediaUtils mediaUtils = new MediaUtils(mContext);
                                List<Map<String, Object>> datas = new ArrayList<>();
                                List<Long> fileLength = new ArrayList<Long>();

                                Map<String, Object> map1 = new HashMap<>();
                                map1.put("isThumb", false);
                                map1.put("picUrl", compressImageUrl);
                                datas.add(map1);

                                fileLength.add(new File(compressImageUrl).length());

                                Map<String, Object> map2 = new HashMap<>();
                                map2.put("isThumb", true);
                                map2.put("picUrl", thumbCompressImageUrl);
                                datas.add(map2);

                                fileLength.add(new File(thumbCompressImageUrl).length());

                                mediaUtils.setCallBack(new MediaUtils.UploadSuccessCallBack() {
                                    @Override
                                    public void successTo(List<Map<String, Object>> datas) {
                                        for (int i = 0; i < datas.size(); i++) {
                                            Map<String, Object> map = datas.get(i);
                                            boolean isThumb = (boolean) map.get("isThumb");
                                            String serialNo = map.get("serialNo").toString();
                                            if (isThumb) {
                                                item.setThumbnailMediaResourceNo(serialNo);
                                                uploadStatus = 0;
                                            } else {
                                                item.setPictureMediaResourceNo(serialNo);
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
                                mediaUtils.getOSSMessage(MediaResourceType.HC_CHECK_PIC_TYPE, MediaUtils.MediaUploadType.OSS, datas, fileLength);
                            }
                        } else {
                            // Without a network the photo stays local. save records the paths and
                            // the uploadStatus set by SHOW_PIC.
                            save(compressImageUrl, thumbCompressImageUrl);
                        }
                    } else {
                        save(compressImageUrl, thumbCompressImageUrl);
                    }
                } else {
                    save(compressImageUrl, thumbCompressImageUrl);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The parameters shadow the fields of the same names, and every caller passes those fields.
     * When item is null, nothing is written, but the event is still posted and the screen still
     * closes.
     */
    private void save(String compressImageUrl, String thumbCompressImageUrl) {
        if (item != null) {
            item.setPicUploadStatus(uploadStatus);
            // An empty field stores 0. The confirm checks normally prevent that, but save does not
            // rely on them.
            item.setRealNum(TextUtils.isEmpty(etRealNum.getText().toString().trim()) ? 0 : Float.parseFloat(etRealNum.getText().toString().trim()));
            item.setRealMoney(!TextUtils.isEmpty(etRealMoney.getText().toString().trim()) ? Float.parseFloat(etRealMoney.getText().toString().trim()) : 0f);
            item.setRemarks(etRemark.getText().toString());
            item.setChange(true);
            item.setPicUrl(compressImageUrl);
            item.setThumbUrl(thumbCompressImageUrl);
            // The status flag set in SharedPreferences depends on the state before saving.
            // Un-checked or loss sets the "for" and "have" flags, checked sets only "have", and
            // any other state sets "surplus".
            if (item.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK) || item.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_LOSS_CHECK)) {
                SharedPreferencesUtil.saveHcCheckForStatus(mContext, true);
                SharedPreferencesUtil.saveHcCheckHaveStatus(mContext, true);
            } else {
                if (item.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_CHECKED)) {
                    SharedPreferencesUtil.saveHcCheckHaveStatus(mContext, true);
                } else {
                    SharedPreferencesUtil.saveHcCheckSurplusStatus(mContext, true);
                }
            }
            // First transition: un-checked and loss become checked. A no-real-surplus item instead
            // gets a creation time in Unix seconds and the screen's checkID.
            if (item.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK) || item.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_LOSS_CHECK)) {
                item.setCheckState(mContext.getResources().getInteger(R.integer.CheckState_CHECKED));
            } else {
                if (item.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK)) {
                    item.setCreateTime(String.valueOf(System.currentTimeMillis() / 1000));
                    item.setCheckId(checkID);
                }
            }
            // The counts then override the state, and equal counts keep the result of the first
            // transition. For example, with stock 10 and an un-checked item, real 8 ends as loss,
            // 12 ends as no-real-surplus, and 10 ends as checked. A surplus item whose real count
            // equals its stock keeps its surplus state.
            if (item.getRealNum() < item.getStockNum()) {
                item.setCheckState(mContext.getResources().getInteger(R.integer.CheckState_LOSS_CHECK));
            } else if (item.getRealNum() > item.getStockNum()) {
                item.setCheckState(mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK));
            }
            // The check date uses the same seconds-since-epoch format as the creation time.
            item.setCheckDate(String.valueOf(System.currentTimeMillis() / 1000));
            item.setUserId(SharedPreferencesUtil.getUserId(mContext));
            item.setUserName(SharedPreferencesUtil.getName(mContext));
            item.setCategoryId(categoryID);
            item.setCategoryCode(categoryCode);
            // The descriptive fields are read back from the text views, which hold exactly what
            // setViewData put there.
            item.setCategoryName(tvItemType.getText().toString());
            item.setProductCode(tvItemCode.getText().toString());
            item.setProductName(tvItemName.getText().toString());
            item.setCommodityCode(tvGoodCode.getText().toString());
            item.setSpecs(tvSpecs.getText().toString());
            item.setMeasureUnit(tvUnit.getText().toString());
            item.setIsMarked(cbSign.isChecked());
            // Replacing by key means saving the same item twice updates one row.
            itemDao.insertOrReplace(item);
        }
        // The upload paths showed progress, so it is closed here. The event lets other screens
        // reload the check data before this one finishes.
        if (progress != null && progress.isShowing()) progress.dismiss();
        EventBus.getDefault().post(new UpdateHcCheckDatas());
        finish();
    }

    private void takePhotoForCamera() {
        // Request code 1 matches the camera case in onActivityResult.
        camearAndAlbum.openCamera(mActivity, 1);
    }

    private void takePhotoForAlbum() {
        // Request code 2 matches the album case in onActivityResult.
        camearAndAlbum.openAlbum(mActivity, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks change nothing, so an earlier photo and its paths stay in
        // place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        // The same result is processed twice: false yields the full compressed
                        // image path and true the thumbnail path. If either call throws, SHOW_PIC
                        // is not sent and the photo is not shown.
                        compressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 1, data, false);
                        thumbCompressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 1, data, true);
                        // The UI update goes through mHandler, which also sets the isNewPic and
                        // uploadStatus flags that confirm reads.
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
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On touch down, the keyboard is closed when KeyBoardUtils.isShouldHideInput says the
        // touch is outside the focused input, and then normal dispatch follows.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go straight to the window and fall back to onTouchEvent, the same steps
        // Activity's default dispatch takes for non-down events.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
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
     * Bound to the main looper, so messages sent from upload callbacks or activity results always
     * touch views on the main thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A new photo marks isNewPic and sets uploadStatus to 1, shows the compressed image
            // and reveals the delete button even when there is no path to decode.
            if (msg.what == SHOW_PIC) {
                isNewPic = true;
                uploadStatus = 1;
                if ((item != null && !TextUtils.isEmpty(item.getPicUrl())) || !TextUtils.isEmpty(compressImageUrl))
                    cameraAssetPhoto.setImageBitmap(ImageUtil.decodeFile(compressImageUrl));
                imgDelete.setVisibility(View.VISIBLE);
            } else if (msg.what == ERROR) {
                progress.dismiss();
            }
        }
    };

    /**
     * SHOW_PIC and ERROR are the what values mHandler acts on.
     */
    public static final int SHOW_PIC = 3;
    public static final int NEXT = 1;
    public static final int ERROR = 2;
}
