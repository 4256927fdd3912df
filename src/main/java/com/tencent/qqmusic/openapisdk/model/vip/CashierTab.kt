/*
 * Groups a tab's header information with its list of offer groups.
 */
package com.tencent.qqmusic.openapisdk.model.vip

import com.google.gson.annotations.SerializedName

/**
 * Both fields default to null, so callers must handle a tab that has no header or no groups.
 */
data class CashierTab(
    @SerializedName("tabInfo") val tabInfo: CashierTabInfo? = null,
    @SerializedName("groups") val groups: List<CashierGroup>? = null
)
