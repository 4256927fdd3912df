/*
 * Turns one integer access bitmask into separate boolean pay flags, and new_ builds an instance by
 * testing one mask bit per flag.
 */
package com.tencent.qqmusic.openapisdk.model

class PayAccessInfo {


    var general = false


    var vip = false


    var vipLongAudio = false


    var payTrack = false


    var payAlbum = false
    var hugeVip = false
    var iotVip = false

    companion object {
        /**
         * Each mask is a distinct single bit, so one access value can set several flags at once.
         */
        const val PAY_MODEL_GENERAL_MASK = 0x01
        const val PAY_MODEL_VIP_MASK = 0x02
        const val PAY_MODEL_VIP_LONG_AUDIO_MASK = 0x04
        const val PAY_MODEL_PAY_M8_MASK = 0x08
        const val PAY_MODEL_PAY_M12_MASK = 0x10
        const val PAY_MODEL_PAY_TRACK_MASK = 0x20
        const val PAY_MODEL_PAY_ALBUM_MASK = 0x40
        const val PAY_MODEL_HUGE_VIP_MASK = 0x80
        const val PAY_MODEL_IOT_VIP_MASK = 0x100

        /**
         * A flag is true when its bit is set in access; for example 0x03 sets general and vip true
         * and every other flag false.
         */
        @Suppress("SameParameterValue")
        fun new_(access: Int): PayAccessInfo = PayAccessInfo().apply {
            general = (access and PAY_MODEL_GENERAL_MASK) != 0
            vip = (access and PAY_MODEL_VIP_MASK) != 0
            vipLongAudio = (access and PAY_MODEL_VIP_LONG_AUDIO_MASK) != 0
            payTrack = (access and PAY_MODEL_PAY_TRACK_MASK) != 0
            payAlbum = (access and PAY_MODEL_PAY_ALBUM_MASK) != 0
            hugeVip = (access and PAY_MODEL_HUGE_VIP_MASK) != 0
            iotVip = (access and PAY_MODEL_IOT_VIP_MASK) != 0
        }

    }
}
