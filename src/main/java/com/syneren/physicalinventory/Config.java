package com.syneren.physicalinventory;

import android.content.Context;

/**
 * App-wide settings made once the main screen exists.
 */
public class Config {

    private static Context appContext;

    private Config() {
    }

    /** Called by MyApplication when ModuleOtherActivity is created. */
    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The application context given to {@link #init(Context)}, or null before it. */
    public static Context getAppContext() {
        return appContext;
    }
}
