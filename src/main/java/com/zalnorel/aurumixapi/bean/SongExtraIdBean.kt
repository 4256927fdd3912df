/*
 * Wraps one nullable songExtraId string, defaulting to null, as a serializable value.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class SongExtraIdBean(
    val songExtraId: String? = null,
): Serializable
