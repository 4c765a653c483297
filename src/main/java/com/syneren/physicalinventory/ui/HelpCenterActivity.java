/*
 * Full-screen WebView page with a swipe-back gesture and a toolbar carrying a back button and a
 * title. onCreate takes the title and page address from two protected hooks, getPageTitle and
 * getPageUrl. It adds the app's web language as a query parameter and loads the result. Both the
 * toolbar button and the system back key step back through the page history before they close the
 * screen, and onDestroy tears down the WebView.
 */
package com.syneren.physicalinventory.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.OMultiLanguageUtils;
import com.fenrofen.baseutils.webview.ProgressWebView;
import com.fenrofen.statusbar.StatusBar;
import com.syneren.physicalinventory.R;

/**
 * 帮助中心
 * Opened from the drawer: shows the hosted help pages in the app's language. Back steps back
 * through the pages before it closes the screen. Subclasses show another page of the help site.
 */
public class HelpCenterActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Default page returned by getPageUrl; a subclass replaces it by overriding that hook, not by
     * changing this constant.
     */
    private static final String HELP_CENTER_URL = "https://www.privacy-help.example/helpcenter/android/index.html";

    private ImageButton btnBack;
    private TextView tvTitle;
    private ProgressWebView webView;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        btnBack = findViewById(R.id.btnBack);
        tvTitle = findViewById(R.id.tvTitle);
        webView = findViewById(R.id.webView);
        // Calls the overridable hooks during onCreate, so an override must not depend on fields
        // that its subclass sets later.
        tvTitle.setText(getPageTitle());
        btnBack.setOnClickListener(this);

        // The hosted pages run with JavaScript and DOM storage enabled; LOAD_DEFAULT serves cached
        // copies until they expire and fetches again after that.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        //页面内的链接留在本页打开
        webView.setWebViewClient(new WebViewClient());
        // The language is joined with "?", so getPageUrl must return an address without its own
        // query string; for a language value xx the request ends in "?lang=xx".
        String url = getPageUrl() + "?lang=" + OMultiLanguageUtils.getWebSettingLanguage(mContext);
        L.e(url);
        webView.loadUrl(url);
    }

    protected String getPageTitle() {
        return getString(R.string.help_center_title);
    }

    protected String getPageUrl() {
        return HELP_CENTER_URL;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            // Goes through onBackPressed so the toolbar button follows the same history-first rule
            // as the system back key.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Each press undoes one page of in-view navigation; only when no history remains does the
        // activity finish.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped before the view is destroyed, so no page load continues into a
        // destroyed WebView.
        webView.stopLoading();
        webView.destroy();
        super.onDestroy();
    }
}
