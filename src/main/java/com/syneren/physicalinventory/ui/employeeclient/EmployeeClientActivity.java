/*
 * Hosts an employee web portal in a WebView and links it to native features on the device.
 * onCreate picks the start URL from the quick-experience flag and registers the activity itself as
 * the page's JavaScript object, so page scripts can ask for location, barcode and repair scans, a
 * file-choose type, logout or a switch into the app. Results go back to the page as "javascript:"
 * URLs that call getLocationResult, scanBarcodeResult or scanRepairResult. Request codes 101 and
 * 105 separate barcode scans from repair scans through the permission callback, the scanner and
 * hand input. Moving to or from the module screen plays a rotation run by RotationHelper.
 */
package com.syneren.physicalinventory.ui.employeeclient;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.fenrofen.baseutils.FileHelper;
import com.fenrofen.baseutils.GPS;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.OMultiLanguageUtils;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.Utils;
import com.fenrofen.baseutils.encrypt.DES3;
import com.fenrofen.baseutils.encrypt.MD5;
import com.fenrofen.baseutils.scanbarcode.ActivityCallBack;
import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.fenrofen.baseutils.scanbarcode.IScanModuleCallBack;
import com.fenrofen.baseutils.scanbarcode.QrScan;
import com.fenrofen.baseutils.scanbarcode.SwitchHandInputCallBack;
import com.fenrofen.baseutils.webview.FileChooserWebChromeClient;
import com.fenrofen.baseutils.webview.ProgressWebView;
import com.fenrofen.statusbar.StatusBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.User;
import com.syneren.physicalinventory.ui.WelcomeActivity;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.util.rotation.DisplayNextView;
import com.syneren.physicalinventory.util.rotation.RotationHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

import okhttp3.Request;

/**
 * Swipe-back is switched off in onCreate. The class implements SignatureSettingCallback so the
 * signature lookup started in login() can report back through signatureSetting().
 */
public class EmployeeClientActivity extends SwipeBackActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {
    /**
     * Set by showView from the "Activity" extra. Bundle.getString can give null when the key is
     * absent, which is why showView checks for null before comparing.
     */
    String tag = "";
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.rootLayout)
    public LinearLayout rootLayout;
    @BindView(R.id.btnRefresh)
    ImageView btnRefresh;
    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.toolbarLine)
    View toolbarLine;

    private MyProgressDialog progress;//加载进度条
    private EmployeeClientActivity mActivity;
    private Context mContext;
    RotationHelper rotateHelper;

    /**
     * Handles the delayed message that exit() sends, clearing the double-press flag two seconds
     * after the first back press. The handler is built with no Looper while the activity is
     * constructed, so it runs on the main thread; gotoAppHaveToken uses it to move login() off the
     * JavaScript bridge thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    private MyWebViewClient myWebViewClient;
    /**
     * Static, so the "press back again" window is shared by every instance of this activity for
     * the life of the process.
     */
    private static boolean isExit = false;
    private GPS gps;
    private FileChooserWebChromeClient webChromeClient;
    /**
     * Menus passed in through the intent, replaced by the list from login() and handed on to
     * ModuleOtherActivity in toModuleOtherActivity.
     */
    private ArrayList<Menus> allMenus = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_employee_client);
        ButterKnife.bind(this);
        mContext = this;
        mActivity = this;
        btnRefresh.setVisibility(View.VISIBLE);
        btnClose.setVisibility(View.GONE);
        progress = MyProgressDialog.createDialog(mContext);
        // If the "userMenus" extra is missing, this assigns null over the empty list set at the
        // declaration.
        allMenus = (ArrayList<Menus>) getIntent().getSerializableExtra("userMenus");

        StatusBar.setStatusBarLightMode(this,
                ContextCompat.getColor(this, R.color.main_white_color), true);
        // Swipe-back is turned off so horizontal drags reach the web page and do not close the
        // screen.
        mSwipeBackHelper.setSwipeBackEnable(false);

        String mLanguage = OMultiLanguageUtils.getLocaleLanguage(getApplicationContext());
        String mCountry = OMultiLanguageUtils.getLocaleCountry(getApplicationContext());
        boolean isFolowSystem = OMultiLanguageUtils.isFollowSystem(getApplicationContext());
        // The saved language is applied before any string resource is read, so the title set next
        // comes from the chosen locale.
        OMultiLanguageUtils.changeAppLanguage(this, new Locale(mLanguage, mCountry), isFolowSystem, true);
        tvTitle.setText(mContext.getString(R.string.yidian_employee_client));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置 缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启 DOM storage API 功能
        webView.getSettings().setDomStorageEnabled(true);

        //开启 database storage API 功能
        webView.getSettings().setDatabaseEnabled(true);

        //设置数据库缓存路径
        webView.getSettings().setDatabasePath(FileHelper.WEB_CACHE_PATH);

        //设置  Application Caches 缓存目录
        webView.getSettings().setAppCachePath(FileHelper.WEB_CACHE_PATH);

        //开启 Application Caches 功能
        webView.getSettings().setAppCacheEnabled(true);

        // Page scripts must use the name "EmployeClientJS". On current Android versions only
        // methods marked @JavascriptInterface are reachable through it, and they run on a WebView
        // background thread, not on the UI thread.
        webView.addJavascriptInterface(this, "EmployeClientJS");
        //设置WebChromeClient类
        webChromeClient = new FileChooserWebChromeClient();
        webView.setWebChromeClient(webChromeClient);
        String url;
        // In quick-experience mode the code parameter is the current time in whole seconds,
        // DES3-encoded. For example, a clock of 12345678 ms gives the string "12345" before
        // encoding. Phone, enterprise id and web language are appended as plain parameters.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://203.0.113.10:84/login?source=android&code="
                    + DES3.encode(System.currentTimeMillis() / 1000 + "", MD5.generateHash("YOUR_DES3_KEY_HERE"))
                    + "&phone=" + SharedPreferencesUtil.getEmployeePhoneNumber(mContext)
                    + "&eid=" + SharedPreferencesUtil.getEnterpriseId(mContext)
                    + "&lang=" + OMultiLanguageUtils.getWebSettingLanguage(mContext);
        } else {
            // The token is saved with a "Bearer " prefix (see gotoAppHaveToken), and the prefix is
            // removed before the token goes into the URL. Unlike the URL built by the refresh
            // button, this one has no lang parameter.
            url = "https://employee-portal.example/admin/#/?product=ASSET&token="
                    + SharedPreferencesUtil.getToken(mContext).replace("Bearer ", "");
        }
        webView.loadUrl(url);
        // Must run after ButterKnife.bind, because it may rotate rootLayout.
        showView();
        gps = new GPS(mContext);
        // The GPS callback may arrive off the UI thread, so the result is posted to the main
        // looper before the WebView is touched.
        gps.setOnLicationSuccess(new GPS.OnLicationSuccess() {
            @Override
            public void onSuccess(double[] latlon, String address) {
                //更新UI
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Six fixed decimals, latitude first. For example, 31.2304167 and 121.4737
                        // become getLocationResult(31.230417,121.473700).
                        DecimalFormat df = new DecimalFormat("0.000000");
                        L.e("javascript:getLocationResult(" + df.format(latlon[0]) + "," + df.format(latlon[1]) + ")");
                        webView.loadUrl("javascript:getLocationResult("
                                + df.format(latlon[0]) + "," + df.format(latlon[1]) + ")");
                    }
                });
            }
        });
    }

    // 返回按键功能
    public boolean pageGoBack(WebView mWebView, MyWebViewClient mWebViewClient) {
        // Returns true only when an earlier URL was popped and loaded. If the client's stack holds
        // fewer than two URLs, the activity is finished and false is returned. A null client or
        // view returns false without finishing.
        if (mWebViewClient != null) {
            if (mWebView != null) {
                String targetUrl = mWebViewClient.popLastPageUrl();

                if (targetUrl != null) {
                    mWebView.loadUrl(targetUrl);
                    return true;
                }

                finish();
            }
        }
        return false;
    }

    public void showView() {
        // Reading the extras here means the rotation depends only on how the activity was
        // launched.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tag = bundle.getString("Activity");
        }
        System.out.println("bundle =" + tag);
        // When coming back from ModuleOtherActivity, the inverse rotation from 90° to 0° is
        // applied. It is paired with the clockwise one that switchToModuleView starts when
        // leaving.
        if (tag != null && tag.equals("ModuleOtherActivity")) {
            //初始化旋转类
            rotateHelper = new RotationHelper(this, DisplayNextView.KEY_EMPLOYEECLIENT_TO_MODULE_INVERSE);
            //应用预先旋转
            rotateHelper.applyLastRotation(rootLayout, 90f, 0f);
        }
    }

    /* ---------------------------- start employee ------------------------------ */

    public void jumpToModuleOtherActivity() {
        toModuleOtherActivity();
    }

    private void toModuleOtherActivity() {
        // The client status flag is cleared before the switch, so the saved state no longer points
        // at the employee client.
        SharedPreferencesUtil.saveClientStatus(mContext, false);

        Intent intent = new Intent();
        intent.setClass(this, ModuleOtherActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Activity", "EmployeeClient");
        intent.putExtras(bundle);
        // Tells the target whether an instance of ModuleOtherActivity already exists, as checked
        // by Utils.
        intent.putExtra("ActivityIsExsit", Utils.isExistMainActivity(mContext, ModuleOtherActivity.class));
        intent.putExtra("userMenus", allMenus);
        startActivity(intent);
        // The zero transition and finish() replace this screen with no default animation and leave
        // it off the back stack.
        overridePendingTransition(0, 0);
        finish();
    }

    /* ---------------------------- end employee ------------------------------ */

    public void login() {
        // Builds the current-user endpoint. It uses http and the demo host in quick-experience
        // mode, otherwise https and the saved server host, then appends "/v1/User/Current".
        StringBuilder sb = new StringBuilder();

        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            sb.append("http://").append(SharedPreferencesUtil.getDemoOpenSererUrl(mContext));
        } else {
            sb.append("https://").append(SharedPreferencesUtil.getOpenSererUrl(mContext));
        }
        sb.append("/v1/User/Current");

        String url = sb.toString();
        L.e(url);

        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The dialog shown here is dismissed in onError or onResponse; onAfter adds
                // nothing to the base behaviour.
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                //网络错误
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                progress.dismiss();
            }

            @Override
            public void onResponse(boolean isOK, NewOrganBaseResponse response) {
                L.e(response.toString());
                progress.dismiss();
                try {
                    // isOK with a null user and a not-OK response both end in a toast, and the
                    // user stays on the web page.
                    if (isOK) {
                        User user = response.getUser();
                        if (user != null) {
                            SharedPreferencesUtil.saveAgreePolicyAndAgreement(mContext, true);
                            SharedPreferencesUtil.saveVersionNum(mContext, AppUtils.getVersionNum(mContext));
                            allMenus = user.getMenus();
                            // The permission flag is computed on a background thread. It becomes
                            // true if any menu's id equals EMPLOYEE_MANAGE_MENU_ID, and false for
                            // a null or empty list.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    boolean isHavePermission = false;
                                    // 根据员工返回的菜单，保存对应的员工管理权限
                                    if (allMenus != null && allMenus.size() > 0) {
                                        for (int i = 0; i < allMenus.size(); i++) {
                                            if (allMenus.get(i).getMenuId() == Menus.EMPLOYEE_MANAGE_MENU_ID) {
                                                isHavePermission = true;
                                            }
                                        }
                                    }
                                    SharedPreferencesUtil.saveEmployeeManagePermission(mContext, isHavePermission);
                                }
                            }).start();
                            // Saving the user comes before the signature lookup. That lookup's
                            // callback, signatureSetting(), is what finally moves to the module
                            // view.
                            SharedPreferencesUtil.saveUser(mContext, user);
                            SignatureSetting signatureSetting = new SignatureSetting();
                            signatureSetting.setCallback(EmployeeClientActivity.this);
                            signatureSetting.signatureSetting(mContext);

                        } else {
                            T.showShort(mContext, mContext.getString(R.string.check_user_error));
                        }
                    } else {
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, mContext);
    }

    @Override
    public void signatureSetting(boolean isOK, SignatureSetting setting) {
        // Only a successful lookup saves the signature and switches screens; on failure nothing
        // happens and the page stays open.
        if (isOK) {
            SharedPreferencesUtil.saveSignature(mContext, setting);
            switchToModuleView();
        }
    }

    @JavascriptInterface
    public void getLocation() {
        // Starts a fix and returns at once. The coordinates reach the page later through the
        // listener set in onCreate.
        gps.startLocation();
    }

    @JavascriptInterface
    public void setFileChooseType(int fileChooseType) {
        webChromeClient.setFileChooseType(fileChooseType);
    }

    @JavascriptInterface
    public void scanBarcode() {
        // Asks for CAMERA and READ_PHONE_STATE under code 101 when the camera is not granted; the
        // rationale branch only adds a toast first. Below Android M, or once granted, scanning
        // starts directly. The result is handled in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE},
                            101);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE},
                            101);
                }
            } else {
                scanBarcode(101);
            }
        } else {
            scanBarcode(101);
        }
    }

    @JavascriptInterface
    public void scanRepair() {
        // Same permission flow as scanBarcode(), but with code 105, so the decoded value goes to
        // scanRepairResult in the page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE},
                            105);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE},
                            105);
                }
            } else {
                scanBarcode(105);
            }
        } else {
            scanBarcode(105);
        }
    }

    @JavascriptInterface
    public void returnApp() {
        // Called on the bridge thread, so the cache clearing and logout are posted to the main
        // looper.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                try {
                    // Closing the shared Bluetooth socket is wrapped in try/catch, so a failure
                    // there still lets the logout go ahead.
                    BluetoothSocket socket = ((MyApplication) mContext.getApplicationContext()).socket;
                    if (socket != null) {
                        socket.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cancleAccount();
            }
        });
    }

    private void cancleAccount() {
        // Clears the quick-experience flag, server URL, token URL and password. Then it finishes
        // every activity in the application's list and opens WelcomeActivity from this context.
        SharedPreferencesUtil.saveIsQuickExperience(mContext, false);
        SharedPreferencesUtil.saveServerUrl(mContext, null);
        SharedPreferencesUtil.saveTokenUrl(mContext, null);
        SharedPreferencesUtil.savePassword(mContext, "");
        List<Activity> list = MyApplication.getInstance().getmActivitys();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).finish();
        }
        Intent intent = new Intent(mContext, WelcomeActivity.class);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void gotoAppHaveToken(String tokenStr) {
        // Stores the token with the "Bearer " prefix that the start URL later strips. Subject type
        // 0 goes straight to the module view; any other type first fetches the user through
        // login() on the main thread.
        SharedPreferencesUtil.saveToken(mContext, "Bearer " + tokenStr);
        if (SharedPreferencesUtil.getSubjectType(mContext) == 0) {
            switchToModuleView();
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    login();
                }
            });
        }
    }

    @JavascriptInterface
    public void gotoApp() {
        // Also used by the close button, so the page and the toolbar leave the screen the same
        // way.
        switchToModuleView();
    }

    private void switchToModuleView() {
        // Posted to the main looper because the bridge and network callbacks that call this are
        // not on the UI thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Rotates rootLayout clockwise from 0° to 90°. The key passed here selects what
                // RotationHelper does once the turn ends.
                rotateHelper = new RotationHelper(mActivity, DisplayNextView.KEY_EMPLOYEECLIENT_TO_MODULE_CLOCKWISE);
                rotateHelper.applyFirstRotation(rootLayout, 0f, 90f);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            android.util.Log.d("EmployeeClient", "onRequestPermissionsResult: requestCode=" + requestCode);
            
            // Known codes each return early; only other codes reach the superclass call below.
            // Only grantResults[0] is checked, which is CAMERA for codes 101 and 105 since it
            // comes first in their request arrays.
            switch (requestCode) {
                // Code 1 is the camera request for the page's file chooser. Each path ends the
                // page's pending request, either by opening the chooser or by passing null.
                case 1:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        android.util.Log.d("EmployeeClient", "Camera permission granted, opening chooser...");
                        
                        try {
                            // 权限已授予，重新打开文件选择器
                            webChromeClient.openCameraGalleryChooser(mActivity);
                        } catch (Exception e) {
                            e.printStackTrace();
                            android.util.Log.e("EmployeeClient", "openCameraGalleryChooser failed: " + e.getMessage());
                            webChromeClient.callOnReceiveValue(null);
                        }
                        
                    } else {
                        android.util.Log.e("EmployeeClient", "Camera permission denied");
                        // 权限被拒绝，需要调用 callOnReceiveValue 通知 WebView
                        webChromeClient.callOnReceiveValue(null);
                    }
                    return;

                case 101:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        scanBarcode(101);
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                    }
                    return;

                case 105:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        scanBarcode(105);
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                    }
                    return;
            }
            
            // Reached only for request codes this switch does not handle.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
            android.util.Log.e("EmployeeClient", "onRequestPermissionsResult error: " + e.getMessage());
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 处理文件选择器返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            android.util.Log.d("EmployeeClient", "onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode);
            // The superclass runs first, so its own handling happens whatever this switch does.
            super.onActivityResult(requestCode, resultCode, intent);

            switch (requestCode) {
                // Code 2 is the file chooser's return. The chrome client passes the picked result,
                // or the cancel, back to the page.
                case 2:
                    try {
                        webChromeClient.cleanUpOnBackFromFileChooser(mActivity, resultCode, intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        android.util.Log.e("EmployeeClient", "cleanUpOnBackFromFileChooser failed: " + e.getMessage());
                    }
                    break;

                case 101:
                case 105: {
                    // A barcode typed by hand goes to the page like a scanned one.
                    String typed = resultCode == Activity.RESULT_OK ? ScanBarcodeResultHandle.scanBarcodeHandleResult(intent.getStringExtra("ScanBarcode")) : null;
                    if (typed != null) {
                        // Backslashes are escaped before quotes so the backslashes added for
                        // quotes are not doubled. For example, a'b\c becomes a\'b\\c inside the
                        // single-quoted JS string.
                        String escaped = typed.replace("\\", "\\\\").replace("'", "\\'");
                        webView.loadUrl("javascript:" + (requestCode == 101 ? "scanBarcodeResult('" : "scanRepairResult('") + escaped + "')");
                    }
                    break;
                }

                default:
                    Log.d("", "requestCode:" + requestCode + ", resultCode:" + resultCode);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            android.util.Log.e("EmployeeClient", "onActivityResult error: " + e.getMessage());
        }
    }

    /**
     * 扫条形码
     *
     * @param RequestCode
     */
    public void scanBarcode(final int RequestCode) {
        // Each decode result is normalised by ScanBarcodeResultHandle and sent to the page by
        // request code; a null result sends nothing. The scanner screen is finished in both cases.
        // The context passed back is expected to be the CaptureActivity.
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context con, String result) {
                String resultCode = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                if (resultCode != null) {
                    // 转义后再放入 JS 字符串字面量
                    String escaped = resultCode.replace("\\", "\\\\").replace("'", "\\'");
                    if (RequestCode == 101) {
                        webView.loadUrl("javascript:scanBarcodeResult('" + escaped + "')");
                    } else if (RequestCode == 105) {
                        webView.loadUrl("javascript:scanRepairResult('" + escaped + "')");
                    }
                }
                CaptureActivity capturePicture = (CaptureActivity) con;
                QrScan.getInstance().finishScan(capturePicture);
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {
            }
        }, false, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity activity) {
                Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                // NO_HISTORY keeps the hand-input screen off the back stack once the user leaves
                // it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                // Started from this activity with the same request code, so the typed value comes
                // back through onActivityResult cases 101 or 105.
                startActivityForResult(intent, RequestCode);
            }
        });
    }

    @OnClick({R.id.btnBack, R.id.btnClose,
            R.id.btnRefresh})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                gotoApp();
                break;
            case R.id.btnRefresh:
                // All web storage is wiped before reloading, so the page starts without saved
                // local data. The quick-experience code is rebuilt with a new timestamp.
                WebStorage.getInstance().deleteAllData();
                String url = "";
                if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
                    url = "http://203.0.113.10:84/login?source=android&code="
                            + DES3.encode(System.currentTimeMillis() / 1000 + "", MD5.generateHash("YOUR_DES3_KEY_HERE"))
                            + "&phone=" + SharedPreferencesUtil.getEmployeePhoneNumber(mContext)
                            + "&eid=" + SharedPreferencesUtil.getEnterpriseId(mContext)
                            + "&lang=" + OMultiLanguageUtils.getWebSettingLanguage(mContext);
                } else {
                    url = "https://employee-portal.example/admin/#/?product=ASSET&token="
                            + SharedPreferencesUtil.getToken(mContext).replace("Bearer ", "")
                            + "&lang=" + OMultiLanguageUtils.getWebSettingLanguage(mContext);
                }
                webView.loadUrl(url);
                // A single full turn around the icon's centre over 1000 ms; fillAfter keeps the
                // icon at its end angle.
                Animation rotateAnim = new RotateAnimation(0f, 360f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnim.setDuration(1000);
                rotateAnim.setFillAfter(true);
                btnRefresh.startAnimation(rotateAnim);
                break;
            case R.id.btnBack:
                // Moves back only within WebView history; on the first page the button does
                // nothing.
                if (webView.canGoBack()) {
                    webView.goBack();// 返回前一个页面
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 makes a held back key count once. Returning true stops the default
        // back action, so back never simply closes this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出程序
     */
    private void exit() {
        // The first press sets the flag and starts a 2000 ms timer that clears it. A second press
        // inside that window clears the quick-experience flag, server URL and token URL, finishes
        // all activities from newest to oldest, and ends the process.
        if (!isExit) {
            isExit = true;
            T.showShort(getApplicationContext(), mContext.getString(R.string.press_again_to_exit_system));
            // 利用handler延迟发送更改状态信息
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            SharedPreferencesUtil.saveIsQuickExperience(mContext, false);
            SharedPreferencesUtil.saveServerUrl(mContext, null);
            SharedPreferencesUtil.saveTokenUrl(mContext, null);
            List<Activity> list = MyApplication.getInstance().getmActivitys();
            for (int i = list.size() - 1; i >= 0; i--) {
                list.get(i).finish();
            }
            System.exit(0);
        }
    }


    /**
     * Keeps its own stack of visited http(s) URLs so pageGoBack can step back through pages
     * without the WebView's history.
     */
    class MyWebViewClient extends WebViewClient {
        private String mUrlBeforeRedirect;
        private boolean mIsLoading;
        private String mShowingUrl;
        private final Stack<String> mUrls = new Stack<>();
        private List<String> mTempUrls = new ArrayList<>();

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e("onPageStarted", "url:" + url);
            recordUrl(url);
        }

        private void recordUrl(String url) {
            mShowingUrl = url;
            // mShowingUrl is always updated, but an empty URL, or one equal to the top of the
            // stack ignoring case, is not pushed again.
            if (TextUtils.isEmpty(url) || url.equalsIgnoreCase(getLastPageUrl())) {
                return;
            }

            // The "http" prefix also matches "https"; tel:, javascript: and other schemes are
            // never recorded.
            if (url.startsWith("http") || url.startsWith("https")) {
                if (!TextUtils.isEmpty(mUrlBeforeRedirect) && mUrlBeforeRedirect.equals(url)) {
                    mUrlBeforeRedirect = null;
                    return;
                }
                mUrls.push(url);
            }
        }

        private synchronized String getLastPageUrl() {
            int count = mUrls.size();
            return count > 0 ? mUrls.peek() : null;
        }

        /**
         * Drops the current page and returns the one below it. For example, [A,B,C] returns B and
         * leaves [A]; B is pushed again when it starts loading. With fewer than two entries it
         * returns null and leaves the stack unchanged.
         */
        public String popLastPageUrl() {
            int count = mUrls.size();
            // 空或者只有一个Url时均不让退出浏览器, 返回null
            if (count >= 2) {
                mUrls.pop();
            } else {
                return null;
            }
            return mUrls.pop();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Lets network images load once the page has finished.
            view.getSettings().setBlockNetworkImage(false);
            Log.e("onPageFinished", "url:" + url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling the handler stops the load of any page whose certificate fails.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("shouldUrlLoading", "url:" + url);
            if (url.startsWith("tel:")) {//当点击拨打电话的时候
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else if (url.startsWith("http") || url.startsWith("https")) {
                view.loadUrl(url);
            }
            return true;
        }
    }

    @Override
    protected void onResume() {
        // The WebView is resumed and paused together with the activity, so page timers and media
        // follow the screen's state.
        webView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: delete the chooser's photo file, stop loading, turn off JavaScript,
        // clear history, view and cache, then destroy. The view must not be used after destroy().
        if (webView != null) {
            // 清理文件选择器资源
            webChromeClient.deletePhotoFile(this);
            
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.clearCache(true);
            webView.destroy();
        }
        // Stops location updates so the GPS listener does not post to a destroyed WebView.
        gps.stopLocation();
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
            progress = null;
        }
        super.onDestroy();
    }

}
