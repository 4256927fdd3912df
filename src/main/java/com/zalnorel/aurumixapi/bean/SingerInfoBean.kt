/*
 * Holds one singer's profile as nullable fields that default to null, so any value left out stays
 * null.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

/**
 * Implementing Serializable lets instances go through Java serialization, which then needs every
 * nested value, CompleteIntro included, to be serializable too.
 */
data class SingerInfoBean(
    val album_count: Int? = null,
    val area: Any? = null,
    val audio_count: Any? = null,
    val birthday: String? = null,
    val complete_intro: List<CompleteIntro>? = null,
    val country: String? = null,
    val identity: List<String>? = null,
    val imgurl: String? = null,
    val intro: String? = null,
    val language: String? = null,
    val short_intro: String? = null,
    val singer_id: String? = null,
    val singer_img_sizable: Any? = null,
    val singer_name: String? = null,
    val song_count: Int? = null,
    val translate_name: String? = null,
    val type: String? = null,
    val video_count: Int? = null
) : Serializable
