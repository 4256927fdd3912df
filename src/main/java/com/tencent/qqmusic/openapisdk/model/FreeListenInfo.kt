package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

/**
 * @Description 免费试听时长/次数
 * @see [FreeStrategy]
 */
data class FreeListenInfo(
    @SerializedName(alternate = ["left_free_time"], value = "remainSecond")
    val leftFreeTimeSec: Long = 0L,
    @SerializedName("remainCount")
    val leftFreeCount: Long = 0L,
    val freeStrategy: Int,
    val scene: Int
)
