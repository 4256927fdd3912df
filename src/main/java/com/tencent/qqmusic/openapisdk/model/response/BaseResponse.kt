/*
 * Holds the status fields shared by server replies, which Gson reads from the main or alternate
 * JSON keys. isSuccess needs both codes to be zero.
 */
package com.tencent.qqmusic.openapisdk.model.response

import com.google.gson.annotations.SerializedName

open class BaseResponse {
    @SerializedName(value = "subRet", alternate = ["sub_ret"])
    var subRet: Int = 0

    /**
     * Defaults to -1, so a reply without this key reads as failed.
     */
    @SerializedName("ret")
    var ret: Int = -1

    /**
     * 错误码的文案
     */
    @SerializedName(value = "errorMsg", alternate = ["msg", "errMsg"])
    var errorMsg = ""

    @SerializedName(value = "ts")
    var timestamp: Long? = -1L

    @SerializedName(value = "traceId")
    var traceId = ""

    fun isSuccess(): Boolean {
        return ret == 0 && subRet == 0
    }
}
