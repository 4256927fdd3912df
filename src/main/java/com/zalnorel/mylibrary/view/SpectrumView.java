package com.zalnorel.mylibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling level meter: each addSpectrum appends a bar (level 0 to 100, in the given colour
 * resource) at the right end; older bars move left and drop off once the view is full.
 */
public class SpectrumView extends View {
    private static final int MAX_LEVEL = 100;

    private final List<int[]> mBars = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mBarWidth;
    private final float mGap;

    public SpectrumView(Context context) {
        this(context, null);
    }

    public SpectrumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpectrumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mBarWidth = 3 * density;
        mGap = 2 * density;
    }

    /**
     * @param level    0 to 100 (clamped)
     * @param colorRes colour resource of the bar
     */
    public void addSpectrum(int level, int colorRes) {
        int color;
        try {
            color = ContextCompat.getColor(getContext(), colorRes);
        } catch (Exception e) {
            color = 0xFFFFFFFF;
        }
        synchronized (mBars) {
            mBars.add(new int[]{Math.max(0, Math.min(MAX_LEVEL, level)), color});
            int capacity = capacity();
            while (capacity > 0 && mBars.size() > capacity) {
                mBars.remove(0);
            }
        }
        postInvalidate();
    }

    public void clear() {
        synchronized (mBars) {
            mBars.clear();
        }
        postInvalidate();
    }

    private int capacity() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        return width <= 0 ? 0 : (int) (width / (mBarWidth + mGap));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            return;
        }
        float centerY = getPaddingTop() + height / 2f;
        synchronized (mBars) {
            float right = getWidth() - getPaddingRight();
            for (int i = mBars.size() - 1; i >= 0; i--) {
                int[] bar = mBars.get(i);
                float half = Math.max(mBarWidth / 2f, height / 2f * bar[0] / MAX_LEVEL);
                float left = right - mBarWidth;
                if (left < getPaddingLeft()) {
                    break;
                }
                mPaint.setColor(bar[1]);
                mRect.set(left, centerY - half, right, centerY + half);
                canvas.drawRoundRect(mRect, mBarWidth / 2f, mBarWidth / 2f, mPaint);
                right = left - mGap;
            }
        }
    }
}
