/*
 * Maps a category albums failure to false with a null list and ignores the message.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.AlbumListBean

private class CategoryAlbumsFailureCallback(
    private val result: (Boolean, AlbumListBean?) -> Unit,
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        result(false, null)
    }
}
