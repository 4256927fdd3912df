/*
 * Holds a token with its expire value and user id, each nullable.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class LoginBean(
    val expire: Int? = null,
    val token: String? = null,
    val userid: String? = null
): Serializable
