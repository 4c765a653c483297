package com.obrovik.usdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reader options kept across runs (FAST_TID, IS_READ_TID) in a preferences file of the RFID layer.
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "usdk_rfid";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
