/*
 * Resets the temporary objects cached on the analysis chain once method monitoring and callbacks
 * are finished.
 */
package com.tencent.qqmusic.sdkmethodmonitor.analyze.interceptor

import com.tencent.qqmusic.sdkmethodmonitor.analyze.MethodAnalyzeChain
import com.tencent.qqmusic.sdkmethodmonitor.analyze.MethodAnalyzeInterceptor

/**
 * 方法监听和回调流程结束，责任链重置缓存在责任链上的临时对象
 *
 */
internal class ChainRecycleInterceptor : MethodAnalyzeInterceptor {

    override suspend fun proceed(chain: MethodAnalyzeChain) {
        // No chain.proceed() follows, so this step ends the chain.
        chain.reset()
    }
}
