package com.syneren.physicalinventory.host;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
