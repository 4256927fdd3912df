package com.zalnorel.mylibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The editable target curve of the room correction: points of frequency (20 Hz to 20 kHz, log
 * scale) against gain (-20 to +20 dB). Tapping near a point selects it, tapping elsewhere adds a
 * point there and selects it, dragging moves the selected point.
 */
public class LineChartView extends View {
    public static final float MIN_HZ = 20f;
    public static final float MAX_HZ = 20000f;
    public static final float MIN_GAIN = -20f;
    public static final float MAX_GAIN = 20f;

    private final List<DataPoint> mPoints = new ArrayList<>();
    private DataPoint mSelected;
    private OnPointSelectListener mListener;

    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mTouchSlop;
    private final float mPointRadius;
    private boolean mDragging;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mTouchSlop = 16 * density;
        mPointRadius = 5 * density;
        mGridPaint.setColor(0x33FFFFFF);
        mGridPaint.setStrokeWidth(density);
        mLinePaint.setColor(0xFF2FA8FF);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * density);
        mTextPaint.setColor(0x99FFFFFF);
        mTextPaint.setTextSize(10 * density);
    }

    public void setPointSelectListener(OnPointSelectListener listener) {
        mListener = listener;
    }

    public void setDataPoints(List<DataPoint> points) {
        mPoints.clear();
        if (points != null) {
            mPoints.addAll(points);
        }
        sort();
        boolean cleared = mSelected != null;
        mSelected = null;
        invalidate();
        if (cleared && mListener != null) {
            mListener.select(null);
        }
    }

    /**
     * The points in frequency order.
     */
    public List<DataPoint> getDataSource() {
        return new ArrayList<>(mPoints);
    }

    public void deleteSelectedPoint() {
        if (mSelected == null) {
            return;
        }
        DataPoint removed = mSelected;
        mPoints.remove(removed);
        mSelected = null;
        invalidate();
        if (mListener != null) {
            mListener.delete(removed);
            mListener.select(null);
        }
    }

    public void editSelectedPoint(float hz, float gain) {
        if (mSelected == null) {
            return;
        }
        mSelected.x = clamp(hz, MIN_HZ, MAX_HZ);
        mSelected.y = clamp(gain, MIN_GAIN, MAX_GAIN);
        sort();
        invalidate();
        if (mListener != null) {
            mListener.edit(mSelected);
        }
    }

    private void sort() {
        Collections.sort(mPoints, new Comparator<DataPoint>() {
            @Override
            public int compare(DataPoint a, DataPoint b) {
                return Float.compare(a.x, b.x);
            }
        });
    }

    private float left() {
        return getPaddingLeft() + mPointRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - mPointRadius;
    }

    private float top() {
        return getPaddingTop() + mPointRadius;
    }

    private float bottom() {
        return getHeight() - getPaddingBottom() - mPointRadius;
    }

    private float hzToX(float hz) {
        double ratio = Math.log10(hz / MIN_HZ) / Math.log10(MAX_HZ / MIN_HZ);
        return (float) (left() + ratio * (right() - left()));
    }

    private float xToHz(float x) {
        double ratio = (x - left()) / (right() - left());
        return (float) (MIN_HZ * Math.pow(MAX_HZ / MIN_HZ, clamp((float) ratio, 0f, 1f)));
    }

    private float gainToY(float gain) {
        return bottom() - (gain - MIN_GAIN) / (MAX_GAIN - MIN_GAIN) * (bottom() - top());
    }

    private float yToGain(float y) {
        return clamp(MIN_GAIN + (bottom() - y) / (bottom() - top()) * (MAX_GAIN - MIN_GAIN), MIN_GAIN, MAX_GAIN);
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Decade lines and the 0 dB line.
        for (float hz = 100; hz < MAX_HZ; hz *= 10) {
            float x = hzToX(hz);
            canvas.drawLine(x, top(), x, bottom(), mGridPaint);
            canvas.drawText(hz >= 1000 ? (int) (hz / 1000) + "k" : String.valueOf((int) hz), x + 2, bottom(), mTextPaint);
        }
        float zero = gainToY(0);
        canvas.drawLine(left(), zero, right(), zero, mGridPaint);

        if (mPoints.isEmpty()) {
            return;
        }
        mPath.reset();
        mPath.moveTo(left(), gainToY(mPoints.get(0).y));
        for (DataPoint p : mPoints) {
            mPath.lineTo(hzToX(p.x), gainToY(p.y));
        }
        mPath.lineTo(right(), gainToY(mPoints.get(mPoints.size() - 1).y));
        canvas.drawPath(mPath, mLinePaint);
        for (DataPoint p : mPoints) {
            mPointPaint.setColor(p == mSelected ? Color.WHITE : 0xFF2FA8FF);
            canvas.drawCircle(hzToX(p.x), gainToY(p.y), p == mSelected ? mPointRadius * 1.4f : mPointRadius, mPointPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                DataPoint hit = findNear(x, y);
                if (hit == null) {
                    hit = new DataPoint(Math.round(xToHz(x)), Math.round(yToGain(y) * 10) / 10f);
                    mPoints.add(hit);
                    sort();
                }
                mSelected = hit;
                mDragging = false;
                invalidate();
                if (mListener != null) {
                    mListener.select(mSelected);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mSelected != null) {
                    mDragging = true;
                    mSelected.x = Math.round(xToHz(x));
                    mSelected.y = Math.round(yToGain(y) * 10) / 10f;
                    sort();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (mDragging && mSelected != null && mListener != null) {
                    mListener.edit(mSelected);
                }
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private DataPoint findNear(float x, float y) {
        DataPoint best = null;
        float bestDistance = mTouchSlop;
        for (DataPoint p : mPoints) {
            float d = (float) Math.hypot(hzToX(p.x) - x, gainToY(p.y) - y);
            if (d <= bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }

    /**
     * A point of the curve: x the frequency in Hz, y the gain in dB. toString gives the
     * "frequency gain" line of the target file, e.g. "1000 3.5".
     */
    public static class DataPoint {
        public float x;
        public float y;

        public DataPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }


        @Override
        public String toString() {
            return Math.round(x) + " " + String.format(Locale.US, "%.1f", y);
        }
    }

    public interface OnPointSelectListener {
        /**
         * A point was selected (tapped or added); null when the selection is cleared.
         */
        void select(DataPoint dataPoint);

        void edit(DataPoint dataPoint);

        void delete(DataPoint dataPoint);
    }
}
