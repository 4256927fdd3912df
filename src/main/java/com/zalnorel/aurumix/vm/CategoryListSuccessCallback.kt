/*
 * Signals a completed category list request with true and the received CategoryListBean, which may
 * be null.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.CategoryListBean

private class CategoryListSuccessCallback(
    private val result: (Boolean, CategoryListBean?) -> Unit,
) : (CategoryListBean?) -> Unit {
    override fun invoke(bean: CategoryListBean?) {
        result(true, bean)
    }
}
