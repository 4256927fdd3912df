package com.zalnorel.aurumix.vm

/**
 * Callback that accepts any value, including null, and does nothing.
 */
private object LaunchOnResultNoOpAny : (Any?) -> Unit {
    override fun invoke(value: Any?) = Unit
}
