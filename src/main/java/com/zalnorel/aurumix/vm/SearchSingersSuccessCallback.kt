/*
 * Turns a success into result(true, bean), and passes the bean through even when it is null.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.SearchSingersBean

internal class SearchSingersSuccessCallback(
    private val result: (Boolean, SearchSingersBean?) -> Unit
) : Function1<SearchSingersBean?, Unit> {
    override fun invoke(bean: SearchSingersBean?) { result(true, bean) }
}
