// Stand-in for the Tencent X5 web settings, com.tencent.smtt.sdk.WebSettings: hands each setting on to the
// system WebView's android.webkit.WebSettings. Application caches and plugins do not exist in the system
// WebView any more; those settings are kept here and have no effect.
package com.tencent.smtt.sdk;

public class WebSettings {

    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;

    public enum LayoutAlgorithm {
        NORMAL, SINGLE_COLUMN, NARROW_COLUMNS
    }

    public enum PluginState {
        ON, ON_DEMAND, OFF
    }

    private final android.webkit.WebSettings system;

    WebSettings(android.webkit.WebSettings system) {
        this.system = system;
    }

    public void setJavaScriptEnabled(boolean enabled) {
        system.setJavaScriptEnabled(enabled);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean enabled) {
        system.setJavaScriptCanOpenWindowsAutomatically(enabled);
    }

    public void setAllowFileAccess(boolean allow) {
        system.setAllowFileAccess(allow);
    }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        android.webkit.WebSettings.LayoutAlgorithm a;
        switch (algorithm) {
            case SINGLE_COLUMN:
                a = android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN;
                break;
            case NARROW_COLUMNS:
                a = android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS;
                break;
            default:
                a = android.webkit.WebSettings.LayoutAlgorithm.NORMAL;
                break;
        }
        system.setLayoutAlgorithm(a);
    }

    public void setSupportZoom(boolean support) {
        system.setSupportZoom(support);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        system.setBuiltInZoomControls(enabled);
    }

    public void setUseWideViewPort(boolean use) {
        system.setUseWideViewPort(use);
    }

    public void setSupportMultipleWindows(boolean support) {
        system.setSupportMultipleWindows(support);
    }

    public void setLoadWithOverviewMode(boolean overview) {
        system.setLoadWithOverviewMode(overview);
    }

    public void setAppCacheEnabled(boolean enabled) {
    }

    public void setAppCacheMaxSize(long size) {
    }

    public void setAppCachePath(String path) {
    }

    public void setDomStorageEnabled(boolean enabled) {
        system.setDomStorageEnabled(enabled);
    }

    public void setGeolocationEnabled(boolean enabled) {
        system.setGeolocationEnabled(enabled);
    }

    @SuppressWarnings("deprecation")
    public void setDatabasePath(String path) {
        system.setDatabasePath(path);
    }

    /**
     * Dropped here; the system WebView has itself ignored this path since API level 24.
     */
    public void setGeolocationDatabasePath(String path) {
    }

    public void setPluginState(PluginState state) {
    }

    public void setCacheMode(int mode) {
        system.setCacheMode(mode);
    }
}
