/*
 * A `SwipeRefreshLayout` that refuses to take over a gesture that is moving more sideways than
 * down. It remembers where the finger went down, and on each move compares the horizontal and
 * vertical distance from that point. A mostly sideways move is left to the child view, and every
 * other case falls through to the normal pull-to-refresh interception.
 */
package com.syneren.physicalinventory.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * The finger's down position, in whole pixels, used as the origin for every later move in the
     * same gesture.
     */
    private int mLastX;
    private int mLastY;


    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int dx = x - mLastX;
                int dy = y - mLastY;

                // For example, down at (100, 100) and a move to (130, 110) gives dx = 30 and dy =
                // 10, so the layout does not intercept and the child keeps the gesture.
                if(Math.abs(dx)>Math.abs(dy)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                mLastX = (int) event.getX();
                mLastY = (int) event.getY();
                break;

        }

        // Vertical-leaning moves, ties where dx equals dy, and all other actions get the normal
        // swipe-refresh handling.
        return super.onInterceptTouchEvent(event);
    }
}
