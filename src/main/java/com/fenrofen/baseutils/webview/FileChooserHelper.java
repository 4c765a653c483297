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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.fenrofen.baseutils.L;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The file-chooser work of a web page's file input, independent of the WebView flavour: when
 * the page opens a chooser (begin), the camera permission is checked; without it the activity
 * is asked for it with REQUEST_CAMERA_PERMISSION (its result handler calls
 * openCameraGalleryChooser or callOnReceiveValue(null)); with it the chooser is started with
 * REQUEST_FILE_CHOOSER and the activity hands the result to cleanUpOnBackFromFileChooser.
 */
public class FileChooserHelper {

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

    /**
     * What the next chooser offers: TYPE_ALL, TYPE_PHOTO or TYPE_FILE (set by the page).
     */
    public void setFileChooseType(int fileChooseType) {
        this.fileChooseType = fileChooseType;
    }

    /**
     * The page opened a chooser in context; its answer goes to filePathCallback.
     */
    public void begin(Context context, ValueCallback<Uri[]> filePathCallback) {
        // a chooser still open is answered with nothing first
        callOnReceiveValue(null);
        mFilePathCallback = filePathCallback;
        if (!(context instanceof Activity)) {
            L.e("FileChooserHelper", "the web view is not in an activity");
            callOnReceiveValue(null);
            return;
        }
        Activity activity = (Activity) context;
        if (fileChooseType != TYPE_FILE
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        openCameraGalleryChooser(activity);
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
            L.e("FileChooserHelper", "no chooser: " + e);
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
            L.e("FileChooserHelper", "no file provider for " + photoFile + ": " + e);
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
                L.e("FileChooserHelper", "cannot delete " + file);
            }
        }
        photoFiles.clear();
        photoFile = null;
        photoUri = null;
    }
}
