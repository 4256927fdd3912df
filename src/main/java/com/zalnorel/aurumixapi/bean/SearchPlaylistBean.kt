/*
 * Holds one page of playlist search results with its paging counts and total.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class SearchPlaylistBean(
    val has_next: Int? = null,
    val page: Int? = null,
    val pagesize: Int? = null,
    val playlists: List<PlaylistsBean>? = null,
    val total: Int? = null,
) : Serializable
