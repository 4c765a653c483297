/*
 * Web chrome client for the X5 web view that passes each page title to an optional listener and
 * hands file choosing to one FileChooserHelper. onShowFileChooser starts a request with the page's
 * callback; the hosting activity then works the rest through the pass-through methods, giving its
 * Activity, the result code and data, or the chosen URIs, and can remove the taken photo file.
 */
package com.syneren.physicalinventory.weight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenrofen.baseutils.webview.FileChooserHelper;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * The X5 web view's chrome client of the asset pages: the same file chooser and page titles as
 * com.fenrofen.baseutils.webview.FileChooserWebChromeClient, whose chooser logic it shares.
 */
public class FileChooserWebChromeClient extends WebChromeClient {

    /**
     * One helper per client, so the request begun in onShowFileChooser and the result passed in
     * later reach the same instance.
     */
    private final FileChooserHelper chooser = new FileChooserHelper();
    private ChangeTitleListener changeTitleListener;

    public interface ChangeTitleListener {
        void change(String title);
    }

    public void setChangeTitleListener(ChangeTitleListener changeTitleListener) {
        this.changeTitleListener = changeTitleListener;
    }

    public void setFileChooseType(int fileChooseType) {
        chooser.setFileChooseType(fileChooseType);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Null titles are skipped, and without a listener titles are ignored.
        if (changeTitleListener != null && title != null) {
            changeTitleListener.change(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // The method reference adapts the X5 ValueCallback to the helper's callback; returning
        // true tells the web view the app answers the request through that callback.
        chooser.begin(webView.getContext(), filePathCallback::onReceiveValue);
        return true;
    }

    public void openCameraGalleryChooser(Activity activity) {
        chooser.openCameraGalleryChooser(activity);
    }

    public void cleanUpOnBackFromFileChooser(Activity activity, int resultCode, Intent data) {
        chooser.cleanUpOnBackFromFileChooser(activity, resultCode, data);
    }

    public void callOnReceiveValue(Uri[] value) {
        chooser.callOnReceiveValue(value);
    }

    public void deletePhotoFile(Context context) {
        chooser.deletePhotoFile(context);
    }
}
