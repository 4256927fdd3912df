package com.tencent.qqmusic.openapisdk.model.musictherapy

import com.google.gson.annotations.SerializedName

/**
 * 音乐疗愈曲目数据
 */
data class MusicTherapyTrackData(
    @SerializedName("mv_vid")
    var mvVid: String = "",

    @SerializedName("mv_vid_p")
    var mvVidPor: String = "",

    @SerializedName("songsurl")
    var therapySongInfoList: ArrayList<TherapySongInfo> = ArrayList() // 曲目信息列表
)
