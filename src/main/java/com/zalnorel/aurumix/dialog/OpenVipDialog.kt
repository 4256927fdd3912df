package com.zalnorel.aurumix.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.just.agentweb.AgentWeb
import com.zalnorel.aurumix.databinding.ArmDialogOpenVipLayoutBinding
import com.zalnorel.aurumix.vm.ArmViewModel

/**
 * ArmOpenVipActivity in a dialog (the mine page and the quality choice open it): the cashier page
 * of getCashierPage with ?source=vipSourceType in an AgentWeb view, or the empty text when no page
 * comes back. Buying happens on that page only; this dialog grants nothing.
 */
class OpenVipDialog : ArmBaseDialog<ArmDialogOpenVipLayoutBinding>() {

    var vipSourceType: String = "2"
    private var agentWeb: AgentWeb? = null
    private var onDialogCloseListener: Runnable? = null

    /** Run once the dialog is dismissed (the now-playing page then checks the VIP state again). */
    fun setOnDialogCloseListener(listener: Runnable) {
        onDialogCloseListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDialogCloseListener?.run()
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ArmDialogOpenVipLayoutBinding =
        ArmDialogOpenVipLayoutBinding.inflate(inflater, container, false)

    override fun isWidthMatchParent(): Boolean = true

    override fun isHeightMatchParent(): Boolean = true

    override fun init() {
        mBinding.ivClose.setOnClickListener { dismiss() }
        mBinding.progressBar.visibility = View.VISIBLE
        ViewModelProvider(this)[ArmViewModel::class.java].getCashierPage(vipSourceType) {
            if (!isAdded) return@getCashierPage
            mBinding.progressBar.visibility = View.GONE
            val page = it?.page
            if (page.isNullOrEmpty().not()) {
                agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(mBinding.llWebView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator()
                    .createAgentWeb()
                    .ready()
                    .go("${page}?source=${vipSourceType}")
                agentWeb?.webCreator?.webParentLayout?.setBackgroundColor(Color.BLACK)
            } else {
                mBinding.llWebView.visibility = View.INVISIBLE
                mBinding.tvEmpty.visibility = View.VISIBLE
            }
        }
    }

    override fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onDestroyView() {
        agentWeb?.webLifeCycle?.onDestroy()
        super.onDestroyView()
    }
}
