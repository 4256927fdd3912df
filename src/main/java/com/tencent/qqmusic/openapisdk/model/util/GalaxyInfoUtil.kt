/*
 * Holds the type strings for multichannel and effect audio, and checks a bitrate or a file type
 * against fixed lists.
 */
package com.tencent.qqmusic.openapisdk.model.util

object GalaxyInfoUtil {

    /**
     * 5.1声道
     */
    const val Galaxy_51_Type = "mos51"

    /**
     * 7.1.4声道
     */
    const val Galaxy_714_Type = "mos714"

    /**
     * 立体声
     */
    const val Galaxy_Stereo_Type = "mos"
    /**
     * 音效
     */
    const val Galaxy_Effect_Type = "mos_sound"

    /**
     * 7.1.4声道(ST)
     */
    const val Galaxy_714_ST_Type = "mos714_st"

    /**
     * Only 4500, 5000 and 5100 count; any other value, including 0, gives false.
     */
    fun isGalaxyBitRate(bitrate: Int): Boolean {
        return bitrate in intArrayOf(4500, 5000, 5100)
    }

    fun isSupportGalaxyFileType(type: String?): Boolean {
        // Galaxy_Effect_Type is not in this list, so it gives false, as null does.
        return type in arrayOf(
            Galaxy_51_Type,
            Galaxy_714_Type,
            Galaxy_Stereo_Type,
            Galaxy_714_ST_Type
        )
    }
}
