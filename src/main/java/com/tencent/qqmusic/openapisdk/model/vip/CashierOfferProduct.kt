/*
 * Holds one purchasable cashier offer as Gson maps it, renaming server keys such as productID and
 * skuID.
 */
package com.tencent.qqmusic.openapisdk.model.vip

import com.google.gson.annotations.SerializedName

/**
 * The plan length is periodNumber counted in periodUnit. Only activityId and business are nullable
 * and default to null.
 */
data class CashierOfferProduct(
    @SerializedName("productID") val productId: String,
    @SerializedName("renewPrice") val renewPrice: Long,
    @SerializedName("skuID") val skuId: String,
    @SerializedName("marketPrice") val marketPrice: Long,
    @SerializedName("payType") val payType: Int,
    @SerializedName("periodNumber") val periodNumber: Int,
    @SerializedName("periodUnit") val periodUnit: Int,
    @SerializedName("price") val price: Long,
    @SerializedName("activityID") val activityId: String? = null,
    @SerializedName("business") val business: String? = null
)
