/*
 * Holds one page of singers plus paging counts and a total, and every field defaults to null.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class FollowedSingerListBean(
    val page: Int?=null,
    val pagesize: Int? = null,
    val singers: List<Singer>? = null,
    val total: Int? = null,
    val version: Int? = null
): Serializable
