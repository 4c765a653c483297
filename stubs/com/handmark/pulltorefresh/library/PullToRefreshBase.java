// Stand-in for the outside pull-to-refresh library's PullToRefreshBase (not on Maven Central): a
// vertical container around one scrolling view that refreshes when pulled down at the top and loads
// more when pulled up at the end, as the mode allows. Written from this app's callers.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which ends may be pulled; as the current mode, the end that is refreshing. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Told of every refresh, from either end. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Told separately of a pull from the start (refresh) and from the end (next page). */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;

    private final T mRefreshableView;
    private final Indicator mHeader;
    private final Indicator mFooter;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final int mRefreshingHeight;

    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private boolean mRefreshing;
    private boolean mScrollingWhileRefreshingEnabled = true;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    private float mInitialX;
    private float mInitialY;
    private boolean mBeingDragged;
    private Mode mDragMode;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshingHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                context.getResources().getDisplayMetrics());

        mHeader = new Indicator(context);
        mRefreshableView = createRefreshableView(context, attrs);
        // The XML attributes are handed on so list attributes (divider, scrollbars, ...) reach the
        // inner view; what belongs to this container is taken off it again.
        mRefreshableView.setId(View.NO_ID);
        mRefreshableView.setVisibility(View.VISIBLE);
        mRefreshableView.setPadding(0, 0, 0, 0);
        mRefreshableView.setBackground(null);
        mFooter = new Indicator(context);

        super.addView(mHeader, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        super.addView(mRefreshableView, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooter, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    /** Makes the wrapped scrolling view. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the wrapped view shows its first item at the top. */
    protected boolean isReadyForPullStart() {
        return !mRefreshableView.canScrollVertically(-1);
    }

    /** True when the wrapped view shows its last item at the bottom. */
    protected boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollVertically(1);
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode == null ? Mode.PULL_FROM_START : mode;
    }

    /** Chooses the end the next setRefreshing() refreshes from. */
    public final void setmCurrentMode(Mode mode) {
        if (mode != null) {
            mCurrentMode = mode;
        }
    }

    public final void setScrollingWhileRefreshingEnabled(boolean enabled) {
        mScrollingWhileRefreshingEnabled = enabled;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /**
     * Enters the refreshing state from the current mode's end (unless the mode is DISABLED), shows its
     * indicator and then tells the listener (on the main thread, after the caller returns, so a listener set just after
     * this call is the one told).
     */
    public final void setRefreshing() {
        // with refreshing disabled the library shows no indicator to scroll to, and so never tells the listener
        if (mRefreshing || mMode == Mode.DISABLED) {
            return;
        }
        mRefreshing = true;
        final boolean fromEnd = mCurrentMode == Mode.PULL_FROM_END;
        showIndicator(fromEnd ? mFooter : mHeader, mRefreshingHeight, true);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshing) {
                    callRefreshListener(fromEnd);
                }
            }
        });
    }

    /** Leaves the refreshing state and hides the indicators. */
    public final void onRefreshComplete() {
        mRefreshing = false;
        showIndicator(mHeader, 0, false);
        showIndicator(mFooter, 0, false);
    }

    private void callRefreshListener(boolean fromEnd) {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (fromEnd) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            } else {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private void showIndicator(Indicator indicator, int height, boolean refreshing) {
        ViewGroup.LayoutParams lp = indicator.getLayoutParams();
        if (lp != null && lp.height != height) {
            lp.height = height;
            indicator.setLayoutParams(lp);
        }
        indicator.show(indicator == mFooter, refreshing, height >= mRefreshingHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return !mScrollingWhileRefreshingEnabled;
        }
        if (mMode == Mode.DISABLED) {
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
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (dy > 0 && mMode.allowsStart() && isReadyForPullStart()) {
                        mBeingDragged = true;
                        mDragMode = Mode.PULL_FROM_START;
                    } else if (dy < 0 && mMode.allowsEnd() && isReadyForPullEnd()) {
                        mBeingDragged = true;
                        mDragMode = Mode.PULL_FROM_END;
                    }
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
            return !mScrollingWhileRefreshingEnabled;
        }
        if (mMode == Mode.DISABLED) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mBeingDragged) {
                    int pulled = pulledDistance(ev);
                    showIndicator(mDragMode == Mode.PULL_FROM_END ? mFooter : mHeader, pulled, false);
                    return true;
                }
                return onInterceptTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && pulledDistance(ev) >= mRefreshingHeight;
                    if (released) {
                        mCurrentMode = mDragMode;
                        setRefreshing();
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                return false;
            default:
                return mBeingDragged;
        }
    }

    private int pulledDistance(MotionEvent ev) {
        float dy = ev.getY() - mInitialY;
        if (mDragMode == Mode.PULL_FROM_END) {
            dy = -dy;
        }
        return Math.max(0, Math.round(dy / FRICTION));
    }

    /** The strip shown above (pull down) or below (pull up) the wrapped view. */
    private static final class Indicator extends LinearLayout {
        private final ProgressBar mProgress;
        private final TextView mLabel;

        Indicator(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            mProgress.setVisibility(View.GONE);
            mLabel = new TextView(context);
            mLabel.setPadding(16, 0, 0, 0);
            addView(mProgress);
            addView(mLabel);
        }

        void show(boolean atEnd, boolean refreshing, boolean farEnough) {
            mProgress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
            if (refreshing) {
                mLabel.setText(atEnd ? words("正在加载...", "Loading...") : words("正在刷新...", "Refreshing..."));
            } else if (farEnough) {
                mLabel.setText(atEnd ? words("松开加载更多", "Release to load more") : words("松开刷新", "Release to refresh"));
            } else {
                mLabel.setText(atEnd ? words("上拉加载更多", "Pull up to load more") : words("下拉刷新", "Pull down to refresh"));
            }
        }

        /** The library's words in the language of the context (its Chinese or its English resources). */
        private String words(String chinese, String english) {
            return "zh".equals(getResources().getConfiguration().locale.getLanguage()) ? chinese : english;
        }
    }
}
