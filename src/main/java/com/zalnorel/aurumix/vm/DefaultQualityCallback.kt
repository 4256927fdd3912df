/*
 * Splits an ApiResponse into a pair of its selectIndex and its getResult() value; a null response
 * gives a pair of two nulls.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.ApiResponse
import com.zalnorel.aurumixapi.bean.DefaultQualityBean

private class DefaultQualityCallback(
    private val result: (Pair<Int?, DefaultQualityBean?>) -> Unit,
) : (ApiResponse<DefaultQualityBean>?) -> Unit {
    override fun invoke(response: ApiResponse<DefaultQualityBean>?) {
        result(Pair(response?.selectIndex, response?.getResult()))
    }
}
