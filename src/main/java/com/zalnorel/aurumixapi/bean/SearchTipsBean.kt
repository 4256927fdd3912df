/*
 * Holds search suggestion lists; only song tips have a typed element, the others hold Any.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class SearchTipsBean(
    val album_tips: List<Any>? = null,
    val correct_tips: List<Any>? = null,
    val data_source: String? = null,
    val shortcuts: List<Any>? = null,
    val song_tips: List<SongTip>? = null
) : Serializable
