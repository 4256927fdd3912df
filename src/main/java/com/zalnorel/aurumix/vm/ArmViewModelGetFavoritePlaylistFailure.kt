/*
 * Turns a favorite-playlist failure into result(false, null), dropping the message, so only the
 * flag marks failure.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.FavoritePlaylistBean

internal class ArmViewModelGetFavoritePlaylistFailure(
    private val result: (Boolean, FavoritePlaylistBean?) -> Unit,
) : (String) -> Unit {
    override fun invoke(message: String) {
        result(false, null)
    }
}
