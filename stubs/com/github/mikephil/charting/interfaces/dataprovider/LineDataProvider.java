/* Stand-in for MPAndroidChart v3.1.0-alpha (com.github.mikephil.charting), not served by any registry here:
 * what a line chart tells an IFillFormatter: its data and the value range its axes show. */
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {
    LineData getLineData();

    YAxis getAxis(YAxis.AxisDependency dependency);

    /** Lowest y value the left axis shows. */
    float getYChartMin();

    /** Highest y value the left axis shows. */
    float getYChartMax();
}
