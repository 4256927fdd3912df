/*
 * Parses typed target gain text, clamps it to min..max, and pushes the result to the owner's
 * label, f_targetGain, setTargetGain and the seek bar.
 */
package com.selnolia.control.phone.module.drc.fragment

import android.text.Editable
import android.text.TextWatcher

/**
 * <pre>
 *     desc   : Target Gain value listener
 * </pre>
 */
class TargetGainTextWatcher(private val min: Float, private val max: Float, private val owner: DrcSettingFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        s?.let {
            // Empty text or a lone minus sign is left as is, so a negative number can still be
            // typed.
            if (s.isNullOrEmpty() || s.toString() == "-") {
                return
            }
            // Text that does not parse as a number is ignored.
            s.toString().toDoubleOrNull()?.let { num ->
                var value = num
                if (num < min) {
                    value = min.toDouble()
                }

                if (value > max) {
                    value = max.toDouble()
                }

                owner.binding.tGainValue.text = value.toString() + "dB"
                owner.f_targetGain = value
                owner.setTargetGain(value)
                // Inverse of the seek bar mapping: min -12 and value -9.5 give progress 250;
                // setting progress from code reports fromUser false, so the seek bar listener does
                // not write the text back.
                owner.binding.sbTGain.progress = ((value - min) * 100).toInt()
            }
        }
    }
}
