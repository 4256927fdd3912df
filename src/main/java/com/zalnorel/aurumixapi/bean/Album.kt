/*
 * Carries album data: tags, a base record, singers and labels, plus a second group of page and
 * search strings.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

/**
 * Every field is nullable with a null default, so any subset may be given; Java serialization also
 * needs each nested type to be serializable.
 */
data class Album(
    val album_tags: List<AlbumTag>? = null,
    val base: Base? = null,
    val rank_name: String? = null,
    val singers: List<SingerBean>? = null,
    val style_tag: String? = null,
    val quality_label: String? = null,

    val elemId: String? = null,
    val elemName: String? = null,
    val fromSource: String? = null,
    val pageId: String? = null,
    val pageName: String? = null,
    val searchKeyword: String? = null,
    val searchRequestId: String? = null,
    val api: String? = null,
) : Serializable
