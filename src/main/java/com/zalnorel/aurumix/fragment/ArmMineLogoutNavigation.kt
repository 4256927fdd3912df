/*
 * Navigates away after logout, with the path chosen by OrientationUtil.getOrientation(). When it
 * returns true, the login activity is started and the hosting activity is finished. Otherwise, in
 * the pad layout, the login fragment replaces the content of the inner container through the
 * parent fragment's manager, and the enclosing ArmPadMainFragment is removed.
 */
package com.zalnorel.aurumix.fragment

import android.content.Intent
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.activity.ArmLoginActivity
import com.zalnorel.aurumix.pad.ArmPadLoginFragment
import com.zalnorel.aurumix.pad.ArmPadMainFragment
import com.zalnorel.mylibrary.tool.OrientationUtil

/**
 * 负责退出登录后的导航逻辑，根据当前屏幕方向切换界面。
 */
internal class ArmMineLogoutNavigation(private val fragment: ArmMineFragment) : () -> Unit {
    override fun invoke() {
        if (OrientationUtil.getOrientation()) {
            fragment.safeContext?.startActivity(Intent(fragment.safeContext, ArmLoginActivity::class.java))
            // Finishing keeps Back from returning to the logged-in screen.
            fragment.requireActivity().finish()
        } else {
            // Nothing happens when there is no parent fragment.
            fragment.parentFragment?.parentFragmentManager?.let { parentManager ->
                fragment.switchFragment(parentManager, ArmPadLoginFragment(), R.id.fragment_container_inner)
                if (fragment.parentFragment is ArmPadMainFragment) {
                    val armPadMainFragment = fragment.parentFragment as ArmPadMainFragment
                    // commitNow applies the removal synchronously, with no enter animation and
                    // right_out as the exit animation.
                    armPadMainFragment.parentFragmentManager.beginTransaction()
                        .setCustomAnimations(0, R.anim.right_out)
                        .remove(armPadMainFragment)
                        .commitNow()
                }
            }
        }
    }
}
