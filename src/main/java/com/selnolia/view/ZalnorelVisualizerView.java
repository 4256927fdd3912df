/*
 * Draws a spectrum as columns of stacked segments, each with a taller background column and a
 * falling cap above it. onFftDataCapture turns each magnitude into a foreground rect snapped to
 * whole segments (newData) and a background rect 88 px taller (newBgData). It also sets the cap
 * fall speed from type. Each draw first calls setDataInfo to move the caps (blockData): a cap
 * falls BLOCKSPPED px per frame, is pushed up when its background column reaches it, and rests on
 * the baseline otherwise. Caps advance only when a draw happens, and onFftDataCapture requests
 * one.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ZalnorelVisualizerView extends ZalnorelSpView {
    private static final int DISTANCE = 8;
    private static final int BLOCKHEIGHT = 10;
    private static final int SPACING = 10;
    private static final int ITEMHIGHT = 14;
    private static final int ITEMDISTANCE = 8;

    /**
     * Hides the inherited field of the same name; this class reads only its own copy, which
     * initView sets to false, so the baseline is the full view height.
     */
    private boolean isDisplayText = true;
    private int mTextHight = 50;
    private Paint mBgPaintValue = new Paint();
    private Paint mPaint = new Paint();
    private Paint mTopPaint = new Paint();
    private int mItemWidth = 0;
    /**
     * Cap fall per frame in px: 3 for type 0, 2 for other types, 5 when no sample is positive.
     */
    private int BLOCKSPPED = 10;
    private int mViewWidth = 0;
    private int mViewHight = 0;

    private List<Rect> newData = new ArrayList<>();//矩形（上方）
    private List<Rect> newBgData = new ArrayList<>();//矩形（下方）
    private List<RectF> blockData = new ArrayList<>();//矩形（最顶部）

    public ZalnorelVisualizerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ZalnorelVisualizerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZalnorelVisualizerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mPaint.setAntiAlias(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mTopPaint.setAntiAlias(true);
        mTopPaint.setColor(Color.parseColor("#04F3FF"));
        mBgPaintValue.setAntiAlias(true);
        isDisplayText = false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mViewWidth = r - l;
        mViewHight = b - t;
        // Example: width 1090 with the default 20 columns gives (1090 - 190) / 20 = 45.
        mItemWidth = (mViewWidth - (CYLINDER_NUM - 1) * SPACING) / CYLINDER_NUM;
    }

    @Override
    public void onFftDataCapture(double[] fftSamples, int type) {
        if (null == fftSamples) {
            return;
        }
        if (type == 0) {
            BLOCKSPPED = 3;
        } else {
            BLOCKSPPED = 2;
        }
        int offer = 88;
        int mEndW = mViewHight - (isDisplayText ? mTextHight : 0);
        // Tallest column height, leaving room for the 88 px background extension plus a cap and
        // its gap. Example: height 400 gives mEndW 400 and mMaxW 400 - 88 - 8 - 10 = 294.
        int mMaxW = mEndW - offer - DISTANCE - BLOCKHEIGHT;

        newData.clear();
        int num = 0;
        for (int i = 0; i < fftSamples.length; i++) {
            Rect rect = new Rect();
            if (newData.size() == 0) {
                rect.left = 0;
            } else {
                rect.left = newData.get(newData.size() - 1).right + SPACING;
            }
            if (fftSamples[i] > 0) {
                // A sample of 60 maps to mMaxW. The height is then snapped to whole segments: num2
                // segments of 14 px with 8 px gaps take 22 * num2 - 8 px. Example: sample 30 gives
                // 147 + 8 = 155, and 155 / 22 + 0.5 rounds to 7, so the height is 146 and top =
                // 400 - 146 = 254.
                int mTotalW = (int) (fftSamples[i] * mMaxW / 60);
                mTotalW += DISTANCE;
                int baseSize = 22;
                int num2 = (int) (mTotalW * 1f / baseSize + 0.5f);
                rect.top = mEndW - (num2 * ITEMHIGHT + ITEMDISTANCE * (num2 - 1));
                rect.right = rect.left + mItemWidth;
                rect.bottom = mEndW;
            } else {
                // Non-positive samples give a zero-height rect on the baseline and are counted.
                rect.top = mEndW;
                rect.right = rect.left + mItemWidth;
                rect.bottom = mEndW;
                num++;
            }
            newData.add(rect);
        }

        // When no sample is positive, caps fall faster.
        if (num == fftSamples.length) {
            BLOCKSPPED = 5;
        }

        newBgData.clear();
        for (int i = 0; i < newData.size(); i++) {
            Rect rect = newData.get(i);
            Rect objRect = new Rect();
            objRect.left = rect.left;
            objRect.right = rect.right;
            objRect.bottom = rect.bottom;
            // Only non-empty columns get the 88 px extension; empty ones stay zero height.
            // Example: top 254 gives a background top of 166.
            if (rect.top != mEndW) {
                objRect.top = rect.top - offer;
            } else {
                objRect.top = rect.top;
            }
            newBgData.add(objRect);
        }
        invalidate();
    }

    private void setDataInfo() {
        if (newBgData.size() > 0) {
            int mEndW = mViewHight - ((isDisplayText) ? mTextHight : 0);
            // Caps are rebuilt only when the column count changes; each starts as a zero-height
            // rect on the baseline.
            if (newBgData.size() != blockData.size()) {
                blockData.clear();
                for (int i = 0; i < newBgData.size(); i++) {
                    RectF rect = new RectF();
                    rect.left = 0;
                    rect.top = mEndW;
                    rect.right = 0;
                    rect.bottom = mEndW;
                    blockData.add(rect);
                }
            }
            for (int i = 0; i < newBgData.size(); i++) {
                blockData.get(i).left = newBgData.get(i).left;
                blockData.get(i).right = newBgData.get(i).right;
                // Candidate position after falling BLOCKSPPED px this frame.
                float top = blockData.get(i).top + BLOCKSPPED;
                float blockFloat = top + BLOCKHEIGHT;
                // If the background column's top comes within DISTANCE of the candidate cap's
                // bottom, the cap is pushed to sit 18 px above the column. Example: column top
                // 166, cap top 300, speed 3 gives a candidate 303 to 313; 166 < 321, so the cap
                // moves to 148 to 158.
                if (newBgData.get(i).top < mEndW && newBgData.get(i).top < (blockFloat + DISTANCE)) {
                    blockData.get(i).top = (newBgData.get(i).top) - BLOCKHEIGHT - DISTANCE;
                    blockData.get(i).bottom = blockData.get(i).top + BLOCKHEIGHT;
                } else {
                    blockData.get(i).top = top;
                    blockData.get(i).bottom = blockFloat;
                }
                // A cap that reaches the baseline or passes the top edge is reset to zero height
                // on the baseline, so idle caps stay there.
                if (blockData.get(i).bottom >= mEndW || blockData.get(i).bottom <= 0) {
                    blockData.get(i).top = mEndW;
                    blockData.get(i).bottom = mEndW;
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // Runs inside onDraw, so caps move once per frame drawn.
            setDataInfo();

            for (int i = 0; i < blockData.size(); i++) {
                canvas.drawRoundRect(blockData.get(i), 5, 5, mTopPaint);
            }

            for (int i = 0; i < newBgData.size(); i++) {
                Rect rect = newBgData.get(i);
                int leftW = rect.left;
                int rightW = rect.right;
                int tempW = rect.top;
                // rH adds back one 8 px gap: a foreground column of 22n - 8 px yields exactly n
                // segments, and its background, 88 = 4 * 22 px taller, yields n + 4.
                int rH = rect.bottom - rect.top + ITEMDISTANCE;
                int baseSize = 22;
                int num = rH / baseSize;
                int distH = 14;
                mBgPaintValue.setShader(new LinearGradient(
                        rect.left,
                        rect.top,
                        rect.left,
                        rect.bottom,
                        new int[]{
                                Color.parseColor("#140026"),
                                Color.parseColor("#4A0F7F"),
                                Color.parseColor("#4A0F7F")},
                        new float[]{0.0f, 0.1f, 1},
                        Shader.TileMode.CLAMP));
                // Segments are drawn downward from the top at a 22 px pitch, each 14 px tall, so
                // the last one ends exactly on the rect's bottom.
                for (int j = 0; j < num; j++) {
                    int topCount = baseSize * j;
                    canvas.drawRect(leftW, topCount + tempW, rightW, topCount + distH + tempW, mBgPaintValue);
                }
            }

            // Drawn last: because the background top is exactly four pitches higher, these
            // segments land exactly over the background's lowest n segments.
            for (int i = 0; i < newData.size(); i++) {
                Rect rect = newData.get(i);
                int leftW = rect.left;
                int rightW = rect.right;
                int tempW = rect.top;
                int rH = rect.bottom - rect.top + ITEMDISTANCE;
                int baseSize = 22;
                int num = rH / baseSize;
                int distH = 14;
                // The gradient spans each column's own rect, so every column shows both colours
                // whatever its height.
                mPaint.setShader(new LinearGradient(
                        rect.left,
                        rect.top,
                        rect.left,
                        rect.bottom,
                        new int[]{Color.parseColor("#B053FF"), Color.parseColor("#00F6FF")},
                        new float[]{0.0f, 1.0f},
                        Shader.TileMode.CLAMP));
                for (int j = 0; j < num; j++) {
                    int topCount = baseSize * j;
                    canvas.drawRect(leftW, topCount + tempW, rightW, topCount + distH + tempW, mPaint);
                }
            }

        } catch (Exception e) {
        }
    }

}
