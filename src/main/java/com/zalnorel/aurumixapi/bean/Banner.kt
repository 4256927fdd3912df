/*
 * Serializable banner entry with a name, picture and typed resource reference.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class Banner(
    val name: String? = null,
    val pic: String? = null,
    val resource_id: String? = null,
    val resource_type: Int? = null
): Serializable
