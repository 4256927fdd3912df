/*
 * Turns a failure with a message into result(false, null), and the message string is dropped.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.SearchSingersBean

internal class SearchSingersFailureCallback(
    private val result: (Boolean, SearchSingersBean?) -> Unit
) : Function1<String?, Unit> {
    override fun invoke(msg: String?) { result(false, null) }
}
