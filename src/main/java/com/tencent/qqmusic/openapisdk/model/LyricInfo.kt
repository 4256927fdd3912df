/*
 * Holds one song's lyric record as decoded with Gson. Each property reads the snake_case JSON key
 * named in its annotation, and every property has a default, so a missing key leaves zero or an
 * empty string.
 */
package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

data class LyricInfo(
        @SerializedName("album_id") val albumId: Int = 0 // 专辑ID
        , @SerializedName("album_name") val albumName: String = "" // 专辑名称
        , @SerializedName("lyric") val lyric: String = "" // 歌词内容
        , @SerializedName("singer_name") val singerName: String = "" // 演唱者
        , @SerializedName("song_id") val songId: Int = 0 // 歌曲id
        , @SerializedName("song_mid") val songMid: String = "" // 歌曲mid
        , @SerializedName("song_name") val songName: String = "" // 歌曲名称
)
