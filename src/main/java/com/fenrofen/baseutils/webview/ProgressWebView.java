/*
 * Adds a horizontal ProgressBar as a child of the WebView and keeps it hidden until setProgress
 * receives a value below 100. The constructor installs its own chrome client, which forwards each
 * progress value to setProgress. A later setWebChromeClient call replaces that client, so the new
 * client has to forward progress itself. onScrollChanged moves the bar by the scroll offset so
 * that it stays in view.
 */
package com.fenrofen.baseutils.webview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * A WebView with a thin loading bar along its top edge; the bar follows the page's progress
 * and disappears at 100 %. Chrome clients other than FileChooserWebChromeClient should call
 * setProgress from onProgressChanged.
 */
public class ProgressWebView extends WebView {

    private static final int BAR_HEIGHT_DP = 3;
    private static final int BAR_COLOR = 0xFF2D8CF0;

    private final ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The progress layer is clipped from the start edge by the drawable level that the
        // ProgressBar sets, so a progress of 40 shows the left 40 % of the colour.
        ClipDrawable progress = new ClipDrawable(new ColorDrawable(BAR_COLOR), Gravity.START, ClipDrawable.HORIZONTAL);
        LayerDrawable layers = new LayerDrawable(new android.graphics.drawable.Drawable[]{
                new ColorDrawable(Color.TRANSPARENT), progress});
        // These ids let the ProgressBar find the layer it must clip; the transparent background
        // leaves the page visible behind the unfilled part.
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        progressBar.setProgressDrawable(layers);
        progressBar.setMax(100);
        // Rounds to the nearest pixel: 3 dp at density 2.625 gives 7.875 + 0.5, which truncates to
        // 8 px.
        int height = (int) (BAR_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        // WebView places children at content coordinates (x, y); both start at 0, the top-left of
        // the page.
        progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        progressBar.setVisibility(View.GONE);
        addView(progressBar);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * Shows the bar at newProgress (0 to 100); 100 hides it.
     */
    public void setProgress(int newProgress) {
        if (newProgress >= 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            // Visibility is set only when the bar is hidden; a value of 0 shows an empty bar.
            if (progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(newProgress);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // keep the bar at the visible top edge while the page scrolls
        LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
        // Children of a WebView scroll with its content, so setting the bar's position to the
        // current scroll offset cancels that movement.
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
