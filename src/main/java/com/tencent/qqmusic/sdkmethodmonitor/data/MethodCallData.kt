package com.tencent.qqmusic.sdkmethodmonitor.data

/**
 * 收集到的所有方法埋点数据
 *
 * @property dataType 数据类型
 * @property className 方法(SDK)所属的类名
 * @property methodName 方法名
 * @property params 方法参数可以为空
 * @property returnObject 方法执行后的返回值
 * @property duration 方法执行耗时
 * @property threadId 方法所在的线程ID
 * @property callTime 方法调用开始时间戳
 * @property methodID 方法ID
 */
data class MethodCallData(
    var dataType: Int,
    var className: String?,
    var methodName: String?,
    var params: Array<Any?>?,
    var returnObject: Any?,
    var duration: Long?,
    var threadId: Long?,
    var callTime: Long?,
    var methodID: Long?,
)
