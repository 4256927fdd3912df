/*
 * Forwards the received FavoriteBean, null included, unchanged to the wrapped result callback.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.FavoriteBean

private class AlbumFavoriteStatusCallback(
    private val result: (FavoriteBean?) -> Unit,
) : (FavoriteBean?) -> Unit {
    override fun invoke(bean: FavoriteBean?) {
        result(bean)
    }
}
