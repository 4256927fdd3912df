package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.AlbumListBean

/**
 * Reports success to the callback as result(true, bean), matching the failure adapter's false/null
 * shape.
 */
private class SearchAlbumSuccess(private val result: (Boolean, AlbumListBean?) -> Unit) : (AlbumListBean) -> Unit {
    override fun invoke(bean: AlbumListBean) {
        result(true, bean)
    }
}
