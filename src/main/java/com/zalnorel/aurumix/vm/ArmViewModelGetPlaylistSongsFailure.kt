/*
 * Maps a playlist-songs failure to result(null), discarding the message.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.SongsBean

internal class ArmViewModelGetPlaylistSongsFailure(
    private val result: (SongsBean?) -> Unit,
) : (String) -> Unit {
    override fun invoke(message: String) {
        result(null)
    }
}
