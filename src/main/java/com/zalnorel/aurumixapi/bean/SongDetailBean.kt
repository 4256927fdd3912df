/*
 * Holds one song's nullable string fields plus a SingerBean list, every property defaulting to
 * null.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

/**
 * Java serialization also writes the singerName elements, so SingerBean must be serializable too.
 */
data class SongDetailBean(
    val songId: String? = null,
    val songName: String? = null,
    val songImg: String? = null,
    val singerName: List<SingerBean>? = null,
    val albumId: String? = null,
    val albumName: String? = null,
    val albumDes: String? = null,
    val ownPlaylistId: String? = null,
    val songExtraId: String? = null,
) : Serializable
