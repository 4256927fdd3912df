/*
 * Forwards the favorite-status bean, which may be null, to result without changes.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.FavoriteBean

internal class ArmViewModelGetPlaylistFavoriteStatusResult(
    private val result: (FavoriteBean?) -> Unit,
) : (FavoriteBean?) -> Unit {
    override fun invoke(bean: FavoriteBean?) {
        result(bean)
    }
}
