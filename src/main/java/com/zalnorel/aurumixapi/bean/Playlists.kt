package com.zalnorel.aurumixapi.bean

import java.io.Serializable

/**
 * 播放列表
 */
data class Playlists(
    val is_devplaylist: Int? = null,
    /**
     * 播放次数
     */
    val play_cnt: Int? = null,
    val playlist_extra_id: String? = null,
    val playlist_id: String? = null,
    /**
     * 播放列表名称
     */
    var playlist_name: String? = null,
    val total: Int? = null,
    val type: Int? = null,
    var playlist_img: String? = "",
    val update_time: String? = null,
    val version: Int? = null,
    val elemId: String? = null,
    val elemName: String? = null,
    val fromSource: String? = null,
    val pageId: String? = null,
    val pageName: String? = null,
    val searchKeyword: String? = null,
    val searchRequestId: String? = null,
    val api: String? = null
) : Serializable
