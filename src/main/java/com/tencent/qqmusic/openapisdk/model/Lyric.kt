package com.tencent.qqmusic.openapisdk.model

/**
 * 歌词信息
 */
data class Lyric(

    val lrcLyric: String = "", // 普通歌词（lrc）

    val qrcLyric: String = "", // qrc歌词

    val transLyric: String = "", // 翻译歌词

    val lyricStartTimeMS: Long? = null // 歌词起始时间，单位：毫秒

)
