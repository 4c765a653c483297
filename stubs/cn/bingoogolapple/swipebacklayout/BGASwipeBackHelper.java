// Stand-in for the outside swipe-back library's BGASwipeBackHelper (not on Maven Central): follows a
// drag to the right that starts at the left edge of an activity, moves the page with the finger and
// finishes the activity when the page is let go past a third of its width (or flung).
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BGASwipeBackHelper {

    private static final float EDGE_DP = 32f;
    private static final float FLING_DP_PER_SECOND = 1000f;

    private static final List<Class<? extends View>> sProblemViewClasses = new ArrayList<>();

    private final Activity mActivity;
    private final int mTouchSlop;
    private final int mEdgeSize;
    private final int mFlingVelocity;
    private boolean mSwipeBackEnable = true;

    private boolean mCandidate;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private VelocityTracker mVelocityTracker;
    private SwipeBackLayout mLayout;

    /**
     * Called once from the Application.
     *
     * @param problemViewClassList views that handle horizontal drags themselves; a drag that starts
     *                             on one of them is left to it. May be null.
     */
    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
        sProblemViewClasses.clear();
        if (problemViewClassList != null) {
            sProblemViewClasses.addAll(problemViewClassList);
        }
    }

    public BGASwipeBackHelper(Activity activity) {
        mActivity = activity;
        float density = activity.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        mEdgeSize = (int) (EDGE_DP * density + 0.5f);
        mFlingVelocity = (int) (FLING_DP_PER_SECOND * density + 0.5f);
    }

    public void setSwipeBackEnable(boolean swipeBackEnable) {
        mSwipeBackEnable = swipeBackEnable;
        if (!swipeBackEnable && mDragging) {
            settle(false);
        }
    }

    /**
     * Wraps the window's content in a layout that watches every touch on its way to the page, as the
     * library's BGASwipeBackLayout does: screens that hand touches to their window themselves
     * (bypassing Activity.dispatchTouchEvent) still close on an edge drag, and a view of the page that
     * keeps its touch to itself (requestDisallowInterceptTouchEvent, as a signature pad does) is left
     * its gesture.
     */
    void attachToActivity() {
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        if (mLayout != null || decor.getChildCount() == 0) {
            return;
        }
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        mLayout = new SwipeBackLayout(mActivity);
        mLayout.addView(decorChild);
        decor.addView(mLayout);
    }

    private final class SwipeBackLayout extends FrameLayout {

        SwipeBackLayout(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // once the drag is taken, the page gets a cancel and the rest of the gesture comes to onTouchEvent
            return BGASwipeBackHelper.this.onTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // the down was seen on its way in; an edge touch that the page took nowhere is kept, so that its drag comes here
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                return mCandidate;
            }
            return BGASwipeBackHelper.this.onTouchEvent(ev) || mCandidate;
        }

        @Override
        public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
            if (disallowIntercept && !mDragging) {
                endTracking();
            }
        }
    }

    private View content() {
        return mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /** Returns true when the event belongs to a swipe-back drag and must not reach the page. */
    boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                endTracking();
                mCandidate = mSwipeBackEnable && ev.getX() <= mEdgeSize && !startsOnProblemView(ev);
                mDownX = ev.getX();
                mDownY = ev.getY();
                if (mCandidate) {
                    mVelocityTracker = VelocityTracker.obtain();
                    mVelocityTracker.addMovement(ev);
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mCandidate) {
                    return false;
                }
                mVelocityTracker.addMovement(ev);
                float dx = ev.getX() - mDownX;
                if (!mDragging) {
                    float dy = ev.getY() - mDownY;
                    if (dx > mTouchSlop && dx > Math.abs(dy)) {
                        mDragging = true;
                    } else if (Math.abs(dy) > mTouchSlop || dx < -mTouchSlop) {
                        endTracking();
                    }
                }
                if (mDragging) {
                    View content = content();
                    if (content != null) {
                        content.setTranslationX(Math.max(0f, dx));
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    endTracking();
                    return false;
                }
                boolean finish = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    mVelocityTracker.addMovement(ev);
                    mVelocityTracker.computeCurrentVelocity(1000);
                    View content = content();
                    int width = content == null ? 0 : content.getWidth();
                    float dxUp = ev.getX() - mDownX;
                    finish = dxUp > width / 3f || mVelocityTracker.getXVelocity() > mFlingVelocity;
                }
                settle(finish);
                return true;
            default:
                return mDragging;
        }
    }

    private void settle(boolean finish) {
        View content = content();
        if (content != null && !finish) {
            content.setTranslationX(0f);
        }
        endTracking();
        if (finish) {
            mActivity.finish();
            mActivity.overridePendingTransition(0, 0);
        }
    }

    private void endTracking() {
        mCandidate = false;
        mDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private boolean startsOnProblemView(MotionEvent ev) {
        if (sProblemViewClasses.isEmpty()) {
            return false;
        }
        return hitsProblemView(mActivity.getWindow().getDecorView(), ev.getRawX(), ev.getRawY());
    }

    private boolean hitsProblemView(View view, float rawX, float rawY) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (rawX < location[0] || rawX >= location[0] + view.getWidth()
                || rawY < location[1] || rawY >= location[1] + view.getHeight()) {
            return false;
        }
        for (Class<? extends View> problem : sProblemViewClasses) {
            if (problem.isInstance(view)) {
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (hitsProblemView(group.getChildAt(i), rawX, rawY)) {
                    return true;
                }
            }
        }
        return false;
    }
}
