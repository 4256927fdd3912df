package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

/**
 * 标题信息
 */
data class Title(
    @SerializedName("color") val color:String = "",
    @SerializedName("content") val content:String = ""
)
