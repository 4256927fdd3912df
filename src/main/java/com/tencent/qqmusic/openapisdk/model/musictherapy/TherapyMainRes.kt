package com.tencent.qqmusic.openapisdk.model.musictherapy

import com.google.gson.annotations.SerializedName

/**
 * 音乐疗愈主页返回
 */
data class TherapyMainRes(
    // 横屏背景图
    @SerializedName("page_file_url")
    val pageFile: String? = null,

    // 竖屏背景图
    @SerializedName("page_file_url_p")
    val pageFilePor: String? = null,
)
