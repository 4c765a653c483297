package com.syneren.physicalinventory.host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syneren.physicalinventory.R;

import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
     * Taps the view as a finger does: it is first brought into sight (its scrolling parents scroll to it), then
     * tapped only if it is attached to the screen's window, shown, has a width and a height, is not wholly clipped
     * by a parent, and its centre lies inside the window.
     */
    public static void tap(View v) {
        reach(v);
        v.performClick();
    }

    /** Taps the list's row at the position as a finger does: the list scrolls to it, and the row it shows must be reachable as for tap. */
    public static void tapItem(AbsListView list, int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        reach(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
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
            throw new AssertionError("no tap target: " + (v == null ? "none" : (v.getId() == View.NO_ID ? v.getClass().getSimpleName()
                    : v.getResources().getResourceEntryName(v.getId())) + " " + v.getWidth() + "x" + v.getHeight()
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
}
