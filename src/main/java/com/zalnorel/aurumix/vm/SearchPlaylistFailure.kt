package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.SearchPlaylistBean

/**
 * Drops the failure message and reports result(false, null) to the wrapped two-argument callback.
 */
private class SearchPlaylistFailure(private val result: (Boolean, SearchPlaylistBean?) -> Unit) : (String) -> Unit {
    override fun invoke(message: String) {
        result(false, null)
    }
}
