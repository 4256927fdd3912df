/*
 * Passes true plus the received AlbumListBean, even when null, to signal a completed category
 * albums request.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.AlbumListBean

private class CategoryAlbumsSuccessCallback(
    private val result: (Boolean, AlbumListBean?) -> Unit,
) : (AlbumListBean?) -> Unit {
    override fun invoke(bean: AlbumListBean?) {
        result(true, bean)
    }
}
