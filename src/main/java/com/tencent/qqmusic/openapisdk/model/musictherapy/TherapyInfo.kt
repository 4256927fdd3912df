package com.tencent.qqmusic.openapisdk.model.musictherapy

import com.google.gson.annotations.SerializedName

/**
 * 音乐疗愈
 */
data class TherapyInfo(
    @SerializedName("title")
    val title: String,
    @SerializedName("classid")
    val classId: Int,
    @SerializedName("item")
    val therapyItemList: List<TherapyItem>,
)
