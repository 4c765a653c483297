// Stand-in for the pull-to-refresh library's extras DividerGridItemDecoration (the library is not
// on Maven Central): spaces the cells of a grid RecyclerView apart and paints the gaps in a colour
// given as a colour resource.
package com.handmark.pulltorefresh.library.extras.recycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private static final float GAP_DP = 5f;

    private final int mGap;
    private final Paint mPaint;

    public DividerGridItemDecoration(Context context, int colorResId) {
        mGap = DensityUtil.dip2px(context, GAP_DP);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(context, colorResId));
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            return ((GridLayoutManager) lm).getSpanCount();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) lm).getSpanCount();
        }
        return 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spans = spanCount(parent);
        int total = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = position % spans;
        // Each cell gives up an equal share of the gaps in its row, so all cells keep one width.
        int left = column * mGap / spans;
        int right = mGap - (column + 1) * mGap / spans;
        boolean lastRow = position / spans == (total - 1) / spans;
        outRect.set(left, 0, right, lastRow ? 0 : mGap);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mPaint.getAlpha() == 0) {
            return;
        }
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            // Gap below the cell and gap to its right.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + mGap, child.getBottom() + mGap, mPaint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + mGap, child.getBottom(), mPaint);
        }
    }
}
