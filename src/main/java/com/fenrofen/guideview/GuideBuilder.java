package com.fenrofen.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a Guide: the target to highlight, the mask's look, the components shown around the
 * target and a listener for showing and dismissal.
 */
public class GuideBuilder {

    private final Configuration mConfiguration = new Configuration();
    private final List<Component> mComponents = new ArrayList<>();
    private OnVisibilityChangedListener mOnVisibilityChangedListener;
    private boolean mBuilt;

    /**
     * Told when the guide appears and when it is dismissed.
     */
    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    public GuideBuilder setTargetView(View view) {
        checkNotBuilt();
        mConfiguration.mTargetView = view;
        return this;
    }

    /**
     * Mask opacity, 0 (clear) to 255 (black).
     */
    public GuideBuilder setAlpha(int alpha) {
        checkNotBuilt();
        mConfiguration.mAlpha = Math.max(0, Math.min(255, alpha));
        return this;
    }

    /**
     * Corner radius of the highlighted area in dp.
     */
    public GuideBuilder setHighTargetCorner(int corner) {
        checkNotBuilt();
        mConfiguration.mCorner = Math.max(0, corner);
        return this;
    }

    /**
     * Space around the target inside the highlighted area in dp.
     */
    public GuideBuilder setHighTargetPadding(int padding) {
        checkNotBuilt();
        mConfiguration.mPadding = Math.max(0, padding);
        return this;
    }

    /**
     * true: the mask also covers the target (no hole is cut).
     */
    public GuideBuilder setOverlayTarget(boolean overlay) {
        checkNotBuilt();
        mConfiguration.mOverlayTarget = overlay;
        return this;
    }

    /**
     * true: a tap on the highlighted target also reaches the target; false: every tap only
     * closes the guide.
     */
    public GuideBuilder setOutsideTouchable(boolean touchable) {
        checkNotBuilt();
        mConfiguration.mOutsideTouchable = touchable;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        checkNotBuilt();
        mOnVisibilityChangedListener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        checkNotBuilt();
        mComponents.add(component);
        return this;
    }

    /**
     * The guide; the builder cannot be changed afterwards.
     */
    public Guide createGuide() {
        mBuilt = true;
        return new Guide(mConfiguration, new ArrayList<>(mComponents), mOnVisibilityChangedListener);
    }

    private void checkNotBuilt() {
        if (mBuilt) {
            throw new IllegalStateException("The guide has already been created");
        }
    }
}
