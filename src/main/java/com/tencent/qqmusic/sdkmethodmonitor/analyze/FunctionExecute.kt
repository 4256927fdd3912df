/*
 * Runs a list of handler logic names in order over one method call, passing each handler's return
 * value to the next as its lastResult and returning the final value. Each name is resolved once. A
 * proxy registered in SdkMonitorManager.proxyMap is used if present; otherwise the class is loaded
 * by name and built with its no-arg constructor. The instance is then cached in classMap, which
 * all threads share. A name that cannot be resolved is skipped, and a handler that throws leaves
 * the previous result in place.
 */
package com.tencent.qqmusic.sdkmethodmonitor.analyze

import com.tencent.qqmusic.sdkmethodmonitor.data.MethodCallData
import java.util.concurrent.ConcurrentHashMap

object FunctionExecute {

    /**
     * Once a name is cached here, proxyMap is no longer consulted for it.
     */
    private val classMap = ConcurrentHashMap<String, IFunctionHandleLogic?>()

    fun execute(
        logicClass: Array<String>?,
        methodData: MethodCallData,
        lastResult: Any?
    ): Any? {
        // A null or empty list returns lastResult unchanged.
        if (logicClass.isNullOrEmpty()) return lastResult
        var result:Any? = lastResult

        kotlin.runCatching {
            for (i in logicClass.indices) {
                val key = logicClass[i]
                var value = classMap[key]
                if (value == null) {
                    // Swallows class-not-found, missing constructor or failed cast, leaving value
                    // null so this name is skipped.
                    kotlin.runCatching {
                        val proxy = SdkMonitorManager.proxyMap[key]
                        value = if (proxy != null) {
                            proxy
                        } else {
                            val clazz = Class.forName(key)
                            (clazz.getDeclaredConstructor().newInstance() as IFunctionHandleLogic?)
                        }
                    }
                    // ConcurrentHashMap rejects null values, so only resolved logics are cached
                    value?.let { logic ->
                        classMap.putIfAbsent(key, logic)?.let {
                            // If another thread cached an instance first, that one is used,
                            // keeping one instance per name.
                            value = it
                        }
                    }
                }
                value?.let {
                    if (IFunctionHandleLogic::class.java.isAssignableFrom(it.javaClass)) {
                        try {
                            // With logics [A, B], B receives A's return value; if A throws, B
                            // receives the value A was given.
                            result = it.handleFunction(methodData, result)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        return result
    }
}
