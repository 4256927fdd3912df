/*
 * Links an offer to a subscription activity by its ID and type.
 */
package com.tencent.qqmusic.openapisdk.model.vip

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class CashierOfferSubscriptionActivity(
    @SerializedName("activityID") val activityId: String? = null,
    @SerializedName("type") val type: Int = 0
)
