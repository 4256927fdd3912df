/*
 * Holds one page of tags with its page and page size, and every field defaults to null.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class PerfectionAlbumTagsBean(
    val page: Int? = null,
    val pagesize: Int? = null,
    val tags: List<Tag>? = null
) : Serializable
