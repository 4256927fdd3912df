/*
 * Reads flag bits from a song's action data and gives one yes/no answer per bit. The icons field
 * is tested through isMatch and the icon2 field through isMatch2, and each public check passes one
 * mask constant to one of them. A check is true only when its bit is set, and a missing song,
 * action or field counts as having no bits set. A few checks join several icon2 checks with OR to
 * answer one broader question.
 */
package com.tencent.qqmusic.openapisdk.model.util

import com.tencent.qqmusic.openapisdk.model.SongInfo

/**
 *  歌曲标识工具
 */
object SongActionIcon {
    /**
     * Each mask has exactly one bit set, e.g. 1 shl 13 = 0x2000; a mask with two bits would need
     * both bits set to match.
     */
    private const val ICON_SONG_HAS_COPYRIGHT = 1 shl 0 // 0x01

    private const val ICON_IS_NEW_VIP = 1 shl 13 // 1 << 13 0x2000

    private const val ICON_NOT_PUBLISH = 1 shl 14 // 1 << 14 0x4000

    private const val ICON_SHOW_RING_TONE = 1 shl 17 // 131072    0x02 0000

    private const val ICON_SHOW_VIP = 1 shl 18 // 262144    0x04 0000

    private const val ICON_GRAY = 1 shl 19 // 524288    0x08 0000
    private const val ICON_WIPE_GRAY = 1 shl 21 // 0x0020 0000

    private const val ICON_WUMIAN = 1 shl 22 // 0x0040 0000

    private const val ICON_MONTH_PAY = 1 shl 23 // 1 << 23

    /**
     * Masks icons, after toInt(), with targetBit and compares the result to the mask. A null song,
     * action or icons becomes 0, and since every mask is nonzero the check is then false. Example:
     * icons = 0x2001 gives 0x2001 and 0x2000 = 0x2000, so isNewVipSong is true, while
     * shouldShowVIP masks with 0x40000, gets 0 and is false.
     */
    private fun isMatch(songInfo: SongInfo?, targetBit: Int): Boolean {
        return (songInfo?.action?.icons?.toInt()?.and(targetBit)
            ?: 0) == targetBit
    }

    /**
     * 该首歌是无版权的
     */
    fun hasNoCopyRight(songInfo: SongInfo?): Boolean {
        // True when bit 0 (0x01) of icons is set.
        return isMatch(songInfo, ICON_SONG_HAS_COPYRIGHT)
    }

    /**
     * 新VIP歌曲
     * @param [songInfo] 歌曲信息
     * @return 是否是新VIP歌曲
     */
    fun isNewVipSong(songInfo: SongInfo?): Boolean {
        return isMatch(songInfo, ICON_IS_NEW_VIP)
    }

    /**
     * 为未发行的歌曲
     * @param [songInfo] 歌曲信息
     * @return 判断该首歌是否未发行
     */
    fun hasNotPublish(songInfo: SongInfo?): Boolean {
        return isMatch(songInfo, ICON_NOT_PUBLISH)
    }

    /**
     * 应该展示铃声
     * @param [songInfo] 歌曲信息
     * @return 是否需要展示铃声
     */
    fun shouldShowRingTone(songInfo: SongInfo?): Boolean {
        return isMatch(songInfo, ICON_SHOW_RING_TONE)
    }

    /**
     * 是否应该显示VIP标识
     *
     * @return
     */
    fun shouldShowVIP(songInfo: SongInfo?): Boolean {
        // Bit 18 (0x40000); icons = 0x40000 makes this true and showGray false.
        return isMatch(songInfo, ICON_SHOW_VIP)
    }

    /**
     * 设置是否展示灰色歌曲
     *
     * @param songInfo
     * @return
     */
    fun showGray(songInfo: SongInfo?): Boolean {
        return isMatch(songInfo, ICON_GRAY)
    }

    /**
     * 此歌曲是否可以擦除灰色
     *
     * @param songInfo
     * @return
     */
    fun canWipeGray(songInfo: SongInfo?): Boolean {
        // Gray (bit 19) and wipe-gray (bit 21) are separate bits, so both can be true for one
        // song.
        return isMatch(songInfo, ICON_WIPE_GRAY)
    }

    fun isMonthPay(songInfo: SongInfo?): Boolean {
        // Bit 23 of icons, 0x800000.
        return isMatch(songInfo, ICON_MONTH_PAY)
    }

    fun isWuMian(songInfo: SongInfo?): Boolean {
        return isMatch(songInfo, ICON_WUMIAN)
    }

    /**
     * 长音频VIP歌曲icon
     */
    private const val ICON_LONG_TRACK_VIP = 1 shl 25 // 0x0200 0000
        /**
         * 显示长音频VIP歌曲标记
         */
        fun showLongTrackVip(songInfo: SongInfo?): Boolean {
            return isMatch(songInfo, ICON_LONG_TRACK_VIP)
        }

    /**
     * vip歌曲限时免费icon
     */
    private const val ICON_LIMIT_FREE = 1 shl 26 // 0x0400 0000
        /**
         * 是否有vip歌曲限时免费标签
         */
        fun showLimitFree(songInfo: SongInfo?): Boolean {
            return isMatch(songInfo, ICON_LIMIT_FREE)
        }

    /**
     * 是否有数字专辑
     */
    private const val ICON_DIGITAL_ALBUM = 1 shl 24 //  1 << 24
        /**
         * 是否有数字专辑标签
         */
        fun isDigitalAlbum(songInfo: SongInfo?): Boolean {
            // Bit 24 sits between bits 23 and 25; the order of the declarations has no effect on
            // the values.
            return isMatch(songInfo, ICON_DIGITAL_ALBUM)
        }

    private const val ICON_BIT_AD = 1 shl 27
        /**
         * 长音频激励广告素材icon
         */
        fun isLongAudioMediaAd(songInfo: SongInfo?): Boolean {
            return isMatch(songInfo, ICON_BIT_AD)
        }

    private const val ICON_BIT_LOCK_FREE = 1 shl 28 // 0x1000 0000
        /**
         * 长音频锁屏广告素材icon
         */
        fun isLongAudioLockAd(songInfo: SongInfo?): Boolean {
            return isMatch(songInfo, ICON_BIT_LOCK_FREE)
        }

    /**
     * Bit 29, 0x20000000, is the highest icons bit read here and still fits in an Int.
     */
    private const val ICON_BIT_SEND_FREE_VIP = 1 shl 29
        /**
         * 是否为送免费vip广告
         */
        fun isLongAudioFreeVipAd(songInfo: SongInfo?): Boolean {
            return isMatch(songInfo, ICON_BIT_SEND_FREE_VIP)
        }

    /**
     * 该首歌是否有icon2的对应位
     */
    private fun isMatch2(songInfo: SongInfo?, targetBit: Long): Boolean {
        // Same test as isMatch but on the Long icon2, with null mapped to 0L. This lets masks
        // above bit 31 work: icon2 = 1L shl 32 makes isDolbyLimitedFree true.
        return ((songInfo?.action?.icon2 ?: 0L) and (targetBit)) == targetBit
    }

    /**
     * Bit 17 of icon2, the same position as ICON_SHOW_RING_TONE, but it is read from a different
     * field, so the two flags do not affect each other.
     */
    private const val ICON2_BIT_LONGAUDIO_FREEMOD_MASK: Long = 1L shl 17
        /**
         * 是否为长音频免费模式专辑
         */
        fun isLongAudioFreeMode(songInfo: SongInfo?): Boolean {
            return isMatch2(songInfo, ICON2_BIT_LONGAUDIO_FREEMOD_MASK)
        }

    /**
     * Declared as Long, so 1L shl 31 is the positive value 2147483648; the Int 1 shl 31 would be
     * negative.
     */
    private const val ICON2_BIT_RELATE_TO_VINYL_SONGS: Long = 1L shl 31
        /**
         * 是否为关联胶碟的歌曲
         */
        fun isRelatedVinylSongs(songInfo: SongInfo?): Boolean {
            return isMatch2(songInfo, ICON2_BIT_RELATE_TO_VINYL_SONGS)
        }

    /**
     * Bits 0, 1 and 12 of icon2 are three separate 360RA flags, for green play, green download and
     * super VIP play.
     */
    private const val ICON2_BIT_SUPER_GREEN_PLAY_360RA: Long = 1L shl 0 // 0x01
        /**
         * 是否是绿钻播放360全景声
         *
         * @param songInfo
         * @return
         */
        fun isGreenPlay360Ra(songInfo: SongInfo?): Boolean {
            return isMatch2(songInfo, ICON2_BIT_SUPER_GREEN_PLAY_360RA)
        }

    private const val ICON2_BIT_SUPER_GREEN_DOWN_360RA: Long = 1L shl 1 //0x02
        /**
         * 是否是绿钻下载360全景声
         *
         * @param songInfo
         * @return
         */
        fun isGreenDownload360Ra(songInfo: SongInfo?): Boolean {
            return isMatch2(songInfo, ICON2_BIT_SUPER_GREEN_DOWN_360RA)
        }

    private const val ICON2_BIT_SUPER_VIP_PLAY_360RA: Long = 1L shl 12 // 0x1000
        /**
         * 是否是svip播放360全景声
         *
         * @param songInfo
         * @return
         */
        fun isSuperVipPlay360Ra(songInfo: SongInfo?): Boolean {
            return isMatch2(songInfo, ICON2_BIT_SUPER_VIP_PLAY_360RA)
        }

    private const val ICON2_BIT_CLASSICAL_MUSIC: Long = 1L shl 3 //0x08
        /**
         * The deprecation carries an empty message; the check still reads bit 3 (0x08) of icon2.
         */
        @Deprecated("")
        fun isClassical(songInfo: SongInfo?): Boolean {
            return if (songInfo != null) {
                isMatch2(songInfo, ICON2_BIT_CLASSICAL_MUSIC)
            } else {
                false
            }
        }

    private const val ICON2_BIT_NFT: Long = 1L shl 6 // 0x40
        fun isNFT(songInfo: SongInfo?): Boolean {
            return if (songInfo != null) {
                isMatch2(songInfo, ICON2_BIT_NFT)
            } else {
                false
            }
        }

    /**
     * An Int mask that is widened with toLong() at the call; 1 shl 8 = 256 in both types.
     */
    private const val ICON2_BIT_LANREN = 1 shl 8 //0x100
        fun isLanRenSource(songInfo: SongInfo?): Boolean {
            return if (songInfo != null) {
                isMatch2(songInfo, ICON2_BIT_LANREN.toLong())
            } else {
                false
            }
        }

    private const val ICON2_BIT_KUGOU = 1 shl 9 // 0x200
    /**
     * 是否为酷狗来源
     */
    fun isKugouSource(songInfo: SongInfo?): Boolean {
        return if (songInfo != null) {
            isMatch2(songInfo, ICON2_BIT_KUGOU.toLong())
        } else {
            false
        }
    }

    private const val ICON2_BIT_KUWO = 1 shl 10 // 0x400
    /**
     * 是否为酷我来源
     */
    fun isKuwoSource(songInfo: SongInfo?): Boolean {
        return if (songInfo != null) {
            isMatch2(songInfo, ICON2_BIT_KUWO.toLong())
        } else {
            false
        }
    }

    /**
     * 长音频独家
     */
    fun isLongAudioExclusive(songInfo: SongInfo?): Boolean {
        // True if any of icon2 bits 8, 9 or 10 is set, e.g. icon2 = 0x200 (Kugou alone) gives
        // true.
        return isLanRenSource(songInfo) || isKugouSource(songInfo) || isKuwoSource(songInfo)
    }

    /**
     * Bit 24 of icon2, 0x01000000.
     */
    private const val ICON2_BIT_LONGAUDIO_CHILDREN_SONG_MASK: Long = 1L shl 24
    fun isLongAudioChildrenSong(songInfo: SongInfo?): Boolean {
        return if (songInfo != null) {
            isMatch2(songInfo, ICON2_BIT_LONGAUDIO_CHILDREN_SONG_MASK)
        } else {
            false
        }
    }

    /**
     * icon2禁止人声和伴奏的分别混音的开关
     */
    private const val ICON2_BIT_FORBID_VOCAL_ACCOM_PURE_VOCAL_MASK: Long = 1L shl 25
    /**
     * Bits 25 and 26 are separate, so the vocal-only and accompaniment-only switches can be set on
     * their own or together.
     */
    fun forbidVocalAccomPureVocal(songInfo: SongInfo?): Boolean {
        return if (songInfo != null) {
            isMatch2(songInfo, ICON2_BIT_FORBID_VOCAL_ACCOM_PURE_VOCAL_MASK)
        } else {
            false
        }
    }

    private const val ICON2_BIT_FORBID_VOCAL_ACCOM_PURE_ACCOM_MASK: Long = 1L shl 26
    fun forbidVocalAccomPureAccom(songInfo: SongInfo?): Boolean {
        return if (songInfo != null) {
            isMatch2(songInfo, ICON2_BIT_FORBID_VOCAL_ACCOM_PURE_ACCOM_MASK)
        } else {
            false
        }
    }

    /**
     * Bit 27 of icon2; this is a different field from ICON_LIMIT_FREE (icons bit 26), which
     * showLimitFree reads.
     */
    private const val ICON2_BIT_PAY20_TRACK_MASK: Long = 1L shl 27 // 0x0800 0000
    fun isLimitFreeVipSong(songInfo: SongInfo?): Boolean {
        return if (songInfo != null) {
            isMatch2(songInfo, ICON2_BIT_PAY20_TRACK_MASK)
        } else {
            false
        }
    }

    /**
     * 是否为AI魔法音效的素材
     */
    private const val ICON2_BIT_AI_MAGIC_SOUND_MASK: Long = 1L shl 28 // 0x1000 0000
    fun isAiMagicSoundMask(songInfo: SongInfo?): Boolean {
        return if (songInfo != null) {
            isMatch2(songInfo, ICON2_BIT_AI_MAGIC_SOUND_MASK)
        } else {
            false
        }
    }

    /**
     * 是否为AI灵感的素材
     */
    private const val ICON2_BIT_AI_INSPIRATION_MASK: Long = 1L shl 29
    fun isAiInspirationMask(songInfo: SongInfo?): Boolean {
        return if (songInfo != null) {
            isMatch2(songInfo, ICON2_BIT_AI_INSPIRATION_MASK)
        } else {
            false
        }
    }

    /**
     * 是否为AI创作的素材
     */
    private const val ICON2_BIT_AI_CREATION_MASK: Long = 1L shl 30
    fun isAiCreationMask(songInfo: SongInfo?): Boolean {
        return if (songInfo != null) {
            isMatch2(songInfo, ICON2_BIT_AI_CREATION_MASK)
        } else {
            false
        }
    }

    /**
     * 限时免费杜比歌曲
     */
    private const val ICON2_BIT_DOLBY_LIMITED_FREE: Long = 1L shl 32
    /**
     * 1L shl 32 = 4294967296 is beyond the Int range. With no null check here, a null song still
     * gives false, because isMatch2 maps it to 0.
     */
    fun isDolbyLimitedFree(songInfo: SongInfo?): Boolean {
        return isMatch2(songInfo, ICON2_BIT_DOLBY_LIMITED_FREE)
    }

    /**
     * True if any of icon2 bits 28, 29 or 30 is set, e.g. icon2 = 1L shl 29 matches only the
     * inspiration bit and gives true.
     */
    fun hasAiSourceMask(songInfo: SongInfo?): Boolean {
        if (songInfo == null) {
            return false
        }
        return isAiMagicSoundMask(songInfo)
                || isAiInspirationMask(songInfo)
                || isAiCreationMask(songInfo)
    }
}
