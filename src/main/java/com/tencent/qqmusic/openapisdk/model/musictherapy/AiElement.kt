package com.tencent.qqmusic.openapisdk.model.musictherapy

import com.google.gson.annotations.SerializedName

/**
 * AI 元素数据
 */
data class AiElement(
    @SerializedName("title") val title: String,
    @SerializedName("pic") val pic: String,
)
