/*
 * Shows the terms page in a progress web view and reports the user's choice to the caller through
 * the activity result. The page URL carries the app's web language as a query parameter. The web
 * view is stopped and destroyed when the activity is destroyed.
 */
package com.syneren.physicalinventory.ui.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.OMultiLanguageUtils;
import com.fenrofen.baseutils.webview.ProgressWebView;
import com.fenrofen.statusbar.StatusBar;
import com.syneren.physicalinventory.R;

/**
 * 服务条款
 * The service terms, opened from the terms link of the first registration step. Agree ends with
 * RESULT_OK, disagree with RESULT_CANCELED; either closes the page.
 */
public class WebClauseActivity extends SwipeBackActivity implements View.OnClickListener {

    private static final String CLAUSE_URL = "https://www.privacy-help.example/helpcenter/privacy/android/agreement.html";

    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnAgree)
    Button btnAgree;
    @BindView(R.id.btnNotAgree)
    Button btnNotAgree;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_clause);
        // Binding must follow setContentView so the @BindView fields and the @OnClick on btnBack
        // find their views.
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        tvTitle.setText(mContext.getString(R.string.web_clause_title));

        // The page gets JavaScript and DOM storage; LOAD_DEFAULT reuses cached resources while the
        // cache headers allow it.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        String url = CLAUSE_URL + "?lang=" + OMultiLanguageUtils.getWebSettingLanguage(mContext);
        L.e(url);
        webView.loadUrl(url);

        // Agree and disagree get this listener by hand; only btnBack comes through @OnClick.
        btnAgree.setOnClickListener(this);
        btnNotAgree.setOnClickListener(this);
    }

    @OnClick(R.id.btnBack)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back closes without setting a result, so the caller receives RESULT_CANCELED, the
            // same as disagree.
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnAgree:
                // The result must be set before finish for the caller to receive it.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.btnNotAgree:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The page is stopped and the view destroyed before super.onDestroy runs, while the view
        // still belongs to a live activity.
        webView.stopLoading();
        webView.destroy();
        super.onDestroy();
    }
}
