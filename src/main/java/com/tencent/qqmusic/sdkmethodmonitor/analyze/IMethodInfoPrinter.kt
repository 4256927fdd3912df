/*
 * Output hook for call records; both methods default to no-ops.
 */
package com.tencent.qqmusic.sdkmethodmonitor.analyze

import com.tencent.qqmusic.sdkmethodmonitor.data.MethodCallData

interface IMethodInfoPrinter {
    fun printMethodInfo(methodInfo: MethodCallData) {

    }

    fun printCatchError(methodInfo: MethodCallData) {

    }
}
