package com.selnolia.control.phone.module.drc.fragment

import android.widget.EditText
import com.selnolia.control.phone.module.dsp.dialog.EQValueEditDialog

/**
 * <pre>
 *     desc   : DRC target editor value listener
 * </pre>
 */
class EditTextValueListener2(private val editText: EditText) : EQValueEditDialog.OnValueChangeListener {

    override fun onValueChange(value: Double) {
        // The value is written as Double text, so 3 becomes "3.0".
        editText.setText(value.toString())
    }
}
