package com.fenrofen.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view shown by a Guide next to the highlighted target: getAnchor says on which side of the
 * target, getFitPosition how it lines up along that side, the offsets (dp) shift it.
 */
public interface Component {

    /** Left of the target. */
    int ANCHOR_LEFT = 1;
    /** Above the target. */
    int ANCHOR_TOP = 2;
    /** Right of the target. */
    int ANCHOR_RIGHT = 3;
    /** Below the target. */
    int ANCHOR_BOTTOM = 4;
    /** Over the target, centred. */
    int ANCHOR_OVER = 5;

    /** Start edges lined up (left, or top for left/right anchors). */
    int FIT_START = 32;
    /** End edges lined up (right, or bottom for left/right anchors). */
    int FIT_END = 48;
    /** Centres lined up. */
    int FIT_CENTER = 16;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
