/*
 * Formats chart values with Java's default float-to-string conversion, so 2.5f shows as "2.5" and
 * 3f as "3.0".
 */
package com.selnolia.control.phone.tool;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MyValueFormatter implements IValueFormatter {
    public MyValueFormatter() {
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return value + "";
    }
}
