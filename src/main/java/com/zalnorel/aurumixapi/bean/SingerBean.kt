/*
 * Serializable singer summary: strings default to empty, the Int fields default to -1, and only
 * imgurl can be reassigned.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class SingerBean(
    var imgurl: String? = "",
    val singer_id: String? = "",
    val singer_name: String? = "",
    val song_count: Int? = -1,
    val is_publish: Int? = -1
) : Serializable{

}
