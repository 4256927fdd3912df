/*
 * Wraps one position number, serialized by Gson under the key "position".
 */
package com.tencent.qqmusic.openapisdk.model.vip

import com.google.gson.annotations.SerializedName

data class GetVipGuideConfigParam(
    @SerializedName("position") val position: Int,
)
