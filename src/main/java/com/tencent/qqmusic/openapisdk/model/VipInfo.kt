/*
 * VipInfo holds one user's membership snapshot as Gson maps it from JSON: a set of integer flags,
 * where 1 means active, with their start and end time strings, plus a list of ProfitInfo entries
 * that carry per-type trial and limited-free state. All trial and free checks go through a
 * first-match search of profitInfoList by type. Three comparison methods each look at a different
 * slice of two snapshots: the membership fields, the profit list and the icon list. A caller can
 * use them to tell which part of an update changed.
 */
package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

/**
 * Gson sets these fields by reflection. When the class has no no-argument constructor, Gson can
 * create it without running the constructor, so the Kotlin defaults here are not applied and a
 * missing key leaves 0 or null, even in a non-null String.
 */
data class VipInfo(
    @SerializedName("eight_end_time") val eightEndTime: String,
    @SerializedName("eight_flag") val eightFlag: Int,
    @SerializedName("eight_start_time") val eightStartTime: String,
    @SerializedName("green_vip_end_time") val greenVipEndTime: String,
    @SerializedName("green_vip_flag") val greenVipFlag: Int,
    @SerializedName("green_vip_start_time") val greenVipStartTime: String,
    @SerializedName("super_green_vip_end_time") val superGreenVipEndTime: String,
    @SerializedName("super_green_vip_flag") val superGreenVipFlag: Int,
    @SerializedName("super_green_vip_start_time") val superGreenVipStartTime: String,
    @SerializedName("huge_vip_start_time") val hugeVipStartTime: String,
    @SerializedName("huge_vip_end_time") val hugeVipEndTime: String,
    @SerializedName("huge_vip_flag") val hugeVipFlag: Int,
    @SerializedName("twelve_end_time") val twelveEndTime: String,
    @SerializedName("twelve_flag") val twelveFlag: Int,
    @SerializedName("twelve_start_time") val twelveStartTime: String,
    @SerializedName("year_green_vip_flag") val yearGreenVipFlag: Int,
    @SerializedName("icur_level") val vipLevel: Int,
    @Deprecated("已废弃，使用[getProfitInfoByType]方法获取试用权益状态")
    @SerializedName("excSound2Rt") val excellentQualityUsing: Int? = 0,//极品音质试用
    @Deprecated("已废弃，使用[getProfitInfoByType]方法获取试用权益状态")
    @SerializedName("excSound2Used") val excellentQualityTried: Int = 0,//是否使用了单曲权限
    @Deprecated("已废弃，使用[getProfitInfoByType]方法获取试用权益状态")
    @SerializedName("excSound2Left") val excellentQualityTryTimeLeft: Int = 0,//免费的极品音质试听单曲数
    @Deprecated("已废弃，使用[getProfitInfoByType]方法获取试用权益状态")
    @SerializedName("panoramicSound") val galaxyQualityUsing: Int? = 0,//是否使用了臻品全景声
    @Deprecated("已废弃，使用[getProfitInfoByType]方法获取试用权益状态")
    @SerializedName("panoramicSoundUsed") val galaxyQualityTried: Int = 0,//是否使用了单曲权限
    @Deprecated("已废弃，使用[getProfitInfoByType]方法获取试用权益状态")
    @SerializedName("panoramicSoundLeft") val galaxyQualityTryTimeLeft: Int = 0,
    @SerializedName("profit_info") val profitInfoList: ArrayList<ProfitInfo>? = null,
    @SerializedName("super_auto_pay") val superAutoPay: Int = 0,
    @SerializedName("pay_pack_auto_pay") val payPackAutoPay: Int = 0,
    @SerializedName("huge_auto_pay") val hugeAutoPay: Int = 0,
    @SerializedName("year_huge_vip_flag") val yearHugeVipFlag: Int = 0,
    @SerializedName("lm_flag") val longAudioVip: Int = 0,//长音频会员
    @SerializedName("lm_start") val longAudioVipStartTime: String,//长音频会员开始时间
    @SerializedName("lm_end") val longAudioVipEndTime: String,//长音频会员结束时间
    @SerializedName("start_time") val partnerVipStartTime: String = "",
    @SerializedName("end_time") val partnerVipEndTime: String = "",
    @SerializedName("vip_pay_page") val partnerVipPayPage: String = "",
    @SerializedName("vip_flag") val partnerVipFlag: Int = 0,// 是否会员
    @SerializedName("nick_name") val nickName: String = "",//昵称
    @SerializedName("head_img_url") val avatarUrl: String = "",//头像
    @SerializedName("userinfo_ui") val userIconsUI: UserIconsUI? = null//用户图标
) {

    // This is declared in the body rather than the constructor, so the data-class equals, hashCode
    // and copy ignore it. A copy starts with an empty string.
    var greenVipIcon: String = ""

    // Like greenVipIcon, this is outside the constructor, so it is skipped by equals and copy.
    var hugeVipIcon: String = ""

    // This is true when any one of the seven flags equals 1. For example, with only partnerVipFlag
    // = 1 and every other flag at 0, the result is true.
    val isVip: Boolean
        get() = greenVipFlag == 1 || eightFlag == 1
                || twelveFlag == 1 //12个月活动月豪
                || yearGreenVipFlag == 1 || superGreenVipFlag == 1
                || hugeVipFlag == 1 || partnerVipFlag == 1

    //是否是长音频会员
    fun isLongAudioVip(): Boolean {
        // An active huge VIP also counts as long-audio membership, even when the lm_flag is 0.
        return longAudioVip == 1 || hugeVipFlag == 1
    }

    fun isSuperVip(): Boolean {
        return hugeVipFlag == 1
    }

    // This is true when either the eight or the twelve flag is 1.
    fun isFFBVip(): Boolean {
        return this.eightFlag == 1 || this.twelveFlag == 1
    }

    /**
     * 极品音质是否已试用
     */
    val isExcellentQualityTried: Boolean
        get() = isProfitTriedByType(1)

    /**
     * 极品音质单曲点唱是否可试用
     */
    fun canTryExcellentQuality(): Boolean {
        // Type 1 is the excellent-quality profit, according to the type table on
        // getProfitInfoByType.
        return canTryProfitByType(1)
    }

    @Deprecated("use [isExcellentQualityTrying] instead")
    fun isEQTrying(): Boolean {
        // This gives the same result as isExcellentQualityTrying.
        return isProfitTrying(1)
    }

    /**极品音质状态**/
    val isExcellentQualityTrying: Boolean
        get() = isProfitTrying(1)

    /**
     * 臻品音质是否已试用
     */
    val isGalaxyQualityTried: Boolean
        get() = isProfitTriedByType(3)

    fun canTryGalaxyQuality(): Boolean {
        // Type 3 is the galaxy-quality profit. Eligibility follows the rules in
        // canTryProfitByType.
        return canTryProfitByType(3)
    }

    /**臻品试听中**/
    val isGalaxyQualityTrying: Boolean
        get() = isProfitTrying(3)

    /**
     * 根据type获取权益状态的详细信息
     * 利用这里的type可以获取所有带试用状态权益信息
     * @param type 1: 极品; 2: 杜比; 3: 臻品; 5: 伴唱
     */
    fun getProfitInfoByType(type: Int): ProfitInfo? {
        // This returns null when the list is null or has no entry of that type. Only the first
        // entry of a type is ever seen, so later duplicates are ignored by every method built on
        // this one.
        return this.profitInfoList?.firstOrNull {
            it.type == type
        }
    }

    /**
     * 根据音效类型获取权益状态详细信息
     * @param effectItem 音效bean
     */
    fun getProfitInfoBySoundEffect(effectItem: SoundEffectItem): ProfitInfo? {
        // Type 20 entries are sound effects. An entry matches only when both its effect id and its
        // effect type equal the item's sdkId and sdkType.
        return this.profitInfoList?.firstOrNull {
            it.type == 20 && it.soundEffectType?.effectId == effectItem.sdkId
                    && it.soundEffectType?.effectType == effectItem.sdkType
        }
    }

    /** 杜比信息**/
    fun getDolbyProfitInfo(): ProfitInfo? {
        return getProfitInfoByType(2)
    }

    /**
     * 根据权益type确认是否使用了 单曲体验权益
     */
    fun isProfitTriedByType(type: Int): Boolean {
        // A missing entry counts as not used.
        return getProfitInfoByType(type)?.used == 1
    }

    /**
     * 根据权益type判断是否可以开始 单曲体验权益
     * 两种情况：
     * 1. 支持单点&未使用单曲权益
     * 2. 支持单点&使用了单曲权益&单曲体验剩余时间大于0
     */
    fun canTryProfitByType(type: Int): Boolean {
        // Worked cases: canTry true and used 0 gives true, whatever remainTime is. canTry true,
        // used 1 and remainTime 0 gives false. A null entry or canTry false always gives false.
        val typeInfo = getProfitInfoByType(type)
        return if (typeInfo != null && typeInfo.canTry) {
            if (typeInfo.used == 1) {
                typeInfo.remainTime > 0
            } else {
                true
            }
        } else {
            false
        }
    }

    /**
     * 根据权益type确认是否处于单曲试听状态
     */
    fun isProfitTrying(type: Int): Boolean {
        val typeInfo = getProfitInfoByType(type)
        // Only status 1 counts as trying, and only the first entry of the type is checked.
        return typeInfo != null && typeInfo.status == 1
    }

    /**
     * 是否限免
     */
    fun freeLimitedTime(type: Int): Boolean {
        return freeLimitedTimeProfitInfo(type) != null
    }

    /**
     * [type]对应的限免权益信息
     */
    fun freeLimitedTimeProfitInfo(type: Int): ProfitInfo? {
        // Unlike getProfitInfoByType, this filter also requires status 1. It can therefore skip an
        // earlier entry of the same type whose status is not 1 and return a later one, where
        // isProfitTrying would return false.
        return profitInfoList?.firstOrNull {
            it.type == type && it.status == 1 //status为1的时候限免
        }
    }

    /**
     * [type]对应的权益信息
     */
    fun getFreeLimitedTimeProfitInfo(type: Int): ProfitInfo? {
        // This is the same lookup as getProfitInfoByType, with no status filter.
        return profitInfoList?.firstOrNull {
            it.type == type
        }
    }

    fun vocalAccompanyProfitInfo(): ProfitInfo? {
        // Type 5 is the vocal-accompany profit, and only an entry with status 1 is returned.
        return freeLimitedTimeProfitInfo(5)
    }

    /**
     * 伴唱是否限免
     */
    fun isFreeLimitedTimeForVocalAccompany(): Boolean {
        return this.freeLimitedTime(5)
    }

    fun isSameVip(other: VipInfo): Boolean {
        // The when branch compares with the data-class equals, which covers every constructor
        // parameter. If that fails, the else branch checks a smaller set of fields. It leaves out
        // the try-time-left fields, profitInfoList, the pay page, nickName, avatarUrl and
        // userIconsUI. So two snapshots that differ only in nickName still count as the same VIP.
        return when (this) {
            other -> {
                true
            }

            else -> {
                this.eightEndTime == other.eightEndTime &&
                        this.eightFlag == other.eightFlag &&
                        this.eightStartTime == other.eightStartTime &&
                        this.greenVipEndTime == other.greenVipEndTime &&
                        this.greenVipFlag == other.greenVipFlag &&
                        this.greenVipStartTime == other.greenVipStartTime &&
                        this.superGreenVipEndTime == other.superGreenVipEndTime &&
                        this.superGreenVipFlag == other.superGreenVipFlag &&
                        this.superGreenVipStartTime == other.superGreenVipStartTime &&
                        this.hugeVipStartTime == other.hugeVipStartTime &&
                        this.hugeVipEndTime == other.hugeVipEndTime &&
                        this.hugeVipFlag == other.hugeVipFlag &&
                        this.twelveEndTime == other.twelveEndTime &&
                        this.twelveFlag == other.twelveFlag &&
                        this.twelveStartTime == other.twelveStartTime &&
                        this.yearGreenVipFlag == other.yearGreenVipFlag &&
                        this.vipLevel == other.vipLevel &&
                        this.excellentQualityUsing == other.excellentQualityUsing &&
                        this.excellentQualityTried == other.excellentQualityTried &&
                        this.galaxyQualityUsing == other.galaxyQualityUsing &&
                        this.galaxyQualityTried == other.galaxyQualityTried &&
                        this.superAutoPay == other.superAutoPay &&
                        this.payPackAutoPay == other.payPackAutoPay &&
                        this.hugeAutoPay == other.hugeAutoPay &&
                        this.yearHugeVipFlag == other.yearHugeVipFlag &&
                        this.longAudioVip == other.longAudioVip &&
                        this.longAudioVipStartTime == other.longAudioVipStartTime &&
                        this.longAudioVipEndTime == other.longAudioVipEndTime &&
                        this.partnerVipFlag == other.partnerVipFlag &&
                        this.partnerVipStartTime == other.partnerVipStartTime &&
                        this.partnerVipEndTime == other.partnerVipEndTime
            }
        }
    }

    // 仅判断[profitInfoList]是否发生变化
    fun isProfitInfoChange(other: VipInfo): Boolean {
        // Two null lists count as unchanged.
        if (this.profitInfoList == null && other.profitInfoList == null) {
            return false
        }
        // A null list against a non-null one reaches here and reports a change, because null never
        // equals an Int size, not even 0.
        if (this.profitInfoList?.size != other.profitInfoList?.size) {
            return true
        }
        // If several entries share a type, associateBy keeps the last one for that key. With equal
        // sizes, any entry in other whose type is missing here or whose value differs reports a
        // change. For example, this [type1 A, type2 B] against other [type1 A, type2 B'] gives
        // true.
        val map = this.profitInfoList?.associateBy { it.type } ?: emptyMap()
        // 仅判断other是map的子集
        return other.profitInfoList?.any { item ->
            map[item.type]?.let { profitInfo ->
                profitInfo != item
            } ?: true
        } ?: false
    }

    fun isVipIconsChange(other: VipInfo): Boolean {
        // Lists of different length count as changed; otherwise icons are compared pairwise.
        // A null list on the other side alone returns true, and a null list
        // here reports a change only when the other side has one.
        val otherIcons = other.userIconsUI?.iconlist
        val icons = this.userIconsUI?.iconlist ?: return otherIcons != null
        if (otherIcons == null) return true
        // zip pairs the icons by position, so the same icons in a different order count as a
        // change.
        return icons.size != otherIcons.size || icons.zip(otherIcons).any { it.first != it.second }
    }

}
