/*
 * Keeps idle MethodAnalyzeChain objects for reuse: getChain takes one from the front and fills it,
 * and recycleChain clears it and appends it. Both methods lock the pool instance.
 */
package com.tencent.qqmusic.sdkmethodmonitor.analyze

import com.tencent.qqmusic.sdkmethodmonitor.data.MethodCallData
import java.util.concurrent.CopyOnWriteArrayList

class MethodAnalyzeChainPool(
    private val size: Int,
    private val interceptors: CopyOnWriteArrayList<MethodAnalyzeInterceptor>
) {
    private val chainPool = CopyOnWriteArrayList<MethodAnalyzeChain>()

    init {
        for (i in 0 until size) {
            chainPool.add(
                MethodAnalyzeChain(
                    null,
                    interceptors
                )
            )
        }
    }

    @Synchronized
    fun getChain(
        methodData: MethodCallData,
        functionClazz: Array<String>?,
        lastResult: Any?
    ): MethodAnalyzeChain {
        //防止chain用光，若用光了补充一个进去
        if(chainPool.size < 3) {
            // A chain is added whenever fewer than three are idle; with two idle, a third is
            // created before one is handed out, so removeAt(0) has something to take.
            chainPool.add(
                MethodAnalyzeChain(
                    null,
                    interceptors
                )
            )
        }

        return chainPool.removeAt(0).apply {
            setMethodCallData(lastResult, methodData, functionClazz)
        }
    }

    @Synchronized
    fun recycleChain(chain: MethodAnalyzeChain) {
        // Clearing first also returns the chain's MethodCallData to the data pool.
        chain.clearData()
        chainPool.add(chain)
    }
}
