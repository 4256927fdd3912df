/*
 * Reports success as onGetFavoritePlaylistResult(true, bean); the flag is true even when the bean
 * is null, so callers must check for null too.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.FavoritePlaylistBean

internal class ArmViewModelGetFavoritePlaylistSuccess(
    private val onGetFavoritePlaylistResult: (Boolean, FavoritePlaylistBean?) -> Unit,
) : (FavoritePlaylistBean?) -> Unit {
    override fun invoke(bean: FavoritePlaylistBean?) {
        onGetFavoritePlaylistResult(true, bean)
    }
}
