package com.fenrofen.baseutils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Facts about the installed app.
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * True when the running app's package name is not packageName, i.e. this is another build
     * (a private deployment) of the app.
     */
    public static boolean isDiffentPackageName(Context context, String packageName) {
        return !TextUtils.equals(context.getPackageName(), packageName);
    }

    /**
     * The app's versionCode; 0 when it cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionNum(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            L.e("getVersionNum", e.toString());
            return 0;
        }
    }

    /**
     * Opens the app's page in the installed market app (only marketPackage, when given).
     * Without any market app nothing happens besides a log line.
     */
    public static void commentApp(Context context, String marketPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        if (!TextUtils.isEmpty(marketPackage)) {
            intent.setPackage(marketPackage);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            L.e("commentApp", "no market app");
        }
    }
}
