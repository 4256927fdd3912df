/*
 * Serializable value object for one album's detail fields.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

/**
 * lastPageId, lastElemId and albumInfo have no defaults and must always be passed; the object held
 * in albumInfo must also be Serializable for Java serialization to succeed.
 */
data class AlbumDetailBean(
    val albumId: String? = null,     // 专辑id
    val albumImg: String? = null,    // 专辑图片
    val albumName: String? = null,    // 专辑名称
    val singers: List<SingerBean>? = emptyList(),
    val language: String? = "",  // 语言
    val releaseDate: String? = "",  // 发行日期
    val albumType: String? = "",  // 专辑类型
    val recordCompany: String? = "",  // 唱片公司
    val intro: String? = "",  // 专辑介绍
    val quality_label: String? = "", //音质标签
    val lastPageId: String,
    val lastElemId: String,
    val albumInfo:Any?
) : Serializable
