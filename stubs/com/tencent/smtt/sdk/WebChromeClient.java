// Stand-in for the Tencent X5 browser-chrome callback, com.tencent.smtt.sdk.WebChromeClient: WebView passes
// the system WebView's progress, title and file chooser events on to it.
package com.tencent.smtt.sdk;

import android.content.Intent;
import android.net.Uri;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    /** Return true and call filePathCallback later (also with null on cancel); false lets the page go without. */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }

    /** What the page asked the file chooser for. */
    public static class FileChooserParams {

        private final android.webkit.WebChromeClient.FileChooserParams system;

        FileChooserParams(android.webkit.WebChromeClient.FileChooserParams system) {
            this.system = system;
        }

        public String[] getAcceptTypes() {
            return system.getAcceptTypes();
        }

        public boolean isCaptureEnabled() {
            return system.isCaptureEnabled();
        }

        public Intent createIntent() {
            return system.createIntent();
        }

        public static Uri[] parseResult(int resultCode, Intent data) {
            return android.webkit.WebChromeClient.FileChooserParams.parseResult(resultCode, data);
        }
    }
}
