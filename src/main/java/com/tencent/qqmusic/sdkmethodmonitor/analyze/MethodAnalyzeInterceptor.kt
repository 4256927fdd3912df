/*
 * One step in a MethodAnalyzeChain; it must call chain.proceed for later steps to run.
 */
package com.tencent.qqmusic.sdkmethodmonitor.analyze

interface MethodAnalyzeInterceptor {
    suspend fun proceed(chain: MethodAnalyzeChain)
}
