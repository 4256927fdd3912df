/*
 * Holds a nullable album list with page, pagesize and total counts, each defaulting to null.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class PerfectionAlbumsBean(
    val albums: List<Album>? = null,
    val page: Int? = null,
    val pagesize: Int? = null,
    val total: Int? = null
) : Serializable
