/*
 * Keeps content clear of the soft keyboard and the navigation bar by supplying its own bottom
 * system-window inset and dropping the left, top and right ones. A global layout listener,
 * registered only by the two-argument constructor used for XML inflation, takes the first visible
 * frame bottom as the screen height. On each later layout it measures how far the visible bottom
 * has moved up. When that distance changes, it calls fitSystemWindows with an empty rect, which
 * picks a bottom inset from the distance, the current bar state and whether the bar was shown at
 * the start. The context must be an Activity, since both paths cast it.
 */
package com.syneren.physicalinventory.weight;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.ScreenUtils;

/**
 * GlobalLayoutListener 监听+onApplyWindowInsets 拦截 共同完成对最根本appcompatContent的填充
 */

public class StrongWindowSoftInputModeLayout extends RelativeLayout {

    /**
     * Navigation bar state seen at the first layout; when the keyboard appears, the bar height is
     * added only if this is true.
     */
    private boolean defaultNavIsShow;

    private int[] mInsets = new int[4];
    /**
     * Covered height from the previous and the current layout; -1 means not yet computed.
     */
    private int mOldh = -1;
    private int mNowh = -1;
    /**
     * Bottom of the visible frame at the first layout, 0 until then; every later covered height is
     * measured against it.
     */
    protected int mScreenHeight = 0;


    public StrongWindowSoftInputModeLayout(Context context) {
        super(context);
    }

    public StrongWindowSoftInputModeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                Activity activity = (Activity) getContext();
                //使用最顶层的 view 获取高度，窗口改变都会响应，获取高度（用于对比显示输入法导航栏）
                View contentView = activity.getWindow().getDecorView();
                contentView.getWindowVisibleDisplayFrame(r);
                //获取屏幕初始显示最原始的高度
                if (mScreenHeight == 0) {
                    mScreenHeight = r.bottom;
                    //获取导航栏显示状态
                    defaultNavIsShow = StrongWindowSoftInputModeLayout.checkNavigationBarShow(getContext(), activity.getWindow());

                }
                L.d(defaultNavIsShow + "屏幕高度" + mScreenHeight);
                //计算被遮挡的高度
                mNowh = mScreenHeight - r.bottom;

                // The first layout only records a baseline. Insets are recomputed only when the
                // covered height changes, and the empty rect makes left, top and right come out 0.
                if (mOldh != -1) {
                    if (mNowh != mOldh) {
                        fitSystemWindows(new Rect());
                        if (mNowh > 0) {
                            L.d("导航出现" + mNowh);

                        } else {
                            L.d("导航消失" + mNowh);
                        }
                    }
                }
                mOldh = mNowh;
            }
        });
    }

    public StrongWindowSoftInputModeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StrongWindowSoftInputModeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mInsets[0] = insets.left;
            mInsets[1] = insets.top;
            mInsets[2] = insets.right;
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
            if (checkNavigationBarShow(getContext(), ((Activity) getContext()).getWindow())) {
                L.d("1导航" + mNowh);

                // 150 px separates a navigation bar change from the keyboard. Example: a covered
                // height of 800, the bar shown at the start and a bar height of 126 give a bottom
                // inset of 926. A covered height of 0 or -1 falls back to the bar height, and any
                // other negative value is passed through unchanged.
                if (mNowh != 0 && mNowh != -1) {
                    if (mNowh > 0 && mNowh <= 150) {
                        L.d("导航无到有");
                        insets.bottom = mNowh;
                    } else if (mNowh > 150) {
                        L.d("导航输入法");
                        insets.bottom = defaultNavIsShow ? mNowh + ScreenUtils.getNavigationBarHeight((Activity) getContext()) : mNowh;
                    } else {
                        L.d("导航有到无");
                        insets.bottom = mNowh;
                    }
                } else {
                    //未遮挡或尚未计算时，底部补齐导航栏的高度
                    L.d("导航还原");
                    insets.bottom = ScreenUtils.getNavigationBarHeight((Activity) getContext());
                }
            } else {
                L.d("导航无的时候还原");
                // Without a visible bar, only a keyboard-sized cover of over 150 becomes the
                // inset; anything else gives 0.
                insets.bottom = mNowh > 150 ? mNowh : 0;
            }
        }
        // The rect passed in has been changed in place before it reaches the default handling.
        return super.fitSystemWindows(insets);
    }


    // 检查是否存在虚拟导航栏
    private boolean hasNavigationBar(WindowManager windowManager) {
        // Real metrics include system decoration and app metrics exclude it, so a positive
        // difference in either axis means a bar takes space.
        Display d = windowManager.getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);
        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }

    /**
     * Landscape compares the content width to the real screen width, while portrait compares the
     * visible frame bottom to the real height, so in portrait an open keyboard also returns true.
     */
    public static boolean checkNavigationBarShow(Context context, Window window) {
        Display display = window.getWindowManager().getDefaultDisplay();
        Point realSize = new Point();
        display.getRealSize(realSize);
        View decorView = window.getDecorView();
        int orientation = context.getResources().getConfiguration().orientation;
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            //横屏时比较内容区域宽度与屏幕实际宽度
            View contentView = decorView.findViewById(android.R.id.content);
            if (realSize.x != contentView.getWidth()) {
                return true;
            }
        } else {
            //竖屏时比较可见区域底部与屏幕实际高度
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            if (rect.bottom != realSize.y) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasNavBar(Activity activity) {
        //通过比较屏幕实际尺寸与显示尺寸来确定是否有navigation bar
        WindowManager windowManager = activity.getWindowManager();
        Display d = windowManager.getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();

        // Below API 17 the real metrics stay 0, so both differences are negative and the result is
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            d.getRealMetrics(realDisplayMetrics);
        }

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }

    /*只保留底部的系统窗口边距*/
    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Left, top and right are recorded and then zeroed, so children receive only the bottom
        // inset; below API 20 the insets are returned unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            mInsets[0] = insets.getSystemWindowInsetLeft();
            L.e("mInsets[0]", mInsets[0] + "");
            mInsets[1] = insets.getSystemWindowInsetTop();
            L.e("mInsets[1]", mInsets[1] + "");
            mInsets[2] = insets.getSystemWindowInsetRight();
            L.e("mInsets[2]", mInsets[2] + "");
            insets = insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom());
            insets = super.onApplyWindowInsets(insets);
        }
        return insets;
    }
}
