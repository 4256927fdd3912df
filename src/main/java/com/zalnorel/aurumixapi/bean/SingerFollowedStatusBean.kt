/*
 * Serializable follow status whose isFavorite defaults to null, so an unknown status stays
 * distinct from false.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class SingerFollowedStatusBean(
    val isFavorite: Boolean? = null
) : Serializable{


}
