/*
 * Holds a list of SongInfo entries together with an integer orderBy value.
 */
package com.tencent.qqmusic.openapisdk.model

data class AlbumSongData(val songList: List<SongInfo>, val orderBy: Int)
