package com.obrovik.usdk.util;

import android.util.Log;

/**
 * Verbose log of the RFID layer, switched by enableLog (on by default).
 */
public class LogUtils {

    private static boolean enabled = true;

    public static void enableLog(boolean enable) {
        enabled = enable;
    }

    public static void v(String tag, String msg) {
        if (enabled) {
            Log.v(tag, msg);
        }
    }
}
