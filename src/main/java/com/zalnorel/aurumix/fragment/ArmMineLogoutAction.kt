/*
 * Asks the view model to log out, passing ArmMineLogoutNavigation as the callback that navigates
 * afterwards.
 */
package com.zalnorel.aurumix.fragment

/**
 * 退出登录请求的执行器，将导航逻辑作为回调交给 ViewModel。
 */
internal class ArmMineLogoutAction(private val fragment: ArmMineFragment) : () -> Unit {
    override fun invoke() {
        fragment.mViewModel.userLogout(ArmMineLogoutNavigation(fragment))
    }
}
