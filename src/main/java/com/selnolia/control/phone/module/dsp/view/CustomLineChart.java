package com.selnolia.control.phone.module.dsp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.github.mikephil.charting.charts.LineChart;

/**
 * The DSP and EQ response charts (a LineChart).
 */
public class CustomLineChart extends LineChart {

    public CustomLineChart(@NonNull Context context) {
        super(context);
    }

    public CustomLineChart(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLineChart(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
