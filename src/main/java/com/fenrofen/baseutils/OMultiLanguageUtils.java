package com.fenrofen.baseutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app language: either the system's or a chosen locale. The choice is kept in the
 * "multi_language" SharedPreferences (language, country, follow-system flag) and applied to the
 * application and to each activity's resources configuration.
 */
public class OMultiLanguageUtils {

    private static final String SP_NAME = "multi_language";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_FOLLOW_SYSTEM = "followSystem";

    private OMultiLanguageUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return app.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The saved language code ("zh", "en"); "" when none was chosen.
     */
    public static String getLocaleLanguage(Context context) {
        return prefs(context).getString(KEY_LANGUAGE, "");
    }

    /**
     * The saved country code ("CN", "US"); "" when none was chosen.
     */
    public static String getLocaleCountry(Context context) {
        return prefs(context).getString(KEY_COUNTRY, "");
    }

    /**
     * Whether the app follows the system language; true until a language is chosen.
     */
    public static boolean isFollowSystem(Context context) {
        return prefs(context).getBoolean(KEY_FOLLOW_SYSTEM, true);
    }

    /**
     * The system's preferred locales, first the one in use; never empty.
     */
    public static List<Locale> getSystemLanguage() {
        List<Locale> locales = new ArrayList<>();
        Configuration system = Resources.getSystem().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList list = system.getLocales();
            for (int i = 0; i < list.size(); i++) {
                locales.add(list.get(i));
            }
        } else {
            locales.add(system.locale);
        }
        if (locales.isEmpty()) {
            locales.add(Locale.getDefault());
        }
        return locales;
    }

    /**
     * The locale the app should use: the system's first when following the system or when no
     * language was saved, otherwise the saved one.
     */
    private static Locale getSettingLocale(Context context) {
        String language = getLocaleLanguage(context);
        if (isFollowSystem(context) || TextUtils.isEmpty(language)) {
            return getSystemLanguage().get(0);
        }
        return new Locale(language, getLocaleCountry(context));
    }

    /**
     * The language code of the locale the app uses ("zh", "en").
     */
    public static String getAppSettingLanguage(Context context) {
        return getSettingLocale(context).getLanguage();
    }

    /**
     * The app language as the web pages take it in their "lang" parameter, e.g. "en" or "zh".
     */
    public static String getWebSettingLanguage(Context context) {
        return getAppSettingLanguage(context);
    }

    private static Locale currentLocale(Configuration configuration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().isEmpty() ? Locale.getDefault() : configuration.getLocales().get(0);
        }
        return configuration.locale;
    }

    /**
     * True when context's resources already use the locale of the app setting (same language
     * and country).
     */
    public static boolean isSameWithSetting(Context context) {
        Locale current = currentLocale(context.getResources().getConfiguration());
        Locale setting = getSettingLocale(context);
        return current != null && TextUtils.equals(current.getLanguage(), setting.getLanguage())
                && TextUtils.equals(current.getCountry(), setting.getCountry());
    }

    /**
     * Switches context (and the application) to locale. followSystem records whether this is
     * the system language; persistence saves the choice for later starts.
     */
    @SuppressWarnings("deprecation")
    public static void changeAppLanguage(Context context, Locale locale, boolean followSystem, boolean persistence) {
        if (context == null || locale == null) {
            return;
        }
        applyLocale(context.getResources(), locale);
        Context app = context.getApplicationContext();
        if (app != null && app != context) {
            applyLocale(app.getResources(), locale);
        }
        Locale.setDefault(locale);
        if (persistence) {
            prefs(context).edit()
                    .putString(KEY_LANGUAGE, locale.getLanguage())
                    .putString(KEY_COUNTRY, locale.getCountry())
                    .putBoolean(KEY_FOLLOW_SYSTEM, followSystem)
                    .apply();
        }
    }

    @SuppressWarnings("deprecation")
    private static void applyLocale(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        setLocale(configuration, locale);
        DisplayMetrics metrics = resources.getDisplayMetrics();
        resources.updateConfiguration(configuration, metrics);
    }

    private static void setLocale(Configuration configuration, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(locale));
        }
        configuration.setLocale(locale);
    }

    /**
     * The base context wrapped with the app setting's locale, for attachBaseContext.
     */
    public static Context attachBaseContext(Context base) {
        Locale locale = getSettingLocale(base);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        setLocale(configuration, locale);
        return base.createConfigurationContext(configuration);
    }

    /**
     * On a configuration change: unless the app follows the system, the new configuration is
     * given the saved locale, and the application's resources are updated with it.
     */
    public static void setConfiguration(Configuration newConfig, Context context) {
        if (newConfig == null || context == null) {
            return;
        }
        if (!isFollowSystem(context) && !TextUtils.isEmpty(getLocaleLanguage(context))) {
            Locale locale = getSettingLocale(context);
            setLocale(newConfig, locale);
            Locale.setDefault(locale);
            applyLocale(context.getResources(), locale);
        }
    }
}
