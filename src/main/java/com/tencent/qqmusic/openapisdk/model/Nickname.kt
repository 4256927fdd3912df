/*
 * Holds nickname colors for dark and light backgrounds, each an empty string by default.
 */
package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

data class Nickname(
        @SerializedName("darkColor") val darkColor: String = "", // 深色背景中展示的颜色
        @SerializedName("lightColor") val lightColor: String = "" // 浅色背景中展示的颜色
)
