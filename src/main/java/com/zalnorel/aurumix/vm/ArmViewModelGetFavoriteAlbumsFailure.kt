/*
 * Turns a failure with a message into result(false, null); the message itself is dropped.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.AlbumListBean

internal class ArmViewModelGetFavoriteAlbumsFailure(
    private val result: (Boolean, AlbumListBean?) -> Unit,
) : (String) -> Unit {
    override fun invoke(message: String) {
        result(false, null)
    }
}
