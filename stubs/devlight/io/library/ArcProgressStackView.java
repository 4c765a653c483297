// Stand-in for the outside ArcProgressStackView library (not on Maven Central): draws one arc per
// model as nested rings, each filled to its progress (0..100) over the sweep angle, optionally with
// a background track, gradient, rounded ends, shadow, title and percent text, and an animation
// from zero when animateProgress() is called.
package devlight.io.library;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class ArcProgressStackView extends View {

    /** One ring: its title, progress in percent, track colour and fill colour(s). */
    public static class Model {
        private String mTitle;
        private float mProgress;
        private int mBgColor;
        private int mColor;
        private int[] mColors;

        public Model(String title, float progress, int bgColor, int color) {
            mTitle = title;
            setProgress(progress);
            mBgColor = bgColor;
            mColor = color;
        }

        public void setProgress(float progress) {
            mProgress = Math.max(0f, Math.min(100f, progress));
        }

        public void setColor(int color) {
            mColor = color;
        }

        /** Gradient colours along the arc; one colour or null means the plain colour. */
        public void setColors(int[] colors) {
            mColors = colors;
        }
    }

    private final List<Model> mModels = new ArrayList<>();
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    private boolean mShowTitle = true;
    private boolean mShowProgress = true;
    private boolean mModelBgEnabled = true;
    private float mDrawWidthFraction = 0.7f;
    private float mProgressModelOffset;
    private float mStartAngle = 270f;
    private float mSweepAngle = 360f;
    private boolean mRounded;
    private boolean mShadowed;
    private float mShadowDistance = 5f;
    private float mShadowAngle = 90f;
    private float mShadowRadius = 10f;
    private int mShadowColor = Color.parseColor("#44000000");
    private boolean mAnimated = true;
    private long mAnimationDuration = 350;
    private TimeInterpolator mInterpolator;
    private boolean mLeveled;

    private int mSize;
    private float mAnimatedFraction = 1f;
    private ValueAnimator mAnimator;

    public ArcProgressStackView(Context context) {
        this(context, null);
    }

    public ArcProgressStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setColor(Color.WHITE);
        // Shadows on arcs are drawn in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setModels(List<Model> models) {
        mModels.clear();
        if (models != null) {
            mModels.addAll(models);
        }
        requestLayout();
        invalidate();
    }

    public List<Model> getModels() {
        return mModels;
    }

    /** The diameter of the outer ring area (the smaller side without padding). */
    public int getSize() {
        return mSize;
    }

    public void setmIsShowTitle(boolean showTitle) {
        mShowTitle = showTitle;
        invalidate();
    }

    public void setShowProgress(boolean showProgress) {
        mShowProgress = showProgress;
        invalidate();
    }

    public void setModelBgEnabled(boolean enabled) {
        mModelBgEnabled = enabled;
        invalidate();
    }

    /** Part (0..1) of each ring's slot that its stroke fills. */
    public void setDrawWidthFraction(float fraction) {
        mDrawWidthFraction = Math.max(0f, Math.min(1f, fraction));
        invalidate();
    }

    /** Pixels added to (or, negative, taken from) the step between neighbouring rings. */
    public void setProgressModelOffset(float offset) {
        mProgressModelOffset = offset;
        invalidate();
    }

    public void setStartAngle(float startAngle) {
        mStartAngle = startAngle;
        invalidate();
    }

    public void setSweepAngle(float sweepAngle) {
        mSweepAngle = Math.max(0f, Math.min(360f, sweepAngle));
        invalidate();
    }

    public void setIsRounded(boolean rounded) {
        mRounded = rounded;
    }

    public void setIsShadowed(boolean shadowed) {
        mShadowed = shadowed;
    }

    public void setShadowDistance(float distance) {
        mShadowDistance = distance;
    }

    public void setShadowAngle(float angle) {
        mShadowAngle = angle;
    }

    public void setShadowRadius(float radius) {
        mShadowRadius = radius;
    }

    public void setShadowColor(int color) {
        mShadowColor = color;
        invalidate();
    }

    public void setIsAnimated(boolean animated) {
        mAnimated = animated;
    }

    public void setAnimationDuration(long duration) {
        mAnimationDuration = Math.max(0, duration);
    }

    /** Null means the default accelerate-decelerate curve. */
    public void setInterpolator(TimeInterpolator interpolator) {
        mInterpolator = interpolator;
    }

    /** When leveled, rounded ends are kept off the start so all rings begin on one line. */
    public void setIsLeveled(boolean leveled) {
        mLeveled = leveled;
        invalidate();
    }

    /** Fills the rings up to their progress, animated from zero when animation is on. */
    public void animateProgress() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (!mAnimated || mAnimationDuration == 0) {
            mAnimatedFraction = 1f;
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mAnimationDuration);
        mAnimator.setInterpolator(mInterpolator != null ? mInterpolator : new AccelerateDecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimatedFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mSize = Math.max(0, Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mModels.size();
        if (count == 0 || mSize == 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float slot = mSize / 2f / count;
        float stroke = Math.max(1f, slot * mDrawWidthFraction);
        float step = Math.max(stroke, slot + mProgressModelOffset);
        mArcPaint.setStrokeWidth(stroke);
        mTextPaint.setTextSize(stroke * 0.6f);

        for (int i = 0; i < count; i++) {
            Model model = mModels.get(i);
            float radius = mSize / 2f - stroke / 2f - i * step;
            if (radius <= 0) {
                break;
            }
            mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);

            mArcPaint.setShader(null);
            mArcPaint.clearShadowLayer();
            mArcPaint.setStrokeCap(Paint.Cap.BUTT);
            if (mModelBgEnabled) {
                mArcPaint.setColor(model.mBgColor);
                canvas.drawArc(mOval, mStartAngle, mSweepAngle, false, mArcPaint);
            }

            float sweep = mSweepAngle * model.mProgress / 100f * mAnimatedFraction;
            if (sweep <= 0f) {
                continue;
            }
            mArcPaint.setColor(model.mColor);
            if (model.mColors != null && model.mColors.length > 1) {
                SweepGradient gradient = new SweepGradient(cx, cy, model.mColors, null);
                Matrix matrix = new Matrix();
                matrix.setRotate(mStartAngle, cx, cy);
                gradient.setLocalMatrix(matrix);
                mArcPaint.setShader(gradient);
            }
            if (mShadowed) {
                double rad = Math.toRadians(mShadowAngle);
                mArcPaint.setShadowLayer(mShadowRadius, (float) (mShadowDistance * Math.cos(rad)),
                        (float) (mShadowDistance * Math.sin(rad)), mShadowColor);
            }
            float start = mStartAngle;
            if (mRounded) {
                mArcPaint.setStrokeCap(Paint.Cap.ROUND);
                if (mLeveled) {
                    // Move the rounded start cap inside the arc so every ring starts on one line.
                    float capAngle = (float) Math.toDegrees(stroke / 2f / radius);
                    start += capAngle;
                    sweep = Math.max(0f, sweep - capAngle);
                }
            }
            canvas.drawArc(mOval, start, sweep, false, mArcPaint);

            if (mShowTitle && model.mTitle != null) {
                // The title starts just after the ring's start, along the ring.
                double begin = Math.toRadians(mStartAngle);
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(model.mTitle, cx + (float) (radius * Math.cos(begin)) + stroke,
                        cy + (float) (radius * Math.sin(begin)) + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
            if (mShowProgress) {
                double end = Math.toRadians(mStartAngle + mSweepAngle * model.mProgress / 100f * mAnimatedFraction);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(Math.round(model.mProgress * mAnimatedFraction) + "%",
                        cx + (float) (radius * Math.cos(end)),
                        cy + (float) (radius * Math.sin(end)) + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }
    }
}
