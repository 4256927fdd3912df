package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

/**
 * 首页推荐
 */
data class HomepageRecommendation(
    @SerializedName("rc_item_arr") val rcItemList: List<RcItem>,
    @SerializedName("shelf_arr") val shelfList: List<Shelf>
)
