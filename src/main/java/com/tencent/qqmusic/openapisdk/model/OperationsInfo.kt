package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys differ from the property names: first_login_limit_free fills
 * newLoginFreeListenState and first_login_rest_time fills newLoginFreeListenRemainSec. Each
 * property is false or zero by default.
 */
data class OperationsInfo(
        @SerializedName("pay_high_dive") val payHighDive: Boolean = false, // 是否连续包月触达
        @SerializedName("first_login_limit_free") val newLoginFreeListenState: Int = 0, // 首次登录大会员专享时长卡卡片展示标志
        @SerializedName("first_login_rest_time") val newLoginFreeListenRemainSec: Long = 0 //首次登录大会员专享时长回收时间戳
)
