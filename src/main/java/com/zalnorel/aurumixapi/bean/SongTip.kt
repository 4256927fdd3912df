/*
 * Pairs a nullable hint_info string with an untyped tags list; serializing fails unless each
 * element is serializable.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class SongTip(
    val hint_info: String? = null,
    val tags: List<Any>? = null,
): Serializable
