/*
 * Carries upgrade limits and preset lengths in both days and months.
 */
package com.tencent.qqmusic.openapisdk.model.vip

import com.google.gson.annotations.SerializedName

/**
 * All four fields are nullable, so any of them may be missing from a response.
 */
data class CashierOfferUpgrade(
    @SerializedName("defaultDays") val defaultDays: Int? = null,
    @SerializedName("defaultMonths") val defaultMonths: Int? = null,
    @SerializedName("maxDays") val maxDays: Int? = null,
    @SerializedName("maxMonths") val maxMonths: Int? = null
)
