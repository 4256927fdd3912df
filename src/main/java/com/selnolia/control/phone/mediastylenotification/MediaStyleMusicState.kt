/*
 * Groups the playback state, track details, album art and on/off flags for which controls and
 * fields to show into one mutable object for a media-style notification.
 */
package com.selnolia.control.phone.mediastylenotification

import android.graphics.Bitmap
import com.zalnorel.mylibrary.musicbean.MusicState
import java.io.Serializable

/**
 * Every property has a default, so an instance can be built with no arguments and filled in field
 * by field; as a data class, equals, hashCode and copy cover all seventeen properties.
 */
data class MediaStyleMusicState(
        var isPlaying: Boolean = false,
        var title: String? = null,
        var album: String? = null,
        var artist: String? = null,
        var albumArtBitmap: Bitmap? = null,
        var albumArtObj: Any? = null,
        var duration: Int = 0,
        var volumeDataMap: Map<Any, Any>? = null,
        var canShowSeekBar: Boolean = false,
        var canChangePlayStatus: Boolean = false,
        var canNextPlay: Boolean = false,
        var canLastPlay: Boolean = false,
        var showDuration: Boolean = false,
        var showCurrentPosition: Boolean = false,
        var showFavorite: Boolean = false,
        var isFavored: Boolean = false,
        var musicState: MusicState? = null
) : Serializable
