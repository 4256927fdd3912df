/*
 * Pairs voice and song volumes, defaulting to 1.0 voice, 0.3 song.
 */
package com.tencent.qqmusic.openapisdk.model.aiaccompany

data class AIVolumeData(val voiceVolume: Float = 1.0f, val songVolume: Float = .3f,)
