/*
 * Shows a dialog, centered and 420 dp wide, for editing one chart point's frequency and gain, and
 * reports the result through a listener. The starting values are copied into local variables.
 * Typed entry in a sub-dialog and one-unit step buttons both change those copies. The point itself
 * is only written when save is tapped: both values go into it, the listener is called, and the
 * dialog closes. Cancel closes the dialog without touching the point.
 */
package com.selnolia.control.phone.module.drc.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.zalnorel.mylibrary.view.LineChartView
import com.selnolia.control.phone.R
import com.selnolia.control.phone.databinding.DialogEditPointBinding
import com.selnolia.control.phone.module.dsp.dialog.BaseAppThemeBottomDialog
import com.selnolia.control.phone.module.dsp.dialog.EQValueEditDialog
import com.selnolia.control.phone.module.dsp.dialog.EditTextUtils
import com.selnolia.sonymusiclibrary.utils.DensityUtil

class DrcEditPointDialog(
    val mContext: Context,
    val point: LineChartView.DataPoint,
    val editListener: OnEditListener
) : BaseAppThemeBottomDialog(mContext, R.style.DefaultDialog)  {
    private lateinit var binding: DialogEditPointBinding
    /**
     * This is the same object as point, so saving changes the caller's point in place before the
     * listener sees it.
     */
    private var finalPoint : LineChartView.DataPoint = point

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context.setTheme(R.style.DefaultDialog)
        binding = DialogEditPointBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.let {
            val attributes = it.attributes
            attributes.gravity = Gravity.CENTER
            // The width is 420 dp converted to pixels, and the height follows the content.
            attributes.width = DensityUtil.dp2px(context, 420)
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = attributes
        }
        initView()
    }
    private fun initView(){
        binding.title.text = context.getString(R.string.edit_point)
        // Every click lambda below captures these two variables, so typed and stepped edits work
        // on one shared value per field.
        var hzValue = point.x
        var gainValue = point.y
        binding.hzValue.text = strFormat(hzValue)
        binding.gainValue.text = strFormat(gainValue)
        binding.hzLl.setOnClickListener{
            val dialog = EQValueEditDialog(
                mContext,
                EditTextUtils.ValueLimit(
                    1,
                    20.0,
                    20000
                )
            ) { value: Double ->
                hzValue = value.toFloat()
                binding.hzValue.text = strFormat(hzValue)
            }
                dialog.setUnit("Hz")
            // The editor is prefilled from the one-decimal label, not from the exact float.
            dialog.setValue(binding.hzValue.text.toString()).setTitle(R.string.freqency)
            dialog.show()
        }
        binding.gainLl.setOnClickListener{
            val dialog = EQValueEditDialog(
                mContext,
                EditTextUtils.ValueLimit(
                    1,
                    -50.0,
                    50
                )
            ) { value: Double ->
                gainValue = value.toFloat()
                binding.gainValue.text = strFormat(gainValue)
            }
            dialog.setUnit("dB")
            dialog.setValue(binding.gainValue.text.toString()).setTitle(R.string.gain)
            dialog.show()
        }
        binding.hzStart.setOnClickListener{
            // The value steps down only while it is above 20; for example, 21.0 becomes 20.0, and
            // further taps then do nothing.
            if (hzValue > 20f) {
                hzValue -= 1
                binding.hzValue.text = strFormat(hzValue)
            }
        }
        binding.hzUp.setOnClickListener{
            if (hzValue < 20000f) {
                hzValue += 1
                binding.hzValue.text = strFormat(hzValue)
            }
        }
        binding.gainStart.setOnClickListener{
            // Gain steps in the same way, one unit at a time, within -50 to 50.
            if (gainValue > -50f) {
                gainValue -= 1
                binding.gainValue.text = strFormat(gainValue)
            }
        }
        binding.gainUp.setOnClickListener{
            if (gainValue < 50f) {
                gainValue += 1
                binding.gainValue.text = strFormat(gainValue)
            }
        }
        binding.save.setOnClickListener {
            finalPoint.x = hzValue
            finalPoint.y = gainValue
            editListener.editPoint(finalPoint)
            this.dismiss()
        }
        binding.cancel.setOnClickListener{
            this.dismiss()
        }
    }
    private fun strFormat(v: Float): String {
        // Rounds to one decimal using the default locale; for example, 12.34 shows as "12.3".
        return String.format("%.1f", v)
    }
    /**
     * Called only on save, with the point already updated.
     */
    interface OnEditListener {
        fun editPoint(point: LineChartView.DataPoint)
    }
}
