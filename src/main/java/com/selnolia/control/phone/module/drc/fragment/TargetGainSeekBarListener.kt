/*
 * Turns user seek bar moves into a target gain value, adding 0.01 per progress step to min, and
 * writes it to both gain text fields.
 */
package com.selnolia.control.phone.module.drc.fragment

import android.widget.SeekBar

/**
 * <pre>
 *     desc   : Target Gain Set listener
 * </pre>
 */
class TargetGainSeekBarListener(private val min: Float, private val owner: DrcSettingFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress set from code arrives with fromUser false and is ignored, so only touches
        // rewrite the fields.
        if (fromUser) {
            val value = (min + progress / 100.0)
            // Rounds to two decimals, e.g. min -12 and progress 250 give -12 + 2.5 = -9.5.
            val result = Math.round(value * 100) / 100.0
            owner.binding.tGainValue.setText(result.toString())
            owner.binding.tGainEd.setText(result.toString())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }
}
