package com.tencent.qqmusic.openapisdk.model.musictherapy

import com.google.gson.annotations.SerializedName

/**
 * 白噪音
 */
data class TherapyWhiteNoise(
    @SerializedName("title")
    val title: String,

    @SerializedName("noisefile")
    val noiseFile: FileInfo,

    /**
     * 音量
     */
    @SerializedName("volume")
    val volume: Float,
)
