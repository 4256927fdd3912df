package com.zalnorel.aurumix.vm

/**
 * String callback that discards its message; only this file can see it.
 */
private object LaunchOnResultNoOpString : (String) -> Unit {
    override fun invoke(message: String) = Unit
}
