/*
 * Shows a web page in a WebView as the home screen and links it to native code. The page calls
 * methods exposed under the JavaScript name "Android" to open the drawer, start barcode scans and
 * open native screens or fragments. Menu lists passed in the fragment arguments decide which scans
 * and jumps go ahead, and they are passed on to the activities started here. A scan comes from a
 * ChengWei scanner, a YouBoXun scan callback, or the QrScan camera module with a hand-input
 * fallback; it is filtered by ScanBarcodeResultHandle and then looked up on the server as an asset
 * or as consumable stock. The isAssetOrHc flag, set when the page asks for a scan, decides which
 * lookup a hardware scan result goes to. The unread-notification dot in the page is refreshed
 * after each page load, on resume and on an UpdateNotifiaction event.
 */
package com.syneren.physicalinventory.ui.homepage;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.fenrofen.baseutils.DensityUtils;
import com.fenrofen.baseutils.FileHelper;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.OMultiLanguageUtils;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.scanbarcode.ActivityCallBack;
import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.fenrofen.baseutils.scanbarcode.IScanModuleCallBack;
import com.fenrofen.baseutils.scanbarcode.QrScan;
import com.fenrofen.baseutils.scanbarcode.SwitchHandInputCallBack;
import com.fenrofen.baseutils.webview.FileChooserWebChromeClient;
import com.fenrofen.baseutils.webview.ProgressWebView;
import com.fenrofen.statusbar.StatusBar;
import com.fenrofen.statusbar.StatusBarCompat;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.MessageReadDao;
import com.syneren.physicalinventory.enums.FragmentEnum;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.MessageRead;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.consumable.Immediate;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateNotifiaction;
import com.syneren.physicalinventory.ui.consumable.instorage.AddHcManageInStorageActivity;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
import com.syneren.physicalinventory.ui.homepage.asset.assetdue.AssetDueActivity;
import com.syneren.physicalinventory.ui.homepage.asset.maintenancedue.AssetMaintenanceDueRemindActivity;
import com.syneren.physicalinventory.ui.homepage.asset.reportrepair.AssetReportRepairActivity;
import com.syneren.physicalinventory.ui.homepage.asset.transfer.AssetTransferConfirmActivity;
import com.syneren.physicalinventory.ui.homepage.hc.HcSafelyInventoryAlarmActivity;
import com.syneren.physicalinventory.ui.interfaces.IBarcodeResult;
import com.syneren.physicalinventory.ui.manage.activity.asset.AddManageAssetH5Activity;
import com.syneren.physicalinventory.ui.module.BaseMenuFragment;
import com.syneren.physicalinventory.ui.notification.NotificationCenterActivity;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.util.OEMHongWaiScanUtils;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.weight.ScanBarcodeNoResultDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must be created with an arguments bundle holding the four serialized ArrayList<Menus> entries,
 * because onCreateView reads all four from getArguments() before anything else uses the lists.
 */
public class HomePageH5ManageFragment extends BaseMenuFragment implements View.OnClickListener {
    /**
     * Bound from the layout given by getLayoutId; initView uses it right after super.onCreateView,
     * so the binding must be in place by then.
     */
    @BindView(R.id.webView)
    ProgressWebView mWebView;
    /**
     * Created in initView; onDestroyView calls deletePhotoFile on it before it destroys the
     * WebView.
     */
    private FileChooserWebChromeClient webChromeClient;
    private DrawerLayout menuDrawerLayout;
    /**
     * Replaced in onCreateView by the "userMenus" argument; jumpCheckManage searches it for the
     * check-manage ids, and showMessage and jumpSignTaskPage pass it to
     * NotificationCenterActivity.
     */
    private ArrayList<Menus> slideMenus = new ArrayList<>();
    private ArrayList<Menus> systemMenus = new ArrayList<>();
    /**
     * Controls asset scanning: a scan goes ahead when it holds ASSET_LIST_MENU_ID or new
     * Menus(13). Lookups use indexOf with a Menus built from an id, so a match depends on how
     * Menus.equals treats such an instance.
     */
    private ArrayList<Menus> assetManageMenus = new ArrayList<>();
    /**
     * Controls consumable scanning through JIT_INVENTORY_QUERY_MENU_ID and is passed to
     * HcSafelyInventoryAlarmActivity.
     */
    private ArrayList<Menus> hcManageMenus = new ArrayList<>();

    /**
     * Created once and shared by both server lookups: shown in onBefore and dismissed in onAfter.
     */
    private MyProgressDialog progress;
    /**
     * True for an asset scan and false for a consumable scan; it stays false until the page first
     * calls scanBarcode. The ChengWei and YouBoXun result callbacks read it later, so it must be
     * set before the hardware trigger fires.
     */
    private boolean isAssetOrHc;
    /**
     * Holds the last asset barcode after filtering; it becomes null when ScanBarcodeResultHandle
     * rejects the scanned text.
     */
    private String scanBarcode = "";
    /**
     * Reused by several jump methods for the activity they start.
     */
    private Intent intent;
    /**
     * Created in onCreateView; its receiver is registered in onResume and unregistered in onPause,
     * and only for YouBoXun devices.
     */
    OEMHongWaiScanUtils oemHongWaiScanUtils;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; any data
     * must come through the arguments bundle.
     */
    public HomePageH5ManageFragment() {
    }

    public void setMenuDrawerLayout(DrawerLayout menuDrawerLayout) {
        this.menuDrawerLayout = menuDrawerLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_page_h5;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base call's return value is dropped, and mView is returned at the end instead.
        super.onCreateView(inflater, container, savedInstanceState);
        isFirstVisible = true;
        StatusBarCompat.translucentStatusBar(mActivity, true);
        StatusBarCompat.setStatusBarDarkMode(mActivity);
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so each created view must reach onDestroyView before the next
        // registration.
        EventBus.getDefault().register(this);
        oemHongWaiScanUtils = new OEMHongWaiScanUtils(mContext);
        // A null arguments bundle fails right here; a missing key leaves that list null, and the
        // later indexOf lookups on it would fail.
        slideMenus = (ArrayList<Menus>) getArguments().getSerializable("userMenus");
        systemMenus = (ArrayList<Menus>) getArguments().getSerializable("systemManageMenus");
        assetManageMenus = (ArrayList<Menus>) getArguments().getSerializable("assetManageMenus");
        hcManageMenus = (ArrayList<Menus>) getArguments().getSerializable("hcManageMenus");
        progress = MyProgressDialog.createLoadingDialog(mContext);
        //初始化语言
        String language = OMultiLanguageUtils.getLocaleLanguage(mContext.getApplicationContext());
        String country = OMultiLanguageUtils.getLocaleCountry(mContext.getApplicationContext());
        boolean isFollowSystem = OMultiLanguageUtils.isFollowSystem(mContext.getApplicationContext());
        // The saved language and country make up the Locale; it is applied before initView builds
        // and loads the page.
        Locale locale = new Locale(language, country);
        OMultiLanguageUtils.changeAppLanguage(mContext, locale, isFollowSystem, true);
        initView();
        return mView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // The status bar belongs to the activity's window, so its look is applied again each time
        // this fragment becomes visible.
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            StatusBarCompat.translucentStatusBar(mActivity, true);
            StatusBarCompat.setStatusBarDarkMode(mActivity);
        }
    }

    /**
     * Configures the WebView, exposes this object to page scripts, installs a client that pushes
     * native values after each load, and loads the page with the token and language.
     */
    private void initView() {// 设置WebView支持JavaScript调用
        // Needed both by the page itself and by the javascript: URLs this class loads to call page
        // functions.
        mWebView.getSettings().setJavaScriptEnabled(true);
        //优先级
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置缓存
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置storage
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setDatabasePath(FileHelper.WEB_CACHE_PATH);
        //设置APP 缓存
        mWebView.getSettings().setAppCachePath(FileHelper.WEB_CACHE_PATH);
        mWebView.getSettings().setAppCacheEnabled(true);
        // Page scripts reach this fragment as window.Android, for example
        // Android.scanBarcode(true); on current API levels only methods marked
        // @JavascriptInterface can be called.
        mWebView.addJavascriptInterface(this, "Android");
        // 设置WebView客户端，处理各种网页事件
        webChromeClient = new FileChooserWebChromeClient();
        mWebView.setWebViewClient(new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished load, so the page must define setStatusBarHeight by
                // then. The height is converted from pixels to dp before it is put into the
                // script.
                mWebView.loadUrl("javascript:setStatusBarHeight(" + DensityUtils.px2dp(mContext, StatusBar.getStatusHeight(mContext)) + ")");
                // Reads the unread state from the database on each finished load and passes it as
                // a literal true or false.
                mWebView.loadUrl("javascript:setShowUnReadPoint(" + isShowUnReadPoint() + ")");
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The default WebViewClient result lets the WebView load the link itself, so
                // navigation stays inside this view.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }
        });

        String language = OMultiLanguageUtils.getWebSettingLanguage(mContext);//获取切换的语言 例如 lang=en
        // The stored token has its "Bearer " prefix removed before it goes into the query; for
        // example "Bearer abc" becomes "abc". The token must not be null, or replace fails.
        mWebView.loadUrl("https://wx.app.example/admin/#/apphome?token=" + SharedPreferencesUtil.getToken(mContext).replace("Bearer ", "") + "&lang=" + language);
    }

    @JavascriptInterface
    public void callBack() {
        EventBus.getDefault().post(new UpdateListEntity(HomePageManageFragment.class.getSimpleName()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateNotifiaction event) {
        mWebView.loadUrl("javascript:setShowUnReadPoint(" + true + ")");
    }

    /**
     * Returns true when the "is_pull_new" notification flag is set or either unread count is above
     * zero. For example, flag false, sign count 0 and office count 2 gives true. Clearing the
     * DaoSession first makes the query read fresh rows instead of cached entities.
     */
    private boolean isShowUnReadPoint() {
        MyApplication.getInstance().getDaoSession().clear();
        // Expects one MessageRead row for the current user id; greenDAO's unique() throws when
        // more than one row matches.
        MessageRead messageRead = MyApplication.getInstance().getDaoSession().getMessageReadDao().queryBuilder().where(MessageReadDao.Properties.UserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
        // The notification-state map must hold "is_pull_new" as a Boolean for this cast and
        // unboxing to work.
        return (Boolean) SharedPreferencesUtil.getNotificationState(mContext).get("is_pull_new") || messageRead.getSignTaskUnReadCount() > 0 || messageRead.getOfficeTaskUnReadCount() > 0;
    }

    @JavascriptInterface
    public void scanBarcode(boolean isAssetOrHc) {
        this.isAssetOrHc = isAssetOrHc;
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().startScan();
        } else if (MyApplication.getInstance().isYouBoXun()) {
            MyApplication.mScanManager.startDecode();
        } else {
            // Posted to the UI thread because this method runs on a WebView thread, and permission
            // dialogs and activity launches need the main thread.
            mWebView.post(() -> {
                // If neither check passes, for example a consumable scan without the JIT menu,
                // nothing happens and the page gets no reply.
                if (isAssetOrHc && (assetManageMenus.indexOf(new Menus(Menus.ASSET_LIST_MENU_ID)) >= 0 || assetManageMenus.indexOf(new Menus(13)) >= 0)) {
                    homePageScanAssetBarcode();
                } else if (!isAssetOrHc && hcManageMenus.indexOf(new Menus(Menus.JIT_INVENTORY_QUERY_MENU_ID)) >= 0) {
                    homePageScanHcGoodBarcode();
                }
            });
        }
    }

    private void homePageScanAssetBarcode() {
        // Runtime permissions exist only from Android M; below that they are granted at install,
        // so the scan starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasCameraPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                // Only CAMERA is checked, but READ_PHONE_STATE is asked for too, in this order, so
                // grantResults[0] in the result handler refers to CAMERA.
                String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                DialogRequestPermission.showDialog(mContext, permissions, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Calling the fragment's requestPermissions sends the answer to this
                        // fragment's onRequestPermissionsResult under code 101.
                        requestPermissions(permissions, 101);
                    }
                });
            } else {
                scanAssetBarcode(101);
            }
        } else {
            scanAssetBarcode(101);
        }
    }

    private void homePageScanHcGoodBarcode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasCameraPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                // Same flow as the asset scan, with code 202 so the result handler starts the
                // consumable scan.
                DialogRequestPermission.showDialog(mContext, permissions, view -> requestPermissions(permissions, 202));
            } else {
                scanHcGoodBarcode(202);
            }
        } else {
            scanHcGoodBarcode(202);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101: {
                // grantResults is empty when the permission request was cancelled, and that case
                // is treated as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanAssetBarcode(101);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            }
            case 202: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanHcGoodBarcode(202);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Opens the camera scanner for a consumable code; RequestCode is used only for the hand-input
     * screen, so that its result comes back to onActivityResult under the same code.
     */
    private void scanHcGoodBarcode(int RequestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String barcode) {
                String goodBarcode = barcode;
                // A null result means ScanBarcodeResultHandle rejected the text, and no lookup is
                // made.
                goodBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(goodBarcode);
                if (goodBarcode != null) {
                    checkHcStock(goodBarcode);
                }
                // The callback context must be the CaptureActivity, since the scanner screen is
                // closed through it after every decode, whether or not the code was kept.
                CaptureActivity captureActivity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(captureActivity);
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {

            }
        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity activity) {
                Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                // NO_HISTORY keeps the hand-input screen out of the back stack once the user
                // leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                // Started from the fragment so that onActivityResult here receives the typed code.
                startActivityForResult(intent, RequestCode);
            }
        });
    }

    private void checkHcStock(String barcode) {
        // Quick-experience mode uses the demo server over http; otherwise the configured server is
        // used over https.
        String url = (SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)) + "/v1/private/fuzzy/consumable/stock?include=total&InStock=1";
        if (!TextUtils.isEmpty(barcode)) {
            // The code filter is added only for a non-empty barcode, so an empty one asks for all
            // in-stock items. Uri.encode escapes reserved characters; for example "A B/1" becomes
            // "A%20B%2F1".
            url += "&code=" + Uri.encode(barcode);
        }
        L.e(url);
        // Sent as a POST with an empty body; the filters travel in the query string.
        OkHttp3ClientManager.postAsyn(mContext, url, "", new OkHttp3MyResultCallback<NewOrganBaseResponse<Immediate>>() {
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
                // Transport errors are only logged; the user sees no message.
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean sucess, NewOrganBaseResponse<Immediate> response) {
                L.e(response.toString());
                if (sucess) {
                    List<Immediate> data = response.getResults();
                    // On a hit the barcode is stored on the host activity for the consumable
                    // fragment, and the switch happens 2000 ms later.
                    if (data != null && data.size() > 0) {
                        mActivity.goodBarcode = barcode;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mActivity.replaceFragment(FragmentEnum.HcManageFragment);
                            }
                        }, 2000);
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.scan_barcode_no_good));
                    }
                } else {
                    // A failed response shows the server's status message.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Codes 101 and 202 come from the hand-input screen,
        // and the intent must carry the "ScanBarcode" extra.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101: {
                    // A typed asset code is not passed through ScanBarcodeResultHandle, unlike a
                    // camera scan.
                    scanBarcode = data.getStringExtra("ScanBarcode");
                    scanBarcodeCheck(scanBarcode);
                    break;
                }
                case 202: {
                    checkHcStock(data.getStringExtra("ScanBarcode"));
                    break;
                }
            }
        }
    }

    /**
     * Same camera flow as scanHcGoodBarcode, but the filtered code is kept in scanBarcode and
     * checked as an asset.
     */
    private void scanAssetBarcode(int RequestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String barcode) {
                scanBarcode = barcode;
                scanBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(scanBarcode);

                if (scanBarcode != null) {
                    scanBarcodeCheck(scanBarcode);
                }
                CaptureActivity captureActivity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(captureActivity);
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {

            }
        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity activity) {
                Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivityForResult(intent, RequestCode);
            }
        });
    }

    /**
     * Looks up assets whose barcode or serial number matches the code, limited to what the user
     * may see. For example, "SN 01" gives "?BarcodeOr=SN%2001&SNOr=SN%2001&FilterByPermission=1".
     */
    public void scanBarcodeCheck(String barcode) {
        String url = (SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)) + "/v1/private/Fuzzy/Asset";
        String encodedBarcode = Uri.encode(barcode);
        url += "?BarcodeOr=" + encodedBarcode + "&SNOr=" + encodedBarcode + "&FilterByPermission=1";
        L.e(url);

        // Unlike checkHcStock, this is a GET request, and success is judged by the response status
        // alone rather than the success flag.
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyChooseAsset>>() {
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
            public void onResponse(boolean sucess, NewOrganBaseResponse<ApplyChooseAsset> response) {
                L.e("scanBarcodeCheck", response.toString());
                try {
                    // A missing response status counts as success; otherwise its message is shown.
                    if (response.getResponseStatus() == null) {
                        List<ApplyChooseAsset> datas = response.getResults();
                        if (datas.size() > 0) {
                            // The barcode is stored on the host activity for the asset fragment,
                            // which is switched in 2000 ms later.
                            mActivity.assetBarcode = barcode;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mActivity.replaceFragment(FragmentEnum.AssetManageFragment);
                                }
                            }, 2000);
                        } else {//以SN或条形码都查询不到资产时给操作拦截提示
                            // Only ASSET_LIST_MENU_ID allows the add-asset offer; a user whose
                            // scan was allowed through new Menus(13) alone gets the plain no-asset
                            // toast.
                            if (assetManageMenus.indexOf(new Menus(Menus.ASSET_LIST_MENU_ID)) >= 0) {
                                ScanBarcodeNoResultDialog scanBarcodeNoResultDialog = ScanBarcodeNoResultDialog.createDialog(mContext, mContext.getString(R.string.search_barcode_no_result), new ScanBarcodeNoResultDialog.OnSureClickListener() {
                                    @Override
                                    public void onSureClick(boolean fillAssetBarcode, boolean fillAssetSN) {
                                        Intent intent = new Intent(mContext, AddManageAssetH5Activity.class);
                                        intent.putExtra("isScanFillAssetBarcode", fillAssetBarcode);
                                        intent.putExtra("isScanFillAssetSN", fillAssetSN);
                                        intent.putExtra("scanBarcode", barcode);
                                        mContext.startActivity(intent);
                                    }
                                });

                                scanBarcodeNoResultDialog.setCancleListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        scanBarcodeNoResultDialog.dismiss();
                                    }
                                });

                                scanBarcodeNoResultDialog.show();

                            } else {
                                T.showShort(mContext, mContext.getString(R.string.scan_barcode_no_asset));
                            }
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

    @JavascriptInterface
    public void showMenu() {
        // Called from the page to open or close the host activity's navigation drawer.
        mActivity.toggleNav();
    }

    @JavascriptInterface
    public void showMessage() {
        // Clears the "signature" new-notification flag before opening the notification center,
        // which receives both the user and asset menu lists.
        SharedPreferencesUtil.setIsNewNotification(mContext, false, "signature");
        Intent intent = new Intent(mContext, NotificationCenterActivity.class);
        intent.putExtra("userMenus", slideMenus);
        intent.putExtra("assetManageMenus", assetManageMenus);
        mContext.startActivity(intent);
    }


    @JavascriptInterface
    public void jumpCheckManage() {
        // Switches only when the user has either check-manage menu; otherwise the call does
        // nothing.
        if (slideMenus.indexOf(new Menus(Menus.ASSET_CHECK_MANAGE_MENU_ID)) >= 0 || slideMenus.indexOf(new Menus(Menus.HC_CHECK_MANAGE_MENU_ID)) >= 0) {
            mActivity.replaceFragment(FragmentEnum.CheckManageFragment);
        }
    }

    @JavascriptInterface
    public void jumpApproveTaskPage() {
        // The host activity gets approveStateValue "0" before the switch, so the value is already
        // set when the approve fragment is shown.
        mActivity.approveStateValue = String.valueOf(0);
        mActivity.replaceFragment(FragmentEnum.MyApproveManageFragment);
    }

    @JavascriptInterface
    public void jumpSignTaskPage() {
        // Opens the same notification center as showMessage but leaves the notification flag alone
        // and passes only the user menus.
        intent = new Intent(mContext, NotificationCenterActivity.class);
        intent.putExtra("userMenus", slideMenus);
        startActivity(intent);
    }

    @JavascriptInterface
    public void jumpAssetInStorage() {
        intent = new Intent(mContext, AddManageAssetH5Activity.class);
        startActivity(intent);
    }

    @JavascriptInterface
    public void jumpDueAssetPage() {
        intent = new Intent(mContext, AssetDueActivity.class);
        intent.putExtra("assetManageMenus", assetManageMenus);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void jumpMaintenanceDueAssetPage() {
        intent = new Intent(mContext, AssetMaintenanceDueRemindActivity.class);
        intent.putExtra("assetManageMenus", assetManageMenus);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void jumpReportRepairAssetPage() {
        intent = new Intent(mContext, AssetReportRepairActivity.class);
        intent.putExtra("assetManageMenus", assetManageMenus);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void jumpAssetList(String data) {
        // The page's string goes to the host activity unchanged, as the asset state value used by
        // the asset fragment.
        mActivity.assetStateValue = data;
        mActivity.replaceFragment(FragmentEnum.AssetManageFragment);
    }

    @JavascriptInterface
    public void jumpTransferConfirmPage() {
        intent = new Intent(mContext, AssetTransferConfirmActivity.class);
        intent.putExtra("assetManageMenus", assetManageMenus);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void jumpHcInStorage() {
        intent = new Intent(mContext, AddHcManageInStorageActivity.class);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void jumpHcSafelyAlarmPage() {
        intent = new Intent(mContext, HcSafelyInventoryAlarmActivity.class);
        // The alarm screen receives the consumable menu list.
        intent.putExtra("hcManageMenus", hcManageMenus);
        mContext.startActivity(intent);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Reports whether the page has history to go back to.
     */
    public boolean webViewCanBack() {
        return mWebView.canGoBack();
    }

    public void webViewGoBack() {
        // Does nothing when there is no history.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    @Override
    public void onResume() {
        L.e("HomePageH5ManageFragment.onResume");
        // Resumes the WebView, then refreshes the unread dot, for example after the user has read
        // messages in the notification center.
        mWebView.onResume();
        mWebView.loadUrl("javascript:setShowUnReadPoint(" + isShowUnReadPoint() + ")");
        super.onResume();
        if (MyApplication.getInstance().isChengWei()) {//激活承炜扫描头
            // Opened on every resume, and onPause stops the scan. The callback applies the same
            // isAssetOrHc and menu checks as the camera path; a code that passes neither is
            // dropped.
            MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {
                @Override
                public void getBarcode(String s) {//承炜手持机扫描回调
                    if (isAssetOrHc && (assetManageMenus.indexOf(new Menus(Menus.ASSET_LIST_MENU_ID)) >= 0 || assetManageMenus.indexOf(new Menus(13)) >= 0)) {
                        scanBarcode = s;
                        scanBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(scanBarcode);

                        if (scanBarcode != null) {
                            scanBarcodeCheck(scanBarcode);
                        }
                    } else if (!isAssetOrHc && hcManageMenus.indexOf(new Menus(Menus.JIT_INVENTORY_QUERY_MENU_ID)) >= 0) {
                        String goodBarcode = s;
                        goodBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(goodBarcode);
                        if (goodBarcode != null) {
                            checkHcStock(goodBarcode);
                        }
                    }
                }

                @Override
                public void getBarcode(int requestCode, String s) {

                }

                @Override
                public void getBarcode(View view, String barcode) {

                }

            });
        }
        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.setOemHongWaiScanBarcodeCallBack(new OEMHongWaiScanUtils.OEMHongWaiScanBarcodeCallBack() {
                @Override
                public void onScanSuccess(View view, String barcode) {
                    String filterBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    // This variant fills an input field; the view must be an EditText, and a
                    // rejected code leaves the field unchanged.
                    if (filterBarcode != null) {
                        ((EditText) view).setText(filterBarcode);
                    }
                }

                @Override
                public void onScanSuccess(String barcode) {
                    if (isAssetOrHc && (assetManageMenus.indexOf(new Menus(Menus.ASSET_LIST_MENU_ID)) >= 0 || assetManageMenus.indexOf(new Menus(13)) >= 0)) {
                        scanBarcode = barcode;
                        scanBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(scanBarcode);

                        if (scanBarcode != null) {
                            scanBarcodeCheck(scanBarcode);
                        }
                    } else if (!isAssetOrHc && hcManageMenus.indexOf(new Menus(Menus.JIT_INVENTORY_QUERY_MENU_ID)) >= 0) {
                        String goodBarcode = barcode;
                        goodBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(goodBarcode);
                        if (goodBarcode != null) {
                            checkHcStock(goodBarcode);
                        }
                    }
                }

                @Override
                public void onScanSuccess(int requestCode, String scanResult) {

                }
            });
            // Registered on every resume and unregistered in onPause, so scans reach this fragment
            // only while it is resumed.
            oemHongWaiScanUtils.registerReceiver(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This checks that the ChengWei scanner object exists, not the device flag, so a scan is
        // stopped whenever a Barcode2D is present.
        if (MyApplication.getInstance().getBarcode2D() != null) {
            MyApplication.getInstance().getBarcode2D().stopScan();
        }
        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.registerReceiver(false);
        }
    }

    @Override
    public void onDestroyView() {
        L.e("HomePageH5ManageFragment.onDestroyView");
        // The WebView is stopped, its JavaScript turned off, and its history, view and cache
        // cleared (clearCache(true) also removes disk files) before destroy; after destroy it must
        // not be used.
        if (mWebView != null) {
            webChromeClient.deletePhotoFile(mContext);
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.clearCache(true);
            mWebView.destroy();
        }
        // Unregistering in the same main-thread call means no later UpdateNotifiaction can reach
        // the destroyed WebView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void iDataScanBarcode(String Barcode) {
    }
}
