/*
 * Generic serializable wrapper carrying a status, message, typed payload and optional selectIndex.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

open class ApiResponse<T>(private var status: Int? = null, private var msg: String? = null, private val data: T? = null,val selectIndex:Int? = null) : Serializable {
    /**
     * True only when status is exactly 200, so null or other codes fail.
     */
    fun isSuccess(): Boolean =
        status != null&&status!=null && status == 200
    fun getMessage(): String? = msg
    fun getResult(): T? = data
}
