/*
 * Converts a failure message into a null SongsBean for the wrapped callback.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.SongsBean

class GetSongInfoFailure(
    private val result: (SongsBean?) -> Unit
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        result.invoke(null)
    }


}
