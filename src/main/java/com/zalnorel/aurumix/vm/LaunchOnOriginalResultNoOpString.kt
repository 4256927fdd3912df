package com.zalnorel.aurumix.vm

/**
 * Failure-message callback that ignores the message it is given.
 */
private object LaunchOnOriginalResultNoOpString : (String) -> Unit {
    override fun invoke(message: String) = Unit
}
