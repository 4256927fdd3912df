package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.AlbumListBean

/**
 * Turns a failure message into result(false, null); the message text itself is dropped.
 */
private class SearchAlbumFailure(private val result: (Boolean, AlbumListBean?) -> Unit) : (String) -> Unit {
    override fun invoke(message: String) {
        result(false, null)
    }
}
