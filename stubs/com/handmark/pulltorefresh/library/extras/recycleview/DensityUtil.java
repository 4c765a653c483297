// Stand-in for the pull-to-refresh library's extras DensityUtil (the library is not on Maven
// Central): converts density-independent pixels to pixels.
package com.handmark.pulltorefresh.library.extras.recycleview;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
