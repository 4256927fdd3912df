/* Stand-in for MPAndroidChart v3.1.0-alpha (com.github.mikephil.charting), not served by any registry here:
 * a line across the chart at one value of an axis (horizontal for the y axis, vertical for x). */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

public class LimitLine extends ComponentBase {
    private final float limit;
    private final float lineWidth = 2f;
    private final int lineColor = Color.rgb(237, 91, 91);
    private DashPathEffect dashPathEffect;

    public LimitLine(float limit) {
        this.limit = limit;
    }

    public float getLimit() {
        return limit;
    }

    /** Line width in dp. */
    public float getLineWidth() {
        return lineWidth;
    }

    public int getLineColor() {
        return lineColor;
    }

    /** Draws the line dashed: lineLength on, spaceLength off (pixels), starting phase pixels in. */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getDashPathEffect() {
        return dashPathEffect;
    }
}
