package com.selderix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values of the RFID module kept across runs (last battery level and when it was read).
 */
public class ConfigPrefsTool {

    private static final String FILE_NAME = "selderix_config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
