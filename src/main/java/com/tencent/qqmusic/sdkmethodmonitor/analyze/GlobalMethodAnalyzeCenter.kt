/*
 * Entry point for analysing one recorded method call. It first runs the synchronous logic list on
 * the caller's thread. It then launches a coroutine on Dispatchers.Default that takes a pooled
 * MethodAnalyzeChain holding the data, the async list and the sync result. The chain walks the
 * interceptors in the order the init block adds them. Exceptions from the coroutine are logged
 * under SdkMonitorManager's tag.
 */
package com.tencent.qqmusic.sdkmethodmonitor.analyze

import android.util.Log
import com.tencent.qqmusic.sdkmethodmonitor.analyze.interceptor.ChainRecycleInterceptor
import com.tencent.qqmusic.sdkmethodmonitor.analyze.interceptor.FunctionAnalyzeInterceptor
import com.tencent.qqmusic.sdkmethodmonitor.analyze.interceptor.MethodCallPrintInterceptor
import com.tencent.qqmusic.sdkmethodmonitor.data.MethodCallData
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

object GlobalMethodAnalyzeCenter: CoroutineScope {

    /**
     * Initial number of objects each pool creates.
     */
    private const val POOL_SIZE = 10

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        // 根据实际情况处理异常
        Log.e(SdkMonitorManager.tag, "GlobalMethodAnalyzeCenter error", throwable)
    }

    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + exceptionHandler

    private val interceptors = CopyOnWriteArrayList<MethodAnalyzeInterceptor>()

    internal val chainPool = MethodAnalyzeChainPool(POOL_SIZE, interceptors)
    internal val dataPool = MethodAnalyzeDataPool(POOL_SIZE)

    private val IOScope: CoroutineScope = this + Dispatchers.Default + exceptionHandler


    /**
     * Interceptors run in insertion order, because MethodAnalyzeChain indexes this list from 0.
     */
    init {
        interceptors.add(FunctionAnalyzeInterceptor(SdkMonitorManager.baseLogics))
        interceptors.add(MethodCallPrintInterceptor())
        interceptors.add(ChainRecycleInterceptor())
    }

    fun analyze(methodData: MethodCallData, syncList: Array<String>?, asyncList: Array<String>?) {
        // Stays null when the sync list is null or empty.
        var last:Any? = null
        syncList?.let {
            if (syncList.isNotEmpty()) {
                // Runs before the coroutine starts, so the async chain sees the final sync result.
                last = FunctionExecute.execute(syncList, methodData, last)
            }
        }
        // Launched without waiting, so analyze returns right after the sync logics.
        IOScope.launch {
            val chain = chainPool.getChain(methodData, asyncList, last)
            chain.proceed()
        }
    }

}
