package com.syneren.physicalinventory.host;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syneren.physicalinventory.R;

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
     * Taps the view as a finger does: only a view that is shown and has a width and a height. A list row
     * that the test had its adapter build is laid out first at the screen's width, as its list would.
     */
    public static void tap(View v) {
        boolean shown = v != null && v.isShown();
        if (v != null && v.getWindowToken() == null) {
            View root = v;
            shown = v.getVisibility() == View.VISIBLE;
            while (root.getParent() instanceof View) {
                root = (View) root.getParent();
                shown &= root.getVisibility() == View.VISIBLE;
            }
            root.measure(View.MeasureSpec.makeMeasureSpec(v.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        if (!shown || v.getWidth() == 0 || v.getHeight() == 0) {
            throw new AssertionError("no tap target: " + (v == null ? "none" : (v.getId() == View.NO_ID ? v.getClass().getSimpleName()
                    : v.getResources().getResourceEntryName(v.getId())) + " " + v.getWidth() + "x" + v.getHeight() + (shown ? "" : " not shown")));
        }
        v.performClick();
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
