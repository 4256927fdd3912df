/*
 * Gson-mapped voice prompt pairing text with a voice URL and a duration read from the JSON key
 * "voice_time".
 */
package com.tencent.qqmusic.openapisdk.model.aiaccompany

import com.google.gson.annotations.SerializedName

data class VoicePrompts(
        @SerializedName("index")
        var index: Long?,
        @SerializedName("text")
        var rawText: String?,
        @SerializedName("voice")
        var voiceUrl: String?,
        @SerializedName("voice_time")
        var voiceDuration: Long?
) {
    companion object {
        /**
         * Builds a prompt in code, with index always set to 0 because create takes no index
         * argument.
         */
        fun create(text: String?, voiceUrl: String?, voiceDuration: Long?): VoicePrompts {
            return VoicePrompts(0, text, voiceUrl, voiceDuration)
        }
    }
}
