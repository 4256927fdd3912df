package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

/**
 * 歌词分段后的图片信息
 */
data class LyricImage (
    @SerializedName("start_time")
    val startTime: String = "",
    @SerializedName("start_timestamp")
    val startTimestamp: Long = 0,
    @SerializedName("pic_url")
    val url: String = ""
)
