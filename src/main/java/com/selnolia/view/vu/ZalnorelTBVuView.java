/*
 * Draws a two-channel meter as two solid horizontal bars filled with a three-stop gradient across
 * the view width. The left channel takes the upper band and the right channel takes the lower
 * band, split by TB_SPACE. onPlayVuUpdate converts each level to a bar length with getNewH, which
 * snaps lengths to a segment grid, and requests a redraw. onDraw draws the optional labels, then
 * fills both rectangles with mPaint. onLayout reapplies the gradient on each layout pass so that
 * it matches the current width.
 */
package com.selnolia.view.vu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

public class ZalnorelTBVuView extends ZalnorelVuView {

    /**
     * Here the segment sizes only set the step that getNewH rounds lengths to, since onDraw fills
     * each bar as one rectangle.
     */
    private static final int ITEMWIDTH = 20;
    private static final int ITEMDISTANCE = 15;

    private Rect mLeftRect;
    private Rect mRightRect;

    public ZalnorelTBVuView(Context context) {
        super(context);
        initView();
    }

    public ZalnorelTBVuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZalnorelTBVuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    {
        mLeftRect = new Rect();
        mRightRect = new Rect();
    }

    /**
     * isDisplayText and TB_SPACE are left as ZalnorelVuView has them.
     */
    private void initView() {
        mPaint.setColor(Color.parseColor("#ffffff"));
        mBgPaint.setColor(Color.parseColor("#44ffffff"));
        mPaintValue.setColor(Color.parseColor("#66ffffff"));
    }

    /**
     * The horizontal gradient runs from 0 to mViewWidth at call time. A shader set here lasts
     * until the next onLayout.
     */
    public void setShader(int[] arrGradient,float arrFloat[],Shader.TileMode tileMode){
        LinearGradient mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0, arrGradient, arrFloat, tileMode);
        mPaint.setShader(mLinearGradient);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The gradient is recomputed at each layout pass, after super, so that it spans the
        // current width.
        setShader(new int[]{Color.parseColor("#ff2217ff"), Color.parseColor("#ff1adcff"), Color.parseColor("#ff2cdea1")},
                new float[]{0, 0.5f, 1.0f}, Shader.TileMode.CLAMP);
    }

    // Bar length for a voltage, rounded to a whole number of items
    private int getNewH(int num) {
        // Levels count from 25, and exactly 25 gives no bar.
        int dr = num - 25;
        if (0 == dr) return 0;
        {
            // For a width of 260 and num 90: 260*65/130 = 130, so i = 145; 145/35 + 0.5 = 4.64,
            // which gives 4 steps and a length of 80 + 45 = 125.
            int i = ITEMDISTANCE + (int) ((mViewWidth - (isDisplayText?mTextWidth:0)) * 1.0f * dr) / 130;
            i = (int) ((i * 1.0f) / (ITEMWIDTH + ITEMDISTANCE) + 0.5f);
            // Length is n*ITEMWIDTH + (n-1)*ITEMDISTANCE. It is negative when n rounds to 0 or
            // below, and the bar is then empty.
            return i * ITEMWIDTH + (i - 1) * ITEMDISTANCE;
        }
    }

    @Override
    public void onPlayVuUpdate(int left, int right,boolean mIsDSDMode) {
        if(isDisplayText){
            mLeftRect.left = mTextWidth;
            mRightRect.left = mTextWidth;
        }else{
            mLeftRect.left = 0;
            mRightRect.left = 0;
        }
        // The upper band runs from 0 to h and the lower band from h + TB_SPACE to the bottom.
        int h = (mViewHight - TB_SPACE) / 2;
        int dec = getNewH(left) ;
        // A positive length extends the bar right from its start, which is either the text column
        // edge or 0.
        if (dec > 0) {
            mLeftRect.right = mLeftRect.left +dec;
            mLeftRect.top = 0;
            mLeftRect.bottom = h;
        } else {
            mLeftRect.right = mLeftRect.left ;
            mLeftRect.top = 0;
            mLeftRect.bottom = h;
        }
        dec = getNewH(right) ;
        if (dec > 0) {
            mRightRect.right = mRightRect.left + dec;
            mRightRect.top = h + TB_SPACE;
            mRightRect.bottom = mViewHight;
        } else {
            // The zero-width rectangle is still passed to drawRect but covers no pixels.
            mRightRect.right = mRightRect.left;
            mRightRect.top = h + TB_SPACE;
            mRightRect.bottom = mViewHight;
        }
        invalidate();
    }

    private void rrawVu(Canvas canvas, Rect mRect) {
        try {
            if (mRect.left == mRect.right) return;
            int itemCount = (mRect.right - mRect.left + ITEMDISTANCE) / (ITEMWIDTH + ITEMDISTANCE);
            for (int i = 0; i < itemCount; i++) {
                int h = mRect.left + i * (ITEMWIDTH + ITEMDISTANCE);
                canvas.drawRoundRect(h,
                        mRect.top,
                        h + ITEMWIDTH,
                        mRect.bottom,
                        10,
                        10,
                        mPaint);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(isDisplayText){
            canvas.drawText(mLeftStr,mTextWidth/2,(mViewHight - TB_SPACE) / 4 + mPaintValue.getTextSize()/2,mPaintValue);
            canvas.drawText(mRigthStr,mTextWidth/2,((mViewHight - TB_SPACE) / 4)*3 + TB_SPACE + mPaintValue.getTextSize()/2,mPaintValue);
        }
        // Both bars share mPaint, so both take colours from the same width-wide gradient.
        canvas.drawRect(mLeftRect, mPaint);
        canvas.drawRect(mRightRect, mPaint);
    }

}
