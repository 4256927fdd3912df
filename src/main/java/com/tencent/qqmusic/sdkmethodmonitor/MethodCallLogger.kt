/*
 * Turns method entry, exit and exception events into records and passes them to
 * GlobalMethodAnalyzeCenter.analyze. Each call first takes a record from dataPool with a type
 * code, 0 for entry and exit, 1 for exceptions. Any Throwable is caught and printed, so logging
 * failures stay out of the caller.
 */
package com.tencent.qqmusic.sdkmethodmonitor

import com.tencent.qqmusic.sdkmethodmonitor.analyze.GlobalMethodAnalyzeCenter

object MethodCallLogger {
    private const val TAG = "MethodCallLogger"

    /**
     * 记录方法进入
     */
    @JvmStatic
    fun logMethodEntry(
        returnObject: Any?, className: String?, methodName: String?, params: Array<Any?>? = null,  duration: Long, callTime: Long,
        methodID: Long, syncClazz: Array<String>?, asyncClazz: Array<String>?
    ) {
        try {
            // The thread id is read here, inside the logger, so it identifies the thread that
            // invoked logMethodEntry.
            val data = GlobalMethodAnalyzeCenter.dataPool.getData(
                0, className, methodName, params, returnObject, duration,
                Thread.currentThread().id, callTime, methodID
            )

            GlobalMethodAnalyzeCenter.analyze(data, syncClazz, asyncClazz)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * 记录方法退出
     */
    @JvmStatic
    fun logMethodExit(
        returnObject: Any?,
        className: String?,
        methodName: String?,
        params: Array<Any?>? = null, // 参数信息
        duration: Long,             // 方法时间
        callTime: Long,             // 方法调用的时间戳
        methodID: Long,             // 方法调用id
        syncClazz: Array<String>?,   // 同步采样的类列表
        asyncClazz: Array<String>?,  // 异步采样的类列表
    ) {
        try {
            val data = GlobalMethodAnalyzeCenter.dataPool.getData(
                0, className, methodName, params, returnObject, duration,
                Thread.currentThread().id, callTime, methodID
            )
            GlobalMethodAnalyzeCenter.analyze(data, syncClazz, asyncClazz)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * 记录异常
     */
    @Synchronized
    @JvmStatic
    fun logException(exception: Throwable?, className: String?, methodName: String?) {
        // Only this method is @Synchronized, so exception reports run one at a time; entry and
        // exit do not.
        try {
            // The Throwable fills the return-value slot; params are null and duration, call time
            // and method id are -1.
            val data = GlobalMethodAnalyzeCenter.dataPool.getData(
                1, className, methodName, null, exception,
                -1, Thread.currentThread().id, -1, -1
            )
            GlobalMethodAnalyzeCenter.analyze(data, null, null)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
