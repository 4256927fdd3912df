/*
 * Holds one AI accompany role read from JSON by its serialized key names, and derives access
 * checks from its action: getShowIcon picks the VIP badge that blocks this user, canUse combines
 * that with the trial bit, and the switch bit mask drives both trial checks.
 */
package com.tencent.qqmusic.openapisdk.model.aiaccompany

import com.google.gson.annotations.SerializedName
import com.tencent.qqmusic.openapisdk.model.VipInfo
import com.tencent.qqmusic.openapisdk.model.VipType

data class AIGlobalAccompanyRole(
    @SerializedName("characterId")
    var roleId: Long,

    @SerializedName("characterName")
    var name: String?,

    @SerializedName("characterIntro")
    var roleInfo: String?,

    @SerializedName("intro")
    var desc: String?,

    @SerializedName("tryUrl")
    var roleDescUrl: String?,

    @SerializedName("tryUrlText")
    var roleDesc: String?,

    @SerializedName("logo")
    var headIcon: String?,

    @SerializedName("characterPic")
    var staticPic: String?,

    @SerializedName("bgPic")
    var bgPic: String?,

    @SerializedName("action")
    val action: RoleAction?,
) {
    /**
     * True when no badge blocks the user or a trial is active, so a trial overrides a missing
     * membership.
     */
    fun canUse(vipInfo: VipInfo?): Boolean {
        return getShowIcon(vipInfo) == VipType.NONE || isTryingListen
    }

    /**
     * The first true flag wins, checked in the order normal, greenVip, svip. A null vipInfo counts
     * as no membership, so greenVip with null vipInfo gives GREEN_VIP, and super VIP also meets
     * the green requirement.
     */
    fun getShowIcon(vipInfo: VipInfo?): VipType {
        return when {
            action?.access?.playAccess?.normal == true -> {
                VipType.NONE
            }

            action?.access?.playAccess?.greenVip == true -> {
                if (vipInfo?.greenVipFlag != 1 && vipInfo?.isSuperVip() != true) {
                    VipType.GREEN_VIP
                } else {
                    VipType.NONE
                }
            }

            action?.access?.playAccess?.svip == true -> {
                if (vipInfo?.isSuperVip() != true) {
                    VipType.SUPER_VIP
                } else {
                    VipType.NONE
                }
            }

            else -> {
                VipType.NONE
            }
        }
    }

    /**
     * Tests bit 0x8 of switch; switch 0x18 sets this and the 0x10 trial bit, while 0x10 alone sets
     * only the trial bit.
     */
    fun canOpenTryListen(): Boolean {
        return action?.let {
            it.switch and 0x8L == 0x8L
        } ?: false
    }

    val isTryingListen: Boolean
        get() {
            return action?.let {
                (it.switch and 0x10L) == 0x10L
            } ?: false
        }

    val remainSecond: Int
        get() = action?.remainSeconds ?: 0

    /**
     * Null without a URL; otherwise reuses roleId as the index, with empty text and no duration.
     */
    fun toVoicePrompts(): VoicePrompts? {
        return if (roleDescUrl.isNullOrEmpty()) {
            null
        } else {
            VoicePrompts(
                index = roleId,
                rawText = "",
                voiceUrl = roleDescUrl,
                voiceDuration = null,
            )
        }
    }

}
