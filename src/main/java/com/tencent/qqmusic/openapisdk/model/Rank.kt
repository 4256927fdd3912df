/*
 * Gson-mapped ranking list whose mutable properties are set after the no-argument constructor
 * runs. Several properties also accept alternate JSON keys, so one class reads payloads that name
 * them differently, such as top_name or name. toString reports only id and name.
 */
package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

class Rank {
    @SerializedName("top_id")
    var id: Int = 0

    @SerializedName(value = "top_name", alternate = ["name"])
    var name: String = ""

    @SerializedName("top_desc")
    var topDesc: String = ""

    @SerializedName(value = "listen_num", alternate = ["number"])
    var listenNum: Int? = null

    @SerializedName("total_num")
    var totalNum: Int? = null

    /**
     * Filled from either songlist or song_list, and stays null when neither key is present.
     */
    @SerializedName("songlist", alternate = ["song_list"])
    var songList: List<SongInfo>? = null

    @SerializedName("top_banner_pic", alternate = ["banner_pic"])
    var topBannerPic: String? = null

    @SerializedName("top_header_pic", alternate = ["pic"])
    var topHeaderPic: String? = null

    @SerializedName("top_type")
    var type: Int? = null

    @SerializedName("updateTime")
    var updateTime: String? = null

    @SerializedName("show_time")
    var showTime: String? = null

    override fun toString(): String {
        return "Rank(id=$id, name='$name')"
    }
}
