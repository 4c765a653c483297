// Stand-in for the outside segmented-bar library's SegmentedBarView (not on Maven Central): a
// horizontal bar split into coloured segments sized by their share of the sum value, with optional
// texts in and under the segments and an optional marker above the bar at a given value.
package mobi.gspd.segmentedbarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SegmentedBarView extends View {

    /** Square bar ends. Any other side style rounds them. */
    private static final int SIDE_STYLE_NORMAL = 0;

    private final List<Segment> mSegments = new ArrayList<>();
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Path mPath = new Path();
    private final DecimalFormat mFormat = new DecimalFormat("#.##");

    private int mSideStyle = 1;
    private Float mValue;
    private float mSumValue;
    private int mBarHeight = 40;
    private int mGapWidth = 4;
    private int mValueSignWidth = 100;
    private int mValueSignHeight = 60;
    private int mValueSignColor = Color.DKGRAY;
    private boolean mShowValueText = true;
    private boolean mShowSegmentText = true;
    private boolean mShowDescriptionText = true;
    private int mValueTextSize = 40;
    private int mSegmentTextSize = 30;
    private int mDescriptionTextSize = 30;
    private int mValueTextColor = Color.WHITE;
    private int mSegmentTextColor = Color.WHITE;
    private int mDescriptionTextColor = Color.DKGRAY;

    public SegmentedBarView(Context context) {
        this(context, null);
    }

    public SegmentedBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSegments(List<Segment> segments) {
        mSegments.clear();
        if (segments != null) {
            mSegments.addAll(segments);
        }
        requestLayout();
        invalidate();
    }

    public void setSideStyle(int sideStyle) {
        mSideStyle = sideStyle;
        invalidate();
    }

    /** The value the marker above the bar points at. */
    public void setValue(Float value) {
        mValue = value;
        requestLayout();
        invalidate();
    }

    /** The value the whole bar stands for; 0 or less means the sum of the segment values. */
    public void setSumValue(float sumValue) {
        mSumValue = sumValue;
        invalidate();
    }

    public void setBarHeight(int barHeight) {
        mBarHeight = barHeight;
        requestLayout();
    }

    public void setGapWidth(int gapWidth) {
        mGapWidth = gapWidth;
        invalidate();
    }

    public void setValueSignSize(int width, int height) {
        mValueSignWidth = width;
        mValueSignHeight = height;
        requestLayout();
    }

    public void setValueSignColor(int color) {
        mValueSignColor = color;
        invalidate();
    }

    public void setShowValueText(boolean show) {
        mShowValueText = show;
        invalidate();
    }

    public void setShowSegmentText(boolean show) {
        mShowSegmentText = show;
        invalidate();
    }

    public void setShowDescriptionText(boolean show) {
        mShowDescriptionText = show;
        requestLayout();
    }

    public void setValueTextSize(int size) {
        mValueTextSize = size;
        invalidate();
    }

    public void setSegmentTextSize(int size) {
        mSegmentTextSize = size;
        invalidate();
    }

    public void setDescriptionTextSize(int size) {
        mDescriptionTextSize = size;
        requestLayout();
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
        invalidate();
    }

    public void setSegmentTextColor(int color) {
        mSegmentTextColor = color;
        invalidate();
    }

    public void setDescriptionTextColor(int color) {
        mDescriptionTextColor = color;
        invalidate();
    }

    private boolean signShown() {
        return mValue != null && mValueSignHeight > 0 && mValueSignWidth > 0;
    }

    private float total() {
        if (mSumValue > 0) {
            return mSumValue;
        }
        float sum = 0;
        for (Segment segment : mSegments) {
            sum += Math.max(0f, segment.value);
        }
        return sum;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getPaddingTop() + getPaddingBottom() + mBarHeight;
        if (signShown()) {
            height += mValueSignHeight;
        }
        if (mShowDescriptionText) {
            height += Math.round(mDescriptionTextSize * 1.5f);
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float barTop = getPaddingTop() + (signShown() ? mValueSignHeight : 0);
        float barBottom = barTop + mBarHeight;
        float total = total();
        int count = mSegments.size();
        if (count == 0 || total <= 0 || right <= left) {
            return;
        }
        float usable = right - left - mGapWidth * (count - 1);
        float x = left;
        for (int i = 0; i < count; i++) {
            Segment segment = mSegments.get(i);
            float width = usable * Math.max(0f, segment.value) / total;
            mRect.set(x, barTop, x + width, barBottom);
            mFillPaint.setColor(segment.color);
            drawSegment(canvas, mRect, i == 0, i == count - 1);
            if (mShowSegmentText && width > 0) {
                mTextPaint.setColor(mSegmentTextColor);
                mTextPaint.setTextSize(mSegmentTextSize);
                canvas.drawText(mFormat.format(segment.value), mRect.centerX(),
                        mRect.centerY() + mSegmentTextSize / 3f, mTextPaint);
            }
            if (mShowDescriptionText && segment.description != null && width > 0) {
                mTextPaint.setColor(mDescriptionTextColor);
                mTextPaint.setTextSize(mDescriptionTextSize);
                canvas.drawText(segment.description, mRect.centerX(), barBottom + mDescriptionTextSize * 1.2f, mTextPaint);
            }
            x += width + mGapWidth;
        }
        if (signShown()) {
            float at = left + (right - left) * Math.max(0f, Math.min(1f, mValue / total));
            drawSign(canvas, at, barTop);
        }
    }

    private void drawSegment(Canvas canvas, RectF rect, boolean first, boolean last) {
        if (mSideStyle == SIDE_STYLE_NORMAL || (!first && !last)) {
            canvas.drawRect(rect, mFillPaint);
            return;
        }
        float r = rect.height() / 2f;
        float[] radii = {first ? r : 0, first ? r : 0, last ? r : 0, last ? r : 0,
                last ? r : 0, last ? r : 0, first ? r : 0, first ? r : 0};
        mPath.reset();
        mPath.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(mPath, mFillPaint);
    }

    /** A box with a pointer down to the bar, holding the value text when shown. */
    private void drawSign(Canvas canvas, float at, float barTop) {
        float pointer = mValueSignHeight / 4f;
        float boxLeft = Math.max(getPaddingLeft(), Math.min(at - mValueSignWidth / 2f, getWidth() - getPaddingRight() - mValueSignWidth));
        mRect.set(boxLeft, barTop - mValueSignHeight, boxLeft + mValueSignWidth, barTop - pointer);
        mFillPaint.setColor(mValueSignColor);
        canvas.drawRoundRect(mRect, pointer / 2f, pointer / 2f, mFillPaint);
        mPath.reset();
        mPath.moveTo(at - pointer, barTop - pointer);
        mPath.lineTo(at + pointer, barTop - pointer);
        mPath.lineTo(at, barTop);
        mPath.close();
        canvas.drawPath(mPath, mFillPaint);
        if (mShowValueText) {
            mTextPaint.setColor(mValueTextColor);
            mTextPaint.setTextSize(mValueTextSize);
            canvas.drawText(mFormat.format(mValue), mRect.centerX(), mRect.centerY() + mValueTextSize / 3f, mTextPaint);
        }
    }
}
