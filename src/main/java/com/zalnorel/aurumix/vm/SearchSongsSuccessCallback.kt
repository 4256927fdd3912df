/*
 * Turns a success into result(true, bean), and passes the bean through even when it is null.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.SearchSongsBean

internal class SearchSongsSuccessCallback(
    private val result: (Boolean, SearchSongsBean?) -> Unit
) : Function1<SearchSongsBean?, Unit> {
    override fun invoke(bean: SearchSongsBean?) { result(true, bean) }
}
