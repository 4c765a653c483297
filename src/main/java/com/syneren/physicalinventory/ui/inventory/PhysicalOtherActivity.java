/*
 * Records the result of checking one asset in a stock-take and returns the edited asset to the
 * screen that opened it. The form covers the result, location, company, department, user, labels,
 * remark and a photo. onCreate reads the launch extras. initView then builds the header, tabs and
 * listeners, and showDialog fills the form from the asset. Each chooser screen answers through
 * onActivityResult, which updates a shared set of fields: the picked object plus the id and code
 * for each choice. Confirming runs sureOnClick, which uploads a pending photo when online. It then
 * calls save, which updates or inserts the asset in the local database by check state, and
 * onConfirm, which posts EventBus events and finishes. When the inventory enables image
 * comparison, uploadImage sends a new photo at once and asks the server to compare it, and
 * mHandler dismisses the progress dialog for each outcome.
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
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.AppUtils;
import com.fenrofen.baseutils.BitmapUtil;
import com.fenrofen.baseutils.DensityUtils;
import com.fenrofen.baseutils.DialogPhotoShow;
import com.fenrofen.baseutils.FileHelper;
import com.fenrofen.baseutils.GPS;
import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.PhotoUtils;
import com.fenrofen.baseutils.ScreenUtils;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.network.NetUtils;
import com.fenrofen.baseutils.unenableview.InScrollViewViewPager;
import com.fenrofen.flowlayout.FlowLayout;
import com.fenrofen.flowlayout.TagAdapter;
import com.fenrofen.flowlayout.TagFlowLayout;
import com.fenrofen.statusbar.StatusBar;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.AssetsDao;
import com.syneren.physicalinventory.db.CheckTagDao;
import com.syneren.physicalinventory.db.InventoryDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.AiCheckImageResponse;
import com.syneren.physicalinventory.model.Assets;
import com.syneren.physicalinventory.model.AutoCompleteResponse;
import com.syneren.physicalinventory.model.CheckTag;
import com.syneren.physicalinventory.model.Inventory;
import com.syneren.physicalinventory.model.NewAddressType;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.NewEmployee;
import com.syneren.physicalinventory.model.Tag;
import com.syneren.physicalinventory.model.eventbus.CheckToContinueScanBarcode;
import com.syneren.physicalinventory.model.eventbus.UpdateAssetCheckDatas;
import com.syneren.physicalinventory.model.state.CheckType;
import com.syneren.physicalinventory.ui.adapter.assetmanage.CheckViewPagerAdapter;
import com.syneren.physicalinventory.ui.adapter.autocomplete.StringAutoCompleteAdapter;
import com.syneren.physicalinventory.ui.choose.ChooseCheckResultActivity;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
import com.syneren.physicalinventory.ui.inventory.physical.AssetCurrentMessageFragment;
import com.syneren.physicalinventory.ui.inventory.physical.AssetOverViewFragment;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAddressTypeActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseCompanyActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseDepartmentActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseEmployeeOtherActivity;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetDetailH5Activity;
import com.syneren.physicalinventory.ui.setting.LabelManageActivity;
import com.syneren.physicalinventory.util.AssetCheckMediaUtils;
import com.syneren.physicalinventory.util.MediaResourceType;
import com.syneren.physicalinventory.util.MediaUtils;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.weight.pop.PublicPopupWindow;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class PhysicalOtherActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnBack)
    ImageButton btnBack;//返回
    @BindView(R.id.rgAssetCheckDetail)
    LinearLayout rgAssetCheckDetail;
    @BindView(R.id.rbCurrentMessage)
    LinearLayout rbCurrentMessage;
    @BindView(R.id.tvCurrentMessage)
    TextView tvCurrentMessage;
    @BindView(R.id.cbCurrentMessage)
    CheckBox cbCurrentMessage;
    @BindView(R.id.rbAssetOverView)
    LinearLayout rbAssetOverView;
    @BindView(R.id.tvAssetOverView)
    TextView tvAssetOverView;
    @BindView(R.id.cbAssetOverView)
    CheckBox cbAssetOverView;
    @BindView(R.id.myViewPager)
    InScrollViewViewPager myViewPager;
    @BindView(R.id.toolbarLine)
    View viewLine;
    @BindView(R.id.tvAssetName)
    TextView tvAssetName;
    @BindView(R.id.tvAssetBarcode)
    TextView tvAssetBarcode;
    @BindView(R.id.tvAssetSign)
    TextView tvAssetSign;
    @BindView(R.id.tvAssetState)
    TextView tvAssetState;
    @BindView(R.id.tvAssetDetail)
    TextView tvAssetDetail;
    @BindView(R.id.tvNoLabel)
    TextView tvNoLabel;
    @BindView(R.id.flAssetLabels)
    TagFlowLayout flAssetLabels;
    @BindView(R.id.cbSign)
    CheckBox cbSign;
    @BindView(R.id.layoutCheckResult)
    LinearLayout layoutCheckResult;
    @BindView(R.id.tvCheckResult)
    TextView tvCheckResult;
    @BindView(R.id.lineParentCheckResult)
    View lineParentCheckResult;
    @BindView(R.id.layoutParentCheckResult)
    LinearLayout layoutParentCheckResult;
    @BindView(R.id.layoutCameraPhoto)
    LinearLayout layoutCameraPhoto;
    @BindView(R.id.cameraAssetPhoto)
    ImageView cameraAssetPhoto;
    @BindView(R.id.layoutNewAssetUserName)
    LinearLayout layoutNewAssetUserName;
    @BindView(R.id.tvNewAssetUserName)
    TextView tvNewAssetUserName;
    @BindView(R.id.layoutNewAssetUseDep)
    LinearLayout layoutNewAssetUseDep;
    @BindView(R.id.tvNewAssetUseDep)
    TextView tvNewAssetUseDep;
    @BindView(R.id.layoutNewAssetUseCompany)
    LinearLayout layoutNewAssetUseCompany;
    @BindView(R.id.tvNewAssetUseCompany)
    TextView tvNewAssetUseCompany;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.etNewAssetAddress)
    AutoCompleteTextView etNewAssetAddress;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.imgDelete)
    ImageButton imgDelete;
    @BindView(R.id.layoutNewAssetAddressType)
    LinearLayout layoutNewAssetAddressType;
    @BindView(R.id.tvNewAssetAddressType)
    TextView tvNewAssetAddressType;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.txtImageComparison)
    TextView txtImageComparison;

    /**
     * Location source whose callback writes coordinates and an address into static PhotoUtils
     * fields. It is started from onResume through getLocation.
     */
    private GPS gps;
    private PhysicalOtherActivity mActivity;
    private Context mContext;
    private MyProgressDialog progress;
    private SoundPool sp;
    /**
     * Result chosen for the check. Its value is a numeric string compared with the CheckState
     * integer resources. showDialog sets a default, and the 30009 result replaces it or sets it to
     * null. updateExitAsset stores CHECKED when it is null.
     */
    private CheckType checkResult;
    /**
     * Stock-take id from the assetCheckId extra, 0 when absent. Every asset and tag query is
     * scoped by it together with the barcode and the logged-in user id.
     */
    private long checkId;
    private AssetsDao assetsDao;
    private CheckTagDao checkTagDao;
    private InventoryDao inventoryDao;
    /**
     * Inventory row for the asset's check and the current user, loaded in initView. When no row
     * matches it stays null, and the photo requirement, camera-only rule and image comparison are
     * then not applied.
     */
    private Inventory inventory;
    private boolean enableImageComparison;
    /**
     * When true, the labels are taken from the asset that was passed in. Otherwise showDialog
     * loads them from the tag table and attaches them to the asset.
     */
    private boolean isFromCheck;
    /**
     * Inventory method from the CheckMethod extra, defaulting to the manual value resource. Each
     * save method writes it unchanged to the asset.
     */
    private int checkMethod;

    /**
     * Reused for several launches from click handlers. save builds its own local result Intent
     * instead.
     */
    private Intent intent;
    /**
     * The asset being edited, from the oldAsset extra. The form writes into this same object,
     * which is then stored and sent back under the asset extra.
     */
    private Assets oldAssets;
    /**
     * Each chooser keeps three values: the picked object, which is handed back to its chooser as
     * the current selection, plus the id and code that are written to the asset. Codes start as
     * empty strings and ids as null, and clearing a pick restores those values.
     */
    private NewAddressType addressType;
    private String addressTypeCode = "";
    private Long addressTypeId;
    private NewCompany useCompany;
    private String useCompanyCode = "";
    private Long useCompanyId;
    private NewDepartment useDepartment;
    private Long useDepId;
    private String useDepartmentCode = "";
    private String UserEmployeeId = "";
    private String UserEmployeeNo = "";
    private NewEmployee employee;
    /**
     * From the isState extra. When true, showDialog hides the confirm button, so this screen
     * cannot save.
     */
    boolean isState;

    private PhotoUtils.CamearAndAlbum camearAndAlbum;
    /**
     * Path of the full photo, empty when there is none. For a stored asset it may be an http
     * address, which onClick previews through the image loader. thumbCompressImageUrl holds the
     * matching thumbnail path.
     */
    private String compressImageUrl = "";
    private String thumbCompressImageUrl = "";


    /**
     * Pager pages in order: index 0 is the current-message page and index 1 the overview page.
     * These match the tab indexes used by setTablayout.
     */
    private AssetOverViewFragment overViewFragment = new AssetOverViewFragment();
    private AssetCurrentMessageFragment currentMessageFragment = new AssetCurrentMessageFragment();
    private List<Fragment> fragments = new ArrayList<>();


    /**
     * Address suggestions shown by the autocomplete field. Each successful server response
     * replaces the list.
     */
    private List<String> addressDatas = new ArrayList<>();
    private StringAutoCompleteAdapter addressAutoCompleteAdapter;

    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_check_edit);
        ButterKnife.bind(this);
        mActivity = this;
        mContext = this;

        // Clears the cached entities of the shared DAO session, so the queries made by this screen
        // read the stored rows again rather than objects cached earlier.
        MyApplication.getInstance().getDaoSession().clear();
        inventoryDao = MyApplication.getInstance().getDaoSession().getInventoryDao();

        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);

        camearAndAlbum = new PhotoUtils.CamearAndAlbum(mActivity);

        // Pool for up to 5 streams on the music stream. onDestroy releases it.
        sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 100);

        assetsDao = MyApplication.getInstance().getDaoSession().getAssetsDao();
        checkTagDao = MyApplication.getInstance().getDaoSession().getCheckTagDao();

        progress = MyProgressDialog.createDialog(mContext);


        // getIntentData must run first because initView and showDialog both read oldAssets and
        // checkId. showDialog's setText on the address field also fires the watcher added in
        // initView, which starts one suggestion request with the stored address.
        getIntentData();
        initView();
        showDialog();

        // The logged-in user's name goes into a static PhotoUtils field, as do the coordinates and
        // address set by the location callback below.
        PhotoUtils.userName = SharedPreferencesUtil.getName(mContext);

        gps = new GPS(mContext);
        // The callback hands its work to the main looper, so the static PhotoUtils fields are
        // written on the main thread. Each coordinate is formatted with six decimals; for example,
        // 120.5 becomes "120.500000".
        gps.setOnLicationSuccess((doubles, address) -> {
            new Handler(Looper.getMainLooper())
                    .post(() -> {
                        DecimalFormat df = new DecimalFormat("0.000000");
                        PhotoUtils.latitude = df.format(doubles[0]);
                        PhotoUtils.longitude = df.format(doubles[1]);
                        PhotoUtils.fullAddress = address;
                        L.e("定位：\n" + PhotoUtils.latitude + "," + PhotoUtils.longitude + ", " + PhotoUtils.fullAddress);
                    });
        });
    }

    /**
     * Starts location updates, asking for the location permission first if needed.
     */
    public void getLocation() {
        // From API 23, location needs a runtime grant. Without it, an explanation dialog is shown
        // whose button requests the permission with code 106, and onRequestPermissionsResult
        // starts GPS once it is granted. Older versions start at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                DialogRequestPermission.showDialog(this, permissions, v -> {
                    ActivityCompat.requestPermissions(this, permissions, 106);
                });
            } else {
                gps.startLocation();
            }
        } else {
            gps.startLocation();
        }
    }

    /**
     * Reads the launch extras. When they are absent, isState and IsFromCheck default to false,
     * oldAsset to null, assetCheckId to 0, and CheckMethod to the manual integer resource. That
     * last default needs mContext, which onCreate sets before this call.
     */
    private void getIntentData() {
        intent = getIntent();
        isState = intent.getBooleanExtra("isState", false);
        oldAssets = (Assets) intent.getSerializableExtra("oldAsset");
        checkId = intent.getLongExtra("assetCheckId", 0);
        isFromCheck = intent.getBooleanExtra("IsFromCheck", false);
        checkMethod = intent.getIntExtra("CheckMethod", mContext.getResources().getInteger(R.integer.app_manual_value));
    }

    /**
     * Highlights tab 0 or tab 1 in blue and ticks its check box, while resetting the other tab.
     * Any other index changes nothing. onPageSelected calls it, so swipes and tab taps both end up
     * here.
     */
    public void setTablayout(int checkId) {
        switch (checkId) {
            case 0:
                tvCurrentMessage.setTextColor(ContextCompat.getColor(mContext, R.color.blue_color));
                cbCurrentMessage.setChecked(true);
                tvAssetOverView.setTextColor(ContextCompat.getColor(mContext, R.color.main_black_color));
                cbAssetOverView.setChecked(false);
                break;
            case 1:
                tvCurrentMessage.setTextColor(ContextCompat.getColor(mContext, R.color.main_black_color));
                cbCurrentMessage.setChecked(false);
                tvAssetOverView.setTextColor(ContextCompat.getColor(mContext, R.color.blue_color));
                cbAssetOverView.setChecked(true);
                break;
        }
    }


    /**
     * Sets the title and header, wires the label taps, fills the pager, guards the confirm button
     * and attaches address suggestions.
     */
    private void initView() {

        tvTitle.setText(mContext.getString(R.string.asset_check_result));

        tvAssetBarcode.setText(oldAssets.getBarcode());
        tvAssetName.setText(oldAssets.getAssetName());
        // Finds the inventory by the asset's own check id and the logged-in user. unique() gives
        // null when no row matches, which leaves image comparison off and skips the signed badge.
        inventory = inventoryDao.queryBuilder()
                .where(InventoryDao.Properties.Id.eq(oldAssets.getCheckId())
                        , InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                .build().unique();
        if (inventory != null) {
            enableImageComparison = inventory.isEnableImageComparison();
            // The signed badge appears only when the inventory's state flag is true and the asset
            // is marked. An unmarked asset gets an invisible badge that still keeps its space.
            if (inventory.getState()) {
                if (oldAssets.getIsMarked()) {
                    tvAssetSign.setVisibility(View.VISIBLE);
                    tvAssetSign.setText(mContext.getString(R.string.signed));
                    tvAssetSign.setBackground(ContextCompat.getDrawable(mContext, R.drawable.corners_border_white_2dp_bg));
                    tvAssetSign.setTextColor(ContextCompat.getColor(mContext, R.color.main_white_color));
                } else {
                    tvAssetSign.setVisibility(View.INVISIBLE);
                }
            }
        }


        // Real surplus assets get no detail link. For every other state the link is shown, and
        // onClick opens the detail page by barcode.
        if (oldAssets != null && oldAssets.getCheckState() != mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK)) {
            tvAssetDetail.setVisibility(View.VISIBLE);
        } else {
            tvAssetDetail.setVisibility(View.GONE);
        }


        flAssetLabels.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The visible list is rebuilt on every tap so the positions match the adapter.
                // Only tags of type null or 1 are visible, and type 0 marks a removed tag. With
                // three visible tags, positions 0 to 2 open the remove dialog and position 3 opens
                // the label manager with request code 30008.
                List<CheckTag> tags = new ArrayList<>();
                for (CheckTag tag : oldAssets.getTags()) {
                    if (tag.getType() == null || tag.getType() == 1) {
                        tags.add(tag);
                    }
                }
                // The last item is the "add label" entry
                if (position == tags.size()) {
                    intent = new Intent(mContext, LabelManageActivity.class);
                    intent.putExtra("IsFromCheck", true);
                    intent.putExtra("Tags", CheckTagConvertTagUtils.checkTagConvertTag(tags));
                    startActivityForResult(intent, 30008);
                } else {
                    removeCurrentTag(tags.get(position));
                }
                return false;
            }
        });

        // Numeric change states are mapped through the integer resources to a label. Both used
        // values show as in use, and idle, borrowed, scrapped, transferring and repairing each
        // have their own string. A numeric value matching none of them leaves the label visible
        // but empty, while a non-numeric value is shown as it stands.
        if (!TextUtils.isEmpty(oldAssets.getChangeState())) {
            if (!TextUtils.isEmpty(oldAssets.getChangeState())) {
                tvAssetState.setVisibility(View.VISIBLE);
                String statusStr = "";
                if (TextUtils.isDigitsOnly(oldAssets.getChangeState())) {
                    if (Integer.parseInt(oldAssets.getChangeState()) == mContext.getResources().getInteger(R.integer.USED_VALUE) || Integer.parseInt(oldAssets.getChangeState()) == mContext.getResources().getInteger(R.integer.USE_USED_VALUE)) {
                        statusStr = mContext.getResources().getString(R.string.asset_useing);
                    } else if (Integer.parseInt(oldAssets.getChangeState()) == mContext.getResources().getInteger(R.integer.UNUSED_VALUE)) {
                        statusStr = mContext.getResources().getString(R.string.asset_idle);
                    } else if (Integer.parseInt(oldAssets.getChangeState()) == mContext.getResources().getInteger(R.integer.BORROW_VALUE)) {
                        statusStr = mContext.getResources().getString(R.string.asset_borrow);
                    } else if (Integer.parseInt(oldAssets.getChangeState()) == mContext.getResources().getInteger(R.integer.SCRAP_VALUE)) {
                        statusStr = mContext.getResources().getString(R.string.asset_scrap);
                    } else if (Integer.parseInt(oldAssets.getChangeState()) == mContext.getResources().getInteger(R.integer.TRANSFER_VALUE)) {
                        statusStr = mContext.getResources().getString(R.string.asset_transfering);
                    } else if (Integer.parseInt(oldAssets.getChangeState()) == mContext.getResources().getInteger(R.integer.REPAIR_VALUE)) {
                        statusStr = mContext.getResources().getString(R.string.asset_repairing);
                    }
                } else {
                    statusStr = oldAssets.getChangeState();
                }
                tvAssetState.setText(statusStr);
            } else {
                tvAssetState.setVisibility(View.GONE);
            }
        } else {
            tvAssetState.setVisibility(View.GONE);
        }


        // Both fragments get the same bundle with the asset and the check id. The offscreen limit
        // equals the page count, 2, so neither page is destroyed while the other is shown.
        Bundle bundle = new Bundle();
        bundle.putSerializable("asset", oldAssets);
        bundle.putLong("assetCheckId", checkId);
        overViewFragment.setArguments(bundle);
        currentMessageFragment.setArguments(bundle);
        fragments.add(currentMessageFragment);
        fragments.add(overViewFragment);
        CheckViewPagerAdapter adapter = new CheckViewPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        myViewPager.setOffscreenPageLimit(adapter.getCount());
        myViewPager.setAdapter(adapter);
        myViewPager.setCurrentItem(0);
        setTablayout(0);


        rbCurrentMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myViewPager.setCurrentItem(0);
            }
        });
        rbAssetOverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myViewPager.setCurrentItem(1);
            }
        });
        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int checkId) {
                setTablayout(checkId);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Saving is blocked only when all of these hold: the inventory requires a photo, the
        // chosen result is CHECKED, there is no photo path, and the asset is either unchecked or a
        // surplus entry without an assets id. A loss result, or an asset that was already checked,
        // goes on to sureOnClick without a photo.
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inventory != null && inventory.getNeedPhotograph() && checkResult != null && !TextUtils.isEmpty(checkResult.getValue()) && Integer.parseInt(checkResult.getValue()) == mContext.getResources().getInteger(R.integer.CheckState_CHECKED) && TextUtils.isEmpty(compressImageUrl) && oldAssets != null) {
                    if (oldAssets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK) || (oldAssets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK) && oldAssets.getAssetsId() == null)) {
                        T.showShort(mContext, mContext.getString(R.string.please_take_picture_first));
                        return;
                    }
                }
                sureOnClick();
            }
        });


        // Suggestions start after one typed character. The dropdown is the screen width minus 20
        // dp.
        addressAutoCompleteAdapter = new StringAutoCompleteAdapter(mContext);
        addressAutoCompleteAdapter.setDatas(addressDatas);
        etNewAssetAddress.setAdapter(addressAutoCompleteAdapter);
        etNewAssetAddress.setThreshold(1);
        etNewAssetAddress.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20));


        etNewAssetAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a new request with the whole current text, including the
                // setText made by showDialog. Each response that arrives replaces the suggestion
                // list.
                autoCompleteAddress(s.toString());
            }
        });
    }


    private void sureOnClick() {
        if (oldAssets != null) {
            oldAssets.setOrderUnHaveNoRealSurplus(false);
            // The paths are reloaded from the asset because the photo handler and the delete
            // action both write them there. The thumbnail path is not set by showDialog, so this
            // is also where it is picked up for a stored photo.
            compressImageUrl = oldAssets.getAssetPicUrl() == null ? "" : oldAssets.getAssetPicUrl();
            thumbCompressImageUrl = oldAssets.getAssetThumbUrl() == null ? "" : oldAssets.getAssetThumbUrl();
            // Only a photo that is still waiting for upload is sent before saving
            if (TextUtils.isEmpty(compressImageUrl) || oldAssets.getPicUploadStatus() != 1) {
                save();
                return;
            }
            // Offline, the asset is saved at once and keeps upload status 1. Online, the progress
            // dialog stays shown until onConfirm or the ERROR message dismisses it.
            if (NetUtils.isNetworkAvailable(mContext)) {
                progress.show();
                // The package-name check picks the upload path. When it returns true, both images
                // go as base64 to the private-cloud mode; otherwise their file paths go to the OSS
                // mode. In both, entry 0 is the full photo and entry 1 the thumbnail, and
                // fileSizes holds their byte lengths in the same order.
                if (AppUtils.isDiffentPackageName(mContext, "com.syneren.physicalinventory")) {
                    List<Map<String, Object>> maps = new ArrayList<>();
                    List<Long> fileSizes = new ArrayList<>();
                    Map<String, Object> map = new HashMap<>();
                    map.put("isThumb", false);
                    map.put("base64", BitmapUtil.getBase64(compressImageUrl));
                    maps.add(map);
                    fileSizes.add(new File(compressImageUrl).length());

                    Map<String, Object> tMap = new HashMap<>();
                    tMap.put("isThumb", true);
                    tMap.put("base64", BitmapUtil.getBase64(thumbCompressImageUrl));
                    maps.add(tMap);
                    fileSizes.add(new File(thumbCompressImageUrl).length());

                    MediaUtils mediaUtils = new MediaUtils(mContext);
                    mediaUtils.setPrivateCallBack(new MediaUtils.UploadPrivateCloudSuccessCallBack() {
                        @Override
                        public void successTo(List<Map<String, Object>> uploadResult) {
                            for (int i = 0; i < uploadResult.size(); i++) {
                                Map<String, Object> tempMap = uploadResult.get(i);
                                boolean isThumb = (boolean) tempMap.get("isThumb");
                                String serialNo = tempMap.get("serialNo").toString();
                                if (isThumb) {
                                    oldAssets.setThumbnailMediaResourceNo(serialNo);
                                    oldAssets.setPicUploadStatus(0);
                                } else {
                                    oldAssets.setPictureMediaResourceNo(serialNo);
                                }
                            }
                            save();
                        }

                        @Override
                        public void errorTo() {
                            mHandler.sendEmptyMessage(ERROR);
                            save();
                        }
                    });
                    mediaUtils.getOSSMessage(MediaResourceType.ASSET_CHECK_TYPE, MediaUtils.MediaUploadType.PRIVATE, maps, fileSizes);
                } else {
                    MediaUtils mediaUtils = new MediaUtils(mContext);
                    List<Map<String, Object>> maps = new ArrayList<>();
                    List<Long> fileSizes = new ArrayList<>();
                    Map<String, Object> map = new HashMap<>();
                    map.put("isThumb", false);
                    map.put("picUrl", compressImageUrl);
                    maps.add(map);
                    fileSizes.add(new File(compressImageUrl).length());

                    Map<String, Object> tMap = new HashMap<>();
                    tMap.put("isThumb", true);
                    tMap.put("picUrl", thumbCompressImageUrl);
                    maps.add(tMap);
                    fileSizes.add(new File(thumbCompressImageUrl).length());

                    mediaUtils.setCallBack(new MediaUtils.UploadSuccessCallBack() {
                        @Override
                        public void successTo(List<Map<String, Object>> uploadResult) {
                            for (int i = 0; i < uploadResult.size(); i++) {
                                Map<String, Object> tempMap = uploadResult.get(i);
                                boolean isThumb = (boolean) tempMap.get("isThumb");
                                String serialNo = tempMap.get("serialNo").toString();
                                if (isThumb) {
                                    oldAssets.setThumbnailMediaResourceNo(serialNo);
                                    oldAssets.setPicUploadStatus(0);
                                } else {
                                    oldAssets.setPictureMediaResourceNo(serialNo);
                                }
                            }
                            save();
                        }

                        @Override
                        public void errorTo() {
                            mHandler.sendEmptyMessage(ERROR);
                            save();
                        }
                    });
                    mediaUtils.getOSSMessage(MediaResourceType.ASSET_CHECK_TYPE, MediaUtils.MediaUploadType.OSS, maps, fileSizes);
                }
            } else {
                save();
            }
        }
    }

    /**
     * Stores the check result locally and returns the asset to the caller.
     */
    private void save() {
        // Unchecked, loss and already checked assets are all updated in place. The state actually
        // stored comes from checkResult inside updateExitAsset.
        if (oldAssets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK) ||
                oldAssets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_LOSS_CHECK)) {
            Assets newAsset = updateExitAsset();
            Intent intent = new Intent();
            intent.putExtra("asset", newAsset);
            setResult(Activity.RESULT_OK, intent);
            onConfirm();
        } else if (oldAssets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_CHECKED)) {
            Assets newAsset = updateExitAsset();
            Intent intent = new Intent();
            intent.putExtra("asset", newAsset);
            setResult(Activity.RESULT_OK, intent);
            onConfirm();
        } else if (oldAssets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK)) {
            // A surplus asset may or may not already have a row for this barcode, check and user.
            // With none it is inserted. With one it is updated, after first taking the row's
            // assets id when the edited object has no id of its own.
            Assets one = assetsDao.queryBuilder()
                    .where(AssetsDao.Properties.Barcode.eq(oldAssets.getBarcode())
                            , AssetsDao.Properties.CheckId.eq(checkId)
                            , AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                    .unique();
            Assets newAsset;
            if (one == null) {
                newAsset = saveNoRealSurplusAsset();
            } else {
                if (oldAssets.getAssetsId() == null) {
                    oldAssets.setAssetsId(one.getAssetsId());
                }
                newAsset = updateNoRealSurplusAsset();
            }
            // A local Intent carries the result back to the caller, leaving the intent field
            // untouched.
            Intent intent = new Intent();
            intent.putExtra("asset", newAsset);
            setResult(Activity.RESULT_OK, intent);
            onConfirm();

        }
    }

    private void autoCompleteAddress(String keyword) {
        String url;
        // Quick-experience mode uses the demo server over http, and normal mode uses the
        // configured server over https. Both hosts come from preferences.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        // The keyword is appended encoded, and the server is asked for at most 5 addresses.
        url = url + "/v1/Asset/Address/AutoComplete" + "?addressContains=" + Uri.encode(keyword) + "&length=5";
        L.e(url);
        OkHttp3MyResultCallback<AutoCompleteResponse> callback = new OkHttp3MyResultCallback<AutoCompleteResponse>() {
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
            public void onResponse(boolean status, AutoCompleteResponse addressTypeListModelResponse) {
                L.e(addressTypeListModelResponse.toString());
                if (status) {
                    addressDatas = addressTypeListModelResponse.getAddresses();
                    addressAutoCompleteAdapter.setDatas(addressDatas);
                    addressAutoCompleteAdapter.notifyDataSetChanged();
                }
            }
        };
        OkHttp3ClientManager.getAsyn(mContext, url, callback);
    }

    /**
     * Notifies listeners to reload the check data and closes the progress dialog if it is showing.
     * When scan mode is on, it also posts a continue-scan event naming AssetCheckDetailActivity
     * with request code 101, then closes the screen.
     */
    private void onConfirm() {
        EventBus.getDefault().post(new UpdateAssetCheckDatas());
        if (progress.isShowing()) {
            progress.dismiss();
        }
        if (MyApplication.isScanCode) {
            CheckToContinueScanBarcode checkToContinueScanBarcode = new CheckToContinueScanBarcode();
            checkToContinueScanBarcode.setSimpleName(AssetCheckDetailActivity.class.getSimpleName());
            checkToContinueScanBarcode.setRequestCode(101);
            EventBus.getDefault().post(checkToContinueScanBarcode);
        }
        finish();
    }


    /**
     * Updates an asset that already exists in the check.
     *
     * @return the updated asset
     */
    private Assets updateExitAsset() {
        // A null checkResult stores CHECKED; otherwise its value string is parsed, so "2" gives
        // state 2. The check date is stored in whole seconds; for example, 12345678 ms gives
        // "12345".
        oldAssets.setCheckState(checkResult != null ? Integer.parseInt(checkResult.getValue()) : mContext.getResources().getInteger(R.integer.CheckState_CHECKED));
        oldAssets.setIsChange(1);
        oldAssets.setCheckPerson(SharedPreferencesUtil.getName(mContext));
        oldAssets.setCheckDate(String.valueOf(System.currentTimeMillis() / 1000));
        // The visible label texts are stored as names, while the ids and codes come from the
        // picked values. The company label is written to the manage-department field.
        oldAssets.setCheckAddress(etNewAssetAddress.getText().toString());
        oldAssets.setCheckManageDepartment(tvNewAssetUseCompany.getText().toString());
        oldAssets.setCheckUser(tvNewAssetUserName.getText().toString());
        oldAssets.setCheckUseDepartment(tvNewAssetUseDep.getText().toString());
        oldAssets.setComment(etRemark.getText().toString());
        oldAssets.setAssetPicUrl(compressImageUrl);
        oldAssets.setAssetThumbUrl(thumbCompressImageUrl);
        oldAssets.setIsMarked(cbSign.isChecked());
        oldAssets.setCheckAddressType(tvNewAssetAddressType.getText().toString());
        oldAssets.setCheckAddressTypeId(addressTypeId);
        oldAssets.setRevisedDistrictCode(addressTypeCode);

        oldAssets.setCheckUseCompanyId(useCompanyId);
        oldAssets.setRevisedUseCompanyCode(useCompanyCode);
        oldAssets.setCheckUseDepartmentId(useDepId);
        oldAssets.setRevisedUseDepartmentCode(useDepartmentCode);

        oldAssets.setCheckUserEmployeeId(UserEmployeeId);
        oldAssets.setRevisedUserEmployeeNo(UserEmployeeNo);

        oldAssets.setInventoryMethod(checkMethod);
        assetsDao.updateInTx(oldAssets);

        // The stored tags for this check, barcode and user are deleted, and the in-memory list is
        // written back, including type 0 tags, so the table mirrors the list. With an empty or
        // null list nothing is deleted and the stored tags stay as they were.
        if (oldAssets.getTags() != null && oldAssets.getTags().size() > 0) {
            checkTagDao.queryBuilder().where(CheckTagDao.Properties.CheckId.eq(checkId)
                            , CheckTagDao.Properties.Barcode.eq(oldAssets.getBarcode())
                            , CheckTagDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();

            checkTagDao.insertOrReplaceInTx(oldAssets.getTags());
        }

        return oldAssets;
    }


    /**
     * Inserts a surplus asset found during the check.
     *
     * @return the inserted asset
     */
    private Assets saveNoRealSurplusAsset() {
        // Fills a surplus asset for insertion. The owner is the logged-in user, and the state is
        // set to real surplus whatever checkResult holds. Paper and actual amounts are both 1, and
        // the check id is cast to int for the asset field.
        oldAssets.setDownUserId(SharedPreferencesUtil.getUserId(mContext));
        oldAssets.setCheckState(mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK));
        oldAssets.setActualCheckAmount(1);
        oldAssets.setCheckAddressType(tvNewAssetAddressType.getText().toString());
        oldAssets.setCheckAddress(etNewAssetAddress.getText().toString());
        oldAssets.setCheckDate(String.valueOf(System.currentTimeMillis() / 1000));
        oldAssets.setCheckId((int) checkId);
        oldAssets.setCheckPerson(SharedPreferencesUtil.getName(mContext));
        oldAssets.setCheckManageDepartment(tvNewAssetUseCompany.getText().toString());
        oldAssets.setCheckUseDepartment(tvNewAssetUseDep.getText().toString());
        oldAssets.setCheckUserEmployeeId(UserEmployeeId);
        oldAssets.setRevisedUserEmployeeNo(UserEmployeeNo);
        oldAssets.setCheckUser(tvNewAssetUserName.getText().toString());
        oldAssets.setComment(etRemark.getText().toString());
        oldAssets.setPaperAmount(1);
        // Photo paths are stored as empty strings rather than null.
        oldAssets.setAssetPicUrl(compressImageUrl == null ? "" : compressImageUrl);
        oldAssets.setAssetThumbUrl(thumbCompressImageUrl == null ? "" : thumbCompressImageUrl);
        oldAssets.setIsChange(1);
        oldAssets.setIsMarked(cbSign.isChecked());
        oldAssets.setCheckAddressTypeId(addressTypeId);
        oldAssets.setRevisedDistrictCode(addressTypeCode);

        oldAssets.setCheckUseCompanyId(useCompanyId);
        oldAssets.setRevisedUseCompanyCode(useCompanyCode);
        oldAssets.setCheckUseDepartmentId(useDepId);
        oldAssets.setRevisedUseDepartmentCode(useDepartmentCode);
        oldAssets.setInventoryMethod(checkMethod);
        // save calls this only after finding no row for this barcode, check and user, so a new row
        // is added.
        assetsDao.insert(oldAssets);

        // Tags are replaced in the same way as in updateExitAsset.
        if (oldAssets.getTags() != null && oldAssets.getTags().size() > 0) {
            checkTagDao.queryBuilder().where(CheckTagDao.Properties.CheckId.eq(checkId)
                            , CheckTagDao.Properties.Barcode.eq(oldAssets.getBarcode())
                            , CheckTagDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            checkTagDao.insertOrReplaceInTx(oldAssets.getTags());
        }
        return oldAssets;
    }


    /**
     * Updates a surplus asset that was already stored.
     *
     * @return the updated asset
     */
    private Assets updateNoRealSurplusAsset() {
        // Writes the same fields as saveNoRealSurplusAsset, but updates the stored row instead of
        // inserting. save first copies that row's assets id when the edited object has none.
        oldAssets.setDownUserId(SharedPreferencesUtil.getUserId(mContext));
        oldAssets.setCheckState(mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK));
        oldAssets.setActualCheckAmount(1);
        oldAssets.setCheckAddressType(tvNewAssetAddressType.getText().toString());
        oldAssets.setCheckAddress(etNewAssetAddress.getText().toString());
        oldAssets.setCheckDate(String.valueOf(System.currentTimeMillis() / 1000));
        oldAssets.setCheckId((int) checkId);
        oldAssets.setCheckPerson(SharedPreferencesUtil.getName(mContext));
        oldAssets.setCheckManageDepartment(tvNewAssetUseCompany.getText().toString());
        oldAssets.setCheckUseDepartment(tvNewAssetUseDep.getText().toString());
        oldAssets.setCheckUserEmployeeId(UserEmployeeId);
        oldAssets.setRevisedUserEmployeeNo(UserEmployeeNo);
        oldAssets.setCheckUser(tvNewAssetUserName.getText().toString());
        oldAssets.setComment(etRemark.getText().toString());
        oldAssets.setPaperAmount(1);
        oldAssets.setAssetPicUrl(compressImageUrl == null ? "" : compressImageUrl);
        oldAssets.setAssetThumbUrl(thumbCompressImageUrl == null ? "" : thumbCompressImageUrl);
        oldAssets.setIsChange(1);
        oldAssets.setIsMarked(cbSign.isChecked());
        oldAssets.setCheckAddressTypeId(addressTypeId);
        oldAssets.setRevisedDistrictCode(addressTypeCode);

        oldAssets.setCheckUseCompanyId(useCompanyId);
        oldAssets.setRevisedUseCompanyCode(useCompanyCode);
        oldAssets.setCheckUseDepartmentId(useDepId);
        oldAssets.setRevisedUseDepartmentCode(useDepartmentCode);
        oldAssets.setInventoryMethod(checkMethod);
        assetsDao.updateInTx(oldAssets);

        if (oldAssets.getTags() != null && oldAssets.getTags().size() > 0) {
            checkTagDao.queryBuilder().where(CheckTagDao.Properties.CheckId.eq(checkId)
                            , CheckTagDao.Properties.Barcode.eq(oldAssets.getBarcode())
                            , CheckTagDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            checkTagDao.insertOrReplaceInTx(oldAssets.getTags());
        }
        return oldAssets;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request codes match those used by getLocation (106), cameraPhoto (99) and albumPhoto
        // (98). Only the first grant result is checked, which for the camera request is CAMERA. A
        // denial shows a toast and does not start the action.
        switch (requestCode) {
            // location
            case 106:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gps.startLocation();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_location_denied));
                }
                break;
            // camera
            case 99:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhotoForCamera();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_camera_denied));
                }
                break;
            // album
            case 98:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhotoForAlbum();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_album_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }


    /**
     * Wires the address type, company and department choosers, then fills the form from the asset.
     * Each chooser gets the current pick as a one-item list so it can preselect it, and it answers
     * through onActivityResult.
     */
    public void showDialog() {
        if (isState) {
            btnSure.setVisibility(View.GONE);
        }
        layoutNewAssetAddressType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseAddressTypeActivity.class);
                if (addressType != null) {
                    List<NewAddressType> newAddressTypes = new ArrayList<>();
                    newAddressTypes.add(addressType);
                    intent.putExtra("addressType", (Serializable) newAddressTypes);
                }
                startActivityForResult(intent, 10005);
            }
        });
        layoutNewAssetUseCompany.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseCompanyActivity.class);
                if (useCompany != null) {
                    List<NewCompany> newCompany = new ArrayList<>();
                    newCompany.add(useCompany);
                    intent.putExtra("company", (Serializable) newCompany);
                }
                startActivityForResult(intent, 10001);
            }
        });
        layoutNewAssetUseDep.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A department needs a company first. With an empty company label, only a toast is
                // shown; otherwise the chooser gets the company id as a string and the company
                // code.
                if (TextUtils.isEmpty(tvNewAssetUseCompany.getText().toString().trim())) {
                    Toast.makeText(mContext, mContext.getString(R.string.toast_pormpt_select_company), Toast.LENGTH_LONG).show();

                } else {
                    Intent intent = new Intent(mContext, ChooseDepartmentActivity.class);
                    intent.putExtra("companyId", String.valueOf(useCompanyId));
                    intent.putExtra("companyCode", useCompanyCode);
                    if (useDepartment != null) {
                        List<NewDepartment> newDepartments = new ArrayList<>();
                        newDepartments.add(useDepartment);
                        intent.putExtra("department", (Serializable) newDepartments);
                    }
                    startActivityForResult(intent, 10002);
                }
            }
        });

        // Default result by state. Surplus assets hide the result row and default to CHECKED.
        // Unchecked assets default to CHECKED. Checked assets show CHECKED with the row disabled,
        // and loss assets keep the loss result. Any other state hides the row and leaves
        // checkResult with no name or value.
        checkResult = new CheckType();
        if (oldAssets != null) {
            if (oldAssets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK)) {
                lineParentCheckResult.setVisibility(View.GONE);
                layoutParentCheckResult.setVisibility(View.GONE);
                checkResult.setName(getResources().getString(R.string.checked));
                checkResult.setValue(String.valueOf(mContext.getResources().getInteger(R.integer.CheckState_CHECKED)));
                tvCheckResult.setText(getResources().getString(R.string.checked));
            } else {
                lineParentCheckResult.setVisibility(View.VISIBLE);
                layoutParentCheckResult.setVisibility(View.VISIBLE);
                if (oldAssets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK)) {
                    checkResult.setName(getResources().getString(R.string.checked));
                    checkResult.setValue(String.valueOf(mContext.getResources().getInteger(R.integer.CheckState_CHECKED)));
                    tvCheckResult.setText(getResources().getString(R.string.checked));
                } else if (oldAssets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_CHECKED)) {
                    layoutCheckResult.setEnabled(false);
                    checkResult.setName(getResources().getString(R.string.checked));
                    checkResult.setValue(String.valueOf(mContext.getResources().getInteger(R.integer.CheckState_CHECKED)));
                    tvCheckResult.setText(getResources().getString(R.string.checked));
                } else if (oldAssets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_LOSS_CHECK)) {
                    checkResult.setName(getResources().getString(R.string.loss_check));
                    checkResult.setValue(String.valueOf(mContext.getResources().getInteger(R.integer.CheckState_LOSS_CHECK)));
                    tvCheckResult.setText(getResources().getString(R.string.loss_check));
                } else {
                    lineParentCheckResult.setVisibility(View.GONE);
                    layoutParentCheckResult.setVisibility(View.GONE);
                }
            }

            List<CheckTag> checkTags;
            // For a non-check launch, the tags are loaded for this check, barcode and user and
            // attached to the asset. Later label edits and saves then work on that one list.
            if (isFromCheck) {
                checkTags = oldAssets.getTags();
            } else {
                checkTags = checkTagDao.queryBuilder().where(CheckTagDao.Properties.CheckId.eq(checkId)
                                , CheckTagDao.Properties.Barcode.eq(oldAssets.getBarcode())
                                , CheckTagDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                        .build()
                        .list();
                oldAssets.setTags(checkTags);
            }

            ArrayList<CheckTag> tags = new ArrayList<>();
            // Only tags of type null or 1 are displayed. Type 0 tags stay in the list so they are
            // written back with the asset.
            for (CheckTag tag : checkTags) {
                if (tag.getType() == null || tag.getType() == 1)
                    tags.add(tag);
            }
            showTags(tags);

            cbSign.setChecked(oldAssets.getIsMarked());

            String photoPath;
            // An existing photo is displayed, and its path goes into compressImageUrl, which makes
            // tapping preview it instead of taking a new one. The delete button is shown as well.
            if (!TextUtils.isEmpty(oldAssets.getAssetPicUrl())) {
                photoPath = oldAssets.getAssetPicUrl();
                compressImageUrl = photoPath;
                cameraAssetPhoto.setImageBitmap(ImageUtil.decodeFile(photoPath));
                imgDelete.setVisibility(View.VISIBLE);
            }
            UserEmployeeId = oldAssets.getCheckUserEmployeeId();
            UserEmployeeNo = oldAssets.getRevisedUserEmployeeNo();
            useCompanyId = oldAssets.getCheckUseCompanyId();
            // An unchecked asset with no revised company falls back to its original use company
            // id, which is stored as a string; for example, "42" gives 42L.
            if (useCompanyId == null && oldAssets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK)) {
                if (oldAssets != null && !TextUtils.isEmpty(oldAssets.getUseCompanyId())) {
                    useCompanyId = Long.valueOf(oldAssets.getUseCompanyId());
                }
            }
            useCompanyCode = oldAssets.getRevisedUseCompanyCode();
            useDepId = oldAssets.getCheckUseDepartmentId();
            useDepartmentCode = oldAssets.getRevisedUseDepartmentCode();

            tvNewAssetAddressType.setText(oldAssets.getCheckAddressType());
            addressTypeCode = oldAssets.getRevisedDistrictCode();
            addressTypeId = oldAssets.getCheckAddressTypeId();
            // The address type, employee and department preselection objects are built only when a
            // name exists and an id or code is known. This way a chooser is never handed a
            // nameless entry.
            if ((addressTypeId != null
                    || !TextUtils.isEmpty(oldAssets.getRevisedDistrictCode()))
                    && !TextUtils.isEmpty(oldAssets.getCheckAddressType())) {
                addressType = new NewAddressType();
                addressType.setId(addressTypeId);
                addressType.setCode(oldAssets.getRevisedDistrictCode());
                addressType.setName(oldAssets.getCheckAddressType());
            }

            etNewAssetAddress.setText(oldAssets.getCheckAddress());
            // The company label shows the revised name if one was saved. Otherwise, for an
            // unchecked asset that has a use company, it shows the original manage department.
            if (TextUtils.isEmpty(oldAssets.getCheckManageDepartment())) {
                if (!TextUtils.isEmpty(oldAssets.getUseCompanyId()) && oldAssets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK)) {
                    tvNewAssetUseCompany.setText(oldAssets.getManageDepartment());
                }
            } else {
                tvNewAssetUseCompany.setText(oldAssets.getCheckManageDepartment());
            }
            // The preselected company uses the revised values when a revised name exists.
            // Otherwise it uses the original use company id and manage department, and it stays
            // null if neither is present.
            if (!TextUtils.isEmpty(oldAssets.getCheckManageDepartment())) {
                useCompany = new NewCompany();
                if (oldAssets.getCheckUseCompanyId() != null) {
                    useCompany.setId(oldAssets.getCheckUseCompanyId());
                }
                useCompany.setCode(oldAssets.getRevisedUseCompanyCode());
                useCompany.setName(oldAssets.getCheckManageDepartment());
            } else {
                if (!TextUtils.isEmpty(oldAssets.getUseCompanyId())) {
                    useCompany = new NewCompany();
                    useCompany.setId(Long.valueOf(oldAssets.getUseCompanyId()));
                    useCompany.setName(oldAssets.getManageDepartment());
                }
            }

            tvNewAssetUserName.setText(oldAssets.getCheckUser());
            if ((!TextUtils.isEmpty(UserEmployeeId) || !TextUtils.isEmpty(UserEmployeeNo))
                    && !TextUtils.isEmpty(oldAssets.getCheckUser())) {
                employee = new NewEmployee();
                employee.setId(UserEmployeeId);
                employee.setEmployeeNo(UserEmployeeNo);
                employee.setEmployeeName(oldAssets.getCheckUser());
            }
            tvNewAssetUseDep.setText(oldAssets.getCheckUseDepartment());
            if ((useDepId != null || !TextUtils.isEmpty(oldAssets.getRevisedUseDepartmentCode())) && !TextUtils.isEmpty(oldAssets.getCheckUseDepartment())) {
                useDepartment = new NewDepartment();
                useDepartment.setId(useDepId);
                useDepartment.setCode(oldAssets.getRevisedUseDepartmentCode());
                useDepartment.setName(oldAssets.getCheckUseDepartment());
            }

            etRemark.setText(oldAssets.getComment());

        }
    }

    public void InitSound(Context context, SoundPool sp) {
        final AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float streamVolume = 0;
        streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        Map<Integer, Integer> soundMap = new HashMap<Integer, Integer>();
        soundMap.put(1, sp.load(context, R.raw.beep, 1));
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        sp.play(soundMap.get(1), streamVolumeMax, streamVolumeMax,
                1, 0, 1.0f);
    }

    /**
     * The camera returns with request code 1 and the album with code 2, and onActivityResult reads
     * both the full image and the thumbnail from each.
     */
    private void takePhotoForCamera() {
        camearAndAlbum.openCamera(mActivity, 1);
    }

    private void takePhotoForAlbum() {
        camearAndAlbum.openAlbum(mActivity, 2);
    }

    /**
     * Message codes for mHandler. Every one except SHOW_PIC only dismisses the progress dialog.
     */
    public static final int AI_CHECK_IMAGE_SUCCESS = 5;
    public static final int AI_CHECK_IMAGE_ERROR = 6;
    public static final int NEXT = 1;
    public static final int ERROR = 2;
    public static final int SHOW_PIC = 3;
    public static final int AI_CHECK_IMAGE_FAULT = 4;
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the main looper after a photo result. It shows the new image, reveals the
            // delete button, and marks the asset's photo as pending upload with status 1, which
            // sureOnClick checks.
            if (msg.what == SHOW_PIC) {
                if (!TextUtils.isEmpty(compressImageUrl)) {
                    cameraAssetPhoto.setImageBitmap(ImageUtil.decodeFile(compressImageUrl));
                    imgDelete.setVisibility(View.VISIBLE);
                }
                if (oldAssets != null) {
                    oldAssets.setAssetPicUrl(compressImageUrl);
                    oldAssets.setAssetThumbUrl(thumbCompressImageUrl);
                    oldAssets.setPicUploadStatus(1);
                }
            } else if (msg.what == ERROR) {
                progress.dismiss();
            } else if (msg.what == AI_CHECK_IMAGE_FAULT) {
                progress.dismiss();
            } else if (msg.what == AI_CHECK_IMAGE_SUCCESS) {
                progress.dismiss();
            } else if (msg.what == AI_CHECK_IMAGE_ERROR) {
                progress.dismiss();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed return changes nothing. Each case reads its own extra, and an
        // exception inside a case is only printed, leaving earlier values as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // camera
            case 1:
                try {
                    // The same result is read twice: the false flag gives the full image path and
                    // the true flag the thumbnail path.
                    compressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 1, data, false);
                    thumbCompressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 1, data, true);
                    mHandler.sendEmptyMessage(SHOW_PIC);
                    // SHOW_PIC is only queued and runs after this method returns. The asset's
                    // paths and pending status are therefore set here directly, before uploadImage
                    // reads them.
                    if (enableImageComparison && oldAssets != null) {
                        oldAssets.setAssetPicUrl(compressImageUrl);
                        oldAssets.setAssetThumbUrl(thumbCompressImageUrl);
                        oldAssets.setPicUploadStatus(1);
                        uploadImage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // album
            case 2:
                try {
                    compressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 2, data, false);
                    thumbCompressImageUrl = camearAndAlbum.onActivityForResult(mActivity, 2, data, true);
                    mHandler.sendEmptyMessage(SHOW_PIC);
                    if (enableImageComparison && oldAssets != null) {
                        oldAssets.setAssetPicUrl(compressImageUrl);
                        oldAssets.setAssetThumbUrl(thumbCompressImageUrl);
                        oldAssets.setPicUploadStatus(1);
                        uploadImage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // address type
            case 10005:
                try {
                    // A missing or empty list clears the address type: the object and id become
                    // null, and the code and label become empty.
                    ArrayList<NewAddressType> addressList = (ArrayList<NewAddressType>) data.getSerializableExtra("addressType");
                    if (addressList != null && addressList.size() > 0) {
                        addressType = addressList.get(0);
                        addressTypeId = addressType.getId();
                        addressTypeCode = addressType.getCode();
                        tvNewAssetAddressType.setText(addressType.getName());
                    } else {
                        addressType = null;
                        addressTypeId = null;
                        addressTypeCode = "";
                        tvNewAssetAddressType.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // company
            case 10001:
                try {
                    ArrayList<NewCompany> companyList = (ArrayList<NewCompany>) data.getSerializableExtra("company");
                    if (companyList != null && companyList.size() > 0) {
                        useCompany = companyList.get(0);
                        // Picking a different company clears the chosen department, while picking
                        // the same id again keeps it. For example, 7 then 7 keeps it, 7 then 9
                        // clears it, and a first pick with no previous company id also clears it.
                        if (useCompanyId == null || useCompanyId.longValue() != useCompany.getId()) {
                            useDepartment = null;
                            useDepId = null;
                            useDepartmentCode = "";
                            tvNewAssetUseDep.setText("");
                        }
                        useCompanyId = useCompany.getId();
                        useCompanyCode = useCompany.getCode();
                        tvNewAssetUseCompany.setText(useCompany.getName());
                    } else {
                        // Clearing the company clears the department too, because the department
                        // chooser needs a company.
                        useCompany = null;
                        useCompanyId = null;
                        useCompanyCode = "";
                        tvNewAssetUseCompany.setText("");
                        useDepartment = null;
                        useDepId = null;
                        useDepartmentCode = "";
                        tvNewAssetUseDep.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // department
            case 10002:
                try {
                    ArrayList<NewDepartment> depList = (ArrayList<NewDepartment>) data.getSerializableExtra("department");
                    if (depList != null && depList.size() > 0) {
                        useDepartment = depList.get(0);
                        useDepId = useDepartment.getId();
                        useDepartmentCode = useDepartment.getCode();
                        tvNewAssetUseDep.setText(useDepartment.getName());
                    } else {
                        useDepartment = null;
                        useDepId = null;
                        useDepartmentCode = "";
                        tvNewAssetUseDep.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // employee
            case 50002:
                try {
                    employee = (NewEmployee) data.getSerializableExtra("employee");
                    if (employee != null) {
                        tvNewAssetUserName.setText(employee.getEmployeeName());
                        UserEmployeeId = employee.getId();
                        UserEmployeeNo = employee.getEmployeeNo();
                        // The employee's company and department fill the form only where it is
                        // empty. With no company label, both are copied from the employee. With a
                        // company but no department, only the department is copied. Otherwise only
                        // the user fields change.
                        if (TextUtils.isEmpty(tvNewAssetUseCompany.getText())) {
                            useCompanyId = employee.getCompanyId();
                            useCompanyCode = employee.getCompanyCode();
                            tvNewAssetUseCompany.setText(employee.getCompanyName());
                            useCompany = new NewCompany();
                            useCompany.setId(employee.getCompanyId());
                            useCompany.setCode(employee.getCompanyCode());
                            useCompany.setName(employee.getCompanyName());

                            useDepId = employee.getDepartmentId();
                            useDepartmentCode = employee.getDepartmentCode();
                            tvNewAssetUseDep.setText(employee.getDepartmentName());
                            // By operator precedence this reads as (no id and no code) or no name.
                            // In that case no department object is built; otherwise one is made so
                            // the department chooser can preselect it.
                            if (useDepId == null && TextUtils.isEmpty(employee.getDepartmentCode())
                                    || TextUtils.isEmpty(employee.getDepartmentName())) {

                            } else {
                                useDepartment = new NewDepartment();
                                useDepartment.setId(employee.getDepartmentId());
                                useDepartment.setCode(employee.getDepartmentCode());
                                useDepartment.setName(employee.getDepartmentName());
                            }
                        } else if (TextUtils.isEmpty(tvNewAssetUseDep.getText())) {
                            useDepId = employee.getDepartmentId();
                            useDepartmentCode = employee.getDepartmentCode();
                            tvNewAssetUseDep.setText(employee.getDepartmentName());
                            if (useDepId == null && TextUtils.isEmpty(employee.getDepartmentCode())
                                    || TextUtils.isEmpty(employee.getDepartmentName())) {

                            } else {
                                useDepartment = new NewDepartment();
                                useDepartment.setId(employee.getDepartmentId());
                                useDepartment.setCode(employee.getDepartmentCode());
                                useDepartment.setName(employee.getDepartmentName());
                            }
                        }

                    } else {
                        // A null employee clears only the user fields, leaving the company and
                        // department as they were.
                        tvNewAssetUserName.setText("");
                        UserEmployeeId = "";
                        UserEmployeeNo = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // labels
            case 30008:
                try {
                    // The label manager returns tags of type 1 to keep or add and type 0 to
                    // remove. Tags of any other type are ignored.
                    ArrayList<Tag> tags = (ArrayList<Tag>) data.getSerializableExtra("Tags");
                    if (tags != null && tags.size() > 0) {
                        List<Tag> addTags = new ArrayList<>();
                        List<Tag> removeTags = new ArrayList<>();
                        for (Tag tag : tags) {
                            if (tag.getType() != null && tag.getType() == 1) {
                                addTags.add(tag);
                            } else if (tag.getType() != null && tag.getType() == 0) {
                                removeTags.add(tag);
                            }
                        }

                        // Existing tags whose names match an added tag are taken out and added
                        // again from the returned data, so each name appears once. Tags named for
                        // removal stay in the list with type 0. For example, stored A and B with
                        // returned A(1), C(1) and B(0) give the list B(0), A, C.
                        List<CheckTag> checkTags = new ArrayList<>();
                        for (CheckTag checkTag : oldAssets.getTags()) {
                            for (Tag tag : addTags) {
                                if (tag.getName().equals(checkTag.getName())) {
                                    checkTags.add(checkTag);
                                }
                            }
                        }

                        for (CheckTag checkTag : oldAssets.getTags()) {
                            for (Tag tag : removeTags) {
                                if (tag.getName().equals(checkTag.getName())) {
                                    checkTag.setType(0);
                                }
                            }
                        }

                        oldAssets.getTags().removeAll(checkTags);

                        oldAssets.getTags().addAll(CheckTagConvertTagUtils.tagConvertCheckTag(addTags, checkId, oldAssets.getBarcode(), SharedPreferencesUtil.getUserId(mContext)));
                    } else {

                        // An empty result marks every tag as removed, keeping them in the list so
                        // the save step writes type 0 back.
                        for (CheckTag tag : oldAssets.getTags()) {
                            tag.setType(0);
                        }
                    }
                    // Only tags of type null or 1 are redrawn, the same filter the label taps use.
                    ArrayList<CheckTag> shownTags = new ArrayList<>();
                    for (CheckTag tag : oldAssets.getTags()) {
                        if (tag.getType() == null || tag.getType() == 1)
                            shownTags.add(tag);
                    }
                    showTags(shownTags);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // check result
            case 30009:
                try {
                    // An empty result clears checkResult, and updateExitAsset then stores CHECKED.
                    ArrayList<CheckType> datas = (ArrayList<CheckType>) data.getSerializableExtra("checkType");
                    if (datas != null && datas.size() > 0) {
                        checkResult = datas.get(0);
                        tvCheckResult.setText(checkResult.getName());
                    } else {
                        checkResult = null;
                        tvCheckResult.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Asks for confirmation, and the dialog's negative button performs the unbind. The given tag
     * and every asset tag with the same name are set to type 0, then the label list is redrawn
     * without them.
     */
    private void removeCurrentTag(CheckTag checkTags) {
        DialogPublic dialog = DialogPublic.showDialog(mContext, mContext.getString(R.string.unbind_tag), false);
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkTags.setType(0);

                for (CheckTag check : oldAssets.getTags()) {
                    if (check.getName().equals(checkTags.getName())) {
                        check.setType(0);
                    }
                }

                ArrayList<CheckTag> tags = new ArrayList<>();
                for (CheckTag tag : oldAssets.getTags()) {
                    if (tag.getType() == null || tag.getType() == 1)
                        tags.add(tag);
                }
                showTags(tags);
            }
        });
        dialog.show();
    }

    private void showTags(ArrayList<CheckTag> t) {
        // A new adapter is built on each call. setShowAddTag(true) makes it ask for one view past
        // the end of the list, which becomes the add-label cell.
        TagAdapter<CheckTag> tagAdapter = new TagAdapter<CheckTag>(t) {
            @Override
            public View getView(FlowLayout parent, int position, CheckTag checkTag) {
                View view;
                // A position at or past the list size is the add cell, which uses its own layout
                // and text.
                if (t == null || position >= t.size()) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_add_asset_label_flow_other, flAssetLabels, false);
                    TextView tvFlowAssetCheckUsedMessage = (TextView) view.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                    tvFlowAssetCheckUsedMessage.setText(mContext.getString(R.string.add_label));
                } else {
                    String v = checkTag.getName();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_asset_label_manage_flow, flAssetLabels, false);
                    ImageView imgDel = (ImageView) view.findViewById(R.id.imgDel);
                    imgDel.setVisibility(View.VISIBLE);
                    Drawable drawable = imgDel.getDrawable();
                    // A color without a # gets one added and saved back into the tag, so "FF0000"
                    // becomes "#FF0000" before Color.parseColor reads it. The foreground color
                    // tints both the delete icon and the text.
                    if (!TextUtils.isEmpty(checkTag.getForeColor())) {
                        if (!checkTag.getForeColor().contains("#")) {
                            checkTag.setForeColor("#" + checkTag.getForeColor());
                        }
                        drawable.setTint(Color.parseColor(checkTag.getForeColor()));
                    }
                    imgDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            removeCurrentTag(checkTag);
                        }
                    });
                    LinearLayout parentLayout = (LinearLayout) view.findViewById(R.id.parentLayout);
                    TextView tvFlowAssetCheckUsedMessage = (TextView) view.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                    // The cell's background is cast to a GradientDrawable and tinted with the
                    // tag's background color when one is set.
                    GradientDrawable background = (GradientDrawable) parentLayout.getBackground();
                    if (!TextUtils.isEmpty(checkTag.getBackgroundColor())) {
                        if (!checkTag.getBackgroundColor().contains("#")) {
                            checkTag.setBackgroundColor("#" + checkTag.getBackgroundColor());
                        }
                        background.setTint(Color.parseColor(checkTag.getBackgroundColor()));
                    }
                    if (!TextUtils.isEmpty(checkTag.getForeColor())) {
                        if (!checkTag.getForeColor().contains("#")) {
                            checkTag.setForeColor("#" + checkTag.getForeColor());
                        }
                        tvFlowAssetCheckUsedMessage.setTextColor(Color.parseColor(checkTag.getForeColor()));
                    }
                    tvFlowAssetCheckUsedMessage.setText(v);
                }
                return view;
            }
        };
        // Whether or not any tags exist, the label list stays visible so the add cell can be
        // reached.
        tagAdapter.setShowAddTag(true);
        flAssetLabels.setAdapter(tagAdapter);
        if (t != null && t.size() > 0) {
            flAssetLabels.setVisibility(View.VISIBLE);
            tvNoLabel.setVisibility(View.GONE);
        } else {
            flAssetLabels.setVisibility(View.VISIBLE);
            tvNoLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press, not an auto-repeat, clears the photo paths and turns scan mode off.
        // The base class then handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            compressImageUrl = "";
            thumbCompressImageUrl = "";
            MyApplication.isScanCode = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @OnClick({R.id.layoutCheckResult, R.id.layoutCameraPhoto, R.id.layoutNewAssetUserName, R.id.flAssetLabels, R.id.tvAddLabel, R.id.btnBack, R.id.tvAssetDetail, R.id.imgDelete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                // Leaving through the back button also turns scan mode off, so no continue-scan
                // event is posted for this screen.
                MyApplication.isScanCode = false;
                finish();
                break;
            case R.id.tvAssetDetail:
                intent = new Intent(mContext, ManageAssetDetailH5Activity.class);
                intent.putExtra("assetBarcode", oldAssets.getBarcode());
                mContext.startActivity(intent);
                break;
            case R.id.flAssetLabels:
            case R.id.tvAddLabel:
                // Both the label area and its add text open the label manager with the visible
                // tags, as the add cell does, and the answer comes back under code 30008.
                List<CheckTag> tags = new ArrayList<>();
                for (CheckTag tag : oldAssets.getTags()) {
                    if (tag.getType() == null || tag.getType() == 1)
                        tags.add(tag);
                }
                intent = new Intent(mContext, LabelManageActivity.class);
                intent.putExtra("IsFromCheck", true);
                intent.putExtra("Tags", CheckTagConvertTagUtils.checkTagConvertTag(tags));
                startActivityForResult(intent, 30008);
                break;
            case R.id.layoutCheckResult:
                // The result chooser receives the current result as a one-item list and answers
                // under code 30009.
                intent = new Intent(mContext, ChooseCheckResultActivity.class);
                if (checkResult != null) {
                    List<CheckType> list = new ArrayList<>();
                    list.add(checkResult);
                    intent.putExtra("checkType", (Serializable) list);
                }
                startActivityForResult(intent, 30009);
                break;
            case R.id.layoutCameraPhoto:
                // With a photo, a tap previews it: an http address goes to the image loader, and a
                // local path is decoded into a full-size dialog. Without a photo, the inventory
                // may force the camera; otherwise a popup offers camera or album.
                if (!TextUtils.isEmpty(compressImageUrl)) {
                    if (compressImageUrl.contains("http")) {
                        ImageUtil.loadImage(compressImageUrl, progress, MyApplication.displayImageOptions, mContext);
                    } else {
                        try (FileInputStream inputStream = new FileInputStream(compressImageUrl)) {
                            Bitmap sendBitmap = BitmapFactory.decodeStream(inputStream);
                            DialogPhotoShow dialogPhotoShow = DialogPhotoShow.createBigPhoto(mContext, sendBitmap);
                            dialogPhotoShow.show();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (inventory != null && inventory.getPhotoFromCameraOnly()) {
                        cameraPhoto();
                    } else {
                        final PublicPopupWindow popupWindow = new PublicPopupWindow(mActivity);

                        popupWindow.setCameraListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                                cameraPhoto();
                            }
                        });
                        popupWindow.setAlbumListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                                albumPhoto();
                            }
                        });
                        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    }
                }

                break;
            case R.id.layoutNewAssetUserName:
                // The employee chooser gets the current company, department and employee, each
                // only when set, and answers under code 50002.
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
            case R.id.imgDelete:
                // The dialog's negative button confirms the deletion. It restores the placeholder
                // image, deletes both local files while ignoring any failure, and clears the
                // paths, media serials and pending status on the asset, so confirming uploads
                // nothing.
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
                        if (oldAssets != null) {
                            oldAssets.setAssetPicUrl(compressImageUrl);
                            oldAssets.setAssetThumbUrl(thumbCompressImageUrl);
                            oldAssets.setPictureMediaResourceNo("");
                            oldAssets.setThumbnailMediaResourceNo("");
                            oldAssets.setPicUploadStatus(0);
                        }
                        imgDelete.setVisibility(View.GONE);
                        dialogPublic.dismiss();
                    }
                });
                dialogPublic.show();
                break;
        }
    }

    private void albumPhoto() {
        // From API 23, reading the album needs READ_EXTERNAL_STORAGE. Without it, an explanation
        // dialog requests the permission with code 98, and onRequestPermissionsResult opens the
        // album once it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE};

                DialogRequestPermission.showDialog(mContext, permissions, v -> {
                    ActivityCompat.requestPermissions(mActivity, permissions, 98);
                });
            } else {
                takePhotoForAlbum();
            }
        } else {
            takePhotoForAlbum();
        }
    }

    private void cameraPhoto() {
        // Only CAMERA is checked, but the request also asks for phone state. Code 99 resumes
        // through onRequestPermissionsResult, which opens the camera when the first grant
        // succeeds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_PHONE_STATE};
                DialogRequestPermission.showDialog(mContext, permissions, v -> {
                    ActivityCompat.requestPermissions(mActivity, permissions, 99);
                });
            } else {
                takePhotoForCamera();
            }
        } else {
            takePhotoForCamera();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location is started, or its permission requested, each time the screen resumes.
        getLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the SoundPool created in onCreate.
        sp.release();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hide the soft keyboard when touching outside the focused input
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and then to onTouchEvent, the same order the base
        // Activity uses.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    // Uploads the new photo to OSS, then asks the server to compare the image
    private void uploadImage() {
        if (AppUtils.isDiffentPackageName(mContext, "com.syneren.physicalinventory")) {
        } else {
            // The upload and comparison run only when the package check returns false. Each map
            // also carries the barcode, check id and owner so the callback can find the stored
            // row. The thumbnail entry falls back to the full photo when no thumbnail path exists.
            progress.show();
            List<Map<String, Object>> maps = new ArrayList<>();
            List<Long> fileSizes = new ArrayList<>();
            Map<String, Object> mapForOSS = new HashMap<>();
            mapForOSS.put("isThumb", false);
            mapForOSS.put("picUrl", oldAssets.getAssetPicUrl());
            mapForOSS.put("AssetBarcode", oldAssets.getBarcode());
            mapForOSS.put("CheckId", oldAssets.getCheckId());
            mapForOSS.put("DownUserId", oldAssets.getDownUserId());
            maps.add(mapForOSS);
            fileSizes.add(new File(oldAssets.getAssetPicUrl()).length());

            Map<String, Object> tMap = new HashMap<>();
            tMap.put("isThumb", true);
            tMap.put("picUrl", !TextUtils.isEmpty(oldAssets.getAssetThumbUrl()) ? oldAssets.getAssetThumbUrl() : oldAssets.getAssetPicUrl());
            tMap.put("AssetBarcode", oldAssets.getBarcode());
            tMap.put("CheckId", oldAssets.getCheckId());
            tMap.put("DownUserId", oldAssets.getDownUserId());
            maps.add(tMap);
            fileSizes.add(new File(!TextUtils.isEmpty(oldAssets.getAssetThumbUrl()) ? oldAssets.getAssetThumbUrl() : oldAssets.getAssetPicUrl()).length());

            if (maps.size() > 0) {
                AssetCheckMediaUtils assetCheckMediaUtils = new AssetCheckMediaUtils(mContext);
                assetCheckMediaUtils.setCallBack(new AssetCheckMediaUtils.UploadSuccessCallBack() {
                    @Override
                    public void successTo(List<Map<String, Object>> uploadResult) {
                        // For each result, the stored row for the barcode, this check and the user
                        // is loaded, and the object key and serial are written to both that row
                        // and the edited asset. Once both serials are present, the pending status
                        // is reset to 0. With no stored row, nothing is written and no comparison
                        // is requested.
                        Assets asset = null;
                        for (int i = 0; i < uploadResult.size(); i++) {
                            Map<String, Object> tempMap = uploadResult.get(i);
                            boolean isThumb = (boolean) tempMap.get("isThumb");
                            String serialNo = tempMap.get("serialNo").toString();
                            String objectKey = tempMap.get("objectKey").toString();
                            String AssetBarcode = tempMap.get("AssetBarcode").toString();
                            if (!TextUtils.isEmpty(AssetBarcode)) {
                                asset = assetsDao.queryBuilder()
                                        .where(AssetsDao.Properties.Barcode.eq(AssetBarcode)
                                                , AssetsDao.Properties.CheckId.eq(checkId)
                                                , AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                                        .build()
                                        .unique();
                                if (asset != null) {
                                    if (isThumb) {
                                        asset.setAssetThumbPath(objectKey);
                                        asset.setThumbnailMediaResourceNo(serialNo);
                                        oldAssets.setAssetThumbPath(objectKey);
                                        oldAssets.setThumbnailMediaResourceNo(serialNo);
                                    } else {
                                        asset.setAssetPicPath(objectKey);
                                        asset.setPictureMediaResourceNo(serialNo);
                                        oldAssets.setAssetPicPath(objectKey);
                                        oldAssets.setPictureMediaResourceNo(serialNo);
                                    }
                                    if (!TextUtils.isEmpty(asset.getThumbnailMediaResourceNo()) && !TextUtils.isEmpty(asset.getPictureMediaResourceNo())) {
                                        asset.setPicUploadStatus(0);
                                        oldAssets.setPicUploadStatus(0);
                                    }
                                    assetsDao.update(asset);
                                }
                            }
                        }

                        // The comparison uses the last row that was looked up. It posts that row's
                        // picture path and serial as JSON to the image understanding endpoint on
                        // the configured server.
                        if (asset != null) {
                            String url = "https://" + SharedPreferencesUtil.getServerUrl(mContext) + "/v1/private/image/understanding";
                            L.e(url);
                            Map<String, Object> map = new HashMap<>();
                            map.put("Keyword", "测试变更");
                            map.put("PicturePath", asset.getAssetPicPath());
                            map.put("MediaResourceserialNo", asset.getPictureMediaResourceNo());
                            L.e(gson.toJson(map));
                            OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(map), new OkHttp3MyResultCallback<AiCheckImageResponse>() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    mHandler.sendEmptyMessage(AI_CHECK_IMAGE_ERROR);
                                }

                                @Override
                                public void onResponse(boolean status, AiCheckImageResponse aiCheckImageResponse) {
                                    L.e(aiCheckImageResponse.toString());
                                    // A true estimation clears the warning text. A false one shows
                                    // the server's result as a toast and displays the warning
                                    // message. A failed status shows a generic error. Each outcome
                                    // sends a message that dismisses the progress dialog.
                                    if (status) {
                                        if (aiCheckImageResponse.isEstimation()) {
                                            mHandler.sendEmptyMessage(AI_CHECK_IMAGE_SUCCESS);
                                            txtImageComparison.setText("");
                                        } else {
                                            T.showShort(mContext, aiCheckImageResponse.getResult());
                                            mHandler.sendEmptyMessage(AI_CHECK_IMAGE_FAULT);
                                            txtImageComparison.setText(R.string.ai_check_image_error_message);
                                        }
                                    } else {
                                        T.showShort(mContext, mContext.getString(R.string.toast_response_error));
                                        mHandler.sendEmptyMessage(AI_CHECK_IMAGE_ERROR);
                                    }
                                }
                            });
                        }

                    }

                    @Override
                    public void errorTo() {
                        // An upload failure sends AI_CHECK_IMAGE_FAULT, which only dismisses the
                        // progress dialog. The asset keeps status 1, so sureOnClick uploads the
                        // photo when the user confirms.
                        mHandler.sendEmptyMessage(AI_CHECK_IMAGE_FAULT);
                    }
                });
                assetCheckMediaUtils.getOSSMessage(MediaResourceType.ASSET_CHECK_TYPE, AssetCheckMediaUtils.MediaUploadType.OSS, maps, fileSizes);
            }
        }
    }
}
