/*
 * Album model that Gson fills from JSON, where alternate keys let payloads that name the same data
 * differently land in one set of properties. On top of the raw fields, getters derive a cover URL
 * and a singer list. Cover lookup falls back across the size variants. The singer list prefers the
 * nested singers array and otherwise builds one entry from the flat singer fields.
 */
package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName
import com.tencent.qqmusic.openapisdk.model.config.CommonConfigEntryImpl

/**
 * Each property reads its primary key or any listed alternate; if one object carries several of
 * them, Gson keeps whichever it reads last.
 */
data class Album(
    @SerializedName(value = "album_id", alternate = ["albumId", "id"])
    val id: String = "",
    // 专辑mid
    @SerializedName(value = "album_mid", alternate = ["mid"])
    val mid: String? = null,
    // 专辑名称
    @SerializedName(value = "album_name", alternate = ["title", "name"])
    val name: String = "",
    @SerializedName("album_desc")
    val albumDesc: String? = null,
    // 专辑副标题
    @SerializedName(value = "subTitle", alternate = ["subtitle"])
    val subName: String? = null,
    // 专辑封面
    @SerializedName(value = "album_pic", alternate = ["cover", "pic"])
    val pic: String? = null,
    @SerializedName("vipPic")
    val vipPic: String? = null,
    @SerializedName(value = "album_pic_150x150", alternate = ["pic150x150", "cover150x150"])
    val pic150x150: String? = null,
    @SerializedName(value = "album_pic_300x300", alternate = ["pic300x300", "cover300x300"])
    val pic300x300: String? = null,
    @SerializedName(value = "album_pic_500x500", alternate = ["pic500x500", "cover500x500"])
    val pic500x500: String? = null,
    // 专辑译者
    @SerializedName("album_translator_name")
    val translatorName: String? = null,
    @SerializedName("company_id")
    val companyId: Int? = null,
    @SerializedName("company_name")
    val companyName: String? = null,
    @SerializedName("display")
    val display: Int? = null,
    @SerializedName("listen_num")
    val listenNum: Long? = null,
    // 专辑发布时间
    @SerializedName(value = "public_time", alternate = ["releaseTime"])
    val publicTime: String? = null,
    // 歌手id
    @SerializedName("singer_id")
    val singerId: Int? = null,
    // 歌手mid
    @SerializedName("singer_mid")
    val singerMid: String? = null,
    // 歌手名称
    @SerializedName(value = "singer_name", alternate = ["singerName", "singer"])
    val singerName: String? = null,
    // 歌曲id列表
    @SerializedName("song_id_list")
    val songIdList: String? = null,
    @SerializedName(value = "total_num", alternate = ["totalNum", "count", "trackNums", "song_num"])
    val songNum: Int? = null,
    @SerializedName("album_big_url")
    val albumBigUrl: String? = null,
    @SerializedName("album_medium_url")
    val albumMediumUrl: String? = null,
    @SerializedName("album_small_url")
    val albumSmallUrl: String? = null,
    @SerializedName("lastTime")
    val lastTimeForRecentRadio: String? = null,
    @SerializedName("singers")
    val singers: List<Singer>? = null,

    // 收藏数
    @SerializedName("fav_cnt")
    val favCount: Long? = null,
    // 收藏状态
    @SerializedName("fav_state")
    val favState: Int = 0,

    @SerializedName("lr_pay_type")
    val lrPayType: Int = 0,
    // 长音频专辑标签
    @SerializedName("long_audio_tag")
    val longAudioTag: String? = null,

    @SerializedName("album_type")
    val albumType: Int? = null
) {

    // 专辑封面URL
    val albumPic: String? get() = pic ?: pic300x300 ?: pic500x500 ?: pic150x150

    // 按尺寸取封面URL，优先使用最大的封面
    fun getAlbumPicUrlBySize(size: String?): String? {
        // A null size returns null at once, without reaching the URL config.
        size ?: return null
        // Sizes are tried largest first (500, 300, then 150); unlike albumPic, the plain pic field
        // is not considered here, so an album with only pic yields null.
        val imgUrl = pic500x500 ?: pic300x300 ?: pic150x150 ?: return null
        // The chosen base URL and the requested size string go to CommonConfigEntryImpl.getUrl,
        // which produces the returned URL.
        return CommonConfigEntryImpl.getUrl(imgUrl, size)
    }

    // 歌手信息列表
    val singerList: List<Singer>?
        get() {
            // A non-empty nested list wins; an empty one falls through to the flat fields just
            // like null.
            return if (!singers.isNullOrEmpty()) {
                singers
            } else if ((singerId ?: 0) > 0 || !singerName.isNullOrEmpty()) {
                // One Singer is built when singerId is positive or a name exists; for example
                // singerId null and singerName "A" give Singer(id = 0, mid = singerMid, name =
                // "A").
                listOf(
                    Singer(
                        id = singerId ?: 0,
                        mid = singerMid,
                        name = singerName ?: ""
                    )
                )
            } else {
                // This branch returns an empty list, so the getter never actually returns null
                // despite its nullable type.
                emptyList()
            }
        }
}
