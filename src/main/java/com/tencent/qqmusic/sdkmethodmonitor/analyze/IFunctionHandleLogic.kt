/*
 * One handler step; FunctionExecute passes its return value to the next handler.
 */
package com.tencent.qqmusic.sdkmethodmonitor.analyze

import com.tencent.qqmusic.sdkmethodmonitor.data.MethodCallData

interface IFunctionHandleLogic {
    /**
     *
     * lastResult 用于传递上一个方法的执行结果
     * ⚠️输入数据不要修改，修改完后的无关数据使用异步方法列表传递
     */
    fun handleFunction(data: MethodCallData, lastResult:Any?): Any?
}
