/*
 * Shows a VIP cashier web page. initView asks the view model for the cashier page, passing the
 * "vipSourceType" extra, or "2" when it is absent. A non-empty page is loaded into an AgentWeb
 * view inside llWebView with the source added as a query. Otherwise the web area is hidden and the
 * empty text is shown. Back presses walk the web history first, lifecycle calls are forwarded to
 * AgentWeb, and the navigation bar is hidden.
 */
package com.zalnorel.aurumix.activity

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import com.zalnorel.aurumix.base.ArmBaseActivity
import com.zalnorel.aurumix.databinding.ArmActivityOpenVipLayoutBinding
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb

class ArmOpenVipActivity: ArmBaseActivity<ArmActivityOpenVipLayoutBinding>() {

    /**
     * Stays null until the cashier page callback creates it, so every use goes through a null
     * check.
     */
    var agentWeb: AgentWeb? = null

    override fun createViewBinding(): ArmActivityOpenVipLayoutBinding {
        return ArmActivityOpenVipLayoutBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val vipSourceType = intent.getStringExtra("vipSourceType") ?: "2"

        mViewModel.getCashierPage(vipSourceType) {
            val page = it?.page
            if (page.isNullOrEmpty().not()) {
                // For example, a page value P with source type "2" gives the URL "P?source=2".
                val url = "${page}?source=${vipSourceType}"
                agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(mBinding.llWebView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator()
                    .createAgentWeb()
                    .ready()
                    .go(url)
                agentWeb?.webCreator?.webParentLayout?.setBackgroundColor(Color.BLACK)
            } else {
                // INVISIBLE keeps the web container's layout space, while the empty text is shown.
                mBinding.llWebView.visibility = View.INVISIBLE
                mBinding.tvEmpty.visibility = View.VISIBLE
            }
        }

        mBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun initData() {
    }

    override fun onBackPressed() {
        if (agentWeb != null){
            // back() returns false when the web view has no page to go back to. In that case, and
            // when no web view exists, the activity handles the press and closes.
            if (!agentWeb!!.back()) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        // The web view is paused before the activity's own onPause and resumed before its
        // onResume.
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The web view is destroyed only after the activity's own destroy work has run.
        agentWeb?.webLifeCycle?.onDestroy()
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .titleBar(mBinding.llTitle)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .init()
    }

    // 状态栏和导航栏由 initStatusBar 设置
    override fun setStatusAndNavigationBar() {
    }

    override fun getReportPageName(): String {
        return "VipSubscription"
    }
}
