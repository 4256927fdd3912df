package com.tencent.qqmusic.openapisdk.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Stand-in for the QQ Music OpenAPI SDK's SongInfo (the SDK is not in the tree; no build of it is
 * served). It holds only the members the app and the in-tree models call, written from those
 * callers: the song, its album and singers, playability, VIP and long-audio flags, and the sizes of
 * its qualities, which tell which qualities it has. JSON keys follow the SDK's other models
 * (snake case, with the camel-case forms as alternates).
 */
@Parcelize
data class SongInfo(
    @get:JvmName("getSongId")
    @SerializedName(value = "song_id", alternate = ["songId", "id"])
    val id: Long = 0,
    @get:JvmName("getSongMid")
    @SerializedName(value = "song_mid", alternate = ["songMid", "mid"])
    val mid: String? = null,
    @get:JvmName("getSongName") @set:JvmName("setSongName")
    @SerializedName(value = "song_name", alternate = ["songName", "name"])
    var name: String? = null,
    @SerializedName(value = "album_id", alternate = ["albumId"])
    val albumId: Int = 0,
    @SerializedName(value = "album_mid", alternate = ["albumMid"])
    val albumMid: String? = null,
    @SerializedName(value = "album_name", alternate = ["albumName"])
    val albumName: String? = null,
    @SerializedName(value = "album_pic", alternate = ["albumPic"])
    val albumPic: String? = null,
    @SerializedName("album_pic_150x150")
    val albumPic150x150: String? = null,
    @SerializedName("album_pic_300x300")
    val albumPic300x300: String? = null,
    @SerializedName("album_pic_500x500")
    val albumPic500x500: String? = null,
    @SerializedName("vid")
    val vid: String? = null,
    // 1: a song for VIP members
    @SerializedName("vip")
    val vip: Int = 0,
    @SerializedName(value = "singer_id", alternate = ["singerId"])
    val singerId: Int? = null,
    @SerializedName(value = "singer_mid", alternate = ["singerMid"])
    val singerMid: String? = null,
    @SerializedName(value = "singer_name", alternate = ["singerName"])
    var singerName: String? = null,
    @SerializedName("singer_title")
    val singerTitle: String? = null,
    @SerializedName("singer_pic")
    val singerPic: String? = null,
    @SerializedName("singer_pic_150x150")
    val singerPic150x150: String? = null,
    @SerializedName("singer_pic_300x300")
    val singerPic300x300: String? = null,
    @SerializedName("singer_pic_500x500")
    val singerPic500x500: String? = null,
    @SerializedName("other_singer_list")
    val otherSingerList: List<Singer>? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("update_time")
    val updateTime: String? = null,
    @SerializedName("time_public")
    val time_public: Long? = null,
    @SerializedName("public_time")
    val publicTime: String? = null,
    @SerializedName("desc")
    val desc: String? = null,
    // 1: in the user's "my like" list
    @SerializedName("hot")
    var hot: Int = 0,
    // 0: playable; otherwise unplayableMsg tells why
    @SerializedName("unplayable_code")
    val unPlayableCode: Int = 0,
    @SerializedName("unplayable_msg")
    val unplayableMsg: String? = null,
    // 1: a long-audio (audiobook, radio) episode
    @SerializedName("long_audio")
    val longAudio: Int = 0,
    // 1: long-audio VIP only
    @SerializedName("long_audio_vip")
    val longAudioVip: Int? = null,
    @SerializedName("song_version")
    val songVersion: Int? = null,
    // seconds
    @SerializedName("song_play_time")
    val songPlayTime: Int? = null,
    @SerializedName("listen_num")
    val listenNum: Long? = null,
    @SerializedName("action")
    val action: TrackAction? = null,
    @SerializedName("size_try")
    val sizeLQ: Long = 0,
    @SerializedName("size_standard")
    val sizeStandard: Long = 0,
    @SerializedName("size_hq")
    val sizeHQ: Long = 0,
    @SerializedName("size_sq")
    val sizeSQ: Long = 0,
    @SerializedName("size_excellent")
    val sizeExcellent: Long = 0,
    @SerializedName("size_hires")
    val sizeHiRes: Long = 0,
    @SerializedName("size_dolby")
    val sizeDolby: Long = 0,
    @SerializedName("size_galaxy")
    val sizeGalaxy: Long = 0,
    @SerializedName("size_vocal_accompany")
    val sizeVocalAccompany: Long = 0,
    @SerializedName("song_quality_list")
    val songQualityList: List<SongQuality>? = null
) : Parcelable {

    fun isVip(): Boolean = vip == 1

    fun isLongAudioSong(): Boolean = longAudio == 1

    fun getSongQuality(quality: Int): SongQuality? = songQualityList?.firstOrNull { it.qualityType == quality }

    fun hasQualityLQ(): Boolean = sizeLQ > 0

    fun hasQualityStandard(): Boolean = sizeStandard > 0

    fun hasQualityHQ(): Boolean = sizeHQ > 0

    fun hasQualitySQ(): Boolean = sizeSQ > 0

    fun hasQualityExcellent(): Boolean = sizeExcellent > 0

    fun hasQualityHiRes(): Boolean = sizeHiRes > 0

    fun hasQualityDolby(): Boolean = sizeDolby > 0

    fun hasQualityGalaxy(): Boolean = sizeGalaxy > 0

    fun hasVocalAccompany(): Boolean = sizeVocalAccompany > 0
}
