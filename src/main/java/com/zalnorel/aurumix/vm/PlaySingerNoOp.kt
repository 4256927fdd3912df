package com.zalnorel.aurumix.vm

/**
 * Zero-argument callback that returns immediately without side effects when called.
 */
private object PlaySingerNoOp : () -> Unit {
    override fun invoke() = Unit
}
