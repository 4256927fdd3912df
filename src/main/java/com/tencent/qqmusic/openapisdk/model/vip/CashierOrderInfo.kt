/*
 * Describes a created order: its ID, payment URL and expiry.
 */
package com.tencent.qqmusic.openapisdk.model.vip

import com.google.gson.annotations.SerializedName

/**
 * The expiry is given both as a point in time (expireAt) and as a remaining duration
 * (expireSeconds).
 */
data class CashierOrderInfo(
    @SerializedName("orderID") val orderId: String,
    @SerializedName("payUrl") val payUrl: String,
    @SerializedName("expireAt") val expireAt: Long,
    @SerializedName("expireSeconds") val expireSeconds: Long
)
