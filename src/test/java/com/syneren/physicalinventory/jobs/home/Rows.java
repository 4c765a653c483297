package com.syneren.physicalinventory.jobs.home;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The rows of a ListView as its adapter builds them (with their listeners), for the job tests. */
public final class Rows {

    private Rows() {
    }

    public static List<View> of(ListView list) {
        List<View> rows = new ArrayList<>();
        ListAdapter a = list.getAdapter();
        if (a == null) {
            return rows;
        }
        for (int i = list.getHeaderViewsCount(); i < a.getCount() - list.getFooterViewsCount(); i++) {
            rows.add(a.getView(i, null, list));
        }
        return rows;
    }

    /** The row whose TextView with this id shows the text, or null. */
    public static View find(ListView list, int textId, String text) {
        for (View r : of(list)) {
            TextView t = r.findViewById(textId);
            if (t != null && text.equals(t.getText().toString())) {
                return r;
            }
        }
        return null;
    }

    public static List<String> texts(ListView list, int textId) {
        List<String> out = new ArrayList<>();
        for (View r : of(list)) {
            TextView t = r.findViewById(textId);
            out.add(t == null ? null : t.getText().toString());
        }
        return out;
    }

    /** The rows of a RecyclerView, each built and bound by its adapter. */
    @SuppressWarnings("unchecked")
    public static List<View> of(RecyclerView rv) {
        List<View> rows = new ArrayList<>();
        RecyclerView.Adapter a = rv.getAdapter();
        for (int i = 0; a != null && i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            rows.add(h.itemView);
        }
        return rows;
    }

    /** The texts of the TextViews with this id, one per row that has one. */
    public static List<String> texts(RecyclerView rv, int textId) {
        List<String> out = new ArrayList<>();
        for (View r : of(rv)) {
            TextView t = r.findViewById(textId);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    public static View find(RecyclerView rv, int textId, String text) {
        for (View r : of(rv)) {
            TextView t = r.findViewById(textId);
            if (t != null && text.equals(t.getText().toString())) {
                return r;
            }
        }
        return null;
    }
}
