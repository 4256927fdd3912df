/* Stand-in for RangeSeekBar 3.x (com.jaygoo.widget), not served by any registry here: a plain
 * two-thumb range View. It keeps the range (setRange), the two values (setProgress) and the
 * listener, draws a track with the chosen span highlighted and two round thumbs, and lets a drag
 * move the nearer thumb (the thumbs never cross), calling onStartTrackingTouch, onRangeChanged
 * (isFromUser true) and onStopTrackingTouch. setRange and setProgress report with isFromUser
 * false. */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private float minProgress = 0f;
    private float maxProgress = 100f;
    private final SeekBar leftSeekBar = new SeekBar(0f);
    private final SeekBar rightSeekBar = new SeekBar(100f);
    private OnRangeChangedListener listener;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /** The thumb being dragged: null when none. */
    private SeekBar dragging;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(0xFFD7D7D7);
        trackPaint.setStrokeWidth(2 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint.setColor(0xFF4BD962);
        rangePaint.setStrokeWidth(2 * density);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(0xFFFFFFFF);
        thumbStrokePaint.setStyle(Paint.Style.STROKE);
        thumbStrokePaint.setStrokeWidth(density);
        thumbStrokePaint.setColor(0xFFB0B0B0);
    }

    public void setRange(float min, float max) {
        if (max <= min) {
            throw new IllegalArgumentException("setRange() max must be greater than min ! #max:" + max + " #min:" + min);
        }
        minProgress = min;
        maxProgress = max;
        setProgress(leftSeekBar.progress, rightSeekBar.progress);
    }

    public void setProgress(float leftValue, float rightValue) {
        float left = clamp(Math.min(leftValue, rightValue));
        float right = clamp(Math.max(leftValue, rightValue));
        leftSeekBar.progress = left;
        rightSeekBar.progress = right;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left, right, false);
        }
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    private float clamp(float value) {
        return Math.max(minProgress, Math.min(maxProgress, value));
    }

    private float thumbRadius() {
        return 10 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius() + density;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius() - density;
    }

    private float xOf(float value) {
        float span = maxProgress - minProgress;
        float fraction = span <= 0 ? 0 : (value - minProgress) / span;
        return trackLeft() + fraction * (trackRight() - trackLeft());
    }

    private float valueAt(float x) {
        float width = trackRight() - trackLeft();
        float fraction = width <= 0 ? 0 : (x - trackLeft()) / width;
        return clamp(minProgress + fraction * (maxProgress - minProgress));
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
        float lx = xOf(leftSeekBar.progress);
        float rx = xOf(rightSeekBar.progress);
        canvas.drawLine(lx, cy, rx, cy, rangePaint);
        for (float x : new float[]{lx, rx}) {
            canvas.drawCircle(x, cy, thumbRadius(), thumbPaint);
            canvas.drawCircle(x, cy, thumbRadius(), thumbStrokePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                float dl = Math.abs(x - xOf(leftSeekBar.progress));
                float dr = Math.abs(x - xOf(rightSeekBar.progress));
                if (Math.min(dl, dr) > 2 * thumbRadius()) {
                    return false;
                }
                // Equal distances (thumbs on top of each other): the side of the touch decides.
                if (dl < dr || (dl == dr && x < xOf(leftSeekBar.progress))) {
                    dragging = leftSeekBar;
                } else {
                    dragging = rightSeekBar;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, dragging == leftSeekBar);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragging != null) {
                    float value = valueAt(event.getX());
                    if (dragging == leftSeekBar) {
                        leftSeekBar.progress = Math.min(value, rightSeekBar.progress);
                    } else {
                        rightSeekBar.progress = Math.max(value, leftSeekBar.progress);
                    }
                    invalidate();
                    if (listener != null) {
                        listener.onRangeChanged(this, leftSeekBar.progress, rightSeekBar.progress, true);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != null) {
                    boolean isLeft = dragging == leftSeekBar;
                    dragging = null;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, isLeft);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
