package com.zalnorel.aurumix.bean

import java.io.Serializable

/**
 * Posted when a playlist's favourite state changes: the playlist id and whether it is now a
 * favourite.
 */
data class PlaylistFavorEventBusBean(
    val playlistId: String,
    val isFavor: Boolean,
) : Serializable
