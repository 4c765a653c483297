package com.fenrofen.baseutils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;
import com.google.gson.internal.Streams;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Mixed app helpers: manifest meta-data, running activities, navigation bar and reading the
 * server's "meta" object.
 */
public class Utils {

    private Utils() {
    }

    /**
     * The application's manifest &lt;meta-data android:name="key"&gt; value as text; "" when it
     * is missing.
     */
    public static String getAppMetaData(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get(key);
                if (value != null) {
                    return String.valueOf(value);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            L.e("getAppMetaData", e.toString());
        }
        return "";
    }

    /**
     * True when an activity of class activity is in one of the app's tasks (as base or top
     * activity).
     */
    @SuppressWarnings("deprecation")
    public static boolean isExistMainActivity(Context context, Class<?> activity) {
        Intent intent = new Intent(context, activity);
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager());
        if (cmpName == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(10);
        if (tasks == null) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (cmpName.equals(task.baseActivity) || cmpName.equals(task.topActivity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the activity's screen shows a navigation bar.
     */
    public static boolean isNavigationBarShow(Activity activity) {
        return ScreenUtils.isShowNavBar(activity);
    }

    /**
     * Reads an object given as JSON, or as a Map's toString ("{completed=5.0, total=12}"), into
     * a map of texts: whole numbers lose their ".0" ("5"), nested objects and arrays stay as
     * JSON text, JSON null stays null. Unreadable input gives an empty map.
     */
    @SuppressWarnings("unchecked")
    public static <V> Map<String, V> getMap(String json) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (TextUtils.isEmpty(json)) {
            return (Map<String, V>) map;
        }
        try {
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);
            JsonElement element = Streams.parse(reader);
            if (element != null && element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                    map.put(entry.getKey(), asText(entry.getValue()));
                }
            }
        } catch (JsonParseException e) {
            L.e("getMap", e.toString());
        }
        return (Map<String, V>) map;
    }

    private static String asText(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (value.isJsonPrimitive()) {
            JsonPrimitive primitive = value.getAsJsonPrimitive();
            String text = primitive.getAsString();
            if (primitive.isNumber() || text.matches("-?\\d+(\\.\\d+)?([eE][-+]?\\d+)?")) {
                try {
                    BigDecimal number = new BigDecimal(text);
                    if (number.signum() == 0 || number.stripTrailingZeros().scale() <= 0) {
                        return number.setScale(0, BigDecimal.ROUND_UNNECESSARY).toPlainString();
                    }
                    return number.stripTrailingZeros().toPlainString();
                } catch (ArithmeticException | NumberFormatException e) {
                    return text;
                }
            }
            return text;
        }
        return value.toString();
    }
}
