/*
 * Plain data holder for a singer's detail page; every field has a default, so it can be built
 * without arguments.
 */
package com.tencent.qqmusic.openapisdk.model

data class SingerDetail(
    val area: String = "",
    val singerId: Int = 0,
    val singerMid: String = "",
    val singerName: String = "",
    val singerPic: String = "",
    val singerTranslatorName: String = "",
    val songSum: Int = 0,
    val songlist: List<SongInfo> = emptyList(),
    val favState: Int = 0,
    val wikiInfo: SingerWiki? = null
)
