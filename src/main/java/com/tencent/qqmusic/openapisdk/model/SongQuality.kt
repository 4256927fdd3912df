/*
 * Describes one audio quality variant of a song. It is Parcelable through Parcelize and read by
 * Gson, which also accepts the alternate keys qulityType and ekey. Only eKey and url are var.
 */
package com.tencent.qqmusic.openapisdk.model

import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SongQuality(
    @SerializedName(value = "qualityType", alternate = ["qulityType"])
    val qualityType: Int,   // 音质标识
    @SerializedName(value = "eKey", alternate = ["ekey"])
    var eKey: String?,  // 音质的 encode key
    @SerializedName("url") var url: String?,
    @SerializedName("size")
    val size: Int,  // 文件大小
    @SerializedName("streamType")
    val streamType: String? = null  // 流类型
) : Parcelable {

    /**
     * Matches on quality type, stream type and whether a url is present. The url text, eKey and
     * size are ignored, so two different non-empty urls still match.
     */
    fun isSame(other: SongQuality): Boolean {
        if (this === other) return true
        if (qualityType != other.qualityType) return false
        if (streamType != other.streamType) return false
        if (hasLink() != other.hasLink()) return false
        return true
    }

    /**
     * TextUtils.isEmpty counts both null and "" as empty.
     */
    fun hasLink() = !TextUtils.isEmpty(url)
}
