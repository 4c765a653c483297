package com.fenrofen.statusbar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.syneren.physicalinventory.R;

/**
 * Status bar set-up used by the screens: colour plus icon mode, and room for the status bar on
 * views that are drawn under it.
 */
public class StatusBar {

    private StatusBar() {
    }

    /**
     * Colours the status bar with color; isLightMode gives dark icons (for a light colour),
     * otherwise the icons are light.
     */
    public static void setStatusBarLightMode(Activity activity, int color, boolean isLightMode) {
        StatusBarCompat.setStatusBarColor(activity, color);
        StatusBarCompat.setLightIcons(activity, !isLightMode);
    }

    /**
     * Height of the status bar in pixels (0 when the system gives none).
     */
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Makes a view at the top of a translucent-status-bar screen clear the status bar: its top
     * padding grows by the status bar height, and a fixed height grows with it. Repeated calls
     * on the same view add nothing more.
     */
    public static void topViewHeight(Context context, View view) {
        if (view == null || Boolean.TRUE.equals(view.getTag(R.id.fenrofen_statusbar_padded))) {
            return;
        }
        int statusHeight = getStatusHeight(context);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusHeight,
                view.getPaddingRight(), view.getPaddingBottom());
        view.setTag(R.id.fenrofen_statusbar_padded, Boolean.TRUE);
    }

    /**
     * The same for a toolbar drawn under the status bar.
     */
    public static void toolbarHeight(Context context, View toolbar) {
        topViewHeight(context, toolbar);
    }

    /**
     * The same for a drawer layout: its content starts below the status bar.
     */
    public static void drawerLayoutHeight(Context context, View drawerLayout) {
        topViewHeight(context, drawerLayout);
    }

    /**
     * Collapsing-toolbar screens: the header draws under a transparent status bar, the
     * collapsing layout turns statusColor as its scrim when collapsed, and the toolbar is moved
     * below the status bar. isLightMode gives dark icons.
     */
    public static void setStatusBarColorForCollapsingToolbar(Activity activity, AppBarLayout appBarLayout,
                                                             CollapsingToolbarLayout collapsingToolbarLayout,
                                                             Toolbar toolbar, int statusColor, boolean isLightMode) {
        StatusBarCompat.translucentStatusBar(activity, true);
        StatusBarCompat.setLightIcons(activity, !isLightMode);
        if (collapsingToolbarLayout != null) {
            collapsingToolbarLayout.setStatusBarScrimColor(statusColor);
            collapsingToolbarLayout.setFitsSystemWindows(false);
        }
        if (appBarLayout != null) {
            appBarLayout.setFitsSystemWindows(false);
        }
        if (toolbar != null) {
            ViewGroup.LayoutParams params = toolbar.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams
                    && !Boolean.TRUE.equals(toolbar.getTag(R.id.fenrofen_statusbar_padded))) {
                ((ViewGroup.MarginLayoutParams) params).topMargin += getStatusHeight(activity);
                toolbar.setLayoutParams(params);
                toolbar.setTag(R.id.fenrofen_statusbar_padded, Boolean.TRUE);
            }
        }
    }
}
