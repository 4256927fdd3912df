/*
 * Lets callers work with a SeekBar in a range from min to max by shifting values by min. For
 * example, with min 10 and max 50 the bar's max becomes 40, setProgress(25) stores 15, and
 * getProgress returns 15 + 10 = 25.
 */
package com.valbedex.androidx.view;

import android.widget.SeekBar;

public class TidySeekBarHelper {

    private final SeekBar seekBar;
    private final int max;
    private final int min;

    public TidySeekBarHelper(SeekBar seekBar, int min, int max) {
        this.seekBar = seekBar;
        this.min = min;
        this.max = max;

        seekBar.setMax(max - min);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress - min);
    }

    public int getProgress() {
        return seekBar.getProgress() + min;
    }

    public int getDecrementedProgress() {
        // Steps one below the current value but never under min, e.g. 10 stays 10 when min is 10.
        return getProgress() > min ? getProgress() - 1 : min;
    }

    public int getIncrementedProgress() {
        return getProgress() < max ? getProgress() + 1 : max;
    }
}
