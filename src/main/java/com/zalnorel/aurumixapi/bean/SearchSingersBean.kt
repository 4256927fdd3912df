/*
 * Holds one page of singer search results, paging counts and data source.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class SearchSingersBean(
    val data_source: String? = null,
    val page: Int? = null,
    val pagesize: Int? = null,
    val singers: List<SingerBean>? = null,
    val total: Int? = null,
) : Serializable
