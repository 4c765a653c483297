package com.syneren.physicalinventory.jobs.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/** Looks up fragments and texts on the screens the home and asset job tests walk through. */
public final class Find {

    private Find() {
    }

    /** The first added fragment of the class, searched through every child fragment manager. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        return (T) in(a.getSupportFragmentManager(), cls);
    }

    private static Fragment in(FragmentManager fm, Class<?> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && f.isAdded()) {
                return f;
            }
            if (f.isAdded()) {
                Fragment c = in(f.getChildFragmentManager(), cls);
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view under root with this id that is of the class (rows may reuse an id). */
    public static <V extends View> V view(View root, int id, Class<V> cls) {
        if (root.getId() == id && cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                V v = view(g.getChildAt(i), id, cls);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
