/*
 * On failure, the message is dropped and null is passed to result.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.SongTip

internal class SearchTipsFailureCallback(
    private val result: (List<SongTip>?) -> Unit
) : Function1<String?, Unit> {
    override fun invoke(msg: String?) { result(null) }
}
