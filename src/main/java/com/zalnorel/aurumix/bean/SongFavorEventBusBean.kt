package com.zalnorel.aurumix.bean

import java.io.Serializable

/**
 * Posted when a song's favourite state changes: the song id and whether it is now a favourite.
 */
data class SongFavorEventBusBean(
    val songId: String,
    val isFavor: Boolean,
) : Serializable
