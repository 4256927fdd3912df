package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.ApiResponse

/**
 * Response callback that accepts any ApiResponse and does nothing with it.
 */
private object LaunchOnOriginalResultNoOpResponse : (ApiResponse<*>) -> Unit {
    override fun invoke(response: ApiResponse<*>) = Unit
}
