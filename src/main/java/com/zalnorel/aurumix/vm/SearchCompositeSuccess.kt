package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.SearchCompositeBean

/**
 * Passes the bean to the callback; only a non-null argument tells success apart from failure.
 */
private class SearchCompositeSuccess(private val result: (SearchCompositeBean?) -> Unit) : (SearchCompositeBean) -> Unit {
    override fun invoke(bean: SearchCompositeBean) {
        result(bean)
    }
}
