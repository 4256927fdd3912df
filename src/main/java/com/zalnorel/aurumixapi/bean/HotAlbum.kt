/*
 * Describes one album with counts, publish fields and singer details, all nullable with null
 * defaults. Singer data sits both in flat singer_name and singer_id fields and in the singers
 * list, and nothing here keeps the two in sync.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class HotAlbum(
    val album_id: String? = null,
    val album_img: String? = null,
    val album_name: String? = null,
    val play_cnt: Int? = null,
    val song_cnt: Int? = null,
    val intro: String? = null,
    val publish_year: String? = null,
    val singer_name: String? = null,
    val quality_label: String? = null,
    val publish_time: String? = null,
    val singer_id: String? = null,
    val singers: List<SingerInfoBean>? = null,
): Serializable
