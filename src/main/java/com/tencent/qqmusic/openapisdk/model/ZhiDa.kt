package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

/**
 * 其他相关的知达
 * id : 1
 * sub_title : 每日由你们发掘、推荐、定义
 * title : 单曲推荐知达
 * type : 20
 */
data class ZhiDa(
    /**
     * id
     */
    @SerializedName("id")
    val id: String,
    /**
     * 图片
     */
    @SerializedName("pic")
    val pic: String,
    /**
     * 子标题
     */
    @SerializedName("sub_title")
    val subTitle: String,
    /**
     * 标题
     */
    @SerializedName("title")
    val title: String,
    /**
     * 知达类型 (20:每日30首 30:榜单 40:歌单 60:播放历史)
     */
    @SerializedName("type")
    val type: Int,
    /**
     * 知达歌单id或榜单id或用户mid
     */
    @SerializedName("mid")
    val mid: String? = null,
)
