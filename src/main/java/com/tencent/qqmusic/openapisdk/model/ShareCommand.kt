/*
 * Gson-mapped wrapper holding only the share info under qq_share_info.
 */
package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

data class ShareCommand(
    @SerializedName("qq_share_info")
    val qqShareInfo: QqShareInfo,
)
