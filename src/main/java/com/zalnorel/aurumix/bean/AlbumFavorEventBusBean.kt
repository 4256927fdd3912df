package com.zalnorel.aurumix.bean

import java.io.Serializable

/**
 * Posted when an album's favourite state changes: the album id and whether it is now a favourite.
 */
data class AlbumFavorEventBusBean(
    val albumId: String,
    val isFavor: Boolean,
) : Serializable
