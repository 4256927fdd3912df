/*
 * Wraps an optional subscription activity attached to a cashier offer.
 */
package com.tencent.qqmusic.openapisdk.model.vip

import com.google.gson.annotations.SerializedName

data class CashierOfferMarketingActivity(
    @SerializedName("subscriptionActivity")
    val subscriptionActivity: CashierOfferSubscriptionActivity? = null,
)
