package com.fenrofen.baseutils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * The app's working folders and file-name helpers. The root is "physicalinventory" on external
 * storage; when that cannot be written (no permission yet, scoped storage) getSDPATH() falls
 * back to the app's own external files folder, then to its internal files folder.
 */
public class FileHelper {

    /** Root folder on external storage. */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "physicalinventory";
    /** Folder for files waiting to be uploaded. */
    public static final String UPLOAD_PATH = ROOT_PATH + File.separator + "upload";
    /** WebView database / application cache folder. */
    public static final String WEB_CACHE_PATH = ROOT_PATH + File.separator + "webcache";

    private static FileHelper instance;
    private final Context context;

    private FileHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized FileHelper instance(Context context) {
        if (instance == null) {
            instance = new FileHelper(context);
        }
        return instance;
    }

    /**
     * Creates the root, upload and web cache folders; false when any could not be made.
     */
    public static boolean createUploadDir() {
        boolean ok = true;
        for (String path : new String[]{ROOT_PATH, UPLOAD_PATH, WEB_CACHE_PATH}) {
            File dir = new File(path);
            if (!dir.exists() && !dir.mkdirs()) {
                L.e("FileHelper", "cannot create " + path);
                ok = false;
            }
        }
        return ok;
    }

    /**
     * The folder the app keeps its data in (database, downloads, unzipped labels), created if
     * needed; without a trailing separator.
     */
    public String getSDPATH() {
        File root = new File(ROOT_PATH);
        if ((root.isDirectory() || root.mkdirs()) && root.canWrite()) {
            return root.getAbsolutePath();
        }
        File own = context.getExternalFilesDir(null);
        if (own != null && (own.isDirectory() || own.mkdirs()) && own.canWrite()) {
            return own.getAbsolutePath();
        }
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Deletes the file or folder at path, with everything in it. Missing paths are ignored.
     */
    public static boolean deletefile(String path) throws IOException {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteFile(new File(path));
    }

    /**
     * Deletes file, or a folder with everything in it. Missing files are ignored.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * The part after the last "/": "/a/b/photo.jpg" gives "photo.jpg".
     */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        int index = path.lastIndexOf('/');
        return index >= 0 ? path.substring(index + 1) : path;
    }

    /**
     * The extension after the last "." of the file name, as written (no case change):
     * "a/b.JPG" gives "JPG"; no extension gives "".
     */
    public static String getFileExtName(String path) {
        String name = getFileName(path);
        int index = name.lastIndexOf('.');
        return index >= 0 ? name.substring(index + 1) : "";
    }
}
