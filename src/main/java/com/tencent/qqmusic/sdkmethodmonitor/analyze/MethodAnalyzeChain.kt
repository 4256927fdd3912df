/*
 * Reusable carrier for one call's data, async logic names and sync result while interceptors pass
 * it along. Each interceptor moves it forward by calling proceed, which advances currentIndex.
 * clearData and reset return the data and the chain to the pools in GlobalMethodAnalyzeCenter.
 */
package com.tencent.qqmusic.sdkmethodmonitor.analyze

import com.tencent.qqmusic.sdkmethodmonitor.data.MethodCallData
import java.util.concurrent.CopyOnWriteArrayList

class MethodAnalyzeChain(
    methodData: MethodCallData?,
    private val interceptors: CopyOnWriteArrayList<MethodAnalyzeInterceptor>
) {

    private var currentIndex = 0

    var methodData: MethodCallData? = methodData
        private set
    var functionClazz: Array<String>? = null
        private set
    var lastResult:Any? = null
        private set

    internal fun setMethodCallData(
        lastResult: Any?,
        methodData: MethodCallData?,
        functionClazz: Array<String>?
    ) {
        this.methodData = methodData
        this.functionClazz = functionClazz
        this.lastResult = lastResult
    }

    suspend fun proceed() {
        // With no interceptors left, proceed returns and the walk ends.
        if(currentIndex < interceptors.size) {
            interceptors[currentIndex++].proceed(this)
        }
    }

    internal fun clearData() {
        GlobalMethodAnalyzeCenter.dataPool.recycleData(methodData)
        // Back to 0 so a reused chain starts again at the first interceptor.
        currentIndex = 0
        methodData = null
        functionClazz = null
        lastResult = null
    }

    internal fun reset() {
        GlobalMethodAnalyzeCenter.chainPool.recycleChain(this)
    }
}
