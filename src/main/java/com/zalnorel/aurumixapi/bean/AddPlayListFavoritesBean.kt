/*
 * Holds a playlist's two identifier strings, both nullable and defaulting to null.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class AddPlayListFavoritesBean(
    val playlist_extra_id: String? = null,
    val playlist_id: String? = null,
) : Serializable
