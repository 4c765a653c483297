package com.fenrofen.baseutils.unenableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that measures all its rows and does not scroll itself, for use inside a
 * ScrollView.
 */
public class UnEnableScrollGridView extends GridView {

    public UnEnableScrollGridView(Context context) {
        super(context);
    }

    public UnEnableScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnEnableScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
