/*
 * Holds one banner entry that Gson maps from the JSON keys named in SerializedName. type, url and
 * tag are nullable, and the other fields have non-null defaults for direct construction.
 */
package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

data class Banner(
    @SerializedName("index") val index: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("desc") val desc: String = "",
    @SerializedName("pic") val pic: String = "",
    @SerializedName("type") val type: Int? = null,
    @SerializedName("contentId") val contentId: String = "",
    @SerializedName("url") val url: String? = null,
    @SerializedName("tag") val tag: String? = null
)
