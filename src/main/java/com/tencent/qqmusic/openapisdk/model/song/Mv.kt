/*
 * Maps a JSON object's id and vid keys into nullable fields through Gson.
 */
package com.tencent.qqmusic.openapisdk.model.song

import com.google.gson.annotations.SerializedName

data class Mv(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("vid")
    val vid: String?
)
