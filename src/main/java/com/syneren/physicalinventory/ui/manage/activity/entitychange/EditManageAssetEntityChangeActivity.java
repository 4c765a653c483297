/*
 * Loads an existing asset entity-change order by serial number from the server, shows its header
 * values in an inflated form and its assets in the shared list, and submits the edited order back.
 * Each field has a chooser screen. The chosen object, its id or code, and the label are kept
 * together in fields and updated in onActivityResult by request code. Clicking submit validates
 * the form and fills the shared `data` map. If there is a new photo, it uploads that photo first
 * and then sends SUBMIT to the main-thread handler. submit() posts the map, handles usage-check
 * warnings and the optional signature step, posts refresh events, and finishes.
 */
package com.syneren.physicalinventory.ui.manage.activity.entitychange;

import android.Manifest;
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
import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.fenrofen.baseutils.scanbarcode.QrScan;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.ManagerDao;
import com.syneren.physicalinventory.db.NewAssetTypeDao;
import com.syneren.physicalinventory.enums.ActivityEnum;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.AutoCompleteResponse;
import com.syneren.physicalinventory.model.CustomField;
import com.syneren.physicalinventory.model.EntityChangeAssetOrder;
import com.syneren.physicalinventory.model.ExtensionField;
import com.syneren.physicalinventory.model.Manager;
import com.syneren.physicalinventory.model.NewAddressType;
import com.syneren.physicalinventory.model.NewAssetType;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.NewEmployee;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.OrderAsset;
import com.syneren.physicalinventory.model.OwnCompany;
import com.syneren.physicalinventory.model.StandardSpec;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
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
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetEntityChangeSignatureActivity;
import com.syneren.physicalinventory.util.MediaResourceType;
import com.syneren.physicalinventory.util.MediaUtils;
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
 * Acts as its own click listener for the submit button, receives asset-deletion notices from the
 * base activity through DeleteListener, and receives the signature configuration through
 * SignatureSettingCallback.
 */
public class EditManageAssetEntityChangeActivity extends BaseManageAssetsActivity implements View.OnClickListener, BaseManageAssetsActivity.DeleteListener, SignatureSetting.SignatureSettingCallback {

    @BindView(R.id.btnPublic)
    Button btnPublic;
    /**
     * These header views are not annotated; headView() assigns them with findViewById on the
     * separately inflated header layout, so they are null until initView has run.
     */
    TextView tvChangeDate;
    TextView tvCategory;
    EditText etSNNum;
    EditText etMeasureUnit;
    TextView tvBuyTime;
    EditText etSupplier;
    TextView tvUseCompany;
    TextView tvUseDep;
    TextView tvUseName;
    TextView tvArea;
    AutoCompleteTextView etAddress;
    EditText etUseLimit;
    TextView tvSource;
    EditText etChangeExplain;
    CheckBox cbAllChoose;
    LinearLayout layoutChangeDate;
    LinearLayout layoutCategory;
    LinearLayout layoutBuyTime;
    LinearLayout layoutArea;
    LinearLayout layoutUseCompany;
    LinearLayout layoutUseDep;
    LinearLayout layoutUseName;
    LinearLayout layoutSource;
    LinearLayout layoutManager;
    LinearLayout layoutManagerName;
    LinearLayout layoutProperty;
    TextView tvManagerName;
    /**
     * Current selections, passed back to the chooser screens as the preselected item. Each one is
     * rebuilt only when both an identifier and a display name are known, so it can be null while
     * the label still shows text.
     */
    private NewAssetType assetType;
    private NewCompany useCompany;
    private NewDepartment useDepartment;
    private NewEmployee employee;
    private NewAddressType addressType;
    /**
     * District id that goes with districtCode; it is kept in step with addressType but not placed
     * in the submit map, which uses districtCode.
     */
    private Long addressTypeId;
    private Source source;
    ImageView imgAssetPhoto;
    LinearLayout layoutCameraPhoto;
    /**
     * Full and thumbnail bitmaps decoded from the compressed files after a camera or album result;
     * bitmap is displayed through the SHOW_PIC message, and both feed the base64 encoding.
     */
    private Bitmap bitmap;
    private Bitmap thumbBitmap;
    private Long assetTypeId;
    /**
     * An empty string means no asset type is set. It is passed to the custom-field screens and to
     * judgRequired, and submitted as AssetTypeCode.
     */
    private String assetTypeCode = "";
    private Long companyId;
    /**
     * Company and department codes are what the submit map carries. Selection changes in
     * onActivityResult reset them to "" rather than null when cleared.
     */
    private String useCompanyCode = "";
    private String useDepartmentCode = "";
    private String districtCode = "";
    /**
     * Supervisor user name, sent as SupervisorUserName. It is taken from the order, from a manager
     * chooser result, or from a local Manager record looked up by id.
     */
    private String userName = "";
    private Long sourceID;
    private String sourceName = "";
    private Manager manager;
    private Long managerId;
    private ManagerDao managerDao;
    private StandardSpec standardSpec;
    TextView tvStandardSpec;
    LinearLayout layoutStandardSpec;
    TextView tvAddPhoto;
    /**
     * Serial number received in the launching intent. It is appended to the order lookup URL; the
     * submit map instead reads SerialNo from the loaded order.
     */
    private String serialNo;
    /**
     * Order returned by the server. submit() reads its serial number and media resource numbers,
     * and after a successful save it is posted on the EventBus.
     */
    private EntityChangeAssetOrder entityChange;
    ImageButton imgDelete;
    private String UserEmployeeId = "";//使用人id
    private String userEmployeeNo = "";//使用人工号

    private PhotoUtils.CamearAndAlbum camearAndAlbum;
    /**
     * Read once in onCreate from preferences; headView shows the manager row and its divider only
     * when this is true.
     */
    private boolean isAdmin;
    /**
     * Created in initView and replaced by the callback when loading succeeds. A value of 1 from
     * getAssetOtherIsSignature() sends the user to the signature screen after saving.
     */
    SignatureSetting signatureSetting;
    TextView tvRequired;
    ImageView imgArrow;
    LinearLayout rootOtherFeild;
    View lineManager;
    TextView tvOrderMaker;
    /**
     * JSON strings for the order-level and asset-level custom fields. They start from the order's
     * dataJson and assetDataJson, are replaced by results 10024 and 10025, and are submitted under
     * the same keys.
     */
    private String customFields;
    private String assetCustomFields;
    LinearLayout rootAssetOtherFeild;
    AutoCompleteTextView etAssetName;
    AutoCompleteTextView etSpecs;
    /**
     * Local paths of a newly taken or picked compressed photo and its thumbnail; an empty path
     * means no new photo, which decides whether submit uploads media first.
     */
    private String compressImageUrl = "";
    private String thumbCompressImageUrl = "";
    /**
     * Server path of the photo already on the order. While it is non-empty, tapping the photo row
     * previews the image instead of offering a new picture; deleting the photo clears it.
     */
    private String oldCompressImageUrl = "";
    ImageView imgSnNoCamera;
    /**
     * Base64 of the new photo and thumbnail, filled only when AppUtils.isDiffentPackageName is
     * true; those bytes are what the private-cloud upload sends.
     */
    private String photoBase64="",thumbPhotoBase64="";
    /**
     * One adapter per autocomplete field; each is created in setAutoComplete and fed the list from
     * the latest autocomplete response.
     */
    private StringAutoCompleteAdapter assetNameAutoCompleteAdapter,assetSpaceAutoCompleteAdapter,assetAddressAutoCompleteAdapter;
    private List<String> assetNameDatas = new ArrayList<>();
    private List<String> assetSpaceDatas = new ArrayList<>();
    private List<String> assetAddressDatas = new ArrayList<>();
    private Long useDepId;
    private NewAssetTypeDao assetTypeDao;
    /**
     * True once the user picks a company or department by hand. With a single asset, an employee
     * pick then fills only an empty department of the same company instead of overwriting both;
     * initShowProperty resets it for a single asset.
     */
    private boolean isHandChange=false;
    @BindView(R.id.mListView)
    RecyclerView mListView;
    /**
     * Required order-level fields and asset-level fields, copied from the static
     * EncodeCustomFieldUtils.customFields when their loads succeed. Until then they stay at these
     * empty lists.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();
    private List<CustomField> assetRequirdKeys = new ArrayList<>();
    LinearLayout layoutBusinessOwnCompany;
    TextView tvBusinessOwnCompany;
    /**
     * Owning company code taken from the order and submitted unchanged as OwnerCompanyCode;
     * nothing on this screen changes it.
     */
    private String ownCompanyCode="";
    /**
     * Request body shared by several steps. onClick rebuilds it, the upload callbacks overwrite
     * the media numbers, and the over-use confirmation adds ignoreUsageCheck before submit()
     * serializes it.
     */
    Map<String,Object> data = new HashMap<>();
    @Override
    protected void onStart(){
        // Registers the listeners on every start, because onStop clears the delete listener; a
        // stop and restart therefore re-arms deletion callbacks.
        super.onStart();
        setDeleteListener(this);
        // When the base class reports a scanned asset, its boolean is forwarded to
        // initShowProperty, which rebuilds the header from the current asset list.
        setOnScanAssetListener(mShowProperty -> initShowProperty(mShowProperty));
    }
    /**
     * The field set depends on the asset count: exactly one asset loads ASSET_HAVE_DEFAULT_FIELD,
     * and zero or several load GLOBAL_HAVE_DEFAULT_FIELD. The callback copies whatever the static
     * customFields holds when it runs.
     */
    private void getAssetFields() {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tags the base activity with this screen's identity so shared base logic can tell which
        // screen it serves.
        activityIndex = ActivityEnum.EditEntityChangeActivity;
        camearAndAlbum = new PhotoUtils.CamearAndAlbum(mActivity);
        serialNo = intent.getStringExtra("serialNo");
        isAdmin = SharedPreferencesUtil.getIsAdmin(mContext);
        // Clears the greenDAO session's entity cache, so the asset-type and manager queries below
        // read current rows from the database rather than previously cached objects.
        MyApplication.getInstance().getDaoSession().clear();
        assetTypeDao = MyApplication.getInstance().getDaoSession().getNewAssetTypeDao();
        managerDao = MyApplication.getInstance().getDaoSession().getManagerDao();
        // initView must run before the request is issued, because setData and the asset mapping
        // write into header views and the adapter that headView and initView create.
        initView();
        getEntityChanges();
        // Loads the required order-level fields into requiredKeys for judgRequired at submit time.
        // If the user submits before this returns, the required check runs against an empty list.
        EncodeCustomFieldUtils.getUserDefined(mContext, "136cb87e-0b56-44f2-aaa4-2da33653435d", "136cb87e-0b56-44f2-aaa4-2da33653435d", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
            @Override
            public void onSuccess() {
                requiredKeys = EncodeCustomFieldUtils.customFields;
            }
        });
    }

    /**
     * Fetches the order by serial number, fills the header through setData, then turns each order
     * asset into an ApplyChooseAsset so the base list and adapter can show it.
     */
    private void getEntityChanges() {
        // Quick-experience mode uses plain http with the demo host; otherwise https with the
        // configured host. Every request in this activity builds its base URL the same way.
        String tempUrl = SharedPreferencesUtil.getIsQuickExperience(mContext)?"http://"+ SharedPreferencesUtil.getDemoOpenSererUrl(mContext):"https://"+ SharedPreferencesUtil.getOpenSererUrl(mContext);
        String url = tempUrl + "/v1/Receipt/OtherChange?serialNo=" + serialNo;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<EntityChangeAssetOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Shows the progress dialog before the request; onAfter dismisses it unless the
                // activity is already finishing.
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if(!isFinishing()) {
                    progress.dismiss();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<EntityChangeAssetOrder> response) {
                L.e(response.toString());
                // Any exception while reading the response is printed and swallowed, so a
                // malformed order leaves the form partly filled instead of crashing.
                try {
                    if (success) {
                        List<EntityChangeAssetOrder> results = response.getResults();
                        if (results != null && results.size() > 0) {
                            // Only the first result is used; extra results in the list are
                            // ignored.
                            entityChange = results.get(0);
                            if (entityChange != null) {

                                // The header is filled from the order before the assets are
                                // copied, so setData sees assetList in its earlier state.
                                setData(entityChange);
                                List<OrderAsset> assets = entityChange.getAssets();
                                if (assets != null) {
                                    // Each OrderAsset becomes an ApplyChooseAsset with matching
                                    // fields. Hierarchy setters receive the plain names because
                                    // the order carries no separate hierarchy text.
                                    for (int i = 0; i < assets.size(); i++) {
                                        OrderAsset asset = assets.get(i);
                                        ApplyChooseAsset applyChooseAsset = new ApplyChooseAsset();
                                        applyChooseAsset.setAddress(asset.getAddress());
                                        applyChooseAsset.setDistrictName(asset.getDistrict());
                                        applyChooseAsset.setBarcode(asset.getBarcode());
                                        applyChooseAsset.setId(asset.getAssetId());
                                        applyChooseAsset.setPicturePath(asset.getPicturePath());
                                        applyChooseAsset.setThumbnailPath(asset.getThumbnailPath());
                                        applyChooseAsset.setName(asset.getName());
                                        applyChooseAsset.setSpecs(asset.getSpecs());
                                        applyChooseAsset.setSn(asset.getSn());
                                        applyChooseAsset.setSpecificationId(asset.getSpecsId());
                                        applyChooseAsset.setOwnCompanyCode(asset.getOwnCompanyCode());
                                        applyChooseAsset.setOwnCompanyName(asset.getOwnCompanyName());
                                        applyChooseAsset.setOwnCompanyHierarchy(asset.getOwnCompanyName());
                                        applyChooseAsset.setUseCompanyId(asset.getUseCompanyId());
                                        applyChooseAsset.setUseCompanyCode(asset.getUseCompanyCode());
                                        applyChooseAsset.setUseCompanyHierarchy(asset.getUseCompanyName());
                                        applyChooseAsset.setUseCompanyName(asset.getUseCompanyName());
                                        applyChooseAsset.setUseDepartmentHierarchy(asset.getUseDepartmentName());
                                        applyChooseAsset.setUseDepartmentName(asset.getUseDepartmentName());
                                        applyChooseAsset.setUseDepartmentCode(asset.getUseDepartmentCode());
                                        // A department id of 0 is stored as null, so later null
                                        // checks treat it as no department.
                                        applyChooseAsset.setUseDepartmentId(asset.getUseDepartmentId()==0?null:asset.getUseDepartmentId());
                                        applyChooseAsset.setMeasureUnit(asset.getMeasureUnit());
                                        applyChooseAsset.setAssetTypeId(asset.getAssetTypeId());
                                        applyChooseAsset.setAssetTypeCode(asset.getAssetTypeCode());
                                        applyChooseAsset.setAssetTypeHierarchy(asset.getAssetType());
                                        applyChooseAsset.setAssetTypeName(asset.getAssetType());
                                        applyChooseAsset.setAssetTypeHierarchy(asset.getAssetType());
                                        applyChooseAsset.setUser(asset.getUserEmployeeName());
                                        applyChooseAsset.setUserEmployeeId(asset.getUserEmployeeId());
                                        applyChooseAsset.setUserEmployeeNo(asset.getUserEmployeeNo());
                                        // A missing service life becomes 0 instead of null.
                                        applyChooseAsset.setServiceLife(asset.getServiceLife() == null ? 0 : asset.getServiceLife());
                                        applyChooseAsset.setPurchasedDate(asset.getPurchaseDate());
                                        applyChooseAsset.setAmount(asset.getAmount());
                                        applyChooseAsset.setSource(asset.getSource());
                                        applyChooseAsset.setSupervisorId(asset.getSupervisorId());
                                        applyChooseAsset.setSupervisorUserName(asset.getSupervisorUserName());
                                        applyChooseAsset.setSupervisor(asset.getSupervisor());
                                        applyChooseAsset.setDistrictName(asset.getDistrict());
                                        applyChooseAsset.setDistrictCode(asset.getDistrictCode());
                                        applyChooseAsset.setComment(asset.getComment());
                                        assetList.add(applyChooseAsset);
                                    }
                                }
                            }
                            // Count, sumList and adapter are refreshed once after the loop.
                            // sumList receives the same assets, so later merges from the asset
                            // chooser have the loaded ones to compare against.
                            tvAssetCount.setText(String.valueOf(assetList.size()));
                            sumList.addAll(assetList);
                            mRvAdapter.setAssetList(assetList);
                            mRvAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A failed response shows the server's status message; the form keeps its
                        // defaults.
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies the order into the header. For each chooser field it stores the id or code and the
     * label, and builds a preselection object only when an identifier and a name are both present.
     */
    private void setData(EntityChangeAssetOrder entityChange) {
        customFields = entityChange.getDataJson();
        assetCustomFields = entityChange.getAssetDataJson();
        // UseDate is in seconds and is multiplied by 1000 for the millisecond formatter, for
        // example 86400 becomes 86400000 before formatting as yyyy-MM-dd.
        tvChangeDate.setText(DateFormatUtil.longToString(entityChange.getUseDate() * 1000, "yyyy-MM-dd"));
        etAddress.setText(entityChange.getAddress());
        etChangeExplain.setText(entityChange.getComment());
        etSpecs.setText(entityChange.getSpecs());//规格
        etSNNum.setText(entityChange.getSnNo());//产品序列号
        etAssetName.setText(entityChange.getAssetName());//资产名称
        etMeasureUnit.setText(entityChange.getMeasureUnit());//计量单位
        // A null BuyDate leaves the purchase date blank instead of formatting zero.
        tvBuyTime.setText(entityChange.getBuyDate() != null ? DateFormatUtil
                .longToString(entityChange.getBuyDate() * 1000, "yyyy-MM-dd") : "");//购买时间
        etSupplier.setText(entityChange.getProvider());//供应商
        tvOrderMaker.setText(entityChange.getOperator());
        ownCompanyCode = entityChange.getOwnerCompanyCode();
        tvBusinessOwnCompany.setText(entityChange.getOwnerCompanyName());
        if (!TextUtils.isEmpty(ownCompanyCode) && !TextUtils.isEmpty(entityChange.getOwnerCompanyName())) {
            OwnCompany ownCompany = new OwnCompany();
            ownCompany.setCode(ownCompanyCode);
            ownCompany.setName(entityChange.getOwnerCompanyName());
        }
        companyId = entityChange.getUseCompanyId();
        useCompanyCode = entityChange.getUseCompanyCode();
        tvUseCompany.setText(entityChange.getUseCompanyName());//使用单位
        // useCompany is built when either the id or the code is known and a name exists, for
        // example id null, code non-empty and a name give a preselection with a null id.
        if ((companyId != null || !TextUtils.isEmpty(useCompanyCode)) && !TextUtils.isEmpty(entityChange.getUseCompanyName())) {
            useCompany = new NewCompany();
            useCompany.setId(companyId);
            useCompany.setCode(useCompanyCode);
            useCompany.setName(entityChange.getUseCompanyName());

        }
        useDepId = entityChange.getUseDepartmentId();
        useDepartmentCode = entityChange.getUseDepartmentCode();
        tvUseDep.setText(entityChange.getUseDepartmentName());//使用部门
        if ((useDepId != null || !TextUtils.isEmpty(useDepartmentCode)) && !TextUtils.isEmpty(entityChange.getUseDepartmentName())) {
            useDepartment = new NewDepartment();
            useDepartment.setId(useDepId);
            useDepartment.setCode(useDepartmentCode);
            useDepartment.setName(entityChange.getUseDepartmentName());
        }
        assetTypeId = entityChange.getAssetTypeId();
        assetTypeCode = entityChange.getAssetTypeCode();
        tvCategory.setText(entityChange.getAssetTypeName());//分类
        etUseLimit.setText(entityChange.getUseYear() != null ? String.valueOf(entityChange.getUseYear()) : "");//使用年限
        // The asset type is read from the local database, by id when the id is non-null and
        // non-zero, otherwise by code. greenDAO's unique() returns null when no row matches,
        // leaving assetType null.
        if ((assetTypeId != null || !TextUtils.isEmpty(assetTypeCode)) && !TextUtils.isEmpty(entityChange.getAssetTypeName())) {
            if (assetTypeId != null && assetTypeId != 0) {
                assetType = assetTypeDao.queryBuilder().where
                        (NewAssetTypeDao.Properties.Id.eq(assetTypeId)).build().unique();
            } else {
                if (!TextUtils.isEmpty(assetTypeCode)) {
                    assetType = assetTypeDao.queryBuilder().where
                            (NewAssetTypeDao.Properties.Code.eq(assetTypeCode)).build().unique();
                }
            }
        }
        Long assetSpecsId = entityChange.getAssetSpecsId();
        // A non-zero spec id means the order uses a standard specification. Category, name, specs,
        // unit and photo come from the spec, so their inputs are disabled and the delete button is
        // hidden.
        if (assetSpecsId != null && assetSpecsId != 0) {
            standardSpec = new StandardSpec();
            standardSpec.setId(assetSpecsId);
            standardSpec.setAssetTypeId(entityChange.getAssetTypeId());
            standardSpec.setSpecs(entityChange.getSpecs());
            standardSpec.setAssetName(entityChange.getAssetName());
            standardSpec.setPicPath(entityChange.getPicPath());
            standardSpec.setThumbPath(entityChange.getThumbPath());
            tvStandardSpec.setText(standardSpec.getSpecs());//规格型号
            layoutCategory.setEnabled(false);
            etAssetName.setEnabled(false);
            etSpecs.setEnabled(false);
            etMeasureUnit.setEnabled(false);
            layoutCameraPhoto.setEnabled(false);
            imgDelete.setVisibility(View.GONE);
        }
        districtCode = entityChange.getDistrictCode();
        addressTypeId = entityChange.getDistrictId();
        tvArea.setText(entityChange.getDistrict());//区域
        if ((addressTypeId != null || !TextUtils.isEmpty(districtCode)) && !TextUtils.isEmpty(entityChange.getDistrict())) {
            addressType = new NewAddressType();
            addressType.setId(addressTypeId);
            addressType.setCode(entityChange.getDistrictCode());
            addressType.setName(entityChange.getDistrict());
        }
        // Source id and name are kept separately; the name is submitted as SourceName and the id
        // as Source.
        sourceID = entityChange.getSource();
        sourceName = entityChange.getSourceName();
        tvSource.setText(entityChange.getSourceName());//来源
        if (sourceID != null && !TextUtils.isEmpty(entityChange.getSourceName())) {
            source = new Source();
            source.setId(sourceID);
            source.setSourceName(entityChange.getSourceName());
        }
        UserEmployeeId = entityChange.getUserEmployeeId();//使用人id
        userEmployeeNo = entityChange.getUseEmployeeNo();//使用人工号
        tvUseName.setText(entityChange.getAssetUser());//使用人
        // The employee preselection needs a non-empty employee id and user name; the employee
        // number may be empty.
        if (!TextUtils.isEmpty(UserEmployeeId) && !TextUtils.isEmpty(entityChange.getAssetUser())) {
            employee = new NewEmployee();
            employee.setId(UserEmployeeId);
            employee.setEmployeeNo(userEmployeeNo);
            employee.setEmployeeName(entityChange.getAssetUser());
        }
        managerId = entityChange.getSupervisorId();
        userName = entityChange.getSupervisorUserName();
        tvManagerName.setText(entityChange.getSupervisor());//负责人
        // A manager preselection is built from the order's supervisor fields only when an id and a
        // display name exist.
        if (managerId != null && !TextUtils.isEmpty(entityChange.getSupervisor())) {
            manager = new Manager();
            manager.setId(managerId);
            manager.setUserName(entityChange.getSupervisorUserName());
            manager.setName(entityChange.getSupervisor());
        }        //image
        // A path without "http" is treated as relative to the media host and prefixed. The path is
        // remembered as oldCompressImageUrl, so tapping the photo previews it and delete can clear
        // it.
        if (!TextUtils.isEmpty(entityChange.getPicPath())) {
            ImageLoader.getInstance().displayImage(entityChange.getPicPath().contains("http") ? entityChange.getPicPath() : "https://media-host.example" + entityChange.getPicPath(), imgAssetPhoto, MyApplication.displayImageOptions);
            oldCompressImageUrl = entityChange.getPicPath();
            imgDelete.setVisibility(View.VISIBLE);
        }
        // Autocomplete watchers are attached only after the setText calls above, so filling the
        // form from the order does not fire three autocomplete requests; later setText calls do
        // fire them.
        setAutoComplete();
    }

    /**
     * Sets the title and the submit button, starts loading the signature settings, attaches the
     * base adapter to the list, and inserts the header above the other content.
     */
    private void initView() {
        tvTitle.setText(mContext.getString(R.string.edit_entity_change_order));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        // Loading completes asynchronously through signatureSetting(boolean, SignatureSetting);
        // until then the freshly constructed object is what submit() consults.
        signatureSetting.signatureSetting(mContext);
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);
        View head = headView();
        // Index 0 places the inflated header before any existing children of parentLayout.
        parentLayout.addView(head, 0);
    }

    /**
     * Inflates the header, looks up its views, sets visibility rules, and attaches one click
     * handler per chooser row. Each chooser passes the current selection and uses its own request
     * code, which onActivityResult switches on.
     */
    private View headView() {
        View head = LayoutInflater.from(mContext).inflate(R.layout.headview_edit_manage_asset_entitychange, null);
        tvChangeDate = (TextView) head.findViewById(R.id.tvChangeDate);
        tvCategory = (TextView) head.findViewById(R.id.tvCategory);
        etAssetName = (AutoCompleteTextView) head.findViewById(R.id.etAssetName);
        etSpecs = (AutoCompleteTextView) head.findViewById(R.id.etSpecs);
        etSNNum = (EditText) head.findViewById(R.id.etSNNum);
        imgSnNoCamera = (ImageView) head.findViewById(R.id.imgSnNoCamera);
        etMeasureUnit = (EditText) head.findViewById(R.id.etMeasureUnit);
        tvBuyTime = (TextView) head.findViewById(R.id.tvBuyTime);
        etSupplier = (EditText) head.findViewById(R.id.etSupplier);
        tvUseCompany = (TextView) head.findViewById(R.id.tvUseCompany);
        tvUseDep = (TextView) head.findViewById(R.id.tvUseDep);
        tvUseName = (TextView) head.findViewById(R.id.tvUseName);
        tvArea = (TextView) head.findViewById(R.id.tvArea);
        etAddress = (AutoCompleteTextView) head.findViewById(R.id.etAddress);
        etUseLimit = (EditText) head.findViewById(R.id.etUseLimit);
        tvSource = (TextView) head.findViewById(R.id.tvSource);
        imgAssetPhoto = (ImageView) head.findViewById(R.id.imgAssetPhoto);
        layoutProperty = (LinearLayout) head.findViewById(R.id.layoutProperty);
        tvOrderMaker = (TextView) head.findViewById(R.id.tvOrderMaker);
        etChangeExplain = (EditText) head.findViewById(R.id.etChangeExplain);
        tvAssetCount = (TextView) head.findViewById(R.id.tvAssetCount);
        lineManager = head.findViewById(R.id.lineManager);
        tvManagerName = (TextView) head.findViewById(R.id.tvManagerName);
        layoutManager = (LinearLayout) head.findViewById(R.id.layoutManager);
        layoutCameraPhoto = (LinearLayout) head.findViewById(R.id.layoutCameraPhoto);
        cbAllChoose = (CheckBox) head.findViewById(R.id.cbAllChoose);
        layoutChangeDate = (LinearLayout) head.findViewById(R.id.layoutChangeDate);
        layoutCategory = (LinearLayout) head.findViewById(R.id.layoutCategory);
        layoutBuyTime = (LinearLayout) head.findViewById(R.id.layoutBuyTime);
        layoutUseCompany = (LinearLayout) head.findViewById(R.id.layoutUseCompany);
        layoutUseDep = (LinearLayout) head.findViewById(R.id.layoutUseDep);
        layoutUseName = (LinearLayout) head.findViewById(R.id.layoutUseName);
        layoutManagerName = (LinearLayout) head.findViewById(R.id.layoutManagerName);
        layoutArea = (LinearLayout) head.findViewById(R.id.layoutArea);
        layoutSource = (LinearLayout) head.findViewById(R.id.layoutSource);
        tvStandardSpec = (TextView) head.findViewById(R.id.tvStandardSpec);
        layoutStandardSpec = (LinearLayout) head.findViewById(R.id.layoutStandardSpec);
        tvAddPhoto = (TextView) head.findViewById(R.id.tvAddPhoto);
        layoutBusinessOwnCompany = (LinearLayout) head.findViewById(R.id.layoutBusinessOwnCompany);
        tvBusinessOwnCompany = (TextView) head.findViewById(R.id.tvBusinessOwnCompany);
        tvRequired = (TextView) head.findViewById(R.id.tvRequired);
        imgArrow = (ImageView) head.findViewById(R.id.imgArrow);
        rootOtherFeild = (LinearLayout) head.findViewById(R.id.rootOtherFeild);
        rootAssetOtherFeild = (LinearLayout) head.findViewById(R.id.rootAssetOtherFeild);
        imgDelete = (ImageButton) head.findViewById(R.id.imgDelete);
        // The owning-company row loses its required marker, arrow and hint, and no click handler
        // is attached to it here, so its value can only come from the loaded order.
        tvRequired.setVisibility(View.GONE);
        imgArrow.setVisibility(View.GONE);
        tvBusinessOwnCompany.setHint(null);
        if (isAdmin) {
            lineManager.setVisibility(View.VISIBLE);
            layoutManager.setVisibility(View.VISIBLE);
        } else {
            lineManager.setVisibility(View.GONE);
            layoutManager.setVisibility(View.GONE);
        }
        // Any text that parses to zero is cleared, for example "0" or "000" becomes "". Text that
        // Integer.parseInt cannot read throws from inside this watcher.
        etUseLimit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(etUseLimit.getText()) && Integer.parseInt(etUseLimit.getText().toString()) == 0) {
                    etUseLimit.setText("");
                }
            }
        });
        // Opens the order-level custom fields with the current JSON; result 10024 stores the
        // edited JSON back into customFields.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "136cb87e-0b56-44f2-aaa4-2da33653435d");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("AssetTypeCode", assetTypeCode);
                intent.putExtra("ReadOnly", false);
                // The asset id is added only when exactly one asset is on the order; with several
                // assets the field screen gets no asset context.
                if (assetList.size() == 1) {
                    intent.putExtra("assetId", assetList.get(0).getId());
                }
                startActivityForResult(intent, 10024);
            }
        });
        // Opens the asset-level extension fields as editable with AssetRequired false; result
        // 10025 replaces assetCustomFields. The type code and asset id are sent only for a single
        // asset.
        rootAssetOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "ec2826ca-08ac-4eba-a629-ac2ce7b4f2a5");
                intent.putExtra("CustomFields", assetCustomFields);
                intent.putExtra("AssetRequired", false);
                intent.putExtra("ReadOnly", false);
                if (assetList.size() == 1) {
                    intent.putExtra("AssetTypeCode", assetTypeCode);
                    intent.putExtra("assetId", assetList.get(0).getId());
                }
                intent.putExtra("AssetExt", true);
                startActivityForResult(intent, 10025);
            }
        });
        // The current asset type, if any, is wrapped in a one-element list because the chooser
        // takes a list as its preselection.
        layoutCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseAssetTypeActivity.class);
                if (assetType != null) {
                    ArrayList<NewAssetType> newAssetTypes = new ArrayList<>();
                    newAssetTypes.add(assetType);
                    intent.putExtra("assetType", newAssetTypes);
                }
                startActivityForResult(intent, 10004);
            }
        });

        layoutUseCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseCompanyActivity.class);
                if (useCompany != null) {
                    ArrayList<NewCompany> companies = new ArrayList<>();
                    companies.add(useCompany);
                    intent.putExtra("company", companies);
                }
                startActivityForResult(intent, 10001);
            }
        });

        // A department can only be picked after a company label exists. companyId is sent through
        // String.valueOf, so a null id arrives as the text "null" next to the company code.
        layoutUseDep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(tvUseCompany.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_company));
                } else {
                    Intent intent = new Intent(mContext, ChooseDepartmentActivity.class);
                    intent.putExtra("companyId", String.valueOf(companyId));
                    intent.putExtra("companyCode", useCompanyCode);
                    if (useDepartment != null) {
                        ArrayList<NewDepartment> departments = new ArrayList<>();
                        departments.add(useDepartment);
                        intent.putExtra("department", departments);
                    }
                    startActivityForResult(intent, 10002);
                }
            }
        });

        layoutArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseAddressTypeActivity.class);
                if (addressType != null) {
                    ArrayList<NewAddressType> newAddressTypes = new ArrayList<>();
                    newAddressTypes.add(addressType);
                    intent.putExtra("addressType", newAddressTypes);
                }
                startActivityForResult(intent, 10005);
            }
        });

        layoutManagerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseManagerActivity.class);
                if (manager != null) {
                    ArrayList<Manager> managers = new ArrayList<>();
                    managers.add(manager);
                    intent.putExtra("manager", managers);
                }
                startActivityForResult(intent, 10006);
            }
        });
        // The change date starts as today; when the order loads, setData overwrites it with the
        // order's own date.
        tvChangeDate.setText(DateFormatUtil.getCurrentDoubleDate());

        // Both date rows open a date dialog bound to their text view; submit later parses that
        // text back to seconds.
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
        /*删除图片*/
        imgDelete.setOnClickListener(view -> {
            // Asks for confirmation first; the negative button performs the deletion and the
            // cancel button only closes the dialog.
            DialogPublic show1 = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_pic), false);
            show1.setCancleListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show1.dismiss();
                }
            });
            show1.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restores the placeholder, deletes any local compressed files, and clears all
                    // three paths. With every path empty, the next tap on the photo row opens the
                    // picker again and submit keeps the order's existing media numbers.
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
                    oldCompressImageUrl = "";
                    imgDelete.setVisibility(View.GONE);
                    show1.dismiss();
                }
            });
            show1.show();
        });
        layoutCameraPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no new photo and no existing one, a popup offers camera or album; otherwise
                // the tap previews the current image instead of replacing it.
                if (TextUtils.isEmpty(compressImageUrl) && TextUtils.isEmpty(oldCompressImageUrl)) {
                    PublicPopupWindow pop = new PublicPopupWindow(mActivity);
                    pop.setCameraListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            // From Android M onward, the camera permission is checked at run time.
                            // A missing grant asks for camera and phone-state together under
                            // request code 99, and onRequestPermissionsResult resumes the capture.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    final String[] permission = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                                    DialogRequestPermission.showDialog(mActivity, permission, dialogView ->
                                            ActivityCompat.requestPermissions(mActivity, permission, 99));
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
                            // Album access needs external-storage read permission on M and later;
                            // the request uses code 98 and is resumed in
                            // onRequestPermissionsResult.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                                        PackageManager.PERMISSION_GRANTED) {
                                    final String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE};
                                    DialogRequestPermission.showDialog(mActivity, permission, dialogView ->
                                            ActivityCompat.requestPermissions(mActivity, permission, 98));
                                } else {
                                    takePhotoForAlbum();
                                }
                            } else {
                                takePhotoForAlbum();
                            }
                        }
                    });

                    pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                } else {
                    // A new photo path that contains the app package name is treated as a local
                    // file, decoded and shown full size; any other path is treated as
                    // server-relative and loaded through the media host.
                    if (!TextUtils.isEmpty(compressImageUrl)) {
                        if (!compressImageUrl.contains(mContext.getPackageName())) {
                            ImageUtil.loadImage("https://media-host.example" + compressImageUrl, progress, MyApplication.displayImageOptions, mContext);
                        } else {
                            try (FileInputStream fis = new FileInputStream(compressImageUrl)) {
                                Bitmap bm = BitmapFactory.decodeStream(fis);
                                DialogPhotoShow.createBigPhoto(mContext, bm).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (!TextUtils.isEmpty(oldCompressImageUrl)) {
                        // An existing photo is previewed only when its path does not contain the
                        // package name, so a local path stored here shows nothing.
                        if (!oldCompressImageUrl.contains(mContext.getPackageName())) {
                            ImageUtil.loadImage("https://media-host.example" + oldCompressImageUrl, progress, MyApplication.displayImageOptions, mContext);
                        }
                    }
                }
            }
        });
        layoutSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseAssetSourceActivity.class);
                if (source != null) {
                    ArrayList<Source> assetSources = new ArrayList<>();
                    assetSources.add(source);
                    intent.putExtra("assetSource", assetSources);
                }
                startActivityForResult(intent, 10011);
            }
        });
        // The employee chooser gets the current company, department and employee as separate
        // extras, and the result arrives under request code 50002.
        layoutUseName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // The two device flags from MyApplication route the scan to their own scanners
                // writing into the serial field. Other devices use the camera scanner, asking for
                // permission under code 100 when needed.
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan(etSNNum);
                } else if (MyApplication.getInstance().isYouBoXun()) {
                    oemHongWaiScanUtils.setView(etSNNum);
                    MyApplication.mScanManager.startDecode();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            final String[] permission = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                            DialogRequestPermission.showDialog(mActivity, permission, dialogView ->
                                    requestPermissions(permission, 100));
                        } else {
                            setSNNum(100);
                        }
                    } else {
                        setSNNum(100);
                    }
                }
            }
        });
        // The spec chooser receives the current asset type, possibly null, and the current spec as
        // a one-element list; the result returns under 50003.
        layoutStandardSpec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Checking the box selects or clears every asset; the choose listener below keeps the box
        // in step when single rows change.
        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox cb = (CheckBox) view;
                chooseAll(cb.isChecked());
            }
        });
        setOnChooseListener(new OnChooseListener() {
            @Override
            public void onChoose() {
                cbAllChoose.setChecked(isAllChoosed());
            }
        });
        return head;
    }

    /**
     * Configures the name, specs and address fields the same way. Suggestions appear from one
     * typed character, the drop-down is the screen width minus 20dp, and every text change fetches
     * new suggestions.
     */
    private void setAutoComplete() {
        assetNameAutoCompleteAdapter = new StringAutoCompleteAdapter(mContext);
        assetNameAutoCompleteAdapter.setDatas(assetNameDatas);
        etAssetName.setAdapter(assetNameAutoCompleteAdapter);
        etAssetName.setThreshold(1);
        etAssetName.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.
                dp2px(mContext, 20));
        etAssetName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, including programmatic setText calls made after this point,
                // so each keystroke or refill sends one request.
                autoCompleteAssetName(editable.toString());
            }
        });
        assetSpaceAutoCompleteAdapter = new StringAutoCompleteAdapter(mContext);
        assetSpaceAutoCompleteAdapter.setDatas(assetSpaceDatas);
        etSpecs.setAdapter(assetSpaceAutoCompleteAdapter);
        etSpecs.setThreshold(1);
        etSpecs.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.
                dp2px(mContext, 20));
        etSpecs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                autoCompleteAssetSpace(editable.toString());
            }
        });
        assetAddressAutoCompleteAdapter = new StringAutoCompleteAdapter(mContext);
        assetAddressAutoCompleteAdapter.setDatas(assetAddressDatas);
        etAddress.setAdapter(assetAddressAutoCompleteAdapter);
        etAddress.setThreshold(1);
        etAddress.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.
                dp2px(mContext, 20));
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                autoCompleteAssetAddress(editable.toString());
            }
        });
    }


    /**
     * Fetches asset-name suggestions for the typed text. Errors are ignored, and each successful
     * reply replaces the adapter's list, so with overlapping requests the last reply to arrive
     * wins.
     */
    private void autoCompleteAssetName(String name) {
        String tempUrl = SharedPreferencesUtil.getIsQuickExperience(mContext)?"http://"+ SharedPreferencesUtil.getDemoOpenSererUrl(mContext):"https://"+ SharedPreferencesUtil.getOpenSererUrl(mContext);
        // length is fixed at 5. The typed text is appended to the query string encoded.
        String url=tempUrl+"/v1/Asset/Name/AutoComplete" + "?nameContains="+Uri.encode(name)+"&length=5";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext,url, new OkHttp3MyResultCallback<AutoCompleteResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(boolean success, AutoCompleteResponse response) {
                L.e(response.toString());
                if (success) {
                    // The list reference itself is replaced and handed to the adapter before
                    // notifying, rather than being mutated in place.
                    assetNameDatas = response.getNames();
                    assetNameAutoCompleteAdapter.setDatas(assetNameDatas);
                    assetNameAutoCompleteAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Same flow as the name lookup, querying specs with specsContains and five results, and
     * feeding the specs adapter from getSpecs().
     */
    private void autoCompleteAssetSpace(String specs) {
        String tempUrl = SharedPreferencesUtil.getIsQuickExperience(mContext)?"http://"+ SharedPreferencesUtil.getDemoOpenSererUrl(mContext):"https://"+ SharedPreferencesUtil.getOpenSererUrl(mContext);
        String url=tempUrl+"/v1/Asset/Specs/AutoComplete" + "?specsContains="+Uri.encode(specs)+"&length=5";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext,url, new OkHttp3MyResultCallback<AutoCompleteResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {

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
        });
    }

    /**
     * Same flow for addresses, with addressContains and five results, filling the address adapter
     * from getAddresses().
     */
    private void autoCompleteAssetAddress(String address) {
        String tempUrl = SharedPreferencesUtil.getIsQuickExperience(mContext)?"http://"+ SharedPreferencesUtil.getDemoOpenSererUrl(mContext):"https://"+ SharedPreferencesUtil.getOpenSererUrl(mContext);
        String url=tempUrl+"/v1/Asset/Address/AutoComplete" + "?addressContains="+Uri.encode(address)+"&length=5";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext,url, new OkHttp3MyResultCallback<AutoCompleteResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(boolean success, AutoCompleteResponse response) {
                L.e(response.toString());
                if (success) {
                    assetAddressDatas = response.getAddresses();
                    assetAddressAutoCompleteAdapter.setDatas(assetAddressDatas);
                    assetAddressAutoCompleteAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Opens the QR scanner. A decoded value closes the capture screen and fills the serial field.
     * The hand-input option starts ScanBarcodeHandInputActivity without history under the given
     * code, and onActivityResult reads its ScanBarcode extra.
     */
    private void setSNNum(int requestCo) {
        QrScan.getInstance().launchScan(mContext, ((context, s) -> {
            CaptureActivity activity = (CaptureActivity) context;
            QrScan.getInstance().finishScan(activity);
            etSNNum.setText(s);
        }), () -> {
        }, true, activity -> {
            Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivityForResult(intent, requestCo);
        });
    }

    /**
     * Only the submit button is handled. Checks run in this order: change date, at least one
     * asset, at least one filled field, use-year range, then required custom fields; the first
     * failure shows its prompt and stops.
     */
    @Override
    @OnClick({R.id.btnPublic})
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btnPublic:
                    if (TextUtils.isEmpty(tvChangeDate.getText().toString().trim())) {
                        T.showShort(mContext, mContext.getString(R.string.prompt_business_date_not_null));
                    } else if (assetList.size() == 0) {
                        T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
                    }
                    //其他字段不都为空
                    else if (TextUtils.isEmpty(tvCategory.getText().toString().trim()) &&
                            TextUtils.isEmpty(etAssetName.getText().toString().trim()) &&
                            TextUtils.isEmpty(etSNNum.getText().toString().trim()) &&
                            TextUtils.isEmpty(etSpecs.getText().toString().trim()) &&
                            TextUtils.isEmpty(etMeasureUnit.getText().toString().trim()) &&
                            TextUtils.isEmpty(tvBuyTime.getText().toString().trim()) &&
                            TextUtils.isEmpty(etSupplier.getText().toString().trim()) &&
                            TextUtils.isEmpty(tvUseCompany.getText().toString().trim()) &&
                            TextUtils.isEmpty(tvUseDep.getText().toString().trim()) &&
                            TextUtils.isEmpty(tvUseName.getText().toString().trim()) &&
                            TextUtils.isEmpty(tvArea.getText().toString().trim()) &&
                            TextUtils.isEmpty(etAddress.getText().toString().trim()) &&
                            TextUtils.isEmpty(etUseLimit.getText().toString().trim()) &&
                            (photoBase64 == null || photoBase64.length() == 0) &&
                            TextUtils.isEmpty(tvSource.getText().toString().trim()) && TextUtils.isEmpty(compressImageUrl) &&
                            EncodeCustomFieldUtils.isAllUnValue(assetRequirdKeys, assetCustomFields)) {
                        // Reached when every header field is blank, there is no new photo by
                        // base64 or local path, and isAllUnValue finds the asset fields empty. The
                        // existing server photo is not part of this test.
                        T.showShort(mContext, mContext.getString(R.string.prompt_all_not_null));
                    }
                    else if (!TextUtils.isEmpty(etUseLimit.getText().toString().trim()) && Integer.parseInt(etUseLimit.getText().toString().trim()) <= 0) {
                        // A use year of zero or less is rejected, for example "-3"; text that
                        // fails to parse is caught below and shown as a number error.
                        T.showShort(mContext, mContext.getString(R.string.prompt_use_year_greater_zero));
                    } else if (!TextUtils.isEmpty(etUseLimit.getText().toString().trim()) && Integer.parseInt(etUseLimit.getText().toString().trim()) > 1200) {
                        // The upper limit is inclusive: 1200 passes and 1201 is rejected.
                        T.showShort(mContext, mContext.getString(R.string.prompt_use_year_too_big));
                    } else {
                        // judgRequired returns true when a required order field is missing, and
                        // submission stops there. A barcode is passed only when exactly one asset
                        // is on the order.
                        if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, assetTypeCode, "136cb87e-0b56-44f2-aaa4-2da33653435d", assetList.size() == 1 ? assetList.get(0).getBarcode() : ""))
                            return;
                        // Every asset's barcode is collected in list order and sent as
                        // AssetBarcodes.
                        List<String> barcodes = new ArrayList<>();
                        for (int i = 0; i < assetList.size(); i++) {
                            barcodes.add(assetList.get(i).getBarcode());
                        }
                        // Clearing first drops keys left by an earlier attempt, such as
                        // ignoreUsageCheck from an over-use confirmation.
                        data.clear();
                        data.put("OwnerCompanyCode", ownCompanyCode);
                        data.put("SerialNo", entityChange.getSerialNo());
                        // Dates are sent in seconds: the parsed millisecond value is divided by
                        // 1000, the reverse of the multiplication in setData.
                        data.put("UseDate", DateFormatUtil.getTimeByDateStr(tvChangeDate.getText().toString()) / 1000);
                        data.put("AssetTypeCode", assetTypeCode);
                        data.put("AssetName", etAssetName.getText().toString());
                        data.put("Specs", etSpecs.getText().toString());
                        data.put("SNNo", etSNNum.getText().toString());
                        data.put("MeasureUnit", etMeasureUnit.getText().toString());
                        // An empty purchase date is sent as an empty string, otherwise as a number
                        // of seconds, so the value's JSON type depends on the input.
                        data.put("BuyDate", TextUtils.isEmpty(tvBuyTime.getText()) ? "" : DateFormatUtil.getTimeByDateStr(tvBuyTime.getText().toString()) / 1000);
                        data.put("Provider", etSupplier.getText().toString());
                        data.put("Comment", etChangeExplain.getText().toString());
                        // The operator sent is the signed-in name from preferences, not the order
                        // maker shown in tvOrderMaker.
                        data.put("Operator", SharedPreferencesUtil.getName(mContext));
                        data.put("UseCompanyCode", useCompanyCode);
                        data.put("UseDepartmentCode", useDepartmentCode);
                        data.put("AssetUser", tvUseName.getText().toString());
                        data.put("UserEmployeeNo", userEmployeeNo);
                        data.put("DistrictCode", districtCode);
                        data.put("Address", etAddress.getText().toString());
                        // An empty use year is sent as null, so the key is still present in the
                        // map.
                        data.put("UseYear", TextUtils.isEmpty(etUseLimit.getText()) ? null : Integer.parseInt(etUseLimit.getText().toString()));
                        data.put("Source", sourceID);
                        data.put("SourceName", sourceName);
                        data.put("SupervisorUserName", userName);
                        data.put("AssetSpecsId", standardSpec != null ? standardSpec.getId() : null);
                        data.put("AssetBarcodes", barcodes);
                        // The order's existing media numbers are sent by default; the upload
                        // callbacks below replace them only when a new photo was chosen.
                        data.put("ThumbnailMediaResourceNo", entityChange.getThumbnailMediaResourceNo());
                        data.put("PictureMediaResourceNo", entityChange.getPictureMediaResourceNo());
                        data.put("dataJson", customFields);
                        data.put("assetDataJson", assetCustomFields);
                        // A new local photo must be uploaded before the order is saved, so
                        // submission continues from the upload callback rather than here.
                        if (!TextUtils.isEmpty(compressImageUrl)) {
                            // When isDiffentPackageName is true, the photo goes up as base64
                            // through the private upload; otherwise the file paths go up as the
                            // OSS upload type.
                            if(AppUtils.isDiffentPackageName(mContext,"com.syneren.physicalinventory")) {
                                List<Map<String,Object>> list = new ArrayList<>();
                                List<Long> sizes = new ArrayList<>();
                                Map<String,Object> map1 = new HashMap<>();
                                map1.put("isThumb",false);
                                map1.put("base64",photoBase64);
                                list.add(map1);
                                // Sizes are added in the same order as the list entries, full
                                // image first and thumbnail second, so each size lines up with its
                                // entry.
                                sizes.add(new File(compressImageUrl).length());
                                Map<String,Object> map2 = new HashMap<>();
                                map2.put("isThumb",true);
                                map2.put("base64",thumbPhotoBase64);
                                list.add(map2);
                                sizes.add(new File(thumbCompressImageUrl).length());
                                MediaUtils mediaUtils = new MediaUtils(mContext);
                                mediaUtils.setPrivateCallBack(new MediaUtils.UploadPrivateCloudSuccessCallBack() {
                                    @Override
                                    public void successTo(List<Map<String, Object>> list) {
                                        // Each returned entry carries isThumb and the assigned
                                        // serialNo; thumbnails fill ThumbnailMediaResourceNo and
                                        // full images fill PictureMediaResourceNo.
                                        for(int i=0;i<list.size();i++) {
                                            Map<String,Object> map = list.get(i);
                                            boolean isThumb = (boolean) map.get("isThumb");
                                            String serialNo = map.get("serialNo").toString();
                                            if(isThumb) {
                                                data.put("ThumbnailMediaResourceNo", serialNo);
                                            } else {
                                                data.put("PictureMediaResourceNo", serialNo);
                                            }
                                        }
                                        // Posting through mHandler, which runs on the main looper,
                                        // makes submit() run on the main thread whatever thread
                                        // the upload callback uses.
                                        mHandler.sendEmptyMessage(SUBMIT);
                                    }

                                    @Override
                                    public void errorTo() {
                                        // ERROR is sent on upload failure; handleMessage acts only
                                        // on SUBMIT and SHOW_PIC.
                                        mHandler.sendEmptyMessage(ERROR);
                                    }
                                });
                                mediaUtils.getOSSMessage(MediaResourceType.ASSET_ENTITY_CHANGE_TYPE,MediaUtils.MediaUploadType.PRIVATE,list,sizes);
                            } else {
                                // Same two-entry layout as the branch above, but each entry
                                // carries the local picUrl instead of base64 data.
                                MediaUtils mediaUtils = new MediaUtils(mContext);
                                List<Map<String,Object>> list = new ArrayList<>();
                                List<Long> size = new ArrayList<>();
                                Map<String,Object> map1 = new HashMap<>();
                                map1.put("isThumb",false);
                                map1.put("picUrl",compressImageUrl);
                                list.add(map1);
                                size.add(new File(compressImageUrl).length());
                                Map<String,Object> map2 = new HashMap<>();
                                map2.put("isThumb",true);
                                map2.put("picUrl",thumbCompressImageUrl);
                                list.add(map2);
                                size.add(new File(thumbCompressImageUrl).length());
                                mediaUtils.setCallBack(new MediaUtils.UploadSuccessCallBack() {
                                    @Override
                                    public void successTo(List<Map<String,Object>> list) {
                                        for(int i=0;i<list.size();i++) {
                                            Map<String,Object> map = list.get(i);
                                            boolean isThumb = (boolean) map.get("isThumb");
                                            String serialNo = map.get("serialNo").toString();
                                            if(isThumb) {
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
                                mediaUtils.getOSSMessage(MediaResourceType.ASSET_ENTITY_CHANGE_TYPE, MediaUtils.MediaUploadType.OSS,list,size);
                            }
                        } else {
                            // Without a new photo, the handler submits directly with the existing
                            // media numbers.
                            mHandler.sendEmptyMessage(SUBMIT);
                        }
                    }
                    break;
            }
        } catch (NumberFormatException e) {
            // Any Integer.parseInt failure in the checks or in UseYear lands here and shows the
            // number-error prompt.
            e.printStackTrace();
            T.showShort(mContext, mContext.getString(R.string.prompt_number_error));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Message codes for mHandler. SUBMIT starts the save and SHOW_PIC displays the decoded photo.
     */
    public final int ERROR = -1;
    public final int SHOW_PIC = 1;
    public final int SUBMIT = 0;
    /**
     * Bound to the main looper so callbacks from other threads can drive view updates and the
     * network save.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SUBMIT) {
                submit();
            } else if (msg.what == SHOW_PIC) {
                // SHOW_PIC dismisses the progress dialog before showing the decoded bitmap.
                progress.dismiss();
                imgAssetPhoto.setImageBitmap(bitmap);
            }
        }
    };

    /**
     * Posts the current data map as JSON. Usage-check results stop the flow with a warning or a
     * block. Otherwise it may open the signature screen, then posts refresh events and closes.
     */
    private void submit() {
        String tempUrl = SharedPreferencesUtil.getIsQuickExperience(mContext)?"http://"+ SharedPreferencesUtil.getDemoOpenSererUrl(mContext):"https://"+ SharedPreferencesUtil.getOpenSererUrl(mContext);
        String url=tempUrl+"/v1/Issue/Asset/OtherChange/put" + "?_clienttype=2";
        L.e(url);
        // The map is serialized at call time, so a resubmission after confirmation carries any
        // keys added since.
        L.e(gson.toJson(data));
        OkHttp3ClientManager.postAsyn(mContext,url, gson.toJson(data), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if(!isFinishing()) {
                    progress.dismiss();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse response) {
                L.e(response.toString());
                try {
                    if (success) {
                        // A non-empty usage-check list means the save needs attention. getWarnType
                        // gives the dialog type and calls back with the affected barcodes to mark.
                        if (response.getUsageCheckResult()!=null&&response.getUsageCheckResult().size()>0) {
                            int showType = UsageCheckResultUtils.getWarnType(response.getUsageCheckResult(), new UsageCheckResultUtils.UsageCheckResultsRefreshDetailsCallBack() {
                                @Override
                                public void onRefresh(List<String> barcodes) {
                                        if (assetList != null) {
                                            for (int i = 0; i < assetList.size(); i++) {
                                                ApplyChooseAsset applyChooseAsset = assetList.get(i);
                                                // Compares each asset against every returned
                                                // barcode, for example 3 assets and 2 barcodes make
                                                // 6 comparisons, then flags matches as over-used and
                                                // refreshes the list.
                                                for(int j=0;j<barcodes.size();j++) {
                                                    String barcode = barcodes.get(j);
                                                    if (applyChooseAsset.getBarcode().equals(barcode)) {
                                                        applyChooseAsset.setShowOverUse(true);
                                                    }
                                                }
                                            }
                                            mRvAdapter.notifyDataSetChanged();
                                        }

                                }
                            });
                            // Type 1 is a warning: confirming adds ignoreUsageCheck to the same
                            // map and calls submit() again. Type 2 is a block whose only button
                            // closes the dialog.
                            if(showType==1) {
                                DialogPublic show1 = DialogPublic.showDialog(mContext, mContext.getString(R.string.over_use_warn_text),false);
                                show1.setCancleListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        show1.dismiss();
                                    }
                                });
                                show1.setNegativeListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        data.put("ignoreUsageCheck",true);
                                        submit();
                                        show1.dismiss();
                                    }
                                });
                                show1.show();
                            } else if(showType==2) {
                                DialogPublic show1 = DialogPublic.showDialog(mContext, mContext.getString(R.string.over_use_forbidden_text),true);
                                show1.setNegativeListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        show1.dismiss();
                                    }
                                });
                                show1.show();
                            }
                        } else {if (signatureSetting.getAssetOtherIsSignature() == 1 && response.getSignatureId() != 0 && !TextUtils.isEmpty(response.getSerialNo())) {
                            // The signature screen opens only when signing is configured as 1, the
                            // response has a non-zero signature id, and it carries a serial
                            // number.
                            Intent intent = new Intent(mContext, ManageAssetEntityChangeSignatureActivity.class);
                            intent.putExtra("unSignatureId", response.getSignatureId());
                            intent.putExtra("serialNo", response.getSerialNo());
                            intent.putExtra("billType", SignatureState.BILLTYPE_ENTITY_CHANGE);
                            mContext.startActivity(intent);
                        }
                            // Other screens are told to refresh. The loaded order and a new empty
                            // order are both posted before this activity finishes.
                            EventBus.getDefault().post(new UpdateManageAssetDetail());
                            EventBus.getDefault().post(new UpdateGlobalSearch());
                            EventBus.getDefault().post(entityChange);
                            EventBus.getDefault().post(new EntityChangeAssetOrder());
                            finish();}
                    } else {
                        // A failed save shows the server's status message and keeps the form open.
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Any result other than RESULT_OK is ignored, so cancelling a chooser keeps the current value.
     * Each case maps one request code to the state it updates.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        ArrayList<NewAssetType> assetTypes;
        ArrayList<Source> assetSources;
        ArrayList<NewAddressType> addressTypes;
        switch (requestCode) {
            case 10001:
                ArrayList<NewCompany> companies = (ArrayList<NewCompany>) data.
                        getSerializableExtra("company");
                // A manual company choice sets isHandChange, which later stops an employee pick
                // from overwriting the company.
                isHandChange=true;
                if (companies!=null&&companies.size()>0) {
                    useCompany = companies.get(0);
                   // The department is reset when no company was held before, or when both the id
                   // check and the code check see a different company; a match on either keeps the
                   // department.
                   if((companyId == null && TextUtils.isEmpty(useCompanyCode)) || (companyId != useCompany.getId() && !useCompanyCode.equals(useCompany.getCode()))) {
                       useDepartment = null;
                       useDepId=null;
                       useDepartmentCode ="";
                       tvUseDep.setText("");
                   }
                   companyId = useCompany.getId();
                   useCompanyCode = useCompany.getCode();
                   tvUseCompany.setText(useCompany.getName());
               } else {
                   // An empty chooser result clears the company and, because a department belongs
                   // to it, the department too.
                   useCompany = null;
                   companyId = null;
                   useCompanyCode = "";
                   tvUseCompany.setText("");
                   useDepartment = null;
                   useDepId=null;
                   useDepartmentCode = "";
                   tvUseDep.setText("");
               }
                break;
            case 10002:
                ArrayList<NewDepartment> departments = (ArrayList<NewDepartment>) data.
                        getSerializableExtra("department");
                // A manual department pick sets the same flag as a company pick.
                isHandChange=true;
                if (departments!=null&&departments.size()>0) {
                    useDepartment = departments.get(0);
                    useDepId=useDepartment.getId();
                    useDepartmentCode = useDepartment.getCode();
                    tvUseDep.setText(useDepartment.getName());
                } else {
                    useDepartment = null;
                    useDepId=null;
                    useDepartmentCode = "";
                    tvUseDep.setText("");
                }
                break;
            case 10004:
                assetTypes = (ArrayList<NewAssetType>) data.
                        getSerializableExtra("assetType");
                if (assetTypes!=null&&assetTypes.size()>0) {
                    assetType = assetTypes.get(0);
                    assetTypeId = assetType.getId();
                    assetTypeCode = assetType.getCode();
                    tvCategory.setText(assetType.getName());
                    // Picking a type copies its service life into the use-year field, for example
                    // 5 becomes "5"; a service life of 0 is then cleared by the use-year watcher.
                    etUseLimit.setText(String.valueOf(assetType.getServiceLife()));
                } else {
                    // Clearing the type also empties the use year and removes any property views.
                    assetType = null;
                    assetTypeId = null;
                    assetTypeCode = "";
                    tvCategory.setText("");
                    etUseLimit.setText("");
                    layoutProperty.removeAllViews();
                }
                break;
            case 10005:
                addressTypes = (ArrayList<NewAddressType>) data.
                        getSerializableExtra("addressType");
                if (addressTypes!=null&&addressTypes.size()>0) {
                    addressType = addressTypes.get(0);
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
            case 10006:
                ArrayList<Manager> managers = (ArrayList<Manager>) data.
                        getSerializableExtra("manager");
                if (managers!=null&&managers.size()>0) {
                    manager = managers.get(0);
                    managerId=manager.getId();
                    userName=manager.getUserName();
                    tvManagerName.setText(manager.getName());
                } else {
                    manager = null;
                    managerId = null;
                    userName = "";
                    tvManagerName.setText("");
                }
                break;
            case 10011:
                assetSources = (ArrayList<Source>) data.
                        getSerializableExtra("assetSource");
                if (assetSources!=null&&assetSources.size()>0) {
                    source = assetSources.get(0);
                    sourceID = source.getId();
                    sourceName = source.getSourceName();
                    tvSource.setText(source.getSourceName());
                } else {
                    source = null;
                    sourceID = null;
                    sourceName = "";
                    tvSource.setText("");
                }
                break;
            case 50002://选择使用人
                // Sets the user, then fills company and department from the employee depending on
                // the asset count and whether the user chose them by hand.
                employee = (NewEmployee) data.getSerializableExtra("employee");
                if (employee != null) {
                    tvUseName.setText(employee.getEmployeeName());
                    UserEmployeeId=employee.getId();
                    userEmployeeNo=employee.getEmployeeNo();
                    // With exactly one asset and no manual choice, the employee's company and
                    // department replace the current ones. After a manual choice, the department
                    // is filled only when it is empty and the employee belongs to the chosen
                    // company by id or code.
                    if(assetList.size()==1) {
                        if(!isHandChange) {
                            companyId=employee.getCompanyId();
                            useCompanyCode=employee.getCompanyCode();
                            tvUseCompany.setText(employee.getCompanyName());
                            useCompany=new NewCompany();
                            useCompany.setId(employee.getCompanyId());
                            useCompany.setCode(employee.getCompanyCode());
                            useCompany.setName(employee.getCompanyName());
                            useDepId=employee.getDepartmentId();
                            useDepartmentCode=employee.getDepartmentCode();
                            tvUseDep.setText(employee.getDepartmentName());
                            if((useDepId!=null||!TextUtils.isEmpty(useDepartmentCode))&&!TextUtils.isEmpty(employee.getDepartmentName())) {
                                useDepartment = new NewDepartment();
                                useDepartment.setId(employee.getDepartmentId());
                                useDepartment.setCode(employee.getDepartmentCode());
                                useDepartment.setName(employee.getDepartmentName());
                            }
                        } else {
                            if(companyId==employee.getCompanyId()||(!TextUtils.isEmpty(useCompanyCode)&&useCompanyCode.equals(employee.getCompanyCode()))) {
                                if(TextUtils.isEmpty(tvUseDep.getText())) {
                                    useDepId=employee.getDepartmentId();
                                    useDepartmentCode=employee.getDepartmentCode();
                                    tvUseDep.setText(employee.getDepartmentName());
                                    if((useDepId!=null||!TextUtils.isEmpty(useDepartmentCode))&&!TextUtils.isEmpty(employee.getDepartmentName())) {
                                        useDepartment = new NewDepartment();
                                        useDepartment.setId(employee.getDepartmentId());
                                        useDepartment.setCode(employee.getDepartmentCode());
                                        useDepartment.setName(employee.getDepartmentName());
                                    }
                                }
                            }
                        }
                    } else {
                        // With zero or several assets, the employee's company and department are
                        // copied only when the company is blank. Otherwise the department is
                        // filled only when empty and the company matches.
                        if(TextUtils.isEmpty(tvUseCompany.getText())) {
                            companyId = employee.getCompanyId();
                            useCompanyCode = employee.getCompanyCode();
                            tvUseCompany.setText(employee.getCompanyName());
                            useCompany = new NewCompany();
                            useCompany.setId(employee.getCompanyId());
                            useCompany.setCode(employee.getCompanyCode());
                            useCompany.setName(employee.getCompanyName());
                            useDepId=employee.getDepartmentId();
                            useDepartmentCode=employee.getDepartmentCode();
                            tvUseDep.setText(employee.getDepartmentName());
                            if((useDepId!=null||!TextUtils.isEmpty(useDepartmentCode))&&!TextUtils.isEmpty(employee.getDepartmentName())) {
                                useDepartment = new NewDepartment();
                                useDepartment.setId(employee.getDepartmentId());
                                useDepartment.setCode(employee.getDepartmentCode());
                                useDepartment.setName(employee.getDepartmentName());
                            }
                        } else {
                            if(companyId==employee.getCompanyId()||(!TextUtils.isEmpty(useCompanyCode)&&useCompanyCode.equals(employee.getCompanyCode()))) {
                                if(TextUtils.isEmpty(tvUseDep.getText())) {
                                    useDepId = employee.getDepartmentId();
                                    useDepartmentCode = employee.getDepartmentCode();
                                    tvUseDep.setText(employee.getDepartmentName());
                                    if((useDepId!=null||!TextUtils.isEmpty(useDepartmentCode))&&!TextUtils.isEmpty(employee.getDepartmentName())) {
                                        useDepartment = new NewDepartment();
                                        useDepartment.setId(employee.getDepartmentId());
                                        useDepartment.setCode(employee.getDepartmentCode());
                                        useDepartment.setName(employee.getDepartmentName());
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Clearing the user leaves company and department as they are; employee is
                    // already null from the extra.
                    tvUseName.setText("");
                    UserEmployeeId="";
                    userEmployeeNo="";
                }
                break;
            case 50003:
                // A chosen spec locks category, name, specs and unit to its values and replaces
                // any new photo with the spec's image.
                ArrayList<StandardSpec> standardSpecs = (ArrayList<StandardSpec>) data.getSerializableExtra("StandardSpecs");
                if (standardSpecs != null && standardSpecs.size() > 0) {
                    standardSpec = standardSpecs.get(0);
                    tvStandardSpec.setText(standardSpec.getSpecs());
                    tvCategory.setText(standardSpec.getAssetTypeName());
                    layoutCategory.setEnabled(false);
                    assetTypeId = standardSpec.getAssetTypeId();
                    assetTypeCode = standardSpec.getAssetTypeCode();
                    // The full asset type is read from the local database by the spec's type id,
                    // so it can be passed to later chooser screens; it is null if no row matches.
                    assetType = assetTypeDao.queryBuilder().where
                            (NewAssetTypeDao.Properties.Id.eq(assetTypeId)).build().unique();
                    etAssetName.setText(standardSpec.getAssetName());
                    etAssetName.setEnabled(false);
                    etSpecs.setText(standardSpec.getSpecs());
                    etSpecs.setEnabled(false);
                    etMeasureUnit.setText(standardSpec.getMeasureUnit());
                    etMeasureUnit.setEnabled(false);
                    tvAddPhoto.setVisibility(View.GONE);
                    // The spec image is shown only when both picture and thumbnail paths exist;
                    // otherwise a default picture is shown.
                    if (!TextUtils.isEmpty(standardSpec.getThumbPath()) && !TextUtils.isEmpty(standardSpec.getPicPath())) {
                        ImageLoader.getInstance().displayImage(standardSpec.getPicPath().contains("http") ? standardSpec.getPicPath() : "https://media-host.example" + standardSpec.getPicPath(), imgAssetPhoto, MyApplication.displayImageOptions);
                    } else {
                        imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
                    }
                    imgDelete.setVisibility(View.GONE);
                    layoutCameraPhoto.setEnabled(false);
                    // Clearing the new-photo state means submit skips the upload and sends the
                    // order's existing media numbers.
                    photoBase64 = "";
                    thumbPhotoBase64 = "";
                    compressImageUrl = "";
                    thumbCompressImageUrl="";
                } else {
                    // Removing the spec clears the type and the spec-derived text and re-enables
                    // those inputs and the photo row.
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
                    layoutProperty.removeAllViews();
                    layoutCameraPhoto.setEnabled(true);
                    imgDelete.setVisibility(View.GONE);
                }
                break;
            // Serial text typed on the hand-input screen returns under the code passed to
            // setSNNum.
            case 100:
                etSNNum.setText(data.getStringExtra("ScanBarcode"));
                break;
            case 1:
                // The helper is called twice on the same result, once for the full image and once
                // with true for the thumbnail, giving two local paths.
                compressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 1, data, false);
                thumbCompressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 1, data, true);
                try {
                    // Try-with-resources closes each stream. If the first file cannot be opened,
                    // neither bitmap is decoded, and the exception is only printed.
                    try (FileInputStream in = new FileInputStream(compressImageUrl)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    try (FileInputStream thumbIn = new FileInputStream(thumbCompressImageUrl)) {
                        thumbBitmap = BitmapFactory.decodeStream(thumbIn);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Base64 is prepared only for the private-upload path, matching the check in
                // onClick.
                if (AppUtils.isDiffentPackageName(mContext, "com.syneren.physicalinventory")) {
                    photoBase64 = BitmapUtil.urlToBitmapBase64(bitmap);
                    thumbPhotoBase64 = BitmapUtil.urlToBitmapBase64(thumbBitmap);
                }
                imgDelete.setVisibility(View.VISIBLE);
                // The bitmap is shown through the handler, which also dismisses the progress
                // dialog.
                mHandler.sendEmptyMessage(SHOW_PIC);
                break;
            case 2:
                // Album results follow the same steps as the camera case, passing request code 2
                // to the helper.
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
            case 101:
                String barCode = data.getStringExtra("ScanBarcode");
                // Barcode scans made to add assets arrive under 101 and go to the base class's
                // scanBarcodeCheck.
                scanBarcodeCheck(barCode);
                break;
            case 10024:
                // The custom-field screen returns the whole edited JSON, which replaces the stored
                // string.
                this.customFields = data.getStringExtra("CustomFields");
                break;
            case 10025:
                this.assetCustomFields = data.getStringExtra("CustomFields");
                break;
            case 20001:
                ArrayList<ApplyChooseAsset> chooseds = (ArrayList<ApplyChooseAsset>) data.
                        getSerializableExtra("choosedAssets");
                // The size is taken before merging. The flag passed on is true only when there was
                // exactly one asset and the list grew, for example 1 → 3 gives true, while 0 → 1
                // or 2 → 3 give false.
                int listSize=assetList.size();
                sumList.addAll(chooseds);
                // Merges the chosen assets into sumList, then reads assetList for the count and
                // adapter after removeDuplicate() has run.
                removeDuplicate();
                tvAssetCount.setText(String.valueOf(assetList.size()));
                mRvAdapter.setAssetList(assetList);
                mRvAdapter.notifyDataSetChanged();
                initShowProperty(listSize==1&&assetList.size()>listSize);
                // Keeps the select-all box consistent with the enlarged list.
                if (cbAllChoose != null) {
                    cbAllChoose.setChecked(isAllChoosed());
                }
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

    /**
     * Resumes the action that asked for permission: 100 scans the serial number, 98 opens the
     * album and 99 opens the camera. Only the first grant result is checked, so with camera and
     * phone state requested together, the camera grant decides.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setSNNum(100);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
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

    /**
     * Request code 2 returns to the album case in onActivityResult.
     */
    public void takePhotoForAlbum() {
        camearAndAlbum.openAlbum(mActivity, 2);
    }

    /**
     * Request code 1 returns to the camera case in onActivityResult.
     */
    private void takePhotoForCamera() {
        camearAndAlbum.openCamera(mActivity, 1);
    }


    /**
     * Adds one editable property row. Field type 1 or a value longer than 20 characters uses the
     * _v layout, for example a 21-character value. Edits are written back into the ExtensionField,
     * and the row is tagged with its id.
     */
    private void addPropertyView(ExtensionField extensionField) {
        View view;
        if (extensionField.getFieldType() == 1
                || (extensionField.getValue() != null && extensionField.getValue().length() > 20)) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_property_add_entitychange_v, layoutProperty, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_property_add_entitychange, layoutProperty, false);
        }
        TextView tvFieldName = (TextView) view.findViewById(R.id.tvFieldName);
        EditText editFieldValue = (EditText) view.findViewById(R.id.editFieldValue);
        tvFieldName.setText(extensionField.getName());
        editFieldValue.setHint(mContext.getString(R.string.input));
        editFieldValue.setText(extensionField.getValue());
        editFieldValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // An empty edit stores "" rather than null.
                extensionField.setValue(TextUtils.isEmpty(text) ? "" : text);
            }
        });
        view.setTag(extensionField.getId());
        layoutProperty.addView(view);
    }

    /**
     * With a single asset, copies its values into the header and rebuilds the chooser
     * preselections. Otherwise it clears the header values and selections, but not the photo paths
     * or custom-field JSON.
     */
    private void onlyShowAssetValue(boolean isSingle, ApplyChooseAsset asset) {
        if(isSingle) {
            tvCategory.setText(asset.getAssetTypeName());
            assetTypeId = asset.getAssetTypeId();
            assetTypeCode = asset.getAssetTypeCode();
            etUseLimit.setText(String.valueOf(asset.getServiceLife()));
            // The type is read from the local database by id when the id is non-zero, otherwise by
            // code.
            if ((assetTypeId != 0 || !TextUtils.isEmpty(assetTypeCode)) && !TextUtils.isEmpty(asset.getAssetTypeName())) {
                if (assetTypeId != 0) {
                    assetType = assetTypeDao.queryBuilder().where
                            (NewAssetTypeDao.Properties.Id.eq(assetTypeId)).build().unique();
                } else {
                    if (!TextUtils.isEmpty(assetTypeCode)) {
                        assetType = assetTypeDao.queryBuilder().where
                                (NewAssetTypeDao.Properties.Code.eq(assetTypeCode)).build().unique();
                    }
                }
            }
            etAssetName.setText(asset.getName());
            etSpecs.setText(asset.getSpecs());
            etSNNum.setText(asset.getSn());
            etMeasureUnit.setText(asset.getMeasureUnit());
            // Purchase date is in seconds and is scaled to milliseconds before formatting.
            tvBuyTime.setText(DateFormatUtil.longToString(asset.getPurchasedDate() * 1000, "yyyy-MM-dd"));
            etSupplier.setText(asset.getVendor());
            tvUseCompany.setText(asset.getUseCompanyName());
            companyId = asset.getUseCompanyId();
            useCompanyCode = asset.getUseCompanyCode();
            if ((companyId != null || !TextUtils.isEmpty(useCompanyCode)) && !TextUtils.isEmpty(asset.getUseCompanyName())) {
                useCompany = new NewCompany();
                useCompany.setId(companyId);
                useCompany.setCode(useCompanyCode);
                useCompany.setName(asset.getUseCompanyName());
            }
            tvUseDep.setText(asset.getUseDepartmentName());
            useDepId = asset.getUseDepartmentId();
            useDepartmentCode = asset.getUseDepartmentCode();
            if ((useDepId != null || !TextUtils.isEmpty(useDepartmentCode)) && !TextUtils.isEmpty(asset.getUseDepartmentName())) {
                useDepartment = new NewDepartment();
                useDepartment.setId(useDepId);
                useDepartment.setCode(useDepartmentCode);
                useDepartment.setName(asset.getUseDepartmentName());
            }
            tvUseName.setText(asset.getUser());
            UserEmployeeId = asset.getUserEmployeeId();
            userEmployeeNo = asset.getUserEmployeeNo();
            if (!TextUtils.isEmpty(UserEmployeeId)&& !TextUtils.isEmpty(asset.getUser())) {
                employee = new NewEmployee();
                employee.setId(UserEmployeeId);
                employee.setEmployeeNo(userEmployeeNo);
                employee.setEmployeeName(asset.getUser());
            }
            tvArea.setText(asset.getDistrictName());
            addressTypeId = asset.getDistrictId();
            districtCode = asset.getDistrictCode();
            if ((addressTypeId != null || !TextUtils.isEmpty(districtCode)) && !TextUtils.isEmpty(asset.getDistrictName())) {
                addressType = new NewAddressType();
                addressType.setId(addressTypeId);
                addressType.setName(asset.getDistrictName());
                addressType.setCode(asset.getDistrictCode());
            }
            etAddress.setText(asset.getAddress());
            // The source name is looked up from a fixed local list of ids 1 to 5, for example 3
            // gives the lease string. An unmatched id leaves the name empty and keeps the previous
            // source object.
            List<Source> sources = new ArrayList<Source>();
            sources.add(new Source(1L, getResources().getString(
                    R.string.buy_in)));
            sources.add(new Source(2L, getResources().getString(
                    R.string.self_built)));
            sources.add(new Source(3L, getResources().getString(
                    R.string.lease)));
            sources.add(new Source(4L, getResources().getString(
                    R.string.donate)));
            sources.add(new Source(5L, getResources()
                    .getString(R.string.other)));
            sourceName = "";
            for (int i = 0; i < sources.size(); i++) {
                Source source = sources.get(i);
                if(source.getId()==asset.getSource()) {
                    sourceName = source.getSourceName();
                }
            }
            tvSource.setText(sourceName);
            sourceID = asset.getSource();
            if(!TextUtils.isEmpty(sourceName)) {
                source = new Source();
                source.setId(sourceID);
                source.setSourceName(sourceName);
            }
            etChangeExplain.setText(asset.getComment());
            // A supervisor id of 0 means none. When an id and a name exist, the manager is read
            // from the local database, and userName is updated only if that row is found.
            managerId = asset.getSupervisorId() == 0 ? null : asset.getSupervisorId();
            tvManagerName.setText(asset.getSupervisor());
            if(managerId!=null&&!TextUtils.isEmpty(asset.getSupervisor())) {
                manager = managerDao.queryBuilder().where
                        (ManagerDao.Properties.Id.eq(managerId)).build().unique();
                if(manager!=null) {
                    userName=manager.getUserName();
                }
            }
            Long assetSpecsId = asset.getSpecificationId() == null ? null : asset.getSpecificationId();
            // As in setData, a non-zero spec id locks the spec-derived inputs and the photo row;
            // the spec image is loaded only when both image paths exist.
            if (assetSpecsId != null && assetSpecsId != 0) {
                standardSpec = new StandardSpec();
                standardSpec.setId(assetSpecsId);
                standardSpec.setAssetName(asset.getName());
                standardSpec.setSpecs(asset.getSpecs());
                standardSpec.setAssetTypeId(assetTypeId);
                standardSpec.setAssetTypeCode(assetTypeCode);
                standardSpec.setAssetTypeName(asset.getAssetTypeName());
                standardSpec.setMoney(asset.getAmount());
                tvStandardSpec.setText(standardSpec.getSpecs());
                layoutCategory.setEnabled(false);
                etAssetName.setEnabled(false);
                etSpecs.setEnabled(false);
                etMeasureUnit.setEnabled(false);
                if (!TextUtils.isEmpty(asset.getThumbnailPath()) && !TextUtils.isEmpty
                        (asset.getPicturePath())) {
                    ImageLoader.getInstance().displayImage(asset.
                            getPicturePath().contains("http") ? asset.getPicturePath() :
                            "https://media-host.example" + asset.getPicturePath(), imgAssetPhoto, MyApplication.displayImageOptions);
                }
                layoutCameraPhoto.setEnabled(false);
                imgDelete.setVisibility(View.GONE);
            }
        } else {

            // Clears every selection object and header value so several assets do not appear to
            // share one asset's values; spec-locked inputs and the photo row are re-enabled.
            assetType=null;
            useCompany=null;
            useDepartment=null;
            employee=null;
            addressType=null;
            source=null;
            manager=null;
            tvCategory.setText("");
            assetTypeId=null;
            assetTypeCode="";
            etAssetName.setText("");
            etSpecs.setText("");
            etSNNum.setText("");
            etMeasureUnit.setText("");
            tvBuyTime.setText("");
            etSupplier.setText("");
            tvUseCompany.setText("");
            companyId=null;
            useCompanyCode="";
            tvUseDep.setText("");
            useDepId=null;
            useDepartmentCode="";
            tvUseName.setText("");
            UserEmployeeId="";
            userEmployeeNo="";
            tvArea.setText("");
            addressTypeId=null;
            districtCode="";
            etAddress.setText("");
            etUseLimit.setText("");
            tvSource.setText("");
            sourceID=null;
            sourceName="";
            etChangeExplain.setText("");
            managerId=null;
            userName="";
            tvManagerName.setText("");
            standardSpec=null;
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
     * The header mode follows the current asset count: exactly one asset shows that asset,
     * anything else clears. Property views are removed first and the asset field definitions are
     * reloaded afterwards.
     */
    private void initShowProperty(boolean isSingle) {
        layoutProperty.removeAllViews();
        if (assetList == null||assetList.size()==0) {
            onlyShowAssetValue(false,null);
        } else if (assetList.size() == 1) {
            // A single asset resets the manual-change flag, so the next employee pick may
            // overwrite company and department again.
            isHandChange=false;
            onlyShowAssetValue(true,assetList.get(0));
        } else {
            onlyShowAssetValue(false,null);
        }
        getAssetFields();
    }

    /**
     * After an asset is removed, the header is rebuilt from what remains in the list.
     */
    @Override
    public void onDelete() {
        initShowProperty(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared here and set again in onStart, so deletion callbacks are delivered only while
        // the activity is started.
        setDeleteListener(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_manage_asset_entitychange;
    }

    /**
     * On success the loaded setting replaces the default one and is saved to preferences; on
     * failure the existing object stays.
     */
    @Override
    public void signatureSetting(boolean isSuc, SignatureSetting setting) {
        if (isSuc) {
            this.signatureSetting = setting;
            SharedPreferencesUtil.saveSignature(mContext, signatureSetting);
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

    /**
     * A touch-down outside the focused input closes the keyboard and then takes normal dispatch.
     * Other events go to the window first and fall back to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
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

    /**
     * Dismisses a showing progress dialog so it does not outlive the window, then deletes the
     * local compressed photo files before the base teardown.
     */
    @Override
    protected void onDestroy() {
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
