/*
 * Two-button confirm dialog, 280 dp wide, that shows message. Each button runs its optional
 * callback and then closes the dialog.
 */
package com.zalnorel.aurumix.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalnorel.aurumix.databinding.ArmDialogCommonLayoutBinding
import com.zalnorel.aurumix.util.dpToPx

class ArmCommonDialog : ArmBaseDialog<ArmDialogCommonLayoutBinding>() {
    /**
     * Read once in init, so it must be set before show; later changes do not reach the text on
     * screen.
     */
    var message: String = ""
    var onclickConfirm: (() -> Unit)? = null
    var onclickCancel: (() -> Unit)? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ArmDialogCommonLayoutBinding {
        return ArmDialogCommonLayoutBinding.inflate(inflater, container, false)
    }

    override fun setWidth(): Int? {
        return requireContext().dpToPx(280f)
    }

    override fun init() {
        mBinding.tvMessage.text = message
        mBinding.tvConfirm.setOnClickListener {
            onclickConfirm?.invoke()
            dismiss()
        }

        mBinding.tvReset.setOnClickListener {
            onclickCancel?.invoke()
            dismiss()
        }
    }
}
