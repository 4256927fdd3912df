package com.tencent.qqmusic.openapisdk.model.musictherapy

import com.google.gson.annotations.SerializedName

/**
 * 音乐疗愈列表数据
 */
data class MusicTherapyListData(
    @SerializedName("list")
    var therapyInfoList: List<TherapyInfo> = listOf(),
    @SerializedName("enter_page_file")
    val therapyMainRes: TherapyMainRes? = null
)
