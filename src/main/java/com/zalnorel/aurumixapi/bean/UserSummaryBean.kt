/*
 * Carries three optional user counts as a Serializable value, each null by default.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class UserSummaryBean(
        val favorSingerCount: Int? = null,
        val favoriteAlbumCount: Int? = null,
        val recentRecordCount: Int? = null
) : Serializable
