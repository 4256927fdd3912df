package com.tencent.qqmusic.openapisdk.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * MV搜索结果的Model
 */
@Parcelize
data class SearchMVInfo(
    @SerializedName("singer_name")
    val singer_name: String? = "",
    @SerializedName("mv_fileid")
    val mvFileid: String = "",
    @Deprecated("该参数已经不再使用，需要改为 mvVid", replaceWith = ReplaceWith("mvVid"), level = DeprecationLevel.WARNING)
    @SerializedName("mv_id", alternate = ["id"])
    val mvId: Int = 0,
    @SerializedName("mv_name", alternate = ["title"])
    val mvTitle: String = "",
    @SerializedName("mv_vid", alternate = ["vid"])
    val mvVid: String = "",
    @SerializedName("mv_pic_url", alternate = ["picurl"])
    val picUrl: String? = null,
    @SerializedName("singer_id")
    val singerId: Int = 0,
    @SerializedName("singer_mid")
    val singerMId: String = "",
    @SerializedName("mv_4k_hdr_size")
    val mvExcellentSize: Int? = 0,
    @SerializedName("mv_4k_dolby_size")
    val mvDolby4KSize: Int? = 0,
    @SerializedName("mv_play_time")
    val playTime: String? = "",
    @SerializedName("public_time")
    val publicTime: String? = "",
    @SerializedName("play_count")
    val playCount: Int? = null,
    @SerializedName("is_fav")
    val isCollect: Int = 0
) : Parcelable
