/*
 * Maps one song entry from JSON through Gson, nesting Album, Mv and Singer objects. Every field is
 * nullable, so absent keys come through as null.
 */
package com.tencent.qqmusic.openapisdk.model.song

import com.google.gson.annotations.SerializedName
import com.tencent.qqmusic.openapisdk.model.Album
import com.tencent.qqmusic.openapisdk.model.Singer

data class OtherVerSong(
    @SerializedName("album")
    var album: Album?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("mid")
    val mid: String?,
    @SerializedName("mv")
    val mv: Mv?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("singer_list")
    val singerList: List<Singer>?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("title")
    val title: String?
)
