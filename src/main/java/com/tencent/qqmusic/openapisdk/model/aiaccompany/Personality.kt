/*
 * Gson-mapped profile of a role, holding an introduction, an opening voice prompt, an MBTI string
 * and two tag lists, all nullable.
 */
package com.tencent.qqmusic.openapisdk.model.aiaccompany

import com.google.gson.annotations.SerializedName

data class Personality(
        @SerializedName("introduction")
        var introduction: String?,
        @SerializedName("opening_remark")
        var openingRemark: VoicePrompts?,
        @SerializedName("mbti")
        var mbti: String?,
        @SerializedName("setting_tags")
        var personTags: List<String>?,
        @SerializedName("music_tags")
        var musicTags: List<String>?
)
