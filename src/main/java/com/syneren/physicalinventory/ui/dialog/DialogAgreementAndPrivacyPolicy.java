/*
 * Reapplies the app's stored locale, then builds a nearly full-screen dialog that loads an
 * agreement page into a web view, with cancel and confirm buttons. The user cannot close it by
 * touching outside or pressing back, so only the button handlers close it. By default each handler
 * just dismisses. Dismissing runs a listener that detaches and destroys the web view. After that,
 * the dialog cannot show the page again, and a caller that installs its own dismiss listener
 * replaces this cleanup.
 */
package com.syneren.physicalinventory.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.fenrofen.baseutils.FileHelper;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.OMultiLanguageUtils;
import com.fenrofen.baseutils.ScreenUtils;
import com.fenrofen.baseutils.webview.ProgressWebView;
import com.syneren.physicalinventory.R;

import java.util.Locale;

public class DialogAgreementAndPrivacyPolicy extends Dialog {
    public DialogAgreementAndPrivacyPolicy(Context context) {
        super(context);
    }

    public DialogAgreementAndPrivacyPolicy(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogAgreementAndPrivacyPolicy(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static DialogAgreementAndPrivacyPolicy showDialog(Context context) {
        // The language, country and follow-system flag are read from the application context and
        // applied to the passed context before inflation. This lets the inflated layout pick up
        // strings in the app's chosen language rather than the system's.
        String language = OMultiLanguageUtils.getLocaleLanguage(context.getApplicationContext());
        String country = OMultiLanguageUtils.getLocaleCountry(context.getApplicationContext());
        boolean isFollowSystemLanguage = OMultiLanguageUtils.isFollowSystem(context.getApplicationContext());
        OMultiLanguageUtils.changeAppLanguage(context, new Locale(language, country), isFollowSystemLanguage, true);

        final DialogAgreementAndPrivacyPolicy progressDialog = new DialogAgreementAndPrivacyPolicy(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_agreement_and_privacy_policy, null);
        final ProgressWebView webView = view.findViewById(R.id.wbAgreementAndPolicy);
        // JavaScript, DOM storage and database storage are enabled. Both the database path and the
        // app cache path point at the same FileHelper.WEB_CACHE_PATH directory.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath(FileHelper.WEB_CACHE_PATH);
        webView.getSettings().setAppCachePath(FileHelper.WEB_CACHE_PATH);
        webView.getSettings().setAppCacheEnabled (true);
        // A plain WebViewClient keeps link navigation inside this web view instead of handing the
        // URL to an external browser.
        webView.setWebViewClient(new WebViewClient());
        L.e("https://www.privacy-help.example/helpcenter/privacy/android/agreement.html");
        webView.loadUrl("https://www.privacy-help.example/helpcenter/privacy/android/agreement.html");

        Button btnCancle = view.findViewById(R.id.btnCancle);
        Button btnSure = view.findViewById(R.id.btnSure);

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.dismiss();
            }
        });
        progressDialog.setContentView(view);
        progressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // The width subtracts the margin only once, but the height subtracts it twice. For
        // example, a 1080x1920 px screen with a 40 px margin gives a window of 1040 by 1840 px.
        progressDialog.getWindow().getAttributes().width = (int) (
                ScreenUtils.getScreenWidth(context) - context.getResources()
                        .getDimension(R.dimen.widget_logout_width_margin));
        progressDialog.getWindow().getAttributes().height = (int) (
                ScreenUtils.getScreenHeight(context) - 2 * context.getResources()
                        .getDimension(R.dimen.widget_logout_width_margin));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        // The web view is removed from its parent first, because destroy() is meant to run on a
        // view that is no longer attached. Stopping the load, disabling JavaScript and clearing
        // history and content then release the page before destroy() frees the view.
        progressDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent ).removeView(webView);
                }
                webView.stopLoading();
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearHistory();
                webView.clearView();
                webView.removeAllViews();
                webView.destroy();
            }
        });
        return progressDialog;
    }

    /**
     * Despite its name, this replaces the handler on btnSure. The new listener must call dismiss()
     * for the web view cleanup to run.
     */
    public void setNegativeListener(View.OnClickListener onClickListener) {
        findViewById(R.id.btnSure).setOnClickListener(onClickListener);
    }
    /**
     * This is the same as the one-argument version, but it also relabels btnSure first.
     */
    public void setNegativeListener(String textBtn, View.OnClickListener onClickListener) {
        Button btnSure = findViewById(R.id.btnSure);
        btnSure.setText(textBtn);
        btnSure.setOnClickListener(onClickListener);
    }

    /**
     * Replacing this handler drops the default dismiss, so the given listener decides whether the
     * dialog closes.
     */
    public void setCancleListener(View.OnClickListener onClickListener) {
        findViewById(R.id.btnCancle).setOnClickListener(onClickListener);
    }
}
