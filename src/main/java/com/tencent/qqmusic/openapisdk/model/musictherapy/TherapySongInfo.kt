package com.tencent.qqmusic.openapisdk.model.musictherapy

import com.google.gson.annotations.SerializedName

/**
 * 疗愈歌曲播放信息
 */
data class TherapySongInfo(
    @SerializedName("playUrl")
    val playUrl: String = "",
    @SerializedName("volume_gain")
    val volumeGain: Double? = null,
    @SerializedName("volume_peak")
    val volumePeak: Double? = null,
)
