package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

/**
 * 用户详细信息 - iconlist 和 nickname 字段
 */
data class UserIconsUI(
    @SerializedName("iconlist")
    val iconlist: List<Iconlist> = emptyList(),

    @SerializedName("nickname")
    val nickname: Nickname = Nickname()
)
