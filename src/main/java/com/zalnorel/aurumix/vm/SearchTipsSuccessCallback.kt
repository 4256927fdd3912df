/*
 * On success, passes the bean's song_tips to result. A null bean also gives null, the same value
 * that failure passes.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.SearchTipsBean
import com.zalnorel.aurumixapi.bean.SongTip

internal class SearchTipsSuccessCallback(
    private val result: (List<SongTip>?) -> Unit
) : Function1<SearchTipsBean?, Unit> {
    override fun invoke(bean: SearchTipsBean?) { result(bean?.song_tips) }
}
