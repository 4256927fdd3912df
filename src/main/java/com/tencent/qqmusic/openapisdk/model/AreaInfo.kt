/*
 * Maps a JSON area entry to an integer id and an optional name that defaults to empty.
 */
package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

data class AreaInfo(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String? = ""
)
