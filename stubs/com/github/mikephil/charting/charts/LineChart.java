/* Stand-in for MPAndroidChart v3.1.0-alpha (com.github.mikephil.charting), not served by any registry here:
 * a View that keeps the line data, axes, legend and description it is given and draws them on a
 * Canvas. The x axis always shows its whole range; each y axis shows its whole range, or a window of
 * setVisibleYRangeMaximum() that moveViewTo() and vertical dragging move. Pinch zoom and tap
 * highlighting are not drawn: their switches are only kept. */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChart extends View implements LineDataProvider {
    /** Least distance (dp) kept between the content and each edge of the view. */
    private static final float MIN_OFFSET = 15f;
    /** Values are drawn only while the data holds fewer entries than this. */
    private static final int MAX_VISIBLE_VALUE_COUNT = 100;

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private String mNoDataText = "No chart data available.";

    private boolean mDragXEnabled = true;
    private boolean mDragYEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mHighlightPerTapEnabled = true;
    private boolean mAutoScaleMinMaxEnabled = false;
    private boolean mKeepPositionOnRotation = false;

    private float mExtraLeftOffset;
    private float mExtraTopOffset;
    private float mExtraRightOffset;
    private float mExtraBottomOffset;

    /** Per y axis (index 0 left, 1 right): largest span shown at once, and the centre of that window. */
    private final float[] mVisibleYRangeMax = {Float.MAX_VALUE, Float.MAX_VALUE};
    private final float[] mViewCenterY = new float[2];
    private final boolean[] mViewCenterYSet = new boolean[2];
    /** The window each y axis showed at the last draw: {low, high}. */
    private final float[][] mShownY = new float[2][2];

    private float mPhaseX = 1f;
    private float mPhaseY = 1f;
    private ValueAnimator mAnimatorX;
    private ValueAnimator mAnimatorY;

    private float mLastTouchY;
    private boolean mDragging;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mFillPaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mGridPaint.setStyle(Paint.Style.STROKE);
    }

    // ---- data ----

    /** Keeps the data; the ranges are taken from it at every draw. Call invalidate() to redraw. */
    public void setData(LineData data) {
        mData = data;
    }

    public LineData getData() {
        return mData;
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    /**
     * Tells the chart its data changed. Ranges and offsets are worked out anew at every draw, so
     * nothing is cached here; invalidate() redraws.
     */
    public void notifyDataSetChanged() {
    }

    /** Drops the data and redraws, showing the no-data text. */
    public void clear() {
        mData = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    // ---- components ----

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    @Override
    public YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    @Override
    public float getYChartMin() {
        return mAxisLeft.getAxisMinimum();
    }

    @Override
    public float getYChartMax() {
        return mAxisLeft.getAxisMaximum();
    }

    // ---- switches ----

    public boolean isHighlightPerTapEnabled() {
        return mHighlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    /** Pinch zoom switch for both directions (kept only: this stand-in does not zoom). */
    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    /** Dragging in both directions. Only vertical dragging has an effect, and only when a y window is set. */
    public void setDragEnabled(boolean enabled) {
        mDragXEnabled = enabled;
        mDragYEnabled = enabled;
    }

    public void setDragXEnabled(boolean enabled) {
        mDragXEnabled = enabled;
    }

    public boolean isDragXEnabled() {
        return mDragXEnabled;
    }

    public void setDragYEnabled(boolean enabled) {
        mDragYEnabled = enabled;
    }

    public boolean isDragYEnabled() {
        return mDragYEnabled;
    }

    /**
     * Kept only: the x axis always shows its whole range here, so the y range already follows all
     * the data in view.
     */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    public boolean isAutoScaleMinMaxEnabled() {
        return mAutoScaleMinMaxEnabled;
    }

    /** Kept only: the y window is held in axis values, so it survives a size change anyway. */
    public void setKeepPositionOnRotation(boolean keep) {
        mKeepPositionOnRotation = keep;
    }

    public boolean isKeepPositionOnRotation() {
        return mKeepPositionOnRotation;
    }

    /** Extra room (dp, may be negative) added to the room worked out for labels on each side. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = left;
        mExtraTopOffset = top;
        mExtraRightOffset = right;
        mExtraBottomOffset = bottom;
    }

    // ---- viewport ----

    /** At most maxYRange of the axis is shown at once; moveViewTo and dragging pick which part. */
    public void setVisibleYRangeMaximum(float maxYRange, YAxis.AxisDependency axis) {
        mVisibleYRangeMax[axisIndex(axis)] = maxYRange;
    }

    /**
     * Centres the y window of the given axis on yValue. xValue would become the left edge, but the
     * x axis always shows its whole range here, so it has no effect.
     */
    public void moveViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        int i = axisIndex(axis);
        mViewCenterY[i] = yValue;
        mViewCenterYSet[i] = true;
        postInvalidate();
    }

    private static int axisIndex(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? 1 : 0;
    }

    // ---- animation ----

    /** Reveals the lines from left to right over durationMillis. */
    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        if (mAnimatorX != null) {
            mAnimatorX.cancel();
        }
        mAnimatorX = phaseAnimator(durationMillis, easing, true);
        mAnimatorX.start();
    }

    /** Grows the y values from 0 to their value over durationMillis. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        if (mAnimatorY != null) {
            mAnimatorY.cancel();
        }
        mAnimatorY = phaseAnimator(durationMillis, easing, false);
        mAnimatorY.start();
    }

    private ValueAnimator phaseAnimator(int durationMillis, Easing.EasingFunction easing, final boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        if (easing != null) {
            animator.setInterpolator(easing);
        }
        if (x) {
            mPhaseX = 0f;
        } else {
            mPhaseY = 0f;
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                if (x) {
                    mPhaseX = value;
                } else {
                    mPhaseY = value;
                }
                postInvalidate();
            }
        });
        return animator;
    }

    // ---- touch: vertical drag of a y window ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !mDragYEnabled || !canDragY()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchY = event.getY();
                mDragging = true;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    float dy = event.getY() - mLastTouchY;
                    mLastTouchY = event.getY();
                    float height = mViewPortHandler.contentHeight();
                    if (height > 0) {
                        for (int i = 0; i < 2; i++) {
                            float span = mShownY[i][1] - mShownY[i][0];
                            // Dragging down brings higher values into view.
                            mViewCenterY[i] = (mShownY[i][0] + mShownY[i][1]) / 2f + dy / height * span;
                            mViewCenterYSet[i] = true;
                        }
                        invalidate();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    private boolean canDragY() {
        for (int i = 0; i < 2; i++) {
            YAxis axis = i == 0 ? mAxisLeft : mAxisRight;
            if (mVisibleYRangeMax[i] < axis.getAxisMaximum() - axis.getAxisMinimum()) {
                return true;
            }
        }
        return false;
    }

    // ---- drawing ----

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private boolean hasEntries() {
        if (mData == null) {
            return false;
        }
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        if (!hasEntries()) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                mTextPaint.setColor(Color.rgb(247, 189, 51));
                mTextPaint.setTextSize(dp(12f));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }

        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        // Every data set is plotted against the left axis; the right axis shows the same data range.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        computeShownY(0, mAxisLeft);
        computeShownY(1, mAxisRight);
        computeOffsets();

        RectF content = mViewPortHandler.getContentRect();
        float[] xEntries = mXAxis.computeEntries(mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum());
        YAxis labelAxis = mAxisLeft.isEnabled() || !mAxisRight.isEnabled() ? mAxisLeft : mAxisRight;
        int labelIndex = labelAxis == mAxisLeft ? 0 : 1;
        float[] yEntriesLeft = mAxisLeft.computeEntries(mShownY[0][0], mShownY[0][1]);
        float[] yEntriesRight = mAxisRight.computeEntries(mShownY[1][0], mShownY[1][1]);

        drawAxisLines(canvas, content);
        drawGrid(canvas, content, xEntries, labelIndex == 0 ? yEntriesLeft : yEntriesRight, labelAxis, labelIndex);
        drawLimitLines(canvas, content, true);

        canvas.save();
        canvas.clipRect(content);
        List<ILineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            drawDataSet(canvas, content, sets.get(i));
        }
        canvas.restore();
        if (mData.getEntryCount() < MAX_VISIBLE_VALUE_COUNT) {
            for (int i = 0; i < sets.size(); i++) {
                drawValues(canvas, content, sets.get(i), i);
            }
        }

        drawLimitLines(canvas, content, false);
        drawXLabels(canvas, content, xEntries);
        drawYLabels(canvas, content, mAxisLeft, yEntriesLeft, 0);
        drawYLabels(canvas, content, mAxisRight, yEntriesRight, 1);
        drawDescription(canvas);
        drawLegend(canvas);
    }

    /** Picks the part of the axis range shown: all of it, or a window of the visible range maximum. */
    private void computeShownY(int i, YAxis axis) {
        float min = axis.getAxisMinimum();
        float max = axis.getAxisMaximum();
        float span = max - min;
        float visible = Math.min(span, mVisibleYRangeMax[i]);
        if (visible <= 0 || visible >= span) {
            mShownY[i][0] = min;
            mShownY[i][1] = max;
            return;
        }
        // Without a centre set, the window starts at the top of the range.
        float center = mViewCenterYSet[i] ? mViewCenterY[i] : max - visible / 2f;
        center = Math.max(min + visible / 2f, Math.min(max - visible / 2f, center));
        mViewCenterY[i] = center;
        mShownY[i][0] = center - visible / 2f;
        mShownY[i][1] = center + visible / 2f;
    }

    private void computeOffsets() {
        float left = 0f;
        float right = 0f;
        float top = 0f;
        float bottom = 0f;
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            left += requiredWidth(mAxisLeft, 0);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            right += requiredWidth(mAxisRight, 1);
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            float height = textHeight(mTextPaint) + dp(mXAxis.getYOffset());
            XAxis.XAxisPosition position = mXAxis.getPosition();
            if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom += height;
            }
            if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) {
                top += height;
            }
        }
        if (mLegend.isEnabled() && hasLegendEntries()) {
            mTextPaint.setTextSize(dp(mLegend.getTextSize()));
            bottom += Math.max(textHeight(mTextPaint), dp(mLegend.getFormSize())) + dp(mLegend.getYOffset()) * 2f;
        }
        left += dp(mExtraLeftOffset);
        top += dp(mExtraTopOffset);
        right += dp(mExtraRightOffset);
        bottom += dp(mExtraBottomOffset);
        float min = dp(MIN_OFFSET);
        mViewPortHandler.restrainViewPort(Math.max(min, left), Math.max(min, top),
                Math.max(min, right), Math.max(min, bottom));
    }

    /** Width of a y axis label column: the widest label plus padding, kept within min/max width. */
    private float requiredWidth(YAxis axis, int i) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float widest = 0f;
        for (float value : axis.computeEntries(mShownY[i][0], mShownY[i][1])) {
            widest = Math.max(widest, mTextPaint.measureText(axis.getFormattedLabel(value)));
        }
        float width = widest + dp(axis.getXOffset()) * 2f;
        float maxWidth = axis.getMaxWidth();
        if (maxWidth > 0 && !Float.isInfinite(maxWidth)) {
            width = Math.min(width, dp(maxWidth));
        }
        return Math.max(dp(axis.getMinWidth()), width);
    }

    private static float textHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    private float toPixelX(float x, RectF content) {
        float min = mXAxis.getAxisMinimum();
        float span = mXAxis.getAxisMaximum() - min;
        return content.left + (x - min) / span * content.width();
    }

    private float toPixelY(float y, int axis, RectF content) {
        float low = mShownY[axis][0];
        float span = mShownY[axis][1] - low;
        return content.bottom - (y - low) / span * content.height();
    }

    private void drawAxisLines(Canvas canvas, RectF content) {
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mGridPaint.setPathEffect(null);
            mGridPaint.setColor(mXAxis.getAxisLineColor());
            mGridPaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
            XAxis.XAxisPosition position = mXAxis.getPosition();
            if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.TOP_INSIDE
                    || position == XAxis.XAxisPosition.BOTH_SIDED) {
                canvas.drawLine(content.left, content.top, content.right, content.top, mGridPaint);
            }
            if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTTOM_INSIDE
                    || position == XAxis.XAxisPosition.BOTH_SIDED) {
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, mGridPaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mGridPaint.setColor(mAxisLeft.getAxisLineColor());
            mGridPaint.setStrokeWidth(dp(mAxisLeft.getAxisLineWidth()));
            canvas.drawLine(content.left, content.top, content.left, content.bottom, mGridPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mGridPaint.setColor(mAxisRight.getAxisLineColor());
            mGridPaint.setStrokeWidth(dp(mAxisRight.getAxisLineWidth()));
            canvas.drawLine(content.right, content.top, content.right, content.bottom, mGridPaint);
        }
    }

    private void drawGrid(Canvas canvas, RectF content, float[] xEntries, float[] yEntries, YAxis yAxis, int yIndex) {
        mGridPaint.setPathEffect(null);
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mGridPaint.setColor(mXAxis.getGridColor());
            mGridPaint.setStrokeWidth(dp(mXAxis.getGridLineWidth()));
            for (float value : xEntries) {
                float x = toPixelX(value, content);
                canvas.drawLine(x, content.top, x, content.bottom, mGridPaint);
            }
        }
        if (yAxis.isEnabled() && yAxis.isDrawGridLinesEnabled()) {
            mGridPaint.setColor(yAxis.getGridColor());
            mGridPaint.setStrokeWidth(dp(yAxis.getGridLineWidth()));
            for (float value : yEntries) {
                float y = toPixelY(value, yIndex, content);
                canvas.drawLine(content.left, y, content.right, y, mGridPaint);
            }
        }
    }

    private void drawLimitLines(Canvas canvas, RectF content, boolean behindData) {
        canvas.save();
        canvas.clipRect(content);
        drawLimitLines(canvas, content, mXAxis, behindData, -1);
        drawLimitLines(canvas, content, mAxisLeft, behindData, 0);
        drawLimitLines(canvas, content, mAxisRight, behindData, 1);
        canvas.restore();
    }

    private void drawLimitLines(Canvas canvas, RectF content, AxisBase axis, boolean behindData, int yIndex) {
        if (!axis.isEnabled() || axis.isDrawLimitLinesBehindDataEnabled() != behindData) {
            return;
        }
        for (LimitLine line : axis.getLimitLines()) {
            if (!line.isEnabled()) {
                continue;
            }
            mGridPaint.setColor(line.getLineColor());
            mGridPaint.setStrokeWidth(dp(line.getLineWidth()));
            mGridPaint.setPathEffect(line.getDashPathEffect());
            mPath.reset();
            if (yIndex < 0) {
                float x = toPixelX(line.getLimit(), content);
                mPath.moveTo(x, content.top);
                mPath.lineTo(x, content.bottom);
            } else {
                float y = toPixelY(line.getLimit(), yIndex, content);
                mPath.moveTo(content.left, y);
                mPath.lineTo(content.right, y);
            }
            canvas.drawPath(mPath, mGridPaint);
        }
        mGridPaint.setPathEffect(null);
    }

    /** Number of entries of a set drawn at the current x animation phase. */
    private int drawnCount(ILineDataSet set) {
        int count = set.getEntryCount();
        return Math.min(count, (int) Math.ceil(count * mPhaseX));
    }

    private void drawDataSet(Canvas canvas, RectF content, ILineDataSet set) {
        int count = drawnCount(set);
        if (count == 0) {
            return;
        }
        float[] xs = new float[count];
        float[] ys = new float[count];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            xs[i] = toPixelX(e.getX(), content);
            ys[i] = toPixelY(e.getY() * mPhaseY, 0, content);
        }
        buildLinePath(set, xs, ys, count);

        if (set.isDrawFilledEnabled() && count > 1) {
            IFillFormatter fillFormatter = set.getFillFormatter();
            float fillValue = fillFormatter != null ? fillFormatter.getFillLinePosition(set, this) : defaultFillLine(set);
            float fillY = toPixelY(fillValue, 0, content);
            Path fill = new Path(mPath);
            fill.lineTo(xs[count - 1], fillY);
            fill.lineTo(xs[0], fillY);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                int color = set.getFillColor();
                mFillPaint.setColor(Color.argb(set.getFillAlpha(), Color.red(color), Color.green(color), Color.blue(color)));
                canvas.drawPath(fill, mFillPaint);
            }
        }

        if (set.getLineWidth() > 0 && count > 1) {
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(mPath, mLinePaint);
        }

        if (set.isDrawCirclesEnabled()) {
            float radius = dp(set.getCircleRadius());
            float holeRadius = dp(set.getCircleHoleRadius());
            for (int i = 0; i < count; i++) {
                mCirclePaint.setColor(set.getCircleColor(i));
                canvas.drawCircle(xs[i], ys[i], radius, mCirclePaint);
                if (set.isDrawCircleHoleEnabled() && holeRadius < radius && holeRadius > 0) {
                    mCirclePaint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(xs[i], ys[i], holeRadius, mCirclePaint);
                }
            }
        }
    }

    /** Fills toward 0, kept within the range the left axis covers. */
    private float defaultFillLine(ILineDataSet set) {
        return Math.max(getYChartMin(), Math.min(getYChartMax(), 0f));
    }

    private void buildLinePath(ILineDataSet set, float[] xs, float[] ys, int count) {
        mPath.reset();
        mPath.moveTo(xs[0], ys[0]);
        LineDataSet.Mode mode = set.getMode() == null ? LineDataSet.Mode.LINEAR : set.getMode();
        for (int i = 1; i < count; i++) {
            switch (mode) {
                case STEPPED:
                    mPath.lineTo(xs[i], ys[i - 1]);
                    mPath.lineTo(xs[i], ys[i]);
                    break;
                case HORIZONTAL_BEZIER: {
                    float midX = (xs[i - 1] + xs[i]) / 2f;
                    mPath.cubicTo(midX, ys[i - 1], midX, ys[i], xs[i], ys[i]);
                    break;
                }
                case CUBIC_BEZIER: {
                    float intensity = set.getCubicIntensity();
                    int before = Math.max(i - 2, 0);
                    int after = Math.min(i + 1, count - 1);
                    float c1x = xs[i - 1] + (xs[i] - xs[before]) * intensity;
                    float c1y = ys[i - 1] + (ys[i] - ys[before]) * intensity;
                    float c2x = xs[i] - (xs[after] - xs[i - 1]) * intensity;
                    float c2y = ys[i] - (ys[after] - ys[i - 1]) * intensity;
                    mPath.cubicTo(c1x, c1y, c2x, c2y, xs[i], ys[i]);
                    break;
                }
                default:
                    mPath.lineTo(xs[i], ys[i]);
                    break;
            }
        }
    }

    private void drawValues(Canvas canvas, RectF content, ILineDataSet set, int dataSetIndex) {
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float lift = (set.isDrawCirclesEnabled() ? dp(set.getCircleRadius()) : 0f) + dp(4f);
        int count = drawnCount(set);
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = toPixelX(e.getX(), content);
            float y = toPixelY(e.getY() * mPhaseY, 0, content);
            if (!content.contains(x, y)) {
                continue;
            }
            String text = set.getValueFormatter().getFormattedValue(e.getY(), e, dataSetIndex, mViewPortHandler);
            if (text != null && text.length() > 0) {
                canvas.drawText(text, x, y - lift, mTextPaint);
            }
        }
    }

    private void drawXLabels(Canvas canvas, RectF content, float[] entries) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float height = textHeight(mTextPaint);
        float yOffset = dp(mXAxis.getYOffset());
        float descent = mTextPaint.getFontMetrics().descent;
        XAxis.XAxisPosition position = mXAxis.getPosition();
        float[] baselines;
        switch (position) {
            case BOTTOM:
                baselines = new float[]{content.bottom + yOffset + height - descent};
                break;
            case BOTTOM_INSIDE:
                baselines = new float[]{content.bottom - yOffset - descent};
                break;
            case TOP_INSIDE:
                baselines = new float[]{content.top + yOffset + height - descent};
                break;
            case BOTH_SIDED:
                baselines = new float[]{content.top - yOffset - descent, content.bottom + yOffset + height - descent};
                break;
            default:
                baselines = new float[]{content.top - yOffset - descent};
                break;
        }
        // A label that would overlap the previous one drawn is left out.
        float lastRight = -Float.MAX_VALUE;
        for (float value : entries) {
            String text = mXAxis.getFormattedLabel(value);
            if (text == null) {
                continue;
            }
            float x = toPixelX(value, content);
            float half = mTextPaint.measureText(text) / 2f;
            if (x - half < lastRight) {
                continue;
            }
            lastRight = x + half + dp(2f);
            for (float baseline : baselines) {
                canvas.drawText(text, x, baseline, mTextPaint);
            }
        }
    }

    private void drawYLabels(Canvas canvas, RectF content, YAxis axis, float[] entries, int index) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float xOffset = dp(axis.getXOffset());
        float x;
        if (index == 0) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            x = content.left - xOffset;
        } else {
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            x = content.right + xOffset;
        }
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float centerShift = -(metrics.ascent + metrics.descent) / 2f;
        for (float value : entries) {
            float y = toPixelY(value, index, content);
            canvas.drawText(axis.getFormattedLabel(value), x, y + centerShift, mTextPaint);
        }
    }

    private void drawDescription(Canvas canvas) {
        String text = mDescription.getText();
        if (!mDescription.isEnabled() || text == null || text.length() == 0) {
            return;
        }
        mTextPaint.setColor(mDescription.getTextColor());
        mTextPaint.setTextSize(dp(mDescription.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, getWidth() - dp(mDescription.getXOffset()),
                getHeight() - dp(mDescription.getYOffset()), mTextPaint);
    }

    private boolean hasLegendEntries() {
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getLabel() != null && set.getLabel().length() > 0) {
                return true;
            }
        }
        return false;
    }

    /** One form and label per labelled data set, left to right along the bottom edge. */
    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled() || !hasLegendEntries()) {
            return;
        }
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float formSize = dp(mLegend.getFormSize());
        float baseline = getHeight() - dp(mLegend.getYOffset()) - mTextPaint.getFontMetrics().descent;
        float centerY = baseline + (mTextPaint.getFontMetrics().ascent + mTextPaint.getFontMetrics().descent) / 2f;
        float x = dp(mLegend.getXOffset());
        for (ILineDataSet set : mData.getDataSets()) {
            String label = set.getLabel();
            if (label == null || label.length() == 0) {
                continue;
            }
            Legend.LegendForm form = mLegend.getForm();
            if (form != Legend.LegendForm.NONE) {
                if (form != Legend.LegendForm.EMPTY) {
                    mCirclePaint.setColor(set.getColor());
                    if (form == Legend.LegendForm.LINE) {
                        mLinePaint.setColor(set.getColor());
                        mLinePaint.setStrokeWidth(dp(3f));
                        canvas.drawLine(x, centerY, x + formSize, centerY, mLinePaint);
                    } else if (form == Legend.LegendForm.CIRCLE) {
                        canvas.drawCircle(x + formSize / 2f, centerY, formSize / 2f, mCirclePaint);
                    } else {
                        canvas.drawRect(x, centerY - formSize / 2f, x + formSize, centerY + formSize / 2f, mCirclePaint);
                    }
                }
                x += formSize + dp(5f);
            }
            canvas.drawText(label, x, baseline, mTextPaint);
            x += mTextPaint.measureText(label) + dp(6f);
        }
    }
}
