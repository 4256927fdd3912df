/*
 * Holds one song tag read by Gson, with JSON keys mapped through SerializedName.
 */
package com.tencent.qqmusic.business.online.response.gson

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class FolderDetailSongTag(
        @SerializedName("id") val id: Long = 0L,
        @SerializedName("tagid") val tagId: Long = 0L,
        @SerializedName("tag") val tag: String = "",
        @SerializedName("link") val link: String = ""
)
