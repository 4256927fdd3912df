/*
 * Draws a two-thumb range selector on top of a SeekBar: two values, minSeekBarValue and
 * maxSeekBarValue, lie on a scale from minValue to maxValue that maps linearly onto the view's
 * width. init reads the thumb drawables and line color from attributes. onDraw places each thumb
 * at its mapped x and joins the two with a line. onTouchEvent picks on finger-down which thumb a
 * gesture moves, clamps it on each move so the lower value never passes the upper, and reports
 * both values to the listener when the gesture ends. The setters store values as given and request
 * a redraw.
 */
package com.zalnorel.mylibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.zalnorel.mylibrary.R;

import java.lang.ref.WeakReference;

public class RangeSeekBar extends SeekBar {
    private Paint paint;
    /**
     * Ends of the scale; every pixel position is computed as (value - minValue) / (maxValue -
     * minValue) times the width, so the scale needs maxValue above minValue.
     */
    private float maxValue;
    private float minValue;
    private float maxValueLine;
    private float minValueLine;
    /**
     * Current thumb positions in scale units, both starting at the scale ends so the full range is
     * selected at first.
     */
    private float maxSeekBarValue;
    private float minSeekBarValue;
    /**
     * Which thumb the current gesture owns; at most one is set on finger-down and both are cleared
     * on up or cancel, so a move with neither set changes no value.
     */
    private boolean isDraggingMin;
    private boolean isDraggingMax;

    private WeakHandler handler;

    private Drawable leftThumb;
    private Drawable rightThumb;
    private int thumbWidth;
    private int thumbHeight;
    /**
     * Pixel inset taken off each side of a thumb's intrinsic width when its bounds are set, so the
     * drawn thumb is narrower than the hit area used in onTouchEvent.
     */
    private int padding;
    private int sw;
    private int color;
    private WeakReference<Context> mContext;
    private OnProgressChangeListener listener;

    public RangeSeekBar(Context context) {
        super(context);
        init(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 在构造函数中调用初始化方法
        init(context, attrs);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 在构造函数中调用初始化方法
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = new WeakReference<>(context);
        // When an attribute is absent from the set, the matching thumb stays null and is neither
        // drawn nor touchable, and the line color falls back to gray.
        TypedArray a = mContext.get().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.RangeSeekBar,
                0, 0
        );
        sw = mContext.get().getResources().getDimensionPixelSize(R.dimen.sw_2dp);
        try {
            // 加载自定义属性值
            leftThumb = a.getDrawable(R.styleable.RangeSeekBar_leftThumbDrawable);
            rightThumb = a.getDrawable(R.styleable.RangeSeekBar_rightThumbDrawable);
            padding = mContext.get().getResources().getDimensionPixelSize(R.dimen.sw_4dp);
            color = a.getColor(R.styleable.RangeSeekBar_progressColor, Color.GRAY);
        } finally {
            // 一旦获取了属性值，就无需保留 TypedArray
            a.recycle();
        }
        // This one paint draws the line between the thumbs, with the attribute color and the sw
        // pixel size as stroke width.
        paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(sw);
        minValue = 0;
        maxValue = 100;
        minSeekBarValue = 0;
        maxSeekBarValue = 100;
        isDraggingMin = false;
        isDraggingMax = false;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Maps each value to an x pixel, e.g. a 0..100 scale on a 400-pixel view puts a value of
        // 25 at x = 100.
        float minX = (float) (minSeekBarValue - minValue) / (maxValue - minValue) * width;
        float maxX = (float) (maxSeekBarValue - minValue) / (maxValue - minValue) * width;
        // 自定义拖动按钮
        if (leftThumb != null) {
            // Centers the thumb on its x, narrowed by padding on both sides, and spans the middle
            // half of the height less sw at top and bottom; e.g. a 40-pixel thumb at x = 100 with
            // padding 8 and height 80 gets left 88, right 112, top 20 + sw, bottom 60 - sw.
            leftThumb.setBounds((int) minX - leftThumb.getIntrinsicWidth() / 2 + padding,
                    height / 4 + sw,
                    (int) minX + leftThumb.getIntrinsicWidth() / 2 - padding,
                    height - height / 4 - sw);
        }
        if (rightThumb != null) {
            rightThumb.setBounds((int) maxX - rightThumb.getIntrinsicWidth() / 2 + padding,
                    height / 4 + sw,
                    (int) maxX + rightThumb.getIntrinsicWidth() / 2 - padding,
                    height - height / 4 - sw);
        }
        // 绘制两个滑动按钮之间的横线
        canvas.drawLine(minX, height / 2, maxX, height / 2, paint);

        if (leftThumb != null) {
            leftThumb.draw(canvas);
        }
        if (rightThumb != null) {
            rightThumb.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        int width = getWidth();
        // Inverse of the onDraw mapping: x = 100 on a 400-pixel view over 0..100 gives 25; touches
        // past the view's edges give values outside the scale, which the clamps below pull back
        // in.
        float value = (x / width) * (maxValue - minValue) + minValue;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 检查是否可以拖动左滑动按钮
                if (leftThumb != null && Math.abs(x - ((minSeekBarValue - minValue) / (maxValue - minValue)) * width) < leftThumb.getIntrinsicWidth()) {
                    isDraggingMin = true;
                    // The grabbed thumb jumps to the touch point, clamped between minValue and the
                    // upper thumb; e.g. with the upper thumb at 60, a touch reading 75 sets 60.
                    minSeekBarValue = Math.max(minValue, Math.min(maxSeekBarValue, value));
                } else if (rightThumb != null && Math.abs(x - ((maxSeekBarValue - minValue) / (maxValue - minValue)) * width) < rightThumb.getIntrinsicWidth()) {
                    // 检查是否可以拖动右滑动按钮
                    isDraggingMax = true;
                    // Clamped from the lower thumb up to maxValue, so the two thumbs never cross.
                    maxSeekBarValue = Math.max(minSeekBarValue, Math.min(maxValue, value));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // 处理滑动按钮拖动
                if (isDraggingMin) {
                    minSeekBarValue = Math.max(minValue, Math.min(maxSeekBarValue, value));
                } else if (isDraggingMax) {
                    maxSeekBarValue = Math.max(minSeekBarValue, Math.min(maxValue, value));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 释放滑动按钮
                isDraggingMin = false;
                isDraggingMax = false;
                // The listener fires only once the gesture ends, never during a drag.
                if(listener != null){
                    listener.onChange(minSeekBarValue,maxSeekBarValue);
                }
                break;
        }
        // Returning true consumes every event, so this view keeps receiving the move and up events
        // of a gesture even when the down event hit neither thumb.
        return true;
    }


    public float getMinValue() {
        return minValue;
    }

    /**
     * None of these setters clamp; callers keep minValue ≤ minSeekBarValue ≤ maxSeekBarValue ≤
     * maxValue themselves, since onDraw maps whatever is stored.
     */
    public void setMinValue(float minValue) {
        this.minValue = minValue;
        invalidate(); // 重新绘制 SeekBar
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate(); // 重新绘制 SeekBar
    }

    public float getMinSeekBarValue() {
        return minSeekBarValue;
    }

    public void setMinSeekBarValue(float minSeekBarValue) {
        this.minSeekBarValue = minSeekBarValue;
        invalidate(); // 重新绘制 SeekBar
    }

    public float getMaxSeekBarValue() {
        return maxSeekBarValue;
    }

    public void setMaxSeekBarValue(float maxSeekBarValue) {
        this.maxSeekBarValue = maxSeekBarValue;
        invalidate(); // 重新绘制 SeekBar
    }

    /**
     * Messages are handled on the thread of the looper passed in, and invalidate() here acts on
     * the enclosing RangeSeekBar; once the weakly held object has been collected, messages are
     * ignored.
     */
    public class WeakHandler<T> extends Handler {
        private final WeakReference<T> weakReference;

        public WeakHandler(Looper looper, T weakReference) {
            super(looper);
            this.weakReference = new WeakReference<T>(weakReference);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference.get() != null) {
                invalidate();
            }
        }
    }


    public interface OnProgressChangeListener {
        /**
         * Receives the lower thumb value, then the upper one, both in scale units.
         */
        void onChange(float min,float max);
    }

    /**
     * Only one listener is kept; a later call replaces it and null stops notifications.
     */
    public void setListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public float getMinValueLine() {
        return minValueLine;
    }

    public void setMinValueLine(float minValueLine) {
        this.minValueLine = minValueLine;
    }

    public float getMaxValueLine() {
        return maxValueLine;
    }

    public void setMaxValueLine(float maxValueLine) {
        this.maxValueLine = maxValueLine;
    }
}
