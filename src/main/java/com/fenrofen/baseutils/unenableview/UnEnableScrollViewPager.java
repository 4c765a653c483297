package com.fenrofen.baseutils.unenableview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that cannot be swiped: pages change only through setCurrentItem (tabs), and
 * touches go to the page content.
 */
public class UnEnableScrollViewPager extends ViewPager {

    public UnEnableScrollViewPager(Context context) {
        super(context);
    }

    public UnEnableScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
