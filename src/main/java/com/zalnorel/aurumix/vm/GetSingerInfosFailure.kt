/*
 * Turns any failure into a null SingerInfoBean result and drops the message.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.SingerInfoBean

class GetSingerInfosFailure(
    private val result: (SingerInfoBean?) -> Unit
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        result.invoke(null)
    }


}
