// Stand-in for the outside SmartRefreshLayout library's SmartRefreshLayout (not on Maven Central
// under this package): a layout around the content given in XML that refreshes when the content is
// pulled down from its top, showing a ClassicsHeader above it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Extends LinearLayout, stacks the header above the content and moves it without animation, while
 * the library's SmartRefreshLayout is a ViewGroup; its srl attributes in XML take no effect here.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static final float FRICTION = 2.0f;

    private final ClassicsHeader mHeader;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final int mHeaderHeight;

    private OnRefreshListener mOnRefreshListener;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    private float mInitialX;
    private float mInitialY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
        mHeader = new ClassicsHeader(context);
        // The content views from XML are added after this header.
        addView(mHeader, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
        return this;
    }

    /**
     * Shows the refreshing header, then (on the main thread, after the caller returns) calls the
     * refresh listener.
     */
    @Override
    public boolean autoRefresh() {
        if (mRefreshing) {
            return false;
        }
        mRefreshing = true;
        setHeaderHeight(mHeaderHeight);
        mHeader.onRefreshing();
        // The header is set to full height at once and the listener is posted right away; the
        // library first animates the header open.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshing && mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mRefreshing) {
            mHeader.onFinish(true);
        }
        mRefreshing = false;
        // The header collapses at once, so the finish text set just before is never seen; the
        // library keeps that text shown briefly and then animates the header closed.
        setHeaderHeight(0);
        return this;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            mHeader.setLayoutParams(lp);
        }
    }

    /** True when no view under the finger can still scroll up. */
    private boolean contentAtTop(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && canScrollUpAt(child, x - child.getLeft(), y - child.getTop())) {
                return false;
            }
        }
        return true;
    }

    private boolean canScrollUpAt(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE || x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + view.getScrollX() - child.getLeft();
                float cy = y + view.getScrollY() - child.getTop();
                if (canScrollUpAt(child, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mInitialY;
                float dx = ev.getX() - mInitialX;
                if (dy > mTouchSlop && dy > Math.abs(dx) && contentAtTop(mInitialX, mInitialY)) {
                    mBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
            default:
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    return onInterceptTouchEvent(ev);
                }
                int pulled = pulledDistance(ev);
                setHeaderHeight(pulled);
                mHeader.onPulling(pulled >= mHeaderHeight);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mBeingDragged) {
                    return false;
                }
                mBeingDragged = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulledDistance(ev) >= mHeaderHeight) {
                    autoRefresh();
                } else {
                    // Snaps back with no rebound animation, where the library animates the header
                    // closed.
                    setHeaderHeight(0);
                }
                return true;
            default:
                return mBeingDragged;
        }
    }

    private int pulledDistance(MotionEvent ev) {
        return Math.max(0, Math.round((ev.getY() - mInitialY) / FRICTION));
    }
}
