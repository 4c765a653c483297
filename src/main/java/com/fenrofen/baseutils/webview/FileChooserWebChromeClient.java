package com.fenrofen.baseutils.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of the app's web pages: file inputs pick a photo from the camera, the gallery
 * or any file (see FileChooserHelper for the request codes the activity must forward), page
 * titles go to the ChangeTitleListener and the loading progress to a ProgressWebView.
 */
public class FileChooserWebChromeClient extends WebChromeClient {

    private final FileChooserHelper chooser = new FileChooserHelper();
    private ChangeTitleListener changeTitleListener;

    /**
     * Gets the title of each loaded page.
     */
    public interface ChangeTitleListener {
        void change(String title);
    }

    public void setChangeTitleListener(ChangeTitleListener changeTitleListener) {
        this.changeTitleListener = changeTitleListener;
    }

    /**
     * What the next chooser offers: FileChooserHelper.TYPE_ALL, TYPE_PHOTO or TYPE_FILE.
     */
    public void setFileChooseType(int fileChooseType) {
        chooser.setFileChooseType(fileChooseType);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (view instanceof ProgressWebView) {
            ((ProgressWebView) view).setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (changeTitleListener != null && title != null) {
            changeTitleListener.change(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        chooser.begin(webView.getContext(), filePathCallback);
        return true;
    }

    /**
     * Starts the chooser for the pending page request (after the camera permission answer).
     */
    public void openCameraGalleryChooser(Activity activity) {
        chooser.openCameraGalleryChooser(activity);
    }

    /**
     * Hands the page the chooser's result (forwarded from onActivityResult).
     */
    public void cleanUpOnBackFromFileChooser(Activity activity, int resultCode, Intent data) {
        chooser.cleanUpOnBackFromFileChooser(activity, resultCode, data);
    }

    /**
     * Answers the page's pending file request with value (null: nothing chosen).
     */
    public void callOnReceiveValue(Uri[] value) {
        chooser.callOnReceiveValue(value);
    }

    /**
     * Deletes the temporary camera photos (call when the page is closed).
     */
    public void deletePhotoFile(Context context) {
        chooser.deletePhotoFile(context);
    }
}
