/*
 * Each show builds a vertical LinearLayout holding a row with a TriangleView above the inflated
 * content. It measures this layout for its natural width and places a PopupWindow just under the
 * anchor, shifted to stay on screen. The triangle's left margin moves it under the anchor's
 * centre. The colour, layout and background setters take effect only on the next show. dismiss
 * closes the current window and clears the reference to it.
 */
package com.fenrofen.droppopmenu.popmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * A bubble that drops below an anchor view: a small triangle pointing at the anchor above a
 * content view inflated from setLayoutId. A tap on the bubble or outside it closes it.
 */
public class DropPopMenu {

    private static final int TRIANGLE_WIDTH_DP = 14;
    private static final int TRIANGLE_HEIGHT_DP = 7;

    private final Context mContext;
    private int triangleColor = Color.WHITE;
    private int layoutId;
    private int backgroundResource;
    private PopupWindow popupWindow;

    public DropPopMenu(Context context) {
        mContext = context;
    }

    public void setTriangleIndicatorViewColor(int color) {
        triangleColor = color;
    }

    /**
     * Layout of the bubble's content.
     */
    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Background drawable of the bubble's content.
     */
    public void setBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel: 7 dp at density 2.75 gives 19.25 + 0.5,
     * which truncates to 19.
     */
    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Shows the bubble below anchor, the triangle under the anchor's centre.
     */
    public void show(View anchor) {
        // Nothing is shown without a layout, or while the anchor is not attached to a window,
        // because the popup needs the anchor's window token.
        if (layoutId == 0 || anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        final TriangleView triangle = new TriangleView(mContext, triangleColor);
        FrameLayout triangleRow = new FrameLayout(mContext);
        triangleRow.addView(triangle, new FrameLayout.LayoutParams(dp(TRIANGLE_WIDTH_DP), dp(TRIANGLE_HEIGHT_DP)));
        root.addView(triangleRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(TRIANGLE_HEIGHT_DP)));
        View content = LayoutInflater.from(mContext).inflate(layoutId, root, false);
        if (backgroundResource != 0) {
            content.setBackgroundResource(backgroundResource);
        }
        root.addView(content);
        // A tap anywhere on the bubble closes it, including the triangle row.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Unspecified specs give the bubble's natural size, which is needed to centre it before
        // the window exists; the width is then capped at the screen width.
        root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = Math.min(root.getMeasuredWidth(), mContext.getResources().getDisplayMetrics().widthPixels);

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int anchorCenter = location[0] + anchor.getWidth() / 2;
        // Centres the bubble under the anchor and clamps it to the screen. With a 1080 px screen,
        // a 400 px bubble and the anchor's centre at 1000, the left edge would be 800, which is
        // clamped to 680.
        int popupLeft = Math.max(0, Math.min(anchorCenter - popupWidth / 2, screenWidth - popupWidth));
        FrameLayout.LayoutParams triangleParams = (FrameLayout.LayoutParams) triangle.getLayoutParams();
        // Puts the triangle's centre under the anchor's centre, measured within the bubble.
        // Continuing the example with a 42 px triangle: 1000 - 680 - 21 = 299, which is inside the
        // limit 400 - 42 = 358, so the tip sits at screen x 1000.
        triangleParams.leftMargin = Math.max(0, Math.min(anchorCenter - popupLeft - dp(TRIANGLE_WIDTH_DP) / 2,
                popupWidth - dp(TRIANGLE_WIDTH_DP)));
        triangle.setLayoutParams(triangleParams);

        // The window is focusable and outside-touchable and has a background drawable, so a touch
        // outside the bubble closes it.
        popupWindow = new PopupWindow(root, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // Uses screen coordinates, so the top of the bubble meets the bottom edge of the anchor.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, popupLeft, location[1] + anchor.getHeight());
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Clearing the field lets a later show build a fresh window.
        popupWindow = null;
    }

    /**
     * An upward-pointing filled triangle.
     */
    private static class TriangleView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        TriangleView(Context context, int color) {
            super(context);
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            // The apex is at the top centre and the base runs along the bottom, so the tip points
            // up at the anchor; the size comes from the layout params set in show.
            path.moveTo(getWidth() / 2f, 0);
            path.lineTo(getWidth(), getHeight());
            path.lineTo(0, getHeight());
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
