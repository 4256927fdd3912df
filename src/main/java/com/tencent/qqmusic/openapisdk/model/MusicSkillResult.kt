/*
 * Holds a skill request's reply as decoded with Gson from snake_case keys. None of its five fields
 * has a default, so Kotlin code must pass every one.
 */
package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

data class MusicSkillResult(
        @SerializedName("keep_session") val keepSession: Boolean
        , @SerializedName("play_command") val playCommand: PlayCommand
        , @SerializedName("request_id") val requestId: String
        , @SerializedName("share_command") val shareCommand: ShareCommand
        , @SerializedName("speak_command") val speakCommand: SpeakCommand)
