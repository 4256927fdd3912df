/*
 * Draws a spectrum as 40 columns mirrored about the horizontal centre line, each column a pair of
 * triangles: one rising from the centre to a point, one hanging below it to a point. onLayout
 * sizes the columns and sets a left-to-right gradient. onFftDataCapture converts a magnitude array
 * into base rectangles for the upper (blockData) and lower (newData) triangles. onDraw then turns
 * each rectangle into a triangle path.
 */
package com.selnolia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ZalnorelRepateColumnarView extends ZalnorelSpView {

    private static final int DISTANCE = 15;
    private static final int BLOCKHEIGHT = 10;
    private static final int SPACING = 25;
    private static final int BLOCKSPPED = 10;

    private int mViewW = 0;
    private int mViewH = 0;
    private int mDnSLD = 0;
    private boolean isShowText = true;
    private Paint paint = new Paint();
    private List<Rect> newData = new ArrayList<>();
    private List<Rect> blockData = new ArrayList<>();

    private Paint mPaintValue = new Paint();

    public ZalnorelRepateColumnarView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ZalnorelRepateColumnarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZalnorelRepateColumnarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mViewW = r - l;
        mViewH = b - t;
        // Column width after 39 gaps of SPACING. Example: width 1975 gives (1975 - 975) / 40 = 25.
        mDnSLD = (mViewW - (CYLINDER_NUM - 1) * SPACING) / CYLINDER_NUM;
        Log.v("bob", "left = " + l + "  right = " + r + "  top = " + t +
                "  bottom = " + b + " mDnSLD = " + mDnSLD);
        // The gradient runs horizontally from l to r, so colour depends on a column's x position,
        // not on its height.
        paint.setShader(new LinearGradient(
                l,
                t,
                r,
                t,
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
        // Replaces the base class's 20 columns before any layout, so onLayout divides the width by
        // 40.
        CYLINDER_NUM = 40;
        mPaintValue = new Paint();
        mPaintValue.setAntiAlias(true);
        mPaintValue.setColor(Color.parseColor("#999999"));
        mPaintValue.setStyle(Paint.Style.FILL);
        mPaintValue.setTextAlign(Paint.Align.CENTER);
        mPaintValue.setTextSize(32);
        paint.setAntiAlias(true);
    }

    @Override
    public void onFftDataCapture(double[] data, int s) {
        if (null == data) {
            return;
        }
        blockData.clear();
        int mLowerW = mViewH / 2;
        int total = data.length;
        for (int i = 0; i < CYLINDER_NUM; i++) {
            int value;
            // For i below the array length the array is read backwards; otherwise index i wraps
            // with modulo. Example with 20 values: columns 0 to 19 read indices 19 down to 0, and
            // columns 20 to 39 read 0 up to 19, giving a mirrored pattern.
            if (i < total) {
                value = total - 1 - i;
            } else {
                value = i;
            }
            Rect rect = new Rect();
            if (blockData.size() == 0) {
                rect.left = 0;
            } else {
                // Columns are packed from x 0, each starting SPACING past the previous right edge.
                rect.left = blockData.get(blockData.size() - 1).right + SPACING;
            }
            // A magnitude of 40 fills the upper half. Example: height 400 gives mLowerW 200, and
            // value 10 puts the top at 200 - 50 = 150; value 50 would give -50 and is clamped to
            // 0.
            rect.top = mLowerW - (int) (data[value % total] * (mLowerW) / 40);
            if (rect.top < 0) {
                rect.top = 0;
            }
            rect.right = rect.left + mDnSLD;
            rect.bottom = mLowerW;
            blockData.add(rect);
        }


        newData.clear();
        int mHigherW = mViewH / 2;
        for (int i = 0; i < CYLINDER_NUM; i++) {
            int value;
            if (i < total) {
                value = total - 1 - i;
            } else {
                value = i;
            }
            Rect rect = new Rect();
            if (newData.size() == 0) {
                rect.left = 0;
            } else {
                rect.left = newData.get(newData.size() - 1).right + SPACING;
            }
            // Mirror of the upper bar: value 10 with height 400 gives bottom 50 + 200 = 250,
            // capped at the view height.
            rect.bottom = (int) (data[value % total] * (mHigherW) / 40) + mLowerW;
            if (rect.bottom > mViewH) {
                rect.bottom = mViewH;
            }
            rect.right = rect.left + mDnSLD;
            rect.top = mLowerW;
            newData.add(rect);
        }
    }

    public void setShader() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            for (int i = 0; i < newData.size(); i++) {
                Rect rect = newData.get(i);
                Path path = new Path();
                int cx = rect.left + (rect.right - rect.left) / 2;
                // Point at the bottom centre and base on the centre line, so the lower triangle
                // points down.
                path.moveTo(cx, rect.bottom);
                path.lineTo(rect.left, rect.top);
                path.lineTo(rect.right, rect.top);
                path.close();
                canvas.drawPath(path, paint);
            }

            for (int i = 0; i < blockData.size(); i++) {
                Rect rect = blockData.get(i);
                Path path = new Path();
                int cx = rect.left + (rect.right - rect.left) / 2;
                // Point at the top centre and base on the centre line, so the upper triangle
                // points up.
                path.moveTo(cx, rect.top);
                path.lineTo(rect.left, rect.bottom);
                path.lineTo(rect.right, rect.bottom);
                path.close();
                canvas.drawPath(path, paint);
            }

        } catch (Exception e) {

        }
        // Requesting a redraw at the end of every draw keeps the view redrawing each frame even
        // when no new data arrives.
        invalidate();
    }
}
