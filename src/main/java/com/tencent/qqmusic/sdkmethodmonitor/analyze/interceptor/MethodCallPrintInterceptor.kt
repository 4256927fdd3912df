/*
 * Logs the chain's method data with the printer, choosing the normal-call or caught-exception
 * output from dataType, under a 10-second timeout. The chain then continues whatever the outcome.
 */
package com.tencent.qqmusic.sdkmethodmonitor.analyze.interceptor

import com.tencent.qqmusic.sdkmethodmonitor.analyze.MethodAnalyzeChain
import com.tencent.qqmusic.sdkmethodmonitor.analyze.MethodAnalyzeInterceptor
import com.tencent.qqmusic.sdkmethodmonitor.analyze.SdkMonitorManager
import com.tencent.qqmusic.sdkmethodmonitor.data.MethodCallData

import kotlinx.coroutines.withTimeout

/**
 * 方法埋点日志打印拦截器，10S超时计算
 *
 */
internal class MethodCallPrintInterceptor : MethodAnalyzeInterceptor {

    override suspend fun proceed(chain: MethodAnalyzeChain) {
        val data: MethodCallData? = chain.methodData
        // runCatching also catches the TimeoutCancellationException from withTimeout, so a slow or
        // throwing printer does not stop chain.proceed() from being reached.
        kotlin.runCatching {
            withTimeout(10_000L) {
                when(data?.dataType) {
                    // 普通方法调用
                    0 -> {
                        // A null printerInstance returns from the withTimeout block with nothing
                        // printed; null data or any other dataType goes to the empty else branch.
                        SdkMonitorManager.printerInstance?.printMethodInfo(data) ?: return@withTimeout
                    }
                    // try/catch 捕获的异常
                    1 -> {
                        SdkMonitorManager.printerInstance?.printCatchError(data) ?: return@withTimeout
                    }
                    else -> {}
                }
            }
        }
        chain.proceed()
    }
}
