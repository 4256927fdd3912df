/* Stand-in for RangeSeekBar 3.x (com.jaygoo.widget), not served by any registry here: one thumb
 * of a RangeSeekBar (not a View), holding its value within the bar's range. */
package com.jaygoo.widget;

public class SeekBar {
    float progress;

    SeekBar(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }
}
