/*
 * Carries a song's favourite count both as a number and as optional display text.
 */
package com.tencent.qqmusic.openapisdk.model

data class SongFavNum(
    val songId: Long,   // 歌曲ID
    val favNum: Long,   // 收藏数值（数字）
    val favShow: String?    // 收藏数值（字符串）
)
