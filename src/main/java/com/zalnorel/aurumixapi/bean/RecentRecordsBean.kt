/*
 * Groups a nullable list of recent record items with nullable total, page and size values.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class RecentRecordsBean(
    val list: List<RecentRecordsBeanItem>?,
    val total: Int?,
    val page: Int?,
    val size: Int?
) : Serializable
