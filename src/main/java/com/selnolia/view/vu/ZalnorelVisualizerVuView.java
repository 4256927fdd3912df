/*
 * Draws a two-channel meter as rows of rounded segments, with the left channel in the upper band
 * and the right channel in the lower band, 20 px apart. onPlayVuUpdate snaps each level to whole
 * segments with getNewH, stores the rectangles, and requests a redraw. onDraw draws the optional
 * labels and then calls rrawVu for each bar. Unless setShader has been called, rrawVu gives mPaint
 * a fresh two-colour gradient stretched over that bar's current length, so every bar shows the
 * full colour range whatever its level.
 */
package com.selnolia.view.vu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

public class ZalnorelVisualizerVuView extends ZalnorelVuView {

    /**
     * Each step along a bar is ITEMWIDTH + ITEMDISTANCE = 16 px.
     */
    private static final int ITEMWIDTH = 10;
    private static final int ITEMDISTANCE = 6;
    private Rect mLeftRect;
    private Rect mRightRect;
    /**
     * Set by setShader and not cleared anywhere in this class, so a custom shader stays in force
     * from then on.
     */
    private boolean mHasCustomShader;

    public ZalnorelVisualizerVuView(Context context) {
        super(context);
        initView();
    }

    public ZalnorelVisualizerVuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZalnorelVisualizerVuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    {
        mLeftRect = new Rect();
        mRightRect = new Rect();
    }

    /**
     * Labels are hidden and the gap between the bands is 20 px.
     */
    private void initView() {
        mPaint.setColor(Color.parseColor("#ffffff"));
        mBgPaint.setColor(Color.parseColor("#44ffffff"));
        mPaintValue.setColor(Color.parseColor("#66ffffff"));
        isDisplayText = false;
        TB_SPACE = 20;
    }

    public void setShader(int[] arrGradient,float arrFloat[],Shader.TileMode tileMode){
        // Once set, this shader is kept and rrawVu no longer installs its own on mPaint.
        LinearGradient mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0, arrGradient, arrFloat, tileMode);
        mPaint.setShader(mLinearGradient);
        mHasCustomShader = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    // Bar length for a voltage, rounded to a whole number of items
    private int getNewH(int num) {
        // Levels count from 25, and exactly 25 gives no bar.
        int dr = num - 25;
        if (0 == dr) return 0;
        {
            // For a width of 260 and num 90: 260*65/130 = 130, so i = 136; 136/16 + 0.5 = 9.0,
            // which gives 9 segments and a length of 90 + 48 = 138.
            int i = ITEMDISTANCE + (int) ((mViewWidth - (isDisplayText?mTextWidth:0)) * 1.0f * dr) / 130;
            i = (int) ((i * 1.0f) / (ITEMWIDTH + ITEMDISTANCE) + 0.5f);
            // A segment count of 0 or less makes this negative, and the update then treats the bar
            // as empty.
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
        // With a height of 60 and TB_SPACE 20, h = 20: the upper band covers 0–20 and the lower
        // band covers 40–60.
        int h = (mViewHight - TB_SPACE) / 2;
        int dec = getNewH(left) ;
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
            mRightRect.right = mRightRect.left;
            mRightRect.top = h + TB_SPACE;
            mRightRect.bottom = mViewHight;
        }
        invalidate();
    }

    private void rrawVu(Canvas canvas, Rect mRect) {
        try {
            if (mRect.left == mRect.right) return;
            // (138+6)/16 = 9 recovers the segment count from the snapped length.
            int itemCount = (mRect.right- mRect.left + ITEMDISTANCE) / (ITEMWIDTH + ITEMDISTANCE);
            // mPaint is shared by both bars, so the gradient is rebuilt right before each bar's
            // loop. It runs from that bar's left to its right, so a short bar is compressed rather
            // than cropped.
            if (!mHasCustomShader) {
            mPaint.setShader(new LinearGradient(mRect.left,mRect.top,
                    mRect.right,mRect.top,
                    new int[]{Color.parseColor("#00F6FF"),Color.parseColor("#D571FF")},new float[]{0,1},Shader.TileMode.CLAMP));
            }
            for (int i = 0; i < itemCount; i++) {
                // Each segment starts one full step after the previous one.
                int h = mRect.left + i * (ITEMWIDTH + ITEMDISTANCE);
                canvas.drawRoundRect(h,
                        mRect.top,
                        h + ITEMWIDTH,
                        mRect.bottom,
                        2,
                        2,
                        mPaint);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(isDisplayText){
            // Each label is centred on the middle of its band, using half the text size as the
            // baseline offset.
            canvas.drawText(mLeftStr,mTextWidth/2,(mViewHight - TB_SPACE) / 4 + mPaintValue.getTextSize()/2,mPaintValue);
            canvas.drawText(mRigthStr,mTextWidth/2,((mViewHight - TB_SPACE) / 4)*3 + TB_SPACE + mPaintValue.getTextSize()/2,mPaintValue);
        }
        rrawVu(canvas, mLeftRect);
        rrawVu(canvas, mRightRect);
    }

}
