/* Stand-in for MPAndroidChart v3.1.0-alpha (com.github.mikephil.charting), not served by any registry here:
 * a vertical axis of a chart, on its left or right side. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** Which of the two y axes a data set is plotted against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency axisDependency;
    private float minWidth = 10f;
    private float maxWidth = Float.POSITIVE_INFINITY;

    public YAxis(AxisDependency position) {
        axisDependency = position;
        mYOffset = 0f;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    /** Least width (dp) the label column of this axis takes. */
    public float getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(float width) {
        minWidth = width;
    }

    /** Greatest width (dp) the label column takes; 0 or less means no limit. */
    public float getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(float width) {
        maxWidth = width;
    }
}
