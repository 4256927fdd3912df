/*
 * Holds one slot as a name/value pair, read by Gson from the JSON keys "name" and "value".
 */
package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

data class SlotItem(
    @SerializedName("name")
    val slotKey: String,  // 槽位
    @SerializedName("value")
    val slotValue: String  // 槽位value
)
