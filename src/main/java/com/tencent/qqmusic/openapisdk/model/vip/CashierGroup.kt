package com.tencent.qqmusic.openapisdk.model.vip

import com.google.gson.annotations.SerializedName

/**
 * An id with its optional list of offers, filled from JSON by Gson.
 */
data class CashierGroup(
    @SerializedName("id") val id: String,
    @SerializedName("offers") val offers: List<CashierOffer>? = null
)
