// Stand-in for the Alibaba OSS SDK's log switch, com.alibaba.sdk.android.oss.common.OSSLog.
package com.alibaba.sdk.android.oss.common;

import android.util.Log;

public class OSSLog {

    private static final String TAG = "OSS-Android-SDK";
    private static volatile boolean enabled;

    public static void enableLog() {
        enabled = true;
    }

    public static void logDebug(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }
}
