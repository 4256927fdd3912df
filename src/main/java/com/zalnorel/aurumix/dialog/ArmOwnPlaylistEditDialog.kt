/*
 * Rename-or-delete menu for a playlist, laid out like the sort dialog. It is full-width at the
 * bottom when OrientationUtil.getOrientation() returns true and 380 dp centered otherwise. The
 * choice is reported as 0 for llRename or 1 for llDelete through onClickTypeAction before the
 * dialog closes.
 */
package com.zalnorel.aurumix.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalnorel.aurumix.databinding.ArmDialogOwnPlaylistEditLayoutBinding
import com.zalnorel.aurumix.util.dpToPx
import com.zalnorel.mylibrary.tool.OrientationUtil

class ArmOwnPlaylistEditDialog : ArmBaseDialog<ArmDialogOwnPlaylistEditLayoutBinding>() {
    var onClickTypeAction: ((Int) -> Unit)? = null

    override fun createViewBinding(inflater: LayoutInflater,
        container: ViewGroup?): ArmDialogOwnPlaylistEditLayoutBinding {
        return ArmDialogOwnPlaylistEditLayoutBinding.inflate(inflater, container, false)
    }

    override fun isWidthMatchParent(): Boolean {
        return if (OrientationUtil.getOrientation()) true else false
    }

    override fun viewGravity(): Int {
        return if (OrientationUtil.getOrientation()) Gravity.BOTTOM else Gravity.CENTER
    }

    /**
     * Null in the true branch has no effect, because isWidthMatchParent returns true there and is
     * checked first.
     */
    override fun setWidth(): Int? {
        return if (OrientationUtil.getOrientation()) super.setWidth() else requireContext().dpToPx(380f)
    }

    override fun init() {
        mBinding.llRename.setOnClickListener {
            onClickTypeAction?.invoke(0)
            dismiss()
        }
        mBinding.llDelete.setOnClickListener {
            onClickTypeAction?.invoke(1)
            dismiss()
        }
        // Cancel just closes, with no callback.
        mBinding.ivCancel.setOnClickListener {
            dismiss()
        }
    }
}
