/*
 * Reports success as result(true, bean); a null bean still counts as success.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.AlbumListBean

internal class ArmViewModelGetFavoriteAlbumsSuccess(
    private val result: (Boolean, AlbumListBean?) -> Unit,
) : (AlbumListBean?) -> Unit {
    override fun invoke(bean: AlbumListBean?) {
        result(true, bean)
    }
}
