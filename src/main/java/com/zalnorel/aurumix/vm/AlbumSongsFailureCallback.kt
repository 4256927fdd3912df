/*
 * Reports a failed album songs request as false with no bean, discarding the error message.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.SongsBean

private class AlbumSongsFailureCallback(
    private val result: (Boolean, SongsBean?) -> Unit,
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        result(false, null)
    }
}
