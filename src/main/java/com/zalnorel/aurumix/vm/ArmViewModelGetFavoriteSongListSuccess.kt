/*
 * Passes the fetched songs bean, which may be null, straight to result.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.SongsBean

internal class ArmViewModelGetFavoriteSongListSuccess(
    private val result: (SongsBean?) -> Unit,
) : (SongsBean?) -> Unit {
    override fun invoke(bean: SongsBean?) {
        result(bean)
    }
}
