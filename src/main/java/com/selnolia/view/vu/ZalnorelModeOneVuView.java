/*
 * Draws the two channel levels as single vertical rounded bars. The left bar sits against the left
 * edge, the right bar against the right edge, and both rise from the bottom. onPlayVuUpdate scales
 * each level into a height with getNewH, stores it in mLeftRect or mRightRect, and requests a
 * redraw. onDraw gives each bar a bottom-to-top gradient fitted to its current height and paints
 * it. The left bar is painted with mPaint and the right bar with mPaintValue.
 */
package com.selnolia.view.vu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

public class ZalnorelModeOneVuView extends ZalnorelVuView {
    /**
     * Width of each bar in pixels.
     */
    private static final int ITEMWIDTH = 20;
    private Rect mLeftRect;
    private Rect mRightRect;

    public ZalnorelModeOneVuView(Context context) {
        super(context);
        initView();
    }

    public ZalnorelModeOneVuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZalnorelModeOneVuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    {
        mLeftRect = new Rect();
        mRightRect = new Rect();
    }

    /**
     * The stroke settings on mBgPaint and isDisplayBg are values for ZalnorelVuView; nothing in
     * this class draws with mBgPaint.
     */
    private void initView() {
        mPaint.setColor(Color.parseColor("#ffffff"));
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(1);
        mBgPaint.setColor(Color.parseColor("#66ffffff"));
        mPaintValue.setColor(Color.parseColor("#ffffff"));
        isDisplayBg=false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private int getNewH(int num) {
        int dr = num - 25;
        if (0 == dr) return 0;
        // Height is proportional to num − 25 over 130. With a height of 260, num 90 gives
        // 260*65/130 = 130, half the view, and num 155 fills it. Levels below 25 give a negative
        // value and an empty bar.
        return (int) (mViewHight * 1.0f * dr) / 130;
    }

    @Override
    public void onPlayVuUpdate(int left, int right,boolean mIsDSDMode) {
        int dec = getNewH(left);
        if (dec > 0) {
            mLeftRect.left = 0;
            mLeftRect.right = mLeftRect.left + ITEMWIDTH;
            mLeftRect.bottom = mViewHight;
            // The bar grows upward from the bottom edge.
            mLeftRect.top = mViewHight - dec;
        } else {
            mLeftRect.left = 0;
            mLeftRect.right = mLeftRect.left;
            // Top equals bottom, so the rectangle has no height.
            mLeftRect.top = mViewHight;
            mLeftRect.bottom = mViewHight;
        }
        dec = getNewH(right);
        if (dec > 0) {
            mRightRect.right = mViewWidth;
            // The right bar is anchored to the right edge, ITEMWIDTH wide.
            mRightRect.left = mRightRect.right - ITEMWIDTH;
            mRightRect.bottom = mViewHight;
            mRightRect.top = mViewHight - dec;
        } else {
            mRightRect.right = mViewWidth;
            mRightRect.left = mRightRect.right - ITEMWIDTH;
            // The bar keeps its width but has zero height, so nothing is visible.
            mRightRect.top = mViewHight;
            mRightRect.bottom = mViewHight;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // The gradients are rebuilt on every frame from each bar's current bottom and top, so
            // the full colour range always spans the bar as it stands. The right bar's gradient
            // overwrites any shader on mPaintValue.
            mPaint.setShader(new LinearGradient(0,mLeftRect.bottom,
                    0,mLeftRect.top,
                    new int[]{Color.parseColor("#D34A89"),Color.parseColor("#CF64FF")},
                    new float[]{0,1},
                    Shader.TileMode.CLAMP));
            mPaintValue.setShader(new LinearGradient(0,mRightRect.bottom,
                    0,mRightRect.top,
                    new int[]{Color.parseColor("#83E57C"),Color.parseColor("#FFF36A")},
                    new float[]{0,1},
                    Shader.TileMode.CLAMP));
            canvas.drawRoundRect(mLeftRect.left,mLeftRect.top,mLeftRect.right,mLeftRect.bottom,10,10,mPaint);
            canvas.drawRoundRect(mRightRect.left,mRightRect.top,mRightRect.right,mRightRect.bottom,10,10,mPaintValue);

        }catch (Exception e){}
    }
}
