// Stand-in for the object-storage settings class com.alibaba.oss.app.Config: the STS credentials the app
// copies in from the /assumerole answer, and the endpoint. The object store is served by the app's own
// server here, so initRegion takes the endpoint from the server the app is set to talk to (the demo
// server over http in quick-experience mode, the configured server over https otherwise).
package com.alibaba.oss.app;

import android.content.Context;

import com.syneren.physicalinventory.util.SharedPreferencesUtil;

public class Config {

    public static String OSS_ACCESS_KEY_ID;
    public static String OSS_ACCESS_KEY_SECRET;
    public static String OSS_SECURITY_TOKEN;

    /** Base URL of the object store, e.g. "https://host"; objects live at /<bucket>/<key> below it. */
    public static String mImgEndpoint;

    public static void initRegion(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (SharedPreferencesUtil.getIsQuickExperience(app)) {
            mImgEndpoint = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(app);
        } else {
            mImgEndpoint = "https://" + SharedPreferencesUtil.getOpenSererUrl(app);
        }
    }
}
