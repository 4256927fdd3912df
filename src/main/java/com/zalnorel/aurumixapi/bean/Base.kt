/*
 * Serializable album base record whose fields are all nullable and default to null, so partial
 * payloads still construct.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class Base(
    val album_id: String? = null,
    val album_img: String? = null,
    val album_name: String? = null,
    val category: Int? = null,
    val cover: String? = null,
    val is_publish: Int? = null,
    val language: String? = null,
    val publish_date: String? = null,
    val singer_name: String? = null,
    val quality_label: String? = null,
    val intro: String? = null
): Serializable
