/*
 * Wraps one nullable favorite flag; null, the default, differs from false.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class FavoriteBean(
    val favorite: Boolean? = null
): Serializable
