/*
 * Base for dialog fragments backed by a view binding. onCreateView asks the subclass for its
 * binding, stores it in mBinding and then calls init, so subclasses can use mBinding inside init.
 * onStart then sizes and places the window from the overridable hooks, clears its background and
 * picks an animation by gravity. show and dismiss wrap the fragment calls so that their exceptions
 * are dropped.
 */
package com.zalnorel.aurumix.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.zalnorel.aurumix.R

abstract class ArmBaseDialog<VB : ViewBinding> : DialogFragment() {
    lateinit var mBinding: VB
        protected set

    /**
     * Width uses match parent first, then setWidth, then 85% of the screen. For example, a screen
     * 1080 px wide gives (1080 * 0.85).toInt() = 918 px. Height uses setHeight first, then
     * isHeightMatchParent, and otherwise wraps content.
     */
    override fun onStart() {
        super.onStart()
        // 默认宽度为屏幕的 85%
        dialog?.window?.apply {
            val params = attributes
            params.width = if (isWidthMatchParent()) WindowManager.LayoutParams.MATCH_PARENT else {
                 setWidth()
                    ?: (resources.displayMetrics.widthPixels * 0.85f).toInt()  // 设置宽度为屏幕宽度的 85%
            }
            setHeight()?.let {
                params.height = it
            } ?: if (isHeightMatchParent()) {
                params.height = WindowManager.LayoutParams.MATCH_PARENT
            } else {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            // The edited params only take effect once they are assigned back to the window.
            attributes = params
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(viewGravity())
            // Only BOTTOM and CENTER get a custom animation; any other gravity keeps the theme's
            // default.
            if (viewGravity() == Gravity.BOTTOM) {
                setWindowAnimations(R.style.BottomTopDialogAnimation)
            } else if(viewGravity() == Gravity.CENTER) {
                setWindowAnimations(R.style.CenterDialogAnimation)
            }
        }
    }

    protected open fun setWidth(): Int? {
        return null
    }

    protected open fun setHeight(): Int? {
        return null
    }

    protected open fun isHeightMatchParent(): Boolean {
        return false
    }

    protected open fun viewGravity() = Gravity.CENTER

    protected open fun isWidthMatchParent(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = createViewBinding(inflater, container)
        init()
        return mBinding!!.root
    }

    protected abstract fun createViewBinding(inflater: LayoutInflater,
        container: ViewGroup?): VB

    abstract fun init()

    /**
     * Does nothing when already added. Otherwise it removes any earlier transaction entry for this
     * fragment, shows it tagged with the class's simple name, and drops any exception thrown along
     * the way.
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
     * Any exception from super.dismiss is caught and discarded.
     */
    override fun dismiss() {
        runCatching {
            super.dismiss()
        }
    }
}
