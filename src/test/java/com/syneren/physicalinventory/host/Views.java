package com.syneren.physicalinventory.host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syneren.physicalinventory.R;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Finds views on a screen, for the job tests of every area. */
public final class Views {

    private Views() {
    }

    /** Every view of the class under root (root included), in tree order. */
    public static <T extends View> List<T> all(View root, Class<T> cls) {
        List<T> out = new ArrayList<>();
        collect(root, cls, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> cls, List<T> out) {
        if (v == null) {
            return;
        }
        if (cls.isInstance(v)) {
            out.add(cls.cast(v));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), cls, out);
            }
        }
    }

    /**
     * Taps the view as a finger does: it is first brought into sight (its scrolling parents scroll to it) and must be
     * attached to a window, shown, have a width and a height, not be wholly clipped by a parent, and have its centre
     * inside its window; then a touch goes down and up at its centre on the top window, which must give it to the view
     * (not to a view, guide or dialog over it). A view focusable in touch mode takes the focus on its first tap.
     */
    public static void tap(View v) {
        reach(v);
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        View window = topWindow(x, y);
        window.getLocationOnScreen(at);
        x -= at[0];
        y -= at[1];
        View hit = hit(window, x, y);
        if (hit == null || !(within(hit, v) || !v.isClickable() && within(v, hit))) { // a clickable view in v takes its own touches
            throw new AssertionError("no tap on " + name(v) + ": the touch goes to " + (hit == null ? "nothing on window " + params(window).getTitle() : name(hit)));
        }
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, action == MotionEvent.ACTION_DOWN ? t : t + 20, action, x, y, 0);
            window.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150)); // a list's item click waits out the pressed state
    }

    /** Taps the list's row at the position as a finger does: the list scrolls to it, and the row it shows is tapped. */
    public static void tapItem(AbsListView list, int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(list.getChildAt(position - list.getFirstVisiblePosition()));
    }

    /**
     * The top window that takes a touch at the screen point: a popup (or other window not touch-modal) lets one outside
     * it through, a dialog does not. An activity's window lies under its dialogs, even those shown before it was added.
     */
    private static View topWindow(float x, float y) {
        List<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        Set<Object> live = new HashSet<>(); // a dialog left by a closed activity names a window no longer there
        for (View root : all) {
            live.add(root.getWindowToken());
            live.add(params(root).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? params(root).token : null);
        }
        List<View> roots = new ArrayList<>();
        for (View root : all) {
            if (!live.contains(params(root).token)) {
                continue;
            }
            int at = roots.size();
            for (int i = at - 1; i >= 0 && params(root).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION; i--) {
                at = params(roots.get(i)).token == params(root).token ? i : at;
            }
            roots.add(at, root);
        }
        int[] at = new int[2];
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            int flags = params(root).flags;
            root.getLocationOnScreen(at);
            if (root.getVisibility() == View.VISIBLE && (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0
                    && ((flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0
                    || new Rect(at[0], at[1], at[0] + root.getWidth(), at[1] + root.getHeight()).contains((int) x, (int) y))) {
                return root;
            }
        }
        throw new AssertionError("no window on screen");
    }

    private static WindowManager.LayoutParams params(View root) {
        return (WindowManager.LayoutParams) root.getLayoutParams();
    }

    /** The view a touch at (x, y) in v's coordinates goes to: the deepest clickable one, topmost first, or null. */
    private static View hit(View v, float x, float y) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            boolean ordered = ReflectionHelpers.callInstanceMethod(g, "isChildrenDrawingOrderEnabled");
            List<View> kids = new ArrayList<>();
            for (int i = 0; i < g.getChildCount(); i++) {
                kids.add(g.getChildAt(ordered ? g.getChildDrawingOrder(i) : i));
            }
            kids.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = kids.size() - 1; i >= 0; i--) {
                View c = kids.get(i);
                float[] p = {x + g.getScrollX() - c.getLeft(), y + g.getScrollY() - c.getTop()};
                Matrix m = new Matrix();
                c.getMatrix().invert(m);
                m.mapPoints(p);
                View h = (c.getVisibility() == View.VISIBLE || c.getAnimation() != null) && p[0] >= 0 && p[1] >= 0
                        && p[0] < c.getWidth() && p[1] < c.getHeight() ? hit(c, p[0], p[1]) : null;
                if (h != null) {
                    return h;
                }
            }
        }
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    private static boolean within(View outer, View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == outer) {
                return true;
            }
        }
        return false;
    }

    private static String name(View v) {
        return v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
    }

    private static void reach(View v) {
        boolean ready = v != null && v.getWindowToken() != null && v.isShown() && v.getWidth() > 0 && v.getHeight() > 0;
        if (ready) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            ShadowLooper.idleMainLooper();
            View window = v.getRootView();
            Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
            for (int i = 0; i < 60 && !centreInWindow(v); i++) { // a page still sliding in settles as frames are drawn
                window.draw(frame);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            }
        }
        if (!ready || !v.getGlobalVisibleRect(new Rect()) || !centreInWindow(v)) {
            throw new AssertionError("no tap target: " + (v == null ? "none" : name(v) + " " + v.getWidth() + "x" + v.getHeight()
                    + (v.getWindowToken() == null ? " not in a window" : v.isShown() ? " centre outside the window" : " not shown")));
        }
    }

    private static boolean centreInWindow(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View window = v.getRootView();
        return new Rect(0, 0, window.getWidth(), window.getHeight()).contains(at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2);
    }

    /** The picture an image view shows once it is loaded, or null while it shows the app's placeholder (its loading, empty and fail image). */
    public static Bitmap picture(ImageView img) {
        Drawable d = img.getDrawable();
        Bitmap none = ((BitmapDrawable) ContextCompat.getDrawable(img.getContext(), R.drawable.default_img_photo)).getBitmap();
        return d instanceof BitmapDrawable && !((BitmapDrawable) d).getBitmap().sameAs(none) ? ((BitmapDrawable) d).getBitmap() : null;
    }

    /** The first shown text view under root whose text contains the text, or null. */
    public static TextView text(View root, String text) {
        for (TextView t : all(root, TextView.class)) {
            if (t.isShown() && t.getText() != null && t.getText().toString().contains(text)) {
                return t;
            }
        }
        return null;
    }

    /** Asserts the text view shows the text whole: no line cut short, every line inside the view. */
    public static void readsWhole(TextView t, String text) {
        org.junit.Assert.assertEquals(text, t.getText().toString());
        android.text.Layout l = t.getLayout();
        for (int i = 0; i < l.getLineCount(); i++) {
            org.junit.Assert.assertEquals(text + " is cut", 0, l.getEllipsisCount(i));
            org.junit.Assert.assertTrue(text + " is wider than its view", l.getLineWidth(i) <= t.getWidth() - t.getTotalPaddingLeft() - t.getTotalPaddingRight());
        }
        org.junit.Assert.assertTrue(text + " has lines that do not show", l.getLineTop(l.getLineCount()) <= t.getHeight() - t.getTotalPaddingTop() - t.getTotalPaddingBottom());
    }
}
