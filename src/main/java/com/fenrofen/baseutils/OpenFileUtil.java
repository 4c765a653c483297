package com.fenrofen.baseutils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * Opens a local file in another app chosen by its MIME type.
 */
public class OpenFileUtil {

    /** The app's FileProvider authority (declared in the manifest with res/xml/file_paths). */
    private static final String AUTHORITY_SUFFIX = ".fileprovider";

    private OpenFileUtil() {
    }

    /**
     * Opens the file at filePath with ACTION_VIEW. A missing file, or no app for its type,
     * only logs.
     */
    public static void openFileByPath(Context context, String filePath) {
        if (context == null || filePath == null) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            L.e("OpenFileUtil", "no file " + filePath);
            return;
        }
        String ext = FileHelper.getFileExtName(filePath).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime == null) {
            mime = "*/*";
        }
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, file);
        } catch (IllegalArgumentException e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                L.e("OpenFileUtil", "file outside provider paths " + filePath);
                return;
            }
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(uri, mime);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            L.e("OpenFileUtil", "no app for " + mime);
        }
    }
}
