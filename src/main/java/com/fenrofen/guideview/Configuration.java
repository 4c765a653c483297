package com.fenrofen.guideview;

import android.view.View;

/**
 * Settings collected by GuideBuilder.
 */
class Configuration {
    View mTargetView;
    int mAlpha = 255;
    /** dp */
    int mCorner;
    /** dp */
    int mPadding;
    boolean mOverlayTarget;
    boolean mOutsideTouchable;
}
