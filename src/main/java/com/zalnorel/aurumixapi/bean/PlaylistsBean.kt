/*
 * Carries one playlist's counts, names and image, plus page, element, search and source context,
 * as an immutable value that java.io serialization can write.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so any subset can be set by named arguments.
 */
data class PlaylistsBean(
    val intro: String? = null,
    val is_devplaylist: Int? = null,
    val play_cnt: Int? = null,
    val playlist_id: String? = null,
    val playlist_img: String? = null,
    val playlist_name: String? = null,
    val publish_time: String? = null,
    val song_cnt: Int? = null,
    val total: Int? = null,
    val type: Int? = null,
    val version: Int? = null,
    val elemId: String? = null,
    val elemName: String? = null,
    val fromSource: String? = null,
    val pageId: String? = null,
    val pageName: String? = null,
    val searchKeyword: String? = null,
    val searchRequestId: String? = null,
    val api: String? = null
) : Serializable
