/*
 * Holds the header shown for one cashier tab.
 */
package com.tencent.qqmusic.openapisdk.model.vip

import com.google.gson.annotations.SerializedName

/**
 * priceOfferGroupID is the only required, non-null field. The title, title picture, icon,
 * description and category tag are all optional strings.
 */
data class CashierTabInfo(
    @SerializedName("priceOfferGroupID") val priceOfferGroupID: Int,
    @SerializedName("title") val title: String? = null,
    @SerializedName("titlePic") val titlePic: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("categoryTag") val categoryTag: String? = null
)
