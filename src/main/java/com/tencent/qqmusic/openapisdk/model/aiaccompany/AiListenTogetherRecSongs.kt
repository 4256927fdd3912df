/*
 * Pairs recommended songs with an optional transition voice prompt; both are nullable JSON fields.
 */
package com.tencent.qqmusic.openapisdk.model.aiaccompany

import com.google.gson.annotations.SerializedName
import com.tencent.qqmusic.openapisdk.model.SongInfo

data class AiListenTogetherRecSongs(
    @SerializedName("songlist")
    var songList: List<SongInfo>?,
    @SerializedName("transition_intro")
    var transitionIntro: VoicePrompts?,
)
