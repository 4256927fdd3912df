/*
 * Maps JSON keys headimgurl and nickname to the avatar and name, with an optional enc_uin.
 */
package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

data class UserInfo(
    @SerializedName(value = "headimgurl")
    val avatarUrl: String,
    @SerializedName(value = "nickname")
    val nickName: String,
    @SerializedName(value = "enc_uin")
    val encUin: String? = null,
)
