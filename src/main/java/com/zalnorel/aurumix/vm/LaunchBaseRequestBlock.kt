/*
 * Wraps a suspending request lambda, so invoking the object runs it and returns its result.
 */
package com.zalnorel.aurumix.vm

class LaunchBaseRequestBlock(
    private val requestBlock: suspend () -> Any?
) {
    suspend operator fun invoke() = requestBlock.invoke()

}
