/*
 * Wraps one optional playlist extra id string, null by default, and is Serializable.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class PlaylistFavoriteExtraIdBean(
    val playlistExtraId: String? = null,
) : Serializable
