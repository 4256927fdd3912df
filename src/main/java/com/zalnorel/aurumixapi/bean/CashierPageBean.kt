/*
 * Holds one nullable page string and, unlike the sibling beans, isn't Serializable.
 */
package com.zalnorel.aurumixapi.bean

data class CashierPageBean(
    val page: String? = null
)
