/*
 * Holds one recommended playlist's artwork, intro, identity, display style and songs, as
 * Serializable data.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

/**
 * Every field defaults to null, so any subset may be given.
 */
data class RecommendPlaylists(
    val bg_pic: String? = null,
    val intro: String? = null,
    val pic: String? = null,
    val playlist_id: String? = null,
    val playlist_name: String? = null,
    val songs: List<Song>? = null,
    val style: Int? = null,
) : Serializable
