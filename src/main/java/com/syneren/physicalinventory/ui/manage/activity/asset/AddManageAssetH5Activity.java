/*
 * Shows the add-asset web page in a WebView and lets the page call back into the app through a
 * JavaScript bridge named "EmployeClientJS". onCreate reads the intent extras, builds the page URL
 * from the session token, the language and the scan flags, and wires a GPS listener. The page
 * calls bridge methods to go back, open or download files, ask for location, scan barcodes or move
 * on to signing. Results return to the page by loading "javascript:" URLs such as
 * getLocationResult, scanBarcodeResult and scanRepairResult. Permission codes 101 (camera), 106
 * (location) and 1 (file chooser) let onRequestPermissionsResult resume the action that asked for
 * them.
 */
package com.syneren.physicalinventory.ui.manage.activity.asset;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.AndroidBug5497Workaround;
import com.fenrofen.baseutils.FileHelper;
import com.fenrofen.baseutils.GPS;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.OMultiLanguageUtils;
import com.fenrofen.baseutils.OpenFileUtil;
import com.fenrofen.baseutils.ScreenUtils;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.scanbarcode.ActivityCallBack;
import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.fenrofen.baseutils.scanbarcode.IScanModuleCallBack;
import com.fenrofen.baseutils.scanbarcode.QrScan;
import com.fenrofen.baseutils.scanbarcode.SwitchHandInputCallBack;
import com.fenrofen.statusbar.StatusBar;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetAddSignatureActivity;
import com.syneren.physicalinventory.util.DownloadUtils;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.weight.FileChooserWebChromeClient;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Swipe-back comes from SwipeBackActivity but is turned off in onCreate; the View.OnClickListener
 * part serves only the toolbar back button.
 */
public class AddManageAssetH5Activity extends SwipeBackActivity implements View.OnClickListener {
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
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    private Context mContext;
    private MyProgressDialog progress;
    private FileChooserWebChromeClient webChromeClient;
    /**
     * Sent to the page as "isToBarcode", so the page knows the scanned value should fill the asset
     * barcode.
     */
    private boolean isScanFillAssetBarcode;
    /**
     * Sent to the page as "isToSn", the serial-number counterpart of isScanFillAssetBarcode.
     */
    private boolean isScanFillAssetSN;
    private GPS gps;
    /**
     * Replaced in onCreate by the "scanBarcode" extra; if that extra is absent getStringExtra
     * gives null and the URL carries the text "null".
     */
    private String scanBarcode = "";

    /**
     * Bound to the main looper and keeps only default message handling; it exists to be handed to
     * DownloadUtils.download in showFile.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hardware acceleration is set on the window before setContentView so the WebView is drawn
        // with it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        mContext = this;

        // Without a visible navigation bar, the light status bar is set before the layout, the
        // keyboard-resize workaround is applied, and the toolbar is padded by the status bar
        // height after binding. With one, only the light status bar is set, after binding.
        boolean isHave = ScreenUtils.isShowNavBar(this);
        L.e("isHave=======", isHave + "--------");
        if (!isHave)
            StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        setContentView(R.layout.webview_add_asset_h5);
        if (!isHave) {
            AndroidBug5497Workaround.assistActivity(this);
        }
        // The bound fields stay null until this runs, and it must follow setContentView because
        // the views come from that layout.
        ButterKnife.bind(this);
        if (!isHave)
            StatusBar.topViewHeight(mContext, toolbar);
        else {
            StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        }
        progress = MyProgressDialog.createDialog(mContext);

        isScanFillAssetBarcode = getIntent().getBooleanExtra("isScanFillAssetBarcode", false);

        isScanFillAssetSN = getIntent().getBooleanExtra("isScanFillAssetSN", false);

        scanBarcode = getIntent().getStringExtra("scanBarcode");


        // Swipe-back is off so a horizontal gesture inside the web page cannot close the activity.
        mSwipeBackHelper.setSwipeBackEnable(false);

        // The stored locale is applied before any string is read, so the title below and later
        // toasts use the chosen language.
        String lan = OMultiLanguageUtils.getLocaleLanguage(getApplicationContext());
        String languageCountry = OMultiLanguageUtils.getLocaleCountry(getApplicationContext());
        boolean isFollowSystem = OMultiLanguageUtils.isFollowSystem(getApplicationContext());
        final Locale newLocale = new Locale(lan, languageCountry);
        OMultiLanguageUtils.changeAppLanguage(mContext, newLocale, isFollowSystem, true);

        tvTitle.setText(mContext.getString(R.string.text_add_asset));

        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on, because the page relies on the bridge added below and on
        // "javascript:" callbacks.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAppCachePath(mContext.getDir("appcache", Context.MODE_PRIVATE).getPath());
        webSettings.setDatabasePath(mContext.getDir("databases", Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationDatabasePath(mContext.getDir("geolocation", Context.MODE_PRIVATE)
                .getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Each @JavascriptInterface method of this activity becomes callable from the page as
        // EmployeClientJS.<method>.
        webView.addJavascriptInterface(this, "EmployeClientJS");
        CookieSyncManager.createInstance(mContext);
        CookieSyncManager.getInstance().sync();
        // The chrome client handles the page's file inputs; its picker returns through request
        // code 2 in onActivityResult and its permission through code 1.
        webChromeClient = new FileChooserWebChromeClient();
        webView.setWebChromeClient(webChromeClient);

        // The progress dialog shows when a page starts loading and is dismissed when it finishes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                L.e(System.currentTimeMillis() + "");
                progress.show();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                L.e(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                L.e(System.currentTimeMillis() + "");
                progress.dismiss();
            }
        });
        // Only the part of the token after its last space is sent, e.g. "Bearer abc" gives "abc";
        // with no space lastIndexOf returns -1, so the whole token is kept.
        String urlpath = "https://web.example/admin/#/addasset?token=" + (SharedPreferencesUtil.getToken(mContext).substring(SharedPreferencesUtil.getToken(mContext).lastIndexOf(" ") + 1)) + "&lang=" + OMultiLanguageUtils.getWebSettingLanguage(mContext) + "&isToBarcode=" + isScanFillAssetBarcode + "&isToSn=" + isScanFillAssetSN + "&barcode=" + scanBarcode;
        L.e(urlpath);

        webView.loadUrl(urlpath);

        // The location callback is posted to the main looper before it touches the WebView, since
        // WebView calls belong on the UI thread. Coordinates use six decimals, e.g. 31.2304167
        // becomes "31.230417", passed as latlon[0] then latlon[1].
        gps = new GPS(mContext);
        gps.setOnLicationSuccess(new GPS.OnLicationSuccess() {
            @Override
            public void onSuccess(final double[] latlon, String address) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        DecimalFormat df = new DecimalFormat("0.000000");

                        L.e("javascript:getLocationResult(" + df.format(latlon[0]) + "," + df.format(latlon[1]) + ")");
                        webView.loadUrl("javascript:getLocationResult(" + df.format(latlon[0]) + "," + df.format(latlon[1]) + ")");
                    }
                });
            }
        });
    }

    /**
     * Bridge calls do not arrive on the UI thread, so navigation is posted to the WebView. When
     * the page has no history left, the list is told to refresh and the activity closes.
     */
    @JavascriptInterface
    public void backClick() {
        if (webView != null) {
            webView.post(() -> {
                if (webView.canGoBack()) {
                    webView.goBack(); // goBack()表示返回WebView的上一页面
                } else {
                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                    finish();
                }
            });
        }
    }

    /**
     * 打开文件
     *
     * @param json
     */
    @JavascriptInterface
    public void showFile(String json) {
        // Expects JSON with "name" and/or "url"; "content" is blanked before the map is logged. A
        // local copy named "name" in the SD folder opens directly. Otherwise the file is
        // downloaded, with non-"http" URLs prefixed by the file host, and opened on success. Any
        // exception, such as a null "url" when "name" is absent, is caught and only printed.
        L.e(json);

        Gson gson = new Gson();
        Map map = gson.fromJson(json, Map.class);
        map.put("content", "");
        L.e(map.toString());
        File mfile = null;
        try {
            String sdPath = FileHelper.instance(mContext).getSDPATH();
            String fileName = map.get("name") != null ? map.get("name").toString() : getFileNameFromUrl(map.get("url").toString());
            // A name that resolves outside the SD folder, e.g. "../x", ends the call before
            // anything is opened or downloaded.
            if (!isInsideFolder(sdPath, fileName)) {
                return;
            }
            if (map.get("name") != null && !TextUtils.isEmpty(map.get("name").toString()))
                mfile = new File(FileHelper.instance(mContext).getSDPATH() + "/" + map.get("name").toString());
            if (mfile != null && mfile.exists()) {
                OpenFileUtil.openFileByPath(mContext, mfile.getAbsolutePath());
            } else {
                DownloadUtils.download(mContext, progress, mHandler, map.get("url").toString().contains("http") ? map.get("url").toString() : "https://files.example" + map.get("url").toString(), map.get("name") != null ? map.get("name").toString() : getFileNameFromUrl(map.get("url").toString()), new DownloadUtils.OnDownLoadCallBack() {
                    @Override
                    public void onSuccess(String path) {
                        OpenFileUtil.openFileByPath(mContext, path);
                    }

                    @Override
                    public void onError() {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Canonical paths resolve "." and ".." segments and links. Walking up from the target returns
     * true as soon as an ancestor equals the base, and the target itself counts as one. Example:
     * folder "/sd" and name "a/../../etc" give "/etc"; its chain "/etc", "/" never meets "/sd", so
     * the result is false. An IOException reaches showFile's catch.
     */
    private boolean isInsideFolder(String folder, String name) throws IOException {
        File base = new File(folder + "/").getCanonicalFile();
        File target = new File(folder + "/" + name).getCanonicalFile();
        for (File p = target; p != null; p = p.getParentFile()) {
            if (p.equals(base)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 通过url截取文件名
     */
    public String getFileNameFromUrl(String remoteUrl) {
        if (remoteUrl != null) {
            // 从路径中获取
            return remoteUrl.substring(remoteUrl.lastIndexOf("/"));
        }
        return "unkown.txt";
    }


    @JavascriptInterface
    public void setFileChooseType(final int type) {
        webChromeClient.setFileChooseType(type);
    }

    @JavascriptInterface
    public void getLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasLocationPermission = ContextCompat.checkSelfPermission(AddManageAssetH5Activity.this,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
                // 调用dialog提示
                String[] permission = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                webView.post(() -> DialogRequestPermission.showDialog(mContext, permission, v -> ActivityCompat.requestPermissions(AddManageAssetH5Activity.this, permission, 106)));
                return;// 没开启定位权限，返回
            }
            gps.startLocation();
        } else {
            gps.startLocation();
        }
    }


    @JavascriptInterface
    public void h5GoBack() {
        EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
        finish();
    }


    @JavascriptInterface
    public void appToSign(String serialNo, int billType) {
        EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
        Intent intent = new Intent(mContext, ManageAssetAddSignatureActivity.class);
        intent.putExtra("serialNo", serialNo);
        intent.putExtra("billType", billType);
        mContext.startActivity(intent);
        finish();
    }

    /**
     * 扫码添加资产的条码
     */
    @JavascriptInterface
    public void scanBarcode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasCameraPermission = ContextCompat.checkSelfPermission(AddManageAssetH5Activity.this,
                    Manifest.permission.CAMERA);
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                // 调用dialog提示
                String[] permission = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                webView.post(() -> DialogRequestPermission.showDialog(mContext, permission, v -> ActivityCompat.requestPermissions(AddManageAssetH5Activity.this, permission, 101)));
                return;// 没开启摄像头权限，返回
            }
            scanBarcode(101);
        } else {
            scanBarcode(101);
        }
    }


    /**
     * The decoded text is normalised by ScanBarcodeResultHandle, and a null result is dropped.
     * Code 101 calls scanBarcodeResult and 105 calls scanRepairResult. JSONObject.quote adds
     * quotes and escapes, e.g. ab"c becomes "ab\"c", so the text cannot break out of the JS call.
     * The scanner is closed after every decode, even a dropped one.
     */
    public void scanBarcode(int requestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
                    @Override
                    public void OnReceiveDecodeResult(Context context, String resultString) {
                        String result = ScanBarcodeResultHandle.scanBarcodeHandleResult(resultString);
                        if (null != result) {
                            // scanned text is passed as a quoted JS string literal
                            if (requestCode == 101) {
                                webView.loadUrl("javascript:scanBarcodeResult(" + JSONObject.quote(result) + ")");
                            } else if (requestCode == 105) {
                                webView.loadUrl("javascript:scanRepairResult(" + JSONObject.quote(result) + ")");
                            }
                        }
                        // The callback's context is cast to CaptureActivity so the scanner screen
                        // can be closed.
                        CaptureActivity captureActivity = (CaptureActivity) context;
                        QrScan.getInstance().finishScan(captureActivity);
                    }
                },
                new ActivityCallBack() {
                    @Override
                    public void callBack() {
                    }
                },
                false,
                new SwitchHandInputCallBack() {
                    @Override
                    public void onSwitchHandInput(Activity activity) {
                        // Hand input starts from this activity with the same request code, so the
                        // typed text comes back through onActivityResult. NO_HISTORY keeps the
                        // input screen out of the back stack.
                        Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivityForResult(intent, requestCode);
                    }
                });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 106) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gps.startLocation();
            } else {
                T.showShort(mContext, getString(R.string.permissions_location_denied));
            }
            return;
        } else if (requestCode == 101) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                scanBarcode(101);
                return;
            } else {
                T.showShort(mContext, getString(R.string.permissions_scan_denied));
            }
            return;
        } else if (requestCode == 1) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                webChromeClient.openCameraGalleryChooser(AddManageAssetH5Activity.this);
                return;
            } else {
                webChromeClient.callOnReceiveValue(null);
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2 is the file chooser's result; 101 and 105 bring a barcode typed by hand, which goes to
        // the page like a scanned one. All other codes are only logged.
        if (requestCode == 2) {
            webChromeClient.cleanUpOnBackFromFileChooser(this, resultCode, data);
        } else if ((requestCode == 101 || requestCode == 105) && resultCode == Activity.RESULT_OK) {
            String result = ScanBarcodeResultHandle.scanBarcodeHandleResult(data.getStringExtra("ScanBarcode"));
            if (result != null) {
                webView.loadUrl("javascript:" + (requestCode == 101 ? "scanBarcodeResult(" : "scanRepairResult(") + JSONObject.quote(result) + ")");
            }
        }
        Log.d("", "requestCode:" + requestCode + ", resultCode:" + resultCode);
    }

    /**
     * Goes back in page history first, like backClick, but closing here posts no list refresh
     * event.
     */
    @OnClick({R.id.btnBack})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            if (webView.canGoBack()) {
                webView.goBack(); // goBack()表示返回WebView的上一页面
            } else {
                finish();
            }
        }
    }


    @Override
    protected void onResume() {
        // The WebView is paused and resumed with the activity so its page work stops while hidden.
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
        if (webView != null) {

            // The chrome client's photo file is removed before the WebView is stopped, cleared and
            // destroyed.
            webChromeClient.deletePhotoFile(this);

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.destroy();
        }

        // GPS is stopped so no location callback reaches a destroyed WebView.
        gps.stopLocation();

        if (progress != null && progress.isShowing()) {
            progress.dismiss();
            progress = null;
        }

        super.onDestroy();
    }
}
