/*
 * Groups a combined search's album, playlist and song results with their data source.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class SearchCompositeBean(
    val albums: List<AlbumBean>? = null,
    val data_source: String? = null,
    val playlists: List<PlaylistsBean>? = null,
    val songs: List<SongData>? = null
) : Serializable
