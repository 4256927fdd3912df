package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.ApiResponse

/**
 * Unwraps the response with getResult and passes only that value on to the success callback.
 */
private class LaunchOnResultSuccess(private val success: (Any?) -> Unit) : (ApiResponse<*>) -> Unit {
    override fun invoke(response: ApiResponse<*>) {
        success(response.getResult())
    }
}
