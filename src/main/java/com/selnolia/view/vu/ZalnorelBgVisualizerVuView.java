/*
 * Draws a two-channel level meter as rows of small rounded grey segments. The left channel fills
 * the upper band and the right channel fills the lower band, with a TB_SPACE gap between them.
 * onPlayVuUpdate turns each level into a segment-aligned rectangle through getNewH and requests a
 * redraw. onDraw then writes the mLeftStr and mRigthStr labels in a leading text column when
 * isDisplayText is set, and paints each rectangle as segments through rrawVu. The two rectangles
 * are the only state passed from update to draw.
 */
package com.selnolia.view.vu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

public class ZalnorelBgVisualizerVuView extends ZalnorelVuView {

    /**
     * Each step along a bar is ITEMWIDTH + ITEMDISTANCE = 14 px.
     */
    private static final int ITEMWIDTH = 8;
    private static final int ITEMDISTANCE = 6;
    private Rect mLeftRect;
    private Rect mRightRect;

    public ZalnorelBgVisualizerVuView(Context context) {
        super(context);
        initView();
    }

    public ZalnorelBgVisualizerVuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZalnorelBgVisualizerVuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    {
        mLeftRect = new Rect();
        mRightRect = new Rect();
    }

    /**
     * Called from every constructor after super: grey segments, labels hidden, and a 12 px gap
     * between the bands.
     */
    private void initView() {
        mPaint.setColor(Color.parseColor("#808080"));
        mBgPaint.setColor(Color.parseColor("#44ffffff"));
        mPaintValue.setColor(Color.parseColor("#66ffffff"));
        isDisplayText = false;
        TB_SPACE = 12;
    }

    /**
     * The gradient spans 0 to mViewWidth as it is at call time, so call this once the view width
     * is known.
     */
    public void setShader(int[] arrGradient,float arrFloat[],Shader.TileMode tileMode){
        LinearGradient mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0, arrGradient, arrFloat, tileMode);
        mPaint.setShader(mLinearGradient);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    // Bar length for a voltage, rounded to a whole number of items
    private int getNewH(int num) {
        // Levels count from 25. The usable width, less the text column when labels show, is scaled
        // by (num - 25)/130. ITEMDISTANCE is added and the result is rounded to a whole number of
        // segments.
        int dr = num - 25;
        if (0 == dr) return 0;
        {
            // For a width of 260, no labels and num 90: 260*65/130 = 130, so i = 136; 136/14 + 0.5
            // = 10.2, which gives 10 segments and a length of 80 + 54 = 134.
            int i = ITEMDISTANCE + (int) ((mViewWidth - (isDisplayText?mTextWidth:0)) * 1.0f * dr) / 130;
            i = (int) ((i * 1.0f) / (ITEMWIDTH + ITEMDISTANCE) + 0.5f);
            // n segments need n*ITEMWIDTH + (n-1)*ITEMDISTANCE. When n rounds to 0 or below this
            // is negative, so only a count of 1 or more yields dec > 0.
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
        // With a height of 52 and TB_SPACE 12, h = 20: the left band covers 0–20 and the right
        // band covers 32–52.
        int h = (mViewHight - TB_SPACE) / 2;
        int dec = getNewH(left) ;
        if (dec > 0) {
            mLeftRect.right = mLeftRect.left +dec;
            mLeftRect.top = 0;
            mLeftRect.bottom = h;
        } else {
            // A zero-width rectangle makes rrawVu return before drawing anything.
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
            mRightRect.right = mRightRect.left;
            mRightRect.top = h + TB_SPACE;
            mRightRect.bottom = mViewHight;
        }
        invalidate();
    }

    private void rrawVu(Canvas canvas, Rect mRect) {
        try {
            if (mRect.left == mRect.right) return;
            // Adding one gap turns n*W + (n-1)*D into n*(W+D), so a length of 134 gives (134+6)/14
            // = 10 segments.
            int itemCount = (mRect.right - mRect.left + ITEMDISTANCE) / (ITEMWIDTH + ITEMDISTANCE);
            for (int i = 0; i < itemCount; i++) {
                int h = mRect.left + i * (ITEMWIDTH + ITEMDISTANCE);
                canvas.drawRoundRect(h,
                        mRect.top,
                        h + ITEMWIDTH,
                        mRect.bottom,
                        4,
                        4,
                        mPaint);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(isDisplayText){
            // (height − gap)/4 is the middle of the upper band, and half the text size shifts the
            // baseline down to centre the label. The lower label uses three quarters plus the gap.
            canvas.drawText(mLeftStr,mTextWidth/2,(mViewHight - TB_SPACE) / 4 + mPaintValue.getTextSize()/2,mPaintValue);
            canvas.drawText(mRigthStr,mTextWidth/2,((mViewHight - TB_SPACE) / 4)*3 + TB_SPACE + mPaintValue.getTextSize()/2,mPaintValue);
        }
        rrawVu(canvas, mLeftRect);
        rrawVu(canvas, mRightRect);
    }

}
