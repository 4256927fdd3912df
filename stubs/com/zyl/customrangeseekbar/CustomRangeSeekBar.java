/* Stand-in for CustomRangeSeekBar (com.zyl.customrangeseekbar, a source-only library), not served
 * by any registry here: a plain two-thumb range View. It keeps the absolute range (layout
 * attributes app:absoluteMinValue / app:absoluteMaxValue from stubs-res/values/
 * attrs_customrangeseekbar.xml, looked up by name at run time; default 0..100), the two selected
 * values and the ThumbListener, draws a track with the selected span and two thumbs, and lets a
 * touch on a thumb drag it (the thumbs never cross), calling the listener on press, move and
 * release. */
package com.zyl.customrangeseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CustomRangeSeekBar extends View {
    public interface ThumbListener {
        void onClickMinThumb(Number minValue, Number maxValue);

        void onClickMaxThumb();

        void onUpMinThumb(Number minValue, Number maxValue);

        void onUpMaxThumb();

        void onMinMove(Number minValue, Number maxValue);

        void onMaxMove(Number minValue, Number maxValue);
    }

    private double absoluteMinValue = 0d;
    private double absoluteMaxValue = 100d;
    private double selectedMinValue;
    private double selectedMaxValue;
    private ThumbListener thumbListener;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /** 0: no thumb pressed, 1: min thumb, 2: max thumb. */
    private int pressedThumb;

    public CustomRangeSeekBar(Context context) {
        this(context, null);
    }

    public CustomRangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        if (attrs != null) {
            int minId = context.getResources().getIdentifier("absoluteMinValue", "attr", context.getPackageName());
            int maxId = context.getResources().getIdentifier("absoluteMaxValue", "attr", context.getPackageName());
            if (minId != 0 && maxId != 0) {
                // obtainStyledAttributes wants the attribute ids in ascending order.
                boolean minFirst = minId < maxId;
                int[] ids = minFirst ? new int[]{minId, maxId} : new int[]{maxId, minId};
                TypedArray a = context.obtainStyledAttributes(attrs, ids, defStyleAttr, 0);
                double min = a.getFloat(minFirst ? 0 : 1, (float) absoluteMinValue);
                double max = a.getFloat(minFirst ? 1 : 0, (float) absoluteMaxValue);
                a.recycle();
                if (max > min) {
                    absoluteMinValue = min;
                    absoluteMaxValue = max;
                }
            }
        }
        selectedMinValue = absoluteMinValue;
        selectedMaxValue = absoluteMaxValue;
        trackPaint.setColor(0xFFD7D7D7);
        trackPaint.setStrokeWidth(3 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint.setColor(0xFF33B5E5);
        rangePaint.setStrokeWidth(3 * density);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(0xFF33B5E5);
    }

    public double getSelectedAbsoluteMinValue() {
        return selectedMinValue;
    }

    public double getSelectedAbsoluteMaxValue() {
        return selectedMaxValue;
    }

    /** Clamped into the absolute range and to at most the selected max value. */
    public void setSelectedAbsoluteMinValue(double value) {
        selectedMinValue = Math.max(absoluteMinValue, Math.min(value, selectedMaxValue));
        invalidate();
    }

    /** Clamped into the absolute range and to at least the selected min value. */
    public void setSelectedAbsoluteMaxValue(double value) {
        selectedMaxValue = Math.min(absoluteMaxValue, Math.max(value, selectedMinValue));
        invalidate();
    }

    public void setThumbListener(ThumbListener thumbListener) {
        this.thumbListener = thumbListener;
    }

    private float thumbRadius() {
        return 10 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float xOf(double value) {
        double fraction = (value - absoluteMinValue) / (absoluteMaxValue - absoluteMinValue);
        return (float) (trackLeft() + fraction * (trackRight() - trackLeft()));
    }

    private double valueAt(float x) {
        float width = trackRight() - trackLeft();
        double fraction = width <= 0 ? 0 : (x - trackLeft()) / width;
        fraction = Math.max(0d, Math.min(1d, fraction));
        return absoluteMinValue + fraction * (absoluteMaxValue - absoluteMinValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (2 * thumbRadius() + 4 * density) + getPaddingTop() + getPaddingBottom();
        int w = (int) (120 * density) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(trackLeft(), cy, trackRight(), cy, trackPaint);
        float minX = xOf(selectedMinValue);
        float maxX = xOf(selectedMaxValue);
        canvas.drawLine(minX, cy, maxX, cy, rangePaint);
        canvas.drawCircle(minX, cy, thumbRadius() * (pressedThumb == 1 ? 1.2f : 1f), thumbPaint);
        canvas.drawCircle(maxX, cy, thumbRadius() * (pressedThumb == 2 ? 1.2f : 1f), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                float dMin = Math.abs(x - xOf(selectedMinValue));
                float dMax = Math.abs(x - xOf(selectedMaxValue));
                if (Math.min(dMin, dMax) > 2 * thumbRadius()) {
                    return false;
                }
                // Thumbs on top of each other: a touch left of them takes the min thumb.
                pressedThumb = (dMin < dMax || (dMin == dMax && x < xOf(selectedMinValue))) ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                if (thumbListener != null) {
                    if (pressedThumb == 1) {
                        thumbListener.onClickMinThumb(selectedMinValue, selectedMaxValue);
                    } else {
                        thumbListener.onClickMaxThumb();
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != 0) {
                    double value = valueAt(event.getX());
                    if (pressedThumb == 1) {
                        selectedMinValue = Math.min(value, selectedMaxValue);
                    } else {
                        selectedMaxValue = Math.max(value, selectedMinValue);
                    }
                    invalidate();
                    if (thumbListener != null) {
                        if (pressedThumb == 1) {
                            thumbListener.onMinMove(selectedMinValue, selectedMaxValue);
                        } else {
                            thumbListener.onMaxMove(selectedMinValue, selectedMaxValue);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != 0) {
                    int released = pressedThumb;
                    pressedThumb = 0;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    invalidate();
                    if (thumbListener != null) {
                        if (released == 1) {
                            thumbListener.onUpMinThumb(selectedMinValue, selectedMaxValue);
                        } else {
                            thumbListener.onUpMaxThumb();
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
