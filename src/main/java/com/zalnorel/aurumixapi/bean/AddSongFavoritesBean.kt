/*
 * Holds a song's two identifier strings, both nullable and defaulting to null.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class AddSongFavoritesBean(
    val song_extra_id: String? = null,
    val song_id: String? = null,
) : Serializable
