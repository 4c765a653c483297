// Stand-in for the pull-to-refresh library's extras RecycleViewDivider (the library is not on Maven
// Central): leaves a gap of the given size after every row but the last and paints it in the given
// colour. The callers pass either orientation constant for lists that scroll vertically, so the
// gap follows the list's own LinearLayoutManager; the constant is used only for other managers.
package com.handmark.pulltorefresh.library.extras.recycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final int mDividerHeight;
    private final Paint mPaint;

    /**
     * @param orientation   LinearLayoutManager.VERTICAL or HORIZONTAL
     * @param dividerHeight gap size in pixels
     * @param dividerColor  colour (ARGB) the gap is painted in
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    private boolean rowsStackVertically(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.VERTICAL;
        }
        return mOrientation == LinearLayoutManager.VERTICAL;
    }

    private boolean isLast(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (rowsStackVertically(parent)) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mPaint.getAlpha() == 0 || mDividerHeight <= 0) {
            return;
        }
        boolean vertical = rowsStackVertically(parent);
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (vertical) {
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + mDividerHeight, mPaint);
            } else {
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop(), left + mDividerHeight,
                        parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
