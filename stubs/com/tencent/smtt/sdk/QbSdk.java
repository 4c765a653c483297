// Stand-in for the Tencent X5 web engine loader, com.tencent.smtt.sdk.QbSdk. There is no X5 core here: the
// app's web views run on the system WebView (as after forceSysWebView), and initX5Environment reports that
// (onViewInitFinished(false)) through the same callback the SDK uses, on the main thread.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        /** @param isX5Core true when the X5 core was loaded, false when the system WebView is used */
        void onViewInitFinished(boolean isX5Core);
    }

    /** Loader options of the X5 core; without a core they change nothing. */
    public static void initTbsSettings(Map<String, Object> settings) {
    }

    /** The system WebView is what runs here in any case. */
    public static void forceSysWebView() {
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }
}
