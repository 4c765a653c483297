/*
 * Hosts the main module screen after sign-in: a left drawer lists the sections that the account's
 * menu permissions allow, and content_frame swaps in one fragment per section. onCreate reads the
 * menu list from the launching intent, prunes it in resetMenus, picks a starting fragment in
 * filterMenus and then chains organisation data refreshes. Separate requests load payment data and
 * the drawer header. Scan keys, the barcode scanner and RFID readers send tags to whichever
 * fragment currentFragment holds. The handover item runs a bind-employee and token flow that ends
 * in a rotation, and a returning intent plays the reverse rotation in showView.
 */
package com.syneren.physicalinventory.ui.module;

import android.app.Activity;
import android.bluetooth.BluetoothSocket;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.PermissionsUtils;
import com.fenrofen.baseutils.SPUtils;
import com.fenrofen.baseutils.ScreenUtils;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.encrypt.AesUtils;
import com.fenrofen.statusbar.StatusBar;
import com.dothantech.printer.IDzPrinter;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.MessageReadDao;
import com.syneren.physicalinventory.enums.FragmentEnum;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.http.version.CheckAndUpdateAppVersionUtils;
import com.syneren.physicalinventory.model.IndividualAttachmentManageAble;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.MessageRead;
import com.syneren.physicalinventory.model.NewEmployee;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.RequestToken;
import com.syneren.physicalinventory.model.RoleToken;
import com.syneren.physicalinventory.model.User;
import com.syneren.physicalinventory.model.UserPayment;
import com.syneren.physicalinventory.model.eventbus.ApproveManageNotification;
import com.syneren.physicalinventory.model.eventbus.AssetManageNotification;
import com.syneren.physicalinventory.model.eventbus.CheckNotification;
import com.syneren.physicalinventory.model.eventbus.SwitchLanguage;
import com.syneren.physicalinventory.model.system.NewOrganUtils;
import com.syneren.physicalinventory.model.token.EmployeeClientToken;
import com.syneren.physicalinventory.ui.HelpCenterActivity;
import com.syneren.physicalinventory.ui.WelcomeActivity;
import com.syneren.physicalinventory.ui.authority.AuthorityFragment;
import com.syneren.physicalinventory.ui.consumable.hcmanage.HcManageParentFragment;
import com.syneren.physicalinventory.ui.dialog.DialogBindEmployee;
import com.syneren.physicalinventory.ui.dialog.DialogBindEmployeePhone;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.dialog.DialogPushMessagePrompt;
import com.syneren.physicalinventory.ui.employeeclient.EmployeeClientActivity;
import com.syneren.physicalinventory.ui.homepage.HomePageManageFragment;
import com.syneren.physicalinventory.ui.inventory.IDataScan;
import com.syneren.physicalinventory.ui.main.CheckManageFragment;
import com.syneren.physicalinventory.ui.manage.otherparentfragment.AssetManageParentFragment;
import com.syneren.physicalinventory.ui.notification.NotificationCenterActivity;
import com.syneren.physicalinventory.ui.register.RegisterFirstStepActivity;
import com.syneren.physicalinventory.ui.setting.SettingActivity;
import com.syneren.physicalinventory.ui.sysmanage.SystemManageFragment;
import com.syneren.physicalinventory.ui.workflow.WorkFlowApproveFragment;
import com.syneren.physicalinventory.util.ChengWeiUHFReaderUtils;
import com.syneren.physicalinventory.util.OEMRfidUtils;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SettingUtilsOther;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.util.rotation.DisplayNextView;
import com.syneren.physicalinventory.util.rotation.RotationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModuleOtherActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.left_drawer)
    LinearLayout leftDrawer;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.content_frame)
    FrameLayout contentFrame;

    @BindView(R.id.layoutHomePage)
    LinearLayout layoutHomePage;//首页
    @BindView(R.id.layoutAssetManage)
    LinearLayout layoutAssetManage;//资产管理
    @BindView(R.id.layoutHcManage)
    LinearLayout layoutHcManage;//易耗品管理
    @BindView(R.id.layoutCheckManage)
    LinearLayout layoutCheckManage;//盘点管理
    @BindView(R.id.layoutApproveManage)
    LinearLayout layoutApproveManage;//流程管理
    @BindView(R.id.layoutSysManage)
    LinearLayout layoutSysManage;//系统管理
    @BindView(R.id.layoutHandoverEmployeeClient)
    LinearLayout layoutHandoverEmployeeClient;//移交端
    @BindView(R.id.layoutSetting)
    LinearLayout layoutSetting;
    @BindView(R.id.layoutHelpCenter)
    LinearLayout layoutHelpCenter;
    @BindView(R.id.layoutLogout)//退出
            LinearLayout layoutLogout;

    @BindView(R.id.tvLoginName)
    TextView tvLoginName;
    @BindView(R.id.tvLoginEmail)
    TextView tvLoginEmail;
    @BindView(R.id.imgUserHead)
    ImageView imgUserHead;
    @BindView(R.id.tvLogout)
    TextView tvLogout;
    @BindView(R.id.tvCopyAddress)
    TextView tvCopyAddress;
    @BindView(R.id.tvHelpCenter)
    TextView tvHelpCenter;

    /**
     * Both are set fresh in every replaceFragment(FragmentEnum) call. The private replaceFragment
     * overloads commit whatever transaction ft holds, so they may run only after a transaction has
     * been begun.
     */
    public FragmentManager fm;
    public FragmentTransaction ft;
    public AuthorityFragment authorityFragment = new AuthorityFragment();

    /**
     * The fragment last placed in content_frame. Scan results, RFID tags, the back key, activity
     * results and permission results are all routed by testing its type.
     */
    private Fragment currentFragment;
    /**
     * Each section uses one instance that is reused every time the section is chosen, so
     * setArguments replaces the earlier bundle on the same object instead of creating a new
     * fragment.
     */
    public HomePageManageFragment homePageManageFragment = new HomePageManageFragment();//首页
    public AssetManageParentFragment assetManageFragment = new AssetManageParentFragment();//资产管理
    public HcManageParentFragment hcManageParentFragment = new HcManageParentFragment();//易耗品管理
    public CheckManageFragment checkManageFragment = new CheckManageFragment();//盘点管理
    public SystemManageFragment systemManageFragment = new SystemManageFragment();//系统管理
    public WorkFlowApproveFragment workFlowApproveFragment = new WorkFlowApproveFragment();

    /**
     * Public hand-off values that replaceFragment copies into a section's arguments. Unlike menuId
     * they are never cleared here, so a later switch to the same section sends the same values
     * again.
     */
    public String assetBarcode = "";

    public String goodBarcode = "";

    /**
     * Sent as "assetState" to the asset section and as "approveState" to the approval section on
     * each switch, and pushed into a hidden asset fragment when the show/hide path re-shows it.
     */
    public String assetStateValue = "";
    public String approveStateValue = "";

    private Intent intent;
    private IDataScan iDataScan;
    private MyProgressDialog progress;
    private Context mContext;
    private ChengWeiUHFReaderUtils uhfReaderUtils;//成为RFID

    /**
     * allMenus is the full permission list from the intent or from the current-user response, and
     * it is null when the intent has no "userMenus" extra. slidMenus and settingMenus are derived
     * from it in resetMenus.
     */
    private ArrayList<Menus> allMenus = new ArrayList<>();
    private ArrayList<Menus> slidMenus = new ArrayList<>();
    private ArrayList<Menus> settingMenus = new ArrayList<>();

    /**
     * Page id from the last AssetManageNotification. It goes once into the asset section's bundle
     * and is reset to 0 right afterwards.
     */
    private int menuId;

    /**
     * Recomputed in resetMenus from the presence of MENU_ASSET_ADD in allMenus and then persisted.
     */
    private boolean isEnableCloneAsset = false;//是否有复制资产的权限
    /**
     * Probe for allMenus.indexOf. The lookup succeeds when some list entry equals this object
     * under Menus equality.
     */
    public static final Menus MENU_ASSET_ADD = new Menus(2006);

    /**
     * Child entries for each section, rebuilt on every resetMenus call and passed to the fragments
     * in their argument bundles.
     */
    private ArrayList<Menus> assetManages = new ArrayList<>();
    private ArrayList<Menus> hcManages = new ArrayList<>();
    private ArrayList<Menus> systemManages = new ArrayList<>();
    private ArrayList<Menus> checkManages = new ArrayList<>();
    private ArrayList<Menus> baseSettingManages = new ArrayList<>();


    private Gson gson = new Gson();

    /**
     * Quick-experience register button. It is kept so it can be dismissed before a new one is
     * shown, and on exit or sign-out.
     */
    private PopupWindow popupWindow;

    /**
     * Employee chosen in the screen that returns with request code 50002. It stays null until
     * then, and the bind dialog's confirm handler refuses to bind while it is null.
     */
    private NewEmployee employee;

    /**
     * Copied from the application object each time, just before it is closed on logout or exit.
     */
    BluetoothSocket socket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_other);
        // Views must be bound before StatusBar and initDrawerLayout below use leftDrawer,
        // drawerLayout and the text views.
        ButterKnife.bind(this);
        mContext = this;
        // Keeps the launch intent for initMenus. onClick later reuses the same field for the
        // settings and help intents.
        intent = getIntent();
        // Registered here and unregistered first thing in onDestroy. The four @Subscribe handlers
        // run on the main thread.
        EventBus.getDefault().register(this);
        StatusBar.topViewHeight(mContext, leftDrawer);

        // With swipe-back off, leaving this screen goes through the back-key handling in onKeyDown
        // and exit.
        mSwipeBackHelper.setSwipeBackEnable(false);//禁用滑动返回
        iDataScan = new IDataScan(this);
        progress = MyProgressDialog.createDialog(mContext);

        // mHandler is a field initializer, so it already exists here. Its case for
        // ChengWeiUHFReaderUtils.MESSAGE_WHAT forwards each tag in msg.obj to the asset section.
        uhfReaderUtils = new ChengWeiUHFReaderUtils(mHandler);


        //有伯乐rfid

        oemRfidUtils = new OEMRfidUtils(mContext);
        // Created before onResume, because initRFID there registers the tag callback on this
        // object.
        oemRfidUtils.setSingleMode(true);


        // showView runs before initMenus. On a return from the employee client, the closing
        // rotation therefore starts before the fragments are loaded.
        showView(intent);

        initMenus(intent);
        initDrawerLayout();
        // Ensures the user has a MessageRead row. unique() returns null when no row matches the
        // stored user id, and a new row stamped with the current time is then inserted. The
        // greenDAO unique() call throws if more than one row matches.
        MessageReadDao messageReadDao = MyApplication.getInstance().getDaoSession().getMessageReadDao();
        MessageRead messageRead = messageReadDao.queryBuilder().where(MessageReadDao.Properties.UserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
        if (messageRead == null) {
            messageRead = new MessageRead();
            messageRead.setUserId(SharedPreferencesUtil.getUserId(mContext));
            messageRead.setCreateDate(System.currentTimeMillis());
            messageReadDao.insert(messageRead);
        }
        // Starts the payment request. Its success also fills the drawer header. The remaining
        // setup below does not wait for it.
        checkUserPayment();
        SettingUtilsOther.openAyncService(mContext);
        // Runs on every creation, so after recreate() on a language switch the refresh labels are
        // read again from the new locale.
        smartRefreshLaoyoutLanguage();
        CheckAndUpdateAppVersionUtils checkAndUpdateAppVersionUtils = new CheckAndUpdateAppVersionUtils();
        checkAndUpdateAppVersionUtils.getNewVersion(this);

        // Without third-party SDK consent the method returns here. Push is then never initialised
        // and the push prompt never appears in this session.
        if (!SharedPreferencesUtil.getUserAgreeThirdPartySdk(mContext)) {
            L.e("User did not agree to third-party SDK data collection, skip Getui SDK initialization");
            return;
        }
        // A stored 1 means the user agreed. Any other value, including the -1 saved on refusal,
        // shows the prompt again on the next creation.
        if (SharedPreferencesUtil.getUserAgreeReceivePushMessage(mContext) == 1) {
            PushManager.getInstance().initialize(this);//接受推送消息初始化
        } else {
            showMessagePushDialog();
        }
    }

    /**
     * Agreeing stores 1, but push is initialised only if SDK consent is also still recorded.
     * Refusing stores -1 and blanks the push id on the server without signing out, because
     * clearGeTuiClientId gets false.
     */
    public void showMessagePushDialog() {
        DialogPushMessagePrompt dialog = DialogPushMessagePrompt.showDialog(mContext, mContext.getString(R.string.message_push_content), false);
        dialog.setAgreeListener(view -> {
            SharedPreferencesUtil.saveUserAgreeReceivePushMessage(mContext, 1);
            if (SharedPreferencesUtil.getUserAgreeThirdPartySdk(mContext)) {
                // 用户同意第三方SDK采集个人信息后初始化推送
                PushManager.getInstance().initialize(mContext);
            }
            dialog.dismiss();
        });

        dialog.setDisAgreeListener(view -> {
            clearGeTuiClientId(false);
            SharedPreferencesUtil.saveUserAgreeReceivePushMessage(mContext, -1);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * 更新推送id
     */
    private void updateGeTuiClientId() {
        //getui 接受推送消息初始化
        PushManager.getInstance().initialize(ModuleOtherActivity.this);
        // The same endpoint choice recurs throughout this class. Quick-experience sessions use
        // http and the demo host; all others use https and the configured host, with the same path
        // appended.
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/User/Current/Message/Setting/put";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/User/Current/Message/Setting/put";
        }
        L.e(url);

        // Registers the push client id held in MyApplication with _clientType 2. The response and
        // any error are only logged.
        Map<String, Object> params = new HashMap();
        params.put("PushClientId", MyApplication.pushClientId);
        params.put("_clientType", 2);
        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params), new OkHttp3MyResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean success, String result) {
                L.e(result);
            }
        });
    }

    /**
     * ClassicsHeader labels are static fields, so these values apply process-wide to every refresh
     * header created afterwards, not just to headers in this screen.
     */
    private void smartRefreshLaoyoutLanguage() {
        ClassicsHeader.REFRESH_HEADER_PULLING = getString(R.string.smart_refresh_header_pulling);//下拉刷新
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.smart_refresh_header_refreshing);//刷新中
        ClassicsHeader.REFRESH_HEADER_LOADING = getString(R.string.smart_refresh_header_loading);//加载中
        ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.smart_refresh_header_release);//释放刷新
        ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.smart_refresh_header_finish);//刷新完成
        ClassicsHeader.REFRESH_HEADER_FAILED = getString(R.string.smart_refresh_header_failed);//刷新失败
        ClassicsHeader.REFRESH_HEADER_UPDATE = getString(R.string.smart_refresh_header_update);//更新上次时间
    }

    /**
     * Fetches the enterprise payment record. On success it fills the drawer header, stores the
     * record and its version, and then decides the attachment permissions. Version 2 defers to
     * baseUserEnableUploadAttachment; any other version reads them directly from allMenus. A
     * failed request is ignored.
     */
    private void checkUserPayment() {
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/Enterprise/CurrentPayment";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/Enterprise/CurrentPayment";
        }
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<UserPayment>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(boolean success, UserPayment result) {
                L.e(result.toString());
                if (success) {
                    getUserInfoSetLeftLayout();

                    SharedPreferencesUtil.saveUserCurrentPayment(mContext, result);
                    int version = result.getVersion();
                    SharedPreferencesUtil.saveUserVersion(mContext, version);

                    // Example: a stored version of 2 makes the attachment flags depend on the
                    // individual-function query, while a version of 1 or 3 saves them from the
                    // menu list right away.
                    if (version == 2) {
                        baseUserEnableUploadAttachment();
                    } else {
                        if (allMenus != null) {
                            // A permission counts as granted when allMenus holds an entry equal to
                            // new Menus(id) for the add-attachment or delete-attachment id.
                            SharedPreferencesUtil.saveUserEnableUploadAttachment(mContext, allMenus.indexOf(new Menus(Menus.ASSET_ADD_ATTACHMENT_MENU_ID)) >= 0);
                            SharedPreferencesUtil.saveUserEnableDeleteAttachment(mContext, allMenus.indexOf(new Menus(Menus.ASSET_DELETE_ATTACHMENT_MENU_ID)) >= 0);
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks the server whether the AttachmentManageable individual function has fields. Only a
     * non-empty Fields string lets the menu-based add and delete flags be saved. Otherwise the
     * stored flags keep their earlier values.
     */
    private void baseUserEnableUploadAttachment() {
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/private/Individual/Query?FunctionName=AttachmentManageable";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/private/Individual/Query?FunctionName=AttachmentManageable";
        }
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<IndividualAttachmentManageAble>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(boolean success, IndividualAttachmentManageAble result) {
                L.e(result.toString());
                if (success) {
                    if (!TextUtils.isEmpty(result.getFields())) {
                        SharedPreferencesUtil.saveUserEnableUploadAttachment(mContext, allMenus.indexOf(new Menus(Menus.ASSET_ADD_ATTACHMENT_MENU_ID)) >= 0);
                        SharedPreferencesUtil.saveUserEnableDeleteAttachment(mContext, allMenus.indexOf(new Menus(Menus.ASSET_DELETE_ATTACHMENT_MENU_ID)) >= 0);
                    }
                }
            }
        });
    }

    /**
     * Runs on every onResume. A tag callback is registered only when MyApplication holds a reader.
     */
    public void initRFID() {
        //有RFID读取标签
        L.e("initRFID========" + MyApplication.getInstance().mReader);
        if (MyApplication.getInstance().mReader != null) {
            L.e("MyApplication.getInstance().mReader != null");
            oemRfidUtils.setInventoryTagCallBack(new OEMRfidUtils.InventoryTagCallBack() {
                @Override
                public void onInventoryTag(String s) {
                    // The throttle is checked before the null test, so even a null tag uses up the
                    // 3-second window.
                    if (isDoubleRead()) {
                        Log.d("ModuleActivity+++TAG", s + "");
                        if (s == null) return;

                        // Spaces are stripped, so a tag reported as "E2 00 1A" reaches the
                        // fragment as "E2001A".
                        String rfid = s.replace(" ", "");

                        // Posted to the main looper because the fragment updates views. Only the
                        // asset section receives RFID tags, and any other current fragment drops
                        // them.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (currentFragment instanceof AssetManageParentFragment) {
                                    ((AssetManageParentFragment) currentFragment).rfidRefresh(rfid);
                                }
                            }
                        });

                    }
                }
            });
            oemRfidUtils.registerCallback();
        }
    }

    /**
     * 距上次读取超过3秒才处理新的标签
     */
    private boolean isDoubleRead() {
        // currentTime starts at 0, so the first tag always passes. Example: reads at 10000, 11500
        // and 13200 ms give true, false, true. 1500 ms is not above 3000, while 13200 minus 10000
        // is 3200; only accepted reads move currentTime.
        if (System.currentTimeMillis() - currentTime > 3000) {
            currentTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    private void initMenus(Intent intent) {
        // getSerializableExtra returns null when the extra is absent, and filterMenus then falls
        // back to the authority fragment.
        allMenus = (ArrayList<Menus>) intent.getSerializableExtra("userMenus");
        filterMenus();
    }

    private void showRegisterPop() {
        // Dismissing an already open popup first keeps a single register button on screen, since
        // onResume can schedule this again.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touch handling to the popup itself, so the content view's
                // click listener still fires.
                return false;
            }
        });
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_global_register_button, null);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(mContext, RegisterFirstStepActivity.class);
                // The register flow is told it was entered from quick experience through the
                // IsQuickExperienceToRegister extra.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("IsQuickExperienceToRegister", true);
                startActivity(intent);
            }
        });
        popupWindow.setContentView(contentView);
        // Showing is skipped while the activity is finishing, since a popup needs a live window
        // token. The y offset is a quarter of the screen height: on a 1920-pixel-tall screen the
        // button sits 480 pixels above the bottom-right corner.
        if (!isFinishing()) {
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, 0, ScreenUtils.getScreenHeight(mContext) / 4);
        }
    }

    /**
     * 重新设置菜单权限
     */
    private void resetMenus() {
        // Clears the derived lists so that repeated calls, from filterMenus and from getUserInfo,
        // rebuild them from the current allMenus only.
        slidMenus.clear();
        settingMenus.clear();
        hcManages.clear();
        assetManages.clear();
        checkManages.clear();
        systemManages.clear();
        isEnableCloneAsset = false;
        boolean isEnableEditTag = false;//是否有编辑标签的权限
        for (int i = 0; i < allMenus.size(); i++) {
            Menus menu = allMenus.get(i);
            // An entry joins slidMenus once for each matching slide id. Check-manage ids are added
            // only when the entry is not already present.
            for (int j = 0; j < Menus.slideMenuIds.length; j++) {
                if (menu.getMenuId() == Menus.slideMenuIds[j]) {
                    slidMenus.add(menu);
                }
            }
            for (int j = 0; j < Menus.slideCheckManageMenuIds.length; j++) {
                if (menu.getMenuId() == Menus.slideCheckManageMenuIds[j]) {
                    if (slidMenus.indexOf(menu) < 0) {
                        slidMenus.add(menu);
                    }
                }
            }
            for (int j = 0; j < Menus.baseSettingMenuIds.length; j++) {
                if (menu.getMenuId() == Menus.baseSettingMenuIds[j]) {
                    settingMenus.add(menu);
                }
            }

            // Edit-tag permission is a single menu id. It is collected in the same pass and
            // persisted below.
            if (menu.getMenuId() == Menus.EDIT_TAG_MENU_ID) {//有编辑标签的权限
                isEnableEditTag = true;
            }
        }

        /**
         * 是否有复制资产的权限
         */
        isEnableCloneAsset = (allMenus.indexOf(MENU_ASSET_ADD) >= 0) ? true : false;
        // Both flags are written to preferences on every call, so a later call with fewer
        // permissions turns them off again.
        SharedPreferencesUtil.saveEnableEditTag(mContext, isEnableEditTag);
        SharedPreferencesUtil.saveEnableCloneAsset(mContext, isEnableCloneAsset);

        // Each section list collects the entries whose id appears in that section's child-id
        // array. checkManages reuses the check-manage slide ids as its own children.
        assetManages.addAll(findManageMenusByPid(Menus.assetManageChildMenuIds));
        hcManages.addAll(findManageMenusByPid(Menus.hcManageChildMenuIds));
        checkManages.addAll(findManageMenusByPid(Menus.slideCheckManageMenuIds));
        systemManages.addAll(findManageMenusByPid(Menus.systemManageChildMenuIds));

        // index is taken before the map entry is appended. It stays valid because slidMenus does
        // not change between here and its use.
        int index = slidMenus.indexOf(new Menus(Menus.ASSET_MANAGE_MENU_ID));//资产管理
        int viewMapIndex = allMenus.indexOf(new Menus(13));//地图视图

        if (viewMapIndex >= 0) {//将地图视图添加到资产管理集合中
            assetManages.add(allMenus.get(viewMapIndex));
        }

        // Example: an account with the asset parent id but none of its child ids and no id-13
        // entry ends up with assetManages empty. The asset parent is then dropped from slidMenus
        // and its drawer item is not made visible.
        if (assetManages.size() == 0 && index >= 0) {//没有资产管理的权限，将资产管理菜单去掉
            slidMenus.remove(index);
        }

        int hcMenuIndex = slidMenus.indexOf(new Menus(Menus.HC_MANAGE_MENU_ID));//MenuId=31 耗材管理
        if (hcManages.size() == 0 && hcMenuIndex >= 0) {
            slidMenus.remove(hcMenuIndex);
        }

        // The home entry survives as long as either the asset or the consumable section has
        // children.
        if (assetManages.size() == 0 && hcManages.size() == 0) {//资产和耗材管理都没有，将首页也去掉
            int checkManageIndex = slidMenus.indexOf(new Menus(Menus.HOME_PAGE_MENU_ID));//MenuId=25 首页
            if (checkManageIndex >= 0) {
                slidMenus.remove(checkManageIndex);
            }
        }

        // Base-setting entries also count as system children. An account that holds only base
        // settings therefore still gets a system section, and a new Menus for
        // SYSTEM_MANAGE_MENU_ID is appended when the parent is absent.
        systemManages.addAll(findManageMenusByPid(Menus.baseSettingMenuIds));

        int systemManageIndex = slidMenus.indexOf(new Menus(Menus.SYSTEM_MANAGE_MENU_ID));//系统管理

        if (systemManages.size() == 0 && systemManageIndex >= 0) {
            slidMenus.remove(systemManageIndex);
        } else if (systemManages.size() > 0 && systemManageIndex < 0) {
            slidMenus.add(new Menus(Menus.SYSTEM_MANAGE_MENU_ID));
        }

        // Visibility is only ever set to VISIBLE here. Nothing in this loop hides an item, so an
        // item shown by an earlier call stays shown after a later call drops its menu.
        for (int i = 0; i < slidMenus.size(); i++) {
            Menus menu = slidMenus.get(i);
            switch (menu.getMenuId()) {
                case Menus.ASSET_MANAGE_MENU_ID://资产管理父节点
                    layoutAssetManage.setVisibility(View.VISIBLE);
                    break;
                case Menus.HC_MANAGE_MENU_ID://易耗品管理父节点
                    layoutHcManage.setVisibility(View.VISIBLE);
                    break;
                case Menus.HOME_PAGE_MENU_ID://首页菜单父节点
                    layoutHomePage.setVisibility(View.VISIBLE);
                    break;
                case Menus.SYSTEM_MANAGE_MENU_ID://系统管理父节点
                    layoutSysManage.setVisibility(View.VISIBLE);
                    break;
                case Menus.ASSET_CHECK_MANAGE_MENU_ID:
                case Menus.HC_CHECK_MANAGE_MENU_ID://盘点管理
                    layoutCheckManage.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // The approval item is shown for every account, whatever its menus.
        layoutApproveManage.setVisibility(View.VISIBLE);

        // Persists the asset child list, including the map entry when present.
        SharedPreferencesUtil.saveObject(mContext, assetManages);//保存权限信息
    }

    /**
     * 根据权限菜单加载Fragment
     */
    private void filterMenus() {
        // Null or empty permissions lead to the authority fragment. Permissions with no drawer
        // section left after pruning lead to the approval section. Otherwise the first section
        // found wins, in the order home, asset, consumable, check, system.
        if (allMenus != null && allMenus.size() > 0) {
            resetMenus();
            if (slidMenus.size() > 0) {
                if (slidMenus.indexOf(new Menus(Menus.HOME_PAGE_MENU_ID)) >= 0) {//首页菜单父节点
                    replaceFragment(FragmentEnum.HomePageManageFragment);
                } else if (slidMenus.indexOf(new Menus(Menus.ASSET_MANAGE_MENU_ID)) >= 0) {//资产管理父节点
                    replaceFragment(FragmentEnum.AssetManageFragment);
                } else if (slidMenus.indexOf(new Menus(Menus.HC_MANAGE_MENU_ID)) >= 0) {//易耗品管理父节点
                    replaceFragment(FragmentEnum.HcManageFragment);
                } else if (slidMenus.indexOf(new Menus(Menus.ASSET_CHECK_MANAGE_MENU_ID)) >= 0 || slidMenus.indexOf(new Menus(Menus.HC_CHECK_MANAGE_MENU_ID)) >= 0) {
                    replaceFragment(FragmentEnum.CheckManageFragment);
                } else if (slidMenus.indexOf(new Menus(Menus.SYSTEM_MANAGE_MENU_ID)) >= 0) {//系统管理
                    replaceFragment(FragmentEnum.SystemManageFragment);
                }

                // Organisation data is refreshed strictly in sequence. Each step starts only from
                // the previous step's onAsyncSuccess, so the order is fixed, and a step whose
                // success callback never fires ends the chain there. These tasks run only when at
                // least one drawer section exists.
                NewOrganUtils.clearLocalDatas(new NewOrganUtils.OnAsyncTaskCallBack() {
                    @Override
                    public void onAsyncSuccess() {
                        NewOrganUtils.checkOwnCompanys(mContext, new NewOrganUtils.OnAsyncTaskCallBack() {
                            @Override
                            public void onAsyncSuccess() {
                                NewOrganUtils.checkCompanys(mContext, new NewOrganUtils.OnAsyncTaskCallBack() {
                                    @Override
                                    public void onAsyncSuccess() {
                                        NewOrganUtils.checkDepartments(mContext, new NewOrganUtils.OnAsyncTaskCallBack() {
                                            @Override
                                            public void onAsyncSuccess() {
                                                NewOrganUtils.checkAssetTypes(mContext, new NewOrganUtils.OnAsyncTaskCallBack() {
                                                    @Override
                                                    public void onAsyncSuccess() {
                                                        NewOrganUtils.checkStandardSpecs(mContext, new NewOrganUtils.OnAsyncTaskCallBack() {
                                                            @Override
                                                            public void onAsyncSuccess() {
                                                                NewOrganUtils.checkAddressTypeTypes(mContext, new NewOrganUtils.OnAsyncTaskCallBack() {
                                                                    @Override
                                                                    public void onAsyncSuccess() {
                                                                        NewOrganUtils.checkManagers(mContext, new NewOrganUtils.OnAsyncTaskCallBack() {
                                                                            @Override
                                                                            public void onAsyncSuccess() {
                                                                                NewOrganUtils.checkTags(mContext, new NewOrganUtils.OnAsyncTaskCallBack() {
                                                                                    @Override
                                                                                    public void onAsyncSuccess() {
                                                                                        NewOrganUtils.checkHcCategorys(mContext);
                                                                                    }
                                                                                });
                                                                            }
                                                                        });
                                                                    }
                                                                });
                                                            }
                                                        });
                                                    }
                                                });
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                });
            } else {
                replaceFragment(FragmentEnum.MyApproveManageFragment);
            }
        } else {
            replaceFragment(FragmentEnum.AuthorityFragment);
        }
    }

    /**
     * 根据父菜单Id获取其下的子菜单
     *
     * @param array
     * @return
     */
    private ArrayList<Menus> findManageMenusByPid(int[] array) {
        // Keeps the order of allMenus, not the order of the array. An entry is added once for each
        // matching array element, so duplicate ids in the array duplicate the entry.
        ArrayList<Menus> manages = new ArrayList<>();
        for (int i = 0; i < allMenus.size(); i++) {
            Menus menu = allMenus.get(i);
            for (int j = 0; j < array.length; j++) {
                if (menu.getMenuId() == array[j]) {
                    manages.add(menu);
                }
            }
        }
        return manages;
    }

    /**
     * Builds a fresh Bundle on the shared instance for the chosen section, then always commits
     * through the replace path with isBack false. Any exception while building or committing is
     * printed and swallowed, leaving the current content unchanged.
     */
    public void replaceFragment(FragmentEnum fragmentEnum) {
        try {
            fm = getSupportFragmentManager();
            ft = fm.beginTransaction();
            Fragment fragment = null;
            if (fragmentEnum == FragmentEnum.HomePageManageFragment) {// 首页
                Bundle bundles = new Bundle();
                bundles.putSerializable("userMenus", slidMenus);
                bundles.putSerializable("assetManageMenus", assetManages);
                bundles.putSerializable("hcManageMenus", hcManages);
                homePageManageFragment.setArguments(bundles);
                fragment = homePageManageFragment;
            } else if (fragmentEnum == FragmentEnum.AssetManageFragment) {// 资产
                assetManageFragment.setMenuDrawerLayout(drawerLayout);
                Bundle bundles = new Bundle();
                bundles.putSerializable("userMenus", slidMenus);
                bundles.putString("assetBarcode", assetBarcode);
                bundles.putSerializable("assetManageMenus", assetManages);
                bundles.putString("assetState", assetStateValue);
                // The int is boxed to Integer to fit putSerializable. It is reset just below, so a
                // notification's page id reaches the fragment once.
                bundles.putSerializable("menuId", menuId);
                assetManageFragment.setArguments(bundles);
                fragment = assetManageFragment;
                menuId = 0;
            } else if (fragmentEnum == FragmentEnum.HcManageFragment) {
                hcManageParentFragment.setMenuDrawerLayout(drawerLayout);
                Bundle bundles = new Bundle();
                bundles.putSerializable("userMenus", slidMenus);
                bundles.putString("hcGoodBarcode", goodBarcode);
                bundles.putSerializable("assetManageMenus", assetManages);
                bundles.putSerializable("hcManageMenus", hcManages);
                hcManageParentFragment.setArguments(bundles);
                fragment = hcManageParentFragment;
            } else if (fragmentEnum == FragmentEnum.CheckManageFragment) {
                checkManageFragment.setMenuDrawerLayout(drawerLayout);
                Bundle bundles = new Bundle();
                bundles.putSerializable("userMenus", slidMenus);
                bundles.putSerializable("checkManageMenus", checkManages);
                bundles.putSerializable("assetManageMenus", assetManages);
                checkManageFragment.setArguments(bundles);
                fragment = checkManageFragment;
            } else if (fragmentEnum == FragmentEnum.SystemManageFragment) {
                Bundle bundles = new Bundle();
                bundles.putSerializable("userMenus", slidMenus);
                bundles.putSerializable("systemManageMenus", systemManages);
                bundles.putSerializable("assetManageMenus", assetManages);
                systemManageFragment.setArguments(bundles);
                fragment = systemManageFragment;
            } else if (fragmentEnum == FragmentEnum.MyApproveManageFragment) {//流程管理
                workFlowApproveFragment.setMenuDrawerLayout(drawerLayout);
                Bundle bundles = new Bundle();
                bundles.putSerializable("userMenus", slidMenus);
                bundles.putSerializable("systemManageMenus", systemManages);
                bundles.putSerializable("assetManageMenus", assetManages);
                bundles.putString("approveState", approveStateValue);
                workFlowApproveFragment.setArguments(bundles);
                fragment = workFlowApproveFragment;
            } else if (fragmentEnum == FragmentEnum.AuthorityFragment) { //无菜单权限
                // The authority fragment gets no arguments.
                fragment = authorityFragment;
            }
            replaceFragment(fragment, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches by menu id despite the name. Returns the first entry with that id, or null when
     * nothing matches or the list is null.
     */
    private Menus findMenuByName(ArrayList<Menus> menus, int menuId) {
        Menus menu = null;
        if (menus != null) {
            for (int i = 0; i < menus.size(); i++) {
                menu = menus.get(i);
                if (menu.getMenuId() == menuId) {
                    return menu;
                } else {
                    menu = null;
                }
            }
        }
        return menu;
    }

    /**
     * Same as the replace branch of the overload below, without the isBack option. It relies on ft
     * having been begun.
     */
    private void replaceFragment(Fragment fragment) {
        currentFragment = fragment;
        ft.replace(R.id.content_frame, fragment, fragment.getClass().getSimpleName());
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * isReplace true swaps content_frame to the fragment and adds an unnamed back-stack entry.
     * isReplace false keeps fragments alive: a fragment not yet added under its class name is
     * added and the current one hidden. An existing hidden one first receives the latest barcode
     * or state, then is shown. An existing visible one is left as is. isBack adds a further named
     * back-stack entry.
     */
    private void replaceFragment(Fragment fragment, boolean isBack, boolean isReplace) {
        if (isReplace) {
            currentFragment = fragment;
            ft.replace(R.id.content_frame, fragment, fragment.getClass().getSimpleName());
            ft.addToBackStack(null);
        } else {
            // Tags are the simple class name, so at most one fragment per class can be found this
            // way.
            Fragment oldFragment = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName());
            if (oldFragment == null) {
                if (currentFragment != null) {
                    ft.hide(currentFragment);
                }
                ft.add(R.id.content_frame, fragment, fragment.getClass().getSimpleName());
                currentFragment = fragment;
            } else if (oldFragment.isHidden()) {
                if (oldFragment instanceof AssetManageParentFragment) {
                    AssetManageParentFragment assetManageFragment = ((AssetManageParentFragment) oldFragment);
                    assetManageFragment.setAssetBarcode(assetBarcode);
                    assetManageFragment.setAssetState(assetStateValue);
                } else if (oldFragment instanceof HcManageParentFragment) {
                    HcManageParentFragment hcManageParentFragment = (HcManageParentFragment) oldFragment;
                    hcManageParentFragment.setGoodBarcode(goodBarcode);
                }
                if (currentFragment != null) {
                    ft.hide(currentFragment);
                }
                ft.show(oldFragment);
                currentFragment = oldFragment;
            }
        }
        if (isBack) {
            ft.addToBackStack(fragment.getClass().getSimpleName());
        }
        ft.commit();
    }

    private void initDrawerLayout() {

        // In quick-experience sessions the email line shows the quick-experience user name until
        // the current-user response replaces it with the company name.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            tvLoginEmail.setText(SharedPreferencesUtil.getQuickExperienceUserName(mContext));
        }

        // The toggle is only added as a drawer listener. Its open and closed overrides just defer
        // to the parent class.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                R.string.open, R.string.close) {
            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }
        };

        drawerLayout.addDrawerListener(drawerToggle);
    }

    /**
     * Posted to mHandler so it runs after the current event finishes. It closes the left drawer
     * when it is open and opens it otherwise.
     */
    public void toggleNav() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });
    }

    public void copyAddress() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the official website string as plain text labelled "address" and confirms with a
        // short toast.
        ClipData clipData = ClipData.newPlainText("address", mContext.getString(R.string.official_website));
        clipboardManager.setPrimaryClip(clipData);
        T.showShort(mContext, mContext.getString(R.string.copyed_to_clipboard));
    }

    @Override
    @OnClick({R.id.layoutHomePage, R.id.layoutAssetManage, R.id.layoutHcManage, R.id.layoutCheckManage, R.id.layoutApproveManage, R.id.layoutSysManage,
            R.id.layoutHandoverEmployeeClient, R.id.layoutSetting, R.id.layoutHelpCenter, R.id.layoutLogout, R.id.tvCopyAddress})
    public void onClick(View view) {
        // Settings and help reuse the intent field, which overwrites the launch intent kept from
        // onCreate.
        switch (view.getId()) {
            case R.id.layoutSetting:
                intent = new Intent(mContext, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.layoutHelpCenter:
                intent = new Intent(mContext, HelpCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.tvCopyAddress:
                copyAddress();
                break;
            case R.id.layoutHandoverEmployeeClient://移交端
                bindEmployee();
                break;
            case R.id.layoutLogout://退出
                // Sign-out runs from the dialog's negative button. It clears the image caches,
                // blanks the push id on the server with sign-out requested, and closes the shared
                // Bluetooth socket. A failed close is printed and ignored.
                DialogPublic dialog = DialogPublic.showDialog(mContext, mContext.getString(R.string.text_log_out), false);
                dialog.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImageLoader.getInstance().clearDiskCache();
                        ImageLoader.getInstance().clearMemoryCache();
                        // Passing true makes the push request call cancleAccount once it finishes,
                        // which opens the welcome screen and finishes this activity.
                        clearGeTuiClientId(true);
                        try {
                            MyApplication application = (MyApplication) mContext.getApplicationContext();
                            socket = application.socket;
                            if (socket != null) {
                                socket.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.layoutHomePage:
                // Each section item first switches the content. 50 ms later it toggles the drawer,
                // which is open because the item sits inside it, so the drawer closes.
                replaceFragment(FragmentEnum.HomePageManageFragment);//首页
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toggleNav();
                    }
                }, 50);
                break;
            case R.id.layoutAssetManage:
                replaceFragment(FragmentEnum.AssetManageFragment);//资产管理
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toggleNav();
                    }
                }, 50);
                break;
            case R.id.layoutHcManage:
                replaceFragment(FragmentEnum.HcManageFragment);//易耗品管理
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toggleNav();
                    }
                }, 50);
                break;
            case R.id.layoutCheckManage:
                replaceFragment(FragmentEnum.CheckManageFragment);//盘点管理
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toggleNav();
                    }
                }, 50);
                break;
            case R.id.layoutSysManage:
                replaceFragment(FragmentEnum.SystemManageFragment);//系统管理
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toggleNav();
                    }
                }, 50);
                break;
            case R.id.layoutApproveManage:
                replaceFragment(FragmentEnum.MyApproveManageFragment);//流程管理
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toggleNav();
                    }
                }, 50);
                break;
        }
    }

    /**
     * Fills the drawer header with the related employee name and the company name. The progress
     * dialog opens in onBefore and closes in onAfter. post() puts each text update on its view's
     * UI thread.
     */
    private void getUserInfoSetLeftLayout() {
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/User/Current";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/User/Current";
        }
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse result) {
                L.e(result.toString());
                try {
                    if (success) {
                        User user = result.getUser();
                        if (user != null) {
                            tvLoginName.post(() -> tvLoginName.setText(user.getRelatedEmployeeName()));
                            tvLoginEmail.post(() -> tvLoginEmail.setText(user.getCompanyName()));
                        } else {
                            // A successful response without a user counts as an error and shows
                            // the check-user message.
                            T.showShort(mContext, mContext.getString(R.string.check_user_error));
                        }
                    } else {
                        // Failure text comes from the response status message.
                        T.showShort(mContext, result.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, mContext);
    }

    /**
     * First step of the handover flow. It reloads the current user, refreshes permissions, and
     * then decides whether this account may move to the employee client.
     */
    public void getUserInfo() {
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/User/Current";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/User/Current";
        }
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse result) {
                L.e(result.toString());
                try {
                    if (success) {
                        User user = result.getUser();
                        if (user != null) {
                            // allMenus is replaced by the server's current list. resetMenus below
                            // and jumpToEmployeeClient both use the fresh permissions.
                            allMenus = user.getMenus();

                            // A background thread scans the new list for EMPLOYEE_MANAGE_MENU_ID
                            // and saves the result. It reads the same allMenus reference that
                            // resetMenus uses on the main thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    boolean isEnableTransfer = false;

                                    if (allMenus != null && allMenus.size() > 0) {
                                        for (int i = 0; i < allMenus.size(); i++) {
                                            if (allMenus.get(i).getMenuId() == Menus.EMPLOYEE_MANAGE_MENU_ID) {
                                                isEnableTransfer = true;
                                            }
                                        }
                                    }
                                    SharedPreferencesUtil.saveEmployeeManagePermission(mContext, isEnableTransfer);
                                }
                            }).start();

                            SharedPreferencesUtil.saveUser(mContext, user);
                            resetMenus();
                            // Any one of these is enough. Example: a user with no employee number
                            // and no phone who is an administrator still proceeds to message 1. A
                            // user with none of the four sees the bind-employee prompt instead.
                            if (!TextUtils.isEmpty(user.getRelatedEmployeeNo())
                                    || !TextUtils.isEmpty(user.getRelatedEmployeePhoneNumber())
                                    || findMenuByName(allMenus, Menus.EMPLOYEE_MANAGE_MENU_ID) != null
                                    || user.isAdministrator()) {
                                // Handled on the main looper by mHandler, which calls
                                // switchToEmployeeClient.
                                mHandler.sendEmptyMessage(1);
                            } else {
                                DialogPublic dialog = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_switch_bind_employee), true);
                                dialog.show();
                            }
                        } else {
                            T.showShort(mContext, mContext.getString(R.string.check_user_error));
                        }
                    } else {
                        T.showShort(mContext, result.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, mContext);

    }

    /**
     * Bound to the main looper. what 0 ends the double-back window, 1 continues the handover, and
     * MESSAGE_WHAT forwards a UHF tag to the asset section. Other values, such as the -1 sent by
     * requestToken, fall to default and do nothing.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    isExit = false;
                    break;
                case 1://getUserInfo: this account may switch to the employee client
                    switchToEmployeeClient();
                    break;
                case ChengWeiUHFReaderUtils.MESSAGE_WHAT:
                    String key = msg.obj.toString();
                    if (currentFragment instanceof AssetManageParentFragment) {
                        AssetManageParentFragment fragment = (AssetManageParentFragment) currentFragment;
                        fragment.rfidRefresh(key);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void bindEmployee() {
        // The handover entry starts from a fresh current-user request, not from cached data.
        getUserInfo();
    }

    /**
     * An account without an employee picks one and is bound to it, a bound employee without a phone
     * number gives one; then the employee client opens.
     */
    private void switchToEmployeeClient() {
        // The branch is chosen from stored preferences: bound employee number first, then stored
        // phone number. The user just fetched is not consulted here.
        String employeeNo = SharedPreferencesUtil.getBindEmployeeNo(mContext);
        if (TextUtils.isEmpty(employeeNo)) {
            dialogBingingEmployee = DialogBindEmployee.showDialog(this, mContext.getString(R.string.choose_employee), employee, false);
            dialogBingingEmployee.setNegativeListener(v -> {
                // employee is set only by the 50002 activity result, so confirming before an
                // employee is picked shows the choose prompt and keeps the dialog open.
                if (employee == null) {
                    T.showShort(mContext, mContext.getString(R.string.choose_employee));
                    return;
                }
                // Passes the phone typed in the dialog. An empty value is left out of the request.
                bindEmployee(employee, dialogBingingEmployee.getEmployeePhone());
            });
            dialogBingingEmployee.show();
        } else if (TextUtils.isEmpty(SharedPreferencesUtil.getEmployeePhoneNumber(mContext))) {
            dialogBindEmployeePhone = DialogBindEmployeePhone.showDialog(this, mContext.getString(R.string.prompt_phone_not_null), false);
            dialogBindEmployeePhone.setEmployeeMessage(SharedPreferencesUtil.getBindEmployeeName(mContext));
            dialogBindEmployeePhone.setNegativeListener(v -> {
                String phone = dialogBindEmployeePhone.getEmployeePhone().trim();
                if (TextUtils.isEmpty(phone)) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_phone_not_null));
                    return;
                }
                dialogBindEmployeePhone.dismiss();
                // The phone dialog is closed before checkRole. A failed role check therefore shows
                // a toast with no dialog left open.
                checkRole(phone);
            });
            dialogBindEmployeePhone.show();
        } else {
            // Employee and phone are both already stored, so the flow goes straight to the token.
            requestToken();
        }
    }

    /**
     * Binds the account to the chosen employee. A non-empty phone is sent and also written into
     * the employee object. On success any open bind dialog is dismissed and requestToken continues
     * the flow. On failure the server message is shown and the dialog stays open.
     */
    private void bindEmployee(NewEmployee employee, String phoneNumber) {
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/private/User/Employee/Bind/put";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/private/User/Employee/Bind/put";
        }
        L.e(url);
        Map<String, Object> params = new HashMap<>();
        params.put("EmployeeNo", employee.getEmployeeNo());
        if (!TextUtils.isEmpty(phoneNumber)) {
            employee.setPhoneNumber(phoneNumber);
            params.put("PhoneNumber", phoneNumber);
        }
        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse result) {
                L.e(result.toString());
                if (success) {
                    if (dialogBingingEmployee != null && dialogBingingEmployee.isShowing()) {
                        dialogBingingEmployee.dismiss();
                    }
                    if (dialogBindEmployeePhone != null && dialogBindEmployeePhone.isShowing()) {
                        dialogBindEmployeePhone.dismiss();
                    }
                    requestToken();
                } else {
                    T.showShort(mContext, result.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Held so that bindEmployee's response can dismiss whichever bind dialog is still showing.
     */
    private DialogBindEmployee dialogBingingEmployee;
    private DialogBindEmployeePhone dialogBindEmployeePhone;


    /**
     * Posts the stored user name and password to the credential login endpoint with fixed loginId
     * and product fields. Success stores a bearer token and begins the forward rotation.
     */
    private void requestToken() {
        String url = "https://" + SharedPreferencesUtil.getTokenUrl(mContext) + "/api/credential/login";
        L.e(url);
        Map<String, Object> params = new HashMap<>();
        // Stored credentials go through AesUtils.decrypt only when isAesEncrypt is true. The flag
        // defaults to false when never set.
        params.put("UserName", (boolean) SPUtils.get(mContext, "isAesEncrypt", false) ? AesUtils.decrypt(SharedPreferencesUtil.getUserName(mContext)) : SharedPreferencesUtil.getUserName(mContext));
        params.put("Password", (boolean) SPUtils.get(mContext, "isAesEncrypt", false) ? AesUtils.decrypt(SharedPreferencesUtil.getPassword(mContext)) : SharedPreferencesUtil.getPassword(mContext));
        params.put("loginId", "YOUR_ASSET_LOGIN_ID");
        params.put("product", "ASSET");
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params), new OkHttp3MyResultCallback<RequestToken>() {
            @Override
            public void onResponse(boolean success, RequestToken result) {
                L.e(result.toString());
                if (success) {
                    if (result.isSuccess()) {
                        // Success marks the stored credentials as encrypted and saves the token as
                        // "Bearer " followed by the access token, e.g. "Bearer abc" for token abc.
                        SPUtils.put(mContext, "isAesEncrypt", true);
                        SharedPreferencesUtil.saveToken(mContext, "Bearer " + result.getAccessToken());
                        SharedPreferencesUtil.saveClientStatus(mContext, true);

                        rotateHelper = new RotationHelper(ModuleOtherActivity.this, DisplayNextView.KEY_MODULE_TO_EMPLOYEECLIENT_INVERSE);
                        // Rotates drawerLayout from 0 to -90 degrees, the first half of the turn.
                        // showView plays the matching -90 to 0 half when this screen is shown
                        // again.
                        rotateHelper.applyFirstRotation(drawerLayout, 0.0F, -90.0F);
                    } else {
                        T.showShort(mContext, result.getMessage());
                        // Both failure paths send -1, which mHandler's switch leaves to its
                        // default case.
                        mHandler.sendEmptyMessage(-1);
                    }
                } else {
                    T.showShort(mContext, result.getMessage());
                    mHandler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }
        });
    }

    /**
     * Uses the proxy credential endpoint. The token is saved as token_type plus a space plus
     * access_token, so type Bearer and token abc give "Bearer abc". It also stores the subject
     * type and the phone just entered, so the next handover skips the phone dialog.
     */
    public void checkRole(String employeePhone) {
        String url = "https://" + SharedPreferencesUtil.getTokenUrl(mContext) + "/api/credential/proxy";
        L.e(url);
        Map<String, Object> params = new HashMap<>();
        params.put("UserName", (boolean) SPUtils.get(mContext, "isAesEncrypt", false) ? AesUtils.decrypt(SharedPreferencesUtil.getUserName(mContext)) : SharedPreferencesUtil.getUserName(mContext));
        params.put("Password", (boolean) SPUtils.get(mContext, "isAesEncrypt", false) ? AesUtils.decrypt(SharedPreferencesUtil.getPassword(mContext)) : SharedPreferencesUtil.getPassword(mContext));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params), new OkHttp3MyResultCallback<RoleToken>() {
            @Override
            public void onResponse(boolean success, RoleToken result) {
                L.e(result.toString());
                if (success) {
                    SPUtils.put(mContext, "isAesEncrypt", true);
                    SharedPreferencesUtil.saveSubjectType(mContext, result.getSubjectType());
                    SharedPreferencesUtil.saveToken(mContext, result.getToken_type() + " " + result.getAccess_token());
                    SharedPreferencesUtil.saveEmployeePhoneNumber(mContext, employeePhone);
                    SharedPreferencesUtil.saveClientStatus(mContext, true);
                    rotateHelper = new RotationHelper(ModuleOtherActivity.this, DisplayNextView.KEY_MODULE_TO_EMPLOYEECLIENT_INVERSE);
                    rotateHelper.applyFirstRotation(drawerLayout, 0.0F, -90.0F);
                } else {
                    T.showShort(mContext, result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Menus are reloaded unless the new intent carries ActivityIsExsit true. showView runs in
        // both cases.
        if (!intent.getBooleanExtra("ActivityIsExsit", false)) {
            initMenus(intent);
        }
        showView(intent);
    }

    /**
     * Source marker read from the "Activity" extra. Only "EmployeeClient" triggers the reverse
     * rotation.
     */
    String tag = "";

    public void showView(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            tag = bundle.getString("Activity", "");
            if (tag.equals("EmployeeClient")) {
                rotateHelper = new RotationHelper(this, DisplayNextView.KEY_MODULE_TO_EMPLOYEECLIENT_INVERSE);
                // Turns drawerLayout from -90 back to 0 degrees, the second half of the turn
                // started before leaving for the employee client.
                rotateHelper.applyLastRotation(drawerLayout, -90.0F, 0.0F);
            }
        }
    }

    /**
     * Starts the employee client with the "Activity" extra naming this screen and with the current
     * allMenus. overridePendingTransition(0, 0) turns off the system transition animation.
     */
    public void jumpToEmployeeClient() {
        Intent intent = new Intent();
        intent.setClass(this, EmployeeClientActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Activity", "ModuleOtherActivity");
        intent.putExtras(bundle);
        intent.putExtra("userMenus", allMenus);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    private void cancleAccount() {
        // Clears the quick-experience flag, both server URLs and the saved password before opening
        // the welcome screen. Unlike exit, the process keeps running.
        SharedPreferencesUtil.saveIsQuickExperience(mContext, false);
        SharedPreferencesUtil.saveServerUrl(mContext, null);
        SharedPreferencesUtil.saveTokenUrl(mContext, null);
        SharedPreferencesUtil.savePassword(mContext, "");
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        Intent intent = new Intent(mContext, WelcomeActivity.class);
        mContext.startActivity(intent);
        finish();
    }

    /**
     * 清除推送id
     */
    private void clearGeTuiClientId(boolean isCancleAccount) {
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/User/Current/Message/Setting/put";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/User/Current/Message/Setting/put";
        }
        L.e(url);

        Map<String, Object> params = new HashMap<>();
        params.put("PushClientId", "");
        params.put("_clientType", 2);
        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params), new OkHttp3MyResultCallback<String>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (isCancleAccount) {
                    cancleAccount();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean success, String result) {
                L.e(result);
            }
        });
    }

    /**
     * Logs in to the employee client by stored phone number with openId "android". Success starts
     * the same forward rotation as requestToken and checkRole; otherwise the message is shown.
     */
    private void employeeClientLogin() {
        String url = "https://" + SharedPreferencesUtil.getTokenUrl(mContext) + "/api/credential/login";
        L.e(url);
        Map<String, Object> params = new HashMap<>();
        params.put("loginId", "YOUR_EMPLOYEE_LOGIN_ID");
        params.put("openId", "android");
        params.put("phoneNumber", SharedPreferencesUtil.getEmployeePhoneNumber(mContext));
        L.e(new Gson().toJson((params)));
        OkHttp3ClientManager.postAsyn(mContext, url, new Gson().toJson((params)), new OkHttp3MyResultCallback<EmployeeClientToken>() {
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
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean success, EmployeeClientToken result) {
                L.e(result.toString());
                if (success) {
                    if (result.isSuccess()) {
                        rotateHelper = new RotationHelper(ModuleOtherActivity.this, DisplayNextView.KEY_MODULE_TO_EMPLOYEECLIENT_INVERSE);
                        rotateHelper.applyFirstRotation(drawerLayout, 0.0F, -90.0F);
                    } else {
                        T.showShort(mContext, result.getMessage());
                    }
                } else {
                    T.showShort(mContext, result.getMessage());
                }
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        return super.onKeyUp(keyCode, event);
    }

    RotationHelper rotateHelper;
    /**
     * Static, so the flag is shared by every instance of this activity. mHandler message 0 clears
     * it 2000 ms after it is set.
     */
    private static boolean isExit = false;// 用于确认退出程序
    /**
     * Time of the last accepted RFID read, compared in isDoubleRead.
     */
    private long currentTime;

    private OEMRfidUtils oemRfidUtils;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of the back key counts, so holding it does not repeat. An open
        // drawer closes first; otherwise approval web history is popped, and exit runs only when
        // there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                WorkFlowApproveFragment workFlowApproveFragment = null;
                if (currentFragment instanceof WorkFlowApproveFragment) {
                    workFlowApproveFragment = (WorkFlowApproveFragment) currentFragment;
                }
                if (workFlowApproveFragment != null && workFlowApproveFragment.webViewCanBack()) {
                    workFlowApproveFragment.webViewGoBack();
                } else {
                    exit();
                }
            }

            return true;
        } else if ((keyCode == 280 || keyCode == 293)
                && event.getRepeatCount() == 0) {//扫描键触发成为UHF单次读取
            // Key codes 280 and 293 trigger a single-step read on the UHF helper, whose results
            // return through mHandler.
            uhfReaderUtils.read(true, ChengWeiUHFReaderUtils.InventoryFlag.SINGLE_STEP);
            return true;
        }
        // All other keys return false without calling super.onKeyDown, so they are left unhandled
        // here.
        return false;
    }

    /**
     * RFID扫描键按下开始读取，松开停止
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Key 523 is consumed here before onKeyDown sees it. Pressing starts continuous reading
        // and releasing stops it, and the repeat-count test keeps auto-repeat from restarting the
        // reader.
        if (event.getKeyCode() == 523 && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            oemRfidUtils.startStop(true);
            return true;
        } else if (event.getKeyCode() == 523 && event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
            oemRfidUtils.startStop(false);
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    private void exit() {
        // A right-side drawer open inside the asset or consumable section takes the first back
        // press, and the method returns without arming exit.
        if (currentFragment instanceof AssetManageParentFragment) {
            AssetManageParentFragment assetManageParentFragment = (AssetManageParentFragment) currentFragment;
            if (assetManageParentFragment.drawerLayout != null) {
                if (assetManageParentFragment.drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    assetManageParentFragment.drawerLayout.closeDrawer(GravityCompat.END);
                    return;
                }
            }
        } else if (currentFragment instanceof HcManageParentFragment) {
            HcManageParentFragment hcManageParentFragment = (HcManageParentFragment) currentFragment;
            if (hcManageParentFragment.drawerLayout != null) {
                if (hcManageParentFragment.drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    hcManageParentFragment.drawerLayout.closeDrawer(GravityCompat.END);
                    return;
                }
            }
        }


        // Example: a press at 0 ms shows the toast and schedules the reset for 2000 ms. A second
        // press at 1500 ms exits, while one at 2500 ms finds the flag cleared and shows the toast
        // again.
        if (!isExit) {
            isExit = true;
            T.showShort(getApplicationContext(), mContext.getString(R.string.press_again_to_exit_system));
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            try {
                MyApplication application = (MyApplication) mContext.getApplicationContext();
                socket = application.socket;
                if (socket != null) {
                    socket.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Session server settings are cleared before finishing. System.exit(0) then ends the
            // whole process, not just this screen.
            SharedPreferencesUtil.saveIsQuickExperience(mContext, false);
            SharedPreferencesUtil.saveServerUrl(mContext, null);
            SharedPreferencesUtil.saveTokenUrl(mContext, null);
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            finish();
            System.exit(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every non-OK result is ignored, including a cancelled file chooser, so
        // cleanUpOnBackFromFileChooser is reached only with RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 50002:
                // Stores the picked employee for the bind dialog's confirm handler, and shows the
                // name if the dialog is still open.
                employee = (NewEmployee) data.getSerializableExtra("employee");
                if (dialogBingingEmployee != null && dialogBingingEmployee.isShowing()) {
                    dialogBingingEmployee.setEmployeeMessage(employee.getEmployeeName());
                }
                break;
            case 2: {//文件选择返回
                L.e("================");
                if (currentFragment instanceof WorkFlowApproveFragment) {
                    ((WorkFlowApproveFragment) currentFragment).cleanUpOnBackFromFileChooser(resultCode, data);
                }
            }
            break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // new Handler() here binds to the main looper, because onStart runs on the main thread.
        // After 5000 ms it asks the reader for its firmware version if a reader exists.
        new Handler().postDelayed(new Runnable() {//有伯乐RFID读取标签打开
            @Override
            public void run() {
                if (MyApplication.getInstance().mReader != null) {
                    L.v("--- getFirmwareVersion()   ----");
                    MyApplication.getInstance().mReader.getFirmwareVersion(MyApplication.getInstance().mReader.getReadId());
                } else {
                    L.v("onStart()  --- getFirmwareVersion()   ----  mActivity.mRfidManager == null");
                }
            }
        }, 5000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scanner is set up on each resume and released in onPause, so scans arrive only while
        // this screen is in front.
        iDataScan.initScanner();
        iDataScan.setOnScanSuccessCallBack(new IDataScan.OnScanSuccessCallBack() {
            @Override
            public void onScanSuccess(String barcode) {
                if (!TextUtils.isEmpty(barcode)) {
                    // Raw barcodes pass through ScanBarcodeResultHandle first. A null result is
                    // dropped without reaching any fragment.
                    barcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    if (barcode != null) {
                        // The type of currentFragment picks the target, but the call goes to the
                        // shared field instance, which is the object that replaceFragment placed.
                        // Other sections receive no barcodes.
                        if (currentFragment instanceof HomePageManageFragment) {
                            homePageManageFragment.iDataScanBarcode(barcode);
                        } else if (currentFragment instanceof AssetManageParentFragment) {
                            assetManageFragment.iDataScanBarcode(barcode);
                        } else if (currentFragment instanceof HcManageParentFragment) {
                            hcManageParentFragment.iDataScanBarcode(barcode);
                        }
                    }
                }
            }

            @Override
            public void onScanSuccess(View barcodeView, String barcode) {

            }
        });

        // In quick-experience sessions the register button appears 500 ms after each resume.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            View view = getWindow().getDecorView();
            try {
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showRegisterPop();
                    }
                }, 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Registers the RFID tag callback again on every resume.
        initRFID();


        // When the app was opened from a notification, the stored state expects is_pull_new as a
        // Boolean and, when true, a non-null pull_type. A signature type opens the notification
        // centre and an applyApprove type switches to approvals. Each clears its own
        // new-notification flag.
        if (MyApplication.getInstance().isNotifyToStartApp()) {
            Map<String, Object> map = SharedPreferencesUtil.getNotificationState(mContext);
            boolean isPullNew = (boolean) map.get("is_pull_new");
            if (isPullNew) {
                String pullType = map.get("pull_type").toString();
                if (pullType.equals("signature")) {
                    startActivity(new Intent(mContext, NotificationCenterActivity.class));
                    SharedPreferencesUtil.setIsNewNotification(mContext, false, "signature");
                } else if (pullType.equals("applyApprove")) {
                    replaceFragment(FragmentEnum.MyApproveManageFragment);
                    SharedPreferencesUtil.setIsNewNotification(mContext, false, "applyApprove");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckNotification checkNotification) {
        // Each notification handler waits 500 ms before switching sections. The asset one sets
        // menuId inside the delayed runnable, right before replaceFragment reads it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                replaceFragment(FragmentEnum.CheckManageFragment);
            }
        }, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ApproveManageNotification approveManageNotification) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                replaceFragment(FragmentEnum.MyApproveManageFragment);
            }
        }, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AssetManageNotification assetManageNotification) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                menuId = assetManageNotification.getPageId();
                replaceFragment(FragmentEnum.AssetManageFragment);
            }
        }, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchLanguage switchLanguage) {
        // Recreating reruns onCreate, which reloads the refresh-header strings and the fragments
        // in the new language.
        recreate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        iDataScan.finishScanner();
        // The tag callback is unregistered only on this reader type, while initRFID registers one
        // whenever a reader is present.
        if (MyApplication.getInstance().isYouBoXun()) {
            if (MyApplication.getInstance().mReader != null) {
                oemRfidUtils.unRegisterCallback();
            }
        }

        // The 2D barcode device of this reader type is closed on pause.
        if (MyApplication.getInstance().isChengWei()) {
            //释放二维设备
            MyApplication.getInstance().getBarcode2D().close();

        }
    }

    /**
     * 语言切换
     */
    @Override
    public void recreate() {
        super.recreate();
    }

    /**
     * 动态申请权限
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 goes to PermissionsUtils, and code 1 carries the approval web view's permission
        // result. Any other code gets only the default handling.
        if (requestCode == 100) {
            PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        } else if (requestCode == 1) {//webview授权
            if (currentFragment instanceof WorkFlowApproveFragment) {
                ((WorkFlowApproveFragment) currentFragment).onRequestPermissionsResult(grantResults);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // EventBus is unregistered first so no event lands while printers and readers are being
        // released. super.onDestroy runs last.
        EventBus.getDefault().unregister(this);
        if (SettingUtilsOther.isJingChenPrinterConnected()) {
            IDzPrinter.Factory.getInstance().quit();
            SettingUtilsOther.JingChen jingChen = new SettingUtilsOther.JingChen(mContext);
            jingChen.fini();
        }
        if (MyApplication.getInstance().mUHFReader != null) {
            MyApplication.getInstance().mUHFReader.free();
        }

        MyApplication.getInstance().releaseRFID();

        super.onDestroy();
    }
}
