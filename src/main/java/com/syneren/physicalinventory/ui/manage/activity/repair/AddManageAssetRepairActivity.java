/*
 * Builds and submits a new asset repair order. Child screens return their choices through
 * onActivityResult by request code: repairer, repair status, custom fields, extra assets, scanned
 * barcodes and camera or album photos. On submit the header fields are validated and copied into
 * the shared data map. Any attached photos are uploaded first, and only their upload callback
 * sends SUBMIT, so the POST always carries the returned media serial numbers. mHandler is the
 * single path for refreshing the photo grid, re-enabling the submit button and starting the
 * request. The medias list always ends with an empty placeholder item, which the upload and
 * cleanup code skips.
 */
package com.syneren.physicalinventory.ui.manage.activity.repair;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.fenrofen.baseutils.FileHelper;
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.PhotoUtils;
import com.fenrofen.baseutils.unenableview.UnEnableScrollGridView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.enums.ActivityEnum;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.AssetRepairState;
import com.syneren.physicalinventory.model.CustomField;
import com.syneren.physicalinventory.model.MediaResource;
import com.syneren.physicalinventory.model.NewEmployee;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.adapter.assetmanage.GridViewPhotoAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.customfield.EncodeCustomFieldUtils;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
import com.syneren.physicalinventory.ui.interfaces.OnChooseListener;
import com.syneren.physicalinventory.ui.manage.base.BaseManageAssetsActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAssetRepairStateActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseEmployeeOtherActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetRepairFragment;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetRepairSignatureActivity;
import com.syneren.physicalinventory.util.MediaResourceType;
import com.syneren.physicalinventory.util.MediaUtils;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.weight.pop.PublicPopupWindow;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Works on assetList, sumList, mRvAdapter, progress, gson, intent and parentLayout, which are
 * inherited from BaseManageAssetsActivity. As the SignatureSettingCallback it receives the
 * signature configuration that submit later reads.
 */
public class AddManageAssetRepairActivity extends BaseManageAssetsActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {

    @BindView(R.id.mListView)
    RecyclerView mListView;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    /**
     * These header widgets live in the layout inflated by headView(), not in the activity layout,
     * so they are looked up there with findViewById instead of being bound by ButterKnife.
     */
    TextView tvBusinessCreateDate;
    TextView tvProcesser;
    TextView tvRepairUser;
    EditText etRepairMoney;
    EditText etRepairContent;
    TextView tvRepairStatus;
    EditText etRemark;
    CheckBox cbAllChoose;
    LinearLayout layoutRepairUser;
    LinearLayout layoutRepairStatus;
    LinearLayout layoutBusinessCreateDate;
    /**
     * Starts as a fresh instance and is replaced when signatureSetting(true, ...) delivers a
     * loaded configuration; submit reads getAssetRepairIsSignature() from whichever instance is
     * current.
     */
    SignatureSetting signatureSetting;

    /**
     * Kept in step with repairStatus. Both are set to the repairing default in headView() and are
     * cleared together when the status chooser returns no state.
     */
    private String repairStatusName = "";
    /**
     * Sent as-is in the request body. It stays the empty string when no repairer is chosen, or
     * when the repairer chooser returns null.
     */
    private String UserEmployeeNo = "";
    /**
     * A boxed Integer so that it can be null when the status chooser returns nothing; mHandler
     * unboxes it when it calls submit(int).
     */
    private Integer repairStatus;
    private NewEmployee employee;
    private AssetRepairState assetRepairState;
    /**
     * JSON text returned by CustomFieldActivity under request code 10024. It is null until that
     * screen first returns, and it is sent both as DataJson and to the required-field check.
     */
    private String customFields;
    UnEnableScrollGridView gvRepairPhoto;

    //压缩后的照片路径
    String compressImageUrl = "";
    //最后一项为添加照片的占位项
    private List<MediaResource> medias = new ArrayList<>();
    private GridViewPhotoAdapter mPhotoAdapter;

    /**
     * One map is reused for every submit attempt, so keys from an earlier attempt stay in it. For
     * that reason MediaResourceNoList is removed explicitly when no photos are attached.
     */
    Map<String, Object> data = new HashMap<>();
    /**
     * Empty until the custom-field fetch in onCreate succeeds. A submit before then checks
     * required fields against an empty list.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();
    //其它
    LinearLayout layoutAppointmentTime;
    TextView tvAppointmentTime;
    EditText etContactWay;
    /**
     * Opens the camera or album with request codes 1 and 2, and later turns the matching activity
     * result into a compressed image path.
     */
    PhotoUtils.CamearAndAlbum camearAndAlbum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityIndex = ActivityEnum.AddRepairAssetActivity;
        // An optional preselected asset. It goes into both assetList and sumList before initView()
        // so that the header count built in headView() already includes it.
        ApplyChooseAsset asset = (ApplyChooseAsset) getIntent().getSerializableExtra("asset");
        camearAndAlbum = new PhotoUtils.CamearAndAlbum(mContext);
        if (null != asset) {
            assetList.add(asset);
            sumList.add(asset);
        }
        initView();
        // Fetches the required custom fields for the same form id string that the custom-field
        // screen and judgRequired use. Only the success callback changes any state here.
        EncodeCustomFieldUtils.getUserDefined(mContext, "6a492863-fc21-4778-8fda-4d2945960b1f", "6a492863-fc21-4778-8fda-4d2945960b1f", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
            @Override
            public void onSuccess() {
                // Takes the list held in EncodeCustomFieldUtils.customFields by reference, so
                // later changes to that static list are seen here too.
                requiredKeys = EncodeCustomFieldUtils.customFields;
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_manage_asset_repair;
    }

    /**
     * Inflated with no parent, and then inserted at index 0 of parentLayout by initView(). It also
     * gives the base class its tvAssetCount, so it must run before anything writes to the count.
     */
    private View headView() {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View headView = layoutInflater.inflate(R.layout.headview_edit_manage_asset_repair, null);
        //顶部View
        tvBusinessCreateDate = headView.findViewById(R.id.tvBusinessCreateDate);
        tvProcesser = headView.findViewById(R.id.tvProcesser);
        tvRepairUser = headView.findViewById(R.id.tvRepairUser);
        etRepairMoney = headView.findViewById(R.id.etRepairMoney);
        etRepairContent = headView.findViewById(R.id.etRepairContent);
        tvRepairStatus = headView.findViewById(R.id.tvRepairStatus);
        etRemark = headView.findViewById(R.id.etRemark);
        //标题View
        tvAssetCount = headView.findViewById(R.id.tvAssetCount);
        cbAllChoose = headView.findViewById(R.id.cbAllChoose);
        layoutRepairUser = headView.findViewById(R.id.layoutRepairUser);
        layoutRepairStatus = headView.findViewById(R.id.layoutRepairStatus);
        layoutBusinessCreateDate = headView.findViewById(R.id.layoutBusinessCreateDate);
        gvRepairPhoto = headView.findViewById(R.id.gvRepairPhoto);
        LinearLayout rootOtherFeild = headView.findViewById(R.id.rootOtherFeild);

        etContactWay = headView.findViewById(R.id.etContactWay);
        tvAppointmentTime = headView.findViewById(R.id.tvAppointmentTime);
        layoutAppointmentTime = headView.findViewById(R.id.layoutAppointmentTime);
        // Both date fields start at the current date. The business date is therefore never empty
        // unless the user clears it through the dialog.
        tvAppointmentTime.setText(DateFormatUtil.getCurrentDoubleDate());
        layoutAppointmentTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFormatUtil.dateDialog(mContext, tvAppointmentTime).show();
            }
        });
        // Opens the editable custom-field screen and passes the current JSON so earlier entries
        // are shown again. Its result arrives as request code 10024.
        rootOtherFeild.setOnClickListener(view -> {
            intent = new Intent(mContext, CustomFieldActivity.class);
            intent.putExtra("AssetFormId", "6a492863-fc21-4778-8fda-4d2945960b1f");
            intent.putExtra("CustomFields", customFields);
            intent.putExtra("ReadOnly", false);
            startActivityForResult(intent, 10024);
        });
        tvAssetCount.setText(String.valueOf(assetList.size()));
        tvProcesser.setText(SharedPreferencesUtil.getName(mContext));
        tvBusinessCreateDate.setText(DateFormatUtil.getCurrentDoubleDate());
        layoutBusinessCreateDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFormatUtil.dateDialog(mContext, tvBusinessCreateDate).show();
            }
        });
        // The status chooser is preselected with the current state and answers on request code
        // 20003.
        layoutRepairStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseAssetRepairStateActivity.class);
                intent.putExtra("isEditState", true);
                if (null != assetRepairState) {
                    intent.putExtra("assetRepairState", assetRepairState);
                }
                startActivityForResult(intent, 20003);
            }
        });
        // The default status is the repairing value from resources. It is mirrored into an
        // AssetRepairState object so that the first visit to the chooser already shows it
        // selected.
        repairStatus = mContext.getResources().getInteger(R.integer.RepairState_REPAIRING_VALUE);
        repairStatusName = mContext.getResources().getString(R.string.asset_repairing);
        tvRepairStatus.setText(repairStatusName);
        assetRepairState = new AssetRepairState();
        assetRepairState.setName(repairStatusName);
        assetRepairState.setValue(String.valueOf(repairStatus));
        // Started through mActivity with request code 50002. The current employee is passed along
        // only when one has been chosen.
        layoutRepairUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, ChooseEmployeeOtherActivity.class);
                if (null != employee) {
                    intent.putExtra("employee", employee);
                }
                mActivity.startActivityForResult(intent, 50002);
            }
        });
        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                chooseAll(cb.isChecked());

            }
        });
        // Whenever a row's selection changes, the header "all" checkbox is recomputed from
        // isAllChoosed(), so it stays in step with the rows.
        setOnChooseListener(new OnChooseListener() {
            @Override
            public void onChoose() {
                cbAllChoose.setChecked(isAllChoosed());
            }
        });
        return headView;
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.add_asset_repair_order));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));
        // Loading the signature configuration reports back through signatureSetting(boolean,
        // SignatureSetting) on this activity.
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        signatureSetting.signatureSetting(mContext);
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);
        View headView = headView();
        parentLayout.addView(headView, 0);

        // Resets the grid to a single empty MediaResource. That item is the "add photo"
        // placeholder, which every later insert keeps in last place.
        medias.clear();
        medias.add(new MediaResource());
        mPhotoAdapter = new GridViewPhotoAdapter(mContext);
        mPhotoAdapter.setEnable(true);
        mPhotoAdapter.setMedias(medias);
        gvRepairPhoto.setAdapter(mPhotoAdapter);
        // A tap on a photo cell opens a popup to take a picture or pick one from the album. On
        // Android M and later, the needed runtime permission is requested first when it is
        // missing.
        mPhotoAdapter.setOnItemPhotoClickListener(new GridViewPhotoAdapter.OnItemPhotoClickListener() {
            @Override
            public void onPhoto(View view, int position) {
                PublicPopupWindow pop = new PublicPopupWindow(mActivity);
                pop.setCameraListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop.dismiss();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(mContext,
                                    Manifest.permission.CAMERA)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // Asks for camera and phone-state permissions together under
                                // request code 99. Only the first grant result, the camera, is
                                // examined in onRequestPermissionsResult.
                                final String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                                DialogRequestPermission.showDialog(mActivity, permissions, dialogView -> ActivityCompat.requestPermissions(mActivity,
                                        permissions,
                                        99));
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
                            if (ContextCompat.checkSelfPermission(mContext,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // Storage read permission uses request code 98. A grant then opens
                                // the album from onRequestPermissionsResult.
                                final String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                                DialogRequestPermission.showDialog(mActivity, permissions, dialogView -> ActivityCompat.requestPermissions(mActivity,
                                        permissions,
                                        98));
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

            @Override
            public void onDelete(View view, final int position) {
                // A photo is removed only after the user confirms in the dialog.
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
                        // Removes by the adapter position captured when the delete was tapped. The
                        // grid is redrawn through SHOW_PIC rather than directly.
                        medias.remove(position);
                        mHandler.sendEmptyMessage(SHOW_PIC);
                        dialogPublic.dismiss();
                    }
                });
                dialogPublic.show();
            }
        });
    }

    /**
     * Message codes for mHandler: ERROR re-enables the submit button, SHOW_PIC redraws the photo
     * grid, and SUBMIT sends the request.
     */
    public final int ERROR = -1;
    public final int SHOW_PIC = 1;
    public final int SUBMIT = 0;
    /**
     * Bound to the main looper, so adapter refreshes, button re-enabling and the start of the
     * network submit all run on the UI thread, whichever thread sends the message.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SHOW_PIC) {
                mPhotoAdapter.setMedias(medias);
                mPhotoAdapter.notifyDataSetChanged();
            } else if (msg.what == ERROR) {
                btnPublic.setEnabled(true);
            } else if (msg.what == SUBMIT) {
                // Unboxes repairStatus into submit's int parameter. That parameter is later
                // compared with the completed-state value.
                submit(repairStatus);
            }
        }
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 99 and 98 match the codes used by the camera and album permission requests. If access is
        // denied, a toast is shown and nothing is opened.
        switch (requestCode) {
            case 99:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhotoForCamera();
                } else {
                    com.fenrofen.baseutils.T.showShort(mContext, mContext.getString(R.string.permissions_camera_denied));
                }
                break;
            case 98:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhotoForAlbum();
                } else {
                    com.fenrofen.baseutils.T.showShort(mContext, mContext.getString(R.string.permissions_album_denied));
                }
                break;

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Request code 2 is handled in onActivityResult as an album pick.
     */
    public void takePhotoForAlbum() {
        camearAndAlbum.openAlbum(this, 2);
    }

    /**
     * Request code 1 is handled in onActivityResult as a camera capture.
     */
    private void takePhotoForCamera() {
        camearAndAlbum.openCamera(this, 1);
    }

    @OnClick({R.id.btnPublic})
    @Override
    public void onClick(View v) {
        // Checks run in a fixed order and stop at the first failure with a toast: business date,
        // repair content, status text, at least one asset, then required custom fields. Nothing is
        // put into data until all of them pass.
        switch (v.getId()) {
            case R.id.btnPublic:
                String businessDate = tvBusinessCreateDate.getText().toString().trim();
                String content = etRepairContent.getText().toString().trim();
                if (TextUtils.isEmpty(businessDate)) {
                    com.fenrofen.baseutils.T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.business_date));
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    com.fenrofen.baseutils.T.showShort(mContext, mContext.getString(R.string.prompt_repair_content_not_null));
                    return;
                }
                if (TextUtils.isEmpty(tvRepairStatus.getText())) {
                    com.fenrofen.baseutils.T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.repair_status));
                    return;
                }
                if (assetList.size() == 0) {
                    com.fenrofen.baseutils.T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
                    return;
                }
                // A true result means the submit must stop here, before the button is disabled.
                if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "", "6a492863-fc21-4778-8fda-4d2945960b1f", "")) {
                    return;
                }
                // The button stays disabled until an ERROR message (or an amount that is not a
                // number) re-enables it; on success the activity finishes instead, so a second tap
                // cannot send the order twice.
                btnPublic.setEnabled(false);
                // The server receives the assets as a list of barcodes, in the order of assetList.
                List<String> barcodes = new ArrayList<>();
                for (int i = 0; i < assetList.size(); i++) {
                    barcodes.add(assetList.get(i).getBarcode());
                }
                Double money;
                try {
                    // An empty amount is sent as null. "12.5" becomes 12.5, while text such as
                    // "1,000" throws, re-enables the button and moves focus back to the amount
                    // field.
                    money = TextUtils.isEmpty(etRepairMoney.getText()) ? null : Double.parseDouble(etRepairMoney.getText().toString());
                } catch (NumberFormatException e) {
                    btnPublic.setEnabled(true);
                    etRepairMoney.requestFocus();
                    return;
                }
                data.put("Money", money);
                data.put("Content", etRepairContent.getText().toString());
                data.put("Comment", etRemark.getText().toString());
                data.put("Status", repairStatus);
                // The parsed date value is divided by 1000 before sending, for example
                // 1600000000000 becomes 1600000000.
                data.put("UseDate", DateFormatUtil.getTimeByDateStr(tvBusinessCreateDate.getText().toString()) / 1000);
                data.put("UserEmployeeNo", UserEmployeeNo);
                data.put("AssetBarcodes", barcodes);
                data.put("DataJson", customFields);
                data.put("contactDate", tvAppointmentTime.getText().toString());
                data.put("contactInfo", etContactWay.getText().toString().trim());
                //上传图片
                final List<String> mdedaResourceList = new ArrayList<>();
                // More than one item is required because the last item is the placeholder. For
                // example, two photos give a size of 3, while the placeholder alone gives 1 and
                // skips uploading.
                if (null != medias && medias.size() > 1) {
                    // Photos go by one of two routes. When isDiffentPackageName reports true for
                    // this package name, they are sent as Base64 content with PRIVATE upload.
                    // Otherwise they are sent as file paths with OSS upload.
                    if (AppUtils.isDiffentPackageName(mContext, "com.syneren.physicalinventory")) {
                        List<Map<String, Object>> picInfos = new ArrayList<>();
                        List<Long> fileSizes = new ArrayList<>();
                        for (int i = 0; i < medias.size(); i++) {
                            // The last index is the placeholder and is never uploaded. Items with
                            // an empty save path are skipped as well, so fileSizes stays
                            // index-aligned with picInfos.
                            if (i < medias.size() - 1) {
                                MediaResource mediaResource = medias.get(i);
                                if (!TextUtils.isEmpty(mediaResource.getSavePath())) {
                                    Map<String, Object> item = new HashMap<>();
                                    item.put("isThumb", false);
                                    item.put("base64", BitmapUtil.getBase64(mediaResource.getSavePath()));
                                    picInfos.add(item);
                                    File file = new File(mediaResource.getSavePath());
                                    fileSizes.add(file.length());
                                }
                            }
                        }
                        MediaUtils mediaUtils = new MediaUtils(mContext);
                        mediaUtils.setPrivateCallBack(new MediaUtils.UploadPrivateCloudSuccessCallBack() {
                            @Override
                            public void successTo(List<Map<String, Object>> list) {
                                // Only non-thumbnail entries add their serialNo to the media list.
                                // The request is sent only from this success path, so a failed
                                // upload never submits the order.
                                for (int j = 0; j < list.size(); j++) {
                                    Map<String, Object> item = list.get(j);
                                    boolean isThumb = (boolean) item.get("isThumb");
                                    String serialNo = item.get("serialNo").toString();
                                    if (!isThumb) {
                                        mdedaResourceList.add(serialNo);
                                    }
                                }
                                data.put("MediaResourceNoList", mdedaResourceList);
                                mHandler.sendEmptyMessage(SUBMIT);
                            }

                            @Override
                            public void errorTo() {
                                // An upload failure only re-enables the submit button. The data
                                // map keeps its fields for the next attempt.
                                mHandler.sendEmptyMessage(ERROR);
                            }
                        });
                        mediaUtils.getOSSMessage(MediaResourceType.REPAIR_TYPE, MediaUtils.MediaUploadType.PRIVATE, picInfos, fileSizes);
                    } else {
                        MediaUtils mediaUtils = new MediaUtils(mContext);
                        List<Map<String, Object>> picInfos = new ArrayList<>();
                        List<Long> fileSizes = new ArrayList<>();
                        for (int i = 0; i < medias.size(); i++) {
                            if (i < medias.size() - 1) {
                                MediaResource mediaResource = medias.get(i);
                                if (!TextUtils.isEmpty(mediaResource.getSavePath())) {
                                    Map<String, Object> item = new HashMap<>();
                                    item.put("isThumb", false);
                                    // On this route the file path is passed instead of the Base64
                                    // content, and MediaUtils reads the file itself.
                                    item.put("picUrl", mediaResource.getSavePath());
                                    picInfos.add(item);
                                    File file = new File(mediaResource.getSavePath());
                                    fileSizes.add(file.length());
                                }
                            }
                        }
                        mediaUtils.setCallBack(new MediaUtils.UploadSuccessCallBack() {
                            @Override
                            public void successTo(List<Map<String, Object>> list) {
                                for (int j = 0; j < list.size(); j++) {
                                    Map<String, Object> item = list.get(j);
                                    boolean isThumb = (boolean) item.get("isThumb");
                                    String serialNo = item.get("serialNo").toString();
                                    if (!isThumb) {
                                        mdedaResourceList.add(serialNo);
                                    }
                                }
                                data.put("MediaResourceNoList", mdedaResourceList);
                                mHandler.sendEmptyMessage(SUBMIT);
                            }

                            @Override
                            public void errorTo() {
                                mHandler.sendEmptyMessage(ERROR);
                            }
                        });
                        // The same gathering as the PRIVATE route is used here, but with the OSS
                        // upload type and the path-based picInfos.
                        mediaUtils.getOSSMessage(MediaResourceType.REPAIR_TYPE, MediaUtils.MediaUploadType.OSS, picInfos, fileSizes);
                    }
                } else {
                    // Clears any media list left in the reused map by an earlier attempt that
                    // uploaded photos.
                    data.remove("MediaResourceNoList");
                    mHandler.sendEmptyMessage(SUBMIT);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. A cancelled child screen leaves every field
        // unchanged.
        switch (resultCode) {// resultCode为回传的标记
            case RESULT_OK:
                switch (requestCode) {
                    case 1:
                        // The returned compressed path becomes the save path of a new item
                        // inserted at index 0. This keeps the placeholder last, so the newest
                        // photo is shown first.
                        compressImageUrl = camearAndAlbum.onActivityForResult(mContext, 1, data, false);
                        MediaResource cameraPhoto = new MediaResource();
                        cameraPhoto.setSavePath(compressImageUrl);
                        medias.add(0, cameraPhoto);
                        mHandler.sendEmptyMessage(SHOW_PIC);
                        break;
                    case 2:
                        compressImageUrl = camearAndAlbum.onActivityForResult(mContext, 2, data, false);
                        MediaResource albumPhoto = new MediaResource();
                        albumPhoto.setSavePath(compressImageUrl);
                        medias.add(0, albumPhoto);
                        mHandler.sendEmptyMessage(SHOW_PIC);
                        break;
                    case 10024:
                        customFields = data.getStringExtra("CustomFields");
                        break;
                    case 20001:
                        // Chosen assets are appended to sumList, and removeDuplicate() runs before
                        // the count and adapter are refreshed from assetList.
                        sumList.addAll((ArrayList<ApplyChooseAsset>) data.getSerializableExtra("choosedAssets"));
                        removeDuplicate();
                        tvAssetCount.setText(String.valueOf(assetList.size()));
                        mRvAdapter.setAssetList(assetList);
                        mRvAdapter.notifyDataSetChanged();
                        // The null check protects the checkbox refresh in case the header has not
                        // been built yet.
                        if (null != cbAllChoose) {
                            cbAllChoose.setChecked(isAllChoosed());
                        }
                        break;
                    case 50002:
                        // A null employee clears both the shown name and UserEmployeeNo, so a
                        // stale employee number cannot be sent.
                        employee = (NewEmployee) data.getSerializableExtra("employee");
                        if (null != employee) {
                            tvRepairUser.setText(employee.getEmployeeName());
                            UserEmployeeNo = employee.getEmployeeNo();
                        } else {
                            tvRepairUser.setText("");
                            UserEmployeeNo = "";
                        }
                        break;
                    case 20003:
                        assetRepairState = (AssetRepairState) data.getSerializableExtra("assetRepairState");
                        if (null != assetRepairState) {
                            // The state's value is stored as text and parsed back to the integer
                            // status that is sent as Status. Clearing the status also empties
                            // tvRepairStatus, which makes the submit validation stop on the status
                            // check.
                            repairStatus = Integer.parseInt(assetRepairState.getValue());
                            repairStatusName = assetRepairState.getName();
                            tvRepairStatus.setText(assetRepairState.getName());
                        } else {
                            repairStatus = null;
                            repairStatusName = "";
                            tvRepairStatus.setText("");
                        }
                        break;
                    case 101:
                        // A scanned barcode is handed to the base class's scanBarcodeCheck for
                        // lookup.
                        scanBarcodeCheck(data.getStringExtra("ScanBarcode"));
                        break;
                }
                break;
            default:
                break;
        }
    }


    /**
     * Posts data as JSON to the repair endpoint. The quick-experience mode uses the demo host over
     * plain http, and every other case uses the configured host over https. A single success path
     * refreshes other screens and closes this one. Every failure path sends ERROR so the user can
     * retry.
     */
    private void submit(final int state) {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url += "/v1/Issue/Asset/Repair/put";
        url += "?_clienttype=2";
        L.e(url);
        L.e(gson.toJson(data));
        OkHttp3ClientManager.postAsyn(mContext,
                url,
                gson.toJson(data),
                new OkHttp3MyResultCallback<NewOrganBaseResponse>() {

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // The progress dialog is shown before the request and always dismissed in
                        // onAfter, on both success and error.
                        progress.show();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        progress.dismiss();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        com.fenrofen.baseutils.T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                        // On a network failure the error is shown as a toast and the submit button
                        // is re-enabled.
                        mHandler.sendEmptyMessage(ERROR);
                    }

                    @Override
                    public void onResponse(boolean response, NewOrganBaseResponse result) {
                        L.e(result.toString());
                        try {
                            if (response) {
                                // The signature screen opens only when all four conditions hold:
                                // repair signing is enabled (value 1), the server returned a
                                // non-zero signature id, the submitted state is the completed
                                // value and a serial number came back. Otherwise the order is
                                // saved without signing.
                                if (signatureSetting.getAssetRepairIsSignature() == 1) {
                                    if (result.getSignatureId() != 0 &&
                                            state == mContext.getResources().getInteger(R.integer.RepairState_COMPLETED_VALUE) &&
                                            !TextUtils.isEmpty(result.getSerialNo())) {
                                        Intent signature = new Intent(mContext, ManageAssetRepairSignatureActivity.class);
                                        signature.putExtra("unSignatureId", result.getSignatureId());
                                        signature.putExtra("serialNo", result.getSerialNo());
                                        signature.putExtra("billType", SignatureState.BILLTYPE_REPAIR);
                                        mContext.startActivity(signature);
                                    }
                                }
                                // These events notify the asset detail, global search, repair list
                                // and asset list screens that they should reload. The activity
                                // then finishes, leaving the submit button disabled.
                                EventBus.getDefault().post(new UpdateManageAssetDetail());
                                EventBus.getDefault().post(new UpdateGlobalSearch());
                                EventBus.getDefault().post(new UpdateListEntity(ManageAssetRepairFragment.class.getSimpleName()));
                                EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                                finish();
                            } else {
                                // If the server rejects the order, the button is re-enabled and
                                // the server's message is shown as a toast.
                                mHandler.sendEmptyMessage(ERROR);
                                com.fenrofen.baseutils.T.showShort(mContext, result.getResponseStatus().getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(ERROR);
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
     * Replaces the current configuration and stores it in SharedPreferences, but only when
     * settings were actually returned.
     */
    @Override
    public void signatureSetting(boolean isSetting, SignatureSetting signatureSetting) {
        if (isSetting) {
            this.signatureSetting = signatureSetting;
            SharedPreferencesUtil.saveSignature(mContext, signatureSetting);
        }
    }

    /**
     * On each ACTION_DOWN the keyboard is closed when KeyBoardUtils judges the touch to be outside
     * the focused input, and then normal dispatch continues. Other actions go to the window first
     * and fall back to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(currentFocus, ev)) {
                KeyBoardUtils.closeKeybord(currentFocus, mContext);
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
        // Deletes the file behind every photo still in the grid when the screen is destroyed,
        // whether or not the order was submitted. The placeholder has no path and is skipped, and
        // a failed delete is only logged.
        if (null != medias) {
            for (int i = 0; i < medias.size(); i++) {
                MediaResource mediaResource = medias.get(i);
                if (!TextUtils.isEmpty(mediaResource.getSavePath())) {
                    try {
                        FileHelper.deletefile(mediaResource.getSavePath());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        super.onDestroy();
    }
}
