package com.tencent.qqmusic.openapisdk.model.musictherapy

import com.google.gson.annotations.SerializedName

/**
 * 文件信息
 */
data class FileInfo(
    @SerializedName("fileurl") val fileUrl: String,
    @SerializedName("md5") val md5: String,
)
