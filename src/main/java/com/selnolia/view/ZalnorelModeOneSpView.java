/*
 * Draws a segmented spectrum with falling caps, in which bars and caps take separate colour
 * schemes that both change across the width. onLayout derives the column width and installs the
 * two gradients unless custom colours are in force. onFftDataCapture converts each value into a
 * bar rectangle and requests a redraw. onDraw calls setDataInfo to move every cap one step, then
 * paints the caps behind the bar segments. The cap list follows the bars only while their count
 * stays the same; any change resets every cap to the floor.
 */
package com.selnolia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class ZalnorelModeOneSpView extends ZalnorelSpView {

    private int                 mTextHight                       = 50;
    private Paint               mPaintValue                      = new Paint();
    private Paint               mPaint                           = new Paint();
    private Paint               mTopPaint                        = new Paint();
    private int                 mItemWidth                       = 0;
    /**
     * Cap fall per redraw in pixels: set from the capture type, and raised to 5 when every value
     * is zero or below.
     */
    private int                 BLOCKSPPED                       = 10;
    private int                 mViewWidth                       = 0;
    private int                 mViewHight                       = 0;

    private List<Rect>          newData                          = new ArrayList<>();

    /**
     * 30-pixel segments with 10-pixel gaps give a 40-pixel pitch; caps are 16 pixels high.
     */
    private static final int    ITEMHIGHT                        = 30;
    private static final int    SPACING                          = 20;
    private static final int    BLOCKHEIGHT                      = 16;
    private static final int    ITEMDISTANCE                     = 10;
    private static final int    DISTANCE                         = 10;

    private List<RectF>         blockData                        = new ArrayList<>();

    /**
     * Becomes true only through the three-colour setBackGroudDisplay and is never cleared, so
     * custom colours survive every later layout.
     */
    private boolean             mCustomColor                     = false;

    public ZalnorelModeOneSpView(Context context) {
        super(context);
        initView();
    }

    public ZalnorelModeOneSpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZalnorelModeOneSpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With labels off, bars and caps use the whole view height and onDraw skips the text.
        isDisplayText = false;
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#ffffff"));
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mTopPaint.setAntiAlias(true);

        mPaintValue.setAntiAlias(true);
        mPaintValue.setColor(Color.parseColor("#66ffffff"));
        mPaintValue.setStyle(Paint.Style.FILL);
        mPaintValue.setTextAlign(Paint.Align.CENTER);
        mPaintValue.setTextSize(32);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mViewWidth = right - left;
        mViewHight = bottom - top;
        // Example: a 720-wide view with 6 columns gives (720 - 20 * 5) / 6 = 103 pixels per bar;
        // integer division drops the remainder.
        mItemWidth = (mViewWidth - SPACING * (CYLINDER_NUM - 1)) / CYLINDER_NUM;
        // Gradients run along x across the whole width, so colour depends on bar position. Caps
        // get a second gradient with the same stops. Custom colours set by setBackGroudDisplay keep
        // them off.
        if (!mCustomColor) {
        mPaint.setShader(new LinearGradient(0.0f, 0.0f, mViewWidth, 0f,
                new int[] { Color.parseColor("#FF6EAB"), Color.parseColor("#968EFF"), Color.parseColor("#39D7FF"),
                        Color.parseColor("#8AED94"), Color.parseColor("#FFD35B") },
                new float[] { 0.0f, 0.2f, 0.4f, 0.8f, 1f }, Shader.TileMode.CLAMP));
        mTopPaint.setShader(new LinearGradient(0.0f, 0.0f, mViewWidth, 0f,
                new int[] { Color.parseColor("#FFCED8"), Color.parseColor("#CBCAFF"), Color.parseColor("#BBF6FF"),
                        Color.parseColor("#CEFFD3"), Color.parseColor("#FFEFC5") },
                new float[] { 0.0f, 0.2f, 0.4f, 0.8f, 1f }, Shader.TileMode.CLAMP));
        }
    }

    @Override
    public void onFftDataCapture(double[] maFftViewData, int type) {
        if (maFftViewData == null) {
            return;
        }
        if (type == 0) {
            BLOCKSPPED = 3;
        } else {
            BLOCKSPPED = 2;
        }
        // setDataInfo computes the floor with the same formula, so bars and caps agree on it.
        int viewHight = isDisplayText ? (mViewHight - mTextHight) : mViewHight;
        newData.clear();
        int count = 0;
        for (int i = 0; i < maFftViewData.length; i++) {
            Rect mRect = new Rect();
            if (newData.size() == 0) {
                mRect.left = 0;
            } else {
                mRect.left = newData.get(newData.size() - 1).right + SPACING;
            }
            if (maFftViewData[i] > 0) {
                // A value of 60 fills the height. Example with viewHight 300 and value 45: 300 *
                // 45 / 60 = 225, plus 10 is 235, and 235 / 40 + 0.5 = 6.375 truncates to 6, so top
                // = 300 - (180 + 50) = 70.
                int tmpHight = (int) (viewHight * maFftViewData[i] / 60.0);
                tmpHight += ITEMDISTANCE;
                int itemCount = (int) (tmpHight * 1.0f / (ITEMHIGHT + ITEMDISTANCE) + 0.5f);
                mRect.top = viewHight - (itemCount * ITEMHIGHT + (itemCount - 1) * DISTANCE);
                mRect.right = mRect.left + mItemWidth;
                mRect.bottom = viewHight;
            } else {
                mRect.top = viewHight;
                mRect.right = mRect.left + mItemWidth;
                mRect.bottom = viewHight;
                // Counts values that are zero or below; a NaN value also lands here, since NaN > 0
                // is false.
                count += 1;
            }
            newData.add(mRect);
        }
        // All bars silent: let the caps fall faster
        if (count == maFftViewData.length) {
            // An empty array meets this test too, because both counts are 0.
            BLOCKSPPED = 5;
        }
        // Caps step only when the view redraws, so their speed depends on how often captures
        // arrive.
        invalidate();
    }

    /**
     * Cap positions carry over between frames. Only left and right are copied from the bars each
     * time, while top moves by BLOCKSPPED.
     */
    private void setDataInfo() {
        if (newData.size() > 0) {
            int viewHight = isDisplayText ? (mViewHight - mTextHight) : mViewHight;
            if (newData.size() != blockData.size()) {
                blockData.clear();
                for (int i = 0; i < newData.size(); i++) {
                    RectF mRectF = new RectF();
                    mRectF.left = 0;
                    mRectF.top = viewHight;
                    mRectF.right = 0;
                    mRectF.bottom = viewHight;
                    blockData.add(mRectF);
                }
            }
            for (int i = 0; i < newData.size(); i++) {

                blockData.get(i).left = newData.get(i).left;
                blockData.get(i).right = newData.get(i).right;
                // y grows downward, so a positive speed moves the cap down the screen.
                blockData.get(i).top = blockData.get(i).top + BLOCKSPPED;
                blockData.get(i).bottom = blockData.get(i).top + BLOCKHEIGHT;
                // The falling cap is pushed back up when the bar reaches it
                if (newData.get(i).top < viewHight && newData.get(i).top < blockData.get(i).bottom + DISTANCE) {
                    blockData.get(i).top = newData.get(i).top - BLOCKHEIGHT - DISTANCE;
                    blockData.get(i).bottom = blockData.get(i).top + BLOCKHEIGHT;
                }
                // Cap example: for the bar with top 70, the push puts the cap at top 70 - 16 - 10
                // = 44 and bottom 60. A bar top of 10 or less puts the bottom at 0 or above, which
                // parks the cap on the floor just as landing does.
                if (blockData.get(i).bottom >= viewHight || blockData.get(i).bottom <= 0) {
                    blockData.get(i).top = viewHight;
                    blockData.get(i).bottom = viewHight;
                }
            }
        }
    }

    /**
     * Example: 480 / 16 / 10 = 3, giving 48. Negatives return 16, and anything below 160 returns
     * 0.
     */
    private int getSpeed(int maFftViewData) {
        if (maFftViewData < 0) {
            return 16;
        }
        int mSpeed = (maFftViewData / 16 / 10);
        return mSpeed * 16;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isDisplayText) {
            for (int i = 0; i < mTextData.length; i++) {
                canvas.drawText(mTextData[i], i * mItemWidth + i * SPACING + mItemWidth / 2, mViewHight, mPaintValue);
            }
        }
        canvas.save();
        // canvas.restore below still runs if anything in this block throws.
        try {
            setDataInfo();
            for (int i = 0; i < blockData.size(); i++) {
                // Caps use mTopPaint, with its own gradient or the custom bgColor, so they can
                // differ in colour from the bars.
                canvas.drawRoundRect(blockData.get(i), 8, 8, mTopPaint);
            }
            for (int i = 0; i < newData.size(); i++) {
                Rect mRect = newData.get(i);
                int left = mRect.left;
                int right = mRect.right;
                int top = mRect.top;
                int bottom = mRect.bottom;
                // Gives the same segment count as onFftDataCapture: (300 - 70 + 10) / 40 = 6 for
                // the example bar. A top below the floor gives 0 segments.
                int blockCount = (bottom - top + DISTANCE) / (ITEMHIGHT + DISTANCE);
                for (int j = 0; j < blockCount; j++) {
                    canvas.drawRoundRect(left, (j * (ITEMHIGHT + DISTANCE) + top), right,
                            (j * (ITEMHIGHT + DISTANCE) + top + ITEMHIGHT), 4, 4, mPaint);
                }
            }
        } catch (Exception e) {
        }
        canvas.restore();
    }

    @Override
    public void setBackGroudDisplay() {
        // Only the bar paint's colour changes and labels are turned off. The bar gradient from
        // onLayout stays on the paint, and mCustomColor is untouched, so later layouts reinstall
        // the gradients.
        mPaint.setColor(Color.parseColor("#4cffffff"));
        isDisplayText = false;
    }

    @Override
    public void setBackGroudDisplay(int testColor, int spColor, int bgColor) {
        // Sets label, bar and cap colours and drops the layout gradients; isDisplayText is left as
        // it is.
        mCustomColor = true;
        mPaint.setShader(null);
        mTopPaint.setShader(null);
        mPaint.setColor(spColor);
        mPaintValue.setColor(testColor);
        mTopPaint.setColor(bgColor);
    }
}
