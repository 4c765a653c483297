package com.fenrofen.baseutils.unenableview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping is off by default: pages change through setCurrentItem (tabs) and
 * touches go to the page content. setNoScroll(false) allows swiping again.
 */
public class UnEnableScrollViewPager extends ViewPager {

    private boolean noScroll = true;

    public UnEnableScrollViewPager(Context context) {
        super(context);
    }

    public UnEnableScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true: swiping does not change the page.
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }
}
