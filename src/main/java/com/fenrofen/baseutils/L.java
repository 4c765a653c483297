package com.fenrofen.baseutils;

import android.util.Log;

/**
 * Log helper. Nothing is written when isDebug is false (MyApplication switches it off for
 * release runs).
 */
public class L {

    private static final String TAG = "fenrofen";

    /**
     * Whether log lines are written at all.
     */
    public static boolean isDebug = true;

    private L() {
    }

    public static void v(String msg) {
        if (isDebug) {
            Log.v(TAG, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
