package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.SearchPlaylistBean

/**
 * Reports a found playlist as result(true, bean); the failure counterpart sends false with a null
 * bean.
 */
private class SearchPlaylistSuccess(private val result: (Boolean, SearchPlaylistBean?) -> Unit) : (SearchPlaylistBean) -> Unit {
    override fun invoke(bean: SearchPlaylistBean) {
        result(true, bean)
    }
}
