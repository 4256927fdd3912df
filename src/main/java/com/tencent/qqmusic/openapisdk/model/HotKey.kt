package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

/**
 * 热词
 */

data class HotKey(
    @SerializedName("hotkey_id") val hotKeyId: String,
    @SerializedName("vec_title") val vecTitle: List<String>,
    @SerializedName("query") val query: String,
    @SerializedName("seqence") val sequence: Sequence,
    @HotKeyType @SerializedName("type") val hotKeyType: Int,
    @SerializedName("jump_url") val jumpUrl: String? = null,
    @SerializedName("order_info") val orderInfo: HotKeyOrderInfo? = null
)
