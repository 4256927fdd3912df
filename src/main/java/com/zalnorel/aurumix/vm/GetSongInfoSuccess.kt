/*
 * Hands the received SongsBean, possibly null, to the wrapped result callback unchanged.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.SongsBean

class GetSongInfoSuccess(
    private val result: (SongsBean?) -> Unit
) : (SongsBean?) -> Unit {
    override fun invoke(p1: SongsBean?) {
        result.invoke(p1)
    }


}
