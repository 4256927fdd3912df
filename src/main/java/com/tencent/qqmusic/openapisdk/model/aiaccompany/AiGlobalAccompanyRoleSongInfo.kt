/*
 * Reads one role listening clip from JSON; every field is optional, with null or zero defaults.
 */
package com.tencent.qqmusic.openapisdk.model.aiaccompany

import com.google.gson.annotations.SerializedName

data class AiGlobalAccompanyRoleSongInfo(
    @SerializedName("text")
    val text: String? = null,
    
    @SerializedName("url")
    val url: String? = null,
    
    @SerializedName("startTime")
    val startTime: Long = 0L,
    
    @SerializedName("duration")
    val duration: Long = 0L
) {
    /**
     * Index is fixed at 0, and text, url and duration are carried over unchanged.
     */
    fun toVoicePrompts(): VoicePrompts {
        return VoicePrompts(
            index = 0,
            rawText = text,
            voiceUrl = url,
            voiceDuration = duration
        )
    }
}
