/*
 * Draws a spectrum as two rows of bars around a row of frequency labels. Upper bars grow upward
 * and end half a text row above the centre; lower bars grow downward from half a text row below
 * it. onLayout sizes bars for CYLINDER_NUM columns, and onFftDataCapture builds one upper and one
 * lower rectangle per array element, in array order. onDraw draws the labels, then each bar with
 * its own gradient, and asks for another frame.
 */
package com.selnolia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ZalnorelTBColumnarView extends ZalnorelSpView {

    private static final int DISTANCE = 15;
    private static final int BLOCKHEIGHT = 10;
    private static final int SPACING = 30;
    private static final int BLOCKSPPED = 10;
    private static final int TEXTHIGHT = 60;
    private static final int OFFER = 0;

    private int mViewW = 0;
    private int mViewH = 0;
    private int mDnSLD = 0;
    private boolean isShowText = true;
    private Paint paint = new Paint();
    private List<Rect> newData = new ArrayList<>();
    private List<Rect> blockData = new ArrayList<>();

    private Paint mPaintValue = new Paint();

    public ZalnorelTBColumnarView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ZalnorelTBColumnarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZalnorelTBColumnarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mViewW = r - l;
        mViewH = b - t;
        // Example: width 1170 with the default 20 columns gives (1170 - 19 * 30) / 20 = 30.
        mDnSLD = (mViewW - (CYLINDER_NUM - 1) * SPACING) / CYLINDER_NUM;
        Log.v("bob", "left = " + l + "  right = " + r + "  top = " + t +
                "  bottom = " + b + " mDnSLD = " + mDnSLD);
        int mLowerW = t + mViewH / 2 + OFFER - TEXTHIGHT / 2;
        paint.setShader(new LinearGradient(
                l,
                t,
                l,
                mLowerW,
                new int[]{
                        Color.parseColor("#ff2cdea1"),
                        Color.parseColor("#ff1adcff"),
                        Color.parseColor("#ff2217ff")},
                new float[]{0.0f, 0.5f, 1},
                Shader.TileMode.CLAMP));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    private void initView() {
        mPaintValue = new Paint();
        mPaintValue.setAntiAlias(true);
        mPaintValue.setColor(Color.parseColor("#999999"));
        mPaintValue.setStyle(Paint.Style.FILL);
        mPaintValue.setTextAlign(Paint.Align.CENTER);
        mPaintValue.setTextSize(32);
    }

    @Override
    public void onFftDataCapture(double[] data, int s) {
        if (null == data) {
            return;
        }
        blockData.clear();
        // upper bars end half a text row above the centre line
        int mLowerW = mViewH / 2 + OFFER - TEXTHIGHT / 2;
        // The bar count follows the array length, while the bar width was computed for
        // CYLINDER_NUM columns.
        for (int i = 0; i < data.length; i++) {
            Rect rect = new Rect();
            if (blockData.size() == 0) {
                rect.left = 0;
            } else {
                rect.left = blockData.get(blockData.size() - 1).right + SPACING;
            }
            // A value of 40 reaches the top of the view. Example: height 460 gives mLowerW 230 -
            // 30 = 200, and value 20 gives top 200 - 100 = 100; values above 40 clamp at 0.
            rect.top = mLowerW - (int) (data[i] * (mLowerW) / 40);
            if (rect.top < 0) {
                rect.top = 0;
            }
            rect.right = rect.left + mDnSLD;
            rect.bottom = mLowerW;
            blockData.add(rect);
        }


        newData.clear();
        // With OFFER at 0, this is half the view height.
        int mHigherW = mViewH / 2 - OFFER - OFFER;
        for (int i = 0; i < data.length; i++) {
            Rect rect = new Rect();
            if (newData.size() == 0) {
                rect.left = 0;
            } else {
                rect.left = newData.get(newData.size() - 1).right + SPACING;
            }
            // Lower bars start TEXTHIGHT below the upper bars' base. Example: height 460 and value
            // 20 give 20 * 230 / 40 = 115, plus 200 + 60, so bottom 375, capped at 460.
            rect.bottom = (int) (data[i] * (mHigherW) / 40) + mLowerW + TEXTHIGHT;
            if (rect.bottom > mViewH) {
                rect.bottom = mViewH;
            }
            rect.right = rect.left + mDnSLD;
            rect.top = mLowerW + TEXTHIGHT;
            newData.add(rect);
        }
    }

    public void setShader() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mTextData.length; i++) {
            // Label i is centred on column i: x is the column's left edge plus half its width, so
            // i = 2 with width 30 gives 60 + 60 + 15 = 135. y, the text baseline, sits DISTANCE
            // below the centre line.
            canvas.drawText(mTextData[i], i * mDnSLD + i * SPACING + mDnSLD / 2, mViewH / 2 + DISTANCE + OFFER, mPaintValue);
        }
        try {
            for (int i = 0; i < newData.size(); i++) {
                Rect rect = newData.get(i);
                // A fresh gradient per bar spans that bar's own top to bottom, so every bar shows
                // the full colour range whatever its height.
                paint.setShader(new LinearGradient(
                        rect.left,
                        rect.top,
                        rect.left,
                        rect.bottom,
                        new int[]{
                                Color.parseColor("#ff2217ff"),
                                Color.parseColor("#ff1adcff"),
                                Color.parseColor("#ff2cdea1")},
                        new float[]{0.0f, 0.5f, 1},
                        Shader.TileMode.CLAMP));
                canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, paint);
            }

            for (int i = 0; i < blockData.size(); i++) {
                Rect rect = blockData.get(i);
                // These are the lower bars' three colours in reverse order, so both rows show the
                // same colour beside the label row and the same colour at their outer ends.
                paint.setShader(new LinearGradient(
                        rect.left,
                        rect.top,
                        rect.left,
                        rect.bottom,
                        new int[]{
                                Color.parseColor("#ff2cdea1"),
                                Color.parseColor("#ff1adcff"),
                                Color.parseColor("#ff2217ff")},
                        new float[]{0.0f, 0.5f, 1},
                        Shader.TileMode.CLAMP));
                canvas.drawRect(blockData.get(i), paint);
            }
        } catch (Exception e) {

        }
        // Requesting a redraw after each draw keeps the bars redrawing every frame.
        invalidate();
    }
}
