/*
 * Maps any failure to result(null), dropping the message, so it looks like a null success.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.SongsBean

internal class ArmViewModelGetFavoriteSongListFailure(
    private val result: (SongsBean?) -> Unit,
) : (String) -> Unit {
    override fun invoke(message: String) {
        result(null)
    }
}
