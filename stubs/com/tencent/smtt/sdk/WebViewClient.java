// Stand-in for the Tencent X5 page-load callback, com.tencent.smtt.sdk.WebViewClient: WebView passes the
// system WebView's page events on to it.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onLoadResource(WebView view, String url) {
    }
}
