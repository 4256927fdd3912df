/*
 * Runs a countdown that changes the shared IntRef in place, so the caller sees each decrement, and
 * reports every value on the main thread.
 */
package com.zalnorel.aurumix.vm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * 倒计时运行器：从 count 一路递减到 -1，每秒通过 onTick 回调推送当前值。
 * onTick 在主线程调用。
 */
suspend fun runCountdown(count: Ref.IntRef, onTick: (Int) -> Unit) {
    while (count.element > -1) {
        withContext(Dispatchers.Main) { onTick(count.element) }
        delay(1000)
        count.element--
    }
    // This final tick reports the last value. For example, a start of 2 ticks 2, 1, 0, -1, and a
    // start of -1 ticks only once.
    withContext(Dispatchers.Main) { onTick(count.element) }
}
