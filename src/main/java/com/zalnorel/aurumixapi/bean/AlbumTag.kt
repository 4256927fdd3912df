/*
 * Serializable album tag pairing an optional description with an integer type.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class AlbumTag(
    val desc: String?=null,
    val type: Int? = null
): Serializable
