/* Stand-in for MPAndroidChart v3.1.0-alpha (com.github.mikephil.charting), not served by any registry here:
 * what the x and y axes share: range (set or taken from the data), labels, grid, axis line, limit lines.
 * Widths and text sizes are in dp. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    protected IAxisValueFormatter mAxisValueFormatter;
    private int gridColor = Color.GRAY;
    private final float gridLineWidth = 1f;
    private int axisLineColor = Color.GRAY;
    private float axisLineWidth = 1f;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private boolean drawLimitLinesBehindData = false;
    private boolean centerAxisLabels = false;
    private int labelCount = 6;
    private boolean forceLabels = false;
    private final int axisMinLabels = 2;
    private int axisMaxLabels = 25;
    private float granularity = 1f;
    private boolean granularityEnabled = false;
    private boolean customAxisMin = false;
    private boolean customAxisMax = false;
    private float axisMinimum = 0f;
    private float axisMaximum = 0f;
    private float spaceMax = 0f;
    private final List<LimitLine> limitLines = new ArrayList<>();
    private int labelDecimals = 0;

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLimitLinesBehindDataEnabled() {
        return drawLimitLinesBehindData;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        drawLimitLinesBehindData = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }

    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    /**
     * Number of labels (and grid lines). When force is true exactly that many are spread evenly from
     * the axis minimum to its maximum; otherwise it is a hint and round values are used. The count is
     * kept between 2 and getAxisMaxLabels().
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(axisMinLabels, Math.min(count, axisMaxLabels));
        forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public int getAxisMaxLabels() {
        return axisMaxLabels;
    }

    public void setAxisMaxLabels(int labels) {
        axisMaxLabels = labels;
    }

    public float getGranularity() {
        return granularity;
    }

    /** Smallest step between two labels; it takes effect with setGranularityEnabled(true). */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    /** The axis minimum: the value set, otherwise the one calculate() took from the data. */
    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        customAxisMax = true;
        axisMaximum = max;
    }

    /** Extra room above the data maximum (axis units); used only when no maximum is set. */
    public float getSpaceMax() {
        return spaceMax;
    }

    public void setSpaceMax(float space) {
        spaceMax = space;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mAxisValueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    /**
     * Takes the range from the data for each end not set by the caller (the maximum widened by
     * getSpaceMax()). A
     * range of zero width is opened by one unit either side so it can still be drawn.
     */
    public void calculate(float dataMin, float dataMax) {
        float min = customAxisMin ? axisMinimum : dataMin;
        float max = customAxisMax ? axisMaximum : dataMax + spaceMax;
        if (Math.abs(max - min) == 0f) {
            max = max + 1f;
            min = min - 1f;
        }
        axisMinimum = min;
        axisMaximum = max;
    }

    /**
     * The values labels and grid lines are placed at, for the part min..max of the axis that is in
     * view. It also fixes the number of decimals getFormattedLabel uses when no formatter is set.
     */
    public float[] computeEntries(float min, float max) {
        double range = Math.abs(max - min);
        int count = labelCount;
        if (count <= 0 || range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            labelDecimals = 0;
            return new float[0];
        }
        if (forceLabels) {
            float[] entries = new float[count];
            double step = range / (count - 1);
            labelDecimals = decimalsFor(step);
            for (int i = 0; i < count; i++) {
                entries[i] = (float) (min + step * i);
            }
            return entries;
        }
        double interval = niceInterval(range / count);
        if (granularityEnabled && interval < granularity) {
            interval = granularity;
        }
        labelDecimals = decimalsFor(interval);
        double first = Math.ceil(min / interval) * interval;
        if (centerAxisLabels) {
            first -= interval;
        }
        List<Float> values = new ArrayList<>();
        for (double v = first; v <= max + interval * 1e-6 && values.size() < 1000; v += interval) {
            double value = centerAxisLabels ? v + interval / 2 : v;
            if (value < min - interval * 1e-6 || value > max + interval * 1e-6) {
                continue;
            }
            values.add(value == 0d ? 0f : (float) value);
        }
        float[] entries = new float[values.size()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = values.get(i);
        }
        return entries;
    }

    /**
     * The label for a value: the caller's formatter, or the value with as many decimals as the step
     * between the labels of the last computeEntries call needs.
     */
    public String getFormattedLabel(float value) {
        if (mAxisValueFormatter != null) {
            return mAxisValueFormatter.getFormattedValue(value, this);
        }
        int digits = labelDecimals;
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        if (digits > 0) {
            pattern.append('.');
            for (int i = 0; i < digits; i++) {
                pattern.append('0');
            }
        }
        return new DecimalFormat(pattern.toString()).format(value);
    }

    private static int decimalsFor(double step) {
        return step > 0 && step < 1 ? (int) Math.ceil(-Math.log10(step) - 1e-9) : 0;
    }

    private static double niceInterval(double raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double significant = raw / magnitude;
        double nice;
        if (significant <= 1) {
            nice = 1;
        } else if (significant <= 2) {
            nice = 2;
        } else if (significant <= 5) {
            nice = 5;
        } else {
            nice = 10;
        }
        return nice * magnitude;
    }
}
