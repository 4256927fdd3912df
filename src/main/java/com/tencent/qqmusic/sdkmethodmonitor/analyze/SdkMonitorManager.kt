/*
 * Holds global settings read by the analysis code: the log tag, the printer, the logics given to
 * FunctionAnalyzeInterceptor, and proxy instances that FunctionExecute uses instead of reflection.
 */
package com.tencent.qqmusic.sdkmethodmonitor.analyze

import android.util.Log
import com.tencent.qqmusic.sdkmethodmonitor.data.MethodCallData
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object SdkMonitorManager {
    internal var tag: String = "SdkMonitorManager"

    /**
     * The default printer logs through android.util.Log with the current tag.
     */
    internal var printerInstance:IMethodInfoPrinter = object : IMethodInfoPrinter {
        override fun printMethodInfo(methodInfo: MethodCallData) {
            Log.d(tag, "printMethodInfo: $methodInfo")
        }

        override fun printCatchError(methodInfo: MethodCallData) {
            Log.e(tag, "printCatchError: $methodInfo")
        }
    }

    internal val baseLogics = CopyOnWriteArrayList<IFunctionHandleLogic>()
    internal val proxyMap = ConcurrentHashMap<String, IFunctionHandleLogic>()


    fun registerBaseFunctionLogic(logic: IFunctionHandleLogic) {
        // A logic already present by equals is not added again.
        if (!baseLogics.contains(logic)) {
            baseLogics.add(logic)
        }
    }

    fun registerLogicProxyInstance(logic: Class<*>, proxy: IFunctionHandleLogic) {
        // Keyed by the class's binary name, the same form of name FunctionExecute passes to
        // Class.forName; a later registration for the same class replaces the earlier one.
        proxyMap[logic.name] = proxy
    }

    //可自定义修改为自己的输出方法
    fun setPrintTag (tag:String) {
        this.tag = tag
    }

    fun setPrinterInstance (logInstance:IMethodInfoPrinter) {
        printerInstance = logInstance
    }
}
