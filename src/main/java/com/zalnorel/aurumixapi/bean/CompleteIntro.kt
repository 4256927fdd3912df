/*
 * Serializable title and content pair; both default to null.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class CompleteIntro(
    val content: String? = null,
    val title: String? = null

): Serializable
