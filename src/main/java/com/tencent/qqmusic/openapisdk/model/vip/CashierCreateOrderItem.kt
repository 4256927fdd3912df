/*
 * One order line for Gson; JSON keys such as productID differ from the Kotlin names.
 */
package com.tencent.qqmusic.openapisdk.model.vip

import com.google.gson.annotations.SerializedName

data class CashierCreateOrderItem(
    @SerializedName("productID") val productId: String,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("skuID") val skuId: String,
)
