/*
 * Holds a SongData list alongside nullable page, pagesize and total integers, all defaulting to
 * null.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class SongsBean(
    val page: Int? = null,
    val pagesize: Int? = null,
    val songs: List<SongData>? = null,
    val total: Int? = null,
): Serializable
