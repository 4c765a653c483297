/*
 * Shows one asset's detail screen as a web page inside a WebView and connects that page to native
 * features. onCreate reads the barcode from the intent, starts a background fetch that fills
 * `asset`, and loads the page with the session token, the language and the URL-encoded barcode.
 * The page then calls the methods exposed under the name EmployeClientJS to open document forms,
 * scan, locate, edit tags, sign, open files or leave. Native results go back to the page as
 * javascript: URLs such as scanBarcodeResult or getLocationResult. Permission prompts and started
 * activities are matched to their callers by shared request codes, and EventBus posts tell list
 * and search screens to refresh.
 */
package com.syneren.physicalinventory.ui.manage.otherdetail;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.FrameLayout;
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

import com.fenrofen.baseutils.AndroidBug5497Workaround;
import com.fenrofen.baseutils.FileHelper;
import com.fenrofen.baseutils.GPS;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.OMultiLanguageUtils;
import com.fenrofen.baseutils.OpenFileUtil;
import com.fenrofen.baseutils.SPUtils;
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
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.BorrowAssetOrder;
import com.syneren.physicalinventory.model.H5ToAppManage;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.Tag;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
import com.syneren.physicalinventory.ui.manage.activity.borrow.AddManageAssetBorrowActivity;
import com.syneren.physicalinventory.ui.manage.activity.borrow.RevertBorrowedManageAssetActivity;
import com.syneren.physicalinventory.ui.manage.activity.clearscrap.AddManageAssetClearScrapActivity;
import com.syneren.physicalinventory.ui.manage.activity.entitychange.AddManageAssetEntityChangeActivity;
import com.syneren.physicalinventory.ui.manage.activity.finance.AddManageAssetFinanceActivity;
import com.syneren.physicalinventory.ui.manage.activity.maintenance.AddManageAssetMaintenaceActivity;
import com.syneren.physicalinventory.ui.manage.activity.repair.AddManageAssetRepairActivity;
import com.syneren.physicalinventory.ui.manage.activity.transfer.AddManageAssetTransferActivity;
import com.syneren.physicalinventory.ui.manage.activity.useandreturn.AddManageAssetReturnActivity;
import com.syneren.physicalinventory.ui.manage.activity.useandreturn.AddManageAssetUseActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.print.PrintAssetActivity;
import com.syneren.physicalinventory.ui.print.IxvodorPrintActivity;
import com.syneren.physicalinventory.ui.rfid.AssetRFIDBoundActivity;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.ui.setting.LabelManageActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetAddSignatureActivity;
import com.syneren.physicalinventory.util.DownloadUtils;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SettingUtilsOther;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.weight.FileChooserWebChromeClient;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The activity is registered with EventBus from onCreate until onDestroy. Swipe-back is turned off
 * in onCreate, so only the back paths written here can close the screen.
 */
public class ManageAssetDetailH5Activity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;

    @BindView(R.id.btnPrint)
    ImageView btnPrint;

    @BindView(R.id.btnPublic)
    Button btnPublic;

    @BindView(R.id.webView)
    WebView webView;

    /**
     * One spinner is shared by page loads, the borrow lookup, tag saving and tag clearing. The
     * same instance is also handed to DownloadUtils in showFile.
     */
    private MyProgressDialog progress;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.toolbar)
    FrameLayout toolbar;

    /**
     * Comes from the "assetBarcode" extra. It keys the asset fetch, the page URL, both tag
     * endpoints and every print path.
     */
    private String barcode;

    /**
     * Mirrors page titles into the toolbar and runs the page's file chooser. Its permission answer
     * returns under request code 1 in onRequestPermissionsResult, and its picked file returns
     * under request code 2 in onActivityResult.
     */
    private FileChooserWebChromeClient webChromeClient;

    private Context mContext;

    /**
     * Set asynchronously by getAssetDetail to the first search result. Until a successful response
     * arrives it stays null, and makeRFID and onKeyDown pass it on unchanged.
     */
    private ApplyChooseAsset asset;

    @BindView(R.id.btnClose)
    TextView btnClose;

    @BindView(R.id.toolbarLine)
    View toolbarLine;

    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;

    /**
     * Created in onCreate. Its success callback pushes coordinates to the page, and onDestroy
     * stops it.
     */
    private GPS gps;

    /**
     * Runs on the main looper and adds no message handling of its own; it is used only as the
     * handler argument to DownloadUtils.download.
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

        // Hardware acceleration is set on the window before any content is attached.
        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        mContext = this;
        // When no navigation bar is shown, light status-bar mode is set before the layout, the
        // keyboard-resize workaround is attached, and the toolbar is given the status-bar height.
        // When a navigation bar is shown, only light mode is applied, after binding.
        boolean isShowNavBar = ScreenUtils.isShowNavBar(ManageAssetDetailH5Activity.this);

        if (!isShowNavBar)
            StatusBar.setStatusBarLightMode(ManageAssetDetailH5Activity.this,
                    ContextCompat.getColor(mContext, R.color.main_white_color),
                    true);


        setContentView(R.layout.webview_asset_detail_h5);

        if (!isShowNavBar)
            AndroidBug5497Workaround.assistActivity(ManageAssetDetailH5Activity.this);
        // Binding has to follow setContentView. Otherwise toolbar, tvTitle and webView, which are
        // used just below, would be null.
        ButterKnife.bind(this);

        if (!isShowNavBar) {
            StatusBar.topViewHeight(mContext, toolbar);
        } else {
            StatusBar.setStatusBarLightMode(ManageAssetDetailH5Activity.this
                    , ContextCompat.getColor(mContext, R.color.main_white_color)
                    , true);
        }

        // Paired with unregister in onDestroy. It lets onEvent(UpdateManageAssetDetail) re-fetch
        // the asset and reload the page.
        EventBus.getDefault().register(this);
        progress = MyProgressDialog.createDialog(mContext);

        barcode = getIntent().getStringExtra("assetBarcode");

        // The fetch only starts here. Its result lands in `asset` later, on the network callback.
        getAssetDetail(barcode);

        mSwipeBackHelper.setSwipeBackEnable(false);

        // The stored language and country are re-applied to this context before the title string
        // is read, so that asset_detail is looked up in that locale.
        String language = OMultiLanguageUtils.getLocaleLanguage(getApplicationContext());
        String country = OMultiLanguageUtils.getLocaleCountry(getApplicationContext());

        boolean isFollowSystem = OMultiLanguageUtils.isFollowSystem(getApplicationContext());
        Locale locale = new Locale(language, country);
        OMultiLanguageUtils.changeAppLanguage(mContext, locale, isFollowSystem, true);

        tvTitle.setText(mContext.getString(R.string.asset_detail));

        WebSettings settings = webView.getSettings();
        // JavaScript must be on because the page drives every interaction through the
        // EmployeClientJS bridge. Cache, database and geolocation data go to app-private
        // directories created by getDir.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        //自适应屏幕
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setAppCachePath(mContext.getDir("appcache", Context.MODE_PRIVATE).getPath());
        settings.setDatabasePath(mContext.getDir("databases", Context.MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(mContext.getDir("geolocation", Context.MODE_PRIVATE)
                .getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Exposes this activity to the page under the name EmployeClientJS. The page's callbacks
        // into the app go through the @JavascriptInterface methods below.
        webView.addJavascriptInterface(this, "EmployeClientJS");// 接口

        CookieSyncManager.createInstance(mContext);// cookie
        CookieSyncManager.getInstance().sync();// cookie

        // Each title reported by the page replaces the asset_detail text set above.
        webChromeClient = new FileChooserWebChromeClient();

        // 设置WebChromeClient
        webChromeClient.setChangeTitleListener(new FileChooserWebChromeClient.ChangeTitleListener() {
            @Override
            public void change(String title) {
                tvTitle.setText(title);
            }
        });
        webView.setWebChromeClient(webChromeClient);

        // The spinner is shown on every page start and dismissed on finish. This includes the
        // reloads started by tag saving, tag clearing and onEvent.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
                L.e(System.currentTimeMillis() + "");
                progress.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                L.e(System.currentTimeMillis() + "");
                progress.dismiss();
            }

        });

        // Keeps the text after the last space of the stored token. For example, "Bearer abc" gives
        // "abc". With no space, lastIndexOf returns -1, so the whole string is kept.
        String token = SharedPreferencesUtil.getToken(mContext).substring(SharedPreferencesUtil.getToken(mContext).lastIndexOf(" ") + 1);
        // The barcode is the last query value, so its encoded form can be appended directly after
        // "&barcode=".
        String URL = "https://wx.assetapp.example/admin/#/assetDetail?token=" + token + "&lang=" + OMultiLanguageUtils.getWebSettingLanguage(mContext) + "&barcode=";
        try {
            // URLEncoder form-encodes the barcode; for example, "A 1/2" becomes "A+1%2F2". If
            // encoding throws, the catch appends the raw barcode instead.
            URL = URL + URLEncoder.encode(barcode, "UTF-8") + "&tempTime=20231023";
        } catch (Exception e) {
            URL = URL + barcode + "&tempTime=20231023";
        }

        webView.loadUrl(URL);

        gps = new GPS(mContext);
        // The location callback may not arrive on the main thread, so the loadUrl call is posted
        // to a main-looper Handler.
        gps.setOnLicationSuccess(new GPS.OnLicationSuccess() {

            @Override
            public void onSuccess(final double[] latlon, final String address) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Both values are formatted to six decimals, so 31.2304 becomes
                        // "31.230400". latlon[0] is passed before latlon[1] to getLocationResult.
                        DecimalFormat df = new DecimalFormat("0.000000");
                        L.e("javascript:getLocationResult(" + df.format(latlon[0]) + "," + df.format(latlon[1]) + ")");
                        webView.loadUrl("javascript:getLocationResult(" + df.format(latlon[0]) + "," + df.format(latlon[1]) + ")");
                    }
                });
            }
        });

        // Runs last, after the page and GPS are set up.
        initRFID();
    }

    /**
     * Posted to webView so that canGoBack and goBack run on the view's thread. If the page has
     * history, it steps back one entry. Otherwise it posts the detail, list and global-search
     * refresh events and closes the screen.
     */
    @JavascriptInterface
    public void backClick() {
        if (webView != null) {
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

    /**
     * The page sets the chooser mode before it opens a file input. The meaning of each type value
     * is decided inside FileChooserWebChromeClient.
     */
    @JavascriptInterface
    public void setFileChooseType(int type) {
        webChromeClient.setFileChooseType(type);
    }

    /**
     * Does nothing when the application holds no RFID reader. Otherwise it sets the reader's
     * output power, using the reader's own id.
     */
    private void initRFID() {
        if (MyApplication.getInstance().mReader != null)
            MyApplication.getInstance().mReader.setOutputPower(MyApplication.getInstance().mReader.getReadId(), (byte) 8);
    }

    /**
     * Uses an https URL on the configured server host, or an http URL on the demo host when
     * quick-experience mode is on. Network errors are only logged, and a failed or empty response
     * leaves `asset` as it was. As a result, a refresh through onEvent keeps the previously
     * fetched record if the new lookup finds nothing.
     */
    private void getAssetDetail(String barcode) {
        String URL = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/private/Fuzzy/Asset";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            URL = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/private/Fuzzy/Asset";
        }
        try {
            // With the query Barcode=, requireHierarchies=true and FilterByPermission=1, only the
            // first match is kept.
            URL = URL + "?Barcode=" + URLEncoder.encode(barcode, "UTF-8") + "&requireHierarchies=true&FilterByPermission=1";
        } catch (Exception e) {
            URL = URL + "?Barcode=" + barcode + "&requireHierarchies=true&FilterByPermission=1";
        }
        L.e(URL);
        OkHttp3ClientManager.getAsyn(mContext, URL, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyChooseAsset>>() {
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
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyChooseAsset> CNZResponse) {
                L.e(CNZResponse.toString());
                if (isSuccess) {
                    List<ApplyChooseAsset> arrays_1 = CNZResponse.getResults();
                    if (arrays_1 != null && arrays_1.size() > 0) {
                        asset = arrays_1.get(0);
                    }
                }
            }
        });
    }

    /**
     * param is JSON with "name" and "url" keys, parsed into a raw Map. For example,
     * {"name":"docs/a.pdf","url":"/f/a.pdf"} gives the name "a.pdf". If SDPATH/a.pdf already
     * exists, it is opened directly. Otherwise the file is downloaded from the files host plus
     * "/f/a.pdf" and opened once saved. Any exception, such as bad JSON or a missing url, is
     * printed and otherwise ignored.
     */
    @JavascriptInterface
    public void showFile(String param) {
        L.e(param);
        Gson gson = new Gson();
        Map<String, Object> map = gson.fromJson(param, Map.class);

        L.e(map.toString());
        File f = null;
        try {
            // Only the last path segment of the name is used. An empty result means no local
            // lookup, so the file is always downloaded.
            String name = map.get("name") != null ? baseFileName(map.get("name").toString()) : "";
            if (!TextUtils.isEmpty(name)) {
                f = new File(FileHelper.instance(mContext).getSDPATH() + "/" + name);
            }
            if (f != null && f.exists()) {
                OpenFileUtil.openFileByPath(mContext, f.getAbsolutePath());
            } else {
                // URLs that contain "http" are used as given, and any other URL is appended to the
                // files host. Without a usable name, the save name comes from getFileNameFromUrl.
                DownloadUtils.download(mContext, progress, mHandler, map.get("url").toString().contains("http") ? map.get("url").toString() : "https://files.assetapp.example" + map.get("url").toString(), !TextUtils.isEmpty(name) ? name : getFileNameFromUrl(map.get("url").toString()), new DownloadUtils.OnDownLoadCallBack() {
                    @Override
                    public void onSuccess(String path) {
                        OpenFileUtil.openFileByPath(mContext, path);
                    }

                    // A failed download has no handling here, so the page gets no signal.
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
     * Cuts at whichever separator, '/' or '\\', comes last; "a/b\\c.txt" gives "c.txt". With no
     * separator, max(-1, -1) + 1 = 0 keeps the whole name. "." and ".." give an empty string,
     * which sends showFile down the download path.
     */
    private static String baseFileName(String name) {
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        return ".".equals(base) || "..".equals(base) ? "" : base;
    }

    /**
     * The substring starts at the last '/', so the slash is kept: "/f/a.pdf" gives "/a.pdf". A
     * non-null url with no '/' makes substring(-1) throw, and showFile's catch absorbs that.
     */
    public String getFileNameFromUrl(String url) {
        String name = "unkown.txt";
        if (url != null) {
            name = url.substring(url.lastIndexOf("/"));
        }
        return name;
    }

    /**
     * On Android M and later, without fine-location permission, an explanation dialog is shown on
     * the view's thread; its button requests the permission with code 106. A grant then starts
     * location in onRequestPermissionsResult. Either way, the coordinates reach the page through
     * the gps callback set up in onCreate.
     */
    @JavascriptInterface
    public void getLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                String[] PERMISSIONS_EXTERNAL = {Manifest.permission.ACCESS_FINE_LOCATION};
                webView.post(() -> DialogRequestPermission.showDialog(mContext, PERMISSIONS_EXTERNAL, v -> ActivityCompat.requestPermissions(ManageAssetDetailH5Activity.this, PERMISSIONS_EXTERNAL, 106)));
            } else {
                gps.startLocation();
            }
        } else {
            gps.startLocation();
        }
    }

    /**
     * The info argument is not read. The binding screen receives the record fetched by
     * getAssetDetail, and isPullTrigger false sets this opening apart from the trigger-key
     * openings in onKeyDown.
     */
    @JavascriptInterface
    public void makeRFID(final String info) {
        Intent intent = new Intent(mContext, AssetRFIDBoundActivity.class);
        intent.putExtra("asset", asset);
        intent.putExtra("isPullTrigger", false);
        startActivity(intent);
    }

    /**
     * The JSON is parsed into H5ToAppManage, and its docType chooses the screen: 1 use, 3 return,
     * 2 borrow, 4 transfer, 5 entity change, 6 finance, 7 maintenance, 8 repair, 9 clear/scrap,
     * and 10 a borrow-order lookup. Each form receives the asset object sent by the page, not the
     * `asset` field. Any other docType does nothing.
     */
    @JavascriptInterface
    public void assetManageMenusClick(final String info) {
        L.e(info.toString());
        Gson gson = new Gson();
        final H5ToAppManage h5ToAppManage = gson.fromJson(info, H5ToAppManage.class);
        if (h5ToAppManage.getDocType() == 1) {
            Intent intent = new Intent(mContext, AddManageAssetUseActivity.class);
            intent.putExtra("asset", h5ToAppManage.getAsset());
            mContext.startActivity(intent);
        } else if (h5ToAppManage.getDocType() == 3) {
            Intent intent = new Intent(mContext, AddManageAssetReturnActivity.class);
            intent.putExtra("asset", h5ToAppManage.getAsset());
            mContext.startActivity(intent);
        } else if (h5ToAppManage.getDocType() == 2) {
            Intent intent = new Intent(mContext, AddManageAssetBorrowActivity.class);
            intent.putExtra("asset", h5ToAppManage.getAsset());
            mContext.startActivity(intent);
        } else if (h5ToAppManage.getDocType() == 10) {
            // Posted to webView because the lookup's onBefore shows the progress dialog, which
            // belongs on the view's thread. The lookup is keyed by the page's asset barcode.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    checkBorrowOrderByAssetId(mContext, progress, h5ToAppManage.getAsset().getBarcode());
                }
            });
        } else if (h5ToAppManage.getDocType() == 4) {
            Intent intent = new Intent(mContext, AddManageAssetTransferActivity.class);
            intent.putExtra("asset", h5ToAppManage.getAsset());
            mContext.startActivity(intent);
        } else if (h5ToAppManage.getDocType() == 5) {
            Intent intent = new Intent(mContext, AddManageAssetEntityChangeActivity.class);
            intent.putExtra("asset", h5ToAppManage.getAsset());
            mContext.startActivity(intent);
        } else if (h5ToAppManage.getDocType() == 6) {
            Intent intent = new Intent(mContext, AddManageAssetFinanceActivity.class);
            intent.putExtra("asset", h5ToAppManage.getAsset());
            mContext.startActivity(intent);
        } else if (h5ToAppManage.getDocType() == 7) {
            Intent intent = new Intent(mContext, AddManageAssetMaintenaceActivity.class);
            intent.putExtra("asset", h5ToAppManage.getAsset());
            mContext.startActivity(intent);
        } else if (h5ToAppManage.getDocType() == 8) {
            Intent intent = new Intent(mContext, AddManageAssetRepairActivity.class);
            intent.putExtra("asset", h5ToAppManage.getAsset());
            mContext.startActivity(intent);
        } else if (h5ToAppManage.getDocType() == 9) {
            Intent intent = new Intent(mContext, AddManageAssetClearScrapActivity.class);
            intent.putExtra("asset", h5ToAppManage.getAsset());
            mContext.startActivity(intent);
        }
    }

    /**
     * Back reacts only to the first press, not to key repeats; it steps back in web history or
     * closes the screen. Unlike backClick, it posts no refresh events. The trigger keys open RFID
     * binding with isPullTrigger true, but only while the page has no history to go back to.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_F4 && event.getRepeatCount() == 0 && !webView.canGoBack()) {
            Intent intent = new Intent(mContext, AssetRFIDBoundActivity.class);
            intent.putExtra("asset", asset);
            intent.putExtra("isPullTrigger", true);
            startActivity(intent);
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_F9
                || keyCode == 280
                || keyCode == 293
                || keyCode == 523) && !webView.canGoBack()) {
            // 扫描枪扳机键
            Intent intent = new Intent(mContext, AssetRFIDBoundActivity.class);
            intent.putExtra("asset", asset);
            intent.putExtra("isPullTrigger", true);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static: it works only through the context and dialog passed in. It asks for the first 20
     * borrow receipts, with both Barcode and SN set to the same value and isBorrow=1. The first
     * order found opens the revert screen by its serial number. An empty result does nothing. A
     * server failure shows the server's message, and a network error shows a toast. The dialog is
     * shown in onBefore and dismissed on both outcomes.
     */
    private static void checkBorrowOrderByAssetId(Context mContext, MyProgressDialog progress, String Barcode) {
        String uri = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/Receipt/Borrow";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            uri = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/Receipt/Borrow";
        }
        try {
            // The one barcode is encoded twice, once for each of the two parameters.
            uri = uri + "?skip=0&take=20&Barcode=" + URLEncoder.encode(Barcode, "UTF-8") + "&SN=" + URLEncoder.encode(Barcode, "UTF-8") + "&isBorrow=1&FilterByPermission=1";
        } catch (Exception e) {
            uri = uri + "?skip=0&take=20&Barcode=" + Barcode + "&SN=" + Barcode + "&isBorrow=1&FilterByPermission=1";
        }
        L.e(uri);
        OkHttp3ClientManager.getAsyn(mContext, uri, new OkHttp3MyResultCallback<NewOrganBaseResponse<BorrowAssetOrder>>() {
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
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                progress.dismiss();
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<BorrowAssetOrder> CNZResponse) {
                L.e(CNZResponse.toString());
                progress.dismiss();
                if (isSuccess) {
                    List<BorrowAssetOrder> arrays_1 = CNZResponse.getResults();
                    if (arrays_1 != null && arrays_1.size() > 0) {
                        BorrowAssetOrder borrowAssetOrder = arrays_1.get(0);
                        Intent intent = new Intent(mContext, RevertBorrowedManageAssetActivity.class);
                        intent.putExtra("serialNo", borrowAssetOrder.getSerialNo());
                        mContext.startActivity(intent);
                    }
                } else {
                    T.showShort(mContext, CNZResponse.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Holds the tags the page sent with appAddTag. onActivityResult needs them to clear the
     * asset's tags when the user leaves no custom tag.
     */
    private ArrayList<Tag> assetTags;

    /**
     * t is JSON matching AssetTag. A null tag list becomes an empty list, so LabelManageActivity
     * always gets a list. The edited tags return under request code 30008. If Gson yields null,
     * for example for an empty string, nothing opens.
     */
    @JavascriptInterface
    public void appAddTag(String t) {
        Gson gson = new Gson();
        AssetTag tag = gson.fromJson(t, AssetTag.class);
        if (tag != null) {
            assetTags = tag.getTags() == null ? new ArrayList<>() : tag.getTags();
            Intent intent = new Intent(mContext, LabelManageActivity.class);
            intent.putExtra("Tags", assetTags);
            startActivityForResult(intent, 30008);
        }
    }

    /**
     * POSTs the names of the given tags to the asset's Tags/delete endpoint. For tags named A and
     * B, the body is {"Names":["A","B"]}. On success the page reloads and the list and search
     * screens are told to refresh. On failure the server's message is shown.
     */
    private void clearTags(List<Tag> Tags) {
        String url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/{ObjectType}/{ObjectNo}/Tags/delete";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/{ObjectType}/{ObjectNo}/Tags/delete";
        }
        url = url.replace("{ObjectType}", "Asset");
        // Uri.encode percent-encodes the barcode for a path segment, so "A 1" becomes "A%201" and
        // a '/' cannot add a path level.
        url = url.replace("{ObjectNo}", Uri.encode(barcode));
        L.e(url);
        Gson gson = new Gson();
        List<String> vals = new ArrayList<>();
        for (Tag t : Tags) {
            vals.add(t.getName());
        }
        Map<String, Object> map = new HashMap();
        map.put("Names", vals);
        L.e(gson.toJson(map));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(map), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse CNZResponse) {
                progress.dismiss();
                L.e(CNZResponse.toString());
                if (isSuccess) {
                    webView.reload();
                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                    EventBus.getDefault().post(new UpdateGlobalSearch());
                } else {
                    T.showShort(mContext, CNZResponse.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * POSTs the full tag objects under "Tags" to the asset's Tags/Reset/put endpoint, which
     * replaces the stored set. Success and failure are handled the same way as in clearTags.
     */
    private void saveTags(ArrayList<Tag> Tags) {
        String url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/{ObjectType}/{ObjectNo}/Tags/Reset/put";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/{ObjectType}/{ObjectNo}/Tags/Reset/put";
        }
        url = url.replace("{ObjectType}", "Asset");
        url = url.replace("{ObjectNo}", Uri.encode(barcode));
        L.e(url);
        Gson gson = new Gson();

        Map<String, Object> map = new HashMap();
        map.put("Tags", Tags);
        L.e(gson.toJson(map));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(map), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse CNZResponse) {
                progress.dismiss();
                if (isSuccess) {
                    webView.reload();
                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                    EventBus.getDefault().post(new UpdateGlobalSearch());
                } else {
                    T.showShort(mContext, CNZResponse.getResponseStatus().getMessage());
                }
            }
        });
    }


    /**
     * Closes at once after the three refresh posts, whatever the page's history holds, unlike
     * backClick.
     */
    @JavascriptInterface
    public void h5GoBack() {
        EventBus.getDefault().post(new UpdateManageAssetDetail());
        EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
        EventBus.getDefault().post(new UpdateGlobalSearch());
        finish();
    }

    /**
     * The refresh events go out before the signature screen opens. finish() means that leaving the
     * signature screen does not return here.
     */
    @JavascriptInterface
    public void appToSign(String serialNo, int billType) {
        EventBus.getDefault().post(new UpdateManageAssetDetail());
        EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
        EventBus.getDefault().post(new UpdateGlobalSearch());
        Intent intent = new Intent(mContext, ManageAssetAddSignatureActivity.class);
        intent.putExtra("serialNo", serialNo);
        intent.putExtra("billType", billType);
        mContext.startActivity(intent);
        finish();
    }

    /**
     * Only the camera grant is checked before scanning. READ_PHONE_STATE is asked for alongside it
     * under code 101, but that result handler reads only the first grant.
     */
    @JavascriptInterface
    public void scanBarcode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                String[] PERMISSIONS_EXTERNAL = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                webView.post(() -> DialogRequestPermission.showDialog(mContext, PERMISSIONS_EXTERNAL, v -> ActivityCompat.requestPermissions(ManageAssetDetailH5Activity.this, PERMISSIONS_EXTERNAL, 101)));
            } else {
                scanBarcode(101);
            }
        } else {
            scanBarcode(101);
        }
    }


    /**
     * RequestCode chooses the page callback: 101 goes to scanBarcodeResult, 105 to
     * scanRepairResult, and any other code sends nothing. The callers in this class pass 101.
     */
    public void scanBarcode(final int RequestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String data) {
                // A null normalised result is dropped, but the scanner screen is still closed
                // below.
                String result = ScanBarcodeResultHandle.scanBarcodeHandleResult(data);
                if (result != null) {
                    if (RequestCode == 101) {
                        // JSONObject.quote wraps the value in double quotes and escapes it. For
                        // example, ab"c becomes "ab\"c", so a barcode cannot end the JavaScript
                        // string literal early.
                        webView.loadUrl("javascript:scanBarcodeResult(" + JSONObject.quote(result) + ")");
                    } else if (RequestCode == 105) {
                        webView.loadUrl("javascript:scanRepairResult(" + JSONObject.quote(result) + ")");
                    }
                }
                // The context handed to the decode callback is cast to CaptureActivity so that it
                // can be closed after each decode.
                CaptureActivity completeActivity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(completeActivity);
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {
            }
        }, false, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity completeActivity) {
                // The hand-input screen keeps no history entry. It returns under the same
                // RequestCode, so onActivityResult sends the typed value to the same page callback
                // as a scan.
                Intent intent = new Intent(completeActivity, ScanBarcodeHandInputActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivityForResult(intent, RequestCode);
            }
        });
    }

    /**
     * Codes 1, 101 and 106 read only the first grant. Code 10001 needs both Bluetooth grants and
     * does nothing on denial, while the other codes show a toast or release the chooser.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // 文件选择权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    webChromeClient.openCameraGalleryChooser(this);
                } else {
                    // Hands null to the chooser's pending callback, so the page's file input is
                    // answered rather than left waiting.
                    webChromeClient.callOnReceiveValue(null);
                }
                break;
            case 101: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanBarcode(101);
                } else {
                    T.showShort(mContext, this.getString(R.string.permissions_scan_denied));
                }
            }
            break;
            case 106: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gps.startLocation();
                } else {
                    T.showShort(mContext, this.getString(R.string.permissions_location_denied));
                }
                break;
            }
            case 10001: {
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openBluetooth();
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Non-OK results are dropped except for code 2. For example, 30008 with RESULT_CANCELED
        // returns here, while 2 with RESULT_CANCELED goes on to the chooser cleanup.
        if (resultCode != Activity.RESULT_OK && requestCode != 2) return;

        switch (requestCode) {
            case 1:
                // 打开蓝牙返回
                print();
                break;
            case 2:
                // 文件选择返回
                webChromeClient.cleanUpOnBackFromFileChooser(this, resultCode, intent);
                break;
            case 30008: {
                // 标签设置返回
                ArrayList<Tag> tags = (ArrayList<Tag>) intent.getSerializableExtra("Tags");
                if (tags != null && tags.size() > 0) {
                    ArrayList<Tag> customTags = new ArrayList<>();
                    for (Tag tag : tags) {
                        // Only tags whose type is null or 1 count as custom. For example, [A type
                        // 1, B type 2] saves only [A]. A list with no custom tag clears the tags
                        // the page originally sent.
                        if (tag.getType() == null || tag.getType() == 1) {
                            customTags.add(tag);
                        }
                    }
                    if (customTags.size() > 0) {
                        saveTags(customTags);
                    } else {
                        // If the asset had no tags before, an empty edit sends no request.
                        if (assetTags != null && assetTags.size() > 0) {
                            clearTags(assetTags);
                        }
                    }
                } else {
                    if (assetTags != null && assetTags.size() > 0) {
                        clearTags(assetTags);
                    }
                }
            }
            break;
            case 101:
            case 105: {
                // A barcode typed by hand goes to the page like a scanned one.
                String result = ScanBarcodeResultHandle.scanBarcodeHandleResult(intent.getStringExtra("ScanBarcode"));
                if (result != null) {
                    webView.loadUrl("javascript:" + (requestCode == 101 ? "scanBarcodeResult(" : "scanRepairResult(") + JSONObject.quote(result) + ")");
                }
            }
            break;
            default:
                Log.d("", "requestCode:" + requestCode + ", resultCode:" + resultCode);
                break;
        }
    }


    @Override
    @OnClick({R.id.btnBack, R.id.btnPrint})
    public void onClick(View v) {

        // Back behaves like the hardware back key, stepping back in web history or closing the
        // screen. Print starts the Bluetooth and permission chain that ends in print().
        switch (v.getId()) {
            case R.id.btnBack:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.btnPrint:
                checkBluetooth();
                break;
        }

    }

    /**
     * 判断是否已获得该权限
     */
    private boolean hasPermission(String permission) {
        // Below Android M, permissions are granted at install time, so this always reports true
        // there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(mContext,
                permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Without an adapter, the user gets a toast and nothing else happens. On Android S and later,
     * both BLUETOOTH_CONNECT and BLUETOOTH_SCAN are needed. If either is missing, the dialog's
     * button requests both under code 10001, whose grant leads to openBluetooth.
     */
    private void checkBluetooth() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            // 蓝牙不可用
            T.showShort(mContext, mContext.getString(R.string.toast_no_bluetooth));
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //申请权限
            if (hasPermission(Manifest.permission.BLUETOOTH_CONNECT) && hasPermission(Manifest.permission.BLUETOOTH_SCAN)) {
                openBluetooth();
            } else {
                String[] PERMISSIONS_EXTERNAL = {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};
                DialogRequestPermission.showDialog(mContext, PERMISSIONS_EXTERNAL, v -> requestPermissions(PERMISSIONS_EXTERNAL, 10001));
            }
        } else {
            openBluetooth();
        }
    }

    /**
     * Reached only after checkBluetooth has found an adapter, directly or through code 10001. A
     * disabled adapter leads to an enable request under code 1 when some activity can handle it.
     * An enabled adapter goes straight to print().
     */
    private void openBluetooth() {
        // 检查蓝牙......
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!mBluetoothAdapter.isEnabled()) {
            try {
                // 请求打开 Bluetooth
                Intent requestBluetoothOn = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                requestBluetoothOn.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
                ComponentName info = requestBluetoothOn.resolveActivity(mContext.getPackageManager());
                if (info == null) {
                    T.showShort(mContext.getApplicationContext(), mContext.getString(R.string.toast_no_bluetooth));
                } else {
                    startActivityForResult(requestBluetoothOn, 1);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                T.showShort(mContext, mContext.getString(R.string.open_bluetool_fail));
            }
        } else {
            // 蓝牙已打开
            print();
        }
    }


    private void print() {
        // The key, including its trailing semicolon, must match exactly where the setting is
        // stored. An unset value defaults to the ixvodor printer. A value matching none of the three
        // printers prints nothing.
        Object printDevice = SPUtils.get(mContext, "appPrinterDevice;", mContext.getString(R.string.ixvodor));
        // Each branch builds a one-element list holding a new ApplyChooseAsset that carries only
        // the current barcode. In the first and third branches, the label prints directly when
        // that printer reports a connection; otherwise PrintAssetActivity opens to set one up.
        if (printDevice.equals(mContext.getString(R.string.jingchen))) {
            //标签机打印
            if (SettingUtilsOther.isJingChenPrinterConnected()) {
                SettingUtilsOther.JingChen jingChen = new SettingUtilsOther.JingChen(mContext);
                ArrayList<ApplyChooseAsset> printAssets = new ArrayList<>();
                ApplyChooseAsset printAsset = new ApplyChooseAsset();
                printAsset.setBarcode(barcode);
                printAssets.add(printAsset);
                jingChen.printAssetLabel(printAssets);
            } else {
                Intent intent = new Intent(mContext, PrintAssetActivity.class);
                ArrayList<ApplyChooseAsset> printAssets = new ArrayList<>();
                ApplyChooseAsset printAsset = new ApplyChooseAsset();
                printAsset.setBarcode(barcode);
                printAssets.add(printAsset);
                intent.putExtra("asset", printAssets);
                mContext.startActivity(intent);
            }
        } else if (printDevice.equals(mContext.getString(R.string.ixvodor))) {
            // 获得蓝牙适配器对象。
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // In this branch, a missing adapter ends printing with no message. An enabled adapter
            // prints directly, and a disabled one opens IxvodorPrintActivity instead.
            if (mBluetoothAdapter == null) {
                return;
            }
            ArrayList<ApplyChooseAsset> printAssets = new ArrayList<>();
            ApplyChooseAsset printAsset = new ApplyChooseAsset();
            printAsset.setBarcode(barcode);
            printAssets.add(printAsset);
            if (mBluetoothAdapter.isEnabled()) {
                SettingUtilsOther.IxvoDor ixvoDor = new SettingUtilsOther.IxvoDor(mContext);
                ixvoDor.printAssetLabel(printAssets);
            } else {
                Intent intent = new Intent(mContext, IxvodorPrintActivity.class);
                intent.putExtra("asset", printAssets);
                mContext.startActivity(intent);
            }
        } else if (printDevice.equals(mContext.getString(R.string.detong))) {
            if (SettingUtilsOther.isDeTongPrinterConnected()) {
                SettingUtilsOther.DeTong detong = new SettingUtilsOther.DeTong(mContext);
                ArrayList<ApplyChooseAsset> printAssets = new ArrayList<>();
                ApplyChooseAsset printAsset = new ApplyChooseAsset();
                printAsset.setBarcode(barcode);
                printAssets.add(printAsset);
                detong.printAssetLabel(printAssets);
            } else {
                Intent intent = new Intent(mContext, PrintAssetActivity.class);
                ArrayList<ApplyChooseAsset> printAssets = new ArrayList<>();
                ApplyChooseAsset printAsset = new ApplyChooseAsset();
                printAsset.setBarcode(barcode);
                printAssets.add(printAsset);
                intent.putExtra("asset", printAssets);
                mContext.startActivity(intent);
            }
        }
    }

    @Override
    protected void onResume() {
        // Forwards the activity's resume and pause to the WebView, so the page pauses and resumes
        // with the screen.
        webView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateManageAssetDetail event) {
        getAssetDetail(barcode);
        webView.reload();
    }

    @Override
    protected void onDestroy() {
        // Before destroy(), the chooser's photo file is deleted, loading stops, JavaScript is
        // turned off and the history is cleared. The dialog is dismissed, and its field nulled,
        // only if it is still showing.
        if (webView != null) {
            webChromeClient.deletePhotoFile(this);
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.destroy();
        }
        if (progress != null) {
            if (progress.isShowing()) {
                progress.dismiss();
                progress = null;
            }
        }
        // GPS is stopped and EventBus unregistered last, so nothing reaches this activity after it
        // is torn down.
        gps.stopLocation();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Gson target for appAddTag's payload. The fields are matched by their names, barcode and
     * tags, and only tags is read in this class.
     */
    public static class AssetTag {
        String barcode;
        ArrayList<Tag> tags;

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public ArrayList<Tag> getTags() {
            return tags;
        }

        public void setTags(ArrayList<Tag> tags) {
            this.tags = tags;
        }
    }
}
