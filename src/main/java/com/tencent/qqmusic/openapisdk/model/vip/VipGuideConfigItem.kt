/*
 * Describes one guide entry; Gson maps JSON keys such as position and content onto differently
 * named, nullable fields.
 */
package com.tencent.qqmusic.openapisdk.model.vip

import com.google.gson.annotations.SerializedName

data class VipGuideConfigItem(
    @SerializedName("position") val guidePosition: Int? = null, // 位置
    @SerializedName("icon") val icon: String? = null, // 图标
    @SerializedName("content") val contentText: String? = null, // 文字内容
    @SerializedName("jumpUrl") val jumpUrl: String? = null,
)
