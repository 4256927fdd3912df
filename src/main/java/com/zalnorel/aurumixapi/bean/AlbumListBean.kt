package com.zalnorel.aurumixapi.bean

import java.io.Serializable

// 分页专辑列表返回模型
data class AlbumListBean(
    val albums: List<AlbumBean>? = null,
    val page: Int? = null,
    val pagesize: Int? = null,
    val total: Int? = null
) : Serializable
