/*
 * Forwards the singer albums bean, null included, unchanged to result.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.AlbumListBean

internal class ArmViewModelGetSingerAlbumsSuccess(
    private val result: (AlbumListBean?) -> Unit,
) : (AlbumListBean?) -> Unit {
    override fun invoke(bean: AlbumListBean?) {
        result(bean)
    }
}
