/*
 * Draws grid lines over the children of a non-scrolling grid. init sets up one paint in each
 * constructor, and dispatchDraw draws the lines after the cells so they lie on top.
 */
package com.fenrofen.baseutils.unenableview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * UnEnableScrollGridView with thin lines between the cells (right of every cell except the
 * last column, below every cell except the last row).
 */
public class UnEnableScrollLineGridView extends UnEnableScrollGridView {

    private final Paint linePaint = new Paint();

    public UnEnableScrollLineGridView(Context context) {
        super(context);
        init();
    }

    public UnEnableScrollLineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UnEnableScrollLineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xFFE5E5E5);
        // Half a dp, but at least one pixel: density 3 gives 1.5 px, and density 1 gives 1 px.
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density * 0.5f));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int childCount = getChildCount();
        // A column count of zero or less counts as one, which also keeps the divisions below from
        // dividing by zero.
        int columns = getNumColumns() > 0 ? getNumColumns() : 1;
        // Rounded-up row count: 7 cells in 3 columns make 3 rows, so cell 6, alone in the last
        // row, gets no bottom line.
        int rows = (childCount + columns - 1) / columns;
        for (int i = 0; i < childCount; i++) {
            View cell = getChildAt(i);
            int column = i % columns;
            int row = i / columns;
            if (column < columns - 1) {
                canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), linePaint);
            }
            if (row < rows - 1) {
                canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), linePaint);
            }
        }
    }
}
