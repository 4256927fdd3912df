/*
 * Carries effect, uniqID, mir, isrc and mss strings plus an integer code decoded by Gson. A
 * no-argument construction gives empty strings, a code of -1, and an empty but nullable mir.
 */
package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

data class EffectAndMirInfo(
    @SerializedName("effect")
    val effect: String = "",
    @SerializedName("uniqID")
    val uniqID: String = "",
    @SerializedName("code")
    val code: Int = -1,
    @SerializedName("mir")
    val mir: String? = "",
    @SerializedName("isrc")
    val isrc: String = "",
    @SerializedName("mss")
    val mss: String = ""
)
