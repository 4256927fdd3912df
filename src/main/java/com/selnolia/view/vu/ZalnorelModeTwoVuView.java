/*
 * Draws a two-channel meter as horizontal rows of rounded segments coloured by a five-stop
 * gradient across the view width. The left channel takes the upper band and the right channel
 * takes the lower band, separated by TB_SPACE. onPlayVuUpdate snaps each level to a whole number
 * of segments with getNewH, stores the rectangles, and requests a redraw. onDraw draws the
 * optional labels and then the segments through rrawVu. onLayout installs the default gradient on
 * mPaint each time layout runs.
 */
package com.selnolia.view.vu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

public class ZalnorelModeTwoVuView extends ZalnorelVuView {

    /**
     * Each step along a bar is ITEMWIDTH + ITEMDISTANCE = 22 px.
     */
    private static final int ITEMWIDTH = 14;
    private static final int ITEMDISTANCE = 8;
    private Rect mLeftRect;
    private Rect mRightRect;

    public ZalnorelModeTwoVuView(Context context) {
        super(context);
        initView();
    }

    public ZalnorelModeTwoVuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZalnorelModeTwoVuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    {
        mLeftRect = new Rect();
        mRightRect = new Rect();
    }

    /**
     * Labels are hidden and the band gap is 12 px. The flat white set here is covered by the
     * shader from onLayout.
     */
    private void initView() {
        mPaint.setColor(Color.parseColor("#ffffff"));
        mBgPaint.setColor(Color.parseColor("#44ffffff"));
        mPaintValue.setColor(Color.parseColor("#66ffffff"));
        isDisplayText = false;
        TB_SPACE = 12;
    }

    /**
     * A shader set here stays only until the next onLayout, which puts the default gradient back
     * on mPaint.
     */
    public void setShader(int[] arrGradient,float arrFloat[],Shader.TileMode tileMode){
        LinearGradient mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0, arrGradient, arrFloat, tileMode);
        mPaint.setShader(mLinearGradient);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Built after super.onLayout so that mViewWidth reflects the new size. The five stops fall
        // at 0, 20, 40, 80 and 100 percent of the width.
        mPaint.setShader(new LinearGradient(0,0,
                mViewWidth,0,
                new int[]{Color.parseColor("#D54F6C"),Color.parseColor("#8D7CFF"),Color.parseColor("#3CBFF0"),Color.parseColor("#44D08D"),Color.parseColor("#AC8A22")},
                new float[]{0.0f,0.2f,0.4f,0.8f,1.0f},
                Shader.TileMode.CLAMP));
    }

    // Bar length for a voltage, rounded to a whole number of items
    private int getNewH(int num) {
        // Levels count from 25, and a level of exactly 25 gives no bar.
        int dr = num - 25;
        if (0 == dr) return 0;
        {
            // For a width of 260 and num 90: 260*65/130 = 130, so i = 138; 138/22 + 0.5 = 6.77,
            // which gives 6 segments and a length of 84 + 40 = 124.
            int i = ITEMDISTANCE + (int) ((mViewWidth - (isDisplayText?mTextWidth:0)) * 1.0f * dr) / 130;
            i = (int) ((i * 1.0f) / (ITEMWIDTH + ITEMDISTANCE) + 0.5f);
            // A segment count of 0 or less makes this negative, which the update treats as an
            // empty bar.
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
        // The upper band runs from 0 to h and the lower band from h + TB_SPACE to the bottom. With
        // a height of 52, h = 20 and the lower band starts at 32.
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
            // Adding one gap before dividing by the step recovers the count: (124+8)/22 = 6.
            int itemCount = (mRect.right - mRect.left + ITEMDISTANCE) / (ITEMWIDTH + ITEMDISTANCE);
            for (int i = 0; i < itemCount; i++) {
                // Each segment starts a full step after the previous one. Because the shader spans
                // the whole view, each segment takes the colour at its own x position.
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
            // The label baseline sits at the middle of the upper band, lowered by half the text
            // size; the lower label uses the lower band's middle.
            canvas.drawText(mLeftStr,mTextWidth/2,(mViewHight - TB_SPACE) / 4 + mPaintValue.getTextSize()/2,mPaintValue);
            canvas.drawText(mRigthStr,mTextWidth/2,((mViewHight - TB_SPACE) / 4)*3 + TB_SPACE + mPaintValue.getTextSize()/2,mPaintValue);
        }
        rrawVu(canvas, mLeftRect);
        rrawVu(canvas, mRightRect);
    }

}
