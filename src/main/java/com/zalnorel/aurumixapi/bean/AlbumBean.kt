/*
 * Holds one album's catalog, singer and count data, plus page, element and search fields, as a
 * Serializable value object.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

/**
 * All properties are nullable and default to null, except intro, which defaults to an empty
 * string.
 */
data class AlbumBean(
    val album_id: String? = null,
    val album_img: String? = null,
    val album_name: String? = null,
    val intro: String? = "",
    val language: String? = null,
    val play_cnt: Int? = null,
    val publish_time: String? = null,
    val singers: List<SingerBean>? = null,
    val song_cnt: Int? = null,
    val quality_label: String? = null,
    val elemId: String? = null,
    val elemName: String? = null,
    val fromSource: String? = null,
    val pageId: String? = null,
    val pageName: String? = null,
    val searchKeyword: String? = null,
    val searchRequestId: String? = null,
    val api: String?=null
) : Serializable
