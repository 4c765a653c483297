/*
 * show waits if needed until the target has a size; then doShow computes the target rectangle once
 * and builds a MaskView. It adds each component's view, tagged with its Component, and attaches
 * the mask to the activity's decor view. MaskView draws a dimmed layer with a rounded hole over
 * the rectangle and lays each component out against it. It consumes every touch and dismisses on
 * the first release. mMaskView blocks a second show and tells dismiss whether there is anything to
 * remove; the rectangle is not recomputed if the target moves.
 */
package com.fenrofen.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * First-use overlay: darkens the activity, leaves the target view visible in a rounded
 * "window" and shows the components beside it. Any tap closes it (see
 * GuideBuilder.setOutsideTouchable for taps on the target).
 */
public class Guide {

    private final Configuration mConfiguration;
    private final List<Component> mComponents;
    private final GuideBuilder.OnVisibilityChangedListener mListener;
    private boolean moveMeasureStatusBarHeight = true;
    private boolean shouldCheckLocInWindow;
    private MaskView mMaskView;
    private ViewGroup mParent;

    Guide(Configuration configuration, List<Component> components, GuideBuilder.OnVisibilityChangedListener listener) {
        mConfiguration = configuration;
        mComponents = components;
        mListener = listener;
    }

    /**
     * Whether the status bar height is taken off the target's screen position (for windows
     * drawn below the status bar). On by default.
     */
    public void setMoveMeasureStatusBarHeight(boolean move) {
        moveMeasureStatusBarHeight = move;
    }

    /**
     * true: the target's position is read within its window instead of on the screen.
     */
    public void setShouldCheckLocInWindow(boolean check) {
        shouldCheckLocInWindow = check;
    }

    /**
     * Shows the guide over activity, once the target has been laid out.
     */
    public void show(final Activity activity) {
        // A guide that is already showing is not shown again.
        if (activity == null || activity.isFinishing() || mMaskView != null) {
            return;
        }
        final View target = mConfiguration.mTargetView;
        // A target with no size yet has no reliable position, so the check is retried once through
        // the view's message queue. If by then the target has neither a width nor a layout,
        // nothing is shown.
        if (target != null && (target.getWidth() == 0 || target.getHeight() == 0)) {
            target.post(new Runnable() {
                @Override
                public void run() {
                    if (target.getWidth() > 0 || target.isLaidOut()) {
                        doShow(activity);
                    }
                }
            });
            return;
        }
        doShow(activity);
    }

    private void doShow(Activity activity) {
        // Checked again because the posted retry may run after another show, or after the activity
        // has started finishing.
        if (mMaskView != null || activity.isFinishing()) {
            return;
        }
        // The decor view is the root of the window's view hierarchy, so the mask covers all of the
        // activity's content.
        mParent = (ViewGroup) activity.getWindow().getDecorView();
        mMaskView = new MaskView(activity);
        mMaskView.setTargetRect(targetRect(activity));
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : mComponents) {
            View view = component.getView(inflater);
            if (view == null) {
                continue;
            }
            // The tag is how MaskView.onLayout finds each view's anchor, fit and offsets.
            view.setTag(component);
            // A view still attached elsewhere is detached first, because a view can have only one
            // parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mMaskView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mParent.addView(mMaskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (mListener != null) {
            mListener.onShown();
        }
    }

    /**
     * Removes the guide and tells the listener.
     */
    public void dismiss() {
        if (mMaskView == null) {
            return;
        }
        if (mParent != null) {
            mParent.removeView(mMaskView);
        }
        // Clearing the fields lets show run again; the listener is told only after the mask is
        // removed.
        mMaskView = null;
        mParent = null;
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    private RectF targetRect(Activity activity) {
        View target = mConfiguration.mTargetView;
        if (target == null) {
            return null;
        }
        int[] location = new int[2];
        if (shouldCheckLocInWindow) {
            target.getLocationInWindow(location);
        } else {
            target.getLocationOnScreen(location);
        }
        // Screen coordinates include the status bar, whose height is subtracted when the option is
        // on; window coordinates are used as they are. Example: y 300 on screen, a 72 px status
        // bar and 8 dp padding at density 3 (24 px) give a top of 204 and a bottom of 252 plus the
        // target's height.
        float top = location[1];
        if (!shouldCheckLocInWindow && moveMeasureStatusBarHeight) {
            top -= statusBarHeight(activity);
        }
        float padding = dp(activity, mConfiguration.mPadding);
        return new RectF(location[0] - padding, top - padding,
                location[0] + target.getWidth() + padding, top + target.getHeight() + padding);
    }

    private static int statusBarHeight(Context context) {
        // Reads the platform's status bar dimension by name; the height is 0 when it can't be
        // found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static float dp(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * The mask with the target hole; lays the component views out around the hole.
     */
    private class MaskView extends ViewGroup {

        private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
        private RectF targetRect;

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        void setTargetRect(RectF rect) {
            targetRect = rect;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The mask takes the whole size offered by the decor view, and each component may use
            // up to that size.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(width, height);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // Without a target, every component is placed around an empty rectangle at the
            // top-left corner.
            RectF rect = targetRect != null ? targetRect : new RectF(0, 0, 0, 0);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component component = (Component) child.getTag();
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                float x;
                float y;
                int anchor = component.getAnchor();
                int fit = component.getFitPosition();
                // Left and right anchors put the view beside the rectangle and fit it vertically.
                // Top, bottom and any other anchor value put it above or below and fit it
                // horizontally. Any fit value other than start or end centres the view.
                if (anchor == Component.ANCHOR_LEFT || anchor == Component.ANCHOR_RIGHT) {
                    x = anchor == Component.ANCHOR_LEFT ? rect.left - w : rect.right;
                    if (fit == Component.FIT_START) {
                        y = rect.top;
                    } else if (fit == Component.FIT_END) {
                        y = rect.bottom - h;
                    } else {
                        y = rect.centerY() - h / 2f;
                    }
                } else if (anchor == Component.ANCHOR_OVER) {
                    x = rect.centerX() - w / 2f;
                    y = rect.centerY() - h / 2f;
                } else {
                    y = anchor == Component.ANCHOR_TOP ? rect.top - h : rect.bottom;
                    if (fit == Component.FIT_START) {
                        x = rect.left;
                    } else if (fit == Component.FIT_END) {
                        x = rect.right - w;
                    } else {
                        // Example for ANCHOR_BOTTOM with FIT_CENTER: a rectangle from x 100 to 300
                        // that ends at y 500, and a view 120 px wide, give x = 200 - 60 = 140 and
                        // y = 500.
                        x = rect.centerX() - w / 2f;
                    }
                }
                // Offsets are in dp and are added after fitting; the coordinates are then
                // truncated to whole pixels.
                x += dp(getContext(), component.getXOffset());
                y += dp(getContext(), component.getYOffset());
                int left = (int) x;
                int top = (int) y;
                child.layout(left, top, left + w, top + h);
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // The darkening and the hole are drawn in an offscreen layer, so CLEAR erases only
            // this layer's colour and the activity shows through. Restoring the layer composites
            // it before the children are drawn on top.
            int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            // mAlpha sets how dark the mask is: 255 is opaque black.
            canvas.drawColor(Color.argb(mConfiguration.mAlpha, 0, 0, 0));
            // With mOverlayTarget the hole is skipped and the target stays dimmed.
            if (targetRect != null && !mConfiguration.mOverlayTarget) {
                float corner = dp(getContext(), mConfiguration.mCorner);
                canvas.drawRoundRect(targetRect, corner, corner, eraser);
            }
            canvas.restoreToCount(save);
            super.dispatchDraw(canvas);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // Every touch is consumed here and never passed on, so neither the activity below nor
            // the component views receive it.
            boolean onTarget = targetRect != null && targetRect.contains(event.getX(), event.getY());
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The target is read before dismiss. On a release over the hole with
                // mOutsideTouchable set, the target's click runs after the guide is gone.
                View target = mConfiguration.mTargetView;
                dismiss();
                if (onTarget && mConfiguration.mOutsideTouchable && target != null) {
                    target.performClick();
                }
            }
            return true;
        }
    }
}
