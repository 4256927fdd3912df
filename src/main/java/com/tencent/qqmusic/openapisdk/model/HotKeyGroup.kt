package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

/**
 * 一个分组的热词
 *
 * @property tabNameInCN 分组名称
 * @property hotKeyList 热词列表
 */
data class HotKeyGroup(
    @SerializedName("tabname_cn") val tabNameInCN: String,
    @SerializedName("list") val hotKeyList: List<HotKey>
)
