/*
 * onMeasure measures every visible child and groups the children greedily into lines, stored in
 * lines and lineHeights. onLayout places children from exactly those lists, so each layout depends
 * on the measure before it. A line is as tall as its tallest child, margins included, and lines
 * stack without extra spacing. The layout-params overrides make every child's params a
 * MarginLayoutParams, so the casts in measure and layout hold.
 */
package com.fenrofen.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right and wraps to a new line when a child no longer fits.
 * With setOnlyOneLine(true) only the first line is shown; children that would start a second
 * line are not laid out.
 */
public class FlowLayout extends ViewGroup {

    private boolean onlyOneLine;
    /** Children that fit, line by line, from the last measure. */
    private final List<List<View>> lines = new ArrayList<>();
    private final List<Integer> lineHeights = new ArrayList<>();

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Keeps the layout to one line (rows in lists keep a fixed height).
     */
    public void setOnlyOneLine(boolean onlyOneLine) {
        // Only an actual change triggers a new measure and layout.
        if (this.onlyOneLine != onlyOneLine) {
            this.onlyOneLine = onlyOneLine;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // With an unspecified width nothing ever wraps, so all children go on one line.
        int available = modeWidth == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : sizeWidth - getPaddingLeft() - getPaddingRight();

        lines.clear();
        lineHeights.clear();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        int maxWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the full spec with no space counted as used, so its
            // size doesn't depend on what is already in the line.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child that doesn't fit starts a new line, except on an empty line, so a child
            // wider than the space still gets a line of its own. Example: with 300 px available
            // and widths 120, 120 and 100, the first two make a 240 px line and the third (340 >
            // 300) starts the second.
            if (!line.isEmpty() && lineWidth + childWidth > available) {
                lines.add(line);
                lineHeights.add(lineHeight);
                maxWidth = Math.max(maxWidth, lineWidth);
                totalHeight += lineHeight;
                line = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
                // In one-line mode measuring stops at the first wrap. The remaining children are
                // not measured, and line is now empty, so nothing more is added after the loop.
                if (onlyOneLine) {
                    break;
                }
            }
            line.add(child);
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Adds the last line, unless one-line mode already holds its single line.
        if (!line.isEmpty() && !(onlyOneLine && !lines.isEmpty())) {
            lines.add(line);
            lineHeights.add(lineHeight);
            maxWidth = Math.max(maxWidth, lineWidth);
            totalHeight += lineHeight;
        }
        // EXACTLY uses the given width. AT_MOST uses the widest line plus padding, capped at the
        // limit. UNSPECIFIED uses the widest line plus padding.
        int width = modeWidth == MeasureSpec.EXACTLY ? sizeWidth
                : Math.min(maxWidth + getPaddingLeft() + getPaddingRight(),
                modeWidth == MeasureSpec.AT_MOST ? sizeWidth : Integer.MAX_VALUE);
        int height = totalHeight + getPaddingTop() + getPaddingBottom();
        // Height follows the same rules: the sum of the line heights plus padding, replaced by an
        // exact size or capped by an AT_MOST limit.
        if (modeHeight == MeasureSpec.EXACTLY) {
            height = sizeHeight;
        } else if (modeHeight == MeasureSpec.AT_MOST) {
            height = Math.min(height, sizeHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        List<View> shown = new ArrayList<>();
        int top = getPaddingTop();
        for (int i = 0; i < lines.size(); i++) {
            int left = getPaddingLeft();
            for (View child : lines.get(i)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                shown.add(child);
            }
            top += lineHeights.get(i);
        }
        // children left out (one-line mode) get no area
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!shown.contains(child)) {
                // Zero-size bounds also cover GONE children, so a child kept out of the lines
                // never keeps a position from an earlier layout.
                child.layout(0, 0, 0, 0);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // ViewGroup calls this when checkLayoutParams rejects a view's params; the result keeps
        // the margins when the params have them.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
