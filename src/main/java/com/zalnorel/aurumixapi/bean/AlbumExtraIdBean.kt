/*
 * Wraps one optional album extra id, defaulting to null, as a Serializable value.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class AlbumExtraIdBean(
    val albumExtraId: String? = null,
) : Serializable
