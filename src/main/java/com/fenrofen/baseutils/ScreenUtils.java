package com.fenrofen.baseutils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;

import java.util.List;

/**
 * Screen size, navigation bar and top-activity queries.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Width of the usable screen area in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height of the usable screen area in pixels (without the navigation bar).
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * True when the activity's display shows a navigation bar: the real display is larger than
     * the area left to apps.
     */
    public static boolean isShowNavBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        return real.heightPixels - usable.heightPixels > 0 || real.widthPixels - usable.widthPixels > 0;
    }

    /**
     * Height of the navigation bar in pixels, or 0 when none is shown.
     */
    public static int getNavigationBarHeight(Activity activity) {
        if (!isShowNavBar(activity)) {
            return 0;
        }
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * The top activity of the app's task as ComponentName text, e.g.
     * "ComponentInfo{pkg/pkg.ui.MainActivity}", or "" when it cannot be read.
     */
    public static String getTopActivity(Activity context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
            if (tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null) {
                return tasks.get(0).topActivity.toString();
            }
        }
        ComponentName own = context.getComponentName();
        return own != null ? own.toString() : "";
    }
}
