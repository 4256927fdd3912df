/*
 * Draws a bar spectrum as stacks of rounded segments with a falling cap above each bar, all filled
 * from one vertical gradient. onLayout measures the view, derives the column width and installs
 * the gradient. onFftDataCapture turns each value into a bar rectangle in newData. onDraw moves
 * the caps in blockData against those bars, paints labels, caps and segments, then posts another
 * invalidate so the caps keep moving between captures. Bars and caps share one floor, which sits
 * mTextHight above the view bottom while labels are shown.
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

public class ZalnorelFireView extends ZalnorelSpView {

    /**
     * When true, the bottom mTextHight pixels are kept for the labels, and bars and caps use only
     * the height above them.
     */
    private boolean             isDisplayText                    = true;
    private int                 mTextHight                       = 50;
    private Paint               mPaintValue                      = new Paint();
    private Paint               mPaint                           = new Paint();
    private Paint               mTopPaint                        = new Paint();
    private int                 mItemWidth                       = 0;
    /**
     * Pixels a cap moves down per drawn frame; each capture resets it from its type argument.
     */
    private int                 BLOCKSPPED                       = 10;
    private int                 mViewWidth                       = 0;
    private int                 mViewHight                       = 0;

    /**
     * One rectangle per value of the last capture, laid out left to right; a value of zero or
     * below gives a zero-height rectangle on the floor.
     */
    private List<Rect>          newData                          = new ArrayList<>();

    /**
     * A segment of ITEMHIGHT plus a gap of ITEMDISTANCE or DISTANCE (both 15) makes a 35-pixel
     * pitch.
     */
    private static final int    ITEMHIGHT                        = 20;
    private static final int    SPACING                          = 20;
    private static final int    BLOCKHEIGHT                      = 10;
    private static final int    ITEMDISTANCE                     = 15;
    private static final int    DISTANCE                         = 15;

    /**
     * Cap rectangles, matched by index to newData and kept across captures so each cap falls from
     * where it was.
     */
    private List<RectF>         blockData                        = new ArrayList<>();

    public ZalnorelFireView(Context context) {
        super(context);
        initView();
    }

    public ZalnorelFireView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZalnorelFireView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mPaint.setAntiAlias(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mTopPaint.setAntiAlias(true);
        mTopPaint.setColor(Color.parseColor("#afffed"));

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
        // Example: a 1080-wide view with 10 columns gives (1080 - 20 * 9) / 10 = 90 pixels per
        // bar.
        mItemWidth = (mViewWidth - SPACING * (CYLINDER_NUM - 1)) / CYLINDER_NUM;
        setShader(new int[] { Color.parseColor("#ff2cdea1"), Color.parseColor("#ff1adcff"),
                Color.parseColor("#ff2217ff") }, new float[] { 0.0f, 0.5f, 1f }, Shader.TileMode.CLAMP);
    }

    /**
     * The gradient runs top to bottom over the current view height, so it has to be rebuilt after
     * a height change. onLayout calls this with fixed colours on every layout, replacing any
     * gradient set from outside.
     */
    public void setShader(int[] colors, float[] stops, Shader.TileMode tile) {
        LinearGradient mLinearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, mViewHight, colors, stops, tile);
        mPaint.setShader(mLinearGradient);
    }

    @Override
    public void onFftDataCapture(double[] maFftViewData, int type) {
        if (maFftViewData == null) {
            return;
        }
        // Type 0 makes caps fall 3 pixels per frame, and any other type 2.
        if (type == 0) {
            BLOCKSPPED = 3;
        } else {
            BLOCKSPPED = 2;
        }
        // With labels shown the floor is 50 pixels above the view bottom; setDataInfo uses the
        // same rule, so bars and caps share it.
        int viewHight = isDisplayText ? (mViewHight - mTextHight) : mViewHight;
        newData.clear();
        // The bar count follows the array length, while each bar's width comes from CYLINDER_NUM.
        for (int i = 0; i < maFftViewData.length; i++) {
            Rect mRect = new Rect();
            if (newData.size() == 0) {
                mRect.left = 0;
            } else {
                mRect.left = newData.get(newData.size() - 1).right + SPACING;
            }
            if (maFftViewData[i] > 0) {
                // A value of 60 maps to the full height. Example with viewHight 400 and value 30:
                // 400 * 30 / 60 = 200, plus 15 is 215, and 215 / 35 + 0.5 truncates to 6 segments,
                // so top = 400 - (6 * 20 + 5 * 15) = 205. A tiny positive value gives 0 segments
                // and a top 15 below the floor, which draws nothing.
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
            }
            newData.add(mRect);
        }
    }

    /**
     * Moves each cap one step per call and runs once per frame from onDraw. Whenever the bar count
     * changes, the cap list is rebuilt on the floor with zero width. With no bars stored, the caps
     * are left as they are.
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
                // y grows downward, so adding the speed makes the cap fall.
                blockData.get(i).top = blockData.get(i).top + BLOCKSPPED;
                blockData.get(i).bottom = blockData.get(i).top + BLOCKHEIGHT;
                // The falling cap is pushed back up when the bar reaches it
                if (newData.get(i).top < viewHight && newData.get(i).top < blockData.get(i).bottom + DISTANCE) {
                    blockData.get(i).top = newData.get(i).top - BLOCKHEIGHT - DISTANCE;
                    blockData.get(i).bottom = blockData.get(i).top + BLOCKHEIGHT;
                }
                // A cap that reaches the floor collapses to zero height there until a bar pushes
                // it up again.
                if (blockData.get(i).bottom >= viewHight) {
                    blockData.get(i).top = viewHight;
                    blockData.get(i).bottom = viewHight;
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each label is centred on its column, with mViewHight as its baseline, inside the strip
        // kept free by mTextHight.
        for (int i = 0; i < mTextData.length; i++) {
            canvas.drawText(mTextData[i], i * mItemWidth + i * SPACING + mItemWidth / 2, mViewHight, mPaintValue);
        }
        canvas.save();
        // canvas.restore below still runs if anything in this block throws.
        try {
            setDataInfo();
            for (int i = 0; i < blockData.size(); i++) {
                canvas.drawRoundRect(blockData.get(i), 5, 5, mPaint);
            }
            for (int i = 0; i < newData.size(); i++) {
                Rect mRect = newData.get(i);
                int left = mRect.left;
                int right = mRect.right;
                int top = mRect.top;
                int bottom = mRect.bottom;
                // This is the inverse of the segment count from onFftDataCapture: (400 - 205 + 15)
                // / 35 = 6 for the example bar, and 0 for a bar whose top lies below the floor.
                int blockCount = (bottom - top + DISTANCE) / (ITEMHIGHT + DISTANCE);
                for (int j = 0; j < blockCount; j++) {
                    canvas.drawRoundRect(left, (j * (ITEMHIGHT + DISTANCE) + top), right,
                            (j * (ITEMHIGHT + DISTANCE) + top + ITEMHIGHT), BLOCKHEIGHT, BLOCKHEIGHT, mPaint);
                }
            }
        } catch (Exception e) {
        }
        canvas.restore();
        // Asks for the next frame on every draw, which keeps the caps falling when no new data
        // arrives.
        postInvalidate();
    }
}
