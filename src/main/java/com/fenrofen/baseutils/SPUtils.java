package com.fenrofen.baseutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed values in the app's "share_data" SharedPreferences. The type is taken from the value
 * (put) or the default (get): String, Integer, Boolean, Float or Long.
 */
public class SPUtils {

    public static final String FILE_NAME = "share_data";

    private SPUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Saves object under key; null removes the key, other types are stored as their text.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    /**
     * Reads key with the type of defaultObject; a missing key, or one stored with another type,
     * gives defaultObject.
     */
    @SuppressWarnings("unchecked")
    public static <V> V get(Context context, String key, V defaultObject) {
        SharedPreferences sp = prefs(context);
        try {
            if (defaultObject instanceof String) {
                return (V) sp.getString(key, (String) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return (V) Integer.valueOf(sp.getInt(key, (Integer) defaultObject));
            } else if (defaultObject instanceof Boolean) {
                return (V) Boolean.valueOf(sp.getBoolean(key, (Boolean) defaultObject));
            } else if (defaultObject instanceof Float) {
                return (V) Float.valueOf(sp.getFloat(key, (Float) defaultObject));
            } else if (defaultObject instanceof Long) {
                return (V) Long.valueOf(sp.getLong(key, (Long) defaultObject));
            }
        } catch (ClassCastException e) {
            L.e("SPUtils", key + " has another type: " + e);
            return defaultObject;
        }
        Object value = sp.getAll().get(key);
        return value == null || (defaultObject != null && value instanceof String) ? defaultObject : (V) value;
    }
}
