/*
 * Ignores the argument it receives and calls result with no arguments.
 */
package com.zalnorel.aurumix.vm

internal class UpdateUserPicWithStringPathCallback(
    private val result: () -> Unit
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) { result() }
}
