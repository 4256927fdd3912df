/*
 * Full-screen loading overlay built directly on DialogFragment rather than on ArmBaseDialog. Its
 * theme comes from getTheme, and onCreateView inflates the layout. onStart stretches the window to
 * match parent in both directions with a transparent background. show and dismiss follow the same
 * guarded pattern as the base class.
 */
package com.zalnorel.aurumix.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.databinding.ArmDialogLoadingLayoutBinding

class ArmLoadingDialog : DialogFragment() {
    private lateinit var mBinding: ArmDialogLoadingLayoutBinding

    /**
     * Overriding getTheme applies this style when the dialog is created.
     */
    override fun getTheme(): Int {
        return R.style.TransparentLoadingDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ArmDialogLoadingLayoutBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window = it.window
            window?.let { w ->
                val lp = w.attributes
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.MATCH_PARENT
                w.attributes = lp

                w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    /**
     * Skips when already added. Otherwise it removes any earlier transaction entry for this
     * fragment, shows it under the class's simple name, and drops any exception.
     */
    fun show(fragmentManager: FragmentManager) {
        kotlin.runCatching {
            if (!isAdded) {
                fragmentManager.beginTransaction().remove(this).commit()
                super.show(fragmentManager, this::class.java.simpleName)
            }
        }
    }

    /**
     * Any exception from dismissing is caught and discarded.
     */
    override fun dismiss() {
        runCatching {
            super.dismiss()
        }
    }
}
