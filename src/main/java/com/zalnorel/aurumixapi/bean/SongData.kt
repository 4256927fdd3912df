/*
 * Holds one song's metadata: album, singers, duration, sizes per quality, trial-play range and
 * page or search tracking fields. It implements Serializable so the whole record can be written as
 * one Java-serialized object.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

/**
 * Every property is nullable and defaults to null, except singers and support_quality, which
 * default to empty lists, though an explicit null is still allowed. Serializing a record only
 * works if the SingerBean elements in singers are Serializable too. Being a data class, equality
 * compares all properties.
 */
data class SongData(
    val album_id: String? = null,
    val album_img: String? = null,
    val album_name: String? = null,
    val intro: String? = null,
    val duration: Int? = null,
    val has_accompany: Int? = null,
    val insert_time: Int? = null,
    val isDeviceMediaAssets: Boolean? = null,
    val is_vip_song: Int? = null,
    val language: String? = null,
    val mv_id: String? = null,
    val playable_code: Int? = null,
    val singer_name_bak: String? = null,
    val singers: List<SingerBean>? = ArrayList(),
    val song_id: String? = null,
    val song_name: String? = null,
    val song_size: Int? = null,
    val song_size_hq: Int? = null,
    val song_size_sq: Int? = null,
    val song_extra_id: String? = null,
    val support_quality: List<String>? = ArrayList(),
    val try_begin: Int? = null,
    val try_end: Int? = null,
    val try_playable: Int? = null,
    val quality_label: String? = null,
    val formSource: String? = null,
    val from_source_id: String? = null,
    val singer_name: String? = null,
    val elemId: String? = null,
    val elemName: String? = null,
    val fromSource: String? = null,
    val pageId: String? = null,
    val pageName: String? = null,
    val searchKeyword: String? = null,
    val searchRequestId: String? = null,
    val api: String? = null,
) : Serializable
