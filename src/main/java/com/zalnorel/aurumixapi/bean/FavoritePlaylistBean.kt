/*
 * One page of playlists with its paging numbers; has_next is a nullable Int, not a Boolean.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class FavoritePlaylistBean(
    val has_next: Int? = null,
    val page: Int? = null,
    val pagesize: Int? = null,
    val playlists: List<Playlists>? = null,
    val total: Int? = null
): Serializable
