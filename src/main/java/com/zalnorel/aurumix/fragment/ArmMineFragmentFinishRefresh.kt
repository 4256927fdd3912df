/*
 * Ends pull-to-refresh, turns the refresh gesture back on and clears isFirstEnter.
 */
package com.zalnorel.aurumix.fragment

/**
 * 结束下拉刷新的收尾逻辑，同时更新首进标记。
 */
internal suspend fun ArmMineFragment.finishMineRefresh() {
    mBinding.smartRefreshLayout.setEnableRefresh(true)
    mBinding.smartRefreshLayout.finishRefresh()
    isFirstEnter = false
}
