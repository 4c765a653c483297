package com.fenrofen.baseutils;

import android.content.Context;

/**
 * dp / px conversions with the display density of the given context.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, float dpVal) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpVal * scale + 0.5f);
    }

    public static float px2dp(Context context, float pxVal) {
        float scale = context.getResources().getDisplayMetrics().density;
        return pxVal / scale;
    }
}
