/*
 * Forwards the received followed-status bean to the wrapped result callback unchanged, null
 * included.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.SingerFollowedStatusBean

class GetSingerFollowedStatusSuccess(
    private val result: (SingerFollowedStatusBean?) -> Unit
) : (SingerFollowedStatusBean?) -> Unit {
    override fun invoke(p1: SingerFollowedStatusBean?) {
        result.invoke(p1)
    }


}
