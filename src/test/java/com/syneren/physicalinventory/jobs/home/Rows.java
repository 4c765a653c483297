package com.syneren.physicalinventory.jobs.home;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The rows of a list shown on the screen, for the job tests: each row is scrolled into the list and read there. */
public final class Rows {

    private Rows() {
    }

    private static void layOut(View list) {
        ShadowLooper.idleMainLooper();
        if (list.getWidth() > 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
    }

    /** The shown row at the adapter position (the list scrolls to it), or null. */
    public static View at(ListView list, int position) {
        list.setSelection(position);
        layOut(list);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The number of rows, header and footer views left out. */
    public static int count(ListView list) {
        ListAdapter a = list.getAdapter();
        return a == null ? 0 : a.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The row whose TextView with this id shows the text, brought into the list, or null. */
    public static View find(ListView list, int textId, String text) {
        for (int i = 0; i < count(list); i++) {
            View r = at(list, list.getHeaderViewsCount() + i);
            TextView t = r == null ? null : r.findViewById(textId);
            if (t != null && text.equals(t.getText().toString())) {
                return r;
            }
        }
        return null;
    }

    public static List<String> texts(ListView list, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            View r = at(list, list.getHeaderViewsCount() + i);
            TextView t = r == null ? null : r.findViewById(textId);
            out.add(t == null ? null : t.getText().toString());
        }
        return out;
    }

    /** The shown row at the adapter position (the list scrolls to it), or null. */
    public static View at(RecyclerView rv, int position) {
        if (rv.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            rv.scrollToPosition(position);
        }
        layOut(rv);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    public static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The texts of the TextViews with this id, one per row that has one. */
    public static List<String> texts(RecyclerView rv, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(rv); i++) {
            View r = at(rv, i);
            TextView t = r == null ? null : r.findViewById(textId);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /** The row whose TextView with this id shows the text, brought into the list, or null. */
    public static View find(RecyclerView rv, int textId, String text) {
        for (int i = 0; i < count(rv); i++) {
            View r = at(rv, i);
            TextView t = r == null ? null : r.findViewById(textId);
            if (t != null && text.equals(t.getText().toString())) {
                return r;
            }
        }
        return null;
    }
}
