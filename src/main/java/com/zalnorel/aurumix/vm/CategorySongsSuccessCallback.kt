/*
 * Signals loaded category songs with true and the received SongsBean, which may be null.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.SongsBean

private class CategorySongsSuccessCallback(
    private val result: (Boolean, SongsBean?) -> Unit,
) : (SongsBean?) -> Unit {
    override fun invoke(bean: SongsBean?) {
        result(true, bean)
    }
}
