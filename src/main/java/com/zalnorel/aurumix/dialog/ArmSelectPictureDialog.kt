/*
 * Presents a picture-source choice as a bottom-anchored, full-width sheet when
 * OrientationUtil.getOrientation() is true, otherwise as a centered dialog 380dp wide. Tapping
 * llPhone reports 1 through onClickSelectImgAction and then closes the dialog. ivCancel only
 * closes it.
 */
package com.zalnorel.aurumix.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalnorel.aurumix.databinding.ArmDialogSelectPictureLayoutBinding
import com.zalnorel.aurumix.util.dpToPx
import com.zalnorel.mylibrary.tool.OrientationUtil

class ArmSelectPictureDialog: ArmBaseDialog<ArmDialogSelectPictureLayoutBinding>() {
    /**
     * Receives 1 when llPhone is tapped; if left null, the tap just closes the dialog.
     */
    var onClickSelectImgAction:((Int)->Unit)? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ArmDialogSelectPictureLayoutBinding {
        return ArmDialogSelectPictureLayoutBinding.inflate(inflater,container,false)
    }

    override fun isWidthMatchParent(): Boolean {
        return OrientationUtil.getOrientation()
    }

    override fun setWidth(): Int? {
        return if (OrientationUtil.getOrientation()) super.setWidth()
        else requireContext().dpToPx(380f)
    }

    override fun viewGravity(): Int {
        return if (OrientationUtil.getOrientation()) Gravity.BOTTOM
        else Gravity.CENTER
    }

    override fun init() {
        mBinding.llPhone.setOnClickListener {
            // The callback runs before dismiss(), so the dialog is still attached when it runs.
            onClickSelectImgAction?.invoke(1)
            dismiss()
        }
        mBinding.ivCancel.setOnClickListener {
            dismiss()
        }
    }
}
