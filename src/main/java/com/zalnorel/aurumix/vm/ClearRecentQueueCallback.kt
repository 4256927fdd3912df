/*
 * Ignores the clear-queue response and only signals completion to the result callback.
 */
package com.zalnorel.aurumix.vm

private class ClearRecentQueueCallback(
    private val result: () -> Unit,
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        result()
    }
}
