package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.ApiResponse

/**
 * Forwards the whole ApiResponse, not just its result, unchanged to the wrapped success callback.
 */
private class LaunchOnOriginalResultSuccess(private val success: (ApiResponse<*>) -> Unit) : (ApiResponse<*>) -> Unit {
    override fun invoke(response: ApiResponse<*>) {
        success(response)
    }
}
