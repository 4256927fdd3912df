/*
 * Maps a singer-albums failure to result(null), dropping the message text.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.AlbumListBean

internal class ArmViewModelGetSingerAlbumsFailure(
    private val result: (AlbumListBean?) -> Unit,
) : (String) -> Unit {
    override fun invoke(message: String) {
        result(null)
    }
}
