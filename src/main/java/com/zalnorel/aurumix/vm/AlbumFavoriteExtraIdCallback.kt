/*
 * Unwraps the albumExtraId string from an AlbumExtraIdBean and forwards it, passing null when the
 * bean is null.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.AlbumExtraIdBean

private class AlbumFavoriteExtraIdCallback(
    private val result: (String?) -> Unit,
) : (AlbumExtraIdBean?) -> Unit {
    override fun invoke(bean: AlbumExtraIdBean?) {
        result(bean?.albumExtraId)
    }
}
