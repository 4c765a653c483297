/*
 * Shows every item of a BaseAdapter side by side in one horizontal LinearLayout inside the scroll
 * view. setAdapter moves the data set observer to the new adapter. Every adapter change, margin
 * change or adapter swap calls fill, which discards all item views and asks the adapter for fresh
 * ones.
 */
package com.fenrofen.baseutils;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A horizontally scrolling row of the views of a BaseAdapter (e.g. the active filter chips);
 * the row is rebuilt whenever the adapter reports a change.
 */
public class HorizontalPageView extends HorizontalScrollView {

    /**
     * The scroll view's single direct child; all item views go in here.
     */
    private final LinearLayout container;
    private BaseAdapter adapter;
    /**
     * These four margins hold pixel values converted from dp by setChildMargin.
     */
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    /**
     * Both change and invalidation rebuild the whole row.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HorizontalPageView(Context context) {
        this(context, null);
    }

    public HorizontalPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Margins around each item, in dp.
     */
    public void setChildMargin(int left, int top, int right, int bottom) {
        marginLeft = DensityUtils.dp2px(getContext(), left);
        marginTop = DensityUtils.dp2px(getContext(), top);
        marginRight = DensityUtils.dp2px(getContext(), right);
        marginBottom = DensityUtils.dp2px(getContext(), bottom);
        // Rebuilds so items already shown get the new margins.
        fill();
    }

    public void setAdapter(BaseAdapter newAdapter) {
        // Re-registering the same observer would be refused by the adapter's observable, so the
        // same adapter only refreshes.
        if (adapter == newAdapter) {
            fill();
            return;
        }
        if (adapter != null) {
            // Detaches the old adapter so its later changes no longer rebuild this row.
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    private void fill() {
        container.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // No convertView is passed, so the adapter creates a new view for every item on every
            // rebuild.
            View child = adapter.getView(i, null, container);
            if (child == null) {
                // A null view from the adapter leaves that position out of the row.
                continue;
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            container.addView(child, lp);
        }
    }
}
