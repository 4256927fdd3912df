/*
 * Request body for creating an order, serialized by Gson; activityIDs defaults to null, which
 * plain Gson() leaves out of the JSON.
 */
package com.tencent.qqmusic.openapisdk.model.vip

import com.google.gson.annotations.SerializedName

data class CashierCreateOrderParams(
    @SerializedName("cOrder") val cOrder: String,
    @SerializedName("items") val items: List<CashierCreateOrderItem>,
    @SerializedName("offerID") val offerId: String,
    @SerializedName("totalAmount") val totalAmount: Long,
    @SerializedName("activityIDs") val activityIds: List<String>? = null,
)
