/*
 * Two-option sort dialog. When OrientationUtil.getOrientation() returns true, it is a full-width
 * sheet at the bottom; otherwise it is a 380 dp box in the center. Tapping an option reports 0 or
 * 1 through onClickTypeAction and then closes.
 */
package com.zalnorel.aurumix.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnorel.aurumix.databinding.ArmDialogDetailPlaylistSortLayoutBinding
import com.zalnorel.aurumix.util.dpToPx
import com.zalnorel.mylibrary.tool.OrientationUtil

class ArmDetailPlaylistSortDialog : ArmBaseDialog<ArmDialogDetailPlaylistSortLayoutBinding>() {
    var onClickTypeAction: ((Int) -> Unit)? = null
    var selectedType: Int = 0

    override fun createViewBinding(inflater: LayoutInflater,
        container: ViewGroup?): ArmDialogDetailPlaylistSortLayoutBinding {
        return ArmDialogDetailPlaylistSortLayoutBinding.inflate(inflater, container, false)
    }

    /**
     * The true branch returns null, but isWidthMatchParent is also true there and takes precedence
     * in onStart.
     */
    override fun setWidth(): Int? {
        return if (OrientationUtil.getOrientation()) super.setWidth() else requireContext().dpToPx(380f)
    }

    override fun isWidthMatchParent(): Boolean {
        return if (OrientationUtil.getOrientation()) true else false
    }

    override fun viewGravity(): Int {
        return if (OrientationUtil.getOrientation()) Gravity.BOTTOM else Gravity.CENTER
    }

    override fun init() {
        // A value of 0 marks the first option; any other value marks the second.
        if (selectedType == 0) {
            mBinding.ivSortNo.visibility = View.VISIBLE
            mBinding.ivSortYes.visibility = View.GONE
        } else {
            mBinding.ivSortNo.visibility = View.GONE
            mBinding.ivSortYes.visibility = View.VISIBLE
        }
        mBinding.llSortingNo.setOnClickListener {
            onClickTypeAction?.invoke(0)
            dismiss()
        }
        mBinding.llSortingYes.setOnClickListener {
            onClickTypeAction?.invoke(1)
            dismiss()
        }
        // Cancel closes without reporting a choice.
        mBinding.ivCancel.setOnClickListener {
            dismiss()
        }
    }
}
