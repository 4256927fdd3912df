/*
 * Serializable pick entry with pictures, intro text, a resource id and type, a song list, a
 * quality label and a style; every field defaults to null. Java serialization of a non-null song
 * list works only if its elements are serializable too.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class EditorsPick(
    val bg_pic: String? = null,
    val intro: String? = null,
    val name: String? = null,
    val pic: String? = null,
    val resource_id: String? = null,
    val resource_type: Int? = null,
    val songs: List<Song>? = null,
    val quality_label: String? = null,

    val style: Int? = null
):Serializable
