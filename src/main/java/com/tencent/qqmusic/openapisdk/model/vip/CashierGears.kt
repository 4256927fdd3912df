/*
 * Gson model for tabs and two agreement URLs; every field is nullable and stays null when missing
 * from the JSON.
 */
package com.tencent.qqmusic.openapisdk.model.vip

import com.google.gson.annotations.SerializedName

data class CashierGears(
    @SerializedName("tabs") val tabs: List<CashierTab>? = null,
    @SerializedName("vipAgreementUrl") val vipAgreementUrl: String? = null,
    @SerializedName("autoRenewalAgreementUrl") val autoRenewalAgreementUrl: String? = null,
)
