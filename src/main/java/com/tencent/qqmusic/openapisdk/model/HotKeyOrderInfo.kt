package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

/**
 * Fields keep the raw Int codes, and this class does not reject values outside those listed.
 */
data class HotKeyOrderInfo(
    /**
     * 标报打榜类型 0：不展示榜单 1：热搜榜 2：黑马榜 3: 巅峰榜
     */
    @SerializedName("order_type") val orderType: Int,
    /**
     * 排序名次
     */
    @SerializedName("order_num") val orderNum: Int,
    /**
     * 是否置顶 0：普通 1：置顶
     */
    @SerializedName("need_top") val needTop: Int
)
