package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

/**
 *  搜索推荐项
 */
data class SearchHintItem(
    @SerializedName("hint")
    val hint: String = "",
    @SerializedName("hintHighlight")
    val hintHighlight: String = ""
)
