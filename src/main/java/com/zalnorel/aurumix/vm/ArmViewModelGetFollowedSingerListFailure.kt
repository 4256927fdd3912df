/*
 * Maps a failure to onGetFollowedSingerListResult(null), dropping the message, so a failure
 * reaches the callback as a null list.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.FollowedSingerListBean

internal class ArmViewModelGetFollowedSingerListFailure(
    private val onGetFollowedSingerListResult: (FollowedSingerListBean?) -> Unit,
) : (String) -> Unit {
    override fun invoke(message: String) {
        onGetFollowedSingerListResult(null)
    }
}
