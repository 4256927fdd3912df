/*
 * Holds one therapy entry as Gson maps it from JSON keys such as "topicid" and "svolume", with its
 * white-noise and AI-element lists. The integer type decides which kind of entry it is: isRegular
 * and isAiType each compare it with a companion constant.
 */
package com.tencent.qqmusic.openapisdk.model.musictherapy

import com.google.gson.annotations.SerializedName

/**
 * 疗愈bgm
 */
data class TherapyItem(
    @SerializedName("id")
    val id: Int,

    @SerializedName("topicid")
    val topicId: Int,

    @SerializedName("title")
    val title: String,

    @SerializedName("pic")
    val pic: String,

    @SerializedName("back_pic")
    val backPic: String,

    @SerializedName("back_pic_p")
    val backPicPor: String,

    @SerializedName("type")
    val type: Int,

    /**
     * 轻音乐音量
     */
    @SerializedName("svolume")
    val lightMusicVolume: Float,

    /**
     * 白噪音
     */
    @SerializedName("white_voices")
    val whiteVoiceList: List<TherapyWhiteNoise>,

    /**
     * AI自然音
     */
    @SerializedName("aielements")
    val aiElementList: List<AiElement>,

    @SerializedName("vip_level")
    val vipLevel: Int,

) {
    /**
     * 是正常的轻音乐+白噪音
     */
    val isRegular: Boolean get() = type == REGULAR_TYPE

    /**
     * 是AI自然音
     */
    val isAiType: Boolean get() = type == AI_TYPE

    /**
     * Values matched against type by isRegular and isAiType. Any type other than 1 or 2 makes both
     * flags false.
     */
    companion object {
        // 普通类型，轻音乐+白噪音
        const val REGULAR_TYPE = 1

        // AI自然音
        const val AI_TYPE = 2
    }
}
