// Stand-in for the Tencent X5 web view, com.tencent.smtt.sdk.WebView. As the X5 view does, it is a
// FrameLayout holding the engine's view, here the system android.webkit.WebView, so it inflates from
// layout XML and runs under Robolectric; calls and events are handed on to and from that system view.
package com.tencent.smtt.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.widget.FrameLayout;

public class WebView extends FrameLayout {

    private final android.webkit.WebView system;
    private WebSettings settings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        system = new android.webkit.WebView(context);
        addView(system, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The system view the pages run in (for tests: what was loaded, the scripts run). */
    public android.webkit.WebView getSystemWebView() {
        return system;
    }

    public WebSettings getSettings() {
        if (settings == null) {
            settings = new WebSettings(system.getSettings());
        }
        return settings;
    }

    public void loadUrl(String url) {
        system.loadUrl(url);
    }

    public void reload() {
        system.reload();
    }

    public void stopLoading() {
        system.stopLoading();
    }

    public boolean canGoBack() {
        return system.canGoBack();
    }

    public void goBack() {
        system.goBack();
    }

    public void clearHistory() {
        system.clearHistory();
    }

    public void onResume() {
        system.onResume();
    }

    public void onPause() {
        system.onPause();
    }

    public void destroy() {
        removeView(system);
        system.destroy();
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJavascriptInterface(Object bridge, String name) {
        system.addJavascriptInterface(bridge, name);
    }

    public void setWebViewClient(final WebViewClient client) {
        if (client == null) {
            system.setWebViewClient(null);
            return;
        }
        // Only these four callbacks reach the client; others the X5 view reports, such as load
        // errors, never do here.
        system.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
                // Only the WebResourceRequest overload is bridged, so below Android 7.0, where the
                // system calls the String overload, the client is never asked.
                return client.shouldOverrideUrlLoading(WebView.this, request.getUrl().toString());
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                client.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }

            @Override
            public void onLoadResource(android.webkit.WebView view, String url) {
                client.onLoadResource(WebView.this, url);
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        if (client == null) {
            system.setWebChromeClient(null);
            return;
        }
        // Only progress, title and file chooser events reach the client; JavaScript dialogs and
        // other X5 chrome callbacks are left to the system defaults.
        system.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(WebView.this, newProgress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                client.onReceivedTitle(WebView.this, title);
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView view, final android.webkit.ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                return client.onShowFileChooser(WebView.this, new ValueCallback<Uri[]>() {
                    @Override
                    public void onReceiveValue(Uri[] value) {
                        filePathCallback.onReceiveValue(value);
                    }
                }, new WebChromeClient.FileChooserParams(fileChooserParams));
            }
        });
    }
}
