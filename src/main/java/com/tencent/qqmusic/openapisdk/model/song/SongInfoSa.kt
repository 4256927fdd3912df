/*
 * Answers usage-rights and song-type questions by testing single bits of the integer at
 * songInfo.action.sa. A null song, action or sa reads as 0. So with no data the two "can" checks
 * return true and the three "is" checks return false. Example: sa 0x40004001 gives
 * canCommercialUse false, isAiSong true, isOriginSong true.
 */
package com.tencent.qqmusic.openapisdk.model.song

import com.tencent.qqmusic.openapisdk.model.SongInfo

class SongInfoSa {

    companion object {
        //不可音乐商用
        private const val SA_MASK_COMMERCIAL = 0x1

        //不可影娱用途
        private const val SA_MASK_ENTERTAINMENT = 0x2

        //是否敏感歌曲
        private const val SA_MASK_SONG_SENSITIVE = 0x20000000

        //是否AI歌曲
        private const val SA_MASK_IS_AI = 0x40000000

        //是否原曲
        private const val SA_MASK_ORIGIN = 0x4000

        /**
         * 是否可用作商用
         */
        @JvmStatic
        fun canCommercialUse(songInfo: SongInfo?): Boolean {
            val saBit = songInfo.sa()
            // The bit marks a restriction, so the check is inverted: a set bit means not usable,
            // and a clear bit returns true.
            return (saBit and SA_MASK_COMMERCIAL) == 0
        }

        /**
         * 是否可用于影娱用途
         */
        @JvmStatic
        fun canEntertainmentUse(songInfo: SongInfo?): Boolean {
            val saBit = songInfo.sa()
            return (saBit and SA_MASK_ENTERTAINMENT) == 0
        }

        /**
         * 是否是敏感歌曲
         */
        @JvmStatic
        fun isSensitiveSong(songInfo: SongInfo?): Boolean {
            val saBit = songInfo.sa()
            // Unlike the two "can" checks, a set bit here means the property is present.
            return (saBit and SA_MASK_SONG_SENSITIVE) != 0
        }

        /**
         * 是否是AI歌曲
         */
        @JvmStatic
        fun isAiSong(songInfo: SongInfo?): Boolean {
            val saBit = songInfo.sa()
            return (saBit and SA_MASK_IS_AI) != 0
        }

        /**
         * 是否是原曲
         */
        @JvmStatic
        fun isOriginSong(songInfo: SongInfo?): Boolean {
            val saBit = songInfo.sa()
            return (saBit and SA_MASK_ORIGIN) != 0
        }


        @JvmStatic
        private fun SongInfo?.sa(): Int {
            // Null-safe chain: any null step along songInfo, action and sa falls back to 0,
            // meaning no bits are set.
            return this?.action?.sa ?: 0
        }
    }

}
