package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.SearchCompositeBean

/**
 * Maps any failure, even a null message, to result(null), so null means no data.
 */
private class SearchCompositeFailure(private val result: (SearchCompositeBean?) -> Unit) : (String?) -> Unit {
    override fun invoke(message: String?) {
        result(null)
    }
}
