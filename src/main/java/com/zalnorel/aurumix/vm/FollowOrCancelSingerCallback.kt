/*
 * Ignores the follow or cancel response and only signals completion to the result callback.
 */
package com.zalnorel.aurumix.vm

private class FollowOrCancelSingerCallback(
    private val result: () -> Unit,
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        result()
    }
}
