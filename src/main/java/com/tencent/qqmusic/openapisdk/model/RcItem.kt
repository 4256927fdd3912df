/*
 * Gson-mapped directory entry with its id, name, cover URL and a separate Long dissid.
 */
package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

data class RcItem(
    @SerializedName("albumPicUrl")
    val albumPicUrl: String,
    @SerializedName("dirId")
    val dirId: Int,
    @SerializedName("dirName")
    val dirName: String,
    @SerializedName("dissid")
    val dissId: Long
)
