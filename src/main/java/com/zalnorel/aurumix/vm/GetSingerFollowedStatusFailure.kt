/*
 * Reports a failure to the wrapped callback as a null result and discards the message.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.SingerFollowedStatusBean

class GetSingerFollowedStatusFailure(
    private val result: (SingerFollowedStatusBean?) -> Unit
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        result.invoke(null)
    }


}
