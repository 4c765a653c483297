// Stand-in for the outside signature-pad view (not on Maven Central): draws the finger's strokes
// into a transparent bitmap, tells a listener when signing starts, when a stroke ends and when the
// pad is cleared, and hands the drawing back as a bitmap.
package com.accgile.purevalue.signature.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SignaturePad extends View {

    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }

    private static final float STROKE_DP = 3f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Path mPath = new Path();
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Bitmap mPendingBitmap;
    private OnSignedListener mListener;
    private float mLastX;
    private float mLastY;

    public SignaturePad(Context context) {
        this(context, null);
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(STROKE_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        mListener = listener;
    }

    /** Wipes the pad and tells the listener. */
    public void clear() {
        mPath.reset();
        mPendingBitmap = null;
        if (mBitmap != null) {
            mBitmap.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
        if (mListener != null) {
            mListener.onClear();
        }
    }

    /** The drawing on a transparent background, at the pad's size. */
    public Bitmap getTransparentSignatureBitmap() {
        if (mBitmap == null) {
            Bitmap empty = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            if (mPendingBitmap != null) {
                drawFitted(new Canvas(empty), mPendingBitmap, empty.getWidth(), empty.getHeight());
            }
            return empty;
        }
        return mBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** Replaces the drawing with the given picture, scaled to fit the pad and centred. */
    public void setSignatureBitmap(Bitmap signature) {
        mPath.reset();
        if (mBitmap == null) {
            // Not laid out yet: drawn once the pad has a size.
            mPendingBitmap = signature;
        } else {
            mBitmap.eraseColor(Color.TRANSPARENT);
            if (signature != null) {
                drawFitted(mCanvas, signature, mBitmap.getWidth(), mBitmap.getHeight());
            }
        }
        invalidate();
        if (signature != null && mListener != null) {
            mListener.onSigned();
        }
    }

    private void drawFitted(Canvas canvas, Bitmap picture, int width, int height) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, picture.getWidth(), picture.getHeight()),
                new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        canvas.drawBitmap(picture, matrix, mBitmapPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap old = mBitmap;
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        if (mPendingBitmap != null) {
            drawFitted(mCanvas, mPendingBitmap, w, h);
            mPendingBitmap = null;
        } else if (old != null) {
            mCanvas.drawBitmap(old, 0, 0, mBitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mCanvas == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mPath.reset();
                mPath.moveTo(x, y);
                mLastX = x;
                mLastY = y;
                // A tap leaves a dot.
                mCanvas.drawPoint(x, y, mPaint);
                if (mListener != null) {
                    mListener.onStartSigning();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addPoint(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addPoint(x, y);
                break;
            case MotionEvent.ACTION_UP:
                addPoint(x, y);
                mPath.lineTo(x, y);
                mCanvas.drawPath(mPath, mPaint);
                mPath.reset();
                getParent().requestDisallowInterceptTouchEvent(false);
                if (mListener != null) {
                    mListener.onSigned();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mCanvas.drawPath(mPath, mPaint);
                mPath.reset();
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    /** Smooths the stroke by curving through the midpoints of successive touch points. */
    private void addPoint(float x, float y) {
        mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2f, (y + mLastY) / 2f);
        mLastX = x;
        mLastY = y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        }
        canvas.drawPath(mPath, mPaint);
    }
}
