/*
 * Holds an album's two identifier strings, both nullable and defaulting to null.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class AddAlbumFavoritesBean(
    val album_extra_id: String? = null,
    val album_id: String? = null,
) : Serializable
