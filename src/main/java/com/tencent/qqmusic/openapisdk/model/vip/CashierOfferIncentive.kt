/*
 * Holds the optional display texts, icon, discount style and countdown length for a cashier offer,
 * read from JSON by Gson; every field has a default, so any of them can be left out.
 */
package com.tencent.qqmusic.openapisdk.model.vip

import com.google.gson.annotations.SerializedName

data class CashierOfferIncentive(
    @SerializedName("discountStyle")
    val discountStyle: Int = 0,
    @SerializedName("discountText")
    val discountText: String? = null,
    @SerializedName("buttonText")
    val buttonText: String? = null,
    @SerializedName("mainText")
    val mainText: String? = null,
    @SerializedName("mainOperateText")
    val mainOperateText: String? = null,
    @SerializedName("viceOperateText")
    val viceOperateText: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("countDownDuration")
    val countDownDuration: Long? = null,
    @SerializedName("contractSignOperateText")
    val contractSignOperateText: String? = null,
)
