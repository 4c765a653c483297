/*
 * Plays a GIF decoded into an android.graphics.Movie. setMovieResource loads it and resets timing.
 * Each onDraw works out the position within the loop from uptime since mMovieStart, draws that
 * frame scaled to fit, and posts the next frame while running and visible. Pausing keeps the last
 * position, and resuming shifts mMovieStart so playback continues from it.
 */
package com.fenrofen.baseutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays an animated GIF from a raw resource, scaled to fit the view and centred. setPaused
 * freezes and resumes the animation where it stopped.
 */
@SuppressWarnings("deprecation")
public class GifView extends View {

    /**
     * Used as the loop length in milliseconds when the movie reports a duration of 0.
     */
    private static final int DEFAULT_FRAME_DURATION = 1000;

    private Movie mMovie;
    /**
     * 0 means not started, and the next unpaused onDraw sets it to the current uptime.
     */
    private long mMovieStart;
    /**
     * Milliseconds into the loop of the frame last drawn; kept while paused.
     */
    private int mCurrentAnimationTime;
    private volatile boolean mPaused;

    public GifView(Context context) {
        super(context);
        init();
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Movie draws only in software
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Loads the GIF in raw resource movieResourceId.
     */
    public void setMovieResource(int movieResourceId) {
        InputStream is = getResources().openRawResource(movieResourceId);
        try {
            // Can yield null for unreadable data; onMeasure and onDraw then fall back to drawing
            // nothing.
            mMovie = Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        // A new movie starts again from its first frame.
        mMovieStart = 0;
        mCurrentAnimationTime = 0;
        // The measured size depends on the movie's dimensions, so layout is requested again.
        requestLayout();
        invalidate();
    }

    public void setPaused(boolean paused) {
        mPaused = paused;
        if (!paused) {
            // continue from the frame shown when paused
            mMovieStart = SystemClock.uptimeMillis() - mCurrentAnimationTime;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMovie != null && mMovie.width() > 0 && mMovie.height() > 0) {
            // Intrinsic size is the movie size plus padding, limited by what the parent allows.
            int w = resolveSize(mMovie.width() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
            int h = resolveSize(mMovie.height() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
            setMeasuredDimension(w, h);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMovie == null || mMovie.width() <= 0 || mMovie.height() <= 0) {
            return;
        }
        if (!mPaused) {
            long now = SystemClock.uptimeMillis();
            if (mMovieStart == 0) {
                mMovieStart = now;
            }
            int duration = mMovie.duration() > 0 ? mMovie.duration() : DEFAULT_FRAME_DURATION;
            // Example: duration 800 and 2000 ms elapsed give frame time 400.
            mCurrentAnimationTime = (int) ((now - mMovieStart) % duration);
        }
        mMovie.setTime(mCurrentAnimationTime);
        float availableW = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableH = getHeight() - getPaddingTop() - getPaddingBottom();
        // Uniform scale that fits both sides and can also enlarge. Example: a 100x50 movie in
        // 300x300 gives min(3, 6) = 3, drawn 300x150 with a top offset of 75.
        float scale = Math.min(availableW / mMovie.width(), availableH / mMovie.height());
        float left = getPaddingLeft() + (availableW - mMovie.width() * scale) / 2f;
        float top = getPaddingTop() + (availableH - mMovie.height() * scale) / 2f;
        // The translate and scale are undone afterwards so they do not affect later drawing on
        // this canvas.
        int save = canvas.save();
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        mMovie.draw(canvas, 0, 0);
        canvas.restoreToCount(save);
        // Drawing stops once paused or not visible, until something invalidates the view again,
        // such as setPaused(false).
        if (!mPaused && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
