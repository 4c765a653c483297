/*
 * Hosts an approval web page in a WebView and keeps the native title bar in step with it; the page
 * is logged into by passing the stored token in the start URL. Each finished page load records its
 * URL. That URL sets the title button's icon and decides whether a press steps back through web
 * history or toggles the navigation drawer. Page scripts reach native code through a JavaScript
 * bridge that posts a list-refresh event on EventBus. The host activity must forward permission
 * results and file-chooser results here, and they are handed to the chrome client created in
 * initView.
 */
package com.syneren.physicalinventory.ui.workflow;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrofen.baseutils.FileHelper;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.OMultiLanguageUtils;
import com.fenrofen.baseutils.webview.FileChooserWebChromeClient;
import com.fenrofen.baseutils.webview.ProgressWebView;
import com.fenrofen.statusbar.StatusBar;
import com.fenrofen.statusbar.StatusBarCompat;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.ui.homepage.HomePageManageFragment;
import com.syneren.physicalinventory.ui.module.BaseMenuFragment;
import com.syneren.physicalinventory.util.MessageIconUtils;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class WorkFlowApproveFragment extends BaseMenuFragment implements View.OnClickListener {
    /**
     * Path fragment matched by substring against the loaded URL to detect the list page; for
     * example a finished URL ending in ap/myApply?page=2 counts as the list page, while any other
     * path gets the back arrow.
     */
    private static final String LIST_URL = "ap/myApply";
    @BindView(R.id.btnMenu)
    ImageButton btnMenu;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgNotification)
    ImageView imgNotification;
    @BindView(R.id.imgNewMessage)
    ImageView imgNewMessage;
    @BindView(R.id.layoutNotification)
    RelativeLayout layoutNotification;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.mWebView)
    ProgressWebView mWebView;
    private DrawerLayout menuDrawerLayout;
    /**
     * Created in initView and used later by permission handling, file-chooser cleanup and
     * onDestroyView, so those paths rely on onCreateView having run first.
     */
    private FileChooserWebChromeClient webChromeClient;

    public void setMenuDrawerLayout(DrawerLayout menuDrawerLayout) {
        this.menuDrawerLayout = menuDrawerLayout;
    }

    /**
     * Replaced in onCreateView by the lists passed in the arguments; a missing key leaves the
     * field null rather than an empty list.
     */
    private ArrayList<Menus> slideMenus = new ArrayList<>();
    private ArrayList<Menus> systemMenus = new ArrayList<>();
    private ArrayList<Menus> assetManageMenus = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        isFirstVisible = true;
        StatusBarCompat.setStatusBarColor(mActivity, ContextCompat.getColor(mContext, R.color.main_white_color));
        StatusBarCompat.setStatusBarLightMode(mActivity);
        StatusBar.topViewHeight(mContext, layoutTitle);
        // getArguments() must be non-null here; the three lists are read under the keys userMenus,
        // systemManageMenus and assetManageMenus.
        slideMenus = (ArrayList<Menus>) getArguments().getSerializable("userMenus");
        systemMenus = (ArrayList<Menus>) getArguments().getSerializable("systemManageMenus");
        assetManageMenus = (ArrayList<Menus>) getArguments().getSerializable("assetManageMenus");

        // Rebuilds the stored locale from its language and country and applies it before the title
        // string is read on the next steps, so the title is fetched after the language change.
        String language = OMultiLanguageUtils.getLocaleLanguage(mContext.getApplicationContext());
        String country = OMultiLanguageUtils.getLocaleCountry(mContext.getApplicationContext());
        boolean isFollowSystem = OMultiLanguageUtils.isFollowSystem(mContext.getApplicationContext());
        Locale targetLocale = new Locale(language, country);
        OMultiLanguageUtils.changeAppLanguage(mContext, targetLocale, isFollowSystem, true);
        tvTitle.setText(mContext.getString(R.string.my_approve));
        initView();
        return mView;
    }

    /**
     * Starts empty, so until the first page finishes the list-page check fails and the title
     * button goes back if history exists, else toggles the drawer; onPageFinished overwrites it on
     * every load.
     */
    private String currentPageUrl = "";

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Repeats the white, light-mode status bar setup from onCreateView each time the fragment
        // turns visible; becoming hidden changes nothing.
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            StatusBarCompat.setStatusBarColor(mActivity, ContextCompat.getColor(mContext, R.color.main_white_color));
            StatusBarCompat.setStatusBarLightMode(mActivity);
        }
    }

    // Hides the login token when a URL is written to the log
    private static String maskToken(String url) {
        // For example ...?token=abc123&lang=en becomes ...?token=***&lang=en; the match stops at
        // the next ampersand, and a null URL is returned as null.
        return url == null ? null : url.replaceAll("token=[^&]*", "token=***");
    }

    private void initView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setDatabasePath(FileHelper.WEB_CACHE_PATH);
        mWebView.getSettings().setAppCachePath(FileHelper.WEB_CACHE_PATH);
        mWebView.getSettings().setAppCacheEnabled(true);
        // Exposes this fragment to page scripts as the WorkFlowJS object; only methods marked
        // @JavascriptInterface, here callBack, can be called from the page.
        mWebView.addJavascriptInterface(this, "WorkFlowJS");
        webChromeClient = new FileChooserWebChromeClient();
        mWebView.setWebChromeClient(webChromeClient);
        // Every stage is logged with the token masked; onPageFinished is the only callback that
        // changes state.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                L.e("onPageStarted======" + maskToken(url));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                L.e("onPageFinished======" + maskToken(url));
                currentPageUrl = url;
                // Menu icon on the list page and back arrow elsewhere, matching the branch taken
                // in onClick.
                if (currentPageUrl.contains(LIST_URL)) {
                    btnMenu.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.menu));
                } else {
                    btnMenu.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.btn_back));
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                L.e("onLoadResource===" + maskToken(url));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.e("shouldOverrideUrlLoading===" + maskToken(url));
                // Returning the default result lets the WebView load the URL itself instead of
                // handing it to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                L.e("onPageCommitVisible===" + maskToken(url));
            }

        });

        String language = OMultiLanguageUtils.getWebSettingLanguage(mContext);
        // The stored token carries a Bearer prefix that is stripped, so Bearer abc becomes abc;
        // getToken must not return null or this line throws. The web-setting language and
        // showBack=0 are sent along with it.
        mWebView.loadUrl("https://work.inventory.example/ap/autologin?token=" + SharedPreferencesUtil.getToken(mContext).replace("Bearer ", "") + "&lang=" + language + "&showBack=0");
    }

    /**
     * Called by page scripts on a WebView background thread, not the UI thread; it posts an
     * UpdateListEntity tagged with the simple class name of HomePageManageFragment.
     */
    @JavascriptInterface
    public void callBack() {
        EventBus.getDefault().post(new UpdateListEntity(HomePageManageFragment.class.getSimpleName()));
    }

    /**
     * Not an Android override, so the host must forward results here. A granted first result opens
     * the camera or gallery chooser; a denial or an empty array passes null back, so the page
     * receives no file.
     */
    public void onRequestPermissionsResult(int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            webChromeClient.openCameraGalleryChooser(mActivity);
        } else {
            webChromeClient.callOnReceiveValue(null);
        }
    }

    /**
     * Passes the chooser's activity result through to the chrome client together with the host
     * activity.
     */
    public void cleanUpOnBackFromFileChooser(int requestCode, Intent data) {
        webChromeClient.cleanUpOnBackFromFileChooser(mActivity, requestCode, data);
    }

    @OnClick(R.id.btnMenu)
    @Override
    public void onClick(View view) {
        // Only btnMenu is handled; its clicks arrive through the binding class, which debounces
        // them.
        switch (view.getId()) {
            case R.id.btnMenu:
                // Off the list page and while the WebView has history, the button steps back
                // through the pages; otherwise it toggles the drawer.
                if (!currentPageUrl.contains(LIST_URL) && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    mActivity.toggleNav();
                }
                break;
        }
    }

    /**
     * True when the WebView has back history; webViewGoBack does nothing without it, so callers
     * can query first and then step back.
     */
    public boolean webViewCanBack() {
        if (mWebView.canGoBack()) {
            return true;
        } else {
            return false;
        }
    }

    public void webViewGoBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    @Override
    public void onResume() {
        // The WebView resumes before the base class does, then the new-message badge is refreshed
        // from the slide and asset menu lists.
        mWebView.onResume();
        super.onResume();
        MessageIconUtils.newMessage(mContext, true, layoutNotification, imgNewMessage, slideMenus, assetManageMenus);
    }

    @Override
    public void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Tears down in a fixed order before the base class runs: delete the chooser's photo file,
        // stop loading, turn JavaScript off, clear history and view, clear memory and disk cache,
        // then destroy. webChromeClient is non-null here because a bound WebView means initView
        // ran.
        if (mWebView != null) {
            webChromeClient.deletePhotoFile(mContext);
            mWebView.stopLoading();
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.clearCache(true);
            mWebView.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this fragment; it must contain every view id that the binding class
        // looks up.
        return R.layout.fragment_work_flow_approve;
    }


}
