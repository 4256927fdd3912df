/*
 * Pulls playlistExtraId out of the bean for result; when the bean is null the callback receives a
 * null id.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.PlaylistFavoriteExtraIdBean

internal class ArmViewModelGetPlaylistFavoriteExtraIdResult(
    private val result: (String?) -> Unit,
) : (PlaylistFavoriteExtraIdBean?) -> Unit {
    override fun invoke(bean: PlaylistFavoriteExtraIdBean?) {
        result(bean?.playlistExtraId)
    }
}
