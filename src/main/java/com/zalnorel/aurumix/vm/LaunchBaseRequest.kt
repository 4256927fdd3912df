/*
 * Shared request body for view-model calls: the caller's scope owns an optional loading child job,
 * ArmViewModel runs the HTTP block on the IO dispatcher, and thrown exceptions are turned into a
 * response. A request that finishes reaches either successCallback or fail, never both.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.util.LoadingType
import com.zalnorel.aurumix.util.getResString
import com.zalnorel.aurumixapi.bean.ApiResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Runs the request on IO while an optional loading job is active, then hands the
// response to the success callback or reports its message to the fail callback.
internal suspend fun <T> CoroutineScope.launchBaseRequestBody(
    isLoading: Boolean,
    model: ArmViewModel,
    loadingType: LoadingType,
    successCallback: (ApiResponse<T>) -> Unit,
    isToastError: Boolean,
    fail: (String) -> Unit,
    requestBlock: suspend () -> ApiResponse<T>
) {
    val loadingJob = if (isLoading) {
        launch { with(LaunchBaseRequestLoadingJob(model, loadingType)) { invoke() } }
    } else {
        null
    }

    val result = try {
        withContext(Dispatchers.IO) {
            model.executeHttp(requestBlock)
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the scope cancels this call instead of turning into an error
        // response; kotlinx coroutines uses this same exception type for cancellation.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        // Any other exception becomes a response carrying its message, or the unknown-error string
        // when the message is null, and then goes through the same isSuccess check below.
        ApiResponse<T>(null, e.message ?: getResString(R.string.arm_unknown_error), null)
    }

    // Loading is stopped before either callback runs.
    if (isLoading) {
        loadingJob?.cancel()
        model.hideLoading(loadingType to false)
    }

    if (result.isSuccess()) {
        successCallback(result)
    } else {
        val realMsg = result.getMessage() ?: getResString(R.string.arm_unknown_error)
        if (isToastError) {
            model.showToast(realMsg)
        }
        fail(realMsg)
    }
}
