/*
 * Passes the chain's last result through each handler logic in list order, each one receiving the
 * previous one's output. It then hands the final value to FunctionExecute and moves the chain on.
 */
package com.tencent.qqmusic.sdkmethodmonitor.analyze.interceptor

import com.tencent.qqmusic.sdkmethodmonitor.analyze.FunctionExecute
import com.tencent.qqmusic.sdkmethodmonitor.analyze.IFunctionHandleLogic
import com.tencent.qqmusic.sdkmethodmonitor.analyze.MethodAnalyzeChain
import com.tencent.qqmusic.sdkmethodmonitor.analyze.MethodAnalyzeInterceptor

/**
 * 方法功能处理拦截器
 *
 * 依次交给各处理逻辑处理方法数据，再把最终结果交给 FunctionExecute 执行
 *
 */
internal class FunctionAnalyzeInterceptor(
    private val list: List<IFunctionHandleLogic>
): MethodAnalyzeInterceptor {

    override suspend fun proceed(chain: MethodAnalyzeChain) {
        var function: Any? = chain.lastResult

        list.forEach {
            try {
                // If a handler throws, function keeps its previous value and the later handlers
                // still run.
                function = it.handleFunction(chain.methodData!!, function)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // With an empty list, or if every handler fails, this runs on the chain's original
        // lastResult.
        FunctionExecute.execute(chain.functionClazz, chain.methodData!!, function)

        chain.proceed()
    }
}
