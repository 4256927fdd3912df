/*
 * Holds one page of song search results with page, page size and total.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class SearchSongsBean(
    val page: Int? = null,
    val pagesize: Int? = null,
    val songs: List<SongData>? = null,
    val total: Int? = null,
) : Serializable
