/*
 * Runs the given suspend block in the caller's coroutine and returns its value or rethrows.
 */
package com.zalnorel.aurumix.vm

internal suspend fun <T> armViewModelGetFlowBlock(block: suspend () -> T): T {
    return block()
}
