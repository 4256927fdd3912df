package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

/**
 * 排行榜分组
 */
data class RankGroup(
    @SerializedName("group_id")
    var groupId: Int = 0,
    @SerializedName("group_name")
    var groupName: String = "",
    @SerializedName("group_type")
    var groupType: Int = 0,
    @SerializedName("group_top_list")
    var rankList: List<Rank>? = null
)
