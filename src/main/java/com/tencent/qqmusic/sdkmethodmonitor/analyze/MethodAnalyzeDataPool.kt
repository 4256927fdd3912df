/*
 * Pools MethodCallData objects. getData takes the front object and overwrites all nine fields,
 * while recycleData nulls the fields it resets and appends the object. Both methods lock the pool
 * instance, so taking and returning objects from several threads does not interleave.
 */
package com.tencent.qqmusic.sdkmethodmonitor.analyze

import com.tencent.qqmusic.sdkmethodmonitor.data.MethodCallData
import java.util.concurrent.CopyOnWriteArrayList

class MethodAnalyzeDataPool(private val size:Int) {

    /**
     * Idle MethodCallData objects, taken from the front and returned to the back.
     */
    private val chainPool = CopyOnWriteArrayList<MethodCallData>()

    init {
        for (i in 0 until size) {
            chainPool.add(
                initData()
            )
        }
    }

    private fun initData(): MethodCallData {
        // A blank object with dataType 0 and every other field null.
        return MethodCallData(0, null, null, null, null, null, null, null, null)
    }

    @Synchronized
    fun getData(dataType:Int,
                className:String?,
                methodName:String?,
                params:Array<Any?>?,
                returnObject:Any?,
                duration:Long?,
                threadId:Long?,
                callTime:Long?,
                methodID: Long): MethodCallData {
        // Tops up when fewer than three are idle; with the default size of 10, after eight takes
        // two remain, so one blank is added before the ninth take.
        if (chainPool.size < 3) {
            chainPool.add(initData())
        }
        return chainPool.removeAt(0).also {
            it.dataType = dataType
            it.className = className
            it.methodName = methodName
            it.params = params
            it.returnObject = returnObject
            it.duration = duration
            it.threadId = threadId
            it.callTime = callTime
            it.methodID = methodID
        }
    }

    @Synchronized
    fun recycleData(data: MethodCallData?) {
        // Null is ignored, since clearData passes whatever the chain held, possibly nothing.
        if (data == null) {
            return
        }
        // dataType is left as it was; getData overwrites it on the next use.
        data.apply {
            callTime = null
            threadId = null
            duration = null
            returnObject = null
            params = null
            methodName = null
            className = null
            methodID = null
        }

        chainPool.add(data)
    }
}
