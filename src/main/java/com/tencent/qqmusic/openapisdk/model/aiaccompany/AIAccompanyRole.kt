package com.tencent.qqmusic.openapisdk.model.aiaccompany

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * AI角色
 */
data class AIAccompanyRole(
    /**
     * 伙伴ID
     */
    @SerializedName("roleID")
    var roleId: Long,
    /**
     * 名字
     */
    @SerializedName("name")
    var name: String?,
    /**
     * 头像
     */
    @SerializedName("head_pic")
    var headIcon: String?,
    /**
     * 静态图
     */
    @SerializedName("static_pic")
    var staticPic: String?,
    /**
     * 动态图
     */
    @SerializedName("dynamic_pic")
    var dynamicPic: String?,
    /**
     * 音乐偏好标签
     */
    @SerializedName("music_preference_tags")
    var musicPreferences: List<String>?,
    /**
     * 性格配置
     */
    @SerializedName("character_conf")
    var personality: Personality?,
    /**
     * 是否首次使用
     */
    @SerializedName("first_use")
    var isFirstUse: Boolean = false,
    /**
     * 使用时长（秒）
     */
    @SerializedName("use_time_bysec")
    var useTimeBySecond: Long = 0,
    /**
     * 语音提示原始 JSON
     */
    @SerializedName("voice_prompts")
    var voicePromptsRow: JsonObject?,
    /**
     * 语音提示
     */
    var voicePrompts: Map<String, List<VoicePrompts>>?,
)
