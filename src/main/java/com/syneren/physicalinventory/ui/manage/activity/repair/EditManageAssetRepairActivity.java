/*
 * Edits an existing maintenance order: it loads the order by serial number, fills a header form
 * and lists the order's assets beneath it, then sends the edited order back to the server.
 * initView inflates the header through headView and creates both adapters, and it must run before
 * getRepairs, because setData writes into those views and adapters. Pickers started for a result
 * (status, employee, custom fields, camera, album) update the shared fields in onActivityResult.
 * On confirm, new photos are uploaded first through MediaUtils; a SUBMIT message on mHandler then
 * calls submit, which posts the shared data map as JSON and, on success, posts EventBus refresh
 * events and finishes.
 */
package com.syneren.physicalinventory.ui.manage.activity.repair;

import android.Manifest;
import android.content.Context;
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
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.AppUtils;
import com.fenrofen.baseutils.BitmapUtil;
import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.FileHelper;
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.PhotoUtils;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.unenableview.UnEnableScrollGridView;
import com.fenrofen.statusbar.StatusBar;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.AssetRepairState;
import com.syneren.physicalinventory.model.CustomField;
import com.syneren.physicalinventory.model.MediaResource;
import com.syneren.physicalinventory.model.NewEmployee;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.OrderAsset;
import com.syneren.physicalinventory.model.RepairAssetOrder;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.adapter.assetmanage.GridViewPhotoAdapter;
import com.syneren.physicalinventory.ui.adapter.assetmanage.NewManageAssetOrderDetailRvAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.customfield.EncodeCustomFieldUtils;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAssetRepairStateActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseEmployeeOtherActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetRepairFragment;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.SignatureSetting.SignatureSettingCallback;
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
 * 维保状态编辑
 */
public class EditManageAssetRepairActivity extends SwipeBackActivity implements OnClickListener, SignatureSettingCallback {

    /**
     * Currently chosen handling employee. It is passed to the employee picker as its preselection
     * and replaced by the picker's result. It stays null when the loaded order lacks either an
     * employee id or a name.
     */
    private NewEmployee employee;
    private EditManageAssetRepairActivity mActivity;
    private Context mContext;
    /**
     * Opens the camera and the album with request codes 1 and 2, and onActivityResult reads the
     * result under those same codes to get the stored image path.
     */
    PhotoUtils.CamearAndAlbum camearAndAlbum;

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnCancle)
    Button btnCancle;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    LinearLayout layoutRepairStatus,layoutAppointmentTime;
    TextView tvRepairStatus,tvAppointmentTime,tvRepairUser,tvAssetCount;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    LinearLayout layoutRepairUser;
    /**
     * Shared by the employee and custom-field click handlers, which each overwrite it before
     * starting their picker.
     */
    private Intent intent;
    /**
     * Taken from the launching intent's "serialNo" extra and appended to the load URL in
     * getRepairs.
     */
    private String serialNo;
    /**
     * Status value held as text. onClick and the SUBMIT handler both pass it to Integer.parseInt,
     * so it is expected to hold integer text. setData fills it from the order's status and the
     * status picker replaces it.
     */
    private String repairStatus;

    private MyProgressDialog progress;
    /**
     * First order returned by getRepairs. Confirm reads its serial number, comment and use date
     * when building the request.
     */
    private RepairAssetOrder repairAsset;
    /**
     * Custom-field values as a JSON string. It starts from the order's DataJson, is replaced by
     * CustomFieldActivity's result, is checked by judgRequired and is sent as DataJson.
     */
    private String customFields;
    /**
     * Assets of the loaded order. Their barcodes are sent as AssetBarcodes; an order without
     * assets gives an empty list.
     */
    List<OrderAsset> repairList = new ArrayList<>();
    NewManageAssetOrderDetailRvAdapter mRvAdapter;
    @BindView(R.id.mListView)
    RecyclerView mListView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Serializes the data map into the JSON request body in submit.
     */
    private Gson gson =new Gson();
    @BindView(R.id.parentLayout)
    LinearLayout parentLayout;
    /**
     * Display name of the chosen status. Only the repairing and completed values receive a name in
     * setData.
     */
    private String repairStatusName = "";
    /**
     * Id and number of the handling employee. The number is sent as UserEmployeeNo, and an empty
     * picker result clears both.
     */
    private String UserEmployeeId = "";
    private String UserEmployeeNo = "";
    ImageView imgArrowRepairUser;
    EditText etRepairMoney,etContactWay;
    EditText etRepairContent;
    UnEnableScrollGridView gvRepairPhoto;
    private GridViewPhotoAdapter mPhotoAdapter;
    /**
     * Path returned by the most recent camera or album result, as produced by onActivityForResult.
     */
    String compressImageUrl = "";
    /**
     * Photos shown in the grid. setData appends an empty MediaResource as the last entry and new
     * photos are inserted at index 0, so that entry stays last. This is why the loops in onClick
     * skip the last index.
     */
    private List<MediaResource> medias = new ArrayList<>();

    @BindView(R.id.btnPublic)
    Button btnPublic;
    /**
     * Read in submit through getAssetRepairIsSignature, and replaced by the signatureSetting
     * callback when it reports default settings.
     */
    SignatureSetting signatureSetting;
    /**
     * Request body. onClick fills the form keys, and MediaResourceNoList is added either directly
     * or inside an upload callback, always before SUBMIT is sent.
     */
    Map<String, Object> data = new HashMap<>();

    /**
     * Required custom fields, fetched asynchronously in onCreate. Until that callback runs the
     * list stays empty, and judgRequired receives the empty list.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();
    LinearLayout rootOtherFeild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_manage_asset_repair);
        ButterKnife.bind(this);
        mContext = this;
        mActivity = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        progress = MyProgressDialog.createDialog(mContext);
        serialNo = getIntent().getStringExtra("serialNo");
        camearAndAlbum = new PhotoUtils.CamearAndAlbum(mContext);

        // Created before initView, which attaches this layout manager to the asset list.
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        // Must run before getRepairs: setData uses mRvAdapter, mPhotoAdapter and the header views
        // that initView creates.
        initView();
        getRepairs();
        // Fetches the custom-field definitions for this form with REQUIRED_NO_DEFAULT_FIELD. The
        // same id is passed again as AssetFormId and to judgRequired.
        EncodeCustomFieldUtils.getUserDefined(mContext, "6a492863-fc21-4778-8fda-4d2945960b1f", "6a492863-fc21-4778-8fda-4d2945960b1f", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
            @Override
            public void onSuccess() {
                // The result is read from the static EncodeCustomFieldUtils.customFields, not
                // passed into the callback.
                requiredKeys = EncodeCustomFieldUtils.customFields;
            }
        });

    }

    /**
     * Inflates the form header and wires its pickers. The header is later inserted above the asset
     * list by initView.
     */
    private View headView() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.headview_repair_status_manage, null);
        tvRepairUser = v.findViewById(R.id.tvRepairUser);
        etRepairMoney = v.findViewById(R.id.etRepairMoney);
        etRepairContent = v.findViewById(R.id.etRepairContent);
        tvRepairStatus = v.findViewById(R.id.tvRepairStatus);
        tvAssetCount = v.findViewById(R.id.tvAssetCount);
        imgArrowRepairUser = v.findViewById(R.id.imgArrowRepairUser);
        layoutRepairUser = v.findViewById(R.id.layoutRepairUser);
        layoutRepairStatus = v.findViewById(R.id.layoutRepairStatus);
        gvRepairPhoto = v.findViewById(R.id.gvRepairPhoto);
        rootOtherFeild = v.findViewById(R.id.rootOtherFeild);
        etContactWay=v.findViewById(R.id.etContactWay);
        tvAppointmentTime=v.findViewById(R.id.tvAppointmentTime);
        layoutAppointmentTime=v.findViewById(R.id.layoutAppointmentTime);
        // The date dialog writes the picked date straight into tvAppointmentTime, and onClick
        // sends that text as contactDate.
        layoutAppointmentTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFormatUtil.dateDialog(mContext, tvAppointmentTime).show();
            }
        });


        // Opens the status picker in edit mode with request code 20003, passing the current state
        // so the picker can preselect it.
        layoutRepairStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(mContext, ChooseAssetRepairStateActivity.class);
                    intent.putExtra("isEditState",true);
                    if(assetRepairState != null){
                        intent.putExtra("assetRepairState",assetRepairState);
                    }
                    startActivityForResult(intent, 20003);
            }
        });

        // Opens the employee picker with request code 50002, preselecting the current employee
        // when there is one.
        layoutRepairUser.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, ChooseEmployeeOtherActivity.class);
                if (employee != null) {
                    intent.putExtra("employee", employee);
                }
                startActivityForResult(intent, 50002);

            }
        });

        return v;
    }

    /**
     * Current status choice. setData builds it from the loaded status, and the 20003 result
     * replaces it or sets it to null.
     */
    private AssetRepairState assetRepairState;

    /**
     * Loads the repair order by serial number and fills the form. The progress dialog is shown for
     * the whole request, and errors are logged and shown.
     */
    private void getRepairs() {
        String url;
        // In quick-experience mode the demo host is used over http; otherwise the configured host
        // is used over https. The same rule picks the host in submit.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://"
                    + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                    + "/v1/Receipt/Repair?serialNo="+serialNo;
        } else {
            url = "https://"
                    + SharedPreferencesUtil.getOpenSererUrl(mContext)
                    + "/v1/Receipt/Repair?serialNo="+serialNo;
        }
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url,
                new OkHttp3MyResultCallback<NewOrganBaseResponse<RepairAssetOrder>>() {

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
                    public void onResponse(boolean success, NewOrganBaseResponse<RepairAssetOrder> response) {
                        L.e(response.toString());
                        // Exceptions thrown while filling the form are caught and printed, so a
                        // malformed order does not escape the callback.
                        try {
                            if (success) {
                                List<RepairAssetOrder> temps = response
                                        .getResults();
                                // Only the first result is used. An empty or null result list
                                // leaves the form blank and repairAsset null.
                                if (temps != null && temps.size() > 0) {
                                    repairAsset = temps.get(0);
                                    setData();
                                }
                            } else {
                                T.showShort(mContext, response.getResponseStatus().getMessage());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setData() {
        // Keeps the loaded custom-field JSON so that both the editor and the confirm check start
        // from the server's values.
        customFields = repairAsset.getDataJson();

        // Attached only after an order has loaded, so the custom-field editor cannot open before
        // there is data. Request code 10024 is handled in onActivityResult.
        rootOtherFeild.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "6a492863-fc21-4778-8fda-4d2945960b1f");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
            }
        });

        //维保状态
        if (repairAsset.getStatus() != null){
            if (repairAsset.getStatus().intValue() == mContext.getResources().getInteger(R.integer.RepairState_REPAIRING_VALUE)){
                repairStatusName = mContext.getString(R.string.asset_repairing);
            } else if (repairAsset.getStatus().intValue() == mContext.getResources().getInteger(R.integer.RepairState_COMPLETED_VALUE)){
                repairStatusName = mContext.getString(R.string.completed);
            }
        }
        // String.valueOf turns the Integer status into text; for example, 2 becomes "2", which
        // later goes back through Integer.parseInt.
        repairStatus = String.valueOf(repairAsset.getStatus());
        tvRepairStatus.setText(repairStatusName);
        // Built so the status picker can preselect the loaded status.
        assetRepairState = new AssetRepairState();
        assetRepairState.setName(repairStatusName);
        assetRepairState.setValue(repairStatus);

        tvRepairUser.setText(repairAsset.getUserEmployeeName());
        // When isByWeiXin is true the employee text is greyed out and the arrow is hidden;
        // otherwise the normal text color and the arrow are restored.
        if (repairAsset.isByWeiXin()) {
            tvRepairUser.setEnabled(false);
            tvRepairUser.setTextColor(ContextCompat.getColor(mContext, R.color.font_light_gray_color));
            imgArrowRepairUser.setVisibility(View.GONE);
        } else {
            tvRepairUser.setEnabled(true);
            tvRepairUser.setTextColor(ContextCompat.getColor(mContext, R.color.edit_text_color));
            imgArrowRepairUser.setVisibility(View.VISIBLE);
        }
        UserEmployeeId = repairAsset.getUserEmployeeId();
        UserEmployeeNo = repairAsset.getUserEmployeeNo();
        // The employee preselection is built only when both the id and the name are present;
        // otherwise employee keeps its previous value.
        if (!(TextUtils.isEmpty(UserEmployeeId)) && !(TextUtils.isEmpty(repairAsset.getUserEmployeeName()))) {
            employee = new NewEmployee();
            employee.setId(UserEmployeeId);
            employee.setEmployeeNo(UserEmployeeNo);
            employee.setEmployeeName(repairAsset.getUserEmployeeName());
        }

        // A null amount shows an empty field, which confirm then sends as a null Money.
        etRepairMoney.setText(repairAsset.getAmount() != null ? String.valueOf(repairAsset.getAmount()) : "");
        etRepairContent.setText(repairAsset.getContent());
        etContactWay.setText(repairAsset.getContactInfo());
        tvAppointmentTime.setText(repairAsset.getContactDate());

        // A null asset list becomes an empty list, so the count shows 0 and the barcode loop in
        // onClick adds nothing.
        repairList = repairAsset.getAssets() != null ? repairAsset.getAssets() : new ArrayList<OrderAsset>();
        tvAssetCount.setText(String.valueOf(repairList.size()));
        mRvAdapter.setUseAssetsList(repairList);
        mRvAdapter.notifyDataSetChanged();

        // Paths that are null or already contain "http" are left unchanged. Relative paths get the
        // image host prepended; for example, "/a/b.jpg" becomes the host followed by "/a/b.jpg".
        medias = repairAsset.getMediaResources();
        if (medias != null) {
            for (int i = 0; i < medias.size(); i++) {
                MediaResource mediaResource = medias.get(i);
                mediaResource.setSavePath(mediaResource.getSavePath() == null || mediaResource.getSavePath().contains("http") ? mediaResource.getSavePath() : "https://images.example" + mediaResource.getSavePath());
                mediaResource.setThumbPath(mediaResource.getThumbPath() == null || mediaResource.getThumbPath().contains("http") ? mediaResource.getThumbPath() : "https://images.example" + mediaResource.getThumbPath());
            }
        } else {
            medias = new ArrayList<>();
        }
        // Trailing empty entry. The loops in onClick skip it through their i < size - 1 checks.
        medias.add(new MediaResource());
        mPhotoAdapter.setMedias(medias);
        gvRepairPhoto.setAdapter(mPhotoAdapter);
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.repair_status_manage));
        // Fetches the signature settings. A default result arrives through the signatureSetting
        // callback and is stored in this.signatureSetting.
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        signatureSetting.signatureSetting(mContext);

        mRvAdapter = new NewManageAssetOrderDetailRvAdapter(mContext);
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);
        // Index 0 places the header above the asset list inside parentLayout.
        View v = headView();
        parentLayout.addView(v, 0);

        mPhotoAdapter = new GridViewPhotoAdapter(mContext);
        mPhotoAdapter.setEnable(true);
        // Any tap on the grid opens a camera/album popup; the tapped position is not used in
        // onPhoto.
        mPhotoAdapter.setOnItemPhotoClickListener(new GridViewPhotoAdapter.OnItemPhotoClickListener() {
            @Override
            public void onPhoto(View v, int position) {
                PublicPopupWindow pop = new PublicPopupWindow(mActivity);
                pop.setCameraListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop.dismiss();
                        // From Android M on, the camera needs a runtime grant. Without one, an
                        // explanation dialog is shown and then permissions are requested with code
                        // 99, which onRequestPermissionsResult handles.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                                    != PackageManager.PERMISSION_GRANTED) {
                                String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                                DialogRequestPermission.showDialog(mActivity, permissions, view -> ActivityCompat.requestPermissions(mActivity, permissions, 99));
                            } else {
                                takePhotoForCamera();
                            }
                        } else {
                            takePhotoForCamera();
                        }
                    }
                });
                pop.setAlbumListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop.dismiss();
                        // The album path works the same way with READ_EXTERNAL_STORAGE and request
                        // code 98.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                                DialogRequestPermission.showDialog(mActivity, permissions, view -> ActivityCompat.requestPermissions(mActivity, permissions, 98));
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

            // After confirmation, the photo at the given position is removed from medias and
            // SHOW_PIC refreshes the grid. Its file is not deleted here.
            @Override
            public void onDelete(View v, int position) {
                final DialogPublic dialog = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_pic), false);
                dialog.setCancleListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setNegativeListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        medias.remove(position);
                        mHandler.sendEmptyMessage(SHOW_PIC);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {// 申请权限的返回码
        // Only grantResults[0] decides the outcome. For code 99 that is CAMERA, the first entry of
        // the requested array, so READ_PHONE_STATE does not affect whether the camera opens.
        if (requestCode == 98) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhotoForAlbum();
            } else {
                T.showShort(mContext, mContext.getString(R.string.permissions_album_denied));
            }
        }
        if (requestCode == 99) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhotoForCamera();
            } else {
                T.showShort(mContext, mContext.getString(R.string.permissions_camera_denied));
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void takePhotoForAlbum()//打开相册
    {
        // Request code 2 matches case 2 in onActivityResult.
        camearAndAlbum.openAlbum(this, 2);
    }


    private void takePhotoForCamera()//打开相机
    {
        // Request code 1 matches case 1 in onActivityResult.
        camearAndAlbum.openCamera(this, 1);
    }

    @OnClick({R.id.btnCancle, R.id.btnBack, R.id.btnConfirm})
    @Override
    public void onClick(View v) {
        // Back and cancel both finish without saving. Local files of new photos are then deleted
        // in onDestroy.
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnCancle:
                finish();
                break;
            case R.id.btnConfirm:
                // Checks run in this order: content, status, then required custom fields. Each
                // failure returns early while the button is still enabled.
                if (TextUtils.isEmpty(etRepairContent.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_repair_content_not_null));
                    return;
                }
                if (TextUtils.isEmpty(tvRepairStatus.getText())) {
                    T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.repair_status));
                    return;
                }

                // A true result from judgRequired stops the submission here.
                boolean isRequired = EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "", "6a492863-fc21-4778-8fda-4d2945960b1f", "");
                if (isRequired) {
                    return;
                }
                // The button is disabled to stop a second submission while uploads or the request
                // are in flight. It is enabled again through the ERROR message, or at once when the
                // amount is not a number. On success the screen finishes instead.
                btnConfirm.setEnabled(false);
                // Barcodes are collected in list order and sent as AssetBarcodes.
                List<String> barcodes = new ArrayList<>();

                for (int i = 0; i < repairList.size(); i++) {
                    barcodes.add(repairList.get(i).getBarcode());
                }

                // An empty amount sends null. Text such as "12.5" sends 12.5. Text such as "12a"
                // throws NumberFormatException, which re-enables the button and moves focus to the
                // amount field.
                Double money;
                try {
                    money = TextUtils.isEmpty(etRepairMoney.getText()) ? null : Double.parseDouble(etRepairMoney.getText().toString());
                } catch (NumberFormatException e) {
                    btnConfirm.setEnabled(true);
                    etRepairMoney.requestFocus();
                    return;
                }
                // Comment is sent unchanged from the loaded order; the form has no field for it.
                data.put("SerialNo", repairAsset.getSerialNo());
                data.put("Money", money);
                data.put("Content", etRepairContent.getText().toString());
                data.put("Comment", repairAsset.getComment());
                data.put("Status", Integer.parseInt(repairStatus));
                data.put("UserEmployeeNo", UserEmployeeNo);
                // When the order has no use date, the current time is sent in seconds; for
                // example, 1234567890123 ms becomes 1234567890.
                data.put("UseDate", repairAsset.getUseDate()!=null ? repairAsset.getUseDate() : System.currentTimeMillis() / 1000);
                data.put("AssetBarcodes", barcodes);
                data.put("DataJson", customFields);
                data.put("contactDate",tvAppointmentTime.getText().toString());
                data.put("contactInfo",etContactWay.getText().toString().trim());

                // Collects media serial numbers: serials of newly uploaded photos come first,
                // followed by those of photos already on the order.
                final List<Object> mdedaResourceList = new ArrayList<>();
                // A size above 1 means at least one real photo besides the trailing empty entry.
                if (medias != null && medias.size() > 1) {
                    // When isDiffentPackageName returns true for this package name, new photos go
                    // through the private-cloud path as base64; otherwise they go through the OSS
                    // path by local file.
                    if (AppUtils.isDiffentPackageName(mContext, "com.syneren.physicalinventory")) {
                        // private cloud: new pictures are sent as base64
                        List<Map<String, Object>> newMedias = new ArrayList<>();
                        List<Long> fileLengths = new ArrayList<>();
                        for (int i = 0; i < medias.size(); i++) {
                            MediaResource mediaResource = medias.get(i);
                            // Only new photos are uploaded. The i < size - 1 check excludes the
                            // trailing empty entry, and entries with an empty path are skipped.
                            if (mediaResource.isNew() && i < medias.size() - 1) {
                                if (!TextUtils.isEmpty(mediaResource.getSavePath())) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("isThumb", false);
                                    map.put("base64", BitmapUtil.getBase64(mediaResource.getSavePath()));
                                    newMedias.add(map);
                                    // fileLengths is filled in the same order as newMedias, one
                                    // length per uploaded photo.
                                    fileLengths.add(new File(mediaResource.getSavePath()).length());
                                }
                            }
                        }
                        // Uploads only when there is at least one new photo; otherwise the
                        // existing serial numbers are submitted directly.
                        if (newMedias.size() > 0) {
                            MediaUtils mediaUtils = new MediaUtils(mContext);
                            mediaUtils.setPrivateCallBack(new MediaUtils.UploadPrivateCloudSuccessCallBack() {
                                @Override
                                public void successTo(List<Map<String, Object>> dataMap) {
                                    // onDestroy sets medias to null, so a callback that arrives
                                    // after the screen is destroyed returns without submitting.
                                    if (medias == null) {
                                        return;
                                    }
                                    for (int i = 0; i < dataMap.size(); i++) {
                                        Map<String, Object> stringObjectMap = dataMap.get(i);
                                        // Thumbnail entries are dropped; only the serial numbers
                                        // of full images enter the list.
                                        boolean isThumb = (boolean) stringObjectMap.get("isThumb");
                                        String serialNo = stringObjectMap.get("serialNo").toString();
                                        if (!isThumb) {
                                            mdedaResourceList.add(serialNo);
                                        }
                                    }
                                    // Existing photos are appended after the uploaded ones, again
                                    // skipping the trailing empty entry.
                                    for (int i = 0; i < medias.size(); i++) {
                                        MediaResource mediaResource = medias.get(i);
                                        if (!mediaResource.isNew()){
                                            if (i < medias.size() - 1){
                                                mdedaResourceList.add(mediaResource.getSerialNo());
                                            }
                                        }
                                    }
                                    data.put("MediaResourceNoList", mdedaResourceList);
                                    mHandler.sendEmptyMessage(SUBMIT);
                                }

                                @Override
                                public void errorTo() {
                                    // An upload failure only re-enables the confirm button through
                                    // ERROR; nothing is submitted.
                                    mHandler.sendEmptyMessage(ERROR);
                                }
                            });
                            // Starts the upload. The callback registered above then either submits
                            // or re-enables the button.
                            mediaUtils.getOSSMessage(MediaResourceType.REPAIR_TYPE, MediaUtils.MediaUploadType.PRIVATE, newMedias, fileLengths);
                        } else {
                            // No new photos to upload: only the serial numbers of existing photos
                            // are sent.
                            for (int i = 0; i < medias.size(); i++) {
                                MediaResource mediaResource = medias.get(i);
                                if (!mediaResource.isNew()){
                                    if (i < medias.size() - 1){
                                        mdedaResourceList.add(mediaResource.getSerialNo());
                                    }
                                }
                            }
                            data.put("MediaResourceNoList", mdedaResourceList);
                            mHandler.sendEmptyMessage(SUBMIT);
                        }
                    } else {
                        MediaUtils mediaUtils = new MediaUtils(mContext);
                        // OSS: new pictures are sent by local path
                        List<Map<String, Object>> newMedias = new ArrayList<>();
                        List<Long> fileLengths = new ArrayList<>();
                        for (int i = 0; i < medias.size(); i++) {
                            MediaResource mediaResource = medias.get(i);
                            // Same selection as the private-cloud branch, but the local path is
                            // passed as picUrl instead of base64 content.
                            if (mediaResource.isNew() && i < medias.size() - 1) {
                                if (!TextUtils.isEmpty(mediaResource.getSavePath())) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("isThumb", false);
                                    map.put("picUrl", mediaResource.getSavePath());
                                    newMedias.add(map);
                                    fileLengths.add(new File(mediaResource.getSavePath()).length());
                                }
                            }
                        }
                        if (newMedias.size() > 0) {
                            // Registered through setCallback, unlike the setPrivateCallBack used
                            // by the private-cloud branch. The handling inside matches that
                            // branch.
                            mediaUtils.setCallBack(new MediaUtils.UploadSuccessCallBack() {
                                @Override
                                public void successTo(List<Map<String, Object>> dataMap) {
                                    if (medias == null) {
                                        return;
                                    }
                                    for (int i = 0; i < dataMap.size(); i++) {
                                        Map<String, Object> stringObjectMap = dataMap.get(i);
                                        boolean isThumb = (boolean) stringObjectMap.get("isThumb");
                                        String serialNo = stringObjectMap.get("serialNo").toString();
                                        if (!isThumb) {
                                            mdedaResourceList.add(serialNo);
                                        }
                                    }
                                    for (int i = 0; i < medias.size(); i++) {
                                        MediaResource mediaResource = medias.get(i);
                                        if (!mediaResource.isNew()){
                                            if (i < medias.size() - 1){
                                                mdedaResourceList.add(mediaResource.getSerialNo());
                                            }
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
                            // Same upload call as the private-cloud branch, with the OSS upload
                            // type.
                            mediaUtils.getOSSMessage(MediaResourceType.REPAIR_TYPE, MediaUtils.MediaUploadType.OSS, newMedias, fileLengths);
                        } else {
                            for (int i = 0; i < medias.size(); i++) {
                                MediaResource mediaResource = medias.get(i);
                                if (!mediaResource.isNew()){
                                    if (i < medias.size() - 1){
                                        mdedaResourceList.add(mediaResource.getSerialNo());
                                    }
                                }
                            }
                            data.put("MediaResourceNoList", mdedaResourceList);
                            mHandler.sendEmptyMessage(SUBMIT);
                        }
                    }

                } else {
                    // Reached when medias has only the trailing empty entry. Index 0 is then also
                    // the last index, so the loop adds nothing and MediaResourceNoList is sent
                    // empty.
                    for (int i = 0; i < medias.size(); i++) {
                        MediaResource mediaResource = medias.get(i);
                        if (!mediaResource.isNew()){
                            if (i < medias.size() - 1){
                                mdedaResourceList.add(mediaResource.getSerialNo());
                            }
                        }
                    }
                    data.put("MediaResourceNoList", mdedaResourceList);
                    mHandler.sendEmptyMessage(SUBMIT);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave every field unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:

                    // The compressed image is inserted at index 0 so the trailing empty entry
                    // stays last; it is marked new so it gets uploaded and its local file is
                    // deleted in onDestroy.
                    compressImageUrl = camearAndAlbum.onActivityForResult(mContext, 1, data, false);
                    MediaResource cameraPhoto = new MediaResource();
                    cameraPhoto.setNew(true);
                    cameraPhoto.setSavePath(compressImageUrl);
                    medias.add(0, cameraPhoto);
                    mHandler.sendEmptyMessage(SHOW_PIC);

                    break;
                case 2:

                    compressImageUrl = camearAndAlbum.onActivityForResult(mContext, 2, data, false);
                    MediaResource albumPhoto = new MediaResource();
                    albumPhoto.setNew(true);
                    albumPhoto.setSavePath(compressImageUrl);
                    medias.add(0, albumPhoto);
                    mHandler.sendEmptyMessage(SHOW_PIC);
                    break;

                case 50002:

                    // A null employee clears the name, id and number, so an empty UserEmployeeNo
                    // is sent.
                    employee = (NewEmployee) data.getSerializableExtra("employee");
                    if (employee != null) {
                        tvRepairUser.setText(employee.getEmployeeName());
                        UserEmployeeId = employee.getId();
                        UserEmployeeNo = employee.getEmployeeNo();
                    } else {
                        tvRepairUser.setText("");
                        UserEmployeeId = "";
                        UserEmployeeNo = "";
                    }

                    break;

                case 10024:
                    // Replaces the custom-field JSON that is both checked and sent on confirm.
                    customFields = data.getStringExtra("CustomFields");

                    break;

                case 20003:

                    // A null state clears the status, so the empty-status check in onClick blocks
                    // the next confirm.
                    assetRepairState = (AssetRepairState) data.getSerializableExtra("assetRepairState");
                    if (assetRepairState != null) {
                        repairStatus = assetRepairState.getValue();
                        repairStatusName = assetRepairState.getName();
                        tvRepairStatus.setText(assetRepairState.getName());
                    } else {
                        repairStatus = null;
                        repairStatusName = "";
                        tvRepairStatus.setText("");
                    }
                    break;


            }
        }
    }

    /**
     * Message codes for mHandler. SHOW_PIC refreshes the grid, ERROR re-enables the confirm button
     * and SUBMIT sends the request.
     */
    public final int ERROR = -1;
    public final int SHOW_PIC = 1;
    public final int SUBMIT = 0;
    /**
     * Bound to the main looper, so the view updates inside run on the main thread whichever thread
     * sends the message.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SHOW_PIC) {
                mPhotoAdapter.setMedias(medias);
                mPhotoAdapter.notifyDataSetChanged();
            } else if (msg.what == ERROR) {
                btnConfirm.setEnabled(true);
            } else if (msg.what == SUBMIT) {

                // The parsed status is passed as the submit type, which decides whether the
                // signature screen opens afterwards.
                submit(Integer.parseInt(repairStatus));
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Local files of photos added on this screen (isNew) are deleted when it closes, whether
        // or not they were submitted. Loaded photos are not touched.
        if (medias !=null){
            for (int i = 0; i < medias.size(); i++) {
                MediaResource mediaResource = medias.get(i);
                if (!TextUtils.isEmpty(mediaResource.getSavePath()) && mediaResource.isNew()){
                    try {
                        FileHelper.deletefile(mediaResource.getSavePath());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Clearing medias makes any upload callback that arrives later return early, without
        // submitting.
        medias = null;
        super.onDestroy();
    }

    /**
     * Posts the data map as JSON. type is the submitted status value and is compared with the
     * completed status after a successful response.
     */
    private void submit(int type) {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://"
                    + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                    + "/v1/Issue/Asset/Repair/put?_clienttype=2";
        } else {
            url = "https://"
                    + SharedPreferencesUtil.getOpenSererUrl(mContext)
                    + "/v1/Issue/Asset/Repair/put?_clienttype=2";
        }
        L.e(url);
        L.e(gson.toJson(data));
        OkHttp3ClientManager.postAsyn(mContext,
                url,
                gson.toJson(data),
                new OkHttp3MyResultCallback<NewOrganBaseResponse>() {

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
                        // A failed request re-enables the confirm button so the user can try
                        // again.
                        T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                        mHandler.sendEmptyMessage(ERROR);
                    }

                    @Override
                    public void onResponse(boolean success, NewOrganBaseResponse response) {
                        L.e(response.toString());
                        try {
                            if (success) {
                                // The signature screen opens only when all four hold: the
                                // signature setting is 1, the response has a non-zero signature
                                // id, the submitted status is the completed value, and the
                                // response serial number is not empty.
                                if (signatureSetting.getAssetRepairIsSignature() == 1 && response.getSignatureId() != 0 && type == mContext.getResources().getInteger(R.integer.RepairState_COMPLETED_VALUE) && !TextUtils.isEmpty(response.getSerialNo())){
                                    Intent intent = null;
                                    intent = new Intent(mContext, ManageAssetRepairSignatureActivity.class);
                                    intent.putExtra("unSignatureId", response.getSignatureId());
                                    intent.putExtra("serialNo", response.getSerialNo());
                                    intent.putExtra("billType", SignatureState.BILLTYPE_REPAIR);
                                    mContext.startActivity(intent);
                                }

                                // These events let other screens reload the changed order; an
                                // empty RepairAssetOrder is posted as one of the event objects.
                                EventBus.getDefault().post(new UpdateManageAssetDetail());
                                EventBus.getDefault().post(new RepairAssetOrder());
                                EventBus.getDefault().post(new UpdateGlobalSearch());
                                EventBus.getDefault().post(new UpdateListEntity(ManageAssetRepairFragment.class.getSimpleName()));
                                // Finishes on any successful response, whether or not the
                                // signature screen was started.
                                finish();
                            }
                            else {
                                // A failure response re-enables the button and shows the server's
                                // message.
                                mHandler.sendEmptyMessage(ERROR);
                                T.showShort(mContext, response.getResponseStatus().getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(ERROR);
                        }
                    }
                });
    }

    @Override
    public void signatureSetting(boolean isDefault, SignatureSetting signatureSetting) {
        if (isDefault) {
            this.signatureSetting = signatureSetting;
            SharedPreferencesUtil.saveSignature(mContext,signatureSetting);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a press, the keyboard is closed when isShouldHideInput reports it for the focused
        // view; the press is then dispatched normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, event)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }
}
