/*
 * Passes the received SongsBean straight to result, with no null check.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.SongsBean

class GetSingerSongsSuccess(
    private val result: (SongsBean?) -> Unit
) : (SongsBean?) -> Unit {
    override fun invoke(p1: SongsBean?) {
        result.invoke(p1)
    }


}
