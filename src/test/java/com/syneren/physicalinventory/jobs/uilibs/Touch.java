package com.syneren.physicalinventory.jobs.uilibs;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Views;

import java.util.function.Consumer;

/** A finger on the touch screen: drags as the screen reports them to a window (activity or dialog). */
final class Touch {

    private Touch() {
    }

    /**
     * Drags from (x1, y1) to (x2, y2), in the window's coordinates, in the given number of moves
     * 16 ms apart, then lifts the finger.
     */
    static void drag(AppHost host, Consumer<MotionEvent> window, float x1, float y1, float x2, float y2, int moves) {
        long down = SystemClock.uptimeMillis();
        send(window, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= moves; i++) {
            float f = i / (float) moves;
            send(window, MotionEvent.obtain(down, down + 16L * i, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * f, y1 + (y2 - y1) * f, 0));
        }
        send(window, MotionEvent.obtain(down, down + 16L * (moves + 1), MotionEvent.ACTION_UP, x2, y2, 0));
        host.idle(100);
    }

    /** Drags vertically through the middle of the view, from and to the given fractions of its height. */
    static void dragIn(AppHost host, Consumer<MotionEvent> window, View v, float fromFraction, float toFraction) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        drag(host, window, x, at[1] + v.getHeight() * fromFraction, x, at[1] + v.getHeight() * toFraction, 5);
    }

    private static void send(Consumer<MotionEvent> window, MotionEvent ev) {
        window.accept(ev);
        ev.recycle();
    }

    /** The first view of the class under root that is on screen (not on a page scrolled aside), or null. */
    static <T extends View> T shown(View root, Class<T> cls) {
        int[] at = new int[2];
        for (T v : Views.all(root, cls)) {
            v.getLocationInWindow(at);
            if (v.isShown() && v.getWidth() > 0 && at[0] >= 0 && at[0] < root.getWidth()) {
                return v;
            }
        }
        return null;
    }
}
