package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

/**
 * 语音指令
 */
data class SpeakCommand(
    @SerializedName("speak_type") val speakType: Int,
    @SerializedName("text") val text:String
)
