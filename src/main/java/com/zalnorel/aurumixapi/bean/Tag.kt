/*
 * Groups a nullable Children list with a multiple_choice flag, tag_type, total and type_id, all
 * defaulting to null.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class Tag(
    val children: List<Children>? = null,
    val multiple_choice: Boolean? = null,
    val tag_type: String? = null,
    val total: Int? = null,
    val type_id: Int? = null,
): Serializable
