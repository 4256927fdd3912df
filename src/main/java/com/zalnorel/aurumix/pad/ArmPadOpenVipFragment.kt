/*
 * Shows a payment web page for the pad layout inside an AgentWeb view. initView asks the view
 * model for a page address, appends the source type as a query parameter when one was given, and
 * loads it. If no page comes back, it shows the empty view instead. The on-screen back button and
 * the hardware Back key share one rule: step back in the web history first, and remove the
 * fragment only when there is no history or no web view.
 */
package com.zalnorel.aurumix.pad

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager

import com.zalnorel.aurumix.databinding.ArmActivityOpenVipLayoutBinding
import com.just.agentweb.AgentWeb

class ArmPadOpenVipFragment(
    private val fragmentManager: FragmentManager,
    private val vipSourceType: String?
) : ArmBasePadFragment<ArmActivityOpenVipLayoutBinding>(fragmentManager) {

    /**
     * Stays null until the cashier page request returns a page, so every back path has to handle
     * the not-yet-loaded case.
     */
    private var agentWeb: AgentWeb? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ArmActivityOpenVipLayoutBinding {
        return ArmActivityOpenVipLayoutBinding.inflate(inflater, container, false)
    }

    override fun initData() {

    }

    override fun initView() {

        // A null vipSourceType makes the request use the fixed default type, but the loaded URL
        // then gets no source parameter.
        mViewModel.getCashierPage(vipSourceType ?: "2") {
            if (it?.page != null) {
                val url = if (vipSourceType != null) {
                    it.page + "?source=$vipSourceType"
                } else {
                    it.page
                }

                agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(mBinding.llWebView, LinearLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator()
                    .createAgentWeb()
                    .ready()
                    .go(url)
                val parentLayout: FrameLayout = agentWeb!!.webCreator.webParentLayout
                // A black background on the web parent layout shows behind the page while it
                // loads.
                parentLayout.setBackgroundColor(Color.BLACK)
            } else {
                mBinding.llWebView.visibility = View.INVISIBLE
                mBinding.tvEmpty.visibility = View.VISIBLE
            }
        }

        mBinding.ivBack.setOnClickListener {
            if (agentWeb != null) {
                // back() returning false means there was no web history to go back through, so the
                // fragment itself is closed.
                if (!agentWeb!!.back()) {
                    remove()
                }
            } else {
                remove()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root view has to be focusable in touch mode and hold focus to receive key events at
        // all.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                if (agentWeb != null) {
                    if (!agentWeb!!.back()) {
                        remove()
                    }
                    return@setOnKeyListener true
                } else {
                    remove()
                    return@setOnKeyListener true
                }
            }
            false
        }
    }

    override fun onDestroy() {
        // The web view's destroy call runs before the fragment's own teardown.
        agentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    override fun getReportPageName(): String {
        return "VipSubscription"
    }
}
