/*
 * Waits 500 ms, then shows the model's loading state for loadingType if the coroutine is still
 * active. If the scope is cancelled before that, showLoading is never called.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumix.util.LoadingType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class LaunchBaseRequestLoadingJob(
    private val model: ArmViewModel,
    private val loadingType: LoadingType
) {
    suspend operator fun CoroutineScope.invoke() {
        delay(500)
        if (isActive) model.showLoading(loadingType to true)
    }


}
