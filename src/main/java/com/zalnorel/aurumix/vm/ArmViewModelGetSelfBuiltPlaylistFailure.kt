/*
 * Maps a failure to result(null) for the self-built playlist, discarding the error message.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.FavoritePlaylistBean

internal class ArmViewModelGetSelfBuiltPlaylistFailure(
    private val result: (FavoritePlaylistBean?) -> Unit,
) : (String) -> Unit {
    override fun invoke(message: String) {
        result(null)
    }
}
