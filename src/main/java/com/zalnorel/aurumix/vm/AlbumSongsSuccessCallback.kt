/*
 * Reports album songs as loaded by passing true with the received bean, which may be null.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.SongsBean

private class AlbumSongsSuccessCallback(
    private val result: (Boolean, SongsBean?) -> Unit,
) : (SongsBean?) -> Unit {
    override fun invoke(bean: SongsBean?) {
        result(true, bean)
    }
}
