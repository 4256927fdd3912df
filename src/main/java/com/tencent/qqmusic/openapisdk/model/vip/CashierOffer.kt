/*
 * Holds one cashier offer parsed from JSON by Gson, keyed by the names in each SerializedName
 * annotation. Only id and type are required in the constructor; each nested detail object is
 * optional and defaults to null.
 */
package com.tencent.qqmusic.openapisdk.model.vip

import com.google.gson.annotations.SerializedName

data class CashierOffer(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("categoryTag")
    val categoryTag: String? = null,
    @SerializedName("incentive")
    val incentive: CashierOfferIncentive? = null,
    @SerializedName("pack")
    val pack: CashierOfferPack? = null,
    @SerializedName("product")
    val product: CashierOfferProduct? = null,
    @SerializedName("upgrade")
    val upgrade: CashierOfferUpgrade? = null,
    @SerializedName("marketingActivity")
    val marketingActivity: CashierOfferMarketingActivity? = null,
)
