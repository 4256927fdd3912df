/*
 * Describes one recommendation profile parsed by Gson from the annotated JSON keys. It carries
 * current and target scores, texts, flags and a list of display entries.
 */
package com.tencent.qqmusic.openapisdk.model.recommend

import com.google.gson.annotations.SerializedName

data class RecommendRequirementProfile(
    @SerializedName("profileName")
    val profileName: String,
    @SerializedName("profileKey")
    val profileKey: String,
    @SerializedName("currentScore")
    var currentScore: Int,
    @SerializedName("targetScore")
    val targetScore: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("subTitle")
    val subTitle: String,
    @SerializedName("isChangeProfile")
    val isChangeProfile: Boolean,
    @SerializedName("isBlack")
    val isBlack: Boolean,
    @SerializedName("showType")
    val showType: Int,
    @SerializedName("showInfoList")
    val showInfoList: List<ShowInfo>
) {
    /**
     * Each entry pairs a score band, given by lowScore and highScore, with an icon and a title.
     */
    data class ShowInfo(
        @SerializedName("lowScore")
        val lowScore: Int,
        @SerializedName("highScore")
        val highScore: Int,
        @SerializedName("icon")
        val icon: String,
        @SerializedName("title")
        val title: String
    )
}
