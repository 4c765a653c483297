package com.selderix.utils;

import android.content.Context;

import java.io.File;

/**
 * Where LogUtil writes its log files: a "log" folder in the app's external files area (internal
 * files area when there is no external storage). Empty until createDefaultFile has run.
 */
public class LogPath {

    public static String logfile = "";

    public static void createDefaultFile(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "log");
        if (dir.exists() || dir.mkdirs()) {
            logfile = dir.getAbsolutePath() + File.separator;
        }
    }
}
