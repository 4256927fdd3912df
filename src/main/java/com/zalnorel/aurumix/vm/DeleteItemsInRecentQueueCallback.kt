/*
 * Ignores the delete-items response and only signals completion to the result callback.
 */
package com.zalnorel.aurumix.vm

private class DeleteItemsInRecentQueueCallback(
    private val result: () -> Unit,
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        result()
    }
}
