/*
 * Maps a category list failure to false with a null bean and ignores the message.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.CategoryListBean

private class CategoryListFailureCallback(
    private val result: (Boolean, CategoryListBean?) -> Unit,
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        result(false, null)
    }
}
