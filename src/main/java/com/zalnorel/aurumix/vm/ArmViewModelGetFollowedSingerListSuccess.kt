/*
 * Forwards the followed-singer bean unchanged, null included, so the callback gets null both on
 * failure and on a null success.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.FollowedSingerListBean

internal class ArmViewModelGetFollowedSingerListSuccess(
    private val onGetFollowedSingerListResult: (FollowedSingerListBean?) -> Unit,
) : (FollowedSingerListBean?) -> Unit {
    override fun invoke(bean: FollowedSingerListBean?) {
        onGetFollowedSingerListResult(bean)
    }
}
