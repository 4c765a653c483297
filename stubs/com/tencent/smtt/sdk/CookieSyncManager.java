// Stand-in for the Tencent X5 cookie sync helper, com.tencent.smtt.sdk.CookieSyncManager: hands on to the
// system android.webkit.CookieManager.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.webkit.CookieManager;

public class CookieSyncManager {

    private static CookieSyncManager instance;

    private CookieSyncManager() {
    }

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }

    public static synchronized CookieSyncManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CookieSyncManager::createInstance() needs to be called before CookieSyncManager::getInstance()");
        }
        return instance;
    }

    /** Writes the cookies held in memory to storage. */
    public void sync() {
        CookieManager.getInstance().flush();
    }
}
