/*
 * Top-level helpers for UI code cover string and year formatting, a phone-number check, Glide
 * image loading and short toasts. They also start the album, singer and playlist detail screens,
 * each with a bean put under a Constant key. Each detail starter is an extension on a nullable
 * Context. It does nothing when the context is null, and it shows a toast instead of navigating
 * when the id is null or empty. getSingerNameAndDate builds on formatYearDate and turns any
 * exception into an empty string. The @JvmName functions at the end repeat several helpers in
 * another call form and delegate to the originals.
 */
package com.zalnorel.aurumix.util

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.activity.ArmAlbumDetailActivity
import com.zalnorel.aurumix.activity.ArmPlayListDetailActivity
import com.zalnorel.aurumix.activity.ArmSingerDetailActivity
import com.zalnorel.aurumixapi.bean.AlbumDetailBean
import com.zalnorel.aurumixapi.bean.PlaylistsDetailBean
import com.zalnorel.aurumixapi.bean.PlaylistsType
import com.zalnorel.aurumixapi.bean.SingerBean
import com.zalnorel.aurumixapi.bean.SingerDetailBean
import com.zalnorel.mylibrary.appbase.App
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Resolves through App.context, so it works without an Activity at hand; an unknown id makes
 * getString throw Resources.NotFoundException.
 */
fun getResString(resId: Int): String = App.context.getString(resId)

fun isValidChinesePhone(phone: String): Boolean {
    // Whole-string match of 11 digits, starting with 1 and then a digit from 3 to 9: "13812345678"
    // passes, while "12812345678" and "+8613812345678" fail.
    return Regex("^1[3-9]\\d{9}\$").matches(phone)
}

/**
 * Left-pads only strings shorter than two characters: "5" becomes "05" and "" becomes "0", while
 * "12" and "123" come back unchanged.
 */
fun String.formatNum(): String = if (this.length < 2) "0$this" else this

/**
 * 列表截取，如果size小于要截取的数量，不抛出异常，直接返回原数据
 */
fun <T> List<T>.safeTake(n: Int): List<T> = if (size > n) take(n) else this

/**
 * Joins singer and year as "singer · year" or returns whichever one is present, e.g. ("A",
 * "2020-05-01") gives "A · 2020" and (null, "1999") gives "1999".
 */
fun getSingerNameAndDate(singerName: String?, dateStr: String?): String {
    return runCatching {
        when {
            // 两个都为空字符串，返回空字符串
            singerName.isNullOrEmpty() && dateStr.isNullOrEmpty() -> ""
            // 两个都不为空字符串，拼接为 "singerName · 年份"
            !singerName.isNullOrEmpty() && !dateStr.isNullOrEmpty() -> "$singerName · ${formatYearDate(dateStr)}"
            // singerName为空字符串
            singerName.isNullOrEmpty() -> if (!dateStr.isNullOrEmpty()) formatYearDate(dateStr) else ""
            // dateStr为空字符串，返回singerName
            else -> singerName.orEmpty()
        }
    }.onFailure {
        // Reached when formatYearDate throws, e.g. on "2020/05/01"; the whole result is then ""
        // even when singerName was set.
        Log.e("TAG", "getSingerNameAndDate: ${it.message}")
    }.getOrDefault("")
}

//获取指定格式的年份日期
fun formatYearDate(dateStr: String?): String {
    if (dateStr.isNullOrEmpty()) return ""
    // A bare four-digit year such as "1999" is returned without parsing.
    if (dateStr.matches(Regex("\\d{4}"))) return dateStr
    // Any other text must begin with a yyyy-MM-dd date, or parse throws ParseException, which this
    // function does not catch; "2021-03-15" yields "2021".
    val format =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateStr)
    val calendar = Calendar.getInstance()
    calendar.time = format
    return calendar.get(Calendar.YEAR).toString()
}

/**
 * A null receiver returns before Glide is touched; the same placeholder drawable is shown both
 * while loading and on failure.
 */
fun Context?.loadImage(path: String?, image: ImageView, isCompress: Boolean = false) {
    val context = this
    if (context == null) return
    Glide.with(context)
        .load(path)
        .apply {
            if (isCompress) {
                // Re-encodes the decoded bitmap as JPEG at quality 90 and decodes it again, as
                // CompressTransformation.transform does.
                transform(CompressTransformation(90))
            }
        }
        .error(context.getAttrDrawable(R.attr.arm_cover_placeholder))
        .placeholder(context.getAttrDrawable(R.attr.arm_cover_placeholder))
        .into(image)
}

fun Context?.startAlbumDetail(albumId: String?,
    albumImg: String?,
    albumName: String?,
    intro: String?,
    singers: List<SingerBean>?,
    language: String? = "",
    releaseDate: String? = "",
    albumType: String? = "",
    recordCompany: String? = "",
    quality_label: String? = "",
    pageId: String,
    elemId: String,
    albumInfo: Any?
) {
    val context = this
    if (context == null) return
    // A null or empty id stops here with a toast, so no album screen is opened without an id.
    if (albumId.isNullOrEmpty()) {
        toast(context, context.getString(R.string.arm_album_id_is_null))
        return
    }
    // Null text fields become "" through orEmpty, while singers, quality_label and albumInfo are
    // passed to AlbumDetailBean as given.
    context.startActivity(
        Intent(context, ArmAlbumDetailActivity::class.java)
            .putExtra(
                Constant.KEY_ALBUM_DETAIL_DATA, AlbumDetailBean(
                    albumId,
                    albumImg = albumImg.orEmpty(),
                    albumName.orEmpty(),
                    singers,
                    language = language.orEmpty(),
                    releaseDate = releaseDate.orEmpty(),
                    albumType = albumType.orEmpty(),
                    recordCompany = recordCompany.orEmpty(),
                    intro = intro.orEmpty(),
                    quality_label,
                    pageId,
                    elemId,
                    albumInfo = albumInfo
                )
            )
    )
}

fun Context?.startSingerDetail(singerId: String?,
    intro: String?,
    name: String?,
    pic: String?,
    pageId: String,
    elemId: String
) {
    val context = this
    if (context == null) return
    if (singerId.isNullOrEmpty()) {
        toast(context, context.getString(R.string.arm_singer_id_is_null))
        return
    }
    // Unlike the album starter, this passes intro, name and pic to SingerDetailBean unchanged, so
    // any of them can be null.
    context.startActivity(
        Intent(context, ArmSingerDetailActivity::class.java)
            .putExtra(
                Constant.KEY_SINGER_DETAIL_DATA,
                SingerDetailBean(singerId, intro, name, pic, pageId, elemId)
            )
    )
}

/**
 *
 * @param playlistId 歌单id
 * @param playlistImg 歌单图片
 * @param playlistName 歌单名字
 * @param intro 歌单简介
 * @param playlistType 歌单type 来源
 */
fun Context?.startPlayListDetail(playlistId: String?,
    playlistImg: String?,
    playlistName: String?,
    intro: String?,
    playlistType: PlaylistsType = PlaylistsType.DEFAULT,
    pageId: String,
    elemId: String,
    playlistInfo: Any?
) {
    val context = this
    if (context == null) return
    if (playlistId.isNullOrEmpty()) {
        toast(context, context.getString(R.string.arm_playlist_id_is_null))
        return
    }
    // bg_pic is always "", and pageId and elemId are stored as lastPageId and lastElemId; the
    // activity must read the bean under KEY_PLAY_LIST_DETAIL_DATA.
    context.startActivity(
        Intent(context, ArmPlayListDetailActivity::class.java)
            .putExtra(
                Constant.KEY_PLAY_LIST_DETAIL_DATA, PlaylistsDetailBean(
                    bg_pic = "",
                    intro = intro,
                    name = playlistName,
                    pic = playlistImg,
                    playlist_id = playlistId,
                    playlistType = playlistType,
                    lastPageId = pageId,
                    lastElemId = elemId,
                    playlistInfo = playlistInfo
                )
            )
    )
}

fun toast(context: Context?, message: String?) {
    message ?: return
    context ?: return
    // A null context, a null message and an empty message all return silently, so callers can pass
    // strings without checking them.
    if (message.isEmpty()) return
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

/**
 * 判断播放器是否处于播放中或准备阶段
 */
fun isPlayingOrPreparing(state: Int): Boolean {
    // Only the values 1, 2 and 3 count; every other state, including 0 and negatives, returns
    // false.
    return state == 1 || state == 2 || state == 3
}

// The same helpers in the form some callers use: the context as first argument.
@JvmName("loadImageOf")
fun loadImage(context: Context?, path: String?, image: ImageView, isCompress: Boolean = false) =
    context.loadImage(path, image, isCompress)

/**
 * The defaults are repeated here, so changing a default on the extension version does not change
 * it for callers of this form.
 */
@JvmName("startAlbumDetailOf")
fun startAlbumDetail(
    context: Context?, albumId: String?, albumImg: String?, albumName: String?, intro: String?,
    singers: List<SingerBean>?, language: String? = "", releaseDate: String? = "", albumType: String? = "",
    recordCompany: String? = "", quality_label: String? = "", pageId: String, elemId: String, albumInfo: Any?
) = context.startAlbumDetail(albumId, albumImg, albumName, intro, singers, language, releaseDate, albumType,
    recordCompany, quality_label, pageId, elemId, albumInfo)

@JvmName("startSingerDetailOf")
fun startSingerDetail(context: Context?, singerId: String?, intro: String?, name: String?, pic: String?, pageId: String, elemId: String) =
    context.startSingerDetail(singerId, intro, name, pic, pageId, elemId)

@JvmName("startPlayListDetailOf")
fun startPlayListDetail(
    context: Context?, playlistId: String?, playlistImg: String?, playlistName: String?, intro: String?,
    playlistType: PlaylistsType = PlaylistsType.DEFAULT, pageId: String, elemId: String, playlistInfo: Any?
) = context.startPlayListDetail(playlistId, playlistImg, playlistName, intro, playlistType, pageId, elemId, playlistInfo)

@JvmName("formatNumOf")
fun formatNum(num: String): String = num.formatNum()

@JvmName("formatYearDateOf")
fun String?.formatYearDate(): String = formatYearDate(this)

@JvmName("isPlayingOrPreparingOf")
fun Int.isPlayingOrPreparing(): Boolean = isPlayingOrPreparing(this)

/**
 * Same whole-string check as isValidChinesePhone, called as "13812345678".isValidChinesePhone().
 */
@JvmName("isValidChinesePhoneOf")
fun String.isValidChinesePhone(): Boolean = isValidChinesePhone(this)
