/*
 * Maps a failure, whatever its message, to a null SongsBean for result.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.SongsBean

class GetSingerSongsFailure(
    private val result: (SongsBean?) -> Unit
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        result.invoke(null)
    }


}
