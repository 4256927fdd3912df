/*
 * A callback that takes any argument, ignores it and does nothing.
 */
package com.zalnorel.aurumix.vm

internal object DefaultQualityNoOpCallback : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) { /* no-op */ }
}
