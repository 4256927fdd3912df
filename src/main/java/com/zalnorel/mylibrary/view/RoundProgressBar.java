/*
 * Draws a ring of fixed radius centered in the view and, over it, an arc that sweeps clockwise
 * from twelve o'clock in proportion to mProgress out of mMax. The constructor reads radius, line
 * width, both colors and starting progress from attributes and builds two stroke paints. onMeasure
 * sizes the view to the ring when the parent does not fix its size, and onDraw recomputes the arc
 * bounds from the current size before drawing. setProgress stores the value as given and requests
 * a redraw.
 */
package com.zalnorel.mylibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zalnorel.mylibrary.R;

public class RoundProgressBar extends View {
    private int mColor;
    private int mBgColor;
    private float mLineWidth;
    private int mRadius;
    private int mProgress;
    private RectF mRect;
    /**
     * Progress out of this many makes a full turn; with no setter, progress works as a percentage.
     */
    private int mMax = 100;

    /**
     * The only constructor, taking XML attributes; defaults are a 30dp radius, a 3dp line, red for
     * both colors and progress 30.
     */
    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        mRadius = (int) array.getDimension(R.styleable.RoundProgressBar_r_radius, dp2px(30));
        mColor = array.getColor(R.styleable.RoundProgressBar_color, Color.RED);
        mBgColor = array.getColor(R.styleable.RoundProgressBar_bg_color, Color.RED);
        // The (int) cast drops fractional pixels, e.g. 3dp at density 1.5 gives 4.5 and stores 4.
        mLineWidth = (int) array.getDimension(R.styleable.RoundProgressBar_line_width, dp2px(3));
        mProgress = array.getInt(R.styleable.RoundProgressBar_android_progress, 30);
        array.recycle();
        init();
    }

    /**
     * Converts dp to pixels with the display density, e.g. 30dp at density 2 gives 60 pixels.
     */
    private float dp2px(int dpVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics());
    }

    private Paint mBackPaint;
    private Paint mFrontPaint;

    /**
     * The circle paint takes the color attribute and the arc paint the bg_color attribute; both
     * stroke at the line width, centered on the radius.
     */
    private void init() {
        mBackPaint = new Paint();
        mBackPaint.setColor(mColor);
        mBackPaint.setAntiAlias(true);//抗锯齿
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(mLineWidth);

        mFrontPaint = new Paint();
        mFrontPaint.setColor(mBgColor);
        mFrontPaint.setAntiAlias(true);//抗锯齿
        mFrontPaint.setStyle(Paint.Style.STROKE);
        mFrontPaint.setStrokeWidth(mLineWidth);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //测量宽
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        // Without an EXACTLY spec, the size is the diameter plus line width plus padding, capped by
        // AT_MOST, e.g. radius 90, line width 10, padding 5 each side gives 200, or 150 under AT_MOST 150.
        int measuredWidth = measureWidth();
        int widthSize = 0;
        if (modeWidth == MeasureSpec.EXACTLY) {
            //精准布局
            widthSize = measureWidth;
        } else {
            widthSize = getPaddingLeft() + getPaddingRight() + measuredWidth;
            if (modeWidth == MeasureSpec.AT_MOST) {
                widthSize = Math.min(widthSize, measureWidth);
            }
        }

        //测量高
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modHeight = MeasureSpec.getMode(heightMeasureSpec);
        int measuredHeight = measureHeight();
        int heightSize = 0;
        if (modHeight == MeasureSpec.EXACTLY) {
            //精准模式
            heightSize = measureHeight;
        } else {
            heightSize = getPaddingTop() + getPaddingBottom() + measuredHeight;
            if (modHeight == MeasureSpec.AT_MOST) {
                heightSize = Math.min(heightSize, measureHeight);
            }
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    private int measureHeight() {
        // The stroke is centered on the radius, so half the line width sticks out on each side and
        // the full width is added to the diameter.
        return mRadius*2 + (int) mLineWidth;
    }

    private int measureWidth() {
        return mRadius*2 + (int) mLineWidth;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        initRect();

        int w = getWidth();
        int h = getHeight();

        //弧长  总的360°，现在的进度/最大进度
        float angle = (float) mProgress / mMax * 360;

        canvas.drawCircle(w/2,h/2,mRadius,mBackPaint);
        // A start angle of -90 begins at the top and the sweep runs clockwise, so 108 degrees ends
        // just past three o'clock.
        canvas.drawArc(mRect,-90,angle,false,mFrontPaint);
    }

    private void initRect() {
        int w = getWidth();
        int h = getHeight();
        // The rect is rebuilt from the current size on every draw, so the arc follows the circle,
        // e.g. 200×200 with radius 90 gives 10..190.
        if (mRect == null) {
            mRect = new RectF();
        }
        int d = mRadius * 2;
        int l = (w - d) / 2;
        int t = (h - d) / 2;

        mRect.set(l, t, l + d, t + d);
    }

    /**
     * Progress is stored unclamped and only scales the sweep angle on the next draw.
     */
    public void setProgress(int progress) {
        this.mProgress = progress;
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }
}
