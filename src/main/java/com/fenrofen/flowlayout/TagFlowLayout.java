/*
 * setAdapter and the adapter's data-changed callback both clear the selection and rebuild every
 * child view through changeAdapter. Each view gets a click handler bound to its position. A tap
 * runs doSelect, which updates mSelectedView and the view's selected flag within the limit in
 * mSelectedMax, and then calls the click listener. findTag maps selected positions back to child
 * views by treating a position as a child index.
 */
package com.fenrofen.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A FlowLayout filled from a TagAdapter. Tapping a tag selects or deselects it (the view's
 * selected state, for selector backgrounds) and then reports it to OnTagClickListener.
 * setMaxSelectCount(1) is single choice (a new tap moves the selection), n > 1 allows up to n
 * selected tags (further taps are not selected), -1 (default) no limit, 0 no selection.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private static final int SPACING_DP = 4;

    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    /**
     * Holds selected positions in the order they were selected; setMaxSelectCount relies on this
     * order to drop the newest first.
     */
    private final Set<Integer> mSelectedView = new LinkedHashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
        // Lowering the limit drops the most recently selected positions until the limit is met:
        // with 2, 5 and 7 selected in that order, a new limit of 1 leaves only 2. A negative limit
        // removes nothing.
        while (mSelectedMax >= 0 && mSelectedView.size() > mSelectedMax) {
            Integer last = null;
            for (Integer i : mSelectedView) {
                last = i;
            }
            mSelectedView.remove(last);
            View child = findTag(last);
            if (child != null) {
                child.setSelected(false);
            }
        }
    }

    public void setAdapter(TagAdapter adapter) {
        // Detaches the old adapter, so its notifyDataChanged no longer rebuilds this layout.
        if (mTagAdapter != null) {
            mTagAdapter.setOnDataChangedListener(null);
        }
        mTagAdapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(this);
        }
        mSelectedView.clear();
        changeAdapter();
    }

    @Override
    public void onChanged() {
        // Positions may now refer to other items, so the old selection is dropped.
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        if (mTagAdapter == null) {
            return;
        }
        int spacing = mTagAdapter.isIncreaseSpacing()
                ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SPACING_DP, getResources().getDisplayMetrics())
                : 0;
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            // Normally this is the index itself. With the data hidden, the add chip gets a
            // position equal to the data size, while getItem still receives the index and returns
            // null.
            final int position = mTagAdapter.viewPosition(i);
            View tagView = mTagAdapter.getView(this, position, mTagAdapter.getItem(i));
            if (tagView == null) {
                continue;
            }
            ViewGroup.LayoutParams given = tagView.getLayoutParams();
            // The params are copied into a new MarginLayoutParams, so adding the spacing leaves
            // the adapter view's own params unchanged.
            MarginLayoutParams lp = given == null ? (MarginLayoutParams) generateDefaultLayoutParams()
                    : (MarginLayoutParams) generateLayoutParams(given);
            // Extra spacing goes only on the right and bottom, so the first column and row stay
            // flush with the padding.
            if (spacing > 0) {
                lp.rightMargin += spacing;
                lp.bottomMargin += spacing;
            }
            final View view = tagView;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(view, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(view, position, TagFlowLayout.this);
                    }
                }
            });
            addView(view, lp);
        }
    }

    private void doSelect(View view, int position) {
        // A tap on a selected tag always deselects it, whatever the limit. Example with a limit of
        // 2 and tags 0 and 3 selected: tapping 3 deselects it, and tapping 5 is ignored.
        if (mSelectedView.contains(position)) {
            mSelectedView.remove(position);
            view.setSelected(false);
            return;
        }
        if (mSelectedMax == 0) {
            return;
        }
        // Single choice moves the selection: the old view is deselected before the new position is
        // added.
        if (mSelectedMax == 1 && !mSelectedView.isEmpty()) {
            for (Integer previous : mSelectedView) {
                View old = findTag(previous);
                if (old != null) {
                    old.setSelected(false);
                }
            }
            mSelectedView.clear();
        } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
            return;
        }
        mSelectedView.add(position);
        view.setSelected(true);
    }

    private View findTag(int position) {
        int index = position;
        // With the data hidden, the only child is the add chip, at index 0.
        if (mTagAdapter != null && mTagAdapter.viewPosition(0) != 0) {
            index = 0;
        }
        return index >= 0 && index < getChildCount() ? getChildAt(index) : null;
    }
}
