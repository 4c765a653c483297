/*
 * Adds a new asset specification under an asset type, or edits an existing one, with an optional
 * photo. The intent supplies the asset type and, when editing, the spec. Whether a spec is present
 * picks the mode, and the mode sets the title, the endpoint and what the save sends. A photo taken
 * or picked is kept as a full-size file and a thumbnail file; on save both are uploaded first, and
 * the returned resource numbers are written onto the spec before the main-thread handler sends the
 * request. A successful request stores the spec in the local database, posts it on EventBus and
 * closes the screen.
 */
package com.syneren.physicalinventory.ui.more.assettype;

import android.Manifest;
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.AppUtils;
import com.fenrofen.baseutils.BitmapUtil;
import com.fenrofen.baseutils.CashierInputFilter;
import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.DialogPhotoShow;
import com.fenrofen.baseutils.FileHelper;
import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.PhotoUtils;
import com.fenrofen.baseutils.T;
import com.fenrofen.statusbar.StatusBar;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.NewAssetTypeDao;
import com.syneren.physicalinventory.db.StandardSpecDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewAssetType;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.StandardSpec;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
import com.syneren.physicalinventory.util.MediaResourceType;
import com.syneren.physicalinventory.util.MediaUtils;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.weight.pop.PublicPopupWindow;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Photo state lives in three path fields: compressImageUrl and thumbCompressImageUrl for a photo
 * chosen in this session, and oldCompressImageUrl for one already on the server. When all are
 * empty, a tap on the photo area opens the picker instead of a preview.
 */
public class EditAssetSpecActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.tvAssetTypeName)
    TextView tvAssetTypeName;
    @BindView(R.id.etAssetName)
    EditText etAssetName;
    @BindView(R.id.etAssetSpace)
    EditText etAssetSpace;
    @BindView(R.id.etMeasureUnit)
    EditText etMeasureUnit;
    @BindView(R.id.layoutCameraPhoto)
    LinearLayout layoutCameraPhoto;
    @BindView(R.id.imgDelete)
    ImageButton imgDelete;
    @BindView(R.id.imgAssetPhoto)
    ImageView imgAssetPhoto;
    @BindView(R.id.etOriginalValue)
    EditText etOriginalValue;
    @BindView(R.id.btnSure)
    Button btnSure;
    private Intent intent;
    private Context mContext;
    private EditAssetSpecActivity mActivity;
    private Bitmap bitmap;
    private PhotoUtils.CamearAndAlbum camearAndAlbum;
    /**
     * Local path of the full-size photo from the camera or album. When it is non-empty, a save
     * uploads the photos before submitting.
     */
    private String compressImageUrl = "";
    /**
     * Local path of the thumbnail made from the same pick; it is uploaded as the second entry,
     * after the full image.
     */
    private String thumbCompressImageUrl =""; 
    /**
     * Server path of the photo the edited spec already had. It is empty in add mode and after the
     * photo is deleted.
     */
    private String oldCompressImageUrl = "";
    /**
     * Base64 of the full image, filled only when AppUtils.isDiffentPackageName reports true, the
     * same condition under which onClick uploads through the base64 route.
     */
    private String photoBase64 = "";
    private String thumbPhotoBase64 = "";
    private MyProgressDialog progress;
    private Gson gson = new Gson();
    /**
     * True when no spec came in the intent. It decides the title, whether save creates a new
     * StandardSpec, the endpoint, whether the Original fields are sent and the EventBus message
     * type.
     */
    private boolean isAdd;
    private Bitmap thumbBitmap;
    private StandardSpec standardSpec;
    private StandardSpecDao standardSpecDao;
    private NewAssetTypeDao assetTypeDao;
    private NewAssetType assetType;

    /**
     * Name, spec and unit as loaded, captured in initView before any edit. They are sent with an
     * update, and OriginalSpecification also decides the EventBus message type after saving.
     */
    private String OriginalAssetTemplateName = "";
    private String OriginalSpecification = "";
    private String OriginalMeasureUnit = "";

    /**
     * Message codes for mHandler. SUBMIT is 0, so sendEmptyMessage(SUBMIT) posts a message whose
     * what is 0.
     */
    public final int ERROR = -1;
    public final int SHOW_PHOTO = 1;
    public final int SUBMIT = 0;
    /**
     * Bound to the main looper so that upload callbacks reach the views and start the request only
     * on the UI thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == SHOW_PHOTO) {
                // A failed decode leaves bitmap null, and the preview then keeps whatever it
                // showed before.
                if (bitmap!=null&&bitmap.getByteCount()>0)
                 imgAssetPhoto.setImageBitmap(bitmap);
            }  else if (msg.what == ERROR) {
                // Only the upload callbacks' errorTo sends this. Nothing is submitted, and
                // compressImageUrl is kept, so a second tap on save uploads again.
                T.showShort(mContext, mContext.getString(R.string.upload_pic_error));
        } else if (msg.what == SUBMIT) {
                // The submitted values are read from the fields at send time. The picture number
                // comes from standardSpec, where the upload callback has just written it. If there
                // was no new photo, the number already on the spec is sent, which deleting the
                // photo empties. Amount goes as raw text, so an empty field is sent as an empty
                // string even though the stored money is 0.
                submit(assetType.getCode(), etAssetName.getText().toString(),
                        etAssetSpace.getText().toString(), etMeasureUnit.getText().toString(),
                        etOriginalValue.getText().toString(), standardSpec.getPictureMediaResourceNo(), standardSpec);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_asset_spec);
        ButterKnife.bind(EditAssetSpecActivity.this);
        mContext = EditAssetSpecActivity.this;
        mActivity = EditAssetSpecActivity.this;
        intent = getIntent();
        StatusBar.setStatusBarLightMode(EditAssetSpecActivity.this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        // Clearing the session's identity cache makes the queries below read rows from the
        // database, not entities cached earlier.
        MyApplication.getInstance().getDaoSession().clear();
        assetTypeDao = MyApplication.getInstance().getDaoSession().getNewAssetTypeDao();
        standardSpecDao = MyApplication.getInstance().getDaoSession().getStandardSpecDao();
        progress = MyProgressDialog.createDialog(mContext);

        // Only the presence of the spec selects edit mode. When a spec is present, the asset type
        // passed here is replaced in initView.
        assetType = (NewAssetType) intent.getSerializableExtra("assetType");
        standardSpec = (StandardSpec) intent.getSerializableExtra("AssetSpec");
        isAdd = standardSpec == null;

        initView();
    }


    private void initView() {
        tvTitle.setText(isAdd ? mContext.getString(R.string.add_asset_spec_order) : mContext.getString(R.string.edit_asset_spec_order));
        // Created before any picker opens, because takePhotoForCamera, takePhotoForAlbum and
        // onActivityResult all use it.
        camearAndAlbum = new PhotoUtils.CamearAndAlbum(mActivity);
        if (standardSpec != null) {
            // In edit mode the type is looked up in the local table by the spec's type id.
            // unique() returns null when no row matches, and the type name is then left unset.
            assetType = assetTypeDao.queryBuilder()
                    .where(NewAssetTypeDao.Properties.Id.eq(standardSpec.getAssetTypeId())).build().unique();
            if (assetType != null) {
                tvAssetTypeName.setText(assetType.getName());
            }

            OriginalAssetTemplateName = standardSpec.getAssetName();
            OriginalSpecification = standardSpec.getSpecs();
            OriginalMeasureUnit = standardSpec.getMeasureUnit();

            etAssetName.setText(standardSpec.getAssetName());
            etAssetSpace.setText(standardSpec.getSpecs());
            etMeasureUnit.setText(standardSpec.getMeasureUnit());
            // String.valueOf shows the stored number as a decimal, e.g. 0 as "0.0" and 12.5 as
            // "12.5".
            etOriginalValue.setText(String.valueOf(standardSpec.getMoney()));

            if (!TextUtils.isEmpty(standardSpec.getPicPath())) {
                ImageLoader.getInstance().displayImage(standardSpec.getPicPath().contains("http") ? standardSpec.getPicPath() :
                        "https://media-store.example" + standardSpec.getPicPath(), imgAssetPhoto, MyApplication.displayImageOptions);
                // Remembering the server path makes a later tap on the photo area preview this
                // image instead of reopening the picker.
                oldCompressImageUrl = standardSpec.getPicPath();
                imgDelete.setVisibility(View.VISIBLE);
            }
        } else if (assetType != null) {
            tvAssetTypeName.setText(assetType.getName());
        }

        // The filter is installed after the prefill above and applies through CashierInputFilter
        // to what is typed afterwards. On save the text is parsed as a double.
        InputFilter[] inputFilters = {new CashierInputFilter()};
        etOriginalValue.setFilters(inputFilters);
    }

    @OnClick({R.id.btnBack, R.id.layoutCameraPhoto,R.id.imgDelete, R.id.btnSure})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //点击返回按钮
            case R.id.btnBack:
                finish();
                break;
            case R.id.layoutCameraPhoto:
                // The picker opens only when there is neither a server photo nor a new local one;
                // otherwise the tap previews the current photo and goes no further.
                if (TextUtils.isEmpty(oldCompressImageUrl) && TextUtils.isEmpty(compressImageUrl)) {
                    PublicPopupWindow pop = new PublicPopupWindow(mActivity);
                    pop.setCameraListener(v -> {
                        pop.dismiss();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The camera asks with request code 99, which
                            // onRequestPermissionsResult matches. CAMERA is the first entry, and
                            // it is the only result checked there.
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                final String[] permissons = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                                DialogRequestPermission.showDialog(mContext, permissons, dialogView -> requestPermissions(permissons, 99));
                            } else {
                                takePhotoForCamera();
                            }
                        } else {
                            takePhotoForCamera();
                        }
                    });
                    pop.setAlbumListener(v -> {
                        pop.dismiss();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The album asks for storage read with request code 98. On versions
                            // below M no runtime check is made and the album opens directly.
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                final String[] permissons = {Manifest.permission.READ_EXTERNAL_STORAGE};
                                DialogRequestPermission.showDialog(mContext, permissons, dialogView -> requestPermissions(permissons, 98));
                            } else {
                                takePhotoForAlbum();
                            }
                        } else {
                            takePhotoForAlbum();
                        }
                    });
                    pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    return;
                }
                // The server image takes precedence over a local one. As in initView, a path
                // containing "http" is used as is, any other is prefixed with the media host.
                if (!TextUtils.isEmpty(oldCompressImageUrl)) {
                    String url = oldCompressImageUrl.contains("http") ? oldCompressImageUrl : "https://media-store.example" + oldCompressImageUrl;
                    ImageUtil.loadImage(url, progress, MyApplication.displayImageOptions, mContext);
                } else if (!TextUtils.isEmpty(compressImageUrl)) {
                    // The local file is decoded again for the large preview. A read failure is
                    // only logged, and no dialog opens.
                    try (FileInputStream fis = new FileInputStream(compressImageUrl)) {
                        Bitmap bitmap = BitmapFactory.decodeStream(fis);
                        DialogPhotoShow.createBigPhoto(mContext, bitmap).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.imgDelete:
                // The dialog's negative listener is the one that deletes the photo; the cancel
                // listener only closes the dialog.
                final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_pic), false);
                dialogPublic.setCancleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogPublic.dismiss();
                    }
                });
                dialogPublic.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_takephoto_dotted));
                        // Errors from removing the files are swallowed, so the in-memory reset
                        // below always runs.
                        try {
                            if (!TextUtils.isEmpty(compressImageUrl)) {
                                FileHelper.deleteFile(new File(compressImageUrl));
                            }
                            if (!TextUtils.isEmpty(thumbCompressImageUrl)) {
                                FileHelper.deleteFile(new File(thumbCompressImageUrl));
                            }
                        } catch (Exception ignored) {
                        }
                        bitmap = null;
                        thumbBitmap = null;
                        compressImageUrl = "";
                        thumbCompressImageUrl ="";
                        // Clearing both the local and the server paths puts the photo area back
                        // into picker mode.
                        oldCompressImageUrl = "";
                        // An edited spec loses its server photo too, so saving sends an empty
                        // picture number and stores no paths.
                        if (standardSpec != null) {
                            standardSpec.setPictureMediaResourceNo("");
                            standardSpec.setPicPath("");
                            standardSpec.setThumbPath("");
                        }
                        imgDelete.setVisibility(View.GONE);
                        dialogPublic.dismiss();
                    }
                });
                dialogPublic.show();
                break;
            case R.id.btnSure:
                // The checks run in this order and stop at the first blank field: type name, asset
                // name, spec. The unit and the value may be empty.
                if (TextUtils.isEmpty(tvAssetTypeName.getText())) {
                    T.showShort(mContext, mContext.getString(R.string.choose_asset_type));
                } else if (TextUtils.isEmpty(etAssetName.getText())) {
                    T.showShort(mContext, mContext.getString(R.string.please_input) + mContext.getString(R.string.asset_name));
                } else if (TextUtils.isEmpty(etAssetSpace.getText())) {
                    T.showShort(mContext, mContext.getString(R.string.please_input) + mContext.getString(R.string.specs));
                } else {
                    if (isAdd) {
                        // A new spec object is made only at save time. Its created date is built
                        // from today's date formatted as yyyy-MM-dd, so it carries the day alone.
                        standardSpec = new StandardSpec();
                        standardSpec.setCreatedDate(DateFormatUtil.getTimeByDateStr(DateFormatUtil.dateFormat(new Date(System.currentTimeMillis()), "yyyy-MM-dd")));
                    }
                    standardSpec.setAssetName(etAssetName.getText().toString());
                    standardSpec.setAssetTypeId(assetType.getId());
                    standardSpec.setAssetTypeCode(assetType.getCode());
                    standardSpec.setAssetTypeName(tvAssetTypeName.getText().toString());
                    standardSpec.setSpecs(etAssetSpace.getText().toString());
                    standardSpec.setMeasureUnit(etMeasureUnit.getText().toString());
                    // An empty value is stored as 0; otherwise the text is parsed, e.g. "1200.50"
                    // gives 1200.5. The request itself still sends the raw text.
                    standardSpec.setMoney(TextUtils.isEmpty(etOriginalValue.getText()) ? 0 : Double.parseDouble(etOriginalValue.getText().toString()));

                    // Without a new local photo the request goes out at once. In edit mode it
                    // carries the picture number already on the spec, or an empty one after
                    // deletion.
                    if (TextUtils.isEmpty(compressImageUrl)) {
                        mHandler.sendEmptyMessage(SUBMIT);
                    } else {
                        // There are two upload routes. When isDiffentPackageName is true, the
                        // base64 strings prepared in onActivityResult go with type PRIVATE;
                        // otherwise the file paths go with type OSS. In both, the full image is
                        // entry 0 and the thumbnail entry 1, and compressLengths holds their file
                        // sizes in the same order.
                        if (AppUtils.isDiffentPackageName(mContext, "com.syneren.physicalinventory")) {
                            List<Map<String, Object>> compressPhotos = new ArrayList<>();
                            List<Long> compressLengths = new ArrayList<>();
                            Map<String, Object> map1 = new HashMap<String, Object>();
                            boolean isThumb = false;
                            map1.put("isThumb", isThumb);
                            map1.put("base64", photoBase64);
                            compressPhotos.add(map1);
                            // On this route the sizes are still read from the files on disk, not
                            // from the base64 strings.
                            compressLengths.add(new File(compressImageUrl).length());
                            //缩略图
                            Map<String, Object> map2 = new HashMap<String, Object>();
                            map2.put("isThumb", true);
                            map2.put("base64", thumbPhotoBase64);
                            compressPhotos.add(map2);
                            compressLengths.add(new File(thumbCompressImageUrl).length());
                            MediaUtils mediaUtils = new MediaUtils(mContext);
                            mediaUtils.setPrivateCallBack(new MediaUtils.UploadPrivateCloudSuccessCallBack() {

                                @Override
                                public void successTo(List<Map<String, Object>> compressPhotos) {
                                    // Each returned entry's isThumb flag sends its serialNo to
                                    // either the thumbnail number or the picture number, so the
                                    // order of the returned list does not matter.
                                    for (int i = 0; i < compressPhotos.size(); i++) {
                                        Map<String, Object> map = compressPhotos.get(i);
                                        boolean isThumb = (boolean) map.get("isThumb");
                                        String serialNo = map.get("serialNo").toString();
                                        if (isThumb) {
                                            standardSpec.setThumbnailMediaResourceNo(serialNo);
                                        } else {
                                            standardSpec.setPictureMediaResourceNo(serialNo);
                                        }
                                    }
                                    // Posting through the handler runs submit on the main thread,
                                    // after both resource numbers are set.
                                    mActivity.mHandler.sendEmptyMessage(mActivity.SUBMIT);
                                }

                                @Override
                                public void errorTo() {
                                    // On an upload failure a toast is shown and the specification
                                    // request is skipped.
                                    mActivity.mHandler.sendEmptyMessage(ERROR);
                                }
                            });
                            // The upload starts here and reports back through the callback set
                            // just above, which is why the callback is registered first.
                            mediaUtils.getOSSMessage(MediaResourceType.ASSET_STANDARD_SPEC_TYPE,
                                    MediaUtils.MediaUploadType.PRIVATE, compressPhotos, compressLengths);

                        } else {
                            MediaUtils mediaUtils = new MediaUtils(mContext);
                            List<Map<String, Object>> compressPhotos = new ArrayList<>();
                            List<Long> compressLengths = new ArrayList<>();
                            //原图
                            Map<String, Object> map1 = new HashMap<String, Object>();
                            boolean isThumb = false;
                            map1.put("isThumb", isThumb);
                            map1.put("picUrl", compressImageUrl);
                            compressPhotos.add(map1);
                            compressLengths.add(new File(compressImageUrl).length());

                            //缩略图
                            Map<String, Object> map2 = new HashMap<String, Object>();
                            map2.put("isThumb", true);
                            map2.put("picUrl", thumbCompressImageUrl);
                            compressPhotos.add(map2);
                            compressLengths.add(new File(thumbCompressImageUrl).length());

                            mediaUtils.setCallBack(new MediaUtils.UploadSuccessCallBack() {

                                @Override
                                public void successTo(List<Map<String, Object>> compressPhotos) {
                                    for (int i = 0; i < compressPhotos.size(); i++) {
                                        Map<String, Object> map = compressPhotos.get(i);
                                        boolean isThumb = (boolean) map.get("isThumb");
                                        String serialNo = map.get("serialNo").toString();
                                        if (isThumb) {
                                            standardSpec.setThumbnailMediaResourceNo(serialNo);
                                        } else {
                                            standardSpec.setPictureMediaResourceNo(serialNo);
                                        }
                                    }
                                    mActivity.mHandler.sendEmptyMessage(mActivity.SUBMIT);
                                }

                                @Override
                                public void errorTo() {
                                    mActivity.mHandler.sendEmptyMessage(ERROR);
                                }
                            });
                            // Same two-entry upload as the other route, but with file paths and
                            // type OSS; the callback wiring is identical.
                            mediaUtils.getOSSMessage(MediaResourceType.ASSET_STANDARD_SPEC_TYPE,
                                    MediaUtils.MediaUploadType.OSS, compressPhotos, compressLengths);

                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * 规格型号新增/编辑
     */
    private void submit(final String AssetTypeCode, final String AssetTemplateName, final String Specification, final String MeasureUnit, final String Amount,
                        final String PictureMediaResourceNo, final StandardSpec standardSpec) {

        // Base URL: quick-experience mode uses plain http with the demo server host; otherwise
        // https with the configured server host.
        String httpUrl = SharedPreferencesUtil.getIsQuickExperience(mContext) ?
                "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);

        String url;
        // Add posts to /v1/Asset/Specification and edit posts to the same path with /put appended.
        if (isAdd) {
            url = httpUrl + "/v1/Asset/Specification";
        } else {
            url = httpUrl + "/v1/Asset/Specification/put";
        }
        L.e(url);
        Map<String, Object> params = new HashMap<>();
        params.put("AssetTypeCode", AssetTypeCode);
        params.put("AssetTemplateName", AssetTemplateName);
        params.put("Specification", Specification);
        params.put("MeasureUnit", MeasureUnit);
        // Amount is the field's text as typed, not the money value parsed onto the spec.
        params.put("Amount", Amount);
        params.put("PictureMediaResourceNo", PictureMediaResourceNo);
        // These are the values captured in initView, not the edited ones in the other parameters.
        if (!isAdd) {
            //如果更新  那么要传递 Original字段
            params.put("OriginalAssetTemplateName", OriginalAssetTemplateName);
            params.put("OriginalSpecification", OriginalSpecification);
            params.put("OriginalMeasureUnit", OriginalMeasureUnit);
        }
        L.e(gson.toJson(params));
        // The body is the same JSON logged above. The progress dialog opens in onBefore and is
        // dismissed in both onError and onResponse.
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>(){

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                progress.dismiss();
                // A network error leaves the screen open with the fields as they were.
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                progress.dismiss();
                L.e(response.toString());
                if (isSuccess) {
                    // Message type is 1 for an add, or for an edit that changed the spec text, and
                    // 2 for an edit that kept it. With OriginalSpecification "A4", saving "A4"
                    // gives 2 and saving "A5" gives 1.
                    if (isAdd) {
                        standardSpec.setEventBusMessageType(1);
                    } else {
                        if (OriginalSpecification.equals(standardSpec.getSpecs())) {
                            standardSpec.setEventBusMessageType(2);
                        } else {
                            standardSpec.setEventBusMessageType(1);
                        }
                    }
                    // A non-empty id from the response becomes the local primary key, so
                    // insertOrReplace writes the row under that id. The id text has to be numeric
                    // for parseLong.
                    if (!TextUtils.isEmpty(response.getId())) {
                        long id = Long.parseLong(response.getId());
                        standardSpec.setId(id);
                    }
                    // The local row is written before the EventBus post, and the screen closes
                    // last.
                    standardSpecDao.insertOrReplace(standardSpec);
                    EventBus.getDefault().post(standardSpec);
                    EditAssetSpecActivity.this.finish();
                } else {
                    // A rejected request keeps the screen open and shows the server's message.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 98:
                //相册读取权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhotoForAlbum();
                } else {
                    // Permission Denied
                    T.showShort(mContext, mContext.getString(R.string.permissions_album_denied));
                }
                break;
            case 99:
                //相机权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhotoForCamera();
                } else {
                    // Permission Denied
                    T.showShort(mContext, mContext.getString(R.string.permissions_camera_denied));
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick changes no state.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Code 1 is the camera and code 2 the album. The two cases differ only in the code
            // passed back to the helper.
            case 1:
                // The helper is called twice on the same result: false returns the full-size path
                // and true returns the thumbnail path.
                compressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 1, data,false);
                thumbCompressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 1, data,true);
                // Decode errors are only logged. An exception skips any decode after it and leaves
                // that bitmap at its previous value.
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
                // Base64 is made only for the route in onClick that uploads it.
                if (AppUtils.isDiffentPackageName(mContext, "com.syneren.physicalinventory")) {
                    photoBase64 = BitmapUtil.urlToBitmapBase64(bitmap);
                    thumbPhotoBase64 = BitmapUtil.urlToBitmapBase64(thumbBitmap);
                }
                this.imgDelete.setVisibility(View.VISIBLE);
                // Display goes through the handler, which skips a null or empty bitmap.
                mHandler.sendEmptyMessage(SHOW_PHOTO);
                break;
            case 2:
                compressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 2, data,false);
                thumbCompressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 2, data,true);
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
                this.imgDelete.setVisibility(View.VISIBLE);
                mHandler.sendEmptyMessage(SHOW_PHOTO);
                break;
            default:
                break;
        }
    }

    /**
     * 从相册选择照片
     */
    public void takePhotoForAlbum() {
        // Request code 2 is matched in onActivityResult as the album result.
        camearAndAlbum.openAlbum(this, 2);
    }

    private void takePhotoForCamera() {
        // Request code 1 is matched in onActivityResult as the camera result.
        camearAndAlbum.openCamera(this, 1);
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch-down that KeyBoardUtils.isShouldHideInput reports for the focused view, the
        // keyboard is closed before the normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and then to onTouchEvent, the same steps
        // Activity.dispatchTouchEvent takes for them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
