// Stand-in for the pull-to-refresh library's extras FloatTitleRecycleView (the library is not on
// Maven Central): the pull-to-refresh RecyclerView used by lists whose group titles float; the
// floating title itself is drawn by the item decoration the screen adds.
package com.handmark.pulltorefresh.library.extras.recycleview;

import android.content.Context;
import android.util.AttributeSet;

public class FloatTitleRecycleView extends PullToRefreshRecyclerView {

    public FloatTitleRecycleView(Context context) {
        super(context);
    }

    public FloatTitleRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
