/*
 * Names two content kinds, song and long audio, for playback speed.
 */
package com.tencent.qqmusic.openapisdk.model

enum class PlaySpeedType {
    SONG, LONG_AUDIO
}
