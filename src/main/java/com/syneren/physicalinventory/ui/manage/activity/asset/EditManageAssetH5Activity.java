/*
 * Hosts a web page for editing one asset, identified by the barcode passed in the intent, and
 * bridges that page to native features. onCreate applies the saved language, sets up the WebView
 * and a GPS helper, then loads the page with the stored token, the language and the barcode in its
 * query. The page calls the methods exposed as EmployeClientJS to set the file type, get a
 * location, scan a barcode, open a signature screen or leave. Native results go back to the page
 * by loading javascript: URLs that call page functions. Request codes tie the flows together: 101
 * and 105 for scanning, 106 for location, and 1 and 2 for the file chooser.
 */
package com.syneren.physicalinventory.ui.manage.activity.asset;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.GPS;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.OMultiLanguageUtils;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.scanbarcode.ActivityCallBack;
import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.fenrofen.baseutils.scanbarcode.IScanModuleCallBack;
import com.fenrofen.baseutils.scanbarcode.QrScan;
import com.fenrofen.baseutils.scanbarcode.SwitchHandInputCallBack;
import com.fenrofen.statusbar.StatusBar;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetAddSignatureActivity;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.weight.FileChooserWebChromeClient;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.text.DecimalFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 修改物品信息界面
 */
public class EditManageAssetH5Activity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Injected by ButterKnife.bind in onCreate, so none of these views may be used before that
     * call.
     */
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnClose)
    TextView btnClose;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    /**
     * Hosts the page; the exposed interface, the client callbacks and the GPS callback all act on
     * this view.
     */
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;

    private Context mContext;
    /**
     * Shown from page start to page finish; onDestroy dismisses it and sets it to null only if it
     * is still showing.
     */
    private MyProgressDialog progress;
    /**
     * Barcode of the asset to edit, read from the assetBarcode extra and URI-encoded into the page
     * URL.
     */
    private String barcode;
    /**
     * Shared by the page's file-type choice, the file-chooser permission and result paths, and the
     * photo cleanup in onDestroy.
     */
    private FileChooserWebChromeClient webChromeClient;

    /**
     * Created in onCreate; getLocation or a granted location permission starts it, and its success
     * callback sends the coordinates to the page.
     */
    private GPS gps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hardware acceleration is turned on for the window before the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.webview_edit_asset_h5);
        // Must follow setContentView so that the annotated views can be found in the layout.
        ButterKnife.bind(this);
        mContext = this;
        progress = MyProgressDialog.createDialog(this);
        barcode = getIntent().getStringExtra("assetBarcode");
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        // Swipe-to-dismiss is turned off, so the screen closes only through the back button or the
        // page's calls.
        mSwipeBackHelper.setSwipeBackEnable(false);
        //更新界面语言
        String language = OMultiLanguageUtils.getLocaleLanguage(getApplicationContext());
        String region = OMultiLanguageUtils.getLocaleCountry(getApplicationContext());
        boolean followSysLan = OMultiLanguageUtils.isFollowSystem(getApplicationContext());
        Locale locale = new Locale(language, region);
        // The saved language, region and follow-system choice are applied again before the title
        // string is read.
        OMultiLanguageUtils.changeAppLanguage(mContext, locale, followSysLan, true);

        tvTitle.setText(mContext.getString(R.string.text_edit_asset));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置webview支持javascript脚本
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //图片缩放适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //support zoom
        webSettings.setSupportZoom(true);
        //显示放大缩小的按钮
        webSettings.setBuiltInZoomControls(true);
        // 设置是否使用web view推荐的窗口，默认值false。在HTML5中有个meta标签, 设置user-scalable=no可以禁止网页缩放
        webSettings.setUseWideViewPort(true);
        // 设置是否支持多窗口。如果设置为true, 主程序要实现onCreateWindow(WebView, boolean,boolean, Message),默认false.
        webSettings.setSupportMultipleWindows(true);
        // 设置网页内容是否自适应屏幕宽度
        webSettings.setLoadWithOverviewMode(true);
        //开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);//启用定位
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);//设置 Application Caches 最大缓存
        webSettings.setAppCachePath(mContext.getDir("appcache", Context.MODE_PRIVATE).getPath());//设置 Application Caches 缓存目录

        webSettings.setDatabasePath(mContext.getDir("databases", Context.MODE_PRIVATE).getPath());//设置数据库缓存路径
        webSettings.setGeolocationDatabasePath(mContext.getDir("geolocation", Context.MODE_PRIVATE).getPath());//设置定位的数据库路径
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);//设置插件的状态
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存模式
        //增加JS接口
        webView.addJavascriptInterface(this, "EmployeClientJS");
        CookieSyncManager.createInstance(mContext);
        // Cookies are synced before the first page load.
        CookieSyncManager.getInstance().sync();
        webChromeClient = new FileChooserWebChromeClient();
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                L.e("" + System.currentTimeMillis());
                // Every page start shows the dialog and every finish hides it, so navigation
                // inside the page also toggles it.
                progress.show();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                L.e("" + System.currentTimeMillis());
                progress.dismiss();
            }
        });
        // Keeps only the text after the last space of the stored token, so "Bearer abc" gives
        // "abc"; a token with no space is used whole, because lastIndexOf returns -1 and the
        // substring then starts at 0.
        String token = SharedPreferencesUtil.getToken(mContext).substring(SharedPreferencesUtil.getToken(mContext).lastIndexOf(" ") + 1);
        // The barcode is URI-encoded so that characters such as & or # cannot split the query.
        String url = "https://app.example/admin/#/editasset?token=" + token + "&lang=" + OMultiLanguageUtils.getWebSettingLanguage(mContext)
                + "&barcode=" + Uri.encode(barcode)
                + "&tempTime=20231023";
        L.e(url);
        webView.loadUrl(url);

        gps = new GPS(mContext);
        gps.setOnLicationSuccess(new GPS.OnLicationSuccess() {
            @Override
            public void onSuccess(final double[] latlon, String address) {
                // Posting to the main looper means the WebView is touched on the UI thread,
                // whatever thread delivers the location fix.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Six fixed decimals, so a value of 31.23041 is sent as 31.230410; the
                        // call becomes getLocationResult with latlon[0] first and latlon[1]
                        // second.
                        DecimalFormat df = new DecimalFormat("0.000000");
                        L.e("javascript:getLocationResult(" + df.format(latlon[0]) + "," + df.format(latlon[1]) + ")");
                        webView.loadUrl("javascript:getLocationResult(" + df.format(latlon[0]) + "," + df.format(latlon[1]) + ")");
                    }
                });
            }
        });
    }

    /**
     * Lets the page choose what kind of file the next chooser offers; the value goes to the Chrome
     * client unchanged.
     */
    @JavascriptInterface
    public void setFileChooseType(int type) {
        webChromeClient.setFileChooseType(type);
    }

    /**
     * On Android 6 and later, if fine location is not granted, a request is made with code 106 and
     * the location starts only when onRequestPermissionsResult sees the grant; older versions
     * start it at once.
     */
    @JavascriptInterface
    public void getLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 106);
            } else {
                gps.startLocation();
            }
        } else {
            gps.startLocation();
        }
    }

    /**
     * Tells the asset detail, the asset list fragment (matched by its simple class name) and
     * global search to refresh, then closes the screen.
     */
    @JavascriptInterface
    public void h5GoBack() {
        EventBus.getDefault().post(new UpdateManageAssetDetail());
        EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
        EventBus.getDefault().post(new UpdateGlobalSearch());
        EditManageAssetH5Activity.this.finish();
    }

    /**
     * Posts the same three refresh events as h5GoBack, then opens the signature screen with the
     * bill's serial number and type and finishes this screen, so going back from signing does not
     * return here.
     */
    @JavascriptInterface
    public void appToSign(String serialNo, int billTypeId) {
        EventBus.getDefault().post(new UpdateManageAssetDetail());
        EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
        EventBus.getDefault().post(new UpdateGlobalSearch());
        Intent intent = new Intent(mContext, ManageAssetAddSignatureActivity.class);
        intent.putExtra("serialNo", serialNo);
        intent.putExtra("billType", billTypeId);
        mContext.startActivity(intent);
        finish();
    }

    /**
     * If the camera is not granted, asks for camera and phone-state permission with code 101; the
     * scan itself always uses code 101, so its result reaches the page through scanBarcodeResult.
     */
    @JavascriptInterface
    public void scanBarcode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (checkCameraPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, 101);
            } else {
                scanBarcode(101);
            }
        } else {
            scanBarcode(101);
        }
    }

    /**
     * RequestCode chooses the page function that gets the result (101 scanBarcodeResult, 105
     * scanRepairResult, any other code none) and also the code used if the user switches to typing
     * the barcode by hand.
     */
    public void scanBarcode(final int RequestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String result) {
                // If the handler returns null, nothing is sent to the page, but the scanner screen
                // is still closed below.
                String resultStr = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                if (resultStr != null) {
                    // 扫描内容作为JS字符串字面量传入，避免被当作脚本执行
                    if (RequestCode == 101) {
                        // JSONObject.quote wraps and escapes the text, so a scan of a"b reaches
                        // the page as the literal "a\"b".
                        webView.loadUrl("javascript:scanBarcodeResult(" + JSONObject.quote(resultStr) + ")");
                    } else if (RequestCode == 105) {
                        webView.loadUrl("javascript:scanRepairResult(" + JSONObject.quote(resultStr) + ")");
                    }
                }
                // The callback's context is cast to CaptureActivity so that the scanner screen can
                // be closed after each decode.
                CaptureActivity activity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(activity);
            }
        }, new ActivityCallBack() {

            // An empty callback handed to the scanner; nothing runs when it fires.
            @Override
            public void callBack() {

            }
        }, false, new SwitchHandInputCallBack() {

            @Override
            public void onSwitchHandInput(Activity context) {
                Intent intent = new Intent(context, ScanBarcodeHandInputActivity.class);
                // NO_HISTORY keeps the hand-input screen out of the back stack; its result comes
                // back to onActivityResult under the same request code.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivityForResult(intent, RequestCode);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 belongs to the file chooser: on a grant the camera or gallery picker opens, and
        // on a denial the Chrome client is given null before the default handling runs.
        switch (requestCode) {
            case 1:
                // An empty grantResults, as when the request is cancelled, counts as a denial
                // here.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    webChromeClient.openCameraGalleryChooser(this);
                } else {
                    // Permission Denied
                    webChromeClient.callOnReceiveValue(null);
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            case 101:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanBarcode(101);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            case 106:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gps.startLocation();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_location_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2, the file chooser, is passed to the Chrome client, and a barcode typed by
        // hand (101 or 105) goes to the page like a scanned one. Other codes are only logged.
        if (requestCode == 2) {
            webChromeClient.cleanUpOnBackFromFileChooser(this, resultCode, data);
        } else if ((requestCode == 101 || requestCode == 105) && resultCode == Activity.RESULT_OK) {
            // Hand input returns its text in the ScanBarcode extra and goes through the same
            // result handler as a camera scan; data is read only when the result is RESULT_OK.
            String result = ScanBarcodeResultHandle.scanBarcodeHandleResult(data.getStringExtra("ScanBarcode"));
            if (result != null) {
                webView.loadUrl("javascript:" + (requestCode == 101 ? "scanBarcodeResult(" : "scanRepairResult(") + JSONObject.quote(result) + ")");
            }
        }
        Log.d("", "requestCode:" + requestCode + ", resultCode:" + resultCode);
    }

    @JavascriptInterface
    public void backClick() {
        if (webView != null) {
            // Page calls do not arrive on the UI thread, so the navigation and finish are posted
            // to the WebView. The page history is walked back first, and the screen closes with
            // the three refresh events only when no history is left.
            webView.post(() -> {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    EventBus.getDefault().post(new UpdateManageAssetDetail());
                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                    EventBus.getDefault().post(new UpdateGlobalSearch());
                    finish();
                }
            });
        }
    }

    @Override
    @OnClick(R.id.btnBack)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        // The WebView is resumed and paused together with the activity, so page processing follows
        // the screen's visibility.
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
        // Deletes the chooser's photo file, then stops loading, turns off JavaScript and clears
        // history before destroying the view; the GPS helper is stopped afterwards so that no fix
        // arrives for a destroyed page.
        if (webView != null) {
            webChromeClient.deletePhotoFile(this);
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.destroy();
        }
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
            progress = null;
        }
        gps.stopLocation();
        super.onDestroy();
    }
}
