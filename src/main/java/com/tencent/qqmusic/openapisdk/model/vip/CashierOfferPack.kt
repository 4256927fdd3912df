/*
 * Holds optional package display data for a cashier offer, such as group, icon, image, name, text
 * and trace tag, each defaulting to null.
 */
package com.tencent.qqmusic.openapisdk.model.vip

import com.google.gson.annotations.SerializedName

data class CashierOfferPack(
    @SerializedName("group")
    val group: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("traceTag")
    val traceTag: String? = null,
)
