/*
 * Draws a tag-shaped label: a two-color horizontal gradient shape with a V-shaped notch cut into
 * its right edge, plus one line of centered text. Callers pass the text and colors to setContent,
 * which stores them and posts a redraw. onMeasure sizes the view from the text bounds plus padding
 * unless the parent fixes the size. It stores the result in the width and height fields that both
 * drawing steps read. onDraw paints the background and then the title with one shared Paint;
 * because the title step resets that Paint, the background step sets its shader and corner effect
 * again on every draw.
 */
package com.syneren.physicalinventory.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.syneren.physicalinventory.R;

/**
 * 渐变异常标签View
 */

public class ShaderAnomalyRectangleTagView extends View {
    private static final int StartX = 0;
    private static final int StartY = 0;
    private static final int Width  = 170;
    private static final int Height = 60;
    private static final int GapHorizontal = 30;//每个item之间的水平间隔
    private Paint mPaint = new Paint();
    private String    TitleName;//标签名称
    private int       TitleTextColor;//标签文字颜色
    private int       GradientStartColor;//渐变背景起始颜色
    private int       GradientEndColor;//渐变背景终点颜色

    /**
     * Scratch rect that onMeasure fills with the title's bounds at the title text size.
     */
    private Rect mtitleBound;   //标题文字的rect

    public ShaderAnomalyRectangleTagView(Context context) {
        this(context, null);
    }

    public ShaderAnomalyRectangleTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShaderAnomalyRectangleTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    /***
     * 初始化图形资源
     */
    private void init() {
        //使用软件渲染
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mtitleBound=new Rect();//文字矩形
        if (TitleName != null) {
            mPaint.getTextBounds(TitleName, 0, TitleName.length(), mtitleBound);
        }
    }

    /**
     * 设置并更新数据
     *
     * @param titleName            标签名称
     * @param titleTextColor       标签文字颜色
     * @param gradientStartColor   渐变背景起始颜色
     * @param gradientEndColor          渐变背景终点颜色
     */
    public void setContent(String titleName,int titleTextColor,int gradientStartColor,int gradientEndColor) {

        setTitleName(titleName);
        setTitleTextColor(titleTextColor);
        setGradientStartColor(gradientStartColor);
        setGradientEndColor(gradientEndColor);
        // postInvalidate may be called off the UI thread, but it only redraws without requesting a
        // new measure, so a longer title keeps the size from the last onMeasure.
        postInvalidate();
    }
    /**
     * 设置标签名称
     *
     */
    public void setTitleName(String tileName){
        // Like the other setters this only stores the value; nothing is redrawn until setContent
        // or another invalidate.
        this.TitleName=tileName;
    }
    /**
     * 设置标签文字颜色
     *
     * @param titleTextColot
     */
    public void setTitleTextColor(int titleTextColot){
        this.TitleTextColor=titleTextColot;
    }
    /**
     * 设置标签渐变背景起点颜色
     *
     * @param gradientStartColor
     */
    public void setGradientStartColor(int gradientStartColor){
        this.GradientStartColor=gradientStartColor;
    }
    /**
     * 设置标签渐变背景终点颜色
     */
    public void setGradientEndColor(int gradientEndColor){
        this.GradientEndColor=gradientEndColor;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGradientBg(canvas, mPaint);
        drawTitleView(canvas,mPaint,TitleName,TitleTextColor);
    }

    /**
     * Size kept by onMeasure for drawGradientBg and drawTitleView; both stay 0 until the first
     * measure.
     */
    int width;
    int height;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int mode_width = MeasureSpec.getMode(widthMeasureSpec);
        int size_width = MeasureSpec.getSize(widthMeasureSpec);
        int mode_height = MeasureSpec.getMode(heightMeasureSpec);
        int size_height = MeasureSpec.getSize(heightMeasureSpec);

        if(mode_width == MeasureSpec.EXACTLY){
            width =size_width;
        }else{
            // This text size must match the one drawTitleView uses, or the measured width would
            // not fit the drawn text.
            mPaint.setTextSize(this.getContext().getResources().getDimension(R.dimen.threety_four_px_text_size));
            String title = TitleName == null ? "" : TitleName;
            mPaint.getTextBounds(title, 0, title.length(), mtitleBound);
            //宽度为文字宽度+内边距
            width = getPaddingLeft()+mtitleBound.width()+getPaddingRight();
            // AT_MOST caps the width at the parent's limit, while UNSPECIFIED keeps the full text
            // width. Example: text 120 px wide with padding 10 on each side gives 140, which is
            // cut to 100 under AT_MOST 100.
            if(mode_width == MeasureSpec.AT_MOST && width>size_width){
                width = size_width;
            }
        }


        if(mode_height == MeasureSpec.EXACTLY){

            height = size_height;
        }else{
            mPaint.setTextSize(this.getContext().getResources().getDimension(R.dimen.threety_four_px_text_size));
            String title = TitleName == null ? "" : TitleName;
            mPaint.getTextBounds(title, 0, title.length(), mtitleBound);
            // Uses the tight glyph bounds, not the font's ascent and descent, so the height
            // depends on which characters the title holds.
            height = getPaddingTop()+mtitleBound.height()+getPaddingBottom();
            if(mode_height == MeasureSpec.AT_MOST && height>size_height){
                height=size_height;
            }
        }

        setMeasuredDimension(width, height);

    }
 private void drawGradientBg(Canvas canvas,Paint paint) {
     // The gradient runs from x 0 to the measured width, and CLAMP holds the end colors beyond it.
     LinearGradient linearGradient=new LinearGradient(StartX,StartY,StartX+width,StartY+0,
             new int[]{GradientStartColor,GradientEndColor},null,Shader.TileMode.CLAMP);
     paint.setShader(linearGradient);
     //设置整张图的转角为圆角
     paint.setPathEffect(new CornerPathEffect(10));
     // The notch depth is half the height. Example: width 200 and height 60 give (0,0), (200,0),
     // (170,30), (200,60) and (0,60).
     Path path=new Path();
     path.moveTo(StartX, StartY);
     path.lineTo(StartX+width, StartY);
     path.lineTo(StartX+width-height/2, StartY+height/2);
     path.lineTo(StartX+width, StartY+height);
     path.lineTo(StartX, StartY+height);
     path.close();
     canvas.drawPath(path, paint);
 }
    /**
     * 绘制标题
     */
    private void drawTitleView(Canvas canvas,Paint paint,String titleName, int titleTextColor) {
        // reset clears the shader, path effect and style left by drawGradientBg, so the text is
        // drawn in a plain color.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(titleTextColor);
        paint.setTextSize(this.getContext().getResources().getDimension(R.dimen.threety_four_px_text_size));
        //文字基线相对竖直中心的偏移
        float baseline = (paint.descent() - paint.ascent()) / 2 - paint.descent();
        if(titleName==null){
            titleName="";
        }
        // x is the middle of the part left of the notch tip, and Align.CENTER centers the text
        // there; width 200 and height 60 give (200-30)/2 = 85. Adding height/2 to the baseline
        // offset centers the text vertically; for example, ascent -28 and descent 7 give an offset
        // of 10.5.
        canvas.drawText(titleName, (width-height/2)/2, baseline + height / 2, paint);
    }
}
