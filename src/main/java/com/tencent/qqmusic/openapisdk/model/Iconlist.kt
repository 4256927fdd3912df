/*
 * Gson model for one icon entry with plain, GIF and grey variants, their sizes and texts, and a
 * nested Title. Every parameter has a default, so Kotlin emits a no-argument constructor and keys
 * missing from the JSON keep these values.
 */
package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

/**
 * Serialized keys mix casings such as GifURL and srcUrl; Gson matches them case-sensitively, so
 * each must keep the JSON's exact spelling.
 */
data class Iconlist(
    @SerializedName("desc")
    val desc: String = "",
    @SerializedName("ext")
    val ext: String = "",
    @SerializedName("GifHeight")
    val gifHeight: Int = 0,
    @SerializedName("GifTimes")
    val gifTimes: Int = 0,
    @SerializedName("GifURL")
    val gifURL: String = "",
    @SerializedName("GifWidth")
    val gifWidth: Int = 0,
    @SerializedName("GreyHeight")
    val greyHeight: Int = 0,
    @SerializedName("GreyLeft")
    val greyLeft: Int = 0,
    @SerializedName("GreyRight")
    val greyRight: Int = 0,
    @SerializedName("GreyText")
    val greyText: String = "",
    @SerializedName("GreyURL")
    val greyURL: String = "",
    @SerializedName("GreyWidth")
    val greyWidth: Int = 0,
    @SerializedName("height")
    val height: Int = 0,
    @SerializedName("Helptxt")
    val helptxt: String = "",
    @SerializedName("srcUrl")
    val srcUrl: String = "",
    @SerializedName("style")
    val style: String = "",
    @SerializedName("Tips")
    val tips: String = "",
    @SerializedName("Title")
    val title: Title = Title(),
    @SerializedName("width")
    val width: Int = 0
)
