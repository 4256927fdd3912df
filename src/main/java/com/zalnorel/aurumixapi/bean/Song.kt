/*
 * Holds one song and derives a display name from its singers.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class Song(
    val album_img: String? = null,
    val song_id: String? = null,
    val song_name: String? = null,
    val singer_name: String? = null,
    val singers: List<SingerInfoBean>? = null
) : Serializable {


    val displaySingerName: String by lazy {
        // Null or empty names are dropped first, so the !! cannot fail; names A, empty, B yield
        // A、B.
        singers?.filter { !it.singer_name.isNullOrEmpty() }
            ?.joinToString("、") { it.singer_name!! }
            ?: ""
    }
}
