/*
 * Holds one card entry that Gson decodes from JSON, mapping keys such as subid and fav_cnt onto
 * Kotlin names. Only songInfo is nullable, so a card may carry no song.
 */
package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

data class Card(
    @SerializedName("cnt")
    val cnt: Long,
    @SerializedName("cover")
    val cover: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("subid")
    val subId: String,
    @SerializedName("subtitle")
    val subTitle: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("fav_cnt")
    val favCount: Long,
    @SerializedName("songInfo")
    val songInfo: SongInfo?,
)
