/*
 * Hands out sequential Long IDs from one shared AtomicLong, starting at 0 and returning to 0 once
 * the limit is reached.
 */
package com.tencent.qqmusic.sdkmethodmonitor.util

import java.util.concurrent.atomic.AtomicLong

/**
 * 获取用于标记方法的ID的生成器（流水号）
 */
object MethodIDGenerator {
    /**
     * 达到该值后从0重新计数
     */
    private const val MAX_VALUE = Long.MAX_VALUE - 100

    private val atomicLong = AtomicLong()

    /**
     * 生成方法ID，线程安全
     * @return 方法ID
     */
    @JvmStatic
    fun generate(): Long {
        if (atomicLong.get() >= MAX_VALUE) {
            synchronized(this) {
                // The second check keeps a thread from resetting the counter again after another
                // thread has already done so.
                if (atomicLong.get() >= MAX_VALUE) {
                    atomicLong.set(0)
                }
            }
        }
        return atomicLong.getAndIncrement()
    }
}
