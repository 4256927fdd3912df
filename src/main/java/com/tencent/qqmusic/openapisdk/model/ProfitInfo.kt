/*
 * Describes one user benefit parsed by Gson from fixed JSON keys: a type code, status, remaining
 * time, use count, trial flag and an optional sound effect. Equality looks at remainTime only for
 * whether it is above zero, so a countdown refresh does not make two records unequal. hashCode
 * leaves out remainTime and soundEffectType, so equal objects still hash alike.
 */
package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

/**
 * 用户收益详情
 *
 *
 */
data class ProfitInfo(@SerializedName("type") val type: Int,
                      @SerializedName("status") val status: Int,
                      @SerializedName("remainTime") val remainTime: Int,
                      @SerializedName("used") val used: Int,
                      @SerializedName("canTry") val canTry: Boolean = true,
                      @SerializedName("soundEffectType") val soundEffectType: SoundEffectInfo? = null) {
    companion object {
        const val QUALITY_TYPE_EXCELLENT = 1
        const val QUALITY_TYPE_DOLBY = 2
        const val QUALITY_TYPE_GALAXY = 3
        const val QUALITY_TYPE_MASTERTAPE = 4
        const val QUALITY_TYPE_ACCOM = 5
        const val MUSIC_THERAPY_TYPE = 7
        const val SOUND_EFFECT_TYPE = 20
        const val MUSIC_VOYAGE = 13
    }

    data class SoundEffectInfo(@SerializedName("effectType") val effectType: Int = 0,
                               @SerializedName("effectId") val effectId: Int = 0) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SoundEffectInfo) return false

            if (effectType != other.effectType) return false
            if (effectId != other.effectId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = effectType
            result = 31 * result + effectId
            return result
        }

        override fun toString(): String {
            return "SoundEffectInfo(effectType=$effectType, effectId=$effectId)"
        }
    }

    /**
     * 用于权益试用
     */
    fun canTry(): Boolean {
        // A trial is offered only when nothing was used yet and the canTry field is true; used = 1
        // gives false whatever canTry says.
        return used == 0 && canTry
    }

    override fun equals(other: Any?): Boolean {
        // For remainTime, 30 against 10 still counts as equal, but 30 against 0 does not, because
        // only crossing zero matters.
        return if (other is ProfitInfo) {
            type == other.type
                    && soundEffectType == other.soundEffectType
                    && status == other.status
                    && !(isReMainStatusChange(remainTime, other.remainTime))//这里remainTime的任何改变都不认为不等，但是如果由0到不为0或不为0到0，说明状态有改变
                    && used == other.used
                    && canTry == other.canTry
        } else {
            false
        }
    }


    override fun hashCode(): Int {
        var result = type
        result = 31 * result + status
        result = 31 * result + used
        result = 31 * result + canTry.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProfitInfo(type=$type, status=$status, remainTime=$remainTime, used=$used, canTry=$canTry)"
    }

    /**
     * 判断时间是否从小于某个值，或大于某个值变化到大于该值，或从大于该值变化到小于该值
     */
    private fun isReMainStatusChange(preRemainTime: Int, curRemainTime: Int): Boolean {
        // Since && binds tighter than ||, this is true when one value is positive and the other is
        // not: (5, 0) gives true, (0, -3) gives false.
        return preRemainTime > 0 && curRemainTime <= 0 || preRemainTime <= 0 && curRemainTime > 0
    }

}
