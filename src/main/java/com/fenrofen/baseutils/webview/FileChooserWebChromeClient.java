package com.fenrofen.baseutils.webview;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.fenrofen.baseutils.L;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets a web page's file input pick a photo from the camera, the gallery or any file. When the
 * page opens a chooser, the camera permission is checked: without it the activity is asked for
 * it with REQUEST_CAMERA_PERMISSION (its result handler calls openCameraGalleryChooser or
 * callOnReceiveValue(null)); with it the chooser is started with REQUEST_FILE_CHOOSER and the
 * activity hands the result to cleanUpOnBackFromFileChooser. Page titles go to the
 * ChangeTitleListener and the loading progress to a ProgressWebView.
 */
public class FileChooserWebChromeClient extends WebChromeClient {

    /** Request code of the camera permission request. */
    public static final int REQUEST_CAMERA_PERMISSION = 1;
    /** Request code of the chooser activity. */
    public static final int REQUEST_FILE_CHOOSER = 2;

    /** setFileChooseType: camera, gallery and files (default). */
    public static final int TYPE_ALL = 0;
    /** setFileChooseType: photos only (camera or gallery). */
    public static final int TYPE_PHOTO = 1;
    /** setFileChooseType: files only, no camera. */
    public static final int TYPE_FILE = 2;

    private static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    private ValueCallback<Uri[]> mFilePathCallback;
    private int fileChooseType = TYPE_ALL;
    private File photoFile;
    private Uri photoUri;
    /** Camera photos taken here; the page may still upload them, so they live until deletePhotoFile. */
    private final List<File> photoFiles = new ArrayList<>();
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
     * What the next chooser offers: TYPE_ALL, TYPE_PHOTO or TYPE_FILE (set by the page).
     */
    public void setFileChooseType(int fileChooseType) {
        this.fileChooseType = fileChooseType;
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
        // a chooser still open is answered with nothing first
        callOnReceiveValue(null);
        mFilePathCallback = filePathCallback;
        Context context = webView.getContext();
        if (!(context instanceof Activity)) {
            L.e("FileChooserWebChromeClient", "the web view is not in an activity");
            callOnReceiveValue(null);
            return true;
        }
        Activity activity = (Activity) context;
        if (fileChooseType != TYPE_FILE
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return true;
        }
        openCameraGalleryChooser(activity);
        return true;
    }

    /**
     * Starts the chooser (camera capture plus gallery / file picking, as set by
     * setFileChooseType) with REQUEST_FILE_CHOOSER. Without a pending page request nothing
     * happens.
     */
    public void openCameraGalleryChooser(Activity activity) {
        if (mFilePathCallback == null) {
            return;
        }
        List<Intent> extra = new ArrayList<>();
        if (fileChooseType != TYPE_FILE
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Intent capture = cameraIntent(activity);
            if (capture != null) {
                extra.add(capture);
            }
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(fileChooseType == TYPE_PHOTO ? "image/*" : "*/*");
        Intent chooser = Intent.createChooser(pick, null);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extra.toArray(new Intent[0]));
        try {
            activity.startActivityForResult(chooser, REQUEST_FILE_CHOOSER);
        } catch (ActivityNotFoundException e) {
            L.e("FileChooserWebChromeClient", "no chooser: " + e);
            callOnReceiveValue(null);
        }
    }

    private Intent cameraIntent(Activity activity) {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        photoFile = new File(dir, "webview_photo_" + System.currentTimeMillis() + ".jpg");
        photoFiles.add(photoFile);
        try {
            photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + FILE_PROVIDER_SUFFIX, photoFile);
        } catch (IllegalArgumentException e) {
            L.e("FileChooserWebChromeClient", "no file provider for " + photoFile + ": " + e);
            photoFile = null;
            photoUri = null;
            return null;
        }
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return capture;
    }

    /**
     * Hands the page what was chosen: the picked file(s), else the camera photo; a cancelled
     * or empty result gives the page nothing.
     */
    public void cleanUpOnBackFromFileChooser(Activity activity, int resultCode, Intent data) {
        if (mFilePathCallback == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            List<Uri> uris = new ArrayList<>();
            if (data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        if (clip.getItemAt(i).getUri() != null) {
                            uris.add(clip.getItemAt(i).getUri());
                        }
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
            }
            if (uris.isEmpty() && photoFile != null && photoFile.exists() && photoFile.length() > 0) {
                uris.add(photoUri);
            }
            if (!uris.isEmpty()) {
                results = uris.toArray(new Uri[0]);
            }
        }
        callOnReceiveValue(results);
    }

    /**
     * Answers the page's pending file request with value (null: nothing chosen).
     */
    public void callOnReceiveValue(Uri[] value) {
        if (mFilePathCallback != null) {
            ValueCallback<Uri[]> callback = mFilePathCallback;
            mFilePathCallback = null;
            callback.onReceiveValue(value);
        }
    }

    /**
     * Deletes the temporary camera photos (call when the page is closed).
     */
    public void deletePhotoFile(Context context) {
        for (File file : photoFiles) {
            if (file.exists() && !file.delete()) {
                L.e("FileChooserWebChromeClient", "cannot delete " + file);
            }
        }
        photoFiles.clear();
        photoFile = null;
        photoUri = null;
    }
}
