// Stand-in for the outside SlidingMenu library's SlidingMenu (not on Maven Central). The app only
// hands a SlidingMenu reference to a fragment and calls nothing on it, so this is the menu's
// container view and no more.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public SlidingMenu(Context context) {
        super(context);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
