/*
 * Runs the request block through the model's executeHttp and casts its untyped result to
 * ApiResponse<Any?>.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.ApiResponse

import kotlinx.coroutines.CoroutineScope

class LaunchBaseRequestResponse(
    private val model: ArmViewModel,
    private val requestBlock: suspend () -> Any?
) {
    /**
     * Erasure makes the cast unchecked, so only the ApiResponse class is verified; any other
     * result throws ClassCastException inside the executeHttp lambda.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun CoroutineScope.invoke() =
        model.executeHttp { LaunchBaseRequestBlock(requestBlock).invoke() as ApiResponse<Any?> }

}
