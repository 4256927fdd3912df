package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

/**
 * @Description 歌单创建者
 */
class FolderCreator {
    /**
     * 头像url
     */
    @SerializedName("avatar_url")
    var avatarUrl: String? = null

    /**
     * 是否是vip
     */
    @SerializedName("is_vip")
    var isVip: Int? = null

    /**
     * 创建者uin
     */
    @SerializedName("uin")
    var uin: Long? = null

    /**
     * 创建者nickname
     */
    @SerializedName("name")
    var name: String = ""
}
